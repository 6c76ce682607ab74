/*
 * Shows a list of promotion orders fetched page by page with POST, 20 rows per page, with
 * pull-to-refresh and load-more on scroll. initData wires the row adapter, the load-more wrapper,
 * the scroll listener and the refresh listener, then asks for page 1 through getOrders. Replies
 * come back to onDataSuccess or onDataFailure, which update nowPage, TotalPage and mLearnList, set
 * the footer state, and call setDateShow to show either the list or the empty view. nowPage is
 * raised before a later page is requested and lowered again if the server rejects that page, so
 * the next scroll asks for the same page.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

import android.content.Context;
import android.content.Intent;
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
import cn.pelnovia.threebook.activity_school.adapter.scTGOrderListAdapter;
import cn.pelnovia.threebook.activity_school.bean.scTGOrderDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scTGOrderlistBean;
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

/**
 * @ClassName scTGOrderList_Activity
 * @Describe 推广累计订单列表
 */
public class scTGOrderList_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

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

    /**
     * Row adapter over mLearnList; the RecyclerView holds the wrapper below, not this adapter, so
     * footer states are set on the wrapper.
     */
    scTGOrderListAdapter mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;

    /**
     * 1-based number of the page to request; raised by onLoadMore, reset to 1 by pull-to-refresh,
     * and lowered again when a later page is rejected.
     */
    int nowPage = 1;
    /**
     * Page count from the last successful reply; while it is 0, before any reply, nowPage <
     * TotalPage is false, so a scroll only shows the end footer.
     */
    int TotalPage = 0;

    /**
     * Rows of all loaded pages in order; it is cleared and refilled in place rather than
     * reassigned, so the instance given to the adapter in initData is always the one being
     * updated.
     */
    private List<scTGOrderlistBean> mLearnList = new ArrayList<>();
    @Override
    protected void initView() {
        // getChildAt(1) needs at least two children in normal_liner, with a TextView second;
        // otherwise the result is null or the cast fails.
        TextView viewById = (TextView) normalLiner.getChildAt(1);
        viewById.setText("您当前还没有任何订单呦，加油！");
        swipLy.setColorSchemeResources(R.color.colorGray);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setBackgroundColor(
                getResources().getColor(R.color.smokeWhite)
        );
        makescrollerbetter(recycler);
        // The caller may pass a "title" extra; a missing or empty one falls back to the default
        // title below.
        String StringExtraTitle = getIntent().getStringExtra("title");
        navigationBar.setTitle(
                TextUtils.isEmpty(StringExtraTitle) ? "累计订单":StringExtraTitle
        );
    }

    @Override
    protected void initData() {
        mLearnAdapter = new scTGOrderListAdapter(this, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                // Only click type 1 opens the detail screen with the tapped row's bean under the
                // "detail" key; other types are ignored.
                if (type == 1){
                    Intent intent = new Intent(scTGOrderList_Activity.this, scTGOrderDetail_Activity.class);
                    // 这里给个跳转的bean即可
                    intent.putExtra("detail",(Serializable) mLearnList.get(position));
                    // 在拉起ScreenManager，跳转到这个新的界面中
                    ScreenManager.getScreenManager().startPage(scTGOrderList_Activity.this, intent, true);
                }
            }
        });
        // The wrapper has to be built after mLearnAdapter because it wraps it; it is what the
        // RecyclerView shows, and it adds the load-more footer.
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recycler.setAdapter(mLearnLoadMoreWrapperAdapter);

        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with TotalPage 3 and nowPage 2, reaching the end sets LOADING, makes
                // nowPage 3 and requests page 3; at nowPage 3 the next scroll only sets
                // LOADING_END.
                if (nowPage < TotalPage){
                    //设置正在加载更多
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // 正常未加载完成，不会显示终点线图标，加载更多并增加页码！
                    nowPage++;
                    // Passing true shows the loading dialog for load-more as well as for refresh.
                    getOrders(/*当前正在刷新中*/true);
                }else {
                    // 已全部加载
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onDataSuccess clear the list before adding the reply,
                // so rows from earlier loads are dropped instead of doubled.
                nowPage = 1;
                getOrders(/*当前正在刷新中*/true);
            }
        });
        //获取累计订单列表信息
        getOrders(true);
    }

    /**
     * 查询累计订单列表的方法
     * @param isRefer 是否显示加载弹窗
     */
    private void getOrders(boolean isRefer) {
        // isRefer decides only whether the dialog is shown; every call sends the current nowPage.
        if (isRefer){
            showLoadingDialog("");
        }
        // The page number and the fixed page size go as string parameters; the reply comes back to
        // this activity's callbacks under TGAllCoutomers_Code.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.TGAllOrders)
                .addParam("pageNo",nowPage+"")
                .addParam("pageSize","20")
                .tag(this)
                .enqueue(HttpConfig.TGAllCoutomers_Code,this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String result) {
        //刷新停止
        swipLy.setRefreshing(false);
        //弹窗隐藏
        dismissLoadingDialog();
        // The spinner and the dialog are stopped before the switch, so they end even for request
        // codes that no case handles.
        switch (requestCode){
            case HttpConfig.TGAllCoutomers_Code://查询累计订单列表的方法网络返回
                LogUtils.e("查询累计订单列表的返回结果："+result);
                try {
                    Gson mGson = new Gson();
                    // The TypeToken keeps the nested generic type, so Gson builds
                    // scTGOrderlistBean rows inside the page wrapper instead of plain maps.
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scTGOrderlistBean>>>() {}.getType();
                    kule_BaseBean<PagesDataBaseBean<scTGOrderlistBean>> kule_baseBean =  mGson.fromJson(result, type);
                    // Status 0 counts as success; when fromJson returns null, for example on an
                    // empty body, neither branch runs and nothing changes.
                    if (kule_baseBean!=null && kule_baseBean.getStatus() ==0){
                        // 初始化总页数
                        TotalPage = kule_baseBean.getData().getTotalPages();
                        // Page 1 replaces the list; later pages are appended in arrival order.
                        if (nowPage==1){//第一页需要刷新缓存并刷新显示
                            mLearnList.clear();
                            mLearnList.addAll(kule_baseBean.getData().getData());
                        }else {//下滑增加列表数据
                            List<scTGOrderlistBean> Data = kule_baseBean.getData().getData();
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
                        // the same page; example: a rejected page 3 sets nowPage back to 2. Page 1
                        // is never lowered.
                        if (nowPage > 1){
                            nowPage--;
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        ErrLoginAction(kule_baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged: the list, TotalPage and nowPage stay as they
                    // were.
                    e.printStackTrace();
                }
                break;
            // Replies under code 10144 are parsed as a list of scTGOrderDetailBean, and the whole
            // wrapper bean is passed on under the same "detail" key that a row tap uses for a
            // single row bean.
            case 10144:// 查询推广累计订单详情的方法
                LogUtils.e("查询推广累计订单详情的返回结果："+result);
                try {
                    Gson mGson = new Gson();
                    Type type = new TypeToken<kule_BaseBean<List<scTGOrderDetailBean>>>() {}.getType();
                    kule_BaseBean<List<scTGOrderDetailBean>> kule_baseBean =  mGson.fromJson(result, type);
                    if (kule_baseBean!=null && kule_baseBean.getStatus() ==0){
                        // 这里给个跳转的bean即可
                        Intent intent = new Intent(this, scTGOrderDetail_Activity.class);
                        // 拉起下一个页面
                        // intent->Activity以理解为键值对
                        // key是页面跳转传参通知获取所存储的请求键，用来进行下个页面识别获取
                        // value就是要传递的值
                        intent.putExtra("detail",kule_baseBean);
                        // 在拉起ScreenManager，跳转到这个新的界面中
                        ScreenManager.getScreenManager().startPage(this, intent, true);
                    }else if (kule_baseBean!=null){
                        ErrLoginAction(kule_baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 有无数据的UI控制
     */
    public void setDateShow() {
        // Stops the spinner here as well, so a caller outside onDataSuccess also ends it.
        swipLy.setRefreshing(false);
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
        // Only request code 10159 rolls back nowPage and the footer here; every failure still
        // stops the spinner and the dialog and goes to commonFail.
        if (requestCode==10159&&nowPage>1) {
            nowPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        commonFail(errorMessage,isShowError);// 网络失败了
    }
    /**
     * 收起键盘
     * */
    private void hideKeyboard(IBinder token) {
        // A null token is ignored; with HIDE_NOT_ALWAYS the keyboard stays open if the user forced
        // it open.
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
        // Fills the @BindView fields after super.onCreate; code that reads those fields must run
        // after this line.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {}

    @Override
    protected int getLayoutId() {
        // The layout returned must contain all four ids bound above, or the binding fails.
        return R.layout.activity_tg_customerlist;
    }
}
