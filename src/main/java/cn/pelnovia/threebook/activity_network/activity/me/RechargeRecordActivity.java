/*
 * Shows the user's points top-up history as a paged list with pull-to-refresh and load-more. mPage
 * and mTotalPage hold the paging state: a refresh resets mPage to 1, scrolling to the end advances
 * it while pages remain, and rechargeRecord fetches page mPage with 10 records per page.
 * onDataSuccess replaces the list for page 1 and appends for later pages, and both reply handlers
 * step mPage back when a later page fails, so the next scroll asks for the same page again. The
 * empty-state layout and the list swap visibility depending on whether any records are held.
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
import cn.pelnovia.threebook.activity_network.adapter.RechargeRecordAdapter;
import cn.pelnovia.threebook.activity_network.bean.ScoreChageHistoryBean;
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
 * 充值记录列表
 */
public class RechargeRecordActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener,NetworkOkHttpResponse {

    private static final int RECHARGE_RECORD_CODE = 10060;

    private RecyclerView mRecyclerView;
    private List<ScoreChageHistoryBean> mList = new ArrayList<>();
    private RechargeRecordAdapter mRechargeRecordAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mNoDataLayout;
    /**
     * Page being requested, counted from 1; page 1 is what tells onDataSuccess to replace rather
     * than append.
     */
    private int mPage = 1;
    /**
     * Total pages from the last successful reply; it stays 0 until then, so load-more only shows
     * the end state before the first page arrives.
     */
    private int mTotalPage = 0;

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
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mRechargeRecordAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRechargeRecordAdapter.setOnItemClickListener(this);

        //加载更多数据
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Load-more is skipped while a refresh runs, so a later-page request cannot
                // overlap a page-1 reload.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    return;
                }
                // For example, with 3 total pages, reaching the end at page 2 requests page 3, and
                // at page 3 the footer switches to the end state.
                if (mPage < mTotalPage) {
                    // 正在加载
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    rechargeRecord();
                } else {
                    // 没有更多数据
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        //下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at page 1 makes the reply clear the list instead of appending to
                // it.
                mPage = 1;
                rechargeRecord();
            }
        });

        // First load of page 1; mTotalPage gets its value from this reply.
        rechargeRecord();
    }

    /**
     * 充值记录列表接口
     */
    private void rechargeRecord() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.integralRechargeRecords)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", "10")
                .tag(this)
                .enqueue(RECHARGE_RECORD_CODE, this);
    }

    @Override
    protected void onDestroy() {
        mList.clear();
        mList = null;
        mRechargeRecordAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }

    @Override
    public void onDataSuccess(int requestCode, Object object, String json) {
        dismissLoadingDialog();
        // The refresh spinner and loading dialog are cleared for every reply, whichever action
        // started the request.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case RECHARGE_RECORD_CODE:
                LogUtils.e("积分记录列表结果=" + json);
                try {
                    Type jsonType = new TypeToken<kule_BaseBean<PagesDataBaseBean<ScoreChageHistoryBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ScoreChageHistoryBean>> bean = new Gson().fromJson(json, jsonType);
                    if(bean!=null){
                        if(bean.getStatus()==0){
                            mTotalPage=bean.getData().getTotalPages();
                            // Page 1 replaces the list so a refresh drops records already shown.
                            if (mPage == 1) {
                                mList.clear();
                                mList.addAll(bean.getData().getData());
                            } else {
                                mList.addAll(bean.getData().getData());
                            }
                            // 加载完成
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }else{
                            // Undoes the increment made in onLoadMore so the same page is asked
                            // for again; the server message goes to ErrLoginAction.
                            if (mPage > 1) {
                                mPage--;
                            }
                            ErrLoginAction(bean.getMsg());
                        }
                        // Runs after both success and error statuses, so an error on page 1 with
                        // no records leaves the empty-state layout showing.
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
    public void onDataFailure(int requestCode, int httpCode, String errDesc, boolean net) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only later pages are rolled back; a failed first page keeps mPage at 1, and the footer
        // returns to the complete state so loading can be retried.
        if (requestCode == RECHARGE_RECORD_CODE && mPage > 1) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        commonFail(errDesc,net);
    }
}
