/*
 * Base for the app's screens: onCreate inflates the subclass layout, binds its views, makes the
 * status bar transparent, applies the fits-system-windows setting to the layout root, creates the
 * CommonHelp helper, then calls initView and initData. Subclasses share toast, loading and alert
 * helpers, one handler for failed requests and expired sessions, a double-back-to-exit rule,
 * navigation bar checks, compound-drawable and dp helpers, and a long-text splitter. onDestroy
 * drops the helper and unregisters the activity from EventBus.
 */
package cn.pelnovia.threebook.Base_element;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.pelnovia.threebook.MyApplication;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.MyAnimationUtils;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.util.CommonAlertDialog;
import com.android.lib.util.CommonHelp;
import com.android.lib.util.NetworkUtil;
import com.android.lib.util.ScreenManager;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity {
    protected abstract int getLayoutId();
    protected abstract void initView();
    protected abstract void initData();
    public CommonHelp mCommonHelp;
    private long mExitTime = 0;
    public MyApplication appl;
    public RxPermissions rxPermissions;
    /**
     * Applied as the status bar color during onCreate on Lollipop and later; 0 is fully
     * transparent, and a subclass must set it before super.onCreate runs for it to take effect.
     */
    public int statuBarColor=0;
    /**
     * Read only by setRootView during onCreate, so calling setFitsyswindow afterwards does not
     * change the view.
     */
    boolean fitsyswindow=true;//系统状态栏占位view，默认true显示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        this.appl = (MyApplication) getApplication();
        transparentStatusBar(this);
        setRootView(this);

        // init must run before initView and initData so mCommonHelp already exists for any toast,
        // dialog or loading call made there.
        init();
        initView();
        initData();

    }

    /**
     * 通过系统配置及qemu.hw.mainkeys属性来确定是否有navigation bar
     * @param context
     * @return
     */
    public boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // The qemu.hw.mainkeys system property, read by reflection, overrides the
            // config_showNavigationBar resource: "1" means no bar, "0" forces one, and anything
            // else keeps the resource value. A reflection failure is swallowed and the resource
            // value stands.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    // 是否有虚拟键
    public boolean isNavigationBarShow() {
        // From API 17 the real display height is compared with the height left to the app, so 2340
        // against 2214 gives true. Before that, a bar is assumed when there is neither a permanent
        // menu key nor a back key.
        if (Build.VERSION.SDK_INT >= 17) {
            //新版本的android 4.2
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            boolean menu = ViewConfiguration.get(this).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }


    /**
     * 使状态栏透明
     * <p>
     * 适用于图片作为背景的界面,此时状态栏为半透明,背景布局为图片,数值可自定義
     */

    @TargetApi(19)

    private void transparentStatusBar(Activity activity) {

        Window window = activity.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // These flags let content lay out under the status bar and request dark status icons;
            // with fitsyswindow true, setRootView's fitsSystemWindows padding keeps the layout
            // root below the bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            window.setStatusBarColor(statuBarColor);

        } else {

            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }


    }

    /**
     * 设置系统栏占位view是否需要显示，
     * @param fitsyswindow 默认true显示view
     */
    public void setFitsyswindow(boolean fitsyswindow) {
        this.fitsyswindow = fitsyswindow;
    }

    /**
     * 设置根布局参数
     */
    private void setRootView(Activity activity) {
        // Only the first ViewGroup child of the content frame, the subclass layout root, gets the
        // setting; a root that is a plain View is left unchanged.
        ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        int childCount = contentFrameLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView =  contentFrameLayout.getChildAt(index);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(fitsyswindow);
                ((ViewGroup) childView).setClipToPadding(fitsyswindow);
                break;
            }
        }
    }
    /**
     * 获取导航栏高度，没有虚拟导航栏时返回0
     */
    public static int getNavigationBarHeight(Context context) {
        // Returns the framework navigation_bar_height dimen in pixels only when the device has
        // neither a permanent menu key nor a back key, otherwise 0; it does not check whether the
        // bar is actually showing.
        int navigationBarHeight = 0;
        ViewConfiguration vc = ViewConfiguration.get(context);
        boolean hasMenu = vc.hasPermanentMenuKey();
        boolean hasBack = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!(hasMenu || hasBack)) {
            Resources resources = context.getResources();
            int navigationBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightId);
        }
        return navigationBarHeight;
    }

    private void init() {
        mCommonHelp = new CommonHelp(this);
        flag = true;
    }

    /**
     * 显示提示信息
     */
    public void showToastMessage(String content) {
        // A message equal to "查询失败" is dropped; every other value goes to ToastUtils.
        if (content != null && "查询失败".equals(content)) {
            return;
        }
        ToastUtils.show(content);
    }

    /**
     * 显示进度Dialog
     */
    public void showLoadingDialog(String message) {
        // mCommonHelp is null after release in onDestroy, so these helpers do nothing once the
        // activity is destroyed.
        if (mCommonHelp != null) {
            mCommonHelp.showProgress(message);
        }
    }

    /**
     * 取消进度Dialog
     */
    public void dismissLoadingDialog() {
        if (mCommonHelp != null) {
            mCommonHelp.dismissProgress();
        }
    }

    // 公共的错误处理
    public void commonFail(String message, boolean successSession) {
        // An expired session opens one non-cancellable dialog, and flag stays false until its only
        // button is pressed, so repeated failures meanwhile add no dialogs. The button resets
        // flag, clears the stored token and closes every activity ScreenManager tracks. For other
        // failures a toast appears only when no network is available.
        if (successSession) {
            if (flag) {
                flag = false;
                new CommonAlertDialog.Builder(this)
                        .setTitle(R.string.reminder_name_text)
                        .setMessage(getResources().getString(R.string.login_Invalid_name_text))
                        .setShowOneButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flag = true;
                                UserConfig.getInstance().clearToken();
                                ScreenManager.getScreenManager().killAllActivity();
                            }
                        }).setCancelable(false).setCanceledOnTouchOutside(false).show();
            }
        } else {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                showToastMessage(getResources().getString(R.string.no_network_name_text));
            } else if (TextUtils.isEmpty(message)) {
            }
        }
    }

    /**
     * Session-dialog guard for commonFail, set true by init and by the dialog button.
     */
    private boolean flag;

    public void showCommonAlertDialog(String msg, String content, String confirm,
                                      String cancel, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        if (mCommonHelp != null) {
            mCommonHelp.showCommonAlertDialog(msg, content, confirm, cancel, confirmListener, cancelListener);
        }
    }

    /**
     * 显示公共的提示框
     */
    public void showCommonAlertDialog(String title, String content, String buttonText, View.OnClickListener listener) {
        if (mCommonHelp != null) {
            mCommonHelp.showCommonAlertDialog(title, content, buttonText, listener);
        }
    }

    /**
     * 双击返回键退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // When ScreenManager.goBlackPage() returns true, this activity just finishes and the
            // double-press rule is skipped.
            if (ScreenManager.getScreenManager().goBlackPage()) {
                this.finish();
                return false;
            }
            // A press more than 2000 ms after the stored time shows the exit hint and stores the
            // new time; mExitTime starts at 0, so the first press always hints. For example, with
            // a hint at 10000 ms, a press at 11500 is 1500 apart, so the activity finishes and the
            // process is killed.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToastMessage(getResources().getString(R.string.home_exit_hint_text));
                mExitTime = System.currentTimeMillis();
            } else {
                this.finish();
                System.exit(0);// 完全退出
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 释放资源
     */
    private void release() {
        if (mCommonHelp != null) {
            mCommonHelp.dismissProgress();
            mCommonHelp = null;
        }
    }

    //公用方法

    public void makescrollerbetter(RecyclerView revi) {
        // Marks the RecyclerView size as independent of adapter changes, turns off nested
        // scrolling so an enclosing scroll parent moves it as one, and sets a fall-down entrance
        // animation for items.
        revi.setHasFixedSize(true);
        revi.setNestedScrollingEnabled(false);
        revi.setLayoutAnimation(MyAnimationUtils.getInstance().
                getListItem_Falldown_Anim(BaseActivity.this));
    }
    public void setTextviewDraws(String left, int leftdim, int lefticon,
                                 String right, int rightdim, int righticon, TextView textv) {
        // setCompoundDrawables draws with preset bounds, so both icons are loaded and sized as
        // squares of leftdim and rightdim pixels, even if no side uses one of them.
        Drawable draw_1 = getResources().
                getDrawable(lefticon);
        Drawable draw_2 = getResources().
                getDrawable(righticon);
        draw_1.setBounds(0, 0, leftdim, leftdim);// 第一0是距左边距离，第二0是距上边距离，后两个分别是长宽
        draw_2.setBounds(0, 0, rightdim, rightdim);// 第一0是距左边距离，第二0是距上边距离，后两个分别是长宽
        Drawable left_draw = null, top_draw = null, right_draw = null, bottom_draw = null;
        // Each side takes draw_1 if left contains its name, else draw_2 if right does, else none.
        // For example, left "left" and right "top|right" put draw_1 on the left and draw_2 on top
        // and right, and clear the bottom.
        if (left.contains("left")) {
            left_draw = draw_1;
        } else if (right.contains("left")) {
            left_draw = draw_2;
        }
        if (left.contains("top")) {
            top_draw = draw_1;
        } else if (right.contains("top")) {
            top_draw = draw_2;
        }
        if (left.contains("right")) {
            right_draw = draw_1;
        } else if (right.contains("right")) {
            right_draw = draw_2;
        }
        if (left.contains("bottom")) {
            bottom_draw = draw_1;
        } else if (right.contains("bottom")) {
            bottom_draw = draw_2;
        }
        textv.setCompoundDrawables(left_draw, top_draw, right_draw, bottom_draw);
    }
    //一个图标
    public void setTextviewDraw(String direct, int dim,
                                TextView textv, int icon) {
        Drawable draw = null;
        // An icon of -1 leaves draw null, clearing the chosen side; all four sides are set on each
        // call, so drawables on the other sides are removed. A direct other than the four side
        // names sets nothing, and a null direct throws from the switch.
        if (icon != -1) {
            draw = getResources().
                    getDrawable(icon);
            draw.setBounds(0, 0, dim, dim);// 第一0是距左边距离，第二0是距上边距离，后两个分别是长宽
        }
        switch (direct) {
            case "left":
                textv.setCompoundDrawables(draw, null, null, null);
                break;
            case "top":
                textv.setCompoundDrawables(null, draw, null, null);
                break;
            case "right":
                textv.setCompoundDrawables(null, null, draw, null);
                break;
            case "bottom":
                textv.setCompoundDrawables(null, null, null, draw);
                break;
        }

    }

    public void setTextviewDraw(String direct, int width, int height,
                                TextView textv, int icon) {
        Drawable draw = null;
        if (icon != -1) {
            draw = getResources().
                    getDrawable(icon);
            draw.setBounds(0, 0, width, height);// 第一0是距左边距离，第二0是距上边距离，后两个分别是宽高
        }
        switch (direct) {
            case "left":
                textv.setCompoundDrawables(draw, null, null, null);
                break;
            case "top":
                textv.setCompoundDrawables(null, draw, null, null);
                break;
            case "right":
                textv.setCompoundDrawables(null, null, draw, null);
                break;
            case "bottom":
                textv.setCompoundDrawables(null, null, null, draw);
                break;
        }

    }
    //公用方法

    public int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public int dp2px(float dpVal) {
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5f);

    }

    // 帐号在其他地方登录
    public void ErrLoginAction(String err) {
        showToastMessage(err);

    }
    //确保接口中返回的长文是全文
    public String getLongJson(String longtext){
        // Breaks the text into 3000-character chunks joined by "\n": len counts full chunks and
        // ewai adds one for a remainder. For example, 7000 characters give three chunks, 0–3000,
        // 3000–6000 and 6000–7000, with two breaks; exactly 6000 gives one break, and an empty
        // string returns "".
        int len=longtext.length()/3000;
        int ewai=0;
        if (longtext.length()%3000>0){
            ewai=1;
        }

        int length=len+ewai;
        String json="";
        for (int m=0;m<length;m++){
            if (m==length-1){
                json+=longtext.substring(m*3000, longtext.length());
            }else{
                json+=longtext.substring(m*3000, (m+1)*3000) +"\n";
            }
        }
        return json;
    }

}
