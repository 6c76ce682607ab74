/*
 * Shows a promotion screen: a header with the logged-in user's name, avatar and promotion totals
 * sits above a paged list of promotable courses, and buttons fetch share QR data or open list
 * screens. The lazy load calls getMyPromoteInfo. Its success stores the promote data and requests
 * page 1 of the course list, with the user's spread type as level. Later pages come from the
 * endless-scroll listener. Every network reply arrives in onDataSuccess or onDataFailure and is
 * routed by request code. sharetype and classbean are set before a QR request and read when its
 * reply arrives, to build the share intent.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.activity.extension.GetCash_Activity;
import cn.pelnovia.threebook.activity_network.activity.extension.Share_Activity;
import cn.pelnovia.threebook.activity_network.activity.extension.TGCustomerList_Activity;
import cn.pelnovia.threebook.activity_network.activity.extension.TGFriendsList_Activity;
import cn.pelnovia.threebook.activity_network.activity.extension.TGIncomesList_Activity;
import cn.pelnovia.threebook.activity_network.activity.extension.TGOrderList_Activity;
import cn.pelnovia.threebook.activity_network.activity.home.KuleFragmentPagerAdapter;
import cn.pelnovia.threebook.activity_network.adapter.Extension_Adapter;
import cn.pelnovia.threebook.activity_network.bean.PromoteBean;
import cn.pelnovia.threebook.activity_network.bean.PromoteClassBean;
import cn.pelnovia.threebook.activity_network.bean.PromoteClass_Url_QR_bean;
import cn.pelnovia.threebook.activity_network.bean.Promote_ShopFriendsInvent_Bean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 推广布局
 */
public class TuiGuangFragment extends BaseLazyFragment implements KuleFragmentPagerAdapter.RefeshFragment, AdapterView.OnItemClickListener, View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "TuiGuangFragment";
    private MainActivity mActivity;
    /**
     * mInitLayout is set in initData and mInitData in loadData; together they let loadData run at
     * most once, and only after layout and while visible.
     */
    private boolean mInitData, mInitLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Extension_Adapter adapter;
    /**
     * Shared with Extension_Adapter and changed in place (clear, addAll), so the adapter sees each
     * change once it is notified.
     */
    private List<PromoteClassBean> mList = new ArrayList();
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;//无数据

    public static TuiGuangFragment newInstance() {
        return new TuiGuangFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        this.mActivity = (MainActivity) context;
    }

    TextView tdTxt, yyTxt, getmongeyTxt, profitTxt, kehunumTxt, friendnumTxt, ordernumTxt, promotetype, nickname;
    ImageView headimg;
    CardView extensionMarketLy, inventFriendsLy;
    /**
     * Stays null until the first successful promote-info reply; getClassList reads its spread
     * type, so no page may be requested before then.
     */
    PromoteBean mypromote;
    /**
     * The course tapped in the list, held until its QR reply arrives so it can go to
     * Share_Activity with that reply.
     */
    PromoteClassBean classbean;
    View headview;
    int headview_heigh = 0;
    /**
     * One params object is reused for the empty view; its top margin is set to the header height
     * so the view sits below the header.
     */
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    RelativeLayout customerRow, friendRow, orderRow;
    TextView incomeLabel;
    /**
     * 1-based page of the course list; it is raised before a load-more request and lowered again
     * if that request fails.
     */
    int mPage = 1;
    /**
     * Total pages from the last list reply; at 0, before any page has arrived, load-more reports
     * the end.
     */
    int mTotalPage = 0;
    /**
     * 1 = market share, 2 = friend invite, 3 = course share; it is copied into the QR reply bean
     * so Share_Activity knows which kind it got.
     */
    int sharetype = 1;//分享类型

    @Override
    protected void initView(View mRootView) {
        // Inflated without a parent because the load-more wrapper adds it as the list's header
        // view further down.
        headview = LayoutInflater.from(mActivity).inflate(R.layout.header_promote, null, false);
        tdTxt = headview.findViewById(R.id.td_txt);
        yyTxt = headview.findViewById(R.id.yy_txt);
        nickname = headview.findViewById(R.id.nickname);
        headimg = headview.findViewById(R.id.headimg);
        getmongeyTxt = headview.findViewById(R.id.getmongey_txt);
        extensionMarketLy = headview.findViewById(R.id.extension_market_ly);
        inventFriendsLy = headview.findViewById(R.id.invent_friends_ly);
        profitTxt = headview.findViewById(R.id.profit_txt);
        kehunumTxt = headview.findViewById(R.id.kehunum_txt);
        friendnumTxt = headview.findViewById(R.id.friendnum_txt);
        ordernumTxt = headview.findViewById(R.id.ordernum_txt);
        promotetype = headview.findViewById(R.id.promotetype_txt);
        customerRow = headview.findViewById(R.id.r1);
        friendRow = headview.findViewById(R.id.r2);
        orderRow = headview.findViewById(R.id.r3);
        incomeLabel = headview.findViewById(R.id.t1);
        getmongeyTxt.setVisibility(View.VISIBLE);

        incomeLabel.setOnClickListener(this);
        profitTxt.setOnClickListener(this);

        customerRow.setOnClickListener(this);
        friendRow.setOnClickListener(this);
        orderRow.setOnClickListener(this);


        setUserInfo();

        mActivity.setTextviewDraw("right", 40, tdTxt, R.mipmap.list_arrow_image);
        mActivity.setTextviewDraw("right", 40, yyTxt, R.mipmap.list_arrow_image);
        recyclerView.setLayoutManager(new LinearLayoutManager(getMyActivity()));
        // A tap on a course asks for that course's QR data; the reply opens Share_Activity with
        // classbean attached.
        adapter = new Extension_Adapter(
                getMyActivity(), mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                sharetype = 3;//分享课程
                classbean = mList.get(position);
                // This dialog is dismissed at the start of onDataSuccess or in onDataFailure.
                mActivity.showLoadingDialog("");
                NetWorkRequest.getRequestManager().post()
                        .url(HttpConfig.PromoteUrl_QRCode)
                        .addParam("spread", classbean.getCuid())
                        .tag(this)
                        .enqueue(HttpConfig.PromoteUrl_QRCode_Code, TuiGuangFragment.this);
            }
        });
        // Runs on every layout pass, because it is never removed, so the empty view follows the
        // header's current height.
        headview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headview_heigh = headview.getHeight();
                // Example: a header 300 px tall gives the empty view a 300 px top margin.
                layoutParams.setMargins(0, headview_heigh, 0, 0);
                // setLayoutParams requests a new layout, so it is skipped once these params are in
                // place and the view already sits at the header height; this avoids a layout loop.
                if (normalLiner != null && (normalLiner.getLayoutParams() != layoutParams || normalLiner.getTop() != headview_heigh)) {
                    normalLiner.setLayoutParams(layoutParams);
                }
            }
        });
        // The wrapper puts the header and a load-more footer around the course adapter, so the
        // wrapper, not the inner adapter, is what the RecyclerView shows.
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        mLearnLoadMoreWrapperAdapter.addHeaderView(headview);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        mActivity.makescrollerbetter(recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(
                new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        // Example: with mPage 1 and mTotalPage 3, page 2 is requested; when mPage
                        // reaches 3 the footer shows the end state instead.
                        if (mPage < mTotalPage) {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                            mPage++;
                            getClassList();
                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                        }
                    }
                });
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The reset runs 500 ms after the pull, on the thread that made the
                        // Handler.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The list is emptied and shown empty at once; getMyPromoteInfo
                                // then reloads the totals, and its success reloads page 1.
                                mList.clear();
                                mPage = 1;
                                if (mLearnLoadMoreWrapperAdapter != null) {
                                    mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
                                }
                                getMyPromoteInfo();
                            }
                        }, 500);
                    }
                });
        getmongeyTxt.setOnClickListener(this);
        extensionMarketLy.setOnClickListener(this);
        inventFriendsLy.setOnClickListener(this);
    }

    public void setUserInfo() {
        // Falls back to the username when the nickname is empty.
        nickname.setText(TextUtils.isEmpty(mActivity.appl.loginbean.getNickname()) ? mActivity.appl.loginbean.getUsername() : mActivity.appl.loginbean.getNickname());
        // Loads the avatar as a center-cropped circle, with a placeholder while it loads and a
        // cross-fade when it arrives.
        Glide.with(mActivity)
                .load(mActivity.appl.loginbean.getPhoto())
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.head_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(headimg);
    }

    /**
     * 查询我的推广信息
     */
    public void getMyPromoteInfo() {
        // Sends no parameters; the reply is handled in the myPromoteCode branch of onDataSuccess.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.myPromote)
                .tag(this)
                .enqueue(HttpConfig.myPromoteCode, TuiGuangFragment.this);
    }

    /**
     * 课程分类列表
     */
    public void getClassList() {
        // Requests a fixed 10 items per page. mypromote must already be set, because its spread
        // type is read for the level.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.PromoteClass)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", "10")
                .addParam("level", mypromote.getSpreadType() + "")
                .tag(this)
                .enqueue(HttpConfig.PromoteClassCode, TuiGuangFragment.this);
    }

    @Override
    protected void initData() {
        // Marks the layout as ready, so a later visibility change can start loadData.
        mInitLayout = true;
        initLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserInfo();//切换账号后同步用户信息
    }

    /**
     * loadData only sets the flag and logs; the network load itself starts in onLazyLoad.
     */
    private void initLoadData() {
        // 判断fragment是否可见所有view是否初始化
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            // 如果是可见的，但是Data没有初始化，那么初始化Data
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    /** Fragment输入Data  */
    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    /**
     * 延迟加载
     */
    @Override
    protected void onLazyLoad() {
        // Starts the chain of promote info, then page 1 of the course list.
        getMyPromoteInfo();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_extension;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * 获取所在的Activity
     */
    private MainActivity getMyActivity() {
        // Falls back to getActivity() when onAttach has not stored the activity yet.
        if (mActivity == null) {
            return (MainActivity) getActivity();
        }
        return mActivity;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the header fields found in initView.
        if (v == getmongeyTxt) {//我要提现
            Intent intent = new Intent(getMyActivity(), GetCash_Activity.class);
            ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
        } else if (v == extensionMarketLy || v == inventFriendsLy) {
            // Both cards use one request and differ only in the type parameter: 1 for the market
            // card, 2 for the friend card.
            sharetype = v == extensionMarketLy ? 1 : 2;
            NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.ShopAndFriendsInvent_QRCode)
                    .addParam("type", sharetype + "")
                    .tag(this)
                    .enqueue(HttpConfig.ShopAndFriendsInvent_QRCode_Code, TuiGuangFragment.this);
        } else if (v == customerRow) {
            //客户

            Intent intent = new Intent(mActivity, TGCustomerList_Activity.class);
            // Each list screen gets its heading through the "title" extra.
            intent.putExtra("title", "累计客户");
            ScreenManager.getScreenManager().startPage(mActivity, intent, true);
        } else if (v == friendRow) {
            //好友
            Intent intent = new Intent(mActivity, TGFriendsList_Activity.class);
            intent.putExtra("title", "邀请好友");
            ScreenManager.getScreenManager().startPage(mActivity, intent, true);
        } else if (v == orderRow) {
            //订单
            Intent intent = new Intent(mActivity, TGOrderList_Activity.class);
            intent.putExtra("title", "累计订单");
            ScreenManager.getScreenManager().startPage(mActivity, intent, true);
        } else if (v == incomeLabel || v == profitTxt) { //累计收益
            //收益
            Intent intent = new Intent(mActivity, TGIncomesList_Activity.class);
            intent.putExtra("title", "累计收益");
            ScreenManager.getScreenManager().startPage(mActivity, intent, true);
        }

    }

    @Override
    public void onDataSuccess(int requestid, Object cookie, String s) {
        // Every reply, whatever its code, first closes the loading dialog and stops the refresh
        // spinner.
        if (mActivity != null) {
            mActivity.dismissLoadingDialog();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (requestid == HttpConfig.myPromoteCode) {//我的推广信息
            LogUtils.e("我的推广数据结果" + s);
            try {
                // An anonymous TypeToken subclass keeps the generic type, so Gson can fill the
                // nested data bean.
                Type kuleBaseBean = new TypeToken<kule_BaseBean<PromoteBean>>() {
                }.getType();
                kule_BaseBean<PromoteBean> tbean = new Gson().fromJson(s, kuleBaseBean);
                // Status 0 with non-null data counts as success; anything else shows the empty
                // view and loads no list.
                if (tbean != null && tbean.getStatus() == 0 && tbean.getData() != null) {
                    mypromote = tbean.getData();
                    profitTxt.setText(tbean.getData().getTotalAmount() + "");
                    kehunumTxt.setText(tbean.getData().getTotalCustomer() + "");
                    friendnumTxt.setText(tbean.getData().getInvitees() + "");
                    ordernumTxt.setText(tbean.getData().getCompleted() + "");

                    // The course list is requested only here, after mypromote is set, because
                    // getClassList needs its spread type.
                    getClassList();//然后在查询课程推广列表
                } else {
                    if (normalLiner != null) {
                        normalLiner.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JsonSyntaxException e) {
                if (normalLiner != null) {
                    normalLiner.setVisibility(View.VISIBLE);
                }
                e.printStackTrace();
            }
        } else if (requestid == HttpConfig.PromoteClassCode) {//课程推广分类列表
            LogUtils.e("推广课程列表返回结果" + s);
            try {
                Type kuleBaseBean = new TypeToken<kule_BaseBean<PagesDataBaseBean<PromoteClassBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<PromoteClassBean>> tbean = new Gson().fromJson(s, kuleBaseBean);
                if (tbean != null && tbean.getStatus() == 0) {
                    // Taken from every reply, so onLoadMore always compares against the latest
                    // page count.
                    mTotalPage = tbean.getData().getTotalPages();
                    // On page 1 the old items are dropped, so a refresh replaces the list instead
                    // of adding to it.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(tbean.getData().getData());//加载列表
                    if (mPage == 1) {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                    } else {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                    // The empty view follows the merged list size, not the size of this page
                    // alone.
                    if (mList.size() == 0) {
                        if (normalLiner != null) {
                            normalLiner.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (normalLiner != null) {
                            normalLiner.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The server's message goes to ErrLoginAction when a reply was parsed but not
                    // successful.
                    if (tbean != null) ErrLoginAction(tbean.getMsg());
                    if (normalLiner != null) {
                        normalLiner.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JsonSyntaxException e) {
                if (normalLiner != null) {
                    normalLiner.setVisibility(View.VISIBLE);
                }
                e.printStackTrace();
            }
        } else if (requestid == HttpConfig.PromoteUrl_QRCode_Code) {//课程推广二维码信息
            LogUtils.e("课程推广用二维码url等信息返回结果" + s);
            try {
                Type kuleBaseBean = new TypeToken<kule_BaseBean<PromoteClass_Url_QR_bean>>() {
                }.getType();
                kule_BaseBean<PromoteClass_Url_QR_bean> tbean = new Gson().fromJson(s, kuleBaseBean);
                if (tbean != null && tbean.getStatus() == 0) {
                    // The pending sharetype, 3 for a course tap, is stored in the reply bean
                    // before it is sent on.
                    tbean.getData().setSharetype(sharetype);
                    // Course shares pass both the tapped course and its QR data.
                    Intent intent = new Intent(getMyActivity(), Share_Activity.class).putExtra("PromoteClassBean", classbean).putExtra("qrbean", tbean.getData());
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                } else {
                    if (tbean != null) ErrLoginAction(tbean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestid == HttpConfig.ShopAndFriendsInvent_QRCode_Code) {//商店或好友邀请推广用二维码url信息
            LogUtils.e("商店或好友邀请推广用二维码url信息返回结果" + s);
            try {
                Type kuleBaseBean = new TypeToken<kule_BaseBean<Promote_ShopFriendsInvent_Bean>>() {
                }.getType();
                kule_BaseBean<Promote_ShopFriendsInvent_Bean> tbean = new Gson().fromJson(s, kuleBaseBean);
                if (tbean != null && tbean.getStatus() == 0) {
                    tbean.getData().setSharetype(sharetype);
                    // Shop and invite shares pass only the QR data, with no course.
                    Intent intent = new Intent(getMyActivity(), Share_Activity.class).putExtra("qrbean", tbean.getData());
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                } else {
                    if (tbean != null) ErrLoginAction(tbean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int requestid, int statecode, String err, boolean isNetWork) {
        // A failed promote-info request shows the empty view and keeps the list visible.
        if (requestid == HttpConfig.myPromoteCode) {//我的推广信息
            if (normalLiner != null) {
                normalLiner.setVisibility(View.VISIBLE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
        // Rolls back the page raised by onLoadMore, so the next scroll asks for the same page
        // again. Example: page 3 fails, mPage returns to 2, and the next scroll requests 3.
        if (requestid == HttpConfig.PromoteClassCode && mPage > 1) {
            mPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mActivity.dismissLoadingDialog();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Every failure, whatever its code, ends with the shared handler getting the error text
        // and the network flag.
        getMyActivity().commonFail(err, isNetWork);
    }
}
