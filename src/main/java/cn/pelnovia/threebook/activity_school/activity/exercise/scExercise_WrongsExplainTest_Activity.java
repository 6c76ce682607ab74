/*
 * Replays the wrong answers of an earlier report, taking moduleType, Level and the time group from
 * the scExerHistoryListBean passed as the "wrongbean" extra. Pages come from the Fakebeans cache
 * or from a request with answerState "2", the value addAnsRecord sends for a wrong answer. The
 * timer and the correct-rate display are switched off, and both going back and handing in just
 * close the screen. The answer card is built locally from the cached questions unless a card list
 * is already held, while afterAnsCardGot can replace it from a server reply.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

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

/**
 * 页面需要显示的时候，
 * 先从缓存中去取，取不到才去网络获取
 */
public class scExercise_WrongsExplainTest_Activity extends scExerciseTest_Activity {

    kule_BaseBean<PagesDataBaseBean<QQuestionBean>> beans;
    /**
     * Source of moduleType, Level and groupTime for every request here; getPostParam reads it at
     * once, so the extra is required.
     */
    scExerHistoryListBean wrongbean;

    @Override
    public void getPostParam() {
        showErrorAndRightNum = false;//不显示正确率
        AnsCard_ShowSendBut_State = false;//把答题卡交卷按钮隐藏掉
        wrongbean = (scExerHistoryListBean) getIntent().getSerializableExtra("wrongbean");
        wrongbean.toString();
        // Takes the module type and level from the report so that requests and records match it.
        moduleType = wrongbean.getModuleType();
        Level = wrongbean.getLevel();
        Timer_Open_State = false;
    }

    @Override
    public int getTest(boolean showLoadingDialog) {
        // Same cache test as the paged practice screen: slot mCurrentPage - 1 must exist and be
        // loaded.
        if (Fakebeans.size() != 0 && Fakebeans.size() >= mCurrentPage && Fakebeans.get(mCurrentPage - 1) != null) {
            bean = Fakebeans.get(mCurrentPage - 1);
            showview_by_data();
        } else {
            if (showLoadingDialog) {
                showLoadingDialog("");
            }
            // groupTime is stored as a time string and converted to seconds by
            // TimeUtils.timeStrToSecond before sending.
            NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_ReportWorngsList)
                    .addParam("level", Level + "")
                    .addParam("moduleType", moduleType + "")
                    .addParam("answerState", "2")
                    .addParam("pageNo", String.valueOf(mCurrentPage))
                    .addParam("pageSize", String.valueOf(NumPurPage))
                    .addParam("groupTime", TimeUtils.timeStrToSecond(wrongbean.getGroupTime()) + "")
                    .tag(this).enqueue(HttpConfig.scExer_ReportWorngsList_Code, this);
            // Returns 10270 when a request was sent, and -1 on a cache hit.
            return 10270;
        }
        return -1;
    }

    @Override
    public void afterTestGot(String result) {
        // Log label: moduleType 1 and 4 have their own labels, and any other value falls to the
        // last one.
        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题(√)" : moduleType == 4 ? "专项练习(√)" : "每日一练(×)")
                + "获取错题解析结果=" + result);
        beans = null;
        try {
            Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<QQuestionBean>>>() {
            }.getType();
            beans = new Gson().fromJson(result, type);
            if (beans != null && beans.getStatus() == 0) {
                // An empty or missing question list leaves the screen unchanged.
                if (beans.getData() != null && beans.getData().getData() != null &&
                        beans.getData().getData().size() > 0) {
                    mTotalCount = beans.getData().getTotalCount();
                    txt3.setText(mTotalCount + "");
                    if (Fakebeans.size() == 0) {
                        for (int i = 0; i < mTotalCount; i++) {
                            Fakebeans.add(null);
                        }
                    }
                    replaceEmptyBean(beans.getData().getData());
                    // After merging the page, the question for the current page is read and its
                    // record and collect state are loaded.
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
        }
    }

    @Override
    public void CollAction() {
    }

    @Override
    public void afterChoiceAns() {
        // Saves the new answer and shows its explanation; no refresh event is posted from this
        // screen.
        addRecord();
        showAnswerExplain(true);
    }

    @Override
    public int addAnsRecord(boolean showLoadingDialog) {
        if (showLoadingDialog) {
            showLoadingDialog("");
        }
        // classID is taken from the question as loaded; this method does not stamp it.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_question_addrecord)
                .addParam("classID", bean.getClassCuid())
                .addParam("moduleType", moduleType + "")
                .addParam("question", bean.getCuid())
                .addParam("level", Level + "")
                .addParam("type", bean.getType() + "")
                .addParam("answer", bean.getFormatUseranswer())
                .addParam("state", YoureRight ? "1" + "" : "2" + "")
                .addParam("num", mCurrentPage + "")
                .addParam("time", (endtime - starttime) + "")
                .addParam("groupTime", timegroup + "")
                .tag(this).enqueue(HttpConfig.scExer_question_addrecord_Code, this);
        return 10255;
    }

    @Override
    public void afterDelAllRecode() {
    }


    @Override
    public void goback() {
        //退出即可
        finish();
    }

    @Override
    public void SendPaper() {
        goback();
    }

    @Override
    public int getAnsCard(boolean showLoadingDialog) {
        // 没有缓存的答题卡时，按已有题目在本地构造答题卡，不请求接口
        if (answerCardList.size() == 0 || answerCardList.get(0) == null) {
            answerCardList.clear();
            for (int i = 0; i < Fakebeans.size(); i++) {
                AnswerCardBean bean = new AnswerCardBean();
                bean.setAnswerState("2");
                if (Fakebeans.get(i) != null && !TextUtils.isEmpty(Fakebeans.get(i).getCuid())) {
                    bean.setQuestionCuid(Fakebeans.get(i).getCuid());
                }
                answerCardList.add(bean);
            }
            answerCardbean.setAnswerCards(answerCardList);
        }
        showAnsCard();
        // Returns -1 because no request is sent.
        return -1;
    }

    @Override
    public void afterAnsCardGot(String result) {
        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题(√)" : moduleType == 4 ? "专项练习(√)" : "每日一练(×)")
                + "获取答题卡内容=" + result);
        try {
            Type type = new TypeToken<kule_BaseBean<TestPagesDataBaseBean<AnsCardBean>>>() {
            }.getType();
            kule_BaseBean<TestPagesDataBaseBean<AnsCardBean>> bean_ansCard = new Gson().fromJson(result, type);
            if (bean_ansCard != null && bean_ansCard.getStatus() == 0) {
                // Replaces the whole card bean and its list with the server's, rather than copying
                // fields into the existing bean.
                answerCardbean = bean_ansCard.getData().getData();
                answerCardList = bean_ansCard.getData().getData().getAnswerCards();
                showAnsCard();
            } else if (bean_ansCard != null) {
                showToastMessage(bean_ansCard.getMsg());
                if (bean_ansCard.getMsg().contains("未登录")) {
                    startActivity(new Intent(this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
