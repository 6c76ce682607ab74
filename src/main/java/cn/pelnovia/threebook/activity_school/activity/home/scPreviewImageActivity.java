/*
 * Previews one image in a ViewPager through scPreviewPhotosAdapter, taking its path from the
 * "path" extra of the launching Intent. The page-change callbacks are registered but do nothing.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scPreviewPhotosAdapter;

import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;

public class scPreviewImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ArrayList<String> mPhotosPathList = new ArrayList<>();
    private scPreviewPhotosAdapter mPreviewPhotosAdapter;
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
        String path = getIntent().getStringExtra("path");
        // A missing or empty path adds nothing, so the adapter receives an empty list rather than
        // a blank entry.
        if (!TextUtils.isEmpty(path)) {
            mPhotosPathList.add(path);
        }
        mPreviewPhotosAdapter = new scPreviewPhotosAdapter(this, mPhotosPathList);
        // The listener is registered on the pager, but all three callbacks below are empty.
        mViewPager.setAdapter(mPreviewPhotosAdapter);
        mViewPager.addOnPageChangeListener(this);
    }


    @Override
    protected void onDestroy() {
        // After this the list field is null, so no code may read mPhotosPathList once onDestroy
        // has run.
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
