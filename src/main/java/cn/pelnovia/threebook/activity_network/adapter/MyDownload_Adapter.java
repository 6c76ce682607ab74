/*
 * Binds each downloaded-file record to one row showing an icon picked from the file-name
 * extension, the name, the download date, a progress bar with its number, and a checkbox. The
 * checkbox appears only in edit mode. The edit flag is read on every bind. Taps on a row go to the
 * shared view-click listener with type 1 and the bound position.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.pelnovia.threebook.Base_element.DownloadFileBean;
import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class MyDownload_Adapter extends BaseRecyclerViewAdapter<DownloadFileBean> {
    private boolean ifedit;
    private Context context;

    public boolean isIfedit() {
        return ifedit;
    }

    /**
     * Changes no view directly; only onBindData reads the flag, so the caller must refresh the
     * list before checkboxes appear or hide.
     */
    public void setIfedit(boolean ifedit) {
        this.ifedit = ifedit;
    }

    public MyDownload_Adapter(Context context, List<DownloadFileBean> items, OnViewClickListener onViewClickListener) {
        super(context, items, R.layout.adapter_mydownload_item, onViewClickListener);
        ifedit = false;
        this.context = context;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, DownloadFileBean s, final int position) {
        // Bar and progress text follow one rule: both are shown while progress is 0 or more and
        // not 100. A value of 40 shows both, while 100 or a negative value hides both.
        holder.getView(R.id.checkbox).setVisibility(ifedit ? View.VISIBLE : View.GONE);
        holder.getView(R.id.download_progress).setVisibility(s.getProgress() != 100 && s.getProgress() >= 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.progress_txt).setVisibility(s.getProgress() == 100 || s.getProgress() < 0 ? View.GONE : View.VISIBLE);
        // Takes the text after the last dot. With no dot, lastIndexOf gives -1 and the whole name
        // is used, so "report.docx" gives "docx" but "README" stays "README" and gets the generic
        // icon. Matching is case-sensitive and exact, so "PDF" or "xlsx" also fall to the generic
        // icon.
        String typeString = s.getName().substring(s.getName().lastIndexOf(".")+1);
        int picType = R.mipmap.ic_oother;
        if("doc".equals(typeString)||"docx".equals(typeString)){
            picType = R.mipmap.ic_word;
        }else if("mp4".equals(typeString)){
            picType = R.mipmap.ic_video;
        }else if("pdf".equals(typeString)){
            picType = R.mipmap.ic_pdf;
        }else if("ppt".equals(typeString)||"pptx".equals(typeString)){
            picType = R.mipmap.ic_ppt;
        }else if("xls".equals(typeString)){
            picType = R.mipmap.ic_excel;
        }else if("jpg".equals(typeString)||"png".equals(typeString)){
            picType = R.mipmap.ic_img;
        }else if("txt".equals(typeString)){
            picType = R.mipmap.ic_txt;
        }
        Glide.with(context).load(picType).centerInside()
                .placeholder(R.mipmap.normal_image)
                .transition(DrawableTransitionOptions.withCrossFade()).into((ImageView)holder.getView(R.id.filetype_img));

        holder.setText(R.id.title_text, String.valueOf(s.getName()));
        holder.setText(R.id.info_txt, String.valueOf(s.getDowndate()));
        // Progress shows as its raw number. The bar and checkbox are tagged with the row position
        // so code holding either view can tell its row. The check state is always reset from the
        // bean, so a recycled row never keeps another item's check.
        holder.setText(R.id.progress_txt, String.valueOf(s.getProgress()));
        ((ProgressBar) holder.getView(R.id.download_progress)).setProgress(s.getProgress());
        ((ProgressBar) holder.getView(R.id.download_progress)).setTag(position);
        ((CheckBox) holder.getView(R.id.checkbox)).setTag(position);
        ((CheckBox) holder.getView(R.id.checkbox)).setChecked(s.isIfchecked());
        holder.getView(R.id.root_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Holds the position and click type captured at bind time and reports them on click; a null
     * listener makes the click do nothing.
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
