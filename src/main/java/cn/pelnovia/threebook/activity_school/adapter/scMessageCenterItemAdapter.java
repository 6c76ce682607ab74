/*
 * Binds message entries (title, content, time, and a selection checkbox) for a host that must be
 * scMessage_Activity, because the bind code casts the adapter context to that type. When
 * ifShowReadState is true, the activity draws a red-dot marker on the left of the title for unread
 * messages. The activity's ifsele flag controls whether checkboxes show, and each message's own
 * flag sets the check state. Row clicks go to the listener as type 1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.message.scMessage_Activity;
import cn.pelnovia.threebook.activity_school.bean.scAppMessageBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scMessageCenterItemAdapter extends BaseRecyclerViewAdapter<scAppMessageBean> {
    private Context context;

    /**
     * Chosen at construction; when false, the title gets no read-state marker at all.
     */
    boolean ifShowReadState = false;

    public scMessageCenterItemAdapter(Context context, List<scAppMessageBean> data,boolean ifShowReadState,
                                      OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_message_item, onViewClickListener);
        this.context = context;
        this.ifShowReadState =ifShowReadState;

    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder,  scAppMessageBean model, int position) {
        // String.valueOf turns a null title or content into the text "null" instead of failing.
        holder.setText(R.id.title, String.valueOf(model.getTitle()));
        holder.setText(R.id.content, String.valueOf(model.getContent()));
        // readIs 0 passes the red-point icon, and any other value passes -1 to the activity's
        // setTextviewDraw. The 30 and "left" arguments are that method's own parameters.
        if(ifShowReadState)
            ((scMessage_Activity)mContext).setTextviewDraw("left",30,(TextView)holder.getView(R.id.title),
                    model.getReadIs()==0?R.mipmap.icon_red_point:-1);

        holder.setText(R.id.time, String.valueOf(model.getPushTime()));
        // The time text is filled in but the view is always hidden.
        holder.getView(R.id.time).setVisibility(View.GONE);
        // Reads the activity's ifsele field on each bind, so rows must be rebound after that flag
        // changes for the checkboxes to appear or disappear.
        holder.getView(R.id.checkbox).setVisibility(((scMessage_Activity)mContext).ifsele?View.VISIBLE:View.GONE);
        ((CheckBox)holder.getView(R.id.checkbox)).setChecked(model.isIfsele());
        holder.getView(R.id.ryout).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Holds the bound position and type and calls the listener with them on click, if the listener
     * is set.
     */
    static class ViewListener implements View.OnClickListener {
        int type;
        int position;
        OnViewClickListener onViewClickListener;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

}
