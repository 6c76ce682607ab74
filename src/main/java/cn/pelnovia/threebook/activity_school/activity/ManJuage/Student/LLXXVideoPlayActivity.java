/*
 * Plays one learning resource video inside the screen's video frame and reports the watched time
 * to the server as a learning record. initView reads the intent flags and the screen size.
 * initData takes the resource from the "resdetail" extra and starts the player. The player's pause
 * callback, the back button and the back key all lead to addLearnHistory, whose post comes back
 * through onDataSuccess or onDataFailure. Depending on the API level, lifecycle pause and resume
 * either pause the player or remove it and rebuild it from videourl.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.LearnRecordBean;
import cn.pelnovia.threebook.activity_school.activity.home.scClassTestDetailActivity;
import cn.pelnovia.threebook.activity_school.activity.home.scResCentreActivity;
import cn.pelnovia.threebook.activity_school.bean.LLXXResourceBean;
import cn.pelnovia.threebook.activity_school.bean.scGCTestDetailBean;
import cn.pelnovia.threebook.util.CalenderUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.TimeUtils;
import cn.pelnovia.threebook.video.IJKNewMPlayer;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class LLXXVideoPlayActivity extends BaseActivity implements NetworkOkHttpResponse, View.OnClickListener {
    @BindView(R.id.navigationBar)
    com.android.lib.widget.NavigationBar navigationBar;

    @BindView(R.id.video_show_from)
    FrameLayout mVideoShowFrom;
    /**
     * Set by play. Nothing in this class clears it after remove, so the null checks below only
     * tell whether a player was ever created.
     */
    public IJKNewMPlayer mPlayer;
    private String url = "http://v.mifile.cn/b2c-mimall-media/6b31cd5844f80dc70b2c16f81ce16a69.mp4";
    /**
     * Display size in pixels, read in initView; play uses width to size the player.
     */
    public int width, height;
    @BindView(R.id.txt)
    TextView txt;
    /**
     * Comes from the "backtorescenter" extra. When it is true, the back button opens the resource
     * centre instead of finishing.
     */
    boolean backtorescenter = false;
    boolean HidenOtherBut = false;
    private int mCollectionId;
    LLXXResourceBean video;
    String videourl = "";
    /**
     * Set when playback completes, so that addLearnHistory reports the total length instead of the
     * current duration time.
     */
    boolean ifLearnWholeVideo = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llxx_video_play;
    }

    @Override
    protected void initView() {
        backtorescenter = getIntent().getBooleanExtra("backtorescenter", false);
        HidenOtherBut = getIntent().getBooleanExtra("hidenBut", true);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mVideoShowFrom.getLayoutParams(); //取控件当前的布局参数
        // The display size is kept in pixels in width and height; the player's height is derived
        // from width.
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        width = point.x;
        height = point.y;

        // The back button and txt are both routed through onClick.
        navigationBar.mBackButton.setOnClickListener(this);
        txt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The resource comes from the "resdetail" extra. Its name titles the bar, and its file
        // path appended to HttpConfig.ResourceApi forms the stream address.
        video = (LLXXResourceBean) getIntent().getSerializableExtra("resdetail");
        navigationBar.setTitle(video.getName());

        videourl = HttpConfig.ResourceApi + video.getFilePath();
        // Playback starts only when the resource has a file path; without one, mPlayer stays null.
        if (!TextUtils.isEmpty(video.getFilePath())) {
            play(videourl);
            LogUtils.e("当前视频文件的播放地址是：" + video.getFilePath());
        }

    }

    private void play(String url){
        if (!TextUtils.isEmpty(url)) {
            // The player's height is half the screen width: a width of 1080 gives 1080 * 3 / 6 =
            // 540 pixels.
            mPlayer = IJKNewMPlayer.createWithUrl(this, this, mVideoShowFrom, 1, url, 0, 0, -1, width * 3 / 6);
        }

        mPlayer.setup(true, "", true, true, true, "", 0);
        mPlayer.hidenOtherBut();
        //设置视频监听器
        mPlayer.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {

            @Override
            public void onIJKMPlayerShare() {

            }

            @Override
            public void onIJKMPlayePasue() {
                // Every pause reported by the player posts a learning record, so one viewing can
                // send several records.
                addLearnHistory();
            }

            @Override
            public void onIJKMPlayerTimeChanged(int currentTime, int totalTime, float progress) {

            }


            @Override
            public void onIJKMPlayerStateChanged(int currentViewPadding, int playState) {
                // On completion the flag is set so that later records count the whole video. The
                // seek bar is reset to 0, then the player is resumed, its play button checked, and
                // it is paused again.
                if (playState == IJKNewMPlayer.STATE_COMPLETED) {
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
            public void onIJKMPlayerBack(int currentViewPadding) {
                // The player's own back control leaves full screen first. Otherwise it pauses,
                // goes back a page through ScreenManager and finishes.
                if (mPlayer.mFullBtn.isChecked()) {
                    mPlayer.exitFullScreen(false, true);
                } else {
                    mPlayer.onPause();
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }
            }

            @Override
            public void onIJKMPlayerPayMoney(int sampleTime) {
            }
        });
    }

    /**
     * Sends a record of the watched time: the total length once playback has completed, otherwise
     * the player's duration time. dur is treated as seconds when building the readable string.
     */
    public void addLearnHistory(){
        long dur = ifLearnWholeVideo ? mPlayer.getTotalTime() : mPlayer.getDurationTime();
        String hourStr = "";
        String timeStr = "";
        long time = 0;
        // At an hour or more the string keeps only hours and minutes, so 3725 gives 1时2分. Below an
        // hour it shows minutes and seconds, so 125 gives 2分5秒.
        if (dur >= (60*60)) {
            timeStr = "时";
            time = dur / (3600); // hour
            hourStr = time + timeStr;
            time = dur % (3600) / 60;// min
            hourStr = hourStr + time + "分";
        } else {
            timeStr = "分";
            time = dur / 60;// min
            hourStr = hourStr + time + timeStr;
            timeStr = "秒";
            time = dur % 60;
            hourStr = hourStr + time + timeStr;
        }

        DecimalFormat df = new DecimalFormat("0.00000");
        // The percentage is computed in float, so the fraction is kept: 125 of 300 gives 41.666668.
        // A total of 0 yields 0 instead of dividing by zero.
        float progress = mPlayer.getTotalTime() == 0? 0: 100f * dur / mPlayer.getTotalTime();

        // The record ties the user to the resource through the video's cuid and resourceCuid, and
        // stamps the current time in the CalenderUtil.df_tosecends format.
        LearnRecordBean learnRecordBean = new LearnRecordBean();
        learnRecordBean.setCuid(video.getCuid());
        learnRecordBean.setIsdel(0);
        learnRecordBean.setLearnTime(dur);
        learnRecordBean.setLearnTimeStr(hourStr);
        // Going through Float.toString keeps the printed value, e.g. "41.666668", instead of the
        // float's binary expansion.
        learnRecordBean.setPercentage(new BigDecimal(Float.toString(progress)));
        learnRecordBean.setResourceCuid(video.getResourceCuid());
        learnRecordBean.setSource(1);
        learnRecordBean.setUpdateTime(TimeUtils.getnowdate(CalenderUtil.df_tosecends));
        // The user id comes from appl.scloginbean, which must be set before any record is sent.
        String userCuid = appl.scloginbean.getUserid();
        learnRecordBean.setUserCuid(userCuid);

        Gson gson = new Gson();
        String res = gson.toJson(learnRecordBean);
        // The loading dialog shown here is dismissed in onDataSuccess or onDataFailure, which
        // receive this post under Man_AddLearnHistory_Code.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.Man_AddLearnHistory)
                .jsonParams(res)
                .tag(this).enqueue(HttpConfig.Man_AddLearnHistory_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object type, String str) {
        // The dialog is dismissed before dispatching, for every request code, including codes that
        // no case handles.
        dismissLoadingDialog();
        switch (requestCode) {
            // Status 0 means the server accepted the record; if the message still lacks the
            // success text, the failure is only logged. Any other status shows the server's
            // message as a toast.
            case HttpConfig.Man_AddLearnHistory_Code:
                LogUtils.e("人才评价视频类资源学习增加学习记录结果=" + str);
                try {
                    Type types = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> h = new Gson().fromJson(str, types);
                    if (h != null && h.getStatus() == 0) {
                        if(!h.getMsg().contains("操作成功")){
                            LogUtils.e("添加学习记录失败");
                        }
                    } else if (h != null) {
                        showToastMessage(h.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is printed and otherwise ignored, so the user sees nothing.
                    e.printStackTrace();
                    break;
                }
                break;
            // Parsed the same way as above, but a status-0 reply without the success text shows a
            // toast.
            case 11054:

                LogUtils.e("校园版视频资源取消收藏结果=" + str);
                try {
                    Type types = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> h = new Gson().fromJson(str, types);
                    if (h != null && h.getStatus() == 0) {
                        if (!h.getMsg().contains("操作成功")) {
                            showToastMessage("取消收藏失败");
                        }
                    } else if (h != null) {
                        showToastMessage(h.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    break;
                }
                break;

            // When the reply's list of test details is present, the whole response bean goes to
            // scClassTestDetailActivity, with the video name as the title. A non-zero status
            // passes the server message to ErrLoginAction.
            case 10309:
                LogUtils.e("人才评价获取当前林论学习视频资源的练习题列表：" + str);
                try {
                    Type types = new TypeToken<kule_BaseBean<List<scGCTestDetailBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scGCTestDetailBean>> h = new Gson().fromJson(str, types);
                    if (h != null && h.getStatus() == 0) {
                        if (h.getData() != null) {
                            Intent intent = new Intent(this, scClassTestDetailActivity.class);
                            intent.putExtra("testdetailbean", h);
                            intent.putExtra("title", video.getName());
                            ScreenManager.getScreenManager().startPage(this, intent, true);
                        } else {
                            showToastMessage("当前练习题尚无内容");
                        }
                    } else if (h != null) {
                        ErrLoginAction(h.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    break;
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int i, int i1, String s, boolean b) {
        // A failure for any request dismisses the dialog and hands the message to commonFail.
        dismissLoadingDialog();
        commonFail(s, false);
    }

    /**
     * Set on each configuration change; any orientation other than portrait counts as full screen.
     */
    private boolean portrait;


    @Override
    public void onClick(View v) {
        Intent intent = null;
        // The txt view opens ManLLXXTest_Activity with the whole resource and its name.
        if (v == txt) {
            intent = new Intent(this, ManLLXXTest_Activity.class);
            intent.putExtra("video", video);
            intent.putExtra("title", video.getName());
            ScreenManager.getScreenManager().startPage(this, intent, true);
        } else if (v == navigationBar.mBackButton) {
            if (mPlayer != null) {
                if (mPlayer.mFullBtn.isChecked()) {
                    mPlayer.exitFullScreen(false, true);
                } else {
                    mPlayer.onPause();
                    addLearnHistory();
                    if (backtorescenter){
                        intent = new Intent(this, scResCentreActivity.class);
                        ScreenManager.getScreenManager().startPage(this, intent, false);
                    }else {
                        finish();
                    }
                }
            } else {
                finish();
            }


        }
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            LogUtils.e("正在尝试关闭当前的playvideo类！！！！！！");
            // The player is removed before super.onDestroy runs.
            mPlayer.remove();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is handled here. The full-screen case and every other
        // key return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mPlayer != null) {
                if (mPlayer.mFullBtn.isChecked()) {
                    mPlayer.exitFullScreen(false, true);
                } else {
                    // Outside full screen, the back key reuses onClick's back path, so the record
                    // is sent the same way before super handles the key.
                    navigationBar.mBackButton.performClick();
                    return super.onKeyDown(keyCode, event);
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
        int orientation = newConfig.orientation;
        // The navigation bar is hidden in landscape and shown in any other orientation.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            navigationBar.setVisibility(View.GONE);
        } else {
            navigationBar.setVisibility(View.VISIBLE);
        }
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Portrait shows the action bar and clears full screen; any other orientation hides the
        // action bar and sets full screen.
        tryFullScreen(!portrait);
    }

    private void tryFullScreen(boolean fullScreen) {
        // The action bar is toggled only when this activity is an AppCompatActivity with a support
        // action bar; the window flags change either way.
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
        // FLAG_FULLSCREEN is set or cleared through the window attributes, and
        // FLAG_LAYOUT_NO_LIMITS is added or cleared to match, so both flags change together.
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
     * Playback position saved in onPause on API 23 and below, then used to seek the rebuilt player
     * in onResume.
     */
    int PlayerCurrentTime =0;
    /**
     * Records that onPause removed the player, so onResume rebuilds it only once per removal.
     */
    private boolean playerRemoved = false;
    @Override
    protected void onPause() {
        if (mPlayer != null) {
            // On API 24 and above the player is only paused. On 23 and below its current time is
            // saved and the player is removed.
            if(Build.VERSION.SDK_INT > 23){
                mPlayer.onPause();
            }else {
                PlayerCurrentTime = mPlayer.currentTime;
                mPlayer.remove();
                playerRemoved = true;
            }
        }

        super.onPause();


    }

    @Override
    protected void onResume() {
        if (mPlayer != null) {
            // Mirrors onPause. API 24 and above resume and play. On 23 and below the player is
            // rebuilt from videourl and seeked to the saved time.
            if(Build.VERSION.SDK_INT > 23){
                mPlayer.onResume();
                mPlayer.play();
            }else {
                if (playerRemoved && !TextUtils.isEmpty(videourl)) {
                    playerRemoved = false;
                    play(videourl);
                    LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!","现在播放的时间、进度、位置等————————————"+PlayerCurrentTime);
                    mPlayer.seekWithCurrentTime(PlayerCurrentTime);
                }
            }

        }

        super.onResume();
    }


}
