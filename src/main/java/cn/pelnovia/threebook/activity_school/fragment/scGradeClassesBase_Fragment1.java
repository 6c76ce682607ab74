/*
 * Shows a paged list of the class's tests, with a chapter filter, inside the grade-class activity.
 * onLazyLoad asks for the chapter list while none has been stored yet and resets to page 1. It
 * then calls showview_by_data, which either shows a join prompt or builds the adapter, scroll and
 * refresh listeners and requests the first page. All three network replies arrive in
 * onDataSuccess, chosen by request code: list pages fill mLearnList, the chapter reply replaces
 * testchar, and a detail reply opens the detail screen. mPage, mTotalPage and chapterid are shared
 * by the refresh, load-more, filter and EventBus reload paths.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCTestAllScoresList_Activity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGradeClassActivity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGradeClassTestDetailActivity;
import cn.pelnovia.threebook.activity_school.activity.Classes.sckule_TestCharFliter_BottomDialog;
import cn.pelnovia.threebook.activity_school.adapter.scGradeClassBaseAdapter1;
import cn.pelnovia.threebook.activity_school.bean.scGCTestCharFliterBean;
import cn.pelnovia.threebook.activity_school.bean.scGCTestDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean1;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级考试列表
 */
public class scGradeClassesBase_Fragment1 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    /**
     * The adapter, its load-more wrapper and the scroll listener are rebuilt on each
     * showview_by_data call, all over the same mLearnList.
     */
    scGradeClassBaseAdapter1 adapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    EndlessRecyclerOnScrollListener mScrollListener;

    /**
     * Host activity, set by the one-argument constructor or taken from getActivity() in initView;
     * most methods cast it to scGradeClassActivity.
     */
    BaseActivity mAct;

    /**
     * One-based page last requested. It is reset to 1 on refresh, filter change, lazy load and
     * matching events, and raised before a load-more request.
     */
    int mPage=1;
    /**
     * Taken from each successful list reply. While it is 0, before any reply, onLoadMore never
     * requests more because mPage < 0 is false.
     */
    int mTotalPage=0;//总页数

    /**
     * The adapter reads this list directly. Only a page-1 reply clears it; later pages append to
     * it.
     */
    private List<scGradeClassBaseBean1> mLearnList = new ArrayList<scGradeClassBaseBean1>();

    @BindView(R.id.flitergatetxt)
    TextView flitergatetxt;
    @BindView(R.id.fliter_info)
    TextView fliterInfo;
    @BindView(R.id.fliter_ly)
    RelativeLayout fliterLy;
    @BindView(R.id.dialog_gate)
    LinearLayout dialogGate;

    /**
     * Built lazily in onClick with the current testchar. It is set back to null when a new chapter
     * list arrives, so the next tap builds it again.
     */
    sckule_TestCharFliter_BottomDialog dialog;

    /**
     * Stays null until a chapter reply with data is stored; onLazyLoad fetches chapters only while
     * it is null.
     */
    List<scGCTestCharFliterBean>testchar;
    /**
     * Name of the tapped test, saved before the detail request because the reply handler passes it
     * as the title.
     */
    String title_sele="";
    scGradeClassBaseBean1 ClassDetailSelected;
    /**
     * Sent as chapterCuid; the empty string means no chapter filter, and choosing the prepended 全部
     * entry sets it back to empty.
     */
    String chapterid="";

    scGradeClassActivity GCacticity;

    /**
     * With this constructor, mAct and GCacticity are filled in later from getActivity() in
     * initView.
     */
    public scGradeClassesBase_Fragment1(){}

    /**
     * Casts to scGradeClassActivity, so any other BaseActivity throws ClassCastException here.
     */
    public scGradeClassesBase_Fragment1(BaseActivity activity) {
        // Calls the one-argument overload declared below, which only stores mAct, not
        // Fragment.setArguments(Bundle).
        setArguments(activity);
        GCacticity= (scGradeClassActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreateView below inflates the layout itself.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_gradeclassviewpager,container,false);
        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // These fallbacks cover the no-argument constructor, where neither field has been set yet.
        if (mAct == null)
            mAct = (BaseActivity) getActivity();
        if (GCacticity == null)
            GCacticity = (scGradeClassActivity) mAct;
        // The filter bar starts visible; setDateShow hides it later when the list is empty and no
        // chapter is chosen.
        fliterLy.setVisibility(View.VISIBLE);
        flitergatetxt.setText("章节");
        GCacticity.setTextviewDraw("right", 43,flitergatetxt, R.mipmap.ic_moreitemselected);
        flitergatetxt.setOnClickListener(this);

        swipely.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);

        // Child 1 of normalLiner is cast to TextView and holds the empty-state text;
        // showview_by_data rewrites the same child.
        TextView context= (TextView) normalLiner.getChildAt(1);
        context.setText("未查询到任何测验内容");

        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if(mAct!=null){
            mAct.makescrollerbetter(recyclerView);
        }

        // Registration happens per view, and onDestroyView unregisters, so each created view
        // registers exactly once.
        EventBus.getDefault().register(this);


    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Because the subscription is sticky, a matching event posted before registration is delivered
     * when register runs. The isPrepared check then decides whether a reload happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean){
        // Only join-state changes and finished tests reload the list, starting again from page 1.
        if(eventBusBean.getType().equals("GradeClassJoinStateChange")||eventBusBean.getType().equals("testover")){
            if(isPrepared){
                mPage=1;
                showview_by_data();
            }

        }
    }

    /**
     * An overload separate from the Fragment method; it only keeps the activity reference.
     */
    public void setArguments(BaseActivity baseActivity) {
        this.mAct=baseActivity;
    }


    public void showview_by_data(){
        if(mAct==null)
            return;
        // A user who has not joined gets pull-to-refresh turned off and the join prompt. The
        // method returns before any adapter is built or any list is requested.
        if(!GCacticity.ifjoin){//未加入该班级
            swipely.setEnabled(false); //无效化下拉刷新

            TextView context= (TextView) normalLiner.getChildAt(1);
            context.setText("只有加入班级才能查看\n快点击右上角的+号加入吧");

            setDateShow();
            return;
        }
        else{
            swipely.setEnabled(true); //启用下拉刷新

            TextView context= (TextView) normalLiner.getChildAt(1);
            context.setText("未查询到任何测验内容");

        }

        adapter = new scGradeClassBaseAdapter1(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                // Only clicks of view type 1 are handled. Teachers open the score list for the
                // test; other users first fetch the test's details.
                if(viewType==1){

                    if(((scGradeClassActivity)mAct).ifTeacher){
                        Intent intent=new Intent(mAct, scGCTestAllScoresList_Activity.class);
                        intent.putExtra("gradeid", ((scGradeClassActivity)mAct).GradeClassId);
                        intent.putExtra("testid", mLearnList.get(position).getCuid());
                        ScreenManager.getScreenManager().startPage(mAct,intent,true);

                    }


                    else{
                        // The selected test and its title are stored before the request, because
                        // the detail reply reads both.
                        ClassDetailSelected=mLearnList.get(position);

                        mAct.showLoadingDialog("");

                        title_sele=mLearnList.get(position).getName();

                        //测试详情
                        NetWorkRequest.getRequestManager().post()
                                .url(HttpConfig.GCTestDetail)
                                .addParam("testCuid",ClassDetailSelected.getCuid())
                                .tag(this)
                                .enqueue(HttpConfig.GCTestDetail_Code, scGradeClassesBase_Fragment1.this);
                    }


                }
            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        // Removing the previous listener keeps repeated calls from stacking listeners that would
        // each fire onLoadMore.
        if (mScrollListener != null)
            recyclerView.removeOnScrollListener(mScrollListener);
        recyclerView.addOnScrollListener(mScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // For example, with mPage 2 and mTotalPage 3, this shows loading, moves to page 3
                // and requests it. A later scroll at page 3 only shows the end state.
                if (mPage < mTotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING);
                    mPage++;

                    TestList(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });


        // A refresh resets to page 1, so the reply clears the list instead of appending to it.
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage=1;

                TestList(true);
            }
        });


        TestList(true);


    }

    /**
     * 测试列表查询
     */
    private void TestList(boolean b) {
        // Every caller passes true, so the spinner and loading dialog show for each request. Pages
        // hold 10 items, class and course ids come from the host activity, and an empty chapterid
        // asks for all chapters.
        if(b){
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }

        //测试列表
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.GCTestList)
                .addParam("pageNo",String.valueOf(mPage))
                .addParam("pageSize",String.valueOf(10))
                .addParam("classCuid",((scGradeClassActivity)mAct).GradeClassId)
                .addParam("courseCuid",((scGradeClassActivity)mAct).LessionId)
                .addParam("chapterCuid",chapterid)
                .tag(this)
                .enqueue(HttpConfig.GCTestList_Code, scGradeClassesBase_Fragment1.this);
    }


    @Override
    public void onClick(View v) {
        // Later taps reuse the same dialog until a new chapter reply sets it to null.
        if(v==flitergatetxt){
            if (dialog == null) {
                // Built on the first tap after the chapter list arrives, with that list.
                dialog = new sckule_TestCharFliter_BottomDialog(mAct, R.style.full_screen_dialog, testchar, new sckule_TestCharFliter_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight(scGCTestCharFliterBean portionsBean) {
                        // The chosen entry's name is shown, its id becomes the filter, and the
                        // list reloads from page 1.
                        fliterInfo.setText(portionsBean.getName());
                        chapterid=portionsBean.getId();
                        mPage=1;
                        TestList(true);
                    }

                });
            }
            dialog.show();
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object status, String result) {
        // The loading dialog and the refresh spinner are cleared for every request code before the
        // switch.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);

        switch (requestCode) {
            case HttpConfig.GCTestList_Code://测试列表
                LogUtils.e("教学版测试列表查询结果："+result);

                try {
                    // The reply is expected to carry a status (0 for success), a message, and data
                    // holding totalPages and the page items.
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean1>>>() {
                    }.getType();
                    //获取带页码的数据基类
                    kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean1>> resultLearnBeanBaseBean = new Gson().fromJson(result, type);
                    if (resultLearnBeanBaseBean != null) {
                        if (resultLearnBeanBaseBean.getStatus() == 0) {
                            mTotalPage = resultLearnBeanBaseBean.getData().getTotalPages();
                            // Clearing only on page 1 lets refresh, filter and reload results
                            // replace the list, while load-more results append.
                            if (mPage == 1) {
                                mLearnList.clear();
                            }

                            mLearnList.addAll(resultLearnBeanBaseBean.getData().getData());
                            // setDateShow runs only after showview_by_data has built the wrapper.
                            if (mLearnLoadMoreWrapperAdapter != null) {
                                if (mPage == 1) {
                                    mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_COMPLETE, 0);

                                } else {
                                    mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_COMPLETE);
                                }

                                setDateShow();
                            }
                        } else {
                            // On a non-zero status, the server message goes to the inherited
                            // ErrLoginAction, and the list and counters are left as they were.
                            ErrLoginAction(resultLearnBeanBaseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.GCTestDetail_Code://测试详情链接
                LogUtils.e("测试详情结果"+result);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<scGCTestDetailBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scGCTestDetailBean>> resultLearnBeanBaseBean = new Gson().fromJson(result, type);
                    if (resultLearnBeanBaseBean != null) {
                        if (resultLearnBeanBaseBean.getStatus() == 0) {


                            // The detail screen opens only when the reply has data. The whole
                            // wrapper bean is passed as an extra, along with the title and id
                            // saved at click time.
                            if (resultLearnBeanBaseBean.getData() != null) {
                                Intent intent=new Intent(mAct,scGradeClassTestDetailActivity.class);
                                intent.putExtra("testdetailbean",resultLearnBeanBaseBean);
                                intent.putExtra("title",title_sele);
                                intent.putExtra("testid",ClassDetailSelected.getCuid());
                                ScreenManager.getScreenManager().startPage(mAct,intent,true);
                            }

                        } else {
                            ErrLoginAction(resultLearnBeanBaseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.GCTestCharFliter_Code://教学版测试章节
                LogUtils.e("测试章节筛选条件列表查询结果"+result);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<scGCTestCharFliterBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scGCTestCharFliterBean>> resultLearnBeanBaseBean = new Gson().fromJson(result, type);
                    if (resultLearnBeanBaseBean != null) {
                        if (resultLearnBeanBaseBean.getStatus() == 0) {
                            if (resultLearnBeanBaseBean.getData() != null) {
                                // The old list is emptied and replaced. dialog is nulled so the
                                // next tap builds it with the new chapters.
                                if(testchar!=null)
                                    testchar.clear();

                                testchar=resultLearnBeanBaseBean.getData();
                                dialog=null;

                                // A local 全部 entry with an empty id is put at index 0; choosing it
                                // clears the chapter filter.
                                scGCTestCharFliterBean baseBean=new scGCTestCharFliterBean();
                                baseBean.setId("");
                                baseBean.setName("全部");
                                testchar.add(0,baseBean);
                            }

                        } else {
                            ErrLoginAction(resultLearnBeanBaseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int i1, String s, boolean isNetworkError) {
        // Every failure clears both loading indicators and shows a toast.
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
        // A failed load-more page is rolled back. For example, if page 3 fails, mPage returns to
        // 2, and the next scroll requests page 3 again.
        if (requestCode == HttpConfig.GCTestList_Code && mPage > 1) {
            mPage--;
            if (mLearnLoadMoreWrapperAdapter != null)
                mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }


    /**
     * 展示数据
     */
    public void setDateShow() {
        // An empty list swaps the recycler for the normalLiner message, whose text depends on the
        // join state set in showview_by_data.
        if (mLearnList.size() == 0) {//无数据
            // With a chapter filter active, the filter bar stays visible so the user can switch
            // back. Without one, it is hidden until the list has items again.
            if(TextUtils.isEmpty(chapterid)){
                fliterLy.setVisibility(View.GONE);//如果有筛选则不消失
            }
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);

        } else {//有数据
            // Once items exist, the filter bar is shown again, even if it was hidden earlier.
            fliterLy.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onLazyLoad() {
        // The fetch repeats on each lazy load until a successful reply with data stores testchar.
        if(testchar==null){
            //获取测验章节筛选条件列表
            NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.GCTestCharFliter)
                    .addParam("courseCuid",((scGradeClassActivity)mAct).LessionId)
                    .tag(this)
                    .enqueue(HttpConfig.GCTestCharFliter_Code, scGradeClassesBase_Fragment1.this);
        }

        // The test list is reloaded from page 1 on every lazy load.
        mPage=1;
        showview_by_data();

    }
}
