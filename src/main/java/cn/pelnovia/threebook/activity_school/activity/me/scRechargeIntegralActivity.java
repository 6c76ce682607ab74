/*
 * Lets the user buy points with Alipay or WeChat Pay. A grid of preset amounts and a custom-amount
 * dialog set the yuan amount price, and the recharge button creates a server order for price*10
 * points. Every server call is enqueued with a numeric request id, and the switch in onDataSuccess
 * drives the chain from there. Order creation (10104) stores orderId and branches on the selected
 * pay icon. Alipay then runs through 10140, the SDK on a worker thread, mHandler and 10142, while
 * WeChat runs through 10141, the SDK, onResp and 10106. Each later step reads price and orderId,
 * so an order must exist before any pay request is sent.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.annotation.SuppressLint;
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

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.WXPayContentBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scRechargeIntegralAdapter;
import cn.pelnovia.threebook.activity_school.bean.scPayContentBean;
import cn.pelnovia.threebook.activity_school.bean.scScoreOrderBean;
import cn.pelnovia.threebook.activity_school.entity.RechargeEntity;
import cn.pelnovia.threebook.pay.PayResult;
import cn.pelnovia.threebook.util.LogUtils;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：充值积分页面
 */
public class scRechargeIntegralActivity extends BaseActivity implements View.OnClickListener,
        BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse, IWXAPIEventHandler {
    private RecyclerView mRecyclerView;
    private scRechargeIntegralAdapter mRechargeIntegralAdapter;
    /**
     * Backing list for the grid. Its last entry, with price 0, is the custom-amount cell, which
     * onItemClick recognises by its position.
     */
    private List<RechargeEntity> mList = new ArrayList<>();
    /**
     * Selection markers for the two pay methods. Their selected state is the only record of which
     * method onDataSuccess uses once the order is created.
     */
    private ImageView mAiPay, mWeChatPay;
    AlertDialog.Builder builder;
    //支付宝
    private static final int SDK_PAY_FLAG = 2;
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    EditText integral_edit;
    Button save_but;
    scScoreOrderBean orderbean;
    /**
     * Amount in yuan. The order requests price*10 points, so the default of 10 matches the
     * preselected first grid item and sends score 100.
     */
    int price = 10;
    /**
     * Server order id taken from the created order's cuid and sent with every pay and verification
     * request. It stays empty until a 10104 response with status 0 arrives.
     */
    String orderId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_integral;
    }

    @Override
    protected void initView() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // This instance, created with the app id, replaces the one above and is the one used by
        // handleIntent and by sendReq in startwxpay.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Hands the intent that started this activity to the WeChat API with this class as
        // handler, so onReq and onResp run only when that intent carries a WeChat message.
        api.handleIntent(getIntent(), this);
        zdytxt = (TextView) findViewById(R.id.zidingyi_txt);
        NavigationBar mNavigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        mNavigationBar.setTitle("充值");
        mRecyclerView = (RecyclerView) findViewById(R.id.recharge_recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        findViewById(R.id.ll_alPay).setOnClickListener(this);
        mAiPay = (ImageView) findViewById(R.id.iv_alPay_selected);
        // Alipay is the default method, and onClick keeps exactly one of the two icons selected.
        mAiPay.setSelected(true);
        findViewById(R.id.ll_weChatPay).setOnClickListener(this);
        mWeChatPay = (ImageView) findViewById(R.id.iv_weChat_selected);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first preset is flagged as selected to match the default price of 10.
        mList.add(new RechargeEntity(10, 100, true));
        mList.add(new RechargeEntity(100, 1000, false));
        mList.add(new RechargeEntity(200, 2000, false));
        mList.add(new RechargeEntity(300, 3000, false));
        mList.add(new RechargeEntity(500, 5000, false));
        // Custom-amount cell. It must stay last because onItemClick opens the dialog by checking
        // position == size - 1.
        mList.add(new RechargeEntity(0, 0, false));
        mRechargeIntegralAdapter = new scRechargeIntegralAdapter(this, mList);
        mRecyclerView.setAdapter(mRechargeIntegralAdapter);
        mRechargeIntegralAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge://充值
                 // Uses whatever price is current, whether it came from a grid cell or from the
                 // custom dialog.
                 submitorder();
                break;
            case R.id.ll_alPay://支付宝选中
                mAiPay.setSelected(true);
                mWeChatPay.setSelected(false);
                break;
            case R.id.ll_weChatPay://微信选中
                mWeChatPay.setSelected(true);
                mAiPay.setSelected(false);
                break;
        }
    }

    /**
     * Label for the custom amount, hidden again when a preset cell is chosen.
     */
    TextView zdytxt;
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View v, int position) {
        // Marks every entry whose price equals the tapped one, so with distinct prices exactly one
        // cell is highlighted. The whole adapter is then redrawn.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getPrice() == mList.get(position).getPrice()) {
                mList.get(i).setFlag(true);
            } else {
                mList.get(i).setFlag(false);
            }
        }
        mRechargeIntegralAdapter.notifyDataSetChanged();
        // The custom cell does not set price itself; the dialog sets it on save. If the dialog is
        // closed with empty input, the previously chosen price stays in effect.
        if (position == mList.size() - 1) {
            showDialog();
        } else {
            price =  mList.get(position).getPrice();
            zdytxt.setVisibility(View.GONE);
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.alert_chargeintegral_layout, null);
        integral_edit = view.findViewById(R.id.integral_edit);
        save_but = view.findViewById(R.id.save_but);
        final Dialog dialog = builder.create();
        // The window content and attributes are replaced after show(), so the custom layout takes
        // the place of the AlertDialog's own content.
        dialog.show();
        dialog.getWindow().setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (WindowManager.LayoutParams.MATCH_PARENT);   //宽度
        lp.height = (WindowManager.LayoutParams.WRAP_CONTENT);  //高度
        // Keeps the keyboard hidden when the dialog opens and dims the activity behind it by half.
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);
        save_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(integral_edit.getText().toString())){
                   dialog.dismiss();
                }else {
                    // Input is in points and is turned into yuan by integer division. For example,
                    // 155 gives price 15, the label reads 150 points and 15 yuan, and the order
                    // later asks for 150 points.
                    price = Integer.parseInt(integral_edit.getText().toString())/10;
                    zdytxt.setVisibility(View.VISIBLE);
                    zdytxt.setText("您自定义充值："+price*10+"积分"+"  "+(price)+"元");
                    dialog.dismiss();
                }
            }
        });
    }
    //提交订单
    public void submitorder() {
        showLoadingDialog("");
        // Creates the order for price*10 points with no discount. The reply arrives in
        // onDataSuccess under id 10104, and failures arrive in onDataFailure.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.submitOrder)
                .addParam("score",""+price*10)
                .addParam("preferentialAmount","0")
                .tag(this)
                .enqueue(10104,this);
    }

    @Override
    public void onDataFailure(int clientId, int errorCode, String strErrorMsg,boolean canRetry) {
        // Shared failure handler for every request id. It only closes the loading dialog and shows
        // a generic retry toast, so no pay step continues after a failed call.
        dismissLoadingDialog();
        showToastMessage("请求失败，请稍后重试");
    }

    @Override
    public void onDataSuccess(int clientId, Object obj, String json) {
        // Every request opens a loading dialog, so it is closed here first, whatever the id.
        dismissLoadingDialog();
        switch (clientId) {
            //提交积分订单
            case 10104:
                LogUtils.e("购买积分创单结果="+json);
                try {
                    Type type = new TypeToken<kule_BaseBean<scScoreOrderBean>>(){}.getType();
                    kule_BaseBean<scScoreOrderBean> mBase = new Gson().fromJson(json,type);
                    if(mBase != null){
                        // Status 0 means the order was created. Its cuid becomes orderId, and the
                        // selected icon decides which pay request follows.
                        if(mBase.getStatus() == 0){
                             orderbean = mBase.getData();
                            orderId = orderbean.getCuid();
                             if(mAiPay.isSelected()){
                                 payZhiFuOrder();
                             }else {
                                 payWxOrdder();
                             }
                        }else {
                            // Error code e2016 gets its own dialog: one button closes this page,
                            // the other opens the order center and then closes this page. Any
                            // other error shows the server message.
                            if(mBase.getErrorcode().equals("e2016")){
                                showCommonAlertDialog("系统提示", "该订单已存在于订单列表中…", "确定", "去查看",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {//确定
                                                finish();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {//去查看
                                                Intent intent = new Intent(scRechargeIntegralActivity.this, scOrderCenter_Activity.class);
                                                ScreenManager.getScreenManager().startPage(scRechargeIntegralActivity.this, intent, true);
                                                finish();
                                            }
                                        });
                            }else {
                                showToastMessage(mBase.getMsg());
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析失败");
                }
                break;
            //查检订单以修改支付状态
            case 10106:
                System.out.println("json == " + json);
                // Reply to payCheckOrder after WeChat Pay. Success requires the success field to
                // equal the string "true", and the event is posted sticky so pages created later
                // still receive scorechange.
                BaseBean baseBean = GsonUtil.fromJson(json, BaseBean.class);
                if(baseBean != null && "true".equals(baseBean.getSuccess())){
                    showToastMessage("支付成功！");
                    EventBus.getDefault().postSticky(new EventBusBean("scorechange", ""));
                }else {
                    showToastMessage("支付失败！");
                }
                break;
            //支付宝在请求
            case 10140:
                scPayContentBean contentbean;
                // Alipay order string from the server. payContent starts only when both the bean
                // and its data are present; otherwise nothing happens beyond closing the loading
                // dialog.
                contentbean = GsonUtil.fromJson(json, scPayContentBean.class);
                if (contentbean != null) {
                    if (contentbean.getData() != null) {
                        payContent(contentbean.getData());
                    }
                }
                break;
            //校检订单
            case 10142:
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>(){}.getType();
                    kule_BaseBean<Object> mbean = new Gson().fromJson(json,type);
                    // Success needs both status 0 and a message containing the success text. Only
                    // then is the sticky paysuccess event posted and the page closed; otherwise
                    // the server message is shown.
                    if(mbean.getMsg().contains("支付成功") && mbean.getStatus() == 0){
                        showToastMessage("支付成功！");
                        EventBus.getDefault().postSticky(new EventBusBean("paysuccess",""));
                        finish();
                    }else {
                        showToastMessage(mbean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                }
                break;
                //微信
            case 10141:
                Log.e("kule44444","到微信支付调起方法中来了");
                // The raw JSON is passed on because startwxpay parses it into its own bean.
                startwxpay(json);
                break;
        }
    }

       private void showTwo(String content) {
            // Offers the same two choices as the e2016 dialog using a plain AlertDialog: the
            // positive button closes this page, and the negative one opens the order center, then
            // closes this page.
            builder = new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("提示")
                    .setMessage(content)

                    //积极
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            finish();
                        }
                    })


                    //消极
                    .setNegativeButton("去查看", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            Intent intent = new Intent(scRechargeIntegralActivity.this, scOrderCenter_Activity.class);
                            ScreenManager.getScreenManager().startPage(scRechargeIntegralActivity.this, intent, true);
                            finish();
                        }
                    });
            builder.create().show();
    };
    /**************支付宝*************/
   //跳转支付宝支付
   public void payZhiFuOrder() {
       showLoadingDialog("");
       // Asks the server for the Alipay order string of orderId. The answer returns under id
       // 10140.
       NetWorkRequest.getRequestManager()
               .post()
               .url(HttpConfig.goAlipay)
               .addParam("orderId","" + orderId)
               .tag(this)
               .enqueue(10140,this);
   }
    //支付宝支付
    public void payContent(final String mtoken) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // handed to mHandler, which was created on the activity's thread, so the toast and the
        // follow-up request run there.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(scRechargeIntegralActivity.this);
                // 调用支付接口，获取支付结果
                Map<String,String> result = alipay.payV2(mtoken, true);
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
     * Receives the SDK result from payContent's worker thread. A local 9000 status does not end
     * the flow: the server is asked to confirm the order under id 10142. Any other status ends
     * with a failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知.
                        showLoadingDialog("");
                        // Inside the Handler, this refers to the Handler, so the request is tagged
                        // with it, while replies are still routed to the activity.
                        NetWorkRequest.getRequestManager()
                                .post()
                                .url(HttpConfig.AlipaySucc_syncsign)
                                .addParam("orderId",""+orderId)
                                .tag(this)
                                .enqueue(10142,scRechargeIntegralActivity.this);
                    } else {
                        showToastMessage("支付失败！");
                    }
                    break;
                default:
                    break;
            }
        };
    };
    //校检支付结果
    public void payCheckOrder() {
        showLoadingDialog("");
        // Called only from onResp after WeChat reports success. The server check answers under id
        // 10106.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.checkOrders)
                .addParam("orderId","" + orderId)
                .tag(this)
                .enqueue(10106,this);
    }
    /*************微信支付*************/
    public void payWxOrdder() {
        showLoadingDialog("");
        // Asks the server for WeChat prepay parameters for orderId. They return under id 10141 and
        // go to startwxpay.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.goWxpay)
                .addParam("orderId","" + orderId)
                .tag(this)
                .enqueue(10141,this);
    }

    public void startwxpay(String Stringpaybean) {
        try {
            WXPayContentBean paybean = GsonUtil.fromJson(Stringpaybean, WXPayContentBean.class);
            Log.e("kule44444","到微信支付调起方法中来了Stringpaybean="+ Stringpaybean);
            // The request is sent only when data is present and retmsg is empty; a non-empty
            // retmsg is shown as an error instead. Any exception while parsing or sending is
            // caught and shown as a toast.
            if (paybean != null && paybean.getData() != null && TextUtils.isEmpty(paybean.getData().getRetmsg())) {
                // Every PayReq field is copied as the server returned it; none is computed here.
                PayReq request = new PayReq();
                request.appId = paybean.getData().getAppid();
                request.partnerId = paybean.getData().getPartnerid();
                request.prepayId = paybean.getData().getPrepayid();
                request.nonceStr = paybean.getData().getNoncestr();
                request.timeStamp = paybean.getData().getTimestamp();
                request.packageValue = paybean.getData().getPackageX();
                request.sign = paybean.getData().getSign();
                request.extData = "app data"; // optional
                Log.e("kule44444","开始调起微信支付");
                // The payment outcome comes back through onResp, not as a return value.
                api.sendReq(request);
            } else {
                Log.e("PAY_GET", "返回错误" + paybean.getData().getRetmsg());
                Toast.makeText(this, "返回错误" + paybean.getData().getRetmsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("kule", "onPayFinish, errCode = " + resp.errCode);
        // Only pay responses are handled. errCode 0 starts the server check in payCheckOrder, and
        // any other code ends with a failure toast.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                payCheckOrder();
            } else{
                showToastMessage("支付失败！");
            }
        }
    }
}
