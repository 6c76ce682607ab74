/*
 * Shows a detail tab with a pie chart and a list that switch between per-group and per-student
 * views, filled from sample beans built in place. initView creates the group and student beans,
 * the list adapter and a one-shot layout listener that sizes the header columns. initData then
 * adds score bands, sets the group values, draws the pie and seeds the two picker option lists.
 * Clicking t1 or t2 opens a bottom dialog that is built on first use; a pick in the t2 dialog
 * swaps headers, column widths, list rows and pie slices together.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.CommonString_Adapter;
import cn.pelnovia.threebook.Base_element.Common_Object_BottomDialog;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scSXDetail3_StudentsListAdapter;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class scSXDetail_Fragment3 extends BaseLazyFragment implements NetworkOkHttpResponse, View.OnClickListener{
    /**
     * Request parameters; getinfo clears this map before putting its entry, so values never carry
     * over between calls.
     */
    Map<String, String> paramsPost = new HashMap<>();

    private scSXDetail_Activity mActivity;

    @BindView(R.id.middeview)
    View middeview;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host to scSXDetail_Activity; every helper call and the sxbean values read in
        // initView depend on it, and attaching to any other context type throws ClassCastException
        // here.
        mActivity = (scSXDetail_Activity) context;
    }
    public static scSXDetail_Fragment3 newInstance() {
        scSXDetail_Fragment3 fragment = new scSXDetail_Fragment3();
        return fragment;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scsxdtail3;
    }


    @BindView(R.id.tt0)
    TextView tt0;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;

    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.pie_chart)
    PieChart pieChart;

    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.ttt1)
    TextView ttt1;
    @BindView(R.id.ttt2)
    TextView ttt2;
    @BindView(R.id.ttt3)
    TextView ttt3;
    @BindView(R.id.ttt4)
    TextView ttt4;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Width of ll in pixels, captured once by the layout listener in initView; it stays 0 until
     * that first layout pass and is reused by the t2 picker to resize the header columns.
     */
    int lywidth;
    @BindView(R.id.recy)
    RecyclerView recy;
    scSXDetail3_StudentsListAdapter adapter;

    @Override
    protected void initView(View view) {
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        // The refresh listener only clears the spinner 500 ms later; nothing else is reloaded.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });

        mActivity.setTextviewDraw("left", 40, 40, tt0, R.mipmap.ic_manjauge_edit);
        mActivity.setTextviewDraw("left", 42, 35, tt1, R.mipmap.ic_man_menu);
        mActivity.setTextviewDraw("left", 42, 35, tt2, R.mipmap.ic_man_menu);
        mActivity.setTextviewDraw("right", 30, 30, t1, R.mipmap.ic_arrow_down);
        mActivity.setTextviewDraw("right", 30, 30, t2, R.mipmap.ic_arrow_down);
        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);

        // Group rows: S1 is the label, S2 and S3 come from the activity's sxbean, B1 is the
        // finished flag, and I1 holds 2 and 3, matching how many student beans name each group in
        // S3.
        groupBean1 = new DemoBean();
        groupBean1.setS1("小组1");
        groupBean1.setS2(mActivity.sxbean.getSxdate());//sxdate
        groupBean1.setS3(mActivity.sxbean.getCuid());//cuid
        groupBean1.setI1(2);
        groupBean1.setF1(28);
        groupBean1.setB1(mActivity.sxbean.isIfFinished());
        groupBean2 = new DemoBean();
        groupBean2.setS1("小组2");
        groupBean2.setS2(mActivity.sxbean.getSxdate());//sxdate
        groupBean2.setS3(mActivity.sxbean.getCuid());//cuid
        groupBean2.setI1(3);
        groupBean2.setF1(25.5f);
        groupBean2.setB1(mActivity.sxbean.isIfFinished());

        // Student rows carry two values in S1 and S2 and the owning group label in S3; they enter
        // the list only when the student option is picked in the t2 dialog.
        studentBean1 = new DemoBean();
        studentBean1.setS1("214001");
        studentBean1.setS2("李明轩");
        studentBean1.setS3("小组1");


        studentBean2 = new DemoBean();
        studentBean2.setS1("214031");
        studentBean2.setS2("陈子墨");
        studentBean2.setS3("小组1");

        studentBean3 = new DemoBean();
        studentBean3.setS1("214024");
        studentBean3.setS2("周浩然");
        studentBean3.setS3("小组2");

        studentBean4 = new DemoBean();
        studentBean4.setS1("214017");
        studentBean4.setS2("吴思远");
        studentBean4.setS3("小组2");

        studentBean5 = new DemoBean();
        studentBean5.setS1("214018");
        studentBean5.setS2("郑可欣");
        studentBean5.setS3("小组2");

        // The list starts in group mode, matching the first t2 option that initData sets.
        list.add(groupBean1);
        list.add(groupBean2);

        // The adapter is built over this same list object, and the click handler reads
        // list.get(position), so a row click passes whichever bean currently fills that row to
        // scSXGiveScore_Team_Activity under the key "bean".
        adapter = new scSXDetail3_StudentsListAdapter(mActivity,list,new BaseRecyclerViewAdapter.OnViewClickListener(){
            @Override
            public void onViewClick(int position, int viewType) {
                Intent intent =new Intent(mActivity, scSXGiveScore_Team_Activity.class);
                intent.putExtra("bean",list.get(position));
                ScreenManager.getScreenManager().startPage(mActivity,intent,true);
            }
        });
        adapter.setIfFinished(mActivity.sxbean.isIfFinished());
        recy.setAdapter(adapter);

        tt1.setOnClickListener(this);
        t1.setOnClickListener(this);
        t2.setOnClickListener(this);

        ttt1.setText("名称");
        ttt2.setText("人数");
        ttt3.setText("小组得分");

        // Column widths need ll's measured width, which is only known after layout, so this
        // listener waits for the first global layout and removes itself so it runs once.
        ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                lywidth =ll.getWidth();
                for (int i = 0; i < ll.getChildCount(); i++) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getChildAt(i).getLayoutParams();
                    // Three columns in group mode, four in student mode: a 1080 px row gives 360
                    // px or 270 px per child.
                    layoutParams.width = lywidth/(t2.getText().toString().contains("分组")?3:4);
                    ll.getChildAt(i).setLayoutParams(layoutParams);
                }
            }
        });
    }
    /**
     * Rebuilds the pie from beanlist: each bean becomes one slice valued by F1 and labelled by S1.
     * The first nine slices take the fixed resource colors in order and later slices a random
     * color from getRandColor, so with more than nine beans those colors change on every redraw.
     */
    private void showhodlePieChart(){
        int [] colors = { R.color.bg_green_50p, R.color.bg_bule1, R.color.red_color, R.color.yellow_orag,R.color.alpha_gray,R.color.bg_yellow,R.color.cl_green, R.color.lvse_orag,R.color.littlebule};
        List<PieEntry> list = new ArrayList<>();
        List<Integer> colorlist=new ArrayList<>();
        int i=0;
        for (DemoBean bean1:beanlist
        ) {
            list.add(new PieEntry(bean1.getF1(),bean1.getS1()));
            if (i<colors.length){
                colorlist.add(getResources().getColor(colors[i]));
            }else {
                colorlist.add(Color.parseColor(getRandColor()));
            }
            i++;
        }
        PieChartManagger mChartManager= new PieChartManagger(pieChart);
        mChartManager.showSolidPieChart(list,colorlist);
    }
    /**
     * Returns a random #RRGGBB string: each channel is 0–255 in uppercase hex, padded to two
     * digits, so 10, 255 and 60 give "#0AFF3C", a form Color.parseColor accepts.
     */
    public String getRandColor() {

        Random r=new Random();
        String R, G, B;
        R = Integer.toHexString(r.nextInt(256)).toUpperCase();
        G = Integer.toHexString(r.nextInt(256)).toUpperCase();
        B = Integer.toHexString(r.nextInt(256)).toUpperCase();

        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        return "#"+R + G + B;
    }
    /**
     * Rows shown by the list adapter; the t2 picker clears and refills it.
     */
    List<DemoBean> list =new ArrayList<>();
    /**
     * Slices drawn by showhodlePieChart; holds either the group beans or the four score bands,
     * depending on the t2 mode.
     */
    List<DemoBean>beanlist=new ArrayList<>();
    /**
     * Must run after initView, since it changes groupBean1 and groupBean2, which initView creates.
     */
    @Override
    protected void initData() {
        // Score bands for the student-mode pie: each S1 label is a range and F1 is its slice
        // value.
        scoreBandBean1 = new DemoBean();
        scoreBandBean1.setS1("60%以下");
        scoreBandBean1.setF1(22.4f);

        scoreBandBean2 = new DemoBean();
        scoreBandBean2.setS1("60%-80%");
        scoreBandBean2.setF1(27.6f);

        scoreBandBean3 = new DemoBean();
        scoreBandBean3.setS1("80%-90%");
        scoreBandBean3.setF1(35.6f);

        scoreBandBean4 = new DemoBean();
        scoreBandBean4.setS1("90%以上");
        scoreBandBean4.setF1(15.4f);

        // Overwrites the 28 and 25.5 set in initView; the same objects sit in list, so the rows
        // see 40 and 60 as well as the pie.
        groupBean1.setF1(40);
        groupBean2.setF1(60);

        beanlist.add(groupBean1);
        beanlist.add(groupBean2);
        showhodlePieChart();
        list1.add("JZ2001");
        list1.add("SZ2003");
        // The first option contains "分组", the substring every mode check in this class tests, so
        // changing the option texts changes which mode is chosen.
        list2.add("按分组情况");
        list2.add("按学生个人");
        // t1 and t2 start on the first option; their text also decides which entry each picker
        // adapter marks as selected when it is first built.
        t1.setText(list1.get(0));
        t2.setText(list2.get(0));
    }
    /**
     * 下拉刷新
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    List<String>list1=new ArrayList<>();
    List<String>list2=new ArrayList<>();
    List<String>list3=new ArrayList<>();
    DemoBean studentBean1;
    DemoBean studentBean2;
    DemoBean studentBean3;
    DemoBean studentBean4;
    DemoBean studentBean5;
    Spanned nonDateWarning;
    DemoBean scoreBandBean1;
    DemoBean scoreBandBean2;
    DemoBean scoreBandBean3;
    DemoBean scoreBandBean4;
    DemoBean groupBean1;
    DemoBean groupBean2;

    /**
     * Puts up the refresh spinner and loading dialog and resets paramsPost; onDataFailure takes
     * both down again on an error.
     */
    public void getinfo() {
        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        mActivity.showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("nameEn", "");
    }

    /**
     * Sticky main-thread subscriber; its body is empty, so received events change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean mEventBusBean) {
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so event delivery stops together with the view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDataSuccess(int requestId, Object object, String sign) {

    }

    @Override
    public void onDataFailure(int requestId, int responseCode, String msg, boolean isNetWorkError) {
        // Undoes what getinfo started, the loading dialog and the spinner, then shows a generic
        // service-error toast.
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        mActivity.showToastMessage("服务异常");
    }

    /**
     * Dialogs and their adapters are created on the first click and reused afterwards; each
     * adapter's marked entry is kept in step with the TextView via setSele.
     */
    Common_Object_BottomDialog<String> dialog1;
    Common_Object_BottomDialog<String> dialog2;
    Common_Object_BottomDialog<String> dialog3;
    CommonString_Adapter adapter1;
    CommonString_Adapter adapter2;
    CommonString_Adapter adapter3;

    @Override
    public void onClick(View v) {
        if (v == t1) {
            // The callback refers to dialog1, which is assigned just after the adapter is built;
            // it can only fire after dialog1.show(), so dialog1 is set by then.
            if (dialog1 == null) {
                if (adapter1 == null) {
                    adapter1 = new CommonString_Adapter(mActivity, list1, t1.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int viewType) {
                            t1.setText(list1.get(position));
                            adapter.notifyDataSetChanged();
                            adapter1.setSele(t1.getText().toString());
                            adapter1.notifyDataSetChanged();
                            dialog1.dismiss();

                        }
                    });
                }
                dialog1 = new Common_Object_BottomDialog<String>(mActivity, R.style.full_screen_dialog,
                        "请选择专业", adapter1);

            }
            dialog1.show();
        } else if (v == t2) {
            if (dialog2 == null) {
                if (adapter2 == null) {
                    adapter2 = new CommonString_Adapter(mActivity, list2, t2.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int viewType) {
                            t2.setText(list2.get(position));
                            adapter.notifyDataSetChanged();
                            adapter2.setSele(t2.getText().toString());
                            adapter2.notifyDataSetChanged();
                            dialog2.dismiss();

                            // Every heading and column label flips on the same test: group mode
                            // shows 名称/人数/小组得分 and hides ttt4, while student mode shows 学号/姓名/本人得分
                            // and shows ttt4.
                            tt1.setText(list2.get(position).contains("分组")?"各小组得分情况统计":"各区间人员数量统计");
                            tt2.setText(list2.get(position).contains("分组")?"各小组得分情况情况":"实训成绩列表");
                            ttt1.setText(list2.get(position).contains("分组")?"名称":"学号");
                            ttt2.setText(list2.get(position).contains("分组")?"人数":"姓名");
                            ttt3.setText(list2.get(position).contains("分组")?"小组得分":"本人得分");
                            ttt4.setVisibility(list2.get(position).contains("分组")?View.GONE:View.VISIBLE);
                            // Re-applies the 3- or 4-column split from lywidth, which the layout
                            // listener must already have captured; before that it is 0 and every
                            // child gets width 0.
                            for (int i = 0; i < ll.getChildCount(); i++) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getChildAt(i).getLayoutParams();
                                layoutParams.width = lywidth/(t2.getText().toString().contains("分组")?3:4);
                                ll.getChildAt(i).setLayoutParams(layoutParams);
                            }

                            // list backs the adapter, so refilling it changes both the rows and
                            // what row clicks pass on: 2 group rows with the group pie, or 5
                            // student rows with the 4-band pie.
                            list.clear();
                            if (t2.getText().toString().contains("分组")){
                                list.add(groupBean1);
                                list.add(groupBean2);
                                beanlist.clear();
                                beanlist.add(groupBean1);
                                beanlist.add(groupBean2);
                                showhodlePieChart();
                            }else {
                                list.add(studentBean1);
                                list.add(studentBean2);
                                list.add(studentBean3);
                                list.add(studentBean4);
                                list.add(studentBean5);
                                beanlist.clear();
                                beanlist.add(scoreBandBean1);
                                beanlist.add(scoreBandBean2);
                                beanlist.add(scoreBandBean3);
                                beanlist.add(scoreBandBean4);
                                showhodlePieChart();

                            }
                            // setIfZu tells the adapter which mode the rows are in before the
                            // final rebind.
                            adapter.setIfZu(t2.getText().toString().contains("分组"));
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                dialog2 = new Common_Object_BottomDialog<String>(mActivity, R.style.full_screen_dialog,
                        "请选择班级", adapter2);
            }
            dialog2.show();
        }
    }
}
