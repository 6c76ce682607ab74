/*
 * Shows a list of test questions passed in through the intent and lets the user pick options for
 * each one, with buttons to reveal or reset the picks. initView turns each question's option
 * string into a list for the adapter. Row clicks go through formatAnswer, which rewrites the
 * bean's answer_right string in place before the row is redrawn. Scroll events estimate the list
 * offset and slide the bottom bar out or back in. uploadanswers posts an answer string with the
 * test id, and a successful reply closes the screen.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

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

import cn.pelnovia.threebook.Base_element.BaseActivity;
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

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class scClassTestDetailActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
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
    @BindView(R.id.bottom_ly)
    RelativeLayout bottomLy;


    TextView uploadbut;

    scTestDetailAdapter adapter;
    /**
     * Question beans that formatAnswer and the reset button edit.
     */
    List<scGCTestDetailBean> dateails;
    String testid;
    String answer = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gctestdatail;
    }

    @Override
    protected void initData() {

    }

    int THRESHOLD;
    /**
     * Scroll offset at the previous scroll callback or at the last idle state; singleViewAnim
     * measures movement against it.
     */
    float xdy;
    /**
     * Latest estimated scroll offset, computed in onScrolled.
     */
    int iResult;

    @Override
    protected void initView() {
        // The extra must hold a kule_BaseBean whose data is the question list; the cast fails if
        // another type was stored.
        dateails = ((kule_BaseBean<List<scGCTestDetailBean>>) getIntent().getSerializableExtra("testdetailbean")).getData();
        // The second child of the placeholder layout is the text view that reports an empty test.
        TextView nullTxt = ((TextView) normalLiner.getChildAt(1));
        nullTxt.setText("目前还未有测试题");
        normalLiner.setVisibility(dateails == null || dateails.size() == 0 ? View.VISIBLE : View.GONE);

        bottomLy.setVisibility(dateails.size() == 0 ? View.GONE : View.VISIBLE);
        resetTxt.setOnClickListener(this);
        showAnswerTxt.setOnClickListener(this);
        testid = getIntent().getStringExtra("testid");
        navigationBar.setTitle(getIntent().getStringExtra("title"));
        for (scGCTestDetailBean bean : dateails) {
            List<String> answers = new ArrayList<>();
            // Option texts are joined with the 卍 character, and the backslash only quotes it for
            // the regex. Empty pieces, such as those from a leading or doubled separator, are
            // dropped.
            for (String answ : bean.getSelectItem().split("\\卍")) {
                if (!TextUtils.isEmpty(answ))
                    answers.add(answ);
            }
            bean.setAnswers_kule(answers);
        }
        adapter = new scTestDetailAdapter(this, dateails, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int i2) {
                // i2 is the option position inside the row, with 0 to 3 mapping to A to D in
                // formatAnswer.
                formatAnswer(dateails.get(position), i2);
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off for this list.
        swipely.setEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //根据上下滑动的距离显示和隐藏底部栏
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View firstVisibleItem = layoutManager.findViewByPosition(firstVisibleItemPosition);
                if (firstVisibleItem == null) return;
                int itemHeight = firstVisibleItem.getHeight();
                int itemTop = firstVisibleItem.getTop();
                // Estimates the scrolled distance by assuming every row has the first visible
                // row's height. At position 3, with rows of 200px and a top of -50, the offset is
                // 600 + 50 = 650.
                iResult = firstVisibleItemPosition * itemHeight - itemTop;
                singleViewAnim(dy, iResult);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Syncing xdy when scrolling stops makes the next comparison start from
                        // the resting position.
                        xdy = iResult;
                        break;
                }
            }
        });
    }


    /**
     * 格式化答案
     *
     * @param bean
     * @param pos         选项卡
     * */
    public void formatAnswer(scGCTestDetailBean bean, int pos) {
        // qtype 0 is single choice: the tapped option replaces the whole answer, so a second tap
        // on the same option keeps it. Positions 4 and above change nothing.
        if (bean.getQtype() == 0) {
            switch (pos) {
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
                case 4:
                    break;
                default:
                    break;
            }
        } else {
            // Other types treat the answer as four fixed slots, one per letter, and toggle the
            // tapped slot: a letter that is present becomes a space, and a missing one is written
            // into its slot. From the reset value of four spaces, tapping position 1 gives " B  ",
            // and tapping it again gives four spaces. The slot arithmetic assumes a four-character
            // string, which is what reset writes.
            switch (pos) {
                case 0:
                    if (bean.getAnswer_right().contains("A"))
                        bean.setAnswer_right(bean.getAnswer_right().replace("A", " "));
                    else bean.setAnswer_right("A" + bean.getAnswer_right().substring(1, bean.getAnswer_right().length()));
                    break;
                case 1:
                    if (bean.getAnswer_right().contains("B"))
                        bean.setAnswer_right(bean.getAnswer_right().replace("B", " "));
                    else bean.setAnswer_right(bean.getAnswer_right().substring(0, 1) + "B" + bean.getAnswer_right().substring(2, bean.getAnswer_right().length()));
                    break;
                case 2:
                    if (bean.getAnswer_right().contains("C"))
                        bean.setAnswer_right(bean.getAnswer_right().replace("C", " "));
                    else bean.setAnswer_right(bean.getAnswer_right().substring(0, 2) + "C" + bean.getAnswer_right().substring(3, bean.getAnswer_right().length()));
                    break;
                case 3:
                    if (bean.getAnswer_right().contains("D"))
                        bean.setAnswer_right(bean.getAnswer_right().replace("D", " "));
                    else bean.setAnswer_right(bean.getAnswer_right().substring(0, 3) + "D");
                    break;
                case 4:
                    break;
                default:
                    break;
            }
            // The trim only affects the logged text; the stored answer keeps its spaces.
            LogUtils.e("_______________________________________getAnswer_right="+bean.getAnswer_right().trim());
        }
    }


    @Override
    public void onClick(View view) {
        if (view == showAnswerTxt) {
            // Flips answer display for all rows at once.
            adapter.setIfshowAnswer(!adapter.isIfshowAnswer());
            adapter.notifyDataSetChanged();
        } else if (view == resetTxt) {
            adapter.setIfshowAnswer(false);
            // Every question goes back to four spaces, the empty state that formatAnswer's slots
            // expect.
            for (scGCTestDetailBean bean : dateails) {
                bean.setAnswer_right("    ");
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void uploadanswers(String toString) {
        showLoadingDialog("");
        // The answer string is sent as given, and the reply arrives in onDataSuccess under
        // GCUploadTestAnswer_Code.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.GCUploadTestAnswer).addParam("testCuid", testid).addParam("answer", toString).tag(this).enqueue(HttpConfig.GCUploadTestAnswer_Code, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onDataSuccess(int requestCode, Object b, String result) {
        // The dialog is closed for any request code before the code is checked.
        dismissLoadingDialog();
        if (requestCode == HttpConfig.GCUploadTestAnswer_Code) {
            LogUtils.e("" + result);
            kule_BaseBean<scGCTestUpLoadAnswerBean> bean = null;
            try {
                Type type = new TypeToken<kule_BaseBean<scGCTestUpLoadAnswerBean>>() {
                }.getType();
                bean = new Gson().fromJson(result, type);


                // A nonzero status shows the server message and keeps the screen open; a null
                // parse result shows nothing.
                if (bean == null || bean.getStatus() != 0) {
                    if (bean != null) showToastMessage(bean.getMsg());
                } else {
                    showToastMessage(bean.getMsg());
                    // On success, the screen manager's goBlackPage runs and then this activity
                    // finishes.
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }

            } catch (JsonSyntaxException e) {
                // Malformed JSON is only printed, so the user sees no message.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String msg, boolean flag) {
        dismissLoadingDialog();
        commonFail(msg, flag);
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


    private void singleViewAnim(int dy, int result) {
        LogUtils.e("xdy-------=" + xdy + "||||||distance------=" + result + "|||||" + dip2px(this, 10));
        // The bar hides only when it is visible and dy > 0, and shows only when it is hidden and
        // dy < 0. Both cases also need the offset to differ from xdy by more than 10dp converted
        // to pixels.
        if (bottomLy.getVisibility() == View.VISIBLE && dy > 0 && Math.abs(xdy - result) > dip2px(this, 10)) {
            dismissFilterView();
        } else if (bottomLy.getVisibility() == View.GONE && dy < 0 && Math.abs(xdy - result) > dip2px(this, 10)) {
            showFilterView();
        }
        // xdy is updated on every call, so the threshold compares against the previous scroll
        // event, not the start of the gesture.
        xdy = result;
    }

    private void dismissFilterView() {
        // The animation is attached before the visibility change so the slide plays as the bar
        // disappears.
        bottomLy.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_out_bottom));
        bottomLy.setVisibility(View.GONE);
    }

    private void showFilterView() {
        bottomLy.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom));
        bottomLy.setVisibility(View.VISIBLE);
    }

}
