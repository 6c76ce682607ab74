/*
 * Runs the app's four-tab main screen, changes the shared header to suit each tab, and handles
 * start-up tasks: the agreement dialog, the push-consent dialog, a version check and the
 * self-update download and install. initView binds the views and sends the version check. initData
 * builds the pager fragments and attaches the adapter only after the brand switcher's slide-in
 * animation ends. onClick and setCurTab keep the tab bar, the pager page and the header widgets in
 * step. Network replies arrive in onDataSuccess by request code, which chains the version reply
 * through getVersionNow, showUpdateDialog, downloadApk, a signature check and installapk, while
 * sticky EventBus messages adjust the header button and cart badge.
 */
package cn.pelnovia.threebook.activity_network.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.CheckVisionBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.message.Message_Activity;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_network.fragment.HomeFragment;
import cn.pelnovia.threebook.activity_network.fragment.Kule_CurriculumFragment;
import cn.pelnovia.threebook.activity_network.fragment.MeFragment;
import cn.pelnovia.threebook.activity_network.fragment.MyClassLearned_Fragment;
import cn.pelnovia.threebook.activity_network.fragment.TuiGuangFragment;
import cn.pelnovia.threebook.activity_network.fragment.TuigGuangGate_Fragment;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.UserConfig;
import cn.pelnovia.threebook.util.UserGloadDialog;

import com.android.lib.util.CommonAlertDialog;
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
import com.mob.MobSDK;
import com.tbruyelle.rxpermissions2.RxPermissions;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own click listener, page-change listener and network callback, so taps, page
 * changes and request replies all arrive in methods of this class.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, NetworkOkHttpResponse {
    /**
     * Bottom tab bar; its selected index matches both the pager position and the TabTag ordinal.
     */
    public TabGroupLayout mTabGroupLayout;

    /**
     * Holds the pages in the order home, promotion, curriculum, me. Position 1 can be swapped
     * later by updateFramLayout, and onDestroy clears the field.
     */
    private BaseFragmentAdapter<Fragment> mPagerAdapter;
    /**
     * Reused for every navigation started from onClick, so it only holds the most recently built
     * intent.
     */
    private Intent intent;
    private ViewPagerSlide mViewPager;
    private TextView shopping_signtxt, brand_txt;//标志文字

    private ImageView customer_view_image,//购物车图片
            message_view_image; //消息中心

    /**
     * Promotion entry page, placed at position 1 when the user has no usable promoter status; it
     * is not added to the adapter in initData.
     */
    TuigGuangGate_Fragment gate_fragment;
    private RelativeLayout switch_brand_ly, liner_home_title;
    private TextView switch_brand, switch_brand1, home_title_option;
    /**
     * True until the first home-tab click, so the brand switcher appears without replaying the
     * slide-in that initData already ran.
     */
    boolean ifJustInit = true;
    public Button home_option;
    /**
     * Curriculum page, also used by onKeyDown, which reaches into its first child tab.
     */
    Kule_CurriculumFragment fragment;
    private PackageInfo mPackageInfo;
    /**
     * Latest version-check result. It is set in onDataSuccess and read later by the update dialog,
     * the permission callback and the download file name.
     */
    CheckVisionBean versionbean;
    RxPermissions rxPermissions;
    /**
     * Kept after the first build, so showSdkDialog sets up the consent dialog's text and buttons
     * only once.
     */
    CommonAlertDialog.Builder builder1;
    /**
     * Real promotion page. Promoter-status handling swaps it back into position 1 and asks it to
     * reload the promoter's data.
     */
    TuiGuangFragment tuiGuangFragment;
    /**
     * True while position 1 holds gate_fragment. It lets the promoter checks skip replacing a page
     * that is already showing.
     */
    boolean iftggate = false;
    View main_home_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved fragment state before super.onCreate means the fragment manager
        // restores no old fragments, so only the instances created in initData end up in the
        // pager.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);//解决fragment重叠问题
        }
        setFitsyswindow(false);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        appl.setLogintype(1);//网络版
        shopping_signtxt = (TextView) findViewById(R.id.shopping_signtxt);
        shopping_signtxt.setVisibility(View.GONE);
        main_home_layout = findViewById(R.id.main_home_layout);
        mTabGroupLayout = (TabGroupLayout) findViewById(R.id.main_tabs_layout);
        mTabGroupLayout.setOnClickListener(this);
        mViewPager = (ViewPagerSlide) findViewById(R.id.tab_viewPager);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setNoScroll(true);
        // The subscriber is sticky, so any EventBusBean already posted with postSticky is
        // delivered on the main thread during this register call.
        EventBus.getDefault().register(this);
        customer_view_image = (ImageView) findViewById(R.id.customer_view_image);
        switch_brand_ly = findViewById(R.id.switch_brand_ly);
        switch_brand = findViewById(R.id.switch_brand);
        switch_brand1 = findViewById(R.id.switch_brand1);
        brand_txt = findViewById(R.id.brand_txt);

        setTextviewDraw("right", 140, 50, brand_txt, R.mipmap.icon_logo_goldenclass);
        switch_brand.setBackground(getResources().getDrawable(R.drawable.kule_corner_bg_blue));
        switch_brand.setTextColor(getResources().getColor(R.color.white));
        switch_brand.setTextSize(13);
        switch_brand1.setBackground(null);
        switch_brand1.setTextColor(getResources().getColor(R.color.bule1));
        switch_brand1.setTextSize(11);
        message_view_image = (ImageView) findViewById(R.id.message_view_image);
        message_view_image.setVisibility(View.GONE);
        home_option = (Button) findViewById(R.id.home_option);
        customer_view_image.setOnClickListener(this);
        home_option.setOnClickListener(this);
        liner_home_title = (RelativeLayout) findViewById(R.id.liner_home_title);
        liner_home_title.setPadding(0, appl.getBargeight(), 0, 0);
        home_title_option = (TextView) findViewById(R.id.home_title_option);
        switch_brand_ly.setOnClickListener(this);
        message_view_image.setOnClickListener(this);
        // Sends the version check as soon as the views are bound; the reply is handled in
        // onDataSuccess under checkVersionCode.
        checkVersion();
    }

    @Override
    protected void initData() {
        // The three fragments are kept in fields because onClick, onKeyDown and the
        // promoter-status reply need them again after they are created here.
        fragment = Kule_CurriculumFragment.newInstance();
        gate_fragment = TuigGuangGate_Fragment.newInstance();
        tuiGuangFragment = TuiGuangFragment.newInstance();

        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(HomeFragment.newInstance());
        mPagerAdapter.addFragment(tuiGuangFragment);
        mPagerAdapter.addFragment(fragment);
        mPagerAdapter.addFragment(MeFragment.newInstance());
        // Sets the offscreen limit to the page count (4), so every page stays attached and
        // switching tabs does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        rxPermissions = new RxPermissions(MainActivity.this);
        // An empty stored group means the agreement has not been accepted. SDK setup then waits
        // for the agreement dialog's accept button, which stores group "1" so later launches take
        // the else branch.
        String group = UserConfig.getInstance().getGroup();
        if (group == null || group.equals("")) {
            //弹出弹窗
            updateDialog();
        } else {
            appl.SDKinit();//初始化sdk
            // An empty flag means the push-consent dialog has never been answered; both of its
            // buttons store "1", so it appears only until the user picks one.
            String ifShowSdkDialog = UserConfig.getInstance().getIfShowSdkDialog();
            if (ifShowSdkDialog == null || ifShowSdkDialog.equals("")) {
                showSdkDialog();
            }
            if (!appl.ifShowedGXH) {
                appl.ifShowedGXH = true;
                // The ifShowedGXH flag keeps this toast setup from being repeated.
                ToastUtils.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                ToastUtils.setStyle(new WhiteToastStyle());
            }
        }

        // Attaches the adapter from the animation's end callback, so the pager has no pages until
        // the brand switcher finishes sliding in.
        showFilterView(switch_brand_ly, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewPager.setAdapter(mPagerAdapter);
                // A simulated tap on the home layout, handled by the main_home_layout branch of
                // onClick, which sets up the header and selects the HOME page now that the adapter
                // exists.
                main_home_layout.performClick();
            }

            @Override

            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Swaps the page at position 1 (the EXTENSION tab) and records whether the gate page is the
     * one now showing; the other three pages are never touched.
     */
    public void updateFramLayout(Fragment fragment) {
        if (fragment instanceof TuigGuangGate_Fragment) {
            iftggate = true;
        } else {
            iftggate = false;
        }
        mPagerAdapter.replaceFrament(fragment, 1);

    }


    /**
     * Dispatches on the event's type string; the types "shoploginhide", "shoploginshow",
     * "shopcar_signnum" and "gone" are handled, and any other type is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        if (eventBusBean.getType().equals("shoploginhide")) {
            home_option.setVisibility(View.GONE);
        } else if (eventBusBean.getType().equals("shoploginshow")) {
            home_option.setVisibility(View.VISIBLE);
        } else if (eventBusBean.getType().equals("shopcar_signnum")) {
            shopping_signtxt.setText(eventBusBean.getContent());
            // The content is the cart count as text: "0" hides the badge and any other value shows
            // it, so "3" shows a badge reading 3.
            shopping_signtxt.setVisibility(eventBusBean.getContent().equals("0") ? View.GONE : View.VISIBLE);

        } else if (eventBusBean.getType().equals("gone")) {
            shopping_signtxt.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDataSuccess(int what, Object data, String json) {
        dismissLoadingDialog();

        switch (what) {
            case HttpConfig.checkVersionCode://查询当前版本号
                LogUtils.e("查询当前版本是否需要更新:" + json);
                try {
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                    // CheckVisionBean inside the wrapper instead of a plain map.
                    Type type = new TypeToken<kule_BaseBean<CheckVisionBean>>() {
                    }.getType();
                    kule_BaseBean<CheckVisionBean> beans = new Gson().fromJson(json, type);
                    // Only status 0 with a data object moves on to the version comparison; any
                    // other reply just shows the server's message.
                    if (beans.getStatus() == 0 && beans.getData() != null) {
                        versionbean = beans.getData();
                        getVersionNow();
                    } else {
                        showToastMessage(beans.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }


                break;

            case HttpConfig.checkPromoterStatusCode://检测当前用户是否成为推广员
                LogUtils.e("检测当前用户是否推广员结果:" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<Integer>>() {
                    }.getType();
                    kule_BaseBean<Integer> beans = new Gson().fromJson(json, type);
                    // Status 0 means the user has a promotion record: the flag and its status are
                    // saved into loginbean and persisted through appl.setUser, so later tab clicks
                    // can decide without asking the server.
                    if (beans.getStatus() == 0) {
                        appl.loginbean.setIfpromoter(true);
                        appl.loginbean.setPromotestatu(beans.getData());
                        appl.setUser();
                        int promotestatu = beans.getData();
                        // Statuses 0 and 1 bring back the real promotion page when the gate is
                        // showing, and its data is reloaded either way. Any other status leaves
                        // position 1 as it is.
                        if (promotestatu == 0 || promotestatu == 1) {//以前是推广员
                            if (iftggate) {
                                updateFramLayout(tuiGuangFragment);
                            }
                            tuiGuangFragment.getMyPromoteInfo();
                        }

                    } else {
                        // A non-zero reply status puts the gate page at position 1 unless it is
                        // already there, then shows the server's message.
                        if (!iftggate) {
                            updateFramLayout(gate_fragment);
                        }
                        showToastMessage(beans.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                break;
            case 10042://查询未读消息条数
                LogUtils.e("查询未读消息条数:" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<Integer>>() {
                    }.getType();
                    kule_BaseBean<Integer> beans = new Gson().fromJson(json, type);
                    if (beans.getStatus() == 0) {
                        // Any count above zero picks the highlighted message icon; zero picks the
                        // normal one.
                        if (beans.getData() > 0) {
                            message_view_image.setImageDrawable(getResources().getDrawable(R.mipmap.message_image));
                        } else {
                            message_view_image.setImageDrawable(getResources().getDrawable(R.mipmap.message_normal_image));
                        }
                    } else {
                        showToastMessage(beans.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    @Override
    public void onDataFailure(int what, int code, String errorMsg, boolean isNetWorkError) {
        // Every failed request, whatever its code, closes the loading dialog and passes the
        // message and network-error flag to commonFail.
        dismissLoadingDialog();
        commonFail(errorMsg, isNetWorkError);
    }

    /**
     * setAnimation only attaches the slide-in; it plays when the view is next drawn, which making
     * it VISIBLE causes.
     */
    private void showFilterView(View filterLayout) {
        LogUtils.e("正在执行隐藏操作的说");
        filterLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_top));
        filterLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Same slide-in as the one-argument version, but the caller's listener is called back so it
     * can act once the animation ends; initData uses this to attach the adapter.
     */
    private void showFilterView(View filterLayout, Animation.AnimationListener animationListener) {
        LogUtils.e("正在执行隐藏操作的说");
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_top);
        anim.setAnimationListener(animationListener);
        filterLayout.setAnimation(anim);
        filterLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Attaches the slide-out animation and hides the view in the same step.
     */
    private void dismissFilterView(View filterLayout) {
        LogUtils.e("正在执行显示操作的说");
        filterLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_out_top));
        filterLayout.setVisibility(View.GONE);
    }

    /**
     * Branches on the clicked view's id. The curriculum and promotion tabs check for a login token
     * first; without one they open the login page and leave the current tab selected.
     */
    @Override
    public void onClick(View view) {
        String login = UserConfig.getInstance().getLogin();
        System.out.println(login);
        switch (view.getId()) {
            // Home tab: shows the logo title, brand text and header, hides the message icon and
            // the option button, then selects page 0.
            case R.id.main_home_layout:
                setTextviewDraw("right", 230, 80, home_title_option, R.mipmap.logo);
                brand_txt.setVisibility(View.VISIBLE);
                liner_home_title.setVisibility(View.VISIBLE);
                message_view_image.setVisibility(View.GONE);
                home_option.setVisibility(View.GONE);
                // The first click comes from initData's performClick right after the slide-in, so
                // the switcher is only made visible; later clicks replay the slide-in.
                if (ifJustInit) {
                    ifJustInit = false;
                    switch_brand_ly.setVisibility(View.VISIBLE);
                } else {
                    showFilterView(switch_brand_ly);
                }
                home_title_option.setVisibility(View.VISIBLE);
                home_title_option.setText("");
                home_option.setVisibility(View.GONE);
                setCurTab(TabTag.HOME);
                break;
            case R.id.main_curriculum_layout:
                if (!TextUtils.isEmpty(appl.loginbean.getToken())) {
                    brand_txt.setVisibility(View.GONE);
                    liner_home_title.setVisibility(View.GONE);

                    // Posts a sticky "kecheng" event, so a subscriber that registers later still
                    // receives it.
                    EventBus.getDefault().postSticky(new EventBusBean("kecheng", ""));
                    home_title_option.setText("我的课程");
                    home_title_option.setVisibility(View.GONE);
                    message_view_image.setVisibility(View.GONE);
                    home_option.setVisibility(View.VISIBLE);
                    home_option.setText("管理");
                    home_option.setTextColor(Color.parseColor("#007FCB"));
                    setCurTab(TabTag.CURRICULUM);
                } else {
                    intent = new Intent(this, CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, true);

                }
                break;
            // This branch only changes the header. It copies the cart badge's visibility onto the
            // "删除" button and does not call setCurTab, so the pager page stays as it was.
            case R.id.main_shopping_layout:
                brand_txt.setVisibility(View.GONE);
                liner_home_title.setVisibility(View.GONE);
                switch_brand_ly.setVisibility(View.GONE);
                home_title_option.setVisibility(View.GONE);
                message_view_image.setVisibility(View.GONE);
                home_option.setText("删除");
                home_option.setTextColor(Color.parseColor("#F30000"));
                home_option.setVisibility(shopping_signtxt.getVisibility());
                break;
            case R.id.main_message_layout:
                // Promotion tab: sets up the "我的推广" header and selects page 1. The promoter state
                // then decides which fragment fills that page.
                if (!TextUtils.isEmpty(appl.loginbean.getToken())) {
                    setTextviewDraw("right", 250, 90, home_title_option, -1);
                    brand_txt.setVisibility(View.GONE);
                    liner_home_title.setVisibility(View.VISIBLE);
                    home_title_option.setText("我的推广");
                    home_title_option.setVisibility(View.VISIBLE);
                    switch_brand_ly.setVisibility(View.GONE);
                    message_view_image.setVisibility(View.GONE);
                    home_option.setVisibility(View.GONE);
                    home_option.setText("规则");
                    home_option.setTextColor(Color.parseColor("#007FCB"));
                    setCurTab(TabTag.EXTENSION);
                    LogUtils.e("当前的用户信息是" + appl.loginbean.toString());
                    // A promotestatu of -1 means the status is not yet known, so it is fetched
                    // from the server and the result handled in onDataSuccess under
                    // checkPromoterStatusCode. Otherwise the cached loginbean values decide which
                    // page is shown.
                    if (appl.loginbean.getPromotestatu() == -1) {//没有推广申请，重新获取
                        NetWorkRequest.getRequestManager().post()
                                .url(HttpConfig.checkPromoterStatus)
                                .tag(this).enqueue(HttpConfig.checkPromoterStatusCode, this);
                    } else {
                        // A promoter with status 0 or 1 gets the real page if the gate is showing.
                        // A non-promoter gets the gate, and a promoter with any other status keeps
                        // whatever page is there.
                        if (appl.loginbean.isIfpromoter()) {
                            int promotestatu = appl.loginbean.getPromotestatu();
                            if (promotestatu == 0 || promotestatu == 1) {//以前是推广员
                                if (iftggate) {
                                    updateFramLayout(tuiGuangFragment);
                                }

                            }
                        } else {
                            if (!iftggate) {
                                updateFramLayout(gate_fragment);
                            }
                        }
                    }


                } else {
                    intent = new Intent(this, CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                }
                break;
            case R.id.main_user_layout:
                liner_home_title.setVisibility(View.GONE);
                home_title_option.setVisibility(View.GONE);
                message_view_image.setVisibility(View.GONE);
                home_option.setVisibility(View.GONE);
                setCurTab(TabTag.ME);
                break;
            case R.id.message_view_image:
                intent = new Intent(this, Message_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);
                break;
            // Flips the switcher, clears ifsetalias_success so it reads as unset afterwards, and
            // opens the school main screen with "formnetclass" set to true.
            case R.id.switch_brand_ly:
                setFlipAnimation(MainActivity.this, switch_brand_ly, null, null);
                appl.ifsetalias_success = false;
                intent = new Intent(this, scMainActivity.class);
                intent.putExtra("formnetclass", true);
                ScreenManager.getScreenManager().startPage(this, intent, false);
                break;
            case R.id.customer_view_image:
                intent = new Intent(this, CodeLogin_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);
                break;
            // Posts a sticky "deleteshopp" event for whichever subscriber handles the option
            // button's delete action.
            case R.id.home_option:
                EventBus.getDefault().postSticky(new EventBusBean("deleteshopp", ""));
                break;

        }

    }

    /**
     * Spins view a full 360 degrees around Y over 600 ms. view1 and view2 are optional and flip
     * around X in opposite directions (+180 and -180) over 1000 ms; null views are skipped.
     */
    public void setFlipAnimation(Context context, View view, View view1, View view2) {
        setCameraDistance(context, view, view);
        setCameraDistance(context, view1, view2);
        setRotateAnimation(view, "rotationY", 0, 360, 0, 600, false);
        if (view1 != null) {
            setRotateAnimation(view1, "rotationX", 0, 180, 0, 1000, false);
        }
        if (view2 != null) {
            setRotateAnimation(view2, "rotationX", 0, -180, 0, 1000, false);
        }
    }

    private void setCameraDistance(Context context, View view, View view2) {
        // Scales the camera distance by screen density so the 3D rotation looks the same on every
        // screen: at density 3.0 the distance is 48000.
        final float scale = context.getResources().getDisplayMetrics().density * 16000;
        if (view != null) {
            view.setCameraDistance(scale);
        }
        if (view2 != null) {
            view2.setCameraDistance(scale);
        }
    }

    /**
     * Only "rotationX" and "rotationY" are accepted; any other name throws a RuntimeException
     * before an animator is built. When isWithOvershoot is true, an OvershootInterpolator with
     * tension 1.5 makes the rotation go slightly past its end and settle back.
     */
    public void setRotateAnimation(View view, String rotate, float fromDegrees, float toDegrees, long delay, long duration, boolean isWithOvershoot) {
        ObjectAnimator ra = null;
        if ("rotationX".equals(rotate)) {
            ra = ObjectAnimator.ofFloat(view, "rotationX", fromDegrees, toDegrees);
        } else if ("rotationY".equals(rotate)) {
            ra = ObjectAnimator.ofFloat(view, "rotationY", fromDegrees, toDegrees);
        } else {
            throw new RuntimeException("rotate can not be else string, except 'rotationY,rotationX'");
        }
        if (isWithOvershoot) {
            ra.setInterpolator(new OvershootInterpolator(1.5f));
        }

        // setDuration returns the animator itself, which lets the start delay be set in the same
        // expression before start().
        ra.setDuration(duration).setStartDelay(delay);
        ra.start();
    }

    /**
     * Each constant's ordinal is used as a pager position, so this order must match the order of
     * addFragment calls in initData: HOME 0, EXTENSION 1, CURRICULUM 2, ME 3.
     */
    private enum TabTag {
        HOME,
        EXTENSION,
        CURRICULUM,
        ME,
    }

    /**
     * Turns the tag into its ordinal, selects that tab, and jumps the pager there. setCurrentItem
     * also fires onPageSelected, which selects the same tab a second time.
     */
    public void setCurTab(TabTag tabTag) {
        int position = tabTag.ordinal();
        setCurTab(position);
        // 切换页面时不执行 mViewPager 的滚动动画
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * 只切换底部标签的选中状态
     */
    private void setCurTab(int position) {
        // Changes only the bottom bar's highlight; the pager is left where it is.
        mTabGroupLayout.select(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step with every page change, including those made directly on the
        // pager.
        setCurTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        // Clears the adapter reference and unregisters from EventBus before the base class tears
        // down. Without unregistering, EventBus would keep delivering events to a destroyed
        // activity.
        mPagerAdapter = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * If READ_PHONE_STATE is already granted, consent is reported straight to MobSDK and no dialog
     * is shown. Otherwise the consent dialog is shown, and outside taps do not close it.
     */
    public void showSdkDialog() {
        if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            // The builder is created and set up only on the first call; later calls just show it
            // again.
            if (builder1 == null) {
                builder1 = new CommonAlertDialog.Builder(MainActivity.this);
                builder1.setTitle("为您推荐的消息推送服务");
                builder1.setCanceledOnTouchOutside(false);
                builder1.setMessage("    应用中推送使用了极光sdk，需要获取手机信息（如手机imei、mac等）来为您提供及时的消息推送服务。\n    你可以选择拒绝，这并不影响应用的正常使用。也可以自行在“我的-账号安全”中进行开关");
                builder1.setPositiveButton("接受", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserConfig.getInstance().setIfPushSdkOk(1);
                        appl.ifShowedGXH = true;
                        ToastUtils.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        ToastUtils.setStyle(new WhiteToastStyle());
                        UserConfig.getInstance().putIfShowSdkDialog("1");
                        // After the runtime request, onNext checks the permission's real state
                        // rather than the emitted Boolean, and reports grant or refusal to MobSDK
                        // from that state.
                        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                                    MobSDK.submitPolicyGrantResult(false, null);
                                    ToastUtils.show("您已拒绝推送Sdk获取手机信息，精准推送功能将不可用，如需此功能请给予权限");

                                } else {
                                    MobSDK.submitPolicyGrantResult(true, null);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });


                    }
                });
                // Refusing still stores "1" for the dialog flag, so the dialog is not shown again,
                // and records push as off (0) while reporting refusal to MobSDK.
                builder1.setNegativeButton("拒绝", new
                        View.OnClickListener() {//添加取消
                            @Override
                            public void onClick(View v) {


                                UserConfig.getInstance().setIfPushSdkOk(0);
                                UserConfig.getInstance().putIfShowSdkDialog("1");
                                MobSDK.submitPolicyGrantResult(false, null);
                                appl.ifShowedGXH = true;
                                ToastUtils.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                ToastUtils.setStyle(new WhiteToastStyle());

                            }
                        });
            }
            builder1.show();
        } else {
            MobSDK.submitPolicyGrantResult(true, null);
        }
    }

    //用户协议弹窗
    private UserGloadDialog userGloadDialog;

    /**
     * Shows the user-agreement dialog, which cannot be cancelled. Declining ends the app.
     * Accepting sets up the SDK, stores group "1" so initData skips this dialog next time, and
     * then moves on to the push-consent dialog if it has never been answered.
     */
    public void updateDialog() {


        userGloadDialog = new UserGloadDialog(MainActivity.this);
        userGloadDialog.setCancelable(false);
        //点击不同意按钮取消Dialog
        userGloadDialog.setCancelDialog(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Closes the top activity and then ends the whole process, so the app does not run
                // until the agreement is accepted.
                ScreenManager.getScreenManager().killTopActivity();
                System.exit(0);
            }
        });
        //点击同意按钮
        userGloadDialog.setNameAuthen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appl.SDKinit();//初始化sdk
                UserConfig.getInstance().putGroup("1");
                userGloadDialog.dismiss();
                String ifShowSdkDialog = UserConfig.getInstance().getIfShowSdkDialog();
                if (ifShowSdkDialog == null || ifShowSdkDialog.equals("")) {
                    showSdkDialog();
                }
            }
        });
        userGloadDialog.updateShow();
    }

    /**
     * While the bottom bar is hidden, every key press is consumed: the curriculum's first child
     * tab is reset and the bar is shown again. Once the bar is visible, keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mTabGroupLayout.getVisibility() == View.GONE) {
            // The cast depends on index 0 of the curriculum fragment's tabFragments being a
            // MyClassLearned_Fragment.
            MyClassLearned_Fragment learned_fragment = (MyClassLearned_Fragment) fragment.tabFragments.get(0);
            learned_fragment.resetView();
            mTabGroupLayout.setVisibility(View.VISIBLE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Posts the version check with platform "1", tagged with this activity; the reply comes back
     * to onDataSuccess under checkVersionCode.
     */
    public void checkVersion() {
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.checkVersion)
                .addParam("platform", "1")
                .tag(MainActivity.this).enqueue(HttpConfig.checkVersionCode, this);
    }

    /**
     * Reads this app's installed versionName before comparing it. If the package cannot be found,
     * the exception is printed and no dialog is shown.
     */
    public void getVersionNow() {

        try {
            mPackageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            showUpdateDialog();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares the first three dot-separated parts as integers, from left to right. For example,
     * "2.10.0" against "2.9.5" returns true because 10 > 9 in the second part, and "2.3.10"
     * against "2.3.9" returns true in the third part. Equal versions return false. The first part
     * can decide the result alone, and parts after the third are never read.
     */
    public boolean FristVersionCompare(String versionOnlineString, String versionLocalString) {//逐位比较版本号，网上版本更高时返回true
        LogUtils.e("当前比较的版本号，网上版本号为" + versionOnlineString + "，本项目的版本号为" + versionLocalString);
        return Integer.parseInt(versionOnlineString.split("\\.")[0]) > Integer.parseInt(versionLocalString.split("\\.")[0]) ||
                //第一位相同
                (Integer.parseInt(versionOnlineString.split("\\.")[0]) == Integer.parseInt(versionLocalString.split("\\.")[0]) &&
                        (//第二位大
                                Integer.parseInt(versionOnlineString.split("\\.")[1]) > Integer.parseInt(versionLocalString.split("\\.")[1]) ||
                                //第二位相同，第三位大
                                ((Integer.parseInt(versionOnlineString.split("\\.")[1]) == Integer.parseInt(versionLocalString.split("\\.")[1])) &&
                                        Integer.parseInt(versionOnlineString.split("\\.")[2]) > Integer.parseInt(versionLocalString.split("\\.")[2]))));
    }

    /**
     * Acts only when the server version is newer: status 2 shows a dialog with a single update
     * button, status 1 adds a cancel button, and any other status shows nothing.
     */
    public void showUpdateDialog() {
        if (FristVersionCompare(versionbean.getVersion(), mPackageInfo.versionName)) {

            if (versionbean.getStatus() == 2) {
                //强制升级
                mCommonHelp.setIfMessageCenter(false);
                // Message-center handling is turned off while the dialog is up and turned back on
                // when the button is tapped.
                showCommonAlertDialog("版本更新", versionbean.getUpgradePoint(), "去更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (versionbean != null) {
                            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // Request code 100 is matched in onRequestPermissionsResult, which
                                // starts the download once write permission is granted.
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            } else {
                                String url = versionbean.getDownloadAddress();
                                downloadApk(url, "三好锐课" + versionbean.getVersion() + ".apk");
                            }
                        } else {
                            ToastUtil.showToast(MainActivity.this, "下载失败");
                        }

                        mCommonHelp.setIfMessageCenter(true);
                    }
                });


            } else if (versionbean.getStatus() == 1) {
                // Same flow as the forced case, except the dialog also offers a "取消" button, whose
                // listener is null.
                mCommonHelp.setIfMessageCenter(false);
                //非强制升级
                showCommonAlertDialog("版本更新", versionbean.getUpgradePoint(), "去更新", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (versionbean != null) {
                            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            } else {
                                String url = versionbean.getDownloadAddress();
                                downloadApk(url, "三好锐课" + versionbean.getVersion() + ".apk");
                            }
                        } else {
                            ToastUtil.showToast(MainActivity.this, "下载失败");
                        }
                        mCommonHelp.setIfMessageCenter(true);
                    }
                }, null);
            }
        }
    }

    /**
     * Handles the storage request from the update dialog: code 100 starts the download of
     * versionbean's file if the first result is granted, and shows a toast if it is refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // requestCode即所声明的权限获取码，在requestPermissions时传入
            case 100:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 获取到权限，开始下载
                    downloadApk(versionbean.getDownloadAddress(), "三好锐课" + versionbean.getVersion() + ".apk");
                } else {
                    showToastMessage("您已拒绝读取权限,无法查看和下载文件!");
                }
                break;
        }
    }

    /**
     * Progress dialog, created on the first pending callback and reused for later downloads.
     */
    VersionUpdateDialog dialog;

    /**
     * Saves the file under FileUtil.onlineopean_path and reports progress in the shared dialog. If
     * the folder cannot be created, nothing is downloaded and no message is shown.
     */
    public void downloadApk(String url, String fileName) {
        LogUtils.e("当前文件的下载地址是" + url + "\n" + "创建文件夹FileUtil.onlineopean_path" + (FileUtil.makeDirs(FileUtil.onlineopean_path) ? "true" : "false"));
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            //存储路径
            fileName = "/" + fileName.replace("/", "|");//替换文件名中所有"/"为"|"
            // The name has already had every "/" replaced with "|" and one leading "/" added, so
            // the APK always lands directly inside the download folder and never in a subfolder.
            String growPath = FileUtil.onlineopean_path + fileName;
            // The downloader is set up on every call, just before the task is created.
            FileDownloader.setup(this);
            FileDownloader.getImpl().create(url)
                    .setPath(growPath)
                    .setListener(new FileDownloadListener() {
                        // The pending callback creates the dialog if needed, shows it and fills in
                        // the starting sizes and percentage.
                        @Override
                        protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

                            //预备下载中
                            if (dialog == null) {
                                dialog = new VersionUpdateDialog(MainActivity.this);//下载过程中提示dialog
                            }
                            // Sizes are shown in MB to two decimals. For example, 1,572,864 bytes
                            // / 1024 / 1024 = 1.5, times 100 is 150, which rounds to 150 and
                            // divides back to 1.5MB. The percentage is the float ratio times 100,
                            // truncated: 1,572,864 of 5,242,880 bytes gives 30.
                            dialog.show();
                            //当前文件大小和总文件大小
                            dialog.setCommon(0, 100, Math.round(soFarBytes / 1024.0 / 1024.0 * 100) / 100.0 + "MB", Math.round(totalBytes / 1024.0 / 1024.0 * 100) / 100.0 + "MB", (int) ((float) soFarBytes / totalBytes * 100));
                            LogUtils.e("预备下载中——这是当前下载的大小=" + Math.round(soFarBytes / 1024.0 / 1024.0 * 100) / 100.0 + "MB" + "这是总大小=" + Math.round(totalBytes / 1024.0 / 1024.0 * 100) / 100.0 + "MB");
                        }

                        @Override
                        protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                        }

                        @Override
                        protected void progress(final BaseDownloadTask task, final int soFarBytes, final int
                                totalBytes) {
                            LogUtils.e("soFarBytes" + soFarBytes + "|totalBytes" + task.getLargeFileTotalBytes());
                            LogUtils.e("正在下载中——这是当前下载的大小=" + Math.round(soFarBytes / 1024.0 / 1024.0 * 100) / 100.0 + "MB" + "这是总大小=" + Math.round(totalBytes / 1024.0 / 1024.0 * 100) / 100.0 + "MB");
                            //当前百分比
                            int i = (int) ((float) soFarBytes / totalBytes * 100);
                            // Updates the sizes and the percentage only if the dialog exists,
                            // using the same MB rounding as pending.
                            if (dialog != null) {
                                dialog.setCurrentFileSize(Math.round(totalBytes / 1024.0 / 1024.0 * 100) / 100.0 + "MB", Math.round(soFarBytes / 1024.0 / 1024.0 * 100) / 100.0 + "MB");
                                dialog.setCurrentProgress(i);
                            }
                        }


                        @Override
                        protected void completed(BaseDownloadTask task) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            String path = growPath;
                            // The downloaded APK must carry this app's package name and exactly
                            // the same signing set. Otherwise the file is deleted and the user
                            // sees an error instead of an install prompt.
                            if (!isSignedLikeThisApp(path)) {
                                new File(path).delete();
                                showToastMessage("下载新版本出错…");
                                return;
                            }
                            installapk(path);
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }

                        // Any download error closes the progress dialog and shows the same error
                        // toast as a failed signature check.
                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            showToastMessage("下载新版本出错…");
                        }
                    }).start();
        }
    }

    /**
     * Returns false if the archive cannot be parsed, has a different package name, or has no
     * signatures. Otherwise it compares signatures with the installed app.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Both signature lists are turned into sets, so their order does not matter, but a
            // subset or a superset does not match.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //安装应用的路径
    public void installapk(String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //隐式启动
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // On Android O and later, the app must be allowed to install unknown apps. If it
                // is not, the path is saved in appl.filePath and the settings screen is opened
                // with request code 10001, so onActivityResult can finish the install.
                boolean b = getPackageManager().canRequestPackageInstalls();

                if (!b) {
                    Uri uri = Uri.parse("package:" + getPackageName());
                    appl.filePath = filePath;
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri), 10001);
                } else {
                    Uri photoUri = FileProvider.getUriForFile(this, "cn.pelnovia.threebook.fileprovider", new File(filePath));
                    Intent intentWindow = new Intent(Intent.ACTION_VIEW);
                    intentWindow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentWindow.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intentWindow.setDataAndType(photoUri, "application/vnd.android.package-archive");
                    startActivity(intentWindow);
                }

            } else {
                Uri photoUri = FileProvider.getUriForFile(this, "cn.pelnovia.threebook.fileprovider", new File(filePath));
                Intent intentWindow = new Intent(Intent.ACTION_VIEW);
                intentWindow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentWindow.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentWindow.setDataAndType(photoUri, "application/vnd.android.package-archive");
                startActivity(intentWindow);
            }

        } else {
            //隐式启动
            Intent intentWindow = new Intent(Intent.ACTION_VIEW);
            // Below Android N, a plain file URI is passed to the installer and no read-permission
            // flag is added.
            intentWindow.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
            intentWindow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentWindow);

        }
    }

    /**
     * Finishes an install that installapk put on hold. If the user returns with RESULT_OK, the APK
     * saved in appl.filePath is opened with the same content-URI intent; any other result shows a
     * toast asking them to allow unknown sources.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {

            if (resultCode == Activity.RESULT_OK) {

                Uri photoUri = FileProvider.getUriForFile(this, "cn.pelnovia.threebook.fileprovider", new File(appl.filePath));
                Intent intentWindow = new Intent(Intent.ACTION_VIEW);
                intentWindow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentWindow.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentWindow.setDataAndType(photoUri, "application/vnd.android.package-archive");
                startActivity(intentWindow);

            } else {
                ToastUtils.show("未打开'安装未知来源'开关,无法安装,请打开后重试");
            }

        }
    }

    /**
     * Runs on every return to this screen, including the return from scMainActivity, after which
     * ifsetalias_success is false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkMessageNum();//获取消息数量
        // Logs only when the alias flag is still false and loginbean has a user id.
        if (!appl.ifsetalias_success && !TextUtils.isEmpty(appl.loginbean.getUserid())) {
            LogUtils.e("网络版开始设置alias啦啦啦啦啦啦啦啦啦啦啦啦啦啦——");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    public void checkMessageNum() {


    }
}
