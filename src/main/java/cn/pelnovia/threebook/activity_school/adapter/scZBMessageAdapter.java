/*
 * Shows live messages in two bubble styles, one for the signed-in user and one for everyone else,
 * each with a name, a time, an avatar and either text or an image. getItemViewType compares each
 * message's user id with the login id held by the hosting BaseActivity, onCreateViewHolder
 * inflates the matching layout, and onBindData fills it. Rows are recycled, so every bind sets the
 * visibility of both content views and either loads or clears the avatar, leaving nothing from an
 * earlier message.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scStompMessageGotBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scZBMessageAdapter extends BaseRecyclerViewAdapter<scStompMessageGotBean> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    int  TYPE_MyMessage = 1;
    int TYPE_OtherMessage = 2;

    /**
     * Stored and read only through its getter and setter; binding does not use it.
     */
    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    public scZBMessageAdapter(Context context, List<scStompMessageGotBean> data, OnViewClickListener onViewClickListener) {
        //接传入数据和点击事件的监听器以及布局文件ID
        super(context, data,R.layout.adapter_gradeclassbase_item3, onViewClickListener);

    }

    @Override
    public int getItemViewType(int position) {
        // A message with no user id is always drawn as someone else's, which also keeps equals
        // from being called on null.
        if(mData.get(position).getUserCuid()==null){
            return TYPE_OtherMessage;
        }
           // Needs mContext to be a BaseActivity whose appl.scloginbean is set. Matching ids such
           // as "7" and "7" give TYPE_MyMessage, and any other pair gives TYPE_OtherMessage.
           return  mData.get(position).getUserCuid().equals(((BaseActivity)mContext).appl.scloginbean.getUserid())? TYPE_MyMessage : TYPE_OtherMessage;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_OtherMessage) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_zbmessage_othersitem, null);
            return new RecyclerViewHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_zbmessage_myitem, null);
            return new RecyclerViewHolder(v);
        }
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, final scStompMessageGotBean item, int position) {
        viewHolder.setText(R.id.name_txt,item.getNickName());
        viewHolder.setText(R.id.time_txt, item.getDate());
        // Message type "0" means text. Any other value means an image whose name is appended to
        // HttpConfig.ImagePreViewUrl1. A null type throws here because equals is called on it.
        if(item.getMessageType().equals("0")){
            viewHolder.getView(R.id.content_txt).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.content_txt, item.getContent());
            viewHolder.getView(R.id.content_img).setVisibility(View.GONE);
        }else{
            viewHolder.getView(R.id.content_txt).setVisibility(View.GONE);
            viewHolder.getView(R.id.content_img).setVisibility(View.VISIBLE);
            // The image is rounded by GlideRoundTransform with 5, and a transparent placeholder
            // replaces any earlier image in the recycled view while the new one loads.
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl1+item.getContent())
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext,5))
                    .placeholder(R.color.transparent)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) viewHolder.getView(R.id.content_img));
        }
        CheckBox checkBox= (CheckBox) viewHolder.getView(R.id.checkbox);
        // An avatar load starts only when the photo value is non-empty and contains a ".";
        // otherwise the avatar view is reset to the default head image.
        if(!TextUtils.isEmpty(item.getPhoto())&&item.getPhoto().contains(".")){
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl1+item.getPhoto())
                    .centerCrop()
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.head_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) viewHolder.getView(R.id.class_img));
        } else {
            // Clearing cancels any avatar request still pending for the recycled view, so it
            // cannot finish after the default head image has been set.
            Glide.with(mContext).clear((View) viewHolder.getView(R.id.class_img));
            ((ImageView) viewHolder.getView(R.id.class_img)).setImageResource(R.mipmap.head_image);
        }
        // Taps on item_ly report this bind's position with type 1.
        viewHolder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));
    }

    /**
     * Forwards the bound position and type to the listener; a null listener makes the click do
     * nothing.
     */
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}
