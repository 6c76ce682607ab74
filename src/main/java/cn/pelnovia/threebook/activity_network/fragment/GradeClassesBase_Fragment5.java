/*
 * Shows the applications waiting for approval in one class, loading them page by page, and lets
 * the user approve or reject each one. Lazy loading calls showview_by_data. If the host activity
 * reports that the user has not joined the class, it shows a join prompt. Otherwise it wires up
 * the adapter, the endless-scroll listener and pull-to-refresh, then fetches page 1. Every request
 * answers through onDataSuccess or onDataFailure, keyed by request code, and the mPage/TotalPage
 * pair is the shared paging state. Only the one-argument constructor sets mAct; without it the
 * fragment never loads.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassActivity;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.adapter.GradeClassBaseAdapter5;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean5;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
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

/**
 * Acts as the callback for its own network requests, so list, verify and detail responses all
 * arrive in onDataSuccess and onDataFailure.
 */
public class GradeClassesBase_Fragment5 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;

    GradeClassBaseAdapter5 adapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    /**
     * mPage is the 1-based page last requested, and TotalPage comes from the last successful list
     * response. Load-more continues only while mPage < TotalPage: with TotalPage 3, once page 3
     * has loaded the next scroll end sets LOADING_END.
     */
    int mPage = 1,TotalPage = 0;
    /**
     * Backing list shared with the adapter; later pages are appended to it, and it is cleared only
     * when a page-1 response succeeds.
     */
    private List<GradeClassBaseBean5> mLearnList = new ArrayList<>();
    BaseActivity mAct;
    GradeClassActivity GCacticity;

    int delpositon = -1;
    /**
     * Sent as the "classmybean" extra when a class-detail response opens the lesson screen.
     */
    GradeClassBaseBean5 ClassDetailSelected;

    /**
     * Leaves mAct and GCacticity null, so showview_by_data returns at once and nothing is loaded.
     */
    public GradeClassesBase_Fragment5() {
    }

    /**
     * The cast throws ClassCastException unless mac is a GradeClassActivity, which
     * showview_by_data and the list request rely on.
     */
    public GradeClassesBase_Fragment5(BaseActivity mac) {
        setArguments(mac);
        GCacticity = (GradeClassActivity) mac;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    @Override
    protected int getLayoutId() {
        // The view is inflated by onCreateView above rather than from this id.
        return 0;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // Only the RecyclerView path is used; the ListView stays hidden, and the placeholder gets
        // its default no-results text.
        swipely.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到任何审核内容");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if (mAct != null){
            mAct.makescrollerbetter(recyclerView);
        }
        // Registered here and unregistered in onDestroyView, so each created view registers once;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void setArguments(BaseActivity mac) {
        mAct = mac;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

    public void showview_by_data() {
        if (mAct == null) return;
        // Not joined: pull-to-refresh is disabled and the placeholder shows the join hint;
        // setDateShow displays it because no data has been loaded.
        if (!GCacticity.ifjoin){
            swipely.setEnabled(false);
            ((TextView) normalLiner.getChildAt(1)).setText("只有加入班级才能查看\n快点击右上角的+号加入吧");
            setDateShow();
        } else {
            adapter = new GradeClassBaseAdapter5(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int action_type) {
                    // approve or reject the student's application
                    GradeClassesBase_Fragment5.this.action_type = action_type;
                    // Sends the tapped row's cuid and the action type as the new state.
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.GCGOVerifyStudents)
                            .addParam("cuid", mLearnList.get(position).getCuid())
                            .addParam("state", String.valueOf(action_type))
                            .tag(this).enqueue(HttpConfig.GCGOVerifyStudents_Code, GradeClassesBase_Fragment5.this);
                }
            });
            mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
            recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {

                    if (mPage < TotalPage) {
                        mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING);
                        // The page number is advanced before the request; onDataFailure steps it
                        // back so the same page is retried.
                        mPage = mPage + 1;
                        StudentsList(true);
                    } else {
                        mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_END);
                    }
                }
            });
            swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resetting to page 1 makes the success handler clear the list, so the refresh
                    // replaces the data instead of appending to it.
                    mPage = 1;
                    StudentsList(true);
                }
            });
            StudentsList(true);
        }
    }

    /**
     * When ifhasload is true, the refresh spinner and the loading dialog are shown; every call in
     * this class passes true.
     */
    private void StudentsList(boolean ifhasload) {
        if (ifhasload){
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        // Requests 10 rows per page for the host activity's class, filtered by state "0".
        NetWorkRequest.getRequestManager().post().url(HttpConfig.GCVerifyStudentsList)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("classCuid", ((GradeClassActivity) mAct).GradeClassId)
                .addParam("state", "0")
                .tag(this).enqueue(HttpConfig.GCVerifyStudentsList_Code, this);
    }

    int action_type = 1;

    @Override
    public void onDataSuccess(int requestCode, Object cancelTag, String result) {
        // The dialog and spinner are dismissed first, whatever the request code, including when
        // parsing later fails.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.GCVerifyStudentsList_Code:
                LogUtils.e("班级待审核学生列表查询结果：" + result);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<PagesDataBaseBean<GradeClassBaseBean5>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<GradeClassBaseBean5>> kulebaseBeans = new Gson().fromJson(result, type1);
                    if (kulebaseBeans != null && kulebaseBeans.getStatus() == 0) {
                        // A page-1 response replaces the list; later pages are appended after it.
                        if (mPage == 1){
                            mLearnList.clear();
                        }
                        // TotalPage is refreshed on every page, so the load-more bound follows the
                        // server's latest count.
                        TotalPage = kulebaseBeans.getData().getTotalPages();
                        mLearnList.addAll(kulebaseBeans.getData().getData());
                        // The first page and later pages report completion through different
                        // setLoadState overloads.
                        if (mPage == 1) mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        else mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_COMPLETE);
                        setDateShow();
                    } else if (kulebaseBeans != null) {
                        // A non-zero status hands the server message to ErrLoginAction; malformed
                        // JSON is only printed.
                        ErrLoginAction(kulebaseBeans.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            case HttpConfig.GCGOVerifyStudents_Code:
                LogUtils.e("同意、拒绝审核的结果" + result);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> objectkule_baseBean = new Gson().fromJson(result, type1);
                    if (objectkule_baseBean != null && objectkule_baseBean.getStatus() == 0) {
                        // Only an approval (1) posts the sticky event and sets the activity's
                        // change flag; sticky delivery reaches subscribers that register later. A
                        // rejection just shows the toast and reloads.
                        if (action_type == 1){
                            EventBus.getDefault().postSticky(new EventBusBean("GradeClassStudentChange", ""));
                            ((GradeClassActivity) mAct).ifStudentsDataChange = true;
                        }
                        mAct.showToastMessage(objectkule_baseBean.getMsg());
                        // Reloads from page 1 so that the list matches the server after the
                        // change.
                        mPage = 1;
                        StudentsList(true);
                    } else if (objectkule_baseBean != null) {
                        mAct.showToastMessage(objectkule_baseBean.getMsg());
                        ErrLoginAction(objectkule_baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            // A class-detail response opens kule_LessionActivity, but only when the status is 0
            // and the data is non-null.
            case 10085:
                LogUtils.e("课程详情结果" + result);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<ClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<ClassDetailBean> detailBeankule_baseBean = new Gson().fromJson(result, type1);
                    if (detailBeankule_baseBean != null && detailBeankule_baseBean.getStatus() == 0) {
                        if (detailBeankule_baseBean.getData() != null){
                            Intent lessionintent = new Intent(mAct, kule_LessionActivity.class);
                            lessionintent.putExtra("classmybean", ClassDetailSelected);

                            lessionintent.putExtra("classdetailbean", detailBeankule_baseBean.getData());

                            ScreenManager.getScreenManager().startPage(mAct, lessionintent, true);
                        }
                    } else if (detailBeankule_baseBean != null) {
                        ErrLoginAction(detailBeankule_baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int state, String errorMsg, boolean tokenWrong) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        // Only a failed load-more is rolled back. For example, a scroll moves mPage from 2 to 3,
        // the request fails, and mPage returns to 2, so the next scroll requests page 3 again.
        if (requestCode == HttpConfig.GCVerifyStudentsList_Code && mPage > 1) {
            mPage = mPage - 1;
            mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        // The same generic toast is shown for every failure, whatever the request code or state.
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    //订阅
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void receiveEventBusBean(EventBusBean ev){
    }

    /**
     * An empty list shows the placeholder and hides the RecyclerView; any rows reverse that.
     */
    public void setDateShow(){
        if (mLearnList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }


    private final int CALL_REQUEST_CODE = 1;

    String phone = "";

    /**
     * If CALL_PHONE is not granted, this only asks for it, and onRequestPermissionsResult places
     * the call once it is granted; if already granted, it dials the phone field directly.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(mAct, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//表示未授权时
            //进行授权
            ActivityCompat.requestPermissions(mAct, new String[]{Manifest.permission.CALL_PHONE}, CALL_REQUEST_CODE);
        } else {
            //授权成功，进入下一操作
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this fragment's request code is handled. The permission is checked again before
        // ACTION_CALL starts, and a denial shows a toast instead.
        if (requestCode == CALL_REQUEST_CODE) {
            //判断请求码，是否是刚刚定义的请求码
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(mAct, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                }
            } else {
                mAct.showToastMessage("若您拒绝电话权限，可自行去拨打客服电话");
            }
        }
    }

}
