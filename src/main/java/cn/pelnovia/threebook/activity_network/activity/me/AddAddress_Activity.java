/*
 * Creates a new delivery address and submits it to the server. initView wires the inputs, and
 * initData parses the province.json asset on a worker thread into three parallel lists, setting
 * isLoaded once they are complete. After that, the region row opens a three-level picker whose
 * choice fills mAddress. Saving checks the fields in a fixed order and posts them with request
 * code 10025. onDataSuccess treats a parsed status of 0 as success: it posts a sticky
 * "addressChanged" EventBus event, sets Static.isAddressRefresh and closes the page.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Context;
import android.graphics.Color;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.activity_network.entity.JsonEntity;
import cn.pelnovia.threebook.picker.builder.OptionsPickerBuilder;
import cn.pelnovia.threebook.picker.listener.OnOptionsSelectListener;
import cn.pelnovia.threebook.picker.view.OptionsPickerView;
import cn.pelnovia.threebook.util.GetJsonDataUtil;
import cn.pelnovia.threebook.util.Static;

import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Receives view clicks and the single network reply through the interfaces it implements.
 */
public class AddAddress_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "CodeLogin_Activity";

    private EditText mInputUserName;

    private EditText mInputUserPhone;

    private EditText mInputAddress;

    private EditText mCode;

    private TextView mAddress;

    public Button mSaveAddress;

    private ImageView set_normal_image;

    /**
     * Created on the first picker open after parsing ends and reused afterwards.
     */
    private OptionsPickerView pvOptions;

    /**
     * Indexed together: options2Items.get(i) lists the cities of province i and
     * options3Items.get(i).get(c) the areas of its city c, so one set of picker positions
     * addresses all three.
     */
    private List<JsonEntity> options1Items = new ArrayList<JsonEntity>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    /**
     * Starts false and is changed only by the toggle image; getStatus turns it into the state
     * parameter.
     */
    private boolean normalAddress = false;

    /**
     * Volatile because the worker thread writes it after filling the lists and the UI thread reads
     * it before using them.
     */
    private volatile boolean isLoaded = false;


    @Override
    protected void initView() {
        NavigationBar bar = findViewById(R.id.navigationBar);
        bar.setTitle("添加新地址");

        TextView textView = new TextView(this);
        textView.setText("保存");
        textView.setTextColor(Color.parseColor("#007FCB"));
        // The title bar's text button runs the same save path as the save button.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddress();
            }
        });
        bar.addRightView(textView);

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
    }

    @Override
    protected void initData() {

        //子线程中解析省市区数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Asset reading and parsing stay off the UI thread; an empty result means the loop
                // does not run and the picker shows empty wheels.
                String data = GetJsonDataUtil.getJson(AddAddress_Activity.this, "province.json");
                List<JsonEntity> jsonBean = parseData(data);

                // Replaces level one and appends to levels two and three once per province,
                // keeping the province index aligned.
                options1Items = jsonBean;

                for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
                    ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                    ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                    for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                        String CityName = jsonBean.get(i).getCityList().get(c).getName();
                        CityList.add(CityName);//添加城市
                        ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                        //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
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

                // Raised only after all lists are built, which is what showPickerView waits for.
                isLoaded = true;
            }
        }).start();

    }

    /**
     * Converts each array element with Gson; an exception ends parsing and the entities read so
     * far are returned, possibly none, never null.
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
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_save_address:
                setAddress();
                break;

            case R.id.ll_address_layout:
                FragmentManagerUtil.hideSoftInput(this);
                showPickerView();
                break;

            case R.id.set_normal_image:
                // Flag and image always change together on each tap.
                if (normalAddress) {
                    set_normal_image.setImageResource(R.mipmap.address_close_image);
                    normalAddress = false;
                } else {
                    set_normal_image.setImageResource(R.mipmap.address_open_image);
                    normalAddress = true;
                }
                break;
        }
    }

    /**
     * Fields are checked in order (consignee, mobile, region, detail address, postal code); the
     * first failure shows one toast and returns before any request.
     */
    private void setAddress() {
        View view = this.getCurrentFocus();
        if (view != null) {
            hideKeyboard(view.getWindowToken());
        }

        String consignee = mInputUserName.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            showToastMessage("请输入收货人");
            return;
        }
        String mobile = mInputUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToastMessage("请输入手机号码");
            return;
        }
        // Region text comes only from the picker and is not trimmed; it is empty until a choice is
        // made.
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
        // An empty postal code fails the pattern as well, so the field must be filled.
        if (!isZipNO(mCode.getText().toString().trim())) {
            showToastMessage("请输入正确邮政编码!");
            return;
        }

        showLoadingDialog("");

        // No id is sent here; the postal code goes under the lowercase key "postalcode", and the
        // reply comes back to onDataSuccess under 10025.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.address)
                .addParam("name", consignee)
                .addParam("mobile", mobile)
                .addParam("city", city)
                .addParam("address", address)
                .addParam("postalcode", mCode.getText().toString().trim())
                .addParam("state", getStatus())
                .tag(this)
                .enqueue(10025, this);
    }

    String zipCodeRegex = "^[1-9][0-9]{5}$";

    /**
     * 判断是否为 邮政编码
     *
     * @param zipString
     * @return true：是；false:否
     */
    public static boolean isZipNO(String zipString) {
        // Matches six digits whose first digit is 1 to 9: "200000" passes, "000001" and "2000000"
        // fail.
        Pattern compile = Pattern.compile("^[1-9][0-9]{5}$");
        return compile.matcher(zipString).matches();
    }

    /**
     * Sends "0" when normalAddress is true and "1" otherwise.
     */
    private String getStatus() {
        if (normalAddress) {
            return "0";
        } else {
            return "1";
        }
    }

    private void showPickerView() {// 弹出选择器

        // Ignores taps until the worker thread has set isLoaded, without any message.
        if (!isLoaded) {
            return;
        }

        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = (options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "")
                            + "_" + (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(option2) : "")
                            + "_" + (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0 ? options3Items.get(options1).get(option2).get(options3) : "");
                    mAddress.setText(tx);
                }
            }).setTitleColor(Color.LTGRAY)// 标题文字颜色
                    .setCancelColor(Color.BLUE)// 取消按钮文字颜色
                    .setSubmitColor(Color.BLUE)// 确定按钮文字颜色
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .setDividerColor(Color.BLACK)// 设置分割线的颜色
                    .setTextColorCenter(Color.BLACK)// 设置选中项的颜色
                    .setContentTextSize(20)// 滚轮文字大小
                    .build();

            // Given once, after the worker thread has finished writing the lists.
            pvOptions.setPicker(options1Items, options2Items, options3Items);

            pvOptions.show();
        } else {
            pvOptions.show();
        }
    }

    @Override
    public void onDataSuccess(int what, Object o, String json) {
        // Dismissed first, so the dialog closes whatever the request code.
        dismissLoadingDialog();
        if (what == 10025) {
            kule_BaseBean entity = GsonUtil.fromJson(json, kule_BaseBean.class);
            // Only status 0 counts as success; the sticky event remains for subscribers that
            // register later, and the flag is set before the page closes.
            if (null != entity && entity.getStatus() == 0) {
                showToastMessage("添加成功");
                EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
                Static.isAddressRefresh = true;
                ScreenManager.getScreenManager().goBlackPage();
                finish();
            } else {
                showToastMessage("添加失败");
            }
        }
    }

    @Override
    public void onDataFailure(int what, int i, String s, boolean b) {
        // Closes the dialog and hands the message and flag to commonFail from the base class.
        dismissLoadingDialog();
        commonFail(s, b);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // Skips a null token; HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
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
}
