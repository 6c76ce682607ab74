/*
 * Shows a course detail page inside scSXDetail_Activity, with a lesson list and an embedded video
 * player. initView wires the refresh spinner, the header icons and the RecyclerView adapter.
 * initData then fills the list with six fixed lessons and writes two totals into b9 and b12.
 * Playback runs from initplayer or palyvideo into playVideo, which builds an IJKNewMPlayer in
 * videoShowFram and attaches callbacks through addPlayerListener. Orientation changes toggle full
 * screen by hiding or showing the action bar and setting window flags.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scSXDetail2_Adapter;
import cn.pelnovia.threebook.activity_school.bean.scLiveShowBean;
import cn.pelnovia.threebook.video.IJKNewMPlayer;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class scSXDetail_Fragment2 extends BaseLazyFragment implements NetworkOkHttpResponse {
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.b2)
    TextView b2;
    @BindView(R.id.b4)
    TextView b4;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.b9)
    TextView b9;
    @BindView(R.id.b12)
    TextView b12;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    List<DemoBean> list = new ArrayList<>();
    scSXDetail2_Adapter adapter;
    private scSXDetail_Activity mActivity;
    Spanned nonDateWarning;
    Map<String, String> paramsPost = new HashMap<>();


    @BindView(R.id.weike_normal_text)
    TextView weikeNormalText;
    private boolean portrait;
    @BindView(R.id.video_show_fram)
    FrameLayout videoShowFram;
    /**
     * Rebuilt by playVideo. addPlayerListener and every callback dereference this field.
     */
    IJKNewMPlayer player;

    /**
     * Screen size in pixels, captured by initplayer. Both stay 0 until it runs, so a player built
     * earlier gets a width argument of 0.
     */
    int width;
    int height;

    public static scSXDetail_Fragment2 newInstance() {
        scSXDetail_Fragment2 fragment = new scSXDetail_Fragment2();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than scSXDetail_Activity makes this cast throw ClassCastException. Every
        // host call below goes through mActivity.
        mActivity = (scSXDetail_Activity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scsxdtail2;
    }

    @Override
    protected void initView(View view) {
        mActivity.setTextviewDraw("left", 40, 40, tt1, R.mipmap.ic_manjauge_edit);
        mActivity.setTextviewDraw("left", 42, 35, tt2, R.mipmap.ic_man_menu);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Handler() uses the UI thread's looper. The spinner stops after 500 ms and the
                // list is not reloaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);
        // The adapter is built over the list that initData fills later. initView must run first,
        // or notifyDataSetChanged there has no adapter.
        adapter = new scSXDetail2_Adapter(mActivity, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int i, int i1) {

            }
        });
        recy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        DemoBean bean = new DemoBean();
        bean.setS1("软件的启动与初始化设置");
        bean.setI1(6);
        DemoBean bean1 = new DemoBean();
        bean1.setS1("工作界面");
        bean1.setI1(5);
        DemoBean bean2 = new DemoBean();
        bean2.setS1("基本鼠标操作");
        bean2.setI1(3);
        DemoBean bean3 = new DemoBean();
        bean3.setS1("图形文件管理");
        bean3.setI1(4);
        DemoBean bean4 = new DemoBean();
        bean4.setS1("绘图环境设置");
        bean4.setI1(6);
        DemoBean bean5 = new DemoBean();
        bean5.setS1("绘图快捷键");
        bean5.setI1(2);
        list.add(bean);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        list.add(bean5);
        // b9 shows one more than the entry count, so the six lessons above read 7.
        b9.setText("" + (list.size()+1));
        // b12 gets the sum of every entry's I1, here 6+5+3+4+6+2 = 26.
        int i = 0;
        for (DemoBean b : list) {
            i += b.getI1();
        }
        b12.setText("" + i);
        adapter.notifyDataSetChanged();
    }

    public void getinfo() {
        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        // In this class only onDataFailure dismisses this dialog.
        mActivity.showLoadingDialog("");
        // paramsPost is reused and cleared so no keys from an earlier call remain.
        paramsPost.clear();
        paramsPost.put("nameEn", "");
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Override
    public void onDataSuccess(int id, Object tag, String res) {

    }

    @Override
    public void onDataFailure(int errorCode, int id, String res, boolean isNetworkException) {
        // Clears both loading indicators from getinfo and shows a fixed error toast, regardless of
        // the error code or network flag.
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        mActivity.showToastMessage("服务异常");
    }

    /**
     * Sticky mode delivers the last posted EventBusBean on the main thread right after
     * registration. The body does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean bean) {
    }


    /**
     * 视频播放器部分
     */


    public void initplayer() {
        WindowManager wm = mActivity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        // getSize fills outSize in pixels. Only width is used later, as the player's width
        // argument.
        display.getSize(outSize);
        width = outSize.x;
        height = outSize.y;
        playVideo(videourl,"示例课堂","");
    }
    scLiveShowBean selectedBean;
    public void palyvideo(scLiveShowBean selectedBean) {
        // A bean whose getCanIReplay() is 1 plays getPlayPath(), any other value plays
        // getUrlM3u8(). An empty choice falls back to videourl inside playVideo.
        if (selectedBean.getCanIReplay() == 1) {
            playVideo(selectedBean.getPlayPath(), selectedBean.getTitleName(), "");
        } else {
            playVideo(selectedBean.getUrlM3u8(), selectedBean.getTitleName(), "");
        }
    }

    /**
     * Fallback address used by initplayer, and by playVideo whenever it gets an empty path.
     */
    private String videourl = "http://v.mifile.cn/b2c-mimall-media/6b31cd5844f80dc70b2c16f81ce16a69.mp4";

    int PlayerCurrentTime = 0;//当前播放器播放的进度

    /**
     * A new player is built only when the chosen url is non-empty; an empty playPath uses videourl.
     * The steps below always act on the player field, so it must be non-null by then.
     */
    private void playVideo(String playPath, String titleName, String playUuid) {
        String url = TextUtils.isEmpty(playPath) ? videourl : playPath;
        if (!TextUtils.isEmpty(url)) {
            // Each call builds a fresh player in videoShowFram and overwrites the field. The last
            // argument is half the screen width in integer arithmetic, e.g. 1080 * 3 / 6 = 540.
            player = IJKNewMPlayer.createWithUrl(mActivity, mActivity, videoShowFram, 1, url, 0, 0, -1, width * 3 / 6);
        }
        player.setup(true, playUuid, true, true, true, titleName, 0);
        player.hidenOtherBut();
        player.setAvtivity_titlebar(mActivity.navigationBar);
        // Callbacks attach to one player instance, so they are added again after every rebuild.
        addPlayerListener();
    }

    public void addPlayerListener() {
        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayerStateChanged(int code, int state) {
                // On completion the seek bar returns to 0, and the play button is checked between
                // the onResume and onPause calls, which run in that order.
                if (state == IJKNewMPlayer.STATE_COMPLETED) {
                    player.mSeekBar.setProgress(0);
                    player.onResume();
                    player.mPlayBtn.setChecked(true);
                    player.onPause();
                }
            }

            @Override
            public void onIJKMPlayerBack(int code) {
                // Back first leaves full screen when the full-screen button is checked. Only from
                // the normal view does it pause and close the page through ScreenManager.
                if (player.mFullBtn.isChecked()) {
                    player.exitFullScreen(false, true);
                } else {
                    player.onPause();
                    ScreenManager.getScreenManager().goBlackPage();
                }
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
            public void onIJKMPlayerPayMoney(int code) {

            }


            @Override
            public void onIJKMPlayerTimeChanged(int code, int state, float scale) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //检测屏幕的方向：纵向或横向
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Any orientation other than portrait, including undefined, turns full screen on.
        tryFullScreen(!portrait);//非竖屏时全屏显示
    }

    /**
     * 横屏时隐藏标题栏并全屏，竖屏时恢复
     * **/
    private void tryFullScreen(boolean fullScreen) {
        // The action bar is toggled only for an AppCompatActivity host that has a support action
        // bar. The window flags change either way.
        if (mActivity instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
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
        // The attributes are edited and then written back with setAttributes, because changing the
        // flags alone does not update the window.
        WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mActivity.getWindow().setAttributes(attrs);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            // The inverted mask clears only FLAG_FULLSCREEN and keeps every other flag, mirroring
            // the OR in the full-screen branch.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.getWindow().setAttributes(attrs);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
