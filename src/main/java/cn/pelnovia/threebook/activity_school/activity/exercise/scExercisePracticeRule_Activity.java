/*
 * Shows the rules of a timed practice exam for one level and opens the exam itself. initView reads
 * level and moduleType, requests the rules, and registers one-shot layout listeners that load the
 * background and size the inner panel from the background's measured size. A successful reply
 * fills the title and HTML-styled rule lines, enables the start button's click and starts mTicker.
 * mTicker shows the button every second only inside the exam window. Tapping start passes the exam
 * name, ids and remaining minutes to the exam screen, and onDestroy stops the ticker.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ExerPracticeRuleBean;
import cn.pelnovia.threebook.activity_school.bean.scExerHistoryListBean;
import cn.pelnovia.threebook.util.LogUtils;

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

import java.lang.reflect.Type;

public class scExercisePracticeRule_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.rule_bg_img)
    ImageView ruleBgImg;
    @BindView(R.id.t0)
    TextView t0;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.t5)
    TextView t5;
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.start_but)
    ImageView startBut;
    @BindView(R.id.rule_root_ly)
    RelativeLayout ruleRootLy;
    /**
     * Background size in pixels, 0 until the first layout pass records it.
     */
    int bgwidth = 0;
    int bgheigh = 0;
    int level, moduleType;
    /**
     * Null until a successful rules reply; the click listener and the ticker both read it.
     */
    ExerPracticeRuleBean rulebean;
    scExerHistoryListBean bean;
    kule_ExerTest_ShareDialog dialog;

    public String searchname;

    @Override
    protected int getLayoutId() {
        return R.layout.scactivity_practice_rule;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Defaults when the extras are absent: level 1 and moduleType 3.
        level = getIntent().getIntExtra("level", 1);
        moduleType = getIntent().getIntExtra("moduleType", 3);
        // The request is asynchronous; its reply reaches onDataSuccess after the listeners below
        // are registered.
        getinfo(true);

        ruleBgImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each listener removes itself first so it runs only on the first layout pass.
                ruleBgImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bgwidth = ruleBgImg.getWidth();
                bgheigh = ruleBgImg.getHeight();
                Glide.with(scExercisePracticeRule_Activity.this).load(R.mipmap.sc_practise_rule_bg).fitCenter().placeholder(R.mipmap.normal_image).transition(new DrawableTransitionOptions().crossFade()).into(ruleBgImg);
            }
        });
        ruleRootLy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ruleRootLy.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ruleRootLy.getLayoutParams();
                // The panel is sized from the values captured by the background listener: a 600 by
                // 900 background gives a 500 by 675 panel with a 90 pixel top margin.
                params.width = bgwidth * 5 / 6;
                params.height = bgheigh * 3 / 4;
                params.setMargins(0, bgheigh / 10, 0, 0);
                ruleRootLy.setLayoutParams(params);
            }
        });
        setTextviewDraw("left", 70, t1, R.mipmap.ic_prac_test_time);
        setTextviewDraw("left", 70, t2, R.mipmap.ic_prac_test_number);
        setTextviewDraw("left", 70, t3, R.mipmap.ic_prac_test_stander);
    }

    @Override
    public void onClick(View v) {
        if (v == startBut) {
            Intent intent = new Intent(this, scExercisePracticeTest_Activity.class);
            intent.putExtra("level", level);
            intent.putExtra("moduleType", moduleType);
            // Remaining time is end time minus now in whole minutes, truncated by long division:
            // 150,000 ms left passes 2.
            intent.putExtra("testtime", (rulebean.getEndTime() - System.currentTimeMillis()) / 60000);//考试时间
            intent.putExtra("title", rulebean.getExamName());//考试名称
            intent.putExtra("testlibraryCuid", rulebean.getTestlibraryCuid());
            intent.putExtra("examId", rulebean.getExamId());
            ScreenManager.getScreenManager().startPage(this, intent, false);
        }
    }

    /**
     * Posts the level to the rules endpoint; the reply is matched by its request code in
     * onDataSuccess, and failures go to onDataFailure.
     */
    public void getinfo(boolean ifproess) {
        if (ifproess)
            showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_PracticeTest_Rule)
                .addParam("level", level + "")
                .tag(this)
                .enqueue(HttpConfig.scExer_PracticeTest_Rule_Code, this);
    }

    @Override
    public void onDataSuccess(int what, Object tag, String data) {
        // The loading dialog is dismissed for every reply, before the code check.
        dismissLoadingDialog();
        if (what == HttpConfig.scExer_PracticeTest_Rule_Code) {
            LogUtils.e("查看模拟考试规则介绍结果" + data);
            try {
                Type type = new TypeToken<kule_BaseBean<ExerPracticeRuleBean>>() {
                }.getType();
                kule_BaseBean<ExerPracticeRuleBean> bean = new Gson().fromJson(data, type);
                // Only status 0 with a data object counts as success; any other parsed reply shows
                // its message.
                if (bean != null && bean.getData() != null && bean.getStatus() == 0) {
                    rulebean = bean.getData();
                    t0.setText(rulebean.getExamName());
                    navigationBar.setTitle(rulebean.getExamName());
                    // A duration of 0 reads as unlimited; otherwise the number is styled red and
                    // larger through font and big tags, which Html.fromHtml renders.
                    String txt1 = "考试时间：" + (rulebean.getDuration() == 0 ? "不限" : "<font color=\"#DD001B\"><big>" + rulebean.getDuration() + "</big></font>分钟");
                    String txt2 = "考试题数：<font color=\"#DD001B\"><big>" + rulebean.getTopicsNumber() + "</big></font>道";
                    // Both scores are cast to int, so any fractional part is dropped from the
                    // text.
                    String txt3 = "合格标准：总分<font color=\"#DD001B\"><big>" + (int) rulebean.getTotalScore() + "</big></font>分，及格<font color=\"#DD001B\"><big>" + (int) rulebean.getQualifiedScore() + "</big></font>分";
                    // Points per question are the section total divided by its question count; a
                    // count of 0 leaves the points text out and no division is attempted.
                    String txt4 = "1. 单项选择题（共" + rulebean.getSingleNumber() + "道" + (rulebean.getSingleNumber() == 0 ? "" : "，每道" + (rulebean.getSingleScore() / rulebean.getSingleNumber() + "") + "分") + "。每题的备选项中，只有一道最符合题意。选错、不选均不得分。）";
                    String txt5 = "2. 多项选择题（共" + rulebean.getMultipleNumber() + "道" + (rulebean.getMultipleNumber() == 0 ? "" : "，每道" + (rulebean.getMultipleScore() / rulebean.getMultipleNumber() + "") + "分") + "。每题的备选项中，有2个或2个以上符合题意，多选和少选本题均不得分）";
                    t1.setText(Html.fromHtml(txt1));
                    t2.setText(Html.fromHtml(txt2));
                    t3.setText(Html.fromHtml(txt3));
                    // The two section lines are plain text and are set without HTML parsing.
                    t5.setText(txt4);
                    t6.setText(txt5);
                    // The click listener and the ticker are enabled only here, after rulebean is
                    // set, because both dereference it.
                    startBut.setOnClickListener(this);
                    mCalHandler.post(mTicker);
                } else if (bean != null) {
                    showToastMessage(bean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int what, int statusCode, String data, boolean netWorkOk) {
        // A failure closes the loading dialog and passes the body and network state to commonFail.
        dismissLoadingDialog();
        commonFail(data, netWorkOk);
    }

    /*定时刷新*/
    private Handler mCalHandler = new Handler(Looper.getMainLooper());
    /**
     * Every second, the start button is shown only when there are questions and now lies between
     * the start time and start plus duration minutes. For example, 90 minutes is a 5,400,000 ms
     * window. A duration of 0 (shown as unlimited) has no end.
     */
    private final Runnable mTicker = new Runnable() {
        public void run() {
            long now = System.currentTimeMillis();
            long next = now + (1000);
            startBut.setVisibility(rulebean.getTopicsNumber() != 0 && rulebean.getStartTime() <= now && (rulebean.getDuration() == 0 || now <= rulebean.getStartTime() + rulebean.getDuration() * 60 * 1000) ? View.VISIBLE : View.INVISIBLE);
            // Reschedules itself on the main looper, where changing visibility is allowed, until
            // onDestroy removes it.
            mCalHandler.postDelayed(mTicker, next - now);
        }
    };

    private void hideKeyboard(IBinder token) {
        // A null token does nothing; HIDE_NOT_ALWAYS leaves a keyboard that was shown with
        // SHOW_FORCED open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before super so none runs against a destroyed screen.
        mCalHandler.removeCallbacks(mTicker);
        super.onDestroy();
    }
}
