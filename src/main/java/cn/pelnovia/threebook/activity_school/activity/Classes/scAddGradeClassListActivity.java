/*
 * List of classes waiting to be created. The list is fetched from ReadyCreatClasses with no
 * parameters in initView, on every onResume and on every swipe refresh; each successful reply
 * replaces the whole list and toggles the empty-state layout. Tapping a row opens the create
 * screen with that item when the login bean holds a token, and the login screen otherwise. The
 * sticky "GradeClassChange" event from the create screen sets shouldFresh, while the onResume
 * reload refreshes the list once that screen finishes.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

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
import cn.pelnovia.threebook.activity_school.activity.home.scClassesSearchActivity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scAddGradeClassIistAdapter;
import cn.pelnovia.threebook.activity_school.bean.scAddGradeClassListItemBean;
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

/**
 * 待创建班级列表
 */
public class scAddGradeClassListActivity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recyclerView_post)
    RecyclerView recyclerViewPost;
    @BindView(R.id.swipe_post)
    SwipeRefreshLayout swipePost;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    /**
     * The inner adapter holds mList; the RecyclerView is given the load-more wrapper around it.
     */
    scAddGradeClassIistAdapter mPostAdapter;
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * onLoadMore increments mCurrentPage, while refresh and onResume reset mPage to 1.
     */
    int mCurrentPage = 1;
    /**
     * onLoadMore compares the list size with this value; at 0, size < 0 is false, so the
     * end-of-list state is shown.
     */
    int mTotalCount = 0;
    int mPage = 1;
    Bundle bundle;

    Map<String, String> paramsPost = new HashMap<>();
    boolean formclaseeCenter = false;
    List<scAddGradeClassListItemBean> mList = new ArrayList<>();
    /**
     * Last tapped row, reused by the navigation bar click to reopen the create screen; while it is
     * null, that click does nothing.
     */
    scAddGradeClassListItemBean ClassDetailSelected;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_addgradeclasslist;
    }


    /**
     * Delivered on the main thread, and also right after registration if a sticky EventBusBean is
     * stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void receiveEventBusBean(EventBusBean busBean) {
        System.out.println("接收到eventbus消息");
        if (busBean.getType().equals("GradeClassChange")) {
            shouldFresh=true;
        }
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    boolean shouldFresh = false;

    /**
     * Runs each time the screen comes to the front, so after the create screen finishes the list
     * is fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPage=1;
        getReadyCreatClassList(true);
    }

    @Override
    protected void initView() {

        EventBus.getDefault().register(this);
        bundle = getIntent().getExtras();
        navigationBar.setTitle("待创建班级列表");
        // The listener covers the whole navigation bar, not a single button in it.
        navigationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClassDetailSelected == null) {
                    return;
                }
                Intent intent = new Intent(scAddGradeClassListActivity.this, scAddGradeClassActivity.class);
                intent.putExtra("AddClassListBean", ClassDetailSelected);
                ScreenManager.getScreenManager().startPage(scAddGradeClassListActivity.this, intent, true);
            }
        });
        getReadyCreatClassList(true);
        // Relies on the second child of normalLiner being a TextView; any other view there makes
        // this cast throw ClassCastException.
        TextView titile_txt = (TextView) normalLiner.getChildAt(1);
        titile_txt.setText("您当前没有待创建班级呦！");
        // Stays hidden until a successful reply brings an empty list.
        normalLiner.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        recyclerViewPost.setLayoutManager(new LinearLayoutManager(this));
        mPostAdapter = new scAddGradeClassIistAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int itemposition, int viewID) {
                // TextUtils.isEmpty is true for both null and "", so either one sends the user to
                // the login screen.
                if(!TextUtils.isEmpty(appl.loginbean.getToken())){
                    // The row is stored before the page opens so the navigation bar click can
                    // reopen the same item.
                    ClassDetailSelected=mList.get(itemposition);
                    Intent intent = new Intent(scAddGradeClassListActivity.this, scAddGradeClassActivity.class);
                    intent.putExtra("AddClassListBean",mList.get(itemposition));
                    ScreenManager.getScreenManager().startPage(scAddGradeClassListActivity.this, intent, true);

                }else{
                    //未登录
                    Intent intent = new Intent(scAddGradeClassListActivity.this, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(scAddGradeClassListActivity.this, intent, true);
                }



            }
        });
        //使用mLoadMoreWrapperAdapter包装下原adaper
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mPostAdapter);
        recyclerViewPost.setAdapter(mLoadMoreWrapperAdapter);
        recyclerViewPost.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // More is requested only while fewer items are shown than the total, e.g. 10 of 25
                // sets the loading state and moves to page 2; otherwise the end state is shown.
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


    /**
     * The request carries no parameters, so every call fetches the same list; shouldShow only
     * controls the loading dialog.
     */
    private void getReadyCreatClassList(boolean shouldShow) {
        if (shouldShow) {
            showLoadingDialog("");
        }
        paramsPost.clear();
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.ReadyCreatClasses)
                .tag(this)
                .enqueue(HttpConfig.ReadyCreatClasses_Code, this);

    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_View_txt:
                //班级搜索
                Intent intent = new Intent(scAddGradeClassListActivity.this, scClassesSearchActivity.class);
                ScreenManager.getScreenManager().startPage(scAddGradeClassListActivity.this, intent, true);
                break;

            default:
                break;
        }
    }



    @Override
    public void searchAction(String action) {
        FragmentManagerUtil.hideSoftInput(this);
    }





    @Override
    public void onDataSuccess(int requestType, Object output, String message) {
        dismissLoadingDialog();
        // The swipe spinner is stopped on every reply, including replies for other request codes.
        swipePost.setRefreshing(false);
        switch (requestType) {
            case HttpConfig.ReadyCreatClasses_Code:
                LogUtils.e("查询待创建订单列表结果" + message);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<List<scAddGradeClassListItemBean>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    kule_BaseBean<List<scAddGradeClassListItemBean>> mDataBean = gson.fromJson(message, type1);
                    // Gson returns null for an empty body, so the null check keeps an empty reply
                    // from throwing here.
                    if (mDataBean != null && mDataBean.getStatus() == 0) {
                        if(mDataBean.getData()!=null){
                            // Each success replaces the contents instead of appending; null data
                            // leaves the previous list on screen.
                            mList.clear();
                            mList.addAll(mDataBean.getData());
                            mPostAdapter.notifyDataSetChanged();
                            // An empty list shows the empty-state layout, and a non-empty one
                            // hides it again.
                            if( mList.size()==0){
                                normalLiner.setVisibility(View.VISIBLE);
                            } else {
                                normalLiner.setVisibility(View.GONE);
                            }
                        }

                    } else if (mDataBean != null) {
                        // A non-zero status shows the server message; a null bean shows nothing.
                        showToastMessage(mDataBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed reply keeps the list's previous contents and tells the user.
                    e.printStackTrace();
                    showToastMessage("数据解析失败");
                    break;
                }

                break;
        }
    }

    @Override
    public void onDataFailure(int requestType, int statusCode, String error_msg, boolean isOnUIThread) {
        dismissLoadingDialog();
        // Failures also stop the swipe spinner, or it would keep spinning after a failed refresh.
        swipePost.setRefreshing(false);
        commonFail(error_msg, isOnUIThread);
    }

    @Override
    protected void onDestroy() {
        FragmentManagerUtil.hideSoftInput(this);
        release();
        super.onDestroy();
    }

    private void release() {
    }
}
