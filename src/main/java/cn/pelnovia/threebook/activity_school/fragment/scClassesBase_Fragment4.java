/*
 * Shows a paged list of course resources for the hosting lesson activity, and opens a video player
 * or a resource details screen when an item is tapped. onLazyLoad, pull-to-refresh and a sticky
 * join-state event all call ResourceList for page 1. Scrolling to the end requests the next page.
 * onDataSuccess and onDataFailure then update mLearnList, the load-more footer and the empty-state
 * view. mPage and mTotalPage are shared by the scroll listener, the refresh listener and the
 * response handlers. The fragment registers with EventBus in initView and unregisters in
 * onDestroyView, and needs mAct set before its views or requests are used.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCResourceDetailsActivity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCVideoPlayActivity;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scClassZLAdapter;
import cn.pelnovia.threebook.activity_school.bean.scClassZLBean;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBaseBean2;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <资料视频
 */
public class scClassesBase_Fragment4 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;


    /**
     * Hosting activity; it supplies the context, toasts, loading dialog, login token and the
     * course id sent with each request.
     */
    sckule_LessionActivity mAct;

    /**
     * Leaves mAct null; it has to be supplied through setArguments before initView or any request
     * runs.
     */
    public scClassesBase_Fragment4() {

    }

    public scClassesBase_Fragment4(sckule_LessionActivity mAct) {
        setArguments(mAct);
    }

    scClassZLAdapter adapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    /**
     * mPage is the page last requested, starting at 1; mTotalPage comes from the latest successful
     * response and is 0 until then, so load-more ends immediately before the first reply arrives.
     */
    int mPage = 1;
    int mTotalPage = 0;
    /**
     * Backing list shared with scClassZLAdapter; it is replaced on page 1 and appended to on later
     * pages.
     */
    private List<scClassZLBean> mLearnList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_gradeclassviewpager, which must contain the normal_liner, listview,
        // recyclerView and swipely ids bound to the fields above.
        View view = inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Switches the layout to its recycler-view mode, sets the empty-state text on the second child
     * of normalLiner, wraps the adapter for a load-more footer, and wires scrolling, refresh and
     * EventBus.
     */
    @Override
    protected void initView(View view) {
        swipely.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到任何资料内容");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if (mAct != null) {
            mAct.makescrollerbetter(recyclerView);
        }
        adapter = new scClassZLAdapter(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                // Items open only when there is a login token; with an empty or null token the
                // user is sent to the login screen instead.
                if (TextUtils.isEmpty(mAct.appl.scloginbean.getToken())) {
                    mAct.showToastMessage("您需要先登录！");
                    Intent intent = new Intent(mAct, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(mAct, intent, true);
                    return;
                }
                ClassDetailSelected = mLearnList.get(position);
                goResDetail(ClassDetailSelected);
            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with mTotalPage 3 and mPage 2, page 3 is requested; at mPage 3 the
                // footer switches to LOADING_END and no request is made.
                if (mPage < mTotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    ResourceList(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the response handler clears the list before
                // adding items.
                mPage = 1;
                ResourceList(true);

            }
        });

        // Because the subscriber is sticky, the last posted EventBusBean is delivered at
        // registration as well as on later posts.
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)

    public void receiveEventBusBean(EventBusBean eventBusBean) {
        // Only the join-state change triggers a reload, and only once isPrepared is set; the list
        // is then refetched from page 1.
        if (eventBusBean.getType().equals("GradeClassJoinStateChange")) {
            if (isPrepared) {
                mPage = 1;
                showview_by_data();
            }

        }


    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Takes an activity rather than a Bundle and only stores the reference.
     */
    public void setArguments(sckule_LessionActivity mAct) {
        this.mAct = mAct;

    }



    public void showview_by_data() {
        ResourceList(true);
    }

    scClassZLBean ClassDetailSelected;
    int delpositon = -1;
    /**
     * One instance is reused for every tap; goResDetail overwrites all its fields before putting
     * it in the intent.
     */
    scGradeClassBaseBean2 newresfile = new scGradeClassBaseBean2();

    public void goResDetail(scClassZLBean res) {
        // The full URL is written back into the list item, so a second tap on the same item finds
        // the base URL already present and does not prefix it again.
        String url = getFilePath(res);
        res.setFilePath(url);
        newresfile.setFilePath(res.getFilePath());
        newresfile.setTitle(res.getTitle());
        newresfile.setType(res.getType());
        newresfile.setResType(res.getResType());
        newresfile.setMd5(res.getMd5());
        newresfile.setServerPath(res.getServerPath());
        newresfile.setSize(res.getSize());
        newresfile.setCuid(res.getCuid());
        newresfile.setClassCuid(res.getCourseCuid());
        // Type "1" opens the video player, and types 2 to 6 and 8 open the details screen with
        // showDownLoad set. Any other value, including null, starts nothing.
        if ("1".equals(res.getResType())) {
            //视频
            Intent intent2 = new Intent(mAct, scGCVideoPlayActivity.class);
            intent2.putExtra("resdetail", newresfile);
            ScreenManager.getScreenManager().startPage(mAct, intent2, true);
        } else if ("2".equals(res.getResType()) || "3".equals(res.getResType()) || "4".equals(res.getResType())
                || "5".equals(res.getResType()) || "6".equals(res.getResType())
                || "8".equals(res.getResType())) {
            //直接点开的
            Intent intent2 = new Intent(mAct, scGCResourceDetailsActivity.class);
            intent2.putExtra("resdetail", newresfile);
            intent2.putExtra("showDownLoad", true);
            ScreenManager.getScreenManager().startPage(mAct, intent2, true);
        }
    }


    /**
     * Returns the path unchanged when it is empty or already contains BASE_URL or VideoPreViewUrl.
     * Otherwise it prefixes ResourceApi when resType ends with "1", which includes "11", and
     * BASE_URL for any other type. Example: "x/a.mp4" with type "1" becomes ResourceApi +
     * "x/a.mp4", and with type "2" it becomes BASE_URL + "x/a.mp4".
     */
    public String getFilePath(scClassZLBean res) {

        String filePath = res.getFilePath();
        String resType = res.getResType();
        if (!TextUtils.isEmpty(filePath)) {
            if (!filePath.contains(HttpConfig.BASE_URL) && !filePath.contains(HttpConfig.VideoPreViewUrl)) {
                if (resType.endsWith("1")) {
                    filePath = HttpConfig.ResourceApi + filePath;
                } else {
                    filePath = HttpConfig.BASE_URL + filePath;
                }
            }
        }
        return filePath;

    }


    /**
     * Requests page mPage, 10 items per page, for mAct.mCurriculumId. The reply arrives in
     * onDataSuccess or onDataFailure, where sc_ChapterResource_Code identifies it.
     */
    private void ResourceList(boolean showloading) {
        if (showloading) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        PostBuilder builder = NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_ChapterResource)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("courseCuid", mAct.mCurriculumId)
                .addParam("platfrom", "1");
        builder.tag(this).enqueue(HttpConfig.sc_ChapterResource_Code, this);
    }


    @Override
    public void onDataSuccess(int what, Object tag, String response) {

        // The spinner and dialog are cleared before the request code is checked, so any reply ends
        // the loading state.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        if (what == HttpConfig.sc_ChapterResource_Code) {
            LogUtils.e("课程内的资料列表查询结果：" + response);
            try {

                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scClassZLBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<scClassZLBean>> resultBean =
                        new Gson().fromJson(response, type);
                // Status 0 is success. Any other status with a parsed body passes its message to
                // ErrLoginAction, and a null result leaves the list untouched.
                if ((resultBean != null) && (resultBean.getStatus() == 0)) {
                    // Saved on every success, so the scroll listener compares against the latest
                    // page count.
                    mTotalPage=resultBean.getData().getTotalPages();
                    // Page 1 replaces the list and later pages append to it, so a refresh does not
                    // duplicate items.
                    if (mPage == 1) {
                        mLearnList.clear();
                    }
                    mLearnList.addAll(resultBean.getData().getData());
                    if (mLearnLoadMoreWrapperAdapter != null) {
                        if (mPage == 1) {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        // Toggles between the list and the empty-state view based on the updated
                        // list size.
                        setDateShow();
                    }
                } else if (resultBean != null) {
                    ErrLoginAction(resultBean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // A malformed reply is treated like a failure: on pages after the first, the page
                // counter rolls back so the next scroll asks for the same page.
                restoreLoadMoreAfterError();
                mAct.showToastMessage("服务器异常，请稍后重试");
            }
        }
    }

    @Override
    public void onDataFailure(int what, int code, String response, boolean netWorkError) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        restoreLoadMoreAfterError();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * Undoes the mPage++ done in onLoadMore so the failed page is retried. Example: a failed
     * request for page 3 leaves mPage at 2 and the footer back at LOADING_COMPLETE, while a failed
     * page-1 load keeps mPage at 1.
     */
    private void restoreLoadMoreAfterError() {
        if (mPage > 1) {
            mPage--;
            if (mLearnLoadMoreWrapperAdapter != null) {
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView, so the fragment stops receiving events once
        // its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Shows normalLiner when mLearnList is empty and the recycler view otherwise.
     */
    public void setDateShow(){
        if(mLearnList.size()==0){
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

    /**
     * The first lazy load requests the current page, which is 1 on a fresh fragment.
     */
    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }


}
