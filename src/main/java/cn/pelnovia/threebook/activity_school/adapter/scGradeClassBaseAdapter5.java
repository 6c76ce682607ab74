/*
 * Binds one row per join request, showing the applicant's name, a masked phone number and an
 * optional avatar, with agree and refuse controls. Agree reports the row position with type 1 and
 * refuse reports it with type 2, both through the same callback. The ifCanOut flag is a public
 * setting that defaults to true.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean5;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class scGradeClassBaseAdapter5 extends BaseRecyclerViewAdapter<scGradeClassBaseBean5> {
    public boolean isifCanOut() {
        return ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut = ifCanOut;
    }

    boolean ifCanOut = true;

    public scGradeClassBaseAdapter5(Context context, List<scGradeClassBaseBean5> list, OnViewClickListener onViewClickListener) {
        super(context, list, R.layout.adapter_gradeclassbase_item5, onViewClickListener);

    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, scGradeClassBaseBean5 item, int position) {
        viewHolder.setText(R.id.name_txt,item.getUserName());
        // The avatar view is made INVISIBLE on every bind, before any image is loaded into it.
        viewHolder.getView(R.id.class_img).setVisibility(View.INVISIBLE);

        // Keeps the first four and the last characters from index 8 onward. For example
        // "13812345678" becomes "1381****678". A mobile number shorter than 8 characters makes
        // substring throw.
        viewHolder.setText(R.id.sex_txt,item.getMobile().substring(0,4)+"****"+item.getMobile().substring(8));
        if (!TextUtils.isEmpty(item.getExtend1()) && item.getExtend1().contains(".")) {
            // The address is ImagePreViewUrl, then the file name without its last extension, then
            // "/", then the full name. So "abc.jpg" loads ImagePreViewUrl + "abc/abc.jpg", and
            // "a.b.png" uses the folder "a.b".
            Glide.with(mContext).load(
                    HttpConfig.ImagePreViewUrl + item.getExtend1().substring(0,item.getExtend1().lastIndexOf("."))+"/"+item.getExtend1()).
                    centerCrop().centerCrop().
                    placeholder(R.mipmap.head_image).
                    transform(new GlideRoundTransform(mContext, 100)).
                    transition(DrawableTransitionOptions.withCrossFade()).
                    into((ImageView) viewHolder.getView(R.id.class_img));
        }
        // The two controls share one callback and are told apart only by type: 1 for agree and 2
        // for refuse.
        viewHolder.getView(R.id.agree_txt).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
        viewHolder.getView(R.id.refuse_txt).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));
    }

    /**
     * Captures the position and type at bind time for the callback, and ignores clicks when no
     * callback was given.
     */
    private static class ViewListener implements View.OnClickListener {
        private OnViewClickListener onViewClickListener;
        private int position;
        private int type;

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
