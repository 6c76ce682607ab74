/*
 * Runs the withdrawal screen: on start and on each pull-to-refresh it posts two requests, one for
 * the state of the latest withdrawal application and one for the withdrawable balance, and both
 * replies return through onDataSuccess keyed by request id. The balance is kept in moenyAccount,
 * shown in t5 and copied into the amount field when t6 is tapped. Tapping saveBut checks the typed
 * amount and posts it scaled to hundredths, and a success reply closes the activity. The balance
 * and status handlers can grey out and disable the field, t6 and the button, and only initView's
 * refresh or a new activity re-runs the queries.
 */
package cn.pelnovia.threebook.activity_network.activity.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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
import cn.pelnovia.threebook.activity_network.bean.TXStatusBean;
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

/**
 * 提现页面
 */
public class GetCash_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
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
    /**
     * Not bound by ButterKnife; initView creates this link in code and adds it to the navigation
     * bar's right-hand area.
     */
    TextView history;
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
     * Balance from the last balance reply with trailing zeros stripped; it stays null until that
     * reply arrives, so tapping t6 before then does nothing.
     */
    BigDecimal moenyAccount;


    @Override
    protected void initView() {
        navigationBar.setTitle("提现");
        LinearLayout rightLy = navigationBar.getmRightLinearLayout();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margin values are raw pixels passed straight to setMargins.
        param.setMargins(12, 0, 0, 0);
        history = new TextView(GetCash_Activity.this);
        history.getPaint().setFakeBoldText(true);
        history.setLayoutParams(param);
        history.setTextColor(getResources().getColor(R.color.bg_ablue));
        history.setText("提现记录");
        // Opens the withdrawal history list and passes the page title as the "title" extra.
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GetCash_Activity.this, TXHistoryList_Activity.class);
                intent.putExtra("title", "提现记录");
                ScreenManager.getScreenManager().startPage(GetCash_Activity.this, intent, true);
            }
        });
        // Both clicks go to onClick, which tells the two views apart by identity.
        saveBut.setOnClickListener(this);
        t6.setOnClickListener(this);
        rightLy.addView(history);
        swiperefreshLy.setColorSchemeResources(R.color.text_selected);
        swiperefreshLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the typed amount before re-running both queries, so the field
                // never keeps a value entered against the old balance.
                swiperefreshLy.setRefreshing(true);
                moenyEdit.setText("");
                getTXInfoList();
            }
        });
    }

    @Override
    protected void initData() {
        // First load of status and balance when the screen opens.
        getTXInfoList();
    }

    /**
     * 查询提现金额,获取当前申请提现状态
     *
     */
    public void getTXInfoList() {
        // Both requests share this listener and tag; each reply, success or failure, stops the
        // spinner and dismisses the dialog, so the first reply to arrive ends the loading
        // indicator even while the other request is still pending.
        swiperefreshLy.setRefreshing(true);
        showLoadingDialog("");
        // 10158: 提现状态
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.TGTXStatus)
                .tag(this)
                .enqueue(HttpConfig.TGTXStatus_Code, this);
        // 10157: 可提现金额
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.TGTXMoneyAccount)
                .tag(this)
                .enqueue(HttpConfig.TGTXMoneyAccount_Code, this);
    }

    @Override
    public void onClick(View view) {
        if (view == saveBut) {
            // Blank or whitespace-only input is rejected before any parsing.
            if (TextUtils.isEmpty(moenyEdit.getText().toString().trim())) {
                showToastMessage("提现金额为空");
                return;
            }
            // Non-numeric input is treated as 0 so it falls into the "must be greater than 0"
            // message instead of throwing.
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
            // The amount is sent in hundredths as a plain string: for example "12.5" becomes
            // 1.25E+3 after movePointRight(2) and stripTrailingZeros, and toPlainString turns that
            // into "1250".
            swiperefreshLy.setRefreshing(true);
            // 10159: 申请提现
            NetWorkRequest.getRequestManager()
                    .post()
                    .url(HttpConfig.TGAskTX)
                    .addParam("amount", new BigDecimal(moenyEdit.getText().toString().trim()).movePointRight(2).stripTrailingZeros().toPlainString())
                    .tag(this)
                    .enqueue(HttpConfig.TGAskTX_Code, this);
        } else if (view == t6) {
            // Fills the field with the whole balance, using BigDecimal's own string form.
            if (moenyAccount != null) {
                moenyEdit.setText(moenyAccount + "");
            }
        }
    }

    @Override
    public void onDataSuccess(int requestId, Object object, String result) {
        // Runs for every request id, so any single reply clears the loading state.
        swiperefreshLy.setRefreshing(false);
        dismissLoadingDialog();
        switch (requestId) {
            case HttpConfig.TGTXMoneyAccount_Code:
                LogUtils.e("当前提现剩余金额返回结果：" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Double> res = new Gson().fromJson(result, type);
                    if (res.getData() != null && res.getStatus() == 0) {
                        // Normalises the balance: a data value of 50.0 gives "50.0", strips to
                        // 5E+1, prints as "50" and is shown as ¥50; 12.30 becomes 12.3.
                        moenyAccount = new BigDecimal(BigDecimal.valueOf(res.getData()).stripTrailingZeros().toPlainString());
                        t5.setText("当前余额¥" + moenyAccount);
                        // BigDecimal.compareTo returns only -1, 0 or 1, so any balance of zero or
                        // below disables t6, the field and the button and greys the button.
                        if (moenyAccount.compareTo(new BigDecimal("0.00")) != 1) {
                            t6.setEnabled(false);
                            moenyEdit.setEnabled(false);
                            moenyEdit.setHint("您当前余额为0···");
                            saveBut.setBackground(getResources().getDrawable(R.drawable.kule_round_gery_bg));
                            saveBut.setEnabled(false);
                        }
                    } else {
                        // A non-zero status or missing data hands the server message to
                        // ErrLoginAction.
                        ErrLoginAction(res.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.TGTXStatus_Code:
                LogUtils.e("当前申请提现的状态" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<TXStatusBean>>() {
                    }.getType();
                    kule_BaseBean<TXStatusBean> res = new Gson().fromJson(result, type);
                    if (res.getStatus() == 0 && res != null) {
                        // Data is passed through as is; ShowviewByStatus returns early on null.
                        ShowviewByStatus(res.getData());
                    } else {
                        showToastMessage(res.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.TGAskTX_Code:
                LogUtils.e("申请提现返回结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<String>>() {
                    }.getType();
                    kule_BaseBean<String> res = new Gson().fromJson(result, type);
                    // The server message is shown either way; only status 0 closes the screen,
                    // otherwise the user stays on the form.
                    showToastMessage(res.getMsg());
                    if (res.getStatus() == 0) {
                        finish();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onDataFailure(int requestId, int status, String error, boolean netWork) {
        // Failure of any of the three requests gets the same cleanup before commonFail reports the
        // error.
        swiperefreshLy.setRefreshing(false);
        dismissLoadingDialog();
        commonFail(error, netWork);
    }

    /**
     * 根据提现的状态对各view 进行相应的处理
     *
     * @param data 提现状态
     */
    public void ShowviewByStatus(TXStatusBean data) {
        // Without status data the status panel is left as it is.
        if (data == null) {
            return;
        }
        statusLy.setVisibility(View.VISIBLE);
        // The amount is wrapped in a font tag so Html.fromHtml renders it red inside whichever
        // sentence is chosen; any status other than 1, 2 or 3 shows just this red amount.
        String color = "<font color='#f14645'> " + data.getTakeAmount() + " </font>";
        String content = color;
        // Status 1 is the application still in progress, and it is the only branch that locks the
        // form; statuses 2 and 3 leave input enabled so a new application can be made.
        if (data.getStatus() == 1) {
            content = "    您与" + data.getApplicationTime() + " 申请提现" + color + "元，" +
                    "当前仍在申请中，此次提现完成前无法再次申请提现，请耐心等待···";
            t6.setEnabled(false);
            moenyEdit.setEnabled(false);
            moenyEdit.setHint("提现申请中···");
            saveBut.setBackground(getResources().getDrawable(R.drawable.kule_round_gery_bg));
            saveBut.setEnabled(false);
        } else if (data.getStatus() == 2) {
            content = "    您与" + data.getApplicationTime() + "申请提现" + color + "元，" +
                    "已经提现成功，感谢您为本产品推广做出的贡献！";
        } else if (data.getStatus() == 3) {
            content = "    您与" + data.getApplicationTime() + "申请提现" + color + "元，" +
                    "已被拒绝，拒绝原因：" + data.getRemark();
        }
        statusTxt.setText(Html.fromHtml(content));
    }

    private void hideKeyboard(IBinder token) {
        // A null window token does nothing; otherwise the soft keyboard is hidden with
        // HIDE_NOT_ALWAYS.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views; code that touches those fields must
        // run after this call.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain every id bound in GetCash_Activity_ViewBinding.
        return R.layout.activity_getcash;
    }
}
