/*
 * Pages through a list of photo paths in a ViewPager. Each page is inflated when it is needed,
 * loaded through ImageLoader, added to the container and returned as its own key. destroyItem
 * removes the page and clears its image. Because getItemPosition always returns POSITION_NONE,
 * every page is rebuilt after a data change.
 */
package cn.pelnovia.threebook.activity_school.adapter;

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
 *  照片预览适配器
 */
public class scPreviewPhotosAdapter extends PagerAdapter {
    /**
     * Used only to clear a page's image when the page is destroyed.
     */
    private Context mContext;
    private ArrayList<String> mAllPreviewPhotoPath;

    /**
     * 构造函数
     */
    public scPreviewPhotosAdapter(Context context, ArrayList<String> allPreviewPhotoPath) {
        mContext = context;
        mAllPreviewPhotoPath = allPreviewPhotoPath;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with attachToRoot false and then added by hand, as PagerAdapter
        // expects.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_preview, container, false);
        AppCompatImageView tiv = view.findViewById(R.id.tiv_photo_preview_item_photo);
        ImageLoader.load(mAllPreviewPhotoPath.get(position), tiv);
        container.addView(view);
        // The page view itself is the key, matching the identity check in isViewFromObject.
        return view;
    }

    @Override
    public int getCount() {
        // A null path list gives zero pages.
        return mAllPreviewPhotoPath == null ? 0 : mAllPreviewPhotoPath.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        ImageLoader.clear(mContext, view);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged rebuilds all pages instead of
        // keeping the old ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
