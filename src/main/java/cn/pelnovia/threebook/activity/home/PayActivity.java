/*
 * Shows the items of one order with their total, lets the user choose Alipay or WeChat Pay, and
 * starts the payment through the chosen SDK. Order data comes from Intent extras. When orderType
 * is the literal "orderType", the order number and id come from string extras and the total is
 * summed from course prices; otherwise both come from a serialized OrderMakesureEntity. Each
 * server call posts the order id and is answered in onDataSuccess by request id: 13022 for the
 * Alipay order string, 13023 for WeChat parameters, 13024 for the order check and 13026 for the
 * Alipay confirmation. Alipay runs on a worker thread and reports back through mHandler. A WeChat
 * result handed to onResp triggers the order check, and success is posted as a sticky "paysuccess"
 * EventBus event.
 */
package cn.pelnovia.threebook.activity.home;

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

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.me.OrderCenter_Activity;
import cn.pelnovia.threebook.adapter.PayAdapter;
import cn.pelnovia.threebook.bean.BaseBean;
import cn.pelnovia.threebook.bean.EventBusBean;
import cn.pelnovia.threebook.bean.PayContentBean;
import cn.pelnovia.threebook.bean.WXPayContentBean;
import cn.pelnovia.threebook.entity.CurriculumDetailsEntity;
import cn.pelnovia.threebook.entity.OrderMakesureEntity;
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
 * · 立即支付界面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse, IWXAPIEventHandler {
    public static final String RSA2_PRIVATE = "";
    public static final String RSA_PRIVATE = RSA2_PRIVATE;
    /**
     * Message.what value set by the worker thread in payContent(String) and matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final String TAG = "PayActivity";
    private RecyclerView mRecyclerView;
    private PayAdapter mPayAdapter;
    /**
     * Course entries from the "courseContent" extra. They feed PayAdapter and the item count, and
     * in "orderType" mode also the summed total.
     */
    private List<CurriculumDetailsEntity.DataBean> courseId;

    private ImageView mAiPay;
    private ImageView mWeChatPay;
    private TextView mNumber;
    private TextView mMoney;
    private TextView order_code_text;
    private TextView order_jifen_text;

    private String shoppingId = "";
    /**
     * Defaults to "" so the equals() checks below still run when the extra is absent; only the
     * exact text "orderType" selects the separate-extras mode.
     */
    private String orderType = "";
    private String orderNo = "";
    /**
     * Order id kept as text and parsed with Integer.parseInt before each request in "orderType"
     * mode.
     */
    private String ordId = "";

    /**
     * Changed only by the two payment rows in onClick. Any value other than 1 takes the WeChat
     * branch when paying.
     */
    private int typePay = 1;  // 1： 支付宝   2：微信
    /**
     * Order from the "orderinfo" extra. Outside "orderType" mode it supplies the order number, the
     * amount and the id sent to the server.
     */
    private OrderMakesureEntity orderinfobean;
    /**
     * Created in initView and used by startwxpay to hand a PayReq to WeChat.
     */
    private IWXAPI api;
    AlertDialog.Builder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("确认支付");

        mRecyclerView = findViewById(R.id.pay_RecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.ll_alPay).setOnClickListener(this);
        mAiPay = findViewById(R.id.iv_alPay_selected);
        // Alipay starts selected so the UI matches the default typePay of 1.
        mAiPay.setSelected(true);
        findViewById(R.id.ll_weChatPay).setOnClickListener(this);
        mWeChatPay = findViewById(R.id.iv_weChat_selected);
        mNumber = findViewById(R.id.tv_number);
        mMoney = findViewById(R.id.tv_money);
        findViewById(R.id.tv_curriculum).setOnClickListener(this);

        order_code_text = findViewById(R.id.order_code_text);
        order_jifen_text = findViewById(R.id.order_jifen_text);
        //接收参数
        if (getIntent().hasExtra("orderType")) {
            orderType = getIntent().getStringExtra("orderType");
        }
        if (getIntent().hasExtra("courseContent")) {
            //noinspection unchecked
            courseId = (List<CurriculumDetailsEntity.DataBean>) getIntent().getSerializableExtra("courseContent");
        }

        if (getIntent().hasExtra("orderinfo")) {
            orderinfobean = (OrderMakesureEntity) getIntent().getSerializableExtra("orderinfo");
        }

        // Chooses the data source: separate extras plus a locally summed total, or the server's
        // order entity through payContent().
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
            // The count is the list size, so the list must be present in both modes.
            mNumber.setText("共" + courseId.size() + "件");
            double payAmount = 0.00d;
            for (int i = 0; i < courseId.size(); i++) {
                payAmount += courseId.get(i).getCurrentPrice();
            }
            // new BigDecimal(double) takes the exact binary value of the sum, and HALF_UP then
            // rounds it to cents. For example, a sum of 12.3456 becomes 12.35. Because
            // doubleValue() is concatenated, trailing zeros drop: 12.50 shows as "￥12.5", and an
            // empty list shows "￥0.0".
            BigDecimal bg = new BigDecimal(payAmount);
            double f2 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mMoney.setText("￥" + f2);

        } else {
            payContent();
        }

        // 将该app注册到微信
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WECHAT_APP_ID");
        /**
         * 通过WXAPIFactory工厂，获取IWXAPI的实例
         */
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Passes the launch intent to the SDK, so any WeChat response it carries is delivered to
        // onReq or onResp.
        api.handleIntent(getIntent(), this);

    }

    /**
     * Unlike the "orderType" branch, the number and amount are shown exactly as the server entity
     * gives them, with no local summing or rounding.
     */
    private void payContent() {
        mPayAdapter = new PayAdapter(this, courseId);
        mPayAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mPayAdapter);
        mNumber.setText("共" + courseId.size() + "件");

        order_code_text.setText("订单编号: " + orderinfobean.getData().getOrderNo());
        mMoney.setText("￥" + orderinfobean.getData().getPayAmount());

    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The two payment rows only toggle the selection marks and typePay; the tv_curriculum
        // button starts the request for whichever method is selected.
        int id = v.getId();
        if (id == R.id.ll_alPay) {
            mAiPay.setSelected(true);
            mWeChatPay.setSelected(false);
            typePay = 1;
        } else if (id == R.id.ll_weChatPay) {
            mWeChatPay.setSelected(true);
            mAiPay.setSelected(false);
            typePay = 2;
        } else if (id == R.id.tv_curriculum) {
            if (typePay == 1) {
                payZhiFuOrder();
            } else {
                payWxOrdder();
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
    }

    /**
     * Resolves the order id and posts it to goAlipay. The reply arrives as 13022 and is passed to
     * payContent(String). If the entity has no data, id 0 is sent. The same id rule is repeated in
     * payCheckOrder, payWxOrdder and mHandler, so all four must change together.
     */
    public void payZhiFuOrder() {
        showLoadingDialog("");
        int orderId = 0;
        if (orderType.equals("orderType")) {
            orderId = Integer.parseInt(ordId);
        } else {
            if (orderinfobean.getData() != null)
                orderId = orderinfobean.getData().getId();
            else
                orderId = 0;
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.goAlipay)
                .addParam("orderId", "" + orderId)
                .tag(this)
                .enqueue(13022, this);
    }

    // 查询订单
    public void payCheckOrder() {
        showLoadingDialog("");
        int orderId = 0;
        if (orderType.equals("orderType")) {
            orderId = Integer.parseInt(ordId);
        } else {
            if (orderinfobean.getData() != null)
                orderId = orderinfobean.getData().getId();
            else
                orderId = 0;
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.checkOrders)
                .addParam("orderId", "" + orderId)
                .tag(this)
                .enqueue(13024, this);
    }

    /**
     * Posts the order id to goWxpay. The reply, 13023, is handed unparsed to startwxpay.
     */
    public void payWxOrdder() {
        showLoadingDialog("");
        int orderId = 0;
        if (orderType.equals("orderType")) {
            orderId = Integer.parseInt(ordId);
        } else {
            if (orderinfobean.getData() != null)
                orderId = orderinfobean.getData().getId();
            else
                orderId = 0;
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.goWxpay)
                .addParam("orderId", "" + orderId)
                .tag(this)
                .enqueue(13023, this);
    }

    /**
     * Payment goes ahead only when the parsed data exists and its retmsg is empty; an empty retmsg
     * counts as no error. The server fields are copied one-to-one into a PayReq, and api.sendReq
     * passes it to the WeChat app. On failure the toast shows retmsg, or the raw response when
     * parsing produced no data. Parse exceptions are caught and shown the same way.
     */
    public void startwxpay(String content) {
        try {
            WXPayContentBean wxPayContentBean = GsonUtil.fromJson(content, WXPayContentBean.class);
            if (wxPayContentBean != null && wxPayContentBean.getData() != null && TextUtils.isEmpty(wxPayContentBean.getData().getRetmsg())) {
                PayReq req = new PayReq();
                req.appId = wxPayContentBean.getData().getAppid();
                req.partnerId = wxPayContentBean.getData().getPartnerid();
                req.prepayId = wxPayContentBean.getData().getPrepayid();
                req.nonceStr = wxPayContentBean.getData().getNoncestr();
                req.timeStamp = wxPayContentBean.getData().getTimestamp();
                req.packageValue = wxPayContentBean.getData().getPackageX();
                req.sign = wxPayContentBean.getData().getSign();
                req.extData = "app data"; // optional
                // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                api.sendReq(req);
            } else {
                // Falls back to the whole response text so the user still sees something when the
                // JSON had no data object.
                String retmsg = (wxPayContentBean != null && wxPayContentBean.getData() != null)
                        ? wxPayContentBean.getData().getRetmsg() : content;
                Log.d("PAY_GET", "返回错误" + retmsg);
                Toast.makeText(PayActivity.this, "返回错误" + retmsg,
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(PayActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Empties the course list and drops references before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        courseId.clear();
        courseId = null;
        mPayAdapter = null;
        super.onDestroy();
    }

    /**
     * Builds a two-way exit dialog. "确定" just closes this screen, while "去查看" opens the order
     * center and then closes this screen.
     */
    private void showTwo(String msgDetail) {

        // 创建对话框构建器
        builder = new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)  //设置标题的图片
                .setTitle("提示")  //设置对话框的标题
                .setMessage(msgDetail)  //设置对话框的内容
                //设置对话框的按钮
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
        // 创建对话框
        AlertDialog alertDialog = builder.create();
        //显示对话框
        alertDialog.show();
    }

    /**
     * Because it is sticky, a "wxpayreturn" event posted before this subscriber registers is still
     * delivered once it does. Delivery is on the main thread, so navigation and finish() can run
     * directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean event) {
        if (event.getType().equals("wxpayreturn")) {
            ScreenManager.getScreenManager().goBlackPage();
            finish();
        }
    }

    @Override
    public void onDataSuccess(int requestId, Object tag, String response) {
        // Runs first for every request id, so each request started with showLoadingDialog is
        // closed however its reply is handled.
        dismissLoadingDialog();
        PayContentBean bean;
        BaseBean bean2;
        switch (requestId) {
            case 13022: //获取支付宝订单信息
                // The data field is the signed order string the Alipay SDK needs. Nothing happens
                // when it is missing, apart from closing the loading dialog.
                bean = GsonUtil.fromJson(response, PayContentBean.class);
                if (bean != null && bean.getData() != null) {
                    this.payContent(bean.getData());
                }
                break;
            case 13023: //去微信支付
                startwxpay(response);
                break;
            case 13024: //查询订单
                System.out.println("json == " + response);
                bean2 = GsonUtil.fromJson(response, BaseBean.class);
                // Success is the string "true"; any other value, or a failed parse, counts as a
                // failed payment.
                if (bean2 != null && "true".equals(bean2.getSuccess())) {
                    showToastMessage("支付成功！");

                    // Posted sticky so screens that register later still receive "paysuccess".
                    EventBus.getDefault().postSticky(new EventBusBean("paysuccess", ""));
                } else {
                    //支付失败
                    showToastMessage("支付失败！");
                }
                break;
            // The server's confirmation after Alipay reported 9000. Only this path closes the
            // screen on success.
            case 13026: //支付宝同步结果
                bean = GsonUtil.fromJson(response, PayContentBean.class);
                if (bean != null && bean.isSuccess()) {
                    showToastMessage("支付成功！");
                    EventBus.getDefault().postSticky(new EventBusBean("paysuccess", ""));
                    finish();
                } else {
                    showToastMessage("支付失败！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 去支付宝支付
     *
     * @param orderInfo 必须从服务器拿到的订单数据传到前台进行支付
     */
    public void payContent(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created when the activity is built on the main thread, so handleMessage runs there and can
     * show dialogs and toasts.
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
                        // On the Alipay path the order id comes from ordId when orderType is
                        // "orderType", otherwise from orderinfobean.
                        if (orderType.equals("orderType"))
                            orderId = Integer.parseInt(ordId);
                        else if (orderinfobean.getData() != null)
                            orderId = orderinfobean.getData().getId();
                        else
                            orderId = 0;
                        // The loading dialog opened here is closed by onDataSuccess or
                        // onDataFailure when the 13026 reply arrives.
                        showLoadingDialog("");
                        NetWorkRequest.getRequestManager().post().url(HttpConfig.AlipaySucc_syncsign)
                                .addParam("orderId", "" + orderId)
                                .tag(this)
                                .enqueue(13026, PayActivity.this);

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
    public void onDataFailure(int requestId, int type, String desc, boolean isNetError) {
        // Any failed request, whatever its id, closes the loading dialog and hands the message and
        // network flag to commonFail.
        dismissLoadingDialog();
        commonFail(desc, isNetError);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    //微信支付回调
    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);
        // 5：微信支付的回调类型
        if (baseResp.getType() == 5) {
            if (baseResp.errCode == 0) {
                payCheckOrder();
            } else {
                showToastMessage("支付失败！");
            }
        }
    }
}
