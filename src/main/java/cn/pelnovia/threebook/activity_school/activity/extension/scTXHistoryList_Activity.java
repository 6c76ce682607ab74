/*
 * Shows a list of scTGTXHistoryBean records fetched page by page with POST, 20 rows per page, with
 * pull-to-refresh and load-more on scroll. initData wires the row adapter, the load-more wrapper,
 * the scroll listener and the refresh listener, then asks for page 1 through getTXhistory.
 * onDataSuccess handles only TXHistory_Code: it updates TotalPage and mLearnList, sets the footer
 * state and calls setDateShow, which shows either the list or the empty view. A tapped row is
 * stored in ClassDetailSelected and starts a separate request under ClassDetailsCode.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

import android.content.Context;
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
import cn.pelnovia.threebook.activity_school.adapter.scTGTXHistoryAdapter;
import cn.pelnovia.threebook.activity_school.bean.scTGTXHistoryBean;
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

/**
 * @ClassName scTXHistoryList_Activity
 * @Describe 提现记录列表展示页面
 */
public class scTXHistoryList_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.swip_ly)
    SwipeRefreshLayout swipLy;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Empty-state container; its child at index 1 must be a TextView, because initView casts it
     * and replaces its text.
     */
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    scTGTXHistoryAdapter mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;

    /**
     * 1-based number of the page to request; raised by onLoadMore, reset to 1 by refresh, and
     * lowered again when a later page fails to parse or is rejected.
     */
    int nowPage = 1;
    /**
     * Page count from the last successful reply; while it is 0, onLoadMore only shows the end
     * footer.
     */
    int TotalPage = 0;
    /**
     * Set to the tapped row just before the ClassDetails request is sent.
     */
    scTGTXHistoryBean ClassDetailSelected;

    /**
     * Rows of all loaded pages in order; it is cleared and refilled in place, so the instance
     * given to the adapter in initData is always the one being updated.
     */
    private List<scTGTXHistoryBean> mLearnList = new ArrayList<>();
    @Override
    protected void initView() {
        TextView viewById = (TextView) normalLiner.getChildAt(1);
        viewById.setText("您当前还未提现过，快去提现吧");
        swipLy.setColorSchemeResources(R.color.colorGray);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setBackgroundColor(
                getResources().getColor(R.color.smokeWhite)
        );
        makescrollerbetter(recycler);
        // A missing or empty "title" extra falls back to the default title.
        String StringExtraTitle = getIntent().getStringExtra("title");
        navigationBar.setTitle(
                TextUtils.isEmpty(StringExtraTitle) ? "提现记录":StringExtraTitle
        );
    }

    @Override
    protected void initData() {
        mLearnAdapter = new scTGTXHistoryAdapter(this, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                // Only click type 1 starts a request; other types are ignored.
                if (type == 1){
                    ClassDetailSelected = mLearnList.get(position);
                    //接口查询
                    showLoadingDialog("");
                    // This request sends no parameters and shows the dialog first; onDataSuccess
                    // and onDataFailure both dismiss that dialog.
                    NetWorkRequest.getRequestManager()
                            .post()
                            .url(HttpConfig.ClassDetails)
                            .tag(this)
                            .enqueue(HttpConfig.ClassDetailsCode,scTXHistoryList_Activity.this);
                }
            }
        });
        // The RecyclerView holds this wrapper, so footer states are set on it and not on
        // mLearnAdapter.
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recycler.setAdapter(mLearnLoadMoreWrapperAdapter);

        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with TotalPage 2 and nowPage 1, reaching the end requests page 2; the
                // next scroll at nowPage 2 only sets LOADING_END.
                if (nowPage < TotalPage){
                    //设置正在加载更多
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // 正常未加载完成，不会显示终点线图标，加载更多并增加页码！
                    nowPage++;
                    getTXhistory(/*当前正在刷新中*/true);
                }else {
                    // 已全部加载
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1, so the reply replaces the list instead of being appended.
                nowPage = 1;
                getTXhistory(/*当前正在刷新中*/true);
            }
        });
        //获取提现记录列表信息
        getTXhistory(true);
    }

    /**
     * 查询提现记录列表的方法
     * @param isRefer 是否显示加载弹窗
     */
    private void getTXhistory(boolean isRefer) {
        if (isRefer){
            showLoadingDialog("");
        }
        // The page number and the fixed page size go as strings; the reply comes back under
        // TXHistory_Code.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.TXHistory)
                .addParam("pageNo",nowPage+"")
                .addParam("pageSize","20")
                .tag(this)
                .enqueue(HttpConfig.TXHistory_Code,this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String result) {
        //刷新停止
        swipLy.setRefreshing(false);
        //弹窗隐藏
        dismissLoadingDialog();
        // The spinner and the dialog are stopped before the switch, so a reply to the ClassDetails
        // request also ends them even though no case handles it.
        switch (requestCode){
            case HttpConfig.TXHistory_Code://获取提现记录的方法
                LogUtils.e("查询提现记录列表的返回结果："+result);
                try {
                    Gson mGson = new Gson();
                    // The TypeToken keeps the nested generic type, so Gson builds
                    // scTGTXHistoryBean rows.
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scTGTXHistoryBean>>>() {}.getType();
                    kule_BaseBean<PagesDataBaseBean<scTGTXHistoryBean>> kule_baseBean =  mGson.fromJson(result, type);
                    // Status 0 counts as success; when fromJson returns null, neither branch runs
                    // and nothing changes.
                    if (kule_baseBean!=null && kule_baseBean.getStatus() ==0){
                        // 初始化总页数
                        TotalPage = kule_baseBean.getData().getTotalPages();
                        // Page 1 replaces the list; later pages are appended.
                        if (nowPage==1){//第一页需要刷新缓存并刷新显示
                            mLearnList.clear();
                            mLearnList.addAll(kule_baseBean.getData().getData());
                        }else {//下滑增加列表数据
                            List<scTGTXHistoryBean> Data = kule_baseBean.getData().getData();
                            mLearnList.addAll(Data);
                        }
                        // 给列表Adapter添加数据后结束加载状态
                        if (nowPage==1){
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE,0);
                        }else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        //刷新数据显示
                        setDateShow();
                    }else if (kule_baseBean!=null){
                        // Takes back the increment made in onLoadMore so the next scroll retries
                        // the same page; page 1 stays at 1.
                        if (nowPage>1) {
                            nowPage--;
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        ErrLoginAction(kule_baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // Bad JSON is logged; the list and TotalPage stay as they were, and a failed
                    // later page is asked for again.
                    e.printStackTrace();
                    if (nowPage>1) {
                        nowPage--;
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                }
                break;
        }
    }

    /**
     * 有无数据的UI控制
     */
    public void setDateShow() {
        //如果列表list在上面加载更多中已经走过清空操作了
        //这里只用判断数据任务mLearnList集合中是0了。
        if (mLearnList.size() ==0){
            recycler.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        }else {
            recycler.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMessage, boolean isShowError) {
        swipLy.setRefreshing(false);
        dismissLoadingDialog();// 弹窗隐藏
        // Only request code 10145 rolls back nowPage and the footer; every failure still stops the
        // spinner and the dialog and goes to commonFail.
        if (requestCode==10145&&nowPage>1) {
            nowPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        commonFail(errorMessage,isShowError);// 网络失败了
    }
    /**
     * 收起键盘
     * */
    private void hideKeyboard(IBinder token) {
        // A null token is ignored; with HIDE_NOT_ALWAYS a keyboard the user forced open stays
        // open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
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
        // Fills the @BindView fields after super.onCreate; anything that reads them must run after
        // this line.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {}

    @Override
    protected int getLayoutId() {
        // The layout returned must contain all four ids bound above.
        return R.layout.activity_tg_customerlist;
    }
}
