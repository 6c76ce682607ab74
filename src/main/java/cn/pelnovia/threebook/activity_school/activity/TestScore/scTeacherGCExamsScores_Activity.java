/*
 * Shows one exam's student score list in pages of 20, loaded from the server as the user scrolls
 * to the end or pulls to refresh. initView reads the exam passed in the intent, wires the
 * RecyclerView through a load-more wrapper and sends the first request. tzggContent posts the
 * current page, and the reply comes back to onDataSuccess or onDataFailure on this same object.
 * mCurrentPage, totalPages and mList are shared by these paths: a page is counted up before its
 * load-more request and counted back down when that request fails, so the next scroll asks for it
 * again.
 */
package cn.pelnovia.threebook.activity_school.activity.TestScore;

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
import cn.pelnovia.threebook.activity_school.adapter.scGCExamStudentScoreAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGCExamBean;
import cn.pelnovia.threebook.activity_school.bean.scGCExamStudentScoreBean;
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

//根据班级下的某考试查看该考试的所有学生成绩列表
public class scTeacherGCExamsScores_Activity extends BaseActivity implements View.OnClickListener,NetworkOkHttpResponse {
    //普通列表
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;//标题
    /**
     * Empty-page container; initView treats its second child as a TextView and replaces its text,
     * so the layout must keep a TextView at that position.
     */
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.collection_recyclerView)
    RecyclerView recyview;
    @BindView(R.id.collection_swipeRefreshLayout)
    SwipeRefreshLayout swipely;

    /**
     * Row adapter over mList; it is never set on the RecyclerView directly, so every change is
     * notified through mLoadMoreWrapperAdapter instead.
     */
    private scGCExamStudentScoreAdapter adapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    //分页字段
    private int mCurrentPage = 1;//当前页
    /**
     * Stays -1 until the first successful page arrives, so an end-of-list scroll before then tests
     * 1 < -1, fails and only shows the end state.
     */
    private int totalPages = -1;//总页数
    private int seleted_position = -1;
    /**
     * Reused request body; tzggContent clears it before each post so no key from an earlier
     * request remains.
     */
    private Map<String, String> paramsPost = new HashMap<>();
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<scGCExamStudentScoreBean> mList = new ArrayList<>();

    scGCExamBean exambean;//传过来的考试
    String examid="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void initView() {
        // The caller must put a serializable scGCExamBean under "exambean", as
        // scTeacherGCExams_Activity does when an exam row is tapped; without it getCuid throws a
        // NullPointerException.
        exambean= (scGCExamBean) getIntent().getSerializableExtra("exambean");
        examid=exambean.getCuid();
        navigationBar.setTitle(exambean.getName());

        //修改空页面提示文字
        TextView textView = (TextView) normalLiner.getChildAt(1);
        textView.setText("未找到当前考试的成绩表内容！");

        recyview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new scGCExamStudentScoreAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {

            }
        });


        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyview.setAdapter(mLoadMoreWrapperAdapter);
        recyview.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPages 3 and page 2 shown, a scroll raises the page to 3 and
                // requests it; at page 3 the test fails and only the end state is shown.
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
                // A refresh restarts at page 1 and empties the list at once, so the list stays
                // blank until onDataSuccess refills it.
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
     * Sends pageNo, a fixed pageSize of 20 and the exam id; this activity is passed as the
     * listener, so the answer arrives with the scExam_AllStudentsScore_Code request code.
     */
    private void tzggContent(boolean isShowDialog) {
        if (isShowDialog)
            showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "20");//默认20
        paramsPost.put("examCuid",examid);
        PostBuilder post = NetWorkRequest.getRequestManager().post();
        post.url(HttpConfig.scExam_AllStudentsScore).params(paramsPost).tag(this).enqueue(HttpConfig.scExam_AllStudentsScore_Code,this);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    @Override
    @SuppressWarnings("unchecked")
    public void onDataSuccess(int requestCode, Object data, String msg) {
        dismissLoadingDialog();
        // The dialog and the refresh spinner are stopped before the request code is checked, so
        // they end for any answer.
        swipely.setRefreshing(false);
        kule_BaseBean<PagesDataBaseBean<scGCExamStudentScoreBean>> result;

        if (requestCode == HttpConfig.scExam_AllStudentsScore_Code) {

            LogUtils.e("老师根据班级下的某考试查看该考试的所有学生成绩列表结果" + msg);
            try {
                // The TypeToken keeps the nested generic type, so Gson builds
                // scGCExamStudentScoreBean items rather than plain maps.
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGCExamStudentScoreBean>>>() {}.getType();
                Gson gson = new Gson();
                //获取返回类型json字符串内容
                result = gson.fromJson(msg, type);
                if (result != null) {
                    if (result.getStatus() == 0) {
                        //成功的话
                        //分页启动
                        totalPages = result.getData().getTotalPages();
                        // Page 1 replaces the list and later pages append to it; after pages 1 and
                        // 2 of 20 rows each the list holds 40 rows.
                        if (mCurrentPage == 1) {
                            mList.clear();
                            mList.addAll(result.getData().getData());
                        } else {
                            mList.addAll(result.getData().getData());
                        }
                        //判断空页面
                        setDateShow();
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    } else {
                        // On a non-zero status a page above 1 is stepped back, so the same page is
                        // requested on the next scroll.
                        showToastMessage(result.getMsg());
                        LogUtils.e("查询失败");
                        if (mCurrentPage > 1)
                            mCurrentPage--;
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // A malformed body only shows a toast; the page counter is not stepped back here.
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
        // Only a failure of this request code steps the page back, and page 1 is never lowered.
        if (requestCode == HttpConfig.scExam_AllStudentsScore_Code && mCurrentPage > 1)
            mCurrentPage--;
        commonFail(message, isNetError);
    }

    /**
     * Sets the complete load state, using the overload with an extra 0 argument on page 1, then
     * shows the list when it has rows and the empty-page text otherwise; returns at once if the
     * wrapper or either view is not set up.
     */
    public void setDateShow() {
        //判断空页面
        if (mLoadMoreWrapperAdapter == null || recyview == null || normalLiner == null)
            return;

        if (mCurrentPage==1){
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE,0);
        }else{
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
