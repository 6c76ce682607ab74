/*
 * Shows one tab of an order list: pages of orders are fetched from the server into a RecyclerView
 * with load-more paging, and the user can cancel an unpaid order or open the payment screen for
 * one. Nothing is built until onLazyLoad calls showview_by_data, which creates the adapters and
 * the scroll and pull-to-refresh listeners and fires the first request. Every later load goes
 * through getOrderList, and the reply comes back in onDataSuccess or onDataFailure. mPage and
 * totalpage drive paging, and OrderList is shared by the adapter and the reply handler.
 * setDateShow chooses between the empty view and the list and decides whether the header is shown.
 */
package cn.pelnovia.threebook.activity_network.fragment;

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
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.PayActivity;
import cn.pelnovia.threebook.activity_network.activity.me.OrderCenter_Activity;
import cn.pelnovia.threebook.activity_network.adapter.OrderCenterAdapter;
import cn.pelnovia.threebook.activity_network.bean.OrderBean;
import cn.pelnovia.threebook.activity_network.entity.OrderDetailEntity;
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
 * The fragment passes itself as the callback for its own requests, and the request code chooses
 * the handler.
 */
public class OrderCenterBaseItem_Fragment extends BaseLazyFragment implements NetworkOkHttpResponse {

    /**
     * Host activity, set only through the two-argument constructor; it supplies dialogs, toasts,
     * the layout manager context and its own tabposition.
     */
    OrderCenter_Activity mAct;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    OrderCenterAdapter adapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;

    /**
     * Page last requested, starting at 1: onLoadMore raises it, refresh resets it and a failed
     * later page rolls it back.
     */
    int mPage = 1;
    /**
     * Taken from the last successful list reply; it stays 0 until then, so onLoadMore shows load
     * end instead of requesting page 2 before page 1 has arrived.
     */
    int totalpage = 0;
    OrderDetailEntity.DataBean.Result ClassDetailSelected;
    /**
     * Index of the row last clicked; a successful cancel removes exactly this index from
     * OrderList.
     */
    int seleposition = 0;

    /**
     * tabposition is sent as actionType with each list request and compared with the content of
     * incoming change events.
     */
    public OrderCenterBaseItem_Fragment(OrderCenter_Activity activity, int tabposition) {
        setArguments(activity);
        this.tabposition = tabposition;
    }
    public OrderCenterBaseItem_Fragment() {
    }

    public void setArguments(OrderCenter_Activity activity) {
        this.mAct = activity;
    }

    public boolean ifhaveunpayed = false;
    boolean ifchange = false;
    public void init() {
    }
    int tabposition = 0;
    @Override
    protected int getLayoutId() {

        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ordercenterbaseitem, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init is empty; initView uses the bound view fields, so it has to run once the view
        // exists.
        init();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A list reload on resume happens only while ifchange is true.
        if (ifchange){
            getOrderList();
        }
    }

    @Override
    protected void initView(View view) {

    }

    public void initView() {
        EventBus.getDefault().register(this);
        ((TextView) ((ViewGroup) normalLiner).getChildAt(1)).setText("您当前没有订单，快去下单吧！");
        swipeLayout.setColorSchemeResources(R.color.colorGray);


        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);
    }


    /**
     * Sticky, so a change event posted before this fragment registered is still delivered when it
     * registers, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean messageEvent) {
        if (messageEvent.getType().equals("ordersListChanged")) {
            // The content is the tab that posted the event, compared with this fragment's own
            // tab. That tab already updated its own list, so only the other tabs reload.
            if (!messageEvent.getContent().equals("" + tabposition)) {
                // The wrapper adapter is null until showview_by_data has run, and that first run
                // loads the list anyway, so an event arriving earlier needs no extra request.
                if (mLearnLoadMoreWrapperAdapter != null) {
                    getOrderList();
                }
            }
        }
    }

    private List<OrderBean> OrderList = new ArrayList<>();
    View headview;

    public void showview_by_data() {
        // The header is inflated without a parent; its second child closes it when tapped.
        headview = LayoutInflater.from(mAct).inflate(R.layout.header_ordercenterlist, null, false);
        ((ViewGroup) headview).getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLearnLoadMoreWrapperAdapter.removeHeaderView();
            }
        });

        adapter = new OrderCenterAdapter(mAct, OrderList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                seleposition = position;
                if (type == 1) {
                    //取消订单
                    mAct.showCommonAlertDialog("警告", "您确认要取消当前的未支付订单？", "确定", "取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mAct.showLoadingDialog("");
                                    // The order number is read when the dialog is confirmed, and
                                    // the reply reaches onDataSuccess under deleteOrdersCode.
                                    NetWorkRequest.getRequestManager().post().url(HttpConfig.deleteOrders)
                                            .addParam("orderNo", OrderList.get(position).getOrderNo())
                                            .tag(this).enqueue(HttpConfig.deleteOrdersCode, OrderCenterBaseItem_Fragment.this);

                                }
                            }, null);
                } else {
                    Intent intent = new Intent(mAct, PayActivity.class);
                    // The cast requires OrderBean to be Serializable, or it throws
                    // ClassCastException.
                    intent.putExtra("orderinfo", (Serializable) OrderList.get(position));
                    ScreenManager.getScreenManager().startPage(mAct, intent, true);
                }


            }
        });

        // The wrapper adds a load-state footer and an optional header around the order adapter.
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);

        //设置数据监听
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With totalpage 3, reaching the end on pages 1 and 2 requests pages 2 and 3; on
                // page 3 it shows load end.
                if (mPage < totalpage) {
                    //加载中
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    getOrderList();
                } else {
                    //已经全部加载完成
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }

            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at page 1 makes the reply handler clear the list before adding
                // rows, which replaces stale orders.
                mPage = 1;
                getOrderList();
            }
        });
        getOrderList();

    }

    /**
     * 获取订单
     */
    private void getOrderList() {
        // With no bound view there is no request at all, so no reply arrives to touch null views.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
            // The page size is fixed at 10, and actionType tells the server which tab's orders to
            // return.
            NetWorkRequest.getRequestManager().post().url(HttpConfig.ordercenterList)
                    .addParam("pageNo", "" + mPage)
                    .addParam("pageSize", "10")
                    .addParam("actionType", tabposition + "")
                    .tag(this).enqueue(HttpConfig.ordercenterListCode, this);
        }
    }

    boolean ifaddHeadnow = false;

    @Override
    public void onDataSuccess(int reqCode, Object tag, String response) {
        // Both spinners are dismissed whichever request answered, since either may have shown
        // them.
        mAct.dismissLoadingDialog();
        swipeLayout.setRefreshing(false);
        Type type;
        switch (reqCode) {
            case HttpConfig.deleteOrdersCode:
                LogUtils.e("取消订单结果" + response);
                try {
                    type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> entity = new Gson().fromJson(response, type);
                    // A cancel counts as done only if status is 0 and the message contains the
                    // success text; a missing reply or message falls back to a generic error.
                    if (entity == null || entity.getStatus() != 0 || entity.getMsg() == null || !entity.getMsg().contains("取消成功")) {
                        String msg = entity == null || entity.getMsg() == null ? "服务器异常，请稍后重试" : entity.getMsg();
                        ErrLoginAction(msg);
                        mAct.showToastMessage(msg);
                    } else {
                        mAct.showToastMessage("订单取消成功！");
                        // The sticky event carries this tab's number, so the other tabs reload
                        // while this one skips reloading and just removes the row locally.
                        EventBus.getDefault().postSticky(new EventBusBean("ordersListChanged", tabposition + ""));
                        OrderList.remove(seleposition);
                        mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
                        setDateShow();
                    }
                    setDateShow();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case HttpConfig.ordercenterListCode:
                LogUtils.e("订单列表查询结果：" + response);
                try {
                    type = new TypeToken<kule_BaseBean<PagesDataBaseBean<OrderBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<OrderBean>> entity = new Gson().fromJson(response, type);
                    if (entity == null || entity.getStatus() != 0) {
                        String msg = entity == null ? "服务器异常，请稍后重试" : entity.getMsg();
                        ErrLoginAction(msg);
                        mAct.showToastMessage(msg);
                    } else {
                        //成功获取到订单
                        totalpage = entity.getData().getTotalPages();
                        if (mPage == 1) {
                            OrderList.clear();
                        }
                        OrderList.addAll(entity.getData().getData());
                        //加载完成
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        if (OrderList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            normalLiner.setVisibility(View.VISIBLE);
                        }
                        // The header is dropped after every list load; setDateShow then decides
                        // whether to add it again for the new data.
                        mLearnLoadMoreWrapperAdapter.removeHeaderView();
                        setDateShow();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    break;
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int reqCode, int httpResponseCode, String message, boolean tag) {
        swipeLayout.setRefreshing(false);
        mAct.dismissLoadingDialog();
        // Only a failed later page is undone, so the next scroll retries the same page; a failed
        // page 3 sets mPage back to 2.
        if (reqCode == HttpConfig.ordercenterListCode && mPage > 1) {
            mPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mAct.showToastMessage("服务器异常，请稍后重试");
    }


    /**
     * Recomputes ifhaveunpayed from scratch on every call, shows either the list or the empty
     * layout, and adds or removes the header to match.
     */
    public void setDateShow() {
        ifhaveunpayed = false;
        if (OrderList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            //分3种情况，全部订单，未支付和已支付
            if (mAct.tabposition == 0) {
                LogUtils.e("全部订单");
            } else if (mAct.tabposition == 1) {
                LogUtils.e("未支付订单");
            } else {
                LogUtils.e("已支付");
            }
            // This switches on this fragment's own tabposition. Tab 0
            // scans the list, tab 1 always shows the header, and any other tab never does.
            switch (tabposition) {
                case 0:
                    //全部订单
                    for (OrderBean order : OrderList) {
                        // The scan stops at the first order whose status text contains 0 and sets
                        // the flag.
                        if (order.getOrderStatus().contains("0")) {
                            LogUtils.e(order.getOrderNo() + "订单状态：" + order.getOrderStatus());
                            ifhaveunpayed = true;
                            break;
                        }
                    }
                    break;
                case 1:
                    //未支付
                    ifhaveunpayed = true;
                    break;
                default:
                    ifhaveunpayed = false;
            }
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
        LogUtils.e(ifhaveunpayed ? "有未支付的" : "没有未支付的");
        if (ifhaveunpayed) {
            // A header is added only when the wrapper has none, and ifaddHeadnow records that this
            // method added it, so the else branch removes only a header put there here.
            if (mLearnLoadMoreWrapperAdapter.mHeaderView == null) {
                mLearnLoadMoreWrapperAdapter.addHeaderView(headview);
                ifaddHeadnow = true;
            }
            // Only on the first page does it jump to the top so the new header is visible; later
            // pages keep the scroll position.
            if (mPage == 1)
                recyclerView.scrollToPosition(0);
        } else {
            //之前添加过顶部提示，现在不再需要
            if (ifaddHeadnow) {
                LogUtils.e("现在进入删除顶部的操作");
                ifaddHeadnow = false;
                mLearnLoadMoreWrapperAdapter.removeHeaderView();
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

}
