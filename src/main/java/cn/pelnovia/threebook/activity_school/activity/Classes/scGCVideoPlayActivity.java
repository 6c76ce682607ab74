/*
 * Plays one video resource passed in the intent under "resdetail" and shows its title and summary
 * beside the player. initView looks up the views and records the screen size. initData then reads
 * the resource, and only when its file path is non-empty does play build an IJKNewMPlayer inside
 * mVideoShowFrom at half the screen width. The resume, pause and destroy callbacks are forwarded
 * to that player. A switch to landscape hides the top and bottom bars and makes the window full
 * screen.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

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
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean2;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.video.IJKNewMPlayer;

import com.android.lib.util.ScreenManager;

import common.android.https.response.NetworkOkHttpResponse;

public class scGCVideoPlayActivity extends BaseActivity implements NetworkOkHttpResponse, View.OnClickListener {
    public IJKNewMPlayer mPlayer;
    private RelativeLayout mRelativeTopLayout;
    private RelativeLayout mRelativeBottomLayout;
    private TextView mVideoName;
    private TextView mSummary;
    public FrameLayout mVideoShowFrom;

    private ImageView mImageCollection;
    /**
     * Screen width and height in pixels, read from the default display in initView; play relies on
     * width having been set first.
     */
    public int width;
    public int height;
    /**
     * Becomes true once playback reaches the completed state.
     */
    boolean ifLearnWholeVideo = false;
    public scGradeClassBaseBean2 resourcenow;
    private boolean portrait;

    @Override
    protected void initView() {
        mRelativeTopLayout = (RelativeLayout) findViewById(R.id.rl_top_view_layout);
        findViewById(R.id.btn_play_back).setOnClickListener(this);
        findViewById(R.id.btn_play_share).setOnClickListener(this);
        mImageCollection = (ImageView) findViewById(R.id.btn_play_collection);
        mImageCollection.setVisibility(View.GONE);
        findViewById(R.id.btn_play_share).setVisibility(View.GONE);
        mImageCollection.setOnClickListener(this);
        mVideoShowFrom = findViewById(R.id.video_show_from);

        mRelativeBottomLayout = (RelativeLayout) findViewById(R.id.rl_play_bottom_layout);
        mVideoName = (TextView) findViewById(R.id.tv_video_name);
        mSummary = (TextView) findViewById(R.id.tv_video_summary);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVideoShowFrom.getLayoutParams();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point out = new Point();
        defaultDisplay.getSize(out);
        width = out.x;
        height = out.y;
    }

    @Override
    protected void initData() {
        // The intent must carry a serializable scGradeClassBaseBean2 under "resdetail", because
        // its fields are read without a null check.
        resourcenow = (scGradeClassBaseBean2) getIntent().getSerializableExtra("resdetail");
        mVideoName.setText(resourcenow.getTitle());
        mSummary.setText(resourcenow.getSummary());

        // With an empty path no player is created and mPlayer stays null, which is why the
        // lifecycle methods check it.
        if (!TextUtils.isEmpty(resourcenow.getFilePath())) {
            play(resourcenow.getFilePath());
            LogUtils.e("当前视频文件的播放地址是："+resourcenow.getFilePath());
        }
    }

    /**
     * The last argument, width * 3 / 6, is half the screen width; a 1080-pixel-wide screen gives
     * 540. Callers pass a non-empty url, because the setup calls below use mPlayer right away.
     */
    private void play(String playurl) {
        if (!TextUtils.isEmpty(playurl))
            mPlayer = IJKNewMPlayer.createWithUrl(this, this, mVideoShowFrom, 1, playurl, 0, 0, -1, width * 3 / 6);
        mPlayer.setup(true, "", true, true, true, "", 0);
        mPlayer.hidenOtherBut();
        mPlayer.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayePasue() {

            }

            @Override
            public void onIJKMPlayerShare() {

            }

            @Override
            public void onIJKMPlayerPayMoney(int ifCollection) {
            }

            @Override
            public void onIJKMPlayerTimeChanged(int currentPosition, int duratioon, float bufferPercent) {
            }

            @Override
            public void onIJKMPlayerStateChanged(int state, int playerstate) {
                // On completion the seek bar returns to 0, and the player is resumed and then
                // paused with the play button checked, leaving it stopped at the start.
                if (playerstate == IJKNewMPlayer.STATE_COMPLETED) {
                    ifLearnWholeVideo = true;
                    mPlayer.mSeekBar.setProgress(0);
                    mPlayer.onResume();
                    mPlayer.mPlayBtn.setChecked(true);
                    mPlayer.onPause();
                }
            }

            @Override
            public void onIJKMPlayerZhan() {

            }

            @Override
            public void onIJKMPlayerBack(int ifFull) {
                // Pressing back while the full-screen button is checked only leaves full screen.
                // Otherwise playback is paused and the activity closes.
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
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void onDataSuccess(int what, Object object, String response) {
        dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int what, int error, String msg, boolean e) {
        dismissLoadingDialog();
        // Errors go to commonFail with false as its flag, whatever value of e arrives.
        commonFail(msg, false);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_play_back) {
            ScreenManager.getScreenManager().goBlackPage();
            finish();
        }
    }

    @Override
    protected void onResume() {
        // The player is resumed before the base class resumes, and in onPause it is paused before
        // the base class pauses.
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
            // The player is released and then removed before the base class destroys the activity.
            mPlayer.releasePlayer();
            mPlayer.remove();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait counts as full screen for tryFullScreen below, while
        // only landscape hides the bars.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRelativeTopLayout.setVisibility(View.GONE);
            mRelativeBottomLayout.setVisibility(View.GONE);
        } else {
            mRelativeTopLayout.setVisibility(View.VISIBLE);
            mRelativeBottomLayout.setVisibility(View.VISIBLE);
        }
        tryFullScreen(!portrait);
    }

    /**
     * Hides the support action bar for full screen and shows it otherwise, if the activity has
     * one, then updates the window flags.
     */
    private void tryFullScreen(boolean fullScreen) {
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
            // FLAG_FULLSCREEN is set through the window attributes, and FLAG_LAYOUT_NO_LIMITS lets
            // the window extend past the screen's decor areas. Both flags are cleared together
            // when leaving full screen.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

}
