/*
 * Plays one video passed in through the intent and shows its title and summary under the player.
 * initView finds the views and records the screen size. initData reads the serialized resource
 * under the "resdetail" key and starts playback only when it has a file path. play builds the
 * player inside the container and wires up its listener. Resume, pause and destroy are forwarded
 * to the player, and orientation changes hide or show the top and bottom bars and toggle the
 * action bar and the window's full-screen flags. The network callbacks only dismiss the loading
 * dialog and report failures.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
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
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean2;
import cn.pelnovia.threebook.activity_network.entity.VideoPlayEntity;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.video.IJKNewMPlayer;

import com.android.lib.util.ScreenManager;

import common.android.https.response.NetworkOkHttpResponse;

/**
 * <b>类说明</b>:视频播放页面
 */
public class GCVideoPlayActivity extends BaseActivity implements NetworkOkHttpResponse, View.OnClickListener {

    /*顶部导航条*/
    private RelativeLayout mRelativeTopLayout;
    /*底部视频简介框*/
    private RelativeLayout mRelativeBottomLayout;

    /*播放器窗口容器*/
    public FrameLayout mVideoShowFrom;
    /**
     * Set only in onConfigurationChanged, and true only when the new orientation is portrait; it
     * stays false until the first change.
     */
    private boolean portrait;//竖屏
    /**
     * Pixel size of the default display, captured once in initView; width is later scaled and
     * passed to the player in play.
     */
    public int width, height;

    /*标题，简介*/
    private TextView mVideoName;
    private TextView mSummary;
    /**
     * 收藏按钮
     */
    private ImageView mImageCollection;

    /**
     * 可以保存的资源对象
     */
    public GradeClassBaseBean2 resourcenow;

    VideoPlayEntity videoPlayEntity;

    String collectstate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        mRelativeTopLayout = findViewById(R.id.rl_top_view_layout);
        findViewById(R.id.btn_play_back).setOnClickListener(this);

        findViewById(R.id.btn_play_share).setOnClickListener(this);
        mImageCollection = findViewById(R.id.btn_play_collection);
        mImageCollection.setVisibility(View.GONE);
        /**
         * 分享按钮不显示
         */
        findViewById(R.id.btn_play_share).setVisibility(View.GONE);
        mImageCollection.setOnClickListener(this);

        mVideoShowFrom = findViewById(R.id.video_show_from);
        /*初始化视频简介*/
        mRelativeBottomLayout = findViewById(R.id.rl_play_bottom_layout);
        mVideoName = findViewById(R.id.tv_video_name);
        mSummary = findViewById(R.id.tv_video_summary);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mVideoShowFrom.getLayoutParams(); //取播放器容器当前的布局参数
        /**
         * 获取屏幕尺寸
         */
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // getSize reports the area available to the app, which can leave out system decorations,
        // so height may be smaller than the physical screen.
        display.getSize(point);
        width = point.x;
        height = point.y;
    }

    @Override
    protected void initData() {
        /**
         * 获取当前传递过来的视频对象
         */
        resourcenow = (GradeClassBaseBean2) getIntent().getSerializableExtra("resdetail");
        /*初始化视频简介的标题与内容*/
        mVideoName.setText(resourcenow.getTitle());
        mSummary.setText(resourcenow.getSummary());
        // When the file path is empty, play is never called and mPlayer stays null, which is why
        // the lifecycle methods check it before use.
        if (!TextUtils.isEmpty(resourcenow.getFilePath())) {
            play(resourcenow.getFilePath());

            LogUtils.e("当前视频文件的播放地址是：" + resourcenow.getFilePath());
        }
    }

    public IJKNewMPlayer mPlayer;

    /**
     * 视频播放
     *
     * @param mediaUrl
     */
    private void play(String mediaUrl) {
        if (!TextUtils.isEmpty(mediaUrl)) {
            // The arithmetic is integer and multiplies first, so a width of 1080 gives 3240 / 6 =
            // 540, half the screen width.
            mPlayer = IJKNewMPlayer.createWithUrl(this, this, mVideoShowFrom, 1, mediaUrl, 0, 0, -1, width * 3 / 6);
        }
        mPlayer.setup(true, "", true, true, true, "", 0);
        mPlayer.hidenOtherBut();
        // Only the state-change and back callbacks act; the other callbacks do nothing.
        mPlayer.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayerTimeChanged(int position, int duration, float progress) {
            }

            @Override
            public void onIJKMPlayerZhan() {
            }

            @Override
            public void onIJKMPlayePasue() {
            }

            @Override
            public void onIJKMPlayerShare() {
            }

            @Override
            public void onIJKMPlayerPayMoney(int payMoney) {
            }

            @Override
            public void onIJKMPlayerStateChanged(int type, int state) {
                //播放完成后回到开头并暂停，不自动重播
                if (state == IJKNewMPlayer.STATE_COMPLETED) {
                    mPlayer.mSeekBar.setProgress(0);
                    mPlayer.onResume();
                    mPlayer.mPlayBtn.setChecked(true);
                    mPlayer.onPause();
                }
            }

            @Override
            public void onIJKMPlayerBack(int action) {
                // While the full-screen toggle is checked, back only leaves full screen; otherwise
                // it pauses the player, goes back through ScreenManager and closes the activity.
                if (mPlayer.mFullBtn.isChecked()) {
                    mPlayer.exitFullScreen(false, true);
                } else {
                    mPlayer.onPause();
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }
            }

        });
    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String message) {
        // A successful response only dismisses the loading dialog; its data is not used here.
        dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String error_msg, boolean isStatuCode) {
        // A failure dismisses the dialog and passes error_msg to the base class's commonFail with
        // false.
        dismissLoadingDialog();
        commonFail(error_msg, false);
    }


    @Override
    public void onClick(View v) {
        // Only the back button has a case; any other click, including the collection button that
        // registers this listener, falls to default and does nothing.
        switch (v.getId()) {
            case R.id.btn_play_back:
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // The player resumes before the superclass does, and in onPause it pauses before the
        // superclass.
        if (mPlayer != null)
            mPlayer.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mPlayer != null)
            mPlayer.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            //移除播放器
            mPlayer.releasePlayer();
            mPlayer.remove();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏切换
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRelativeTopLayout.setVisibility(View.GONE);
            mRelativeBottomLayout.setVisibility(View.GONE);
        } else {
            mRelativeTopLayout.setVisibility(View.VISIBLE);
            mRelativeBottomLayout.setVisibility(View.VISIBLE);
        }
        // Any orientation other than portrait, landscape included, leaves portrait false and so
        // switches to full screen.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        tryFullScreen(!portrait);
    }

    private void tryFullScreen(boolean fullScreen) {
        // The action bar is hidden or shown only when the activity is an AppCompatActivity with a
        // support action bar; the window flags below change in every case.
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
            // FLAG_FULLSCREEN is OR-ed into the current attributes so other flags are kept, then
            // written back; FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen
            // decorations.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            // The mask removes only FLAG_FULLSCREEN, and FLAG_LAYOUT_NO_LIMITS is cleared as well,
            // undoing both changes of the full-screen branch.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

}
