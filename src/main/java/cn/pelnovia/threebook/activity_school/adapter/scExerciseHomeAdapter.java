/*
 * Shows a three-level tree of exercise categories as one flat RecyclerView list in mData: depth 0
 * rows and qualifying depth 1 rows are expandable groups, and the rest are leaves. Tapping a group
 * either splices its children into mData right after it (onExpandChildren) or cuts out the visible
 * rows beneath it (onHideChildren). Each bean's isExpand flag records what is open, and printChild
 * walks those flags to count how many rows a collapse removes. The type field chooses between a
 * progress mode (0) and a mode using the _coll leaf layout (1 or 2), and it affects the view type,
 * the inflated layout and the leaf binding. Leaf taps go to mOnViewClickListener with type 1, and
 * an optional OnScrollToListener is asked to scroll after each expand or collapse.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scExerCiseHomeBean;
import cn.pelnovia.threebook.activity_school.bean.scExerHomeListBean;
import cn.pelnovia.threebook.activity_school.intface.ItemDataClickListener;
import cn.pelnovia.threebook.activity_school.intface.OnScrollToListener;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class scExerciseHomeAdapter extends BaseRecyclerViewAdapter<scExerHomeListBean> {
    boolean ifsele;
    /**
     * Read when choosing the view type, when inflating and when binding. Set it before rows are
     * shown: the view-type ids do not encode it, so a holder inflated under one mode could be
     * rebound under the other.
     */
    public int type = 0;
    int TYPE_GradFather = 1;
    int TYPE_Father = 2;
    int TYPE_child = 3;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    public scExerciseHomeAdapter(Context context, List<scExerHomeListBean> dates, OnViewClickListener onViewClickListener) {
        super(context, dates, R.layout.adapter_scexercise_gp, onViewClickListener);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private OnScrollToListener onScrollToListener;

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    @Override
    public int getItemViewType(int position) {
        //一级父目录
        if (mData.get(position).getTreeDepth() == 0) {
            return TYPE_GradFather;
        } else if (mData.get(position).getTreeDepth() == 1 && (mData.get(position).getChildren()!=null&&mData.get(position).getChildren().size() != 0 || type==0)) {
            return TYPE_Father;
        } else {
            return TYPE_child;
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This override inflates its own layouts by view type and mode instead of using the layout
        // id given to the base constructor.
        if (viewType == TYPE_GradFather) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_scexercise_gp, null);
            RecyclerViewHolder holder = new RecyclerViewHolder(view);
            return holder;
        } else if (viewType == TYPE_Father) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_scexercise_p, null);
            RecyclerViewHolder holder = new RecyclerViewHolder(view);
            return holder;
        } else {
            int layoutId;
            if (type == 1||type==2) {
                layoutId = R.layout.adapter_scexercise_child_coll;//收藏夹
            } else {
                layoutId = R.layout.adapter_scexercise_child;
            }
            View view = LayoutInflater.from(mContext)
                    .inflate(layoutId, null);
            RecyclerViewHolder holder = new RecyclerViewHolder(view);
            return holder;
        }
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, scExerHomeListBean bean, int position) {
        if (holder.getItemViewType() == TYPE_GradFather || holder.getItemViewType() == TYPE_Father) {
            ImageView img=(ImageView)holder.getView(R.id.img);
            holder.setText(R.id.title, bean.getName());
            holder.getView(R.id.item_ly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));
            // The arrow is set straight to 180° for an expanded bean and to 0° otherwise, so a
            // recycled holder shows the current state before any animation runs.
            if(bean.isExpand()){
                img.setRotation(180);
            }else{
                img.setRotation(0);
            }
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageClickListener != null) {
                        // The collapse path leaves clearing the flag to onHideChildren, whose
                        // printChild walk resets isExpand on this row and on every expanded
                        // descendant (a row with null children is reset directly). The expand path
                        // sets the flag after inserting the children, even when there are none.
                        if (bean.isExpand()) {
                            imageClickListener.onHideChildren(bean);
                            rotationExpandIcon(img,180,0);
                        } else {
                            imageClickListener.onExpandChildren(bean);
                            bean.setExpand(true);
                            rotationExpandIcon(img,0,180);
                        }
                    }
                }
            });
        } else {
            if (type == 0) {
                holder.setText(R.id.title, bean.getName());
                // Shows the smaller of the current and total counts over the total. For example,
                // current "15" with 12 questions gives "12/12", and current "5" gives "5/12".
                // getCurrentNumber is a String and must parse as an int, or parseInt throws.
                holder.setText(R.id.txt1, (Integer.parseInt(bean.getCurrentNumber())>bean.getQuestionNumber()?bean.getQuestionNumber():bean.getCurrentNumber()) + "/" + bean.getQuestionNumber());
                SeekBar seekBar = (SeekBar) holder.getView(R.id.progress);
                // The bar is disabled so it only displays progress; its max is the question count.
                seekBar.setEnabled(false);
                seekBar.setMax(bean.getQuestionNumber());
                seekBar.setProgress(Integer.parseInt(bean.getCurrentNumber()));
            } else  if(type == 1||type == 2){//收藏夹
                holder.setText(R.id.title, bean.getName());
                holder.setText(R.id.txt1, bean.getCurrentNumber() + "道题");
            }
            holder.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind, because expanding
                    // or collapsing a group shifts leaf rows without rebinding them. A negative
                    // value means the holder no longer has a position, and the tap is dropped.
                    int pos = holder.getAdapterPosition();
                    if (mOnViewClickListener != null && pos >= 0) {
                        mOnViewClickListener.onViewClick(pos, 1);
                    }
                }
            });
        }


    }

    /**
     * 执行箭头旋转动画
     */
    private void rotationExpandIcon(View v, float from, float to) {
        // Animates the rotation from one angle to the other over 150 ms with deceleration. Below
        // API 11 nothing happens, and the view keeps its rotation.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(150);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    v.setRotation((Float) animation.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Performs the list edits for group taps directly on mData, locating the tapped bean by uuid.
     */
    private ItemDataClickListener imageClickListener = new ItemDataClickListener() {
        @Override
        public void onExpandChildren(scExerHomeListBean bean) {
            int position = getCurrentPosition(bean.getUuid());
            List<scExerHomeListBean> children = bean.getChildren();
            bean.setChildren(children);
            // A null child list inserts nothing, although the caller still marks the bean expanded
            // afterwards.
            if (children == null) {
                return;
            }
            // A bean found at index i gets its children inserted from i + 1, which is at least 1,
            // so the clear-on-zero branch in addAll is not taken. Example: a group at index 2 with
            // three children fills rows 3–5, and the list scrolls to 3.
            addAll(children, position + 1);
            if (onScrollToListener != null) {
                onScrollToListener.scrollTo(position + 1);
            }
        }

        @Override
        public void onHideChildren(scExerHomeListBean bean) {
            int position = getCurrentPosition(bean.getUuid());
            List<scExerHomeListBean> children = bean.getChildren();
            if (children == null) {
                bean.setExpand(false);
                return;
            }
            LogUtils.e("现在点击的位置是" + position);
            // getChildrenCount counts the bean plus its open subtree, so one less than that is the
            // number of rows below it. Example: a group at index 2 has three children, one of them
            // expanded with two children. That gives 1 + 3 + 2 = 6, so five rows, indexes 3–7, are
            // removed.
            removeAll(position + 1, getChildrenCount(bean) - 1);
            if (onScrollToListener != null) {
                onScrollToListener.scrollTo(position);
            }
        }
    };

    /*** 返回 uuid 对应项在列表中的位置，找不到时返回 -1 */
    protected int getCurrentPosition(String uuid) {
        for (int i = 0; i < mData.size(); i++) {
            if (uuid.equalsIgnoreCase(mData.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds three new scExerCiseHomeBean entries one level below path: depth 0 when path is null,
     * depth 1 under a depth 0 path, and depth 2 under a depth 1 path. Each entry has allnum 1000,
     * currentnum 13, expand false, and a label made from path's text plus a numbered suffix. Any
     * deeper path yields an empty list.
     */
    public List<scExerCiseHomeBean> getChildrenByPath(scExerCiseHomeBean path) {
        List<scExerCiseHomeBean> cases = new ArrayList<>();
        int depth;
        if (path == null) {
            scExerCiseHomeBean grand1 = new scExerCiseHomeBean();
            grand1.setAllnum(1000);
            grand1.setExpand(false);
            grand1.setCurrentnum(13);
            grand1.setText("爷目录1");
            grand1.setTreeDepth(0);
            scExerCiseHomeBean grand2 = new scExerCiseHomeBean();
            grand2.setAllnum(1000);
            grand2.setExpand(false);
            grand2.setCurrentnum(13);
            grand2.setText("爷目录2");
            grand2.setTreeDepth(0);
            scExerCiseHomeBean grand3 = new scExerCiseHomeBean();
            grand3.setAllnum(1000);
            grand3.setExpand(false);
            grand3.setCurrentnum(13);
            grand3.setText("爷目录3");
            grand3.setTreeDepth(0);
            cases.add(grand1);
            cases.add(grand2);
            cases.add(grand3);
        } else {
            depth = path.getTreeDepth() + 1;
            if (path.getTreeDepth() == 0) {
                scExerCiseHomeBean father1 = new scExerCiseHomeBean();
                father1.setAllnum(1000);
                father1.setExpand(false);
                father1.setCurrentnum(13);
                father1.setText(path.getText() + "/父目录1");
                father1.setTreeDepth(depth);
                scExerCiseHomeBean father2 = new scExerCiseHomeBean();
                father2.setAllnum(1000);
                father2.setExpand(false);
                father2.setCurrentnum(13);
                father2.setText(path.getText() + "/父目录2");
                father2.setTreeDepth(depth);
                scExerCiseHomeBean father3 = new scExerCiseHomeBean();
                father3.setAllnum(1000);
                father3.setExpand(false);
                father3.setCurrentnum(13);
                father3.setText(path.getText() + "/父目录3");
                father3.setTreeDepth(depth);
                cases.add(father1);
                cases.add(father2);
                cases.add(father3);
            }else if(path.getTreeDepth() == 1){
                scExerCiseHomeBean grandson1 = new scExerCiseHomeBean();
                grandson1.setAllnum(1000);
                grandson1.setExpand(false);
                grandson1.setCurrentnum(13);
                grandson1.setText(path.getText() + "/孙类1");
                grandson1.setTreeDepth(depth);
                scExerCiseHomeBean grandson2 = new scExerCiseHomeBean();
                grandson2.setAllnum(1000);
                grandson2.setExpand(false);
                grandson2.setCurrentnum(13);
                grandson2.setText(path.getText() + "/孙类2");
                grandson2.setTreeDepth(depth);
                scExerCiseHomeBean grandson3 = new scExerCiseHomeBean();
                grandson3.setAllnum(1000);
                grandson3.setExpand(false);
                grandson3.setCurrentnum(13);
                grandson3.setText(path.getText() + "/孙类3");
                grandson3.setTreeDepth(depth);
                cases.add(grandson1);
                cases.add(grandson2);
                cases.add(grandson3);
            }
        }
        return cases;
    }

    /**
     * Returns how many rows the bean and its open subtree occupy. The walk also collapses each
     * expanded node it passes, so this call changes state.
     */
    private int getChildrenCount(scExerHomeListBean bean) {
        List<scExerHomeListBean> result = new ArrayList<>();
        printChild(bean, result);
        return result.size();
    }

    /**
     * A depth-first, pre-order walk: it adds the bean and, only if the bean is expanded, recurses
     * into each child in list order. That matches how expanded children sit directly after their
     * parent in mData. Children of a collapsed bean are neither visited nor counted.
     */
    private void printChild(scExerHomeListBean bean, List<scExerHomeListBean> list) {
        list.add(bean);
        LogUtils.e((bean.getTreeDepth()==0?"一目":bean.getTreeDepth()==1?"二目":"三目")+bean.getName() + "被加入了………………");
        if (bean.isExpand() ) {
            LogUtils.e((bean.getTreeDepth()==0?"一目":bean.getTreeDepth()==1?"二目":"三目")+bean.getName() + "展开了………………");
            if(bean.getChildren() != null ) {
                for (int i = 0; i < bean.getChildren().size(); i++) {
                    printChild(bean.getChildren().get(i), list);
                }
            }
            bean.setExpand(false);
        }
    }

    /**
     * Forwards the position and type fixed at construction to the given listener, and ignores a
     * null listener.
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
        public void onClick(View view) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

    /**
     * Removes rows one at a time from the same index, because each removal shifts the next row
     * down into startPosition. It then sends a single range notification; a length of 0 changes
     * nothing.
     */
    protected void removeAll(int startPosition, int length) {
        for (int i = 0; i < length; i++) {
            mData.remove(startPosition);
        }
        notifyItemRangeRemoved(startPosition, length);
    }

    /*** 在指定位置插入一项 */
    public void add(scExerHomeListBean bean, int position) {
        mData.add(position, bean);
        notifyItemInserted(position);
    }

    /**
     * When startPosition is 0, mData is cleared first, so such a call replaces the whole list
     * rather than prepending to it. Any other position splices newData in and notifies only the
     * inserted range.
     */
    public void addAll(List<scExerHomeListBean> newData, int startPosition) {
        if (startPosition == 0) {
            mData.clear();
        }
        mData.addAll(startPosition, newData);
        notifyItemRangeInserted(startPosition, newData.size());
    }
}
