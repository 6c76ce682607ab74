/*
 * Binds each order into a list row that shows its order number, pay and cancel buttons, and a
 * nested list of the order's items. The buttons are shown only when the order status is "0". The
 * inner ListAdapter draws one row per item. Each row is labelled by the parent order's status and
 * shows the item's price. An item with no image becomes a score-style row with a gold icon and a
 * local background; any other item gets a remote image. Taps on the two buttons go through
 * ViewListener to the shared OnViewClickListener as the row position plus a type: 1 for cancel, 2
 * for pay.
 */
package cn.pelnovia.threebook.activity_school.adapter;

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
import cn.pelnovia.threebook.activity_school.bean.scOrderBean;
import cn.pelnovia.threebook.activity_school.bean.scOrderItemBean;
import cn.pelnovia.threebook.activity_school.fragment.scOrderCenterBaseItem_Fragment;
import cn.pelnovia.threebook.util.GlideRoundTransform;
import cn.pelnovia.threebook.util.ScrollListView;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scOrderCenterAdapter extends BaseRecyclerViewAdapter<scOrderBean> {
    private Context context;
    scOrderCenterBaseItem_Fragment fragment;

    public scOrderCenterAdapter(Context context, List<scOrderBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_ordercenter_item, onViewClickListener);
        this.context = context;
    }

    /**
     * getOrderStatus must be non-null, because equals is called on it directly.
     */
    protected void onBindData(RecyclerViewHolder holder, scOrderBean bean , int position ) {
        holder.setText(R.id.order_code_text, "订单号:" + bean.getOrderNo());
        //status == 0待付款　1 已付款
        if(bean.getOrderStatus().equals("0")){
            ((TextView)holder.getView(R.id.order_status_text)).setText("  去付款  ");
            // Both buttons are shown together for an unpaid order.
            holder.getView(R.id.order_status_text).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_status_cancel).setVisibility(View.VISIBLE);
        }else {
            // The else branch must hide both buttons again, because rows are recycled and a paid
            // order could otherwise keep the buttons of an unpaid one bound earlier.
            holder.getView(R.id.order_status_text).setVisibility(View.GONE);
            holder.getView(R.id.order_status_cancel).setVisibility(View.GONE);
        }

        ((ScrollListView) holder.getView(R.id.order_listview)).setAdapter(new ListAdapter(bean.getOrdersItem(),bean.getOrderStatus()));
        // A new ListAdapter is built on each bind, so the nested list always shows this bean's
        // items and status. The listeners are also rebuilt, so they capture the current position;
        // cancel reports type 1 and the pay text type 2.
        holder.getView(R.id.order_status_cancel).setOnClickListener(new ViewListener(this.mOnViewClickListener, position, 1));
        holder.getView(R.id.order_status_text).setOnClickListener(new ViewListener(this.mOnViewClickListener, position, 2));
    }


    /**
     * Caches the four views of one item row and is stored as the row view's tag, so a recycled row
     * skips findViewById.
     */
    public static class ViewHolder {
        private ImageView qr_order_bg_image;
        private TextView qr_order_item_name;
        private TextView qr_order_item_type;
        private TextView score_txt;
    }

    /**
     * An inner, non-static class, so it uses the outer adapter's context. It is fixed at
     * construction to one order's item list and that order's status.
     */
    class ListAdapter extends BaseAdapter {
        public List<scOrderItemBean> mChildBeanList2;
        private String orderStatus;
        public ListAdapter(List<scOrderItemBean> list,String  orderStatus ) {
            mChildBeanList2 = list;
            this.orderStatus = orderStatus;
        }
        @Override
        public int getCount() {
            // The item list must be non-null, or size() throws.
            return mChildBeanList2.size();
        }

        @Override
        public Object getItem(int position) {
            return mChildBeanList2.get(position);
        }

        @Override
        public long getItemId(int id) {
            // The position is used as the id.
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewgroup) {
            ViewHolder holder;
            View view ;
            // A new row is inflated and its views cached only when there is no view to reuse;
            // otherwise the cached holder is read back from the tag.
            if(convertView == null) {
                holder =new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.adapter_orderinfo_item,null);
                holder.qr_order_item_name =  view.findViewById(R.id.qr_order_item_name);
                holder.qr_order_item_type =  view.findViewById(R.id.qr_order_item_type);
                holder.score_txt =  view.findViewById(R.id.score_txt);
                holder.qr_order_bg_image =  view.findViewById(R.id.qr_order_bg_image);
                view.setTag(holder);
            } else {
                view  = convertView;
                holder = (scOrderCenterAdapter.ViewHolder) view.getTag();
            }
            // Every item of one order gets the same label: "0" gives 待付款 and any other status
            // gives 已付款.
            if(orderStatus.equals("0")){
                holder.qr_order_item_type.setText("待付款");
            }else {
                holder.qr_order_item_type.setText("已付款");
            }

            holder.qr_order_item_name.setText("人民币 ¥"+mChildBeanList2.get(position).getGoodsPrice());
            // A null or empty image name picks the score-style row: the goods content goes in
            // score_txt with a gold icon on its left, over a local background. The early return
            // keeps the remote-image code below from running.
            if(TextUtils.isEmpty(mChildBeanList2.get(position).getGoodsImg())){
                ((BaseActivity)mContext).setTextviewDraw("left",39,holder.score_txt,R.mipmap.ic_goldcorn);
                holder.score_txt.setText(mChildBeanList2.get(position).getGoodsContent());
                Glide.with(context).load(R.mipmap.icon_scorebg1).transform(new GlideRoundTransform( mContext,5)).fitCenter().transition(DrawableTransitionOptions.withCrossFade()).into(holder.qr_order_bg_image);
                return view;
            }
            // Clears the text and icon that a recycled score-style row may still carry.
            holder.score_txt.setText("");
            holder.score_txt.setCompoundDrawables(null, null, null, null);
            // The URL is the base plus the name up to its last dot, then "/" and the full name.
            // For example, "a.b.jpg" becomes ImagePreViewUrl + "a.b/a.b.jpg". A name without a dot
            // starts no load and clears the image.
            if(mChildBeanList2.get(position).getGoodsImg().contains(".")){
                Glide.with(context).load(HttpConfig.ImagePreViewUrl+mChildBeanList2.get(position).getGoodsImg().substring(0 ,mChildBeanList2.get(position).getGoodsImg().lastIndexOf("."))  +"/"+mChildBeanList2.get(position).getGoodsImg()).centerCrop().transform(new GlideRoundTransform( mContext,5)).placeholder(R.mipmap.normal_image).transition(DrawableTransitionOptions.withCrossFade()).into(holder.qr_order_bg_image);
            }else{
                Glide.with(context).clear(holder.qr_order_bg_image);
            }
            return  view;
        }

    }

    /**
     * Holds the position and type captured at bind time and forwards them on click. With a null
     * listener, a click does nothing.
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

        public void onClick(View view) {
            if (this.onViewClickListener != null)
                this.onViewClickListener.onViewClick(this.position, this.type);
        }
    }


}
