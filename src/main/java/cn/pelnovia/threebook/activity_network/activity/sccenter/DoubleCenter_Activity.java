/*
 * Sets up a list screen: its title comes from the launching intent, and an in-memory list is
 * filled with 20 sample entries. initView sets the title and sample data first, and initData then
 * marks the layout as ready and starts a load. Two flags make the load run once; later calls only
 * log an update.
 */
package cn.pelnovia.threebook.activity_network.activity.sccenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.ConsumerRecord_Adapter;
import cn.pelnovia.threebook.activity_network.entity.Test;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class DoubleCenter_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener
{
    private static final String TAG = "OrderCenter_Activity";
    private boolean mInitLayout;
    private boolean mInitData;
    private List<Test> mList = new ArrayList<>();
    private int mTotalCount = 100;
    private RecyclerView mRecyclerView;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ConsumerRecord_Adapter consumerRecord_Adapter;

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }

    @Override
    protected int getLayoutId() {
        return R. layout.activity_doublecenter;
    }

    @Override
    protected void initView() {
        setTitle();
        getTestData();
    }

    /**
     * Appends 20 Test entries whose names end in the loop index, so index 3 gives the fixed prefix
     * followed by "3". Calling it again appends 20 more rather than replacing the list.
     */
    private void getTestData() {
        for (int i = 0; i < 20; i++) {
            Test test = new Test("积分名称" + i);
            mList.add(test);
        }
    }

    @Override
    protected void initData() {
        mInitLayout = true;
        initLoadData();
    }


    private void setTitle() {
        // The title is read from the "name" extra, and getStringExtra gives null when that extra
        // is absent.
        String title = getIntent().getStringExtra("name");
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle(title);
    }

    /**
     * On the first call after initData (layout flag true, data flag false) this runs loadData.
     * Once loadData has set mInitData, every later call only logs an update message.
     */
    private void initLoadData() {
        if (mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Setting the flag here is what sends later initLoadData calls into the update branch
        // instead of loading again.
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
