/*
 * Runs a screen that lists four DemoBean rows under a filter button t1. initView sets the title,
 * the filter icon and click, pull-to-refresh and the adapter, while initData builds fliter_content
 * as two groups of filter options. The first t1 click builds the filter dialog from
 * fliter_content, and later clicks reuse it; a right-side choice writes its HTML key into
 * fliterInfo. getinfo starts the refresh spinner and loading dialog, and onDataFailure stops both
 * and shows a toast.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.sckule_ManJuage_XXFilter_Dialog;
import cn.pelnovia.threebook.activity_school.adapter.scManFZAdapter;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.widget.NavigationBar;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SXFZ_Activity extends BaseActivity implements NetworkOkHttpResponse, View.OnClickListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recy1)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.fliter_info)
    TextView fliterInfo;
    scManFZAdapter adapter;
    Spanned nonDateWarning;
    /**
     * Rows for scManFZAdapter; initView appends to this list without clearing it first.
     */
    List<DemoBean> list = new ArrayList<>();
    Map<String, String> paramsPost = new HashMap<>();

    sckule_ManJuage_XXFilter_Dialog dialog;
    /**
     * Filter groups handed by reference to the dialog on the first t1 click, so initData must have
     * filled the list by then.
     */
    List<List<DemoBean>> fliter_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_fz;
    }

    @Override
    protected void initView() {
        navigationBar.setTitle("理论");
        // The helper is called on the activity itself here, where the fragments call it through
        // their host.
        setTextviewDraw("right", 32, 37, t1, R.mipmap.ic_man_ll_shaixuan);
        t1.setOnClickListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        // A pull only animates the indicator, which a main-thread Handler turns off 500 ms later.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //0.5秒后关闭刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });


        recy.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recy);
        // Each row bean has only I1 set, numbered 1 to 4 in list order.
        DemoBean demoBean = new DemoBean();
        demoBean.setI1(1);
        DemoBean demoBean1 = new DemoBean();
        demoBean1.setI1(2);
        DemoBean demoBean2 = new DemoBean();
        demoBean2.setI1(3);
        DemoBean demoBean3 = new DemoBean();
        demoBean3.setI1(4);
        list.add(demoBean);
        list.add(demoBean1);
        list.add(demoBean2);
        list.add(demoBean3);
        this.adapter = new scManFZAdapter(this, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int viewId, int position) {

            }
        });
        recy.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Builds two groups in order: two beans that share one S2 value, then three that share
        // another, with a distinct S1 for each bean in a group.
        fliter_content = new ArrayList<>();
        // This local list shadows the row field of the same name; only fliter_content receives it.
        List<DemoBean> list = new ArrayList<>();
        DemoBean demoBean = new DemoBean();
        demoBean.setS1("状态数据1");
        demoBean.setS2("状态");
        DemoBean demoBean1 = new DemoBean();
        demoBean1.setS1("状态数据2");
        demoBean1.setS2("状态");
        list.add(demoBean);
        list.add(demoBean1);
        List<DemoBean> list2 = new ArrayList<>();
        DemoBean demoBean2 = new DemoBean();
        demoBean2.setS1("专业数据1");
        demoBean2.setS2("专业");
        DemoBean demoBean3 = new DemoBean();
        demoBean3.setS1("专业数据2");
        demoBean3.setS2("专业");
        DemoBean demoBean4 = new DemoBean();
        demoBean4.setS1("专业数据3");
        demoBean4.setS2("专业");
        list2.add(demoBean2);
        list2.add(demoBean3);
        list2.add(demoBean4);
        // Group order in fliter_content follows insertion order: list first, then list2.
        fliter_content.add(list);
        fliter_content.add(list2);


    }


    @Override
    public void onClick(View view) {
        if (view == t1) {

            // The dialog is created once with this activity as its context and then reused,
            // keeping the listener and content from the first click.
            if (dialog != null) {
                dialog.show();
            } else {
                dialog = new sckule_ManJuage_XXFilter_Dialog(this, R.style.full_screen_dialog, fliter_content, new sckule_ManJuage_XXFilter_Dialog.OnDialogClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight(String key) {
                        // Html.fromHtml renders markup in key as styling in fliterInfo.
                        fliterInfo.setText(Html.fromHtml(key));

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                dialog.show();
            }
        }
    }

    public void getinfo() {
        nonDateWarning = Html.fromHtml("暂无数据…");
        // This spinner and the loading dialog are both stopped in onDataFailure.
        swipeRefreshLayout.setRefreshing(true);
        showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("nameEn", "");
    }


    @Override
    public void onDataSuccess(int requestCode, Object data, String str) {
    }

    @Override
    public void onDataFailure(int requestCode, int error_code, String message, boolean hasHandlerError) {
        // Hides the loading dialog and stops the spinner before showing the toast, so neither
        // remains visible after a failure.
        dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        showToastMessage("服务异常");
    }

}
