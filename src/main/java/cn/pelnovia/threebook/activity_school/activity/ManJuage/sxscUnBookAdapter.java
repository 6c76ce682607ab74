/*
 * Turns a flat list of tree nodes into RecyclerView rows and expands or collapses the tree in
 * place. Depth-0 nodes get a header layout with a rotating arrow, and every other depth gets the
 * child layout. Tapping a header's t2 view runs the inner listener. That listener either splices
 * the node's children into mData right after it or removes its visible descendants, then asks the
 * optional scroll listener to jump to the affected row. Child rows pass taps to the
 * OnViewClickListener given to the constructor. mData is edited in place, so row indexes match the
 * change notifications only when edits go through add, addAll or removeAll.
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

public class sxscUnBookAdapter extends BaseRecyclerViewAdapter<SQIssueTypesBean> {
    public sxscUnBookAdapter(Context context, List<SQIssueTypesBean> mData, OnViewClickListener onViewClickListener) {
        super(context, mData, R.layout.adapter_unbookrc_gp, onViewClickListener);
        // Computed once per adapter: the screen width in pixels minus 207dp converted by the host
        // activity. For example, if dip2px returns 621 on a 1080px-wide screen, ly_weight is 459.
        // The cast requires the context to be a BaseActivity.
        if(ly_weight==0) ly_weight = ScreenUtil.getInstance(mContext).getScreenWidth() - ((BaseActivity)mContext).dip2px(mContext,207f) ;
    }

    String date = "";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    int ly_weight;
    private ManJuageOnScrollToListener onScrollToListener;

    public void setOnScrollToListener(ManJuageOnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindData.
     */
    int TYPE_GradFather = 1;
    int TYPE_Father = 2;
    int TYPE_child = 3;

    @Override
    public int getItemViewType(int position) {
        // Only the root level uses the header layout. Depth 1 and depth 2 nodes both map to
        // TYPE_child, so they share the child layout and its click behaviour.
        if (mData.get(position).getTreeDepth() ==0) return TYPE_GradFather;
        return TYPE_child;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = null;
        View inflate;
        if (viewType == TYPE_GradFather) {
            // Inflating with a null parent means the root's XML layout params are not resolved
            // against the RecyclerView.
            inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_unbookrc_gp, null);
            holder = new RecyclerViewHolder(inflate);
        }else if(viewType == TYPE_Father){
            inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_unbookrc_p, null);
            holder = new RecyclerViewHolder(inflate);
        }else {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_unbookrc_child, null);
            holder = new RecyclerViewHolder(inflate);
        }
        return holder;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final SQIssueTypesBean bean, final int position) {
        // Header branch: shows the name and count text and the expand arrow, and wires up the
        // toggle.
        if (holder.getItemViewType() == TYPE_GradFather||holder.getItemViewType() ==TYPE_Father) {

            final ImageView img = (ImageView) holder.getView(R.id.img);
//给这些项目创建个图标，没进度的就不需要了
            if(bean.getProgress()>0)
            img.setVisibility(View.VISIBLE);
            else{
                img.setVisibility(View.INVISIBLE);
            }

            holder.setText(R.id.t1,bean.getName());
            // The arrow angle is restored from the bean on every bind, because a recycled view
            // keeps whatever rotation the last animation left.
            if(bean.isExpand()){
                img.setRotation(90f);
            }else{
                img.setRotation(0f);
            }
            // The toggle reads bean.isExpand() at click time. Collapsing does not clear the flag
            // here; getChildrenCount, reached through onHideChildren, clears it while counting.
            // Expanding sets the flag only after the rows are inserted, so a node with null
            // children is still marked expanded.
            holder.getView(R.id.t2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (imageClickListener == null)
                        return;

                    if(bean.isExpand()){
                        imageClickListener.onHideChildren(bean);
                        rotationExpandIcon(img, 90f, 0f);
                    }else {
                        imageClickListener.onExpandChildren(bean);
                        bean.setExpand(true);
                        rotationExpandIcon(img, 0f, 90f);
                    }
                }

            });
            holder.setText(R.id.t1,bean.getName());
            // Progress is shown as a plain integer followed by a count suffix.
            holder.setText(R.id.t3,bean.getProgress()+"个");
        } else {
            // Child branch: t1 holds the date string and t2 the name.
            TextView t1 = (TextView)holder.getView(R.id.t1);
            t1.setText(bean.getSxdate());
            holder.setText(R.id.t2,bean.getName());
            holder.setText(R.id.t3,bean.getProgress()+"个");
            // The position is read from the holder at click time. Type 1 is passed to the listener
            // for every child row.
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (null != mOnViewClickListener && pos >= 0)
                        mOnViewClickListener.onViewClick(pos, 1);
                }
            });
        }
    }

    /**
     * @param start
     * @param ChildrenCount 在这里缘由树的性质这里会去掉一个
     */
    protected void removeAll(int start, int ChildrenCount) {
        // Always removes at the same index, because each removal shifts the following rows down. A
        // single range notification follows.
        for (int i = 0; i < ChildrenCount; i++) {
            mData.remove(start);
        }
        notifyItemRangeRemoved(start, ChildrenCount);
    }

    //获取当前点击的树的元素在集合中的第几个索引
    protected int getCurrentPosition(String s) {
        // Linear scan that compares UUIDs case-insensitively. Returns the first match, or -1 when
        // no row has that UUID.
        for (int i = 0; i < mData.size(); i++) {
            if (s.equalsIgnoreCase(mData.get(i).getUuid()))
                return i;
        }
        return -1;
    }

    public void add(SQIssueTypesBean bean, int index) {
        mData.add(index, bean);
        notifyItemInserted(index);
    }

    public void addAll(List<SQIssueTypesBean> list, int startIndex) {
        // A start index of 0 replaces the whole data set: the existing rows are cleared before the
        // new list is inserted.
        if (startIndex == 0)
            mData.clear();
        mData.addAll(startIndex, list);

        notifyItemRangeInserted(startIndex, list.size());//注意第二个参数:一定是插入的数目
    }



    /**
     * Tree operations triggered by header taps. Each one finds its node by UUID in mData, so the
     * row index is correct even after earlier inserts have shifted it.
     */
    private ManJuageItemDataClickListener imageClickListener = new ManJuageItemDataClickListener() {

        @Override
        public void onExpandChildren(SQIssueTypesBean bean) {
            int index = getCurrentPosition(bean.getUuid());
            List<SQIssueTypesBean> child = bean.getChildren();
            bean.setChildren(child);
            if (child == null)
                return;
            // Children go directly after their parent. For example, a header at index 1 with two
            // children fills indexes 2 and 3, and the list scrolls to 2.
            addAll(child, index + 1);
            if (onScrollToListener != null)
                onScrollToListener.scrollTo(index + 1);
        }


        @Override
        public void onHideChildren(SQIssueTypesBean bean) {
            int index = getCurrentPosition(bean.getUuid());
            if (bean.getChildren() == null) return;
            LogUtils.e("现在点击的位置是" + index);
            // getChildrenCount includes the node itself, hence the minus one. For example, an
            // expanded header with two unexpanded children counts 3, so 2 rows are removed
            // starting at index + 1. Expanded grandchildren are counted too, so their visible rows
            // are removed as well.
            removeAll(index + 1, getChildrenCount(bean) - 1);
            if (onScrollToListener != null)
                onScrollToListener.scrollTo(index);
        }
    };

    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    LinearGradient mShard;
    /**
     * Animates the arrow's rotation between the two angles over 150 ms on a decelerating curve.
     * Below API 11 nothing happens, so the arrow keeps its old angle until the row is bound again.
     */
    private  void rotationExpandIcon(final View view, float from, float to) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from,to);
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



    /**
     * 获取子节点个数，包括所有深度的的子节点。
     */
    private int getChildrenCount(SQIssueTypesBean bean) {
        // Counts by collecting the nodes into a throwaway list. As a side effect, every expanded
        // node it visits is marked collapsed.
        List<SQIssueTypesBean> writer =new ArrayList<>();
        printChild(bean, writer);
        return writer.size();
    }

    /**
     * 收集子节点。
     * @param bean
     * @param writer
     */
    private void printChild(SQIssueTypesBean bean, List<SQIssueTypesBean> writer) {
        // Depth-first walk: each node is added, and its children are visited only when it is
        // expanded, which matches the rows on screen. The node's expand flag is then cleared, so
        // counting is also what collapses the subtree. A second call on the same node therefore
        // returns 1.
        writer.add(bean);
        //将该成员节点添加
        LogUtils.e((bean.getTreeDepth()==0?"一目":bean.getTreeDepth()==1?"二目":"三目")+bean.getName() + "被加入了……………………");
        if (bean.isExpand()) {
            LogUtils.e((bean.getTreeDepth()==0?"一目":bean.getTreeDepth()==1?"二目":"三目") +bean.getName() + "展开了……………………");
            if (bean.getChildren() != null) {
                for (int i = 0; i < bean.getChildren().size(); i++) {
                    //递归调用子节点
                    printChild(bean.getChildren().get(i), writer);
                }
            }
            bean.setExpand(false);
        }
    }

    /**
     * Click listener that fixes its position and type when it is constructed. The child-row
     * listener instead reads the holder's position at tap time.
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
            if (this.onViewClickListener != null)
                this.onViewClickListener.onViewClick(this.position, this.type);
        }
    }
}
