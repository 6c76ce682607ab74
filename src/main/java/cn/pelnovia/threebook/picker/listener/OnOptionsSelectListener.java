/*
 * OptionsPickerView calls this after dismissing the dialog, passing the confirm button as v.
 */
package cn.pelnovia.threebook.picker.listener;

import android.view.View;

/** 点"确定"时回调三列各自选中的位置。 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
