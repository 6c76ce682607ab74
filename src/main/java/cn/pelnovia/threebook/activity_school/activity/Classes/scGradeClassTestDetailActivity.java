/*
 * Shows one class test as a list of questions, records the options the user taps and uploads the
 * joined answers. initView reads the question list from an intent extra, splits each question's
 * option text into a list for the adapter, and adds a submit button to the navigation bar. Taps on
 * options reach formatAnswer through the adapter callback, which rewrites that question's answer
 * string before the row is redrawn. The submit button builds one separated answer string in
 * onClick and asks for confirmation, and uploadanswers then posts it. onDataSuccess leaves the
 * page and posts a sticky event once the server reports status 0.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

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
import cn.pelnovia.threebook.activity_school.adapter.scTestDetailAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGCTestDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scGCTestUpLoadAnswerBean;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class scGradeClassTestDetailActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    private static final String TAG = "PurchaseCurriculumActiv";
    scTestDetailAdapter adapter;
    /**
     * Question list taken from the intent; the adapter, formatAnswer and onClick all read and
     * change these same bean objects, so an option chosen in a row is what gets submitted.
     */
    List<scGCTestDetailBean> dateails;
    String testid;
    TextView uploadbut;
    /**
     * Submission string, rebuilt from scratch on every submit tap.
     */
    String answer="";
    /**
     * True while every answer seen so far is empty; after the loop in onClick it stays true only
     * when nothing at all was answered.
     */
    boolean ifbaijuan = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gctestdatail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The extra is cast to a kule_BaseBean wrapping the question list, and getData supplies
        // the list that every later step uses.
        dateails = ((kule_BaseBean<List<scGCTestDetailBean>>) getIntent().getSerializableExtra("testdetailbean")).getData();
        ((TextView) normalLiner.getChildAt(1)).setText("目前还未有测试题");
        normalLiner.setVisibility(dateails.size() == 0 ? View.VISIBLE : View.GONE);
        testid = getIntent().getStringExtra("testid");
        navigationBar.setTitle(getIntent().getStringExtra("title"));
        uploadbut = new TextView(scGradeClassTestDetailActivity.this);
        uploadbut.setText("提交");
        uploadbut.setTextColor(getResources().getColor(R.color.drawbule));
        uploadbut.setOnClickListener(this);
        navigationBar.addRightView(uploadbut);
        // Each question's option text holds its options joined by 卍; splitting it and dropping
        // empty pieces gives the adapter a plain list, so "卍A1卍B2" becomes ["A1", "B2"].
        for (scGCTestDetailBean scGCTestDetailBean : dateails) {
            List<String> answerkule = new ArrayList<>();
            String[] s = scGCTestDetailBean.getSelectItem().split("\\卍");
            for (String strs : s) {
                if(!TextUtils.isEmpty(strs)){
                    answerkule.add(strs);
                }
            }
            scGCTestDetailBean.setAnswers_kule(answerkule);
        }
        // The callback passes the row index i and the tapped option index Position; the bean is
        // updated first, and then only that row is rebound so it shows the new selection.
        adapter = new scTestDetailAdapter(scGradeClassTestDetailActivity.this, dateails, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int i, int Position) {
                formatAnswer(dateails.get(i), Position);
                adapter.notifyItemChanged(i);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(scGradeClassTestDetailActivity.this));
        makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off because the list comes only from the intent and is not
        // reloaded here.
        swipely.setEnabled(false);
    }

    /**
     * For single choice (qtype 0), a tapped index from 0 to 3 replaces the answer with one letter
     * from A to D, and higher indexes leave it unchanged. Other types treat the answer as fixed
     * slots, with letter k at index k, and a tap toggles that slot between the letter and a space:
     * "A C " tapped at index 1 becomes "ABC ", and tapped at index 2 becomes "A   ".
     */
    public void formatAnswer(scGCTestDetailBean scGCTestDetailBean, int position) {
        if (scGCTestDetailBean.getQtype() == 0) {
            switch (position) {
                case 0:
                    scGCTestDetailBean.setAnswer_right("A");
                    break;
                case 1:
                    scGCTestDetailBean.setAnswer_right("B");
                    break;
                case 2:
                    scGCTestDetailBean.setAnswer_right("C");
                    break;
                case 3:
                    scGCTestDetailBean.setAnswer_right("D");
                    break;
            }
        } else {
            // Inserting a letter rebuilds the string around its slot, so the answer must already
            // hold at least slot index plus one characters; case 5 keeps only the first five
            // characters and appends F.
            switch (position) {
                case 0:
                    if (scGCTestDetailBean.getAnswer_right().contains("A")) {
                        scGCTestDetailBean.setAnswer_right(scGCTestDetailBean.getAnswer_right().replace("A", " "));
                    } else {
                        scGCTestDetailBean.setAnswer_right("A" + scGCTestDetailBean.getAnswer_right().substring(1));
                    }
                    break;
                case 1:
                    if (scGCTestDetailBean.getAnswer_right().contains("B")) {
                        scGCTestDetailBean.setAnswer_right(scGCTestDetailBean.getAnswer_right().replace("B", " "));
                    } else {
                        scGCTestDetailBean.setAnswer_right(scGCTestDetailBean.getAnswer_right().substring(0, 1) + "B" + scGCTestDetailBean.getAnswer_right().substring(2));
                    }
                    break;
                case 2:
                    if (scGCTestDetailBean.getAnswer_right().contains("C")) {
                        scGCTestDetailBean.setAnswer_right(scGCTestDetailBean.getAnswer_right().replace("C", " "));
                    } else {
                        scGCTestDetailBean.setAnswer_right(scGCTestDetailBean.getAnswer_right().substring(0, 2) + "C" + scGCTestDetailBean.getAnswer_right().substring(3));
                    }
                    break;
                case 3:
                    if (scGCTestDetailBean.getAnswer_right().contains("D")) {
                        scGCTestDetailBean.setAnswer_right(scGCTestDetailBean.getAnswer_right().replace("D", " "));
                    } else {
                        scGCTestDetailBean.setAnswer_right(scGCTestDetailBean.getAnswer_right().substring(0, 3) + "D" + scGCTestDetailBean.getAnswer_right().substring(4));
                    }
                    break;
                case 4:
                    if (scGCTestDetailBean.getAnswer_right().contains("E")) {
                        scGCTestDetailBean.setAnswer_right(scGCTestDetailBean.getAnswer_right().replace("E", " "));
                    } else {
                        scGCTestDetailBean.setAnswer_right(scGCTestDetailBean.getAnswer_right().substring(0, 4) + "E" + scGCTestDetailBean.getAnswer_right().substring(5));
                    }
                    break;
                case 5:
                    if (scGCTestDetailBean.getAnswer_right().contains("F")) {
                        scGCTestDetailBean.setAnswer_right(scGCTestDetailBean.getAnswer_right().replace("F", " "));
                    } else {
                        scGCTestDetailBean.setAnswer_right(scGCTestDetailBean.getAnswer_right().substring(0, 5) + "F");
                    }
                    break;
            }
            // Spaces are trimmed only for this log line; the stored answer keeps its placeholder
            // spaces until onClick strips them.
            LogUtils.e("_______________________________________getAnswer_right=" + scGCTestDetailBean.getAnswer_right().trim());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated
        // scGradeClassTestDetailActivity_ViewBinding class.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean event) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == uploadbut) {
            // Both values are reset so that a second tap after a cancelled dialog starts over.
            ifbaijuan = true;
            answer = "";
            for (int i = 0; i < dateails.size(); i++) {
                scGCTestDetailBean scGCTestDetailBean = dateails.get(i);
                // Each answer loses its placeholder spaces and is joined with 卍, keeping one piece
                // per question even when it is empty: answers "A", "" and "B D" give "A卍卍BD".
                answer = i == 0 ? scGCTestDetailBean.getAnswer_right().replace(" ", "") : answer + "卍" + scGCTestDetailBean.getAnswer_right().replace(" ", "");
                // Once any non-empty answer is found, the flag goes false and is not evaluated
                // again.
                if(ifbaijuan){
                    ifbaijuan = scGCTestDetailBean.getAnswer_right().replace(" ", "").length()>0?false:true;
                }
            }
            LogUtils.e("当前测试提交的答案是：" + answer);
            // An empty question list also ends here, since the loop never runs and the flag stays
            // true.
            if(ifbaijuan){
                ToastUtils.show("请作答后再交卷");
                return;
            }
            // An empty answer shows up in the joined string as a doubled separator or as a
            // separator at the start or end, and that picks the "not all answered" wording;
            // confirming uploads the string.
            showCommonAlertDialog("提示", (answer.contains("卍卍") || answer.startsWith("卍") || answer.endsWith("卍") ? "您尚未完成所有答题" : "您已完成所有答题") + "，确认提交测验？", "确认", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadanswers(answer);
                }}, null);
        }
    }

    /**
     * Posts the test id and the answer string; the request is tagged with this activity, and its
     * result comes back to onDataSuccess or onDataFailure under GCUploadTestAnswer_Code.
     */
    public void uploadanswers(String answer) {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.GCUploadTestAnswer)
                .addParam("testCuid", testid)
                .addParam("answer", answer)
                .tag(this).enqueue(HttpConfig.GCUploadTestAnswer_Code, scGradeClassTestDetailActivity.this);
    }

    @Override
    public void onDataSuccess(int requestId, Object responseC, String msg) {
        dismissLoadingDialog();
        // Only the upload request is handled; for any other request id this method just closes the
        // loading dialog.
        if (requestId == HttpConfig.GCUploadTestAnswer_Code) {
            LogUtils.e("" +msg);
            try {
                Type type = new TypeToken<kule_BaseBean<scGCTestUpLoadAnswerBean>>() {
                }.getType();
                kule_BaseBean<scGCTestUpLoadAnswerBean> quizBeankule = new Gson().fromJson(msg, type);
                // Status 0 counts as success: the page shows the server message, calls
                // goBlackPage, posts a sticky "testover" event so that a subscriber registering
                // later still gets it, and finishes. Any other status shows the message and leaves
                // the answers on screen for another try.
                if (quizBeankule != null && quizBeankule.getStatus() == 0) {
                    showToastMessage(quizBeankule.getMsg());
                    ScreenManager.getScreenManager().goBlackPage();
                    EventBus.getDefault().postSticky(new EventBusBean("testover",""));
                    scGradeClassTestDetailActivity.this.finish();
                } else if (quizBeankule != null) {
                    showToastMessage(quizBeankule.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                showToastMessage("提交失败，请稍后重试");
            }
        }
    }

    @Override
    public void onDataFailure(int requestId, int code, String errorMsg, boolean isFailure) {
        // Network failures close the loading dialog and pass the message to the shared commonFail
        // handling.
        dismissLoadingDialog();
        commonFail(errorMsg, isFailure);
    }

}
