/*
 * Builds a shareable promotion card from the Serializable extra "qrbean": it fills one of three
 * info panels with the user's avatar, name and a QR image, then sizes the panel and background
 * through layout listeners. On a share tap, onClick captures shareinfoRootly into the bitmap
 * shareimg once and reuses it for every later share. That bitmap goes to WeChat friends or Moments
 * as image data, is written to a JPEG whose path is given to QQ, or is saved into the gallery
 * after a storage permission check. shareType, shareheight and sharewidth are shared by the
 * listeners, the background choice and the QQ file name.
 */
package cn.pelnovia.threebook.activity_network.activity.extension;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.bean.PromoteClassBean;
import cn.pelnovia.threebook.activity_network.bean.PromoteClass_Url_QR_bean;
import cn.pelnovia.threebook.activity_network.bean.Promote_ShopFriendsInvent_Bean;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.GlideRoundTransform;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.UserConfig;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.lib.util.ToastUtil;
import com.android.lib.widget.NavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.android.https.config.HttpConfig;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class Share_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    /**
     * 分享的弹出内容类型
     */
    int shareType=3;//1-推广应用 2-邀请好友 3-推广课程

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.share_img1)
    ImageView shareImg1;
    @BindView(R.id.share_txt1)
    TextView shareTxt1;
    @BindView(R.id.share_ly1)
    RelativeLayout shareLy1;

    @BindView(R.id.share_img2)
    ImageView shareImg2;
    @BindView(R.id.share_txt2)
    TextView shareTxt2;
    @BindView(R.id.share_ly2)
    RelativeLayout shareLy2;

    @BindView(R.id.share_img3)
    ImageView shareImg3;
    @BindView(R.id.share_txt3)
    TextView shareTxt3;
    @BindView(R.id.share_ly3)
    RelativeLayout shareLy3;

    @BindView(R.id.share_img4)
    ImageView shareImg4;
    @BindView(R.id.share_txt4)
    TextView shareTxt4;
    @BindView(R.id.share_ly4)
    RelativeLayout shareLy4;


    @BindView(R.id.share_title)
    TextView shareTitle;

    @BindView(R.id.share_rootly)
    LinearLayout shareRootly;

    @BindView(R.id.shareinfo_ly1)
    RelativeLayout shareinfoLy1;

    @BindView(R.id.shareinfo_ly2)
    RelativeLayout shareinfoLy2;


    @BindView(R.id.shareinfo_ly3)
    RelativeLayout shareinfoLy3;
    @BindView(R.id.shareinfo_rootly)
    RelativeLayout shareinfoRootly;

    /**
     * The info panel chosen by shareType in initView; its child positions (0 avatar, 1 name,
     * count-2 QR image) are relied on by index.
     */
    ViewGroup shareinfoly;
    PromoteClass_Url_QR_bean Url_QRbean;
    PromoteClassBean classBean;
    /**
     * Captured once from shareinfoRootly on the first share tap and reused until onDestroy
     * recycles it.
     */
    Bitmap shareimg;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    Promote_ShopFriendsInvent_Bean shopfriendsinventbean;

    public static class ChangeView {

        /**
         * 按屏幕宽高中较小的一边计算文字尺寸，最小为15 returns: adjustFontSize
         */

        public static int adjustFontSize(int screenWidth, int screenHeight) {

            if (screenWidth >= screenHeight) {
                screenWidth = screenHeight;
            }

            // 以320为基准宽度换算字体大小
            int adjustFontSize = (int) (5f * screenWidth / 320);

            return adjustFontSize < 15 ? 15 : adjustFontSize;

        }

        /**
         * 递归更改子控件（Button、TextView）的字体大小
         *
         * @param viewGroup
         * @param screenWidth       屏幕宽度
         * @param screenHeight      屏幕高度
         */

        public static void changeViewSize(ViewGroup viewGroup, int screenWidth,

                                          int screenHeight) {

            // Walks the whole subtree depth-first; the size is computed once per call from the
            // same screen dimensions.
            int viewCount = viewGroup.getChildCount();

            int adjustFontSize = ChangeView.adjustFontSize(screenWidth, screenHeight);

            for (int i = 0; i < viewCount; i++) {

                View view = viewGroup.getChildAt(i);

                //递归子控件

                if (view instanceof ViewGroup) {

                    changeViewSize((ViewGroup) view, screenWidth, screenHeight);

                    //非ViewGroup子控件修改字体大小

                } else {

                    // Button is tested before TextView because Button is itself a TextView, so the
                    // TextView branch would otherwise catch it and drop the +2.
                    if (view instanceof Button) {

                        ((Button) view).setTextSize(adjustFontSize + 2);

                    } else if (view instanceof TextView) {

                        ((TextView) view).setTextSize(adjustFontSize);

                    }

                }

            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extensionshare;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // All three panels start hidden so only the one picked below is made visible.
        shareinfoLy1.setVisibility(View.GONE);
        shareinfoLy2.setVisibility(View.GONE);
        shareinfoLy3.setVisibility(View.GONE);
        // The bean's runtime class decides which fields get filled: a course bean also pulls
        // PromoteClassBean from the intent, an invite bean does not, and an unrecognised extra
        // leaves shareType at 3.
        Serializable qrbean = getIntent().getSerializableExtra("qrbean");
        if (qrbean instanceof PromoteClass_Url_QR_bean){
            Url_QRbean = (PromoteClass_Url_QR_bean) qrbean;
            classBean = (PromoteClassBean) getIntent().getSerializableExtra("PromoteClassBean");
            shareType = Url_QRbean.getSharetype();
        }else if (qrbean instanceof Promote_ShopFriendsInvent_Bean){
            shopfriendsinventbean = (Promote_ShopFriendsInvent_Bean) qrbean;
            shareType = shopfriendsinventbean.getSharetype();
        }


        navigationBar.setTitle(shareType==1?"推广应用":shareType==2?"邀请好友":"推广课程");
        String inventhipinfo = "";
        switch (shareType){
            case 1:
                shareinfoly = shareinfoLy1;
                break;
            case 2:
                //邀请码
                shareinfoly = shareinfoLy2;
                // The invitation code view is found by position, third from the end of the panel's
                // children.
                TextView shareid = (TextView) shareinfoly.getChildAt(shareinfoly.getChildCount()-3);
                shareid.setText(shopfriendsinventbean.getPromotionCode());
                break;
            case 3:
                shareinfoly = shareinfoLy3;
//设置课程名称
                TextView classnameTxt = (TextView) ((ViewGroup)shareinfoLy3.getChildAt(2)).getChildAt(0) ;
                classnameTxt.setText(classBean.getName());
//设置课程图片
                String classimgurl = classBean.getImage();
                // A stored name such as "abc.jpg" becomes ImagePreViewUrl + "abc/abc.jpg"; a value
                // that is empty or has no dot is loaded as given.
                if (!TextUtils.isEmpty(classimgurl)&&classimgurl.contains(".")){
                    classimgurl = HttpConfig.ImagePreViewUrl+classBean.getImage().substring(0,classBean.getImage().lastIndexOf("."))+"/"+classBean.getImage();
                }

                RequestBuilder<Drawable> image = Glide.with(this)
                        .load(classimgurl)
                        .centerInside()
                        .transform(new GlideRoundTransform(this,5));
                image.placeholder(R.drawable.kule_concer_geryborder_whitestoke)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) ((ViewGroup)shareinfoLy3.getChildAt(2)).getChildAt(1));

                ImageView classimg = (ImageView) ((ViewGroup)shareinfoLy3.getChildAt(2)).getChildAt(1);
                // Runs once after layout, since it unregisters itself first, and narrows the
                // course image to 3/5 of its measured height, e.g. 200 px high gives 120 px wide.
                classimg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        classimg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int classimg_hegiht = classimg.getHeight();
                        Log.e("","**********************************************************classimg_hegiht="+classimg_hegiht);
                        ViewGroup.LayoutParams layoutParams = classimg.getLayoutParams();
                        layoutParams.width = classimg_hegiht*3/5;
                        classimg.setLayoutParams(layoutParams);
                    }
                });
//设置课程二维码
                if (!TextUtils.isEmpty(Url_QRbean.getSpreadLinkQrcode())&&Url_QRbean.getSpreadLinkQrcode().contains(".")){
                    String qrimgurl = HttpConfig.ImagePreViewUrl+Url_QRbean.getSpreadLinkQrcode().substring(0,Url_QRbean.getSpreadLinkQrcode().lastIndexOf("."))+"/"+Url_QRbean.getSpreadLinkQrcode();
                    Glide.with(this)
                            .load(qrimgurl)
                            .centerCrop()
                            .placeholder(R.drawable.kule_concer_geryborder_whitestoke)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) shareinfoLy3.getChildAt(shareinfoLy3.getChildCount()-2));
                }

                // The suffix is appended to the displayed name below.
                inventhipinfo = "  邀您开通";

                break;
        }
        TextView usernametxt = ((TextView) shareinfoly.getChildAt(1));
        // Because + binds tighter than ?:, the suffix is added only after a nickname; when the
        // nickname is empty the plain username is shown without it.
        String username = TextUtils.isEmpty(appl.loginbean.getNickname())?appl.loginbean.getUsername():appl.loginbean.getNickname()+inventhipinfo;
        usernametxt.setText(username);


        ImageView userimg = (ImageView) shareinfoly.getChildAt(0);
        Glide.with(this)
                .load(appl.loginbean.getPhoto())
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.head_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(userimg);

        ImageView qrimg = (ImageView) shareinfoly.getChildAt(shareinfoly.getChildCount()-2);
        // The invitation bean's QR code is used whenever that bean is present, otherwise the
        // course bean's spread-link QR code.
        String qrcode = shopfriendsinventbean!=null?shopfriendsinventbean.getQrcode():Url_QRbean.getSpreadLinkQrcode();

        // Unlike the course images, this URL is the QR value appended directly to ImagePreViewUrl2
        // with no folder rewriting.
        String qrcodeurl = HttpConfig.ImagePreViewUrl2+qrcode;
        LogUtils.e("获取到的二维码url="+qrcodeurl);
        Glide.with(this)
                .load(qrcodeurl)
                .centerCrop()
                .placeholder(R.drawable.kule_corner_bg_smokewhite)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(qrimg);

        shareinfoly.setVisibility(View.VISIBLE);

        // Registered before the panel is shown so the four share buttons are resized on the first
        // layout pass.
        shareRootly.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        // One-shot: stores the background's laid-out height as shareheight and sets its width to
        // height/1.5, e.g. 1200 px high gives 800 px wide, then loads the background drawable for
        // the current shareType.
        bgImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            bgImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            shareheight = bgImg.getHeight();
            Log.e("","**********************************************************screen_weight="+screen_weight);
            ViewGroup.LayoutParams layoutParams = bgImg.getLayoutParams();
            sharewidth = (int) (shareheight/1.5);
            layoutParams.width = sharewidth;
            bgImg.setLayoutParams(layoutParams);

            RequestBuilder<Drawable> image = Glide.with(Share_Activity.this).load(shareType==1?R.mipmap.ic_sharebg2:shareType==2?R.mipmap.ic_sharebg1:R.mipmap.ic_sharebg3).fitCenter();
            image.placeholder(R.mipmap.normal_image).transition(DrawableTransitionOptions.withCrossFade()).into(bgImg);
        }
    });




        // Not removed after running, so it fires on every layout pass. Margins come out 0 while
        // shareheight and sharewidth are still 0, and the real margins apply on a later pass after
        // the background listener has stored them.
        shareinfoly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareinfoly.getLayoutParams();
                // Snapshot of the current margins, compared after recomputing so setLayoutParams
                // runs only when they change; calling it on every pass would request a new layout
                // each time and keep this listener firing.
                String before = layoutParams.leftMargin + "," + layoutParams.topMargin + "," + layoutParams.rightMargin + "," + layoutParams.bottomMargin;
                if (shareType==1){
                    // With a 1200 x 800 background: type 1 gives top 156 and bottom 146; type 2
                    // gives left 100, top 171, right 66, bottom 150; otherwise left 66, top 226,
                    // right 66, bottom 84.
                    layoutParams.setMargins(0,(int) (shareheight*1.3/10),0,(int) (shareheight*1.1/9));
                }else if (shareType==2){
                    layoutParams.setMargins(sharewidth/8,shareheight/7,sharewidth/12,shareheight/8);
                }else {
                    layoutParams.setMargins(sharewidth/12,(int) (shareheight*18.9/100),sharewidth/12,(int) (shareheight/14.2));
                }
                if (!before.equals(layoutParams.leftMargin + "," + layoutParams.topMargin + "," + layoutParams.rightMargin + "," + layoutParams.bottomMargin))
                shareinfoly.setLayoutParams(layoutParams);
            }
        });

        shareLy1.setOnClickListener(this);
        shareLy2.setOnClickListener(this);
        shareLy3.setOnClickListener(this);
        shareLy4.setOnClickListener(this);
    }

    /**
     * Requested together when the save button is tapped without the write permission, using
     * request code 1.
     */
    String[] PERMISSIONS={Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Filled by saveBitmapQQ with the JPEG path just before sharenow(1) reads it.
     */
    String shareQQimg = "";

    /**
     * index 1 shares the saved file path to QQ, 2 sends the bitmap to WeChat friends, 3 to WeChat
     * Moments; other values do nothing.
     */
    public void sharenow(int index){

        // Without a token the user is sent to code login and this screen is finished, so nothing
        // is shared.
        if (TextUtils.isEmpty(UserConfig.getInstance().getToken())){
            ToastUtil.showToast(this, "请您先登录!");
            startActivity(new Intent(this, CodeLogin_Activity.class));
            finish();
            return;
        }
        LogUtils.e("shareQQimg="+shareQQimg);
        // Guards the WeChat branches, which pass shareimg directly as image data.
        if (shareimg==null){
            ToastUtil.showToast(this,"分享失败，请稍后再试");
            return;
        }

        switch (index){
            case 1://qq
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setImagePath(shareQQimg);
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // The listeners are empty, so completion, error and cancel results are all
                // ignored.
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
                qq.share(sp);
                break;
            case 2://微信好友
                Platform.ShareParams params = new Platform.ShareParams();
                params.setShareType(Platform.SHARE_IMAGE);
                params.setImageData(shareimg);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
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
                wechat.share(params);
                break;
            case 3://微信朋友圈
                Platform.ShareParams p = new Platform.ShareParams();
                p.setShareType(Platform.SHARE_IMAGE);
                p.setImageData(shareimg);
                Platform weicat = ShareSDK.getPlatform(WechatMoments.NAME);
                weicat.setPlatformActionListener(new PlatformActionListener() {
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
                weicat.share(p);
                break;
        }



    }

    @Override
    public void onClick(View v) {
        // Captured only on the first tap, so later taps share the card as it looked then, even if
        // images finished loading afterwards.
        if (shareimg==null)
            shareimg = get_BitmapFromView(shareinfoRootly);
        // Buttons map to targets as: first to WeChat friends, second to Moments, third to QQ
        // through a saved file, fourth to saving in the gallery.
        if (v==shareLy1){
            sharenow(2);
        }else if (v==shareLy2){
            sharenow(3);
        }else if (v==shareLy3){
            saveBitmapQQ(shareimg);
        }else if (v==shareLy4){
            // When the permission is missing, this tap only triggers the permission request and
            // returns without saving.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请WRITE_EXTERNAL_STORAGE权限
                ActivityCompat.requestPermissions(this, PERMISSIONS,1);
            }else {
                SaveBitmapFromView(shareinfoRootly);
            }
        }
    }

    @Override
    public void onDataSuccess(int requestId, Object object, String describe) {
        // Both callbacks close the loading dialog; failures are also passed to commonFail with the
        // message and flag.
        dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int requestId, int state, String msg, boolean flag) {
        dismissLoadingDialog();
        commonFail(msg,flag);
    }

    /**
     * Height and width of the laid-out background, set by the bgImg listener and used for the
     * panel margins.
     */
    int shareheight;
    int sharewidth;
    /**
     * Width of the share button row, measured in the row's layout listener.
     */
    int screen_weight;


    //隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // A null token is ignored, so callers without a focused window do nothing.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * One-shot: splits the row width evenly among its children, e.g. 1080 px across four buttons
     * gives 270 px each.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            shareRootly.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            screen_weight = shareRootly.getWidth();
            Log.e("","**********************************************************screen_weight="+screen_weight);
            for (int i=0;i<shareRootly.getChildCount();i++){
                ViewGroup.LayoutParams layoutParams = shareRootly.getChildAt(i).getLayoutParams();
                layoutParams.width = screen_weight/4;
                shareRootly.getChildAt(i).setLayoutParams(layoutParams);
            }

        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's views; they stay null until this runs.
        ButterKnife.bind(this);
    }


    private void testViewSnapshot(View view) {


        /*
         * 将控件转化为Bitmap对象
         */

//设置是否可以获取View的缓存，默认为false，设置为允许后方可调用getDrawingCache方法。

        view.setDrawingCacheEnabled(true);

        // The cache is copied into a new bitmap before caching is switched off, because switching
        // it off discards the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

        view.setDrawingCacheEnabled(false);

        if (bitmap != null) {

            try {

                /*

                 * 文件保存路径可以自己定义，也可写在参数中传递

                 */

                String filePath = Environment.getExternalStorageDirectory()

                        .getPath() + File.separator

                        + "DCIM/Screenshots/三好锐课图片分享.png";
                // Always writes to the same fixed file name, so each snapshot overwrites the
                // previous one.
                Log.e("xxxxxxxxxx","filePath="+filePath);
                File imageFile = new File(filePath);

                FileOutputStream fos = new FileOutputStream(imageFile);

                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                fos.flush();

                fos.close();

            } catch (Exception e) {
                // Any failure, including a missing directory or permission, is only logged.
                Log.e("xxxxxxxxxx","保存失败=");
            }
        }
    }



    /**

     * 完全截取当前控件

     *

     * @param view

     * @return

     */

    public Bitmap get_BitmapFromView(View view) {
        ToastUtil.showToast(this,"进行截图");
        view.setDrawingCacheEnabled(true);
        // Same copy-then-disable order as above; the returned copy is independent of the view's
        // drawing cache.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }


    //截图并保存图片
    public void SaveBitmapFromView(View view) {
        ToastUtil.showToast(this,"进行截图");
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        // The 14-digit timestamp has one-second resolution, so two saves in the same second get
        // the same name and the second replaces the first.
        String filename = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())+".JPEG";
        saveBitmap(bitmap,filename);
    }





    public void saveBitmap(Bitmap bm,String picName) {
        String path  ;
        // The brand string picks the Camera subfolder for that one brand; all other devices write
        // straight into DCIM.
        if(Build.BRAND .equals("Xiaomi")){ //小米手机
            path  = Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/"+picName;
        }else{
            path  = Environment.getExternalStorageDirectory().getPath()+"/DCIM/"+picName;
        }
        File f = new File(path);
        // An existing file with the same name is deleted first so the new JPEG replaces it.
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // compress returns false when encoding fails; that path closes the stream, shows the
            // failure toast and returns before any gallery update.
            if (bm.compress(Bitmap.CompressFormat.JPEG , 90, out)) {
                out.flush();
                out.close();
                ToastUtil.showToast(this,"图片已成功保存!");
                // Inserts the saved file into the MediaStore image collection, and the broadcast
                // at the end then asks the scanner to index the file path.
                MediaStore.Images.Media.insertImage(this.getContentResolver(), f.getAbsolutePath(),picName , null);
            } else {
                out.close();
                ToastUtil.showToast(this,"图片保存失败，请稍后再试");
                return;
            }
        } catch (FileNotFoundException e) {
            // Both exception paths show the same failure toast and return, skipping the scan
            // broadcast.
            e.printStackTrace();
            ToastUtil.showToast(this,"图片保存失败，请稍后再试");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(this,"图片保存失败，请稍后再试");
            return;
        }
        //发送广播，通知刷新图库的显示
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }


    //将Bitmap图片保存到本地 用于qq显示
    public void saveBitmapQQ(Bitmap bm) {

        try {
            String path = FileUtil.onlineopean_path;
            final File file = new File(path);
            // Creates the whole directory chain when missing; if creation fails, the stream
            // constructor below throws FileNotFoundException.
            if (!file.exists()){
                file.mkdirs();
            }

            // The name depends only on shareType, e.g. shareimg3.jpg for a course, so each share
            // of the same type overwrites the last file.
            File f = new File(path, "shareimg"+shareType+".jpg");

            FileOutputStream out = new FileOutputStream(f);

            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);


            // Rebuilds the same path as f as a string, because the QQ share parameters take an
            // image path rather than a bitmap.
            shareQQimg = FileUtil.onlineopean_path+"/"+"shareimg"+shareType+".jpg";
            sharenow(1);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            // Failures here are only printed; no toast is shown and sharenow is not reached.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 将bitmap转换成String
     */
    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Lossless PNG at quality 100, then Base64 with DEFAULT flags, which wraps the output with
        // line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组
        return Base64.encodeToString(appicon, Base64.DEFAULT);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled only if a capture happened and it was not already recycled; shareimg must not
        // be used after this.
        if (shareimg!=null&&!shareimg.isRecycled())
        shareimg.recycle();
    }
}
