/*
 * Shows the order passed in the launching Intent, lets the user choose Alipay or WeChat Pay, and
 * runs the chosen payment. Each step is a POST through NetWorkRequest whose reply reaches
 * onDataSuccess by request code. 10140 returns the Alipay order string; payContent runs it on a
 * background thread, hands the result back through mHandler, and on status 9000 sends 10142 for
 * server confirmation. 10141 returns WeChat parameters that startwxpay sends; a successful onResp
 * then sends 10106 to check the order. Both confirmation paths show a toast and post a sticky
 * "paysuccess" EventBus event. Every request carries orderId, which initView sets, so initView
 * must run first.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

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
import cn.pelnovia.threebook.activity_school.activity.me.scOrderCenter_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scOrderClassItemAdapter;
import cn.pelnovia.threebook.activity_school.bean.scOrderBean;
import cn.pelnovia.threebook.activity_school.bean.scOrderItemBean;
import cn.pelnovia.threebook.activity_school.bean.scPayContentBean;
import cn.pelnovia.threebook.pay.PayResult;

import com.alipay.sdk.app.PayTask;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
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

public class scPayActivity extends BaseActivity implements View.OnClickListener,
    BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse, IWXAPIEventHandler {

    public static final String RSA_PRIVATE = "";
    public static final String RSA2_PRIVATE = "";

    /**
     * The value of Message.what that links the payment thread's result to the switch in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private RecyclerView mRecyclerView;
    private TextView mNumber, mMoney;
    private scOrderClassItemAdapter mPayAdapter;
    private ImageView   mAiPay,mWeChatPay;
    private String shoppingId = "";
    private String orderNo    = "";
    /**
     * Sent as the orderId parameter of every request; initView fills it from the order's getCuid,
     * not from its order number.
     */
    private String orderId    = "";
    private TextView order_code_text, order_jifen_text;
    private scOrderBean orderinfobean;
    AlertDialog.Builder builder;
    /**
     * onClick checks only for 1; any other value takes the WeChat path.
     */
    int typePay = 1 ; //全局支付变量 1：支付宝支付 2：微信支付
    private static final String TAG = "PayActivity";

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    /**
     * Created without an explicit Looper, so it uses the thread that builds the activity. Results
     * posted from the payment thread are therefore handled on the main thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2 in payContent; PayResult reads the
                    // status and result from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showLoadingDialog("");
                        // The reply arrives as request code 10142 and is parsed in onDataSuccess
                        // as a kule_BaseBean.
                        NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.AlipaySucc_syncsign)
                            .addParam("orderId", orderId)
                            .tag(this)
                            .enqueue(10142, scPayActivity.this);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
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
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("确认支付");
        mRecyclerView = (RecyclerView) findViewById(R.id.pay_RecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //支付宝选择
        findViewById(R.id.ll_alPay).setOnClickListener(this);
        mAiPay = (ImageView) findViewById(R.id.iv_alPay_selected);
        mAiPay.setSelected(true);
        //微信选择
        findViewById(R.id.ll_weChatPay).setOnClickListener(this);
        mWeChatPay = (ImageView) findViewById(R.id.iv_weChat_selected);
        mNumber = (TextView) findViewById(R.id.tv_number);
        mMoney = (TextView) findViewById(R.id.tv_money);
        findViewById(R.id.tv_curriculum).setOnClickListener(this);
        order_code_text = (TextView) findViewById(R.id.order_code_text);
        order_jifen_text = (TextView) findViewById(R.id.order_jifen_text);
        // The launching Intent must carry a serializable scOrderBean under "orderinfo"; the lines
        // below read orderinfobean without a null check.
        if (getIntent().hasExtra("orderinfo")){
            orderinfobean = (scOrderBean) getIntent().getSerializableExtra("orderinfo");

        }
        orderNo = orderinfobean.getOrderNo();
        orderId = orderinfobean.getCuid();
        order_code_text.setText("订单编号: " + orderNo);
        mPayAdapter = new scOrderClassItemAdapter(this,
            orderinfobean.getOrdersItem(), null);
        mPayAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mPayAdapter);
        mNumber.setText("共" + orderinfobean.getOrdersItem().size() + "件");

        // Sums the item prices as doubles, then rounds half-up to two decimals. Example: 0.1 + 0.2
        // gives 0.30000000000000004, which rounds to 0.30. Since doubleValue drops the trailing
        // zero, the label shows "￥0.3".
        double payMoney = 0;
        for (scOrderItemBean prd:orderinfobean.getOrdersItem()){
            payMoney = payMoney + prd.getGoodsPrice();
        }
        BigDecimal b = new BigDecimal(payMoney);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mMoney.setText("￥"+ f1);

        // 微信支付初始化
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WX_APP_ID");

        // registerApp above registers the app id with WeChat before any PayReq is sent; api is the
        // instance later used for sendReq and handleIntent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // If the launching Intent carries a WeChat callback, handleIntent routes it to onReq or
        // onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_curriculum:
                //支付请求
                if (typePay == 1){
                    //支付宝支付
                    payZhiFuOrder();
                }else {
                    //微信支付
                    payWxOrdder();
                }
                break;
            // The two rows act as a radio pair: choosing one clears the other's selection, and
            // typePay records the choice.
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
        }
    }

    /**
     * 支付宝支付
     */
    public void payZhiFuOrder(){
        // The loading dialog stays up until onDataSuccess or onDataFailure dismisses it for
        // request 10140.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
            .url(HttpConfig.goAlipay)
            .addParam("orderId", orderId)
            .tag(this)
            .enqueue(10140, scPayActivity.this);
    }

    /**
     * 微信支付成功后通知后台校验订单
     */
    public void payCheckOrder(){
        // Called from onResp only after WeChat reports errCode 0; the server's answer arrives as
        // 10106.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
            .url(HttpConfig.checkOrders)
            .addParam("orderId", orderId)
            .tag(this)
            .enqueue(10106, scPayActivity.this);
    }


    /**
     * 微信支付
     */
    public void payWxOrdder(){
        // The reply arrives as 10141, and its raw json is passed to startwxpay.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
            .url(HttpConfig.goWxpay)
            .addParam("orderId", orderId)
            .tag(this)
            .enqueue(10141, scPayActivity.this);
    }

    /**
     * 微信支付请求
     *
     * @param goodsInfo
     */
    public void startwxpay(String goodsInfo) {
        try {
            WXPayContentBean wxPayContentBean = GsonUtil.fromJson(goodsInfo,
                WXPayContentBean.class);
            // The request is sent only when data is present and retmsg is empty. A non-empty
            // retmsg is treated as a server error and shown to the user.
            if (null != wxPayContentBean && wxPayContentBean.getData() != null &&
                TextUtils.isEmpty(wxPayContentBean.getData().getRetmsg())) {
                PayReq request = new PayReq();
                request.appId = wxPayContentBean.getData().getAppid();
                request.partnerId = wxPayContentBean.getData().getPartnerid();
                request.prepayId = wxPayContentBean.getData().getPrepayid();
                request.nonceStr = wxPayContentBean.getData().getNoncestr();
                request.timeStamp = wxPayContentBean.getData().getTimestamp();
                request.packageValue = wxPayContentBean.getData().getPackageX();
                request.sign = wxPayContentBean.getData().getSign();
                request.extData = "app data"; // optional
                // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                api.sendReq(request);
            } else {
                String retmsg = (null != wxPayContentBean && wxPayContentBean.getData() != null)
                    ? wxPayContentBean.getData().getRetmsg() : "";
                Log.d("PAY_GET", "返回错误" + retmsg);
                Toast.makeText(this, "返回错误" + retmsg,
                    Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception during parsing or sending, malformed JSON included, lands here and
            // shows a generic toast instead of the error text.
            Log.e("PAY_GET", "支付异常：" + e.getMessage());
            Toast.makeText(this, "操作太频繁，请稍后再试",
                Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {

        orderinfobean = null;
        mPayAdapter = null;
        super.onDestroy();
    }

    /**
     * 系统自带 对话框，接口回调方式
     */
    private void showTwo(String inputname) {
        // The positive button just closes this page; the negative one opens the order center and
        // then closes this page.
        builder = new AlertDialog.Builder(this)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle("提示")
            .setMessage(inputname)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    finish();
                }
            })
            .setNegativeButton("去查看", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent intent = new Intent(scPayActivity.this,
                        scOrderCenter_Activity.class);
                    ScreenManager.getScreenManager().startPage(scPayActivity.this, intent, true);
                    finish();
                }
            });
        builder.create().show();
    }


    /**
     * As a sticky subscriber on the main thread, it also receives the last sticky EventBusBean
     * posted before it subscribed. A "wxpayreturn" event goes back a page and finishes this one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        if (eventBusBean.getType().equals("wxpayreturn")) {
            ScreenManager.getScreenManager().goBlackPage();
            finish();
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String json) {
        // Every reply dismisses the loading dialog first, including replies that go on to start
        // another request.
        dismissLoadingDialog();
        switch (requestCode) {
            case 10106:
                System.out.println("json == " + json);
                BaseBean baseBean = GsonUtil.fromJson(json, BaseBean.class);
                // Success requires getSuccess to equal the string "true"; a null bean counts as
                // failure.
                if (null != baseBean && "true".equals(baseBean.getSuccess())) {
                    showToastMessage("支付成功！");
                    //主动通知支付成功
                    EventBus.getDefault().postSticky(new EventBusBean("paysuccess",""));
                } else {
                    showToastMessage("支付失败！");
                }
                break;
            case 10140:
                //支付宝下单返回的支付信息
                scPayContentBean payBean =
                    GsonUtil.fromJson(json, scPayContentBean.class);
                // A null bean or null data ends silently, with no toast.
                if (null != payBean && payBean.getData() != null) {
                    payContent(payBean.getData());
                }
                break;
            case 10141:
                //微信下单返回的支付参数
                startwxpay(json);
                break;
            case 10142:
                try{
                    Type paramsType = new TypeToken<kule_BaseBean<Object>>() {}.getType();
                    kule_BaseBean<Object> baseBeans = new Gson().fromJson(json, paramsType);
                    // Success requires a message containing "支付成功" and status 0; otherwise the
                    // server's message, or a fixed fallback, is shown. Unlike 10106, this path
                    // also finishes the activity.
                    if (baseBeans != null && baseBeans.getMsg() != null && baseBeans.getMsg().contains("支付成功") && baseBeans.getStatus() == 0){
                        showToastMessage("支付成功！");
                        //主动通知支付成功
                        EventBus.getDefault().postSticky(new EventBusBean("paysuccess",""));
                        finish();
                    }else{
                        showToastMessage(baseBeans != null && baseBeans.getMsg() != null ? baseBeans.getMsg() : "解析数据有误!");
                    }
                }catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                }
                break;
            default:
                break;
        }
    }


    public void payContent(String pay_content){
        final String orderInfo = pay_content;   // 订单信息

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread; true asks
                // the SDK to show its own loading indicator.
                PayTask alipay = new PayTask(scPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result goes back through mHandler so the toast and the follow-up request run
                // on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onDataFailure(int requestCode, int flag, String message, boolean canConnect) {
        dismissLoadingDialog();
        // Error text and connection handling are left to commonFail from BaseActivity.
        commonFail(message, canConnect);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);
        if (baseResp.getType()
            == ConstantsAPI.COMMAND_PAY_BY_WX) {//判断微信返回支付回调，然后在接口那里更改状态
            // Only pay-type responses are handled. errCode 0 means success; any other code, such
            // as -2 when the user cancels, shows a failure toast.
            if(baseResp.errCode == 0){
                //通知后台支付成功
                payCheckOrder();
            }else {
                showToastMessage("支付失败！");
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter parent, View view, int position) {

    }


}
