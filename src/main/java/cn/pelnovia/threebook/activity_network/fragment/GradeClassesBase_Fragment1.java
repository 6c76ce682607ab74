/*
 * Shows a paged list of a class's tests inside a GradeClassActivity, with a chapter filter.
 * onLazyLoad asks for the chapter list while it is still null, then calls showview_by_data. If the
 * user has joined, showview_by_data builds the adapter, the load-more listener and the
 * pull-to-refresh listener, then calls TestList. Every request reports to onDataSuccess or
 * onDataFailure, which branch on the request code. mPage, mTotalPage, chapterid and mLearnList are
 * shared by these paths, and each restart sets mPage to 1 before it requests. Tapping a test opens
 * a score list for a teacher; for a student it first fetches the test detail, then opens the
 * detail screen.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import cn.pelnovia.threebook.activity_network.activity.Classes.GCTestAllScoresList_Activity;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassActivity;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassTestDetailActivity;
import cn.pelnovia.threebook.activity_network.activity.Classes.kule_TestCharFliter_BottomDialog;
import cn.pelnovia.threebook.activity_network.adapter.GradeClassBaseAdapter1;
import cn.pelnovia.threebook.activity_network.bean.GCTestCharFliterBean;
import cn.pelnovia.threebook.activity_network.bean.GCTestDetailBean;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean1;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GradeClassesBase_Fragment1 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    @BindView(R.id.flitergatetxt)
    TextView flitergatetxt;
    @BindView(R.id.fliter_info)
    TextView fliterInfo;
    @BindView(R.id.fliter_ly)
    RelativeLayout fliterLy;
    @BindView(R.id.dialog_gate)
    LinearLayout dialogGate;

    /**
     * Page number sent with the next list request. Refresh, a filter change and events reset it to
     * 1; load-more raises it only while it is below mTotalPage.
     */
    int mPage = 1;
    /**
     * Total pages from the last list response. It is 0 until a response arrives, so load-more
     * reports the end before any data is loaded.
     */
    int mTotalPage = 0;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    EndlessRecyclerOnScrollListener mScrollListener;
    /**
     * Chapter filter options. Null until the chapter response arrives; that response adds an entry
     * named 全部 with an empty id at index 0.
     */
    List<GCTestCharFliterBean> testchar;
    /**
     * Backing list shared with the adapter. A page-1 response clears it; later pages append to it.
     */
    private List<GradeClassBaseBean1> mLearnList = new ArrayList<>();
    BaseActivity mAct;
    GradeClassBaseAdapter1 adapter;
    /**
     * Name of the tapped test, passed to the detail screen as its title.
     */
    String title_sele = "";
    /**
     * Chapter id sent with the list request. Empty means no chapter filter, and setDateShow then
     * hides the filter bar when the list is empty.
     */
    String chapterid = "";

    public GradeClassesBase_Fragment1() {
    }

    /**
     * Build the fragment through this constructor. With the no-arg one, initView takes mAct and
     * GCacticity from the host activity.
     */
    public GradeClassesBase_Fragment1(BaseActivity act) {
        setArguments(act);
        // The cast throws ClassCastException unless act is a GradeClassActivity.
        GCacticity = (GradeClassActivity) mAct;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreateView below inflates the layout itself.
        return 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    /**
     * Host activity as its concrete type; read for ifjoin in showview_by_data and for
     * setTextviewDraw in initView.
     */
    GradeClassActivity GCacticity;

    @Override
    protected void initView(View v) {
        // mAct is null after the no-arg constructor, so both references are filled from the host
        // activity here.
        if (mAct == null)
            mAct = (BaseActivity) getActivity();
        if (GCacticity == null)
            GCacticity = (GradeClassActivity) mAct;
        fliterLy.setVisibility(View.VISIBLE);
        flitergatetxt.setText("章节");
        GCacticity.setTextviewDraw("right", 43, flitergatetxt, R.mipmap.ic_moreitemselected);
        flitergatetxt.setOnClickListener(this);
        swipely.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到任何测验内容");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if (mAct != null)
            mAct.makescrollerbetter(recyclerView);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists. Because the subscriber is sticky, the last sticky event posted earlier is
        // delivered on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean evenBea) {
        // A change of join state or the end of a test reloads from page 1, but only once the
        // fragment is prepared.
        if (evenBea.getType().equals("GradeClassJoinStateChange") || evenBea.getType().equals("testover")) {
            if (isPrepared) {
                mPage = 1;
                showview_by_data();
            }
        }
    }

    /**
     * Only stores the activity. Unlike Fragment.setArguments(Bundle), it puts nothing in a Bundle.
     */
    public void setArguments(BaseActivity act) {
        this.mAct = act;

    }

    /**
     * Test tapped by a student. Its cuid goes into the detail request and again into the detail
     * screen's intent.
     */
    GradeClassBaseBean1 ClassDetailSelected;

    /**
     * Rebuilds the list wiring on each call: a new adapter over mLearnList, a new load-more
     * wrapper, and a scroll listener that replaces the previous one, so one scroll does not
     * trigger load-more twice.
     */
    public void showview_by_data() {
        if (mAct == null) {
            return;
        }
        // A user who has not joined gets refresh disabled, the join prompt and no request.
        // setDateShow shows the prompt only if mLearnList is empty.
        if (!GCacticity.ifjoin) {
            swipely.setEnabled(false);
            ((TextView) normalLiner.getChildAt(1)).setText("只有加入班级才能查看\n快点击右上角的+号加入吧");
            setDateShow();
            return;
        } else {
            swipely.setEnabled(true);
            ((TextView) normalLiner.getChildAt(1)).setText("未查询到任何测验内容");
        }
        adapter = new GradeClassBaseAdapter1(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int dataSetChange) {
                // Only dataSetChange 1 is acted on here.
                if (dataSetChange == 1) {
                    // Teachers go straight to the test's score list. Students first fetch the test
                    // detail, which onDataSuccess handles under GCTestDetail_Code.
                    if (((GradeClassActivity) mAct).ifTeacher) {
                        Intent itent = new Intent(mAct, GCTestAllScoresList_Activity.class);
                        itent.putExtra("gradeid", ((GradeClassActivity) mAct).GradeClassId);
                        itent.putExtra("testid", mLearnList.get(position).getCuid());
                        ScreenManager.getScreenManager().startPage(mAct, itent, true);
                    } else {
                        ClassDetailSelected = mLearnList.get(position);
                        mAct.showLoadingDialog("");
                        title_sele = mLearnList.get(position).getName();
                        NetWorkRequest.getRequestManager().post().url(HttpConfig.GCTestDetail)
                                .addParam("testCuid", ClassDetailSelected.getCuid()).tag(this)
                                .enqueue(HttpConfig.GCTestDetail_Code, GradeClassesBase_Fragment1.this);
                    }
                }
            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        if (mScrollListener != null)
            recyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with mTotalPage 3 and mPage 3, reaching the end sets LOADING_END and
                // sends nothing. With mPage 2, mPage becomes 3 and page 3 is requested.
                if (mPage < mTotalPage) {
                    // load state 1: loading more
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    TestList(true);
                } else {
                    // load state 3: no more data
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        };
        recyclerView.addOnScrollListener(mScrollListener);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, so the response replaces the list instead
                // of appending.
                mPage = 1;
                TestList(true);
            }
        });

        TestList(true);
    }

    /**
     * Requests page mPage, 10 tests per page, for the class, the course and the current chapterid;
     * callers set mPage first. When isDialogShow is true it shows the refresh spinner and the
     * loading dialog, and onDataSuccess or onDataFailure hides both.
     */
    private void TestList(boolean isDialogShow) {
        if (isDialogShow) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.GCTestList)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("classCuid", ((GradeClassActivity) mAct).GradeClassId)
                .addParam("courseCuid", ((GradeClassActivity) mAct).LessionId)
                .addParam("chapterCuid", chapterid)
                .tag(this).enqueue(HttpConfig.GCTestList_Code, GradeClassesBase_Fragment1.this);
    }

    kule_TestCharFliter_BottomDialog dialog;

    @Override
    public void onClick(View v) {
        if (v == flitergatetxt) {
            // Built on the first tap after the chapter list arrives, with that list.
            if (dialog == null) {
                // onLeft does nothing. onRight shows the chosen chapter's name, filters by its id
                // and reloads from page 1.
                dialog = new kule_TestCharFliter_BottomDialog(mAct, R.style.full_screen_dialog, testchar, new kule_TestCharFliter_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onLeft() {
                    }

                    @Override
                    public void onRight(GCTestCharFliterBean item) {
                        fliterInfo.setText(item.getName());
                        chapterid = item.getId();
                        mPage = 1;
                        TestList(true);

                    }
                });
            }
            dialog.show();
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String result) {
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        if (requestCode == HttpConfig.GCTestList_Code) {
            LogUtils.e("测试列表查询结果：" + result);
            try {
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<GradeClassBaseBean1>>>() {
                }.getType();
                kule_BaseBean result_beans = new Gson().fromJson(result, type);
                if (result_beans == null || result_beans.getStatus() != 0) {
                    if (result_beans != null)
                        ErrLoginAction(result_beans.getMsg());
                    return;
                } else {
                    // The raw casts work because the TypeToken above fixes the generic shape Gson
                    // builds.
                    mTotalPage = ((PagesDataBaseBean) result_beans.getData()).getTotalPages();
                    // Page 1 replaces the list, so refresh and filter changes start over; later
                    // pages append. Example: page 1 with 10 items, then page 2 with 4, gives 14
                    // rows.
                    if (mPage == 1)
                        mLearnList.clear();
                    mLearnList.addAll(((PagesDataBaseBean) result_beans.getData()).getData());
                    if (mLearnLoadMoreWrapperAdapter != null) {
                        // load state 2: loading complete
                        if (mPage == 1)
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        else
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        setDateShow();
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestCode == HttpConfig.GCTestDetail_Code) {
            LogUtils.e("测试详情结果" + result);
            try {
                Type type = new TypeToken<kule_BaseBean<List<GCTestDetailBean>>>() {
                }.getType();
                kule_BaseBean result_beans = new Gson().fromJson(result, type);
                if (result_beans == null || result_beans.getStatus() != 0) {
                    if (result_beans != null)
                        ErrLoginAction(result_beans.getMsg());
                    return;
                } else {
                    if (result_beans.getData() != null) {
                        Intent itent = new Intent(mAct, GradeClassTestDetailActivity.class);
                        // The whole parsed response goes into the intent, so kule_BaseBean must
                        // match one of the putExtra overloads, such as Serializable.
                        itent.putExtra("testdetailbean", result_beans);
                        itent.putExtra("title", title_sele);
                        itent.putExtra("testid", ClassDetailSelected.getCuid());
                        ScreenManager.getScreenManager().startPage(mAct, itent, true);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestCode == HttpConfig.GCTestCharFliter_Code) {
            LogUtils.e("测试章节筛选条件列表查询结果" + result);
            try {
                Type type = new TypeToken<kule_BaseBean<List<GCTestCharFliterBean>>>() {
                }.getType();
                kule_BaseBean result_beans = new Gson().fromJson(result, type);
                if (result_beans == null || result_beans.getStatus() != 0) {
                    if (result_beans != null)
                        ErrLoginAction(result_beans.getMsg());
                    return;
                } else {
                    if (result_beans.getData() != null) {
                        // The new list replaces the old one, and dialog is set to null so the next
                        // tap builds a dialog with the fresh options. Choosing the 全部 entry, with
                        // its empty id, clears the chapter filter.
                        if (testchar != null) {
                            testchar.clear();
                        }
                        testchar = (List<GCTestCharFliterBean>) result_beans.getData();
                        dialog = null;
                        GCTestCharFliterBean gctest = new GCTestCharFliterBean();
                        gctest.setId("");
                        gctest.setName("全部");
                        testchar.add(0, gctest);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int stateCode, String msg, boolean isNetWorkError) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
        if (requestCode == HttpConfig.GCTestList_Code && mPage > 1) {
            mPage--;
            if (mLearnLoadMoreWrapperAdapter != null)
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    /**
     * Chooses between the list and the empty state by mLearnList size. An empty list with no
     * chapter chosen also hides the filter bar. With a chapter chosen the bar stays, so the user
     * can change the chapter.
     */
    public void setDateShow() {
        if (mLearnList.size() == 0) {
            if (TextUtils.isEmpty(chapterid)) {
                fliterLy.setVisibility(View.GONE);
            }
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            fliterLy.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLazyLoad() {
        // The chapter list is fetched only while testchar is null; the test list is reloaded from
        // page 1 on every lazy load.
        if (testchar == null) {
            NetWorkRequest.getRequestManager().post().url(HttpConfig.GCTestCharFliter).addParam("courseCuid", ((GradeClassActivity) mAct).LessionId).tag(this).enqueue(HttpConfig.GCTestCharFliter_Code, this);
        }
        mPage = 1;
        showview_by_data();
    }

    @Override
    protected void initData() {
    }
}
