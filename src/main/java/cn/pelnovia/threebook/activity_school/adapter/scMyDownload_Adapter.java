/*
 * Binds downloaded-file rows: file name, download date, progress bar and text, a checkbox shown
 * only in edit mode, and a file-type icon chosen from the name's extension and loaded from a
 * remote address. The row position is stored as the tag of both the progress bar and the checkbox.
 * Row clicks reach the listener as type 1. Calling setIfedit only changes the flag, so rows show
 * or hide their checkboxes on their next bind.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.extension.scDownloadFileBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

/**
 * 我的下载文件
 */
public class scMyDownload_Adapter extends BaseRecyclerViewAdapter<scDownloadFileBean> {
    private Context context;
    /**
     * Edit mode flag read on each bind to decide whether checkboxes are shown.
     */
    private boolean ifedit = false;

    public scMyDownload_Adapter(Context context, List<scDownloadFileBean> data,
                                OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_mydownload_item, onViewClickListener);
        this.context = context;
    }

    public boolean isIfedit() {
        return ifedit;
    }

    public void setIfedit(boolean ifedit) {
        this.ifedit = ifedit;
    }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, scDownloadFileBean model, int position) {
        ((CheckBox)holder.getView(R.id.checkbox)).setVisibility(ifedit?View.VISIBLE:View.GONE);
        ((ProgressBar)holder.getView(R.id.download_progress)).setVisibility(model.getProgress() == 100 || model.getProgress() < 0?View.GONE:View.VISIBLE);
        ((TextView)holder.getView(R.id.progress_txt)).setVisibility(model.getProgress() == 100 || model.getProgress() < 0?View.GONE:View.VISIBLE);
        // Takes the text after the last dot: "notes.v2.pdf" gives "pdf". A name with no dot gives
        // lastIndexOf -1 plus 1 = 0, so the whole name becomes the suffix and falls through to the
        // final else branch.
        String suffix = model.getName().substring(model.getName().lastIndexOf(".")+1);
        String url = "http://www.app-host.example/share/static/app/h5/img/icon-pdf.png";
        // Matching is exact and case-sensitive, so "PDF" or "JPG" does not match and ends up with
        // the final else icon.
        if ("doc".equals(suffix) || "docx".equals(suffix)) {
            url = "http://www.app-host.example/share/static/app/h5/img/icon-doc.png";
        } else if ("mp4".equals(suffix)) {
            url = "http://www.app-host.example/share/static/app/h5/img/icon-video.png";
        } else if ("pdf".equals(suffix) || "ppt".equals(suffix) || "pptx".equals(suffix)) {
            url = "http://www.app-host.example/share/static/app/h5/img/icon-pdf.png";
        } else if ("xls".equals(suffix)) {
            url = "http://www.app-host.example/share/static/app/h5/img/icon-xls.png";
        } else if ("jpg".equals(suffix) || "png".equals(suffix) ) {
            url = "http://www.app-host.example/share/static/app/h5/img/icon-jpg.png";
        } else if ("txt".equals(suffix) ) {
            url = "http://www.app-host.example/share/static/app/h5/img/icon-txt.png";
        }else{
            url = "http://www.app-host.example/share/static/app/h5/img/icon-doc.png";
        }
        // centerInside fits the icon inside the view without cropping, and normal_image shows
        // while it loads.
        Glide.with(context).load(url)
                .centerInside()
                .placeholder(R.mipmap.normal_image)
                .transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.filetype_img));
        holder.setText(R.id.title_text, String.valueOf(model.getName()));
        holder.setText(R.id.info_txt, String.valueOf(model.getDowndate()));
        // The progress number is shown as plain text with no unit added.
        holder.setText(R.id.progress_txt, String.valueOf(model.getProgress()));
        ((ProgressBar)holder.getView(R.id.download_progress)).setProgress(model.getProgress());
        ((ProgressBar)holder.getView(R.id.download_progress)).setTag(position);
        ((CheckBox)holder.getView(R.id.checkbox)).setTag(position);
        ((CheckBox)holder.getView(R.id.checkbox)).setChecked(model.isIfchecked());
        // Only the root row view reports clicks; the checkbox state changes are not forwarded
        // here.
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Click forwarder holding the row position and type fixed at bind time; a null listener makes
     * clicks do nothing.
     */
    static class ViewListener implements View.OnClickListener {
        int type;
        int position;
        OnViewClickListener onViewClickListener;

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
