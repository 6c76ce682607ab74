/*
 * Shows one paged list of practical-training records for the current skill, filtered by one of two
 * training kinds and by the category held in type. initView builds the filter list, the paged
 * record list and the column widths. initData, which needs adapter1 from initView, fills the
 * filter options and requests page 1. getinfo posts a JSON query, and its answer arrives in
 * onDataSuccess or onDataFailure. mCurrentPage, mTotalCount and list are shared by
 * pull-to-refresh, the filter, the load-more listener and the callbacks: a page is advanced before
 * the request and stepped back when it fails.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.SimpleString_Adapter;
import cn.pelnovia.threebook.activity_school.adapter.scManSXLxKhAdapter;
import cn.pelnovia.threebook.activity_school.bean.LLXXResourceBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JNZL_SX_lxmode_Fragment extends BaseLazyFragment implements NetworkOkHttpResponse, View.OnClickListener {
    /**
     * Set in onAttach; supplies skillbean, appl.scloginbean, the loading dialog and toasts for
     * each request, so the host must be a JNZL_new_Activity.
     */
    private JNZL_new_Activity mActivity;
    @BindView(R.id.fliter_info)
    TextView fliterInfo;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.tt3)
    TextView tt3;
    @BindView(R.id.ly1)
    RelativeLayout ly1;

    @BindView(R.id.recy1)
    RecyclerView recy;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public String ssss = "";
    Spanned nonDateWarning;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.fliter_recy)
    RecyclerView fliterRecy;
    /**
     * Filter list adapter; getSele() is the index of the chosen option, whose I1 value is sent as
     * practicaltrainType and whose S1 text is shown in fliterInfo.
     */
    SimpleString_Adapter adapter1;
    scManSXLxKhAdapter adapter;
    LoadMoreWrapperAdapter pageAdapter;
    int type= 0;
    /**
     * Holds every page loaded so far; page 1 replaces its contents, later pages append, and
     * adapter.mData is pointed at it after each load.
     */
    List<sxlIstResultBean> list = new ArrayList<>();
    List<DemoBean> list1 = new ArrayList<>();

    @BindView(R.id.fliter_ly)
    RelativeLayout fliterLy;
    /**
     * type is sent as category. In the log, 5 reads as 练习 and any other value as 考核. It is also
     * kept in the arguments, which the system passes back when it recreates the fragment through
     * the no-argument constructor.
     */
    public JNZL_SX_lxmode_Fragment() {
    }

    public JNZL_SX_lxmode_Fragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }
    /**
     * mCurrentPage is 1-based, mTotalCount is the server's total record count, and NumPurPage is
     * the page size sent as pageSize.
     */
    int mCurrentPage = 1;
    int mTotalCount = 0;
    int NumPurPage = 12;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_manjuage_sxlxkh;
    }

    @Override
    protected void initData() {
        // The two filter options: I1 values 2 and 1 are the practicaltrainType sent for these
        // labels.
        DemoBean d1 = new DemoBean();
        d1.setS1("建筑工程施工组织与管理");
        d1.setI1(2);
        DemoBean d2 = new DemoBean();
        d2.setS1("建筑施工工艺实践操作");
        d2.setI1(1);
        list1.add(d1);
        list1.add(d2);
        // Needs adapter1, which initView creates; the label then shows whichever option getSele()
        // already points at.
        adapter1.notifyDataSetChanged();
        fliterInfo.setText(adapter1.mData.get(adapter1.getSele()).getS1());
        getinfo(true);
    }

    @Override
    protected void onLazyLoad() {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (JNZL_new_Activity) context;
        // Restores type when the fragment was recreated through the no-argument constructor;
        // without arguments the field keeps its value.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
    }

    @Override
    protected void initView(View view) {

        mActivity.setTextviewDraw("right",32,37,t1, R.mipmap.ic_man_ll_shaixuan); //箭头和图形
        t1.setOnClickListener(this);
        fliterLy.setOnClickListener(this);

        recy.setBackgroundColor(getResources().getColor(R.color.white));
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so onDataSuccess clears the list before
                // adding the new results.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage=1;
                        getinfo(true);
                    }
                }, 100);
            }
        });


        fliterRecy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(fliterRecy);
        adapter1 = new SimpleString_Adapter(mActivity, list1, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int itemType) {
                // A tap always closes the panel; only choosing a different option restarts the
                // query at page 1, and picking the current one just closes it.
                fliterLy.setVisibility(View.GONE);
                if(position!=adapter1.getSele()) {
                    adapter1.setSele(position);
                    adapter1.notifyDataSetChanged();
                    fliterInfo.setText(adapter1.mData.get(adapter1.getSele()).getS1());
                    mCurrentPage=1;
                    getinfo(true);
                }
            }
        });
        fliterRecy.setAdapter(adapter1);






        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);
        adapter = new scManSXLxKhAdapter(mActivity, list,null);
        // Wraps the list adapter with a load-more footer, so changes are notified on pageAdapter
        // rather than on adapter.
        pageAdapter = new LoadMoreWrapperAdapter(adapter);
        recy.setAdapter(pageAdapter);
        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //到底加载更多
                if ((mCurrentPage * NumPurPage) < mTotalCount) {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    getinfo(true);
                } else {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                    //显示到底加载样式
                }
            }
        });



        ly1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so the widths are set once, on the first layout
                // that has a real width.
                ly1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = ly1.getWidth();
                for (int i = 0; i < ly1.getChildCount(); i++) {
                    ViewGroup.LayoutParams layoutParams = ly1.getChildAt(i).getLayoutParams();
                    // Splits ly1 into ninths: the first child gets 4, the last gets 2 and any
                    // middle child gets 3. With width 900 and three children that is 400, 300 and
                    // 200; multiplying before dividing keeps the integer rounding to a single
                    // step.
                    layoutParams.width = ((i == ly1.getChildCount() - 1 ? 2 : i == 0 ? 4 : 3) * width / 9);
                    ly1.getChildAt(i).setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap on t1 opens the filter panel, and a tap on fliterLy itself closes it.
        if(v==t1){
            fliterLy.setVisibility(View.VISIBLE);
        }else if(v==fliterLy)fliterLy.setVisibility(View.GONE);
    }

    Map<String, String> paramsPost = new HashMap<>();
    public void getinfo(boolean isfirst) {
        if(isfirst) mActivity.showLoadingDialog("");
        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        mActivity.showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("appraisalSkillCuid",mActivity.skillbean.getAppraisalSkillCuid());
        paramsPost.put("category",""+type);
        paramsPost.put("practicaltrainType",""+adapter1.mData.get(adapter1.getSele()).getI1());
        paramsPost.put("userId",mActivity.appl.scloginbean.getUserid());
        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", String.valueOf(NumPurPage));
        // The request body is this object serialized by Gson, carrying the skill id, the category
        // from type, the chosen filter's I1, the user id, and the page number and size.
        sxlistpost gsonbody = new sxlistpost();
        gsonbody.setAppraisalSkillCuid(mActivity.skillbean.getAppraisalSkillCuid());
        gsonbody.setCategory(""+type);
        gsonbody.setPracticaltrainType(""+adapter1.mData.get(adapter1.getSele()).getI1());
        gsonbody.setUserId(mActivity.appl.scloginbean.getUserid());
        gsonbody.setPageNo(mCurrentPage);
        gsonbody.setPageSize(NumPurPage);
        Gson gson = new Gson();
        String body = gson.toJson(gsonbody);
        // The tag ties the call to this fragment, and Man_sxxx_Code is the request code that
        // onDataSuccess and onDataFailure check to recognize the reply.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.Man_sxxx)
                .jsonParams(body)
                .tag(this)
                .enqueue(HttpConfig.Man_sxxx_Code, this);
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Override
    public void onDataSuccess(int requestCode, Object data, String message) {
        // Stops the spinner and dismisses the dialog for every reply, whatever its request code.
        swipeRefreshLayout.setRefreshing(false);
        mActivity.dismissLoadingDialog();
        //实训列表
        if (requestCode == HttpConfig.Man_sxxx_Code) {
            LogUtils.e( "实训"+(type==5?"练习":"考核")+"页面列表返回结果：" + getLongJson(message));
            try {
                Type jsonType = new TypeToken<kule_BaseBean<PagesDataBaseBean<sxlIstResultBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<sxlIstResultBean>> resultBean = new
                        Gson().fromJson(message, jsonType);
                // Status 0 is treated as success; a missing data object leaves the list and the
                // page counter unchanged.
                if (resultBean != null && resultBean.getStatus() == 0) {
                    if (resultBean.getData() != null) {
                        mTotalCount =  resultBean.getData().getTotalCount();
                        // Page 1 means a fresh query (first load, refresh or filter change), so
                        // earlier results are dropped; later pages append.
                        if(mCurrentPage==1)list.clear();
                        list.addAll(resultBean.getData().getResult());
                        adapter.mData = list;
                        pageAdapter.notifyDataSetChanged();
                        recy.scheduleLayoutAnimation();
                        // normalLiner, the empty-state view, is shown when the combined list has
                        // no records.
                        if(adapter.mData == null || adapter.mData.size() == 0) {
                            normalLiner.setVisibility(View.VISIBLE);
                        }else {normalLiner.setVisibility(View.GONE);}
                    }
                }else {
                    // Steps the page back so the failed page is asked for again: if page 3 fails,
                    // mCurrentPage returns to 2, and the next scroll to the bottom checks 2 * 12
                    // against the total and requests page 3 once more.
                    if (mCurrentPage > 1) {
                        mCurrentPage--;
                        pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                    // The server's message is passed to the inherited ErrLoginAction.
                    if (resultBean != null) ErrLoginAction(resultBean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Malformed JSON rolls the page back the same way as an error status, with no
                // message to the user.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int statusCode, String message, boolean isShowFriendPrompt) {
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        // Every failure shows the same toast, but only a failed later page of this list rolls the
        // counter back; page 1 stays at 1.
        if (requestCode == HttpConfig.Man_sxxx_Code && mCurrentPage > 1) {
            mCurrentPage--;
            pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mActivity.showToastMessage("服务异常");

    }
    public void goResDetail(LLXXResourceBean mResource) {
        //回到主页面，并且其他页面全部出栈
        ScreenManager.getScreenManager().killExceptMainActivity();
        mActivity.backtoMain();
        // Type "2" opens the video player and any other value opens the resource details page;
        // both get the resource and backtorescenter set to true.
        if (mResource.getType().equals("2")) {
            Intent intent = new Intent(mActivity, LLXXVideoPlayActivity.class);
            intent.putExtra("resdetail", mResource);
            intent.putExtra("backtorescenter", true);
            ScreenManager.getScreenManager().startPage(mActivity, intent, false);
        } else {
            Intent intent = new Intent(mActivity, LLXXResourceDetailsActivity.class);
            intent.putExtra("resdetail", mResource);
            intent.putExtra("backtorescenter", true);
            ScreenManager.getScreenManager().startPage(mActivity, intent, false);
        }
    }
}
