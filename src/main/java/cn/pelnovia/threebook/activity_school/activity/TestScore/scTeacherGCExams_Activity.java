/*
 * Lists the exams of one class in pages of 20 and opens the score list of an exam when its row is
 * tapped. initView reads the class passed in the intent, wires the RecyclerView through a
 * load-more wrapper with scroll and pull-to-refresh listeners, and sends the first request.
 * tzggContent posts the page and class id, and the answer comes back to onDataSuccess or
 * onDataFailure. mCurrentPage, totalPages and mList are shared by these paths: the page is raised
 * before a load-more request and lowered when it fails, and noData then shows either the list or
 * the empty-page text.
 */
package cn.pelnovia.threebook.activity_school.activity.TestScore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import cn.pelnovia.threebook.activity_school.adapter.scGCExamAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGCBean;
import cn.pelnovia.threebook.activity_school.bean.scGCExamBean;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//根据班级查看该班级下的所有考试科目
public class scTeacherGCExams_Activity extends BaseActivity implements View.OnClickListener,ICallBack,NetworkOkHttpResponse {
    //title
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    //顶部搜索栏
    @BindView(R.id.search_View)
    SearchView searchView;
    //普通列表
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.collection_recyclerView)
    RecyclerView recyview;
    @BindView(R.id.collection_swipeRefreshLayout)
    SwipeRefreshLayout swipely;

    private scGCExamAdapter adapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    //分页字段
    private int mCurrentPage = 1;//当前页
    /**
     * Stays -1 until the first successful page, so an early end-of-list scroll tests 1 < -1 and
     * only shows the end state.
     */
    private int totalPages = -1;//总页数
    private int seleted_position = -1;
    private Map<String, String> paramsPost = new HashMap<>();
    /**
     * Shared with the adapter by reference, and also indexed by the row click handler, so it is
     * cleared and refilled in place.
     */
    private List<scGCExamBean> mList = new ArrayList<>();

    scGCBean gcbean;//传过来的班级
    /**
     * Class id taken from the intent in initView and sent as classCuid with every page request.
     */
    String classcuid="";
    String searchname="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void initView() {
         // The caller must put a serializable scGCBean under "classbean"; without it getCuid
         // throws a NullPointerException.
         gcbean= (scGCBean) getIntent().getSerializableExtra("classbean");
         classcuid=gcbean.getCuid();
         navigationBar.setTitle(gcbean.getClassName());

        //修改空页面提示文字
        TextView textView = (TextView) normalLiner.getChildAt(1);
        textView.setText("未找到当前班级的考试项目！");

        recyview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new scGCExamAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                // Passes the tapped exam under "exambean", the key scTeacherGCExamsScores_Activity
                // reads; position indexes mList, the same list the adapter shows.
                Intent intent=new Intent(scTeacherGCExams_Activity.this,scTeacherGCExamsScores_Activity.class);
                intent.putExtra("exambean",(Serializable) mList.get(position));
                ScreenManager.getScreenManager().startPage(scTeacherGCExams_Activity.this,intent,true);
            }
        });


        // The wrapper is the adapter set on the RecyclerView, so its load state and change
        // notifications cover the rows.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyview.setAdapter(mLoadMoreWrapperAdapter);
        recyview.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPages 4 and page 4 shown, 4 < 4 fails and only the end state
                // is set; on page 3 the page becomes 4 and is requested.
                if (mCurrentPage < totalPages) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    tzggContent(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipely.setColorSchemeResources(R.color.text_selected);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and empties the list at once, until onDataSuccess
                // refills it.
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
     * Sends pageNo, a fixed pageSize of 20 and the class id; this activity is the listener, so the
     * answer arrives with the scGCExamList_Code request code.
     */
    private void tzggContent(boolean isShowDialog) {
        if (isShowDialog)
            showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "20");//默认20
        paramsPost.put("classCuid",classcuid);
        PostBuilder post = NetWorkRequest.getRequestManager().post();
        post.url(HttpConfig.scGCExamList).params(paramsPost).tag(this).enqueue(HttpConfig.scGCExamList_Code,this);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate and fills the @BindView fields through
        // scTeacherGCExams_Activity_ViewBinding.
        super.onCreate(savedInstanceState);
        //开启控件绑定框架
        ButterKnife.bind(this);

    }

    @Override
    public void searchAction(String searchwords) {//记录搜索条件
        // The words are kept only in searchname; tzggContent sends just the page, size and class
        // id.
        searchname=searchwords;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataSuccess(int requestCode, Object data, String msg) {
        dismissLoadingDialog();
        swipely.setRefreshing(false);
        kule_BaseBean<PagesDataBaseBean<scGCExamBean>> result;

        if (requestCode == HttpConfig.scGCExamList_Code) {

            LogUtils.e("老师根据班级查看改班级所有考试列表结果" + msg);
            try {
                // The TypeToken keeps the nested generic type, so Gson builds scGCExamBean items
                // rather than plain maps.
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGCExamBean>>>() {}.getType();
                Gson gson = new Gson();
                //获取返回类型json字符串内容
                result = gson.fromJson(msg, type);
                if (result != null) {
                    if (result.getStatus() == 0) {
                        //成功的话
                        //分页启动
                        totalPages = result.getData().getTotalPages();
                        // Page 1 replaces the list and later pages append; after pages 1 and 2 of
                        // 20 rows each the list holds 40 rows.
                        if (mCurrentPage == 1) {
                            mList.clear();
                            mList.addAll(result.getData().getData());
                        } else {
                            mList.addAll(result.getData().getData());
                        }
                        //判断空页面
                        noData();
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    } else {
                        // A non-zero status steps a page above 1 back before showing the server
                        // message, so the next scroll asks for the same page.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        showToastMessage(result.getMsg());
                        LogUtils.e("查询失败");
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // A malformed body only shows a toast; the page counter stays as it is.
                showToastMessage("解析数据有误!");
            }

        }

    }

    /**
     * 网络请求请求失败
     * 该方法在主线程中执行
     *
     * @param requestCode 请求码
     * @param errorCode   错误编码
     * @param message     错误内容
     * @param isNetError  是否是连接不上网络
     */
    @Override
    public void onDataFailure(int requestCode, int errorCode, String message, boolean isNetError) {
        dismissLoadingDialog();
        swipely.setRefreshing(false);
        // Unlike the score list, the page is stepped back for a failure of any request code, but
        // never below 1.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        commonFail(message, isNetError);
    }

    /**
     * Chooses by row count whether the empty-page text or the list is visible, looking both views
     * up by id each time; the load state is set afterwards by onDataSuccess.
     */
    public void noData() {
        if (mList.size() > 0) {
            findViewById(R.id.normal_liner).setVisibility(View.GONE);
            findViewById(R.id.collection_recyclerView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.normal_liner).setVisibility(View.VISIBLE);
            findViewById(R.id.collection_recyclerView).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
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
