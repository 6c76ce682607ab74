/*
 * Shows a paged list of operation-log entries for one training, which can be narrowed to one
 * student. initView reads the scSimaBean and a student id from the intent, adds a filter label to
 * the navigation bar, sets up the list and requests page one. Pull-to-refresh, scrolling to the
 * end and picking a filter in the bottom dialog each call tzggContent again, which posts the page
 * request. The reply arrives in onDataSuccess or onDataFailure; success replaces or extends mList,
 * and setDateShow then shows either the list or the empty-state view. All of these paths share
 * mCurrentPage and totalPages.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.text.TextUtils;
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
import cn.pelnovia.threebook.activity_school.adapter.scSimaDiaologAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean4;
import cn.pelnovia.threebook.activity_school.bean.scSimaBean;
import cn.pelnovia.threebook.activity_school.bean.scSimaDialogBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class scSimaDialog_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.collection_recyclerView)
    RecyclerView recyview;
    @BindView(R.id.collection_swipeRefreshLayout)
    SwipeRefreshLayout swipely;
    /**
     * Page number of the next request, starting at 1. Every path that starts the list over resets
     * it to 1 before calling tzggContent.
     */
    private int mCurrentPage = 1;
    /**
     * Page count from the last successful reply. It stays -1 until then, so a load-more before any
     * reply goes straight to the end state, since 1 < -1 is false.
     */
    private int totalPages = -1;
    private Map<String, String> paramsPost = new HashMap<>();
    /**
     * Rows handed to the adapter when it is built. The reply handler and the refresh listener fill
     * and clear this list.
     */
    private List<scSimaDialogBean> mList = new ArrayList<>();
    private scSimaDiaologAdapter adapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    scSimaBean simabean;
    TextView studentfliter;//学生筛选条件
    sckule_SimaSudentsFliter_BottomDialog dialog;
    String trainCuid="";
    /**
     * Student filter sent as userCuid. When it is null or empty, tzggContent leaves the parameter
     * out.
     */
    String userCuid="";
    String classCuid="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Type 1 users start with no student filter and everyone else filters on their own id. The
        // intent extra read further down then replaces this value.
        userCuid=appl.scloginbean.getUserType()==1?null:appl.scloginbean.getUserid();
        LinearLayout rightLayout = navigationBar.getmRightLinearLayout();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(20,0,0,0);
        studentfliter = new TextView(this);
        studentfliter.getPaint().setFakeBoldText(true);//加粗
        studentfliter.setLayoutParams(layoutParams);
        studentfliter.setTextColor(getResources().getColor(R.color.bg_ablue));
        studentfliter.setText("筛选");
        setTextviewDraw("right", 48,studentfliter, R.mipmap.ic_moreitemselected);
        studentfliter.setOnClickListener(this);
        rightLayout.addView(studentfliter);
        // The filter label is shown only to type 1 users.
        studentfliter.setVisibility(appl.scloginbean.getUserType()==1? View.VISIBLE:View.GONE);
        simabean = (scSimaBean) getIntent().getSerializableExtra("simabean");
        userCuid=getIntent().getStringExtra("studentId");
        trainCuid=simabean.getCuid();
        classCuid=simabean.getClassCuid();
        navigationBar.setTitle(simabean.getName());
        // The empty-state layout must keep its message TextView at child index 1, or this cast
        // fails.
        TextView textView = (TextView) normalLiner.getChildAt(1);
        textView.setText("未找到当前实训的操作日志！");
        recyview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new scSimaDiaologAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int tag) {
                // Tapping a row flips its show-all-errors flag. The wrapper adapter is the one
                // notified because it is the adapter attached to the RecyclerView.
                mList.get(position).setIfshowAllError(!mList.get(position).isIfshowAllError());
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
            }
        });
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyview.setAdapter(mLoadMoreWrapperAdapter);
        recyview.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPages 3 and mCurrentPage 2, page 3 is fetched. At 3 of 3 the
                // footer switches to the end state instead.
                if (mCurrentPage < totalPages) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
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
                mCurrentPage = 1;
                // The list is emptied at once, and the page-1 reply refills it.
                mList.clear();
                tzggContent(true);
            }
        });
        tzggContent(true);

    }
    private void tzggContent(boolean ifDialog) {
        if (ifDialog) {
            showLoadingDialog("");
        }
        // Clearing the shared map first means a userCuid left from an earlier filter is not sent
        // after the filter is reset to all.
        paramsPost.clear();
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "20");
        paramsPost.put("trainCuid", trainCuid);
        paramsPost.put("classCuid", simabean.getClassCuid());
        if(!TextUtils.isEmpty(userCuid)){
            paramsPost.put("userCuid", userCuid);
        }
        showLoadingDialog("");
        // The reply comes back asynchronously through this activity's NetworkOkHttpResponse
        // callbacks and is matched by scSima_DialogList_Code.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scSima_DialogList)
                .params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.scSima_DialogList_Code, this);
    }
    @Override
    public void onClick(View v) {
        if(v==studentfliter){
            // The dialog is built on the first tap and reused on later taps.
            if(dialog==null){
                dialog = new sckule_SimaSudentsFliter_BottomDialog(this, R.style.full_screen_dialog, new sckule_SimaSudentsFliter_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onRight(scGradeClassBaseBean4 studentbean) {
                        // A null pick shows 全部 and sets userCuid to null, so the next request has
                        // no userCuid parameter. Either way the list restarts from page 1.
                        if(studentbean!=null) {
                            studentfliter.setText(studentbean.getStudentName());
                            userCuid = studentbean.getUserCuid();
                        }else{
                            studentfliter.setText("全部");
                            userCuid =null;
                        }
                        // a new filter starts again from the first page
                        mCurrentPage = 1;
                        tzggContent(true);
                    }

                    @Override
                    public void onLeft() {

                    }
                });
            }
            dialog.show();
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String responseStr) {
        // The loading dialog and refresh spinner are cleared before parsing, so they close even
        // when parsing fails.
        dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.scSima_DialogList_Code:
                LogUtils.e("查看实训的操作日志列表" + responseStr);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scSimaDialogBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scSimaDialogBean>> bean = new Gson().fromJson(responseStr, type);
                    // Status 0 means success. For any other status the server message is shown,
                    // but only if the body parsed.
                    if (bean != null && bean.getStatus() == 0) {
                        totalPages = bean.getData().getTotalPages();
                        // Page 1 replaces the list, so a refresh or filter change does not mix old
                        // rows with new ones. Later pages append.
                        if (mCurrentPage == 1) {
                            mList.clear();
                            mList.addAll(bean.getData().getData());
                        } else {
                            mList.addAll(bean.getData().getData());
                        }
                        setDateShow();
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    } else {
                        if (bean != null) {
                            showToastMessage(bean.getMsg());
                        }
                        LogUtils.e("查询失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                }
                break;
        }

    }

    @Override
    public void onDataFailure(int requestCode, int code, String errMsg, boolean more) {
        dismissLoadingDialog();
        swipely.setRefreshing(false);
        // The error goes to the base class's commonFail. mCurrentPage keeps its advanced value.
        commonFail(errMsg, more);
    }
    /**
     * Sets the footer to complete, then shows the list if mList has rows and the empty-state
     * layout if not. It returns early while the adapter or views are unset.
     */
    public void setDateShow() {
        if(mLoadMoreWrapperAdapter ==null||recyview==null||normalLiner==null){
            return;
        }
        if (mCurrentPage == 1) {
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
        // release sets mList and paramsPost to null, so no method that uses them may run after
        // onDestroy.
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
