/*
 * Shows a paged, pull-to-refresh list of practice history records for one level inside
 * scExerTest_History_Activity, and opens a report screen when a record is tapped. Nothing is built
 * until onLazyLoad calls showview_by_data, which creates the list, wraps the adapter for load-more
 * footers, hooks the refresh and scroll listeners and fetches page 1. getinfo posts the level and
 * mCurrentPage. onDataSuccess replaces the list on page 1 or appends on later pages, stores the
 * total count that drives further loading, and toggles the empty view. Failures and error statuses
 * roll a later page number back so the same page is asked for again.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scExerPracticeHistoryAdapter;
import cn.pelnovia.threebook.activity_school.bean.ExerPractice_HistoryBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class scExerPactice_History_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {

    
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
   
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    scExerPracticeHistoryAdapter adapter;
    List<ExerPractice_HistoryBean> list;
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * 1-based page of the latest request. It is reset to 1 on refresh, raised before each
     * load-more request and lowered again when that request fails.
     */
    int mCurrentPage = 1;
    /**
     * Total record count reported by the server, which onLoadMore compares against the loaded list
     * size.
     */
    int mTotalCount = 0;

    Map<String, String> paramsPost = new HashMap<>();
    scExerTest_History_Activity mAct;
    int level;
    /**
     * Takes the host activity directly, since it supplies the loading dialog, the toasts and the
     * scroll tuning used throughout.
     */
    public scExerPactice_History_Fragment(scExerTest_History_Activity mAct, int level){
        this.mAct=mAct;
        this.level=level;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sc_fragment_exer_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init and initView run here, but the list and adapter exist only once onLazyLoad fires.
        init();
        initView();

    }

    @Override
    public void onClick(View v) {

    }

    public void init() {

    }

    @Override
    protected void initView(View views) {

    }

    public void initView() {
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到练习记录！");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct. makescrollerbetter(recyclerView);
    }


    public void showview_by_data() {
        // The list starts empty, so the empty-state message shows until the first reply arrives
        // and noData runs.
        list=new ArrayList<>();
        ((TextView) normalLiner.getChildAt(1)).setText("您当前还没有模拟考试记录");
        normalLiner.setVisibility(list.size()==0? View.VISIBLE:View.GONE);
        adapter = new scExerPracticeHistoryAdapter(mAct, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                // The whole record and its examId travel in the intent, so
                // ExerPractice_HistoryBean has to be a type that Intent extras accept.
                ExerPractice_HistoryBean bean = list.get(position);
                Intent intent = new Intent(mAct, scExerciseReport_Activity .class);
                intent.putExtra("PracticeHistoryListBean",list.get(position));
                intent.putExtra("examId", bean.getExamId());

                ScreenManager.getScreenManager().startPage(mAct, intent, true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct. makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);

        // The wrapper replaces the plain adapter just set and adds a footer whose state shows
        // loading, complete or end.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
                recyclerView.setAdapter(mLoadMoreWrapperAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load the next page while more records remain, otherwise mark the end
                if (list.size() < mTotalCount) {
                    // For example, with mTotalCount 25 and 20 records loaded, page 3 is requested.
                    // With 25 loaded, the footer shows the end instead.
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    getinfo(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipely.setColorSchemeResources(R.color.text_selected);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so the reply clears and replaces the list.
                mCurrentPage = 1;
                getinfo(true);

            }
        });
        getinfo(true);



    }


    /**
     * Behaves the same as the swipe listener set in showview_by_data.
     */
    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        getinfo(true);
    }
    /**
     * Builds a history query with fixed single, moduleType, pageSize and groupTime values plus the
     * level and page. It goes to a different endpoint and request code than getinfo, and
     * onDataSuccess only stops the spinners for that code.
     */
    private void post(boolean isShow) {
        if (isShow) {
            if (swipely != null) {
                swipely.setRefreshing(true);
            }
            if (mAct != null) {
                mAct.showLoadingDialog("");
            }
        }
        // The shared map is cleared so that parameters from an earlier call don't carry over.
        paramsPost.clear();
        paramsPost.put("single","0");
        paramsPost.put("level",level+"");
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize","10");
        paramsPost.put("moduleType","1");
        paramsPost.put("groupTime","");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_HistoryList)
                .params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.scExer_HistoryList_Code, this);
    }
    /**
     * Sends the level and the page number mCurrentPage. Replies come back with request code 10279,
     * the code onDataSuccess handles.
     */
    public void  getinfo(boolean IsShow) {
        if (IsShow) {
            if (swipely != null) {
                swipely.setRefreshing(true);
            }
            if (mAct != null) {
                mAct.showLoadingDialog("");
            }
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_Practice_History)
                .addParam("level", "" + level)
                .addParam("pageNo", String.valueOf(mCurrentPage))
                .tag(this)
                .enqueue(HttpConfig.scExer_Practice_History_Code, this);
    }
    @Override
    public void onDataSuccess(int requestCode, Object data, String json) {

        // The spinner and loading dialog are stopped for every reply, whatever its request code.
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();

        swipely.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.scExer_Practice_History_Code:
                LogUtils.e("查看模拟考试历史列表接口返回结果" + json);
                try {
                    // TypeToken keeps the nested generic types, so Gson builds typed records
                    // rather than maps.
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<ExerPractice_HistoryBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ExerPractice_HistoryBean>> bean = new Gson().fromJson(json, type);
                    if (bean != null) {
                        // Status 0 is the success case, and any other status shows the server's
                        // message.
                        if (bean.getStatus() ==0) {
                            if(bean.getData()!=null){
                                mTotalCount = bean.getData().getTotalCount();
                                // Page 1 replaces everything, so a refresh drops the records of
                                // earlier pages.
                                if (mCurrentPage == 1) {
                                    list.clear();
                                    list.addAll(bean.getData().getData());
                                    if (list.size() == 0) {
                                        mAct.showToastMessage("暂无数据");
                                    }
                                } else {
                                    list.addAll(bean.getData().getData());
                                }
                                // noData must follow the list change so that the empty view and
                                // list visibility match the new size.
                                noData();
                                // Marks the footer idle so that the next scroll to the end can
                                // trigger onLoadMore again.
                                mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mAct.showToastMessage(bean.getMsg());
                            // Stepping back lets the next scroll request the same page again,
                            // while page 1 stays at 1.
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                                mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }
                        }

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Exactly one of the empty message and the list is visible.
     */
    public void noData() {
        if (list.size() > 0) {
            normalLiner.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            normalLiner.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDataFailure(int requestCode, int stateCode, String errorInfo, boolean isFromCache) {

        // On failure the list is unchanged, a failed next page steps the page number back, and
        // the user sees a generic retry message.
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
        if (requestCode == HttpConfig.scExer_Practice_History_Code && mCurrentPage > 1) {
            mCurrentPage--;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    /**
     * The first time the fragment becomes visible, this sets up the list, adapter, listeners and
     * first request.
     */
    @Override
    protected void onLazyLoad() {
        showview_by_data();

    }
}
