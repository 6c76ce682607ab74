/*
 * Shows the line items of one promotion order, identified by the order bean passed in the "detail"
 * intent extra. initView reads that bean, initData sets up the adapter and fetches the items once,
 * and pull-to-refresh fetches the whole list again; there is no paging. Each reply reaches
 * onDataSuccess, which replaces the list on success, and setDateShow then switches between the
 * list and the empty-state view.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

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
import cn.pelnovia.threebook.activity_school.adapter.scTGOrderDetailAdapter;
import cn.pelnovia.threebook.activity_school.bean.scTGOrderDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scTGOrderlistBean;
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

/**
 * onClick is empty, and rows ignore clicks as well because the adapter's listener does nothing.
 */
public class scTGOrderDetail_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.swip_ly)
    SwipeRefreshLayout swipLy;

    scTGOrderDetailAdapter mLearnAdapter;
    /**
     * Backing list handed to the adapter; each successful reply replaces its entire contents.
     */
    private List<scTGOrderDetailBean> mLearnList = new ArrayList<scTGOrderDetailBean>();


    scTGOrderDetailBean ClassDetailSelected;

    /**
     * getOrders calls getOrderNo on this bean for every request, so the activity needs the
     * "detail" extra to be present.
     */
    scTGOrderlistBean listbean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tg_customerlist;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        listbean = (scTGOrderlistBean) getIntent().getSerializableExtra("detail");

        ((TextView) normalLiner.getChildAt(1)).setText("该订单内容为空！");

        swipLy.setColorSchemeResources(R.color.colorGray);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recycler);
        String title = getIntent().getStringExtra("title");
        navigationBar.setTitle(TextUtils.isEmpty(title) ? "订单详情" : title);

    }

    @Override
    protected void initData() {
        mLearnAdapter = new scTGOrderDetailAdapter(this, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {

            }

        });


        recycler.setAdapter(mLearnAdapter);

        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh reloads the full order rather than a page, since a successful reply
                // replaces the list.
                getOrders(true);
            }
        });
        getOrders(true);

    }

    /**
     * 查询推广订单详情
     */
    private void getOrders(boolean isShow) {
        if (isShow)
            showLoadingDialog("");

        // The order number is the only parameter; the reply comes back tagged with
        // TGOrderDetail_Code.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.TGOrderDetail).addParam("orderNo", listbean.getOrderNo())
                .tag(this).enqueue(HttpConfig.TGOrderDetail_Code, this);

    }

    @Override
    public void onDataSuccess(int requestId, Object sources, String msg) {
        // Spinner and dialog are closed for every reply, before the request id is checked.
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        if (requestId == HttpConfig.TGOrderDetail_Code) {
            LogUtils.e("查询推广累计订单详情的返回结果：" + msg);
            try {
                Type type = new TypeToken<kule_BaseBean<List<scTGOrderDetailBean>>>() {
                }.getType();
                kule_BaseBean<List<scTGOrderDetailBean>> datas = new Gson().fromJson(msg, type);
                // Status 0 means success: the list is cleared and refilled from the reply, and the
                // adapter is told that the whole data set changed.
                if (datas != null && datas.getStatus() == 0) {
                    mLearnList.clear();
                    mLearnList.addAll(datas.getData());
                    mLearnAdapter.notifyDataSetChanged();

                    setDateShow();
                } else {
                    //登录返回提示
                    if (datas != null) {
                        // A non-zero status leaves the shown items unchanged and passes the server
                        // message to ErrLoginAction.
                        ErrLoginAction(datas.getMsg());
                    }

                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                showToastMessage("数据解析失败");
                // After a parse error the previous items stay, and setDateShow reapplies
                // visibility for them, showing the empty view if nothing was loaded yet.
                setDateShow();
            }
        }


    }

    /**
     * An empty list hides the RecyclerView and shows the empty-state view with the message set in
     * initView.
     */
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
    public void onDataFailure(int requestId, int errCode, String msg, boolean canRetry) {
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        // A failed request changes no data; commonFail receives the message and the retry flag.
        commonFail(msg, canRetry);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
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
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Binds the @BindView fields through scTGOrderDetail_Activity_ViewBinding, using the
        // window's decor view.
        ButterKnife.bind(this);
    }
}
