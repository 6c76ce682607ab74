/*
 * Feeds a list of HomeEntity items to an AdapterView, inflating adapter_home for each cell and
 * filling an icon and a name. Rows are recycled through the convertView tag. A new view is
 * inflated and its holder stored once, and later calls reuse that holder and only rebind the image
 * and text. getCount reads mList directly, so the list passed in must not be null.
 */
package cn.pelnovia.threebook.activity_school.adapter;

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

public class scHomeAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeEntity> mList;

    public scHomeAdapter(Context context, List<HomeEntity> list) {
        mContext = context;
        mList = list;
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
        // The position itself serves as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home, parent, false);
            holder.resId = (ImageView) convertView.findViewById(R.id.iv_item_home_icon);
            holder.mTextView = (TextView) convertView.findViewById(R.id.iv_item_home_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs on every call, including for reused views, so a recycled cell gets the current
        // item's picture with a cross-fade.
        Glide.with(mContext)
                .load(mList.get(position).getmResUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.resId);

        holder.mTextView.setText(mList.get(position).getName());

        return convertView;
    }

    static class ViewHolder {
        ImageView resId;
        TextView mTextView;
    }
}
