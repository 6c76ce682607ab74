/*
 * Shows a result report after an exercise or mock exam, and sends the user on from it. initView
 * reads the intent extras and picks one mode: an exam report fetched by test library id, an exam
 * report fetched from a history entry, a just-finished practice shown from the record it was
 * given, or a practice record fetched again from the server. It may also request the counts of
 * answered and remaining questions. Each request is queued with a numeric id and this activity as
 * callback, and onDataSuccess branches on that id to parse the JSON with Gson and fill the views.
 * The parsed results stay in fields that onClick later reads to open the share dialog, the
 * explanation screens or other exercise pages.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.content.Context;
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

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and network callback, so every bound control and every request
 * reports back to the two dispatch methods, onClick and onDataSuccess.
 */
public class scExerciseReport_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.root_ly)
    RelativeLayout rootLy;
    @BindView(R.id.go_back)
    ImageView goBack;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.but1)
    TextView but1;
    @BindView(R.id.but2)
    TextView but2;
    @BindView(R.id.bartxttitle)
    TextView bartxttitle;
    @BindView(R.id.progress)
    SeekBar progress;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.mline)
    ImageView mline;
    @BindView(R.id.arrow3)
    ImageView arrow3;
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
    @BindView(R.id.cardview1)
    CardView cardview1;
    @BindView(R.id.arrow2)
    ImageView arrow2;
    @BindView(R.id.r1t1)
    TextView r1t1;
    @BindView(R.id.r1t2)
    TextView r1t2;
    @BindView(R.id.r1t3)
    TextView r1t3;
    @BindView(R.id.rly1)
    RelativeLayout rly1;
    @BindView(R.id.r2t1)
    TextView r2t1;
    @BindView(R.id.r2t2)
    TextView r2t2;
    @BindView(R.id.r2t3)
    TextView r2t3;
    @BindView(R.id.rly2)
    RelativeLayout rly2;
    @BindView(R.id.r3t1)
    TextView r3t1;
    @BindView(R.id.r3t2)
    TextView r3t2;
    @BindView(R.id.r3t3)
    TextView r3t3;
    @BindView(R.id.rly3)
    RelativeLayout rly3;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.circleProgressbar)
    CircularProgressView circleProgressbar;
    @BindView(R.id.v1)
    TextView v1;
    public List<String> answerCardList = new ArrayList<>();
    /**
     * Share dialog, built on the first share click and reused with fresh data afterwards.
     */
    kule_ExerTest_ShareDialog dialog;
    /**
     * Record passed in the intent. In exam mode it is created or overwritten from the exam report.
     * Many handlers read it without a null check.
     */
    scExerHistoryListBean HistoryListBean;

    /**
     * History entry for a past exam. When present, it selects the history-exam mode and supplies
     * the request parameters.
     */
    ExerPractice_HistoryBean prac_HistoryListBean;
    /**
     * A non-empty testlibraryCuid marks exam mode. It decides the request in initView, skips the
     * count request, and sends but1 to the wrong-answer explanation screen.
     */
    String testlibraryCuid, examId;
    /**
     * Question list handed on to the explanation screens. It starts with the DailyTestList extra,
     * and the single and multiple choice errors of an exam report are appended to it.
     */
    List<QQuestionBean> Fakebean = new ArrayList<>();
    public String searchname;
    boolean ifFormCollTest = false;//是否从收藏练习后跳过来的报告
    /**
     * Record parsed from a server response. When set, it is preferred over HistoryListBean for
     * sharing and for the wrong-answer screen.
     */
    scExerHistoryListBean bean;

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base activity's creation already sees the value.
        setFitsyswindow(false);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        // Pushes the whole layout down by the bar height kept by appl, so the content starts below
        // it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootLy.getLayoutParams();
        lp.setMargins(0, appl.getBargeight(), 0, 0);
        rootLy.setLayoutParams(lp);
        examId = getIntent().getStringExtra("examId");
        testlibraryCuid = getIntent().getStringExtra("testlibraryCuid");//如果不为空则为模拟考试成共报告页
        // The extra is an untyped Serializable cast to a question list. It is appended rather than
        // assigned, so exam errors can be added to the same list later.
        Serializable SerializableList = getIntent().getSerializableExtra("DailyTestList");
        if (SerializableList != null) {
            Fakebean.addAll((List<QQuestionBean>) SerializableList);
        }
        // The bar only displays progress; disabling it stops the user from dragging it.
        progress.setEnabled(false);

        HistoryListBean = (scExerHistoryListBean) getIntent().getSerializableExtra("HistoryListBean");
        prac_HistoryListBean = (ExerPractice_HistoryBean) getIntent().getSerializableExtra("PracticeHistoryListBean");
        ifFormCollTest = getIntent().getBooleanExtra("ifFormCollTest", false);
        if (HistoryListBean != null) {
            // A zero rate is drawn as 1, so the ring starts with a non-zero value.
            circleProgressbar.setProgress(HistoryListBean.getCorrectRate() == 0 ? 1 : HistoryListBean.getCorrectRate(), 3000);
        }
        goBack.setOnClickListener(this);
        share.setOnClickListener(this);
        but1.setOnClickListener(this);
        but2.setOnClickListener(this);
        logo.setOnClickListener(this);
        rly1.setOnClickListener(this);
        rly2.setOnClickListener(this);
        rly3.setOnClickListener(this);

        // Modes are checked in this order: exam by library id, exam from a history entry,
        // just-finished practice shown from local data, and otherwise the practice record is
        // fetched again.
        if (!TextUtils.isEmpty(testlibraryCuid)) {
            bartxttitle.setText("分数");
            getPracticeinfo(true);
            but2.setText("再考一次");
            titleTxt.setText("考试报告");
            but1.setText("");
        } else if (prac_HistoryListBean != null) {
            bartxttitle.setText("分数");
            getPracticeinfo_FormHistoryList(true);
            // Copied after the request is sent, so later checks treat this path as exam mode too.
            // That skips the count request below and changes what but1 does.
            testlibraryCuid = prac_HistoryListBean.getTestlibraryCuid();
            but2.setText("再考一次");
            titleTxt.setText("考试报告");
        } else if (HistoryListBean != null && HistoryListBean.isIfJustDoTest()) {
            int mmtime = HistoryListBean.getUseTime();
            txt5.setText(HistoryListBean.getCorrectRate() + "%");
            txt1.setText(HistoryListBean.getTotal() + "题");
            // Times over 60 seconds read as minutes and seconds. For example, 125 gives 125/60 = 2
            // and 125 % 60 = 5, so "2分5秒"; exactly 60 stays "60秒".
            txt3.setText((mmtime > 60 ? mmtime / 60 + "分" + (mmtime % 60) : mmtime) + "秒");
            txt6.setText("累计答题" + (HistoryListBean.getTotal()) + "题" + "  " + "2%");
            txt7.setText("剩余未做" + (HistoryListBean.getTotal() - 0) + "道");
            // Below 60 percent, the rate text and ring use the red colors, otherwise the blue
            // ones; for example, 59 is red and 60 is blue.
            txt5.setTextColor(this.getResources().getColor(HistoryListBean.getCorrectRate() < 60 ? R.color.red_color : R.color.bule1));
            circleProgressbar.setProgColor(HistoryListBean.getCorrectRate() < 60 ? R.color.possible_result_points1 : R.color.bg_blue_50p, HistoryListBean.getCorrectRate() >= 60 ? R.color.bg_bule1 : R.color.red_color);

        } else {
            // In every other case the record's details are fetched again with request 10271.
            getinfo(true);
        }

        // Counts come from the collection endpoint when the report follows a collection exercise.
        // Otherwise they come from the regular endpoint, but only outside exam mode and only when
        // a record was passed.
        if (ifFormCollTest) {
            getTestNumInfo_Coll(true);
        } else if (TextUtils.isEmpty(testlibraryCuid) && HistoryListBean != null) {
            getTestNumInfo(true);
        }
        // but1's label decides what its click does later: "全部解析" opens all explanations, "错题解析"
        // only the wrong ones. Without either record the label stays empty, which replaces the
        // blank set in exam mode.
        String btn1 = "";
        if (HistoryListBean != null) {
            // Only moduleType 2 with a category id gets the full explanation; any other record
            // gets wrong answers only.
            if ((HistoryListBean.getModuleType() == 2) && !TextUtils.isEmpty(HistoryListBean.getCatId())) {
                btn1 = "全部解析";
            } else {
                btn1 = "错题解析";
            }
        } else if (prac_HistoryListBean != null) {
            btn1 = "错题解析";
        }
        but1.setText(btn1);
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view by identity. Each target screen gets its level, module type
        // and titles through extras.
        if (v == share) {
            if (dialog == null) {
                // Prefers the server-parsed record over the intent one. On later clicks, update
                // reuses the same dialog with whichever record is current.
                dialog = new kule_ExerTest_ShareDialog(this, R.style.full_screen_dialog, bean == null ? HistoryListBean : bean, new kule_ExerTest_ShareDialog.OnDialogClickListener() {

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight(String s) {

                    }
                });
            } else {
                dialog.update(bean == null ? HistoryListBean : bean);
            }
            dialog.show();
        } else if (v == but1) {
            // Exam mode is checked first, whatever the label says. It hands the error list
            // gathered from the exam report to the explanation screen with moduleType 3.
            if (!TextUtils.isEmpty(testlibraryCuid)) {
                Intent i = new Intent(this, scExerPractice_WrongExplain_Activity.class);
                i.putExtra("level", HistoryListBean.getLevel());
                i.putExtra("titlely", "错题解析");
                i.putExtra("title", HistoryListBean.getName());
                i.putExtra("moduleType", 3);
                i.putExtra("FromPractice", true);
                i.putExtra("ErrorTestExplainList", (Serializable) Fakebean);
                ScreenManager.getScreenManager().startPage(this, i, true);
            } else if (but1.getText().toString().contains("全部解析")) {
                Intent i = new Intent(this, scExerciseDailyTest_Activity.class);
                i.putExtra("level", HistoryListBean.getLevel());
                i.putExtra("titlely", "全部解析");
                i.putExtra("title", HistoryListBean.getName());
                i.putExtra("moduleType", HistoryListBean.getModuleType());
                i.putExtra("catId", HistoryListBean.getCatId());
                i.putExtra("FromPractice", !TextUtils.isEmpty(testlibraryCuid));
                i.putExtra("DailyTestList", (Serializable) Fakebean);
                ScreenManager.getScreenManager().startPage(this, i, true);
            } else {
                // A rate text containing "100" means nothing was wrong, so a toast is shown
                // instead of opening a screen.
                if (txt5.getText().toString().contains("100")) {
                    showToastMessage("您本次答题全对,没有错题呢！");
                    return;
                }
                Intent i = new Intent(this, scExercise_WrongsExplainTest_Activity.class);
                i.putExtra("wrongbean", bean == null ? HistoryListBean : bean);
                i.putExtra("titlely", "错题解析");
                i.putExtra("title", HistoryListBean.getName());
                ScreenManager.getScreenManager().startPage(this, i, true);
            }
        } else if (v == but2) {
            // The label "再考一次" is set only in the two exam modes. It opens the practice rules
            // again with moduleType 3 and the app-wide level.
            if (but2.getText().toString().contains("再考一次")) {
                Intent i = new Intent(this, scExercisePracticeRule_Activity.class);
                i.putExtra("level", appl.getScExerCiseLevel());
                i.putExtra("moduleType", 3);
                ScreenManager.getScreenManager().startPage(this, i, false);
            } else {
                // Outside exam mode, the button simply triggers the share branch above.
                share.performClick();
            }
        } else if (v == goBack) {
            finish();
        } else if (v == rly1) {
            Intent i = new Intent(this, scExerciseOrderTest_Activity.class);
            i.putExtra("level", appl.getScExerCiseLevel());
            i.putExtra("moduleType", 1);
            ScreenManager.getScreenManager().startPage(this, i, false);
        } else if (v == rly2) {
            Intent i = new Intent(this, scExercisePracticeRule_Activity.class);
            i.putExtra("level", appl.getScExerCiseLevel());
            i.putExtra("moduleType", 3);
            ScreenManager.getScreenManager().startPage(this, i, false);
        } else if (v == rly3 || v == logo) {
            Intent i = new Intent(this, scClassesCenterActivity.class);
            ScreenManager.getScreenManager().startPage(this, i, false);
        }

    }

    /**
     * Requests the report for a past exam by library id, practice time and exam id; the reply
     * arrives as id 10280. The loading dialog is shown only when ifload is true.
     */
    public void getPracticeinfo_FormHistoryList(boolean ifload) {
        if (ifload) {
            showLoadingDialog("");
        }
        ((PostBuilder) NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_PracticeTest_Report_FormHistoryList).addParam("testlibraryCuid", prac_HistoryListBean.getTestlibraryCuid())
                .addParam("practiceTime", prac_HistoryListBean.getPracticeTime()).addParam("examId", examId).tag(this)).enqueue(10280, this);
    }

    /**
     * Requests the exam report by library id alone. The reply arrives as id 10277 and is parsed
     * the same way as 10280.
     */
    public void getPracticeinfo(boolean ifload) {
        if (ifload) {
            showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_PracticeTest_Report).addParam("testlibraryCuid", testlibraryCuid).tag(this).enqueue(10277, this);
    }


    /**
     * Fetches again a single practice record matching the passed level, module type and group
     * time; TimeUtils converts the time to seconds. The reply id is 10271.
     */
    public void getinfo(boolean ifload) {
        if (ifload) {
            showLoadingDialog("");
        }
        ((PostBuilder) ((PostBuilder) NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_HistoryList).addParam("single", "1")
                .addParam("level", "" + HistoryListBean.getLevel())
                .addParam("groupTime", "" + TimeUtils.timeStrToSecond(HistoryListBean.getGroupTime()))
                .addParam("moduleType", "" + HistoryListBean.getModuleType())).tag(this)).enqueue(10271, this);
    }

    /**
     * Asks for the answered and total question counts for the same level, group time and module
     * type; the reply id is 10272.
     */
    public void getTestNumInfo(boolean ifload) {
        if (ifload) {
            showLoadingDialog("");
        }
        ((PostBuilder) NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_TestNumInfo)
                .addParam("level", "" + HistoryListBean.getLevel())
                .addParam("groupTime", "" + TimeUtils.timeStrToSecond(HistoryListBean.getGroupTime()))
                .addParam("moduleType", "" + HistoryListBean.getModuleType())
                .tag(this)).enqueue(10272, this);
    }

    /**
     * Asks for the counts of the class the record belongs to, for reports after a collection
     * exercise; the reply id is 10268.
     */
    public void getTestNumInfo_Coll(boolean ifload) {
        if (ifload) {
            showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_TestNumInfo_Coll)
                .addParam("classCuid", HistoryListBean.getClasscuid())
                .tag(this).enqueue(10268, this);
    }

    /**
     * One handler serves all five request ids. Each branch parses into kule_BaseBean with a
     * TypeToken so Gson keeps the generic data type, and a status other than 0 shows the server
     * message.
     */
    @Override
    public void onDataSuccess(int id, Object bean, String responseInfo) {
        // Dismissed on every reply, even when two requests were sent together.
        dismissLoadingDialog();
        if (id == 10271) {
            LogUtils.e("查看练习报告接口返回结果" + "" + responseInfo);
            try {
                Type type = new TypeToken<kule_BaseBean<List<scExerHistoryListBean>>>() {
                }.getType();
                kule_BaseBean<List<scExerHistoryListBean>> Dbean = new Gson().fromJson(responseInfo, type);
                if (Dbean == null || Dbean.getStatus() != 0) {
                    if (Dbean != null) {
                        showToastMessage(Dbean.getMsg());
                    }
                } else {
                    if (Dbean.getData() != null) {
                        // Only the first record of the returned list is used; an empty list leaves
                        // the views unchanged.
                        if (Dbean.getData().size() > 0) {
                            // Kept in bean, so sharing and the wrong-answer screen use the fresh
                            // record.
                            this.bean = Dbean.getData().get(0);
                            int mmtime = this.bean.getUseTime();
                            txt5.setText(this.bean.getCorrectRate() + "%");
                            txt1.setText(this.bean.getTotal() + "题");
                            txt3.setText((mmtime > 60 ? mmtime / 60 + "分" + (mmtime % 60) : mmtime) + "秒");
                            txt5.setTextColor(this.getResources().getColor(this.bean.getCorrectRate() < 60 ? R.color.red_color : R.color.bule1));
                            circleProgressbar.setProgColor(this.bean.getCorrectRate() < 60 ? R.color.possible_result_points1 : R.color.bg_blue_50p, this.bean.getCorrectRate() >= 60 ? R.color.bg_bule1 : R.color.red_color);
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        } else if (id == 10272) {
            // The percentage is integer division of answered by total. For example, current 37 of
            // total 120 gives 3700 / 120 = 30, so "30%" and 83 remaining.
            LogUtils.e("查看练习报告各类题目数量接口返回结果" + "" + responseInfo);
            try {
                Type type = new TypeToken<kule_BaseBean<scTestNumBean>>() {
                }.getType();
                kule_BaseBean<scTestNumBean> Dbean = new Gson().fromJson(responseInfo, type);
                if (Dbean == null || Dbean.getStatus() != 0) {
                    showToastMessage(Dbean.getMsg());
                } else {
                    if (Dbean.getData() != null) {
                        txt6.setText("累计答题" + (Dbean.getData().getCurrent()) + "道" + "  " + (Dbean.getData().getCurrent() * 100 / Dbean.getData().getTotal()) + "%");
                        txt7.setText("剩余未做" + (Dbean.getData().getTotal() - Dbean.getData().getCurrent()) + "道");
                        progress.setProgress(Dbean.getData().getCurrent() * 100 / Dbean.getData().getTotal());
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Returning on a parse error stops the shared count branch below from parsing the
                // same text again.
                return;
            }

        }
        // a successfully parsed 10272 response is handled by the collection branch as well
        if (id == 10268 || id == 10272) {
            // This is the same counts display as 10272, so for a 10272 reply the views are written
            // twice with equal values.
            LogUtils.e("查看收藏练习之后的报告各类题目数量接口返回结果" + "" + responseInfo);
            try {
                Type type = new TypeToken<kule_BaseBean<scTestNumBean>>() {
                }.getType();
                kule_BaseBean<scTestNumBean> Dbean = new Gson().fromJson(responseInfo, type);
                if (Dbean == null || Dbean.getStatus() != 0) {
                    showToastMessage(Dbean.getMsg());
                } else {
                    if (Dbean.getData() != null) {
                        txt6.setText("累计答题" + (Dbean.getData().getCurrent()) + "道" + "  " + (Dbean.getData().getCurrent() * 100 / Dbean.getData().getTotal()) + "%");
                        txt7.setText("剩余未做" + (Dbean.getData().getTotal() - Dbean.getData().getCurrent()) + "道");
                        progress.setProgress(Dbean.getData().getCurrent() * 100 / Dbean.getData().getTotal());
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (id == 10277 || id == 10280) {//查看模拟考试成绩报告
            LogUtils.e("查看模拟考试成绩报告接口返回结果" + "" + responseInfo);
            // Logs the reply in 600-character pieces. For example, 1300 characters give 1300 / 600
            // + 1 = 3 pieces (0-600, 600-1200 and 1200-1300), and the last piece ends at the full
            // length.
            int responseLength = responseInfo.length();
            for (int i = 0; i < responseLength / 600 + 1; i++) {
                LogUtils.e((i == 0 ? "查看模拟考试成绩报告接口返回结果=" : "") + responseInfo.substring(i * 600, i == responseInfo.length() / 600 ? (responseInfo.length()) : (i + 1) * 600));
            }
            try {
                Type type = new TypeToken<kule_BaseBean<ExerPracticeReortBean>>() {
                }.getType();
                kule_BaseBean<ExerPracticeReortBean> Dbean = new Gson().fromJson(responseInfo, type);
                if (Dbean == null || Dbean.getStatus() != 0) {
                    if (Dbean != null) {
                        showToastMessage(Dbean.getMsg());
                    }
                } else {
                    if (Dbean.getData() != null) {
                        ExerPracticeReortBean exerPracReports = Dbean.getData();
                        // In library-id mode no record may have been passed, so one is created and
                        // named from the history entry. An existing record is overwritten with the
                        // exam data.
                        if (HistoryListBean == null) {
                            HistoryListBean = new scExerHistoryListBean();
                            HistoryListBean.setName(prac_HistoryListBean.getExamName());
                        }
                        HistoryListBean.setScore(exerPracReports.getScore());
                        // The rate is passed with "%" appended, while the later checks compare
                        // getCorrectRate against 60.
                        HistoryListBean.setCorrectRate(exerPracReports.getCorrectRate() + "%");
                        HistoryListBean.setUseTime(exerPracReports.getExamTime());
                        HistoryListBean.setTotal(exerPracReports.getAnswerNumber());
                        int mmtime = HistoryListBean.getUseTime();
                        txt5.setText(exerPracReports.getScore() + "分");
                        txt1.setText(HistoryListBean.getTotal() + "题");
                        txt3.setText((mmtime > 60 ? mmtime / 60 + "分" + (mmtime % 60) : mmtime) + "秒");
                        // The answered share counts unanswered questions as the rest. For example,
                        // 40 answered and 10 unanswered give 4000 / 50 = 80%.
                        txt6.setText("累计答题" + (HistoryListBean.getTotal()) + "题" + "  " + (HistoryListBean.getTotal() * 100 / (HistoryListBean.getTotal() + exerPracReports.getUnansweredNumber())) + "%");
                        txt7.setText("剩余未做" + exerPracReports.getUnansweredNumber() + "道");
                        txt5.setTextColor(this.getResources().getColor(HistoryListBean.getCorrectRate() < 60 ? R.color.red_color : R.color.bule1));
                        circleProgressbar.setProgColor(HistoryListBean.getCorrectRate() < 60 ? R.color.possible_result_points1 : R.color.bg_blue_50p, HistoryListBean.getCorrectRate() >= 60 ? R.color.bg_bule1 : R.color.red_color);
                        progress.setProgress(HistoryListBean.getTotal() * 100 / (HistoryListBean.getTotal() + exerPracReports.getUnansweredNumber()));
                        // The ring shows score over total score as a percentage; for example, 72
                        // of 120 is 60. A zero score is drawn as 1.
                        circleProgressbar.setProgress(exerPracReports.getScore() != 0 ? exerPracReports.getScore() * 100 / exerPracReports.getTotalScore() : 1);
                        // Making bean the filled record lets share and but1 use the exam data.
                        bean = HistoryListBean;
                        // Error questions are appended to the list, and but1 in exam mode passes
                        // that list to the explanation screen.
                        Fakebean.addAll(exerPracReports.getSingleError());
                        Fakebean.addAll(exerPracReports.getMultipleError());

                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Any failed request only closes the loading dialog and leaves the message to the base class's
     * commonFail.
     */
    @Override
    public void onDataFailure(int id, int errorCode, String msg, boolean isNetWorkError) {
        dismissLoadingDialog();
        commonFail(msg, isNetWorkError);
    }

    /**
     * Hides the soft keyboard for the window holding the given token; a null token does nothing.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Layout resource handed to the base activity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exertest_report;
    }
}
