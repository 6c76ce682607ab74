/*
 * Shows the paged items of one class, whose cuid comes from the host scGCLession_Activity, in a
 * RecyclerView with pull-to-refresh, loading of further pages on scroll, and an empty-state
 * layout. Unlike the view setup in initView, the adapter chain is built on the first
 * showview_by_data call, which then requests the current page. Replies come back through
 * onDataSuccess or onDataFailure and are told apart by request code. Tapping a row stores the bean
 * in ClassDetailSelected and opens scGradeClassActivity.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.pelnovia.threebook.activity_school.activity.Classes.scGradeClassActivity;
import cn.pelnovia.threebook.activity_school.adapter.scGCLessionAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGCLessionBean;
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

public class scGCLession_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    public SwipeRefreshLayout swipely;
    /**
     * The host activity. Its class must be scGCLession_Activity, because the click handler and
     * GradeClassList cast it to read gcbean.
     */
    BaseActivity mAct;
    int ifbottomlyVsisibility = View.GONE;
    public String searchname = "";
    /**
     * One-based number of the last page requested. It is raised by the scroll listener and lowered
     * again when a load-more request fails.
     */
    int mPage = 1;
    int mTotalPage = 0;
    /**
     * The bean last tapped, set by the click handler and read again by the 10162 reply branch.
     */
    scGCLessionBean ClassDetailSelected;
    private List<scGCLessionBean> GradeClassesList = new ArrayList<>();
    scGCLessionAdapter adapter;
    public LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;

    public scGCLession_Fragment() {

    }

    public scGCLession_Fragment(BaseActivity act) {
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
     * Sticky subscription: an event posted before registration is still delivered on the main
     * thread. It resets to page 1 so the reply replaces the list.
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
        // Paired with the unregister in onDestroyView.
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
        initView();
    }

    public void setArguments(BaseActivity act) {
        this.mAct = act;
    }

    /**
     * Only configures the views. The adapter, scroll listener and refresh listener are attached
     * later, on the first showview_by_data call.
     */
    public void initView() {
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到班级");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);

    }

    public void showview_by_data() {

        // The first call builds the adapter chain. Every call then requests mPage as it stands;
        // onLazyLoad does not reset it, while the event handler sets it to 1 beforehand.
        if (adapter == null) {
            adapter = new scGCLessionAdapter(mAct, GradeClassesList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewName) {
                    if (viewName == 1) {
                        ClassDetailSelected = GradeClassesList.get(position);
                        LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                        Intent intent = new Intent(mAct, scGradeClassActivity.class);
                        // Passes the clicked bean and the class cuid read from the host activity's
                        // gcbean.
                        intent.putExtra("classmybean", ClassDetailSelected);
                        intent.putExtra("classCuid", ((scGCLession_Activity) mAct).gcbean.getCuid());
                        ScreenManager.getScreenManager().startPage(mAct, intent, true);
                    }
                }
            });
            mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
            recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                    // Example: with 10 rows per page and mTotalPage 4, page 4 is requested at
                    // mPage 3. At mPage 4 the footer only shows LOADING_END.
                    if (mPage < mTotalPage) {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                        ++mPage;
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

    @Override
    public void onRefresh() {
        mPage = 1;
        GradeClassList(true);
    }

    public void GradeClassList(boolean flage) {
        if (flage) {
            if (swipely != null) {
                swipely.setRefreshing(true);
            }
            if (mAct != null) {
                mAct.showLoadingDialog("");
            }
        }
        // Ten rows per page, with the class cuid taken from the host activity's gcbean.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_MyGradeClassList).addParam("pageNo", String.valueOf(mPage)).addParam("pageSize", String.valueOf(10)).addParam("classCuid", ((scGCLession_Activity) mAct).gcbean.getCuid()).tag(this).enqueue(HttpConfig.sc_MyGradeClassList_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object bean, String sourceData) {
        // The loading dialog and spinner are closed before the switch, so they close for both
        // branches.
        mAct.dismissLoadingDialog();
        if (swipely != null) {
            swipely.setRefreshing(false);
        }
        switch (requestCode) {
            case HttpConfig.sc_MyGradeClassList_Code:
                LogUtils.e("校园版 班级下 的课程列表 结果:" + sourceData);
                try {
                    Type infotype;
                    infotype = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGCLessionBean>>>() {
                    }.getType();
                    kule_BaseBean circleBean = (kule_BaseBean) new Gson().fromJson(sourceData, infotype);
                    // Gson returns null for an empty body, and then the list and views stay as
                    // they were.
                    if (circleBean != null) {
                        if (circleBean.getStatus() == 0) {
                            // Stores the page count that onLoadMore compares mPage against.
                            mTotalPage = ((PagesDataBaseBean) circleBean.getData()).getTotalPages();
                            // Page 1 replaces the list and later pages append. For example, page 2
                            // with 10 rows grows the list from 10 to 20.
                            if (mPage == 1) {
                                GradeClassesList.clear();
                            }
                            GradeClassesList.addAll(((PagesDataBaseBean) circleBean.getData()).getData());
                            setDateShow();
                        } else {
                            ErrLoginAction(circleBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    if (mPage > 1) {
                        mPage--;
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                }
                break;
            // Reply with code 10162: parses a scGradeClassLessionBean and, if it has data, opens
            // scGradeClassActivity with ClassDetailSelected and that bean. Malformed JSON is only
            // printed.
            case 10162:
                LogUtils.e("校园版根据班级ID获取班级下的课程结果：" + sourceData);
                try {
                    Type infotype = new TypeToken<kule_BaseBean<scGradeClassLessionBean>>() {
                    }.getType();
                    kule_BaseBean circleBean = (kule_BaseBean) new Gson().fromJson(sourceData, infotype);
                    if (circleBean != null) {
                        if (circleBean.getStatus() == 0) {
                            if (circleBean.getData() != null) {
                                Intent intent = new Intent(mAct, scGradeClassActivity.class);
                                intent.putExtra("classmybean", ClassDetailSelected);
                                intent.putExtra("classdetailbean", (Serializable) circleBean.getData());
                                ScreenManager.getScreenManager().startPage(mAct, intent, true);
                            }
                        } else {
                            ErrLoginAction(circleBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean failuer) {
        if (swipely != null) {
            swipely.setRefreshing(false);
        }
        // Only load-more requests advance mPage, so only they are rolled back. The adapter null
        // check covers a failure before showview_by_data has built it.
        if (requestCode == HttpConfig.sc_MyGradeClassList_Code && mPage > 1) {
            mPage--;
            if (mLearnLoadMoreWrapperAdapter != null) {
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
            }
        }
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * The null checks make this a no-op before the adapter exists or after the views are cleared.
     * An empty list shows the empty-state layout in place of the RecyclerView.
     */
    public void setDateShow() {
        if (mLearnLoadMoreWrapperAdapter != null && recyclerView != null && normalLiner != null) {
            if (mPage == 1) {
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
            } else {
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
            }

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
        // The first fetch, which also builds the adapter, waits until the base class calls
        // onLazyLoad.
        showview_by_data();
    }

}
