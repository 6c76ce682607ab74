/*
 * Shows the signed-in user's account and security settings (phone, e-mail, password, real-name
 * check, QQ and WeChat binding) and opens the matching screen for each row tapped. The user record
 * cached under "userInfo" is reloaded on every onResume; it fills the status labels and picks
 * between bind or update screens and between set or change screens. QQ binding finishes in
 * BaseUiListener. WeChat binding finishes in onResume once isWXLogin is set, through
 * loadWXUserInfo. Each path posts the profile to the server with request code 13031 or 13027, and
 * onDataSuccess turns the reply into a sticky EventBus event. receiveEventBusBean handles that
 * event on the main thread and updates the label and the cached record.
 */
package cn.pelnovia.threebook.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.bean.EventBusBean;
import cn.pelnovia.threebook.bean.LoginBean;
import cn.pelnovia.threebook.bean.QQUserInfoBean;
import cn.pelnovia.threebook.bean.WeiXinBean;
import cn.pelnovia.threebook.bean.WeixinUserInfoBean;
import cn.pelnovia.threebook.util.NameAutheDialog;
import cn.pelnovia.threebook.util.SPUtil;
import cn.pelnovia.threebook.util.Static;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号与安全
 */
public class AccountSecurity_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

	private Button logout_sh_but;
	// 手机
	private LinearLayout bindphone_info_liner;
	private LinearLayout password_set_liner;
	private LinearLayout email_info_liner;
	private LinearLayout namerz_liner;
	/**
	 * Reloaded from the "userInfo" cache on each onResume; the onClick branches read it only after
	 * hasUser() confirms that data and user are present.
	 */
	private LoginBean loginbean;
	private TextView mobile_code_text, email_text, password_text, weixin_bangding, qq_bangding, renzheng_text;

	/**
	 * Replaced by a new dialog on each updateDialog call; the button listeners dismiss whichever
	 * instance the field holds when they run.
	 */
	private NameAutheDialog authenDlg = null;

	/**
	 * 微信授权相关信息
	 */
	public static  String WX_CODE = "";
	/**
	 * Used both to create and register the WeChat API object and as the appid in the token request
	 * built by loadWXUserInfo.
	 */
	private static String WX_APP_ID = "YOUR_WX_APP_ID";
	private static String WX_SECRET = "YOUR_WX_SECRET";
	/**
	 * Set when a WeChat auth request is sent and cleared by loadWXUserInfo, so only the next
	 * onResume starts the token exchange.
	 */
	public static boolean isWXLogin;
	public static IWXAPI mWxApi;
	/**
	 * QQ授权相关信息
	 */
	public static Tencent mTencent;
	/**
	 * A new listener is created on each QQ bind tap and handed again to
	 * Tencent.onActivityResultData, so the SDK's result reaches that same listener.
	 */
	private BaseUiListener mIUiListener;
	private UserInfo mUserInfo;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_accountsecurity;
	}

	@Override
	protected void initView() {
		// The WeChat API object is rebuilt and registered on every initView, while the static
		// Tencent instance is created only the first time.
		mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
		mWxApi.registerApp(WX_APP_ID);
		// Registration is what lets receiveEventBusBean get the sticky bind events; being sticky,
		// a reply posted earlier is still delivered when registration happens.
		EventBus.getDefault().register(this);
		if (mTencent == null)
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

		// setTitle looks up the views and must run first, because setContent uses logout_sh_but.
		setTitle();
		setContent();
	}

	@Override
	protected void initData() {

	}

	private void setTitle() {
		NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
		navigationBar.setTitle("账号与安全");
		mobile_code_text = (TextView) findViewById(R.id.mobile_code_text);
		email_text = (TextView) findViewById(R.id.email_text);
		password_text = (TextView) findViewById(R.id.password_text);
		weixin_bangding = (TextView) findViewById(R.id.weixin_bangding);
		qq_bangding = (TextView) findViewById(R.id.qq_bangding);
		renzheng_text = (TextView) findViewById(R.id.renzheng_text);

		password_set_liner = (LinearLayout) findViewById(R.id.password_set_liner);
		password_set_liner.setOnClickListener(this);
		//手机
		bindphone_info_liner = (LinearLayout) findViewById(R.id.bindphone_info_liner);
		bindphone_info_liner.setOnClickListener(this);
		//邮箱
		email_info_liner = (LinearLayout) findViewById(R.id.email_info_liner);
		email_info_liner.setOnClickListener(this);
		//认证
		namerz_liner = (LinearLayout) findViewById(R.id.namerz_liner);
		namerz_liner.setOnClickListener(this);

		findViewById(R.id.ll_qq_bind).setOnClickListener(this);
		findViewById(R.id.ll_we_chat_bing).setOnClickListener(this);

		logout_sh_but = (Button) findViewById(R.id.logout_sh_but);
		logout_sh_but.setOnClickListener(this);

	}

	private void setContent() {
		// The login flag is kept as the string "true"; any other value, including the one written
		// at logout, hides the logout button.
		if (UserConfig.getInstance().getLogin().equals("true")) {
			logout_sh_but.setVisibility(View.VISIBLE);
		} else {
			logout_sh_but.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout_sh_but:
			// Logout posts a sticky "gone" event, overwrites the cache with an empty LoginBean,
			// clears the login flag and token, then goBlackPage runs and this screen finishes.
			EventBus.getDefault().postSticky(new EventBusBean("gone", ""));
			SPUtil.setObject(this, "userInfo", new LoginBean());
			UserConfig.getInstance().putLogin("");
			UserConfig.getInstance().clearLogin();
			UserConfig.getInstance().putToken("");
			ScreenManager.getScreenManager().goBlackPage();
			finish();
			break;
		// 手机绑定
		case R.id.bindphone_info_liner:
			if (!hasUser()) break;
			// A non-empty mobile number opens the update screen; a null or empty one opens the
			// bind screen.
			if (loginbean.getData().getUser().getMobile() != null && !loginbean.getData().getUser().getMobile().equals("")) {
				Intent updatePhone = new Intent(this, UpdateBindPhone_Activity.class);
				ScreenManager.getScreenManager().startPage(this, updatePhone, false);
			} else {
				Intent phone = new Intent(this, BindPhone_Activity.class);
				ScreenManager.getScreenManager().startPage(this, phone, true);
			}
			break;
		// 设置密码
		case R.id.password_set_liner:
			if (!hasUser()) break;
			// The password field holds a flag. "1" opens the change screen and "0" opens the set
			// screen, while null, empty or any other value does nothing.
			if (loginbean.getData().getUser().getPassword() != null && !loginbean.getData().getUser().getPassword().equals("")) {
				if (loginbean.getData().getUser().getPassword().equals("1")) {
					//修改密码
					Intent password = new Intent(this, UpdatePassword_Activity.class);
					ScreenManager.getScreenManager().startPage(this, password, true);
				} else if (loginbean.getData().getUser().getPassword().equals("0")) {
					//设置密码
					Intent password = new Intent(this, SetPassword_Activity.class);
					ScreenManager.getScreenManager().startPage(this, password, true);
				}
			}
			break;
		// 绑定邮箱
		case R.id.email_info_liner:
			// Unlike the other rows, the e-mail row opens its screen without checking hasUser().
			Intent email = new Intent(this, BindEmail_Activity.class);
			ScreenManager.getScreenManager().startPage(this, email, true);
			break;
		// 认证
		case R.id.namerz_liner:
			if (!hasUser()) break;
			// The dialog appears only when no identity card is stored, so for a verified user this
			// tap does nothing.
			if (loginbean.getData().getUser().getIdentityCard() == null || loginbean.getData().getUser().getIdentityCard().equals("")) {
				updateDialog();
			}
			break;
		case R.id.ll_qq_bind:/*QQ登录*/
			// Reads the cache directly rather than the loginbean field; the QQ login starts only
			// when no QQ binding is stored.
			LoginBean qqLoginInfo = (LoginBean) SPUtil.getObject(this, "userInfo");
			if (qqLoginInfo.getData().getUser().getQq() == null || qqLoginInfo.getData().getUser().getQq().equals("")) {
				mIUiListener = new BaseUiListener();
				// Requests the "all" scope; the SDK's answer comes back through onActivityResult
				// into mIUiListener.
				mTencent.login(this, "all", mIUiListener);
			}
			break;
		case R.id.ll_we_chat_bing:/*微信登录*/
			LoginBean wxLoginInfo = (LoginBean) SPUtil.getObject(this, "userInfo");
			if (wxLoginInfo.getData().getUser().getWeixin() == null || wxLoginInfo.getData().getUser().getWeixin().equals("")) {
				// Both flags are set before the request is sent, so the onResume that follows the
				// return from WeChat runs loadWXUserInfo.
				Static.wxLogin = 3;
				isWXLogin = true;
				final SendAuth.Req req = new SendAuth.Req();
				// The snsapi_userinfo scope is what lets the token obtained later call the WeChat
				// userinfo endpoint.
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo";
				mWxApi.sendReq(req);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataSuccess(int requestCode, Object object, final String string) {
		// The request code tells the two bind replies apart; the raw reply string goes into the
		// event unchanged for receiveEventBusBean to parse.
		switch (requestCode) {
		// 微信绑定
		case 13027:
			System.out.println("string=" + string);
			EventBus.getDefault().postSticky(new EventBusBean("wxbind", string));
			break;
		// QQ绑定
		case 13031:
			System.out.println("string=" + string);
			EventBus.getDefault().postSticky(new EventBusBean("qqbind", string));
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataFailure(int requestCode, int state, String string, boolean netWorkStatus) {
	}

	/**
	 * Only request code 11101 is passed to the QQ SDK, which then calls the listener saved from
	 * the last QQ tap.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// QQ登录的请求码
		if (requestCode == 11101)
			Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 展示实名认证对话框
	 */
	public void updateDialog() {
		// All three buttons dismiss the dialog, and only the name-auth button goes on to open the
		// verification screen.
		authenDlg = new NameAutheDialog(this);
		// 不实名认证
		authenDlg.setLeftButton(new View.OnClickListener() {
			public void onClick(View v) {
				authenDlg.dismiss();
			}
		});
		// 取消对话框
		authenDlg.setCancelDialog(new View.OnClickListener() {
			public void onClick(View v) {
				authenDlg.dismiss();
			}
		});
		// 实名认证
		authenDlg.setNameAuthen(new View.OnClickListener() {
			public void onClick(View v) {
				authenDlg.dismiss();
				Intent intent = new Intent(AccountSecurity_Activity.this, RealNameAuthentication_Activity.class);
				ScreenManager.getScreenManager().startPage(AccountSecurity_Activity.this, intent, true);
			}
		});
		authenDlg.updateShow();
	}

	private boolean hasUser() {
		// Guards every chained getter in the onClick branches that use loginbean; it returns false
		// when the cache holds no data or no user.
		return loginbean != null && loginbean.getData() != null && loginbean.getData().getUser() != null;
	}

	private void hideKeyboard(IBinder iBinder) {
		// Does nothing without a window token; HIDE_NOT_ALWAYS keeps the keyboard if the user
		// opened it explicitly.
		if (iBinder != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onResume() {
		// Reloading on each resume makes changes saved by the opened screens show up on return.
		loginbean = (LoginBean) SPUtil.getObject(this, "userInfo");

		// Labels are filled only when a user exists and isIflog() is true; otherwise they keep the
		// layout's text.
		if (loginbean != null && loginbean.getData() != null && loginbean.getData().getUser() != null && loginbean.getData().getUser().isIflog()) {
			//手机绑定
			if (loginbean.getData().getUser().getMobile() != null && !loginbean.getData().getUser().getMobile().equals("")) {
				mobile_code_text.setText(loginbean.getData().getUser().getMobile());
			} else {
				mobile_code_text.setText("未绑定");
			}
			
			if (loginbean.getData().getUser().getIdentityCard() != null && !loginbean.getData().getUser().getIdentityCard().equals("")) {
				renzheng_text.setText("已认证");
			} else {
				renzheng_text.setText("去认证");
			}
			
			if (loginbean.getData().getUser().getEmail() != null && !loginbean.getData().getUser().getEmail().equals("")) {
				email_text.setText(loginbean.getData().getUser().getEmail());
			} else {
				email_text.setText("未绑定");
			}
			
			// "1" shows the change prompt and "0" the set prompt; other values leave the label
			// untouched.
			if (loginbean.getData().getUser().getPassword() != null && !loginbean.getData().getUser().getPassword().equals("")) {
				if (loginbean.getData().getUser().getPassword().equals("1")) {
					password_text.setText("去修改");
				} else if (loginbean.getData().getUser().getPassword().equals("0")) {
					password_text.setText("去设置");
				}
			}

			if (loginbean.getData().getUser().getQq() != null && !loginbean.getData().getUser().getQq().equals("")) {
				qq_bangding.setText("已绑定");
			} else {
				qq_bangding.setText("未绑定");
			}
			
			if (loginbean.getData().getUser().getWeixin() != null && !loginbean.getData().getUser().getWeixin().equals("")) {
				weixin_bangding.setText("已绑定");
			} else {
				weixin_bangding.setText("未绑定");
			}
		}

		// Runs before super.onResume, right after returning from the WeChat auth screen.
		if (isWXLogin) {
			loadWXUserInfo();
		}

		super.onResume();
	}

	private void loadWXUserInfo() {
		// Works on a background thread because OkHttp's execute() blocks. It first trades WX_CODE
		// for an access token and openid, then fetches the profile with them.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String tokenURL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WX_APP_ID + "&secret=" + WX_SECRET + "&code=" + WX_CODE
						+ "&grant_type=authorization_code";
				OkHttpClient okHttpClient = new OkHttpClient();
				Request request = new Request.Builder().url(tokenURL).build();
				try {
					Response response = okHttpClient.newCall(request).execute();
					if (response.isSuccessful()) {
						String string = response.body().string();
						if (string != null) {
							// The token reply is parsed into WeiXinBean, whose access_token and
							// openid build the userinfo URL.
							WeiXinBean tokenBean = (WeiXinBean) GsonUtil.fromJson(string, WeiXinBean.class);
							String userURL = "https://api.weixin.qq.com/sns/userinfo?access_token=" + tokenBean.getAccess_token() + "&openid="
									+ tokenBean.getOpenid();
							OkHttpClient okHttpClient2 = new OkHttpClient();
							Request request2 = new Request.Builder().url(userURL).build();
							Response response2 = okHttpClient2.newCall(request2).execute();
							if (response2.isSuccessful()) {
								String wxUserInfo = response2.body().string();
								System.out.println("wxUserInfo=" + wxUserInfo);
								WeixinUserInfoBean userBean = (WeixinUserInfoBean) GsonUtil.fromJson(wxUserInfo, WeixinUserInfoBean.class);
								// Takes the nickname's characters as ISO-8859-1 bytes and decodes
								// those bytes as UTF-8, so each group of single-byte characters
								// becomes the one character it encodes.
								String nickName = new String(userBean.getNickname().getBytes("ISO-8859-1"), "UTF-8");
								String header = userBean.getHeadimgurl();
								String unionid = userBean.getUnionid();
								int sex = userBean.getSex();

								// Sends sex as a string along with unionid, nickname and avatar
								// URL; the reply comes back through onDataSuccess under request
								// code 13027.
								PostBuilder requestParams = NetWorkRequest.getRequestManager()//
										.post()//
										.url(HttpConfig.weixin_bind)//
										.addParam("sex", sex + "")// 性别
										.addParam("unionid", unionid)//
										.addParam("nickname", nickName)//微信昵称
										.addParam("headimgurl", header);//微信头像
								requestParams.tag(this).enqueue(13027, AccountSecurity_Activity.this);
							} else {
								response2.close();
							}
						}
					} else {
						response.close();
					}

				} catch (Exception e) {
					// An exception in either request or in parsing ends the thread after the stack
					// trace is printed, and then no label or cache entry changes.
					e.printStackTrace();
				}
			}
		}).start();
		// Cleared as soon as the thread starts rather than when it ends, so a second resume in the
		// meantime does not start another exchange.
		isWXLogin = false;

	}

	/**
	 * Sticky delivery on the main thread lets this method set TextViews and receive a reply posted
	 * before registration.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void receiveEventBusBean(EventBusBean event) {
		System.out.println("string=" + "1111");
		if (event.getType().equals("wxbind")) {
			// Removing the sticky event stops it from being delivered again at the next
			// registration.
			EventBus.getDefault().removeStickyEvent(event);
			// The WeChat binding is read from data.getWeixin(), not from data.user, then copied
			// into the cached record's user and saved.
			LoginBean loginbean = (LoginBean) GsonUtil.fromJson(event.getContent(), LoginBean.class);
			if (loginbean != null && loginbean.getData() != null) {
				if (loginbean.getData().getWeixin() != null && !loginbean.getData().getWeixin().equals("")) {
					weixin_bangding.setText("已绑定");
				} else {
					weixin_bangding.setText("未绑定");
				}
				
				LoginBean loginInfo = (LoginBean) SPUtil.getObject(this, "userInfo");
				loginInfo.getData().getUser().setWeixin(loginbean.getData().getWeixin());
				SPUtil.setObject(AccountSecurity_Activity.this, "userInfo", loginInfo);
				
			} else if (loginbean != null) {
				// A reply without data shows the server's message instead.
				showToastMessage(loginbean.getMessage());
			}
			
		} else if (event.getType().equals("qqbind")) {
			System.out.println("string=" + "2222");
			EventBus.getDefault().removeStickyEvent(event);
			// Same handling as the WeChat branch, with the QQ value taken from data.getQq().
			final String string = (String) event.getContent();
			LoginBean loginbean = (LoginBean) GsonUtil.fromJson(string, LoginBean.class);
			if (loginbean != null && loginbean.getData() != null) {
				System.out.println("string=" + "3333" + string);
				if (loginbean.getData().getQq() != null && !loginbean.getData().getQq().equals("")) {
					System.out.println("string=" + "4444");
					qq_bangding.setText("已绑定");
				} else {
					System.out.println("string=" + "5555");
					qq_bangding.setText("未绑定");
				}
				
				LoginBean loginInfo = (LoginBean) SPUtil.getObject(this, "userInfo");
				loginInfo.getData().getUser().setQq(loginbean.getData().getQq());
				SPUtil.setObject(AccountSecurity_Activity.this, "userInfo", loginInfo);
				
			} else if (loginbean != null) {
				showToastMessage(loginbean.getMessage());
			}

		}
	}

	/**
	 * QQ授权监听
	 */
	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			// Reads openid, access_token and expires_in from the SDK's JSON and sets them on
			// mTencent so that getQQToken carries them. A missing key throws JSONException, which
			// is printed, and no profile request is made.
			JSONObject obj = (JSONObject) response;
			try {
				final String openID = obj.getString("openid");
				String accessToken = obj.getString("access_token");
				String expires = obj.getString("expires_in");
				mTencent.setOpenId(openID);
				mTencent.setAccessToken(accessToken, expires);
				System.out.println("openID=" + openID);
				QQToken mQQToken = mTencent.getQQToken();
				mUserInfo = new UserInfo(getApplicationContext(), mQQToken);
				mUserInfo.getUserInfo(new IUiListener() {
					@Override
					public void onComplete(final Object response) {
						Log.e("", "登录成功" + response.toString());
						QQUserInfoBean userBean = (QQUserInfoBean) GsonUtil.fromJson(response.toString(), QQUserInfoBean.class);
						String sex;
						// Gender "女" becomes "1"; every other value, including an unrecognised
						// one, becomes "0".
						if (userBean.getGender().equals("女")) {
							sex = "1";
						} else {
							sex = "0";
						}
						// openID is captured from the outer listener; the reply returns through
						// onDataSuccess under request code 13031.
						PostBuilder requestParams = NetWorkRequest.getRequestManager()//
								.post()//
								.url(HttpConfig.qq_bind)//
								.addParam("gender", sex)// 性别
								.addParam("figureurl_qq_1", userBean.getFigureurl_qq_2())//头像
								.addParam("nickname", userBean.getNickname())//昵称
								.addParam("openId", openID);//openID
						requestParams.tag(this).enqueue(13031, AccountSecurity_Activity.this);
					}

					@Override
					public void onError(UiError e) {
						showToastMessage("登录失败" + e.toString());
						Log.e("", "登录失败" + e.toString());
					}

					@Override
					public void onCancel() {
						showToastMessage("登录取消");
						Log.e("TAG", "登录取消");
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(UiError e) {
			showToastMessage("授权失败");
		}

		@Override
		public void onCancel() {
			showToastMessage("授权取消");
		}
	}

	/**
	 * Message 1 updates the WeChat label and message 2 the QQ label from the LoginBean JSON under
	 * "message"; each then replaces the whole cached record with that bean.
	 */
	Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Bundle bundle3 = msg.getData();
				String string3 = bundle3.getString("message");

				LoginBean loginbean3 = (LoginBean) GsonUtil.fromJson(string3, LoginBean.class);
				if (loginbean3 != null && loginbean3.getData() != null && loginbean3.getData().getUser() != null) {
					if (loginbean3.getData().getUser().getWeixin() != null && !loginbean3.getData().getUser().getWeixin().equals("")) {
						weixin_bangding.setText("已绑定");
					} else {
						weixin_bangding.setText("未绑定");
					}
					SPUtil.setObject(AccountSecurity_Activity.this, "userInfo", loginbean3);
				} else {
					showToastMessage(loginbean3.getMessage());
				}

				break;
			case 2:
				Bundle bundle4 = msg.getData();
				String string4 = bundle4.getString("message");

				LoginBean loginbean4 = (LoginBean) GsonUtil.fromJson(string4, LoginBean.class);
				if (loginbean4 != null && loginbean4.getData() != null && loginbean4.getData().getUser() != null) {
					if (loginbean4.getData().getUser().getQq() != null && !loginbean4.getData().getUser().getQq().equals("")) {
						qq_bangding.setText("已绑定");
					} else {
						qq_bangding.setText("未绑定");
					}
					SPUtil.setObject(AccountSecurity_Activity.this, "userInfo", loginbean4);
				} else {
					showToastMessage(loginbean4.getMessage());
				}

				break;

			default:
				break;
			}
		}
	};

}
