/*
 * Renders a list of orders in which each row shows the order number, pay and cancel buttons for
 * unpaid orders, and a nested ScrollListView of that order's goods. onBindData builds a fresh
 * ListAdapter on every bind and passes it the order status, so each good inside shows the pending
 * or paid text. The nested adapter reuses rows through convertView and a ViewHolder tag. Cancel
 * taps reach the shared listener as type 1 and pay taps as type 2, both with the order's position.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.OrderBean;
import cn.pelnovia.threebook.activity_network.bean.OrderItemBean;
import cn.pelnovia.threebook.activity_network.fragment.OrderCenterBaseItem_Fragment;
import cn.pelnovia.threebook.util.GlideRoundTransform;
import cn.pelnovia.threebook.util.ScrollListView;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class OrderCenterAdapter extends BaseRecyclerViewAdapter<OrderBean> {

    private Context context;
    OrderCenterBaseItem_Fragment fragment;

    public OrderCenterAdapter(Context context, List<OrderBean> totallist, OnViewClickListener mOnItemClickListener) {
        super(context, totallist, R.layout.adapter_ordercenter_item, mOnItemClickListener);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final OrderBean bean, final int position) {
        holder.setText(R.id.order_code_text, "订单号:" + bean.getOrderNo());
        // Status "0" is the unpaid case and shows both buttons. Any other status hides them, which
        // also resets a recycled row that last held an unpaid order. getOrderStatus must not
        // return null here, or equals throws.
        if (bean.getOrderStatus().equals("0")) {
            ((TextView) holder.getView(R.id.order_status_text)).setText("  去付款  ");
            holder.getView(R.id.order_status_text).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_status_cancel).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.order_status_text).setVisibility(View.GONE);
            holder.getView(R.id.order_status_cancel).setVisibility(View.GONE);
        }
        ((ScrollListView) holder.getView(R.id.order_listview)).setAdapter(new ListAdapter(bean.getOrdersItem(), bean.getOrderStatus()));
        // Listeners are set on every bind, even while the buttons are hidden, and carry the
        // position captured now.
        holder.getView(R.id.order_status_cancel).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        holder.getView(R.id.order_status_text).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));
    }

    /**
     * Adapter for one order's goods; it keeps the order status so every good's type text says
     * pending payment for "0" and paid otherwise.
     */
    class ListAdapter extends BaseAdapter {


        public List<OrderItemBean> mChildBeanList2;
        private String orderStatus;

        public ListAdapter(List<OrderItemBean> mChildBeanList2, String orderStatus) {
            this.mChildBeanList2 = mChildBeanList2;
            this.orderStatus = orderStatus;
        }

        @Override
        public int getCount() {
            // The list given to the constructor must be non-null; an empty list gives zero rows.
            return mChildBeanList2.size();
        }

        @Override
        public Object getItem(int position) {
            return mChildBeanList2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // With no view to reuse, a row is inflated and its four child views are cached in a
            // ViewHolder stored as the tag, so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_orderinfo_item, null);
                holder.qr_order_item_name = (TextView) convertView.findViewById(R.id.qr_order_item_name);
                holder.qr_order_item_type = (TextView) convertView.findViewById(R.id.qr_order_item_type);
                holder.score_txt = (TextView) convertView.findViewById(R.id.score_txt);
                holder.qr_order_bg_image = (ImageView) convertView.findViewById(R.id.qr_order_bg_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            if (orderStatus.equals("0")) {
                holder.qr_order_item_type.setText("待付款");
            } else {
                holder.qr_order_item_type.setText("已付款");
            }
            holder.qr_order_item_name.setText("人民币 ¥" + mChildBeanList2.get(position).getGoodsPrice());
            // A non-empty image name marks an ordinary good. An empty one marks a points item,
            // which gets a coin drawable, the goods content as text and a fixed background.
            if (!TextUtils.isEmpty(mChildBeanList2.get(position).getGoodsImg())){
                // Text and compound drawables are cleared first because a recycled row may still
                // carry the points styling of another item.
                holder.score_txt.setText("");
                holder.score_txt.setCompoundDrawables(null, null, null, null);
                // The preview URL puts the name without its extension in as a folder, so
                // "cover.jpg" loads ImagePreViewUrl + "cover/cover.jpg". A name with no dot cannot
                // be split this way, so any load on the image view is cleared instead.
                if (mChildBeanList2.get(position).getGoodsImg().contains(".")) {
                    Glide.with(context).load(HttpConfig.ImagePreViewUrl + mChildBeanList2.get(position).getGoodsImg().substring(0, mChildBeanList2.get(position).getGoodsImg().lastIndexOf(".")) + "/" + mChildBeanList2.get(position).getGoodsImg()).centerCrop()
                            .transform(new GlideRoundTransform(mContext, 5))
                            .placeholder(R.mipmap.normal_image)
                            .transition(DrawableTransitionOptions.withCrossFade()).into(holder.qr_order_bg_image);
                } else {
                    Glide.with(context).clear(holder.qr_order_bg_image);
                }
            }else{
                ((BaseActivity) mContext).setTextviewDraw("left",39, holder.score_txt, R.mipmap.ic_goldcorn);
                // The coin is placed through the hosting activity's setTextviewDraw, so mContext
                // must be a BaseActivity for the cast above to succeed.
                holder.score_txt.setText(mChildBeanList2.get(position).getGoodsContent());
                Glide.with(context).load(R.mipmap.icon_scorebg1).transform(new GlideRoundTransform(mContext, 5)).fitCenter()
                        .transition(DrawableTransitionOptions.withCrossFade()).into(holder.qr_order_bg_image);
            }
            return convertView;
        }


    }

    /**
     * Caches the child views of one goods row; an instance is stored as that row's tag.
     */
    public static class ViewHolder {
        private TextView score_txt;
        private TextView qr_order_item_name;
        private TextView qr_order_item_type;
        private ImageView qr_order_bg_image;
    }

    /**
     * Holds the position and click type captured at bind time and reports them on click; a null
     * listener makes the click do nothing.
     */
    static class ViewListener implements View.OnClickListener {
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
