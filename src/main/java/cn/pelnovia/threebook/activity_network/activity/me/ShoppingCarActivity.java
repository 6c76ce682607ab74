/*
 * Shows the signed-in user's server-side shopping cart as a paged list, lets the user tick items,
 * shows the rounded sum of the ticked prices, and either deletes the ticked items or passes their
 * ids to the order screen. onResume resets to page 1, posts the list request and rebuilds the
 * adapters. onDataSuccess parses each page into the shared mEntityList and updates the title,
 * count, empty-state views and a sticky count event. Selection lives in each bean's ifselec flag,
 * with allselect mirroring the header checkbox. Deletion runs from a confirm dialog through
 * deleteGoods to the delete branch of onDataSuccess, which reloads page 1.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.shopping.ShoppingOrder_Activity;
import cn.pelnovia.threebook.activity_network.adapter.ShopCartGoodItemAdapter;
import cn.pelnovia.threebook.activity_network.bean.ShoppingCart_GoodBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.SPUtil;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.CommonAlertDialog;
import com.android.lib.util.CommonHelp;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCarActivity extends BaseActivity implements NetworkOkHttpResponse {

    private CommonHelp mCommonHelp;
    /**
     * Used only by the log call in loadData.
     */
    private static final String TAG = "ShoppingFragment";
    private boolean mInitLayout;
    private boolean mInitData;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private ShopCartGoodItemAdapter mShoppingAdapter;
    /**
     * The one list that the item adapter, every click handler and both response branches read and
     * change. A page-1 response clears it before appending.
     */
    private List<ShoppingCart_GoodBean> mEntityList = new ArrayList<>();
    /**
     * 1-based page number sent as pageNo. onLoadMore advances it; refresh, resume and delete reset
     * it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Total pages from the last list response; onLoadMore compares mCurrentPage against it to
     * decide whether another page exists.
     */
    private int mTotalPage;
    /**
     * Total item count from the last list response, reused for the sticky EventBus message.
     */
    private int mTotalCount;

    private LinearLayout shopping_not_liner;
    private LinearLayout allselect_liner, shopping_order_liner;
    private CheckBox select_shopcat_image;
    private RelativeLayout shopping_info_relative;
    private TextView proce_shopcar_text;
    NavigationBar navigationBar;
    private TextView goods_number_text;
    private TextView goods_delete_text;


    public ShoppingCarActivity() {
    }


    public static ShoppingCarActivity newInstance() {
        ShoppingCarActivity fragment = new ShoppingCarActivity();
        return fragment;
    }
    /**
     * Title-bar delete button; onDataSuccess makes it invisible when the cart total is 0.
     */
    TextView but;
    TextView savebut;

    /**
     * Must run before any list response arrives, because onDataSuccess writes to navigationBar and
     * to but.
     */
    public void settitle() {
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("购物车");

        but = new TextView(this);
        but.getPaint().setFakeBoldText(true);
        but.setText("删除");
        but.setTextColor(getResources().getColor(R.color.redF14));
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards to goods_delete_text, which initView hides, so the title button and
                // that view share one delete handler.
                goods_delete_text.performClick();

            }
        });
        navigationBar.addRightView(but);
    }

    @Override
    protected void initView() {
        // Called first so that navigationBar and but exist before adapters or requests can use
        // them.
        settitle();
        mCommonHelp = new CommonHelp(this);
        // Registration is needed for receiveEventBusBean to receive the sticky events it
        // subscribes to.
        EventBus.getDefault().register(this);
        savebut = (TextView) findViewById(R.id.save_but);

        mRecyclerView = (RecyclerView) findViewById(R.id.shop_recyclerView);

        goto_login = (TextView) findViewById(R.id.goto_login);
        shopping_not_liner = (LinearLayout) findViewById(R.id.shopping_not_liner);
        shopping_info_relative = (RelativeLayout) findViewById(R.id.shopping_info_relative);
        shopping_order_liner = (LinearLayout) findViewById(R.id.shopping_order_liner);

        goods_number_text = (TextView) findViewById(R.id.goods_number_text);
        allselect_liner = (LinearLayout) findViewById(R.id.allselect_liner);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.shop_swipeRefreshLayout);
        select_shopcat_image = (CheckBox) findViewById(R.id.select_shopcat_check);
        proce_shopcar_text = (TextView) findViewById(R.id.proce_shopcar_text);
        this.goods_delete_text = (TextView) findViewById(R.id.goods_delete_text);
        // Kept hidden; its click listener is reached through the title-bar button.
        this.goods_delete_text.setVisibility(View.GONE);
        // 初始化适配器
        adapterShoppingCar();

        goods_delete_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes mEntityList through SPUtil under key "shopping" and reads it back. A
                // non-empty read-back replaces the list's contents, so the ids below come from
                // that copy.
                SPUtil.setObject(ShoppingCarActivity.this, "shopping", mEntityList);//保存到本地
                List<ShoppingCart_GoodBean> queryComment = (List<ShoppingCart_GoodBean>) SPUtil.getObject(ShoppingCarActivity.this, "shopping");
                if (queryComment != null && queryComment.size() > 0) {
                    mEntityList.clear();
                    mEntityList.addAll(queryComment);
                }
                if (mEntityList.size() > 0) {
                    // Joins the goodsCuid of every ticked item with commas and no trailing comma,
                    // e.g. ticked A and C give "A,C".
                    String ids = new String();
                    for (int i = 0; i < mEntityList.size(); i++) {
                        if (mEntityList.get(i).isIfselec()) {
                            if (TextUtils.isEmpty(ids)) {
                                ids = mEntityList.get(i).getGoodsCuid();
                            } else {
                                ids = ids + "," + mEntityList.get(i).getGoodsCuid();
                            }
                        }
                    }
                    // An empty string means nothing is ticked, so the user gets a prompt and no
                    // dialog is shown.
                    if (ids == null || ids.equals("") || ids.length() < 1) {
                        showToastMessage("请选择商品!");
                        return;
                    } else {
                        // Effectively final copy so that the lambda below can capture it.
                        String selectedIds = ids;
                        new CommonAlertDialog.Builder(ShoppingCarActivity.this).setTitle(R.string.reminder_name_text).setMessage("确定要删除选中商品吗？").
                                setPositiveButton((listener) -> {
                                    // Only the positive button sends the delete request; the
                                    // negative button has no listener.
                                    deleteGoods(selectedIds);
                                }).setNegativeButton(null).setCancelable(true).setCanceledOnTouchOutside(false).show();
                    }

                }
            }
        });

        goto_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mLoginIntent = new Intent(ShoppingCarActivity.this, CodeLogin_Activity.class);
                ScreenManager.getScreenManager().startPage(ShoppingCarActivity.this, mLoginIntent, true);
            }
        });

        allselect_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allselect decides the direction of the toggle. When false, every item is ticked
                // and its price summed; when true, every item is unticked and the label is zeroed.
                if (allselect == false) {
                    double mRealPrice = 0.0;
                    for (int i = 0; i < mEntityList.size(); i++) {
                        mEntityList.get(i).setIfselec(true);
                        // Sums every item's price, e.g. 12.5 + 7.333 = 19.833.
                        mRealPrice += mEntityList.get(i).getGoodsPrice();
                    }
                    allselect = true;
                    //全选
                    select_shopcat_image.setChecked(true);
                    //  公式：原始数值.setScale（保留的小数位数,四舍五入的方式）
                    BigDecimal b = new BigDecimal(mRealPrice);
                    // Rounds half-up to two places, e.g. 19.833 becomes 19.83. The double is then
                    // concatenated, so 20.10 shows as "￥20.1".
                    double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入
                    proce_shopcar_text.setText("￥" + f1);
                } else {
                    for (int i = 0; i < mEntityList.size(); i++) {
                        mEntityList.get(i).setIfselec(false);
                    }
                    allselect = false;
                    select_shopcat_image.setChecked(false);
                    proce_shopcar_text.setText("￥0.00");
                }

                // Both the inner adapter and its load-more wrapper are notified, so the ticks
                // redraw.
                mShoppingAdapter.notifyDataSetChanged();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
            }
        });

        shopping_order_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty cart gives the "add goods" prompt instead of opening the order screen.
                if (mEntityList.size() > 0) {
                    StringBuffer ret = new StringBuffer();
                    if (mEntityList.size() > 0) {
                        for (int j = 0; j < mEntityList.size(); j++) {
                            if (mEntityList.get(j).isIfselec() == true) {
                                // Each ticked cuid is followed by a comma, e.g. "A,C,".
                                ret.append(mEntityList.get(j).getGoodsCuid() + ",");

                            }
                        }
                    }

                    // The length check catches the case where nothing is ticked.
                    if (ret.equals("") || ret.length() < 1) {
                        showToastMessage("请选择商品!");
                        return;
                    }
                    //最后一个有没有逗号
                    if (',' == ret.charAt(ret.length() - 1)) {
                        ret = ret.deleteCharAt(ret.length() - 1);
                    }
                    System.out.println(ret);
                    Intent mIntent = new Intent(ShoppingCarActivity.this, ShoppingOrder_Activity.class);
                    // The joined ids travel as the string extra "courseIddouble", alongside
                    // courseType "2".
                    mIntent.putExtra("courseIddouble", (Serializable) ret.toString());
                    mIntent.putExtra("courseType", "2");
                    ScreenManager.getScreenManager().startPage(ShoppingCarActivity.this, mIntent, true);
                    // Only the flag, header checkbox and price label are reset here; the beans
                    // keep their ifselec values.
                    allselect = false;
                    select_shopcat_image.setChecked(false);
                    proce_shopcar_text.setText("￥0.00");

                } else {
                    showToastMessage("请添加商品到购物车!");
                }

            }
        });

    }

    private TextView goto_login;

    /**
     * Builds the item adapter over mEntityList, wraps it for load-more, and attaches the scroll
     * and refresh listeners. initView and onResume both call it, and each call creates new
     * adapters over the same list.
     */
    private void adapterShoppingCar() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mShoppingAdapter = new ShopCartGoodItemAdapter(this, mEntityList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                // Flips the tapped item's tick.
                mEntityList.get(position).setIfselec(!mEntityList.get(position).isIfselec());
                if (mEntityList.get(position).isIfselec() == false) {
                    allselect = false;
                    select_shopcat_image.setChecked(false);
                }
                // Recounts from scratch: sums ticked prices and counts unticked items. E.g. three
                // items with 5.0 and 3.25 ticked give a total of 8.25 and aa = 1.
                double mRealPrice = 0.0;
                int aa = 0;
                for (int i = 0; i < mEntityList.size(); i++) {
                    if (mEntityList.get(i).isIfselec()) {
                        mRealPrice = mRealPrice + mEntityList.get(i).getGoodsPrice();
                    }
                    if (!mEntityList.get(i).isIfselec()) {
                        aa = aa + 1;
                    }
                }
                // aa 大于0 就不是 全选 状态
                if (aa > 0) {
                    allselect = false;
                    select_shopcat_image.setChecked(false);
                } else {
                    allselect = true;
                    select_shopcat_image.setChecked(true);
                }
                //  公式：原始数值.setScale（保留的小数位数,四舍五入的方式）
                BigDecimal b = new BigDecimal(mRealPrice);
                // Same two-place half-up rounding as the select-all handler, e.g. 8.255 may show
                // as 8.25 or 8.26, depending on the exact binary double passed to BigDecimal.
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入
                proce_shopcar_text.setText("￥" + f1);

                mShoppingAdapter.notifyDataSetChanged();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                // Saves the list through SPUtil after every tick change, under the key the delete
                // handler reads back.
                SPUtil.setObject(ShoppingCarActivity.this, "shopping", mEntityList);
                System.out.println("" + String.valueOf(mEntityList));

            }
        });
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mShoppingAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        // Removes listeners left by an earlier call, so that repeated calls do not stack load-more
        // listeners.
        mRecyclerView.clearOnScrollListeners();
        makescrollerbetter(mRecyclerView);

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Requests another page only while pages remain, e.g. page 2 of 3 loads page 3; on
                // page 3 of 3 the footer switches to LOADING_END.
                if (mCurrentPage < mTotalPage) {
                    // 正在加载
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    shoppingCar(true);
                } else {
                    // 加载到底
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        //下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh zeroes the price label and reloads from page 1; that response
                // clears the list before appending.
                proce_shopcar_text.setText("￥0.00");
                mCurrentPage = 1;
                shoppingCar(true);
            }
        });

    }

    @Override
    public void onResume() {
        // Each resume requests page 1 again and rebuilds both adapters over the same
        // mEntityList.
        mCurrentPage = 1;
        // The request is sent before the adapters are rebuilt; its response arrives later through
        // onDataSuccess.
        shoppingCar(false);
        // 初始化适配器
        adapterShoppingCar();

        shopping_not_liner.setVisibility(View.GONE);
        shopping_info_relative.setVisibility(View.VISIBLE);

        // An empty token from appl.loginbean shows the login prompt panel instead of the cart
        // panel.
        if (!TextUtils.isEmpty(appl.loginbean.getToken())) {
            shopping_not_liner.setVisibility(View.GONE);
            shopping_info_relative.setVisibility(View.VISIBLE);

        } else {
            shopping_not_liner.setVisibility(View.VISIBLE);
            shopping_info_relative.setVisibility(View.GONE);

        }
        // Uses the list as it stands before the new response; onDataSuccess sets the same two
        // views again from the server's total count.
        if (mEntityList.size() > 0) {
            findViewById(R.id.normal_liner).setVisibility(View.GONE);
            findViewById(R.id.l1).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.normal_liner).setVisibility(View.VISIBLE);
            findViewById(R.id.l1).setVisibility(View.GONE);
        }

        // Called last, after the request and the view setup.
        super.onResume();

    }


    /**
     * Reused for every list request and cleared first each time, so only the current page
     * parameters are sent.
     */
    private Map<String, String> paramsWork = new HashMap<String, String>();

    /**
     * 请求 购物车接口
     */
    private void shoppingCar(boolean showprogress) {
        paramsWork.clear();
        // Callers must set mCurrentPage before calling; page size is fixed at 10.
        paramsWork.put("pageNo", String.valueOf(mCurrentPage));
        paramsWork.put("pageSize", "10");
        // The reply comes back to onDataSuccess or onDataFailure with shoppingCartListCode;
        // tag(this) associates the request with this activity.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.shoppingCartList).
                params(paramsWork).
                tag(this).enqueue(
                HttpConfig.shoppingCartListCode, this);


    }

    /**
     * Sticky and main-thread delivery means an event posted before registration still arrives, and
     * it can touch views. The "deleteshopp" case currently does nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean busBean) {
        String type = busBean.getType();
        switch (type) {
            case "deleteshopp":
                break;

        }

    }

    /**
     * 根据购物车id 删除购物车中的商品
     * actionType	删除动作类型 0: 表示删除单个课程的时候传 ，
     * 1：批量删除时，courseCuids需传多个课程id (逗号分隔)，
     * 删除时需要删除的课程cuid 多个课程id（逗号分隔）
     */
    private void deleteGoods(String mCuiddelete) {
        LogUtils.e("要删除的商品id为=" + mCuiddelete);
        showLoadingDialog("");
        int actiontype;
        // A comma means several ids, so "A" sends actionType 0 and "A,C" sends 1.
        if (mCuiddelete.contains(",")) {
            actiontype = 1;
        } else {
            actiontype = 0;
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.deleteSomeshoppingCart).
                addParam("actionType", actiontype + "").
                addParam("courseCuids", mCuiddelete).
                tag(this).
                enqueue(HttpConfig.deleteSomeshoppingCartCode, this);

    }

    @Override
    public void showLoadingDialog(String msg) {
        // mCommonHelp is created in initView; a call before that shows nothing instead of failing.
        if (mCommonHelp != null) {
            mCommonHelp.showProgress(msg);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mCommonHelp != null) {
            mCommonHelp.dismissProgress();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void initData() {
        // No request is made here; the list is loaded from onResume.
        mInitLayout = true;
        loadData();
    }

    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    /**
     * Mirrors the header checkbox: set by the select-all handler, recomputed on each item tap, and
     * cleared after an order or a delete.
     */
    private boolean allselect = false;

    @Override
    public void onDataSuccess(int requestCode, Object data, String msg) {
        // Every response first stops the progress dialog and the refresh spinner.
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);

        switch (requestCode) {
            //查询购物车数据
            case HttpConfig.shoppingCartListCode:
                LogUtils.e("查询购物车列表结果" + msg);
                try {
                    // A TypeToken keeps the nested generic types, so Gson builds
                    // ShoppingCart_GoodBean elements rather than maps.
                    Type dataType = new TypeToken<kule_BaseBean<PagesDataBaseBean<ShoppingCart_GoodBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ShoppingCart_GoodBean>> datas = new Gson().fromJson(msg, dataType);
                    // Status 0 is handled as success; any other status shows the server's msg.
                    if (datas.getStatus() == 0) {
                        if (datas != null) {
                            mTotalCount = datas.getData().getTotalCount();
                            mTotalPage = datas.getData().getTotalPages();
                            // Posted sticky so that subscribers registering later still receive
                            // the latest cart count as a string.
                            EventBus.getDefault().postSticky(new EventBusBean("shopcar_signnum", mTotalCount + ""));

                            if (mTotalCount > 0) {
                                findViewById(R.id.normal_liner).setVisibility(View.GONE);
                                findViewById(R.id.l1).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.normal_liner).setVisibility(View.VISIBLE);
                                findViewById(R.id.l1).setVisibility(View.GONE);
                            }

                            // Page 1 replaces the list; later pages append, e.g. page 2 adds up to
                            // 10 items after the first 10.
                            if (mCurrentPage == 1) {
                                mEntityList.clear();
                            }
                            mEntityList.addAll(datas.getData().getData());
                            mLoadMoreWrapperAdapter.notifyDataSetChanged();
                            // Title reads "购物车(5个)" for 5 items and plain "购物车" for 0.
                            navigationBar.setTitle("购物车" + (datas.getData().getTotalCount() == 0 ? "" : "(" + datas.getData().getTotalCount() + "个)"));
                            but.setVisibility(datas.getData().getTotalCount() == 0 ? View.INVISIBLE : View.VISIBLE);

                            goods_number_text.setText("(" + datas.getData().getTotalCount() + "个)");
                        }
                    } else {
                        showToastMessage(datas.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            //删除购物车商品
            case HttpConfig.deleteSomeshoppingCartCode:

                Log.e("kule47", "删除接口的返回数据json=" + msg);

                try {
                    Type dataType = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();

                    kule_BaseBean<Object> datas = new Gson().fromJson(msg, dataType);
                    if (datas.getStatus() == 0) {
                        if (datas != null) {
                            // After a successful delete, selection and price are reset and the
                            // cart reloads from page 1, which clears the list when it returns.
                            mCurrentPage = 1;
                            allselect = false;
                            select_shopcat_image.setChecked(false);
                            // Shows "￥0.0", unlike the "￥0.00" used by the other handlers.
                            proce_shopcar_text.setText("￥" + 0 + ".0");
                            shoppingCar(true);

                        }
                    } else {
                        showToastMessage(datas.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Failures for both request codes only stop the indicators; the list keeps its content and no
     * message is shown.
     */
    @Override
    public void onDataFailure(int requestCode, int state, String msg, boolean callbackThread) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
    }


}
