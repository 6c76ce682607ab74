/*
 * Shows a teacher the student evaluations for one major and one class, and fills three lists
 * through a chain of requests. getMajor fills adapter1 with majors and selects the first one. Its
 * response then calls getClassInfo, which fills adapter2 with that major's classes and selects the
 * first one. That response calls getList, which fills the main adapter. Picking another major or
 * class in a bottom dialog restarts the chain from that step, and all three requests report back
 * to onDataSuccess or onDataFailure, told apart by request code.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.Common_Object_BottomDialog;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.String_ManTeacherAllType_Adapter;
import cn.pelnovia.threebook.activity_school.adapter.scManJuageBnajiAdapter;
import cn.pelnovia.threebook.activity_school.bean.ManTeacherClassByMajorBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_JuageInfoBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_MajorBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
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
import java.util.List;

/**
 * D:班级
 */
public class scBanJi_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.order_recyclerView)
    RecyclerView recy;
    @BindView(R.id.order_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.middeview)
    View middeview;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    /**
     * Main evaluation list; each successful Man_StudentEvaluation response replaces its mData
     * reference outright.
     */
    scManJuageBnajiAdapter adapter;

    /**
     * Backing list of ManTeacher_MajorBean objects for adapter1; adapter1's selected position
     * marks the current major, which getClassInfo, getList and the row click all read.
     */
    List<Object> list1 = new ArrayList<>();
    String_ManTeacherAllType_Adapter adapter1;
    /**
     * Created on the first tap of t1 and reused for later taps.
     */
    Common_Object_BottomDialog dialog1;

    /**
     * Backing list of ManTeacherClassByMajorBean objects for adapter2, whose selected position
     * marks the current class used by getList and the row click.
     */
    List<Object> list2 = new ArrayList<>();
    String_ManTeacherAllType_Adapter adapter2;
    Common_Object_BottomDialog dialog2;

    @Override
    protected void initView() {
        // The page title comes from the launching intent's "name" extra.
        String name = getIntent().getStringExtra("name");
        navigationBar.setTitle(name);
        getMajor();
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        //刷新加载
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh gesture only hides the spinner after 500 ms; it sends no request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });

        setTextviewDraw("left", 40, 40, tt1, R.mipmap.ic_manjauge_edit);
        setTextviewDraw("right", 30, 30, t1, R.mipmap.ic_arrow_down);
        setTextviewDraw("right", 30, 30, t2, R.mipmap.ic_arrow_down);
        recy.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recy);

        // Starts empty; rows arrive only after the major, class and evaluation requests have all
        // succeeded.
        ArrayList<ManTeacher_JuageInfoBean> list = new ArrayList<>();
        adapter = new scManJuageBnajiAdapter(this, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewtype) {
                Intent intent = new Intent(scBanJi_Activity.this, scBanJi_StudentsList_Activity.class);
                // The casts below index mData with each adapter's selected position, so a row tap
                // expects both a major and a class to have been selected.
                intent.putExtra("selecteditem", adapter.mData.get(position));
                intent.putExtra("zybean", (ManTeacher_MajorBean) adapter1.mData.get(adapter1.getSelepos()));
                intent.putExtra("classbean", (ManTeacherClassByMajorBean) adapter2.mData.get(adapter2.getSelepos()));
                ScreenManager.getScreenManager().startPage(scBanJi_Activity.this, intent, true);
            }
        });
        recy.setAdapter(adapter);

        tt1.setOnClickListener(this);
        t1.setOnClickListener(this);
        t2.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // The response handlers also use adapter1 and adapter2, so this method must run before the
        // first response arrives.
        adapter1 = new String_ManTeacherAllType_Adapter(scBanJi_Activity.this, list1, t1.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewtype) {
                // The position is stored before getClassInfo runs, because that request reads the
                // major at the selected position.
                adapter1.setSelepos(position);
                t1.setText(((ManTeacher_MajorBean) adapter1.mData.get(position)).getMajorName());
                adapter.notifyDataSetChanged();
                adapter1.setSele(t1.getText().toString());
                adapter1.notifyDataSetChanged();
                dialog1.dismiss();
                // A new major reloads its classes; that response reselects the first class and
                // then reloads the evaluation list.
                getClassInfo();
            }
        });

        adapter2 = new String_ManTeacherAllType_Adapter(scBanJi_Activity.this, list2, t2.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewtype) {
                // The selected class must be stored before getList, which sends that class's cuid.
                adapter2.setSelepos(position);
                t2.setText(((ManTeacherClassByMajorBean) adapter2.mData.get(position)).getName());
                adapter.notifyDataSetChanged();
                adapter2.setSele(t2.getText().toString());
                adapter2.notifyDataSetChanged();
                dialog2.dismiss();
                // Only the evaluation list reloads here; the major stays as it is.
                getList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == t1) {
            // Built lazily because adapter1 only exists once initData has run.
            if (dialog1 == null) {
                dialog1 = new Common_Object_BottomDialog(scBanJi_Activity.this, R.style.full_screen_dialog, "请选择专业", adapter1);
            }
            dialog1.show();
        } else if (view == t2) {
            // Built on the first tap of t2, like dialog1.
            if (dialog2 == null) {
                dialog2 = new Common_Object_BottomDialog(scBanJi_Activity.this, R.style.full_screen_dialog, "请选择班级", adapter2);
            }
            dialog2.show();
        }
    }

    /**
     * 获取班级人数信息
     */
    private void getClassInfo() {
        // The loading dialog is closed by onDataSuccess or onDataFailure, whichever runs for this
        // request.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.Man_ClassByMajor)
                .addParam("teacherCuid", appl.scloginbean.getUserid())
                .addParam("majorCuid", ((ManTeacher_MajorBean) adapter1.mData.get(adapter1.getSelepos())).getMajorCuid())
                .tag(this)
                .enqueue(HttpConfig.Man_ClassByMajor_Code, this);
    }

    /**
     * 人才评价教师端获取专业字典
     */
    private void getMajor() {

        showLoadingDialog("");
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.Man_ZYmajor_dic)
                .addParam("teacherCuid", appl.scloginbean.getUserid())
                .tag(this)
                .enqueue(HttpConfig.Man_ZYmajor_dic_Code, this);
    }


    /**
     * 学生评价
     */
    private void getList() {
        showLoadingDialog("");
        // Needs a selected major and a selected class, both read by position from their adapters.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.Man_StudentEvaluation)
                .addParam("teacherCuid", appl.scloginbean.getUserid())
                .addParam("college", appl.scloginbean.getCollege())
                .addParam("majorCuid", ((ManTeacher_MajorBean) adapter1.mData.get(adapter1.getSelepos())).getMajorCuid())
                .addParam("classCuid", ((ManTeacherClassByMajorBean) adapter2.mData.get(adapter2.getSelepos())).getCuid())
                .tag(this)
                .enqueue(HttpConfig.Man_StudentEvaluation_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object t, String response) {
        // The dialog is dismissed first, for every request code, including unknown ones.
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.Man_ZYmajor_dic_Code://人才评价教师端获取专业字典
                LogUtils.e("人才评价教师端获取专业返回结果：" + response);
                try {
                    // A TypeToken subclass keeps the nested generic type that Gson needs to build
                    // the list elements.
                    Type type = new TypeToken<kule_BaseBean<List<ManTeacher_MajorBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ManTeacher_MajorBean>> bean = new Gson().fromJson(response, type);
                    // Status 0 means success; any other status with a parsed bean goes to
                    // ErrLoginAction, and a null bean, such as from an empty body, is ignored.
                    if (bean != null && bean.getStatus() == 0) {
                        if (bean.getData().size() > 0) {

                            adapter1.mData.clear();
                            adapter1.mData.addAll(bean.getData());
                            // The first major is always selected, e.g. if three majors arrive,
                            // position 0 is selected and t1 shows the first name.
                            adapter1.setSelepos(0);
                            t1.setText(((ManTeacher_MajorBean) adapter1.mData.get(adapter1.getSelepos())).getMajorName());
                            adapter1.notifyDataSetChanged();

                            getClassInfo();
                        } else {
                            // With no majors, no class or evaluation request is sent, so the lists
                            // keep their earlier contents.
                            t1.setText("暂无专业");
                        }
                    } else if (bean != null) {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.Man_ClassByMajor_Code://获取班级人数信息
                LogUtils.e("人才评价教师端获取首页班级人数概况信息返回结果：" + response);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<ManTeacherClassByMajorBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ManTeacherClassByMajorBean>> bean = new Gson().fromJson(response, type);
                    if (bean != null && bean.getStatus() == 0) {
                        // Clearing first stops classes of the previously chosen major from staying
                        // in the list.
                        adapter2.mData.clear();
                        adapter2.mData.addAll(bean.getData());
                        if (adapter2.mData.size() > 0) {
                            adapter2.setSelepos(0);
                            t2.setText(((ManTeacherClassByMajorBean) adapter2.mData.get(adapter2.getSelepos())).getName());
                            adapter2.notifyDataSetChanged();

                            getList();
                        } else {
                            adapter2.notifyDataSetChanged();
                            // With no classes, the previous class's evaluations are dropped and
                            // the empty-state layout is shown.
                            adapter.mData = new ArrayList<>();
                            adapter.notifyDataSetChanged();
                            normalLiner.setVisibility(View.VISIBLE);
                        }
                    } else if (bean != null) {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }
                break;
            case HttpConfig.Man_StudentEvaluation_Code://学生评价
                LogUtils.e("人才评价教师端 学生评价列表 返回结果：" + response);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<ManTeacher_JuageInfoBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ManTeacher_JuageInfoBean>> bean = new Gson().fromJson(response, type);
                    if (bean != null && bean.getStatus() == 0) {
                        // The response list is used directly as the adapter's data, not copied.
                        adapter.mData = bean.getData();
                        adapter.notifyDataSetChanged();
                        recy.scheduleLayoutAnimation();
                        // Data may be missing from a successful response, so null counts as empty,
                        // like a list of size zero.
                        if (adapter.mData == null || adapter.mData.size() == 0) {
                            normalLiner.setVisibility(View.VISIBLE);
                        } else {
                            normalLiner.setVisibility(View.GONE);
                        }
                    } else if (bean != null) {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errType, String errMsg, boolean isCheckLogin) {
        dismissLoadingDialog();
        // Error display and any login check are handed to commonFail with the flag from the
        // request layer.
        commonFail(errMsg, isCheckLogin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base activity's onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain every view id bound above.
        return R.layout.activity_manjauge_banji;
    }

}
