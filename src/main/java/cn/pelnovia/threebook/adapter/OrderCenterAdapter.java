/*
 * Binds each order to a row with its order number, two action buttons and a nested ScrollListView
 * that previews goods. The order status string drives everything. "10" shows a filled pay button
 * plus a cancel button, and the nested list labels goods as unpaid; any other status hides both
 * buttons and labels goods as paid. The inner ListAdapter shares the outer context for inflating,
 * reading display metrics and loading images with Glide. Button taps go to the host's
 * OnViewClickListener as type 1 (cancel) or type 2 (pay) with the row position.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.OrderDetailEntity;
import cn.pelnovia.threebook.util.ScrollListView;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 我的主页-订单中心
 */
public class OrderCenterAdapter extends BaseRecyclerViewAdapter<OrderDetailEntity.DataBean.Result> {

    /**
     * Kept for the inner ListAdapter, which inflates its rows, reads the window service and starts
     * Glide loads with it.
     */
    private Context context;

    public OrderCenterAdapter(Context context, List<OrderDetailEntity.DataBean.Result> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_ordercenter_item, onViewClickListener);
        this.context = context;
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, OrderDetailEntity.DataBean.Result model, final int position) {
        // The order number is shown after the prefix 订单编号：.
        holder.setText(R.id.order_code_text, "订单编号：" + model.getOrderNo()); //订单号
        TextView tv = ((TextView) holder.getView(R.id.order_status_text)); //去付款
        TextView tv_ment = ((TextView) holder.getView(R.id.order_status_cancel)); //取消订单

        // getOrderStatus must not be null here, since equals is called on it. Only the exact
        // string "10" takes the unpaid branch.
        if (model.getOrderStatus().equals("10")) { //10 待付款，20 已付款
            tv.setBackgroundResource(R.drawable.butbg_blue);
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setText("  去付款  ");
            tv.setVisibility(View.VISIBLE);
            tv_ment.setBackgroundResource(R.drawable.butcirl_blue);
            tv_ment.setVisibility(View.VISIBLE);
        } else {
            // Every property set in the "10" branch is reset here because rows are recycled.
            // INVISIBLE keeps the pay button's space in the layout, while GONE removes the cancel
            // button entirely.
            tv.setBackgroundResource(R.drawable.butcirl_blue);
            tv.setTextColor(Color.parseColor("#007FCB"));
            tv.setText("删除订单");
            tv.setVisibility(View.INVISIBLE);
            tv_ment.setVisibility(View.GONE);
        }

        //课程数据套用
        ScrollListView layout = (ScrollListView) holder.getView(R.id.order_listview);
        // Only the first item of an order is previewed, wrapped in a one-element list. With no
        // items the adapter is set to null, so a recycled row does not keep another order's goods.
        if (model.getItems() != null && model.getItems().size() > 0) {
            List<OrderDetailEntity.DataBean.Result.Items> mylist = new ArrayList<>();
            mylist.add(model.getItems().get(0));
            ListAdapter mAdapter = new ListAdapter(mylist, model.getOrderStatus());
            layout.setAdapter(mAdapter);
        } else {
            layout.setAdapter(null);
        }
        // These listeners are set whatever the status. On non-"10" rows the buttons are hidden, so
        // only unpaid orders offer these actions.
        holder.getView(R.id.order_status_cancel).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1)); //取消订单
        holder.getView(R.id.order_status_text).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2)); //去付款

    }

    /**
     * 所有套用课程数据的适配器
     */
    class ListAdapter extends BaseAdapter { //课程数据
        /**
         * Holds the goods shown in the nested list. The onBindData caller passes at most one
         * entry.
         */
        public List<OrderDetailEntity.DataBean.Result.Items> mChildBeanList2;
        /**
         * Holds the parent order's status string, so each goods row repeats the same paid or
         * unpaid label.
         */
        private String orderStatus;

        public ListAdapter(List<OrderDetailEntity.DataBean.Result.Items> childBeanList, String orderStatus) {
            mChildBeanList2 = childBeanList;
            this.orderStatus = orderStatus;
        }

        @Override
        public int getCount() {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Uses the view-holder pattern. The first use inflates adapter_orderinfo_item and
            // caches its three views in the tag, and recycled views read the tag back instead of
            // calling findViewById again.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_orderinfo_item, null);
                holder.qr_order_item_name = (TextView) convertView.findViewById(R.id.qr_order_item_name); //会员价格
                holder.qr_order_item_type = (TextView) convertView.findViewById(R.id.qr_order_item_type); //付款状态
                holder.qr_order_bg_image = (ImageView) convertView.findViewById(R.id.qr_order_bg_image); //图片
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Like the parent row, "10" means 待付款 and any other status means 已付款. A null status
            // would throw here.
            if (orderStatus.equals("10")) {
                holder.qr_order_item_type.setText("待付款");
            } else {
                holder.qr_order_item_type.setText("已付款");
            }
            // The price is appended after the 会员 币 prefix exactly as getGoodsPrice returns it.
            holder.qr_order_item_name.setText("会员 币" + mChildBeanList2.get(position).getGoodsPrice());
            // The cast requires the image's parent in adapter_orderinfo_item to be a LinearLayout,
            // or it throws ClassCastException.
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.qr_order_bg_image.getLayoutParams();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels; //宽度
            int height = dm.heightPixels;  //高度
            float density = dm.density;
            int densityDPI = dm.densityDpi;
            // The screen width in pixels is divided by density and then applied as pixels. For
            // example, 1080 px at density 3.0 gives 360. Integer math then sets the width to
            // 360*5/4 = 450 and the height to 360*3/3 - 40 = 320.
            int widthL = (int) (width/density);
            ll.width = widthL * 5/4;
            ll.height = widthL * 3/3 - 40;
            holder.qr_order_bg_image.setLayoutParams(ll);
            // Glide center-crops the goods image into the resized view and shows normal_image
            // until the load finishes.
            Glide.with(context).load(mChildBeanList2.get(position).getGoodsImg()).centerCrop().placeholder(R.mipmap.normal_image).into(holder.qr_order_bg_image);
            return convertView;
        }
    }

    /**
     * Caches the name, status and image views of one goods row in the view's tag.
     */
    public static class ViewHolder {
        private TextView qr_order_item_name, qr_order_item_type;
        private ImageView qr_order_bg_image;
    }

    /**
     * Forwards a click as (position, type) to the host listener, and does nothing if no listener
     * was given.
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
            if (null != onViewClickListener)
                onViewClickListener.onViewClick(position, type);
        }
    }
}
