/*
 * Lists the user's uploads as locally generated test entries in a RecyclerView with
 * pull-to-refresh and load-on-scroll paging. getTestData appends 20 entries to the shared mList
 * that the adapter reads, so pages grow in place. Scrolling to the end adds another page after a
 * half-second delay until mTotalCount is reached, then switches the footer to its end state.
 * Pull-to-refresh clears the list back to one page. initData only flips the load flags and logs,
 * and no network request is made.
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
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.curriculum.CurriculumDetail_Activity;
import cn.pelnovia.threebook.activity_network.adapter.MyUpload_Adapter;
import cn.pelnovia.threebook.activity_network.entity.Test;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class MyUpload_Activity extends BaseActivity implements
        View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener{

    /**
     * Log tag for initLoadData and loadData, so this screen's log lines show up under this value.
     */
    private static final String TAG = "OrderCenter_Activity";

    private MyUpload_Adapter myUpload_Adapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Passed by reference to MyUpload_Adapter and changed in place, so the adapter always lists
     * the current contents.
     */
    private List<Test> mList = new ArrayList<>();
    /**
     * Paging cap: at 20 entries per page the list stops growing after five pages.
     */
    private int mTotalCount = 100;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    /**
     * mInitLayout is set in initData and mInitData once loadData has run; together they let
     * initLoadData tell a first load from a later one.
     */
    private boolean mInitData;
    private boolean mInitLayout;


    @Override
    protected void initView() {
        setTitle();
        // Fills the first page before the adapter is built, so the first layout already shows 20
        // rows.
        getTestData();
        mRecyclerView = findViewById(R.id.upload_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myUpload_Adapter = new MyUpload_Adapter(this, mList);
        myUpload_Adapter.setOnItemClickListener(this);
        // The wrapper adds the load-more footer; changes that should also refresh the footer go
        // through the wrapper rather than the inner adapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myUpload_Adapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // Example: at 80 entries a scroll to the end loads entries up to 100; the next one
                // finds 100, not below 100, and shows the end footer.
                if (mList.size() < mTotalCount) {
                    // 加载中
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // Handler() binds to the current thread's looper, here the UI thread, and the
                    // 500 ms delay stands in for load time before the page is added.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getTestData();
                            // 加载完成
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                    }, 500);
                } else {
                    //显示加载到底的提示
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.upload_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before refilling leaves exactly one page of 20, so load-more
                        // paging starts again from the beginning.
                        mList.clear();
                        getTestData();
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        // Stops the spinner only after the data and the wrapper are updated.
                        mSwipeRefreshLayout.setRefreshing(false);
                        showToastMessage("刷新成功");
                    }
                }, 500);
            }
        });


    }


    /**
     * Appends, never clears: every call adds entries named with indexes 0 to 19, so the same names
     * repeat on each page.
     */
    private void getTestData() {

        for (int i = 0; i < 20; i++) {
            Test test = new Test("积分名称" + i);
            mList.add(test);
        }

    }

    @Override
    protected void initData() {
        // Set before initLoadData so its first call takes the loadData branch.
        mInitLayout = true;
        initLoadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myupload;
    }

    // 标题设置
    private void setTitle() {
        NavigationBar mNbGroup = findViewById(R.id.navigationBar);
        mNbGroup.setTitle("我的上传");
        TextView mTvRefresh = new TextView(this);
        mTvRefresh.setText("编辑");
        mTvRefresh.setTextColor(Color.parseColor("#007FCB"));
        mNbGroup.addRightView(mTvRefresh);
    }

    private void initLoadData() {
        // First call with the layout ready runs loadData; any later call only logs an update.
        if (mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {  //更新数据
            Logger.e(TAG, "更新数据");
        }
    }

    private void loadData() {
        // Only sets the flag and logs; no entries are loaded here.
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        Intent intent = new Intent(MyUpload_Activity.this, CurriculumDetail_Activity.class);
        ScreenManager.getScreenManager().startPage(MyUpload_Activity.this, intent, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
