package com.android.lib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.ScreenManager;

import cn.pelnovia.threebook.R;

/**
 * 公用标题栏：左侧返回（默认关闭当前页面），中间标题或双标题切换，右侧可追加 view。
 */
public class NavigationBar extends FrameLayout {
    public RelativeLayout mRoot;
    public LinearLayout mLeftLinearLayout;
    public ImageView mBackButton;
    public TextView mTitleTextView;
    public TextView doubletxt1;
    public TextView doublemiddletxt;
    public TextView doubletxt2;
    private LinearLayout mDoubleLayout;
    private LinearLayout mRightLinearLayout;

    public NavigationBar(Context context) {
        super(context);
        init();
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mRoot = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.lib_navigation_bar, this, false);
        mLeftLinearLayout = mRoot.findViewById(R.id.lib_nav_left);
        mBackButton = mRoot.findViewById(R.id.lib_nav_back);
        mTitleTextView = mRoot.findViewById(R.id.lib_nav_title);
        mDoubleLayout = mRoot.findViewById(R.id.lib_nav_double);
        doubletxt1 = mRoot.findViewById(R.id.lib_nav_double1);
        doublemiddletxt = mRoot.findViewById(R.id.lib_nav_double_middle);
        doubletxt2 = mRoot.findViewById(R.id.lib_nav_double2);
        mRightLinearLayout = mRoot.findViewById(R.id.lib_nav_right);
        mLeftLinearLayout.setOnClickListener(v -> goBack());
        addView(mRoot);
    }

    /** 默认返回：先退 Fragment 回退栈，没有则出栈并关闭当前 Activity */
    private void goBack() {
        Activity activity = findActivity();
        if (activity == null) {
            return;
        }
        FragmentManagerUtil.hideSoftInput(activity);
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                return;
            }
        }
        ScreenManager.getScreenManager().goBlackPage();
        activity.finish();
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    /** 显示双标题时隐藏普通标题 */
    public void setDoubleTtileShow(boolean show) {
        mDoubleLayout.setVisibility(show ? VISIBLE : GONE);
        mTitleTextView.setVisibility(show ? GONE : VISIBLE);
    }

    public void setDoubleTitle(String title1, String title2) {
        doubletxt1.setText(title1);
        doubletxt2.setText(title2);
    }

    public void addRightView(View view) {
        mRightLinearLayout.addView(view);
    }

    public LinearLayout getmRightLinearLayout() {
        return mRightLinearLayout;
    }

    /** @param colorRes 颜色资源 id，如 R.color.transparent */
    public void setNavigationBarBackgroundColor(int colorRes) {
        mRoot.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** 替换返回键的点击；需要默认返回时可调用 mLeftLinearLayout.performClick() */
    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }
}
