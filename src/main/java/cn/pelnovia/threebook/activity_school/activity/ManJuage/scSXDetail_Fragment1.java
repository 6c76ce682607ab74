/*
 * Shows a detail page inside scSXDetail_Activity. initView fills the text fields from the host's
 * sxbean and its logged-in user, and initData appends two class rows into the classly container.
 * The fragment keeps its host from onAttach and uses it for data, dialogs and toasts, so it works
 * only when hosted by scSXDetail_Activity. Pull-to-refresh shows the spinner briefly and loads
 * nothing. getinfo sets up the loading state and the request map, and onDataFailure clears that
 * state.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.R;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class scSXDetail_Fragment1 extends BaseLazyFragment implements NetworkOkHttpResponse {
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tt3)
    TextView tt3;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tt4)
    TextView tt4;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.classly)
    LinearLayout classly;
    @BindView(R.id.tt6)
    TextView tt6;
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    List<SQIssueTypesBean> list = new ArrayList<>();
    SQIssuseTypesAdapter adapter;
    private scSXDetail_Activity mActivity;
    Spanned nonDateWarning;
    Map<String, String> paramsPost = new HashMap<>();

    public static scSXDetail_Fragment1 newInstance() {
        scSXDetail_Fragment1 fragment = new scSXDetail_Fragment1();
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other host. initView reads mActivity, and the
        // Fragment lifecycle attaches the fragment before its view is created, so the field is set
        // by then.
        mActivity = (scSXDetail_Activity) context;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scsxdtail1;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Handler() binds to the calling thread's looper, so the spinner is stopped on the
                // UI thread 500 ms after the pull, with no reload.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
        // t1 and t6 both show sxbean's cuid. The host's sxbean and appl.scloginbean must be
        // non-null when the view is built.
        t1.setText(mActivity.sxbean.getCuid());
        t2.setText(mActivity.appl.scloginbean.getName());
        t4.setText(mActivity.sxbean.getName());
        t6.setText("建筑专业/测量员/" + mActivity.sxbean.getCuid());
    }

    @Override
    protected void initData() {
        // Each row inflates the same layout with a null parent, so the row root's layout_
        // attributes are dropped and classly gives it default LinearLayout params on addView.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_fragment_scsxdtail_class, null);
        TextView t = layout.findViewById(R.id.t);
        t.setText("JZ2001班\n组数：3组");
        classly.addView(layout);
        RelativeLayout layout1 = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_fragment_scsxdtail_class, null);
        TextView t21 = layout1.findViewById(R.id.t);
        t21.setText("SZ2003班\n组数：1组");
        classly.addView(layout1);
    }

    public void getinfo() {
        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        // In this class only onDataFailure dismisses the dialog shown here.
        mActivity.showLoadingDialog("");
        // paramsPost is a shared map, cleared on every call so keys from an earlier request never
        // carry over.
        paramsPost.clear();
        paramsPost.put("nameEn", "");
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Override
    public void onDataSuccess(int id, Object tag, String res) {

    }

    @Override
    public void onDataFailure(int errorCode, int id, String res, boolean isNetworkException) {
        // Reverses both loading indicators from getinfo before the toast, whatever the error code
        // or network flag.
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        mActivity.showToastMessage("服务异常");
    }

    /**
     * Sticky mode hands the last posted EventBusBean to this method on the main thread as soon as
     * the fragment is registered. The body ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean bean) {

    }
}
