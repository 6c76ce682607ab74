/*
 * Shows one student's exam scores for a class as a paged list, 20 rows per request, with
 * pull-to-refresh and scroll-to-load-more. The host activity's isteacher flag picks both the
 * endpoint and the request code, 10184 or 10186, and onDataSuccess accepts either. The first lazy
 * load builds the adapter chain and listeners once. nowPage and TotalPage are shared by the scroll
 * listener, the refresh handler and both callbacks, and they decide whether a reply replaces or
 * extends the list.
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
import cn.pelnovia.threebook.activity_network.adapter.GradeStudentScoreAdapter;
import cn.pelnovia.threebook.activity_network.bean.GradeStudentScoresBean;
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
 * 描述：   班级之学情管理 -->考试学生成绩列表
 */
public class GradeClasses_Score_Fragment extends BaseLazyFragment implements View.OnClickListener,NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Host activity stored by the two-argument constructor; GradeClassList casts it to
     * Grade_LearnHistory_Score_Center_Activity for every parameter.
     */
    BaseActivity mAct;
    /**
     * Empty-state panel whose second child must be a TextView; setDateShow shows it when no scores
     * are held.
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
     * One-based page sent as pageNo; replies for page 1 replace the list, and later pages append.
     */
    int nowPage =1;
    /**
     * Page count of the last successful reply; load-more asks for another page only while nowPage
     * is below it.
     */
    int TotalPage=0;
    /**
     * Passed to the adapter once and only cleared and refilled afterwards, never reassigned.
     */
    private List<GradeStudentScoresBean> GradeClassesList = new ArrayList<>();
    GradeStudentScoreAdapter adapter;
    public LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    GradeStudentScoresBean ClassDetailSelected;
    int tabtype=0;

    public GradeClasses_Score_Fragment() {
    }

    /**
     * Keeps the activity and tab type in fields; the setArguments called is the BaseActivity
     * overload, not Fragment.setArguments(Bundle).
     */
    public GradeClasses_Score_Fragment(BaseActivity mAct, int tabtype) { // 用构造方法来传递数据给fragment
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
     * Sets the empty-state text and a vertical LinearLayoutManager before makescrollerbetter sees
     * the list; it needs the bound views, which is why onViewCreated calls it.
     */
    public void initView() {
        ((TextView)normalLiner.getChildAt(1)).setText("未查询到任何成绩信息！");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);
    }


    /**
     * Creates the adapter, wrapper and listeners only while adapter is null, so they exist once;
     * every call still requests the current nowPage.
     */
    public void showview_by_data() {
        if (adapter==null){
            adapter = new GradeStudentScoreAdapter(mAct,GradeClassesList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int opsion) {
                    if (opsion==1)
                    {
                        ClassDetailSelected=GradeClassesList.get(position);
                        mAct.showLoadingDialog("");
                    }
                }
            });
            // The list holds this wrapper, not the inner adapter, so load states are set on the
            // wrapper.
            mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
            recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                    // Example: with TotalPage 2, the first scroll to the end moves nowPage from 1
                    // to 2 and fetches page 2; the next finds 2 < 2 false and sets LOADING_END.
                    if (nowPage < TotalPage) {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                        nowPage++;
                        GradeClassList(true);
                    } else {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                    }
                }
            });
            swipely.setOnRefreshListener(this);
        }
        GradeClassList(true);
    }

    /**
     * Back to page one so the reply clears the list and sets a fresh TotalPage.
     */
    @Override
    public void onRefresh() {
        nowPage=1;
        GradeClassList(true);
    }

    /**
     * Posts the score query for nowPage with a fixed pageSize of 20; with ifshowdialog true it
     * shows the spinner and loading dialog, which both callbacks hide. Unlike the learning-record
     * query, it sends no course or teacher parameter and switches endpoints instead.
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
        PostBuilder builder= NetWorkRequest.getRequestManager().post()
                .url(((Grade_LearnHistory_Score_Center_Activity)mAct).isteacher?HttpConfig.GCStudentAllScore:HttpConfig.GCStudentAllScoreBySelf)
                .addParam("classCuid",((Grade_LearnHistory_Score_Center_Activity)mAct).gradeid)
                .addParam("userCuid",((Grade_LearnHistory_Score_Center_Activity)mAct).studentid)
                .addParam("pageNo",nowPage+"")
                .addParam("pageSize","20");
        // The isteacher test that picks the URL above also picks the code here, so a teacher query
        // answers with 10184 and any other with 10186.
        builder.tag(this).enqueue(((Grade_LearnHistory_Score_Center_Activity)mAct).isteacher?10184:10186, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object result, String json) {
        // Spinner and dialog are cleared for any reply, before the request code is checked.
        mAct.dismissLoadingDialog();
        if (swipely != null) {
            swipely.setRefreshing(false);
        }
        if (requestCode== 10184||requestCode== 10186)
        {
            LogUtils.e("查询某学生的所有考试成绩结果:"+json);
            try {
                Type jsonType = new TypeToken<kule_BaseBean<PagesDataBaseBean<GradeStudentScoresBean>>>() {}.getType();
                kule_BaseBean<PagesDataBaseBean<GradeStudentScoresBean>> classesBasebean = new Gson().fromJson(json, jsonType);
                // Only status 0 updates the list. Any other status passes the server message to
                // ErrLoginAction; an empty reply (null bean) leaves the list as it was.
                if (classesBasebean!=null&& classesBasebean.getStatus()==0){
                    TotalPage=classesBasebean.getData().getTotalPages();
                    // Example: after a refresh nowPage is 1, so old scores are dropped; for page 2
                    // the new rows are appended after page 1's rows.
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
     * Sets the wrapper's load state and toggles list and empty panel; skipped while the wrapper or
     * a view is null, as before the first lazy load or after unbind.
     */
    public void setDateShow(){
        if (mLearnLoadMoreWrapperAdapter != null && recyclerView != null && normalLiner != null) {
            if (nowPage==1){
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE,0);
            }else{
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
            }
            // Judged on the whole list, so an empty later page leaves the list visible.
            if (GradeClassesList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                normalLiner.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                normalLiner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

    @Override
    public void onClick(View v) {

    }
}
