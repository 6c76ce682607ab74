/*
 * Shows a server-side list of shipping addresses, fetched 10 per page, with an empty-state panel
 * when the list has no entries. initData asks for page 1. Scrolling to the end asks for the next
 * page. Pull-to-refresh and a sticky "addressChanged" EventBus event both reset to page 1. All of
 * these go through getAddress, and its replies come back to onDataSuccess or onDataFailure on this
 * class. Those two methods merge the page into mList or step mPage back. mList, mPage and
 * mTotalPage are shared by every path, so only one request should be relied on at a time.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Context;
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
import cn.pelnovia.threebook.activity_network.adapter.MyAddressAdapter;
import cn.pelnovia.threebook.activity_network.bean.AddressBean;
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
 * @Description 我的地址
 */

public class MyAddressInfo_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "MyAddressInfo_Activity";
    private RecyclerView mRecyclerView;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private MyAddressAdapter myAddressAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Button mAddress;
    /**
     * The same list instance is given to MyAddressAdapter, so changes here appear once the wrapper
     * adapter is notified.
     */
    private List<AddressBean> mList = new ArrayList<>();
    /**
     * The 1-based page last requested. Load-more raises it before sending, and a failed or
     * rejected load-more lowers it again.
     */
    private int mPage = 1;
    /**
     * Taken from the last successful reply. Until then it stays 0, so a load-more attempt goes
     * straight to LOADING_END because 1 < 0 is false.
     */
    private int mTotalPage = 0;
    LinearLayout normalLiner;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_myaddress;
    }

    @Override
    protected void initView() {
        // The subscriber is sticky, so the last sticky EventBusBean already posted is delivered as
        // soon as this registers. That can start a page-1 request before initData runs.
        EventBus.getDefault().register(this);
        normalLiner = findViewById(R.id.normal_liner);
        // Child index 1 of the empty-state layout must be a TextView, or this cast throws.
        TextView normalTxt = (TextView) normalLiner.getChildAt(1);
        normalTxt.setText("您还未添加任何地址\n快点击下方的按钮添加吧");
        mAddress = findViewById(R.id.btn_address);
        mAddress.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.address_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The position indexes mList directly and viewId is ignored, so any clickable view in a
        // row opens the editor for that row's address.
        myAddressAdapter = new MyAddressAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                Intent intent = new Intent(MyAddressInfo_Activity.this, AddressEditActivity.class);
                // AddressBean must be Serializable at runtime, or this cast throws
                // ClassCastException.
                intent.putExtra("addressbean", (Serializable) mList.get(position));
                ScreenManager.getScreenManager().startPage(MyAddressInfo_Activity.this, intent, true);
            }
        });
        // The wrapper adds the load-more footer row, so refreshes go through it rather than
        // through myAddressAdapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myAddressAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // For example, with mTotalPage 3, mPage 2 requests page 3. Once mPage is 3, the
                // footer switches to LOADING_END and nothing is sent.
                if (mPage < mTotalPage) {
                    // 加载中
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    getAddress();
                } else {
                    // 已全部加载
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }

            }
        });
        mSwipeRefreshLayout = findViewById(R.id.address_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onDataSuccess replace the list instead of appending
                // to it.
                mPage = 1;
                getAddress();


            }
        });
        setTitle();

    }

    @Override
    protected void initData() {
        getAddress();
    }

    /**
     * Sends a POST with the current mPage and a fixed page size of 10. The request code lets the
     * shared response callbacks route the reply to the address branch.
     */
    private void getAddress() {
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.queryAddress)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .tag(this)
                .enqueue(HttpConfig.queryAddressCode, this);

    }

    private void setTitle() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("我的收货地址");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_address:
                Intent intent = new Intent(this, AddAddress_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);
                break;
        }
    }

    /**
     * 隐藏键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String object) {
        // Stops both the refresh spinner and the loading dialog for any reply, whichever request
        // it came from.
        mSwipeRefreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == HttpConfig.queryAddressCode) {
            LogUtils.e("查询收货地址列表结果" + object);

            try {
                Gson gson = new Gson();
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<AddressBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<AddressBean>> bean = gson.fromJson(object, type);
                // Status 0 means success. Another status rolls back a pending load-more page and
                // goes to ErrLoginAction with the server message. A null bean, which Gson returns
                // for empty input, is dropped silently.
                if (bean != null && bean.getStatus() == 0) {
                    // Replaced on every success, so the load-more limit follows the server's
                    // latest count.
                    mTotalPage = bean.getData().getTotalPages();
                    // After three pages of 10 have loaded, a refresh drops those 30 items and
                    // keeps only the 10 returned for page 1. Later pages are appended.
                    if (mPage == 1) {
                        mList.clear();
                        mList.addAll(bean.getData().getData());
                    } else {
                        mList.addAll(bean.getData().getData());
                    }

                    mLoadMoreWrapperAdapter.notifyDataSetChanged();
                    // Shows the empty-state panel when the merged list is empty.
                    setDateShow();
                    // 加载完成
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                } else if (bean != null) {
                    // Only a load-more page is rolled back. A rejected page-1 request leaves mPage
                    // at 1.
                    if (mPage > 1) {
                        mPage--;
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                    ErrLoginAction(bean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDataFailure(int requestCode, int code, String message, boolean notNetwork) {
        mSwipeRefreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // The failure message and the no-network flag go to commonFail for every request code. The
        // page rollback below applies only to an address load-more.
        commonFail(message, notNetwork);
        if (requestCode == HttpConfig.queryAddressCode && mPage > 1) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }

    }

    /**
     * Called only after a successful reply, so the panels keep their layout defaults until the
     * first page arrives.
     */
    public void setDateShow() {
        if (mList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Empties the list shared with the adapter before the activity is torn down.
        mList.clear();
        mList = null;
        myAddressAdapter = null;
        super.onDestroy();
    }

    /**
     * Delivered on the main thread for every EventBusBean. Only the "addressChanged" type reloads,
     * from page 1, so the list reflects an added or edited address.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean bean) {
        String type = bean.getType();
        if (type.equals("addressChanged")) {
            mPage = 1;
            getAddress();
        }
    }
}
