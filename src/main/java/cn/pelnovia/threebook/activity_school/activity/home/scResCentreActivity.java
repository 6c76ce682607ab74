/*
 * Shows a paged two-column grid of school resources, narrowed by resource type, major, tag and an
 * optional search keyword, and opens a resource's detail screen on tap. initView wires the grid,
 * swipe refresh, endless scroll and search box to getResource, which posts the current filter
 * fields and page number. initData builds the filter columns that the lazily created filter dialog
 * reads back into restype, specCuid and tagcuid. Every network reply comes back through
 * onDataSuccess or onDataFailure and is dispatched by request code. The list reply replaces or
 * extends mList depending on mPage, the major reply adds the major and tag columns, and the detail
 * reply routes to a player or document screen through seleted_item.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.pelnovia.threebook.activity_network.bean.ResCenterFliter_Type_and_SpecaBean;
import cn.pelnovia.threebook.activity_school.activity.TestScore.sckule_ResourceCenterFilter_Dialog;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scMyScore_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scResItemAdapter;
import cn.pelnovia.threebook.activity_school.bean.scResCenterFliterBean;
import cn.pelnovia.threebook.activity_school.bean.scResCenterFliter_Type_and_SpecaBean;
import cn.pelnovia.threebook.activity_school.bean.scResDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scResourceItemBean;
import cn.pelnovia.threebook.activity_school.entity.ResCheckCollectionEntity;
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
import com.hjq.toast.ToastUtils;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class scResCentreActivity extends BaseActivity implements View.OnClickListener, ICallBack, BaseRecyclerViewAdapter.OnViewClickListener, NetworkOkHttpResponse {
    @BindView(R.id.fliter_info)
    TextView fliterInfo;
    @BindView(R.id.flitergatetxt)
    TextView flitergatetxt;
    @BindView(R.id.ziyuan_recyclerView)
    RecyclerView ziyuanRecyclerView;
    @BindView(R.id.ziyuan_swipeRefreshLayout)
    SwipeRefreshLayout ziyuanSwipeRefreshLayout;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    private final static String TAG = "ResCentreActivity";
    @BindView(R.id.search_View)
    SearchView searchView;

    /**
     * One-based page number sent as pageNo. It is incremented before a load-more request and
     * decremented again in onDataFailure when that request fails, so it stays in step with the
     * pages already held in mList.
     */
    private int mPage = 1;
    /**
     * Total item count from the last successful list reply, which onLoadMore compares with
     * mList.size(). Its starting value of 1 means an empty list still counts as having more to
     * load before any reply arrives.
     */
    private int mTotalCount = 1;
    /**
     * Created on the first tap of the filter label and reused afterwards. The tag-list reply
     * handler writes to its fields directly, so it must exist by then.
     */
    public sckule_ResourceCenterFilter_Dialog dialog;
    @BindView(R.id.search_navigation_title_bar_back)
    ImageView searchNavigationTitleBarBack;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Items behind the grid: cleared and refilled for page 1, appended to for later pages. Its
     * size decides whether scrolling asks for another page and whether the empty placeholder
     * shows.
     */
    private List<scResourceItemBean> mList = new ArrayList<>();
    private scResItemAdapter resCenterAdapter;
    private int mClassId = 0;
    private String mCuid = "";
    Map<String, String> filetype = new HashMap<>();
    List<scResCenterFliterBean> resourceTypes, categoryList, majorList, tagList;
    /**
     * Filter columns shown by the dialog, by index: 0 is resource types, built in initData; 1 is
     * majors and 2 is tags, both appended when the major reply arrives. onRight reads columns 1
     * and 2 only once the list has more than two entries.
     */
    List<List<scResCenterFliterBean>> fliter_content = new ArrayList<>();
    /**
     * Optional major passed in the "majortype" intent extra. Its cuid seeds specCuid, and the
     * major reply stores its row in majorList through setInitpostion.
     */
    public scResCenterFliter_Type_and_SpecaBean majortype;
    /**
     * Set on each grid tap before the detail request is sent; goResDetail and the points exchange
     * read seleted_item rather than a position.
     */
    int seleted_position = -1;
    scResourceItemBean seleted_item;
    boolean needbuy = false;

    /**
     * Each column starts with one of these "全部" rows, selected by default and tagged "0". A tag of
     * "0" for specCuid or tagcuid makes getResource leave that parameter out.
     */
    scResCenterFliterBean beAll1 = new scResCenterFliterBean();
    scResCenterFliterBean beAll2 = new scResCenterFliterBean();
    scResCenterFliterBean beAll3 = new scResCenterFliterBean();
    scResCenterFliterBean beAll4 = new scResCenterFliterBean();
    /**
     * Current filter values read by getResource. restype is always sent, even as "0", while
     * specCuid and tagcuid are sent only when they are not "0".
     */
    public String restype = "0", classCuid = "0", specCuid = "0", tagcuid = "0";
    /**
     * Sent as onlyParent only together with specCuid.
     */
    int onlyParent = 1;

    /**
     * Reads the optional major from the intent and wires the back button, search box, filter
     * label, grid, load-more and refresh listeners. It then requests page 1 with the starting
     * filters.
     */
    @Override
    protected void initView() {
        // The cast result is null when the extra is missing, and both lines below fall back to "0"
        // and "全部" in that case.
        majortype= (scResCenterFliter_Type_and_SpecaBean) getIntent().getSerializableExtra("majortype");

        specCuid = majortype != null && majortype.getCuid() != null ? majortype.getCuid() : "0";
        fliterInfo.setText(Html.fromHtml(majortype != null &&majortype.getName() != null ? majortype.getName() : "全部"));

        searchNavigationTitleBarBack.setOnClickListener(this);
        searchView = findViewById(R.id.search_View);
        searchView.setOnClickSearch(this);
        findViewById(R.id.rightSearchText).setOnClickListener(this);
        setTextviewDraw("right", 43, flitergatetxt, R.mipmap.ic_moreitemselected);
        flitergatetxt.setOnClickListener(this);
        ziyuanRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid gets its own anonymous click listener, so taps on items arrive here rather than
        // at the activity's onViewClick.
        resCenterAdapter = new scResItemAdapter(this, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int typ) {
                // Items whose source is "3" show a toast and stop here: no selection is stored and
                // no request is sent.
                if (resCenterAdapter.mData.get(position).getSource().equals("3")) {
                    ToastUtils.show("未购买该资源，请联系平台管理员");
                    return;
                }

                // The detail response and the points exchange use the item saved here, so a reload
                // between the click and the response doesn't change which item they read.
                seleted_position = position;
                seleted_item = mList.get(position);
                // With no login bean or an empty token, the login screen opens instead of the
                // detail request.
                if (appl.scloginbean == null || TextUtils.isEmpty(appl.scloginbean.getToken())) {
                    Intent intent = new Intent(scResCentreActivity.this, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(scResCentreActivity.this, intent, true);
                } else {
                    needbuy = false;
                    // The detail reply is handled under sc_resourceDetailCode, which passes the
                    // parsed data to goResDetail.
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_resourceDetail)
                            .addParam("id", mList.get(position).getCuid())
                            .addParam("platfrom", "1")
                            .tag(this)
                            .enqueue(HttpConfig.sc_resourceDetailCode, scResCentreActivity.this);
                }
            }
        });
        // Wrapping the grid adapter lets the footer state be switched between LOADING,
        // LOADING_COMPLETE and LOADING_END.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(resCenterAdapter);
        ziyuanRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        ziyuanRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // With pageSize 20 and a totalCount of 45, pages 1 and 2 leave 40 items, 40 < 45,
                // so page 3 is requested. After it, 45 is not less than 45, so the footer shows
                // LOADING_END.
                if (mList.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING, 1);
                    // The page is advanced before the request, and onDataFailure steps it back if
                    // this request fails.
                    mPage++;
                    getResource();
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END, 1);
                }
            }
        });
        ziyuanSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        ziyuanSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the list reply replace mList instead of appending to
                // it.
                mPage = 1;
                getResource();
            }
        });
        searchView.setDataRefresh(() -> {
            mPage = 1;
            getResource();
        });
        normalLiner = findViewById(R.id.normal_liner);

        getResource();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//是backup键
            searchNavigationTitleBarBack.performClick();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the empty placeholder when mList is empty and the grid otherwise. It is called after
     * each successful list reply.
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
        scResCenterFliterBean fliterBean2 = new scResCenterFliterBean();
        fliterBean2.setIfsele(false);
        fliterBean2.setName("MP4");
        fliterBean2.setTag("1");
        scResCenterFliterBean fliterBean5 = new scResCenterFliterBean();
        fliterBean5.setIfsele(false);
        fliterBean5.setName("PDF");
        fliterBean5.setTag("5");
        scResCenterFliterBean fliterBean3 = new scResCenterFliterBean();
        fliterBean3.setIfsele(false);
        fliterBean3.setName("图片");
        fliterBean3.setTag("2");
        scResCenterFliterBean fliterBean6 = new scResCenterFliterBean();
        fliterBean6.setIfsele(false);
        fliterBean6.setName("PPT");
        fliterBean6.setTag("3");
        scResCenterFliterBean fliterBean9 = new scResCenterFliterBean();
        fliterBean9.setIfsele(false);
        fliterBean9.setName("XLS");
        fliterBean9.setTag("8");
        scResCenterFliterBean fliterBean4 = new scResCenterFliterBean();
        fliterBean4.setIfsele(false);
        fliterBean4.setName("DOC");
        fliterBean4.setTag("4");
        resourceTypes = new ArrayList<>();
        resourceTypes.add(beAll1);
        resourceTypes.add(fliterBean2);//1
        resourceTypes.add(fliterBean5);//5
        resourceTypes.add(fliterBean3);//2
        // Added first so the resource types always sit at index 0, which onRight reads
        // unconditionally.
        fliter_content.add(resourceTypes);

        getSpeca("0");
    }

    /**
     * Shows the loading dialog and posts the parent code. The reply is parsed under
     * sc_special_typeCode into majorList and the tag column.
     */
    public void getSpeca(String pcode) {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().
                post().
                url(HttpConfig.sc_special_type).
                addParam("pcode", pcode).
                tag(scResCentreActivity.this).
                enqueue(HttpConfig.sc_special_typeCode, scResCentreActivity.this);
    }

    /**
     * Posts the given majors value. The reply rebuilds tagList and refreshes the dialog's tag
     * column under special_tag_typeCode.
     */
    public void getSpecaTag(String majors) {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().
                post().
                url(HttpConfig.special_tag_type).
                addParam("majors", majors).
                tag(scResCentreActivity.this).
                enqueue(HttpConfig.special_tag_typeCode, scResCentreActivity.this);
    }

    /**
     * Shared parameter map for list requests, cleared at the start of every getResource call so
     * that a key set for an earlier filter, such as keywords, is gone before the new set is built.
     */
    Map<String, String> paramsPost = new HashMap<>();

    /**
     * Builds the list request from mPage, a fixed pageSize of 20, restype and any active major,
     * tag or keyword filter. For example, restype "1", specCuid "0", tagcuid "0" and a search box
     * holding only spaces send just pageNo, pageSize and type.
     */
    private void getResource() {
        showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("pageNo", "" + mPage);
        paramsPost.put("pageSize", "20");
        paramsPost.put("type", restype);
        if (!specCuid.equals("0")) {
            paramsPost.put("specCuid", specCuid);
            paramsPost.put("onlyParent", "" + onlyParent);
        }

        if (!tagcuid.equals("0")) {
            paramsPost.put("tagCuid", "" + tagcuid);
        }
        // Only the emptiness check uses the trimmed text; the keyword sent is the untrimmed search
        // content.
        if (!TextUtils.isEmpty(searchView.getSearchContent().trim())) {
            paramsPost.put("keywords", searchView.getSearchContent());
        }
        PostBuilder builder = NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.sc_resources_Bytype);
        builder
                .params(paramsPost)
                .tag(scResCentreActivity.this)
                .enqueue(HttpConfig.sc_resources_BytypeCode, scResCentreActivity.this);
    }

    @Override
    public void onViewClick(int position, int type) {
        Intent intent = new Intent(this, sckule_LessionActivity.class);
        ScreenManager.getScreenManager().startPage(this, intent, true);
    }

    @Override
    public void searchAction(String info) {
        FragmentManagerUtil.hideSoftInput(this);
        mPage = 1;
        getResource();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flitergatetxt: {
                // Reusing the same dialog keeps its selections and its oldsele indexes between
                // openings.
                if (dialog != null) {
                    dialog.show();
                } else {
                    dialog = new sckule_ResourceCenterFilter_Dialog(this, R.style.full_screen_dialog, fliter_content, new sckule_ResourceCenterFilter_Dialog.OnDialogClickListener() {
                        @Override
                        public void onLeft() {
                        }

                        @Override
                        public void onRight(String name) {
                            fliterInfo.setText(Html.fromHtml(name));
                            // The dialog's selected row indexes are mapped back to the tags of
                            // columns 0, 1 and 2. Choosing PDF, row 2 of column 0, gives restype
                            // "5".
                            restype = fliter_content.get(0).get(dialog.oldsele0).getTag();
                            // Before the major reply arrives, fliter_content holds only the
                            // resource-type column, so only restype can change.
                            if (fliter_content.size() > 2) {
                                specCuid = fliter_content.get(1).get(dialog.oldsele2).getTag();
                                tagcuid = fliter_content.get(2).get(dialog.oldsele3).getTag();
                            }
                            // A filter change always restarts from page 1 so the reply replaces
                            // the old list.
                            mPage = 1;
                            getResource();
                        }

                        @Override
                        public void onDismiss() {
                        }
                    }
                    );
                    dialog.show();
                }
                break;
            }
            case R.id.search_navigation_title_bar_back:
                // Hides the keyboard, steps back through ScreenManager and then finishes this
                // activity.
                FragmentManagerUtil.hideSoftInput(this);
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.rightSearchText:
                String searchContent = searchView.getSearchContent();
                FragmentManagerUtil.hideSoftInput(this);
                // The search text is read inside getResource, so this only resets the page and
                // reloads.
                mPage = 1;
                getResource();
                break;
        }
    }

    @Override
    public void onDataSuccess(int what, Object tag, String json) {
        dismissLoadingDialog();
        ziyuanSwipeRefreshLayout.setRefreshing(false);
        switch (what) {
            // Rebuilds categoryList in place, with the "全部" row beAll2 at its head followed by one
            // row per returned item.
            case 10050:
                LogUtils.e("校园版资源中心“类属”列表查询结果json=" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<scResCenterFliter_Type_and_SpecaBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scResCenterFliter_Type_and_SpecaBean>> bean = (new Gson()).<kule_BaseBean<List<scResCenterFliter_Type_and_SpecaBean>>>fromJson(json, type);
                    if (bean != null && bean.getStatus() == 0) {
                        if (categoryList == null) {
                            categoryList = new ArrayList<>();
                        } else {
                            categoryList.clear();
                        }
                        categoryList.add(beAll2);
                        for (scResCenterFliter_Type_and_SpecaBean code : bean.getData()) {
                            scResCenterFliterBean bean2 = new scResCenterFliterBean();
                            bean2.setIfsele(false);

                            bean2.setName(code.getName());
                            bean2.setTag(code.getCuid());
                            categoryList.add(bean2);
                        }
                    } else {
                        showToastMessage(bean.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析异常");
                }
                break;
            case HttpConfig.sc_special_typeCode:
                LogUtils.e("校园版资源中心“主专业”列表查询结果json=" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<scResCenterFliter_Type_and_SpecaBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scResCenterFliter_Type_and_SpecaBean>> bean = (new Gson()).<kule_BaseBean<List<scResCenterFliter_Type_and_SpecaBean>>>fromJson(json, type);
                    if (bean != null && bean.getStatus() == 0) {
                        if (majorList == null) {
                            majorList = new ArrayList<>();
                        } else {
                            majorList.clear();
                        }
                        // beAll3 sits at row 0, so data index i lands at row i + 1 of majorList.
                        majorList.add(beAll3);
                        for (int i = 0; i < bean.getData().size(); i++) {
                            scResCenterFliter_Type_and_SpecaBean scFliter = bean.getData().get(i);
                            scResCenterFliterBean bean3 = new scResCenterFliterBean();
                            bean3.setIfsele(false);
                            // If the passed major's cuid matches data index 2, its initial
                            // position is stored as 3, the row it occupies after "全部".
                            if (majortype != null && majortype.getCuid() != null && scFliter.getCuid().equals(majortype.getCuid())) {
                                majortype.setInitpostion(i + 1);//默认选中
                            }
                            bean3.setName(scFliter.getName());
                            bean3.setTag(scFliter.getCuid());
                            majorList.add(bean3);
                        }
                        // The majors become column 1. The tag column, holding only the "全部" row,
                        // is created and appended as column 2 only on the first pass, while
                        // tagList is still null.
                        fliter_content.add(majorList);
                        if (tagList == null) {
                            tagList = new ArrayList<>();
                            tagList.add(beAll4);
                            fliter_content.add(tagList);
                        }
                    } else {
                        showToastMessage(bean.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析异常");
                }
                break;
            case HttpConfig.sc_resources_BytypeCode:
                LogUtils.e("获取资源列表接口返回结果" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scResourceItemBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scResourceItemBean>> resBean = (new Gson()).<kule_BaseBean<PagesDataBaseBean<scResourceItemBean>>>fromJson(json, type);
                    if (resBean != null && resBean.getStatus() == 0) {

                        // Stored for onLoadMore's comparison with the number of items already
                        // held.
                        mTotalCount = resBean.getData().getTotalCount();

                        // Page 1 replaces the list and later pages extend it, so a refresh or a
                        // new filter never mixes with older results.
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(resBean.getData().getData());
                        } else {
                            mList.addAll(resBean.getData().getData());
                        }

                        // Ends the footer's loading state, then toggles between the empty
                        // placeholder and the grid.
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 1);
                        noData();
                    } else {
                        showToastMessage(resBean != null ? resBean.getMsg() : "解析数据有误!");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("解析数据有误!");
                }
                break;
            // Rebuilds the tag column and resets its selection to row 0, "全部". The handler sets
            // fields on dialog directly, so it assumes the filter dialog has already been created.
            case HttpConfig.special_tag_typeCode:
                LogUtils.e("“标签”列表查询结果json=" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<ResCenterFliter_Type_and_SpecaBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ResCenterFliter_Type_and_SpecaBean>> bean = (new Gson()).<kule_BaseBean<List<ResCenterFliter_Type_and_SpecaBean>>>fromJson(json, type);
                    if (bean != null && bean.getStatus() == 0) {
                        if (tagList == null) {
                            tagList = new ArrayList<>();
                        } else {
                            tagList.clear();
                        }
                        dialog.oldsele3 = 0;
                        beAll4.setIfsele(true);
                        tagList.add(beAll4);
                        for (ResCenterFliter_Type_and_SpecaBean code : bean.getData()) {
                            scResCenterFliterBean bean5 = new scResCenterFliterBean();
                            bean5.setIfsele(false);
                            bean5.setName(code.getName());
                            bean5.setTag(code.getCuid());
                            tagList.add(bean5);
                        }
                        // Hides the dialog's last child row when the last filter column is empty
                        // and shows it otherwise, then refreshes the tag adapter.
                        dialog.concently.getChildAt(dialog.concently.getChildCount() - 1).setVisibility(
                                dialog.content.get(dialog.content.size() - 1).size() == 0 ? View.GONE : View.VISIBLE);
                        dialog.adapter3.notifyDataSetChanged();
                    } else {
                        showToastMessage(bean.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析异常");
                }
                break;
            case HttpConfig.sc_resourceDetailCode:
                LogUtils.e("————————————————————资源详情接口结果json=" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<scResDetailBean>>() {
                    }.getType();
                    kule_BaseBean<scResDetailBean> resDetailBeanBaseBean = (new Gson()).<kule_BaseBean<scResDetailBean>>fromJson(json, type);
                    // Navigation happens when the status is 0 or when data is present, so either
                    // condition alone is enough.
                    if (resDetailBeanBaseBean.getStatus() == 0 || resDetailBeanBaseBean.getData() != null) {
                        goResDetail(resDetailBeanBaseBean.getData());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("数据解析异常");
                }
                break;
            // Points check: a message containing "积分不足" offers a points purchase, and any other
            // message offers a confirm-exchange dialog. showTwo decides the follow-up from the
            // right-hand label.
            case 10058:
                LogUtils.e("检查当前资源和用户持有的积分对比结果" + json);

                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> baseBean = (new Gson()).<kule_BaseBean<Object>>fromJson(json, type);
                    if (baseBean != null) {
                        if (baseBean.getMsg().contains("积分不足")) {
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
            // A message containing "购买成功" reloads from page 1 so the exchanged resource's new
            // state is fetched; anything else shows a failure toast.
            case HttpConfig.integralBuyGoodCode:
                Log.e("", "积分兑换课程的结果来啦啦啦啦啦啦啦啦啦啦啦啦=" + json);
                ResCheckCollectionEntity checkajaxBean = GsonUtil.fromJson(json, ResCheckCollectionEntity.class);
                if (checkajaxBean != null && checkajaxBean.getMessage().contains("购买成功")) {
                    mPage=1;
                    getResource();
                    mLoadMoreWrapperAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(this, "兑换失败");
                }
                break;
        }

    }

    AlertDialog.Builder builder;

    @Override
    public void onDataFailure(int what, int code, String msg, boolean hint) {
        dismissLoadingDialog();
        ziyuanSwipeRefreshLayout.setRefreshing(false);
        if (what == HttpConfig.sc_resources_BytypeCode && mPage > 1) {
            mPage--;
        }
        commonFail(msg, hint);
    }

    @Override
    protected void onDestroy() {
        FragmentManagerUtil.hideSoftInput(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_centre;
    }

    /**
     * Shows a two-button prompt in which the left label, on the positive button, only dismisses.
     * The right label, on the negative button, chooses the action: a label containing "积分" opens
     * the score page, and any other label posts the exchange for seleted_item. So "购买积分" opens the
     * score page while "确认" sends the exchange.
     */
    private void showTwo(String hint, final String left, final String right) {

        builder = new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage(hint)
                .setPositiveButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {//购买
                        if (right.contains("积分")) {//购买积分
                            Intent intent1 = new Intent(scResCentreActivity.this, scMyScore_Activity.class);
                            ScreenManager.getScreenManager().startPage(scResCentreActivity.this, intent1, true);
                        } else {//购买商品
                            ToastUtil.showToast(scResCentreActivity.this, "调用积分兑换商品的接口");
                            NetWorkRequest.getRequestManager()
                                    .post()
                                    .url(HttpConfig.integralBuyGood)
                                    .addParam("shareId", seleted_item.getCuid() + "")
                                    .tag(this)
                                    .enqueue(HttpConfig.integralBuyGoodCode, scResCentreActivity.this);
                        }

                    }
                });
        builder.create().show();
    }

    /**
     * Picks the target screen from the tapped item's resType, not from the detail bean. "1" opens
     * the video player, while "2", "3", "4", "5", "6" and "8" open the document detail screen. Any
     * other type opens nothing, and the detail is passed as the "resdetail" extra.
     */
    public void goResDetail(scResDetailBean detailBean) {
        if ("1".equals(seleted_item.getResType())) {//视频
            Intent intent1 = new Intent(this, scVideoPlayActivity.class);
            intent1.putExtra("resdetail", detailBean);
            ScreenManager.getScreenManager().startPage(this, intent1, true);
        } else if ("2".equals(seleted_item.getResType())
                || "3".equals(seleted_item.getResType())
                || "4".equals(seleted_item.getResType())
                || "5".equals(seleted_item.getResType())
                || "6".equals(seleted_item.getResType())
                || "8".equals(seleted_item.getResType())
        ) {
            Intent intent2 = new Intent(this, scResourceDetailsActivity.class);
            intent2.putExtra("resdetail", detailBean);
            ScreenManager.getScreenManager().startPage(this, intent2, true);

        }
    }
}
