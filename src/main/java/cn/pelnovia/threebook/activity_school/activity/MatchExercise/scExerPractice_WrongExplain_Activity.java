/*
 * Shows a read-only walk through a list of wrongly answered questions, passed in through the
 * intent, reusing the test screen it extends. getPostParam loads the list into Fakebeans and sets
 * the display flags in one explain-everything mode. getAnsCard builds the answer card from that
 * list. getTest shows the question at mCurrentPage. The submit, record and network hooks are
 * overridden to do nothing, so nothing is sent from this screen.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.text.TextUtils;

import cn.pelnovia.threebook.Base_element.TestPagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.activity_school.bean.AnswerCardBean;
import cn.pelnovia.threebook.activity_school.bean.OrderTestPageBean;

import java.io.Serializable;
import java.util.List;

public class scExerPractice_WrongExplain_Activity extends scExerciseTest_Activity {

    /**
     * Read from the intent extra keyed "getIntent", defaulting to false when absent.
     */
    boolean FromPractice;
    kule_BaseBean<TestPagesDataBaseBean<OrderTestPageBean>> beans;



    @Override
    public void getPostParam() {


        showErrorAndRightNum=false;



        Serializable testExplainList = getIntent().getSerializableExtra("ErrorTestExplainList");

        // When the extra is missing, Fakebeans, mTotalCount and txt3 are left as they were.
        if (testExplainList != null) {
            Fakebeans=(List)testExplainList;
            mTotalCount=Fakebeans.size();
            txt3.setText(mTotalCount+"");
        }

        FromPractice=getIntent().getBooleanExtra("getIntent",false);
        // The three flags below are all derived from this one, so it must be set first: with it
        // true, the send button and timer are off and the explain layout is open.
        Daily_ExplainAll_State=true;
        AnsCard_ShowSendBut_State=!Daily_ExplainAll_State;
        Timer_Open_State=!Daily_ExplainAll_State;
        Open_ExplainLyout_State=Daily_ExplainAll_State;



    }

    @Override
    public void afterChoiceAns() {

    }

    @Override
    public int getAnsCard(boolean showlog) {




        if(answerCardList.size()==0) {
            answerCardList.clear();
            // Every entry gets a card, a null one included (left without state or cuid), so card i
            // always matches question i.
            for (int i = 0; i < Fakebeans.size(); i++) {
                AnswerCardBean answerCardBean = new AnswerCardBean();
                if (Fakebeans.get(i) != null) {
                    answerCardBean.setAnswerState("2");

                    if (!TextUtils.isEmpty(Fakebeans.get(i).getCuid())) {
                        answerCardBean.setQuestionCuid(Fakebeans.get(i).getCuid());
                    }

                }
                answerCardList.add(answerCardBean);

            }
            answerCardbean.setAnswerCards(answerCardList);
        }
        else{


            // Indexes answerCardList with the same i, so this relies on the list already holding
            // one card per entry, as the first branch builds it.
            for (int i = 0; i < Fakebeans.size(); i++) {
                if (Fakebeans.get(i) != null) {
                    answerCardList.get(i).setAnswerState("2");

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
    public int getTest(boolean showlog) {


        //此时不予考虑多选的情况

        // A null entry has nothing to show; the current question stays.
        if (Fakebeans.get(mCurrentPage-1) == null) {
            return -1;
        }
        // mCurrentPage is 1-based; for example, page 3 reads Fakebeans index 2.
        bean=Fakebeans.get(mCurrentPage-1);
        // Copies the entry's getReserve2 value into its user answer before showview_by_data
        // renders it.
        bean.setUseranswer(bean.getReserve2());

        showview_by_data();

        return -1;
    }

    @Override
    public int addAnsRecord(boolean showlog) {

        // Records nothing and makes no request.
        return -1;
    }

    @Override
    public void SendPaper() {

    }

    @Override
    public void afterAnsCardGot(String result) {

    }

    @Override
    public void afterTestGot(String result) {

    }

    @Override
    public void afterDelAllRecode() {

    }

    @Override
    public void CollAction() {

    }

    @Override
    public void goback() {

        // Closing the screen is all this does; no paper is sent.
        finish();



    }
}
