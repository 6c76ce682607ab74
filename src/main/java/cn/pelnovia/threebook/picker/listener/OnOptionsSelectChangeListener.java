/*
 * OptionsPickerView calls this after it has refilled the dependent columns.
 */
package cn.pelnovia.threebook.picker.listener;

/** 滚动选择时，任一列选中位置变化即回调。 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
