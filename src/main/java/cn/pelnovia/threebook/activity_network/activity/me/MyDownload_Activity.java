/*
 * Shows a download list built locally rather than fetched. It starts with 20 generated items and
 * adds 20 more per load-more after a half-second delay, up to 100 items. Pull-to-refresh rebuilds
 * it to 20 items after the same delay. Tapping any item opens kule_LessionActivity. The
 * mInitLayout/mInitData flags run loadData once from initData, and loadData only logs.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.DownloadFileBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.adapter.MyDownload_Adapter;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class MyDownload_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * Demo list of downloads filled with generated items, not server data.
     */
    private static final String TAG = "OrderCenter_Activity";
    private RecyclerView mRecyclerView;
    private MyDownload_Adapter myDownload_Adapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private List<DownloadFileBean> mList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Load-more stops at this size. Batches of 20 give 20, 40, 60, 80 and 100 items, then
     * LOADING_END.
     */
    private int mTotalCount = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydownload;
    }


    @Override
    protected void initView() {
        setTitle();
        // Fills mList before the adapter exists, so the first bind already shows 20 items.
        getTestData();

        mRecyclerView = findViewById(R.id.download_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myDownload_Adapter = new MyDownload_Adapter(this, mList, null);
        myDownload_Adapter.setOnItemClickListener(this);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myDownload_Adapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The limit is checked against the list size, not a page counter, so a refresh
                // back to 20 items allows four more batches.
                if (mList.size() < mTotalCount) {
                    // 加载中
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // 模拟获取网络数据，延时0.5s
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getTestData();
                            // 加载完成
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                    }, 500);
                } else {
                    // 已全部加载
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }

            }
        });

        mSwipeRefreshLayout = findViewById(R.id.download_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 模拟获取网络数据，延时0.5s
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first keeps the list at exactly 20 items after a refresh,
                        // instead of 20 more.
                        mList.clear();
                        getTestData();
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);
                        showToastMessage("刷新成功");
                    }
                }, 500);
            }
        });


    }

    /**
     * Appends 20 beans with indexes 0 to 19 in every batch, so names repeat across batches. It
     * sends no change notification itself.
     */
    private void getTestData() {
        for (int i = 0; i < 20; i++) {
            DownloadFileBean bean = new DownloadFileBean();
            bean.setName("积分名称" + i);
            mList.add(bean);
        }
    }

    @Override
    protected void initData() {
        // Set before initLoadData so its first branch runs loadData.
        mInitLayout = true;
        initLoadData();
    }

    private void setTitle() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("我的下载");
        TextView addressSend = new TextView(this);
        addressSend.setText("编辑");
        addressSend.setTextColor(Color.parseColor("#007FCB"));
        // The "编辑" view gets no click listener here.
        navigationBar.addRightView(addressSend);

    }

    private boolean mInitLayout;
    private boolean mInitData;

    /**
     * The first call with the layout ready and no data runs loadData. Any later call only logs.
     */
    private void initLoadData() {
        if (mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    /**
     * Only marks data as loaded and logs. No items are produced here.
     */
    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");

    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so clicks routed here do nothing.
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter parent, View view, int position) {
        Intent intent = new Intent(this, kule_LessionActivity.class);
        ScreenManager.getScreenManager().startPage(this, intent, true);
    }


}
