/*
 * Shows a tree of SQIssueTypesBean flattened into one list, where a node's visible descendants sit
 * right after it in mData. getItemViewType picks one of three layouts from tree depth and whether
 * the node has children. Tapping a parent row inserts its direct children after it, or removes all
 * its visible descendants, through imageClickListener, and animates the arrow icon. Leaf row taps
 * go to the outer OnViewClickListener. Every row draws a progress bar whose paint uses one
 * gradient shader shared by all rows.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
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
import com.liys.view.LineProView;

import java.util.ArrayList;
import java.util.List;

public class JDSQIssuseTypesAdapter extends BaseRecyclerViewAdapter<SQIssueTypesBean> {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder and
     * onBindData.
     */
    int TYPE_GradFather = 1;
    int TYPE_Father = 2;
    int TYPE_child = 3;
    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    /**
     * May stay null; expand and collapse then skip scrolling.
     */
    private ManJuageOnScrollToListener onScrollToListener;

    // 设置滚动接口
    public void setOnScrollToListener(ManJuageOnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    //进度条相关======================
    LinearGradient mShard;
    /**
     * Gradient width in pixels, set in the constructor to the screen width minus 207dp.
     */
    int ly_weight;

    public JDSQIssuseTypesAdapter(Context context, List<SQIssueTypesBean> data, OnViewClickListener listener) {
        super(context, data, R.layout.adapter_zytp_sqissuetypes_gp, listener);
        //进度条相关=========================
        if (ly_weight == 0) {
            // Casts mContext to BaseActivity for dip2px, so the adapter must be built with a
            // BaseActivity context or this throws ClassCastException.
            ly_weight = ScreenUtil.getInstance(mContext).getScreenWidth() - ((BaseActivity) mContext).dip2px(mContext, 207);
        }//渐变的宽度：屏幕宽度减去207dp

    }

    @Override
    public int getItemViewType(int position) {
        // A depth-0 node with a non-empty child list is a top parent, and a depth-1 node with one
        // is a middle parent; anything else uses the child layout, including a depth-0 node with
        // no children or any depth-2 node.
        if (mData.get(position).getTreeDepth() == 0 && mData.get(position).getChildren() != null && mData.get(position).getChildren().size() != 0) {
            return TYPE_GradFather;
        } else if (mData.get(position).getTreeDepth() == 1 && mData.get(position).getChildren() != null && mData.get(position).getChildren().size() != 0) {
            return TYPE_Father;
        } else {
            return TYPE_child;
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout, so the layout passed to the super constructor is
        // not used for rows.
        if (viewType == TYPE_GradFather) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_zytp_sqissuetypes_gp, null);
            return new RecyclerViewHolder(v);
        } else if (viewType == TYPE_Father) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_zytp_sqissuetypes_p, null);
            return new RecyclerViewHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_zytp_sqissuetypes_child, null);
            return new RecyclerViewHolder(v);
        }
    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, final SQIssueTypesBean bean, final int position) {
        // Both parent types share one binding: title, arrow, expand toggle and progress bar.
        if (holder.getItemViewType() == TYPE_GradFather || holder.getItemViewType() == TYPE_Father) {
            ImageView img = (ImageView) holder.getView(R.id.img);
            holder.setText(R.id.title, bean.getName());
            holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
            // The arrow points right when collapsed (0°) and down when expanded (90°), so a
            // recycled row shows the right state without animating.
            if (bean.isExpand()) {
                img.setRotation(90);
            } else {
                img.setRotation(0);
            }
            // This listener replaces the ViewListener attached just above, so a tap on a parent
            // row toggles expansion instead of reporting a view click.
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        // On collapse the bean's expand flag is cleared inside onHideChildren, in
                        // printChild; on expand it is set here, after the children have been
                        // inserted.
                        if (bean.isExpand()) {
                            imageClickListener.onHideChildren(bean);
                            rotationExpandIcon(img, 90, 0);
                        } else {
                            imageClickListener.onExpandChildren(bean);
                            bean.setExpand(true);
                            rotationExpandIcon(img, 0, 90);
                        }
                    }
                }
            });

            //==============================进度条部分
            if (mShard == null)
                mShard = new LinearGradient(0, 0, ly_weight, 0, mContext.getResources().getColor(R.color.cec8ea), mContext.getResources().getColor(R.color.text_blue1), Shader.TileMode.MIRROR);//线性渐变
            // The shader is built on the first bind and then reused for every row.
            Paint progressPaint = ((LineProView) holder.getView(R.id.seekbar)).getProgressPaint();
            progressPaint.setShader(mShard);
            ((LineProView) holder.getView(R.id.seekbar)).setProgressPaint(progressPaint);
            String jd = "";
            // A progress of 1 to 99 shows as, for example, "45%"; exactly 0 shows the
            // not-yet-studied label; any other value, such as 100, shows the studied label.
            if (bean.getProgress() < 100 && bean.getProgress() > 0) {
                jd = bean.getProgress() + "%";
            } else {
                if (bean.getProgress() == 0) {
                    jd = "尚未学习";
                } else {
                    jd = "已学习";
                }
            }

            holder.setText(R.id.txt2, jd);
            ((LineProView) holder.getView(R.id.seekbar)).setMaxProgress(100);
            ((LineProView) holder.getView(R.id.seekbar)).setProgress(bean.getProgress());
            //==============================进度条部分
            ((TextView) holder.getView(R.id.title)).setTextSize(12);

        } else {
            // Leaf rows are styled by depth: depth 0 at 14sp in black, deeper rows at 11sp in
            // black50, and fake bold is off in every case.
            TextView title = ((TextView) holder.getView(R.id.title));
            if (bean.getTreeDepth() == 0) {
                title.setTextSize(14);
                title.setTextColor(mContext.getResources().getColor(R.color.black));
                title.getPaint().setFakeBoldText(false);//粗体
            } else if (bean.getTreeDepth() == 1) {
                title.setTextSize(11);
                title.setTextColor(mContext.getResources().getColor(R.color.black50));
                title.getPaint().setFakeBoldText(false);//粗体
            } else {
                title.setTextSize(11);
                title.setTextColor(mContext.getResources().getColor(R.color.black50));
                title.getPaint().setFakeBoldText(false);//粗体
            }

            title.setText(bean.getName());
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickListener != null) {
                        // getAdapterPosition is read at click time, so the index stays correct
                        // after rows above are inserted or removed, unlike a position captured at
                        // bind time.
                        mOnViewClickListener.onViewClick(holder.getAdapterPosition(), 1);
                    }
                }
            });

            //==============================进度条部分
            if (mShard == null)
                mShard = new LinearGradient(0, 0, ly_weight, 0, mContext.getResources().getColor(R.color.cec8ea), mContext.getResources().getColor(R.color.text_blue1), Shader.TileMode.MIRROR);//线性渐变
            Paint progressPaint = ((LineProView) holder.getView(R.id.seekbar)).getProgressPaint();
            progressPaint.setShader(mShard);
            ((LineProView) holder.getView(R.id.seekbar)).setProgressPaint(progressPaint);
            String jd = "";
            if (bean.getProgress() < 100 && bean.getProgress() > 0) {
                jd = bean.getProgress() + "%";
            } else {
                if (bean.getProgress() == 0) {
                    jd = "尚未学习";
                } else {
                    jd = "已学习";
                }
            }

            holder.setText(R.id.txt2, jd);
            ((LineProView) holder.getView(R.id.seekbar)).setMaxProgress(100);
            ((LineProView) holder.getView(R.id.seekbar)).setProgress(bean.getProgress());
            //==============================进度条部分
        }
    }

    /**
     * Changes mData to expand or collapse a node, then asks the scroll listener to bring the
     * affected rows into view.
     */
    private ManJuageItemDataClickListener imageClickListener = new ManJuageItemDataClickListener() {

        @Override
        public void onExpandChildren(SQIssueTypesBean bean) {
            // The node is found by uuid, not by the bound position, because earlier inserts and
            // removes may have moved it.
            int position = getCurrentPosition(bean.getUuid());
            List<SQIssueTypesBean> children = bean.getChildren();
            bean.setChildren(children);
            if (children == null) {
                return;
            }
            // Only direct children go in, right after the parent; deeper nodes are inserted only
            // when their own parent row is expanded.
            addAll(children, position + 1);
            if (onScrollToListener != null) {
                onScrollToListener.scrollTo(position + 1);
            }
        }

        @Override
        public void onHideChildren(SQIssueTypesBean bean) {
            int position = getCurrentPosition(bean.getUuid());
            if (bean.getChildren() == null) {
                return;
            }
            LogUtils.e("现在点击的位置是" + (position));
            // The count includes the bean itself, so subtracting 1 leaves just its descendants; an
            // expanded parent with 3 children, one of them expanded with 2, gives 6, and 5 rows
            // are removed from position + 1.
            removeAll(position + 1, getChildrenCount(bean) - 1);
            if (onScrollToListener != null) {
                onScrollToListener.scrollTo(position);
            }
        }
    };

    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;//条目监听器
        int position, type;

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

    /**
     * Animates the icon's rotation from one angle to the other over 150ms with deceleration; below
     * Honeycomb it does nothing, and the icon is only turned when the row is bound again.
     */
    private void rotationExpandIcon(View view, float from, float to) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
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

    // 返回自身及所有已展开子项的数量
    private int getChildrenCount(SQIssueTypesBean bean) {
        // The list is built only so its size can be counted; printChild also clears expand flags
        // as it walks.
        List<SQIssueTypesBean> list = new ArrayList<>();
        printChild(bean, list);

        return list.size();
    }

    /**
     * Preorder walk that adds the node, descends into its children only if it is expanded, then
     * marks it collapsed, so on return the whole visible branch reads as collapsed.
     */
    private void printChild(SQIssueTypesBean tree, List<SQIssueTypesBean> list) {
        list.add(tree);//先将自己加入list
        LogUtils.e((tree.getTreeDepth() == 0 ? "一目" : (tree.getTreeDepth() == 1 ? "二目" : "三目"))
                + tree.getName() + "被加入了………………");
        if (tree.isExpand()) {//如果之前是展开的，那么也需要将它的孩子都加入到list里面去
            LogUtils.e((tree.getTreeDepth() == 0 ? "一目" : (tree.getTreeDepth() == 1 ? "二目" : "三目"))
                    + tree.getName() + "展开了………………");
            if (tree.getChildren() != null) {
                for (int i = 0; i < tree.getChildren().size(); i++) {
                    printChild(tree.getChildren().get(i), list);
                }
            }
            tree.setExpand(false);//顺便将其设置为隐藏的状态

        }
    }

    /**
     * 获取当前bean的位置
     */
    protected int getCurrentPosition(String uuid) {
        // Stays -1 if no item's uuid matches, ignoring case; the first match wins, and a null uuid
        // argument throws.
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (uuid.equalsIgnoreCase(mData.get(i).getUuid())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 添加全部数据
     *
     * @param datas          要添加的数据
     * @param firstItemIndex 第一条数据添加的下标
     */
    public void addAll(List<SQIssueTypesBean> datas, int firstItemIndex) {
        // An insert at index 0 first clears mData, so it replaces the whole list rather than
        // adding to the top.
        if (firstItemIndex == 0) {
            mData.clear();
        }
        mData.addAll(firstItemIndex, datas);
        notifyItemRangeInserted(firstItemIndex, datas.size());
    }

    /**
     * 在对应下标位置添加单个数据
     */
    public void add(SQIssueTypesBean data, int position) {
        // Inserts at the given index and notifies one inserted row; the index must be within 0 to
        // mData.size().
        mData.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * 从指定位置开始删除指定数量的数据
     */
    protected void removeAll(int position, int itemCount) {
        // Removes at the same index each time because later items shift down after every removal;
        // a count of 0 removes nothing.
        for (int i = 0; i < itemCount; i++) {
            mData.remove(position);
        }
        notifyItemRangeRemoved(position, itemCount);
    }

}
