/*
 * Shows a paged course search list and opens a course's detail screen. Searching, pull-to-refresh
 * and the search view's refresh callback all reset to page 1 and post the list request. Scrolling
 * to the end asks for the next page while mCurrentPage is below mTotalPage. onDataSuccess routes
 * each response by its request code. A list response replaces or extends mList, and a failed one
 * rolls the page back. Tapping an item while logged in stores it and requests its details, and the
 * detail response opens kule_LessionActivity carrying both the item and the detail.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.adapter.ClassItemAdapter;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_network.bean.ClassItemBean;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassesSearchActivity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {
    private String classtypeid="";//课程id
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.search_View)
    SearchView searchView;
    @BindView(R.id.recyclerView_post)
    RecyclerView recyclerViewPost;
    @BindView(R.id.swipe_post)
    SwipeRefreshLayout swipePost;
    Bundle bundle;
    ClassItemAdapter mPostAdapter;
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * 1-based page number sent as pageNo. Searching or refreshing resets it to 1, onLoadMore
     * increments it before requesting, and restoreLoadMorePage undoes that increment when the
     * request fails.
     */
    int mCurrentPage = 1;
    /**
     * Total pages from the last successful list response. While it is 0, onLoadMore compares 1 <
     * 0, finds it false and shows the end footer instead of requesting.
     */
    int mTotalPage = 0;
    /**
     * Reused for every list request and cleared in post, so no key from an earlier call is left
     * behind.
     */
    Map<String, String> paramsPost = new HashMap<>();
    /**
     * Backing list shared with mPostAdapter, so every change is followed by notifyDataSetChanged
     * on the wrapper adapter.
     */
    List<ClassItemBean> mList = new ArrayList<>();
    /**
     * Holds the tapped item until the detail response arrives, because that response carries no
     * item of its own. A second tap before the response replaces it.
     */
    ClassItemBean ClassDetailSelected;
    @BindView(R.id.search_View_txt)
    TextView searchViewTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_claseesbytype;
    }

    @Override
    protected void initView() {
        searchViewTxt.setVisibility(View.GONE);
        bundle = getIntent().getExtras();

        navigationBar.setTitle("课程中心");
        searchView.setOnClickSearch(this);
        // Loads the first page as soon as the screen opens, using whatever text the search view
        // holds.
        getinfo();
    }

    @Override
    protected void initData() {
        //get post data from serve
        recyclerViewPost.setLayoutManager(new LinearLayoutManager(this));
        mPostAdapter = new ClassItemAdapter(ClassesSearchActivity.this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewID) {
                // TextUtils.isEmpty is true for a null or empty token, and either case sends the
                // user to the login screen instead of requesting details.
                if (!TextUtils.isEmpty(appl.loginbean.getToken())) {
                    ClassDetailSelected=mList.get(position);

                    // The request is keyed by the item's cuid and returns under ClassDetailsCode.
                    // Inside this anonymous listener `this` is the listener object, so the request
                    // tag is the listener rather than the activity.
                    NetWorkRequest
                            .getRequestManager()
                            .post()
                            .url( HttpConfig.ClassDetails)//课程详情
                            .addParam("courseCuid",ClassDetailSelected.getCuid() )
                            .tag(this)
                            .enqueue(HttpConfig.ClassDetailsCode,ClassesSearchActivity.this);
                } else { //跳转到登录界面
                    Intent intent = new Intent(ClassesSearchActivity.this, CodeLogin_Activity.class);

                    ScreenManager.getScreenManager().startPage(ClassesSearchActivity.this, intent, true);
                }
            }
        });
        // The wrapper adds the load-more footer whose state onLoadMore and the response handlers
        // switch between LOADING, LOADING_COMPLETE and LOADING_END.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mPostAdapter);
        recyclerViewPost.setAdapter(mLoadMoreWrapperAdapter);

        /*
         * recycleView 滚动事件监听
         *
         * */
        recyclerViewPost.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With mTotalPage 3, pages 1 and 2 request more data, and at page 3 the test 3 < 3
                // fails and the footer shows the end.
                if (mCurrentPage < mTotalPage) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    post(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        /**
         * 下拉刷新事件监听
         * */
        swipePost.setColorSchemeResources(R.color.text_selected);
        swipePost.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onDataSuccess clear mList before adding, so a refresh
                // after three pages replaces the 60 rows with the first 20.
                mCurrentPage = 1;
                post(true);
            }
        });

        searchView.setDataRefresh(() -> {
            mCurrentPage = 1;
            post(true);
        });

    }

    /**
     * Sends the same three fields to the same endpoint as getinfo, but builds them through
     * paramsPost and shows the loading dialog only when asked.
     */
    private void post(boolean shouldShowLoading) {
        if (shouldShowLoading) {
            showLoadingDialog("");
        }
        paramsPost.clear();
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "20");
        paramsPost.put("name", searchView.getSearchContent());
        NetWorkRequest
                .getRequestManager()
                .post()
                .url(HttpConfig.ClassSearchlist)
                .params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.ClassSearchlistCode, this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Ignores the search argument; getinfo reads the search view's current content instead.
     */
    @Override
    public void searchAction(String search) {
        FragmentManagerUtil.hideSoftInput(ClassesSearchActivity.this);
        mCurrentPage = 1;
        getinfo();
    }

    /**
     * 请求接口数据，加载课程列表
     */
    public void getinfo() {
        showLoadingDialog("");
        NetWorkRequest
                .getRequestManager()
                .post()
                .url(HttpConfig.ClassSearchlist)
                .addParam("pageNo", String.valueOf(mCurrentPage))
                .addParam("pageSize", "20")
                .addParam("name", searchView.getSearchContent())
                .tag(this)
                .enqueue(HttpConfig.ClassSearchlistCode, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object call, String s) {
        // Runs for every request code before parsing, so neither the dialog nor the refresh
        // spinner stays up after any response.
        dismissLoadingDialog();
        swipePost.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.ClassDetailsCode:{//课程详情
                LogUtils.e("课程详情结果"+s);
                try {
                    // The TypeToken captures the full generic type, which Gson needs in order to
                    // build the nested beans.
                    Type type = new TypeToken<kule_BaseBean<ClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<ClassDetailBean> dataBean = new Gson().fromJson(s, type);
                    // Status 0 counts as success. Any other status shows the server's message, and
                    // a null parse result gives no feedback.
                    if (dataBean != null && dataBean.getStatus() == 0 ) {
                        if (dataBean.getData()!=null){
                            Intent intent = new Intent(ClassesSearchActivity.this, kule_LessionActivity.class);
                            intent.putExtra("classitembean",ClassDetailSelected);
                            // The cast picks the Serializable overload of putExtra for the detail
                            // bean.
                            intent.putExtra("classdetailbean", (Serializable) dataBean.getData());
                            ScreenManager.getScreenManager().startPage(ClassesSearchActivity.this, intent, true);
                        }
                    }else if (dataBean != null) {
                        showToastMessage(dataBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            }
            case HttpConfig.ClassSearchlistCode: {
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<ClassItemBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ClassItemBean>> dataBean = new Gson().fromJson(s, type);
                    if (dataBean != null && dataBean.getStatus() == 0) {

                        if (dataBean.getData() != null) {

                            // Saved for onLoadMore, which compares it with mCurrentPage.
                            mTotalPage = dataBean.getData().getTotalPages();
                            // Page 1 replaces the list and later pages append. The empty check
                            // below runs on the merged list, so the toast only appears when
                            // nothing at all has loaded.
                            if (mCurrentPage == 1) {
                                mList.clear();
                                mList.addAll(dataBean.getData().getData());
                            } else {
                                mList.addAll(dataBean.getData().getData());
                            }
                            if (mList.size() == 0) {
                                showToastMessage("暂无数据");
                            }
                            // Resets the footer from LOADING so the next scroll to the end can
                            // trigger onLoadMore again.
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        }
                    } else if (dataBean != null) {
                        // A non-zero status or an unparsable body undoes the page increment made
                        // by onLoadMore.
                        restoreLoadMorePage();
                        showToastMessage(dataBean.getMsg());
                    } else {
                        restoreLoadMorePage();
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    restoreLoadMorePage();
                }

            }

            break;
        }


    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean shouldShowError) {
        // Only list requests roll the page back; a failed detail request just hides the dialog and
        // reports the error.
        dismissLoadingDialog();
        swipePost.setRefreshing(false);
        if (requestCode == HttpConfig.ClassSearchlistCode) {
            restoreLoadMorePage();
        }
        commonFail(errorMsg, shouldShowError);
    }

    /**
     * Never takes the page below 1. If page 3 fails the counter returns to 2, and the next scroll
     * asks for page 3 again. The footer is set to COMPLETE so loading can be retried.
     */
    private void restoreLoadMorePage() {
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
    }

    @Override
    protected void onDestroy() {
        FragmentManagerUtil.hideSoftInput(ClassesSearchActivity.this);
        release();
        super.onDestroy();
    }

    private void release() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills the @BindView fields through ClassesSearchActivity_ViewBinding; those fields are
        // null until this call returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
