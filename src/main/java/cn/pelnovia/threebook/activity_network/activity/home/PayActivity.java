/*
 * Shows an order passed in through the intent, lets the user choose Alipay or WeChat Pay, and runs
 * that payment through the server and the matching SDK. Tapping the pay view posts orderId to a
 * server endpoint, and onDataSuccess dispatches on the request code. Code 10140 returns an Alipay
 * order string, which payContent runs on a worker thread; the result comes back through mHandler,
 * which asks the server to confirm it (10142). Code 10141 returns WeChat prepay fields, which
 * startwxpay sends to the WeChat client; onResp then asks the server to confirm the order (10106).
 * A confirmed payment posts a sticky "paysuccess" EventBus event.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.WXPayContentBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.me.OrderCenter_Activity;
import cn.pelnovia.threebook.activity_network.adapter.OrderClassItemAdapter;
import cn.pelnovia.threebook.activity_network.bean.OrderBean;
import cn.pelnovia.threebook.activity_network.bean.OrderItemBean;
import cn.pelnovia.threebook.activity_network.bean.PayContentBean;
import cn.pelnovia.threebook.pay.PayResult;

import com.alipay.sdk.app.PayTask;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One object acts as the click listener, the list item listener, the network callback for all four
 * request codes and the WeChat event handler, so the request code passed to enqueue is the only
 * thing that tells the callbacks apart.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse, IWXAPIEventHandler {

    private RecyclerView mRecyclerView;
    private OrderClassItemAdapter mPayAdapter;
    private ImageView mAiPay, mWeChatPay;
    private TextView mNumber, mMoney;
    private TextView order_code_text;
    private TextView order_jifen_text;

    private String shoppingId = "";
    private String orderNo = "";   //订单编号
    /**
     * Sent as the orderId parameter of every payment and confirmation request; initView fills it
     * from the order's cuid, not from orderNo.
     */
    private String orderId = "";   //订单Id
    AlertDialog.Builder builder;

    /**
     * Message code that payContent's worker thread uses to hand the Alipay result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final String TAG = "PayActivity";

    /**
     * 商户私钥
     */
    public static final String RSA2_PRIVATE = "";
    public static final String RSA_PRIVATE = "";
    /**
     * 1 means Alipay and 2 means WeChat Pay; it starts at 1 to match the Alipay icon that initView
     * marks as selected.
     */
    int typePay = 1;

    private OrderBean orderinfobean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        NavigationBar mNavigationBar = findViewById(R.id.navigationBar);
        mNavigationBar.setTitle("确认支付");
        mRecyclerView = findViewById(R.id.pay_RecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.ll_alPay).setOnClickListener(this);
        mAiPay = findViewById(R.id.iv_alPay_selected);
        mAiPay.setSelected(true);
        findViewById(R.id.ll_weChatPay).setOnClickListener(this);
        mWeChatPay = findViewById(R.id.iv_weChat_selected);
        mNumber = findViewById(R.id.tv_number);
        mMoney = findViewById(R.id.tv_money);
        View msrgin=(View) findViewById(R.id.tv_curriculum);
        msrgin.setOnClickListener(this);
        order_code_text =(TextView)findViewById(R.id.order_code_text);
        order_jifen_text = (TextView)findViewById(R.id.order_jifen_text);

        // The order comes from the caller under the key "orderinfo", and every line below that
        // fills the screen reads from it.
        if(getIntent().hasExtra("orderinfo")){
            orderinfobean = (OrderBean) getIntent().getSerializableExtra("orderinfo");
        }
        // orderNo is only displayed, while cuid becomes orderId, the key the server requests use.
        orderNo = orderinfobean.getOrderNo();
        orderId=orderinfobean.getCuid();
        order_code_text.setText("订单编号: " + orderNo);

        mPayAdapter = new OrderClassItemAdapter(PayActivity.this, orderinfobean.getOrdersItem(), null);
        mPayAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mPayAdapter);
        mNumber.setText("共" + orderinfobean.getOrdersItem().size() + "件");
        // The total is a plain double sum of each item's goods price, so binary rounding can creep
        // in, for example 0.1 + 0.2 gives 0.30000000000000004.
        double totalPrice = 0;
        for (OrderItemBean itemBean : orderinfobean.getOrdersItem()) {
            totalPrice = totalPrice + itemBean.getGoodsPrice();
        }

        // BigDecimal(double) keeps the exact binary value and HALF_UP rounds it to cents, so
        // 0.30000000000000004 becomes 0.30; converting back to double drops the trailing zero, and
        // the label reads "￥0.3".
        BigDecimal   b   =   new   BigDecimal(totalPrice);
        double   f1   =   b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mMoney.setText("￥" + f1);

        // The app id is registered before the api object used by startwxpay is created, and
        // handleIntent routes any WeChat result carried by the launching intent to onReq or
        // onResp.
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WX_APP_ID");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // The two option rows only switch the selection and typePay, and the pay button reads
        // typePay to pick the flow.
        switch (view.getId()) {
            case R.id.ll_alPay:
                mAiPay.setSelected(true);
                mWeChatPay.setSelected(false);
                typePay = 1;
                break;
            case R.id.ll_weChatPay:
                mWeChatPay.setSelected(true);
                mAiPay.setSelected(false);
                typePay = 2;
                break;
            case R.id.tv_curriculum:
                // Any value other than 1 takes the WeChat path.
                if(typePay ==1){
                    payZhiFuOrder();
                }else{
                    payWxOrdder();
                }
                break;
        }
    }

    /**
     * Asks the server for a signed Alipay order string. The reply reaches onDataSuccess as 10140,
     * and the loading dialog is closed there or in onDataFailure.
     */
    public void payZhiFuOrder(){
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.goAlipay).addParam("orderId",orderId).tag(this)
                .enqueue(10140,this);
    }


    /**
     * Runs only after the WeChat client reports success, so the server has the final say; its
     * reply is handled as 10106.
     */
    public void payCheckOrder(){
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.checkOrders).addParam("orderId",orderId).tag(this)
                .enqueue(10106,this);
    }

    private IWXAPI api;
    /**
     * Asks the server for WeChat prepay fields, and the reply is handled as 10141 by startwxpay.
     */
    public void payWxOrdder(){
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.goWxpay).addParam("orderId",orderId).tag(this)
                .enqueue(10141,this);
    }

    /**
     * An empty retmsg means the server sent prepay data. Those fields are copied into a PayReq,
     * and sendReq passes it to the WeChat client, whose result comes back through onResp.
     */
    public void startwxpay(String json){
        try{
            WXPayContentBean bean = GsonUtil.fromJson(json, WXPayContentBean.class);

            if(bean!=null&&bean.getData()!=null&& TextUtils.isEmpty(bean.getData().getRetmsg())) {

                PayReq request = new PayReq();
                request.appId = bean.getData().getAppid();
                request.partnerId = bean.getData().getPartnerid();
                request.prepayId= bean.getData().getPrepayid();
                request.nonceStr= bean.getData().getNoncestr();
                request.timeStamp= bean.getData().getTimestamp();
                request.packageValue=bean.getData().getPackageX();
                request.sign= bean.getData().getSign();
                request.extData= "app data";
                api.sendReq(request);
            }else{
                // The server's retmsg is shown when present; a missing bean or data falls back to
                // an empty message.
                String retmsg = bean != null && bean.getData() != null ? bean.getData().getRetmsg() : "";
                Log.d("PAY_GET", "返回错误" +retmsg);
                Toast.makeText(this, "返回错误" +retmsg, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Log.e("PAY_GET", "支付异常：" +e.getMessage());
            Toast.makeText(this, "操作太频繁，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This Handler is created with the activity on the main thread, so the Alipay result posted
     * from the worker thread is handled where UI calls are allowed.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in payContent.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功，再向服务端同步校验
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showLoadingDialog("");
                        // The SDK result alone does not end the flow; the server is asked to
                        // confirm it, and the reply is handled as 10142. The request is tagged
                        // with the Handler, while the callback is the activity.
                        NetWorkRequest.getRequestManager().post().url(HttpConfig.AlipaySucc_syncsign).addParam("orderId",orderId).tag(this)
                                .enqueue(10142,PayActivity.this);

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        showToastMessage("支付失败！");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View itemView, int position) {

    }

    @Override
    protected void onDestroy() {
        orderinfobean = null;
        mPayAdapter = null;
        super.onDestroy();
    }


    /**
     * Builds a dialog whose confirm button closes this screen and whose second button opens the
     * order center before closing.
     */
    private void showTwo(String msg) {
        builder = new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage(msg)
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
                        Intent intent = new Intent(PayActivity.this, OrderCenter_Activity.class);
                        ScreenManager.getScreenManager().startPage(PayActivity.this, intent, true);
                        finish();
                    }
                });
        builder.create().show();

    }

    /**
     * Because it is sticky, this also receives a matching event posted before the subscriber
     * registered; it runs on the main thread, so it can finish the activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean bean) {
        if(bean.getType().equals("wxpayreturn")){
            ScreenManager.getScreenManager().goBlackPage();
            finish();
        }
    }



    @Override
    public void onDataSuccess(int what, Object from, String json) {
        // The loading dialog is closed first for every request code, including ones that are then
        // ignored.
        dismissLoadingDialog();
        switch (what) {
            // The data string is the signed order that payContent hands to the Alipay SDK; a null
            // reply or empty data leaves the screen without feedback.
            case 10140:
                PayContentBean aliContent=GsonUtil.fromJson(json, PayContentBean.class);
                if(aliContent!=null&&aliContent.getData()!=null){
                    payContent(aliContent.getData());
                }
                return;
            case 10141:{
                startwxpay(json);
                return;
            }
            case 10106:
                System.out.println("json == " + json);
                BaseBean aliBean = GsonUtil.fromJson(json, BaseBean.class);
                // Success requires the success field to be exactly the string "true". Unlike the
                // 10142 branch, this one keeps the activity open after posting the event.
                if(aliBean!=null&&"true".equals(aliBean.getSuccess())){
                    showToastMessage("支付成功！");
                    EventBus.getDefault().postSticky(new EventBusBean("paysuccess",""));
                }else{
                    showToastMessage("支付失败！");
                }
                return;
            case 10142:
                try {
                    // A TypeToken keeps the generic type kule_BaseBean<Object> so that Gson can
                    // parse into it.
                    Type beanType = new TypeToken<kule_BaseBean<Object>>() {}.getType();
                    kule_BaseBean<Object> bean =  new Gson().fromJson(json,beanType);
                    // Success needs both the message text and status 0. Otherwise the server's own
                    // message, if any, is shown.
                    if(bean!=null && bean.getMsg()!=null && bean.getMsg().contains("支付成功") && bean.getStatus()==0){
                        showToastMessage("支付成功！");
                        EventBus.getDefault().postSticky(new EventBusBean("paysuccess",""));
                        finish();
                    } else {
                        showToastMessage(bean!=null && bean.getMsg()!=null ? bean.getMsg() : "解析数据有误!");
                    }
                }catch ( JsonSyntaxException e){
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                    return;
                }
                return;

        }
    }

    /**
     * PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread and
     * posts its result map to mHandler as SDK_PAY_FLAG. Passing true asks the SDK to show its own
     * loading view.
     */
    public void payContent(String aliContent){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                final Map<String, String> result = alipay.payV2(aliContent, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 支付宝支付须在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onDataFailure(int what, int state, String msg, boolean canRetry) {
        dismissLoadingDialog();
        commonFail(msg, canRetry);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * A client errCode of 0 is not taken as final and triggers server confirmation through
     * payCheckOrder; any other code, such as a user cancel, only shows the failure toast.
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // 支付结果回调，5 为微信支付
        if (resp.getType() == 5) {

            if (resp.errCode == 0) {
                payCheckOrder();
            } else {
                showToastMessage("支付失败！");
            }
        }

    }
}
