/*
 * Binds each order item to a course-style row that takes one of two looks. If the goods content
 * contains "积分", the title is hidden and the content appears beside a coin icon on a fixed points
 * background. Otherwise the title shows and the goods image loads from the preview server. Each
 * look undoes the other's changes because rows are recycled. Taps on the row and on the cancel
 * control go to the listener as types 1 and 2.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.OrderItemBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class OrderClassItemAdapter extends BaseRecyclerViewAdapter<OrderItemBean> {

    public OrderClassItemAdapter(Context context, List<OrderItemBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_course, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, OrderItemBean bean, int position) {
        // info_txt is hidden on every bind but still receives the goods id below, so the id sits
        // in the view without being shown.
        holder.getView(R.id.info_txt).setVisibility(View.GONE);
        holder.setText(R.id.title_text, bean.getGoodsContent());
        holder.setText(R.id.info_txt, bean.getGoodsId());
        holder.setText(R.id.money_txt, "¥" + bean.getGoodsPrice());
        // getGoodsContent must not return null, since contains is called on it.
        if (bean.getGoodsContent().contains("积分")) {
            holder.setText(R.id.score_txt, bean.getGoodsContent());
            holder.getView(R.id.title_text).setVisibility(View.GONE);
            ((BaseActivity) mContext).setTextviewDraw("left", 39, (TextView) holder.getView(R.id.score_txt), R.mipmap.ic_goldcorn);
            Glide.with(mContext).load(R.mipmap.icon_scorebg1).fitCenter()
                    .placeholder(R.color.tarin_gery)
                    .transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.people_image));
        } else {
            holder.getView(R.id.title_text).setVisibility(View.VISIBLE);
            // Clearing the text and compound drawables removes the coin left behind by a points
            // item that used this recycled row.
            holder.setText(R.id.score_txt, "");
            ((TextView) holder.getView(R.id.score_txt)).setCompoundDrawables(null, null, null, null);
            // The URL inserts the extension-less name as a folder, so "a.png" loads
            // ImagePreViewUrl + "a/a.png". An empty or dot-less name clears any load on the image
            // view instead.
            if (!TextUtils.isEmpty(bean.getGoodsImg())&&bean.getGoodsImg().contains(".")) {
                Glide.with(mContext).load(HttpConfig.ImagePreViewUrl + bean.getGoodsImg().substring(0, bean.getGoodsImg().lastIndexOf(".")) + "/" + bean.getGoodsImg()).centerCrop()
                        .centerCrop()
                        .placeholder(R.color.tarin_gery)
                        .transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.people_image));
            } else {
                Glide.with(mContext).clear((View) holder.getView(R.id.people_image));
            }
        }
        // Listeners are attached only when one was supplied to the constructor; type 1 is the
        // whole row and type 2 is the cancel control.
        if (mOnViewClickListener != null) {
            holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
            holder.getView(R.id.cancle_coll).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));
        }
    }

    /**
     * Holds the position and click type captured at bind time and reports them on click; a null
     * listener makes the click do nothing.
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
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}
