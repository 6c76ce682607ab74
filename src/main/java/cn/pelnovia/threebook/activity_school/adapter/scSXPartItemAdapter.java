/*
 * Lists resource items by name, each with an icon picked from its fileType and loaded through
 * Glide. A click on the row reports type 1, and a click on the cancel text reports type 2. The
 * three-argument constructor inflates item_activity_rescoll and leaves the cancel text hidden. The
 * four-argument one inflates item_sc_sxpart and shows or hides the cancel text by its flag. The
 * download view is always made invisible.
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

import java.util.List;

public class scSXPartItemAdapter extends BaseRecyclerViewAdapter<scResourceCollectItemBean> {
    public scSXPartItemAdapter(Context context, List<scResourceCollectItemBean> data, OnViewClickListener listener) {
        super(context, data, R.layout.item_activity_rescoll, listener);
    }
    /**
     * Defaults to false, so items built with the three-argument constructor hide the cancel text.
     */
    boolean ifshowcancle;
    public scSXPartItemAdapter(Context context, List<scResourceCollectItemBean> data,boolean showcancle, OnViewClickListener listener) {
        super(context, data, R.layout.item_sc_sxpart, listener);
        this.ifshowcancle = showcancle;
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final scResourceCollectItemBean bean, final int position) {

        holder.setText(R.id.res_name_text, bean.getResName());
        // INVISIBLE rather than GONE, so the download view keeps its space in the row.
        holder.getView(R.id.tv_download).setVisibility(View.INVISIBLE);
        ImageView thumimg = (ImageView) holder.getView(R.id.address_icon_image);
        // The default set here is always replaced by one of the branches below. "4" gives doc, "1"
        // video, "5" or "3" pdf, "8" xls, "2" jpg and "6" txt. Any other code, including null,
        // gives an empty string. A null fileType reaches the else branch without an exception,
        // because each check calls equals on the literal.
        String srouce = "http://cdn.example/img/icon-pdf.png";
        /*文档 */if ("4".equals(bean.getFileType())) {
            srouce = "http://cdn.example/img/icon-doc.png";
        /*视频*/
        }
        else if ("1".equals(bean.getFileType())) {
            srouce = "http://cdn.example/img/icon-video.png";
        } else if ("5".equals(bean.getFileType())||"3".equals(bean.getFileType())) {
            srouce = "http://cdn.example/img/icon-pdf.png";
        /*电子表格*/
        } else if ("8".equals(bean.getFileType())) {
            srouce = "http://cdn.example/img/icon-xls.png";
        } else if ("2".equals(bean.getFileType())) {
            srouce = "http://cdn.example/img/icon-jpg.png";

        /*纯文本*/
        } else if ("6".equals(bean.getFileType())) {
            srouce = "http://cdn.example/img/icon-txt.png";

        } else {
            srouce = "";
        }

        // Shows the placeholder colour while the icon loads, then cross-fades it in, scaled to fit
        // inside the ImageView.
        Glide.with(mContext)
                .load(srouce)
                .centerInside()
                .placeholder(R.color.tarin_gery)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(thumimg);
        holder.getView(R.id.cancle_txt).setVisibility(ifshowcancle?View.VISIBLE:View.GONE);
        // Both listeners are scClassItemAdapter.ViewListener, not this file's nested class. They
        // capture the position at bind time, with type 2 for cancel and type 1 for the row.
        holder.getView(R.id.cancle_txt).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener, position, 2));
        holder.getView(R.id.root_ly).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Same forwarding logic as scClassItemAdapter.ViewListener, but onBindData never creates it.
     */
    static class ViewListener implements View.OnClickListener {
        int position, type;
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
