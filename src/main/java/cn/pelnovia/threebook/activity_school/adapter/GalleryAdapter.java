/*
 * Supplies images to an AdapterView from an array of URL strings. It reports Integer.MAX_VALUE
 * items and maps each position onto the array with modulo, so the images repeat as the list
 * scrolls. Row views are recycled through a ViewHolderFocus stored as the view tag. Each image is
 * loaded by Glide with a center crop, a placeholder and a cross-fade.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class GalleryAdapter extends BaseAdapter {
    private Context mContext;

    public String[] title;// 图片地址数组

    public GalleryAdapter(Context c, String[] t) {
        mContext = c;
        title = t;
    }

    // 获得position所代表的项
    public Object getItem(int position) {
        // With 3 URLs, position 7 maps to index 1. An empty array makes the modulo divide by zero.
        return title[position % title.length];
    }

    // 获得位置
    public long getItemId(int position) {
        return position;
    }

    // 返回极大值，实现无限循环滚动
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolderFocus holder;
        // Inflates only when there is no view to recycle; the holder is stored as the tag so later
        // binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolderFocus();
            // With a null parent, the layout_ attributes on the item's root are not applied.
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.focus_gallery_item, null);

            holder.imageView = (ImageView) view.findViewById(R.id.home_img);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolderFocus) view.getTag();
        }
        // Uses the same modulo mapping as getItem, so the view and getItem agree for any position.
        String headerPic= title[position % title.length].toString();
        Glide.with(mContext)
                .load(headerPic)
                .centerCrop()
                .placeholder(R.mipmap.mainpage_iamgyulan_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imageView);

        return view;
    }

}
