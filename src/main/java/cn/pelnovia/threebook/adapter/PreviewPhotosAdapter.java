/*
 * Pages through full-size photos in a ViewPager, one page per path in the list. Each page is
 * inflated on demand and its image loaded through ImageLoader, and destroyItem removes the page
 * and clears its image. Because getItemPosition always answers POSITION_NONE, notifyDataSetChanged
 * rebuilds every page after the path list changes.
 */
package cn.pelnovia.threebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import cn.pelnovia.threebook.R;

import com.android.lib.util.ImageLoader;

import java.util.ArrayList;

/**
 * 用于展示预览大图的界面
 */
public class PreviewPhotosAdapter extends PagerAdapter {

    /**
     * A null list is allowed and counts as zero pages.
     */
    private ArrayList<String> mAllPreviewPhotoPath;
    private Context mContext;

    public PreviewPhotosAdapter(Context context, ArrayList<String> mAllPreviewPhotoPath) {
        mContext = context;
        this.mAllPreviewPhotoPath = mAllPreviewPhotoPath;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the page is added to the container once,
        // explicitly, in the line below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_preview, container, false);
        AppCompatImageView tiv = (AppCompatImageView) view.findViewById(R.id.tiv_photo_preview_item_photo);
        ImageLoader.load(mAllPreviewPhotoPath.get(position), tiv);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return mAllPreviewPhotoPath == null ? 0 : mAllPreviewPhotoPath.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page before ImageLoader.clear drops its image, so a destroyed page keeps no
        // loaded bitmap.
        View view = (View) object;
        container.removeView(view);
        ImageLoader.clear(mContext, view);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so a refresh re-instantiates pages instead of reusing stale
        // ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so identity
        // comparison is enough.
        return view == object;
    }

}
