/*
 * Shows a paged list fetched by POST from the server in a RecyclerView with pull-to-refresh and a
 * load-more footer. Request parameters come from the host activity's selected job, major and skill
 * beans and its login bean. Refresh, the end-of-list scroll listener and the status dialog all
 * change mPage and then call getinfo, whose reply comes back through onDataSuccess or
 * onDataFailure. Those two callbacks fill the shared list, set TotalPage and the footer state, or
 * step mPage back when a later page fails. Tapping a row opens another page with that row and this
 * fragment's type.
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

public class JNZL_FZ_khmode_Fragment extends BaseLazyFragment implements NetworkOkHttpResponse, View.OnClickListener {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.recy1)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    /**
     * Sent as the category parameter, given to the adapter, and passed on as the "type" extra when
     * a row is opened.
     */
    int type = 4;

    public static JNZL_FZ_khmode_Fragment newInstance() {
        return new JNZL_FZ_khmode_Fragment();
    }

    private JNZL_new_Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other host activity, and initView and
        // getinfo depend on this host's helpers and beans.
        mActivity = (JNZL_new_Activity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_fz;
    }


    /**
     * Backing rows shared with the adapter: a page-1 reply clears them and later pages append.
     */
    List<ManFzBean> list = new ArrayList<>();
    scManFZLXAdapter adapter;
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * mPage is the 1-based page last asked for; TotalPage stays 0 until a reply arrives, so
     * scrolling before then only shows the end footer.
     */
    int mPage = 1;
    int TotalPage = 0;

    @Override
    protected void initView(View parent) {
        navigationBar.setVisibility(View.GONE);
        mActivity.setTextviewDraw("right", 30, t1, R.mipmap.arrow_down_black);
        t1.setOnClickListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The refetch runs 300 ms after the gesture, and the spinner keeps turning until a
                // reply calls setRefreshing(false).
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        getinfo();
                    }
                }, 300);
            }
        });
        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);
        adapter = new scManFZLXAdapter(mActivity, list, type, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int leixingInt) {
                Intent intent = new Intent(mActivity, FZ_software_his_Activity.class);
                intent.putExtra("type", type);
                // Reads adapter.mData, which onDataSuccess points at list, so position picks the
                // row the user tapped.
                intent.putExtra("selectedfz", (adapter.mData.get(position)));
                ScreenManager.getScreenManager().startPage(mActivity, intent, true);
            }
        });
        // The wrapper adds the load-state footer around adapter, and the wrapper is the adapter
        // attached to recy.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with TotalPage 3, reaching the end on page 2 asks for page 3; on page 3
                // the end footer appears instead.
                if (mPage < TotalPage) {
                    // 1: loading
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    getinfo();
                } else {
                    // 3: no more data
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        recy.setAdapter(mLoadMoreWrapperAdapter);
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onLazyLoad() {
        // The first fetch uses the current mPage, which starts at 1.
        getinfo();
    }

    @Override
    protected void initData() {
        // The status labels shown in the bottom dialog; the chosen one is copied into t1 and
        // matched against its text.
        list1 = new ArrayList<>();
        list1.add("全部");
        list1.add("已操作过");
        list1.add("未操作过");
    }

    CommonString_Adapter adapter1;
    List<String> list1;
    Common_Object_BottomDialog<String> dialog1;

    @Override
    public void onClick(View v) {
        if (v == t1) {
            // The dialog and its adapter are built on the first click and reused, with t1's text
            // at that moment as the initial selection.
            if (dialog1 == null) {
                if (adapter1 == null) {
                    adapter1 = new CommonString_Adapter(mActivity, list1, t1.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int leixingInt) {
                            // Choosing an entry updates t1, refetches from page 1, and
                            // marks the new text as selected before the dialog closes.
                            t1.setText(list1.get(position));
                            mPage = 1;
                            getinfo();
                            adapter1.setSele(t1.getText().toString());
                            adapter1.notifyDataSetChanged();

                            // dialog1 is set by now, since a row can only be tapped inside the
                            // shown dialog.
                            dialog1.dismiss();
                        }
                    });
                }

                dialog1 = new Common_Object_BottomDialog<String>(mActivity, R.style.full_screen_dialog, "请选择状态", adapter1);
            }

            dialog1.show();
        }
    }

    Spanned nonDateWarning;

    scClassItemBean ClassDetailSelected;
    kule_BaseBean<List<scClassItemBean>> beans = null;

    Map<String, String> paramsPost = new HashMap<String, String>();

    public void getinfo() {

        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        // Cleared and refilled on each call so no stale value carries over; a null job, major,
        // skill or login bean on the host throws here.
        paramsPost.clear();
        paramsPost.put("appraisalJobsId", mActivity.jobbean.getAppraisalJobsCuid());
        paramsPost.put("appraisalMajorId", mActivity.zhuanyebean.getAppraisalMajorCuid());
        paramsPost.put("appraisalSkillCuid", mActivity.skillbean.getAppraisalSkillCuid());
        paramsPost.put("userId", mActivity.appl.scloginbean.getUserid());
        paramsPost.put("category", "" + type);
        // pageNo is the current mPage and pageSize is fixed at 15, so TotalPage from the server
        // counts pages of 15 rows.
        paramsPost.put("pageNo", "" + (mPage));
        paramsPost.put("pageSize", "15");
        if (t1.getText().toString().contains("未操作")) {

        } else if (t1.getText().toString().contains("已操作")) {
        }
        // tag(this) labels the request with this fragment, and the reply comes back here under
        // Man_fz_list_Code.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_fz_list)
                .params(paramsPost)
                .tag(this).enqueue(HttpConfig.Man_fz_list_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object extra, String response) {
        // The spinner stops for every reply, whatever its request code.
        swipeRefreshLayout.setRefreshing(false);

        if (requestCode == HttpConfig.Man_fz_list_Code) {
            LogUtils.e("仿真考核模式列表结果：" + response);
            try {
                // This local Type hides the int field type inside this block only, so the field
                // keeps its value.
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<ManFzBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<ManFzBean>> beans = new Gson()
                        .fromJson(response, type);
                // Status 0 means success; a success with null data leaves the list and footer as
                // they were.
                if (beans != null && beans.getStatus() == 0) {
                    if (beans.getData() != null) {
                        // TotalPage is taken from every successful page, so onLoadMore always
                        // checks against the latest count.
                        TotalPage = beans.getData().getTotalPages();
                        if (mPage == 1) { //如果是第一页，先清空list
                            list.clear();
                        }
                        LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                        list.addAll(beans.getData().getData());     // 填充数据
                        // Pointing mData at list keeps the adapter and this fragment on one shared
                        // list.
                        adapter.mData = list;
                        adapter.notifyDataSetChanged();
                        // 2: loading complete
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        // The wrapper must be notified too, because it, not adapter, is what recy
                        // displays.
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();

                        recy.scheduleLayoutAnimation();
                        // The empty-state layout appears only when the merged list is empty, for
                        // example when page 1 returns no rows.
                        if (list.size() == 0) {
                            normalLiner.setVisibility(View.VISIBLE);
                        } else {
                            normalLiner.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A non-zero status steps a later page back, so page 3 failing leaves mPage at
                    // 2 and the next scroll asks for 3 again; page 1 stays as it is.
                    if (mPage > 1) {
                        mPage--;
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                    // ErrLoginAction gets the server message only when a body was parsed.
                    if (beans != null) ErrLoginAction(beans.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                if (mPage > 1) {
                    mPage--;
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String msg, boolean netError) {
        // A failure stops the spinner and shows a toast. A failed later page is stepped back so it
        // can be fetched again, and the footer leaves the loading state.
        swipeRefreshLayout.setRefreshing(false);
        if (requestCode == HttpConfig.Man_fz_list_Code && mPage > 1) {
            mPage--;
            // 2: loading complete
            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mActivity.showToastMessage("服务异常");
    }

    //------------------------------EventBus部分------------------------------
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
    }
}
