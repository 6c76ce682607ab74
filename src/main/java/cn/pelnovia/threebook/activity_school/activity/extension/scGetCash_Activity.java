/*
 * Shows the withdrawable balance and the latest withdrawal request, and submits new requests.
 * getTXInfoList queues a status request and a balance request together, and onDataSuccess handles
 * both replies by switching on the request code. The balance reply stores moenyAccount, which
 * tapping t6 copies into the amount field, and locks input when the balance is not above zero. The
 * status reply also locks input while a request is pending. Pull-to-refresh clears the amount and
 * runs the same pair of requests again, and a successful submit closes the screen.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scTXStatusBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class scGetCash_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.bankcard_txt)
    TextView bankcardTxt;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.moeny_edit)
    EditText moenyEdit;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.t5)
    TextView t5;
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.save_but)
    TextView saveBut;
    @BindView(R.id.r2)
    RelativeLayout r2;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.swiperefresh_ly)
    SwipeRefreshLayout swiperefreshLy;
    @BindView(R.id.status_txt)
    TextView statusTxt;
    @BindView(R.id.status_ly)
    RelativeLayout statusLy;

    /**
     * Built in initView rather than bound; sits on the navigation bar's right side and opens the
     * withdrawal history list.
     */
    TextView history;

    /**
     * Balance from the last successful balance reply; null until then, so tapping t6 does nothing
     * before it arrives.
     */
    BigDecimal moenyAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_getcash;
    }

    @Override
    protected void initView() {
        navigationBar.setTitle("提现");
        LinearLayout rightLy = navigationBar.getmRightLinearLayout();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are in pixels.
        lp.setMargins(12, 0, 0, 0);
        history = new TextView(this);
        history.getPaint().setFakeBoldText(true);
        history.setLayoutParams(lp);
        history.setTextColor(getResources().getColor(R.color.bg_ablue));
        history.setText("提现记录");
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(scGetCash_Activity.this, scTXHistoryList_Activity.class);
                intent.putExtra("title", "提现记录");
                ScreenManager.getScreenManager().startPage(scGetCash_Activity.this, intent, true);
            }
        });
        saveBut.setOnClickListener(this);
        t6.setOnClickListener(this);
        rightLy.addView(history);
        swiperefreshLy.setColorSchemeResources(R.color.text_selected);
        swiperefreshLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiperefreshLy.setRefreshing(true);
                // Pull-to-refresh discards the typed amount, then reloads both status and balance.
                moenyEdit.setText("");
                getTXInfoList();
            }
        });
    }

    @Override
    protected void initData() {
        getTXInfoList();
    }

    public void getTXInfoList() {
        // Both requests share one spinner and one loading dialog, which onDataSuccess and
        // onDataFailure hide on whichever reply arrives first.
        swiperefreshLy.setRefreshing(true);
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.TGTXStatus).tag(this).enqueue(HttpConfig.TGTXStatus_Code, this);//申请提现状态
        NetWorkRequest.getRequestManager().post().url(HttpConfig.TGTXMoneyAccount).tag(this).enqueue(HttpConfig.TGTXMoneyAccount_Code, this);//可提现余额

    }

    @Override
    public void onClick(View view) {
        if (view == saveBut) {
            // Blank input is refused here. Text that does not parse as a double counts as 0 and is
            // refused by the positive check below.
            if (TextUtils.isEmpty(moenyEdit.getText().toString().trim())) {
                showToastMessage("提现金额为空");
                return;
            }
            double amount;
            try {
                amount = Double.parseDouble(moenyEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                showToastMessage("提现金额必须大于0");
                return;
            }
            // The amount is sent in hundredths as a plain string. Example: "12.5" moves to 1250,
            // strips to 1.25E+3 and prints as "1250"; "12.345" would go out as "1234.5".
            swiperefreshLy.setRefreshing(true);
            //申请提现
            NetWorkRequest.getRequestManager().post().url(HttpConfig.TGAskTX).addParam("amount", new BigDecimal(moenyEdit.getText().toString().trim()).movePointRight(2).stripTrailingZeros().toPlainString()).tag(this).enqueue(HttpConfig.TGAskTX_Code, this);//申请提现
        } else if (view == t6) {
            if (moenyAccount != null) {
                // Copies the balance into the field in BigDecimal's string form.
                moenyEdit.setText("" + moenyAccount);
            }
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String info) {
        // The spinner and dialog are cleared for every reply, before the switch on the request
        // code.
        swiperefreshLy.setRefreshing(false);
        dismissLoadingDialog();
        kule_BaseBean<Object> bean;
        Gson mgson = new Gson();
        switch (requestCode) {
            case HttpConfig.TGTXMoneyAccount_Code:
                LogUtils.e("当前提现剩余金额返回结果：" + info);
                try {
                    Type jsontype0 = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    bean = mgson.fromJson(info, jsontype0);
                    if (bean.getData() != null && bean.getStatus() == 0) {
                        // Gson maps a bare JSON number in an Object field to Double. The value is
                        // rebuilt from its string form without trailing zeros: 100.0 becomes 100
                        // and 12.50 becomes 12.5.
                        moenyAccount = new BigDecimal(BigDecimal.valueOf((Double) bean.getData()).stripTrailingZeros().toPlainString());
                        t5.setText("当前余额¥" + moenyAccount);
                        // compareTo != 1 means the balance is zero or less. The fill link, the
                        // field and the button are then disabled, and the button is greyed.
                        if (moenyAccount.compareTo(new BigDecimal("0.00")) != 1) {
                            t6.setEnabled(false);
                            moenyEdit.setEnabled(false);
                            moenyEdit.setHint("您当前余额为0···");
                            saveBut.setBackground(getResources().getDrawable(R.drawable.kule_round_gery_bg));
                            saveBut.setEnabled(false);
                        }
                    } else {
                        // Any other balance reply goes to ErrLoginAction with the server message.
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.TGTXStatus_Code:
                LogUtils.e("当前申请提现的状态" + info);
                try {
                    Type jsontype0 = new TypeToken<kule_BaseBean<scTXStatusBean>>() {
                    }.getType();
                    kule_BaseBean<scTXStatusBean> mbase = mgson.fromJson(info, jsontype0);
                    if (mbase.getStatus() == 0 && mbase != null) {
                        // A status-0 reply goes to ShowviewByStatus; any other reply toasts the
                        // server message.
                        ShowviewByStatus(mbase.getData());
                    } else {
                        showToastMessage(mbase.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.TGAskTX_Code:
                LogUtils.e("申请提现返回结果" + info);
                try {
                    Type jsontype = new TypeToken<kule_BaseBean<String>>() {
                    }.getType();
                    bean = new Gson().fromJson(info, jsontype);
                    // The server message is toasted on success and failure alike, and status 0
                    // then closes the screen.
                    showToastMessage(bean.getMsg());
                    if (bean.getStatus() == 0) {
                        finish();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int statusCode, String msg, boolean tag) {
        swiperefreshLy.setRefreshing(false);
        dismissLoadingDialog();
        // commonFail receives the failure message and the boolean tag of the failed request.
        commonFail(msg, tag);
    }

    /**
     * 根据提现状态执行不同的文案
     */
    public void ShowviewByStatus(scTXStatusBean bean) {
        // A null status leaves the status area as it was.
        if (bean == null) {
            return;
        }
        statusLy.setVisibility(View.VISIBLE);
        // The amount is wrapped in a red font tag and rendered through Html.fromHtml below. Status
        // values other than 1, 2 and 3 show only this span.
        String editstr = "<font color='#f14645'> " + bean.getTakeAmount() + " </font>";
        String content = editstr;
        // Status 1: the same controls as for a zero balance are locked, so a second request cannot
        // be typed or sent.
        if (bean.getStatus() == 1) {
            content = "    您与" + bean.getApplicationTime() + " 申请提现" + editstr + "元，当前仍在申请中，此次提现完成前无法再次申请提现，请耐心等待···";
            t6.setEnabled(false);
            moenyEdit.setEnabled(false);
            moenyEdit.setHint("提现申请中···");
            saveBut.setBackground(getResources().getDrawable(R.drawable.kule_round_gery_bg));
            saveBut.setEnabled(false);
        } else if (bean.getStatus() == 2) {
            content = "    您与" + bean.getApplicationTime() + "申请提现" + editstr + "元，已经提现成功，感谢您为本产品推广做出的贡献！";
        } else if (bean.getStatus() == 3) {
            // Status 3 appends the server's remark after the amount.
            content = "    您与" + bean.getApplicationTime() + "申请提现" + editstr + "元，已被拒绝，拒绝原因：" + bean.getRemark();
        }
        statusTxt.setText(Html.fromHtml(content));
    }

    private void hideKeyboard(IBinder token) {
        // Does nothing when the token is null.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ButterKnife.bind fills the BindView fields of this activity from its window.
        ButterKnife.bind(this);
    }
}
