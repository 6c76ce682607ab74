/*
 * Shows the signed-in user's certificate list as a paged, pull-to-refresh RecyclerView. initView
 * wires up the refresh gesture and an endless-scroll listener, then fires the first request.
 * getInfo posts the user id, page number and page size, and the answer arrives in onDataSuccess or
 * onDataFailure. mCurrentPage, mTotalCount and the shared list are the state these callbacks
 * coordinate: page 1 replaces the list, later pages append to it, and a failed later page rolls
 * the counter back. After a successful response, an empty-state layout is shown whenever the list
 * is empty.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import cn.pelnovia.threebook.activity_network.bean.HomeBannerBean;
import cn.pelnovia.threebook.activity_school.adapter.scManZhengShuAdapter;
import cn.pelnovia.threebook.activity_school.bean.ScManZhengShuBean;
import cn.pelnovia.threebook.util.LogUtils;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhengShu_Activity extends BaseActivity implements NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.recy1)
    RecyclerView recy;

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;



    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing data shared with the adapter; it is cleared only when page 1 arrives, so a refresh
     * replaces the list and scrolling appends to it.
     */
    List<ScManZhengShuBean> list = new ArrayList<>();
    scManZhengShuAdapter adapter;
    LoadMoreWrapperAdapter pageAdapter;
    /**
     * 1-based page index sent as pageNo; it is advanced before a load-more request and decremented
     * again if that request fails.
     */
    int mCurrentPage = 1;
    /**
     * Total item count reported by the server; it stays 0 until the first success, so a load-more
     * before then gives 1 * 12 < 0, which is false, and ends loading.
     */
    int mTotalCount = 0;
    /**
     * Page size sent as pageSize and also used in the has-more test in onLoadMore.
     */
    int NumPurPage =12;

    List<HomeBannerBean> bannerlist;
    /**
     * One map reused for every request; getInfo clears it first so keys from an earlier page
     * cannot linger.
     */
    Map<String, String> paramsPost = new HashMap<>();
    List<String> viewRes = new ArrayList<>();

    @Override
    protected void initData() {
        // Builds a text view for the navigation bar's right side; clicking it calls
        // ScreenManager's killExceptMainActivity and then finishes this activity.
        TextView txright = new TextView(this);
        txright.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txright.setLetterSpacing(0.05f);
        txright.setTextSize(14f);
        txright.getPaint().setFakeBoldText(false);
        txright.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        txright.setTextColor(getResources().getColor(R.color.black70));
        setTextviewDraw("right", 95, 95, txright, R.mipmap.icon_backtohome3);
        navigationBar.addRightView(txright);
        txright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenManager.getScreenManager().killExceptMainActivity();
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        navigationBar.setTitle("证书");

        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 100 ms later; resetting mCurrentPage to 1 makes onDataSuccess
                // clear the list before adding the fresh first page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        getInfo();
                    }
                },100);
            }
        });

        recy.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recy);
        adapter = new scManZhengShuAdapter( this, list,null);
        pageAdapter = new LoadMoreWrapperAdapter(adapter);
        recy.setAdapter(pageAdapter);
        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Another page is requested only while the pages already loaded cannot cover
                // mTotalCount: with 30 items, page 1 gives 12 < 30 and page 2 gives 24 < 30, so
                // page 3 is fetched; after that 36 < 30 fails and the footer switches to
                // LOADING_END.
                if (mCurrentPage * NumPurPage < mTotalCount) {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage = mCurrentPage + 1;
                    getInfo();
                } else {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        getInfo();
    }

    private void getInfo() {
        // The refresh spinner shows for every request, including load-more; both response
        // callbacks turn it off.
        swipeRefreshLayout.setRefreshing(true);
        paramsPost.clear();
        paramsPost.put("userCuid", appl.scloginbean.getUserid());
        paramsPost.put("pageNo",String.valueOf( mCurrentPage));
        paramsPost.put("pageSize", String.valueOf(NumPurPage));
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_zhengshu).params(paramsPost).tag(this).enqueue(HttpConfig.Man_zhengshu_Code, this);
    }

    /**
     * Parses the body as kule_BaseBean wrapping a page of ScManZhengShuBean. Only status 0 with
     * non-null data touches the list; any other status goes to ErrLoginAction, and malformed JSON
     * is only printed, leaving the list unchanged.
     */
    @Override
    public void onDataSuccess(int actionID, Object parser, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        if (actionID == HttpConfig.Man_zhengshu_Code) {
            LogUtils.e("获取证书图片返回结果："+msg);
            try {
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<ScManZhengShuBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<ScManZhengShuBean>> pp = new Gson().fromJson(msg, type);
                if (pp != null) {
                    if (pp.getStatus() == 0) {
                        if (pp.getData() != null) {
                            // Refreshed on each page, so the load-more test always uses the
                            // server's latest total.
                            mTotalCount = pp.getData().getTotalCount();
                            if (mCurrentPage == 1) {
                                list.clear();
                            }
                            list.addAll(pp.getData().getResult());
                            // Points the adapter at the same list instance, then notifies the
                            // wrapper, because the wrapper is what the RecyclerView holds.
                            adapter.mData = list;
                            pageAdapter.notifyDataSetChanged();
                            recy.scheduleLayoutAnimation();
                            if (adapter.mData == null||adapter.mData.size()==0){
                                normalLiner.setVisibility(View.VISIBLE);
                            }else{
                                normalLiner.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        ErrLoginAction(pp.getMsg());
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int actionID, int HttpID, String msg, boolean ifNetError) {
        swipeRefreshLayout.setRefreshing(false);
        // Only a failed page beyond the first is rolled back, so the next scroll retries that same
        // page; a failed page 1 leaves the counter at 1.
        if (actionID == HttpConfig.Man_zhengshu_Code && mCurrentPage > 1) {
            mCurrentPage = mCurrentPage - 1;
        }
        dismissLoadingDialog();
        commonFail(msg, ifNetError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_zhengshu;
    }
}
