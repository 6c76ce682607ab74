/*
 * Horizontal image carousel built from a RecyclerView with a PagerSnapHelper. An inner adapter
 * loads each URL with Glide into a full-size, center-cropped ImageView. One Runnable, mAutoPlay,
 * moves ahead one page and reposts itself every INTERVAL ms while there are at least two images.
 * initBannerImageView and window attach restart that cycle after removing any pending post, and
 * detach stops it.
 */
package com.android.lib.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 用横向 RecyclerView 做的图片轮播：一屏一张，每 3 秒自动翻到下一张，到最后一张后回到第一张。
 */
public class RecyclerViewBannerView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final List<String> mUrls = new ArrayList<>();
    /**
     * Index of the last page scrolled to. It is used instead when no item is visible yet, which
     * findFirstVisibleItemPosition reports as a negative value.
     */
    private int mCurrent = 0;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                int first = mLayoutManager.findFirstVisibleItemPosition();
                // Wraps around at the end. For example, with 4 images and page 3 showing, (3 + 1)
                // % 4 = 0 returns to the first image.
                mCurrent = ((first < 0 ? mCurrent : first) + 1) % mUrls.size();
                mRecyclerView.smoothScrollToPosition(mCurrent);
                // The runnable stops reposting once there are fewer than two images. A later
                // initBannerImageView or reattach starts it again.
                postDelayed(this, INTERVAL);
            }
        }
    };

    public RecyclerViewBannerView(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(new ImageAdapter());
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 设置轮播图片地址并开始自动轮播 */
    public void initBannerImageView(List<String> urls) {
        // The URLs are copied into the view's own list, so later changes to the caller's list have
        // no effect. A null list clears the banner.
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        mCurrent = 0;
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Removing the pending post first keeps only one post queued, so repeated calls don't
        // speed up the rotation.
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Glide.with(holder.itemView).load(mUrls.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return mUrls.size();
        }
    }
}
