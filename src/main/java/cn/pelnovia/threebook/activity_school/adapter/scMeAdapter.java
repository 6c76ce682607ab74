/*
 * A plain ListView adapter that shows an icon and a name for each HomeEntity in the given list. It
 * uses the view-holder pattern: a row view is inflated only when none is recycled, and the
 * looked-up child views are stored in the view's tag for reuse. The list reference is kept as
 * given, so changes to it appear on the next getView.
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

import java.util.List;

public class scMeAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeEntity> mList;

    public scMeAdapter(Context context, List<HomeEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Reads the size of the list on every call; a null list passed to the constructor makes
        // this throw.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index is used as the item id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled view, the row is inflated and its children are looked up once;
        // otherwise the holder is read back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_me, parent, false);
            holder.resId = (ImageView) convertView.findViewById(R.id.iv_item_home_icon);
            holder.mTextView = convertView.findViewById(R.id.iv_item_home_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getResId is used as a drawable resource id for the icon.
        holder.resId.setImageResource(mList.get(position).getResId());
        holder.mTextView.setText(mList.get(position).getName());
        return convertView;
    }

    /**
     * Caches the icon and name views of one row so that binding avoids repeated findViewById
     * calls.
     */
    static class ViewHolder {
        ImageView resId;
        TextView mTextView;
    }
}
