/*
 * Shows a paged list behind a header image, holding class entries when the logged-in user type is
 * 1 and exam-score entries for any other type. onLazyLoad sends the first request through
 * getTestScoreList, which pull-to-refresh and scroll-to-end paging also call. onDataSuccess parses
 * each reply by its request code, fills the matching list and updates both the load-more state and
 * the empty view. mPage and mTotalPage are shared by the scroll listener, the refresh handler and
 * both callbacks. initView must run before any reply arrives, because the callbacks rely on
 * moreadapter and swipely.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.content.Context;
import android.content.Intent;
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

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.TestScore.scSXPart_Activity;
import cn.pelnovia.threebook.activity_school.activity.TestScore.scTeacherGCExams_Activity;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_testscorelist_Dialog;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.adapter.scGCAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scTestScoreAdapter;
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

public class scTestFragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "MeFragment";
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    /**
     * Set in onAttach by casting the host, so this fragment can only be attached to an
     * scMainActivity; otherwise the cast throws ClassCastException.
     */
    private scMainActivity mActivity;
    //学生列表任务列表数据
    private List<scStudentExamBean> sc_mList = new ArrayList<>();
    /**
     * Only the list that matches the user type is ever filled. The chosen adapter is built over
     * that same list object, so clearing or adding here changes what the adapter shows.
     */
    private List<scGCBean> gc_mList = new ArrayList<>();


    scTestScoreAdapter scorelist_adapter;
    scGCAdapter gclist_adapter;
    /**
     * Wraps whichever adapter initView chose and carries the header image; every load-state change
     * goes through it.
     */
    LoadMoreWrapperAdapter moreadapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    /**
     * One-based number of the page last requested; mTotalPage comes from the last successful reply
     * and stays 0 until then, so onLoadMore cannot page before the first data arrives.
     */
    int mPage = 1;
    int mTotalPage = 0;
    /**
     * Created on the first click that needs it and then reused, with updatedata swapping in the
     * clicked entry.
     */
    sckule_testscorelist_Dialog dialog;


    public static scTestFragment newInstance() {
        return new scTestFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (scMainActivity) context;


    }


    /**
     * Chooses the adapter, click handling and header image from the user type, then wires up the
     * scroll paging and the pull-to-refresh.
     */
    @Override
    protected void initView(View view) {
        ((TextView) normalLiner.getChildAt(1)).setText(mActivity.appl.scloginbean.getUserType() == 1 ? "未查询到您的班级列表！" : "未找到您的考试内容呦！");
        recyclerView.setLayoutManager(new LinearLayoutManager(getMyActivity()));
        // getTestScoreList and the refresh handler repeat the same user-type check, so the list
        // filled, the URL used and the adapter shown stay consistent.
        if (mActivity.appl.scloginbean.getUserType() == 1) {
            gclist_adapter = new scGCAdapter(mActivity, gc_mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int clickType) {
                    // Only click type 1 opens anything; every other click type is ignored.
                    if (clickType == 1) {
                        //班级列表查看
                        Intent intent = new Intent(mActivity, scTeacherGCExams_Activity.class);
                        intent.putExtra("classbean", (Serializable) gc_mList.get(position));
                        ScreenManager.getScreenManager().startPage(mActivity, intent, true);
                    }
                }
            });
            moreadapter = new LoadMoreWrapperAdapter(gclist_adapter);
        } else {
            scorelist_adapter = new scTestScoreAdapter(mActivity, sc_mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int clickType) {
                    if (clickType == 1) {
                        // Entries with exam type 1 open a new page carrying the entry as a
                        // Serializable extra; any other exam type shows the entry in the shared
                        // dialog instead.
                        if (sc_mList.get(position).getExamType() == 1) {
                            //我的考试列表查看
                            Intent intent = new Intent(mActivity, scSXPart_Activity.class);
                            intent.putExtra("exambean", (Serializable) sc_mList.get(position));
                            ScreenManager.getScreenManager().startPage(mActivity, intent, true);
                        } else {
                            if (dialog == null) {
                                dialog = new sckule_testscorelist_Dialog(mActivity, R.style.full_screen_dialog, sc_mList.get(position));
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
        //列表头部图片
        ImageView headerView = new ImageView(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        headerView.setLayoutParams(params);
        headerView.setAdjustViewBounds(true);
        Glide.with(mActivity).load(mActivity.getResources().getDrawable(mActivity.appl.scloginbean.getUserType() == 1 ? R.mipmap.ic_teacherscore_logo : R.mipmap.ic_studentscore_logo)).fitCenter().transition(DrawableTransitionOptions.withCrossFade()).into(headerView);
        moreadapter.addHeaderView(headerView);
        recyclerView.setAdapter(moreadapter);
        mActivity.makescrollerbetter(recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //recyclerview滑动监听
                if (mPage < mTotalPage) {
                    // Example: with mPage 2 and mTotalPage 3, the footer shows loading and page 3
                    // is requested; once mPage reaches 3, the footer is set to LOADING_END and no
                    // request is made.
                    moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    getTestScoreList();
                } else {
                    moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        //swipelayout
        swipely.setColorSchemeResources(R.color.text_selected);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay, the list for the current user type is emptied and page 1
                // is requested again; a page-1 reply clears the list again before it adds the new
                // items.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mActivity.appl.scloginbean.getUserType() == 1) {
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
    }


    /**
     * Posts pageNo and a fixed pageSize of 15 to the URL for the current user type, and tags the
     * request with code 10188 for user type 1 or 10200 otherwise, so onDataSuccess can pick the
     * matching parser.
     */
    public void getTestScoreList() {
        mActivity.showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().
                url(mActivity.appl.scloginbean.getUserType() == 1 ? HttpConfig.GCTeacherGradeClass : HttpConfig.scTestScoreList).
                addParam("pageNo", String.valueOf(mPage)).addParam("pageSize", "15").
                tag(this).enqueue(mActivity.appl.scloginbean.getUserType() == 1 ? 10188 : 10200, this);

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Falls back to getActivity() when onAttach has not yet stored mActivity.
     */
    private scMainActivity getMyActivity() {
        return mActivity == null ? (scMainActivity) getActivity() : mActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sc_fragment_test;
    }

    @Override
    public void onDataSuccess(int requestCode, Object response, String Msg) {
        // The refresh spinner and the loading dialog are closed on every reply, before the request
        // code or the status is checked.
        swipely.setRefreshing(false);
        mActivity.dismissLoadingDialog();
        switch (requestCode) {
            //老师端查询班级列表
            case 10188:
                LogUtils.e("校园版老师查询考试成绩的班级列表结果" + Msg);
                try {
                    Type beanType1 = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGCBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scGCBean>> allcoursebean1 = new Gson().fromJson(Msg, beanType1);
                    if (allcoursebean1 != null && allcoursebean1.getStatus() == 0) {
                        // totalPages from this reply limits how far onLoadMore may page.
                        mTotalPage = allcoursebean1.getData().getTotalPages();
                        // Page 1 replaces the list contents, while later pages append to it; for
                        // example, two pages of 15 items each leave 30 entries.
                        if (mPage == 1) {
                            gc_mList.clear();
                        }
                        gc_mList.addAll(allcoursebean1.getData().getData());
                        if (mPage == 1) {
                            moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        // The empty view is shown only when the merged list holds no entries.
                        if (gc_mList.size() == 0) {
                            if (normalLiner != null) {
                                normalLiner.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (normalLiner != null) {
                                normalLiner.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-zero status passes the server message to ErrLoginAction when the
                        // reply parsed, and the empty view is shown in either case while the list
                        // is left unchanged.
                        if (allcoursebean1 != null) {
                            ErrLoginAction(allcoursebean1.getMsg());
                        }
                        if (normalLiner != null) {
                            normalLiner.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON shows the empty view and leaves both the list and the load
                    // state untouched; only JsonSyntaxException is caught here.
                    if (normalLiner != null) {
                        normalLiner.setVisibility(View.VISIBLE);
                    }
                    e.printStackTrace();
                }
                break;
            //查询考试成绩
            case 10200:
                // Follows the same parse, merge and empty-view steps as case 10188, but for the
                // exam-score list and its adapter.
                try {
                    Type beanType = new TypeToken<kule_BaseBean<PagesDataBaseBean<scStudentExamBean>>>() {
                    }.getType();
                    LogUtils.e("校园版个人查询考试成绩列表结果_" + Msg);
                    kule_BaseBean<PagesDataBaseBean<scStudentExamBean>> allcoursebean = new Gson().fromJson(Msg, beanType);
                    if (allcoursebean != null && allcoursebean.getStatus() == 0) {
                        mTotalPage = allcoursebean.getData().getTotalPages();
                        if (mPage == 1) {
                            sc_mList.clear();
                        }
                        sc_mList.addAll(allcoursebean.getData().getData());
                        if (mPage == 1) {
                            moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        if (sc_mList.size() == 0) {
                            if (normalLiner != null) {
                                normalLiner.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (normalLiner != null) {
                                normalLiner.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (allcoursebean != null) {
                            ErrLoginAction(allcoursebean.getMsg());
                        }
                        if (normalLiner != null) {
                            normalLiner.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    if (normalLiner != null) {
                        normalLiner.setVisibility(View.VISIBLE);
                    }
                    e.printStackTrace();
                }

                break;

        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String Msg, boolean state) {
        swipely.setRefreshing(false);
        mActivity.dismissLoadingDialog();
        // Rolls back the page that failed so it is requested again. Example: a failed request for
        // page 3 sets mPage back to 2, and the next onLoadMore asks for page 3 once more. A failed
        // page 1 leaves mPage at 1.
        if (mPage > 1) {
            mPage--;
            moreadapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        // Reporting the failure message is left to the host activity.
        getMyActivity().commonFail(Msg, state);
    }

    @Override
    protected void onLazyLoad() {
        // The first request waits for the lazy-load callback rather than firing from initView.
        getTestScoreList();
    }
}
