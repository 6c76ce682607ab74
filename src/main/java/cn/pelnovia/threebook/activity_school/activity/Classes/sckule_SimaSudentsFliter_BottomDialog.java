/*
 * Bottom dialog that loads the students of one class from a paged POST endpoint and returns the
 * picked student to an OnLevelClickListener, or null when the show-all view is tapped. Paging
 * state is shared through mPage and totalPages. initview requests page 1, scrolling to the end
 * advances mPage while it is below totalPages, and pull-to-refresh resets to page 1. onDataSuccess
 * and onDataFailure then update the shared list and the load-more footer. The context must be a
 * BaseActivity, and tzggContent also casts it to scSimaDialog_Activity to read the class id.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scSimaStudentsAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean4;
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

/**
 * 底部弹出筛选的dialog
 */

public class sckule_SimaSudentsFliter_BottomDialog extends scBaseDialog implements NetworkOkHttpResponse {

    private BaseActivity mContext;
    Display display;
    WindowManager windowManager;

    RecyclerView recyview;
    SwipeRefreshLayout swipely;
    TextView showall;

    /**
     * The same list instance is handed to the adapter and only changed in place (clear, addAll),
     * so notifying the wrapper is enough to show new rows.
     */
    List<scGradeClassBaseBean4> list=new ArrayList<>();
    scSimaStudentsAdapter adapter;
    /**
     * 上下拉刷新
     */
    private int mPage =1;
    /**
     * Stays 0 until the first successful response. While it is 0, onLoadMore at mPage 1 sees 1 < 0
     * as false and shows the end footer.
     */
    private int totalPages = 0;
    /**
     * 上拉加载更多
     */
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;//支持上拉加载更多的适配器对象

    public sckule_SimaSudentsFliter_BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected sckule_SimaSudentsFliter_BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
    }

    /**
     * The cast to BaseActivity happens here, so passing any other Context throws at construction.
     */
    public sckule_SimaSudentsFliter_BottomDialog(Context context, int themeResId, OnLevelClickListener listener) {
        this(context, themeResId);
        this.mContext = (BaseActivity) context;
        this.listener = listener;
        //获取屏幕Display
        windowManager = mContext.getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kule_simastudents_dialog_bottom);
        setLocationBottom();
        initview();
    }

    public void initview(){
        adapter=new scSimaStudentsAdapter(mContext, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                LogUtils.e("沃妮马点击了position="+position);
                // position indexes the shared list directly. A tap while a refresh has just
                // cleared the list finds no item at that index.
                listener.onRight(list.get(position));
                sckule_SimaSudentsFliter_BottomDialog.this.dismiss();
            }
        });

        ((TextView)findViewById(R.id.title)).setText("选择学生");
        showall=(TextView) findViewById(R.id.showall);
        recyview= findViewById(R.id.recyview);
        swipely= findViewById(R.id.swiply);
        recyview.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.makescrollerbetter(recyview);

        // The wrapper adds the load-more footer around the student adapter. Later notifications
        // and load states go through the wrapper, not the inner adapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyview.setAdapter(mLoadMoreWrapperAdapter);

        recyview.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example with totalPages 3: scrolling loads page 2 and then page 3. At mPage 3
                // the test 3 < 3 fails, so the footer switches to LOADING_END.
                if (mPage < totalPages) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);//加载中
                    // mPage is raised before the request so tzggContent sends the next page
                    // number; onDataFailure lowers it again if that request fails.
                    mPage++;
                    tzggContent(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);//已到底
                }
            }
        });

        showall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null is the show-all result, so onRight implementations must accept a null bean.
                listener.onRight(null);
                sckule_SimaSudentsFliter_BottomDialog.this.dismiss();
            }
        });

        swipely.setColorSchemeResources(R.color.text_selected);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and clears the rows at once so stale students vanish while the
                // request runs; totalPages keeps its old value until the reply arrives.
                mPage=1;
                list.clear();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                tzggContent(true);
            }
        });
        // The first page is requested as soon as the views are wired, so the dialog opens already
        // loading.
        tzggContent(true);
    }

    /**
     * isShow only decides whether the host's loading dialog appears; each call in this class
     * passes true.
     */
    private void tzggContent(boolean isShow){
        if(isShow) {
            mContext.showLoadingDialog("");
        }
        // Sends pageNo, a fixed pageSize of 10 and the class id. The tag is this dialog, and the
        // reply comes back to onDataSuccess or onDataFailure with the matching request code.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_GCStudentsList)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("classCuid", ((scSimaDialog_Activity)mContext).simabean.getClassCuid())
                .tag(this)
                .enqueue(HttpConfig.sc_GCStudentsList_Code, sckule_SimaSudentsFliter_BottomDialog.this);

    }

    @Override
    public void onDataSuccess(int code, Object cancelTag, String backMsgContent) {
        // The spinner and the refresh indicator are stopped before any parsing, so they clear even
        // when the code or status does not match.
        mContext.dismissLoadingDialog();
        swipely.setRefreshing(false);
        // Only replies with code 10170 are parsed; any other code just ends the loading
        // indicators.
        if(code==10170){
            LogUtils.e("dialog中校园版班级学生列表查询结果："+backMsgContent);
            try{
                // An anonymous TypeToken subclass keeps the full nested generic type, which Gson
                // needs to build the paged student beans.
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean4>>>(){
                }.getType();
                kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean4>> main = new Gson().fromJson(backMsgContent, type);
                if (main==null){
                    return;
                }
                // Status 0 takes the data path; any other status passes the server message to
                // ErrLoginAction and leaves the list unchanged.
                if (main.getStatus()==0){

                    // Clearing again on page 1 covers the first load as well as a refresh, so a
                    // page-1 reply always replaces the list instead of appending to it.
                    if (mPage==1){
                        list.clear();
                    }

                    // With no data, a page-1 reply leaves an empty list; totalPages and the footer
                    // state are not touched.
                    if (main.getData()==null){
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                        return;
                    }
                    totalPages = main.getData().getTotalPages();
                    list.addAll(main.getData().getData());

                    // LOADING_COMPLETE resets the footer so the next scroll to the end can call
                    // onLoadMore again.
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);//加载完成
                    mLoadMoreWrapperAdapter.notifyDataSetChanged();

                }else{
                   mContext.ErrLoginAction(main.getMsg());
                }

            }catch (JsonSyntaxException ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int code, int cancelTag, String errorMsg, boolean requestSuccess) {
        // A failed load-more steps mPage back so the same page is requested again; the list stays as it is.
        mContext.dismissLoadingDialog();
        swipely.setRefreshing(false);
        // Page 1 is never lowered, so mPage stays at least 1. For example, a failed page 3 sets
        // mPage to 2, and the next scroll asks for page 3 again.
        if (mPage > 1) {
            mPage--;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);//加载完成
        }
        // The error text and the requestSuccess flag go to the host activity's shared failure
        // handling.
        mContext.commonFail(errorMsg, requestSuccess);
    }

    /**
     * Hides the list when it is empty and shows it otherwise; nothing in this class calls it, so
     * callers decide when to apply it.
     */
    public void setDateShow(){
        if (list.size()==0) {
            recyview.setVisibility(View.GONE);
        }else{
            recyview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onRight gets either a student from the list or null from the show-all view; this class never
     * calls onLeft.
     */
    public interface OnLevelClickListener {
        public void onLeft();

        public void onRight(scGradeClassBaseBean4 bean);
    }

    /**
     * Swaps only the callback target; the loaded pages and the paging counters are kept.
     */
    public void updatedata( OnLevelClickListener listener) {
        this.listener = listener;
    }
    OnLevelClickListener listener;

    /**
     * An alternative placement that onCreate does not use: the window fills the screen from the
     * top-left and uses the top animation style.
     */
    public void setLocationTop() {

        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
    }

    /**
     * Called from onCreate after setContentView: full width, height wrapping the content, bottom
     * gravity and the bottom animation style.
     */
    private void setLocationBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wl);
    }
}
