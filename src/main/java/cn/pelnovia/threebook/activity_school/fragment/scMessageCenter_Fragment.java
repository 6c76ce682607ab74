/*
 * Shows one tab of messages in a pull-to-refresh list that loads pages of 10 from the server,
 * opens a message's detail screen, and lets the user select messages and delete them. MessageList
 * posts the request; onDataSuccess or onDataFailure gets the result by request code, fills or
 * extends AppMessageList through the wrapper adapter, then setDateShow switches between the list
 * and the empty layout. Selection state is shared by each item's ifsele flag, sele_sum, ifallsele,
 * the checkbox and the host scMessage_Activity's ifsele flag, and resetView clears all of it.
 * onCreateView sets mAct and tabtype before onViewCreated builds the list and registers with
 * EventBus, and onDestroyView unregisters.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.annotation.SuppressLint;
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

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.message.scMessageDetail_Activity;
import cn.pelnovia.threebook.activity_school.activity.message.scMessage_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scMessageCenterItemAdapter;
import cn.pelnovia.threebook.activity_school.bean.scAppMessageBean;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class scMessageCenter_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {
    public String searchname = "";
    /**
     * Public copy of the bottom bar's visibility, kept in step by setIfsele and resetView; starts
     * hidden.
     */
    public int ifbottomlyVsisibility = View.GONE;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    public SwipeRefreshLayout swipely;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.check_ly)
    RelativeLayout checkLy;
    @BindView(R.id.bottom_delete_txt)
    TextView bottomDeleteTxt;
    @BindView(R.id.bottom_ly)
    RelativeLayout bottomLy;
    /**
     * Wraps mAdapter to add a load-more footer state; every change notification in this class goes
     * through this wrapper, not mAdapter.
     */
    public LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    scAppMessageBean DetailSelected;
    /**
     * Count of selected items: adjusted by one per tap, set to the list size or 0 by the
     * select-all row, and reset to 0 by resetView.
     */
    int sele_sum;
    boolean ifallsele;
    BaseActivity mAct;
    scMessageCenterItemAdapter mAdapter;
    /**
     * mPage is the 1-based page last requested; mTotalPage comes from the latest list response and
     * limits onLoadMore.
     */
    int mPage = 1, mTotalPage = 0,
            mTotalCount = 0;
    /**
     * Sent as the request's "type"; 1 picks the notice wording and log label, and only 2 shows the
     * host's manage button.
     */
    int tabtype;

    /**
     * Flips the bottom bar between visible and gone, records the result, and redraws every row so
     * they reflect the change.
     */
    public void setIfsele() {
        bottomLy.setVisibility(bottomLy.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ifbottomlyVsisibility = bottomLy.getVisibility();
        mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();

    }

    /**
     * Leaves selection mode: restores the host's manage label and flag, clears every item's flag,
     * zeroes the count, unchecks select-all and hides the bottom bar.
     */
    public void resetView() {
        ((scMessage_Activity) mAct).manager_text.setText("管理");
        ((scMessage_Activity) mAct).ifsele = false;
        for (scAppMessageBean bb : AppMessageList) {
            bb.setIfsele(false);
        }
        ifbottomlyVsisibility = View.GONE;
        sele_sum = 0;
        // With a count of 0 the delete label stays bare on a grey background; with 3 it gets "(3)"
        // appended and a blue background. The same pair of lines recurs after every selection
        // change.
        bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
        bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) : mAct.getResources().getDrawable(R.drawable.kule_corner_bg_blue));
        ifallsele = false;
        bottomLy.setVisibility(View.GONE);
        checkbox.setChecked(ifallsele);
        mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps an activity already set through the constructor, otherwise takes the host
        // activity.
        if (mAct == null) {
            mAct = (BaseActivity) getActivity();
        }
        if (getArguments() != null) {
            // The current tabtype is the default, so a missing key leaves a constructor value
            // untouched.
            tabtype = getArguments().getInt("tabtype", tabtype);
        }
        View rootView = inflater.inflate(R.layout.fragment_messagecenterviewpager, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView reads the view fields, so it runs only after the view exists.
        init();
        initView();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call at the end of initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The adapter is given this same list, so in-place changes show after a notify call.
     */
    private List<scAppMessageBean> AppMessageList = new ArrayList<>();
    /**
     * Rebuilt on each delete tap and read later by the confirm button's callback.
     */
    private Map<String, String> paramsWork = new HashMap<>();

    /**
     * This overload only stores the host activity and has nothing to do with
     * Fragment.setArguments(Bundle). After the no-arg constructor, onCreateView takes mAct from
     * the host activity and tabtype from the arguments.
     */
    public void setArguments(BaseActivity mAct) {
        this.mAct = mAct;
    }

    public void init() {

    }

    /**
     * Android recreates fragments through the no-arg constructor, after which tabtype comes only
     * from the arguments bundle.
     */
    public scMessageCenter_Fragment() {

    }

    /**
     * Besides setting the field, tabtype goes into the arguments so a recreated instance gets it
     * back in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public scMessageCenter_Fragment(BaseActivity mAct, int tabtype) {
        setArguments(mAct);
        this.tabtype = tabtype;
        Bundle args = new Bundle();
        args.putInt("tabtype", tabtype);
        setArguments(args);
    }

    @SuppressLint("ResourceAsColor")
    public void initView() {
        ((TextView) normalLiner.getChildAt(1)).setText(tabtype == 1 ? "当前还没有任何公告哦！" :
                "当前没有收到信息");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);
        checkLy.setOnClickListener(this);
        bottomDeleteTxt.setOnClickListener(this);
        mAdapter = new scMessageCenterItemAdapter(mAct, AppMessageList, true, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int c) {
                // Only click code 1 is handled: in selection mode it toggles the item, otherwise
                // it opens the detail screen.
                if (c == 1) {
                    if (((scMessage_Activity) mAct).ifsele) {
                        AppMessageList.get(position).setIfsele(!AppMessageList.get(position).isIfsele());
                        mLearnLoadMoreWrapperAdapter.notifyItemChanged(position);
                        // All-selected is assumed, then disproved by any unselected item; it can
                        // only be true after a selection, never after a deselection. Example:
                        // three items, two selected, tapping the third gives sele_sum 3, no
                        // unselected item is found, and select-all is checked.
                        ifallsele = true;
                        if (AppMessageList.get(position).isIfsele()) {
                            sele_sum++;
                            for (scAppMessageBean b : AppMessageList) {
                                if (!b.isIfsele()) {
                                    ifallsele = false;
                                    break;
                                }
                            }
                        } else {
                            sele_sum--;
                            ifallsele = false;
                        }
                        checkbox.setChecked(ifallsele);
                        bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
                        bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) : mAct.getResources().getDrawable(R.drawable.kule_corner_bg_blue));
                    } else {
                        DetailSelected = AppMessageList.get(position);
                        Intent intent = new Intent(mAct, scMessageDetail_Activity.class);
                        intent.putExtra("tabtype",tabtype);
                        intent.putExtra("messagebean", DetailSelected);
                        ScreenManager.getScreenManager().startPage(mAct, intent, true);
                    }
                }
            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mAdapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // At page 2 of 3 this shows loading, moves to page 3 and requests it; at page 3 of
                // 3 it only shows the end state. mPage is raised before the request and lowered
                // again by the failure paths.
                if (mPage < mTotalPage) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mPage++;
                    MessageList(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }

            }
        });

        swipely.setOnRefreshListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky and on the main thread, so an event posted before registration is delivered when
     * initView registers; the read-state event reloads from page 1 and leaves selection mode.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        if (eventBusBean.getType().equals("messageReadStateChanged")) {
            mPage = 1;
            MessageList(true);
            resetView();
        }
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLazyLoad() {
        // The first fetch happens when the lazy fragment is first shown, not when the view is
        // created.
        showview_by_data();

    }

    @Override
    protected int getLayoutId() {
        // The layout is inflated by the onCreateView override above rather than through this id.
        return 0;
    }


    public void showview_by_data() {
        MessageList(true);
    }


    @Override
    public void onRefresh() {
        // Page 1 makes the success handler replace the list instead of appending.
        mPage = 1;
        resetView();
        MessageList(true);
    }

    /**
     * True shows both the refresh spinner and a loading dialog; each caller in this class passes
     * true.
     */
    public void MessageList(boolean isRefresh) {
        if (isRefresh) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        // Posts the tab type, page number and a fixed page size of 10; the result returns to this
        // fragment under sc_messageListCode.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_messageList)
                .addParam("type", "" + tabtype)
                .addParam("pageNo",
                        String.valueOf(mPage)).addParam("pageSize",
                String.valueOf(10)).tag(this).enqueue(HttpConfig.sc_messageListCode,
                this);
    }

    @Override
    public void onClick(View view) {
        if (view == checkLy) {
            // The select-all row flips the checkbox, applies the new state to every item and sets
            // the count to the list size or 0.
            checkbox.setChecked(!checkbox.isChecked());
            for (scAppMessageBean b : AppMessageList) {
                b.setIfsele(checkbox.isChecked());
            }
            sele_sum = checkbox.isChecked() ? AppMessageList.size() : 0;
            ifallsele = checkbox.isChecked();
            bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
            bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) : mAct.getResources().getDrawable(R.drawable.kule_corner_bg_blue));
            mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
        } else if (view == bottomDeleteTxt) {
            // Joins the cuid of each selected item with commas, so cuids a and b give "a,b"; with
            // none selected it shows a toast and returns without a dialog.
            paramsWork.clear();
            String mcode = "";
            if (AppMessageList.size() > 0) {
                for (int i = 0; i < AppMessageList.size(); i++) {
                    if (AppMessageList.get(i).isIfsele()) {
                        mcode = TextUtils.isEmpty(mcode) ? AppMessageList.get(i).getCuid()
                                : mcode + "," + AppMessageList.get(i).getCuid();
                    }
                }
            }
            if (TextUtils.isEmpty(mcode)) {
                mAct.showToastMessage("请选择消息!");
                return;
            }
            paramsWork.put("ids",
                    mcode);
            paramsWork.put("type",
                    "1");
            // The delete request, with type "1", is sent only when the dialog's positive button is
            // pressed.
            new CommonAlertDialog.Builder(mAct).setTitle(R.string.reminder_name_text)
                    .setMessage("确定要删除选中的消息吗？").setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NetWorkRequest
                            .getRequestManager()
                            .post()
                            .url(HttpConfig.sc_ReadMessageState)
                            .params(paramsWork)
                            .tag(this)
                            .enqueue(HttpConfig.sc_ReadMessageStateCode, scMessageCenter_Fragment.this);

                }
            }).setNegativeButton(null)
                    .setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object Successtag, String responseJson) {
        // Both loading indicators are cleared first, for any request code.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.sc_messageListCode:
                LogUtils.e((tabtype == 1 ? "通知公告" : "我的消息") + "列表查询结果:" + responseJson);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scAppMessageBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scAppMessageBean>> baseResponse = new Gson().fromJson(responseJson, type);
                    // A status of 0 marks success; other statuses go to ErrLoginAction with the
                    // server message.
                    if (baseResponse != null && baseResponse.getStatus() == 0) {

                        mTotalPage = baseResponse.getData().getTotalPages();
                        mTotalCount = baseResponse.getData().getTotalCount();
                        // Clearing only on page 1 makes a refresh replace the list, while later
                        // pages are appended after the existing items.
                        if (mPage == 1) {
                            AppMessageList.clear();
                        }
                        AppMessageList.addAll(baseResponse.getData().getData());
                        if (mPage == 1) {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                        } else {

                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);

                        }

                        setDateShow();
                    } else if (baseResponse != null) {
                        ErrLoginAction(baseResponse.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mAct.showToastMessage("服务器异常，请稍后重试");
                    // A failed load-more steps mPage back so the next scroll asks for the same
                    // page again.
                    if (mPage > 1) {
                        mPage--;
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                }
                break;

            case HttpConfig.sc_ReadMessageStateCode:
                LogUtils.e("删除消息的结果:" + responseJson);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> baseResponse = new Gson().fromJson(responseJson, type);
                    if (baseResponse != null && baseResponse.getStatus() == 0) {

                        // A successful delete reloads from page 1; on any parsed response the
                        // host's manage label is then clicked programmatically.
                        mPage = 1;
                        MessageList(true); //刷新数据
                    } else {
                        mAct.showToastMessage(baseResponse == null ? "服务器异常，请稍后重试" : baseResponse.getMsg());
                    }
                    ((scMessage_Activity) mAct).manager_text.performClick();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Removes one row and rebinds the rows after it so their positions match the list again;
     * removing position 1 from five items rebinds 3 rows from position 1.
     */
    public void removeItem(int pos) {
        AppMessageList.remove(pos);
        mLearnLoadMoreWrapperAdapter.notifyItemRemoved(pos);
        //刷新被删除的地方开始之后的items
        mLearnLoadMoreWrapperAdapter.notifyItemRangeChanged(pos, AppMessageList.size() - pos);
    }

    @Override
    public void onDataFailure(int requestCode, int FailState, String FailMessage, boolean ifTimeOut) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        // Only a failed load-more for the list steps the page back; a failed first page keeps
        // mPage at 1.
        if (requestCode == HttpConfig.sc_messageListCode && mPage > 1) {
            mPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    public void setDateShow() {
        // An empty list hides the host's manage button and the list and shows the empty layout;
        // otherwise the list shows and the manage button appears only on tab 2.
        if (AppMessageList.size() == 0) {
            ((scMessage_Activity) mAct).manager_text.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            ((scMessage_Activity) mAct).manager_text.setVisibility(tabtype == 2 ? View.VISIBLE : View.GONE );
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }
}
