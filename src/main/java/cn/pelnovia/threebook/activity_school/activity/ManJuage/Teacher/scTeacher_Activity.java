/*
 * Builds a teacher screen with four parts: a two-column grid of the teacher's classes, a major
 * picker, a horizontal strip of jobs for the chosen major, and a tag cloud of ability names for
 * the chosen job. initView starts the class and major requests, and every response comes back
 * through onDataSuccess, which picks a branch by request code. A major response requests the jobs
 * of the first major, and a jobs response requests the abilities of the first job, so each reply
 * triggers the next request. Picking another major or job restarts that chain from its own level.
 * The job adapter is built only after the first layout pass, and the jobs handler depends on it.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.Common_Object_BottomDialog;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.KeywordsFlow;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.TextTagsAdapter;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.scSXSC_Activity;
import cn.pelnovia.threebook.activity_school.adapter.String_ManTeacherAllType_Adapter;
import cn.pelnovia.threebook.activity_school.adapter.scManTeacherItemAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scManTeacherItemAdapter1;
import cn.pelnovia.threebook.activity_school.bean.ListObjectBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacherClassInfoBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_JobsBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_MajorBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_PowerTagBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.MyAnimationUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.youth.banner.Banner;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lecho.lib.hellocharts.formatter.SimpleColumnChartValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

/********************
 * 人才评价 教师端页面
 **********************/
public class scTeacher_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.tt3)
    TextView tt3;
    @BindView(R.id.middeview)
    View middeview;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.ly11)
    RelativeLayout ly11;
    @BindView(R.id.gwjnfb_ly)
    RelativeLayout gwjnfbLy;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.recy_mingci)
    RecyclerView recyMingci;
    @BindView(R.id.keywordsflow)
    KeywordsFlow keywordsflow;
    @BindView(R.id.tag_cloud)
    TagCloudView tagCloud;
    @BindView(R.id.bj_ly)
    RelativeLayout bjLy;
    @BindView(R.id.mingci_ly)
    RelativeLayout mingciLy;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.chart)
    ColumnChartView chart;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    RelativeLayout.LayoutParams webivewlylp;
    int contentHeight = 0;
    int bottomHandlerHeight = 0;

    /**
     * Class grid adapter; the class-info handler points its mData at the newly parsed list instead
     * of copying into it.
     */
    scManTeacherItemAdapter adapter;
    private List<ManTeacherClassInfoBean> classlist = new ArrayList<>();
    String_ManTeacherAllType_Adapter adapter1;
    /**
     * Created on the first tap on t3 and then reused, so the major list and its selection survive
     * between openings.
     */
    Common_Object_BottomDialog dialog1;
    scManTeacherItemAdapter1 adapter2;

    //雷达tag
    TextTagsAdapter tagsAdapter;

    /**
     * Chooses the layout variant: 0 hides the job-skill block, and any other value hides the class
     * block; ly1 is hidden in both cases.
     */
    int showwhich;

    /**
     * showFilterView compares these two positions and does nothing while they are equal; both
     * start at 1.
     */
    int newsele = 1;
    int oldsele = 1;  //记录切换动画前一个和切换后的显示内容位置

    ColumnChartData data;
    /**
     * Indexed by column position together with week, so both arrays must keep the same length,
     * which is four here.
     */
    public static final int[] COLORS = new int[]{
            Color.parseColor("#4CCBBA"),
            Color.parseColor("#61B1EE"),
            Color.parseColor("#FC8F8F"),
            Color.parseColor("#BB89F6")
    };
    /**
     * Sets how many columns setFirstChart draws and the label under each one.
     */
    public static final String[] week = new String[]{"施工专业", "材料专业", "安全专业", "测量专业"};
    /**
     * Column heights for the chart; setFirstChart reads list.get(i) for every index of week, so it
     * needs at least four entries before that method runs.
     */
    private List<Float> list = new ArrayList<Float>();

    /**
     * Collects every class from the class-info response; the class adapter's click handler passes
     * it whole to the student list page as "allclass".
     */
    ListObjectBean listobj = new ListObjectBean();

    @Override
    protected void initView() {
        // The title comes from the caller's "name" extra, and showwhich defaults to 0 when the
        // extra is absent.
        String title = getIntent().getStringExtra("name");
        showwhich = getIntent().getIntExtra("showwhich", 0);
        if (showwhich == 0) {
            ly1.setVisibility(View.GONE);
            gwjnfbLy.setVisibility(View.GONE);
        } else {
            ly1.setVisibility(View.GONE);
            bjLy.setVisibility(View.GONE);
        }

        // Both requests start at once; their replies can arrive in either order, since each is
        // handled separately by request code.
        getClassInfo();  //班级
        getMajor();      //专业
        navigationBar.setTitle(title);

        // Attaches a sized icon to one side of each label; the first argument names the side
        // ("left" or "right") and the two numbers are passed as width and height.
        setTextviewDraw("left", 61, 61, t1, R.mipmap.ic_man_teacher_student);
        setTextviewDraw("left", 60, 61, t2, R.mipmap.ic_man_teacher_okman);
        setTextviewDraw("right", 40, 22, t3, R.mipmap.ic_man_arrow_down);

        setTextviewDraw("left", 38, 41, tt1, R.mipmap.ic_man_teacher_banji);
        setTextviewDraw("left", 40, 41, tt2, R.mipmap.ic_man_teacher_gw);

        // All six listeners route to onClick, which tells the views apart by identity.
        t1.setOnClickListener(this);
        t2.setOnClickListener(this);
        t3.setOnClickListener(this);
        navigationBar.mTitleTextView.setOnClickListener(this);
        leftImg.setOnClickListener(this);
        rightImg.setOnClickListener(this);

        makescrollerbetter(recy);
        // Two classes per row; the grid replays its layout animation when the class data arrives.
        recy.setLayoutManager(new GridLayoutManager(this, 2));
        // Horizontal single row for jobs; the left and right arrows scroll it to the first or last
        // item.
        recyMingci.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        makescrollerbetter(recyMingci);
        // Registers the fall-down item animation, which the jobs handler replays via
        // scheduleLayoutAnimation after new data arrives.
        recyMingci.setLayoutAnimation(MyAnimationUtils.getInstance().getListItem_Falldown_Anim(this));

        //柱状图操作
        chart.setZoomEnabled(false);

        keywordsflow.setDuration(1);

        //假数据
        String[] ss = new String[]{""};
        // Starts the tag cloud with a one-entry array so it has an adapter before the ability
        // response replaces the data set through ResetDateSet.
        tagsAdapter = new TextTagsAdapter(ss);
        tagCloud.setAdapter(tagsAdapter);
    }

    /**
     * Feeds exactly the first ten entries of arr, so arr must hold at least ten elements or the
     * loop throws ArrayIndexOutOfBoundsException.
     */
    private void feedKeywordsFlow(KeywordsFlow keywordsFlow, String[] arr) {
        new Random();
        for (int i = 0; i < 10; i++) {
            keywordsFlow.feedKeyword(arr[i]);
        }
    }

    @Override
    protected void initData() {

        adapter = new scManTeacherItemAdapter(scTeacher_Activity.this, classlist, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int subPosition) {

                // Marks the tapped class as selected and redraws the grid before leaving, so the
                // highlight is already there when the user comes back.
                adapter.setSelepostion(position);
                adapter.notifyDataSetChanged();

                Intent intent = new Intent(scTeacher_Activity.this, scClassStudentsList_Activity.class);
                // The detail page gets the tapped class bean and the whole accumulated class list,
                // both as intent extras.
                intent.putExtra("seleone", adapter.mData.get(position));
                intent.putExtra("allclass", listobj);
                ScreenManager.getScreenManager().startPage(scTeacher_Activity.this, intent, true);
            }
        });
        recy.setAdapter(adapter);


        // The job adapter needs the list's measured width, which is 0 before the first layout
        // pass, so it is built here and the listener removes itself so this runs once. Until then
        // adapter2 is null, and the 10323 branch and the major handler dereference it; the right
        // arrow checks it first.
        recyMingci.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyMingci.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                adapter2 = new scManTeacherItemAdapter1(scTeacher_Activity.this, list2, recyMingci.getWidth(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                    @Override
                    public void onViewClick(int position, int subPosition) {

                        // Tapping the job that is already selected is ignored, which avoids a
                        // repeated ability request for the same job.
                        if (position == adapter2.getSelepostion()) {
                            return;
                        }
                        adapter2.setSelepostion(position);
                        adapter2.notifyDataSetChanged();

                        // Fetches ability tags for the newly selected job; the reply replaces the
                        // tag cloud contents in onDataSuccess.
                        getMajor_Power(adapter2.mData.get(position).getCuid());
                    }
                });
                recyMingci.setAdapter(adapter2);
            }
        });
    }


    /**
     * Builds one column per entry of week, each holding a single value from list with the matching
     * color from COLORS, labels the X axis with the week names and names the Y axis; the chart is
     * then replaced wholesale with this data.
     */
    private void setFirstChart() { //柱状图
        List<AxisValue> axisValueList = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        for (int i = 0; i < week.length; ++i) {
            values = new ArrayList<SubcolumnValue>();

            // The inner loop runs exactly once, so each column has one subcolumn; for example,
            // column 2 gets list.get(2) in COLORS[2].
            for (int j = 0; j < 1; ++j) {
                values.add(new SubcolumnValue(list.get(i), COLORS[i]));  //设置值和颜色
            }
            Column column = new Column(values);

            // Each value label is formatted with two decimal digits, so 85.5 shows as 85.50.
            column.setFormatter(new SimpleColumnChartValueFormatter(2));

            column.setHasLabels(true);  //显示数字
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
            axisValueList.add(new AxisValue(i).setLabel(week[i])); //设置标题
        }
        data = new ColumnChartData(columns);
        Axis axisX = new Axis();
        Axis axisY = new Axis().setHasLines(true);
        axisY.setName("专业得分");
        axisY.hasLines();
        axisY.setTextColor(R.color.black);
        axisX.hasLines();
        axisX.setTextColor(R.color.black);
        axisX.setValues(axisValueList);
        // Columns take half of the width available to each slot, leaving equal gaps between them.
        data.setFillRatio(0.5f);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        chart.setColumnChartData(data);

    }


    /**
     * Swaps which of img1 and img2 is visible with a slide animation whose direction depends on
     * whether newsele is greater or smaller than oldsele.
     */
    private void showFilterView() {
        // Whichever image is visible now is hidden, and the other one is shown, so the two views
        // alternate on each call.
        final View needshow = img1.getVisibility() == View.VISIBLE ? img2 : img1;
        final View needhide = img1.getVisibility() == View.VISIBLE ? img1 : img2;

        LogUtils.e("***********************oldsele=" + oldsele + "||nowsele=" + newsele);
        if (newsele == oldsele) {
            return;
        }
        LogUtils.e("正在执行隐藏操作的说");
        Animation animation_hide;
        // A forward move (newsele > oldsele) slides content out to the left, and a backward move
        // slides it out to the right.
        animation_hide = AnimationUtils.loadAnimation(scTeacher_Activity.this, (newsele > oldsele) ? R.anim.push_left_out : R.anim.push_right_out);
        animation_hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The arrow buttons stay disabled while the hide animation runs, so no second swap
                // can start halfway through.
                leftImg.setEnabled(false);
                rightImg.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The outgoing view is set to GONE only after its slide finishes; otherwise it
                // would disappear before the animation could be seen.
                leftImg.setEnabled(true);
                rightImg.setEnabled(true);
                needhide.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        needhide.startAnimation(animation_hide);

        Animation animation_show;
        animation_show = AnimationUtils.loadAnimation(scTeacher_Activity.this, (newsele > oldsele) ? R.anim.push_left_in : R.anim.push_right_in);
        animation_show.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The incoming view becomes visible as its slide starts, so it enters from the
                // edge instead of popping in early.
                needshow.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        needshow.startAnimation(animation_show);
    }


    /**
     * Requests the teacher's class overview using the logged-in user id; the reply arrives in
     * onDataSuccess under the class-info request code.
     */
    private void getClassInfo() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.Man_TeacherClassInfo)
                .addParam("teacherCuid", appl.scloginbean.getUserid())
                .tag(this)
                .enqueue(HttpConfig.Man_TeacherClassInfo_Code, this);
    }

    /**
     * Requests the majors for this teacher; a successful reply selects the first major and goes on
     * to request its jobs.
     */
    private void getMajor() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.Man_ZYmajor_dic)
                .addParam("teacherCuid", appl.scloginbean.getUserid())
                .tag(this)
                .enqueue(HttpConfig.Man_ZYmajor_dic_Code, this);
    }

    /**
     * Requests the jobs of one major by its id; the reply replaces the job strip and goes on to
     * request abilities for the first job.
     */
    private void getMajor_Jobs(String majorCuid) {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.Man_GWmajor_dic)
                .addParam("appraisalMajorId", majorCuid)
                .tag(this)
                .enqueue(HttpConfig.Man_GWmajor_dic_Code, this);
    }

    /**
     * Requests the ability tags of one job by its id, which is the last step of the major, job and
     * ability chain.
     */
    private void getMajor_Power(String jobCuid) {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.Man_Powermajor_dic)
                .addParam("appraisalJobsId", jobCuid)
                .tag(this)
                .enqueue(HttpConfig.Man_Powermajor_dic_Code, this);
    }


    /**
     * Majors are stored as plain objects, and every reader casts each element back to
     * ManTeacher_MajorBean; the same list is handed to the picker adapter.
     */
    List<Object> list1 = new ArrayList<>();
    /**
     * Starting data for the job adapter; the jobs handler later replaces the adapter's mData
     * instead of filling this list.
     */
    List<ManTeacher_JobsBean> list2 = new ArrayList<>();

    @Override
    public void onDataSuccess(int requestCode, Object result, String response) {
        // Closes the loading dialog on any response; when two requests overlap, the first reply
        // closes it for both.
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.Man_TeacherClassInfo_Code:
                LogUtils.e("人才评价教师端获取首页班级人数概况信息返回结果：" + response);
                try {
                    // Each branch parses the shared wrapper with a TypeToken so that Gson keeps
                    // the generic list element type; status 0 means success and any other status
                    // goes to ErrLoginAction with the server message.
                    Type type1 = new TypeToken<kule_BaseBean<List<ManTeacherClassInfoBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ManTeacherClassInfoBean>> list = new Gson().fromJson(response, type1);
                    // Gson returns null for an empty body, and this check skips that case
                    // silently; malformed JSON is caught below and only logged.
                    if (list != null) {
                        if (list.getStatus() == 0) {
                            // Appends rather than replaces, so a repeated class request would add
                            // the same classes to listobj again.
                            listobj.getList().addAll(list.getData());

                            classlist.clear();
                            // The old list is cleared first, and since it was the adapter's
                            // previous mData, that data is emptied before the reference moves to
                            // the new list.
                            classlist = list.getData();
                            adapter.mData = classlist;
                            adapter.notifyDataSetChanged();
                            recy.scheduleLayoutAnimation();
                        } else {
                            ErrLoginAction(list.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.Man_ZYmajor_dic_Code:
                LogUtils.e("人才评价教师端获取专业返回结果：" + response);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<List<ManTeacher_MajorBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ManTeacher_MajorBean>> list = new Gson().fromJson(response, type1);
                    if (list != null) {
                        if (list.getStatus() == 0) {
                            // Refills list1 in place so that the picker adapter, which was given
                            // this same list, sees the new majors.
                            list1.clear();
                            list1.addAll(list.getData());
                            // With no majors, t3 keeps its old text and no job request is made, so
                            // the job strip and tag cloud keep what they showed before.
                            if (list1.size() > 0) {
                                t3.setText(((ManTeacher_MajorBean) list1.get(0)).getMajorName());
                                getMajor_Jobs(((ManTeacher_MajorBean) list1.get(0)).getAppraisalMajorCuid());
                            }
                        } else {
                            ErrLoginAction(list.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.Man_GWmajor_dic_Code:
                LogUtils.e("人才评价教师端获取岗位返回结果：" + response);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<List<ManTeacher_JobsBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ManTeacher_JobsBean>> list = new Gson().fromJson(response, type1);
                    if (list != null) {
                        if (list.getStatus() == 0) {
                            // With a null or empty job list, no ability request is sent and the
                            // tag cloud keeps the previous job's tags.
                            adapter2.mData = list.getData();
                            if (adapter2.mData != null && adapter2.mData.size() > 0) {
                                adapter2.setSelepostion(0);
                                getMajor_Power(adapter2.mData.get(adapter2.getSelepostion()).getCuid());
                            }
                            adapter2.notifyDataSetChanged();
                            recyMingci.scheduleLayoutAnimation();
                        } else {
                            ErrLoginAction(list.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.Man_Powermajor_dic_Code:
                LogUtils.e("人才评价教师端获取能力维度返回结果：" + response);


                try {
                    Type type1 = new TypeToken<kule_BaseBean<List<ManTeacher_PowerTagBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ManTeacher_PowerTagBean>> list = new Gson().fromJson(response, type1);
                    if (list != null) {
                        if (list.getStatus() == 0) {

                            // Copies the tag names into an array in server order, because the tag
                            // cloud adapter takes a String array.
                            String[] STRINGS = new String[list.getData().size()];
                            for (int i = 0; i < list.getData().size(); i++) {
                                STRINGS[i] = list.getData().get(i).getName();
                            }
                            tagsAdapter.ResetDateSet(STRINGS);
                            tagsAdapter.notifyDataSetChanged();
                        } else {
                            ErrLoginAction(list.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorState, String error, boolean flag) {
        dismissLoadingDialog();
        // Failures of all four request codes are handled the same way, with no retry and no branch
        // by request code.
        commonFail(error, flag);
    }

    @Override
    public void onClick(View v) {
        // The order of checks matters: the title, t1, t2 and t3 are all TextViews, so they must be
        // matched before the generic TextView branch, which would otherwise only show a toast of
        // their text.
        if (v == navigationBar.mTitleTextView) {
            ScreenManager.getScreenManager().startPage(this, new Intent(this, scSXSC_Activity.class), true);

        } else if (v == t1) {
            Intent intent = new Intent(this, scBanJi_Activity.class);
            intent.putExtra("name", "学生评价系统");
            ScreenManager.getScreenManager().startPage(this, intent, true);
        } else if (v == t2) {
            Intent intent = new Intent(this, scGotSocreMans_Activity.class);
            intent.putExtra("name", "达到上岗要求人员");
            ScreenManager.getScreenManager().startPage(this, intent, true);
        } else if (v == t3) {
            // The adapter and dialog are built once; the adapter starts with the current t3 text
            // as its selected label.
            if (dialog1 == null) {
                if (adapter1 == null) {
                    adapter1 = new String_ManTeacherAllType_Adapter(scTeacher_Activity.this, list1, t3.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int subPosition) {
                            t3.setText(((ManTeacher_MajorBean) list1.get(position)).getMajorName());
                            // Simulates a left-arrow tap, scrolling the job strip back to its
                            // first item before the new major's jobs load.
                            leftImg.performClick();

                            // Resets the job highlight to the first item at once, and the jobs
                            // handler selects index 0 again when the reply arrives.
                            adapter2.setSelepostion(0);
                            adapter2.notifyDataSetChanged();
                            getMajor_Jobs(((ManTeacher_MajorBean) list1.get(position)).getAppraisalMajorCuid());

                            adapter1.setSelepos(position);
                            adapter1.setSele(t3.getText().toString());
                            adapter1.notifyDataSetChanged();
                            dialog1.dismiss();

                        }
                    });
                }
                dialog1 = new Common_Object_BottomDialog(scTeacher_Activity.this, R.style.full_screen_dialog, "请选择专业", adapter1);
            }
            dialog1.show();
        } else if (v instanceof TextView) {
            ToastUtil.showToast(this, ((TextView) v).getText().toString());
        } else if (v == leftImg) {
            recyMingci.smoothScrollToPosition(0);
        } else if (v == rightImg) {
            // Needs the job adapter to exist and hold at least one job; for 5 jobs it scrolls to
            // position 4.
            if (adapter2 != null && adapter2.mData != null && adapter2.mData.size() > 0) {
                recyMingci.smoothScrollToPosition(adapter2.mData.size() - 1);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_teacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills every @BindView field from this activity's views, and those fields
        // stay null until this call has run.
        ButterKnife.bind(this);
    }
}
