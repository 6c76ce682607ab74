/*
 * Shows the resource centre: a two-column, paged grid of resources loaded from the server,
 * narrowed by a filter dialog, a search box and pull-to-refresh, and opened through a detail
 * request that may first need a points exchange. Every request is sent through NetWorkRequest with
 * this activity as the NetworkOkHttpResponse. onDataSuccess and onDataFailure switch on the
 * request code and start the next step of each flow. The filter choice lives in restype, specCuid
 * and tagcuid, which getResource reads each time it builds the list request. mPage and mTotalCount
 * track paging. A tap runs the detail request, then possibly a points check, a confirmation dialog
 * and an exchange, and each of these later steps reads seleted_item.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.MyScore_Activity;
import cn.pelnovia.threebook.activity_network.adapter.ResItemAdapter;
import cn.pelnovia.threebook.activity_network.bean.ResCenterFliterBean;
import cn.pelnovia.threebook.activity_network.bean.ResCenterFliter_Type_and_SpecaBean;
import cn.pelnovia.threebook.activity_network.bean.ResDetailBean;
import cn.pelnovia.threebook.activity_network.bean.ResourceItemBean;
import cn.pelnovia.threebook.activity_network.entity.ResCheckCollectionEntity;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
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

/**
 * 资源中心
 */
public class ResCentreActivity extends BaseActivity implements View.OnClickListener, ICallBack, BaseRecyclerViewAdapter.OnViewClickListener, NetworkOkHttpResponse {

    private static final String TAG = "ResCentreActivity";
    /**
     * Built again on every showTwo call; only the dialog created from the newest builder is shown.
     */
    AlertDialog.Builder builder;
    /**
     * Created on the first filter tap and reused after that. onRight and the tag response read its
     * oldsele indexes, row lists and views, so the tag response needs this dialog to exist
     * already.
     */
    public kule_ResourceCenterFilter_Dialog dialog;

    @BindView(R.id.search_navigation_title_bar_back)
    ImageView searchNavigationTitleBarBack;
    @BindView(R.id.search_View)
    SearchView searchView;
    @BindView(R.id.ziyuan_swipeRefreshLayout)
    SwipeRefreshLayout ziyuanSwipeRefreshLayout;
    @BindView(R.id.ziyuan_recyclerView)
    RecyclerView ziyuanRecyclerView;
    /**
     * Backs the grid through resCenterAdapter. A page-1 response replaces its contents and a later
     * page appends to it, so a position stays valid only until the next reload.
     */
    private List<ResourceItemBean> mList = new ArrayList<>();
    /**
     * Page number of the newest list request, starting at 1. onLoadMore raises it before
     * requesting, and onDataFailure lowers it again when a later page fails, so a retry asks for
     * the same page.
     */
    private int mPage = 1;
    /**
     * Total item count from the last list response. Starting at 1 lets the first scroll to the end
     * trigger a load even while mList is empty, since 0 < 1.
     */
    private int mTotalCount = 1;
    private int mClassId = 0;
    private String mCuid = "";

    private ResItemAdapter resCenterAdapter;
    /**
     * Wraps resCenterAdapter and is the adapter set on the RecyclerView; the scroll listener and
     * the list response set its load state.
     */
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    Map<String, String> filetype = new HashMap<>();

    /**
     * Rows of filter options handed to the filter dialog. Row 0 is resource type, added in
     * initData; the major row and the tag row follow once the major response arrives. onRight
     * indexes rows 0, 1 and 2 by position, which is why it checks the size first.
     */
    List<List<ResCenterFliterBean>> fliter_content = new ArrayList<>();
    List<ResCenterFliterBean> resTypeFilters; //resTypeFilters=资源类型
    List<ResCenterFliterBean> categoryFilters; // categoryFilters=类属
    List<ResCenterFliterBean> majorFilters; //majorFilters=专业
    List<ResCenterFliterBean> tagFilters; //tagFilters=标签
    /**
     * Index of the last tapped grid item; the later steps read seleted_item rather than this
     * index.
     */
    int seleted_position = -1;
    ResourceItemBean seleted_item;
    /**
     * Set on each tap: true when the tapped item costs points, so the detail response checks
     * purchase state before opening it.
     */
    boolean needbuy = false;

    /**
     * Shared 全部 entries, one per filter row, each tagged 0, which getResource treats as no filter.
     * Whenever a row is rebuilt, the handlers put the same instance back at index 0.
     */
    ResCenterFliterBean beAll1 = new ResCenterFliterBean();
    ResCenterFliterBean beAll2 = new ResCenterFliterBean();
    ResCenterFliterBean beAll3 = new ResCenterFliterBean();
    ResCenterFliterBean beAll4 = new ResCenterFliterBean();

    @BindView(R.id.flitergatetxt)
    TextView flitergatetxt;

    /**
     * Shows the HTML summary returned by the filter dialog's onRight.
     */
    @BindView(R.id.fliter_info)
    TextView fliterInfo;
    /**
     * Empty-state layout that noData shows in place of the grid.
     */
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    /**
     * 资源类型，0为全部
     */
    public String restype = "0";
    /**
     * 课程类别cuid
     */
    public String classCuid = "0";
    /**
     * 资源主专业的cuid
     */
    public String specCuid = "0";

    /**
     * 课程标签cuid
     */
    public String tagcuid = "0";
    /**
     * Sent as onlyParent, and only together with specCuid.
     */
    int onlyParent = 1;

    /**
     * Reused for every list request. getResource clears it first so that a filter removed since
     * the previous request is not sent again.
     */
    Map<String, String> paramsPost = new HashMap<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_centre;
    }

    @Override
    protected void initView() {

        // Back and the right-hand search text go to onClick, and the search field's own search
        // action goes to searchAction. The grid, paging and refresh are set up next, and the first
        // load comes last.
        searchNavigationTitleBarBack.setOnClickListener(this);
        searchView = findViewById(R.id.search_View);
        searchView.setOnClickSearch(this);
        findViewById(R.id.rightSearchText).setOnClickListener(this);

        setTextviewDraw("right", 43, flitergatetxt, R.mipmap.ic_moreitemselected);
        flitergatetxt.setOnClickListener(this);

        // Two columns per row.
        ziyuanRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        resCenterAdapter = new ResItemAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                // The first callback argument is used as the index into mList. The tapped item is
                // kept in seleted_item because the detail (10053), exchange (showTwo) and routing
                // (goResDetail) steps run later, in separate responses, and a page-1 reload in
                // between would make the index point at a different item.
                seleted_position = position;
                seleted_item = mList.get(position);

                // A logged-in user with a non-empty token goes on to the detail request. Anyone
                // else is sent to code login, and nothing is requested.
                if (appl.loginbean != null && !TextUtils.isEmpty(appl.loginbean.getToken())) {

                    //只有mp4格式且需要积分的资源才需要进行判断
                    if (mList.get(position).getResType().contains("1") && mList.get(position).getScore() > 0) {
                        needbuy = true;
                        //先判断当前用户是否已有当前的商品，若没有，才去提示需要花费多少等
                        showLoadingDialog("");
                    } else {
                        needbuy = false;
                    }

                    // Detail request for the tapped resource, sent with platfrom 1; onDataSuccess
                    // handles the answer under resourceDetailCode.
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.resourceDetail)
                            .addParam("id", mList.get(position).getCuid())
                            .addParam("platfrom", "1")
                            .tag(this).enqueue(HttpConfig.resourceDetailCode, ResCentreActivity.this);

                } else {
                    Intent ref_intent = new Intent(ResCentreActivity.this, CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(ResCentreActivity.this, ref_intent, true);
                }
            }
        });

        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(resCenterAdapter);
        ziyuanRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        ziyuanRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Loads another page only while fewer items are held than the server total. With a
                // total of 45 and pages of 20: at 20 items it asks for page 2, at 40 for page 3,
                // and at 45 it marks the end instead.
                if (mList.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING, 1);
                    ++mPage;
                    getResource();
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_END, 1);
                }
            }
        });

        ziyuanSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        ziyuanSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh and the search view's refresh callback both restart at page 1,
                // so the response replaces mList instead of appending to it.
                mPage = 1;
                getResource();
            }
        });

        searchView.setDataRefresh(() -> {
            mPage = 1;
            getResource();
        });

        normalLiner = findViewById(R.id.normal_liner);
        // The first load uses the default filters, all 0, plus whatever text the search view
        // already holds.
        getResource();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the empty layout instead of the grid when mList is empty; it runs after every
     * successful list response.
     */
    public void noData() {
        if (mList.size() > 0) {
            normalLiner.setVisibility(View.GONE);
            ziyuanRecyclerView.setVisibility(View.VISIBLE);
        } else {
            normalLiner.setVisibility(View.VISIBLE);
            ziyuanRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Each 全部 entry starts selected, with tag 0 and its row title, so every filter row opens
        // with nothing narrowed.
        beAll1.setIfsele(true);
        beAll1.setName("全部");
        beAll1.setTag("0");
        beAll1.setTitle("资源类型");

        beAll2.setIfsele(true);
        beAll2.setName("全部");
        beAll2.setTag("0");
        beAll2.setTitle("类属");

        beAll3.setIfsele(true);
        beAll3.setName("全部");
        beAll3.setTag("0");
        beAll3.setTitle("专业");

        beAll4.setIfsele(true);
        beAll4.setName("全部");
        beAll4.setTag("0");
        beAll4.setTitle("标签");

        ResCenterFliterBean beAny2 = new ResCenterFliterBean();
        beAny2.setIfsele(false);
        beAny2.setName("MP4");
        beAny2.setTag("1");

        ResCenterFliterBean beAny3 = new ResCenterFliterBean();
        beAny3.setIfsele(false);
        beAny3.setName("PDF");
        beAny3.setTag("5");

        ResCenterFliterBean beAny4 = new ResCenterFliterBean();
        beAny4.setIfsele(false);
        beAny4.setName("图片");
        beAny4.setTag("2");

        ResCenterFliterBean beAny5 = new ResCenterFliterBean();
        beAny5.setIfsele(false);
        beAny5.setName("PPT");
        beAny5.setTag("3");

        ResCenterFliterBean beAny7 = new ResCenterFliterBean();
        beAny7.setIfsele(false);
        beAny7.setName("XLS");
        beAny7.setTag("8");

        ResCenterFliterBean beAny6 = new ResCenterFliterBean();
        beAny6.setIfsele(false);
        beAny6.setName("DOC");
        beAny6.setTag("4");

        // The type row offers 全部, MP4 with tag 1, PDF with tag 5 and 图片 with tag 2; the chosen
        // entry's tag becomes restype.
        resTypeFilters = new ArrayList<>();
        resTypeFilters.add(beAll1);
        resTypeFilters.add(beAny2);
        resTypeFilters.add(beAny3);
        resTypeFilters.add(beAny4);
        fliter_content.add(resTypeFilters);
        // Asks for top-level majors with pcode 0; the response adds the major and tag rows to
        // fliter_content.
        getSpeca("0");
    }

    /**
     * 专业查询
     *
     * @param pcode 上一层级的专业的cuid
     */
    public void getSpeca(String pcode) {
        // The loading dialog shown here is dismissed by whichever of onDataSuccess or
        // onDataFailure answers.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.special_type)
                .addParam("pcode", pcode)
                .tag(this).enqueue(HttpConfig.special_typeCode, this);
    }

    public void getSpecaTag(String majors) {
        // The response rebuilds tagFilters and updates the views of the already open filter
        // dialog.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.special_tag_type)
                .addParam("majors", majors)
                .tag(this).enqueue(HttpConfig.special_tag_typeCode, this);
    }

    private void getResource() {
        // Builds the list request from the current page and filters. For example, page 2, restype
        // 1, no major, tag T and search text abc send pageNo 2, pageSize 20, type 1, tags T and
        // keywords abc.
        showLoadingDialog("");
        // The spinner is turned on here and turned off again by whichever callback answers.
        ziyuanSwipeRefreshLayout.setRefreshing(true);
        paramsPost.clear();
        paramsPost.put("pageNo", mPage + "");
        paramsPost.put("pageSize", "20");
        paramsPost.put("type", restype); //0 全部
        // specCuid and onlyParent are sent only when a major other than 全部 is chosen; tags is sent
        // only when a tag other than 全部 is chosen.
        if (!specCuid.equals("0")) {
            paramsPost.put("specCuid", specCuid); //根据专业进行查询
            paramsPost.put("onlyParent", onlyParent + "");
        }
        if (!tagcuid.equals("0")) paramsPost.put("tags", tagcuid + ""); //根据标签进行查询

        // Blank or whitespace-only text sends no keywords; any other text is sent untrimmed.
        if (!TextUtils.isEmpty(searchView.getSearchContent().trim())) {
            paramsPost.put("keywords", searchView.getSearchContent()); //搜索关键字
        }

        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.resources_Bytype)
                .params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.resources_BytypeCode, ResCentreActivity.this);

    }

    @Override
    public void onViewClick(int view, int position) {
        // Opens kule_LessionActivity without using either argument.
        Intent intent = new Intent(ResCentreActivity.this, kule_LessionActivity.class);
        ScreenManager.getScreenManager().startPage(ResCentreActivity.this, intent, true);
    }

    @Override
    public void searchAction(String input) {
        // Searching from the keyboard hides it and starts over at page 1, keeping the current
        // filters.
        FragmentManagerUtil.hideSoftInput(ResCentreActivity.this);
        mPage = 1;
        getResource();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rightSearchText:
                // The right-hand search text does the same as searchAction: hide the keyboard and
                // reload page 1.
                searchView.getSearchContent();
                FragmentManagerUtil.hideSoftInput(ResCentreActivity.this);
                mPage = 1;
                getResource();
                break;
            case R.id.search_navigation_title_bar_back:
                // Back hides the keyboard, calls goBlackPage on the screen manager, then finishes
                // this activity.
                FragmentManagerUtil.hideSoftInput(ResCentreActivity.this);
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.flitergatetxt:

                // The dialog is built once with fliter_content and reused, so later openings keep
                // the last selection indexes.
                if (dialog != null) {
                    dialog.show();
                } else {
                    dialog = new kule_ResourceCenterFilter_Dialog(ResCentreActivity.this, R.style.full_screen_dialog, fliter_content, new kule_ResourceCenterFilter_Dialog.OnDialogClickListener() {
                        @Override
                        public void onRight(String content) {
                            //结果返回
                            fliterInfo.setText(Html.fromHtml(content));
                            // Each row's selected index picks the tag from its own row: oldsele0
                            // for type, oldsele2 for major, oldsele3 for tags. Before the major
                            // response arrives only row 0 exists, so the size checks leave
                            // specCuid and tagcuid as they were.
                            restype = fliter_content.get(0).get(dialog.oldsele0).getTag();
                            if (fliter_content.size() > 1) {
                                specCuid = fliter_content.get(1).get(dialog.oldsele2).getTag();
                            }
                            if (fliter_content.size() > 2) {
                                tagcuid = fliter_content.get(2).get(dialog.oldsele3).getTag();

                            }
                            // Restarts at page 1 so the filtered result replaces the list.
                            mPage = 1;
                            getResource();
                        }

                        @Override
                        public void onLeft() {
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }


    @Override
    public void onDataSuccess(int requestCode, Object taskData, String jsonStr) {
        // Every response, whatever its code, first clears the loading dialog and the refresh
        // spinner.
        dismissLoadingDialog();
        ziyuanSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 10050:
                LogUtils.e("“类属”列表查询结果json=" + jsonStr);
                Gson gsonSpe = new Gson();
                try {
                    Type typeTree = new TypeToken<kule_BaseBean<List<ResCenterFliter_Type_and_SpecaBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ResCenterFliter_Type_and_SpecaBean>> mTypeListBean = gsonSpe.fromJson(jsonStr, typeTree);
                    // On status 0, categoryFilters is rebuilt in place with beAll2 first and one
                    // entry per returned item, using its name as the label and its cuid as the
                    // tag.
                    if (mTypeListBean != null && mTypeListBean.getStatus() == 0) {
                        if (categoryFilters == null) categoryFilters = new ArrayList<>();
                        else categoryFilters.clear();
                        categoryFilters.add(beAll2);
                        for (ResCenterFliter_Type_and_SpecaBean typesBean : mTypeListBean.getData()) {
                            ResCenterFliterBean beAny = new ResCenterFliterBean();
                            beAny.setIfsele(false);
                            beAny.setName(typesBean.getName());
                            beAny.setTag(typesBean.getCuid());
                            categoryFilters.add(beAny);
                        }
                    } else {
                        showToastMessage(mTypeListBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析异常");
                }

                break;

            case HttpConfig.special_typeCode:
                LogUtils.e("“主专业”列表查询结果json=" + jsonStr);
                Gson gsong = new Gson();
                try {
                    Type typeTree = new TypeToken<kule_BaseBean<List<ResCenterFliter_Type_and_SpecaBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ResCenterFliter_Type_and_SpecaBean>> mCertsListBean = gsong.fromJson(jsonStr, typeTree);
                    // On status 0, majorFilters is rebuilt with beAll3 first and appended to
                    // fliter_content. The first time, the tag row is also created holding only
                    // beAll4, so the dialog then has its type, major and tag rows.
                    if (mCertsListBean != null && mCertsListBean.getStatus() == 0) {

                        if (majorFilters == null) majorFilters = new ArrayList<>();
                        else majorFilters.clear();
                        majorFilters.add(beAll3);
                        for (ResCenterFliter_Type_and_SpecaBean typesBean : mCertsListBean.getData()) {
                            ResCenterFliterBean beAny = new ResCenterFliterBean();
                            beAny.setIfsele(false);
                            beAny.setName(typesBean.getName());
                            beAny.setTag(typesBean.getCuid());
                            majorFilters.add(beAny);
                        }

                        fliter_content.add(majorFilters);
                        if (tagFilters == null) {
                            tagFilters = new ArrayList<>();
                            tagFilters.add(beAll4);
                            fliter_content.add(tagFilters);
                        }
                    } else {
                        showToastMessage(mCertsListBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析异常");
                }

                break;
            case HttpConfig.special_tag_typeCode:
                LogUtils.e("“标签”列表查询结果json=" + jsonStr);
                Gson gsong1 = new Gson();
                try {
                    Type typeTree = new TypeToken<kule_BaseBean<List<ResCenterFliter_Type_and_SpecaBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ResCenterFliter_Type_and_SpecaBean>> mCertsListBean = gsong1.fromJson(jsonStr, typeTree);
                    if (mCertsListBean != null && mCertsListBean.getStatus() == 0) {
                        if (tagFilters == null) tagFilters = new ArrayList<>();
                        else tagFilters.clear();

                        // Tag selection goes back to 全部 at index 0, both as the dialog's index and
                        // as beAll4's selected flag, since the old index may not exist in the new
                        // list.
                        dialog.oldsele3 = 0;
                        beAll4.setIfsele(true);
                        tagFilters.add(beAll4);
                        for (ResCenterFliter_Type_and_SpecaBean typesBean : mCertsListBean.getData()) {
                            ResCenterFliterBean beAny = new ResCenterFliterBean();
                            beAny.setIfsele(false);
                            beAny.setName(typesBean.getName());
                            beAny.setTag(typesBean.getCuid());
                            tagFilters.add(beAny);
                        }
                        // Hides the last child of the dialog's row container when the dialog's
                        // last row is empty, and shows it otherwise.
                        View lineview = dialog.concently.getChildAt(dialog.concently.getChildCount() - 1);
                        lineview.setVisibility(dialog.content.get(dialog.content.size() - 1).size() == 0 ? View.GONE : View.VISIBLE);
                        dialog.adapter3.notifyDataSetChanged();

                        //布局完成后滚动到底部，显示标签部分
                        dialog.view_recy4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                dialog.view_recy4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                dialog.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    } else {
                        showToastMessage(mCertsListBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析异常");
                }

                break;
            case HttpConfig.resources_BytypeCode:
                //获取资源列表接口返回结果
                LogUtils.e("？？？？？？获取资源列表接口返回结果" + jsonStr);
                Gson gson = new Gson();
                try {

                    Type typeTree = new TypeToken<kule_BaseBean<PagesDataBaseBean<ResourceItemBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ResourceItemBean>> resourceListBean = gson.fromJson(jsonStr, typeTree);
                    if (resourceListBean != null && resourceListBean.getStatus() == 0) {
                        // The total feeds onLoadMore's check. Page 1 replaces mList, and any later
                        // page is appended after the items already held.
                        mTotalCount = resourceListBean.getData().getTotalCount();
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(resourceListBean.getData().getData());
                        } else {
                            mList.addAll(resourceListBean.getData().getData());
                        }
                        // Tells the wrapper that loading finished, so it leaves the loading state.
                        mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE, 1);
                        //判断数据是不是为空
                        noData();
                    } else {
                        showToastMessage(resourceListBean != null ? resourceListBean.getMsg() : "解析数据有误!");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                }
                break;
            case HttpConfig.resourceDetailCode:
                //获取资源详情接口返回结果
                LogUtils.e("————————————————————资源详情接口结果json=" + jsonStr);
                Gson gson3 = new Gson();
                try {

                    Type typeTree = new TypeToken<kule_BaseBean<ResDetailBean>>() {
                    }.getType();
                    kule_BaseBean<ResDetailBean> resrcTypeListBean = gson3.fromJson(jsonStr, typeTree);
                    if (resrcTypeListBean != null && resrcTypeListBean.getStatus() == 0) {
                        // With needbuy set, a resource already bought (isBuy 1) opens at once.
                        // Otherwise the points check is requested with the share cuid from the
                        // detail, and its answer arrives under CheckResintegralCode. Without
                        // needbuy the resource opens directly.
                        if (needbuy) {
                            //说明当前需要验证当前资源的状态，且若为未购买则提示
                            if (resrcTypeListBean.getData().getIsBuy() == 1) {
                                //说明已经购买，则进行如下跳转，否则需要请求积分服务
                                goResDetail(resrcTypeListBean.getData());
                            } else {
                                //请求积分服务
                                NetWorkRequest.getRequestManager().post().url(HttpConfig.CheckResintegral)
                                        .addParam("shareId", resrcTypeListBean.getData().getShare().getCuid())
                                        .tag(this)
                                        .enqueue(HttpConfig.CheckResintegralCode, ResCentreActivity.this);
                            }
                        } else {
                            //直接跳转
                            goResDetail(resrcTypeListBean.getData());
                        }

                    } else {
                        showToastMessage(resrcTypeListBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析异常");
                }
                break;
            case HttpConfig.CheckResintegralCode:
                LogUtils.e("检查当前资源和用户持有的积分对比结果" + jsonStr);
                Gson gson4 = new Gson();
                try {
                    Type typeTree = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> scoreBean = gson4.fromJson(jsonStr, typeTree);
                    // The choice rests on the message text alone. A message containing 积分不足 offers
                    // to buy points; any other message offers the exchange. showTwo then acts on
                    // the right-hand label.
                    if (scoreBean != null) {
                        String info = scoreBean.getMsg();
                        if (info.contains("积分不足")) {
                            showTwo("您当前积分不足,请先购买积分", "取消", "购买积分");
                        } else {
                            showTwo("您当前积分足够，确认兑换？", "取消", "确认");
                        }

                    } else {
                        showToastMessage("解析数据有误!");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                }

                break;
            case HttpConfig.integralBuyGoodCode: {
                Log.e("", "积分兑换课程的结果来啦啦啦啦啦啦啦啦啦啦啦啦啦啦=" + jsonStr);
                //获取购买的信息
                ResCheckCollectionEntity buyResult = GsonUtil.fromJson(jsonStr, ResCheckCollectionEntity.class);
                // A message containing 购买成功 reloads from page 1 so the list reflects the exchange;
                // any other result, or no parsed result, shows 兑换失败.
                if (buyResult != null && buyResult.getMessage().contains("购买成功")) {
                    //物品列表进行一次刷新
                    mPage = 1;
                    getResource();
                    // Runs right after the reload is queued, before the new page has arrived.
                    mLoadMoreWrapperAdapter.notifyDataSetChanged();

                } else {
                    ToastUtil.showToast(this, "兑换失败");
                }
            }

            break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int responseCode, String responseMessage, boolean runInUiThread) {
        dismissLoadingDialog();
        ziyuanSwipeRefreshLayout.setRefreshing(false);
        // A failed later page undoes onLoadMore's increment, so the next scroll asks for the same
        // page again; page 1 is never lowered.
        if (requestCode == HttpConfig.resources_BytypeCode && mPage > 1) {
            mPage--;
        }
        commonFail(responseMessage, runInUiThread);
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the activity is torn down.
        FragmentManagerUtil.hideSoftInput(ResCentreActivity.this);
        super.onDestroy();
    }


    //两个按钮
    private void showTwo(String content, String left, String right) {

        // The left label goes on the positive button and only dismisses. The right label goes on
        // the negative button and does the work.
        builder = new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher).setTitle("提示").setMessage(content)
                .setPositiveButton(left, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }

                }).setNegativeButton(right, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Acts on the label: a right label containing 积分, as in 购买积分, opens the
                        // points page; any other label, such as 确认, sends the exchange. Inside
                        // this listener, this is the anonymous click listener, so the request is
                        // tagged with it and not with the activity.
                        if (right.contains("积分")) {
                            //跳转到购买积分界面
                            Intent intent = new Intent(ResCentreActivity.this, MyScore_Activity.class);
                            ScreenManager.getScreenManager().startPage(ResCentreActivity.this, intent, true);
                        } else {
                            // Exchanges seleted_item, the one clicked before the
                            // 10053/10058 round trip.
                            ToastUtil.showToast(ResCentreActivity.this, "调用积分兑换商品的接口");
                            //调用积分兑换接口
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.integralBuyGood)
                                    .addParam("shareID", seleted_item.getCuid() + "")
                                    .tag(this)
                                    .enqueue(HttpConfig.integralBuyGoodCode, ResCentreActivity.this);
                        }
                    }
                });

        builder.create().show();
    }

    //资源跳转
    public void goResDetail(ResDetailBean resDetailBean) {
        // Picks the screen from seleted_item's type by exact string match. Type 1 opens the video
        // player, types 2 to 6 and 8 open the resource detail screen, and any other type opens
        // nothing. The detail bean is passed along under resdetail.
        if ("1".equals(seleted_item.getResType())) {
            Intent intent = new Intent(ResCentreActivity.this, VideoPlayActivity.class);
            intent.putExtra("resdetail", resDetailBean);
            ScreenManager.getScreenManager().startPage(ResCentreActivity.this, intent, true);

        } else if ("2".equals(seleted_item.getResType()) ||
                "3".equals(seleted_item.getResType()) ||
                "4".equals(seleted_item.getResType()) ||
                "5".equals(seleted_item.getResType()) ||
                "6".equals(seleted_item.getResType()) ||
                "8".equals(seleted_item.getResType())) {
            Intent intent = new Intent(ResCentreActivity.this, ResourceDetailsActivity.class);
            intent.putExtra("resdetail", resDetailBean);
            ScreenManager.getScreenManager().startPage(ResCentreActivity.this, intent, true);
        }
    }

}
