/*
 * Lists the friends the user has invited, paged twenty per request, with pull-to-refresh and
 * automatic load-more when the list is scrolled to its end. It reuses the customer list's layout
 * and only changes the empty-state text and the default title. nowPage and TotalPage are shared by
 * the listeners and the network callbacks: load-more raises nowPage before requesting, a
 * successful reply stores TotalPage and either replaces the list on page 1 or appends later pages,
 * and any failure of a page after the first lowers nowPage again. setDateShow then picks between
 * the list and the empty-state panel.
 */
package cn.pelnovia.threebook.activity_network.activity.extension;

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
import cn.pelnovia.threebook.activity_network.adapter.TGFriendsListAdapter;
import cn.pelnovia.threebook.activity_network.bean.TGFriendsListBean;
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
 * 展示已经邀请过的好友人员
 */
public class TGFriendsList_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    /**
     * Filled by the generated binding class when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swip_ly)
    SwipeRefreshLayout swipLy;


    TGFriendsListAdapter mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    TGFriendsListBean ClassDetailSelected;
    /**
     * The one-based page last requested, sent as pageNo; TotalPage stays 0 until a reply arrives,
     * so a load-more before that only shows the end state.
     */
    int nowPage = 1;
    int TotalPage = 0;
    /**
     * This exact list is given to the adapter, so it must only be cleared or appended to, never
     * reassigned.
     */
    private List<TGFriendsListBean> mLearnList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        // The same layout as the customer list screen, which is why the view ids and the
        // empty-state text child match there.
        return R.layout.activity_tg_customerlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        // Relies on the empty-state panel's child at index 1 being a TextView; otherwise the cast
        // throws.
        TextView normalTxt = (TextView) normalLiner.getChildAt(1);
        normalTxt.setText("您当前还没有邀请到任何好友呦，加油！");

        //下拉刷新初始化
        swipLy.setColorSchemeResources(R.color.colorGray);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setBackgroundColor(this.getResources().getColor(R.color.smokeWhite));

        //优化列表滚动
        makescrollerbetter(recycler);

        // Without a non-empty "title" extra the bar shows the default invite-friends title.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "邀请好友";
        }
        navigationBar.setTitle(title);
    }

    @Override
    protected void initData() {

        // Row clicks are handled by an empty listener, so they do nothing.
        mLearnAdapter = new TGFriendsListAdapter(this, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {

            @Override
            public void onViewClick(int position, int viewType) {


            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recycler.setAdapter(mLearnLoadMoreWrapperAdapter);

        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // For example, with TotalPage 2 a first load-more moves nowPage from 1 to 2 and
                // requests it; the next one finds 2 is not below 2 and shows the end state.
                if (nowPage < TotalPage) {
                    //加载中
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // Raised before the request so the callbacks know which page is being answered
                    // and can step it back on failure.
                    nowPage++;
                    getFriends(true);
                } else {
                    //已全部加载
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes a successful reply replace the list instead of
                // appending.
                nowPage = 1;
                getFriends(true);

            }
        });
        getFriends(true);

    }

    /**
     * All three callers pass true, so the loading dialog is shown for every request, load-more
     * included.
     */
    private void getFriends(boolean isfirst) {
        if (isfirst) {
            showLoadingDialog("");
        }
        // The request code passed to enqueue is the one both callbacks compare against.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.TGAllFriends)
                .addParam("pageNo", "" + nowPage)
                .addParam("pageSize", "20")
                .tag(this)
                .enqueue(HttpConfig.TGAllFriends_Code, this);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onDataSuccess(int requestCode, Object userData, String json) {
        // Both loading indicators are ended before checking the request code, so any reply clears
        // them.
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        if (requestCode == HttpConfig.TGAllFriends_Code) {/**查询邀请好友列表*/
            LogUtils.e("查询邀请好友列表的返回结果：" + json);
            try {
                //通用的返回实体类型
                Type jsonType = new TypeToken<kule_BaseBean<PagesDataBaseBean<TGFriendsListBean>>>() {
                }.getType();
                // The wrapper's data is a page object carrying the friends list and the total
                // number of pages.
                kule_BaseBean<PagesDataBaseBean<TGFriendsListBean>> googsListBase = new Gson().fromJson(json, jsonType);
                // Only status 0 counts as success; a null parse result matches neither branch and
                // the reply is dropped.
                if (googsListBase != null && googsListBase.getStatus() == 0) {
                    TotalPage = googsListBase.getData().getTotalPages();
                    // Page 1 replaces the whole list, so a refresh discards rows loaded from later
                    // pages.
                    if (nowPage == 1) {
                        mLearnList.clear();
                        mLearnList.addAll(googsListBase.getData().getData());
                    } else {
                        List<TGFriendsListBean> tempList = googsListBase.getData().getData();
                        mLearnList.addAll(tempList);
                    }

                    //设置是否显示加载更多开关
                    if (nowPage == 1) {
                        // The first page calls setLoadState with an extra argument of 0; later
                        // pages use the single-argument form.
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                    } else {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                    setDateShow();

                } else if (googsListBase != null) {
                    // Stepping back lets the next scroll to the bottom request the rejected page
                    // again.
                    if (nowPage > 1) {
                        nowPage--;
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                    // The server message goes to the base class's ErrLoginAction.
                    ErrLoginAction(googsListBase.getMsg());
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON leaves the list and the visible panel as they were; a failed
                // later page is asked for again.
                e.printStackTrace();
                if (nowPage > 1) {
                    nowPage--;
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                return;
            }
        }
    }

    public void setDateShow() {
        // With no friends the RecyclerView is hidden and the empty-state panel shown; otherwise
        // the reverse.
        if (mLearnList.size() == 0) {
            recycler.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataFailure(int requestCode, int erroCode, String erroMsg, boolean isNetError) {
        // A failure ends the loading UI. A failed later page steps nowPage back so it is asked for again.
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        if (requestCode == HttpConfig.TGAllFriends_Code && nowPage > 1) {
            nowPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        // The base class's commonFail receives the message and the network-error flag.
        commonFail(erroMsg, isNetError);
    }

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
    protected void onDestroy() {
        super.onDestroy();
    }


}
