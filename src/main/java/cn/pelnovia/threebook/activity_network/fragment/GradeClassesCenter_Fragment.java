/*
 * Shows a paged, searchable list inside a pull-to-refresh layout: schools when tabtype is 0, grade
 * classes for any other value. onLazyLoad calls showview_by_data, which builds the adapter wrapper
 * and listeners once and then has getinfolist post page mPage, ten rows per page, with the search
 * text from the host GradeClassesCenter_Activity. Replies come back through onDataSuccess and
 * onDataFailure, keyed by request code. Page 1 replaces the backing list, later pages append to
 * it, and setDateShow switches between the list and the empty-state layout. mAct must be set
 * before the view is created, and tapping a class (click type 1) fetches its lessons and opens
 * GradeClassActivity.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassActivity;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassesCenter_Activity;
import cn.pelnovia.threebook.activity_network.adapter.AllSchoolsAdapter;
import cn.pelnovia.threebook.activity_network.adapter.GradeClassAdapter;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBean;
import cn.pelnovia.threebook.activity_network.bean.GradeClassLessionBean;
import cn.pelnovia.threebook.activity_school.bean.AllSchoolsBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GradeClassesCenter_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {
    /**
     * 0 selects the school list; 1 posts to AllGradeClassList with code 10160; any other value
     * posts to MyGradeClassList with code 10161.
     */
    int tabtype;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    public SwipeRefreshLayout swipely;

    /**
     * Host activity used for the context, dialogs, toasts and the search view; it stays null until
     * setArguments or the two-argument constructor runs.
     */
    BaseActivity mAct;
    public void setArguments(BaseActivity bookBaseActivity) {
        this.mAct = bookBaseActivity;
    }

    int ifbottomlyVsisibility = View.GONE;

    /**
     * Leaves mAct null and tabtype 0, so setArguments must be called before the view is created,
     * because initView dereferences mAct.
     */
    public GradeClassesCenter_Fragment() {
    }

    public GradeClassesCenter_Fragment(BaseActivity bookBaseActivity, int tabtype) {
        setArguments(bookBaseActivity);
        this.tabtype = tabtype;
    }

    public void init(){

    }


    /**
     * The layout is inflated here, and getLayoutId below returns 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * This registration is paired with the unregister in onDestroyView, so events stop once the
     * view is gone.
     */
    @Override
    protected void initView(View view) {
        //绑定eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Sticky delivery means an event posted before registration still arrives when the fragment
     * registers. MAIN is required because the handler touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean aBean) {
        if (aBean.getType().equals("GradeClassChange")) {
            //新创建班级，刷新数据列表
            mPage = 1;
            showview_by_data();
            LogUtils.e("这是" + (tabtype != 1 ? "全部" : "我的") + "班级中心界面，已经接收到新创建班级的eventbus消息，已经执行刷新");
        }

        // Only the tabtype 1 list reloads on a join-state change; the inner check repeats the
        // outer condition.
        if (aBean.getType().equals("GradeClassJoinStateChange")&&tabtype==1) {
            //有学生自由加入班级，刷新数据列表
            if(tabtype==1){//只通知全部班级
                mPage = 1;
                showview_by_data();
                LogUtils.e("这是" + (tabtype != 1 ? "全部" : "我的") + "班级界面，已经接收到有学生自由加入班级的eventbus消息，已经执行刷新？");
            }
        }
    }


    /**
     * @param view
     * @param savedInstanceState
     * @Description: 初始化View
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // init and initView run after super so the bound views are available; the no-argument
        // initView reads normalLiner, swipely and recyclerView.
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Assumes the empty-state layout's second child is a TextView, and sets its message by
     * tabtype.
     */
    public void initView() {
        //初始化界面数据
        TextView mytextView = (TextView) normalLiner.getChildAt(1);
        String temp = tabtype == 0 ? "未查询到院校" : "未查询到班级";
        mytextView.setText(temp);
        swipely.setColorSchemeResources(R.color.colorGray);

        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);
    }

    /**
     * mPage is the 1-based page last requested. mTotalPage comes from the last successful reply
     * and stays 0 until then, so load-more reports the end before any data arrives.
     */
    int mPage = 1;
    int mTotalPage = 0;
    public String searchname = "";
    public LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    GradeClassAdapter adapter;
    AllSchoolsAdapter schooladapter;
    /**
     * These lists are handed to the adapters once and then changed in place, so the adapters
     * always read the current contents.
     */
    private List<GradeClassBean> GradeClassesList = new ArrayList<>();
    private List<AllSchoolsBean> SchoolsList = new ArrayList<>();
    public void showview_by_data() {
        // The wrapper, the scroll listener and the refresh listener are created only while the
        // wrapper is null. Later calls only reload.
        if (mLearnLoadMoreWrapperAdapter == null) {
            if(tabtype==0){
                //显示全部院校界面
                schooladapter = new AllSchoolsAdapter(mAct, SchoolsList,null);
                mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(schooladapter);
            }else {
                //显示班级院校界面
                adapter = new GradeClassAdapter(mAct, GradeClassesList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                    @Override
                    public void onViewClick(int position, int type) {
                        if(type==1){
                            ClassDetailSelected=GradeClassesList.get(position);
                            //请求班级下的课程
                            mAct.showLoadingDialog("");
                            NetWorkRequest.getRequestManager().post()
                                    .url(HttpConfig.GetLessonByGradeClassID)
                                    .addParam("cuid", (ClassDetailSelected.getCuid()))
                                    .tag(this)
                                    .enqueue(HttpConfig.GetLessonByGradeClassID_Code, GradeClassesCenter_Fragment.this);
                        }
                    }
                });
                mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
            }

            recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
            mAct.makescrollerbetter(recyclerView);

            //监听刷新
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                    //加载更多
                    //正使用mPage进行分页加载
                    if (mPage < mTotalPage) {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                        mPage++;
                        getinfolist(true);
                    } else {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                    }
                }
            });
            // Registered once with the wrapper, so pull-to-refresh ends in onRefresh.
            swipely.setOnRefreshListener(this);
        }
        // Runs on every call, including repeat calls from EventBus events, so each call reloads
        // the current mPage.
        getinfolist(true);
    }

    /***
     * SwipeRefreshLayout下拉刷新
     *
     **/
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler clear the list instead of appending to it.
        mPage = 1;
        getinfolist(true);
    }

    /**
     * Routes to the school or class request by tabtype; both read mPage at call time.
     */
    public void getinfolist(boolean show) {
        if(tabtype==0){
            allschoolList(show);
        }else {
            GradeClassList(show);
        }
    }

    public void GradeClassList(boolean isShowProgress) {
        //所有班级或者我的班级列表
        if(isShowProgress) {
            if(swipely!=null)
            {
                swipely.setRefreshing(true);
            }
            if(mAct!=null){mAct.showLoadingDialog("");}
        }
        String url = "";
        int type = 0;
        // Both request codes are handled by the same branch in onDataSuccess, so the code only
        // picks the endpoint.
        if (tabtype == 1) {
            url = HttpConfig.AllGradeClassList;
            type = 10160;
        } else {
            url = HttpConfig.MyGradeClassList;
            type = 10161;
        }

        NetWorkRequest.getRequestManager().post()
                .url(url)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("className", TextUtils.isEmpty(((GradeClassesCenter_Activity) mAct).searchView.getSearchContent()) ? "" : ((GradeClassesCenter_Activity) mAct).searchView.getSearchContent())
                .tag(this)
                .enqueue(type, this);
    }

    public void allschoolList(boolean isShowProgress) {
        //所有院校列表
        if(isShowProgress) {
            if(swipely!=null)
            {
                swipely.setRefreshing(true);
            }
            if(mAct!=null){mAct.showLoadingDialog("");}
        }
        // Request code matched by the school branch of onDataSuccess and by the page rollback in
        // onDataFailure.
        int type = 10025;

        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.allSchoolList)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("schoolName", TextUtils.isEmpty(((GradeClassesCenter_Activity) mAct).searchView.getSearchContent()) ? "" : ((GradeClassesCenter_Activity) mAct).searchView.getSearchContent())
                .tag(this)
                .enqueue(type, this);
    }


    @Override
    public void onDataSuccess(int requestCode, Object byCache, String response) {
        // The dialog and spinner are cleared first for every request code, whatever the branch
        // below.
        mAct.dismissLoadingDialog();
        if(swipely!=null)
        {swipely.setRefreshing(false);}
        switch (requestCode) {
            case 10025:
                //所有院校查询
                LogUtils.e("全部院校查询结果:" + response);
                try {
                    java.lang.reflect.Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<AllSchoolsBean>>>() {
                    }
                            .getType();
                    kule_BaseBean<PagesDataBaseBean<AllSchoolsBean>> data = new Gson().fromJson(response, type);
                    // Status 0 means success. A non-zero status hands the server message to
                    // ErrLoginAction, and a null parse only shows a toast.
                    if (data != null && data.getStatus() == 0) {
                        mTotalPage = data.getData().getTotalPages();
                        // Page 1 comes from a refresh, a reload or the first load, so old rows are
                        // dropped. Later pages append.
                        if (mPage == 1) {
                            SchoolsList.clear();
                        }
                        SchoolsList.addAll(data.getData().getData());
                        setDateShow();
                    } else if (data != null) {
                        ErrLoginAction(data.getMsg());
                    } else {
                        mAct.showToastMessage("服务器异常，请稍后重试");
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mAct.showToastMessage("服务器异常，请稍后重试");
                    setDateShow();
                    // Steps back on a parse failure so the next load-more asks for the same page
                    // again. Example: mPage 3 fails, goes back to 2, and the next onLoadMore
                    // requests 3 again.
                    if (mPage > 1) {
                        mPage--;
                    }
                }
                break;
            case 10160:
            case 10161:
                LogUtils.e((tabtype==1?"所有班级列表":"我的班级列表")+"查询结果:" + response);
                try {
                    java.lang.reflect.Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<GradeClassBean>>>() {
                    }
                            .getType();
                    kule_BaseBean<PagesDataBaseBean<GradeClassBean>> data = new Gson().fromJson(response, type);
                    if (data != null && data.getStatus() == 0) {
                        // Total pages are refreshed on every successful reply, so the load-more
                        // limit follows the latest server count.
                        mTotalPage = data.getData().getTotalPages();
                        if (mPage == 1) {
                            GradeClassesList.clear();
                        }
                        GradeClassesList.addAll(data.getData().getData());
                        setDateShow();
                    } else if (data != null) {
                        ErrLoginAction(data.getMsg());
                    } else {
                        mAct.showToastMessage("服务器异常，请稍后重试");
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mAct.showToastMessage("服务器异常，请稍后重试");
                    setDateShow();
                    if (mPage > 1) {
                        mPage--;
                    }
                }
                break;
            // On success this resets to page 1 and reloads through GradeClassList directly,
            // whatever the tabtype.
            case 10089:
                LogUtils.e("取消收藏课程接口返回结果" + response);
                try {
                    java.lang.reflect.Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }
                            .getType();
                    kule_BaseBean<Object> data = new Gson().fromJson(response, type);
                    if (data != null && data.getStatus() == 0) {
                        mAct.showToastMessage("已取消收藏");
                        mPage = 1;
                        GradeClassList(true);
                    } else {
                        mAct.showToastMessage("取消收藏失败！");
                        if (data != null) {
                            ErrLoginAction(data.getMsg());
                        }
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // Opens GradeClassActivity with the class chosen at click time and the lesson data,
            // but only when status is 0 and the data is non-null.
            case HttpConfig.GetLessonByGradeClassID_Code://根据班级ID查询班级下的课程
                LogUtils.e("根据班级ID获取班级下的课程结果：" + response);
                try {
                    java.lang.reflect.Type type = new TypeToken<kule_BaseBean<GradeClassLessionBean>>() {
                    }
                            .getType();
                    kule_BaseBean<GradeClassLessionBean> data = new Gson().fromJson(response, type);
                    if (data != null && data.getStatus() == 0) {
                        if (data.getData() != null) {
                            Intent intent = new Intent(mAct, GradeClassActivity.class);
                            intent.putExtra("classmybean", ClassDetailSelected);
                            intent.putExtra("classdetailbean", (Serializable) data.getData());
                            ScreenManager.getScreenManager().startPage(mAct,intent,true);
                        }
                    } else if (data != null) {
                        ErrLoginAction(data.getMsg());
                    } else {
                        mAct.showToastMessage("服务器异常，请稍后重试");
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Written by the row click before the lesson request is sent, and read when that reply
     * arrives.
     */
    GradeClassBean ClassDetailSelected;



    /**
     * Every failure clears the spinner and dialog and shows the same toast.
     */
    @Override
    public void onDataFailure(int requestCode, int errorCode, String message, boolean isLocalCache) {
        if (swipely != null)
        {swipely.setRefreshing(false);}
        mAct.dismissLoadingDialog();
        // Only list requests past page 1 roll back. A page 1 failure leaves mPage at 1 and the
        // current rows unchanged.
        if ((requestCode == 10025 || requestCode == 10160 || requestCode == 10161) && mPage > 1) {
            mPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * Does nothing unless the wrapper and both views exist, for example before showview_by_data
     * has run or after the bindings are cleared.
     */
    public void setDateShow() {
        if (mLearnLoadMoreWrapperAdapter != null) {
            if (recyclerView != null) {
                if (normalLiner != null) {
                    // Page 1 uses the two-argument setLoadState call; later pages use the
                    // one-argument form.
                    if (mPage == 1) {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                    } else {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                    // Picks the list that matches tabtype. An empty list hides the RecyclerView
                    // and shows the message set in initView.
                    if(tabtype==0){
                        if (SchoolsList.size() == 0) {
                            //显示空白页面
                            recyclerView.setVisibility(View.GONE);
                            normalLiner.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            normalLiner.setVisibility(View.GONE);
                        }
                    }else {
                        if (GradeClassesList.size() == 0) {
                            //显示空白页面
                            recyclerView.setVisibility(View.GONE);
                            normalLiner.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            normalLiner.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }
    }

    /**
     * First load for the fragment: it builds the adapters and listeners and requests page 1.
     */
    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }



}
