/*
 * Hosts a main screen built from a four-page ViewPager, a bottom tab bar and a top title bar whose
 * content changes with the selected tab, plus a brand switch that starts MainActivity and finishes
 * this one. Server replies come back through onDataSuccess, keyed by request code. They set the
 * second tab's name and access flag, swap the fragment at page index 1 between two promotion
 * fragments, change the message icon and start the version check. A newer server version leads to
 * an update dialog, a storage-permission request, a FileDownloader download, a signature check of
 * the downloaded archive and the system installer. Selecting a tab keeps tabpostion, the tab bar
 * and the pager in step, and each TabTag ordinal is also the page index.
 */
package cn.pelnovia.threebook.activity_school.activity;

import android.animation.ObjectAnimator;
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
import cn.pelnovia.threebook.activity_school.fragment.scHomeFragment;
import cn.pelnovia.threebook.activity_school.fragment.scMatchExercisesFragment;
import cn.pelnovia.threebook.activity_school.fragment.scMeFragment;
import cn.pelnovia.threebook.activity_school.fragment.scTestFragment;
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, page-change listener and network callback, so every request
 * enqueued here reports back to onDataSuccess or onDataFailure with the request code it was sent
 * with.
 */
public class scMainActivity1 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, NetworkOkHttpResponse {

    public static boolean isForeground;
    /**
     * True until the home tab is selected for the first time. That first selection shows the brand
     * bar without replaying the slide-in, because the slide-in has just run in initData.
     */
    boolean ifJustInit = true;
    @BindView(R.id.tably)
    public TabGroupLayout tably;//底部栏
    /**
     * Access flag for the second tab, filled from the reply whose reserve1 is "1". While it is
     * false, the title for that tab is left empty and the exercise fragment is told it has no
     * permission.
     */
    public boolean ifHavePermssion = true;
    @BindView(R.id.liner_home_title)
    RelativeLayout linerHomeTitle;//logo适配工具
    @BindView(R.id.home_option)
    Button homeOption;
    @BindView(R.id.home_title_option)
    TextView homeTitleOption;//首页标题
    @BindView(R.id.message_view_image)
    ImageView messageViewImage;
    @BindView(R.id.viewpager)
    public ViewPagerSlide viewPager;
    @BindView(R.id.customer_view_image)
    ImageView customerViewImage;
    VersionUpdateDialog dialog;
    /**
     * True while page index 1 holds gate_fragment. The promoter-status reply reads it so it
     * replaces the page only when the other fragment is showing.
     */
    boolean iftggate = false;
    scTuigGuangGate_Fragment gate_fragment;
    scTuiGuangFragment tuiGuangFragment;
    scExercisesFragment exercise_fragment;
    scMatchExercisesFragment matchexercise_fragment;
    public String tabMatchName = "大赛";
    /**
     * Holds the server-supplied name of the second tab, which is also used as the title bar text
     * while that tab is selected.
     */
    public String tab2Name = "";
    /**
     * Ordinal of the last tab chosen through setCurTab(TabTag). The permission reply uses it to
     * update the title only when the second tab (ordinal 1) is the one on screen.
     */
    int tabpostion = 0;
    @BindView(R.id.switch_brand)
    TextView switch_brand;
    @BindView(R.id.switch_brand1)
    TextView switch_brand1;
    @BindView(R.id.switch_brand_ly)
    RelativeLayout switch_brand_ly;
    @BindView(R.id.brand_txt)
    TextView brand_txt;
    @BindView(R.id.shouye_img)
    public ImageView shouyeImg;
    @BindView(R.id.shouye_txt)
    public TextView shouyeTxt;
    @BindView(R.id.shouye_ly)
    RelativeLayout shouyeLy;
    @BindView(R.id.onex_img)
    ImageView onexImg;
    @BindView(R.id.onex_txt)
    public TextView onexTxt;
    RelativeLayout onexLy;
    @BindView(R.id.kaoshi_img)
    public ImageView kaoshiImg;
    @BindView(R.id.kaoshi_txt)
    public TextView kaoshiTxt;
    @BindView(R.id.kaoshi_ly)
    RelativeLayout kaoshiLy;

    @BindView(R.id.main_shopping_layout)
    public RelativeLayout mainShoppingLayout;
    @BindView(R.id.shopping_signtxt)
    public TextView shopping_signtxt;
    @BindView(R.id.iv_main_shopping)
    public ImageView ivMainShopping;

    @BindView(R.id.me_img)
    public ImageView meImg;
    @BindView(R.id.me_txt)
    public TextView meTxt;
    @BindView(R.id.me_ly)
    RelativeLayout meLy;
    @BindView(R.id.main_bottom_layout)
    LinearLayout mainBottomLayout;


    private Intent intent;
    private scBaseFragmentAdapter<Fragment> mPagerAdapter;
    private UserGloadDialog userGloadDialog;

    /**
     * Installed package info, read in getVersionNow. Its versionName is what the server version is
     * compared against.
     */
    private PackageInfo mPackageInfo;

    /**
     * Last version reply with non-null data. The dialog buttons and the permission callback read
     * it again to build the download URL and the file name.
     */
    CheckVisionBean versionbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if ((savedInstanceState != null)) {
            // Nulls the saved fragment state under the support library's key before super.onCreate
            // reads it. Recreated activities therefore start without restored fragments, and
            // initData builds every page fresh. Moving this below super.onCreate would make it too
            // late.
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
        // Sends the second-tab permission request straight away. The reply may arrive at any later
        // time and writes into onexTxt, homeTitleOption and exercise_fragment.
        checkTab2Permssion();
        //初始化activity控件
        if (!appl.ifShowedGXH){
            //只设置一次Toast的位置和样式
            appl.ifShowedGXH=true;
            ToastUtils.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            ToastUtils.setStyle(new WhiteToastStyle());
        }
        // Pads the title bar by the height appl.getBargeight() returns. This fits with
        // setFitsyswindow(false) in onCreate.
        linerHomeTitle.setPadding(0, appl.getBargeight(), 0, 0);
        appl.setLogintype(2);
        // Registers for EventBus delivery, including sticky events already posted.
        // receiveEventBusBean is the subscriber method.
        EventBus.getDefault().register(scMainActivity1.this);
        shopping_signtxt.setVisibility(View.GONE);

        tably.setOnClickListener(this);
        // Turns off swiping between pages, so pages change only through tab clicks and setCurTab.
        viewPager.setNoScroll(true);
        viewPager.addOnPageChangeListener(this);
        //设置上方主页的头标题
        setTextviewDraw("right", 140, 50, brand_txt, R.mipmap.icon_logo_school);
        // Styles the two labels of the brand switch differently: switch_brand1 gets the blue
        // rounded background, white text and the larger size, and switch_brand gets no background,
        // blue text and the smaller size.
        switch_brand1.setBackground(getResources().getDrawable(R.drawable.kule_corner_bg_blue));
        switch_brand1.setTextColor(getResources().getColor(R.color.white));
        switch_brand1.setTextSize(13);

        switch_brand.setBackground(null);
        switch_brand.setTextColor(getResources().getColor(R.color.bule1));
        switch_brand.setTextSize(11);
        switch_brand_ly.setOnClickListener(this);

        //初始化右上角的消息框
        messageViewImage.setVisibility(View.GONE);
        customerViewImage.setOnClickListener(this);
        //初始化右上方的按钮
        homeOption.setOnClickListener(this);
        messageViewImage.setOnClickListener(this);
        //自动检测是否需要升级应用
        checkVersion();
    }


    /*
     * 初始化数据
     * */
    @Override
    protected void initData() {
        //初始化activity数据
        exercise_fragment = scExercisesFragment.newInstance();
        // Keeps references to the fragments that updateFramLayout and the permission and promoter
        // replies act on later. Only exercise_fragment is added to the pager here; the others wait
        // until a reply swaps them in.
        matchexercise_fragment = scMatchExercisesFragment.newInstance();
        gate_fragment = scTuigGuangGate_Fragment.newInstance();
        tuiGuangFragment = scTuiGuangFragment.newInstance();

        // Pages are added in the order home, exercises, test, me. This order has to match TabTag's
        // ordinals, because setCurTab passes the ordinal straight to setCurrentItem.
        mPagerAdapter = new scBaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(scHomeFragment.newInstance());
        mPagerAdapter.addFragment(exercise_fragment);
        mPagerAdapter.addFragment(scTestFragment.newInstance());
        mPagerAdapter.addFragment(scMeFragment.newInstance());
        // Sets the limit to the page count (4), so every page stays alive while another page is on
        // screen.
        viewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        String group = UserConfig.getInstance().getGroup();
        // A stored non-empty group starts the SDK right away. A missing or empty group opens
        // updateDialog instead, which stores group "1" and starts the SDK when confirmed.
        if (group != null && !group.equals("")) {
            //已经设置过组别直接建立连接
            appl.SDKinit();
        } else {
            //重新设置状态并建立连接
            updateDialog();
        }
        // The pager adapter is set only when the brand bar's slide-in ends. The click on the home
        // tab then makes the first selection, which goes through the ifJustInit branch in onClick.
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

    /*
     * 替换第二个tab的fragment
     * */
    public void updateFramLayout(Fragment fragment) {
        // Records whether the gate fragment is going in, then puts the given fragment at page
        // index 1.
        if (fragment instanceof scTuigGuangGate_Fragment
        ) {
            iftggate = true;
        } else iftggate = false;
        mPagerAdapter.replaceFrament(fragment, 1);
    }

    /**
     * Sticky and delivered on the main thread, so an event posted before registration is still
     * received and the view changes are made on the UI thread. "shoploginhide" and "shoploginshow"
     * set homeOption's visibility, and "backtomain" clicks the home tab. Any other type is
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusbean) {
        if (eventBusbean.getType().equals("shoploginhide")) {
            homeOption.setVisibility(View.GONE);
        } else if (eventBusbean.getType().equals("shoploginshow"))
            homeOption.setVisibility(View.VISIBLE);
        else if (eventBusbean.getType().equals("backtomain")) {
            shouyeLy.performClick();
        }

    }

    @Override
    public void onDataSuccess(int what, Object flag, String orignJson) {
        // Runs for every reply code before the switch, so the loading dialog is closed even when
        // the reply is not one of the handled codes.
        dismissLoadingDialog();
        switch (what) {
            case HttpConfig.IfHavePermissonCode:
                LogUtils.e("检测当前用户是否有1+x模块的权限:" + orignJson);
                try {
                    // Each case parses the raw JSON with a TypeToken of its own. A
                    // JsonSyntaxException is only printed, so a malformed reply leaves all state
                    // as it was.
                    Type type = new TypeToken<kule_BaseBean<List<scIfHavePermissionBean>>>() {
                    }.getType();


                    kule_BaseBean<List<scIfHavePermissionBean>> httpStatus = new Gson()
                            .fromJson(orignJson, type);
                    // Status 0 means success. Every item is checked: reserve1 "1" sets the second
                    // tab's name and permission, and reserve1 "2" updates the login bean. If the
                    // list holds several items with the same reserve1, the last one wins.
                    if (httpStatus.getStatus() == 0) {
                        for (scIfHavePermissionBean qbean : httpStatus.getData()) {
                            if (qbean.getReserve1().equals("1")) {
                                tab2Name = qbean.getName();
                                onexTxt.setText(tab2Name);
                                ifHavePermssion = qbean.isState();
                                // The title changes only if the second tab is on screen. On other
                                // tabs, onClick fills it in when that tab is next selected.
                                if (tabpostion == 1)
                                    homeTitleOption.setText(ifHavePermssion ?tab2Name : "");
                                exercise_fragment.HavePermission = ifHavePermssion;
                            }
                            if (qbean.getReserve1().equals("2")){
                                // An empty name falls back to a fixed default. appl.setUser() is
                                // called after the login bean's fields change.
                                appl.scloginbean.setManjuageName(TextUtils.isEmpty(qbean.getName())? "人才评价":qbean.getName());
                                appl.scloginbean.setIfManJuageExit(qbean.isState());
                                appl.setUser();

                            }

                        }
                    } else {
                        showToastMessage(httpStatus.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }


                break;
            case HttpConfig.checkVersionCode:
                LogUtils.e("查询当前版本是否需要更新:" + orignJson);
                try {
                    Type type = new TypeToken<kule_BaseBean<CheckVisionBean>>() {
                    }.getType();
                    kule_BaseBean<CheckVisionBean> httpStatus = new Gson()
                            .fromJson(orignJson, type);
                    // Goes on only when the status is 0 and data is present. Any other reply shows
                    // the server's message and skips the update check.
                    if (httpStatus.getStatus() == 0 && httpStatus.getData() != null) {

                        versionbean = httpStatus.getData();
                        getVersionNow();
                    } else
                        showToastMessage(httpStatus.getMsg());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // Status 0 marks the user as a promoter and stores the data value as the promote
            // status. Only values 0 and 1 put tuiGuangFragment on page index 1 and refresh its
            // info. Any non-zero status puts the gate fragment there instead.
            case 10153:
                LogUtils.e("检测当前用户是否为推广员结果:" + orignJson);
                try {
                    Type type = new TypeToken<kule_BaseBean<Integer>>() {
                    }.getType();
                    kule_BaseBean<Integer> httpStatus = new Gson()
                            .fromJson(orignJson, type);
                    if (httpStatus.getStatus() == 0) {
                        appl.scloginbean.setIfpromoter(true);
                        appl.scloginbean.setPromotestatu(httpStatus.getData());
                        appl.setUser();
                        int type_status = httpStatus.getData();

                        if (type_status == 0 || type_status == 1
                        ) {
                            // This guard swaps only when the gate fragment is showing.
                            // getMyPromoteInfo still runs when tuiGuangFragment was already in
                            // place.
                            if (iftggate)
                                updateFramLayout(tuiGuangFragment);
                            tuiGuangFragment.getMyPromoteInfo();

                        }
                    } else
                    {
                        if (!iftggate)
                            updateFramLayout(gate_fragment);
                        showToastMessage(httpStatus.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 10042:
                LogUtils.e("查询未读消息条数:" + orignJson);
                try {
                    Type type = new TypeToken<kule_BaseBean<Integer>>() {
                    }.getType();
                    kule_BaseBean<Integer> httpStatus = new Gson()
                            .fromJson(orignJson, type);
                    if (httpStatus.getStatus() == 0) {
                        int messagecount = httpStatus.getData();
                        // Any count above zero picks the message_image icon, and zero or less
                        // picks message_normal_image. The image's visibility is not changed here.
                        if (messagecount > 0)
                            messageViewImage.setImageDrawable(getResources().getDrawable(R.mipmap.message_image));
                        else
                            messageViewImage.setImageDrawable(getResources().getDrawable(R.mipmap.message_normal_image));

                    } else
                        showToastMessage(httpStatus.getMsg());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDataFailure(int what, int code, String message, boolean network) {
        // Every failed request closes the loading dialog and passes the message and network flag
        // on to commonFail.
        dismissLoadingDialog();
        commonFail(message, network);
    }

    public void checkTab2Permssion() {
        //查询用户是否具有1+x模块的权限
        NetWorkRequest.getRequestManager().post().url(HttpConfig.IfHavePermisson)
                .addParam("type", "2")
                .tag(this)
                .enqueue(HttpConfig.IfHavePermissonCode, this);
    }

    public void checkVersion() {
        //查询是否有新版本发布
        NetWorkRequest.getRequestManager().post().url(HttpConfig.checkVersion)
                .addParam("platform", "1")
                .tag(this)
                .enqueue(HttpConfig.checkVersionCode, this);
    }

    public void checkMessageNum() {
        // Called from onResume, so the message image is hidden again whenever the screen comes
        // back without a login token.
        if (TextUtils.isEmpty(appl.scloginbean.getToken())) {
            messageViewImage.setVisibility(View.GONE);
        }
    }
    /*
     * 应用的自动升级模块
     * 检测到新版本则提示下载
     * */
    public void getVersionNow() {
        try {
            // showUpdateDialog is reached only if the package lookup succeeds, because it reads
            // mPackageInfo.versionName.
            mPackageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            showUpdateDialog();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法描述：判断网上的版本号是否高于本项目的版本号
     */
    public boolean FristVersionCompare(String netVersion, String nowVersion) {
        LogUtils.e("当前比较的版本号，网上版本号为" + netVersion + "，本项目的版本号为" + nowVersion);
        // Compares the first three dot-separated parts as integers, from left to right. For
        // example, "1.2.10" against "1.2.9" has equal first and second parts, and 10 > 9, so the
        // result is true; a plain string comparison would put "1.2.10" first. Equal versions
        // return false. Both strings need at least three integer parts, or parseInt or the array
        // index throws.
        return (Integer.parseInt(netVersion.split("\\.")[0]) > Integer.parseInt(nowVersion.split("\\.")[0])) ||
                (Integer.parseInt(netVersion.split("\\.")[0]) == Integer.parseInt(nowVersion.split("\\.")[0]) && (Integer.parseInt(netVersion.split("\\.")[1]) > Integer.parseInt(nowVersion.split("\\.")[1]))) ||
                (Integer.parseInt(netVersion.split("\\.")[0]) == Integer.parseInt(nowVersion.split("\\.")[0]) && (Integer.parseInt(netVersion.split("\\.")[1]) == Integer.parseInt(nowVersion.split("\\.")[1]) && Integer.parseInt(netVersion.split("\\.")[2]) > Integer.parseInt(nowVersion.split("\\.")[2])));
    }

    public void showUpdateDialog() {


        // Nothing is shown unless the server version is strictly newer. Status 2 shows a dialog
        // with only an update button, status 1 adds a cancel button, and any other status shows
        // nothing.
        if (FristVersionCompare(versionbean.getVersion(), mPackageInfo.versionName)) {
            if (versionbean.getStatus() == 2) {//强制更新
                // Message-center mode is turned off before the dialog is shown and turned back on
                // inside the update button's handler.
                mCommonHelp.setIfMessageCenter(false);
                showCommonAlertDialog("版本更新", versionbean.getUpgradePoint(), "去更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The download starts right away only if write-storage permission is
                        // already granted. Otherwise request code 100 is used, and
                        // onRequestPermissionsResult starts the same download once permission is
                        // given.
                        if (versionbean != null) {
                            //先请求用户的权限,获取必要的权限才能进行相关数据的读写
                            if (ContextCompat.checkSelfPermission(scMainActivity1.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // The 100 used here has to match the case in
                                // onRequestPermissionsResult, which is where the download
                                // continues.
                                ActivityCompat.requestPermissions(scMainActivity1.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            } else downloadApk(versionbean.getDownloadAddress(), "三好锐课" + versionbean.getVersion() + ".apk");
                        } else {
                            ToastUtil.showToast(scMainActivity1.this, "下载失败");
                        }
                        mCommonHelp.setIfMessageCenter(true);

                    }
                });

            } else if (versionbean.getStatus() == 1) {//显示更新提示框
                mCommonHelp.setIfMessageCenter(false);
                showCommonAlertDialog("版本更新", versionbean.getUpgradePoint(), "去更新", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (versionbean != null) {
                            //先请求用户的权限,获取必要的权限才能进行相关数据的读写
                            if (ContextCompat.checkSelfPermission(scMainActivity1.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(scMainActivity1.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            } else downloadApk(versionbean.getDownloadAddress(), "三好锐课" + versionbean.getVersion() + ".apk");
                        } else {
                            ToastUtil.showToast(scMainActivity1.this, "下载失败");
                        }
                        mCommonHelp.setIfMessageCenter(true);
                    }
                }, null);

            }

        }

    }

    /*
     * 权限请求的回调
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Builds the same URL and file name as the dialog buttons, reading versionbean
                    // again.
                    downloadApk(versionbean.getDownloadAddress(), "三好锐课" + versionbean.getVersion() + ".apk");
                } else {
                    showToastMessage("您已拒绝读取权限,无法查看和下载文件!");
                }
                break;
            default:
                break;
        }
    }

    public void downloadApk(String downloadadress, String fileName) {

        // makeDirs is called here to produce the log text and called again just below as the real
        // check.
        LogUtils.e("当前文件的下载地址是" + downloadadress + "\n创建文件夹FileUtil.onlineopean_path" + (FileUtil.makeDirs(FileUtil.onlineopean_path) ? "true" : "false"));
        if (!FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            //创建文件夹失败
            return;
        }
        //下载到的文件夹位置
        fileName = "/" + fileName.replace("/", "|");
        String path = FileUtil.onlineopean_path + fileName;
        // Sets up FileDownloader with this context before getImpl() creates the task.
        FileDownloader.setup(this);
        FileDownloader.getImpl().create(downloadadress)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Creates the progress dialog once and reuses it for later downloads. It
                        // is shown when the task becomes pending, before any bytes arrive.
                        if (dialog == null) {
                            dialog = new VersionUpdateDialog(scMainActivity1.this);
                        }
                        dialog.show();
                        // Sizes are megabytes rounded to two places. For 5,500,000 bytes:
                        // 5,500,000 / 1024 / 1024 = 5.245..., shown as "5.25MB".
                        double soFarMb = Math.round(soFarBytes / 1024.0 / 1024.0 * 100) / 100.0;
                        double totalMb = Math.round(totalBytes / 1024.0 / 1024.0 * 100) / 100.0;
                        // The percentage is soFar/total times 100, truncated. For example,
                        // 2,750,000 of 5,500,000 bytes gives 50.
                        dialog.setCommon(0, 100, soFarMb + "MB", totalMb + "MB", (int) (((float) soFarBytes / totalBytes) * 100));
                        LogUtils.e("预备下载中——这是当前下载的大小=" + soFarMb + "MB" + "这是总大小=" + totalMb + "MB");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.e("soFarBytes" + soFarBytes + "|totalBytes" + task.getLargeFileTotalBytes());
                        double soFarMb = Math.round(soFarBytes / 1024.0 / 1024.0 * 100) / 100.0;
                        double totalMb = Math.round(totalBytes / 1024.0 / 1024.0 * 100) / 100.0;
                        // Uses the same rounding as pending. For example, 1,048,576 of 4,194,304
                        // bytes shows "1.0MB" of "4.0MB" at 25 percent.
                        int curretprogress = (int) (((float) soFarBytes / totalBytes) * 100);
                        LogUtils.e("正在下载中——这是当前下载的大小=" + soFarMb + "MB" + "这是总大小=" + totalMb + "MB");
                        if (dialog != null) {
                            dialog.setCurrentFileSize(totalMb + "MB", soFarMb + "MB");
                            dialog.setCurrentProgress(curretprogress);
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download closes the progress dialog and shows an error toast.
                        // The partial file is left where it is.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        showToastMessage("下载新版本出错…");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        //下载完成啦
                        if (isOwnPackageArchive(path)) {
                            installapk(path);
                        } else {
                            new File(path).delete();
                            showToastMessage("下载新版本出错…");
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    /**
     * Returns true only if the archive can be parsed, has this app's package name, carries at
     * least one signature, and has exactly the same set of signers as the installed app. The
     * comparison uses sets, so the order of signatures does not matter.
     */
    private boolean isOwnPackageArchive(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)
                    || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
                return false;
            }
            // NameNotFoundException from this lookup, or from getVersionNow's, ends in false.
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null
                    && new HashSet<>(Arrays.asList(installedInfo.signatures)).equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void installapk(String filePath) {

        // On API 24 and above the file is passed as a FileProvider content URI with read
        // permission granted. The authority string must match a provider that covers this path, or
        // getUriForFile throws. Below 24 a plain file URI is used.
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            if (Build.VERSION.SDK_INT >= 26) {//Android8.0以上的处理
                // From API 26 the app needs the install-unknown-apps permission. Without it, the
                // path is saved in appl.filePath and this package's settings page is opened under
                // request code 10001. onActivityResult then finishes the install.
                boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    //没有安装权限,跳转到设置页面开启'安装未知来源'
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    // The path is kept in appl rather than in a local variable because the install
                    // resumes in onActivityResult, after the settings screen returns.
                    appl.filePath = filePath;
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intent, 10001);
                } else {//有权限,开始进行安装
                    Uri outUri = FileProvider.getUriForFile(scMainActivity1.this, "cn.pelnovia.threebook.fileprovider", new File(filePath)); //自己写的apk路径（如/sdcard/apk/aaa.apk）
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    installIntent.setDataAndType(outUri, "application/vnd.android.package-archive");
                    startActivity(installIntent);
                }
            } else {//7.0-8.0的安装方式
                Uri outUri = FileProvider.getUriForFile(scMainActivity1.this, "cn.pelnovia.threebook.fileprovider", new File(filePath)); //自己写的apk路径（如/sdcard/apk/aaa.apk）
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setDataAndType(outUri, "application/vnd.android.package-archive");
                startActivity(installIntent);
            }
        } else {//7.0以下
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10001:
                // RESULT_OK rebuilds the install intent from the path saved in installapk. Any
                // other result only shows a toast, and the downloaded file stays for a later try.
                if (resultCode == RESULT_OK) {
                    Uri outUri = FileProvider.getUriForFile(scMainActivity1.this, "cn.pelnovia.threebook.fileprovider", new File(appl.filePath)); //自己写的apk路径（如/sdcard/apk/aaa.apk）
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    installIntent.setDataAndType(outUri, "application/vnd.android.package-archive");
                    startActivity(installIntent);
                } else {
                    ToastUtils.show("未打开'安装未知来源'开关,无法安装,请打开后重试");
                }
                break;
        }
    }

    /*
     * 顶部品牌切换栏的滑入/滑出动画
     * */
    private void showFilterView(View filterViewLay, Animation.AnimationListener animationListener) {
        LogUtils.e("正在执行隐藏操作的说");
        // The listener is attached before the view becomes visible, so its onAnimationEnd runs
        // when this slide-in finishes. initData relies on that to set the adapter.
        Animation animation = AnimationUtils.loadAnimation(scMainActivity1.this, R.anim.abc_slide_in_top);
        animation.setAnimationListener(animationListener);
        filterViewLay.setAnimation(animation);
        filterViewLay.setVisibility(View.VISIBLE);
    }

    /**
     * Same slide-in without a listener. Used when returning to the home tab after the first visit.
     */
    private void showFilterView(View filterViewLay) {
        LogUtils.e("正在执行隐藏操作的说");
        filterViewLay.setAnimation(AnimationUtils.loadAnimation(scMainActivity1.this, R.anim.abc_slide_in_top));
        filterViewLay.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the view out and sets it to GONE at once.
     */
    private void dismissFilterView(View filterViewLay) {
        LogUtils.e("正在执行显示操作的说");
        filterViewLay.setAnimation(AnimationUtils.loadAnimation(scMainActivity1.this, R.anim.abc_slide_out_top));
        filterViewLay.setVisibility(View.GONE);
    }


    /*
     * 底部栏点击事件
     * */
    @Override
    public void onClick(View v) {
        // The value read here is only printed. Whether a tab can be opened is decided by the login
        // bean's token in each case.
        String user = UserConfig.getInstance().getLogin();

        //写fragment的切换事件
        System.out.println(user);
        switch (v.getId()) {
            case R.id.shouye_ly:
                // The home, second and third tabs need a non-empty token. Without one, the login
                // screen is opened and the tab does not change.
                if (!TextUtils.isEmpty(appl.scloginbean.getToken())) {
                    linerHomeTitle.setVisibility(View.VISIBLE);
                    messageViewImage.setVisibility(View.GONE);
                    setTextviewDraw("right", 230, 80, homeTitleOption, R.mipmap.logo);
                    brand_txt.setVisibility(View.VISIBLE);
                    homeOption.setVisibility(View.GONE);
                    homeTitleOption.setVisibility(View.VISIBLE);
                    homeTitleOption.setText("");
                    homeOption.setVisibility(View.GONE);
                    // The first selection only makes the brand bar visible, since initData has
                    // already animated it in. Later selections play the slide-in again.
                    if (ifJustInit) {
                        //首页初始化
                        ifJustInit = false;
                        switch_brand_ly.setVisibility(View.VISIBLE);
                    } else {
                        showFilterView(switch_brand_ly);
                    }
                    setCurTab(TabTag.HOME);
                } else {
                    intent = new Intent(scMainActivity1.this, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                }
                break;
            case R.id.onex_ly:
                if (!TextUtils.isEmpty(appl.scloginbean.getToken())) {
                    linerHomeTitle.setVisibility(View.VISIBLE);
                    brand_txt.setVisibility(View.GONE);
                    switch_brand_ly.setVisibility(View.GONE);
                    setTextviewDraw("right", 0, 0, homeTitleOption, -1);
                    // Posted as sticky, so a subscriber that registers later still gets "kecheng".
                    EventBus.getDefault().postSticky(new EventBusBean("kecheng", ""));
                    // Shows the second tab's server name only while access is granted, and empty
                    // text otherwise.
                    homeTitleOption.setText(ifHavePermssion ? tab2Name : "");
                    homeTitleOption.setVisibility(View.VISIBLE);
                    messageViewImage.setVisibility(View.GONE);
                    homeOption.setVisibility(View.GONE);

                    setCurTab(TabTag.CURRICULUM);
                } else {
                    intent = new Intent(scMainActivity1.this, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                }
                break;
            case R.id.kaoshi_ly:
                if (!TextUtils.isEmpty(appl.scloginbean.getToken())) {
                    linerHomeTitle.setVisibility(View.VISIBLE);
                    brand_txt.setVisibility(View.GONE);
                    switch_brand_ly.setVisibility(View.GONE);
                    homeOption.setVisibility(View.GONE);
                    setTextviewDraw("right", 0, 0, homeTitleOption, -1);
                    // The title depends on user type: type 1 gets one fixed text, and every other
                    // type gets the other.
                    homeTitleOption.setText(appl.scloginbean.getUserType() == 1 ? "班级成绩" : "我的成绩");
                    homeTitleOption.setVisibility(View.VISIBLE);
                    messageViewImage.setVisibility(View.GONE);
                    homeOption.setVisibility(View.GONE);
                    // EXTENSION has ordinal 2, which is the third page added in initData.
                    setCurTab(TabTag.EXTENSION);
                } else {
                    intent = new Intent(scMainActivity1.this, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                }

                break;
            case R.id.me_ly:
                // The "me" tab needs no token and hides the whole title bar.
                linerHomeTitle.setVisibility(View.GONE);
                homeTitleOption.setVisibility(View.GONE);
                messageViewImage.setVisibility(View.GONE);
                homeOption.setVisibility(View.GONE);
                setCurTab(TabTag.ME);
                break;

            case R.id.home_option:
                // Posts a sticky "deleteshopp" event for whichever subscriber handles it.
                EventBus.getDefault().postSticky(new EventBusBean("deleteshopp", ""));
                break;
            case R.id.customer_view_image:

                intent = new Intent(scMainActivity1.this, scAccountLogin_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);

                break;
            case R.id.message_view_image:
                intent = new Intent(scMainActivity1.this, scMessage_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);
                break;
            case R.id.switch_brand_ly:
                // The flip starts on the brand bar, then MainActivity is opened and this activity
                // finishes, and the alias flag is reset.
                setFlipAnimation(this, switch_brand_ly, null, null);
                intent = new Intent(this, MainActivity.class);
                ScreenManager.getScreenManager().startPage(this, intent, false);
                finish();
                appl.scifsetalias_success = false;
                break;


        }
    }

    /**
     * The shown view turns once around Y (0 to 360 degrees) in 600 ms, which is 1000 minus 400.
     * The front and back views, when given, turn 180 degrees in opposite directions around X over
     * the full 1000 ms.
     */
    public void setFlipAnimation(Context context, final View showview, final View frontView, final View backView) {
        int flipanimatetime = 1000;
        setCameraDistance(context, showview, showview);
        setCameraDistance(context, frontView, backView);
        setRotateAnimation(showview, "rotationY", 0, 360, 0, flipanimatetime - 400, false);
        if (frontView != null)
            setRotateAnimation(frontView, "rotationX", 0, 180, 0, flipanimatetime, false);
        if (backView != null)
            setRotateAnimation(backView, "rotationX", 0, -180, 0, flipanimatetime, false);

    }

    private void setCameraDistance(Context context, View frontView, View backView) {
        // Camera distance is screen density times 16000. For example, density 3 gives 48000. A
        // larger distance keeps the rotating view from looking stretched by perspective.
        float scale = context.getResources().getDisplayMetrics().density * 16000;
        if (frontView != null) {
            frontView.setCameraDistance(scale);
        }
        if (backView != null) {
            backView.setCameraDistance(scale);
        }
    }

    public void setRotateAnimation(View showview, String styleString, float fromD, float toD, long delay, long duration, boolean showoverturn) {
        ObjectAnimator animator = null;

        // Only "rotationX" and "rotationY" are accepted. Any other string throws before an
        // animator exists.
        if ("rotationX".equals(styleString))

            animator = ObjectAnimator.ofFloat(showview, "rotationX", new float[]{fromD, toD});
        else if ("rotationY".equals(styleString))

            animator = ObjectAnimator.ofFloat(showview, "rotationY", new float[]{fromD, toD});
        else {
            throw new RuntimeException("rotate can not be else string, except 'rotationY,rotationX'");
        }
        //超出滚动动画
        if (showoverturn)
            animator.setInterpolator(new OvershootInterpolator(1.5f));
        animator.setDuration(duration).setStartDelay(delay);
        animator.start();
    }

    /**
     * 切换到指定的tab并显示对应的页面
     */
    public void setCurTab(TabTag tab) {
        //切换tab 并指定显示
        tabpostion = tab.ordinal();
        // Updates the tab bar and then moves the pager without a smooth scroll. The ordinal is the
        // page index, so TabTag's order has to stay the same as the adapter's page order.
        setCurTab(tab.ordinal());
        viewPager.setCurrentItem(tab.ordinal(), false);
    }

    /*
     * 设置当前的标志位
     * */
    private void setCurTab(int curTab) {
        // Only selects the tab bar item. The pager is not moved here, so onPageSelected can call
        // this without causing a loop.
        tably.select(curTab);
    }

    /**
     * 底部标签切换时使用监听
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step with the pager when the page changes some other way.
        // tabpostion is not updated on this path.
        setCurTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    protected void onDestroy() {
        // The adapter reference is dropped before the base class's teardown runs.
        mPagerAdapter = null;
        super.onDestroy();
    }

    /*
     * 未设置组别时弹出组别设置框
     * */
    public void updateDialog() {

        // The dialog cannot be cancelled, so it stays until its confirm button is pressed. That
        // button starts the SDK and saves group "1", which stops initData from showing this dialog
        // again.
        userGloadDialog = new UserGloadDialog(this);
        userGloadDialog.setCancelable(false);
        //设置点击监听事件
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

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the message image follows the current login
        // state.
        checkMessageNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The declaration order is the page order. HOME is 0, CURRICULUM is 1, EXTENSION is 2 and ME
     * is 3, matching the fragments added in initData.
     */
    private enum TabTag {
        HOME, CURRICULUM, EXTENSION, ME
    }
}
