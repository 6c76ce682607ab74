/*
 * Binds course cards laid out in two columns. Each card gets a title, a price label, a type-1 tap
 * on ll_layout and a thumbnail. Margins alternate with position parity so the columns keep an
 * outer edge flush and a gap between them. The image height is set to two-thirds of the image
 * width. That height is measured once from the first laid-out image, cached in img_height and
 * reused for every later bind. mContext must be a BaseActivity, since dip2px is called on it.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.ClassItemBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class ClassItemAdapter1 extends BaseRecyclerViewAdapter<ClassItemBean> {
    /**
     * Margin in dp. dip2px converts it to pixels on every bind.
     */
    int ItemMaginValue = 10;
    /**
     * -1 means not yet measured. After the first layout it holds the pixel height shared by all
     * cards.
     */
    int img_height = -1;

    public ClassItemAdapter1(Context context, List<ClassItemBean> items, OnViewClickListener onViewClickListener) {
        super(context, items, R.layout.adapter_home_education, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, ClassItemBean item, int position) {
        viewHolder.setText(R.id.title_text, item.getName());
        // Zero shows a fixed free label; any other price is the yen sign followed by the number's
        // default string form.
        viewHolder.setText(R.id.money_txt, item.getCurrentPrice() == 0.0 ? "免费" : "\u00a5" + item.getCurrentPrice());
        viewHolder.getView(R.id.ll_layout).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        // Fresh WRAP_CONTENT params replace the card's layout params entirely on each bind, so
        // nothing carries over from a recycled row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions (0, 2, ...) get no left margin and odd ones no right margin. Their 10 dp
        // inner margins add up to a 20 dp gap between the columns.
        if (position % 2 == 0) {
            params.setMargins(0, ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue), ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue), ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue));
        } else {
            params.setMargins(((BaseActivity) mContext).dip2px(mContext, ItemMaginValue), ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue), 0, ((BaseActivity) mContext).dip2px(mContext, ItemMaginValue));
        }
        LinearLayout dataview = viewHolder.getView(R.id.ll_layout);
        dataview.setLayoutParams(params);
        ImageView couserimage = viewHolder.findView(R.id.people_image);
        if (!TextUtils.isEmpty(item.getThumbnail()) && (item.getThumbnail().contains("."))) {
            Glide.with(mContext)
                    .load(HttpConfig.ImagePreViewUrl1 + item.getThumbnail())//得到缩略图地址，显示如下
                    .centerCrop()
                    .placeholder(R.color.tarin_gery).transition(DrawableTransitionOptions.withCrossFade())
                    .into(couserimage);
        } else {
            Glide.with(mContext).clear(couserimage);
        }
        //图片等比例缩放
        if (img_height == -1) {
            // Waits for a layout pass, because getWidth returns 0 before the view is measured.
            couserimage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregisters itself first so the height is computed once for each registered
                    // view.
                    couserimage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Integer math keeps a 2:3 ratio. A width of 300 px gives 300*20/30 = 200 px,
                    // and 301 px also gives 6020/30 = 200 because the division truncates.
                    img_height = (couserimage.getWidth() * 20) / 30;
                    ViewGroup.LayoutParams layoutParams = couserimage.getLayoutParams();
                    layoutParams.height = img_height;
                    couserimage.setLayoutParams(layoutParams);
                }
            });
        } else {
            // Once the height is cached, it is applied at bind time without waiting for layout.
            ViewGroup.LayoutParams layoutParams = couserimage.getLayoutParams();
            layoutParams.height = img_height;
            couserimage.setLayoutParams(layoutParams);
        }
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
