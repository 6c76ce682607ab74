/*
 * Embeds a MediaPlayer-backed video view in a caller's FrameLayout, with code-built top and bottom
 * control bars. A player comes only from createWithUrl/attach, which removes any older player in
 * the container, builds the child views and starts asynchronous preparation. From then on,
 * onPrepared, the play button, setup and the page lifecycle methods drive play and pausePlayback,
 * while mTicker refreshes the position every 500 ms. The flags mPrepared, mReleased and mAutoPlay
 * gate the MediaPlayer calls made after open, so requests made during loading are remembered and
 * applied later. Release is one-way; no new MediaPlayer is ever created.
 */
package cn.pelnovia.threebook.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.lib.widget.NavigationBar;
import com.bumptech.glide.Glide;

import java.util.Locale;

import cn.pelnovia.threebook.util.LogUtils;

/**
 * 页面内嵌的视频播放器（用 Android 自带的 MediaPlayer 播放），自带顶栏（返回、标题、收藏、分享）
 * 和底栏（播放/暂停、进度条、时间、全屏）。
 * 播放状态：0 未开始，1 播放中，2 播放完毕，3 已暂停，-1 出错；状态变化经 onIJKMPlayerStateChanged(旧状态, 新状态) 通知。
 * mPlayBtn 选中表示暂停中；mFullBtn 选中表示全屏。currentTime 为当前播放位置（毫秒）。
 */
public class IJKNewMPlayer extends FrameLayout {

    /**
     * onIJKMPlayerTimeChanged comes from a Handler on the main looper, and only while the video is
     * playing. onIJKMPlayePasue fires only when the user taps pause, not when onPause() is called.
     */
    public interface IJKMPlayerListener {
        void onIJKMPlayerStateChanged(int oldState, int newState);

        /** 每 0.5 秒回调一次：总时长（毫秒）、当前位置（毫秒）、已播放百分比。 */
        void onIJKMPlayerTimeChanged(int duration, int currentPosition, float percent);

        void onIJKMPlayerBack(int state);

        void onIJKMPlayerShare();

        void onIJKMPlayerZhan();

        void onIJKMPlayePasue();

        void onIJKMPlayerPayMoney(int state);
    }

    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PLAYING = 1, STATE_COMPLETED = 2, STATE_PAUSED = 3;

    public MediaPlayer mMediaPlayer;
    public CheckBox mPlayBtn;
    public CheckBox mFullBtn;
    public SeekBar mSeekBar;
    /**
     * Written by the ticker, pausePlayback, seekWithCurrentTime and releasePlayer. getDurationTime
     * reads it whenever the player is unprepared or released.
     */
    public int currentTime;

    private Activity mActivity;
    private FrameLayout mContainer;
    private int mNormalHeight;
    private int mContainerHeight;
    private String mUrl;
    private IJKMPlayerListener mListener;
    private View mTitlebar;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * mPrepared holds from onPrepared until releasePlayer, and mReleased only ever turns true.
     * mSeeking is set while a finger is on the seek bar, so the ticker leaves the thumb alone.
     * mSyncing marks the setChecked calls setFullScreen makes itself.
     */
    private boolean mPrepared, mReleased, mAutoPlay = true, mSeeking, mSyncing;
    private int mState = STATE_IDLE;
    private int mStartPosition;

    private SurfaceView mSurface;
    private ImageView mCover;
    private TextView mTip, mTitle, mTime, mShareBtn, mZhanBtn;
    private LinearLayout mTopBar, mBottomBar;

    /**
     * Rescheduled every 500 ms from open until releasePlayer removes it; while paused or
     * unprepared it only reposts itself. Example: position 30000 ms of 120000 ms gives 25.0
     * percent, so the bar shows 25 and the label reads 00:30/02:00. A duration of 0 or -1 yields 0
     * percent.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mReleased) return;
            if (mPrepared && mMediaPlayer.isPlaying()) {
                int dur = mMediaPlayer.getDuration(), pos = mMediaPlayer.getCurrentPosition();
                currentTime = pos;
                float percent = dur > 0 ? pos * 100f / dur : 0;
                if (!mSeeking) mSeekBar.setProgress((int) percent);
                mTime.setText(format(pos) + "/" + format(dur));
                if (mListener != null) mListener.onIJKMPlayerTimeChanged(dur, pos, percent);
            }
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Protected so that instances come from attach. The methods that touch mTip, mPlayBtn and the
     * other children need buildViews to have run.
     */
    protected IJKNewMPlayer(Context context) {
        super(context);
    }

    /**
     * 在 container 里放一个播放器并开始加载 url。x、y 为左、上边距，width 为 -1 时占满宽度，height 为播放器高度（像素）。
     * container 里已有的播放器会先被移除。
     */
    public static IJKNewMPlayer createWithUrl(Activity activity, Context context, FrameLayout container, int type,
                                              String url, int x, int y, int width, int height) {
        return attach(new IJKNewMPlayer(context), activity, container, url, x, y, width, height);
    }

    /**
     * open() writes to mTip, which buildViews creates, so the views are built first, and the
     * player joins the container before loading starts. Older players are removed walking
     * backwards, so removals do not shift indices still to be visited, and each removal releases
     * its MediaPlayer.
     */
    protected static <T extends IJKNewMPlayer> T attach(T p, Activity activity, FrameLayout container, String url,
                                                        int x, int y, int width, int height) {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View c = container.getChildAt(i);
            if (c instanceof IJKNewMPlayer) ((IJKNewMPlayer) c).remove();
        }
        // Private fields cannot be reached through the type variable T, so they are set through
        // the base type.
        IJKNewMPlayer q = p;
        q.mActivity = activity;
        q.mContainer = container;
        q.mNormalHeight = height;
        // Captured before any full-screen change alters it. A container without layout params
        // stores WRAP_CONTENT, and setFullScreen then leaves its height alone.
        q.mContainerHeight = container.getLayoutParams() != null ? container.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT;
        q.mUrl = url;
        q.buildViews();
        // MATCH_PARENT is itself -1, so width -1 passes through unchanged. Non-negative widths,
        // like height, are pixels.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : width, height);
        lp.setMargins(x, y, 0, 0);
        container.addView(q, lp);
        q.open();
        return p;
    }

    private void buildViews() {
        Context ctx = getContext();
        float dp = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);

        mSurface = new SurfaceView(ctx);
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The surface is attached as the display once both it and the player exist. When the
        // surface is destroyed the display is detached, so only audio plays until a new surface is
        // created.
        mSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (!mReleased && mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (!mReleased && mMediaPlayer != null) mMediaPlayer.setDisplay(null);
            }
        });

        mCover = new ImageView(ctx);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTip = label(ctx, "加载中…", 14);
        addView(mTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int pad = (int) (10 * dp);
        mTopBar = new LinearLayout(ctx);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        mTopBar.setBackgroundColor(0x66000000);
        mTopBar.setPadding(pad, pad / 2, pad, pad / 2);
        TextView back = label(ctx, "〈", 18);
        back.setOnClickListener(v -> {
            if (mListener != null) mListener.onIJKMPlayerBack(mState);
        });
        mTitle = label(ctx, "", 15);
        mTitle.setSingleLine(true);
        mTitle.setPadding(pad, 0, pad, 0);
        mZhanBtn = label(ctx, "收藏", 14);
        mZhanBtn.setOnClickListener(v -> {
            if (mListener != null) mListener.onIJKMPlayerZhan();
        });
        mShareBtn = label(ctx, "分享", 14);
        mShareBtn.setPadding(pad, 0, 0, 0);
        mShareBtn.setOnClickListener(v -> {
            if (mListener != null) mListener.onIJKMPlayerShare();
        });
        mTopBar.addView(back);
        mTopBar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTopBar.addView(mZhanBtn);
        mTopBar.addView(mShareBtn);
        addView(mTopBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottomBar = new LinearLayout(ctx);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mBottomBar.setBackgroundColor(0x66000000);
        mBottomBar.setPadding(pad, 0, pad, 0);
        mPlayBtn = toggle(ctx, "▶", "❚❚");
        mPlayBtn.setChecked(true);
        // CheckBox toggles itself before calling this listener, so isChecked() is the state just
        // chosen: checked means the user asked to pause. If play() returns early because loading
        // is still running, the button shows ❚❚ and onPrepared starts playback through mAutoPlay.
        mPlayBtn.setOnClickListener(v -> {
            if (mPlayBtn.isChecked()) {
                pausePlayback();
                if (mListener != null) mListener.onIJKMPlayePasue();
            } else {
                play();
            }
        });
        mSeekBar = new SeekBar(ctx);
        mSeekBar.setMax(100);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSeeking = false;
                // Integer maths: a 200000 ms video released at 37 seeks to 200000 * 37 / 100 =
                // 74000 ms. The product stays within int for durations up to 21474836 ms.
                if (mPrepared) seekWithCurrentTime(mMediaPlayer.getDuration() * seekBar.getProgress() / 100);
            }
        });
        mTime = label(ctx, "00:00/00:00", 12);
        mFullBtn = toggle(ctx, "全屏", "退出");
        mFullBtn.setPadding(pad, 0, 0, 0);
        // Fires for user taps and for setChecked from code. mSyncing filters out the call
        // setFullScreen makes, and a user tap also rotates the screen.
        mFullBtn.setOnCheckedChangeListener((b, checked) -> {
            if (!mSyncing) setFullScreen(checked, true);
        });
        mBottomBar.addView(mPlayBtn);
        mBottomBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mBottomBar.addView(mTime);
        mBottomBar.addView(mFullBtn);
        addView(mBottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * dp), Gravity.BOTTOM));
    }

    private static TextView label(Context ctx, String text, int sp) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(Color.WHITE);
        return tv;
    }

    /** 文字切换的开关按钮：未选中显示 off，选中显示 on。 */
    private static CheckBox toggle(Context ctx, String on, String off) {
        // A new CheckBox is unchecked, so the initial text is off. After that, every setChecked
        // call, including the one a tap triggers, rewrites the text.
        CheckBox cb = new CheckBox(ctx) {
            @Override
            public void setChecked(boolean checked) {
                super.setChecked(checked);
                setText(checked ? on : off);
            }
        };
        cb.setButtonDrawable(null);
        cb.setBackground(null);
        cb.setTextColor(Color.WHITE);
        cb.setTextSize(14);
        cb.setText(off);
        return cb;
    }

    /**
     * Listeners are set before setDataSource and prepareAsync so no callback is missed.
     * prepareAsync returns at once, and onPrepared runs when loading ends. The ticker starts even
     * when opening fails, and then only reposts itself.
     */
    private void open() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mTip.setVisibility(GONE);
            mTime.setText(format(0) + "/" + format(mp.getDuration()));
            if (mStartPosition > 0) mp.seekTo(mStartPosition);
            if (mAutoPlay) play();
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            // The play button goes back to ▶. A later play() calls start(), which after completion
            // plays the media from its beginning.
            mPlayBtn.setChecked(true);
            mSeekBar.setProgress(100);
            setState(STATE_COMPLETED);
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtils.e("IJKNewMPlayer", "播放出错 what=" + what + " extra=" + extra);
            mTip.setText("视频加载失败");
            mTip.setVisibility(VISIBLE);
            mPlayBtn.setChecked(true);
            setState(STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("IJKNewMPlayer", "无法打开视频 " + mUrl + "：" + e);
            mTip.setText("视频加载失败");
            setState(STATE_ERROR);
        }
        mHandler.postDelayed(mTicker, 500);
    }

    private void setState(int state) {
        int old = mState;
        mState = state;
        if (old != state && mListener != null) mListener.onIJKMPlayerStateChanged(old, state);
    }

    /**
     * Under an hour prints mm:ss, longer prints h:mm:ss, and negatives clamp to zero. For example,
     * 65000 ms gives 01:05 and 3725000 ms gives 1:02:05.
     */
    private static String format(int ms) {
        int s = Math.max(ms, 0) / 1000;
        return s >= 3600 ? String.format(Locale.CHINA, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * autoPlay：加载完成后是否自动播放；cover：封面图地址；showTop / showBottom：是否显示顶栏、底栏；
     * showFull：是否显示全屏按钮；title：顶栏标题；startTime：从该位置（毫秒）开始播放。
     */
    public void setup(boolean autoPlay, String cover, boolean showTop, boolean showBottom, boolean showFull, String title, int startTime) {
        // 已 remove 的播放器再 setup：放回原来的框里，只显示封面
        if (getParent() == null && mContainer != null) {
            // FrameLayout's default layout params fill the container, so the size and margins
            // given to attach are not reapplied. The MediaPlayer is already released, so only the
            // cover is shown.
            mContainer.addView(this);
            mCover.setVisibility(VISIBLE);
            mTip.setVisibility(GONE);
        }
        mAutoPlay = autoPlay;
        mTopBar.setVisibility(showTop ? VISIBLE : GONE);
        mBottomBar.setVisibility(showBottom ? VISIBLE : GONE);
        mFullBtn.setVisibility(showFull ? VISIBLE : GONE);
        mTitle.setText(title == null ? "" : title);
        if (!TextUtils.isEmpty(cover) && (cover.startsWith("http") || cover.startsWith("/"))) {
            Glide.with(getContext()).load(cover).into(mCover);
        }
        if (startTime > 0) seekWithCurrentTime(startTime);
        if (autoPlay && mPrepared) play();
    }

    public void setIJKMPlayerListener(IJKMPlayerListener listener) {
        mListener = listener;
    }

    /** 全屏时隐藏的页面标题栏。 */
    public void setAvtivity_titlebar(NavigationBar titlebar) {
        mTitlebar = titlebar;
    }

    /** 收藏按钮显示为"已收藏"（true）或"收藏"（false）。 */
    public void searchVideo(boolean collected) {
        mZhanBtn.setText(collected ? "已收藏" : "收藏");
        mZhanBtn.setTextColor(collected ? Color.parseColor("#FFC107") : Color.WHITE);
    }

    public void hidenShareBut() {
        mShareBtn.setVisibility(GONE);
    }

    /** 隐藏收藏和分享按钮。 */
    public void hidenOtherBut() {
        mShareBtn.setVisibility(GONE);
        mZhanBtn.setVisibility(GONE);
    }

    /**
     * mAutoPlay is set before the preparation check, so a play() made during loading starts
     * playback as soon as onPrepared runs. After release, play() does nothing.
     */
    public void play() {
        if (mReleased) return;
        mAutoPlay = true;
        if (!mPrepared) return;
        mMediaPlayer.start();
        mCover.setVisibility(GONE);
        mPlayBtn.setChecked(false);
        setState(STATE_PLAYING);
    }

    private void pausePlayback() {
        if (mReleased) return;
        mPlayBtn.setChecked(true);
        // Before preparation there is nothing to pause, so the pending auto-play is cancelled
        // instead. The state changes only from PLAYING, so pausing a finished video keeps
        // STATE_COMPLETED.
        if (mPrepared) {
            currentTime = mMediaPlayer.getCurrentPosition();
            if (mMediaPlayer.isPlaying()) mMediaPlayer.pause();
            if (mState == STATE_PLAYING) setState(STATE_PAUSED);
        } else {
            mAutoPlay = false;
        }
    }

    /** 暂停播放（页面切到后台、返回时调用）。 */
    public void onPause() {
        pausePlayback();
    }

    /** 继续播放。 */
    public void onResume() {
        play();
    }

    /**
     * Applied at once when prepared; otherwise kept in mStartPosition for onPrepared.
     */
    public void seekWithCurrentTime(int time) {
        currentTime = time;
        if (mPrepared && !mReleased) mMediaPlayer.seekTo(time);
        else mStartPosition = time;
    }

    /** 总时长（秒）。 */
    public int getTotalTime() {
        // Whole seconds, truncated: 125999 ms gives 125. Returns 0 before preparation and after
        // release.
        return mPrepared && !mReleased ? mMediaPlayer.getDuration() / 1000 : 0;
    }

    /** 已播放到的位置（秒）。 */
    public int getDurationTime() {
        return mPrepared && !mReleased ? mMediaPlayer.getCurrentPosition() / 1000 : currentTime / 1000;
    }

    /** full 为 false 时退出全屏；rotate 为 true 时同时切换屏幕方向。 */
    public void exitFullScreen(boolean full, boolean rotate) {
        setFullScreen(full, rotate);
    }

    /**
     * Needs the mContainer set by attach. Entering full screen makes both the container and the
     * player MATCH_PARENT and hides the page title bar. Leaving restores the heights captured in
     * attach and forces portrait when rotate is true.
     */
    private void setFullScreen(boolean full, boolean rotate) {
        mSyncing = true;
        mFullBtn.setChecked(full);
        mSyncing = false;
        if (rotate && mActivity != null) {
            mActivity.setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mTitlebar != null) mTitlebar.setVisibility(full ? GONE : VISIBLE);
        ViewGroup.LayoutParams clp = mContainer.getLayoutParams();
        if (clp != null) {
            clp.height = full ? ViewGroup.LayoutParams.MATCH_PARENT : mContainerHeight;
            mContainer.setLayoutParams(clp);
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = full ? ViewGroup.LayoutParams.MATCH_PARENT : mNormalHeight;
            setLayoutParams(lp);
        }
    }

    /** 释放 MediaPlayer，停止计时；播放器视图保留。 */
    public void releasePlayer() {
        // A second call returns at once. The ticker is cancelled and the position saved while the
        // player is still usable. The flags change before release, so the other methods stop
        // calling into the released MediaPlayer.
        if (mReleased) return;
        mReleased = true;
        mHandler.removeCallbacks(mTicker);
        if (mPrepared) currentTime = mMediaPlayer.getCurrentPosition();
        mPrepared = false;
        mMediaPlayer.release();
    }

    /** 释放播放器并把它从页面上移除；之后再 setup 会把它放回原来的框里显示封面。 */
    public void remove() {
        releasePlayer();
        // mContainer is kept, so a later setup can put the view back.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
