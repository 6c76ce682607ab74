/*
 * Displays a list of test questions passed in through the launching intent and records the user's
 * picks on each question object. initView unpacks the list and splits each question's option
 * string into separate entries. It then wires a TestDetailAdapter whose clicks go through
 * formatAnswer before the row is redrawn. The two bottom buttons toggle the adapter's answer
 * display or wipe every recorded pick, and the bottom bar slides out when the list scrolls forward
 * and back in when it scrolls back. uploadanswers posts an answer string with the test id, and
 * onDataSuccess parses the reply and leaves the screen when its status is 0.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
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

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClassTestDetailActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "PurchaseCurriculumActiv";
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.show_answer_txt)
    TextView showAnswerTxt;
    @BindView(R.id.reset_txt)
    TextView resetTxt;
    /**
     * Last scroll offset of the list in pixels. singleViewAnim compares each new offset with it
     * and then overwrites it, and the scroll listener resets it to iResult whenever scrolling
     * stops.
     */
    float xdy;
    int THRESHOLD;
    /**
     * Approximate scroll offset of the list, recomputed in every onScrolled call.
     */
    int iResult;
    /**
     * testid comes from the "testid" extra and is sent as the testCuid parameter by uploadanswers.
     */
    String testid, answer = "";
    TextView uploadbut;
    @BindView(R.id.bottom_ly)
    RelativeLayout bottomLy;

    TestDetailAdapter adapter;
    /**
     * Question list shared with the adapter. formatAnswer and the reset button change its elements
     * in place, so their effect shows only after a notify call.
     */
    List<GCTestDetailBean> dateails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gctestdatail;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        Serializable testdetailbean = getIntent().getSerializableExtra("testdetailbean");
        // The extra is cast to a kule_BaseBean whose data is a list of GCTestDetailBean. When the
        // extra is missing, an empty list is used and the loops below do nothing.
        dateails = testdetailbean == null ? new ArrayList<GCTestDetailBean>() : (List<GCTestDetailBean>) ((kule_BaseBean) testdetailbean).getData();
        // The second child of the empty-state layout serves as its message text and is set here to
        // a no-questions notice.
        TextView errorTxt = (TextView) normalLiner.getChildAt(1);
        errorTxt.setText("当前没有测试题");
        // With no questions the empty-state message shows and the bottom button bar is hidden;
        // with questions it is the other way round.
        normalLiner.setVisibility(dateails == null || dateails.size() == 0 ? View.VISIBLE : View.GONE);
        bottomLy.setVisibility(dateails.size() == 0 ? View.GONE : View.VISIBLE);
        resetTxt.setOnClickListener(this);
        showAnswerTxt.setOnClickListener(this);
        testid = getIntent().getStringExtra("testid");
        navigationBar.setTitle(getIntent().getStringExtra("title"));
        navigationBar.getRootView().setBackgroundColor(getResources().getColor(R.color.white));
        for (GCTestDetailBean aa : dateails) {
            List<String> bean = new ArrayList<>();
            // Each question's options arrive as one string joined by the 卍 character. Empty pieces
            // are skipped, so "卍x卍y" yields the entries "x" and "y". The result is stored back on
            // the question for the adapter.
            String[] anserms = aa.getSelectItem().split("\\卍");
            for (String a : anserms) {
                if (!TextUtils.isEmpty(a)) {
                    bean.add(a);
                }
            }
            aa.setAnswers_kule(bean);
        }
        // A click on option tag in row position records the pick on that question, then only that
        // row is rebound so its selection redraws.
        adapter = new TestDetailAdapter(this, dateails, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int tag) {
                formatAnswer(dateails.get(position), tag);
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is switched off, so the refresh wrapper only hosts the list.
        swipely.setEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the baseline is synced to the last computed offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    xdy = iResult;
                }
            }

            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                super.onScrolled(mRecyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View firstView = layoutManager.findViewByPosition(firstVisibleItem);
                // findViewByPosition can return null, for example while no row is laid out, and
                // the offset is then left unchanged.
                if (firstView == null) return;
                int itemHeight = firstView.getHeight();
                int itemTop = firstView.getTop();
                // This assumes every row is as tall as the first visible one. For example, with
                // row 3 first, rows 200 px high and its top at -50, iResult = 3*200 - (-50) = 650.
                iResult = firstVisibleItem * itemHeight - itemTop;//这里是得到第一个Item滑动的距离
                singleViewAnim(dy, iResult);
            }
        });
    }

    /**
     * Stores the pick for option index tag in the question's answer_right string. Single-choice
     * questions (qtype 0) get just the chosen letter, and tags above 3 are ignored. Other types
     * keep one fixed slot per letter, A at index 0 through F at index 5. Tapping a letter already
     * present replaces it with a space; otherwise the letter is written into its slot and the rest
     * of the string is kept.
     */
    public void formatAnswer(GCTestDetailBean bean, int tag) {
        if (bean.getQtype() == 0) {
            switch (tag) {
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
        } else {
            // Slot example: "A C " with tag 1 has no B, so it becomes "A" + "B" + "C " = "ABC ";
            // tapping A next turns it into " BC ".
            switch (tag) {
                case 0:
                    if (bean.getAnswer_right().contains("A")) {
                        bean.setAnswer_right(bean.getAnswer_right().replace("A", " "));
                    } else {
                        // The A to D slots need the string to reach the end of that slot (four
                        // characters for D), which the four-space reset value covers. Otherwise
                        // substring throws StringIndexOutOfBoundsException.
                        bean.setAnswer_right("A" + bean.getAnswer_right().substring(1));
                    }
                    break;
                case 1:
                    if (bean.getAnswer_right().contains("B")) {
                        bean.setAnswer_right(bean.getAnswer_right().replace("B", " "));
                    } else {
                        bean.setAnswer_right(bean.getAnswer_right().substring(0, 1) + "B" + bean.getAnswer_right().substring(2));
                    }
                    break;
                case 2:
                    if (bean.getAnswer_right().contains("C")) {
                        bean.setAnswer_right(bean.getAnswer_right().replace("C", " "));
                    } else {
                        bean.setAnswer_right(bean.getAnswer_right().substring(0, 2) + "C" + bean.getAnswer_right().substring(3));
                    }
                    break;
                case 3:
                    if (bean.getAnswer_right().contains("D")) {
                        bean.setAnswer_right(bean.getAnswer_right().replace("D", " "));
                    } else {
                        bean.setAnswer_right(bean.getAnswer_right().substring(0, 3) + "D" + bean.getAnswer_right().substring(4));
                    }
                    break;
                case 4:
                    if (bean.getAnswer_right().contains("E")) {
                        bean.setAnswer_right(bean.getAnswer_right().replace("E", " "));
                    } else {
                        // E's slot is index 4, past the four-space reset value, so the string is
                        // first padded to five characters: "AB  " becomes "AB   " and then "AB
                        // E".
                        bean.setAnswer_right(padRight(bean.getAnswer_right(), 5).substring(0, 4) + "E" + padRight(bean.getAnswer_right(), 5).substring(5));
                    }
                    break;
                case 5:
                    if (bean.getAnswer_right().contains("F")) {
                        bean.setAnswer_right(bean.getAnswer_right().replace("F", " "));
                    } else {
                        // F is appended after padding to five characters, so it lands at index 5
                        // and anything already past index 4 is dropped; "AB  E" becomes "AB  EF".
                        bean.setAnswer_right(padRight(bean.getAnswer_right(), 5).substring(0, 5) + "F");
                    }
                    break;
            }
            LogUtils.e("_______________________________________getAnswer_right=" + bean.getAnswer_right().trim());
        }
    }

    /**
     * Appends spaces until s reaches length and never shortens it. padRight("AB", 5) gives "AB
     * ", while a six-character string comes back unchanged.
     */
    private static String padRight(String s, int length) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < length) {
            sb.append(' ');
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        // Flips the adapter's show-answer flag and redraws every row.
        if (v == showAnswerTxt) {
            adapter.setIfshowAnswer(!adapter.isIfshowAnswer());
            adapter.notifyDataSetChanged();
        } else if (v == resetTxt) {
            // Answer display is turned off, then each pick is reset to four spaces, the empty slot
            // string that the A to D slot edits in formatAnswer rely on.
            adapter.setIfshowAnswer(false);
            for (GCTestDetailBean aa : dateails) {
                aa.setAnswer_right("    ");
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void uploadanswers(String answer) {
        // The reply comes back to onDataSuccess or onDataFailure under GCUploadTestAnswer_Code,
        // and both close this dialog.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.GCUploadTestAnswer).addParam("testCuid", testid).addParam("answer", answer).tag(this).enqueue(HttpConfig.GCUploadTestAnswer_Code, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated ClassTestDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDataSuccess(int requestId, Object object, String result) {
        // The dialog is closed before the request id is checked, so a reply to any request ends
        // it.
        dismissLoadingDialog();
        if (requestId == HttpConfig.GCUploadTestAnswer_Code) {
            LogUtils.e("" + result);
            try {
                Type type = new TypeToken<kule_BaseBean<GCTestUpLoadAnswerBean>>() {
                }.getType();
                kule_BaseBean<GCTestUpLoadAnswerBean> bean = new Gson().fromJson(result, type);
                // Status 0 counts as success: the server's message is shown, the page is left and
                // the activity finishes. Any other status only shows the message. A reply that is
                // not valid JSON is only logged, and the screen stays open.
                if (bean != null && bean.getStatus() == 0) {
                    showToastMessage(bean.getMsg());
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                } else if (bean != null) {
                    showToastMessage(bean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int status, String error, boolean showError) {
        dismissLoadingDialog();
        // Failures close the dialog and hand the error to commonFail; the screen stays open.
        commonFail(error, showError);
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

    /**
     * 单组件动画
     */
    private void singleViewAnim(int dy, int i) {
        // Hides the bar when it is visible and the list moves forward (dy > 0), and shows it when
        // hidden and the list moves back; both cases need the offset to differ from xdy by more
        // than 10 dp. Because xdy is set to i at the end of every call, the test compares
        // consecutive offsets, so only a single scroll step larger than 10 dp toggles the bar.
        LogUtils.e("xdy-------=" + xdy + "||||||distance------=" + i + "|||||" + dip2px(this, 10));
        if (bottomLy.getVisibility() == View.VISIBLE && dy > 0 && Math.abs(xdy - i) > dip2px(this, 10)) {
            dismissFilterView();
        } else if (bottomLy.getVisibility() == View.GONE && dy < 0 && Math.abs(xdy - i) > dip2px(this, 10)) {
            showFilterView();
        }
        xdy = i;
    }

    private void dismissFilterView() {
        // Attaching the slide-out animation before changing visibility makes the bar slide away
        // rather than vanish at once.
        bottomLy.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_out_bottom));
        bottomLy.setVisibility(View.GONE);
    }

    private void showFilterView() {
        // Counterpart of dismissFilterView, using the slide-in animation.
        bottomLy.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom));
        bottomLy.setVisibility(View.VISIBLE);
    }
}
