/*
 * Shows a paged list of past exercise records for one level inside the hosting history activity,
 * and opens a report page when a row is tapped. Nothing loads until onLazyLoad calls
 * showview_by_data, which creates the list, the adapter, the load-more wrapper and the refresh
 * listener, and then requests page 1 through getinfo. onDataSuccess replaces the list on page 1 or
 * appends to it on later pages, stores the server's total count, and switches between the list and
 * the empty-state layout. Scrolling to the end requests the next page while the list holds fewer
 * rows than mTotalCount, and a failed or rejected later page rolls the page counter back.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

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
import cn.pelnovia.threebook.activity_school.adapter.scExerTestHistoryAdapter;
import cn.pelnovia.threebook.activity_school.bean.scExerHistoryListBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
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

public class scExerTest_History_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    /**
     * 1-based page number sent as pageNo. Pull-to-refresh resets it to 1, and a failed later page
     * decrements it again, so it names the last page that loaded.
     */
    int mCurrentPage = 1;
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Total record count reported by the server. Load-more compares list.size() against it, so
     * while it is still 0 no further page is requested.
     */
    int mTotalCount = 0;
    Map<String, String> paramsPost = new HashMap<>();
    scExerTestHistoryAdapter adapter;
    /**
     * The same instance is passed to the adapter and changed in place by onDataSuccess. The click
     * callback reads rows from it by position.
     */
    List<scExerHistoryListBean> list;
    scExerTest_History_Activity mAct;
    /**
     * Sent as the level parameter in every history request.
     */
    int level;

    /**
     * Keeps the hosting activity, which supplies dialogs, toasts, layout managers and navigation,
     * and the level to query.
     */
    public scExerTest_History_Fragment(scExerTest_History_Activity mContext, int level) {
        this.mAct = mContext;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment container adds the view itself.
        return inflater.inflate(R.layout.sc_fragment_exer_history, container, false);
    }

    /**
     * onViewCreated 在onCreateView方法之后被执行
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView reads normalLiner, swipely and recyclerView, so those views must already be
        // bound when this runs.
        init();
        initView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView(View view) {

    }

    public void init() {


    }

    @Override
    protected void onLazyLoad() {
        // All list setup and the first request happen here rather than in onViewCreated, so no
        // data is fetched until the lazy load fires.
        showview_by_data();

    }

    public void initView() {
        // Assumes the second child of the empty-state layout is a TextView. showview_by_data
        // replaces this placeholder text later.
        TextView txt = (TextView) normalLiner.getChildAt(1);
        txt.setText("未查询到练习记录！");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);

    }

    public void showview_by_data() {
        // The list starts empty, so the empty-state layout is visible until the first page
        // arrives.
        list = new ArrayList<>();
        TextView txt = (TextView) normalLiner.getChildAt(1);
        txt.setText("您当前还没有练习记录");
        normalLiner.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        adapter = new scExerTestHistoryAdapter(mAct, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewtype) {
                scExerHistoryListBean b = list.get(position);

                // b is the same object as list.get(position), so for module type 2 the class id
                // stored in catId also reaches the report page through the extra below.
                if (b.getModuleType() == 2) {
                    //该类型以班级编号作为分类编号
                    b.setCatId(b.getClasscuid());
                }

                Intent intent = new Intent(mAct, scExerciseReport_Activity.class);
                intent.putExtra("HistoryListBean", list.get(position));
                ScreenManager.getScreenManager().startPage(mAct, intent, true);


            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);

        recyclerView.setAdapter(adapter);
        // The plain adapter is replaced right away by the wrapper that holds the load state.
        // onDataSuccess notifies the wrapper, not the inner adapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLoadMoreWrapperAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with mTotalCount 14 and page size 6, pages 1 and 2 give 12 rows, so
                // page 3 is requested. After it arrives the list holds 14 rows and the end state
                // is set.
                if (list.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    getinfo(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipely.setColorSchemeResources(R.color.text_selected);
        // Restarts at page 1, so the next successful response clears and refills the list instead
        // of appending.
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getinfo(true);
            }
        });
        getinfo(true);

    }

    /**
     * Performs the same reset as the listener registered in showview_by_data.
     */
    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        getinfo(true);
    }

    private void post(boolean ifshowtoast) {
        if (ifshowtoast) {
            if (swipely != null)
                swipely.setRefreshing(true);
            if (mAct != null)
                mAct.showLoadingDialog("");
        }


        // Cleared before refilling so no key from an earlier call remains in the map.
        paramsPost.clear();
        paramsPost.put("single", "0");
        paramsPost.put("level", level + "");
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "10");
        paramsPost.put("moduleType", "1");
        paramsPost.put("groupTime", "");

        NetWorkRequest
                .getRequestManager()
                .post()
                .url(HttpConfig.scExer_HistoryList)
                .params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.scExer_HistoryList_Code, this);
    }

    /**
     * Posts one history page with page size 6 and module type 1. The reply arrives in
     * onDataSuccess or onDataFailure under scExer_HistoryList_Code, and both of them clear the
     * spinner and the loading dialog shown here.
     */
    public void getinfo(boolean ifshowtoast) {
        if (ifshowtoast) {
            if (swipely != null)
                swipely.setRefreshing(true);
            if (mAct != null)
                mAct.showLoadingDialog("");
        }
        NetWorkRequest
                .getRequestManager()
                .post()
                .url(HttpConfig.scExer_HistoryList)
                .addParam("single", "0")
                .addParam("level", level + "")
                .addParam("pageNo", String.valueOf(mCurrentPage))
                .addParam("pageSize", "6")
                .addParam("groupTime", "1212121212")
                .addParam("moduleType", "1")
                .tag(this)
                .enqueue(HttpConfig.scExer_HistoryList_Code, this);

    }

    @Override
    public void onDataSuccess(int requestCode, Object returnObject, String response) {
        // The spinner and dialog are cleared for every request code, before any parsing.
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);

        if (requestCode == HttpConfig.scExer_HistoryList_Code) {
            LogUtils.e("查看练习历史列表接口返回结果" + response);
            try {
                kule_BaseBean<PagesDataBaseBean<scExerHistoryListBean>> bean = null;
                // The TypeToken keeps the nested generic types, so Gson builds
                // scExerHistoryListBean rows rather than plain maps.
                Type typeTeam =
                        new TypeToken<kule_BaseBean<PagesDataBaseBean<scExerHistoryListBean>>>() {
                        }.getType();
                bean = new Gson().fromJson(response, typeTeam);

                // Status 0 counts as success. Any other parsed status shows the server's message
                // instead.
                if (bean != null && bean.getStatus() == 0) {
                    if (bean.getData() != null) {
                        mTotalCount = bean.getData().getTotalCount();
                        // Page 1 means a first load or a refresh, so the list is replaced. Later
                        // pages are appended.
                        if (mCurrentPage == 1) {
                            list.clear();
                            list.addAll(bean.getData().getData());
                            if (list.size() == 0) {
                                mAct.showToastMessage("暂无数据");
                            }
                        } else {
                            list.addAll(bean.getData().getData());
                        }
                        noData();
                        // Marks the page load finished in the wrapper before it redraws the whole
                        // list.
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                    }
                } else if (bean != null) {
                    mAct.showToastMessage(bean.getMsg());
                    // A rejected later page undoes the increment made in onLoadMore. For example,
                    // if page 3 is rejected the counter goes back to 2, and the next scroll asks
                    // for page 3 again.
                    if (mCurrentPage > 1) {
                        mCurrentPage--;
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                }
            } catch (JsonSyntaxException e) {
                // Parse errors are only printed, and the list keeps the rows it already had.
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows exactly one of the empty-state layout and the list, depending on whether the list has
     * any rows.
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
    public void onDataFailure(int requestCode, int responseCode, String message, boolean ifNetworkConnected) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        // The toast appears for any request code. Only a failed later history page rolls
        // mCurrentPage back, as the rejected-status branch does.
        mAct.showToastMessage("服务器异常，请稍后重试");
        if (requestCode == HttpConfig.scExer_HistoryList_Code && mCurrentPage > 1) {
            mCurrentPage--;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }


}
