/*
 * Shows the logged-in user's shopping cart as a paged two-column grid. The user can tick items,
 * see the total of the ticked prices, delete the ticked items, or open the order screen with their
 * ids. Cart pages are posted with a page number and a page size of 10, and every response, whether
 * for the list or for a delete, arrives in onDataSuccess keyed by its request code. mEntityList is
 * the shared state: the grid shows it, item clicks and the select-all control flip each entry's
 * status between "0" and "1", and the price text, the select-all checkbox and the id strings are
 * all derived from those statuses. onResume, pull-to-refresh and a successful delete reset
 * mCurrentPage to 0 so the next response replaces the list, while scrolling to the end raises the
 * page and appends.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseBean;
import cn.pelnovia.threebook.Base_element.BaseFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.activity.shopping.scShoppingOrder_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scShoppingCarListAdapter;
import cn.pelnovia.threebook.activity_school.entity.TrainCentreEntity;
import cn.pelnovia.threebook.util.SPUtil;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.CommonAlertDialog;
import com.android.lib.util.CommonHelp;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the grid's item-click listener and as the response callback for every request it
 * enqueues, so both clicks and network results come back to this fragment.
 */
public class scShoppingFragment extends BaseFragment
        implements BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse {

    private static final String TAG = "ShoppingFragment";
    /**
     * 滚动控件
     */
    private RecyclerView mRecyclerView;
    /**
     * 刷新控件
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 适配器
     */
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * 页数
     */
    private int mCurrentPage = 0;
    /**
     * 全部的数据条数
     */
    private int mTotalCount;
    /**
     * 请求参数
     */
    private Map<String, String> paramsWork = new HashMap<>();
    /**
     * 购物车适配器
     */
    private scShoppingCarListAdapter mShoppingAdapter;
    /**
     * 返回的数据
     */
    private List<TrainCentreEntity.DataBean.ResultBean> mEntityList = new ArrayList<>();
    /**
     * 用于弹出加载框
     */
    private CommonHelp mCommonHelp;
    /**
     * 去登录
     */
    private TextView goto_login;
    /**
     * 未登录时显示的布局
     */
    private LinearLayout shopping_not_liner;
    /**
     * Host activity captured in onAttach; getMyActivity falls back to getActivity() while this is
     * still null.
     */
    private scMainActivity mActivity;
    private RelativeLayout shopping_info_relative;
    //去支付
    private LinearLayout shopping_order_liner;
    /**
     * Shows "共N个", where N is the total count reported by the server, not the number of rows
     * loaded so far.
     */
    private TextView goods_number_text;
    //全选
    private LinearLayout allselect_liner;
    //点击全选切换状态
    /**
     * @param True  全选
     * @param false 取消全选
     */
    private boolean notAllSelected = true;
    /**
     * Select-all checkbox that mirrors notAllSelected: every handler that changes one also changes
     * the other, so the box is checked exactly when notAllSelected is false.
     */
    private CheckBox select_shopcat_image;
    //合计
    private TextView proce_shopcar_text;
    //删除
    private TextView goods_delete_text;


    /**
     * Android needs a public no-argument constructor to recreate fragments; newInstance also
     * passes no arguments.
     */
    public scShoppingFragment() {
    }

    public static scShoppingFragment newInstance() {
        scShoppingFragment fragment = new scShoppingFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a scMainActivity, otherwise this cast throws ClassCastException when
        // the fragment is attached.
        this.mActivity = (scMainActivity) context;
    }

    @Override
    protected void initView(View view) {
        mCommonHelp = new CommonHelp(getMyActivity());
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so a view recreated without that unregister would fail here.
        EventBus.getDefault().register(this);
        mRecyclerView = view.findViewById(R.id.shop_recyclerView);
        goto_login = view.findViewById(R.id.goto_login);
        shopping_not_liner = view.findViewById(R.id.shopping_not_liner);
        shopping_info_relative = view.findViewById(R.id.shopping_info_relative);
        shopping_order_liner = view.findViewById(R.id.shopping_order_liner);
        goods_number_text = view.findViewById(R.id.goods_number_text);

        allselect_liner = view.findViewById(R.id.allselect_liner);
        mSwipeRefreshLayout = view.findViewById(R.id.shop_swipeRefreshLayout);
        select_shopcat_image = view.findViewById(R.id.select_shopcat_check);
        proce_shopcar_text = view.findViewById(R.id.proce_shopcar_text);
        goods_delete_text = view.findViewById(R.id.goods_delete_text);


        // Must run after the findViewById calls above, because it configures mRecyclerView and
        // mSwipeRefreshLayout.
        adapterShoppingCar();
        //删除购物车的商品
        goods_delete_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存并重新获取选择的数据集合
                SPUtil.setObject(getMyActivity(), "shopping", mEntityList);
                // Round-trips the list through SPUtil under the "shopping" key, the same key
                // onItemClick writes. The in-memory list is replaced only when the read-back list
                // is non-empty.
                List<TrainCentreEntity.DataBean.ResultBean> list = (List<TrainCentreEntity.DataBean.ResultBean>) SPUtil.getObject(getMyActivity(), "shopping");
                if (list != null && list.size() > 0) {
                    mEntityList.clear();
                    mEntityList.addAll(list);
                }
                if (mEntityList.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    if (mEntityList.size() > 0) {
                        for (int i = 0; i < mEntityList.size(); i++) {
                            // Entries with status "1" are the ticked ones; each id is appended
                            // with a trailing comma.
                            if (mEntityList.get(i).getStatus().equals("1")) {
                                stringBuffer.append(mEntityList.get(i).getId() + ",");
                            }
                        }
                    }
                    if (stringBuffer.equals("") || stringBuffer.length() < 1) {
                        getMyActivity().showToastMessage("请选择商品!");
                    } else {
                        //存在多个，一次删除多个订单功能
                        if (',' == stringBuffer.charAt(stringBuffer.length() - 1)) {
                            stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        }
                        String shopcar = stringBuffer.toString();
                        new CommonAlertDialog.Builder(getMyActivity())
                                .setTitle(R.string.reminder_name_text)
                                .setMessage("确定要删除选中商品吗？")
                                .setShowOneButton(view -> {
                                    // The delete request is sent only from the dialog's single
                                    // button; the dialog cannot be dismissed by back or by an
                                    // outside touch.
                                    deleteGoods(shopcar);
                                })
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .show();
                    }
                }
            }
        });
        goto_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown in the logged-out layout; opens the login screen.
                final Intent intent = new Intent(getActivity(), scAccountLogin_Activity.class);
                ScreenManager.getScreenManager().startPage(getActivity(), intent, true);
            }
        });
        //全选
        allselect_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Running total of goodsPrice. Each price must parse as a double, or parseDouble
                // throws NumberFormatException.
                double price = 0;
                if (notAllSelected) {//点击全选
                    for (int i = 0; i < mEntityList.size(); i++) {
                        mEntityList.get(i).setStatus("1");
                        price = price + Double.parseDouble(mEntityList.get(i).getGoodsPrice());
                    }
                    notAllSelected = false;
                    select_shopcat_image.setChecked(true);
                    // Rounds half-up to two decimals. Because the result is turned back into a
                    // double, 10.0 + 5.5 displays as "￥15.5", not "￥15.50".
                    double f1 = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    proce_shopcar_text.setText("￥" + f1);
                } else {
                    for (int i = 0; i < mEntityList.size(); i++) {
                        mEntityList.get(i).setStatus("0");
                    }
                    notAllSelected = true;
                    select_shopcat_image.setChecked(false);
                    proce_shopcar_text.setText("￥0.00");
                }
                // Both the inner adapter and the load-more wrapper are notified after the statuses
                // change.
                mShoppingAdapter.notifyDataSetChanged();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
            }
        });
        //去支付
        //在去支付时，需要传入已经选择了的商品的Id
        shopping_order_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list a toast asks the user to add goods; with items but none
                // ticked a different toast asks them to select some.
                if (mEntityList.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    if (mEntityList.size() > 0) {
                        for (int i = 0; i < mEntityList.size(); i++) {
                            if (mEntityList.get(i).getStatus().equals("1")) {
                                stringBuffer.append(mEntityList.get(i).getId() + ",");
                            }
                        }
                    }
                    if (stringBuffer.equals("") || stringBuffer.length() < 1) {
                        getMyActivity().showToastMessage("请选择商品!");
                    } else {
                        //存在多个，一次性购买多个商品功能
                        if (',' == stringBuffer.charAt(stringBuffer.length() - 1)) {
                            stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        }
                        System.out.println(stringBuffer);
                        final Intent intent = new Intent(getActivity(), scShoppingOrder_Activity.class);
                        // The order screen receives the comma-separated ids under
                        // "courseIddouble", with "courseType" set to "2".
                        intent.putExtra("courseIddouble", (Serializable) stringBuffer.toString());
                        intent.putExtra("courseType", "2");
                        ScreenManager.getScreenManager().startPage(getActivity(), intent, true);
                        //跳转后取消所有的选中状态，并清空总金额
                        notAllSelected = true;
                        select_shopcat_image.setChecked(false);
                        proce_shopcar_text.setText("￥0.00");

                    }
                } else {
                    getMyActivity().showToastMessage("请添加商品到购物车!");
                }
            }
        });


    }

    /**
     * 购物车适配器
     */
    private void adapterShoppingCar() {
        //设置布局管理器
        mRecyclerView.setLayoutManager(new GridLayoutManager(getMyActivity(), 2));
        // The same mEntityList object is handed to the adapter, and the fragment changes it in
        // place before calling notifyDataSetChanged.
        mShoppingAdapter = new scShoppingCarListAdapter(getMyActivity(), mEntityList);
        mShoppingAdapter.setOnItemClickListener(this);
        // 加载更多封装adapter
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mShoppingAdapter);
        //设置适配器
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.clearOnScrollListeners();
        // Pages load while fewer rows are held than the server total. With a total of 25 and pages
        // of 10, pages 0, 1 and 2 bring the count to 10, 20 and then 25, after which the footer
        // switches to LOADING_END.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //到此处开始加载更多数据
                if (mEntityList.size() < mTotalCount) {
                    //当前返回适配器正在加载中
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // The page is raised before the request, so onDataSuccess sees a non-zero
                    // mCurrentPage and appends rather than replaces.
                    mCurrentPage++;
                    shoppingCar(true);
                } else {
                    //已经加载全部
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        //设置刷新控件进度条颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        //设置刷新监听事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新时底部条目总金额需要归0
                proce_shopcar_text.setText("￥0.00");
                notAllSelected = true;
                select_shopcat_image.setChecked(false);
                mCurrentPage = 0;
                shoppingCar(true);
            }
        });

    }


    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down so the next initView can register again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Every resume reloads page 0 and rebuilds the adapters with fresh instances attached to
        // the RecyclerView.
        mCurrentPage = 0;
        shoppingCar(false);
        adapterShoppingCar();
        shopping_not_liner.setVisibility(View.GONE);
        shopping_info_relative.setVisibility(View.VISIBLE);
        // An empty login token shows the "go login" layout and hides the cart; any token shows the
        // cart.
        if (!TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
            shopping_not_liner.setVisibility(View.GONE);
            shopping_info_relative.setVisibility(View.VISIBLE);
        } else {
            shopping_not_liner.setVisibility(View.VISIBLE);
            shopping_info_relative.setVisibility(View.GONE);
        }
        //根据是否有商品切换布局
        if (mEntityList.size() > 0) {
            // This switch uses whatever mEntityList held before the request above; onDataSuccess
            // applies the same switch again using the server total.
            getMyActivity().findViewById(R.id.normal_liner).setVisibility(View.GONE);
            getMyActivity().findViewById(R.id.shopping_liner).setVisibility(View.VISIBLE);
        } else {
            getMyActivity().findViewById(R.id.normal_liner).setVisibility(View.VISIBLE);
            getMyActivity().findViewById(R.id.shopping_liner).setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * 获取购物车里面现有的课程和工作坊
     */
    private void shoppingCar(boolean is) {
        // paramsWork is shared between calls and cleared first, so only pageNo and pageSize are
        // sent. The page number is zero-based, matching mCurrentPage.
        paramsWork.clear();
        paramsWork.put("pageNo", String.valueOf(mCurrentPage));
        paramsWork.put("pageSize", "10");
        // Tagged with this fragment; the result reaches onDataSuccess or onDataFailure under
        // shoppingCartListCode.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.shoppingCartList)
                .params(paramsWork)
                .tag(this)
                .enqueue(HttpConfig.shoppingCartListCode, this);

    }

    /**
     * 接收事件
     *
     * @param bean
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean bean) {
        bean.getType().equals("deleteshopp");
    }

    /**
     * 一次性删除一个或多个购物车商品
     *
     * @param code
     */
    private void deleteGoods(String code) {
        //删除购物车Id：1,2,3
        Log.e("kule47", "shopgoods=" + code);
        // The progress dialog opened here is closed by onDataSuccess or onDataFailure, whichever
        // receives the response.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.deleteSomeshoppingCart)
                .addParam("ids", code)
                .tag(this)
                .enqueue(HttpConfig.deleteSomeshoppingCartCode, this);
    }

    /**
     * 显示对话框
     *
     * @param message
     */
    public void showLoadingDialog(String message) {
        // mCommonHelp is created in initView, so any call made before that does nothing.
        if (mCommonHelp != null) {
            mCommonHelp.showProgress(message);
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissLoadingDialog() {
        if (mCommonHelp != null) {
            mCommonHelp.dismissProgress();
        }
    }

    @Override
    protected void initData() {
        // Marks the views as ready, then tries the lazy first load, which also needs the fragment
        // to be visible.
        mInitLayout = true;
        initLoadData();

    }

    /**
     * 判断是否可以进行数据加载
     */
    private void initLoadData() {
        //判断是否初始化控件,是否第一次进入加载数据
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            // Runs once: only when the fragment is visible, its layout is ready, and no first load
            // has happened yet. Later visits only log.
            loadData();
        } else if (mInitData) {
            //如果已经初始数据
            Logger.e(TAG, "更新数据");
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Only sets the flag and logs; the cart itself is fetched in onResume, on refresh and on
        // load-more.
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }


    /**
     * Set by loadData so the first-visible load runs once.
     */
    private boolean mInitData;
    /**
     * Set in initData so a visibility hint that arrives before the views exist does not trigger
     * loadData.
     */
    private boolean mInitLayout;

    /**
     * 判断是否加载
     *
     * @param isVisibleToUser true代表可以加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible can start the lazy load; becoming hidden does nothing here.
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    private scMainActivity getMyActivity() {
        // Lets callers reach the host before onAttach has stored it.
        return mActivity == null ? (scMainActivity) getActivity() : mActivity;
    }

    /**
     * 条目上的监听事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // Flips the tapped entry between "0" (not ticked) and "1" (ticked); any other status value
        // is left as it is.
        if (mEntityList.get(position).getStatus().equals("0")) {
            //0代表取消，没有选中
            mEntityList.get(position).setStatus("1");
        } else if (mEntityList.get(position).getStatus().equals("1")) {
            //1代表选中
            mEntityList.get(position).setStatus("0");
            notAllSelected = true;
            select_shopcat_image.setChecked(false);
        }
        //根据选中的计算价格
        int js = 0;
        // Recomputes the total from every ticked entry rather than adjusting it by the tapped
        // price, and counts the unticked entries in js.
        double price = 0;
        for (int i = 0; i < mEntityList.size(); i++) {
            if (mEntityList.get(i).getStatus().equals("1")) {
                price = price + Double.parseDouble(mEntityList.get(i).getGoodsPrice());
            }
            if (mEntityList.get(i).getStatus().equals("0")) {
                js = js + 1;
            }
        }
        //只进行一次全选判断
        if (js > 0) {
            // With three items, two of them ticked, ticking the third makes js 0, so the
            // select-all box turns on and the next select-all tap clears everything.
            notAllSelected = true;
            select_shopcat_image.setChecked(false);
        } else {
            notAllSelected = false;
            select_shopcat_image.setChecked(true);
        }
        // Rounded half-up to two decimals, the same way as the select-all handler.
        double f1 = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        proce_shopcar_text.setText("￥" + f1);
        mShoppingAdapter.notifyDataSetChanged();
        mLoadMoreWrapperAdapter.notifyDataSetChanged();

        //保存点击过的数据集合
        SPUtil.setObject(getMyActivity(), "shopping", mEntityList);
        System.out.println("" + mEntityList);

    }

    /**
     * 数据成功回调
     *
     * @param what
     * @param object
     * @param response
     */
    @Override
    public void onDataSuccess(int what, Object object, String response) {
        // Runs for every response code, so the loading dialog and the refresh spinner stop
        // whichever request finished.
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        switch (what) {
            case HttpConfig.shoppingCartListCode:
                // If the JSON fails to parse or success is false, the list, the counts and the
                // layouts are left untouched.
                TrainCentreEntity centreEntity = GsonUtil.fromJson(response, TrainCentreEntity.class);
                if (null != centreEntity && centreEntity.isSuccess()) {
                    mTotalCount = centreEntity.getData().getTotalCount();
                    // Publishes the total as a string in a sticky event, so a subscriber that
                    // registers later still receives the latest count.
                    EventBus.getDefault().postSticky(new EventBusBean("shopcar_signnum", mTotalCount + ""));
                    //根据是否有商品切换布局
                    if (mTotalCount > 0) {
                        getMyActivity().findViewById(R.id.normal_liner).setVisibility(View.GONE);
                        getMyActivity().findViewById(R.id.shopping_liner).setVisibility(View.VISIBLE);
                    } else {
                        getMyActivity().findViewById(R.id.normal_liner).setVisibility(View.VISIBLE);
                        getMyActivity().findViewById(R.id.shopping_liner).setVisibility(View.GONE);
                    }
                    // Only the first page replaces the list; later pages are appended. Every new
                    // entry starts unselected ("0").
                    if (mCurrentPage == 0) {
                        // Clearing happens inside the success branch, so a failed page-0 reload
                        // keeps the old rows.
                        mEntityList.clear();
                        if (centreEntity.getData().getResult() != null) {
                            for (int i = 0; i < centreEntity.getData().getResult().size(); i++) {
                                centreEntity.getData().getResult().get(i).setStatus("0");
                            }
                        }
                        if (centreEntity.getData().getResult() != null) {
                            mEntityList.addAll(centreEntity.getData().getResult());
                        }
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();

                    } else {
                        if (centreEntity.getData().getResult() != null) {
                            for (int i = 0; i < centreEntity.getData().getResult().size(); i++) {
                                centreEntity.getData().getResult().get(i).setStatus("0");
                            }
                            mEntityList.addAll(centreEntity.getData().getResult());
                        }
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                    }
                    // Shows mTotalCount, the cart total reported by the server.
                    goods_number_text.setText("共" + mTotalCount + "个");
                }

                break;
            case HttpConfig.deleteSomeshoppingCartCode:
                // success is compared as the string "true"; on a match the cart reloads from page
                // 0, so the deleted rows disappear and the selection resets.
                BaseBean bean = GsonUtil.fromJson(response, BaseBean.class);
                Log.e("kule47", "删除接口的返回数据json=" + response);
                if (null != bean && bean.getSuccess().equals("true")) {
                    getMyActivity().showToastMessage("删除成功");
                    mCurrentPage = 0;
                    shoppingCar(true);
                }

                break;

        }
    }


    /**
     * 数据失败回调
     *
     * @param what
     * @param responseCode
     * @param response
     * @param isNetWork
     */
    @Override
    public void onDataFailure(int what, int responseCode, String response, boolean isNetWork) {
        // Failures only stop the dialog and the spinner; mCurrentPage keeps its incremented value
        // after a failed load-more.
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    protected int getLayoutId() {
        // Layout resource used for this fragment's view.
        return R.layout.fragment_shopping;
    }


}
