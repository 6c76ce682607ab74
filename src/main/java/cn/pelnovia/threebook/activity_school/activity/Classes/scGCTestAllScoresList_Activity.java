/*
 * Shows a paged list of score entries for the test and class ids passed in the intent, fetched by
 * POST from HttpConfig.GCTsetAllScore. initView sets up pull-to-refresh and scroll-to-end paging,
 * and both drive getScores through the shared nowPage counter. Replies arrive in onDataSuccess or
 * onDataFailure. A reply for page 1 replaces the list, a later page appends to it, and TotalPage
 * from the last good reply decides whether scrolling asks for more. setDateShow then switches
 * between the list and the empty-state view.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scGCTestScoresListAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGCTestScoresBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class scGCTestAllScoresList_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swip_ly)
    SwipeRefreshLayout swipLy;
    @BindView(R.id.show_ly)
    RelativeLayout showLy;
    String testid;
    String gradeid;

    /**
     * Page number of the latest request, starting at 1. Refresh resets it, load-more advances it,
     * and a failed load-more moves it back.
     */
    int nowPage = 1;
    /**
     * Total page count from the latest successful reply. It is 0 until one arrives, so a load-more
     * before then ends paging at once.
     */
    int TotalPage;

    scGCTestScoresListAdapter mLearnAdapter;
    scGCTestScoresBean ClassDetailSelected;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    /**
     * Backing list shared with mLearnAdapter. It is changed in place and then the wrapper adapter
     * is notified, so it must not be swapped for a new list.
     */
    private List<scGCTestScoresBean> mLearnList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tg_customerlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through scGCTestAllScoresList_Activity_ViewBinding; they stay
        // null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        gradeid = getIntent().getStringExtra("gradeid");
        testid = getIntent().getStringExtra("testid");

        showLy.setVisibility(View.VISIBLE);
        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success handler clear the old rows before it adds
                // the fresh first page.
                nowPage = 1;
                getScores(true);
            }
        });
        LinearLayout headLy = normalLiner;
        // The empty-state message is written into the second child of normalLiner, so that child
        // must be a TextView or the cast fails.
        TextView text = (TextView) headLy.getChildAt(1);
        text.setText("当前还没有任何成绩信息");
        swipLy.setColorSchemeResources(R.color.colorGray);

        //显示列表
        recycler.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recycler);

        mLearnAdapter = new scGCTestScoresListAdapter(this, mLearnList, null);
        // The wrapper adds the footer whose state setLoadState changes, so the RecyclerView must
        // get the wrapper and not the inner adapter.
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recycler.setAdapter(mLearnLoadMoreWrapperAdapter);
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // Example: with TotalPage 3, scrolling to the end on page 2 requests page 3.
                // Scrolling again on page 3 shows the end footer instead of sending a request.
                if (nowPage < TotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    nowPage = nowPage + 1;
                    getScores(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        String titleThis = getIntent().getStringExtra("title");
        navigationBar.setTitle(TextUtils.isEmpty(titleThis) ? "本次测验成绩" : titleThis);
    }

    @Override
    protected void initData() {
        // The first load uses the initial nowPage of 1.
        getScores(true);
    }

    /**
     * Every caller passes true, so the loading dialog shows for refreshes and load-more alike. The
     * page size is fixed at 40, and the reply returns to this activity under GCTsetAllScore_Code.
     */
    private void getScores(boolean ifLoading) {
        if (ifLoading)
            showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.GCTsetAllScore)
                .addParam("classCuid", gradeid)
                .addParam("testCuid", testid)
                .addParam("pageNo", "" + nowPage)
                .addParam("pageSize", "40")
                .tag(this)
                .enqueue(HttpConfig.GCTsetAllScore_Code, scGCTestAllScoresList_Activity.this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDataSuccess(int what, Object object, String response) {
        // The spinner and dialog are cleared before the request code is checked, so any reply ends
        // the visible loading state.
        swipLy.setRefreshing(false);

        dismissLoadingDialog();
        if (what == HttpConfig.GCTsetAllScore_Code) {
            LogUtils.e("查询某测试下的所有学生成绩结果：" + response);
            try {
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGCTestScoresBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<scGCTestScoresBean>> kuleBaseBean = new Gson().fromJson(response, type);
                if (kuleBaseBean != null) {
                    if (kuleBaseBean.getStatus() == 0) {
                        PagesDataBaseBean<scGCTestScoresBean> pagesDataBaseBean = kuleBaseBean.getData();
                        TotalPage = pagesDataBaseBean.getTotalPages();
                        // Only page 1 clears the list, so a refresh replaces the rows while later
                        // pages append. For example, pages 1 and 2 of 40 rows each leave 80 rows.
                        if (nowPage == 1) {
                            mLearnList.clear();
                        }
                        List<scGCTestScoresBean> dataList = pagesDataBaseBean.getData();
                        mLearnList.addAll(dataList);
                        // LOADING_COMPLETE resets the footer so the scroll listener can trigger
                        // the next page.
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
                        setDateShow();
                    } else {
                        // A non-zero status passes the server message to ErrLoginAction and leaves
                        // the list as it was.
                        ErrLoginAction(kuleBaseBean.getMsg());
                    }
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // A malformed load-more reply steps the page back so the same page is requested
                // again.
                if (nowPage > 1) {
                    nowPage = nowPage - 1;
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
            }
        }
    }

    /**
     * Shows the list when it has rows and the empty-state view when it has none; it is called
     * after each successful page.
     */
    public void setDateShow() {
        if (mLearnList.size() == 0) {
            recycler.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataFailure(int what, int error, String msg, boolean e) {
        swipLy.setRefreshing(false);

        dismissLoadingDialog();
        // A failed load-more steps the page back so the same page is requested again.
        if (what == HttpConfig.GCTsetAllScore_Code && nowPage > 1) {
            nowPage = nowPage - 1;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        commonFail(msg, e);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
