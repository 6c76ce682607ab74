/*
 * Shows one tab of the live show screen, either as a single preview image or as a two-column,
 * paged list of live sessions loaded from the server. The host scLiveShow_Activity supplies the
 * tab type, the module cuid sent with each request and the selected-videos list that clicks feed
 * into. VideosList posts a page request with this fragment as the callback. onDataSuccess replaces
 * or extends mList according to the page number, and setDateShow then refreshes the adapter and
 * the empty notice; onDataFailure rolls the page back. Pull-to-refresh and setRefresh start again
 * from page 1, and scrolling to the end requests the next page until mTotalPage is reached.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.liveshow.scLiveShow_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scLiveShowAdapter;
import cn.pelnovia.threebook.activity_school.bean.scLiveShowBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.MyAnimationUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class scLiveShow_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.imagely)
    ScrollView imagely;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;  // 列表
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;  // 下拉刷新布局
    scLiveShowAdapter adapter;// 适配器
    /**
     * Wraps adapter to add a load-more footer whose state is set after each page; it exists only
     * after showview_by_data has run.
     */
    LoadMoreWrapperAdapter mLoadMoreAdapter; // 列表下拉加载的适配器
    /**
     * Page to request next, starting at 1; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    int mPage = 1;
    /**
     * Page count from the last successful response; while it is 0, onLoadMore never asks for
     * another page.
     */
    int mTotalPage = 0;
    /**
     * Host activity, cast to scLiveShow_Activity wherever its fields are read, so this fragment
     * only works inside that activity; it must be set before initView runs.
     */
    BaseActivity mAct;
    int headview_heigh = 0;// 记录headview的高度
    /**
     * Records, during a click, whether the clicked session was found in the activity's selected
     * list.
     */
    boolean exit = false;

    public boolean isFristOneSelected() {
        return FristOneSelected;
    }

    public void setFristOneSelected(boolean fristOneSelected) {
        FristOneSelected = fristOneSelected;
    }

    /**
     * Its value is copied into the adapter when the list is built, so changing it afterwards does
     * not affect an adapter that already exists.
     */
    boolean FristOneSelected;

    public scLiveShow_Fragment() {

    }

    @Override
    protected int getLayoutId() {
        // The layout comes from onCreateView below, not from this id.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_liveshowviewpager, container, false);
    }

    /**
     * Reloads from the first page; the list stays invisible until onDataSuccess shows it again,
     * and stays hidden if the request fails.
     */
    public void setRefresh() {
        recyclerView.setVisibility(View.INVISIBLE); // 隐藏内容、如没有数据时候显示
        mPage = 1;
        VideosList(true); // 数据
    }

    /**
     * Stores the host activity that the view setup, the requests and the click handling all use.
     */
    public scLiveShow_Fragment(BaseActivity mAct) {
        setArguments(mAct);
    }

    @Override
    protected void initView(View v) {
        normalLiner.setVisibility(View.GONE);// 隐藏没有数据的提示
        // Assumes the empty-state layout's second child is a TextView; a different child order
        // makes this cast fail.
        TextView emptytextview = (TextView) normalLiner.getChildAt(1);
        emptytextview.setText("当前没有直播内容");// 文字

        swipely.setColorSchemeResources(R.color.text_selected);
        recyclerView.setLayoutAnimation(MyAnimationUtils.getInstance().getListAnim());// 设置显示动画
        GridLayoutManager layoutManager = new GridLayoutManager(mAct, 2);
        recyclerView.setLayoutManager(layoutManager);

        mAct.makescrollerbetter(recyclerView);   //  加速度

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
    }

    public void setArguments(BaseActivity mAct) {
        this.mAct = mAct;
    }

    /**
     * Builds the list adapter with its click handling, attaches the load-more and pull-to-refresh
     * listeners, and requests the first page.
     */
    public void showview_by_data() {
        // The adapter is built over mList itself, so later clear and addAll calls on mList appear
        // after notifyDataSetChanged.
        adapter = new scLiveShowAdapter(mAct, FristOneSelected, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int posi, int type) {
                LogUtils.e("现比较两个日期那个大，直播开始时间：" + mList.get(posi).getStartTime() + "|||现在的时间：" + DateUtils.currentDateAll() + "比较的结果是——" + (DateUtils.isDateOneBigger(mList.get(posi).getStartTime(), DateUtils.currentDateAll()) ? "直播开始时间大" : "现在时间大"));
                LogUtils.e("现比较两个日期那个大，直播结束时间：" + mList.get(posi).getEndTime() + "|||现在的时间：" + DateUtils.currentDateAll() + "比较的结果是——" + (DateUtils.isDateOneBigger(mList.get(posi).getEndTime(), DateUtils.currentDateAll()) ? "直播结束时间大" : "现在时间大"));

                // A session whose start time is still later than now cannot be opened. One whose
                // end time has passed can be opened only if its replay flag is not 2; for example,
                // an ended session with getCanIReplay() == 1 falls through and plays.
                if (DateUtils.isDateOneBigger(mList.get(posi).getStartTime(), DateUtils.currentDateAll())) {// 直播没开始
                    mAct.showToastMessage("直播未开始");
                    return;
                } else {// 直播开始了
                    if (DateUtils.isDateOneBigger(DateUtils.currentDateAll(), mList.get(posi).getEndTime())) {// 直播已结束
                        if (mList.get(posi).getCanIReplay() == 2) {// 已结束不能回看
                            mAct.showToastMessage("直播已结束");
                            return;
                        }
                    }
                }

                // Reset before the search so that a match from an earlier click cannot carry over.
                exit = false;
                // Clears the selection on every entry and reselects only the entry with the
                // clicked item's cuid, also when a page-1 reload has made new objects.
                for (int j = 0; j < ((scLiveShow_Activity) mAct).mListSelected.size(); j++) {// 判断是否是集合中的
                    ((scLiveShow_Activity) mAct).mListSelected.get(j).setSelected(false);

                    if (((scLiveShow_Activity) mAct).mListSelected.get(j).getCuid().equals(mList.get(posi).getCuid())) {
                        ((scLiveShow_Activity) mAct).mListSelected.get(j).setSelected(true);
                        ((scLiveShow_Activity) mAct).videosele = j;
                        exit = true;
                    }
                }
                // Found: play the existing entry at videosele and scroll the activity's list to
                // it.
                if (exit) {// 在选择list有 改变其状态则可，进行播放
                    ((scLiveShow_Activity) mAct).palyvideo(((scLiveShow_Activity) mAct).mListSelected.get(((scLiveShow_Activity) mAct).videosele));
                    ((scLiveShow_Activity) mAct).adapter1.notifyDataSetChanged();
                    ((scLiveShow_Activity) mAct).readyShowList.smoothScrollToPosition(((scLiveShow_Activity) mAct).videosele);

                } else {// 在选择list没有 加入后进行播放
                    // Not found: mark the session as selected and put it at the front of the
                    // selected list, so it becomes index 0 and plays at once.
                    mList.get(posi).setSelected(true);
                    ((scLiveShow_Activity) mAct).mListSelected.add(0, mList.get(posi));
                    ((scLiveShow_Activity) mAct).videosele = 0;

                    ((scLiveShow_Activity) mAct).palyvideo(mList.get(posi));
                    ((scLiveShow_Activity) mAct).readyShowList.smoothScrollToPosition(((scLiveShow_Activity) mAct).videosele);
                    ((scLiveShow_Activity) mAct).adapter1.notifyDataSetChanged();
                }

            }
        });
        mLoadMoreAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLoadMoreAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {// 滑到底部加载更多
            @Override
            public void onLoadMore() {
                // For example, with mTotalPage 3, pages 2 and 3 are requested in turn, and at
                // mPage 3 the footer switches to its end state instead.
                if (mPage < mTotalPage) {// 加载更多
                    mLoadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    VideosList(true);// 加载更多
                } else {
                    mLoadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;  // 重置初始状态
                VideosList(true); // 刷新数据
            }
        });

        VideosList(true); // 加载数据
    }

    /**
     * Hides the list and the empty notice and shows the image view instead; the image is
     * centre-cropped, with a placeholder and a cross-fade.
     */
    public void showImage(String url) {
        imagely.setVisibility(View.VISIBLE);
        normalLiner.setVisibility(View.GONE);
        swipely.setVisibility(View.GONE);

        Glide.with(mAct).load(url).centerCrop().transform(new GlideRoundTransform(mAct, 0)).
                        placeholder(R.drawable.kule_concer_geryborder_whitestoke).transition(DrawableTransitionOptions.withCrossFade()).into(image);
    }

    /**
     * Posts the page request; the reply arrives in onDataSuccess or onDataFailure, matched by
     * sc_ZBtypeVideosCode. When sudu is true the refresh spinner and the loading dialog are shown,
     * and both callbacks hide them again.
     */
    private void VideosList(boolean sudu) { // 请求学校下面的所有视频列表
        if (sudu) {// 是否显示加载框
            swipely.setRefreshing(true);
            mAct.showLoadingDialog(""); // 进度条
        }

        // Pages hold 16 sessions, and moduleCuid comes from the host activity's TypeCuid.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ZBtypeVideos).
                addParam("pageNo", String.valueOf(mPage)).
                addParam("pageSize", String.valueOf(16)).
                addParam("moduleCuid", ((scLiveShow_Activity) mAct).TypeCuid).// 栏目版本cuid
                                tag(this).
                enqueue(HttpConfig.sc_ZBtypeVideosCode, this);

    }

    /**
     * Shared by reference with the adapter and read by position in the click handler, so its
     * positions match what the list shows.
     */
    public List<scLiveShowBean> mList = new ArrayList<scLiveShowBean>();

    @Override
    public void onDataSuccess(int requestCode, Object tag, String result) {

        // Hides the spinner and dialog and shows the list for any reply, before the request code
        // or the body is checked.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
        if (requestCode == HttpConfig.sc_ZBtypeVideosCode) { // 学校版某类下的所有视频列表查询
            LogUtils.e("校园版某类下的所有视频列表查询结果：" + result);
            try {
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scLiveShowBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<scLiveShowBean>> mBean = new Gson().fromJson(result, type);

                // Only status 0 with a data object is accepted; any other reply goes to
                // ErrLoginAction with the server message and leaves mList and mPage unchanged.
                if (mBean.getStatus() == 0 & mBean.getData() != null) {
                    mTotalPage = mBean.getData().getTotalPages();
                    // Page 1 replaces the list, as after a pull-to-refresh, while later pages
                    // append; with 16 items per page, page 2 leaves 32 entries.
                    if (mPage == 1) {// 第一页
                        mList.clear();
                        mList.addAll(mBean.getData().getData());
                    } else {
                        mList.addAll(mBean.getData().getData());
                    }
                    if (mPage == 1) {
                        mLoadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                    } else {
                        mLoadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                    setDateShow();
                } else
                    ErrLoginAction(mBean.getMsg());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                mAct.showToastMessage("服务器异常，请稍后重试");
                // A reply that cannot be parsed undoes the page increment, so the next scroll to
                // the end requests the same page again; page 1 is left as it is.
                if (mPage > 1) {
                    mPage--;
                    mLoadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
            }
        }

    }

    @Override
    public void onDataFailure(int requestCode, int stateCode, String reasonMsg, boolean isNetError) {
        // Failure stops the spinner and dialog, and a failed later page is requested again.
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
        // For example, a failed page 3 sets mPage back to 2, so the next onLoadMore raises it to 3
        // again.
        if (mPage > 1) {
            mPage--;
            mLoadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    /**
     * Both branches keep the list visible; an empty mList only adds the empty notice.
     */
    public void setDateShow() { // 数据加载完成后的ui设置
        if (mList.size() == 0) {// 显示没有数据
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.VISIBLE);// 显示没有数据
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);// 隐藏没有数据的提示
        }
        // Must run after mList has changed, because the adapter reads mList directly.
        adapter.notifyDataSetChanged();// 刷新列表

    }

    /**
     * Chooses the tab content from the activity's current tab. Module type 1 shows a preview image
     * whose address joins ImagePreViewUrl1 and the tab's image path; any other type builds the
     * list and starts loading.
     */
    @Override
    protected void onLazyLoad() {
        if (((scLiveShow_Activity) mAct).typebeans.get(((scLiveShow_Activity) mAct).tabposition).getModuleType() == 1) {
            showImage(HttpConfig.ImagePreViewUrl1 + ((scLiveShow_Activity) mAct).typebeans.get(((scLiveShow_Activity) mAct).tabposition).getImage());
        } else {
            showview_by_data();
        }
    }

}
