/*
 * Shows two paged, two-column grids of training entries, posts and works, behind a pair of tabs,
 * and fetches both from the same train endpoint, with a type parameter of 0 or 1. Each list has
 * its own page counter, total, backing list and load-more wrapper. post() and work() send the
 * current page and the search text, and onDataSuccess routes each reply by its request tag,
 * replacing the list on page 0 and appending on later pages. Scrolling, pull-to-refresh, the
 * search button, the search action and the search view's refresh hook each reset or advance a
 * counter, then call post() or work(). Both the mPost and mWork flags and the visibility of the
 * tab underlines record which tab is active.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.adapter.PostAdapter;
import cn.pelnovia.threebook.activity_network.adapter.WorkAdapter;
import cn.pelnovia.threebook.activity_network.entity.TrainCentreEntity;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;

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
 * 培训中心
 */
public class TrainCentreActivity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {
    /**
     * Supplies the "name" parameter for both requests, and calls back into searchAction and into
     * the data-refresh hook set in initData.
     */
    private SearchView mSearchView;
    private TextView mWorkText;//作品
    private TextView mPostText;//帖子
    private View mPostLine;//帖子
    private View mWorkLine;//作品
    private SwipeRefreshLayout mSwipeRefreshLayoutPost;//帖子SwipeRefreshLayout
    private SwipeRefreshLayout mSwipeRefreshLayoutWork;//作品SwipeRefreshLayout
    private RecyclerView mRecyclerViewPost;
    /**
     * Backing list for the posts adapter, where page 0 replaces the contents and later pages
     * append. Its size is compared with mTotalCount to decide whether more pages remain.
     */
    private List<TrainCentreEntity.DataBean.ResultBean> mList = new ArrayList<>();
    private PostAdapter mPostAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;//上拉加载
    /**
     * Reused by every posts request, and cleared and refilled in post() so no key carries over
     * from an earlier call.
     */
    private Map<String, String> paramsPost = new HashMap<>();
    /**
     * Sent as pageNo for posts, starting at 0. It is raised before a load-more request and lowered
     * again in onDataFailure if that request fails.
     */
    private int mCurrentPage = 0;
    /**
     * Total from the last successful posts reply. With 25 and a page size of 10, pages 0, 1 and 2
     * bring mList to 10, 20 and 25 entries, and then load-more stops requesting.
     */
    private int mTotalCount;
    /**
     * Read only by the search view's data-refresh hook, and kept opposite to mWork by the tab
     * clicks in onClick.
     */
    private boolean mPost = true;//帖子列表

    private RecyclerView mRecyclerViewWork;
    /**
     * Backing list for the works grid, kept the same way as mList but against mPage and mTotal.
     */
    private List<TrainCentreEntity.DataBean.ResultBean> mEntityList = new ArrayList<>();
    private WorkAdapter mWorkAdapter;
    private LoadMoreWrapperAdapter mMoreWrapperAdapter;//上拉加载
    private Map<String, String> paramsWork = new HashMap<>();
    private int mPage = 0;
    private int mTotal;
    /**
     * Starts false because the posts tab is the one shown first.
     */
    private boolean mWork = false;//作品列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_centre;
    }


    @Override
    protected void initView() {
        // The activity itself handles back, search and both tab clicks in onClick.
        findViewById(R.id.search_navigation_title_bar_back).setOnClickListener(this);
        mSearchView = findViewById(R.id.search_View);
        mSearchView.setOnClickSearch(this);
        findViewById(R.id.rightSearchText).setOnClickListener(this);//搜索

        findViewById(R.id.rl_post).setOnClickListener(this);//切换到帖子
        mPostText = findViewById(R.id.tv_post);
        mPostLine = findViewById(R.id.v_post_line);
        mSwipeRefreshLayoutPost = findViewById(R.id.swipe_post);
        mRecyclerViewPost = findViewById(R.id.recyclerView_post);
        mRecyclerViewPost.setLayoutManager(new GridLayoutManager(this, 2));//spanCount 普通的显示2列

        findViewById(R.id.rl_work).setOnClickListener(this);//切换到作品
        mWorkText = findViewById(R.id.tv_work);
        mWorkLine = findViewById(R.id.v_work_line);
        mSwipeRefreshLayoutWork = findViewById(R.id.swipe_work);
        mRecyclerViewWork = findViewById(R.id.recyclerView_work);
        mRecyclerViewWork.setLayoutManager(new GridLayoutManager(this, 2));//spanCount 普通的显示2列
    }


    @Override
    protected void initData() {
        mPostAdapter = new PostAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                // A non-empty login token opens the lesson page with the tapped entry's id and
                // thumbnail. Without a token the login page opens instead. position indexes mList
                // directly.
                if (!TextUtils.isEmpty(appl.loginbean.getToken())) {
                    Intent intent = new Intent(TrainCentreActivity.this, kule_LessionActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    intent.putExtra("image", mList.get(position).getThumbnail());
                    ScreenManager.getScreenManager().startPage(TrainCentreActivity.this, intent, true);
                } else {
                    Intent intent = new Intent(TrainCentreActivity.this, CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(TrainCentreActivity.this, intent, true);
                }
            }
        });
        // The wrapper's load state is set to LOADING or LOADING_END in onLoadMore and to
        // LOADING_COMPLETE after a successful reply.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mPostAdapter);
        mRecyclerViewPost.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerViewPost.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // More pages remain only while fewer entries are held than the server's total. The
                // counter is raised before the call so that post() sends the next page number.
                if (mList.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    post(true);
                } else {
                    // Once every entry is held, no request is made and the wrapper is told that
                    // loading has ended.
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        mSwipeRefreshLayoutPost.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayoutPost.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 0 makes the reply replace the list instead of appending to
                // it.
                mCurrentPage = 0;
                post(true);
            }
        });
        post(true);//列表-初始化

        // Same login-token rule as the posts grid, indexing mEntityList.
        mWorkAdapter = new WorkAdapter(this, mEntityList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                if (!TextUtils.isEmpty(appl.loginbean.getToken())) {
                    Intent intent = new Intent(TrainCentreActivity.this, kule_LessionActivity.class);
                    intent.putExtra("id", mEntityList.get(position).getId());
                    intent.putExtra("image", mEntityList.get(position).getThumbnail());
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
                // Same page rule as the posts grid, using mTotal and mPage.
                if (mEntityList.size() < mTotal) {
                    mMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    work(true);
                } else {
                    mMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        mSwipeRefreshLayoutWork.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayoutWork.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 0 so the works list is replaced rather than extended.
                mPage = 0;
                work(true);
            }
        });

        // The works list is also fetched at start, but without the loading dialog, while its tab
        // is still hidden.
        work(false);//列表-初始化

        //搜索，数据刷新
        mSearchView.setDataRefresh(
                () -> {
                    // Reloads page 0 of whichever list the flags mark as active. The two checks
                    // are independent of each other.
                    if (mPost) {
                        mCurrentPage = 0;
                        post(true);
                    }
                    if (mWork) {
                        mPage = 0;
                        work(true);
                    }
                }
        );
    }

    /**
     * 帖子列表
     */
    private void post(boolean show) {
        // show only controls the loading dialog; the request is sent either way.
        if (show) {
            showLoadingDialog("");
        }
        paramsPost.clear();
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "10");
        paramsPost.put("name", mSearchView.getSearchContent());
        // Type 0 asks the shared endpoint for posts, ten entries per page, filtered by the current
        // search text.
        paramsPost.put("type", "0");
        //帖子
        PostBuilder postBuilder = NetWorkRequest.getRequestManager().post().url(HttpConfig.train);
        // The HttpConfig.trainCode tag is how onDataSuccess and onDataFailure tell a posts reply
        // from a works reply. The activity receives the callback itself.
        postBuilder.params(paramsPost).tag(this).enqueue(HttpConfig.trainCode, this);
    }

    /**
     * 作品列表
     */
    private void work(boolean show) {
        if (show) {
            showLoadingDialog("");
        }
        paramsWork.clear();
        paramsWork.put("pageNo", String.valueOf(mPage));
        paramsWork.put("pageSize", "10");
        paramsWork.put("name", mSearchView.getSearchContent());
        // Type 1 selects works on the same endpoint that serves posts.
        paramsWork.put("type", "1");
        //作品
        PostBuilder postBuilder = NetWorkRequest.getRequestManager().post().url(HttpConfig.train);
        // 10004 is the tag that onDataSuccess and onDataFailure match for works replies.
        postBuilder.params(paramsWork).tag(this).enqueue(10004, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the saved fragment state under the support library's key to null before
        // super.onCreate reads the bundle, so no fragments are restored from it.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_navigation_title_bar_back:
                FragmentManagerUtil.hideSoftInput(this);
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.rightSearchText://搜索
                mSearchView.getSearchContent();
                FragmentManagerUtil.hideSoftInput(this);
                // The visible underline decides which list is searched. The search text itself is
                // read inside post() or work().
                if (mPostLine.getVisibility() == View.VISIBLE) {//针对帖子-搜索
                    mCurrentPage = 0;
                    post(true);
                } else {//针对作品-搜索
                    mPage = 0;
                    work(true);
                }
                break;
            case R.id.rl_post://切换到帖子
                // Acts only when switching from the other tab. It highlights the posts label,
                // shows its underline and grid, hides the works ones and flips both flags so the
                // refresh hook follows the tab. No request is made, so the grid keeps what it last
                // loaded.
                if (mPostLine.getVisibility() != View.VISIBLE) {
                    mPostText.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
                    mPostLine.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayoutPost.setVisibility(View.VISIBLE);
                    mWorkText.setTextColor(ContextCompat.getColor(this, R.color.black));
                    mWorkLine.setVisibility(View.GONE);
                    mSwipeRefreshLayoutWork.setVisibility(View.GONE);
                    mPost = true;
                    mWork = false;
                }
                break;
            case R.id.rl_work://切换到作品
                // Mirror of the posts case for the works tab.
                if (mWorkLine.getVisibility() != View.VISIBLE) {
                    mWorkText.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
                    mWorkLine.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayoutWork.setVisibility(View.VISIBLE);
                    mPostText.setTextColor(ContextCompat.getColor(this, R.color.black));
                    mPostLine.setVisibility(View.GONE);
                    mSwipeRefreshLayoutPost.setVisibility(View.GONE);
                    mWork = true;
                    mPost = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void searchAction(String s) {
        FragmentManagerUtil.hideSoftInput(this);
        // At most one branch runs, because the first sets the works underline to GONE and the
        // second check then fails. The styling keeps the active tab as it was, and the page is
        // reset to 0 before searching.
        if (mPostLine.getVisibility() == View.VISIBLE) {//针对帖子-搜索
            mPostText.setTextColor(ContextCompat.getColor(TrainCentreActivity.this, R.color.colorDeepSkyBlue));
            mPostLine.setVisibility(View.VISIBLE);
            mSwipeRefreshLayoutPost.setVisibility(View.VISIBLE);
            mWorkText.setTextColor(ContextCompat.getColor(TrainCentreActivity.this, R.color.black));
            mWorkLine.setVisibility(View.GONE);
            mSwipeRefreshLayoutWork.setVisibility(View.GONE);
            mCurrentPage = 0;
            post(true);
        }
        if (mWorkLine.getVisibility() == View.VISIBLE) {//针对作品-搜索
            mWorkText.setTextColor(ContextCompat.getColor(TrainCentreActivity.this, R.color.colorDeepSkyBlue));
            mWorkLine.setVisibility(View.VISIBLE);
            mSwipeRefreshLayoutWork.setVisibility(View.VISIBLE);
            mPostText.setTextColor(ContextCompat.getColor(TrainCentreActivity.this, R.color.black));
            mPostLine.setVisibility(View.GONE);
            mSwipeRefreshLayoutPost.setVisibility(View.GONE);
            mPage = 0;
            work(true);
        }

    }

    @Override
    public void onDataSuccess(int tag, Object obj, String response) {
        // The dialog and both refresh spinners stop for any reply, whichever list it belongs to.
        dismissLoadingDialog();
        mSwipeRefreshLayoutPost.setRefreshing(false);
        mSwipeRefreshLayoutWork.setRefreshing(false);
        switch (tag) {
            //帖子
            case HttpConfig.trainCode:
                TrainCentreEntity bean_post = GsonUtil.fromJson(response, TrainCentreEntity.class);
                // A reply that cannot be parsed ends handling with the list and load state
                // unchanged.
                if (null == bean_post) {
                    return;
                }
                if (bean_post.isSuccess()) {
                    // The total is refreshed on every successful page, so onLoadMore compares
                    // against the latest count.
                    mTotalCount = bean_post.getData().getTotalCount();
                    // Page 0 covers first load, refresh and search, and replaces the list, with a
                    // toast for an empty result. Later pages append.
                    if (mCurrentPage == 0) {
                        mList.clear();
                        mList.addAll(bean_post.getData().getResult());
                        if (mList.size() == 0) showToastMessage("暂无数据");
                    } else {
                        mList.addAll(bean_post.getData().getResult());
                    }
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                break;
            //作品
            case 10004:
                // Same handling as posts, applied to mEntityList, mTotal and mPage.
                TrainCentreEntity bean = GsonUtil.fromJson(response, TrainCentreEntity.class);
                if (null == bean) {
                    return;
                }
                if (bean.isSuccess()) {
                    mTotal = bean.getData().getTotalCount();
                    if (mPage == 0) {
                        mEntityList.clear();
                        mEntityList.addAll(bean.getData().getResult());
                        if (mEntityList.size() == 0) showToastMessage("暂无数据");
                    } else {
                        mEntityList.addAll(bean.getData().getResult());
                    }
                    mMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onDataFailure(int requestCode, int responseCode, String response, boolean isReLogin) {
        // A failure for either list clears both spinners. The page counter that was raised for the
        // failed request is lowered again, so the same page is requested next time.
        if (requestCode == HttpConfig.trainCode && mCurrentPage > 0) {
            mCurrentPage--;
        } else if (requestCode == 10004 && mPage > 0) {
            mPage--;
        }
        dismissLoadingDialog();
        mSwipeRefreshLayoutPost.setRefreshing(false);
        mSwipeRefreshLayoutWork.setRefreshing(false);
        // The rest of the failure handling goes to commonFail, which gets the reply body and the
        // re-login flag.
        commonFail(response, isReLogin);
    }


    @Override
    protected void onDestroy() {
        FragmentManagerUtil.hideSoftInput(this);
        // Empties and drops the lists, adapters and parameter maps before the base class finishes
        // destruction.
        release();
        super.onDestroy();
    }

    /**
     * 销毁对象
     */
    private void release() {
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
