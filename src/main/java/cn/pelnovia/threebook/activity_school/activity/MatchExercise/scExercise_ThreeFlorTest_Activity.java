/*
 * Runs a paged practice session over one class's question bank, with the class given by the
 * ThreeClassCuid intent extra, on the shared exercise screen. getTest serves a page from the
 * Fakebeans cache or posts a page request. afterTestGot then parses the reply, sizes the cache to
 * the total count, fills it and shows the current question. On the first reply, a saved position
 * above zero redirects once through GoonAction before anything is shown. Each answer is posted
 * with addAnsRecord and a sticky refreshThreeFlor event, and leaving opens a report built from the
 * right and wrong counters unless nothing was answered.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.content.Intent;

import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.ThreeFlorAnsCard;
import cn.pelnovia.threebook.activity_school.bean.ThreeFlorPageTestBean;
import cn.pelnovia.threebook.activity_school.bean.scExerHistoryListBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class scExercise_ThreeFlorTest_Activity extends scExerciseTest_Activity {


    /**
     * Class id sent with every page and answer card request and copied onto each question before
     * it is used.
     */
    String classcuid = "";
    kule_BaseBean<ThreeFlorPageTestBean> beans;


    /**
     * Runs before loading: hides the send button on the answer card and reads the class id;
     * getStringExtra returns null if the extra is absent, so the empty default is then replaced.
     */
    @Override
    public void getPostParam() {

        AnsCard_ShowSendBut_State = false;
        classcuid = getIntent().getStringExtra("ThreeClassCuid");
    }

    @Override
    public void CollAction() {
    }

    /**
     * False until GoonAction has run; afterTestGot checks it so the saved position is applied only
     * to the first reply.
     */
    boolean goon = false;

    /**
     * Pages are 1-based, so page n lives at Fakebeans index n-1, and page 3 checks index 2. A
     * cached question is shown at once and -1 is returned; otherwise the page of NumPurPage
     * questions is requested and its request code is returned.
     */
    @Override
    public int getTest(boolean isShow) {
        if (Fakebeans.size() != 0) {
            if (Fakebeans.size() >= mCurrentPage && Fakebeans.get(mCurrentPage - 1) != null) {
                bean = Fakebeans.get(mCurrentPage - 1);
                showview_by_data();
                return -1;
            }
        }

        if (isShow)
            showLoadingDialog("");
//1+x页码从1 开始
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_ThreeFlorTest)
                .addParam("classCuid", classcuid)
                .addParam("pageNo", String.valueOf(mCurrentPage))
                .addParam("pageSize", String.valueOf(NumPurPage))
                .tag(this)
                .enqueue(10264, this);
        return 10264;
    }

    @Override
    public void afterChoiceAns() {

        addRecord();
        showAnswerExplain(true);
        // A sticky post lets a subscriber that registers later still receive the refresh notice
        // with value 3.
        EventBus.getDefault().postSticky(new EventBusBean("refreshThreeFlor", "3"));


    }

    @Override
    public int addAnsRecord(boolean isShow) {

        // Stamps the class id on the question before posting so classID matches this session.
        // state is 1 for a right answer and 2 for a wrong one, and time is endtime minus
        // starttime.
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

        // Nothing answered means there is no result to report, so the screen just closes.
        if (UserRightCount + UserWrongCount == 0) {
            finish();
            return;
        }

        scExerHistoryListBean bean = new scExerHistoryListBean();
        bean.setName(txt1.getText().toString());
        bean.setIfJustDoTest(true);
        bean.setLevel(Level);
        bean.setModuleType(moduleType);
        bean.setGroupTime(timeGroup);
        bean.setUseTime((int) runsec);
        bean.setRight(UserRightCount);
        // The rate is the rounded percent of right answers over answered ones: 7 right and 3 wrong
        // gives round(700/10) = 70, stored as 70%.
        bean.setCorrectRate("" + ((UserRightCount + UserWrongCount == 0) ? 0 : Math.round((UserRightCount * 100f) / (UserRightCount + UserWrongCount))) + "%");
        bean.setTotal(UserRightCount + UserWrongCount);
        Intent intent = new Intent(scExercise_ThreeFlorTest_Activity.this, scExerciseReport_Activity.class);
        intent.putExtra("HistoryListBean", bean);
        ScreenManager.getScreenManager().startPage(scExercise_ThreeFlorTest_Activity.this, intent, false);
    }

    @Override
    public void SendPaper() {
        // Submitting the paper ends the session the same way as leaving, through the report.
        goback();
    }


    @Override
    public int getAnsCard(boolean isShow) {
        if (isShow)
            showLoadingDialog("");
        // Requests page 1 with pageSize mTotalCount so the whole card comes back in one reply;
        // mTotalCount is set from the first page reply in afterTestGot.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_ThreeFlorTest_AnsCard)
                .addParam("classCuid", classcuid)
                .addParam("pageNo", "1")
                .addParam("pageSize", String.valueOf(mTotalCount))
                .tag(this)
                .enqueue(10267, this);
        return 10267;
    }

    @Override
    public void afterDelAllRecode() {
        EventBus.getDefault().postSticky(new EventBusBean("refreshThreeFlor", "3"));
    }


    @Override
    public void afterAnsCardGot(String result) {

        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题" : ((moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习")))) + "获取答题卡内容=" + result);
        try {
            Type type = new TypeToken<kule_BaseBean<ThreeFlorAnsCard>>() {
            }.getType();
            kule_BaseBean<ThreeFlorAnsCard> bean = new Gson().fromJson(result, type);
            if (bean != null && bean.getStatus() == 0) {

//                答题卡按实际正确出错返回

                answerCardbean.setError(bean.getData().getError());
                answerCardbean.setRight(bean.getData().getRight());

                answerCardList = bean.getData().getAnswerCards().getResult();
                answerCardbean.setAnswerCards(answerCardList);
                showAnsCard();

            } else if (bean != null) {
                showToastMessage(bean.getMsg());
                // A message containing the not-logged-in text sends the user to the login screen
                // and closes this one.
                if (bean.getMsg().contains("未登录")) {
                    startActivity(new Intent(scExercise_ThreeFlorTest_Activity.this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void afterTestGot(String result) {

        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题" : ((moduleType == 2 ? "每日一练" : (moduleType == 3 ? "模拟考试" : "专项强化练习")))) + "获取练习结果=" + result);
        // Cleared first, so a parse failure leaves no earlier page in the field that GoonAction
        // reads.
        beans = null;
        try {
            Type type = new TypeToken<kule_BaseBean<ThreeFlorPageTestBean>>() {
            }.getType();
            beans = new Gson().fromJson(result, type);
            if (beans != null && beans.getStatus() == 0) {

                if (beans.getData() != null) {
                    mTotalCount = beans.getData().getQQuestionbanks().getTotalCount();

//                        获取接着上次做题的位置，数量够则进行接着做的处理
                    if (!goon && beans.getData().getNum() > 0) {
                        GoonAction();
                        return;
                    }

                    txt3.setText(mTotalCount + "");
                    // The cache is sized to the total once, with null placeholders that getTest
                    // treats as not yet loaded; the received page is then passed to
                    // replaceEmptyBean.
                    if (Fakebeans.size() == 0) {//预设假数据数量
                        for (int i = 0; i < mTotalCount; i++) {
                            Fakebeans.add(null);
                        }
                    }
                    replaceEmptyBean(beans.getData().getQQuestionbanks().getResult());

                    // Reads the current page's slot after the page has been merged, then loads its
                    // record and collection state.
                    bean = Fakebeans.get(mCurrentPage - 1);
                    bean.setClassCuid(classcuid);
                    getRecord(true);
                    getIfColl(false);

                }
            } else if (beans != null) {
                showToastMessage(beans.getMsg());
                if (beans.getMsg().contains("未登录")) {
                    startActivity(new Intent(scExercise_ThreeFlorTest_Activity.this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            showToastMessage("数据解析失败");
        }
    }

    //接着做
    public void GoonAction() {

        // num is the saved position. If every question was reached, it stays on the last one;
        // otherwise it moves to the next. With a total of 50, num 12 gives page 13 and num 50
        // gives page 50.
        if (beans.getData().getNum() == mTotalCount)
            mCurrentPage = beans.getData().getNum();
        else
            mCurrentPage = beans.getData().getNum() + 1;

        if (mCurrentPage > 1)
            showToastMessage("为您跳转到上次的答题位置");
        getTest(true);
        // Set after the request is queued, so the reply to it goes through the normal display path
        // instead of redirecting again.
        goon = true;
    }

}
