/*
 * Shows one course's purchase page: a course detail bean from the launching Intent fills the
 * header, a three-page ViewPager of fragments sits under a tab row, and a video player sits in a
 * frame at the top. Every network call uses this activity as its callback, and onDataSuccess
 * switches on the request code to update the collection state, start a chapter video or log a
 * learning-record result. The chapter fragment calls selectPlayVideo, and its response rebuilds
 * the player through playVideo. Pausing the activity, pausing the player or finishing a video
 * posts a learning record built from the player's times. Shared fields such as isCollection,
 * nowPlayUrl, PlayerCurrentTime and ifLearnWholeVideo carry state between these callbacks.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.LearnRecordBean;
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.bean.scCharpter_VideoBean;
import cn.pelnovia.threebook.activity_school.bean.scClassChapterBean;
import cn.pelnovia.threebook.activity_school.bean.scClassColletionBean;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.activity_school.bean.scClassMyBean;
import cn.pelnovia.threebook.activity_school.fragment.scClassesBase_Fragment1;
import cn.pelnovia.threebook.activity_school.fragment.scClassesBase_Fragment2;
import cn.pelnovia.threebook.activity_school.fragment.scClassesBase_Fragment4;
import cn.pelnovia.threebook.util.BottomMenuDialog;
import cn.pelnovia.threebook.util.CalenderUtil;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.TimeUtils;
import cn.pelnovia.threebook.video.IJKNewMPlayer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.lib.Logger;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：课程购买页
 */
public class sckule_LessionActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    /**
     * Container for the player view; playVideo hands it to createWithUrl each time a player is
     * created.
     */
    @BindView(R.id.video_show_fram)
    FrameLayout videoShowFram;
    @BindView(R.id.weike_normal_text)
    TextView weikeNormalText;

    @BindView(R.id.tab_txt1)
    TextView tabTxt1;
    @BindView(R.id.tab_txt2)
    TextView tabTxt2;
    /**
     * Hidden in initView and left out of tabtxts, so the three pages map to tabTxt1, tabTxt2 and
     * tabTxt4 in that order.
     */
    @BindView(R.id.tab_txt3)
    TextView tabTxt3;

    @BindView(R.id.tab_ly)
    LinearLayout tabLy;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @BindView(R.id.tab_txt4)
    TextView tabTxt4;
    /**
     * Hidden when a payment-success event arrives and again on each getDate call.
     */
    @BindView(R.id.rl_line_help)
    RelativeLayout rlLineHelp;
    // 课程名
    @BindView(R.id.tv_name)
    TextView tvName;
    // 课程购买
    @BindView(R.id.tv_curriculum)
    TextView tvCurriculum;
    // 购物车图标
    @BindView(R.id.add_shoping_cat)
    ImageView addShopingCat;
    // 购物车数量铭感
    @BindView(R.id.shopping_addnumber)
    TextView shoppingAddnumber;
    // 购物车
    @BindView(R.id.tv_shopping_cart)
    TextView tvShoppingCart;


    /**
     * classmy, classitem and detailbean are all read from Intent extras in initView; detailbean
     * supplies the course ids used in every request.
     */
    public scClassMyBean classmy;

    public scClassItemBean classitem;

    public scClassDetailBean detailbean;

    /**
     * Set by sharenow from the chapter fragment's current selection just before a share is sent.
     */
    public scClassChapterBean.ChildBean childBean;

    /**
     * Tab titles; their count is the page count the adapter reports, so it must stay equal to the
     * size of tabFragments.
     */
    private List<String> tabIndicators;

    /**
     * Course id taken from detailbean and sent as the cuid parameter of every collection query and
     * toggle.
     */
    public String mCurriculumId;
    public String mUserCuid;

    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    /**
     * Kept as a field so addLearnHistory can read the chapter resource id that this fragment
     * currently holds.
     */
    scClassesBase_Fragment2 fragment2;
    /**
     * Share menu rows; sharenow receives the row position, so the order link, QQ, WeChat, moments
     * must match its switch cases 0 to 3.
     */
    private List<BottomMenuDialog.MenuItemBean> list = new ArrayList<BottomMenuDialog.MenuItemBean>();
    /**
     * 是否是收藏
     */
    private boolean isCollection = false;

    /**
     * 购物车数量
     */
    private int numberInfo = 0;

    /**
     * Launcher icon bitmap: decoded in initView, written to disk by saveBitmapQQ, sent as the
     * WeChat image and recycled in onDestroy.
     */
    Bitmap logo;
    // 控制方向
    private boolean portrait;


    /**
     * 当前视频播放类
     */
    public IJKNewMPlayer player;

    /**
     * 屏幕的宽、高
     */
    public int width, height;

    /**
     * Tab labels in page order; onPageSelected indexes this list directly by page position.
     */
    List<TextView> tabtxts = new ArrayList<TextView>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing the saved fragment state before super.onCreate leaves the FragmentManager
        // nothing to restore, so only the fresh fragments built in initContent are attached after
        // a restart.
        final String KEY_FRAGMENTS = "android:support:fragments";
        if (savedInstanceState != null) {

            savedInstanceState.putParcelable(KEY_FRAGMENTS, null);

        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 功能描述：响应EventBus消息——paysuccess 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventTag) {

        // Sticky subscription: on register, EventBus also delivers the last sticky EventBusBean
        // posted, so a payment that succeeded earlier still refreshes this page. Only the
        // "paysuccess" type is handled.
        if (eventTag.getType().equals("paysuccess")) {


            //重新获取课程数据
            getDate();
            // The view can be null if the event arrives while no layout is bound.
            if (rlLineHelp != null) {
                rlLineHelp.setVisibility(View.GONE);
            }


        }
    }

    @Override
    protected void initView() {
        // Must run before saveBitmapQQ, which compresses this bitmap to a file.
        logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        saveBitmapQQ();
        // Decides what the back key and the player's back button do: open the search screen or
        // finish this one.
        backtoLessioncenter = getIntent().getBooleanExtra("backtoLessioncenter", false);
        detailbean = (scClassDetailBean) getIntent().getSerializableExtra("classdetailbean");
        classitem = (scClassItemBean) getIntent().getSerializableExtra("classitembean");
        classmy = (scClassMyBean) getIntent().getSerializableExtra("classmybean");
        // detailbean is required here; the course and user ids are taken from it once and reused
        // by later requests.
        mCurriculumId = detailbean.getCuid();
        mUserCuid = detailbean.getUserCuid();
        // Registering after the bean fields are set means a sticky event delivered at once can
        // already call getDate.
        EventBus.getDefault().register(this);
        tabTxt3.setVisibility(View.GONE);
        tabtxts.add(tabTxt1);
        tabtxts.add(tabTxt2);
        tabtxts.add(tabTxt4);
        // Every tab first gets the unselected style (13sp, grey, white bottom bar), then the first
        // one gets the selected style (14sp, blue bar).
        for (int i = 0; i < tabtxts.size(); i++) {
            tabtxts.get(i).setTextSize(13);
            tabtxts.get(i).setTextColor(getResources().getColor(R.color.black50));
            setTextviewDraw("bottom", dip2px(this, 20), dip2px(this, 2), tabtxts.get(i), R.drawable.kule_corner_bg_white);
        }
        tabtxts.get(0).setTextSize(14);
        tabtxts.get(0).setTextColor(getResources().getColor(R.color.bule1));
        setTextviewDraw("bottom", dip2px(this, 20), dip2px(this, 2), tabtxts.get(0), R.drawable.kule_concer_bule_bg);
        // The adapter must be in place before the click below, because that click changes the
        // ViewPager page.
        initContent();

        tabTxt1.setOnClickListener(this);
        tabTxt2.setOnClickListener(this);
        tabTxt4.setOnClickListener(this);
        // Opens the chapter page at start; onClick moves the pager to page 1, and onPageSelected
        // then restyles that tab.
        tabTxt2.performClick();

        Logger.e(TAG, "initView: " + mCurriculumId);
        rlLineHelp = (RelativeLayout) findViewById(R.id.rl_line_help);
        // The cart badge stays hidden while its text reads "0".
        shoppingAddnumber.setVisibility(shoppingAddnumber.getText().toString().equals("0") ? View.INVISIBLE : View.VISIBLE);
        addShopingCat.setOnClickListener(this);
        tvShoppingCart.setOnClickListener(this);
        tvCurriculum.setOnClickListener(this);
        // Fills the header and sends the collection query right away.
        getDate();
    }

    @Override
    protected void initData() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoShowFram.getLayoutParams();
        // The screen width read here sets the player height in playVideo.
        Display displayManager = getWindowManager()
                .getDefaultDisplay();
        Point outSize = new Point();
        displayManager.getSize(outSize);
        width = outSize.x;
        height = outSize.y;

        // Position in this list is the typenow value that sharenow later receives.
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));


        // The first argument is not empty, so createWithUrl runs and player is set before any
        // chapter video is requested; later player calls expect this object to exist.
        playVideo("三好锐课", "三好锐课", "");
    }

    /**
     * 初始化课程TAB
     */
    private void initTab() {
        // Title order must match the fragment order in initContent: introduction, chapters,
        // materials.
        tabIndicators = new ArrayList<>();
        tabIndicators.add("简介");
        tabIndicators.add("章节");
        tabIndicators.add("资料");
    }

    /**
     * 初始化课程内容页
     */
    private void initContent() {
        initTab();
        tabFragments = new ArrayList<>();
        // Each fragment gets this activity, so it can call back into methods such as
        // selectPlayVideo.
        fragment2 = new scClassesBase_Fragment2(this);
        tabFragments.add(new scClassesBase_Fragment1(this));
        tabFragments.add(fragment2);
        tabFragments.add(new scClassesBase_Fragment4(this));
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // A limit of 3 keeps all pages alive, so the chapter fragment and its selection survive
        // while another tab is shown.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles every label, then highlights the one at the new position, so the tab
                // row follows swipes as well as clicks.
                for (int i = 0; i < tabtxts.size(); i++) {
                    tabtxts.get(i).setTextSize(13);
                    tabtxts.get(i).setTextColor(getResources().getColor(R.color.black50));
                    setTextviewDraw("bottom", dip2px(sckule_LessionActivity.this, 20), dip2px(sckule_LessionActivity.this, 2), tabtxts.get(i), R.drawable.kule_corner_bg_white);
                }
                tabtxts.get(position).setTextSize(14);
                tabtxts.get(position).setTextColor(getResources().getColor(R.color.bule1));
                setTextviewDraw("bottom", dip2px(sckule_LessionActivity.this, 20), dip2px(sckule_LessionActivity.this, 2), tabtxts.get(position), R.drawable.kule_concer_bule_bg);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 功能描述：内容Fragment适配器
     */
    class ContentPagerAdapter extends scBaseFragmentAdapter {
        /**
         * Pages come from the activity's tabFragments and tabIndicators lists, so both must be
         * filled before the adapter is set.
         */
        public ContentPagerAdapter(FragmentActivity fa) {
            super(fa);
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
     * 查询课程收藏状态并显示课程信息
     */
    public void getDate() {

        // The dialog is closed in onDataSuccess or onDataFailure when the response arrives.
        showLoadingDialog("");

        // Action "1" queries whether the course is collected; the reply sets isCollection. Actions
        // "2" and "3" on the same url add and remove the collection.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_ClassisCollection)
                .addParam("cuid", String.valueOf(mCurriculumId))
                .addParam("action", "1")
                .tag(this).enqueue(HttpConfig.sc_ClassisCollectionCode, this);



        // Header text comes from the Intent bean at once, without waiting for the network reply.
        if (detailbean != null) {
            tvName.setText(detailbean.getName());
            LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", HttpConfig.ImagePreViewUrl1 + detailbean.getAppImage());
            tvCurriculum.setText("￥" + String.valueOf(detailbean.getCurrentPrice()) + "购买");
            if (detailbean.getIsbuy() == 1 || detailbean.getIspro() == 1 || 0 == detailbean.getCurrentPrice()) {
                rlLineHelp.setVisibility(View.GONE);
            } else {

                rlLineHelp.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A new player is created only for a non-empty url; with an empty url the existing player
     * object is set up again. The height passed is width * 3 / 6, so a 1080-pixel-wide screen
     * gives a 540-pixel player.
     */
    private void playVideo(String url, String title, String picurl) {
        if (!TextUtils.isEmpty(url)) {
            player = IJKNewMPlayer.createWithUrl(this, this, videoShowFram, 1, url, 0, 0, -1, width * 3 / 6);
        }

        player.setup(true, "", true, true, true, title, 0);
        addPlayerListener();

        // The player's collect control follows the current collection state each time a player is
        // built.
        if (isCollection)
            player.searchVideo(true);
        else player.searchVideo(false);

        player.hidenShareBut();

    }

    /**
     * 给播放器添加各种监听，完成播放器自定义功能
     */
    public void addPlayerListener() {
        // This listener links player events to learning records, sharing and the collection
        // toggle.
        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayerStateChanged(int videoControl, int playstate) {
                System.out.print("");
                // On completion the flag makes addLearnHistory report the full length; the seek
                // bar then goes back to 0 and the player is left paused.
                if (playstate == IJKNewMPlayer.STATE_COMPLETED) {

                    ifLearnWholeVideo = true;
                    addLearnHistory();
                    player.mSeekBar.setProgress(0);
                    player.onResume();
                    player.mPlayBtn.setChecked(true);
                    player.onPause();
                }
            }

            @Override
            public void onIJKMPlayerTimeChanged(int currentPosition, int playState, float percentage) {
                if (percentage == 100) {
                    System.out.print("");
                }
            }

            @Override
            public void onIJKMPlayePasue() {
                // Each player pause posts a learning record with the position reached.
                addLearnHistory();
            }

            @Override
            public void onIJKMPlayerBack(int fullscreen) {

                // The player's back button leaves full screen first; only outside full screen does
                // it pause and leave the page.
                if (player.mFullBtn.isChecked()) {
                    player.exitFullScreen(false, true);
                } else {
                    player.onPause();
                    if (backtoLessioncenter) {
                        Intent mIntent = new Intent(sckule_LessionActivity.this, scClassesSearchActivity.class);
                        ScreenManager.getScreenManager().startPage(sckule_LessionActivity.this, mIntent, false);
                    } else finish();
                }
            }

            @Override
            public void onIJKMPlayerShare() {
                // The dialog row position goes to sharenow as typenow.
                new BottomMenuDialog.Builder(sckule_LessionActivity.this)
                        .setList(list)
                        .setOnItemClickListener(new BottomMenuDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                sharenow(position);
                            }
                        })
                        .show();
            }

            @Override
            public void onIJKMPlayerZhan() {
                showLoadingDialog("");

                // Toggle: when not collected, action 2 is sent under code 11089; otherwise action
                // 3 under code 11090. isCollection only changes when the reply has status 0.
                if (isCollection == false) {
                    LogUtils.e("现在去收藏这个课程！" + "courseCuid=" + mCurriculumId + "||userCuid=" + mUserCuid + "||type=" + 2);
                    NetWorkRequest.getRequestManager()
                            .post()
                            .url(HttpConfig.sc_ClassisCollection)
                            .addParam("cuid", mCurriculumId)
                            .addParam("action", "2")

                            .tag(this).enqueue(11089, sckule_LessionActivity.this);
                } else {
                    LogUtils.e("现在去取消收藏这个课程！");
                    NetWorkRequest.getRequestManager()
                            .post()
                            .url(HttpConfig.sc_ClassisCollection)
                            .addParam("cuid", mCurriculumId)
                            .addParam("action", String.valueOf(3))

                            .tag(this).enqueue(11090, sckule_LessionActivity.this);
                }

            }

            @Override
            public void onIJKMPlayerPayMoney(int price) {

            }

        });
    }

    /**
     * Set when a video completes and reset by the next addLearnHistory call, so only one record
     * reports the full length.
     */
    boolean ifLearnWholeVideo = false;

    /**
     * Builds a learning record from the player's times, serialises it with Gson and posts it as
     * JSON. The result is only logged under Man_AddLearnHistory_Code.
     */
    public void addLearnHistory() {
        String durationstr = "";
        // Once a video has finished, the whole length is reported rather than the position
        // reached. The flag is reset here, so later records use the position again.
        long duration = ifLearnWholeVideo ? player.getTotalTime() : player.getDurationTime();
        ifLearnWholeVideo = false;
        // Treats duration as seconds: 3725 gives "1时2分" and 125 gives "2分5秒".
        if (duration >= 3600)
            durationstr = duration / 3600 + "时" + (duration % 3600) / 60 + "分";
        else durationstr = duration / 60 + "分" + duration % 60 + "秒";

        DecimalFormat rnum = new DecimalFormat("0.00000");
        // duration * 100 / total is float division, so the fraction is kept. For example, 200 of
        // 300 seconds gives 66.666664. A total of 0 yields 0 instead of dividing by zero.
        float durpercent = player.getTotalTime() == 0 ? 0 : (duration * 100f) / player.getTotalTime();
        LearnRecordBean learnRecordBean = new LearnRecordBean();
        learnRecordBean.setCuid(detailbean.getCuid());
        learnRecordBean.setIsdel(0);
        learnRecordBean.setLearnTime(duration);
        learnRecordBean.setLearnTimeStr(durationstr);
        // Float.toString gives a short decimal string, so the BigDecimal holds 66.666664 rather
        // than the binary expansion of the float.
        learnRecordBean.setPercentage(new BigDecimal(Float.toString(durpercent)));
        // The resource id comes from the chapter fragment's current chapter.
        learnRecordBean.setResourceCuid(fragment2.ChapterResourceid);
        learnRecordBean.setSource(1);
        learnRecordBean.setUpdateTime(TimeUtils.getnowdate(CalenderUtil.df_tosecends));
        // The user id comes from the login bean held by appl.
        learnRecordBean.setUserCuid(appl.scloginbean.getUserid());

        Gson gson = new Gson();
        String jsonstr = gson.toJson(learnRecordBean);

        showLoadingDialog("");

        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.Man_AddLearnHistory)
                .jsonParams(jsonstr)
                .tag(this).enqueue(HttpConfig.Man_AddLearnHistory_Code, this);
    }

    @Override
    public void onClick(View view) {
        // Each visible tab label moves the pager to its page; the pager's listener then restyles
        // the tabs.
        switch (view.getId()) {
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
        }
    }

    @Override
    public void onDataSuccess(int requestcode, Object bean, String response) {
        // Closes the dialog opened before each request, whatever the request code.
        dismissLoadingDialog();
        Gson gson = new Gson();
        Type type;
        kule_BaseBean resbean;
        // Every reply is a kule_BaseBean whose data type depends on the request code; status 0
        // means success, and any other status shows the server message. Parse errors are only
        // printed.
        switch (requestcode) {
            case 11089:
                //用户收藏课程
                LogUtils.e("校园版课程收藏结果" + response);
                try {
                    type = new TypeToken<kule_BaseBean<scClassColletionBean>>() {
                    }.getType();

                    resbean = gson.fromJson(response, type);

                    if (resbean != null && resbean.getStatus() == 0) {


                        isCollection = true;
                        player.searchVideo(true);
                        // A sticky event lets other screens refresh collection lists, including
                        // screens created after this post.
                        EventBus.getDefault().postSticky(new EventBusBean("CollactionClassChange", ""));
                    } else if (resbean != null) showToastMessage(resbean.getMsg());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            case 11090:
                //用户取消收藏课程
                LogUtils.e("校园版课程取消收藏结果" + response);
                try {
                    type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();

                    resbean = gson.fromJson(response, type);

                    if (resbean != null && resbean.getStatus() == 0) {
                        isCollection = false;
                        player.searchVideo(false);
                        EventBus.getDefault().postSticky(new EventBusBean("CollactionClassChange", ""));
                    } else if (resbean != null) showToastMessage(resbean.getMsg());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    LogUtils.e("取消收藏失败");
                }
                break;

            case HttpConfig.sc_ClassisCollectionCode:

                //查询课程是否收藏
                LogUtils.e("校园版课程是否收藏结果" + response);
                try {
                    type = new TypeToken<kule_BaseBean<Integer>>() {
                    }.getType();

                    resbean = gson.fromJson(response, type);

                    if (resbean != null && resbean.getStatus() == 0) {
                        // A data value of 0 or none means the course is not collected; any other
                        // value means it is.
                        isCollection = (resbean.getData() == null || (int) resbean.getData() == 0) ? false : true;
                        player.searchVideo(isCollection);
                    } else if (resbean != null) showToastMessage(resbean.getMsg());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to selectPlayVideo: the old player is removed and a new one is built for the
            // chapter's video.
            case HttpConfig.sc_ClassChapterVideoCode:
                //查询课程章节视频地址结果
                LogUtils.e("校园版查询课程章节视频结果" + response);
                try {
                    type = new TypeToken<kule_BaseBean<scCharpter_VideoBean>>() {
                    }.getType();

                    resbean = gson.fromJson(response, type);

                    if (resbean != null && resbean.getStatus() == 0) {

                        // The old player view is released before playVideo creates and attaches a
                        // new one in the same frame.
                        if (player != null)
                            player.remove();
                        if (resbean.getData() != null) {
                            // The video url is the preview prefix, then the resource path without
                            // its extension, then "/", then the full path; "v1.mp4" becomes prefix
                            // + "v1/v1.mp4". The url and name are kept so onResume can rebuild the
                            // player on older systems.
                            nowPlayUrl = HttpConfig.VideoPreViewUrl + ((scCharpter_VideoBean) resbean.getData()).getResUrl().substring(0, ((scCharpter_VideoBean) resbean.getData()).getResUrl().lastIndexOf(".")) + "/" + ((scCharpter_VideoBean) resbean.getData()).getResUrl();
                            nowPlayName = ((scCharpter_VideoBean) resbean.getData()).getName();
                            playVideo(HttpConfig.VideoPreViewUrl + ((scCharpter_VideoBean) resbean.getData()).getResUrl().substring(0, ((scCharpter_VideoBean) resbean.getData()).getResUrl().lastIndexOf(".")) + "/" + ((scCharpter_VideoBean) resbean.getData()).getResUrl(),
                                    ((scCharpter_VideoBean) resbean.getData()).getName(),
                                    TextUtils.isEmpty(((scCharpter_VideoBean) resbean.getData()).getThumbnail()) ? "" :
                                            HttpConfig.ImagePreViewUrl + ((scCharpter_VideoBean) resbean.getData()).getThumbnail().substring(0, ((scCharpter_VideoBean) resbean.getData()).getThumbnail().lastIndexOf(".")) + "/" + ((scCharpter_VideoBean) resbean.getData()).getThumbnail());
                        } else {
                            // With no video data, the empty url makes playVideo skip
                            // createWithUrl, and a toast says the chapter has no video.
                            playVideo("", "三好锐课", "");
                            showToastMessage("当前章节无视频！");
                        }


                    } else showToastMessage(resbean.getMsg());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            // The learning-record reply is only logged; nothing on screen changes.
            case HttpConfig.Man_AddLearnHistory_Code:
                //增加学习记录结果
                LogUtils.e("教学版课程章节视频学习增加学习记录结果=" + response);
                try {
                    type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();

                    resbean = gson.fromJson(response, type);

                    if (resbean != null && resbean.getStatus() == 0) {
                        LogUtils.e("操作成功");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onDataFailure(int i, int i1, String s, boolean b) {
        // Closes the loading dialog and leaves error display to commonFail.
        dismissLoadingDialog();

        commonFail(s, b);
    }

    /**
     * Code of the chapter last requested through selectPlayVideo.
     */
    public String chapterCode;

    /**
     * 功能描述：调用网络请求查询课程章节视频地址
     */
    public void selectPlayVideo(String code) {
        // Sends the course id from detailbean with the chapter code; the reply arrives under
        // sc_ClassChapterVideoCode and starts that chapter's video.
        this.chapterCode = code;
        System.out.println("" + mCurriculumId);

        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_ClassChapterVideo)
                .addParam("courseCuid", detailbean.getCourseCuid())
                .addParam("code", code)
                .tag(this).enqueue(HttpConfig.sc_ClassChapterVideoCode, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_curriculum;
    }

    @Override
    protected void onDestroy() {
        // Releases the player, recycles the shared logo bitmap and empties the share menu list
        // before the activity is torn down.
        if (player != null) {
            LogUtils.e("正在尝试关闭当前的playvideo类！！！！！！");
            player.remove();
        }

        if (logo != null && !logo.isRecycled()) {
            logo.recycle();
        }
        list.clear();
        list = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the player's back button. Only the path outside full screen without
        // backtoLessioncenter reaches super.onKeyDown; every other path returns false without
        // calling it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (player != null) {
                if (player.mFullBtn.isChecked()) {
                    player.exitFullScreen(false, true);
                } else {
                    player.onPause();
                    if (backtoLessioncenter) {
                        Intent mIntent = new Intent(sckule_LessionActivity.this, scClassesSearchActivity.class);
                        ScreenManager.getScreenManager().startPage(sckule_LessionActivity.this, mIntent, false);
                    } else return super.onKeyDown(keyCode, event);
                }

            }
        }
        return false;
    }

    /**
     * Last chapter video url and name, used by onResume to rebuild the player after onPause
     * removed it.
     */
    String nowPlayUrl = "";
    String nowPlayName = "";
    /**
     * Playback position saved in onPause on API 23 and below, then used as the seek target after
     * the rebuild.
     */
    int PlayerCurrentTime = 0;

    @Override
    protected void onPause() {


        // A learning record is posted on every pause of the activity, before the player is paused
        // or removed.
        addLearnHistory();
        if (player != null) {
            // Above API 23 the player is only paused; on older systems its position is saved and
            // it is removed.
            if (Build.VERSION.SDK_INT > 23)
                player.onPause();
            else {
                PlayerCurrentTime = player.currentTime;
                player.remove();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {

        if (player != null) {
            // Above API 23 the paused player resumes and plays; on older systems it is rebuilt
            // from nowPlayUrl and seeks to the saved position.
            if (Build.VERSION.SDK_INT > 23) {
                player.onResume();
                player.play();
            } else if (!TextUtils.isEmpty(nowPlayUrl)) {

                playVideo(nowPlayUrl, nowPlayName, "");
                LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!", "现在播放的时间、进度、位置等————————————" + PlayerCurrentTime);
                player.seekWithCurrentTime(PlayerCurrentTime);
            }
        }
        super.onResume();
    }

    /**
     * Local path of the JPEG written by saveBitmapQQ; QQ sharing reads the image from this file.
     */
    String shareQQimg = "";

    /**
     * Shares the selected chapter's name and summary with the course details link; typenow is the
     * share dialog position.
     */
    public void sharenow(int typenow) {
        // Without a course name nothing is shared and a failure toast is shown.
        if (detailbean == null || detailbean.getName() == null) {
            ToastUtil.showToast(this, "分享失败，请稍后再试");
            return;
        }
        //微信分享传的是网页链接

        childBean = ((scClassesBase_Fragment2) tabFragments.get(1)).mChildBeanList.get(((scClassesBase_Fragment2) tabFragments.get(1)).childseleposition).getChild().get(((scClassesBase_Fragment2) tabFragments.get(1)).child2seleposition);
        // childBean is taken from the chapter fragment's selected group and child positions; case
        // 1 is QQ, 2 WeChat, 3 moments and any other value copies the link.
        switch (typenow) {
            // QQ gets the link both as title url and page url, and a local image path instead of a
            // bitmap.
            case 1://QQ
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(childBean.getName());  //分享的标题
                sp.setTitleUrl(detailbean.getDetails());
                sp.setText(childBean.getSummary());   //分享的文本
                sp.setUrl(detailbean.getDetails());
                sp.setImagePath(shareQQimg);//分享本地图片
                sp.setSite("三好锐课");//app名称
                sp.setSiteUrl("");//app下载地址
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
            // WeChat gets a web page share with the in-memory logo bitmap as image.
            case 2:
                Platform.ShareParams sp1 = new Platform.ShareParams();
                sp1.setShareType(Platform.SHARE_WEBPAGE);
                sp1.setTitle(childBean.getName());  //分享的标题
                sp1.setText(childBean.getSummary());   //分享的文本
                sp1.setImageData(logo);//分享图片
                sp1.setUrl(detailbean.getDetails());   //网友点进链接后，可以看到分享的详情
                //获取平台对象
                Platform wx1 = ShareSDK.getPlatform(Wechat.NAME);
                wx1.setPlatformActionListener(new PlatformActionListener() { // 设置分享事件回调

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // 分享成功回调
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // 分享失败回调
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        // 分享取消回调
                    }
                });
                wx1.share(sp1);//执行分享
                break;
            // Moments decodes its own launcher bitmap instead of using logo.
            case 3:
                Platform.ShareParams sp2 = new Platform.ShareParams();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                sp2.setShareType(Platform.SHARE_WEBPAGE);
                sp2.setTitle(childBean.getName());  //分享的标题
                sp2.setText(childBean.getSummary());   //分享的文本
                sp2.setImageData(bitmap);//分享图片
                sp2.setUrl(detailbean.getDetails());   //网友点进链接后，可以看到分享的详情
                //获取平台对象
                Platform wx2 = ShareSDK.getPlatform(WechatMoments.NAME);
                wx2.setPlatformActionListener(new PlatformActionListener() { // 设置分享事件回调

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // 分享成功回调
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // 分享失败回调
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        // 分享取消回调
                    }
                });
                wx2.share(sp2);//执行分享
                break;
            // Position 0 and any other unmatched value copy the details link to the clipboard.
            default:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", detailbean.getDetails()));
                ToastUtil.showToast(this, "复制链接成功");
                break;
        }
    }

    /**
     * Writes the logo as a JPEG at quality 100 under FileUtil.dir, creating the folder when
     * needed. Nothing is written when the file already exists, and IO errors are only printed.
     * logo must already be decoded.
     */
    public void saveBitmapQQ() {
        shareQQimg = FileUtil.dir + "/sanhaoicon.jpg";
        File file = new File(shareQQimg);
        if (!file.exists()) {
            try {
                File dirdir = new File(FileUtil.dir);
                if (!dirdir.exists()) {
                    dirdir.mkdirs();
                }
                File imagefile = new File(FileUtil.dir, "sanhaoicon.jpg");
                FileOutputStream fos;
                fos = new FileOutputStream(imagefile);
                logo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 改变是否全屏标志
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

        tryFullScreen(!portrait);

    }

    /**
     * Hides the support action bar in full screen and shows it again otherwise, then changes the
     * window flags.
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

        // The flags are changed on a copy of the attributes, so setAttributes is needed to apply
        // them. FLAG_LAYOUT_NO_LIMITS lets the layout extend past the screen insets while in full
        // screen.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        if (fullScreen) {// 设置全屏，隐藏状态栏
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        } else {// 退出全屏
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }


    /**
     * Read from the Intent in initView.
     */
    boolean backtoLessioncenter;
    private static final String TAG = "PurchaseCurriculumActiv";

}
