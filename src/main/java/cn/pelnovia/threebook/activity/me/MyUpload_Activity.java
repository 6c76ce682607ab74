/*
 * Shows the user's uploads as a paged RecyclerView filled with locally made Test items, 20 at a
 * time. The list view uses a LoadMoreWrapperAdapter around MyUpload_Adapter. The endless-scroll
 * listener adds another batch after a 500 ms delay until mList reaches mTotalCount, and sets load
 * states 1 (loading), 2 (done) and 3 (all loaded) on the wrapper. Pull-to-refresh clears mList and
 * refills only the first batch. The mInitLayout/mInitData flags make the initial load run once,
 * but that load only sets a flag and logs. Tapping any row opens CurriculumDetail_Activity.
 */
package cn.pelnovia.threebook.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.curriculum.CurriculumDetail_Activity;
import cn.pelnovia.threebook.adapter.MyUpload_Adapter;
import cn.pelnovia.threebook.entity.Test;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的上传
 */
public class MyUpload_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {

    private static final String TAG = "OrderCenter_Activity";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyUpload_Adapter myUpload_Adapter;
    /**
     * The RecyclerView is given this wrapper instead of myUpload_Adapter, so load-state changes
     * and the refresh's notifyDataSetChanged both go through the wrapper.
     */
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * mInitLayout becomes true in initData, and mInitData becomes true in loadData. Together they
     * keep loadData to a single call through initLoadData.
     */
    private boolean mInitLayout, mInitData;
    /**
     * The same list instance is shared with MyUpload_Adapter. getTestData appends to it and the
     * refresh clears it, so the adapter always reflects these changes.
     */
    private List<Test> mList = new ArrayList<>();//测试数据专用
    /**
     * Paging cap. With 20 items per batch, the fifth batch brings mList to exactly 100, and the
     * next scroll to the end sets state 3.
     */
    private int mTotalCount = 100;//测试数据专用

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myupload;
    }

    @Override
    protected void initView() {
        setTitle();
        mRecyclerView = findViewById(R.id.upload_recyclerView);
        // The first batch of 20 is added before the adapter is built, so the initial layout shows
        // 20 rows.
        getTestData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myUpload_Adapter = new MyUpload_Adapter(this, mList);
        myUpload_Adapter.setOnItemClickListener(this);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myUpload_Adapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Worked example: at size 20, 20 < 100, so a batch loads and the size becomes 40.
                // After the batch that brings the size to 100, the check fails and the footer
                // state becomes 3.
                if (mList.size() < mTotalCount) {//数据未全部加载
                    //处于加载中的状态
                    mLoadMoreWrapperAdapter.setLoadState(1);
                    // The 500 ms delay runs on the UI thread's Looper, so the Runnable may change
                    // mList and the adapter directly.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getTestData();
                            //加载完成状态
                            mLoadMoreWrapperAdapter.setLoadState(2);
                        }
                    }, 500);
                } else {//数据已全部加载
                    //处于全部加载完毕状态
                    mLoadMoreWrapperAdapter.setLoadState(3);
                }
            }
        });
        mSwipeRefreshLayout = findViewById(R.id.upload_swipeRefreshLayout);
        //设置刷新时动画的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The clear must come before getTestData, or each refresh would grow the
                        // list by 20 instead of resetting it to the first batch.
                        mList.clear();
                        getTestData();
                        // The whole data set changed, so the wrapper is told to rebind every row;
                        // the inner adapter is not notified separately.
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);
                        showToastMessage("刷新成功");
                    }
                }, 500);
            }
        });
    }

    /**
     * Each call appends exactly 20 items named with indices 0 to 19, so every batch repeats the
     * same names.
     */
    private void getTestData() {
        for (int i = 0; i < 20; i++) {
            mList.add(new Test("积分名称" + i));
        }
    }


    @Override
    protected void initData() {
        // The flag is set before initLoadData, so the first call takes the loadData branch. Any
        // later call, once mInitData is true, only logs "更新数据".
        mInitLayout = true;
        initLoadData();
    }

    private void setTitle() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("我的上传");
        TextView editView = new TextView(this);
        editView.setText("编辑");
        editView.setTextColor(Color.parseColor("#007FCB"));
        navigationBar.addRightView(editView);
    }

    private void initLoadData() {
        if (mInitLayout && !mInitData) {
            loadData();
        } else {
            if (mInitData) {
                Logger.e(TAG, "更新数据");
            }
        }
    }

    private void loadData() {
        // Setting the flag here stops a second initLoadData call from loading again. No data is
        // fetched; this only logs.
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View itemView, int position) {
        // The position is ignored and no extras are added, so every row opens the same detail
        // page.
        Intent intent = new Intent(this, CurriculumDetail_Activity.class);
        ScreenManager.getScreenManager().startPage(this, intent, true);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
