/*
 * Shows vocational training resources in a two-column grid with search, pull-to-refresh and
 * load-more paging. Every trigger calls jyCenter, which rebuilds paramsWork from mPage and the
 * search text and posts it under request code 10005. onDataSuccess replaces mEntityList on page 0,
 * appends on later pages, and stores the server's total count in mTotal. onLoadMore compares
 * mTotal with the list size to decide whether another page exists. Tapping an item opens the
 * lesson screen with the item's id and thumbnail when a login token is stored, and the login
 * screen otherwise.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scEducationCentreSonAdapter;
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

/***
 * 职教资源主页面
 */
public class scEducationCentreActivity extends BaseActivity implements View.OnClickListener, ICallBack, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnViewClickListener, NetworkOkHttpResponse {

    private RecyclerView mRecyclerView;
    private SearchView mSearchView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
     private scEducationCentreSonAdapter mEducationCentreSonAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Reused for every request and cleared first in jyCenter, so no key from an earlier call
     * carries over.
     */
    private Map<String, String> paramsWork = new HashMap<>();
    private List<TrainCentreEntity.DataBean.ResultBean> mEntityList = new ArrayList<>();
    /**
     * Page index starting at 0 and sent as pageNo. Page 0 means a fresh load that replaces the
     * list.
     */
    private int mPage = 0;
    /**
     * Total item count from the server, not a page count. onLoadMore compares it with
     * mEntityList.size().
     */
    private int mTotal;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_centre;
    }

    @Override
    protected void initView() {
        findViewById(R.id.search_navigation_title_bar_back).setOnClickListener(this);
        mSearchView = findViewById(R.id.search_View);
        mSearchView.setOnClickSearch(this);
        findViewById(R.id.rightSearchText).setOnClickListener(this);
        mSwipeRefreshLayout = findViewById(R.id.swipe_education);
        mRecyclerView = findViewById(R.id.recyclerView_education);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initData() {
        mEducationCentreSonAdapter = new scEducationCentreSonAdapter(this, mEntityList, this);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mEducationCentreSonAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example with pageSize 10 and mTotal 25: holding 20 items, it requests page 2.
                // Once 25 items are held, the footer is set to LOADING_END.
                if (mEntityList.size() < mTotal) {
                    // 加载中
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    jyCenter(true);
                } else {
                    // 已全部加载
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                jyCenter(true);
            }
        });
        // The first load runs without the loading dialog. Loads started by the user pass true and
        // show it.
        jyCenter(false);
        mSearchView.setDataRefresh(() -> {
            //刷新数据
            mPage = 0;
            jyCenter(true);
        });

    }

    /**
     * Sends type fixed at 2 and pageSize fixed at 10. The response comes back under 10005, the
     * code that onDataSuccess and onDataFailure check.
     */
    private void jyCenter(boolean isNeedShowDialog) {
        if (isNeedShowDialog) showLoadingDialog("");
        paramsWork.clear();
        paramsWork.put("pageNo", String.valueOf(mPage));
        paramsWork.put("pageSize", "10");
        paramsWork.put("type", "2");
        paramsWork.put("name", mSearchView.getSearchContent().toString());
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.train)
                .params(paramsWork)
                .tag(this)
                .enqueue(10005, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_navigation_title_bar_back:
                // Hides the keyboard before leaving, then goes back through ScreenManager and
                // finishes this activity.
                FragmentManagerUtil.hideSoftInput(this);
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.rightSearchText:
                mSearchView.getSearchContent();
                // Starts again from page 0 with the text currently in the search view.
                mPage = 0;
                jyCenter(true);
                break;
        }
    }

    @Override
    public void searchAction(String txt) {
        FragmentManagerUtil.hideSoftInput(this);
        //刷新数据
        mPage = 0;
        jyCenter(true);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        showToastMessage(position + "");
    }

    @Override
    public void onViewClick(int position, int code) {
        // Without a stored login token, the login screen opens instead of the lesson screen.
        if( !TextUtils.isEmpty(appl.scloginbean.getToken())){
            Intent intent=new Intent(scEducationCentreActivity.this, sckule_LessionActivity.class);
            // Only the item's id and thumbnail are passed. This screen sends no detail bean to the
            // lesson screen.
            intent.putExtra("id",mEntityList.get(position).getId());
            intent.putExtra("image",mEntityList.get(position).getThumbnail());
            ScreenManager.getScreenManager().startPage(scEducationCentreActivity.this, intent, true);
        }else{
            Intent intent = new Intent(scEducationCentreActivity.this, scAccountLogin_Activity.class);
            ScreenManager.getScreenManager().startPage(scEducationCentreActivity.this, intent, true);
        }

    }

    @Override
    public void onDataSuccess(int instruction, Object object, String response) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        switch (instruction) {
            case 10005:
                TrainCentreEntity entity = GsonUtil.fromJson(response, TrainCentreEntity.class);
                // A null parse or a non-zero status returns early, leaving the list, mTotal and
                // mPage as they were.
                if (entity == null || entity.getStatus() != 0) return;
                mTotal = entity.getData().getTotalCount();
                // Page 0 replaces the list. An empty first page shows the no-data toast.
                if (mPage == 0) {
                    mEntityList.clear();
                    mEntityList.addAll(entity.getData().getResult());
                    if( mEntityList.size()==0){
                        showToastMessage("暂无数据");
                    }
                } else {
                    // Appends the new items. The footer is set to LOADING_COMPLETE only on this
                    // load-more path.
                    mEntityList.addAll(entity.getData().getResult());
                    // 加载完成
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDataFailure(int instruction, int state, String response, boolean isNetWorkError) {
        dismissLoadingDialog();
        // A failed load-more steps mPage back so the same page is requested again on the next
        // scroll. Page 0 stays at 0.
        if (instruction == 10005 && mPage > 0) {
            mPage--;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        commonFail(response, isNetWorkError);
    }


    @Override
    protected void onDestroy() {
        // Clears the list and drops the list and adapter references before the base class finishes
        // teardown.
        mEntityList.clear();
        mEntityList = null;
        mEducationCentreSonAdapter = null;
        FragmentManagerUtil.hideSoftInput(this);
        super.onDestroy();
    }
}
