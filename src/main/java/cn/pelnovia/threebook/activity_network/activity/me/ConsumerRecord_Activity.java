/*
 * Shows a paged list of point-consumption records. It uses the same endpoint and request code as
 * the bonus-points screen, but with ruleType "2", 10 rows per page. initView builds the list,
 * adapter, scroll listener and refresh listener, and initData sends the first request. mPage and
 * mTotalPage are shared by the first load, pull-to-refresh and scroll-to-end paging. Responses
 * arrive in onDataSuccess or onDataFailure, which append or replace rows and roll the page back
 * through rollbackLoadMore when a load fails.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.ConsumerRecord_Adapter;
import cn.pelnovia.threebook.activity_network.entity.ConsumptionRecordEntity;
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
 * 消费积分
 */
public class ConsumerRecord_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse {

    private static final String TAG = "OrderCenter_Activity";

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Passed to the adapter once and changed in place: cleared for page 1 and appended to for
     * later pages.
     */
    private List<ConsumptionRecordEntity> mList = new ArrayList<>();
    private ConsumerRecord_Adapter consumerRecord_Adapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    /**
     * The 1-based page last requested. While mTotalPage is still 0 before the first response,
     * reaching the end only shows LOADING_END.
     */
    private int mPage = 1;
    private int mTotalPage = 0;
    private LinearLayout mNoDataLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumerrecord;
    }

    @Override
    protected void initData() {
        // Relies on initView having already created the adapter and mSwipeRefreshLayout, which the
        // response handlers touch.
        consumptionRecord();
    }

    @Override
    protected void initView() {

        setTitle();
        mRecyclerView = findViewById(R.id.order_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));    //默认垂直布局

        consumerRecord_Adapter = new ConsumerRecord_Adapter(this, mList);
        consumerRecord_Adapter.setOnItemClickListener(this);
        // The item adapter is wrapped so the wrapper can show the loading, complete and end footer
        // states through setLoadState.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(consumerRecord_Adapter);

        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPages 2 after page 1, the first scroll-end fetches page 2,
                // and any later one shows LOADING_END.
                if (mPage < mTotalPage) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);     //加载中
                    // Incremented before the request, because consumptionRecord reads mPage for
                    // pageNo.
                    mPage++;
                    consumptionRecord();
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);     //没有更多
                }
            }
        });

        mSwipeRefreshLayout = findViewById(R.id.order_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only resets the page number; the current rows stay until the page-1 response
                // clears them.
                mPage = 1;
                consumptionRecord();
            }
        });
        mNoDataLayout = findViewById(R.id.normal_liner);
    }

    /**
     * 消费记录
     */
    private void consumptionRecord() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().
                post().url(HttpConfig.integralConsumptionRecords)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", "10")
                .addParam("ruleType", "2")
                .tag(this).enqueue(HttpConfig.integralConsumptionRecordsCode, this);
    }

    /**
     * Undoes the increment from a failed load-more. For example, if page 2 fails, mPage goes back
     * to 1, so the next scroll requests page 2 again. On page 1 there is nothing to undo and the
     * load state is left untouched.
     */
    private void rollbackLoadMore() {
        if (mPage > 1) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);     //加载完成
        }
    }

    private void setTitle() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("消费记录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }

    @Override
    public void onDataSuccess(int requestCode, Object object, String string) {
        dismissLoadingDialog();
        // Clears the refresh spinner whichever way the request was started.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.integralConsumptionRecordsCode:     //查询积分消费记录
                LogUtils.e("查询积分消费记录结果" + string);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<ConsumptionRecordEntity>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ConsumptionRecordEntity>> bean = new Gson().fromJson(string, type);
                    if (bean != null && bean.getStatus() == 0) {
                        // totalPages is refreshed from every success, so the scroll check compares
                        // against the latest count.
                        mTotalPage = bean.getData().getTotalPages();
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(bean.getData().getData());
                        } else {
                            mList.addAll(bean.getData().getData());
                        }
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);     //加载完成
                    } else {
                        rollbackLoadMore();
                        if (bean != null) {
                            ErrLoginAction(bean.getMsg());
                        }
                    }
                    // Applied after success or a non-zero status, not after a parse error. When
                    // the list is empty, the swipe layout is hidden in favour of the no-data
                    // layout.
                    if (mList.size() > 0) {
                        mNoDataLayout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    rollbackLoadMore();
                    showToastMessage("数据解析失败");
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int stateCode, String string, boolean netWork) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Same rollback as the parse-error path, so a page that failed over the network can be
        // requested again by the next scroll.
        rollbackLoadMore();
        commonFail(string, netWork);
    }
}
