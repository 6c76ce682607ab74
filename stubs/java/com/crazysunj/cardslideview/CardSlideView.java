// Stand-in for com.crazysunj.cardslideview (not served): a horizontal card pager on RecyclerView + PagerSnapHelper;
// neighbouring cards peek in at the sides and every card is passed through the PageTransformer while scrolling.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CardSlideView<T> extends FrameLayout {
    private static final float SIDE_PERCENT = 0.15f;
    private final RecyclerView recycler;
    private final List<T> data = new ArrayList<>();
    private CardHolder<T> holder;
    private PageTransformer transformer;
    private OnPageItemClickListener<T> clickListener;
    private boolean looper;

    public CardSlideView(Context context) {
        this(context, null);
    }

    public CardSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes go only to FrameLayout and none of the library's own attributes are read
     * here, so the side inset is fixed at 15% of the width and looping stays off until setLooper
     * is called.
     */
    public CardSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycler.setClipToPadding(false);
        recycler.setAdapter(new Adapter());
        new PagerSnapHelper().attachToRecyclerView(recycler);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                transformAll();
            }
        });
        recycler.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> transformAll());
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = (int) (w * SIDE_PERCENT);
        recycler.setPadding(side, 0, side, 0);
    }

    public void setLooper(boolean looper) {
        this.looper = looper;
        refresh();
    }

    public void setItemTransformer(PageTransformer transformer) {
        this.transformer = transformer;
        transformAll();
    }

    public void setOnPageItemClickListener(OnPageItemClickListener<T> listener) {
        clickListener = listener;
    }

    public void bind(List<T> list, CardHolder<T> cardHolder) {
        data.clear();
        if (list != null) data.addAll(list);
        holder = cardHolder;
        refresh();
    }

    private boolean looping() {
        return looper && data.size() > 1;
    }

    private void refresh() {
        recycler.getAdapter().notifyDataSetChanged();
        int mid = Integer.MAX_VALUE / 2;
        recycler.scrollToPosition(looping() ? mid - mid % data.size() : 0);
    }

    private void transformAll() {
        if (transformer == null) return;
        float centre = (recycler.getPaddingLeft() + recycler.getWidth() - recycler.getPaddingRight()) / 2f;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (child.getWidth() == 0) continue;
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            transformer.transformPage(child, (childCentre - centre) / child.getWidth(), 0);
        }
    }

    private class Adapter extends RecyclerView.Adapter<CardViewHolder> {
        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = holder.onCreateView(LayoutInflater.from(parent.getContext()), parent);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CardViewHolder vh, int position) {
            final int index = position % data.size();
            holder.onBindView(vh, data.get(index), index);
            vh.itemView.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onItemClick(v, data.get(index), index);
            });
        }

        @Override
        public int getItemCount() {
            return holder == null || data.isEmpty() ? 0 : looping() ? Integer.MAX_VALUE : data.size();
        }
    }
}
