/*
 * Shows the detail of one training-evaluation task passed in as a serializable extra, fills a
 * header from it, and lists either individual students or groups beneath it. The extra's onGroup
 * value decides, once in initView, which adapter is wrapped in a LoadMoreWrapperAdapter and which
 * endpoint getinfo posts to. onDataSuccess then parses the reply with the matching bean type,
 * chosen by request code, and swaps that adapter's list. getinfo runs at start, after a
 * pull-to-refresh, and when an "afterSXMakeScoreOnline" event arrives over EventBus. Row clicks
 * open Webview_Activity on an online page keyed by a cuid.
 */
package cn.pelnovia.threebook.activity_school.activity.SXKP;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.Webview_Activity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.SX_FragmentItem_Bean;
import cn.pelnovia.threebook.activity_school.bean.SxkpDeatilManBean;
import cn.pelnovia.threebook.activity_school.bean.SxkpDeatilTeamBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class sxkp_Detail_Activity extends BaseActivity implements View.OnClickListener , NetworkOkHttpResponse {
@BindView(R.id.navigationBar)
NavigationBar navigationBar;
@BindView(R.id.t1)
TextView t1;
@BindView(R.id.classname)
TextView classname;
@BindView(R.id.t2)
TextView t2;
@BindView(R.id.t3)
TextView t3;
@BindView(R.id.t4)
TextView t4;
@BindView(R.id.tt5)
TextView tt5;
@BindView(R.id.t5)
TextView t5;
@BindView(R.id.order_recyclerView)
RecyclerView recy;


@BindView(R.id.normal_liner)
LinearLayout normalLiner;
RelativeLayout.LayoutParams webivewlylp;
int contentHeight = 0;
int bottomHandlerHeight = 0;


/**
 * Paging state read by the endless scroll listener: the current page starts at 1, and 12 is the
 * number of rows per page used in its end-of-list test.
 */
int mCurrentPage = 1, mTotalCount = 0, NumPurPage = 12;
public Map<String, String> paramsPost = new HashMap<String, String>();
@BindView(R.id.swipeRefreshLayout)
SwipeRefreshLayout swipeRefreshLayout;
LoadMoreWrapperAdapter pageAdapter;
sxkp_Deatil_man_Adapter adapter_man;
sxkp_Deatil_team_Adapter adapter_team;
SX_FragmentItem_Bean dataBean;

@Override
protected int getLayoutId() {
        return R.layout.activity_sxkp_detail;
        }

@Override
protected void initData() {

        }

@Override
protected void initView() {
        // Registering here lets the sticky subscription below receive the last matching event as
        // soon as the screen is set up.
        EventBus.getDefault().register(this);
        navigationBar.setTitle("实训考评");
        dataBean = (SX_FragmentItem_Bean) getIntent().getSerializableExtra("sxkpitemSelected");
        // The header is filled only when the extra is present; t4 and t5 append "人" to the user
        // and group counts.
        if(dataBean!=null){
                LogUtils.e("11111!!!!!!!!!!!!!!!!!!!!!!!!!"+dataBean.toString());
                t1.setText(dataBean.getName());
                classname.setText(dataBean.getClassName());
                t2.setText(dataBean.getTeacherName());
                t3.setText(dataBean.getStartTime());
                t4.setText(dataBean.getUserNum()+"人");
                t5.setText(dataBean.getGroupNum()+"人");
                }
        normalLiner.setVisibility(View.GONE);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                        // The spinner is stopped after 500 ms, and getinfo then turns it back on
                        // while the request runs.
                        new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                        swipeRefreshLayout.setRefreshing(false);
                                        getinfo();
                                }
                        }, 500);
                }
        });


        t1.setBackground(null);
        recy.setLayoutManager(new LinearLayoutManager(this));

        makescrollerbetter(recy);
        // onGroup "1" selects the per-student list and any other value selects the group list.
        // getinfo makes the same test to pick its endpoint, so the adapter, the request code and
        // the parsed bean type stay matched.
        if(dataBean.getOnGroup().equals("1")){
                ArrayList<SxkpDeatilManBean.UserListBean> adapterdata = new ArrayList<>();
                adapter_man = new sxkp_Deatil_man_Adapter(this, adapterdata, new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int type) {
                                Intent intent = new Intent(sxkp_Detail_Activity.this, Webview_Activity.class);
                                // The row is looked up in adapter_man.mData at click time, so the
                                // position refers to the list last assigned by onDataSuccess.
                                intent.putExtra("titlename", adapter_man.mData.get(position).getUserName());
                                intent.putExtra("goto_url", HttpConfig.SX_xml_online+"?cuid="+adapter_man.mData.get(position).getCuid());
                                ScreenManager.getScreenManager().startPage(sxkp_Detail_Activity.this, intent, true);
                        }
                });
                pageAdapter = new LoadMoreWrapperAdapter(adapter_man);
        }else{
                ArrayList<SxkpDeatilTeamBean.GroupListBean> adapterdata = new ArrayList<>();
                adapter_team = new sxkp_Deatil_team_Adapter(this, adapterdata, new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int type) {
                                // Only the group's first cuid goes into the page URL. A group
                                // without cuids shows a toast instead of opening anything.
                                if(adapter_team.mData.get(position).getCuids().size()>0){
                                        Intent intent = new Intent(sxkp_Detail_Activity.this, Webview_Activity.class);
                                        intent.putExtra("titlename", adapter_team.mData.get(position).getCode()+"组");
                                        intent.putExtra("goto_url", HttpConfig.SX_xml_online+"?cuid="+adapter_team.mData.get(position).getCuids().get(0));
                                        ScreenManager.getScreenManager().startPage(sxkp_Detail_Activity.this, intent, true);
                                }else {
                                        ToastUtils.show("当前组中无组员id，无法评分或查分");
                                }

                        }
                });
                pageAdapter = new LoadMoreWrapperAdapter(adapter_team);
        }
        recy.setAdapter(pageAdapter);
        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                        // For example, at page 1 with a total of 30, 12 < 30, so the loading
                        // footer shows and the page becomes 2. At page 3, 36 >= 30, so the footer
                        // switches to the end state.
                        if (mCurrentPage * (NumPurPage) >= mTotalCount) {
                                pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                        } else {
                                pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                                mCurrentPage++;
                        }
                }
        });

        getinfo();
        }

//接收evenbusbean的信息
@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
public void receiveEventBusBean(EventBusBean eventBusBean) {
        // Because the subscription is sticky, an event posted before registration still triggers
        // this handler on the main thread. The background thread waits 100 ms and then returns to
        // the UI thread, because getinfo touches views and the dialog.
        if (eventBusBean.getType().equals("afterSXMakeScoreOnline")) {
                LogUtils.e("评分结束，现在刷新页面");
                            swipeRefreshLayout.setRefreshing(true);
                            new Thread(new Runnable() {//多线程处理
                        @Override
                        public void run() {
                                          try {
                                                  Thread.sleep(100);
                                          } catch (InterruptedException e) {
                                                  e.printStackTrace();
                                          }
                                          runOnUiThread(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                          getinfo();
                                                  }
                                          });
                                      }
                }).start();
        }
}





/**
 * Shows the loading dialog and the spinner, then posts the task's cuid as "id" to the individual
 * or group endpoint. tag(this) ties the request to this screen. The reply arrives in onDataSuccess
 * or onDataFailure under the request code passed to enqueue.
 */
private void getinfo() {
        showLoadingDialog("");
        swipeRefreshLayout.setRefreshing(true);
        if(dataBean.getOnGroup().equals("1")){
                NetWorkRequest.getRequestManager().post().url(HttpConfig.SX_lxManDetail).addParam("id", dataBean.getCuid()).tag(this).enqueue(HttpConfig.SX_lxManDetail_Code, this);
        }else {
                NetWorkRequest.getRequestManager().post().url(HttpConfig.SX_lxTeamDetail).addParam("id", dataBean.getCuid()).tag(this).enqueue(HttpConfig.SX_lxTeamDetail_Code, this);
        }

        }


@Override
public void onDataSuccess(int requestID, Object result, String json) {
        // Both indicators are cleared before parsing, so they stop even when the body cannot be
        // parsed.
        dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        switch (requestID) {
                // This request code only logs the body.
                case 10330:{
                        LogUtils.e("获取岗位达标学生列表返回结果：" + json);
                }break;
                case HttpConfig.SX_lxManDetail_Code: {
                        LogUtils.e("获取实训任务下个人详情返回结果：" + json);
                        try {
                                Type type = new TypeToken<kule_BaseBean<SxkpDeatilManBean>>() {
                                }.getType();
                                kule_BaseBean<SxkpDeatilManBean> userinfo = new Gson().fromJson(json, type);
                                // Status 0 marks success. A non-zero status passes the server
                                // message to ErrLoginAction, and a null parse result is ignored.
                                if (userinfo != null && userinfo.getStatus() == 0) {
                                        // A missing or empty list clears the previous rows.
                                        if(userinfo.getData() != null && userinfo.getData().getUserList()!=null&&userinfo.getData().getUserList().size()>0){
                                                // The parsed list itself becomes the adapter's data.
                                                // The wrapper is the one notified because it is the
                                                // adapter the RecyclerView holds.
                                                adapter_man.mData = userinfo.getData().getUserList();
                                                pageAdapter.notifyDataSetChanged();
                                        }else {
                                                adapter_man.mData = new ArrayList<>();
                                                pageAdapter.notifyDataSetChanged();
                                        }
                                } else if (userinfo != null) ErrLoginAction(userinfo.getMsg());
                        } catch (JsonSyntaxException e) {
                                // A malformed body is only printed, and the rows shown before stay
                                // in place.
                                e.printStackTrace();
                        }
                }
                break;
                case HttpConfig.SX_lxTeamDetail_Code: {
                        LogUtils.e("获取实训任务下小组详情返回结果：" + json);
                        try {
                                Type type = new TypeToken<kule_BaseBean<SxkpDeatilTeamBean>>() {
                                }.getType();
                                kule_BaseBean<SxkpDeatilTeamBean> userinfo = new Gson().fromJson(json, type);
                                if (userinfo != null && userinfo.getStatus() == 0) {
                                        if (userinfo.getData() != null && userinfo.getData().getGroupList()!=null&&userinfo.getData().getGroupList().size()>0 ) {
                                                // Same handling as the individual case, with the
                                                // group list feeding adapter_team.
                                                adapter_team.mData = userinfo.getData().getGroupList();
                                                pageAdapter.notifyDataSetChanged();
                                        } else {
                                                adapter_team.mData = new ArrayList<>();
                                                pageAdapter.notifyDataSetChanged();
                                        }
                                        } else if (userinfo != null) ErrLoginAction(userinfo.getMsg());
                        } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                        }
                }
                break;
        }
}

@Override
public void onDataFailure(int requestID, int state, String error, boolean bln) {
        // A failure clears the same indicators and passes the error text and flag to commonFail.
        dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        commonFail(error, bln);
}

@Override
public void onClick(View view) {

}



}
