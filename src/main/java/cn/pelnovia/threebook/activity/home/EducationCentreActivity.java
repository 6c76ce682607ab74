/*
 * Shows a paged, searchable two-column list of training entries, fetched by POST from
 * HttpConfig.train with type 2 and page size 10. Every fetch goes through jyCenter: the initial
 * load, pull-to-refresh, search and scrolling to the end. jyCenter rebuilds paramsWork from mPage
 * and the search text and enqueues request 10005 with this activity as the response handler.
 * onDataSuccess replaces the list when mPage is 0 and appends otherwise. After a failure or an
 * unsuccessful response, mPage is stepped back so the next load-more retries the same page.
 * Tapping an item view opens the purchase page when logged in, and the code-login page otherwise.
 */
package cn.pelnovia.threebook.activity.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.adapter.EducationCentreSonAdapter;
import cn.pelnovia.threebook.entity.TrainCentreEntity;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EducationCentreActivity extends BaseActivity implements View.OnClickListener, ICallBack, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnViewClickListener, NetworkOkHttpResponse {
    private SearchView mSearchView;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EducationCentreSonAdapter mEducationCentreSonAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Request body map shared by every request; jyCenter clears and refills it on each call.
     */
    private Map<String, String> paramsWork = new HashMap<>();
    private List<TrainCentreEntity.DataBean.ResultBean> mEntityList = new ArrayList<>();
    /**
     * Total row count reported by the last successful response; load-more stops once mEntityList
     * reaches it.
     */
    private int mTotal;
    /**
     * Zero-based page index. At 0, the next successful response replaces the list instead of
     * appending to it.
     */
    private int mPage = 0;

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
        mEducationCentreSonAdapter = new EducationCentreSonAdapter(this, mEntityList, this);
        // The wrapper adds the footer whose load state onLoadMore sets, which is why change
        // notifications go to the wrapper rather than the inner adapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mEducationCentreSonAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with mTotal 25 and 20 entries loaded after pages 0 and 1, mPage becomes
                // 2 and another page is fetched. At 25 entries the footer switches to no more
                // data.
                if (mEntityList.size() < mTotal) {
                    // 1: loading
                    mLoadMoreWrapperAdapter.setLoadState(1);
                    mPage++;
                    jyCenter(true);
                } else {
                    // 3: no more data
                    mLoadMoreWrapperAdapter.setLoadState(3);
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh, the search-bar refresh, the search button and the keyboard
                // search action all reset to page 0, so their results replace the list.
                mPage = 0;
                jyCenter(true);
            }
        });
        // The first load passes false, so no loading dialog is shown for it.
        jyCenter(false);
        mSearchView.setDataRefresh(() -> {
            mPage = 0;
            jyCenter(true);
        });
    }

    /**
     * Builds the page request from mPage and the current search text and enqueues it under request
     * code 10005. The parameter b only decides whether the loading dialog is shown.
     */
    private void jyCenter(boolean b) {
        if (b) {
            showLoadingDialog("");
        }
        paramsWork.clear();
        paramsWork.put("pageNo", String.valueOf(mPage));
        paramsWork.put("pageSize", "10");
        paramsWork.put("type", "2");
        paramsWork.put("name", mSearchView.getSearchContent().toString());
        ((PostBuilder) NetWorkRequest.getRequestManager().post().url(HttpConfig.train)).params(paramsWork).tag(this).enqueue(10005, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_centre;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightSearchText:
                mSearchView.getSearchContent();
                mPage = 0;
                jyCenter(true);
                break;
            case R.id.search_navigation_title_bar_back:
                FragmentManagerUtil.hideSoftInput(this);
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
        }
    }

    @Override
    public void searchAction(String searchContent) {
        FragmentManagerUtil.hideSoftInput(this);
        mPage = 0;
        jyCenter(true);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        showToastMessage(position + "");
    }

    @Override
    public void onViewClick(int position, int view) {
        // Login state is stored as the string true. Any other value sends the user to the
        // code-login screen instead of the purchase page.
        if (UserConfig.getInstance().getLogin().equals("true")) {
            Intent intent = new Intent(this, PurchaseCurriculumActivity.class);
            // position indexes mEntityList directly, the same list the adapter was built with.
            intent.putExtra("id", mEntityList.get(position).getId());
            intent.putExtra("image", mEntityList.get(position).getThumbnail());
            ScreenManager.getScreenManager().startPage(this,intent,true);
        } else {
            Intent intent=new Intent(this, CodeLogin_Activity.class);
            ScreenManager.getScreenManager().startPage(this,intent,true);
        }
    }

    @Override
    public void onDataSuccess(int what, Object tag, String response) {
        // The dialog and the refresh spinner are cleared for every response, whatever its request
        // code.
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        switch (what) {
            case 10005:
                TrainCentreEntity entity = GsonUtil.fromJson(response, TrainCentreEntity.class);
                if (entity != null && entity.isSuccess()) {
                    // mTotal is refreshed on every successful page, so a change in the server's
                    // count moves the load-more limit.
                    mTotal = entity.getData().getTotalCount();
                    //未加载过数据
                    if (mPage == 0) {
                        mEntityList.clear();
                        mEntityList.addAll(entity.getData().getResult());
                        if (mEntityList.size() == 0) {
                            showToastMessage("暂无数据");
                        }
                    } else {
                        mEntityList.addAll(entity.getData().getResult());
                    }
                    mLoadMoreWrapperAdapter.notifyDataSetChanged();
                } else if (mPage > 0) {
                    // An unusable or unsuccessful response undoes the page step taken in
                    // onLoadMore, so the same page is requested next time. Page 0 is never
                    // decremented.
                    mPage--;
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int what, int responseCode, String error, boolean isNetWorkError) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // A network or server failure rolls mPage back the same way; for example, a failed page 3
        // leaves mPage at 2.
        if (mPage > 0) {
            mPage--;
        }
        commonFail(error, isNetWorkError);
    }

    @Override
    protected void onDestroy() {
        // The list is emptied and dropped, and the keyboard hidden, before the base class tears
        // down.
        mEntityList.clear();
        mEntityList = null;
        mEducationCentreSonAdapter = null;
        FragmentManagerUtil.hideSoftInput(this);
        super.onDestroy();
    }
}
