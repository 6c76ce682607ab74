/*
 * Shows two paged grids of training courses, one per tab, which share one search box and one
 * network callback. Each list has its own page counter, total, item list and parameter map. post
 * and work send requests to the same URL that differ by type and request code, and onDataSuccess
 * uses that code to replace the list for page 0 or append any later page. Pull-to-refresh and
 * search reset a counter to 0, and a load-more request raises it. Tapping a course opens the
 * lesson page when a login token exists, and the login page otherwise.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scPostAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scWorkAdapter;
import cn.pelnovia.threebook.activity_school.entity.TrainCentreEntity;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 培训中心
 */
public class scTrainCentreActivity extends BaseActivity implements View.OnClickListener, ICallBack , NetworkOkHttpResponse {

    /**
     * Its current text is sent as the name filter by both post and work, so one query filters
     * whichever list is reloaded.
     */
    private SearchView mSearchView;

    //岗位技能
    private TextView mPostText;
    private View mPostLine;
    private RecyclerView mRecyclerViewPost;
    private SwipeRefreshLayout mSwipeRefreshLayoutPost;
    private scPostAdapter mPostAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Cleared and refilled in place, never replaced, because this same instance is handed to the
     * post adapter in initData.
     */
    private List<TrainCentreEntity.DataBean.ResultBean> mList = new ArrayList<>();
    private Map<String, String> paramsPost = new HashMap<>();
    /**
     * Zero-based page sent as pageNo; while it is 0 the next successful response replaces mList
     * instead of appending to it.
     */
    private int mCurrentPage = 0;
    /**
     * Server-side total from the last successful response, compared with mList.size() to decide
     * whether another page exists.
     */
    private int mTotalCount;
    /**
     * Tab flags read only by the search view's refresh callback; the click and search handlers
     * decide the active tab from line visibility instead.
     */
    private boolean mPost = true;

    //工作技能
    private TextView mWorkText;
    private View mWorkLine;
    private RecyclerView mRecyclerViewWork;
    private SwipeRefreshLayout mSwipeRefreshLayoutWork;
    private scWorkAdapter mWorkAdapter;
    private LoadMoreWrapperAdapter mMoreWrapperAdapter;
    /**
     * Mirrors the post fields above for the work tab: items, request map, page counter, total and
     * tab flag.
     */
    private List<TrainCentreEntity.DataBean.ResultBean> mEntityList = new ArrayList<>();
    private Map<String, String> paramsWork = new HashMap<>();
    private int mPage = 0;
    private int mTotal;
    private boolean mWork = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_centre;
    }

    @Override
    protected void initView() {
        findViewById(R.id.search_navigation_title_bar_back).setOnClickListener(this);

        mSearchView = findViewById(R.id.search_View);
        mSearchView.setOnClickSearch(this);
        findViewById(R.id.rightSearchText).setOnClickListener(this);


        findViewById(R.id.rl_post).setOnClickListener(this);
        mPostText = findViewById(R.id.tv_post);
        mPostLine = findViewById(R.id.v_post_line);
        mSwipeRefreshLayoutPost = findViewById(R.id.swipe_post);
        mRecyclerViewPost = findViewById(R.id.recyclerView_post);
        // Both grids use two columns.
        mRecyclerViewPost.setLayoutManager(new GridLayoutManager(this,2));

        findViewById(R.id.rl_work).setOnClickListener(this);
        mWorkText = findViewById(R.id.tv_work);
        mWorkLine = findViewById(R.id.v_work_line);
        mSwipeRefreshLayoutWork = findViewById(R.id.swipe_work);
        mRecyclerViewWork = findViewById(R.id.recyclerView_work);
        mRecyclerViewWork.setLayoutManager(new GridLayoutManager(this,2));
    }

    @Override
    protected void initData() {
        mPostAdapter = new scPostAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int extra) {
                // An empty token sends the user to the login screen; otherwise the tapped item's
                // id and thumbnail go to the lesson page.
                if (!TextUtils.isEmpty(appl.scloginbean.getToken())){
                    Intent intent = new Intent(scTrainCentreActivity.this, sckule_LessionActivity.class);
                    intent.putExtra("id",mList.get(position).getId());
                    intent.putExtra("image",mList.get(position).getThumbnail());
                    ScreenManager.getScreenManager().startPage(scTrainCentreActivity.this, intent, true);
                }else {
                    Intent intent = new Intent(scTrainCentreActivity.this, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(scTrainCentreActivity.this, intent, true);
                }
            }
        });
        // The wrapper adds the footer whose loading state is set below and in onDataSuccess.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mPostAdapter);
        mRecyclerViewPost.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerViewPost.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With a total of 25, pages 0, 1 and 2 bring 10, 10 and 5 items; at 25 loaded the
                // size is no longer below the total, so the footer shows the end and no request is
                // sent.
                if (mList.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    post(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        mSwipeRefreshLayoutPost.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayoutPost.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the response replace the list rather than append to it.
                mCurrentPage = 0;
                post(true);
            }
        });

        // The post tab is loaded with a loading dialog; the work tab below is loaded silently, so
        // both lists already hold data before any tab switch.
        post(true);

        mWorkAdapter = new scWorkAdapter(this, mEntityList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int extra) {
                if (!TextUtils.isEmpty(appl.scloginbean.getToken())){
                    Intent intent = new Intent(scTrainCentreActivity.this, sckule_LessionActivity.class);
                    intent.putExtra("id",mEntityList.get(position).getId());
                    intent.putExtra("image",mEntityList.get(position).getThumbnail());
                    ScreenManager.getScreenManager().startPage(scTrainCentreActivity.this, intent, true);
                }else {
                    Intent intent = new Intent(scTrainCentreActivity.this, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(scTrainCentreActivity.this, intent, true);
                }
            }
        });
        mMoreWrapperAdapter = new LoadMoreWrapperAdapter(mWorkAdapter);
        mRecyclerViewWork.setAdapter(mMoreWrapperAdapter);
        mRecyclerViewWork.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mEntityList.size() < mTotal) {
                    mMoreWrapperAdapter.setLoadState(mMoreWrapperAdapter.LOADING);
                    mPage++;
                    work(true);
                } else {
                    mMoreWrapperAdapter.setLoadState(mMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        mSwipeRefreshLayoutWork.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayoutWork.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                work(true);
            }
        });

        // No dialog for this first work request; the post request started above already shows one.
        work(false);

        // Reloads from page 0 only the tab whose flag is set.
        mSearchView.setDataRefresh(()->{
            if (mPost){
                mCurrentPage = 0;
                post(true);
            }
            if (mWork){
                mPage = 0;
                work(true);
            }
        });
    }

    private void post(boolean isLoading){
        if (isLoading) {
            showLoadingDialog("");
        }
        // The map is reused, so it is cleared and rebuilt with the current page and query each
        // call.
        paramsPost.clear();
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "10");
        paramsPost.put("name", mSearchView.getSearchContent());
        // Type 0 selects the post list and type 1, in work, the work list; both go to
        // HttpConfig.train with a fixed page size of 10.
        paramsPost.put("type", "0");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.train)
                .params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.trainCode, this);
    }

    private void work(boolean isLoading){
        if (isLoading) {
            showLoadingDialog("");
        }
        paramsWork.clear();
        paramsWork.put("pageNo", String.valueOf(mPage));
        paramsWork.put("pageSize", "10");
        paramsWork.put("name", mSearchView.getSearchContent());
        paramsWork.put("type", "1");
        // Tagged with 10004 rather than trainCode, which is how onDataSuccess and onDataFailure
        // route the response to the work list.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.train)
                .params(paramsWork)
                .tag(this)
                .enqueue(10004, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_navigation_title_bar_back:
                // Hides the keyboard before leaving so it does not stay open over the previous
                // screen.
                FragmentManagerUtil.hideSoftInput(scTrainCentreActivity.this);
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.rightSearchText: //搜索
                mSearchView.getSearchContent();
                FragmentManagerUtil.hideSoftInput(scTrainCentreActivity.this);

                // Only the visible tab is searched again, from page 0; the hidden tab keeps its
                // earlier results until it is reloaded.
                if (mPostLine.getVisibility() == View.VISIBLE){
                    mCurrentPage = 0;
                    post(true);
                }else {
                    mPage = 0;
                    work(true);
                }

                break;
            case R.id.rl_post:  //岗位
                // Switching tabs only changes colors and visibility and sends no request, as both
                // lists were loaded in initData.
                if (mPostLine.getVisibility() != View.VISIBLE){
                    mPostText.setTextColor(ContextCompat.getColor(this,R.color.colorDeepSkyBlue));
                    mPostLine.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayoutPost.setVisibility(View.VISIBLE);

                    mWorkText.setTextColor(ContextCompat.getColor(this,R.color.black));
                    mWorkLine.setVisibility(View.GONE);
                    mSwipeRefreshLayoutWork.setVisibility(View.GONE);
                    // Keeps the flags in step with the visible tab so the search view's refresh
                    // callback reloads the right list.
                    mPost = true;
                    mWork = false;
                }
                break;
            case R.id.rl_work:
                if (mWorkLine.getVisibility() != View.VISIBLE){
                    mWorkText.setTextColor(ContextCompat.getColor(this,R.color.colorDeepSkyBlue));
                    mWorkLine.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayoutWork.setVisibility(View.VISIBLE);

                    mPostText.setTextColor(ContextCompat.getColor(this,R.color.black));
                    mPostLine.setVisibility(View.GONE);
                    mSwipeRefreshLayoutPost.setVisibility(View.GONE);
                    mWork = true;
                    mPost = false;
                }
                break;
        }
    }

    @Override
    public void searchAction(String content) {
        FragmentManagerUtil.hideSoftInput(scTrainCentreActivity.this);

        // Reloads the visible tab from page 0, as the search button does, after setting that tab's
        // visible styling again.
        if (mPostLine.getVisibility() == View.VISIBLE){
            mPostText.setTextColor(ContextCompat.getColor(this,R.color.colorDeepSkyBlue));
            mPostLine.setVisibility(View.VISIBLE);
            mSwipeRefreshLayoutPost.setVisibility(View.VISIBLE);

            mWorkText.setTextColor(ContextCompat.getColor(this,R.color.black));
            mWorkLine.setVisibility(View.GONE);
            mSwipeRefreshLayoutWork.setVisibility(View.GONE);

            mCurrentPage = 0;
            post(true);
        }

        if (mWorkLine.getVisibility() == View.VISIBLE){
            mWorkText.setTextColor(ContextCompat.getColor(this,R.color.colorDeepSkyBlue));
            mWorkLine.setVisibility(View.VISIBLE);
            mSwipeRefreshLayoutWork.setVisibility(View.VISIBLE);

            mPostText.setTextColor(ContextCompat.getColor(this,R.color.black));
            mPostLine.setVisibility(View.GONE);
            mSwipeRefreshLayoutPost.setVisibility(View.GONE);

            mPage = 0;
            work(true);
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object requestTag, String response) {
        // Every response, from either tab, closes the dialog and stops both refresh spinners; at
        // startup the first of the two replies closes the dialog even while the other is still
        // pending.
        dismissLoadingDialog();
        mSwipeRefreshLayoutPost.setRefreshing(false);
        mSwipeRefreshLayoutWork.setRefreshing(false);
        switch (requestCode){
            case HttpConfig.trainCode:
                TrainCentreEntity entity = GsonUtil.fromJson(response,TrainCentreEntity.class);
                // When parsing yields null or the server reports failure, the list, total and
                // footer state are left as they were.
                if (entity != null && entity.isSuccess()){
                    mTotalCount = entity.getData().getTotalCount();
                    // Page 0 replaces the items, and the toast appears only when that first page
                    // is empty; later pages are appended.
                    if (mCurrentPage == 0) {
                        mList.clear();
                        mList.addAll(entity.getData().getResult());
                        if (mList.size() == 0){
                            showToastMessage("暂无数据");
                        }
                    } else {
                        mList.addAll(entity.getData().getResult());
                    }
                    // Leaves the loading state so the footer can ask for more again.
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                break;
            case 10004:
                TrainCentreEntity entity2 = GsonUtil.fromJson(response,TrainCentreEntity.class);
                if (entity2 != null && entity2.isSuccess()){
                    mTotal = entity2.getData().getTotalCount();
                    if (mPage == 0) {
                        mEntityList.clear();
                        mEntityList.addAll(entity2.getData().getResult());
                        if (mEntityList.size() == 0){
                            showToastMessage("暂无数据");
                        }
                    } else {
                        mEntityList.addAll(entity2.getData().getResult());
                    }
                    mMoreWrapperAdapter.setLoadState(mMoreWrapperAdapter.LOADING_COMPLETE);
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int statusCode, String msg, boolean netError) {
        // Same shared cleanup as on success, because a failure can come from either tab.
        dismissLoadingDialog();
        mSwipeRefreshLayoutPost.setRefreshing(false);
        mSwipeRefreshLayoutWork.setRefreshing(false);
        // The page counter that was raised for the failed request is lowered again, so the same
        // page is requested next time.
        if (requestCode == HttpConfig.trainCode && mCurrentPage > 0) {
            mCurrentPage--;
        } else if (requestCode == 10004 && mPage > 0) {
            mPage--;
        }
        // The error message and the network-error flag are passed to commonFail from BaseActivity.
        commonFail(msg, netError);
    }

    @Override
    protected void onDestroy() {
        FragmentManagerUtil.hideSoftInput(scTrainCentreActivity.this);
        // Clears and nulls the lists, adapters and parameter maps before the base class finishes
        // destroying the activity.
        release();
        super.onDestroy();
    }

    private void release(){
        // Each collection is emptied before its reference is dropped.
        mList.clear();
        mList = null;
        mPostAdapter = null;
        mEntityList.clear();
        mEntityList = null;
        mWorkAdapter = null;
        paramsPost.clear();
        paramsPost = null;
        paramsWork.clear();
        paramsWork = null;
    }
}
