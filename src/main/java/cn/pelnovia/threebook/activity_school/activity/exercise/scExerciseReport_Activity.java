/*
 * Shows the score report for an exercise or mock exam and sends the user on to explanations, a
 * retake or other practice screens. initView reads the intent extras and picks one data source: a
 * mock-exam id, a practice-history record, a test just finished, or a server request for the
 * history record. Each request is queued with this activity as the callback, so results come back
 * through onDataSuccess, which switches on the request code to fill the text views, the circle and
 * the seek bar. The parsed record is kept in bean (or HistoryListBean) and error questions in
 * Fakebean, and onClick later hands these to the share dialog and the explanation screens.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.scClassesCenterActivity;
import cn.pelnovia.threebook.activity_school.bean.ExerPracticeReortBean;
import cn.pelnovia.threebook.activity_school.bean.ExerPractice_HistoryBean;
import cn.pelnovia.threebook.activity_school.bean.QQuestionBean;
import cn.pelnovia.threebook.activity_school.bean.scExerHistoryListBean;
import cn.pelnovia.threebook.activity_school.bean.scTestNumBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.TimeUtils;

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

/**
 * Serves as its own click listener and network callback, so every button and every request result
 * is routed through onClick and onDataSuccess below.
 */
public class scExerciseReport_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.go_back)
    ImageView goBack;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.arrow2)
    ImageView arrow2;
    @BindView(R.id.arrow3)
    ImageView arrow3;
    @BindView(R.id.mline)
    ImageView mline;
    @BindView(R.id.progress)
    SeekBar progress;
    @BindView(R.id.but1)
    TextView but1;
    @BindView(R.id.but2)
    TextView but2;
    @BindView(R.id.cardview1)
    CardView cardview1;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.bartxttitle)
    TextView bartxttitle;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.txt5)
    TextView txt5;
    @BindView(R.id.txt6)
    TextView txt6;
    @BindView(R.id.txt7)
    TextView txt7;
    @BindView(R.id.middeview)
    View middeview;
    @BindView(R.id.r1t1)
    TextView r1t1;
    @BindView(R.id.r1t2)
    TextView r1t2;
    @BindView(R.id.r1t3)
    TextView r1t3;
    @BindView(R.id.r2t1)
    TextView r2t1;
    @BindView(R.id.r2t2)
    TextView r2t2;
    @BindView(R.id.r2t3)
    TextView r2t3;
    @BindView(R.id.r3t1)
    TextView r3t1;
    @BindView(R.id.r3t2)
    TextView r3t2;
    @BindView(R.id.r3t3)
    TextView r3t3;
    @BindView(R.id.circleProgressbar)
    CircularProgressView circleProgressbar;
    @BindView(R.id.rly1)
    RelativeLayout rly1;
    @BindView(R.id.rly2)
    RelativeLayout rly2;
    @BindView(R.id.rly3)
    RelativeLayout rly3;
    @BindView(R.id.root_ly)
    RelativeLayout rootLy;
    @BindView(R.id.v1)
    TextView v1;
    public List<String> answerCardList = new ArrayList<>();
    /**
     * The record passed in as the "HistoryListBean" extra; in the mock-exam result it is created
     * when null and then filled from the server report.
     */
    scExerHistoryListBean HistoryListBean;
    public String searchname;
    /**
     * Created on the first share click and reused afterwards, with update() refreshing its data.
     */
    kule_ExerTest_ShareDialog dialog;
    /**
     * Set from the history-list or mock-exam response; when non-null it is preferred over
     * HistoryListBean for sharing and wrong-answer explanation.
     */
    scExerHistoryListBean bean;
    /**
     * Starts with the "DailyTestList" extra and gets the report's single and multiple error lists
     * appended, so repeated report responses keep adding to it.
     */
    List<QQuestionBean> Fakebean = new ArrayList<>();
    //模拟考试相关的
    String examId;
    String testlibraryCuid;
    ExerPractice_HistoryBean prac_HistoryListBean;
    /**
     * Read from the "ifFormCollTest" extra; when true the question-count request goes to the
     * collection endpoint instead of the history one.
     */
    boolean ifFormCollTest=false;//标记一下是否来自收藏练习或者专项练习

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base onCreate runs.
        setFitsyswindow(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exertest_report;
    }

    @Override
    protected void initView() {
        // Pushes the root layout down by appl.getBargeight() as a top margin, keeping the content
        // under the custom title bar.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rootLy.getLayoutParams();
        params2.setMargins(0, appl.getBargeight(), 0, 0);
        rootLy.setLayoutParams(params2);
        examId = getIntent().getStringExtra("examId");
        testlibraryCuid = getIntent().getStringExtra("testlibraryCuid");
        Serializable s1 = getIntent().getSerializableExtra("DailyTestList");
        // A missing extra leaves Fakebean empty; the raw List cast accepts whatever list the
        // caller stored.
        if (s1 != null) {
            Fakebean.addAll((List) s1);
        }
        // The seek bar only displays completion, so it is disabled to stop the user dragging it.
        progress.setEnabled(false);
        HistoryListBean = (scExerHistoryListBean) getIntent().getSerializableExtra("HistoryListBean");
        prac_HistoryListBean = (ExerPractice_HistoryBean) getIntent().getSerializableExtra("PracticeHistoryListBean");
        ifFormCollTest = getIntent().getBooleanExtra("ifFormCollTest",false);

        goBack.setOnClickListener(this);
        share.setOnClickListener(this);
        but1.setOnClickListener(this);
        but2.setOnClickListener(this);
        logo.setOnClickListener(this);
        rly1.setOnClickListener(this);
        rly2.setOnClickListener(this);
        rly3.setOnClickListener(this);

        // Sources are checked in this order: mock-exam id, practice-history record, test just
        // finished, and otherwise the server history; the else branch calls getinfo, which needs
        // HistoryListBean to be non-null.
        if (!TextUtils.isEmpty(testlibraryCuid)) {
            //说明他是模拟考试进来的
            bartxttitle.setText("分数");
            getPracticeinfo(true);
            but2.setText("再考一次");
            titleTxt.setText("考试报告");
            but1.setText("");
        } else if (prac_HistoryListBean != null) {
            //从练习历史进来的，按历史记录查询成绩
            bartxttitle.setText("分数");
            getPracticeinfo_FormHistoryList(true);
            // Copied only after the request is sent, because that request reads the id from
            // prac_HistoryListBean; with it set, the count request below is skipped and but1 takes
            // the mock-exam path.
            testlibraryCuid = prac_HistoryListBean.getTestlibraryCuid();
            but2.setText("再考一次");
            titleTxt.setText("考试报告");
        } else if (HistoryListBean != null && HistoryListBean.isIfJustDoTest()) {
            int midoksx = HistoryListBean.getUseTime();
            txt5.setText(HistoryListBean.getCorrectRate() + "%");
            txt1.setText(HistoryListBean.getTotal() + "题");
            // Durations over 60 seconds become minutes and seconds, e.g. 125 gives "2分5秒"; exactly
            // 60 still shows "60秒".
            txt3.setText(midoksx > 60 ? midoksx / 60 + "分" + (midoksx % 60 + "秒") : midoksx + "秒");
            txt6.setText("累计答题" + HistoryListBean.getTotal() + "题" + "  2%");
            txt7.setText("剩余未做" + HistoryListBean.getTotal() + "道");
            txt5.setTextColor(getResources().getColor(HistoryListBean.getCorrectRate() < 60 ? R.color.red_color : R.color.bule1));
            circleProgressbar.setProgColor(HistoryListBean.getCorrectRate() < 60 ? R.color.possible_result_points1 : R.color.bg_blue_50p, HistoryListBean.getCorrectRate() >= 60 ? R.color.bg_bule1 : R.color.red_color);
            // A rate of 0 is drawn as 1.
            circleProgressbar.setProgress(HistoryListBean.getCorrectRate() == 0 ? 1 : HistoryListBean.getCorrectRate(), 3000);
        } else {
            getinfo(true);
        }
        // The collection count wins; otherwise counts are fetched only outside mock exams and only
        // when a history record exists.
        if (ifFormCollTest){
            //是收藏进来的练习
            getTestNumInfo_Coll(true);
        }
        else if (TextUtils.isEmpty(testlibraryCuid) && HistoryListBean != null) {
            getTestNumInfo(true);
        }
        // The label chosen here replaces any text set above, and but1 clicks later branch on it:
        // module type 2 with a category id gives the full explanation, any other record the
        // wrong-answer one, and no record leaves the button blank.
        String butString = "";
        if (HistoryListBean != null) {
            if (HistoryListBean.getModuleType() == 2 && (!TextUtils.isEmpty(HistoryListBean.getCatId()))) {
                butString = "全部解析";
            } else {
                butString = "错题解析";
            }
        } else if (prac_HistoryListBean != null) {
            butString = "错题解析";
        }
        but1.setText(butString);
    }

    @Override
    public void onClick(View v) {
        if (v == share) {
            if (dialog == null) {
                // Shares bean when a server result exists, otherwise the record from the intent;
                // the listener callbacks do nothing.
                dialog = new kule_ExerTest_ShareDialog(this, R.style.full_screen_dialog, bean == null ? HistoryListBean : bean, new kule_ExerTest_ShareDialog.OnDialogClickListener() {
                    @Override
                    public void onLeft() {
                    }

                    @Override
                    public void onRight(String str1) {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            } else {
                dialog.update(bean == null ? HistoryListBean : bean);
            }
            dialog.show();
        } else if (v == but1) {
            // Mock-exam screens open the wrong-answer list built from the report, which exists
            // only after the report response has filled HistoryListBean; before that the click is
            // ignored.
            if (!TextUtils.isEmpty(testlibraryCuid)) {
                if (HistoryListBean == null) {
                    return;
                }
                Intent intent1 = new Intent(this, scExerPractice_WrongExplain_Activity.class);
                intent1.putExtra("level", HistoryListBean.getLevel());
                intent1.putExtra("titlely", "错题解析");
                intent1.putExtra("title", HistoryListBean.getName());
                intent1.putExtra("moduleType", 3);
                intent1.putExtra("FromPractice", true);
                intent1.putExtra("ErrorTestExplainList", (Serializable) Fakebean);
                ScreenManager.getScreenManager().startPage(this, intent1, true);
            } else if (but1.getText().toString().contains("全部解析")) {
                Intent intent1 = new Intent(this, scExerciseDailyTest_Activity.class);
                intent1.putExtra("level", HistoryListBean.getLevel());//传进哪个等级
                intent1.putExtra("titlely", "全部解析");
                intent1.putExtra("title", HistoryListBean.getName());//传题组名
                intent1.putExtra("moduleType", HistoryListBean.getModuleType());
                intent1.putExtra("catId", HistoryListBean.getCatId());
                intent1.putExtra("FromPractice", !TextUtils.isEmpty(testlibraryCuid));//是否从练习进来的
                intent1.putExtra("DailyTestList", (Serializable) Fakebean);
                ScreenManager.getScreenManager().startPage(this, intent1, true);
            } else {
                // Any score text containing "100", such as "100%", counts as all correct, so a
                // toast is shown instead of opening an empty explanation.
                if (txt5.getText().toString().contains("100")) {
                    showToastMessage("您本次答题全对,没有错题呢！");
                    return;
                }
                Intent intent1 = new Intent(this, scExercise_WrongsExplainTest_Activity.class);
                intent1.putExtra("wrongbean", bean == null ? HistoryListBean : bean);
                intent1.putExtra("titlely", "错题解析");
                intent1.putExtra("title", HistoryListBean.getName());
                ScreenManager.getScreenManager().startPage(this, intent1, true);
            }
        } else if (v == but2) {
            // The label decides the action: "再考一次" opens the rule screen for module type 3, and
            // any other text behaves like the share button.
            if (but2.getText().toString().contains("再考一次")) {
                Intent intent1 = new Intent(this, scExercisePracticeRule_Activity.class);
                intent1.putExtra("level", appl.getScExerCiseLevel());
                intent1.putExtra("moduleType", 3);
                ScreenManager.getScreenManager().startPage(this, intent1, false);
            } else {
                // performClick runs the share branch above, so dialog creation and reuse stay in
                // one place.
                share.performClick();
            }
        } else if (v == goBack) {
            finish();
        } else if (v == rly1) {
            Intent intent1 = new Intent(this, scExerciseOrderTest_Activity.class);
            intent1.putExtra("level", appl.getScExerCiseLevel());
            intent1.putExtra("moduleType", 1);
            ScreenManager.getScreenManager().startPage(this, intent1, false);
        } else if (v == rly2) {
            Intent intent2 = new Intent(this, scExercisePracticeRule_Activity.class);
            intent2.putExtra("level", appl.getScExerCiseLevel());
            intent2.putExtra("moduleType", 3);
            ScreenManager.getScreenManager().startPage(this, intent2, false);
        } else if (v == rly3 || v == logo) {
            Intent intent3 = new Intent(this, scClassesCenterActivity.class);
            ScreenManager.getScreenManager().startPage(this, intent3, false);
        }
    }

    /**
     * 查看练习历史--获取考试成绩报告----模拟考试时间使用此接口
     */
    public void getPracticeinfo_FormHistoryList(boolean showDialog) {
        // Requires prac_HistoryListBean to be non-null; the record's start time and id select
        // which past attempt the server reports on.
        if (showDialog) {
            showLoadingDialog("");
        }
        // The result arrives in onDataSuccess under the same request code as getPracticeinfo's, so
        // both are parsed by one branch.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_PracticeTest_Report_FormHistoryList)
                .addParam("testlibraryCuid", prac_HistoryListBean.getTestlibraryCuid())//开始练习返回的uuid
                .addParam("practiceTime", prac_HistoryListBean.getPracticeTime())//练习开始时间
                .addParam("examId", examId)
                .tag(this).enqueue(HttpConfig.scExer_PracticeTest_Report_FormHistoryList_Code, this);
    }

    /**
     * 查看模拟考试成绩报告
     */
    public void getPracticeinfo(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog("");
        }
        // Queued with this activity as callback; the response is handled by the mock-exam branch
        // of onDataSuccess.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_PracticeTest_Report)
                .addParam("testlibraryCuid", testlibraryCuid)//开始练习返回的uuid
                .addParam("examId", examId)
                .tag(this).enqueue(HttpConfig.scExer_PracticeTest_Report_Code, this);
    }

    /**
     * 获取历史信息
     */
    public void getinfo(boolean showDialog) {
        // Dereferences HistoryListBean, so it must be non-null before the call.
        if (showDialog) {
            showLoadingDialog("");
        }
        // "single" set to 1 asks for one record; the group time string is sent as seconds through
        // TimeUtils.timeStrToSecond.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_HistoryList)
                .addParam("single", "1")//是否单一查询，1为单一查询
                .addParam("level", HistoryListBean.getLevel() + "")
                .addParam("groupTime", TimeUtils.timeStrToSecond(HistoryListBean.getGroupTime()) + "")
                .addParam("moduleType", HistoryListBean.getModuleType() + "")
                .tag(this).enqueue(HttpConfig.scExer_HistoryList_Code, this);
    }

    /**
     * 查看练习报告各类题目数量
     */
    public void getTestNumInfo(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog("");
        }
        // Uses the same level, group time and module type as getinfo, so both requests describe
        // the same practice group.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_TestNumInfo)
                .addParam("level", HistoryListBean.getLevel() + "")
                .addParam("groupTime", TimeUtils.timeStrToSecond(HistoryListBean.getGroupTime()) + "")
                .addParam("moduleType", HistoryListBean.getModuleType() + "")
                .tag(this).enqueue(HttpConfig.scExer_TestNumInfo_Code, this);
    }

    /**
     * 查看收藏练习之后的报告各类题目数量
     */
    public void getTestNumInfo_Coll(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog("");
        }
        // Only the class id of HistoryListBean is sent, so that record must be non-null.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_TestNumInfo_Coll)
                .addParam("classCuid", HistoryListBean.getClasscuid())//收藏练习传该参数
                .tag(this).enqueue(HttpConfig.scExer_TestNumInfo_Coll_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object baseBean, String result) {
        // Dismissed once per response, so when initView starts two requests, the first reply
        // closes the dialog while the second is still pending.
        dismissLoadingDialog();
        if (requestCode == HttpConfig.scExer_HistoryList_Code) {
            LogUtils.e("查看练习报告接口返回结果" + result);
            try {
                Type type = new TypeToken<kule_BaseBean<List<scExerHistoryListBean>>>() {
                }.getType();
                kule_BaseBean<List<scExerHistoryListBean>> bean = new Gson().fromJson(result, type);
                // Status 0 means success; any other status shows the server message, and only JSON
                // syntax errors are caught.
                if (bean != null && bean.getStatus() == 0) {
                    if (bean.getData() != null) {
                        if (bean.getData().size() > 0) {
                            // Only the first record is used; an empty list leaves the views
                            // unchanged.
                            this.bean = bean.getData().get(0);
                            int midoksx = this.bean.getUseTime();
                            txt5.setText(this.bean.getCorrectRate() + "%");
                            txt1.setText(this.bean.getTotal() + "题");
                            txt3.setText(midoksx > 60 ? midoksx / 60 + "分" + (midoksx % 60 + "秒") : midoksx + "秒");
                            txt5.setTextColor(getResources().getColor(this.bean.getCorrectRate() < 60 ? R.color.red_color : R.color.bule1));
                            circleProgressbar.setProgColor(this.bean.getCorrectRate() < 60 ? R.color.possible_result_points1 : R.color.bg_blue_50p, this.bean.getCorrectRate() >= 60 ? R.color.bg_bule1 : R.color.red_color);
                            circleProgressbar.setProgress(this.bean.getCorrectRate() == 0 ? 1 : this.bean.getCorrectRate(), 3000);
                        }
                    }

                } else if (bean != null) {
                    showToastMessage(bean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }
        //获取报告对应的答题数量
        if (requestCode == HttpConfig.scExer_TestNumInfo_Code) {
            LogUtils.e("查看练习报告各类题目数量接口返回结果" + result);
            try {
                Type type = new TypeToken<kule_BaseBean<scTestNumBean>>() {
                }.getType();
                kule_BaseBean<scTestNumBean> bean = new Gson().fromJson(result, type);
                if (bean != null && bean.getStatus() == 0) {
                    if (bean.getData() != null) {
                        int numTotal = bean.getData().getTotal();
                        // Integer percent of answered questions, e.g. 30 of 120 gives 3000 / 120 =
                        // 25; a total of 0 gives 0 rather than dividing.
                        int percent = numTotal == 0 ? 0 : bean.getData().getCurrent() * 100 / numTotal;
                        txt6.setText("累计答题" + bean.getData().getCurrent() + "道" + "  " + percent + "%");
                        // Remaining equals total minus current, e.g. 120 - 30 = 90.
                        txt7.setText("剩余未做" + ((bean.getData().getTotal()) - (bean.getData().getCurrent())) + "道");
                        progress.setProgress(percent);
                    }

                } else if (bean != null) {
                    showToastMessage(bean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        //获取收藏练习之后的答题数量
        if (requestCode == HttpConfig.scExer_TestNumInfo_Coll_Code) {
            LogUtils.e("查看收藏练习之后的报告各类题目数量接口返回结果" + result);
            try {
                Type type = new TypeToken<kule_BaseBean<scTestNumBean>>() {
                }.getType();
                kule_BaseBean<scTestNumBean> bean = new Gson().fromJson(result, type);
                if (bean != null && bean.getStatus() == 0) {
                    if (bean.getData() != null) {
                        int numTotal = bean.getData().getTotal();
                        // Same calculation as the history count branch, e.g. 15 of 60 gives 25
                        // percent.
                        int percent = numTotal == 0 ? 0 : bean.getData().getCurrent() * 100 / numTotal;
                        txt6.setText("累计答题" + bean.getData().getCurrent() + "道" + "  " + percent + "%");
                        txt7.setText("剩余未做" + ((bean.getData().getTotal()) - (bean.getData().getCurrent())) + "道");
                        progress.setProgress(percent);
                    }
                } else if (bean != null) {
                    showToastMessage(bean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        //模拟考试成绩报告
        if (requestCode == HttpConfig.scExer_PracticeTest_Report_Code || requestCode == HttpConfig.scExer_PracticeTest_Report_FormHistoryList_Code) {
            LogUtils.e("查看模拟考试成绩报告接口返回结果" + result);
            // 分段输出，避免单条日志过长被截断
            for (int i = 0; i < result.length() / 600 + 1; i++) {
                String sstr = i == result.length() / 600 ? result.substring(i * 600, result.length()) : result.substring(i * 600, (i + 1) * 600);
                LogUtils.e((i == 0 ? "查看模拟考试成绩报告接口返回结果=" : "") + sstr);
            }
            try {
                Type type = new TypeToken<kule_BaseBean<ExerPracticeReortBean>>() {
                }.getType();
                kule_BaseBean<ExerPracticeReortBean> bean = new Gson().fromJson(result, type);
                if (bean != null && bean.getStatus() == 0) {
                    if (bean.getData() != null) {
                        ExerPracticeReortBean data = bean.getData();
                        // The practice-history path may arrive without a record, so one is created
                        // and named from the exam name.
                        if (HistoryListBean == null) {
                            HistoryListBean = new scExerHistoryListBean();
                            HistoryListBean.setName(prac_HistoryListBean.getExamName());
                        }
                        HistoryListBean.setScore(data.getScore());
                        // Stored with a percent sign appended, while getCorrectRate is compared as
                        // a number for the colors below.
                        HistoryListBean.setCorrectRate(data.getCorrectRate() + "%");
                        HistoryListBean.setUseTime(data.getExamTime());
                        HistoryListBean.setTotal(data.getAnswerNumber());
                        int midoksy = HistoryListBean.getUseTime();
                        txt5.setText(data.getScore() + "分");
                        txt1.setText(HistoryListBean.getTotal() + "题");
                        txt3.setText(midoksy > 60 ? midoksy / 60 + "分" + (midoksy % 60 + "秒") : midoksy + "秒");
                        // Completion is answered × 100 / (answered + unanswered), e.g. 40 answered
                        // and 10 left gives 80%.
                        txt6.setText("累计答题" + HistoryListBean.getTotal() + "题" + "  " + HistoryListBean.getTotal() * 100 / (HistoryListBean.getTotal() + data.getUnansweredNumber()) + "%");//题数计算
                        txt7.setText("剩余未做" + data.getUnansweredNumber() + "道");
                        txt5.setTextColor(getResources().getColor(HistoryListBean.getCorrectRate() < 60 ? R.color.red_color : R.color.bule1));
                        circleProgressbar.setProgColor(HistoryListBean.getCorrectRate() < 60 ? R.color.possible_result_points1 : R.color.bg_blue_50p, HistoryListBean.getCorrectRate() >= 60 ? R.color.bg_bule1 : R.color.red_color);
                        //进度按完成率计算
                        progress.setProgress(HistoryListBean.getTotal() * 100 / (HistoryListBean.getTotal() + data.getUnansweredNumber()));//题数计算
                        // The circle shows score as a percent of the full score, e.g. 72 of 120
                        // gives 60; a score of 0 is drawn as 1.
                        circleProgressbar.setProgress(data.getScore() == 0 ? 1 : (data.getScore() * 100 / data.getTotalScore()));
                        // Pointing bean at the filled record lets sharing and wrong-answer
                        // explanation use the report values.
                        this.bean = HistoryListBean;
                        // Single-choice errors come first, then multiple-choice ones, after any
                        // questions already passed in by the intent.
                        Fakebean.addAll(data.getSingleError());
                        Fakebean.addAll(data.getMultipleError());
                    }
                } else if (bean != null) {
                    showToastMessage(bean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int resultCode, String result, boolean show) {
        // Any failure closes the loading dialog and leaves the message handling to commonFail.
        dismissLoadingDialog();
        commonFail(result, show);

    }

    /**
     * A null token is ignored; HIDE_NOT_ALWAYS closes the keyboard unless it was forced open.
     */
    private void hideKeyboard(IBinder token) {//键盘不隐藏是调用
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
