/*
 * Shows the user's points consumption records in a paged list that loads 10 rows at a time with
 * request code 10037. initView builds the list, the adapter, the scroll and refresh listeners and
 * the no-data layout, and initData then asks for page 0. Refreshing sets the page back to 0 and
 * replaces the rows, while scrolling to the end appends the next page as long as fewer rows are
 * held than the server's total. On any failed reply, whether from the body or the network, a later
 * page is rolled back by one and the footer goes back to "loaded", so the next scroll retries the
 * same page.
 */
package cn.pelnovia.threebook.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.adapter.ConsumerRecord_Adapter;
import cn.pelnovia.threebook.entity.ConsumptionRecordEntity;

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
 * 消费记录
 */
public class ConsumerRecord_Activity extends BaseActivity implements View.OnClickListener,
        BaseRecyclerViewAdapter.OnItemClickListener,
        NetworkOkHttpResponse {

    private static final String TAG = "OrderCenter_Activity";

    /**
     * Holds the wrapper adapter, which shows ConsumerRecord_Adapter rows above a footer for the
     * loading state.
     */
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private ConsumerRecord_Adapter consumerRecord_Adapter;

    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    /**
     * A zero-based page index sent as pageNo. It goes up before each load-more and back down when
     * that page fails.
     */
    private int mPage = 0;

    /**
     * The server's total row count from the last successful reply, which sets the load-more limit.
     */
    private int mTotalCount = 0;

    private LinearLayout mNoDataLayout;

    /**
     * The adapter shares this list, so onDataSuccess fills the rows by changing it.
     */
    private List<ConsumptionRecordEntity.DataBean.ResultBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumerrecord;
    }

    @Override
    protected void initView() {
        setTitle();
        mRecyclerView = findViewById(R.id.order_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built in initView over mList, so it exists before the first reply is
        // handled.
        consumerRecord_Adapter = new ConsumerRecord_Adapter(this, mList);
        consumerRecord_Adapter.setOnItemClickListener(this);
        // Footer states are 1 for loading, 2 for loaded and 3 for everything loaded.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(consumerRecord_Adapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With total 15: after 10 rows it asks for page 1, and after 15 rows it shows
                // state 3 without sending a request.
                if (mList.size() < mTotalCount) {
                    // 加载中
                    mLoadMoreWrapperAdapter.setLoadState(1);
                    mPage++;
                    consumptionRecord();
                } else {
                    // 已全部加载
                    mLoadMoreWrapperAdapter.setLoadState(3);
                }
            }
        });

        mSwipeRefreshLayout = findViewById(R.id.order_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The current rows stay visible until the page-0 reply clears them.
                mPage = 0;
                consumptionRecord();
            }
        });

        // The no-data layout is shown or hidden by onDataSuccess depending on whether any rows are
        // held.
        mNoDataLayout = findViewById(R.id.normal_liner);

    }

    @Override
    protected void initData() {
        // First request, for page 0.
        consumptionRecord();
    }

    /**
     * consumptionRecord : 获取消费记录
     */
    private void consumptionRecord() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.integralConsumptionRecords)
                .addParam("pageNo", ((Object) mPage) + "")
                .addParam("pageSize", "10")
                .tag(this)
                .enqueue(10037, this);
    }

    private void setTitle() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("消费记录");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }

    @Override
    public void onDataSuccess(int requestCode, Object code, String response) {
        dismissLoadingDialog();
        // The refresh spinner stops on any reply, including load-more replies.
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 10037) {
            ConsumptionRecordEntity entity = GsonUtil.fromJson(response, ConsumptionRecordEntity.class);
            if (entity != null && entity.isSuccess()) {
                // Refreshed on every success, so a changed total on the server moves the load-more
                // limit.
                mTotalCount = entity.getData().getTotalCount();
                // Page 0 replaces the rows, and later pages append to them.
                if (mPage == 0) {
                    mList.clear();
                    mList.addAll(entity.getData().getResult());
                } else {
                    mList.addAll(entity.getData().getResult());
                }
                // 加载完成
                mLoadMoreWrapperAdapter.setLoadState(2);
                // With zero rows the list is hidden and the no-data layout shown.
                if (mList.size() > 0) {
                    mNoDataLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }else{
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                // If the body says it failed, a later page is rolled back by one, and unlike page
                // 0 it stays retryable. The footer is set to "loaded" at any page, so it never
                // stays stuck on loading.
                if (mPage > 0) {
                    mPage--;
                }
                mLoadMoreWrapperAdapter.setLoadState(2);
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String message, boolean netWork) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        commonFail(message, netWork);
        // Network or HTTP failures for 10037 are rolled back and the footer is reset the same way
        // as a failed body.
        if (requestCode == 10037) {
            if (mPage > 0) {
                mPage--;
            }
            mLoadMoreWrapperAdapter.setLoadState(2);
        }
    }
}
