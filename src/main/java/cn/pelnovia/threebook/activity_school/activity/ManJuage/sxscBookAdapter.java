/*
 * Shows a tree of SQIssueTypesBean items as a flat RecyclerView list in which top-level rows
 * expand and collapse in place. Rows at depth 0 use the group layout with a rotating arrow. Every
 * deeper row uses the child layout and forwards taps to the listener given to the constructor.
 * Expanding inserts a node's children right after it in mData. Collapsing removes every row under
 * it, including rows of expanded descendants, whose expand flags are cleared along the way. After
 * each change the optional ManJuageOnScrollToListener is told which row to scroll to.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.LinearGradient;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.intface.ManJuageItemDataClickListener;
import cn.pelnovia.threebook.activity_school.intface.ManJuageOnScrollToListener;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.ScreenUtil;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class sxscBookAdapter extends BaseRecyclerViewAdapter<SQIssueTypesBean> {
    String date = "";
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindData.
     */
    int TYPE_GradFather = 1;
    int TYPE_Father = 2;
    int TYPE_child = 3;
    /**
     * Name of the group most recently expanded by a tap; it is set on expand, not on collapse.
     */
    String selec_title = "";

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    boolean ifsele;
    LinearGradient mShard;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public sxscBookAdapter(Context context, List<SQIssueTypesBean> data, OnViewClickListener listener) {
        super(context, data, R.layout.adapter_unbookrc_gp, listener);
        // Screen width less the value dip2px returns for 207.
        if (ly_weight == 0)//总宽-207
            ly_weight = ScreenUtil.getInstance(mContext).getScreenWidth() - ((BaseActivity) mContext).dip2px(mContext, 207);
    }

    private ManJuageOnScrollToListener onScrollToListener;

    public void setOnScrollToListener(ManJuageOnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }


    @Override
    public int getItemViewType(int position) {
        // Only depth 0 maps to the group type; depth 1, 2 and deeper all use the child layout.
        if (mData.get(position).getTreeDepth() == 0) {
            return TYPE_GradFather;
        }
        else {
            return TYPE_child;
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GradFather) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_bookrc_gp, null);
            return new RecyclerViewHolder(view);
        } else if (viewType == TYPE_Father) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_unbookrc_p, null);
            return new RecyclerViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_bookrc_child, null);
            return new RecyclerViewHolder(view);
        }
    }

    public String getSelec_title() {
        return selec_title;
    }

    public void setSelec_title(String selec_title) {
        this.selec_title = selec_title;
    }

    int ly_weight;

    @Override
    protected void onBindData(RecyclerViewHolder holder, SQIssueTypesBean bean, int position) {

        // Group rows: the arrow shows only when the progress count is above zero, and its resting
        // angle follows the expand flag so recycled views show the right state.
        if (holder.getItemViewType() == TYPE_GradFather || holder.getItemViewType() == TYPE_Father) {
            ImageView img = (ImageView) holder.getView(R.id.img);

            img.setVisibility(bean.getProgress() > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.setText(R.id.t1, bean.getName());
            if (bean.isExpand()) {
                img.setRotation(90);
            } else {
                img.setRotation(0);
            }
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        // On collapse, the expand flag is cleared inside onHideChildren through
                        // getChildrenCount, not here. On expand, children are inserted before the
                        // flag is set, and selec_title records this group's name.
                        if (bean.isExpand()) {
                            imageClickListener.onHideChildren(bean);
                            rotationExpandIcon(img, 90, 0);
                        } else {
                            selec_title = bean.getName();
                            imageClickListener.onExpandChildren(bean);
                            bean.setExpand(true);
                            rotationExpandIcon(img, 0, 90);
                        }
                    }
                }
            });

            holder.setText(R.id.t1, bean.getName());
            holder.setText(R.id.t2, bean.getProgress() + "个");
        } else {
            ((TextView) holder.getView(R.id.t1)).setText(bean.getSxdate());
            holder.setText(R.id.t2, bean.getName());
            holder.setText(R.id.t3, bean.getProgress() + "个");
            // Child rows always report type 1. The position is read from the holder at click time.
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows shift as groups open and close after this holder was bound, so the live
                    // position is used. A value of -1 means the holder no longer has a position,
                    // and the tap is dropped.
                    int pos = holder.getAdapterPosition();
                    if (null != mOnViewClickListener && pos >= 0)
                        mOnViewClickListener.onViewClick(pos, 1);
                }
            });


        }
    }

    private void rotationExpandIcon(final View view, float from, float to) {
        // Animates the arrow over 150 ms, slowing toward the end. Below API 11 the angle is left
        // as it is until the row is bound again.
        if (Build.VERSION.SDK_INT >= 11) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(150);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.setRotation((Float) animation.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }

    private ManJuageItemDataClickListener imageClickListener = new ManJuageItemDataClickListener() {
        @Override
        public void onExpandChildren(SQIssueTypesBean sysOrg) {
            // The group's row is found by uuid each time, because earlier expansions move it. Its
            // children go directly below it, then the list scrolls to the first child. Example: a
            // group at row 4 with 3 children puts them at rows 5 to 7 and scrolls to row 5.
            int position = getCurrentPosition(sysOrg.getUuid());
            List<SQIssueTypesBean> childrenBeans = sysOrg.getChildren();
            sysOrg.setChildren(childrenBeans);
            if (childrenBeans == null)
                return;
            addAll(childrenBeans, position + 1);
            if (onScrollToListener != null) {
                onScrollToListener.scrollTo(position + 1);
            }
        }

        @Override
        public void onHideChildren(SQIssueTypesBean sysOrg) {
            int position = getCurrentPosition(sysOrg.getUuid());
            if (sysOrg.getChildren() == null)
                return;
            LogUtils.e("现在点击的位置是" + position);
            // getChildrenCount includes the group itself, so 1 is subtracted. Example: a group at
            // row 2 with 3 children, one of them expanded with 2 more, counts 6, removes 5 rows
            // starting at row 3, then scrolls back to row 2.
            removeAll(position + 1, getChildrenCount(sysOrg) - 1);
            if (onScrollToListener != null) {
                onScrollToListener.scrollTo(position);
            }
        }
    };

    /**
     * Counts a node plus all rows shown beneath it. As a side effect it clears the expand flag of
     * the node and of every expanded descendant, which is what marks them as collapsed.
     */
    private int getChildrenCount(SQIssueTypesBean sysOrg) {
        List<SQIssueTypesBean> children = new ArrayList<>();
        printChild(sysOrg, children);
        return children.size();
    }

    /**
     * Depth-first walk: adds the node, then recurses into its children only when the node is
     * expanded. A collapsed branch therefore adds one row and none for its children.
     */
    private void printChild(SQIssueTypesBean childrenBean, List<SQIssueTypesBean> children1) {

        children1.add(childrenBean);
        LogUtils.e((childrenBean.getTreeDepth() == 0 ? "一目" : (childrenBean.getTreeDepth() == 1 ? "二目" : "三目")) + childrenBean.getName() + "被加入了………………");
        if (childrenBean.isExpand()) {//展开的
            LogUtils.e((childrenBean.getTreeDepth() == 0 ? "一目" : (childrenBean.getTreeDepth() == 1 ? "二目" : "三目")) + childrenBean.getName() + "展开了………………");
            List<SQIssueTypesBean> childrenData = childrenBean.getChildren();
            if (childrenData != null) {
                for (int position = 0; position < childrenData.size(); position++) {
                    SQIssueTypesBean secondaryCatalogBean = childrenBean.getChildren().get(position);
                    printChild(secondaryCatalogBean, children1);
                }
            }
            childrenBean.setExpand(false);
        }
    }


    protected void removeAll(int position, int itemCount) {
        // Removing at the same index each time works because each removal shifts the next row down
        // into that slot. One range notification covers all of the removals.
        for (int i = 0; i < itemCount; i++) {
            mData.remove(position);
        }
        notifyItemRangeRemoved(position, itemCount);
    }

    /**
     * Linear, case-insensitive uuid match that returns -1 when no row has that uuid. The argument
     * must not be null.
     */
    protected int getCurrentPosition(String uuid) {
        for (int i = 0; i < mData.size(); i++) {
            if (uuid.equalsIgnoreCase(mData.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    public void add(SQIssueTypesBean bean, int position) {
        mData.add(position, bean);
        notifyItemInserted(position);
    }

    public void addAll(List<SQIssueTypesBean> data, int position) {
        // Position 0 replaces the whole list instead of inserting at the front.
        if (position == 0)
            mData.clear();
        mData.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }


    /**
     * Click listener that reports the position and type fixed when it was created, unlike the
     * child-row handler in onBindData, which reads the position at tap time.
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
            if (null != onViewClickListener)
                onViewClickListener.onViewClick(position, type);
        }
    }
}
