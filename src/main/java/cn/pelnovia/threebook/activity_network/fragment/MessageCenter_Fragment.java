/*
 * Shows one tab's messages or notices as a paged list fetched from the server ten at a time, with
 * pull-to-refresh, load-more on scroll, and a selection mode for deleting several messages at
 * once. MessageList posts the request, and onDataSuccess parses the reply with Gson into
 * AppMessageList. That same list instance is shown by MessageCenterItemAdapter, which is wrapped
 * by LoadMoreWrapperAdapter. Selection state is spread over each bean's ifsele flag, sele_sum and
 * ifallsele, and the host Message_Activity's ifsele flag and manager_text button, so mAct must be
 * a Message_Activity. A sticky EventBus event, a refresh or a successful delete resets mPage to 1
 * and reloads.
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
import cn.pelnovia.threebook.activity_network.activity.message.MessageDetail_Activity;
import cn.pelnovia.threebook.activity_network.activity.message.Message_Activity;
import cn.pelnovia.threebook.activity_network.adapter.MessageCenterItemAdapter;
import cn.pelnovia.threebook.activity_network.bean.AppMessageBean;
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

public  class MessageCenter_Fragment  extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Host activity, set by the two-argument constructor or, if still null, from getActivity() in
     * onCreateView; several paths cast it to Message_Activity.
     */
    BaseActivity mAct;


    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;//没有数据
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//content
    @BindView(R.id.swipely)
    public SwipeRefreshLayout swipely;//刷新
    MessageCenterItemAdapter adapter;
    public LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;//加载更多的适配器


    public String searchname = "";
    /**
     * Mirrors the bottom bar's visibility; setIfsele copies it from bottomLy and resetView sets it
     * back to GONE.
     */
    public int ifbottomlyVsisibility = View.GONE;//若是勾选模式 显示可删除布局
    @BindView(R.id.t1)
    TextView t1;//默认显示
    @BindView(R.id.checkbox)
    CheckBox checkbox;//全选
    @BindView(R.id.check_ly)
    RelativeLayout checkLy;//全选父布局
    @BindView(R.id.bottom_delete_txt)
    TextView bottomDeleteTxt;//删除按钮
    @BindView(R.id.bottom_ly)
    RelativeLayout bottomLy;//全选 和删除 父布局
    /**
     * tabtype is sent as the "type" parameter, and 1 picks the notice wording. mPage is the
     * 1-based page being requested, and mTotalPage comes from the last successful reply and bounds
     * load-more.
     */
    int tabtype, mPage = 1, mTotalPage = 0, mTotalCount = 0;
    /**
     * True only when every loaded item is selected; it is copied into the select-all checkbox.
     */
    boolean ifallsele;

    /**
     * Shared by reference with the adapter, so every change here must be followed by a notify call
     * on the wrapper adapter.
     */
    private  List<AppMessageBean> AppMessageList = new ArrayList<>();

    //初始化 变量和控件
    public void init() {
    }

    public MessageCenter_Fragment() {
    }


    /**
     * The type is also put into the arguments bundle so that onCreateView can read it back if the
     * framework recreates the fragment through the no-argument constructor; in that case mAct
     * comes from getActivity().
     */
    public MessageCenter_Fragment(BaseActivity baseActivity,int  type) {
        setArguments(baseActivity);
        this.tabtype=type;
        Bundle args = new Bundle();
        args.putInt("tabtype", type);
        setArguments(args);
    }

    public void setArguments(BaseActivity baseActivity) {
        this.mAct = baseActivity;
    }

    /**
     * Flips the bottom bar between shown and hidden, records the new state, then redraws every row
     * through the wrapper.
     */
    public void setIfsele() {
        bottomLy.setVisibility(bottomLy.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ifbottomlyVsisibility = bottomLy.getVisibility();
        mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
    }

    //恢复未勾选
    public void resetView() {
        ((Message_Activity) mAct).manager_text.setText("管理");//按钮回归
        ((Message_Activity) mAct).ifsele = false;
        // Leaves selection mode entirely: every bean is unselected, and with sele_sum at 0 the
        // delete label reads plain "删除" on the grey background.
        for(AppMessageBean bean:AppMessageList){
            bean.setIfsele(false);
        }
        ifbottomlyVsisibility = View.GONE;
        sele_sum = 0;
        bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
        bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) : mAct.getResources().getDrawable(R.drawable.kule_corner_bg_blue));
        ifallsele = false;
        bottomLy.setVisibility(View.GONE);
        checkbox.setChecked(ifallsele);
        mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to getActivity() when no activity was passed in; if the "tabtype" argument is
        // missing, the current tabtype is kept.
        if (mAct == null) {
            mAct = (BaseActivity) getActivity();
        }
        if (getArguments() != null) {
            tabtype = getArguments().getInt("tabtype", tabtype);
        }
        View view = inflater.inflate(R.layout.fragment_messagecenterviewpager, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    //初始化界面 和控制数据的显示
    public void initView() {
        ((TextView) normalLiner.getChildAt(1)).setText(tabtype == 1 ? "当前还没有任何公告哦！" : "当前没有收到信息");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerView);
        checkLy.setOnClickListener(this);
        bottomDeleteTxt.setOnClickListener(this);
        // viewId 1 is the row body. In selection mode a click toggles that row and updates the
        // count and the select-all box; otherwise the click opens the detail page.
        adapter = new MessageCenterItemAdapter(mAct, AppMessageList, true,new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int clickPostion, int viewId) {//1是主体
               if(viewId==1){
                   if (((Message_Activity) mAct).ifsele) {
                       AppMessageList.get(clickPostion).setIfsele(!AppMessageList.get(clickPostion).isIfsele());
                       mLearnLoadMoreWrapperAdapter.notifyItemChanged(clickPostion);
                       // Assumes all rows are selected, then lets the scan disprove it. The scan
                       // runs only when a row was just selected, because deselecting any row
                       // already rules out all-selected. Example: with 3 rows, 2 of them selected,
                       // selecting the third finds no unselected bean, so the checkbox becomes
                       // checked.
                       ifallsele = true;
                       if (AppMessageList.get(clickPostion).isIfsele() == true) {
                           sele_sum++;
                           for (AppMessageBean bean : AppMessageList) {
                               if (bean.isIfsele() == false) {
                                   ifallsele = false;
                                   break;
                               }
                           }
                       } else {
                           sele_sum--;
                           ifallsele = false;
                       }
                       checkbox.setChecked(ifallsele);
                       // With sele_sum 2 the label reads "删除(2)" on the blue background; with 0 it
                       // reads "删除" on grey.
                       bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
                       bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) : mAct.getResources().getDrawable(R.drawable.kule_corner_bg_blue));
                   } else {
                       // The clicked bean goes to MessageDetail_Activity as the "messagebean"
                       // extra, together with the tab type.
                       DetailSelected=AppMessageList.get(clickPostion);
                       Intent i = new Intent(mAct, MessageDetail_Activity.class);
                       i.putExtra("tabtype",tabtype);
                       i.putExtra("messagebean",DetailSelected);
                       ScreenManager.getScreenManager().startPage(mAct, i, true);
                   }
               }
            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        // Fetches the next page only while pages remain. Example: with mPage 2 and mTotalPage 3,
        // page 3 is requested; at mPage 3 the end state is shown instead. mPage is raised before
        // the request, so the failure paths lower it again.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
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
        // Each view creation registers here once, and onDestroyView unregisters, so the pair stays
        // balanced.
        EventBus.getDefault().register(this);//注册eventbus订阅者
    }



    /**
     * Because the subscription is sticky, the last posted event is also delivered right at
     * registration in initView. An event of type "messageReadStateChanged" reloads page 1 and
     * clears the selection.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean event) {
        if (event.getType().equals("messageReadStateChanged")) {
            mPage=1;

            MessageList(true);
            resetView();
        }
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the layout is inflated directly in onCreateView.
        return 0;
    }

    //初始化数据
    @Override
    protected void initData() {
    }

    //初始化控件
    @Override
    protected void initView(View view) {
    }

    public void showview_by_data() {
       MessageList(true);
    }

    /**
     * The lazy-load hook runs the first fetch through showview_by_data.
     */
    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }


    @Override
    public void onRefresh() {
        // mPage is reset before the request so that the reply replaces the list rather than being
        // appended to it.
        mPage = 1;
        resetView();
        MessageList(true);
    }


    /**
     * Posts type, pageNo and a fixed pageSize of 10; the reply comes back to onDataSuccess or
     * onDataFailure under messageListCode. When ifdialog is true, the spinner and the loading
     * dialog are shown, and every call here passes true.
     */
    public void MessageList(boolean ifdialog) {
        if (ifdialog) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.messageList)
                .addParam("type", "" + tabtype)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .tag(this)
                .enqueue(HttpConfig.messageListCode, this);
    }

    Map<String, String> paramsWork = new HashMap<>();
    /**
     * Count of selected rows, kept in step by the row click handler, select-all and resetView.
     */
    int sele_sum;
    AppMessageBean DetailSelected;
    @Override
    public void onClick(View view) {
        // The click lands on the parent layout, so the checkbox is toggled by hand. Every bean is
        // then set to match it, and the count becomes the list size or 0.
        if (view == (checkLy)) {
             checkbox.setChecked(!checkbox.isChecked());
            for(AppMessageBean bean: AppMessageList){
                bean.setIfsele(checkbox.isChecked());
            }
           sele_sum = checkbox.isChecked()? AppMessageList.size() : 0;
             ifallsele = checkbox.isChecked();
             bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
             bottomDeleteTxt.setBackground((sele_sum == 0 ? mAct.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) : mAct.getResources().getDrawable(R.drawable.kule_corner_bg_blue)));
             mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();

        } else if (view == bottomDeleteTxt) {
            // Joins the cuid of each selected row in list order with commas; for example, rows
            // with cuids a and b selected give "a,b". If nothing is selected, a toast is shown and
            // no dialog opens.
            paramsWork.clear();
            String ids = "";
            if (AppMessageList.size() > 0) {
                for (int i = 0; i < AppMessageList.size(); i++) {
                    if (AppMessageList.get(i).isIfsele()) {
                        ids = TextUtils.isEmpty(ids) ?
                                AppMessageList.get(i).getCuid()
                                : ids + "," + AppMessageList.get(i).getCuid();
                    }
                }
            }
            if (TextUtils.isEmpty(ids)) {
                mAct.showToastMessage("请选择消息!");
                return;
            }
            // Kept in a field so the dialog's positive button can read it later; the request is
            // sent only when the user confirms, with the type fixed at "1".
            paramsWork.put("ids", ids);
            paramsWork.put("type", "1");
            new CommonAlertDialog.Builder(mAct)
                    .setTitle(R.string.reminder_name_text)
                    .setMessage("确定要删除选中的消息吗？")
                    .setPositiveButton(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.ReadMessageState).params(paramsWork).tag(this).enqueue(HttpConfig.ReadMessageStateCode, MessageCenter_Fragment.this);
                        }
                    }).setNegativeButton(null).setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }



    @Override
    public void onDataSuccess(int requestType, Object object, String strResult) {
        // Both the loading dialog and the spinner are stopped first, whichever request has
        // returned.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        if (requestType == HttpConfig.messageListCode) {
            LogUtils.e((tabtype == 1 ? "通知公告" : "我的消息") + "列表查询结果:" + strResult);
            try {
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<AppMessageBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<AppMessageBean>> bean = new Gson().fromJson(strResult, type);
                // Status 0 means success. Page 1 clears the list before adding, so a refresh
                // replaces it, while later pages append; the empty-state view is then updated.
                if (bean != null && bean.getStatus() == 0) {
                    mTotalPage = bean.getData().getTotalPages();
                    mTotalCount = bean.getData().getTotalCount();
                    if (1 == mPage) {
                        AppMessageList.clear();
                    }
                    AppMessageList.addAll(bean.getData().getData());
                    if (mPage == 1) {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);
                    } else {
                        mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }

                    setDateShow();
                } else if (bean != null) {
                    // A nonzero status passes the server message to ErrLoginAction.
                    ErrLoginAction(bean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                mAct.showToastMessage("服务器异常，请稍后重试");
                // On a later page, a parse failure rolls mPage back so the next scroll retries the
                // same page. Example: mPage went from 2 to 3 and failed, so it returns to 2, and
                // the next onLoadMore asks for page 3 again.
                if (mPage > 1) {
                    mPage--;
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
            }

        } else if (requestType == HttpConfig.ReadMessageStateCode) {
            LogUtils.e("删除消息的结果:" + strResult);
            try {
                Type type = new TypeToken<kule_BaseBean<Object>>() {
                }.getType();
                kule_BaseBean<Object> bean = new Gson().fromJson(strResult, type);
                // A successful delete reloads page 1, and a failure shows the server message. In
                // either case the host's manage button is then clicked in code.
                if (bean != null && bean.getStatus() == 0) {
                    mPage=1;
                    MessageList(true);
                } else {
                    mAct.showToastMessage(bean == null ? "服务器异常，请稍后重试" : bean.getMsg());
                }
                ((Message_Activity) mAct).manager_text.performClick();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Removes one row and rebinds the rows after it so their positions stay current. Example: in a
     * 5-row list, removing position 1 leaves 4 rows, so 3 rows starting at position 1 are rebound.
     */
    public void removeItem(int positon){
        AppMessageList.remove(positon);
        mLearnLoadMoreWrapperAdapter.notifyItemRemoved(positon);
        mLearnLoadMoreWrapperAdapter.notifyItemRangeChanged(positon,AppMessageList.size() - positon);
    }

    @Override
    public void onDataFailure(int requestType, int statusCode, String error, boolean ifLocalError) {
         swipely.setRefreshing(false);
         mAct.dismissLoadingDialog();
        // Only a failed list request for a later page rolls mPage back; the toast is shown for
        // every failure.
        if (requestType == HttpConfig.messageListCode && mPage > 1) {
            mPage--;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * Switches between the list and the empty-state layout; it is called after each successful
     * list parse.
     */
    public void setDateShow() {
        if (AppMessageList.size() == 0) {
            recyclerView.setVisibility(View.GONE);//recyclerview
            normalLiner.setVisibility(View.VISIBLE);//没有数据
        } else {
            recyclerView.setVisibility(View.VISIBLE);//recyclerview
            normalLiner.setVisibility(View.GONE);//没有数据
        }
    }

}
