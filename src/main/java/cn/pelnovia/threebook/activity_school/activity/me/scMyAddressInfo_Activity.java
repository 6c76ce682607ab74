/*
 * Loads the user's address list from the server ten entries per page and shows it with
 * pull-to-refresh and load-more. Pull-to-refresh, the first load and an "addressChanged" EventBus
 * event all request page 1, and reaching the end of the list requests the next page while mPage is
 * below mTotalPage. The server answers through onDataSuccess and onDataFailure, keyed by
 * HttpConfig.queryAddressCode: page 1 replaces mList and later pages are appended to it, and
 * setDateShow switches between the list and the empty placeholder. Tapping a row opens the edit
 * screen with that row's bean, and the button opens the add screen. mList is the list handed to
 * the adapter, so it is changed in place and never replaced while the page is in use.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scMyAddressAdapter;
import cn.pelnovia.threebook.activity_school.bean.scAddressBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :  收货地址管理页面
 */
public class scMyAddressInfo_Activity extends BaseActivity  implements View.OnClickListener,NetworkOkHttpResponse{

	private static final String TAG = "MyAddressInfo_Activity";

	/**
	 * Empty-state container; its child at index 1 must be a TextView, or the cast below fails when
	 * the view is set up.
	 */
	LinearLayout normalLiner;
	private Button mAddress;
	private RecyclerView mRecyclerView;
	private scMyAddressAdapter myAddressAdapter; //自定义adapter
	/**
	 * Pages loaded so far, in order; row positions in the adapter index straight into this list.
	 */
	private List<scAddressBean> mList = new ArrayList<>();
	private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;//加载更多适配器
	private SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新

	/**
	 * 1-based page number sent as pageNo; it is advanced before a load-more request and moved back
	 * by one if that request fails.
	 */
	private int mPage = 1;
	/**
	 * Total page count from the last successful response; it stays 0 until one arrives, so a
	 * load-more before then shows LOADING_END.
	 */
	private int mTotalPage = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myaddress;
	}

	@Override
	protected void initView() {
		//注册eventBus
		EventBus.getDefault().register(this);
		normalLiner = (LinearLayout)findViewById(R.id.normal_liner);
		TextView textView = (TextView) normalLiner.getChildAt(1);
		textView.setText("您还未添加任何地址\n快点击下方的按钮添加吧");

		mAddress = findViewById(R.id.btn_address);

		mAddress.setOnClickListener(this);

		mRecyclerView = findViewById(R.id.address_recyclerView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		//创建适配器
		myAddressAdapter = new scMyAddressAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
			@Override
			public void onViewClick(int position, int viewId) {
				Intent intent = new Intent(scMyAddressInfo_Activity.this, scAddressEditActivity.class);
				// Passes the tapped bean under "addressbean", so the position must match the same
				// index in mList.
				intent.putExtra("addressbean",(Serializable) mList.get(position));
				ScreenManager.getScreenManager().startPage(scMyAddressInfo_Activity.this, intent, true);
			}
		});
		//加载更多适配器
		mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myAddressAdapter);
		//加载到视图中去
		mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
		mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
			@Override
			public void onLoadMore() {
				//判断是否可以加载更多
				if (mPage < mTotalPage) {
					//正在加载
					mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
					// The page is advanced before the request so getAddress sends the next page:
					// with mPage 2 and mTotalPage 3 it sends pageNo=3, and the next scroll then
					// reaches LOADING_END.
					mPage++;
					getAddress();

				} else {
					//没有更多数据
					mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
				}

			}

		});

		//下啦刷新
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.address_swipeRefreshLayout);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Going back to page 1 makes the success branch clear mList rather than append to
				// it.
				mPage = 1;
				getAddress();
			}
		});
		setTitle();
	}

	@Override
	protected void initData() {
		getAddress();//获取地址列表
	}

	//获取地址列表
	private void getAddress() {
		// The request is asynchronous and its result arrives in onDataSuccess or onDataFailure
		// with this request code; pageNo is read from mPage when the call is made.
		NetWorkRequest.getRequestManager().post().url(HttpConfig.queryAddress)
				.addParam("pageNo",String.valueOf(mPage))
				.addParam("pageSize","10")
				.tag(this).enqueue(HttpConfig.queryAddressCode, scMyAddressInfo_Activity.this);
	}

	private void setTitle() {
		NavigationBar navigationBar = findViewById(R.id.navigationBar);
		navigationBar.setTitle("我的收货地址");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_address:
				Intent intent = new Intent(scMyAddressInfo_Activity.this, scAddAddress_Activity.class);
				ScreenManager.getScreenManager().startPage(scMyAddressInfo_Activity.this, intent, true);
				break;

		}
	}

	/**
	 * A null token does nothing. HIDE_NOT_ALWAYS hides the keyboard only if the user did not open
	 * it explicitly.
	 */
	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();


	}

	@Override
	public void onDataSuccess(int type, Object obj, String result) {
		// Both the refresh spinner and the loading dialog are stopped before the response type is
		// checked.
		mSwipeRefreshLayout.setRefreshing(false);
		dismissLoadingDialog();
		mSwipeRefreshLayout.setRefreshing(false);

		switch (type) {

			case HttpConfig.queryAddressCode:
				//获取地址列表请求成功结果
				LogUtils.e("查询收货地址列表结果" + result);
				try {
					Type responseType = new TypeToken<kule_BaseBean<PagesDataBaseBean<scAddressBean>>>() {
					}.getType();
					Gson g = new Gson();

					kule_BaseBean<PagesDataBaseBean<scAddressBean>> roomResult = g.fromJson(result, responseType);

					if (null != roomResult && roomResult.getStatus() == 0) {
						// The page count is refreshed on every success, so the next onLoadMore
						// check uses the server's latest total.
						mTotalPage = roomResult.getData().getTotalPages();
						// Page 1 replaces the list and other pages extend it. For example, after
						// pages 1 and 2 show 20 rows, a refresh whose page 1 holds 8 leaves 8
						// rows.
						if (mPage == 1) {
							mList.clear();
							mList.addAll(roomResult.getData().getData());
						} else {
							mList.addAll(roomResult.getData().getData());
						}
						// Re-evaluates the empty placeholder now that mList has changed.
						setDateShow();
						//加载完成
						mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
					} else if (null != roomResult) {
						// A non-zero status hands the server message to ErrLoginAction, and a
						// pending load-more page is rolled back.
						if (mPage > 1) {
							mPage--;
							mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
						}
						ErrLoginAction(roomResult.getMsg());
					}
				} catch (JsonSyntaxException e) {
					// A malformed body is only printed: the list, the page number and the load
					// state keep their earlier values.
					e.printStackTrace();
				}
				break;
		}

	}

	@Override
	public void onDataFailure(int type, int failType, String failCause, boolean err) {
		mSwipeRefreshLayout.setRefreshing(false);
		dismissLoadingDialog();
		mSwipeRefreshLayout.setRefreshing(false);
		commonFail(failCause,err);
		// Only a failed address load-more undoes the page increment, so the next scroll asks for
		// the same page again. A failed page-1 request leaves mPage at 1.
		if (type == HttpConfig.queryAddressCode && mPage > 1) {
			mPage--;
			mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
		}
	}

	//有数据和没有数据展示
	public void setDateShow(){
		// With no entries the list is hidden and the placeholder text set up in initView is shown.
		if (mList.size() == 0) {
			mRecyclerView.setVisibility(View.GONE);
			normalLiner.setVisibility(View.VISIBLE);
		}else {
			mRecyclerView.setVisibility(View.VISIBLE);
			normalLiner.setVisibility(View.GONE);
		}

	}


	@Override
	protected void onDestroy() {
		mList.clear();
		mList = null;
		myAddressAdapter = null;
		super.onDestroy();
	}
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void receiveEventBusBean(EventBusBean bean) {
		// Any other event type is ignored. This one reloads from page 1 so edits made elsewhere
		// replace the current rows.
		if(bean.getType().equals("addressChanged")){
			mPage = 1;
			getAddress();
		}

	}
}
