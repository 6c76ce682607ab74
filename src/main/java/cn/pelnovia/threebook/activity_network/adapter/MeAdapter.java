/*
 * Supplies a ListView or GridView with HomeEntity items, each shown as an icon plus a name from
 * adapter_me. It uses the holder pattern: a row view is inflated only when none is recycled, and
 * its looked-up children are stored in the view's tag for reuse. The list passed in is read
 * directly and must be non-null.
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

import java.util.List;

public class MeAdapter extends BaseAdapter{

    private Context mContext;
    private List<HomeEntity> mList;

    public MeAdapter(Context context, List<HomeEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and its child views are cached in a ViewHolder tag. A recycled row
        // returns its cached holder, so findViewById runs only once per view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_me, viewGroup, false);
            viewHolder.resId = convertView.findViewById(R.id.iv_item_home_icon);
            viewHolder.mTextView = convertView.findViewById(R.id.iv_item_home_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Both fields are rewritten on every call, so a recycled row never keeps the previous
        // item's icon or name.
        viewHolder.resId.setImageResource(mList.get(i).getResId());
        viewHolder.mTextView.setText(mList.get(i).getName());
        return convertView;
    }

    /**
     * resId holds the icon ImageView, not a resource id.
     */
    static class ViewHolder {
        ImageView resId;
        TextView mTextView;
    }
}
