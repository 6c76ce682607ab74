/*
 * Shows a full-screen dialog that renders an exercise or test result as a shareable report card,
 * then captures that card as a bitmap to share to QQ, WeChat or WeChat Moments, or to save into
 * the device photo folder. onCreate inflates the layout, centres the window, binds the views,
 * registers one-shot layout listeners that size the card from the background image's measured
 * height, and fills the text from the bound scExerHistoryListBean. A click on any share button
 * first captures the card into shareimg once and reuses it afterwards; sharenow then checks for a
 * login token before handing the image to ShareSDK. QQ sharing needs a file path, so that path
 * goes through saveBitmapQQ, which writes the capture to disk before calling sharenow(1).
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scBaseDialog;
import cn.pelnovia.threebook.activity_school.bean.scExerHistoryListBean;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.UserConfig;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.lib.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class kule_ExerTest_ShareDialog extends scBaseDialog implements View.OnClickListener {
    RelativeLayout titlely,infoly,share1,share2,share3,share4,rootly,middleinfoly;
    LinearLayout shareActionsly;
    TextView txt0,txt1,txt2,txt3,r2t2,r3t2,cancle;
    String connet = "<font color='#303F9F'> | </font>";
    /**
     * screen_weight is the measured width of the share-button row; sharewidth and shareheight are
     * the background card's size in pixels. All three stay 0 until the layout listeners in
     * adjustview have run.
     */
    int screen_weight,sharewidth,shareheight;
    ImageView bgImg,erweima;
    String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Local file path of the JPEG written by saveBitmapQQ; case 1 of sharenow shares this path
     * rather than the bitmap.
     */
    String shareQQimg = "";
    /**
     * Cached capture of the report card, taken on the first share click and reused by every later
     * share click.
     */
    Bitmap shareimg;
    /*
    * 调取对象实例
    * */
    private Context mContext;
    WindowManager windowManager;
    Display display;
    OnDialogClickListener listener_dia;
    public scExerHistoryListBean content;
    /**
     * Callback contract handed in by the caller; nothing in this dialog invokes its methods.
     */
    public interface OnDialogClickListener{
        void onLeft();
        void onRight(String filepath);
        void onDismiss();
    }

    /**
     * Replaces the bound record and refills the texts; the views must already be bound, so call
     * this only after onCreate has run.
     */
    public void update(scExerHistoryListBean data){
        content = data;
        setView();
    }
    /**
     * The context must be an Activity, because it is cast here for its WindowManager; sharenow and
     * the permission request later cast it again.
     */
    public kule_ExerTest_ShareDialog(Context context, int themeResId, scExerHistoryListBean data, OnDialogClickListener listener) {
        this(context, themeResId);
        mContext = context;
        listener_dia = listener;
        content = data;
        windowManager = ((Activity)mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    protected kule_ExerTest_ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public kule_ExerTest_ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before setLocationCenter and initview, since both work on the
        // dialog's window and views.
        setContentView(R.layout.dialog_exerdailytest_shar);
        setLocationCenter();
        initview();
    }
    /*
     * 调取界面控件
     * */
    public void initview() {
        txt0 = (TextView) findViewById(R.id.title2);
        txt1 = (TextView) findViewById(R.id.r1t1);
        txt2 = (TextView) findViewById(R.id.r2t1);
        txt3 = (TextView) findViewById(R.id.r3t1);
        r2t2 = (TextView) findViewById(R.id.r2t2);
        r3t2 = (TextView) findViewById(R.id.r3t2);
        cancle = (TextView) findViewById(R.id.cancle);
        bgImg = (ImageView) findViewById(R.id.bg_img);
        erweima = (ImageView) findViewById(R.id.erweima_img);
        share1 = (RelativeLayout) findViewById(R.id.share_ly1);
        share2 = (RelativeLayout) findViewById(R.id.share_ly2);
        share3 = (RelativeLayout) findViewById(R.id.share_ly3);
        share4 = (RelativeLayout) findViewById(R.id.share_ly4);
        rootly = (RelativeLayout) findViewById(R.id.shareinfo_rootly);
        shareActionsly = (LinearLayout) findViewById(R.id.share_rootly);
        infoly = (RelativeLayout) findViewById(R.id.rly_info);
        titlely = (RelativeLayout) findViewById(R.id.rly_title);
        middleinfoly = (RelativeLayout) findViewById(R.id.rly2);
        cancle.setOnClickListener(this);
        share1.setOnClickListener(this);
        share2.setOnClickListener(this);
        share3.setOnClickListener(this);
        share4.setOnClickListener(this);
        // Sizing is only registered here and happens on the next layout pass; setView fills the
        // texts right away without waiting for it.
        adjustview();
        setView();
    }
    public void setView(){
        // Reads content without a null check, so the bean passed to the constructor or to update
        // must not be null.
        int timesecond = content.getUseTime();
        txt0.setText(content.getName());
        txt1.setText(content.getTotal()+"道");
        txt2.setText(content.getCorrectRate()+"%");
        // Seconds above 60 are split into minutes and seconds, for example 125 gives "2分5秒";
        // exactly 60 stays "60秒".
        txt3.setText((timesecond > 60 ? (timesecond/60)+"分"+timesecond%60 : timesecond )+"秒");
        // A score of 0 or more turns the card into a test result: the second cell shows the score
        // in place of the correct rate, and both labels change.
        if (content.getScore()>=0){
            r2t2.setText("得分");
            txt2.setText(content.getScore()+"分");
            r3t2.setText("考试用时");
        }
    }
    public void adjustview(){
        // Each listener removes itself on its first call, so every size below is computed once,
        // from the first completed layout.
        shareActionsly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                shareActionsly.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                screen_weight = shareActionsly.getWidth();
                Log.e("","**********************************************************screen_weight="+screen_weight);
                for(int i = 0;i < shareActionsly.getChildCount();i++){
                    ViewGroup.LayoutParams layoutParams = shareActionsly.getChildAt(i).getLayoutParams();
                    // Splits the row evenly among its children, for example a 1080 px row gives
                    // each button 270 px; any remainder pixels stay unused.
                    layoutParams.width = screen_weight/4;
                    shareActionsly.getChildAt(i).setLayoutParams(layoutParams);
                }
            }
        });
        bgImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bgImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                shareheight = bgImg.getHeight();
                Log.e("","**********************************************************screen_weight="+screen_weight);
                ViewGroup.LayoutParams layoutParams = bgImg.getLayoutParams();
                // Fixes the card at a 3:4 width-to-height ratio, for example a 1000 px tall image
                // becomes 750 px wide; the sizes below are all derived from these two fields.
                layoutParams.width = sharewidth = (int) (shareheight*0.75);
                bgImg.setLayoutParams(layoutParams);
                Glide.with(mContext).load(R.mipmap.ic_exertest_report_share).fitCenter().placeholder(R.mipmap.ic_exertest_report_share).transition(DrawableTransitionOptions.withCrossFade()).into(bgImg);
            }
        });
        // This and the following listeners read sharewidth and shareheight, which are set by the
        // bgImg listener; if one of them runs first it sees 0 for both.
        titlely.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titlely.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titlely.getLayoutParams();
                layoutParams.width = sharewidth;
                // The title is pushed down by 13.76% of the card height, for example 137 px on a
                // 1000 px card.
                layoutParams.setMargins(0,(int) (shareheight*0.1376),0,0);
                titlely.setLayoutParams(layoutParams);
            }
        });
        infoly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                infoly.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoly.getLayoutParams();
                layoutParams.width = sharewidth;
                // With a 750 x 1000 card, the info block gets 75 px side margins and starts 578 px
                // down, which is 57.82% of the height.
                layoutParams.setMargins(sharewidth/10,(int) (shareheight*0.5782),sharewidth/10,0);
                infoly.setLayoutParams(layoutParams);
            }
        });
        middleinfoly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                middleinfoly.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) middleinfoly.getLayoutParams();
                // Integer arithmetic on a 750 px card gives a width of 220 px, a left margin of 37
                // px and a right margin of 25 px.
                layoutParams.width = sharewidth*5/17;
                layoutParams.setMargins(sharewidth/20,0,sharewidth/29,0);
                middleinfoly.setLayoutParams(layoutParams);
            }
        });
        erweima.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                erweima.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) erweima.getLayoutParams();
                // The code image is a square sized at 163/955 of the card height, for example 170
                // px on a 1000 px card, with a 7 px bottom margin.
                layoutParams.width = shareheight*163/955;
                layoutParams.height = shareheight*163/955;
                layoutParams.setMargins(sharewidth/20,0,sharewidth/20,shareheight*7/955);
                erweima.setLayoutParams(layoutParams);
                String imgurl = HttpConfig.ImagePreViewUrl2+"76ecf39372168dc8b2836aeb79ca89af.png";
                LogUtils.e("获取到的二维码url="+imgurl);
                Glide.with(mContext).load(R.mipmap.apkdownloadurl).centerCrop().placeholder(R.drawable.kule_corner_bg_smokewhite).transition(DrawableTransitionOptions.withCrossFade()).into(erweima);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Cancel only dismisses the dialog; no later branch matches it, so nothing is shared or
        // captured.
        if (view == cancle){
            dismiss();
        }
        else if (shareimg == null) {
            shareimg = get_BitmapFromView(rootly);
        }
        if (view == share1){
            sharenow(2);
        }
        else if (view == share2){
            sharenow(3);
        }
        else if (view == share3){
            /*下面是获取的一份图片，分享到qq是必须先保存一份在本地，然后分享*/
            saveBitmapQQ(shareimg);
        }
        else if (view == share4){
            // Saving needs write access to external storage; without it, this click only requests
            // the permission and saves nothing.
            int verifyStoragePermissions = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (verifyStoragePermissions != PackageManager.PERMISSION_GRANTED) {
                //启动Activity让用户授权
                ActivityCompat.requestPermissions((BaseActivity)mContext, PERMISSIONS, 1);
            }
            else{
                // Saving takes a fresh capture of the card and does not use the cached shareimg.
                SaveBitmapFromView(rootly);
            }
        }
    }
    /**
     * 获取view的截图
     */
    public Bitmap get_BitmapFromView(View v) {
        ToastUtil.showToast(mContext,"进行截图");
        // The drawing cache must be on to read the view's pixels; the capture is copied so it
        // stays valid after the cache is turned off again.
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }
    /**
     * 截屏并保存图片
     * @param v
     */
    public void SaveBitmapFromView(View v) {
        ToastUtil.showToast(mContext,"进行截图");
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        // The name is 14 timestamp digits plus ".JPEG", so two saves within the same second use
        // the same file name.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        String date = df.format(new Date());
        String name = date + ".JPEG";
        saveBitmap(bitmap,name);
    }
    /**
     * 保存位图到本地
     * @param bitmap
     * @param picName
     */
    public void saveBitmap(Bitmap bitmap, String picName) {
        String path = "";
        // Xiaomi devices save into DCIM/Camera; every other brand saves directly into DCIM.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
        }

        //得到一个文件对象
        File file = new File(path, picName);
        // A file that already has this name is deleted before it is rewritten.
        if (file.exists()){
            file.delete();
        }

        try {
            FileOutputStream outs = new FileOutputStream(file);
            // The file is written at JPEG quality 90; when compress returns false, the success
            // toast and the gallery insert are both skipped.
            boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outs);
            if (result) {
                outs.flush();
                outs.close();
                ToastUtil.showToast(mContext, "图片已成功保存!");
                //保存图片之后要更新系统相册，才能在相册找到
                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), picName, null);
            }
        } catch (FileNotFoundException e) {
            // The early return on either failure also skips the scan broadcast below.
            e.printStackTrace();
            ToastUtil.showToast(mContext, "图片保存失败!");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "图片保存失败!");
            return;
        }
        // This scan broadcast is sent after the try block, unless writing the file threw.
        String action = "android.intent.action.MEDIA_SCANNER_SCAN_FILE";
        Intent intent = new Intent(action, Uri.parse("file://" + path + picName));
        mContext.sendBroadcast(intent);
    }

    /**
     * 保存位图到本地，在分享QQ的时候调用
     * @param bitmap
     */
    public void saveBitmapQQ(Bitmap bitmap ) {

        try {
            String path = FileUtil.onlineopean_path;
            // Creates the share folder, including any missing parent folders, on first use.
            File fileFolder = new File(path);
            if (!fileFolder.exists()) { // 如果目录不存在，则创建一个目录
                fileFolder.mkdirs();
            }
            // The file name is fixed, so every QQ share overwrites the previous share image.
            File file = new File(path, "scExerCiseShareimg" + ".jpg");
            FileOutputStream outs = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outs);
            // Records the written file's path before sharing, because case 1 of sharenow reads
            // shareQQimg.
            shareQQimg = FileUtil.onlineopean_path +"/scExerCiseShareimg.jpg";
            sharenow(1);
            outs.flush();
            outs.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void sharenow(int type){
        // Login is judged only by whether a stored token exists; without one, the user is sent to
        // the login screen and the host activity is finished.
        boolean islogin = !TextUtils.isEmpty(UserConfig.getInstance().getToken());
        if (!islogin){
            ToastUtil.showToast(mContext,"请您先登录!");
            mContext.startActivity(new Intent(mContext, CodeLogin_Activity.class));
            ((Activity)mContext).finish();
            return;
        }
        LogUtils.e("shareQQimg="+shareQQimg);
        // Guards against sharing before any capture exists, for example when sharenow is called
        // without a share click first.
        if (shareimg == null){
            ToastUtil.showToast(mContext,"分享失败，请稍后再试");
            return;
        }
        switch (type){
            case 1:
                Platform.ShareParams sp = new Platform.ShareParams();
                // QQ receives a file path, while WeChat and Moments below receive the bitmap data
                // itself.
                sp.setImagePath(shareQQimg);
                Platform plat = ShareSDK.getPlatform(QQ.NAME);
                plat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }
                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                plat.share(sp);
                break;
            case 2:
                Platform.ShareParams sp2 = new Platform.ShareParams();
                sp2.setShareType(Platform.SHARE_IMAGE);
                sp2.setImageData(shareimg);
                // Case 2 sends the image to a WeChat chat; the listener callbacks are empty, so
                // results are not reported back.
                Platform plat2 = ShareSDK.getPlatform(Wechat.NAME);
                plat2.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }
                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                // 执行分享操作
                plat2.share(sp2);
                break;
            case 3:
                Platform.ShareParams sp3 = new Platform.ShareParams();
                sp3.setShareType(Platform.SHARE_IMAGE);
                sp3.setImageData(shareimg);
                // Case 3 is the same as case 2 except that it posts to WeChat Moments.
                Platform plat3 = ShareSDK.getPlatform(WechatMoments.NAME);
                plat3.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }
                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                // 执行分享操作
                plat3.share(sp3);
                break;
            default:
                break;
        }
    }

    /**
     * 设置dialog在屏幕顶部
     */
    public void setLocationTop() {
        // Pins the window to the top-left corner at full size with its own pop-in animation;
        // onCreate uses the centred version instead.
        getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        // 设置窗口弹出动画
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
    }
    /**
     * 设置dialog在屏幕底部
     */
    private void setLocationBottom() {
        // Bottom placement uses the full screen width but only wraps the content's height.
        getWindow().setGravity(Gravity.BOTTOM);
        // 设置窗口弹出动画
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wl);
    }

    /**
     * 设置dialog在屏幕中间
     */
    private void setLocationCenter() {
        // 设置窗口弹出动画
        getWindow().setWindowAnimations(R.style.dialogstyleright);
        // Used by onCreate: the window fills the screen in both directions and is centred, so the
        // layout itself positions the card.
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
    }
}
