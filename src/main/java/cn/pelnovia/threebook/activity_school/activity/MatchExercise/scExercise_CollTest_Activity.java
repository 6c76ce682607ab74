/*
 * Runs practice over the questions a user has collected in one class by filling in the hooks of
 * scExerciseTest_Activity. getTest either shows a cached question from Fakebeans or posts for it
 * with request code 10265. afterTestGot parses that reply, sizes Fakebeans to the total count,
 * stores the fetched questions and restores the current one. mCurrentPage is 1-based, so question
 * n lives in Fakebeans slot n - 1. Answers are posted with code 10273, while the answer card is
 * built locally from Fakebeans without a request.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.content.Intent;
import android.text.TextUtils;

import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.AnswerCardBean;
import cn.pelnovia.threebook.activity_school.bean.ThreeFlorPageTestBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏夹练习
 */

public class scExercise_CollTest_Activity extends scExerciseTest_Activity {
    /**
     * Class cuid sent with every request. It stays empty until getPostParam reads it, and is null
     * if the intent lacks the extra.
     */
    String classcuid = "";
    kule_BaseBean<ThreeFlorPageTestBean> beans;

    /**
     * Sets the base class's mode flags for this practice, then reads the class cuid from the
     * ThreeClassCuid extra.
     */
    @Override
    public void getPostParam() {
        AnsCard_ShowSendBut_State = false;
        CollTest_State = true;
        GotRocode_WitoutUserAns_State = true;//只是收藏夹练习接口用
        classcuid = getIntent().getStringExtra("ThreeClassCuid");
    }

    /**
     * Returns the request code it sent, or -1 when the question came from the cache. changeSourch
     * only decides whether a loading dialog shows on the network path. Example: with 12 slots and
     * mCurrentPage 5, a filled slot 4 is shown at once, while a null slot posts pageNo 5 with
     * NumPurPage as pageSize.
     */
    @Override
    public int getTest(boolean changeSourch) {
        //跟收藏夹练习接口有差别，收藏夹是另一个，故数据来源不同
        if (Fakebeans.size() != 0 && Fakebeans.size() >= mCurrentPage && Fakebeans.get(mCurrentPage - 1) != null) {
            bean = Fakebeans.get(mCurrentPage - 1);
            showview_by_data();
        } else {
            if (changeSourch)
                showLoadingDialog("");
            ((PostBuilder) NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.scExer_MyCollected)
                    .addParam("classCuid", classcuid)
                    .addParam("pageNo", String.valueOf(mCurrentPage))
                    .addParam("pageSize", String.valueOf(NumPurPage))
                    .tag(this))
                    .enqueue(10265, this);//（获取收藏的练习题)
            return 10265;
        }
        return -1;
    }

    @Override
    public void afterChoiceAns() {
        addRecord();
        showAnswerExplain(true);
        // Reaching the last question triggers img1's click handler and also tells the user the end
        // is reached.
        if (mCurrentPage == mTotalCount) {//完成修改
            img1.performClick();//结算
            showToastMessage("您已答至最后一题！");
        }
    }

    @Override
    public int addAnsRecord(boolean shoowloading) {
        // Copies classcuid into the bean first, so the classCuid parameter below is the one this
        // screen was opened with.
        bean.setClassCuid(classcuid);
        if (shoowloading)
            showLoadingDialog("");
        // paramsPost is a shared map, so it is cleared before the four answer fields are put in.
        paramsPost.clear();
        paramsPost.put("classCuid", bean.getClassCuid());//classCuid，课程的cuid				String
        paramsPost.put("questionCuid", bean.getCuid());//questionCuid，试题的cuid				String
        paramsPost.put("userAnswer", bean.getFormatUseranswer());//userAnswer  用户答案				String
        paramsPost.put("answerState", YoureRight ? "1" : "2");//answerState	1表示正确，2表示错误		Integer
//        答题记录保存用的classCuid、questionCuid、userAnswer、answerState
//        答题卡保存用的questionCuid、answerState
        ((PostBuilder) NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_CollAddAnsRecord))
                .params(paramsPost).tag(this).enqueue(10273, this);//（添加收藏练习答题记录）
        return 10273;
    }

    /**
     * The event is posted sticky, so a list screen that registers later still receives the
     * refresh.
     */
    @Override
    public void CollAction() {
        //刷新收藏列表
        EventBus.getDefault().postSticky(new EventBusBean("refreshThreeFlor", "1"));
    }

    @Override
    public void goback() {
        finish();
    }

    /**
     * Submitting only closes the screen, and no submission request is sent.
     */
    @Override
    public void SendPaper() {//交卷
        goback();
    }

    @Override
    public int getAnsCard(boolean needLoading) {
        // The first call builds one card per Fakebeans slot, including empty cards for null slots,
        // so card i always matches question i. A card's state is 1 when the user's answer equals
        // the correct one and 2 otherwise, so answer A with user answer B gives 2. The state stays
        // unset when the question is unanswered.
        if (answerCardList.size() == 0) {
            answerCardList.clear();
            for (int i = 0; i < Fakebeans.size(); i++) {
                AnswerCardBean answerCard = new AnswerCardBean();
                if (Fakebeans.get(i) != null) {//开启单个刷题后应该不会出现bean为null的情况
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())) {
                        answerCard.setAnswerState(Fakebeans.get(i).getAnswer().equals(Fakebeans.get(i).getUseranswer()) ? "1" : "2");
                    }
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid())) {
                        answerCard.setQuestionCuid(Fakebeans.get(i).getCuid());
                    }
                }
                answerCardList.add(answerCard);
            }
            answerCardbean.setAnswerCards(answerCardList);
        } else {
            // Later calls update the cards in place by index, so answerCardList must have been
            // built from the same Fakebeans. An unanswered question is reset to an empty state,
            // and null slots keep their previous card.
            for (int i = 0; i < Fakebeans.size(); i++) {
                if (Fakebeans.get(i) != null) {
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())) {
                        answerCardList.get(i).setAnswerState(Fakebeans.get(i).getAnswer().equals(Fakebeans.get(i).getUseranswer()) ? "1" : "2");
                    } else {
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

    @Override
    public void afterTestGot(String s) {
        // Any moduleType outside 1 to 3 falls through to the last label in the log text.
        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习")))
                + "获取练习结果" + "=" + s);
        beans = null;
        try {
            Type jsonType = new TypeToken<kule_BaseBean<ThreeFlorPageTestBean>>() {
            }.getType();
            beans = new Gson().fromJson(s, jsonType);
            // Status 0 marks success; any other status shows the server message instead.
            if (beans != null && 0 == beans.getStatus()) {
                if (beans.getData() != null) {
                    mTotalCount = beans.getData().getQQuestionbanks().getTotalCount();
                    txt3.setText(mTotalCount + "");
                    //总数据中，找到
                    if (Fakebeans.size() == 0) {
                        // Fakebeans gets one null slot per question only on the first reply. For
                        // example, a total of 12 gives slots 0 to 11, and later pages fill those
                        // slots without resetting the list.
                        for (int i = 0; i < mTotalCount; i++) {
                            Fakebeans.add(null);
                        }
                    }
                    replaceEmptyBean(beans.getData().getQQuestionbanks().getResult());
                    //恢复出当前解析
                    bean = Fakebeans.get(mCurrentPage - 1);
                    bean.setClassCuid(classcuid);
                    //获取当前题的历史记录,获取是否是收藏的问题
                    getRecord(true);
                    getIfColl(false);
                }
            } else if (beans != null) {
                showToastMessage(beans.getMsg());
                // A message containing the not-logged-in text opens the login screen and closes
                // this one.
                if (beans.getMsg().contains("未登录")) {//eg 用户未登录
                    startActivity(new Intent(this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON leaves beans null and only shows a parse-failure toast.
            e.printStackTrace();
            showToastMessage("数据解析失败");
        }
    }

    @Override
    public void afterAnsCardGot(String s) {//答题卡，没调用该方法

    }
}
