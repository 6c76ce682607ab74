/*
 * Shows the current user's withdrawal records as a paged list with pull-to-refresh and load-more
 * on scroll, using the same layout as the order list. initData wires the adapter, the footer
 * wrapper and the listeners, then requests page 1. Each page request posts pageNo and a pageSize
 * of 20 and is answered through onDataSuccess or onDataFailure. A successful page 1 replaces
 * mLearnList and later pages extend it, failures lower nowPage again, and setDateShow switches
 * between the rows and the empty-state layout. Tapping a row stores it in ClassDetailSelected and
 * posts a separate ClassDetails request.
 */
package cn.pelnovia.threebook.activity_network.activity.extension;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.TGTXHistoryAdapter;
import cn.pelnovia.threebook.activity_network.bean.TGTXHistoryBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TXHistoryList_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    /**
     * Row tapped last; it is set in the item click listener just before the ClassDetails request
     * is sent.
     */
    TGTXHistoryBean ClassDetailSelected;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.swip_ly)
    SwipeRefreshLayout swipLy;

    /**
     * 1-based page last requested or loaded; it is raised before a load-more request and lowered
     * if that request fails.
     */
    int nowPage =1;
    /**
     * Page count from the last successful reply; while it is 0, onLoadMore only shows the end
     * state.
     */
    int TotalPage=0;


    //提现记录列表
    private List<TGTXHistoryBean> mLearnList = new ArrayList<>();
    TGTXHistoryAdapter mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        ((TextView)normalLiner.getChildAt(1)).setText("您当前还未提现过，快去提现吧");
        swipLy.setColorSchemeResources(R.color.colorGray);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setBackgroundColor(getResources().getColor(R.color.smokeWhite));
        makescrollerbetter(recycler);

        // A missing or empty "title" extra falls back to the default heading.
        String title=getIntent().getStringExtra("title");
        navigationBar.setTitle(TextUtils.isEmpty(title)?"提现记录":title);
    }

    @Override
    protected void initData() {
        //建立布局
        mLearnAdapter = new TGTXHistoryAdapter(this, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                if (type == 1) {
                    //保存临时数据
                    ClassDetailSelected=mLearnList.get(position);

                    // The dialog is opened before the request so it covers the wait; the reply
                    // arrives under ClassDetailsCode, which onDataSuccess answers by stopping the
                    // spinner and dismissing this dialog.
                    showLoadingDialog("");
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.ClassDetails)
                            .tag(this)
                            .enqueue(HttpConfig.ClassDetailsCode, TXHistoryList_Activity.this);
                }
            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recycler.setAdapter(mLearnLoadMoreWrapperAdapter);

        //滚动监听
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                // Example: with TotalPage 2, the first scroll to the end after page 1 requests
                // page 2, and the next one finds 2 < 2 false and shows LOADING_END.
                if (nowPage < TotalPage)
                {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // Raised first because getTXhistory sends nowPage as pageNo.
                    nowPage++;
                    getTXhistory(true);
                }else{
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the success path clear the list before adding rows, so a refresh
                // replaces them.
                nowPage=1;
                getTXhistory(true);
            }
        });

        //发起网络请求
        getTXhistory(true);
    }

    /**
     * 获取当前用户提现记录
     * @param isShow
     */
    private void getTXhistory(boolean isShow){
        if(isShow) {
            showLoadingDialog("");
        }

        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.TXHistory)
                .addParam("pageNo",""+nowPage)
                .addParam("pageSize","20")
                .tag(this)
                .enqueue(HttpConfig.TXHistory_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String msg) {
        // Runs before the switch, so replies under any request code end both loading indicators.
        swipLy.setRefreshing(false);
        dismissLoadingDialog();

        switch(requestCode){
            case HttpConfig.TXHistory_Code:
                LogUtils.e("查询提现记录列表的返回结果："+msg);
                try {
                    //原始数据
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<TGTXHistoryBean>>>() {}.getType();
                    kule_BaseBean<PagesDataBaseBean<TGTXHistoryBean>> bean =new Gson().fromJson(msg, type);

                    // Status 0 counts as success; another status undoes a load-more and passes the
                    // server message to ErrLoginAction, and a null bean changes nothing.
                    if(bean!=null&&bean.getStatus()==0) {
                        TotalPage=bean.getData().getTotalPages();

                        // Page 1 replaces the rows and later pages append, so refreshing never
                        // doubles them.
                        if (nowPage==1) mLearnList.clear();

                        if (nowPage==1)mLearnList.addAll(bean.getData().getData());
                        else {
                            List<TGTXHistoryBean> mBeans=bean.getData().getData();
                            mLearnList.addAll(mBeans);
                        }
                        if (nowPage==1)mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        else mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        setDateShow();
                    }
                    else if (bean!=null)
                    {
                        if (nowPage > 1) {
                            nowPage--;
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        ErrLoginAction(bean.getMsg());
                    }
                } catch(JsonSyntaxException e) {
                    // A malformed body also undoes a later page and resets the footer, so the next
                    // scroll retries the same page.
                    e.printStackTrace();
                    if (nowPage>1) {
                        nowPage--;
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                    return;
                }
                break;
        }
    }
    public void setDateShow() {
        // Zero rows show the empty-state layout and its message set in initView; otherwise the
        // list is shown.
        if(mLearnList.size()==0){
            recycler.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        }
        else{
            recycler.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }

    }
    @Override
    public void onDataFailure(int i, int stype, String msg, boolean isShowToast) {
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        // nowPage is lowered only when the failing request code equals this literal and a later
        // page was being fetched; failures under any other code leave it unchanged.
        if (i==10145&&nowPage>1) {
            nowPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        commonFail(msg, isShowToast);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // Does nothing without a window token.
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; the views can be used only after this line.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Shared layout that must provide all four bound ids.
        return R.layout.activity_tg_customerlist;
    }
}
