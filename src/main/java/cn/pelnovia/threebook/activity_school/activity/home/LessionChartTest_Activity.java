/*
 * Runs a chapter test on top of the shared exercise-test screen. getPostParam reads the chapter,
 * the time limit and any preloaded question list from the intent, and sets the base class's
 * display flags. getTest then either serves the current page from the Fakebeans cache or posts a
 * request for the whole question set, and afterTestGot parses that reply into the cache and draws
 * the current question. After an answer is chosen, addRecord runs before the explanation opens,
 * and SendPaper asks for confirmation before submitting when any question is unanswered.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerciseTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.QQuestionBean;
import cn.pelnovia.threebook.activity_school.bean.scClassChapterBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessionChartTest_Activity extends scExerciseTest_Activity {
    /**
     * Shared by getTest and addAnsRecord; each one clears it first, so keys from the other request
     * never leak into its post.
     */
    public Map<String, String> paramsPost = new HashMap<>();
    kule_BaseBean<List<QQuestionBean>> beans;
    boolean ifSendingPaper = false;
    scClassChapterBean.ChildBean chartbean;

    @Override
    public void getPostParam() {
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
        getAnsCardCode = 10276;
        showErrorAndRightNum = false;
        // The chapter bean must be present in the intent, because later requests read its code and
        // course id.
        chartbean = (scClassChapterBean.ChildBean) getIntent().getSerializableExtra("chartbean");
        LogUtils.e("!!!!!!!!!!!!!!!!!!" + chartbean.toString());
        // The intent value is multiplied by 60, so 20 becomes 1200.
        testtime = getIntent().getIntExtra("testtime", 0) * 60;
        showDoubleChoiceSendBut = true;//显示交卷按钮
        ShowActionLy = false;
        // A list passed in becomes the cache and sets the total count, so getTest can serve its
        // pages without a network call.
        Serializable fakelist = getIntent().getSerializableExtra("DailyTestList");
        if (fakelist != null) {
            Fakebeans = (List<QQuestionBean>) fakelist;
            mTotalCount = Fakebeans.size();
            txt3.setText(mTotalCount + "");
        }
        AnsCard_ShowSendBut_State = false;
        Timer_Open_State = false;
        DontShowUserAnsState = false;
        Open_ExplainLyout_State = true;
    }


    @Override
    public int getTest(boolean ifxshow) {
        // Pages are 1-based: with 10 cached entries and mCurrentPage 3, index 2 is used. A null
        // slot means that question is not loaded yet, so the code falls through to a request.
        if (Fakebeans.size() != 0 && Fakebeans.size() >= mCurrentPage) { //之前已获取到该题数据
            if (Fakebeans.get(mCurrentPage - 1) != null) {
                bean = Fakebeans.get(mCurrentPage - 1);
                showview_by_data();
                // Returning -1 signals that no request was sent.
                return -1;
            }
        }

        if (ifxshow) {
            showLoadingDialog("");
        }
        paramsPost.clear();
        // The request fetches the full chapter set, not just the current page.
        paramsPost.put("resourceId", chartbean.getCode());
        paramsPost.put("course", chartbean.getCourseCuid());
        paramsPost.put("college", appl.scloginbean.getCollege());
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_getTest).params(paramsPost).tag(this).enqueue(HttpConfig.Man_getTest_Code, this);
        return 10309;
    }

    @Override
    public void afterTestGot(String s) {
        beans = null;
        try {
            Type type = new TypeToken<kule_BaseBean<List<QQuestionBean>>>() {
            }.getType();
            beans = new Gson().fromJson(s, type);

            // A null parse result returns silently. A nonzero status shows the server message, and
            // a message containing the not-logged-in text also opens login and closes this screen.
            if (beans == null || beans.getStatus() != 0) {
                if (beans == null) {
                    return;
                }
                showToastMessage(beans.getMsg());
                if (beans.getMsg().contains("未登录") ) {
                    startActivity(new Intent(this, scAccountLogin_Activity.class));
                    finish();
                }
            } else {
                if (beans.getData() != null) {
                    mTotalCount = beans.getData().size();
                    txt3.setText(mTotalCount + "");
                    // On the first load the cache is padded with one null per question, so every
                    // index exists before replaceEmptyBean runs. A cache that is already filled
                    // keeps its size.
                    if (Fakebeans.size() == 0) {
                        for (int i = 0; i < mTotalCount; i++) {
                            Fakebeans.add(null);
                        }
                    }
                    replaceEmptyBean(beans.getData());
                    // If the current page lies beyond the returned count, nothing is drawn.
                    bean = Fakebeans.size() > mCurrentPage - 1 ? Fakebeans.get(mCurrentPage - 1) : null;//超出结果就会为null
                    if (bean != null) {
                        showview_by_data();
                    }
                } else {
                    content.setText("            当前没有题目内容");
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
    public void afterAnsCardGot(String s) {

    }

    @Override
    public int addAnsRecord(boolean ifxshow) {
        if (ifxshow) {
            showLoadingDialog("");
        }
        paramsPost.clear();
        // 1 marks a correct answer and 2 a wrong one, taken from YoureRight.
        paramsPost.put("answerState", String.valueOf(YoureRight ? 1 : 2));
        paramsPost.put("questionCuid", String.valueOf(bean.getCuid()));
        // The chapter code is sent here as the resource question id, the same value getTest sends
        // as resourceId.
        paramsPost.put("resourceQuestionCuid", String.valueOf(chartbean.getCode()));
        paramsPost.put("userAnswers", bean.getUseranswer());
        paramsPost.put("userCuid", appl.scloginbean.getUserid());

        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_AddXXTextHistory).params(paramsPost).tag(this).enqueue(HttpConfig.Man_AddXXTextHistory_Code, this);
        return 10313;

    }

    @Override
    public int getAnsCard(boolean ifxshow) {
        // Sends no request, so the answer card is never fetched on this screen.
        return -123;
    }

    @Override
    public void afterDelAllRecode() {

    }

    @Override
    public void goback() {
        finish();
    }

    @Override
    public void afterChoiceAns() {
        addRecord();
        showAnswerExplain(true);
    }

    @Override
    public void SendPaper() {
        // JustSendPaper skips the unanswered check entirely.
        if (JustSendPaper) {
            sendpaper();
            return;
        }
        boolean isEmpty = false;
        // A question counts as unanswered if it was never loaded (null) or if both its user answer
        // and its DX answer are empty. The first such question ends the scan.
        for (int i = 0; i < Fakebeans.size(); i++) {
            if (Fakebeans.get(i) == null) {
                isEmpty = true;
                break;
            } else if (TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) && TextUtils.isEmpty(Fakebeans.get(i).getDXanswer())) {
                isEmpty = true;
                break;
            }
        }
        if (isEmpty) {
            showCommonAlertDialog("提示", "您有未答题目，确认交卷？", "确认", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendpaper();
                }
            }, null);
        } else {
            sendpaper();
        }
    }


    public void sendpaper() {

    }

    /**
     * 将实例化的bean转为Json字符串用来传参
     *
     * @param obj
     * @return Json字符串
     */
    public String getJsonStringByEntity(Object obj) {
        // Serialises with a default Gson instance and logs the result before returning it.
        Gson gson = new Gson();
        String returnValue = null;
        returnValue = gson.toJson(obj);
        LogUtils.e("这是发送的消息对象" + returnValue);
        return returnValue;

    }
}
