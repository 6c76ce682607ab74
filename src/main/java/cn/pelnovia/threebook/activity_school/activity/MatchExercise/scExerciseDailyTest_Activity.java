/*
 * Runs a daily practice test on top of scExerciseTest_Activity, keeping one question bean per slot
 * in Fakebeans, where slot mCurrentPage-1 holds the current question. Questions come from the
 * "DailyTestList" extra or are fetched for the catId extra, and null slots are filled by
 * afterTestGot. When a question is answered, the answer is recorded and explained, then the
 * activity moves to the next question. Submitting tallies right and wrong answers into a history
 * bean and opens the report screen. A title containing the "全部解析" marker switches the activity to
 * a review mode: no timer and no submit button, explanations open, and stored records are loaded
 * instead of new questions.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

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

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class scExerciseDailyTest_Activity extends scExerciseTest_Activity {

    /**
     * Category id from the "catId" extra, used to fetch the questions and copied into the report
     * bean.
     */
    String DailyCatId = "";
    /**
     * Last parsed question response, reset to null before each parse.
     */
    kule_BaseBean<TestPagesDataBaseBean<OrderTestPageBean>> beans;

    @Override
    public void getPostParam() {
        // The base-class flags are set here, before the first question is shown, to suit the
        // daily-test screen.
        showErrorAndRightNum = false;
        DontShowUserAnsState = true;
        Object object = getIntent().getSerializableExtra("DailyTestList");
        if (object != null) {
            // The extra is cast unchecked to a list of question beans, and its size becomes the
            // total shown in txt3.
            Fakebeans = (List<OrderTestPageBean>) object;
            mTotalCount = Fakebeans.size();
            txt3.setText(mTotalCount + "");
        }
        DailyCatId = getIntent().getStringExtra("catId");

        // Review mode is on only when title is non-empty and the visible title text contains the
        // marker. The three flags below follow from it.
        Daily_ExplainAll_State = !TextUtils.isEmpty(title) && realtitle.getText().toString().contains("全部解析") ? true : false;
        AnsCard_ShowSendBut_State = !Daily_ExplainAll_State;
        Timer_Open_State = !Daily_ExplainAll_State;
        Open_ExplainLyout_State = Daily_ExplainAll_State ? true : false;

    }

    @Override
    public int getTest(boolean isShowDialog) {
        if (!Daily_ExplainAll_State) {
            // A question already held in its slot is shown directly. For example, mCurrentPage 3
            // reads index 2. The return value is -1 when no request is sent, and the request code
            // when one is.
            if (Fakebeans.size() != 0 && Fakebeans.size() >= mCurrentPage && Fakebeans.get(mCurrentPage - 1) != null) {
                bean = Fakebeans.get(mCurrentPage - 1);
                showview_by_data();
                return -1;
            } else {
                if (isShowDialog) {
                    showLoadingDialog("");
                }
                paramsPost.clear();
                // Fetches the first 10 questions of the daily category under code 10263.
                paramsPost.put("catID", DailyCatId);
                paramsPost.put("pageNo", "1");
                paramsPost.put("pageSize", "10");
                PostBuilder builder = NetWorkRequest.getRequestManager().post()
                        .url(HttpConfig.scExer_TestDaily);
                builder.params(paramsPost)
                        .tag(this)
                        .enqueue(10263, this);
                return 10263;
            }
        } else {
            // In review mode the slot must already hold a bean. Its record is fetched once, and
            // later visits reuse it through isIfgetRecodeAready.
            bean = Fakebeans.get(mCurrentPage - 1);
            if (!bean.getRecodebean().isIfgetRecodeAready()) {
                getRecord(true);
            } else {
                showview_by_data();
            }
        }

        return -1;

    }

    @Override
    public int addAnsRecord(boolean isShowDialog) {
        if (isShowDialog) {
            showLoadingDialog("");
        }
        // Posts the current answer with state 1 for right and 2 for wrong, num set to the 1-based
        // question number, and time set to the elapsed endtime minus starttime.
        PostBuilder builder = NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_question_addrecord)
                .addParam("classID", bean.getClassCuid())
                .addParam("moduleType", "" + moduleType)
                .addParam("question", bean.getCuid())
                .addParam("level", "" + Level)
                .addParam("type", "" + bean.getType())
                .addParam("answer", bean.getFormatUseranswer())
                .addParam("state", (YoureRight ? 1 : 2) + "")
                .addParam("num", mCurrentPage + "")
                .addParam("time", (endtime - starttime) + "")
                .addParam("groupTime", "" + timegroup);
        builder.tag(this).enqueue(10255, this);
        return 10255;
    }


    @Override
    public void afterTestGot(String dataStr) {
        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题(×)" : "每日一练(√)") + "获取练习结果=" + dataStr);
        beans = null;

        try {
            Type type = new TypeToken<kule_BaseBean<TestPagesDataBaseBean<OrderTestPageBean>>>() {
            }.getType();
            Gson gson = new Gson();
            beans = gson.fromJson(dataStr, type);
            if (beans != null) {
                if (beans.getStatus() == 0) {
                    if (beans.getData() != null) {
                        // The total is the number of question banks in the response, and it
                        // overrides any count taken from the intent list.
                        mTotalCount = beans.getData().getData().getQQuestionbanks().size();
                        txt3.setText((mTotalCount) + "");
                        // Slots are created as nulls only when none exist yet, so replaceEmptyBean
                        // can fill them by position without growing the list twice.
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
                } else {
                    showToastMessage(beans.getMsg());
                    // A message containing the not-logged-in text sends the user to the login
                    // screen and closes this activity.
                    if (beans.getMsg().contains("未登录")) {
                        startActivity(new Intent(this, scAccountLogin_Activity.class));
                        finish();
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            showToastMessage("数据解析失败");
        }
    }

    @Override
    public void CollAction() {
    }

    @Override
    public void afterChoiceAns() {
        // The answer is recorded and explained before moving on.
        addRecord();

        showAnswerExplain(true);
        // On the last question the activity does not advance. It clicks img1 and prompts the user
        // to submit.
        if (mCurrentPage == mTotalCount) {
            img1.performClick();
            showToastMessage("已是最后一题，您可以选择交卷");
        } else {
            // short pause so the answer explanation is visible before moving on
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // next() touches views, so it is posted back to the UI thread after the pause.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            next();
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void afterAnsCardGot(String dataStr) {

    }

    @Override
    public void goback() {
        // Review mode has nothing to submit, so it closes without asking.
        if (Daily_ExplainAll_State) {
            finish();
        } else {
            showCommonAlertDialog("提示", "您还未交卷，确认退出？", "确认", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    },
                    null
            );
        }
    }

    @Override
    public void SendPaper() {
        boolean ifNoconfirm = false;
        // Stops at the first question with no user answer. Any unanswered question triggers a
        // confirmation before submitting.
        for (int i = 0; i < Fakebeans.size(); i++) {
            if (TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())) {
                ifNoconfirm = true;
                break;
            }
        }

        if (ifNoconfirm) {
            showCommonAlertDialog("提示", "您有未答题目，确认交卷？", "确认", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendpaper();
                        }
                    },
                    null
            );
        } else {
            sendpaper();
        }
    }

    public void sendpaper() {
        scExerHistoryListBean itembean = new scExerHistoryListBean();
        // Counts are rebuilt from scratch on each submit. Unanswered questions count as neither
        // right nor wrong.
        UserRightCount = 0;
        UserWrongCount = 0;
        for (int i = 0; i < Fakebeans.size(); i++) {
            if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())) {
                if (Fakebeans.get(i).getUseranswer().equals(Fakebeans.get(i).getAnswer())) {
                    UserRightCount += 1;
                } else {
                    UserWrongCount += 1;
                }
            }
        }
        itembean.setName(txt1.getText().toString());
        itembean.setIfJustDoTest(true);
        itembean.setLevel(Level);
        itembean.setModuleType(moduleType);
        itembean.setGroupTime(timeGroup);

        itembean.setUseTime((int) runsec);
        itembean.setRight(UserRightCount);
        // The rate uses answered questions only and is rounded to a whole percent. For example, 7
        // right and 3 wrong gives round(700/10) = "70%", and no answers gives "0%" instead of
        // dividing by zero.
        itembean.setCorrectRate((UserRightCount + UserWrongCount == 0) ? 0 + "%" : Math.round(UserRightCount * 100f / (UserRightCount + UserWrongCount)) + "%");
        // The total is the number of answered questions, not the number of questions in the test.
        itembean.setTotal(UserRightCount + UserWrongCount);

        itembean.setCatId(DailyCatId);

        Intent itent = new Intent(this, scExerciseReport_Activity.class);
        itent.putExtra("HistoryListBean", itembean);
        // The full question list travels to the report so it can show each answer.
        itent.putExtra("DailyTestList", (Serializable) Fakebeans);
        ScreenManager.getScreenManager().startPage(this, itent, false);
    }


    @Override
    public int getAnsCard(boolean isShowDialog) {
        // The first call builds one card per slot: "1" for right, "2" for wrong, and no state when
        // unanswered or the slot is null. Later calls update the existing cards by index, which
        // assumes the card list still has the same length as Fakebeans.
        if (answerCardList.size() == 0) {
            answerCardList.clear();
            for (int i = 0; i < Fakebeans.size(); i++) {
                AnswerCardBean answerCardbean1 = new AnswerCardBean();
                if (Fakebeans.get(i) != null) {
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())) {
                        answerCardbean1.setAnswerState(Fakebeans.get(i).getAnswer().equals(Fakebeans.get(i).getUseranswer()) ? "1" : "2");
                    }
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid())) {
                        answerCardbean1.setQuestionCuid(Fakebeans.get(i).getCuid());
                    }
                }
                answerCardList.add(answerCardbean1);
            }

            answerCardbean.setAnswerCards(answerCardList);
        } else {
            for (int i = 0; i < Fakebeans.size(); i++) {
                if (Fakebeans.get(i) != null) {
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())) {
                        answerCardList.get(i).setAnswerState(Fakebeans.get(i).getAnswer().equals(Fakebeans.get(i).getUseranswer()) ? "1" : "2");
                    } else {
                        // Clears the state of a card whose question has no answer any more, so
                        // stale results are not kept.
                        answerCardList.get(i).setAnswerState("");
                    }
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid())) {
                        answerCardList.get(i).setQuestionCuid(Fakebeans.get(i).getCuid());
                    }
                }
            }
        }

        showAnsCard();

        return -1;
    }

    @Override
    public void afterDelAllRecode() {
    }
}
