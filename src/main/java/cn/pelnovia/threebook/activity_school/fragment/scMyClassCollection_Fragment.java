/*
 * Shows a paged, pull-to-refresh list of the user's collected courses inside the host
 * sckule_MyLessionActivity, where each row can either open its course detail or cancel its
 * collection. Every server call is made through NetWorkRequest with this fragment as the
 * NetworkOkHttpResponse. onDataSuccess then branches on the request code: sc_ClassDetailsCode for
 * detail, 11090 for cancel, and 11091 for a list page. mLearnList, mCollPage and mCollCount hold
 * the shared paging state; a page-1 response replaces the list and later pages append to it. mAct
 * must be set before onViewCreated, because initView and every request path use it.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.activity.sckule_MyLessionActivity;
import cn.pelnovia.threebook.activity_school.adapter.scLearnAdapter1;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassMyBean;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class scMyClassCollection_Fragment extends BaseLazyFragment implements View.OnClickListener,NetworkOkHttpResponse {
    /**
     * Host activity, used for context, loading dialogs, toasts and scroll setup; it is assigned
     * only by the one-argument constructor or by setArguments.
     */
    sckule_MyLessionActivity mAct;
    @BindView(R.id.recyclerView_Learn)
    RecyclerView recyclerViewLearn;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.swipe_Learn)
    SwipeRefreshLayout swipeLearn;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.check_ly)
    RelativeLayout checkLy;
    @BindView(R.id.bottom_delete_txt)
    TextView bottomDeleteTxt;
    @BindView(R.id.bottom_ly)
    RelativeLayout bottomLy;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    scLearnAdapter1  mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;

    /**
     * Reapplied to bottomLy on every onResume; within this class it only ever holds its initial
     * GONE.
     */
    int ifbottomlyVsisibility=View.GONE;

    public scMyClassCollection_Fragment() {
    }

    /**
     * Delegates to the setArguments overload that takes the activity rather than a Bundle, which
     * only assigns mAct.
     */
    public scMyClassCollection_Fragment(sckule_MyLessionActivity mAct) {
        setArguments(mAct);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_myclassviewpager, container, false);
        return mainView;
    }
    @Override
    protected void initData() {

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

        initView();
    }
    public void setArguments(sckule_MyLessionActivity act) {
        mAct=act;
    }
    public void init() {
    }
    @Override
    protected void initView(View view) {
        // Because the subscriber below is sticky, EventBus also delivers the last posted sticky
        // EventBusBean at the moment of registration.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        LogUtils.e("这里是我的收藏课程列表，我特么已经接收到eventbus消息");
        if (eventBusBean.getType().equals("CollactionClassChange")&&isPrepared) {
            mCollPage=1;
            CollectionList(true);
            LogUtils.e("这里是我的收藏课程列表，我特么已经接收到eventbus消息，并且已经执行了刷新？");
        }
    }

    public void onResume() {
        super.onResume();
        bottomLy.setVisibility(ifbottomlyVsisibility);
    }
    @Override
    public void onClick(View view) {
    }
    public void initView() {
        ((TextView)normalLiner.getChildAt(1)).setText("您还未收藏过课程\n"+"快去学习并收藏吧");
        swipeLearn.setColorSchemeResources(R.color.colorGray);
        recyclerViewLearn.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerViewLearn);
        checkLy.setOnClickListener(this);
        bottomDeleteTxt.setOnClickListener(this);
    }
    /**
     * mCollPage is the 1-based page most recently requested, and mCollCount is the server's total
     * count, compared with mLearnList.size() to decide whether more pages exist.
     */
    int mCollPage=1;
    int mCollCount=0;
    private  List<scClassMyBean> mLearnList=new ArrayList<>();
    /**
     * Builds the adapter, wraps it for load-more, and attaches the scroll and refresh listeners,
     * then requests the first page.
     */
    public void showview_by_data() {

                mLearnAdapter = new scLearnAdapter1(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                    @Override
                    public void onViewClick(int delpositon, int type) {
                        // Type 1 remembers the tapped row in ClassDetailSelected so the detail
                        // response can pass it on to the next screen.
                        if(type==1){
                            ClassDetailSelected=mLearnList.get(delpositon);
                            mAct.showLoadingDialog("");
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ClassDetails).
                                    addParam("cuid",ClassDetailSelected.getCourseCuid()).tag(this).enqueue(HttpConfig.sc_ClassDetailsCode, scMyClassCollection_Fragment.this);
                        }
                        else if(type==2){
                            // Type 2 records the row index and posts action "3" for that course's
                            // cuid; the response arrives as request code 11090.
                            scMyClassCollection_Fragment.this.delpositon=delpositon;
                            mAct.showLoadingDialog("");
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ClassisCollection).
                                    addParam("cuid",mLearnList.get(delpositon).getCourseCuid()).addParam("action", String.valueOf(3)).tag(this).enqueue(11090, scMyClassCollection_Fragment.this);
                        }
                    }
                });
                //判断是否显示收藏按钮
                mLearnAdapter.setIfshowcoll(true);
                // The wrapper, not mLearnAdapter, is what the RecyclerView shows, so every
                // load-state change goes through mLearnLoadMoreWrapperAdapter.
                mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
                recyclerViewLearn.setAdapter(mLearnLoadMoreWrapperAdapter);

                recyclerViewLearn.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        // For example, with a total of 45 and pages of 20: after page 1, 20 < 45
                        // loads page 2; then 40 < 45 loads page 3; then 45 is not < 45, so
                        // LOADING_END is shown.
                        if (mLearnList.size()<mCollCount) {
                            // 1: loading
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                            // The page is advanced before the request; the 11091 failure paths
                            // step it back, so the next scroll retries the same page.
                            mCollPage=mCollPage+1;
                            CollectionList(true);
                        } else {
                            // 3: no more data
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                        }
                    }
                });

                swipeLearn.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Resetting to page 1 makes the 11091 handler clear the list instead of
                        // appending.
                        mCollPage=1;
                        CollectionList(true);
                    }
                });

        CollectionList(true);
    }

    /**
     * Every caller passes true, so each list request shows both the swipe spinner and the loading
     * dialog; it always asks for 20 items of page mCollPage with action "4" and an empty cuid.
     */
    private void CollectionList(boolean ifshowdialog) {
        if(ifshowdialog){
            swipeLearn.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ClassisCollection).
                addParam("action", "4").
                addParam("cuid", "").
                addParam("pageNo", String.valueOf(mCollPage)).
                addParam("pageSize", String.valueOf(20)).tag(this).enqueue(11091,this);
    }
    //选择的课程
    int delpositon=-1;
    scClassMyBean ClassDetailSelected;
    @Override
    public void onDataSuccess(int requestCode, Object o, String s) {
        // The dialog and spinner are cleared for every request code before parsing, so they also
        // go away when the JSON is malformed.
        mAct.dismissLoadingDialog();
        swipeLearn.setRefreshing(false);
        switch(requestCode){
            case HttpConfig.sc_ClassDetailsCode:
                LogUtils.e("校园版 课程收藏 课程详情结果"+s);
                try {
                    // The TypeToken keeps the generic type arguments, which Gson needs to build
                    // the nested bean.
                    Type type = new TypeToken<kule_BaseBean<scClassDetailBean>>() {}.getType();//写要转回去的类的类型
                    kule_BaseBean<scClassDetailBean> baseBean = new Gson().fromJson(s, type);
                    if (baseBean != null) {
                        if (baseBean.getStatus() == 0) {
                            if(baseBean.getData()!=null){
                                // The detail screen opens only on status 0 with non-null data; it
                                // gets both the list row and the detail bean as extras.
                                Intent intent=new Intent(mAct,sckule_LessionActivity.class);
                                intent.putExtra("classmybean",ClassDetailSelected);
                                intent.putExtra("classdetailbean",(Serializable)baseBean.getData());
                                ScreenManager.getScreenManager().startPage(mAct,intent,true);
                            }
                        } else {
                            // A non-zero status hands the server message to ErrLoginAction.
                            ErrLoginAction(baseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 11090:
                LogUtils.e("校园版 课程收藏中 取消收藏课程接口返回结果"+s);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {}.getType();//写要转回去的类的类型
                    kule_BaseBean<Object> baseBean = new Gson().fromJson(s, type);
                    if (baseBean != null) {
                        if (baseBean.getStatus() == 0) {
                            mAct.showToastMessage("已取消收藏");
                            // After a successful cancel, page 1 is reloaded rather than removing
                            // the delpositon row locally.
                            mCollPage=1;
                            CollectionList(true);
                        } else {
                            mAct.showToastMessage("取消收藏失败！");
                            ErrLoginAction(baseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 11091:
                LogUtils.e("校园版 课程收藏 列表查询结果："+s);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scClassMyBean>>>() {}.getType();//写要转回去的类的类型
                    kule_BaseBean<PagesDataBaseBean<scClassMyBean>> baseBean = new Gson().fromJson(s, type);
                    if (baseBean != null) {
                        if (baseBean.getStatus() == 0) {
                            // The total is taken from the response and drives the next onLoadMore
                            // check.
                            mCollCount= baseBean.getData().getTotalCount();
                            // On page 1 the list is cleared first, so a refresh or reload replaces
                            // the items rather than duplicating them.
                            if(mCollPage==1){
                                mLearnList.clear();
                            }
                            mLearnList.addAll(baseBean.getData().getData());
                            // 2: loading complete
                            if(mCollPage==1){
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE,0);
                            }else{
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }
                            // Toggles between the list and the empty view based on the new list
                            // size.
                            setDateShow();
                        } else {
                            // Undoes the increment from onLoadMore so mCollPage stays on the last
                            // page that loaded; page 1 is left unchanged.
                            if(mCollPage>1){
                                mCollPage=mCollPage-1;
                            }
                            ErrLoginAction(baseBean.getMsg());
                        }
                    }


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onDataFailure(int requestCode, int code, String s, boolean idNetworkError) {
        // Only list requests roll the page back; detail and cancel failures just clear the
        // indicators and show the toast.
        if(requestCode==11091&&mCollPage>1){
            mCollPage=mCollPage-1;
        }
        swipeLearn.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    @Override
    protected int getLayoutId() {
        // The view is inflated in onCreateView from fragment_myclassviewpager; this hook only
        // returns 0.
        return 0;
    }

    public void setDateShow() {
        // An empty list hides the RecyclerView and shows normalLiner with the prompt set in
        // initView.
        if(mLearnList.size()==0){
            recyclerViewLearn.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        }
        else{
            recyclerViewLearn.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLazyLoad() {
            // Builds the list UI and fires the first page request whenever the base class invokes
            // this lazy-load hook.
            showview_by_data();
    }
}
