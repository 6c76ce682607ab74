/*
 * Binds resource cards for a two-column grid, showing title, read count, a source badge and a
 * rounded preview image whose height follows its width. The first card bound measures its image
 * after layout and stores the derived height in img_height, which later binds reuse, so cards
 * share one image height. Margins alternate by position parity so each column's outer edge gets
 * double spacing. Row taps go to the listener with the position and type 1.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scResourceItemBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scResItemAdapter extends BaseRecyclerViewAdapter<scResourceItemBean> {


    public scResItemAdapter(Context context, List<scResourceItemBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_rescenter_item1, onViewClickListener);
    }

    /**
     * -1 means no height has been measured yet; once a height is stored, this class never resets
     * it.
     */
    int img_height=-1;

    /**
     * Base margin in dp; the outer side of each column gets twice this, 14 dp.
     */
    int ItemMaginValue=7;
    @Override
    protected void onBindData(RecyclerViewHolder holder, scResourceItemBean item, int position) {
        Log.e("kule",item.toString());
        holder.setText(R.id.res_name_text, item.getTitle());
        // The read count is followed by the "人阅读" label, so 12 becomes "12人阅读".
        holder.setText(R.id.tv_read,item.getLookNum()+"人阅读");
        // Source "1" shows "自建", "2" shows "已购", and any other value leaves the badge text empty.
        holder.setText(R.id.status, item.getSource().equals("1")?"自建":item.getSource().equals("2")?"已购":"");

        ImageView imageView = (ImageView) holder.getView(R.id.address_icon_image);
        // Picks the icon for the resource type code, for example "4" gives ic_word and "6" gives
        // ic_txt; null or unknown codes fall back to ic_oother.
        int resIcon = ( "1".equals(item.getResType())) ? R.mipmap.ic_video :
                ("2".equals(item.getResType())) ? R.mipmap.ic_img :
                        ("3".equals(item.getResType())) ? R.mipmap.ic_ppt :
                                ("4".equals(item.getResType())) ? R.mipmap.ic_word :
                                        ("5".equals(item.getResType())) ? R.mipmap.ic_pdf :
                                                ("6".equals(item.getResType())) ? R.mipmap.ic_txt :
                                                        ("8".equals(item.getResType())) ? R.mipmap.ic_excel :  R.mipmap.ic_oother;
       // When the preview at the configured prefix plus picUrl fails to load, the type icon chosen
       // above is shown instead; the image is fit-centered, passed through GlideRoundTransform
       // with 5, and cross-faded in.
       Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1 + item.getPicUrl())
               .error(resIcon)
                .fitCenter()
               .transform(new GlideRoundTransform(mContext,5))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

        // Before the first layout the ImageView width is still 0, so the height is computed in a
        // global layout listener that removes itself on its first call and therefore runs once.
        if(img_height==-1){
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Height is 17/30 of the width using integer math: a 300 px wide image gets
                    // 300*17/30 = 170 px.
                    img_height = imageView.getWidth()*17/30;
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height=img_height;
                    imageView.setLayoutParams(layoutParams);
                }
            });
        }
        else {
            // Once a height is known it is applied immediately, without waiting for another layout
            // pass.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height=img_height;
            imageView.setLayoutParams(layoutParams);
        }

        // Source "1" gets a blue badge background and any other source an orange one.
        holder.getView(R.id.status).setBackgroundColor(mContext.getResources().getColor(item.getSource().equals("1")?R.color.bule1:R.color.yellow_orag));
        // Source "3" hides the badge and shows ly2 instead; every other source shows the badge and
        // hides ly2.
        holder.getView(R.id.status).setVisibility(!item.getSource().equals("3")?View.VISIBLE:View.GONE);
        holder.getView(R.id.ly2).setVisibility(item.getSource().equals("3")?View.VISIBLE:View.GONE);

        holder.getView(R.id.root_ly).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener, position,1));

        //gridview
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Even positions are treated as the left column with 14 dp left and 7 dp right margins,
        // odd positions as the right column with 7 dp left and 14 dp right, all with 7 dp top and
        // 0 bottom; mContext must be a BaseActivity because dip2px is called on it.
        if(position %2==0){
            params.setMargins(((BaseActivity)mContext).dip2px(mContext,ItemMaginValue*2), ((BaseActivity)mContext).dip2px(mContext,ItemMaginValue), ((BaseActivity)mContext).dip2px(mContext,ItemMaginValue), 0);//4个参数按顺序分别是左上右下

        }else {
            params.setMargins(((BaseActivity)mContext).dip2px(mContext,ItemMaginValue), ((BaseActivity)mContext).dip2px(mContext,ItemMaginValue), ((BaseActivity)mContext).dip2px(mContext,ItemMaginValue*2), 0);//4个参数按顺序分别是左上右下

        }
        ((RelativeLayout)holder.getView(R.id.root_ly)).setLayoutParams(params);

    }

    /**
     * Keeps the position and type given at bind time and forwards both on click, skipping the call
     * when no listener was given.
     */
    static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position,int type) {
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
