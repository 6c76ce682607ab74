package com.android.lib.util;

import android.app.Activity;
import android.content.Intent;

import java.util.Stack;

/**
 * Activity 栈管理。栈里保存的是被新页面盖住、仍在后台的页面：
 * startPage(当前页, intent, true) 打开新页并把当前页入栈，false 则打开新页并关闭当前页；
 * 返回时 goBlackPage() 出栈（不 finish），调用方再 finish 自己。
 */
public final class ScreenManager {
    private static final ScreenManager INSTANCE = new ScreenManager();
    private final Stack<Activity> mStack = new Stack<>();

    private ScreenManager() {
    }

    public static ScreenManager getScreenManager() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        if (activity != null) {
            mStack.push(activity);
        }
    }

    /** 最近入栈的页面，栈空时为 null */
    public Activity currentActivity() {
        return mStack.isEmpty() ? null : mStack.peek();
    }

    public void startPage(Activity activity, Intent intent, boolean isPutStack) {
        if (activity == null || intent == null) {
            return;
        }
        activity.startActivity(intent);
        if (isPutStack) {
            pushActivity(activity);
        } else {
            activity.finish();
        }
    }

    /** 返回上个界面：栈中有界面则出栈（不 finish）并返回 true，栈空返回 false */
    public boolean goBlackPage() {
        if (mStack.isEmpty()) {
            return false;
        }
        mStack.pop();
        return true;
    }

    /** 出栈并关闭最近入栈的页面 */
    public void killTopActivity() {
        if (!mStack.isEmpty()) {
            mStack.pop().finish();
        }
    }

    /** 关闭栈中所有页面 */
    public void killAllActivity() {
        while (!mStack.isEmpty()) {
            mStack.pop().finish();
        }
    }

    /** 关闭栈中除最底下的主页面以外的所有页面 */
    public void killExceptMainActivity() {
        while (mStack.size() > 1) {
            mStack.pop().finish();
        }
    }

    /** 清空栈并关闭其中的页面 */
    public void clearAllActivity() {
        killAllActivity();
    }
}
