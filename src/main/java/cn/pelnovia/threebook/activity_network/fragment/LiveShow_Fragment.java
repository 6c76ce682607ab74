/*
 * Shows one tab of the host LiveShow_Activity: module type 1 shows a single image, and other types
 * show a two-column grid of live shows loaded 16 per page by POST. Paging state (mPage,
 * mTotalPage) and the list mList are shared by the scroll listener, the refresh listener and the
 * network callbacks, which all funnel into VideosList and onDataSuccess/onDataFailure. Tapping an
 * item checks the current time against its start and end times, then plays it through the host's
 * queue mListSelected. mAct must be set by the BaseActivity constructor before the view is built
 * or lazily loaded, and must be a LiveShow_Activity because almost every step casts it.
 */
package cn.pelnovia.threebook.activity_network.fragment;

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
import cn.pelnovia.threebook.activity_network.activity.liveshow.LiveShow_Activity;
import cn.pelnovia.threebook.activity_network.adapter.LiveShowAdapter;
import cn.pelnovia.threebook.activity_network.bean.LiveShowBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.MyAnimationUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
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

public class LiveShow_Fragment extends BaseLazyFragment  implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.imagely)
    ScrollView imagely;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;


    /**
     * mPage is the 1-based page last requested; mTotalPage comes from the server and stays 0 until
     * a load succeeds, so load-more is refused until then.
     */
    int mPage = 1;
    int mTotalPage = 0;
    LoadMoreWrapperAdapter mLoadMoreAdapter;
    LiveShowAdapter adapter;
    BaseActivity mAct;
    public boolean isFristOneSelected() {
        return FristOneSelected;
    }

    public void setFristOneSelected(boolean fristOneSelected) {
        FristOneSelected = fristOneSelected;
    }


    /**
     * Read only once, when showview_by_data builds the adapter, so changing it afterwards does not
     * affect an adapter that already exists.
     */
    boolean FristOneSelected;

    @Override
    protected int getLayoutId() {
        // The layout is inflated directly in onCreateView rather than from this id.
        return 0;
    }

    @Override
    protected void initData() {

    }

    public LiveShow_Fragment() {
    }
    /**
     * Hides the grid until onDataSuccess shows it again, and resets to page 1 so the response
     * replaces mList instead of appending to it.
     */
    public void setRefresh()
    {
        recyclerView.setVisibility(View.INVISIBLE);
        mPage = 1;
        VideosList(true);
    }
    public LiveShow_Fragment(BaseActivity baseActivity) {
        setArguments(baseActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liveshowviewpager, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {

        // The empty-state row stays hidden until setDateShow finds an empty list; its second child
        // is expected to be a TextView.
        normalLiner.setVisibility(View.GONE);
        ((TextView) normalLiner.getChildAt(1)).setText("当前没有直播内容");
        swipely.setColorSchemeResources(R.color.text_selected);
        recyclerView.setLayoutAnimation(MyAnimationUtils.getInstance().getListAnim());

        recyclerView.setLayoutManager(new GridLayoutManager(mAct, 2));
        mAct.makescrollerbetter(recyclerView);

    }

    /**
     * This overload takes the host activity, not a Bundle, and only stores it for later casts.
     */
    public void setArguments(BaseActivity baseActivity) {
        mAct = baseActivity;
    }

    /**
     * The adapter is given this same list, so it is cleared and refilled in place rather than
     * replaced, keeping the adapter's reference valid.
     */
    List<LiveShowBean> mList = new ArrayList<>();

    public void showview_by_data() {
        adapter = new LiveShowAdapter(mAct, FristOneSelected, mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int Model) {
                LogUtils.e("现比较两个日期那个大，直播开始时间："+ mList.get(position).getStartTime()+"|||现在的时间："+DateUtils.currentDateAll()+"比较的结果是——"+(DateUtils.isDateOneBigger(mList.get(position).getStartTime(),DateUtils.currentDateAll())?"直播开始时间大":"现在时间大"));
                LogUtils.e("现比较两个日期那个大，直播结束时间："+ mList.get(position).getEndTime()+"|||现在的时间："+DateUtils.currentDateAll()+"比较的结果是——"+(DateUtils.isDateOneBigger(mList.get(position).getEndTime(),DateUtils.currentDateAll())?"直播结束时间大":"现在时间大"));
                // There are three outcomes: a start time after now means the show has not started,
                // and now after the end time means it has ended. Otherwise the item is playable;
                // for example, start 10:00, end 12:00 and now 11:00 reaches the play branch.
                if(DateUtils.isDateOneBigger(mList.get(position).getStartTime(),DateUtils.currentDateAll())) {
                    mAct.showToastMessage("直播未开始");
                }else if(DateUtils.isDateOneBigger(DateUtils.currentDateAll(),mList.get(position).getEndTime()))
                {
                    mAct.showToastMessage("直播已结束");
                }else {
                    // Reset before the scan; it becomes true only if this item is already queued,
                    // and videosele then holds the index of the last match.
                    exit = false;
                    // Clears every queued item's selection. The matching entry is compared by
                    // cuid, so it still matches after a page-1 reload puts new objects into mList.
                    for (int m = 0; m < ((LiveShow_Activity) mAct).mListSelected.size(); m++) {
                        ((LiveShow_Activity) mAct).mListSelected.get(m).setSelected(false);//全部置为false
                        if (((LiveShow_Activity) mAct).mListSelected.get(m).getCuid().equals(mList.get(position).getCuid())) {
                            ((LiveShow_Activity) mAct).mListSelected.get(m).setSelected(true);
                            ((LiveShow_Activity) mAct).videosele = m;
                            exit = true;
                        }
                    }

                    // An already-queued item is replayed at its existing index; a new item is
                    // inserted at index 0 so it becomes videosele 0 and the list scrolls to the
                    // top.
                    if (exit) {
                        ((LiveShow_Activity) mAct).palyvideo(((LiveShow_Activity) mAct).mListSelected.get(((LiveShow_Activity) mAct).videosele));
                        ((LiveShow_Activity) mAct).adapter1.notifyDataSetChanged();
                        ((LiveShow_Activity) mAct).readyShowList.smoothScrollToPosition(((LiveShow_Activity) mAct).videosele);
                    } else {
                        mList.get(position).setSelected(true);
                        ((LiveShow_Activity) mAct).mListSelected.add(0, mList.get(position));
                        ((LiveShow_Activity) mAct).videosele = 0;
                        ((LiveShow_Activity) mAct).palyvideo(mList.get(position));
                        ((LiveShow_Activity) mAct).readyShowList.smoothScrollToPosition(((LiveShow_Activity) mAct).videosele);
                        ((LiveShow_Activity) mAct).adapter1.notifyDataSetChanged();
                    }

                }
            }

        });
        // The wrapper adds a footer row whose state (loading, complete, end) is driven by
        // setLoadState.
        mLoadMoreAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLoadMoreAdapter);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // 还有下一页时加载数据
                if (mPage < mTotalPage) {
                    mLoadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    VideosList(true);
                } else {
                    //底部提示已经全部加载完
                    mLoadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipely.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A page-1 request makes onDataSuccess replace mList instead of appending to it.
                mPage = 1;
                VideosList(true);
            }
        });
        // Issues the first request as soon as the grid is set up.
        VideosList(true);
    }
    /**
     * This is used for module type 1: the image view replaces both the list and the empty state,
     * with corner radius 0 and a cross-fade.
     */
    public void showImage(String url){
        imagely.setVisibility(View.VISIBLE);
        normalLiner.setVisibility(View.GONE);
        swipely.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(mAct, 0))
                .placeholder(R.drawable.kule_concer_geryborder_whitestoke);
        Glide.with(mAct)
                .load(url)
                .apply(options) .transition(DrawableTransitionOptions.withCrossFade())
                .into(image);
    }
    /**
     * Every caller passes true, so the refresh spinner and loading dialog are always shown. The
     * response returns to onDataSuccess or onDataFailure under ZBtypeVideosCode, filtered by the
     * host's TypeCuid.
     */
    private void VideosList(boolean dialog) {
        if (dialog) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        PostBuilder postBuilder = NetWorkRequest.getRequestManager().post();

        postBuilder
                .url(HttpConfig.ZBtypeVideos)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(16))
                .addParam("moduleCuid", ((LiveShow_Activity) mAct).TypeCuid)
                .tag(this)
                .enqueue(HttpConfig.ZBtypeVideosCode, this);
    }


    @Override
    public void onClick(View v) {

    }

    boolean exit = false;

    @Override
    public void onDataSuccess(int requestCode, Object netWorkbean, String response) {
        // Loading indicators are cleared and the grid is shown before parsing, whatever the
        // outcome.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);

        switch (requestCode) {

            case HttpConfig.ZBtypeVideosCode:
                // 直播分类下的所有对象返回结果
                LogUtils.e("某类下的所有视频列表查询结果：" + response);
                try {

                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<LiveShowBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<LiveShowBean>> gS = new Gson().fromJson(response, type);
                    PagesDataBaseBean<LiveShowBean> pd;
                    // Success requires status 0 and a non-null data block; anything else hands the
                    // server message to ErrLoginAction.
                    if (gS.getStatus() == 0  & gS.getData()!=null) {
                        pd = gS.getData();
                        mTotalPage = pd.getTotalPages();
                        // Page 1 replaces the list, and later pages append to it.
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(pd.getData());
                        } else {
                            mList.addAll(pd.getData());
                        }
                      if (mPage == 1) {
                            mLoadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            mLoadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        // Toggles the empty-state row and refreshes the inner adapter.
                        setDateShow();
                    } else {
                        ErrLoginAction(gS.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mAct.showToastMessage("服务器异常，请稍后重试");
                    // Rolls the page counter back so the next load-more asks for the same page
                    // again; for example, a failed page 3 sets mPage to 2, and the next scroll
                    // requests 3. A failed page 1 leaves mList untouched.
                    if (mPage > 1) {
                        mPage--;
                        mLoadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean logicError) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
        // Network failures use the same rollback as parse failures.
        if (mPage > 1) {
            mPage--;
            mLoadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }
    public void setDateShow() {
        // The grid stays visible in both cases; an empty list only adds the "no live content"
        // text.
        if (mList.size() == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.VISIBLE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onLazyLoad() {
        // Chooses the mode from the host's type entry at its current tabposition: type 1 loads
        // ImagePreViewUrl1 plus the entry's image path, and every other type builds the paged
        // grid.
        if(((LiveShow_Activity) mAct).typebeans.get(((LiveShow_Activity) mAct).tabposition).getModuleType()==1)showImage(HttpConfig.ImagePreViewUrl1+((LiveShow_Activity) mAct).typebeans.get(((LiveShow_Activity) mAct).tabposition).getImage());
        else showview_by_data();
    }
}
