/*
 * Supplies ViewPager pages that each show one photo from a list of paths. instantiateItem inflates
 * a page, loads its path through ImageLoader, adds the page to the container and returns the view
 * itself as the page key. isViewFromObject matches that key by identity. destroyItem removes the
 * view and clears its image.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import cn.pelnovia.threebook.R;

import com.android.lib.util.ImageLoader;

import java.util.ArrayList;

public class PreviewPhotosAdapter extends PagerAdapter {
    private ArrayList<String> mAllPreviewPhotoPath;
    private Context mContext;

    public PreviewPhotosAdapter(Context context, ArrayList<String> allPreviewPhotoPath) {
        mContext = context;
        mAllPreviewPhotoPath = allPreviewPhotoPath;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly below, and a
        // view that already has a parent cannot be added again.
        View childView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_preview, container, false);
        AppCompatImageView imageView = (AppCompatImageView) childView.findViewById(R.id.tiv_photo_preview_item_photo);

        ImageLoader.load(mAllPreviewPhotoPath.get(position), imageView);
        container.addView(childView);
        return childView;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero pages.
        return mAllPreviewPhotoPath == null ? 0 : mAllPreviewPhotoPath.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        ImageLoader.clear(mContext, view);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // changed path list is always redrawn.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
