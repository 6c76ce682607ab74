/*
 * Plays one resource's video in an embedded player, shows its title and summary, keeps a
 * collection (favourite) state in sync with the server, answers point-price and points-exchange
 * replies, and shares the resource link. initView binds views, measures the screen and builds the
 * share menu. initData reads the resource from the intent, starts playback and asks the server
 * whether the resource is collected. Every network reply comes back through onDataSuccess or
 * onDataFailure, keyed by the request id given to enqueue, and updates mCheckCollection, the
 * button icon or the bought flag. Lifecycle, back-key and orientation callbacks forward pause,
 * resume, release and fullscreen changes to the player and the window.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.me.MyScore_Activity;
import cn.pelnovia.threebook.activity_network.bean.ResDetailBean;
import cn.pelnovia.threebook.activity_network.entity.ResCheckCollectionEntity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.util.CenterMenuDialog;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.UserConfig;
import cn.pelnovia.threebook.video.IJKNewMPlayer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements NetworkOkHttpResponse so that each request enqueued with this activity as callback
 * reports back here. The branch that handles a reply depends only on the integer id passed to
 * enqueue, not on the URL.
 */
public class VideoPlayActivity1 extends BaseActivity implements NetworkOkHttpResponse, View.OnClickListener {

    private String url = "http://v.mifile.cn/b2c-mimall-media/6b31cd5844f80dc70b2c16f81ce16a69.mp4";
    /**
     * Resource being played, read from the "resdetail" extra in initData. Its share part supplies
     * the title, summary, file path, cuid, link and score used by every later method.
     */
    public ResDetailBean resourcenow;

    private int mCollectionId;
    private RelativeLayout mRelativeBottomLayout;
    private TextView mVideoName;
    private TextView mSummary;
    /**
     * Container that play attaches the player to.
     */
    public FrameLayout mVideoShowFrom;
    /**
     * Screen size in pixels, measured in initView. width also sizes the player in play.
     */
    public int width;
    public int height;
    /**
     * Null until play creates it. Lifecycle methods and the back key check it before use.
     */
    public IJKNewMPlayer mPlayer;
    private RelativeLayout mRelativeTopLayout;
    private ImageView mImageCollection;
    /**
     * Share menu entries in the order link, QQ, WeChat, Moments. A tapped position goes straight
     * to sharenow, so positions 0 to 3 must keep matching its switch cases.
     */
    private List<CenterMenuDialog.MenuItemBean> mList = new ArrayList<>();
    /**
     * Set from the "hidenBut" extra. When true, the collection button is hidden.
     */
    boolean HidenOtherBut = false;
    boolean ifLearnWholeVideo = false;

    /**
     * Raw data string from the last successful collection check. "0" means not collected.
     */
    String collectstate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    /**
     * Seconds of free viewing. Starts at 15 and is replaced by the number parsed from a 10063
     * reply.
     */
    int freePlayTime = 15;

    /**
     * Binds views and measures the screen. initData writes into mVideoName and mSummary, so it
     * relies on this having run first.
     */
    @Override
    protected void initView() {
        /**
         * 是否隐藏收藏按钮
         */
        HidenOtherBut = getIntent().getBooleanExtra("hidenBut", false);
        mRelativeTopLayout = (RelativeLayout) findViewById(R.id.rl_top_view_layout);
        findViewById(R.id.btn_play_back).setOnClickListener(this);
        findViewById(R.id.btn_play_share).setOnClickListener(this);
        mImageCollection = (ImageView) findViewById(R.id.btn_play_collection);
        mImageCollection.setOnClickListener(this);
        mImageCollection.setVisibility(HidenOtherBut ? View.GONE : View.VISIBLE);
        // Hidden regardless of HidenOtherBut. Only the collection button follows that flag.
        findViewById(R.id.btn_play_share).setVisibility(View.GONE);

        mVideoShowFrom = (FrameLayout) findViewById(R.id.video_show_from);
        mRelativeBottomLayout = (RelativeLayout) findViewById(R.id.rl_play_bottom_layout);
        mVideoName = (TextView) findViewById(R.id.tv_video_name);
        mSummary = (TextView) findViewById(R.id.tv_video_summary);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVideoShowFrom.getLayoutParams();

        // Display.getSize fills outSize with the display size in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);

        width = outSize.x;
        height = outSize.y;


        // sharenow maps position 1 to QQ, 2 to WeChat and 3 to Moments. Position 0, this link
        // entry, falls to its default branch and copies the link.
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));
    }

    @Override
    protected void initData() {


        // The extra must be present. Each following line dereferences resourcenow and its share
        // part.
        resourcenow = (ResDetailBean) getIntent().getSerializableExtra("resdetail");
        mVideoName.setText(resourcenow.getShare().getTitle());
        mSummary.setText(resourcenow.getShare().getSummary());

        // With an empty file path, play is not called and mPlayer stays null, so the player calls
        // in onResume, onStop and onDestroy are skipped.
        if (!TextUtils.isEmpty(resourcenow.getShare().getFilePath())) {
            play(resourcenow.getShare().getFilePath());
            LogUtils.e("当前视频文件的播放地址是：" + resourcenow.getShare().getFilePath());
        }

        // The dialog is closed at the top of onDataSuccess or onDataFailure, whichever receives
        // the reply.
        showLoadingDialog("");
        /**
         * 检查当前资源视频是否收藏
         */
        NetWorkRequest.getRequestManager().post().url(HttpConfig.checkCollection).addParam("cuid", resourcenow.getShare().getCuid()).addParam("type", "1").tag(this).enqueue(HttpConfig.checkCollectionCode, this);

    }


    /**
     * 播放
     */
    private void play(final String recordTime) {
        if (!TextUtils.isEmpty(recordTime)) {
            mPlayer = IJKNewMPlayer.createWithUrl(this, VideoPlayActivity1.this, mVideoShowFrom, 1, recordTime, 0, 0, -1, width * 3 / 6);
        }


        mPlayer.setup(true, resourcenow.getShare().getTitle(), true, true, true, "", 0);

        mPlayer.hidenOtherBut();

        // Of the listener callbacks, only state change and back do anything; the rest are empty.
        mPlayer.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayerPayMoney(int id) {

            }

            @Override
            public void onIJKMPlayePasue() {

            }

            @Override
            public void onIJKMPlayerShare() {

            }

            @Override
            public void onIJKMPlayerZhan() {

            }

            @Override
            public void onIJKMPlayerStateChanged(int id, int state) {

                // 状态为2时重新打开当前页面
                if (state == IJKNewMPlayer.STATE_COMPLETED) {
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }

            }

            @Override
            public void onIJKMPlayerBack(int id) {
                // A checked mFullBtn means the player is fullscreen. Back then only leaves
                // fullscreen, and a second back pauses and closes the page.
                if (mPlayer.mFullBtn.isChecked()) {
                    mPlayer.exitFullScreen(false, true);
                } else {
                    mPlayer.onPause();
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }
            }

            @Override
            public void onIJKMPlayerTimeChanged(int id, int microSeconds, float percent) {

            }
        });

    }


    /**
     * Whether the resource counts as collected. onClick uses it to choose action "1" (collect) or
     * "0" (cancel). It is set from check replies and from successful toggle replies.
     */
    boolean mCheckCollection = false;


    /**
     * Each reply first dismisses the loading dialog and is then parsed according to its request
     * id. Status 0 is treated as success. In the Gson cases a JsonSyntaxException is caught and
     * printed, and state is left unchanged.
     */
    @Override
    public void onDataSuccess(int requestId, Object tag, String result) {
        dismissLoadingDialog();
        Type userType = null;
        switch (requestId) {
            case HttpConfig.resourcesCollectionCode:
                LogUtils.e("收藏当前资源视频的结果=" + result);
                try {
                    userType = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> resultdata = new Gson().fromJson(result, userType);
                    // The server message is toasted before the status is checked, so a successful
                    // collect shows that message and then the fixed success toast.
                    if (resultdata != null) {
                        showToastMessage(resultdata.getMsg());
                    }
                    if (resultdata == null) {

                    } else if (resultdata.getStatus() == 0) {
                        // Status 0 alone is not enough. The message must also contain the success
                        // text, otherwise the fixed failure toast is shown and the state stays
                        // unchanged.
                        if (resultdata.getMsg().contains("操作成功")) {
                            showToastMessage("收藏成功");
                            mCheckCollection = true;
                            mImageCollection.setImageResource(R.mipmap.video_zhan_select_image);
                            /**
                             * 检查当前资源视频是否收藏
                             */
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.checkCollection).addParam("cuid", resourcenow.getShare().getCuid()).addParam("type", "1").tag(this).enqueue(HttpConfig.checkCollectionCode, VideoPlayActivity1.this);
                        } else {
                            showToastMessage("收藏失败");
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            case HttpConfig.checkCollectionCode:
                LogUtils.e("当前资源视频是否收藏的结果=" + result);
                try {
                    userType = new TypeToken<kule_BaseBean<String>>() {
                    }.getType();
                    kule_BaseBean<String> resultdata = new Gson().fromJson(result, userType);
                    if (resultdata == null) {

                    } else if (resultdata.getStatus() == 0) {
                        collectstate = resultdata.getData();
                        // Any data other than "0" counts as collected. For example, "1" sets
                        // mCheckCollection true and shows the selected icon.
                        if (resultdata.getData().equals("0")) {
                            mCheckCollection = false;
                            mImageCollection.setImageResource(R.mipmap.video_zhan_normal_image);
                        } else {
                            mCheckCollection = true;
                            mImageCollection.setImageResource(R.mipmap.video_zhan_select_image);
                        }
                    } else {
                        showToastMessage(resultdata.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            // 11054 is the id onClick uses for the cancel request with action "0".
            case 11054:
                LogUtils.e("取消收藏当前资源视频的结果=" + result);
                try {
                    userType = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> resultdata = new Gson().fromJson(result, userType);
                    if (resultdata == null) {

                    } else if (resultdata.getStatus() == 0) {
                        // As with collecting, success needs both status 0 and the success text in
                        // the message. Only then is mCheckCollection cleared and the normal icon
                        // restored.
                        if (resultdata.getMsg().contains("操作成功")) {
                            showToastMessage("已取消收藏");
                            mCheckCollection = false;
                            mImageCollection.setImageResource(R.mipmap.video_zhan_normal_image);

                        } else {
                            showToastMessage("取消收藏失败");
                        }


                    } else {
                        showToastMessage(resultdata.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            // 10063 carries the free viewing time as a string of seconds. For example, "30" sets
            // freePlayTime to 30, and the toast shows the resource's score price and that the
            // first 30 seconds are free.
            case 10063:
                LogUtils.e("获取视频资源的免费播放时长结果=" + result);
                try {
                    userType = new TypeToken<kule_BaseBean<String>>() {
                    }.getType();
                    kule_BaseBean<String> resultdata = new Gson().fromJson(result, userType);
                    if (resultdata == null) {

                    } else if (resultdata.getStatus() == 0 && resultdata.getData() != null) {
                        freePlayTime = Integer.parseInt(resultdata.getData());

                        showToastMessage("该视频需" + resourcenow.getShare().getScore() + "积分购买，您可观看前" + freePlayTime + "秒");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            // 10058 reports how the user's points compare with the resource's score. A message
            // containing the insufficient-points text selects the buy-points wording and button.
            // Any other status-0 message selects the confirm-exchange wording.
            case 10058:
                LogUtils.e("检查当前资源和用户持有的积分对比结果" + result);
                try {
                    userType = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> resultdata = new Gson().fromJson(result, userType);
                    if (resultdata == null) {

                    } else if (resultdata.getStatus() == 0) {

                        // ifDialogshow stops a second dialog from stacking if another 10058 reply
                        // arrives while one is open. Both buttons clear it.
                        if (!ifDialogshow) {
                            ifDialogshow = true;


                            showCommonAlertDialog("提示", resultdata.getMsg().contains("积分不足") ? "您当前不足" + resourcenow.getShare().getScore() + "积分,请先购买积分" : "您的积分足够，确认用" + resourcenow.getShare().getScore() + "积分兑换？",
                                    resultdata.getMsg().contains("积分不足") ? "购买积分" : "确认", "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // The branch is chosen by the tapped button's label.
                                            // The buy-points label contains the points word and
                                            // opens the points page; the confirm label does not
                                            // contain it and sends the exchange request.
                                            String toString = ((TextView) v).getText().toString();
                                            ifDialogshow = false;

                                            if (toString.contains("积分")) {
                                                // 进入购买积分页
                                                Intent intent = new Intent(VideoPlayActivity1.this, MyScore_Activity.class);
                                                ScreenManager.getScreenManager().startPage(VideoPlayActivity1.this, intent, true);

                                            } else {
                                                // 确认兑换的网络请求
                                                NetWorkRequest.getRequestManager().post().url(HttpConfig.integralBuyGood).addParam("shareID", resourcenow.getShare().getCuid()).tag(this).enqueue(HttpConfig.integralBuyGoodCode, VideoPlayActivity1.this);

                                            }


                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ifDialogshow = false;

                                        }
                                    });
                        }


                    } else {
                        showToastMessage(resultdata.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                }
                break;

            case HttpConfig.integralBuyGoodCode:
                LogUtils.e("积分兑换课程的结果来了=" + result);
                // Parsed with GsonUtil into ResCheckCollectionEntity, not kule_BaseBean. A null
                // result or a non-zero status counts as failure.
                ResCheckCollectionEntity resCheckCollectionEntity = GsonUtil.fromJson(result, ResCheckCollectionEntity.class);
                if (resCheckCollectionEntity != null && resCheckCollectionEntity.getStatus() == 0) {
                    showToastMessage("兑换成功！");
                    /**
                     * 更新此会话持有状态
                     */
                    resourcenow.setIsBuy(1);


                    // Resumes the player after a purchase, but only if it is not already playing.
                    if (!mPlayer.mMediaPlayer.isPlaying()) {
                        mPlayer.onResume();
                    }

                } else {
                    ToastUtil.showToast(this, "兑换失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * A failure for any request id dismisses the dialog and passes the message to commonFail.
     * Collection and purchase state do not change.
     */
    @Override
    public void onDataFailure(int what, int code, String result, boolean isCache) {
        dismissLoadingDialog();
        commonFail(result, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play_back:
                // The back button can be tapped before any player exists, so the pause is guarded.
                if (mPlayer != null) {
                    mPlayer.onPause();
                }
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.btn_play_collection:
                // Toggle. When not collected, sends action "1" under resourcesCollectionCode; when
                // collected, sends action "0" under 11054. The icon changes only when the matching
                // reply reports success.
                if (!mCheckCollection) {
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_resCollectionAction).addParam("id", resourcenow.getShare().getCuid()).addParam("action", "1").tag(this).enqueue(HttpConfig.resourcesCollectionCode, this);
                } else {
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_resCollectionAction).addParam("id", resourcenow.getShare().getCuid()).addParam("action", "0").tag(this).enqueue(11054, this);
                }
                break;
            case R.id.btn_play_share:

                // The tapped menu position is passed unchanged to sharenow, so it follows the
                // order of mList.
                new CenterMenuDialog.Builder(VideoPlayActivity1.this).setList(mList).setOnItemClickListener(new CenterMenuDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        sharenow(position);


                    }
                }).show();

                break;

        }
    }


    /**
     * Requires a login token. Without one, it opens the login page and closes this activity.
     * Otherwise it needs a share link and routes the menu position to QQ, WeChat, Moments or the
     * clipboard.
     */
    public void sharenow(int templetePosition) {


        String sctoken = UserConfig.getInstance().getSctoken();

        if (TextUtils.isEmpty(sctoken)) {
            ToastUtil.showToast(this, "请您先登录!");
            startActivity(new Intent(this, scAccountLogin_Activity.class));
            finish();
            return;
        }


        // A null link stops every option, including copying the link.
        if (
                null == resourcenow ||
                        null == resourcenow.getShare().getLink()

                ) {

            ToastUtil.showToast(VideoPlayActivity1.this, "分享失败，请稍后再试");
            return;
        }


        switch (templetePosition) {
            case 3:
                //分享到微信朋友圈
                Platform.ShareParams shareParams = new Platform.ShareParams();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // The title comes from the "title" intent extra, not from the resource.
                // getStringExtra gives null when the caller did not supply it.
                shareParams.setTitle(getIntent().getStringExtra("title"));
                shareParams.setText(resourcenow.getShare().getSummary());
                shareParams.setImageData(bitmap);
                shareParams.setUrl(resourcenow.getShare().getLink());
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                // The callbacks are empty, so success, error and cancel give the user no feedback.
                // The same holds for QQ and WeChat below.
                wechatMoments.setPlatformActionListener(new PlatformActionListener() {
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
                wechatMoments.share(shareParams);

                break;

            case 1:
                //分享给QQ
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(getIntent().getStringExtra("title"));
                // QQ gets a fixed image URL and site fields instead of the launcher bitmap used
                // for the two WeChat targets.
                sp.setTitleUrl(resourcenow.getShare().getLink()); // 标题的超链接
                sp.setText(resourcenow.getShare().getSummary());
                sp.setUrl(resourcenow.getShare().getLink());
                sp.setImageUrl("https://img1.example/1/2_606_64230_251_242.jpg");
                sp.setSite("示例学堂");
                sp.setSiteUrl("");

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
            case 2:
                //分享到微信
                Platform.ShareParams shareParams1 = new Platform.ShareParams();
                Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // Only this WeChat case sets the share type to SHARE_WEBPAGE explicitly. The
                // Moments case uses the default type.
                shareParams1.setShareType(Platform.SHARE_WEBPAGE);
                shareParams1.setTitle(getIntent().getStringExtra("title"));
                shareParams1.setText(resourcenow.getShare().getSummary());
                shareParams1.setImageData(bitmap1);
                shareParams1.setUrl(resourcenow.getShare().getLink());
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
                wechat.share(shareParams1);
                break;

            default:

                // 复制链接到剪贴板
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the link as plain text. This branch serves position 0 and any position
                // outside 1 to 3.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", resourcenow.getShare().getLink()));
                ToastUtil.showToast(this, "复制链接成功");

                break;
        }
    }


    /**
     * Each time the page returns to the front, the player is resumed and told to play, before
     * super.onResume runs.
     */
    @Override
    protected void onResume() {
        if (mPlayer != null) {
            mPlayer.onResume();
            mPlayer.play();
        }
        super.onResume();
    }


    /**
     * Releases the player through remove before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            LogUtils.e("正在尝试关闭当前的playvideo类！！！！！！");
            mPlayer.remove();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Pauses when the page is no longer visible. onResume starts it again.
        if (mPlayer != null) {
            LogUtils.e("正在尝试停止当前的playvideo类！！！！！！");
            mPlayer.onPause();
        }
        super.onStop();
    }


    /**
     * Handles only the back key when a player exists: it leaves fullscreen if active, otherwise it
     * triggers the back button's click, which pauses and finishes. It returns false for every key
     * and never calls super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mPlayer != null) {
                if (mPlayer.mFullBtn.isChecked()) {
                    mPlayer.exitFullScreen(false, true);
                } else {
                    findViewById(R.id.btn_play_back).performClick();

                }
            }
        }

        return false;
    }

    private boolean portrait;

    /**
     * Runs only when the activity handles orientation changes itself; otherwise Android recreates
     * it. Landscape hides the top and bottom bars, and any other orientation shows them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRelativeTopLayout.setVisibility(View.GONE);
            mRelativeBottomLayout.setVisibility(View.GONE);
        } else {
            mRelativeTopLayout.setVisibility(View.VISIBLE);
            mRelativeBottomLayout.setVisibility(View.VISIBLE);
        }

        // Fullscreen follows portrait, so every non-portrait orientation turns it on.
        tryFullScreen(!portrait);
    }


    /**
     * Hides or shows the support action bar if there is one, then applies the window flags.
     */
    private void tryFullScreen(boolean fullScreen) {
        if (this instanceof AppCompatActivity) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                if (fullScreen) {
                    supportActionBar.hide();
                } else {
                    supportActionBar.show();
                }
            }
        }
        setFullScreen(fullScreen);
    }

    /**
     * Sets or clears FLAG_FULLSCREEN through the window attributes. Adds or clears
     * FLAG_LAYOUT_NO_LIMITS so that the fullscreen window can lay out beyond the screen
     * decorations.
     */
    private void setFullScreen(boolean fullScreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * True while the points dialog from a 10058 reply is showing.
     */
    boolean ifDialogshow = false;
}
