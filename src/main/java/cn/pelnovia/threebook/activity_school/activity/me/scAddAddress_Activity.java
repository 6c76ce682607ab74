/*
 * Form for adding a shipping address. It collects a name, a phone number, a region picked from a
 * province, city and district wheel, a detail address, a postal code and a default toggle.
 * initData parses province.json on a background thread into three parallel lists and then sets
 * isLoaded; the picker will not open before that. Saving checks the fields in order and posts them
 * to HttpConfig.address. If the reply has status 0, it posts a sticky addressChanged event, sets
 * Static.isAddressRefresh and closes the page.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.content.Context;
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

import common.android.https.builder.PostBuilder;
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

public class scAddAddress_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    public Button mSaveAddress;
    private static final String TAG = "CodeLogin_Activity";
    @Override
    protected void initView() {
        // The sticky @Subscribe method needs this registration; on registering, EventBus hands it
        // any sticky EventBusBean already posted, on the main thread.
        EventBus.getDefault().register(this);
        NavigationBar bar = (NavigationBar) findViewById(R.id.navigationBar);
        bar.setTitle("添加新地址");
        //设置右边按钮文字
        TextView rightText = new TextView(this);
        rightText.setText("保存");
        rightText.setTextColor(Color.parseColor("#007FCB"));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAddress();
            }
        });
        bar.addRightView(rightText);
        // The text button is added and then hidden, which leaves btn_save_address as the visible
        // way to save.
        rightText.setVisibility(View.GONE);
        mInputUserName = (EditText) findViewById(R.id.apply_username_input);
        mInputUserPhone = (EditText) findViewById(R.id.apply_userphone_input);
        // The whole row opens the region picker; mAddress gets its text only from the picker's
        // selection callback.
        findViewById(R.id.ll_address_layout).setOnClickListener(this);//选择地址
        mAddress = (TextView) findViewById(R.id.my_address_text);//收货地址

        t1 = (TextView)findViewById(R.id.t1);
        setTextviewDraw("right",20,t1,R.mipmap.ic_arrow_right);//右边图标

        mSaveAddress = (Button) findViewById(R.id.btn_save_address);//保存
        mSaveAddress.setOnClickListener(this);

        set_normal_image = (ImageView) findViewById(R.id.set_normal_image);
        set_normal_image.setOnClickListener(this);

        mInputAddress = (EditText) findViewById(R.id.et_input_address);//详细地址
        mCode = (EditText) findViewById(R.id.et_code);//邮编
    }

    @Override
    protected void initData() {
        /**
         * 子线程解析 省市区数据
         */
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Reading and parsing run off the main thread; the lists filled here are read by
                // showPickerView only after isLoaded becomes true.
                String JsonData = GetJsonDataUtil.getJson(scAddAddress_Activity.this, "province.json");//获取json文件数据

                // parseData returns an empty list on unreadable JSON, so a failed read leaves all
                // three lists empty but still sets isLoaded.
                ArrayList<JsonEntity> jsonBean = parseData(JsonData);//用Gson 转成实体

                /**
                 * 添加省份数据
                 * */
                options1Items = jsonBean;
                // For province i, options2Items[i] receives its city names and options3Items[i]
                // receives one district list per city, so index c lines up at both levels; for
                // example, a province with cities A and B gives [A, B] and [districts of A,
                // districts of B].
                for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
                    ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                    ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
                    for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                        String CityName = jsonBean.get(i).getCityList().get(c).getName();
                        CityList.add(CityName);//添加城市
                        ArrayList<String> City_AreaList = new ArrayList<>();
                        /**
                         * 该城市的所有地区列表
                         */
                        City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                        Province_AreaList.add(City_AreaList);
                        //添加该省所有地区数据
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
                // This is set last, after all three lists are filled; because the field is
                // volatile, those writes become visible to the main thread once it reads true.
                isLoaded = true;
            }
        });
        thread.start();


    }
    /**
     * 加载省市区数据
     */
    public ArrayList<JsonEntity> parseData(String result) {//Gson 解析
        // Each array element is converted with Gson on its own; any exception stops the loop, and
        // the entities parsed so far are returned, which may be none.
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
        switch (v.getId()){
            case R.id.btn_save_address://保存
                setAddress();
                break;
            case R.id.set_normal_image://设置常用地址
                // Flips the default flag and its image; getStatus turns the flag into the state
                // parameter at save time.
                if (normalAddress) {
                    set_normal_image.setImageResource(R.mipmap.address_close_image);
                    normalAddress = false;
                } else {
                    set_normal_image.setImageResource(R.mipmap.address_open_image);
                    normalAddress = true;
                }
                break;
            case R.id.ll_address_layout:
                // The keyboard is hidden first so it does not cover the picker.
                FragmentManagerUtil.hideSoftInput(scAddAddress_Activity.this);
                showPickerView();
                break;
        }
    }

    //添加收货地址
    private void setAddress(){
        // The keyboard is hidden from whichever view has focus; if no view has focus, nothing is
        // hidden.
        View decorView =getCurrentFocus();
        if (null != decorView) {
            hideKeyboard(decorView.getWindowToken());
        }
        // Checks run in form order and stop at the first failure with a toast: name, phone
        // presence, phone format, region, then detail address. The postal code is sent as typed,
        // even when it is empty.
        String name = mInputUserName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            showToastMessage("请输入收货人");
            return;
        }
        String userPhone = mInputUserPhone.getText().toString().trim();
        if(TextUtils.isEmpty(userPhone)){
            showToastMessage("请输入手机号码");
            return;
        }
        //验证手机号码
        String phoneRegex = "[1][0-9]{10}$";
        // The pattern needs a 1 followed by ten digits, and String.matches tests the whole string:
        // 12345678901 passes, and 2345678901 fails.
        if(!userPhone.matches(phoneRegex)){
            showToastMessage("请输入正确的手机号");
            return;
        }
        // This value is not trimmed because only the picker sets it; it stays empty until a region
        // is chosen.
        String address = mAddress.getText().toString();
        if(TextUtils.isEmpty(address)){
            showToastMessage("请选择所在地区");
            return;
        }
        String addressInput = mInputAddress.getText().toString().trim();
        if(TextUtils.isEmpty(addressInput)){
            showToastMessage("请输入详细地址");
            return;
        }
        // The loading dialog stays up until onDataSuccess or onDataFailure dismisses it.
        showLoadingDialog("");
        PostBuilder builder = NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.address)
                .addParam("name",name)//收货人姓名　
                .addParam("mobile",userPhone)//手机
                .addParam("city",address)//所在地区
                .addParam("address",addressInput)//详细地址
                .addParam("postalcode",mCode.getText().toString().trim())//邮编
                .addParam("state",getStatus());//状态 1 普通地址  0 默认地址
        // The request is tagged with this activity, and its reply comes back under
        // HttpConfig.addressCode through the NetworkOkHttpResponse callbacks below.
        builder.tag(this).enqueue(HttpConfig.addressCode,this);
    }

    String zipRegex = "^[1-9][0-9]{5}$";
    /**
     * Accepts exactly six digits whose first digit is not zero: 100000 passes, and 012345 fails.
     */
    public static boolean isZipNO(String zipString) {
        Pattern pattern = Pattern.compile("^[1-9][0-9]{5}$");
        return pattern.matcher(zipString).matches();
    }
    private String getStatus(){
        // The default toggle sends 0; every other address sends 1.
        return normalAddress  ?"0":"1";
    }
    private void showPickerView() {// 弹出选择器
        // Taps that come before the background parse finishes are ignored without any message.
        if (!isLoaded) {
            return;
        }
        // The picker is built and filled on the first tap, and the same instance is shown again on
        // later taps.
        if( pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = "";
                    String province_text;
                    // Each level is read only when its list is non-empty, so a province with no
                    // cities or a city with no districts gives an empty string instead of an index
                    // error.
                    if (options1Items.size()>0) {
                        province_text = options1Items.get(options1).getPickerViewText();
                    }else{
                        province_text = "";
                    }
                    String city_text;
                    if (options2Items.size()>0&&options2Items.get(options1).size()>0) {
                        city_text = options2Items.get(options1).get(option2);
                    }else{
                        city_text = "";
                    }
                    String area_text;
                    if(options2Items.size()>0&&options3Items.get(options1).size()>0&&options3Items.get(options1).get(option2).size()>0){
                        area_text = options3Items.get(options1).get(option2).get(options3);
                    }else{
                        area_text = "";
                    }
                    // A city name equal to its province name is dropped; for example, province X,
                    // city X and district Y produce XY rather than XXY.
                    if(city_text.equals(province_text)){
                        city_text ="";
                    }
                    // The parts are joined with no separator; tx and the middle literal add
                    // nothing.
                    String tx_address = tx+province_text+""+city_text+area_text;
                    mAddress.setText(tx_address);
                }
            })
                    .setTitleText("所在地区")
                    .setTitleColor(android.graphics.Color.GRAY)
                    .setCancelColor(android.graphics.Color.BLUE)//取消按钮文字颜色
                    .setSubmitColor(android.graphics.Color.BLUE)//确定按钮文字颜色
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .setDividerColor(android.graphics.Color.BLACK)
                    .setTextColorCenter(android.graphics.Color.BLACK)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .setContentTextSize(17)//滚轮文字大小
                    .build();
            // These three lists come from initData, so their indexes must line up by province and
            // then by city.
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        } else {
            pvOptions.show();
        }
    }
    @Override
    public void onDataSuccess(int requestCode, Object reference, String data) {
        dismissLoadingDialog();
        // Only the add-address reply is handled; other codes still close the loading dialog but do
        // nothing else.
        if(requestCode == HttpConfig.addressCode){
            LogUtils.e("添加地址返回结果" + data);
            try {
                // The reply is parsed as kule_BaseBean with an Object payload; only its status and
                // message are used, and status 0 means success.
                Type type = new TypeToken<kule_BaseBean<Object>>() {}.getType();
                kule_BaseBean baseBean  =new Gson().fromJson(data, type);
                if(baseBean!=null&&baseBean.getStatus() ==  0){
                    showToastMessage("添加成功");
                    // Because the event is sticky, a subscriber that registers later still
                    // receives addressChanged; the static flag records the same change.
                    EventBus.getDefault().postSticky(new EventBusBean("addressChanged",""));
                    Static.isAddressRefresh = true;
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }else{
                    showToastMessage("添加失败");
                    if (baseBean != null) {
                        // On failure the server message goes to ErrLoginAction after the generic
                        // toast.
                        ErrLoginAction(baseBean.getMsg());
                    }
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged, and the user sees no toast.
                e.printStackTrace();
            }

        }
    }

    //接受消息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean event) {

    }

    @Override
    public void onDataFailure(int requestCode, int responseCode, String data, boolean isNetworkError) {
        dismissLoadingDialog();
        // The dialog is closed first, and then commonFail receives the body and whether the
        // failure came from the network.
        commonFail(data,isNetworkError);
    }

    /**隐藏键盘**/
    private void hideKeyboard(IBinder token) {
        // A null token is skipped, so the input method manager is never called with it.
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
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaddress;
    }


    private ImageView set_normal_image;
    /**
     * Stays false until the toggle is switched on; getStatus reads it when saving.
     */
    private boolean normalAddress = false;
    private EditText mInputUserName;
    private EditText mInputUserPhone;
    private EditText mInputAddress;
    private TextView mAddress;
    private TextView t1;
    private EditText mCode;

    /**
     * The parsing thread fills these lists; options2Items and options3Items are indexed first by
     * province and then by city.
     */
    private List<JsonEntity> options1Items = new ArrayList<>();//省
    private volatile boolean isLoaded = false;
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//市
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//区
    /**
     * Built on the first tap in showPickerView and reused after that.
     */
    private OptionsPickerView pvOptions;//地址选择控件
}
