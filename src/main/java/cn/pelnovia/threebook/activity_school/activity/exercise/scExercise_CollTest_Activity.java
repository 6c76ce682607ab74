/*
 * Runs the parent exercise screen over the questions a user has collected for one class.
 * getPostParam reads the class id and sets the parent's mode flags. getTest serves a page from the
 * Fakebeans cache if that slot is already loaded; otherwise it posts a paged request whose
 * response arrives in afterTestGot. afterTestGot parses the JSON and, on the first load, sizes
 * Fakebeans to the total count with null slots. It then fills the slots with the page's questions
 * and loads the record and collected state for the current question. The answer card is built
 * locally from Fakebeans, and each chosen answer is posted to the collected-answer record
 * endpoint.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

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

public class scExercise_CollTest_Activity extends scExerciseTest_Activity {
    /**
     * Last parsed page response; reset to null before each parse.
     */
    kule_BaseBean<ThreeFlorPageTestBean> beans;
    /**
     * Replaced in getPostParam by the "ThreeClassCuid" intent extra, which is null if the extra is
     * absent.
     */
    String classcuid = "";

    @Override
    public void getPostParam() {
        AnsCard_ShowSendBut_State = false;
        CollTest_State = true;
        GotRocode_WitoutUserAns_State = true;
        // Sent as classCuid on every page request and copied onto each current question for
        // addAnsRecord.
        classcuid = getIntent().getStringExtra("ThreeClassCuid");
    }

    @Override
    public int getTest(boolean showpd) {
        // mCurrentPage is 1-based and Fakebeans holds one slot per question. For example, with 20
        // slots and page 5, slot 4 is checked. An empty cache, or a page past the cache size, goes
        // straight to the network.
        if (Fakebeans.size() != 0 && Fakebeans.size() >= mCurrentPage) {
            //获取本地的值
            if (Fakebeans.get(mCurrentPage - 1) != null) {
                // Slot already loaded: the page is shown from memory, and -1 signals that no
                // request was sent.
                bean = (ThreeFlorPageTestBean) Fakebeans.get(mCurrentPage - 1);
                showview_by_data();
                return -1;
            } else {
                if (showpd) showLoadingDialog("");
                PostBuilder com = NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_MyCollected)
                        .addParam("classCuid", classcuid)
                        .addParam("pageNo", String.valueOf(mCurrentPage))
                        .addParam("pageSize", String.valueOf(NumPurPage)).tag(this);
                com.enqueue(HttpConfig.scExer_MyCollected_Code, this);
                // A request was enqueued; its reply comes back through the request-code callback
                // and then afterTestGot.
                return 10265;
            }
        } else {
            if (showpd) showLoadingDialog("");
            PostBuilder com = NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_MyCollected)
                    .addParam("classCuid", classcuid)
                    .addParam("pageNo", String.valueOf(mCurrentPage))
                    .addParam("pageSize", String.valueOf(NumPurPage)).tag(this);
            com.enqueue(HttpConfig.scExer_MyCollected_Code, this);
            return 10265;
        }
    }

    @Override
    public void afterTestGot(String result) {
        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题" : (moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试"
                : "专项强化练习")))
                + "获取练习结果=" + result);
        // Cleared so a parse failure cannot leave the previous response in place.
        beans = null;
        try {
            Type jsonType = new TypeToken<kule_BaseBean<ThreeFlorPageTestBean>>() {
            }.getType();
            beans = new Gson().fromJson(result, jsonType);
            if (beans != null && beans.getStatus() == 0) {
                if (beans.getData() != null) {
                    mTotalCount = beans.getData().getQQuestionbanks().getTotalCount();
                    txt3.setText(mTotalCount + "");
                    // With zero questions, Fakebeans is never sized, so a later getTest finds it
                    // empty and asks the network again.
                    if (mTotalCount == 0) return;
                    // Only the first response sizes the cache. For example, a total of 30 gives 30
                    // null slots, and later pages only fill slots that already exist.
                    if (Fakebeans.size() == 0) {
                        for (int i = 0; i < mTotalCount; i++) {
                            Fakebeans.add(null);
                        }
                    }
                    //有数据
                    replaceEmptyBean(beans.getData().getQQuestionbanks().getResult());
                    // Reads the current slot after replaceEmptyBean has stored this page's
                    // questions.
                    bean = (ThreeFlorPageTestBean) Fakebeans.get(mCurrentPage - 1);
                    // addAnsRecord sends bean.getClassCuid(), so the class id is attached to the
                    // question here.
                    bean.setClassCuid(classcuid);
                    // Loads the answer record first and then the collected state for the question
                    // now shown.
                    getRecord(true);
                    getIfColl(false);
                }
            } else if (beans != null) {
                showToastMessage(beans.getMsg());
                if (beans.getMsg().contains("未登录")) {
                    Intent intent = new Intent(scExercise_CollTest_Activity.this, scAccountLogin_Activity.class);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged and reported to the user.
            e.printStackTrace();
            showToastMessage("数据解析失败");
        }
    }

    @Override
    public int getAnsCard(boolean ifshow) {
        // Built only once. Each cache slot gets one AnswerCardBean, and null slots stay blank.
        // State "1" means isSameAnswer matched and "2" means it did not; the state is left unset
        // when there is no user answer.
        if(answerCardList.size() == 0){
            //没有就要创建
            answerCardList.clear();
            for (int i = 0; i < Fakebeans.size(); i++) {
                AnswerCardBean abean = new AnswerCardBean();
                if (Fakebeans.get(i) == null) {
                } else {
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()))
                        abean.setAnswerState((isSameAnswer(Fakebeans.get(i)) ? "1" : "2"));
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid()))
                        abean.setQuestionCuid(Fakebeans.get(i).getCuid());
                }
                answerCardList.add(abean);
            }
            answerCardbean.setAnswerCards(answerCardList);
        }else{
            //有数组=只需要填充状态
            for (int i = 0; i < Fakebeans.size(); i++) {
                if (Fakebeans.get(i) == null) {
                } else {
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()))
                        answerCardList.get(i).setAnswerState((isSameAnswer(Fakebeans.get(i)) ? "1" : "2"));
                    else answerCardList.get(i).setAnswerState("");
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid()))
                        answerCardList.get(i).setQuestionCuid(Fakebeans.get(i).getCuid());
                }
            }
        }
        showAnsCard();
        // The card is built locally, so no request code is returned.
        return -1;
    }

    /**
     * Left empty because getAnsCard never fetches the card from the network here.
     */
    @Override
    public void afterAnsCardGot(String result) {
    }

    @Override
    public void afterChoiceAns() {
        addRecord();
        showAnswerExplain(true);
        // After answering the last question, the answer card opens through img1's click handler.
        if (mCurrentPage == mTotalCount) {
            //显示答题卡
            img1.performClick();
            showToastMessage("您已答至最后一题！");
        }
    }

    /**
     * Posts the class, the question, the formatted answer and answerState, which is 1 when
     * YoureRight is set and 2 otherwise. Returns the request code 10273.
     */
    @Override
    public int addAnsRecord(boolean show) {
        if (show) showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("classCuid", bean.getClassCuid());
        paramsPost.put("questionCuid", bean.getCuid());
        paramsPost.put("userAnswer", bean.getFormatUseranswer());
        paramsPost.put("answerState", (YoureRight ? 1 : 2) + "");
        PostBuilder com = NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_CollAddAnsRecord);
        com.params(paramsPost).tag(this);
        com.enqueue(HttpConfig.scExer_CollAddAnsRecord_Code, this);
        return 10273;
    }

    @Override
    public void afterDelAllRecode() {

    }

    @Override
    public void CollAction() {
        // Posted as sticky, so a subscriber that registers later still receives the refresh event.
        EventBus.getDefault().postSticky(new EventBusBean("refreshThreeFlor", "1"));
    }

    @Override
    public void goback() {
        finish();
    }

    /**
     * Collected practice has no paper to submit, so sending the paper just closes the screen.
     */
    @Override
    public void SendPaper() {
        goback();
    }
}
