/*
 * A screen whose navigation-bar title comes from the "name" string extra of the launching Intent.
 * initView sets that title and fills mList with 20 Test items. initData marks the layout ready and
 * calls initLoadData. The two flags make the first initLoadData call after the layout is ready run
 * loadData once. Any later call only logs an update message. The RecyclerView, refresh and adapter
 * fields are declared here but are not assigned in this code.
 */
package cn.pelnovia.threebook.activity_school.activity.sccenter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scConsumerRecord_Adapter;
import cn.pelnovia.threebook.activity_school.entity.Test;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class scDoubleCenter_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {
    private static final String TAG = "OrderCenter_Activity";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private scConsumerRecord_Adapter consumerRecord_Adapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private boolean mInitLayout;
    private boolean mInitData;


    @Override
    protected void initView() {
        setTitle();
        // Appends to mList without clearing it, so each call adds another 20 items, named with the
        // suffixes 0 to 19.
        getTestData();

    }

    private List<Test> mList = new ArrayList<>();
    private void getTestData() {
        for (int i = 0; i < 20; i++) {
            mList.add(new Test("积分名称" + i));
        }
    }

    @Override
    protected void initData() {
        // Must be set before initLoadData, which loads nothing while mInitLayout is false.
        mInitLayout = true;
        initLoadData();
    }

    private void setTitle() {
        Intent intent = getIntent();
        // A missing extra gives a null name, which is passed to the navigation bar as it is.
        String name = intent.getStringExtra("name");
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle(name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void initLoadData() {
        // The first call with the layout ready loads data, and loadData then sets mInitData. Every
        // call after that takes the update branch instead.
        if (mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    private int mTotalCount = 100;

    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doublecenter;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
      
    }

}
