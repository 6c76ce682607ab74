/*
 * A lazily loaded fragment, hosted by GradeClassActivity, that shows a paged list of class
 * members. Members can be viewed or removed from the list. showview_by_data builds the adapter,
 * wraps it in a load-more adapter, wires endless scrolling and pull-to-refresh, then asks for a
 * page through StudentsList. Every reply comes back to onDataSuccess or onDataFailure, which tell
 * requests apart by their code. mPage, TotalPage and mLearnList are shared by all of these paths.
 * Page 1 is reloaded on sticky EventBus events, on onResume when the activity's change flag is
 * set, and after a successful removal.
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
import cn.pelnovia.threebook.activity_network.activity.Classes.Grade_LearnHistory_Score_Center_Activity;
import cn.pelnovia.threebook.activity_network.activity.Classes.kule_StudentAction_BottomDialog;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.adapter.GradeClassBaseAdapter4;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_network.bean.GCTestCharFliterBean;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean4;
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

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the response callback for every request it enqueues, so one onDataSuccess handles the
 * list, detail and removal replies, chosen by the request code.
 */
public class GradeClassesBase_Fragment4 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    /**
     * mPage is the 1-based page last requested. TotalPage is taken from the most recent successful
     * page, and load-more only asks for another page while mPage is below it.
     */
    int mPage=1,TotalPage=0;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    private EndlessRecyclerOnScrollListener mLoadMoreListener;
    GradeClassBaseAdapter4 adapter;
    /**
     * This is the adapter's backing list, so click positions index straight into it. Page 1
     * replaces its contents and later pages append to it.
     */
    private List<GradeClassBaseBean4> mLearnList=new ArrayList<>();
    GradeClassBaseBean4 ClassDetailSelected;
    /**
     * Created on the first row-action click and reused afterwards. Later clicks only update its
     * selepostion.
     */
    kule_StudentAction_BottomDialog dialog;
    int delpositon=-1;
    /**
     * Set by setArguments or the one-argument constructor. Most methods dereference it without a
     * null check.
     */
    BaseActivity mAct;
    /**
     * Dialled as a tel: URI by the call paths.
     */
    String phone="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container,false);
    }

    /**
     * Options shown in the bottom dialog. They are added only when the dialog is first built, and
     * only a teacher gets the second option.
     */
    List<GCTestCharFliterBean> actions=new ArrayList<>();

    /**
     * Matched in onRequestPermissionsResult to pick out the CALL_PHONE request.
     */
    private final int CALL_REQUEST_CODE = 1;
    @Override
    protected void initView(View view) {
        // The RecyclerView path is used and the ListView stays hidden. The placeholder text is set
        // on child index 1 of normalLiner, which must be a TextView or the cast throws.
        swipely.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        ((TextView)normalLiner.getChildAt(1)).setText("未查询到任何测验内容");

        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if(mAct!=null) mAct.makescrollerbetter(recyclerView);
        // Because the subscriber is sticky, registering here also delivers the last sticky
        // EventBusBean posted before this view existed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Paired with the register in initView so events stop reaching a fragment whose views are
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean mEventBusBean) {
        LogUtils.e("这里是班级学生列表，我特么已经接收到eventbus消息");
        // Only these two event types cause a reload. Before isPrepared is true the event is
        // ignored.
        if (mEventBusBean.getType().equals("GradeClassStudentChange")||mEventBusBean.getType().equals("GradeClassJoinStateChange")) {
            if (isPrepared) {
                // The reset must come before showview_by_data, whose StudentsList call sends mPage
                // as pageNo.
                mPage = 1;
                showview_by_data();
                LogUtils.e("这里是班级学生列表，我特么已经接收到eventbus消息，并且已经执行了刷新？");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Stores only mAct. GCacticity is left unset, and showview_by_data reads it.
     */
    public void setArguments(BaseActivity mctivity) {
        this.mAct=mctivity;
    }

    @Override
    protected void initData() { }

    public GradeClassesBase_Fragment4() { }
    /**
     * Casts to GradeClassActivity, so passing any other BaseActivity throws ClassCastException.
     * With the no-argument constructor both fields stay null and showview_by_data returns at once.
     */
    public GradeClassesBase_Fragment4(BaseActivity context) {
        setArguments(context);
        GCacticity =(GradeClassActivity)context;
    }

    /**
     * Each call builds a new adapter and wrapper and swaps in a new scroll listener. It then
     * requests whatever mPage currently holds.
     */
    public void showview_by_data(){
        if(mAct==null) return;
        // When not joined, refresh is disabled and the join prompt is shown. No request is sent,
        // and setDateShow chooses views from the list as it already stands.
        if(!GCacticity.ifjoin){
            swipely.setEnabled(false);
            ((TextView)normalLiner.getChildAt(1)).setText("只有加入班级才能查看\n快点击右上角的+号加入吧");
            setDateShow();
            return;
        }
        swipely.setEnabled(true);
        ((TextView)normalLiner.getChildAt(1)).setText("未查询到任何测验内容");

         adapter=new GradeClassBaseAdapter4(mAct,mLearnList,  new BaseRecyclerViewAdapter.OnViewClickListener() {
             @Override
             public void onViewClick(final int position, int what) {
                 // what 1 opens the action dialog, what 2 asks to confirm a removal, and what 3
                 // shows a confirmation whose confirm button only shows a toast.
                 if (what == 1) {
                     // A non-teacher can open the dialog only for their own row, where the login
                     // userid equals the row's getUserCuid.
                     if (!((GradeClassActivity) mAct).ifTeacher) {
                         if (!mAct.appl.loginbean.getUserid().equals(mLearnList.get(position).getUserCuid())) {
                             return;
                         };
                     }
                     if (dialog == null) {
                         GCTestCharFliterBean firstitem = new GCTestCharFliterBean();
                         firstitem.setName("查看学习");
                         actions.add(firstitem);

                         if (((GradeClassActivity) mAct).ifTeacher) {
                             GCTestCharFliterBean secitem = new GCTestCharFliterBean();
                             secitem.setName("移除");
                             actions.add(secitem);
                         }
                         // The position passed here is the one from the first click. Later clicks
                         // update selepostion in the else branch instead.
                         dialog = new kule_StudentAction_BottomDialog(mAct, R.style.full_screen_dialog, position,
                                 actions, new kule_StudentAction_BottomDialog.OnLevelClickListener() {
                             @Override
                             public void onLeft() {
                             }

                             @Override
                             public void onRight(GCTestCharFliterBean actionbean) {

                                 // Options are dispatched by their display name, so these strings
                                 // must match the ones added to actions above.
                                 if(actionbean.getName().equals("查看学习")) {
                                     Intent intent2 = new Intent(mAct, Grade_LearnHistory_Score_Center_Activity.class);
                                     intent2.putExtra("gradeid", ((GradeClassActivity)mAct).GradeClassId);
                                     intent2.putExtra("courseid", ((GradeClassActivity)mAct).LessionId);
                                     // Reads dialog.selepostion rather than the captured position,
                                     // because the dialog object is reused for later rows.
                                     intent2.putExtra("userid", mLearnList.get(dialog.selepostion).getUserCuid());
                                     intent2.putExtra("isteacher",((GradeClassActivity) mAct).ifTeacher);
                                     ScreenManager.getScreenManager().startPage(mAct, intent2, true);
                                 }else
                                 if(actionbean.getName().equals("移除")) {

                                     mAct.showCommonAlertDialog(null, "确认移除成员" + mLearnList.get(dialog.selepostion).getStudentName() + "?", "确认", "取消", new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             mAct.showLoadingDialog("");
                                             // The row's getClassCuid and getCuid are sent as
                                             // classCuid and studentCuid. The reply lands in the
                                             // RemoveStudent_Code branch, which reloads page 1.
                                             NetWorkRequest.getRequestManager().post().url(HttpConfig.RemoveStudent)
                                                     .addParam("classCuid", mLearnList.get(dialog.selepostion).getClassCuid())
                                                     .addParam("studentCuid", mLearnList.get(dialog.selepostion).getCuid())
                                                     .tag(this).enqueue(HttpConfig.RemoveStudent_Code, GradeClassesBase_Fragment4.this);
                                         }
                                     }, null);
                                 }

                             }
                         });
                     } else {
                         // Only the selected row changes. The options stay as they were when the
                         // dialog was built.
                         dialog.selepostion = position;
                     }
                     dialog.show();
                 } else if(what==2){

                     mAct.showCommonAlertDialog(null, "确认移除成员" + mLearnList.get(position).getStudentName() + "?", "确认", "取消", new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             mAct.showLoadingDialog("");
                                 NetWorkRequest.getRequestManager().post().url(HttpConfig.RemoveStudent)
                                         .addParam("classCuid", mLearnList.get(position).getClassCuid())
                                         .addParam("studentCuid", mLearnList.get(position).getCuid())
                                         .tag(this).enqueue(HttpConfig.RemoveStudent_Code, GradeClassesBase_Fragment4.this);

                             }
                     }, null);

                 }else if(what==3){
                     mAct.showCommonAlertDialog(null, "确认移除成员" + mLearnList.get(position).getStudentName() + "?", "确认", "取消", new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             mAct.showToastMessage("查看该学生的实训操作记录");
                         }
                     }, null);
                 }
             }
         });
        // The wrapper adds the load-more footer, whose state is driven by setLoadState calls here
        // and in the reply handlers.
        mLearnLoadMoreWrapperAdapter=new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);

        // Removes the listener from the previous call, so repeated calls don't leave several
        // listeners each loading pages.
        if (mLoadMoreListener != null) recyclerView.removeOnScrollListener(mLoadMoreListener);
        mLoadMoreListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                // For example, with TotalPage 3 and mPage 2 the scroll requests page 3. At mPage 3
                // the footer switches to LOADING_END.
                if (mPage < TotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // mPage is raised before the request. Both failure paths lower it again so the
                    // same page can be retried.
                    mPage++;
                    StudentsList(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        };
        recyclerView.addOnScrollListener(mLoadMoreListener);

        mAct.makescrollerbetter(recyclerView);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so the success branch clears the list before
                // adding.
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
     * Requests page mPage, 10 rows per page, for the activity's class and course ids. With
     * needloading set it also shows the refresh spinner and a loading dialog.
     */
    private void StudentsList(boolean needloading){
        if(needloading){
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }

        NetWorkRequest.getRequestManager().post().url(HttpConfig.GCStudentsList)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("classCuid", ((GradeClassActivity) mAct).GradeClassId)
                .addParam("courseCuid", ((GradeClassActivity)mAct).LessionId)
                .tag(this).enqueue(HttpConfig.GCStudentsList_Code, GradeClassesBase_Fragment4.this);
    }

    @Override
    public void onDataSuccess(int what, Object tag, String message) {

        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);

        if (what == HttpConfig.GCStudentsList_Code) {
            //班级学生列表查询结果
            LogUtils.e("班级学生列表查询结果："+message);
            try {
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<GradeClassBaseBean4>>>() {
                }.getType();

                kule_BaseBean result = new Gson().fromJson(message, type);
                if (result != null && result.getStatus() == 0) {
                    // Page 1 replaces the list and later pages append. A null data field returns
                    // after the clear, once the view has been updated.
                    if(mPage==1)mLearnList.clear();
                    if(result.getData()==null) {
                        if (mLearnLoadMoreWrapperAdapter != null) mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
                        setDateShow();
                        return;
                    }
                    // TotalPage is refreshed from every successful page, so a changed total on the
                    // server takes effect at once.
                    TotalPage=((PagesDataBaseBean)result.getData()).getTotalPages();
                    // Items are appended after the optional clear. For example, page 2 adds up to
                    // 10 rows to the 10 already held.
                    mLearnList.addAll(((PagesDataBaseBean)result.getData()).getData());

                    if (mLearnLoadMoreWrapperAdapter != null) {
                        if (mPage == 1) {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        // Placeholder and list visibility follow the new list size, but only when
                        // the wrapper exists.
                        setDateShow();
                    }

                } else if (result != null) {
                    // A non-zero status leaves the list unchanged and hands the message to
                    // ErrLoginAction.
                    ErrLoginAction(result.getMsg());
                    return;
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON keeps the list's previous contents; a failed load-more page is
                // asked for again on the next scroll.
                e.printStackTrace();
                mAct.showToastMessage("服务器异常，请稍后重试");
                if (mPage > 1) {
                    mPage--;
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
            }
        } else if (what == 10085){
            //课程详情返回结果
            LogUtils.e("课程详情结果"+message);
            // Parses a ClassDetailBean reply and opens kule_LessionActivity with both
            // ClassDetailSelected and the parsed detail. A null data field does nothing.
            try {
                Type type = new TypeToken<kule_BaseBean<ClassDetailBean>>() {
                }.getType();
                kule_BaseBean result = new Gson().fromJson(message, type);
                if (result != null && result.getStatus() == 0) {
                    if(result.getData()!=null) {
                        Intent intent =new Intent(mAct, kule_LessionActivity.class);
                        intent.putExtra("classmybean",ClassDetailSelected);
                        intent.putExtra("classdetailbean",(Serializable) result.getData());
                        ScreenManager.getScreenManager().startPage(mAct,intent,true);

                    }
                } else if (result != null) {
                    ErrLoginAction(result.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (what == HttpConfig.RemoveStudent_Code) {
            //班级移除成员的返回结果
            LogUtils.e("该班级移除学生的返回结果"+message);
            try {
                Type type = new TypeToken<kule_BaseBean<Object>>() {
                }.getType();
                kule_BaseBean result = new Gson().fromJson(message, type);
                // On success the list is reloaded from page 1 rather than edited locally, so the
                // rows and TotalPage match the server.
                if (result != null && result.getStatus() == 0) {
                    mAct.showToastMessage("已成功移除");

                    mPage=1;
                    StudentsList(true);

                } else if (result != null) {
                    // The message is shown as a toast before it is passed to ErrLoginAction.
                    mAct.showToastMessage(result.getMsg());
                    ErrLoginAction(result.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDataFailure(int what, int status, String message, boolean isNetWorkError) {
        if (what == HttpConfig.GCStudentsList_Code && mPage > 1) {
            mPage--;
            if (mLearnLoadMoreWrapperAdapter != null) mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * An empty list shows the placeholder layout in place of the RecyclerView. Any row shows the
     * list.
     */
    public void setDateShow(){
        if(mLearnList.size()==0){
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }
   //打电话请求权限
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(mAct, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mAct, new String[]{Manifest.permission.CALL_PHONE}, CALL_REQUEST_CODE);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data2 = Uri.parse("tel:" + phone);
            intent.setData(data2);
            startActivity(intent);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CALL_REQUEST_CODE) {
            // The check repeats before ACTION_CALL, which needs CALL_PHONE.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(mAct, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            } else {
                 // On denial nothing is dialled, and only a toast is shown.
                 mAct.showToastMessage("若您拒绝电话权限，可自行去拨打客服电话");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The activity sets this flag. Clearing it after the reload limits each change to one
        // refetch on resume.
        if(mAct!=null && ((GradeClassActivity) mAct).ifStudentsDataChange){
            mPage=1;
            StudentsList(true);
            ((GradeClassActivity) mAct).ifStudentsDataChange=false;
        }

    }

    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

    /**
     * Holds the same object as mAct, cast to GradeClassActivity. Only the one-argument constructor
     * sets it.
     */
    GradeClassActivity GCacticity;
}
