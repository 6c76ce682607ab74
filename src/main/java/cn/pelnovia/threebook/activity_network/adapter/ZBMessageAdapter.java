/*
 * Shows chat messages in two layouts: messages whose sender id matches the logged-in user's id use
 * one layout, and all other messages, including ones with no sender id, use the other. Each row
 * shows the nickname, the date, and either the text content or an image loaded from the preview
 * base URL plus the content value, chosen by the message type. Avatars are drawn as circles, or
 * reset to a default head image. A tap on the row reports its position with type 1 to the
 * OnViewClickListener.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.StompMessageGotBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class ZBMessageAdapter extends BaseRecyclerViewAdapter<StompMessageGotBean> {
    int TYPE_MyMessage = 1;
    int TYPE_OtherMessage = 2;
    /**
     * Stored and returned through the accessors; the binding below does not read it.
     */
    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    public ZBMessageAdapter(Context context, List<StompMessageGotBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_gradeclassbase_item3, onViewClickListener);

    }


    /**
     * A null sender id is checked first, so it counts as another user's message and is never
     * compared with the login id; the login id comes from mContext, which must be a BaseActivity.
     */
    @Override
    public int getItemViewType(int position) {
        if(mData.get(position).getUserCuid()==null){
            return TYPE_OtherMessage;
        }
        if (mData.get(position).getUserCuid().equals(((BaseActivity) mContext).appl.loginbean.getUserid())) {
            return TYPE_MyMessage;
        }
        return TYPE_OtherMessage;
    }

    /**
     * Chooses the layout from the type returned by getItemViewType; any type other than
     * TYPE_OtherMessage gets the own-message layout.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_OtherMessage) {
            // Inflating with a null parent means the root view's layout_* attributes in the XML
            // are not applied.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_zbmessage_othersitem, null);
            return new RecyclerViewHolder(convertView);
        } else {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_zbmessage_myitem, null);
            return new RecyclerViewHolder(convertView);
        }

    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final StompMessageGotBean itemData, final int position) {
        holder.setText(R.id.name_txt, itemData.getNickName());
        holder.setText(R.id.time_txt, itemData.getDate());
        // Only the type "0" shows text; any other value is treated as an image, and
        // getMessageType() must not be null.
        if (itemData.getMessageType().equals("0")) {
            holder.getView(R.id.content_txt).setVisibility(View.VISIBLE);
            holder.setText(R.id.content_txt, itemData.getContent());
            holder.getView(R.id.content_img).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.content_txt).setVisibility(View.GONE);
            holder.getView(R.id.content_img).setVisibility(View.VISIBLE);

            // For an image message the content holds a path that is appended to the preview base
            // URL; the image is center-cropped, gets rounded corners of 5, and uses a transparent
            // placeholder.
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl1+itemData.getContent())
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext,5))
                    .placeholder(R.color.transparent)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(((ImageView) holder.getView(R.id.content_img)));
        }
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
        // The avatar is requested only when the photo value is non-empty and contains a dot.
        // Otherwise class_img is reset to the default head image.
        if (!TextUtils.isEmpty(itemData.getPhoto()) && itemData.getPhoto().contains(".")) {
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl1+itemData.getPhoto())
                    .centerCrop()
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.head_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(((ImageView) holder.getView(R.id.class_img)));
        } else {
            // Clearing the view in Glide cancels any avatar request still pending from the row's
            // earlier message, so it cannot replace the default image once it finishes.
            ImageView classImg = (ImageView) holder.getView(R.id.class_img);
            Glide.with(mContext).clear(classImg);
            classImg.setImageResource(R.mipmap.head_image);
        }
        // The whole message row reports a tap with type 1, whether it shows text or an image.
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Passes clicks on to the listener as (position, type); a null listener drops the click.
     */
    private static class ViewListener implements View.OnClickListener {
        int position;
        int type;
        OnViewClickListener onViewClickListener;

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
