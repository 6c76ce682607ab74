/*
 * Shows the user's point recharge history as a paged list with pull-to-refresh and load-more.
 * rechargeRecord fetches page mPage with 10 rows. onDataSuccess then replaces the list for page 1
 * or appends later pages, and stores the total page count that the scroll listener checks. mPage
 * is advanced before a load-more request and stepped back when the server rejects it or the
 * network fails. An empty list swaps the refresh layout for a no-data view.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scRechargeRecordAdapter;
import cn.pelnovia.threebook.activity_school.bean.scScoreChageHistoryBean;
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
 * 描述：充值记录页面
 */
public class scRechargeRecordActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse {
    private RecyclerView mRecyclerView;
    private scRechargeRecordAdapter mRechargeRecordAdapter;
    /**
     * Wraps the record adapter to add a footer row. The scroll listener and the response handlers
     * set its state: loading, complete or end.
     */
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private LinearLayout mNoDataLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private List<scScoreChageHistoryBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initView() {
        NavigationBar mNavigationBar = findViewById(R.id.navigationBar);
        mNavigationBar.setTitle("充值记录");
        mRecyclerView = findViewById(R.id.rechargeRecord_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mSwipeRefreshLayout = findViewById(R.id.rechargeRecord_swipeRefreshLayout);
        mNoDataLayout = (LinearLayout) findViewById(R.id.normal_liner);
    }

    @Override
    protected void initData() {
        mRechargeRecordAdapter = new scRechargeRecordAdapter(this, mList);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mRechargeRecordAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRechargeRecordAdapter.setOnItemClickListener(this);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // A refresh resets mPage to 1, so paging is skipped while one runs; otherwise an
                // appended page could mix into the fresh list.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    return;
                }
                // mTotalPage is 0 until the first successful response, so any earlier scroll ends
                // in LOADING_END. For example, with 3 total pages, pages 2 and 3 load and the next
                // scroll shows the end state.
                if (mPage < mTotalPage) {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    rechargeRecord();
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onDataSuccess clear the list instead of appending.
                mPage = 1;
                rechargeRecord();
            }
        });
        rechargeRecord();
    }

    /**
     * Current page, 1-based, alongside the total reported by the last successful response.
     */
    private int mPage = 1;
    private int mTotalPage = 0;

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View v, int position) {
    }

    private void rechargeRecord() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.integralRechargeRecords)
                .addParam("pageNo",String.valueOf(mPage))
                .addParam("pageSize","10")
                .tag(this)
                .enqueue(HttpConfig.integralRechargeRecordsCode,this);
    }

    @Override
    protected void onDestroy() {
        mList.clear();
        mList = null;
        mRechargeRecordAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String json) {
        dismissLoadingDialog();
        // Stops the refresh spinner on every response, whether it came from pull-to-refresh or
        // load-more.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.integralRechargeRecordsCode://积分充值记录
                LogUtils.e("积分记录列表结果="+json);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scScoreChageHistoryBean>>>() {}.getType();
                    kule_BaseBean<PagesDataBaseBean<scScoreChageHistoryBean>> mbase = new Gson().fromJson(json,type);
                    if(mbase!= null){
                        if(mbase.getStatus() == 0){
                            // Total pages is read again on each successful response, so the
                            // load-more limit follows the server's current count.
                            mTotalPage = mbase.getData().getTotalPages();
                            if(mPage == 1){
                                mList.clear();
                                mList.addAll(mbase.getData().getData());
                            }else {
                                mList.addAll(mbase.getData().getData());
                            }
                            mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }else {
                            // A rejected page is rolled back so the next scroll asks for it again.
                            // The server message goes to ErrLoginAction.
                            if (mPage > 1) {
                                mPage--;
                            }
                            ErrLoginAction(mbase.getMsg());
                        }
                        // Runs after both success and a rejected response, so the empty or list
                        // view matches the current list either way.
                        if (mList.size() > 0) {
                            mNoDataLayout.setVisibility(View.GONE);
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            mNoDataLayout.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String strErrorMsg,boolean canRetry) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only load-more failures roll back the page and reset the footer. A failed first page
        // keeps mPage at 1.
        if (requestCode == HttpConfig.integralRechargeRecordsCode && mPage > 1) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        commonFail(strErrorMsg, canRetry);
    }

}
