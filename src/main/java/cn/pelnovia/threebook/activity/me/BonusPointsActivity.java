/*
 * Shows the user's reward-point records in a paged list that loads 10 rows at a time with request
 * code 10039. Pull-to-refresh sets the page back to 0, and the reply then replaces the list.
 * Scrolling to the end asks for the next page only while fewer rows are held than the server's
 * total, and that reply is appended. If a later page fails, the page index goes back one so the
 * next scroll asks for the same page again. The wrapper adapter's footer shows the loading state,
 * and an empty list swaps the list for a no-data layout.
 */
package cn.pelnovia.threebook.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.adapter.BonusPointsAdapter;
import cn.pelnovia.threebook.entity.RewardIntegralEntity;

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

/**
 * 奖励积分
 */
public class BonusPointsActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener,
        NetworkOkHttpResponse {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayout mNoDataLayout;

    /**
     * The adapter is built over this same list, so the rows shown come from the clear and addAll
     * calls in onDataSuccess.
     */
    private List<RewardIntegralEntity.DataBean.ResultBean> mList = new ArrayList<>();

    private BonusPointsAdapter mBonusPointsAdapter;

    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    /**
     * A zero-based page index sent as pageNo. Load-more raises it before the request, and a failed
     * later page lowers it again.
     */
    private int mPage = 0;

    /**
     * The server's total row count from the last successful reply. It is 0 before the first reply,
     * so load-more shows "all loaded" until then.
     */
    private int mTotalCount = 0;

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("奖励积分");

        mRecyclerView = findViewById(R.id.bonusPoints_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSwipeRefreshLayout = findViewById(R.id.bonusPoints_swipeRefreshLayout);
        mNoDataLayout = findViewById(R.id.normal_liner);
    }

    @Override
    protected void initData() {
        mBonusPointsAdapter = new BonusPointsAdapter(this, mList);
        // The wrapper adds a footer whose state is 1 for loading, 2 for loaded and 3 for
        // everything loaded.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mBonusPointsAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);

        mBonusPointsAdapter.setOnItemClickListener(this);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With total 23: after 10 rows it loads page 1, after 20 rows page 2, and at 23
                // rows it sets state 3 and sends no request.
                if (mList.size() < mTotalCount) {
                    // 加载中
                    mLoadMoreWrapperAdapter.setLoadState(1);
                    mPage++;
                    rewardIntegral();
                } else {
                    // 已全部加载
                    mLoadMoreWrapperAdapter.setLoadState(3);
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old rows stay on screen until the page-0 reply arrives and clears them.
                mPage = 0;
                rewardIntegral();
            }
        });
        // First load, of page 0.
        rewardIntegral();
    }

    /**
     * rewardIntegral : 奖励积分
     */
    private void rewardIntegral() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.rewardIntegralRecords)
                .addParam("pageNo", ((Object) mPage) + "")
                .addParam("pageSize", "10")
                .tag(this)
                .enqueue(10039, this);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }

    @Override
    public void onDataSuccess(int requestCode, Object code, String response) {
        dismissLoadingDialog();
        // The refresh spinner is stopped on any reply, whether it came from a refresh or a
        // load-more.
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 10039) {
            RewardIntegralEntity entity = GsonUtil.fromJson(response, RewardIntegralEntity.class);
            if (entity != null && entity.isSuccess()) {
                // The total is overwritten on every success, so a change on the server moves the
                // load-more limit.
                mTotalCount = entity.getData().getTotalCount();
                // Page 0 replaces the rows, and any other page appends to them.
                if (mPage == 0) {
                    mList.clear();
                    mList.addAll(entity.getData().getResult());
                } else {
                    mList.addAll(entity.getData().getResult());
                }
                // 加载完成
                mLoadMoreWrapperAdapter.setLoadState(2);
                // The list is hidden and the no-data layout shown only when no rows are held at
                // all.
                if (mList.size() > 0) {
                    mNoDataLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }
            } else if (mPage > 0) {
                mPage--;
                mLoadMoreWrapperAdapter.setLoadState(2);
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String message, boolean netWork) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        commonFail(message, netWork);
        // A network or HTTP failure on a later page is rolled back in the same way, so the next
        // scroll retries that page.
        if (requestCode == 10039 && mPage > 0) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(2);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears and drops the list and the adapter before the base class tears down.
        mList.clear();
        mList = null;
        mBonusPointsAdapter = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bonus_points;
    }


}
