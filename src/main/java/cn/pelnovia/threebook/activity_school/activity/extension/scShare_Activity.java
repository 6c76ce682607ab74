/*
 * Builds a promotional share poster for one of three cases and lets the user send it to WeChat
 * friends, WeChat Moments or QQ, or save it to the gallery. The case is a shop, a friend
 * invitation or a course, and it is chosen by the Serializable bean passed in the launching
 * Intent. initView fills one of three hidden panels with the user's nickname, avatar, QR code and
 * case-specific text. It then registers layout listeners that size the share buttons, the
 * background image and the panel's margins from measured view sizes. The first click on any button
 * snapshots shareinfoRootly into the cached shareimg bitmap, which the share paths reuse and
 * onDestroy recycles; QQ sharing goes through a JPEG written to disk, while the WeChat targets
 * receive the bitmap directly.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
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
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.scPromoteClassBean;
import cn.pelnovia.threebook.activity_school.bean.scPromoteClass_Url_QR_bean;
import cn.pelnovia.threebook.activity_school.bean.scPromote_ShopFriendsInvent_Bean;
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

/**
 * Uses appl, dismissLoadingDialog and commonFail from BaseActivity, and listens both to its own
 * four share buttons and to network responses.
 */
public class scShare_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.share_title)
    TextView shareTitle;
    @BindView(R.id.share_rootly)
    LinearLayout shareRootly;
    @BindView(R.id.share_img3)
    ImageView shareImg3;
    @BindView(R.id.share_img1)
    ImageView shareImg1;
    @BindView(R.id.share_img4)
    ImageView shareImg4;
    @BindView(R.id.share_img2)
    ImageView shareImg2;
    @BindView(R.id.share_txt1)
    TextView shareTxt1;
    @BindView(R.id.share_txt2)
    TextView shareTxt2;
    @BindView(R.id.share_txt3)
    TextView shareTxt3;
    @BindView(R.id.share_txt4)
    TextView shareTxt4;
    @BindView(R.id.share_ly1)
    RelativeLayout shareLy1;
    @BindView(R.id.share_ly2)
    RelativeLayout shareLy2;
    @BindView(R.id.share_ly3)
    RelativeLayout shareLy3;
    @BindView(R.id.share_ly4)
    RelativeLayout shareLy4;
    @BindView(R.id.shareinfo_rootly)
    RelativeLayout shareinfoRootly;

    @BindView(R.id.bg_img)
    ImageView bgImg;

    /**
     * Set from the "qrbean" extra when it is a course bean; supplies the spread-link QR code path
     * for case 3.
     */
    scPromoteClass_Url_QR_bean Url_QRbean;
    /**
     * Set from the "qrbean" extra for the shop and invitation cases; when non-null, its QR code is
     * used in preference to Url_QRbean's.
     */
    scPromote_ShopFriendsInvent_Bean shopfriendsinventbean;
    /**
     * Measured width of shareRootly, split evenly among its children.
     */
    int screen_weight;
    /**
     * Measured height of bgImg; together with sharewidth (height / 1.5) it stays 0 until the
     * background layout listener runs, and the panel margins are computed from both.
     */
    int shareheight;
    int sharewidth;
    /**
     * Poster snapshot taken lazily on the first button click and reused afterwards; recycled in
     * onDestroy.
     */
    Bitmap shareimg;
    /**
     * Stays 3 when the extra matches neither bean type; otherwise it is taken from the bean's
     * getSharetype.
     */
    int shareType = 3; //1是推广店铺，2是邀请好友,3是推广课程
    /**
     * Course details from the "PromoteClassBean" extra; only read in case 3.
     */
    scPromoteClassBean classBean;

    //设置根布局
    ViewGroup shareinfoly;
    /**
     * Three alternative poster panels; initView hides all of them and shows only the one stored in
     * shareinfoly.
     */
    @BindView(R.id.shareinfo_ly1)
    RelativeLayout shareinfoLy1;
    @BindView(R.id.shareinfo_ly2)
    RelativeLayout shareinfoLy2;
    @BindView(R.id.shareinfo_ly3)
    RelativeLayout shareinfoLy3;

    /**
     * Both storage permissions are requested together when a gallery save is attempted without
     * write access.
     */
    String [] PERMISSIONS={
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Nothing to load here; all data arrives through the Intent extras read in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // All three panels start hidden so that only the selected one ends up visible and inside
        // the snapshot.
        shareinfoLy1.setVisibility(View.GONE);
        shareinfoLy2.setVisibility(View.GONE);
        shareinfoLy3.setVisibility(View.GONE);

        // The extra's runtime type decides the case: a course bean also brings classBean from a
        // second extra, while a shop or invitation bean carries its own type code.
        Serializable serializable = getIntent().getSerializableExtra("qrbean");
        //确定分享的类型
        if (serializable instanceof scPromoteClass_Url_QR_bean) {
            Url_QRbean = (scPromoteClass_Url_QR_bean) serializable;
            classBean = (scPromoteClassBean) getIntent().getSerializableExtra("PromoteClassBean");
            shareType = Url_QRbean.getSharetype();
        } else if (serializable instanceof scPromote_ShopFriendsInvent_Bean) {
            shopfriendsinventbean = (scPromote_ShopFriendsInvent_Bean) serializable;
            shareType = shopfriendsinventbean.getSharetype();
        }

        //设置标题
        navigationBar.setTitle(shareType == 1 ? "推广店铺" : shareType == 2 ? "邀请好友" : "推广课程");


        // Each case relies on fixed child positions in its panel: child 0 is the avatar, child 1
        // the nickname text and the second-to-last child the QR image. Case 2 adds the promotion
        // code as third-to-last, and case 3 a group at index 2 holding the course name (0) and
        // image (1).
        switch (shareType) {
            // 1是推广店铺
            case 1: {
                shareinfoly = shareinfoLy1;
                break;
            }
            // 2是邀请好友
            case 2: {
                shareinfoly = shareinfoLy2;
                //设置推广码
                TextView promotionCode = (TextView) shareinfoly.getChildAt(shareinfoly.getChildCount() - 3);
                // Reads shopfriendsinventbean, so case 2 expects the extra to have been a shop or
                // invitation bean.
                promotionCode.setText(shopfriendsinventbean.getPromotionCode());
                break;
            }
            // 3是推广课程
            case 3: {
                //设置课程名称
                TextView celltext = (TextView) ((ViewGroup) (shareinfoLy3.getChildAt(2))).getChildAt(0);
                celltext.setText(classBean.getName());
                String s = classBean.getImage();
                String imageUrl = "";
                // A name containing a dot becomes ImagePreViewUrl + the name without its last
                // extension + "/" + the full name; for example, "abc.jpg" gives ImagePreViewUrl +
                // "abc/abc.jpg". A name with no dot is used as the URL unchanged.
                if(!TextUtils.isEmpty(s)&&s.contains("."))
                {
                    imageUrl = HttpConfig.ImagePreViewUrl + classBean.getImage().substring(0,classBean.getImage().lastIndexOf("."))+"/"+classBean.getImage();
                }
                else{
                    imageUrl = s;
                }
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .transform(new GlideRoundTransform(this, 5))
                        .placeholder(R.drawable.kule_concer_geryborder_whitestoke);
                Glide.with(this).load(imageUrl)
                        .apply(requestOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) ((ViewGroup) (shareinfoLy3.getChildAt(2))).getChildAt(1));
                //设置图片的宽度是对应高度的60%
                ImageView classimg = (ImageView) ((ViewGroup) (shareinfoLy3.getChildAt(2))).getChildAt(1);
                // The course image's height is only known after layout, so this one-shot listener
                // removes itself and then sets the width to 3/5 of the height; for example, 200 px
                // tall gives 120 px wide.
                classimg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        classimg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        //获取渲染后高度的大小
                        int classimg_hegiht = classimg.getHeight();
                        Log.e("", "**********************************************************classimg_hegiht=" + classimg_hegiht);
                        ViewGroup.LayoutParams lp = classimg.getLayoutParams();
                        lp.width = (classimg_hegiht * 3) / 5;
                        classimg.setLayoutParams(lp);

                    }
                });
                //获取二维码的url
                if ((!TextUtils.isEmpty(Url_QRbean.getSpreadLinkQrcode()))&&(Url_QRbean.getSpreadLinkQrcode().contains(".")))
                {
                    // Uses the same name-to-path scheme as the course image and loads into the
                    // panel's QR slot, only when the spread-link code is non-empty and contains a
                    // dot.
                    RequestOptions requestOptions1 = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.kule_concer_geryborder_whitestoke);
                    Glide.with(this)
                            .load(HttpConfig.ImagePreViewUrl + Url_QRbean.getSpreadLinkQrcode().substring(0,Url_QRbean.getSpreadLinkQrcode().lastIndexOf("."))+"/"+Url_QRbean.getSpreadLinkQrcode())
                            .apply(requestOptions1)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(((ImageView) shareinfoLy3.getChildAt(shareinfoLy3.getChildCount() - 2)));
                }
                // shareinfoly is assigned only after the course views are filled, since this case
                // addresses shareinfoLy3 directly.
                shareinfoly = shareinfoLy3;
                break;
            }
        }
        //设置ninkname
        ((TextView) shareinfoly.getChildAt(1)).setText(TextUtils.isEmpty(appl.loginbean.getNickname())?appl.loginbean.getUsername(): shareType == 3 ? appl.loginbean.getNickname() + "  " + "邀您开通" : appl.loginbean.getNickname());
        //设置headimg
        ImageView headimg = (ImageView) shareinfoly.getChildAt(0);
        // The nickname set just above falls back to the username when the nickname is empty, and
        // case 3 appends an invitation suffix. The avatar comes from the logged-in user's photo,
        // cropped to a circle.
        RequestOptions requestOptions2 = new RequestOptions()
                .centerCrop()
                .transform(new CircleCrop())
                .placeholder(R.mipmap.head_image);
        Glide.with(scShare_Activity.this).load(appl.loginbean.getPhoto())
                .apply(requestOptions2)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(headimg);

        //设置二维码
        String qrurl = "";
        // The QR image is the panel's second-to-last child in every case.
        ImageView qrimg = (ImageView) shareinfoly.getChildAt(shareinfoly.getChildCount() - 2);


        String qrcode = "";
        // The shop or invitation bean's code is preferred, otherwise the course bean's is used.
        // The URL is then ImagePreViewUrl2 + the code with no path rewriting, unlike the
        // course-case load.
        if (shopfriendsinventbean != null) {
            qrcode = shopfriendsinventbean.getQrcode();
        } else {
            qrcode = Url_QRbean.getSpreadLinkQrcode();
        }
        //获取二维码url
        qrurl = HttpConfig.ImagePreViewUrl2 + qrcode;

        LogUtils.e("获取到的二维码url=" + qrurl);
        RequestOptions requestOptions3 = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.kule_corner_bg_smokewhite);
        Glide.with(scShare_Activity.this).load(qrurl)
                .apply(requestOptions3)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(qrimg);


        // Only the selected panel becomes visible, and it is the view whose margins the last
        // listener below adjusts.
        shareinfoly.setVisibility(View.VISIBLE);


        //调整四个部分的间隔
        shareRootly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot: after the first layout, each child of shareRootly gets a quarter of
                // the row width. For example, 1080 px gives 270 px per button, and integer
                // division drops any remainder.
                shareRootly.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //获取渲染后的大小
                screen_weight = shareRootly.getWidth();
                Log.e("", "**********************************************************screen_weight=" + screen_weight);
                for (int i = 0; i < shareRootly.getChildCount(); i++) {
                    ViewGroup.LayoutParams lp = shareRootly.getChildAt(i).getLayoutParams();
                    lp.width = screen_weight / 4;
                    shareRootly.getChildAt(i).setLayoutParams(lp);
                }
            }
        });
        //调整背景布的背景图，按照他的原始比例来，高度等于1.5倍的宽度
        bgImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bgImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                shareheight = bgImg.getHeight();
                Log.e("", "**********************************************************screen_weight=" + screen_weight);
                ViewGroup.LayoutParams lp = bgImg.getLayoutParams();
                lp.width = sharewidth = (int) (shareheight / 1.5);
                bgImg.setLayoutParams(lp);
                //设置背景图
                RequestOptions requestOptions = new RequestOptions().fitCenter()
                        .placeholder(R.mipmap.normal_image);
                Glide.with(scShare_Activity.this).load(shareType == 1 ? R.mipmap.ic_sharebg2 : shareType == 2 ? R.mipmap.ic_sharebg1 : R.mipmap.ic_sharebg3)
                        .apply(requestOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(bgImg);
            }
        });

        //设置背景图下面部分的边距，和图片相匹配
        shareinfoly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This listener is not removed, so margins are recomputed on each layout pass from
                // the stored shareheight and sharewidth. Both are 0 before the background listener
                // runs, which gives zero margins. With 900 and 600: case 1 gives top 117 and
                // bottom 110; case 2 gives left 75, top 128, right 50 and bottom 112; case 3 gives
                // top 170 and bottom 63.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shareinfoly.getLayoutParams();
                if (shareType == 1) {
                    lp.setMargins(0, (int) (shareheight * 1.3 / 10), 0, (int) (shareheight * 1.1 / 9));
                } else if (shareType == 2) {
                    //设置margin
                    lp.setMargins(sharewidth / 8, shareheight / 7, sharewidth / 12, shareheight / 8);
                } else {
                    lp.setMargins(0, (int) (shareheight * 18.9 / 100), 0, (int) (shareheight / 14.2));
                }
                shareinfoly.setLayoutParams(lp);
            }
        });


        // All four buttons route to onClick, which tells them apart by identity.
        shareLy1.setOnClickListener(this);
        shareLy2.setOnClickListener(this);
        shareLy3.setOnClickListener(this);
        shareLy4.setOnClickListener(this);
    }

    /**
     * @param flag 1代表分享到QQ，2代表微信好友，3代表微信朋友圈
     */
    public void sharenow(int flag) {
        // Without a login token, this shows a prompt, opens the login screen and finishes this
        // activity. With a token but no snapshot, it only shows a failure toast. Flag 1 shares the
        // JPEG path in shareQQimg, so saveBitmapQQ must set it first; flags 2 and 3 pass shareimg
        // itself as SHARE_IMAGE data. Any other flag does nothing, and the empty platform
        // listeners give no feedback on completion, error or cancel.
        if (TextUtils.isEmpty(UserConfig.getInstance().getToken())) {
            ToastUtil.showToast(this, "请您先登录!");
            startActivity(new Intent(this, scAccountLogin_Activity.class));
            finish();

        } else {
            LogUtils.e("shareQQimg="+shareQQimg);
            if (shareimg == null) {
                ToastUtil.showToast(this, "分享失败，请稍后再试");
            } else {
                switch (flag) {
                    case 1: {
                        //分享到QQ
                        Platform.ShareParams sp = new Platform.ShareParams();
                        // Only the saved file path is given for QQ; no share type is set, unlike
                        // the WeChat cases.
                        sp.setImagePath(shareQQimg);
                        Platform qq = ShareSDK.getPlatform(QQ.NAME);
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
                    }
                    case 2: {
                        //分享到微信好友
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setShareType(Platform.SHARE_IMAGE);
                        sp.setImageData(shareimg);
                        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                        weChat.setPlatformActionListener(new PlatformActionListener() {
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
                        weChat.share(sp);
                        break;
                    }
                    case 3: {
                        //分享到微信朋友圈
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setShareType(Platform.SHARE_IMAGE);
                        sp.setImageData(shareimg);
                        Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
                        weChat.setPlatformActionListener(new PlatformActionListener() {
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
                        weChat.share(sp);
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The snapshot is taken once, on the first click of any button, and later clicks reuse
        // that same bitmap.
        if(shareimg==null)
        {
            shareimg = get_BitmapFromView(shareinfoRootly);
        }
        // shareLy1 goes to WeChat friends, shareLy2 to Moments, shareLy3 to QQ through a saved
        // JPEG, and shareLy4 to a gallery save.
        if (v == shareLy1) {
            //分享到微信好友
            sharenow(2);
        } else if (v == shareLy2) {
            //分享到微信朋友圈
            sharenow(3);
        } else if (v == shareLy3) {
            //存为图片后分享到QQ
            saveBitmapQQ(shareimg);
        } else if (v == shareLy4) {
            //儲存到相冊
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Without write permission, this click only requests both storage permissions with
                // request code 1; the save runs on a click made once access is already granted.
                ActivityCompat.requestPermissions(this, PERMISSIONS,1);
            }else{
                // Saves a fresh capture of shareinfoRootly rather than the cached shareimg.
                SaveBitmapFromView(shareinfoRootly);
            }

        }
    }

    /**
     * No response data is used; only the loading dialog is closed.
     */
    @Override
    public void onDataSuccess(int requestID, Object object, String showMessage) {
        dismissLoadingDialog();
    }

    /**
     * Closes the loading dialog and passes the error text and network flag to commonFail.
     */
    @Override
    public void onDataFailure(int requestID, int httpResponseCode, String httpResponseError, boolean isNetworkError) {
        dismissLoadingDialog();
        commonFail(httpResponseError, isNetworkError);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // Does nothing for a null token; otherwise hides the soft keyboard of that window with
        // HIDE_NOT_ALWAYS.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    //屏幕适配
    public static class ChangeView {

        /**
         * Recurses through nested ViewGroups. Button is tested before TextView because Button
         * extends TextView, so buttons get the computed size plus 2 and other TextViews the size
         * itself, in sp. Other views are left untouched.
         */
        public static void changeViewSize(ViewGroup viewGroup, int w, int h) {
            int textSize = adjustFontSize(w, h);

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);

                if (child instanceof ViewGroup) {
                    changeViewSize((ViewGroup) child, w, h);

                } else if (child instanceof Button) {
                    ((Button) child).setTextSize(textSize + 2);

                } else if (child instanceof TextView) {
                    ((TextView) child).setTextSize(textSize);
                }
            }
        }

        /**
         * Scales the shorter screen side by 5/320 with a floor of 15. For example, 1080×1920 gives
         * 1080*5/320 = 16.875, truncated to 16, while 720×1280 gives 11 and so returns 15.
         */
        public static int adjustFontSize(int screenWidth, int screenHeight) {

            int shortSize = screenWidth >= screenHeight ? screenHeight : screenWidth;
            int textSize = (int) (shortSize * 5f / 320);
            if (textSize < 15)
                return 15;
            return textSize;
        }
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Layout resource that BaseActivity inflates for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_extensionshare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; initView dereferences them, so binding must happen before it
        // runs.
        ButterKnife.bind(this);

    }
    /**
     * Reads the view's drawing cache into a bitmap and writes it as a PNG to a fixed name under
     * DCIM/Screenshots on external storage, replacing any earlier file; any failure is only
     * logged.
     */
    private void testViewSnapshot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        if (b != null) {
            try {

                String filePath = Environment.getExternalStorageDirectory().getPath()+File.separator + "DCIM/Screenshots/三好锐课图片分享.png";
                Log.e("xxxxxxxxxx","filePath="+filePath);
                File file = new File(filePath);
                FileOutputStream fos = new FileOutputStream(file);
                b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                Log.e("xxxxxxxxxx","保存失败=");

            }
        }
    }

    /**
     * 获取当前界面的预览图
     *
     * @return bitmap
     */
    public Bitmap get_BitmapFromView(View view) {
        // Shows a toast, enables the view's drawing cache, copies it into a bitmap through
        // Bitmap.createBitmap and disables the cache again, so the view must already be laid out
        // for the capture to hold the poster.
        ToastUtil.showToast(scShare_Activity.this,"进行截图");
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 保存当前界面预览图到SDCard
     *
     * @param view 要截取的View
     */
    public void SaveBitmapFromView(View view) {

        // Captures the view the same way as get_BitmapFromView, then names the file from the
        // current time as yyyyMMddHHmmss plus ".JPEG", so saves made at least one second apart get
        // distinct names.
        ToastUtil.showToast(scShare_Activity.this,"进行截图");
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        // 图片名称
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = sdf.format(new Date()) + ".JPEG";
        saveBitmap(bitmap, filename);
    }

    /**
     * @param bitmap 要保存的图片
     * @param name   图片名称
     */
    public void saveBitmap(Bitmap bitmap, String name) {

        // Writes under the external storage DCIM folder, in its Camera subfolder for one device
        // brand and directly in DCIM otherwise; an existing file with the same name is deleted
        // first.
        String path = "";
        if (android.os.Build.BRAND.equals("Xiaomi")) { // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + name;
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + name;
        }

        File foder = new File(path);

        if (foder.exists()) {
            foder.delete();

        }
        // 图片
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(foder);
            // Writes JPEG at quality 90. On success, the stream is closed, a success toast is
            // shown, the image is inserted into MediaStore under the given name, and a media-scan
            // broadcast for the path follows. A false compress result closes the stream, shows a
            // failure toast and returns before that broadcast.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                // 插入图库
                ToastUtil.showToast(this, "图片已成功保存!");
                MediaStore.Images.Media.insertImage(this.getContentResolver(), foder.getAbsolutePath(), name, null);
            } else {
                out.close();
                ToastUtil.showToast(this, "图片保存失败，请稍后再试");
                return;
            }
        } catch (FileNotFoundException e) {
            // The file could not be opened, so there is no stream to close here.
            e.printStackTrace();
            ToastUtil.showToast(this, "图片保存失败，请稍后再试");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                out.close();
            } catch (IOException ignored) {
            }
            ToastUtil.showToast(this, "图片保存失败，请稍后再试");
            return;
        }

        // 发送广播，通知刷新图库的显示
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }

    /**
     * 保存图片为JPEG 以供QQ分享
     *
     * @param bitmap
     */
    String shareQQimg="";
    /**
     * Writes the bitmap as a full-quality JPEG named shareimg plus the share type (shareimg3.jpg
     * for a course) in FileUtil.onlineopean_path, creating the folder when absent, so each type
     * reuses one file. It then records that path in shareQQimg and starts the QQ share; if the
     * file cannot be opened, the error is printed and no share starts.
     */
    public void saveBitmapQQ(Bitmap bitmap) {
        try {
            // 文件夹不存在，则创建它
            String path = FileUtil.onlineopean_path;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // 将要保存图片的路径
            File filebitmap = new File(path, "shareimg"+shareType+".jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(filebitmap);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            shareQQimg = FileUtil.onlineopean_path+"/shareimg"+shareType+".jpg";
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
     * Encodes the bitmap as a PNG, where the quality argument has no effect because PNG is
     * lossless, and returns it as Base64 with DEFAULT flags, which wraps the output into lines.
     */
    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);// 参数100表示不压缩
        byte[] appicon = baos.toByteArray();// 转为byte数组
        String str = Base64.encodeToString(appicon, Base64.DEFAULT);
        return str;
    }

    @Override
    protected void onDestroy() {
        // Frees the cached snapshot's pixels if one was taken and is not already recycled.
        super.onDestroy();
        if(shareimg!=null&&(!shareimg.isRecycled()))
        {
            shareimg.recycle();
        }
    }
}
