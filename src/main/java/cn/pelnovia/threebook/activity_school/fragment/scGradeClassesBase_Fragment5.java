/*
 * Shows a paged list of class members awaiting review, and sends approve or reject decisions for
 * them. onLazyLoad calls showview_by_data, which builds the adapter, the load-more wrapper and the
 * listeners before it requests page 1; StudentsList posts the paged query; onDataSuccess and
 * onDataFailure update the list and the footer state. mPage, TotalPage, mLearnList and action_type
 * are shared by the click handler, the scroll listener, the refresh listener and the network
 * callbacks. The adapter wrapper must exist before any list response arrives, because the success
 * handler calls setLoadState on it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import cn.pelnovia.threebook.activity_school.activity.Classes.scGradeClassActivity;
import cn.pelnovia.threebook.activity_school.adapter.scGradeClassBaseAdapter5;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean5;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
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
 * Acts as its own click listener and its own network callback, so every request enqueued here
 * reports back to onDataSuccess or onDataFailure, keyed by request code.
 */
public class scGradeClassesBase_Fragment5 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {

    /**
     * Host activity; it stays null when the no-argument constructor is used, and showview_by_data
     * then returns without building anything.
     */
    BaseActivity mAct;

    /**
     * initView and showview_by_data cast child index 1 of this layout to TextView, so the
     * empty-state layout must keep a TextView at that position.
     */
    @BindView(R.id.normal_liner)//空数据
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;

    /**
     * One-based page index of the last page requested; it is compared with TotalPage, which is
     * taken from each successful list response. With TotalPage 3, scrolling loads pages 2 and 3,
     * and the next scroll only sets LOADING_END.
     */
    int mPage = 1;
    int TotalPage = 0;
    /**
     * Backing list passed to the adapter: cleared when page 1 arrives and appended for later
     * pages. Click positions index into it.
     */
    private List<scGradeClassBaseBean5> mLearnList = new ArrayList<>();
    scGradeClassBaseAdapter5 adapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;

    scGradeClassActivity GCacticity;

    scGradeClassBaseBean5 ClassDetailSelected;
    int delpositon = -1;
    /**
     * Holds the ACTION_TYPE of the most recent item click, because the verify response does not
     * carry it and onDataSuccess needs it to decide whether to broadcast a change.
     */
    int action_type = 1;


    /**
     * Unlike the framework overload, which takes a Bundle, this only stores the host activity.
     */
    public void setArguments(BaseActivity mAct) {
        this.mAct = mAct;
    }

    public scGradeClassesBase_Fragment5() {
    }

    /**
     * The cast requires the host to be a scGradeClassActivity; any other BaseActivity throws
     * ClassCastException here.
     */
    public scGradeClassesBase_Fragment5(BaseActivity mAct) {
        setArguments(mAct);
        GCacticity = (scGradeClassActivity) mAct;
    }

    /**
     * The view comes from onCreateView below, which inflates R.layout.fragment_gradeclassviewpager
     * directly.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    @Override
    protected void initView(View view) {
        //此处之内逐步生成view
        swipely.setVisibility(View.VISIBLE);
        // Only the RecyclerView inside the SwipeRefreshLayout shows data; the ListView from the
        // shared layout is hidden.
        listview.setVisibility(View.GONE);//用不到

        ((TextView) normalLiner.getChildAt(1)).setText("未查询到任何审核内容");
        swipely.setColorSchemeResources(R.color.colorGray);//设置刷新小环的颜色
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if (mAct != null)
            mAct.makescrollerbetter(recyclerView);

        // Must stay paired with the unregister in onDestroyView, since EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops sticky events from reaching a fragment
        // without views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Left empty so that nothing is requested until the page is first shown through onLazyLoad.
     */
    @Override
    protected void initData() {
        //不做任何网络请求，缺省页埋入onLazyLoad网络请求

    }


    @Override
    public void onClick(View v) {
    }


    /**
     * Decides between the not-joined state and the live list. When the user has not joined,
     * refresh is disabled, the empty message is shown and no request is sent. Otherwise the
     * adapter and listeners are created and page 1 is fetched.
     */
    public void showview_by_data() {
        if (mAct == null) return;


        if (!GCacticity.ifjoin) {
            swipely.setEnabled(false);
            ((TextView) normalLiner.getChildAt(1)).setText("只有加入班级才能查看\n快点击右上角的+号加入吧");
            setDateShow();
            return;
        } else {
            swipely.setEnabled(true);
            ((TextView) normalLiner.getChildAt(1)).setText("未查询到待审核成员");
        }

        // Each item click sends a verify request for that item's cuid, with the ACTION_TYPE from
        // the adapter as the state parameter.
        adapter = new scGradeClassBaseAdapter5(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int ACTION_TYPE) {

                // Stored before the request is enqueued, so the response handler can read it.
                action_type = ACTION_TYPE;
                NetWorkRequest.getRequestManager().post().
                        url(HttpConfig.GCGOVerifyStudents).
                        addParam("cuid", mLearnList.get(position).getCuid()).
                        addParam("state", String.valueOf(ACTION_TYPE)).
                        tag(this).enqueue(
                        HttpConfig.GCGOVerifyStudents_Code,
                        scGradeClassesBase_Fragment5.this);

            }
        });
        // The wrapper adds the footer whose state is switched between LOADING, LOADING_COMPLETE
        // and LOADING_END.
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mPage < TotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // The page is advanced before the request; if it fails, onDataFailure steps it
                    // back so that the next scroll retries the same page.
                    mPage++;//页码+1
                    StudentsList(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success handler clear the list, so a refresh
                // replaces the rows instead of appending to them.
                mPage = 1;
                StudentsList(true);
            }
        });
        StudentsList(true);
    }

    /**
     * Queries one page of ten entries with state "0" for the current class. When isshowdiag is
     * true, both the swipe spinner and the loading dialog are shown; every callback clears them.
     */
    private void StudentsList(boolean isshowdiag) {
        if (isshowdiag) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.GCVerifyStudentsList).
                addParam("pageNo", String.valueOf(mPage)).
                addParam("pageSize", String.valueOf(10)).
                addParam("classCuid", ((scGradeClassActivity) mAct).GradeClassId).
                addParam("state", "0").
                tag(this).enqueue(HttpConfig.GCVerifyStudentsList_Code, this);
    }


    /**
     * First visible load; every network request in this fragment starts from here.
     */
    @Override
    protected void onLazyLoad() {
        //do network request
        showview_by_data();
    }


    @Override
    public void onDataSuccess(int requestCode, Object o, String responseJson) {
        // The dialog and spinner are cleared for every request code before branching, because both
        // request kinds show them.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (requestCode) {

            case HttpConfig.GCGOVerifyStudents_Code:
                LogUtils.e("同意、拒绝审核的结果" + responseJson);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> listBean = new Gson().fromJson(responseJson, type);
                    // Status 0 means success. A null result or a JsonSyntaxException falls through
                    // silently and leaves the list unchanged.
                    if (listBean != null && listBean.getStatus() == 0) {//成功

                        // Only decisions with type 1 post the sticky change event and flag the
                        // activity. Sticky delivery lets subscribers that register later still
                        // receive it.
                        if (action_type == 1) {
                            EventBus.getDefault().postSticky(new EventBusBean("GradeClassStudentChange", ""));
                            ((scGradeClassActivity) mAct).ifStudentsDataChange = true;
                        }
                        mAct.showToastMessage(listBean.getMsg());
                        // Reloading from page 1 rebuilds the list from the server, so the entry
                        // just handled drops out.
                        mPage = 1;//重置页码
                        StudentsList(true);
                    } else if (listBean != null) {//出错
                        mAct.showToastMessage(listBean.getMsg());
                        ErrLoginAction(listBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            case HttpConfig.GCVerifyStudentsList_Code:
                LogUtils.e("班级待审核学生列表查询结果：" + responseJson);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean5>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean5>> listBean = new Gson().fromJson(responseJson, type);
                    if (listBean != null && listBean.getStatus() == 0) {//成功
                        // Page 1 replaces the list; any later page appends to it. TotalPage is
                        // refreshed on every response, so the load-more limit follows the server.
                        if (mPage == 1) {
                            mLearnList.clear();
                        }
                        TotalPage = listBean.getData().getTotalPages();
                        mLearnList.addAll(listBean.getData().getData());//添加列表信息
                        if (mPage == 1) {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        // Switches between the list and the empty view after every successful
                        // load.
                        setDateShow();
                    } else if (listBean != null) {//出错
                        ErrLoginAction(listBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    /**
     * Clears the spinner and dialog on any failure. For a failed list request past page 1, it
     * undoes the increment from onLoadMore. For example, if page 3 fails, mPage returns to 2, and
     * the next scroll requests 3 again.
     */
    @Override
    public void onDataFailure(int requestCode, int Code, String responseString, boolean isNetWorkError) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        if (requestCode == HttpConfig.GCVerifyStudentsList_Code && mPage > 1) {
            mPage = mPage - 1;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * An empty list hides the RecyclerView and shows the empty-state layout; a non-empty list does
     * the reverse.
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

//=========================将电话写入权限申请======================================================================================================================================================

    String phone = "";
    /**
     * The same code is matched in onRequestPermissionsResult to pick out the result of this
     * request.
     */
    private final int CALL_REQUEST_CODE = 0x1;

    /**
     * Dials at once when CALL_PHONE is already granted. Otherwise it asks for the permission, and
     * the call goes on in onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(mAct,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mAct,
                    new String[]{Manifest.permission.CALL_PHONE}, CALL_REQUEST_CODE);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            //url:统一资源定位符
            //uri:统一资源标示符（更广）
            intent.setData(Uri.parse("tel:" + phone));
            //开启系统拨号器
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The permission is checked again before dialing, because ACTION_CALL needs CALL_PHONE at
        // the moment startActivity runs.
        if (requestCode == CALL_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                int permissionCheck = ContextCompat.checkSelfPermission(mAct, Manifest.permission.CALL_PHONE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            } else {
                // On denial no call is placed, and only a toast is shown.
                mAct.showToastMessage("若您拒绝电话权限，可自行去拨打客服电话");
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean mEventBusBean) {//接受EventBus回调事件
    }

}
