/*
 * Shows a download list filled with locally built entries, with load-more and pull-to-refresh.
 * getTestData appends twenty named beans to mList. Load-more adds another twenty after 500 ms
 * while the list is below mTotalCount, and refresh clears and rebuilds the list after 500 ms.
 * Tapping any row opens the lesson screen without passing which row was tapped. mInitLayout and
 * mInitData gate a one-time initial load that only writes to the log.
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
import cn.pelnovia.threebook.activity_school.activity.extension.scDownloadFileBean;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.adapter.scMyDownload_Adapter;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class scMyDownload_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {


	private final static String TAG = "OrderCenter_Activity";
	private scMyDownload_Adapter myDownload_Adapter; //自定义adapter
	private RecyclerView mRecyclerView;
	private SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新

	private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;//加载更多适配器
	private List<scDownloadFileBean> mList = new ArrayList<>();

	/**
	 * Cap checked by load-more. The list starts at 20 and grows by 20 per batch (40, 60, 80, 100),
	 * and at 100 the check fails and LOADING_END is shown.
	 */
	private int mTotalCount = 100;

	/**
	 * Set once loadData has run; later initLoadData calls only log.
	 */
	private boolean mInitData;
	private boolean mInitLayout;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_mydownload;
	}

	@Override
	protected void initView() {

		setTitle();
		// Fills mList before the adapter is created, so the first layout already shows 20 rows.
		getTestData();
		mRecyclerView = findViewById(R.id.download_recyclerView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		myDownload_Adapter = new scMyDownload_Adapter(this, mList, null);
		myDownload_Adapter.setOnItemClickListener(this);
		//加载更多适配器
		mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myDownload_Adapter);
		//加载到视图中去
		mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
		mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
			@Override
			public void onLoadMore() {
				//判断是否可以加载更多
				if (mList.size() < mTotalCount) {
					//正在加载
					mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
					// The Handler is bound to the calling thread's Looper, so the 500 ms delayed
					// append runs on that same thread.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							getTestData();
							//加载完成
							mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
						}
					}, 500);
				} else {
					//没有更多数据
					mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
				}

			}

		});
		mSwipeRefreshLayout = findViewById(R.id.download_swipeRefreshLayout);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Clearing first makes a refresh return to 20 rows instead of adding to
						// the existing count.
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

	private void getTestData() {
		// Each call appends exactly 20 beans whose names end in 0 to 19, so names repeat from one
		// batch to the next.
		for (int i = 0; i < 20; i++) {
			scDownloadFileBean bean = new scDownloadFileBean();
			bean.setName("积分名称" + i);
			mList.add(bean);
		}
	}


	@Override
	protected void initData() {
		mInitLayout = true;
		initLoadData();
	}

	private void setTitle() {
		NavigationBar navigationBar = findViewById(R.id.navigationBar);

		navigationBar.setTitle("我的下载");


		TextView textView = new TextView(this);
		textView.setText("编辑");
		textView.setTextColor(Color.parseColor("#007FCB"));
		navigationBar.addRightView(textView);
	}



	@Override
	public void onClick(View v) {

		v.getId();

	}



	/**
	 * loadData runs only when initData has set mInitLayout and no load has happened yet.
	 */
	private void initLoadData() {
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
		//跳转详情页面
		Intent intent = new Intent(scMyDownload_Activity.this, sckule_LessionActivity.class);
		// The adapter and position are ignored, so every row opens the same lesson screen.
		ScreenManager.getScreenManager().startPage(scMyDownload_Activity.this, intent, true);
	}

}
