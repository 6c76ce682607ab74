/*
 * Shows the paged task list on the second tab of the detail screen, with pull-to-refresh and
 * scroll-to-load-more. Each fetch posts the current mPage, with 20 rows per page, and reads the
 * evaluation cuid from the host activity's detailbean. The response either replaces the shared
 * list (page 1) or appends to it. mTotalPage, taken from each successful response, limits how far
 * onLoadMore advances. On failure, restorePageAfterFailure steps mPage back so the same page is
 * requested again.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class sxcenter_GYSXDeatil_Fragment2 extends BaseLazyFragment implements NetworkOkHttpResponse {
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * This same list instance is handed to the adapter, so responses clear and append to it in
     * place rather than replacing it.
     */
    List<FZSX_Detail_SXTaskBean> list = new ArrayList<>();
    /**
     * Set in onAttach and used for dialogs, toasts and request parameters; the cast throws
     * ClassCastException if the fragment is attached to any other activity.
     */
    sxcenter_GYSXDetailActivity mAct;
    /**
     * Only set by loadData; it lets initLoadData tell a first visible load apart from a later one.
     */
    private boolean mInitData;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    sxGYSXDetail_gysxTaskAdapter myAdapter;
    private int mPage = 1;
    /**
     * Stays 0 until the first successful response, so onLoadMore reports no more data before any
     * page has arrived.
     */
    private int mTotalPage = 0;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    public static sxcenter_GYSXDeatil_Fragment2 newInstance() {
        return new sxcenter_GYSXDeatil_Fragment2();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as the concrete activity type because getinfo reads its detailbean and appl fields
        // directly.
        mAct = (sxcenter_GYSXDetailActivity) context;
    }

    @Override
    protected void initView(View view) {
        //刷新
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
//               在开始刷新的时候执行的操作
                final Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        mPage = 1;
                        getinfo();
                    }
                };
                handler.postDelayed(r, 500);
            }
        });
        recy.setLayoutManager(new WrapContentLinearLayoutManager(mAct, LinearLayoutManager.VERTICAL, false));
        mAct.makescrollerbetter(recy);
        recy.getItemAnimator().setAddDuration(100);
        recy.getItemAnimator().setRemoveDuration(100);
        recy.getItemAnimator().setMoveDuration(200);
        recy.getItemAnimator().setChangeDuration(100);
        myAdapter = new sxGYSXDetail_gysxTaskAdapter(mAct, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {

            }
        });
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myAdapter);
        recy.setAdapter(mLoadMoreWrapperAdapter);
        // Loads the next page only while pages remain, e.g. with 3 total pages: page 1 loaded →
        // page 2 → page 3, and the next scroll to the end shows LOADING_END.
        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mPage < mTotalPage) {
                    // 1: loading
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    getinfo();
                } else {
                    // 3: no more data
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        // Paired with the unregister in onDestroyView; EventBus requires the registered class to
        // declare a @Subscribe method, which receiveEventBusBean provides.
        EventBus.getDefault().register(this);
    }

    /**
     * Requests page mPage; the host sets detailbean before creating this fragment, so getCuid has
     * a value by the time this runs.
     */
    public void getinfo() {
        if (mAct != null) {
            mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sxCenter_GYSXDetail_sxtask)
                .addParam("pageNo", mPage + "")
                .addParam("pageSize", "20")
                .addParam("evaluationCuid", mAct.detailbean.getCuid())//评价cuid
                .addParam("userCuid", mAct.appl.scloginbean.getUserid())//用户ID
                .tag(this).enqueue(HttpConfig.sxCenter_GYSXDetail_sxtaskCode, this);
    }

    @Override
    protected void initData() {
        initLoadData();
    }

    private void initLoadData() {
        // Neither branch sends a request; loadData only marks the first visible load and logs it,
        // and the actual fetch starts from onLazyLoad.
        if (getUserVisibleHint() && !mInitData) {
            loadData();
        } else if (mInitData) {
            LogUtils.e("更新数据");
        }
    }

    private void loadData() {
        mInitData = true;
        LogUtils.e("默认初始化加载数据");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        release();
        // This clears every sticky event on the default bus, not only those meant for this
        // fragment.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sxcenter_fzsxdetail2;
    }

    @Override
    protected void onLazyLoad() {
        // Fetches whichever page mPage holds, which is 1 on first use.
        getinfo();
    }

    //事件Event——接收消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean messageEvent) {

    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String response) {
        mAct.dismissLoadingDialog();
        // The binding sets the view fields to null on unbind, so a reply that arrives after that
        // stops here, with the dialog already dismissed.
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.sxCenter_GYSXDetail_sxtaskCode://工艺实训详情--工艺实训任务列表
                LogUtils.e("工艺实训实训任务列表结果" + response);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<FZSX_Detail_SXTaskBean>>>() {
                    }.getType();
                    final kule_BaseBean<PagesDataBaseBean<FZSX_Detail_SXTaskBean>> basebean = new Gson().fromJson(response, type);
                    // Status 0 marks success; mTotalPage is refreshed from every successful page,
                    // so a change in the server's total takes effect on the next scroll.
                    if (basebean != null && basebean.getStatus() == 0) {
                        mTotalPage = basebean.getData().getTotalPages();
                        if (mPage == 1) {
                            list.clear();
                        }
                        list.addAll(basebean.getData().getData());
                        // 2: loading complete
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        noData();
                    } else if (basebean != null) {
                        ErrLoginAction(basebean.getMsg());
                    } else {
                        // Reached when Gson returns null, which it does for empty input.
                        mAct.showToastMessage("服务异常");
                        restorePageAfterFailure();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mAct.showToastMessage("服务异常");
                    restorePageAfterFailure();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String msg, boolean isShowDialogMessage) {
        mAct.dismissLoadingDialog();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mAct.showToastMessage("服务异常");
        restorePageAfterFailure();
    }

    /**
     * Switches between the list and the empty-state layout based on how many rows the list now
     * holds, including after a refresh clears it.
     */
    public void noData() {
        if (list.size() > 0) {
            normalLiner.setVisibility(View.GONE);
            recy.setVisibility(View.VISIBLE);
        } else {
            normalLiner.setVisibility(View.VISIBLE);
            recy.setVisibility(View.GONE);
        }
    }

    private void release() {

    }

    /**
     * Undoes the increment made in onLoadMore: if loading page 3 fails, mPage goes back to 2 and
     * the next scroll requests page 3 again. Page 1 never drops below 1.
     */
    private void restorePageAfterFailure() {
        if (mPage > 1) {
            mPage--;
        }
        // 2: loading complete
        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
    }

    /**
     * Catches IndexOutOfBoundsException thrown during layout and only prints it, so that layout
     * pass is abandoned instead of crashing the app.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
