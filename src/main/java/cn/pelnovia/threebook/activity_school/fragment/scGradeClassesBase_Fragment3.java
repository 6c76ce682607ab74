/*
 * Shows a paged discussion list for the class held by the hosting scGradeClassActivity, plus a
 * bottom bar that opens a dialog for posting a message. The lazy load and a sticky EventBus event
 * both run showview_by_data. That method checks the activity's join flag, builds the adapter
 * inside a load-more wrapper, attaches the scroll and swipe listeners, and requests page 1.
 * Replies come back through onDataSuccess and onDataFailure, told apart by request code. A list
 * reply replaces or extends mLearnList, and a successful post reloads page 1. mPage and TotalPage
 * are shared by the listeners and the callbacks.
 */
package cn.pelnovia.threebook.activity_school.fragment;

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
import cn.pelnovia.threebook.activity_school.activity.Classes.scGradeClassActivity;
import cn.pelnovia.threebook.activity_school.activity.liveshow.sckule_BottomDialog;
import cn.pelnovia.threebook.activity_school.adapter.scGradeClassBaseAdapter3;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean3;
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

public class scGradeClassesBase_Fragment3 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {

    /**
     * Host activity. It stays null when the no-argument constructor is used, and then
     * showview_by_data returns at once without touching any view or sending a request.
     */
    BaseActivity mAct;

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    @BindView(R.id.dialog_gate)
    LinearLayout dialogGate;

    scGradeClassBaseAdapter3 adapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    EndlessRecyclerOnScrollListener mLoadMoreListener;
    /**
     * This list object is handed to the adapter and is also read by position in the click handler,
     * so it is only ever cleared and appended in place, never reassigned.
     */
    private List<scGradeClassBaseBean3> mLearnList = new ArrayList<>();
    int iResult;
    /**
     * One-based page number sent as pageNo. Refresh, the join event and a successful post reset it
     * to 1. Load-more raises it before its request, and a failed load-more lowers it again.
     */
    int mPage = 1;
    /**
     * Taken from the last successful list reply. While it is 0, onLoadMore compares 1 < 0, which
     * is false, so it only marks the end.
     */
    int TotalPage = 0;
    sckule_BottomDialog dialog;
    scGradeClassActivity GCacticity;
    public scGradeClassesBase_Fragment3() {
    }
    /**
     * The host is cast straight to scGradeClassActivity, so passing any other BaseActivity throws
     * ClassCastException here.
     */
    public scGradeClassesBase_Fragment3(BaseActivity mAct) {
        setArguments(mAct);
        GCacticity = (scGradeClassActivity) mAct;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化rootView
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // The RecyclerView inside the swipe layout is the list in use, so the ListView from the
        // shared layout is hidden.
        swipely.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        dialogGate.setOnClickListener(this);
        ((TextView) normalLiner.getChildAt(1)).setText("当前尚未有任何留言");

        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if (mAct != null) {
            mAct.makescrollerbetter(recyclerView);
        }
        // Screen density truncated to an int; for example a density of 2.75 gives 2.
        THRESHOLD = (int) getResources().getDisplayMetrics().density;
        // Registered here and unregistered in onDestroyView, so each created view has one
        // registration. Because the subscriber is sticky, the last posted EventBusBean is
        // delivered right away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void receiveEventBusBean(EventBusBean bean) {
        if(bean.getType().equals("GradeClassJoinStateChange")) {
            // Events that arrive before the views are prepared are dropped here rather than
            // queued.
            if (isPrepared) {
                mPage = 1;
                showview_by_data();
            }
        }
    }

    public void setArguments(BaseActivity mAct) {
        this.mAct = mAct;
    }

    public void showview_by_data() {
        if (mAct == null) return;
        // Not joined: pull-to-refresh is turned off, the input bar is hidden and the hint text is
        // changed. setDateShow then shows the empty view if the list is empty, and the method
        // returns before any adapter or request is made.
        if (!GCacticity.ifjoin) {
            swipely.setEnabled(false);
            dialogGate.setVisibility(View.GONE);
            ((TextView) normalLiner.getChildAt(1)).setText("只有加入班级才能查看\n快点击右上角的+号加入吧");
            setDateShow();
            return;
        }
        swipely.setEnabled(true);
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到任何测验内容");
        dialogGate.setVisibility(View.VISIBLE);
        // A new adapter and wrapper are built on every call, so a reload after the join event
        // starts from fresh adapters over the same list.
        adapter = new scGradeClassBaseAdapter3(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int postion, int viewId) {
                //提问查询详情
                ClassDetailSelected = mLearnList.get(postion);
                mAct.showLoadingDialog("");
                // Inside this anonymous listener, this is the listener, so the request is tagged
                // with it, while the fragment receives the response.
                NetWorkRequest.getRequestManager().post()
                        .url(HttpConfig.ClassDetails)
                        .tag(this)
                        .enqueue(HttpConfig.ClassDetailsCode, scGradeClassesBase_Fragment3.this);
            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);

        // The previous listener is removed first; otherwise each call would stack another listener
        // and one scroll would start several page loads.
        if (mLoadMoreListener != null)
            recyclerView.removeOnScrollListener(mLoadMoreListener);
        recyclerView.addOnScrollListener(mLoadMoreListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With TotalPage 3 and mPage 2, the wrapper shows loading, mPage becomes 3 and
                // page 3 is fetched; the next call finds 3 < 3 false and marks the end.
                if (mPage < TotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    ConvercationList(true);
                } else {//当前已经没有数据了
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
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

    /**
     * When showing is true, the refresh spinner and the loading dialog are shown, and both are
     * hidden again in either callback. The page size is fixed at 10, and the class and course ids
     * are read from the host cast to scGradeClassActivity.
     */
    private void ConvercationList(boolean showing) {
        if (showing) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_GCConvercationList)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("classCuid", ((scGradeClassActivity) mAct).GradeClassId)
                .addParam("courseCuid", ((scGradeClassActivity) mAct).LessionId)
                .tag(this)
                .enqueue(HttpConfig.sc_GCConvercationList_Code, this);
    }

    /**
     * Returns an empty string for null; otherwise it strips tabs, carriage returns, newlines and
     * whitespace runs, so "a b\n c" becomes "abc".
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
            // The dialog is built once and reused; on later clicks only its listener is replaced
            // through updatedata before it is shown again.
            if (dialog == null) {
                dialog = new sckule_BottomDialog(mAct, R.style.full_screen_dialog, new sckule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onLeft() {
                    }
                    @Override
                    public void onRight(String comment) {
                        // Whitespace-only input is rejected with a toast, but accepted input is
                        // sent as typed, without trimming.
                        if (!TextUtils.isEmpty(comment.trim())) {
                            sendMessage(comment);
                        } else {
                            mAct.showToastMessage("发送消息不可为空！");
                        }
                    }
                });
            }else {
                dialog.updatedata(new sckule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onLeft() {
                    }
                    @Override
                    public void onRight(String comment) {
                        if (!TextUtils.isEmpty(comment.trim())) {
                            sendMessage(comment);
                        } else {
                            mAct.showToastMessage("发送消息不可为空！");
                        }
                    }
                });
            }
            dialog.show();
        }
    }

    /**
     * No loading dialog is shown for a post. A successful reply resets to page 1 and reloads the
     * list.
     */
    public void sendMessage(String comment) {
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_GCConvercationAdd)
                .addParam("classCuid", ((scGradeClassActivity) mAct).GradeClassId)
                .addParam("courseCuid", ((scGradeClassActivity) mAct).LessionId)
                .addParam("content", comment)
                .tag(this)
                .enqueue(HttpConfig.sc_GCConvercationAdd_Code, this);
    }

    scGradeClassBaseBean3 ClassDetailSelected;

    @Override
    public void onDataSuccess(int requestCode, Object obj, String message) {
        // The loading dialog and spinner are cleared for every request code, including codes this
        // switch does not handle.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.sc_GCConvercationAdd_Code:
                LogUtils.e("新增评论结果" + message);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> backString = new Gson().fromJson(message, type);
                    // Status 0 means success; any other status passes the server message to
                    // ErrLoginAction. A null parse result does nothing.
                    if (backString != null && backString.getStatus() == 0) {
                        mPage = 1;
                        ConvercationList(true);
                    } else if (backString != null) {
                        ErrLoginAction(backString.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                break;
            case HttpConfig.sc_GCConvercationList_Code: {
                LogUtils.e("校园版班级交流列表查询结果：" + message);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean3>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean3>> backString = new Gson().fromJson(message, type);
                    if (backString != null && backString.getStatus() == 0) {
                        TotalPage = backString.getData().getTotalPages();
                        // Page 1 clears the list before appending, so a refresh replaces the
                        // contents while later pages add to them.
                        if (mPage == 1) {
                            mLearnList.clear();
                        }
                        mLearnList.addAll(backString.getData().getData());
                        // The wrapper exists only after showview_by_data has run in the joined
                        // state, and the empty or list view is switched only in that case.
                        if (mLearnLoadMoreWrapperAdapter != null) {
                            if (mPage == 1) {
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                            } else {
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }
                            setDateShow();
                        }
                    } else if (backString != null) {
                        ErrLoginAction(backString.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                break;
            }
            default:
        }
    }

    /**
     * Uses the hint text set earlier in showview_by_data or initView, so the empty view's wording
     * depends on the join state.
     */
    public void setDateShow() {
        if (mLearnList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataFailure(int requestCode, int statusCode, String message, boolean fromCache) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        // Only a failed load-more rolls the page back, so the next scroll asks for the same page;
        // for example a failure at mPage 3 returns to 2, and the next onLoadMore requests 3 again.
        // Every failure shows the toast.
        if (requestCode == HttpConfig.sc_GCConvercationList_Code && mPage > 1 && mLearnLoadMoreWrapperAdapter != null) {
            mPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    int THRESHOLD;
    /**
     * First fully visible item position from the previous call to singleViewAnim.
     */
    float xdy;
    // 按滑动方向和距离显示或隐藏底部输入栏
    private void singleViewAnim(int dy, int firstcompleteitem) {
        // Hides the visible bar when dy > 0 and the position differs from xdy by more than
        // dip2px(10). For example, with dip2px returning 30, xdy 5 and position 40, the difference
        // is 35, so the bar hides.
        if (dialogGate.getVisibility() == View.VISIBLE && dy > 0) {
            if (Math.abs(xdy - firstcompleteitem) > mAct.dip2px(mAct, 10)) {
                dismissFilterView();
                xdy = firstcompleteitem;
            }
        } else if (dialogGate.getVisibility() == View.GONE && dy < 0) {
            if (Math.abs(xdy - firstcompleteitem) > mAct.dip2px(mAct, 10)) {
                showFilterView();
                xdy = firstcompleteitem;
            }
        }
        // xdy is updated on every call, so the threshold compares successive calls rather than
        // distance from the last toggle.
        xdy = firstcompleteitem;
    }

    private void dismissFilterView() {
        // The slide animation is attached before the visibility change so that change plays it.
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
}
