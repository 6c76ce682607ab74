/*
 * Shows a paged, refreshable list for one category tab of the host activity. The tab is chosen by
 * the constructor's `tabpostion`, which selects the category id in `mAct.fzsxbeans`.
 * `onViewCreated` prepares the empty-state text and layout manager. `onLazyLoad` then builds the
 * adapter, adds the endless-scroll and pull-to-refresh listeners, and requests page 1. `getInfo`
 * posts the request; `onDataSuccess` and `onDataFailure` update `mLearnList`, the page counters
 * and the empty view. `mLearnPage` is shared by the scroll listener, refresh and both callbacks.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_school.adapter.scSXcenterGysxAdapter;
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

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class sxcenter_GYSX_Fragment extends BaseLazyFragment
        implements View.OnClickListener, NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.recyclerView_Learn)
    RecyclerView recyclerViewLearn;
    @BindView(R.id.swipe_Learn)
    SwipeRefreshLayout swipeLearn;


    scSXcenterGysxAdapter mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    /**
     * One-based page number of the most recent request; raised by load-more and reset to 1 by
     * refresh.
     */
    int mLearnPage = 1;
    /**
     * Stays 0 until a response arrives, so load-more before that only shows the end state.
     */
    int mTotalPages = 0;
    int mTotalCount = 0;

    int sele_sum = 0;
    boolean ifallsele = true;

    // 学习模块数据集合
    private List<GYSX_ListBean> mLearnList = new ArrayList<>();
    FZSX_ListBean ClassDetailSelected;
    String searchname = "";
    /**
     * 请求参数
     */
    private Map<String, String> paramsWork = new HashMap<>();


    public sxcenter_GYSX_Fragment() {
    }

    /**
     * The no-argument constructor leaves mAct null and tabpostion 0; sxcenter_GYSXActivity drops
     * the saved fragment state, so Android does not re-create pages through it.
     */
    public sxcenter_GYSX_Fragment(sxcenter_GYSXActivity mAct, int tabpostion) {
        setArguments(mAct);
        this.tabpostion = tabpostion;
    }

    sxcenter_GYSXActivity mAct;

    /**
     * Index into `mAct.fzsxbeans` picking the category this page lists.
     */
    int tabpostion;

    @Override
    protected int getLayoutId() {
        // Returns 0 because `onCreateView` is overridden and inflates the layout itself.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sxcenter_fzsx, container, false);
    }

    @Override
    protected void initView(View view) {
        swipeLearn.setColorSchemeResources(R.color.colorGray);
        // `SwipeRefreshLayout` holds one listener, so the one set in `showview_by_data` replaces
        // this one; both reset to page 1 and fetch.
        swipeLearn.setOnRefreshListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
    }

    @Override
    protected void initData() {

    }


    /**
     * An overload by parameter type, not Fragment's Bundle `setArguments`. It only stores the
     * field, so the reference is not kept in the fragment's arguments.
     */
    public void setArguments(sxcenter_GYSXActivity mAct) {
        this.mAct = mAct;
    }


    public void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    //--------------------------------------------列表-------------------------------------------------

    public void initView() {
        ((TextView) normalLiner.getChildAt(1)).setText("暂无任何工艺实训内容");
        swipeLearn.setColorSchemeResources(R.color.colorGray);
        // Needs a non-null `mAct`, which only the two-argument constructor supplies.
        recyclerViewLearn.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerViewLearn);
    }

    public void showview_by_data() {
        // The adapter shares `mLearnList`, so later `addAll` and `clear` calls change the rows it
        // shows. The click opens the detail screen with the tapped item under "gysxseletced".
        mLearnAdapter = new scSXcenterGysxAdapter(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {

                Intent intent = new Intent(mAct, sxcenter_GYSXDetailActivity.class);
                intent.putExtra("gysxseletced", mLearnAdapter.mData.get(position));
                ScreenManager.getScreenManager().startPage
                        (mAct, intent, true);

            }
        });
        // 设置上拉加载的Adapter
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recyclerViewLearn.setAdapter(mLearnLoadMoreWrapperAdapter);

        // 设置上拉加载监听
        recyclerViewLearn.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With `mTotalPages` 3, pages 1 and 2 trigger another request, while on page 3 the
                // footer switches to the end state and nothing is sent.
                if (mLearnPage < mTotalPages) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mLearnPage++;
                    getInfo(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        // 设置下拉刷新的监听
        swipeLearn.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, which makes `onDataSuccess` clear the list before
                // adding.
                mLearnPage = 1;
                getInfo(true);
            }
        });

        //自动刷新
        getInfo(true);
    }

    @Override
    public void onRefresh() {
        mLearnPage = 1;
        getInfo(true);
    }

    public void getInfo(boolean isShowLoadingDialog) {
        // Every call in this class passes true, so each request shows the spinner and the loading
        // dialog.
        if (isShowLoadingDialog == true) {
            swipeLearn.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        LogUtils.e("@!@!@!@!@!@!@!@!" + tabpostion);

        // Sends page size 20 and an empty category when the tab's cuid is empty. The response is
        // routed back to this fragment's callbacks under `sxCenter_GYSX_TypeListCode`.
        NetWorkRequest.getRequestManager().
                post().
                url(HttpConfig.sxCenter_GYSX_TypeList).
                addParam("pageNo", String.valueOf(mLearnPage)).
                addParam("pageSize", String.valueOf(20)).
                addParam("category", !TextUtils.isEmpty(mAct.fzsxbeans.get(tabpostion).getCuid()) ?
                        mAct.fzsxbeans.get(tabpostion).getCuid() : "").
                addParam("college", mAct.appl.scloginbean.getCollege()).
                addParam("queryType", "0").
                addParam("name", searchname).
                tag(this).
                enqueue(HttpConfig.sxCenter_GYSX_TypeListCode, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object setTag, String response) {
        // The dialog is dismissed before the null check, so it closes even when the view is gone.
        // `swipeLearn` is null after `unbind`, so a late response stops here.
        mAct.dismissLoadingDialog();
        if (swipeLearn == null) {
            return;
        }
        swipeLearn.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.sxCenter_GYSX_TypeListCode:
                LogUtils.e("实训中心——工艺实训分类下的列表内容：" + response);
                try {
                    Type listType = new TypeToken<kule_BaseBean<PagesDataBaseBean<GYSX_ListBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<GYSX_ListBean>> myBase =
                            new Gson().fromJson(response, listType);
                    // Status 0 means success. A null parse result matches neither branch and is
                    // ignored.
                    if (myBase != null && myBase.getStatus() == 0) {
                        mTotalPages = myBase.getData().getTotalPages();
                        mTotalCount = myBase.getData().getTotalCount();
                        // Page 1 replaces the list and later pages append: for example, page 2 of
                        // 20 rows brings the list to 40.
                        if (mLearnPage == 1) {
                            mLearnList.clear();
                        }
                        mLearnList.addAll(myBase.getData().getData());
                        if (mLearnPage == 1) {
                            // The first page uses the two-argument form of `setLoadState`; later
                            // pages use the one-argument form.
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        //无数据时显示空状态
                        normalLiner.setVisibility(mLearnList.size() > 0 ? View.GONE : View.VISIBLE);

                    } else if (myBase != null) {
                        // A nonzero status passes the server message to `ErrLoginAction`.
                        ErrLoginAction(myBase.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    //把解析异常打印到控制台
                    e.printStackTrace();
                    // Malformed JSON still ends the footer's loading state, so load-more can fire
                    // again.
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    mAct.showToastMessage("服务器异常，请稍后重试");
                }
                break;
            case 10085:
                LogUtils.e("课程详情结果" + response);
                try {
                    Type detailType = new TypeToken<kule_BaseBean<ClassDetailBean>>() {
                    }.getType();
                    // On status 0 with non-null data, opens `kule_LessionActivity` with
                    // `ClassDetailSelected` and the parsed detail.
                    kule_BaseBean<ClassDetailBean> detailBase = new Gson().fromJson(response, detailType);
                    if (detailBase != null && detailBase.getStatus() == 0) {
                        if (detailBase.getData() != null) {
                            Intent intent = new Intent(mAct, kule_LessionActivity.class);
                            intent.putExtra("classmybean", ClassDetailSelected);
                            intent.putExtra("classdetailbean", (Serializable) detailBase.getData());
                            ScreenManager.getScreenManager().startPage
                                    (mAct, intent, true);
                        }
                    } else {
                        ErrLoginAction(detailBase.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String errorMsg, boolean isNetworkError) {

        if (swipeLearn != null) {
            swipeLearn.setRefreshing(false);
        }
        // Rolls back the page raised by load-more, so the next scroll retries the same page: if
        // page 2 fails, it returns to 1 and the next load-more asks for 2 again. Page 1 is never
        // lowered.
        if (requestCode == HttpConfig.sxCenter_GYSX_TypeListCode && mLearnPage > 1) {
            mLearnPage--;
        }
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    @Override
    protected void onLazyLoad() {
        // The lazy-load hook is where the list is first built and page 1 requested.
        showview_by_data();
    }

    @Override
    public void onClick(View v) {
    }
}
