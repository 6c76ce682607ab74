/*
 * Shows the promoter recruitment page. It loads a recruitment description from the server into a
 * text view and lets the user apply to become a promoter, with an optional invitation code.
 * onLazyLoad wires the save button and pull-to-refresh, then sends the first description request.
 * An application goes from onClick through the dialog's confirm button to the toBePromoter
 * request. Both requests report back here through onDataSuccess and onDataFailure, which branch on
 * the request id. An accepted or already-made application replaces the activity's frame with
 * TuiGuangFragment.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.activity.home.KuleFragmentPagerAdapter;
import cn.pelnovia.threebook.activity_network.bean.TuiGuangDesBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.Logger;
import com.android.lib.util.CommonAlertDialog;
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

public class TuigGuangGate_Fragment extends BaseLazyFragment implements KuleFragmentPagerAdapter.RefeshFragment, AdapterView.OnItemClickListener, View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "TuiGuangFragment";

    @BindView(R.id.title)
    TextView title; //标题
    @BindView(R.id.date)
    TextView date; //时间

    @BindView(R.id.webview)
    WebView webview; //插入的html界面

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;//刷新

    @BindView(R.id.save_but)
    TextView saveBut;//按钮

    @BindView(R.id.web_txt)
    TextView webTxt;//文字

    private List<String> mList = new ArrayList<>();
    private MainActivity mActivity;

    /**
     * Replaced on each showCommonAlertDialog call. The confirm listener reads the typed invitation
     * code from it, so it must refer to the dialog that is currently shown.
     */
    CommonAlertDialog.Builder build;

    /**
     * Reused across submissions. It is cleared on every submission and filled only when a code is
     * typed, so an empty field sends no code.
     */
    private Map<String, String> paramsWork = new HashMap<>();

    private boolean mRefreshRequested; //下拉刷新已发出请求

    /**
     * Together with mInitData, this gates loadData. loadData runs once, and only after initData
     * has set this flag and the fragment is visible.
     */
    private boolean mInitLayout;  //布局是否初始化
    private boolean mInitData;    //是否已经初始化数据过

    public static TuigGuangGate_Fragment newInstance() {
        return new TuigGuangGate_Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_extension_gate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context is not a MainActivity, so this
        // fragment can only be attached to that activity.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        // Set before initLoadData so a fragment that is already visible loads at once. If it
        // becomes visible only later, setUserVisibleHint triggers the load.
        mInitLayout = true;
        initLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initLoadData() {
        // Example: setUserVisibleHint(true) arrives before initData, finds mInitLayout false and
        // does nothing; initData then sets the flag and loads. Any later call sees mInitData true
        // and only logs.
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }

    }

    //加载数据
    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    @Override
    protected void onLazyLoad() {
        saveBut.setOnClickListener(this);
        //在fragment中需要通过view.findViewById
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshLayout);
        //设置进度条颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //延时后停止刷新并重新请求数据
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The delayed task can run after the view binding's unbind has set this
                        // field to null, so it stops instead of touching a released view.
                        if (swipeRefreshLayout == null) {
                            return;
                        }
                        mList.clear();
                        // The spinner is stopped here, before the reply arrives; onDataSuccess and
                        // onDataFailure stop it again as well.
                        swipeRefreshLayout.setRefreshing(false);
                        // The refresh resends the same description request as the initial load.
                        // Only this path sets mRefreshRequested afterwards, so the first load
                        // shows no refresh toast.
                        NetWorkRequest.getRequestManager().post()
                                .url(HttpConfig.QueryRecruitment)
                                .tag(this)
                                .enqueue(HttpConfig.QueryRecruitment_Code, TuigGuangGate_Fragment.this);
                        // The success toast is shown once the reply arrives.
                        mRefreshRequested = true;
                    }
                }, 500);
            }
        });
        //网络请求
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.QueryRecruitment)
                .tag(this)
                .enqueue(HttpConfig.QueryRecruitment_Code, this);


    }

    private MainActivity getMyActivity() {
        return mActivity == null ? (MainActivity) getActivity() : mActivity;
    }

    @Override
    public void onClick(View v) {
        if (v == saveBut) {
            showCommonAlertDialog("提示", "是否确认成为推广员?", "确认", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This loading dialog is dismissed in onDataSuccess or onDataFailure
                            // when the toBePromoter reply arrives.
                            mActivity.showLoadingDialog("");
                            LogUtils.e("这里获取推广码——————" + build.getEditInfo());
                            paramsWork.clear();
                            if (!TextUtils.isEmpty(build.getEditInfo())) {
                                paramsWork.put("invitationCode", build.getEditInfo());
                            }
                            // 网络请求
                            NetWorkRequest.getRequestManager().post()
                                    .url(HttpConfig.toBePromoter)
                                    .params(paramsWork)
                                    .tag(this)
                                    .enqueue(HttpConfig.toBePromoterCode, TuigGuangGate_Fragment.this);
                        }
                    },
                    null);
        }
    }

    /**
     * Builds a fresh dialog with an invitation-code input on each call and keeps the builder in
     * build. The given listeners are wrapped so either may be null; onClick passes null for
     * cancel.
     */
    public void showCommonAlertDialog(String title,
                                      String message,
                                      String positiveText,
                                      String negativeText,
                                      final View.OnClickListener positiveListener,
                                      final View.OnClickListener negativeListener) {
        build = new CommonAlertDialog.Builder(mActivity);
        build.setTitle(title);
        build.setMessage(message);
        build.setEditHint("请输入邀请码，可不填");
        build.setPositiveButton(positiveText, v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
        }).setNegativeButton(negativeText, v -> {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }

        });
        build.setCancelable(false);
        build.setCanceledOnTouchOutside(false);
        build.show();
    }

    //网络请求成功
    @Override
    public void onDataSuccess(int requestId, Object tag, String result) {
        // Runs for both request ids, so it is also called for description replies where no loading
        // dialog was shown.
        mActivity.dismissLoadingDialog();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        Gson gson = new Gson();
        Type type;

        //根据类别去区分返回
        switch (requestId) {
            case HttpConfig.toBePromoterCode: //成为推广员返回结果
                LogUtils.e("成为推广员返回结果" + result);
                try {
                    //注意：这里是返回是泛型前一个先确定类型
                    type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> baseData = gson.fromJson(result, type);
                    // Status 0 means success. Error code s0003 with a message containing the
                    // already-applied text is handled the same way, and both cases swap the frame
                    // to TuiGuangFragment. Any other reply only shows its message.
                    if (baseData.getStatus() == 0 || (baseData.getErrorcode().equals("s0003") && baseData.getMsg().contains("已经申请"))) {
                        mActivity.updateFramLayout(TuiGuangFragment.newInstance());
                    } else {
                        mActivity.showToastMessage(baseData.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.QueryRecruitment_Code: //推广活动等描述返回结果
                LogUtils.e("推广活动等描述返回结果" + result);
                // The flag is read and cleared before parsing, so even a reply that fails to parse
                // leaves it false for the next one.
                boolean refreshed = mRefreshRequested;
                mRefreshRequested = false;
                try {
                    //注意：这里是返回是泛型前一个先确定类型
                    type = new TypeToken<kule_BaseBean<TuiGuangDesBean>>() {}.getType();
                    kule_BaseBean<TuiGuangDesBean> baseData = gson.fromJson(result, type);
                    if (baseData.getStatus() == 0) {
                        // webTxt is null once the binding has been unbound, so a late reply skips
                        // the update.
                        if (webTxt != null) {
                            webTxt.setText(Html.fromHtml(baseData.getData().getRecruitDescription()));
                        }
                        // Example: a pull-to-refresh sets the flag, its reply arrives with status
                        // 0, and the refresh toast appears. The initial load left the flag false,
                        // so its reply shows no toast.
                        if (refreshed) {
                            getMyActivity().showToastMessage("刷新成功");
                        }
                    } else {
                        mActivity.showToastMessage(baseData.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    //网络请求失败
    @Override
    public void onDataFailure(int requestId, int showError, String result, boolean simpleOrBean) {
        mActivity.dismissLoadingDialog();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Clearing the flag after a failed description request keeps a later description reply
        // from showing the refresh toast.
        if (requestId == HttpConfig.QueryRecruitment_Code) {
            mRefreshRequested = false;
        }
        getMyActivity().commonFail(result, simpleOrBean);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


}
