/*
 * Binds promotion course rows: each scPromoteClassBean fills the course name, the course price and
 * the direct and indirect commission labels, then a cover image loaded through Glide with a
 * placeholder and rounded corners. The image path is built from the bean's image name before
 * loading. Tapping the row's root_ly reports the row position with type 2 to the
 * OnViewClickListener given to the constructor, through the nested ViewListener.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scPromoteClassBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scExtension_Adapter extends BaseRecyclerViewAdapter<scPromoteClassBean> {


    /**
     * Kept so that Glide.with in onBindData has a context; the same context is also passed to the
     * base adapter.
     */
    private Context context;

    public scExtension_Adapter(Context context, List<scPromoteClassBean> items, OnViewClickListener onViewClickListener) {
        super(context, items, R.layout.adapter_extension_item, onViewClickListener);

        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scPromoteClassBean item, final int position) {
        holder.setText(R.id.extension_item_classname, item.getName());
        holder.setText(R.id.extension_item_classcorn, "课程 ：¥" + item.getPrice());
        holder.setText(R.id.extension_item_classcorn_zhijie, "直接推广佣金 ：¥" + item.getDPrice());
        holder.setText(R.id.extension_item_classcorn_jianjie, "间接推广佣金 ：¥" + item.getIndPrice());
        // 点击事件
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));

        String ImgUrl = item.getImage();
        // A name with a dot becomes ImagePreViewUrl + the name without its extension + "/" + the
        // name, so "p1.jpg" gives ImagePreViewUrl + "p1/p1.jpg". Because lastIndexOf is used,
        // earlier dots stay: "a.b.png" gives "a.b/a.b.png". An empty or dotless name is passed to
        // Glide as it stands.
        if(!TextUtils.isEmpty(ImgUrl) && ImgUrl.contains(".")){
            ImgUrl = HttpConfig.ImagePreViewUrl + (item.getImage().substring(0, item.getImage().lastIndexOf("."))) + "/"
                    + item.getImage();
        }

        Glide.with(context)
                .load(ImgUrl)
                .fitCenter()
                .placeholder(R.mipmap.normal_image)
                .transform(new GlideRoundTransform(context, 5))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.extension_item_img));
    }


    // 点击事件
    static class ViewListener implements View.OnClickListener {

        /**
         * Position and type are fixed when the listener is built at bind time and passed back
         * unchanged on click; a null listener makes the click do nothing.
         */
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }


        @Override
        public void onClick(View v) {
            if (null != onViewClickListener) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}
