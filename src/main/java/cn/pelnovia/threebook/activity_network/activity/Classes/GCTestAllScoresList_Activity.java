/*
 * Shows every student's score for one test in one class, read from the "gradeid" and "testid"
 * intent extras. getScores posts a paged request of 40 rows, and onDataSuccess parses the JSON
 * into the list behind GCTestScoresListAdapter, wrapped in a LoadMoreWrapperAdapter.
 * Pull-to-refresh resets to page 1, and scrolling to the end asks for the next page until nowPage
 * reaches TotalPage. nowPage is advanced before each load-more request and stepped back on
 * failure, so it always matches the last page loaded. setDateShow switches between the list and
 * the empty-state layout.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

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
import cn.pelnovia.threebook.activity_network.adapter.GCTestScoresListAdapter;
import cn.pelnovia.threebook.activity_network.bean.GCTestScoresBean;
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

public class GCTestAllScoresList_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swip_ly)
    SwipeRefreshLayout swipLy;
    @BindView(R.id.show_ly)
    RelativeLayout showLy;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    GCTestScoresListAdapter mLearnAdapter;
    /**
     * TotalPage stays 0 until the first successful response, so a load-more before that only shows
     * the end state.
     */
    int nowPage = 1, TotalPage;
    String gradeid,testid ;
    private List<GCTestScoresBean> mLearnList = new ArrayList<>();

    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tg_customerlist;
    }

    @Override
    protected void initView() {
        // Both ids are sent unchanged as classCuid and testCuid, and a missing extra sends null.
        gradeid = getIntent().getStringExtra("gradeid");
        testid = getIntent().getStringExtra("testid");
        showLy.setVisibility(View.VISIBLE);
        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from page 1, which makes onDataSuccess replace the list instead
                // of appending.
                nowPage = 1;
                getScores(true);
            }
        });
        ((TextView) normalLiner.getChildAt(1)).setText("当前还没有任何成绩信息");

        swipLy.setColorSchemeResources(R.color.colorGray);
        recycler.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        makescrollerbetter(recycler);
        mLearnAdapter = new GCTestScoresListAdapter(GCTestAllScoresList_Activity.this, mLearnList, null);
        // The wrapper adds the footer whose load state the scroll listener and the response
        // handlers set.
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recycler.setAdapter(mLearnLoadMoreWrapperAdapter);
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With TotalPage 3 and nowPage 1, the next scroll requests page 2. Once nowPage is
                // 3, a scroll only shows the end footer.
                if (nowPage < TotalPage) {
                    // 1：正在加载
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // Advanced before the request so onDataSuccess knows to append. The failure
                    // paths undo this step.
                    nowPage += 1;
                    getScores(true);
                } else {
                    // 3：已无更多数据
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        String title=getIntent().getStringExtra("title");
        // An empty or missing "title" extra falls back to the default heading.
        navigationBar.setTitle(TextUtils.isEmpty(title)?"本次测验成绩":title);
    }

    @Override
    protected void initData() {
        getScores(true);
    }

    /**
     * IFloadMore only controls the loading dialog, and every call here passes true.
     */
    private void getScores(boolean IFloadMore) {
        if (IFloadMore) {
            showLoadingDialog("");
        }
        // pageNo is the current nowPage, and the page size is fixed at 40 rows.
        PostBuilder build = NetWorkRequest.getRequestManager().post().url(HttpConfig.GCTsetAllScore)
                .addParam("classCuid", gradeid)
                .addParam("testCuid",testid)
                .addParam("pageNo", "" + nowPage)
                .addParam("pageSize", "40");
        // The response comes back to this activity's onDataSuccess or onDataFailure with
        // GCTsetAllScore_Code.
        build.tag(this).enqueue(HttpConfig.GCTsetAllScore_Code, GCTestAllScoresList_Activity.this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String msg) {
        //刷新加载完毕
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.GCTsetAllScore_Code:
                LogUtils.e("查询某测试下的所有学生成绩结果：" + msg);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<GCTestScoresBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<GCTestScoresBean>> bean = new Gson().fromJson(msg, type);

                    // Status 0 means success. The total page count is refreshed on every
                    // successful response, so a changing total is picked up.
                    if (bean != null && bean.getStatus() == 0) {
                        TotalPage = bean.getData().getTotalPages();
                        // Page 1 replaces the list and later pages append to it, so a refresh
                        // never shows the same rows twice.
                        if (nowPage == 1) {
                            mLearnList.clear();
                            mLearnList.addAll(bean.getData().getData());
                        } else {
                            List<GCTestScoresBean> dataList = bean.getData().getData();
                            mLearnList.addAll(dataList);
                        }
                        // 2：加载完成
                        if (nowPage == 1) {
                            // Page 1 calls the two-argument form of setLoadState, and later pages
                            // use the one-argument form.
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        setDateShow();
                    } else if (bean != null) {
                        // A non-zero status hands the server message to ErrLoginAction. A null
                        // bean leaves the list and page as they were.
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is logged, the list keeps its previous state, and a pending
                    // load-more steps the page back and leaves the loading state.
                    e.printStackTrace();
                    if (nowPage > 1) {
                        nowPage -= 1;
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                }
                break;
        }
    }


    public void setDateShow() {
        // An empty list hides the recycler and shows normalLiner, whose text initView set to the
        // no-scores message.
        if (mLearnList.size() == 0) {
            recycler.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataFailure(int requestCode, int status, String msg, boolean shoDefaultFailMsg) {
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        // Only a load-more is undone: the page steps back so the next scroll asks for the same
        // page again, and a failed first page leaves nowPage at 1.
        if (nowPage > 1) {
            nowPage -= 1;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        // Unlike the resource activity, this passes the server's default-message flag through.
        commonFail(msg, shoDefaultFailMsg);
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

    //***************************************************************************************Java Cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields after the super call has run.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
