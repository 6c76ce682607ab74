/*
 * Shows the user's recently learned courses as a paged list, with pull-to-refresh, load-more on
 * scroll, a selection mode for bulk deletion, and a tap that fetches a course's details before
 * opening its lesson page. onLazyLoad calls showview_by_data, which builds the adapters and
 * listeners and then calls learn for the first page. Every request names this fragment as its
 * callback, and onDataSuccess or onDataFailure sorts the replies by request code. The handlers
 * share mLearnList, the page counters and the selection counters. setIfsele, resetView and onClick
 * use the adapters, so showview_by_data must run before any of them, and mAct must be set first.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.adapter.LearnAdapter;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_network.bean.ClassMyBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.CommonAlertDialog;
import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the click listener for the bottom bar and the network callback. Each request passes
 * HttpConfig codes that onDataSuccess switches on.
 */
public class MyClassLearned_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {

    /**
     * Host fragment that supplies mActivity, homeOption and ifleanclassExit. It stays null when
     * the no-argument constructor is used.
     */
    Kule_CurriculumFragment mAct;
    @BindView(R.id.recyclerView_Learn)
    RecyclerView recyclerViewLearn;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.swipe_Learn)
    SwipeRefreshLayout swipeLearn;

    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.check_ly)
    RelativeLayout checkLy;
    @BindView(R.id.bottom_delete_txt)
    TextView bottomDeleteTxt;
    @BindView(R.id.bottom_ly)
    RelativeLayout bottomLy;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Remembers the bottom bar's visibility (View.GONE or View.VISIBLE) so that onResume can
     * restore it.
     */
    int ifbottomlyVsisibility = View.GONE;
    /**
     * One-based page number. onLoadMore increments it before the request is sent, and
     * rollbackLearnPage decrements it if the request fails.
     */
    int mLearnPage = 1;

    /**
     * mTotalPages and mTotalCount are read only from page-1 replies. Until the first reply they
     * stay 0, so onLoadMore sees 1 < 0 as false and shows the end state.
     */
    int mTotalPages = 0;
    int mTotalCount = 0;
    /**
     * Number of selected items shown in the delete label, for example "删除(3)". At 0 the label has
     * no count and a gray background.
     */
    int sele_sum = 0;
    boolean ifallsele = true;
    private List<ClassMyBean> mLearnList = new ArrayList<>();

    LearnAdapter mLearnAdapter;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    /**
     * Item whose details are being fetched. The ClassDetailsCode branch reads it back to build the
     * lesson intent.
     */
    ClassMyBean ClassDetailSelected;

    public MyClassLearned_Fragment() {
    }
    //构造 设置setArguments
    public MyClassLearned_Fragment(Kule_CurriculumFragment context) {
        setArguments(context);
    }

    //设置选择显示
    public void setIfsele() {
        bottomLy.setVisibility(bottomLy.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ifbottomlyVsisibility = bottomLy.getVisibility();
        // The wrapper is the adapter attached to the RecyclerView, so it is the one notified.
        mLearnAdapter.setIfsele(!mLearnAdapter.isIfsele());
        mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
        mAct.mActivity.mTabGroupLayout.setVisibility((ifbottomlyVsisibility == View.VISIBLE) ? View.GONE : View.VISIBLE);
    }

    //复位
    public void resetView() {
        mLearnAdapter.setIfsele(false);
        mAct.homeOption.setText("管理");
        for (ClassMyBean mLearnBean : mLearnList) {
            mLearnBean.setSelected(false);
        }
        ifbottomlyVsisibility = View.GONE;
        sele_sum = 0;
        // sele_sum was just set to 0, so both conditionals take the plain label and the gray
        // background.
        bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
        bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.mActivity.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) : mAct.mActivity.getResources().getDrawable(R.drawable.kule_corner_bg_blue));
        ifallsele = false;
        bottomLy.setVisibility(ifbottomlyVsisibility);
        checkbox.setChecked(ifallsele);
        mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myclassviewpager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
    }

    //设置
    public void setArguments(Kule_CurriculumFragment mAct) {
        this.mAct = mAct;
    }

    @Override
    public void onResume() {
        super.onResume();
        bottomLy.setVisibility(ifbottomlyVsisibility);

    }

    public void init() {
    }

    /**
     * Needs normalLiner's second child to be a TextView; otherwise the cast throws. The adapter is
     * not created here but in showview_by_data.
     */
    public void initView() {
        TextView textView = (TextView) normalLiner.getChildAt(1);
        textView.setText("你还未学习过任何课程\n快去学习新课程吧");
        // 设置下拉刷新
        swipeLearn.setColorSchemeResources(R.color.colorGray);
        LinearLayoutManager manager = new LinearLayoutManager(mAct.mActivity);
        recyclerViewLearn.setLayoutManager(manager);
        mAct.mActivity.makescrollerbetter(recyclerViewLearn);
        checkLy.setOnClickListener(this);
        bottomDeleteTxt.setOnClickListener(this);
    }

    /**
     * Builds the item adapter and its load-more wrapper and attaches them. Then it registers the
     * scroll and refresh listeners and loads the page held in mLearnPage.
     */
    public void showview_by_data() {
        // 实例化适配器
        mLearnAdapter = new LearnAdapter(mAct.mActivity, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {

                // In selection mode a tap flips that item and recounts the whole list. For
                // example, with 3 items and 2 selected, sele_sum becomes 2, ifallsele false, the
                // label reads "删除(2)" and the background turns blue. Outside selection mode the
                // tap posts a detail request instead.
                if (mLearnAdapter.isIfsele()) {//选择
                    mLearnList.get(position).setSelected(!mLearnList.get(position).isSelected());
                    mLearnLoadMoreWrapperAdapter.notifyItemChanged(position);
                    sele_sum = 0;
                    ifallsele = true;
                    for (ClassMyBean mLearnBean : mLearnList) {
                        if (!mLearnBean.isSelected()) {
                            ifallsele = false;
                        } else {
                            sele_sum++;
                        }
                    }
                    checkbox.setChecked(ifallsele);
                    bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
                    bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.mActivity.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) : mAct.mActivity.getResources().getDrawable(R.drawable.kule_corner_bg_blue));
                } else {
                    ClassDetailSelected = mLearnList.get(position);
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.ClassDetails)
                            .addParam("courseCuid", ClassDetailSelected.getCourseCuid())
                            .tag(this)
                            .enqueue(HttpConfig.ClassDetailsCode, MyClassLearned_Fragment.this);
                }
            }
        });

        // 实例化底部自动加载适配器
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);

        // 设置适配器
        recyclerViewLearn.setAdapter(mLearnLoadMoreWrapperAdapter);

        //设置recyclerView上拉滑动监听滑动监听器
        recyclerViewLearn.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // Loads more only while pages remain. With 3 total pages, the call made on page 3
                // shows the end footer.
                if (mLearnPage < mTotalPages) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mLearnPage++;
                    learn(true);
                } else {
                    // 显示加载到底的提示
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        // 下拉SwipeRefreshLayout刷新监听器
        swipeLearn.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the reply replace the list and re-read the totals.
                mLearnPage = 1;
                learn(true);
            }
        });
        learn(true);
    }

    //学习
    private void learn(boolean ifloadingDialog) {
        if (ifloadingDialog) {
            swipeLearn.setRefreshing(true);
            mAct.getMyActivity().showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.recentRecord)
                .addParam("pageNo", String.valueOf(mLearnPage))
                .addParam("pageSize", String.valueOf(10))
                .tag(this)
                .enqueue(HttpConfig.recentRecordCode, MyClassLearned_Fragment.this);
    }

    /**
     * Filled on each delete press and read later by the confirm dialog's positive button, so it
     * holds the parameters from the most recent press.
     */
    private Map<String, String> paramsWork = new HashMap();

    @Override
    public void onClick(View view) {
        // Select-all flips the checkbox and copies its state to every loaded item. The count
        // becomes the loaded size, for example 20 loaded gives "删除(20)".
        if (view == checkLy) {
            checkbox.setChecked(!checkbox.isChecked());
            for (ClassMyBean mLearnBean : mLearnList) {
                mLearnBean.setSelected(checkbox.isChecked());
            }
            sele_sum = !checkbox.isChecked() ? 0 : mLearnList.size();
            ifallsele = checkbox.isChecked();
            bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
            bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.mActivity.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) : mAct.mActivity.getResources().getDrawable(R.drawable.kule_corner_bg_blue));
            mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
        } else if (view == bottomDeleteTxt) {
            paramsWork.clear();
            // A checked select-all box with every record loaded sends actionType 2 without cuids.
            // Otherwise the selected cuids are joined with commas, for example "a,b", and sent
            // with actionType 1.
            if (checkbox.isChecked() && mLearnList.size() >= mTotalCount) {
                paramsWork.put("actionType", "2");
            } else {
                // If select-all is checked but fewer than mTotalCount records are loaded, this
                // branch runs and sends only the selected cuids that are loaded. With an empty
                // list no parameters are put, and the dialog still opens.
                if (mLearnList.size() > 0) {
                    String strg = new String();
                    for (int i = 0; i < mLearnList.size(); i++) {
                        if (mLearnList.get(i).isSelected()) {
                            if (TextUtils.isEmpty(strg)) {
                                strg = mLearnList.get(i).getCuid();
                            } else {
                                strg += ("," + mLearnList.get(i).getCuid());
                            }
                        }
                    }
                    // If no item is selected, a toast is shown and the method returns before the
                    // dialog.
                    if (strg == null || strg.equals("") || strg.length() < 1) {
                        mAct.mActivity.showToastMessage("请选择商品!");
                        return;
                    }
                    paramsWork.put("cuids", strg);
                    paramsWork.put("actionType", "1");
                }
            }
            new CommonAlertDialog.Builder(mAct.mActivity)
                    .setTitle(R.string.reminder_name_text)
                    .setMessage("确定要删除选中的课程吗？")
                    .setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sent only when the positive button is pressed; the reply arrives
                            // under deleteLearnRecordCode.
                            NetWorkRequest.getRequestManager().post()
                                    .url(HttpConfig.deleteLearnRecord)
                                    .params(paramsWork)
                                    .tag(this)
                                    .enqueue(HttpConfig.deleteLearnRecordCode, MyClassLearned_Fragment.this);
                        }
                    })
                    .setNegativeButton(null)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object extraData, String result) {
        //加载结束隐藏ProgressDialog 和 swipeRefreshLayout
        mAct.getMyActivity().dismissLoadingDialog();
        swipeLearn.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.ClassDetailsCode:
                LogUtils.e("课程详情结果" + result);
                try {
                    // TypeToken keeps the nested generic type so that Gson can parse the data
                    // field.
                    Type type = new TypeToken<kule_BaseBean<ClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<ClassDetailBean> kule_baseBean = new Gson().fromJson(result, type);
                    // Status 0 means success. Any other status passes the server message to
                    // ErrLoginAction. A success reply with null data does nothing.
                    if (kule_baseBean != null && kule_baseBean.getStatus() == 0) {
                        if (kule_baseBean.getData() != null) {
                            Intent intent = new Intent(mAct.mActivity, kule_LessionActivity.class);
                            intent.putExtra("classmybean", ClassDetailSelected);
                            intent.putExtra("classdetailbean", (Serializable) kule_baseBean.getData());
                            ScreenManager.getScreenManager().startPage(mAct.mActivity, intent, true);
                        }
                    } else {
                        if (kule_baseBean != null) ErrLoginAction(kule_baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.recentRecordCode:
                LogUtils.e("最近学习接口活的结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<ClassMyBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ClassMyBean>> kule_baseBean = new Gson().fromJson(result, type);
                    if (kule_baseBean != null && kule_baseBean.getStatus() == 0 && kule_baseBean.getData() != null) {
                        // A page-1 reply sets the totals and replaces the list. If selection mode
                        // is on, it also leaves that mode and restores the tab group.
                        if (mLearnPage == 1) {
                            mTotalPages = kule_baseBean.getData().getTotalPages();
                            mTotalCount = kule_baseBean.getData().getTotalCount();
                            if (mLearnAdapter.isIfsele()) {
                                mLearnAdapter.setIfsele(false);
                                mAct.homeOption.setText("管理");
                                ifbottomlyVsisibility = View.GONE;
                                sele_sum = 0;
                                ifallsele = false;
                                bottomLy.setVisibility(ifbottomlyVsisibility);
                                mAct.mActivity.mTabGroupLayout.setVisibility(View.VISIBLE);
                                bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
                                bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.mActivity.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) : mAct.mActivity.getResources().getDrawable(R.drawable.kule_corner_bg_blue));
                                checkbox.setChecked(ifallsele);
                            }
                            mLearnList.clear();
                            mLearnList.addAll(kule_baseBean.getData().getData());
                        } else {
                            // A later page is appended, and the checkbox is recomputed over the
                            // whole list. For example, if 10 of 10 were selected and 10 unselected
                            // items arrive, 10 of 20 are selected, so the box ends unchecked.
                            List<ClassMyBean> middleTempList = kule_baseBean.getData().getData();
                            checkbox.setChecked(false);
                            mLearnList.addAll(middleTempList);
                            if (mLearnAdapter.isIfsele()) {
                                int all = mLearnList.size(), sel = 0;
                                for (int i = 0; i < all; i++) {
                                    if (mLearnList.get(i).isSelected()) {
                                        sel++;
                                    }
                                }
                                if (all == sel) {
                                    checkbox.setChecked(true);
                                } else {
                                    checkbox.setChecked(false);
                                }
                            }
                        }
                        if (mLearnPage == 1) {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                        // Switches between the list and the empty view based on the updated list.
                        setDateShow();
                    } else {
                        // A failed status undoes the page increment so the next load-more asks for
                        // the same page again.
                        rollbackLearnPage();
                        if (kule_baseBean != null) ErrLoginAction(kule_baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    rollbackLearnPage();
                    mAct.getMyActivity().showToastMessage("服务器异常，请稍后重试");
                }
                break;
            case HttpConfig.deleteLearnRecordCode:
                LogUtils.e("删除最近学习课程的结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> kule_baseBean = new Gson().fromJson(result, type);
                    // A successful delete reloads page 1, and that reply also leaves selection
                    // mode.
                    if (kule_baseBean != null && kule_baseBean.getStatus() == 0) {
                        mAct.mActivity.showToastMessage("删除成功");
                        mLearnPage = 1;
                        learn(true);
                    } else {
                        mAct.mActivity.showToastMessage("删除失败");
                        if (kule_baseBean != null) ErrLoginAction(kule_baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String result, boolean ifSessionExpire) {
        //加载失败隐藏ProgressDialog 和 swipeRefreshLayout
        if (swipeLearn != null) {
            swipeLearn.setRefreshing(false);
        }
        mAct.getMyActivity().dismissLoadingDialog();
        if (requestCode == HttpConfig.recentRecordCode) {
            rollbackLearnPage();
        }
        mAct.getMyActivity().showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * Decrements only above 1, so the page never drops below 1. It marks loading complete so that
     * the footer stops showing the loading state.
     */
    private void rollbackLearnPage() {
        if (mLearnPage > 1) {
            mLearnPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    /**
     * With an empty list, hides the list and the host's homeOption, shows the empty view, and sets
     * ifleanclassExit to false; otherwise it does the reverse.
     */
    public void setDateShow() {
        if (mLearnList.size() == 0) {
            mAct.ifleanclassExit = false;
            mAct.homeOption.setVisibility(View.GONE);
            recyclerViewLearn.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            mAct.ifleanclassExit = true;
            mAct.homeOption.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
            recyclerViewLearn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }


}
