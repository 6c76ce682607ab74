/*
 * Shows a full-screen dialog with a result card built from content (name, total, correct rate or
 * score, time used) over a background image and a second image, and lets the user share or save a
 * snapshot of that card. onCreate places the window, then initview binds the views and calls
 * adjustview, which sizes the card parts after the first layout from the background image's
 * height, and then setView, which fills the text from content. On a share or save tap, onClick
 * snapshots rootly into shareimg once and reuses it on later taps. sharenow sends the snapshot to
 * QQ through a file written by saveBitmapQQ, or to WeChat chats or Moments as bitmap data, and
 * saveBitmap writes a fresh capture under DCIM.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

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
import android.view.Window;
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

import common.android.https.config.HttpConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

public class kule_ExerTest_ShareDialog extends scBaseDialog implements View.OnClickListener {
    private Context mContext;
    OnDialogClickListener listener_dia;
    /**
     * setView reads this on every render, so it must be non-null before onCreate; only the
     * four-argument constructor sets it.
     */
    public scExerHistoryListBean content;
    WindowManager windowManager;
    Display display;
    RelativeLayout rootly, share1, share2, share3, share4,infoly,titlely,middleinfoly;
    TextView cancle,r2t2,r3t2;
    /**
     * Layout-defined texts of r2t2 and r3t2, captured once in initview so setView can restore them
     * when later content has no score.
     */
    CharSequence r2t2Label, r3t2Label;
    TextView txt0, txt1, txt2, txt3;
    String connet = "<font color='#303F9F'> | </font>";
    /**
     * Requested together, with request code 1, when the save button is tapped without write
     * permission.
     */
    String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Path of the JPEG written by saveBitmapQQ; sharenow(1) hands this path to QQ, so it must be
     * set before that call.
     */
    String shareQQimg = "";

    public interface OnDialogClickListener {
        void onDismiss();

        void onLeft();

        void onRight(String answer);
    }

    /**
     * mContext must be an Activity: it is cast here for the WindowManager, and later to Activity
     * in sharenow and to BaseActivity in onClick. This is the only constructor that sets mContext
     * and content, which onCreate and the click handlers need.
     */
    public kule_ExerTest_ShareDialog(Context mContext, int id, scExerHistoryListBean data_source, OnDialogClickListener listener) {
        this(mContext, id);
        this.mContext = mContext;
        this.listener_dia = listener;
        this.content = data_source;
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Re-renders with new data; the text views are bound in initview, so this must not run before
     * the dialog has been created.
     */
    public void update(scExerHistoryListBean data_source) {
        this.content = data_source;
        setView();
    }

    protected kule_ExerTest_ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public kule_ExerTest_ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * setLocationCenter makes the window full-screen and centred before the views are bound and
     * their layout listeners are registered.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exerdailytest_shar);
        setLocationCenter();
        initview();
    }

    public void initview() {
        txt0 = findViewById(R.id.title2);
        txt1 = findViewById(R.id.r1t1);
        txt2 = findViewById(R.id.r2t1);
        txt3 = findViewById(R.id.r3t1);
        r2t2 = findViewById(R.id.r2t2);
        r3t2 = findViewById(R.id.r3t2);
        // Captured before setView can overwrite them, so these hold the labels from the layout.
        r2t2Label = r2t2.getText();
        r3t2Label = r3t2.getText();

        cancle = findViewById(R.id.cancle);
        bgImg = findViewById(R.id.bg_img);
        erweima = findViewById(R.id.erweima_img);
        share1 = findViewById(R.id.share_ly1);
        share2 = findViewById(R.id.share_ly2);
        share3 = findViewById(R.id.share_ly3);
        share4 = findViewById(R.id.share_ly4);
        rootly = findViewById(R.id.shareinfo_rootly);
        shareActionsly = findViewById(R.id.share_rootly);
        infoly=findViewById(R.id.rly_info);
        titlely=findViewById(R.id.rly_title);
        middleinfoly=findViewById(R.id.rly2);

        cancle.setOnClickListener(this);
        share1.setOnClickListener(this);
        share2.setOnClickListener(this);
        share3.setOnClickListener(this);
        share4.setOnClickListener(this);
        // adjustview only registers listeners; the sizes are applied on the first layout pass,
        // after setView has already filled in the text.
        adjustview();
        setView();
    }

    public void setView() {
        int gettestTime = content.getUseTime();
        txt0.setText(content.getName());
        txt1.setText(content.getTotal() + "道");
        txt2.setText(content.getCorrectRate() + "%");
        // Times above 60 seconds show as minutes plus remainder: 125 gives 2分5秒. 60 and below stay
        // as plain seconds, so 60 gives 60秒.
        txt3.setText((gettestTime > 60 ? (gettestTime / 60 + "分" + gettestTime % 60) : gettestTime) + "秒");

        // A score of zero or more switches to score mode: r2t2 gets a score label, the score
        // replaces the rate in txt2, and r3t2 gets a time label. A negative score restores the
        // layout labels and leaves the rate shown.
        if (content.getScore()>=0) {
            r2t2.setText("得分");
            txt2.setText(content.getScore()+"分");
            r3t2.setText("考试用时");
        } else {
            r2t2.setText(r2t2Label);
            r3t2.setText(r3t2Label);
        }
    }

    /**
     * Filled by the layout listeners in adjustview: screen_weight is the action row width,
     * shareheight the background image height, and sharewidth three quarters of it. All three stay
     * 0 until those listeners run.
     */
    int screen_weight;
    int shareheight, sharewidth;
    Bitmap shareimg;
    ImageView bgImg;
    ImageView erweima;
    LinearLayout shareActionsly;

    /**
     * Each listener removes itself on its first callback, so each sizing step happens once. The
     * title, info, middle and erweima listeners read sharewidth and shareheight, which the bgImg
     * listener sets; if one of them ran first, those values would still be 0.
     */
    public void adjustview() {
        shareActionsly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                shareActionsly.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                screen_weight = shareActionsly.getWidth();
                Log.e("", "**********************************************************screen_weight=" + screen_weight);

                for (int t = 0; t < shareActionsly.getChildCount(); t++) {
                    ViewGroup.LayoutParams params = shareActionsly.getChildAt(t).getLayoutParams();
                    // Splits the row evenly by integer division, so a row 1080 px wide gives each
                    // of four buttons 270 px.
                    params.width = (screen_weight) / 4;
                    shareActionsly.getChildAt(t).setLayoutParams(params);
                }
            }
        });
        bgImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                bgImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                shareheight = bgImg.getHeight();
                ViewGroup.LayoutParams params2 = bgImg.getLayoutParams();
                // Width is three quarters of the height, truncated: an image 955 px tall gets 716
                // px.
                sharewidth=(int)((double)shareheight*0.75);
                params2.width = sharewidth;
                Log.e("", "**********************************************************screen_weight=" + screen_weight);
                bgImg.setLayoutParams(params2);
                Glide.with(mContext).load(R.mipmap.ic_exertest_report_share).transition(withCrossFade())
                        .fitCenter().placeholder(R.mipmap.ic_exertest_report_share).into(bgImg);
            }
        });
        titlely.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                titlely.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titlely.getLayoutParams();
                params.width=sharewidth;
                // The top margin is 13.76% of the image height: 955 × 0.1376 = 131.4, truncated to
                // 131 px.
                params.setMargins(0, (int)((double)shareheight*0.1376), 0, 0);
                titlely.setLayoutParams(params);
            }
        });
        infoly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                infoly.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoly.getLayoutParams();
                params.width=sharewidth;
                // With sharewidth 716 and shareheight 955, this gives side margins of 71 px and a
                // top margin of 552 px.
                params.setMargins(sharewidth/10, (int)((double)shareheight*0.5782), sharewidth/10, 0);
                infoly.setLayoutParams(params);
            }
        });
        middleinfoly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                middleinfoly.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) middleinfoly.getLayoutParams();
                // With sharewidth 716: width 3580 / 17 = 210 px, left margin 35 px, right margin
                // 24 px.
                params.width=sharewidth*5/17;
                params.setMargins(sharewidth/20, 0, sharewidth/29, 0);
                middleinfoly.setLayoutParams(params);
            }
        });
        erweima.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                erweima.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) erweima.getLayoutParams();
                // The square's side scales with height by 163/955, so an image 955 px tall gives
                // 163 px and a 7 px bottom margin. Multiplying before dividing keeps integer
                // division from rounding the size to 0.
                params.width=shareheight*163/955;
                params.height=shareheight*163/955;
                params.setMargins(sharewidth/20, 0, sharewidth/20, shareheight*7/955);
                erweima.setLayoutParams(params);
                String erweimaurl=HttpConfig.ImagePreViewUrl2+"76ecf39372168dc8b2836aeb79ca89af.png";
                LogUtils.e("获取到的二维码url="+erweimaurl);
                Glide.with(mContext).load(R.mipmap.apkdownloadurl).transition(withCrossFade())
                        .centerCrop().placeholder(R.drawable.kule_corner_bg_smokewhite).into(erweima);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Cancel only dismisses; cancle matches none of the share checks below, so nothing else
        // runs for it.
        if (v == cancle) {
            dismiss();
        } else {
            // Taken before the dispatch below because saveBitmapQQ and the WeChat branches of
            // sharenow read shareimg; share4 ignores it and captures afresh.
            if (shareimg == null) {
                shareimg = get_BitmapFromView(rootly);
            }
        }
        // share1 goes to a WeChat chat (2), share2 to Moments (3), share3 to QQ through a saved
        // file, and share4 saves to the gallery.
        if (v == share1) {
            sharenow(2);
        } else if (v == share2) {
            sharenow(3);
        } else if (v == share3) {
            saveBitmapQQ(shareimg);
        } else if (v == share4) {
            // Without write permission this tap only requests it; a file is written only by a tap
            // made while the permission is already granted.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((BaseActivity) mContext, PERMISSIONS, 1);
            } else {
                SaveBitmapFromView(rootly);
            }
        }
    }

    /**
     * Turns the drawing cache on just for this capture and off again, so the bitmap reflects the
     * view's current rendering.
     */
    public Bitmap get_BitmapFromView(View rootly) {
        ToastUtil.showToast(mContext, "进行截图");
        rootly.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootly.getDrawingCache());
        rootly.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Names the file with a 14-digit yyyyMMddHHmmss timestamp plus .JPEG, so saves made in
     * different seconds get different names.
     */
    public void SaveBitmapFromView(View rootly) {
        ToastUtil.showToast(mContext, "进行截图");
        rootly.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootly.getDrawingCache());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        String mayida = str + ".JPEG";
        rootly.setDrawingCacheEnabled(false);
        saveBitmap(bitmap, mayida);
    }

    /**
     * The folder depends on Build.BRAND. The toast and MediaStore insert happen only when compress
     * returns true. A failure that throws shows a toast and skips the scan broadcast.
     */
    public void saveBitmap(final Bitmap bm, final String picName) {
        String path;
        // An exact, case-sensitive match on the brand string picks DCIM/Camera; every other brand
        // writes straight into DCIM.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName;
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + picName;
        }
        File f = new File(path);
        // Because a same-named file is removed first, two saves within one second keep only the
        // later image.
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // JPEG quality 90; the toast and the MediaStore entry depend on this returning true.
            if (bm.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                ToastUtil.showToast(mContext, "图片已成功保存!");
                // Registers the saved image with MediaStore, using the file name as its title.
                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), f.getAbsolutePath(), picName, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "图片保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "图片保存失败");
            return;
        }
        // 最后通知图库更新
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }

    /**
     * Overwrites one fixed file, scExerCiseShareimg.jpg, at JPEG quality 100 on every call,
     * creating the folder first if needed. An I/O exception only prints the stack trace, with no
     * toast and no share.
     */
    public void saveBitmapQQ(Bitmap bitmap) {
        try {
            String onlineopeanPath = FileUtil.onlineopean_path;
            File dir = new File(onlineopeanPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(onlineopeanPath, "scExerCiseShareimg.jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            // Set before sharenow(1), which passes this path to QQ.
            shareQQimg = FileUtil.onlineopean_path + "/scExerCiseShareimg.jpg";
            sharenow(1);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * typer picks the target: 1 is QQ by image path, 2 is WeChat and 3 is WeChat Moments by bitmap
     * data, and any other value does nothing. With no login token it shows a toast, opens
     * CodeLogin_Activity and finishes the host activity instead of sharing.
     */
    public void sharenow(int typer) {
        if (TextUtils.isEmpty(UserConfig.getInstance().getToken())) {
            ToastUtil.showToast(mContext, "请您先登录!");
            mContext.startActivity(new Intent(mContext, CodeLogin_Activity.class));
            ((Activity) this.mContext).finish();
            return;
        }
        LogUtils.e("shareQQimg="+shareQQimg);
        // Checked for QQ too, even though QQ receives the file path rather than the bitmap.
        if (shareimg == null) {
            ToastUtil.showToast(mContext, "分享失败，请稍后再试");
        } else {
            switch (typer) {
                case 1:
                    Platform.ShareParams paramqq = new Platform.ShareParams();
                    paramqq.setImagePath(shareQQimg);
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    // The callbacks take no action, so share results are not reported back to the
                    // dialog.
                    qq.setPlatformActionListener(new PlatformActionListener() {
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
                    qq.share(paramqq);
                    break;

                case 2:
                    Platform.ShareParams param = new Platform.ShareParams();
                    param.setShareType(Platform.SHARE_IMAGE);
                    param.setImageData(shareimg);
                    Platform plat = ShareSDK.getPlatform(Wechat.NAME);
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
                    plat.share(param);

                    break;
                case 3:
                    Platform.ShareParams param1 = new Platform.ShareParams();
                    param1.setShareType(Platform.SHARE_IMAGE);
                    param1.setImageData(shareimg);
                    Platform mom = ShareSDK.getPlatform(WechatMoments.NAME);
                    mom.setPlatformActionListener(new PlatformActionListener() {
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
                    mom.share(param1);
                    break;
            }
        }
    }

    /**
     * Top-left, full-screen placement with the top animation; onCreate uses setLocationCenter
     * instead.
     */
    public void setLocationTop() {
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        window.setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度(全屏)
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Anchors the dialog to the bottom at full width, with its height wrapping the content.
     */
    private void setLocationBottom() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度充满整个父布局
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度填充子布局高度

        window.setAttributes(lp);
    }

    /**
     * Called from onCreate: reads the window attributes, sets them to full-screen and centred, and
     * writes them back, so other window settings are kept.
     */
    private void setLocationCenter() {
        Window window = getWindow(); // 获取对话框的窗口
        window.setWindowAnimations(R.style.dialogstyleright); // 设置窗口弹出动画
        window.setGravity(Gravity.CENTER); // 设置对话框显示的位置
        WindowManager.LayoutParams wl = window.getAttributes(); // 获取窗口的参数，用于设置对话框大小
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;      // 宽度
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;     // 高度
        window.setAttributes(wl);
    }
}
