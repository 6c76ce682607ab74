/*
 * Edits or deletes one existing address that the caller passes in the launching intent. initView
 * fills the form from that address. initData parses the province.json asset on a worker thread
 * into three parallel lists and sets isLoaded once they are complete. After that, tapping the
 * region row opens a three-level picker whose choice fills mAddress. Saving checks the fields and
 * posts them with request code 10027, and confirmed deletion posts with 10028. onDataSuccess
 * branches on the code, sets Static.isAddressRefresh and closes the page on success.
 */
package cn.pelnovia.threebook.activity.me;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.entity.AddressEntity;
import cn.pelnovia.threebook.entity.CommonResponse;
import cn.pelnovia.threebook.entity.JsonEntity;
import cn.pelnovia.threebook.picker.builder.OptionsPickerBuilder;
import cn.pelnovia.threebook.picker.listener.OnOptionsSelectListener;
import cn.pelnovia.threebook.picker.view.OptionsPickerView;
import cn.pelnovia.threebook.util.GetJsonDataUtil;
import cn.pelnovia.threebook.util.Static;

import com.android.lib.util.CommonAlertDialog;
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

import org.json.JSONArray;

/**
 * Clicks from its own views and both network replies come back to this class through the two
 * interfaces it implements, and the replies are told apart only by request code.
 */
public class AddressEditActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "AddressEditActivity";

    private EditText mInputUserName;

    private EditText mInputUserPhone;

    private EditText mInputAddress;

    private EditText mCode;

    private TextView mAddress;

    public Button mSaveAddress;

    private TextView mDeleteAddress;

    private ImageView set_normal_image;

    /**
     * Built lazily on the first picker open after parsing has finished, then kept for every later
     * open.
     */
    private OptionsPickerView pvOptions;

    /**
     * Parallel lists filled by the parsing thread: level one holds provinces, options2Items.get(i)
     * holds the city names of province i, and options3Items.get(i).get(c) holds the areas of city
     * c in that province, so the picker can index all three with the same positions.
     */
    private List<JsonEntity> options1Items = new ArrayList<JsonEntity>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    /**
     * Mirrors the toggle image; set from the loaded address's state and sent back through
     * getStatus.
     */
    private boolean normalAddress = false;

    /**
     * Written on the parsing thread after the lists are filled and read on the UI thread; because
     * it is volatile, seeing true also makes the filled lists visible.
     */
    private volatile boolean isLoaded = false;

    /**
     * The address being edited; its id names the record in both the modify and delete requests.
     */
    private AddressEntity.DataBean.ResultBean mResultBean;

    @Override
    protected void initView() {
        // Expects a Bundle stored under the extra "bundle" with the address bean under key "data".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mResultBean = (AddressEntity.DataBean.ResultBean) bundle.getSerializable("data");

        NavigationBar bar = findViewById(R.id.navigationBar);
        bar.setTitle("编辑收货地址");

        // The title bar's text button runs the same save path as the save button.
        TextView textView = new TextView(this);
        textView.setText("保存");
        textView.setTextColor(Color.parseColor("#007FCB"));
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
        mDeleteAddress = findViewById(R.id.tv_delete_address);
        mDeleteAddress.setOnClickListener(this);
        mDeleteAddress.setVisibility(View.VISIBLE);

        // With a bean present every field is prefilled, so saving without edits resends the same
        // values; the postal code is only set when non-empty, leaving the field blank otherwise.
        if (null != mResultBean) {
            mInputUserName.setText(mResultBean.getName());
            mInputUserPhone.setText(mResultBean.getMobile());
            mAddress.setText(mResultBean.getCity());
            mInputAddress.setText(mResultBean.getAddress());
            if (!TextUtils.isEmpty(mResultBean.getPostalCode())) {
                mCode.setText(mResultBean.getPostalCode());
            }
            // State 0 maps to the open image and normalAddress true, any other value to the closed
            // image and false; getStatus applies the reverse mapping.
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

        //子线程中解析省市区数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; if parsing fails early the returned list is empty, the
                // loop below runs zero times and the picker later shows empty wheels.
                String data = GetJsonDataUtil.getJson(AddressEditActivity.this, "province.json");
                List<JsonEntity> jsonBean = parseData(data);

                // options1Items is replaced while the other two lists are appended to once per
                // province, so index i lines up across all three.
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

                // Set last so showPickerView never builds the picker from half-filled lists.
                isLoaded = true;
            }
        }).start();

    }

    /**
     * Parses the array element by element with Gson; any exception stops the loop and returns the
     * entities parsed so far, so the result may be partial or empty but is never null.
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

            // Each tap flips the flag and the image together so the two always agree.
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
                // Deletion needs confirmation. The confirm button runs deleteAddress and the cancel
                // button only closes the dialog; back and outside-touch dismissal are turned off.
                new CommonAlertDialog.Builder(this)
                        .setTitle(R.string.reminder_name_text)
                        .setMessage("确定要删除收货地址吗？")
                        .setPositiveButton(dialog -> deleteAddress())
                        .setNegativeButton(null)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
                break;
        }
    }

    /**
     * Does nothing without a bean; otherwise shows the loading dialog and posts the id, and the
     * reply reaches onDataSuccess under 10028, which closes the dialog.
     */
    private void deleteAddress() {
        if (mResultBean != null) {
            showLoadingDialog("");
            NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.deleteAddress)
                    .addParam("id", String.valueOf(mResultBean.getId()))
                    .tag(this)
                    .enqueue(10028, this);
        }
    }

    /**
     * Checks consignee, mobile, region, detail address and postal code in that order and stops at
     * the first failure with a single toast, so no request is sent with a missing field.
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
        // Filled only by the picker or the loaded address and not trimmed; it stays empty until
        // one of those sets it.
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
        // An empty postal code also fails the pattern, so the field is effectively required.
        if (!isZipNO(mCode.getText().toString().trim())) {
            showToastMessage("请输入正确邮政编码!");
            return;
        }

        showLoadingDialog("");

        // Sends the bean's id with every edited field and the toggle state; the postal code is
        // read from the field again here, and the reply arrives in onDataSuccess under 10027.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.modifyAddress)
                .addParam("id", String.valueOf(mResultBean.getId()))
                .addParam("name", consignee)
                .addParam("mobile", mobile)
                .addParam("city", city)
                .addParam("address", address)
                .addParam("postalCode", mCode.getText().toString().trim())
                .addParam("state", getStatus())
                .tag(this)
                .enqueue(10027, this);
    }

    String zipCodeRegex = "^[1-9][0-9]{5}$";

    /**
     * 判断是否为 邮政编码
     *
     * @param paramZip
     * @return true：是；false:否
     */
    public static boolean isZipNO(String paramZip) {
        // Accepts exactly six digits with a non-zero first digit: "100000" passes, while "012345"
        // and "10000" fail. The pattern is compiled on each call.
        Pattern compile = Pattern.compile("^[1-9][0-9]{5}$");
        return compile.matcher(paramZip).matches();
    }

    /**
     * normalAddress true sends "0" and false sends "1", the reverse of the mapping in initView.
     */
    private String getStatus() {
        if (normalAddress) {
            return "0";
        } else {
            return "1";
        }
    }

    private void showPickerView() {// 弹出选择器

        // Taps before parsing finishes are ignored with no message, so the user must tap again
        // later.
        if (!isLoaded) {
            return;
        }

        // Built and given its lists on the first open after parsing only. Later opens reuse it
        // unchanged.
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

            // The lists are handed over once; the worker thread has already finished, so they no
            // longer change.
            pvOptions.setPicker(options1Items, options2Items, options3Items);

            pvOptions.show();
        } else {
            pvOptions.show();
        }
    }

    @Override
    public void onDataSuccess(int what, Object o, String json) {
        // Closed before any branch, so even an unexpected request code leaves no dialog showing.
        dismissLoadingDialog();
        switch (what) {
            case 10028:
                // On success the shared refresh flag is set before leaving; a null or unsuccessful
                // parse keeps the user on this screen with a toast.
                CommonResponse entity = GsonUtil.fromJson(json, CommonResponse.class);
                if (null != entity && entity.isSuccess()) {
                    showToastMessage("删除成功");
                    Static.isAddressRefresh = true;
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                } else {
                    showToastMessage("删除失败");
                }
                break;
            case 10027:
                CommonResponse entityModify = GsonUtil.fromJson(json, CommonResponse.class);
                if (null != entityModify && entityModify.isSuccess()) {
                    showToastMessage("修改成功");
                    Static.isAddressRefresh = true;
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                } else {
                    showToastMessage("添加失败");
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int what, int i, String s, boolean b) {
        dismissLoadingDialog();
        commonFail(s, b);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token is skipped. HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with
        // SHOW_FORCED.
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
