/*
 * Shows a list of questions handed over in the launching intent as a read-only review, reusing the
 * question screen it extends. getPostParam fills the inherited Fakebeans list and the bottom total
 * count, and switches off the timer and submit button while opening the explanation panel. getTest
 * shows the question for the current 1-based page along with the user's stored answer, and
 * getAnsCard builds or refreshes the answer card from the same list. Recording, submitting and the
 * after-callbacks do nothing here, and back simply finishes the screen.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.text.TextUtils;

import cn.pelnovia.threebook.Base_element.TestPagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.activity_school.bean.AnswerCardBean;
import cn.pelnovia.threebook.activity_school.bean.OrderTestPageBean;

import java.io.Serializable;
import java.util.List;

/*
  错题练习
 */

public class scExerPractice_WrongExplain_Activity extends scExerciseTest_Activity {

    kule_BaseBean<TestPagesDataBaseBean<OrderTestPageBean>> beans;
    /**
     * Read from the "getIntent" extra and false when that extra is absent.
     */
    boolean FromPractice;

    @Override
    public void getPostParam() {

        showErrorAndRightNum = false;//不显示 答对答错 以及所有题

        //解析详情跳转过来的参数
        Serializable ErrorTestExplainList = getIntent().getSerializableExtra("ErrorTestExplainList");
        // Without the extra, Fakebeans and the total count are left untouched.
        if (ErrorTestExplainList != null) {
            // Raw cast: an extra that is some other Serializable type throws ClassCastException
            // here.
            Fakebeans = (List) ErrorTestExplainList;
            mTotalCount = Fakebeans.size();//用于底部显示 当前总共有多少题
            txt3.setText(mTotalCount + "");//用于底部显示 当前总共有多少题
        }

        FromPractice = getIntent().getBooleanExtra("getIntent", false);

        // The three switches below are all derived from this one flag, so setting it true gives no
        // submit button, no timer and an open explanation panel.
        Daily_ExplainAll_State = true;

        AnsCard_ShowSendBut_State = !Daily_ExplainAll_State;//不显示 交卷按钮
        Timer_Open_State = !Daily_ExplainAll_State;//不开启计时
        Open_ExplainLyout_State = Daily_ExplainAll_State;//开启解析框

    }

    /*
     错题练习: 当前题目直接取自 错题解析列表 传过来的 Fakebeans
    */
    @Override
    public int getTest(boolean AddAns) {
        // mCurrentPage is 1-based, so page 1 reads index 0. A page above Fakebeans.size() throws.
        // A null entry has nothing to show; the current question stays.
        if (Fakebeans.get(mCurrentPage - 1) == null) {
            return -1;
        }
        // getReserve2 carries the user's earlier answer; copying it into useranswer lets
        // showview_by_data mark it.
        bean = Fakebeans.get(mCurrentPage - 1);

        //显示用户 答案
        bean.setUseranswer(bean.getReserve2());

        //显示试题信息
        showview_by_data();

        return -1;
    }

    @Override
    public int getAnsCard(boolean AnsCard_ShowPaperState) {//初始化 答题卡样式 以及里面的id    然后 再showAnsCard()显示

        // The first call creates one card entry per question, including entries for null questions
        // (left in their default state), so card positions keep matching page numbers; later calls
        // only update the existing entries.
        if (answerCardList.size() == 0) {//为空时 填充

            answerCardList.clear();

            for (int i = 0; i < Fakebeans.size(); i++) { //填充答题卡所有题目框 以及给每个题目框的 cuid 赋值

                AnswerCardBean answerCardBean = new AnswerCardBean();

                if (Fakebeans.get(i) != null) {

                    answerCardBean.setAnswerState("2");//可用

                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid())) {
                        answerCardBean.setQuestionCuid(Fakebeans.get(i).getCuid());
                    }
                }

                answerCardList.add(answerCardBean);//设置 相应题目的答题卡框 状态 + cuid

            }
            // The filled list is attached to the card bean before showAnsCard renders it.
            answerCardbean.setAnswerCards(answerCardList);

        } else {//有了 直接改状态  即可

            for (int i = 0; i < Fakebeans.size(); i++) {

                if (Fakebeans.get(i) != null) {
                    // Assumes answerCardList has at least Fakebeans.size() entries; a shorter card
                    // list throws IndexOutOfBoundsException.
                    answerCardList.get(i).setAnswerState("2");//可用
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
    public int addAnsRecord(boolean SendOut) {
        return -1;
    }

    @Override
    public void SendPaper() {
    }

    @Override
    public void afterAnsCardGot(String schAnsCardBeans) {

    }

    @Override
    public void afterChoiceAns() {
    }

    @Override
    public void afterTestGot(String scTopicTest_DetailBeans) {

    }

    @Override
    public void afterDelAllRecode() {

    }

    @Override
    public void goback() {
        finish();
    }

    @Override
    public void CollAction() {
    }
}
