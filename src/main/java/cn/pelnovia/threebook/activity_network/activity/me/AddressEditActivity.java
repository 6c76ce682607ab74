/*
 * Edits or deletes one saved delivery address passed in through the intent. initView fills the
 * form from the AddressBean. initData parses the bundled province.json on a worker thread into
 * three parallel lists that feed the region picker. setAddress validates the form and posts a
 * modify request, and deleteAddress posts a delete request after a confirmation dialog. Both
 * requests answer through onDataSuccess or onDataFailure, which dismiss the loading dialog and, on
 * a server status of 0, post a sticky addressChanged event, set the refresh flag and close the
 * screen.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.AddressBean;
import cn.pelnovia.threebook.activity_network.entity.JsonEntity;
import cn.pelnovia.threebook.picker.builder.OptionsPickerBuilder;
import cn.pelnovia.threebook.picker.listener.OnOptionsSelectListener;
import cn.pelnovia.threebook.picker.view.OptionsPickerView;
import cn.pelnovia.threebook.util.GetJsonDataUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.Static;

import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class AddressEditActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
	private static final String TAG = "AddressEditActivity";
	private EditText mInputUserName; // 姓名
	private EditText mInputUserPhone; // 电话
	private TextView mAddress; // 地址
	private TextView mDeleteAddress; // 删除地址
	public Button mSaveAddress; // 保存
	private EditText mInputAddress; // 输入详细地址
	private EditText mCode; // 邮编
	private ImageView set_normal_image;
	/**
	 * Address under edit, read from the intent extra "addressbean". When it is null the form stays
	 * blank and deleteAddress sends nothing.
	 */
	private AddressBean mResultBean;
	private OptionsPickerView pvOptions;
	/**
	 * Picker data filled by initData: options1Items[i] is province i, options2Items[i] holds its
	 * city names, and options3Items[i][c] holds the area names of city c in province i, so all
	 * three share indices.
	 */
	private List<JsonEntity> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
	/**
	 * Default-address switch; true shows the open image and is sent as state "0", matching the
	 * server state 0 that initView maps to true.
	 */
	private boolean normalAddress = false;
	/**
	 * Set only after all three picker lists are built on the worker thread; being volatile, a true
	 * read on the UI thread also makes the list writes made before it visible.
	 */
	private volatile boolean isLoaded = false;
	String postalCodePattern = "^[1-9][0-9]{5}$";

	@Override
	protected void initView() {
		EventBus.getDefault().register(this);
		mResultBean = (AddressBean) getIntent().getSerializableExtra("addressbean");
		NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
		navigationBar.setTitle("编辑收货地址");

		mInputUserName = (EditText) findViewById(R.id.apply_username_input);
		mInputUserPhone = (EditText) findViewById(R.id.apply_userphone_input);

		findViewById(R.id.ll_address_layout).setOnClickListener(this);
		mAddress = (TextView) findViewById(R.id.my_address_text);
		mSaveAddress = (Button) findViewById(R.id.btn_save_address);
		mSaveAddress.setOnClickListener(this);
		set_normal_image = (ImageView) findViewById(R.id.set_normal_image);
		set_normal_image.setOnClickListener(this);
		mInputAddress = (EditText) findViewById(R.id.et_input_address);
		mCode = (EditText) findViewById(R.id.et_code);
		mDeleteAddress = (TextView) findViewById(R.id.tv_delete_address);
		mDeleteAddress.setOnClickListener(this);
		mDeleteAddress.setVisibility(View.VISIBLE);
		if (mResultBean != null) {
			mInputUserName.setText(mResultBean.getName());
			mInputUserPhone.setText(mResultBean.getMobile());
			mAddress.setText(mResultBean.getCity());
			mInputAddress.setText(mResultBean.getAddress());
			if (!TextUtils.isEmpty(mResultBean.getPostalCode()))
				mCode.setText(mResultBean.getPostalCode());
			if (mResultBean.getState() == 0) {
				set_normal_image.setImageResource(R.mipmap.address_open_image);
				normalAddress = true;
			} else {
				set_normal_image.setImageResource(R.mipmap.address_close_image);
				normalAddress = false;
			}
		}
	}

	@Override
	protected void initData() {
		// Reading and parsing the region file runs off the UI thread; showPickerView ignores taps
		// until isLoaded is set at the end of this run.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String json = GetJsonDataUtil.getJson(AddressEditActivity.this, "province.json");
				ArrayList<JsonEntity> jsonEntities = parseData(json);
				options1Items = jsonEntities;
				for (int i = 0; i < jsonEntities.size(); i++) {
					// 遍历该省份的所有城市
					ArrayList<String> cityList = new ArrayList<>();
					ArrayList<ArrayList<String>> province_Area_List = new ArrayList<>();
					// For each city, its name goes into cityList and a copy of its area names goes
					// into province_Area_List at the same index, keeping city and area positions
					// aligned for the picker.
					for (int c = 0; c < jsonEntities.get(i).getCityList().size(); c++) {
						String cityName = jsonEntities.get(i).getCityList().get(c).getName();
						cityList.add(cityName);

						ArrayList<String> city_AreaList = new ArrayList<>();
						// 该城市对应地区所有数据
						city_AreaList.addAll(jsonEntities.get(i).getCityList().get(c).getArea());
						province_Area_List.add(city_AreaList);
					}
					options2Items.add(cityList);
					options3Items.add(province_Area_List);
				}
				isLoaded = true;
			}
		}).start();
	}

	/**
	 * Converts the JSON array text one element at a time with Gson. Any parsing error is printed,
	 * and the entities converted so far are returned, so malformed input yields an empty or
	 * shorter list rather than an exception.
	 */
	public ArrayList<JsonEntity> parseData(String result) {
		ArrayList<JsonEntity> detail = new ArrayList<>();
		try {
			JSONArray data = new JSONArray(result);
			Gson gson = new Gson();
			for (int i = 0; i < data.length(); i++) {
				JsonEntity entity = gson.fromJson(data.optJSONObject(i).toString(), JsonEntity.class);
				detail.add(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return detail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save_address:
			setAddress();
			break;
		case R.id.ll_address_layout:
			FragmentManagerUtil.hideSoftInput(this);
			showPickerView();
			break;
		case R.id.set_normal_image:
			if (normalAddress) {
				set_normal_image.setImageResource(R.mipmap.address_close_image);
				normalAddress = false;
			} else {
				set_normal_image.setImageResource(R.mipmap.address_open_image);
				normalAddress = true;
			}
			break;
		case R.id.tv_delete_address:
			// The address is deleted only when the confirm button is pressed; the cancel button
			// gets no listener.
			showCommonAlertDialog("系统提示", "确定要删除收货地址吗?", "确认", "取消",
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							deleteAddress();
						}
					}, null);
			break;

		default:
			break;
		}
	}

	/**
	 * 删除收货地址
	 */
	private void deleteAddress() {
		if (mResultBean != null) {
			showLoadingDialog("");
			NetWorkRequest.getRequestManager().post().url(HttpConfig.deleteAddress)
					.addParam("cuid", String.valueOf(mResultBean.getCuid())).tag(this)
					.enqueue(HttpConfig.deleteAddressCode, this);
		}
	}

	private void setAddress() {

		// 隐藏软键盘
		View view = getCurrentFocus();
		// getCurrentFocus returns null when no view has focus, so the keyboard is hidden only when
		// one does.
		if (view != null) {
			hideKeyboard(view.getWindowToken());
		}
		String name = mInputUserName.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			showToastMessage("请输入收货人");
			return;
		}
		String phone = mInputUserPhone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToastMessage("请输入手机号码");
			return;
		}
		// Because matches() must cover the whole string, the number must be exactly 11 digits
		// starting with 1: "12345678901" passes, while "1234567890" (10 digits) and "22345678901"
		// fail.
		if (!phone.matches("[1][0-9]{10}$")) {
			showToastMessage("请输入正确的手机号");
			return;
		}
		// The region text is set only by the picker callback or from the loaded bean, so an empty
		// value means no region was chosen.
		String city = mAddress.getText().toString();
		if (TextUtils.isEmpty(city)) {
			showToastMessage("请选择所在地区");
			return;
		}
		String address = mInputAddress.getText().toString().trim();
		if (TextUtils.isEmpty(address)) {
			showToastMessage("请输入详细地址");
			return;
		}
		isZipNO(mCode.getText().toString().trim());// 邮编
		showLoadingDialog("");
		// cuid identifies the edited address. state comes from getStatus, and the postal code is
		// sent as the trimmed field text, which can be empty.
		NetWorkRequest.getRequestManager().post().url(HttpConfig.modifyAddress)
				.addParam("cuid", mResultBean.getCuid()).addParam("name", name).addParam("mobile", phone)
				.addParam("city", city).addParam("address", address)
				.addParam("postalcode", mCode.getText().toString().trim()).addParam("state", getStatus()).tag(this)
				.enqueue(HttpConfig.modifyAddressCode, this);
	}

	/**
	 * Accepts exactly six digits with a nonzero first digit: "100000" matches, while "012345" and
	 * "10000" do not.
	 */
	public static boolean isZipNO(String zipString) {
		String zipReg = "^[1-9][0-9]{5}$";
		return Pattern.compile(zipReg).matcher(zipString).matches();
	}

	private String getStatus() {
		if (normalAddress)
			return "0";
		else
			return "1";
	}

	/**
	 * Does nothing until the regions are parsed. The picker is then built once and reused, so
	 * later opens show the same instance.
	 */
	private void showPickerView() {// 弹出选择器
		// A tap that comes before the worker thread finishes is dropped, and the user must tap
		// again once the data is loaded.
		if (!isLoaded) {
			return;
		}
		if (pvOptions == null) {
			// 选项选择器
			pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3, View v) {
					// 返回的分别是三个级别的选中位置
					String tx = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText()
							: "";

					String tx2 = options2Items.size() > 0
							&& options2Items.get(options1).size() > 0
									? options2Items.get(options1).get(option2) : "";

					String tx3 = options2Items.size() > 0
							&& options3Items.get(options1).size() > 0
							&& options3Items.get(options1).get(option2).size() > 0
									? options3Items.get(options1).get(option2).get(options3)
									: "";
					// When the city name equals the province name, it is left out: province "A",
					// city "A", area "B" gives "AB", while "A", "C", "B" gives "ACB".
					String tx4 = tx + "" + (tx2.equals(tx) ? "" : tx2) + "" + tx3;
					mAddress.setText(tx4);
				}
			}).setTitleText("所在城市区域").setTitleColor(Color.GRAY).setCancelColor(Color.BLUE).setSubmitColor(Color.BLUE)
					.isRestoreItem(true).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
					.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)).setContentTextSize(17).build();

			// The three lists are handed over only when the picker is first created; later opens
			// reuse this picker and the data it already holds.
			pvOptions.setPicker(options1Items, options2Items, options3Items);// 三级选择器
			pvOptions.show();
		} else {
			pvOptions.show();
		}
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
		return R.layout.activity_addaddress;
	}

	@Override
	public void onDataSuccess(int requestCode, Object object, String response) {
		// The loading dialog is dismissed before parsing, so it closes even when the response body
		// is malformed.
		dismissLoadingDialog();
		if (requestCode == HttpConfig.modifyAddressCode) {
			LogUtils.e("修改地址结果" + response);
			try {
				Type type = new TypeToken<kule_BaseBean<Object>>() {
				}.getType();
				kule_BaseBean<Object> baseBean = new Gson().fromJson(response, type);

				// A status of 0 means success. A null bean or any other status shows a failure
				// toast, and the server message goes to ErrLoginAction only when the bean exists.
				if (baseBean != null && baseBean.getStatus() == 0) {
					showToastMessage("修改成功");
					// The sticky event and the static flag tell other screens that the address
					// list changed; the screen is then popped and finished.
					EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
					Static.isAddressRefresh = true;
					ScreenManager.getScreenManager().goBlackPage();
					finish();
				} else {
					showToastMessage("修改失败");
					if (baseBean != null) {
						ErrLoginAction(baseBean.getMsg());
					}
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		} else if (requestCode == HttpConfig.deleteAddressCode) {
			LogUtils.e("删除地址结果" + response);
			try {
				Type type = new TypeToken<kule_BaseBean<Object>>() {
				}.getType();
				kule_BaseBean<Object> baseBean = new Gson().fromJson(response, type);
				if (baseBean != null && baseBean.getStatus() == 0) {
					showToastMessage("删除成功");
					EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
					Static.isAddressRefresh = true;
					ScreenManager.getScreenManager().goBlackPage();
					finish();
				} else {
					showToastMessage("删除失败");
					if (baseBean != null) {
						ErrLoginAction(baseBean.getMsg());
					}
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				return;
			}
		}
	}

	@Override
	public void onDataFailure(int requestCode, int errorCode, String errorMessage, boolean isSysError) {
		dismissLoadingDialog();
		commonFail(errorMessage, isSysError);
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void receiveEventBusBean(EventBusBean busBean) {
	}
}
