/*
 * Shows a paged list of a class's resources in a pull-to-refresh RecyclerView and opens a detail
 * screen when an item is tapped. Loading starts when the lazy load callback or a sticky
 * "GradeClassJoinStateChange" event calls showview_by_data. That method builds the adapters and
 * listeners and then requests page mPage. onDataSuccess and onDataFailure update mLearnList, mPage
 * and mTotalPage, which the scroll listener reads to decide whether another page exists. The
 * hosting activity must be an scGCLession_Activity, because its gcbean supplies the class id sent
 * with every request.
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

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCLession_Activity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCResourceDetailsActivity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCVideoPlayActivity;
import cn.pelnovia.threebook.activity_school.adapter.scGradeClassBaseAdapter2;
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

/***
 * 班级_资源列表
 */
public class scGradeClassesBase_Fragment2 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {

    /**
     * Host activity used as Context, for dialogs and toasts, and cast to scGCLession_Activity for
     * the request; it stays null after the no-argument constructor, and then showview_by_data
     * returns without loading anything.
     */
    BaseActivity mAct;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;

    public scGradeClassesBase_Fragment2() {
    }

    /**
     * The cast throws ClassCastException unless act is an scGCLession_Activity.
     */
    public scGradeClassesBase_Fragment2(BaseActivity act) {
        setArguments(act);
        GCacticity=(scGCLession_Activity)act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
        return view;
    }

    scGCLession_Activity GCacticity;
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Shows the swipe-refresh list instead of the ListView and sets the text of the empty-state
     * layout's second child; normalLiner must have at least two children and the second must be a
     * TextView.
     */
    @Override
    protected void initView(View contentView) {
        swipely.setVisibility(View.VISIBLE);
         listview.setVisibility(View.GONE);
        swipely.setEnabled(true);
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到任何资料");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if (mAct != null) {
            mAct.makescrollerbetter(recyclerView);
        }
        // Registering here delivers any sticky join-state event at once, so it must pair with the
        // unregister in onDestroyView to avoid duplicate registration when the view is recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean msg) {
        // Reloads from page 1 only after isPrepared is set, so an event that arrives before the
        // views are ready does not touch unbound views.
        if (msg.getType().equals("GradeClassJoinStateChange")) {
            if (isPrepared) {
                mPage = 1;
                showview_by_data();
            }
        }
    }

    public void setArguments(BaseActivity mAct) {
        this.mAct = mAct;
    }

    /**
     * Current page, starting at 1; it is raised before a load-more request and lowered again if
     * that request fails.
     */
    int mPage = 1;
    /**
     * Total pages reported by the last successful response; 0 until then, so load-more ends until
     * page 1 has arrived.
     */
    int mTotalPage = 0;
    private List<scGradeClassBaseBean2> mLearnList = new ArrayList<scGradeClassBaseBean2>();
    scGradeClassBaseAdapter2 adapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    EndlessRecyclerOnScrollListener mScrollListener;

    /**
     * Rebuilds the adapter chain around the same mLearnList each time it is called, then requests
     * the current page.
     */
    public void showview_by_data() {
        if (mAct == null) return;
        adapter = new scGradeClassBaseAdapter2(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int cmd) {
                ClassDetailSelected = mLearnList.get(position);
                goResDetail(ClassDetailSelected);
            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        // Removes the previous scroll listener so that repeated calls leave only one attached;
        // otherwise a single scroll would fire several page requests.
        if (mScrollListener != null) {
            recyclerView.removeOnScrollListener(mScrollListener);
        }
        recyclerView.addOnScrollListener(mScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with mTotalPage 3 and mPage 2, page 3 is requested; once mPage reaches
                // 3, the footer switches to LOADING_END.
                if (mPage < mTotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    ResourceList(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        // A pull-to-refresh resets to page 1, and onDataSuccess then replaces the list instead of
        // appending to it.
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                ResourceList(true);
            }
        });
        ResourceList(true);
    }

    /**
     * Makes the file path absolute before passing the bean in the Intent; types other than 1 to 6
     * and 8, as well as type 7, open nothing.
     */
    public void goResDetail(scGradeClassBaseBean2 ResourceBean) {
        ResourceBean.setFilePath(getFilePath(ResourceBean));
        if ("1".equals(ResourceBean.getResType())) {
            Intent intent = new Intent(mAct, scGCVideoPlayActivity.class);
            intent.putExtra("resdetail", ResourceBean);
            ScreenManager.getScreenManager().startPage(mAct, intent, true);
        } else if ("2".equals(ResourceBean.getResType()) || "3".equals(ResourceBean.getResType())
                || "4".equals(ResourceBean.getResType()) || "5".equals(ResourceBean.getResType())
                || "6".equals(ResourceBean.getResType()) || "8".equals(ResourceBean.getResType())) {
            Intent intent = new Intent(mAct, scGCResourceDetailsActivity.class);
            intent.putExtra("resdetail", ResourceBean);
            ScreenManager.getScreenManager().startPage(mAct, intent, true);
        }
    }
    /**
     * Prefixes a relative path with a server base and leaves empty paths, and paths that already
     * contain BASE_URL or VideoPreViewUrl, unchanged.
     */
    public String getFilePath(scGradeClassBaseBean2 ResourceBean){
        String mfilePath = ResourceBean.getFilePath();
        String resType=ResourceBean.getResType();
        // Example: path "a/b.mp4" with resType "1" becomes ResourceApi + "a/b.mp4", and with
        // resType "2" becomes BASE_URL + "a/b.mp4"; any resType that ends in "1", such as "11",
        // also takes ResourceApi.
        if (!TextUtils.isEmpty(mfilePath) && !mfilePath.contains(HttpConfig.BASE_URL) && !mfilePath.contains(HttpConfig.VideoPreViewUrl)) {
            //如果不包含BASE_URL，就给它加上
            if (resType != null && resType.endsWith("1")) {
                mfilePath = HttpConfig.ResourceApi + mfilePath;
            }else{
                mfilePath = HttpConfig.BASE_URL + mfilePath;
            }
        }
        return mfilePath;
    }
    /**
     * When enqueue is true, shows the refresh spinner and a loading dialog, and both response
     * callbacks clear them; every caller here passes true.
     */
    private void ResourceList(boolean enqueue) {
        if (enqueue) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        // Requests 10 items per page for the class whose cuid comes from the host activity's
        // gcbean; the result is routed back to this fragment by sc_GCResourceList_Code.
        PostBuilder postBuilder = NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_GCResourceList)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("classCuid", ((scGCLession_Activity) mAct).gcbean.getCuid())
                .tag(this);
        postBuilder.enqueue(HttpConfig.sc_GCResourceList_Code, this);
    }

    /**
     * Status 0 means success, and on success page 1 replaces mLearnList while later pages append
     * to it; any other status goes to ErrLoginAction with the server message.
     */
    @Override
    public void onDataSuccess(int requestCode, Object tag, String data) {
        // Clears the dialog and spinner before the request code is checked, so they close even if
        // parsing fails.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        if (requestCode == HttpConfig.sc_GCResourceList_Code) {
            LogUtils.e("校园版班级资源列表查询结果：" + data);
            try {
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean2>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<scGradeClassBaseBean2>> baseBean = new Gson().fromJson(data, type);
                if (baseBean != null && baseBean.getStatus() == 0) {
                    mTotalPage = baseBean.getData().getTotalPages();
                    if (mPage == 1) mLearnList.clear();
                    mLearnList.addAll(baseBean.getData().getData());
                    // The empty-state check runs only once the adapter chain exists.
                    if (mLearnLoadMoreWrapperAdapter != null) {
                        if (mPage == 1) {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        setDateShow();
                    }
                } else if (baseBean != null) {
                    ErrLoginAction(baseBean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                // A malformed body only logs the error, and the list and page counters keep their
                // previous values.
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed load-more steps mPage back so that the next scroll retries the same page; a page-1
     * failure leaves mPage at 1.
     */
    @Override
    public void onDataFailure(int requestCode, int errorCode, String errroMsg, boolean isNetError) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        if (requestCode == HttpConfig.sc_GCResourceList_Code && mPage > 1) {
            mPage--;
            if (mLearnLoadMoreWrapperAdapter != null) {
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
            }
        }
        // The toast is shown for every failed request, whatever its request code.
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * Shows the empty-state layout instead of the list when mLearnList has no items.
     */
    public void setDateShow() {
        if (mLearnList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

    int delpositon = -1;
    /**
     * Item last tapped, set just before goResDetail runs.
     */
    scGradeClassBaseBean2 ClassDetailSelected;
}
