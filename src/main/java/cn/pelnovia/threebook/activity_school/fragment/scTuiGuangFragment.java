/*
 * Runs a promotion dashboard screen: a header shows the signed-in user's name, avatar and
 * promotion totals, and below it a paged list of courses. Loading is a chain: onLazyLoad or a
 * pull-to-refresh calls getMyPromoteInfo, its successful response stores mypromote and fills the
 * header, then getClassList fetches page mPage using mypromote's spread type, and scrolling to the
 * end requests further pages while mPage is below mTotalPage. Clicking a course row or one of two
 * header cards requests share data, whose response opens scShare_Activity with sharetype stamped
 * on it. Every request names this fragment as its response handler, so all results arrive in
 * onDataSuccess or onDataFailure and are told apart by request code.
 */
package cn.pelnovia.threebook.activity_school.fragment;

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
import cn.pelnovia.threebook.activity_school.activity.extension.scGetCash_Activity;
import cn.pelnovia.threebook.activity_school.activity.extension.scShare_Activity;
import cn.pelnovia.threebook.activity_school.activity.extension.scTGCustomerList_Activity;
import cn.pelnovia.threebook.activity_school.activity.extension.scTGFriendsList_Activity;
import cn.pelnovia.threebook.activity_school.activity.extension.scTGIncomesList_Activity;
import cn.pelnovia.threebook.activity_school.activity.extension.scTGOrderList_Activity;
import cn.pelnovia.threebook.activity_school.activity.home.scKuleFragmentPagerAdapter;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.adapter.scExtension_Adapter;
import cn.pelnovia.threebook.activity_school.bean.scPromoteBean;
import cn.pelnovia.threebook.activity_school.bean.scPromoteClassBean;
import cn.pelnovia.threebook.activity_school.bean.scPromoteClass_Url_QR_bean;
import cn.pelnovia.threebook.activity_school.bean.scPromote_ShopFriendsInvent_Bean;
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

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener and network response handler, so the shared fields below
 * carry state from the click or request that started an action to the response that finishes it.
 */
public class scTuiGuangFragment extends BaseLazyFragment implements scKuleFragmentPagerAdapter.RefeshFragment, AdapterView.OnItemClickListener, View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "TuiGuangFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Set in onAttach by a plain cast, so attaching this fragment to any other activity type
     * throws ClassCastException.
     */
    private scMainActivity mActivity;
    /**
     * Set only in initData; together with mInitData it gates initLoadData so that loadData runs at
     * most once, because nothing shown resets mInitData.
     */
    private boolean mInitLayout;
    private boolean mInitData;
    private scExtension_Adapter adapter;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes the
     * rows it shows; it is cleared on refresh and again when page 1 arrives.
     */
    private List<scPromoteClassBean> mList = new ArrayList<>();
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    View headview;
    ImageView headimg;
    CardView extensionMarketLy,inventFriendsLy;
    TextView tdTxt, yyTxt, nickname,promotetype;
    TextView getmongeyTxt,kehunumTxt,friendnumTxt,ordernumTxt,t1;
    TextView profitTxt;
    int headview_heigh = 0;
    /**
     * Only the top margin is changed later, to the header's height.
     */
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * Pages are 1-based; mTotalPage stays 0 until the first course response, so an early load-more
     * sees 1 < 0 as false and shows the end footer.
     */
    int mPage = 1;
    int mTotalPage = 0;
    RelativeLayout r1,r2,r3;
    /**
     * The course row last clicked, kept so the QR response can attach it to the share intent.
     */
    scPromoteClassBean classbean;
    /**
     * Null until a successful promote-info response; getClassList reads its spread type.
     */
    scPromoteBean mypromote;
    /**
     * Set to 1 by the market card, 2 by the invite card and 3 by a course row, then copied onto
     * the share data in the QR responses.
     */
    int sharetype=1;

    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    public static scTuiGuangFragment newInstance() {
        return new scTuiGuangFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (scMainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_extension;
    }

    @Override
    protected void initView(View contentView) {
        // Inflated without a parent because it is added as a header to the wrapper adapter rather
        // than to a layout.
        headview = LayoutInflater.from(mActivity).inflate(R.layout.header_promote, null, false);
        tdTxt = headview.findViewById(R.id.td_txt);
        yyTxt = headview.findViewById(R.id.yy_txt);
        nickname = (TextView) headview.findViewById(R.id.nickname);
        headimg = (ImageView) headview.findViewById(R.id.headimg);
        getmongeyTxt = headview.findViewById(R.id.getmongey_txt);
        extensionMarketLy = headview.findViewById(R.id.extension_market_ly);
        inventFriendsLy = headview.findViewById(R.id.invent_friends_ly);
        profitTxt = headview.findViewById(R.id.profit_txt);
        kehunumTxt = headview.findViewById(R.id.kehunum_txt);
        friendnumTxt = headview.findViewById(R.id.friendnum_txt);
        ordernumTxt = headview.findViewById(R.id.ordernum_txt);
        promotetype=headview.findViewById(R.id.promotetype_txt);
        r1=headview.findViewById(R.id.r1);
        r2=headview.findViewById(R.id.r2);
        r3=headview.findViewById(R.id.r3);
        t1=headview.findViewById(R.id.t1);
        getmongeyTxt.setVisibility(View.VISIBLE);

        t1.setOnClickListener(this);
        profitTxt.setOnClickListener(this);
        r1.setOnClickListener(this);
        r2.setOnClickListener(this);
        r3.setOnClickListener(this);
        setUserInfo();

        mActivity.setTextviewDraw("right",40, tdTxt, R.mipmap.list_arrow_image);
        mActivity.setTextviewDraw("right",40, yyTxt, R.mipmap.list_arrow_image);

        recyclerView.setLayoutManager(new LinearLayoutManager(getMyActivity()));
        // The row callback uses position directly as an index into mList.
        adapter = new scExtension_Adapter(getMyActivity(), mList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                // Both fields are set before the request so the PromoteUrl_QRCode_Code case in
                // onDataSuccess can read them when the response arrives.
                sharetype=3;
                classbean=mList.get(position);
                mActivity.showLoadingDialog("");
                NetWorkRequest.getRequestManager().post().
                        url(HttpConfig.PromoteUrl_QRCode).addParam("spread",classbean.getCuid())
                        .tag(this).enqueue(HttpConfig.PromoteUrl_QRCode_Code, scTuiGuangFragment.this);
            }
        });

        // The listener is never removed, so it runs on every layout pass and keeps the empty
        // view's top margin equal to the header height; for a 600 px header the empty view starts
        // 600 px down, below the header.
        headview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //headview_heigh 就是View的高度.
                headview_heigh = headview.getHeight();
                layoutParams.setMargins(0, headview_heigh, 0, 0);
                if (normalLiner != null)
                    normalLiner.setLayoutParams(layoutParams);
            }
        });

        // The wrapper holds the header and the load-more footer around the course adapter, and the
        // wrapper, not the inner adapter, is what the RecyclerView shows.
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        mLearnLoadMoreWrapperAdapter.addHeaderView(headview);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        mActivity.makescrollerbetter(recyclerView);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with mPage 2 and mTotalPage 3 the footer shows loading, mPage becomes 3
                // and page 3 is requested; at the next end of scroll 3 < 3 fails and the end
                // footer is shown. If the request fails, onDataFailure steps mPage back.
                if (mPage < mTotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    getClassList();
                } else {
                    //显示加载到底的提示
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // After 500 ms the list is emptied and redrawn and the page reset to 1, then the
                // whole chain restarts from promote info, which in turn reloads page 1 of the
                // courses.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mList.clear();
                        mPage = 1;
                        if (mLearnLoadMoreWrapperAdapter != null)
                            mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
                        getMyPromoteInfo();
                    }
                }, 500);
            }
        });

        getmongeyTxt.setOnClickListener(this);
        extensionMarketLy.setOnClickListener(this);
        inventFriendsLy.setOnClickListener(this);
    }

    /**
     * Falls back to the username when the nickname is null or empty; called from initView and
     * again from onResume so profile changes show when the user returns.
     */
    public void setUserInfo(){
        nickname.setText(!TextUtils.isEmpty(mActivity.appl.scloginbean.getNickname()) ? mActivity.appl.scloginbean.getNickname() : mActivity.appl.scloginbean.getUsername());
        Glide.with(mActivity).load(mActivity.appl.scloginbean.getPhoto())
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.head_image)
                .transition(DrawableTransitionOptions.withCrossFade()).into(headimg);
    }
    /**
     * The response is handled in the myPromoteCode case, which goes on to call getClassList.
     */
    public  void getMyPromoteInfo()
    {
        NetWorkRequest.getRequestManager().post().url(HttpConfig.myPromote).tag(this).
                enqueue(HttpConfig.myPromoteCode, this);
    }
    /**
     * Requests page mPage with 10 items per page; it needs mypromote to be non-null, which holds
     * only after a successful promote-info response, so it must run after that response and never
     * before.
     */
    public void getClassList()
    {
        NetWorkRequest.getRequestManager().post().url(HttpConfig.PromoteClass)
                .addParam("pageNo", String.valueOf(mPage)).addParam("pageSize", "10")
                .addParam("level",mypromote.getSpreadType()+"")
                .tag(this).enqueue(HttpConfig.PromoteClassCode, this);

    }

    @Override
    protected void initData() {
        mInitLayout = true;
        initLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        setUserInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    /**
     * 判定是否呈现给用户
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    /**
     * 初始化数据
     */
    private void initLoadData() {
        // All three conditions are needed: visible to the user, layout initialised, and not yet
        // loaded; later calls only log.
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    protected void onLazyLoad() {
        getMyPromoteInfo();
    }

    private scMainActivity getMyActivity() {
        // Falls back to getActivity when onAttach has not yet stored the activity.
        return mActivity == null ? (scMainActivity) getActivity() : mActivity;
    }
    /**
     * 各种点击事件
     */
    @Override
    public void onClick(View view) {
        if (view == getmongeyTxt) {
            Intent intent = new Intent(getMyActivity(), scGetCash_Activity.class);
            ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
        } else if (view == extensionMarketLy||view== inventFriendsLy) {
            sharetype=view==extensionMarketLy?1:2;
            NetWorkRequest.getRequestManager().post().url(HttpConfig.ShopAndFriendsInvent_QRCode)
                    .addParam("type",sharetype+"")
                    .tag(this)
                    .enqueue(HttpConfig.ShopAndFriendsInvent_QRCode_Code, scTuiGuangFragment.this);
        }
        else if (view==r1)//累计客户
        {
            Intent intent=new Intent(mActivity, scTGCustomerList_Activity.class)
                    .putExtra("title","累计客户");
            ScreenManager.getScreenManager().startPage(mActivity,intent,true);
        }
        else if (view==r2)//邀请好友
        {
            Intent intent=new Intent(mActivity, scTGFriendsList_Activity.class)
                    .putExtra("title","邀请好友");
            ScreenManager.getScreenManager().startPage(mActivity,intent,true);
        }
        else if (view==r3)//累计订单
        {
            Intent intent=new Intent(mActivity, scTGOrderList_Activity.class)
                    .putExtra("title","累计订单");
            ScreenManager.getScreenManager().startPage(mActivity,intent,true);
        }
        else if (view==t1||view==profitTxt)//累计收益
        {
            Intent intent=new Intent(mActivity, scTGIncomesList_Activity.class)
                    .putExtra("title","累计收益");
            ScreenManager.getScreenManager().startPage(mActivity,intent,true);
        }
    }

    @Override
    public void onDataSuccess(int request, Object obj, String result) {
        if (null != mActivity)
            mActivity.dismissLoadingDialog();
        if (swipeRefreshLayout!=null)
            swipeRefreshLayout.setRefreshing(false);
        switch (request) {
            case HttpConfig.myPromoteCode://我的推广页面信息
            {
                LogUtils.e("我的推广数据结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<scPromoteBean>>() {
                    }.getType();
                    kule_BaseBean<scPromoteBean> bean = new Gson().fromJson(result, type);
                    // Gson returns null for an empty body, so a null bean, a non-zero status or
                    // missing data all end here: the empty view is shown and, when a bean exists,
                    // its message is shown as a toast.
                    if (bean == null || bean.getStatus() != 0 || bean.getData() == null) {
                        if (normalLiner != null)
                            normalLiner.setVisibility(View.VISIBLE);
                        if (bean != null)
                            mActivity.showToastMessage(bean.getMsg());
                        return;
                    }
                    // Stored before getClassList is called because that call reads the spread type
                    // from it.
                    mypromote=bean.getData();
                    profitTxt.setText(bean.getData().getTotalAmount()+"") ;
                    kehunumTxt.setText(bean.getData().getTotalCustomer()+"");
                    friendnumTxt.setText(bean.getData().getInvitees()+"");
                    ordernumTxt.setText(bean.getData().getCompleted()+"");

                    getClassList();
                } catch (JsonSyntaxException e) {
                    if (normalLiner != null)
                        normalLiner.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }
            break;
            case HttpConfig.PromoteClassCode: {//推广课程
                LogUtils.e("推广课程列表返回结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scPromoteClassBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scPromoteClassBean>> bean = new Gson().fromJson(result, type);
                    if (bean == null || bean.getStatus() != 0) {
                        if (bean != null)
                            ErrLoginAction(bean.getMsg());
                        if (normalLiner != null)
                            normalLiner.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Overwritten on every page, so the load-more limit follows the latest count
                    // the server reports.
                    mTotalPage = bean.getData().getTotalPages();
                    // Page 1 clears again here because the first load and a refresh both replace
                    // the list instead of appending to it.
                    if (mPage == 1) {//清空列表数据
                        mList.clear();
                    }
                    mList.addAll(bean.getData().getData());
                    if (mPage == 1) {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                    } else {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                    // The empty view is shown exactly when the list, after this page is added, has
                    // no courses.
                    if (mList.size()==0)
                    {
                        if (normalLiner!=null)
                            normalLiner.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        if (normalLiner!=null)
                            normalLiner.setVisibility(View.GONE);
                    }

                } catch (JsonSyntaxException e) {
                    if (normalLiner != null)
                        normalLiner.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }break;
            case HttpConfig.PromoteUrl_QRCode_Code:{//请求课程推广中的二维码url
                LogUtils.e("课程推广用二维码url等信息返回结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<scPromoteClass_Url_QR_bean>>() {}.getType();
                    kule_BaseBean<scPromoteClass_Url_QR_bean> bean = new Gson().fromJson(result, type);
                    // An empty body ends here silently; a non-zero status passes the server
                    // message to ErrLoginAction. On success, the course clicked and the QR data
                    // both go to the share screen.
                    if (bean == null)
                        return;
                    if (bean.getStatus() != 0) {
                        ErrLoginAction(bean.getMsg());
                        return;
                    }
                    bean.getData().setSharetype(sharetype);
                    Intent intent=new Intent(getMyActivity(), scShare_Activity.class)
                            .putExtra("PromoteClassBean",classbean)
                            .putExtra("qrbean",(Serializable) bean.getData());
                    ScreenManager.getScreenManager().startPage(getMyActivity(),intent,true);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }break;
            // Like the course case, but only the QR data is sent, since no course was chosen;
            // sharetype tells the share screen which card was clicked.
            case HttpConfig.ShopAndFriendsInvent_QRCode_Code:{//好友邀请或商店推广
                LogUtils.e("商店或好友邀请推广用二维码url信息返回结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<scPromote_ShopFriendsInvent_Bean>>() {}.getType();
                    kule_BaseBean<scPromote_ShopFriendsInvent_Bean> bean = new Gson().fromJson(result, type);
                    if (bean == null)
                        return;
                    if (bean.getStatus() != 0) {
                        ErrLoginAction(bean.getMsg());
                        return;
                    }
                    bean.getData().setSharetype(sharetype);
                    Intent intent= new Intent(getMyActivity(), scShare_Activity.class)
                            .putExtra("qrbean",(Serializable) bean.getData());
                    ScreenManager.getScreenManager().startPage(getMyActivity(),intent,true);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }break;

        }
    }

    @Override
    public void onDataFailure(int request, int error, String msg, boolean showToastMessage) {
        // Only a failed promote-info request reveals the empty view and the list. A failed later
        // course page is stepped back. Every failure clears the loading and refresh state.
        if (request== HttpConfig.myPromoteCode) {
            if (normalLiner!=null)
                normalLiner.setVisibility(View.VISIBLE);
            if (recyclerView!=null)
                recyclerView.setVisibility(View.VISIBLE);
        }
        // mPage was raised before the page request, so a failed page 3 steps back to 2 and the
        // next scroll retries page 3; a failed page 1 is left at 1.
        if (request == HttpConfig.PromoteClassCode && mPage > 1) {
            mPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mActivity.dismissLoadingDialog();
        if (swipeRefreshLayout!=null)
            swipeRefreshLayout.setRefreshing(false);
        // The message and the toast flag are passed on to the activity's shared failure handling.
        getMyActivity().commonFail(msg, showToastMessage);
    }



}
