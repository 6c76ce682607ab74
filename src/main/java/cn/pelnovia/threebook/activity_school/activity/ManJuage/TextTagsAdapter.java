/*
 * Supplies string tags to a tag-cloud view: each tag becomes a centered 160×160 TextView, its
 * popularity cycles with its position, and theme color changes are applied as text color.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextTagsAdapter extends TagsAdapter {
    private List<String> dataSet = new ArrayList<>();

    /**
     * Copies the varargs into the list, so later changes to the caller's array do not affect the
     * tags.
     */
    public TextTagsAdapter(String... datas) {
        dataSet.clear();
        Collections.addAll(dataSet, datas);
    }

    /**
     * Replaces all tags with the given strings.
     */
    public void ResetDateSet(String... datas) {
        dataSet.clear();
        Collections.addAll(dataSet, datas);
    }

    @Override
    public int getCount() {//标签个数
        return dataSet.size();
    }

    @Override
    public View getView(final Context context, final int position, ViewGroup parent) {//拿到标签View，可以自定义标签View
        final TextView tags = new TextView(context);

        // Size is in raw pixels, so tags take up different physical sizes on screens of different
        // density.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(160, 160);
        tags.setLayoutParams(params);
        tags.setText(dataSet.get(position));
        tags.setTextSize(10);
        tags.setGravity(Gravity.CENTER);
        tags.setOnClickListener(new View.OnClickListener() {//标签点击事件
            @Override
            public void onClick(View v) {
                Log.e("Click", "Tag " + position + " clicked.");
            }
        });
        return tags;
    }

    @Override
    public Object getItem(int position) {//拿到标签
        return dataSet.get(position);
    }

    /**
     * Values cycle through 0 to 6: position 9 gives 2, and position 14 gives 0.
     */
    @Override
    public int getPopularity(int position) {//标签热度，按position对7取模
        return position % 7;
    }

    /**
     * The cast assumes the view came from getView, which always returns a TextView.
     */
    @Override
    public void onThemeColorChanged(View view, int themeColor) {//设置颜色变化
        ((TextView) view).setTextColor(themeColor);
    }
}
