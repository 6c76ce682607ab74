/*
 * Campus profile editor. Edits to nickname, city, sex and signature stay on screen until the
 * submit button posts all four at once; on success the returned values are copied into
 * appl.scloginbean and the screen closes. The avatar follows its own path: camera or gallery, then
 * the system crop activity writing a fixed file, then an upload whose returned photo is applied at
 * once. Province, city and area lists for the city picker load on a background thread and are
 * swapped in on the UI thread.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.JsonEntity;
import cn.pelnovia.threebook.activity_school.bean.sckule_UserBean;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 校园版 个人信息：昵称、所在地、性别、签名、头像；院校由学校账号决定，不可修改
 */
public class scMyInfo_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "scMyInfo_Activity";
    private ImageView my_info_logo_image;
    private TextView myinfo_nickname_text, school_text, city_text, sex_text;
    private EditText myinfo_jieshao_edit;
    private PopupWindow popupWindow;
    /**
     * Kept in a field so the confirm listener can read the text entered in the dialog it belongs
     * to.
     */
    CommonAlertDialog.Builder build;//自定义输入框弹框
    /**
     * Built on first use and reset to null once the area lists arrive, so the next opening uses
     * the loaded data.
     */
    private OptionsPickerView pvOptions;
    private String sexinfo = "0";//男0 女1
    /**
     * Choice made in the open sex popup; empty means nothing tapped yet, and it is reset on every
     * opening.
     */
    private String sexselect = "";
    /**
     * Parallel lists: options2Items.get(i) holds the city names of province i, and
     * options3Items.get(i).get(j) holds the areas of city j in that province.
     */
    private List<JsonEntity> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Base name of the crop output file, so each new crop overwrites the same file.
     */
    public String photoname = "user_headimg";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myinfo;
    }

    @Override
    protected void initView() {
        findViewById(R.id.navigation_title_bar_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.titleTextView)).setText("个人信息");
        findViewById(R.id.logout_sh_but).setOnClickListener(this);
        findViewById(R.id.ninack_info_liner).setOnClickListener(this);
        findViewById(R.id.city_info_liner).setOnClickListener(this);
        findViewById(R.id.sex_info_liner).setOnClickListener(this);
        my_info_logo_image = findViewById(R.id.my_info_logo_image);
        my_info_logo_image.setOnClickListener(this);
        myinfo_nickname_text = findViewById(R.id.myinfo_nickname_text);
        school_text = findViewById(R.id.school_text);
        city_text = findViewById(R.id.city_text);
        sex_text = findViewById(R.id.sex_text);
        myinfo_jieshao_edit = findViewById(R.id.myinfo_jieshao_edit);

        // Empty values show a hint instead of text, so getText() on those fields returns an empty
        // string and submit sends it empty.
        sckule_UserBean user = appl.scloginbean;
        if (!TextUtils.isEmpty(user.getNickname())) myinfo_nickname_text.setText(user.getNickname()); else myinfo_nickname_text.setHint("暂无");
        if (!TextUtils.isEmpty(user.getCollegename())) school_text.setText(user.getCollegename()); else school_text.setHint("暂无");
        if (!TextUtils.isEmpty(user.getCity())) city_text.setText(user.getCity()); else city_text.setHint("暂无");
        // Any sex value other than "1", null included, is treated as "0".
        sexinfo = "1".equals(user.getSex()) ? "1" : "0";
        sex_text.setText(sexinfo.equals("0") ? "男" : "女");
        if (!TextUtils.isEmpty(user.getAutograph())) myinfo_jieshao_edit.setText(user.getAutograph()); else myinfo_jieshao_edit.setHint("暂无签名");
        showPhoto(user.getPhoto());
    }

    @Override
    protected void initData() {
        //获取省市区
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Built in local lists and published only at the end, so the picker never sees
                // half-filled lists from this thread.
                final List<JsonEntity> provinceItems = new ArrayList<>();
                final ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
                final ArrayList<ArrayList<ArrayList<String>>> areaItems = new ArrayList<>();
                try {
                    JSONArray data = new JSONArray(GetJsonDataUtil.getJson(scMyInfo_Activity.this, "province.json"));
                    for (int i = 0; i < data.length(); i++) {
                        JsonEntity province = new Gson().fromJson(data.optJSONObject(i).toString(), JsonEntity.class);
                        ArrayList<String> cityList = new ArrayList<>();
                        ArrayList<ArrayList<String>> areaList = new ArrayList<>();
                        for (int c = 0; c < province.getCityList().size(); c++) {
                            cityList.add(province.getCityList().get(c).getName());
                            areaList.add(new ArrayList<>(province.getCityList().get(c).getArea()));
                        }
                        provinceItems.add(province);
                        cityItems.add(cityList);
                        areaItems.add(areaList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        options1Items = provinceItems;
                        options2Items = cityItems;
                        options3Items = areaItems;
                        // A picker opened before loading finished was built with empty lists;
                        // dropping it forces a rebuild with these.
                        pvOptions = null;
                    }
                });
            }
        }).start();
    }

    private void showPhoto(String url) {
        // Falls back to the placeholder while loading and when the URL is null or fails.
        Glide.with(this).load(url).centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))//圆角处理
                .placeholder(R.mipmap.head_image)
                .into(my_info_logo_image);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_title_bar_back:
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.logout_sh_but://提交信息
                // The submit action reuses the logout_sh_but id from the layout; the response
                // arrives in onDataSuccess or onDataFailure under sc_Update_UserInfoCode.
                showLoadingDialog("");
                NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_Update_UserInfo)
                        .addParam("nickname", myinfo_nickname_text.getText().toString())
                        .addParam("city", city_text.getText().toString())
                        .addParam("autograph", myinfo_jieshao_edit.getText().toString())
                        .addParam("sex", sexinfo)
                        .tag(this).enqueue(HttpConfig.sc_Update_UserInfoCode, this);
                break;
            case R.id.ninack_info_liner:
                build = new CommonAlertDialog.Builder(this);
                build.setTitle("昵称");
                build.setMessage("");
                build.setEditHint("请输入昵称");
                build.setShowOneButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty input leaves the nickname unchanged; the dialog cannot be closed
                        // by back or an outside touch.
                        if (!TextUtils.isEmpty(build.getEditInfo())) {
                            myinfo_nickname_text.setText(build.getEditInfo());
                        }
                    }
                });
                build.setCancelable(false);
                build.setCanceledOnTouchOutside(false);
                build.show();
                break;
            case R.id.city_info_liner:
                // Hides the keyboard first, which may still be open from the signature field.
                FragmentManagerUtil.hideSoftInput(this);
                showPickerView();
                break;
            case R.id.sex_info_liner:
                showSexPopup();
                break;
            case R.id.my_info_logo_image:
                showPhotoPopup();
                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Builds province_city_area with an empty part wherever a level has no
                    // entries, e.g. "A_B_C", or "A_B_" for a city without areas, or "__" when
                    // nothing has loaded.
                    String tx = (options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "")
                            + "_" + (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "")
                            + "_" + (options3Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0
                            ? options3Items.get(options1).get(options2).get(options3) : "");
                    city_text.setText(tx);
                }
            }).setTitleText("所在城市").setTitleColor(Color.GRAY).setCancelColor(Color.BLUE).setSubmitColor(Color.BLUE)
                    .isRestoreItem(true).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(17).build();
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        }
        pvOptions.show();
    }

    /**
     * 弹出底部/居中菜单，弹出期间窗口变暗
     */
    private View showPopup(int layoutId, int width, int gravity) {
        // Replaces popupWindow on each call, so dismiss() in the listeners always targets the
        // popup just shown.
        View layout = LayoutInflater.from(this).inflate(layoutId, null);
        popupWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the whole activity while the popup is open; the dismiss listener below restores
        // full opacity whichever way the popup closes.
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // The anchor only provides the window; placement comes from gravity relative to the
        // window.
        popupWindow.showAtLocation(my_info_logo_image, gravity, 0, 0);
        return layout;
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * 选择性别 男0 女1
     */
    private void showSexPopup() {
        // Full-width bottom sheet; the highlighted option is only a pending choice until confirm
        // copies it into sexinfo.
        View layout = showPopup(R.layout.alert_setsex_menu_layout, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        final TextView boy = layout.findViewById(R.id.sex_boy_text);
        final TextView girl = layout.findViewById(R.id.sex_girl_text);
        sexselect = "";
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_sex_text:
                        popupWindow.dismiss();
                        break;
                    case R.id.makesure_sex_text:
                        // Confirming without a tap keeps the popup open and asks for a choice.
                        if (sexselect.equals("")) {
                            showToastMessage("请选择性别");
                            return;
                        }
                        popupWindow.dismiss();
                        sexinfo = sexselect;
                        sex_text.setText(sexinfo.equals("0") ? "男" : "女");
                        break;
                    default:
                        // Reached only by the boy and girl options; marks the tapped one dark and
                        // the other grey.
                        sexselect = v == boy ? "0" : "1";
                        boy.setTextColor(Color.parseColor(v == boy ? "#333333" : "#999999"));
                        girl.setTextColor(Color.parseColor(v == girl ? "#333333" : "#999999"));
                        break;
                }
            }
        };
        layout.findViewById(R.id.cancel_sex_text).setOnClickListener(listener);
        layout.findViewById(R.id.makesure_sex_text).setOnClickListener(listener);
        boy.setOnClickListener(listener);
        girl.setOnClickListener(listener);
    }

    /**
     * 拍照或从相册选择头像
     */
    private void showPhotoPopup() {
        // Each option closes the popup before asking for permissions; a denial only shows a toast.
        View layout = showPopup(R.layout.alert_setphoto_menu_layout, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        layout.findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        // The camera result returns to onActivityResult under
                        // PhotoUtil.REQUEST_TAKE_PHOTO and is read from PhotoUtil.imageUri.
                        PhotoUtil.takePhoto(scMyInfo_Activity.this);
                    } else {
                        ToastUtils.show("您已禁止了相机或存储权限，请在 设置-应用管理-三好锐课-权限 中允许");
                    }
                });
            }
        });
        layout.findViewById(R.id.btn_check_from_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        PhotoUtil.choosePhoto1(scMyInfo_Activity.this, null);
                    } else {
                        ToastUtils.show("您已禁止读写本地存储权限，请在 设置-应用管理-三好锐课-权限 中允许");
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery both lead to the crop step, and only its result (code 9) triggers the
        // upload; a cancel at any step stops the chain.
        if (requestCode == PhotoUtil.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {//拍照
            startImageCrop(PhotoUtil.imageUri);
        } else if (requestCode == PhotoUtil.REQUEST_CHOOSE_PHOTO && resultCode == RESULT_OK && data != null) {//相册选择
            startImageCrop(data.getData());
        } else if (requestCode == 9 && resultCode == RESULT_OK) {//裁剪完成
            uploadImage(getTempFile().getPath());
        }
    }

    //调用系统Activity进行图片剪切
    public void startImageCrop(Uri uri) {
        // Asks the system crop activity for a square 1000x1000 PNG written to the temp file
        // instead of returned as data in the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the crop activity read a content URI passed in from the camera or gallery.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 1000);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile()));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent, 9);
    }

    /**
     * 裁切后保存的头像文件
     */
    private File getTempFile() {
        // Creates the directory and the empty file ahead of the crop so the crop output has a
        // target; a creation error is only logged and the File is still returned.
        FileUtil.makeDirs(FileUtil.onlineopean_path);
        File file = new File(FileUtil.onlineopean_path, photoname + ".png");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 上传头像图片
     */
    private void uploadImage(String filePath) {
        // The loading dialog is dismissed in both callbacks, which run off the main thread and
        // post their UI work back with runOnUiThread.
        showLoadingDialog("");
        FileUploadUtil.upLoadFile(this, HttpConfig.sc_Upload_Photo, Collections.singletonList(filePath), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        showToastMessage("上传失败!请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before switching to the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        LogUtils.e(TAG, "上传头像返回结果：" + result);
                        kule_BaseBean<sckule_UserBean> bean = parseUser(result);
                        // Malformed JSON leaves the screen as it is, without a message.
                        if (bean == null) return;
                        // Status 0 with data counts as success; only the photo is copied from the
                        // returned user.
                        if (bean.getStatus() == 0 && bean.getData() != null) {
                            appl.scloginbean.setPhoto(bean.getData().getPhoto());
                            appl.setUser();
                            showPhoto(appl.scloginbean.getPhoto());
                        } else {
                            showToastMessage(bean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns null instead of throwing when the JSON does not match kule_BaseBean of
     * sckule_UserBean.
     */
    private kule_BaseBean<sckule_UserBean> parseUser(String json) {
        try {
            Type type = new TypeToken<kule_BaseBean<sckule_UserBean>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String result) {
        dismissLoadingDialog();
        if (requestCode == HttpConfig.sc_Update_UserInfoCode) {
            LogUtils.e(TAG, "修改个人信息返回结果：" + result);
            kule_BaseBean<sckule_UserBean> bean = parseUser(result);
            if (bean == null) return;
            // Success copies the five server-returned fields, photo included, into the shared
            // user, then closes the screen; any other status shows the server message and keeps
            // the edits on screen.
            if (bean.getStatus() == 0 && bean.getData() != null) {
                sckule_UserBean data = bean.getData();
                appl.scloginbean.setNickname(data.getNickname());
                appl.scloginbean.setCity(data.getCity());
                appl.scloginbean.setSex(data.getSex());
                appl.scloginbean.setAutograph(data.getAutograph());
                appl.scloginbean.setPhoto(data.getPhoto());
                appl.setUser();
                showToastMessage("用户信息更改成功!");
                ScreenManager.getScreenManager().goBlackPage();
                finish();
            } else {
                showToastMessage(bean.getMsg());
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int state, String error, boolean isNetWorkError) {
        dismissLoadingDialog();
        // Errors go to the shared handler in the base activity, with no handling specific to this
        // screen.
        commonFail(error, isNetWorkError);
    }
}
