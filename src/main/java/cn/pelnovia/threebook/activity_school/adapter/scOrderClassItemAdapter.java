/*
 * Binds order items into course-style rows. Goods whose content contains "积分" are shown as score
 * rows: the content goes in score_txt with a gold icon, the title is hidden, and a local
 * background is used. All other goods show their title and a remote image, or a cleared image when
 * the name is empty or has no dot. Each row reports taps to the listener as its position plus type
 * 1 for the whole row or type 2 for the cancel view.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scOrderItemBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scOrderClassItemAdapter extends BaseRecyclerViewAdapter<scOrderItemBean> {

    public scOrderClassItemAdapter(Context context, List<scOrderItemBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_course, onViewClickListener);
    }

    protected void onBindData(RecyclerViewHolder holder, scOrderItemBean bean, int position) {
        // info_txt is hidden on every row, even though its text is set to the goods id.
        holder.getView(R.id.info_txt).setVisibility(View.GONE);
        holder.setText(R.id.title_text, bean.getGoodsContent());
        holder.setText(R.id.info_txt, bean.getGoodsId());
        holder.setText(R.id.money_txt, "¥" + bean.getGoodsPrice());
        // getGoodsContent must be non-null; its "积分" substring decides the row style.
        if (bean.getGoodsContent().contains("积分")) {
            holder.setText(R.id.score_txt, bean.getGoodsContent());
            // The title is hidden because score_txt already shows the same content.
            holder.getView(R.id.title_text).setVisibility(View.GONE);
            ((BaseActivity) this.mContext).setTextviewDraw("left", 39, (TextView) holder.getView(R.id.score_txt), R.mipmap.ic_goldcorn);
            Glide.with(this.mContext).load(Integer.valueOf(R.mipmap.icon_scorebg1)).fitCenter().placeholder(R.color.tarin_gery).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.people_image));
        } else {
            // Makes the title visible again and clears score_txt, because a recycled row may come
            // from a score row.
            holder.getView(R.id.title_text).setVisibility(View.VISIBLE);
            holder.setText(R.id.score_txt, "");
            ((TextView) holder.getView(R.id.score_txt)).setCompoundDrawables(null, null, null, null);
            // An empty or dotless name clears the image. Otherwise the URL is the base plus the name
            // up to its last dot, then "/" and the full name: "x.png" becomes ImagePreViewUrl +
            // "x/x.png".
            if (!TextUtils.isEmpty(bean.getGoodsImg()) && bean.getGoodsImg().contains("."))
                Glide.with(this.mContext).load(HttpConfig.ImagePreViewUrl + bean.getGoodsImg().substring(0, bean.getGoodsImg().lastIndexOf(".")) + "/" + bean.getGoodsImg()).centerCrop().centerCrop().placeholder(R.color.tarin_gery).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.people_image));
            else
                Glide.with(this.mContext).clear((View) holder.getView(R.id.people_image));
        }
        // With no listener, no click handlers are set on the row.
        if (this.mOnViewClickListener != null) {
            holder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(this.mOnViewClickListener, position, 1));
            holder.getView(R.id.cancle_coll).setOnClickListener(new ViewListener(this.mOnViewClickListener, position, 2));
        }
    }

    /**
     * Forwards the bound position and type to the listener on click, and does nothing when the
     * listener is null.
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

        public void onClick(View view) {
            if (this.onViewClickListener != null)
                this.onViewClickListener.onViewClick(this.position, this.type);
        }
    }
}
