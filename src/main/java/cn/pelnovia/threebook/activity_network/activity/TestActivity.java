/*
 * Demo screen for a two-level option picker of provinces and their cities. initView fills three
 * province entities and a parallel list of city lists, one list per province, kept in the same
 * order. initData builds the picker over those lists and gives it a select listener and a
 * scroll-change listener. On confirm, the chosen province and city are logged and shown as a
 * toast. Both test buttons open the picker.
 */
package cn.pelnovia.threebook.activity_network.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.entity.ProvinceEntity;
import cn.pelnovia.threebook.picker.builder.OptionsPickerBuilder;
import cn.pelnovia.threebook.picker.listener.OnOptionsSelectChangeListener;
import cn.pelnovia.threebook.picker.listener.OnOptionsSelectListener;
import cn.pelnovia.threebook.picker.view.OptionsPickerView;

import java.util.ArrayList;

public class TestActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TestActivity";
    private OptionsPickerView pvOptions;
    /**
     * First-level entries; their getPickerViewText supplies the label used when a choice is
     * confirmed.
     */
    private ArrayList<ProvinceEntity> options1Items = new ArrayList<>();
    /**
     * Second level, indexed in parallel with options1Items: entry i holds the cities of province
     * i.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    @Override
    protected void initView() {
        findViewById(R.id.btn_test1).setOnClickListener(this);
        findViewById(R.id.btn_test2).setOnClickListener(this);
        options1Items.add(new ProvinceEntity(0L, "广东", "描述部分", "其他数据"));
        options1Items.add(new ProvinceEntity(1L, "湖南", "描述部分", "其他数据"));
        options1Items.add(new ProvinceEntity(2L, "广西", "描述部分", "其他数据"));

        ArrayList<String> options2Items_01 = new ArrayList<>();
        options2Items_01.add("广州");
        options2Items_01.add("佛山");
        options2Items_01.add("东莞");
        options2Items_01.add("珠海");

        ArrayList<String> options2Items_02 = new ArrayList<>();
        options2Items_02.add("长沙");
        options2Items_02.add("岳阳");
        options2Items_02.add("株洲");
        options2Items_02.add("衡阳");

        ArrayList<String> options2Items_03 = new ArrayList<>();
        options2Items_03.add("桂林");
        // This province has only two cities, so the second column's length depends on the
        // first-column choice.
        options2Items_03.add("玉林");
        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);
        options2Items.add(options2Items_03);
    }

    @Override
    protected void initData() {
        initOptionPicker();
    }

    private void initOptionPicker() {
        // The picker opens on the first province and first city, because the selection starts at
        // (0, 0).
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The city is looked up by province index first; for example options1 = 1 and
                // options2 = 2 gives the 湖南 entity's text followed by "株洲".
                String str = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2);
                Log.e(TAG, "onOptionsSelect: " + str);
                Toast.makeText(TestActivity.this, str, Toast.LENGTH_SHORT).show();
            }
        })
                .setTitleText("")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(Color.BLUE)
                .setSubmitColor(Color.BLUE)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Fires while the user scrolls, showing all three indices; options3 is
                        // reported even though only two levels are given to the picker.
                        String str = "options1: " + options1 + "\n" +
                                "options2: " + options2 + "\n" +
                                "options3: " + options3;
                        Toast.makeText(TestActivity.this, str, Toast.LENGTH_SHORT).show();
                    }
                }).build();
        // Links the two lists, so their index alignment must match what the select listener
        // assumes.
        pvOptions.setPicker(options1Items, options2Items);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_test1:
                pvOptions.show();
                break;
            case R.id.btn_test2:
                // Unlike the first button, this one shows the picker only if it has been built.
                if(pvOptions != null) {
                    pvOptions.show();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }
}
