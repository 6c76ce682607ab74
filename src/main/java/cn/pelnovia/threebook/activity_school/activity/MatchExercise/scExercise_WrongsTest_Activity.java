/*
 * Runs a retry session over the user's stored wrong answers for one class, requesting them with
 * state 2 in pages cached in Fakebeans. Each question carries its module type in reserve1, which
 * is parsed into moduleType before its record is loaded and again before an answer is posted. A
 * correct answer removes the question from both the cache and the answer card, shrinks the total
 * and moves to a neighbouring question, and the screen closes when none remain. The answer card is
 * built or refreshed locally from the cached answers, so no card request is made.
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

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

//错题全部练习
public class scExercise_WrongsTest_Activity extends scExerciseTest_Activity {


    /**
     * Class id sent with page requests and copied onto each question before its record is loaded
     * or posted.
     */
    String classcuid = "";

    /**
     * Hides the right and wrong counts and reads the class id before any page is requested.
     */
    @Override
    public void getPostParam() {
        showErrorAndRightNum = false;
        GotRocode_WitoutUserAns_State = true;
        classcuid = getIntent().getStringExtra("ThreeClassCuid");
    }

    @Override
    public void CollAction() {

    }

    @Override
    public int getTest(boolean isShow) {
        if (Fakebeans.size() != 0 && Fakebeans.size() >= mCurrentPage && Fakebeans.get(mCurrentPage - 1) != null) {
            bean = Fakebeans.get(mCurrentPage - 1);
            showview_by_data();
            return -1;
        }


        if (isShow)
            showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_MyWrongsTest)
                .addParam("classCuid", classcuid)
                .addParam("state", "2")
                .addParam("pageNo", String.valueOf(mCurrentPage))
                .addParam("pageSize", String.valueOf(NumPurPage))
                .tag(this)
                .enqueue(10266, this);
        return 10266;
    }

    @Override
    public void afterChoiceAns() {
        addRecord();
        showAnswerExplain(true);
        // Only a right answer changes the list; a wrong one stays for another attempt.
        if (YoureRight) {
            EventBus.getDefault().postSticky(new EventBusBean("refreshThreeFlor", "0"));
            // Removing index mCurrentPage-1 shifts every later question down one, so the same page
            // number now points at the next question. The answer card entry is removed too, so its
            // indexes stay aligned with Fakebeans.
            Fakebeans.remove(mCurrentPage - 1);
            if (answerCardList.size() > mCurrentPage - 1)
                answerCardList.remove(mCurrentPage - 1);
            mTotalCount--;
            txt3.setText(mTotalCount + "");
            if (Fakebeans.size() > 0) {//剩余有几道错题
                // If the removed question was the last, step back: with 5 left and page 5
                // answered, the size becomes 4 and index 4 >= 4, so page 4 is shown.
                if ((mCurrentPage - 1) >= Fakebeans.size())//刚解析完的题是否为最后一道
                    mCurrentPage--;
                // A null slot has not been fetched yet, so that page is requested instead of
                // shown.
                if (Fakebeans.get(mCurrentPage - 1) == null) {//当前位置的题为空则重新获取
                    getTest(true);
                } else {
                    bean = Fakebeans.get(mCurrentPage - 1);
                    showview_by_data();
                }

                showToastMessage("已为您移除答对的错题");
            } else {
                showToastMessage("您的错题已全部答对！");
                finish();
            }
        }
    }

    @Override
    public int addAnsRecord(boolean isShow) {

        // 按题目记录的模块类型提交
        moduleType = Integer.parseInt(bean.getReserve1());
        bean.setClassCuid(classcuid);
        if (isShow)
            showLoadingDialog("");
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
        finish();
    }

    @Override
    public void SendPaper() {
        goback();
    }

    @Override
    public int getAnsCard(boolean isShow) {
        // The first call builds one entry per cached slot: 1 when the user answer equals the
        // correct answer, 2 when it differs, and no state when the question is unanswered or not
        // loaded.
        if (answerCardList.size() == 0) {
            answerCardList.clear();
            for (int i = 0; i < Fakebeans.size(); i++) {
                AnswerCardBean bean = new AnswerCardBean();
                if (Fakebeans.get(i) != null) {
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())) {
                        bean.setAnswerState(Fakebeans.get(i).getAnswer().equals(Fakebeans.get(i).getUseranswer()) ? "1" : "2");
                    }
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid()))
                        bean.setQuestionCuid(Fakebeans.get(i).getCuid());
                }
                answerCardList.add(bean);
            }

            answerCardbean.setAnswerCards(answerCardList);
        } else {
            // Later calls update entries in place and clear the state when the user answer is
            // empty; this relies on answerCardList having an entry for every Fakebeans index.
            for (int i = 0; i < Fakebeans.size(); i++) {
                if (Fakebeans.get(i) != null) {
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())) {
                        answerCardList.get(i).setAnswerState(Fakebeans.get(i).getAnswer().equals(Fakebeans.get(i).getUseranswer()) ? "1" : "2");
                    } else {
                        answerCardList.get(i).setAnswerState("");
                    }
                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid()))
                        answerCardList.get(i).setQuestionCuid(Fakebeans.get(i).getCuid());
                }
            }
        }

        showAnsCard();

        return -1;
    }

    @Override
    public void afterDelAllRecode() {

    }

    /**
     * Left empty because getAnsCard here never queues a card request.
     */
    @Override
    public void afterAnsCardGot(String result) {

    }

    kule_BaseBean<ThreeFlorPageTestBean> beans;

    @Override
    public void afterTestGot(String result) {
        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题" : ((moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习")))) + "获取练习结果=" + result);
        beans = null;
        try {
            Type type = new TypeToken<kule_BaseBean<ThreeFlorPageTestBean>>() {
            }.getType();
            beans = new Gson().fromJson(result, type);
            if (beans != null && beans.getStatus() == 0) {

                if (beans.getData() != null) {
                    mTotalCount = beans.getData().getQQuestionbanks().getTotalCount();

                    txt3.setText(mTotalCount + "");
                    if (Fakebeans.size() == 0) {//预设假数据数量
                        for (int i = 0; i < mTotalCount; i++) {
                            Fakebeans.add(null);
                        }
                    }

                    // With a total of zero no placeholders are added, so the method stops before
                    // indexing an empty list.
                    if (Fakebeans.size() == 0) {
                        return;
                    }

                    replaceEmptyBean(beans.getData().getQQuestionbanks().getResult());

                    bean = Fakebeans.get(mCurrentPage - 1);

//                    按题目记录的模块类型提交
                    moduleType = Integer.parseInt(bean.getReserve1());
                    bean.setClassCuid(classcuid);
                    getRecord(true);
                    getIfColl(false);

                }
            } else if (beans != null) {
                showToastMessage(beans.getMsg());
                if (beans.getMsg().contains("未登录")) {
                    startActivity(new Intent(scExercise_WrongsTest_Activity.this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            showToastMessage("数据解析失败");
        }
    }
}
