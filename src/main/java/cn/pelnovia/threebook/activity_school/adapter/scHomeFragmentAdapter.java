/*
 * Binds a mixed List<Object> into adapter_schomefragment cells, picking the text and icon source
 * by the runtime type of each item: DemoBean, scClassTypeBean or
 * scResCenterFliter_Type_and_SpecaBean. The ifbold flag, set through setIfbold before the list is
 * bound, switches the whole adapter to a larger, bolder style and enables a highlighted variant
 * for DemoBean items. Every cell, whatever its type, reports a click as type 1 with its position.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scClassTypeBean;
import cn.pelnovia.threebook.activity_school.bean.scResCenterFliter_Type_and_SpecaBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class scHomeFragmentAdapter extends BaseRecyclerViewAdapter<Object> {
    private Context context;

    /**
     * When true, text is drawn fake-bold and the icon is sized 45 instead of 36. DemoBean items
     * with isB1 set then use their alternate colour and image.
     */
    boolean ifbold=false;

    public void setIfbold(boolean ifbold) {
        this.ifbold = ifbold;
    }

    public scHomeFragmentAdapter(Context context, List<Object> datas, OnViewClickListener onViewClickListener) {
        super(context, datas, R.layout.adapter_schomefragment, onViewClickListener);
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, Object data, int position) {
        if(ifbold){
            ((TextView)holder.getView(R.id.txt)).getPaint().setFakeBoldText(true);
        }

        // Reset before the type branch so a recycled holder does not keep the colour of an earlier
        // highlighted DemoBean. Items of none of the three types keep only these defaults.
        holder.getView(R.id.underline).setVisibility(View.INVISIBLE);
        ((TextView)holder.getView(R.id.txt)).setTextColor(mContext.getResources().getColor(R.color.black));
        if(data instanceof DemoBean){
            DemoBean data_=(DemoBean)data;
            holder.setText(R.id.txt,data_.getS1());
            ImageView img=(ImageView) holder.getView(R.id.img);
            ((TextView)holder.getView(R.id.txt)).setTextColor(mContext.getResources().getColor(ifbold&&data_.isB1()?data_.getI3():R.color.black));
            Glide.with(context).load(ifbold&&data_.isB1()?data_.getI2():data_.getI1()).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(img);

        }else if(data instanceof scClassTypeBean) {
            scClassTypeBean data_=(scClassTypeBean) data;
            holder.setText(R.id.txt,data_.getName());
            ImageView img=(ImageView) holder.getView(R.id.img);
            Glide.with(context).load(data_.getIcon()).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(img);

        }else if(data instanceof scResCenterFliter_Type_and_SpecaBean) {
            scResCenterFliter_Type_and_SpecaBean data_=(scResCenterFliter_Type_and_SpecaBean) data;
            holder.setText(R.id.txt,data_.getName());
            ImageView img=(ImageView) holder.getView(R.id.img);

            Glide.with(context).load(data_.getIcon()).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(img);

        }

        ViewGroup.LayoutParams layoutParams = ((ImageView) holder.getView(R.id.img)).getLayoutParams();
        // The icon is square: with ifbold its width and height both become dp2px(mContext, 45),
        // otherwise dp2px(mContext, 36).
        layoutParams.width = layoutParams.height=dp2px(mContext,ifbold?45:36);
        holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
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
