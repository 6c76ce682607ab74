/*
 * Runs the main tabbed screen of the school module: a two-page pager with swiping turned off (home
 * and "me"), a header bar that changes with each tab, and a button that hands off to the network
 * module's main screen. Startup sends two network requests, a module-permission check and a
 * version check; both answers come back through onDataSuccess, keyed by request code. A newer
 * version leads through getVersionNow, showUpdateDialog, downloadApk and installapk. The
 * storage-permission request and the unknown-sources settings screen return through
 * onRequestPermissionsResult and onActivityResult. Sticky EventBus events and the fields
 * tabpostion, ifHavePermssion, tab2Name and iftggate link the fragments to this screen's header.
 */
package cn.pelnovia.threebook.activity_school.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.CheckVisionBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.message.scMessage_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.bean.scIfHavePermissionBean;
import cn.pelnovia.threebook.activity_school.fragment.scExercisesFragment;
import cn.pelnovia.threebook.activity_school.fragment.scHomeFragment1;
import cn.pelnovia.threebook.activity_school.fragment.scMatchExercisesFragment;
import cn.pelnovia.threebook.activity_school.fragment.scMeFragment;
import cn.pelnovia.threebook.activity_school.fragment.scTuiGuangFragment;
import cn.pelnovia.threebook.activity_school.fragment.scTuigGuangGate_Fragment;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.UserConfig;
import cn.pelnovia.threebook.util.UserGloadDialog;

import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.android.lib.util.VersionUpdateDialog;
import com.android.lib.widget.TabGroupLayout;
import com.android.lib.widget.ViewPagerSlide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.WhiteToastStyle;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own click listener, page-change listener and network callback, so the `this`
 * passed to enqueue makes responses arrive in onDataSuccess or onDataFailure.
 */
public class scMainActivity extends BaseActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener, NetworkOkHttpResponse {

    public static boolean isForeground;

    @BindView(R.id.kaoshi_txt)
    public TextView kaoshiTxt;

    @BindView(R.id.kaoshi_ly)
    RelativeLayout kaoshiLy;

    @BindView(R.id.kaoshi_img)
    public ImageView kaoshiImg;


    @BindView(R.id.me_txt)
    public TextView meTxt; //我的文字

    @BindView(R.id.me_ly)
    RelativeLayout meLy;//我的布局

    @BindView(R.id.me_img)
    public ImageView meImg;//我的图标


    @BindView(R.id.shopping_signtxt)
    public TextView shopping_signtxt;


    @BindView(R.id.shouye_img)
    public ImageView shouyeImg;//首页的图标
    @BindView(R.id.shouye_txt)
    public TextView shouyeTxt;//首页的文字
    @BindView(R.id.shouye_ly)
    RelativeLayout shouyeLy;//首页的布局

    /**
     * The bottom tab group is kept in step with the pager through tably.select; the tab index and
     * the pager index are the same number.
     */
    @BindView(R.id.tably)
    public TabGroupLayout tably;//底部按钮

    /**
     * initView calls setNoScroll(true) on this pager, so pages change only through setCurTab, not
     * by swiping.
     */
    @BindView(R.id.viewpager)
    public ViewPagerSlide viewPager;

    /**
     * Reused for the login and message launches in onClick; the brand-switch case declares its own
     * local instead.
     */
    private Intent intent;
    //当前选中的底部tab
    private enum TabTag {
        /**
         * Declaration order matters: setCurTab uses ordinal() as the pager index, so HOME is 0 and
         * ME is 1, matching the order in which initData adds the two fragments.
         */
        HOME, //首页
        ME//我的
    }

    @BindView(R.id.main_shopping_layout)
    public RelativeLayout mainShoppingLayout;
    @BindView(R.id.iv_main_shopping)
    public ImageView ivMainShopping;

    /**
     * Adapter
     */
    private scBaseFragmentAdapter<Fragment> mPagerAdapter;

    /**
     * Filled by getVersionNow; showUpdateDialog reads its versionName as the local side of the
     * version comparison.
     */
    private PackageInfo mPackageInfo;

    /**
     * Download progress dialog, created lazily in the pending callback and then reused for later
     * downloads of this activity.
     */
    VersionUpdateDialog dialog;

    @BindView(R.id.main_bottom_layout)
    LinearLayout mainBottomLayout;
   @BindView(R.id.home_option)
    Button homeOption;

    @BindView(R.id.home_title_option)
    TextView homeTitleOption;//文字的标题

    @BindView(R.id.switch_brand)
    TextView switch_brand;

    @BindView(R.id.switch_brand1)
    TextView switch_brand1;

    @BindView(R.id.switch_brand_ly)
    RelativeLayout switch_brand_ly;

    @BindView(R.id.onex_txt)
    public TextView onexTxt;

    RelativeLayout onexLy;

    @BindView(R.id.onex_img)
    ImageView onexImg;

    @BindView(R.id.liner_home_title)
    RelativeLayout linerHomeTitle;

@BindView(R.id.brand_txt)
TextView brand_txt;

    /**
     * Lets the first home-tab click show the brand switch at once, because initData has already
     * slid it in; later home clicks replay the slide-in.
     */
    boolean ifJustInit=true;

    /**
     * Stays true until the permission response says otherwise; it decides whether the header shows
     * tab2Name and is copied into exercise_fragment.HavePermission.
     */
    public boolean ifHavePermssion = true;

    /**
     * All four fragments are built in initData; only gate_fragment and tuiGuangFragment are ever
     * swapped into pager slot 1, by the promoter-check response.
     */
    scMatchExercisesFragment matchexercise_fragment;
    scExercisesFragment exercise_fragment;
 scTuigGuangGate_Fragment gate_fragment;
 scTuiGuangFragment tuiGuangFragment;//推广

    /**
     * Set only from a successful version response; the update dialog's click handlers and the
     * permission callback read it to build the download.
     */
    CheckVisionBean versionbean;

    @BindView(R.id.message_view_image)
    ImageView messageViewImage;
    @BindView(R.id.customer_view_image)
    ImageView customerViewImage;


    /**
     * True while pager slot 1 holds the gate fragment; updateFramLayout sets it on each swap so
     * the promoter response can avoid redundant replacements.
     */
    boolean iftggate=false;

    public String tabMatchName="大赛";
    /**
     * Filled from the permission entry whose reserve1 is "1" and shown as the header title when
     * that entry's state allows it.
     */
    public  String tab2Name="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved support-fragment state before super.onCreate stops old fragment
        // instances from being restored, so the pager is always rebuilt from the fresh instances
        // made in initData.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        setFitsyswindow(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scmain;
    }

    @Override
    protected void initView() {
        // The permission response writes to exercise_fragment, which initData creates, so its
        // handler relies on initData having run before the reply arrives.
        checkTab2Permssion();
        // Configures the global toast position and style once, guarded by an application-level
        // flag so other screens don't redo it.
        if (!appl.ifShowedGXH) {
            appl.ifShowedGXH = true;
            ToastUtils.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            ToastUtils.setStyle(new WhiteToastStyle());
        }
        // Shifts the header content down by the height that appl reports.
        linerHomeTitle.setPadding(0,appl.getBargeight(),0,0);
      appl.setLogintype(2);
        // Sticky subscription: the most recent posted EventBusBean is delivered right after
        // registering, so a "backtomain" or show/hide event posted earlier takes effect at once.
        EventBus.getDefault().register(this);
        shopping_signtxt.setVisibility(View.GONE);
        tably.setOnClickListener(this);
        viewPager.setNoScroll(true);
        viewPager.addOnPageChangeListener(this);
        setTextviewDraw("right",140,50,brand_txt,R.mipmap.icon_logo_school);
        // Blue background and white, larger text mark switch_brand1 as the selected option;
        // switch_brand below gets the plain, smaller style.
        switch_brand1.setBackground(getResources().getDrawable(R.drawable.kule_corner_bg_blue));
        switch_brand1.setTextColor(getResources().getColor(R.color.white));
        switch_brand1.setTextSize(13);

        switch_brand.setBackground(null);
        switch_brand.setTextColor(getResources().getColor(R.color.bule1));
        switch_brand.setTextSize(11);

        switch_brand_ly.setOnClickListener(this);
        messageViewImage.setVisibility(View.GONE);
        customerViewImage.setOnClickListener(this);
        homeOption.setOnClickListener(this);
        messageViewImage.setOnClickListener(this);
        // Fires last; its response leads through getVersionNow to the possible update dialog.
        checkVersion();
    }

    @Override
    protected void initData() {
        // Page order is home then "me", matching the TabTag ordinals; setting the offscreen limit
        // to the page count keeps both pages alive instead of recreating them on each switch.
        exercise_fragment = scExercisesFragment.newInstance();
        matchexercise_fragment = scMatchExercisesFragment.newInstance();
       gate_fragment = scTuigGuangGate_Fragment.newInstance();
            tuiGuangFragment = scTuiGuangFragment.newInstance();
        mPagerAdapter = new scBaseFragmentAdapter<>(scMainActivity.this);
        mPagerAdapter.addFragment(scHomeFragment1.newInstance());
        mPagerAdapter.addFragment(scMeFragment.newInstance());
        viewPager.setOffscreenPageLimit(mPagerAdapter.getCount());

        // An empty or missing group means first use: the blocking dialog runs SDKinit and stores
        // group "1" on confirm, so later launches take the else branch and init straight away.
        String groups = UserConfig.getInstance().getGroup();
        if (groups == null || groups.equals("")) {
            updateDialog();
        } else {
            appl.SDKinit();
        }

        // The adapter is attached only when the brand-switch slide-in ends; performClick on the
        // home tab then goes through onClick, which checks the token and selects page 0.
        showFilterView(switch_brand_ly, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewPager.setAdapter(mPagerAdapter);
                shouyeLy.performClick();


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public void updateFramLayout(Fragment fragment){
        // Swaps pager slot 1 and records whether the gate fragment is now shown; for example,
        // passing tuiGuangFragment sets iftggate false and replaces the second page with it.
        if(fragment instanceof scTuigGuangGate_Fragment){
            iftggate=true;
        }else {
            iftggate=false;
        }
        mPagerAdapter.replaceFrament(fragment,1);
    }



    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean data) {

        // Runs on the main thread for sticky events: "shoploginhide" and "shoploginshow" toggle
        // the header option button, "backtomain" simulates a home-tab click, and any other type is
        // ignored.
        if (data.getType().equals("shoploginhide")) {
            homeOption.setVisibility(View.GONE);
        } else if (data.getType().equals("shoploginshow")) {
            homeOption.setVisibility(View.VISIBLE);

        }else if(data.getType().equals("backtomain")){
            shouyeLy.performClick();
        }

    }

    @Override
    public void onDataSuccess(int requestCode, Object ret, String msg) {
        // Each branch parses msg with Gson into a kule_BaseBean of the matching payload type;
        // status 0 means success, any other status shows the server message, and malformed JSON is
        // only logged.
        switch (requestCode){
            case HttpConfig.checkVersionCode:
                LogUtils.e("查询当前版本是否需要更新:"+msg);
                try {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson can
                    // build a CheckVisionBean inside the wrapper instead of a plain map.
                    Type type = new TypeToken<kule_BaseBean<CheckVisionBean>>() {
                    }.getType();
                    kule_BaseBean<CheckVisionBean> getmessagebean = new Gson().fromJson(msg, type);
                    if (getmessagebean.getStatus() == 0 && getmessagebean.getData() != null) {
                        versionbean = getmessagebean.getData();
                     // Only stores the payload and hands over; the comparison and dialog choice
                     // happen in showUpdateDialog.
                     getVersionNow();
                    } else {
                        showToastMessage(getmessagebean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 10042:
                LogUtils.e("查询未读消息条数:"+msg);
                try {
                    Type type = new TypeToken<kule_BaseBean<Integer>>() {
                    }.getType();
                    kule_BaseBean<Integer> getmessagebean = new Gson().fromJson(msg, type);
                    if (getmessagebean.getStatus() == 0) {
                        // The Integer payload picks the icon: any count above zero shows
                        // message_image, zero or less shows message_normal_image.
                        if (getmessagebean.getData()>0) {
                            messageViewImage.setImageDrawable(getResources().getDrawable(R.mipmap.message_image));
                        } else {
                            messageViewImage.setImageDrawable(getResources().getDrawable(R.mipmap.message_normal_image));
                        }
                    } else {
                        showToastMessage(getmessagebean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            case HttpConfig.IfHavePermissonCode:
                LogUtils.e("检测当前用户是否有1+x模块的权限:" + msg);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<scIfHavePermissionBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scIfHavePermissionBean>> getmessagebean = new Gson().fromJson(msg, type);
                    if (getmessagebean.getStatus() == 0) {
                        // Each entry is matched by reserve1: "1" sets the second tab's name and
                        // access flag, "2" updates the evaluation module's name and existence flag
                        // on the shared login bean; other values are skipped.
                        for (scIfHavePermissionBean bean : getmessagebean.getData()) {
                            if (bean.getReserve1().equals("1")) {
                                tab2Name=bean.getName();
                                onexTxt.setText(tab2Name);
                                ifHavePermssion = bean.isState();
                                // The header is rewritten only while the stored tab position is 1;
                                // otherwise the next tab click sets the title from tab2Name and
                                // ifHavePermssion.
                                if(tabpostion==1) {
                                    homeTitleOption.setText(ifHavePermssion ? tab2Name : "");
                                }
                                exercise_fragment.HavePermission=ifHavePermssion;

                            }
                            if (bean.getReserve1().equals("2")) {
                                // An empty name falls back to the default label; setUser then
                                // persists the updated login bean.
                                appl.scloginbean.setManjuageName(TextUtils.isEmpty(bean.getName())?"人才评价":bean.getName());
                                appl.scloginbean.setIfManJuageExit(bean.isState());
                                appl.setUser();
                            }
                        }
                    } else {
                        showToastMessage(getmessagebean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 10153:
                LogUtils.e("检测当前用户是否推广员结果:" + msg);
                try {
                    Type type = new TypeToken<kule_BaseBean<Integer>>() {
                    }.getType();
                    kule_BaseBean<Integer> getmessagebean = new Gson().fromJson(msg, type);
                    // Any status 0 marks the user as a promoter and stores the payload; only
                    // payloads 0 or 1 go on to show the promote page and refresh its data. For
                    // example, payload 2 updates the flags but leaves slot 1 as it is.
                    if (getmessagebean.getStatus() == 0) {
                        appl.scloginbean.setIfpromoter(true);
                        appl.scloginbean.setPromotestatu(getmessagebean.getData());
                        appl.setUser();
                        if (getmessagebean.getData() == 0 || getmessagebean.getData() == 1) {
                            if (iftggate) {
                                updateFramLayout(tuiGuangFragment);
                            }
                            tuiGuangFragment.getMyPromoteInfo();
                        }

                    } else {
                        // A non-success status puts the gate fragment into slot 1 unless it is
                        // already there, then shows the server message.
                        if (!iftggate) {
                            updateFramLayout(gate_fragment);
                        }
                        showToastMessage(getmessagebean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

        }



    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String msg,
                              boolean showTip) {
        // Every failed request, whatever its code, closes the loading dialog and passes the
        // message and showTip flag to commonFail.
        dismissLoadingDialog();
        commonFail(msg, showTip);
    }

    /**
     * setAnimation attaches the slide-in so it plays when the view is next drawn after becoming
     * visible; the listener lets initData act when it ends.
     */
    private void showFilterView(View view, Animation.AnimationListener animationListener) {
        LogUtils.e("正在执行隐藏操作的说");
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.abc_slide_in_top);
        animation.setAnimationListener(animationListener);
        view.setAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Same slide-in as the overload above, without an end callback; used when home is reselected.
     */
    private void showFilterView(View view) {
        LogUtils.e("正在执行隐藏操作的说");
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.abc_slide_in_top);
        view.setAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches the slide-out animation and hides the view.
     */
    private void dismissFilterView(View view) {
        LogUtils.e("正在执行显示操作的说");
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.abc_slide_out_top);
        view.setAnimation(animation);
        view.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v ) {
        String login = UserConfig.getInstance().getLogin(); //用户是否登录
        System.out.println(login);
        // Tab cases that need a session check the login token first; an empty token opens the
        // login page, and the early returns keep the tab selection unchanged.
        switch (v.getId()) {
            case R.id.shouye_ly:
                if (!(TextUtils.isEmpty(appl.scloginbean.getToken()))){
                    linerHomeTitle.setVisibility(View.VISIBLE);
                    messageViewImage.setVisibility(View.GONE);

                    // Home header: logo beside the title, brand text shown, title text cleared,
                    // option button hidden.
                    setTextviewDraw("right",230,80,homeTitleOption,R.mipmap.logo);
                    brand_txt.setVisibility(View.VISIBLE);
                    homeOption.setVisibility(View.GONE);
                    homeTitleOption.setVisibility(View.VISIBLE);
                    homeTitleOption.setText("");
                    homeOption.setVisibility(View.GONE);
                    // The first pass only makes the switch visible, because initData already
                    // animated it in; later passes replay the slide-in.
                    if(ifJustInit) {
                        ifJustInit = false;
                        switch_brand_ly.setVisibility(View.VISIBLE);
                    }else {
                        showFilterView(switch_brand_ly);
                    }

                }else{
                    intent = new Intent(this, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                    return;
                }
                setCurTab(TabTag.HOME);
                break;

            case R.id.kaoshi_ly:
                // This case sets only the header, with no setCurTab call, so the pager page does
                // not change; the title depends on userType, where 1 gives the class-results title
                // and anything else gives the personal one.
                if (!(TextUtils.isEmpty(appl.scloginbean.getToken()))){
                    linerHomeTitle.setVisibility(View.VISIBLE);
                    brand_txt.setVisibility(View.GONE);
                    switch_brand_ly.setVisibility(View.GONE);
                    homeOption.setVisibility(View.GONE);
                    setTextviewDraw("right",0,0,homeTitleOption,-1);
                    homeTitleOption.setText(appl.scloginbean.getUserType() == 1 ? "班级成绩" : "我的成绩");
                    homeTitleOption.setVisibility(View.VISIBLE);
                    messageViewImage.setVisibility(View.GONE);
                    homeOption.setVisibility(View.GONE);
                }else{
                    intent = new Intent(this, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                }
                break;

            // The "me" tab needs no token check; it selects page 1 and hides the whole header bar.
            case R.id.me_ly:
                setCurTab(TabTag.ME);
                linerHomeTitle.setVisibility(View.GONE);
                homeTitleOption.setVisibility(View.GONE);
                messageViewImage.setVisibility(View.GONE);
                homeOption.setVisibility(View.GONE);
                break;

            case R.id.onex_ly:
                // Posts a sticky "kecheng" event for subscribers and shows tab2Name only when the
                // permission flag is set, else a blank title; the pager page is not changed here.
                if (!(TextUtils.isEmpty(appl.scloginbean.getToken()))){

                    linerHomeTitle.setVisibility(View.VISIBLE);
                    brand_txt.setVisibility(View.GONE);
                    switch_brand_ly.setVisibility(View.GONE);
                    setTextviewDraw("right",0,0,homeTitleOption,-1);

                    EventBus.getDefault().postSticky(new EventBusBean("kecheng", ""));
                    homeTitleOption.setText(ifHavePermssion?tab2Name:"");
                    homeTitleOption.setVisibility(View.VISIBLE);
                }else{
                    intent = new Intent(this, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                    return;
                }
                messageViewImage.setVisibility(View.GONE);
                homeOption.setVisibility(View.GONE);
                break;
            case R.id.home_option:
                // The option button only broadcasts a sticky "deleteshopp" event; the reaction
                // lives in its subscribers.
                EventBus.getDefault().postSticky(new EventBusBean("deleteshopp", ""));
                break;
            case R.id.switch_brand_ly:
                // Starts the flip on the brand switch, opens the network module's main screen,
                // finishes this activity and clears the alias-success flag on appl.
                setFlipAnimation(scMainActivity.this,switch_brand_ly,null,null);
                Intent intent = new Intent(this, MainActivity.class);
                ScreenManager.getScreenManager().startPage(this, intent, false);
                finish();
                appl.scifsetalias_success=false;
                break;

            case R.id.message_view_image:
                 intent = new Intent(this, scMessage_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);
                break;

            case R.id.customer_view_image:
                Intent intent2 = new Intent(this, scAccountLogin_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent2, true);
                break;
        }
    }

    /**
     * The background turns a full 360 degrees on Y over 600 ms; the optional front and back views
     * turn 180 degrees on X in opposite directions over 1000 ms, and null views are skipped.
     */
    public void setFlipAnimation(Context context,final View background, final View imageFrom, final View imageTo) {

        setCameraDistance(context,background,background);
        setCameraDistance(context,imageFrom,imageTo);

        setRotateAnimation(background, ROTATE_Y, 0, 360, 0, 600,false);
        if(imageFrom!=null) {
            setRotateAnimation(imageFrom, ROTATE_X, 0, 180, 0, 1000,false);
        }
        if(imageTo!=null) {
            setRotateAnimation(imageTo, ROTATE_X, 0, -180, 0, 1000,false);
        }
    }


    private void setCameraDistance(Context context, View view1, View view2){
        // Camera distance is 16000 times the screen density, so on a density-3 screen views get
        // 48000, which limits perspective distortion while they rotate.
        int distance = 16000;
        float scale = context.getResources().getDisplayMetrics().density * distance;
        if(view1!=null){
            view1.setCameraDistance(scale);
        }
        if(view2!=null){
            view2.setCameraDistance(scale);
        }
    }
    /**
     * rotate must be exactly one of the two property-name constants, otherwise a RuntimeException
     * is thrown; the overshoot flag adds an OvershootInterpolator with tension 1.5.
     */
    public void setRotateAnimation(View view, String rotate,float from, float to, long delayTime, long duration,boolean OvershootInterpolator){
        ObjectAnimator animator;
        if(ROTATE_X.equals(rotate)){
            animator = ObjectAnimator.ofFloat(view, ROTATE_X,  from,  to);
        }else if(ROTATE_Y.equals(rotate)){
            animator = ObjectAnimator.ofFloat(view, ROTATE_Y,  from,  to);
        }else{
            throw new RuntimeException("rotate can not be else string, except 'rotationY,rotationX'");
        }
        if(OvershootInterpolator){
            animator.setInterpolator(new OvershootInterpolator(1.5f));
        }
        animator.setDuration(duration)
                .setStartDelay(delayTime);
        animator.start();
    }

    /**
     * These strings are View property names that ObjectAnimator resolves to setRotationX and
     * setRotationY, so they must match exactly.
     */
    private static final String ROTATE_X = "rotationX";
    private static final String ROTATE_Y = "rotationY";

    public void setCurTab(TabTag tag) {
        // Stores the ordinal in tabpostion, highlights the tab and jumps the pager without smooth
        // scrolling; for example, TabTag.ME gives position 1.
        int pos = tag.ordinal();
        tabpostion = pos;
        setCurTab(pos);
        viewPager.setCurrentItem(pos, false);
    }
    /**
     * Only moves the tab highlight; onPageSelected uses it so a page change does not call back
     * into the pager.
     */
    private void setCurTab(int pos) {
        tably.select(pos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    /**
     * Written only by the TabTag overload of setCurTab; the permission response reads it to decide
     * whether to refresh the header title.
     */
    int tabpostion=0;
    @Override
    public void onPageSelected(int position) {
        setCurTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        // The adapter reference is cleared before the base teardown.
        mPagerAdapter = null;
        super.onDestroy();
    }


    private UserGloadDialog userGloadDialog;

    /**
     * The dialog cannot be cancelled, so it stays until the user confirms; confirming initialises
     * the SDK and saves group "1", which makes initData skip this dialog next time.
     */
    public void updateDialog() {
        userGloadDialog = new UserGloadDialog(this);
        userGloadDialog.setCancelable(false);
        userGloadDialog.setNameAuthen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appl.SDKinit();
                UserConfig.getInstance().putGroup("1");
                userGloadDialog.dismiss();
            }
        });
        userGloadDialog.updateShow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }



    /**
     * 判断用户是否有1+X模板的权限·
     */
    public void checkTab2Permssion() {
        // Sends type "2"; the response arrives in onDataSuccess under IfHavePermissonCode, and
        // tag(this) links the request to this activity.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.IfHavePermisson).addParam("type","2")
                .tag(this).enqueue(HttpConfig.IfHavePermissonCode, this);
    }

    /**
     * 判断版本
     */
    public void checkVersion() {
        // Sends platform "1"; the reply is handled under checkVersionCode and leads to
        // getVersionNow on success.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.checkVersion).addParam("platform","1")
                .tag(this).enqueue(HttpConfig.checkVersionCode, this);
    }

    /**
     * 未登录时隐藏消息图标
     */
    public void checkMessageNum() {
        // Only hides the message icon when there is no login token; it never makes it visible, and
        // it runs on every resume.
        if(TextUtils.isEmpty(appl.scloginbean.getToken())){
            messageViewImage.setVisibility(View.GONE);
        }

    }


    public void getVersionNow() {
        try {
            // The installed versionName is the local side of the comparison; if the package lookup
            // fails, the exception is logged and no dialog appears.
            mPackageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            showUpdateDialog();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the first three dot-separated parts as integers, major then minor then patch, and
     * returns true only when the server version is strictly newer. For example, "2.10.0" against
     * "2.9.5" gives true because 10 > 9; equal versions give false, extra parts are ignored, and a
     * non-numeric part throws NumberFormatException.
     */
    public boolean FristVersionCompare(String versionauthencation, String versionBeanlocal) {
        LogUtils.e("当前比较的版本号，网上版本号为" + versionauthencation + "，本项目的版本号为" + versionBeanlocal);
        // && binds tighter than ||, so this reads: major greater, or major equal and (minor
        // greater, or minor equal and patch greater).
        boolean i=Integer.parseInt(versionauthencation.split("\\.")[0]) > Integer.parseInt(versionBeanlocal.split("\\.")[0])||
                
                Integer.parseInt(versionauthencation.split("\\.")[0]) == Integer.parseInt(versionBeanlocal.split("\\.")[0])&&
                        
                        (
                        Integer.parseInt(versionauthencation.split("\\.")[1])>Integer.parseInt(versionBeanlocal.split("\\.")[1])||
                                
                                Integer.parseInt(versionauthencation.split("\\.")[1]) == Integer.parseInt(versionBeanlocal.split("\\.")[1])
                                        && Integer.parseInt(versionauthencation.split("\\.")[2]) > Integer.parseInt(versionBeanlocal.split("\\.")[2]));
        return i;
    }
    public void showUpdateDialog() {

        // Status 2 shows a dialog with a single confirm button, status 1 adds a cancel button, and
        // any other status shows nothing; the message-center flag is turned off while the dialog
        // is up and back on after confirm.
        if (FristVersionCompare(versionbean.getVersion(), mPackageInfo.versionName)) {//网络版本大于本地版本
            if (versionbean.getStatus()==2) {
                mCommonHelp.setIfMessageCenter(false);
                showCommonAlertDialog("版本更新", versionbean.getUpgradePoint(), "去更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (versionbean == null) {
                            ToastUtil.showToast(scMainActivity.this, "下载失败");
                        } else {

                            // Request code 100 ties this request to onRequestPermissionsResult,
                            // which starts the same download once permission is granted.
                            if (ContextCompat.checkSelfPermission(scMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {// 没有权限，申请权限。
                                ActivityCompat.requestPermissions(scMainActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        100);
                            } else {//有权限直接下载
                                downloadApk(versionbean.getDownloadAddress(), "示例课堂" + versionbean.getVersion() + ".apk");

                            }
                        }
                        mCommonHelp.setIfMessageCenter(true);
                    }
                });
            }else if(versionbean.getStatus()==1){
                mCommonHelp.setIfMessageCenter(false);
                showCommonAlertDialog("版本更新", versionbean.getUpgradePoint(), "去更新", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (versionbean == null) {
                            ToastUtil.showToast(scMainActivity.this, "下载失败");
                        } else {
                            if (ContextCompat.checkSelfPermission(scMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {// 没有权限，申请权限。
                                ActivityCompat.requestPermissions(scMainActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        100);
                            } else {//有权限直接下载
                                downloadApk(versionbean.getDownloadAddress(), "示例课堂" + versionbean.getVersion() + ".apk");

                            }
                        }
                        mCommonHelp.setIfMessageCenter(true);
                    }
                }, null);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Handles only request code 100; a grant starts the download with the stored versionbean,
        // and an empty or denied result shows a toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //申请成功，开始下载
                downloadApk(versionbean.getDownloadAddress(), "示例课堂" + versionbean.getVersion() + ".apk");
            } else {
                showToastMessage("您已拒绝读取权限,无法查看和下载文件!");
            }
        }
    }

    public void downloadApk(String downurl, String bookname) {
        LogUtils.e("当前文件的下载地址是" + downurl + "\n创建文件夹FileUtil.onlineopean_path" + (FileUtil.makeDirs(FileUtil.onlineopean_path) ? "true" : "false"));
        // The download goes ahead only if the target directory exists or can be created; makeDirs
        // also runs once inside the log line above.
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {//目录可用时开始下载
            // Slashes in the name are replaced with "|" so the version string can't create
            // subfolders; the file lands directly in the download directory.
            String fileName = "/" +  bookname.replace("/", "|");
            String downfullPath = FileUtil.onlineopean_path + fileName;

            // setup is called on every download, before the task is created and given its path and
            // listener.
            FileDownloader.setup(this);
            FileDownloader.getImpl().create(downurl).setPath(downfullPath)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            if (dialog == null) {
                                dialog = new VersionUpdateDialog(scMainActivity.this);
                            }
                            dialog.show();
                            // Bytes become megabytes rounded to two decimals: 1,572,864 bytes
                            // gives 1.5 and 5,242,880 gives 5.0.
                            double soFarMb = Math.round(soFarBytes / 1024.0 / 1024.0 * 100) / 100.0;
                            double totalMb = Math.round(totalBytes / 1024.0 / 1024.0 * 100) / 100.0;
                            // The dialog range is 0 to 100; the current value is the share of
                            // bytes done as a percent, truncated by the int cast.
                            dialog.setCommon(0, 100, soFarMb + "MB", totalMb + "MB", (int) (((float) soFarBytes / (float) totalBytes) * 100));
                            LogUtils.e("预备下载中——这是当前下载的大小=" + soFarMb + "MB这是总大小=" + totalMb + "MB");
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            LogUtils.e("soFarBytes" + soFarBytes + "|totalBytes" + task.getLargeFileTotalBytes());
                            double soFarMb = Math.round(soFarBytes / 1024.0 / 1024.0 * 100) / 100.0;
                            double totalMb = Math.round(totalBytes / 1024.0 / 1024.0 * 100) / 100.0;
                            LogUtils.e("正在下载中——这是当前下载的大小=" + soFarMb + "MB这是总大小=" + totalMb + "MB");
                            // Percent done, truncated: 1,048,576 of 4,194,304 bytes gives 25.
                            int scale = (int) (((float) soFarBytes / (float) totalBytes) * 100);
                            if (dialog != null) {
                                dialog.setCurrentFileSize(totalMb + "MB", soFarMb + "MB");
                                dialog.setCurrentProgress(scale);
                            }
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            installapk(downfullPath);
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            showToastMessage("下载新版本出错…");
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    }).start();
        }
    }


    public void installapk(String downfullPath) {
        // Three paths: below Android N a file URI is used; from N a FileProvider content URI with
        // a read grant is used; from O the app must also be allowed to install packages, or the
        // user is sent to settings first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                boolean installAllowed = getPackageManager().canRequestPackageInstalls();
                if (!installAllowed) {
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    // The path is kept on appl because onActivityResult can't reach this local
                    // variable when it resumes the install.
                    appl.filePath=downfullPath;
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    // Request code 10001 routes the user's return from settings to
                    // onActivityResult, which retries the install.
                    startActivityForResult(intent, 10001);
                }else{
                    Uri apkuri = FileProvider.getUriForFile(this, "cn.pelnovia.threebook.fileprovider", new File(downfullPath));
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(apkuri, "application/vnd.android.package-archive");
                    this.startActivity(install);
                }
            }else {
                //7.0及以上需通过FileProvider使用content:开头的URI
                Uri apkuri = FileProvider.getUriForFile(this, "cn.pelnovia.threebook.fileprovider", new File(downfullPath));
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkuri, "application/vnd.android.package-archive");
                this.startActivity(install);
            }

        } else {//7.0以下使用这种方式
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(new File(downfullPath)), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(install);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 10001 is handled: RESULT_OK reinstalls from the path stored on appl, and any
        // other result shows a toast asking the user to enable unknown-source installs.
        switch (requestCode) {
            case 10001://再次执行安装流程
                if (resultCode == Activity.RESULT_OK) {
                    Uri apkuri = FileProvider.getUriForFile(this, "cn.pelnovia.threebook.fileprovider", new File(appl.filePath));
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(apkuri, "application/vnd.android.package-archive");
                    this.startActivity(install);
                } else {
                    ToastUtils.show("未打开'安装未知来源'开关,无法安装,请打开后重试");
                }
                break;
        }
    }


    @Override
    protected void onResume() {

        super.onResume();
        // Runs the login check each time the screen returns, so the message icon is hidden again
        // after a logout.
        checkMessageNum();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


}
