/*
 * Shows an order-confirmation screen. initData posts two requests: one for the order lines of the
 * goods ids in "courseIddouble", and one for the price categories. Both replies come back to
 * onDataSuccess, keyed by request code. The order lines fill mList, the item count and the total
 * before the list adapter is built. The categories become a bottom dialog that an item's type-2
 * click opens, and a pick writes the category id, class count and discount into that item before
 * the total is recomputed. Submitting posts a comma list of category ids, with "0" for none,
 * together with the goods ids. Success opens the payment page.
 */
package cn.pelnovia.threebook.activity_network.activity.shopping;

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
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.activity.home.PayActivity;
import cn.pelnovia.threebook.activity_network.activity.me.OrderCenter_Activity;
import cn.pelnovia.threebook.activity_network.adapter.ShoppingAdapter;
import cn.pelnovia.threebook.activity_network.bean.ClassItemBean;
import cn.pelnovia.threebook.activity_network.bean.OrderBean;
import cn.pelnovia.threebook.activity_network.bean.SchoolClassMoneyTypeBean;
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

/**
 * 确认页面
 */
public class ShoppingOrder_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener , NetworkOkHttpResponse {
    private static final String TAG = "ShoppingOrder_Activity";
    private boolean mInitLayout;
    private boolean mInitData;

    /**
     * One list is shared by the adapter, the price dialog callback, the total calculation and the
     * submit handler. Its contents are replaced in place when the order-lines reply arrives.
     */
    private List<ClassItemBean> mList = new ArrayList<>();
    /**
     * The goods ids are read once from the intent. They are sent as "goodsCuid" when confirming
     * and as "courseCuids" when submitting.
     */
    private String courseIddouble = "";
    /**
     * The load-more listener compares the list size against this threshold.
     */
    private int mTotalCount = 10;

    /**
     * This stays null until the price-category reply succeeds. The item click checks for null, so
     * a type-2 click before then does nothing.
     */
    kule_moneytype_BottomDialog moretypedialog;
    AlertDialog.Builder builder;
    private MainActivity mActivity;
    private TextView submit_order_text;
    private TextView number_info_text;
    private TextView price_info_text;
    private LinearLayout gwc_shopp_text;

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoppingorder;
    }

    private RecyclerView mRecyclerView;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ShoppingAdapter mShoppingAdapter;

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("确认订单");

        // Only the submit text gets a click listener here. The count and price texts are filled
        // once the order lines arrive.
        submit_order_text = findViewById(R.id.submit_order_text);
        submit_order_text.setOnClickListener(this);
        number_info_text = findViewById(R.id.number_info_text);
        price_info_text = findViewById(R.id.price_info_text);
        gwc_shopp_text = findViewById(R.id.gwc_shopp_text);

    }

    /**
     * The comma-joined category ids for submit; each submit rebuilds it from empty.
     */
    String MoneytypeId = "";
    @Override
    protected void initData() {
        courseIddouble = getIntent().getStringExtra("courseIddouble");

        //查询确认订单列表
        showLoadingDialog("");
        // Both requests share this activity as callback and tag. Their replies can arrive in
        // either order, which is why the item click tolerates a missing dialog.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.confirmOrder)
                .addParam("goodsCuid",courseIddouble)
                .tag(this)
                .enqueue(HttpConfig.confirmOrderCode, this);

        //查询学校的价格分类
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.SchoolMoneyType)
                .tag(this)
                .enqueue(HttpConfig.SchoolMoneyType_Code, this);
    }

    @Override
    protected void onDestroy() {
        // removeAllStickyEvents clears every sticky event on the default bus, not only those this
        // screen used, before the activity unregisters.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private ClassItemBean courseId;


    /**
     * Runs after each successful order-lines reply. It builds a fresh ShoppingAdapter over the
     * same mList and gives it a click callback that opens the price dialog.
     */
    private void setContent() {
            mRecyclerView = (RecyclerView) findViewById(R.id.shoporder_recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mShoppingAdapter = new ShoppingAdapter(ShoppingOrder_Activity.this, mList,
                new BaseRecyclerViewAdapter.OnViewClickListener(){
                    @Override
                    public void onViewClick(int position, int type) {
                        // Type 2 is the click that opens the price dialog. The position and that
                        // item's current price are remembered so that onRight later knows which
                        // item to update.
                        if(type==2 && moretypedialog != null){
                            seleposition = position;
                            seleprice = mList.get(seleposition).getCurrentPrice();
                            moretypedialog.show();
                            //刷新价格类型列表
                            if (moretypedialog.adapter != null) {
                                // Redraws the category list each time the dialog opens.
                                moretypedialog.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mShoppingAdapter);
            mRecyclerView.setAdapter(mShoppingAdapter);

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener()
            {
                @Override
                public void onLoadMore() {
                    // With mTotalCount 10 and 3 items, reaching the end sets LOADING and then
                    // LOADING_COMPLETE after 500 ms without adding items. With 10 or more items it
                    // sets LOADING_END.
                    if (mList.size() < mTotalCount) {
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }
                        }, 500);
                    } else {
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                    }
                }
            });

           mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.shoporder_swipeRefreshLayout);

            mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
            // The pull gesture is switched off here. If a refresh does fire, the listener clears
            // mList and stops the spinner after 500 ms.
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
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

    public double seleprice;
    /**
     * Starts at -1 and is set only by a type-2 item click, just before the dialog is shown.
     */
    int seleposition = -1;

       @Override
       public void onClick(View view) {
           switch (view.getId()) {
               case R.id.submit_order_text:
                   //提交订单
                    MoneytypeId="";
                   // Adds one entry per item in list order, using "0" when an item has no category
                   // id. For example, items with ids "a", none and "b" give "a", then "a,0", then
                   // "a,0,b".
                   for(ClassItemBean bean : mList) {
                       if(bean.getClasstypeid()!=null && !TextUtils.isEmpty(bean.getClasstypeid())){
                           MoneytypeId = TextUtils.isEmpty(MoneytypeId) ? bean.getClasstypeid() : MoneytypeId+","+bean.getClasstypeid();
                       }else{
                           MoneytypeId = TextUtils.isEmpty(MoneytypeId) ? "0" : MoneytypeId+","+"0";
                       }
                   }
                   showLoadingDialog("");
                   NetWorkRequest.getRequestManager()
                           .post()
                           .url(HttpConfig.submitOrder)
                           .addParam("courseCuids",courseIddouble)
                           .addParam("preferentialAmount","0")
                           .addParam("priceCuids",MoneytypeId)
                           .tag(this)
                           .enqueue(HttpConfig.submitOrderCode,this);
                  break;
               default:
                   break;
           }
       }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder mImm) {
        // A null window token is ignored. HIDE_NOT_ALWAYS hides the keyboard unless it was opened
        // in forced mode.
        if (mImm != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(mImm, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public void onDataSuccess(int whichApi, Object object, String result) {
        // Dismissed first for every reply, whichever request it answers.
        dismissLoadingDialog();
        switch (whichApi) {
            case HttpConfig.confirmOrderCode:
                //查询确认订单列表的结果
                LogUtils.e("确认订单列表的结果"+result);
                try {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // a list of ClassItemBean inside the wrapper.
                    Type type = new TypeToken<kule_BaseBean<List<ClassItemBean>>>() {}.getType();
                    kule_BaseBean<List<ClassItemBean>> kule_BaseBean = new Gson().fromJson(result,type);
                    // Gson returns null for an empty body, and that case ends here with no toast.
                    if(kule_BaseBean!=null){
                        // Status 0 is success; any other status shows the server's message.
                        if(kule_BaseBean.getStatus()==0) {
                            mList.clear();
                            // Clearing and refilling keeps the same list object that the adapter
                            // and the dialog callback refer to.
                            mList.addAll(kule_BaseBean.getData());
                           //获取价格合计并展示
                            getTotalPrice_And_Show();

                            number_info_text.setText("共"+mList.size()+"件");
                            // The bottom bar's second child is cast to TextView to show the same
                            // count; for 3 items both texts read "共3件".
                            TextView bottomnumText = (TextView) gwc_shopp_text.getChildAt(1);
                            bottomnumText.setText("共"+mList.size()+"件");
                            gwc_shopp_text.setVisibility(View.VISIBLE);


                            //设置了内容的列表
                             setContent();
                        } else {
                           showToastMessage(kule_BaseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析失败");
                }
                break;
            case HttpConfig.submitOrderCode:
                //提交订单的结果
                LogUtils.e("提交订单的结果"+result);
                try {
                    Type type = new TypeToken<kule_BaseBean<OrderBean>>() {}.getType();
                    kule_BaseBean<OrderBean> kule_BaseBean = new Gson().fromJson(result,type);
                    if(kule_BaseBean!=null){
                        if(kule_BaseBean.getStatus()==0) {
                            //跳到支付页
                            Intent intent = new Intent(this, PayActivity.class);
                            // The order data is passed as a Serializable extra under "orderinfo".
                            intent.putExtra("orderinfo", (Serializable) kule_BaseBean.getData());
                            ScreenManager.getScreenManager().startPage(this, intent, false);
                        }else {
                            // For error code "e2016" the dialog's first listener only closes this
                            // screen. The second opens the order center and then closes this
                            // screen. Any other error shows the server message.
                            if(kule_BaseBean.getErrorcode().equals("e2016")){
                                showCommonAlertDialog(
                                        "系统提示",
                                        "该订单已存在于订单列表中…",
                                        "确定",
                                        "去查看",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                finish();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(ShoppingOrder_Activity.this, OrderCenter_Activity.class);
                                                ScreenManager.getScreenManager().startPage(ShoppingOrder_Activity.this, intent, true);
                                                finish();
                                            }
                                        });
                            }else{
                                showToastMessage(kule_BaseBean.getMsg());
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析失败");
                }
                break;

            case HttpConfig.SchoolMoneyType_Code:
                //查询分类价格列表的结果
                LogUtils.e("查询校园价格列表的结果"+result);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<SchoolClassMoneyTypeBean>>>() {}.getType();
                    kule_BaseBean<List<SchoolClassMoneyTypeBean>> kule_BaseBean = new Gson().fromJson(result,type);
                    if(kule_BaseBean!=null){
                        if(kule_BaseBean.getStatus()==0) {
                            //默认
                            SchoolClassMoneyTypeBean defaulter = new SchoolClassMoneyTypeBean();
                            defaulter.setClassNumber(1);
                            defaulter.setDiscount(100);
                            kule_BaseBean.getData().add(0,defaulter);

                            // The dialog is created only from a successful reply and receives the
                            // category list that now includes the default entry.
                            moretypedialog = new kule_moneytype_BottomDialog(ShoppingOrder_Activity.this, R.style.full_screen_dialog, kule_BaseBean.getData(), new kule_moneytype_BottomDialog.OnLevelClickListener() {
                                @Override
                                public void onRight(SchoolClassMoneyTypeBean seleschoolclassMoneyType) {
                                    //得到点击的价格类型
                                    LogUtils.e("得到点击的价格类型是："+seleschoolclassMoneyType.getClassNumber());
                                    // Writes into the item at the position recorded by the last
                                    // type-2 click.
                                    mList.get(seleposition).setClasstypeid(seleschoolclassMoneyType.getCuid());
                                    mList.get(seleposition).setClassnum(seleschoolclassMoneyType.getClassNumber());
                                    mList.get(seleposition).setDiscount(seleschoolclassMoneyType.getDiscount());

                                    //刷新数据
                                    mShoppingAdapter.notifyDataSetChanged();

                                    //重新获取合计价格
                                    getTotalPrice_And_Show();
                                }

                                @Override
                                public void onLeft() {

                                }
                            });

                        } else {
                            showToastMessage(kule_BaseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析失败");
                }
                break;

        }
    }

    /**
     * 网络请求失败
     */
    @Override
    public void onDataFailure(int whichApi, int errorCode, String msg, boolean networkError) {
        // Every failure closes the loading dialog and passes the message and network flag to
        // commonFail.
        dismissLoadingDialog();
        commonFail(msg,networkError);
    }

    //计算并展示合计价格
    double goodsPrice = 0;
    /**
     * An item with no category id adds its current price. Otherwise it adds price × class count ×
     * discount/100. For example, price 30, count 4 and discount 85 add 30×4×0.85 = 102.0; adding
     * an uncategorised item at 19.9 gives 121.9.
     */
    public void getTotalPrice_And_Show() {
        goodsPrice = 0;
        for(ClassItemBean bean : mList){
            //单价
            if(TextUtils.isEmpty(bean.getClasstypeid())){
                goodsPrice = goodsPrice+ bean.getCurrentPrice();
            }else{
                goodsPrice = goodsPrice + bean.getCurrentPrice()*bean.getClassnum()*(bean.getDiscount()/100.0);
            }
        }
        //保留两位精度的 舍入的方法
        BigDecimal bigDecimal = BigDecimal.valueOf(goodsPrice);
        double roundedPrice = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        //展示价格
        price_info_text.setText("￥"+roundedPrice);
    }



    /**
     * Builds and shows a two-button dialog with the given message. The positive button dismisses
     * the dialog and closes this screen. The negative button opens the order center and closes
     * this screen.
     */
    private void showTwo(String message) {
        builder = (new AlertDialog.Builder(this))
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener(){

                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                dialogInterface.dismiss();
                                ShoppingOrder_Activity.this.finish();
                            }
                        }).setNegativeButton("去查看", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        Intent intent = new Intent(ShoppingOrder_Activity.this, OrderCenter_Activity.class);
                        ScreenManager.getScreenManager().startPage(ShoppingOrder_Activity.this, intent, true);
                        ShoppingOrder_Activity.this.finish();
                    }
                });

        AlertDialog alertDialog2 = builder.create();
        alertDialog2.show();
    }


}
