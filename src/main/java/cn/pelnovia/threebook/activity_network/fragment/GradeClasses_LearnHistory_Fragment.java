/*
 * Shows one student's learning records for a class and course as a paged list with pull-to-refresh
 * and scroll-to-load-more. The first lazy load builds the adapter, its load-more wrapper and both
 * listeners, then asks for the current page. Each request takes the class, course, teacher flag
 * and student ids from the host, which must be a Grade_LearnHistory_Score_Center_Activity. nowPage
 * and TotalPage are shared by the scroll listener, the refresh handler and both callbacks: page
 * one replaces the list, later pages append, and a failed later page steps nowPage back.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.os.Bundle;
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
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.Grade_LearnHistory_Score_Center_Activity;
import cn.pelnovia.threebook.activity_network.adapter.GradeStudentLearnHistoryAdapter;
import cn.pelnovia.threebook.activity_network.bean.GradeStudentLearnHistoryBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：   班级之学情管理 -->学生学习记录列表
 */
public class GradeClasses_LearnHistory_Fragment extends BaseLazyFragment implements View.OnClickListener,NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Host activity stored by the two-argument constructor; dialogs, toasts and every request
     * parameter go through it.
     */
    BaseActivity mAct;
    /**
     * Empty-state panel: its second child must be a TextView for initView, and setDateShow shows
     * the panel whenever the list is empty.
     */
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    public SwipeRefreshLayout swipely;

    int ifbottomlyVsisibility=View.GONE;

    //搜索关键字
    public String searchname="";


    /**
     * One-based page sent as pageNo; while it is 1 the next successful response replaces the list
     * instead of appending.
     */
    int nowPage =1;
    /**
     * Page count from the last successful response; at 0, before any page has loaded, a scroll to
     * the end only sets LOADING_END.
     */
    int TotalPage=0;
    /**
     * The same list object goes to the adapter and is only cleared and refilled, never reassigned.
     */
    private List<GradeStudentLearnHistoryBean> GradeClassesList = new ArrayList<>();
    GradeStudentLearnHistoryAdapter adapter;
    /**
     * Created on the first lazy load, so it is null until then; the scroll listener and the
     * response handlers set its load state.
     */
    public LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    GradeStudentLearnHistoryBean ClassDetailSelected;
    int tabtype=0;

    public GradeClasses_LearnHistory_Fragment() {
    }

    /**
     * Keeps the activity and tab type in fields, not in a Bundle; the setArguments called here is
     * the BaseActivity overload below, not Fragment.setArguments(Bundle).
     */
    public GradeClasses_LearnHistory_Fragment(BaseActivity mAct,int tabtype) { // 用构造方法来传递数据给fragment
        super();
        setArguments(mAct);
        this.tabtype=tabtype;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
        return view;
    }
    public void init(){
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
    }
    @Override
    protected void initData() {

    }
    public void setArguments(BaseActivity mAct) {
        this.mAct = mAct;
    }

    /**
     * Sets the empty-state text, gives the list a vertical LinearLayoutManager and hands it to the
     * activity's makescrollerbetter; if normalLiner's second child is not a TextView, the cast
     * throws.
     */
    public void initView() {
        ((TextView)normalLiner.getChildAt(1)).setText("未查询到任何学习记录信息！");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);
    }


    /**
     * The adapter null check keeps the adapter, wrapper, scroll listener and refresh listener to
     * one set however often this runs; each call then requests nowPage, which is not reset here.
     */
    public void showview_by_data() {
        if (adapter==null){
            adapter = new GradeStudentLearnHistoryAdapter(mAct,GradeClassesList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int opsion) {
                    if (opsion==1)
                    {
                        ClassDetailSelected=GradeClassesList.get(position);
                        mAct.showLoadingDialog("");
                    }
                }
            });
            // The RecyclerView holds the wrapper, not the inner adapter, so the load states set on
            // the wrapper reach the list.
            mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
            recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                // Example: with TotalPage 3 and nowPage 1, two scroll loads move nowPage to 3, and
                // the next one sets state 3. nowPage is sent as pageNo and decides whether a
                // response replaces or appends the list.
                if (nowPage < TotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    nowPage++;
                        GradeClassList(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
                 }
            });
            // Pull-to-refresh is wired only here, so swiping requests nothing before the first
            // lazy load.
            swipely.setOnRefreshListener(this);
        }
        GradeClassList(true);
    }

    /**
     * Resets to page one so the reply clears the list; TotalPage is then taken from that reply.
     */
    @Override
    public void onRefresh() {
        nowPage=1;
        GradeClassList(true);
    }

    /**
     * Posts the learning-record query for nowPage; with ifshowdialog true it shows the swipe
     * spinner and the loading dialog, which both callbacks hide. The call is tagged with this
     * fragment and answers with GCStudentLearnRecord_Code.
     */
    public void GradeClassList(boolean ifshowdialog)
    {

        if (ifshowdialog) {
            if (swipely != null) {
                swipely.setRefreshing(true);
            }
            if (mAct != null) {
                mAct.showLoadingDialog("");
            }
        }
        // Each getter casts mAct, so a host of another type throws ClassCastException; isteacher
        // goes out as "1" or "0".
        PostBuilder builder= NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.GCStudentLearnRecord)
                .addParam("classCuid",((Grade_LearnHistory_Score_Center_Activity)mAct).gradeid)
                .addParam("courseCuid",((Grade_LearnHistory_Score_Center_Activity)mAct).courseId)
                .addParam("isTeacher",((Grade_LearnHistory_Score_Center_Activity)mAct).isteacher?"1":"0")
                .addParam("userCuid",((Grade_LearnHistory_Score_Center_Activity)mAct).studentid)
                .addParam("pageNo",nowPage+"");
        builder.tag(this).enqueue(HttpConfig.GCStudentLearnRecord_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object result, String json) {
        mAct.dismissLoadingDialog();
        if (swipely != null) {
            swipely.setRefreshing(false);
        }
        if (requestCode== HttpConfig.GCStudentLearnRecord_Code)
        {
            LogUtils.e("查询某学生的学习记录结果:"+json);
            try {
                Type jsonType = new TypeToken<kule_BaseBean<PagesDataBaseBean<GradeStudentLearnHistoryBean>>>() {}.getType();
                kule_BaseBean<PagesDataBaseBean<GradeStudentLearnHistoryBean>> classesBasebean = new Gson().fromJson(json, jsonType);
                // Only status 0 updates the list. Any other status passes the server message to
                // ErrLoginAction; an empty reply (null bean) leaves the list as it was.
                if (classesBasebean!=null&& classesBasebean.getStatus()==0){
                    TotalPage=classesBasebean.getData().getTotalPages();
                    // Example: after a refresh nowPage is 1 and the old rows are dropped; for
                    // nowPage 2 the new rows follow the first page's rows.
                    if (nowPage==1){
                        GradeClassesList.clear();
                    }
                    GradeClassesList.addAll(classesBasebean.getData().getData());
                    setDateShow();
                }else if (classesBasebean!=null){
                    ErrLoginAction(classesBasebean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON leaves the list unchanged; a failed load-more page is asked for
                // again on the next scroll.
                e.printStackTrace();
                if (nowPage > 1) {
                    nowPage--;
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                mAct.showToastMessage("服务器异常，请稍后重试");
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int error, String msg, boolean net) {
        if (swipely != null) {
            swipely.setRefreshing(false);
        }
        mAct.dismissLoadingDialog();
        if (nowPage > 1) {
            // a failed load-more page is fetched again on the next scroll
            nowPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mAct.showToastMessage("服务器异常，请稍后重试");
    }
    /**
     * Sets the load state and swaps list and empty panel; it does nothing while the wrapper or a
     * view is null, as before the first lazy load or after unbind.
     */
    public void setDateShow(){
        if (mLearnLoadMoreWrapperAdapter != null && recyclerView != null && normalLiner != null) {
            if (nowPage==1){
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE,0);
            }else{
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
            }
            // Judged on the whole list, not the last page, so an empty later page keeps the list
            // visible.
            if (GradeClassesList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                normalLiner.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                normalLiner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each lazy load runs showview_by_data, which builds the list on first use and then requests
     * nowPage.
     */
    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

    @Override
    public void onClick(View v) {

    }
}
