/*
 * Shows the wrong answers of one finished session for review, driven by the history bean passed as
 * wrongbean. getPostParam copies its module type and level and turns off the timer, the counts and
 * the send button. getTest requests pages with answerState 2 for that session's group time and
 * caches them in Fakebeans, which afterTestGot sizes and fills. The answer card is built locally
 * with every entry marked 2, so no card request is sent. Answers given here are still posted
 * through addAnsRecord, and leaving just closes the screen.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.content.Intent;
import android.text.TextUtils;

import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.TestPagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.AnsCardBean;
import cn.pelnovia.threebook.activity_school.bean.AnswerCardBean;
import cn.pelnovia.threebook.activity_school.bean.QQuestionBean;
import cn.pelnovia.threebook.activity_school.bean.scExerHistoryListBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.TimeUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

import java.lang.reflect.Type;

//错题全部解析
public class scExercise_WrongsExplainTest_Activity extends scExerciseTest_Activity {

    /**
     * History entry from the report screen; its module type, level and group time select which
     * wrong answers are loaded.
     */
    scExerHistoryListBean wrongbean;

    @Override
    public void getPostParam() {
        showErrorAndRightNum = false;
        AnsCard_ShowSendBut_State = false;
        wrongbean = (scExerHistoryListBean) getIntent().getSerializableExtra("wrongbean");
        wrongbean.toString();

        moduleType = wrongbean.getModuleType();
        Level = wrongbean.getLevel();
        Timer_Open_State = false;
    }

    @Override
    public void CollAction() {

    }

    @Override
    public int getTest(boolean isShow) {
        // Same cache-first lookup as the other exercise screens: page n is Fakebeans index n-1,
        // and -1 is returned when no request is sent.
        if (Fakebeans.size() != 0 && Fakebeans.size() >= mCurrentPage && Fakebeans.get(mCurrentPage - 1) != null) {
            bean = Fakebeans.get(mCurrentPage - 1);
            showview_by_data();
            return -1;
        }

        if (isShow)
            showLoadingDialog("");

        // answerState 2 is the state addAnsRecord posts for a wrong answer; groupTime is the
        // stored group time string converted to seconds by TimeUtils.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_ReportWorngsList)
                .addParam("level", Level + "")
                .addParam("moduleType", moduleType + "")
                .addParam("answerState", "2")
                .addParam("pageNo", String.valueOf(mCurrentPage))
                .addParam("pageSize", String.valueOf(NumPurPage))
                .addParam("groupTime", TimeUtils.timeStrToSecond(wrongbean.getGroupTime()) + "")//所属分组
                .tag(this)
                .enqueue(10270, this);
        return 10270;
    }

    @Override
    public void afterChoiceAns() {

        addRecord();
        showAnswerExplain(true);
    }

    @Override
    public int addAnsRecord(boolean isShow) {


        if (isShow)
            showLoadingDialog("");
        // No class id is stamped here, so classID is whatever the loaded question carries.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_question_addrecord)
                .addParam("classID", bean.getClassCuid())
                .addParam("moduleType", moduleType + "")//模块类型（1顺序练题 2每日一练 3模拟考试 4专项强化）
                .addParam("question", bean.getCuid())
                .addParam("level", Level + "")
                .addParam("type", bean.getType() + "")
                .addParam("answer", bean.getFormatUseranswer())
                .addParam("state", (YoureRight ? 1 : 2) + "")
                .addParam("num", mCurrentPage + "")
                .addParam("time", (endtime - starttime) + "")//单题用时
                .addParam("groupTime", timegroup + "")//所属分组
                .tag(this)
                .enqueue(10255, this);
        return 10255;
    }

    //    退出处理
    @Override
    public void goback() {

        // No report for a review: leaving or submitting simply closes the screen.
        finish();
    }

    @Override
    public void SendPaper() {
        goback();
    }

    @Override
    public int getAnsCard(boolean isShow) {
        // Rebuilt only when the card is empty or its first entry is null. Each entry is marked 2
        // because every question listed is a wrong one, and slots not yet loaded get no question
        // id.
        if (answerCardList.size() == 0 || answerCardList.get(0) == null) {

            answerCardList.clear();
            for (int i = 0; i < Fakebeans.size(); i++) {

                AnswerCardBean bean = new AnswerCardBean();
                bean.setAnswerState("2");
                if (Fakebeans.get(i) != null)
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid()))
                        bean.setQuestionCuid(Fakebeans.get(i).getCuid());
                answerCardList.add(bean);

            }

            answerCardbean.setAnswerCards(answerCardList);

        }

        showAnsCard();

        // -1 tells the caller that no request was queued.
        return -1;
    }

    @Override
    public void afterDelAllRecode() {

    }


    @Override
    public void afterAnsCardGot(String result) {
        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题(√)" : ((moduleType == 4 ? "专项练习(√)" : "每日一练(×)"))) + "获取答题卡内容=" + result);
        try {
            Type type = new TypeToken<kule_BaseBean<TestPagesDataBaseBean<AnsCardBean>>>() {
            }.getType();
            kule_BaseBean<TestPagesDataBaseBean<AnsCardBean>> bean = new Gson().fromJson(result, type);
            if (bean != null && bean.getStatus() == 0) {
                // Replaces both the card bean and its list with the server's data instead of
                // merging.
                answerCardbean = bean.getData().getData();
                answerCardList = bean.getData().getData().getAnswerCards();
                showAnsCard();
            } else if (bean != null) {
                showToastMessage(bean.getMsg());
                if (bean.getMsg().contains("未登录")) {
                    startActivity(new Intent(scExercise_WrongsExplainTest_Activity.this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last parsed page reply; reset to null before each parse.
     */
    kule_BaseBean<PagesDataBaseBean<QQuestionBean>> beans;

    @Override
    public void afterTestGot(String result) {
        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题(√)" : ((moduleType == 4 ? "专项练习(√)" : "每日一练(×)"))) + "获取错题解析结果=" + result);
        beans = null;
        try {
            Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<QQuestionBean>>>() {
            }.getType();
            beans = new Gson().fromJson(result, type);
            if (beans != null && beans.getStatus() == 0) {
                // An empty or missing page leaves the cache and the display untouched.
                if (beans.getData() != null && beans.getData().getData() != null && beans.getData().getData().size() > 0) {
                    mTotalCount = beans.getData().getTotalCount();

                    txt3.setText(mTotalCount + "");
                    // Placeholders are added only on the first reply, one for each wrong answer in
                    // the total.
                    if (Fakebeans.size() == 0) {//预设假数据数量
                        for (int i = 0; i < mTotalCount; i++) {
                            Fakebeans.add(null);
                        }
                    }
                    replaceEmptyBean(beans.getData().getData());

                    bean = Fakebeans.get(mCurrentPage - 1);
                    getRecord(true);
                    getIfColl(false);

                }
            } else if (beans != null) {
                showToastMessage(beans.getMsg());
                if (beans.getMsg().contains("未登录")) {
                    startActivity(new Intent(scExercise_WrongsExplainTest_Activity.this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            showToastMessage("数据解析失败");
        }
    }
}
