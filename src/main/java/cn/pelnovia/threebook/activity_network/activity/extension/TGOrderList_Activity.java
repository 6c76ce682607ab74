/*
 * Shows the current user's accumulated orders as a paged list with pull-to-refresh and load-more
 * on scroll. initData builds the adapter over mLearnList and wraps it in a LoadMoreWrapperAdapter
 * that draws the footer state. It then hooks up the scroll and refresh listeners and requests page
 * 1. Each request posts pageNo with a fixed pageSize of 20, and the reply comes back through
 * onDataSuccess or onDataFailure. Those callbacks replace or extend the rows, keep nowPage in step
 * with what actually loaded, and call setDateShow to switch between the list and the empty-state
 * layout. Tapping a row opens TGOrderDetail_Activity with that row's bean.
 */
package cn.pelnovia.threebook.activity_network.activity.extension;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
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
import cn.pelnovia.threebook.activity_network.adapter.TGOrderListAdapter;
import cn.pelnovia.threebook.activity_network.bean.TGOrderDetailBean;
import cn.pelnovia.threebook.activity_network.bean.TGOrderlistBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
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

/**
 * Acts as its own network callback: every request here is enqueued with this activity as the
 * NetworkOkHttpResponse, so replies are told apart only by request code in onDataSuccess.
 */
public class TGOrderList_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.swip_ly)
    SwipeRefreshLayout swipLy;

    /**
     * 1-based page last requested or loaded. It is raised before a load-more request and lowered
     * again when that request fails, so after a failed fetch of page 3 it drops back to 2 and the
     * next scroll asks for 3 again.
     */
    int nowPage =1;
    /**
     * Page count from the last successful reply, 0 until the first one arrives. If onLoadMore
     * fires before then, 1 < 0 is false and the footer goes straight to LOADING_END.
     */
    int TotalPage=0;

    //订单列表
    private List<TGOrderlistBean> mLearnList = new ArrayList<>();
    /**
     * Built in initData over the same mLearnList instance; the list is only cleared and appended
     * to, never reassigned.
     */
    TGOrderListAdapter mLearnAdapter;
    /**
     * This wrapper, not mLearnAdapter, is the adapter set on the RecyclerView, and its load state
     * controls the footer under the rows.
     */
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        ((TextView)normalLiner.getChildAt(1)).setText("您当前还没有任何订单呦，加油！");
        swipLy.setColorSchemeResources(R.color.colorGray);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setBackgroundColor(getResources().getColor(R.color.smokeWhite));
        makescrollerbetter(recycler);

        // Callers may pass a "title" extra; a null or empty value falls back to the default
        // heading.
        String title=getIntent().getStringExtra("title");
        navigationBar.setTitle(TextUtils.isEmpty(title)?"累计订单":title);
    }

    @Override
    protected void initData() {
        //建立布局
        mLearnAdapter = new TGOrderListAdapter(this, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                // Only click type 1 opens the detail page; every other type is ignored.
                if (type == 1) {

                    //跳转至订单详情页面
                    Intent intent = new Intent(TGOrderList_Activity.this, TGOrderDetail_Activity.class);
                    // The cast selects the Serializable overload of putExtra, so each
                    // TGOrderlistBean must be Serializable or the tap throws.
                    intent.putExtra("detail",(Serializable)mLearnList.get(position));
                    ScreenManager.getScreenManager().startPage(TGOrderList_Activity.this, intent, true);
                }
            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recycler.setAdapter(mLearnLoadMoreWrapperAdapter);

        //滚动监听
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                // Example: with TotalPage 3, reaching the end while on page 1 or 2 fetches the
                // next page, while on page 3 the footer switches to LOADING_END and nothing is
                // sent.
                if (nowPage < TotalPage)
                {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // Raised before the call because getOrders reads nowPage for the pageNo
                    // parameter.
                    nowPage++;
                    getOrders(true);
                }else{
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the success path clear the list and replace it
                // instead of appending.
                nowPage=1;
                getOrders(true);
            }
        });

        //发起网络请求
        getOrders(true);
    }

    /**
     * 获取当前用户发起累计的订单记录
     * @param isShow
     */
    private void getOrders(boolean isShow){
        if(isShow) {
            showLoadingDialog("");
        }

        // The list request is enqueued under TGAllCoutomers_Code, the only code whose branch in
        // onDataSuccess parses a page.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.TGAllOrders)
                .addParam("pageNo",""+nowPage)
                .addParam("pageSize","20")
                .tag(this)
                .enqueue(HttpConfig.TGAllCoutomers_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String msg) {
        // Both indicators stop before the code is checked, so every reply ends the refresh spinner
        // and loading dialog whether or not a branch handles it.
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        switch (requestCode) {
            case 10144:
                // On status 0 this branch opens the detail page and puts the whole parsed wrapper
                // under "detail".
                LogUtils.e("查询推广累计订单详情的返回结果：" + msg);
                try {
                    //原始数据
                    Type type = new TypeToken<kule_BaseBean<List<TGOrderDetailBean>>>() {
                    }.getType();
                    kule_BaseBean<List<TGOrderDetailBean>> bean = new Gson().fromJson(msg, type);

                    // Status 0 counts as success; any other status passes the server message to
                    // ErrLoginAction. A null bean, as Gson returns for an empty body, does
                    // nothing.
                    if (bean != null && bean.getStatus() == 0) {

                        //跳转至订单详情页面
                        Intent intent = new Intent(this, TGOrderDetail_Activity.class);
                        intent.putExtra("detail",bean);
                        ScreenManager.getScreenManager().startPage(this, intent,true);

                    } else if (bean != null) {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed body is printed and the method returns, leaving the list and
                    // nowPage as they were.
                    e.printStackTrace();
                    return;
                }
                break;

            case HttpConfig.TGAllCoutomers_Code:
                LogUtils.e("查询累计订单列表的返回结果：" + msg);
                try {
                    //原始数据
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<TGOrderlistBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<TGOrderlistBean>> bean = new Gson().fromJson(msg, type);

                    if (bean != null && bean.getStatus() == 0) {
                        // Updated on every successful page, so the next scroll check uses the
                        // latest count.
                        TotalPage=bean.getData().getTotalPages();

                        // Page 1 replaces the rows and later pages append, so a refresh never
                        // duplicates what was already shown.
                        if (nowPage==1) mLearnList.clear();

                        if (nowPage==1)mLearnList.addAll(bean.getData().getData());
                        else {
                            List<TGOrderlistBean> mBeans=bean.getData().getData();
                            mLearnList.addAll(mBeans);
                        }
                        if (nowPage==1)mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        else mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        setDateShow();
                    } else if (bean != null) {
                        // A rejected load-more request is undone, so the next scroll asks for the
                        // same page again; page 1 is never lowered.
                        if (nowPage > 1) {
                            nowPage--;
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                break;
        }
    }
    /**
     * Shows the empty-state layout instead of the list when no rows are loaded, for example after
     * a refresh that returns zero items.
     */
    public void setDateShow() {
        swipLy.setRefreshing(false);
        if (mLearnList.size() == 0) {
            recycler.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }

    }
    @Override
    public void onDataFailure(int i, int stype, String msg, boolean isShowToast) {
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        // A failed page after the first is undone and the footer leaves its loading state, so the
        // next scroll retries that page.
        if (nowPage > 1) {
            nowPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        commonFail(msg, isShowToast);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // Skips a null token, since then there is no window to take the keyboard from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields from this activity's window here, so code that
        // uses those views must run after this binding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain navigationBar, recycler, normal_liner and swip_ly, because the
        // binding requires each of them.
        return R.layout.activity_tg_customerlist;
    }
}
