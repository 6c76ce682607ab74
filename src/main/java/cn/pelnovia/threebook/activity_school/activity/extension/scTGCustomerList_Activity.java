/*
 * Shows the promotion customers as a paged list with swipe-to-refresh and load-more, and switches
 * to an empty-state panel when there are no rows. initData wires the adapter and listeners and
 * asks for page one. getCustmer posts the current nowPage, and onDataSuccess or onDataFailure,
 * matched by request id, fill mLearnList or step nowPage back. Scrolling to the end moves nowPage
 * up only while it is below TotalPage, and pulling down resets it to 1. A page-1 response replaces
 * the rows and later pages append to them.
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
import cn.pelnovia.threebook.activity_school.adapter.scTGCustmerAdapter;
import cn.pelnovia.threebook.activity_school.bean.scTGCustmerBean;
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

public class scTGCustomerList_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.swip_ly)
    SwipeRefreshLayout swipLy;

    /**
     * Page to request; it goes up by one per load-more and down by one when that load fails, so
     * the same page is asked for again on the next scroll.
     */
    int nowPage = 1;
    /**
     * Page count from the last successful response; it is 0 until one arrives, so a load-more
     * before then only shows the end state.
     */
    int TotalPage = 0;

    scTGCustmerAdapter mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;

    /**
     * Handed to the adapter once in initData and only ever changed in place with clear and addAll,
     * never reassigned.
     */
    private List<scTGCustmerBean> mLearnList = new ArrayList<>();


    scTGCustmerBean ClassDetailSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tg_customerlist;
    }

    /**
     * First writes the empty-state message into the second child of normalLiner, which must
     * therefore be a TextView or the cast throws, then sets up refresh colors, list layout and
     * title.
     */
    @Override
    protected void initView() {

        ((TextView) normalLiner.getChildAt(1)).setText("您当前还没有任何客户呦，加油！");

        swipLy.setColorSchemeResources(R.color.colorGray);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setBackgroundColor(getResources().getColor(R.color.smokeWhite));

        makescrollerbetter(recycler);
        String home_type = getIntent().getStringExtra("title");

        // A missing or empty "title" extra falls back to the built-in title.
        navigationBar.setTitle(TextUtils.isEmpty(home_type) ? "累计客户" : home_type);


    }

    @Override
    protected void initData() {

        mLearnAdapter = new scTGCustmerAdapter(scTGCustomerList_Activity.this, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {

            }
        });

        // Wraps the row adapter so the list can show a load-state footer, which the listener and
        // callbacks below drive.
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recycler.setAdapter(mLearnLoadMoreWrapperAdapter);
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with TotalPage 3, reaching the end on page 2 moves to page 3 and
                // requests it; on page 3 the footer switches to its end state and no request is
                // sent.
                if (nowPage < TotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    nowPage++;
                    getCustmer(true);//加载更多数据
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        swipLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next response replace the rows instead of appending to
                // them.
                nowPage = 1;
                getCustmer(true);
            }
        });

        getCustmer(true);

    }

    /**
     * 查询推广客户列表
     */
    private void getCustmer(boolean showbar) {

        // Every caller here passes true, so a loading dialog appears for each page; both callbacks
        // dismiss it.
        if (showbar) {
            showLoadingDialog("");
        }

        // Sends pageNo from nowPage and a fixed page size of 20; the id given to enqueue is the
        // one both callbacks compare against, so the two must change together.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.TGAllCoutomers)
                .addParam("pageNo", "" + nowPage)
                .addParam("pageSize", "20")
                .tag(scTGCustomerList_Activity.this)
                .enqueue(HttpConfig.TGAllOrders_Code, this);


    }

    /**
     * 接口调用成功
     */
    @Override
    public void onDataSuccess(int id, Object what, String response) {
        // The spinner and dialog are cleared before the id is checked, for any response that
        // reaches this callback.
        swipLy.setRefreshing(false);
        dismissLoadingDialog();
        switch (id) {

            case HttpConfig.TGAllOrders_Code:
                LogUtils.e("查询推广客户列表的返回结果：" + response);
                kule_BaseBean<PagesDataBaseBean<scTGCustmerBean>> bean = null;
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scTGCustmerBean>>>() {
                    }.getType();
                    bean = new Gson().fromJson(response, type);

                    // A null parse result leaves the rows, the page number and the footer as they
                    // were.
                    if (bean != null) {

                        if (bean.getStatus() == 0) {

                            // Updated on every successful page, so load-more compares against the
                            // newest count.
                            TotalPage = bean.getData().getTotalPages();

                            // Example: pages of 20, 20 and 7 rows give 47 rows after three loads;
                            // a refresh then drops them and keeps only the new first page.
                            if (nowPage == 1) {
                                mLearnList.clear();
                                mLearnList.addAll(bean.getData().getData());
                            } else {
                                List<scTGCustmerBean> temp = bean.getData().getData();
                                mLearnList.addAll(temp);
                            }

                            if (nowPage == 1) {
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                            } else {
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }

                            // Runs after the rows change, so an empty first page switches to the
                            // empty-state panel.
                            setDateShow();

                        } else {

                            // A nonzero status passes the server message to ErrLoginAction, and
                            // the list stays unchanged; a failed later page is asked for again.
                            if (nowPage > 1) {
                                nowPage--;
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }
                            ErrLoginAction(bean.getMsg());

                        }
                    }


                } catch (JsonSyntaxException e) {
                    // Malformed JSON is logged and reported, and a failed later page is asked
                    // for again.
                    e.printStackTrace();
                    if (nowPage > 1) {
                        nowPage--;
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                    showToastMessage("数据解析失败");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only visibility changes here: normalLiner shows when mLearnList has no rows, the
     * RecyclerView otherwise.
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
        // Only a failed load of this request on page 2 or later steps back; for example, a failed
        // page 3 returns nowPage to 2, so the next scroll asks for 3 again, while a failed page 1
        // keeps it at 1.
        if (id == HttpConfig.TGAllOrders_Code && nowPage > 1) {
            nowPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        // The error text and the qiNiu flag go to the base class handler.
        super.commonFail(error, qiNiu);
    }

    /**
     * Hides the soft keyboard of the window that owns token unless it was forced open; a null
     * token does nothing.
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
        // Fills the @BindView fields through the generated scTGCustomerList_Activity_ViewBinding,
        // searching from the window's decor view.
        ButterKnife.bind(this);
    }


}
