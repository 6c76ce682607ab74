/*
 * Subclass that adds no behavior: its one constructor passes the context, theme resource, class
 * name and listener unchanged to kule_ShareClass_Dialog.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.content.Context;

import cn.pelnovia.threebook.activity_network.activity.Classes.kule_ShareClass_Dialog;

/**
 * 学校版的班级分享框，与网络版 kule_ShareClass_Dialog 相同。
 */
public class sckule_ShareClass_Dialog extends kule_ShareClass_Dialog {
    public sckule_ShareClass_Dialog(Context context, int themeResId, String className, OnLeftClickListener listener) {
        super(context, themeResId, className, listener);
    }
}
