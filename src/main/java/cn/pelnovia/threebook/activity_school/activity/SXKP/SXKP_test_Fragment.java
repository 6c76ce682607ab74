/*
 * Shows a paged list of training-practice items for the current user, fetched by POST, with
 * swipe-to-refresh, endless scrolling and a tap that opens a detail screen. Every list fetch goes
 * through getinfo, which sets the paging and user parameters and enqueues a request whose reply
 * comes back to onDataSuccess under SX_lx_Code; page 1 replaces the shared list and later pages
 * append to it. onLazyLoad, pull-to-refresh and load-more all end in getinfo, and the last two set
 * mCurrentPage first. A filter dialog is built from fliter_content, which initData fills with four
 * groups; choosing in it sets type, Tagid and the page. The fragment must be attached to an
 * SXKP_Activity, which it uses for dialogs, toasts and the login bean.
 */
package cn.pelnovia.threebook.activity_school.activity.SXKP;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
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
import cn.pelnovia.threebook.activity_school.adapter.sxkp_item_Adapter;
import cn.pelnovia.threebook.activity_school.bean.SX_FragmentItem_Bean;
import cn.pelnovia.threebook.activity_school.bean.XXTagBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SXKP_test_Fragment extends BaseLazyFragment implements NetworkOkHttpResponse, View.OnClickListener {

    /**
     * Set by casting the context in onAttach, so attaching to any other activity throws
     * ClassCastException; it also serves as the Context for the layout manager, adapter and
     * intents.
     */
    private SXKP_Activity mActivity;

    public SXKP_test_Fragment() {
    }

    public String ssss = "";

    protected int getLayoutId() {
        return R.layout.fragment_sc_manjuage_jindu;
    }

    @BindView(R.id.recy1)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.fliter_info)
    TextView fliterInfo;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    Spanned nonDateWarning;
    sxkp_item_Adapter adapter;
    LoadMoreWrapperAdapter pageAdapter;
    /**
     * Sent as the "type" parameter of every list request; 0 when built with the no-argument
     * constructor.
     */
    int Fragmenttype = 0;
    /**
     * Backing list handed to the adapter, which then reads the same list as mData; it is cleared
     * only when a page-1 reply arrives.
     */
    List<SX_FragmentItem_Bean> list = new ArrayList<>();
    /**
     * Page to request next, starting at 1; refresh and the filter reset it, load-more raises it
     * before fetching.
     */
    int mCurrentPage = 1;
    /**
     * Total item count reported by the server, read by the load-more check.
     */
    int mTotalCount = 0;
    /**
     * Page size sent as pageSize and used in the load-more check.
     */
    int NumPurPage = 12;
    SX_FragmentItem_Bean itemSelected;

    public static SXKP_test_Fragment newInstance() {
        SXKP_test_Fragment fragment = new SXKP_test_Fragment();
        return fragment;
    }

    public SXKP_test_Fragment(int type) {
        this.Fragmenttype = type;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (SXKP_Activity) context;
    }

    @Override
    protected void initView(View rootView) {

        t1.setVisibility(View.GONE);
        fliterInfo.setVisibility(View.GONE);
        ly1.setVisibility(View.GONE);
        mActivity.setTextviewDraw("right", 32, 37, t1, R.mipmap.ic_man_ll_shaixuan);
        t1.setOnClickListener(this);
        t1.setBackgroundColor(getResources().getColor(R.color.white));
        fliterInfo.setBackgroundColor(getResources().getColor(R.color.white));
        //下拉刷新数据
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        // The 100 ms delay runs the reload on the next looper pass rather than inside the refresh
        // callback itself.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Going back to page 1 makes onDataSuccess clear the list instead of
                        // appending to it.
                        mCurrentPage = 1;
                        getinfo(true);
                    }
                }, 100);
            }
        });

        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);
        adapter = new sxkp_item_Adapter(mActivity, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                // Reads from adapter.mData rather than list; after any reply both refer to the
                // same list.
                itemSelected = adapter.mData.get(position);
                LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!!" + itemSelected.toString());
                Intent intent = new Intent(mActivity, sxkp_Detail_Activity.class);
                // For this putExtra overload to apply, SX_FragmentItem_Bean must be Serializable
                // or Parcelable.
                intent.putExtra("sxkpitemSelected", itemSelected);

                ScreenManager.getScreenManager().startPage(mActivity, intent, true);
            }
        });
        // The wrapper adds the load-more footer, so the RecyclerView uses pageAdapter and change
        // notifications go through it.
        pageAdapter = new LoadMoreWrapperAdapter(adapter);
        recy.setAdapter(pageAdapter);
        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // More pages remain while loaded pages times page size is below the total; with
                // total 30 and size 12, page 1 (12) and page 2 (24) load the next page, and at
                // page 3 (36) the footer shows the end state.
                if (mCurrentPage * NumPurPage < mTotalCount) {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    getinfo(true);
                } else {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END); //整体加载完成
                }

            }
        });

    }

    /**
     * One inner list per filter group; onRight reads group 0 as the choice for type and group 1 as
     * the source of Tagid, so the order of adds in initData matters.
     */
    List<List<DemoBean>> fliter_content;
    List<DemoBean> list1 = new ArrayList<>();
    List<DemoBean> list2 = new ArrayList<>();
    List<DemoBean> list3 = new ArrayList<>();
    List<DemoBean> list4 = new ArrayList<>();
    sxkp_Filter_Dialog dialog;
    /**
     * -1 for the "全部" or "课件" choice in group 0, otherwise 2; set only by onRight.
     */
    int type = -1;

    @Override
    protected void initData() {
        // Fills four fixed groups, each led by a "全部" entry whose S2 holds the group heading.
        fliter_content = new ArrayList<>();

        //              ---------筛选条件处理---------
        DemoBean demoBean = new DemoBean();
        demoBean.setS1("全部");
        demoBean.setS2("实训任务");

        DemoBean demoBean1 = new DemoBean();
        demoBean1.setS1("任务1");
        demoBean1.setS2("实训任务");

        DemoBean demoBean2 = new DemoBean();

        demoBean2.setS1("任务2");
        demoBean2.setS2("实训任务");

        list1.add(demoBean);
        list1.add(demoBean1);
        list1.add(demoBean2);

        DemoBean demoBean3 = new DemoBean();
        demoBean3.setS1("全部");
        demoBean3.setS2("实训老师");

        DemoBean demoBean4 = new DemoBean();
        demoBean4.setS1("老师1");
        demoBean4.setS2("实训老师");

        DemoBean demoBean5 = new DemoBean();
        demoBean5.setS1("老师2");
        demoBean5.setS2("实训老师");

        list2.add(demoBean3);
        list2.add(demoBean4);
        list2.add(demoBean5);


        DemoBean demoBean6 = new DemoBean();
        demoBean6.setS1("全部");
        demoBean6.setS2("实训班级");

        DemoBean demoBean7 = new DemoBean();
        demoBean7.setS1("班级1");
        demoBean7.setS2("实训班级");

        DemoBean demoBean8 = new DemoBean();
        demoBean8.setS1("班级2");
        demoBean8.setS2("实训班级");

        list3.add(demoBean6);
        list3.add(demoBean7);
        list3.add(demoBean8);

        DemoBean demoBean9 = new DemoBean();
        demoBean9.setS1("全部");
        demoBean9.setS2("是否分组");

        DemoBean demoBean10 = new DemoBean();
        demoBean10.setS1("分组");
        // The two non-"全部" entries of the fourth group carry an empty S2.
        demoBean10.setS2("");

        DemoBean demoBean11 = new DemoBean();
        demoBean11.setS1("未分组");
        demoBean11.setS2("");

        list4.add(demoBean9);
        list4.add(demoBean10);
        list4.add(demoBean11);

        fliter_content.add(list1);
        fliter_content.add(list2);
        fliter_content.add(list3);
        fliter_content.add(list4);
    }

    @Override
    public void onClick(View v) {
        if (v == t1) {


            // The dialog is kept and reused, so the indices chosen in it (oldsele0, oldsele1)
            // persist between openings.
            if (dialog != null) {
                dialog.show();
            } else {
                dialog = new sxkp_Filter_Dialog(mActivity, R.style.full_screen_dialog, fliter_content,
                        new sxkp_Filter_Dialog.OnDialogClickListener() {
                            @Override
                            public void onRight(String s) {
                                // The summary string from the dialog is rendered as HTML into the
                                // filter info line.
                                fliterInfo.setText(Html.fromHtml(s));
                                // oldsele0 is the index picked in group 0; its S1 text decides
                                // type.
                                String ss = fliter_content.get(0).get(dialog.oldsele0).getS1();
                                if (ss.contains("全部") || ss.contains("课件")) {
                                    type = -1;
                                } else if (ss.contains("课件")) {
                                    type = 1;
                                } else {
                                    type = 2;
                                }
                                // Group 1 entries added in initData set no S3; only entries
                                // appended from the tag reply carry a cuid in S3.
                                Tagid = fliter_content.get(1).get(dialog.oldsele1).getS3();


                                // Only resets the page; onRight starts no fetch.
                                mCurrentPage = 1;
                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onLeft() {

                            }
                        });
                dialog.show();
            }
        }
    }

    /**
     * The if_showDialog flag only controls the first loading-dialog call; the refresh spinner is
     * started either way and is stopped by both onDataSuccess and onDataFailure.
     */
    public void getinfo(boolean if_showDialog) {
        if (if_showDialog)
            mActivity.showLoadingDialog("");
        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        mActivity.showLoadingDialog("");
        // paramsPost is a field reused by every call, so it is cleared to drop earlier keys before
        // refilling.
        paramsPost.clear();
        paramsPost.put("type", Fragmenttype + "");
        // User type 1 sends the id as teacherCuid; any other type sends it as userCuid.
        if (mActivity.appl.scloginbean.getUserType()==1) {
            paramsPost.put("teacherCuid", mActivity.appl.scloginbean.getUserid());
        } else {
            paramsPost.put("userCuid", mActivity.appl.scloginbean.getUserid());
        }

        paramsPost.put("pageNo", String.valueOf(mCurrentPage));
        paramsPost.put("pageSize", String.valueOf(NumPurPage));
        PostBuilder p = NetWorkRequest
                .getRequestManager()
                .post()
                .url(HttpConfig.SX_lx);
        // Tagging with this links the request to the fragment; the reply comes back through this
        // NetworkOkHttpResponse under SX_lx_Code.
        p.params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.SX_lx_Code, this);
    }

    /**
     * Posts to the tag URL with no parameters; the reply is parsed in the Man_getTag_Code branch
     * of onDataSuccess.
     */
    public void getFilter(boolean if_showDialog) {

        if (if_showDialog)
            mActivity.showLoadingDialog("");
        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        mActivity.showLoadingDialog("");
        PostBuilder p = NetWorkRequest
                .getRequestManager()
                .post()
                .url(HttpConfig.Man_getTag);
        p
                .tag(this)
                .enqueue(HttpConfig.Man_getTag_Code, this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the default EventBus before the base class tears down the view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();


    }

    @Override
    protected void onLazyLoad() {

            // First load when the lazy fragment becomes visible, using the current page.
            getinfo(true);


    }

    /**
     * Request parameters shared by the calls to getinfo and rebuilt on each one.
     */
    Map<String, String> paramsPost = new HashMap<>();
    /**
     * Tag cuid chosen in the filter dialog's group 1; empty until onRight runs.
     */
    String Tagid = "";

    @Override
    public void onDataSuccess(int requestCode, Object data, String msg) {
        // Spinner and loading dialog are stopped before the switch, so every reply code, parsed or
        // not, ends the loading state.
        swipeRefreshLayout.setRefreshing(false);
        mActivity.dismissLoadingDialog();

        switch (requestCode) {
            case HttpConfig.Man_getTag_Code: {
                LogUtils.e("理论学习侧边弹窗标签返回结果：" + msg);

                // An anonymous TypeToken subclass keeps the nested generic type, so Gson builds
                // XXTagBean objects inside the list.
                Type type1 = new TypeToken<kule_BaseBean<List<XXTagBean>>>() {
                }.getType();
                try {
                    kule_BaseBean result = new Gson().fromJson(msg, type1);
                    if (result != null && result.getStatus() == 0) {
                        List<XXTagBean> info = (List<XXTagBean>) result.getData();
                        // Each tag becomes an entry with its name in S1 and its cuid in S3,
                        // appended to list2, the group 1 list.
                        for (int i = 0; i < info.size(); i++) {
                            DemoBean demoBean = new DemoBean();
                            demoBean.setS1(info.get(i).getName());
                            demoBean.setS3(info.get(i).getCuid());
                            list2.add(demoBean);
                        }
                        fliter_content.add(list2);
                    } else if (result != null) {
                        // A non-zero status hands the server message to ErrLoginAction; a null
                        // result does nothing.
                        ErrLoginAction(result.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            }
            case HttpConfig.SX_lx_Code: {//实训练习
                LogUtils.e("实训练习列表返回结果：" + getLongJson(msg));

                Type type1 = new TypeToken<kule_BaseBean<PagesDataBaseBean<SX_FragmentItem_Bean>>>() {
                }.getType();
                try {
                    kule_BaseBean result = new Gson().fromJson(msg, type1);
                    if (result != null && result.getStatus() == 0) {
                        if (result.getData() != null) {
                            // Updating the total here feeds the next load-more check.
                            mTotalCount = ((PagesDataBaseBean) result.getData()).getTotalCount();
                            if (mCurrentPage == 1)
                                list.clear();
                            list.addAll(((PagesDataBaseBean) result.getData()).getResult());
                            // Points the adapter at the same list object that was just cleared or
                            // extended.
                            adapter.mData = list;
                            pageAdapter.notifyDataSetChanged();
                            recy.scheduleLayoutAnimation();
                            // The empty-state layout is shown only when no items are loaded at
                            // all, not when a later page adds none.
                            if (null == adapter.mData || adapter.mData.size() == 0) {
                                normalLiner.setVisibility(View.VISIBLE);
                            } else
                                normalLiner.setVisibility(View.GONE);

                        }

                    } else if (result != null) {
                        ErrLoginAction(result.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String msg, boolean isLocalData) {
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        mActivity.showToastMessage("服务异常");


    }

}
