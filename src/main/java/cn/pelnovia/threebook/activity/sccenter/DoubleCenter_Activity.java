/*
 * Shows a screen whose navigation bar title is read from the "name" intent extra, and fills mList
 * with twenty Test entries held in memory. initData marks the layout ready and calls initLoadData.
 * There the mInitLayout and mInitData flags let loadData run at most once, and later calls only
 * log.
 */
package cn.pelnovia.threebook.activity.sccenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.adapter.ConsumerRecord_Adapter;
import cn.pelnovia.threebook.entity.Test;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class DoubleCenter_Activity extends BaseActivity implements View.OnClickListener,
        BaseRecyclerViewAdapter.OnItemClickListener {

    private static final String TAG = "OrderCenter_Activity";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private List<Test> mList = new ArrayList<>();
    private ConsumerRecord_Adapter consumerRecord_Adapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    /**
     * mInitLayout is set in initData and mInitData by loadData; together they keep the first load
     * from repeating.
     */
    private boolean mInitLayout;
    private boolean mInitData;

    private int mTotalCount = 100;





    @Override
    protected void initView() {
        setTitle();

        getTestData();
    }

    private void getTestData() {

        // Appends entries with suffixes 0 through 19 without clearing mList, so each call adds
        // twenty more.
        for (int i = 0; i < 20; i++) {
            mList.add(new Test("积分名称"+i));
        }
    }

    @Override
    protected void initData() {
        mInitLayout = true;
        initLoadData();
    }


    private void setTitle() {
        //获取数据
        String title = getIntent().getStringExtra("name");

        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle(title);
    }

    private void initLoadData() {
        // The first call with the layout ready and no data yet loads; once mInitData is true,
        // every later call takes the logging branch.
        if (mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }

    }

    private void loadData() {


        mInitData = true;

        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doublecenter;
    }
}
