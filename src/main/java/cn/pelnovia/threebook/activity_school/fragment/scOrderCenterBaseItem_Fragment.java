/*
 * Shows one tab of an order list: pages of orders fetched over HTTP, shown in a RecyclerView
 * wrapped for load-more, with swipe-to-refresh and an empty-state layout. Nothing is fetched until
 * onLazyLoad runs showview_by_data, which builds the adapter, header, scroll and refresh listeners
 * and requests page 1. Replies arrive in onDataSuccess or onDataFailure, keyed by request code.
 * Cancelling an unpaid order posts a sticky "ordersListChanged" event carrying the activity's tab,
 * and instances whose tabposition differs reload. After each reply, setDateShow decides whether
 * the list, the empty view and the unpaid-order header are shown.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.scPayActivity;
import cn.pelnovia.threebook.activity_school.activity.me.scOrderCenter_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scOrderCenterAdapter;
import cn.pelnovia.threebook.activity_school.bean.scOrderBean;
import cn.pelnovia.threebook.activity_school.entity.OrderDetailEntity;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单中心选项页
 */
public class scOrderCenterBaseItem_Fragment extends BaseLazyFragment implements NetworkOkHttpResponse {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    /**
     * mPage is the 1-based page last requested, totalpage comes from the last list reply, and
     * seleposition is the row index of the last adapter click, used to remove that row after a
     * successful cancel.
     */
    int mPage = 1, totalpage = 0, seleposition = 0;
    /**
     * True when the unpaid-order header should be shown; setDateShow recomputes it after every
     * reply.
     */
    public boolean ifhaveunpayed = false;
    scOrderCenterAdapter adapter;
    OrderDetailEntity.DataBean.Result ClassDetailSelected;
    /**
     * Backing list shared with the adapter; a page-1 reply replaces its contents and later pages
     * append to it.
     */
    private List<scOrderBean> OrderList = new ArrayList<>();
    /**
     * Owning activity, which supplies dialogs, toasts, the current tab and the context for views,
     * so it must be set before the view is created.
     */
    scOrderCenter_Activity mAct;
    /**
     * Tab this instance lists; it is copied from the activity in showview_by_data and sent as
     * actionType.
     */
    int tabposition = 0;

    public scOrderCenterBaseItem_Fragment() {
    }

    /**
     * The no-argument constructor leaves mAct null, so only this one makes the fragment usable
     * without a later setArguments call.
     */
    public scOrderCenterBaseItem_Fragment(scOrderCenter_Activity mAct) {
        setArguments(mAct);
    }

    /**
     * This overload takes the activity rather than a Bundle and only stores the reference.
     */
    public void setArguments(scOrderCenter_Activity act) {
        mAct = act;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ordercenterbaseitem, container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void init() {

    }

    /**
     * Registering here means a sticky event that was already posted is delivered right away.
     */
    public void initView() {
        EventBus.getDefault().register(this);
        // The empty-state layout's second child must be a TextView; its text is replaced with the
        // no-orders message.
        TextView tvreindex = (TextView) normalLiner.getChildAt(1);
        tvreindex.setText("您当前没有订单，快去下单吧！");
        swipeLayout.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);
    }

    View headview;

    /**
     * Because the subscription is sticky, the last posted event is also delivered on registration,
     * always on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        if (eventBusBean.getType().equals("ordersListChanged")) {
            // Compares the event's tab with this instance's; e.g. a cancel on tab 0 posts "0", so
            // instances with tabposition 1 or 2 reload page 1 and the one with 0 does not.
            if (!eventBusBean.getContent().equals(tabposition + "")) {
                mPage = 1;
                // A tab whose list has not been built yet goes through onLazyLoad so the adapter
                // and listeners exist before the request; otherwise only page 1 is refetched.
                if (mLearnLoadMoreWrapperAdapter == null) {
                    onLazyLoad();
                } else {
                    getOrderList();

                }

            }
        }

    }

    /**
     * Must run before any reply arrives, since onDataSuccess and setDateShow dereference the
     * wrapper adapter and headview; each call adds another scroll listener.
     */
    public void showview_by_data() {
        tabposition = mAct.tabposition;
        // Inflated without a parent; it is attached only when setDateShow finds unpaid orders.
        headview = LayoutInflater.from(mAct).inflate(R.layout.header_ordercenterlist, null, false);
        ViewGroup viewGroup = (ViewGroup) headview;
        // The header's second child dismisses it; setDateShow may add it back after the next
        // reply.
        viewGroup.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLearnLoadMoreWrapperAdapter.removeHeaderView();
            }
        });
        adapter = new scOrderCenterAdapter(mAct, OrderList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                // Stored so the cancel reply knows which row to remove.
                seleposition = position;
                // viewId 1 is the cancel action; any other id opens payment for that order.
                if (viewId == 1) {
                    mAct.showCommonAlertDialog("警告","您确认要取消当前的未支付订单？","确定","取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAct.showLoadingDialog("");
                            // The reply comes back to this fragment under deleteOrdersCode.
                            NetWorkRequest.getRequestManager().post()
                                    .url(HttpConfig.deleteOrders)
                                    .addParam("orderNo", OrderList.get(position).getOrderNo())
                                    .tag(this).enqueue(HttpConfig.deleteOrdersCode, scOrderCenterBaseItem_Fragment.this);
                        }
                    }, null);
                } else {
                    Intent intent_toPayimg = new Intent(mAct, scPayActivity.class);
                    // The cast requires scOrderBean to implement Serializable at runtime.
                    intent_toPayimg.putExtra("orderinfo", (Serializable) OrderList.get(position));
                    ScreenManager.getScreenManager().startPage(mAct, intent_toPayimg, true);
                }
            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        recyclerView.addOnScrollListener(
                new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        // Example: with totalpage 3 and mPage 2, the footer shows loading and page
                        // 3 is requested; at mPage 3 the footer shows end of list.
                        if (mPage < totalpage) {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                            mPage++;
                            getOrderList();
                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                        }
                    }
                });

        swipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Resetting to page 1 makes the reply replace the list instead of
                        // appending.
                        mPage = 1;
                        getOrderList();
                    }
                });
        getOrderList();
    }

    /**
     * Uses this fragment's tabposition field as actionType, not the activity's current tab. Code
     * 10100 routes the reply to the list branch.
     */
    private void getOrderList() {
        // The spinner stays on until one of the reply callbacks clears it.
        swipeLayout.setRefreshing(true);
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.ordercenterList)
                .addParam("pageNo", mPage + "")
                .addParam("pageSize", "10")
                .addParam("actionType", tabposition + "")
                .tag(this).enqueue(HttpConfig.ordercenterListCode, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object information, String response) {
        // Both request kinds share these resets, because a list or cancel request may be the one
        // in flight.
        mAct.dismissLoadingDialog();
        swipeLayout.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.ordercenterListCode:
                LogUtils.e("订单列表查询结果：" + response);
                try {
                    // Expects a wrapper with status, msg and data, where data is a page holding
                    // totalPages and a data list of orders.
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scOrderBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scOrderBean>> bean = new Gson().fromJson(response, type);
                    if (bean != null) {
                        // Status 0 means success; any other status passes the message to
                        // ErrLoginAction and also toasts it.
                        if (bean.getStatus() == 0) {
                            totalpage = bean.getData().getTotalPages();
                            // Page 1 replaces the list so refreshes and event reloads don't
                            // duplicate rows.
                            if (mPage == 1) {
                                OrderList.clear();
                                OrderList.addAll(bean.getData().getData());
                            } else {
                                OrderList.addAll(bean.getData().getData());
                            }
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            if (OrderList.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                normalLiner.setVisibility(View.VISIBLE);
                            }
                            setDateShow();
                        } else {
                            ErrLoginAction(bean.getMsg());
                            mAct.showToastMessage(bean.getMsg());
                        }

                    }

                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged; the list and load state stay as they were.
                    e.printStackTrace();
                }
                break;
            case HttpConfig.deleteOrdersCode:
                LogUtils.e("取消订单结果" + response);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> bean = new Gson().fromJson(response, type);
                    if (bean != null) {
                        // Success needs status 0 and a message containing the success text; status
                        // 0 with any other message takes the failure branch.
                        if (bean.getStatus() == 0 && bean.getMsg() != null && bean.getMsg().contains("取消成功")) {
                            mAct.showToastMessage("订单取消成功！");
                            // Posted with the activity's current tab so the other tabs refetch
                            // while this one removes the row locally.
                            EventBus.getDefault().postSticky(new EventBusBean("ordersListChanged", mAct.tabposition + ""));
                            // Removes by the index recorded at click time; notifying the wrapper
                            // redraws every row, header and footer included.
                            OrderList.remove(seleposition);
                            mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
                        } else {
                            // A null message falls back to the generic server-error text.
                            String msg = bean.getMsg() == null ? "服务器异常，请稍后重试" : bean.getMsg();
                            ErrLoginAction(msg);
                            mAct.showToastMessage(msg);
                        }
                        // Runs for both outcomes so the header and empty view match the list after
                        // a removal.
                        setDateShow();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMessage, boolean isNetWorkError) {
        swipeLayout.setRefreshing(false);
        mAct.dismissLoadingDialog();
        // A failed load-more rolls mPage back so the next scroll retries that page; e.g. mPage 3
        // fails, drops to 2, and the next onLoadMore requests 3 again, while a failed page 1
        // leaves mPage at 1.
        if (requestCode == HttpConfig.ordercenterListCode && mPage > 1) {
            mPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * Uses headview and the wrapper adapter, so it must run after showview_by_data.
     */
    public void setDateShow() {
        if (OrderList.size() == 0) {
            ifhaveunpayed = false;
            mLearnLoadMoreWrapperAdapter.removeHeaderView();
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            // Tab 0 shows the header only if some order has orderStatus "0", tab 1 always shows it
            // when the list is non-empty, and other tabs never do; e.g. tab 0 with statuses "2"
            // and "0" shows it.
            if (tabposition == 0) {
                ifhaveunpayed = false;
                for (scOrderBean item : OrderList) {
                    // equals is called on getOrderStatus, so every order needs a non-null status
                    // here.
                    if (item.getOrderStatus().equals("0")) {
                        ifhaveunpayed = true;
                        break;
                    }
                }
            } else if (tabposition == 1) {
                ifhaveunpayed = true;
            } else {
                ifhaveunpayed = false;
            }
            if (ifhaveunpayed) {
                // Checking mHeaderView keeps the same header from being added twice across
                // replies.
                if (mLearnLoadMoreWrapperAdapter.mHeaderView == null) {
                    mLearnLoadMoreWrapperAdapter.addHeaderView(headview);
                }
            } else {
                mLearnLoadMoreWrapperAdapter.removeHeaderView();
            }
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Also called directly by receiveEventBusBean when the list has not been built yet.
     */
    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }
}
