/*
 * Shows one image, whose path comes from the "path" extra, in a ViewPager backed by
 * PreviewPhotosAdapter. The list holds at most that one path; a null or empty extra leaves it
 * empty. The page-change callbacks are registered but do nothing.
 */
package cn.pelnovia.threebook.activity.home;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.adapter.PreviewPhotosAdapter;

import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;

/**
 * 功能：大图预览
 */

public class PreviewImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Created at field init so initData can add to it at once; it is released in onDestroy.
     */
    private ArrayList<String> mPhotosPathList = new ArrayList<>();
    private PreviewPhotosAdapter mPreviewPhotosAdapter;

    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("详情");

        mViewPager = (ViewPager) findViewById(R.id.vp_preview_photo);
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which TextUtils.isEmpty treats like "", so the adapter then
        // gets an empty list.
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            mPhotosPathList.add(path);
        }
        // Uses mViewPager, so initView must have run before this method.
        mPreviewPhotosAdapter = new PreviewPhotosAdapter(this, mPhotosPathList);
        mViewPager.setAdapter(mPreviewPhotosAdapter);
        mViewPager.addOnPageChangeListener(this);
    }


    @Override
    protected void onDestroy() {
        // Empties the list and drops references before the base teardown.
        mPhotosPathList.clear();
        mPhotosPathList=null;
        mPreviewPhotosAdapter=null;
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
