/*
 * Shows the signed-in user's collected campus resources as a paged list, with pull-to-refresh and
 * loading of further pages when the list is scrolled to its end, and lets each row be uncollected
 * or opened. initView builds the list and sends the first page request through tzggContent. Every
 * reply comes back to onDataSuccess or onDataFailure, which switch on the request code given to
 * enqueue. mList is shared by the adapter, the paging logic and the row actions, and
 * seleted_position records the row whose action is pending so its reply can find it again. noData
 * switches between the empty placeholder and the list after changes.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.scResourceDetailsActivity;
import cn.pelnovia.threebook.activity_school.activity.home.scVideoPlayActivity;
import cn.pelnovia.threebook.activity_school.adapter.scResCollItemAdapter;
import cn.pelnovia.threebook.activity_school.bean.scResDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scResourceCollectItemBean;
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

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class scResourceCollection_Activity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {
    private static final String TAG = "OrderCenter_Activity";
    /**
     * Page number of the latest list request, starting at 1. A page 1 reply replaces mList and any
     * later page is appended to it.
     */
    private int mCurrentPage = 1;
    /**
     * Page count reported by the server. It stays -1 until the first list reply, so onLoadMore
     * cannot request a second page before then, because 1 < -1 is false.
     */
    private int totalPages = -1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private scResCollItemAdapter myCollection_Adapter;
    private boolean mInitData, mInitLayout;
    /**
     * Row index of the last clicked row action, read again when that action's reply or dialog
     * choice arrives. It is -1 until a row is clicked.
     */
    private int seleted_position=-1;
    AlertDialog.Builder builder;

    /**
     * Request body for the list call, reused and refilled on each page request.
     */
    private Map<String, String> paramsPost = new HashMap<>();
    private List<scResourceCollectItemBean> mList = new ArrayList<>();
    boolean needbuy;

    protected void initView() {
        setTitle();
        mRecyclerView = findViewById(R.id.collection_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The listener gets the row position and a click type. Type 2 posts an uncollect request
        // with action 0, and any other type asks for the resource details. Both requests are keyed
        // by the row's course id.
        myCollection_Adapter = new scResCollItemAdapter(this, mList, true, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                seleted_position=position;
                showLoadingDialog("");
                if(type==2){//取消收藏
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.sc_resCollectionAction)
                            .addParam("id", mList.get(position).getCourseCuid())
                            .addParam("action", "0")
                            .tag(this).enqueue(11054, scResourceCollection_Activity.this);
                }else {//获取资源详情
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.sc_resourceDetail)
                            .addParam("id", mList.get(position).getCourseCuid())
                            .addParam("platfrom", "1")
                            .tag(this).enqueue(HttpConfig.sc_resourceDetailCode, scResourceCollection_Activity.this);
                }
            }
        });
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myCollection_Adapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        // Loads the next page when the list is scrolled to its end. With totalPages 3 and
        // mCurrentPage 2, it shows the loading footer and requests page 3. Once mCurrentPage
        // reaches 3, it only shows the end footer.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mCurrentPage < totalPages) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage += 1;
                    tzggContent(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        mSwipeRefreshLayout = findViewById(R.id.collection_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 and clearing the list makes the reply replace the rows
                // instead of appending to them. The adapter is told at once, so no old row stays
                // on screen over the emptied list until the reply arrives.
                mCurrentPage = 1;
                mList.clear();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                tzggContent(true);
            }
        });

        tzggContent(true);
    }

    /**
     * Requests page mCurrentPage with 20 rows per page, and the reply is handled under
     * sc_MyCollectlistCode. A true isRefresh also shows the loading dialog, and every call shown
     * passes true.
     */
    private void tzggContent(boolean isRefresh) {
        if (isRefresh) {
            showLoadingDialog("");
        }
        paramsPost.clear();
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "20");

        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_MyCollectlist)
                .params(paramsPost)
                .tag(this).enqueue(HttpConfig.sc_MyCollectlistCode, this);
    }

    protected void initData() {
        mInitLayout = true;
    }

    private void setTitle() {
        NavigationBar NavigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        NavigationBar.setTitle("资源收藏");
    }

    public void onClick(View view) {
        view.getId();
    }

    public void searchAction(String s) {
        FragmentManagerUtil.hideSoftInput(this);
        if (TextUtils.isEmpty(s)) {
            showToastMessage("空的");
        } else {
            showToastMessage(s);
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String resObj) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.sc_MyCollectlistCode://校园版我的资源收藏列表
                LogUtils.e("校园版我的资源收藏列表结果" + resObj);
                try {
                    // The anonymous TypeToken subclass keeps the full nested generic type that
                    // Gson needs to build the page of items. A plain class literal would lose the
                    // type arguments to erasure.
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scResourceCollectItemBean>>>() {}.getType();
                    kule_BaseBean<PagesDataBaseBean<scResourceCollectItemBean>> entity = (kule_BaseBean<PagesDataBaseBean<scResourceCollectItemBean>>) new Gson().fromJson(resObj, type);
                    // Only status 0 counts as success. Otherwise the server message is shown, or
                    // the parse-error text when the body parsed to null.
                    if (entity != null && entity.getStatus() == 0) {
                        totalPages = entity.getData().getTotalPages();
                        // A page 1 reply replaces the rows, so a first load or refresh never
                        // stacks on old data. Replies for later pages append to the list.
                        if (mCurrentPage == 1) {
                            mList.clear();
                            mList.addAll(entity.getData().getData());
                        } else {
                            mList.addAll(entity.getData().getData());
                        }
                        // The visibility update runs before the adapter is notified, so the
                        // placeholder matches the new row count.
                        noData();
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    } else {
                        showToastMessage(entity != null ? entity.getMsg() : "解析数据有误!");
                        LogUtils.e("查询失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                }
                break;
            case HttpConfig.sc_resourceDetailCode://获取资源详情
                LogUtils.e("校园版资源收藏列表中的资源详情接口结果json="+resObj);
                try {
                    Type type = new TypeToken<kule_BaseBean<scResDetailBean>>() {}.getType();
                    kule_BaseBean<scResDetailBean> baseResp = (kule_BaseBean<scResDetailBean>) new Gson().fromJson(resObj, type);
                    if (baseResp != null && baseResp.getStatus() == 0) {
                        needbuy=false;
                        goResDetail(baseResp.getData());
                    } else {
                        showToastMessage(baseResp != null ? baseResp.getMsg() : "数据解析异常");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析异常");
                }
                break;
            case 11054://校园版取消资源收藏
                LogUtils.e("校园版资源收藏列表中取消资源收藏结果" + resObj);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {}.getType();
                    kule_BaseBean<Object> data = (kule_BaseBean<Object>) new Gson().fromJson(resObj, type);
                    if (data != null && data.getStatus() == 0) {
                        showToastMessage(data.getMsg());
                        // The row is removed only when the server message contains the success
                        // text. It is removed by the stored position, so that index must still
                        // point at the clicked row.
                        if(data.getMsg().contains("操作成功")){
                            mList.remove(seleted_position);
                            mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToastMessage(data != null ? data.getMsg() : "解析数据有误!");
                    }
                    // Runs after every parsed uncollect reply, so removing the last row brings up
                    // the empty placeholder.
                    noData();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                }
                break;
            case 10058://检查当前资源和用户持有的积分对比结果
                LogUtils.e("检查当前资源和用户持有的积分对比结果" + resObj);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {}.getType();
                    kule_BaseBean<Object> data = (kule_BaseBean<Object>) new Gson().fromJson(resObj, type);
                   if(data!=null){
                       // The wording of the message chooses the dialog. A message with the
                       // not-enough-points text offers to buy points, and any other message asks
                       // to confirm the exchange.
                       if(data.getMsg().contains("积分不足")){//去购买积分
                           showTwo("您当前积分不足,请先购买积分","取消","购买积分");
                       }else {//积分足够，确认兑换
                           showTwo("您当前积分足够，确认兑换？","取消","确认");
                       }
                   }else {
                       showToastMessage(data.getMsg());
                   }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int httpCode, String errorMsg, boolean isNetworkError) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == HttpConfig.sc_MyCollectlistCode && mCurrentPage > 1) {
            mCurrentPage -= 1;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        commonFail(errorMsg, isNetworkError);
    }

    protected int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    /**
     * Updates the placeholder state each time the screen comes back to the foreground.
     */
    protected void onResume() {
        noData();
        super.onResume();
    }

    /**
     * Shows the placeholder when mList is empty and the list otherwise. Only view visibility
     * changes here; the adapter is not touched.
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
     * Clears the row list and the parameter map and drops both references when the screen is
     * destroyed.
     */
    private void release() {
        mList.clear();
        mList = null;
        paramsPost.clear();
        paramsPost = null;
    }

    /**
     * Opens the video player when the shared resource type is "1" and the details screen for any
     * other type. Both screens get the bean as the "resdetail" extra.
     */
    public void goResDetail(scResDetailBean resDetailBean) {
        if (resDetailBean.getShare().getResType().equals("1")) {//视频播放
            Intent intent = new Intent(scResourceCollection_Activity.this, scVideoPlayActivity.class);
            intent.putExtra("resdetail", resDetailBean);
            ScreenManager.getScreenManager().startPage(scResourceCollection_Activity.this, intent, true);
        } else {//跳转详情
            Intent intent = new Intent(scResourceCollection_Activity.this, scResourceDetailsActivity.class);
            intent.putExtra("resdetail", resDetailBean);
            ScreenManager.getScreenManager().startPage(scResourceCollection_Activity.this, intent, true);
        }
    }

    /**
     * Builds a two-button prompt in which the left button only closes the dialog. The right
     * button's label decides its action: a label containing the points word opens the points
     * screen, and any other label posts the exchange request for the row at seleted_position.
     */
    private void showTwo(String message, String lefttext, String right) {
        builder = new AlertDialog.Builder(scResourceCollection_Activity.this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(lefttext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                    }
                });

        builder.setNegativeButton(right, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {//确认或购买积分
                if (right.contains("积分")) {//跳转积分页面
                    Intent intent_integral = new Intent(scResourceCollection_Activity.this, scMyScore_Activity.class);
                    ScreenManager.getScreenManager().startPage(scResourceCollection_Activity.this, intent_integral, true);
                }else {//确认,调用积分兑换接口
                    ToastUtil.showToast(scResourceCollection_Activity.this,"调用积分兑换商品的接口");
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.integralBuyGood)
                            .addParam("shareId",""+mList.get(seleted_position).getCuid())
                            .tag(this).enqueue(HttpConfig.integralBuyGoodCode, scResourceCollection_Activity.this);
                }
            }
        });
        builder.create().show();
    }
}
