/*
 * Lists exam practice history for one level in a paged, pull-to-refresh list, and opens a report
 * screen when an entry is tapped. Nothing loads until onLazyLoad calls showview_by_data. That
 * method builds the list, wraps the adapter in a load-more footer, installs scroll and refresh
 * listeners and requests page 1. Each getinfo call posts the level and mCurrentPage, and
 * onDataSuccess replaces the list on page 1 or appends on later pages, stores the server's total
 * and toggles the empty-state view. Failures and non-zero statuses step mCurrentPage back, so the
 * next scroll retries the same page.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scExerPracticeHistoryAdapter;
import cn.pelnovia.threebook.activity_school.bean.ExerPractice_HistoryBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  模拟考试
 */

public class scExerPactice_History_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    scExerPracticeHistoryAdapter adapter;
    /**
     * Created in showview_by_data. The adapter, the click handler and onDataSuccess all work on
     * this same instance.
     */
    List<ExerPractice_HistoryBean> list;
    scExerTest_History_Activity mAct;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Page number, starting at 1, sent as pageNo. It is raised before each load-more request and
     * lowered again if that request fails.
     */
    int mCurrentPage = 1;
    /**
     * Total reported by the server, compared with list.size() to decide whether another page
     * exists.
     */
    int mTotalCount = 0;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    /**
     * Reused for every post call and cleared first, so keys from an earlier request never carry
     * over.
     */
    Map<String, String> paramsPost = new HashMap<>();
    int level;

    /**
     * level is sent with every request and selects which history is listed.
     */
    public scExerPactice_History_Fragment(scExerTest_History_Activity mAct, int level) {
        this.mAct = mAct;
        this.level = level;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sc_fragment_exer_history, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // initView relies on normalLiner, swipely and recyclerView already being bound, and on the
        // second child of normalLiner being a TextView.
        initView();
    }

    public void init() {

    }

    public void initView() {
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到练习记录！");
        swipely.setColorSchemeResources(
                R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);

    }

    public void showview_by_data() {
        list=new ArrayList<>();
        ((TextView) normalLiner.getChildAt(1)).setText("您当前还没有模拟考试记录");
        normalLiner.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        adapter = new scExerPracticeHistoryAdapter(mAct, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int positon, int resId) {
                // The tapped bean is passed whole as an Intent extra, so ExerPractice_HistoryBean
                // must be Parcelable or Serializable.
                final ExerPractice_HistoryBean mBean = list.get(positon);
                Intent mIntent = new Intent(mAct, scExerciseReport_Activity.class);
                mIntent.putExtra("PracticeHistoryListBean", list.get(positon));
                ScreenManager.getScreenManager().startPage(mAct, mIntent, true);
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
        // The wrapper adds the footer row and replaces the plain adapter set just above.
        // onDataSuccess notifies the wrapper, not the inner adapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLoadMoreWrapperAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with 10 rows shown and mTotalCount at 23, page 2 is requested. Once all
                // 23 rows are shown, the footer switches to its end state instead.
                if (list.size() < mTotalCount) {
                    // loading
                    mLoadMoreWrapperAdapter.setLoadState(1);
                    mCurrentPage++;
                    getinfo(true);
                } else {
                    // nothing more to load
                    mLoadMoreWrapperAdapter.setLoadState(3);
                }
            }
        });
        swipely.setColorSchemeResources(
                R.color.text_selected);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, which makes onDataSuccess clear the list
                // rather than append to it.
                mCurrentPage = 1;
                getinfo(true);
            }
        });
        getinfo(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        getinfo(true);
    }

    /**
     * Posts the paging fields to a different endpoint under request code 10271. It rebuilds
     * paramsPost each time, with a fixed page size of 10 and moduleType 1.
     */
    private void post(boolean isshowdialog) {
        if (isshowdialog == true) {
            if (swipely != null) {
                swipely.setRefreshing(true);
            }
            if (mAct != null) {
                mAct.showLoadingDialog("");
            }
        }
        paramsPost.clear();
        paramsPost.put("single", "0");
        paramsPost.put("level", level + "");
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "10");
        paramsPost.put("moduleType", "1");
        paramsPost.put("groupTime", "");
        ((PostBuilder) NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.scExer_HistoryList))
                .params(paramsPost)
                .tag(this)
                .enqueue(10271, this);
    }

    /**
     * Sends level and the page number mCurrentPage. Code 10279 is the one onDataSuccess handles.
     * When isshowdialog is true, the spinner and loading dialog stay up until a success or failure
     * callback.
     */
    public void getinfo(boolean isshowdialog) {
        if (isshowdialog == true) {
            if (swipely != null) {
                swipely.setRefreshing(true);
            }
            if (mAct != null) {
                mAct.showLoadingDialog("");
            }
        }
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.scExer_Practice_History)
                .addParam("level", level + "")
                .addParam("pageNo", String.valueOf(mCurrentPage))
                .tag(this)
                .enqueue(10279, this);
    }


    @Override
    public void onDataSuccess(int requestCode, Object tag, String content) {
        // The spinner and the loading dialog are closed for any request code, before the code is
        // checked.
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        if (requestCode == 10279) {
            LogUtils.e("查看模拟考试历史列表接口返回结果" + content);
            try {
                // An anonymous TypeToken subclass keeps the nested generic type, so Gson builds
                // kule_BaseBean<PagesDataBaseBean<ExerPractice_HistoryBean>> instead of raw maps.
                TypeToken<kule_BaseBean<PagesDataBaseBean<ExerPractice_HistoryBean>>> token = new TypeToken<kule_BaseBean<PagesDataBaseBean<ExerPractice_HistoryBean>>>() {
                };
                Type type = token.getType();
                kule_BaseBean<PagesDataBaseBean<ExerPractice_HistoryBean>> mBaseBean = new Gson().fromJson(content, type);
                if (mBaseBean != null) {
                    // Status 0 means success. Any other status shows the server's message instead.
                    if (mBaseBean.getStatus() == 0) {
                        if (mBaseBean.getData() != null) {
                            mTotalCount = mBaseBean.getData().getTotalCount();
                            // Page 1 replaces the whole list and shows a toast when it comes back
                            // empty. Later pages append to what is already shown.
                            if (mCurrentPage == 1) {
                                list.clear();
                                list.addAll(mBaseBean.getData().getData());
                                if (list.size() == 0) {
                                    mAct.showToastMessage("暂无数据");
                                }
                            } else {
                                list.addAll(mBaseBean.getData().getData());
                            }
                            noData();
                            // loading complete
                            mLoadMoreWrapperAdapter.setLoadState(2);
                            mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mAct.showToastMessage(mBaseBean.getMsg());
                        // A rejected load-more request steps the page back, so scrolling again
                        // asks for the same page.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                            mLoadMoreWrapperAdapter.setLoadState(2);
                        }
                    }
                }

            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged. The list and the page number stay as they were.
                e.printStackTrace();
            }


        }
    }

    /**
     * Shows either the empty-state view or the list, depending on whether any rows are loaded,
     * never both.
     */
    public void noData() {
        if (list.size() > 0) {
            normalLiner.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            normalLiner.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDataFailure(int requestCode, int state, String error, boolean isNetWorkError) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
        // Only a failed load-more page is rolled back. A failed page 1 leaves mCurrentPage at 1.
        if (requestCode == 10279 && mCurrentPage > 1) {
            mCurrentPage--;
            mLoadMoreWrapperAdapter.setLoadState(2);
        }
    }
}
