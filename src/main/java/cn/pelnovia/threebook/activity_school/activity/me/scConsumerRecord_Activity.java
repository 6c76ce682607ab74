/*
 * Shows the user's points-consumption records (ruleType "2") in a paged list with pull-to-refresh
 * and load-more on scroll. Unlike the reward screen, all wiring happens in initView, and initData
 * only starts the first request. mPage and mTotalPage are shared by the listeners and the
 * callbacks: refresh sets page 1, load-more raises the page before sending, and a failed later
 * page steps back. Page 1 replaces mList and later pages are appended. An empty result shows the
 * no-data layout in place of the list.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scConsumerRecord_Adapter;
import cn.pelnovia.threebook.activity_school.entity.ConsumptionRecordEntity;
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

/**
 * 消费记录
 */
public class scConsumerRecord_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse {

    private static final String TAG = "OrderCenter_Activity";

    private List<ConsumptionRecordEntity.DataBean.ResultBean> mList;
    private RecyclerView mRecyclerView;
    private scConsumerRecord_Adapter consumerRecord_Adapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mNoDataLayout;
    private int mPage, mTotalPage; //页码

    /**
     * With mTotalPage at 0, load-more reports no more pages until a reply has set the real count.
     */
    public scConsumerRecord_Activity() {
        this.mList = new ArrayList<>();
        this.mPage = 1;
        this.mTotalPage = 0;
    }

    @Override
    protected void initView() {
        setTitle();
        mRecyclerView = (RecyclerView) findViewById(R.id.order_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is handed mList itself, and the callbacks clear or extend that same list.
        consumerRecord_Adapter = new scConsumerRecord_Adapter(this, mList);
        consumerRecord_Adapter.setOnItemClickListener(this);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(consumerRecord_Adapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // For example, with 2 total pages, scrolling while on page 1 loads page 2.
                // Scrolling again sets LOADING_END without sending a request.
                if (mPage < mTotalPage) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING); //加载中
                    mPage = mPage + 1; //页码自增
                    consumptionRecord();
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END); //没有更多
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.order_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets only the page number; mTotalPage is recomputed from the reply.
                mPage = 1; //重置页码
                consumptionRecord();
            }
        });
        // mNoDataLayout is first used in onDataSuccess, so looking it up after the listeners are
        // set is enough.
        mNoDataLayout = (LinearLayout) findViewById(R.id.normal_liner);
    }

    @Override
    protected void initData() {
        // Sends the request for page 1; the refresh and scroll listeners handle every later
        // request.
        consumptionRecord();
    }

    /**
     * 查询积分消费记录
     */
    private void consumptionRecord() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.integralConsumptionRecords)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", "10")
                .addParam("ruleType", "2")
                .tag(this)
                .enqueue(HttpConfig.integralConsumptionRecordsCode, this);
    }

    private void setTitle() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("消费记录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumerrecord;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
    }

    @Override
    public void onDataSuccess(int requestCode, Object o, String s) {
        dismissLoadingDialog();
        // Each reply stops the refresh spinner, whatever started the request.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.integralConsumptionRecordsCode:
                LogUtils.e("查询积分消费记录结果" + s);
                ConsumptionRecordEntity entity = GsonUtil.fromJson(s, ConsumptionRecordEntity.class);
                if (entity != null && entity.isSuccess()) {
                    // The page count for pages of 10, worked out from getTotalCount, is the bound
                    // onLoadMore checks mPage against.
                    mTotalPage = (entity.getData().getTotalCount() + 9) / 10;
                    // Page 1 replaces the rows so a refresh shows no duplicates; any later page is
                    // appended after them.
                    if (mPage == 1) {
                        mList.clear();
                        mList.addAll(entity.getData().getResult());
                    } else { //其他
                        mList.addAll(entity.getData().getResult());
                    }
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE); //加载完成
                    // The empty state follows the size of the whole list, so a later empty page
                    // still keeps the earlier rows visible.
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
        // Network failures get the same rollback: for example, a failed page 3 returns mPage to 2
        // and clears the loading footer.
        if (requestCode == HttpConfig.integralConsumptionRecordsCode && mPage > 1) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE); //加载完成
        }
        commonFail(errorMsg, tokenFailure);
    }
}
