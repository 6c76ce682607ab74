/*
 * Lists courses of one type page by page and opens a course's lesson screen on tap. The intent
 * extras give the title, the type id and whether the caller is the course centre. That flag picks
 * both the endpoint and the request code: 10083 for ClassCenterMore, 10081 for HomeMoreInfo.
 * getinfo fetches page 1, pull-to-refresh returns to page 1, and reaching the list end requests
 * the next page while fewer items are held than the server's total. A tap needs a login token:
 * with one the course details are fetched and forwarded, and without one the code login screen
 * opens.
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

public class ClassesByTypeActivity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.search_View_txt)
    TextView searchViewTxt;
    @BindView(R.id.search_View)
    SearchView searchView;
    @BindView(R.id.recyclerView_post)
    RecyclerView recyclerViewPost;
    @BindView(R.id.swipe_post)
    SwipeRefreshLayout swipePost;
    /**
     * Course type sent as the type parameter of every list request.
     */
    private String classtypeid = "";
    ClassItemAdapter mPostAdapter;
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * mCurrentPage is the page last requested, starting at 1. mTotalCount is the server's item
     * total from the latest list reply, which onLoadMore compares with mList.size().
     */
    int mCurrentPage = 1, mTotalCount = 0;
    /**
     * Parameter map reused by post and cleared on every call.
     */
    Map<String, String> paramsPost = new HashMap<>();
    boolean formclaseeCenter = false;//是否来自课程中心列表
    List<ClassItemBean> mList = new ArrayList<>();
    /**
     * Item tapped last, kept so the details reply can forward it along with the fetched details.
     */
    ClassItemBean ClassDetailSelected;
    Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_claseesbytype;
    }

    @Override
    protected void initView() {
        bundle = getIntent().getExtras();
        // formclaseeCenter and classtypeid are read before getinfo because that request uses them
        // to choose the endpoint and fill the type parameter.
        formclaseeCenter = bundle.getBoolean("formclaseeCenter", false);
        navigationBar.setTitle(bundle.getString("title"));
        searchViewTxt.setOnClickListener(this);
        classtypeid = bundle.getString("classtypeid");
        getinfo();
    }
    @Override
    protected void initData() {
        recyclerViewPost.setLayoutManager(new LinearLayoutManager(this));
        mPostAdapter = new ClassItemAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int tag) {
                // An empty token means no login, and the login screen opens instead of the details
                // request.
                if (!TextUtils.isEmpty(appl.loginbean.getToken())) {
                    ClassDetailSelected = mList.get(position);
                    // The reply arrives under ClassDetailsCode, and onDataSuccess then opens the
                    // lesson screen.
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.ClassDetails).addParam("courseCuid", ClassDetailSelected.getCuid()).tag(this).enqueue(HttpConfig.ClassDetailsCode, ClassesByTypeActivity.this);
                } else {
                    Intent intent = new Intent(ClassesByTypeActivity.this, CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(ClassesByTypeActivity.this, intent, true);
                }
            }
        });
        // The wrapper adds a load-state footer around the course adapter, so list changes are
        // notified on the wrapper.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mPostAdapter);
        recyclerViewPost.setAdapter(mLoadMoreWrapperAdapter);
        recyclerViewPost.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with 20 of 25 items held, the page moves from 2 to 3 and is requested.
                // With 25 of 25, the footer switches to its end state and nothing is sent.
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
        swipePost.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 1 so the reply replaces the list instead of extending
                // it.
                mCurrentPage = 1;
                post(true);
            }
        });
    }

    /**
     * Requests mCurrentPage with 10 items per page. showdata only controls the loading dialog, and
     * the reply is handled exactly like getinfo's.
     */
    private void post(boolean showdata) {
        if (showdata) {
            showLoadingDialog("");
        }
        paramsPost.clear();
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "10");
        paramsPost.put("type", classtypeid);
        NetWorkRequest.getRequestManager().post().url(formclaseeCenter ? HttpConfig.ClassCenterMore : HttpConfig.HomeMoreInfo).params(paramsPost).tag(this).enqueue(formclaseeCenter ? 10083 : 10081, this);
    }

    public void getinfo() {
        showLoadingDialog("");
        // Same request as post, but it always shows the dialog and adds its parameters directly;
        // initView uses it for the first page.
        NetWorkRequest.getRequestManager().post().url(formclaseeCenter ? HttpConfig.ClassCenterMore : HttpConfig.HomeMoreInfo).addParam("pageNo", String.valueOf(mCurrentPage)).addParam("pageSize", "10").addParam("type", classtypeid).tag(this).enqueue(formclaseeCenter ? 10083 : 10081, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_View_txt) {
            Intent intent = new Intent(ClassesByTypeActivity.this, ClassesSearchActivity.class);
            ScreenManager.getScreenManager().startPage(ClassesByTypeActivity.this, intent, true);
        }
    }

    @Override
    public void searchAction(String keyWord) {
        // Search actions only hide the keyboard; the search text view opens ClassesSearchActivity
        // instead.
        FragmentManagerUtil.hideSoftInput(this);
    }

    @Override
    public void onDataSuccess(int requestId, Object object, String result) {
        dismissLoadingDialog();
        // The dialog and the refresh spinner stop for every reply, whatever the request.
        swipePost.setRefreshing(false);
        if (requestId == 10081 || requestId == 10083) {
            try {
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<ClassItemBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<ClassItemBean>> bean = new Gson().fromJson(result, type);
                if (bean != null && bean.getStatus() == 0) {
                    if (bean.getData() != null) {
                        mTotalCount = bean.getData().getTotalCount();
                        // Page 1 replaces the list, whether from the first load or a refresh;
                        // later pages are appended.
                        if (mCurrentPage == 1) {
                            mList.clear();
                            mList.addAll(bean.getData().getData());
                            if (mList.size() == 0) {
                                showToastMessage("暂无数据");
                            }
                        } else {
                            mList.addAll(bean.getData().getData());
                        }
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                    }
                } else if (bean != null) {
                    showToastMessage(bean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // On unparsable data the page counter steps back, so the next scroll to the end
                // asks for the same page again.
                if (mCurrentPage > 1) {
                    mCurrentPage -= 1;
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
            }
        } else if (requestId == HttpConfig.ClassDetailsCode) {
            LogUtils.e("课程详情结果" + result);
            try {
                Type type = new TypeToken<kule_BaseBean<ClassDetailBean>>() {
                }.getType();
                kule_BaseBean<ClassDetailBean> bean = new Gson().fromJson(result, type);
                if (bean != null && bean.getStatus() == 0) {
                    if (bean.getData() != null) {
                        Intent intent = new Intent(ClassesByTypeActivity.this, kule_LessionActivity.class);
                        // The tapped item and the fetched details travel as Serializable extras to
                        // kule_LessionActivity.
                        intent.putExtra("classitembean", ClassDetailSelected);
                        intent.putExtra("classdetailbean", (Serializable) bean.getData());
                        ScreenManager.getScreenManager().startPage(ClassesByTypeActivity.this, intent, true);
                    }
                } else if (bean != null) {
                    showToastMessage(bean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int status, String error, boolean showError) {
        dismissLoadingDialog();
        swipePost.setRefreshing(false);
        // Only list requests roll back the page, and only past page 1. A failed load of page 3
        // leaves mCurrentPage at 2, so the next attempt requests page 3 again.
        if ((requestCode == 10081 || requestCode == 10083) && mCurrentPage > 1) {
            mCurrentPage -= 1;
        }
        commonFail(error, showError);
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden and release runs before super.onDestroy.
        FragmentManagerUtil.hideSoftInput(this);
        release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's layout.
        ButterKnife.bind(this);
    }

    private void release() {
    }
}
