/*
 * Runs a timed mock exam for the simulation module on top of scExerciseTest_Activity. getPostParam
 * reads the library id, skill id, time limit and an optional preloaded question list from the
 * intent, and sets the display flags. getTest either reuses a loaded question from Fakebeans or
 * posts testlibraryCuid, and afterTestGot merges single- and multiple-choice questions into one
 * list. Fakebeans holds the user's answers: getAnsCard builds card states from it, and SendPaper
 * warns about unanswered items before sendpaper posts every answer as JSON. afterAnsCardGot parses
 * the reply and, on success, builds a history record and opens the report page.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerciseReport_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerciseTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.AnswerCardBean;
import cn.pelnovia.threebook.activity_school.bean.ExerPracticeTestBean;
import cn.pelnovia.threebook.activity_school.bean.ExerPracticeUserAnswerBean;
import cn.pelnovia.threebook.activity_school.bean.scExerHistoryListBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//模拟模块的  随机考试
public class ManLLKHTest_Activity extends scExerciseTest_Activity
{
    //    QuestionCuid 对应模拟模块试题组卷信息,唯一id	用户id	答案组(UserAnswerBean)
    // 获取的试卷数据模型
    kule_BaseBean<ExerPracticeTestBean> beans;
    /**
     * Posted as testlibraryCuid when fetching the paper, sent as questionCuid on submission, and
     * passed on to the report page.
     */
    String testlibraryCuid;	//String	是	试题库id
    /**
     * Sent as skillQuestionCuid on submission; read from the intent with no default, so it can be
     * null.
     */
    String skillquestionid;
    boolean ifSendingPaper = false;

    @Override
    public void getPostParam()
    {
        // Set to 10276, which is also the request code sendpaper enqueues with. It is the value
        // getAnsCard returns.
        getAnsCardCode=10275+1;//10276;
        showErrorAndRightNum =false;//该模块不显示 正确率

        testlibraryCuid = getIntent().getStringExtra("testlibraryCuid");
        skillquestionid = getIntent().getStringExtra("skillquestionid");


        LogUtils.e("！！！！！！skillquestionid=" + skillquestionid);

        //考試時間
        testtime = 60* getIntent().getIntExtra("testtime", 0);
        showDoubleChoiceSendBut = false;
        ShowActionLy=true;//默认false
        Serializable mSerializable=getIntent().getSerializableExtra("DailyTestList");
        if(mSerializable!=null) {
            // A list passed in the intent replaces Fakebeans outright, and its size becomes the
            // question total. afterTestGot then adds no placeholders, because the list is not
            // empty.
            Fakebeans = (List) mSerializable;
            mTotalCount = Fakebeans.size();
            txt3.setText("" + mTotalCount);
        }

        AnsCard_ShowSendBut_State=true;
        Timer_Open_State = false;//默认打开计时器 否
        DontShowUserAnsState=true; //默认 显示已选答案
        Open_ExplainLyout_State=false;//默认 打开答案解析 是那啥 选一次就显示 不能嗲换结果了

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
            // -1 tells the caller that no request was sent.
            return -1;
        }

        //params：名值对的map对象
        if(showLoadingDialog) showLoadingDialog("");
        // paramsPost is shared with sendpaper, so it is cleared first to drop keys such as answers
        // from an earlier request.
        paramsPost.clear();
        paramsPost.put("testlibraryCuid", testlibraryCuid);
        PostBuilder mb = NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.Man_sjid);
        mb.params(paramsPost)
                .tag(this)
                .enqueue(10275, ManLLKHTest_Activity.this);
        // Returns the same code the request was enqueued with.
        return 10275;
    }

    @Override
    public void afterChoiceAns() {//做完转自动解析
        // true shows the explanation for the whole paper, not just this page.
        showAnswerExplain(true);//false为该页解析 true为整卷解析
    }

    @Override
    public void CollAction() {
    }

    @Override
    public int addAnsRecord(boolean showLoadingDialog) {
        // No per-question upload in this module; sendpaper sends all answers in one request.
        return -1;
    }

    @Override
    public void afterAnsCardGot(String mresult) {
        LogUtils.e("模拟考试上传本次考试答案结果=" + mresult);
        kule_BaseBean<Object> mCollbean = null;
        try {
            Type type = new TypeToken<kule_BaseBean<Object>>() {
            }.getType();
            Gson gson = new Gson();
            mCollbean = gson.fromJson(mresult, type);
            // A status of 0 means success. Any other parsed status falls to the message branch
            // below.
            if (mCollbean != null && mCollbean.getStatus() == 0) {
                //构造成历史纪录  并set 到 相应位置  为了直接查看报告
                cn.pelnovia.threebook.activity_school.bean.scExerHistoryListBean newtest = new cn.pelnovia.threebook.activity_school.bean.scExerHistoryListBean();
                newtest.setName(txt1.getText().toString());
                newtest.setIfJustDoTest(true);
                newtest.setLevel(Level);
                newtest.setModuleType(moduleType);

                newtest.setGroupTime(timeGroup);
                newtest.setUseTime((int) runsec);
                newtest.setRight(UserRightCount);
                // Worked example: 7 right and 3 wrong gives 700f / 10 = 70.0, rounded to "70%".
                // With both counts at 0 the float division yields NaN, Math.round returns 0, and
                // the text is "0%".
                newtest.setCorrectRate( Math.round((float) (100 * UserRightCount) / (UserRightCount + UserWrongCount)) + "%");
                //跳转试卷报告
                Intent paperReport = new Intent(ManLLKHTest_Activity.this, scExerciseReport_Activity.class);
                paperReport.putExtra("HistoryListBean", (Serializable) newtest);
                paperReport.putExtra("testlibraryCuid", testlibraryCuid);

                ScreenManager.getScreenManager().startPage(ManLLKHTest_Activity.this, paperReport, false);//存入栈中

            } else if (mCollbean != null) {
                showToastMessage(mCollbean.getMsg());
                // A server message containing "未登录" sends the user to the login page and closes
                // the exam.
                if (mCollbean.getMsg().contains("未登录")) {
                    startActivity(new Intent(ManLLKHTest_Activity.this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            showToastMessage("交卷失败，请稍后重试");
        }
    }

    @Override
    public void goback() {
        // When Daily_ExplainAll_State is set the page closes at once. Otherwise the user must
        // confirm leaving without submitting.
        if(Daily_ExplainAll_State){finish();}
        else{
            showCommonAlertDialog("提示"
                    , "您还未交卷，确认退出？"
                    , "确认","取消"
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, null);
        }
    }

    @Override
    public void afterDelAllRecode() {
            //为 删除 记录实现预留
    }

    //两种交卷1.答完 单模块刷题完毕交卷  2.上面点击交卷 顶部计时器  或者完成所有模块后 综合后（大组）   考试交卷
    @Override
    public void SendPaper() {//确认交卷 大组时间到了、单组模拟刷题完成后
        // JustSendPaper skips the unanswered check and submits at once.
        if (JustSendPaper) {
            sendpaper();
            return;//不需要判断 相信
        }

        //需要 判断  都没完成就 确认 交卷  不需要解析
        boolean ifallDo = false;
        for (int i = 0; i < Fakebeans.size(); i++) {
            // A question counts as unanswered if its slot was never loaded (null) or both its
            // single and multiple answer fields are empty. The first such question stops the scan.
            if (Fakebeans.get(i) == null ||
                    (TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) && TextUtils.isEmpty(Fakebeans.get(i).getDXanswer())))
            {
                ifallDo = true;
                break;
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
        } else
            sendpaper();

    }

    //把当前用户的全部答案一次性提交
    public void sendpaper() {
        List<ExerPracticeUserAnswerBean> answerList = new ArrayList<>();
        for (int i = 0; i < Fakebeans.size(); i++) {
            // Null slots are skipped, so questions never opened are left out of the submission
            // entirely.
            if (Fakebeans.get(i) == null)//没打开过的题目没有数据
                continue;
            ExerPracticeUserAnswerBean answer = new ExerPracticeUserAnswerBean();
            answer.setQuestionNo(Fakebeans.get(i).getQuestionNo());
            answer.setQuestionCuid(Fakebeans.get(i).getCuid());
            answer.setType(Fakebeans.get(i).getType());
            //单个字母的用户答案直接用，否则用多选拼接的答案
            String userAnswer = !TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())
                    && Fakebeans.get(i).getUseranswer().length() == 1 ? Fakebeans.get(i).getUseranswer()
                    : Fakebeans.get(i).getDXanswerDH();
            answer.setAnswer(userAnswer);
            LogUtils.e("%%%%%%%%%%%%%%%%%%%jsonString=" + userAnswer);
            answerList.add(answer);
        }

        //答案集合转成 JSON
        String jsonString = new Gson().toJson(answerList);
        showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("skillQuestionCuid", skillquestionid);
        paramsPost.put("questionCuid", testlibraryCuid);//试题组卷id
        // runsec is the same value the report records as use time.
        paramsPost.put("practiceSpent", "" + runsec);
        paramsPost.put("answers", jsonString);
        paramsPost.put("userCuid", appl.scloginbean.getUserid());
        PostBuilder mb = NetWorkRequest.getRequestManager()
                .post()
                .url("http://203.0.113.10:8080/personnelapi/submit_app_mock");
        // Enqueued with code 10276, matching getAnsCardCode from getPostParam.
        mb.params(paramsPost)
                .tag(this)
                .enqueue(10276, ManLLKHTest_Activity.this);
    }

    @Override
    public void afterTestGot(String mresult) {//真获取到考试题目了  然后显示出来？或 获取到收藏等信息 先存储到bean
        // Reset first so a failed parse leaves beans null rather than holding the previous paper.
        beans = null;
        try {
            Type type = new TypeToken<kule_BaseBean<ExerPracticeTestBean>>() {
            }.getType();
            Gson gson = new Gson();
            beans = gson.fromJson(mresult, type);

            if (beans != null && beans.getStatus() == 0) {
                if (beans.getData() != null) //防止后台传空而闪退
                {
                    // Total is singles plus multiples, e.g. 20 + 10 = 30.
                    mTotalCount = beans.getData().getSingle().size() + beans.getData().getMultiple().size();//考试总题数
                    txt3.setText("" + mTotalCount);

                    // Placeholders are added only when Fakebeans is empty, giving one null slot
                    // per question before the real data arrives.
                    if (Fakebeans.size() == 0) {//先把所有空占位
                        for (int i = 0; i < mTotalCount; i++)
                            Fakebeans.add(null);
                    }

                    //将  单选多选，合并为一个考试题集合 已备使用
                    beans.getData().getSingle().addAll(beans.getData().getMultiple());

                    replaceEmptyBean(beans.getData().getSingle());


                    // mCurrentPage is 1-based; the size check keeps get() in range when the list
                    // is shorter than the page.
                    bean = Fakebeans.size() > mCurrentPage - 1 ? Fakebeans.get(mCurrentPage - 1) : null;

                    if (bean != null) {
                        showview_by_data();

                        // Called only once a question is shown.
                        getIfColl(false);
                    }

                }
            } else if (beans != null) {
                showToastMessage(beans.getMsg());
                if (beans.getMsg().contains("未登录")) {
                    startActivity(new Intent(ManLLKHTest_Activity.this, scAccountLogin_Activity.class));
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getAnsCard(boolean showLoadingDialog) {//根据 所有集合数据 构造请求答题卡要传的数据
        //当前已做答案  标红（标蓝） 未做到的不用请求
        if (answerCardList.size() == 0)//混合题从来没有过答题卡集合，重新走 直接判断整个做题的 所对应的修改答案状态
        {
            answerCardList.clear();

            for (int i = 0; i < Fakebeans.size(); i++) {
                AnswerCardBean bean=new AnswerCardBean();
                if(Fakebeans.get(i)!=null)
                {
                    // State "2" marks a question as answered. Unanswered cards keep their default
                    // state.
                    if(!TextUtils.isEmpty(Fakebeans.get(i).getUseranswer())||!TextUtils.isEmpty(Fakebeans.get(i).getDXanswerDH()))//单选多选各自对象一个存答案，有用户答案就算做过
                        bean.setAnswerState("2");
                    if(!TextUtils.isEmpty(Fakebeans.get(i).getCuid()))
                        bean.setQuestionCuid(Fakebeans.get(i).getCuid());
                }

                answerCardList.add(bean);
            }

            answerCardbean.setAnswerCards(answerCardList);
        } else//从来有过未做完直接判断整个做题的 所对应的修改答案状态
        {
            // Later calls update the existing cards by index, relying on the first build having
            // made one card per slot. Clearing an answer resets its state to "".
            for (int i = 0; i < Fakebeans.size(); i++) {
                if(Fakebeans.get(i)!=null)
                {
                    if(TextUtils.isEmpty(Fakebeans.get(i).getUseranswer()) && TextUtils.isEmpty(Fakebeans.get(i).getDXanswer()))
                        answerCardList.get(i).setAnswerState("");
                    else
                        answerCardList.get(i).setAnswerState("2");
                    if(!TextUtils.isEmpty(Fakebeans.get(i).getCuid()))
                        answerCardList.get(i).setQuestionCuid(Fakebeans.get(i).getCuid());
                }
            }
        }

        showAnsCard();

        // Returns 10276, the value set in getPostParam.
        return getAnsCardCode;

    }

}
