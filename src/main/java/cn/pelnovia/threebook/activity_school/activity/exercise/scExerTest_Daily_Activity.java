/*
 * Shows the daily-practice categories for a level read from the intent, as a paged list with
 * pull-to-refresh and load-more. Each page is requested by post() against scExer_DailyTest, and
 * onDataSuccess parses the reply with Gson into kule_BaseBean of a list. The first page replaces
 * the shared list and later pages are appended, after which the load-more wrapper adapter is
 * notified. mCurrentPage is the shared cursor: load-more increments it, refresh resets it to 1,
 * and the success handler reads it to decide between clearing and appending. Tapping a row opens
 * scExerciseDailyTest_Activity for that category.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scExerTestDailyAdapter;
import cn.pelnovia.threebook.activity_school.bean.scExerTest_daily_bean;
import cn.pelnovia.threebook.util.LogUtils;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 重写与业务相关的方法声明语句，也即是写自己的业务代码
 */
public class scExerTest_Daily_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "PurchaseCurriculumActiv";

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;//标题栏

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;//显示无数据时方法文字

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//每日一练 列表

    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;//下拉刷新
    scExerTestDailyAdapter adapter;
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    List<scExerTest_daily_bean> list;
    /**
     * Reused by every post() call, so it is cleared before each request.
     */
    Map<String, String> paramsPost = new HashMap<String, String>();

    int level = 1;
    /**
     * 1-based; a value of 1 tells onDataSuccess to clear the list before adding.
     */
    int mCurrentPage = 1;//当前请求页号
    int mPage;
    int mTotalCount = 0;


    /**
     * Builds the same request as post(), but adds its params one by one, asks for 6 items per page
     * and always shows the loading dialog.
     */
    public void getinfo() { //题目列表

        showLoadingDialog("");
        PostBuilder postBuilder = NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_DailyTest)
                .addParam("level", String.valueOf(level))
                .addParam("spec", "1")
                .addParam("pageNo", String.valueOf(mCurrentPage))
                .addParam("pageSize", "6");
        postBuilder.tag(this).
                enqueue(HttpConfig.scExer_DailyTest_Code, this);

    }


    private void post(boolean show) {
        if (show)
            showLoadingDialog("");
        // Clearing first keeps values from an earlier request out of this one; post() asks for 10
        // items per page.
        paramsPost.clear();
        paramsPost.put("level", String.valueOf(level));
        paramsPost.put("spec", "1");
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", "10");
        PostBuilder postBuilder = NetWorkRequest.getRequestManager().post();
        PostBuilder postBuilder1 = postBuilder.url(HttpConfig.scExer_DailyTest);
        postBuilder1.params(paramsPost).tag(this).enqueue(HttpConfig.scExer_DailyTest_Code, this);
    }


    @Override
    protected void initView() {

        // Registration works because receiveEventBusBean below is an @Subscribe method; EventBus
        // rejects registering a class that has none.
        EventBus.getDefault().register(this);
        level = getIntent().getIntExtra("level", 1);

        list = new ArrayList<>();
        // Expects the second child of the empty-state layout to be a TextView, otherwise the cast
        // throws.
        TextView txt = (TextView) normalLiner.getChildAt(1);
        txt.setText("当前学习内容没有练习题");
        navigationBar.setTitle("每日一练");

        adapter = new scExerTestDailyAdapter(scExerTest_Daily_Activity.this, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {

                Intent intent = new Intent(scExerTest_Daily_Activity.this, scExerciseDailyTest_Activity.class);//List列表====>scExerciseDailyTest_Activity
                intent.putExtra("level", level);
                // The value 2 tells the next screen that this is daily practice.
                intent.putExtra("moduleType", 2);     //每日一练是 2
                // position indexes the plain list, so the title and catId come from the tapped
                // row's bean.
                intent.putExtra("title", list.get(position).getName() + "每日一练");
                intent.putExtra("catId", list.get(position).getCuid());

                ScreenManager.getScreenManager().startPage(scExerTest_Daily_Activity.this, intent, true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
        // The wrapper replaces the adapter set just above; notifications later go through the
        // wrapper so its footer row stays in step.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLoadMoreWrapperAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example with 10 per page and mTotalCount 15: after page 1 the list holds 10 <
                // 15, so page 2 is requested; once it holds 15 the footer switches to LOADING_END.
                if (list.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING); //加载中
                    mCurrentPage++;
                    post(true);  //下一page
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END); //加载完成
                }
            }
        });

        swipely.setColorSchemeResources(R.color.text_selected);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting mCurrentPage to 1 makes the success handler clear the list instead of
                // appending to it.
                mPage = 0;
                mCurrentPage = 1;
                post(true);
            }
        });


        post(true);  //调题目列表
    }

    @Override
    protected void onResume() {


        super.onResume();
    }

    @Override
    public void onDataSuccess(int requestCode, Object response, String jsonStr) { //object 响应体  jsonStr 响应字符串
        // Both the dialog and the refresh spinner are stopped for every request code, before the
        // reply is checked.
        dismissLoadingDialog();
        swipely.setRefreshing(false);
        if (requestCode == HttpConfig.scExer_DailyTest_Code) {  //题目列表
            LogUtils.e("每日一练列表返回结果" + jsonStr);

            try {

                //TypeToken  通过反射  再自动反序列化->还原
                Type objectType = new TypeToken<kule_BaseBean<List<scExerTest_daily_bean>>>() {}.getType();
                //gson  反序列化  解析==》  kule_BaseBean的结果
                kule_BaseBean<List<scExerTest_daily_bean>> kule_baseBean = new Gson().
                        fromJson(jsonStr, objectType);

                // Status 0 means success; any other status only shows the server message. A
                // success with null data leaves the list and the empty view as they were.
                if (kule_baseBean != null && kule_baseBean.getStatus() == 0) {
                    if (kule_baseBean.getData() != null) {//有数据

                        //add到list
                        if (mCurrentPage == 1)
                            list.clear();
                        // The first page replaces the whole list; later pages are appended to it.
                        list.addAll(kule_baseBean.getData());
                        mLoadMoreWrapperAdapter.notifyDataSetChanged(); //rv adapter更新 题目列表
                        // The empty-state text shows only when the list holds nothing after the
                        // update.
                        normalLiner.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);

                    }
                } else if (kule_baseBean != null) {
                    showToastMessage(kule_baseBean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged; the list keeps its previous contents.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean isNetworkAvailable) {
        dismissLoadingDialog();
        swipely.setRefreshing(false);
        // commonFail receives the message and whether the network was available.
        commonFail(errorMsg, isNetworkAvailable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated scExerTest_Daily_Activity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Sticky subscriber on the main thread; its body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean bean) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scexertest_dailylist;
    }


    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {


    }
}
