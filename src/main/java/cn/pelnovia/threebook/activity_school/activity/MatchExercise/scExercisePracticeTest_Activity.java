/*
 * Runs a practice test whose questions sit in Fakebeans, one slot per question, where a null slot
 * means that question has not been loaded yet. The list comes from a "DailyTestList" intent extra
 * or from a POST keyed by testlibraryCuid, which afterTestGot parses and merges into the slots.
 * Submitting goes through SendPaper, which asks for confirmation when any slot is null or
 * unanswered, and then through sendpaper, which posts the answers as JSON. afterAnsCardGot reads a
 * status reply, and on success it opens the report page with a summary of this attempt.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class scExercisePracticeTest_Activity extends scExerciseTest_Activity {

    String examId;//考试id
    /**
     * Sent with both the paper request and the submission, and passed on to the report page.
     */
    String testlibraryCuid;
    boolean ifSendingPaper = false;

    @Override
    public void getPostParam() {
        // This value is what getAnsCard hands back to its caller.
        getAnsCardCode = 0x2824;

        showErrorAndRightNum = false;
        examId = getIntent().getStringExtra("examId");
        testlibraryCuid = getIntent().getStringExtra("testlibraryCuid");
        // Defaults to 0 when the launching intent has no "testtime" extra.
        testtime = getIntent().getIntExtra("testtime", 0);
        showDoubleChoiceSendBut = false;

        ShowActionLy = true;

        // When the extra is present, its list becomes the slot list as is, and its size sets the
        // total count. afterTestGot will then not pad it with placeholders, because the list is no
        // longer empty.
        Serializable dailytestlist = getIntent().getSerializableExtra("DailyTestList");
        if (dailytestlist != null) {
            Fakebeans = (List<ExerPracticeTestBean.SingleBean>) dailytestlist;
            mTotalCount = Fakebeans.size();
            txt3.setText(mTotalCount + "");
        }

        AnsCard_ShowSendBut_State = true;
        Timer_Open_State = false;
        DontShowUserAnsState = true;
        Open_ExplainLyout_State = false;
    }

    @Override
    public int getTest(boolean isShowLoading) {

        // mCurrentPage is 1-based, so page 3 reads index 2 and needs a size of at least 3. A
        // network fetch happens when the list is empty, too short, or holds null at that index.
        // For example, size 5 on page 3 with index 2 null sends the request.
        if (Fakebeans.size() == 0 || Fakebeans.size() < mCurrentPage || Fakebeans.get(mCurrentPage - 1) == null) {

            if (isShowLoading) showLoadingDialog("");

            paramsPost.clear();
            paramsPost.put("testlibraryCuid", testlibraryCuid);

            ((PostBuilder) NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_PracticeTest))
                    .params(paramsPost).tag(this).enqueue(10275, this);

            // The request code 10275 is returned on the fetch path; the cached path returns -1.
            return 10275;
        } else {
            bean = Fakebeans.get(mCurrentPage - 1);
            showview_by_data();
        }
        return -1;
    }

    @Override
    public void afterChoiceAns() {

        // Each choice reveals the explanation at once instead of waiting for submission.
        showAnswerExplain(true);
    }

    /**
     * 按返回键先询问是否确定退出
     */
    @Override
    public void goback() {
        // Once Daily_ExplainAll_State is set, leaving needs no confirmation; otherwise the
        // dialog's cancel action is null, so only the confirm button finishes.
        if (Daily_ExplainAll_State) {
            /** 已完成考试 直接退出 */
            finish();
        } else {
            showCommonAlertDialog("提示", "您还未交卷，确认退出？", "确认", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, null);
        }
    }

    /**
     * 点击交卷按钮，提示是否确定交卷（若有未答题目）
     */
    @Override
    public void SendPaper() {
        // JustSendPaper skips the unanswered check and submits directly.
        if (JustSendPaper) {
            sendpaper();
        } else {
            boolean checkansState = false;
            for (int i = 0; i < Fakebeans.size(); i++) {
                if (Fakebeans.get(i) == null) {
                    //只要有一条为空
                    checkansState = true;
                    break;
                } else {
                    // A question counts as answered when either Useranswer or DXanswer is
                    // non-empty; only when both are empty does it force the prompt.
                    if (TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) &&
                            TextUtils.isEmpty(Fakebeans.get(i).getDXanswer())) {
                        //全为空
                        checkansState = true;
                        break;
                    }
                }
            }
            if (checkansState) {
                showCommonAlertDialog("提示", "您有未答题目，确认交卷？", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendpaper();
                    }
                }, null);
            } else {
                sendpaper();
            }
        }
    }

    /**
     * 【真正要执行的交卷】
     */
    public void sendpaper() {
        List<ExerPracticeUserAnswerBean> answersList = new ArrayList<>();
        ExerPracticeUserAnswerBean bean;
        // Null slots are skipped, so questions that were never loaded are left out of the
        // submitted answers.
        for (int i = 0; i < Fakebeans.size(); i++) {
            if (Fakebeans.get(i) == null) {
                continue;
            }
            bean = new ExerPracticeUserAnswerBean();
            bean.setQuestionNo(Fakebeans.get(i).getQuestionNo());
            bean.setQuestionCuid(Fakebeans.get(i).getCuid());
            bean.setType(Fakebeans.get(i).getType());
            // The typed Useranswer wins; when it is empty, the value of getDXanswerDH is sent
            // instead.
            bean.setAnswer(!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) ?
                    Fakebeans.get(i).getUseranswer() : Fakebeans.get(i).getDXanswerDH());
            LogUtils.e("qqqqqqqqqq：" + bean.toString());
            answersList.add(bean);
        }

        // Gson turns the whole list into one JSON array string, which goes in the "answers"
        // parameter.
        String answers = new Gson().toJson(answersList);
        LogUtils.e("answers+++=" + answers);
        Log.e("!!!!!", answers);

        showLoadingDialog("");

        paramsPost.clear();
        paramsPost.put("testlibraryCuid", testlibraryCuid);//练习试卷id
        // Level and runsec come from the parent activity, and both are sent as strings.
        paramsPost.put("level", Level + "");//等级
        paramsPost.put("practiceSpent", runsec + "");//本次考试用时
        paramsPost.put("examId", examId);
        paramsPost.put("answers", answers);//答案

        ((PostBuilder) NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_PracticeTest_SunmitAns))
                .params(paramsPost).tag(this).enqueue(10276, this);
    }

    @Override
    public int addAnsRecord(boolean isSync) {
        // No per-answer record request is made in this mode, so -1 is returned.
        return -1;
    }

    @Override
    public int getAnsCard(boolean reGetNew) {

        // The first call builds one card per slot, and a null slot still gets an empty card so
        // card positions match question positions.
        if (answerCardList.size() == 0) {
            answerCardList.clear();
            AnswerCardBean ansCardBean;
            for (int i = 0; i < Fakebeans.size(); i++) {
                ansCardBean = new AnswerCardBean();
                if (Fakebeans.get(i) == null) {

                } else {
                    // State "2" marks a card as answered.
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) ||
                            !TextUtils.isEmpty(Fakebeans.get(i).getDXanswerDH())) {
                        //答案没有为空
                        ansCardBean.setAnswerState("2");
                    }
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid())) {
                        ansCardBean.setQuestionCuid(Fakebeans.get(i).getCuid());
                    }
                }
                answerCardList.add(ansCardBean);
            }
            answerCardbean.setAnswerCards(answerCardList);
        } else {

            // Later calls update the existing cards by the same index i, so they rely on the card
            // list having one entry per slot from the first build. Both answers empty resets the
            // state to "", which marks the question as skipped.
            for (int i = 0; i < Fakebeans.size(); i++) {
                if (Fakebeans.get(i) == null) {

                } else {
                    if (TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) &&
                            TextUtils.isEmpty(Fakebeans.get(i).getDXanswer())) {
                        //全都为空：为跳题
                        answerCardList.get(i).setAnswerState("");
                    } else {
                        //一个不为空：为已答题
                        answerCardList.get(i).setAnswerState("2");
                    }
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid())) {
                        answerCardList.get(i).setQuestionCuid(Fakebeans.get(i).getCuid());
                    }
                }
            }
        }

        // The card is shown before returning getAnsCardCode.
        showAnsCard();

        return getAnsCardCode;
    }

    @Override
    public void afterAnsCardGot(String string) {
        LogUtils.e("模拟考试上传本次考试答案结果=" + string);
        kule_BaseBean<Object> bean;
        try {
            Type listtpye = new TypeToken<kule_BaseBean<Object>>() {
            }.getType();
            bean = new Gson().fromJson(string, listtpye);
            // Status 0 means success, and only then is the report opened.
            if (bean != null && bean.getStatus() == 0) {

                scExerHistoryListBean lastBean = new scExerHistoryListBean();
                lastBean.setName(txt1.getText().toString());
                lastBean.setIfJustDoTest(true);
                lastBean.setLevel(Level);
                lastBean.setModuleType(moduleType);
                lastBean.setGroupTime(timeGroup);
                // runsec is cast to int, so any fractional part is dropped.
                lastBean.setUseTime((int) runsec);
                lastBean.setRight(UserRightCount);
                Intent intent = new Intent(scExercisePracticeTest_Activity.this, scExerciseReport_Activity.class);
                intent.putExtra("HistoryListBean", lastBean);
                intent.putExtra("testlibraryCuid", testlibraryCuid);
                intent.putExtra("examId", examId);
                ScreenManager.getScreenManager().startPage(this, intent, false);
            } else if (bean != null) {
                showToastMessage(bean.getMsg());
                // A message containing "未登录" sends the user to the login screen and closes this
                // page.
                if (bean.getMsg().contains("未登录")) {
                    startActivity(new Intent(this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            // Parse failures here are only printed; unlike afterTestGot, no toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * Collecting a question does nothing in this mode.
     */
    @Override
    public void CollAction() {

    }

    /**
     * Deleting all records does nothing in this mode.
     */
    @Override
    public void afterDelAllRecode() {

    }

    @Override
    public void afterTestGot(String string) {

        // Cleared first, so a failed parse does not leave an earlier response in place.
        beans = null;
        try {
            Type listtpye = new TypeToken<kule_BaseBean<ExerPracticeTestBean>>() {
            }.getType();
            beans = new Gson().fromJson(string, listtpye);
            if (beans != null && beans.getStatus() == 0) {

                if (beans.getData() != null) {
                    // The total is the single count plus the multiple count, so 20 plus 10 gives
                    // 30 slots.
                    mTotalCount = beans.getData().getSingle().size() + beans.getData().getMultiple().size();
                    txt3.setText(mTotalCount + "");

                    // Placeholders are added only when no list came from the intent, so an
                    // existing list keeps its contents.
                    if (Fakebeans.size() == 0) {
                        //用空值占位
                        for (int i = 0; i < mTotalCount; i++) {
                            Fakebeans.add(null);
                        }
                    }

                    // Appending mutates the single list, so indexes run over all singles and then
                    // all multiples; with 20 singles, the first multiple is at index 20. The merge
                    // must happen before replaceEmptyBean so that it receives both kinds.
                    beans.getData().getSingle().addAll(beans.getData().getMultiple());
                    replaceEmptyBean(beans.getData().getSingle());

                    bean = Fakebeans.get(mCurrentPage - 1);
                    showview_by_data();
                    // The collection state is fetched only after the current question has been
                    // displayed.
                    getIfColl(false);
                }
            } else if (beans != null) {
                showToastMessage(beans.getMsg());
                if (beans.getMsg().contains("未登录")) {
                    startActivity(new Intent(this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Unlike the success path, malformed JSON shows a parse-failure toast and leaves the
            // view unchanged.
            showToastMessage("数据解析失败");
        }
    }

    /**
     * Holds the last parsed paper response, and is reset at the start of each afterTestGot.
     */
    kule_BaseBean<ExerPracticeTestBean> beans;
}
