/*
 * Shows a paged list for the logged-in user: when the login bean's user type is 1 it lists classes
 * and opens a class's exams on tap, otherwise it lists the user's exam results and opens either a
 * detail page or a reused dialog. initView picks the adapter, wraps it in a load-more adapter with
 * an image header, and sends the first request. Scrolling to the end and pulling to refresh both
 * change mPage and then call getTestScoreList. The network layer answers through onDataSuccess or
 * onDataFailure, which update the shared lists, mTotalPage, mPage and the empty-state view.
 */
package cn.pelnovia.threebook.activity_school.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.TestScore.scSXPart_Activity;
import cn.pelnovia.threebook.activity_school.activity.TestScore.scTeacherGCExams_Activity;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_testscorelist_Dialog;
import cn.pelnovia.threebook.activity_school.adapter.scGCAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scTestScoreAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGCBean;
import cn.pelnovia.threebook.activity_school.bean.scStudentExamBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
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

public class scMyTestActivity extends BaseActivity implements View.OnClickListener , NetworkOkHttpResponse {
    private static final String TAG = "MeFragment";

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    /**
     * Wraps whichever list adapter initView picks and carries the header image and the load-more
     * footer state; it is the adapter actually set on the RecyclerView.
     */
    LoadMoreWrapperAdapter moreadapter;


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    scTestScoreAdapter scorelist_adapter;
    scGCAdapter gclist_adapter;

    /**
     * Backing lists handed to the adapters by reference, so filling them here changes what the
     * list shows; only the list matching the user type is ever filled.
     */
    private List<scStudentExamBean> sc_mList = new ArrayList<>();
    private List<scGCBean> gc_mList = new ArrayList<>();

    sckule_testscorelist_Dialog dialog;
    /**
     * mPage is the 1-based page last requested and mTotalPage is the page count from the last
     * successful reply; 0 until the first reply arrives, so load-more cannot advance before then.
     */
    int mPage = 1, mTotalPage = 0;

    public static scMyTestActivity newInstance() {
        scMyTestActivity fragment = new scMyTestActivity();

        return fragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.sc_fragment_test;
    }

    @Override
    protected void initView() {
        navigationBar.setTitle("我的考试");
        // Relies on the empty-state layout having a TextView as its second child; a different
        // layout would make this cast throw.
        TextView onodatatxt = (TextView) normalLiner.getChildAt(1);
        onodatatxt.setText(appl.scloginbean.getUserType() == 1 ? "未查询到您的班级列表！" : "未找到您的考试内容呀！");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (appl.scloginbean.getUserType() == 1)//老师版
        {
            // Teacher branch: a click of type 1 passes the tapped class bean to the class-exams
            // page, which requires the bean to be Serializable or the cast throws.
            gclist_adapter = new scGCAdapter(this, gc_mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int type) {
                    if (type == 1) {
                        Intent intent = new Intent(scMyTestActivity.this, scTeacherGCExams_Activity.class);
                        intent.putExtra("classbean", (Serializable) gc_mList.get(position));
                        ScreenManager.getScreenManager().startPage(scMyTestActivity.this, intent, true);
                    }

                }
            });
            moreadapter = new LoadMoreWrapperAdapter(gclist_adapter);
        } else//学生版
        {
            scorelist_adapter = new scTestScoreAdapter(this, sc_mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int type) {
                    if (type == 1)
                    {
                        // Exam type 1 opens a separate page; every other type shows the score
                        // dialog.
                        if (sc_mList.get(position).getExamType() == 1)
                        {
                            Intent intent = new Intent(scMyTestActivity.this, scSXPart_Activity.class);
                            intent.putExtra("exambean", (Serializable) sc_mList.get(position));
                            ScreenManager.getScreenManager().startPage(scMyTestActivity.this, intent, true);
                        } else {
                            // The dialog is built on the first tap only; later taps load the new
                            // exam into the same dialog through updatedata before showing it
                            // again.
                            if (dialog == null) {
                                dialog = new sckule_testscorelist_Dialog(scMyTestActivity.this, R.style.full_screen_dialog, sc_mList.get(position));
                            } else {
                                dialog.updatedata(sc_mList.get(position));
                            }
                            dialog.show();
                        }
                    }
                }
            });
            moreadapter = new LoadMoreWrapperAdapter(scorelist_adapter);
        }

        // Builds a full-width header image whose height follows the drawable's aspect ratio
        // through adjustViewBounds; the drawable depends on the same user-type test.
        ImageView img = new ImageView(this);
        LinearLayout.LayoutParams imglp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        imglp.setMargins(0, 0, 0, 0);
        img.setLayoutParams(imglp);
        img.setAdjustViewBounds(true);
        Glide.with(this)
                .load(
                        getResources().getDrawable(appl.scloginbean.getUserType() == 1 ? R.mipmap.ic_teacherscore_logo :
                                R.mipmap.ic_studentscore_logo)
                ).fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade()).into(img);
        moreadapter.addHeaderView(img);
        recyclerView.setAdapter(moreadapter);
        makescrollerbetter(recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Advances only while pages remain: with mTotalPage 3, pages 2 and 3 are fetched,
                // and at mPage 3 the footer switches to LOADING_END with no request.
                if (mPage < mTotalPage) {
                    moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    getTestScoreList();
                } else {
                    moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }

            }
        });


        swipely.setColorSchemeResources(R.color.text_selected);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay, empties the list for the current user type and restarts
                // from page 1; the success handler clears again for page 1, so stale rows never
                // mix with the new first page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (appl.scloginbean.getUserType() == 1) {
                            gc_mList.clear();
                        } else {
                            sc_mList.clear();

                        }
                        mPage = 1;
                        getTestScoreList();
                    }
                }, 500);

            }
        });


        // First load, page 1, started once the views and listeners are ready.
        getTestScoreList();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 分页获取班级列表（老师）或考试成绩列表（学生）
     */
    public void getTestScoreList() {
        showLoadingDialog("");

        // The same user-type test picks both the URL and the request code, so the reply lands in
        // the matching case of onDataSuccess; pageNo comes from mPage and the page size is fixed
        // at 15, so page 2 covers items 16 to 30.
        NetWorkRequest.getRequestManager().post().url(appl.scloginbean.getUserType() == 1 ? HttpConfig.GCTeacherGradeClass : HttpConfig.scTestScoreList)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", "15").tag(this).
                enqueue(appl.scloginbean.getUserType() == 1 ? 10188 : 10200, this);


    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onDataSuccess(int requestCode, Object tag, String string) {
        // Stops the refresh spinner and the loading dialog before parsing, whatever the outcome.
        swipely.setRefreshing(false);
        dismissLoadingDialog();
        switch (requestCode) {
            case 10188://校园版教师查询班级列表
                LogUtils.e("校园版老师查询考试成绩的班级列表结果" + string);
                try {
                    // The anonymous TypeToken subclass keeps the full generic type so Gson can
                    // build the nested page wrapper and its bean list.
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGCBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scGCBean>> baseBeans = new Gson().fromJson(string, type);
                    // A status of 0 counts as success; any other status, or a null parse result,
                    // shows the empty view, and a non-null reply also passes its message to
                    // ErrLoginAction.
                    if (null != baseBeans && baseBeans.getStatus() == 0) {
                        mTotalPage = baseBeans.getData().getTotalPages();
                        // Page 1 replaces the list, later pages append to it.
                        if (mPage == 1) {
                            gc_mList.clear();
                        }
                        gc_mList.addAll(baseBeans.getData().getData());
                        // Page 1 uses the two-argument form of setLoadState; appended pages use
                        // the single-argument form.
                        if (mPage == 1) {
                            moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        // The empty view follows the total list size, not the size of the latest
                        // page, so an empty later page keeps the earlier rows visible.
                        if (gc_mList.size() == 0) {
                            if (null != normalLiner)
                                normalLiner.setVisibility(View.VISIBLE);
                        } else {
                            if (null != normalLiner)
                                normalLiner.setVisibility(View.GONE);
                        }
                    } else {
                        if (null != baseBeans)
                            ErrLoginAction(baseBeans.getMsg());
                        if (null != normalLiner)
                            normalLiner.setVisibility(View.VISIBLE);
                    }
                } catch (JsonSyntaxException e) {
                    if (null != normalLiner)
                        normalLiner.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
                break;
            // Mirrors the teacher case for the student's exam-result list, writing to sc_mList
            // instead.
            case 10200://校园版学生考试成绩列表
                try {
                    Type type2 = new TypeToken<kule_BaseBean<PagesDataBaseBean<scStudentExamBean>>>() {
                    }.getType();
                    LogUtils.e("校园版个人查询考试成绩列表结果_" + string);
                    kule_BaseBean<PagesDataBaseBean<scStudentExamBean>> baseBeans = new Gson().fromJson(string, type2);
                    if (null != baseBeans && baseBeans.getStatus() == 0) {
                        mTotalPage = baseBeans.getData().getTotalPages();
                        if (mPage == 1) {
                            sc_mList.clear();
                        }
                        sc_mList.addAll(baseBeans.getData().getData());
                        if (mPage == 1) {
                            moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        if (sc_mList.size() == 0) {
                            if (null != normalLiner)
                                normalLiner.setVisibility(View.VISIBLE);
                        } else {
                            if (null != normalLiner)
                                normalLiner.setVisibility(View.GONE);
                        }
                    } else {
                        if (null != baseBeans)
                            ErrLoginAction(baseBeans.getMsg());
                        if (null != normalLiner)
                            normalLiner.setVisibility(View.VISIBLE);
                    }
                } catch (JsonSyntaxException e) {
                    if (null != normalLiner)
                        normalLiner.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
                break;


        }
    }

    @Override
    public void onDataFailure(int requestCode, int httpCode, String message, boolean netEnable) {
        swipely.setRefreshing(false);
        dismissLoadingDialog();
        // A failed later page rolls mPage back so the next scroll requests that same page again; a
        // failed page 1 keeps mPage at 1.
        if (mPage > 1) {
            mPage--;
            moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        // The failure message and network availability go to commonFail.
        commonFail(message, netEnable);
        return;
    }
}
