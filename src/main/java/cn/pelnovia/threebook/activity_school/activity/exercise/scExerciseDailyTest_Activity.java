/*
 * Runs a daily practice test on top of the shared exercise test screen, using either a question
 * list passed in the intent or one fetched by category, and hands a scored summary to the report
 * page. getPostParam reads the intent extras and sets the mode flags. A title containing the
 * full-explanation phrase selects review mode, which sets the explanation flag and clears the
 * timer and send-button flags. getTest serves questions from Fakebeans by mCurrentPage and posts
 * to the server only when that slot is missing. afterTestGot fills the list, and sendpaper scores
 * it for the report.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.pelnovia.threebook.Base_element.TestPagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.AnswerCardBean;
import cn.pelnovia.threebook.activity_school.bean.OrderTestPageBean;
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
import java.util.List;

public class scExerciseDailyTest_Activity extends scExerciseTest_Activity {

    /**
     * Holds the last parsed daily test response and is reset to null before each parse.
     */
    kule_BaseBean<TestPagesDataBaseBean<OrderTestPageBean>> beans;
    /**
     * Category id from the intent. It is sent as catID when fetching and copied into the report
     * record.
     */
    String DailyCatId = "";
    @Override
    public void getPostParam() {

        showErrorAndRightNum = false;
        DontShowUserAnsState = true;

        // A list passed in the intent becomes Fakebeans and sets the total count shown in txt3.
        Object DailyTestList = getIntent().getSerializableExtra("DailyTestList");
        if (DailyTestList != null) {
            Fakebeans = (List) DailyTestList;
            mTotalCount = Fakebeans.size();
            txt3.setText("" + mTotalCount);
        }
         DailyCatId = getIntent().getStringExtra("catId");



        // Review mode holds only when title is non-empty and the visible title text contains the
        // full-explanation phrase.
        Daily_ExplainAll_State = !TextUtils.isEmpty(title) && realtitle.getText().toString().contains("全部解析");

        AnsCard_ShowSendBut_State = !Daily_ExplainAll_State;
        Timer_Open_State = !Daily_ExplainAll_State;

        // The explanation panel flag follows review mode exactly.
        Open_ExplainLyout_State = !!Daily_ExplainAll_State;


    }

    /**
     * Returns -1 whenever the question is served from Fakebeans and no request is sent.
     */
    @Override
    public int getTest(boolean ifshowtoast) {

        // Review mode takes the question straight from Fakebeans and calls getRecord only when
        // that question's record has not been fetched yet. No test request is made in this branch.
        if (Daily_ExplainAll_State) {
            bean = Fakebeans.get(mCurrentPage - 1);
            if (!bean.getRecodebean().isIfgetRecodeAready()) {
                getRecord(true);
            } else {
                showview_by_data();
            }
            return -1;
        } else {

            // Otherwise a cached non-null entry is shown without a request. Example: with 10
            // entries and mCurrentPage 3, index 2 is used if filled. An empty list or a null slot
            // falls through to the fetch below.
            if (Fakebeans.size() != 0 && Fakebeans.size() >= mCurrentPage) {
                if (Fakebeans.get(mCurrentPage - 1) != null) {
                    bean = Fakebeans.get(mCurrentPage - 1);
                    showview_by_data();
                    return -1;
                }
            }
        }


        if (ifshowtoast)
            showLoadingDialog("");


        // The fetch always asks the category for page 1 with size 10, and afterTestGot places the
        // returned questions into Fakebeans.
        paramsPost.clear();
        paramsPost.put("catID", DailyCatId);
        paramsPost.put("pageNo", "1");
        paramsPost.put("pageSize", "10");


        NetWorkRequest
                .getRequestManager()
                .post()
                .url(HttpConfig.scExer_TestDaily)
                .params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.scExer_TestDaily_Code, this);
        return 10263;
    }


    @Override
    public void afterChoiceAns() {

        // Records the answer and shows its explanation before moving on.
        addRecord();
        showAnswerExplain(true);

        // On the last question img1 is clicked from code and the user is told they can submit.
        // Otherwise next() runs after about 300 ms.
        if (mCurrentPage == mTotalCount) {
            img1.performClick();
            showToastMessage("已是最后一题，您可以选择交卷");
        } else {
            // The pause runs on a background thread, and next() is posted back to the UI thread
            // through runOnUiThread.
            new Thread(new Runnable() {
                public void run() {

                    try {
                        Thread.sleep(300);//唯一会抛出InterruptedException的地方，即另一个线程中断了当前线程
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            next();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Posts the current question's answer together with class, module, level, type, correctness (1
     * right, 2 wrong), position and elapsed time. The reply returns under
     * scExer_question_addrecord_Code.
     */
    @Override
    public int addAnsRecord(boolean ifshowloading) {

        if (ifshowloading)
            showLoadingDialog("");


        NetWorkRequest
                .getRequestManager()
                .post()
                .url(HttpConfig.scExer_question_addrecord)
                .addParam("classID", bean.getClassCuid())//考核班级编号
                .addParam("moduleType", "" + moduleType)
                .addParam("question", bean.getCuid())//引用bean 的问题编号
                .addParam("level", "" + Level)
                .addParam("type", "" + bean.getType())
                .addParam("answer", bean.getFormatUseranswer())//每道单题的作答内容编号拼接
                .addParam("state", (YoureRight ? 1 : 2) + "")//是否答题正确：1正确2错误
                .addParam("num", mCurrentPage + "")//所作题目在试卷中的编号
                .addParam("time", "" + (endtime - starttime))//所作题目作答时长
                .addParam("groupTime", timegroup + "")
                .tag(this)
                .enqueue(HttpConfig.scExer_question_addrecord_Code, this);


        return 10255;
    }


    @Override
    public void CollAction() {
    }

    @Override
    public void afterDelAllRecode()
    {}

    /**
     * Review mode closes at once. Otherwise a confirm dialog appears before leaving an unsubmitted
     * test.
     */
    @Override
    public void goback() {
        if (Daily_ExplainAll_State)
            finish();
        else
        {
            showCommonAlertDialog("提示", "您还未交卷，确认退出？", "确认", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, null);
        }

    }

    @Override
    public void SendPaper() {

        boolean ispaper = false;
        // Stops at the first question with an empty answer, which is enough to require the confirm
        // dialog.
        for (int i = 0; i < Fakebeans.size(); i++) {
            if (TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())) {
                ispaper = true;
                break;
            }
        }

        if (ispaper) {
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

    public void sendpaper() {
        // 用户做了试卷后，生成一个HistoryListBean的报告记录，连同正确、错误等信息通过Intent传入报告界面
        scExerHistoryListBean ans = new scExerHistoryListBean();

        // The counts are rebuilt from Fakebeans on each submit. Unanswered questions count as
        // neither right nor wrong.
        UserRightCount = 0;
        UserWrongCount = 0;

        for (int i = 0; i < Fakebeans.size(); i++) {
            if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())) {
                if (isSameAnswer(Fakebeans.get(i))) {
                    UserRightCount++;
                } else {
                    UserWrongCount++;
                }
            }
        }

        ans.setName(txt1.getText().toString());

        ans.setIfJustDoTest(true);
        ans.setLevel(Level);
        ans.setModuleType(moduleType);
        ans.setGroupTime(timeGroup);
        ans.setUseTime((int) runsec);
        ans.setRight(UserRightCount);
        // The rate is right answers over answered questions, rounded to a whole percent. Example:
        // 7 right and 2 wrong gives 700/9 ≈ 77.8, shown as "78%". With nothing answered the
        // divisor is 0, so "0%" is used instead.
        ans.setCorrectRate(((UserRightCount + UserWrongCount) == 0 ? 0 : Math.round(UserRightCount * 100F / ((float) UserRightCount + (float) UserWrongCount))) + "%");
        // Total is the number of answered questions, not the list size.
        ans.setTotal(UserRightCount + UserWrongCount);
        ans.setCatId(DailyCatId);

        Intent intent = new Intent(scExerciseDailyTest_Activity.this, scExerciseReport_Activity.class);
        intent.putExtra("HistoryListBean", ans);
        // The full question list, with the user's answers, goes to the report under DailyTestList
        // alongside the summary.
        intent.putExtra("DailyTestList", (Serializable) Fakebeans);
        ScreenManager.getScreenManager().startPage(scExerciseDailyTest_Activity.this, intent, false);
    }

    @Override
    public void afterTestGot(String response) {//在线获取试题成功后
        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题(×)" : "每日一练(√)") + "获取练习结果=" + response);

        beans = null;
        try {
            Type typeTeam = new TypeToken<kule_BaseBean<TestPagesDataBaseBean<OrderTestPageBean>>>() {
            }.getType();
            beans = new Gson().fromJson(response, typeTeam);
            // Status 0 counts as success. Otherwise the server message is shown.
            if (beans != null && beans.getStatus() == 0) {
                if (beans.getData() != null) {
                    mTotalCount = beans.getData().getData().getQQuestionbanks().size();

                    txt3.setText("" + beans.getData().getData().getQQuestionbanks().size());
                    // An empty question bank stops here, before any slot is read.
                    if (mTotalCount == 0) return;
                    // An empty Fakebeans is padded with one null per question, so it reaches the
                    // question count before replaceEmptyBean and the get at mCurrentPage - 1.
                    // Example: 10 questions give 10 null slots.
                    if (Fakebeans.size() == 0) {
                        for (int i = 0; i < beans.getData().getData().getQQuestionbanks().size(); i++) {
                            Fakebeans.add(null);
                        }
                    }
                    replaceEmptyBean(beans.getData().getData().getQQuestionbanks());
                    bean = Fakebeans.get(mCurrentPage - 1);
                    showview_by_data();

                    getIfColl(false);
                }
            } else if (beans != null) {
                showToastMessage(beans.getMsg());
                // A message containing the not-logged-in phrase opens the login page and closes
                // this screen.
                if (beans.getMsg().contains("未登录")) {
                    startActivity(new Intent(this, scAccountLogin_Activity.class));
                    finish();
                }
            }


        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // A malformed response leaves Fakebeans unchanged and shows a parse-failure toast.
            showToastMessage("数据解析失败");
        }
    }

    @Override
    public void afterAnsCardGot(String response) {}

    @Override
    public int getAnsCard(boolean ifshowtoast) {
        // The card list is built once, with one entry per Fakebeans slot; null slots get a blank
        // entry. Later calls update the entries in place by the same index, with "1" for right and
        // "2" for wrong.
        if (answerCardList.size() == 0)
        {
            answerCardList.clear();
            for (int i = 0; i < Fakebeans.size(); i++) {
                AnswerCardBean bean1 = new AnswerCardBean();
                if (Fakebeans.get(i) != null)
                {
                    //根据对错填充状态
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()))
                    {
                        bean1.setAnswerState(isSameAnswer(Fakebeans.get(i)) ? "1" : "2");
                    }

                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid())) {
                        bean1.setQuestionCuid(Fakebeans.get(i).getCuid());
                    }
                }
                answerCardList.add(bean1);
            }
            answerCardbean.setAnswerCards(answerCardList);
        }
        else
        {
            for (int i = 0; i < Fakebeans.size(); i++) {

                if (Fakebeans.get(i)!=null)
                {
                    //根据对错填充状态
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()))
                    {
                        answerCardList.get(i).setAnswerState (isSameAnswer(Fakebeans.get(i)) ? "1" : "2");
                    }
                    else
                    {
                        // An unanswered question clears any earlier state shown on the card.
                        answerCardList.get(i).setAnswerState("");
                    }

                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid())) {
                        answerCardList.get(i).setQuestionCuid(Fakebeans.get(i).getCuid());
                    }
                }
            }
        }
        // Shown after the states are refreshed. The -1 return means no request was sent.
        showAnsCard();

        return -1;
    }
}
