/*
 * Lists collected resources with their name and a preview image, hides the read and download
 * labels, and can show a cancel action on each row. The cancel label and the row itself both
 * report clicks through the same listener with the item position, using type 2 for cancel and type
 * 1 for the row, so the owner decides what each tap does. The three-argument constructor leaves
 * ifshowcancle false, so the cancel label stays hidden.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scResourceCollectItemBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scResCollItemAdapter extends BaseRecyclerViewAdapter<scResourceCollectItemBean> {
    /**
     * When true every row shows the cancel label; only the four-argument constructor can set it,
     * and it is read on each bind.
     */
    boolean ifshowcancle;
    public scResCollItemAdapter(Context context, List<scResourceCollectItemBean> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.item_activity_rescoll, onViewClickListener);
    }

    public scResCollItemAdapter(Context context, List<scResourceCollectItemBean> list,boolean ifshowcancle, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.item_activity_rescoll, onViewClickListener);
        this.ifshowcancle = ifshowcancle;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scResourceCollectItemBean item, int position) {
        holder.setText(R.id.res_name_text, item.getResName());
        // INVISIBLE rather than GONE keeps the space of the read and download labels in the row
        // layout while hiding them.
        holder.getView(R.id.tv_read).setVisibility(View.INVISIBLE);
        holder.getView(R.id.tv_download).setVisibility(View.INVISIBLE);

        ImageView imageView = (ImageView) holder.getView(R.id.address_icon_image);
        // Maps the file type code to an icon, for example "5" gives ic_pdf and "8" gives ic_excel;
        // comparing from the literal side means a null or unknown code falls through to ic_oother
        // instead of throwing.
        int resIcon = ("4".equals(item.getFileType())) ? R.mipmap.ic_word :
                ("1".equals(item.getFileType())) ? R.mipmap.ic_video :
                        ("5".equals(item.getFileType())) ? R.mipmap.ic_pdf :
                                ("3".equals(item.getFileType())) ? R.mipmap.ic_ppt :
                                        ("8".equals(item.getFileType())) ? R.mipmap.ic_excel :
                                                ("2".equals(item.getFileType())) ? R.mipmap.ic_img :
                                                        ("6".equals(item.getFileType())) ? R.mipmap.ic_txt : R.mipmap.ic_oother;


        // The preview URL is the configured prefix followed by the item's picUrl; centerInside
        // keeps the whole image visible, a grey color fills the view while loading and the result
        // cross-fades in.
        Glide.with(mContext).load(HttpConfig.ImagePreViewUrl1 + item.getPicUrl())
                .centerInside()
                .placeholder(R.color.tarin_gery)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);


        // Visibility is set on every bind, so recycled holders always follow the flag.
        holder.getView(R.id.cancle_txt).setVisibility(ifshowcancle ?View.VISIBLE:View.GONE);
        // Type 2 lets the receiver tell a cancel tap apart from the row tap registered below with
        // type 1 for the same position.
        holder.getView(R.id.cancle_txt).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener, position, 2));

        holder.getView(R.id.root_ly).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener, position,1));
    }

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
