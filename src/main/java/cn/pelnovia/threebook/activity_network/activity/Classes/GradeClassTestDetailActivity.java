/*
 * Shows a class test as a list of questions, records the student's choices and submits them.
 * initView reads the questions from the launching Intent, splits each question's options and sets
 * up a list adapter. Option clicks go through formatAnswer, which updates that question's answer
 * string. The submit button in the title bar joins all answers into one separator-delimited
 * string, refuses a fully blank sheet and asks for confirmation before uploadanswers posts it. The
 * reply arrives in onDataSuccess or onDataFailure, matched by request code; on a success status
 * the activity posts a sticky finished event and closes.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.TestDetailAdapter;
import cn.pelnovia.threebook.activity_network.bean.GCTestDetailBean;
import cn.pelnovia.threebook.activity_network.bean.GCTestUpLoadAnswerBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GradeClassTestDetailActivity extends BaseActivity implements NetworkOkHttpResponse, View.OnClickListener {
    private static final String TAG = "PurchaseCurriculumActiv";
    /**
     * Passed to enqueue and matched in onDataSuccess to recognise the reply to the answer upload.
     */
    private static final int REQUEST_CODE_10172 = 10172;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    /**
     * The adapter shows this same list, so formatAnswer's changes to an entry appear once its row
     * is redrawn.
     */
    List<GCTestDetailBean> dateails;
    TestDetailAdapter adapter;
    TextView uploadbut;
    String testid;
    /**
     * Rebuilt on every submit click and read again when the confirm button is pressed.
     */
    String answer="";
    /**
     * Stays true only while every answer seen so far is blank; a fully blank sheet is not
     * submitted.
     */
    boolean ifbaijuan=true;
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Expects the Intent to carry the question list under "testdetailbean"; without it
        // kule_baseBean is null and the next line throws.
        kule_BaseBean<List<GCTestDetailBean>> kule_baseBean = (kule_BaseBean<List<GCTestDetailBean>>) getIntent().getSerializableExtra("testdetailbean");
        dateails = kule_baseBean.getData();
        ((TextView) normalLiner.getChildAt(1)).setText("目前还未有测试题");
        normalLiner.setVisibility(dateails.size()==0?View.VISIBLE:View.GONE);
        testid=getIntent().getStringExtra("testid");
        navigationBar.setTitle(getIntent().getStringExtra("title"));
        // The submit button is built in code, added to the right of the title bar, and handled by
        // this activity's onClick.
        uploadbut=new TextView(this);
        uploadbut.setText("提交");
        uploadbut.setTextColor(getResources().getColor(R.color.drawbule));
        uploadbut.setOnClickListener(this);
        navigationBar.addRightView(uploadbut);
        // Option texts arrive as one string separated by 卍, and empty pieces are dropped, so
        // "卍A卍B" gives ["A", "B"] rather than a leading blank option.
        for  (GCTestDetailBean bean:dateails){
            List<String> strings=new ArrayList<>();
            for (String temp:bean.getSelectItem().split("\\卍")){
                if (!TextUtils.isEmpty(temp))
                strings.add(temp);
            }
            bean.setAnswers_kule(strings);
        }
        // The adapter reports the row position and the clicked option index as viewId, and the row
        // is redrawn after its answer changes.
        adapter=new TestDetailAdapter(this, dateails, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                formatAnswer(dateails.get(position),viewId);
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off because the list comes only from the Intent.
        swipely.setEnabled(false);
    }
    /**
     * Updates a question's answer_right after a click on option viewid, where 0 is A, 1 is B and
     * so on. Qtype 0 is handled as single choice: the answer becomes that one letter, and indexes
     * above 3 are ignored. Any other qtype uses a slot string in which index i holds letter i or a
     * space. Clicking a letter that is present replaces it with a space; clicking an absent one
     * writes it into its slot. Example: "A    " then option 2 gives "A " + "C" + "  " = "A C  ",
     * and option 0 then gives "  C  ".
     */
    public void formatAnswer(GCTestDetailBean bean,int viewid){
        if (bean.getQtype()==0){
            switch (viewid){
                case 0:
                    bean.setAnswer_right("A");
                    break;
                case 1:
                    bean.setAnswer_right("B");
                    break;
                case 2:
                    bean.setAnswer_right("C");
                    break;
                case 3:
                    bean.setAnswer_right("D");
                    break;
            }
        }else{
            switch (viewid) {
                case 0:
                    if (bean.getAnswer_right().contains("A")) {
                        bean.setAnswer_right(bean.getAnswer_right().replace("A", " "));
                    } else {
                        // The slot arithmetic needs answer_right to already reach the slot's
                        // index; substring throws when the string is shorter.
                        bean.setAnswer_right("A" + bean.getAnswer_right().substring(1));
                    }
                    break;
                case 1:
                    if (bean.getAnswer_right().contains("B")) {
                        bean.setAnswer_right(bean.getAnswer_right().replace("B", " "));
                    } else {
                        bean.setAnswer_right(bean.getAnswer_right().substring(0,1) + "B" + bean.getAnswer_right().substring(2));
                    }
                    break;
                case 2:
                    if (bean.getAnswer_right().contains("C")) {
                        bean.setAnswer_right(bean.getAnswer_right().replace("C", " "));
                    } else {
                        bean.setAnswer_right(bean.getAnswer_right().substring(0,2) + "C" +bean.getAnswer_right().substring(3));
                    }
                    break;
                case 3:
                    if (bean.getAnswer_right().contains("D")) {
                        bean.setAnswer_right(bean.getAnswer_right().replace("D", " "));
                    } else {
                        bean.setAnswer_right(bean.getAnswer_right().substring(0,3) + "D" + bean.getAnswer_right().substring(4));
                    }
                    break;
                case 4:
                    if (bean.getAnswer_right().contains("E")) {
                        bean.setAnswer_right(bean.getAnswer_right().replace("E", " "));
                    } else {
                        bean.setAnswer_right(bean.getAnswer_right().substring(0,4) + "E" + bean.getAnswer_right().substring(5));
                    }
                    break;
                case 5:
                    if (bean.getAnswer_right().contains("F")) {
                        bean.setAnswer_right(bean.getAnswer_right().replace("F", " "));
                    } else {
                        // F is the last slot, so any characters after index 5 are dropped.
                        bean.setAnswer_right(bean.getAnswer_right().substring(0,5) + "F");
                    }
                    break;
            }
            LogUtils.e("_______________________________________getAnswer_right=" + bean.getAnswer_right().trim());
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gctestdatail;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v==uploadbut){
            //显示确认提交的窗口吧
            ifbaijuan=true;
            answer="";
            // Joins the answers in question order, with spaces removed and 卍 between them; a blank
            // answer leaves an empty field, so "A", "" and "BD" give "A卍卍BD".
            for (int a=0;a<dateails.size();a++){
                GCTestDetailBean bean=dateails.get(a);
                if (a==0){
                    answer=bean.getAnswer_right().replace(" ","");
                }else{
                    answer=answer+"卍"+bean.getAnswer_right().replace(" ","");
                }
                // Once a non-blank answer is found, the flag stays false; it ends true only if
                // every answer was blank, including when there are no questions.
                if (ifbaijuan) {
                    ifbaijuan = bean.getAnswer_right().replace(" ", "").length() > 0 ? false : true;
                }
            }
            //这里开始全部数据拼接起来准备上传了
            LogUtils.e("当前测试提交的答案是："+answer);
            if (ifbaijuan){
                ToastUtils.show("请作答后再交卷");
                return;
            }
            // Adjacent separators, or a separator at either end, mean a blank answer. This changes
            // only the dialog wording, and submission is still allowed.
            showCommonAlertDialog("提示", (answer.contains("卍卍") || answer.startsWith("卍") || answer.endsWith("卍") ? "您尚未完成所有答题" : "您已完成所有答题") + "，确认提交测验？", "确认", "取消",
                    new View.OnClickListener() {
                        // Reads the answer field at confirmation time, which holds the string
                        // built by the latest submit click.
                        @Override
                        public void onClick(View v) {
                            //这里开始提交
                            uploadanswers(answer);
                        }
                    }, null);
        }
    }

    public void uploadanswers(String answer) {
        showLoadingDialog("");
        // The request code given to enqueue routes the reply back to onDataSuccess or
        // onDataFailure, and both dismiss the loading dialog.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.GCUploadTestAnswer)
                .addParam("testCuid",testid)
                .addParam("answer",answer)
                .tag(this)
                .enqueue(REQUEST_CODE_10172, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDataSuccess(int requestCode, Object dataBean, String response) {
        dismissLoadingDialog();
        switch (requestCode) {
            case REQUEST_CODE_10172:
                //完成提交
                LogUtils.e("" + response);
                try{
                    TypeToken<kule_BaseBean<GCTestUpLoadAnswerBean>> token = new TypeToken<kule_BaseBean<GCTestUpLoadAnswerBean>>() {
                    };
                    // Gson returns null for an empty body; then neither branch below runs and no
                    // message is shown.
                    kule_BaseBean<GCTestUpLoadAnswerBean> kule_baseBean = new Gson().fromJson(response, token.getType());
                    if (kule_baseBean != null && kule_baseBean.getStatus() == 0) {
                        showToastMessage(kule_baseBean.getMsg());
                        ScreenManager.getScreenManager().goBlackPage();
                        // Posted as sticky, so a subscriber that registers after this point still
                        // receives the testover event.
                        EventBus.getDefault().postSticky(new EventBusBean("testover",""));
                        finish();
                    } else if (kule_baseBean != null) {
                        showToastMessage(kule_baseBean.getMsg());
                        return;
                    }
                }catch (JsonSyntaxException e){
                    // Only malformed JSON is caught here; other exceptions propagate.
                    e.printStackTrace();
                    ToastUtils.show("提交失败，请稍后重试");
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int networkStatusCode, String message, boolean showRemindView) {
        // Closes the loading dialog before the shared failure handling reports the message.
        dismissLoadingDialog();
        commonFail(message, showRemindView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base class's onCreate has run.
        ButterKnife.bind(this);
    }
}
