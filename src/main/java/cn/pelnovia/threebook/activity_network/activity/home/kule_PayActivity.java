/*
 * Shows a list of courses with an order number and a total, lets the user pick Alipay or WeChat
 * Pay, and drives the payment through server requests and the two payment SDKs. initView reads the
 * intent extras and fills the header either from the passed course list or from the passed order
 * entity. Pressing pay posts the order id to an Alipay or WeChat endpoint, and onDataSuccess
 * routes each reply by its request code. Reply 10140 starts the Alipay SDK on a worker thread, and
 * that thread's result returns through mHandler and triggers request 10142. Reply 10141 sends a
 * WeChat PayReq, and onResp then triggers request 10106.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.WXPayContentBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.me.OrderCenter_Activity;
import cn.pelnovia.threebook.activity_network.adapter.PayAdapter;
import cn.pelnovia.threebook.activity_network.bean.PayContentBean;
import cn.pelnovia.threebook.activity_network.entity.CurriculumDetailsEntity;
import cn.pelnovia.threebook.activity_network.entity.OrderMakesureEntity;
import cn.pelnovia.threebook.pay.PayResult;

import com.alipay.sdk.app.PayTask;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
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

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class kule_PayActivity extends BaseActivity implements View.OnClickListener,
        BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse, IWXAPIEventHandler {
    private static final String TAG = "PayActivity";
    private RecyclerView mRecyclerView;
    private ImageView mAiPay;
    private ImageView mWeChatPay;
    private TextView mNumber;
    private TextView mMoney;
    private PayAdapter mPayAdapter;
    /**
     * Course list from the "courseContent" extra. It backs the adapter and the item count, and in
     * the orderType path it also gives the summed total.
     */
    private List<CurriculumDetailsEntity.DataBean> courseId;
    private String shoppingId = "";

    private String orderType = "";
    private String orderNo = "";
    /**
     * Order id as a string from the "orderId" extra. Each payment request in the orderType path
     * parses it with Integer.parseInt, so a non-numeric value throws NumberFormatException there.
     */
    private String ordId = "";
    private TextView order_code_text;
    private TextView order_jifen_text;
    /**
     * Order entity from the "orderinfo" extra. Outside the orderType path it supplies the order
     * number, the pay amount and the numeric order id.
     */
    private OrderMakesureEntity orderinfobean;


    private int typePay = 1;//1:支付宝  2：微信
    public static final String RSA_PRIVATE = "";
    public static final String RSA2_PRIVATE = "";
    /**
     * Used as msg.what by the Alipay worker thread so that mHandler can recognise the payment
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("确认支付");
        mRecyclerView = (RecyclerView) findViewById(R.id.pay_RecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.ll_alPay).setOnClickListener(this);
        mAiPay = (ImageView) findViewById(R.id.iv_alPay_selected);
        // Alipay is preselected, which matches typePay's starting value of 1.
        mAiPay.setSelected(true);
        findViewById(R.id.ll_weChatPay).setOnClickListener(this);
        mWeChatPay = (ImageView) findViewById(R.id.iv_weChat_selected);
        mNumber = (TextView) findViewById(R.id.tv_number);
        mMoney = (TextView) findViewById(R.id.tv_money);
        findViewById(R.id.tv_curriculum).setOnClickListener(this);
        order_code_text = (TextView) findViewById(R.id.order_code_text);
        order_jifen_text = (TextView) findViewById(R.id.order_jifen_text);
        if (getIntent().hasExtra("orderType")) {
            orderType = getIntent().getStringExtra("orderType");
        }
        if (getIntent().hasExtra("courseContent")) {
            courseId = (List<CurriculumDetailsEntity.DataBean>) getIntent().getSerializableExtra("courseContent");
        }
        if (getIntent().hasExtra("orderinfo")) {
            orderinfobean = (OrderMakesureEntity) getIntent().getSerializableExtra("orderinfo");
        }
        // The literal value "orderType" selects the path where the number and id come as separate
        // extras and the total is summed from the course list. Any other value, including the
        // default "", uses the order entity through payContent().
        if (orderType.equals("orderType")) {

            if (getIntent().hasExtra("orderNo")) {
                orderNo = getIntent().getStringExtra("orderNo");
            }
            if (getIntent().hasExtra("orderId")) {
                ordId = getIntent().getStringExtra("orderId");
            }
            order_code_text.setText("订单编号: " + orderNo);
            mPayAdapter = new PayAdapter(this, courseId);
            mPayAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mPayAdapter);
            mNumber.setText("共" + courseId.size() + "件");
            double price = 0;
            for (int i = 0; i < courseId.size(); i++) {
                price = price + courseId.get(i).getCurrentPrice();
            }
            // new BigDecimal(double) keeps the exact binary sum, and rounding HALF_UP to two
            // places gives the shown amount. For example, 0.1 + 0.2 sums to 0.30000000000000004
            // and is shown as ￥0.3, because doubleValue drops the trailing zero.
            BigDecimal bigDecimal = new BigDecimal(price);
            double totalPrice = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mMoney.setText("￥" + totalPrice);
        } else {
            payContent();
        }

        // Registers the app id with the WeChat SDK, then keeps a second IWXAPI in api for sending
        // PayReq. handleIntent passes the launching intent so that any response it carries reaches
        // onReq or onResp.
        WXAPIFactory.createWXAPI(kule_PayActivity.this, null)
                .registerApp("WX_APP_ID_PLACEHOLDER");
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }


    /**
     * 为了将其余页面传递过来的数据展示出来
     */
    private void payContent() {
        mPayAdapter = new PayAdapter(this, courseId);
        mPayAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mPayAdapter);
        mNumber.setText("共" + courseId.size() + "件");
        // In this path the shown total is the server's pay amount as given, not a sum of the
        // course prices.
        order_code_text.setText("订单编号: " + orderinfobean.getData().getOrderNo());
        mMoney.setText("￥" + orderinfobean.getData().getPayAmount());
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }


    @Override
    public void onClick(View v) {

        // Tapping a method row only moves the checkmark and sets typePay. Payment starts only from
        // tv_curriculum, which dispatches on typePay.
        switch (v.getId()) {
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
                if (typePay == 1) {
                    payZhiFuOrder();
                } else {
                    payWxOrdder();
                }

                break;

        }

    }

    /////////////////支付宝支付

    /**
     * 进行订单支付
     */
    public void payZhiFuOrder() {
        showLoadingDialog("");
        int orderId = 0;
        // The order id is parsed from ordId in the orderType path; otherwise it is the entity's
        // id, or 0 when the entity's data is absent. payCheckOrder, payWxOrdder and mHandler
        // choose the id the same way.
        if (orderType.equals("orderType")) {
            orderId = Integer.parseInt(ordId);
        } else {
            orderId = orderinfobean.getData() != null ? orderinfobean.getData().getId() : 0;
        }

        // The reply returns to onDataSuccess as code 10140, and its data string is handed to
        // payContent(String) to launch the Alipay SDK.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.goAlipay)// 支付宝支付订单接口
                .addParam("orderId", orderId + "")
                .tag(this)
                .enqueue(10140, this);// 10140：支付宝订单的请求码
    }

    /**
     * Asks the server to confirm the order after WeChat reports success. The reply arrives as
     * request code 10106.
     */
    public void payCheckOrder() {
        showLoadingDialog("");
        int orderId = 0;
        if (orderType.equals("orderType")) {
            orderId = Integer.parseInt(ordId);
        } else {
            orderId = orderinfobean.getData() != null ? orderinfobean.getData().getId() : 0;
        }

        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.checkOrders)
                .addParam("orderId", orderId + "")
                .tag(this)
                .enqueue(10106, this);
    }

    /////////////////微信支付
    public void payWxOrdder() {
        showLoadingDialog("");
        int orderId = 0;
        if (orderType.equals("orderType")) {
            orderId = Integer.parseInt(ordId);
        } else {
            orderId = orderinfobean.getData() != null ? orderinfobean.getData().getId() : 0;
        }
        // The reply arrives as code 10141, and its whole JSON goes to startwxpay.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.goWxpay)
                .addParam("orderId", orderId + "")
                .tag(this)
                .enqueue(10141, this);

    }

    private IWXAPI api;

    ///////////////////////////////////微信支付
    public void startwxpay(String json) {

        // Parsing and SDK exceptions are caught here and shown as a toast with the exception
        // message.
        try {

            WXPayContentBean payabean = GsonUtil.fromJson(json, WXPayContentBean.class);

            // An empty retmsg with data present counts as a usable prepay order. Any other retmsg,
            // or missing data, is shown as an error instead.
            if (payabean != null && payabean.getData() != null && TextUtils.isEmpty(payabean.getData().getRetmsg())) {


                PayReq request = new PayReq();
                request.appId = payabean.getData().getAppid();
                request.partnerId = payabean.getData().getPartnerid();
                request.prepayId = payabean.getData().getPrepayid();
                request.nonceStr = payabean.getData().getNoncestr();
                request.timeStamp = payabean.getData().getTimestamp();
                request.packageValue = payabean.getData().getPackageX();
                request.sign = payabean.getData().getSign();
                request.extData = "app data"; // optional

                // The payment outcome is not returned here; WeChat delivers it later through
                // onResp.
                api.sendReq(request);


            } else {


                // Falls back to an empty string when the data is absent, so the log line and toast
                // still get built.
                String retmsg = payabean != null && payabean.getData() != null ? payabean.getData().getRetmsg() : "";
                Log.d("PAY_GET", "返回错误" + retmsg);
                Toast.makeText(this, "返回错误" + retmsg, Toast.LENGTH_SHORT).show();

            }

        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    protected void onDestroy() {
        // Empties and releases the course list and the adapter before the base class teardown
        // runs.
        courseId.clear();
        courseId = null;
        mPayAdapter = null;
        super.onDestroy();
    }

    AlertDialog.Builder builder;

    /**
     * Dialog with two exits: "确定" only closes this screen, while "去查看" opens the order center
     * through ScreenManager and then closes this screen.
     */
    private void showTwo(String message) {
        builder = new AlertDialog.Builder(kule_PayActivity.this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage(message)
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
                        Intent intent = new Intent(kule_PayActivity.this, OrderCenter_Activity.class);
                        ScreenManager.getScreenManager().startPage(kule_PayActivity.this, intent, true);
                        finish();
                    }
                });
        builder.create().show();
    }

//////////////////////////////eventbus
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        // A sticky subscription still receives an event posted before registration. A
        // "wxpayreturn" event calls ScreenManager.goBlackPage and then closes this screen.
        if (eventBusBean.getType().equals("wxpayreturn")) {

            ScreenManager.getScreenManager().goBlackPage();
            finish();
        }


    }

    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void onDataSuccess(int requestCode, Object parseT, String json) {
        dismissLoadingDialog();
        // 10106 is the server confirmation after WeChat reported success. Success means the
        // BaseBean success field equals the string "true", and unlike 10142 this screen stays
        // open.
        if (requestCode == 10106) {
            System.out.println("json == " + json);
            BaseBean stringBaseBean = GsonUtil.fromJson(json, BaseBean.class);
            if (stringBaseBean != null && "true".equals(stringBaseBean.getSuccess())) {
                showToastMessage("支付成功！");
                EventBus.getDefault().postSticky(new EventBusBean("paysuccess", ""));
            } else {
                showToastMessage("支付失败！");
            }
        } else {

            switch (requestCode) {

                case 10140:

                    // For Alipay, the reply's data field is the order string passed to
                    // PayTask.payV2.
                    PayContentBean payabean = GsonUtil.fromJson(json, PayContentBean.class);
                    if (payabean != null && payabean.getData() != null) {
                        payContent(payabean.getData());
                    }
                    break;
                case 10141:

                    startwxpay(json);
                    break;

                case 10142:

                    // 10142 is the server check after Alipay reported "9000". On success it also
                    // posts the sticky "paysuccess" event and closes the screen.
                    PayContentBean successbean = GsonUtil.fromJson(json, PayContentBean.class);
                    if (successbean != null && successbean.isSuccess()) {
                        showToastMessage("支付成功！");
                        EventBus.getDefault().postSticky(new EventBusBean("paysuccess", ""));
                        finish();
                    } else {
                        showToastMessage("支付失败！");
                    }
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int stateCode, String errorMsg, boolean isNetworkError) {
        // Every failed request closes the loading dialog and passes the message and network flag
        // to commonFail.
        dismissLoadingDialog();
        commonFail(errorMsg, isNetworkError);
    }

    /**
     * Built with no Looper argument while the activity is being constructed, so it runs on that
     * thread's Looper. This lets a result computed on the payment worker thread reach UI code
     * here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    // Only the status "9000" leads to the server check; any other status shows a
                    // failure toast.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        int orderId = orderType.equals("orderType") ? Integer.parseInt(ordId)
                                : orderinfobean.getData() != null ? orderinfobean.getData().getId() : 0;
                        // The reply arrives as code 10142. Inside this anonymous Handler,
                        // tag(this) refers to the Handler, not the activity.
                        showLoadingDialog("");
                        NetWorkRequest.getRequestManager().post()
                                .url(HttpConfig.AlipaySucc_syncsign)
                                .addParam("orderId", orderId + "")
                                .tag(this)
                                .enqueue(10142, kule_PayActivity.this);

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


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map then
     * goes back to mHandler as an SDK_PAY_FLAG message.
     */
    public void payContent(final String orderinfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(kule_PayActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Only pay-type responses are acted on. errCode 0 starts the server check through
     * payCheckOrder, and any other code shows a failure toast.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);// 微信支付的结果

        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {

                payCheckOrder();
            } else {
                showToastMessage("支付失败！");
            }

        }

    }

}
