/*
 * Shows and edits the signed-in user's profile: nickname, college, city, sex, signature and
 * avatar. initView binds the views and fills them from the shared login bean. initData parses a
 * bundled province/city/area JSON on a worker thread and hands the nested lists to a three-level
 * picker on the main thread. Row edits change only the on-screen text and the sex code until the
 * submit button posts all fields at once; onDataSuccess then copies the server's reply into the
 * login bean, saves it and leaves the page. The avatar path runs camera or gallery, optional
 * compression, a system crop into one fixed temp file, then a separate upload whose reply updates
 * only the photo.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.kule_UserBean;
import cn.pelnovia.threebook.activity_network.entity.JsonEntity;
import cn.pelnovia.threebook.picker.builder.OptionsPickerBuilder;
import cn.pelnovia.threebook.picker.listener.OnOptionsSelectListener;
import cn.pelnovia.threebook.picker.view.OptionsPickerView;
import cn.pelnovia.threebook.util.FileUploadUtil;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.GetJsonDataUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.PhotoUtil;

import com.android.lib.util.CommonAlertDialog;
import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * Implements NetworkOkHttpResponse so the profile submit reports back to onDataSuccess and
 * onDataFailure by request code, and routes the back arrow and the info rows through one onClick
 * switch keyed on view id.
 */
public class MyInfo_Activity extends BaseActivity implements  View.OnClickListener, NetworkOkHttpResponse{

    private static final String TAG = "MyInfo_Activity";

    private Button  logout_sh_but;

    //信息项布局
    private LinearLayout ninack_info_liner,school_info_liner,city_info_liner,sex_info_liner;

    //logo图片布局
    private ImageView my_info_logo_image;

    //昵称/学校/所在地/性别/介绍
    private TextView myinfo_nickname_text,school_text,city_text,sex_text;
    private EditText myinfo_jieshao_edit;

    /**
     * Photo-source popup; showPopupWindow builds a new instance each time, and this field lets
     * that popup's button handlers dismiss it.
     */
    private PopupWindow popupWindowcheck;

    private PopupWindow popupWindowcheckSex;

    /**
     * Holds the builder of the input dialog opened most recently; the nickname and school
     * callbacks read the typed text from it, so showCommonAlertDialog assigns it before the dialog
     * is shown.
     */
    CommonAlertDialog.Builder build;//自定义输入框弹框

    /**
     * Built lazily by showPickerView and set back to null when initData replaces the region lists,
     * so the next open rebuilds it with the new data.
     */
    private OptionsPickerView pvOptions;

    /**
     * Sex code sent on submit, "0" for male and "1" for female. setContent seeds it from the login
     * bean, and after that only the sex popup's confirm button changes it.
     */
    private String sexinfo="";

    /**
     * Three parallel picker levels: options2Items.get(i) lists the cities of province i, and
     * options3Items.get(i).get(c) lists the areas of city c in that province, so all three must
     * keep the same province order. They stay empty until the parse thread swaps in filled lists.
     */
    private List<JsonEntity> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    //选择男生0，
    //选择女生1
    private String sexselect="";

    boolean ifuploadphotoimg=false;//是否更换头像 true=更换了头像

    /** 图片文件名称 */
    public String photoname = "user_headimg";
    /**
     * Temp avatar file and its file Uri, both set by deleteOldHeadPhoto.
     */
    File output;
    Uri imageUri; // the Uri to save the image

    /**
     * setTitle runs first because setContent writes into the view fields that setTitle assigns.
     */
    @Override
    protected void initView() {

        setTitle();

        setContent();

    }

    @Override
    protected void initData() {

        //获取省市区
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reading and parsing the asset happen on this background thread; the views and
                // the shared list fields are touched only inside the runOnUiThread block below.
                String json = GetJsonDataUtil.getJson(MyInfo_Activity.this,"province.json");//获取assets目录下的json文件数据

                // parseData returns an empty list for unreadable JSON, in which case the loops
                // below do nothing and the picker receives empty lists.
                ArrayList<JsonEntity> jsonEntity = parseData(json);//用Gson 转成实体
                // The lists are built locally and handed to the three fields together on the
                // main thread once complete.
                ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
                ArrayList<ArrayList<ArrayList<String>>> areaItems = new ArrayList<>();

                // For a province whose cities are A and B, CityList becomes [A, B] and
                // Province_AreaList holds A's areas and then B's, keeping index c aligned between
                // the two.
                for (int i = 0; i < jsonEntity.size(); i++) {//遍历省份
                    ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                    ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                    for (int c = 0; c < jsonEntity.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                        String CityName = jsonEntity.get(i).getCityList().get(c).getName();
                        CityList.add(CityName);//添加城市

                        ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                        // A new list is made for each city and filled with its areas, so the
                        // picker's lists are separate ArrayList objects from the entity's own.
                        City_AreaList.addAll(jsonEntity.get(i).getCityList().get(c).getArea());
                        Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                    }

                    /**
                     * 添加城市数据
                     */
                    cityItems.add(CityList);

                    /**
                     * 添加地区数据
                     */
                    areaItems.add(Province_AreaList);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // All three fields are replaced together on the main thread, which is
                        // where showPickerView reads them, so the picker never mixes lists from a
                        // partial parse.
                        options1Items=jsonEntity;
                        options2Items=cityItems;
                        options3Items=areaItems;
                        pvOptions=null;//数据更新后重新创建选择器
                    }
                });
            }
        }).start();

    }

    /**
     * 将省市区json数组解析为实体列表
     */
    public ArrayList<JsonEntity> parseData(String result) {
        // Each array element is turned back into a JSON string and mapped to a JsonEntity with
        // Gson. Any exception, such as from a non-array or empty input, ends the loop, and the
        // entries added before it are returned, possibly none.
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

    /**
     * Sets this activity as the click listener of the back arrow, the submit button, the avatar
     * and each info row; onClick tells them apart by view id.
     */
    private void setTitle() {
        ImageView navigation_title_bar_back= (ImageView) findViewById(R.id.navigation_title_bar_back);
        //后退功能
        navigation_title_bar_back.setOnClickListener(this);
        TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("个人信息");

        //提交个人信息
        logout_sh_but= (Button) findViewById(R.id.logout_sh_but);
        logout_sh_but.setOnClickListener(this);

        ninack_info_liner= (LinearLayout) findViewById(R.id.ninack_info_liner);
        school_info_liner= (LinearLayout) findViewById(R.id.school_info_liner);

        ninack_info_liner.setOnClickListener(this);
        school_info_liner.setOnClickListener(this);

        city_info_liner= (LinearLayout) findViewById(R.id.city_info_liner);
        city_info_liner.setOnClickListener(this);

        sex_info_liner= (LinearLayout) findViewById(R.id.sex_info_liner);
        sex_info_liner.setOnClickListener(this);

        my_info_logo_image= (ImageView) findViewById(R.id.my_info_logo_image);
        my_info_logo_image.setOnClickListener(this);

        myinfo_nickname_text= (TextView) findViewById(R.id.myinfo_nickname_text);
        school_text= (TextView) findViewById(R.id.school_text);
        city_text= (TextView) findViewById(R.id.city_text);
        sex_text= (TextView) findViewById(R.id.sex_text);

        myinfo_jieshao_edit= (EditText) findViewById(R.id.myinfo_jieshao_edit);

    }

    /**
     * Returns the external storage root when it is mounted; otherwise the data directory's
     * absolute path with "/data" appended, so a data directory of "/data" gives "/data/data".
     */
    public static String getRootPath() {
        String rootPath = "";
        // 是否有外部存储设备
        boolean exists = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (exists) {
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            rootPath ="" + Environment.getDataDirectory().getAbsolutePath() + "/data";
        }
        return rootPath;
    }

    /**
     * Copies values from appl.loginbean into the views; empty values get only a hint, so the
     * view's text itself stays empty.
     */
    private void setContent() {

        // The submit button is shown only when the login bean holds a non-empty token.
        if (!TextUtils.isEmpty(appl.loginbean.getToken())) {
            logout_sh_but.setVisibility(View.VISIBLE);
        } else {
            logout_sh_but.setVisibility(View.GONE);
        }

        if(null!=appl.loginbean){

            // The placeholders set here are hints only. The submit reads these views' text, so an
            // empty field is sent as empty unless the user fills it.
            if(!TextUtils.isEmpty(appl.loginbean.getNickname())){
                myinfo_nickname_text .setText(appl.loginbean.getNickname());
            }else{
                myinfo_nickname_text.setHint("暂无");
            }

            if(!TextUtils.isEmpty(appl.loginbean.getCollege())){
                school_text.setText(appl.loginbean.getCollege());
            }else{
                school_text.setHint("暂无");
            }

            if(!TextUtils.isEmpty(appl.loginbean.getCity())){
                city_text.setText(appl.loginbean.getCity());
            }else{
                city_text.setHint("暂无");
            }

            // A missing sex is written back into the bean as "0" before comparing, so equals below
            // never sees null. Any value other than "0", not only "1", shows 女 and sets sexinfo to
            // "1".
            appl.loginbean.setSex(appl.loginbean.getSex()==null?"0":appl.loginbean.getSex());
            if(appl.loginbean.getSex().equals("0")){
                sexinfo="0";
                sex_text.setText("男");
            }else{
                sexinfo="1";
                sex_text.setText("女");
            }

            if(!TextUtils.isEmpty(appl.loginbean.getAutograph())){
                myinfo_jieshao_edit.setText(appl.loginbean.getAutograph());
            }else{
                myinfo_jieshao_edit.setHint("暂无签名");
            }

            // Glide loads the saved photo URL into the avatar, showing the bundled head image
            // until it arrives, and applies CircleCrop to the centre-cropped result.
            Glide.with(this)
                    .load(appl.loginbean.getPhoto())
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))//圆角处理
                    .placeholder(R.mipmap.head_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(my_info_logo_image);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_title_bar_back:
                // ScreenManager is called before the activity finishes; onDataSuccess ends with
                // the same pair of calls after a successful save.
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;

            case R.id.logout_sh_but:

                //提交信息
                ifuploadphotoimg=false;
                // The loading dialog shown here is closed by onDataSuccess or onDataFailure, to
                // which the Update_UserInfoCode request code routes this reply. All five values
                // are read from the views at the moment of the tap.
                showLoadingDialog("");
                NetWorkRequest.getRequestManager()
                        .post()
                        .url(HttpConfig.Update_UserInfo)
                        .addParam("nickname", myinfo_nickname_text.getText().toString())
                        .addParam("college",school_text.getText().toString())
                        .addParam("city",city_text.getText().toString())
                        .addParam("autograph",myinfo_jieshao_edit.getText().toString())
                        .addParam("sex",sexinfo)
                        .tag(this)
                        .enqueue(HttpConfig.Update_UserInfoCode,  this);

                break;

            case R.id.ninack_info_liner:

                // Only the edit hint is set. The callback copies non-empty input into the nickname
                // view, and empty input leaves the old text in place.
                showCommonAlertDialog("昵称", "", "请输入昵称", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(build.getEditInfo())){
                            myinfo_nickname_text .setText(build.getEditInfo());
                        }
                    }
                });

                break;

            case R.id.school_info_liner:

                // Same pattern as the nickname row, but the input goes into the school view.
                showCommonAlertDialog("院校", "", "请输入院校", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(build.getEditInfo())){
                            school_text .setText(build.getEditInfo());
                        }
                    }
                });

                break;

            case R.id.city_info_liner:
                // The soft keyboard is hidden first so it does not stay open over the picker.
                FragmentManagerUtil.hideSoftInput(this);
                showPickerView();
                break;

            case R.id.sex_info_liner:
                showPopupWindowSex(sex_info_liner);
                break;

            case R.id.my_info_logo_image:
                showPopupWindow(my_info_logo_image);
                break;

        }
    }

    private void showPickerView() {// 弹出选择器
        // The picker is built and given its data on the first call after the lists are set. Later
        // calls show the same instance with the lists it was given then.
        if(pvOptions==null){
            // The selection is joined as province_city_area with underscores, and a level whose
            // list is empty contributes an empty segment. Picking province P, city C and area A at
            // indexes 0, 1 and 2 yields "P_C_A", and a city with no areas yields "P_C_".
            pvOptions = new OptionsPickerBuilder(MyInfo_Activity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = (options1Items.size()>0? options1Items.get(options1).getPickerViewText():"")
                            +"_"
                            +(options2Items.size()>0 && options2Items.get(options1).size() >0 ? options2Items.get(options1).get(options2): "")
                            +"_"
                            +(options2Items.size() >0
                            && options3Items.get(options1).size() > 0
                            && options3Items.get(options1).get(options2).size() > 0 ?
                            options3Items.get(options1).get(options2).get(options3) : "");

                    city_text.setText(tx);

                }
            })

                    .setTitleText("所在城市")
                    .setTitleColor(Color.GRAY)
                    .setCancelColor(Color.BLUE)
                    .setSubmitColor(Color.BLUE)
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .setDividerColor(Color.BLACK)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(17)
                    .build();

            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();
        }else{
            pvOptions.show();
        }

    }

    /**
     * 隐藏键盘
     * */
    private void hideKeyboard(IBinder token) {
        // A null window token is ignored, so callers may pass the token of a view that is not
        // attached to a window.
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
    public void onDataSuccess(int requestCode, Object url, String json) {
        // The dialog is dismissed before parsing, so it closes even when the reply fails to parse.
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.Update_UserInfoCode:
                LogUtils.e(TAG,"修改个人信息成功返回结果 = onDataSuccess: "+json);
                try {
                    // The reply is read as a generic wrapper around a user; status 0 means
                    // success, and any other status shows the server's msg and keeps the page
                    // open.
                    Type type1 = new TypeToken<kule_BaseBean<kule_UserBean>>(){}.getType();
                    kule_BaseBean<kule_UserBean> codeann_result_bean = new Gson().fromJson(json, type1);

                    if (codeann_result_bean != null) {
                        if (codeann_result_bean.getStatus()==0) {

                            // The six profile fields are taken from the server's reply rather than
                            // from the views, then setUser is called, so the stored bean matches
                            // what the server returned.
                            appl.loginbean.setPhoto(codeann_result_bean.getData().getPhoto());
                            appl.loginbean.setNickname(codeann_result_bean.getData().getNickname());
                            appl.loginbean.setCollege(codeann_result_bean.getData().getCollege());
                            appl.loginbean.setCity(codeann_result_bean.getData().getCity());
                            appl.loginbean.setSex(codeann_result_bean.getData().getSex());
                            appl.loginbean.setAutograph(codeann_result_bean.getData().getAutograph());
                            appl.setUser();

                            Log.e(TAG, "保存个人信息到本地后结果 ： updatUser= " + appl.loginbean.toString());

                            ToastUtil.showToast(MyInfo_Activity.this,"用户信息更改成功!");

                            ScreenManager.getScreenManager().goBlackPage();
                            finish();

                        } else {
                            showToastMessage(codeann_result_bean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed reply is only printed; the page stays open with the loading
                    // dialog already closed.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String errorMsg, boolean httpFlag) {
        // The dialog is closed and the error is handed to commonFail; no field or bean value is
        // changed.
        dismissLoadingDialog();
        commonFail(errorMsg, httpFlag);
    }


    /**
     * 选择性别
     * */
    public void showPopupWindowSex(View view) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_setsex_menu_layout, null);

        //屏幕宽高
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width = size.x;
        final int height = size.y;

        // A new full-width, content-height popup is built on every call. Focusable plus
        // outside-touchable lets back or a tap outside close it.
        popupWindowcheckSex = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowcheckSex.setFocusable(true);
        popupWindowcheckSex.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        //取色板
        popupWindowcheckSex.setBackgroundDrawable(cd);
        popupWindowcheckSex.setBackgroundDrawable(new BitmapDrawable());
        WindowManager systemService = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //窗口透明度  0.0~1.0,1.0为不透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dimming the activity to half opacity is undone only by the dismiss listener below, so
        // every way of closing the popup has to go through dismiss.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //pop关闭的时候去掉背景的灰色
        popupWindowcheckSex.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

        // 显示PopupWindow
        //showAtLocation需要四个参数 四个参数分别为(父View,显示位置,x偏移量,y偏移量)
        popupWindowcheckSex.showAtLocation(my_info_logo_image, Gravity.BOTTOM, 0, 0);
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        TextView cancelTextView = (TextView) layout.findViewById(R.id.cancel_sex_text);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowcheckSex.dismiss();

            }
        });

        // Confirm copies the pending sexselect into sexinfo and updates the label only when a
        // choice exists. sexselect is a field that a new popup does not clear, so after one choice
        // a later confirm without tapping reuses it, for example "1" again after 女 was chosen
        // earlier.
        TextView cancelTextView1 = (TextView) layout.findViewById(R.id.makesure_sex_text);
        cancelTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否已选择性别
                if (!sexselect.equals("")){

                    popupWindowcheckSex.dismiss();

                    sexinfo=sexselect;

                    if(sexinfo.equals("0")){
                        sex_text.setText("男");
                    }else if (sexinfo.equals("1")){
                        sex_text.setText("女");
                    }

                }else{
                    showToastMessage("请选择性别");
                }
            }
        });

        //选择性别
        //男0 女1

        TextView sex_boy_text=(TextView)layout.findViewById(R.id.sex_boy_text);
        TextView sex_girl_text=(TextView)layout.findViewById(R.id.sex_girl_text);

        sex_boy_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a choice only records the code and darkens its label; nothing is applied
                // until confirm.
                sexselect="0";
                sex_boy_text.setTextColor(Color.parseColor("#333333"));
                sex_girl_text.setTextColor(Color.parseColor("#999999"));
            }
        });

        sex_girl_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexselect="1";
                sex_boy_text.setTextColor(Color.parseColor("#999999"));
                sex_girl_text.setTextColor(Color.parseColor("#333333"));
            }
        });


    }

    /**
     * 选择操作
     * */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //任选一个跳转
        View layout = inflater.inflate(R.layout.alert_setphoto_menu_layout, null);

        //屏幕宽高
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width = size.x;
        final int height = size.y;

        // Same dim-and-restore popup as the sex chooser, but wrap-content and shown at the centre
        // of the screen.
        popupWindowcheck = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindowcheck.setFocusable(true);
        popupWindowcheck.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        //取色板
        popupWindowcheck.setBackgroundDrawable(cd);
        popupWindowcheck.setBackgroundDrawable(new BitmapDrawable());
        WindowManager systemService = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //窗口透明度  0.0~1.0,1.0为不透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //pop关闭的时候去掉背景的灰色
        popupWindowcheck.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

        // 显示PopupWindow
        //showAtLocation需要四个参数 四个参数分别为(父View,显示位置,x偏移量,y偏移量)
        popupWindowcheck.showAtLocation(my_info_logo_image, Gravity.CENTER, 0, 0);
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        //拍照
        Button buttonTakePhoto = (Button) layout.findViewById(R.id.btn_take_photo);
        buttonTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the permission request, which also restores the
                // window alpha through its dismiss listener.
                popupWindowcheck.dismiss();

                // Camera and storage permissions are requested together. On a false result storage
                // is checked first, so when both are denied only the storage message shows. The
                // photo itself comes back in onActivityResult under PhotoUtil.REQUEST_TAKE_PHOTO.
                rxPermissions
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) { //Always true pre-M
                                    PhotoUtil.takePhoto(MyInfo_Activity.this);
                                } else if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    ToastUtils.show("您已禁止本地存储读写权限，拍照后无法，请在 设置-应用管理-三好锐课-权限 中允许");
                                } else if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                                    ToastUtils.show("您已禁止了相机使用权限，请在 设置-应用管理-三好锐课-权限 中允许");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        });

        //从相册选择
        Button buttonfromCheck = (Button) layout.findViewById(R.id.btn_check_from_gallery);
        buttonfromCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowcheck.dismiss();

                // Unlike the camera path, only the storage permission is requested here, and a
                // denial shows a single message.
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) { //Always true pre-M
                                    PhotoUtil.choosePhoto1(MyInfo_Activity.this,null);
                                } else {
                                    ToastUtils.show("您已禁止读写本地存储权限，请在 设置-应用管理-三好锐课-权限 中允许");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        });


    }

    /**
     * 上传头像图片
     * @param filePath 图片路径
     */
    private void uploadImage(String filePath) {
        //1获取文件对象
        List<String> paths = new ArrayList<>();
        paths.add(filePath);

        // The callbacks run off the main thread, so each one posts its dialog, toast and view work
        // through runOnUiThread; only the log call in onFailure runs directly on the callback
        // thread.
        FileUploadUtil.upLoadFile(this, HttpConfig.Upload_Photo, paths, new Callback() {
            @Override
            //子线程
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        LogUtils.e("头像上传失败");
                        ToastUtil.showToast(MyInfo_Activity.this,"上传失败!请稍后重试");
                    }
                });
                Log.i("onFailure",e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string here, on the callback thread, before switching,
                // because reading it is blocking network I/O.
                final String result = response.body().string();
                //这里是同步的 ，本来是子线程，我们需要切换线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        LogUtils.e("上传头像返回结果：" + result);
                        try {
                            Type type1 = new TypeToken<kule_BaseBean<kule_UserBean>>(){}.getType();
                            kule_BaseBean<kule_UserBean> codeann_result_bean = new Gson().fromJson(result, type1);

                            if (codeann_result_bean != null) {
                                // On status 0 with data, only the photo URL is taken from the
                                // reply, saved through setUser and reloaded into the avatar; the
                                // other profile fields change only on submit.
                                if (codeann_result_bean.getStatus()==0) {

                                    if (codeann_result_bean.getData()!=null){
                                        appl.loginbean.setPhoto(codeann_result_bean.getData().getPhoto());
                                        appl.setUser();
                                        LogUtils.e("头像网址："+appl.loginbean.getPhoto());

                                        Glide.with(MyInfo_Activity.this)
                                                .load(appl.loginbean.getPhoto())
                                                .centerCrop()
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))//圆角处理
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .into(my_info_logo_image);

                                    }

                                } else {
                                    showToastMessage(codeann_result_bean.getMsg());
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            // A reply that Gson cannot parse is only printed, leaving the old
                            // avatar on screen.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Resets the temp avatar file to an empty file and keeps it and its Uri in output and
     * imageUri. Exceptions from delete or create are only printed.
     */
    public void deleteOldHeadPhoto(){
        output = getTempFile();
        try {
            // 删除旧的头像
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageUri = Uri.fromFile(output);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three stages meet here: camera and gallery results both go to startImageCrop, and the
        // crop result, code 9, starts the upload.
        switch (requestCode) {
            case PhotoUtil.REQUEST_TAKE_PHOTO://拍照
                if (resultCode == RESULT_OK) {
                    try {

                        //压缩处理
                        String thumb = PhotoUtil.FormentFileSize(new File(PhotoUtil.imageUri.getPath()).length());
                        LogUtils.e("拍照照片大小*******************************************"+thumb);

                        if(thumb.endsWith("M")){
                            if (Double.parseDouble(thumb.substring(0,thumb.length()-1))>5){

                                // JPEG quality is 500 divided by the megabyte figure, truncated:
                                // 8.5M gives 58.8 and so 58, and 20M gives 25, so larger photos
                                // get lower quality.
                                double compreRatio=500.00/Double.parseDouble(thumb.substring(0,thumb.length()-1));
                                int comp=(int) compreRatio;
                                LogUtils.e("压缩比率*******************************************"+comp);
                                compress(Bitmap.CompressFormat.JPEG, comp, PhotoUtil.imageUri.getPath()); //超过5M时压缩
                            }
                        }
                        // Cropping starts from PhotoUtil.imageUri. Any exception in the size check
                        // or in compress skips the crop and is only printed.
                        startImageCrop(PhotoUtil.imageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.e("kule","拍照获取头像失败");
                }
                break;
            case PhotoUtil.REQUEST_CHOOSE_PHOTO://相册选择

                if (resultCode == RESULT_OK) {
                    // Gallery results are cropped directly from the returned Uri, with no size
                    // check.
                    startImageCrop(data.getData());
                } else {
                    LogUtils.e("kule","相册获取头像失败");
                }
                break;

            case 9://裁剪完成
                // The crop wrote into the file that getTempFile names, so the same path is
                // uploaded. Without an SD card getTempFile returns null and nothing is uploaded.
                File cropped = getTempFile();
                if (resultCode == RESULT_OK && cropped != null) {
                    uploadImage(cropped.getPath());
                }
                break;
        }
    }

    //调用系统Activity进行图片剪切
    public void startImageCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上授予读取Uri的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "image/*");

        //设置aspectX:aspectY是裁剪图片宽高比例
        intent.putExtra("crop", "true");
        // Together with outputX and outputY below, this asks for a square 1000 by 1000 avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX：outputY 是裁剪图片宽高
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 1000);
        intent.putExtra("scale", true);
        //如果为true则只是返回一个bitmap  图片太大会返回异常
        intent.putExtra("return-data", false);
        // 将剪切的图片保存到目标Uri中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile()));
        // PNG output matches the ".png" file named by getTempFile, the file that onActivityResult
        // uploads after cropping.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        // Request code 9 is the one onActivityResult treats as a finished crop.
        startActivityForResult(intent, 9);
    }

    /**
     * 压缩图片
     * @param format 图片压缩格式
     * @param quality 图片的质量 0-100
     * @param filepath 图片路径
     */
    public void compress(Bitmap.CompressFormat format, int quality,String filepath) {
        // When the file cannot be decoded, decodeFile returns null and the method returns without
        // writing. Otherwise the bitmap is recompressed in memory and written to photoname +
        // ".jpg" in FileUtil.onlineopean_path.
        Bitmap bitmap = BitmapFactory.decodeFile(new File(filepath).getAbsolutePath());  //把文件转化为bitmap
        if (bitmap == null)
            return;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //把压缩后的数据存放到baos中
        bitmap.compress(format, quality, baos);

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(new File(FileUtil.onlineopean_path, photoname + ".jpg"));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            // File and write errors are only printed, and the caller is not told.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取裁切后保存的头像文件
     */
    private File getTempFile() {
        // Creates both directories and the file if missing and returns the file. createNewFile
        // leaves an existing file's content alone, so repeated calls return the same file. Without
        // an SD card it returns null.
        if (FileUtil.hasSdcard()) {
            FileUtil.makeDirs(FileUtil.dir);
            FileUtil.makeDirs(FileUtil.onlineopean_path);
            File file = new File(FileUtil.onlineopean_path, photoname + ".png");

            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return file;
        }
        return null;
    }

    /**
     * 自定义CommonAlertDialog，用来显示弹窗修改信息
     *
     * @param title 标题
     * @param message 提示信息
     * @param defaultInfo 输入框提示
     * @param negativeButtonText 按钮文字（未使用）
     * @param singleLisenter 按钮点击回调
     */

    public void showCommonAlertDialog(String title, String message, String defaultInfo, String negativeButtonText, View.OnClickListener singleLisenter) {

        // A new builder replaces build on every call, so the row callbacks always read the input
        // of the dialog opened last.
        build = new CommonAlertDialog.Builder(this);

        build.setTitle(title);//默认标题

        build.setMessage(message);//提示信息

        build.setEditHint(defaultInfo);

        // The single button forwards to the caller's listener, and a null listener is skipped.
        build.setShowOneButton(v -> {
            if (singleLisenter != null) {
                singleLisenter.onClick(v);
            }
        });

        // Back presses and outside taps are set not to cancel the dialog.
        build.setCancelable(false);
        build.setCanceledOnTouchOutside(false);

        build.show();
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout resource that BaseActivity loads for this screen.
        return R.layout.activity_myinfo;
    }

}
