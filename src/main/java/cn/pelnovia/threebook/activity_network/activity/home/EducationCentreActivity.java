/*
 * Shows training entries in a two-column grid, paged from page 0 with ten entries per page and
 * filtered by the search text. Each list request goes to HttpConfig.train under request code
 * 10005, which both response callbacks match. A successful response replaces the list on page 0
 * and appends on later pages. Load-more continues while fewer entries are loaded than the server's
 * total count. Tapping an entry opens kule_LessionActivity when a login token exists and the login
 * screen otherwise, and a failed page rolls mPage back.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.adapter.EducationCentreSonAdapter;
import cn.pelnovia.threebook.activity_network.entity.TrainCentreEntity;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教育中心
 */
public class EducationCentreActivity extends BaseActivity implements View.OnClickListener, ICallBack, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnViewClickListener, NetworkOkHttpResponse {

    /**
     * Found by id in initView. initData reads mRecyclerView and mSearchView, so it relies on them
     * already being set.
     */
    private SearchView mSearchView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private Map<String, String> paramsWork = new HashMap<>();
    private EducationCentreSonAdapter mEducationCentreSonAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Backing list shared with mEducationCentreSonAdapter; changes to it are shown through
     * notifyDataSetChanged on the wrapper.
     */
    private List<TrainCentreEntity.DataBean.ResultBean> mEntityList = new ArrayList<>();
    /**
     * 0-based page number sent as pageNo; 0 marks a fresh load that clears the list.
     */
    private int mPage = 0;
    /**
     * Total entry count reported by the server, not a page count, so it is compared with the
     * loaded list size.
     */
    private int mTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_centre;
    }

    @Override
    protected void initView() {
        findViewById(R.id.search_navigation_title_bar_back).setOnClickListener(this);
        mSearchView = (SearchView) findViewById(R.id.search_View);
        mSearchView.setOnClickSearch(this);
        findViewById(R.id.rightSearchText).setOnClickListener(this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_education);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_education);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initData() {
        mEducationCentreSonAdapter = new EducationCentreSonAdapter(this, mEntityList, this);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mEducationCentreSonAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With mTotal 25, pages 0, 1 and 2 load 10, 20 and 25 entries, and then 25 < 25 is
                // false, so the footer shows the end.
                if (mEntityList.size() < mTotal) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    jyCenter(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                jyCenter(true);
            }
        });
        // The first load shows no loading dialog; later refreshes, searches and page loads show
        // one.
        jyCenter(false);
      mSearchView.setDataRefresh(() -> {
            mPage = 0;
            jyCenter(true);
        });
    }

    /**
     * Sends type 2 with a fixed page size of 10. The current search text is used as the name
     * filter on every page, so all pages of one listing share the same filter.
     */
    private void jyCenter(boolean isShow) {
        if (isShow) {
            showLoadingDialog("");

        }
        paramsWork.clear();
        paramsWork.put("pageNo", String.valueOf(mPage));
        paramsWork.put("pageSize", "10");
        paramsWork.put("type", "2");
        paramsWork.put("name", mSearchView.getSearchContent().toString());
        NetWorkRequest
                .getRequestManager()
                .post()
                .url(HttpConfig.train)
                .params(paramsWork)
                .tag(this)
                .enqueue(10005, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_navigation_title_bar_back:
                FragmentManagerUtil.hideSoftInput(EducationCentreActivity.this);
                ScreenManager
                        .getScreenManager()
                        .goBlackPage();
                this.finish();
                break;
            // Reloads from page 0 with the current search text, the same as the keyboard search
            // action.
            case R.id.rightSearchText:
                mSearchView.getSearchContent();
                mPage = 0;
                jyCenter(true);
                break;
        }

    }

    /**
     * The search argument is not used; jyCenter reads the text from mSearchView.
     */
    @Override
    public void searchAction(String search) {
        FragmentManagerUtil.hideSoftInput(EducationCentreActivity.this);
        mPage = 0;
        jyCenter(true);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter parent, View view, int position) {
        showToastMessage(position+"");
    }

    /**
     * position indexes mEntityList directly. The lesson screen receives only the entry's id and
     * thumbnail, unlike ClassesSearchActivity, which passes whole beans.
     */
    @Override
    public void onViewClick(int position, int viewID) {
        if (!TextUtils.isEmpty(appl.loginbean.getToken())) {
            Intent intent = new Intent(EducationCentreActivity.this, kule_LessionActivity.class);

            intent.putExtra("id", mEntityList.get(position).getId());
            intent.putExtra("image", mEntityList.get(position).getThumbnail());
            ScreenManager.getScreenManager().startPage(EducationCentreActivity.this, intent, true);
        } else { //跳转到登录界面
            Intent intent = new Intent(EducationCentreActivity.this, CodeLogin_Activity.class);

            ScreenManager.getScreenManager().startPage(EducationCentreActivity.this, intent, true);
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object call, String result) {
        // Both the dialog and the refresh spinner are cleared before the result is checked.
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 10005:
                TrainCentreEntity trainCentreEntity = GsonUtil
                        .fromJson(result, TrainCentreEntity.class);
                // A null parse result or a non-zero status leaves the list and footer unchanged.
                if (trainCentreEntity != null) {
                    if (trainCentreEntity.getStatus() == 0) {
                        mTotal = trainCentreEntity.getData().getTotalCount();
                        // Page 0 replaces the list and shows the empty toast when nothing came
                        // back. Later pages append and reset the footer from LOADING to COMPLETE.
                        if (mPage == 0) {
                            mEntityList.clear();
                            mEntityList.addAll(trainCentreEntity.getData().getResult());
                            if (mEntityList.size() == 0) {
                                showToastMessage("暂无数据");
                            }
                        } else {
                            mEntityList.addAll(trainCentreEntity.getData().getResult());
                            // 加载完成
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean shouldShowError) {
        dismissLoadingDialog();
        // Undoes the increment from onLoadMore for list requests only, never going below page 0.
        if (requestCode == 10005 && mPage > 0) {
            mPage--;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        commonFail(errorMsg, shouldShowError);
    }

    @Override
    protected void onDestroy() {
        // Empties and drops the list and adapter before the base class's onDestroy runs.
        mEntityList.clear();
        mEntityList = null;
        mEducationCentreSonAdapter = null;
        FragmentManagerUtil.hideSoftInput(EducationCentreActivity.this);
        super.onDestroy();
    }
}
