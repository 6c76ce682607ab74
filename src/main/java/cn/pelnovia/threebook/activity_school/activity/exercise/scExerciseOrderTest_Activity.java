/*
 * Runs the sequential practice mode on top of the shared exercise screen by filling in its hooks.
 * afterTestGot parses each server page, sizes Fakebeans to the total question count with null
 * slots, fills the slots it received, and may offer to resume from the saved position. getTest
 * then reuses a filled slot or requests the page for mCurrentPage. Answers are posted through
 * addAnsRecord, and the answer card is fetched as one page of mTotalCount entries. Leaving builds
 * a history summary for the report screen, and restartOrgoon keeps the resume prompt to at most
 * one showing.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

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

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

import java.lang.reflect.Type;

/**
 *顺序练题
 */
public class scExerciseOrderTest_Activity extends  scExerciseTest_Activity {


    /**
     * Becomes true once the resume question is settled, either because the server position needs
     * no prompt or because the prompt has been shown; nothing in this class sets it back to false.
     */
    boolean restartOrgoon = false;
    /**
     * One-based page number the resume choice jumps to, set when the prompt is first built.
     */
    int startnum = 0;

    @Override
    public void getPostParam() {
        //顺序练题界面不需要在此把答题卡进行展示
        AnsCard_ShowSendBut_State = false;
    }

    @Override
    public int getTest(boolean ifproess) {
        //避免重复加载
        if (Fakebeans.size() != 0 && Fakebeans.size() >= mCurrentPage && Fakebeans.get(mCurrentPage - 1) != null) {
            bean = Fakebeans.get(mCurrentPage - 1);
            showview_by_data();
            // -1 tells the caller no request was sent; a sent request returns the fixed code below
            // instead.
            return -1;
        }
        if (ifproess)
            showLoadingDialog("");
        paramsPost.clear();
        // The server is asked for page mCurrentPage of size NumPurPage; the reply arrives in
        // afterTestGot, which passes the returned questions to replaceEmptyBean.
        paramsPost.put("level", String.valueOf(Level));
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", String.valueOf(NumPurPage));
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_OrderTest)
                .params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.scExer_OrderTest_Code, this);
        return 10251;
    }
    @Override
    public void CollAction() {
        //顺序练题不需要有这个功能
    }

    @Override
    public void afterChoiceAns() {
        addRecord();
        //答题后展示解析
        showAnswerExplain(true);
        //到了最后一题的提示
        if (mCurrentPage == mTotalCount) {
            // img1's click handler runs as if tapped, then the toast says the last question has
            // been answered.
            img1.performClick();
            showToastMessage("您已答至最后一题");
        }
    }

    @Override
    public int addAnsRecord(boolean ifproess) {
        if (ifproess)
            showLoadingDialog("");
        // Each answer posts the current question's class id, id, type and formatted user answer,
        // with the one-based position as num and the elapsed time endtime - starttime; for example
        // starttime 1000 and endtime 16000 send time 15000.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_question_addrecord)
                .addParam("classID", bean.getClassCuid())
                .addParam("moduleType", moduleType + "")
                .addParam("question", bean.getCuid())
                .addParam("level", Level + "")
                .addParam("type", bean.getType() + "")
                .addParam("answer", bean.getFormatUseranswer())
                .addParam("state", (YoureRight ? 1 : 2) + "")//1正确，2错误
                .addParam("num", mCurrentPage + "")
                .addParam("time", (endtime - starttime) + "")
                .addParam("groupTime", timegroup + "")
                .tag(this)
                .enqueue(HttpConfig.scExer_question_addrecord_Code, this);
        return 10255;
    }

    @Override
    public void afterDelAllRecode() {

    }


    @Override
    public void goback() {
        //在没有做题的情况下退出，不剩执行保存数据
        if (UserRightCount + UserWrongCount == 0){
            LogUtils.e("当前未做题直接退出");
            finish();
            return;
        }
        scExerHistoryListBean bean = new scExerHistoryListBean();
        bean.setName(txt1.getText().toString());
        bean.setIfJustDoTest(true);//只是做题哈
        bean.setLevel(Level);
        bean.setModuleType(moduleType);//1顺序练题
        bean.setGroupTime(timeGroup);
        bean.setUseTime((int) runsec);
        bean.setRight(UserRightCount);
        // The correct rate is rounded to a whole percent: 7 right and 3 wrong give 100 * 7 / 10 =
        // 70.0, stored as "70%".
        bean.setCorrectRate(((UserRightCount + UserWrongCount) == 0 ? "0" : (Math.round((100.0f * UserRightCount / (UserRightCount + UserWrongCount))) + "")) + "%");
        bean.setTotal(UserRightCount + UserWrongCount);
        //需要把这个保存的历史列表对象传给下一个界面
        Intent report = new Intent(scExerciseOrderTest_Activity.this, scExerciseReport_Activity.class);
        // The report screen receives the summary under the key HistoryListBean; this path does not
        // call finish itself.
        report.putExtra("HistoryListBean", bean);
        ScreenManager.getScreenManager().startPage(scExerciseOrderTest_Activity.this, report, false);
    }

    /**
     * Submitting takes the same route as going back: a report when anything was answered,
     * otherwise a plain close.
     */
    @Override
    public void SendPaper() {
        //点击交卷
        goback();
    }

    @Override
    public int getAnsCard(boolean ifproess) {
        if (ifproess)
            showLoadingDialog("");
        // pageNo 1 with pageSize mTotalCount asks for the whole answer card in one page, so
        // mTotalCount must already be set by afterTestGot; while it is 0 the size sent is "0".
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_question_getAnsCard)
                .addParam("level", Level + "")
                .addParam("pageNo", "1")
                .addParam("pageSize", String.valueOf(mTotalCount))
                .tag(this)
                .enqueue(HttpConfig.scExer_question_getAnsCard_Code, this);
        return 10257;
    }

    @Override
    public void afterAnsCardGot(String d) {
        LogUtils.e("1+x"+(moduleType==1?"顺序练题":"每日一练") + "获取答题卡内容=" +d);
        kule_BaseBean<TestPagesDataBaseBean<AnsCardBean>> bean = null;
        try {
            Type type = new TypeToken<kule_BaseBean<TestPagesDataBaseBean<AnsCardBean>>>() {
            }.getType();
            bean = new Gson().fromJson(d, type);
            // Status 0 is success; the card data and its answer list are stored in the shared
            // fields before showAnsCard reads them.
            if (bean != null && bean.getStatus() == 0) {
                answerCardbean = bean.getData().getData();
                answerCardList = bean.getData().getData().getAnswerCards();
                showAnsCard();
            } else if (bean != null) {
                showToastMessage(bean.getMsg());
                // A message containing the not-logged-in text opens the login screen and closes
                // this one. A parse error in this method is only logged, with no toast.
                if(bean.getMsg().contains("未登录")){
                    startActivity(new Intent(scExerciseOrderTest_Activity.this,scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Last parsed page response; showGoonDialog reads the saved position num from it, so it must
     * be set before the prompt is built.
     */
    kule_BaseBean<TestPagesDataBaseBean<OrderTestPageBean>> beans;

    @Override
    public void afterTestGot(String d) {
        LogUtils.e("1+x"+(moduleType==1?"顺序练题(√)":"每日一练(×)") + "获取练习结果=" +d);
        beans = null;
        try {
            //顺序练题
            Type type = new TypeToken<kule_BaseBean<TestPagesDataBaseBean<OrderTestPageBean>>>() {
            }.getType();
            beans = new Gson().fromJson(d, type);
            if (beans != null && beans.getStatus() == 0) {
                if (beans.getData() != null) {
                    // The server total drives the counter text, the size of Fakebeans and the
                    // answer card page size; a total of 0 stops here with nothing loaded.
                    mTotalCount = beans.getData().getTotalCount();
                    txt3.setText(mTotalCount + "");
                    if (mTotalCount == 0) return;
                    // No prompt is needed when num is 0 or equals the position just before the
                    // page being loaded, for example num 4 while mCurrentPage is 5.
                    if (beans.getData().getData().getNum() == 0 || beans.getData().getData().getNum() == mCurrentPage - 1) {
                        //忽略掉没有记录和已存在记录的页面，以接口中的num进行
                        restartOrgoon = true;
                    }
                    if (!restartOrgoon) {
                        //是否要从上次做的题继续
                        showGoonDialog();
                    }
                    //取得总数后，创建一个仅有空bean的list
                    if (Fakebeans.size() == 0)
                        for (int i = 0; i < mTotalCount; i++)
                            Fakebeans.add(null);
                    //根据返回的结果替换有数据的内容
                    replaceEmptyBean(beans.getData().getData().getQQuestionbanks());
                    // The current question is read from its slot after the fill, then its record
                    // and favourite state are fetched.
                    bean = Fakebeans.get(mCurrentPage - 1);
                    getRecord(true);
                    //获取是否收藏
                    getIfColl(false);
                }
            } else if (beans != null) {
                showToastMessage(beans.getMsg());
                if(beans.getMsg().contains("未登录")){
                    startActivity(new Intent(scExerciseOrderTest_Activity.this,scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Unlike the answer card path, a parse failure here also shows a toast.
            showToastMessage("数据解析失败");
        }
    }

    /**
     * Builds the resume prompt once and reuses it, so its text and startnum are fixed by the first
     * call. With num 4 of 10 questions it offers question 5 and startnum is 5; with num 10 of 10,
     * num + 1 exceeds the total and startnum stays 10, the last question.
     */
    public void showGoonDialog() {
        if (dialog1 == null) {
            String txt;
            startnum = 0;
            if (beans.getData().getData().getNum() + 1 <= mTotalCount) {
                txt = "上次练习到第" + (beans.getData().getData().getNum() + 1) + "题，是否继续";
                startnum = beans.getData().getData().getNum() + 1;//num start from 0
            } else {
                txt = "您已做至最后一题，转至最后一题？";
                startnum = beans.getData().getData().getNum();//num start from 0
            }
            dialog1 = new kule_ExerciseTestGoOn_Dialog(this, R.style.full_screen_dialog, txt, new kule_ExerciseTestGoOn_Dialog.OnLevelClickListener() {
                @Override
                public void onLeft(int level) {
                    switch (level) {
                        case 0://on left(goon)
                            // startnum is one-based, so its slot is startnum - 1; an empty slot
                            // triggers a request for that page, and a filled one is shown at once.
                            if(Fakebeans.get(startnum-1)==null){
                                mCurrentPage = startnum;
                                getTest(true);
                            }else {
                                mCurrentPage = startnum;
                                bean = Fakebeans.get(startnum-1);
                                showview_by_data();
                            }
                            break;
                        default://on right(restart)
                            //跳转第一页
                            mCurrentPage = 1;//首次需要从1开始
                            //如果选择重新开始则，删除所有已做内容
                            delAllRecord(true);
                            break;
                    }
                }
            });
        }
        dialog1.show();
        // Set after showing so this prompt is not offered again.
        restartOrgoon = true;

    }

}
