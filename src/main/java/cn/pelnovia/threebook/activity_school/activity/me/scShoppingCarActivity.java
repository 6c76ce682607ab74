/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list where items can be selected,
 * priced in total, deleted or sent on to the order screen. Each onResume resets to page 1,
 * requests the cart list and rebuilds the adapters. The list response replaces or extends
 * mEntityList, updates counts and titles, posts the cart count on EventBus, then taps the
 * select-all row so every loaded item starts selected. Selection lives in each bean's ifselec flag
 * plus the allselect flag and checkbox, and several handlers copy mEntityList into SPUtil under
 * the key "shopping". A successful delete response triggers a fresh page-1 load.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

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
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.shopping.scShoppingOrder_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scShopCartGoodItemAdapter;
import cn.pelnovia.threebook.activity_school.bean.scShoppingCart_GoodBean;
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

/**
 * Both network requests pass this activity as their callback, so every response arrives in
 * onDataSuccess or onDataFailure and is told apart by its request code.
 */
public class scShoppingCarActivity extends  BaseActivity implements NetworkOkHttpResponse {


    /**
     * Used only by the log line in loadData.
     */
    private static final String TAG = "ShoppingFragment";


    private CommonHelp mCommonHelp;


    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * mCurrentPage is the 1-based page to request next, while mTotalPage and mTotalCount hold the
     * totals from the latest list response and decide whether load-more fetches another page.
     */
    private int mCurrentPage = 1, mTotalPage, mTotalCount;
    private scShopCartGoodItemAdapter mShoppingAdapter;

    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;


    public static scShoppingCarActivity newInstance() {
        scShoppingCarActivity fragment = new scShoppingCarActivity();
        return fragment;

    }
    /**
     * Reused for each list request and cleared at the start of shoppingCar, so no parameter
     * carries over from an earlier call.
     */
    private Map<String, String> paramsWork = new HashMap<>();
    /**
     * The single list backing the item adapter; it is always changed in place, because the adapter
     * was built around this same list object.
     */
    private List<scShoppingCart_GoodBean> mEntityList = new ArrayList<>();
    private CheckBox select_shopcat_image;
    private TextView proce_shopcar_text, goods_number_text, goods_delete_text, goto_login;
    private LinearLayout allselect_liner, shopping_order_liner, shopping_not_liner;
    private RelativeLayout shopping_info_relative;
    private boolean mInitLayout, mInitData;
    /**
     * Mirrors the select-all checkbox; the select-all click handler reads it to choose between
     * selecting and clearing every item.
     */
    private boolean allselect = false;
    NavigationBar navigationBar;
    TextView savebut,but;
    /**
     * Adds a red bold "删除" text to the right of the navigation bar. It forwards its clicks to the
     * hidden goods_delete_text, so the title-bar button runs the same delete flow. It must run
     * after the layout is set, since it looks up the bar by id.
     */
    public void settitle(){
        navigationBar=(NavigationBar)findViewById(R.id.navigationBar);
        navigationBar.setTitle("购物车" );
        but=new TextView(this);
        but.getPaint().setFakeBoldText(true);
        but.setText("删除");
        but.setTextColor(getResources().getColor(R.color.redF14));
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods_delete_text.performClick();
            }
        });
        navigationBar.addRightView(but);


    }

    @Override
    protected void initView() {
        // Runs first so that navigationBar and but exist before any list response sets the title
        // or hides the button.
        settitle();
        mCommonHelp = new CommonHelp(this);
        // The subscriber below is sticky, so registering also delivers the latest sticky
        // EventBusBean already posted.
        EventBus.getDefault().register(this);
        savebut=(TextView)findViewById(R.id.save_but);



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
        goods_delete_text = (TextView) findViewById(R.id.goods_delete_text);

        // The bottom delete text stays hidden and is reached only through the title-bar button's
        // performClick.
        goods_delete_text.setVisibility(View.GONE);



        // Must come after the views above are found, because it wires mRecyclerView and
        // mSwipeRefreshLayout.
        adapterShoppingCar();

        //点击事件删除
        goods_delete_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the list and reads it back; when the stored copy is non-empty it replaces
                // the contents of mEntityList, so the selection flags below are read from that
                // copy.
                SPUtil.setObject(scShoppingCarActivity.this, "shopping", mEntityList);

                List<scShoppingCart_GoodBean> Parcebean = (List<scShoppingCart_GoodBean>) SPUtil.getObject(scShoppingCarActivity.this, "shopping");
                if (Parcebean != null && Parcebean.size() > 0) {
                    //多选在并回去
                    mEntityList.clear();
                    mEntityList.addAll(Parcebean);

                }

                if (mEntityList.size() > 0) {
                    // Joins the cuids of the selected items with commas and no trailing comma;
                    // with A and C selected out of A, B, C the result is "A,C".
                    String tempstr = new String();
                    for (int i = 0; i < mEntityList.size(); i++) {
                        if (mEntityList.get(i).isIfselec()) {

                            if (TextUtils.isEmpty(tempstr)) {
                                tempstr = mEntityList.get(i).getGoodsCuid();
                            } else {
                                tempstr = tempstr + "," + mEntityList.get(i).getGoodsCuid();
                            }

                        }

                    }
                    // Nothing selected gives a prompt; an empty cart skips this whole block
                    // without any message.
                    if (tempstr == null || tempstr.equals("") || tempstr.length() < 1) {
                        showToastMessage("请选择商品!");

                    } else {
                        //删除的
                        final String finalTempstr = tempstr;
                        // The deletion request is sent only when the positive button is pressed;
                        // cancelling leaves the cart unchanged.
                        new CommonAlertDialog.Builder(scShoppingCarActivity.this)
                                .setTitle(R.string.reminder_name_text)
                                .setMessage("确定要删除选中商品吗？")
                                .setPositiveButton(view -> deleteGoods(finalTempstr))
                                .setNegativeButton(null)
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(false)
                                .show();
                    }
                }
            }
        });

        goto_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(scShoppingCarActivity.this, scAccountLogin_Activity.class);
                ScreenManager.getScreenManager().startPage(scShoppingCarActivity.this, intent, true);

            }
        });

        allselect_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between two states: select every item and sum all their prices, or clear
                // every flag and show a zero total.
                if (!allselect) {
                    //选择全部的

                    double totalprice = 0;
                    for (int i = 0; i < mEntityList.size(); i++) {
                        mEntityList.get(i).setIfselec(true);
                        totalprice = totalprice + mEntityList.get(i).getGoodsPrice();
                    }
                    allselect = true;
                    select_shopcat_image.setChecked(true);

                    // Rounds the double sum half-up to two decimals, for example 0.1 + 0.2 =
                    // 0.30000000000000004 is shown as "￥0.3".
                    totalprice = new BigDecimal(totalprice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    proce_shopcar_text.setText("￥" + totalprice);

                } else {
                    for (int i = 0; i < mEntityList.size(); i++) {
                        mEntityList.get(i).setIfselec(false);
                    }
                    allselect = false;
                    select_shopcat_image.setChecked(false);
                    proce_shopcar_text.setText("￥0.0");

                }

                // Both adapters are notified, because the RecyclerView holds the wrapper rather
                // than the item adapter.
                mShoppingAdapter.notifyDataSetChanged();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
            }
        });
        shopping_order_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEntityList.size() > 0) {
                    // Every selected cuid is appended with a trailing comma that is stripped
                    // later, so "A,C," becomes "A,C".
                    StringBuffer tempstr = new StringBuffer();
                    if (mEntityList.size() > 0) {
                        for (int i = 0; i < mEntityList.size(); i++) {
                            if (mEntityList.get(i).isIfselec()) {

                                tempstr.append(mEntityList.get(i).getGoodsCuid() + ",");

                            }

                        }
                    }
                    // An empty buffer means no item is selected.
                    if (tempstr.equals("") || tempstr.length() < 1) {
                        showToastMessage("请选择商品!");
                    } else {
                        if (',' == tempstr.charAt(tempstr.length() - 1)) {
                            tempstr = tempstr.deleteCharAt(tempstr.length() - 1);
                        }
                        System.out.println(tempstr);
                        Intent intent = new Intent(scShoppingCarActivity.this, scShoppingOrder_Activity.class);
                        //传递参数id和type
                        intent.putExtra("courseIddouble", (Serializable) tempstr.toString());
                        intent.putExtra("courseType", "2");
                        ScreenManager.getScreenManager().startPage(scShoppingCarActivity.this, intent, true);

                        // Only the select-all UI is reset here; the ifselec flags on the items
                        // stay as they were.
                        allselect = false;
                        select_shopcat_image.setChecked(false);
                        proce_shopcar_text.setText("￥0.0");
                    }

                } else {
                    showToastMessage("请添加商品到购物车!");
                }

            }
        });

    }






    /**
     * Builds a new item adapter and wrapper on every call. It is called from both initView and
     * onResume, so each resume replaces the adapters and the scroll and refresh listeners.
     */
    private void adapterShoppingCar() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mShoppingAdapter = new scShopCartGoodItemAdapter(this, mEntityList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {

                // Flips the tapped item's selection flag.
                mEntityList.get(position).setIfselec(mEntityList.get(position).isIfselec() ? false : true);
                if (!mEntityList.get(position).isIfselec()) {
                    allselect = false;
                    select_shopcat_image.setChecked(false);
                }
                //重新计算商品的总价格
                double totalprice = 0;
                // Counts the unselected items: any unselected item turns select-all off, and none
                // turns it on. With 3 items and 2 selected, unselnum is 1 and the checkbox is
                // cleared.
                int unselnum = 0;
                for (int i = 0; i < mEntityList.size(); i++) {
                    if (mEntityList.get(i).isIfselec()) {
                        totalprice = totalprice + mEntityList.get(i).getGoodsPrice();
                    }
                    if (!mEntityList.get(i).isIfselec()) {
                        ++unselnum;
                    }
                }
                if (unselnum > 0) {
                    allselect = false;
                    select_shopcat_image.setChecked(false);
                } else {
                    allselect = true;
                    select_shopcat_image.setChecked(true);
                }
                totalprice = new BigDecimal(totalprice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                proce_shopcar_text.setText("￥" + totalprice);
                mShoppingAdapter.notifyDataSetChanged();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
                // Saves the list with its current flags, which the delete handler later reads
                // back.
                SPUtil.setObject(scShoppingCarActivity.this, "shopping", mEntityList);
                System.out.println("" + mEntityList);

            }
        });

        // The wrapper adds a load-more footer around the item adapter and is what the RecyclerView
        // displays.
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mShoppingAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);

        // Clearing first keeps repeated adapterShoppingCar calls from stacking several
        // endless-scroll listeners.
        mRecyclerView.clearOnScrollListeners();
        makescrollerbetter(mRecyclerView);


        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Loads another page only while pages remain; with mCurrentPage 1 and mTotalPage
                // 3, page 2 is requested, and at page 3 the footer switches to the end state.
                if (mCurrentPage < mTotalPage) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    shoppingCar(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }

            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so its response replaces the list instead of
                // appending to it.
                proce_shopcar_text.setText("￥0.0");
                mCurrentPage = 1;
                shoppingCar(true);
            }
        });

    }


    @Override
    public void onResume() {
        // Resetting to page 1 makes the coming response clear the list before adding items.
        mCurrentPage = 1;
        // The request is asynchronous, so the visibility checks below still see the list as it was
        // before this reload.
        shoppingCar(false);
        adapterShoppingCar();
        shopping_not_liner.setVisibility(View.GONE);
        shopping_info_relative.setVisibility(View.VISIBLE);
        // An empty token shows the not-logged-in panel and hides the cart panel.
        if (!TextUtils.isEmpty(appl.scloginbean.getToken())) {
            shopping_not_liner.setVisibility(View.GONE);
            shopping_info_relative.setVisibility(View.VISIBLE);
        } else {
            shopping_not_liner.setVisibility(View.VISIBLE);
            shopping_info_relative.setVisibility(View.GONE);
        }
        // These panels are set again from the server total once the list response arrives.
        if (mEntityList.size() > 0) {
            findViewById(R.id.normal_liner).setVisibility(View.GONE);
            findViewById(R.id.l1).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.normal_liner).setVisibility(View.VISIBLE);
            findViewById(R.id.l1).setVisibility(View.GONE);

        }
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }


    /**
     * Posts pageNo and a fixed pageSize of 10; the response is routed back by
     * shoppingCartListCode.
     */
    private void shoppingCar(boolean isShowprocess) {
        paramsWork.clear();
        paramsWork.put("pageNo", String.valueOf(mCurrentPage));
        paramsWork.put("pageSize", "10");


        NetWorkRequest.getRequestManager().post().url(HttpConfig.shoppingCartList)
                .addParam("pageNo", paramsWork.get("pageNo"))
                .addParam("pageSize", paramsWork.get("pageSize"))
                .tag(this)
                .enqueue(HttpConfig.shoppingCartListCode, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean bean) {
        if (bean.getType().equals("deleteshopp")) {

        }

    }


    /**
     * 购物车删除接口
     * @param courseCuids
     */
    private void deleteGoods(String courseCuids){
        // Logs the comma-joined cuids that are about to be deleted.
        LogUtils.e("要删除的商品id为="+courseCuids);
        // The progress dialog is closed in both onDataSuccess and onDataFailure.
        showLoadingDialog("");

        // Sends actionType 1 when the id string contains a comma (several items) and 0 for a
        // single item.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.deleteSomeshoppingCart)

                .addParam("actionType", (courseCuids.contains(",") ? 1 : 0) + "")
                .addParam("courseCuids", courseCuids)
                .tag(this)
                .enqueue(HttpConfig.deleteSomeshoppingCartCode,this);
    }




    @Override
    public void showLoadingDialog(String message) {
        // mCommonHelp is created in initView, so calls made before that do nothing.
        if (mCommonHelp != null) {
            mCommonHelp.showProgress(message);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mCommonHelp != null) {
            mCommonHelp.dismissProgress();
        }
    }


    @Override
    protected void initData() {
        // These flags are set here but no other shown code reads them.
        mInitLayout = true;
        loadData();
    }

    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }


    @Override
    public void onDataSuccess(int requestCode, Object obj, String object) {
        // Every response, whatever its code, closes the progress dialog and stops the refresh
        // spinner.
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.shoppingCartListCode:
                LogUtils.e("查询购物车列表结果" + object);
                try {

                    // The TypeToken keeps the nested generic type for Gson; a status of 0 is
                    // treated as success.
                    Type personInfoBaseType = new TypeToken<kule_BaseBean<PagesDataBaseBean<scShoppingCart_GoodBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scShoppingCart_GoodBean>> entityBaseResult = new Gson().fromJson(object, personInfoBaseType);

                    if (entityBaseResult != null && entityBaseResult.getStatus() == 0) {
                        mTotalCount = entityBaseResult.getData().getTotalCount();
                        mTotalPage = entityBaseResult.getData().getTotalPages();
                        //发送购物车数量
                        EventBus.getDefault().postSticky(new EventBusBean("shopcar_signnum", "" + mTotalCount));
                        // Uses the server's total count, not the size of the page just received.
                        if (mTotalCount > 0) {
                            findViewById(R.id.normal_liner).setVisibility(View.GONE);
                            findViewById(R.id.l1).setVisibility(View.VISIBLE);

                        } else {
                            findViewById(R.id.normal_liner).setVisibility(View.VISIBLE);
                            findViewById(R.id.l1).setVisibility(View.GONE);
                            proce_shopcar_text.setText("0.0");
                        }
                        // Page 1 replaces the list and later pages append to it.
                        if (mCurrentPage == 1) {
                            mEntityList.clear();
                        }
                        mEntityList.addAll(entityBaseResult.getData().getData());
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();

                        // With a total of 5 the title reads "购物车(5个)"; with 0 it shows no count
                        // and the delete button turns invisible.
                        navigationBar.setTitle("购物车"+(entityBaseResult.getData().getTotalCount()!=0?"("+entityBaseResult.getData().getTotalCount()+"个)":""));
                        but.setVisibility(entityBaseResult.getData().getTotalCount()==0?View.INVISIBLE:View.VISIBLE);

                        goods_number_text.setText("(" + entityBaseResult.getData().getTotalCount() + "个)");
                        //默认全选并计算总价
                        allselect = false;
                        allselect_liner.performClick();


                    } else if (entityBaseResult != null) {
                        showToastMessage(entityBaseResult.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.deleteSomeshoppingCartCode:

                Log.e("kule47","删除接口的返回数据json="+object );
            // The delete response is parsed with an untyped data field; on success the cart
            // reloads from page 1.
            try {
                Type personInfoBaseType = new TypeToken<kule_BaseBean<Object>>() {
                }.getType();
                kule_BaseBean<Object> entityBaseResult = new Gson().fromJson(object, personInfoBaseType);

                if (entityBaseResult != null && entityBaseResult.getStatus() == 0) {
                    mCurrentPage = 1;
                    shoppingCar(true);

                } else if (entityBaseResult != null) {
                    showToastMessage(entityBaseResult.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            break;


        }
    }


    /**
     * A failure only clears the dialog and the spinner; the list and mCurrentPage keep their
     * current values.
     */
    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMessage, boolean isLogout) {

        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);

    }


}
