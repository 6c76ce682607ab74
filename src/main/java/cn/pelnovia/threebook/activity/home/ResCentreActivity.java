/*
 * Shows a searchable, paged list of resources filtered by category tabs, and lets the user open a
 * resource or spend points on a paid one. Every list load goes through getResource, which posts
 * the current page, a page size of 10, the tab-derived class id and the search box text.
 * onDataSuccess sorts replies by request code, replacing the list on page 0 and appending
 * otherwise. Tab, refresh and search paths reset mPage to 0 before reloading, while scrolling to
 * the end raises it. Paid media go through a points query, then a dialog, then an exchange
 * request, with seleted_position carrying the chosen row across these asynchronous steps.
 */
package cn.pelnovia.threebook.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity.me.MyScore_Activity;
import cn.pelnovia.threebook.adapter.ResCenterAdapter;
import cn.pelnovia.threebook.entity.IntegralEntity;
import cn.pelnovia.threebook.entity.ResCenterEntity;
import cn.pelnovia.threebook.entity.ResCheckCollectionEntity;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the listener for clicks, search, tab changes, adapter clicks and network
 * replies, so every callback reads and writes the same fields below.
 */
public class ResCentreActivity extends BaseActivity implements View.OnClickListener, ICallBack, TabLayout.OnTabSelectedListener, BaseRecyclerViewAdapter.OnViewClickListener, BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse {
    private static final String TAG = "ResCentreActivity";
    private SearchView mSearchView;
    private TabLayout mTabLayout;
    private LinearLayout mNoDataLayout;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The same list object is handed to ResCenterAdapter, and it is what mTotalCount is compared
     * against to decide whether more pages remain.
     */
    private List<ResCenterEntity.DataBean.ResultBean> mList = new ArrayList<>();
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Zero-based page index; a reply that arrives while it is 0 replaces the list instead of
     * appending.
     */
    private int mPage = 0;
    /**
     * Total item count reported by the server on the last successful list reply.
     */
    private int mTotalCount = 0;
    /**
     * Always equals the selected tab's position, so the first tab "全部" sends class id 0.
     */
    private int mClassId = 0;
    private ResCenterAdapter resCenterAdapter;
    /**
     * Stays -1 until a row is tapped; the points reply and the exchange dialog both index mList
     * with it later.
     */
    int seleted_position = -1;
    AlertDialog.Builder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_centre;
    }

    @Override
    protected void initView() {
        findViewById(R.id.search_navigation_title_bar_back).setOnClickListener(this);
        mSearchView = findViewById(R.id.search_View);
        mSearchView.setOnClickSearch(this);
        findViewById(R.id.rightSearchText).setOnClickListener(this);
        mTabLayout = findViewById(R.id.tabLayout);
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("课程/教学"));
        mTabLayout.addTab(mTabLayout.newTab().setText("专业素材/论文"));
        mTabLayout.addTab(mTabLayout.newTab().setText("施工方案/交底"));
        mTabLayout.addTab(mTabLayout.newTab().setText("管理制度"));
        mTabLayout.addTab(mTabLayout.newTab().setText("考试/培训"));
        mTabLayout.addTab(mTabLayout.newTab().setText("规范/标准"));
        mTabLayout.addTab(mTabLayout.newTab().setText("图集/图纸"));
        mTabLayout.addTab(mTabLayout.newTab().setText("安全/文明"));
        mTabLayout.addTab(mTabLayout.newTab().setText("其他资料"));
        mTabLayout.addOnTabSelectedListener(this);
        // Each tab gets a custom text view so its color can follow selection; the first tab is
        // styled as selected by hand here, since updateTabView otherwise runs only from the
        // selection callbacks.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                View customView = LayoutInflater.from(this).inflate(R.layout.tab_item_layout, null);
                TextView tabText = customView.findViewById(R.id.tv_tab_text);
                tabText.setText(tab.getText());
                tab.setCustomView(customView);
                if (i == 0) {
                    //当前tab被选中时
                    tab.getCustomView().findViewById(R.id.tv_tab_text).setSelected(true);
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_text);
                    textView.setTextColor(ContextCompat.getColor(ResCentreActivity.this, R.color.text_selected));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimensionPixelSize(R.dimen.font_size_32px));
                }
            }
        }
        mRecyclerView = findViewById(R.id.ziyuan_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));//设置垂直布局
        resCenterAdapter=new ResCenterAdapter(this, mList);
        resCenterAdapter.setOnItemClickListener(this);
        // The RecyclerView holds the wrapper, not the item adapter, so footer load states and
        // notify calls go through mLoadMoreWrapperAdapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(resCenterAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with 10 items loaded and a total of 25, page 1 is requested; once 30 of
                // 25 are reached, or exactly 25, the footer switches to the all-loaded state
                // instead.
                if (mList.size() < mTotalCount) {
                    //加载中
                    mLoadMoreWrapperAdapter.setLoadState(1);
                    mPage++;
                    getResource(mClassId);
                } else {
                    //已全部加载
                    mLoadMoreWrapperAdapter.setLoadState(3);
                }
            }
        });
        mSwipeRefreshLayout = findViewById(R.id.ziyuan_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        // Pulling down restarts at page 0 so the reply clears old rows; the spinner is stopped in
        // both the success and failure callbacks.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                getResource(mClassId);
            }
        });
        mSearchView.setDataRefresh(() -> {
                    //搜索
                    mPage = 0;
                    getResource(mClassId);
                }
        );
        mNoDataLayout = findViewById(R.id.normal_liner);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Swaps between the empty placeholder and the list; called after each successful list reply,
     * so an empty first page hides the list entirely.
     */
    public void noData() {
        if (mList.size() > 0) {
            mNoDataLayout.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        getResource(mClassId);
    }

    /**
     * The loading dialog opened here is closed in whichever callback answers. The current search
     * text is sent on every load, so tab changes and paging stay filtered by whatever is in the
     * box. Replies arrive with code 10029.
     */
    private void getResource(int classId) {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.resources)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", "10")
                .addParam("classId", String.valueOf(classId))
                .addParam("title", (mSearchView.getSearchContent()))
                .tag(ResCentreActivity.this)
                .enqueue(10029, this);
    }

    @Override
    public void onViewClick(int position, int viewId) {
        // Opens the purchase page whatever the position or clicked view id.
        Intent intent = new Intent(ResCentreActivity.this, PurchaseCurriculumActivity.class);
        ScreenManager.getScreenManager().startPage(ResCentreActivity.this, intent, true);
    }


    @Override
    public void searchAction(String searchContent) {
        // Hides the keyboard, then reloads from page 0 with the current tab and search text.
        FragmentManagerUtil.hideSoftInput(ResCentreActivity.this);
        mPage = 0;
        getResource(mClassId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_navigation_title_bar_back:
                FragmentManagerUtil.hideSoftInput(ResCentreActivity.this);
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            // Same effect as searchAction: the list restarts at page 0 with the typed text.
            case R.id.rightSearchText:
                //搜索
                mSearchView.getSearchContent();
                FragmentManagerUtil.hideSoftInput(ResCentreActivity.this);
                mPage = 0;
                getResource(mClassId);
                break;
        }

    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int seleted_position) {
        this.seleted_position = seleted_position;
        // A type containing "mp" (such as "mp4") that costs points and is not yet bought triggers
        // a points-balance query with code 10036 instead of opening the item.
        if (mList.get(seleted_position).getResType().contains("mp") && mList.get(seleted_position).getScore() > 0 && mList.get(seleted_position).getIsbuy() == 0){
            //提示信息
            NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.integral)
                    .tag(ResCentreActivity.this)
                    .enqueue(10036, ResCentreActivity.this);
        }else {
            // The login state is stored as text, so only the exact string "true" counts as logged
            // in.
            if (UserConfig.getInstance().getLogin().equals("true")) {
                //加载视频
                if ("mp4".equals(mList.get(seleted_position).getResType())) {
                    Intent intent = new Intent(this, VideoPlayActivity.class);
                    intent.putExtra("id", mList.get(seleted_position).getId());
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                } else if ("doc".equals(mList.get(seleted_position).getResType()) || "pdf".equals(mList.get(seleted_position).getResType()) ||
                        "ppt".equals(mList.get(seleted_position).getResType()) || "pptx".equals(mList.get(seleted_position).getResType()) ||
                        "xls".equals(mList.get(seleted_position).getResType()) || "docx".equals(mList.get(seleted_position).getResType()) ||
                        "txt".equals(mList.get(seleted_position).getResType()) || "png".equals(mList.get(seleted_position).getResType()) ||
                        "jpg".equals(mList.get(seleted_position).getResType()) || "jpeg".equals(mList.get(seleted_position).getResType())) {
                    Intent intent = new Intent(this, ResourceDetailsActivity.class);
                    intent.putExtra("id", mList.get(seleted_position).getId());
                    intent.putExtra("title", mList.get(seleted_position).getTitle());
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                }
            } else {
                // When not logged in, every free or bought item leads to the code-login page.
                Intent intent = new Intent(this, CodeLogin_Activity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.e(TAG, "位置：" + tab.getPosition() + " onTabSelected: 选中:" + tab.getText());
        updateTabView(tab, true);
        //加载对应Tab的数据
        mClassId = tab.getPosition();
        mPage = 0;
        getResource(mClassId);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabView(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        // Relies on the custom view set in initView; a tab without one would make getCustomView
        // return null.
        TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_text);
        if (isSelected) {
            //选中时
            tabText.setSelected(true);
            tabText.setTextColor(ContextCompat.getColor(ResCentreActivity.this, R.color.text_selected));
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.font_size_32px));
        } else {
            tabText.setSelected(false);
            tabText.setTextColor(ContextCompat.getColor(ResCentreActivity.this, R.color.black));
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.font_size_32px));
        }
    }

    @Override
    public void onDataSuccess(int whats, Object o, String tag) {
        // Both the dialog and the refresh spinner are cleared for every reply code, not just list
        // loads.
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (whats == 10029) {
            // The JSON body is read from the third argument, not from the Object parameter.
            ResCenterEntity resCenterEntity = GsonUtil.fromJson(tag, ResCenterEntity.class);
            if (resCenterEntity != null && resCenterEntity.isSuccess()) {
                mTotalCount = resCenterEntity.getData().getTotalCount();
                // Example: page 0 with 10 results leaves exactly 10 rows; page 1 then adds its
                // rows after them.
                if (mPage == 0) {
                    mList.clear();
                    mList.addAll(resCenterEntity.getData().getResult());
                } else {
                    mList.addAll(resCenterEntity.getData().getResult());
                }
                //加载完成
                mLoadMoreWrapperAdapter.setLoadState(2);
                noData();
            } else {
                showToastMessage("解析数据有误!");
            }

        }
        else if (whats == 10036) {
            IntegralEntity integralEntity = GsonUtil.fromJson(tag, IntegralEntity.class);
            if (integralEntity != null) {
                // Example: a balance of 30 against a price of 50 shows a shortfall of 20 and
                // offers buying points; a balance of 50 or more asks to confirm the exchange.
                if (integralEntity.getData()<mList.get(seleted_position).getScore()){
                    showTwo("您当前有"+integralEntity.getData()+"积分,还差"+(mList.get(seleted_position).getScore()-integralEntity.getData())+"积分哦！","取消", "购买积分");
                }else {
                    showTwo("您当前还有"+integralEntity.getData()+"积分，确认兑换？","取消", "确认");
                }
            }
        } else if (whats == 10099) {
            Log.e("", "积分兑换课程的结果来啦啦啦啦啦啦啦啦啦啦啦啦啦啦啦=" + tag);
            ResCheckCollectionEntity courseInfo = GsonUtil.fromJson(tag, ResCheckCollectionEntity.class);
            // Success is judged only by the message containing "购买成功"; the list is then reloaded
            // from page 0 so the bought state of the item is fetched again.
            if (courseInfo != null && courseInfo.getMessage().contains("购买成功")) {
                //请求接口
                mPage = 0;
                getResource(mClassId);
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(ResCentreActivity.this, "兑换失败");
            }
        }
    }

    @Override
    public void onDataFailure(int whats, int i, String s, boolean b) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed next page rolls mPage back, so the next scroll to the end asks for the same
        // page again; for example a failed page 2 returns mPage to 1, and the next load-more
        // raises it to 2.
        if (whats == 10029 && mPage > 0) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(2);
        }
        commonFail(s, b);
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard before the activity is torn down.
        FragmentManagerUtil.hideSoftInput(ResCentreActivity.this);
        super.onDestroy();

    }

    /**
     * The first label goes on the positive button and only dismisses; the second goes on the
     * negative button and acts. The choice depends on whether that label contains "积分": "购买积分"
     * opens the points page, while "确认" sends the exchange.
     */
    private void showTwo(String str, String p, String n) {
        builder = new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage(str)
                .setPositiveButton(p, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();                   //取消弹出框
                    }
                })
                .setNegativeButton(n, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (n.contains("积分")){
                            //跳转到积分页面
                            Intent intent = new Intent(ResCentreActivity.this, MyScore_Activity.class);
                            ScreenManager.getScreenManager().startPage(ResCentreActivity.this, intent, true);
                        }else {
                            //积分兑换
                            ToastUtil.showToast(ResCentreActivity.this, "调用积分兑换商品的接口");
                            // Exchanges points for the row chosen in onItemClick, sending its id
                            // as shareId; the reply comes back under code 10099.
                            NetWorkRequest.getRequestManager().post()
                                    .url(HttpConfig.integralBuyGood)
                                    .addParam("shareId", "" + mList.get(seleted_position).getId())
                                    .tag(this)
                                    .enqueue(10099, ResCentreActivity.this);
                        }
                    }
                });

        // The builder is kept in a field but a fresh one is created for each call.
        builder.create().show();                    //参数全部设置完，显示弹出框
    }

}
