/*
 * Shows a paged list of accumulated income records. initData builds the adapter and requests page
 * one, scrolling to the end asks for the next page, and pull-to-refresh starts again from page
 * one. Every page request goes through getTXhistory, and every response comes back into
 * onDataSuccess or onDataFailure on this activity. nowPage and TotalPage are shared by these
 * paths: nowPage moves forward before a request is sent and moves back when that request fails, so
 * it tracks the last page loaded or being loaded. setDateShow switches between the list and the
 * empty-state view after each successful load.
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
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scTGIncomesAdapter;
import cn.pelnovia.threebook.activity_school.bean.scTGIncomesBean;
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

/**
 * Also receives network results through NetworkOkHttpResponse; onClick is empty, so no view click
 * is handled here.
 */
public class scTGIncomesList_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.swip_ly)
    SwipeRefreshLayout swipLy;

    scTGIncomesAdapter mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    /**
     * Backing list handed to the adapter; a load of page one replaces its contents, and later
     * pages append to it.
     */
    private List<scTGIncomesBean> mLearnList = new ArrayList<scTGIncomesBean>();


    /**
     * Set to the tapped row when a row with view type 1 is clicked.
     */
    scTGIncomesBean ClassDetailSelected;


    /**
     * Page loaded or being loaded, starting at 1 and sent as pageNo.
     */
    int nowPage = 1;


    /**
     * Total pages reported by the last successful response; while it is still 0 before the first
     * answer, a scroll to the end marks the list as finished instead of loading.
     */
    int TotalPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tg_customerlist;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {

        ((TextView) normalLiner.getChildAt(1)).setText("您当前还没有收益过，加油！");
        swipLy.setColorSchemeResources(R.color.colorGray);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setBackgroundColor(getResources().getColor(R.color.smokeWhite));
        makescrollerbetter(recycler);
        String title = getIntent().getStringExtra("title");
        // Falls back to the default title when the caller passes no title extra or an empty one.
        navigationBar.setTitle(TextUtils.isEmpty(title) ? "累计收益" : title);

    }

    @Override
    protected void initData() {
        mLearnAdapter = new scTGIncomesAdapter(this, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {

                // Only view type 1 starts a detail request; its reply arrives in onDataSuccess,
                // which dismisses the loading dialog for any request id but parses only the income
                // list code.
                if (viewType == 1) {
                    ClassDetailSelected = mLearnList.get(position);

                    showLoadingDialog("");
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.ClassDetails).tag(this).enqueue(HttpConfig.ClassDetailsCode, scTGIncomesList_Activity.this);
                }
            }

        });


        // The wrapper adds the load-more footer around the row adapter, and onLoadMore and the
        // response handlers update its load state.
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recycler.setAdapter(mLearnLoadMoreWrapperAdapter);
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with TotalPage 3 and nowPage 2, the page becomes 3 and is requested; at
                // the next scroll to the end 3 < 3 is false, so the footer shows the end state.
                if (nowPage < TotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);

                    nowPage++;
                    getTXhistory(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);

                }

            }
        });
        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page one makes the next successful response clear the list instead
                // of appending to it.
                nowPage = 1;

                getTXhistory(true);
            }
        });


        getTXhistory(true);

    }

    /**
     * 查询累计收益列表
     */
    private void getTXhistory(boolean isShow) {
        if (isShow)
            showLoadingDialog("");


        // Pages hold a fixed 20 items; the response is delivered with TGAllIncomes_Code so
        // onDataSuccess can tell it apart from the detail request.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.TGAllIncomes)
                .addParam("pageNo", nowPage + "").addParam("pageSize", "20")
                .tag(this).enqueue(HttpConfig.TGAllIncomes_Code, this);
    }

    @Override
    public void onDataSuccess(int requestId, Object sources, String msg) {
        // The refresh spinner and loading dialog are closed for every response, whichever request
        // it belongs to.
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        if (requestId == HttpConfig.TGAllIncomes_Code) {
            LogUtils.e("查询累计收益列表的返回结果：" + msg);
            try {
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scTGIncomesBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<scTGIncomesBean>> datas = new Gson().fromJson(msg, type);
                // Status 0 counts as success; if parsing yields null, nothing further happens and
                // the list stays as it was.
                if (datas != null && datas.getStatus() == 0) {
                    TotalPage = datas.getData().getTotalPages();
                    List<scTGIncomesBean> pageData;
                    // Page one replaces the list so a pull-to-refresh does not duplicate rows;
                    // later pages append in order.
                    if (nowPage == 1) {
                        mLearnList.clear();
                        mLearnList.addAll(datas.getData().getData());
                    } else {
                        pageData = datas.getData().getData();
                        mLearnList.addAll(pageData);
                    }

                    //手动设置加载更多的样式，和完成状态
                    if (nowPage == 1) {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                    } else {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }

                    setDateShow();
                } else {
                    //登录返回提示
                    if (datas != null) {
                        // A rejected later page rolls nowPage back so the next scroll requests the
                        // same page again; page one stays at 1.
                        if (nowPage > 1) {
                            nowPage--;
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        ErrLoginAction(datas.getMsg());
                    }

                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Same rollback as for a rejected page: unparseable data for page 3 leaves nowPage
                // at 2, so the next scroll retries page 3.
                if (nowPage > 1) {
                    nowPage--;
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                showToastMessage("数据加载失败");
            }
        }


    }

    /**
     * Runs after each successful page; an empty list hides the RecyclerView and shows the
     * empty-state view whose message initView sets.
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
        // Only list requests move the page back, and only past page one; a failed detail request
        // leaves paging untouched.
        if (requestId == HttpConfig.TGAllIncomes_Code && nowPage > 1) {
            nowPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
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
        // Fills the @BindView fields through scTGIncomesList_Activity_ViewBinding, which looks
        // each one up in the window's decor view.
        ButterKnife.bind(this);
    }
}
