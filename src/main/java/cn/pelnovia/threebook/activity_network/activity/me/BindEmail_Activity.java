/*
 * Collects an email address, checks it locally with isEmail and posts it to the bind-email
 * endpoint. The one request is tagged with bindemailCode, which onDataSuccess checks before
 * reading the reply. A reply counts as success only when statusCode is "0" and success is "true";
 * the user is then told that a confirmation mail was sent, and otherwise the server message is
 * shown.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseBean;
import cn.pelnovia.threebook.R;

import com.android.lib.util.GsonUtil;
import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindEmail_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
	private static final String TAG = "CodeLogin_Activity";
	private EditText apply_username_input;
	public Button forgetpassword_next_but;

	@Override
	protected void initView() {
		NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
		navigationBar.setTitle("绑定邮箱");
		setTitle();
		setContent();
	}

	@Override
	protected void initData() {
	}

	private void setTitle() {
		forgetpassword_next_but = (Button) findViewById(R.id.forgetpassword_next_but);
		forgetpassword_next_but.setOnClickListener(this);
	}

	private void setContent() {
		apply_username_input = (EditText) findViewById(R.id.apply_username_input);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forgetpassword_next_but:
			// 隐藏软键盘
			View view = getCurrentFocus();
			if (view != null) {
				hideKeyboard(view.getWindowToken());
			}
			// Empty input and a wrong format get separate toasts, and either one stops before any
			// request is made.
			if (apply_username_input.getText().toString().trim().equals("")) {
				Toast.makeText(BindEmail_Activity.this, "请输入邮箱", Toast.LENGTH_SHORT).show();
				return;
			}

			if (!isEmail(apply_username_input.getText().toString().trim())) {
				Toast.makeText(BindEmail_Activity.this, "请输入正确邮箱", Toast.LENGTH_SHORT).show();
				return;
			}

			bindEmail();
			break;
		default:
			break;
		}
	}

	/**
	 * 判断邮箱是否合法
	 */
	public boolean isEmail(String email) {
		Pattern p = Pattern.compile(
				"^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$");
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * 绑定邮箱
	 */
	private void bindEmail() {
		// The trimmed field text is read again here, so it is the same value that isEmail just
		// checked.
		showLoadingDialog("");
		NetWorkRequest.getRequestManager().post().url(HttpConfig.bindemail)
				.addParam("email", apply_username_input.getText().toString().trim()).tag(this)
				.enqueue(HttpConfig.bindemailCode, this);
	}

	@Override
	public void onDataSuccess(int requestCode, Object response, String result) {
		dismissLoadingDialog();
		if (requestCode == HttpConfig.bindemailCode) {
			BaseBean baseBean = GsonUtil.fromJson(result, BaseBean.class);
			// A null bean shows no message; a non-null bean that fails either check shows the
			// server's message.
			if (baseBean != null && baseBean.getStatusCode().equals("0") && baseBean.getSuccess().equals("true")) {
				showToastMessage("邮件发送成功，请进入邮箱点击链接进行绑定！");
			} else if (baseBean != null) {
				showToastMessage(baseBean.getMessage());
			}
		}
	}

	@Override
	public void onDataFailure(int requestCode, int errorCode, String error, boolean isSysError) {
		dismissLoadingDialog();
		commonFail(error, isSysError);
	}

	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bindemail;
	}
}
