/*
 * Runs one exercise session as an abstract screen: it shows one question at a time, records the
 * user's choices and checks them, and handles moving between questions, elapsed and countdown
 * timers, favourites, notes and an answer card. Subclasses supply the request parameters, the
 * question and answer-card fetches, answer upload and paper submission. initView reads the intent,
 * starts the timers, inflates the question layout and calls getTest. Every network reply comes
 * back through onDataSuccess, which routes it by request id, and a fetched record ends in
 * showview_by_data rendering the shared field bean. Moving between questions changes mCurrentPage
 * first, and the slide animation's end then calls getTest to load that page.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.scVideoPlayActivity;
import cn.pelnovia.threebook.activity_school.activity.liveshow.sckule_BottomDialog;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scExerciseAnswerAdapter;
import cn.pelnovia.threebook.activity_school.bean.AnsCardBean;
import cn.pelnovia.threebook.activity_school.bean.AnswerCardBean;
import cn.pelnovia.threebook.activity_school.bean.ExerCiseTestRecodeBean;
import cn.pelnovia.threebook.activity_school.bean.QQuestionBean;
import cn.pelnovia.threebook.activity_school.bean.scLiveShowBean;
import cn.pelnovia.threebook.activity_school.bean.scResDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scResourceItemBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.TimeUtils;
import cn.pelnovia.threebook.video.IJKNewMPlayer;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**--  * * 功能模块名-》"scExerciseTest_Activity"
 * <p>
 * ---  ** 功能描述--》"做题"**
 *----*
 */
public abstract class scExerciseTest_Activity extends SwipeActivity implements View.OnClickListener, NetworkOkHttpResponse {

    // region: 1,变量
    @BindView(R.id.actionly)
    RelativeLayout actionly;
    /**
     * Clicking img1 asks the subclass for the answer card through getAnsCard. nexttest also clicks
     * it on the last question when AnsCard_ShowSendBut_State is set.
     */
    @BindView(R.id.img1)
    public ImageView img1;
    /**
     * Clicking img2 toggles the favourite. Its icon follows bean.isIfColl() and changes only after
     * a successful reply.
     */
    @BindView(R.id.img2)
    public ImageView img2;
    @BindView(R.id.nexttest)
    TextView nexttest;
    @BindView(R.id.lasttest)
    TextView lasttest;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.r1)
    RelativeLayout r1;
    /**
     * Shows the elapsed time as mm:ss from mTicker, or "时间不限" when there is no countdown and
     * Daily_ExplainAll_State is off.
     */
    @BindView(R.id.t4)
    TextView t4;
    /**
     * Starts with the "titlely" extra and is overwritten every second by mTicker1 while a
     * countdown runs.
     */
    @BindView(R.id.realtitle)
    TextView realtitle;
    @BindView(R.id.go_back)
    ImageView goBack;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.txt1)
    public TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    public TextView txt3;
    @BindView(R.id.rly1)
    RelativeLayout rly1;
    /**
     * These views belong to the inflated view_exertest layout and stay null until setExerTestLy
     * has run.
     */
    public TextView content, explain1, card1Txt1, card1Txt2, card2Txt1, card2Txt2, card3Txt1, card3Txt2, sendDuoxuan;
    public TextView type;
    ImageView logo1, logo2, logo3;
    ImageView testimg1, testimg2;
    FrameLayout playerLy;
    LinearLayout imgvideo;
    RelativeLayout fragmentRootly, testly, rly2, rly3;
    /**
     * Full width, with a height of one third of the screen width, so a 1080 px wide screen gives a
     * 360 px tall image or video area.
     */
    RelativeLayout.LayoutParams param;
    CardView cardview1, cardview2, cardview3;
    RecyclerView recyAnswer;
    /**
     * Created in playVideo, which removes any earlier instance before building a new one.
     */
    IJKNewMPlayer player;
    scLiveShowBean selectedBean;
    public String searchname;
    private boolean portrait;
    /**
     * Filled from the display size in initplayer just before a video is built.
     */
    int height, width;
    public AnsCardBean answerCardbean = new AnsCardBean();
    public List<AnswerCardBean> answerCardList = new ArrayList<>();
    /**
     * UserRightCount and UserWrongCount are session totals that change only when showAnswerExplain
     * is called with true. moduleType picks the label (1 顺序练题, 2 每日一练, 3 模拟考试, anything else
     * 专项强化练习) and some endpoints. Level comes from the intent.
     */
    public int UserRightCount = 0, UserWrongCount = 0, moduleType = 1, Level = 1;
    public String timeGroup = TimeUtils.getnowdate();
    Long timegroup = TimeUtils.timeStrToSecond(timeGroup);
    /**
     * Request ids returned by the abstract fetch methods. onDataSuccess compares a reply's id with
     * these three, in this order, before its fixed-code switch, and all three start at 0.
     */
    public int getTestCode = 0, getAnsCardCode = 0, addAnsRecordCode = 0;

    //显示对错次数、多选确定按钮等开关
    public boolean showErrorAndRightNum = true, showDoubleChoiceSendBut = true, ShowActionLy = false, AnsCard_ShowSendBut_State = true, Timer_Open_State = true, Daily_ExplainAll_State = false, Open_ExplainLyout_State = true, DontShowUserAnsState = false, GotRocode_WitoutUserAns_State = false, CollTest_State = false;
    /**
     * Built on the first showview_by_data and later refilled through update, so one adapter serves
     * every question.
     */
    scExerciseAnswerAdapter adapter = null;

    /**
     * The question currently on screen. Rendering, answer checking, notes and favourites all read
     * this field.
     */
    public QQuestionBean bean;
    /**
     * Both hold values of runsec (seconds since the session started), not wall-clock times.
     */
    public long starttime = 0, endtime = 0;
    /**
     * Set by showAnswerExplain and by addRecord. addNote then reads whichever value was set last.
     */
    public boolean YoureRight = false;
    /**
     * Per-question history counts shown on the explanation card, plus the current attempt.
     */
    int rightcount = 0, wrongcount = 0;
    Animation LastAnimation, NextAnimation;
    String title;
    // endregion

    // region: 2,EvenBus处理
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean bean) {
    }

    // endregion

    // region: 3,布局
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scexertest;
    }
    // endregion

    // region: 4,数据

    @Override
    protected void initData() {
    }

    // endregion

    // region: 5,初始化 ,如设置recyclerview

    @Override
    protected void initView() {
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Reset here as well as at field initialisation, so a fresh start always begins at zero
        // and level 1.
        UserRightCount = 0;
        UserWrongCount = 0;
        moduleType = 1;
        Level = 1;
        timeGroup = TimeUtils.getnowdate();
        timegroup = TimeUtils.timeStrToSecond(timeGroup);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Both extras fall back to 1 when missing.
        Level = getIntent().getIntExtra("level", 1);
        moduleType = getIntent().getIntExtra("moduleType", 1);
        title = getIntent().getStringExtra("title");
        realtitle.setText(getIntent().getStringExtra("titlely"));
        realtitle.setVisibility(View.VISIBLE);
        // The "title" extra wins. Without it the label is derived from moduleType, for example 2
        // gives 每日一练.
        txt1.setText(TextUtils.isEmpty(title) ? (moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习"))) : title);
        // Called before ShowActionLy, Timer_Open_State and testtime are read below, so values the
        // subclass sets here take effect.
        getPostParam();
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        actionly.setVisibility(ShowActionLy ? View.VISIBLE : View.GONE);
        nexttest.setOnClickListener(this);
        lasttest.setOnClickListener(this);
        // With the timer flag on, only the elapsed counter runs. With it off, r1 is collapsed to
        // zero width, the elapsed counter still runs, and a countdown starts only when testtime is
        // positive.
        if (Timer_Open_State) {
            startMethod3();
        } else {
            // Zero width hides r1 without taking it out of the layout.
            ViewGroup.LayoutParams layoutParams = r1.getLayoutParams();
            layoutParams.width = 0;
            r1.setLayoutParams(layoutParams);
            realtitle.setVisibility(View.VISIBLE);
            startMethod3();
            if (testtime > 0) {
                startMethod4();
            } else {
                if (!Daily_ExplainAll_State)
                    t4.setText("时间不限");
            }
        }
        goBack.setOnClickListener(this);
        // Must come before getTest, because the reply ends in showview_by_data, which needs the
        // inflated views.
        setExerTestLy();
        // The returned id is kept so onDataSuccess can send the reply to afterTestGot.
        getTestCode = getTest(true);
    }

    public void setExerTestLy() {
        // Inflated with no parent and then added to scrollView at the end of this method. A
        // ScrollView can hold only one direct child, so this should run once.
        testly = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_exertest, null);
        playerLy = testly.findViewById(R.id.video_show_from);
        type = testly.findViewById(R.id.type);
        content = testly.findViewById(R.id.content);
        explain1 = testly.findViewById(R.id.explain1);
        card1Txt1 = testly.findViewById(R.id.card1_txt1);
        card1Txt2 = testly.findViewById(R.id.card1_txt2);
        card2Txt1 = testly.findViewById(R.id.card2_txt1);
        card2Txt2 = testly.findViewById(R.id.card2_txt2);
        card3Txt1 = testly.findViewById(R.id.card3_txt1);
        card3Txt2 = testly.findViewById(R.id.card3_txt2);
        sendDuoxuan = testly.findViewById(R.id.send_duoxuan);
        logo1 = testly.findViewById(R.id.logo1);
        logo2 = testly.findViewById(R.id.logo2);
        logo3 = testly.findViewById(R.id.logo3);
        testimg1 = testly.findViewById(R.id.testimg1);
        testimg2 = testly.findViewById(R.id.testimg2);
        testimg2.setVisibility(View.GONE);
        rly2 = testly.findViewById(R.id.rly2);
        rly3 = testly.findViewById(R.id.rly3);
        fragmentRootly = testly.findViewById(R.id.fragment_rootly);
        imgvideo = testly.findViewById(R.id.imgvideo);
        cardview1 = testly.findViewById(R.id.cardview1);
        cardview2 = testly.findViewById(R.id.cardview2);
        cardview3 = testly.findViewById(R.id.cardview3);
        recyAnswer = testly.findViewById(R.id.recy_answer);
        // Built once and reused whenever a question has an image or video.
        param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().widthPixels / 3f));
        sendDuoxuan.setOnClickListener(this);
        card3Txt1.setOnClickListener(this);
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到练习题");
        recyAnswer.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recyAnswer);
        scrollView.addView(testly);
    }

    /**
     * Handles taps on answer rows (viewId 0 only) and keys each option by adapter.AZ(pos + 10).
     */
    public BaseRecyclerViewAdapter.OnViewClickListener makeRecyClickListener() {
        return new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(final int pos, int viewId) {
                if (viewId == 0) {
                    // Types 1 and 4 (true/false) accept one choice and submit it at once. It can be
                    // changed later only when DontShowUserAnsState is set.
                    if ((bean.getType()) == 1 || (bean.getType()) == 4) {
                        if (DontShowUserAnsState || TextUtils.isEmpty(bean.getUseranswer().trim())) {
                            // A single-choice tap submits immediately; afterChoiceAns decides what
                            // follows.
                            bean.setUseranswer(adapter.AZ(pos + 10));
                            afterChoiceAns();
                        }
                    } else {
                        // Multiple-choice taps toggle the tapped key. A key already in the string
                        // is removed by replace; otherwise it is appended.
                        if (DontShowUserAnsState || TextUtils.isEmpty(bean.getUseranswer().trim())) {
                            // With DontShowUserAnsState the toggle goes straight into the user
                            // answer and is copied to the draft. Otherwise only the draft
                            // (DXanswer) changes, until sendDuoxuan confirms it.
                            if (DontShowUserAnsState) {
                                if (bean.getUseranswer().contains(adapter.AZ(pos + 10))) {
                                    bean.setUseranswer(bean.getUseranswer().replace("" + adapter.AZ(pos + 10), ""));
                                } else {
                                    bean.setUseranswer(bean.getUseranswer() + adapter.AZ(pos + 10));
                                }
                                bean.setDXanswer(bean.getUseranswer());
                            } else {
                                if (bean.getDXanswer().contains(adapter.AZ(pos + 10))) {
                                    bean.setDXanswer(bean.getDXanswer().replace("" + adapter.AZ(pos + 10), ""));
                                } else {
                                    bean.setDXanswer(bean.getDXanswer() + adapter.AZ(pos + 10));
                                }
                            }
                            // Only the tapped row is rebound, so the other rows keep their state.
                            adapter.notifyItemChanged(pos);
                        }
                    }
                }
            }
        };
    }

    /**
     * reAnd says whether this check counts toward the session totals. Redisplaying an answered
     * question passes false, so it is not counted twice.
     */
    public void showAnswerExplain(boolean reAnd) {
        // Rebinds every row, since the adapter marks rows from the question's answers.
        adapter.notifyDataSetChanged();
        // Correctness compares getAnswer with getUseranswer. For multiple choice, the order in
        // which options were added does not affect the result.
        YoureRight = isSameAnswer(bean);
        //记录总对错
        if (reAnd) {
            if (YoureRight) {
                UserRightCount += 1;
            } else {
                UserWrongCount += 1;
            }
        }
        //显示做对做错信息
        LogUtils.e("目前做对了" + UserRightCount + "题，另外做错了" + UserWrongCount + "题");

        // An unanswered question, unless Daily_ExplainAll_State forces explanations, gets the
        // neutral background and no explanation card.
        if (!Daily_ExplainAll_State && TextUtils.isEmpty(bean.getUseranswer().trim())) {
            rly1.setBackgroundColor(getResources().getColor(R.color.smokeWhite));
            rly3.setVisibility(View.GONE);
        } else {
            // When explanations are switched off this returns early, leaving rly3 and the
            // background as they were.
            if (!Open_ExplainLyout_State) return;
            // Modules 1 and 4 take history counts from the fetched record's mark when it exists.
            // Every other case uses the counts carried on the question.
            if (moduleType == 1 || moduleType == 4) {
                if (bean.getRecodebean() != null && bean.getRecodebean().getMark() != null) {
                    rightcount = bean.getRecodebean().getMark().getRightCount();
                    wrongcount = bean.getRecodebean().getMark().getErrorCount();
                } else {
                    rightcount = bean.getSuccessNum();
                    wrongcount = bean.getErrorNum();
                }
            } else {
                rightcount = bean.getSuccessNum();
                wrongcount = bean.getErrorNum();
            }
            // The current attempt is added on top of the history. For example, 3 right and 1 wrong
            // before a correct answer shows 已做对4次 and 已做错1次.
            if (YoureRight) {
                rightcount += 1;
            } else {
                wrongcount += 1;
            }
            card1Txt1.setText("已做对" + rightcount + "次");
            card1Txt2.setText("已做错" + wrongcount + "次");
            card2Txt2.setText("故正确答案是：" + bean.getAnswer());
            // Builds HTML in three cases: correct, unanswered, or wrong (showing the user's answer
            // in red). Html.fromHtml applies the colours.
            String Explain = "正确答案是<font color='#00FF00'> " + bean.getAnswer() + " </font>" + (YoureRight ? "，您回答正确！" : (TextUtils.isEmpty(bean.getUseranswer()) ? "，您未答该题！" : "，你的答案是<font color='#f14645'> " + bean.getUseranswer() + " </font>"));
            explain1.setText(Html.fromHtml(Explain));
            rly1.setBackgroundColor(getResources().getColor(YoureRight ? R.color.scerercise_green : R.color.FC8F92));
            rly3.setVisibility(View.VISIBLE);
            // Once the explanation shows, the multiple-choice confirm button is hidden.
            sendDuoxuan.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the current bean into the views. It runs after the record reply and when the answer
     * card jumps to a cached question.
     */
    public void showview_by_data() {
        // The previous button looks disabled only on page 1.
        lasttest.setTextColor(getResources().getColor(mCurrentPage == 1 ? R.color.black50 : R.color.white));
        lasttest.setBackgroundResource(mCurrentPage == 1 ? R.drawable.kule_corner_bg_gery : R.drawable.kule_corner_bg_yellow);

        nexttest.setTextColor(getResources().getColor(R.color.white));
        nexttest.setBackgroundResource(R.drawable.kule_corner_bg_yellow);
        recyAnswer.setVisibility(View.VISIBLE);
        imgvideo.setVisibility(View.GONE);
        img2.setImageResource(bean.isIfColl() ? R.mipmap.ic_exercise_coll : R.mipmap.ic_exercise_uncoll);
        txt2.setText("" + mCurrentPage);
        // Starts this question's timing at the current elapsed second.
        starttime = runsec;
        if (adapter == null) {
            adapter = new scExerciseAnswerAdapter(this, bean.getChoices(), makeRecyClickListener());
            recyAnswer.setAdapter(adapter);
        } else {
            adapter.update(bean.getChoices());
        }
        //显示解析，不计入总对错
        showAnswerExplain(false);

        // When a question has both an image and a video, the image is shown and the player is not
        // built.
        if (!TextUtils.isEmpty(bean.getQuestionImage()) || (!TextUtils.isEmpty(bean.getQuestionVideo()))) {
            imgvideo.setVisibility(View.VISIBLE);
            imgvideo.setLayoutParams(param);
            if (!TextUtils.isEmpty(bean.getQuestionImage())) {
                testimg1.setVisibility(View.VISIBLE);
                playerLy.setVisibility(View.GONE);
                Glide.with(this)
                        .load(HttpConfig.ImagePreViewUrl1 + bean.getQuestionImage()).fitCenter()
                        .placeholder(R.color.halfbule).transition(DrawableTransitionOptions.withCrossFade())
                        .into(testimg1);
                imgvideo.setOnClickListener(this);
            } else {
                testimg1.setVisibility(View.GONE);
                playerLy.setVisibility(View.VISIBLE);
                initplayer(HttpConfig.ImagePreViewUrl3 + bean.getQuestionVideo());
            }
        }
        // The leading spaces indent the first line of the question text.
        content.setText("            " + bean.getQuestion());
        // Maps type 1, 2 and 3 to single choice, multiple choice and fill-in; any other value is
        // shown as true/false.
        type.setText(bean.getType() == 1 ? "单选题" : ((bean.getType()) == 2 ? "多选题" : ((bean.getType()) == 3 ? "填空题" : "判断题")));
        // This must come after showAnswerExplain, which decides whether rly3 is visible. The
        // confirm button is hidden once the explanation shows, for single choice and true/false, or
        // when showDoubleChoiceSendBut is off.
        sendDuoxuan.setVisibility((rly3.getVisibility() == View.VISIBLE || (bean.getType()) == 1 || (bean.getType()) == 4 || !showDoubleChoiceSendBut) ? View.GONE : View.VISIBLE);
        // Only single-choice questions get the blue label; every other type gets green.
        type.setBackground(getResources().getDrawable(type.getText().toString().contains("单选") ? R.drawable.kule_corner_bg_blue : R.drawable.kule_corner_green_bg));
        card2Txt1.setText(bean.getAnswerKey());

        // Prefers the note on the question itself and otherwise falls back to the note in the
        // fetched record.
        card3Txt2.setText(!TextUtils.isEmpty(bean.getMark()) ? bean.getMark() : bean.getRecodebean().getMark().getMark());
        // The button text depends on whether a note already exists.
        card3Txt1.setText(TextUtils.isEmpty(card3Txt2.getText().toString()) ? "添加笔记" : "编辑笔记");
    }
    // endregion

    // region: 6,点击事件处理

    @Override
    public void onClick(View v) {
        // Clicks are routed by comparing view identity with the bound fields.
        if (v == lasttest) {
            // Clears and hides the question views, moves back one page, then slides in.
            // animationListener fetches the new page when the animation ends, so mCurrentPage must
            // change first.
            if (mCurrentPage > 1) {
                content.setText("");
                rly3.setVisibility(View.GONE);
                imgvideo.setVisibility(View.GONE);
                recyAnswer.setVisibility(View.GONE);
                sendDuoxuan.setVisibility(View.GONE);
                mCurrentPage -= 1;
                LastAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
                LastAnimation.setAnimationListener(animationListener);
                testly.setAnimation(LastAnimation);
            } else {
                showToastMessage("已是第一题");
            }
        } else if (v == nexttest) {
            // mTotalCount caps forward movement. On the last question the answer card opens
            // instead, when allowed.
            if (mCurrentPage < mTotalCount) {
                content.setText("");
                rly3.setVisibility(View.GONE);
                imgvideo.setVisibility(View.GONE);
                recyAnswer.setVisibility(View.GONE);
                sendDuoxuan.setVisibility(View.GONE);
                mCurrentPage += 1;
                NextAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
                NextAnimation.setAnimationListener(animationListener);
                testly.setAnimation(NextAnimation);
            } else {
                if (AnsCard_ShowSendBut_State) {
                    img1.performClick();
                } else {
                    showToastMessage("已是最后一题");
                }
            }
        } else if (v == imgvideo) {
            // This local bean shadows the field, so the question's video path is read through
            // this.bean.
            scResDetailBean bean = new scResDetailBean();
            bean.setShare(new scResourceItemBean());
            bean.getShare().setFilePath(HttpConfig.ImagePreViewUrl3 + this.bean.getQuestionVideo());
            bean.getShare().setResType("1");
            Intent intent = new Intent(this, scVideoPlayActivity.class);
            intent.putExtra("resdetail", bean);
            intent.putExtra("hidenBut", true);
            ScreenManager.getScreenManager().startPage((this), intent, true);
        } else if (v == img1) {
            getAnsCardCode = getAnsCard(true);
        } else if (v == img2) {
            // Sends the opposite of the current favourite state; the icon flips only in the reply
            // handler.
            CollOrCancel(true);
        } else if (v == sendDuoxuan) {
            // Checks the draft's length. A draft shorter than 2 is rejected with a toast and
            // nothing is submitted.
            if (bean.getDXanswer().length() < 2) {
                showToastMessage("请选择两个或更多答案");
                return;
            } else {
                // Copies the draft into the user answer and stamps the end second before handing
                // off to afterChoiceAns.
                bean.setUseranswer(bean.getDXanswer());
                endtime = runsec;
                afterChoiceAns();
            }
        } else if (v == card3Txt1) {
            // The note dialog is built once and later given the current question's note through
            // updatedata. Saving writes the text into the record, updates both note labels, then
            // uploads it.
            if (Notedialog == null) {
                Notedialog = new sckule_BottomDialog(this, R.style.full_screen_dialog, bean.getRecodebean().getMark().getMark(), "保存", new sckule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onRight(String content) {
                        bean.getRecodebean().getMark().setMark(content);
                        card3Txt2.setText(content);
                        card3Txt1.setText(TextUtils.isEmpty(card3Txt2.getText().toString()) ? "添加笔记" : "编辑笔记");
                        addNote(true);
                    }

                    @Override
                    public void onLeft() {

                    }
                });
            } else {
                Notedialog.updatedata(bean.getRecodebean().getMark().getMark(), new sckule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onRight(String content) {
                        bean.getRecodebean().getMark().setMark(content);
                        card3Txt2.setText(content);
                        card3Txt1.setText(TextUtils.isEmpty(card3Txt2.getText().toString()) ? "添加笔记" : "编辑笔记");
                        addNote(true);
                    }

                    @Override
                    public void onLeft() {

                    }
                });
            }
            Notedialog.show();
        } else if (v == goBack) {
            LogUtils.e("现在点击了返回按钮**********************************");
            // Leaving the screen is left to the subclass; the hardware back key also lands here.
            goback();
        }
    }

    /**
     * Collection mode uses a different URL, sends the class id as classCuid instead of catID, and
     * tags the reply 10258 instead of 10253. Both ids share one handler.
     */
    public void getRecord(boolean pro) {
        if (pro) {
            showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(CollTest_State ? HttpConfig.scExer_question_getrecord_coll : HttpConfig.scExer_question_getrecord).addParam(CollTest_State ? "classCuid" : "catID", bean.getClassCuid()).addParam("moduleType", moduleType + "").addParam("question", bean.getCuid()).addParam("level", Level + "").tag(this).enqueue(CollTest_State ? 10258 : 10253, this);
    }

    /**
     * Takes the end second and recomputes correctness before the subclass uploads the answer.
     */
    public void addRecord() {
        endtime = runsec;
        YoureRight = isSameAnswer(bean);
        addAnsRecordCode = addAnsRecord(true);
    }

    /**
     * For multiple choice with equal lengths, both strings' characters are sorted and compared.
     * For example, "ACD" and "DCA" both sort to "ACD" and match. Every other case needs an exact
     * equals, so a null user answer never matches.
     */
    public boolean isSameAnswer(QQuestionBean q) {
        String answer = q.getAnswer(), userAnswer = q.getUseranswer();
        if (q.getType() == 2 && userAnswer != null && answer.length() == userAnswer.length()) {
            char[] a = answer.toCharArray();
            char[] b = userAnswer.toCharArray();
            Arrays.sort(a);
            Arrays.sort(b);
            return Arrays.equals(a, b);
        }
        return answer.equals(userAnswer);
    }

    /**
     * answerState is empty when unanswered, 1 when YoureRight, 2 otherwise. The note text is read
     * from card3Txt2, so that view must be updated before this is called.
     */
    public void addNote(boolean pro) {
        if (pro) {
            showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_question_addNote).addParam("questionCuid", bean.getCuid()).addParam("level", Level + "").addParam("answerState", TextUtils.isEmpty(bean.getUseranswer().trim()) ? "" : (YoureRight ? 1 : 2) + "").addParam("mark", card3Txt2.getText().toString() + "").addParam("spec", "1").tag(this).enqueue(HttpConfig.scExer_question_addNote_Code, this);
    }

    /**
     * Clears every answer record for the current module and level. The reply resets to page 1 and
     * reloads.
     */
    public void delAllRecord(boolean pro) {
        if (pro) {
            showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_question_delallrecord).addParam("moduleType", moduleType + "").addParam("level", Level + "").tag(this).enqueue(HttpConfig.scExer_question_delallrecord_Code, this);
    }

    /**
     * Module 4 reads the favourite state from the question's reserve2 ("1" means collected)
     * without a request. Other modules ask the server.
     */
    public void getIfColl(boolean pro) {
        if (moduleType == 4) {
            bean.setIfColl(bean.getReserve2().equals("1"));
            img2.setImageResource(bean.isIfColl() ? R.mipmap.ic_exercise_coll : R.mipmap.ic_exercise_uncoll);
            return;
        } else {
            if (pro) {
                showLoadingDialog("");
            }
            NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_ifCollet).addParam("classCuid", bean.getClassCuid()).addParam("questionCuid", bean.getCuid()).tag(this).enqueue(HttpConfig.scExer_ifCollet_Code, this);
        }
    }

    /**
     * paramsPost is a shared map, so it is cleared first. Module 3 also sends moduleType, uses
     * reserve1 as the class id, and posts to a separate URL tagged 10278. state is 2 when the
     * question is already a favourite and 1 when it is not.
     */
    public void CollOrCancel(boolean pro) {
        if (pro) {
            showLoadingDialog("");
        }
        paramsPost.clear();
        if (moduleType == 3) {
            paramsPost.put("moduleType", "3");
        }
        paramsPost.put("classCuid", moduleType == 3 ? bean.getReserve1() : bean.getClassCuid());
        paramsPost.put("questionCuid", bean.getCuid());
        paramsPost.put("state", (bean.isIfColl() ? 2 : 1) + "");
        NetWorkRequest.getRequestManager().post().url(moduleType == 3 ? HttpConfig.scExer_Practice_ColletOrCancelColl : HttpConfig.scExer_ColletOrCancelColl).params(paramsPost).tag(this).enqueue(moduleType == 3 ? 10278 : 10260, this);
    }

    // endregion

    // region: 7,请求处理
    @Override
    public void onDataSuccess(int requestId, Object tag, String response) {
        // Every reply closes the loading dialog first, whichever request it answers.
        dismissLoadingDialog();
        if (requestId == getTestCode) {
            afterTestGot(response);
        } else if (requestId == getAnsCardCode) {
            afterAnsCardGot(response);
        } else if (requestId == addAnsRecordCode) {
            LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习"))) + "上传第" + mCurrentPage + "道题用户选择的答案=" + response);
            // Status 0 is success. Any other status shows the server message, and a message
            // containing 未登录 opens the login screen and closes this one. Malformed JSON is only
            // logged.
            try {
                Type type = new TypeToken<kule_BaseBean<Object>>() {
                }.getType();
                kule_BaseBean baseBean = new Gson().fromJson(response, type);
                if (baseBean != null && baseBean.getStatus() == 0) {
                    LogUtils.i("上传第" + mCurrentPage + "道题的答案成功");
                } else if (baseBean != null) {
                    showToastMessage(baseBean.getMsg());
                    if (baseBean.getMsg().contains("未登录")) {
                        startActivity(new Intent(this, scAccountLogin_Activity.class));
                        finish();
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

            }
        } else {
            switch (requestId) {
                case 10253:
                case 10258:
                    LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习"))) + "获取第" + mCurrentPage + "道题的答题记录=" + response);
                    try {
                        Type type = new TypeToken<kule_BaseBean<ExerCiseTestRecodeBean>>() {
                        }.getType();
                        kule_BaseBean<ExerCiseTestRecodeBean> baseBean = new Gson().fromJson(response, type);
                        if (baseBean != null && baseBean.getStatus() == 0) {
                            // A null data field leaves the screen unchanged. Otherwise the record
                            // is stored, its user answers are cleared when
                            // GotRocode_WitoutUserAns_State asks for it, it is marked as fetched,
                            // and the question is rendered.
                            if (baseBean.getData() != null) {
                                bean.setRecodebean(baseBean.getData());
                                if (GotRocode_WitoutUserAns_State && bean.getRecodebean() != null && bean.getRecodebean().getPracticenotes() != null) {
                                    bean.getRecodebean().getPracticenotes().setUserAnswers(null);
                                }
                                bean.getRecodebean().setIfgetRecodeAready(true);
                                showview_by_data();
                            }
                        } else if (baseBean != null) {
                            showToastMessage(baseBean.getMsg());
                            if (baseBean.getMsg().contains("未登录")) {
                                startActivity(new Intent(this, scAccountLogin_Activity.class));
                                finish();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case HttpConfig.scExer_question_addNote_Code:
                    LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习"))) + "上传第" + mCurrentPage + "道题的笔记=" + response);
                    try {
                        Type type = new TypeToken<kule_BaseBean<Object>>() {
                        }.getType();
                        kule_BaseBean baseBean = new Gson().fromJson(response, type);

                        if (baseBean != null && baseBean.getStatus() == 0) {
                            LogUtils.i("上传第" + mCurrentPage + "道题的笔记成功");
                        } else if (baseBean != null) {
                            showToastMessage(baseBean.getMsg());
                            if (baseBean.getMsg().contains("未登录")) {
                                startActivity(new Intent(this, scAccountLogin_Activity.class));
                                finish();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();

                    }
                    break;
                case HttpConfig.scExer_ifCollet_Code:
                    LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习"))) + "第" + mCurrentPage + "道题是否收藏=" + response);
                    try {
                        Type type9 = new TypeToken<kule_BaseBean<Integer>>() {
                        }.getType();
                        kule_BaseBean baseBean = new Gson().fromJson(response, type9);
                        if (baseBean != null && baseBean.getStatus() == 0) {
                            // The server returns an integer, and 1 means collected.
                            bean.setIfColl(((Integer) baseBean.getData()) == 1);
                            img2.setImageResource(bean.isIfColl() ? R.mipmap.ic_exercise_coll : R.mipmap.ic_exercise_uncoll);
                        } else if (baseBean != null) {
                            showToastMessage(baseBean.getMsg());
                            if (baseBean.getMsg().contains("未登录")) {
                                startActivity(new Intent(this, scAccountLogin_Activity.class));
                                finish();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10260:
                case 10278:
                    LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习"))) + "第" + mCurrentPage + "道题进行" + (bean.isIfColl() ? "取消收藏" : "收藏") + "=" + response);
                    try {
                        Type type9 = new TypeToken<kule_BaseBean<Object>>() {
                        }.getType();
                        kule_BaseBean baseBean = new Gson().fromJson(response, type9);
                        if (baseBean != null && baseBean.getStatus() == 0) {
                            // CollAction runs before ifColl flips, so the subclass still sees the
                            // state from before the toggle.
                            CollAction();
                            bean.setIfColl(!bean.isIfColl());
                            img2.setImageResource(bean.isIfColl() ? R.mipmap.ic_exercise_coll : R.mipmap.ic_exercise_uncoll);
                        } else if (baseBean != null) {
                            showToastMessage(baseBean.getMsg());
                            if (baseBean.getMsg().contains("未登录")) {
                                startActivity(new Intent(this, scAccountLogin_Activity.class));
                                finish();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case HttpConfig.scExer_question_delallrecord_Code:
                    LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习"))) + "清空答题，从头开始练习=" + response);
                    try {
                        Type type9 = new TypeToken<kule_BaseBean<Object>>() {
                        }.getType();
                        kule_BaseBean baseBean = new Gson().fromJson(response, type9);
                        if (baseBean != null && baseBean.getStatus() == 0) {
                            // After the subclass hook runs, the cached questions are dropped and
                            // the session restarts at page 1.
                            afterDelAllRecode();
                            LogUtils.i("清空答题记录成功");
                            Fakebeans.clear();
                            mCurrentPage = 1;
                            getTest(true);
                        } else if (baseBean != null) {
                            showToastMessage(baseBean.getMsg());
                            if (baseBean.getMsg().contains("未登录")) {
                                startActivity(new Intent(this, scAccountLogin_Activity.class));
                                finish();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDataFailure(int requestId, int what, String errorStr, boolean isNetError) {
        // Failures close the loading dialog and go to commonFail, whichever request failed.
        dismissLoadingDialog();
        commonFail(errorStr, isNetError);
    }
// endregion

    // region: 10,收起键盘
    private void hideKeyboard(IBinder token) {
        // A null token does nothing.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    // endregion

    // region: 11,onresume

    @Override
    protected void onResume() {
        super.onResume();
    }

    // endregion

    // region: 12,oncreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; reading them before this sees null.
        ButterKnife.bind(this);
    }
    // endregion

    // region: 13,三个抽象方法
    public abstract void getPostParam();

    /**
     * Returns the request id that onDataSuccess matches to afterTestGot.
     */
    public abstract int getTest(boolean pro);

    public abstract void goback();
    // endregion

    // region: 计时器、播放器等
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            getTest(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * mCurrentPage is 1-based. NumPurPage is the number of questions per page, used to find slots
     * in Fakebeans.
     */
    public int mCurrentPage = 1, mTotalCount = 0, NumPurPage = 1;

    public Map<String, String> paramsPost = new HashMap<>();
    /**
     * One slot per question at index page minus 1. showAnsCard treats a null slot as not yet
     * loaded.
     */
    public List<QQuestionBean> Fakebeans = new ArrayList<>();
    /**
     * runsec counts elapsed seconds upward; testtime counts remaining seconds down.
     */
    public long runsec = 0, testtime = 0;
    /**
     * Pads to two digits, so 5 prints as "05".
     */
    DecimalFormat decimalFormat = new DecimalFormat("00");
    private Handler mCalHandler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules for the next whole second of uptime; for example, a start of 12345 ms gives a
     * next run at 13000 ms. Minutes are not capped, so 3725 seconds shows 62:05.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            final long start = SystemClock.uptimeMillis();
            long next = start + (1000 - start % 1000);
            runsec++;
            mCalHandler.postAtTime(mTicker, next);
            t4.setText(decimalFormat.format(runsec / 60) + ":" + decimalFormat.format(runsec % 60));
        }
    };
    /**
     * Set just before SendPaper when time runs out, so the subclass can tell an automatic
     * submission apart.
     */
    public boolean JustSendPaper = false;

    /**
     * Counts down once per aligned second. At zero it stops rescheduling and shows a dialog whose
     * button submits the paper.
     */
    private final Runnable mTicker1 = new Runnable() {
        public void run() {
            final long start = SystemClock.uptimeMillis();
            long next = start + (1000 - start % 1000);
            testtime--;
            realtitle.setText("倒计时" + decimalFormat.format(testtime / 60) + ":" + decimalFormat.format(testtime % 60));
            if (testtime == 0) {
                showCommonAlertDialog("提示", "考试时间结束,系统为您自动交卷", "查看考试成绩", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JustSendPaper = true;
                        SendPaper();
                    }
                });
            } else {
                mCalHandler.postAtTime(mTicker1, next);
            }
        }
    };

    private void startMethod4() {
        mCalHandler.post(mTicker1);
    }

    private void startMethod3() {
        mCalHandler.post(mTicker);
    }

    public abstract void SendPaper();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through goBack's click, so it takes the same path as the
        // on-screen back button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears every sticky event on the default bus, then unregisters. Removing all callbacks
        // stops both tickers.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        mCalHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Reads the display size into width and height before building the player.
     */
    public void initplayer(String url) {
        final Display display = getWindowManager().getDefaultDisplay();
        final Point outSize = new Point();
        display.getSize(outSize);
        width = outSize.x;
        height = outSize.y;
        playVideo(url);
    }

    private void playVideo(String url) {
        if (player != null) {
            // Removes the previous player so only one is attached to playerLy.
            player.remove();
        }
        if (!TextUtils.isEmpty(url)) {
            player = IJKNewMPlayer.createWithUrl(this, this, playerLy, 1, url, 0, 0, -1, width * 3 / 6);
        }
        player.setup(true, "", true, true, true, "", 0);
        player.hidenOtherBut();
        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayerStateChanged(int oldState, int newState) {
                // On completion the player is rewound, resumed and paused, leaving it stopped
                // at the start with the play button checked.
                if (newState == IJKNewMPlayer.STATE_COMPLETED) {
                    player.mSeekBar.setProgress(0);
                    player.onResume();
                    player.mPlayBtn.setChecked(true);
                    player.onPause();

                }
            }

            @Override
            public void onIJKMPlayerTimeChanged(int progress, int secondProgress, float shows) {

            }

            @Override
            public void onIJKMPlayePasue() {

            }

            @Override
            public void onIJKMPlayerZhan() {

            }

            @Override
            public void onIJKMPlayerShare() {

            }

            @Override
            public void onIJKMPlayerPayMoney(int currentState) {
            }

            @Override
            public void onIJKMPlayerBack(int currentState) {
                // Back from the player leaves full screen if it is active; otherwise it pauses,
                // goes back a page and closes this screen.
                if (player.mFullBtn.isChecked()) {
                    player.exitFullScreen(false, true);
                } else {
                    player.onPause();
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }
            }
        });
    }

    @Override
    public void previous() {
        // Both swipe callbacks are ignored while the action bar layout is shown.
        if (!ShowActionLy)
            lasttest.performClick();
    }

    @Override
    public void next() {
        if (!ShowActionLy)
            nexttest.performClick();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches to full screen and portrait leaves it.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        tryFullScreen(!portrait);
    }

    private void tryFullScreen(boolean fullScreen) {
        if (this instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) this).getSupportActionBar();
            if (supportActionBar != null) {
                if (fullScreen) {
                    supportActionBar.hide();
                } else {
                    supportActionBar.show();
                }
            }
        }
        setFullScreen(fullScreen);
    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the window attributes, along with FLAG_LAYOUT_NO_LIMITS.
     */
    private void setFullScreen(boolean fullScreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    /**
     * Replaces the placeholders for the current page with real questions, at slot (mCurrentPage -
     * 1) * NumPurPage + i. For example, page 3 with one question per page writes slot 2. The list
     * must already be at least that long.
     */
    public void replaceEmptyBean(List<QQuestionBean> realList) {
        for (int i = 0; i < realList.size(); i++) {
            Fakebeans.remove(i + ((mCurrentPage - 1) * NumPurPage));
            Fakebeans.add(i + ((mCurrentPage - 1) * NumPurPage), realList.get(i));
        }
    }
    // endregion

    public abstract void CollAction();

    kule_ExerciseTestGoOn_Dialog dialog1;

    kule_ExerciseTest_AnswerCard_BottomDialog dialog;

    public abstract int getAnsCard(boolean pro);

    public abstract void afterAnsCardGot(String response);

    sckule_BottomDialog Notedialog;

    /**
     * The dialog is built once and then refreshed with answerCardbean. Picking a zero-based index
     * opens page index + 1, so index 4 opens page 5. That page renders straight from Fakebeans
     * when its slot is filled and is fetched otherwise.
     */
    public void showAnsCard() {
        if (dialog == null) {
            dialog = new kule_ExerciseTest_AnswerCard_BottomDialog(this, R.style.full_screen_dialog, answerCardbean, new kule_ExerciseTest_AnswerCard_BottomDialog.OnLevelClickListener() {
                @Override
                public void onRight(int Answerbean) {
                    mCurrentPage = Answerbean + 1;
                    if (Fakebeans.size() > 0 && Fakebeans.get(mCurrentPage - 1) != null) {
                        bean = Fakebeans.get(mCurrentPage - 1);
                        showview_by_data();
                    } else {
                        getTest(true);
                    }
                }

                @Override
                public void onLeft() {

                }

                @Override
                public void onDelRecodes() {
                    // Clearing records asks for confirmation first; only confirming calls
                    // delAllRecord.
                    showCommonAlertDialog("提示", "清除记录后，您将会重新从头开始答题，确认清空记录？", "确认", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delAllRecord(true);
                        }
                    }, null);
                }
            });
        } else {
            dialog.updatedata(answerCardbean);
        }
        dialog.show();
    }

    /**
     * Returns the request id that onDataSuccess matches to the answer-upload branch.
     */
    public abstract int addAnsRecord(boolean pro);

    public abstract void afterChoiceAns();

    public abstract void afterTestGot(String response);

    public abstract void afterDelAllRecode();
}
