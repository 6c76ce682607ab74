/*
 * Shows the user's accumulated incomes as a list that loads 20 rows per page through POST
 * requests. initData sets up two triggers: pull-to-refresh resets to page 1, and a scroll listener
 * asks for the next page while nowPage is below TotalPage. Both triggers go through getTXhistory.
 * Replies come back to onDataSuccess or onDataFailure, where page 1 replaces the rows and later
 * pages append to them; a failed later page moves nowPage back so that page is asked for again.
 * setDateShow swaps the list for the empty-state layout whenever no rows are held.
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
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.TGIncomesAdapter;
import cn.pelnovia.threebook.activity_network.bean.TGIncomesBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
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

public class TGIncomesList_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swip_ly)
    SwipeRefreshLayout swipLy;
    //网络请求之后拿到的数据集合
    private List<TGIncomesBean> mLearnList = new ArrayList<>();
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    TGIncomesAdapter mLearnAdapter;
    /**
     * nowPage is the 1-based page last requested. TotalPage comes from the latest good reply and
     * stays 0 until the first one, so scrolling to the end before then goes straight to the
     * no-more state, because 1 < 0 is false.
     */
    int nowPage = 1, TotalPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tg_customerlist;
    }

    @Override
    protected void initView() {
        ((TextView) normalLiner.getChildAt(1)).setText("您当前还没有收益过，加油！");
        swipLy.setColorSchemeResources(R.color.colorGray);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setBackgroundColor(getResources().getColor(R.color.smokeWhite));
        makescrollerbetter(recycler);

        String titl = getIntent().getStringExtra("title");
        // A non-empty "title" extra replaces the default heading, while null and empty both fall
        // back to it.
        navigationBar.setTitle(TextUtils.isEmpty(titl) ? "累计收益" : titl);
    }


    /**
     * Holds the row tapped last; it is set before the class-details request is sent.
     */
    TGIncomesBean ClassDetailSelected;//选中了的班级

    @Override
    protected void initData() {
        mLearnAdapter = new TGIncomesAdapter(this, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewtype) {
                // Only taps reported with view type 1 start a request; every other type is
                // ignored.
                if (viewtype == 1) {
                    ClassDetailSelected = mLearnList.get(position);

                    showLoadingDialog("");
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.ClassDetails)
                            .tag(this)
                            .enqueue(HttpConfig.ClassDetailsCode,  TGIncomesList_Activity.this);
                }

            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recycler.setAdapter(mLearnLoadMoreWrapperAdapter);
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                // For example, with TotalPage 3 and nowPage 2, page 3 is requested; once nowPage
                // reaches 3 the footer switches to the end state.
                if (nowPage < TotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);//加载中
                    // The counter moves before the request because getTXhistory sends nowPage, and
                    // the reply handler reads it to choose between appending and replacing.
                    nowPage++;
                    getTXhistory(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);//没有更多了
                }


            }
        });
        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply replace the whole list rather than append to
                // it.
                nowPage = 1;
                getTXhistory(true);
            }
        });

        getTXhistory(true);
    }

    /**
     * Posts the page number in nowPage with a fixed page size of 20 and routes the reply to this
     * activity under TGAllIncomes_Code; showload only decides whether the loading dialog appears.
     */
    private void getTXhistory(boolean showload) {
        if (showload)
            showLoadingDialog("");

        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.TGAllIncomes)
                .addParam("pageNo", nowPage + "")
                .addParam("pageSize", "" + 20)
                .tag(this)
                .enqueue(HttpConfig.TGAllIncomes_Code, TGIncomesList_Activity.this);

    }


    @Override
    public void onDataSuccess(int actionid, Object dataobject, String resultdata) {
        // Both indicators are stopped for any action id, including the class-details reply.
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        if (actionid == HttpConfig.TGAllIncomes_Code) {
            LogUtils.e("查询累计收益列表的返回结果：" + resultdata);
            try {
                // The anonymous TypeToken subclass keeps the nested generic type that Gson needs
                // to build the wrapped page of rows.
                Type listType = new TypeToken<kule_BaseBean<PagesDataBaseBean<TGIncomesBean>>>() {
                }.getType();//自定义的类型
                kule_BaseBean<PagesDataBaseBean<TGIncomesBean>> cropQRcode = new Gson().fromJson(resultdata, listType);
                // A status of 0 counts as success. Any other status is passed with its message to
                // ErrLoginAction, and a null parse result leaves the list as it was.
                if (cropQRcode != null && cropQRcode.getStatus() == 0) {
                    // TotalPage is refreshed on every good reply, so a changed total takes effect
                    // on the next scroll.
                    TotalPage = cropQRcode.getData().getTotalPages();
                    if (nowPage == 1) {
                        mLearnList.clear();
                        mLearnList.addAll(cropQRcode.getData().getData());
                    } else {
                        List<TGIncomesBean> c = cropQRcode.getData().getData();
                        mLearnList.addAll(c);
                    }
                    if (nowPage == 1)
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);//不显示最底下的处理布局
                    else
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);//显示最底下的处理布局
                    setDateShow();
                } else if (cropQRcode != null) {
                    // For example, a failed reply for page 3 sets nowPage back to 2, so the next
                    // scroll asks for page 3 again; page 1 has nothing to roll back.
                    if (nowPage > 1) {
                        nowPage--;
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                    ErrLoginAction(cropQRcode.getMsg());
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is logged and reported, and a failed load-more page is requested again next time.
                e.printStackTrace();
                if (nowPage > 1) {
                    nowPage--;
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                showToastMessage("数据加载失败");
            }
        }
    }

    /**
     * Keeps exactly one of the list and the empty-state layout visible, based only on the number
     * of rows held.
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
    public void onDataFailure(int actionid, int statusCode, String resultdata, boolean isCancel) {
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        // Only a list request past page 1 is rolled back; the class-details request and a failed
        // first page go straight to commonFail.
        if (actionid == HttpConfig.TGAllIncomes_Code && nowPage > 1) {
            nowPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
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
