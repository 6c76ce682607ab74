/*
 * Shows the questions attached to one learning resource as a practice test in the simulation
 * module, built on scExerciseTest_Activity. getPostParam reads the resource from the intent and
 * turns on immediate explanations. getTest reuses a loaded question from Fakebeans or posts the
 * resource id, and afterTestGot fills Fakebeans from the returned list. After each choice,
 * afterChoiceAns calls the base addRecord and shows the whole-paper explanation. addAnsRecord
 * posts the current question's right-or-wrong state and the user's answer.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerciseTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.LLXXResourceBean;
import cn.pelnovia.threebook.activity_school.bean.QQuestionBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//模拟模块的  考试  从资源中获取
public class ManLLXXTest_Activity extends scExerciseTest_Activity
{
    //    QuestionCuid 对应模拟模块试题组卷信息,唯一id	用户id	答案组(UserAnswerBean)
    // 获取的试卷数据模型
    kule_BaseBean<List<QQuestionBean>> beans;
    /**
     * The resource passed in the intent under "video". Its resource cuid is used to fetch the
     * questions and to tag each answer record.
     */
    LLXXResourceBean video;
    /**
     * Request map reused by getTest and addAnsRecord, and cleared before each request.
     */
    public Map<String, String> paramsPost = new HashMap<>();
    boolean ifSendingPaper = false;

    @Override
    public void getPostParam()
    {

        img1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);

        getAnsCardCode=10275+1;//10276;
        showErrorAndRightNum =false;//该模块不显示 正确率

        video = (LLXXResourceBean) getIntent().getSerializableExtra("video");

        //考試時間
        testtime = 60* getIntent().getIntExtra("testtime", 0);
        showDoubleChoiceSendBut = true;
        ShowActionLy=false;//默认false
        Serializable mSerializable=getIntent().getSerializableExtra("DailyTestList");
        if(mSerializable!=null) {
            // A list from the intent replaces Fakebeans and sets the total. afterTestGot then
            // skips the placeholders.
            Fakebeans = (List) mSerializable;
            mTotalCount = Fakebeans.size();
            txt3.setText("" + mTotalCount);
        }

        AnsCard_ShowSendBut_State=false;
        Timer_Open_State = false;//默认打开计时器 否
        DontShowUserAnsState=false; //默认 显示已选答案
        Open_ExplainLyout_State=true;//默认 打开答案解析 是那啥 选一次就显示 不能嗲换结果了

    }

    @Override
    public int getTest(boolean showLoadingDialog)
    {
        //防止重复获取
        if(Fakebeans.size()!=0&&Fakebeans.size()>=mCurrentPage
                &&Fakebeans.get(mCurrentPage-1)!=null)
        {
            bean = Fakebeans.get(mCurrentPage - 1);
            showview_by_data();
            return -1;
        }

        //params：名值对的map对象
        if(showLoadingDialog) showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("resourceId",video.getResourceCuid());
        PostBuilder mb = NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.Man_getTest);
        mb.params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.Man_getTest_Code, ManLLXXTest_Activity.this);
        return 10309;
    }

    @Override
    public int getAnsCard(boolean showLoadingDialog) {
        // -123 means no answer-card request is made in this module.
        return -123;
    }

    @Override
    public void afterChoiceAns() {//做完转自动解析
        //首先，上传。
        addRecord();
        //显示
        showAnswerExplain(true);//false为该页解析 true为整卷解析
    }

    public String getJsonStringByEntity(Object o) {
        String s = new Gson().toJson(o);
        LogUtils.e("这是发送的消息对象" + s);
        return s;
    }

    @Override
    public int addAnsRecord(boolean showLoadingDialog) {//上传本题作答记录
        if (showLoadingDialog) showLoadingDialog("");

        //params：名值对的map对象
        paramsPost.clear();
        // 1 is sent for a right answer and 2 for a wrong one; the 0 (empty) state is never sent
        // here.
        paramsPost.put("answerState", String.valueOf(YoureRight?1:2));//答题状态(0是空，1是对，2是错)
        paramsPost.put("questionCuid", String.valueOf(bean.getCuid()));
        paramsPost.put("resourceQuestionCuid", String.valueOf(video.getResourceCuid()));//资源试题	真题有值
        // Only the single-answer field is sent, taken from the question currently shown in bean.
        paramsPost.put("userAnswers", bean.getUseranswer());
        paramsPost.put("userCuid", appl.scloginbean.getUserid());

        PostBuilder mb = NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.Man_AddXXTextHistory);

        mb.params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.Man_AddXXTextHistory_Code, ManLLXXTest_Activity.this);
        return 10313;
    }

    @Override
    public void CollAction() {
    }

    @Override
    public void goback() {
        // Leaves without any confirmation, unlike the submission prompt used elsewhere.
        finish();
    }


    @Override
    public void afterAnsCardGot(String mresult)
    {
    }

    @Override
    public void afterDelAllRecode() {
        //为 删除 记录实现预留
    }

    //两种交卷1.答完 单模块刷题完毕交卷  2.上面点击交卷 顶部计时器  或者完成所有模块后 综合后（大组）   考试交卷
    @Override
    public void SendPaper() {//确认交卷 大组时间到了、单组模拟刷题完成后
        if (JustSendPaper) {
            sendpaper();
            return;//不需要判断 相信
        }
        //需要 判断  都没完成就 确认 交卷  不需要解析
        boolean ifallDo = false;
        for (int i = 0; i < Fakebeans.size(); i++) {
            // Unanswered means a null slot or both answer fields empty. The first one found ends
            // the scan.
            if (Fakebeans.get(i) == null ||
                    (TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) && TextUtils.isEmpty(Fakebeans.get(i).getDXanswer())))
            {
                {
                    ifallDo = true;
                    break;
                }
            }
        }
        if (ifallDo) {
            //有未做的
            showCommonAlertDialog("提示", "您有未答题目，确认交卷？", "确认","取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendpaper();
                }
            }, null);
        }
        else
            sendpaper();
    }

    public void sendpaper() {
    }

    @Override
    public void afterTestGot(String mresult) {//真获取到考试题目了  然后显示出来？或 获取到收藏等信息 先存储到bean
        // Cleared so a parse failure leaves no stale paper behind.
        beans = null;
        try {
            Type type = new TypeToken<kule_BaseBean<List<QQuestionBean>>>() {
            }.getType();
            Gson gson = new Gson();
            beans = gson.fromJson(mresult, type);

            if (beans != null && beans.getStatus() == 0) {
                if (beans.getData() != null) //防止后台传空而闪退
                {
                    mTotalCount = beans.getData().size();
                    txt3.setText("" + mTotalCount);

                    // Adds one null slot per question only when nothing was preloaded, e.g. 15
                    // questions gives 15 nulls.
                    if(Fakebeans.size()==0) {//先把所有空占位
                        for (int i = 0; i < mTotalCount; i++)
                            Fakebeans.add(null);
                    }

                    replaceEmptyBean(beans.getData());

                    // Bounds check on the 1-based page before reading the slot.
                    bean = Fakebeans.size() > mCurrentPage - 1 ? Fakebeans.get(mCurrentPage - 1) : null;

                    if (bean != null) {
                        showview_by_data();
                    }

                } else {
                    content.setText("            当前没有题目内容");
                }
            } else if (beans != null) {
                showToastMessage(beans.getMsg());
                // A "未登录" message sends the user to login and closes the page.
                if (beans.getMsg().contains("未登录")) {
                    startActivity(new Intent(ManLLXXTest_Activity.this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

}
