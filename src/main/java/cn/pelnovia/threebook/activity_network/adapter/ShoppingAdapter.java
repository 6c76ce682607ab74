/*
 * Shows courses for purchase in the shared course row layout, hiding the checkbox and showing the
 * price and the edition selector. The price is the current price times the class count times the
 * discount percentage, shown with two decimals. Row clicks report (position, 1) through
 * ShopCartGoodItemAdapter.ViewListener, and edition-selector clicks report (position, 2) through
 * Extension_Adapter.ViewListener. The context must be a BaseActivity because the selector's
 * drawable is set through it.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ClassItemBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class ShoppingAdapter extends BaseRecyclerViewAdapter<ClassItemBean> {


    /**
     * -1 until setShowmoretype is called.
     */
    int showmoretype = -1;

    public ShoppingAdapter(Context context, List<ClassItemBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_course, onViewClickListener);

    }

    /**
     * Stores the index and asks the RecyclerView to rebind only the row at that index.
     */
    public void setShowmoretype(int showmoretype) {
        this.showmoretype = showmoretype;
        notifyItemChanged(showmoretype);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ClassItemBean classItemBean, int position) {

        holder.getView(R.id.checkbox).setVisibility(View.GONE);
        holder.getView(R.id.money_type_ly).setVisibility(View.VISIBLE);
        holder.getView(R.id.money_txt).setVisibility(View.VISIBLE);
        holder.setText( R.id.title_text,classItemBean.getName());
        holder.setText( R.id.info_txt,classItemBean.getSummary());
        // The 100. divisor makes the division floating point. A current price of 99, class count 1
        // and discount 80 give 99 * 1 * 80 / 100 = 79.2, shown as "¥79.20". String.format uses the
        // default locale, so the decimal separator follows the device settings.
        holder.setText( R.id.money_txt,"¥"+(String.format("%.2f" ,classItemBean.getCurrentPrice()*classItemBean.getClassnum() * classItemBean.getDiscount()/100.)));
        holder.getView(R.id.ll_layout).setOnClickListener( new ShopCartGoodItemAdapter.ViewListener(mOnViewClickListener,position,1));

        ImageView ima = (ImageView) holder.findView(R.id.people_image);

        if(!TextUtils.isEmpty(classItemBean.getThumbnail())&&classItemBean.getThumbnail().contains("."))
        ((RequestBuilder) ((RequestBuilder) (( RequestBuilder)Glide.with(mContext)
                .load(HttpConfig.ImagePreViewUrl+classItemBean.getThumbnail().substring(0,classItemBean.getThumbnail().lastIndexOf("."))+"/"+classItemBean.getThumbnail())
                .centerCrop())
                .centerCrop())
                .placeholder( R.color.tarin_gery))
                .transition( DrawableTransitionOptions.withCrossFade())
                .into(ima);
        else {
            Glide.with(mContext).clear(ima);
            // Unlike the cart adapter, a row with no usable thumbnail shows the grey colour rather
            // than an empty image.
            ima.setImageResource(R.color.tarin_gery);
        }

            ((BaseActivity) mContext).setTextviewDraw( "right", 59, (TextView) holder.getView(R.id.money_type), R.mipmap.icon_downmore);
            LogUtils.e("请你听我说的说————————————"+classItemBean.getClasstypeid()+"、、、、、、classnum="+classItemBean.getClassnum());
            // A null or empty classtypeid shows the single-user edition; otherwise the class count
            // is appended, so classnum 30 gives "院校版:30人".
            holder.setText( R.id.money_type,TextUtils.isEmpty(classItemBean.getClasstypeid())?"单人版":"院校版:"+classItemBean.getClassnum()+"人");
            // Type 2 tells the edition selector apart from the type 1 row click.
            holder.getView(R.id.money_type_ly).setOnClickListener( new Extension_Adapter.ViewListener(mOnViewClickListener,position,2));


    }


    /**
     * Forwards the stored position and type on click; a null listener is ignored.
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
