/*
 * Shows a paged list fetched by POST, together with a percentage drawn as text and on a
 * CircularProgressView, inside a host that must be a JNZL_new_Activity. The first lazy load, a
 * pull-to-refresh and reaching the end of the list all call getinfo, which sends the host's
 * selected ids and mCurrentPage and passes this fragment as the callback. onDataSuccess parses the
 * reply with Gson, derives mTotalPage, then replaces or extends khlist and refreshes the wrapper
 * adapter. On failure, pageBack moves mCurrentPage back so the same page is requested again.
 * mCurrentPage, mTotalPage and khlist are the state shared by these paths.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.exercise.CircularProgressView;
import cn.pelnovia.threebook.activity_school.adapter.scManLLKHAdapter;
import cn.pelnovia.threebook.activity_school.bean.LLKHBean;
import cn.pelnovia.threebook.activity_school.bean.scLLKHFrgementBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LLKHFragment extends BaseLazyFragment implements NetworkOkHttpResponse, View.OnClickListener {

    /**
     * No arguments bundle is set; all request parameters come later from the host activity.
     */
    public static LLKHFragment newInstance() {
        LLKHFragment fragment = new LLKHFragment();
        return fragment;
    }

    @BindView(R.id.middleview)
    View middleview;
    @BindView(R.id.circleProgressbar)
    CircularProgressView circleProgressbar;
    @BindView(R.id.v1)
    TextView v1;
    @BindView(R.id.bartxttitle)
    TextView bartxttitle;
    @BindView(R.id.txt5)
    TextView txt5;
    @BindView(R.id.cardview2)
    CardView cardview2;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.tt3)
    TextView tt3;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Host activity, used for dialogs, toasts, the list's layout manager context and the selected
     * ids sent in each request.
     */
    private JNZL_new_Activity mActivity;


    List<DemoBean> list = new ArrayList<>();

    scManLLKHAdapter adapter;
    LoadMoreWrapperAdapter pageAdapter;
    /**
     * 1-based page sent as pageNo; it is reset to 1 on refresh and moved back by pageBack when a
     * later page fails.
     */
    int mCurrentPage = 1;
    int mTotalCount = 0;// 后台返回的数据总数
    int mTotalPage = 0;// 后台返回的总页数
    /**
     * Page size sent as pageSize and also used to work out mTotalPage, so the two must stay equal.
     */
    int NumPurPage = 20;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mActivity = (JNZL_new_Activity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_manjuage_llkh;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        ll.setVisibility(View.GONE);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success handler clear khlist before adding the new
                // rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        getinfo(true);
                    }
                }, 100);
            }
        });


        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);
        adapter = new scManLLKHAdapter(mActivity, khlist, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int flag) {
                // Tapping the row that is already selected changes nothing.
                if (position == adapter.nowsele)
                    return;
                int oldsele = adapter.getNowsele();
                adapter.setNowsele(position);
                // Both the new and the old selected rows are redrawn so that only one shows as
                // selected.
                pageAdapter.notifyItemChanged(position);
                pageAdapter.notifyItemChanged(oldsele);
            }
        });
        pageAdapter = new LoadMoreWrapperAdapter(adapter);

        recy.setAdapter(pageAdapter);
        recy.addItemDecoration(new MyItemDecoration());

        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with mTotalPage 3 and mCurrentPage 2 the page becomes 3 and is fetched;
                // on page 3 the footer is set to LOADING_END instead.
                if (mCurrentPage < mTotalPage) {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING); // loading
                    mCurrentPage++;
                    getinfo(true);
                } else {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END); // no more data
                }
            }
        });

        ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the widths are set only once, after the
                // first layout.
                ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int total_width = ll.getWidth();//todo 此处就是拿到控件的宽度的代码。
                for (int j = 0; j < ll.getChildCount(); j++) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll.getChildAt(j).getLayoutParams();
                    // Each child gets a third of the row width with integer division, so 1000 px
                    // gives 333 px each and the 1 px left over stays unused.
                    params.width = total_width / 3;
                    ll.getChildAt(j).setLayoutParams(params);
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        // Stops delivery from the default EventBus before the view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onLazyLoad() {
        // The first load uses mCurrentPage as it stands, which is 1 on a new fragment.
        getinfo(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(final EventBusBean ebbean) {

    }


    @Override
    public void onDataSuccess(int request_code, Object response_obj, String response_string) {
        // The spinner and the dialog are stopped before the request code is checked, so any
        // successful reply ends them.
        swipeRefreshLayout.setRefreshing(false);
        mActivity.dismissLoadingDialog();
        if (request_code == HttpConfig.Man_llkh_Code) {
            LogUtils.e("理论考核列表返回结果：" + getLongJson(response_string));
            try {
                Type type = new TypeToken<kule_BaseBean<scLLKHFrgementBean>>() {
                }.getType();
                kule_BaseBean<scLLKHFrgementBean> baseBean = new Gson().fromJson(response_string, type);

                if (baseBean != null) {
                    // Status 0 is the only value treated as success; any other status rolls the
                    // page back and passes the message to ErrLoginAction.
                    if (baseBean.getStatus() == 0) {

                        if (baseBean.getData().getPage() != null && baseBean.getData().getPage().getResult() != null && baseBean.getData().getPage().getResult().size() > 0) {
                            mTotalCount = baseBean.getData().getPage().getTotalCount();
                            // Ceiling division: 41 items at 20 per page gives (41 + 19) / 20 = 3
                            // pages, and 40 items gives 59 / 20 = 2.
                            mTotalPage = (mTotalCount + NumPurPage - 1) / NumPurPage;
                            // Only page 1 replaces the list; later pages are added after the rows
                            // already shown.
                            if (mCurrentPage == 1)
                                khlist.clear();

                            // Example: 59.5 shows as "59.50%", and because it is below 60 the ring
                            // takes the first color of each pair.
                            txt5.setText(String.format("%.2f", baseBean.getData().getPercentage()) + "%");
                            circleProgressbar.setProgColor(baseBean.getData().getPercentage() < 60 ? R.color.possible_result_points1 : R.color.bg_blue_50p
                                    , baseBean.getData().getPercentage() < 60 ? R.color.red_color : R.color.bg_bule1);
                            // The cast drops the fraction, so 59.5 draws as 59.
                            circleProgressbar.setProgress((int) baseBean.getData().getPercentage());

                            cardview2.setVisibility(View.VISIBLE);
                            khlist.addAll(baseBean.getData().getPage().getResult());
                            normalLiner.setVisibility(View.GONE);
                            pageAdapter.notifyDataSetChanged();  //刷新数据
                            recy.scheduleLayoutAnimation(); //启动列表动画效果

                        } else {
                            // An empty or missing result shows the empty-state layout and hides
                            // the card; only on page 1 is the list also cleared.
                            if (mCurrentPage == 1) {
                                khlist.clear();
                                pageAdapter.notifyDataSetChanged();
                            }
                            cardview2.setVisibility(View.GONE);
                            normalLiner.setVisibility(View.VISIBLE);
                        }
                    } else {
                        pageBack();
                        ErrLoginAction(baseBean.getMsg());
                    }
                } else {
                    pageBack();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                pageBack();
            }


        }


    }

    @Override
    public void onDataFailure(int request_code, int code, String msg, boolean net) {
        swipeRefreshLayout.setRefreshing(false);
        mActivity.dismissLoadingDialog();
        pageBack();
        mActivity.showToastMessage("服务异常");
    }

    /** A later page that did not arrive is asked for again on the next scroll. */
    private void pageBack() {
        // Page 1 is never decremented, so a failed first load is simply retried at page 1.
        if (mCurrentPage > 1) {
            mCurrentPage--;
            pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    List<LLKHBean> khlist = new ArrayList<>();
    /**
     * The map is reused and cleared on every call, so no keys from an earlier request remain.
     */
    Map<String, String> paramsPost = new HashMap<>();
    Spanned nonDateWarning;

    public void getinfo(boolean showLoading) {
        if (showLoading)
            mActivity.showLoadingDialog("");
        nonDateWarning = Html.fromHtml("暂无数据…");
        // The refresh spinner is shown for every request, and onDataSuccess or onDataFailure turns
        // it off.
        swipeRefreshLayout.setRefreshing(true);

        mActivity.showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("appraisalMajorId", mActivity.zhuanyebean.getAppraisalMajorCuid());
        paramsPost.put("appraisalJobsId", mActivity.jobbean.getAppraisalJobsCuid());
        paramsPost.put("appraisalSkillId", mActivity.skillbean.getAppraisalSkillCuid());
        paramsPost.put("userId", mActivity.appl.scloginbean.getUserid());
        // pageNo and pageSize together pick the slice; changing NumPurPage also changes the
        // mTotalPage math.
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", String.valueOf(NumPurPage));
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.Man_llkh)
                .params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.Man_llkh_Code, this);
    }

}
