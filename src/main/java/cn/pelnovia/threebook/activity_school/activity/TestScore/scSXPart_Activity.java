/*
 * Lists the modules linked to the exam passed in the "exambean" extra, fetching them 20 per page
 * from scSXPartList under request code 10201. It supports pull-to-refresh and loading more on
 * scroll. Tapping a module posts the exam id and the module's product code to scSXPartDetail under
 * code 10202, and the result opens a score dialog that is reused on later taps. Both requests
 * share paramsPost, which is cleared before each one. mCurrentPage moves forward before a page
 * request and moves back when a page after the first fails.
 */
package cn.pelnovia.threebook.activity_school.activity.TestScore;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scStudentSXPartAdapter;
import cn.pelnovia.threebook.activity_school.bean.scSXPartBean;
import cn.pelnovia.threebook.activity_school.bean.scSXPartDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scStudentExamBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class scSXPart_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse
{
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.collection_recyclerView)
    RecyclerView recyview;
    @BindView(R.id.collection_swipeRefreshLayout)
    SwipeRefreshLayout swipely;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    private int mCurrentPage = 1;
    /**
     * Stays -1 until the first list response, so a load-more before then sees 1 < -1 as false and
     * shows the end state.
     */
    private int totalPages = -1;
    private int seleted_position = -1;
    /**
     * Shared by both requests and cleared each time, so keys from one request never carry into the
     * other.
     */
    private Map<String,String> paramsPost=new HashMap<>();
    private List<scSXPartBean> mList = new ArrayList<>();
    private scStudentSXPartAdapter adapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    boolean needbuy;
    scStudentExamBean exambean;
    /**
     * Created on the first successful detail response and updated on later ones.
     */
    sckule_studentSXPart_score_Dialog dialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void initView() {
        // The exam must arrive as a Serializable extra; its name titles the bar and its id is sent
        // with every request.
        exambean= (scStudentExamBean) getIntent().getSerializableExtra("exambean");
        navigationBar.setTitle(exambean.getExamName());
        recyview.setLayoutManager(new LinearLayoutManager(this));
        adapter=new scStudentSXPartAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                seleted_position=position;
                showLoadingDialog("");
                paramsPost.clear();
                paramsPost.put("examCuid",exambean.getExamCuid());
                paramsPost.put("productCode",mList.get(position).getProductCode());
                PostBuilder kuLeRequest = NetWorkRequest.getRequestManager().post().url(HttpConfig.scSXPartDetail);
                (kuLeRequest).params(paramsPost).tag(this).enqueue(10202, scSXPart_Activity.this);
            }
        });
        // The wrapper adds the load-more footer, so list changes are notified through it rather
        // than through adapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyview.setAdapter(mLoadMoreWrapperAdapter);
        recyview.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPages=3, page 2 moves to 3 and fetches it; at page 3 the
                // footer shows the end state.
                if (mCurrentPage < totalPages) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    tzggContent(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        //设置下拉刷新的按钮的颜色
        swipely.setColorSchemeResources(R.color.text_selected);
        //设置手动刷新的监听
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list before the request makes old rows disappear at once; page 1
                // then replaces the list in onDataSuccess.
                mCurrentPage = 1;
                mList.clear();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                tzggContent(true);
            }
        });
        tzggContent(true);
    }
    @Override
    protected void initData() {

    }
    /**
     * Requests page mCurrentPage; every call passes true, so the loading dialog is always shown.
     */
    private void tzggContent(boolean isLoad) {
        if (isLoad)
            showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("pageNo", mCurrentPage + "");
        paramsPost.put("pageSize", 20 + "");
        paramsPost.put("examCuid",exambean.getExamCuid());
        PostBuilder kuLeRequest = NetWorkRequest.getRequestManager().post().url(HttpConfig.scSXPartList);
        (kuLeRequest).params(paramsPost).tag(this).enqueue(10201, this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
    @Override
    public void onDataSuccess(int requestCode, Object data, String responseResult) {
        // Both loading indicators are cleared for either request code before the reply is parsed.
        dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (requestCode) {
            case 10201:
                LogUtils.e("学生根据考试查看所关联模块列表结果" + responseResult);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scSXPartBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scSXPartBean>> mtuchengjibean = new Gson().fromJson(responseResult, type);
                    // Status 0 marks success; any other status shows the server's message.
                    if (mtuchengjibean != null && mtuchengjibean.getStatus() == 0) {
                        totalPages = mtuchengjibean.getData().getTotalPages();
                        // Page 1 replaces the list so a refresh does not duplicate rows; later
                        // pages append.
                        if (mCurrentPage == 1) {
                            mList.clear();
                            mList.addAll(mtuchengjibean.getData().getData());
                        } else {
                            mList.addAll(mtuchengjibean.getData().getData());
                        }
                        setDateShow();
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    } else {
                        showToastMessage(mtuchengjibean == null ? "解析数据有误!" : mtuchengjibean.getMsg());
                        LogUtils.e("查询失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                }
                break;
            case 10202:
                LogUtils.e("学生实训模块id查询实训操作日志结果:"+responseResult);
                try {
                    Type type = new TypeToken<kule_BaseBean<scSXPartDetailBean>>() {
                    }.getType();
                    kule_BaseBean<scSXPartDetailBean> mtuchengjibean = new Gson().fromJson(responseResult, type);
                    // There are three outcomes: data opens the dialog, status 0 without data
                    // reports that no log was found, and anything else shows the parse or server
                    // message.
                    if (mtuchengjibean != null && mtuchengjibean.getStatus() == 0 && mtuchengjibean.getData()!=null) {
                        if (dialog == null) {
                            dialog = new sckule_studentSXPart_score_Dialog(this, R.style.full_screen_dialog, mtuchengjibean.getData());
                        } else {
                            dialog.updatedata(mtuchengjibean.getData());
                        }
                        dialog.show();
                    } else if (mtuchengjibean != null && mtuchengjibean.getStatus() == 0) {
                        showToastMessage("未查询到您的操作日志！");
                    } else {
                        showToastMessage(mtuchengjibean == null ? "解析数据有误!" : mtuchengjibean.getMsg());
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
    public void onDataFailure(int requestCode, int state, String responseResult, boolean isShow) {
        // Undoes the increment from onLoadMore so the next scroll asks for the same page again.
        // Example: a failed request for page 3 puts the counter back to 2.
        if (requestCode == 10201 && mCurrentPage > 1) {
            mCurrentPage--;
        }
        dismissLoadingDialog();
        swipely.setRefreshing(false);
        commonFail(responseResult, isShow);
    }

    /**
     * Page 1 uses the overload with 0. An empty list hides the RecyclerView and shows the
     * normalLiner placeholder.
     */
    public void setDateShow() {
        if (mLoadMoreWrapperAdapter != null && recyview != null && normalLiner != null) {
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
    }
    @Override
    protected void onDestroy() {
        // Drops the list and the parameter map before the base teardown.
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
