/*
 * Runs a practice exam on top of the shared exercise-test screen. It reads the exam id,
 * question-library id, time limit and an optional preloaded question list from the launching
 * Intent, and requests the question set from the server whenever the current page has no loaded
 * question. A fetched reply merges single- and multiple-choice questions into one list that feeds
 * Fakebeans, which the answer card, the unanswered check and submission all read by index.
 * Submitting turns each loaded question's answer into JSON and posts it with level, elapsed
 * seconds and exam id. A successful result reply opens the report screen, and a "未登录" message
 * sends the user to login.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.AnswerCardBean;
import cn.pelnovia.threebook.activity_school.bean.ExerPracticeTestBean;
import cn.pelnovia.threebook.activity_school.bean.ExerPracticeUserAnswerBean;
import cn.pelnovia.threebook.activity_school.bean.scExerHistoryListBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class scExercisePracticeTest_Activity extends scExerciseTest_Activity {

    /**
     * Besides the submit request, it is also passed on to the report screen.
     */
    String examId;//提交试卷的时候需要上传
    String testlibraryCuid;
    /**
     * Holds the last parsed question reply and is reset to null before each parse.
     */
    kule_BaseBean<ExerPracticeTestBean> beans;
    boolean ifSendingPaper = false;

    @Override
    public void getPostParam() {
        getAnsCardCode = 10276;//上传考试成绩时候的requestCode
        showErrorAndRightNum = false;//答题卡不显示错误数和正确数

        examId = getIntent().getStringExtra("examId");//考试Id
        testlibraryCuid = getIntent().getStringExtra("testlibraryCuid");//试题Id
        // The extra is multiplied by 60, so an extra of 90 gives 5400.
        testtime = 60L * getIntent().getLongExtra("testtime", 0);//考试时间
        showDoubleChoiceSendBut = false;//是否显示多选题的提交按钮
        ShowActionLy = true;//是否显示收藏纠错等按钮区域
        //----------------------------获取试题列表fakebeans-------------------------
        Serializable serializable = getIntent().getSerializableExtra("DailyTestList");
        // Without this extra, Fakebeans is left as it is and the total is set only after the
        // question request returns.
        if (serializable != null) {
            Fakebeans = (List) serializable;
            mTotalCount = Fakebeans.size();//题目总数
            txt3.setText("" + mTotalCount);
        }
        //----------------------------获取试题列表fakebeans-------------------------
        AnsCard_ShowSendBut_State = true;//点击“答题卡”的时候，提交某道题的答题卡页面，是否显示“直接交卷”按钮
        Timer_Open_State = false;//是否开启计时器
        DontShowUserAnsState = true;//是否不显示用户答案字段，不在底部显示用户答案
        Open_ExplainLyout_State = false;//点击"解析"的时候，是否显示收藏布局

    }

    @Override
    public int getTest(boolean ifShowDialog) {
        // mCurrentPage is 1-based, so page 3 reads index 2. A request goes out when the list is
        // empty, when the page lies beyond the list (page 3 with 2 items), or when that slot is
        // still null.
        if (Fakebeans.size() == 0 || Fakebeans.size() < mCurrentPage || Fakebeans.get(mCurrentPage - 1) == null) {
            //第一次进入或者列表里没有数据时
            if (ifShowDialog)
                showLoadingDialog("");//显示加载消息提示
            // paramsPost is a shared buffer, so it is cleared to drop keys from an earlier
            // request.
            paramsPost.clear();
            paramsPost.put("testlibraryCuid", testlibraryCuid);
            NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_PracticeTest).params(paramsPost).tag(this)
                    .enqueue(HttpConfig.scExer_PracticeTest_Code, this);
        } else {
            bean = Fakebeans.get(mCurrentPage - 1);
            showview_by_data();//显示分析问题
            // -1 marks that the question came from the list and no request was sent; 10275 below
            // marks a pending request.
            return -1;
        }

        return 10275;
    }

    @Override
    public void afterTestGot(String result) {
        beans = null;
        try {
            Type jsontype = new TypeToken<kule_BaseBean<ExerPracticeTestBean>>() {
            }.getType();
            beans = new Gson().fromJson(result, jsontype);
            if (beans == null) {
                return;
            } else if (beans.getStatus() != 0) {
                showToastMessage(beans.getMsg());

                // Any failure whose message contains "未登录" opens the login screen and closes this
                // one.
                if (beans.getMsg().contains("未登录")) {
                    Intent intent = new Intent(this, scAccountLogin_Activity.class);
                    startActivity(intent);
                    finish();
                }
            } else {//正确返回后，获取的是数据的总数目
                if (beans == null || beans.getData() == null) return;
                // 30 single and 10 multiple questions give a total of 40.
                mTotalCount = beans.getData().getSingle().size() + beans.getData().getMultiple().size();
                txt3.setText("" + mTotalCount);
                // Null placeholders are added only when the list is empty, so a preloaded list
                // keeps its size.
                if (Fakebeans.size() == 0) {
                    for (int i = 0; i < mTotalCount; i++) {//默认存null，以后加入就直接替换
                        Fakebeans.add(null);
                    }
                }
                // Multiple-choice questions are appended after the single ones, so with 30 singles
                // the indices 0–29 are single and 30–39 are multiple.
                beans.getData().getSingle().addAll(beans.getData().getMultiple());
                // The merged list must be passed to replaceEmptyBean before the current page is
                // read from Fakebeans.
                replaceEmptyBean(beans.getData().getSingle());
                bean = Fakebeans.get(mCurrentPage - 1);
                showview_by_data();//显示分析问题
                getIfColl(false);
            }
        } catch (JsonSyntaxException e) {
            // On a parse failure no question is shown; only a toast appears.
            e.printStackTrace();
            showToastMessage("数据解析失败");
        }
    }

    @Override
    public void CollAction() {

    }

    @Override
    public int addAnsRecord(boolean ifShowLoading) {
        // Returns -1 and sends no request, so no per-answer record is kept while answering.
        return -1;
    }

    @Override
    public int getAnsCard(boolean resetcard) {
        //第一次进入，还没有答题卡bean，则新建答题卡
        if (answerCardList.size() == 0) {
            answerCardList.clear();
            for (int i = 0; i < Fakebeans.size(); i++) {
                AnswerCardBean cardbean = new AnswerCardBean();
                if (Fakebeans.get(i) != null) {
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) || !TextUtils.isEmpty(Fakebeans.get(i).getDXanswerDH())) {
                        cardbean.setAnswerState("2");
                    }
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid()) ) {
                        cardbean.setQuestionCuid(Fakebeans.get(i).getCuid());
                    }
                }
                answerCardList.add(cardbean);
            }
            answerCardbean.setAnswerCards(answerCardList);
        } else {
            //已创建了答题卡，则替换输入数据
            for (int i = 0; i < Fakebeans.size(); i++) {
                // Later calls update cards by the same index, so answerCardList must have at least
                // as many entries as Fakebeans. Clearing both answers resets the state to "".
                if (Fakebeans.get(i) != null) {
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) || !TextUtils.isEmpty(Fakebeans.get(i).getDXanswer())) {
                        answerCardList.get(i).setAnswerState("2");//之前已经回答
                    } else {
                        answerCardList.get(i).setAnswerState("");
                    }
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid()) ) {
                        answerCardList.get(i).setQuestionCuid(Fakebeans.get(i).getCuid());
                    }
                }
            }
        }
        showAnsCard();
        // Returns the code set in getPostParam (10276).
        return getAnsCardCode;
    }

    @Override
    public void afterAnsCardGot(String result) {
        LogUtils.e("模拟考试上传本次考试答案结果=" + result);
        try {
            Type jsontype = new TypeToken<kule_BaseBean<Object>>() {
            }.getType();
            kule_BaseBean<Object> o = new Gson().fromJson(result, jsontype);
            if (o == null) return;
            else if (o.getStatus() == 0) {
                scExerHistoryListBean HistoryListBean = new scExerHistoryListBean();
                HistoryListBean.setName(txt1.getText().toString());
                HistoryListBean.setIfJustDoTest(true);//仅仅是做题
                HistoryListBean.setLevel(Level);//本次考试难度
                HistoryListBean.setModuleType(moduleType);
                HistoryListBean.setGroupTime(timeGroup);
                HistoryListBean.setUseTime((int) runsec);
                HistoryListBean.setRight(UserRightCount);
                int correctRate;
                // 7 right and 3 wrong give round(700 / 10) = 70, shown as "70%". With nothing
                // answered the rate is 0, which avoids dividing by zero.
                correctRate = UserRightCount + UserWrongCount == 0 ? 0 : Math.round(UserRightCount * 100f / (UserRightCount + UserWrongCount));
                HistoryListBean.setCorrectRate(correctRate + "%");
                Intent intent = new Intent(this, scExerciseReport_Activity.class);
                intent.putExtra("HistoryListBean", HistoryListBean);
                intent.putExtra("testlibraryCuid", testlibraryCuid);
                intent.putExtra("examId", examId);
                // The report receives the library id and exam id so it can refer to this same
                // exam.
                ScreenManager.getScreenManager().startPage(this, intent, false);
            } else {
                showToastMessage(o.getMsg());
                if (o.getMsg().contains("未登录")) {
                    Intent intent = new Intent(this, scAccountLogin_Activity.class);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void afterChoiceAns() {
        // Picking an option reveals the explanation at once, so each answer gets immediate
        // feedback.
        showAnswerExplain(true);//点击选项后，自动显示解析
    }

    @Override
    public void afterDelAllRecode() {
    }

    @Override
    public void goback() {
        // When Daily_ExplainAll_State is set, the screen closes without confirmation. Otherwise
        // leaving needs a confirmed dialog, and cancel passes no listener.
        if (Daily_ExplainAll_State) {
            finish();
        } else {
            showCommonAlertDialog("提示", "您还未交卷，确认退出？", "确认", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }
                    , null);
        }
    }

    @Override
    public void SendPaper() {

        // JustSendPaper skips the unanswered-question check and submits directly.
        if (JustSendPaper) {//仅仅交卷
            sendpaper();
            return;
        }
        //----------------------检查是否有未做完题目，有的话提示--------------------
        boolean ifShowUnAnswer = false;
        for (int i = 0; i < Fakebeans.size(); i++) {
            // A slot counts as unanswered if it is null or both answer fields are empty. The first
            // one found stops the scan.
            if (Fakebeans.get(i) == null || (TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) && TextUtils.isEmpty(Fakebeans.get(i).getDXanswer()))) {
                ifShowUnAnswer = true;
                break;
            }
        }
        if (ifShowUnAnswer) {
            showCommonAlertDialog("提示", "您有未答题目，确认交卷？", "确认", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendpaper();//交卷
                        }
                    }
                    , null);
        } else {
            sendpaper();//交卷
        }

    }

    public void sendpaper() {
        List<ExerPracticeUserAnswerBean> answerBeans = new ArrayList<>();
        //*******************答案处理************************************************
        for (int i = 0; i < Fakebeans.size(); i++) {
            // Null slots are skipped, so questions that were never fetched are left out of the
            // submitted answers.
            if (Fakebeans.get(i) == null) {
                continue;
            }
            ExerPracticeUserAnswerBean answerBean = new ExerPracticeUserAnswerBean();
            answerBean.setQuestionNo(Fakebeans.get(i).getQuestionNo());
            answerBean.setQuestionCuid(Fakebeans.get(i).getCuid());
            answerBean.setType(Fakebeans.get(i).getType());
            // A one-character useranswer such as "B" is sent as it is. An empty or longer
            // useranswer is replaced by getDXanswerDH.
            answerBean.setAnswer(!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) && Fakebeans.get(i).getUseranswer().length() == 1 ? Fakebeans.get(i).getUseranswer() : Fakebeans.get(i).getDXanswerDH());
            LogUtils.e("%%%%%%%%%%%%%%%%%%%jsonString=" + (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) && Fakebeans.get(i).getUseranswer().length() == 1 ? Fakebeans.get(i).getUseranswer() : Fakebeans.get(i).getDXanswerDH()));
            answerBeans.add(answerBean);
        }
        Gson gson = new Gson();
        // The answers travel as one JSON array string under the "answers" key.
        String jsonString = gson.toJson(answerBeans);
        showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("testlibraryCuid", testlibraryCuid);
        paramsPost.put("level", Level + "");
        // runsec is sent as the time spent; the report screen also gets it as an int.
        paramsPost.put("practiceSpent", runsec + "");
        paramsPost.put("answers", jsonString);
        paramsPost.put("examId", examId);
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_PracticeTest_SunmitAns)
                .params(paramsPost).tag(this)
                .enqueue(HttpConfig.scExer_PracticeTest_SunmitAns_Code, this);
    }
}
