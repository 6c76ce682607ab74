/*
 * Shows an order-confirmation list for the goods ids passed in the "courseIddouble" extra, lets
 * the user change each row's price version, and submits the order. initData sends two independent
 * requests, and onDataSuccess handles each reply by its tag. The confirm-order reply fills mList,
 * shows the counts and total, and builds the list view. The school price reply builds the version
 * bottom dialog, and a row's version button opens it only once it exists. Picking a version writes
 * it into that row and recomputes the total; a successful submit opens the payment screen with the
 * returned order.
 */
package cn.pelnovia.threebook.activity_school.activity.shopping;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.scPayActivity;
import cn.pelnovia.threebook.activity_school.activity.me.scOrderCenter_Activity;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.adapter.scShoppingAdapter;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.activity_school.bean.scOrderBean;
import cn.pelnovia.threebook.activity_school.bean.scSchoolClassMoneyTypeBean;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//确认订单界面
public class scShoppingOrder_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse {
    private final static String TAG = "ShoppingOrder_Activity";

    private TextView submit_order_text;
    private TextView number_info_text;
    private TextView price_info_text;
    private RecyclerView mRecyclerView;
    private scShoppingAdapter mShoppingAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private boolean mInitData;
    private scMainActivity mActivity;
    private boolean mInitLayout;
    /**
     * Rows from the confirm-order reply. The adapter, the total, the submitted id string and the
     * dialog's pick all read or write this one list, so row positions must stay aligned with the
     * adapter.
     */
    private List<scClassItemBean> mList = new ArrayList<>();
    /**
     * Used only by the load-more listener. Below 10 rows it shows a short loading state, and at 10
     * or more rows it shows the end marker.
     */
    private int mTotalCount = 10;
    private scClassItemBean courseId;
    AlertDialog.Builder builder;
    /**
     * Holds the total from the last getTotalPrice_And_Show call, which rebuilds it from zero.
     */
    double goodsPrice;
    private LinearLayout gwc_shopp_text;
    /**
     * Goods id string from the launching intent. It is sent unchanged as goodsCuid when confirming
     * and as courseCuids when submitting.
     */
    private String courseIddouble = "";



    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("确认订单");
        submit_order_text = findViewById(R.id.submit_order_text);
        submit_order_text.setOnClickListener(this);
        number_info_text = (TextView) findViewById(R.id.number_info_text);
        price_info_text = (TextView) findViewById(R.id.price_info_text);
        gwc_shopp_text = (LinearLayout) findViewById(R.id.gwc_shopp_text);



    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        courseIddouble = intent.getStringExtra("courseIddouble");

        // One loading dialog covers both requests below. onDataSuccess dismisses it on whichever
        // reply arrives first, and the two replies can arrive in either order.
        showLoadingDialog("");

        //确认订单列表
        NetWorkRequest.getRequestManager().post().url(HttpConfig.confirmOrder)
                .addParam("goodsCuid",courseIddouble)
                .tag(this)
                .enqueue(HttpConfig.confirmOrderCode, this);

        //改价格类型后点击不同价格类型，查询学校可以选择的课程版本类型
        //我这里是订单列表：获取这个学校对应的可选学期费用版本
        NetWorkRequest.getRequestManager().post().url(HttpConfig.SchoolMoneyType)
                .tag(this)
                .enqueue(HttpConfig.SchoolMoneyType_Code, this);
    }

    /*activity被销毁的时候，解绑*/
    @Override
    protected void onDestroy() {
        // This clears every sticky event on the default bus, not only this screen's, before
        // unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //数据填充内容
    private void setContent() {
        // Called after each successful confirm-order reply, so rows are already in mList. A second
        // call builds a new adapter and adds another scroll listener.
        mRecyclerView= (RecyclerView) findViewById(R.id.shoporder_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mShoppingAdapter = new scShoppingAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                //点击了更改价格类型按钮弹框
                if(viewId == 2 && moretypedialog != null){
                    // Remembered for the dialog's onRight callback, which writes the chosen
                    // version into this row.
                    seleposition = position;
                    seleprice = mList.get(seleposition).getCurrentPrice();
                    moretypedialog.show();
                    // Refreshes the version options each time the dialog is opened again.
                    if(moretypedialog.adapter != null){
                        moretypedialog.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mShoppingAdapter);
        mRecyclerView.setAdapter(mShoppingAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // No rows are fetched here. Below mTotalCount the wrapper shows loading for 500 ms
                // and then shows complete; otherwise it shows the end marker.
                if(mList.size() < mTotalCount) {
                    //设置正在加载更多
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);

                    //模拟获取网络数据，延时0.5s
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //加载完成
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                    }, 500);
                } else {
                    //显示加载到底的提示
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.shoporder_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        // Pull-to-refresh is switched off, so the listener below runs only if the layout is
        // enabled again. It empties mList after 500 ms and sends no request.
        mSwipeRefreshLayout.setEnabled(false);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //初始化数据
                //模拟获取网络数据，延时0.5s
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mList.clear();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);

            }
        });
    }

    @Override
    public void onClick(View view) {
        String courseId;
        switch (view.getId()){
            case R.id.submit_order_text://提交订单
                // Reset first so each submit builds the id string from scratch.
                MoneytypeId = "";

                // Adds one entry per row in mList order, joined by commas, and a row with a null
                // or empty version id adds "0". Rows with ids 7, none and 9 give "7,0,9", and an
                // empty list leaves the string empty.
                for(scClassItemBean item : mList){
                    if(item.getClasstypeid()!=null && !TextUtils.isEmpty(item.getClasstypeid())){
                        MoneytypeId = TextUtils.isEmpty(MoneytypeId)?item.getClasstypeid():MoneytypeId+","+item.getClasstypeid();
                    }else{
                        MoneytypeId = TextUtils.isEmpty(MoneytypeId)?"0":MoneytypeId+",0";
                    }
                }
                courseId = courseIddouble;
                showLoadingDialog("");
                //提交订单
                NetWorkRequest.getRequestManager().post().url(HttpConfig.submitOrder)
                        .addParam("courseCuids", courseId)
                        .addParam("preferentialAmount","0")
                        .addParam("priceCuids",MoneytypeId)//组合版本id
                        .tag(this)//取消使用
                        .enqueue(HttpConfig.submitOrderCode, this);
                break;

        }
    }

    //隐藏键盘的方法
    private void hideKeyboard(IBinder token) {
        // Does nothing when there is no window token.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Set to the clicked row's current price when that row's version dialog opens.
     */
    public  double  seleprice ;
    @Override
    public void onDataSuccess(int tag, Object obj, String response) {//Callback Invoked If Response Successfully

        // Closes the shared loading dialog for every reply, including the price-version reply.
        dismissLoadingDialog();
        switch (tag){
            //查询订单列表
            case HttpConfig.confirmOrderCode:
                LogUtils.e("确认订单列表的结果" + response);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<scClassItemBean>>>() {}.getType();
                    kule_BaseBean<List<scClassItemBean>> response_info = new Gson().fromJson(response, type);
                    if(response_info != null){
                        // Status 0 means success. Any other status shows the server message and
                        // leaves the current rows unchanged.
                        if(response_info.getStatus()==0){

                            //学校课程列表数据
                            mList.clear();
                            // The list is cleared before adding, so a repeated reply does not
                            // duplicate rows.
                            mList.addAll(response_info.getData());
                            // Runs after the rows are in place, because the total is read from
                            // mList.
                            getTotalPrice_And_Show();
                            number_info_text.setText("共" + mList.size() + "件");
                            ((TextView) gwc_shopp_text.getChildAt(1)).setText("共"+mList.size()+"件"+"");
                            gwc_shopp_text.setVisibility(View.VISIBLE);
                            // The list view is built only now that mList holds the confirmed rows.
                            setContent();
                        }else{
                            showToastMessage(response_info.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析失败");
                }
                break;

            //提交订单
            case HttpConfig.submitOrderCode:
                LogUtils.e("提交订单的结果" + response);
                try {
                    Type type = new TypeToken<kule_BaseBean<scOrderBean>>() {}.getType();
                    kule_BaseBean<scOrderBean> response_info = new Gson().fromJson(response, type);
                    if(response_info != null){
                        // The returned order goes to scPayActivity under "orderinfo". The cast
                        // needs scOrderBean to be Serializable at runtime.
                        if(response_info.getStatus()==0){
                            scOrderBean orderBean = response_info.getData();
                            //跳转到支付页面
                            Intent intent = new Intent(this, scPayActivity.class);
                            intent.putExtra("orderinfo",(Serializable) orderBean);
                            ScreenManager.getScreenManager().startPage(this, intent, false);
                        } else if ( response_info.getErrorcode().equals("e2016") ){
                            //弹框询问，再次下单是否结束？
                            showCommonAlertDialog("系统提示", "该订单已存在于订单列表中…", "确定", "去查看",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // "确定" closes only this screen.
                                            finish();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // "去查看" opens the order center and then closes this
                                            // screen.
                                            Intent intent = new Intent(scShoppingOrder_Activity.this, scOrderCenter_Activity.class);
                                            ScreenManager.getScreenManager().startPage(scShoppingOrder_Activity.this, intent, true);
                                            finish();
                                        }
                                    });
                        } else{
                            showToastMessage(response_info.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析失败");
                }
                break;

            //查询学校版本列表
            case HttpConfig.SchoolMoneyType_Code:
                LogUtils.e("查询校园价格列表的结果" + response);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<scSchoolClassMoneyTypeBean>>>() {}.getType();
                    kule_BaseBean<List<scSchoolClassMoneyTypeBean>> response_info = new Gson().fromJson(response, type);
                    if(response_info != null){
                        // The dialog is built only on status 0. Otherwise moretypedialog stays
                        // null and the rows' version buttons do nothing.
                        if(response_info.getStatus()==0){
                            //这里增加 课程原价 对象
                            scSchoolClassMoneyTypeBean item = new scSchoolClassMoneyTypeBean();
                            item.setClassNumber(1);
                            item.setDiscount(100);
                            // No cuid is set on the inserted entry, so picking it stores the
                            // bean's default cuid. When that default is null or empty, the row is
                            // priced at its plain current price and submits "0".
                            response_info.getData().add(0,item);

                            //数据填充列表布局
                            moretypedialog = new sckule_moneytype_BottomDialog(this, R.style.full_screen_dialog, response_info.getData(), new sckule_moneytype_BottomDialog.OnLevelClickListener() {
                                @Override
                                public void onLeft() {

                                }

                                @Override
                                public void onRight(scSchoolClassMoneyTypeBean bean) {
                                    LogUtils.e("得到点击的价格类型是："+bean.getClassNumber());


                                    // seleposition was set by the row click that opened the
                                    // dialog, so the pick lands on that row.
                                    mList.get(seleposition).setClasstypeid(bean.getCuid());
                                    mList.get(seleposition).setClassnum(bean.getClassNumber());
                                    mList.get(seleposition).setDiscount(bean.getDiscount());
                                    mShoppingAdapter.notifyDataSetChanged();
                                    // Recomputed after the row changes so the footer total matches
                                    // the new version.
                                    getTotalPrice_And_Show();
                                }
                            });

                        }else{
                            showToastMessage(response_info.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析失败");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDataFailure(int tag, int errorCode, String error, boolean isNetworkError) {
        // A failed request with any tag closes the loading dialog and goes to the shared failure
        // handling.
        dismissLoadingDialog();
        commonFail(error, isNetworkError);
    }





    /*获得该商品总金额*/
    public void getTotalPrice_And_Show() {
        goodsPrice = 0;
        for(scClassItemBean item : mList){
            // A row with no version id costs its current price; a row with one costs price ×
            // classnum × discount / 100. For example, price 100, classnum 2 and discount 80 give
            // 160, and adding a plain row of 99.2 makes 259.2. Dividing by 100.0 keeps the
            // fraction even when the discount is an integer.
            double current =  TextUtils.isEmpty(item.getClasstypeid())?item.getCurrentPrice():(item.getCurrentPrice()*item.getClassnum() * (item.getDiscount()/100.0));
            goodsPrice = goodsPrice + current;
        }
        // BigDecimal.valueOf takes the shortest decimal text of the sum, and that value is
        // rounded half up to 2 places. The double is then printed, so trailing zeros are dropped:
        // 159.20 shows as "￥159.2".
        BigDecimal   b   =   BigDecimal.valueOf(goodsPrice);
        double   f1   =   b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
        price_info_text.setText("￥"+f1);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter parent, View view, int position) {

    }

    /**
     * Built from the price-version reply and null until that reply succeeds. While it is null, the
     * rows' version button does nothing.
     */
    sckule_moneytype_BottomDialog moretypedialog ;
    /**
     * Stays -1 until a row's version button is pressed.
     */
    int  seleposition = -1;


    // 用于参数传递
    String MoneytypeId = "";
    /**
     * Offers the same two choices as the duplicate-order prompt in onDataSuccess. "确定" closes this
     * screen, and "去查看" opens the order center and then closes this screen.
     */
    private void showTwo(String message) {
        builder = new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher)
                .setTitle("提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setNegativeButton("去查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(scShoppingOrder_Activity.this, scOrderCenter_Activity.class);
                        ScreenManager.getScreenManager().startPage(scShoppingOrder_Activity.this, intent, true);
                        finish();
                    }
                });
        // 参数都设置完成了，创建并显示出来
        builder.create().show();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoppingorder;
    }
}
