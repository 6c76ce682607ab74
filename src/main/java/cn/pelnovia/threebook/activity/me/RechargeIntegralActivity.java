/*
 * Lets the user buy points with money, paid through Alipay or WeChat. A tile grid or a
 * custom-amount dialog sets price, which is the amount in yuan. The recharge button then posts an
 * order. The reply is kept in commonResponse, and its id is sent by every later payment and
 * confirmation request. The Alipay SDK runs on a worker thread and hands its result to mHandler,
 * while WeChat results come back through onResp. Every network reply lands in onDataSuccess, where
 * the request code picks the next step of the chain.
 */
package cn.pelnovia.threebook.activity.me;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.adapter.RechargeIntegralAdapter;
import cn.pelnovia.threebook.bean.BaseBean;
import cn.pelnovia.threebook.bean.EventBusBean;
import cn.pelnovia.threebook.bean.PayContentBean;
import cn.pelnovia.threebook.bean.WXPayContentBean;
import cn.pelnovia.threebook.entity.OrderMakesureEntity;
import cn.pelnovia.threebook.entity.RechargeEntity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RechargeIntegralActivity extends BaseActivity implements
        View.OnClickListener,
        BaseRecyclerViewAdapter.OnItemClickListener,
        NetworkOkHttpResponse, IWXAPIEventHandler {

    /**
     * WeChat API client used in two ways: it routes the launching intent to onResp or onReq, and
     * it sends the PayReq built in startwxpay.
     */
    private IWXAPI api;
    private RecyclerView mRecyclerView;
    private List<RechargeEntity> mList = new ArrayList<>();
    private RechargeIntegralAdapter mRechargeIntegralAdapter;
    private ImageView mAiPay, mWeChatPay;
    /**
     * Order from the submit reply. payZhiFuOrder, payWxOrdder, payCheckOrder and mHandler all read
     * its id, and they dereference this field without a null check. A 10011 reply must therefore
     * have set it before any of them runs.
     */
    private OrderMakesureEntity commonResponse;
    AlertDialog.Builder builder;
    TextView zdytxt;
    /**
     * Amount in yuan sent as orderAmount. It starts at 10 to match the tile preselected in
     * initData, and it changes on tile taps or when a custom amount is saved.
     */
    int price = 10;
    EditText integral_edit;
    Button save_but;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_integral;
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("devlog", "onPayFinish, errCode = " + resp.errCode);

        // Only WeChat pay responses are acted on. errCode 0 leads to a server-side order check
        // before success is shown, and any other code shows failure at once.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {

                payCheckOrder();

            } else {
                showToastMessage("支付失败！");
            }
        }
    }
    @Override
    protected void initView() {
        // Registers the app id on one client, then creates the client kept in api. The launching
        // intent is passed to api so that a WeChat result it carries is dispatched to this
        // activity's onResp or onReq.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(),this);
        zdytxt=findViewById(R.id.zidingyi_txt);
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("充值");

        mRecyclerView = findViewById(R.id.recharge_recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        findViewById(R.id.ll_alPay).setOnClickListener(this);
        mAiPay = findViewById(R.id.iv_alPay_selected);
        // Alipay starts selected. onDataSuccess chooses the payment route by checking only mAiPay,
        // so the two click cases below always select one icon and clear the other.
        mAiPay.setSelected(true);

        findViewById(R.id.ll_weChatPay).setOnClickListener(this);
        mWeChatPay = findViewById(R.id.iv_weChat_selected);

        findViewById(R.id.btn_recharge).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first tile is preselected to match the initial price of 10. The last tile, with
        // price 0, stands for the custom amount and opens the dialog when tapped.
        mList.add(new RechargeEntity(10, 100, true));
        mList.add(new RechargeEntity(100, 1000, false));
        mList.add(new RechargeEntity(200, 2000, false));
        mList.add(new RechargeEntity(300, 3000, false));
        mList.add(new RechargeEntity(500, 5000, false));
        mList.add(new RechargeEntity(0, 0, false));

        mRechargeIntegralAdapter = new RechargeIntegralAdapter(this, mList);
        mRecyclerView.setAdapter(mRechargeIntegralAdapter);
        mRechargeIntegralAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_alPay://支付宝支付
                mAiPay.setSelected(true);
                mWeChatPay.setSelected(false);
                break;

            case R.id.ll_weChatPay://微信
                mWeChatPay.setSelected(true);
                mAiPay.setSelected(false);
                break;

            case R.id.btn_recharge://充值
                submitorder();
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // Tiles are highlighted by matching price rather than position, so every tile with the
        // tapped price is selected. Only the custom tile has price 0.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getPrice() == mList.get(position).getPrice()) {
                mList.get(i).setFlag(true);
            } else {
                mList.get(i).setFlag(false);
            }
        }
        mRechargeIntegralAdapter.notifyDataSetChanged();
        // Tapping the custom tile leaves price unchanged until the dialog saves a value. Any other
        // tile sets price directly and hides the custom summary; for example, tapping the 200 tile
        // makes price 200.
        if(position==mList.size()-1){
            showDialog();
        }else{
            price = mList.get(position).getPrice();
            zdytxt.setVisibility(View.GONE);
        }

    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RechargeIntegralActivity.this);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        //将xml转成view供dialog使用
        View dialogView = inflater.inflate(R.layout.alert_chargeintegral_layout, null);

        integral_edit = (EditText) dialogView.findViewById(R.id.integral_edit);
        save_but = (Button) dialogView.findViewById(R.id.save_but);

        final Dialog dialog = builder.create();
        dialog.show();
        // The custom view is set after show(), so it replaces the layout the AlertDialog installs
        // when first shown.
        dialog.getWindow().setContentView(dialogView);//显示自定义布局

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        // This is a plain assignment, so it replaces all window flags with dimming alone, at the
        // strength set below.
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.5f; //阴影区域0~1.0调节
        window.setAttributes(attributes);


        save_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry only closes the dialog, and the previous price is kept.
                if (TextUtils.isEmpty(integral_edit.getText().toString())) {
                    dialog.dismiss();
                } else {
                    // The entry is in points and is turned into yuan by integer division. Entering
                    // 1005 gives price 100 and shows 1000积分 100元, and any entry under 10 gives 0.
                    price=Integer.parseInt(integral_edit.getText().toString())/10;
                    zdytxt.setVisibility(View.VISIBLE);
                    zdytxt.setText("您自定义充值："+price*10+"积分  "+price+"元");
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the order with the current amount in yuan. The reply returns to onDataSuccess under
     * code 10011, which starts whichever payment icon is selected.
     */
    public void submitorder() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.submitOrder)
                .addParam("orderAmount", "" + price)
                .addParam("buyType", "score")
                .tag(this)
                .enqueue(10011, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String json) {
        // The loading dialog is closed on every reply. Each follow-up request shows it again, so
        // it stays up across the steps of the chain.
        dismissLoadingDialog();
        switch (requestCode) {
            case 10011:
                OrderMakesureEntity orderMakesureEntity = GsonUtil.fromJson(json, OrderMakesureEntity.class);
                commonResponse = orderMakesureEntity;
                if (commonResponse != null) {
                    // An order reply without data is treated as an order that already exists. The
                    // user can then close this screen or open the order center.
                    if (commonResponse.getData() != null) {
                        int orderIdInt = commonResponse.getData().getId();

                        if(mAiPay.isSelected()){
                            payZhiFuOrder();
                        }else{
                            payWxOrdder();
                        }


                    } else {
                        showTwo("该订单已存在");
                    }

                }
                break;
            case 13022://支付宝下订单
                // The data string is the order info handed to the Alipay SDK. A reply without it
                // ends the flow with no message.
                PayContentBean paybean = GsonUtil.fromJson(json, PayContentBean.class);
                if (paybean != null) {
                    if (paybean.getData() != null) {
                        payContent(paybean.getData());
                    }
                }
                break;
            case 13026://支付宝同步返回积分跟新状态
                // This is the server confirmation sent after the SDK reported 9000. On success the
                // recharge screen closes.
                if (GsonUtil.fromJson(json, PayContentBean.class).isSuccess()) {
                    showToastMessage("支付成功！");
                    finish();
                } else {
                    showToastMessage("支付失败！");
                }
                break;
            case 13023://微信下订单
                Log.e("devlog44444","到微信支付调起方法中来了");
                startwxpay(json);
                break;
            case 13024://微信同步返回积分跟新状态
                System.out.println("json == " + json);
                BaseBean bean = GsonUtil.fromJson(json, BaseBean.class);
                if(bean != null) {
                    // Success is the string true. A sticky scorechange event is then posted, so
                    // subscribers that register later still get it, and this screen stays open.
                    if ("true".equals(bean.getSuccess())) {
                        showToastMessage("支付成功！");
                        EventBus.getDefault().postSticky(new EventBusBean("scorechange", ""));
                    }else {
                        showToastMessage("支付失败！");

                    }

                } else {
                    showToastMessage("支付失败！");
                }
                break;
                default:
                    break;
        }

    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean isOperaNow) {
        // Every failed request, whatever its code, closes the loading dialog and shows the server
        // message, or a generic text when there is none.
        dismissLoadingDialog();
        showToastMessage(TextUtils.isEmpty(errorMsg) ? "请求失败！" : errorMsg);
    }

    /**
     * Both buttons finish this activity. The negative one first opens the order center through
     * ScreenManager.
     */
    private void showTwo(String title) {
        builder = new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher)
                .setTitle("提示").setMessage(title)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setNegativeButton("去查看", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(RechargeIntegralActivity.this, OrderCenter_Activity.class);
                        ScreenManager.getScreenManager().startPage(RechargeIntegralActivity.this, intent, true);
                        finish();
                    }
                });
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Asks the server for Alipay order info for the submitted order, sending id 0 when the order
     * has no data. The reply is handled under 13022.
     */
    public void payZhiFuOrder() {
        showLoadingDialog("");
        int orderIdInt = 0;
        if (commonResponse.getData() != null) {
            orderIdInt = commonResponse.getData().getId();
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.goAlipay)
                .addParam("orderId", "" + orderIdInt)
                .tag(this)
                .enqueue(13022, this);
    }

    /**
     * Marks Alipay results that payContent posts from its worker thread.
     */
    private static final int SDK_PAY_FLAG = 2;

    /**
     * The activity's field initializers run on the main thread, so this no-argument Handler binds
     * to the main looper. Its messages therefore run where dialogs and toasts can be shown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the result map that payContent took from PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        int orderIdInt = 0;
                        if (commonResponse.getData() != null) {
                            orderIdInt = commonResponse.getData().getId();
                        }
                        showLoadingDialog("");
                        NetWorkRequest.getRequestManager().post()
                                .url(HttpConfig.AlipaySucc_syncsign)
                                .addParam("orderId", "" + orderIdInt)
                                .tag(this)
                                .enqueue(13026, RechargeIntegralActivity.this);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToastMessage("支付失败！");
                    }
                    break;
                }
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * posted to mHandler under SDK_PAY_FLAG rather than handled on that thread.
     */
    public void payContent(final String data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeIntegralActivity.this);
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
     * Called from onResp after WeChat reports success. It asks the server to check the order, and
     * the reply is handled under 13024.
     */
    public void payCheckOrder() {
        showLoadingDialog("");
        int orderIdInt = 0;
        if (commonResponse.getData() != null) {
            orderIdInt = commonResponse.getData().getId();
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.checkOrders)
                .addParam("orderId", "" + orderIdInt)
                .tag(this)
                .enqueue(13024, RechargeIntegralActivity.this);
    }

    /**
     * Requests WeChat payment parameters for the submitted order. startwxpay builds the payment
     * from the 13023 reply.
     */
    public void payWxOrdder() {
        showLoadingDialog("");
        int orderIdInt = 0;
        if (commonResponse.getData() != null) {
            orderIdInt = commonResponse.getData().getId();
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.goWxpay)
                .addParam("orderId", "" + orderIdInt)
                .tag(this)
                .enqueue(13023, RechargeIntegralActivity.this);
    }

    public void startwxpay(String Stringpay){
        try {
            WXPayContentBean wxPayContentBean = GsonUtil.fromJson(Stringpay, WXPayContentBean.class);
            Log.e("devlog44444","到微信支付调起方法中来了Stringpaybean="+Stringpay);

            // A payment request is sent only when the reply has data and an empty retmsg.
            // Otherwise retmsg, or an empty text, is shown as the error.
            if (wxPayContentBean != null && wxPayContentBean.getData() != null
                    && TextUtils.isEmpty(wxPayContentBean.getData().getRetmsg())) {


                // Every field but extData comes from the server reply. The outcome arrives later
                // in onResp.
                PayReq request = new PayReq();
                request.appId = wxPayContentBean.getData().getAppid();
                request.partnerId = wxPayContentBean.getData().getPartnerid();
                request.prepayId = wxPayContentBean.getData().getPrepayid();
                request.nonceStr = wxPayContentBean.getData().getNoncestr();
                request.timeStamp = wxPayContentBean.getData().getTimestamp();
                request.packageValue = wxPayContentBean.getData().getPackageX();
                request.sign = wxPayContentBean.getData().getSign();
                request.extData = "app data"; // optional
                Log.e("devlog44444","开始调起微信支付");
                api.sendReq(request);
            }else {
                String retmsg = (wxPayContentBean != null && wxPayContentBean.getData() != null)
                        ? wxPayContentBean.getData().getRetmsg() : "";
                Log.e("PAY_GET","返回错误"+retmsg);
                Toast.makeText(this,"返回错误"+retmsg,Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            // Parse or SDK exceptions are caught and shown as a toast instead of leaving the
            // method.
            Log.e("PAY_GET","异常："+e.getMessage());
            Toast.makeText(this,"异常："+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onReq(BaseReq baseReq) {

    }
}
