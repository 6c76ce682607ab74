/*
 * Shows a list in a RecyclerView through TestAdapter, wrapped in LoadMoreWrapperAdapter, with
 * pull-to-refresh and scroll-to-end loading. Both actions finish through a 500 ms Handler delay.
 * mList is shared by the adapter, the load-more size check and the refresh, which clears the list
 * and then calls getTestData. The once-only gate of mInitLayout, mInitData and initLoadData passes
 * only when the page is visible and the layout is ready; loadData only sets the flag and logs.
 */
package cn.pelnovia.threebook.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.Base_element.BaseFragment;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.adapter.TestAdapter;
import cn.pelnovia.threebook.activity_network.entity.Test;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Item taps on the inner TestAdapter are delivered to onItemClick here.
 */
public class MessageFragment extends BaseFragment implements BaseRecyclerViewAdapter.OnItemClickListener {
    private static final String TAG = "MessageFragment";
    /**
     * Cached in onAttach; getMyActivity falls back to getActivity while this is still null.
     */
    private MainActivity mActivity;
    private boolean mInitLayout;
    private boolean mInitData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TestAdapter mTestAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private List<Test> mList = new ArrayList<>();
    /**
     * The cap for scroll loading: onLoadMore keeps loading while mList has fewer items; at 100
     * items it switches to LOADING_END.
     */
    private int mTotalCount = 100;
    ViewGroup nodata;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        // Runs before TestAdapter is created over mList.
        getTestData();
        nodata = view.findViewById(R.id.normal_liner);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getMyActivity()));
        mTestAdapter = new TestAdapter(getMyActivity(), mList);
        mTestAdapter.setOnItemClickListener(this);
        // The wrapper, not TestAdapter, is set on the RecyclerView, and it is the one whose load
        // state is switched below.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mTestAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // For example, with 40 items the footer shows LOADING and the delayed task runs;
                // with 100 it shows the end state instead.
                if (mList.size() < mTotalCount) {
                    //加载中
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    //虚拟延时模拟网络请求
                    Handler handler = new Handler();
                    // A Handler created with no arguments uses the current thread's looper, so the
                    // delayed task runs on the thread that handled the scroll event.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //数据返回
                            getTestData();
                            //加载完成
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                    }, 500);
                } else {
                    //显示加载到底的提示
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //虚拟延时模拟网络请求
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes a refresh replace the list instead of adding to it.
                        mList.clear();
                        getTestData();
                        // Stops the spinner only after the list has been rebuilt, then shows a
                        // success toast through the host activity.
                        mSwipeRefreshLayout.setRefreshing(false);
                        getMyActivity().showToastMessage("刷新成功");
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initData() {
        // Set before initLoadData so the gate can pass on this call when the page is already
        // visible.
        mInitLayout = true;
        initLoadData();
    }

    private void initLoadData() {
        //如果视图没有初始化 或者数据已经获取也不进行加载数据
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    private void loadData() {
        this.mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible re-checks the gate; hiding the page does nothing.
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    private MainActivity getMyActivity() {
        return mActivity == null ? (MainActivity) getActivity() : mActivity;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // Uses the position to index mList directly and shows that item's name as a toast.
        getMyActivity().showToastMessage(mList.get(position).getName());
    }

    private void getTestData() {
    }
}
