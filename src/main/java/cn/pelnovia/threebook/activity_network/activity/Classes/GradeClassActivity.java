/*
 * Shows one class's detail screen, with a video area on top and a tab strip over a ViewPager of
 * five or six fragment pages. The class and lesson beans arrive as intent extras. initView reads
 * from them the join, teacher and review flags and the ids later sent with requests. initData
 * sizes the player and starts it with the class thumbnail as cover. selectPlayVideo is a public
 * entry point whose network reply lands in onDataSuccess, which removes the old player and builds
 * a new one through playVideo. Lifecycle callbacks, the back key and the player's own back
 * listener pause the shared player field, take it out of full screen or release it.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_network.bean.Charpter_VideoBean;
import cn.pelnovia.threebook.activity_network.bean.ClassEvaluateBean;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBean;
import cn.pelnovia.threebook.activity_network.bean.GradeClassLessionBean;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesBase_Fragment;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesBase_Fragment1;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesBase_Fragment2;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesBase_Fragment3;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesBase_Fragment4;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesBase_Fragment5;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.video.IJKNewMPlayer;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:我的班级详情
 * **/
public class GradeClassActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "PurchaseCurriculumActiv";
    @BindView(R.id.tab_txt1)
    TextView tabTxt1;
    @BindView(R.id.tab_txt2)
    TextView tabTxt2;
    @BindView(R.id.tab_txt3)
    TextView tabTxt3;
    @BindView(R.id.tab_txt4)
    TextView tabTxt4;
    @BindView(R.id.tab_txt5)
    TextView tabTxt5;
    @BindView(R.id.tab_txt6)
    TextView tabTxt6;

    @BindView(R.id.tab_ly)
    LinearLayout tabLy;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    private boolean portrait;
    ContentPagerAdapter contentAdapter;
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;

    public GradeClassLessionBean detailbean;
    public GradeClassBean classmy;
    TextView qrcode, joininGrade;//右侧的加入
    /**
     * True while a join application is pending; it is set from spare4 and after an application
     * succeeds, and it makes the join button show a waiting toast instead of the confirm dialog.
     */
    private boolean ifExamineIng = false;//是否正在审核中
    /**
     * Holds all six tab labels in page order, so index i matches ViewPager page i; it always has
     * six entries, even when the sixth tab is hidden.
     */
    List<TextView> tabtxts = new ArrayList<>();
    public boolean ifStudentsDataChange = false;

    //如果是从我的班级进来的 直接加入班级业务不用写 否则作为声明需要加入该班级
    public boolean ifjoin = true, ifTeacher = true;
    /**
     * LessionId is the course id sent with video requests; ChapterId is overwritten by each
     * selectPlayVideo call.
     */
    public String GradeClassId, LessionId, mUserCuid, ChapterId;//班级id 课程id 用户id 章节id

    @BindView(R.id.weike_normal_text)
    TextView weikeNormalText;
    @BindView(R.id.video_show_fram)
    FrameLayout videoShowFram;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gradeclass;
    }

    @Override
    protected void initView() {

        // Both extras must be present, because the code below dereferences them without null
        // checks.
        detailbean = (GradeClassLessionBean) getIntent().getSerializableExtra("classdetailbean");
        classmy = (GradeClassBean) getIntent().getSerializableExtra("classmybean");//详情里不一定全有 但够用

        // Any non-zero spare6 or spare5 counts as true; for example, spare6 = 0 gives ifjoin false
        // and adds the join and QR buttons. ifExamineIng is true for any spare4 other than "0",
        // and spare4 must be non-null because equals is called on it.
        ifjoin = detailbean.getSpare6() == 0 ? false : true;
        ifTeacher = detailbean.getSpare5() == 0 ? false : true;
        ifExamineIng = detailbean.getSpare4().equals("0") ? false : true;

        GradeClassId = classmy.getCuid();
        // Falls back to the lesson bean's own cuid when courseCuid is null or empty; for example,
        // courseCuid "" and cuid "c1" give LessionId "c1".
        LessionId = TextUtils.isEmpty(detailbean.getCourseCuid()) ? detailbean.getCuid() : detailbean.getCourseCuid();

        mUserCuid = detailbean.getCuid();

        // Pauses playback before triggering a click on the bar's left layout, so the video does
        // not keep playing while the screen is left.
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.onPause();
                }
                navigationBar.mLeftLinearLayout.performClick();
            }
        });
        navigationBar.setTitle(classmy.getClassName());
        // Only users not yet in the class get the join and QR buttons, and both share one
        // LayoutParams with a 20-pixel left margin.
        if (!ifjoin) {
            LinearLayout mRightLy = navigationBar.getmRightLinearLayout();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 0, 0, 0);
            joininGrade = new TextView(this);
            joininGrade.getPaint().setFakeBoldText(true);
            joininGrade.setLayoutParams(params);
            joininGrade.setTextColor(getResources().getColor(R.color.bg_ablue));
            joininGrade.setText("");
            setTextviewDraw("right", 65, joininGrade, R.mipmap.ic_joiningrade);
            joininGrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ifExamineIng) {
                        showToastMessage("已提交申请，请您耐心等待");
                        return;
                    }
                    // For joinType 1 the question includes the word for applying, marking a join
                    // that needs approval. Confirming posts the class id, and the reply comes back
                    // to onDataSuccess under AskJoinClass_Code.
                    showCommonAlertDialog(null, "您确认" + ((classmy.getJoinType() == 1) ? "申请" : "") + "加入该班?", "确认", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingDialog("");
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.AskJoinClass)
                                    .addParam("classCuid", GradeClassId)//classCuid	string	班级ID
                                    .tag(this).enqueue(HttpConfig.AskJoinClass_Code, GradeClassActivity.this);

                        }
                    }, null);
                }
            });
            mRightLy.addView(joininGrade);

            qrcode = new TextView(this);
            qrcode.getPaint().setFakeBoldText(true);
            qrcode.setLayoutParams(params);
            qrcode.setTextColor(getResources().getColor(R.color.bg_ablue));
            qrcode.setText("");
            setTextviewDraw("right", 70, qrcode, R.mipmap.ic_gcclassqrcode);
            qrcode.setVisibility(View.GONE);//默认隐藏
            qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share dialog is cached in sharedialog; once it has been built, later
                    // clicks just show it again.
                    if (sharedialog != null) {
                        sharedialog.show();
                        return;
                    }
                    sharedialog = new kule_ShareClass_Dialog(GradeClassActivity.this, R.style.full_screen_dialog, classmy.getClassName(), new kule_ShareClass_Dialog.OnLeftClickListener() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onLeft() {
                        }

                        @Override
                        public void onRight(String msg) {
                        }
                    });
                }
            });
            mRightLy.addView(qrcode);
        }
        // Must run before initContent, because initTab and initContent both read this visibility
        // to decide whether the sixth title and fragment exist.
        tabTxt6.setVisibility(ifTeacher ? View.VISIBLE : View.GONE);//是教师等设置
        tabtxts.add(tabTxt1);
        tabtxts.add(tabTxt2);
        tabtxts.add(tabTxt3);
        tabtxts.add(tabTxt4);
        tabtxts.add(tabTxt5);
        tabtxts.add(tabTxt6);
        // Resets every label to the unselected look (13sp, grey, white bottom bar) and then marks
        // the first one as selected (14sp, blue bar). This matches the ViewPager's starting page
        // 0.
        for (int i = 0; i < tabtxts.size(); i++) {
            tabtxts.get(i).setTextSize(13);
            tabtxts.get(i).setTextColor(getResources().getColor(R.color.black50));
            setTextviewDraw("bottom", dip2px(this, 20), dip2px(this, 2), tabtxts.get(i), R.drawable.kule_corner_bg_white);
        }
        tabtxts.get(0).setTextSize(14);
        tabtxts.get(0).setTextColor(getResources().getColor(R.color.bule1));
        setTextviewDraw("bottom", dip2px(this, 20), dip2px(this, 2), tabtxts.get(0), R.drawable.kule_concer_bule_bg);
        tabTxt1.setOnClickListener(this);
        tabTxt2.setOnClickListener(this);
        tabTxt3.setOnClickListener(this);
        tabTxt4.setOnClickListener(this);
        tabTxt5.setOnClickListener(this);
        tabTxt6.setOnClickListener(this);
        initContent();//加入tab相应事件  viewpager设置 以及child的fragment设置
        // Registration succeeds because receiveEventBusBean is a @Subscribe method. Since the
        // subscription is sticky, the latest sticky EventBusBean posted earlier is delivered when
        // registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

        video_show_fram = (FrameLayout) findViewById(R.id.video_show_fram);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) video_show_fram.getLayoutParams();

        //获取屏幕宽高 布置比例尺寸
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // width and height must be filled before playVideo runs, because the player's last size
        // argument is computed from width.
        width = outSize.x;
        height = outSize.y;

        // The cover URL is the image preview base plus the class thumbnail path. It is kept in
        // videobg so that a chapter without video can fall back to it.
        videobg = HttpConfig.ImagePreViewUrl1 + classmy.getThumbnail();
        LogUtils.e("看看的书***********************" + videobg);
        // The first argument is non-empty, so playVideo creates a player here; later calls with an
        // empty URL rely on this player already existing.
        playVideo("三好锐课", "三好锐课", videobg);//默认先播放当前课程的封面
    }

    public int width, height;//父视图宽高 用于视频显示比例

    //开始播放视频
    public IJKNewMPlayer player;

    public FrameLayout video_show_fram;
    String videobg = "", CollectionID = "";

    /**
     * A non-empty playurl creates a new player inside video_show_fram and assigns it to player. An
     * empty one creates no player, and setup then runs on whatever player already refers to. The
     * last argument is width * 3 / 6; for example, a screen 1080 pixels wide gives 540. Each call
     * re-attaches the title bar and the listener to the player in use.
     */
    private void playVideo(String playurl, String threebook_name, String threebook_cover) {
        if (!TextUtils.isEmpty(playurl)) {
            player = IJKNewMPlayer.createWithUrl(this, this, video_show_fram, 1, playurl, 0, 0, -1, width * 3 / 6);
        }
        player.setup(true, threebook_cover, true, true, true, threebook_name, 0);
        player.hidenOtherBut();
        player.setAvtivity_titlebar(navigationBar);//重新设置 获取控制条头部相应
        addPlayerListener();//侦听变化
    }

    public void addPlayerListener() {
        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayePasue() {
            }

            @Override
            public void onIJKMPlayerZhan() {
            }

            @Override
            public void onIJKMPlayerShare() {
            }

            @Override
            public void onIJKMPlayerPayMoney(int payCuid) {
            }

            @Override
            public void onIJKMPlayerStateChanged(int oldState, int newState) {
                // On completion the seek bar returns to 0 and the play button is checked between a
                // resume and a pause, leaving the player at the start and paused.
                if (newState == IJKNewMPlayer.STATE_COMPLETED) {
                    player.mSeekBar.setProgress(0);
                    player.onResume();
                    player.mPlayBtn.setChecked(true);
                    player.onPause();
                }
            }

            @Override
            public void onIJKMPlayerTimeChanged(int duration, int currentPosition, float percent) {
            }

            @Override
            public void onIJKMPlayerBack(int paly) {
                // In full screen the back action only leaves full screen. Otherwise it pauses,
                // calls goBlackPage through ScreenManager and finishes the activity.
                if (player.mFullBtn.isChecked()) {
                    player.exitFullScreen(false, true);
                } else {
                    player.onPause();
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each tab label selects the page at its index, and the page listener then restyles the
        // labels. The three kc_top_liner ids fall through to a break and do nothing.
        switch (v.getId()) {
            case R.id.kc_top_liner1:
            case R.id.kc_top_liner2:
            case R.id.kc_top_liner3:
                break;
            case R.id.tab_txt1:
                vpContent.setCurrentItem(0);
                break;
            case R.id.tab_txt2:
                vpContent.setCurrentItem(1);
                break;
            case R.id.tab_txt3:
                vpContent.setCurrentItem(2);
                break;
            case R.id.tab_txt4:
                vpContent.setCurrentItem(3);
                break;
            case R.id.tab_txt5:
                vpContent.setCurrentItem(4);
                break;
            case R.id.tab_txt6:
                vpContent.setCurrentItem(5);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Resumes and restarts the player each time the activity returns to the foreground. It
        // then asks for the shopping cart count, whose reply onDataSuccess leaves unhandled.
        if (player != null) {
            player.onResume();
            player.play();//直接继续播放
        }
        getShiopingCartNum();
        super.onResume();
    }

    public void getShiopingCartNum() {
        NetWorkRequest.getRequestManager().post().url(HttpConfig.shoppingCartGoodNum)
                .tag(this).enqueue(HttpConfig.shoppingCartGoodNumCode, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String msg) {
        // Dismissed first for every request code, because both the join request and the chapter
        // video request show the loading dialog before enqueueing.
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.AskJoinClass_Code://申请加入班级
                LogUtils.e("申请加入班级结果" + msg);
                try {
                    // The join reply is parsed with the same type as the comment list, and only
                    // status and msg are read. Success needs status 0 and a message containing the
                    // success text. For joinType 2 the user joins at once, the join button is
                    // hidden and a sticky change event is posted; any other type only marks the
                    // application as pending.
                    Type type1 = new TypeToken<kule_BaseBean<PagesDataBaseBean<ClassEvaluateBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ClassEvaluateBean>> courseSearchBaseBean = new Gson().fromJson(msg, type1);
                    showToastMessage(courseSearchBaseBean.getMsg());
                    if (courseSearchBaseBean.getStatus() == 0 && courseSearchBaseBean.getMsg().contains("成功")) {
                        //申请加入成功
                        if (classmy.getJoinType() == 2) {//自由加入
                            ifjoin = true;
                            EventBus.getDefault().postSticky(new EventBusBean("GradeClassJoinStateChange", ""));
                            joininGrade.setVisibility(View.GONE);
                        } else {//申请
                            ifExamineIng = true;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 10090://课程评论列表结果 判断类型是不是评论列表
                LogUtils.e("课程评论列表结果" + msg);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<PagesDataBaseBean<ClassEvaluateBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ClassEvaluateBean>> courseSearchBaseBean = new Gson().fromJson(msg, type1);
                    // Status 0 needs no action here; any other status shows the server message.
                    if (courseSearchBaseBean.getStatus() == 0 && courseSearchBaseBean != null) {

                    } else {
                        showToastMessage(courseSearchBaseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.shoppingCartGoodNumCode://购物车数量
                break;
            case HttpConfig.GCVideo_Code://加载某一章节的视频
                LogUtils.e("章节视频结果=" + msg);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<Charpter_VideoBean>>() {
                    }.getType();
                    kule_BaseBean<Charpter_VideoBean> courseSearchBaseBean = new Gson().fromJson(msg, type1);
                    // On status 0 the old player is always removed first, so only one player sits
                    // in video_show_fram.
                    if (courseSearchBaseBean != null && courseSearchBaseBean.getStatus() == 0) {
                        if (player != null) {
                            player.remove();
                        }
                        if (courseSearchBaseBean.getData() != null) {
                            // The play URL is the video preview base, then resUrl without its last
                            // extension, then a slash, then the full resUrl; for example, resUrl
                            // "v/a.mp4" gives base + "v/a/v/a.mp4". resUrl must contain a dot,
                            // otherwise lastIndexOf gives -1 and substring throws.
                            playVideo(HttpConfig.VideoPreViewUrl + courseSearchBaseBean.getData().getResUrl().substring(0, courseSearchBaseBean.getData().getResUrl().lastIndexOf(".")) + "/" + courseSearchBaseBean.getData().getResUrl(), courseSearchBaseBean.getData().getName(), "");//播放视频
                        } else {
                            // With no chapter data, playVideo gets an empty URL, so it sets the
                            // cover on the current player instead of creating a new one.
                            playVideo("", "三好锐课", videobg);//播放封面
                            showToastMessage("当前章节无视频！");
                        }
                    } else if (courseSearchBaseBean != null) {
                        showToastMessage(courseSearchBaseBean.getMsg());
                        // A failure message containing the not-logged-in text sends the user to
                        // the code login screen and closes this one.
                        if (courseSearchBaseBean.getMsg().contains("未登录")) {
                            startActivity(new Intent(this, CodeLogin_Activity.class));
                            finish();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String msg, boolean netWorkError) {
        // Every failure dismisses the loading dialog and hands the message and the network flag to
        // commonFail from the base activity.
        dismissLoadingDialog();
        commonFail(msg, netWorkError);
    }

    //分享对话框
    kule_ShareClass_Dialog sharedialog;

    /**
     * Stores the chapter id and posts the class, course and chapter ids. The reply is handled in
     * onDataSuccess under GCVideo_Code, which replaces the current player.
     */
    public void selectPlayVideo(String ChapterId) {
        this.ChapterId = ChapterId;
        System.out.println("" + LessionId);
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.GCVideo)
                .addParam("classCuid", GradeClassId)//classCuid	string	班级id
                .addParam("courseCuid", LessionId)//courseCuid	string	课程id
                .addParam("chapterCuid", ChapterId)//chapterCuid	string	章节id
                .tag(this).enqueue(HttpConfig.GCVideo_Code, this);
    }


    @Override
    protected void onDestroy() {
        // Releases the player before the base teardown. logo is recycled only when it is set and
        // not yet recycled, so repeated cleanup never recycles it twice.
        if (player != null) {
            LogUtils.e("正在尝试关闭当前的playvideo类！！！！！！");
            player.remove();
        }

        //释放图片资源
        if (logo != null && !logo.isRecycled()) {
            logo.recycle();
        }
        super.onDestroy();
    }

    Bitmap logo;

    @Override
    protected void onStop() {
        // Only pauses here; the player is released in onDestroy and restarted in onResume.
        if (player != null) {
            LogUtils.e("正在尝试停止当前的playvideo类！！！！！！");
            player.onPause();
        }
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        // Only the back key's down action is handled. In full screen it exits full screen and
        // returns false; otherwise it pauses and returns the base result. When player is null, or
        // for any other key, the method returns false without calling the base.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //点击返回按钮的时候正在播放视频的处理,会停止播放视频
            if (player != null) {
                if (player.mFullBtn.isChecked()) {
                    player.exitFullScreen(false, true);
                } else {
                    player.onPause();
                    res = super.onKeyDown(keyCode, event);
                }
            }
        }
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved fragment state before super.onCreate stops the fragment manager from
        // restoring old fragment instances, so the ViewPager uses the fresh list built in
        // initContent.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments",
                    null);
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Titles follow the page order. The sixth is added only when tabTxt6 is visible, giving five
     * or six titles.
     */
    private void initTab() {
        tabIndicators = new ArrayList<>();
        tabIndicators.add("课程");
        tabIndicators.add("测验");
        tabIndicators.add("资料");
        tabIndicators.add("交流");
        tabIndicators.add("成员");
        if (tabTxt6.getVisibility() == View.VISIBLE) {
            tabIndicators.add("申请");
        }
    }

    private void initContent() {
        initTab();
        tabFragments = new ArrayList<>();
        tabFragments.add(new GradeClassesBase_Fragment(this));
        tabFragments.add(new GradeClassesBase_Fragment1(this));
        tabFragments.add(new GradeClassesBase_Fragment2(this));
        tabFragments.add(new GradeClassesBase_Fragment3(this));
        tabFragments.add(new GradeClassesBase_Fragment4(this));
        // tabFragments must match tabIndicators in count, because getCount reads the titles while
        // getItem indexes the fragments.
        if (tabTxt6.getVisibility() == View.VISIBLE) {
            tabFragments.add(new GradeClassesBase_Fragment5(this));
        }
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // An offscreen limit equal to the page count keeps every fragment alive when switching
        // tabs.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // position is at most 5, so it always falls within the six labels in tabtxts.
                for (int i = 0; i < tabtxts.size(); i++) {
                    tabtxts.get(i).setTextSize(13);
                    tabtxts.get(i).setTextColor(getResources().getColor(R.color.black50));
                    setTextviewDraw("bottom", dip2px(GradeClassActivity.this, 20), dip2px(GradeClassActivity.this, 2), tabtxts.get(i), R.drawable.kule_corner_bg_white);
                }
                tabtxts.get(position).setTextSize(14);
                tabtxts.get(position).setTextColor(getResources().getColor(R.color.bule1));
                setTextviewDraw("bottom", dip2px(GradeClassActivity.this, 20), dip2px(GradeClassActivity.this, 2), tabtxts.get(position), R.drawable.kule_concer_bule_bg);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    public int tabposition = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        // Landscape turns on full screen and hides the support action bar; returning to portrait
        // reverses both.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        tryFullScreen(!portrait);
    }

    private void updateTabView(TabLayout.Tab tab, boolean selected) {

    }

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
        // Full screen sets FLAG_FULLSCREEN through the window attributes and adds
        // FLAG_LAYOUT_NO_LIMITS; leaving full screen clears both flags.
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
     * Pages come from tabFragments and titles from tabIndicators, both looked up by the same
     * position.
     */
    class ContentPagerAdapter extends BaseFragmentAdapter {

        public ContentPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }

    /**
     * Runs on the main thread for sticky EventBusBean posts, including the join-state event this
     * class posts itself; the body is empty, so delivery has no effect here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean bean) {

    }
}
