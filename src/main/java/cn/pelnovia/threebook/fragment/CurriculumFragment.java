/*
 * Shows the user's courses under four tabs: recent learning history, collected courses, purchased
 * courses, and a panel for entering an activation code. Each list is fetched in pages of ten
 * through NetWorkRequest, with one request code per endpoint. Every answer comes back in
 * onDataSuccess or onDataFailure, which replace or extend the matching list and store the server's
 * total count. The endless-scroll listeners compare that total with the list size to decide
 * whether to ask for another page. The learning list also has an edit mode, switched by the title
 * button, with per-item selection, select-all and batch delete; a sticky EventBus event can end
 * that mode.
 */
package cn.pelnovia.threebook.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.MainActivity;
import cn.pelnovia.threebook.activity.home.PurchaseCurriculumActivity;
import cn.pelnovia.threebook.adapter.CollectionAdapter;
import cn.pelnovia.threebook.adapter.LearnAdapter;
import cn.pelnovia.threebook.adapter.PurchaseAdapter;
import cn.pelnovia.threebook.bean.EventBusBean;
import cn.pelnovia.threebook.entity.CollectionEntity;
import cn.pelnovia.threebook.entity.CommonResponse;
import cn.pelnovia.threebook.entity.LearnEntity;
import cn.pelnovia.threebook.entity.PurchaseEntity;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.CommonAlertDialog;
import com.android.lib.util.CommonEditText;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe:我的课程
 */
public class CurriculumFragment extends BaseFragment implements View.OnClickListener, NetworkOkHttpResponse {

    /**
     * Log tag passed to Logger for every message from this fragment.
     */
    private static final String TAG = "CurriculumFragment";
    /**
     * The first four are the clickable tab headers; the last is the activation-code panel, which
     * is shown only while the fourth tab is active.
     */
    private LinearLayout kc_top_liner1, kc_top_liner2, kc_top_liner3, kc_top_liner4, kechengjihuo_layout;
    /**
     * Tab labels; the active tab is drawn in #007FCB and the others in #666666.
     */
    private TextView kc_name_text1, kc_name_text2, kc_name_text3, kc_name_text4;
    /**
     * Underline under each tab; setHidden makes exactly one visible for types 1 to 4.
     */
    private ImageView kc_line_image1, kc_line_image2, kc_line_image3, kc_line_image4;
    /**
     * Bottom bar with select-all and delete; visible only while the learning tab is active and
     * edit mode is on.
     */
    private RelativeLayout mSelectAllLayout;
    /**
     * Its selected state means every learning item is selected, and the select-all click reads it
     * to decide whether to select or clear all.
     */
    private ImageView mBottomSelectAll;
    /**
     * Delete label; it shows the selected count as "删除  (n)" while editing and plain "删除" once
     * edit mode ends.
     */
    private TextView mDelete;
    private Button delete;

    /**
     * Activation code input; its trimmed text is posted when the commit button is pressed.
     */
    private CommonEditText mInputActivateCode;
    private RecyclerView mLearnRecyclerView;
    /**
     * The RecyclerView gets the LoadMoreWrapperAdapter built around this adapter, so refreshes and
     * load-state changes go through the wrapper.
     */
    private LearnAdapter mLearnAdapter;
    private LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    private SwipeRefreshLayout mLearnSwipeRefreshLayout;
    private RecyclerView mCollectionRecyclerView;
    private CollectionAdapter mCollectionAdapter;
    private LoadMoreWrapperAdapter mCollectionLoadMoreWrapperAdapter;
    private SwipeRefreshLayout mCollectionSwipeRefreshLayout;

    private RecyclerView mPurchaseRecyclerView;
    private PurchaseAdapter mPurchaseAdapter;
    private LoadMoreWrapperAdapter mPurchaseLoadMoreWrapperAdapter;
    private SwipeRefreshLayout mPurchaseSwipeRefreshLayout;

    /**
     * Host activity, cached in onAttach; loading dialogs, toasts and error handling all go through
     * it.
     */
    private MainActivity mActivity;

    private String title[] = new String[]{
            "【砌筑工】安全生产责任制",
            "【砌筑工】安全生产责任制",
            "【砌筑工】安全生产责任制"};

    /**
     * True while the learning list is in edit mode; item clicks toggle selection only then, and a
     * page-0 reload turns it off.
     */
    private boolean isSelected;
    /**
     * Guards selection toggling in the collection list's viewId 2 callback; it starts as false.
     */
    private boolean isCollectionSelected;
    /**
     * Title-bar button whose text, 管理 or 取消, is itself the edit-mode switch: onClick branches on
     * the current label.
     */
    private Button mRightView;

    /**
     * Creates the fragment with no arguments; all its state is built in initView and initData.
     */
    public static CurriculumFragment newInstance() {
        return new CurriculumFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is MainActivity; attaching to any other activity throws
        // ClassCastException.
        mActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_curriculum;
    }

    @Override
    protected void initView(View view) {
        // Registration happens here because the subscriber is sticky, so the last posted
        // EventBusBean arrives as soon as the views it touches exist.
        EventBus.getDefault().register(this);
        /*隐藏扫描按钮*/
        view.findViewById(R.id.upload_view_image).setVisibility(View.GONE);
        /*隐藏消息按钮*/
        view.findViewById(R.id.message_view_image).setVisibility(View.GONE);
        //设置标题管理按钮
        mRightView = view.findViewById(R.id.home_option);
        // Same blue as the active tab label, so the button matches the highlighted tab.
        mRightView.setTextColor(Color.parseColor("#007FCB"));
        mRightView.setVisibility(View.VISIBLE);
        mRightView.setOnClickListener(this);

        mSelectAllLayout = view.findViewById(R.id.rl_select_all_layout);//全选布局
        view.findViewById(R.id.tv_select_all).setOnClickListener(this);
        mBottomSelectAll = view.findViewById(R.id.iv_select_all);
        mBottomSelectAll.setOnClickListener(this);
        mDelete = view.findViewById(R.id.tv_learn_delete);
        mDelete.setOnClickListener(this);

        kc_top_liner1 = view.findViewById(R.id.kc_top_liner1);
        kc_top_liner2 = view.findViewById(R.id.kc_top_liner2);
        kc_top_liner3 = view.findViewById(R.id.kc_top_liner3);
        kc_top_liner4 = view.findViewById(R.id.kc_top_liner4);
        kc_top_liner1.setOnClickListener(this);
        kc_top_liner2.setOnClickListener(this);
        kc_top_liner3.setOnClickListener(this);
        kc_top_liner4.setOnClickListener(this);

        kc_name_text1 = view.findViewById(R.id.kc_name_text1);
        kc_name_text2 = view.findViewById(R.id.kc_name_text2);
        kc_name_text3 = view.findViewById(R.id.kc_name_text3);
        kc_name_text4 = view.findViewById(R.id.kc_name_text4);

        kc_line_image1 = view.findViewById(R.id.kc_line_image1);
        kc_line_image2 = view.findViewById(R.id.kc_line_image2);
        kc_line_image3 = view.findViewById(R.id.kc_line_image3);
        kc_line_image4 = view.findViewById(R.id.kc_line_image4);

        kechengjihuo_layout = view.findViewById(R.id.kechengjihuo_layout);

        mInputActivateCode = view.findViewById(R.id.et_activate_code);
        view.findViewById(R.id.btn_commit_activate_code).setOnClickListener(this);

        // The learning tab is the default, which matches mLearnSelected starting true, so the
        // activation panel starts hidden.
        kechengjihuo_layout.setVisibility(View.GONE);

        /*最新学习*/
        mLearnRecyclerView = view.findViewById(R.id.recyclerView_Learn);
        LinearLayoutManager learnLayoutManager = new LinearLayoutManager(getMyActivity());
        mLearnRecyclerView.setLayoutManager(learnLayoutManager);
        mLearnSwipeRefreshLayout = view.findViewById(R.id.swipe_Learn);
        mLearnSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        delete = view.findViewById(R.id.btn_delete_learn);
        // Any click on an item's child view opens the course page, passing the course id and
        // extend1 as the image.
        mLearnAdapter = new LearnAdapter(getMyActivity(), mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                Intent intent = new Intent(getMyActivity(), PurchaseCurriculumActivity.class);
                intent.putExtra("id", mLearnList.get(position).getCourseId());
                intent.putExtra("image", mLearnList.get(position).getExtend1());
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
            }
        });
        // The wrapper adds the footer that shows the loading or end-of-list state set through
        // setLoadState.
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);
        // Item clicks only toggle selection while in edit mode; outside edit mode they do nothing
        // here, and navigation comes from the view-click callback instead.
        mLearnAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final RecyclerView.Adapter adapter, final View itemView, final int position) {
                int mCount;
                if (isSelected) {
                    LearnEntity.DataBean.ResultBean resultBean = mLearnList.get(position);
                    if (resultBean.isSelected()) {
                        resultBean.setSelected(false);
                    } else {
                        resultBean.setSelected(true);
                    }
                    //刷新选中数目
                    int isSeletcedCount = 0;
                    int count = mLearnList.size();
                    for (int i = 0; i < count; i++) {
                        if (mLearnList.get(i).isSelected()) isSeletcedCount++;
                    }
                    mCount = isSeletcedCount;
                    if (count == mCount) {
                        mBottomSelectAll.setSelected(true);
                    } else {
                        mBottomSelectAll.setSelected(false);
                    }
                    mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
                    mDelete.setText("删除  (" + mCount + ")");
                }

            }
        });
        mLearnRecyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        // Loads the next page only while the list is shorter than the server total. With a total
        // of 23 and 20 items loaded, pages 0 and 1 are in, so the page becomes 2; if that request
        // fails, the failure handler steps it back to 1.
        mLearnRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mLearnList.size() < mLearnCount) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(1);//加载中
                    mLearnPage++;
                    learn(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(3);//加载到底
                }
            }
        });

        // Resetting to page 0 makes the success handler replace the list instead of appending to
        // it.
        mLearnSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mLearnPage = 0;
                learn(true);
            }
        });
        /*我的收藏*/
        mCollectionRecyclerView = view.findViewById(R.id.recyclerView_Collection);
        LinearLayoutManager collectionLayoutManager = new LinearLayoutManager(getMyActivity());
        mCollectionRecyclerView.setLayoutManager(collectionLayoutManager);
        mCollectionSwipeRefreshLayout = view.findViewById(R.id.swipe_Collection);
        mCollectionSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        // viewId 1 cancels the collection using the item's own id, not its course id; viewId 2
        // toggles selection only while isCollectionSelected is true.
        mCollectionAdapter = new CollectionAdapter(getMyActivity(), mCollectionList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                if (viewId == 1) {
                    cancelCollection(String.valueOf(mCollectionList.get(position).getId()));
                }
                if (viewId == 2) { //选择
                    if (isCollectionSelected) {
                        CollectionEntity.DataBean.ResultBean resultBean = mCollectionList.get(position);
                        //切换选中状态
                        if (resultBean.isSelected()) {
                            resultBean.setSelected(false);

                        } else {
                            resultBean.setSelected(true);
                        }
                        // The same full recount as in the learning list, but it drives the shared
                        // select-all icon and delete label.
                        int isSeletcedCount = 0;
                        int count = mCollectionList.size();
                        for (int i = 0; i < count; i++) {
                            if (mCollectionList.get(i).isSelected()) isSeletcedCount++;
                        }
                        int mCount = isSeletcedCount;
                        if (count == mCount) {
                            mBottomSelectAll.setSelected(true);
                        } else {
                            mBottomSelectAll.setSelected(false);
                        }
                        mCollectionLoadMoreWrapperAdapter.notifyDataSetChanged();
                        mDelete.setText("删除  (" + mCount + ")");
                    }
                }
            }
        });
        //设置跳转
        mCollectionAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {//合集点击
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View itemView, int position) {
                Intent intent = new Intent(getMyActivity(), PurchaseCurriculumActivity.class);
                intent.putExtra("id", mCollectionList.get(position).getCourseId());
                intent.putExtra("image", mCollectionList.get(position).getThumbnail());
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
            }
        });

        mCollectionLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mCollectionAdapter);
        mCollectionRecyclerView.setAdapter(mCollectionLoadMoreWrapperAdapter);
        // Same paging rule as the learning list, using the collection total and page counter.
        mCollectionRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mCollectionList.size() < mCollectionCount) {
                    mCollectionLoadMoreWrapperAdapter.setLoadState(1);//加载中
                    mCollectionPage++;
                    collection(true);
                } else {
                    mCollectionLoadMoreWrapperAdapter.setLoadState(3);//加载到底
                }
            }
        });

        // A pull-to-refresh restarts at page 0, so the list is replaced rather than extended.
        mCollectionSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCollectionPage = 0;
                collection(true);
            }
        });
        /*我的购买*/
        mPurchaseRecyclerView = view.findViewById(R.id.recyclerView_Purchase);
        LinearLayoutManager purchaseLayoutManager = new LinearLayoutManager(getMyActivity());
        mPurchaseRecyclerView.setLayoutManager(purchaseLayoutManager);
        mPurchaseSwipeRefreshLayout = view.findViewById(R.id.swipe_Purchase);
        mPurchaseSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        // Unlike the other two lists, purchases pass the item's own id as the course id.
        mPurchaseAdapter = new PurchaseAdapter(getMyActivity(), mPurchaseList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                Intent intent1 = new Intent(getMyActivity(), PurchaseCurriculumActivity.class);
                intent1.putExtra("id", mPurchaseList.get(position).getId());
                intent1.putExtra("image", mPurchaseList.get(position).getThumbnail());
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent1, true);
            }
        });

        mPurchaseLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mPurchaseAdapter);
        mPurchaseRecyclerView.setAdapter(mPurchaseLoadMoreWrapperAdapter);
        // Same paging rule, using the purchase total and page counter.
        mPurchaseRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mPurchaseList.size() < mPurchaseCount) {
                    mPurchaseLoadMoreWrapperAdapter.setLoadState(1);//加载中
                    mPurchasePage++;
                    purchase(true);
                } else {
                    mPurchaseLoadMoreWrapperAdapter.setLoadState(3);//加载到底
                }
            }
        });

        // Restarts the purchase list at page 0 with the loading dialog shown.
        mPurchaseSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPurchasePage = 0;
                purchase(true);
            }
        });
    }

    /**
     * Runs on the main thread and, being sticky, also receives an event posted before
     * registration. Only type "kecheng" does anything: it leaves edit mode the same way the 取消
     * branch of onClick does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        if (eventBusBean.getType().equals("kecheng")) {
            isSelected = false;
            mRightView.setText("管理");
            mSelectAllLayout.setVisibility(View.GONE);
            // The adapter is refreshed only when there are items whose flags were changed.
            if (mLearnList.size() > 0) {
                for (int i = 0; i < mLearnList.size(); i++) {
                    mLearnList.get(i).setVisible(false);
                    mLearnList.get(i).setSelected(false);
                }
                mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
            }
            //将全选设置为未选中状态
            mBottomSelectAll.setSelected(false);
            mDelete.setText("删除");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {
        // Marks the layout as ready; data loads only once the fragment is also visible, through
        // initLoadData.
        mInitLayout = true;
        initLoadData();
    }

    private boolean mInitLayout;
    private boolean mInitData;

    /**
     * Calls loadData at most once: the fragment must be visible, its layout initialised and no
     * load started yet. Later calls only log.
     */
    private void initLoadData() {
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    /**
     * The flag is set before the request goes out, so further visibility changes cannot issue a
     * second initial load.
     */
    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
        learn(true);
    }

    @Override
    public void onResume() {
        // Every resume reloads all three lists from page 0 without the loading dialog, so changes
        // made on a course page appear on return.
        super.onResume();
        mLearnPage = 0;
        learn(false);
        mCollectionPage = 0;
        collection(false);
        mPurchasePage = 0;
        purchase(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    /**
     * Falls back to getActivity when onAttach has not cached the host yet.
     */
    private MainActivity getMyActivity() {
        if (mActivity == null) {
            return (MainActivity) getActivity();
        }
        return mActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_option:
                // Works only on the learning tab and only when the list has items. The label is
                // read once into submission before either branch, so the first branch changing the
                // text to 取消 does not also run the second.
                if (mLearnSelected && mLearnList.size() > 0) {
                    String submission = mRightView.getText().toString();
                    if ("管理".equals(submission)) {
                        isSelected = true;
                        mRightView.setText("取消");
                        mSelectAllLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mLearnList.size(); i++) {
                            mLearnList.get(i).setVisible(true);
                        }
                        mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
                    }
                    if ("取消".equals(submission)) {
                        isSelected = false;
                        mRightView.setText("管理");
                        mSelectAllLayout.setVisibility(View.GONE);
                        mBottomSelectAll.setSelected(false);
                        mDelete.setText("删除");
                        for (int i = 0; i < mLearnList.size(); i++) {
                            mLearnList.get(i).setVisible(false);
                            mLearnList.get(i).setSelected(false);
                        }
                        mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
                    }
                }
                break;

            // The select-all bar comes back if edit mode was still on when the user left this tab,
            // because switching tabs does not clear isSelected.
            case R.id.kc_top_liner1:
                kc_name_text1.setTextColor(Color.parseColor("#007FCB"));
                kc_name_text2.setTextColor(Color.parseColor("#666666"));
                kc_name_text3.setTextColor(Color.parseColor("#666666"));
                kc_name_text4.setTextColor(Color.parseColor("#666666"));
                setHidden(1);
                mLearnSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mCollectionSwipeRefreshLayout.setVisibility(View.GONE);
                mPurchaseSwipeRefreshLayout.setVisibility(View.GONE);
                kechengjihuo_layout.setVisibility(View.GONE);
                mRightView.setVisibility(View.VISIBLE);
                mLearnSelected = true;
                if (isSelected) {
                    mSelectAllLayout.setVisibility(View.VISIBLE);
                } else {
                    mSelectAllLayout.setVisibility(View.GONE);
                }
                break;
            // The manage button and select-all bar are hidden, but edit mode and selections on the
            // learning list are kept for when the user returns.
            case R.id.kc_top_liner2:
                kc_name_text1.setTextColor(Color.parseColor("#666666"));
                kc_name_text2.setTextColor(Color.parseColor("#007FCB"));
                kc_name_text3.setTextColor(Color.parseColor("#666666"));
                kc_name_text4.setTextColor(Color.parseColor("#666666"));
                setHidden(2);
                mLearnSwipeRefreshLayout.setVisibility(View.GONE);
                mCollectionSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mPurchaseSwipeRefreshLayout.setVisibility(View.GONE);
                kechengjihuo_layout.setVisibility(View.GONE);
                mRightView.setVisibility(View.GONE);
                mSelectAllLayout.setVisibility(View.GONE);
                break;
            // Purchase tab: the same hiding as the collection tab, with only the purchase list
            // visible.
            case R.id.kc_top_liner3:
                kc_name_text1.setTextColor(Color.parseColor("#666666"));
                kc_name_text2.setTextColor(Color.parseColor("#666666"));
                kc_name_text3.setTextColor(Color.parseColor("#007FCB"));
                kc_name_text4.setTextColor(Color.parseColor("#666666"));
                setHidden(3);
                mLearnSwipeRefreshLayout.setVisibility(View.GONE);
                mCollectionSwipeRefreshLayout.setVisibility(View.GONE);
                mPurchaseSwipeRefreshLayout.setVisibility(View.VISIBLE);
                kechengjihuo_layout.setVisibility(View.GONE);
                mRightView.setVisibility(View.GONE);
                mSelectAllLayout.setVisibility(View.GONE);
                break;
            // Activation tab: every list is hidden and the code panel is shown.
            case R.id.kc_top_liner4:
                kc_name_text1.setTextColor(Color.parseColor("#666666"));
                kc_name_text2.setTextColor(Color.parseColor("#666666"));
                kc_name_text3.setTextColor(Color.parseColor("#666666"));
                kc_name_text4.setTextColor(Color.parseColor("#007FCB"));
                setHidden(4);
                mLearnSwipeRefreshLayout.setVisibility(View.GONE);
                mCollectionSwipeRefreshLayout.setVisibility(View.GONE);
                mPurchaseSwipeRefreshLayout.setVisibility(View.GONE);
                kechengjihuo_layout.setVisibility(View.VISIBLE);
                mRightView.setVisibility(View.GONE);
                mSelectAllLayout.setVisibility(View.GONE);
                break;
            // An empty or whitespace-only code is refused with a toast before any request is sent;
            // otherwise the code is posted and the answer arrives under request code 10034.
            case R.id.btn_commit_activate_code:
                String code = mInputActivateCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    getMyActivity().showToastMessage("激活码不能为空");
                    return;
                }
                getMyActivity().showLoadingDialog("");
                NetWorkRequest.getRequestManager().post().url(HttpConfig.activate)
                        .addParam("code", code).tag(this).enqueue(10034, this);
                break;
            // Both the label and the icon toggle select-all. The direction comes from the icon's
            // current state, and every item is also set visible so its checkbox shows.
            case R.id.tv_select_all://全选
            case R.id.iv_select_all://全选图标
                if (mLearnSelected) {//学习历史全选
                    int mCount = 0;
                    if (mBottomSelectAll.isSelected()) {
                        mBottomSelectAll.setSelected(false);
                        for (int i = 0; i < mLearnList.size(); i++) {
                            mLearnList.get(i).setVisible(true);
                            mLearnList.get(i).setSelected(false);
                        }
                        // After clearing, the count is always 0, so the label reads "删除  (0)"
                        // rather than falling back to plain "删除".
                        int isSeletcedCount = 0;
                        int count = mLearnList.size();
                        for (int i = 0; i < count; i++) {
                            if (mLearnList.get(i).isSelected()) isSeletcedCount++;
                        }
                        mCount = isSeletcedCount;
                        mDelete.setText("删除  (" + mCount + ")");
                    } else {
                        mBottomSelectAll.setSelected(true);
                        for (int i = 0; i < mLearnList.size(); i++) {
                            mLearnList.get(i).setVisible(true);
                            mLearnList.get(i).setSelected(true);
                        }
                        // After selecting all, the count equals the list size; for example, 7
                        // items gives "删除  (7)".
                        int isSeletcedCount = 0;
                        int count = mLearnList.size();
                        for (int i = 0; i < count; i++) {
                            if (mLearnList.get(i).isSelected()) isSeletcedCount++;
                        }
                        mCount = isSeletcedCount;
                        mDelete.setText("删除  (" + mCount + ")");
                    }
                    mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
                }
                break;
            // Selected ids are joined with commas and the trailing comma removed; ids 5 and 9
            // become "5,9". isSelect ensures the builder is not empty, so deleting its last
            // character is valid.
            case R.id.tv_learn_delete://删除
                if (mLearnSelected) {
                    StringBuilder builder = new StringBuilder();
                    boolean isSelect = false;
                    for (int i = 0; i < mLearnList.size(); i++) {
                        if (mLearnList.get(i).isSelected()) {
                            builder.append(mLearnList.get(i).getId() + ",");
                            Logger.e(TAG, "onClick: " + mLearnList.get(i).getCourseName());
                            isSelect = true;
                        }
                    }
                    if (isSelect) {
                        final String ids = builder.deleteCharAt(builder.length() - 1).toString();
                        // The request goes out only from the dialog's confirm button; the dialog
                        // cannot be dismissed by touching outside it.
                        new CommonAlertDialog.Builder(getMyActivity())
                                .setTitle(R.string.reminder_name_text)
                                .setMessage("确定要删除选中的课程吗？")
                                .setShowOneButton(v1 -> {
                                    Logger.e(TAG, "onClick: " + ids);
                                    delete(ids);
                                }).setCancelable(false).setCanceledOnTouchOutside(false).show();
                    } else {
                        getMyActivity().showToastMessage("请选择需要删除的课程");
                    }
                }
                break;
        }
    }

    /**
     * Posts the comma-separated ids. On success, the learning list reloads from page 0, which also
     * ends edit mode.
     */
    private void delete(String id) {
        getMyActivity().showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.deleteLearnRecord).addParam("ids", id).tag(this).enqueue(10035, this);
    }

    /**
     * Hides every underline and then shows the one for the given tab; a type outside 1 to 4 leaves
     * them all hidden.
     */
    private void setHidden(int type) {
        kc_line_image1.setVisibility(View.INVISIBLE);
        kc_line_image2.setVisibility(View.INVISIBLE);
        kc_line_image3.setVisibility(View.INVISIBLE);
        kc_line_image4.setVisibility(View.INVISIBLE);
        if (type == 1) {
            kc_line_image1.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            kc_line_image2.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            kc_line_image3.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            kc_line_image4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zero-based page index of the learning list; it goes up before a load-more request and back
     * down if that request fails.
     */
    private int mLearnPage = 0;
    /**
     * Page size shared by all three lists.
     */
    private final int mPageSize = 10;
    private List<LearnEntity.DataBean.ResultBean> mLearnList = new ArrayList<>();
    /**
     * Server total for the learning list; the scroll listener stops loading more once the list
     * reaches it.
     */
    private int mLearnCount;
    /**
     * True while the learning tab is active; the manage, select-all and delete handlers act only
     * then.
     */
    private boolean mLearnSelected = true;

    /**
     * isLoading only controls the loading dialog; silent reloads from onResume pass false. The
     * response arrives under request code 10015.
     */
    private void learn(boolean isLoading) {
        if (isLoading) {
            getMyActivity().showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.recentRecord)
                .addParam("pageNo", String.valueOf(mLearnPage))
                .addParam("pageSize", String.valueOf(mPageSize))
                .tag(this).enqueue(10015, this);
    }

    private int mCollectionPage = 0;
    private List<CollectionEntity.DataBean.ResultBean> mCollectionList = new ArrayList<>();
    private int mCollectionCount;
    private boolean mCollectionSelected = false;

    /**
     * Requests the current collection page; the response arrives under request code 10016.
     */
    private void collection(boolean isLoading) {
        if (isLoading) {
            getMyActivity().showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.collection)
                .addParam("pageNo", String.valueOf(mCollectionPage))
                .addParam("pageSize", String.valueOf(mPageSize))
                .tag(this).enqueue(10016, this);
    }

    /**
     * Always shows the dialog; on success the collection list is reloaded from page 0.
     */
    private void cancelCollection(String id) {
        getMyActivity().showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.cancelCollection)
                .addParam("id", id).tag(this).enqueue(10017, this);
    }

    private int mPurchasePage = 0;
    private List<PurchaseEntity.DataBean.ResultBean> mPurchaseList = new ArrayList<>();
    private int mPurchaseCount;

    /**
     * Requests the current purchase page; the response arrives under request code 10018.
     */
    private void purchase(boolean isLoading) {
        if (isLoading) {
            getMyActivity().showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.buyRecord)
                .addParam("pageNo", String.valueOf(mPurchasePage))
                .addParam("pageSize", String.valueOf(mPageSize))
                .tag(this).enqueue(10018, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object object, String request) {
        getMyActivity().dismissLoadingDialog();
        mLearnSwipeRefreshLayout.setRefreshing(false);
        mCollectionSwipeRefreshLayout.setRefreshing(false);
        mPurchaseSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 10015:
                LearnEntity learnEntity = GsonUtil.fromJson(request, LearnEntity.class);
                // A response that does not parse, or has no data, leaves the list and the total
                // unchanged, and steps a later page back so it is requested again.
                if (learnEntity != null && learnEntity.getData() != null) {
                    mLearnCount = learnEntity.getData().getTotalCount();
                    // Page 0 replaces the whole list, so edit mode is ended first and the bar and
                    // labels are reset to match.
                    if (mLearnPage == 0) {
                        if (isSelected) {//刷新时退出编辑状态
                            isSelected = false;
                            mRightView.setText("管理");
                            mSelectAllLayout.setVisibility(View.GONE);
                            mBottomSelectAll.setSelected(false);
                            mDelete.setText("删除");
                        }
                        mLearnList.clear();
                        mLearnList.addAll(learnEntity.getData().getResult());
                    } else {
                        List<LearnEntity.DataBean.ResultBean> resultBeans = learnEntity.getData().getResult();
                        // Items appended while editing are made visible with their checkboxes
                        // cleared. The select-all icon is then recomputed: with 10 selected and 10
                        // new items, the count is 10 of 20, so the icon turns off.
                        if (isSelected) {//编辑状态下新加载的条目显示为未选中
                            int count = resultBeans.size();
                            for (int i = 0; i < count; i++) {
                                resultBeans.get(i).setVisible(true);
                                resultBeans.get(i).setSelected(false);
                            }
                        }
                        mLearnList.addAll(resultBeans);
                        if (isSelected) {//更新全选状态
                            int count = mLearnList.size();
                            int isSeletcedCount = 0;
                            for (int i = 0; i < count; i++) {
                                if (mLearnList.get(i).isSelected()) isSeletcedCount++;
                            }
                            if (count == isSeletcedCount) {
                                mBottomSelectAll.setSelected(true);
                            } else {
                                mBottomSelectAll.setSelected(false);
                            }
                        }
                    }
                    // The wrapper's footer state is updated, but the learning adapter is not
                    // notified here.
                    mLearnLoadMoreWrapperAdapter.setLoadState(2);//加载完成
                } else if (mLearnPage > 0) {
                    mLearnPage--;
                    mLearnLoadMoreWrapperAdapter.setLoadState(2);//加载完成
                }
                break;

            case 10016:
                CollectionEntity collectionEntity = GsonUtil.fromJson(request, CollectionEntity.class);
                // Same replace-or-append rule as the learning list, without edit-mode handling; an
                // empty or unparsable response on a later page steps that page back.
                if (collectionEntity != null && collectionEntity.getData() != null) {
                    mCollectionCount = collectionEntity.getData().getTotalCount();
                    if (mCollectionPage == 0) {
                        mCollectionList.clear();
                        mCollectionList.addAll(collectionEntity.getData().getResult());
                    } else {
                        mCollectionList.addAll(collectionEntity.getData().getResult());
                    }
                    mCollectionLoadMoreWrapperAdapter.setLoadState(2);//加载完成
                } else if (mCollectionPage > 0) {
                    mCollectionPage--;
                }
                break;
            // On success the collection list reloads from page 0 with the dialog; on failure the
            // list is left unchanged.
            case 10017:               //取消收藏
                CommonResponse commonResponse = GsonUtil.fromJson(request, CommonResponse.class);
                if (commonResponse != null && commonResponse.isSuccess()) {
                    getMyActivity().showToastMessage("已取消收藏");
                    mCollectionPage = 0;
                    collection(true);
                } else {
                    getMyActivity().showToastMessage("取消收藏失败！");
                }
                break;
            // Replaces the purchase list on page 0 and appends on later pages, updating the total
            // used by its scroll listener.
            case 10018:
                PurchaseEntity purchaseEntity = GsonUtil.fromJson(request, PurchaseEntity.class);
                if (purchaseEntity != null && purchaseEntity.getData() != null) {
                    mPurchaseCount = purchaseEntity.getData().getTotalCount();
                    if (mPurchasePage == 0) {
                        mPurchaseList.clear();
                        mPurchaseList.addAll(purchaseEntity.getData().getResult());
                    } else {
                        mPurchaseList.addAll(purchaseEntity.getData().getResult());
                    }
                    mPurchaseLoadMoreWrapperAdapter.setLoadState(2);//加载完成
                }
                break;
            // The server's message is shown whether or not the activation succeeded, and the
            // purchase list is then reloaded silently from page 0.
            case 10034://激活
                CommonResponse response = GsonUtil.fromJson(request, CommonResponse.class);
                if (response != null) {
                    getMyActivity().showToastMessage(response.getMessage());
                    mPurchasePage = 0;
                    purchase(false);
                }
                break;
            // On success, reloading from page 0 drops the deleted items and, through the page-0
            // branch, ends edit mode.
            case 10035:
                CommonResponse commonResponse1 = GsonUtil.fromJson(request, CommonResponse.class);
                if (commonResponse1 != null && commonResponse1.isSuccess()) {
                    getMyActivity().showToastMessage("删除成功");
                    mLearnPage = 0;
                    learn(true);
                } else {
                    getMyActivity().showToastMessage("删除失败");
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int responseCode, String msg, boolean network) {
        getMyActivity().dismissLoadingDialog();
        mLearnSwipeRefreshLayout.setRefreshing(false);
        mCollectionSwipeRefreshLayout.setRefreshing(false);
        mPurchaseSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 10015 && mLearnPage > 0) {
            mLearnPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(2);//加载完成
        } else if (requestCode == 10016 && mCollectionPage > 0) {
            mCollectionPage--;
        }
        getMyActivity().commonFail(msg, network);
    }

    @Override
    public void onDestroyView() {
        release();
        super.onDestroyView();
    }

    /**
     * Each list is cleared before its field is nulled, so any other holder of the same list object
     * sees it empty.
     */
    private void release() {
        mLearnList.clear();
        mLearnList = null;
        mLearnAdapter = null;
        mCollectionList.clear();
        mCollectionList = null;
        mCollectionAdapter = null;
        mPurchaseList.clear();
        mPurchaseList = null;
        mPurchaseAdapter = null;
    }

}
