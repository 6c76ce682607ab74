/*
 * Shows the courses of an order and lets the user pay for it through Alipay or WeChat Pay, then
 * has the server confirm the result. initView reads the order from the intent in one of two shapes
 * and fills in the course list, item count, order number and amount. The pay button posts the
 * order id to an endpoint chosen by typePay. onDataSuccess routes each reply by request code: an
 * Alipay order string goes to the SDK on a worker thread, and WeChat parameters go into a PayReq.
 * Once an SDK reports success, a second request asks the server to confirm the order, and a
 * confirmed order posts a sticky "paysuccess" event.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.WXPayContentBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.me.scOrderCenter_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scPayAdapter;
import cn.pelnovia.threebook.activity_school.bean.scPayContentBean;
import cn.pelnovia.threebook.activity_school.entity.CurriculumDetailsEntity;
import cn.pelnovia.threebook.activity_school.entity.OrderMakesureEntity;
import cn.pelnovia.threebook.pay.PayResult;

import com.alipay.sdk.app.PayTask;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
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

/**
 * One object serves as the view click listener, the network callback for every request it
 * enqueues, and the WeChat result handler, so replies and results all come back to methods of this
 * class.
 */
public class sckule_PayActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse, IWXAPIEventHandler {
    private RecyclerView mRecyclerView;

    private scPayAdapter mPayAdapter;

    public static final String RSA2_PRIVATE = "";
    public static final String RSA_PRIVATE = "";

    /**
     * The what value that marks a Message carrying the Alipay result map from the pay thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private TextView mMoney;

    private TextView mNumber;

    private ImageView mWeChatPay;

    private ImageView mAiPay;

    private TextView order_code_text;
    private TextView order_jifen_text;

    private static final String TAG = "PayActivity";

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    AlertDialog.Builder builder;

    /**
     * Course entries taken from the "courseContent" extra. The adapter and the item count read
     * them on both paths, and on the orderType path the displayed total is summed from them.
     */
    private List<CurriculumDetailsEntity.DataBean> courseId;

    private String shoppingId = "";

    /**
     * Only the exact value "orderType" selects the path where the order number and id arrive as
     * separate string extras. Any other value, including the empty default, reads both from
     * orderinfobean.
     */
    private String orderType = "";
    private String orderNo = "";
    /**
     * Kept as a string and parsed with Integer.parseInt each time a request needs it. An empty or
     * non-numeric value makes that parse throw NumberFormatException.
     */
    private String ordId = "";

    private OrderMakesureEntity orderinfobean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("确认支付");

        mRecyclerView = findViewById(R.id.pay_RecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.ll_alPay).setOnClickListener(this);
        mAiPay = findViewById(R.id.iv_alPay_selected);
        mAiPay.setSelected(true);
        findViewById(R.id.ll_weChatPay).setOnClickListener(this);
        mWeChatPay = findViewById(R.id.iv_weChat_selected);
        mNumber = findViewById(R.id.tv_number);
        mMoney = findViewById(R.id.tv_money);
        findViewById(R.id.tv_curriculum).setOnClickListener(this);
        order_code_text = findViewById(R.id.order_code_text);
        order_jifen_text = findViewById(R.id.order_jifen_text);


        // Each extra is read only when present, so a missing extra leaves the field at its
        // default: an empty string for orderType, and null for the list and the entity.
        if (getIntent().hasExtra("orderType")) {
            orderType = getIntent().getStringExtra("orderType");
        }

        if (getIntent().hasExtra("courseContent")) {
            courseId = (List<CurriculumDetailsEntity.DataBean>) getIntent().getSerializableExtra("courseContent");
        }

        if (getIntent().hasExtra("orderinfo")) {
            orderinfobean = (OrderMakesureEntity) getIntent().getSerializableExtra("orderinfo");
        }

        // On this path the total is computed on the device from the course prices. The else path
        // shows the amount the server put into orderinfobean.
        if (orderType.equals("orderType")) {

            if (getIntent().hasExtra("orderNo")) {
                orderNo = getIntent().getStringExtra("orderNo");
            }
            if (getIntent().hasExtra("orderId")) {
                ordId = getIntent().getStringExtra("orderId");
            }

            order_code_text.setText("订单编号: " + orderNo);

            mPayAdapter = new scPayAdapter(this, courseId);
            mPayAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mPayAdapter);
            mNumber.setText("共" + courseId.size() + "件");

            // The prices are summed as doubles, then rounded below for display.
            double allPrice = 0;
            for (int i = 0; i < courseId.size(); i++) {
                allPrice = allPrice + courseId.get(i).getCurrentPrice();
            }

            BigDecimal allprice = new BigDecimal(allPrice);
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP. For example, prices 12.5 and 7.456 sum
            // to 19.956, which is shown as ￥19.96.
            double ttprice = allprice.setScale(2, 4).doubleValue();
            mMoney.setText("￥" + ttprice);

        } else {
            payContent();
        }


        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        WXAPIFactory.createWXAPI(this, null).registerApp("WX_APP_ID_PLACEHOLDER");
        // handleIntent hands the launching intent to the WeChat API, so onReq or onResp runs when
        // this activity is started with a WeChat callback intent.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);


    }


    /**
     * Used when the order arrives as an OrderMakesureEntity. The order number and pay amount come
     * straight from its data, with no local price sum.
     */
    private void payContent() {
        mPayAdapter = new scPayAdapter(this, courseId);
        mPayAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mPayAdapter);
        mNumber.setText("共" + courseId.size() + "件");

        order_code_text.setText("订单编号: " + orderinfobean.getData().getOrderNo() + "");

        mMoney.setText("￥" + orderinfobean.getData().getPayAmount() + "");


    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }

    /**
     * The two payment rows act as a radio pair: selecting one clears the other's image and records
     * the choice in typePay. The pay button then acts on that choice.
     */
    @Override
    public void onClick(View v) {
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

                // Any value other than 1 goes to WeChat Pay.
                if (typePay == 1) {
                    payZhiFuOrder();
                } else {
                    payWxOrdder();
                }
                break;
        }
    }

    /**
     * Starts at 1 to match the Alipay image being preselected in initView.
     */
    private int typePay = 1;//1是支付宝支付，2是微信支付

    /**
     * Resolves the order id the same way as the other request methods. If orderinfobean has no
     * data, 0 is sent. The reply arrives in onDataSuccess under code 10140.
     */
    public void payZhiFuOrder() {
        showLoadingDialog("");
        int orderId = 0;
        if (orderType.equals("orderType")) {
            orderId = Integer.parseInt(ordId);
        } else {
            if (orderinfobean.getData() != null) {
                orderId = orderinfobean.getData().getId();
            }
        }
        /**
         * 支付宝支付
         */
        NetWorkRequest.getRequestManager().post().url(HttpConfig.goAlipay).addParam("orderId", orderId + "").tag(this).enqueue(10140, sckule_PayActivity.this);

    }

    /**
     * Called from onResp after WeChat reports success, so the server, not the client result,
     * decides the outcome. The reply is handled under code 10106.
     */
    public void payCheckOrder() {
        showLoadingDialog("");
        int orderId = 0;
        if (orderType.equals("orderType")) {
            orderId = Integer.parseInt(ordId);
        } else {
            if (orderinfobean.getData() != null) {
                orderId = orderinfobean.getData().getId();
            }
        }
        /**
         * 检查订单
         */
        NetWorkRequest.getRequestManager().post().url(HttpConfig.checkOrders).addParam("orderId", orderId + "").tag(this).enqueue(10106, sckule_PayActivity.this);

    }


    /**
     * Asks the server for WeChat payment parameters. The reply goes to startwxpay through code
     * 10141.
     */
    public void payWxOrdder() {
        showLoadingDialog("");
        int orderId = 0;
        if (orderType.equals("orderType")) {
            orderId = Integer.parseInt(ordId);
        } else {
            if (orderinfobean.getData() != null) {
                orderId = orderinfobean.getData().getId();
            }
        }
        /**
         * 微信支付
         */
        NetWorkRequest.getRequestManager().post().url(HttpConfig.goWxpay).addParam("orderId", orderId + "").tag(this).enqueue(10141, sckule_PayActivity.this);

    }


    //调起微信支付
    public void startwxpay(String json) {
        WXPayContentBean wxPayContentBean;
        try {
            wxPayContentBean = GsonUtil.fromJson(json, WXPayContentBean.class);
            // The request is built only when data is present and retmsg is empty. A non-empty
            // retmsg is treated as the server's error text and shown in a toast instead.
            if (wxPayContentBean != null && wxPayContentBean.getData() != null && TextUtils.isEmpty(wxPayContentBean.getData().getRetmsg())) {

                PayReq payReq = new PayReq();
                payReq.appId = wxPayContentBean.getData().getAppid();
                payReq.partnerId = wxPayContentBean.getData().getPartnerid();
                payReq.prepayId = wxPayContentBean.getData().getPrepayid();
                payReq.nonceStr = wxPayContentBean.getData().getNoncestr();
                payReq.timeStamp = wxPayContentBean.getData().getTimestamp();
                payReq.packageValue = wxPayContentBean.getData().getPackageX();
                payReq.sign = wxPayContentBean.getData().getSign();
                payReq.extData = "app data"; // optional
                // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                api.sendReq(payReq);

            } else {
                String retmsg = wxPayContentBean != null && wxPayContentBean.getData() != null ? wxPayContentBean.getData().getRetmsg() : "";
                Log.d("PAY_GET", "返回错误" + retmsg);
                Toast.makeText(this, "返回错误" + retmsg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Parse failures and any exception from building or sending the request end here, with
            // the exception message shown to the user.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        // Empties the list the adapter was built on before dropping both references.
        courseId.clear();
        courseId = null;
        mPayAdapter = null;
        super.onDestroy();
    }

    private void showTwo(String data) {
        builder = new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage(data)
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

                        Intent intent = new Intent(sckule_PayActivity.this, scOrderCenter_Activity.class);
                        ScreenManager.getScreenManager().startPage(sckule_PayActivity.this, intent, true);

                        finish();
                    }
                });

        builder.create().show();
    }


    /**
     * Sticky delivery means a "wxpayreturn" event posted before this subscriber registers still
     * reaches it. The activity then goes back a page and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventBusBean) {

        String type = eventBusBean.getType();

        if (type.equals("wxpayreturn")) {
            ScreenManager.getScreenManager().goBlackPage();
            finish();
        }

    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String json) {

        // Runs before the switch, so the loading dialog is closed for every request code,
        // including codes with no case.
        dismissLoadingDialog();

        switch (requestCode) {

            // The server marks success with the string "true" in the success field. A missing or
            // unparseable body counts as failure.
            case 10106: {//微信支付后，检查订单
                System.out.println("json == " + json);
                BaseBean baseBean;

                baseBean = GsonUtil.fromJson(json, BaseBean.class);

                if (baseBean != null) {
                    if ("true".equals(baseBean.getSuccess())) {
                        showToastMessage("支付成功！");
                        EventBus.getDefault().postSticky(new EventBusBean("paysuccess", ""));
                    } else {
                        showToastMessage("支付失败！");
                    }
                } else {
                    showToastMessage("支付失败！");
                }
            }
            break;

            // Calls the String overload of payContent, which starts the Alipay SDK. It is not the
            // no-argument method that fills the screen. Nothing happens if the body lacks data.
            case 10140: {//阿里支付
                scPayContentBean payContentBean;
                payContentBean = GsonUtil.fromJson(json, scPayContentBean.class);
                if (payContentBean != null && payContentBean.getData() != null) {
                    payContent(payContentBean.getData());
                }
            }
            break;

            case 10141: {
                startwxpay(json);
            }
            break;
            // Reply to the post-Alipay confirmation sent from mHandler. Unlike code 10106, a
            // success here also closes the activity.
            case 10142: {

                scPayContentBean baseBean;

                baseBean = GsonUtil.fromJson(json, scPayContentBean.class);
                if (baseBean != null && baseBean.isSuccess()) {
                    showToastMessage("支付成功！");
                    EventBus.getDefault().postSticky(new EventBusBean("paysuccess", ""));
                    finish();
                } else {
                    showToastMessage("支付失败！");
                }

                break;
            }
            default:
                break;

        }

    }


    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void payContent(final String data) {
        // payV2 blocks until the user finishes in the Alipay flow, so it runs on a new thread. Its
        // result map is posted to mHandler to be handled on the thread that owns the handler. The
        // true argument asks the SDK to show its own loading indicator.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(sckule_PayActivity.this);
                Map<String, String> result = alipay.payV2(data, true);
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
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the activity. That lets handleMessage show dialogs and toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        int orderId = 0;

                        // A "9000" status alone does not end the flow. The order id is resolved as
                        // in the request methods and sent for server confirmation, whose reply
                        // arrives as code 10142.
                        if (orderType.equals("orderType")) {
                            orderId = Integer.parseInt(ordId);
                        } else if (orderinfobean.getData() != null) {
                            orderId = orderinfobean.getData().getId();
                        }

                        showLoadingDialog("");
                        NetWorkRequest.getRequestManager().post().url(HttpConfig.AlipaySucc_syncsign).addParam("orderId", orderId + "").tag(this).enqueue(10142, sckule_PayActivity.this);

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
     * Every failed request closes the loading dialog and passes the error and the qx flag to the
     * shared failure handling in BaseActivity.
     */
    @Override
    public void onDataFailure(int requestCode, int statusCode, String error, boolean qx) {
        dismissLoadingDialog();
        commonFail(error, qx);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Only responses of type 5 are acted on. An errCode of 0 triggers the server order check, and
     * any other code shows a failure toast.
     */
    @Override
    public void onResp(BaseResp baseResp) {

        Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);

        if (baseResp.getType() == 5) {
            if (baseResp.errCode == 0) {
                payCheckOrder();
            } else {
                showToastMessage("支付失败！");
            }
        }
    }


}
