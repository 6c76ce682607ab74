/*
 * Confirms an order before payment, in one of two modes chosen by the "courseType" intent extra.
 * Mode "1" receives a course list serialized under "courseId" and shows the first entry's price.
 * Mode "2" posts the cart ids to confirmOrder (request 10010) and builds the list and a rounded
 * total from the reply. Both modes then call setContent to show mList in a two-column grid, and
 * submitting posts goods ids and buy type to submitOrder (request 10011), whose reply opens
 * PayActivity or reports an existing order.
 */
package cn.pelnovia.threebook.activity.shopping;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.MainActivity;
import cn.pelnovia.threebook.activity.home.PayActivity;
import cn.pelnovia.threebook.activity.me.OrderCenter_Activity;
import cn.pelnovia.threebook.adapter.ShoppingAdapter;
import cn.pelnovia.threebook.entity.CommonResponse;
import cn.pelnovia.threebook.entity.CurriculumDetailsEntity;
import cn.pelnovia.threebook.entity.OrderMakesureEntity;
import cn.pelnovia.threebook.entity.ShoppingCarEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingOrder_Activity extends BaseActivity implements View.OnClickListener,
        BaseRecyclerViewAdapter.OnItemClickListener,NetworkOkHttpResponse {

    private static final String TAG = "ShoppingOrder_Activity";


    private ShoppingAdapter mShoppingAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Items shown in the grid; mode "1" copies courseId into it, and mode "2" rebuilds it from
     * each confirmOrder reply.
     */
    private List<CurriculumDetailsEntity.DataBean> mList = new ArrayList<>();
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    private boolean mInitLayout;
    private boolean mInitData;

    /**
     * Load-more limit: while mList holds fewer than 100 items, the scroll listener enters its
     * loading state.
     */
    private int mTotalCount = 100;

    private MainActivity mActivity;

    private TextView submit_order_text;
    private LinearLayout gwc_shopp_text;

    private TextView number_info_text,price_info_text;

    AlertDialog.Builder builder ;



   //课程类型
   private String courseType="";
   //课程
   private List<CurriculumDetailsEntity.DataBean> courseId;
   //购物车
   private String courseIddouble ="";

    @Override
    protected void initView() {

        //设置标题栏
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("确认订单");

        submit_order_text = (TextView) findViewById(R.id.submit_order_text);
        submit_order_text.setOnClickListener(this);

        number_info_text = (TextView) findViewById(R.id.number_info_text);
        price_info_text = (TextView) findViewById(R.id.price_info_text);

        gwc_shopp_text = (LinearLayout) findViewById(R.id.gwc_shopp_text);

    }

    @Override
    protected void initData() {

        // Only "1" and "2" are handled below; any other value leaves the list empty and sends no
        // request.
        courseType = getIntent().getStringExtra("courseType");

        // courseIddouble stays an empty string unless the intent carries it. In mode "2" it is
        // sent both as "ids" to confirmOrder and as "goodsIds" to submitOrder.
        if (getIntent().hasExtra("courseIddouble")){
            courseIddouble = getIntent().getStringExtra("courseIddouble");
        }

        // Mode "1" expects courseId to hold at least one element: the count text is fixed at one
        // item and the price comes from index 0.
        if (courseType.equals("1")){
            //获取数据
            courseId  = (List<CurriculumDetailsEntity.DataBean>) getIntent().getSerializableExtra("courseId");

            number_info_text.setText("共1件");
            price_info_text.setText("￥"+courseId.get(0).getCurrentPrice());

            // Mode "1" reaches setContent at once, while mode "2" reaches it only after the
            // confirmOrder reply.
            gwc_shopp_text.setVisibility(View.INVISIBLE);

            setContent();
        }else if (courseType.equals("2")){

            showLoadingDialog("");
            NetWorkRequest.getRequestManager()
                    .post()
                    .url(HttpConfig.confirmOrder)
                    .addParam("ids", courseIddouble)

                    .tag(ShoppingOrder_Activity.this)       //标识是哪个界面的请求
                    .enqueue(10010, ShoppingOrder_Activity.this);

        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);        //用完后取消注册
        super.onDestroy();
    }

    private void setContent() {
        getTestData();


        mRecyclerView = (RecyclerView) findViewById(R.id.shoporder_recyclerView);
        // Two items per row. ShoppingAdapter is wrapped by LoadMoreWrapperAdapter, which is the
        // adapter the RecyclerView uses and the one notified on refresh.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        mShoppingAdapter = new ShoppingAdapter(this, mList);
        mShoppingAdapter.setOnItemClickListener(this);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mShoppingAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // After the 500 ms delay, getTestData reloads only mode "1" by replacing mList
                // with courseId, so the size does not grow. Mode "2" items stay as they are, and
                // the footer returns to LOADING_COMPLETE.
                if (mList.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getTestData();
                            mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                    }, 500);
                } else {
                    // Once mList reaches 100 items, the footer switches to LOADING_END and no
                    // reload is scheduled.
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });


        //设置刷新控件
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.shoporder_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh clears and refills only type 1 through getTestData, so type
                        // 2 keeps its items and is not refetched here.
                        getTestData();
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
    }

    private void getTestData() {

        // Clears before copying, so repeated calls never duplicate courseId entries; in mode "2"
        // it leaves mList as the confirmOrder reply built it.
        if (courseType.equals("1")){
            mList.clear();
            mList.addAll(courseId);

        }
    }


    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //提交订单
            case R.id.submit_order_text:

                //商品类型
                String goodsType="";
                //商品id
                String goodids="";

                // Mode "1" buys the first course, using its id as text and buyType "course". Mode
                // "2" resends the cart id string with buyType "shoppingCart", and any other mode
                // posts two empty strings.
                if (courseType.equals("1")){
                    goodsType="course";

                    goodids=courseId.get(0).getId()+"";

                }else if (courseType.equals("2")){
                    goodsType="shoppingCart";

                    goodids=courseIddouble;
                }

                showLoadingDialog("");
                NetWorkRequest.getRequestManager()
                        .post()
                        .url(HttpConfig.submitOrder)
                        .addParam("goodsIds", goodids)
                        .addParam("buyType", goodsType)

                        .tag(ShoppingOrder_Activity.this)       //标识是哪个界面的请求
                        .enqueue(10011, ShoppingOrder_Activity.this);
                break;
        }
    }


    /**
     * Does nothing for a null token; HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoppingorder;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public void onDataSuccess(int requestCode, Object o, String response) {
        dismissLoadingDialog();

        if (requestCode == 10010){//确认订单

            Log.e(TAG, "confirmOrderCode = onDataSuccess: "+response );
            CommonResponse commonResponse = GsonUtil.fromJson(response, CommonResponse.class);

            // CommonResponse is parsed only as a null check, and the same JSON is then read as
            // ShoppingCarEntity. mList is cleared first, so a reply without data leaves the list
            // empty and returns before setContent.
            if (commonResponse != null ){

                mList.clear();

                ShoppingCarEntity shoppingCarEntity = GsonUtil.fromJson(response,ShoppingCarEntity.class);
                if (shoppingCarEntity == null || shoppingCarEntity.getData() == null) {
                    return;
                }

                double count = 0;

                // Each cart entry becomes a DataBean carrying id, price, image and username, and
                // its goodsPrice is added to the running total. A goodsPrice that is not a number
                // makes parseDouble throw NumberFormatException.
                for (int i = 0; i <shoppingCarEntity.getData().size() ; i++) {
                    CurriculumDetailsEntity.DataBean dataBean = new CurriculumDetailsEntity.DataBean();
                    dataBean.setId(shoppingCarEntity.getData().get(i).getId());
                    dataBean.setCurrentPrice(Double.parseDouble(shoppingCarEntity.getData().get(i).getGoodsPrice()));
                    dataBean.setThumbnail(shoppingCarEntity.getData().get(i).getGoodsImg());
                    dataBean.setUsername(shoppingCarEntity.getData().get(i).getUsername());

                    mList.add(dataBean);
                    count+=Double.parseDouble(shoppingCarEntity.getData().get(i).getGoodsPrice());

                }
                // Rounds the double sum half up to two decimals; prices "12.5" and "7.333" sum to
                // about 19.833 and display as ￥19.83.
                BigDecimal b = BigDecimal.valueOf(count);
                double price =  b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                number_info_text.setText("共"+mList.size()+"件");
                price_info_text.setText("￥"+price);

                gwc_shopp_text.setVisibility(View.INVISIBLE);

                setContent();
            }

        }else if (requestCode == 10011){//提交订单

            OrderMakesureEntity orderMakesureEntity = GsonUtil.fromJson(response, OrderMakesureEntity.class);

            //订单存在过
            if (orderMakesureEntity != null && orderMakesureEntity.getData() == null) {

                if (orderMakesureEntity.getMessage().contains("已添加订单")) {

                    //订单存在过
                    showTwo("订单已存在！");

                } else {
                    showToastMessage(orderMakesureEntity.getMessage());
                }
            }else {

                //跳转支付界面
                Intent intent = new Intent(ShoppingOrder_Activity.this, PayActivity.class);
                intent.putExtra("orderinfo", orderMakesureEntity);//订单信息

                // Mode "1" forwards the list taken from the intent, and mode "2" forwards the list
                // built from the cart reply; both are cast to Serializable for the extra.
                if (courseType.equals("1")){
                    intent.putExtra("courseContent", (Serializable) courseId);  //课程信息
                }else if (courseType.equals("2")){
                    intent.putExtra("courseContent", (Serializable) mList);  //课程信息
                }

                ScreenManager.getScreenManager().startPage(ShoppingOrder_Activity.this, intent, false);
            }

        }
    }

    @Override
    public void onDataFailure(int requestCode, int stateCode, String response, boolean is) {
        // Failures from either request close the dialog and pass the response and flag to
        // commonFail; the list and price texts are left unchanged.
        dismissLoadingDialog();
        commonFail(response, is);
    }

    /**
     * Builds a new dialog on each call. The positive button only closes this screen; the negative
     * one opens OrderCenter_Activity and then closes this screen.
     */
    private void showTwo(String msgInfo) {
        builder = new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage(msgInfo)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("去查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ShoppingOrder_Activity.this, OrderCenter_Activity.class);
                        ScreenManager.getScreenManager().startPage(ShoppingOrder_Activity.this, intent, true);
                        finish();
                    }


                });
        builder.create().show();
    }

}
