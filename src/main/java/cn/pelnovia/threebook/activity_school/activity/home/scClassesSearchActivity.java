/*
 * Searches the school course catalogue by name and shows the results in a paged list with
 * pull-to-refresh and load-more. Tapping a course fetches its details and opens the lesson screen,
 * or opens the login screen when no token is stored. Every trigger calls getinfo, which posts the
 * current page number and search text: the search action, the refresh swipe, the search view's
 * data-refresh callback and reaching the end of the list. onDataSuccess routes each response by
 * request code: list pages replace or extend mList, and detail responses launch the lesson screen.
 * mCurrentPage and mTotalPage are shared by these paths, and restoreLoadMorePage steps the page
 * back when a list fetch fails.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scClassItemAdapter;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.FragmentManagerUtil;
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

/***
 * 课程中心 更多  搜索课程
 */
public class scClassesSearchActivity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {

    private String classtypeid = "";
     /**
      * ButterKnife.bind in onCreate assigns these five views through
      * scClassesSearchActivity_ViewBinding, and unbind sets them back to null.
      */
     @BindView(R.id.navigationBar)
     NavigationBar navigationBar;
     @BindView(R.id.search_View)
     SearchView searchView;
     @BindView(R.id.recyclerView_post)
     RecyclerView recyclerViewPost;
     @BindView(R.id.swipe_post)
     SwipeRefreshLayout swipePost;
     @BindView(R.id.search_View_txt)
     TextView searchViewTxt;
 
     Bundle bundle;
     LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
     scClassItemAdapter mPostAdapter;
     /**
      * Page index starting at 1 and sent as pageNo. Each new search or refresh sets it back to 1,
      * which tells onDataSuccess to replace the list rather than append to it.
      */
     int mCurrentPage = 1;
     /**
      * Total page count from the last successful list response. It stays 0 until a response
      * arrives, so onLoadMore treats any scroll before then as already at the end (1 < 0 is
      * false).
      */
     int mTotalPage = 0;
     Map<String, String> paramsPost = new HashMap<>();
     /**
      * Backing list passed to mPostAdapter. It is changed in place, and the list only shows the
      * change after notifyDataSetChanged on the wrapper.
      */
     List<scClassItemBean> mList = new ArrayList<>();
     /**
      * The course the user tapped last. The detail response carries only the detail bean, so this
      * item is kept to be sent to the lesson screen alongside it.
      */
     scClassItemBean ClassDetailSelected;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's window. Those fields stay null until this
        // call has run.
        ButterKnife.bind(this);
}

     private void release() {
 
 }

     @Override
     protected int getLayoutId() {
         return R.layout.activity_claseesbytype;
     }

     @Override
     protected void initView() {
        searchViewTxt.setVisibility(View.GONE);
          bundle = getIntent().getExtras();
         navigationBar.setTitle("课程中心");
         searchView.setOnClickSearch(this);
 
         // Initial request, for page 1 because mCurrentPage starts at 1, using whatever text the
         // search view already holds.
         getinfo();
     }

     @Override
     protected void initData() {
         recyclerViewPost.setLayoutManager(new LinearLayoutManager(this));
         mPostAdapter = new scClassItemAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
             @Override
             public void onViewClick(int postion, int code) {
                  // A non-empty login token is required before requesting details. Without one,
                  // the user is sent to the account login screen instead.
                  if( !TextUtils.isEmpty(appl.scloginbean.getToken())){
                      // Stored before the request is sent, so that the sc_ClassDetailsCode branch
                      // of onDataSuccess can put this item into the lesson intent.
                      ClassDetailSelected=mList.get(postion);
                      //去详情页面
                      NetWorkRequest.getRequestManager()
                              .post()
                              .url(HttpConfig.sc_ClassDetails)
                              .addParam("cuid",ClassDetailSelected.getCuid())
                              .tag(this)
                              .enqueue(HttpConfig.sc_ClassDetailsCode,scClassesSearchActivity.this);
                  }else{
                      Intent intent = new Intent(scClassesSearchActivity.this, scAccountLogin_Activity.class);
                      ScreenManager.getScreenManager().startPage(scClassesSearchActivity.this, intent, true);
                  }



             }
         });
 
 
         // The wrapper holds mPostAdapter, and all load-state changes and notifyDataSetChanged
         // calls go through the wrapper.
         mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mPostAdapter);
         recyclerViewPost.setAdapter(mLoadMoreWrapperAdapter);
         recyclerViewPost.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
             @Override
             public void onLoadMore() {
                 // Example: with mCurrentPage 2 and mTotalPage 3, the page becomes 3 and is
                 // fetched. At 3 of 3, the footer is set to LOADING_END and no request is sent.
                 if (mCurrentPage < mTotalPage) {
                     // 加载中
                     mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                     mCurrentPage++;
                     getinfo();
                 } else {
                     // 已全部加载
                     mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                 }
             }
         });
 
         swipePost.setColorSchemeResources(R.color.text_selected);
         swipePost.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
             @Override
             public void onRefresh() {
                 // Resetting to page 1 makes the response clear mList instead of appending to it.
                 mCurrentPage = 1;
                 getinfo();
             }
         });
 
         searchView.setDataRefresh(() -> {
             mCurrentPage = 1;
            getinfo();
         });
     }
 
     /**
      * Posts the current page and search text with pageSize fixed at 20. The result arrives under
      * sc_ClassCenterMoreCode in onDataSuccess or onDataFailure, and both callbacks dismiss the
      * loading dialog shown here.
      */
     public void getinfo() {
         showLoadingDialog("");
 
        PostBuilder mrequest= NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.sc_ClassCenterMore)
                .addParam("pageNo", String.valueOf(mCurrentPage))
                .addParam("pageSize", "20")
                .addParam("name", searchView.getSearchContent())
                .tag(this);
          mrequest.enqueue(HttpConfig.sc_ClassCenterMoreCode, this);
     }
 
 
 
     @Override
     public void onClick(View v) {
         switch (v.getId()) {
             case R.id.rightSearchText:
 
                 break;
         }
     }
 
     @Override
     public void searchAction(String txt) {
         // Hides the keyboard, then restarts at page 1. The txt argument is not used; getinfo
         // reads the text from searchView itself.
         FragmentManagerUtil.hideSoftInput(this);
         //刷新数据
         mCurrentPage = 1;
         getinfo();
     }
 
     @Override
     public void onDataSuccess(int instruction, Object object, String response) {
         // The dialog and the refresh spinner are cleared first, whichever request answered.
         dismissLoadingDialog();
         swipePost.setRefreshing(false);
         Type type;
         switch (instruction) {
             case HttpConfig.sc_ClassCenterMoreCode://校园版课程搜索接口
                 LogUtils.e("校园版搜索课程接口结果："+response);
                 try {
                     // TypeToken keeps the nested generic type, so Gson can build the paged bean
                     // with scClassItemBean elements.
                     type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scClassItemBean>>>() {
                     }.getType();
                     kule_BaseBean<PagesDataBaseBean<scClassItemBean>> mBaseBean = new Gson().fromJson(response, type);
                     if (mBaseBean == null) {
                         restoreLoadMorePage();
                         return;
                     }
                     // Status 0 means success. Any other status rolls the page back and shows the
                     // server's message.
                     if (mBaseBean.getStatus() == 0) {
                         if (mBaseBean.getData() != null) {
                             // Updated on every successful page, so a changed total is used from
                             // the next scroll on.
                             mTotalPage = mBaseBean.getData().getTotalPages();
                             // Page 1 replaces the whole list. The empty-result toast only appears
                             // for a first page with no items.
                             if (mCurrentPage == 1) {//加载第一页
                                 mList.clear();
                                 mList.addAll(mBaseBean.getData().getData());
                                 if( mList.size()==0 ){
                                     showToastMessage("暂无数据");
                                 }
                             } else {//加载下一页
                                 // Later pages are appended after the items already shown.
                                 mList.addAll(mBaseBean.getData().getData());
                             }
                             // 加载完成
                             mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                             mLoadMoreWrapperAdapter.notifyDataSetChanged();
                         }
                     } else {
                         restoreLoadMorePage();
                         showToastMessage(mBaseBean.getMsg());
                     }
                 } catch (JsonSyntaxException e) {
                     e.printStackTrace();
                     // Malformed JSON rolls the page back in the same way as a failed request.
                     restoreLoadMorePage();
                 }
                 break;
             case HttpConfig.sc_ClassDetailsCode:
                 LogUtils.e("校园版课程详情结果："+response);
                 try {
                     type = new TypeToken<kule_BaseBean<scClassDetailBean>>() {
                     }.getType();
                     kule_BaseBean<scClassDetailBean> mBaseBean = new Gson().fromJson(response, type);
                     // Only status 0 with non-null data opens the lesson screen. A null parse does
                     // nothing, and other statuses show the message.
                     if (mBaseBean == null) return;
                     if (mBaseBean.getStatus() == 0) {
                         if (mBaseBean.getData() != null) {
                              // 去详情页面
                                  Intent intent_detail=new Intent(scClassesSearchActivity.this,sckule_LessionActivity.class);
                                  // The tapped list item and the fetched detail bean are both
                                  // passed as extras, the detail bean cast to Serializable.
                                  intent_detail.putExtra("classitembean",ClassDetailSelected);
                                  intent_detail.putExtra("classdetailbean",(Serializable)mBaseBean.getData());
                                   ScreenManager.getScreenManager().startPage(scClassesSearchActivity.this,intent_detail,true);
                         }
                     } else {
                         showToastMessage(mBaseBean.getMsg());
                     }
                 } catch (JsonSyntaxException e) {
                     e.printStackTrace();
                 }
                 break;
         }
     }
 
     @Override
     public void onDataFailure(int instruction, int state, String response, boolean isNetWorkError) {
         dismissLoadingDialog();
         swipePost.setRefreshing(false);
         // Only list requests touch paging. A failed detail request gets just the common failure
         // handling.
         if (instruction == HttpConfig.sc_ClassCenterMoreCode) {
             restoreLoadMorePage();
         }
         commonFail(response, isNetWorkError);
     }

     /**
      * Undoes the increment made in onLoadMore, so the next scroll asks for the same page again.
      * Example: a failed page 3 returns mCurrentPage to 2, while page 1 stays at 1.
      */
     private void restoreLoadMorePage() {
         if (mCurrentPage > 1) {
             mCurrentPage--;
         }
         // Puts the footer in the same LOADING_COMPLETE state that a successful page leaves.
         mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
     }
 
 
     @Override
     protected void onDestroy() {
         // Hides the keyboard before the base class tears the activity down.
         FragmentManagerUtil.hideSoftInput(this);
         release();
         super.onDestroy();
     }
 
 }
