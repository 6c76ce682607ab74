/*
 * Shows a list of training-course entries in a RecyclerView, filled in initView from a built-in
 * JSON sample rather than from a network reply. Parsing marks each entry with its tree depth (0, 1
 * or 2) and copies the top-level name into the cuid of its descendants before the list goes to
 * sxscBookAdapter. Tapping a row opens scSXDetail_Activity with that row's bean. A filter dialog,
 * built on first use, takes its groups from fliter_content, which initData fills, and writes its
 * result into fliterInfo. refresh() and the NetworkOkHttpResponse callbacks share the swipe
 * spinner and the host activity's loading dialog, and both callbacks clear these before doing
 * anything else.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.activity_school.intface.ManJuageOnScrollToListener;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Needs its host to be scSXSC_Activity: onAttach casts the context, and later steps call that
 * activity's helpers through mActivity.
 */
public class sxscBookedRiChengFragment extends BaseLazyFragment implements NetworkOkHttpResponse, View.OnClickListener {
    private scSXSC_Activity mActivity;
    public String ssss = "";
    sckule_ManJuage_XXFilter_Dialog dialog;
    /**
     * Filter groups handed to the dialog, one inner list per group, built in initData.
     */
    List<List<DemoBean>> fliter_content;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.fliter_info)
    TextView fliterInfo;
    @BindView(R.id.recy1)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.tt3)
    TextView tt3;
    @BindView(R.id.tt4)
    TextView tt4;


    sxscBookAdapter adapter;
    Spanned nonDateWarning;
    scClassItemBean ClassDetailSelected;
    /**
     * Starts empty and is the list the adapter is constructed with; initView later points this
     * field at the parsed data.
     */
    List<SQIssueTypesBean> list = new ArrayList<>();

    public static sxscBookedRiChengFragment newInstance() {
        return new sxscBookedRiChengFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is any other activity.
        mActivity = (scSXSC_Activity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_manjuage_jindu;
    }


    @Override
    protected void initView(View mFragmentView) {
        ly1.setVisibility(View.VISIBLE);
        tt2.setVisibility(View.INVISIBLE);
        tt3.setVisibility(View.INVISIBLE);
        tt4.setVisibility(View.VISIBLE);

        // Puts the filter icon on t1 and wires its click to onClick. Both stay attached while t1
        // is hidden below, so making t1 visible again is enough to bring the filter back.
        mActivity.setTextviewDraw("right", 32, 37, t1, R.mipmap.ic_man_ll_shaixuan);
        t1.setOnClickListener(this);


        fliterInfo.setVisibility(View.GONE);
        t1.setVisibility(View.GONE);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        //刷新页面
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                swipeRefreshLayout.setRefreshing(false);
                                                            }
                                                        }, 500);
                                                    }
                                                }
        );


        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);

        // The click callback reads adapter.mData at the clicked position i, so it opens whatever
        // row is currently shown there; the second argument is not used.
        adapter = new sxscBookAdapter(mActivity, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int i, int i1) {
                Intent intent = new Intent(mActivity, scSXDetail_Activity.class);
                intent.putExtra("sxbean", adapter.mData.get(i));
                ScreenManager.getScreenManager().startPage(mActivity, intent, true);
            }
        });

        recy.setAdapter(adapter);

        // Lets the adapter scroll the RecyclerView to a row index of its choosing.
        adapter.setOnScrollToListener(new ManJuageOnScrollToListener() {
            @Override
            public void scrollTo(int position) {
                recy.scrollToPosition(position);
            }
        });


        // TypeToken keeps the generic type, so Gson builds a kule_BaseBean holding a List of
        // SQIssueTypesBean rather than raw maps.
        Type type = new TypeToken<kule_BaseBean<List<SQIssueTypesBean>>>() {
        }.getType();
        try {
            kule_BaseBean<List<SQIssueTypesBean>> beans = null;
            // Built-in sample data for the three-level list
            beans = (new Gson().fromJson("{\"data\":[{\"progress\":0,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"name\":\"CAD基础功能操作实训\",\"sxdate\":\"2022-02-11\",\"questionNumber\":0},{\"progress\":2,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"children\":[{\"progress\":100,\"cuid\":\"实训室1\",\"last\":0,\"name\":\"第一节课\",\"sxdate\":\"2022-02-11\",\"questionNumber\":0},{\"progress\":60,\"cuid\":\"实训室1\",\"last\":0,\"name\":\"第五节课\",\"sxdate\":\"2022-02-11\",\"questionNumber\":0}],\"name\":\"全站仪基础操作实训\",\"sxdate\":\"2022-02-11\",\"questionNumber\":0},{\"progress\":3,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"children\":[{\"progress\":60,\"cuid\":\"实训室3\",\"last\":0,\"name\":\"第二节课\",\"sxdate\":\"2022-02-11\",\"questionNumber\":0},{\"progress\":60,\"cuid\":\"实训室3\",\"last\":0,\"name\":\"第三节课\",\"sxdate\":\"2022-02-11\",\"questionNumber\":0},{\"progress\":0,\"cuid\":\"实训室3\",\"last\":0,\"name\":\"第四节课\",\"sxdate\":\"2022-02-11\",\"questionNumber\":0}],\"name\":\"GPS基础操作实训\",\"sxdate\":\"2022-02-11\",\"questionNumber\":0},{\"progress\":0,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"name\":\"导线法测量实训\",\"sxdate\":\"0\",\"questionNumber\":0},{\"progress\":0,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"name\":\"水泥安定性实验实训\",\"sxdate\":\"0\",\"questionNumber\":0},{\"progress\":0,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"name\":\"水泥胶砂强度实训\",\"sxdate\":\"0\",\"questionNumber\":0}],\"errorcode\":\"\",\"msg\":\"\",\"status\":0}", type));

            // Status 0 means success. The sample yields six top-level entries. Two of them have
            // children, two and three respectively, and none has a third level, so the innermost
            // loop does not run for this data.
            if (beans != null && beans.getStatus() == 0) {
                for (int a = 0; a < beans.getData().size(); a++) {
                    beans.getData().get(a).setTreeDepth(0);
                    if (beans.getData().get(a).getChildren() != null) {
                        for (int b = 0; b < beans.getData().get(a).getChildren().size(); b++) {
                            beans.getData().get(a).getChildren().get(b).setTreeDepth(1);
                            // Overwrites each child's cuid with its parent's name, so a child
                            // whose JSON cuid was a room label ends up carrying the course name
                            // instead.
                            beans.getData().get(a).getChildren().get(b).setCuid(beans.getData().get(a).getName());
                            if (beans.getData().get(a).getChildren().get(b).getChildren() != null) {
                                for (int c = 0; c < beans.getData().get(a).getChildren().get(b).getChildren().size(); c++) {
                                    beans.getData().get(a).getChildren().get(b).getChildren().get(c).setTreeDepth(2);
                                    // Third-level items take the top-level name at index a, not
                                    // the name of their direct parent b.
                                    beans.getData().get(a).getChildren().get(b).getChildren().get(c).setCuid(beans.getData().get(a).getName());
                                }
                            }
                        }
                    }
                }
                // The adapter still holds the empty list it was built with, so reassigning this
                // field alone would not reach it; the rows are handed over through addAll.
                list = beans.getData();
                adapter.addAll(list, 0);

                // Hides the RecyclerView when no entries were parsed, and shows it otherwise.
                if (list == null || list.size() == 0) {
                    LogUtils.e("现在开始隐藏三级列表*********************");
                    recy.setVisibility(View.GONE);
                } else {
                    LogUtils.e("现在开始显示三级列表*********************");
                    recy.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                // A non-zero status hands the server message to ErrLoginAction instead of filling
                // the list.
                ErrLoginAction(beans.getMsg());
                return;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initData() {

        // Builds two groups in this order: two entries whose S2 is 状态, then three whose S2 is 专业.
        // Entries of one group share the same S2 value.
        fliter_content = new ArrayList<>();
        List<DemoBean> content1 = new ArrayList<>();
        DemoBean demoBean = new DemoBean();
        demoBean.setS1("状态数据1");
        demoBean.setS2("状态");

        DemoBean demoBean1 = new DemoBean();
        demoBean1.setS1("状态数据2");
        demoBean1.setS2("状态");

        content1.add(demoBean);
        content1.add(demoBean1);

        List<DemoBean> content2 = new ArrayList<>();
        DemoBean demoBean2 = new DemoBean();
        demoBean2.setS1("专业数据1");
        demoBean2.setS2("专业");
        DemoBean demoBean3 = new DemoBean();
        demoBean3.setS1("专业数据2");
        demoBean3.setS2("专业");
        DemoBean demoBean4 = new DemoBean();
        demoBean4.setS1("专业数据3");
        demoBean4.setS2("专业");

        content2.add(demoBean2);
        content2.add(demoBean3);
        content2.add(demoBean4);

        fliter_content.add(content1);
        fliter_content.add(content2);
    }


    @Override
    public void onClick(View view) {
        // The dialog is built on the first tap and reused afterwards, so fliter_content is read
        // only when it is first created.
        if (view == t1) {
            if (dialog != null) {
                dialog.show();
            } else {
                dialog = new sckule_ManJuage_XXFilter_Dialog(mActivity, R.style.full_screen_dialog, fliter_content, new sckule_ManJuage_XXFilter_Dialog.OnDialogClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight(String fliter_info) {
                        // The dialog's result is treated as HTML and rendered through
                        // Html.fromHtml rather than shown as raw text.
                        fliterInfo.setText(Html.fromHtml(fliter_info));
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                dialog.show();
            }
        }
    }

    Map<String, String> paramsPost = new HashMap<>();

    /**
     * Puts the screen into its loading state and resets the request parameters. The spinner and
     * the loading dialog stay up until onDataSuccess or onDataFailure clears them.
     */
    public void refresh() {

        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);

        mActivity.showLoadingDialog("");
        // Clearing first makes sure no key from an earlier call survives; nameEn is then set to an
        // empty string.
        paramsPost.clear();
        paramsPost.put("nameEn", "");
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    kule_BaseBean<List<scClassItemBean>> beans = null;

    @Override
    public void onDataSuccess(int requestCode, Object tag, String data) {
        swipeRefreshLayout.setRefreshing(false);
        mActivity.dismissLoadingDialog();
        if (requestCode == 10085) {
            LogUtils.e("课程详情结果" + data);
            Type type = new TypeToken<kule_BaseBean<scClassDetailBean>>() {
            }.getType();
            try {
                kule_BaseBean<scClassDetailBean> bd = new Gson().fromJson(data, type);
                // On status 0 with data, opens sckule_LessionActivity with the selected class item
                // and the parsed detail. Status 0 with null data does nothing, and any other
                // status goes to ErrLoginAction.
                if (bd != null && bd.getStatus() == 0) {
                    if (bd.getData() != null) {
                        Intent intent = new Intent(mActivity, sckule_LessionActivity.class);
                        intent.putExtra("classitembean", ClassDetailSelected);
                        // The cast selects the Serializable overload of putExtra; it throws at run
                        // time if scClassDetailBean does not implement Serializable.
                        intent.putExtra("classdetailbean", (Serializable) bd.getData());
                        ScreenManager.getScreenManager().startPage(mActivity, intent, true);
                        return;
                    }
                } else if (bd != null) {
                    ErrLoginAction(bd.getMsg());
                    return;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean isNetErr) {
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        mActivity.showToastMessage("服务异常");
    }
}
