/*
 * Lets the user pick a points top-up amount in yuan, create a points order on the server, and pay
 * it through Alipay or WeChat Pay. The chosen amount lives in price (yuan), and the order request
 * sends price*10 as the score, so 10 yuan buys 100 points. Every network reply comes back through
 * onDataSuccess, keyed by request code, which chains the steps. The order reply stores the
 * server's order id in orderId and starts whichever payment channel is selected, and each later
 * payment or status request sends that orderId. Alipay results reach mHandler from a worker
 * thread. WeChat results reach onResp, after which the server is asked to confirm the order before
 * a sticky EventBus event announces the change.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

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
import cn.pelnovia.threebook.activity_network.adapter.RechargeIntegralAdapter;
import cn.pelnovia.threebook.activity_network.bean.PayContentBean;
import cn.pelnovia.threebook.activity_network.bean.ScoreOrderBean;
import cn.pelnovia.threebook.activity_network.entity.RechargeEntity;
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
import com.hjq.toast.ToastUtils;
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

public class RechargeIntegralActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener,NetworkOkHttpResponse, IWXAPIEventHandler {

    private RecyclerView mRecyclerView;
    /**
     * Preset tiles built in initData; the last tile is the custom-amount entry, recognised by its
     * position in the list rather than by its values.
     */
    private List<RechargeEntity> mList = new ArrayList<>();
    private RechargeIntegralAdapter mRechargeIntegralAdapter;
    private ImageView mAiPay;
    private ImageView mWeChatPay;
    /**
     * Visible only while a custom amount from the dialog is in effect; picking a preset tile hides
     * it again.
     */
    TextView zdytxt;
    /**
     * Amount to pay in yuan; it starts at 10 to match the first tile, which initData marks as
     * selected, and the order request sends price*10 as the score.
     */
    int price = 10;
    EditText integral_edit;
    Button save_but;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_integral;
    }

    @Override
    protected void initView() {
        /**
         * 注册应用id
         */
          WXAPIFactory.createWXAPI(this,null).registerApp("YOUR_WECHAT_APP_ID");

        // api is kept because startwxpay sends the payment request through it; handleIntent passes
        // the launching intent so that any WeChat response it carries is delivered to onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        zdytxt=findViewById(R.id.zidingyi_txt);
        NavigationBar mNavigationBar = findViewById(R.id.navigationBar);
        mNavigationBar.setTitle("充值");

        mRecyclerView = findViewById(R.id.recharge_recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        findViewById(R.id.ll_alPay).setOnClickListener(this);
        mAiPay = findViewById(R.id.iv_alPay_selected);
        // Alipay is selected by default; onDataSuccess picks the channel from mAiPay.isSelected(),
        // so WeChat is used only when its row was tapped.
        mAiPay.setSelected(true);

        findViewById(R.id.ll_weChatPay).setOnClickListener(this);
        mWeChatPay = findViewById(R.id.iv_weChat_selected);

        findViewById(R.id.btn_recharge).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first value of each entry is read back by getPrice as the yuan amount; the third is
        // the selected flag, set only on this first entry.
        mList.add(new RechargeEntity(10, 100, true));
        mList.add(new RechargeEntity(100, 1000, false));
        mList.add(new RechargeEntity(200, 2000, false));
        mList.add(new RechargeEntity(300, 3000, false));
        mList.add(new RechargeEntity(500, 5000, false));
        // Zero-valued entry; being last, onItemClick treats it as the custom-amount tile and opens
        // the input dialog instead of reading its price.
        mList.add(new RechargeEntity(0, 0, false));

        mRechargeIntegralAdapter = new RechargeIntegralAdapter(this, mList);
        mRecyclerView.setAdapter(mRechargeIntegralAdapter);
        mRechargeIntegralAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge:
                // Stops an order for zero yuan before any network call is made.
                if(price>0){
                    submitorder();
                }else{
                    ToastUtils.show("请确保您的充值金额不为0");
                }

                break;
            case R.id.ll_alPay:
                mAiPay.setSelected(true);
                mWeChatPay.setSelected(false);
                break;
            case R.id.ll_weChatPay:
                mWeChatPay.setSelected(true);
                mAiPay.setSelected(false);
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // Flags every entry whose price equals the tapped one; because the preset prices are all
        // different, only the tapped tile ends up selected.
        for (int j = 0; j < mList.size(); j++) {
            if(mList.get(j).getPrice()==mList.get(position).getPrice()){
                mList.get(j).setFlag(true);
            }else{
                mList.get(j).setFlag(false);
            }
        }
        mRechargeIntegralAdapter.notifyDataSetChanged();
        // The custom tile leaves price alone here; price changes only when the dialog accepts a
        // value, so closing it with an empty field keeps the earlier amount while the custom tile
        // stays highlighted.
        if (position == mList.size() - 1) {
            showDialog();
        } else{
            // For example, tapping the 200 tile sets price to 200, so the order will carry score
            // 2000.
            price=mList.get(position).getPrice();
            zdytxt.setVisibility(View.GONE);

        }
    }

    private void showDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // 获取布局文件View:并依附（绑定）到AlertDialog
        View mView ;
        mView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.alert_chargeintegral_layout, null);
        integral_edit = mView.findViewById(R.id.integral_edit);
        save_but = mView.findViewById(R.id.save_but);

        AlertDialog dialog2 = dialog.create();
        dialog2.show();
        // The inflated layout replaces the dialog's window content; the attributes below stretch
        // it to full width, keep the soft keyboard hidden when it opens, and dim the screen behind
        // at half strength.
        dialog2.getWindow().setContentView(mView);
        Window window = dialog2.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
/* 设置灰度*/
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        save_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field simply closes the dialog without touching price.
                if(TextUtils.isEmpty(integral_edit.getText().toString())){
                    dialog2.dismiss();
                }else{
                    // Accepts only positive multiples of 10 points: 150 passes, while 155 or 0 are
                    // rejected with a toast and the dialog stays open.
                    if(Integer.parseInt(integral_edit.getText().toString())<=0||Integer.parseInt(integral_edit.getText().toString())%10!=0){
                        ToastUtils.show("请输入10的整数倍积分值！");
                    }else{
                        // Converts points to yuan: an input of 150 gives price 15, shown as 150
                        // points for 15 yuan, and the order later sends score 150.
                        price=Integer.parseInt(integral_edit.getText().toString())/10;
                        zdytxt.setVisibility(View.VISIBLE);
                        zdytxt.setText("您自定义充值："+price*10+"积分  "+price+"元");
                        dialog2.dismiss();
                    }
                }
            }
        });

    }
    /**
     * Order returned by the server; its cuid becomes orderId, which every later payment and status
     * request sends.
     */
    ScoreOrderBean orderbean;
    String orderId="";
    // 提交积分订单
    public void submitorder(){
        showLoadingDialog("");
        // preferentialAmount is always 0; the reply arrives in onDataSuccess under
        // PAY_DINGDAN_CODE.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.submitOrder)
                .addParam("score",""+price*10)
                .addParam("preferentialAmount","0")
                .tag(this).enqueue(PAY_DINGDAN_CODE, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object object, String json) {
        // Every reply closes the loading dialog first, since each request step opened one.
        dismissLoadingDialog();
        switch (requestCode){
            case  PAY_DINGDAN_CODE:
                //         下订单
                LogUtils.e("购买积分创单结果="+json);
                try {
                    Type jsonType = new TypeToken<kule_BaseBean<ScoreOrderBean>>() {
                    }.getType();
                    kule_BaseBean<ScoreOrderBean> bean = new Gson().fromJson(json, jsonType);
                    if(bean!=null){
                        // Status 0 means the order was created; any other status goes to the error
                        // branch below.
                        if(bean.getStatus()==0){
                            ScoreOrderBean data = bean.getData();
                            orderbean=data;
                            orderId=orderbean.getCuid();
                            // The payment channel is read only now, from whichever row is selected
                            // when the order reply arrives.
                            if(mAiPay.isSelected()){
                                payZhiFuOrder(); //支付宝支付
                            }else{
                                payWxOrdder();//微信支付
                            }
                        }else{
                            // "e2016" is answered with a dialog saying the order already exists.
                            // One listener closes this screen, and the other opens the order list.
                            if(bean.getErrorcode().equals("e2016")) {
                                showCommonAlertDialog("系统提示", "该订单已存在于订单列表中…", "确定", "去查看",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                finish();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intenttk = new Intent(RechargeIntegralActivity.this, OrderCenter_Activity.class);
                                                ScreenManager.getScreenManager().startPage(RechargeIntegralActivity.this, intenttk, true);
                                                finish();
                                            }
                                        });
                            }else{
                                showToastMessage(bean.getMsg());
                            }
                        }

                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    showToastMessage("数据解析失败");
                }
                break;
            case  PAY_WEIXIN_CODE:
                Log.e("kule44444","到微信支付调起方法中来了");
                startwxpay(json);
                break;
            case  CHECK_ORDER_CODE:
                System.out.println("json == " + json);
                // This reply follows a successful WeChat payment; only a success field equal to
                // the string "true" counts, and only then is a sticky scorechange event posted.
                BaseBean bean = GsonUtil.fromJson(json, BaseBean.class);
                if (bean != null && "true".equals(bean.getSuccess())) {
                    showToastMessage("支付成功！");
                    // 发送订单状态改变的通知
                    EventBus.getDefault().postSticky(new EventBusBean("scorechange", ""));
                } else {
                    showToastMessage("支付失败！");
                }
                break;
            case  PAY_ZHIFUBAO_CODE:
                // The reply carries the signed Alipay order string in data, which payContent hands
                // to the SDK; a null bean or data ends here with nothing shown.
                PayContentBean paybean = GsonUtil.fromJson(json, PayContentBean.class);
                if (paybean != null&&paybean.getData()!=null) {
                    payContent(paybean.getData());
                }
                break;
            case PAYSUCC_ZHIFUBAO_CODE:
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean datas = new Gson().fromJson(json, type);
                    // Both status 0 and a message containing 支付成功 are required; any other reply
                    // shows the server message and keeps the screen open.
                    if (datas.getMsg().contains("支付成功")&&datas.getStatus()==0 ) {
                        showToastMessage("支付成功！");
                        EventBus.getDefault().postSticky(new EventBusBean("paysuccess", ""));
                        finish();
                    } else {
                        showToastMessage(datas.getMsg());

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                    return;
                }

                break;
        }

    }
    private void showTwo(String msg) {
        builder = new AlertDialog.Builder(RechargeIntegralActivity.this).setIcon(R.mipmap.ic_launcher).setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setNegativeButton("去查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intenttk = new Intent(RechargeIntegralActivity.this, OrderCenter_Activity.class);
                        ScreenManager.getScreenManager().startPage(RechargeIntegralActivity.this, intenttk, true);
                        finish();
                    }
                });
        builder.create().show();
    }
    AlertDialog.Builder builder;
    //支付宝支付
    public void payZhiFuOrder() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.goAlipay)
                .addParam("orderId", ""+orderId )
                .tag(this).enqueue(PAY_ZHIFUBAO_CODE, this);
    }
    // 调起支付宝支付
    public void payContent(final String data) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and passes
        // its result map back to the main thread through mHandler under SDK_PAY_FLAG.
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
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    private static final int SDK_PAY_FLAG = 2;
    /**
     * Created during construction on the main thread, so handleMessage runs there and can show
     * dialogs and start requests.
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
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // On status 9000 the server is asked to verify the payment for orderId, and
                    // its reply returns under PAYSUCC_ZHIFUBAO_CODE; any other status only shows a
                    // failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showLoadingDialog("");
                        NetWorkRequest.getRequestManager().post().url(HttpConfig.AlipaySucc_syncsign)
                                .addParam("orderId", ""+orderId )
                                .tag(this).enqueue(PAYSUCC_ZHIFUBAO_CODE, RechargeIntegralActivity.this);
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
    // 查询订单状态接口
    public void payCheckOrder() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.checkOrders)
                .addParam("orderId", ""+orderId )
                .tag(this).enqueue(CHECK_ORDER_CODE, this);
    }
    /**
     * Request codes passed to enqueue and matched in onDataSuccess; each reply case depends on
     * these values being distinct.
     */
    public static final int CHECK_ORDER_CODE =10106;//查询订单支付状态接口
    public static final int PAY_WEIXIN_CODE =10141;//微信支付接口
    public static final int PAY_DINGDAN_CODE =10104;//下单
    public static final int PAY_ZHIFUBAO_CODE =10140;//支付宝支付订单信息
    public static final int PAYSUCC_ZHIFUBAO_CODE =10142;//支付宝支付成功后回调
    //请求微信支付
    public void payWxOrdder() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.goWxpay)
                .addParam("orderId", ""+orderId)
                .tag(this).enqueue(PAY_WEIXIN_CODE, this);
    }
    /**
     * Set in initView and used by startwxpay, so initView must run before any WeChat payment
     * starts.
     */
    private IWXAPI api;
    public void startwxpay(String json){
        // 将服务器返回的新建订单数据带入支付的beanpay,通过gson解析
        try {
            WXPayContentBean paybean = GsonUtil.fromJson(json, WXPayContentBean.class);
            Log.e("kule44444","到微信支付调起方法中来了Stringpaybean="+json);
            // Goes ahead only when payment data is present and retmsg is empty; a non-empty retmsg
            // is shown to the user as the server's error.
            if (paybean != null&&paybean.getData()!=null&&TextUtils.isEmpty(paybean.getData().getRetmsg())) {
                PayReq request = new PayReq();
                request.appId = paybean.getData().getAppid();
                request.partnerId = paybean.getData().getPartnerid();
                request.prepayId= paybean.getData().getPrepayid();
                request.nonceStr= paybean.getData().getNoncestr();
                request.timeStamp= paybean.getData().getTimestamp();
                request.packageValue = paybean.getData().getPackageX();
                request.sign= paybean.getData().getSign();
                request.extData= "app data"; // optional
                Log.e("kule44444","开始调起微信支付");
                // sendReq hands the request to WeChat; the outcome comes back later through
                // onResp, not here.
                api.sendReq(request);
            }else{
                Log.e("PAY_GET", "返回错误"+paybean.getData().getRetmsg());
                Toast.makeText(RechargeIntegralActivity.this, "返回错误"+paybean.getData().getRetmsg(), Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            Log.e("PAY_GET", "异常："+e.getMessage());
            Toast.makeText(RechargeIntegralActivity.this, "异常："+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onDataFailure(int requestCode, int httpCode, String errDesc, boolean net) {
        dismissLoadingDialog();
        // A failed request at any step only shows a toast; orderId and the chosen amount are kept,
        // and tapping recharge again submits a new order.
        showToastMessage("请求失败，请稍后重试");

    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("kule", "onPayFinish, errCode = " + resp.errCode);

        // Only pay responses are handled; errCode 0 leads to payCheckOrder, whose reply under
        // CHECK_ORDER_CODE decides which toast is shown.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            if (resp.errCode == 0) {
                // 向服务端查询订单支付状态
                payCheckOrder();
            } else {
                showToastMessage("支付失败！");
            }
        }
    }

}
