/*
 * Shows one tab of the simulation-training list. showview_by_data, run from onLazyLoad, builds the
 * row adapter wrapped in a load-more footer, attaches the scroll and refresh listeners and
 * requests page 1. getInfo posts to sxCenter_FZSXList with a page number, a page size of 20, the
 * category id of mAct.fzsxbeans at tabpostion and the search keyword. onDataSuccess parses the
 * paged result, replaces the list on page 1 or appends later pages, and toggles the empty-state
 * view. mLearnPage and mTotalPages are shared by the scroll listener, the refresh paths and both
 * callbacks, and tapping a row opens sxcenter_FZSXDetailActivity with that item.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_school.adapter.scSXcenterFzsxAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class sxcenter_FZSX_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Owning list activity: supplies fzsxbeans, the context for the layout manager, the loading
     * dialog and toasts; it must be set before the view is created, because initView() uses it.
     */
    sxcenter_FZSXActivity mAct;
    @BindView(R.id.recyclerView_Learn)
    RecyclerView recyclerViewLearn;

    @BindView(R.id.swipe_Learn)
    SwipeRefreshLayout swipeLearn;


    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    /**
     * 1-based page of the latest request: refresh resets it to 1, each load-more raises it before
     * the request, and a failed load-more lowers it again.
     */
    int mLearnPage = 1;
    /**
     * Total pages from the last successful response; it is 0 until then, so a load-more before the
     * first answer only shows the end footer.
     */
    int mTotalPages = 0;
    int mTotalCount = 0;
    scSXcenterFzsxAdapter mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    int sele_sum = 0;
    boolean ifallsele = true;
    /**
     * Rows received so far: a page-1 response clears it, every success appends to it, and it is
     * the list handed to the row adapter.
     */
    private List<FZSX_ListBean> mLearnList = new ArrayList<>();
    /**
     * Sent as the "classmybean" extra when a course-detail (10085) response opens the lesson
     * screen.
     */
    FZSX_ListBean ClassDetailSelected;
    /**
     * Search keyword sent as the name parameter on every request, load-more pages included.
     */
    String searchname = "";
    private Map<String, String> paramsWork = new HashMap<>();
    //tab布局的索引
    int tabpostion;


    /**
     * Stores the activity and the tab index; the index selects this tab's category in
     * mAct.fzsxbeans for every request.
     */
    public sxcenter_FZSX_Fragment(sxcenter_FZSXActivity mAct, int postion) {
        setArguments(mAct);
        this.tabpostion = postion;
    }


    public sxcenter_FZSX_Fragment() {
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreateView inflates R.layout.fragment_sxcenter_fzsx itself.
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sxcenter_fzsx, container, false);
        return view;


    }

    @Override
    protected void initView(View view) {
        // Registers this fragment as the refresh listener; showview_by_data later replaces it with
        // an anonymous listener that does the same page-1 reload.
        swipeLearn.setColorSchemeResources(R.color.colorGray);
        swipeLearn.setOnRefreshListener(this);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These are the no-argument init() and initView(), separate from the initView(View)
        // override; initView() needs the bound views and mAct.
        init();
        initView();
    }

    public void setArguments(sxcenter_FZSXActivity mAct) {
        this.mAct = mAct;

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void init() {

    }



    public void initView() {

        ((TextView) normalLiner.getChildAt(1)).setText("暂无任何仿真实训内容");
        swipeLearn.setColorSchemeResources(R.color.colorGray);
        recyclerViewLearn.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerViewLearn);

    }



    /**
     * Each call creates a fresh adapter over mLearnList, adds a scroll listener and requests page
     * 1.
     */
    public void showview_by_data() {
        //我的课程数据集合
        mLearnAdapter = new scSXcenterFzsxAdapter(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {

                Intent intent = new Intent(mAct, sxcenter_FZSXDetailActivity.class);
                // position indexes the adapter's mData, so the extra under "fzsxseletced" is the
                // tapped row's item.
                intent.putExtra("fzsxseletced", mLearnAdapter.mData.get(position));

                ScreenManager.getScreenManager().startPage(mAct, intent, true);

            }
        });


        //上拉加载
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recyclerViewLearn.setAdapter(mLearnLoadMoreWrapperAdapter);

        recyclerViewLearn.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with mTotalPages 3, reaching the bottom on page 2 shows the loading
                // footer and requests page 3; on page 3 the test 3 < 3 fails, so the footer shows
                // the end state instead.
                if (mLearnPage < mTotalPages) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mLearnPage++;
                    getInfo(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        //下拉刷新
        swipeLearn.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, so onDataSuccess clears mLearnList before
                // adding the new rows.
                mLearnPage = 1;
                getInfo(true);
            }
        });
        getInfo(true);

    }

    @Override
    public void onRefresh() {
        mLearnPage = 1;
        getInfo(true);
    }

    //获取当前分类下的仿真实训列表

    public void getInfo(boolean ifLoadDialog) {

        // Every caller passes true, so each request shows both the swipe spinner and the loading
        // dialog; the callbacks hide both.
        if (ifLoadDialog) {
            swipeLearn.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        LogUtils.e("@!@!@!@!@!@!@!@!" + tabpostion);

        // tabpostion must be a valid index into mAct.fzsxbeans, and a null or empty cuid is sent
        // as an empty string. The reply arrives in onDataSuccess or onDataFailure under
        // sxCenter_FZSXList_Code.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sxCenter_FZSXList)
                //页码
                .addParam("pageNo", String.valueOf(mLearnPage))
                .addParam("pageSize", String.valueOf(20))
                //分类id
                .addParam("type", !TextUtils.isEmpty(mAct.fzsxbeans.get(tabpostion).getCuid())
                        ? mAct.fzsxbeans.get(tabpostion).getCuid() : "")
                //搜索的关键字
                .addParam("name", searchname)
                .tag(this)
                .enqueue(HttpConfig.sxCenter_FZSXList_Code, this);
    }


    @Override
    public void onDataSuccess(int requestCode, final Object response, final String resulte) {
        mAct.dismissLoadingDialog();
        // swipeLearn is null once the view binding is unbound, so a response that arrives after
        // the view is gone stops here, after the dialog has been dismissed.
        if (swipeLearn == null) {
            return;
        }
        swipeLearn.setRefreshing(false);


        if (requestCode == HttpConfig.sxCenter_FZSXList_Code) {
            LogUtils.e("实训中心——仿真实训分类下的列表内容：" + resulte);
            try {
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<FZSX_ListBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<FZSX_ListBean>> bean = new Gson().fromJson(resulte, type);
                // A null parse result, which Gson returns for empty input, leaves the list and
                // footer unchanged.
                if (bean != null) {
                    if (bean.getStatus() == 0) {
                        // Every page overwrites the totals, so the load-more bound follows the
                        // latest response.
                        mTotalPages = bean.getData().getTotalPages();
                        mTotalCount = bean.getData().getTotalCount();

                        // Example: after three pages (60 rows), a refresh fetches page 1, so the
                        // list is cleared and then holds only the new 20 rows.
                        if (mLearnPage == 1) {
                            mLearnList.clear();
                        }
                        mLearnList.addAll(bean.getData().getData());

                        if (mLearnPage == 1) {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        // The empty-state view shows only when no rows have been received.
                        normalLiner.setVisibility(mLearnList.size() > 0 ? View.GONE : View.VISIBLE);
                    } else {
                        // A non-zero status passes the server message to ErrLoginAction and leaves
                        // the list as it was.
                        ErrLoginAction(bean.getMsg());
                    }
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON ends the footer's loading state and shows a message; the spinner
                // and dialog were already dismissed above.
                e.printStackTrace();
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                mAct.showToastMessage("服务器异常，请稍后重试");
            }


        } else if (requestCode == 10085) {
            LogUtils.e("课程详情结果" + resulte);
            //获取到课程详情
            try {
                Type type = new TypeToken<kule_BaseBean<ClassDetailBean>>() {
                }.getType();
                kule_BaseBean<ClassDetailBean> bean = new Gson().fromJson(resulte, type);
                if (bean != null) {
                    if (bean.getStatus() == 0) {

                        if (bean.getData() != null) {
                            Intent intent = new Intent(mAct, kule_LessionActivity.class);
                            intent.putExtra("classmybean", ClassDetailSelected);
                            intent.putExtra("classdetailbean", (Serializable) bean.getData());
                            ScreenManager.getScreenManager().startPage(mAct, intent, true);
                        }
                    }else {
                        ErrLoginAction(bean.getMsg());
                    }
                }
            } catch (JsonSyntaxException e) {
                // Unlike in the list branch, a parse error here is only logged.
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onDataFailure(int requestCode, int state, String error, boolean canRetry) {
        if (swipeLearn != null) {
            swipeLearn.setRefreshing(false);
        }
        // Rolls back a failed load-more so that the next scroll asks for the same page. For
        // example, a failed page 3 leaves mLearnPage at 2, and the next load-more raises it to 3
        // again; page 1 is never lowered.
        if (requestCode == HttpConfig.sxCenter_FZSXList_Code && mLearnPage > 1) {
            mLearnPage--;
        }
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");

    }


    @Override
    protected void onLazyLoad() {
        // The list, listeners and first request are set up here, not in initData, which is empty.
        showview_by_data();
    }
}
