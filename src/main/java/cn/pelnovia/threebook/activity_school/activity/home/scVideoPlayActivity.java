/*
 * Plays one school video resource passed in the launching intent, shows its title and summary, and
 * lets the user collect or uncollect it and, through a share menu, send or copy its link. initView
 * looks up the views, reads the screen size and builds the share menu. initData reads the resource
 * and starts the IJKNewMPlayer, then sets the collection icon. Learning progress is posted by
 * addLearnHistory when the player pauses, when the video completes and when the user goes back.
 * Server replies come back through onDataSuccess or onDataFailure, keyed by action ID, and the
 * collection replies update collectstate and the icon. Orientation changes hide or show the top
 * and bottom layouts and switch the window in or out of full screen.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.bean.scResDetailBean;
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

import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class scVideoPlayActivity extends BaseActivity implements NetworkOkHttpResponse, View.OnClickListener {
    /**
     * Null until play() runs, and play() runs only when the resource has a file path, so the
     * lifecycle methods, onKeyDown and addLearnHistory all check it for null first.
     */
    public IJKNewMPlayer mPlayer;// 声明播放器
    private RelativeLayout mRelativeTopLayout;

    public FrameLayout mVideoShowFrom;
    /**
     * Screen size in pixels, read in initView; play() uses width to size the player.
     */
    public int width, height;

    private ImageView mImageCollection;
    private RelativeLayout mRelativeBottomLayout;
    private TextView mVideoName;
    private TextView mSummary;
    private boolean portrait;
    private int mCollectionId;
    private String url = "http://v.mifile.cn/b2c-mimall-media/6b31cd5844f80dc70b2c16f81ce16a69.mp4";
    /**
     * Set from the "resdetail" intent extra; its share object supplies the title, summary, file
     * path, cuid and link used everywhere else.
     */
    public scResDetailBean resourcenow;
    /**
     * Share menu entries; an entry's index is the position passed to sharenow, so 0 is the link, 1
     * QQ, 2 WeChat and 3 Moments.
     */
    private List<CenterMenuDialog.MenuItemBean> mList = new ArrayList<>();
    /**
     * Set from the "hidenBut" intent extra; when true the collect button is hidden.
     */
    boolean HidenOtherBut=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        HidenOtherBut=getIntent().getBooleanExtra("hidenBut",false);
        mRelativeTopLayout = findViewById(R.id.rl_top_view_layout);
        findViewById(R.id.btn_play_back).setOnClickListener(this);
        findViewById(R.id.btn_play_share).setOnClickListener(this);
        mImageCollection = findViewById(R.id.btn_play_collection);
        mImageCollection.setOnClickListener(this);
        mImageCollection.setVisibility(HidenOtherBut ? View.GONE :View.VISIBLE);
        // The share button is hidden whatever the intent says, although its click listener is
        // still set above.
        findViewById(R.id.btn_play_share).setVisibility(View.GONE);
        mVideoShowFrom = findViewById(R.id.video_show_from);
        mRelativeBottomLayout = findViewById(R.id.rl_play_bottom_layout);
        mVideoName = findViewById(R.id.tv_video_name);
        mSummary = findViewById(R.id.tv_video_summary);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVideoShowFrom.getLayoutParams();


        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        width = point.x;
        height = point.y;

        // The order of these adds must match the cases in sharenow; reordering them would send a
        // tap to the wrong target.
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));

    }

    /**
     * Set only when playback completes and never cleared, so every later report sends the full
     * length as the learn time.
     */
    boolean ifLearnWholeVideo = false;

    @Override
    protected void initData() {
        // The caller must pass a scResDetailBean with a non-null share object under "resdetail",
        // because it is dereferenced straight away.
        resourcenow = (scResDetailBean) getIntent().getSerializableExtra("resdetail");
        mVideoName.setText(resourcenow.getShare().getTitle());
        mSummary.setText(resourcenow.getShare().getSummary());
        // With an empty file path no player is created, mPlayer stays null and progress reporting
        // is skipped.
        if (!TextUtils.isEmpty(resourcenow.getShare().getFilePath()))
        {
            play(resourcenow.getShare().getFilePath());
            LogUtils.e("当前视频文件的播放地址是：" + resourcenow.getShare().getFilePath());
        }

        // Starts from the server's flag; after that it changes only when a collect or uncollect
        // reply reports success.
        collectstate = resourcenow.isIsCollectioned();
        if (collectstate == false) {
            mImageCollection.setImageResource(R.mipmap.video_zhan_normal_image);

        } else {
            mImageCollection.setImageResource(R.mipmap.video_zhan_select_image);
        }
    }

    /**
     * Builds the player into mVideoShowFrom and wires its callbacks: back leaves full screen or
     * closes the page, pause reports progress, and completion reports the whole video and rewinds.
     */
    private void play(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The player is given half the screen width as its height; a 1080 px wide screen gives
            // 540 px.
            mPlayer = IJKNewMPlayer.createWithUrl(this, this, mVideoShowFrom, 1, url, 0, 0, -1, width * 3 / 6);
        }
        mPlayer.setup(true, resourcenow.getShare().getTitle(), true, true, true, "", 0);
        mPlayer.hidenOtherBut();
        mPlayer.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayerBack(int position) {
                // While full screen, the player's back button only leaves full screen; the page
                // closes only from the normal layout.
                if (mPlayer.mFullBtn.isChecked()) {
                    mPlayer.exitFullScreen(false, true);
                } else {
                    // Pauses before the page closes.
                    mPlayer.onPause();
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }
            }

            @Override
            public void onIJKMPlayerShare() {

            }

            @Override
            public void onIJKMPlayerZhan() {

            }

            @Override
            public void onIJKMPlayerPayMoney(int money) {

            }

            @Override
            public void onIJKMPlayerTimeChanged(int cureentTime, int totaltime, float percentage) {
            }

            @Override
            public void onIJKMPlayePasue() {
                // Every pause reported by the player posts a learning record.
                addLearnHistory();

            }

            @Override
            public void onIJKMPlayerStateChanged(int beforestate, int NewState) {
                if (NewState == IJKNewMPlayer.STATE_COMPLETED) {

                    // Must be set before addLearnHistory so the record reports the total length
                    // instead of the current duration.
                    ifLearnWholeVideo = true;
                    addLearnHistory();
                    // After the report the seek bar goes back to 0 and the player is resumed and
                    // then paused again.
                    mPlayer.mSeekBar.setProgress(0);
                    mPlayer.onResume();
                    mPlayer.mPlayBtn.setChecked(true);
                    mPlayer.onPause();
                }
            }
        });
    }

    @Override
    public void onDataSuccess(int actionId, Object object, String result) {
        // Closes the dialog that addLearnHistory opens; this runs for every action ID.
        dismissLoadingDialog();
        switch (actionId) {
            case HttpConfig.scRes_addLearnHis_Code:
                //加入视频学习记录后的回调
                LogUtils.e("校园版视频类资源学习后添加学习记录结果=" + result);
                try {
                    Type beanType = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> Base = new Gson().fromJson(result, beanType);
                    if (Base != null) {
                        if (Base.getStatus() == 0) {
                            if (!Base.getMsg().contains("操作成功")) {
                                LogUtils.e("！！！！！添加学习记录失败");
                            }

                        } else {
                            // A non-zero status shows the server's message to the user.
                            showToastMessage(Base.getMsg());
                        }
                    }
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
                break;
            case HttpConfig.resourcesCollectionCode:
                LogUtils.e("校园版视频资源收藏的结果=" + result);
                try {
                    Type beanType = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> Base = new Gson().fromJson(result, beanType);
                    if (Base != null) {
                        // The server's message is always shown first; status 0 then adds a second
                        // toast for success or failure.
                        showToastMessage(Base.getMsg());
                        if (Base.getStatus() == 0) {
                            if (Base.getMsg().contains("操作成功")) {
                                showToastMessage("收藏成功");
                                collectstate = true;
                                mImageCollection.setImageResource(R.mipmap.video_zhan_select_image);

                                // After a successful collect, checkCollection is posted with the
                                // share cuid, and its reply comes back to this activity.
                                NetWorkRequest.getRequestManager().post()
                                        .url(HttpConfig.checkCollection)
                                        .addParam("shareId", resourcenow.getShare().getCuid())

                                        .tag(this)
                                        .enqueue(HttpConfig.checkCollectionCode, (NetworkOkHttpResponse) this);
                            } else {
                                showToastMessage("收藏失败");
                            }

                        }
                    }
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
                break;
            // Uncollect replies, matching the action ID used in onClick.
            case 11054:
                LogUtils.e("校园版视频资源取消收藏结果=" + result);
                try {
                    Type beanType = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> Base = new Gson().fromJson(result, beanType);
                    if (Base != null) {
                        if (Base.getStatus() == 0) {
                            if (Base.getMsg().contains("操作成功")) {
                                showToastMessage("已取消收藏");
                                collectstate = false;
                                mImageCollection.setImageResource(R.mipmap.video_zhan_normal_image);
                            } else {
                                showToastMessage("取消收藏失败");
                            }

                        } else {
                            showToastMessage(Base.getMsg());
                        }
                    }
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
                break;

        }

    }

    @Override
    public void onDataFailure(int actionId, int code, String msg, boolean serverCode) {
        dismissLoadingDialog();
        commonFail(msg,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play_back:
                // Records progress before closing; the hardware back key also ends up here through
                // performClick.
                addLearnHistory();
                finish();
                break;
            case R.id.btn_play_share:
                CenterMenuDialog.Builder builder = new CenterMenuDialog
                        .Builder(this)
                        .setList(mList)
                        .setOnItemClickListener(new CenterMenuDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                sharenow(position);
                            }
                        });
                builder.show();
                break;
            case R.id.btn_play_collection:
                // The current state picks action "1" (collect) or "0" (uncollect) on the same URL,
                // and each uses its own action ID so onDataSuccess can tell the replies apart. The
                // state changes only when the reply arrives, so a second tap before then sends the
                // same action again.
                if (collectstate == false) {
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.sc_resCollectionAction)
                            .addParam("id", resourcenow.getShare().getCuid())
                            .addParam("action", "1")
                            .tag(this)
                            .enqueue(HttpConfig.resourcesCollectionCode, (NetworkOkHttpResponse) this);
                } else {
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.sc_resCollectionAction)
                            .addParam("id", resourcenow.getShare().getCuid())
                            .addParam("action", "0")
                            .tag(this)
                            .enqueue(11054, (NetworkOkHttpResponse) this);
                }
                break;
            default:
                break;
        }
    }

    boolean collectstate = false;

    /**
     * The learn time is the total length once the video has completed, and otherwise the player's
     * duration time. The percentage is learnTime * 100 / total, formatted to five decimals: 30000
     * of 120000 gives "25.00000". A total of 0 sends "0". The loading dialog opened here is closed
     * by whichever data callback answers.
     */
    public void addLearnHistory() {
        if (mPlayer == null) {
            return;
        }
        long learntime = ifLearnWholeVideo ? mPlayer.getTotalTime() : mPlayer.getDurationTime();
        DecimalFormat df = new DecimalFormat("0.00000");
        // Checking for a zero total first keeps float division from producing NaN or Infinity in
        // the request.
        String percent = mPlayer.getTotalTime() == 0 ? "0" : df.format(learntime * 100f / mPlayer.getTotalTime());
        showLoadingDialog("");
        // Needs appl.scloginbean to be set, because the user id is read from it.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scRes_addLearnHis)
                .addParam("learnTime", "" + learntime)
                .addParam("percentage", percent)
                .addParam("resourceCuid", resourcenow.getShare().getCuid())
                .addParam("source", "1")
                .addParam("userCuid", appl.scloginbean.getUserid())
                .tag(this)
                .enqueue(HttpConfig.scRes_addLearnHis_Code, (NetworkOkHttpResponse) this);
    }

    /**
     * Requires a login token; without one it opens the login screen and closes this page.
     * Positions 1 to 3 share through ShareSDK, and any other position, including 0, copies the
     * link.
     */
    public void sharenow(int position) {
        if ((TextUtils.isEmpty(UserConfig.getInstance().getSctoken()))) {
            ToastUtil.showToast(this, "请您先登录!");
            startActivity(new Intent(this, scAccountLogin_Activity.class));
            finish();
            return;
        }
        // A missing link stops every share path, including the clipboard copy.
        if (resourcenow == null || resourcenow.getShare().getLink() == null) {
            ToastUtil.showToast(this, "分享失败，请稍后再试");
            return;
        }
        switch (position) {
            case 1://QQ
                //添加需要分享的信息
                Platform.ShareParams sp1 = new Platform.ShareParams();
                // The title comes from the "title" intent extra rather than from the resource, and
                // it is null if the caller did not set that extra.
                sp1.setTitle(getIntent().getStringExtra("title"));
                sp1.setTitleUrl(resourcenow.getShare().getLink());
                sp1.setText(resourcenow.getShare().getSummary());

                sp1.setUrl(resourcenow.getShare().getLink());
                sp1.setImageUrl("https://img1.fr-trading.com/1/2_606_64230_251_242.jpg");//网络图片url
                sp1.setSite("三好锐课");
                sp1.setSiteUrl("");
                //启动分享
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // The listener methods are empty, so the user gets no feedback after sharing.
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        //分享成功的回调
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        //分享失败的回调
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        //分享取消的回调
                    }
                });
                qq.share(sp1);
                break;
            case 2://微信好友
                Platform.ShareParams sp = new Platform.ShareParams();
                // WeChat shares use the launcher icon as the thumbnail bitmap.
                Bitmap bp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // The webpage share type makes WeChat show the link as a page card; the Moments
                // case below does not set a type.
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(getIntent().getStringExtra("title"));  //分享标题
                sp.setText(resourcenow.getShare().getSummary());   //分享文本
                sp.setImageData(bp);
                sp.setUrl(resourcenow.getShare().getLink());

                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                wx.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        //分享成功的回调
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        //分享失败的回调
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        //分享取消的回调

                    }
                });
                wx.share(sp);

                break;
            case 3://朋友圈
                Platform.ShareParams sp2 = new Platform.ShareParams();
                sp2.setTitle(getIntent().getStringExtra("title"));
                Bitmap bp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                sp2.setText(resourcenow.getShare().getSummary());
                sp2.setImageData(bp2);
                sp2.setUrl(resourcenow.getShare().getLink());

                Platform wx2 = ShareSDK.getPlatform(WechatMoments.NAME);
                wx2.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        //分享成功的回调
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        //分享失败的回调
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        //分享取消的回调
                    }
                });
                wx2.share(sp2);
                break;
            // Covers position 0 and any index the cases above do not handle.
            default:
                ClipboardManager cm3 = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);

                // Copies the bare link as plain text.
                ClipData mClipData3 = ClipData.newPlainText("Label", resourcenow.getShare().getLink());

                cm3.setPrimaryClip(mClipData3);
                ToastUtil.showToast(this, "复制链接成功");
                break;
        }
    }

    @Override
    protected void onResume() {
        // Resumes and starts playback each time the page comes back to the foreground, before the
        // base class's own onResume.
        if (mPlayer != null) {
            mPlayer.onResume();
            mPlayer.play();
        }
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            LogUtils.e("正在尝试关闭当前的playvideo类！！！！！！");
            // Releases the player before the activity is destroyed.
            mPlayer.remove();
        }
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        if (mPlayer != null) {
            LogUtils.e("正在尝试停止当前的playvideo类！！！！！！");
            // Pauses playback when the page is no longer visible.
            mPlayer.onPause();
        }
        super.onStop();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled: in full screen it leaves full screen,
        // otherwise it clicks the page's back button so progress is recorded. The system default
        // runs only when there is no player. Every other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mPlayer != null) {
                if (mPlayer.mFullBtn.isChecked()) {
                    mPlayer.exitFullScreen(false, true);
                } else {
                    findViewById(R.id.btn_play_back).performClick();
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait counts as full screen; an undefined orientation
        // keeps the top and bottom layouts visible but still switches to full screen.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏隐藏顶部和底部布局
            mRelativeTopLayout.setVisibility(View.GONE);
            mRelativeBottomLayout.setVisibility(View.GONE);
        } else {
            //竖屏显示顶部和底部布局
            mRelativeTopLayout.setVisibility(View.VISIBLE);
            mRelativeBottomLayout.setVisibility(View.VISIBLE);
        }
        tryFullScreen(!portrait);

    }

    private void tryFullScreen(boolean fullScreen) {
        // Hides the action bar for full screen and shows it again otherwise, when one exists, and
        // then applies the window flags.
        if (this instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) this).getSupportActionBar();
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

    private void setFullScreen(boolean fullScreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullScreen) {
            // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window
            // extend past the screen insets. Both are cleared together on the way back.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉全屏
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
