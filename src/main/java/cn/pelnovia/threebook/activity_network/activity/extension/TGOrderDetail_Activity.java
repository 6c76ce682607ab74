/*
 * Shows the items of one promotion order, passed in through the "detail" intent extra, as a single
 * unpaged list. initView reads the order and sets up the views, and initData attaches the adapter
 * and a pull-to-refresh listener. Both the first load and each refresh call getOrders, which posts
 * the order number. A good reply replaces every row and redraws them, after which setDateShow
 * picks between the list and the empty-state layout.
 */
package cn.pelnovia.threebook.activity_network.activity.extension;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.TGOrderDetailAdapter;
import cn.pelnovia.threebook.activity_network.bean.TGOrderDetailBean;
import cn.pelnovia.threebook.activity_network.bean.TGOrderlistBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TGOrderDetail_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swip_ly)
    SwipeRefreshLayout swipLy;
    //网络请求之后拿到的数据集合
    private List<TGOrderDetailBean> mLearnList = new ArrayList<>();
    TGOrderDetailAdapter mLearnAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tg_customerlist;
    }


    /**
     * Set from the "detail" extra in initView; getOrders reads its order number, so the launching
     * intent must carry this extra.
     */
    TGOrderlistBean listbean;

    @Override
    protected void initView() {
        listbean = (TGOrderlistBean) getIntent().getSerializableExtra("detail");
        ((TextView) normalLiner.getChildAt(1)).setText("该订单内容为空！");
        swipLy.setColorSchemeResources(R.color.colorGray);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recycler);

        String titl = getIntent().getStringExtra("title");
        navigationBar.setTitle(TextUtils.isEmpty(titl) ? "订单详情" : titl);
    }

    TGOrderDetailBean ClassDetailSelected;

    @Override
    protected void initData() {
        // The click listener is empty, so tapping a row has no effect here.
        mLearnAdapter = new TGOrderDetailAdapter(this, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewtype) {
            }
        });

        recycler.setAdapter(mLearnAdapter);
        // A refresh simply repeats the whole request; with no paging there is no page counter to
        // reset.
        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrders(true);
            }
        });

        getOrders(true);
    }

    /**
     * Posts the order number under the key orderNo and routes the reply to this activity under
     * TGOrderDetail_Code; showload only controls the loading dialog.
     */
    private void getOrders(boolean showload) {
        if (showload)
            showLoadingDialog("");

        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.TGOrderDetail)
                .addParam("orderNo", listbean.getOrderNo())
                .tag(this)
                .enqueue(HttpConfig.TGOrderDetail_Code, TGOrderDetail_Activity.this);

    }


    @Override
    public void onDataSuccess(int actionid, Object dataobject, String resultdata) {
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        if (actionid == HttpConfig.TGOrderDetail_Code) {
            LogUtils.e("查询推广累计订单详情的返回结果：" + resultdata);
            try {
                // Unlike the paged incomes list, the data field here is a plain list of rows, so
                // the TypeToken names List<TGOrderDetailBean> directly.
                Type listType = new TypeToken<kule_BaseBean<List<TGOrderDetailBean>>>() {
                }.getType();//自定义的类型
                kule_BaseBean<List<TGOrderDetailBean>> cropQRcode = new Gson().fromJson(resultdata, listType);
                // Status 0 counts as success; any other status goes with its message to
                // ErrLoginAction and leaves the rows unchanged.
                if (cropQRcode != null && cropQRcode.getStatus() == 0) {

                    // Clearing before adding makes each reply replace the rows instead of
                    // appending to them, so repeated refreshes never duplicate them.
                    mLearnList.clear();
                    mLearnList.addAll(cropQRcode.getData());

                    // The list changed in place, so the adapter is told to redraw every row.
                    mLearnAdapter.notifyDataSetChanged();
                    setDateShow();
                } else if (cropQRcode != null) {
                    ErrLoginAction(cropQRcode.getMsg());
                }
            } catch (JsonSyntaxException e) {
                // On bad JSON the previous rows stay, and the failure is reported.
                e.printStackTrace();
                showToastMessage("数据解析失败");
                // Visibility is still matched to whatever rows remain.
                setDateShow();
            }
        }
    }

    public void setDateShow() {
        if (mLearnList.size() == 0) {
            recycler.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataFailure(int actionid, int statusCode, String resultdata, boolean isCancel) {
        // There is no page state to roll back on failure; the indicators stop and commonFail
        // handles the message.
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        commonFail(resultdata, isCancel);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Hides the soft keyboard for the window behind token; a null token does nothing.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields by id from this activity's window.
        ButterKnife.bind(this);
    }
}
