/*
 * Redoes the user's wrong questions for one class, reusing the parent exercise screen and
 * overriding how questions are fetched, recorded and removed. Fakebeans holds one slot per wrong
 * question, filled with null placeholders on the first page reply, and mCurrentPage is a 1-based
 * index into it. getTest shows a loaded slot at once and otherwise requests that page, and
 * afterTestGot parses the reply. After each choice, afterChoiceAns records the answer; a right
 * answer drops the slot and moves to a neighbouring question, closing the screen when none remain.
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

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 错题重做
 */
public class scExercise_WrongsTest_Activity extends scExerciseTest_Activity {

    /**
     * Last parsed page reply, set back to null at the start of each parse in afterTestGot.
     */
    kule_BaseBean<ThreeFlorPageTestBean> beans;
    /**
     * Class id sent with every page request and copied onto each loaded question; empty until
     * getPostParam reads it from the intent.
     */
    String classcuid = "";

    @Override
    public void getPostParam() {
        showErrorAndRightNum = false;
        GotRocode_WitoutUserAns_State = true;
        // getStringExtra yields null when the launching intent lacks this extra.
        classcuid = getIntent().getStringExtra("ThreeClassCuid");
    }

    @Override
    public int getTest(boolean loading) {
        // The size check guards the index mCurrentPage - 1, and a slot still holding its null
        // placeholder falls through to a request. Example: with 5 slots, page 3 and slot 2 loaded,
        // the question shows at once and -1 is returned.
        if (Fakebeans.size() != 0 && Fakebeans.size() >= mCurrentPage && Fakebeans.get(mCurrentPage - 1) != null) {
            bean = Fakebeans.get(mCurrentPage - 1);
            showview_by_data();
        } else {
            if (loading) {
                showLoadingDialog("");
            }
            // Asks for page mCurrentPage with NumPurPage questions and state "2"; the reply comes
            // back to this listener under scExer_MyWrongsTest_Code. 10266 is returned only on this
            // path.
            NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_MyWrongsTest).addParam("classCuid", classcuid).addParam("state", "2").
                    addParam("pageNo", String.valueOf(mCurrentPage)).addParam("pageSize", String.valueOf(NumPurPage)).tag(this).enqueue(HttpConfig.scExer_MyWrongsTest_Code, this);
            return 10266;
        }
        return -1;
    }

    /**
     * 回答问题后的操作，回答正确则从错题列表中移除错题，刷新数据
     */
    @Override
    public void afterChoiceAns() {
        // The answer is recorded and explained before any removal, so bean still refers to the
        // question just answered.
        addRecord();
        showAnswerExplain(true);
        if (YoureRight) {//移除错题
            // Posted as a sticky event, so a subscriber that registers later still receives it.
            EventBus.getDefault().postSticky(new EventBusBean("refreshThreeFlor", "0"));
            // Removing a slot shifts later slots down one place, so the same page number now
            // points at the next question. Example: 3 slots on page 3; removing index 2 leaves 2
            // slots, 2 >= 2 holds, and the page steps back to 2.
            Fakebeans.remove(mCurrentPage - 1);
            mTotalCount--;
            txt3.setText(mTotalCount + "");
            if (Fakebeans.size() > 0) {
                if (mCurrentPage - 1 >= Fakebeans.size()) {
                    mCurrentPage--;
                }
                // The neighbour may still be an unloaded placeholder, in which case its page is
                // fetched with a loading dialog.
                if (Fakebeans.get(mCurrentPage - 1) == null) {
                    getTest(true);
                } else {
                    bean = Fakebeans.get(mCurrentPage - 1);
                    showview_by_data();
                }
                showToastMessage("已为您移除答对的错题");
            } else {
                // The last slot was removed, so nothing is left to redo and the screen closes.
                showToastMessage("您的错题已全部答对！");
                finish();
            }
        }
    }

    /**
     * Posts one record for bean: state 1 when YoureRight, else 2; num is the current page; time is
     * endtime - starttime; moduleType is the value taken from the question in afterTestGot.
     * Returns 10255 once the request is queued.
     */
    @Override
    public int addAnsRecord(boolean loading) {
        if (loading) {
            showLoadingDialog("");
        }
        LogUtils.e("answer=" + bean.getFormatUseranswer());
        //添加练习答案记录
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_question_addrecord).addParam("classID", bean.getClassCuid()).
                addParam("moduleType", "" + moduleType).
                addParam("question", bean.getCuid()).
                addParam("level", "" + Level).
                addParam("type", "" + bean.getType()).
                addParam("answer", bean.getFormatUseranswer()).
                addParam("state", "" + (YoureRight ? 1 : 2)).
                addParam("num", "" + mCurrentPage).
                addParam("time", "" + (endtime - starttime)).
                addParam("groupTime", "" + timegroup).
                tag(this).enqueue(HttpConfig.scExer_question_addrecord_Code, this);
        return 10255;
    }

    /**
     * 返回按钮点击
     */
    @Override
    public void goback() {
        finish();
    }

    /**
     * 错题模块取消交卷功能
     */
    @Override
    public void SendPaper() {
        // Submitting the paper behaves like the back button and only closes the screen.
        goback();
    }

    @Override
    public void CollAction() {
    }

    @Override
    public void afterDelAllRecode() {
    }

    /**
     * Builds or refreshes the answer card from Fakebeans and shows it without any request, so it
     * always returns -1. A card's state is "1" when isSameAnswer holds for that slot and "2" when
     * it does not.
     */
    @Override
    public int getAnsCard(boolean loading) {
        // Whenever the card count differs from the slot count, one card is built per slot,
        // including empty cards for null slots, so card index i matches Fakebeans index i. Later
        // calls update the cards in place by that index.
        if (answerCardList.size() != Fakebeans.size()) {
            answerCardList.clear();
            for (int i = 0; i <Fakebeans.size(); i++) {
                AnswerCardBean bean1 = new AnswerCardBean();
                if (Fakebeans.get(i) != null) {
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())) {
                        // On a rebuild, slots with no user answer, and null slots, leave the
                        // card's state unset.
                        bean1.setAnswerState(isSameAnswer(Fakebeans.get(i)) ? "1" : "2");
                    }
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid())) {
                        bean1.setQuestionCuid(Fakebeans.get(i).getCuid());
                    }
                }
                answerCardList.add(bean1);
            }
            answerCardbean.setAnswerCards(answerCardList);
        } else {
            for (int i = 0; i < Fakebeans.size(); i++) {
                if (Fakebeans.get(i) != null) {
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())) {
                        answerCardList.get(i).setAnswerState(isSameAnswer(Fakebeans.get(i)) ? "1" : "2");
                    } else {
                        // The update path clears the state explicitly, because a card can still
                        // hold a state from an earlier pass.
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
    public void afterTestGot(String response) {
        // Log label only: moduleType 1, 2 and 3 each get a name, and any other value gets the
        // fourth.
        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题" : moduleType == 2 ? "每日一练" : moduleType == 3 ? "模拟考试" : "专项强化练习") + "获取练习结果=" + response);
        beans = null;
        try {
            Type jsonType_answerCard = new TypeToken<kule_BaseBean<ThreeFlorPageTestBean>>() {
            }.getType();
            beans = new Gson().fromJson(response, jsonType_answerCard);
            if (beans != null && beans.getStatus() == 0) {
                if (beans.getData() != null) {
                    mTotalCount = beans.getData().getQQuestionbanks().getTotalCount();
                    txt3.setText(mTotalCount + "");
                    // Only the first reply sizes the list, with one null slot per question in
                    // mTotalCount; later pages fill slots without resizing it. Example: a total of
                    // 23 gives 23 nulls.
                    if (Fakebeans.size() == 0) {
                        for (int i = 0; i < mTotalCount; i++) {
                            Fakebeans.add(null);
                        }
                    }
                    // A total of zero leaves the list empty, so there is no slot to show.
                    if (Fakebeans.size() == 0) {
                        return;
                    }
                    replaceEmptyBean(beans.getData().getQQuestionbanks().getResult());//替换空试题
                    // Read after replaceEmptyBean, so the current slot is looked up once the page
                    // just received has been handed over.
                    bean = Fakebeans.get(mCurrentPage - 1);
                    // The question's reserve1 is parsed as an integer and becomes moduleType,
                    // which addAnsRecord sends later.
                    moduleType = Integer.parseInt(bean.getReserve1());
                    bean.setClassCuid(classcuid);
                    getRecord(true);
                    getIfColl(false);
                }
            } else if (beans != null) {
                showToastMessage(beans.getMsg());
                if(beans.getMsg().contains("未登录")){
                    startActivity(new Intent(this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            showToastMessage("数据解析失败");
        }
    }

    @Override
    public void afterAnsCardGot(String response) {
    }

}
