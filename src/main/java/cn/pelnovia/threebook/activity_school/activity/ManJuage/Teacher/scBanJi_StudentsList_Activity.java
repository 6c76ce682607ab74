/*
 * Shows a paged list of students for one appraisal job inside one class and major, optionally
 * filtered by a rating picked from a bottom dialog. initView reads three serializable extras,
 * wires the views and fires the first getinfo, which posts the page number, page size and filter;
 * the reply arrives in onDataSuccess or onDataFailure. Pull-to-refresh and the rating dialog reset
 * mCurrentPage to 1 before calling getinfo so the reply replaces the list, while scrolling to the
 * end increments it so the reply is appended. Tapping a row opens the student detail page.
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
import cn.pelnovia.threebook.Base_element.CommonString_Adapter;
import cn.pelnovia.threebook.Base_element.Common_Object_BottomDialog;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scManBJStudentsListAdapter;
import cn.pelnovia.threebook.activity_school.bean.ManTeacherClassByMajorBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_JuageInfoBean;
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

public class scBanJi_StudentsList_Activity extends BaseActivity implements NetworkOkHttpResponse, View.OnClickListener {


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

    Spanned nonDateWarning;
    LoadMoreWrapperAdapter pageAdapter;
    /**
     * One-based page index sent as pageNo; it must be set back to 1 before any request whose
     * result should replace the list.
     */
    int mCurrentPage = 1;
    /**
     * Total row count reported by the server; onLoadMore compares it with mCurrentPage *
     * NumPurPage to decide whether another page exists.
     */
    int mTotalCount = 0;
    int NumPurPage = 12;
    scManBJStudentsListAdapter adapter;
    ManTeacher_JuageInfoBean seleitem;
    /**
     * Backing list of all loaded rows; the same object is assigned to adapter.mData, so clearing
     * or appending here changes what the adapter shows.
     */
    List<ManTeacher_JuageStudentBean> list = new ArrayList<>();
    /**
     * Rating labels for the filter dialog, filled only when adapter1 is first created, so repeated
     * taps do not duplicate them.
     */
    List<String> listxx = new ArrayList<>();
    CommonString_Adapter adapter1;
    Common_Object_BottomDialog dialog1;
    /**
     * Reused for every request and cleared in getinfo, so keys from a previous request do not
     * carry over.
     */
    Map<String, String> paramsPost = new HashMap<>();
    ManTeacher_MajorBean zybean;
    ManTeacherClassByMajorBean classbean;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_banji_studentslist;
    }

    @Override
    protected void initView() {
        // All three extras are dereferenced later without null checks, so a missing one throws
        // NullPointerException in initView or getinfo.
        seleitem = (ManTeacher_JuageInfoBean) getIntent().getSerializableExtra("selecteditem");
        zybean = (ManTeacher_MajorBean) getIntent().getSerializableExtra("zybean");
        classbean = (ManTeacherClassByMajorBean) getIntent().getSerializableExtra("classbean");
        navigationBar.setTitle("人员列表详情");
        setTextviewDraw("left", 40, 40, tt0, R.mipmap.ic_manjauge_edit);
        setTextviewDraw("right", 30, 30, typetxt, R.mipmap.ic_arrow_down);
        typetxt.setText("全部");
        // Prepends the job name to the text already set in the layout.
        tt0.setText(seleitem.getJobsName() + tt0.getText().toString());
        getinfo();
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected); //进度条颜色
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay, resets to the first page so onDataSuccess clears the list
                // before adding the reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        getinfo();
                    }
                }, 500);
            }
        });
        recy.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recy);
        adapter = new scManBJStudentsListAdapter(this, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int subPosition) {
                Intent intent = new Intent(scBanJi_StudentsList_Activity.this, scManTeacherCheckSutdentWD_Activity.class);
                // Passes the tapped row bean and the major bean to the detail page; the class bean
                // is not forwarded.
                intent.putExtra("selestudent", adapter.mData.get(position));
                intent.putExtra("zybean", zybean);
                ScreenManager.getScreenManager().startPage(scBanJi_StudentsList_Activity.this, intent, true);
            }
        });
        // The wrapper adds the load-state footer, which is why notifications go through
        // pageAdapter rather than adapter.
        pageAdapter = new LoadMoreWrapperAdapter(adapter);
        recy.setAdapter(pageAdapter);
        recy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: on page 2 with 12 per page, 24 rows are loaded; a total of 30 requests
                // page 3, while a total of 24 shows LOADING_END.
                if (mCurrentPage * NumPurPage < mTotalCount) {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCurrentPage++;
                    getinfo();
                } else {
                    pageAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so the column widths are set once after the first layout
                // and not on every later pass.
                ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // give each column a quarter of the row width
                int parentWidth = ll.getWidth();
                for (int i = 0; i < ll.getChildCount(); i++) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getChildAt(i).getLayoutParams();
                    // Integer division drops the remainder, e.g. a 1001 px row gives each child
                    // 250 px.
                    layoutParams.width = parentWidth / 4;
                    ll.getChildAt(i).setLayoutParams(layoutParams);
                }

            }
        });

        typetxt.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        if (view == typetxt) {
            // The dialog and its adapter are built lazily on the first tap and reused afterwards.
            if (dialog1 == null) {

                if (adapter1 == null) {
                    listxx.add("全部");
                    listxx.add("优秀");
                    listxx.add("合格");
                    listxx.add("薄弱");
                    adapter1 = new CommonString_Adapter(this, listxx, typetxt.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int subPosition) {
                            // Marks the chosen label, shows it in typetxt, closes the dialog and
                            // reloads from page 1 with the new filter.
                            adapter1.setSele(listxx.get(position));
                            adapter1.notifyDataSetChanged();
                            typetxt.setText(adapter1.getSele());
                            dialog1.dismiss();
                            mCurrentPage = 1;
                            getinfo();
                        }
                    });

                }

                dialog1 = new Common_Object_BottomDialog(this, R.style.full_screen_dialog, "请选择专业", adapter1);

            }
            dialog1.show();
        }
    }

    /**
     * Builds the request from the current page, page size, job id, logged-in teacher id, the
     * optional rating filter, major and class, then posts it asynchronously tagged with this
     * activity.
     */
    public void getinfo() {
        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        showLoadingDialog("");//加载框
        // Clearing matters when the filter returns to the all option: otherwise the old qualified
        // value would still be sent.
        paramsPost.clear();
        paramsPost.put("pageNo", mCurrentPage + "");
        paramsPost.put("pageSize", NumPurPage + "");
        paramsPost.put("appraisalJobsId", seleitem.getAppraisalJobsId());
        paramsPost.put("teacherCuid", appl.scloginbean.getUserid());
        if ( !(typetxt.getText().toString().contains("全部"))) {
            // Any label other than the first two maps to 3, so the fourth option sends 3 and the
            // all option sends no qualified key at all.
            paramsPost.put("qualified", typetxt.getText().toString().contains("优秀") ? "1" : (typetxt.getText().toString().contains("合格") ? "2" : "3"));
        }
        paramsPost.put("majorCuid",  zybean.getMajorCuid());
        paramsPost.put("classCuid",  classbean.getCuid());
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.Man_StudentJobs)
                .params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.Man_StudentJobs_Code, this);
    }


    @Override
    public void onDataSuccess(int requestCode, Object data, String msg) {
        // The spinner and loading dialog are cleared for every request code, before the code is
        // checked.
        swipeRefreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        if (requestCode == HttpConfig.Man_StudentJobs_Code) {

            LogUtils.e("获取学生评价系统具体岗位下的学生列表结果：" + msg);
            try {
                // The TypeToken keeps the nested generic type for Gson; bean is declared raw, so
                // getData must be cast to PagesDataBaseBean.
                Type type1 = new TypeToken<kule_BaseBean<PagesDataBaseBean<ManTeacher_JuageStudentBean>>>() {
                }.getType();
                kule_BaseBean bean = new Gson().fromJson(msg, type1);
                // Status 0 means success; any other status hands the server message to
                // ErrLoginAction, and a null bean is ignored.
                if (null != bean && 0 == bean.getStatus()) {
                    if (null != bean.getData()) {
                        mTotalCount = ((PagesDataBaseBean) bean.getData()).getTotalCount();

                        // Page 1 replaces the list (refresh or new filter); later pages append to
                        // it.
                        if (mCurrentPage == 1) {
                            list.clear();
                        }
                        list.addAll(((PagesDataBaseBean) bean.getData()).getResult());
                        adapter.mData = list;
                        pageAdapter.notifyDataSetChanged();
                        recy.scheduleLayoutAnimation();
                        // The empty-state view is toggled from the combined list, not from the
                        // size of the page just received.
                        if (adapter.mData == null || adapter.mData.size() == 0) {
                            normalLiner.setVisibility(View.VISIBLE);
                        } else {
                            normalLiner.setVisibility(View.GONE);
                        }
                    }

                } else if (null != bean) {
                    ErrLoginAction(bean.getMsg());
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onDataFailure(int requestCode, int errCode, String errMsg, boolean allDataFailure) {
        // A failed later page is stepped back so it is requested again on the next load-more.
        if (requestCode == HttpConfig.Man_StudentJobs_Code && mCurrentPage > 1) {
            // Example: if page 3 fails, the counter returns to 2, so the next load-more finds 2 *
            // 12 below the total and requests page 3 again.
            mCurrentPage--;
        }
        dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        // The toast appears for any failed request, whatever its code.
        showToastMessage("服务异常");
    }
}
