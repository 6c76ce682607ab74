/*
 * Shows the user's collected courses as a paged list, where tapping an item opens that course's
 * lesson page or cancels its collection. The base class's lazy-load hook calls showview_by_data,
 * which builds the adapter and its load-more wrapper, adds the scroll and pull-to-refresh
 * listeners, and then requests page 1. Every network call reports back to this fragment through
 * onDataSuccess or onDataFailure, which dispatch on the request code. The shared state is
 * mLearnList, mCollPage and mCollCount: page 1 replaces the list, later pages append to it, and a
 * failed later page rolls the page number back. mAct must be set before the view is created, since
 * initView and every request dereference it.
 */
package cn.pelnovia.threebook.activity_network.fragment;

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
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.adapter.LearnAdapter1;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_network.bean.ClassMyBean;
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

/*
我的栏目 中的 收藏 界面
 */
public class MyClassCollection_Fragment extends BaseLazyFragment implements View.OnClickListener,NetworkOkHttpResponse {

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


    @Override
    protected int getLayoutId() {
        // The layout is not supplied through this method; onCreateView below inflates it itself.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching to container and returns the root, so the fragment machinery
        // adds it to the parent.
        return inflater.inflate(R.layout.fragment_myclassviewpager, container,
                false);
    }





    /**
     * Host fragment that supplies the activity used for the layout manager, dialogs, toasts and
     * navigation; it is dereferenced without null checks.
     */
    Kule_CurriculumFragment mAct;
    /**
     * Leaves mAct null, so setArguments(Kule_CurriculumFragment) must be called before the view is
     * created.
     */
    public MyClassCollection_Fragment(){

    }
    public MyClassCollection_Fragment(Kule_CurriculumFragment mAct){
        setArguments(mAct);

    }

    /**
     * Overloads Fragment's setArguments by parameter type only; it stores the host and leaves the
     * Bundle arguments untouched.
     */
    public void setArguments(Kule_CurriculumFragment mAct){
        this.mAct=mAct;
    }



    @Override
    public void onViewCreated(View view,Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs once the view hierarchy exists, so initView can read the bound views and mAct.
        init();
        initView();
    }

    public void init() {


    }
    LearnAdapter1 mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored bottom bar visibility on every resume; the field starts as
        // View.GONE.
        bottomLy.setVisibility(ifbottomlyVsisibility);
    }

    public void initView() {
        ((TextView)normalLiner.getChildAt(1)).setText("您还未收藏过课程\n快去学习并收藏吧");

        swipeLearn.setColorSchemeResources(R.color.colorGray);
        recyclerViewLearn.setLayoutManager(new LinearLayoutManager(mAct.mActivity));

        mAct.mActivity.makescrollerbetter(recyclerViewLearn);

        // Clicks from both views are delivered to onClick.
        checkLy.setOnClickListener(this);
        bottomDeleteTxt.setOnClickListener(this);

    }

    /**
     * Remembers the tapped course so the ClassDetails response can put it in the intent; a second
     * tap before that response arrives replaces it.
     */
    ClassMyBean ClassDetailSelected;
    public void showview_by_data(){
        // Item callbacks carry an action id: 1 opens the course and 2 cancels its collection; any
        // other id is ignored.
        mLearnAdapter = new LearnAdapter1(mAct.mActivity, mLearnList,new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int id) {

                if(id==1) {//点击item 跳转学习主页面

                    ClassDetailSelected=mLearnList.get(position);

                    mAct.getMyActivity().showLoadingDialog("");
                    // The detail response arrives in onDataSuccess under ClassDetails, and the
                    // lesson screen is opened there.
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.ClassDetails)
                            .addParam("courseCuid", ClassDetailSelected.getCourseCuid())
                            .tag(this)
                            .enqueue(ClassDetails, MyClassCollection_Fragment.this);

                }
                else if(id==2){//取消收藏
                    delpositon=position; //标记一下要操作的项位置
                    mAct.getMyActivity().showLoadingDialog("");
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.ClassCollectCancel)
                            .addParam("cuid", mLearnList.get(position).getCuid())
                            .addParam("type", String.valueOf(2))
                            .tag(this)
                            .enqueue(ClassCollectCancel, MyClassCollection_Fragment.this);
                }
            }
        });
        mLearnAdapter.setIfshowcoll(true);
        // Load state is set on this wrapper, not on mLearnAdapter.
        mLearnLoadMoreWrapperAdapter =new LoadMoreWrapperAdapter(mLearnAdapter);
        recyclerViewLearn.setAdapter(mLearnLoadMoreWrapperAdapter);

        recyclerViewLearn.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with mCollCount 23 and 20 items loaded, 20 < 23, so page 3 is
                // requested; once all 23 are loaded, the wrapper is set to LOADING_END instead.
                if(mLearnList.size()<mCollCount){
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCollPage++;
                    CollectionList(true);
                }else{
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        swipeLearn.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success handler clear mLearnList before it adds
                // the fresh items.
                mCollPage = 1;
                CollectionList(true);
            }
        });

        // The first fetch uses the current mCollPage, which is 1 on a new fragment.
        CollectionList(true);
    }


    /**
     * Page numbers start at 1. They go up on load-more and back down when a later page fails.
     * mCollCount holds the total from the last successful list response.
     */
    int mCollPage=1;
    int mCollCount=0;
    /**
     * Every shown caller passes true, so each list request shows both the swipe spinner and the
     * loading dialog, and the response handlers hide both. Pages are fixed at 10 items.
     */
    private void CollectionList(boolean showdialog){
        if (showdialog){
            swipeLearn.setRefreshing(true);
            mAct.getMyActivity().showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.collection)
                .addParam("pageNo",String.valueOf(mCollPage))
                .addParam("pageSize",String.valueOf(10))
                .tag(this)
                .enqueue(HttpConfig.collectionCode, this);
    }
    private List<ClassMyBean> mLearnList=new ArrayList<>();

    /**
     * These codes share one switch with HttpConfig.collectionCode, so that constant must differ
     * from both for the switch to compile.
     */
    private final int ClassDetails=10085;
    private final int ClassCollectCancel=10089;

    int ifbottomlyVsisibility=View.GONE;




    int delpositon=-1;

    @Override
    public void onDataSuccess(int requestCode, Object object, String msg) {
        // The dialog and spinner are cleared first for every request code, including codes the
        // switch does not match.
        mAct.getMyActivity().dismissLoadingDialog();
        swipeLearn.setRefreshing(false);

        switch(requestCode){
            case ClassDetails:
                LogUtils.e("课程详情结果"+msg);
                try {
                    Type listType = new TypeToken<kule_BaseBean<ClassDetailBean>>() {}.getType();
                    kule_BaseBean<ClassDetailBean> baseBean = new Gson().fromJson(msg, listType);
                    // Status 0 means success; with null data nothing happens, and any other status
                    // is passed to ErrLoginAction with the server message.
                    if (baseBean != null && baseBean.getStatus() == 0) {

                        if(baseBean.getData()!=null){
                            Intent intent =new Intent(mAct.mActivity,kule_LessionActivity.class);
                            intent.putExtra("classmybean", ClassDetailSelected);
                            // The cast selects putExtra's Serializable overload.
                            intent.putExtra("classdetailbean", (Serializable)baseBean.getData());
                            ScreenManager.getScreenManager().startPage(mAct.mActivity, intent, true);
                        }

                    }
                    else if (baseBean != null) {
                        ErrLoginAction(baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged, so the user sees only the dialog close.
                    e.printStackTrace();
                }
                break;
            case ClassCollectCancel:
                LogUtils.e("取消收藏课程接口返回结果"+msg);
                try {
                    Type listType = new TypeToken<kule_BaseBean<Object>>() {}.getType();
                    kule_BaseBean<Object> baseBean = new Gson().fromJson(msg, listType);
                    if (baseBean != null && baseBean.getStatus() == 0) {
                        mAct.mActivity.showToastMessage("已取消收藏");
                        //刷新自己的收藏列表
                        mCollPage=1;
                        // Rather than removing the item at delpositon, the whole list is reloaded
                        // from page 1.
                        CollectionList(true);
                    }
                    else {
                        // Shown both for a non-zero status and for a body that parses to null.
                        mAct.mActivity.showToastMessage("取消收藏失败！");
                        if (baseBean != null) {
                            ErrLoginAction(baseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.collectionCode:
                LogUtils.e("课程收藏列表查询结果：" + msg);
                try {
                    Type listType = new TypeToken<kule_BaseBean<PagesDataBaseBean<ClassMyBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ClassMyBean>> baseBean = new Gson().fromJson(msg, listType);
                    if (baseBean != null && baseBean.getStatus() == 0) {
                        // This total drives the size comparison in onLoadMore.
                        mCollCount = baseBean.getData().getTotalCount();
                        if (mCollPage == 1) {
                            // Page 1 replaces the list, so refreshes and reloads after a cancel do
                            // not duplicate items.
                            mLearnList.clear();

                        }
                        mLearnList.addAll(baseBean.getData().getData());
                        if (mCollPage == 1) {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE,0);

                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        // Toggles the empty placeholder after each successful page.
                        setDateShow();
                    }

                    else {
                        if (mCollPage > 1) {
                            // Undoes the increment from onLoadMore so the next scroll retries the
                            // same page: a failed page 3 drops back to 2, and the next load-more
                            // asks for 3 again.
                            mCollPage--;
                        }
                        if (baseBean != null) {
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
    public void onDataFailure(int requestCode, int statusCode, String msg, boolean isNetworkError) {
        // Only list requests roll the page back; detail and cancel failures just show the message.
        if (requestCode == HttpConfig.collectionCode && mCollPage > 1) {
            mCollPage--;
        }
        swipeLearn.setRefreshing(false);
        mAct.getMyActivity().dismissLoadingDialog();
        mAct.getMyActivity().showToastMessage("服务器异常，请稍后重试");

    }
    public void setDateShow() {
        // An empty list swaps the RecyclerView for the placeholder whose text initView sets.
        if (mLearnList.size() == 0) {
            recyclerViewLearn.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recyclerViewLearn.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
   }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }



    @Override
    protected void initView(View root) {

    }
    @Override
    protected void initData() {
    }



}
