/*
 * Shows a paged list of course comments inside a kule_LessionActivity host and lets the user post
 * a new comment through a bottom dialog. A load can start from onLazyLoad, from pull-to-refresh,
 * from the scroll-end listener or from a sticky "GradeClassJoinStateChange" event. Each of these
 * goes through getEvaluateList and the shared mPage counter. onDataSuccess parses the reply with
 * Gson, fills mList and switches between the list and the empty placeholder, and a successful post
 * resets to page 1 and reloads. The host activity supplies the course, chapter and user ids as
 * well as the loading dialog and toasts, so mAct must be set before any request is sent.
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

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.activity.liveshow.kule_BottomDialog;
import cn.pelnovia.threebook.activity_network.adapter.ClassEvaluateAdapter;
import cn.pelnovia.threebook.activity_network.bean.ClassEvaluateBean;
import cn.pelnovia.threebook.util.LogUtils;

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
 * Both request types report back to onDataSuccess and onDataFailure, which tell them apart only by
 * request code; every request is tagged with this fragment.
 */
public class ClassesBase_Fragment3 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {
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

    /**
     * Built on the first click of dialogGate and then reused; later clicks only give it a fresh
     * listener.
     */
    kule_BottomDialog dialog;

    /**
     * Host activity, set by the one-argument constructor or setArguments, or otherwise taken from
     * getActivity() in initView when that is a kule_LessionActivity.
     */
    kule_LessionActivity mAct;

    public ClassesBase_Fragment3() {

    }

    /**
     * Stores the host directly; the no-argument constructor leaves mAct null, so initView falls
     * back to the attached activity.
     */
    public ClassesBase_Fragment3(kule_LessionActivity act) {
        setArguments(act);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);

    }

    int iResult;

    float xdy;

    ClassEvaluateAdapter adapter;
    //上拉加载更多
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    int THRESHOLD;
    /**
     * 1-based number of the page most recently requested; it is sent as pageNo and decides in
     * onDataSuccess whether mList is replaced or appended to.
     */
    int mPage = 1;
    /**
     * Total page count from the last successful list reply; it stays 0 until then, so onLoadMore
     * reports the end until a page has arrived.
     */
    int TotalPage = 0;
    private List<ClassEvaluateBean> mList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        if (mAct == null && getActivity() instanceof kule_LessionActivity) {
            mAct = (kule_LessionActivity) getActivity();
        }

        // The comment bar is shown when the course is bought, is pro, or has a current price of
        // exactly 0.0; in every other case it is hidden.
        if (mAct.detailbean.getIsbuy() == 1 || mAct.detailbean.getIspro() == 1 || 0.0 == mAct.detailbean.getCurrentPrice()) {
            //设置默认底层条可见
            dialogGate.setVisibility(View.VISIBLE);
        } else {
            dialogGate.setVisibility(View.GONE);
        }
        // Only the RecyclerView inside the swipe layout is used here; the ListView stays hidden.
        swipely.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);

        dialogGate.setOnClickListener(this);

        ((TextView) normalLiner.getChildAt(1)).setText("当前尚未有任何评论");

        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if (mAct != null) {
            mAct.makescrollerbetter(recyclerView);
        }
        // Holds the display density truncated to an int, for example 2 for a density of 2.75.
        THRESHOLD = (int) getResources().getDisplayMetrics().density;

        // The subscription is sticky, so a GradeClassJoinStateChange event posted before
        // registration is delivered at once.
        EventBus.getDefault().register(this);

        // The adapter is given mList, which onDataSuccess clears and refills in place; the
        // RecyclerView gets the wrapper, which adds the load-state footer.
        adapter = new ClassEvaluateAdapter(mAct, mList);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLoadMoreWrapperAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request and rolled back in onDataFailure; for
                // example, with TotalPage 3, scrolling at mPage 2 requests page 3, and scrolling
                // at mPage 3 shows LOADING_END.
                if (mPage < TotalPage) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    getEvaluateList(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onDataSuccess clear mList instead of appending to it.
                mPage = 1;
                getEvaluateList(true);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean bean) {
        switch (bean.getType()) {
            case "GradeClassJoinStateChange":
                // Skipped while isPrepared is false; otherwise the list reloads from page 1.
                if (isPrepared) {
                    mPage = 1;
                    showview_by_data();
                }
                break;
        }
    }


    /**
     * Takes the host activity rather than a Bundle.
     */
    public void setArguments(kule_LessionActivity mAct) {
        this.mAct = mAct;
    }


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    public void showview_by_data() {
        getEvaluateList(true);
    }

    /**
     * When showloading is true, the swipe spinner and the host's loading dialog are both shown;
     * both are cleared in onDataSuccess or onDataFailure. Each page holds 20 items, and mPage is
     * read at call time.
     */
    private void getEvaluateList(boolean showloading) {
        if (showloading) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Classevaluatelist)
                .addParam("courseCuid", String.valueOf(mAct.mCurriculumId))
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(20))
                .tag(this)
                .enqueue(HttpConfig.ClassevaluatelistCode, this);
    }

    /**
     * Removes tabs, carriage returns, newlines and any other whitespace, so " a b\n" becomes "ab";
     * a null input gives an empty string.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*"); //空格和回车标识
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    @Override
    public void onClick(View v) {
        if (v == dialogGate) {
            if (dialog == null) {
                dialog = new kule_BottomDialog(mAct, R.style.full_screen_dialog, new kule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight(String contentstr) {
                        // Text that is empty or only whitespace is rejected with a toast, and no
                        // request is sent.
                        if (!TextUtils.isEmpty(contentstr.trim())) {
                            sendMessage(contentstr);
                        } else {
                            mAct.showToastMessage("评论内容不可为空！");
                        }
                    }
                });
            } else {
                // The existing dialog is reused with a listener that does the same as the one set
                // at creation.
                dialog.updatedata(new kule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight(String contentstr) {
                        if (!TextUtils.isEmpty(contentstr.trim())) {
                            sendMessage(contentstr);
                        } else {
                            mAct.showToastMessage("评论内容不可为空！");
                        }
                    }
                });
            }
            dialog.show();
        }
    }

    /**
     * Posts the comment with the host's course, chapter and user ids; the reply arrives under
     * purchaseCommitCode.
     */
    public void sendMessage(String contentstr) {
        mAct.showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.purchaseCommit)
                .addParam("courseCuid", mAct.mCurriculumId)
                .addParam("chapterId", mAct.chapterCode)
                .addParam("content", contentstr)
                .addParam("userId", mAct.mUserCuid)
                .tag(this)
                .enqueue(HttpConfig.purchaseCommitCode, this);
    }


    @Override
    public void onDataSuccess(int requestCode, Object tag, String result) {
        // The loading indicators are cleared before parsing, whichever request this is.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.ClassevaluatelistCode:
                LogUtils.e("课程评论列表结果" + result);
                try {
                    // An anonymous TypeToken subclass keeps the nested generic type, so Gson can
                    // build the paged ClassEvaluateBean list.
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<ClassEvaluateBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ClassEvaluateBean>> gradeCurriculumListBeanKuleBaseBean = new Gson().fromJson(result, type);
                    if (gradeCurriculumListBeanKuleBaseBean != null) {
                        // Status 0 means success; any other status shows the server's msg as a
                        // toast and leaves the list unchanged.
                        if (gradeCurriculumListBeanKuleBaseBean.getStatus() == 0) {
                            TotalPage = gradeCurriculumListBeanKuleBaseBean.getData().getTotalPages();
                            // Page 1 replaces the list and later pages append to it; for example,
                            // 20 items on page 1 followed by 20 on page 2 leave 40 items.
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll(gradeCurriculumListBeanKuleBaseBean.getData().getData());
                            if (mLoadMoreWrapperAdapter != null) {
                                // Page 1 uses the two-argument form of setLoadState, and later
                                // pages use the one-argument form.
                                if (mPage == 1) {
                                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                                } else {
                                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                                }
                                // The empty placeholder is updated only on this path, after the
                                // list has changed.
                                setDateShow();
                            }
                        } else {
                            mAct.showToastMessage(gradeCurriculumListBeanKuleBaseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.purchaseCommitCode:
                //评论课程
                LogUtils.e("评论课程结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<ClassEvaluateBean>>() {
                    }.getType();
                    kule_BaseBean<ClassEvaluateBean> gradeCurriculumListBeanKuleBaseBean = new Gson().fromJson(result, type);
                    if (gradeCurriculumListBeanKuleBaseBean != null) {
                        if (gradeCurriculumListBeanKuleBaseBean.getStatus() == 0) {
                            // After a successful post, the list reloads from page 1 so that the
                            // new comment appears.
                            mPage = 1;
                            getEvaluateList(true);
                        } else {
                            mAct.showToastMessage(gradeCurriculumListBeanKuleBaseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String des, boolean isNetAvailable) {
        // A failed load-more rolls back the page advanced in onLoadMore, so the next scroll asks
        // for the same page again; for example, a failure at mPage 2 sets it back to 1. A failed
        // page 1 changes nothing here.
        if (requestCode == HttpConfig.ClassevaluatelistCode && mPage > 1) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        // Every failure, for either request, shows the same toast.
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * With an empty mList the RecyclerView is hidden and the placeholder with the "no comments"
     * text is shown; otherwise the reverse.
     */
    public void setDateShow() {
        if (mList.size() == 0) {
            //设置默认textview可见
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

    /*
     * 根据滑动方向和距离展示或隐藏底部评论区域
     * */
    private void singleViewAnim(int threshold, int y2) {
        if (dialogGate.getVisibility() == View.VISIBLE && threshold > 0) {
            float x = Math.abs(xdy - y2);
            //判断最小滑动距离
            if (x > mAct.dip2px(mAct, 10)) {
                dismissFilterView();
                xdy = y2;
                return;
            }
        }

        if (dialogGate.getVisibility() == View.GONE && threshold < 0) {
            float x = Math.abs(xdy - y2);
            if (x > mAct.dip2px(mAct, 10)) {
                showFilterView();
            }
        }
        xdy = y2;
    }

    /*
     * 底层底线评论区域隐藏
     * */
    private void dismissFilterView() {
        dialogGate.setAnimation(AnimationUtils.loadAnimation(mAct, R.anim.abc_slide_out_bottom));
        dialogGate.setVisibility(View.GONE);
    }

    /*
     * 底层底线评论区域展示
     * */
    private void showFilterView() {
        dialogGate.setAnimation(AnimationUtils.loadAnimation(mAct, R.anim.abc_slide_in_bottom));
        dialogGate.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLazyLoad() {
        // Called by the base class when its lazy load runs, and requests whatever page mPage
        // holds, which is 1 at first.
        showview_by_data();
    }
}
