/*
 * Shows a paged list of the user's management training tasks for one spec type and class level,
 * with pull-to-refresh and load-more on scroll. getinfo posts a request for page mPage with 20
 * items per page, and onDataSuccess replaces the list on page 1 or appends on later pages and
 * records the total page count. The scroll listener moves mPage forward only while it is below
 * that total, and both failure paths roll mPage back one step so the same page is asked for again.
 * noData switches between the list and the empty layout after each successful load.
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

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class sxcenter_GLSXMyTaskActivity extends BaseActivity implements NetworkOkHttpResponse{
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    sxGLSXMyTaskAdapter myAdapter;
    /**
     * Shared by the adapter and the response handler: page 1 clears it, later pages append to it.
     */
    List<GLSXMyTaskBean> list = new ArrayList<>();
    int classLevel;
    int specType;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    /**
     * One-based page being requested; mTotalPage stays 0 until the first successful response, so
     * scrolling fetches no extra page before then.
     */
    private int mPage = 1;
    private int mTotalPage = 0;
    public static sxcenter_GLSXMyTaskActivity newInstance() {
        return new sxcenter_GLSXMyTaskActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xml_normal;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventBusBean){
    }
    @Override
    protected void initView() {
        navigationBar.setVisibility(View.VISIBLE);
        classLevel= getIntent().getIntExtra("classLevel",2);
        specType = getIntent().getIntExtra("specType",1);
        // specType 1 picks the first field label and any other value the second; classLevel 2
        // picks the first level label and any other value the second.
        navigationBar.setTitle("我的任务("+(specType==1?"建筑":"交通")+(classLevel==2?"中级":"高级")+")");
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh waits 500 ms, then resets to page 1 so the next success replaces the
                // list instead of appending to it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //短暂延迟后重新加载第一页
                        mPage = 1;
                        getinfo();
                    }
                }, 500);
            }
        });
        // This manager catches IndexOutOfBoundsException thrown while laying out children; see the
        // inner class at the end.
        recy.setLayoutManager(new WrapContentLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        makescrollerbetter(recy);
        recy.getItemAnimator().setAddDuration(100);
        recy.getItemAnimator().setRemoveDuration(100);
        recy.getItemAnimator().setMoveDuration(200);
        recy.getItemAnimator().setChangeDuration(100);
        myAdapter = new sxGLSXMyTaskAdapter(this, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
            }
        });
        // The wrapper adds the loading-state footer around myAdapter, so change notifications go
        // to the wrapper rather than to myAdapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(myAdapter);
        recy.setAdapter(mLoadMoreWrapperAdapter);
        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPages 3, scrolling loads pages 2 and 3; at mPage 3 the test
                // fails and the footer shows the end state.
                if (mPage < mTotalPage) {
                    //加载中
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    getinfo();
                }else {
                    //没有更多数据
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    public void getinfo() {
        // Stops the pull spinner at once; the loading dialog stands in for it until a callback
        // closes it.
        swipeRefreshLayout.setRefreshing(false);
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().
                url(HttpConfig.sxCenter_MyTask).
                addParam("pageNo", ""+mPage).
                addParam("pageSize", "20").
                addParam("college", appl.scloginbean.getCollege()).
                addParam("classLevel", ""+classLevel).
                addParam("specType", ""+specType).
                tag(this).enqueue(HttpConfig.sxCenter_MyTaskCode,this);
    }
    @Override
    protected void initData() {
        getinfo();
    }

    @Override
    public void onDataSuccess(int requestCode, Object info, String json) {
        swipeRefreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        // Only request code 10006 is parsed; any other code only stops the spinner and dialog
        // above.
        if (requestCode==10006) {
            //管理实训我的任务列表结果
            LogUtils.e("管理实训我的任务列表结果" + json);
            try {
                Type typei = new TypeToken<kule_BaseBean<PagesDataBaseBean<GLSXMyTaskBean>>>(){}.getType();
                kule_BaseBean<PagesDataBaseBean<GLSXMyTaskBean>> mstudentworknornalBinfoBeanlistbaseBean = new Gson().fromJson(json, typei);
                if (mstudentworknornalBinfoBeanlistbaseBean != null && mstudentworknornalBinfoBeanlistbaseBean.getStatus() == 0) {
                    // The total comes from each response, so the load-more limit follows the
                    // server if the count changes.
                    mTotalPage = mstudentworknornalBinfoBeanlistbaseBean.getData().getTotalPages();
                    // Page 1 (first load or a refresh) replaces the list; later pages append.
                    if (mPage == 1)
                        list.clear();
                    list.addAll(mstudentworknornalBinfoBeanlistbaseBean.getData().getData());
                    //加载完成
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    mLoadMoreWrapperAdapter.notifyDataSetChanged();
                    noData();
                }else if (mstudentworknornalBinfoBeanlistbaseBean != null){
                    // A non-zero status goes to ErrLoginAction with the server message; mPage is
                    // not rolled back on this path.
                    ErrLoginAction(mstudentworknornalBinfoBeanlistbaseBean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Rolling back lets the next scroll ask for the same page again; page 1 never
                // drops below 1.
                if (mPage > 1) mPage--;
                mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                showToastMessage("服务异常");
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String text, boolean isParseOK) {
        swipeRefreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        // Same rollback as for bad JSON: a failed page 3 leaves mPage at 2, so the next scroll
        // asks for page 3 again.
        if (mPage > 1) mPage--;
        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        showToastMessage("服务异常");
    }


    public void noData(){
        // An empty list after a load hides the RecyclerView and shows the empty layout instead.
        if (list.size()>0) {
            normalLiner.setVisibility(View.GONE);
            recy.setVisibility(View.VISIBLE);
        }else{
            normalLiner.setVisibility(View.VISIBLE);
            recy.setVisibility(View.GONE);
        }
    }

    /**
     * LinearLayoutManager that logs an IndexOutOfBoundsException from onLayoutChildren and goes
     * on, instead of letting it end the app.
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
