/*
 * Shows one student's learning records for a class and course as a paged list, with
 * pull-to-refresh and scroll-to-load-more. The host activity must be
 * scGrade_LearnHistory_Score_Center_Activity, because GradeClassList casts mAct to it to read the
 * class, course, student and teacher values sent with each POST. onLazyLoad builds the adapter
 * chain once and requests a page. onLoadMore advances nowPage and onRefresh resets it to 1, and
 * both send through GradeClassList. Replies arrive in onDataSuccess or onDataFailure, which stop
 * the spinners and merge or roll back the page, and setDateShow then switches between the list and
 * the empty message.
 */
package cn.pelnovia.threebook.activity_school.fragment;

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
import cn.pelnovia.threebook.activity_school.activity.Classes.scGrade_LearnHistory_Score_Center_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scGradeStudentLearnHistoryAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGradeStudentLearnHistoryBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class scGradeClasses_LearnHistory_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    public SwipeRefreshLayout swipely;

    int ifbottomlyVsisibility= View.GONE;
    public String searchname ="";

    /**
     * nowPage is the 1-based page sent as pageNo. onLoadMore compares it with TotalPage to decide
     * whether another page exists, and it is stepped back when a load-more page fails.
     */
    int nowPage = 1;
    int TotalPage = 0;//总共的页数

    /**
     * This list is handed to the adapter when the adapter is built. Page 1 clears it before
     * adding, and later pages append to it.
     */
    private List<scGradeStudentLearnHistoryBean> GradeClassesList = new ArrayList<>();
    BaseActivity mAct;

    public LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    scGradeStudentLearnHistoryAdapter adapter;

    scGradeStudentLearnHistoryBean ClassDetailSelected;

    int tabtype;

    public scGradeClasses_LearnHistory_Fragment() {
        // Required empty public constructor
    }

    /**
     * This calls this class's own setArguments(BaseActivity) overload, not the framework's Bundle
     * version. The activity is kept only in the field, so an instance made through the empty
     * constructor has mAct null.
     */
    public scGradeClasses_LearnHistory_Fragment(BaseActivity mAct, int TabType) {
        setArguments(mAct);
        this.tabtype = TabType;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView dereferences normalLiner, swipely, recyclerView and mAct, so all of them must
        // already be set when onViewCreated reaches this point.
        init();
        initView();
    }

    public void setArguments(BaseActivity mAct) {
        this.mAct = mAct;
    }

    @Override
    protected int getLayoutId() {
        // Returning 0 is harmless here, because onCreateView inflates the layout itself.
        return 0;
    }

    @Override
    protected void onLazyLoad() {
        // Each lazy load calls showview_by_data. That builds the adapter only on the first call,
        // and every call then requests the page held in nowPage.
        showview_by_data();
    }


    public void init() {

    }

    /**
     * The empty-state layout's second child (index 1) must be a TextView, or the cast throws
     * ClassCastException.
     */
    public void initView() {

        ((TextView) normalLiner.getChildAt(1)).setText("未查询到任何学习记录信息！");


        swipely.setColorSchemeResources(R.color.colorGray);//滑动刷新时小圆圈的颜色
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));

        mAct.makescrollerbetter(recyclerView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

    }

    public void showview_by_data() {


        // The adapter, wrapper, scroll listener and refresh listener are attached only once.
        // Without this guard, every lazy load would add another scroll listener, and each one
        // would trigger its own page loads.
        if (adapter == null) {

            adapter = new scGradeStudentLearnHistoryAdapter(mAct, GradeClassesList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int transfercode) {

                }
            });
            // The wrapper receives the load states that are set in onLoadMore, onDataSuccess,
            // onDataFailure and setDateShow.
            mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
            recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {


                @Override
                public void onLoadMore() {
                    // For example, if page 1 reports TotalPage 3, later scrolls fetch pages 2 and
                    // 3, and at nowPage 3 the end state is shown instead. TotalPage stays 0 until
                    // the first success, so no further page is requested before then.
                    if (nowPage < TotalPage) {
                        // load state 1: loading the next page
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                        // The page number is incremented before the request, so GradeClassList
                        // sends the new value. The failure paths decrement it again.
                        nowPage++;

                        GradeClassList(true);

                    } else {
                        // load state 3: no more pages
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                    }

                }
            });

            swipely.setOnRefreshListener(this);
        }

        GradeClassList(true);
    }


    @Override
    public void onRefresh() {

        // Resetting to 1 makes onDataSuccess clear the list before adding, so refreshed rows
        // replace the old ones instead of being appended.
        nowPage = 1;
        GradeClassList(true);
    }


    /**
     * Isneedloading only decides whether the refresh circle and loading dialog are shown; the
     * request is sent either way. The reply comes back to this fragment under
     * sc_GCStudentLearnRecord_Code.
     */
    public void GradeClassList(boolean Isneedloading) {

        if (Isneedloading) {
            if (swipely != null)
                swipely.setRefreshing(true);

            if (mAct != null)
                mAct.showLoadingDialog("");

        }


        // Every parameter is read from the host activity at send time. isteacher is sent as "1" or
        // "0", and pageNo is the current nowPage as text.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_GCStudentLearnRecord)//构建post请求的URL
                .addParam("classCuid", ((scGrade_LearnHistory_Score_Center_Activity)mAct).gradeid)
                .addParam("courseCuid", ((scGrade_LearnHistory_Score_Center_Activity)mAct).courseId)
                .addParam("isTeacher", ((scGrade_LearnHistory_Score_Center_Activity)mAct).isteacher?"1":"0")
                .addParam("userCuid", ((scGrade_LearnHistory_Score_Center_Activity)mAct).studentid)
                .addParam("pageNo", ""+nowPage)
                .tag(scGradeClasses_LearnHistory_Fragment.this)
                .enqueue(HttpConfig.sc_GCStudentLearnRecord_Code, scGradeClasses_LearnHistory_Fragment.this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String result) {
        // The spinner and the dialog are cleared before the request code is checked, so they close
        // for any successful reply.
        mAct.dismissLoadingDialog();
        if (swipely != null)
            swipely.setRefreshing(false);

        if (requestCode == HttpConfig.sc_GCStudentLearnRecord_Code) {

            LogUtils.e("校园版班级成员列表中查询某学生的学习记录结果:" + result);

            try {
                // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds
                // the paging wrapper with typed item beans.
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGradeStudentLearnHistoryBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<scGradeStudentLearnHistoryBean>> basebean =
                        new Gson().fromJson(result, type);

                // Status 0 counts as success. Any other status with a parsed body goes to
                // ErrLoginAction with the server's message, and a null body leads to nothing
                // further.
                if (basebean != null && basebean.getStatus() == 0) {//请求成功

                    {
                        // TotalPage is refreshed on every page, so onLoadMore always compares
                        // against the latest count.
                        this.TotalPage = basebean.getData().getTotalPages();

                        if (nowPage == 1) {
                            GradeClassesList.clear();

                        }

                        GradeClassesList.addAll(basebean.getData().getData());

                        setDateShow();

                    }

                } else if (basebean != null) {

                    ErrLoginAction(basebean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // On JSON that cannot be parsed, a load-more page is rolled back exactly as in
                // onDataFailure. A failed page 1 keeps nowPage at 1 and leaves the list unchanged.
                if (nowPage > 1) {
                    nowPage--;
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                mAct.showToastMessage("服务器异常，请稍后重试");
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String msg, boolean isNetWorkError) {

        if (swipely != null)
            swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        if (nowPage > 1) {
            // a failed load-more page is fetched again on the next scroll
            nowPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * This returns early when the wrapper or the views are missing: for example, when a reply
     * arrives before showview_by_data has built the wrapper, or after the binding has nulled the
     * views.
     */
    public void setDateShow() {
        if (mLearnLoadMoreWrapperAdapter == null || recyclerView == null || normalLiner == null)
            return;

        // load state 2: loading complete
        if (nowPage == 1) {
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
        } else {
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }

        // An empty list after the merge shows the message set in initView in place of the list,
        // and a single row is enough to show the list.
        if (GradeClassesList.size() == 0) {

            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {

            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }
}
