/*
 * Shows a teacher's view of students who reached job-placement targets: the teacher picks a major
 * and then a class, sees a pie chart of qualified students per job, and scrolls a paged student
 * list that a chosen slice can filter. The requests run as a chain through the single
 * onDataSuccess callback: majors, then classes for the selected major, then the chart data for the
 * selected class, then page one of the student list. Each list response feeds the next request by
 * reading the current selection from adapter1 and adapter2, so both adapters must hold data before
 * later requests read them. Paging state (mCurrentPage, mTotalCount) and the selected slice label
 * are shared by the chart listener, both scroll triggers and the failure handler.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.Common_Object_BottomDialog;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.PieChartManagger;
import cn.pelnovia.threebook.activity_school.adapter.String_ManTeacherAllType_Adapter;
import cn.pelnovia.threebook.activity_school.adapter.scManGoalAttainingStudentsListAdapter;
import cn.pelnovia.threebook.activity_school.bean.ManTeacherClassByMajorBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_Goal_attrainingStuBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_GotScoreStuBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_MajorBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each request passes this activity as the response handler, and the request code tells
 * onDataSuccess and onDataFailure which step of the chain answered.
 */
public class scGotSocreMans_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.tt0)
    TextView tt0;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ttt1)
    TextView ttt1;
    @BindView(R.id.ttt2)
    TextView ttt2;
    @BindView(R.id.ttt3)
    TextView ttt3;
    @BindView(R.id.ttt4)
    TextView ttt4;
    @BindView(R.id.pie_chart)
    PieChart pieChart;
    @BindView(R.id.pie_chart_nodata_txt)
    TextView pieChartNodataTxt;

    /**
     * contentHeight and bottomHandlerHeight start at zero, and no method in this class changes
     * them.
     */
    int contentHeight = 0;
    int bottomHandlerHeight = 0;
    scManGoalAttainingStudentsListAdapter adapter;
    @BindView(R.id.order_recyclerView)
    RecyclerView recy;
    /**
     * Backing list for the student adapter. Page one replaces its contents and later pages append,
     * so it holds every page loaded so far.
     */
    List<ManTeacher_Goal_attrainingStuBean> studentslist = new ArrayList<>();

    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    RelativeLayout.LayoutParams webivewlylp;

    /**
     * Page numbers start at 1, and pageNo is sent as this value, so the first request asks for
     * page "1".
     */
    int mCurrentPage = 1;
    int mTotalCount = 0;
    LoadMoreWrapperAdapter pageAdapter;
    /**
     * Page size sent as pageSize. The load-more check multiplies it by the current page to find
     * how many rows should already be loaded.
     */
    int NumPurPage = 12;
    String_ManTeacherAllType_Adapter adapter1, adapter2;
    Common_Object_BottomDialog<Object> dialog1, dialog2;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.middeview)
    View middeview;
    /**
     * Keeps the empty-state block below the collapsing header by setting its top padding to the
     * header height still visible plus 200 px. For example, a scroll range of 600 at an offset of
     * -150 gives 600 - 150 + 200 = 650.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int offset = Math.abs(verticalOffset);
            int toolbarHeight = appBarLayout.getTotalScrollRange();
            LogUtils.e("XXXXXXXXXXXXXXXXX" + offset + "||" + toolbarHeight);
            normalLiner.setPadding(0, toolbarHeight - offset + 200, 0, 0);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manjauge_gotscoremans1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Wires the views and starts the chain with getMajor(); the responses to that request fill the
     * major and class pickers.
     */
    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        navigationBar.setTitle(name);
        getMajor();
        setTextviewDraw("left", 40, 40, tt1, R.mipmap.ic_manjauge_edit);
        setTextviewDraw("left", 40, 40, tt0, R.mipmap.ic_man_powerwd);
        setTextviewDraw("left", 42, 35, tt2, R.mipmap.ic_man_menu);
        setTextviewDraw("right", 30, 30, t1, R.mipmap.ic_arrow_down);
        setTextviewDraw("right", 30, 30, t2, R.mipmap.ic_arrow_down);
        recy.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recy);
        // A tap on a student row opens the detail page with that student and the major now
        // selected in adapter1. This assumes the majors have loaded and adapter1 has a valid
        // selection.
        adapter = new scManGoalAttainingStudentsListAdapter(this, studentslist, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                Intent intent = new Intent(scGotSocreMans_Activity.this, scManTeacherCheckSutdentWD_Activity.class);
                intent.putExtra("GoalAttraining_selestudent", adapter.mData.get(position));
                intent.putExtra("zybean", (ManTeacher_MajorBean) adapter1.mData.get(adapter1.getSelepos()));
                ScreenManager.getScreenManager().startPage(scGotSocreMans_Activity.this, intent, true);
            }
        });
        // Wraps the student adapter so a loading or end footer can appear below the rows.
        pageAdapter = new LoadMoreWrapperAdapter(adapter);
        recy.setAdapter(pageAdapter);
        // Loads the next page only while fewer rows have been requested than the server's total.
        // With 12 per page and a total of 30: page 1 gives 12 < 30 and loads page 2, page 2 gives
        // 24 < 30 and loads page 3, then 36 < 30 fails and the footer shows LOADING_END.
        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mCurrentPage * NumPurPage < mTotalCount) {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    getGoalAttainingStudentsList();
                } else {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }

            }
        });
        // The list sits inside a NestedScrollView, so the RecyclerView may not scroll by itself.
        // This second trigger runs the same page check when the outer scroll view reaches its
        // bottom.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View nestedScrollView, int i, int scrollY, int i2, int i3) {
                // NestedScrollView 滚动到底部的判断条件
                View contentView = scrollView.getChildAt(0);
                // The bottom is reached when the child's measured height is no more than the
                // scroll offset plus the visible height.
                if (contentView != null && contentView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                    //滚动到底部
                    if (mCurrentPage * NumPurPage < mTotalCount) {
                        pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                        mCurrentPage++;
                        getGoalAttainingStudentsList();
                    } else {
                        pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                    }
                }
            }
        });
        tt1.setOnClickListener(this);
        t1.setOnClickListener(this);
        t2.setOnClickListener(this);
        // After the first layout, each child of ll gets a quarter of ll's width, by integer
        // division. A width of 1082 gives 270 per child, and the 2 px left over stays unused.
        ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听，防止多次回调。
                ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int mW = ll.getWidth();
                for (int i = 0; i < ll.getChildCount(); i++) {
                    LinearLayout.LayoutParams childParam = (LinearLayout.LayoutParams) ll.getChildAt(i).getLayoutParams();
                    childParam.width = mW / 4;
                    ll.getChildAt(i).setLayoutParams(childParam);
                }
            }
        });
        // Registered last, after every view it reads has been bound.
        appBar.addOnOffsetChangedListener(mOnOffsetChangedListener);
    }


    /**
     * Name of the selected pie slice, or empty when no slice is selected.
     * getGoalAttainingStudentsList maps it back to a job id.
     */
    String piechartLabel = "";
    /**
     * Last chart data from the server. A selected label is looked up here to find its
     * appraisalJobsId.
     */
    List<ManTeacher_GotScoreStuBean> piecharData;

    /**
     * Builds one slice per job, sized by its student count, and colours it from a fixed palette of
     * nine colours. Entries from the tenth on get random colours, so their colours can change on
     * each redraw.
     */
    private void showhodlePieChart(List<ManTeacher_GotScoreStuBean> listd) {
        int color[] = new int[]{R.color.bg_green_50p, R.color.bg_bule1, R.color.red_color, R.color.yellow_orag, R.color.alpha_gray, R.color.bg_yellow, R.color.cl_green, R.color.lvse_orag, R.color.littlebule};
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colorlist = new ArrayList<>();
        // With a null list nothing is drawn, but the selection listener below is still attached.
        if (listd != null) {
            int index = 0;
            for (ManTeacher_GotScoreStuBean data : listd) {
                entries.add(new PieEntry(data.getStudentNum(), data.getJobsName()));
                if (index < color.length) {
                    colorlist.add(getResources().getColor(color[index]));
                } else {
                    colorlist.add(Color.parseColor(getRandColor()));

                }
                index++;
            }
            PieChartManagger mPieChartManagger = new PieChartManagger(pieChart);
            mPieChartManagger.setPieChartDefaultValueFormate("人");
            mPieChartManagger.showSolidPieChart(entries, colorlist);

        }
        // Choosing a slice or clearing the selection resets paging to page 1 and reloads the
        // student list, so the filter change replaces the rows instead of appending to them.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                PieEntry pieEntry = (PieEntry) e;
                piechartLabel = pieEntry.getLabel();
                LogUtils.e("当前选中了！！！！！" + piechartLabel);
                mCurrentPage = 1;
                getGoalAttainingStudentsList();
            }

            @Override
            public void onNothingSelected() {
                piechartLabel = "";
                mCurrentPage = 1;
                getGoalAttainingStudentsList();
            }
        });
    }

    /**
     * Draws three values from 0 to 255 and turns each into upper-case hex. Single-digit results
     * get a leading zero so the result always has the #RRGGBB form Color.parseColor accepts. For
     * example, 10 gives "A", which becomes "0A".
     */
    public String getRandColor() {
        String R, G, B;
        Random random = new Random();

        R = Integer.toHexString(random.nextInt(256)).toUpperCase();
        G = Integer.toHexString(random.nextInt(256)).toUpperCase();
        B = Integer.toHexString(random.nextInt(256)).toUpperCase();

        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        return "#" + R + G + B;
    }

    /**
     * Creates the two picker adapters only once. Their click handlers move the selection and then
     * start the next request in the chain.
     */
    @Override
    protected void initData() {
        if (adapter1 == null) {
            adapter1 = new String_ManTeacherAllType_Adapter(this, list1, t1.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewId) {
                    // Choosing a major reloads that major's classes, and the class response then
                    // refreshes the chart and the student list.
                    adapter1.setSelepos(position);
                    t1.setText(((ManTeacher_MajorBean) adapter1.mData.get(position)).getMajorName());
                    adapter1.setSele(t1.getText().toString());
                    adapter1.notifyDataSetChanged();
                    dialog1.dismiss();
                    getClassInfo();
                }
            });
        }
        if (adapter2 == null) {
            adapter2 = new String_ManTeacherAllType_Adapter(this, list2, t2.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewId) {
                    // Choosing a class reloads the chart, and the chart response then reloads the
                    // student list from page 1.
                    adapter2.setSelepos(position);
                    t2.setText(((ManTeacherClassByMajorBean) adapter2.mData.get(position)).getName());
                    adapter2.setSele(t2.getText().toString());
                    adapter2.notifyDataSetChanged();
                    dialog2.dismiss();
                    getGoalAttainingList();
                }
            });
        }
    }

    /**
     * Each bottom dialog is built on first use and reused afterwards, so it keeps showing the same
     * adapter instance.
     */
    @Override
    public void onClick(View view) {
        if (view == t1) {
            if (dialog1 == null) {
                dialog1 = new Common_Object_BottomDialog<>(this, R.style.full_screen_dialog, "请选择专业", adapter1);
            }
            dialog1.show();
        } else if (view == t2) {
            if (dialog2 == null) {
                dialog2 = new Common_Object_BottomDialog<>(this, R.style.full_screen_dialog, "请选择班级", adapter2);
            }
            dialog2.show();
        }
    }

    /**
     * Asks for the classes of the major at adapter1's selected position. It needs list1 to be
     * filled and the selection to be valid.
     */
    private void getClassInfo() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_ClassByMajor).addParam("teacherCuid", appl.scloginbean.getUserid())
                .addParam("majorCuid", ((ManTeacher_MajorBean) adapter1.mData.get(adapter1.getSelepos())).getMajorCuid()).tag(this).enqueue(HttpConfig.Man_ClassByMajor_Code, this);
    }

    private void getMajor() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_ZYmajor_dic).addParam("teacherCuid", appl.scloginbean.getUserid()).tag(this).enqueue(HttpConfig.Man_ZYmajor_dic_Code, this);
    }

    /**
     * Requests the per-job counts of qualified students for the selected major and class. It needs
     * selections in both adapter1 and adapter2.
     */
    private void getGoalAttainingList() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_JobsGoalAttaining_pecent).addParam("teacherCuid", appl.scloginbean.getUserid())
                .addParam("college", appl.scloginbean.getCollege())
                .addParam("majorCuid", ((ManTeacher_MajorBean) adapter1.mData.get(adapter1.getSelepos())).getMajorCuid())
                .addParam("classCuid", ((ManTeacherClassByMajorBean) adapter2.mData.get(adapter2.getSelepos())).getCuid()).addParam("qualified", "1").tag(this).enqueue(HttpConfig.Man_JobsGoalAttaining_pecent_Code, this);
    }

    /**
     * Shared parameter map, cleared and refilled on each student-list request so that no filter
     * from an earlier call carries over.
     */
    public Map<String, String> paramsPost = new HashMap<>();

    /**
     * Builds the paged request for qualified students in the selected class and major.
     */
    private void getGoalAttainingStudentsList() {
        showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("pageNo", mCurrentPage + "");
        paramsPost.put("pageSize", NumPurPage + "");
        // A slice filter is added only when a label is set. If several jobs share the label, the
        // last match overwrites appraisalJobsId, and if none matches, the request goes out
        // unfiltered.
        if (!TextUtils.isEmpty(piechartLabel)) {
            for (ManTeacher_GotScoreStuBean data : piecharData) {
                if (data.getJobsName().equals(piechartLabel)) {
                    paramsPost.put("appraisalJobsId", data.getAppraisalJobsId());
                }
            }
        }
        paramsPost.put("teacherCuid", appl.scloginbean.getUserid());
        paramsPost.put("classCuid", ((ManTeacherClassByMajorBean) adapter2.mData.get(adapter2.getSelepos())).getCuid());
        paramsPost.put("majorCuid", ((ManTeacher_MajorBean) adapter1.mData.get(adapter1.getSelepos())).getMajorCuid());
        paramsPost.put("qualified", "1");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_JobsGoalAttaining_List).params(paramsPost).tag(this).enqueue(HttpConfig.Man_JobsGoalAttaining_List_Code, this);
    }

    /**
     * Each response first closes the loading dialog. A status other than 0 goes to ErrLoginAction,
     * and malformed JSON is only printed, so the chain stops at that step.
     */
    @Override
    public void onDataSuccess(int requestCode, Object obj, String message) {
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.Man_ZYmajor_dic_Code: {
                LogUtils.e("人才评价教师端获取专业返回结果：" + message);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<ManTeacher_MajorBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ManTeacher_MajorBean>> bean = (kule_BaseBean<List<ManTeacher_MajorBean>>) new Gson().fromJson(message, type);
                    if (bean != null) {
                        if (bean.getStatus() == 0) {
                            // An empty major list only shows a placeholder text, and no class
                            // request is sent.
                            if (bean.getData().size() > 0) {
                                list1.clear();
                                list1.addAll(bean.getData());
                                // Point the adapter at the refilled list and select the first
                                // major so that getClassInfo has a valid selection to read.
                                adapter1.mData = list1;
                                t1.setText(((ManTeacher_MajorBean) adapter1.mData.get(0)).getMajorName());
                                adapter1.setSelepos(0);
                                adapter1.notifyDataSetChanged();
                                getClassInfo();
                            } else {
                                t1.setText("暂无专业");
                            }
                        } else {
                            ErrLoginAction(bean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            }
            case HttpConfig.Man_ClassByMajor_Code: {
                LogUtils.e("上岗达标人员班级列表返回结果：：" + message);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<ManTeacherClassByMajorBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ManTeacherClassByMajorBean>> bean = (kule_BaseBean<List<ManTeacherClassByMajorBean>>) new Gson().fromJson(message, type);
                    if (bean != null) {
                        if (bean.getStatus() == 0) {
                            list2.clear();
                            list2.addAll(bean.getData());
                            adapter2.mData = list2;
                            // With no classes, the student rows and total are cleared and the
                            // empty-state block is shown, so a later load-more check sees 0 and
                            // does not page.
                            if (list2.size() > 0) {
                                t2.setText(((ManTeacherClassByMajorBean) adapter2.mData.get(0)).getName());
                                adapter2.setSelepos(0);
                                adapter2.notifyDataSetChanged();
                                getGoalAttainingList();
                            } else {
                                t2.setText("");
                                mTotalCount = 0;
                                adapter2.notifyDataSetChanged();
                                studentslist.clear();
                                pageAdapter.notifyDataSetChanged();
                                normalLiner.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ErrLoginAction(bean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            }
            case HttpConfig.Man_JobsGoalAttaining_pecent_Code: {
                LogUtils.e("获取岗位达标比例图返回结果：" + message);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<ManTeacher_GotScoreStuBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ManTeacher_GotScoreStuBean>> bean = (kule_BaseBean<List<ManTeacher_GotScoreStuBean>>) new Gson().fromJson(message, type);
                    if (bean != null) {
                        if (bean.getStatus() == 0) {
                            // The no-data label follows the result, but the reset and reload below
                            // still run for an empty result.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                pieChartNodataTxt.setVisibility(View.VISIBLE);
                            } else {
                                pieChartNodataTxt.setVisibility(View.GONE);
                            }

                            // Reset paging and the slice filter before redrawing the chart so the
                            // reload after it asks for page 1 without a stale filter.
                            mCurrentPage = 1;
                            piechartLabel = "";
                            piecharData = bean.getData();
                            showhodlePieChart(bean.getData());
                            getGoalAttainingStudentsList();
                        } else {
                            ErrLoginAction(bean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            }
            case HttpConfig.Man_JobsGoalAttaining_List_Code: {
//获取岗位达标学生列表
                LogUtils.e("获取岗位达标学生列表返回结果：" + message);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<ManTeacher_Goal_attrainingStuBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ManTeacher_Goal_attrainingStuBean>> bean = (kule_BaseBean<PagesDataBaseBean<ManTeacher_Goal_attrainingStuBean>>) new Gson().fromJson(message, type);
                    if (bean != null) {
                        if (bean.getStatus() == 0) {
                            // The server's total drives the load-more check. Page 1 replaces the
                            // rows, and any later page is appended.
                            mTotalCount = bean.getData().getTotalCount();
                            if (mCurrentPage == 1) {
                                studentslist.clear();
                            }

                            studentslist.addAll(bean.getData().getResult());
                            adapter.mData = studentslist;
                            pageAdapter.notifyDataSetChanged();
                            // Put the footer back to its idle state so the next scroll trigger can
                            // show loading again.
                            pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                            recy.scheduleLayoutAnimation();
                            // The empty-state block is shown only when no rows have been loaded at
                            // all.
                            if (adapter.mData == null || adapter.mData.size() == 0) {
                                normalLiner.setVisibility(View.VISIBLE);
                            } else {
                                normalLiner.setVisibility(View.GONE);
                            }
                        } else {
                            ErrLoginAction(bean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }

    /**
     * When a student-list request for a page after the first fails, the page counter goes back one
     * so the next scroll asks for the same page again. For example, a failed page 3 sets the
     * counter to 2, and the next trigger moves it back to 3.
     */
    @Override
    public void onDataFailure(int i, int statusCode, String message, boolean netWork) {
        dismissLoadingDialog();
        if (i == HttpConfig.Man_JobsGoalAttaining_List_Code && mCurrentPage > 1) {
            mCurrentPage--;
            pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
        }
        commonFail(message, netWork);
    }

    /**
     * Picker data typed as Object: list1 holds ManTeacher_MajorBean and list2 holds
     * ManTeacherClassByMajorBean, so every read casts back to those types.
     */
    List<Object> list1 = new ArrayList<>();
    List<Object> list2 = new ArrayList<>();
}
