/*
 * Shows a course's comments as a paged, pull-to-refresh RecyclerView and lets the user post a new
 * comment through a bottom dialog. getEvaluateList requests pages of 20 comments. Its replies, and
 * those of sendMessage, come back to onDataSuccess and onDataFailure keyed by request code. mPage
 * and TotalPage are shared by the scroll listener, the refresh listener, the event handler and
 * these callbacks. Page 1 replaces mList, later pages append to it, and setDateShow swaps between
 * the list and an empty-state view. The host sckule_LessionActivity supplies the course id, user
 * id, purchase details and the loading and toast helpers, taken either from the constructor or
 * from getActivity in initView.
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

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.activity.liveshow.sckule_BottomDialog;
import cn.pelnovia.threebook.activity_school.adapter.scClassEvaluateAdapter;
import cn.pelnovia.threebook.activity_school.bean.scClassEvaluateBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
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

public class scClassesBase_Fragment3 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {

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
     * 1-based page last requested. onLoadMore raises it before fetching, the refresh paths reset
     * it to 1, and a failed later-page load lowers it again.
     */
    int mPage = 1;
    /**
     * Total page count from the last successful list response. It stays 0 until then, so
     * onLoadMore reports the end without fetching.
     */
    int TotalPage = 0;
    int iResult;

    /**
     * Backing list handed to scClassEvaluateAdapter in initView. This class only changes it in
     * place with clear and addAll and never reassigns it.
     */
    private List<scClassEvaluateBean> mList = new ArrayList<>();
    scClassEvaluateAdapter adapter;
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    sckule_LessionActivity mAct;

    /**
     * Screen density truncated to int, e.g. 2.75 becomes 2.
     */
    int THRESHOLD;
    /**
     * Last dy value seen by singleViewAnim, compared with the next one to measure movement.
     */
    float xdy;

    /**
     * Comment dialog, built on the first gate click and reused after that.
     */
    sckule_BottomDialog dialog;


    public scClassesBase_Fragment3() {
    }

    /**
     * Stores the host activity up front. The no-argument constructor leaves mAct null for initView
     * to fill from getActivity.
     */
    public scClassesBase_Fragment3(sckule_LessionActivity mAct) {
        setArguments(mAct);
        this.mAct = mAct;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView(View root) {
        // Falls back to the attached activity when no host was passed to the constructor.
        if (mAct == null && getActivity() instanceof sckule_LessionActivity) {
            mAct = (sckule_LessionActivity) getActivity();
        }
        // The comment entry is shown when getIsbuy() or getIspro() returns 1 or the current price
        // is 0, and hidden otherwise.
        if (1 == mAct.detailbean.getIsbuy() || 1 == mAct.detailbean.getIspro() || 0 == mAct.detailbean.getCurrentPrice()) {
            dialogGate.setVisibility(View.VISIBLE);
        } else {
            dialogGate.setVisibility(View.GONE);
        }
        swipely.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        dialogGate.setOnClickListener(this);
        // The empty-state layout must hold a TextView at child index 1, which gets the no-comments
        // message.
        TextView textview = (TextView) normalLiner.getChildAt(1);
        textview.setText("当前尚未有任何评论");
        swipely.setColorSchemeResources(R.color.colorGray);

        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));

        // 让RecyclerView平滑滚动
        if (mAct != null) {
            mAct.makescrollerbetter(recyclerView);
        }

        THRESHOLD = (int) getResources().getDisplayMetrics().density;

        // Because receiveEventBusBean is sticky, registering also delivers the most recent sticky
        // EventBusBean, if there is one.
        EventBus.getDefault().register(this);


        adapter = new scClassEvaluateAdapter(mAct, mList);
        // The wrapper adds a load-more footer around the comment adapter. onLoadMore and the
        // network callbacks drive its state.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLoadMoreWrapperAdapter);
        //设置到达底部加载更多的监听
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With mPage 2 and TotalPage 3, page 3 is requested. At page 3 of 3 the footer
                // switches to LOADING_END instead.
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
                // Pull-to-refresh restarts at page 1, so onDataSuccess replaces the list rather
                // than appending to it.
                mPage=1;
                getEvaluateList(true);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean bean) {
        //收到广播
        if (bean.getType().equals("GradeClassJoinStateChange")) {
            // Reloads only while isPrepared is true. Otherwise the event is ignored here.
            if (isPrepared  ) {
                mPage=1;
                showview_by_data();
            }
        }
    }


    /**
     * Overloads Fragment.setArguments with an activity parameter. It only stores mAct and puts no
     * Bundle on the fragment.
     */
    public void setArguments(sckule_LessionActivity mAct) {
        this.mAct = mAct;
    }

    //刷新
    public void showview_by_data() {
        getEvaluateList(true);
    }

    /**
     * Every caller passes true, so each list request shows the refresh spinner and the activity's
     * loading dialog until a callback clears them.
     */
    private void getEvaluateList(boolean isShowDialog) {
        if (isShowDialog) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        // Requests one page of 20 comments for the course held by the host activity, using the
        // current mPage.
        PostBuilder build = NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.sc_Classevaluatelist)
                .addParam("courseCuid", String.valueOf(mAct.mCurriculumId))
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(20));
        // Tagging with this fragment and passing it as the listener routes the reply to
        // onDataSuccess or onDataFailure under sc_ClassevaluatelistCode.
        build.tag(this).enqueue(HttpConfig.sc_ClassevaluatelistCode, this);
    }

    /**
     * Removes tabs, carriage returns, newlines and other whitespace, e.g. "a b\tc" becomes "abc".
     * A null input yields an empty string.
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
    public void onClick(View v) {
        // The dialog is created once. Later clicks pass a fresh listener with the same behaviour
        // through updatedata and reuse the same instance.
        if (v == dialogGate) {
            if (null == dialog) {
                dialog = new sckule_BottomDialog(mAct, R.style.full_screen_dialog, new sckule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onRight(String str) {
                        // Input that is empty after trimming only shows a toast. Otherwise the
                        // untrimmed text is sent.
                        if (!TextUtils.isEmpty(str.trim())) {
                            sendMessage(str);
                        } else {
                            mAct.showToastMessage("评论内容不可为空！");
                        }
                    }

                    @Override
                    public void onLeft() {

                    }
                });
            } else {
                dialog.updatedata(new sckule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onRight(String str) {
                        if (!TextUtils.isEmpty(str.trim())) {
                            sendMessage(str);
                        } else {
                            mAct.showToastMessage("评论内容不可为空！");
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
     * Posts the comment with the course and user ids from the host activity. The reply comes back
     * to onDataSuccess under sc_purchaseCommitCode.
     */
    public void sendMessage(String strcontent) {
        mAct.showLoadingDialog("");
        PostBuilder build = NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.sc_purchaseCommit)
                .addParam("courseCuid", mAct.mCurriculumId)
                .addParam("content", strcontent)
                .addParam("userId", mAct.mUserCuid);
        build.tag(this).enqueue(HttpConfig.sc_purchaseCommitCode, this);
    }

    @Override
    public void onDataSuccess(int tag, Object o, String result) {
        // The loading dialog and refresh spinner are cleared for every request code before the
        // response is handled.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (tag) {
            case HttpConfig.sc_ClassevaluatelistCode:
                //课程评论列表
                LogUtils.e("课程评论列表结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scClassEvaluateBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scClassEvaluateBean>> mBasebeanlist = new Gson().fromJson(result, type);

                    // Status 0 means success. A null parse result or any other status shows the
                    // server message or a generic error toast.
                    if (mBasebeanlist != null && mBasebeanlist.getStatus() == 0) {
                        // TotalPage is updated on every page, so onLoadMore uses the latest count.
                        TotalPage = mBasebeanlist.getData().getTotalPages();
                        // Page 1 replaces the list, whether it came from a refresh, an event or a
                        // post. Later pages append.
                        if (mPage == 1) {
                            mList.clear();
                        }
                        mList.addAll(mBasebeanlist.getData().getData());
                        if (mLoadMoreWrapperAdapter != null) {
                            // The first page and later pages mark loading complete through
                            // different setLoadState overloads.
                            if (mPage == 1) {
                                mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                            }else{
                                mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }
                            // Chooses between the list and the empty-state view based on the
                            // merged size.
                            setDateShow();
                        }
                    } else {
                        mAct.showToastMessage(mBasebeanlist != null ? mBasebeanlist.getMsg() : "服务器异常，请稍后重试");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.sc_purchaseCommitCode:
                //提交评论
                LogUtils.e("评论课程结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<scClassEvaluateBean>>() {
                    }.getType();
                    kule_BaseBean<scClassEvaluateBean> mBasebean = new Gson().fromJson(result, type);
                    if (null != mBasebean && mBasebean.getStatus() == 0) {
                        // A successful post reloads page 1, so the list is fetched again from the
                        // start.
                        mPage = 1;
                        getEvaluateList(true);
                    } else {
                        mAct.showToastMessage(mBasebean != null ? mBasebean.getMsg() : "服务器异常，请稍后重试");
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
    public void onDataFailure(int requestCode, int statusCode, String errorMsg, boolean doSomething) {
        // Rolling back a failed later page lets the next scroll retry it. For example, mPage 3
        // fails and drops to 2, and the next onLoadMore asks for 3 again. A failed page 1 stays at
        // 1, and a failed post only shows the toast.
        if (requestCode == HttpConfig.sc_ClassevaluatelistCode && mPage > 1) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * An empty list hides the RecyclerView and shows normalLiner with its no-comments message.
     */
    public void setDateShow() {
        if (mList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the visible comment entry when dx is positive and shows the hidden one when dx is
     * negative. In each case it acts only if dy differs from the previous dy by more than
     * mAct.dip2px(mAct, 10).
     */
    private void singleViewAnim(int dx, int dy) {

        //dy 竖直方向滑动距离 x水平方向 y竖直方向
        if (dialogGate.getVisibility() == View.VISIBLE && dx > 0) {
            if (Math.abs(xdy - dy) > mAct.dip2px(mAct, 10)) {
                dismissFilterView();
                xdy = dy;
            }
        }
        if (dialogGate.getVisibility() == View.GONE && dx < 0) {
            if (Math.abs(xdy - dy) > mAct.dip2px(mAct, 10)) {
                showFilterView();
            }
        }
        // xdy always takes the latest dy, whether or not the entry changed.
        xdy = dy;
    }

    private void dismissFilterView() {
        // Slides the entry out before hiding it. showFilterView does the reverse.
        dialogGate.setAnimation(AnimationUtils.loadAnimation(mAct, R.anim.abc_slide_out_bottom));
        dialogGate.setVisibility(View.GONE);
    }

    private void showFilterView() {
        dialogGate.setAnimation(AnimationUtils.loadAnimation(mAct, R.anim.abc_slide_in_bottom));
        dialogGate.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLazyLoad() {
        // The first lazy load fetches page 1, since mPage starts at 1.
        showview_by_data();
    }
}
