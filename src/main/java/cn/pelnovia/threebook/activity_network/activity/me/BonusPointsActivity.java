/*
 * Shows a paged list of bonus-point records fetched from the integral-records endpoint with
 * ruleType "1" and 10 rows per page. mPage and mTotalPage are shared by three entry points: the
 * first load, pull-to-refresh (resets to page 1) and scrolling to the end (advances a page). Every
 * response lands in onDataSuccess or onDataFailure, which replace or append rows and swap between
 * the list and the no-data layout. Failures step mPage back through restorePage, so the same page
 * is asked for again.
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
import cn.pelnovia.threebook.activity_network.adapter.BonusPointsAdapter;
import cn.pelnovia.threebook.activity_network.entity.RewardIntegralEntity;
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
 * 奖励积分
 */
public class BonusPointsActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Handed to the adapter and changed in place: cleared and refilled for page 1, appended to for
     * later pages.
     */
    private List<RewardIntegralEntity> mList = new ArrayList<>();
    private BonusPointsAdapter mBonusPointsAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    /**
     * The 1-based page of the last request. mTotalPage stays 0 until a response arrives, so a
     * scroll-to-end before then only shows the no-more state.
     */
    private int mPage = 1;
    private int mTotalPage = 0;
    private LinearLayout mNoDataLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bonus_points;
    }

    @Override
    protected void initData() {
        // Uses mRecyclerView from initView, so initView has to run before this method.
        mBonusPointsAdapter = new BonusPointsAdapter(this, mList);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mBonusPointsAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);

        mBonusPointsAdapter.setOnItemClickListener(this);

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With totalPages 3 after page 1, the first two scroll-ends fetch pages 2 and 3,
                // and the third shows LOADING_END.
                if (mPage < mTotalPage) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);     //加载中
                    // mPage is raised before the request is sent, because rewardIntegral reads it
                    // for pageNo. A failed request undoes this through restorePage.
                    mPage++;
                    rewardIntegral();
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);     //没有更多
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the page number is reset; the old rows stay until the page-1 response
                // clears them.
                mPage = 1;
                rewardIntegral();
            }
        });
        rewardIntegral();
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("奖励积分");
        mRecyclerView = findViewById(R.id.bonusPoints_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout = findViewById(R.id.bonusPoints_swipeRefreshLayout);
        mNoDataLayout = findViewById(R.id.normal_liner);
    }

    /**
     * 查询奖励积分详情
     */
    private void rewardIntegral() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().
                post().url(HttpConfig.integralConsumptionRecords)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", "10")
                .addParam("ruleType", "1")
                .tag(this).enqueue(HttpConfig.integralConsumptionRecordsCode, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object object, String string) {
        dismissLoadingDialog();
        // Stops the refresh spinner for both refresh and load-more responses.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.integralConsumptionRecordsCode:     //查询积分奖励记录
                LogUtils.e("查询积分奖励记录结果" + string);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<RewardIntegralEntity>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<RewardIntegralEntity>> bean = new Gson().fromJson(string, type);
                    if (bean != null && bean.getStatus() == 0) {
                        // A status-0 bean is expected to carry data. totalPages is read from every
                        // response, so the scroll check always uses the latest count.
                        mTotalPage = bean.getData().getTotalPages();
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(bean.getData().getData());
                        } else {
                            mList.addAll(bean.getData().getData());
                        }
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);     //加载完成
                    } else {
                        restorePage();
                        if (bean != null) {
                            ErrLoginAction(bean.getMsg());
                        }
                    }
                    // Runs after both success and a non-zero status, but not after a parse error.
                    // An empty list hides the swipe layout behind the no-data layout.
                    if (mList.size() > 0) {
                        mNoDataLayout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    restorePage();
                    showToastMessage("数据解析失败");
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int stateCode, String string, boolean netWork) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        restorePage();
        commonFail(string, netWork);
    }

    /**
     * Steps back one page after a failed load-more. For example, if page 3 fails, mPage returns to
     * 2, so the next scroll asks for page 3 again. At page 1 nothing changes and the load state is
     * left as it was.
     */
    private void restorePage() {
        if (mPage > 1) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }

    @Override
    protected void onDestroy() {
        // The list is emptied and released before super.onDestroy runs.
        mList.clear();
        mList = null;
        mBonusPointsAdapter = null;
        super.onDestroy();
    }
}
