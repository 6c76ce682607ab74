/*
 * Lists, page by page, the students of the class that a training belongs to. Tapping a student
 * opens scSimaDialog_Activity with that student's cuid as studentId and the same scSimaBean.
 * initView reads the scSimaBean from the intent, sets up the list, pull-to-refresh and load-more,
 * then asks for page one through tzggContent. Replies reach onDataSuccess, which replaces or
 * extends mList, or onDataFailure. When a later page fails or cannot be parsed, mPage is rolled
 * back so the next scroll asks for that page again.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scSimaStudentsAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean4;
import cn.pelnovia.threebook.activity_school.bean.scSimaBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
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

public class scSimaStudents_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.collection_recyclerView)
    RecyclerView recyview;
    @BindView(R.id.collection_swipeRefreshLayout)
    SwipeRefreshLayout swipely;
    /**
     * Page of the next request. It goes up before a load-more request and is rolled back when that
     * page fails.
     */
    private int mPage = 1;
    /**
     * Total page count from the last successful reply. While it is -1, load-more goes straight to
     * the end state.
     */
    private int totalPages = -1;
    private int seleted_position = -1;
    private Map<String, String> paramsPost = new HashMap<>();
    private List<scGradeClassBaseBean4> mList = new ArrayList<>();
    private scSimaStudentsAdapter adapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    scSimaBean simabean;
    String trainCuid="";
    String userCuid="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        simabean = (scSimaBean) getIntent().getSerializableExtra("simabean");
        userCuid=getIntent().getStringExtra("userCuid");
        trainCuid=simabean.getCuid();
        navigationBar.setTitle(simabean.getName());
        // Child 1 of the empty-state layout is taken to be its message TextView.
        TextView textView = (TextView) normalLiner.getChildAt(1);
        textView.setText("未找到当前实训的操作日志！");
        recyview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new scSimaStudentsAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int tag) {
                LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                Intent intent=new Intent(scSimaStudents_Activity.this,scSimaDialog_Activity.class);
                // The student's getCuid value is passed as studentId, which scSimaDialog_Activity
                // reads into userCuid for its log query.
                intent.putExtra("studentId",mList.get(position).getCuid());
                intent.putExtra("simabean",simabean);
                ScreenManager.getScreenManager().startPage(scSimaStudents_Activity.this,intent,true);
            }
        });
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyview.setAdapter(mLoadMoreWrapperAdapter);
        recyview.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPages 4, mPage 4 shows the end footer, while mPage 2 requests
                // page 3.
                if (mPage < totalPages) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    tzggContent(true);
                } else {
                    //显示加载到底的提示
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipely.setColorSchemeResources(R.color.text_selected);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // The list is emptied and the adapter notified at once, so stale rows disappear
                // while page one loads.
                mList.clear();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                tzggContent(true);
            }
        });
        tzggContent(true);

    }

    private void tzggContent(boolean ifDialog) {
        if (ifDialog) {
            showLoadingDialog("");
        }
        paramsPost.clear();
        paramsPost.put("userCuid", "20");
        paramsPost.put("trainCuid", trainCuid);
        showLoadingDialog("");
        // Only pageNo, pageSize (10 rows) and classCuid are added to this request. The reply
        // arrives tagged with sc_GCStudentsList_Code.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_GCStudentsList)
                .addParam("pageNo",String.valueOf(mPage))
                .addParam("pageSize",String.valueOf(10))
                .addParam("classCuid", simabean.getClassCuid())
                .tag(this)
                .enqueue(HttpConfig.sc_GCStudentsList_Code, this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String responseStr) {
        dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.sc_GCStudentsList_Code:
                LogUtils.e("校园版班级学生列表查询结果：" + responseStr);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean4>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean4>> bean = new Gson().fromJson(responseStr, type);
                    if (bean != null && bean.getStatus() ==0) {
                        // Page 1 clears mList before the data check below runs.
                        if (mPage==1){
                            mList.clear();
                        }
                        // A reply with no data block returns here and leaves totalPages and the
                        // footer unchanged.
                        if (bean.getData() == null) {
                            return;
                        }
                        totalPages = bean.getData().getTotalPages();
                        mList.addAll(bean.getData().getData());
                        if (mLoadMoreWrapperAdapter != null) {
                            if (mPage == 1) {
                                mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                            } else {
                                mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }
                            setDateShow();
                        }
                    } else if (bean != null) {
                        // A non-zero status passes the server message to the base class's
                        // ErrLoginAction.
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // On a parse error the visible view is updated and a later page is rolled
                    // back. For example, mPage 3 returns to 2, so the next scroll retries page 3.
                    e.printStackTrace();
                    setDateShow();
                    if (mPage > 1) {
                        mPage--;
                    }
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String errMsg, boolean more) {
        dismissLoadingDialog();
        swipely.setRefreshing(false);
        // Only later pages roll back, and page 1 stays at 1. Resetting the footer to complete lets
        // load-more fire again.
        if (mPage > 1) {
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
            mPage--;
        }
        commonFail(errMsg, more);
    }

    /**
     * Sets the footer to complete and switches between the list and the empty-state layout by
     * mList size. It returns early while the views are not bound.
     */
    public void setDateShow() {
        if(mLoadMoreWrapperAdapter ==null||recyview==null||normalLiner==null){
            return;
        }
        if (mPage == 1) {
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
        } else {
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        if (mList.size() == 0) {
            recyview.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recyview.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        // release sets mList and paramsPost to null, so nothing may use them after onDestroy.
        release();
        super.onDestroy();
    }

    private void release() {
        mList.clear();
        mList = null;
        paramsPost.clear();
        paramsPost = null;
    }
}
