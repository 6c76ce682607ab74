/*
 * Shows a paged list of courses for one course type, taken from the launching intent's extras, and
 * opens a lesson screen for a tapped course. The first page is fetched by getinfo. Scrolling to
 * the end fetches the next page through post, and pull-to-refresh fetches page 1 again. Every
 * network reply comes back to onDataSuccess or onDataFailure, which pick the handling branch by
 * request code. mCurrentPage, mTotalCount and mList are shared by the scroll, refresh and reply
 * handlers. A tap on a course first checks for a login token, then requests the course detail, and
 * only opens the lesson screen once that detail arrives.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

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
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scClassItemAdapter;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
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

public class scClassesByTypeActivity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {

    Bundle bundle;

    /**
     * Sent as the "type" parameter by both list requests; initView replaces the empty default with
     * the "classtypeid" extra before the first request.
     */
    private String classtypeid = "";

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recyclerView_post)
    RecyclerView recyclerViewPost;
    @BindView(R.id.swipe_post)
    SwipeRefreshLayout swipePost;

    @BindView(R.id.search_View)
    SearchView searchView;
    @BindView(R.id.search_View_txt)
    TextView searchViewTxt;

    scClassItemAdapter mPostAdapter;
    /**
     * The course last tapped, kept until the detail reply arrives so that it can be passed to the
     * lesson screen along with the detail; a second tap before that reply replaces it.
     */
    scClassItemBean ClassDetailSelected;

    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * One-based page number sent as "pageNo". It is raised before a load-more request and lowered
     * again if that request fails, so the next scroll asks for the same page.
     */
    int mCurrentPage = 1;
    /**
     * Total from the latest list reply; onLoadMore compares it with mList.size() to decide whether
     * another page exists.
     */
    int mTotalCount = 0;
    Map<String, String> paramsPost = new HashMap<>();
    /**
     * Passed to scClassItemAdapter as its item list, so the reply handler changes it in place and
     * then notifies the wrapper adapter.
     */
    List<scClassItemBean> mList = new ArrayList<scClassItemBean>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_claseesbytype;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The launching intent must carry extras holding "title" and "classtypeid"; getExtras()
        // returns null without them and this line would throw.
        bundle = getIntent().getExtras();
        navigationBar.setTitle(bundle.getString("title"));

        searchViewTxt.setOnClickListener(this);

        classtypeid = bundle.getString("classtypeid");

        // Loads page mCurrentPage, which is still 1 when the screen opens.
        getinfo();


    }

    @Override
    protected void initData() {

        //刷新设置
        recyclerViewPost.setLayoutManager(new LinearLayoutManager(this));
        mPostAdapter = new scClassItemAdapter(this
                , mList, new BaseRecyclerViewAdapter.OnViewClickListener(){
            @Override
            public void onViewClick(int position, int viewType) {

                //查看课程，必须登录
                if (!TextUtils.isEmpty(appl.scloginbean.getToken())) {
                    // Positions index mList directly, so the list and the adapter's items must
                    // stay the same list.
                    ClassDetailSelected = mList.get(position);

                    // The reply is delivered to onDataSuccess under sc_ClassDetailsCode, where the
                    // lesson screen is opened.
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.sc_ClassDetails)
                            .addParam("cuid", ClassDetailSelected.getCuid())
                            .tag(this).enqueue(HttpConfig.sc_ClassDetailsCode, scClassesByTypeActivity.this);
                } else {
                    Intent intent = new Intent(scClassesByTypeActivity.this, scAccountLogin_Activity.class);
                    // Without a token the user is sent to the login screen and no detail request
                    // is made.
                    ScreenManager.getScreenManager().startPage(scClassesByTypeActivity.this, intent, true);
                }

            }
        });

        // The RecyclerView gets the wrapper rather than mPostAdapter, so load states and
        // data-change notifications go through mLoadMoreWrapperAdapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mPostAdapter);
        recyclerViewPost.setAdapter(mLoadMoreWrapperAdapter);

        recyclerViewPost.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example with 9 items per page and a total of 20: at 9 items page 2 is requested,
                // at 18 items page 3 is requested, and at 20 the check fails and LOADING_END is
                // shown.
                if (mList.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage += 1;
                    post(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        swipePost.setColorSchemeResources(R.color.text_selected);
        //添加下来刷新
        swipePost.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply handler clear mList instead of appending to
                // it.
                mCurrentPage = 1;
                post(true);
            }
        });


    }

    /**
     * 访问网络
     *
     * @param isShow 是否显示加载框
     */
    private void post(boolean isShow) {
        if (isShow) {
            showLoadingDialog("");
        }
        // The map is reused across calls, so it is cleared so that only this request's parameters
        // are sent.
        paramsPost.clear();
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        // Fixed page size; it matches getinfo, so both requests page the same way.
        paramsPost.put("pageSize", "9");
        paramsPost.put("type", classtypeid);

        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_ClassCenterMore)
                .params(paramsPost).tag(this)
                .enqueue(HttpConfig.sc_ClassCenterMoreCode, this);
    }


    /**
     * Sends the same request as post(true) but builds the parameters inline, using the current
     * page.
     */
    public void getinfo() {

        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_ClassCenterMore)
                .addParam("pageNo", String.valueOf(mCurrentPage))
                .addParam("pageSize", "9")
                .addParam("type", classtypeid)
                .tag(this)
                .enqueue(HttpConfig.sc_ClassCenterMoreCode, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_View_txt:
                Intent inset = new Intent(this, scClassesSearchActivity.class);
                ScreenManager.getScreenManager().startPage(this, inset, true);
                break;
        }
    }

    /**
     * 搜索回调，仅收起软键盘
     */
    @Override
    public void searchAction(String key) {

        // Only hides the soft keyboard; the key is not used.
        FragmentManagerUtil.hideSoftInput(this);

    }


    @Override
    public void onDataSuccess(int code, Object bean, String response) {
        dismissLoadingDialog();

        // Stops the pull-to-refresh spinner on any reply, including a detail reply.
        swipePost.setRefreshing(false);
        switch (code) {
            case HttpConfig.sc_ClassCenterMoreCode:
                LogUtils.e("校园版获取该类别更多数据列表返回结果" + response);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scClassItemBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scClassItemBean>> entity = new Gson().fromJson(response, type);
                    if (entity != null && entity.getStatus() == 0) {

                        if (entity.getData() != null) {
                            mTotalCount = entity.getData().getTotalCount();

                            // Page 1 replaces the whole list, which covers both the first load and
                            // a refresh; any later page is appended.
                            if (mCurrentPage == 1) {
                                mList.clear();
                                mList.addAll(entity.getData().getData());

                                if (mList.size() == 0) {
                                    showToastMessage("暂无数据");

                                }
                            } else {
                                mList.addAll(entity.getData().getData());
                            }



                            // Sets the loading footer back to its idle state and redraws,
                            // including after an empty page.
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        }

                    } else if (entity != null) {
                        showToastMessage(entity.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // If a later page cannot be parsed, the page number is rolled back and the
                    // footer reset so that scrolling retries that page.
                    if (mCurrentPage > 1) {
                        mCurrentPage -= 1;
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                }

                break;

            case HttpConfig.sc_ClassDetailsCode:
                LogUtils.e("课程分类所有课程界面 查询 课程详情结果" + response);
                try {
                    Type type = new TypeToken<kule_BaseBean<scClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<scClassDetailBean> detail
                            = new Gson().fromJson(response, type);
                    if (detail != null && detail.getStatus() == 0) {
                        if (detail.getData() != null) {
                            Intent lesson = new Intent(this, sckule_LessionActivity.class);
                            // The lesson screen receives both the tapped list item and the fetched
                            // detail; the detail is cast to Serializable so it can be put in the
                            // intent.
                            lesson.putExtra("classitembean", ClassDetailSelected);
                            lesson.putExtra("classdetailbean", (Serializable) detail.getData());
                            ScreenManager.getScreenManager().startPage(this, lesson, true);
                        }

                    } else if (detail != null) {
                        showToastMessage(detail.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onDataFailure(int code, int failCode, String message, boolean isNetWorkConnected) {
        dismissLoadingDialog();


        swipePost.setRefreshing(false);
        // Only a failed list request past page 1 rolls back the page counter; a failed detail
        // request leaves it alone.
        if (code == HttpConfig.sc_ClassCenterMoreCode && mCurrentPage > 1) {
            mCurrentPage -= 1;
        }

        commonFail(message, isNetWorkConnected);
    }


    private void release() {

    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the activity is torn down.
        FragmentManagerUtil.hideSoftInput(this);
        release();

        super.onDestroy();
    }


}
