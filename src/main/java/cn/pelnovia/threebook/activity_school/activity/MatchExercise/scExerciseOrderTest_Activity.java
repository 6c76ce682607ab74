/*
 * Runs sequential practice over one level's question bank, one question per page, on top of the
 * inherited exercise screen. Fetched questions are cached in Fakebeans by one-based question
 * number. getTest shows a cached entry at once, or else posts request 10251, whose reply reaches
 * afterTestGot; that reply sets the total, fills the cache, loads the current record and favourite
 * state, and may offer to resume the last session. Answers are posted one by one through
 * addAnsRecord, and the full answer card comes through getAnsCard and afterAnsCardGot. Leaving
 * after any answer opens a report built from the running right and wrong counts.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.content.Intent;

import cn.pelnovia.threebook.Base_element.TestPagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.AnsCardBean;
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

import java.lang.reflect.Type;

public class scExerciseOrderTest_Activity extends scExerciseTest_Activity {

    /**
     * Last parsed question-page reply; showGoonDialog reads the saved position from it, so
     * afterTestGot must set it before the dialog is built.
     */
    kule_BaseBean<TestPagesDataBaseBean<OrderTestPageBean>> beans;
    //重新开始?否则开始继续
    boolean restartOrgoon = false;


    /**
     * Sets the inherited answer-card send-button flag to false and adds no request parameters.
     */
    @Override
    public void getPostParam() {
        AnsCard_ShowSendBut_State = false;
    }

    /**
     * Question number the resume dialog jumps to; showGoonDialog works it out, and it is read
     * again when the user picks continue.
     */
    int startnum = 0;

    /**
     * Returns -1 when the question came from the cache and 10251 when a request was sent, so
     * callers can tell whether a reply is pending. A cache hit needs all three checks: a non-empty
     * list, an index in range and a filled slot; e.g. with 50 slots and mCurrentPage 3, slot 2 is
     * used if it is not null.
     */
    @Override
    public int getTest(boolean showLoading) {
        if (Fakebeans.size() != 0 && Fakebeans.size() >= mCurrentPage && Fakebeans.get(mCurrentPage - 1) != null) {
            bean = Fakebeans.get(mCurrentPage - 1);
            showview_by_data();
            return -1;
        } else {
            if (showLoading) {
                showLoadingDialog("");
            }
            // The shared parameter map is cleared first so keys from an earlier request are not
            // sent again.
            paramsPost.clear();
            paramsPost.put("level", String.valueOf(Level));
            paramsPost.put("pageNo", String.valueOf(mCurrentPage));
            paramsPost.put("pageSize", String.valueOf(NumPurPage));
            ((PostBuilder) NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_OrderTest)).params(paramsPost).tag(this).enqueue(10251, this);
            return 10251;
        }
    }

    /**
     * After an answer is chosen, the record is sent and the explanation shown; on the last
     * question (mCurrentPage equals mTotalCount), img1 is clicked in code and a toast says the
     * last question was reached.
     */
    @Override
    public void afterChoiceAns() {
        addRecord();
        showAnswerExplain(true);
        if (mCurrentPage == mTotalCount) {
            img1.performClick();
            showToastMessage("您已答至最后一题");
        }
    }

    /**
     * Posts one answer record as request 10255: state is 1 when the answer was right and 2 when
     * wrong, num is the one-based question number, and time is endtime minus starttime.
     */
    @Override
    public int addAnsRecord(boolean showLoading) {
        if (showLoading) {
            showLoadingDialog("");
        }
        ((PostBuilder) ((PostBuilder) ((PostBuilder) ((PostBuilder) ((PostBuilder) ((PostBuilder) ((PostBuilder) ((PostBuilder) ((PostBuilder) ((PostBuilder) NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_question_addrecord).addParam("classID", bean.getClassCuid()))
                .addParam("moduleType", moduleType + "")
                .addParam("question", bean.getCuid()))
                .addParam("level", Level + ""))
                .addParam("type", bean.getType() + ""))
                .addParam("answer", bean.getFormatUseranswer()))
                .addParam("state", (YoureRight ? 1 : 2) + ""))
                .addParam("num", mCurrentPage + ""))
                .addParam("time", (endtime - starttime) + ""))
                .addParam("groupTime", timegroup + ""))
                .tag(this)).enqueue(10255, this);
        return 10255;
    }

    public void CollAction() {

    }

    /**
     * With no question answered, the screen just closes; otherwise the counts go into a history
     * bean marked as a just-finished test and the report screen opens. The rate is rounded to a
     * whole percent, e.g. 7 right and 3 wrong gives round(700 / 10) = 70, shown as "70%".
     */
    public void goback() {
        if (UserRightCount + UserWrongCount == 0) {
            LogUtils.e("当前未做题直接退出");
            this.finish();
        } else {
            scExerHistoryListBean bean = new scExerHistoryListBean();
            bean.setName(txt1.getText().toString());
            bean.setIfJustDoTest(true);
            bean.setLevel(Level);
            bean.setModuleType(moduleType);
            bean.setGroupTime(timeGroup);
            bean.setUseTime((int) runsec);
            bean.setRight(UserRightCount);
            bean.setCorrectRate(((UserRightCount + UserWrongCount) == 0 ? 0 : Math.round(UserRightCount * 100.00f / (UserRightCount + UserWrongCount))) + "%");
            bean.setTotal(UserRightCount + UserWrongCount);
            Intent intent = new Intent(this, scExerciseReport_Activity.class);
            intent.putExtra("HistoryListBean", bean);
            ScreenManager.getScreenManager().startPage(this, intent, false);
        }
    }

    /**
     * Sending the paper is the same as leaving, so it goes through goback.
     */
    @Override
    public void SendPaper() {
        goback();
    }

    /**
     * Asks for the whole answer card in one page by using mTotalCount as the page size, so
     * afterTestGot must have set the total first; returns request id 10257.
     */
    public int getAnsCard(boolean showLoading) {
        if (showLoading) {
            showLoadingDialog("");
        }
        ((PostBuilder) NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_question_getAnsCard)
                .addParam("level", Level + "")
                .addParam("pageNo", "1")
                .addParam("pageSize", String.valueOf(mTotalCount))
                .tag(this)).enqueue(10257, this);
        return 10257;
    }


    /**
     * On status 0, the card and its list replace the inherited ones and the card is shown. Any
     * other status shows the server message, and a message containing the not-logged-in text opens
     * the login screen and closes this one. Malformed JSON is only printed.
     */
    public void afterAnsCardGot(String response) {
        LogUtils.e("1+x" + ((moduleType == 1) ? "顺序练题" : "每日一练") + "获取答题卡内容=" + response);
        try {
            Type type = new TypeToken<kule_BaseBean<TestPagesDataBaseBean<AnsCardBean>>>() {
            }.getType();
            kule_BaseBean<TestPagesDataBaseBean<AnsCardBean>> bean = new Gson().fromJson(response, type);
            if (bean != null && bean.getStatus() == 0) {
                answerCardbean = bean.getData().getData();
                answerCardList = bean.getData().getData().getAnswerCards();
                showAnsCard();
            } else if (bean != null) {
                showToastMessage(bean.getMsg());
                if (bean.getMsg().contains("未登录")) {
                    startActivity(new Intent(this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * On status 0 with data, this updates and shows the total, decides whether to offer resuming,
     * and on first use sizes the cache to the total with null slots. It then merges the returned
     * questions through replaceEmptyBean, selects the current question, and loads its record and
     * favourite state. Malformed JSON shows a parse-failure toast.
     */
    @Override
    public void afterTestGot(String response) {
        LogUtils.e("1+x" + ((moduleType == 1) ? "顺序练题(√)" : "每日一练(×)") + "获取练习结果=" + response);
        beans = null;
        try {
            Type type = new TypeToken<kule_BaseBean<TestPagesDataBaseBean<OrderTestPageBean>>>() {
            }.getType();
            beans = new Gson().fromJson(response, type);
            if (beans != null && beans.getStatus() == 0) {
                if (beans.getData() != null) {
                    mTotalCount = beans.getData().getTotalCount();
                    txt3.setText(mTotalCount + "");
                    // No resume prompt is needed when the saved position num is 0 or is the
                    // question just before the one requested, e.g. num 4 with mCurrentPage 5.
                    // Nothing in this class sets the flag back to false, so later pages skip the
                    // prompt.
                    if (beans.getData().getData().getNum() == 0 || beans.getData().getData().getNum() == mCurrentPage - 1) {
                        restartOrgoon = true;
                    }
                    if (!restartOrgoon) {
                        //表明上次练题到且仅到到第N+1题
                        showGoonDialog();
                    }
                    //用于存放数据，初始化一份空的
                    if (Fakebeans.size() == 0) {
                        // The cache gets one null slot per question only while it is empty, so
                        // later pages fill slots without resizing it.
                        for (int i = 0; i < mTotalCount; i++) {
                            Fakebeans.add(null);
                        }
                    }
                    replaceEmptyBean(beans.getData().getData().getQQuestionbanks());
                    // The index is one less than the one-based page number.
                    bean = Fakebeans.get(mCurrentPage - 1);
                    getRecord(true);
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
            showToastMessage("数据解析失败");
        }
    }


    /**
     * Builds the resume dialog once and shows it. The target is the question after the saved one
     * while that question still exists, otherwise the saved one itself: num 7 of 50 gives 8, and
     * num 50 of 50 gives 50. Continue jumps there, either from the cache or with a fresh request;
     * the other choice returns to question 1 and deletes every record.
     */
    public void showGoonDialog() {
        if (dialog1 == null) {
            startnum = 0;
            String content;
            if (beans.getData().getData().getNum() + 1 <= mTotalCount) {
                startnum = beans.getData().getData().getNum() + 1;
                content = "上次练习到第" + startnum + "题，是否继续";
            } else {
                startnum = beans.getData().getData().getNum();
                content = "您已做至最后一题，转至最后一题？";
            }
            dialog1 = new kule_ExerciseTestGoOn_Dialog(this, R.style.full_screen_dialog, content,
                    new kule_ExerciseTestGoOn_Dialog.OnLevelClickListener() {
                        @Override
                        public void onLeft(int positonBut) {
                            if (positonBut == 0) {
                                if (Fakebeans.get(startnum - 1) == null) {
                                    mCurrentPage = startnum;
                                    getTest(true);
                                } else {
                                    mCurrentPage = startnum;
                                    bean = Fakebeans.get(startnum - 1);
                                    showview_by_data();
                                }

                            } else {
                                mCurrentPage = 1;
                                //重新开始需要删除所有做题记录
                                delAllRecord(true);
                            }
                        }
                    });
        }
        dialog1.show();
        // Set after showing so afterTestGot does not prompt again.
        restartOrgoon = true;
    }

    @Override
    public void afterDelAllRecode() {

    }

}
