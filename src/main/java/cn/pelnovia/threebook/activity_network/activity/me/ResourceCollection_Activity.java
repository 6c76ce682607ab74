/*
 * Lists the user's collected resources in a paged, pull-to-refresh list, and lets each row either
 * cancel its collection or open its detail. Every request goes through NetWorkRequest with this
 * activity as the callback, and onDataSuccess branches on the request code. The list code fills
 * mList, the cancel code removes the tapped row, and the detail code opens a video or detail page.
 * Paging state lives in mCurrentPage and totalPages: the load-more listener reads them and the
 * list reply writes them, while seleted_position carries the tapped row from the click to its
 * reply. noData switches between the empty view and the list whenever mList may have changed.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.ResourceDetailsActivity;
import cn.pelnovia.threebook.activity_network.activity.home.VideoPlayActivity;
import cn.pelnovia.threebook.activity_network.adapter.ResCollItemAdapter;
import cn.pelnovia.threebook.activity_network.bean.ResDetailBean;
import cn.pelnovia.threebook.activity_network.bean.ResourceCollectItemBean;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源收藏
 */
public class ResourceCollection_Activity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {
    private static final String TAG = "OrderCenter_Activity";

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ResCollItemAdapter myCollection_Adapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    private boolean mInitData;
    private boolean mInitLayout;
    /**
     * Page number sent as pageNo, starting at 1. Load-more raises it before the request, refresh
     * resets it to 1, and a failed later page lowers it again.
     */
    private int mCurrentPage = 1;//当前Page
    /**
     * Stays -1 until the first successful list reply sets it from the server's page count. While
     * it is -1, mCurrentPage < totalPages is false, so load-more only shows the end state.
     */
    private int totalPages = -1;//当前模块一共有页
    /**
     * Index into mList of the row last tapped. The cancel reply uses it to remove that row, and
     * the dialog's exchange call uses it to pick the cuid. It stays -1 until a row is tapped.
     */
    private int seleted_position = -1;

    /**
     * Reused for every list request. tzggContent clears and refills it, so no parameter carries
     * over from an earlier page.
     */
    private Map<String, String> paramsPost = new HashMap<>();
    /**
     * The adapter is built on this same list object, so rows added or removed here show once the
     * wrapper is notified. noData also reads its size.
     */
    private List<ResourceCollectItemBean> mList = new ArrayList<>();

    AlertDialog.Builder builder;
    /**
     * Set by the detail reply: true when the resource's share type is "1" and its score is above
     * zero.
     */
    boolean needbuy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void initView() {
        setTitle();
        mRecyclerView = (RecyclerView) findViewById(R.id.collection_recyclerView);
        // 设置列表布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 创建Adapter
        myCollection_Adapter = new ResCollItemAdapter(this, mList, true, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                // Saved because the reply arrives later and must know which row the request was
                // for. A second tap before the reply replaces it.
                seleted_position = position;
                showLoadingDialog("");
                // Any type other than 2 fetches the resource detail, sending the row's cuid as id.
                if (type == 2) {//取消收藏
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.resourcesCollectionCancel)
                            .addParam("cuid", mList.get(position).getCuid())
                            .addParam("type", "1")
                            .tag(this).enqueue(HttpConfig.resourcesCollectionCancelCode, ResourceCollection_Activity.this);
                } else {//请求资源详情
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.resourceDetail)
                            .addParam("id", mList.get(position).getCuid())
                            .addParam("platfrom", "1")
                            .tag(this).enqueue(HttpConfig.resourceDetailCode, ResourceCollection_Activity.this);
                }
            }
        });
        // The inner adapter is wrapped so a footer can show the loading, complete or end state.
        // Change notifications go to the wrapper, not to the inner adapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myCollection_Adapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPages 3 and mCurrentPage 2, the page becomes 3 and is
                // requested; at page 3 the footer switches to the end state. The page advances
                // before the reply arrives, and onDataFailure steps it back.
                if (mCurrentPage < totalPages) {//有下一页
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);//加载中
                    mCurrentPage += 1;
                    tzggContent(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);//已全部加载
                }
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.collection_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with an empty list, shown at once so no old row
                // stays on screen until the reply. The page-1 reply clears the list again before
                // filling it.
                mCurrentPage = 1;
                mList.clear();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                tzggContent(true);
            }
        });
        // First request when the screen opens: page 1, with the loading dialog shown.
        tzggContent(true);
    }

    /**
     * Requests page mCurrentPage of the collection list, with 20 rows per page and type "1". The
     * reply comes to onDataSuccess under MyCollectlistCode, so callers must set mCurrentPage
     * before calling.
     */
    private void tzggContent(boolean isshowprogress) {
        if (isshowprogress) {
            showLoadingDialog("");
        }
        paramsPost.clear();
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "20");
        paramsPost.put("type", "1");
        PostBuilder postBuilder = NetWorkRequest.getRequestManager().post().url(HttpConfig.MyCollectlist);
        postBuilder.params(paramsPost).tag(this)
                .enqueue(HttpConfig.MyCollectlistCode, this);
    }

    @Override
    protected void initData() {
        mInitLayout = true;
    }

    private void setTitle() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("资源收藏");
    }

    /**
     * No view id is handled here; taps on list rows arrive through the adapter's listener instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void searchAction(String content) {
        // Hides the soft keyboard, then toasts the search text, or "空的" when the text is null or
        // empty.
        FragmentManagerUtil.hideSoftInput(this);
        if (TextUtils.isEmpty(content)) {
            showToastMessage("空的");
        } else {
            showToastMessage(content);
        }
    }

    @Override
    public void onDataSuccess(int what, Object tag, String result) {
        // Every reply closes the loading dialog and stops the refresh spinner first, whatever
        // request it belongs to.
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);

        switch (what) {
            case HttpConfig.resourcesCollectionCancelCode://取消收藏资源返回
                try {
                    kule_BaseBean<Object> responseStr = new Gson().fromJson(result, new TypeToken<kule_BaseBean<Object>>() {
                    }.getType());
                    if (responseStr != null && responseStr.getStatus() == 0) {
                        showToastMessage(responseStr.getMsg());
                        // The row is removed only when the status is 0 and the message contains
                        // "操作成功". A status of 0 with any other message only shows the toast.
                        if (responseStr.getMsg().contains("操作成功")) {
                            // Removes the row by the index saved when it was tapped.
                            mList.remove(seleted_position);
                            mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToastMessage(responseStr != null ? responseStr.getMsg() : "解析数据有误!");
                    }
                    // Runs after either outcome, so the empty view appears once the last row is
                    // gone.
                    noData();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                    return;
                }
                break;

            case HttpConfig.MyCollectlistCode://资源收藏列表
                try {
                    kule_BaseBean<PagesDataBaseBean<ResourceCollectItemBean>> resourceCollectionBaseBean = new Gson().
                            fromJson(result, new TypeToken<kule_BaseBean<PagesDataBaseBean<ResourceCollectItemBean>>>() {
                            }.getType());
                    if (resourceCollectionBaseBean != null && resourceCollectionBaseBean.getStatus() == 0) {
                        // Updated on every successful page, so the load-more check always uses the
                        // latest count.
                        totalPages = resourceCollectionBaseBean.getData().getTotalPages();
                        // Page 1 replaces the whole list, which keeps a refresh from doubling the
                        // rows; later pages append. Example: with 20 rows on screen, a page 2 of
                        // 20 rows gives 40.
                        if (mCurrentPage == 1) {
                            mList.clear();
                            mList.addAll(resourceCollectionBaseBean.getData().getData());
                        } else {
                            mList.addAll(resourceCollectionBaseBean.getData().getData());
                        }
                        noData();
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        // The footer goes back to the complete state after every successful page,
                        // page 1 included.
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);//加载完成
                    } else {
                        showToastMessage(resourceCollectionBaseBean != null ? resourceCollectionBaseBean.getMsg() : "解析数据有误!");
                        LogUtils.e("查询失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                    return;
                }
                break;

            case HttpConfig.integralBuyGoodCode://积分兑换课程返回
                // Only logs the exchange result; nothing on screen changes.
                Log.e("", "积分兑换课程的结果来啦啦啦啦啦啦啦啦啦啦啦啦啦啦=" + result);
                break;

            // Points check for request code 10058. A message containing "积分不足" offers to buy
            // points, and any other message offers to confirm the exchange. showTwo tells the two
            // cases apart by the right button's label.
            case 10058://积分兑换资源检测
                LogUtils.e("检查当前资源和用户持有的积分对比结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> responseStr = new Gson().fromJson(result, type);
                    if (responseStr != null) {
                        if (responseStr.getMsg().contains("积分不足")) {
                            showTwo("您当前积分不足,请先购买积分", "取消", "购买积分");
                        } else {
                            showTwo("您当前积分足够，确认兑换？", "取消", "确认");
                        }
                    } else {
                        showToastMessage(responseStr.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                    return;
                }
                break;

            case HttpConfig.resourceDetailCode://请求资源详情返回
                LogUtils.e("————————————————————资源详情接口结果json=" + result);
                try {
                    kule_BaseBean<ResDetailBean> responseStr = new Gson().fromJson(result, new TypeToken<kule_BaseBean<ResDetailBean>>() {
                    }.getType());
                    if (responseStr != null && responseStr.getStatus() == 0) {
                        // The resource needs purchase when its share resType is "1" and its score
                        // is above 0.
                        if (responseStr.getData().getShare().getResType().equals("1") && responseStr.getData().getShare().getScore() > 0) {
                            needbuy = true;
                        } else {
                            needbuy = false;
                        }
                        if (needbuy) {//需要积分的视频资源
                            goResDetail(responseStr.getData());
                        } else {
                            goResDetail(responseStr.getData());
                        }
                    } else {
                        showToastMessage(responseStr != null ? responseStr.getMsg() : "数据解析异常");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析异常");
                    return;
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int what, int statusCode, String errorMsg, boolean isNetError) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed later page of the list steps mCurrentPage back, so the next scroll asks
        // for that page again. Example: page 3 fails and mCurrentPage returns to 2. A failed page
        // 1 stays at 1.
        if (what == HttpConfig.MyCollectlistCode && mCurrentPage > 1) {
            mCurrentPage -= 1;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);//加载完成
        }
        commonFail(errorMsg, isNetError);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so the empty view matches mList each time the screen comes
        // back.
        noData();
        super.onResume();
    }

    /**
     * An empty list shows normal_liner and hides the RecyclerView; a non-empty list does the
     * reverse.
     */
    public void noData() {
        if (mList.size() > 0) {
            findViewById(R.id.normal_liner).setVisibility(View.GONE);
            findViewById(R.id.collection_recyclerView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.normal_liner).setVisibility(View.VISIBLE);
            findViewById(R.id.collection_recyclerView).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * When the activity is destroyed, empties the row list and the request map and drops both
     * references.
     */
    private void release() {
        mList.clear();
        mList = null;
        paramsPost.clear();
        paramsPost = null;
    }


    /**
     * 跳转到资源详情界面
     */
    public void goResDetail(ResDetailBean responseStr) {
        // Type "1" opens VideoPlayActivity, and any other type opens ResourceDetailsActivity. Both
        // get the bean under the "resdetail" extra, which putExtra accepts only for a Serializable
        // or Parcelable type.
        if (responseStr.getShare().getResType().equals("1")) {
            Intent profile = new Intent(this, VideoPlayActivity.class);
            profile.putExtra("resdetail", responseStr);
            ScreenManager.getScreenManager().startPage(this, profile, true);
        } else {
            Intent profile = new Intent(this, ResourceDetailsActivity.class);
            profile.putExtra("resdetail", responseStr);
            ScreenManager.getScreenManager().startPage(this, profile, true);
        }
    }

    /**
     * 显示带两个按钮的提示框
     */
    private void showTwo(String msg, final String left, final String right) {
        //生成一个消息框
        builder = new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The left label is placed on the positive button, and that button only
                        // dismisses the dialog.
                        dialog.dismiss();
                    }
                }).setNegativeButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The right button's label decides the action. A label containing "积分"
                        // opens MyScore_Activity; otherwise the exchange request is sent with the
                        // cuid of the row at seleted_position as shareId.
                        if (right.contains("积分")) {//购买积分
                            Intent profile = new Intent(ResourceCollection_Activity.this, MyScore_Activity.class);
                            ScreenManager.getScreenManager().startPage(ResourceCollection_Activity.this, profile, true);
                        } else {//兑换积分商品
                            ToastUtil.showToast(ResourceCollection_Activity.this, "调用积分兑换商品的接口");
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.integralBuyGood)
                                    .addParam("shareId", mList.get(seleted_position).getCuid()+"")
                                    .tag(this)
                                    .enqueue(HttpConfig.integralBuyGoodCode, ResourceCollection_Activity.this);
                        }
                    }
                });
        // Each call builds a new dialog and replaces the builder field, so only the latest builder
        // is kept.
        builder.create().show();
    }
}
