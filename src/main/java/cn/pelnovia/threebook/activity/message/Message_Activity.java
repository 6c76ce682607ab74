/*
 * Shows two tabbed, paged lists on one screen: notices and personal messages. Each list is a
 * RecyclerView wrapped in a LoadMoreWrapperAdapter inside its own SwipeRefreshLayout, with its own
 * zero-based page counter and total count. Scrolling to the end requests the next page,
 * pull-to-refresh and onResume request page 0, and every reply comes back through onDataSuccess or
 * onDataFailure keyed by request code: 13013 for notices, 13014 for messages and 13019 for
 * deletion. The messages tab also has a selection mode, in which each item's selectType of "0" or
 * "1" marks it unselected or selected and "" means normal browsing. Deleting sends the selected
 * ids as one comma-joined string and then reloads messages from page 0.
 */
package cn.pelnovia.threebook.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.adapter.MessageAdapter;
import cn.pelnovia.threebook.adapter.TzggAdapter;
import cn.pelnovia.threebook.entity.CommonResponse;
import cn.pelnovia.threebook.entity.ConstMessageEntity;
import cn.pelnovia.threebook.entity.NoticeEntity;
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

public class Message_Activity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {
    private LinearLayout kc_top_liner1, kc_top_liner2;
    private TextView kc_name_text1, kc_name_text2;
    private ImageView kc_line_image1, kc_line_image2;

    private RecyclerView mRecyclerViewPost;
    private TzggAdapter mPostAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayoutPost;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Notice rows backing mPostAdapter; page 0 replaces the contents and later pages append to
     * them.
     */
    private List<NoticeEntity.DataBean.ResultBean> mList = new ArrayList<>();
    private Map<String, String> paramsPost = new HashMap<>();
    /**
     * Zero-based page index sent as pageNo; compared with mTotalCount via mList size to decide
     * whether more pages exist.
     */
    private int mCurrentPage = 0;  // 当前显示的页
    private int mTotalCount;  // 总条数

    private RecyclerView mRecyclerViewWork;
    private MessageAdapter mWorkAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayoutWork;
    private LoadMoreWrapperAdapter mMoreWrapperAdapter;
    /**
     * Message rows backing mWorkAdapter; the selection state lives in each row's selectType rather
     * than in a separate set.
     */
    private List<ConstMessageEntity.DataBean.ResultBean> mEntityList = new ArrayList<>();
    private Map<String, String> paramsWork = new HashMap<>();
    private int mPage = 0;  // 当前显示的页
    private int mTotal;  // 总条数

    private TextView manager_text, delete_text;
    /**
     * True while the messages tab is in selection mode; the manager text reads "取消" then and "管理"
     * otherwise.
     */
    private boolean selectImage = false;
    /**
     * Set only by the messages pull-to-refresh, so the "暂无数据" toast appears for that refresh but
     * not for the silent page-0 load from onResume.
     */
    private boolean isMessageRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("消息中心");
        // Built in code and added to the navigation bar, then kept hidden until the messages tab
        // is chosen.
        manager_text = new TextView(this);
        manager_text.setText("管理");
        manager_text.setVisibility(View.GONE);
        manager_text.setTextColor(Color.parseColor("#007FCB"));
        navigationBar.addRightView(manager_text);

        delete_text = findViewById(R.id.delete_text);
        delete_text.setOnClickListener(this);
        manager_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no messages loaded, the toggle does nothing, so selection mode cannot be
                // entered on an empty list.
                if (mEntityList.size() == 0) {
                    return;
                }
                // Leaving selection mode sets every row back to "" and hides the delete button;
                // entering it marks every row "0", so nothing starts selected.
                if (selectImage) {
                    selectImage = false;
                    manager_text.setText("管理");
                    for (int i = 0; i < mEntityList.size(); i++) {
                        mEntityList.get(i).setSelectType("");
                    }
                    // Notifications go to the wrapper adapter, which is the one attached to the
                    // RecyclerView.
                    mMoreWrapperAdapter.notifyDataSetChanged();
                    delete_text.setVisibility(View.GONE);
                } else {
                    selectImage = true;
                    manager_text.setText("取消");
                    for (int i = 0; i < mEntityList.size(); i++) {
                        mEntityList.get(i).setSelectType("0");
                    }
                    mMoreWrapperAdapter.notifyDataSetChanged();
                    delete_text.setVisibility(View.VISIBLE);
                }
            }
        });

        mSwipeRefreshLayoutPost = findViewById(R.id.swipe_tzgg);
        mRecyclerViewPost = findViewById(R.id.recyclerView_tzgg);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewPost.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayoutWork = findViewById(R.id.swipe_message);
        mRecyclerViewWork = findViewById(R.id.recyclerView_message);
        // The messages list gets its own layout manager, because one LinearLayoutManager cannot be
        // shared by two RecyclerViews.
        LinearLayoutManager mLayoutManagerPost = new LinearLayoutManager(this);
        mRecyclerViewWork.setLayoutManager(mLayoutManagerPost);
    }

    @Override
    protected void initData() {
        kc_top_liner1 = findViewById(R.id.kc_top_liner1);
        kc_top_liner2 = findViewById(R.id.kc_top_liner2);
        kc_top_liner1.setOnClickListener(this);
        kc_top_liner2.setOnClickListener(this);

        kc_name_text1 = findViewById(R.id.kc_name_text1);
        kc_name_text2 = findViewById(R.id.kc_name_text2);

        kc_line_image1 = findViewById(R.id.kc_line_image1);
        kc_line_image2 = findViewById(R.id.kc_line_image2);

        mPostAdapter = new TzggAdapter(this, mList);
        mPostAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View itemView, final int position) {
                Intent intent = new Intent(Message_Activity.this, MessageDetail_Activity.class);
                // Opens the detail page with the row's id, its read state and the "notice" type,
                // so the detail page can tell the two lists apart.
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("isread", mList.get(position).getState());
                intent.putExtra("type", "notice");
                ScreenManager.getScreenManager().startPage(Message_Activity.this, intent, true);
            }
        });
        // Wraps the notice adapter so the list can show a load-more footer whose state is set
        // through setLoadState.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mPostAdapter);
        mRecyclerViewPost.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerViewPost.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // More pages exist only while fewer rows are loaded than the server total. For
                // example, with a total of 25 and 20 rows loaded (pages 0 and 1), mCurrentPage
                // becomes 2 and that page is requested. The counter is advanced before the
                // request, and onDataFailure winds it back.
                if (mList.size() < mTotalCount) {
                    // 加载中
                    mLoadMoreWrapperAdapter.setLoadState(1);
                    mCurrentPage++;
                    tzggContent(true);
                } else {
                    // 已加载到底
                    mLoadMoreWrapperAdapter.setLoadState(3);
                }
            }
        });
        mSwipeRefreshLayoutPost.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayoutPost.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0, so onDataSuccess replaces the list instead of
                // appending to it.
                mCurrentPage = 0;
                tzggContent(true);
            }
        });

        mWorkAdapter = new MessageAdapter(this, mEntityList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                // A row whose selectType is "" is not in selection mode, so a tap opens its detail
                // page. Otherwise the tap flips the row between "0" and "1" and recounts the
                // selected rows.
                if (mEntityList.get(position).getSelectType().equals("")) {
                    Intent intent = new Intent(Message_Activity.this, MessageDetail_Activity.class);
                    intent.putExtra("id", mEntityList.get(position).getId());
                    intent.putExtra("isread", mEntityList.get(position).getIsread());
                    intent.putExtra("type", "message");
                    ScreenManager.getScreenManager().startPage(Message_Activity.this, intent, true);
                } else {
                    if (mEntityList.get(position).getSelectType().equals("1")) {
                        mEntityList.get(position).setSelectType("0");
                    } else {
                        mEntityList.get(position).setSelectType("1");
                    }
                    mMoreWrapperAdapter.notifyDataSetChanged();

                    // The delete label shows the number of selected rows. For example, with two of
                    // three rows at "1", it reads "删除(2)".
                    int select_icon = 0;
                    delete_text.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mEntityList.size(); i++) {
                        if (mEntityList.get(i).getSelectType().equals("1")) {
                            select_icon = select_icon + 1;
                        }
                    }
                    delete_text.setText("删除(" + select_icon + ")");
                }
            }
        });
        mMoreWrapperAdapter = new LoadMoreWrapperAdapter(mWorkAdapter);
        mRecyclerViewWork.setAdapter(mMoreWrapperAdapter);
        mRecyclerViewWork.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Same paging rule as the notice list, using mPage and mTotal.
                if (mEntityList.size() < mTotal) {
                    // 加载中
                    mMoreWrapperAdapter.setLoadState(1);
                    mPage++;
                    messageContent(true);
                } else {
                    // 已加载到底
                    mMoreWrapperAdapter.setLoadState(3);
                }
            }
        });
        mSwipeRefreshLayoutWork.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayoutWork.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks this load as user-initiated so an empty first page produces a toast.
                isMessageRefresh = true;
                mPage = 0;
                messageContent(true);
            }
        });
    }

    @Override
    protected void onResume() {
        // Each time the activity comes to the foreground, both lists are reloaded from page 0. The
        // notice load shows the loading dialog and the message load does not.
        mCurrentPage = 0;
        tzggContent(true);
        mPage = 0;
        messageContent(false);
        super.onResume();
    }

    // 调通知公告接口
    private void tzggContent(boolean loading) {
        if (loading)
            showLoadingDialog("");
        // The params map is reused between calls, so it is cleared first and holds only this
        // page's values. The fixed page size of 10 is what the rows-versus-total paging rule
        // relies on. The reply arrives in onDataSuccess under code 13013.
        paramsPost.clear();
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "10");
        ((PostBuilder) NetWorkRequest.getRequestManager().post().url(HttpConfig.noticeList)).params(paramsPost).tag(this).enqueue(13013, this);
    }

    // 消息中心消息列表接口
    private void messageContent(boolean loading) {
        if (loading)
            showLoadingDialog("");
        // Same request shape as the notice list, with the reply arriving under code 13014.
        paramsWork.clear();
        paramsWork.put("pageNo", String.valueOf(mPage));
        paramsWork.put("pageSize", "10");
        ((PostBuilder) NetWorkRequest.getRequestManager().post().url(HttpConfig.sysMsgList)).params(paramsWork).tag(this).enqueue(13014, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Switching to notices hides the messages tab's controls and also leaves selection
            // mode, resetting every message row to "", so the messages tab reopens in normal mode.
            case R.id.kc_top_liner1:
                kc_name_text1.setTextColor(Color.parseColor("#007FCB"));
                kc_name_text2.setTextColor(Color.parseColor("#666666"));
                setHiden(1);
                manager_text.setVisibility(View.GONE);
                mSwipeRefreshLayoutPost.setVisibility(View.VISIBLE);
                mSwipeRefreshLayoutWork.setVisibility(View.GONE);
                delete_text.setVisibility(View.GONE);
                selectImage = false;
                manager_text.setText("管理");
                for (int i = 0; i < mEntityList.size(); i++) {
                    mEntityList.get(i).setSelectType("");
                }
                mMoreWrapperAdapter.notifyDataSetChanged();
                break;
            // Switching to messages only swaps the visible list and shows the manager text; any
            // selection state is left as it is.
            case R.id.kc_top_liner2:
                kc_name_text1.setTextColor(Color.parseColor("#666666"));
                kc_name_text2.setTextColor(Color.parseColor("#007FCB"));
                setHiden(2);
                manager_text.setVisibility(View.VISIBLE);
                mSwipeRefreshLayoutWork.setVisibility(View.VISIBLE);
                mSwipeRefreshLayoutPost.setVisibility(View.GONE);
                break;
            case R.id.delete_text:
                // Collects the ids of rows marked "1", each followed by a comma. If none are
                // marked, a toast asks the user to select messages first and nothing is sent.
                if (mEntityList.size() > 0) {
                    StringBuffer info = new StringBuffer();
                    boolean isClick = false;
                    for (int i = 0; i < mEntityList.size(); i++) {
                        if (mEntityList.get(i).getSelectType().equals("1")) {
                            info.append(mEntityList.get(i).getId() + ",");
                            isClick = true;
                        }
                    }
                    if (!isClick) {
                        showToastMessage("请先勾选需要删除的消息!");
                        return;
                    }
                    // At least one id was appended, so a trailing comma is always present to
                    // strip. For example, "5,8," becomes "5,8" and is sent as the ids parameter
                    // under code 13019.
                    StringBuffer sb = info.deleteCharAt(info.length() - 1);
                    showLoadingDialog("");
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.deleteSomeMsg).addParam("ids", sb.toString()).tag(this).enqueue(13019, this);
                }
                break;
        }
    }

    /**
     * Shows the underline under tab 1 or tab 2 after hiding both; any other value leaves both
     * hidden.
     */
    public void setHiden(int str) {
        kc_line_image1.setVisibility(View.INVISIBLE);
        kc_line_image2.setVisibility(View.INVISIBLE);
        if (str == 1) {
            kc_line_image1.setVisibility(View.VISIBLE);
        } else if (str == 2) {
            kc_line_image2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void searchAction(String keyword) {
        FragmentManagerUtil.hideSoftInput(this);
        if (TextUtils.isEmpty(keyword)) {
            showToastMessage("空的");
        } else {
            showToastMessage(keyword);
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String response) {
        NoticeEntity entity;
        ConstMessageEntity constMessageEntity;
        // Both refresh spinners are stopped whichever request replied, since either list could
        // have triggered the load.
        dismissLoadingDialog();
        mSwipeRefreshLayoutPost.setRefreshing(false);
        mSwipeRefreshLayoutWork.setRefreshing(false);
        switch (requestCode) {
            case 13013:
                entity = GsonUtil.fromJson(response, NoticeEntity.class);
                if (entity != null && entity.isSuccess()) {
                    // The server total is stored before the list is updated, so the next load-more
                    // check compares against the latest count.
                    mTotalCount = entity.getData().getTotalCount();
                    // Page 0 replaces the notice list, which covers refresh, resume and the first
                    // load; any other page appends. An empty first page produces a toast.
                    if (mCurrentPage == 0) {
                        mList.clear();
                        mList.addAll(entity.getData().getResult());
                        if (mList.size() == 0) {
                            showToastMessage("暂无数据");
                        }
                    } else {
                        mList.addAll(entity.getData().getResult());
                    }
                    mLoadMoreWrapperAdapter.notifyDataSetChanged();
                }
                break;
            case 13014:
                constMessageEntity = GsonUtil.fromJson(response, ConstMessageEntity.class);
                if (constMessageEntity != null && constMessageEntity.isSuccess()) {
                    mTotal = constMessageEntity.getData().getTotalCount();
                    // Page 0 replaces the message list; the empty-list toast is shown only after a
                    // pull-to-refresh, and the flag is cleared so the toast is not shown again.
                    if (mPage == 0) {
                        mEntityList.clear();
                        mEntityList.addAll(constMessageEntity.getData().getResult());
                        if (isMessageRefresh) {
                            isMessageRefresh = false;
                            if(mEntityList.size() ==0){
                                showToastMessage("暂无数据");
                            }
                        }
                    } else {
                        mEntityList.addAll(constMessageEntity.getData().getResult());
                    }
                    // Any successful message load exits selection mode and resets every row,
                    // including newly loaded ones, to "". The delete button is hidden, so a
                    // post-delete reload always returns to normal mode.
                    if (selectImage) {
                        selectImage = false;
                        manager_text.setText("管理");
                        for (int i = 0; i < mEntityList.size(); i++) {
                            mEntityList.get(i).setSelectType("");
                        }
                        delete_text.setVisibility(View.GONE);
                    }

                    mMoreWrapperAdapter.notifyDataSetChanged();
                }
                break;
            case 13019:
                CommonResponse commonResponse = GsonUtil.fromJson(response, CommonResponse.class);
                if (commonResponse != null && commonResponse.isSuccess()){
                    showToastMessage("删除成功！");
                    // After a successful delete, the message list is reloaded from page 0 with the
                    // dialog shown.
                    mPage = 0;
                    messageContent(true);
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int what, String hp, boolean succ) {
        dismissLoadingDialog();
        mSwipeRefreshLayoutPost.setRefreshing(false);
        mSwipeRefreshLayoutWork.setRefreshing(false);
        // A failed load-more gives back its page so the next attempt asks for the same page.
        if (requestCode == 13013 && mCurrentPage > 0) {
            // Only a page beyond 0 is wound back; a failed page-0 load keeps the counter at 0.
            mCurrentPage--;
        } else if (requestCode == 13014 && mPage > 0) {
            mPage--;
        }
        // Error reporting is left to the inherited commonFail, with the failure text and flag
        // passed through.
        commonFail(hp, succ);
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * Called from onDestroy before the superclass, it clears and drops the lists, adapters and
     * params maps held by this activity.
     */
    private void release() {
        mList.clear();
        mList = null;
        mPostAdapter = null;
        mEntityList.clear();
        mEntityList = null;
        mWorkAdapter = null;
        paramsPost.clear();
        paramsPost = null;
        paramsWork.clear();
        paramsWork = null;
    }

}
