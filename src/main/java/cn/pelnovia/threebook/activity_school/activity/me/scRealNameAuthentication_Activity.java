/*
 * Collects photos of the front and back of an identity card and posts them in one multipart
 * request to a certification endpoint. Tapping either image sets photo_type, checks the camera
 * permission and opens a camera-or-gallery menu. Both paths go through a square crop written to
 * the shared file field. compressAndUploadAvatar then stores the cropped path in strings at the
 * slot for that side and shows a scaled preview. The submit button sends both files only when both
 * slots are filled; a status 0 reply marks the cached user as verified and closes the screen.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.photoview.utils.CropUtils;
import cn.pelnovia.threebook.photoview.utils.FileUtil;
import cn.pelnovia.threebook.photoview.utils.PermissionUtil;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.ChineseEditText;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 实名认证
 */
public class scRealNameAuthentication_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "CodeLogin_Activity";

    /**
     * The ids looked up in setTitle and setContent are expected to exist in this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_realnameauthen;
    }

    /**
     * Order matters only in that each helper binds its own views before setting listeners or
     * layout params on them.
     */
    @Override
    protected void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("实名认证");
        setTitle();
        setContent();
    }

    @Override
    protected void initData() {
    }

    /**
     * Submit button; its click runs updatePhoto.
     */
    public Button forgetpassword_next_but;

    /**
     * Besides wiring the submit button, sets mFilePath to the storage root from getRootPath plus a
     * "honjane" folder and a trailing separator.
     */
    private void setTitle() {

        forgetpassword_next_but = (Button) findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
        mFilePath = getRootPath() + "/honjane" + File.separator;


    }

    /**
     * 获取保存文件的跟路径
     */
    public static String getRootPath() {
        String rootPath;
        //先判断是否挂载SD卡
        boolean sDCardMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // When external storage is mounted, its absolute path is the root; otherwise "/data" is
        // appended to the internal data directory path.
        if (sDCardMounted) {
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            rootPath = Environment.getDataDirectory().getAbsolutePath() + "/data";
        }
        return rootPath;
    }

    private ChineseEditText apply_username_input; //真实姓名
    private EditText apply_userphone_input; //个人联系方式
    /**
     * 正反面证件
     */
    public ImageView sfz_right_image;
    /**
     * Shows the back side, chosen when photo_type is 2, whose path sits at index 1 of strings;
     * sfz_right_image shows the front at index 0.
     */
    public ImageView sfz_left_image;
    /**
     * Recreated on every showPopupWindow call; the menu's button handlers dismiss the current
     * instance through this field.
     */
    private PopupWindow popupWindowcheck;
    /**
     * Matched only in onRequestPermissionsResult; it shares the value 1 with
     * REQUEST_CODE_TAKE_PHOTO, but the two arrive through different callbacks.
     */
    private final int CAMERA_REQUEST_CODE = 1;

    /**
     * Binds the inputs and the two card images and gives both images the same size derived from
     * the display.
     */
    private void setContent() {

        apply_username_input = (ChineseEditText) findViewById(R.id.apply_username_input);
        apply_userphone_input = (EditText) findViewById(R.id.apply_userphone_input);

        sfz_right_image = (ImageView) findViewById(R.id.sfz_right_image);
        sfz_right_image.setOnClickListener(this);
        sfz_left_image = (ImageView) findViewById(R.id.sfz_left_image);
        sfz_left_image.setOnClickListener(this);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) sfz_right_image.getLayoutParams(); //取控件当前的布局参数
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        // 取得屏幕的宽度和高度:最新API中，已经取消了getWidth()、getHeight()方法。
        display.getSize(outSize);
        int width = outSize.x;
        // Both values come from outSize.x, so on a display 1080 pixels wide each image becomes
        // 1080*3/5 = 648 wide and 1080/2 = 540 tall.
        int height = outSize.x;

        linearParams.width = width * 3 / 5;
        linearParams.height = height / 2;
        sfz_right_image.setLayoutParams(linearParams); //使LinearParams生效


        // Same sizing as above, so the front and back previews match.
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) sfz_left_image.getLayoutParams(); //取控件当前的布局参数
        Display display1 = getWindowManager().getDefaultDisplay();
        Point outSize1 = new Point();
        // 取得屏幕的宽度和高度:最新API中，已经取消了getWidth()、getHeight()方法。
        display1.getSize(outSize1);
        int width1 = outSize1.x;
        int height1 = outSize1.x;

        linearParams1.width = width1 * 3 / 5;
        linearParams1.height = height1 / 2;
        sfz_left_image.setLayoutParams(linearParams1); //使LinearParams生效
    }

    /**
     * The submit button starts the upload check, and each image records which side is being picked
     * before the permission flow starts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpassword_next_but: //提交认证
                View view = getCurrentFocus();
                updatePhoto();
                break;
            case R.id.sfz_right_image: //身份证正面
                // photo_type must be set here, because compressAndUploadAvatar reads it much
                // later, after the camera or gallery and the crop return.
                photo_type = 1;
                requestPermission();
                break;
            case R.id.sfz_left_image: //身份证背面
                photo_type = 2;
                requestPermission();
                break;

        }
    }


    /**
     * The photo upload uses its own OkHttp callbacks, so this only closes a loading dialog.
     */
    @Override
    public void onDataSuccess(int requestCode, Object object, String message) {
        dismissLoadingDialog();
    }

    /**
     * Closes the dialog first, then passes the message and the server flag to commonFail.
     */
    @Override
    public void onDataFailure(int requestCode, int operateType, String message, boolean isServer) {
        dismissLoadingDialog();
        commonFail(message, isServer);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // If the permission is missing, both branches make the same request and the flow continues
        // in onRequestPermissionsResult; if it is granted, the menu opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {//如果你之前已经请求过相机权限请求，会返回true
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            } else {
                // 申请CAMERA权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            }
        } else {
            System.out.print("11111111");
            // The popup is anchored to sfz_right_image for both sides; with Gravity.CENTER the
            // anchor only supplies the window, so the menu appears centered either way.
            showPopupWindow(sfz_right_image);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                showPopupWindow(sfz_right_image);

            } else {
                // The toast appears only when no rationale should be shown, as after "don't ask
                // again"; a plain denial closes silently.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {//如果你之前已经请求过相机权限请求，会返回true
                    showToastMessage("相机权限已被禁止");
                }
            }
        }
    }

    /**
     * 弹出选择拍照或相册的菜单，并降低页面透明度
     */
    private void showPopupWindow(View view) {

        // A new menu view is inflated on each call, so its button listeners are attached fresh
        // every time.
        View pop_contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.alert_setphoto_menu_layout, null);

        Display windowManager = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        // 取得屏幕的宽度和高度:最新API中，已经取消了getWidth()、getHeight()方法。
        windowManager.getSize(outSize);
        final int popupwindowwidth = outSize.x;
        final int popupwindowheight = outSize.y;

        popupWindowcheck = new PopupWindow(pop_contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindowcheck.setFocusable(true);
        popupWindowcheck.setOutsideTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        popupWindowcheck.setBackgroundDrawable(colorDrawable);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindowcheck.setBackgroundDrawable(new BitmapDrawable());

        WindowManager m = (WindowManager) getSystemService(this.WINDOW_SERVICE);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();  //获取窗口当前的参数值
        // The page is dimmed to half opacity while the menu is open; the dismiss listener below
        // restores it.
        params.alpha = 0.5f;    //设置本身透明度
        this.getWindow().setAttributes(params);     //设置 布局透明
        // Every way of closing the popup (button, outside touch, back key) runs this listener, so
        // the opacity always returns to 1.
        popupWindowcheck.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = scRealNameAuthentication_Activity.this.getWindow().getAttributes();
                params.alpha = 1f;
                scRealNameAuthentication_Activity.this.getWindow().setAttributes(params);
            }
        });

        // 设置好参数之后再show
        popupWindowcheck.showAtLocation(sfz_right_image, Gravity.CENTER, 0, 0);

        pop_contentView.measure(0, 0);
        Button btn_cancer_photo = (Button) pop_contentView.findViewById(R.id.btn_take_photo);
        btn_cancer_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowcheck.dismiss();
                Log.e("TAG", ".....");
                // Permission is checked again here; if it is missing, the menu just closes and no
                // camera is opened.
                if (PermissionUtil.hasCameraPermission(scRealNameAuthentication_Activity.this)) { //打开相机
                    // photoOpt must run first, because the camera intent writes to the uri it
                    // creates.
                    photoOpt();
                    uploadAvatarFromPhotoRequest();
                }


            }
        });
        Button btn_sure = (Button) pop_contentView.findViewById(R.id.btn_check_from_gallery);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowcheck.dismiss();

                // The gallery path also calls photoOpt, because startPhotoZoom writes its crop
                // output to the file created there.
                photoOpt();
                uploadAvatarFromAlbumRequest();
            }
        });


    }


    /**
     * Each call names a new cache file from the millisecond time followed by "user-avatar.jpg".
     * Below API 24 a file: uri is used; from API 24 on, a content uri comes from FileProvider,
     * whose authority string must match a declared provider.
     */
    public void photoOpt() {
        file = new File(FileUtil.getCachePath(this), System.currentTimeMillis() + "user-avatar.jpg");
        //Android 兼容7.0  FileProvider   authority:包名.fileprovider
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(this, "cn.pelnovia.threebook.fileprovider", file);
        }
    }

    /**
     * 照片保存在我们sdcard的位置
     */
    private static final String IMAGE_FILE =
            Environment.getExternalStorageDirectory() + "/Yun/Images";
    /**
     * 照相之后大图的存放位置
     */
    private static final String IMAGE_FILE_PHOTO =
            Environment.getExternalStorageDirectory() + "/Yun/Images/avatar_test";
    /**
     * 照相之后大图的存放位置
     */
    private static final String IMAGE_FILE_LOCATION =
            Environment.getExternalStorageDirectory() + "/Yun/Images/avatar_crop";
    /**
     * 请求Gallery程序
     */
    private static final int REQUEST_CODE_ALBUM = 2;
    /**
     * 请求相机
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    /**
     * 请求裁剪图片结果
     */
    private static final int REQUEST_CODE_CROUP_PHOTO = 3;
    /*
    头像尺寸
     */
    private static final int ICON_SIZE = 200;
    /*
    Uri
     */
    private Uri mAvatarUri;
    /*
    图片文件
     */
    private File mCurrentPhotoFile;
    /*
    图片文件名称
     */
    private String mFileName;
    /*
    文件路径
     */
    private String mFilePath;
    /**
     * Shared target of the camera and the crop; uploadAvatarFromPhoto reads its path after
     * cropping.
     */
    private File file;
    /**
     * Camera output uri made by photoOpt and reused as the crop input after a camera shot.
     */
    private Uri uri;
    /**
     * Front path at index 0 and back path at index 1 once compressAndUploadAvatar has run; empty
     * until the first pick.
     */
    private List<String> strings = new ArrayList<>();
    private Uri imageUri;

    /**
     * 请求相机uri
     */
    private void uploadAvatarFromPhotoRequest() {
        // With EXTRA_OUTPUT the camera writes the full image to uri, so onActivityResult crops
        // that uri instead of reading returned data.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }


    /**
     * 请求Gallery程序
     */
    private void uploadAvatarFromAlbumRequest() {
        // The chosen image comes back as data.getData() under REQUEST_CODE_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);

    }

    /**
     * Called after the crop, so file now holds the cropped JPEG.
     */
    private void uploadAvatarFromPhoto() {
        String uri = file.getPath();
        compressAndUploadAvatar(uri);
    }



    /**
     * 图片压缩、显示，并记录待上传的路径
     * @param pathOfImage
     */
    private void compressAndUploadAvatar(final String pathOfImage) {
        FileUtil.getSmallBitmap(this, pathOfImage);
        // Each cropped path is stored by photo_type: index 0 holds the front and index 1 the back.
        // A side not yet chosen is an empty string. A re-pick replaces that side's entry.
        while (strings.size() < 2) strings.add("");
        strings.set(photo_type == 1 ? 0 : 1, pathOfImage);

        // Two passes: the first decode reads only the dimensions, and the second decodes a
        // sample-reduced bitmap to keep memory low.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // 获取这个图片的宽和高，注意此处的bitmap为null
        BitmapFactory.decodeFile(pathOfImage, opt); // 此时返回的bitmap为null
        // The factor is chosen by FileUtil against a 480 by 800 target from the bounds read above;
        // it is logged for checking.
        opt.inSampleSize = FileUtil.calculateInSampleSize(opt, 480, 800);
        Log.i(TAG, "options.inSampleSize-->" + opt.inSampleSize);
        opt.inJustDecodeBounds = false;

        // decodeFile returns null if the file cannot be decoded, in which case the preview below
        // is cleared.
        Bitmap imageBitmap = BitmapFactory.decodeFile(pathOfImage, opt);

        // Only photo_type 1 goes to the front view; any other value, including 2, goes to the
        // back.
        if (photo_type == 1) {
            sfz_right_image.setImageBitmap(imageBitmap);
        } else {
            sfz_left_image.setImageBitmap(imageBitmap);
        }
    }

    //身份证图片上传
    private void updatePhoto() {
        // Before any pick strings is empty, so files has length 0 and the check below shows the
        // toast.
        File[] files = new File[strings.size()];
        for (int i = 0; i < strings.size(); i++) {
            if (i == 0) {
                files[i] = new File(strings.get(i));
            } else {
                files[i] = new File(strings.get(i));
            }
            // Logs each file's size; File.length gives 0 for a missing file.
            System.out.println("" + files[i].length());
        }
        // An empty or missing entry means front and back are not both chosen, so nothing is
        // uploaded.
        if (files.length < 2 || strings.contains("")) {
            showToastMessage("请上传身份证正反面");
        } else {
            uploadImage(files);
        }
    }


    /*
   引用okhttp上传图片
    */
    private void uploadImage(File[] files) {
        // Expects at least two entries, which updatePhoto guarantees before calling.
        showLoadingDialog("");
        File file = new File(files[0].toString());
        File file1 = new File(files[1].toString());

        // The existence check covers the front file; the back file is read when OkHttp writes the
        // request body.
        if (file.exists()) {
            RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);
            RequestBody image1 = RequestBody.create(MediaType.parse("image/*"), file1);

            // Two plain text fields carry the names rightFile and leftFile, and the parts "front"
            // and "back" carry the image bytes under those file names.
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)//设置类型
                    .addFormDataPart("photoFront", "rightFile")
                    .addFormDataPart("photoBack", "leftFile")
                    .addFormDataPart("front", "rightFile", image)
                    .addFormDataPart("back", "leftFile", image1)//拼接
                    .build();
            // A new client is built for each upload.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .build();
            // The token header comes from the edition selected by appl.logintype: getToken when it
            // is 1, otherwise getSctoken.
            Request request = new Request.Builder()
                    .url(HttpConfig.certification)
                    .header("token", appl.logintype == 1 ? UserConfig.getInstance().getToken() : UserConfig.getInstance().getSctoken())
                    .post(requestBody)
                    .build();
            // enqueue runs the callbacks off the main thread, so every dialog, toast and finish
            // below is posted with runOnUiThread.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            ToastUtil.showToast(scRealNameAuthentication_Activity.this, "上传失败!请稍后重试");
                        }
                    });

                    Log.i("onFailure", e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once here on the background thread; string() consumes it,
                    // so only result is used later.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            try {
                                // The reply is parsed into kule_BaseBean with an untyped payload,
                                // because only the status and message are used.
                                Type userlistType = new TypeToken<kule_BaseBean<Object>>() {
                                }.getType();
                                kule_BaseBean<Object> response = new Gson().fromJson(result, userlistType);

                                // Status 0 counts as success. The signed-in edition's cached user is
                                // marked with identity card "1" and saved before this screen closes.
                                if (response != null && response.getStatus() == 0) {
                                    if (appl.logintype == 1) appl.loginbean.setIdentitycard("1"); else appl.scloginbean.setIdentitycard("1");
                                    appl.setUser();

                                    finish();

                                    ScreenManager.getScreenManager().goBlackPage();
                                    finish();
                                } else {
                                    // Gson returns null for an empty body, which reaches this
                                    // branch and shows the dialog with an empty message.
                                    showOne("认证失败", response != null ? response.getMsg() : "");
                                }
                            } catch (JsonSyntaxException e) {
                                // A reply that is not valid JSON gives a toast and leaves the
                                // screen open so the user can submit again.
                                e.printStackTrace();
                                ToastUtil.showToast(scRealNameAuthentication_Activity.this, "返回数据有误!请重试或联系客服");
                            }


                        }
                    });
                }
            });
        } else {
            dismissLoadingDialog();
            showToastMessage("请上传身份证正反面");
        }
    }

    AlertDialog.Builder builder;

    /**
     * The builder is kept in a field, and each call replaces it; the OK button only dismisses the
     * dialog.
     */
    private void showOne(String title, String message) {
        builder = new AlertDialog.Builder(scRealNameAuthentication_Activity.this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        builder.create().show();
    }

    /**
     * Crops to a 1:1 square and writes JPEG output to file from photoOpt; after a camera shot,
     * input and output are the same file. The result returns under REQUEST_CODE_CROUP_PHOTO.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //临时授权读取该Uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The output uri is always built with Uri.fromFile, on every API level.
        intent.putExtra("output", Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//设置输出的格式
        startActivityForResult(intent, REQUEST_CODE_CROUP_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues; a cancelled camera, gallery or crop leaves the earlier picture
        // and its slot in strings unchanged.
        if (resultCode != 1011 && resultCode == RESULT_OK) {
            Uri uri_;
            if (requestCode == REQUEST_CODE_ALBUM && data != null) {
                if (Build.VERSION.SDK_INT < 24) {
                    // Below API 24 the picked content uri is turned into a file: uri from the path
                    // that CropUtils resolves.
                    uri_ = Uri.parse("file:///" + CropUtils.getPath(this, data.getData()));
                } else {
                    uri_ = data.getData();
                }

                if (uri_ != null) {
                    startPhotoZoom(uri_);
                } else {
                    Toast.makeText(this, "没有得到相册图片", Toast.LENGTH_LONG).show();
                }

            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                // The crop input is the uri that photoOpt set before the camera opened.
                startPhotoZoom(uri);
            } else if (requestCode == REQUEST_CODE_CROUP_PHOTO) {
                // Last step of both paths: the cropped file is previewed and its path stored.
                uploadAvatarFromPhoto();

            }
        }
    }

    /**
     * 0 until an image is tapped; 1 means the front and 2 the back.
     */
    private int photo_type = 0;

    private static final int PHOTO_PICKED_WITH_DATA = 1881;

    private static final int CAMERA_WITH_DATA = 1882;

    private Bitmap imageBitmap;

    private static final int PHOTO_CROP_RESOULT = 1883;


    private void getRegisteryzm() {
    }

    private void getYanzyzm() {
    }

    /**
     * Plain holder for a reply with a message, a numeric status code, a success flag and an
     * untyped payload, with a getter and a setter for each.
     */
    private static class UpdateBean {
        private String message;
        private int statusCode;
        private boolean success;
        private Object data;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
