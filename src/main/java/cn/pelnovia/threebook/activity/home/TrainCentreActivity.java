/*
 * Shows two paged, searchable lists of training items in tabs, both fetched from the same
 * HttpConfig.train endpoint and told apart by the "type" parameter (0 for the post tab, 1 for the
 * work tab). Each tab has its own list, adapter, load-more wrapper, parameter map, page counter
 * and total count, so the two never share paging state. post() and work() send requests with codes
 * 10003 and 10004, and onDataSuccess and onDataFailure route each response by that code. On
 * success, page 0 replaces the list and later pages append to it. On failure, a later page's
 * counter is rolled back.
 */
package cn.pelnovia.threebook.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.adapter.PostAdapter;
import cn.pelnovia.threebook.adapter.WorkAdapter;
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

/**
 * 培訓中心
 */
public class TrainCentreActivity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {

    /**
     * Provides the "name" filter that both post() and work() read each time they build parameters;
     * its data-refresh callback, set in initData, reloads the tab whose flag is set.
     */
    private SearchView mSearchView;

    //岗前培训
    private TextView mPostText;
    /**
     * Whether this underline is visible is what onClick and searchAction use to tell which tab is
     * selected.
     */
    private View mPostLine;
    private SwipeRefreshLayout mSwipeRefreshLayoutPost;
    private RecyclerView mRecyclerViewPost;
    private PostAdapter mPostAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * The same list instance is handed to PostAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<TrainCentreEntity.DataBean.ResultBean> mList = new ArrayList<>();
    private Map<String, String> paramsPost = new HashMap<>();
    /**
     * Zero-based page sent as pageNo; onLoadMore increments it before the request, and a failed
     * later page decrements it again.
     */
    private int mCurrentPage = 0;
    /**
     * Total from the last successful type-0 response. With a total of 23 and a page size of 10,
     * pages 0, 1 and 2 bring mList to 23, and the next scroll sets load state 3 instead of
     * requesting more.
     */
    private int mTotalCount;
    /**
     * These tab flags are read only by the search view's data-refresh callback; onClick keeps
     * exactly one of them true after any tab switch.
     */
    private boolean mPost=true;

    //岗位工作
    private TextView mWorkText;
    private View mWorkLine;
    private SwipeRefreshLayout mSwipeRefreshLayoutWork;
    private RecyclerView mRecyclerViewWork;
    private WorkAdapter mWorkAdapter;
    private LoadMoreWrapperAdapter mMoreWrapperAdapter;
    private List<TrainCentreEntity.DataBean.ResultBean> mEntityList = new ArrayList<>();
    private Map<String, String> paramsWork = new HashMap<>();
    /**
     * Page counter and total for the work tab, handled the same way as mCurrentPage and
     * mTotalCount.
     */
    private int mPage = 0;
    private int mTotal;
    private boolean mWork=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_centre;
    }

    @Override
    protected void initView() {
        findViewById(R.id.search_navigation_title_bar_back).setOnClickListener(this);
        mSearchView = findViewById(R.id.search_View);
        mSearchView.setOnClickSearch(this);//设置接口
        //搜索
        findViewById(R.id.rightSearchText).setOnClickListener(this);

        findViewById(R.id.rl_post).setOnClickListener(this);
        mPostText = findViewById(R.id.tv_post);
        mPostLine = findViewById(R.id.v_post_line);
        mSwipeRefreshLayoutPost = findViewById(R.id.swipe_post);
        mRecyclerViewPost = findViewById(R.id.recyclerView_post);
        mRecyclerViewPost.setLayoutManager(new GridLayoutManager(this, 2));

        findViewById(R.id.rl_work).setOnClickListener(this);
        mWorkText = findViewById(R.id.tv_work);
        mWorkLine = findViewById(R.id.v_work_line);
        mSwipeRefreshLayoutWork = findViewById(R.id.swipe_work);
        mRecyclerViewWork = findViewById(R.id.recyclerView_work);
        mRecyclerViewWork.setLayoutManager(new GridLayoutManager(this, 2));

    }

    @Override
    protected void initData() {

        // 岗前培训适配器
        mPostAdapter = new PostAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                // Only the exact string "true" counts as logged in; any other value sends the user
                // to the code login screen instead of the course page.
                if (UserConfig.getInstance().getLogin().equals("true")) {
                    Intent intent = new Intent(TrainCentreActivity.this, PurchaseCurriculumActivity.class);
                    // The position indexes mList directly, and the tapped item's id and thumbnail
                    // are passed on as extras.
                    intent.putExtra("id", ((TrainCentreEntity.DataBean.ResultBean) mList.get(position)).getId());
                    intent.putExtra("image", ((TrainCentreEntity.DataBean.ResultBean) mList.get(position)).getThumbnail());
                    ScreenManager.getScreenManager().startPage(TrainCentreActivity.this, intent, true);
                } else {
                    Intent intent = new Intent(TrainCentreActivity.this, CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(TrainCentreActivity.this, intent, true);
                }

            }
        });
        // The wrapper adds the load-more footer whose state is driven by setLoadState with the
        // codes listed below.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mPostAdapter);
        mRecyclerViewPost.setAdapter(mLoadMoreWrapperAdapter);

        // 加载状态：1 加载中，2 加载完成，3 全部加载完毕
        mRecyclerViewPost.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // A further page is requested only while fewer items are held than the server
                // reported in total.
                if (mList.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(1);
                    mCurrentPage++;
                    post(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(3);
                }
            }
        });
        //设置刷新时动画的颜色
        mSwipeRefreshLayoutPost.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayoutPost.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes onDataSuccess replace the list instead of appending a
                // duplicate first page.
                mCurrentPage = 0;
                post(true);
            }
        });
        // Initial post-tab load with a dialog; the work tab is loaded right after with loading
        // false, so both requests can be in flight together.
        post(true);

        // 岗位工作适配器
        mWorkAdapter = new WorkAdapter(this, mEntityList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                if (UserConfig.getInstance().getLogin().equals("true")) {
                    Intent intent = new Intent(TrainCentreActivity.this, PurchaseCurriculumActivity.class);
                    intent.putExtra("id", ((TrainCentreEntity.DataBean.ResultBean) mEntityList.get(position)).getId());
                    intent.putExtra("image", ((TrainCentreEntity.DataBean.ResultBean) mEntityList.get(position)).getThumbnail());
                    ScreenManager.getScreenManager().startPage(TrainCentreActivity.this, intent, true);
                } else {
                    Intent intent = new Intent(TrainCentreActivity.this, CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(TrainCentreActivity.this, intent, true);
                }
            }
        });
        mMoreWrapperAdapter = new LoadMoreWrapperAdapter(mWorkAdapter);
        mRecyclerViewWork.setAdapter(mMoreWrapperAdapter);
        mRecyclerViewWork.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mEntityList.size() < mTotal) {
                    mMoreWrapperAdapter.setLoadState(1);
                    mPage++;
                    work(true);
                } else {
                    mMoreWrapperAdapter.setLoadState(3);
                }
            }
        });
        //设置刷新时动画的颜色
        mSwipeRefreshLayoutWork.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayoutWork.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                work(true);
            }
        });
        // No dialog for this first work request, since post(true) has already shown one.
        work(false);
        // Reloads from page 0 only the tab whose flag is set, so a refresh from the search view
        // does not reload the hidden tab.
        mSearchView.setDataRefresh(() -> {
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

    //岗前培训
    private void post(boolean loading) {
        if (loading) {
            showLoadingDialog("");
        }
        // The map is cleared and rebuilt on every call so the current page and search text replace
        // old values; pageSize is fixed at 10 and type 0 selects this tab's items.
        paramsPost.clear();
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "10");
        paramsPost.put("name", mSearchView.getSearchContent());//检索
        paramsPost.put("type", "0");
        ((PostBuilder) NetWorkRequest.getRequestManager().post().
                url(HttpConfig.train)).params(paramsPost).tag(TrainCentreActivity.this).
                enqueue(10003, TrainCentreActivity.this);
    }

    //岗位工作
    private void work(boolean loading) {
        if (loading) {
            showLoadingDialog("");
        }
        // Same request as post() but with type 1 and request code 10004, so the response reaches
        // the work branch of onDataSuccess.
        paramsWork.clear();
        paramsWork.put("pageNo", String.valueOf(mPage));
        paramsWork.put("pageSize", "10");
        paramsWork.put("name", mSearchView.getSearchContent());//检索
        paramsWork.put("type", "1");
        ((PostBuilder) NetWorkRequest.getRequestManager().post().
                url(HttpConfig.train)).params(paramsWork).tag(TrainCentreActivity.this).
                enqueue(10004, TrainCentreActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_navigation_title_bar_back://返回
                FragmentManagerUtil.hideSoftInput(this);
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.rightSearchText://搜索获取数据
                mSearchView.getSearchContent();
                FragmentManagerUtil.hideSoftInput(this);
                // Only the visible tab is reloaded, starting from page 0 so the search result
                // replaces the old list.
                if (mPostLine.getVisibility()==View.VISIBLE){
                    mCurrentPage = 0;
                    post(true);
                }else {
                    mPage = 0;
                    work(true);
                }
                break;
            case R.id.rl_post://选择岗前培训
                // Tapping the tab that is already selected does nothing. Otherwise colours,
                // underline, list visibility and flags are swapped. No request is sent, so the
                // list keeps whatever it last loaded.
                if (mPostLine.getVisibility() != View.VISIBLE) {
                    mPostText.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
                    mPostLine.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayoutPost.setVisibility(View.VISIBLE);

                    mWorkText.setTextColor(ContextCompat.getColor(this, R.color.black));
                    mWorkLine.setVisibility(View.GONE);
                    mSwipeRefreshLayoutWork.setVisibility(View.GONE);
                    mPost=true;
                    mWork=false;
                }
                break;
            case R.id.rl_work://选择岗位工作
                if (mWorkLine.getVisibility() != View.VISIBLE) {
                    mWorkText.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
                    mWorkLine.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayoutWork.setVisibility(View.VISIBLE);

                    mPostText.setTextColor(ContextCompat.getColor(this, R.color.black));
                    mPostLine.setVisibility(View.GONE);
                    mSwipeRefreshLayoutPost.setVisibility(View.GONE);
                    mWork=true;
                    mPost=false;
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void searchAction(String keyword) {
        FragmentManagerUtil.hideSoftInput(this);
        // Reapplies the selected styling to the visible tab and reloads it from page 0. This
        // branch hides mWorkLine, so the check below then fails and at most one tab is reloaded
        // per search.
        if (mPostLine.getVisibility() == View.VISIBLE) {
            mPostText.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
            mPostLine.setVisibility(View.VISIBLE);
            mSwipeRefreshLayoutPost.setVisibility(View.VISIBLE);

            mWorkText.setTextColor(ContextCompat.getColor(this, R.color.black));
            mWorkLine.setVisibility(View.GONE);
            mSwipeRefreshLayoutWork.setVisibility(View.GONE);
            mCurrentPage = 0;
            post(true);
        }
        // Reached with the line still visible only when the post tab was not selected.
        if (mWorkLine.getVisibility() == View.VISIBLE){
            mWorkText.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
            mWorkLine.setVisibility(View.VISIBLE);
            mSwipeRefreshLayoutWork.setVisibility(View.VISIBLE);

            mPostText.setTextColor(ContextCompat.getColor(this, R.color.black));
            mPostLine.setVisibility(View.GONE);
            mSwipeRefreshLayoutPost.setVisibility(View.GONE);
            mPage = 0;
            work(true);
        }

    }

    @Override
    public void onDataSuccess(int requestCode, Object object, String tag) {
        // Every response, whichever request it answers, dismisses the dialog and stops both
        // refresh spinners.
        dismissLoadingDialog();
        mSwipeRefreshLayoutPost.setRefreshing(false);
        mSwipeRefreshLayoutWork.setRefreshing(false);
        switch (requestCode) {
            case 10003:
                // The response body arrives as the tag string and is parsed here; a null or
                // unsuccessful result leaves the list and footer state unchanged.
                TrainCentreEntity entity = GsonUtil.fromJson(tag, TrainCentreEntity.class);
                if (entity != null && entity.isSuccess()) {
                    mTotalCount = entity.getData().getTotalCount();
                    // A first page replaces the list and shows a toast when it is empty; later
                    // pages append, so an empty later page adds nothing.
                    if (mCurrentPage == 0) {
                        mList.clear();
                        mList.addAll(entity.getData().getResult());
                        if (mList.size() == 0) {
                            showToastMessage("暂无数据");
                        }
                    } else {
                        mList.addAll(entity.getData().getResult());
                    }
                    // State 2 returns the footer to loaded, so the scroll listener can ask for the
                    // next page.
                    mLoadMoreWrapperAdapter.setLoadState(2);
                }
                break;
            case 10004:
                TrainCentreEntity entitys = GsonUtil.fromJson(tag, TrainCentreEntity.class);
                if (entitys != null && entitys.isSuccess()) {
                    mTotal = entitys.getData().getTotalCount();
                    if (mPage == 0) {
                        mEntityList.clear();
                        mEntityList.addAll(entitys.getData().getResult());
                        if (mEntityList.size() == 0) {
                            showToastMessage("暂无数据");
                        }
                    } else {
                        mEntityList.addAll(entitys.getData().getResult());
                    }
                    mMoreWrapperAdapter.setLoadState(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String tag, boolean isShowDialog) {
        dismissLoadingDialog();
        mSwipeRefreshLayoutPost.setRefreshing(false);
        mSwipeRefreshLayoutWork.setRefreshing(false);
        // Rolling back a later page lets the next scroll request the same page again; a failed
        // page 0 keeps the counter at 0 and the list as it was.
        if (requestCode == 10003 && mCurrentPage > 0) {
            mCurrentPage--;
            mLoadMoreWrapperAdapter.setLoadState(2);
        } else if (requestCode == 10004 && mPage > 0) {
            mPage--;
            mMoreWrapperAdapter.setLoadState(2);
        }
        // Errors from either request end here, after the dialog and spinners are cleared.
        commonFail(tag, isShowDialog);
    }

    //Activity销毁时调用
    @Override
    protected void onDestroy() {
        FragmentManagerUtil.hideSoftInput(TrainCentreActivity.this);
        // Called before super.onDestroy so the collections are emptied and the adapter and
        // parameter references are dropped while the activity is finishing.
        release();
        super.onDestroy();
    }

    private void release() {
        // Each collection is cleared before its field is nulled, so the adapters that share the
        // same list instances see them empty.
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
