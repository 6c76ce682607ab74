/*
 * Drives an exercise screen that shows one question at a time. Subclasses supply how questions,
 * the answer card and answer records are fetched or sent, and how the paper is submitted. initView
 * reads the launch extras and starts the elapsed-seconds ticker, plus a countdown when a test time
 * is set. It then inflates the question layout and asks the subclass for the first question. The
 * previous/next buttons and the answer card change mCurrentPage, and showview_by_data renders the
 * current bean. Successful network replies reach onDataSuccess, which routes them by request tag;
 * failures go to onDataFailure.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.content.Intent;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements NetworkOkHttpResponse so every request below can pass this as its callback. The
 * request tag given to enqueue is what onDataSuccess uses to tell the replies apart.
 */
public abstract class scExerciseTest_Activity extends SwipeActivity implements View.OnClickListener, NetworkOkHttpResponse {



    @BindView(R.id.go_back)
    ImageView goBack;
    @BindView(R.id.actionly)
    RelativeLayout actionly;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.rly1)
    RelativeLayout rly1;
    @BindView(R.id.lasttest)
    TextView lasttest;
    @BindView(R.id.nexttest)
    TextView nexttest;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.realtitle)
    TextView realtitle;
    /**
     * These views live in the separately inflated question layout (testly), not in the activity
     * layout. setExerTestLy looks them up, so they stay null until it has run.
     */
    RelativeLayout fragmentRootly;
    LinearLayout imgvideo;
    RecyclerView recyAnswer;
    RelativeLayout rly2;
    RelativeLayout rly3;
    CardView cardview1;
    CardView cardview2;
    CardView cardview3;
    int height;
    int width;
    TextView type, content, explain1, card1Txt1, card1Txt2, card2Txt1, card2Txt2, card3Txt1, card3Txt2, sendDuoxuan;
    FrameLayout playerLy;
    ImageView logo1, logo2, logo3, testimg1, testimg2;
    /**
     * Layout for the image/video area: full width and one third of the screen width high, built in
     * setExerTestLy.
     */
    RelativeLayout.LayoutParams param;
     scLiveShowBean selectedBean;
    String title;
    kule_ExerciseTest_AnswerCard_BottomDialog dialog;
    kule_ExerciseTestGoOn_Dialog dialog1;
    sckule_BottomDialog Notedialog;
    /**
     * The question currently shown; nearly every method reads or writes its answer, record and
     * collect state.
     */
    public QQuestionBean bean;
    public AnsCardBean answerCardbean = new AnsCardBean();
    public List<AnswerCardBean> answerCardList = new ArrayList<AnswerCardBean>();
    /**
     * Right and wrong answers counted in this session, only when showAnswerExplain is called with
     * countanswer true.
     */
    int UserRightCount = 0;
    int UserWrongCount = 0;
    public int moduleType = 1;//   1-》顺序练题 2-》每日一练  3-》模拟考试
    int Level = 1;
    /**
     * Both are taken from the current time here and again in initView, so a reused instance gets a
     * fresh value.
     */
    String timeGroup = TimeUtils.getnowdate();
    Long timegroup = TimeUtils.timeStrToSecond(timeGroup);
    /**
     * Tags returned by the subclass's getTest, getAnsCard and addAnsRecord; onDataSuccess compares
     * incoming tags against these before it checks the fixed numeric tags.
     */
    int getTestCode = 0, getAnsCardCode = 0  , addAnsRecordCode = 0;
    /**
     * showDoubleChoiceSendBut lets multi-choice questions show the send button, and ShowActionLy
     * shows actionly and disables previous()/next(). AnsCard_ShowSendBut_State makes "next" on the
     * last page open the answer card. Timer_Open_State picks the plain count-up layout over the
     * countdown one.
     */
    boolean showErrorAndRightNum = true
    , showDoubleChoiceSendBut = true
            ,ShowActionLy = false
            ,AnsCard_ShowSendBut_State = true
    ,Timer_Open_State = true;
    /**
     * Daily_ExplainAll_State shows the explanation even for unanswered questions, and
     * Open_ExplainLyout_State allows the explanation panel at all. DontShowUserAnsState lets a
     * question be answered again after it already has an answer. GotRocode_WitoutUserAns_State
     * strips user answers from fetched records. CollTest_State switches getRecord to the
     * collected-questions endpoint.
     */
    public boolean Daily_ExplainAll_State = false
            ,Open_ExplainLyout_State = true
            ,DontShowUserAnsState = false
            ,GotRocode_WitoutUserAns_State = false
            ,CollTest_State = false;
    scExerciseAnswerAdapter  adapter = null;
    Animation LastAnimation, NextAnimation;
    /**
     * Values of runsec, in seconds, taken when a question is shown (starttime) and when it is
     * answered (endtime).
     */
    long starttime = 0, endtime = 0;
    boolean YoureRight = false;
    int rightcount = 0, wrongcount=0;
    public String searchname;

    /**
     * The previous/next handlers attach this listener to the slide animation; when the animation
     * ends, the question for the new mCurrentPage is fetched.
     */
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scexertest;
    }

    @Override
    protected void initData() {

    }
    /**
     * mCurrentPage is 1-based and mTotalCount is the number of questions. NumPurPage is how many
     * questions one page holds, used to index Fakebeans.
     */
    int mCurrentPage = 1, mTotalCount = 0, NumPurPage = 1;
    Map<String, String> paramsPost = new HashMap<>();
    /**
     * Cache of questions by global index; replaceEmptyBean fills slots and the answer card reads
     * them back.
     */
    List<QQuestionBean> Fakebeans = new ArrayList<>();

    /**
     * runsec is elapsed seconds counted up by mTicker; testtime is the remaining seconds counted
     * down by mTicker1.
     */
    long runsec = 0;
    int testtime = 0;

    DecimalFormat decimalFormat = new DecimalFormat("00");
    private Handler mCalHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself on the next whole second of uptime: now = 12345 ms gives next = 13000, and
     * now = 13000 gives 14000. The display is minutes:seconds, so runsec 125 shows "02:05", and
     * 6000 shows "100:00" because "00" only sets a minimum width.
     */
    private final Runnable mTicker = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            long next = now + (1000 - now % 1000);
            runsec++;
            mCalHandler.postAtTime(mTicker, next);
            t4.setText(decimalFormat.format(runsec / 60) + ":" + decimalFormat.format(runsec % 60));
        }
    };
    boolean JustSendPaper = false;
    /**
     * Counts testtime down once a second into the title bar. At zero it stops reposting and shows
     * a dialog whose button sets JustSendPaper and calls SendPaper.
     */
    private final Runnable mTicker1 = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            long next = now + (1000 - now % 1000);
            testtime--;
            realtitle.setText("倒计时" + decimalFormat.format((testtime / 60)) + ":" + decimalFormat.format(testtime % 60));
            if (testtime == 0) {
                showCommonAlertDialog("提示", "考试时间结束,系统为您自动交卷", "查看考试成绩", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JustSendPaper = true;
                        SendPaper();
                    }
                });
            } else {
                mCalHandler.postAtTime(mTicker1, next);
            }
        }
    };

    /**
     * The order matters. The intent extras and getPostParam must be read before the timer branch
     * uses Timer_Open_State and testtime. setExerTestLy must create the question views before the
     * first getTest reply needs them.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        UserRightCount = 0;
        UserWrongCount = 0;
        moduleType = 1;
        Level = 1;
        timeGroup = TimeUtils.getnowdate();
        timegroup = TimeUtils.timeStrToSecond(timeGroup);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        Level = getIntent().getIntExtra("level", 1);
        moduleType = getIntent().getIntExtra("moduleType", 1);
        title = getIntent().getStringExtra("title");
        realtitle.setText(getIntent().getStringExtra("titlely"));
        realtitle.setVisibility(View.VISIBLE);
        txt1.setText(TextUtils.isEmpty(title) ? (moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习"))) : title);
        getPostParam();
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        actionly.setVisibility(ShowActionLy ? View.VISIBLE : View.GONE);
        nexttest.setOnClickListener(this);
        lasttest.setOnClickListener(this);
        // With the timer off, r1 is shrunk to zero width. The count-up ticker still runs, because
        // starttime and endtime are read from runsec. The countdown starts only when testtime is
        // positive, otherwise "时间不限" is shown unless all explanations are shown.
        if (Timer_Open_State)
            startMethod3();
        else {
            r1.getLayoutParams().width = 0;
            r1.setLayoutParams(r1.getLayoutParams());
            realtitle.setVisibility(View.VISIBLE);
            startMethod3();
            if (testtime > 0)
                startMethod4();
            else if (!Daily_ExplainAll_State)
                t4.setText("时间不限");
        }

        goBack.setOnClickListener(this);
        setExerTestLy();
        // Only this call stores its tag in getTestCode; onDataSuccess compares replies against
        // that stored value.
        getTestCode = getTest(true);

    }


    /**
     * Inflates view_exertest without a parent and wires its views. It adds the layout as the
     * ScrollView's child, and a ScrollView accepts only one child, so this can run only once per
     * activity. The media height is a third of the screen width, so a 1080 px wide screen gives
     * 360 px, and -1 is MATCH_PARENT.
     */
    public void setExerTestLy() {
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
        int phoneWidth = getResources().getDisplayMetrics().widthPixels;
        int phoneHeight = (int) (phoneWidth / 3f);
        param = new RelativeLayout.LayoutParams(-1, phoneHeight);
        sendDuoxuan.setOnClickListener(this);
        card3Txt1.setOnClickListener(this);
        ((TextView)normalLiner.getChildAt(1)).setText("未查询到练习题");
        recyAnswer.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recyAnswer);
        scrollView.addView(testly);
    }


    /**
     * Renders bean into the question layout. It needs bean, its record and the record's mark to be
     * non-null, because the note text is read without a check. The previous button is greyed on
     * page 1, and starttime is reset so the time spent is measured from this render.
     */
    public void showview_by_data() {
        lasttest.setTextColor(getResources().getColor(mCurrentPage == 1 ? R.color.black50 : R.color.white));
        lasttest.setBackgroundResource(mCurrentPage == 1 ? R.drawable.kule_corner_bg_gery : R.drawable.kule_corner_bg_yellow);
        nexttest.setTextColor(getResources().getColor(R.color.white));
        nexttest.setBackgroundResource(R.drawable.kule_corner_bg_yellow);
        recyAnswer.setVisibility(View.VISIBLE);

        imgvideo.setVisibility(View.GONE);
        img2.setImageResource(bean.isIfColl() ? R.mipmap.ic_exercise_coll : R.mipmap.ic_exercise_uncoll);
        txt2.setText(mCurrentPage + "");

        starttime = runsec;
        // The adapter is created on the first render only; later questions replace its choices
        // through update so the RecyclerView keeps one adapter.
        if (adapter == null) {
            adapter = new scExerciseAnswerAdapter(this, bean.getChoices(), makeRecyClickListener());
            recyAnswer.setAdapter(adapter);
        } else {
            adapter.update(bean.getChoices());
        }
        // Passing false redraws the explanation state for an already answered question without
        // counting it again.
        showAnswerExplain(false);
        // When a question has both an image and a video, the image wins and the video player is
        // not created.
        if (!TextUtils.isEmpty(bean.getQuestionImage()) || !TextUtils.isEmpty(bean.getQuestionVideo())) {
            imgvideo.setVisibility(View.VISIBLE);
            imgvideo.setLayoutParams(param);
            if (!TextUtils.isEmpty(bean.getQuestionImage())) {
                testimg1.setVisibility(View.VISIBLE);
                playerLy.setVisibility(View.GONE);

                Glide.with(this).load(HttpConfig.ImagePreViewUrl1 + bean.getQuestionImage()).fitCenter().placeholder(R.color.halfbule).transition(DrawableTransitionOptions.withCrossFade()).into(testimg1);
                imgvideo.setOnClickListener(this);
            } else {
                testimg1.setVisibility(View.GONE);
                playerLy.setVisibility(View.VISIBLE);
                initplayer(HttpConfig.ImagePreViewUrl3 + bean.getQuestionVideo());

            }
        }

        content.setText("            " + bean.getQuestion());
        // Type 1 is single choice, 2 multiple choice and 3 fill-in; 4 and any other value are
        // labelled true/false.
        type.setText(bean.getType() == 1 ? "单选题" : (bean.getType() == 2 ? "多选题" : (bean.getType() == 3 ? "填空题" : "判断题")));
        // The multi-choice send button is hidden while the explanation is shown, for single-choice
        // and true/false questions, and when showDoubleChoiceSendBut is off.
        sendDuoxuan.setVisibility(rly3.getVisibility() == View.VISIBLE ? View.GONE : ((bean.getType() == 1 || bean.getType() == 4 || !showDoubleChoiceSendBut) ? View.GONE : View.VISIBLE));
        // The background is picked from the label text: single choice is blue, every other type is
        // green.
        type.setBackground(getResources().getDrawable(type.getText().toString().contains("单选") ? R.drawable.kule_corner_bg_blue : R.drawable.kule_corner_green_bg));
            card2Txt1.setText(bean.getAnswerKey());
        card3Txt2.setText(bean.getRecodebean().getMark().getMark());
        card3Txt1.setText(TextUtils.isEmpty(card3Txt2.getText().toString()) ? "添加笔记" : "编辑笔记");

    }

    /**
     * Builds the click handler for the choices; only viewId 0 is handled. Single-choice and
     * true/false questions take the tapped choice as the final answer and hand straight to
     * afterChoiceAns, but only when no answer exists yet or re-answering is allowed. Multiple
     * choice toggles the tapped value in a string: tapping once appends adapter.AZ(position + 10),
     * and tapping it again removes it.
     */
    public BaseRecyclerViewAdapter.OnViewClickListener makeRecyClickListener() {
        BaseRecyclerViewAdapter.OnViewClickListener keybookViewallsearchclick = new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {

                if (viewId == 0) {

                    if (bean.getType() == 1 || bean.getType() == 4) {
                        if (DontShowUserAnsState || TextUtils.isEmpty(bean.getUseranswer().trim())) {
                            bean.setUseranswer(adapter.AZ(position + 10));
                            afterChoiceAns();
                        }
                    }
                    else if (DontShowUserAnsState || TextUtils.isEmpty(bean.getUseranswer().trim())) {
                        // When re-answering is allowed, the selection edits the user answer
                        // directly and copies it into DXanswer. Otherwise only DXanswer, the
                        // pending selection, changes until the send button commits it.
                        if (DontShowUserAnsState){
                            if (bean.getUseranswer().contains(adapter.AZ(position + 10) + "")) {
                                bean.setUseranswer(bean.getUseranswer().replace("" + adapter.AZ(position + 10), ""));
                            } else {
                                bean.setUseranswer(bean.getUseranswer() + adapter.AZ(position + 10));
                            }
                            bean.setDXanswer(bean.getUseranswer());
                        }
                        else {
                            if (bean.getDXanswer().contains(adapter.AZ(position + 10) + ""))
                                bean.setDXanswer(bean.getDXanswer().replace("" + adapter.AZ(position + 10), ""));
                            else
                                bean.setDXanswer(bean.getDXanswer() + adapter.AZ(position + 10));
                        }
                        // Only the tapped row is redrawn; the full refresh happens in
                        // showAnswerExplain.
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        };
        return keybookViewallsearchclick;
    }


    /**
     * Decides right or wrong by exact string equality, so the same choices in a different order do
     * not match. It returns early, with the panel hidden, when the question is unanswered and not
     * every explanation is shown. It also returns early when the explanation panel is disabled,
     * but it still counts first when countanswer is true.
     */
    public void showAnswerExplain(boolean countanswer) {

        adapter.notifyDataSetChanged();
        YoureRight = bean.getAnswer().equals(bean.getUseranswer());
        if (countanswer) {
            if (YoureRight)
                UserRightCount++;
            else
                UserWrongCount++;
        }
        LogUtils.e("目前做对了" + UserRightCount + "题，另外做错了" + UserWrongCount + "题");
        if (!Daily_ExplainAll_State && TextUtils.isEmpty(bean.getUseranswer().trim())) {
            rly1.setBackgroundColor(getResources().getColor(R.color.smokeWhite));
            rly3.setVisibility(View.GONE);
            return;
        }
        if (!Open_ExplainLyout_State){
            return;
        }
        // The stored counts come from the record's mark and then include this attempt. A mark with
        // 3 right and 1 wrong plus a correct answer now shows 4 and 1.
        if (bean.getRecodebean() != null && bean.getRecodebean().getMark() != null) {
            rightcount = bean.getRecodebean().getMark().getRightCount();
            wrongcount = bean.getRecodebean().getMark().getErrorCount();
        } else {
            rightcount = 0;
            wrongcount = 0;
        }
        if (YoureRight) rightcount++;
            else wrongcount++;
        card1Txt1.setText("已做对" + rightcount + "次");
        card1Txt2.setText("已做错" + wrongcount + "次");
        card2Txt2.setText("故正确答案是：" + bean.getAnswer());
        // The HTML shows the correct answer in green. It then adds either a "correct" note, a "not
        // answered" note for an empty answer, or the user's answer in red.
        explain1.setText(Html.fromHtml("正确答案是<font color='#00FF00'> " + bean.getAnswer()+" </font>"  +  (YoureRight ? "，您回答正确！" : (TextUtils.isEmpty(bean.getUseranswer())?"，您未答该题！":"，您的答案是<font color='#f14645'> " + bean.getUseranswer() + " </font>"))));
        rly1.setBackgroundColor(getResources().getColor(YoureRight ? R.color.scerercise_green : R.color.FC8F92));
            rly3.setVisibility(View.VISIBLE);

        // Once the explanation is visible the multi-choice selection is closed, so the send button
        // is hidden.
        sendDuoxuan.setVisibility(View.GONE);
    }

    public abstract void afterChoiceAns();

    public abstract int getTest(boolean showLoading);

    public abstract int getAnsCard(boolean showLoading);

    public abstract void getPostParam();

    public abstract void SendPaper();

    /**
     * Clicks from the top bar, the previous/next buttons, the media area, the multi-choice send
     * button and the note button all arrive here.
     */
    @Override
    public void onClick(View view) {
        // Moving to another page clears the current content first so the old question is not seen
        // during the slide; the new question loads when the animation ends.
        if (view == lasttest) {
            if (mCurrentPage > 1) {
                content.setText("");
                rly3.setVisibility(View.GONE);
                imgvideo.setVisibility(View.GONE);
                recyAnswer.setVisibility(View.GONE);
                sendDuoxuan.setVisibility(View.GONE);
                mCurrentPage--;
                LastAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
                LastAnimation.setAnimationListener(animationListener);
                testly.setAnimation(LastAnimation);
            } else {
                showToastMessage("已是第一题");
            }
        } else if (view == nexttest) {
            if (mCurrentPage < mTotalCount) {
                content.setText("");
                rly3.setVisibility(View.GONE);
                imgvideo.setVisibility(View.GONE);
                recyAnswer.setVisibility(View.GONE);
                sendDuoxuan.setVisibility(View.GONE);
                mCurrentPage++;
                NextAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
                NextAnimation.setAnimationListener(animationListener);
                testly.setAnimation(NextAnimation);

            } else {
                // On the last question, "next" either opens the answer card (via the img1 click
                // path) or only shows a toast.
                if (AnsCard_ShowSendBut_State) {
                    img1.performClick();
                    return;
                }
                showToastMessage("已是最后一题");
            }
        }  else if (view == imgvideo) {
            // Opens the full player for the question's video path, with resType "1" and hidenBut
            // set on the intent.
            scResDetailBean tempres = new scResDetailBean();
            tempres.setShare(new scResourceItemBean());
            tempres.getShare().setFilePath(HttpConfig.ImagePreViewUrl3 + bean.getQuestionVideo());
            tempres.getShare().setResType("1");
            Intent ten = new Intent(this, scVideoPlayActivity.class);
            ten.putExtra("resdetail", tempres);
            ten.putExtra("hidenBut", true);
            ScreenManager.getScreenManager().startPage(this, ten, true);
        }
        else if (view == img1) {
            getAnsCardCode = getAnsCard(true);
        } else if (view == img2) {
            CollOrCancel(true);
        } else if (view == sendDuoxuan) {
            // At least two selected choices are needed, counted by the length of the pending
            // selection string, before it becomes the answer.
            if (bean.getDXanswer().length() < 2) {
                showToastMessage("请选择两个或更多答案");
                return;
            }
            bean.setUseranswer(bean.getDXanswer());
            endtime = runsec;
            afterChoiceAns();
        } else if (view == card3Txt1) {
            // The note dialog is built once and then refreshed with the current question's note
            // and a new listener, so a save always writes to the bean shown now. Saving updates
            // the mark, the note text, the add/edit label and sends the note to the server.
            if (Notedialog == null) {
                Notedialog = new sckule_BottomDialog(this, R.style.full_screen_dialog
                        , bean.getRecodebean().getMark().getMark(), "保存", new sckule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onRight(String newtxt) {
                        bean.getRecodebean().getMark().setMark(newtxt);
                        card3Txt2.setText(newtxt);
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
                    public void onRight(String newtxt) {
                        bean.getRecodebean().getMark().setMark(newtxt);
                        card3Txt2.setText(newtxt);
                        card3Txt1.setText(TextUtils.isEmpty(card3Txt2.getText().toString()) ? "添加笔记" : "编辑笔记");
                        addNote(true);
                    }

                    @Override
                    public void onLeft() {

                    }
                });
            }
            Notedialog.show();
        }

        else if (view == goBack) {
            LogUtils.e("现在点击了返回按钮**********************************");
            goback();
        }
    }
    public abstract void goback();


    /**
     * Fetches the answer record for bean. Collected-question mode uses a different URL, sends
     * classCuid instead of catID, and uses tag 10258 instead of 10253.
     */
    public void getRecord(boolean showLoading){
        if (showLoading)
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(CollTest_State ?HttpConfig.scExer_question_getrecord_coll: HttpConfig.scExer_question_getrecord)
                .addParam(CollTest_State ? "classCuid" : "catID", bean.getClassCuid())
                .addParam("moduleType", moduleType+"")
                .addParam("question", bean.getCuid())
                .addParam("level", Level+"")
                .tag(this).enqueue( CollTest_State ?10258:10253, this);
    }

    /**
     * Takes endtime and the right/wrong result before the subclass sends the record, so
     * addAnsRecord can read both.
     */
    public void addRecord() {
        endtime = runsec;
        YoureRight = bean.getAnswer().equals(bean.getUseranswer());
        LogUtils.e("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa11111");
        addAnsRecordCode = addAnsRecord(true);
    }

    public abstract int addAnsRecord(boolean showLoading);


    /**
     * answerState is empty for an unanswered question, 1 when the last check said right, and 2
     * otherwise. It uses the YoureRight value from the most recent check.
     */
    public void addNote(boolean showLoading) {
        if (showLoading)
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_question_addNote)
                .addParam("questionCuid", bean.getCuid())
                .addParam("level", Level+"")
                .addParam("answerState", (TextUtils.isEmpty(bean.getUseranswer().trim()) ? "" : ((YoureRight ? 1 : 2) + "")))
                .addParam("mark", "" + card3Txt2.getText().toString())
                .addParam("spec", "1")
                .tag(this).enqueue(10254, this);
    }

    /**
     * Clears all records for this module type and level; the reply (tag 10256) resets the page and
     * reloads from the first question.
     */
    public void delAllRecord(boolean showLoading) {
        if (showLoading)
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_question_delallrecord)
                .addParam("moduleType", moduleType+"")
                .addParam("level", Level+"")
                .tag(this).enqueue(10256, this);
    }
    /**
     * Module type 4 takes the collected flag from reserve2 ("1" means collected) without a
     * request. Every other type asks the server, and the reply is tag 10259.
     */
    public void getIfColl(boolean showLoading){
        if (moduleType == 4){
            bean.setIfColl(bean.getReserve2().equals("1"));
            img2.setImageResource(bean.isIfColl()?R.mipmap.ic_exercise_coll : R.mipmap.ic_exercise_uncoll);
            return;
        }
        if (showLoading)showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_ifCollet)
                .addParam("classCuid", bean.getClassCuid())
                .addParam("questionCuid", bean.getCuid())
                .tag(this).enqueue(10259,this);
    }
    /**
     * state 1 collects and 2 un-collects, chosen from the current flag. Module type 3 adds
     * moduleType, sends reserve1 as classCuid, and uses the practice endpoint with tag 10278
     * instead of 10260.
     */
    public void CollOrCancel(boolean showLoading) {
        if (showLoading)showLoadingDialog("");
        paramsPost.clear();
        if (moduleType == 3)
            paramsPost.put("moduleType", "3");
        paramsPost.put("classCuid", moduleType == 3 ? bean.getReserve1() : bean.getClassCuid());
        paramsPost.put("questionCuid", bean.getCuid());
        paramsPost.put("state", (!bean.isIfColl() ? 1 : 2) + "");// 1收藏 2取消收藏
        NetWorkRequest.getRequestManager().post().url(moduleType==3 ? HttpConfig.scExer_Practice_ColletOrCancelColl : HttpConfig.scExer_ColletOrCancelColl)
                .params(paramsPost)
                .tag(this).enqueue(moduleType==3 ? 10278 : 10260, this);
    }


    @Override
    public void onDataSuccess(int tag, Object o, String s) {
        // The loading dialog is dismissed for every reply, whichever branch handles it.
        dismissLoadingDialog();
        if (tag == getTestCode){
            afterTestGot(s);
        } else if (tag == getAnsCardCode){
            afterAnsCardGot(s);
        } else if (tag == addAnsRecordCode) {
            LogUtils.e("1+x"+(moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习")))+"上传第" + mCurrentPage + "道题用户选择的答案=" + s);
            // Each branch parses a kule_BaseBean where status 0 means success. On failure it shows
            // the message, and if the message contains "未登录" it opens the login screen and
            // finishes this activity.
            try {
                Type type = new TypeToken<kule_BaseBean<Object>>() {  }.getType();
                kule_BaseBean<Object> result = new Gson().fromJson(s, type);
                if (result != null && result.getStatus() == 0) {
                    LogUtils.i("上传第" + mCurrentPage + "道题的答案成功");
                } else {
                    showToastMessage(result.getMsg());
                    if (result.getMsg().contains("未登录")) {
                    startActivity(new Intent(scExerciseTest_Activity.this, scAccountLogin_Activity.class));
                    finish();
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        else if (tag == 10253||tag == 10258) {
                    LogUtils.e("1+x"+(moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习")))+"获取第" + mCurrentPage + "道题的答题记录=" + s);
            try {
                Type type = new TypeToken<kule_BaseBean<ExerCiseTestRecodeBean>>() {  }.getType();
                kule_BaseBean<ExerCiseTestRecodeBean> result = new Gson().fromJson(s, type);
                if (result != null && result.getStatus() == 0) {
                    if (result.getData() != null) {
                        // A null data field leaves the question as it was; otherwise the record is
                        // attached, marked as fetched, and the question is drawn again.
                        bean.setRecodebean(result.getData());
                        // In this mode the user's previous answers are removed from the record
                        // before rendering, so the question shows as unanswered.
                        if (GotRocode_WitoutUserAns_State && bean.getRecodebean()!=null&&bean.getRecodebean().getPracticenotes()!=null)
                            bean.getRecodebean().getPracticenotes().setUserAnswers(null);
                        bean.getRecodebean().setIfgetRecodeAready(true);
                        showview_by_data();
                    }
                }else {
                    showToastMessage(result.getMsg());
                    if (result.getMsg().contains("未登录")) {
                        startActivity(new Intent(scExerciseTest_Activity.this, scAccountLogin_Activity.class));
                        finish();
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (tag == 10254) {//上传笔记
            LogUtils.e("1+x"+(moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习")))+"上传第" + mCurrentPage + "道题的笔记=" + s);
            try {
                Type type = new TypeToken<kule_BaseBean<Object>>() {  }.getType();
                kule_BaseBean<Object> result = new Gson().fromJson(s, type);
                if (result != null && result.getStatus() == 0) {
                    LogUtils.i("上传第" + mCurrentPage + "道题的笔记成功");
                } else {
                    showToastMessage(result.getMsg());
                    if (result.getMsg().contains("未登录")) {
                        startActivity(new Intent(scExerciseTest_Activity.this, scAccountLogin_Activity.class));
                        finish();
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        else if (tag == 10256) {
            LogUtils.e("1+x"+(moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习")))+"清空答题，从头开始练习=" + s);
            try {
                Type type = new TypeToken<kule_BaseBean<Object>>() {  }.getType();
                kule_BaseBean<Object> result = new Gson().fromJson(s, type);
                if (result != null && result.getStatus() == 0) {
                    // The subclass is notified first; then the cache and page are reset and the
                    // first question is fetched again.
                    afterDelAllRecode();
                    LogUtils.i("清空答题记录成功");
                    Fakebeans.clear();
                    mCurrentPage=1;
                    getTest(true);
                } else {
                    showToastMessage(result.getMsg());
                    if (result.getMsg().contains("未登录")) {
                        startActivity(new Intent(scExerciseTest_Activity.this, scAccountLogin_Activity.class));
                        finish();
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (tag == 10259) {
            LogUtils.e("1+x"+(moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习")))+"第" + mCurrentPage + "道题是否收藏=" + s);
            try {
                Type type = new TypeToken<kule_BaseBean<Integer>>() {  }.getType();
                kule_BaseBean<Integer> result = new Gson().fromJson(s, type);
                if (result != null && result.getStatus() == 0) {
                    // getData() is an Integer compared with 1, so a reply of 1 means collected and
                    // anything else means not collected.
                    bean.setIfColl(result.getData()==1);
                    img2.setImageResource(bean.isIfColl() ? R.mipmap.ic_exercise_coll : R.mipmap.ic_exercise_uncoll);
                } else {
                    showToastMessage(result.getMsg());
                    if (result.getMsg().contains("未登录")) {
                        startActivity(new Intent(scExerciseTest_Activity.this, scAccountLogin_Activity.class));
                        finish();
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (tag == 10260||tag == 10278) {
            LogUtils.e("1+x"+(moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习")))+"第" + mCurrentPage + "道题进行" + (bean.isIfColl() ? "取消收藏" : "收藏") + "=" + s);
            try {
                Type type = new TypeToken<kule_BaseBean<Object>>() {  }.getType();
                kule_BaseBean<Object> result = new Gson().fromJson(s, type);
                if (result != null && result.getStatus() == 0) {
                    // CollAction runs before the flag is flipped, so it still sees the state from
                    // before the toggle.
                    CollAction();
                    bean.setIfColl(bean.isIfColl() ? false : true);
                    img2.setImageResource(bean.isIfColl() ? R.mipmap.ic_exercise_coll : R.mipmap.ic_exercise_uncoll);
                } else {
                    showToastMessage(result.getMsg());
                    if (result.getMsg().contains("未登录")) {
                        startActivity(new Intent(scExerciseTest_Activity.this, scAccountLogin_Activity.class));
                        finish();
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void afterDelAllRecode();

    public abstract void afterAnsCardGot(String  s);

    public abstract void afterTestGot(String  s);

    public abstract void CollAction();

    @Override
    public void onDataFailure(int tag, int e, String s, boolean run) {
        dismissLoadingDialog();
        commonFail(s, run);
    }


    /**
     * Puts a page of fetched questions into their global slots in Fakebeans. With NumPurPage 1 and
     * mCurrentPage 3, the single bean goes to index 2. Fakebeans must already have entries at
     * those indexes, or remove throws IndexOutOfBoundsException. remove(int) here removes by
     * position.
     */
    public void replaceEmptyBean(List<QQuestionBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            Fakebeans.remove((mCurrentPage-1) * NumPurPage + i);
            Fakebeans.add((mCurrentPage-1) * NumPurPage + i, beans.get(i));
        }
    }
    RelativeLayout testly;

    /**
     * The answer-card dialog is built once and later only refreshed with answerCardbean. Choosing
     * an entry (0-based page) shows the cached question if one is present and otherwise fetches
     * it.
     */
    public void showAnsCard() {
        if (dialog == null) {
            dialog = new kule_ExerciseTest_AnswerCard_BottomDialog(this, R.style.full_screen_dialog, answerCardbean, new kule_ExerciseTest_AnswerCard_BottomDialog.OnLevelClickListener() {
                @Override
                public void onRight(int page) {
                    mCurrentPage = page+1;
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
                    // Clearing records is confirmed first because it restarts the exercise from
                    // the first question.
                    showCommonAlertDialog("提示", "清除记录后，您将会重新从头开始答题，确认清空记录？", "确认", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
     * Does nothing for a null window token; HIDE_NOT_ALWAYS leaves a keyboard that was forced
     * open.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both tickers are posted to the main-looper handler and then repost themselves once a second.
     */
    private void startMethod4() {
        mCalHandler.post(mTicker1);
    }

    private void startMethod3() {
        mCalHandler.post(mTicker);
    }
    /**
     * The hardware back key goes through the same goBack click, so the subclass's goback() decides
     * what leaving means.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event ) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){//拦截返回键
            goBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Removing every callback from mCalHandler stops both tickers so they no longer update views
     * after destroy. Sticky events are cleared from the default bus as well.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        mCalHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Records the screen size so playVideo can size the player to half the screen width (width * 3
     * / 6, e.g. 1080 gives 540).
     */
    public void initplayer(String url) {
        // 获取屏幕尺寸
        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        width = screenSize.x;
        height = screenSize.y;
        playVideo(url);
    }
    IJKNewMPlayer player;
    /**
     * Any earlier player is removed before a new one is made, so a question only ever has one
     * player attached to playerLy.
     */
    private void playVideo(String url) {
        // 初始化播放器
        if (player != null)
            player.remove();
        if (!TextUtils.isEmpty(url))
            player = IJKNewMPlayer.createWithUrl(this,scExerciseTest_Activity.this, playerLy, 1,url,0,0, -1,  width * 3 / 6);
        //设置播放器属性
        player.setup(
                true,
                "",
                true,
                true,
                true,
                "",
                0
        );
        player.hidenOtherBut();

        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayePasue() {

            }

            @Override
            public void onIJKMPlayerBack(int position) {
                // In full screen, back only leaves full screen; otherwise it pauses, goes back a
                // page and finishes this activity.
                if (player.mFullBtn.isChecked()) {
                    player.exitFullScreen(false,true);
                } else {
                    player.onPause();
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }
            }

            @Override
            public void onIJKMPlayerShare() {

            }

            @Override
            public void onIJKMPlayerZhan() {
            }

            @Override
            public void onIJKMPlayerPayMoney(int soure) {
            }

            @Override
            public void onIJKMPlayerStateChanged(int index, int state) {
                // On state 2 the seek bar is set to 0 and the player is resumed and then paused,
                // with the play button checked.
                if (state == 2) {
                    player.mSeekBar.setProgress(0);
                    player.onResume();
                    player.mPlayBtn.setChecked(true);
                    player.onPause();
                }
            }

            @Override
            public void onIJKMPlayerTimeChanged(int second, int cur, float durtion) {
            }
        });
    }

    /**
     * previous() and next() reuse the button click handlers, so they get the same page bounds,
     * animation and last-page behaviour. Both do nothing while the action layout is shown.
     */
    @Override
    public void previous() {
        if (!ShowActionLy) {
            lasttest.performClick();
        }
    }

    @Override
    public void next() {
        if (!ShowActionLy) {
            nexttest.performClick();
        }
    }

}
