/*
 * Lists operation records in a dialog, one card per record with product name, operator, step,
 * progress, elapsed time and an error line. Each record's isIfshowAllError flag decides whether
 * the error text is collapsed to one line or expanded, so expanding a row means changing the flag
 * and rebinding it. Cards get 40-pixel side and top margins, and the last card also a bottom
 * margin. Tapping a card reports its position with type 1 to the listener given at construction.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scSimaDialogBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scSimaDiaologAdapter extends BaseRecyclerViewAdapter<scSimaDialogBean> {
    /**
     * Replaced with fresh params on every bind; this initial instance only lasts until the first
     * row is bound.
     */
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    public scSimaDiaologAdapter(Context context, List<scSimaDialogBean> mData, OnViewClickListener listener) {
        super(context, mData, R.layout.scadapter_sima_dialog_item, listener);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final scSimaDialogBean object, int position) {
        holder.setText(R.id.name, object.getProductName());
        holder.setText(R.id.txt2, "操作人：" + object.getUserName());
        holder.setText(R.id.txt6, "模块步数：第" + object.getOperateStep() + "步");
        holder.setText(R.id.txt3, "进度：" + object.getOperateScore() + "%");
        // Usetime is treated as seconds and split by integer division: 135 shows as 2 minutes 15
        // seconds.
        holder.setText(R.id.txt4, "模块用时：" + object.getUsetime() / 60 + "分" + object.getUsetime() % 60 + "秒");
        holder.setText(R.id.txt7, object.getOperateError());
        // 999 lines effectively lifts the limit; with one line, END ellipsizing marks longer text
        // with an ellipsis.
        if (object.isIfshowAllError()) {
            LogUtils.e("开始展示多行");
            ((TextView) (holder.getView(R.id.txt7))).setMaxLines(999);
        } else {
            LogUtils.e("开始展示单行");
            ((TextView) (holder.getView(R.id.txt7))).setMaxLines(1);
        }
        ((TextView) (holder.getView(R.id.txt7))).setEllipsize(TextUtils.TruncateAt.END);

        ((BaseActivity) mContext).setTextviewDraw("left", 40, (TextView) holder.getView(R.id.txt5), R.mipmap.ic_greempoint);
        // each row needs its own params so margins are not shared between rows
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Only the last row also gets a bottom margin, so the list ends with the same 40-pixel
        // gap; setMargins takes pixels.
        if (position == mData.size() - 1) {
            layoutParams.setMargins(40, 40, 40, 40);
        } else {
            layoutParams.setMargins(40, 40, 40, 0);
        }
        holder.getView(R.id.rootly).setLayoutParams(layoutParams);
        holder.getView(R.id.rootly).setOnClickListener(
                new ViewListener(mOnViewClickListener, position, 1));
    }

    /**
     * Loads the slide-out-to-top animation, attaches it and hides the view with GONE, so it frees
     * its space.
     */
    private void dismissFilterView(View mfilterview) {
        LogUtils.e("正在执行显示操作的说");
        Animation ani_In =
                AnimationUtils.loadAnimation(mContext, R.anim.abc_slide_out_top);
        mfilterview.setAnimation(ani_In);
        mfilterview.setVisibility(View.GONE);
    }

    /**
     * Counterpart of dismissFilterView: attaches the slide-in-from-top animation and makes the
     * view visible.
     */
    private void showFilterView(View mfilterview) {
        LogUtils.e("正在执行隐藏操作的说");
        Animation ani_In =
                AnimationUtils.loadAnimation(mContext, R.anim.abc_slide_in_top);
        mfilterview.setAnimation(ani_In);
        mfilterview.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the bound position and type and forwards them on click when a listener exists.
     */
    private static class ViewListener implements View.OnClickListener {
        int position;
        int type;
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
