/*
 * Shows the user's recharge records as a paged list, ten per page, with pull-to-refresh and
 * load-more on scroll. mPage and mTotalCount are shared by the scroll listener, the refresh
 * listener and the reply handlers. A refresh resets to page 0, and scrolling to the end moves to
 * the next page while fewer items are held than the server total. Each reply either replaces or
 * extends mList, and a failed load-more steps the page back.
 */
package cn.pelnovia.threebook.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.adapter.RechargeRecordAdapter;
import cn.pelnovia.threebook.entity.RechargeRecordEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.GsonUtil;
import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mNoDataLayout;
    private RechargeRecordAdapter mRechargeRecordAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Backing list shared with the adapter. Replies change it in place, so the adapter keeps
     * reading the same list.
     */
    private List<RechargeRecordEntity.DataBean.ResultBean> mList = new ArrayList<>();
    /**
     * Zero-based page index sent as pageNo. When it is 0, the next reply replaces the list.
     */
    private int mPage = 0;
    /**
     * Total from the last successful reply, used to decide whether more pages remain.
     */
    private int mTotalCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("充值记录");

        mRecyclerView = findViewById(R.id.rechargeRecord_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSwipeRefreshLayout = findViewById(R.id.rechargeRecord_swipeRefreshLayout);
        mNoDataLayout = findViewById(R.id.normal_liner);
    }

    @Override
    protected void initData() {
        mRechargeRecordAdapter = new RechargeRecordAdapter(this, mList);
        // The record adapter is wrapped so that a footer can show loading, complete or end states.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mRechargeRecordAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRechargeRecordAdapter.setOnItemClickListener(this);
        //滑動監聽
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Load-more is skipped during a refresh, so the reset to page 0 is not followed by
                // a page increment.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    return;
                }
                // For example, with a total of 23 and 20 items held, page 2 is requested. Once all
                // 23 are held, the footer shows the end state instead.
                if (mList.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    rechargeRecord();
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
//刷新監聽
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                rechargeRecord();
            }
        });

        rechargeRecord();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
    }

    private void rechargeRecord() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.integralRechargeRecords)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", "10")
                .tag(this)
                .enqueue(10038, this);
    }

    @Override
    protected void onDestroy() {
        mList.clear();
        mList = null;
        mRechargeRecordAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onDataSuccess(int requestCode, Object o, String json) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);

        if (requestCode == 10038) {
            RechargeRecordEntity rechargeRecordEntity = GsonUtil.fromJson(json, RechargeRecordEntity.class);
            if (rechargeRecordEntity != null && rechargeRecordEntity.isSuccess()) {
                mTotalCount = rechargeRecordEntity.getData().getTotalCount();
                // Page 0 replaces the list, as after a refresh or the first load, and later pages
                // append.
                if (mPage == 0) {
                    mList.clear();
                    mList.addAll(rechargeRecordEntity.getData().getResult());
                } else {
                    mList.addAll(rechargeRecordEntity.getData().getResult());
                }
                mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
                // When there are no records, the empty layout is shown in place of the refreshable
                // list.
                if (mList.size() > 0) {
                    mNoDataLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean isOperaNow) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Undoing the increment made in onLoadMore means the next scroll asks for the same page
        // again. A failed first page has nothing to undo.
        if (requestCode == 10038 && mPage > 0) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        commonFail(errorMsg, isOperaNow);
    }
}
