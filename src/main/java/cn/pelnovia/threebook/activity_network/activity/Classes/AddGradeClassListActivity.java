/*
 * Shows the classes still waiting to be created, fetched from HttpConfig.ReadyCreatClasses, in a
 * swipe-to-refresh RecyclerView, and lets the user open one in AddGradeClassActivity. The request
 * is sent from initView, onResume, pull-to-refresh and load-more. The reply comes back through
 * onDataSuccess or onDataFailure, and both close the loading dialog and the refresh spinner. On
 * success, parseJsonReadyCreatClasses refills mList and shows or hides the empty-state panel.
 * Tapping a row stores it in ClassDetailSelected for the navigation bar click to reuse, and
 * without a login token a tap opens the code login screen instead.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.ClassesSearchActivity;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.adapter.AddGradeClassIistAdapter;
import cn.pelnovia.threebook.activity_network.bean.AddGradeClassListItemBean;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.LogUtils;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * tips---- 待建班级
 */
public class AddGradeClassListActivity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {
    AddGradeClassIistAdapter mPostAdapter;
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recyclerView_post)
    RecyclerView recyclerViewPost;
    @BindView(R.id.swipe_post)
    SwipeRefreshLayout swipePost;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;


    int mCurrentPage = 1;
    int mTotalCount = 0;
    int mPage = 1;
    Map<String, String> paramsPost = new HashMap<>();
    Bundle bundle;
    boolean formclaseeCenter = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addgradeclasslist;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        bundle = getIntent().getExtras();
        navigationBar.setTitle("待创建班级列表");
        // A click anywhere on the navigation bar reopens the last row tapped in the list; before
        // any row has been tapped it does nothing.
        navigationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClassDetailSelected == null) {
                    return;
                }
                Intent intent = new Intent(AddGradeClassListActivity.this, AddGradeClassActivity.class);
                intent.putExtra("AddClassListBean", ClassDetailSelected);
                ScreenManager.getScreenManager().startPage(AddGradeClassListActivity.this, intent, true);
            }
        });

        getReadyCreatClassList(true);
        ((TextView) normalLiner.getChildAt(1)).setText("您当前没有待创建班级呦！");
        normalLiner.setVisibility(View.GONE);
    }

    /**
     * Sticky delivery means a GradeClassChange event posted before this screen registered is still
     * handed over when register runs in initView; getType must be non-null or equals throws.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean data) {
        System.out.println("接收到eventbus消息");
        if (data.getType().equals("GradeClassChange")) {
            shouldFresh = true;
        }
    }

    boolean shouldFresh = false;

    /**
     * Runs each time the screen comes back to the foreground, including after
     * AddGradeClassActivity closes, so the list is fetched again with the page reset to 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPage = 1;
        getReadyCreatClassList(true);
    }

    @Override
    protected void initData() {
        recyclerViewPost.setLayoutManager(new LinearLayoutManager(this));
        // Row clicks read mList at the adapter position, so that position must index the same list
        // the adapter is showing.
        mPostAdapter = new AddGradeClassIistAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                // An empty or null token counts as logged out and sends the user to the login
                // screen instead of the create screen.
                if (!TextUtils.isEmpty(appl.loginbean.getToken())) {
                    ClassDetailSelected = mList.get(position);
                    Intent CreatClassIntent;
                    CreatClassIntent = new Intent(AddGradeClassListActivity.this, AddGradeClassActivity.class);
                    CreatClassIntent.putExtra("AddClassListBean", mList.get(position));
                    ScreenManager.getScreenManager().startPage(AddGradeClassListActivity.this, CreatClassIntent, true);
                } else {
                    Intent intent = new Intent(AddGradeClassListActivity.this, CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(AddGradeClassListActivity.this, intent, true);
                }
            }
        });
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mPostAdapter);
        recyclerViewPost.setAdapter(mLoadMoreWrapperAdapter);
        recyclerViewPost.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // More is requested only while fewer items are held than mTotalCount; for example
                // with an empty list and mTotalCount at 0, 0 < 0 is false, so the footer goes
                // straight to LOADING_END.
                if (mList.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    getReadyCreatClassList(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipePost.setColorSchemeResources(R.color.text_selected);
        swipePost.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getReadyCreatClassList(true);
            }
        });
    }


    /*
     * @Description:获取待创建班级列表
     **/
    private void getReadyCreatClassList(boolean showLoading) {
        // Every caller in this class passes true, so each fetch shows the loading dialog, and only
        // the reply callbacks dismiss it.
        if (showLoading)
            showLoadingDialog("");
        paramsPost.clear();
        // The reply arrives later on this activity's onDataSuccess or onDataFailure, told apart by
        // ReadyCreatClasses_Code.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.ReadyCreatClasses)
                .tag(this)
                .enqueue(HttpConfig.ReadyCreatClasses_Code, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_View_txt:
                Intent intent = new Intent(this, ClassesSearchActivity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);
                break;
        }
    }

    @Override
    public void searchAction(String text) {
        FragmentManagerUtil.hideSoftInput(this);
    }


    /*
     * @Description:网络请求
     **/
    @Override
    public void onDataSuccess(int requestCode, Object data, String response) {
        // The dialog and spinner are closed before the switch so the screen is released whatever
        // request code came back.
        dismissLoadingDialog();
        swipePost.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.ReadyCreatClasses_Code:
                LogUtils.e("查询待创建订单列表结果" + response);
                parseJsonReadyCreatClasses(response);
                break;
        }
    }

    /**
     * One list instance, handed to the adapter in initData; parsing refills it with clear and
     * addAll instead of assigning a new list, and row clicks index into it.
     */
    List<AddGradeClassListItemBean> mList = new ArrayList<>();             //待创建班级列表

    /*
     * @Description:解析待创建班级数据
     **/
    private void parseJsonReadyCreatClasses(String response) {
        try {
            // The TypeToken keeps the full generic type that a plain class literal would lose to
            // erasure, so Gson builds AddGradeClassListItemBean items rather than maps.
            Type type = new TypeToken<kule_BaseBean<List<AddGradeClassListItemBean>>>() {
            }.getType();
            kule_BaseBean<List<AddGradeClassListItemBean>> listBean = new Gson().fromJson(response, type);
            // Status 0 counts as success. A null bean, as Gson returns for empty input, changes
            // nothing and shows no message, and a success with null data leaves the current list
            // and panel as they were.
            if (listBean != null && listBean.getStatus() == 0) {
                if (listBean.getData() != null) {
                    // Each successful reply replaces the whole list rather than appending to it.
                    mList.clear();
                    mList.addAll(listBean.getData());
                    // The wrapper is notified because it, not mPostAdapter, is the adapter set on
                    // the RecyclerView.
                    mLoadMoreWrapperAdapter.notifyDataSetChanged();
                    if (mList.size() == 0) {
                        normalLiner.setVisibility(View.VISIBLE);
                    } else {
                        normalLiner.setVisibility(View.GONE);
                    }
                }
            } else if (listBean != null) {
                // Any non-zero status shows the server's msg as a toast and keeps the old list.
                showToastMessage(listBean.getMsg());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            showToastMessage("数据解析失败");
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean showError) {
        // Same cleanup as onDataSuccess, then error display is left to commonFail with the
        // showError flag.
        dismissLoadingDialog();
        swipePost.setRefreshing(false);
        commonFail(errorMsg, showError);
    }


    /**
     * Last row tapped while logged in; it stays null until then, which keeps the navigation bar
     * shortcut inactive.
     */
    AddGradeClassListItemBean ClassDetailSelected;


    @Override
    protected void onDestroy() {
        FragmentManagerUtil.hideSoftInput(this);
        release();
        super.onDestroy();
    }

    private void release() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through
        // AddGradeClassListActivity_ViewBinding, using the window's decor view as root.
        ButterKnife.bind(this);
    }
}
