/*
 * Shows a paged list of recently studied courses inside a host activity, with a manage mode for
 * deleting several records at once. Once the lazy load fires, showview_by_data builds the adapter,
 * the endless-scroll and pull-to-refresh listeners, then fetches page 1; every network reply
 * arrives in onDataSuccess or onDataFailure and is routed by request code. Selection state is
 * spread across each bean's selected flag, sele_sum, ifallsele, the all-box checkbox and the
 * bottom delete bar, and each handler that changes it rebuilds the delete button label and
 * background from sele_sum. mAct must be set before the views are used, since almost every method
 * reaches through it for resources, dialogs and the host's manage button. Tapping a row outside
 * manage mode fetches that course's detail and opens the lesson screen.
 */
package cn.pelnovia.threebook.activity_school.fragment;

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

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.activity.sckule_MyLessionActivity;
import cn.pelnovia.threebook.activity_school.adapter.scLearnAdapter;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassMyBean;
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

public class scMyClassLearned_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {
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
     * Last visibility chosen for the bottom delete bar; onResume reapplies it so the bar keeps its
     * state when the fragment comes back to the front.
     */
    int ifbottomlyVsisibility = View.GONE;
    int mLearnPage = 1;//近期学习页码
    /**
     * Taken from the first page's reply; onLoadMore stops requesting once mLearnPage reaches it.
     */
    int mTotalPages = 0;
    /**
     * Total record count from the first page's reply; the delete handler compares it with the
     * loaded list size to decide whether a delete-all can be sent.
     */
    int mTotalCount = 0;
    int sele_sum = 0;//选中条目的个数；
    boolean ifallsele = true;//是否全选
    scLearnAdapter mLearnAdapter;//近期学习adapter
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;//近期学习wrapper
    public List<scClassMyBean> mLearnList = new ArrayList<>();//近期学习列表
    private Map<String, String> paramsWork = new HashMap<>();//删除请求map
    /**
     * Kept because the detail reply arrives later and must hand the tapped bean on to the lesson
     * screen.
     */
    scClassMyBean ClassDetailSelected;//记录当前点击的课程选项
    /**
     * Host activity, which supplies the manage button homeOption, the loading dialog, toasts and
     * drawables.
     */
    sckule_MyLessionActivity mAct;

    public scMyClassLearned_Fragment() {
    }

    /**
     * Stores the activity through setArguments(sckule_MyLessionActivity), not through a Bundle.
     */
    public scMyClassLearned_Fragment(sckule_MyLessionActivity activity) {
        setArguments(activity);
    }

    /**
     * Toggles manage mode: flips the bar's visibility, records it for onResume, inverts the
     * adapter's select flag and redraws every row. Beans' selected flags are left as they are.
     * Assumes showview_by_data has already created both adapters.
     */
    public void setIfsele() {
        bottomLy.setVisibility(bottomLy.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ifbottomlyVsisibility = bottomLy.getVisibility();
        mLearnAdapter.setIfsele(!mLearnAdapter.isIfsele());
        mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves manage mode and clears every selection, putting the counter, the label, the grey
     * background, the all-box and the bar back to their off state, and the host's button back to
     * "管理".
     */
    public void resetView() {
        mLearnAdapter.setIfsele(false);
        mAct.homeOption.setText("管理");
        for (scClassMyBean info : mLearnList) {
            info.setSelected(false);
        }
        ifbottomlyVsisibility = View.GONE;
        sele_sum = 0;
        // With sele_sum 0 the label is just "删除"; with 3 it reads "删除(3)".
        bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
        bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) :
                mAct.getResources().getDrawable(R.drawable.kule_corner_bg_blue));
        ifallsele = false;
        bottomLy.setVisibility(ifbottomlyVsisibility);
        checkbox.setChecked(ifallsele);
        mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myclassviewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
    }

    /**
     * The layout comes from the onCreateView override above, so no id is returned here.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void init() {
    }

    public void setArguments(sckule_MyLessionActivity act) {
        mAct = act;
    }

    @Override
    public void onResume() {
        super.onResume();
        bottomLy.setVisibility(ifbottomlyVsisibility);
    }

    /**
     * The empty-state text goes into the second child of normalLiner. Adapters are not created
     * here; that waits for onLazyLoad.
     */
    public void initView() {
        ((TextView) normalLiner.getChildAt(1)).setText("你还未学习过任何课程" +
                "\n快去学习新课程吧");
        swipeLearn.setColorSchemeResources(R.color.colorGray);
        recyclerViewLearn.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recyclerViewLearn);
        checkLy.setOnClickListener(this);
        bottomDeleteTxt.setOnClickListener(this);
    }

    public void showview_by_data() {
        mLearnAdapter = new scLearnAdapter(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                // In manage mode a tap toggles that row, then one pass over the list recounts. For
                // example, 4 rows with 3 selected give sele_sum 3 and ifallsele false, so the
                // all-box unchecks and the label reads "删除(3)".
                if (mLearnAdapter.isIfsele()) {
                    mLearnList.get(position).setSelected(!mLearnList.get(position).isSelected());
                    mLearnLoadMoreWrapperAdapter.notifyItemChanged(position);
                    sele_sum = 0;
                    ifallsele = true;
                    for (scClassMyBean info : mLearnList) {
                        if (!info.isSelected()) {
                            ifallsele = false;
                        } else sele_sum++;
                    }
                    checkbox.setChecked(ifallsele);
                    bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
                    bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) :
                            mAct.getResources().getDrawable(R.drawable.kule_corner_bg_blue));
                    return;
                }
                // Outside manage mode the row is remembered, then its detail is requested by
                // course cuid; the reply is handled under sc_ClassDetailsCode.
                ClassDetailSelected = mLearnList.get(position);
                NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ClassDetails)
                        .addParam("cuid", ClassDetailSelected.getCourseCuid())
                        .tag(this)
                        .enqueue(HttpConfig.sc_ClassDetailsCode, scMyClassLearned_Fragment.this);
            }
        });
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(mLearnAdapter);

        recyclerViewLearn.setAdapter(mLearnLoadMoreWrapperAdapter);
        recyclerViewLearn.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The page counter is advanced before the request and stepped back by
                // rollbackLearnPage if it fails. With mTotalPages 3, scrolling loads pages 2 and
                // 3, then shows the end footer.
                if (mLearnPage < mTotalPages) {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);//加载中
                    ++mLearnPage;
                    learn(true);
                } else {
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);//没有更多
                }
            }

        });
        swipeLearn.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the reply replaces the list instead of
                // appending to it.
                mLearnPage = 1;
                learn(true);
            }
        });
        learn(true);
    }

    /**
     * Posts a recent-records request for mLearnPage, 10 records per page. With ifInitRv true it
     * also shows the refresh spinner and the loading dialog, which both reply handlers hide; every
     * call here passes true.
     */
    private void learn(boolean ifInitRv) {
        if (ifInitRv) {
            swipeLearn.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_recentRecord)
                .addParam("pageNo", String.valueOf(mLearnPage))
                .addParam("pageSize", String.valueOf(10))
                .tag(this)
                .enqueue(HttpConfig.sc_recentRecordCode, this);
    }

    @Override
    public void onClick(View v) {
        // The all-box row flips the checkbox and copies its state to every loaded bean, so
        // sele_sum becomes the loaded count or 0. Only rows already loaded are marked.
        if (v == checkLy) {
            checkbox.setChecked(!checkbox.isChecked());
            for (scClassMyBean info : mLearnList) {
                info.setSelected(checkbox.isChecked());
            }
            sele_sum = checkbox.isChecked() ? mLearnList.size() : 0;
            ifallsele = checkbox.isChecked();
            bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
            bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) :
                    mAct.getResources().getDrawable(R.drawable.kule_corner_bg_blue));

            mLearnLoadMoreWrapperAdapter.notifyDataSetChanged();
        } else if (v == bottomDeleteTxt) {
            // Cleared first so cuids from an earlier delete are not sent along with an actionType
            // "2" request.
            paramsWork.clear();
            // With the all box checked and every record loaded, actionType "2" is sent with no
            // cuids. Otherwise actionType "1" carries the selected records' cuids joined by
            // commas, e.g. "a,b,c".
            if (checkbox.isChecked() && mLearnList.size() >= mTotalCount) {
                paramsWork.put("actionType", "2");
            } else {
                if (mLearnList.size() > 0) {
                    String cuids = new String();
                    for (int i = 0; i < mLearnList.size(); i++) {
                        if (mLearnList.get(i).isSelected()) {
                            if (TextUtils.isEmpty(cuids)) {
                                cuids = mLearnList.get(i).getCuid();
                            } else {
                                cuids = cuids + "," + mLearnList.get(i).getCuid();
                            }
                        }
                    }
                    // With nothing selected a toast is shown and the method returns before the
                    // dialog opens.
                    if (cuids == null || cuids.equals("") || cuids.length() < 1) {
                        mAct.showToastMessage("请选择商品!");
                        return;
                    }
                    paramsWork.put("cuids", cuids);
                    paramsWork.put("actionType", "1");
                }
            }
            // The request is sent only when the user confirms; paramsWork is read at that moment
            // and holds the params built just above.
            new CommonAlertDialog.Builder(mAct)
                    .setTitle(R.string.reminder_name_text)
                    .setMessage("确定要删除选中的课程吗？")

                    .setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reply is handled under sc_deleteLearnRecordCode, which reloads
                            // from page 1 on success.
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_deleteLearnRecord)
                                    .params(paramsWork)
                                    .tag(this)
                                    .enqueue(HttpConfig.sc_deleteLearnRecordCode, scMyClassLearned_Fragment.this);
                        }
                    })
                    .setNegativeButton(null)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object originalResponse, String Response) {
        // The dialog and spinner are cleared for every request code, including the detail and
        // delete replies.
        mAct.dismissLoadingDialog();
        swipeLearn.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.sc_recentRecordCode:
                LogUtils.e("最近学习接口活的结果" + Response);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scClassMyBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scClassMyBean>> bean = new Gson().fromJson(Response, type);
                    if (bean != null && bean.getStatus() == 0) {
                        // Page 1 takes the totals, leaves manage mode if it is on and replaces the
                        // list; later pages append.
                        if (mLearnPage == 1) {
                            mTotalPages = bean.getData().getTotalPages();
                            mTotalCount = bean.getData().getTotalCount();
                            // The list is about to be replaced, so manage mode is ended rather
                            // than keeping selections on rows that are going away.
                            if (mLearnAdapter.isIfsele()) {
                                mLearnAdapter.setIfsele(false);
                                mAct.homeOption.setText("管理");
                                ifbottomlyVsisibility = View.GONE;
                                sele_sum = 0;
                                ifallsele = false;
                                bottomLy.setVisibility(ifbottomlyVsisibility);
                                bottomDeleteTxt.setText("删除" + (sele_sum == 0 ? "" : "(" + sele_sum + ")"));
                                bottomDeleteTxt.setBackground(sele_sum == 0 ? mAct.getResources().getDrawable(R.drawable.kule_corner_bg_verygery) :
                                        mAct.getResources().getDrawable(R.drawable.kule_corner_bg_blue));
                                checkbox.setChecked(ifallsele);
                            }
                            mLearnList.clear();
                            mLearnList.addAll(bean.getData().getData());
                        } else {
                            // Appending unchecks the all-box first, then in manage mode recounts.
                            // For example, 10 selected rows plus 10 new unselected ones give sum
                            // 10 of 20, so the box stays unchecked.
                            List<scClassMyBean> list = bean.getData().getData();
                            checkbox.setChecked(false);
                            mLearnList.addAll(list);
                            if (mLearnAdapter.isIfsele()) {
                                int sum = 0;
                                for (int i = 0; i < mLearnList.size(); i++) {
                                    if (mLearnList.get(i).isSelected()) {
                                        sum++;
                                    }
                                }
                                if (mLearnList.size() == sum) {
                                    checkbox.setChecked(true);
                                } else {
                                    checkbox.setChecked(false);

                                }
                            }
                        }

                        if (mLearnPage == 1) {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE, 0);//加载完成
                        } else {
                            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);//加载完成
                        }
                        setDateShow();
                    } else {
                        // On a non-zero status or a null body the page counter steps back, so the
                        // next scroll asks for the same page again.
                        rollbackLearnPage();
                        if (bean != null) {
                            ErrLoginAction(bean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    rollbackLearnPage();
                    mAct.showToastMessage("服务器异常，请稍后重试");
                }
                break;
            case HttpConfig.sc_deleteLearnRecordCode:
                LogUtils.e("删除最近学习课程的结果" + Response);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> bean = new Gson().fromJson(Response, type);
                    // A successful delete reloads page 1, whose branch above also ends manage
                    // mode.
                    if (bean != null && bean.getStatus() == 0) {
                        mAct.showToastMessage("删除成功");
                        mLearnPage = 1;
                        learn(true);
                    } else {
                        mAct.showToastMessage("删除失败");
                        if (bean != null) {
                            ErrLoginAction(bean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.sc_ClassDetailsCode:
                LogUtils.e("课程详情结果" + Response);
                try {
                    Type type = new TypeToken<kule_BaseBean<scClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<scClassDetailBean> bean = new Gson().fromJson(Response, type);
                    // The lesson screen opens only for a successful reply with data, receiving the
                    // remembered row bean and the detail as Serializable extras.
                    if (bean != null && bean.getStatus() == 0) {
                        if (bean.getData() != null) {
                            Intent intent = new Intent(mAct, sckule_LessionActivity.class);
                            intent.putExtra("classmybean", ClassDetailSelected);
                            intent.putExtra("classdetailbean", (Serializable) bean.getData());
                            ScreenManager.getScreenManager().startPage(mAct, intent, true);
                        }
                    } else if (bean != null) {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int httpCode, String e, boolean ifconnect) {
        if (swipeLearn != null) {
            swipeLearn.setRefreshing(false);
        }
        mAct.dismissLoadingDialog();
        // Only a failed recent-records request rolls the page back; detail and delete failures
        // just show the toast.
        if (requestCode == HttpConfig.sc_recentRecordCode) {
            rollbackLearnPage();
        }
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * Undoes the increment from onLoadMore, never going below page 1, and sets the footer back to
     * complete so scrolling can retry. A failed page 3 returns the counter to 2, and the next
     * scroll asks for 3 again.
     */
    private void rollbackLearnPage() {
        if (mLearnPage > 1) {
            --mLearnPage;
            mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    /**
     * An empty list hides the list and the host's manage button and shows the empty placeholder;
     * otherwise the reverse.
     */
    public void setDateShow() {
        {
            if (mLearnList.size() == 0) {
                mAct.homeOption.setVisibility(View.GONE);
                recyclerViewLearn.setVisibility(View.GONE);
                normalLiner.setVisibility(View.VISIBLE);
            } else {
                mAct.homeOption.setVisibility(View.VISIBLE);
                recyclerViewLearn.setVisibility(View.VISIBLE);
                normalLiner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * The first lazy load builds the list and its listeners, then fetches page 1.
     */
    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

    @Override
    protected void initData() {

    }
}
