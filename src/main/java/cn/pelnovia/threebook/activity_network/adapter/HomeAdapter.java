/*
 * Feeds an AdapterView with one icon-and-name cell per HomeEntity, using the view-holder pattern.
 * Each newly inflated cell caches its child views in a ViewHolder stored as its tag, and recycled
 * cells reuse it. The list is held by reference, so changes made to it appear after the owner
 * calls notifyDataSetChanged.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.entity.HomeEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeEntity> mList;

    public HomeAdapter(Context mContext, List<HomeEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and are not stable when items
        // move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when there is no view to recycle. attachToRoot is false because the
        // AdapterView adds the cell itself.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home, parent, false);
            viewHolder.resId = (ImageView) convertView.findViewById(R.id.iv_item_home_icon);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.iv_item_home_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Starting a new Glide load into the same ImageView replaces the earlier request, so a
        // recycled cell doesn't end up with the previous item's icon.
        Glide.with(mContext)
                .load(mList.get(position).getmResUrl())
                .placeholder(R.color.transparent)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.resId);
        viewHolder.mTextView.setText(mList.get(position).getName());
        return convertView;
    }

    /**
     * Caches a cell's views; resId holds the icon ImageView despite its name.
     */
    static class ViewHolder {
        ImageView resId;
        TextView mTextView;
    }
}
