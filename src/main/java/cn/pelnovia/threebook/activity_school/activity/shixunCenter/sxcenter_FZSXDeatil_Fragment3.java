/*
 * Shows a paged list of tasks for the item loaded by the host activity, inside a pull-to-refresh
 * RecyclerView that loads more pages as the user scrolls. getinfo posts the current mPage with a
 * page size of 20, plus the item cuid and college read through mAct. onDataSuccess replaces the
 * list when mPage is 1 and appends otherwise, then switches between the list and the empty
 * placeholder. A reload from page 1 can come from a swipe, from a sticky "refreshThreeFlor"/"3"
 * EventBus event, or from onLazyLoad. The host must be sxcenter_FZSXDetailActivity, and its
 * detailbean must be set before any request.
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

/*
 * 仿真实训实训任务
 *
 * */
public class sxcenter_FZSXDeatil_Fragment3 extends BaseLazyFragment implements NetworkOkHttpResponse {

    /**
     * The binding class assigns these three views after inflation and nulls them on unbind, so
     * callbacks that arrive after the view is destroyed can see them as null.
     */
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    /**
     * Set in onAttach; supplies detailbean, appl and the loading dialog and toast helpers.
     */
    sxcenter_FZSXDetailActivity mAct;
    sxFZSXDetail_fzsxTaskAdapter myAdapter;
    /**
     * This same list instance is handed to myAdapter and is changed in place, so every change must
     * be followed by a notify on the wrapper adapter.
     */
    List<FZSX_Detail_SXTaskBean> list = new ArrayList<>();
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * The current 1-based page. It is raised before a load-more request and lowered again if that
     * request fails, so a retry asks for the same page.
     */
    private int mPage = 1;
    /**
     * Comes from the latest successful response. It is 0 until then, so a load-more before the
     * first result sets LOADING_END.
     */
    private int mTotalPage = 0; // 总页数
    /**
     * 是否已经初始化加载数据标记
     */
    private boolean mInitData;

    /**
     * Takes no arguments because every input is read from the host activity.
     */
    public static sxcenter_FZSXDeatil_Fragment3 newInstance() {
        return new sxcenter_FZSXDeatil_Fragment3();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with ClassCastException if the fragment is attached to any other activity.
        mAct = (sxcenter_FZSXDetailActivity) context;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread, where onRefresh runs, so the reset
                // and the request happen there about 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        getinfo();
                    }
                }, 500);
            }
        });
        // Uses the inner layout manager that swallows IndexOutOfBoundsException during layout.
        recy.setLayoutManager(new WrapContentLinearLayoutManager(mAct, WrapContentLinearLayoutManager.VERTICAL, false));
        mAct.makescrollerbetter(recy);
        // Item animation durations, in milliseconds.
        recy.getItemAnimator().setAddDuration(100);
        recy.getItemAnimator().setRemoveDuration(100);
        recy.getItemAnimator().setMoveDuration(200);
        recy.getItemAnimator().setChangeDuration(100);
        myAdapter = new sxFZSXDetail_fzsxTaskAdapter(mAct, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int poi, int viewId) {
            }
        });
        // The RecyclerView gets the wrapper, not myAdapter, so load states and
        // notifyDataSetChanged go through mLoadMoreWrapperAdapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myAdapter);
        recy.setAdapter(mLoadMoreWrapperAdapter);
        // 监听控件的滚动，实现RecyclerView的分页效果
        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with mTotalPage 3 and mPage 2, the state becomes LOADING, mPage becomes
                // 3 and page 3 is requested; the next call finds 3 < 3 false and sets LOADING_END.
                if (mPage < mTotalPage) {
                    // 1: 加载中
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    getinfo();
                } else {
                    // 3: 已加载全部
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        // Because the subscriber is sticky, a matching sticky event posted earlier is delivered
        // right after this call. onDestroyView undoes this registration.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//这个必须要添加否则订阅接收不到信息
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        // Only this exact type/content pair reloads. mPage is reset to 1 here, so the list is
        // replaced.
        if (eventBusBean.getType().equals("refreshThreeFlor") && eventBusBean.getContent().equals("3")) {
            mPage = 1;
            getinfo();
        }

    }

    /**
     * The result comes back through onDataSuccess or onDataFailure with
     * sxCenter_FZSXDetail_sxtaskCode; pageNo is sent as the text form of mPage.
     */
    public void getinfo() {
        if (mAct != null) {
            // Both callbacks dismiss this dialog again.
            mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sxCenter_FZSXDetail_sxtask)
                .addParam("pageNo", "" + mPage)
                .addParam("pageSize", "20")
                .addParam("simulationCuid", mAct.detailbean.getCuid())
                .addParam("college", mAct.appl.scloginbean.getCollege())
                .addParam("isFrom", "0")
                .tag(this)
                .enqueue(HttpConfig.sxCenter_FZSXDetail_sxtaskCode, this);
    }

    @Override
    protected void initData() {
        //加载已有数据 or 请求数据
        initLoadData();
    }

    /**
     * 初始化加载数据
     */
    private void initLoadData() {
        // Only the first visible call reaches loadData; later visible calls just log.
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
        // Called as the pager changes the current page; a hidden page does nothing here.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //加载已有数据 or 请求数据
            initLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        release();
        // Clears every sticky event on the default bus, so a re-created view does not receive the
        // same refresh event again when it registers. It then unregisters so no events reach a
        // destroyed view.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void release() {
    }

    /**
     * 首次可见时，执行加载逻辑,用于懒加载
     */
    @Override
    protected void onLazyLoad() {
        // Requests the page held in mPage, which is 1 unless it was changed earlier.
        getinfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sxcenter_fzsxdetail2;
    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String response) {
        // The dialog is dismissed before the view check, so it closes even when the view is gone.
        mAct.dismissLoadingDialog();
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        if (requestCode == HttpConfig.sxCenter_FZSXDetail_sxtaskCode) {
            LogUtils.e("仿真实训实训任务列表结果" + response);
            try {
                // The anonymous TypeToken keeps the nested generic type so Gson can build the
                // paged beans.
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<FZSX_Detail_SXTaskBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<FZSX_Detail_SXTaskBean>> kule_baseBean = new Gson().fromJson(response, type);
                // Status 0 means success. Any other status passes the message to ErrLoginAction,
                // and a null result, which Gson returns for empty input, changes nothing more.
                if (kule_baseBean != null && kule_baseBean.getStatus() == 0) {
                    mTotalPage = kule_baseBean.getData().getTotalPages();
                    // Example: page 1 with 20 items replaces the list with 20 rows; page 2 with 20
                    // more brings it to 40.
                    if (mPage == 1) {
                        list.clear();
                    }
                    list.addAll(kule_baseBean.getData().getData());
                    // 2: 加载完成
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    mLoadMoreWrapperAdapter.notifyDataSetChanged();
                    // Runs after the list changes so the placeholder matches the new size.
                    noData();
                } else if (kule_baseBean != null) {
                    ErrLoginAction(kule_baseBean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // A bad page-3 response sets mPage back to 2, so the next scroll asks for page 3
                // again; page 1 is never lowered.
                if (mPage > 1) mPage--;
                mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                mAct.showToastMessage("服务异常");
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int i, String s, boolean b) {
        // The rollback applies only to load-more requests for this code; a page-1 failure keeps
        // mPage at 1.
        if (requestCode == HttpConfig.sxCenter_FZSXDetail_sxtaskCode && mPage > 1) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务异常");
    }

    /**
     * Shows the placeholder when the list is empty and the list otherwise; the two views are never
     * both visible.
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

    /**
     * An inner, non-static class; only the three-argument constructor is used, in initView.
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
            // If layout throws IndexOutOfBoundsException, that layout pass is skipped instead of
            // crashing the app.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
