/*
 * Fills message-centre rows with title and content and, when enabled, an unread marker. The rows
 * depend on Message_Activity, which must be the adapter's context: its setTextviewDraw draws the
 * marker and its ifsele field decides whether checkboxes are shown in a multi-select mode. Each
 * row's checkbox reflects the bean's own selection flag, and tapping the row area sends (position,
 * 1) to the listener.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.message.Message_Activity;
import cn.pelnovia.threebook.activity_network.bean.AppMessageBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class MessageCenterItemAdapter extends BaseRecyclerViewAdapter<AppMessageBean> {
    private Context context;
    /**
     * When false, the title's compound drawable is left as the layout defines it.
     */
    boolean ifShowReadState=false;

    public MessageCenterItemAdapter(Context context, List<AppMessageBean> data,boolean ifShowReadState, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_message_item, onViewClickListener);
        this.context = context;
        this.ifShowReadState=ifShowReadState;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, AppMessageBean data, final int position) {

        holder.setText(R.id.title, String.valueOf(data.getTitle()));
        holder.setText(R.id.content, String.valueOf(data.getContent()));
        // unread messages get a red dot to the left of the title
        if (ifShowReadState){
            ((Message_Activity) mContext).setTextviewDraw("left",30,(TextView) holder.getView(R.id.title), data.getReadIs()==0?R.mipmap.icon_red_point:-1);
        }
        // The push time is still written but the view is hidden right after, so it never shows.
        holder.setText(R.id.time, String.valueOf(data.getPushTime()));
        holder.getView(R.id.time).setVisibility(View.GONE);
        // Checkbox visibility follows the activity's select mode each bind; calling
        // notifyDataSetChanged after toggling ifsele updates visible rows.
        if (((Message_Activity) mContext).ifsele) {
            holder.getView(R.id.checkbox).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.checkbox).setVisibility(View.GONE);
        }
        ((CheckBox) holder.getView(R.id.checkbox)).setChecked(data.isIfsele());
        // The tap goes to the ryout container instead of the checkbox. Listeners decide from the
        // activity's mode whether position means open or toggle.
        holder.getView(R.id.ryout).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));


    }

    static class ViewListener implements View.OnClickListener {
        private int position;
        private int type;
        private OnViewClickListener onViewClickListener;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }
}
