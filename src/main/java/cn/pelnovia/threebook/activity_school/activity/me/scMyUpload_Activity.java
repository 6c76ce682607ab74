/*
 * Shows the user's uploads as a vertical list backed by an in-memory list that is filled with 20
 * placeholder entries per batch. The list is wrapped in a load-more adapter: scrolling to the end
 * appends another batch after half a second until the list reaches mTotalCount, and pulling down
 * clears the list and refills the first batch. Tapping any row opens the curriculum detail page.
 * initData runs the first data load once and only logs on later calls.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.curriculum.scCurriculumDetail_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scMyUpload_Adapter;
import cn.pelnovia.threebook.activity_school.entity.Test;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class scMyUpload_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {
    private static final String TAG = "OrderCenter_Activity";

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private scMyUpload_Adapter myUpload_Adapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Shared by the adapter and both delayed callbacks, which change it in place, so it must stay
     * the same list object that was passed to scMyUpload_Adapter.
     */
    private List<Test> mList = new ArrayList<>();
    /**
     * Cap for load-more: with 20 entries per batch the list holds 20, 40, 60, 80, then 100, and
     * the next scroll to the end sets LOADING_END instead of loading.
     */
    private int mTotalCount = 100;

    /**
     * mInitLayout is set by initData and mInitData by loadData; together they let the first data
     * load run only once.
     */
    private boolean mInitLayout;
    private boolean mInitData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_myupload;
    }

    @Override
    protected void initData() {
        // Set before initLoadData so that its first check passes and loadData runs.
        mInitLayout = true;
        initLoadData();
    }

    @Override
    protected void initView() {
        setTitle();
        // Fills the first 20 entries before the adapter is created, so the list already has rows
        // when first shown.
        getTestData();
        mRecyclerView = findViewById(R.id.upload_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myUpload_Adapter = new scMyUpload_Adapter(this, mList);
        myUpload_Adapter.setOnItemClickListener(this);
        // The RecyclerView is given the wrapper rather than the inner adapter, and the load states
        // set below go through it.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myUpload_Adapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);

     /*----------设置可以加载更多监听-----------*/
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // 数量不够触发加载更多，实际应用时可以根据具体情况进行设置，建议设置能够显示2页或以上
                // 当然如果没有更多数据if 里面逻辑可以不写
                if (mList.size() < mTotalCount) {
                    // Below the cap the state goes to loading, then after 500 ms 20 more entries
                    // are appended and the state goes to complete; for example, 60 entries grow to
                    // 80.
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // new Handler() binds to the current thread's looper, so the delayed callback
                    // runs on the main thread, where the list and adapter are used.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getTestData();
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                    }, 500);
                } else {
                    // 显示加载到底的提示
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        /*----------设置下拉刷新-----------*/
        mSwipeRefreshLayout = findViewById(R.id.upload_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 模拟耗时操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 清空原始数据
                        mList.clear();

                        // After the clear only the first batch of 20 is rebuilt, so load-more
                        // starts again from the bottom of the 100-entry cap.
                        getTestData();
                        // Notified on the wrapper, because that is the adapter the RecyclerView
                        // holds.
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        // The spinner is stopped only after the new data is in place.
                        mSwipeRefreshLayout.setRefreshing(false);
                        showToastMessage("刷新成功");
                    }
                }, 500);
            }
        });
    }

    /*----------模拟创建数据源-----------*/
    private void getTestData() {
        // Names restart at 0 on every call, so each batch repeats the same 20 labels.
        for (int i = 0; i < 20; i++) {
            mList.add(new Test("积分名称" + i));
        }
    }

    private void setTitle() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("我的上传");

        // A plain text label added on the right of the navigation bar; no click listener is
        // attached to it here.
        TextView mTextView = new TextView(this);
        mTextView.setText("编辑");
        mTextView.setTextColor(Color.parseColor("#007FCB"));
        navigationBar.addRightView(mTextView);
    }

    private void initLoadData() {
        // The first call after the layout flag is set loads data; any later call, once mInitData
        // is true, only logs.
        if (mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    /**
     * //TODO 加载数据
     */
    private void loadData() {
        // Set first so that repeated initLoadData calls take the logging branch.
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // The clicked position is not passed on, so every row opens the same page.
        Intent mIntent = new Intent(this, scCurriculumDetail_Activity.class);
        ScreenManager.getScreenManager().startPage(this, mIntent, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
