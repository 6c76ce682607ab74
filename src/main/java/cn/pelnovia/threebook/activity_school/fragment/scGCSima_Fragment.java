/*
 * Shows a paged list of scSimaBean items for the class held by the host scGCLession_Activity,
 * fetched ten per page by POST, with pull-to-refresh and load-more on scroll. A lazy load or a
 * sticky "GradeClassChange" EventBus event calls showview_by_data. On its first run it builds the
 * adapter, wraps it for load-more and attaches the scroll and refresh listeners, then it requests
 * page mPage. onDataSuccess parses the reply, replaces or extends simaList, and setDateShow
 * switches between the list and the empty view. mPage is shared by every path: it is raised before
 * a load-more request and lowered again when that request fails.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCLession_Activity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGradeClassActivity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scSimaDialog_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scGCSimaAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassLessionBean;
import cn.pelnovia.threebook.activity_school.bean.scSimaBean;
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

public class scGCSima_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Host activity, set only through the one-argument constructor or setArguments. It must be set
     * before onViewCreated, because initView and every request use it, and it must be a
     * scGCLession_Activity, since the class cuid is read through that cast.
     */
    BaseActivity mAct;
    /**
     * The same list instance is handed to scGCSimaAdapter, so it is cleared and appended in place
     * and never reassigned.
     */
    private List<scSimaBean> simaList = new ArrayList<>();

    /**
     * mPage counts pages from 1. mTotalPage comes from the last successful reply and stays 0 until
     * then, so a load-more before any reply goes straight to LOADING_END.
     */
    int mPage = 1;
    int mTotalPage = 0;
    public LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    scGCSimaAdapter adapter;

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    //listview
    @BindView(R.id.listview)
    ListView listview;
    //swiperefreshLayout
    @BindView(R.id.swipely)
    public SwipeRefreshLayout swipely;
    //recycle view
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    int ifbottomlyVsisibility = View.GONE;

    public String searchname = "";

    public scGCSima_Fragment() {
    }

    @SuppressLint("ValidFragment")
    public scGCSima_Fragment(BaseActivity mAct) {
        setArguments(mAct);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes from this inflate; getLayoutId returns 0.
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView(View), so a recreated view does not leave the
        // old subscription behind.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Being sticky, a "GradeClassChange" event posted before this fragment registered is still
     * delivered on registration, and it runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean msg) {
        if (msg.getType().equals("GradeClassChange")) {
            // Going back to page 1 makes the reply clear simaList rather than append to it.
            mPage = 1;
            showview_by_data();
            LogUtils.e("这是校园版我的班级中的实训界面，已经接收到新创建班级的eventbus消息，已经执行刷新");
        }

    }

    public void setArguments(BaseActivity mAct) {
        this.mAct = mAct;
    }

    @Override
    protected void initData() {

    }

    public void init() {

    }

    public void initView() {
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到班级");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);
    }

    @Override
    public void onClick(View v) {
    }

    public void showview_by_data() {
        // The null check builds the adapter and listeners only once; without it each call would
        // add another scroll listener, and each one would fire its own load-more.
        if (adapter == null) {
            // 绑定适配器
            adapter = new scGCSimaAdapter(mAct, simaList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int clickType) {
                    // Only click type 1 opens the detail screen; other click types do nothing.
                    if (clickType == 1) {
                        // The chosen item is kept in a field so the 10211 reply can send it on as
                        // well.
                        SimaDetailSelected = simaList.get(position);
                        LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                        Intent intent = new Intent(mAct, scSimaDialog_Activity.class);
                        // The class cuid is written into the bean before it goes into the Intent,
                        // so the dialog screen receives it with the item.
                        SimaDetailSelected.setClassCuid(((scGCLession_Activity) mAct).gcbean.getCuid());
                        intent.putExtra("simabean", SimaDetailSelected);
                        ScreenManager.getScreenManager().startPage(mAct, intent, true);
                    }
                }
            });
            mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
            recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                // LoadingMore.
                @Override
                public void onLoadMore() {
                    // Example: with mTotalPage 3, scrolling loads page 2 and then page 3; at mPage
                    // 3 the test 3 < 3 fails and the footer shows LOADING_END.
                    if (mPage < mTotalPage) {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                        // The page is raised before the request; the failure paths lower it again,
                        // so the same page is asked for on the next scroll.
                        mPage++;
                        GradeClassList(true);
                    } else {
                        // the end
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                    }
                }
            });
            swipely.setOnRefreshListener(this);
        }
        // This runs on every call, with whatever mPage holds, so callers that want fresh data set
        // mPage to 1 first.
        GradeClassList(true);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        GradeClassList(true);
    }

    /**
     * When showLoadingDialog is true, both the refresh spinner and the activity's loading dialog
     * are shown; every call in this class passes true.
     */
    public void GradeClassList(boolean showLoadingDialog) {
        if (showLoadingDialog) {
            if (swipely != null)
                swipely.setRefreshing(true);
            if (mAct != null)
                mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scMyGC_SimaList)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("classCuid", ((scGCLession_Activity) mAct).gcbean.getCuid())
                .tag(this)
                .enqueue(HttpConfig.scMyGC_SimaList_Code, this);
    }

    scSimaBean SimaDetailSelected;

    @Override
    public void onDataSuccess(int requestCode, Object headers, String response) {
        // The dialog and spinner are dismissed before the request code is checked, so they close
        // for every reply.
        mAct.dismissLoadingDialog();
        if (swipely != null)
            swipely.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.scMyGC_SimaList_Code:
                LogUtils.e("校园版 班级下 的实训列表 结果:" + response);
                try {
                    Type t = new TypeToken<kule_BaseBean<PagesDataBaseBean<scSimaBean>>>() {
                    }.getType();
                    Object object = new Gson().fromJson(response, t);
                    // Success requires a parsed object with status 0; a null parse, such as from
                    // an empty body, goes down the failure path.
                    boolean succeeded = null != object && ((kule_BaseBean) object).getStatus() == 0;
                    if (succeeded) {
                        // mTotalPage is refreshed from each successful page, so it follows changes
                        // on the server.
                        mTotalPage = ((PagesDataBaseBean<scSimaBean>) ((kule_BaseBean) object).getData()).getTotalPages();
                        // Page 1 replaces the list and later pages add to it. After a
                        // pull-to-refresh from page 3, mPage is 1, the list is cleared and holds
                        // only the first 10 items.
                        if (mPage == 1) {
                            simaList.clear();
                        }
                        simaList.addAll(((PagesDataBaseBean<scSimaBean>) ((kule_BaseBean) object).getData()).getData());
                        setDateShow();
                    } else {
                        // A rejected load-more page is undone so it can be asked for again; page 1
                        // stays at 1.
                        if (mPage > 1)
                            mPage--;
                        if (object != null)
                            ErrLoginAction(((kule_BaseBean) object).getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged; the list stays as it was and a failed
                    // load-more page is asked for again on the next scroll.
                    e.printStackTrace();
                    if (mPage > 1)
                        mPage--;
                }
                break;

            // For request code 10211, a non-null data payload opens scGradeClassActivity with the
            // last chosen item and the parsed scGradeClassLessionBean.
            case 10211:
                LogUtils.e("校园版根据实训ID获取实训下的操作日志：" + response);
                try {
                    Type t = new TypeToken<kule_BaseBean<scGradeClassLessionBean>>() {
                    }.getType();
                    Object object = new Gson().fromJson(response, t);
                    boolean succeeded = null != object && ((kule_BaseBean) object).getStatus() == 0;
                    if (succeeded) {
                        if (((kule_BaseBean) object).getData() != null) {
                            Intent intent = new Intent(mAct, scGradeClassActivity.class);
                            intent.putExtra("classmybean", SimaDetailSelected);
                            // The cast picks the Serializable overload of putExtra.
                            intent.putExtra("classdetailbean", (Serializable) ((kule_BaseBean) object).getData());
                            ScreenManager.getScreenManager().startPage(mAct, intent, true);
                        }
                    } else {
                        ErrLoginAction(((kule_BaseBean) object).getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int state, String errorMsg, boolean systemAbnormal) {
        // Only the list request moves mPage back; other request codes leave paging alone.
        if (requestCode == HttpConfig.scMyGC_SimaList_Code && mPage > 1)
            mPage--;
        if (swipely != null)
            swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * The null checks skip the update when the views are already cleared, as unbind does to
     * normalLiner and recyclerView. A reply that arrives after the view is gone still updates
     * simaList.
     */
    public void setDateShow() {

        if (mLearnLoadMoreWrapperAdapter != null && recyclerView != null && normalLiner != null) {
            // Page 1 uses the two-argument setLoadState with 0, and later pages use the
            // one-argument form.
            if (mPage == 1) {
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
            } else {
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
            }
            // An empty list hides the RecyclerView and shows normalLiner, whose message was set in
            // initView.
            if (simaList.size() == 0) {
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
        // The first fetch waits for this lazy-load callback, not for onViewCreated.
        showview_by_data();
    }
}
