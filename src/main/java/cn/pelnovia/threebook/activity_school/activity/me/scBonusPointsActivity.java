/*
 * Shows the user's reward-point records (ruleType "1") as a paged list with pull-to-refresh and
 * load-more on scroll. mPage and mTotalPage are shared by the scroll listener, the refresh
 * listener, the request and both callbacks. A refresh resets to page 1, and load-more raises the
 * page before the request. A page above 1 whose load fails or comes back unsuccessful is rolled
 * back, so the next scroll asks for the same page again. Page 1 replaces the list and later pages
 * are appended; an empty list shows the no-data layout instead of the list.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scBonusPointsAdapter;
import cn.pelnovia.threebook.activity_school.entity.RewardIntegralEntity;
import cn.pelnovia.threebook.util.LogUtils;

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

public class scBonusPointsActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse {

    private RecyclerView mRecyclerView;
    private LinearLayout mNoDataLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private List<RewardIntegralEntity.DataBean.ResultBean> mList;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private scBonusPointsAdapter mBonusPointsAdapter;
    private int mPage, mTotalPage; //页码

    /**
     * mList starts empty, and mTotalPage starts at 0 so that load-more reports no more pages until
     * the first reply has set the real count.
     */
    public scBonusPointsActivity() {
        this.mList = new ArrayList<>();
        this.mPage = 1;
        this.mTotalPage = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bonus_points;
    }

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("奖励积分");
        mRecyclerView = (RecyclerView) findViewById(R.id.bonusPoints_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.bonusPoints_swipeRefreshLayout);
        mNoDataLayout = (LinearLayout) findViewById(R.id.normal_liner);
    }

    @Override
    protected void initData() {
        // The adapter gets mList itself, so the replies change this same list object. initData
        // needs mRecyclerView, so initView must run first.
        mBonusPointsAdapter = new scBonusPointsAdapter(this, mList);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mBonusPointsAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mBonusPointsAdapter.setOnItemClickListener(this);

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With mTotalPage 3, pages 1 and 2 trigger another load. At mPage 3 the footer
                // switches to LOADING_END and no request is sent.
                if (mPage < mTotalPage) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING); //加载中
                    // The page is raised before rewardIntegral so the request sends the next page
                    // number; the callbacks undo this if the load fails.
                    mPage = mPage + 1; //页码自增
                    rewardIntegral();
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END); //没有更多
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only mPage is reset here; mTotalPage keeps its old value until the reply
                // recomputes it.
                mPage = 1; //重置页码
                rewardIntegral();
            }
        });
        rewardIntegral();
    }

    /**
     * 查询积分奖励记录
     */
    private void rewardIntegral() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.integralConsumptionRecords)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", "10")
                .addParam("ruleType", "1")
                .tag(this)
                .enqueue(HttpConfig.integralConsumptionRecordsCode, this);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }

    @Override
    public void onDataSuccess(int requestCode, Object o, String s) {
        dismissLoadingDialog();
        // The refresh spinner is stopped on every reply, whether it came from a pull, a load-more
        // or the first load.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.integralConsumptionRecordsCode:
                LogUtils.e("查询积分奖励记录结果" + s);
                RewardIntegralEntity entity = GsonUtil.fromJson(s, RewardIntegralEntity.class);
                if (entity != null && entity.isSuccess()) {
                    // The page count for pages of 10, worked out from getTotalCount, is what
                    // onLoadMore compares mPage against.
                    mTotalPage = (entity.getData().getTotalCount() + 9) / 10;
                    // A reply for page 1, whether first load or refresh, clears the old rows
                    // first; without this a refresh would duplicate them.
                    if (mPage == 1) { //第一页
                        mList.clear();
                        mList.addAll(entity.getData().getResult());
                    } else {//其他页
                        mList.addAll(entity.getData().getResult());
                    }
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE); //加载完成
                    // The empty state is judged from the whole accumulated list, not from the page
                    // just received.
                    if (mList.size() > 0) {
                        mNoDataLayout.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else if (mPage > 1) {
                    mPage--;
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE); //加载完成
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean tokenFailure) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // The same rollback runs for network failures, and only on pages above 1, since page 1 has
        // nothing to step back to.
        if (requestCode == HttpConfig.integralConsumptionRecordsCode && mPage > 1) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE); //加载完成
        }
        commonFail(errorMsg, tokenFailure);
    }

    @Override
    protected void onDestroy() {
        // The list is cleared and the references are dropped before super.onDestroy runs.
        mList.clear();
        mList = null;
        mBonusPointsAdapter = null;
        super.onDestroy();
    }
}
