/*
 * Lists the daily-practice categories for one level, fetched page by page from the
 * scExer_DailyTest endpoint, and opens scExerciseDailyTest_Activity for a tapped row. initView
 * reads the level, wires the list adapter inside a load-more wrapper, adds the scroll and
 * swipe-refresh listeners, then sends the first request. Every request uses code 10252 and reports
 * back to this class through onDataSuccess or onDataFailure. Those callbacks parse the JSON with
 * Gson and refill the shared list, or show the empty placeholder.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.annotation.SuppressLint;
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

public class scExerTest_Daily_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "PurchaseCurriculumActiv";
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    scExerTestDailyAdapter adapter;
    /**
     * The adapter is built with this instance, and onDataSuccess refills it in place with clear
     * and addAll rather than assigning a new list.
     */
    List<scExerTest_daily_bean> list;
    /**
     * Defaults to 1, is replaced by the "level" extra, and is both sent with each request and
     * forwarded to the detail screen.
     */
    int level=1;

    @BindView(R.id.normal_liner)LinearLayout normalLiner;
    int mPage;
    /**
     * 1-based page number sent as pageNo.
     */
    int mCurrentPage=1;
    /**
     * onLoadMore asks for another page only while list.size() is below this value.
     */
    int mTotalCount=0;

    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Reused for every post call; it is cleared first so no earlier parameter carries over.
     */
    Map<String,String> paramsPost=new HashMap<String,String>();


    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        /**
         * 重写要执行更多数据的回调onLoadMore
         */
        @Override
        public void onLoadMore() {

            if(list.size()<mTotalCount) {

                // 把FooterView的状态改为加载状态
                mLoadMoreWrapperAdapter.setLoadState(1);
                // Advanced before the request so it carries the next page; for example, from page
                // 1 the request sends pageNo 2.
                mCurrentPage++;
                post(true);


            }
            else{

                // 把FooterView的状态改为没有更多数据状态
                mLoadMoreWrapperAdapter.setLoadState(3);


            }




        }
    };

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        level=getIntent().getIntExtra("level",1);



        list=new ArrayList<>();


        // Assumes the placeholder layout's child at index 1 is a TextView; any other view there
        // makes this cast throw.
        TextView txt=(TextView)normalLiner.getChildAt(1);
        txt.setText("当前学习内容没有练习题");


        navigationBar.setTitle("每日一练");

        adapter = new scExerTestDailyAdapter(this, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {


                Intent intent=new Intent(scExerTest_Daily_Activity.this, scExerciseDailyTest_Activity.class);
                intent.putExtra("level", level);
                intent.putExtra("moduleType", 2);
                // position indexes list directly, so the row tapped supplies the title (its name
                // plus the fixed suffix) and its cuid as catId; moduleType is always 2.
                intent.putExtra("title",list.get(position).getName()+"每日一练");
                intent.putExtra("catId",list.get(position).getCuid());
                ScreenManager.getScreenManager().startPage(scExerTest_Daily_Activity.this, intent, true);

            }

        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        makescrollerbetter(recyclerView);


        // The second setAdapter replaces the first, leaving the RecyclerView with the wrapper,
        // which is why onDataSuccess notifies mLoadMoreWrapperAdapter.
        recyclerView.setAdapter(adapter);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLoadMoreWrapperAdapter);

        recyclerView.addOnScrollListener(mOnScrollListener);


        swipely.setColorSchemeResources(R.color.text_selected);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request below still sends mCurrentPage as pageNo, which a refresh leaves
                // unchanged.
                mPage = 0;
                post(true);
            }
        });


        post(true);


    }

    /**
     * Rebuilds the parameters from the current fields on each call: level, spec 1, pageNo, and a
     * page size of 10. showilog only decides whether the loading dialog opens; both callbacks
     * dismiss it.
     */
    private void post(boolean showilog){

        if(showilog){
            showLoadingDialog("");
        }

        paramsPost.clear();
        paramsPost.put("level",level+"");
        paramsPost.put("spec","1");
        paramsPost.put("pageNo",mCurrentPage+"");
        paramsPost.put("pageSize","10");


        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_DailyTest)
                .params(paramsPost)
                .tag(this)

                .enqueue(10252, this);




    }

    /**
     * Sends the same request as post(true) except with a page size of 6, adding parameters one by
     * one instead of through paramsPost; its reply goes through the same 10252 branch.
     */
    public void getinfo() {

        showLoadingDialog("");

        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_DailyTest)
                .addParam("level",level+"")
                .addParam("spec","1")
                .addParam("pageNo",mCurrentPage+"")
                .addParam("pageSize","6")
                .tag(this)

                .enqueue(10252, this);
    }







    @Override
    protected void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind creates scExerTest_Daily_Activity_ViewBinding, which fills the
        // @BindView fields from the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scexertest_dailylist;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String msg) {

        // The dialog and refresh spinner are stopped for any request code, before the reply is
        // checked.
        dismissLoadingDialog();
        swipely.setRefreshing(false);

        if(requestCode==10252) {
            //每日一练列表


            LogUtils.e("每日一练列表返回结果"+msg);
            Gson gson = new Gson();

            try {
                Type dataBeanType = new TypeToken<kule_BaseBean<List<scExerTest_daily_bean>>>(){}.getType();
                kule_BaseBean<List<scExerTest_daily_bean>> model = gson.fromJson(msg, dataBeanType);

                // Status 0 is the only success; a null model shows nothing, and any other status
                // shows the server's message.
                if(model==null||model.getStatus()!=0){
                    if(model!=null) {
                        showToastMessage(model.getMsg());
                    }
                } else {
                    // A null data list leaves the current rows and placeholder as they were.
                    if(model.getData()!=null) {

                        // Each successful reply replaces the rows with just the items it carries.
                        list.clear();
                        list.addAll(model.getData());
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();

                        // For example, an empty data list clears the rows and shows "当前学习内容没有练习题".
                        normalLiner.setVisibility(list.size()==0?View.VISIBLE:View.GONE);

                    }
                }







            } catch (JsonSyntaxException e) {
                // A malformed reply is only logged, so the list and views keep their previous
                // state.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String msg, boolean resultful) {

        dismissLoadingDialog();
        // Same cleanup as the success path before the shared failure handling.
        swipely.setRefreshing(false);
        commonFail(msg, resultful);
    }
}
