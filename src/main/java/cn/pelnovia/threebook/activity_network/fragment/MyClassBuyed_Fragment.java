/*
 * Shows the user's purchased courses as a paged list inside a host Kule_CurriculumFragment (mAct),
 * which supplies the activity context, loading dialog and toasts. When the fragment first becomes
 * visible, showview_by_data builds the adapter, attaches the load-more and pull-to-refresh
 * listeners and requests a page. Both the list request and the per-row detail request report back
 * to onDataSuccess or onDataFailure, and the request code picks the branch. List pages replace or
 * extend mLearnList, and a detail response opens the lesson screen with the tapped row. mAct must
 * be set before onViewCreated, because initView and every request dereference it.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import cn.pelnovia.threebook.activity_network.adapter.LearnAdapter1;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_network.bean.ClassMyBean;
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

public class MyClassBuyed_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.recyclerView_Learn)
    RecyclerView recyclerViewLearn;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.swipe_Learn)
    SwipeRefreshLayout swipeLearn;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.check_ly)
    RelativeLayout checkLy;
    @BindView(R.id.bottom_delete_txt)
    TextView bottomDeleteTxt;
    @BindView(R.id.bottom_ly)
    RelativeLayout bottomLy;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Applied to bottomLy on every onResume and starts as GONE; this class only reads it.
     */
    int ifbottomlyVsisibility = View.GONE;//底部编辑View的显示隐藏状态
    LearnAdapter1 mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    /**
     * This one list object is handed to LearnAdapter1 and is cleared and appended in place, never
     * reassigned.
     */
    private List<ClassMyBean> mLearnList = new ArrayList<>();
    /**
     * One-based page number sent as pageNo; it goes up before a load-more request and is reset to
     * 1 on refresh.
     */
    int mLearnPage = 1;
    /**
     * The totalCount from the last successful list response, which onLoadMore compares against the
     * loaded size.
     */
    int mLearnCount = 0;
    /**
     * The row whose detail request is pending; if a second row is tapped before the response
     * arrives, the later tap wins.
     */
    ClassMyBean ClassDetailSelected;
    /**
     * Set through the constructor or setArguments; if it is still null when the view is created,
     * initView throws a NullPointerException.
     */
    Kule_CurriculumFragment mAct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myclassviewpager, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    protected void initView(View view) {
        swipeLearn.setColorSchemeResources(R.color.colorGray);
        // Both the layout manager and makescrollerbetter take the host's activity, so mAct must
        // already hold it.
        recyclerViewLearn.setLayoutManager(new LinearLayoutManager(mAct.mActivity));
        mAct.mActivity.makescrollerbetter(recyclerViewLearn);
        checkLy.setOnClickListener(this);
        bottomDeleteTxt.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Assumes the empty-state layout's second child is a TextView and sets the no-purchases
        // message on it; any other view type makes the cast fail.
        TextView t = (TextView) normalLiner.getChildAt(1);
        t.setText("您还未购买过课程\n请先购买课程");
    }

    public MyClassBuyed_Fragment() {

    }

    /**
     * Equivalent to the no-argument constructor followed by setArguments with the host.
     */
    public MyClassBuyed_Fragment(Kule_CurriculumFragment fragment) {
        setArguments(fragment);
    }

    public void setArguments(Kule_CurriculumFragment fragment) {
        mAct = fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        bottomLy.setVisibility(ifbottomlyVsisibility);
    }

    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

    /**
     * Called from onLazyLoad; it shows the empty or list state first, then requests whatever page
     * mLearnPage holds, which is 1 on first load.
     */
    public void showview_by_data() {

        mLearnAdapter = new LearnAdapter1(mAct.mActivity, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int code) {

                // Only code 1 starts the detail request, keyed by the row's cuid; its result
                // arrives under ClassDetailsCode.
                if (code == 1) {
                    ClassDetailSelected = mLearnList.get(position);
                    mAct.getMyActivity().showLoadingDialog("");
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.ClassDetails)
                            .addParam("courseCuid", ClassDetailSelected.getCuid())
                            .tag(this)
                            .enqueue(HttpConfig.ClassDetailsCode, MyClassBuyed_Fragment.this);
                }
            }
        });
        mLearnAdapter.setIfshowcoll(false);
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        recyclerViewLearn.setAdapter(mLearnLoadMoreWrapperAdapter);

        recyclerViewLearn.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With totalCount 25 and 20 rows loaded, the page goes up to 3 and is fetched;
                // with 30 loaded, only the end state is shown.
                if (mLearnList.size() < mLearnCount) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mLearnPage++;
                    BuyedList(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipeLearn.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response clear the list instead of appending to
                // it.
                mLearnPage = 1;
                BuyedList(true);
            }
        });
        setDateShow();
        BuyedList(true);

    }

    /**
     * With true, this shows both the refresh spinner and the loading dialog; both close in
     * onDataSuccess or onDataFailure. The page size is fixed at 10.
     */
    private void BuyedList(boolean ifNeedLoading) {
        if (ifNeedLoading) {
            swipeLearn.setRefreshing(true);
            mAct.getMyActivity().showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.buyRecord)
                .addParam("pageNo", String.valueOf(mLearnPage) + "")
                .addParam("pageSize", String.valueOf(10) + "")
                .tag(this)
                .enqueue(HttpConfig.buyRecordCode, this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String response) {
        // Both indicators close before the switch, so they close for either request code, even
        // when parsing fails.
        mAct.getMyActivity().dismissLoadingDialog();
        swipeLearn.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.ClassDetailsCode:
                LogUtils.e("课程详情结果"+response);
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type so Gson can build
                    // the nested bean.
                    Type type = new TypeToken<kule_BaseBean<ClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<ClassDetailBean> baseBean = gson.fromJson(response, type);
                    // Status 0 means success; any other parsed status hands its message to
                    // ErrLoginAction.
                    if (baseBean != null && baseBean.getStatus() == 0) {
                        if (baseBean.getData() != null) {
                            // The lesson screen gets both the tapped row and the fetched detail as
                            // Serializable extras.
                            Intent intent = new Intent(mAct.mActivity, kule_LessionActivity.class);
                            intent.putExtra("classmybean", ClassDetailSelected);
                            intent.putExtra("classdetailbean", (Serializable) baseBean.getData());
                            ScreenManager.getScreenManager().startPage(mAct.mActivity, intent, true);
                        }
                    } else if (baseBean != null) {
                        ErrLoginAction(baseBean.getMsg());
                    }
                    setDateShow();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.buyRecordCode:
                LogUtils.e("已购买课程列表查询结果："+response);
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<ClassMyBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ClassMyBean>> baseBean = gson.fromJson(response, type);
                    if (baseBean != null && baseBean.getStatus() == 0) {
                        // totalCount is refreshed on every page, so the limit in onLoadMore
                        // follows the server.
                        mLearnCount = baseBean.getData().getTotalCount();
                        List<ClassMyBean> mList;
                        // Page 1 replaces the contents. A later page is appended and also unchecks
                        // checkbox.
                        if (mLearnPage == 1) {
                            mList = new ArrayList<>();
                            mLearnList.clear();
                            mList.addAll(baseBean.getData().getData());
                            mLearnList.addAll(mList);
                        } else {
                            mList = baseBean.getData().getData();
                            checkbox.setChecked(false);
                            mLearnList.addAll(mList);
                        }
                        // The first page uses the two-argument setLoadState with 0, and later
                        // pages use the one-argument form.
                        if (mLearnPage == 1) {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                    } else if (baseBean != null) {
                        ErrLoginAction(baseBean.getMsg());
                    }
                    // Runs after any parsed response, including a non-zero status, so the empty
                    // state stays in step with mLearnList.
                    setDateShow();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String message, boolean isSyncRequest) {
        // The same toast is shown for both request codes, and a failed later page is requested again.
        if (requestCode == HttpConfig.buyRecordCode && mLearnPage > 1) {
            // For example, if page 3 fails, the page drops back to 2, and the next scroll to the
            // end raises it to 3 again.
            mLearnPage--;
        }
        swipeLearn.setRefreshing(false);
        mAct.getMyActivity().dismissLoadingDialog();
        mAct.getMyActivity().showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * An empty mLearnList hides the RecyclerView and shows normalLiner; otherwise the two are
     * swapped.
     */
    public void setDateShow() {
        if (mLearnList.size() == 0) {
            recyclerViewLearn.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recyclerViewLearn.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

}
