/*
 * Shows one theory assessment's rules and the user's paged history of past results for it.
 * initView reads the assessment bean and moduleType from the intent, then sends a detail request
 * and a first history request at once. Both answers come back through onDataSuccess, told apart
 * only by request code, so they can arrive in either order. The start button gets its listener
 * only after a good detail answer, so onClick can rely on rulebean being set. History pages are
 * appended to khlist, which the list adapter shares, while mCurrentPage and mTotalPage drive
 * load-more and onDataFailure steps the page back.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.exercise.kule_ExerTest_ShareDialog;
import cn.pelnovia.threebook.activity_school.adapter.scManLLKHHisAdapter;
import cn.pelnovia.threebook.activity_school.bean.LLKHBean;
import cn.pelnovia.threebook.activity_school.bean.LLKHHistoryBean;
import cn.pelnovia.threebook.activity_school.bean.LLKH_RuleBean;
import cn.pelnovia.threebook.activity_school.bean.scExerHistoryListBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 论理考核界面
 *
 * */

public class LLKHRule_Activity extends BaseActivity
        implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.rule_bg_img)
    ImageView ruleBgImg;
    @BindView(R.id.t0)
    TextView t0;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.start_but)
    ImageView startBut;
    @BindView(R.id.rule_root_ly)
    RelativeLayout ruleRootLy;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;


    /**
     * 1-based page number sent as pageNo. mTotalPage stays 0 until a non-empty page arrives, so
     * before that onLoadMore goes straight to LOADING_END.
     */
    int mCurrentPage = 1;
    int mTotalPage = 0;
    /**
     * Sent as pageSize, so each history request asks for 12 rows.
     */
    int NumPurPage = 12;

    /**
     * initView replaces this with the "moduleType" extra, which defaults to 3, and onClick passes
     * it on to the test screen.
     */
    int moduleType = 0;

    public String searchname;

    /**
     * Measured size of the background image, set in its first layout pass. ruleRootLy's listener
     * sizes the panel from these, so they must be set before it runs; values of 0 would give the
     * panel zero size.
     */
    int bgwidth = 0;
    int bgheigh = 0;

    /**
     * Comes from the "llkh" extra; every request reads its cuid, so a missing extra throws in
     * getinfo.
     */
    LLKHBean khbean;
    /**
     * Null until a detail answer succeeds; onClick and getSJid read it.
     */
    LLKH_RuleBean rulebean;

    scExerHistoryListBean bean;
    /**
     * The adapter holds this same list, so rows are changed in place and then announced with
     * notifyDataSetChanged.
     */
    List<LLKHHistoryBean> khlist = new ArrayList<>();

    /**
     * Reused by each history request and cleared first, so no keys are left over from a previous
     * page.
     */
    Map<String, String> paramsPost = new HashMap<>();

    LoadMoreWrapperAdapter pageAdapter;

    kule_ExerTest_ShareDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_llkh_rule;
    }

    @Override
    protected void initView() {
        khbean = (LLKHBean) getIntent().getSerializableExtra("llkh");
        moduleType = getIntent().getIntExtra("moduleType", 3);

        // Page 1 of history is loaded together with the detail, each with its own request code.
        getinfo(false);
        getHistory(true);

        ruleBgImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听，防止多次调用
                ruleBgImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Read once layout has given the image its real size; before that, both would be
                // 0.
                bgwidth = ruleBgImg.getWidth();
                bgheigh = ruleBgImg.getHeight();

                // The rule background is loaded only after measuring, scaled with fitCenter and
                // cross-faded in over the placeholder.
                Glide.with(LLKHRule_Activity.this).load(R.mipmap.sc_practise_rule_bg)
                        .fitCenter()
                        .placeholder(R.mipmap.normal_image).transition(DrawableTransitionOptions.withCrossFade())
                        .into(ruleBgImg);
            }
        });

        ruleRootLy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听，防止多次调用
                ruleRootLy.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Sizes the rule panel from the image, e.g. a 1080x1920 image gives a 900x1440
                // panel with a 192 top margin.
                RelativeLayout.LayoutParams ly = (RelativeLayout.LayoutParams) ruleRootLy.getLayoutParams();
                ly.width = bgwidth * 5 / 6;
                ly.height = bgheigh * 3 / 4;
                ly.setMargins(0, bgheigh / 10, 0, 0);
                ruleRootLy.setLayoutParams(ly);
            }
        });

        setTextviewDraw("left", 70, t1, R.mipmap.ic_prac_test_time);
        setTextviewDraw("left", 70, t2, R.mipmap.ic_prac_test_number);
        setTextviewDraw("left", 70, t3, R.mipmap.ic_prac_test_stander);

        // t0 still gets the test name in onDataSuccess but stays hidden; only the count and score
        // rows remain visible.
        t0.setVisibility(View.GONE);
        t1.setVisibility(View.GONE);

        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 100 ms delay, resets to page 1 and reloads both detail and history; old
                // rows are cleared only when the new page 1 arrives with rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        getinfo(false);
                        getHistory(true);
                    }
                }, 100);
            }
        });

        recy.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recy);

        // Row clicks are handled by an empty listener, so tapping a history row does nothing.
        scManLLKHHisAdapter madapter = new scManLLKHHisAdapter(this, khlist, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int flag) {

            }
        });

        // Wraps the row adapter to add a load-more footer, whose state is set through
        // setLoadState.
        pageAdapter = new LoadMoreWrapperAdapter(madapter);
        recy.setAdapter(pageAdapter);
        recy.addItemDecoration(new MyItemDecoration());
        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with mTotalPage 3, pages 2 and 3 are fetched in turn, and at page 3 the
                // footer shows LOADING_END.
                if (mCurrentPage < mTotalPage) {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage += 1;
                    getHistory(true);
                } else {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
    }

    @Override
    protected void initData() {
        ((TextView) (normalLiner.getChildAt(1))).setText("暂无记录");
    }


    @Override
    public void onClick(View v) {
        // Sends the test name, question cuid and the assessment cuid as "skillquestionid";
        // rulebean is set here because this listener is added only after a successful detail
        // answer.
        if (v == startBut) {
            Intent it = new Intent(this, ManLLKHTest_Activity.class);
            it.putExtra("moduleType", moduleType);
            it.putExtra("title", rulebean.getTestName());
            it.putExtra("skillquestionid", khbean.getCuid());
            it.putExtra("testlibraryCuid", rulebean.getQuestionCuid());
            ScreenManager.getScreenManager().startPage(this, it, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The flag only decides whether the loading dialog is shown; the call in initView passes
     * false.
     */
    public void getinfo(boolean is) {
        if (is)
            showLoadingDialog("");
        //展示论理考核
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_llkh_detail)
                .addParam("cuid", khbean.getCuid())
                .addParam("userCuid", appl.scloginbean.getUserid())
                .tag(this).enqueue(HttpConfig.Man_llkh_detail_Code, this);
    }

    /**
     * Requests the paper id for rulebean's question cuid, so it needs a detail answer first;
     * onDataSuccess has no case for its code.
     */
    public void getSJid(boolean is) {
        if (is)
            showLoadingDialog("");
        //获取试卷ID
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_sjid)
                .addParam("testlibraryCuid", rulebean.getQuestionCuid())
                .tag(this).enqueue(HttpConfig.Man_sjid_Code, this);
    }

    /**
     * Requests page mCurrentPage of past results for this assessment and user.
     */
    public void getHistory(boolean is) {
        if (is)
            showLoadingDialog("");
        // The spinner, and the empty view while no rows are listed, are shown before the request,
        // and only the response hides them.
        normalLiner.setVisibility(khlist.isEmpty() ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        paramsPost.clear();
        paramsPost.put("cuid", khbean.getCuid());
        paramsPost.put("userCuid", appl.scloginbean.getUserid());
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", String.valueOf(NumPurPage));
        //论理考核历史成绩
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_llkh_history)
                .params(paramsPost).tag(this).enqueue(HttpConfig.Man_llkh_history_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object who, String response) {
        // Dismissed for every answer, whichever request it belongs to.
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.Man_llkh_detail_Code:               //论理考核详细

                LogUtils.e("查看理论考核概括的返回结果" + response);
                try {
                    Type type = new TypeToken<kule_BaseBean<LLKH_RuleBean>>() {
                    }.getType();
                    kule_BaseBean<LLKH_RuleBean> infoBeanBase = (kule_BaseBean<LLKH_RuleBean>) new Gson().fromJson(response, type);
                    // A null body, missing data or non-zero status shows the server's message
                    // (when there is a body) and returns, leaving rulebean null and the start
                    // button without a listener.
                    if (infoBeanBase == null || infoBeanBase.getData() == null || infoBeanBase.getStatus() != 0) {
                        if (infoBeanBase != null) showToastMessage(infoBeanBase.getMsg());
                        return;
                    }
                    rulebean = infoBeanBase.getData();
                    t0.setText(rulebean.getTestName());
                    navigationBar.setTitle(rulebean.getTestName());
                    // Html font tags draw the number larger and in red inside the label.
                    String Te_num = "考试题数：" + "<font color=\"#DD001B\"><big>" + rulebean.getTopicsNumber() + "</big></font>" + "道";
                    // The cast drops the fraction, e.g. 99.5 is shown as 99.
                    String Te_sc = "总分:" + "<font color=\"#DD001B\"><big>" + (int) rulebean.getTotalScore() + "</big></font>" + "分";
                    t2.setText(Html.fromHtml(Te_num));
                    t3.setText(Html.fromHtml(Te_sc));
                    startBut.setOnClickListener(this);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                break;
            case HttpConfig.Man_llkh_history_Code:               //考试历史

                // Stops the spinner that getHistory started.
                swipeRefreshLayout.setRefreshing(false);
                LogUtils.e("查看理论考核记录的返回结果" + response);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<LLKHHistoryBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<LLKHHistoryBean>> infoBeanBase = new Gson().fromJson(response, type);

                    if (infoBeanBase == null || infoBeanBase.getData() == null || infoBeanBase.getStatus() != 0) {
                        if (infoBeanBase != null) showToastMessage(infoBeanBase.getMsg());
                        return;
                    }

                    // An empty page leaves khlist and mTotalPage unchanged and shows the empty
                    // view, so rows already listed stay on screen.
                    if (infoBeanBase.getData() != null && infoBeanBase.getData().getResult().size() > 0) {
                        mTotalPage = infoBeanBase.getData().getTotalPages();
                        // Page 1 replaces the list, and later pages append, e.g. 12 rows plus 5
                        // gives 17.
                        if (mCurrentPage == 1) {
                            khlist.clear();
                        }
                        khlist.addAll(infoBeanBase.getData().getResult());
                        pageAdapter.notifyDataSetChanged();
                        pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        normalLiner.setVisibility(View.GONE);
                    } else {
                        normalLiner.setVisibility(View.VISIBLE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String message, boolean flag) {
        dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        // A failed page is stepped back, e.g. page 3 failing returns the counter to 2, so the next
        // load-more asks for page 3 again; the footer state is not changed here.
        if (requestCode == HttpConfig.Man_llkh_history_Code && mCurrentPage > 1) {
            mCurrentPage -= 1;
        }
        commonFail(message, flag);
    }

    /**
     * Hides the soft keyboard for the window behind token; a null token does nothing.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
