/*
 * Shows the user's shopping cart as a two-column paged list where rows can be selected, the
 * selected prices are summed, and the selection can be deleted or sent to an order screen.
 * shoppingCar requests one page, and onDataSuccess handles the reply by its request code: page 0
 * replaces mEntityList and later pages are appended. Selection lives on each row as a status
 * string ("1" selected, "0" not). The click handlers keep that status, the notAllSelected flag,
 * the select-all checkbox and the price text in step. The cart total is posted as a sticky
 * EventBus event, and the host must be a MainActivity because onAttach casts the context to it.
 */
package cn.pelnovia.threebook.activity_network.fragment;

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
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.shopping.ShoppingOrder_Activity;
import cn.pelnovia.threebook.activity_network.adapter.ShoppingCarListAdapter;
import cn.pelnovia.threebook.activity_network.entity.TrainCentreEntity;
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

public class ShoppingFragment extends BaseFragment implements
        BaseRecyclerViewAdapter.OnItemClickListener,
        NetworkOkHttpResponse {
    private TextView goto_login, proce_shopcar_text;
    private LinearLayout shopping_order_liner, shopping_not_liner, allselect_liner;
    private TextView goods_number_text;
    private MainActivity mActivity;
    private CommonHelp mCommonHelp;
    private static final String TAG = "ShoppingFragment";
    private RelativeLayout shopping_info_relative;
    private TextView goods_delete_text;
    /**
     * Cart total reported by the server; the load-more listener compares it with mEntityList's
     * size to decide whether another page exists.
     */
    private int mTotalCount;
    private CheckBox select_shopcat_image;
    /**
     * Kept in step with select_shopcat_image: true leaves the box unchecked, false leaves it
     * checked.
     */
    private boolean notAllSelected = true;
    /**
     * 课程分页加载
     **/
    private RecyclerView mRecyclerView;
    private ShoppingCarListAdapter mShoppingAdapter;
    /**
     * Zero-based page number sent as pageNo; while it is 0 the next list reply replaces the rows
     * instead of appending them.
     */
    private int mCurrentPage = 0;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Reused for every list request and cleared before each one, so no parameter from an earlier
     * page carries over.
     */
    private Map<String, String> paramsWork = new HashMap<>();
    /**
     * The same list object is handed to ShoppingCarListAdapter, so changes made here show after a
     * notifyDataSetChanged call.
     */
    private List<TrainCentreEntity.DataBean.ResultBean> mEntityList = new ArrayList<>();
    private boolean mInitLayout;
    private boolean mInitData;

    public static ShoppingFragment newInstance() {
        return new ShoppingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any activity other than
        // MainActivity.
        this.mActivity = (MainActivity) context;
    }

    @Override
    protected void initView(View rootView) {
        mCommonHelp = new CommonHelp(getMyActivity());

        // Paired with the unregister in onDestroyView so the sticky subscriber below receives
        // events only while the view exists.
        EventBus.getDefault().register(this);

        mRecyclerView = rootView.findViewById(R.id.shop_recyclerView);
        goto_login = rootView.findViewById(R.id.goto_login);
        shopping_not_liner = rootView.findViewById(R.id.shopping_not_liner);
        shopping_info_relative = rootView.findViewById(R.id.shopping_info_relative);
        shopping_order_liner = rootView.findViewById(R.id.shopping_order_liner);
        goods_number_text = rootView.findViewById(R.id.goods_number_text);
        allselect_liner = rootView.findViewById(R.id.allselect_liner);
        mSwipeRefreshLayout = rootView.findViewById(R.id.shop_swipeRefreshLayout);
        select_shopcat_image = rootView.findViewById(R.id.select_shopcat_check);
        proce_shopcar_text = rootView.findViewById(R.id.proce_shopcar_text);
        goods_delete_text = rootView.findViewById(R.id.goods_delete_text);
        //购物车查询适配器
        adapterShoppingCar();
        goods_delete_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current rows under "shopping" and reads them back; a non-empty result
                // replaces the list contents before ids are collected.
                SPUtil.setObject(getMyActivity(), "shopping", mEntityList);
                List<TrainCentreEntity.DataBean.ResultBean> list = (List<TrainCentreEntity.DataBean.ResultBean>) SPUtil.getObject(getMyActivity(), "shopping");
                if (list != null && list.size() > 0) {
                    mEntityList.clear();
                    mEntityList.addAll(list);
                }
                if (mEntityList.size() > 0) {
                    // Joins the ids of rows with status "1" with commas; for example, selecting
                    // rows with ids 7 and 9 gives "7,9," and the trailing comma is then trimmed to
                    // "7,9".
                    StringBuffer courseIddouble = new StringBuffer();
                    if (mEntityList.size() > 0) {
                        for (int i = 0; i < mEntityList.size(); i++) {
                            if (mEntityList.get(i).getStatus().equals("1")) {
                                courseIddouble.append(mEntityList.get(i).getId() + ",");
                            }
                        }
                    }
                    // With nothing selected the buffer is empty, its length is 0, and only the
                    // toast is shown.
                    if (!courseIddouble.equals("") && courseIddouble.length() >= 1) {
                        if (',' == courseIddouble.charAt(courseIddouble.length() - 1)) {
                            courseIddouble = courseIddouble.deleteCharAt(courseIddouble.length() - 1);
                        }
                        String goodsIds = courseIddouble.toString();
                        // The delete request is sent only from the dialog's single confirm button;
                        // the ids are captured in goodsIds before the dialog opens.
                        new CommonAlertDialog.Builder(getMyActivity())
                                .setTitle(R.string.reminder_name_text)
                                .setMessage("确定要删除选中商品吗？")
                                .setShowOneButton(v2 -> {
                                    deleteGoods(goodsIds);
                                })
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .show();
                    } else {
                        getMyActivity().showToastMessage("请选择商品!");
                    }
                }
            }
        });

        goto_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CodeLogin_Activity.class);
                ScreenManager.getScreenManager().startPage(getActivity(), intent, true);
            }
        });
        allselect_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While notAllSelected is true the next tap selects every row; otherwise it
                // clears them.
                if (notAllSelected) {
                    // Sums getGoodsPrice over every row; Double.parseDouble throws
                    // NumberFormatException if a price is not numeric.
                    double allprice = 0.00;
                    for (int i = 0; i < mEntityList.size(); i++) {
                        mEntityList.get(i).setStatus("1");
                        ////价格相加
                        allprice += Double.parseDouble(mEntityList.get(i).getGoodsPrice());
                    }
                    notAllSelected = false;
                    select_shopcat_image.setChecked(true);
                    //BigDecimal保留两位小数
                    BigDecimal bd2 = new BigDecimal(allprice);
                    bd2 = bd2.setScale(2, BigDecimal.ROUND_HALF_UP);
                    double proce = bd2.doubleValue();
                    proce_shopcar_text.setText("￥" + proce);
                } else {
                    for (int a = 0; a < mEntityList.size(); a++) {
                        mEntityList.get(a).setStatus("0");
                    }
                    notAllSelected = true;
                    select_shopcat_image.setChecked(false);
                    proce_shopcar_text.setText("￥0.00");
                }
                // The wrapper adapter is notified too, because it is the one attached to the
                // RecyclerView and it wraps mShoppingAdapter.
                mShoppingAdapter.notifyDataSetChanged();
                mLoadMoreWrapperAdapter.notifyDataSetChanged();
            }
        });


        shopping_order_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEntityList.size() > 0) {
                    // Collects the selected ids the same way as the delete handler, as a
                    // comma-joined string without a trailing comma.
                    StringBuffer courseIddouble = new StringBuffer();
                    if (mEntityList.size() > 0) {
                        for (int i = 0; i < mEntityList.size(); i++) {
                            if (mEntityList.get(i).getStatus().equals("1")) {
                                courseIddouble.append(mEntityList.get(i).getId() + ",");
                            }
                        }
                    }
                    if (courseIddouble.equals("") || courseIddouble.length() < 1) {
                        getMyActivity().showToastMessage("请选择商品!");
                        return;
                    }
                    if (',' == courseIddouble.charAt(courseIddouble.length() - 1)) {
                        courseIddouble = courseIddouble.deleteCharAt(courseIddouble.length() - 1);
                    }
                    System.out.println(courseIddouble);
                    Intent intent = new Intent(getActivity(), ShoppingOrder_Activity.class);
                    // ShoppingOrder_Activity receives the ids under "courseIddouble" and the fixed
                    // type "2" under "courseType".
                    intent.putExtra("courseIddouble", (Serializable) courseIddouble.toString());
                    intent.putExtra("courseType", "2");
                    ScreenManager.getScreenManager().startPage(getActivity(), intent, true);
                    // Only the select-all flag, checkbox and price text are reset here; each row
                    // keeps its status until the list is reloaded.
                    notAllSelected = true;
                    select_shopcat_image.setChecked(false);
                    proce_shopcar_text.setText("￥0.00");
                } else {
                    getMyActivity().showToastMessage("请添加商品到购物车!");
                }
            }
        });
    }

    private void adapterShoppingCar() {
        // Two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getMyActivity(), 2));
        mShoppingAdapter = new ShoppingCarListAdapter(getMyActivity(), mEntityList);
        mShoppingAdapter.setOnItemClickListener(this);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mShoppingAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        // adapterShoppingCar runs again from every onResume. Without clearing, each resume would
        // add another listener, and one scroll to the end would raise mCurrentPage several times.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page only while fewer rows are held than the server total.
                // With a total of 25 and 20 rows loaded, page 2 is requested; at 25 rows the end
                // state is shown.
                if (mEntityList.size() < mTotalCount) {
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
                // Pull-to-refresh clears the selection summary and reloads from page 0, so the
                // reply replaces every row.
                proce_shopcar_text.setText("￥0.0");
                notAllSelected = true;
                select_shopcat_image.setChecked(false);
                mCurrentPage = 0;
                shoppingCar(true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Each resume restarts at page 0 and rebuilds the adapters, so any earlier selection is
        // dropped once the reply arrives.
        mCurrentPage = 0;
        shoppingCar(false);
        adapterShoppingCar();
        shopping_not_liner.setVisibility(View.GONE);
        shopping_info_relative.setVisibility(View.VISIBLE);
        // An empty login token shows the login prompt panel instead of the cart panel.
        if (!TextUtils.isEmpty(mActivity.appl.loginbean.getToken())) {
            shopping_not_liner.setVisibility(View.GONE);
            shopping_info_relative.setVisibility(View.VISIBLE);
        } else {
            shopping_not_liner.setVisibility(View.VISIBLE);
            shopping_info_relative.setVisibility(View.GONE);

        }
        // These two host views are set again from mTotalCount in onDataSuccess when the cart reply
        // arrives.
        if (mEntityList.size() > 0) {
            getMyActivity().findViewById(R.id.normal_liner).setVisibility(View.GONE);
            getMyActivity().findViewById(R.id.shopping_liner).setVisibility(View.VISIBLE);

        } else {
            getMyActivity().findViewById(R.id.normal_liner).setVisibility(View.VISIBLE);
            getMyActivity().findViewById(R.id.shopping_liner).setVisibility(View.GONE);
        }
        super.onResume();
    }

    private void shoppingCar(boolean isRefresh) {
        paramsWork.clear();
        // pageNo comes from mCurrentPage, the page size is fixed at 10, and the reply comes back
        // through onDataSuccess under shoppingCartListCode.
        paramsWork.put("pageNo", String.valueOf(mCurrentPage));
        paramsWork.put("pageSize", "10");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.shoppingCartList)
                .params(paramsWork).tag(this)
                .enqueue(HttpConfig.shoppingCartListCode, this);
    }

    /**
     * A sticky subscription on the main thread, so an event posted before registration is still
     * delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean str) {
        if (str.getType().equals("deleteshopp")) {

        }
    }

    private void deleteGoods(String shopgoods) {
        Log.e("kule47", "shopgoods=" + shopgoods);
        // The progress shown here is dismissed in onDataSuccess or onDataFailure.
        showLoadingDialog("");
        // The comma-joined ids go in the "ids" parameter, and the reply is matched by
        // deleteSomeshoppingCartCode.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.deleteSomeshoppingCart)
                .addParam("ids", shopgoods)
                .tag(this).enqueue(HttpConfig.deleteSomeshoppingCartCode, this);
    }

    public void showLoadingDialog(String msg) {
        // mCommonHelp is created in initView, so a call made before that does nothing.
        if (mCommonHelp != null) {
            mCommonHelp.showProgress(msg);
        }
    }

    public void dismissLoadingDialog() {
        if (mCommonHelp != null) {
            mCommonHelp.dismissProgress();
        }
    }

    @Override
    protected void initData() {
        mInitLayout = true;
        initLoadData();
    }

    private void initLoadData() {
        // loadData runs at most once, after initData has set mInitLayout and while the fragment is
        // visible; mInitData then makes later calls only log.
        if (getUserVisibleHint()
                && mInitLayout
                && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers a load check; becoming hidden does nothing.
        if (isVisibleToUser) {
            //更新数据
            initLoadData();
        }
    }

    /**
     * Uses getActivity while mActivity has not yet been set by onAttach.
     */
    private MainActivity getMyActivity() {
        if (mActivity == null) {
            return (MainActivity) getActivity();
        } else {
            return mActivity;
        }
    }

    /**
     * RecyclerView条目点击回调：切换选中状态并重新计算总价
     */
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int i) {
        // Flips the tapped row between "0" and "1"; a row with any other status is left as it is
        // but still counts in the recount below.
        if (mEntityList.get(i).getStatus().equals("0")) {
            mEntityList.get(i).setStatus("1");
        } else if (mEntityList.get(i).getStatus().equals("1")) {
            mEntityList.get(i).setStatus("0");
            notAllSelected = true;
            select_shopcat_image.setChecked(false);
        }
        ////价格相加
        double proce;
        double allprice = 0.00;
        // asde counts unselected rows; zero means every row is selected, so the box is checked.
        // This also holds for an empty list.
        int asde = 0;
        for (int a = 0; a < mEntityList.size(); a++) {
            if (mEntityList.get(a).getStatus().equals("1")) {
                allprice += Double.parseDouble(mEntityList.get(a).getGoodsPrice());
            }
            if (mEntityList.get(a).getStatus().equals("0")) {
                asde++;
            }
        }
        if (asde > 0) {
            notAllSelected = true;
            select_shopcat_image.setChecked(false);
        } else {
            notAllSelected = false;
            select_shopcat_image.setChecked(true);

        }
        //BigDecimal保留两位小数
        BigDecimal bd2 = new BigDecimal(allprice);
        bd2 = bd2.setScale(2, BigDecimal.ROUND_HALF_UP);
        proce = bd2.doubleValue();
        proce_shopcar_text.setText("￥" + proce);
        mShoppingAdapter.notifyDataSetChanged();
        mLoadMoreWrapperAdapter.notifyDataSetChanged();
        // Saves the rows with their new statuses under "shopping" after every toggle.
        SPUtil.setObject(getMyActivity(), "shopping", mEntityList);
        System.out.println("" + mEntityList);
    }

    @Override
    public void onDataSuccess(int requestCode, Object object, String jsonStr) {
        // Runs for both request codes, so the delete progress dialog and the refresh spinner both
        // stop on any reply.
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == HttpConfig.shoppingCartListCode) {
            TrainCentreEntity entity = GsonUtil.fromJson(jsonStr,
                    TrainCentreEntity.class);
            if (entity != null) {
                if (entity.isSuccess()) {
                    mTotalCount = entity.getData().getTotalCount();
                    // The count is posted as a string with type "shopcar_signnum"; being sticky, a
                    // subscriber that registers later still gets the last count.
                    EventBus.getDefault().postSticky(new EventBusBean("shopcar_signnum", "" + mTotalCount));
                    if (mTotalCount > 0) {
                        getMyActivity().findViewById(R.id.normal_liner).setVisibility(View.GONE);
                        getMyActivity().findViewById(R.id.shopping_liner).setVisibility(View.VISIBLE);
                    } else {
                        getMyActivity().findViewById(R.id.normal_liner).setVisibility(View.VISIBLE);
                        getMyActivity().findViewById(R.id.shopping_liner).setVisibility(View.GONE);
                    }
                    // Page 0 replaces the whole list. Later pages are appended. Every new row is
                    // marked unselected ("0").
                    if (mCurrentPage == 0) {
                        mEntityList.clear();
                        if (entity.getData().getResult() != null) {
                            for (int a = 0; a < entity.getData().getResult().size(); a++) {
                                entity.getData().getResult().get(a).setStatus("0");
                            }
                        }
                        if (entity.getData().getResult() != null) {
                            mEntityList.addAll(entity.getData().getResult());
                        }
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                    } else {
                        if (entity.getData().getResult() != null) {
                            for (int a = 0; a < entity.getData().getResult().size(); a++) {
                                entity.getData().getResult().get(a).setStatus("0");
                            }
                            mEntityList.addAll(entity.getData().getResult());
                        }
                        mLoadMoreWrapperAdapter.notifyDataSetChanged();
                    }
                    // Shows mTotalCount, the cart total reported by the server.
                    goods_number_text.setText("共" + mTotalCount + "个");
                }
            }
        } else if (requestCode == HttpConfig.deleteSomeshoppingCartCode) {
            BaseBean entity = GsonUtil.fromJson(jsonStr,
                    BaseBean.class);
            Log.e("kule47", "删除接口的返回数据json=" + jsonStr);
            if (entity != null) {
                // success is compared as the string "true". On success the selection summary is
                // reset and page 0 is fetched again, which replaces the rows.
                if (entity.getSuccess().equals("true")) {
                    getMyActivity().showToastMessage("删除成功");
                    mCurrentPage = 0;
                    notAllSelected = true;
                    select_shopcat_image.setChecked(false);
                    proce_shopcar_text.setText("￥0.0");
                    shoppingCar(true);
                }
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int e, String message, boolean isAppAuth) {
        // On failure only the progress dialog and the refresh spinner are cleared; the rows,
        // mCurrentPage and the selection stay as they were.
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
