/*
 * Shows the user's shipping addresses as a list that is fetched from the server ten at a time,
 * with pull-to-refresh, endless scrolling, and row taps that open an edit screen. getAddress posts
 * the page number held in mPage. onDataSuccess replaces the list for page 0 and appends for later
 * pages, and stores the server's total in mTotalCount. The scroll listener compares that total
 * with the list size to decide whether another page exists. When a later page fails or comes back
 * empty, mPage is stepped back so the same page is requested again. onResume reloads from page 0
 * whenever the shared Static.isAddressRefresh flag is set, and clears the flag.
 */
package cn.pelnovia.threebook.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.adapter.MyAddressAdapter;
import cn.pelnovia.threebook.entity.AddressEntity;
import cn.pelnovia.threebook.util.Static;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAddressInfo_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "MyAddressInfo_Activity";

    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private MyAddressAdapter myAddressAdapter;
    /**
     * The list is handed to MyAddressAdapter when the adapter is built, and onDataSuccess refills
     * this same instance in place rather than replacing it.
     */
    private List<AddressEntity.DataBean.ResultBean> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;

    /**
     * Zero-based page sent as pageNo. Refresh and onResume reset it to 0, and load-more increments
     * it before sending the request.
     */
    private int mPage = 0;
    /**
     * Total reported by the last successful response. It stays 0 until then, so a scroll before
     * the first response finds 0 < 0 false and shows the end footer.
     */
    private int mTotalCount = 0;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private Button mAddress;
    private void getAddress() {

        // The dialog stays up until onDataSuccess or onDataFailure dismisses it.
        showLoadingDialog("");

        // Request code 10026 is how both callbacks recognise this response, and the page size is
        // fixed at 10.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.queryAddress)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", "10")
                .tag(this)
                .enqueue(10026, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myaddress;
    }

    @Override
    protected void initView() {
        mAddress=findViewById(R.id.btn_address);
        mAddress.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.address_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAddressAdapter=new MyAddressAdapter(this,mList,new BaseRecyclerViewAdapter.OnViewClickListener(){

            @Override
            public void onViewClick(int position, int action) {
                //跳到修改收货地址界面
                Intent intent = new Intent(MyAddressInfo_Activity.this, AddressEditActivity.class);
                Bundle bundle = new Bundle();
                // The tapped entry is passed as the serializable extra "data" inside a bundle
                // stored under "bundle". The cast requires the entry type to be Serializable.
                bundle.putSerializable("data", (Serializable) mList.get(position));
                intent.putExtra("bundle", bundle);
                ScreenManager.getScreenManager().startPage(MyAddressInfo_Activity.this, intent, true);
            }
        });
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myAddressAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: after pages 0 and 1, 20 rows are loaded, so with a total of 25, mPage
                // goes to 2 and a request is sent. With 25 of 25 loaded, the footer shows the end
                // state instead.
                if (mList.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    getAddress();

                } else {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        mSwipeRefreshLayout = findViewById(R.id.address_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at page 0 makes the response replace the list rather than append
                // to it.
                mPage = 0;
                getAddress();
            }
        });

        setTitle();
    }

    @Override
    protected void initData() {
        getAddress();
    }

    private void setTitle() {
        NavigationBar bar = findViewById(R.id.navigationBar);
        bar.setTitle("我的收货地址");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_address:
                // The list reloads on return only if Static.isAddressRefresh is set when onResume
                // runs.
                Intent intent = new Intent(this, AddAddress_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);
                break;

            case R.id.btn_delete_address:
                // Logs the mobile number of every selected entry and leaves the list unchanged.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSelected()){
                        Log.e(TAG, "onClick: "+mList.get(i).getMobile());
                    }
                }
                break;
        }
    }

    /**
     * 隐藏键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token makes this a no-op.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Static.isAddressRefresh) {
            // The flag is cleared before the reload, so one setting of it causes exactly one
            // reload.
            Static.isAddressRefresh = false;
            mPage = 0;
            getAddress();
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String response) {

        dismissLoadingDialog();

        // Stops the swipe spinner whether or not this request came from a pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(false);

        if (requestCode == 10026) {
            AddressEntity bean = GsonUtil.fromJson(response, AddressEntity.class);
            // If the response cannot be parsed or has no data, the list and the total are left as
            // they were, and a later page is handed back so the next scroll requests it again.
            if (bean != null && bean.getData() != null) {
                mTotalCount = bean.getData().getTotalCount();
                // Page 0 replaces the rows and later pages append. For example, a refresh after
                // three pages leaves only the first 10 rows.
                if (mPage == 0) {
                    mList.clear();
                    mList.addAll(bean.getData().getResult());
                } else {
                    mList.addAll(bean.getData().getResult());
                }
                mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
            } else if (mPage > 0) {
                mPage--;
                mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int rspCode, String message, boolean byNet) {

        dismissLoadingDialog();

        mSwipeRefreshLayout.setRefreshing(false);

        // A failed later page steps mPage back so the next scroll retries it. A failure on page 0
        // leaves the list as it was.
        if (requestCode == 10026 && mPage > 0) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
        }

        commonFail(message, byNet);
    }

    @Override
    protected void onDestroy() {
        // Empties and drops the list and the adapter reference before the superclass teardown
        // runs.
        mList.clear();
        mList = null;
        myAddressAdapter = null;
        super.onDestroy();
    }
}
