/*
 * Shows one image whose path comes from the "path" intent extra in a ViewPager backed by
 * PreviewPhotosAdapter. If the extra is missing or empty, the list given to the adapter stays
 * empty. The page-change callbacks are registered but do nothing. onDestroy clears the list and
 * drops the references to it and the adapter.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.PreviewPhotosAdapter;

import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;

public class PreviewImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private PreviewPhotosAdapter mPreviewPhotosAdapter;
    /**
     * The adapter gets this same list object, so it holds at most one path.
     */
    private ArrayList<String> mPhotosPathList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("详情");
        mViewPager = findViewById(R.id.vp_preview_photo);
    }

    @Override
    protected void initData() {
        // initData runs separately from initView, but it needs mViewPager, which initView looks
        // up.
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            mPhotosPathList.add(path);
        }
        mPreviewPhotosAdapter = new PreviewPhotosAdapter(this, mPhotosPathList);
        mViewPager.setAdapter(mPreviewPhotosAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        // The list is cleared before the field is nulled, which also empties the adapter's view of
        // it.
        mPhotosPathList.clear();
        mPhotosPathList = null;
        mPreviewPhotosAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
