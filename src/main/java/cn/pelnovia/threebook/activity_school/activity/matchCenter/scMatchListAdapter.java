/*
 * Fills each row of a match list with the match name, its description, a registration period and a
 * banner image. Glide loads the banner from the HTTP base address joined with the item's banner
 * path. After the first layout, the banner's height is set once to 12/30 of its measured width.
 * Each row root gets a 40px margin on the left, top and right, and only the final row also gets a
 * bottom margin. Taps on the row root go to the listener given at construction, as the row
 * position with type 1.
 */
package cn.pelnovia.threebook.activity_school.activity.matchCenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

 public class scMatchListAdapter extends BaseRecyclerViewAdapter<MatchListBean> {
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

     /**
      * The row layout passed here must contain the img, t1, t2, t3 and rootly views that
      * onBindData looks up.
      */
     public scMatchListAdapter(Context context, List<MatchListBean> data, OnViewClickListener onViewClickListener) {
         super(context, data, R.layout.sc_adapter_matchlist, onViewClickListener);
     }

    @Override
    protected void onBindData(final RecyclerViewHolder holder, MatchListBean item, int position) {
        // The image width is only known after layout, so the height is set from a layout listener
        // rather than directly here.
        holder.getView(R.id.img).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that the layout pass caused by
                // setLayoutParams does not run it again.
                holder.getView(R.id.img).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Integer math on the measured width: 600px gives 600*12/30 = 240px, a 5:2 banner.
                int height = holder.getView(R.id.img).getWidth()*12/30;
               ViewGroup.LayoutParams  layoutParams = ((ImageView) holder.getView(R.id.img)).getLayoutParams();
               layoutParams.height=height;
                ((ImageView) holder.getView(R.id.img)).setLayoutParams(layoutParams);
            }

        });
        holder.setText(R.id.t1,item.getName());
        holder.setText(R.id.t2,item.getDsDescribe());
        // A start or end time longer than 16 characters keeps only characters 0 to 15. An empty or
        // null time is used as it is, so length() is never called on null.
        holder.setText(R.id.t3,"报名时间："+(TextUtils.isEmpty(item.getRegisStarttime())?item.getRegisStarttime(): item.getRegisStarttime().length()>16?item.getRegisStarttime().substring(0,16) :item.getRegisStarttime())+" 至 "+ (TextUtils.isEmpty(item.getRegisEndtime())?item.getRegisEndtime(): item.getRegisEndtime().length()>16?item.getRegisEndtime().substring(0,16) :item.getRegisEndtime()));
        LogUtils.e(HttpConfig.BASE_URL+item.getDsBanner());
        //图片
        Glide.with(mContext).load(HttpConfig.BASE_URL+item.getDsBanner()).centerCrop().error(R.color.tarin_gery).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.img));
        // A fresh params object is made on each bind, so each row holds its own margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Only the row at mData.size()-1 gets a 40px bottom margin; all other rows are spaced by
        // their top margins alone.
        if (position==mData.size()-1){
            layoutParams.setMargins(40,40,40,40);
        }else {
            layoutParams.setMargins(40,40,40,0);
        }
        holder.getView(R.id.rootly).setLayoutParams(layoutParams);
        // The position is captured at bind time, and type 1 is always passed for a tap on the row
        // root.
        holder.getView(R.id.rootly).setOnClickListener(new ViewListener(mOnViewClickListener, position,1));

    }




    //点击监听处理
    private static class ViewListener implements View.OnClickListener {
        BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener;
        int position;
        int type;

        /**
         * Holds the listener, position and type unchanged and hands them to onViewClick on each
         * tap.
         */
        public ViewListener(BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;

        }

        @Override
        public void onClick(View v) {
            // With a null listener, taps do nothing.
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);

        }
    }
}
