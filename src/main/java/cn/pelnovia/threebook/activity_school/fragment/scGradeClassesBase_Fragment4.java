/*
 * Shows a class's members as a paged list that refreshes and loads more as the user scrolls.
 * showview_by_data builds the adapter, the scroll and refresh listeners, and requests page 1.
 * StudentsList posts the page query. onDataSuccess and onDataFailure then update mLearnList, mPage
 * and TotalPage, and toggle the empty view. The host activity must be set through the constructor
 * or setArguments before loading, and EventBus events for member changes reload from page 1. A
 * member-removal response also lands in onDataSuccess and triggers a reload.
 */
package cn.pelnovia.threebook.activity_school.fragment;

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
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCLession_Activity;
import cn.pelnovia.threebook.activity_school.activity.Classes.sckule_StudentAction_BottomDialog;
import cn.pelnovia.threebook.activity_school.adapter.scGradeClassBaseAdapter4;
import cn.pelnovia.threebook.activity_school.bean.scGCTestCharFliterBean;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean4;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class scGradeClassesBase_Fragment4 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {
    scGradeClassBaseAdapter4 adapter;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    private EndlessRecyclerOnScrollListener mLoadMoreListener;
    /**
     * One-based page most recently requested; set back to 1 on refresh or reload and decremented
     * when a later page fails.
     */
    int mPage = 1;
    /**
     * Page count reported by the server; 0 until the first successful response, so onLoadMore
     * cannot advance before it.
     */
    int TotalPage = 0;
    /**
     * Shared by the adapter and the action listeners, which index into it by position.
     */
    List<scGradeClassBaseBean4> mLearnList = new ArrayList<>();
    scGradeClassBaseBean4 ClassDetailSelected;
    int delpositon = -1;
    /**
     * Number dialed by the call-permission flow; it starts empty.
     */
    String phone = "";
    private final int CALL_REQUEST_CODE = 1;   //定义callpermission


    List<scGCTestCharFliterBean> actions = new ArrayList<>();

    /**
     * With this constructor mAct stays null, so showview_by_data returns without loading.
     */
    public scGradeClassesBase_Fragment4() {
    }

    BaseActivity GCacticity;

    /**
     * Stores the activity directly in mAct through the setArguments overload below, not in a
     * Bundle.
     */
    public scGradeClassesBase_Fragment4(BaseActivity mAct) {
        super();
        setArguments(mAct);
        this.GCacticity = mAct;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here; getLayoutId returns 0.
        View view = inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);

        return view;
    }

    @Override
    protected void initView(View view) {

        swipely.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        // Assumes the empty-state container's second child is a TextView.
        TextView mNormal = (TextView) normalLiner.getChildAt(1);
        mNormal.setText("未查询到任何成员");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if (mAct != null) {
            mAct.makescrollerbetter(recyclerView);
        }

        // Paired with the unregister in onDestroyView, so a recreated view can register again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Being sticky, this also receives an event posted before registration, as soon as initView
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean myEventBusBean) {
        LogUtils.e("这里是班级学生列表，我特么已经接收到eventbus消息");
        // Only the two member-change types reload, and only once isPrepared is true.
        if (((myEventBusBean.getType()).equals("GradeClassStudentChange")
                || (myEventBusBean.getType()).equals("GradeClassJoinStateChange")) && isPrepared) {
            mPage = 1;
            showview_by_data();
            LogUtils.e("这里是班级学生列表，我特么已经接收到eventbus消息，并且已经执行了刷新？");
        }

    }

    BaseActivity mAct;

    public void setArguments(BaseActivity mAct) {
        this.mAct = mAct;
    }

    /**
     * Rebuilds the list machinery and requests page 1; calling it again resets listeners and the
     * adapter over the same mLearnList.
     */
    public void showview_by_data() {
        if (mAct == null) {
            return;
        }
        swipely.setEnabled(true);
        TextView mNormal = (TextView) normalLiner.getChildAt(1);
        mNormal.setText("未查询到任何成员");


        adapter = new scGradeClassBaseAdapter4(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {

            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        // Drops the previous scroll listener so repeated calls leave only one onLoadMore active.
        if (mLoadMoreListener != null) recyclerView.removeOnScrollListener(mLoadMoreListener);
        recyclerView.addOnScrollListener(mLoadMoreListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                LogUtils.e("!!!!!!!!!!!!mPage=" + mPage + "||" + "TotalPage=" + TotalPage);
                // For example, mPage 2 and TotalPage 3 requests page 3; at mPage 3 the footer
                // switches to LOADING_END.
                if (mPage < TotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    StudentsList(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        mAct.makescrollerbetter(recyclerView);
        // Pull-to-refresh resets to page 1, which clears the list when the response arrives.
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                StudentsList(true);

            }
        });
        StudentsList(true);

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Posts one page query of 10 members; the cast requires the host activity to be a
     * scGCLession_Activity.
     */
    private void StudentsList(boolean showloading) {
        if (showloading) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        PostBuilder mloginbulider = NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_GCStudentsList)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("classCuid", ((scGCLession_Activity)mAct).gcbean.getCuid())
                .tag(this);
        // The reply arrives in onDataSuccess or onDataFailure under sc_GCStudentsList_Code.
        mloginbulider.enqueue(HttpConfig.sc_GCStudentsList_Code, this);

    }

    @Override
    public void onDataSuccess(int what, Object tag, String json) {
        // Done before the switch, so the spinner and dialog close for every success code.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (what) {
            case HttpConfig.sc_GCStudentsList_Code:
                LogUtils.e("校园版班级学生列表查询结果：" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean4>>>() {
                    }.getType();
                    Gson gson = new Gson();

                    kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean4>> MESSAGEInfo = null;
                    MESSAGEInfo = gson.fromJson(json, type);
                    // Status 0 means success; a null parse result (empty body) falls through
                    // silently.
                    if (MESSAGEInfo != null && MESSAGEInfo.getStatus() == 0) {

                        // The list is cleared before the null-data check. A page-1 response
                        // without data leaves the list empty and returns once the views are
                        // updated.
                        if (mPage == 1) mLearnList.clear();

                        if (MESSAGEInfo.getData() == null) {
                            if (mLearnLoadMoreWrapperAdapter != null) mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
                            setDateShow();
                            return;
                        }

                        // Rows are appended, so later pages extend the list that page 1 cleared.
                        TotalPage = MESSAGEInfo.getData().getTotalPages();
                        mLearnList.addAll(MESSAGEInfo.getData().getData());
                        if (mLearnLoadMoreWrapperAdapter != null) {
                            // Page 1 passes an extra argument to setLoadState, and later pages use
                            // the one-argument form.
                            if (mPage == 1)
                                mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                            else
                                mLearnLoadMoreWrapperAdapter.setLoadState(mLearnLoadMoreWrapperAdapter.LOADING_COMPLETE);
                            setDateShow();
                        }


                    } else if (MESSAGEInfo != null) {
                        // Any non-zero status is handed to the base class's ErrLoginAction with
                        // the server message.
                        ErrLoginAction(MESSAGEInfo.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mAct.showToastMessage("服务器异常，请稍后重试");
                    // Rolls back the page so the next scroll retries it: a failed page 3 sets
                    // mPage to 2, and onLoadMore requests 3 again.
                    if (mPage > 1) {
                        mPage--;
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                }
                break;
            // Result of a member removal sent by ConfirmRemoveListener or RemoveClickListener.
            case 10173:
                LogUtils.e("该班级移除学生的返回结果" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    Gson gson = new Gson();

                    kule_BaseBean<Object> MESSAGEInfo = null;
                    MESSAGEInfo = gson.fromJson(json, type);

                    if (MESSAGEInfo != null && MESSAGEInfo.getStatus() == 0) {
                        mAct.showToastMessage("已成功移除");
                        // After a successful removal the list reloads from page 1, dropping the
                        // removed row.
                        mPage = 1;
                        StudentsList(true);
                    } else if (MESSAGEInfo != null) {
                        mAct.showToastMessage(MESSAGEInfo.getMsg());
                        ErrLoginAction(MESSAGEInfo.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();

                }
                break;

        }
    }

    @Override
    public void onDataFailure(int what, int responseCodeParam, String responseMsgParam, boolean jsonError) {
        // Only list requests past page 1 roll back the page, but every failure shows the toast.
        if (what == HttpConfig.sc_GCStudentsList_Code && mPage > 1) {
            mPage--;
            if (mLearnLoadMoreWrapperAdapter != null) mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }


    sckule_StudentAction_BottomDialog dialog;

    /**
     * Shows the empty-state container instead of the list whenever mLearnList is empty.
     */
    public void setDateShow() {
        if (mLearnList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }

    }


    /**
     * Places the call directly if CALL_PHONE is granted; otherwise it requests it with
     * CALL_REQUEST_CODE and stops.
     */
    private void requestPermission() {
        //判断是否已有该权限
        if (ContextCompat.checkSelfPermission(mAct, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //// 弹窗请求拨打电话权限
            ActivityCompat.requestPermissions(mAct, new String[]{Manifest.permission.CALL_PHONE}, CALL_REQUEST_CODE);
            return;
            //已有拨号权限，直接calling
        } else {
            Intent calling = new Intent(Intent.ACTION_CALL);
            calling.setData(Uri.parse("tel:" + phone));
            startActivity(calling);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CALL_REQUEST_CODE:
                // Only the first result is read, since one permission was requested; the
                // permission is checked again before calling.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已经获得权限
                    if (ActivityCompat.checkSelfPermission(mAct,
                            Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent calling = new Intent(Intent.ACTION_CALL);
                        calling.setData(Uri.parse("tel:" + phone));
                        startActivity(calling);
                    }
                } else {
                    //拒绝权限申请
                    mAct.showToastMessage("若您拒绝电话权限，可自行去拨打客服电话");

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The first lazy load goes through the same path as an EventBus reload.
     */
    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }
}
