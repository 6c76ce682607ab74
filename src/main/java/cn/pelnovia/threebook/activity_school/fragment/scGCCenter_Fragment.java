/*
 * Shows a list of grade classes in a RecyclerView under a logo header, with pull-to-refresh,
 * loading of further pages on scroll, and an empty-state layout. onViewCreated builds the adapter
 * chain once. onLazyLoad, the sticky "GradeClassChange" event and pull-to-refresh each start a
 * request through GradeClassList. The replies come back to this same object through onDataSuccess
 * or onDataFailure, told apart by request code. mPage, mTotalPage and GradeClassesList are shared
 * by the scroll listener, the reply handlers and setDateShow, and the list instance given to the
 * adapter is afterwards only cleared and appended to.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import cn.pelnovia.threebook.activity_school.adapter.scGCAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGCBean;
import cn.pelnovia.threebook.activity_school.bean.scStudentExamBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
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

/**
 * Acts as its own click listener, network response receiver and pull-to-refresh listener, so every
 * request it enqueues reports back here.
 */
public class scGCCenter_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    public SwipeRefreshLayout swipely;
    BaseActivity mAct;
    int ifbottomlyVsisibility = View.GONE;
    public String searchname = "";
    /**
     * One-based number of the last page requested. It is incremented before a load-more request
     * and decremented again when that request fails.
     */
    int mPage = 1;
    /**
     * Page count from the last successful reply. It stays 0 until then, so an early load-more
     * check (mPage < mTotalPage) is false and only marks the end.
     */
    int mTotalPage = 0;
    scStudentExamBean ClassDetailSelected;
    private List<scGCBean> GradeClassesList = new ArrayList<>();
    scGCAdapter adapter;
    public LoadMoreWrapperAdapter moreadapter;

    public scGCCenter_Fragment() {

    }

    /**
     * mAct must be set, here or through setArguments, before the view is created, because initView
     * and GradeClassList dereference it.
     */
    public scGCCenter_Fragment(BaseActivity act) {
        setArguments(act);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Sticky subscription, so a "GradeClassChange" event posted before register() is still
     * delivered on registration, on the main thread. Resetting mPage to 1 makes the reply replace
     * the list instead of appending to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean mEventBusBean) {
        if (mEventBusBean.getType().equals("GradeClassChange")) {
            mPage = 1;
            showview_by_data();
            LogUtils.e("这是校园版我的班级中心界面，已经接收到新创建班级的eventbus消息，已经执行刷新");

        }
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroyView, so the subscription lives only as long as
        // the view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void init() {
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Calls the no-argument initView overload, not the initView(View) that registers with
        // EventBus.
        initView();
    }

    public void setArguments(BaseActivity act) {
        this.mAct = act;
    }

    public void initView() {
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到班级");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);
        // The adapter, header, scroll listener and refresh listener are built only on the first
        // pass for this fragment instance.
        if (adapter == null) {
            adapter = new scGCAdapter(mAct, GradeClassesList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewName) {
                    // viewName 1 opens scGCLession_Activity and passes the clicked bean as a
                    // Serializable extra.
                    if (viewName == 1) {
                        Intent intent = new Intent(mAct, scGCLession_Activity.class);
                        intent.putExtra("scgcbean", (Serializable) GradeClassesList.get(position));
                        ScreenManager.getScreenManager().startPage(mAct, intent, true);
                    }
                }
            });
            // Wraps the list adapter so a header and a footer showing the load state can be added
            // around its rows.
            moreadapter = new LoadMoreWrapperAdapter(adapter);
            ImageView mheaderview = new ImageView(mAct);
            LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imgparams.setMargins(0, 0, 0, 0);
            mheaderview.setLayoutParams(imgparams);
            mheaderview.setAdjustViewBounds(true);//调整边界
            // The logo drawable is loaded through Glide, scaled with fitCenter and faded in.
            Glide.with(mAct).load(mAct.getResources().getDrawable(R.mipmap.ic_mygc_logo)).fitCenter().
                    transition(DrawableTransitionOptions.withCrossFade()).into(mheaderview);
            moreadapter.addHeaderView(mheaderview);
            recyclerView.setAdapter(moreadapter);
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                    // Example: with mPage 2 and mTotalPage 3, the footer shows loading and page 3
                    // is requested. At mPage 3 the footer is set to LOADING_END and nothing is
                    // sent.
                    if (mPage < mTotalPage) {
                        moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                        ++mPage;
                        GradeClassList(true);
                    } else {
                        moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                    }
                }
            });
            swipely.setOnRefreshListener(this);
        }
    }

    public void showview_by_data() {
        GradeClassList(true);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the reply clear the list before adding rows.
        mPage = 1;
        GradeClassList(true);
    }

    /**
     * When flage is true, shows the refresh spinner and the loading dialog, which
     * onDataSuccess/onDataFailure hide again. The request code tells the two responses apart.
     */
    public void GradeClassList(boolean flage) {
        if (flage) {
            if (swipely != null) {
                swipely.setRefreshing(true);
            }
            if (mAct != null) {
                mAct.showLoadingDialog("");
            }
        }
        // User type 1 sends a paged request (15 per page, filtered by searchname, which is empty
        // by default). Any other type sends an unpaged request with no parameters.
        if (mAct.appl.scloginbean.getUserType() == 1) {
            NetWorkRequest.getRequestManager().post().url(HttpConfig.GCTeacherGradeClass).addParam("pageNo", String.valueOf(mPage)).addParam("pageSize", "15").addParam("className", searchname).tag(this).enqueue(HttpConfig.GCTeacherGradeClass_Code, this);
        } else {
            NetWorkRequest.getRequestManager().post().url(HttpConfig.GCStudentGradeClass).tag(this).enqueue(HttpConfig.GCStudentGradeClass_Code, this);
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object bean, String sourceData) {
        // The dialog and spinner are closed before the switch, so they close whichever branch
        // runs.
        mAct.dismissLoadingDialog();
        if (swipely != null) {
            swipely.setRefreshing(false);
        }
        switch (requestCode) {
            case HttpConfig.GCStudentGradeClass_Code:
                LogUtils.e("校园版学生我的班级结果" + sourceData);
                try {
                    Type infotype = new TypeToken<kule_BaseBean<scGCBean>>() {
                    }.getType();
                    kule_BaseBean circleBean = (kule_BaseBean) new Gson().fromJson(sourceData, infotype);
                    // Gson returns null for an empty body. In that case nothing changes and no
                    // view update is made.
                    if (circleBean != null) {
                        // A status of 0 means success; any other status passes the server message
                        // to ErrLoginAction.
                        if (circleBean.getStatus() == 0) {
                            // This reply holds a single bean, so it counts as one page. onLoadMore
                            // then finds mPage < 1 false and never advances the page on this path.
                            mTotalPage = 1;
                            if (mPage == 1) {
                                GradeClassesList.clear();
                            }
                            // Because mPage stays 1 on this path, the list is cleared first, and
                            // it ends up holding just this one bean.
                            GradeClassesList.add((scGCBean) circleBean.getData());
                            setDateShow();
                        } else {
                            ErrLoginAction(circleBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // On malformed JSON the list and views stay as they were, and the error is
                    // shown.
                    e.printStackTrace();
                    mAct.showToastMessage("服务器异常，请稍后重试");
                }
                break;
            case HttpConfig.GCTeacherGradeClass_Code:
                LogUtils.e("校园版老师我的班级的班级列表结果" + sourceData);
                try {
                    Type infotype = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGCBean>>>() {
                    }.getType();
                    kule_BaseBean circleBean = (kule_BaseBean) new Gson().fromJson(sourceData, infotype);
                    if (circleBean != null) {
                        if (circleBean.getStatus() == 0) {
                            // Example: with a total of 3 pages, page 2's reply leaves the list at
                            // rows from pages 1 and 2. The next scroll requests page 3.
                            mTotalPage = ((PagesDataBaseBean) circleBean.getData()).getTotalPages();
                            if (mPage == 1) {
                                GradeClassesList.clear();
                            }
                            // Page 1 replaces the list and later pages append to it. For example,
                            // page 2 with 15 rows grows the list from 15 to 30.
                            GradeClassesList.addAll(((PagesDataBaseBean) circleBean.getData()).getData());
                            setDateShow();
                        } else {
                            ErrLoginAction(circleBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mAct.showToastMessage("服务器异常，请稍后重试");
                    // On malformed JSON the list is left as it was, but the footer and visibility
                    // are reset. Stepping mPage back lets the next scroll retry the same page.
                    setDateShow();
                    if (mPage > 1) {
                        mPage--;
                    }
                }
                break;

        }
    }


    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean failuer) {
        // Only the paged request advances mPage, so only it is rolled back, along with a footer
        // reset.
        if (requestCode == HttpConfig.GCTeacherGradeClass_Code && mPage > 1) {
            --mPage;
            moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        if (swipely != null) {
            swipely.setRefreshing(false);
        }
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * The null checks make this a no-op once the bound views have been cleared by unbind. Page 1
     * uses the two-argument setLoadState and later pages the one-argument form.
     */
    public void setDateShow() {
        if (moreadapter != null && recyclerView != null && normalLiner != null) {
            if (mPage == 1) {
                moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
            } else {
                moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
            }

            // An empty list hides the RecyclerView and shows the empty-state layout instead.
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
        // The first fetch happens here rather than in onViewCreated, so nothing is requested until
        // the base class calls onLazyLoad.
        showview_by_data();
    }

}
