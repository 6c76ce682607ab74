/*
 * Shows one tab of the match list as a lazily loaded fragment, filtered by the state value held in
 * tabpostion. The first lazy load runs showview_by_data, which builds the adapter with a load-more
 * footer, hooks up endless scrolling and swipe-refresh, then requests page 1. GradeClassList posts
 * the page number, a page size of 20 and the state, with this fragment as the callback.
 * onDataSuccess parses the paged reply, replaces the list on page 1 or appends to it otherwise,
 * and setDateShow switches between the list and the empty view. mPage is shared state that is
 * raised before a load-more request and lowered again on failure.
 */
package cn.pelnovia.threebook.activity_school.activity.matchCenter;

import android.content.Intent;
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
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGradeClassActivity;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassLessionBean;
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

public class scMatch_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {


    /**
     * With this constructor mAct and tabpostion stay unset until assigned, so setArguments must
     * run before the view is created, because initView calls methods on mAct.
     */
    public scMatch_Fragment(){

    }
    /**
     * Keeps the hosting activity, used for dialogs, toasts and starting pages, and the tab
     * position, which is sent as dsState in every list request.
     */
    public scMatch_Fragment(BaseActivity activity,int tabpostion){
        setArguments(activity);
        this.tabpostion=tabpostion;
    }


    int ifbottomlyVsisibility =View.GONE;
    public LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    public SwipeRefreshLayout swipely;
    BaseActivity mAct;
    scMatchListAdapter adapter;
    public String searchname = "";
    /**
     * Pages are 1-based and mTotalPage comes from the last successful reply; with mTotalPage 3,
     * scrolling loads pages 2 and 3, and the next scroll only sets LOADING_END.
     */
    int mPage = 1;
    int mTotalPage = 0;

    /**
     * The adapter gets this same list instance, so clearing or appending here changes what it
     * shows.
     */
    private List<MatchListBean> matchList=new ArrayList<>();

    /**
     * Set when an item is tapped and reused as the "classmybean" extra in the 10211 response
     * branch.
     */
    MatchListBean matchDetailSelected;


    public int tabpostion;
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout directly here rather than through getLayoutId, which returns 0.
        View view= inflater.inflate(R.layout.fragment_gradeclassviewpager,container,false);
        return view;
    }

    @Override
    protected void initView(View view) {
        // The subscriber method is sticky, so EventBus delivers any stored sticky EventBusBean as
        // soon as this registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // This calls the no-argument initView overload below, not the initView(View) override
        // above.
        initView();
    }
    public void setArguments(BaseActivity mAct){
        this.mAct=mAct;
    }

    @Override
    protected void initData() {

    }

    public void init() {

    }


    public void initView() {
        ((TextView)(normalLiner.getChildAt(1))).setText("未查询到相关竞赛");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);
    }

    public void showview_by_data() {
        // The adapter, scroll listener and refresh listener are built only once, so repeated calls
        // do not stack listeners, but every call still requests the current page.
        if (adapter == null) {
            adapter = new scMatchListAdapter(mAct, matchList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int flag) {
                    // Only flag 1 opens the detail page; other flags are ignored.
                    if (flag == 1) {
                        matchDetailSelected=matchList.get(position);
                        LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                        Intent intent=new Intent(mAct,scMatchDetail_Activity.class);
                        // putExtra only accepts a bean that is Serializable or Parcelable, so
                        // MatchListBean must stay one of those.
                        intent.putExtra("matchListbean",matchDetailSelected);
                        ScreenManager.getScreenManager().startPage(mAct,intent,true);

                    }
                }
            });
            mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
            recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                    if (mPage < mTotalPage) {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                        // The page is raised before the request; onDataFailure and the parse-error
                        // branch lower it again so a later scroll retries the same page.
                        mPage++;
                        GradeClassList(true);
                    } else {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                    }
                }
            });
            // Pull-to-refresh does nothing until the first lazy load has attached this listener.
            swipely.setOnRefreshListener(this);
        }
        GradeClassList(true);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next reply clear the list instead of appending to it.
        mPage = 1;
        GradeClassList(true);
    }



    public void GradeClassList(boolean isnoloading) {
        if (isnoloading) {
            if (swipely != null) {
                swipely.setRefreshing(true);
            }
            if (mAct != null) {
                mAct.showLoadingDialog("");
            }
        }
        // The request runs asynchronously and its reply comes back through onDataSuccess or
        // onDataFailure under matchCenter_matchlistCode.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.matchCenter_matchlist)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(20))
                .addParam("dsState",tabpostion+"")
                .tag(this)
                .enqueue(HttpConfig.matchCenter_matchlistCode, scMatch_Fragment.this);
    }


    @Override
    public void onDataSuccess(int i, Object o, String s) {
        // The dialog and spinner are stopped before the switch, for every request code.
        mAct.dismissLoadingDialog();
        if (swipely != null) {
            swipely.setRefreshing(false);
        }
        switch (i) {
            case HttpConfig.matchCenter_matchlistCode:
                LogUtils.e("竞赛中心获取"+(tabpostion==1?"进行中":tabpostion==1?"筹备中":"已完成")+"的竞赛列表结果:"+s);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<MatchListBean>>>() {}.getType();
                    kule_BaseBean<PagesDataBaseBean<MatchListBean>> baseBean = new Gson().fromJson(s, type);
                    // Status 0 means success; Gson returns null for empty input, which falls to
                    // the last branch and its toast.
                    if (baseBean != null && baseBean.getStatus() == 0) {
                        mTotalPage = baseBean.getData().getTotalPages();
                        if (mPage == 1) {
                            matchList.clear();
                        }
                        matchList.addAll(baseBean.getData().getData());
                        setDateShow();
                    } else if (baseBean != null) {
                        ErrLoginAction(baseBean.getMsg());
                    } else {
                        mAct.showToastMessage("服务器异常，请稍后重试");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Rolls back the page raised in onLoadMore: if mPage went from 2 to 3 and
                    // parsing fails, it returns to 2 and mTotalPage stays unchanged.
                    if (mPage > 1) {
                        mPage--;
                    }
                    mAct.showToastMessage("服务器异常，请稍后重试");
                }
                break;
            // Opens the class screen with the selected match and the parsed data, but only when
            // the data is not null.
            case 10211:
                LogUtils.e("校园版根据实训ID获取实训下的操作日志："+s);
                try {
                    Type type = new TypeToken<kule_BaseBean<scGradeClassLessionBean>>() {
                    }.getType();

                    kule_BaseBean<scGradeClassLessionBean> baseBean = new Gson().fromJson(s, type);
                    if (baseBean != null && baseBean.getStatus() == 0) {
                        if (baseBean.getData() != null) {
                            Intent intent = new Intent(mAct, scGradeClassActivity.class);
                            intent.putExtra("classmybean",matchDetailSelected);
                            // The cast fails at run time unless the parsed data object implements
                            // Serializable.
                            intent.putExtra("classdetailbean", (Serializable) baseBean.getData());
                            ScreenManager.getScreenManager().startPage(mAct, intent, true);

                        }
                    } else {
                        ErrLoginAction(baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailure(int i, int i1, String s, boolean b) {
        // This handler runs for any failed request, but it only changes the page for the list
        // request.
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
        if (i == HttpConfig.matchCenter_matchlistCode && mPage > 1) {
            mPage--;
        }
    }


    @Override
    protected void onLazyLoad() {
        // The first fetch happens here, when the fragment first becomes visible, not when it is
        // created.
        showview_by_data();
    }

    // 根据列表数据更新加载状态和空视图
    public void setDateShow() {
        // Does nothing until the adapter exists and the views are bound.
        if (mLearnLoadMoreWrapperAdapter != null && recyclerView != null && normalLiner != null) {
            if (mPage == 1) {
                // Both branches set the footer back to LOADING_COMPLETE; on page 1 the
                // two-argument overload is used with 0.
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
            } else {
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
            }
            // An empty list after a load hides the RecyclerView and shows the empty-state layout
            // with the text set in initView.
            if (matchList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                normalLiner.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                normalLiner.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {

    }


    /**********************************
     ****************事件总线
     ************************************/
    /**
     * 接收事件总线信息
     *
     * @param eventBusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventBusBean) {

    }




}
