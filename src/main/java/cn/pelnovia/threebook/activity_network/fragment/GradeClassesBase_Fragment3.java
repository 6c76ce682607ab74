/*
 * Shows a class's paged message list and lets a member post new messages, but only once the
 * hosting GradeClassActivity reports the user has joined. onLazyLoad and a sticky
 * "GradeClassJoinStateChange" EventBus event both lead to showview_by_data, which either shows a
 * join prompt or builds the adapter, scroll and refresh listeners and requests page 1. Each
 * request returns through onDataSuccess or onDataFailure, which update the shared mLearnList,
 * mPage and TotalPage and then switch between the list and the empty placeholder. Sending a
 * message posts it, and on success the list reloads from page 1.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassActivity;
import cn.pelnovia.threebook.activity_network.activity.liveshow.kule_BottomDialog;
import cn.pelnovia.threebook.activity_network.adapter.GradeClassBaseAdapter3;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean3;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must be a GradeClassActivity, because the constructor and every request cast
 * mAct to that type to read GradeClassId, LessionId and ifjoin.
 */
public class GradeClassesBase_Fragment3 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;//数据为空时候的占位控件,提醒用户当前未有任何流交互消息
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    @BindView(R.id.dialog_gate)
    LinearLayout dialogGate;

    /**
     * One-based page number. Load-more raises it, while a refresh, a join-state event or a
     * successful send resets it to 1. A failed load of any page past the first lowers it again.
     */
    int mPage = 1;
    /**
     * Total page count taken from each successful list response. It stays 0 until the first
     * response arrives, so a load-more before then only shows the end state.
     */
    int TotalPage = 0;
    BaseActivity mAct;
    GradeClassBaseBean3 ClassDetailSelected;
    /**
     * This is the same list instance the adapter receives. It is cleared only when a page-1
     * response arrives; every other page is appended to it.
     */
    private List<GradeClassBaseBean3> mLearnList = new ArrayList<>();
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    GradeClassBaseAdapter3 adapter;
    /**
     * The listener is kept so that showview_by_data can remove it before adding a new one. Without
     * that, each rebuild would stack another listener and fire extra load-more requests.
     */
    EndlessRecyclerOnScrollListener mLoadMoreListener;
    /**
     * Created on the first tap of dialogGate and reused after that.
     */
    kule_BottomDialog dialog;
    int THRESHOLD;
    public GradeClassesBase_Fragment3() {
    }

    GradeClassActivity GCacticity;
    /**
     * Passing a BaseActivity that is not a GradeClassActivity throws ClassCastException here. The
     * no-argument constructor leaves mAct null, so showview_by_data returns at once.
     */
    public GradeClassesBase_Fragment3(BaseActivity mActivity) {
        setArguments(mActivity);
        GCacticity = (GradeClassActivity) mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(final View view) {

        swipely.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        dialogGate.setOnClickListener(this);
        ((TextView) normalLiner.getChildAt(1)).setText("当前尚未有任何留言");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if (mAct != null)
            mAct.makescrollerbetter(recyclerView);
        // Screen density truncated to an int, for example 2.75 becomes 2.
        THRESHOLD = (int) getResources().getDisplayMetrics().density;
        // The registration is sticky, so an event posted before this point is still delivered
        // here. onDestroyView undoes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 接收消息并处理
     *
     * @param eb
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void receiveEventBusBean(EventBusBean eb) {
        switch (eb.getType()) {
            case "GradeClassJoinStateChange":
                // isPrepared is a BaseLazyFragment flag. While it is false the event is ignored,
                // and the next onLazyLoad does the reload instead.
                if (isPrepared) {
                    mPage = 1;
                    showview_by_data();
                }
                break;
            default:
                break;
        }
    }


    public void setArguments(BaseActivity mActivity) {
        mAct = mActivity;
    }

    public void showview_by_data() {
        if (mAct == null)
            return;
        // When the user has not joined, pull-to-refresh and the send gate are turned off. Any
        // entries already in mLearnList are not cleared, so setDateShow shows the prompt only if
        // the list is empty.
        if (!GCacticity.ifjoin) {
            //如果未加入班级，显示提示
            swipely.setEnabled(false);
            dialogGate.setVisibility(View.GONE);
            ((TextView) normalLiner.getChildAt(1)).setText("只有加入班级才能查看\n快点击右上角的+号加入吧");
            setDateShow();
        } else {

            swipely.setEnabled(true);
            ((TextView) normalLiner.getChildAt(1)).setText("未查询到任何测验内容");
            dialogGate.setVisibility(View.VISIBLE);
            // A new adapter and a new wrapper are built on each call, both backed by mLearnList.
            adapter = new GradeClassBaseAdapter3(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewType) {
                    // Records the tapped entry and posts a details request. The loading dialog is
                    // closed again in onDataSuccess or onDataFailure.
                    ClassDetailSelected = mLearnList.get(position);
                    mAct.showLoadingDialog("");
                    NetWorkRequest.getRequestManager()
                            .post()
                            .url(HttpConfig.ClassDetails)
                            .tag(this)
                            .enqueue(HttpConfig.ClassDetailsCode, GradeClassesBase_Fragment3.this);
                }
            });
            //包装成加载更多的adapter
            mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
            recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
            if (mLoadMoreListener != null)
                recyclerView.removeOnScrollListener(mLoadMoreListener);
            recyclerView.addOnScrollListener(mLoadMoreListener = new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                    // Example: with TotalPage 3, mPage 2 loads page 3, and at mPage 3 only the
                    // end-of-list state is shown.
                    if (mPage < TotalPage) {
                        //加载状态显示为 正在加载
                        mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING);
                        // The page is raised before the request. onDataFailure lowers it if the
                        // request fails.
                        mPage++;
                        ConvercationList(true);
                    } else {
                        //加载状态显示已经全部加载完毕
                        mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_END);
                    }
                }

            });
            swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPage = 1;
                    ConvercationList(true);
                }
            });
            ConvercationList(true);
        }

    }

    /**
     * When loading is true, the refresh spinner and the loading dialog are shown, and both are
     * cleared in the response callbacks. The page size is fixed at 10.
     */
    private void ConvercationList(boolean loading) {
        if (loading) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.GCConvercationList)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("classCuid", ((GradeClassActivity) mAct).GradeClassId)
                .addParam("courseCuid", ((GradeClassActivity) mAct).LessionId)
                .tag(this)
                .enqueue(HttpConfig.GCConvercationList_Code, this);
    }

    /**
     * Removes tabs, carriage returns, newlines and runs of whitespace, so "a b\n c" becomes "abc".
     * A null input gives "".
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }


    @Override
    public void onClick(View view) {
        if (view == dialogGate) {
            // The dialog is built on the first tap only. Later taps swap in a fresh listener
            // through updatedata and reuse the same dialog.
            if (dialog == null) {
                dialog = new kule_BottomDialog(mAct, R.style.full_screen_dialog, new kule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onRight(String text) {
                        // Text that is blank after trimming, such as "  ", only shows a toast.
                        // Text that is sent keeps its original spacing.
                        if (!TextUtils.isEmpty(text.trim())) {
                            sendMessage(text);
                        } else {
                            mAct.showToastMessage("发送消息不可为空！");
                        }
                    }

                    @Override
                    public void onLeft() {

                    }
                });
            } else {
                dialog.updatedata(new kule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onRight(String text) {

                        if (!TextUtils.isEmpty(text.trim())) {
                            sendMessage(text);
                        } else {
                            mAct.showToastMessage("发送消息不可为空！");
                        }
                    }

                    @Override
                    public void onLeft() {
                    }
                });
            }

            dialog.show();
        }
    }

    /**
     * The reply arrives in onDataSuccess, which reloads from page 1 when the status is 0.
     */
    public void sendMessage(String message) {
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.GCConvercationAdd)
                .addParam("classCuid", ((GradeClassActivity) mAct).GradeClassId)
                .addParam("courseCuid", ((GradeClassActivity) mAct).LessionId)
                .addParam("content", message)
                .tag(this)
                .enqueue(HttpConfig.GCConvercationAdd_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String result) {
        // The dialog and spinner are cleared first, whatever the request code.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        Type type;
        switch (requestCode) {
            case HttpConfig.GCConvercationList_Code:
                LogUtils.e("交流列表查询结果：" + result);
                try {
                    type = new TypeToken<kule_BaseBean<PagesDataBaseBean<GradeClassBaseBean3>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<GradeClassBaseBean3>> MClassesList = new Gson().fromJson(result, type);
                    // A status of 0 means success. Any other status passes the server message to
                    // ErrLoginAction, and a null parse result does nothing.
                    if (MClassesList != null && MClassesList.getStatus() == 0) {
                        TotalPage = MClassesList.getData().getTotalPages();
                        // Page 1 replaces the list, and later pages append. For example, 10 items
                        // plus page 2 with 4 items gives 14.
                        if (mPage == 1) {
                            mLearnList.clear();
                        }
                        mLearnList.addAll(MClassesList.getData().getData());
                        if (mLearnLoadMoreWrapperAdapter != null) {
                            if (mPage == 1) {
                                // Page 1 uses the two-argument form of setLoadState, and later
                                // pages use the one-argument form.
                                mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                            } else
                                mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_COMPLETE);

                            // The list-or-placeholder switch runs only after showview_by_data has
                            // created the wrapper.
                            setDateShow();
                        }

                    } else if (MClassesList != null) {
                        ErrLoginAction(MClassesList.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.GCConvercationAdd_Code:
                LogUtils.e("新增评论结果" + result);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> MsucclMessage = new Gson().fromJson(result, type1);
                    if (MsucclMessage != null && MsucclMessage.getStatus() == 0) {
                        //发送成功，刷新列表
                        mPage = 1;
                        ConvercationList(true);
                    } else if (MsucclMessage != null) {
                        ErrLoginAction(MsucclMessage.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int httpCode, String error, boolean netWork) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        // Rolling the page back lets the next scroll retry the same page. For example, if loading
        // page 3 fails, mPage returns to 2.
        if (requestCode == HttpConfig.GCConvercationList_Code && mPage > 1 && mLearnLoadMoreWrapperAdapter != null) {
            mPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        // This toast is shown for every failed request, including sends and detail requests.
        mAct.showToastMessage("服务器异常，请稍后重试");

    }


    //数据改变时的show

    public void setDateShow() {
        // An empty list hides the RecyclerView and shows the placeholder, whose text was set by
        // initView or showview_by_data.
        if (mLearnList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }


    /**
     * The last scroll position seen by singleViewAnim.
     */
    float xdy;

    /**
     * Hides dialogGate when scrolling down and shows it when scrolling up, once the position has
     * moved more than 10dp from xdy. For example, with 10dp at 30px, xdy 100 and a position of 140
     * while scrolling down, the gate hides.
     */
    private void singleViewAnim(int dy, int nowscrollY) {

        if (dialogGate.getVisibility() == View.VISIBLE && dy > 0) {
            float dms = Math.abs(xdy - nowscrollY);
            if (dms > mAct.dip2px(mAct, 10)) {
                dismissFilterView();
                xdy = nowscrollY;
                return;
            }

        } else if (dialogGate.getVisibility() == View.GONE && dy < 0) {
            float dms = Math.abs(xdy - nowscrollY);
            if (dms > mAct.dip2px(mAct, 10)) {
                showFilterView();
            }

        }
        xdy = nowscrollY;
    }


    private void dismissFilterView() {
        // The slide-out animation is attached before the view is hidden, so the view animates out
        // as it disappears.
        dialogGate.setAnimation(AnimationUtils.loadAnimation(mAct, R.anim.abc_slide_out_bottom));
        dialogGate.setVisibility(View.GONE);
    }

    private void showFilterView() {
        dialogGate.setAnimation(AnimationUtils.loadAnimation(mAct, R.anim.abc_slide_in_bottom));
        dialogGate.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

    /**
     * The view comes from onCreateView, which inflates fragment_gradeclassviewpager directly.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

}
