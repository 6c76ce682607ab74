/*
 * Lets the user edit or delete one saved shipping address passed in through the intent extra
 * "addressbean". initView fills the form from that bean, while initData parses province.json on a
 * background thread into three parallel lists that feed a three-level region picker, with isLoaded
 * keeping the picker closed until parsing finishes. Saving checks the fields in order and posts
 * the whole form, while deleting posts only the cuid after a confirmation dialog. Both replies
 * arrive in onDataSuccess, which on status 0 posts a sticky "addressChanged" event, sets
 * Static.isAddressRefresh and closes the screen. The default-address switch lives only in
 * normalAddress until it is sent as state.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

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
import cn.pelnovia.threebook.activity_school.bean.scAddressBean;
import cn.pelnovia.threebook.activity_school.entity.JsonEntity;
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

/**
 * 编辑地址
 *
 */
public class scAddressEditActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "AddressEditActivity";

    private EditText mInputUserName;
    private EditText mInputUserPhone;
    /**
     * Shows the chosen region. It is filled from the bean's city or by the picker, and read back
     * as the city parameter when saving.
     */
    private TextView mAddress;
    public Button mSaveAddress;
    private EditText mInputAddress;
    private EditText mCode;
    private TextView mDeleteAddress;
    private OptionsPickerView pvOptions;
    private ImageView set_normal_image;
    /**
     * Address being edited, read from the intent. When the extra is absent this is null, the form
     * starts blank and deleteAddress sends nothing.
     */
    private scAddressBean mResultBean;

    /**
     * Picker data kept index-aligned: options1Items[i] is province i, options2Items[i] holds its
     * city names, and options3Items[i][c] holds the district names of city c.
     */
    private List<JsonEntity> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set to true only after all three lists are filled. Being volatile, a true value read on the
     * UI thread in showPickerView also makes the list writes made before it visible there.
     */
    private volatile boolean isLoaded = false;

    //默认地址

    private boolean normalAddress = false;

    /**
     * Six digits whose first digit is 1 to 9, the same pattern isZipNO compiles.
     */
    String zipCodeRegex="^[1-9][0-9]{5}$";

    @Override
    protected void initView() {
        // EventBus rejects a subscriber with no @Subscribe method, and receiveEventBusBean
        // provides one. As a sticky subscriber, this activity also receives the last sticky
        // EventBusBean when it registers.
        EventBus.getDefault().register(this);
        mResultBean = (scAddressBean) getIntent().getSerializableExtra("addressbean");
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("编辑收货地址");
        mInputUserName = findViewById(R.id.apply_username_input);
        mInputUserPhone = findViewById(R.id.apply_userphone_input);
        findViewById(R.id.ll_address_layout).setOnClickListener(this);

        mAddress = findViewById(R.id.my_address_text);
        mSaveAddress = findViewById(R.id.btn_save_address);
        mSaveAddress.setOnClickListener(this);

        set_normal_image = findViewById(R.id.set_normal_image);
        set_normal_image.setOnClickListener(this);

        mInputAddress = findViewById(R.id.et_input_address);
        mCode = findViewById(R.id.et_code);
        mDeleteAddress = findViewById(R.id.tv_delete_address);
        mDeleteAddress.setOnClickListener(this);
        // The delete action is made visible every time this screen opens.
        mDeleteAddress.setVisibility(View.VISIBLE);

        if (mResultBean != null) {
            mInputUserName.setText(mResultBean.getName());
            mInputUserPhone.setText(mResultBean.getMobile());
            mAddress.setText(mResultBean.getCity());
            mInputAddress.setText(mResultBean.getAddress());
            if (!TextUtils.isEmpty(mResultBean.getPostalCode())) {
                mCode.setText(mResultBean.getPostalCode());
            }
            // State 0 marks the default address. For example, a bean with state 0 shows the open
            // icon and sets normalAddress to true, and getStatus later sends it back as "0".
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
        // Parsing runs off the UI thread because it reads and decodes all of province.json. The
        // picker stays unavailable until isLoaded is set at the end of run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If parsing fails, parseData yields an empty list and the loops below add
                // nothing, yet isLoaded still becomes true.
                String JsonData = GetJsonDataUtil.getJson(scAddressEditActivity.this, "province.json");//获取province.json数据
                ArrayList<JsonEntity> jsonBean = parseData(JsonData);//解析数据
                // options1Items is replaced by the parsed list, whereas options2Items and
                // options3Items are appended to, one entry per province in the same order. This
                // keeps the three lists index-aligned.
                options1Items = jsonBean;
                for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
                    ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                    ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
                    for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                        String CityName = jsonBean.get(i).getCityList().get(c).getName();
                        CityList.add(CityName);//添加城市
                        ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                        // Each city gets its own list holding copies of its district names.
                        City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                        Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                    }

                    /**
                     * 添加城市数据
                     */
                    options2Items.add(CityList);
                    /**
                     * 添加地区数据
                     */
                    options3Items.add(Province_AreaList);
                }
                isLoaded = true;
            }
        }).start();

    }

    /**
     * Turns the JSON array text into one JsonEntity per element using Gson. Any exception, such as
     * one from malformed text, is printed and swallowed. The caller then gets the entries parsed
     * before the error, or an empty list.
     */
    public ArrayList<JsonEntity> parseData(String result) {//Gson 解析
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
    protected int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address_layout: {
                // Hides the keyboard first so it does not cover the picker. A tap before loading
                // finishes does nothing, because showPickerView returns early.
                FragmentManagerUtil.hideSoftInput(this);
                showPickerView();
            }
            break;
            case R.id.btn_save_address: {
                setAddress();
            }
            break;
            case R.id.set_normal_image: {
               // Toggles the default flag and its icon together. Nothing is sent until the address
               // is saved.
               if(normalAddress){
                   set_normal_image.setImageResource(R.mipmap.address_close_image);
                   normalAddress =false;
               }else{
                   set_normal_image.setImageResource(R.mipmap.address_open_image);
                   normalAddress =true;
               }
            }
            break;
            case R.id.tv_delete_address:{
                // The confirm button's listener runs deleteAddress, and the cancel button has no
                // listener.
                showCommonAlertDialog("系统提示", "确定要删除收货地址吗?",
                        "确认", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteAddress();
                            }
                        },
                        null);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Sends only the address id, and the reply arrives in onDataSuccess under deleteAddressCode.
     * Without a bean, nothing is sent and no loading dialog appears.
     */
    private void deleteAddress() {
        if (mResultBean != null) {
            showLoadingDialog("");
            NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.deleteAddress)
                    .addParam("cuid", String.valueOf(mResultBean.getCuid()))
                    .tag(this)
                    .enqueue(HttpConfig.deleteAddressCode, this);
        }
    }

    /**
     * Checks name, phone, region and street in that order and stops at the first failure with a
     * toast, so the user sees one message at a time. Only then does it post the whole form under
     * modifyAddressCode.
     */
    private void setAddress() {
        //隐藏软键盘
        View view = getCurrentFocus();
        if (view != null) {
            hideKeyboard(view.getWindowToken());
        }

        String userName = mInputUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToastMessage("请输入收货人");
            return;
        }
        String userPhone = mInputUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            showToastMessage("请输入手机号码");
            return;
        }
        // matches() must cover the whole string, so this accepts exactly 11 digits starting with
        // 1. For example, "13800138000" passes, while "1380013800" (10 digits) and "23800138000"
        // fail.
        if(!userPhone.matches("[1][0-9]{10}$")){
            showToastMessage("请输入正确的手机号");
            return;
        }

        // The region text is set only by the picker or from the bean, so it is read without
        // trimming.
        String address = mAddress.getText().toString();

        if (TextUtils.isEmpty(address)) {
            showToastMessage("请选择所在地区");
            return;
        }

        String mInput = mInputAddress.getText().toString().trim();
        if (TextUtils.isEmpty(mInput)) {
            showToastMessage("请输入详细地址");
            return;
        }

        isZipNO(mCode.getText().toString().trim());

        showLoadingDialog("");
        // The postal code is sent as typed and may be empty. state comes from getStatus, and the
        // bean's cuid identifies the record being changed.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.modifyAddress)
                .addParam("cuid", mResultBean.getCuid())
                .addParam("name", userName)
                .addParam("mobile", userPhone)
                .addParam("city", address)
                .addParam("address", mInput)
                .addParam("postalcode",mCode.getText().toString().trim() )
                .addParam("state", getStatus())
                .tag(this)
                .enqueue(HttpConfig.modifyAddressCode, this);
    }


    /**
     * 邮政编码验证
     */
    public static boolean isZipNO(String zipString) {
        // Requires exactly six digits with a nonzero first digit: "100080" matches, while "012345"
        // and "10008" do not.
        String zipNobers = "^[1-9][0-9]{5}$";
        return Pattern.compile(zipNobers).matcher(zipString).matches();
    }

    /**
     * Receives sticky EventBusBean events on the main thread and ignores them. Its presence is
     * what lets register in initView accept this activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
    }

    /**
     * Maps the switch to the server's state field: the default address gives "0" and any other
     * gives "1". This matches how initView reads state 0 as default.
     */
    private String getStatus() {
        String status = "0";
        if (normalAddress) {
            status = "0";
        } else {
            status = "1";
        }
        return status;
    }


    private void showPickerView() {

        // Returns silently until the loader thread has filled the lists, so early taps are
        // dropped.
        if (!isLoaded) {
            return;
        }

        // The picker is built once and reused. Its data is handed over only here, on the first
        // open after parsing. isRestoreItem keeps the previous selection when it is shown again.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(scAddressEditActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String opt1tx = options1Items.size() > 0 ?
                            options1Items.get(options1).getPickerViewText() : "";

                    // Each level falls back to "" when its list is empty. A province with no
                    // cities therefore yields just the province name.
                    String opt2tx = options2Items.size() > 0
                            && options2Items.get(options1).size() > 0 ?
                            options2Items.get(options1).get(option2) : "";

                    String opt3tx = options2Items.size() > 0
                            && options3Items.get(options1).size() > 0
                            && options3Items.get(options1).get(option2).size() > 0 ?
                            options3Items.get(options1).get(option2).get(options3) : "";

                    // Province, city and district are joined without separators, and the city is
                    // dropped when it equals the province. Province "P", city "P" and district "D"
                    // give "PD", while "P", "C" and "D" give "PCD".
                    String tx = opt1tx + ""
                            + (opt1tx.equals(opt2tx) ? "" : opt2tx) + ""
                            + opt3tx;

                    mAddress.setText(tx);

                }
            })
                    .setTitleText("所在城市区域")
                    .setTitleColor(Color.GRAY)
                    .setCancelColor(Color.BLUE)
                    .setSubmitColor(Color.BLUE)
                    .isRestoreItem(true)
                    .setDividerColor(Color.parseColor("#000000"))
                    .setTextColorCenter(Color.BLACK)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .setContentTextSize(17)
                    .build();
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        } else {
            pvOptions.show();
        }
    }

    @Override
    public void onDataSuccess(int requestCode, final Object result, final String resultString) {
        dismissLoadingDialog();
        // Both requests share this callback and are told apart by the code given to enqueue. Any
        // other code only dismisses the dialog.
        if (requestCode == HttpConfig.modifyAddressCode) {
            LogUtils.e("修改地址结果" + resultString);
            try {
                // The reply is read as a generic base bean, and only status 0 counts as success.
                Type type = new TypeToken<kule_BaseBean<Object>>() {
                }.getType();
                kule_BaseBean userBean = new Gson().fromJson(resultString, type);
                if (userBean != null && userBean.getStatus() == 0) {
                    showToastMessage("修改成功");
                    // The sticky event and the static flag both signal that the address list
                    // changed. Because the event is sticky, a screen that registers later still
                    // receives it.
                    EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
                    Static.isAddressRefresh = true;
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                } else {
                    showToastMessage("修改失败");
                    if (userBean != null) {
                        // A failure message is handed to ErrLoginAction from the base class, after
                        // the failure toast.
                        ErrLoginAction(userBean.getMsg());
                    }
                    return;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return;
            }
        } else if (requestCode == HttpConfig.deleteAddressCode) {
            LogUtils.e("删除地址结果" + resultString);
            try {
                Type type = new TypeToken<kule_BaseBean<Object>>() {
                }.getType();
                kule_BaseBean userBean = new Gson().fromJson(resultString,type);
                if (userBean != null && userBean.getStatus() == 0) {
                    showToastMessage("删除成功");
                    EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
                    Static.isAddressRefresh = true;
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                } else {
                    showToastMessage("删除失败");
                    if (userBean != null) {
                        ErrLoginAction(userBean.getMsg());
                    }
                    return;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public void onDataFailure(final int requestCode, final int errCode, final String msg, final boolean netError) {
        // Ends the loading dialog and leaves the message to commonFail from the base class. The
        // form keeps what was entered, so the user can retry.
        dismissLoadingDialog();
        commonFail(msg, netError);
    }

    /**
     * Does nothing when the focused view has no window token. HIDE_NOT_ALWAYS hides the keyboard
     * unless it was shown with SHOW_FORCED.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
