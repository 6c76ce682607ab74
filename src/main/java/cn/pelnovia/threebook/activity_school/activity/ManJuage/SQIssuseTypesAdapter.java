/*
 * Shows a tree of SQIssueTypesBean items as a flat RecyclerView list. Expanding a row splices its
 * direct children into mData right after it, and collapsing removes every row shown under it.
 * getItemViewType picks one of three layouts from each bean's depth and whether it has children.
 * onBindData wires the row click to the internal imageClickListener, which finds positions by uuid
 * through getCurrentPosition, calls addAll or removeAll, and asks onScrollToListener to scroll.
 * Each bean's expand flag is the state that binding, expanding and collapsing all read.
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

public class SQIssuseTypesAdapter extends BaseRecyclerViewAdapter<SQIssueTypesBean> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindData: a depth-0 parent, a depth-1 parent, and every other row.
     */
    int TYPE_GradFather = 1;
    int TYPE_Father = 2;
    int TYPE_child = 3;
    boolean ifsele;
    private ManJuageOnScrollToListener onScrollToListener;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }


    public void setOnScrollToListener(ManJuageOnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    /**
     * The context is cast to BaseActivity for dip2px, so the adapter must be built with a
     * BaseActivity. ly_weight is set once here, as screen width minus dip2px(207), and later
     * serves as the end x of the progress gradient.
     */
    public SQIssuseTypesAdapter(Context context, List<SQIssueTypesBean> datasource, OnViewClickListener onViewClickListener) {
        super(context, datasource, R.layout.adapter_sqissuetypes_gp, onViewClickListener);
        if (ly_weight == 0) {
            ly_weight = ScreenUtil.getInstance(mContext).getScreenWidth() - ((BaseActivity) mContext).dip2px(mContext, 207);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a parent only when it has a non-empty children list and depth 0 or 1. A depth-2
        // bean with children, or a depth-0 bean with an empty list, falls through to TYPE_child.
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
        if (viewType == TYPE_GradFather) {
            // Inflating with a null parent means the root view's layout_* attributes from the XML
            // are not applied.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.adapter_sqissuetypes_gp, null);
            RecyclerViewHolder holder = new RecyclerViewHolder(layout);
            return holder;
        } else if (viewType == TYPE_Father) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.adapter_sqissuetypes_p, null);
            RecyclerViewHolder holder = new RecyclerViewHolder(layout);
            return holder;
        } else {  //TYPE_child
            View layout = LayoutInflater.from(mContext).inflate(R.layout.adapter_sqissuetypes_child, null);
            RecyclerViewHolder holder = new RecyclerViewHolder(layout);
            return holder;
        }

    }

    LinearGradient mShard;
    int ly_weight;

    @Override
    protected void onBindData(RecyclerViewHolder holder, final SQIssueTypesBean bean, final int position) {
        // Both parent types share one binding: title, arrow rotation from the expand flag, a
        // toggle click, and the same progress bar setup.
        if (holder.getItemViewType() == TYPE_GradFather || holder.getItemViewType() == TYPE_Father) {
            final ImageView img = (ImageView) holder.getView(R.id.img);
            holder.setText(R.id.title, bean.getName());
            holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
            // The arrow is set without animation so a recycled view shows the bean's current
            // state: 90 degrees when expanded, 0 when collapsed.
            if (bean.isExpand()) {
                img.setRotation(90);
            } else {
                img.setRotation(0);
            }
            // This is the listener left on item_ly. On collapse the flag is cleared inside
            // onHideChildren (through printChild); on expand it is set here, after the children
            // are inserted.
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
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
            //设置渐变色
            if (mShard == null) {
                // One gradient is built lazily and shared by every row. It runs horizontally from
                // x=0 to ly_weight and is mirrored past that.
                mShard = new LinearGradient(0, 0, ly_weight, 0, mContext.getResources().getColor(R.color.cec8ea), mContext.getResources().getColor(R.color.text_blue1),
                        Shader.TileMode.MIRROR);
            }
            Paint viewPaint = ((LineProView) holder.getView(R.id.seekbar)).getProgressPaint();
            viewPaint.setShader(mShard);
            ((LineProView) holder.getView(R.id.seekbar)).setProgressPaint(viewPaint);
            // The label and the 50-of-100 progress are fixed values, not read from the bean.
            holder.setText(R.id.txt2, "20%");
            ((LineProView) holder.getView(R.id.seekbar)).setMaxProgress(100);
            ((LineProView) holder.getView(R.id.seekbar)).setProgress(50);

        } else {
            //子类型布局只设置ui
            TextView tv = (TextView) holder.getView(R.id.title);

            // Depth-0 rows get 14sp black text, while depth 1 and deeper get 13sp black50; none
            // are bold.
            if (bean.getTreeDepth() == 0) {
                tv.setTextSize(14f);
                tv.setTextColor(mContext.getResources().getColor(R.color.black));
                tv.getPaint().setFakeBoldText(false);
            } else if (bean.getTreeDepth() == 1) {
                tv.setTextSize(13f);
                tv.setTextColor(mContext.getResources().getColor(R.color.black50));
                tv.getPaint().setFakeBoldText(false);
            } else {
                tv.setTextSize(13f);
                tv.setTextColor(mContext.getResources().getColor(R.color.black50));
                tv.getPaint().setFakeBoldText(false);
            }
            tv.setText(bean.getName());
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickListener != null) {
                        // Reports the position found by uuid at click time, because inserts and
                        // removals above the row can make the bound position stale. It reports -1
                        // if the bean is no longer in the list.
                        mOnViewClickListener.onViewClick(getCurrentPosition(bean.getUuid()), 1);
                    }
                }
            });
            if (mShard == null) {
                mShard = new LinearGradient(0, 0, ly_weight, 0, mContext.getResources().getColor(R.color.cec8ea), mContext.getResources().getColor(R.color.text_blue1),
                        Shader.TileMode.MIRROR);
            }
            Paint viewPaint = ((LineProView) holder.getView(R.id.seekbar)).getProgressPaint();
            viewPaint.setShader(mShard);
            ((LineProView) holder.getView(R.id.seekbar)).setProgressPaint(viewPaint);
            holder.setText(R.id.txt2, "20%");
            ((LineProView) holder.getView(R.id.seekbar)).setMaxProgress(100);
            ((LineProView) holder.getView(R.id.seekbar)).setProgress(50);

        }


    }


    /**
     * 向下展开,在大于3.0的设备上启用动画
     *
     * @param view
     * @param from
     * @param to
     */
    private void rotationExpandIcon(final View view, float from, float to) {
        // Below API 11 no animation runs, so the arrow keeps its old rotation until the row is
        // rebound.
        if (Build.VERSION.SDK_INT >= 11) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            // Runs for 150 ms on a decelerating curve, writing each animated angle straight to the
            // view's rotation.
            valueAnimator.setDuration(150);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    view.setRotation((Float) valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }


    /**
     * Counts the bean itself plus every row currently shown under it. Example: an expanded bean
     * with two children, one of them expanded with three children, gives 1 + 2 + 3 = 6.
     */
    private int getChildrenCount(SQIssueTypesBean bean) {
        List<SQIssueTypesBean> all = new ArrayList<>();
        printChild(bean, all);
        return all.size();
    }

    /**
     * Walks depth-first, adding each bean and descending only into expanded ones. It clears the
     * expand flag of every expanded bean it visits, so after a collapse the whole subtree is
     * folded and a later expand shows only direct children. Each visit is logged.
     */
    private void printChild(SQIssueTypesBean bean, List<SQIssueTypesBean> all) {
        all.add(bean);
        LogUtils.e((bean.getTreeDepth() == 0 ? "一目" : bean.getTreeDepth() == 1 ? "二目" : "三目") + bean.getName() + "被加入了\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
        if (bean.isExpand()) {
            LogUtils.e((bean.getTreeDepth() == 0 ? "一目" : bean.getTreeDepth() == 1 ? "二目" : "三目") + bean.getName() + "展开了\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
            if (bean.getChildren() != null) {
                for (int i = 0; i < bean.getChildren().size(); i++) {
                    printChild(bean.getChildren().get(i), all);
                }
            }
            bean.setExpand(false);
        }
    }


    /**
     * Removes a range of items from the list.
     *
     * @param position The starting position of the items to remove.
     * @param count    The number of items to remove.
     */
    protected void removeAll(int position, int count) {
        // Removing at the same index each time works because the list shifts left after every
        // removal; a count of 0 removes nothing.
        for (int i = 0; i < count; i++) {
            mData.remove(position);
        }
        notifyItemRangeRemoved(position, count);
    }

    /**
     * 获取Bean在Adapter中的位置
     *
     * @param uuid
     * @return -1 (没有找到)
     */
    protected int getCurrentPosition(String uuid) {
        // Linear scan with a case-insensitive match that returns the first hit. A null uuid
        // argument throws NullPointerException.
        for (int i = 0; i < mData.size(); i++) {
            if (uuid.equalsIgnoreCase((mData.get(i)).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    private ManJuageItemDataClickListener imageClickListener = new ManJuageItemDataClickListener() {
        @Override
        public void onExpandChildren(final SQIssueTypesBean bean) {
            // 展开子元素
            int position = getCurrentPosition(bean.getUuid());
            // 展开的目的就是将子元素的数据增加到当前列表中，但有可能该子元素下面还有很多子元素分支，或者是子元素中也有很多已经展开的分支
            List<SQIssueTypesBean> children = bean.getChildren();
            bean.setChildren(children);

            // A bean with no children list inserts nothing and skips the scroll.
            if (children == null) {//无子节点数据
                return;
            }

            // Only direct children are inserted. If the bean's uuid is not found, position is -1,
            // the insert index becomes 0, and addAll clears mData before inserting.
            addAll(children, position + 1);

            //滚动到第一个子项
            if (onScrollToListener != null) {
                onScrollToListener.scrollTo(position + 1);
            }
        }

        @Override
        public void onHideChildren(SQIssueTypesBean bean) {
            // 收起子元素
            int position = getCurrentPosition(bean.getUuid());

            if (bean.getChildren() == null) {
                return;
            }
            LogUtils.e("现在点击的位置是" + position);
            // allCounts includes the bean itself, so allCounts - 1 rows after it are removed. With
            // the 6 from the getChildrenCount example, rows position+1 through position+5 go. This
            // call also resets the expand flags.
            int allCounts = getChildrenCount(bean);
            removeAll(position + 1, allCounts - 1);
            //滚动到点击的item
            if (onScrollToListener != null) {
                onScrollToListener.scrollTo(position);
            }
        }
    };


    public void add(SQIssueTypesBean bean, int position) {
        mData.add(position, bean);
        notifyItemInserted(position);
    }

    public void addAll(List<SQIssueTypesBean> children, int i) {
        // An insert index of 0 replaces the whole list instead of inserting at the front.
        if (i == 0) {
            mData.clear();
        }
        mData.addAll(i, children);
        notifyItemRangeInserted(i, children.size());

    }

    /**
     * Forwards a click with the position and type captured when it was created, so the position
     * reflects the list at bind time.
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
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
}
