/*
 * Shows a paged list of the user's exercise history for one level, fetched from the server and
 * shown in a RecyclerView with pull-to-refresh and load-more. onViewCreated only prepares the
 * views; the list, adapters and listeners are built in showview_by_data when onLazyLoad fires, and
 * that method also sends the first request. getinfo posts the page named by mCurrentPage, and
 * onDataSuccess either replaces the list (page 1) or appends to it, then toggles the empty
 * placeholder. mCurrentPage, mTotalCount and list are shared by the scroll listener, the refresh
 * listeners and the network callbacks, so a failed page request steps mCurrentPage back.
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

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class scExerTest_History_Fragment extends BaseLazyFragment implements View.OnClickListener,
        NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;

    /**
     * Created in showview_by_data; until then it is null.
     */
    scExerTestHistoryAdapter adapter;
    /**
     * Created in showview_by_data, so every network callback assumes that method has already run.
     */
    List<scExerHistoryListBean> list;
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    int level;
    /**
     * 1-based page number sent as pageNo; raised before a load-more request and lowered again if
     * that request fails.
     */
    int mCurrentPage = 1;
    /**
     * Total record count reported by the server, compared with list.size() to decide whether
     * another page exists.
     */
    int mTotalCount = 0;
    /**
     * Reusable parameter map, cleared before each fill in post.
     */
    Map<String, String> paramsPost = new HashMap<String, String>();

    scExerTest_History_Activity mAct;

    /**
     * The hosting activity supplies the layout manager context, dialogs and toasts, and level is
     * sent with every request.
     */
    public scExerTest_History_Fragment(scExerTest_History_Activity mact,int level) {
        mAct=mact;
        this.level=level;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sc_fragment_exer_history, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
    }

    public void init() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Expects the second child of normalLiner to be a TextView holding the empty-state message.
     */
    public void initView() {
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到练习记录！");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        // Set again in showview_by_data, which also sets the layout manager.
        mAct.makescrollerbetter(recyclerView);
    }

    public void showview_by_data() {
        list = new ArrayList<>();
        ((TextView) normalLiner.getChildAt(1)).setText("您当前还没有练习记录");
        // list was just created, so the placeholder is always visible here until the first
        // response calls noData.
        normalLiner.setVisibility(list.size() == 0 ? View.VISIBLE:View.GONE);
        adapter = new scExerTestHistoryAdapter(mAct, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {

                // The clicked item is edited in place. For moduleType 2 its catId is overwritten
                // with classcuid before the same object is passed to the report screen.
                scExerHistoryListBean itembean=list.get(position);
                if (itembean.getModuleType() == 2) {
                    itembean.setCatId(itembean.getClasscuid());
                }

                    Intent itent = new Intent(mAct, scExerciseReport_Activity.class);
                    itent.putExtra("HistoryListBean", list.get(position));
                    ScreenManager.getScreenManager().startPage(mAct, itent, true);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
        // The load-more wrapper replaces the plain adapter as the RecyclerView's adapter, so
        // refreshes are sent through the wrapper (see onDataSuccess).
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLoadMoreWrapperAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // More pages exist while fewer records are loaded than the server total. With a
                // total of 14 and a page size of 6, pages 2 and 3 are requested (6, 12, 14
                // loaded), after which LOADING_END is shown.
                if (list.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING);
                    // The page is advanced before the request; onDataSuccess and onDataFailure
                    // step it back on failure.
                    mCurrentPage++;
                    getinfo(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipely.setColorSchemeResources(R.color.text_selected);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, and onDataSuccess then replaces the list instead
                // of appending to it.
                mCurrentPage = 1;
                getinfo(true);
            }
        });

        getinfo(true);

    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        getinfo(true);
    }


    /**
     * Sends the same history request as getinfo, but through the shared paramsPost map and with a
     * page size of 10 and an empty groupTime.
     */
    private void post(boolean isShowDialog) {
        if (isShowDialog) {
            if (swipely != null) {
                swipely.setRefreshing(true);
            }
            if (mAct != null) {
                mAct.showLoadingDialog("");
            }
        }
        paramsPost.clear();
        paramsPost.put("single", "0");
        paramsPost.put("level", "" + level);
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "10");
        paramsPost.put("moduleType","1");
        paramsPost.put("groupTime", "" );
        PostBuilder builder = NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_HistoryList);
        builder.params(paramsPost)
                .tag(this)
                .enqueue(10271, this);
    }


    /**
     * Requests page mCurrentPage with 6 records per page under request code 10271. The answer
     * arrives in onDataSuccess or onDataFailure.
     */
    public void getinfo(boolean isShowDialog) {
        if (isShowDialog) {
            if (swipely != null) {
                swipely.setRefreshing(true);
            }
            if (mAct != null) {
                mAct.showLoadingDialog("");
            }
        }
        PostBuilder builder = NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_HistoryList)
                .addParam("single", "0")
                .addParam("level", "" + level)
                .addParam("pageNo", String.valueOf(mCurrentPage))
                .addParam("pageSize", "6")
                .addParam("groupTime","1212121212" )
                .addParam("moduleType", "1");
        builder.tag(this).enqueue(10271, this);
    }

    @Override
    public void onDataSuccess(int code, Object data, String response) {
        // The refresh spinner and loading dialog are cleared for any response code before
        // dispatching.
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (code) {
            case 10271:
                LogUtils.e("查看练习历史列表接口返回结果" + response);
                try {
                    // A TypeToken is needed so Gson keeps the nested generic types when parsing
                    // the paged wrapper.
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scExerHistoryListBean>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    kule_BaseBean<PagesDataBaseBean<scExerHistoryListBean>> bean = gson.fromJson(response, type);
                    if (bean != null) {
                        // Status 0 means success. Any other status shows the server message and,
                        // for a load-more page, rolls the page number back.
                        if (bean.getStatus() == 0) {
                            if (bean.getData() != null) {
                                mTotalCount = bean.getData().getTotalCount();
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
                                // The wrapper is notified, not the inner adapter, because the
                                // wrapper is the RecyclerView's adapter.
                                mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
                                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mAct.showToastMessage(bean.getMsg());
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                                mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Shows the placeholder when the list is empty and the RecyclerView otherwise, so exactly one
     * of the two is visible.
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
    public void onDataFailure(int code, int error, String errorMsg, boolean netError) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
        // Only the history request rolls back a load-more page. Page 1 has nothing to roll back.
        if (code == 10271 && mCurrentPage > 1) {
            mCurrentPage--;
            mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }
}
