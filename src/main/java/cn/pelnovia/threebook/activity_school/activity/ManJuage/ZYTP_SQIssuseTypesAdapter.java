/*
 * Adapts a tree of SQIssueTypesBean nodes to a flat RecyclerView list and expands or collapses
 * rows in place. getItemViewType sorts each node into one of three row kinds, and onBindData fills
 * in its title and a gradient-shaded progress bar. Tapping an expandable row calls
 * imageClickListener. Expanding inserts the node's direct children after it. Collapsing counts the
 * row plus every visible descendant with getChildrenCount, which also clears their expand flags,
 * and removes them. mData is the only record of which rows are showing, so every change goes
 * through the add and remove helpers and their notify calls.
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

public class ZYTP_SQIssuseTypesAdapter  extends BaseRecyclerViewAdapter<SQIssueTypesBean> {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindData; only their distinctness matters.
     */
    int TYPE_GradFather=1;
    int TYPE_Father=2;
    int TYPE_child=3;

    /**
     * One gradient shared by every row's progress paint; it is built on the first bind and reused,
     * so it keeps the width held in ly_weight.
     */
    LinearGradient mShard;
    int ly_weight;
    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }
    private ManJuageOnScrollToListener onScrollToListener;

    public void setOnScrollToListener(ManJuageOnScrollToListener l) {
        this.onScrollToListener = l;
    }
    /**
     * The context must be a BaseActivity because of the cast below. ly_weight is still 0 here, so
     * the gradient width is always computed: screen width minus 207dp.
     */
    public ZYTP_SQIssuseTypesAdapter(Context context, List<SQIssueTypesBean> data, OnViewClickListener viewClickListener) {
        super(context, data, R.layout.adapter_sqissuetypes_gp, viewClickListener);
        if(ly_weight==0){
            ly_weight =  ScreenUtil.getInstance(mContext).getScreenWidth()-((BaseActivity)mContext).dip2px(mContext,207);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A depth-0 node with at least one child is type 1 and a depth-1 node with children is
        // type 2. Everything else is type 3: any depth-2 node, and depth-0 or depth-1 nodes whose
        // children are null or empty. Example: a depth-1 node with an empty list binds as a plain
        // child row.
        if(mData.get(position).getTreeDepth()==0&&mData.get(position).getChildren()!=null&&mData.get(position).getChildren().size()!=0){
            return TYPE_GradFather;
        }else  if(mData.get(position).getTreeDepth()==1&&mData.get(position).getChildren()!=null&&mData.get(position).getChildren().size()!=0){
            return TYPE_Father;
        }
        return TYPE_child;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each type inflates its own layout; all three must contain the title, item_ly, seekbar
        // and txt2 ids that onBindData looks up.
        if(viewType==TYPE_GradFather){
            View   view = LayoutInflater.from(mContext).inflate(R.layout.adapter_sqissuetypes_gp,null);
            RecyclerViewHolder holder = new RecyclerViewHolder(view);
            return holder;
        }else   if(viewType==TYPE_Father){
            View   view = LayoutInflater.from(mContext).inflate(R.layout.adapter_sqissuetypes_p,null);
            RecyclerViewHolder holder = new RecyclerViewHolder(view);
            return holder;
        }
        View   view = LayoutInflater.from(mContext).inflate(R.layout.adapter_sqissuetypes_child,null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;

    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, SQIssueTypesBean bean, int position) {

        // Both expandable types share the arrow and toggle. The arrow is bound at 90 or 0, the
        // same angles the click animation uses.
        if(holder.getItemViewType()==TYPE_GradFather||holder.getItemViewType()==TYPE_Father){
            ImageView img = holder.getView(R.id.img);
            holder.setText(R.id.title,bean.getName());
            holder.getView(R.id.item_ly).setOnClickListener(new ZYTP_SQIssuseTypesAdapter.ViewListener(mOnViewClickListener,position,1));
            // The arrow angle comes from the bean's expand flag, so a recycled view shows the
            // right state without any animation.
            if (bean.isExpand()) {
                img.setRotation(90);
            } else {
                img.setRotation(0);
            }
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        // The expand flag is read at click time. Collapsing clears it inside
                        // getChildrenCount, while expanding sets it only after the children have
                        // been inserted.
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



            // Created lazily because the gradient needs ly_weight and the color resources; after
            // that it is the same Shader instance on every row.
            if(mShard==null){
                mShard = new LinearGradient(0,0, ly_weight,0,mContext.getResources().getColor(R.color.cec8ea),mContext.getResources().getColor(R.color.text_blue1), Shader.TileMode.MIRROR);
            }
            Paint paint = ((LineProView)holder.getView(R.id.seekbar)).getProgressPaint();
            paint.setShader(mShard);
            ((LineProView)holder.getView(R.id.seekbar)).setProgressPaint(paint);

            holder.setText(R.id.txt2,"20%");
            ((LineProView)holder.getView(R.id.seekbar)).setMaxProgress(100);
            ((LineProView)holder.getView(R.id.seekbar)).setProgress(50);
        }else{
            TextView txt = holder.getView(R.id.title);
            // Plain rows are styled by depth: depth 0 gets 14sp black, and deeper rows get 13sp
            // black50.
            if (bean.getTreeDepth()==0) {
                txt.setTextSize(14);
                txt.setTextColor(mContext.getResources().getColor(R.color.black));
                txt.getPaint().setFakeBoldText(false);
            } else if (bean.getTreeDepth()==1) {
                txt.setTextSize(13);
                txt.setTextColor(mContext.getResources().getColor(R.color.black50));
                txt.getPaint().setFakeBoldText(false);
            }else{
                txt.setTextSize(13);
                txt.setTextColor(mContext.getResources().getColor(R.color.black50));
                txt.getPaint().setFakeBoldText(false);
            }

            txt.setText(bean.getName());
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickListener != null) {
                        // getAdapterPosition is read at click time, so the index is still right
                        // after rows above this one are inserted or removed.
                        mOnViewClickListener.onViewClick(holder.getAdapterPosition(), 1);
                    }
                }
            });
            if(mShard==null){
                mShard = new LinearGradient(0,0, ly_weight,0,mContext.getResources().getColor(R.color.cec8ea),mContext.getResources().getColor(R.color.text_blue1), Shader.TileMode.MIRROR);
            }
            Paint paint = ((LineProView)holder.getView(R.id.seekbar)).getProgressPaint();
            paint.setShader(mShard);
            ((LineProView)holder.getView(R.id.seekbar)).setProgressPaint(paint);
            holder.setText(R.id.txt2,"20%");
            ((LineProView)holder.getView(R.id.seekbar)).setMaxProgress(100);
            ((LineProView)holder.getView(R.id.seekbar)).setProgress(50);
        }
    }

    /**
     * Animates the arrow from one angle to the other over 150 ms. Below HONEYCOMB nothing runs,
     * and the arrow keeps its bound angle until the row is rebound.
     */
    private void rotationExpandIcon(final View view, float from, float to) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(150);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float)valueAnimator.getAnimatedValue();
                    view.setRotation(value);
                }
            });
            valueAnimator.start();
        }
    }


    /**
     * Returns 1 for the item plus the count of every currently visible descendant. It also
     * collapses that whole subtree. Example: a node with children A, B and C, where A is expanded
     * with two children, gives 1+3+2 = 6.
     */
    private int getChildrenCount(SQIssueTypesBean item) {
        List<SQIssueTypesBean> childList = new ArrayList<>();
        printChild(item, childList);
        return childList.size();
    }

    /**
     * Depth-first, in display order, so the rows gathered match the rows sitting contiguously
     * under the item in mData.
     */
    private void printChild(SQIssueTypesBean item, List<SQIssueTypesBean> childList) {
        childList.add(item);
        LogUtils.e(  (item.getTreeDepth()==0?"一目":(item.getTreeDepth()==1?"二目":"三目"))+ item.getName() + "被加入了………………");
        if (item.isExpand()) {
            LogUtils.e( (item.getTreeDepth()==0?"一目":(item.getTreeDepth()==1?"二目":"三目")) + item.getName() + "展开了………………");
            if (item.getChildren() != null)
                for (int i = 0; i < item.getChildren().size(); i++) {
                    printChild(item.getChildren().get(i), childList);
                }
            // The flag is cleared only after the recursion, so this node's children are still
            // visited; the next expand then shows only direct children, all collapsed.
            item.setExpand(false);
        }
    }

    /**
     * Removes at the same index each time because the list shifts left after each removal, then
     * sends one range notification.
     */
    protected void removeAll(int position, int needRemoveChildCount){
        for(int i=0;i<needRemoveChildCount;i++){
            mData.remove(position);
        }
        notifyItemRangeRemoved(position, needRemoveChildCount);
    }

    /**
     * Linear scan with case-insensitive uuid matching. Returns -1 when nothing matches. treeId
     * must be non-null.
     */
    protected int getCurrentPosition(String treeId){
        for(int i=0;i<mData.size();i++){
            if(treeId.equalsIgnoreCase(mData.get(i).getUuid())){
                return i;
            }
        }
        return -1;
    }

    public void add(SQIssueTypesBean treeItem,int position){
        mData.add(position, treeItem);
        notifyItemInserted(position);
    }

    /**
     * Inserting at position 0 first clears mData, so that call replaces the whole list instead of
     * prepending.
     */
    public void addAll(List<SQIssueTypesBean> treeItems, int position) {
        if(position == 0){
            mData.clear();
        }
        mData.addAll(position, treeItems);
        notifyItemRangeInserted(position, treeItems.size());
    }
    /**
     * Click listener that reports the position fixed when it was created, plus a type code, to the
     * OnViewClickListener.
     */
    private static class ViewListener implements View.OnClickListener
    {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener2,int position2,int type2)
        {
            onViewClickListener=onViewClickListener2;
            this.position=position2;
            this.type=type2;
        }
        @Override
        public void onClick(View v)
        {
            if (onViewClickListener!=null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
    private ManJuageItemDataClickListener imageClickListener = new ManJuageItemDataClickListener() {

        @Override
        public void onExpandChildren(SQIssueTypesBean bean) {
            // If the uuid is not found, pos is -1, so the insert lands at 0 and addAll clears the
            // list before adding the children.
            int pos = getCurrentPosition(bean.getUuid());
            List<SQIssueTypesBean> child = bean.getChildren();
            bean.setChildren(child);
            if(child == null)
                return;
            ZYTP_SQIssuseTypesAdapter.this.addAll(child, pos + 1);
            if(onScrollToListener != null){
                onScrollToListener.scrollTo(pos + 1);
            }
        }

        @Override
        public void onHideChildren(SQIssueTypesBean bean) {
            int pos = getCurrentPosition(bean.getUuid());
            List<SQIssueTypesBean> child = bean.getChildren();
            if(child == null)
                return;
            LogUtils.e("现在点击的位置是"+pos);
            // Subtracts 1 because getChildrenCount includes the collapsed row itself, which stays
            // at pos. Example: a count of 6 removes the 5 rows starting at pos+1.
            removeAll(pos + 1, getChildrenCount(bean) - 1);
            if(onScrollToListener != null){
                onScrollToListener.scrollTo(pos);
            }
        }
    };
}
