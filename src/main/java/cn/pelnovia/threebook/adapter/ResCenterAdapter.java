/*
 * Fills each row of the resource-center list from one result bean: title, read count, an exchange
 * label whose visibility depends on the resource type and score, and a file-type icon chosen from
 * the exact resType string. onBindData does all the work for the row at the given position and
 * keeps no state between rows.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.entity.ResCenterEntity;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.android.lib.util.ImageLoader;

import java.util.List;

/**
 * RecyclerView 适配器
 */

public class ResCenterAdapter extends BaseRecyclerViewAdapter<ResCenterEntity.DataBean.ResultBean> {

    public ResCenterAdapter(Context context, List<ResCenterEntity.DataBean.ResultBean> list) {
        super(context, list, R.layout.adapter_rescenter_item);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, ResCenterEntity.DataBean.ResultBean bean, int position) {
        Log.e("kule", bean.toString());
        // The label shows only when resType contains "mp" and the score is positive. For example,
        // "mp4" with score 10 is visible, while "pdf" with score 10 or "mp4" with score 0 is gone.
        holder.getView(R.id.duihuan_txt).setVisibility(bean.getResType().contains("mp") && bean.getScore() > 0 ? View.VISIBLE : View.GONE);

        // The text is set even when the label is hidden. isbuy equal to 1 gives the exchanged
        // text, and any other value builds the points prompt from the score, e.g. score 10 gives
        // "需10积分兑换".
        holder.setText(R.id.duihuan_txt, bean.getIsbuy() == 1 ? "已兑换" : "需" + bean.getScore() + "积分兑换");
        holder.setText(R.id.res_name_text, bean.getTitle());

        // String concatenation turns the numeric counts into text, so 25 reads as "25人阅读".
        holder.setText(R.id.tv_read, bean.getLookNum() + "人阅读");
        holder.setText(R.id.tv_download, bean.getDownloadNum() + "人下载");


        // The download count is filled and then hidden; INVISIBLE keeps its space in the row
        // layout, unlike GONE.
        holder.getView(R.id.tv_download).setVisibility(View.INVISIBLE);

        ImageView imageView = ((ImageView) holder.getView(R.id.address_icon_image));

        // Pick a file type icon from the resource extension
        if ("doc".equals(bean.getResType()) || "docx".equals(bean.getResType())) {
            ImageLoader.load("http://res.example/share/static/app/h5/img/icon-doc.png", imageView);

        } else if ("mp4".equals(bean.getResType())) {
            ImageLoader.load("http://res.example/share/static/app/h5/img/icon-video.png", imageView);
        } else if ("pdf".equals(bean.getResType())) {
            ImageLoader.load("http://res.example/share/static/app/h5/img/icon-pdf.png", imageView);
        } else if ("ppt".equals(bean.getResType()) || "pptx".equals(bean.getResType())) {
            // Both "ppt" and "pptx" reach here and get the PDF icon, as HttpConfig.PPT does.
            ImageLoader.load("http://res.example/share/static/app/h5/img/icon-pdf.png", imageView);
        } else if ("xls".equals(bean.getResType())) {
            ImageLoader.load("http://res.example/share/static/app/h5/img/icon-xls.png", imageView);
        } else if ("jpg".equals(bean.getResType()) || "png".equals(bean.getResType())) {
            ImageLoader.load("http://res.example/share/static/app/h5/img/icon-jpg.png", imageView);
        } else if ("txt".equals(bean.getResType())) {
            ImageLoader.load("http://res.example/share/static/app/h5/img/icon-txt.png", imageView);
        } else {
            // The comparisons are exact and case-sensitive, so "PDF", "xlsx" or a type not listed
            // above falls through to the launcher icon.
            ImageLoader.load(R.mipmap.ic_launcher, imageView);
        }
    }

}
