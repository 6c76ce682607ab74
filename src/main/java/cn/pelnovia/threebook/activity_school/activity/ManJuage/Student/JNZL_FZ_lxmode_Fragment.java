/*
 * Shows a paged list of ManFzBean records from the Man_fz_list endpoint in a pull-to-refresh
 * RecyclerView, and opens FZ_software_his_Activity for a tapped row. getinfo builds the POST
 * parameters from the host JNZL_new_Activity's selected job, major, skill and user id plus mPage,
 * then queues the request with this fragment as the callback. onDataSuccess parses the paged
 * reply, replaces the rows on page 1 or appends them otherwise, and records TotalPage. The scroll
 * listener compares that value with mPage to decide whether to fetch the next page. A failed or
 * rejected page load moves mPage back so the same page is asked for again.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.CommonString_Adapter;
import cn.pelnovia.threebook.Base_element.Common_Object_BottomDialog;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scManFZLXAdapter;
import cn.pelnovia.threebook.activity_school.bean.ManFzBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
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

public class JNZL_FZ_lxmode_Fragment extends BaseLazyFragment implements NetworkOkHttpResponse,View.OnClickListener {

    //实例化fragment，必须方法
    public static JNZL_FZ_lxmode_Fragment newInstance() {
        return new JNZL_FZ_lxmode_Fragment();
    }
    scClassItemBean ClassDetailSelected;
    private JNZL_new_Activity mActivity;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    //空页面
    Spanned nonDateWarning;
    /**
     * Holds every row loaded so far across pages; after the first successful reply the adapter's
     * mData is this same list instance.
     */
    List<ManFzBean> list = new ArrayList<>();
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recy1)
    RecyclerView recy;

    scManFZLXAdapter adapter;
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    /**
     * mPage counts pages from 1. TotalPage stays 0 until a reply arrives, so a load-more before
     * then ends at once (1 < 0 is false).
     */
    int mPage = 1;
    int TotalPage = 0;
    /**
     * Passed to the adapter and put into the detail Intent; the request's category parameter is a
     * separate literal.
     */
    int type = 3;


    kule_BaseBean<List<scClassItemBean>> beans = null;

    /**
     * Reused for every request and cleared first, so no parameter from an earlier request is
     * carried over.
     */
    Map<String, String> paramsPost = new HashMap<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host activity that is not JNZL_new_Activity makes this cast throw
        // ClassCastException; getinfo reads several fields from it.
        mActivity = (JNZL_new_Activity) context;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_fz;
    }
    @Override
    protected void initView(View view) {
        navigationBar.setVisibility(View.GONE);
        mActivity.setTextviewDraw("right", 30, t1, R.mipmap.arrow_down_black);
        // Tapping t1 opens the status dialog handled in onClick.
        t1.setOnClickListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh waits 300 ms, then reloads from page 1; the old rows stay on
                // screen until the reply clears them.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mPage = 1;
                        getinfo();
                    }
                }, 300L);
            }
        });
        normalLiner.setVisibility(View.VISIBLE);
        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);
        // A row tap reads adapter.mData at that position, which is the shared list, and passes the
        // chosen item to the history screen.
        adapter = new scManFZLXAdapter(mActivity, list, type, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                Intent intent = new Intent(mActivity, FZ_software_his_Activity.class);
                intent.putExtra("type", type);
                intent.putExtra("selectedfz", adapter.mData.get(position));
                ScreenManager.getScreenManager().startPage(mActivity, intent, true);
            }
        });
        // The wrapper adds the load-more footer around the row adapter. Because the wrapper is
        // what the RecyclerView shows, refreshes go through mLoadMoreWrapperAdapter.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With TotalPage 3 and mPage 2, page 3 is requested; once mPage reaches 3, the
                // footer switches to LOADING_END instead.
                if (mPage < TotalPage) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage = mPage + 1;
                    getinfo();
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        recy.setAdapter(mLoadMoreWrapperAdapter);
    }

    @Override
    protected void initData(){
        // These three status labels fill the bottom dialog; the label the user picks is shown in
        // t1.
        list1 = new ArrayList<>();
        list1.add("全部");
        list1.add("已操作过");
        list1.add("未操作过");
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Override
    protected void onLazyLoad() {
        getinfo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean bean) {

    }

    @Override
    public void onClick(View v) {
        if (v == t1) {
            // The dialog and its adapter are built on the first tap and then reused, so later taps
            // only show the dialog again.
            if (dialog1 == null){
                if (adapter1==null){
                    adapter1 = new CommonString_Adapter(mActivity, list1, t1.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int viewId) {
                            // Picking a label updates t1, reloads from page 1, moves the highlight
                            // to the new label and closes the dialog.
                            t1.setText(list1.get(position));
                            mPage = 1;
                            getinfo();
                            adapter1.setSele(t1.getText().toString());
                            adapter1.notifyDataSetChanged();
                            dialog1.dismiss();
                        }
                    });
                }
                dialog1 = new Common_Object_BottomDialog<String>(mActivity, R.style.full_screen_dialog, "请选择状态", adapter1);
            }
            dialog1.show();
        }
    }

    @BindView(R.id.t1)
    TextView t1;
    Common_Object_BottomDialog<String> dialog1;
    CommonString_Adapter adapter1;
    List<String> list1;

    public void getinfo() {
        nonDateWarning = Html.fromHtml("暂无数据…");
        // The spinner is stopped again in both onDataSuccess and onDataFailure.
        swipeRefreshLayout.setRefreshing(true);
        paramsPost.clear();
        // Requires the host's jobbean, zhuanyebean, skillbean and appl.scloginbean to be set
        // before any load; a null one makes this line throw.
        paramsPost.put("appraisalJobsId", mActivity.jobbean.getAppraisalJobsCuid());
        paramsPost.put("appraisalMajorId", mActivity.zhuanyebean.getAppraisalMajorCuid());
        paramsPost.put("appraisalSkillCuid", mActivity.skillbean.getAppraisalSkillCuid());
        paramsPost.put("userId", mActivity.appl.scloginbean.getUserid());
        paramsPost.put("category", "3");
        // Page numbers go to the server as text, 15 rows per page.
        paramsPost.put("pageNo", "" + mPage);
        paramsPost.put("pageSize", "15");
        if (t1.getText().toString().contains("未操作")){

        }else if (t1.getText().toString().contains("已操作")){

        }
        // The reply comes back to onDataSuccess or onDataFailure with Man_fz_list_Code, which is
        // how those methods recognise it.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_fz_list).params(paramsPost).tag(this).enqueue(HttpConfig.Man_fz_list_Code, JNZL_FZ_lxmode_Fragment.this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object info, String message) {
        swipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.Man_fz_list_Code:
                LogUtils.e("获取仿真练习列表结果：" + message);
                try {
                    // The TypeToken keeps the nested generic types that a plain class literal
                    // would lose, so Gson builds PagesDataBaseBean<ManFzBean> data.
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<ManFzBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ManFzBean>> bean = new Gson().fromJson(message, type);
                    // Only status 0 with non-null data changes the list or TotalPage.
                    if (bean != null && bean.getStatus() == 0) {
                        if (bean.getData() != null) {
                            TotalPage = bean.getData().getTotalPages();
                            // Page 1 replaces the rows and later pages append. For example, page 1
                            // gives 15 rows and page 2 adds 15 more, leaving 30.
                            if (mPage == 1) {
                                list.clear();
                            }
                            list.addAll(bean.getData().getData());
                            adapter.mData = list;
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            mLoadMoreWrapperAdapter.notifyDataSetChanged();
                            recy.scheduleLayoutAnimation();
                            // The empty-state layout is shown only when no rows at all have
                            // loaded.
                            if (list.size() == 0) {
                                normalLiner.setVisibility(View.VISIBLE);
                            } else {
                                normalLiner.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A rejected page is undone: if page 3 fails, mPage goes back to 2, so the
                        // next scroll asks for page 3 again.
                        if (mPage > 1) {
                            mPage--;
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        // The server's message goes to the base class's ErrLoginAction.
                        if (bean != null) ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON leaves list and TotalPage as they were, and a later page is
                    // asked for again on the next scroll.
                    e.printStackTrace();
                    if (mPage > 1) {
                        mPage--;
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int stateCode, String message, boolean isOnCache) {
        LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        swipeRefreshLayout.setRefreshing(false);
        // Only a failed list request rolls the page back, but every failure shows the toast.
        if (requestCode == HttpConfig.Man_fz_list_Code && mPage > 1) {
            mPage = mPage - 1;
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mActivity.showToastMessage("服务异常");
    }
}
