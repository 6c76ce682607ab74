/*
 * Binds course items into adapter_course rows for purchase, hiding the checkbox and showing a
 * price and a version label. The price is derived from unit price, class size and discount, and
 * the label depends on whether the item has a class type id. Row taps report type 1 and taps on
 * the version area report type 2, both with the bound position, to the listener supplied at
 * construction. setShowmoretype records a position and refreshes only that row.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scShoppingAdapter extends BaseRecyclerViewAdapter<scClassItemBean> {
    int showmoretype = -1;

    public scShoppingAdapter(Context context, List<scClassItemBean> mData, OnViewClickListener listener) {
        super(context, mData, R.layout.adapter_course, listener);
    }

    /**
     * The argument is used as an adapter position for notifyItemChanged, so it must lie within the
     * list; binding does not read the stored value.
     */
    public void setShowmoretype(int showmoretype) {
        this.showmoretype = showmoretype;
        this.notifyItemChanged(showmoretype);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final scClassItemBean object, final int position) {
        holder.getView(R.id.checkbox).setVisibility(View.GONE);
        holder.getView(R.id.money_type_ly).setVisibility(View.VISIBLE);
        holder.getView(R.id.money_txt).setVisibility(View.VISIBLE);
        holder.setText(R.id.title_text, object.getName());
        holder.setText(R.id.info_txt, object.getSummary());
        // Price is currentPrice times classnum times discount, with discount taken as a
        // percentage: 199 × 3 × 80 / 100.0 = 477.60, shown with the yen sign and two decimals.
        holder.setText(R.id.money_txt, "¥" + String.format("%.2f", object.getCurrentPrice() * object.getClassnum() * object.getDiscount() / 100.0));
        holder.getView(R.id.ll_layout).setOnClickListener(
                new scShopCartGoodItemAdapter.ViewListener(mOnViewClickListener, position, 1));
        ImageView img = (ImageView) holder.findView(R.id.people_image);
        // Same preview URL rule as the cart adapter; without a usable name any pending load is
        // cleared and the view is filled with the grey colour.
        if (!TextUtils.isEmpty(object.getThumbnail()) && object.getThumbnail().contains(".")) {
            Glide.with(mContext).load(HttpConfig.ImagePreViewUrl + object.getThumbnail().substring(0, object.getThumbnail().lastIndexOf(".")) + "/" + object.getThumbnail()).
                    centerCrop().centerCrop().placeholder(R.color.tarin_gery).transition(DrawableTransitionOptions.withCrossFade()).into(img);
        } else {
            Glide.with(mContext).clear(img);
            img.setImageResource(R.color.tarin_gery);
        }
        ((BaseActivity) mContext).setTextviewDraw("right", 59, (TextView) holder.getView(R.id.money_type), R.mipmap.icon_downmore);
        LogUtils.e("请你听我说的说————————————" + object.getClasstypeid() + "、、、、、、classnum=" + object.getClassnum());
        // An empty or null class type id shows the single-user label; otherwise the institution
        // label with classnum appended.
        holder.setText(R.id.money_type, TextUtils.isEmpty(object.getClasstypeid()) ? "单人版" : "院校版:" + object.getClassnum() + "人");
        holder.getView(R.id.money_type_ly).setOnClickListener(
                new scExtension_Adapter.ViewListener(mOnViewClickListener, position, 2));
    }

    static class ViewListener implements View.OnClickListener {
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
