/*
 * Shows the rules of a mock exam for one level and launches it. initView reads level and
 * moduleType from the intent, requests the rules as 10274, and sizes the rule panel from the
 * background image once layout is done. When the rules arrive, onDataSuccess fills the texts,
 * attaches the start button's click handler and starts a one-second ticker that sets the button's
 * visibility; onDestroy stops the ticker. Pressing start passes the rule data and the seconds left
 * to the practice test screen.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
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

    /**
     * Level and module type from the intent; the defaults are 1 and 3.
     */
    int level, moduleType;
    scExerHistoryListBean bean;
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
    public String searchname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scactivity_practice_rule;
    }

    @Override
    protected void initData() {
    }


    kule_ExerTest_ShareDialog dialog;

    /**
     * Background image size in pixels, stored by the first layout listener and used to size the
     * rule panel.
     */
    int bgwidth = 0, bgheigh = 0;

    /**
     * Each layout listener removes itself on its first call, so the measuring and sizing run once.
     */
    @Override
    protected void initView() {
        level = getIntent().getIntExtra("level", 1);
        moduleType = getIntent().getIntExtra("moduleType", 3);
        getinfo(true);
        ruleBgImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ruleBgImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bgwidth = ruleBgImg.getWidth();
                bgheigh = ruleBgImg.getHeight();
                // The image is loaded only after its view has been measured, scaled with fitCenter
                // and cross-faded over a placeholder.
                Glide.with(scExercisePracticeRule_Activity.this).load(R.mipmap.sc_practise_rule_bg).fitCenter().placeholder(R.mipmap.normal_image)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ruleBgImg);
            }
        });
        ruleRootLy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ruleRootLy.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The panel takes 5/6 of the image width, 3/4 of its height, and a top margin of
                // 1/10 of the height. A 1080 by 1920 image gives 900 by 1440 with a 192 pixel
                // margin. It reads the size that the image listener, registered just before,
                // stores.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ruleRootLy.getLayoutParams();
                layoutParams.width = bgwidth * 5 / 6;
                layoutParams.height = bgheigh * 3 / 4;
                layoutParams.setMargins(0, bgheigh / 10, 0, 0);
                ruleRootLy.setLayoutParams(layoutParams);
            }
        });
        setTextviewDraw("left", 70, t1, R.mipmap.ic_prac_test_time);
        setTextviewDraw("left", 70, t2, R.mipmap.ic_prac_test_number);
        setTextviewDraw("left", 70, t3, R.mipmap.ic_prac_test_stander);
    }

    /**
     * The listener is attached only in onDataSuccess, so rulebean is already set here. testtime is
     * the seconds left until start plus duration: a start 10 minutes ago with 90 minutes allowed
     * gives (80 * 60000) / 1000 = 4800.
     */
    @Override
    public void onClick(View view) {
        if (view == startBut) {
            Intent intent = new Intent(this, scExercisePracticeTest_Activity.class);
            intent.putExtra("level", level);
            intent.putExtra("moduleType", moduleType);
            intent.putExtra("testtime", (rulebean.getStartTime() + rulebean.getDuration() * 60 * 1000 - System.currentTimeMillis()) / 1000);
            intent.putExtra("title", rulebean.getExamName());
            intent.putExtra("testlibraryCuid", rulebean.getTestlibraryCuid());
            intent.putExtra("examId", rulebean.getExamId());
            ScreenManager.getScreenManager().startPage(this, intent, false);

        }
    }

    ExerPracticeRuleBean rulebean;

    /**
     * Requests the rules for the current level; the reply comes back through onDataSuccess or
     * onDataFailure with id 10274.
     */
    public void getinfo(boolean showLoading) {
        if (showLoading) {
            showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_PracticeTest_Rule)
                .addParam("level", (level) + "")
                .tag(this).enqueue(10274, this);
    }


    /**
     * Handler on the main looper, so the ticker may change the button's visibility.
     */
    private Handler mCalHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            long nowtime = System.currentTimeMillis();
            // Next tick is 1 s later on the uptime clock. The button is visible only when there is
            // at least one question and now falls within [start, start + duration]; a duration of
            // 0 (shown as unlimited) has no end.
            long nextsec = SystemClock.uptimeMillis() + 1000;//秒
            startBut.setVisibility((rulebean.getTopicsNumber() == 0 || !(rulebean.getStartTime() <= nowtime && (rulebean.getDuration() == 0 || nowtime <= (rulebean.getDuration() * 60 * 1000 + rulebean.getStartTime())))) ? View.INVISIBLE : View.VISIBLE);
            // Reschedules itself, so the check repeats until onDestroy removes it.
            mCalHandler.postAtTime(mTicker, nextsec);
        }
    };

    /**
     * The loading dialog is closed before any parsing. On status 0 with data, the texts are
     * filled, with duration, question count and scores wrapped in enlarged red HTML, and a
     * duration of 0 shown as unlimited. Other replies show the server message, and malformed JSON
     * is only printed.
     */
    @Override
    public void onDataSuccess(int requestId, Object data, String responseInfo) {
        dismissLoadingDialog();
        switch (requestId) {
            case 10274:
                LogUtils.e("查看模拟考试规则介绍结果" + responseInfo);
                try {
                    Type type = new TypeToken<kule_BaseBean<ExerPracticeRuleBean>>() {
                    }.getType();
                    kule_BaseBean<ExerPracticeRuleBean> bean = new Gson().fromJson(responseInfo, type);
                    if (bean.getData() != null && bean.getStatus() == 0) {
                        rulebean = bean.getData();
                        t0.setText(rulebean.getExamName());
                        navigationBar.setTitle(rulebean.getExamName());
                        String s1 = "考试时间：" + (rulebean.getDuration() == 0 ? "不限" : "<font color=\"#DD001B\"><big>" + rulebean.getDuration() + "</big></font>分钟");
                        String s2 = "考试题数：<font color=\"#DD001B\"><big>" + rulebean.getTopicsNumber() + "</big></font>道";
                        String s3 = "合格标准：总分<font color=\"#DD001B\"><big>" + (int) rulebean.getTotalScore() + "</big></font>分，及格<font color=\"#DD001B\"><big>" + (int) rulebean.getQualifiedScore() + "</big></font>分";
                        String s4 = "1. 单项选择题（共" + rulebean.getSingleNumber() + "道，每道" + rulebean.getSingleScore() + "分。每题的备选项中，只有一道最符合题意。选错、不选均不得分。）";
                        String s5 = "2. 多项选择题（共" + rulebean.getMultipleNumber() + "道，每道" + rulebean.getMultipleScore() + "分。每题的备选项中，有2个或2个以上符合题意，多选和少选本题均不得分）";
                        t1.setText(Html.fromHtml(s1));
                        t2.setText(Html.fromHtml(s2));
                        t3.setText(Html.fromHtml(s3));
                        t5.setText(s4);
                        t6.setText(s5);
                        // Start clicks are handled only from here on, once rulebean is set.
                        startBut.setOnClickListener(this);

                        // Starts the ticker, which updates the button at once and then about every
                        // second.
                        mCalHandler.post(mTicker);
                    } else {
                        showToastMessage(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Closes the loading dialog and passes the error and network state to the shared commonFail
     * handler.
     */
    @Override
    public void onDataFailure(int requestId, int httpCode, String error, boolean netWorkStatus) {
        dismissLoadingDialog();
        commonFail(error, netWorkStatus);
    }


    /**
     * Does nothing for a null window token.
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

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the ticker stops touching the views once the activity is
        // destroyed.
        mCalHandler.removeCallbacks(mTicker);
        super.onDestroy();
    }
}
