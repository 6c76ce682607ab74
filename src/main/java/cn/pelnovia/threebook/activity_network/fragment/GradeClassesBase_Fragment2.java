/*
 * Shows a paged, pull-to-refresh list of resources for the class held by a GradeClassActivity, and
 * opens a viewer when an item is tapped. Loading starts from onLazyLoad or from a sticky
 * "GradeClassJoinStateChange" event, and both run showview_by_data. That method either shows a
 * hint when the user has not joined, or wires a new adapter, a load-more listener and a refresh
 * listener and then requests page 1. Each request goes through ResourceList and comes back to
 * onDataSuccess or onDataFailure, which share mPage, mTotalPage and mLearnList with the scroll
 * listener. The fragment must be built with the activity constructor, since only that constructor
 * sets mAct and GCacticity.
 */
package cn.pelnovia.threebook.activity_network.fragment;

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
import cn.pelnovia.threebook.activity_network.activity.Classes.GCResourceDetailsActivity;
import cn.pelnovia.threebook.activity_network.activity.Classes.GCVideoPlayActivity;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassActivity;
import cn.pelnovia.threebook.activity_network.adapter.GradeClassBaseAdapter2;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean2;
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

public class GradeClassesBase_Fragment2 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;

    BaseActivity mAct;

    GradeClassActivity GCacticity;
    /**
     * Page to request next, or the page last requested; it starts at 1 and is reset to 1 on
     * refresh or on a join-state change.
     */
    int mPage = 1;
    /**
     * Total pages reported by the last successful response; while it is 0, a scroll to the end
     * only shows the end state and requests nothing.
     */
    int mTotalPage = 0;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    /**
     * Backing list shared with every adapter built in showview_by_data; it is cleared only when a
     * page-1 response arrives.
     */
    private List<GradeClassBaseBean2> mLearnList = new ArrayList<>();
    GradeClassBaseAdapter2 adapter;

    GradeClassBaseBean2 ClassDetailSelected;
    int delpositon = -1;
    EndlessRecyclerOnScrollListener mScrollListener;


    public GradeClassesBase_Fragment2() {

    }

    /**
     * Casts the activity to GradeClassActivity, so passing any other BaseActivity throws
     * ClassCastException here.
     */
    public GradeClassesBase_Fragment2(BaseActivity activity) {
        setArguments(activity);
        GCacticity = (GradeClassActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {


        // The RecyclerView inside the refresh layout shows the data; the ListView from the same
        // layout stays hidden.
        swipely.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);


        ((TextView)normalLiner.getChildAt(1)).setText("未查询到任何资料");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if (mAct != null) {
            mAct.makescrollerbetter(recyclerView);
        }

        // The subscriber is sticky, so the last posted event is delivered as soon as this
        // registers; onDestroyView unregisters to match each initView.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean message) {

        if (message.getType().equals("GradeClassJoinStateChange")) {

            if (isPrepared)//避免重复的调用
            {
                // Resetting to page 1 makes the reload replace the list instead of appending to
                // it.
                mPage = 1;
                showview_by_data();
            }
        }


    }



    public void setArguments(BaseActivity mActivity) {
        mAct = mActivity;


    }

    public void showview_by_data() {

        if (mAct == null) {
            return;
        }

        // When the user has not joined, pull-to-refresh is disabled and no request is made;
        // setDateShow shows the hint only if the list is still empty.
        if (!GCacticity.ifjoin) {

            swipely.setEnabled(false);
            ((TextView)normalLiner.getChildAt(1)).setText("只有加入班级才能查看\n快点击右上角的+号加入吧");

            setDateShow();
            return;
        }
        swipely.setEnabled(true);
        ((TextView)normalLiner.getChildAt(1)).setText("未查询到任何测验内容");


        // A new adapter and wrapper are built on every call, but all share mLearnList, so earlier
        // items stay until a page-1 response clears them.
        adapter = new GradeClassBaseAdapter2(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewTyoe) {
                // The position comes from the inner adapter, so it indexes mLearnList directly.
                ClassDetailSelected = mLearnList.get(position);
                goResDetail(ClassDetailSelected);

            }
        });

        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);


        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);

        // The previous listener is removed first so that repeated calls do not stack listeners
        // that would each start a load for one scroll.
        if (mScrollListener != null) {
            recyclerView.removeOnScrollListener(mScrollListener);
        }
        recyclerView.addOnScrollListener(mScrollListener = new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {

                // Example: after page 1 with mTotalPage 3, the first scroll to the end sets mPage
                // to 2 and requests it; once mPage reaches 3, the footer switches to the end
                // state.
                if (mPage < mTotalPage) {
                    // 1: loading
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    //联网查询更多数据
                    ResourceList(true);

                } else {

                    // 3: no more data
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);

                }
            }
        });

        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts at page 1; the page-1 response then clears the list before
                // adding the new items.
                mPage = 1;
                ResourceList(true);
            }
        });

        //资料列表
        ResourceList(true);

    }


    /**
     * Rewrites the bean's file path to a full URL first, then opens the video player for type "1"
     * or the details screen for types "2" to "6" and "8"; any other type, or null, opens nothing.
     */
    public void goResDetail(GradeClassBaseBean2 ResourcesDetailselected) {

        //获取畅传路径
        ResourcesDetailselected.setFilePath(getFilePath(ResourcesDetailselected));
        if ("1".equals(ResourcesDetailselected.getResType())) {

            Intent intent = new Intent(mAct, GCVideoPlayActivity.class);
            intent.putExtra("resdetail", ResourcesDetailselected);
            ScreenManager.getScreenManager().startPage(mAct, intent, true);

        } else if ("2".equals(ResourcesDetailselected.getResType()) || "3".equals(ResourcesDetailselected.getResType()) || "4".equals(ResourcesDetailselected.getResType())
                || "5".equals(ResourcesDetailselected.getResType()) || "6".equals(ResourcesDetailselected.getResType()) || "8".equals(ResourcesDetailselected.getResType())) {

            Intent intent = new Intent(mAct, GCResourceDetailsActivity.class);
            intent.putExtra("resdetail", ResourcesDetailselected);
            ScreenManager.getScreenManager().startPage(mAct, intent, true);

        }

    }

    /**
     * Returns the path unchanged when it is empty or already contains BASE_URL or VideoPreViewUrl.
     * Otherwise it prefixes ResourceApi when the type ends with "1", and BASE_URL for anything
     * else, including a null type. Example: type "1" with path "a.mp4" gives ResourceApi +
     * "a.mp4".
     */
    public String getFilePath(GradeClassBaseBean2 bean) {

        String filePath = bean.getFilePath();

        String resType = bean.getResType();

        if (!TextUtils.isEmpty(filePath)) {

            if (!filePath.contains(HttpConfig.BASE_URL) && !filePath.contains(HttpConfig.VideoPreViewUrl)) {
                if (resType != null && resType.endsWith("1")) {

                    filePath = HttpConfig.ResourceApi + filePath;
                } else {
                    filePath = HttpConfig.BASE_URL + filePath;
                }
            }
        }
        return filePath;
    }

    /**
     * Requests page mPage, 10 items per page, for the activity's GradeClassId; the result comes
     * back to onDataSuccess or onDataFailure under GCResourceList_Code. With isShowdialog true,
     * the spinner and loading dialog are shown, and both callbacks dismiss them.
     */
    private void ResourceList(boolean isShowdialog) {

        if (isShowdialog) {

            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        PostBuilder builder = NetWorkRequest.getRequestManager().post().url(HttpConfig.GCResourceList)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("classCuid", ((GradeClassActivity) mAct).GradeClassId)
                .tag(this);
        builder.enqueue(HttpConfig.GCResourceList_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String response) {
        mAct.dismissLoadingDialog();

        swipely.setRefreshing(false);
        switch (requestCode) {

            case HttpConfig.GCResourceList_Code:

                LogUtils.e("资源列表查询结果：" + response);

                try {


                    // The TypeToken keeps the nested generic types so that Gson can build the
                    // wrapper, the page and the item beans.
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<GradeClassBaseBean2>>>() {
                    }.getType();


                    kule_BaseBean<PagesDataBaseBean<GradeClassBaseBean2>> mdata = new Gson().fromJson(response, type);


                    // Status 0 is the only success case; any other status with a parsed body is
                    // handed to ErrLoginAction along with the server message.
                    if (mdata != null && mdata.getStatus() == 0) {

                        mTotalPage = mdata.getData().getTotalPages();

                        // Page 1 replaces the list; later pages are appended in arrival order.
                        if (mPage == 1) {
                            mLearnList.clear();
                        }
                        mLearnList.addAll(mdata.getData().getData());

                        // The footer and the empty view are updated only once showview_by_data has
                        // built the wrapper adapter.
                        if (mLearnLoadMoreWrapperAdapter != null) {
                            // 2: loading complete
                            if (mPage == 1) {
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);

                            } else {
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }

                            setDateShow();
                        }

                    } else if (mdata != null) {
                        //未登录
                        ErrLoginAction(mdata.getMsg());

                    }

                } catch (JsonSyntaxException e) {
                    // A malformed body is only logged; the list and the page number stay as they
                    // were.
                    e.printStackTrace();

                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int httpCode, String err, boolean isFailResponse) {

        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        // A failed load-more steps mPage back: a failed request for page 3 sets it to 2, so the
        // next scroll asks for page 3 again. A failed page 1 keeps mPage at 1.
        if (requestCode == HttpConfig.GCResourceList_Code && mPage > 1) {
            mPage--;
            if (mLearnLoadMoreWrapperAdapter != null) {
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
            }
        }
        // The same toast is shown for every failure, whatever the requestCode or httpCode.
        mAct.showToastMessage("服务器异常，请稍后重试");

    }



    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

    /**
     * Shows the hint container in place of the list whenever mLearnList is empty, and shows the
     * list otherwise.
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
}
