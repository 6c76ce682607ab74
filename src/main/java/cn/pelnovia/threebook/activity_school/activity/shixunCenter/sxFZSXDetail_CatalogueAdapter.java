/*
 * Shows a catalogue tree as a flat RecyclerView list. Depth-0 nodes use a parent layout with a
 * rotating arrow, and deeper nodes use a child layout with a lock icon. Tapping a parent row calls
 * imageClickListener. On expand, the bean's children are inserted into mData right after it. On
 * hide, getChildrenCount walks the expanded subtree, clearing expanded flags, and removeAll
 * deletes those rows. Rows are located by uuid through getCurrentPosition, because inserts and
 * removals move rows without rebinding them. After either change, the optional OnScrollToListener
 * is told which position to scroll to.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.intface.OnScrollToListener;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class sxFZSXDetail_CatalogueAdapter extends BaseRecyclerViewAdapter<FZSX_Detail_CatalogueBean> {


    /**
     * type and ifsele are only stored and read back through their accessors in this class.
     */
    public int type = 0;
    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }
    private OnScrollToListener onScrollToListener;


    public void setOnScrollToListener(OnScrollToListener listener) {
        this.onScrollToListener = listener;
    }


    public sxFZSXDetail_CatalogueAdapter(Context context, List<FZSX_Detail_CatalogueBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_scexercise_gp, onViewClickListener);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder and onBindData.
     */
    int TYPE_Father = 1;
    int TYPE_child = 2;
    /**
     * Handles expand and collapse for parent rows. It edits mData in place and sends range
     * notifications instead of resetting the whole list.
     */
    private FZSXCatalogueItemDataClickListener imageClickListener = new FZSXCatalogueItemDataClickListener() {
        @Override
        public void onExpandChildren(FZSX_Detail_CatalogueBean bean) {

            //获取当前点击item的position
            int currentPosition = getCurrentPosition(bean.getUuid());
            //加载要展开的数据
            List<FZSX_Detail_CatalogueBean> children = bean.getChildren();
            bean.setChildren(children);

            // A node without children inserts nothing and skips the scroll.
            if (children == null) {
                return;
            }
            // Children go directly under the parent. For a parent at position 2 with 3 children,
            // they fill positions 3 to 5, and the rows below move down by 3.
            addAll(children, currentPosition + 1);

            if (onScrollToListener != null) {
                // Scrolls to the first inserted child so the newly shown rows come into view.
                onScrollToListener.scrollTo(currentPosition + 1);
            }
        }

        @Override
        public void onHideChildren(FZSX_Detail_CatalogueBean nodeBean) {
            //获取当前点击item的position
            int currentPosition = getCurrentPosition(nodeBean.getUuid());
            // A node with null children returns here, before its subtree is counted, so its
            // expanded flag is cleared directly.
            if (nodeBean.getChildren() == null) {
                nodeBean.setExpand(false);
                return;
            }
            LogUtils.e("现在点击的位置是" + currentPosition);

            // getChildrenCount counts the node itself plus every visible descendant, so the count
            // minus 1 is the number of rows under it. Example: an expanded parent at position 2
            // with 3 unexpanded children gives a count of 4, so removeAll(3, 3) removes positions
            // 3 to 5.
            removeAll(currentPosition + 1, getChildrenCount(nodeBean) - 1);


            //收缩后滚动到被收缩的item
            if (onScrollToListener != null) {
                // Scrolls back to the collapsed row itself, which stays in the list.
                onScrollToListener.scrollTo(currentPosition);
            }
        }
    };

    @Override
    public int getItemViewType(int position) {
        FZSX_Detail_CatalogueBean nodeBean = mData.get(position);
        // Only top-level nodes get the parent layout. Every deeper node is drawn as a child row.
        if (nodeBean.getTreeDepth() == 0) {
            return TYPE_Father;
        } else {
            return TYPE_child;
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_Father) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_sxcenter_fzsxdetail_gatalogue_father, null);
            return new RecyclerViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_sxcenter_fzsxdetail_gatalogue_children, null);
            return new RecyclerViewHolder(inflate);
        }
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, FZSX_Detail_CatalogueBean bean, int position) {
        if (holder.getItemViewType() == TYPE_Father) {
            final ImageView img = (ImageView) holder.getView(R.id.img);
            holder.setText(R.id.title, bean.getTitle());
            /**
             *点击整个 大的ly
             */
            holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

            // Restores the arrow angle and title color from the bean's state on each bind. Without
            // this, a recycled holder would keep the previous row's look.
            if (bean.isExpand()) {
                ((TextView) holder.getView(R.id.title)).setTextColor(mContext.getResources().getColor(R.color.bg_bule1));
                img.setRotation(180f);
            } else {
                ((TextView) holder.getView(R.id.title)).setTextColor(mContext.getResources().getColor(R.color.black));
                img.setRotation(0);
            }
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageClickListener != null) {

                        // The bean's expanded flag decides the direction. Hiding does not clear
                        // the flag here, because printChild, called through onHideChildren, sets
                        // it to false.
                        if (bean.isExpand()) {
                            imageClickListener.onHideChildren(bean);
                            rotationExpandIcon(img, 180, 0);
                            ((TextView) holder.getView(R.id.title)).setTextColor(mContext.getResources().getColor(R.color.black));

                        } else {
                            imageClickListener.onExpandChildren(bean);
                            // Set after onExpandChildren, because only the collapse walk in
                            // printChild reads this flag to count the rows to remove.
                            bean.setExpand(true);
                            rotationExpandIcon(img, 0, 180);
                            ((TextView) holder.getView(R.id.title)).setTextColor(mContext.getResources().getColor(R.color.cl_blue1));
                        }
                    }

                }
            });

        } else {
            final ImageView img = (ImageView) holder.getView(R.id.img);
            // Child rows have no expand arrow, so the shared image view is hidden.
            img.setVisibility(View.GONE);
            // When isbuy is 1, no lock icon (-1) and black70 text are used. Any other value shows
            // the lock icon with lighter black40 text.
            holder.setText(R.id.title, bean.getTitle());
            ((BaseActivity) mContext).setTextviewDraw("left", 32, (TextView) holder.getView(R.id.title), bean.getIsbuy() == 1 ? -1 : R.mipmap.icon_lock);
            ((TextView) holder.getView(R.id.title)).setTextColor(mContext.getResources().getColor(bean.getIsbuy() == 1 ? R.color.black70 : R.color.black40));
            /**
             *点击整个 大的ly
             */
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnViewClickListener != null) {
                        // Looks up the current position by uuid rather than using the bound
                        // position, which becomes stale when rows above it are inserted or
                        // removed.
                        mOnViewClickListener.onViewClick(getCurrentPosition(bean.getUuid()), 1);
                    }
                }
            });
            //只为ly设置点击事件  不能为整个holder.設置點擊事件啊
        }

    }

    /**
     * Captures the position and a click type (always 1 here) at bind time and forwards both to the
     * adapter's OnViewClickListener when one is set.
     */
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        int position;//位置
        int type;//点击控件的类型type，用来说明点击的是哪个控件

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

    /**
     * 伸缩展开Icon
     *
     * @param imageView
     * @param from
     * @param end
     */
    private void rotationExpandIcon(final View imageView, float from, float end) {

        // ValueAnimator first appeared in API level 11. Below that level the icon is not animated,
        // and the angle set at the next bind is used.
        if (Build.VERSION.SDK_INT >= 11) {
            ValueAnimator animator = ValueAnimator.ofFloat(from, end);
            // A 150 ms rotation that slows toward the end angle, 0 to 180 on expand and 180 to 0
            // on collapse.
            animator.setDuration(150);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (Float) valueAnimator.getAnimatedValue();
                    imageView.setRotation(value);
                }
            });
            animator.start();
        }

    }


    /**
     * 隐藏时获取长度
     *
     * @param nodeBean
     * @return
     */
    private int getChildrenCount(FZSX_Detail_CatalogueBean nodeBean) {
        // Collects the nodes into a throwaway list only to count them. A node that is not expanded
        // counts as 1, with none of its children.
        List<FZSX_Detail_CatalogueBean> list = new ArrayList<>();
        printChild(nodeBean, list);
        return list.size();
    }

    /**
     * Depth-first walk that adds the node, then recurses into its children only while it is
     * expanded. Each expanded node it visits is marked collapsed. This matches what is shown on
     * screen, since only expanded nodes have their children listed after them in mData.
     */
    private void printChild(FZSX_Detail_CatalogueBean node, List<FZSX_Detail_CatalogueBean> list) {
        //加入当前节点
        list.add(node);
        LogUtils.e((node.getTreeDepth() == 0 ? "一目" : node.getTreeDepth() == 1 ? "二目" : "三目") + node.getTitle() + "被加入了………………");
        if (node.isExpand()) {
            LogUtils.e((node.getTreeDepth() == 0 ? "一目" : node.getTreeDepth() == 1 ? "二目" : "三目") + node.getTitle() + "展开了………………");

            if (node.getChildren() != null) {
                for (int i = 0; i < node.getChildren().size(); i++) {
                    //递归子节点
                    printChild(node.getChildren().get(i), list);
                }
            }
            //收起节点
            node.setExpand(false);

        }

    }


    /**
     * 增加多个数据
     *
     * @param data
     * @param position
     */
    public void addAll(List<FZSX_Detail_CatalogueBean> data, int position) {
        // Inserting at position 0 replaces the whole list with data. Any other position inserts
        // into the existing rows.
        if (position == 0) {
            mData.clear();
        }
        mData.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    /**
     * 增加一个数据
     */
    public void add(FZSX_Detail_CatalogueBean data, int position) {
        // Inserts one row and notifies only that position, so no other rows are rebound.
        mData.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * 删除数据
     * 从currentPosition起删除length个item
     */
    protected void removeAll(int currentPosition, int length) {
        //删除item
        for (int i = 0; i < length; i++) {
            // Removes at the same index each time, because each removal moves the next row down
            // into it. length rows starting at currentPosition are deleted.
            mData.remove(currentPosition);
        }

        // A single range notification after the loop lets RecyclerView animate the whole block
        // removal at once.
        notifyItemRangeRemoved(currentPosition, length);
    }


    /**
     * @param mUuid 当前点击item的uuid
     * @return 对应的position，找不到时为-1
     */
    protected int getCurrentPosition(String mUuid) {
        for (int i = 0; i < mData.size(); i++) {
            // The match ignores case, and the first row with that uuid wins. If no row matches,
            // the method returns -1.
            if (mUuid.equalsIgnoreCase(mData.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }


}
