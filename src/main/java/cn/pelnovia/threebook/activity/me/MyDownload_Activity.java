/*
 * Shows a download list filled with generated placeholder entries, twenty at a time and with
 * simulated network delays, in place of server data. getTestData appends twenty Test items whose
 * names carry an index. initView adds the first batch, load-more adds another after 500 ms until
 * the list reaches the fixed mTotalCount of 100, and pull-to-refresh clears the list and refills
 * one batch after the same delay. Tapping any row opens CurriculumDetail_Activity with no extras.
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
import cn.pelnovia.threebook.adapter.MyDownload_Adapter;
import cn.pelnovia.threebook.entity.Test;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class MyDownload_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {

    private static final String TAG = "OrderCenter_Activity";

    private boolean mInitLayout;
    private boolean mInitData;

    private MyDownload_Adapter myDownload_Adapter;
    private List<Test> mList = new ArrayList<>();
    /**
     * Fixed cap. The 20 rows from initView plus four load-more batches reach 100, after which the
     * end footer is shown.
     */
    private int mTotalCount = 100;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydownload;
    }

    @Override
    protected void initView() {
        setTitle();
        //模拟数据
        getTestData();
        mRecyclerView = findViewById(R.id.download_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myDownload_Adapter = new MyDownload_Adapter(this, mList);
        myDownload_Adapter.setOnItemClickListener(this);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myDownload_Adapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: at 20, 40, 60 and 80 rows a batch is added, and at 100 the check fails
                // and LOADING_END is set.
                if (mList.size() < mTotalCount) {
                    // The footer switches to loading now. The batch is added 500 ms later by a
                    // Handler created on this thread, so run executes on that same looper.
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING);
                    //模拟网络延时
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //刷新
                            getTestData();
                            mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                    }, 500);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        mSwipeRefreshLayout = findViewById(R.id.download_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //模拟网络延时
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first brings the list back to 20 rows, which lets load-more run
                        // again up to the cap.
                        mList.clear();
                        getTestData();
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        // Stops the spinner only after the delayed refill, so it stays visible for
                        // the simulated delay.
                        mSwipeRefreshLayout.setRefreshing(false);
                        showToastMessage("刷新成功");
                    }
                }, 500);
            }
        });
    }

    private void getTestData() {
        // Each call appends exactly 20 items, and names repeat 0 to 19 in every batch, so names
        // are not unique across batches.
        for (int i = 0; i < 20; i++) {
            mList.add(new Test("积分名称" + i));
        }
    }

    @Override
    protected void initData() {
        mInitLayout = true;
        initLoadData();
    }

    private void setTitle() {
        NavigationBar bar = (NavigationBar) findViewById(R.id.navigationBar);
        bar.setTitle("我的下载");
        // An "编辑" text view is placed on the right side of the navigation bar.
        TextView tv = new TextView(this);
        tv.setText("编辑");
        tv.setTextColor(Color.parseColor("#007FCB"));
        bar.addRightView(tv);
    }

    private void initLoadData() {
        // The first call, from initData, runs loadData, which only logs and sets mInitData. Any
        // later call just logs.
        if (mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }

    }

    private void loadData() {
        // Only marks the data as loaded; nothing is fetched here.
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // Every row opens the same screen, and the position is not passed along.
        Intent intent = new Intent(this, CurriculumDetail_Activity.class);
        ScreenManager.getScreenManager().startPage(this, intent, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
