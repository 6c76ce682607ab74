/*
 * Runs a paged exercise screen for one class, whose id comes from the "ThreeClassCuid" intent
 * extra, by filling in the question, record and answer-card hooks of scExerciseTest_Activity.
 * getTest serves a page from the Fakebeans cache or posts a page request, and afterTestGot parses
 * the reply, sizes the cache to mTotalCount slots and merges the page into it. On the first reply
 * whose num is above zero, GoonAction moves to the resume page once. Each chosen answer is sent by
 * addAnsRecord, and leaving after at least one answer opens a report screen instead of closing.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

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

/**
 * 页面需要显示的时候，
 * 先从缓存中去取，取不到才去网络获取
 * num：当前做到第几条数据，大于0时跳转到上次的答题位置
 */
public class scExercise_ThreeFlorTest_Activity extends scExerciseTest_Activity {

    /**
     * Holds the last parsed page reply; GoonAction reads num from it, so afterTestGot must have
     * set it first.
     */
    kule_BaseBean<ThreeFlorPageTestBean> beans;
    String classcuid = "";

    @Override
    public void getPostParam() {
        // Hides the hand-in button on the answer card; classcuid read here is sent with page,
        // record and answer-card requests.
        AnsCard_ShowSendBut_State = false;
        classcuid = getIntent().getStringExtra("ThreeClassCuid");
    }

    @Override
    public int getTest(boolean showLoadingDialog) {
        // A cache hit needs a non-empty list with at least mCurrentPage slots and a loaded slot at
        // mCurrentPage - 1, e.g. 30 slots and page 5 use slot 4; otherwise page mCurrentPage of
        // NumPurPage questions is requested.
        if (Fakebeans.size() != 0 && Fakebeans.size() >= mCurrentPage && Fakebeans.get(mCurrentPage - 1) != null) {
            bean = Fakebeans.get(mCurrentPage - 1);
            showview_by_data();
        } else {
            if (showLoadingDialog) {
                showLoadingDialog("");
            }
            NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_ThreeFlorTest)
                    .addParam("classCuid", classcuid)
                    .addParam("pageNo", String.valueOf(mCurrentPage))
                    .addParam("pageSize", String.valueOf(NumPurPage))
                    .tag(this).enqueue(HttpConfig.scExer_ThreeFlorTest_Code, this);
            // Returns 10264 when a request was sent, and -1 when the page came from the cache.
            return 10264;
        }
        return -1;
    }

    @Override
    public void afterTestGot(String result) {
        // The log label is picked by moduleType 1, 2 or 3, with any other value getting the last
        // label.
        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题"
                : moduleType == 2 ? "每日一练"
                : moduleType == 3 ? "模拟考试" : "专项强化练习")
                + "获取练习结果=" + getLongJson(result));
        // Cleared first so that a parse failure leaves null here rather than the previous page's
        // reply.
        beans = null;
        try {
            Type type = new TypeToken<kule_BaseBean<ThreeFlorPageTestBean>>() {
            }.getType();
            beans = new Gson().fromJson(result, type);
            if (beans != null && beans.getStatus() == 0) {
                if (beans.getData() != null) {
                    mTotalCount = beans.getData().getQQuestionbanks().getTotalCount();
                    LogUtils.e("22222当前做到了第" + beans.getData().getNum() + "题目");
                    // While goon is false, a saved position above zero sends control to GoonAction
                    // instead of showing this reply.
                    if (!goon && beans.getData().getNum() > 0) {
                        GoonAction();
                    } else {
                        txt3.setText(mTotalCount + "");
                        // Placeholder slots, one null per question, are created only on the first
                        // reply, so later pages fill their own slots through replaceEmptyBean.
                        if (Fakebeans.size() == 0) {
                            for (int i = 0; i < mTotalCount; i++) {
                                Fakebeans.add(null);
                            }
                        }
                        replaceEmptyBean(beans.getData().getQQuestionbanks().getResult());
                        // A page past the end of the cache shows nothing rather than reading
                        // outside the list.
                        if (mCurrentPage - 1 < Fakebeans.size()) {
                            bean = Fakebeans.get(mCurrentPage - 1);
                            // Stamps the class id on the question before its record and collect
                            // state are loaded.
                            bean.setClassCuid(classcuid);
                            getRecord(true);
                            getIfColl(false);
                        }
                    }
                }
            } else if (beans != null) {
                showToastMessage(beans.getMsg());
                // A not-logged-in message sends the user to the login screen and closes this one.
                if (beans.getMsg().contains("未登录")) {
                    startActivity(new Intent(this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            showToastMessage("数据解析失败");
        }
    }

    /**
     * Set to true by GoonAction, so the jump to the saved position is taken at most once.
     */
    boolean goon = false;

    public void GoonAction() {
        LogUtils.e("111111当前做到了第" + beans.getData().getNum() + "题目");
        // Resume page is num + 1, capped at the last question: num 7 of 20 gives page 8, num 20 of
        // 20 gives page 20.
        if (beans.getData().getNum() >= mTotalCount) {
            mCurrentPage = mTotalCount;
        } else {
            mCurrentPage = beans.getData().getNum() + 1;
        }
        // The toast appears only when the resume page is not the first one.
        if (mCurrentPage > 1) {
            showToastMessage("为您跳转到上次的答题位置");
        }
        getTest(true);
        goon = true;
    }

    @Override
    public void CollAction() {
    }

    @Override
    public void afterChoiceAns() {
        // After saving and explaining, a sticky event is posted so that subscribers registering
        // later still get the refresh for this screen.
        addRecord();
        showAnswerExplain(true);
        EventBus.getDefault().postSticky(new EventBusBean("refreshThreeFlor", "3"));
    }

    @Override
    public int addAnsRecord(boolean showLoadingDialog) {
        // Stamps classcuid on the current question so the classID parameter matches this class;
        // state is "1" for right and "2" for wrong, and time is endtime minus starttime.
        bean.setClassCuid(classcuid);
        if (showLoadingDialog) {
            showLoadingDialog("");
        }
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
        // Returns 10255 for the record request.
        return 10255;
    }

    @Override
    public void afterDelAllRecode() {
        EventBus.getDefault().postSticky(new EventBusBean("refreshThreeFlor", "3"));
    }

    @Override
    public void goback() {
        // With no answers given the screen just closes; otherwise a report bean is built, e.g. 7
        // right and 3 wrong gives round(700 / 10) = 70, so "70%" and a total of 10.
        if (UserRightCount + UserWrongCount == 0) {
            finish();
        } else {
            scExerHistoryListBean bean = new scExerHistoryListBean();
            bean.setName(txt1.getText().toString());//名称
            bean.setIfJustDoTest(true);
            bean.setLevel(Level);//等级
            bean.setModuleType(moduleType);//题型
            bean.setGroupTime(timeGroup);//时间段分组
            bean.setUseTime((int) runsec);//用时秒
            bean.setRight(UserRightCount);//正确个数
            bean.setCorrectRate((UserRightCount + UserWrongCount == 0 ? 0 : Math.round(UserRightCount * 100f / (UserRightCount + UserWrongCount))) + "%");//正确率
            bean.setTotal(UserRightCount + UserWrongCount);//总数
            Intent intent = new Intent(this, scExerciseReport_Activity.class);
            intent.putExtra("HistoryListBean", bean);
            ScreenManager.getScreenManager().startPage(this, intent, false);
        }
    }

    @Override
    public void SendPaper() {
        // Handing in follows the same path as going back.
        goback();

    }

    @Override
    public int getAnsCard(boolean showLoadingDialog) {
        if (showLoadingDialog) {
            showLoadingDialog("");
        }
        // Asks for a single page sized mTotalCount so the whole card comes in one reply;
        // mTotalCount is set by an earlier page reply.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_ThreeFlorTest_AnsCard)
                .addParam("classCuid", classcuid)
                .addParam("pageNo", "1")
                .addParam("pageSize", mTotalCount + "")
                .tag(this).enqueue(HttpConfig.scExer_ThreeFlorTest_AnsCard_Code, this);
        return 10267;
    }

    @Override
    public void afterAnsCardGot(String result) {
        LogUtils.e("1+x" + (moduleType == 1 ? "顺序练题"
                : moduleType == 2 ? "每日一练"
                : moduleType == 3 ? "模拟考试" : "专项强化练习")
                + "获取答题卡内容=" + result);
        try {
            Type type = new TypeToken<kule_BaseBean<ThreeFlorAnsCard>>() {
            }.getType();
            kule_BaseBean<ThreeFlorAnsCard> bean_ansCard = new Gson().fromJson(result, type);
            if (bean_ansCard != null && bean_ansCard.getStatus() == 0) {
                // Copies the counts and the card list into the shared answerCardbean, and replaces
                // answerCardList as well so later uses see the new list.
                answerCardbean.setError(bean_ansCard.getData().getError());
                answerCardbean.setRight(bean_ansCard.getData().getRight());
                answerCardList = bean_ansCard.getData().getAnswerCards().getResult();
                answerCardbean.setAnswerCards(answerCardList);
                showAnsCard();
            } else if (bean_ansCard != null) {
                showToastMessage(bean_ansCard.getMsg());
                if (bean_ansCard.getMsg().contains("未登录")) {
                    startActivity(new Intent(this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            // Parse failures here are only logged, with no toast.
            e.printStackTrace();
        }
    }
}
