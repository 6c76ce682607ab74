/*
 * Shows the students of one class in a paged, pull-to-refresh list, lets the user switch classes
 * from a bottom dialog, and opens a student's detail page on tap. The starting class and the full
 * class list arrive as intent extras: initView fills the header and sends the first request, and
 * initData builds the class picker from that list. Every load goes through getinfo, which posts
 * the page number, page size and the selected class id. onDataSuccess then replaces or appends
 * rows depending on whether page 1 was asked for. Refresh, load-more, class switching and both
 * response handlers share mCurrentPage, mTotalCount and list.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.Common_Object_BottomDialog;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.String_ManTeacherAllType_Adapter;
import cn.pelnovia.threebook.activity_school.adapter.scManBJStudentsListAdapter1;
import cn.pelnovia.threebook.activity_school.bean.ListObjectBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacherClassInfoBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_JuageStudentBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_MajorBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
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

public class scClassStudentsList_Activity extends BaseActivity implements NetworkOkHttpResponse, View.OnClickListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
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
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tt0)
    TextView tt0;
    @BindView(R.id.typetxt)
    TextView typetxt;
    scManBJStudentsListAdapter1 adapter;
    LoadMoreWrapperAdapter pageAdapter;
    /**
     * One-based page sent as pageNo. Refresh and class switching reset it to 1, load-more advances
     * it, and a failed later page steps it back.
     */
    int mCurrentPage = 1;
    /**
     * Row total the server reports for the current class. It is compared with mCurrentPage *
     * NumPurPage to decide whether another page exists.
     */
    int mTotalCount = 0;
    int NumPurPage = 30;
    /**
     * Class whose students are listed. Its id goes into every request and its name into typetxt.
     */
    ManTeacherClassInfoBean seleitem;
    /**
     * Rows behind the adapter. They are cleared only when page 1 arrives, so later pages append to
     * them.
     */
    List<ManTeacher_JuageStudentBean> list = new ArrayList<>();
    Spanned nonDateWarning;
    /**
     * Reused for every request and cleared first, so no value from an earlier call is sent again.
     */
    Map<String, String> paramsPost = new HashMap<String, String>();
    @Override
    protected void initView() {
        // Neither extra is null-checked, so the launching screen must supply "seleone" and
        // "allclass". getinfo dereferences seleitem and initData dereferences classlistbean.
        seleitem = (ManTeacherClassInfoBean) getIntent().getSerializableExtra("seleone");
        classlistbean = (ListObjectBean) getIntent().getSerializableExtra("allclass");
        typetxt.setText(seleitem.getClassName());
        tt3.setText("专业");
        tt0.setText("请选择班级");
        tt4.setVisibility(View.GONE);
        navigationBar.setTitle("班级人员详情");
        setTextviewDraw("left", 40, 40, tt0, R.mipmap.ic_manjauge_edit);
        setTextviewDraw("right", 30, 30, typetxt, R.mipmap.ic_arrow_down);

        getinfo();

        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Going back to page 1 makes onDataSuccess clear the list instead of
                        // appending a duplicate first page.
                        mCurrentPage = 1;
                        getinfo();
                    }
                }, 500);
            }
        });
        recy.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recy);
        adapter = new scManBJStudentsListAdapter1(this, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                // The detail page receives the tapped student and a major bean that carries only
                // that student's major id.
                Intent intent = new Intent(scClassStudentsList_Activity.this, scManTeacherCheckSutdentWD_Activity.class);
                intent.putExtra("selestudent", adapter.mData.get(position));
                ManTeacher_MajorBean bean = new ManTeacher_MajorBean();
                bean.setMajorCuid(adapter.mData.get(position).getMajorCuid());
                intent.putExtra("zybean", bean);
                ScreenManager.getScreenManager().startPage(scClassStudentsList_Activity.this, intent, true);
            }
        });
        adapter.setIfClassStudentsList(true);
        // The wrapper adds the load-state footer. Data changes are therefore announced through
        // pageAdapter rather than the inner adapter.
        pageAdapter = new LoadMoreWrapperAdapter(adapter);
        recy.setAdapter(pageAdapter); // 设置adapter

        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // With 30 rows per page and a total of 75: 1*30 < 75 loads page 2, 2*30 < 75 loads
                // page 3, and 3*30 < 75 is false, so the footer shows the end state.
                if (mCurrentPage * NumPurPage < mTotalCount) {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    getinfo();
                } else {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }

            }
        });
        // Runs once: after ll is laid out, it removes itself and gives each header child a third
        // of ll's width. The same width goes to the row adapter so row columns line up with the
        // headers, e.g. 900 px gives 300 px per column.
        ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int wid = ll.getWidth();
                for (int i = 0; i < ll.getChildCount(); i++) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getChildAt(i).getLayoutParams();
                    lp.width = wid / 3;
                    adapter.setLpwidth(lp.width);
                    ll.getChildAt(i).setLayoutParams(lp);
                }
            }
        });
        typetxt.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_banji_studentslist;
    }

    ListObjectBean classlistbean;

    @Override
    protected void initData() {
        // Builds the picker over every class, marked with the class name currently shown. It reads
        // classlistbean and the typetxt text, which initView sets.
        adapter1 = new String_ManTeacherAllType_Adapter(this, classlistbean.getList(), typetxt.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                // Choosing a class moves the picker's selection, updates the header, closes the
                // dialog and reloads page 1 for the new class.
                seleitem = (ManTeacherClassInfoBean) adapter1.mData.get(position);
                adapter1.setSelepos(position);
                adapter1.setSele(seleitem.getClassName());
                adapter1.notifyDataSetChanged();

                typetxt.setText(adapter1.getSele());
                dialog1.dismiss();
                mCurrentPage = 1;
                getinfo();
            }
        });
    }


    String_ManTeacherAllType_Adapter adapter1;

    Common_Object_BottomDialog dialog1;

    @Override
    public void onClick(View v) {
        if (v == typetxt) {
            // The dialog is created on first use and then reused, so the picker keeps its
            // highlighted class between openings.
            if (dialog1 == null) {
                dialog1 = new Common_Object_BottomDialog<>(this, R.style.full_screen_dialog, "请选择班级", adapter1);
            }
            dialog1.show();
        }

    }

    public void getinfo() {
        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);// 开始下拉刷新
        showLoadingDialog("");
        paramsPost.clear();
        // Page number and size are sent as strings. Together with classCuid they identify one page
        // of one class.
        paramsPost.put("pageNo", mCurrentPage + "");
        paramsPost.put("pageSize", NumPurPage + "");
        paramsPost.put("classCuid", seleitem.getClassCuid());


        // The reply comes back to this activity's onDataSuccess or onDataFailure, marked with
        // Man_ClassStudentsList_Code so the handlers can tell it apart.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_ClassStudentsList).params(paramsPost).tag(this).enqueue(HttpConfig.Man_ClassStudentsList_Code, this);

    }

    @Override
    public void onDataSuccess(int requestCode, Object request, String response) {
        // The refresh spinner and loading dialog are closed before the request code is checked, so
        // any reply ends them.
        swipeRefreshLayout.setRefreshing(false);// 关闭下拉刷新
        dismissLoadingDialog();
        if (requestCode == HttpConfig.Man_ClassStudentsList_Code) {
            LogUtils.e("获取班级下学生列表结果：" + response);
            try {
                // The expected reply has a status, a message, and data holding totalCount plus a
                // result array of students.
                Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<ManTeacher_JuageStudentBean>>>() {
                }.getType();
                kule_BaseBean<PagesDataBaseBean<ManTeacher_JuageStudentBean>> bean = new Gson().fromJson(response, type);
                if (bean != null) {
                    // A nonzero status passes the server message to ErrLoginAction. A zero status
                    // with null data leaves the shown rows untouched.
                    if (bean.getStatus() == 0) {
                        if (bean.getData() != null) {
                            mTotalCount = bean.getData().getTotalCount();
                            // Page 1 replaces the rows and later pages append. With a total of 75,
                            // pages 1 to 3 leave 30, 60 and then 75 rows.
                            if (mCurrentPage == 1) {
                                list.clear();
                            }
                            list.addAll(bean.getData().getResult());
                            adapter.mData = list;
                            pageAdapter.notifyDataSetChanged();
                            // The empty placeholder is shown only when no rows remain after
                            // merging.
                            if (adapter.mData == null || adapter.mData.size() == 0) {
                                normalLiner.setVisibility(View.VISIBLE);
                            } else {
                                normalLiner.setVisibility(View.GONE);

                            }
                        }
                    } else {
                        ErrLoginAction(bean.getMsg());

                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int stateCode, String request, boolean isNetWorkError) {
        // On failure the loaded rows are kept and only a generic toast is shown. A failed later
        // page is stepped back so it is requested again on the next load-more.
        if (requestCode == HttpConfig.Man_ClassStudentsList_Code && mCurrentPage > 1) {
            mCurrentPage--;
        }
        dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);// 关闭下拉刷新
        showToastMessage("服务异常");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are injected only after super.onCreate has run.
        ButterKnife.bind(this);
    }
}
