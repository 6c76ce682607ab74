/*
 * Shows a promoter sign-up screen. It loads a recruitment description from the server into a text
 * view, and lets the user confirm an application with an optional invitation code. onLazyLoad
 * sends the description request right away, and sends it again on each pull-to-refresh after a 500
 * ms delay. Both requests answer through onDataSuccess or onDataFailure, which branch on the
 * request code. The refresh flag links the refresh runnable to the reply handler, and the shared
 * dialog builder links showCommonAlertDialog to the confirm handler that reads the typed code.
 */
package cn.pelnovia.threebook.activity_school.fragment;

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
import cn.pelnovia.threebook.activity_school.activity.home.scKuleFragmentPagerAdapter;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.bean.scTuiGuangDesBean;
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

/**
 * 推广员申请页面
 */
public class scTuigGuangGate_Fragment extends BaseLazyFragment implements scKuleFragmentPagerAdapter.RefeshFragment, AdapterView.OnItemClickListener, View.OnClickListener,NetworkOkHttpResponse {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.save_but)
    TextView saveBut;
    @BindView(R.id.web_txt)
    TextView webTxt;

    /**
     * Host activity cast in onAttach, so the fragment must be attached to an scMainActivity; it
     * shows the loading dialog and toasts and swaps in the promoter fragment after a successful
     * application.
     */
    private scMainActivity mActivity;


    private static final String TAG = "TuiGuangFragment";
    private List<String> mList = new ArrayList<>();
    /**
     * Set once initData has run; initLoadData needs it together with visibility before loadData
     * may run.
     */
    private boolean mInitLayout;
    /**
     * Set by loadData, so the initial load runs at most once and later visible calls only log.
     */
    private boolean mInitData;

    /**
     * Reused for every application request; it is cleared before each submit so a code typed
     * earlier is not sent again.
     */
    private Map<String, String> paramsWork = new HashMap<>();//参数列表

    /**
     * True only between a pull-to-refresh request being sent and its reply or failure, so the
     * "刷新成功" toast appears only for refreshes and not for the first load.
     */
    private boolean mRefreshRequested; //下拉刷新已发出请求
    /**
     * Holds the most recently shown dialog builder; the confirm handler reads the typed invitation
     * code through it.
     */
    CommonAlertDialog.Builder build;


    public static scTuigGuangGate_Fragment newInstance() {
        return new scTuigGuangGate_Fragment();
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //获取activity的上下文，避免之后要用到Activity时需要getActivity()
        mActivity = (scMainActivity) context;
    }



    private void initLoadData() {
        // All three checks must pass, e.g. setUserVisibleHint(true) arriving before initData finds
        // mInitLayout false and does nothing, and the later initData call then performs the load.
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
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
        // Only becoming visible triggers a load check; hiding the page does nothing here.
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_extension_gate;
    }

    @Override
    protected void initView(View view) {

    }


    @Override
    protected void initData() {
        // The flag is set before the check so initLoadData sees the layout as ready.
        mInitLayout = true;
        initLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onLazyLoad() {

        // Wires the button and the refresh gesture, then sends the first description request, so
        // no separate load is needed elsewhere.
        saveBut.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshLayout);
        //设置刷新时动画的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped inside the delayed runnable right away, and the reply
                // handler stops it again in case it restarted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The views may have been cleared by unbind during the 500 ms delay, so
                        // the runnable exits early.
                        if (swipeRefreshLayout == null) {
                            return;
                        }
                        mList.clear();
                        swipeRefreshLayout.setRefreshing(false);

                        //推广活动等描述
                        NetWorkRequest.getRequestManager().post()
                                .url(HttpConfig.QueryRecruitment)
                                .tag(this)
                                .enqueue(HttpConfig.QueryRecruitment_Code, scTuigGuangGate_Fragment.this);

                        // The success toast is shown once the reply arrives.
                        mRefreshRequested = true;
                    }
                }, 500);
            }
        });


        //推广活动等描述
        NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.QueryRecruitment)
                    .tag(this)
                    .enqueue(HttpConfig.QueryRecruitment_Code, scTuigGuangGate_Fragment.this);



    }


    //未附加到Activity时退回到getActivity()
    private scMainActivity getMyActivity() {
        // Used from the network callbacks, which may run when mActivity has not been set.
        return mActivity == null ? (scMainActivity) getActivity() : mActivity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

    }

    @Override
    public void onClick(View view) {

        // Only the apply button opens the confirmation dialog; other clicks are ignored.
        if (view == saveBut) {
            ///////////////用户是否同意///////////////

            showCommonAlertDialog("提示", "是否确认成为推广员?", "确认", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //这里添加成为推广员的请求
                    mActivity.showLoadingDialog("");

                    //这里如果编辑框没有填写则不要添加到请求数据
                    LogUtils.e("这里获取推广码——————" + build.getEditInfo());
                    // A blank code leaves out the invitationCode key entirely rather than sending
                    // an empty value.
                    paramsWork.clear();
                    if (!TextUtils.isEmpty(build.getEditInfo())) {
                        paramsWork.put("invitationCode", build.getEditInfo());
                    }

                    //成为推广员的请求写在这
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.toBePromoter)
                            .params(paramsWork)
                            .tag(this)
                            .enqueue(HttpConfig.toBePromoterCode, scTuigGuangGate_Fragment.this);


                }
            }, null);


        }
    }

    /**
     * 显示带邀请码输入框的确认对话框
     *
     * @param title
     * @param message
     * @param btnPositive
     * @param btnNegative
     * @param listenPositive
     * @param listenNegative
     */
    public void showCommonAlertDialog(String title, String message, String btnPositive, String btnNegative, View.OnClickListener listenPositive, View.OnClickListener listenNegative) {

        // A new builder is made for each dialog and replaces the previous one in build.
        build = new CommonAlertDialog.Builder(mActivity);
        build.setTitle(title)
                .setMessage(message);


        build.setEditHint("请输入邀请码，可不填");

        // Each button calls the given listener only if it is non-null, so passing null, as onClick
        // does for the negative button, adds no action of its own.
        build.setPositiveButton(btnPositive, v -> {
            if (listenPositive != null)
                listenPositive.onClick(v);
        }).setNegativeButton(btnNegative, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenNegative != null)
                    listenNegative.onClick(v);
            }
        });

        // Back presses and outside touches cannot close the dialog, so the user has to pick one of
        // the two buttons.
        build.setCancelable(false);
        build.setCanceledOnTouchOutside(false);
        build.show();

    }


    /////////////////////////回调的方法//////////////////////////
    @Override
    public void onDataSuccess(int type, Object data, String json) {
        // Runs for every reply, including the description request, which never showed the loading
        // dialog.
        mActivity.dismissLoadingDialog();

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // 成为推广员
        if (type == HttpConfig.toBePromoterCode) {

            //返回结果
            LogUtils.e("成为推广员返回结果" + json);
            try {

                Type listType;
                kule_BaseBean<Object> base;
                Gson gson = new Gson();
                listType = new TypeToken<kule_BaseBean<Object>>() {
                }.getType();
                base = gson.fromJson(json, listType);


                // A status of 0, or error code "s0003" with a message containing "已经申请" (already
                // applied), both mean the user is a promoter, so both switch to the promoter
                // screen.
                if (base.getStatus() == 0 ||
                        (base.getErrorcode().equals("s0003") && base.getMsg().contains("已经申请"))) {

                    //切换到推广员界面   已经是推广员了
                    mActivity.updateFramLayout(scTuiGuangFragment.newInstance());

                } else {
                    //啊哦莫有成功
                    mActivity.showToastMessage(base.getMsg());
                }


            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged; no toast is shown and the screen stays as it was.
                e.printStackTrace();
            }

        }
        //推广活动等描述
        else if (type == HttpConfig.QueryRecruitment_Code) {

            LogUtils.e("推广活动等描述返回结果" + json);
            // The flag is read and cleared before parsing, so it is reset even if parsing throws
            // and a later first-load reply cannot show the refresh toast.
            boolean refreshed = mRefreshRequested;
            mRefreshRequested = false;

            try {

                Type listType;
                kule_BaseBean<scTuiGuangDesBean> base;
                Gson gson = new Gson();
                listType = new TypeToken<kule_BaseBean<scTuiGuangDesBean>>() {
                }.getType();
                base = gson.fromJson(json, listType);

                //啊哦莫有成功
                if (base.getStatus() != 0) {
                    mActivity.showToastMessage(base.getMsg());
                } else {
                    // The view may have been unbound before the reply arrives.
                    if (webTxt != null) {
                        // The description is HTML markup and is rendered as styled text rather
                        // than loaded into the web view.
                        webTxt.setText(Html.fromHtml(base.getData().getRecruitDescription()));
                    }
                    if (refreshed) {
                        getMyActivity().showToastMessage("刷新成功");
                    }
                }


            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }


        }


    }

    @Override
    public void onDataFailure(int type, int error, String errorMsg, boolean isNetWork) {
        mActivity.dismissLoadingDialog();

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A failed refresh clears the flag so the next successful load does not report a refresh.
        if (type == HttpConfig.QueryRecruitment_Code) {
            mRefreshRequested = false;
        }

        // Error display is handed to the activity, which receives whether the failure came from
        // the network.
        getMyActivity().commonFail(errorMsg, isNetWork);
    }
}
