/*
 * Lists the user's collected items page by page, ten at a time. Each row can either cancel the
 * collection or open the item in a viewer chosen by its file extension. tzggContent posts
 * mCurrentPage under request code 13020. onDataSuccess replaces the list on page 0 and appends
 * later pages, stores the server total, and calls noData to switch between the list and an empty
 * view. A delete posts the item id under code 13021 and keeps it in deleteId, and a successful
 * response removes the matching row and lowers the total by one. Load-more compares the list size
 * with that total, and a failed later page steps the page counter back.
 */
package cn.pelnovia.threebook.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.home.PreviewImageActivity;
import cn.pelnovia.threebook.activity.home.ResourceDetailsActivity;
import cn.pelnovia.threebook.activity.home.VideoPlayActivity;
import cn.pelnovia.threebook.adapter.MyCollection_Adapter;
import cn.pelnovia.threebook.bean.BaseBean;
import cn.pelnovia.threebook.entity.IntegralEntity;
import cn.pelnovia.threebook.entity.MyCollectionEntity;
import cn.pelnovia.threebook.listener.ICallBack;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollection_Activity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {

    private static final String TAG = "OrderCenter_Activity";

    private boolean mInitLayout;
    private boolean mInitData;
    private MyCollection_Adapter myCollection_Adapter;
    /**
     * Total from the last successful 13020 response. A confirmed delete lowers it by one so that
     * the load-more comparison stays in line with rows removed locally.
     */
    private int mTotalCount;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Zero-based page number sent as pageNo. Refresh resets it to 0 and load-more increments it
     * before requesting.
     */
    private int mCurrentPage = 0;
    /**
     * One map is reused for every list request and cleared first each time, so no key from an
     * earlier call is carried into the next one.
     */
    private Map<String, String> paramsPost = new HashMap<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Index of the item clicked most recently. It is -1 until the first click.
     */
    private int positionid=-1;
    /**
     * Id of the item whose delete request (13021) was sent last. The response finds its row by it.
     */
    private String deleteId;

    private List<MyCollectionEntity.DataBean.ResultBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void initView() {

        setTitle();

        mRecyclerView = findViewById(R.id.collection_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myCollection_Adapter = new MyCollection_Adapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int action) {
                // The position is saved on every click. A delete also saves the item id, so the
                // response callback can find the row.
                positionid=position;
                // An action of 1 sends a delete request. Any other action opens the item according
                // to its extension.
                if (action==1)
                {
                    // Matching the response by id rather than by position keeps the right row
                    // targeted even if a refresh or an append changes the list before the reply
                    // arrives.
                    deleteId = mList.get(position).getId()+"";
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.deleteCollection)
                            .addParam("id", mList.get(position).getId()+"")
                            .tag(this)
                            .enqueue(13021,MyCollection_Activity.this);
                }else
                {
                    //视频文件
                    if (("mp4".equals(mList.get(position).getExtend1()))) {
                        // Reached when extend1 is mp4. The three branches key on extend1: mp4 goes
                        // to VideoPlayActivity, doc, docx, pdf, ppt, pptx, xls and txt go to
                        // ResourceDetailsActivity, and png, jpg and jpeg go to
                        // PreviewImageActivity. Any other value opens nothing. Each equals is
                        // called on the literal, so a null extend1 falls through every branch
                        // without throwing.
                        Intent intent = new Intent(MyCollection_Activity.this, VideoPlayActivity.class);
                        intent.putExtra("id", mList.get(position).getShareId());
                        ScreenManager.getScreenManager().startPage(MyCollection_Activity.this, intent, true);
                    } else if (("doc".equals(mList.get(position).getExtend1())) || ("pdf".equals(mList.get(position).getExtend1())) ||
                            ("ppt".equals(mList.get(position).getExtend1())) ||
                            ("pptx".equals(mList.get(position).getExtend1())) ||
                            ("xls".equals(mList.get(position).getExtend1())) ||
                            ("docx".equals(mList.get(position).getExtend1())) ||
                            ("txt".equals(mList.get(position).getExtend1()))) //文档类
                    {
                        // Document items are opened by share id and also pass the title for
                        // display.
                        Intent intent = new Intent(MyCollection_Activity.this, ResourceDetailsActivity.class);
                        intent.putExtra("id", mList.get(position).getShareId());
                        intent.putExtra("title", mList.get(position).getTitle());
                        ScreenManager.getScreenManager().startPage(MyCollection_Activity.this, intent, true);
                    } else if (("png".equals(mList.get(position).getExtend1())) || ("jpg".equals(mList.get(position).getExtend1())) || ("jpeg".equals(mList.get(position).getExtend1()))) {
                        if (TextUtils.isEmpty(mList.get(position).getExtend1())) {
                            showToastMessage("图片地址为空，不能进行查看!");
                        } else {
                            // The preview screen receives the extend1 value itself as its "path"
                            // extra.
                            Intent intent = new Intent(MyCollection_Activity.this, PreviewImageActivity.class);
                            intent.putExtra("path", mList.get(position).getExtend1());
                            ScreenManager.getScreenManager().startPage(MyCollection_Activity.this, intent, true);
                        }
                    }
                }
            }
        });
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myCollection_Adapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: after pages 0 and 1, 20 rows are loaded, so with a total of 23, page 2
                // is requested. Once 23 are loaded, the end footer is shown.
                if (mList.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    tzggContent(true);

                } else {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        mSwipeRefreshLayout = findViewById(R.id.collection_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 0 makes the response replace the list rather than append to it.
                mCurrentPage = 0;
                tzggContent(true);
            }
        });
        // The first page is requested here, with the dialog, as soon as the views exist; initData
        // starts no request.
        tzggContent(true);
    }

    /**
     * 获取收藏列表
     */
    private void tzggContent(boolean showDialog) {
        // Passing false skips the dialog, although every call in this class passes true.
        if (showDialog)
            showLoadingDialog("");
        paramsPost.clear();

        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "10");

        ((PostBuilder) NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.userCollectionlist))
                .params(paramsPost)
                .tag(this)
                .enqueue(13020, this);
    }

    @Override
    protected void initData() {
        // Only marks the layout as ready, since loading has already begun in initView.
        mInitLayout = true;
    }

    private void setTitle() {
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle("我的收藏");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * 搜索逻辑
     *
     * @param searchText
     */
    @Override
    public void searchAction(String searchText) {
        // The keyboard is hidden first. Empty text shows a toast and stops there, and any other
        // text is shown back as a toast.
        FragmentManagerUtil.hideSoftInput(this);
        if (TextUtils.isEmpty(searchText)) {
            showToastMessage("空的");
            return;
        }
        showToastMessage(searchText);
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String response) {
        dismissLoadingDialog();

        mSwipeRefreshLayout.setRefreshing(false);
        // Request codes: 13020 is the list page, 13021 is a delete, and 10036 parses an
        // IntegralEntity and does nothing more with it.
        switch (requestCode) {
            case 13020:
                {
                MyCollectionEntity myCollectionEntity = GsonUtil.fromJson(response, MyCollectionEntity.class);
                // A response that fails to parse, or whose isSuccess is false, leaves the list and
                // the total untouched.
                if (myCollectionEntity != null) {
                    if (myCollectionEntity.isSuccess()) {
                        mTotalCount = myCollectionEntity.getData().getTotalCount();
                        if (mCurrentPage == 0) {
                            mList.clear();
                            mList.addAll(myCollectionEntity.getData().getResult());
                            // The change is announced on the wrapper adapter, which is the one set
                            // on the RecyclerView.
                            mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        } else {
                            mList.addAll(myCollectionEntity.getData().getResult());
                            mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        }
                        // Called after every list change so that the empty view follows the
                        // current list size.
                        noData();
                    }
                }
            }
            break;
            case 13021:{
                    BaseBean baseBean = GsonUtil.fromJson(response, BaseBean.class);
                    // Success is decided by comparing the success field with the string "true".
                    if (baseBean.getSuccess().equals("true")) {
                        showToastMessage("取消成功！");
                        for (int i = 0; i < mList.size(); i++) {
                            // Ids are compared as text against deleteId. The loop stops at the
                            // first match, so at most one row is removed. If a refresh has already
                            // dropped that row, nothing is removed and the total is unchanged.
                            if ((mList.get(i).getId() + "").equals(deleteId)) {
                                mList.remove(i);
                                mTotalCount--;
                                break;
                            }
                        }
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        noData();
                    }
                }
            break;
            case 10036:
                IntegralEntity resultBean = GsonUtil.fromJson(response, IntegralEntity.class);
                break;

        }
    }

    @Override
    public void onDataFailure(int requestCode, int rspCode, String message, boolean byNet) {
        dismissLoadingDialog();

        mSwipeRefreshLayout.setRefreshing(false);

        // Only a failed later list page steps the page back. Delete failures go straight to
        // commonFail.
        if (requestCode == 13020 && mCurrentPage > 0) {
            mCurrentPage--;
        }

        commonFail(message, byNet);

    }

    @Override
    protected void onResume() {
        // Runs before super.onResume so the visible view matches the list as it stands on return.
        noData();
        super.onResume();
    }

    public void noData() {
        // A non-empty list shows the swipe layout and hides normal_liner. An empty list does the
        // opposite.
        if (mList.size()>0) {

            findViewById(R.id.normal_liner).setVisibility(View.GONE);

        findViewById(R.id. collection_swipeRefreshLayout).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.normal_liner).setVisibility(View.VISIBLE);

            findViewById(R.id. collection_swipeRefreshLayout).setVisibility(View.GONE);

        }
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    private void release() {
        // Clears and drops both the list and the parameter map during onDestroy.
        mList.clear();
        mList = null;
        paramsPost.clear();
        paramsPost = null;



    }
}
