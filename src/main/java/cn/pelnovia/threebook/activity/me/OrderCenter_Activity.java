/*
 * Shows the user's orders as a paged list filtered by one of three tabs, and lets the user delete
 * an order or open the payment page for it. getOrderList posts the current page, a page size of 10
 * and orderType as the status filter. onDataSuccess routes each reply by its request code: list
 * replies replace or append rows in mEntityList and recompute mTotal, while delete replies remove
 * the row at positionid. The first load, tab clicks and swipe-to-refresh all reset mPage to 0 and
 * clear the list before fetching. The endless-scroll listener moves to the next page only while
 * the list is shorter than mTotal, and a failed later page steps mPage back.
 */
package cn.pelnovia.threebook.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.home.PayActivity;
import cn.pelnovia.threebook.adapter.OrderCenterAdapter;
import cn.pelnovia.threebook.bean.BaseBean;
import cn.pelnovia.threebook.entity.CurriculumDetailsEntity;
import cn.pelnovia.threebook.entity.OrderDetailEntity;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCenter_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse {
    private static final String TAG = "OrderCenter_Activity";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private OrderCenterAdapter orderCenterAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * The adapter is built on this same list instance, so the list is changed in place and each
     * change is followed by a notify on the wrapper adapter.
     */
    private List<OrderDetailEntity.DataBean.Result> mEntityList = new ArrayList<>();
    /**
     * mInitLayout is set by initData; mInitData is set once loadData has run, so that it runs only
     * once.
     */
    private boolean mInitLayout, mInitData;
    /**
     * Zero-based page index sent as pageNo; 0 also tells onDataSuccess to replace the list rather
     * than append.
     */
    private int mPage = 0;
    private int mTotal;
    /**
     * Sent as orderStatus; the tabs set it to 0, 10 or 20.
     */
    private int orderType = 0;
    private LinearLayout kc_top_liner1, kc_top_liner2, kc_top_liner3;
    private TextView kc_name_text1, kc_name_text2, kc_name_text3;
    private ImageView kc_line_image1, kc_line_image2, kc_line_image3;
    /**
     * Row index of the last item button pressed, read when the delete reply arrives; -1 until a
     * button is pressed.
     */
    private int positionid = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordercenter;
    }

    @Override
    protected void initView() {
        setTitle();
        mRecyclerView = findViewById(R.id.order_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderCenterAdapter = new OrderCenterAdapter(this, mEntityList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int which) {
                // Stored so that onDataSuccess can remove this row once the server confirms the
                // deletion.
                positionid = position;
                // 1 deletes the order, anything else opens the payment page
                if (which == 1) {
                    showLoadingDialog("");
                    // Request code 13025 marks the reply as a delete in onDataSuccess.
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.deleteOrders).addParam("id", mEntityList.get(position).getId()).tag(this).enqueue(13025, OrderCenter_Activity.this);
                } else {
                    Intent intent = new Intent(OrderCenter_Activity.this, PayActivity.class);
                    intent.putExtra("orderType", "orderType");
                    intent.putExtra("orderNo", mEntityList.get(position).getOrderNo());
                    intent.putExtra("orderId", mEntityList.get(position).getId());
                    // Each item of the order is copied into a CurriculumDetailsEntity.DataBean for
                    // PayActivity; the id and price arrive as strings and are parsed here, so a
                    // non-numeric value throws NumberFormatException.
                    List<CurriculumDetailsEntity.DataBean> myshoppingCartDatas = new ArrayList<>();
                    for (int i = 0; i < mEntityList.get(position).getItems().size(); i++) {
                        CurriculumDetailsEntity.DataBean entity = new CurriculumDetailsEntity.DataBean();
                        entity.setId(Integer.parseInt(mEntityList.get(position).getItems().get(i).getId()));
                        entity.setCurrentPrice(Double.parseDouble(mEntityList.get(position).getItems().get(i).getGoodsPrice()));
                        entity.setThumbnail(mEntityList.get(position).getItems().get(i).getGoodsImg());
                        entity.setUsername(mEntityList.get(position).getItems().get(i).getUsername());
                        myshoppingCartDatas.add(entity);
                    }
                    // The cast lets the ArrayList go through putExtra as a Serializable extra.
                    intent.putExtra("courseContent", (Serializable) myshoppingCartDatas);
                    ScreenManager.getScreenManager().startPage(OrderCenter_Activity.this, intent, false);
                }
            }
        });
        orderCenterAdapter.setOnItemClickListener(this);
        // The wrapper adds the load-more footer around orderCenterAdapter, and this code sends
        // every notify to the wrapper.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(orderCenterAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: a full first page of 10 rows gives mTotal 11, so 10 < 11 and page 1 is
                // requested; once a short page makes mTotal equal the list size, state 3 is shown
                // instead.
                if (mEntityList.size() < mTotal) {
                    // load state 1: loading
                    mLoadMoreWrapperAdapter.setLoadState(1);
                    // The page is advanced before the request; onDataFailure steps it back if the
                    // request fails.
                    mPage++;
                    getOrderList();
                } else {
                    // load state 3: no more data
                    mLoadMoreWrapperAdapter.setLoadState(3);
                }
            }
        });
        mSwipeRefreshLayout = findViewById(R.id.order_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying first removes the old rows at once, and mPage 0 makes the
                // reply replace the list.
                mEntityList.clear();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                mPage = 0;
                getOrderList();
            }
        });
        // The first load uses filter 0, the same one as the first tab.
        orderType = 0;
        mEntityList.clear();
        getOrderList();
    }

    /**
     * Builds the list request for the current mPage and orderType. The page size of 10 must match
     * the threshold of 10 used for mTotal in onDataSuccess.
     */
    private void getOrderList() {
        PostBuilder postBuilder = NetWorkRequest.getRequestManager().post().url(HttpConfig.ordersList);
        postBuilder.addParam("pageNo", mPage + "");
        postBuilder.addParam("pageSize", "10");
        // Request code 10024 marks the reply as a list page.
        postBuilder.addParam("orderStatus", orderType + "").tag(this).enqueue(10024, this);
    }

    /**
     * Marks the layout ready and calls initLoadData; the order list itself is already requested
     * from initView.
     */
    @Override
    protected void initData() {
        mInitLayout = true;
        initLoadData();
    }

    /**
     * Sets the screen title and binds the three tab rows, their labels and their underline images,
     * which onClick and setHiden use afterwards.
     */
    private void setTitle() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("订单中心");
        kc_top_liner1 = (LinearLayout) findViewById(R.id.kc_top_liner1);
        kc_top_liner2 = (LinearLayout) findViewById(R.id.kc_top_liner2);
        kc_top_liner3 = (LinearLayout) findViewById(R.id.kc_top_liner3);
        kc_top_liner1.setOnClickListener(this);
        kc_top_liner2.setOnClickListener(this);
        kc_top_liner3.setOnClickListener(this);
        kc_name_text1 = (TextView) findViewById(R.id.kc_name_text1);
        kc_name_text2 = (TextView) findViewById(R.id.kc_name_text2);
        kc_name_text3 = (TextView) findViewById(R.id.kc_name_text3);
        kc_line_image1 = (ImageView) findViewById(R.id.kc_line_image1);
        kc_line_image2 = (ImageView) findViewById(R.id.kc_line_image2);
        kc_line_image3 = (ImageView) findViewById(R.id.kc_line_image3);
    }

    /**
     * Calls loadData only on the first call after initData; later calls only log.
     */
    private void initLoadData() {
        if (mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        List<String> list = new ArrayList<>();
    }

    /**
     * Each tab colours its own label as selected and the other two as unselected, shows its
     * underline, sets its filter, resets to page 0 and empties the list before refetching.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kc_top_liner1:
                kc_name_text1.setTextColor(Color.parseColor("#007FCB"));
                kc_name_text2.setTextColor(Color.parseColor("#666666"));
                kc_name_text3.setTextColor(Color.parseColor("#666666"));
                setHiden(1);
                orderType = 0;
                mPage = 0;
                mEntityList.clear();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                getOrderList();
                break;
            case R.id.kc_top_liner2:
                kc_name_text1.setTextColor(Color.parseColor("#666666"));
                kc_name_text2.setTextColor(Color.parseColor("#007FCB"));
                kc_name_text3.setTextColor(Color.parseColor("#666666"));
                setHiden(2);
                orderType = 10;
                mPage = 0;
                mEntityList.clear();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                getOrderList();
                break;
            case R.id.kc_top_liner3:
                kc_name_text1.setTextColor(Color.parseColor("#666666"));
                kc_name_text2.setTextColor(Color.parseColor("#666666"));
                kc_name_text3.setTextColor(Color.parseColor("#007FCB"));
                setHiden(3);
                orderType = 20;
                mPage = 0;
                mEntityList.clear();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                getOrderList();
                break;

        }
    }

    /**
     * All three underlines are hidden first, so only the chosen one shows; a value other than 1 to
     * 3 leaves all hidden.
     */
    public void setHiden(int settype) {
        kc_line_image1.setVisibility(View.INVISIBLE);
        kc_line_image2.setVisibility(View.INVISIBLE);
        kc_line_image3.setVisibility(View.INVISIBLE);
        if (settype == 1) {
            kc_line_image1.setVisibility(View.VISIBLE);
        } else if (settype == 2) {
            kc_line_image2.setVisibility(View.VISIBLE);
        } else if (settype == 3) {
            kc_line_image3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object requestData, String jsonResult) {
        // The loading dialog and refresh spinner are cleared for every reply, whichever request it
        // answers.
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 10024:
                OrderDetailEntity orderListEntities = GsonUtil.fromJson(jsonResult, OrderDetailEntity.class);
                // Example: page 0 returns 10 rows, so mTotal = 0 + 10 + 1 = 11. Page 1 then
                // returns 3 rows, so mTotal = 10 + 3 + 0 = 13 (the size is read before appending),
                // which equals the list size after the append.
                if (orderListEntities != null && orderListEntities.getStatusCode().equals("0")) {
                    // mTotal counts the rows loaded so far, plus one while the last page was full.
                    mTotal = (mPage == 0 ? 0 : mEntityList.size()) + orderListEntities.getData().getResult().size() + (orderListEntities.getData().getResult().size() < 10 ? 0 : 1);
                    // Page 0 replaces whatever is in the list; later pages are appended after the
                    // existing rows.
                    if (mPage == 0) {
                        mEntityList.clear();
                        mEntityList.addAll(orderListEntities.getData().getResult());
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                    } else {
                        mEntityList.addAll(orderListEntities.getData().getResult());
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 13025:
                // The delete reply counts as done only when its success field is the string
                // "true".
                BaseBean deleteOrder = GsonUtil.fromJson(jsonResult, BaseBean.class);
                if (deleteOrder != null && deleteOrder.getSuccess().equals("true")) {
                    // Removes by the index stored when the button was pressed.
                    mEntityList.remove(positionid);
                    mLoadMoreWrapperAdapter.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    public void onDataFailure(int requestCode, int responseCode, String msg, boolean isNetworkError) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed list request on a later page rolls mPage back, so the next scroll asks for
        // the same page again; a failure on page 0 leaves mPage at 0.
        if (requestCode == 10024 && mPage > 0) {
            mPage--;
            // load state 2: loading complete
            mLoadMoreWrapperAdapter.setLoadState(2);
        }
        // Every failure, list or delete, is passed to commonFail with its message and
        // network-error flag.
        commonFail(msg, isNetworkError);
    }
}
