/*
 * Shows each DemoBean as a tappable title chip: s1 is the text and b1 chooses between a
 * blue-bordered background and a grey rounded one. The selected look therefore lives in the bean
 * and shows whenever the row is rebound. Taps on the title report (position, 1).
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scManJuageXXadapter extends BaseRecyclerViewAdapter<DemoBean> {



    public scManJuageXXadapter(Context context, List<DemoBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_rescenter_fliter_item, onViewClickListener);


    }


    int whichchild = -1;
    int img_height = -1;


    @Override
    protected void onBindData(RecyclerViewHolder holder, DemoBean bean, int position) {
        holder.setText(R.id.title,bean.getS1());
        TextView title = (TextView) holder.getView(R.id.title);
        // The background is chosen on every bind, so a recycled view never keeps the previous
        // bean's look.
        title.setBackground(bean.isB1()?mContext.getResources().getDrawable(R.drawable.kule_corner_bule_border_bg):mContext.getResources().getDrawable(R.drawable.kule_round_gery_bg_reallround));
      // The listener is scClassItemAdapter.ViewListener; it reports (position, 1) with the
      // position fixed at bind time.
      holder.getView(R.id.title).setOnClickListener(new scClassItemAdapter.ViewListener(mOnViewClickListener, position, 1));

    }

    /**
     * Forwards (position, type) to the callback and skips the call when the callback is null.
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
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }
}
