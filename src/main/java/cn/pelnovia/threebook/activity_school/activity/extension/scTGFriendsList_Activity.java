/*
 * Lists the friends a user has invited, a page at a time, in a RecyclerView with pull-to-refresh
 * and load-more, and shows an empty-state panel when nothing is returned. initData builds the
 * adapter over mLearnList and requests page one. getFriends posts nowPage; onDataSuccess and
 * onDataFailure check the request id, then fill the rows or step nowPage back. The scroll listener
 * advances nowPage only while it is under TotalPage, and a refresh resets it to 1. A page-1 result
 * replaces the rows and later pages append to them.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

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
import cn.pelnovia.threebook.activity_school.adapter.scTGFriendsListAdapter;
import cn.pelnovia.threebook.activity_school.bean.scTGFriendsListBean;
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

public class scTGFriendsList_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.swip_ly)
    SwipeRefreshLayout swipLy;

    /**
     * Page number sent with the next request; load-more raises it by one and a failed later page
     * lowers it again, so that page is retried.
     */
    int nowPage = 1;
    /**
     * Total pages reported by the latest successful response; while it is 0, load-more only shows
     * the end state.
     */
    int TotalPage = 0;

    scTGFriendsListAdapter mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;

    /**
     * Given to the adapter once and then only cleared or appended to, never reassigned.
     */
    private List<scTGFriendsListBean> mLearnList = new ArrayList<>();


    scTGFriendsListBean ClassDetailSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tg_customerlist;
    }

    /**
     * Puts the empty-state message into normalLiner's second child, which must be a TextView for
     * the cast to hold, then sets up the list and the title.
     */
    @Override
    protected void initView() {


        ((TextView) normalLiner.getChildAt(1)).setText("您当前还没有邀请到任何好友呦，加油！");

        swipLy.setColorSchemeResources(R.color.colorGray);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setBackgroundColor(getResources().getColor(R.color.smokeWhite));
        makescrollerbetter(recycler);
        String home_type = getIntent().getStringExtra("title");

        // Uses the "title" extra when it is present and non-empty, otherwise the built-in title.
        navigationBar.setTitle(TextUtils.isEmpty(home_type) ? "邀请好友" : home_type);

    }

    @Override
    protected void initData() {

        mLearnAdapter = new scTGFriendsListAdapter(scTGFriendsList_Activity.this, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {

            }
        });

        // The wrapper adds a footer whose load state the scroll listener and callbacks set.
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recycler.setAdapter(mLearnLoadMoreWrapperAdapter);
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: TotalPage 2 and nowPage 1 requests page 2; at nowPage 2 the footer
                // shows its end state and no request goes out.
                if (nowPage < TotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    nowPage++;
                    getFriends(true);//加载更多数据
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With the page back at 1, the response replaces the rows instead of appending.
                nowPage = 1;
                getFriends(true);
            }
        });

        getFriends(true);

    }

    /**
     * 查询邀请好友列表
     */
    private void getFriends(boolean showbar) {

        // All three callers pass true, so a loading dialog accompanies every page request.
        if (showbar) {
            showLoadingDialog("");
        }


        // Posts pageNo and a fixed page size of 20; the id passed to enqueue must match the one
        // both callbacks compare against.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.TGAllFriends)
                .addParam("pageNo", "" + nowPage)
                .addParam("pageSize", "20")
                .tag(scTGFriendsList_Activity.this)
                .enqueue(HttpConfig.TGAllFriends_Code, this);


    }

    /**
     * 接口调用成功
     */
    @Override
    public void onDataSuccess(int id, Object what, String response) {
        // Spinner and dialog are cleared first, whatever the id.
        swipLy.setRefreshing(false);
        dismissLoadingDialog();

        switch (id) {

            case HttpConfig.TGAllFriends_Code:
                LogUtils.e("查询邀请好友列表的返回结果：" + response);
                kule_BaseBean<PagesDataBaseBean<scTGFriendsListBean>> bean = null;
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scTGFriendsListBean>>>() {
                    }.getType();
                    bean = new Gson().fromJson(response, type);

                    // If parsing gives null, nothing in the list, page or footer changes.
                    if (bean != null) {

                        if (bean.getStatus() == 0) {

                            // Kept current from each successful page for the next load-more check.
                            TotalPage = bean.getData().getTotalPages();

                            // Example: pages of 20 and 5 rows give 25 rows; a refresh leaves only
                            // the new first page.
                            if (nowPage == 1) {
                                mLearnList.clear();
                                mLearnList.addAll(bean.getData().getData());
                            } else {
                                List<scTGFriendsListBean> temp = bean.getData().getData();
                                mLearnList.addAll(temp);
                            }

                            if (nowPage == 1) {
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                            } else {
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }

                            // Called after the rows change, so an empty first page shows the
                            // empty-state panel.
                            setDateShow();

                        } else {

                            // A nonzero status hands the server message to ErrLoginAction and
                            // leaves the list as it was; a failed later page is asked for again.
                            if (nowPage > 1) {
                                nowPage--;
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }
                            ErrLoginAction(bean.getMsg());

                        }
                    }


                } catch (JsonSyntaxException e) {
                    // Malformed JSON is logged, and a failed later page is asked for again.
                    e.printStackTrace();
                    if (nowPage > 1) {
                        nowPage--;
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                }
                break;


            default:
                break;
        }

    }

    /**
     * Shows normalLiner when mLearnList is empty and the list otherwise; adapter data is not
     * touched.
     */
    public void setDateShow() {

        if (mLearnList.size() == 0) {
            //空数据 show
            recycler.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            //有数据
            recycler.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }

    }


    /**
     * 接口错误
     */
    @Override
    public void onDataFailure(int id, int code, String error, boolean qiNiu) {
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        // Steps back only for this request on page 2 or later, e.g. a failed page 2 returns to 1
        // so page 2 is fetched again; a failed page 1 stays at 1.
        if (id == HttpConfig.TGAllFriends_Code && nowPage > 1) {
            nowPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        // Passes the error text and qiNiu flag to the base class handler.
        super.commonFail(error, qiNiu);
    }


    /**
     * Hides the soft keyboard for token's window unless it was forced open; a null token is
     * ignored.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onClick(View view) {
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
        // Binds the annotated fields through scTGFriendsList_Activity_ViewBinding, with the
        // window's decor view as root.
        ButterKnife.bind(this);
    }


}
