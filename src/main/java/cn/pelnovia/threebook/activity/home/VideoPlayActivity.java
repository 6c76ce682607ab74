/*
 * Shows one resource's video with its title and summary, lets the user add it to or remove it from
 * their collection, and shares its link by clipboard, QQ, WeChat or WeChat Moments. initView
 * gathers the views, the screen size and the share menu, then initData reads the id extra and
 * posts a detail request and a collection check. Every answer comes back through onDataSuccess and
 * is told apart by its request code. The detail answer fills the text and starts the player, the
 * check answer sets mCheckCollection and mCollectionId, and onClick uses those two fields to
 * choose between the collect and cancel requests.
 */
package cn.pelnovia.threebook.activity.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.entity.CommonResponse;
import cn.pelnovia.threebook.entity.ResCheckCollectionEntity;
import cn.pelnovia.threebook.entity.VideoPlayEntity;
import cn.pelnovia.threebook.util.CenterMenuDialog;
import cn.pelnovia.threebook.util.UserConfig;
import cn.pelnovia.threebook.video.IJKMPlayer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPlayActivity extends BaseActivity implements NetworkOkHttpResponse, View.OnClickListener {

    private ImageView mImageCollection;

    private String url = "http://v.mifile.cn/b2c-mimall-media/6b31cd5844f80dc70b2c16f81ce16a69.mp4";
    /**
     * Stays null until a detail answer carries a non-empty play address, so onResume and onDestroy
     * check for null before touching it.
     */
    public IJKMPlayer mPlayer;
    public FrameLayout mVideoShowFrom;
    private RelativeLayout mRelativeTopLayout;
    private RelativeLayout mRelativeBottomLayout;
    /**
     * Server id of this user's collection entry, taken from a non-zero check answer (request
     * 10033); the cancel request sends this value, not the resource id.
     */
    private int mCollectionId;

    /**
     * Last parsed detail response; stays null until request 10030 returns, and sharenow checks it
     * before building any link.
     */
    VideoPlayEntity videoPlayEntity;

    /**
     * Screen size in pixels, filled in initView; play uses width when it creates the player.
     */
    public int width;
    public int height;

    /**
     * True when the resource is in the user's collection; decides whether a tap on the collection
     * button cancels or collects.
     */
    private boolean mCheckCollection = false;
    private TextView mVideoName, mSummary;

    /**
     * Share menu entries; their order must match the case numbers in sharenow, because the dialog
     * passes the tapped position straight through.
     */
    private List<CenterMenuDialog.MenuItemBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // requestWindowFeature only works before any content view is set, so the title bar and
        // status bar are dropped here, before the layout id is handed back.
        Window window = getWindow();
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏,状态栏不显示
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        mRelativeTopLayout = (RelativeLayout) findViewById(R.id.rl_top_view_layout);
        findViewById(R.id.btn_play_back).setOnClickListener(this);
        findViewById(R.id.btn_play_share).setOnClickListener(this);
        mImageCollection = (ImageView) findViewById(R.id.btn_play_collection);
        mImageCollection.setOnClickListener(this);
        mVideoShowFrom = (FrameLayout) findViewById(R.id.video_show_from);
        mRelativeBottomLayout = (RelativeLayout) findViewById(R.id.rl_play_bottom_layout);
        mVideoName = (TextView) findViewById(R.id.tv_video_name);
        mSummary = (TextView) findViewById(R.id.tv_video_summary);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVideoShowFrom.getLayoutParams();
        // The display size is read here, so initView must run before any detail answer reaches
        // play.
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        width = outSize.x;
        height = outSize.y;

        // Position 0 copies the link, 1 is QQ, 2 is WeChat friends and 3 is Moments, matching the
        // cases in sharenow.
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));

    }

    @Override
    protected void initData() {
        // A missing extra gives 0, and that value is still sent as the id.
        id = getIntent().getLongExtra("id", 0);
        // One loading dialog covers both requests; whichever answer or failure arrives first
        // dismisses it.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.resourcesDetails).addParam("id", String.valueOf(id)).tag(this).enqueue(10030, this);
        // Runs alongside the detail request, so the collection icon is set whether or not the
        // video loads.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.checkCollection).addParam("shareId", String.valueOf(id)).tag(this).enqueue(10033, this);
    }

    private void play(String url) {
        // The player is created only for a non-empty address. Its last argument is half the screen
        // width in whole pixels, for example 1080 * 3 = 3240, and 3240 / 6 = 540.
        if (!TextUtils.isEmpty(url))
            mPlayer = IJKMPlayer.createWithUrl(this, this, mVideoShowFrom, 1, url, 0, 0, -1, width * 3 / 6);
        mPlayer.setup(true, "", true, true, true, "", 0);
        // Every player callback is left empty, so player events trigger nothing in this activity.
        mPlayer.setIJKMPlayerListener(new IJKMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayerStateChanged(int oldState, int state) {

            }

            @Override
            public void onIJKMPlayerTimeChanged(int vCurTime, int vTotalTime, float progress) {

            }

            @Override
            public void onIJKMPlayerBack(int state) {

            }

            @Override
            public void onIJKMPlayerShare() {

            }

            @Override
            public void onIJKMPlayerZhan() {

            }

            @Override
            public void onIJKMPlayerPayMoney(int state) {

            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the top and bottom bars so that only the video frame stays; any other
        // orientation shows them again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRelativeTopLayout.setVisibility(View.GONE);
            mRelativeBottomLayout.setVisibility(View.GONE);
        } else {
            mRelativeTopLayout.setVisibility(View.VISIBLE);
            mRelativeBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resource id from the launching intent; sent as id for the details and as shareId for the
     * check and collect requests.
     */
    public long id;

    @Override
    public void onDataSuccess(int requestCode, Object object, String value) {
        // Runs for every request code, including the 10033 check that opens no dialog of its own.
        dismissLoadingDialog();
        switch (requestCode) {
            case 10030://数据
                // A failed parse, a failed flag and missing data all end in the same error toast;
                // an empty play address still fills the text but starts no player.
                videoPlayEntity = GsonUtil.fromJson(value, VideoPlayEntity.class);
                if (videoPlayEntity != null && videoPlayEntity.isSuccess() && videoPlayEntity.getData() != null) {
                    VideoPlayEntity.DataBean resEntity = videoPlayEntity.getData();
                    mVideoName.setText(resEntity.getTitle());
                    mSummary.setText(resEntity.getSummary());
                    if (!TextUtils.isEmpty(resEntity.getExtend1()))
                        play(resEntity.getExtend1());
                } else
                    showToastMessage("解析数据异常!");

                break;
            case 10031:
                // 10031 answers a collect request. On success the icon turns selected at once,
                // then the check is sent again, because the new entry's id, which a later cancel
                // needs, comes only from a 10033 answer.
                CommonResponse commonResponse = GsonUtil.fromJson(value, CommonResponse.class);
                if (commonResponse != null && commonResponse.isSuccess()) {
                    showToastMessage("收藏成功");
                    mCheckCollection = true;
                    mImageCollection.setImageResource(R.mipmap.video_zhan_select_image);
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.checkCollection).addParam("shareId", String.valueOf(id)).tag(this).enqueue(10033, this);
                } else {
                    showToastMessage("收藏失败");
                }
                break;
            case 10033:
                //检查是否已经收藏
                ResCheckCollectionEntity responseCheck = GsonUtil.fromJson(value, ResCheckCollectionEntity.class);
                if (responseCheck != null) {
                    // Data 0 means not collected; any other value is the entry id kept for
                    // cancelling. A null parse leaves the flag and icon as they were.
                    if (responseCheck.getData() == 0) {
                        mCheckCollection = false;
                        mImageCollection.setImageResource(R.mipmap.video_zhan_normal_image);
                    } else {
                        mCollectionId = responseCheck.getData();
                        mCheckCollection = true;
                        mImageCollection.setImageResource(R.mipmap.video_zhan_select_image);
                    }
                }
                break;
            case 10032:
                // 10032 answers a cancel. On success only the flag and icon reset; mCollectionId
                // keeps its old value until the next non-zero check answer replaces it.
                CommonResponse synThinksDTOBaseResponse = GsonUtil.fromJson(value, CommonResponse.class);
                if (synThinksDTOBaseResponse != null && synThinksDTOBaseResponse.isSuccess()) {
                    showToastMessage("已取消收藏");
                    mCheckCollection = false;
                    mImageCollection.setImageResource(R.mipmap.video_zhan_normal_image);
                } else {
                    showToastMessage("取消收藏失败");
                }
                break;
        }


    }

    @Override
    public void onDataFailure(int requestCode, int state, String value, boolean runOnUi) {
        // Every request code shares this handling, so a failed collect or cancel leaves
        // mCheckCollection and the icon unchanged.
        dismissLoadingDialog();
        commonFail(value, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play_back:
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.btn_play_collection://收藏
                // Cancelling sends the stored entry id, while collecting sends the resource id as
                // shareId; each shows a dialog that its answer dismisses.
                if (mCheckCollection) {//取消收藏
                    showLoadingDialog("");
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.resourcesCollectionCancel).addParam("id", String.valueOf(mCollectionId)).tag(this).enqueue(10032, this);
                } else {//收藏
                    showLoadingDialog("");
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.resourcesCollection).addParam("shareId", String.valueOf(id)).tag(this).enqueue(10031, this);
                }
                break;
            case R.id.btn_play_share:

                // The dialog reports the tapped row's position, which sharenow maps to a share
                // target through the order of mList.
                new CenterMenuDialog.Builder(VideoPlayActivity.this).setList(mList).setOnItemClickListener(new CenterMenuDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        sharenow(pos);
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onResume() {
        // The player resumes before the base class's resume runs; nothing happens if no video has
        // started.
        if (mPlayer != null)
            mPlayer.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player's resources are released and its view removed before the base teardown runs.
        if (mPlayer != null) {
            mPlayer.releasePlayer();
            mPlayer.remove();
        }
        super.onDestroy();
    }


    public void sharenow(int pos) {
        // Without a token the user is sent to login and this screen closes, so finishing login
        // does not return here.
        if (TextUtils.isEmpty(UserConfig.getInstance().getToken())) {
            ToastUtil.showToast(this, "请您先登录!");
            startActivity(new Intent(this, CodeLogin_Activity.class));
            finish();
            return;
        }
        // Sharing needs the loaded detail, because every link is BASE_URL followed by the detail's
        // extend2 value.
        if (videoPlayEntity == null || videoPlayEntity.getData() == null) {
            ToastUtil.showToast(this, "分享失败，请稍后再试");
            return;
        }
        switch (pos) {
            // default sits on case 0, so any position outside 1 to 3 copies the link.
            default:
            case 0://链接
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", HttpConfig.BASE_URL + videoPlayEntity.getData().getExtend2()));
                ToastUtil.showToast(this, "复制链接成功");
                break;
            case 1://qq
                Platform.ShareParams sp = new Platform.ShareParams();
                // The share title comes from the intent's title extra, not from the loaded detail
                // title shown on screen; a missing extra gives null.
                sp.setTitle(getIntent().getStringExtra("title"));
                sp.setTitleUrl(HttpConfig.BASE_URL + videoPlayEntity.getData().getExtend2()); // 标题的超链接
                sp.setText(videoPlayEntity.getData().getSummary());
                sp.setUrl(HttpConfig.BASE_URL + videoPlayEntity.getData().getExtend2());
                sp.setImageUrl("https://img1.fr-trading.com/1/2_606_64230_251_242.jpg");
                sp.setSite("示例学堂");
                sp.setSiteUrl("");

                Platform qzone = ShareSDK.getPlatform(QQ.NAME);
                // All three result callbacks are empty, so the user is not told whether the QQ
                // share went through.
                qzone.setPlatformActionListener(new PlatformActionListener() {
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
                qzone.share(sp);
                break;
            case 2://微信好友
                Platform.ShareParams wechatSp = new Platform.ShareParams();
                // WeChat friends get a web page share, with the app icon decoded on each share and
                // sent as the image data.
                Bitmap wxbmp = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
                wechatSp.setShareType(Platform.SHARE_WEBPAGE);
                wechatSp.setTitle(getIntent().getStringExtra("title"));
                wechatSp.setText(videoPlayEntity.getData().getSummary());
                wechatSp.setImageData(wxbmp);
                wechatSp.setUrl(HttpConfig.BASE_URL + videoPlayEntity.getData().getExtend2());
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {

                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {

                    }
                });
                weChat.share(wechatSp);
                break;
            case 3://朋友圈
                // Moments uses the same fields as WeChat friends but sets no share type; as the
                // last case it needs no break.
                Platform.ShareParams pyq = new Platform.ShareParams();
                Bitmap bmppyq = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
                pyq.setTitle(getIntent().getStringExtra("title"));
                pyq.setText(videoPlayEntity.getData().getSummary());
                pyq.setImageData(bmppyq);
                pyq.setUrl(HttpConfig.BASE_URL + videoPlayEntity.getData().getExtend2());
                Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {

                    }
                });
                wechat.share(pyq);
        }
    }
}
