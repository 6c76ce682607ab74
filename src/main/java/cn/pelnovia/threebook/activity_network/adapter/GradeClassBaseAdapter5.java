/*
 * Binds one row for a pending request that can be agreed to or refused, showing the user name, a
 * masked mobile number in sex_txt, and a rounded avatar. Tapping agree reports type 1 and tapping
 * refuse reports type 2 to the shared OnViewClickListener, together with the row position. The
 * ifCanOut flag is only stored and exposed through its accessors; onBindData never reads it.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean5;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class GradeClassBaseAdapter5 extends BaseRecyclerViewAdapter<GradeClassBaseBean5> {
    /**
     * Starts true; binding does not consult it.
     */
    boolean ifCanOut=true;
    public boolean isifCanOut() {
        return ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut = ifCanOut;
    }

    public GradeClassBaseAdapter5(Context context, List<GradeClassBaseBean5> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_gradeclassbase_item5, onViewClickListener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, GradeClassBaseBean5 data, int position) {
        holder.setText(R.id.name_txt, data.getUserName());
        // INVISIBLE keeps the avatar's space in the layout, and this method never sets it back to
        // VISIBLE.
        holder.getView(R.id.class_img).setVisibility(View.INVISIBLE);
        // Keeps the first four and everything from index 8, replacing indexes 4–7: "12345678901"
        // becomes "1234****901".
        holder.setText(R.id.sex_txt, data.getMobile().substring(0,4)+"****"+data.getMobile().substring(8));

            // Only names containing a dot start a load ("a.jpg" maps to ImagePreViewUrl +
            // "a/a.jpg"). Otherwise nothing is loaded or cleared, so the view keeps whatever it
            // last held.
            if (!TextUtils.isEmpty(data.getExtend1())) {

                if (data.getExtend1().contains(".")) {
                    Glide.with(mContext).load(HttpConfig.ImagePreViewUrl +  data.getExtend1().substring(0, data.getExtend1().lastIndexOf("."))+ "/" +  data.getExtend1()).centerCrop().centerCrop()
                            .placeholder(R.mipmap.head_image).transform(new GlideRoundTransform(mContext, 100)).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.class_img));

                }

            }
        // Agree is type 1 and refuse is type 2; both carry the position captured at this bind.
        holder.getView(R.id.agree_txt).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1) );
        holder.getView(R.id.refuse_txt).setOnClickListener(new ViewListener(mOnViewClickListener, position, 2));
    }


    /**
     * Fixes the position and type at bind time and forwards them on click; if the listener is
     * null, the tap is ignored.
     */
    private static class ViewListener implements View.OnClickListener {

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
