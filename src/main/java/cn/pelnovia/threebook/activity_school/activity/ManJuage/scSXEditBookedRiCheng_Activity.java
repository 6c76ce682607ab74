/*
 * Builds a screen for adding class bookings. It has a swipe-to-refresh calendar that switches
 * between a week strip and a month grid, pickers for training room and class period, and a
 * two-level major/class selector. initView binds the views, creates the adapters and sizes the
 * grid columns. initData then fills the hard-coded option lists. setCalendarWeek and
 * setCalenderView rebuild mList, the list the calendar adapter draws, and the arrow's rotation
 * picks the mode. onClick handles every tap, including previous/next paging and appending booking
 * rows to ly2, while the network callbacks handle request tag 10020.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.CommonString_Adapter;
import cn.pelnovia.threebook.Base_element.Common_Object_BottomDialog;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scSXGiveScore_StudentsListAdapter;
import cn.pelnovia.threebook.util.CalenderUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.MyAnimationUtils;
import cn.pelnovia.threebook.util.Static;
import cn.pelnovia.threebook.util.TimeUtils;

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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the click listener for its own views and the network callback, so taps arrive in
 * onClick and responses to requests that pass this activity as listener arrive in onDataSuccess or
 * onDataFailure.
 */
public class scSXEditBookedRiCheng_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_item)
    TextView leftItem;
    @BindView(R.id.right_item)
    TextView rightItem;
    @BindView(R.id.week1)
    TextView week1;
    @BindView(R.id.week2)
    TextView week2;
    @BindView(R.id.week3)
    TextView week3;
    @BindView(R.id.week4)
    TextView week4;
    @BindView(R.id.week5)
    TextView week5;
    @BindView(R.id.week6)
    TextView week6;
    @BindView(R.id.week7)
    TextView week7;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.week_recy)
    RecyclerView weekRecy;
    @BindView(R.id.weekly)
    RelativeLayout weekly;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.classtxt)
    TextView classtxt;
    @BindView(R.id.sxs)
    TextView sxs;
    @BindView(R.id.classtype_recy)
    RecyclerView classtypeRecy;
    @BindView(R.id.middeview)
    View middeview;
    @BindView(R.id.class_recy)
    RecyclerView classRecy;
    @BindView(R.id.classly)
    LinearLayout classly;
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;
    @BindView(R.id.kejie)
    TextView kejie;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.add)
    RelativeLayout add;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.ly0)
    LinearLayout ly0;
    @BindView(R.id.ly01)
    LinearLayout ly01;
    @BindView(R.id.ly02)
    LinearLayout ly02;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.ly3)
    LinearLayout ly3;
    @BindView(R.id.ly4)
    RelativeLayout ly4;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.tt3)
    TextView tt3;
    @BindView(R.id.tt4)
    TextView tt4;
    @BindView(R.id.tt6)
    TextView tt6;



    TextView typegate;

    scSXGiveScore_StudentsListAdapter adapter;
    CommonString_Adapter adapter1;
    CommonString_Adapter adapter2;
    Common_Object_BottomDialog<String> dialog1;
    Common_Object_BottomDialog<String> dialog2;
    DemoBean b1;
    DemoBean b2;
    DemoBean b3;
    DemoBean b4;
    DemoBean b5;
    int lywidth;
    List<DemoBean> list = new ArrayList<>();
    List<String> list1 = new ArrayList<>();
    List<String> list2 = new ArrayList<>();

    sckule_ManJuage_XXFilter_Dialog dialog;//筛选
    int contentHeight = 0;
    RelativeLayout.LayoutParams webivewlylp;
    int bottomHandlerHeight = 0;

    /**
     * Backing list of calender_adapter. setCalenderView clears and refills it in place, so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    List<DemoBean> mList = new ArrayList<>();

    Calender_EditBookAdapter calender_adapter;

    /**
     * Month shown by the month grid, held on day 1. The refresh callback sets it and the
     * previous/next handlers step it. setCalenderView's month branch reads it, so it must be
     * assigned before that branch runs.
     */
    Calendar calendar;
    Date date = new Date();
    public String ssss;

    /**
     * Majors and class numbers for the two-level class picker. initData fills them after initView
     * has wrapped them in adapters.
     */
    List<String> type_list=new ArrayList<>();
    List<String> class_list=new ArrayList<>();
    EditBookAdapter typeadapter;
    EditBookAdapter1 classadapter;
    /**
     * Course passed in through the "bean" intent extra. Its getCuid value becomes the screen title
     * and the t1 text.
     */
    SQIssueTypesBean sxbean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_editbooked;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
       // Flips the arrow between 0 and 180 degrees. This rotation is the only record of the
       // calendar mode: setCalenderView draws the month grid at 180 and the week strip otherwise,
       // while onClick steps by week only at exactly 0.
       arrow.setRotation(arrow.getRotation()== 180f?0f:180f);
        // getSerializableExtra returns null when the extra is absent, and the next lines
        // dereference the result, so callers must always supply "bean".
        sxbean=(SQIssueTypesBean)getIntent().getSerializableExtra("bean");
        //显示标题
        navigationBar.setTitle(sxbean.getCuid());
        t1.setText(sxbean.getCuid());
        setTextviewDraw("right", 25, 25, classtxt, R.mipmap.ic_arrow_down);
        setTextviewDraw("right", 30, 30, sxs, R.mipmap.ic_arrow_down);
        setTextviewDraw("right", 30, 30, kejie, R.mipmap.ic_arrow_down);


        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 500 ms this stops the spinner and jumps back to the current week. It also
                // resets calendar to day 1 of the current month, so a later month view starts
                // there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);

                        calendar = Calendar.getInstance(); //获取日历对象
                        calendar.set(CalenderUtil.getYear(), CalenderUtil.getMonth(), 1);  //将系统日期设置成本月
                        try {
                            weeklist = CalenderUtil.getWeekDates("");  //获取一周时间
                            setCalendarWeek(0);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                }, 500);
            }
        });


        classtypeRecy.setLayoutManager(new LinearLayoutManager(this));
        classRecy.setLayoutManager(new LinearLayoutManager(this));

        makescrollerbetter(classtypeRecy);
        makescrollerbetter(classRecy);

        // Tapping a major highlights it and sets the prefix the class list shows: position 0 gives
        // "GL", 1 gives "SZ" and any other position gives "JZ".
        typeadapter=new EditBookAdapter(this, type_list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int click_type) {
               typeadapter.setSelepos(position);
               typeadapter.notifyDataSetChanged();
               classadapter.setType(position==0?"GL":position==1?"SZ":"JZ");
               classadapter.notifyDataSetChanged();
            }
        });
        // Picking a class closes ly4 and writes prefix plus number into classtxt, e.g. "SZ" and
        // "20210802" give "SZ20210802". ifseleclass is reset first, so the border turns black and
        // the next tap on classtxt reopens the panel.
        classadapter=new EditBookAdapter1(this, class_list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int click_type) {
                ifseleclass=false;
                ly4.setVisibility(View.GONE);
                classtxt.setText(classadapter.getType()+class_list.get(position));
                classtxt.setBackground(getResources().getDrawable(ifseleclass?R.drawable.kule_bule_border_bg:R.drawable.kule_black_border_bg));

                }
        });
        classtypeRecy.setAdapter(typeadapter);
        classRecy.setAdapter(classadapter);


        //初始化每个控件的宽度（分成多等份）
        weekly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the widths are set once, after weekly has been
                // measured.
                weekly.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                for (int i = 0; i < 7; i++) {
                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) weekly.getChildAt(i).getLayoutParams();
                    // Splits the inner width evenly over the seven weekday headers. Integer
                    // division drops the remainder, e.g. 1080 px with 20 px padding on each side
                    // gives 1040 / 7 = 148 px each.
                    relativeParams.width = (weekly.getWidth() - weekly.getPaddingLeft() - weekly.getPaddingRight()) / 7;
                    weekly.getChildAt(i).setLayoutParams(relativeParams);

                }
            }
        });

        //开始日历
        calender_adapter = new Calender_EditBookAdapter(this, mList,10, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int click_type) {
                // Stores the tapped cell's date string as the selection. Padding cells of the
                // month grid are never given an S1 value by this code.
                calender_adapter.setSeletedDate(mList.get(position).getS1());
                calender_adapter.notifyDataSetChanged();
            }
        });

        calender_adapter.setNowDate(TimeUtils.getnowdate(CalenderUtil.df_todays));

        // Seven columns, one per weekday: week mode fills one row, and month mode lays mList out
        // as the daysOfMonth rows of seven.
        weekRecy.setLayoutManager(new GridLayoutManager(this, 7));
        makescrollerbetter(weekRecy);
        weekRecy.setAdapter(calender_adapter);


        try {
            // The initial week comes from the same CalenderUtil.getWeekDates("") call the refresh
            // uses, and setCalendarWeek(0) draws it without moving.
            weeklist = CalenderUtil.getWeekDates("");
            setCalendarWeek(0);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Same one-shot equal-width split as for weekly, but over however many children ly01 has.
        // With no children, the loop body and its division never run.
        ly01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ly01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                for (int i = 0; i <ly01.getChildCount() ; i++) {
                    LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) ly01.getChildAt(i).getLayoutParams();
                    layoutParams.width=ly01.getWidth()/ly01.getChildCount();
                    ly01.getChildAt(i).setLayoutParams(layoutParams);

                }
            }
        });

        // Repeats the equal-width split for the children of ly02.
        ly02.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ly02.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                for (int i = 0; i <ly02.getChildCount() ; i++) {
                    LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) ly02.getChildAt(i).getLayoutParams();
                    layoutParams.width=ly02.getWidth()/ly02.getChildCount();
                    ly02.getChildAt(i).setLayoutParams(layoutParams);

                }
            }
        });


        // All six views route to onClick, which tells them apart by identity.
        leftItem.setOnClickListener(this);
        rightItem.setOnClickListener(this);
        sxs.setOnClickListener(this);
        kejie.setOnClickListener(this);
        add.setOnClickListener(this);
        classtxt.setOnClickListener(this);


    }

    /**
     * Direction of the last move: true for previous, false for next. setCalenderView uses it to
     * slide rows in from the top or the bottom.
     */
    boolean iflast=true;

    /**
     * Fills the hard-coded option lists and starts sxs and kejie on the first room and period. It
     * calls notifyDataSetChanged on typeadapter and classadapter, so it relies on initView having
     * created them.
     */
    @Override
    protected void initData() {

        list1.add("实训室1");
        list1.add("实训室2");
        list1.add("实训室3");
        list1.add("实训室4");

        list2.add("第三节课");
        list2.add("第四节课");
        list2.add("第五节课");

        sxs.setText(list1.get(0));
        kejie.setText(list2.get(0));


        type_list.add("公路工程专业");
        type_list.add("市政工程专业");
        type_list.add("建筑工程专业");

        class_list.add("20210401");
        class_list.add("20210802");
        class_list.add("20210302");

        typeadapter.notifyDataSetChanged();
        classadapter.notifyDataSetChanged();

    }

    /**
     * Dates of the displayed week. Index 0 is read for stepping, index 3 for the title and the
     * last entry for the next-arrow check, so the list must hold at least four date strings.
     */
    List<String> weeklist;

    /**
     * Steps the week by direct and redraws. Stepping starts from the current first date, and the
     * new list replaces weeklist before anything else reads it.
     */
    public void setCalendarWeek(int direct) throws ParseException { //-1，向左切换；1，向右切换；0，不切换
        if (direct != 0)
            weeklist = CalenderUtil.getLastOrNextWeekDates(weeklist.get(0), direct);
        // The tag keeps the week's first date; substring(0, length) returns the whole string.
        title.setTag(weeklist.get(0).substring(0, weeklist.get(0).length()));
        // The month label comes from the fourth date, e.g. "2021-04-29" gives "2021-04". When a
        // seven-day week crosses a month end, the fourth day lies in the month that holds at least
        // four of the days.
        title.setText(weeklist.get(3).substring(0, 7));
        // Hides the next arrow when TimeUtils.isDate2Bigger, given the date one week ahead and the
        // week's last date, returns true.
        if (TimeUtils.isDate2Bigger(CalenderUtil.getAfterAWeekDates(), weeklist.get(weeklist.size()-1))) {
            rightItem.setVisibility(View.INVISIBLE);
        } else {
            rightItem.setVisibility(View.VISIBLE);
        }

        // In month mode, setCalenderView overwrites the title just set with the month of calendar.
        setCalenderView();
    }

    /**
     * Rebuilds mList for the current mode and replays the row animation. The caller must already
     * have updated calendar or weeklist.
     */
    public void setCalenderView() {

        if (arrow.getRotation()== 180f) {
            // Forward moves slide rows in from the bottom and backward moves from the top. Month
            // mode passes 50 where week mode passes 200.
            weekRecy.setLayoutAnimation(!iflast?MyAnimationUtils.getInstance().getFormBottomListAnim(50):MyAnimationUtils.getInstance().getFormTopListAnim(50));
            //获取当月每一天
            int[][] daysOfMonth = CalenderUtil.getDayOfMonthFormat(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            // Subtracting one gives the number of empty cells before day 1, e.g. a result of 3
            // gives starDay 2, so day 1 lands in the third column.
            int starDay = CalenderUtil.WhichDayInWeek(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1) - 1;
            int count = CalenderUtil.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

            LogUtils.e(calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "****************第一天是星期" + (1 + starDay) + "||该月有" + count + "天");
            // The end position is one past the last filled cell, e.g. starDay 2 and a 30-day month
            // give 32.
            calender_adapter.setEndpos(count+starDay);

            mList.clear();

            for (int i = 0; i < daysOfMonth.length; i++) {
                for (int j = 0; j < daysOfMonth[i].length; j++) {
                    DemoBean bean1 = new DemoBean();
                    // Cell k = i*7 + j is filled when starDay <= k < starDay + count. With starDay
                    // 2 and 30 days, cells 2 to 31 get dates, and the rest stay as empty beans so
                    // the grid keeps its shape.
                    if (starDay < i * 7 + 1 + j && i * 7 + j < starDay + count) {   //进行偏移量的运算
                        bean1.setI2(daysOfMonth[i][j]);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                        // Days below 10 get a leading zero, e.g. day 5 of April 2021 gives
                        // "2021-04-05".
                        bean1.setS1(sdf.format(calendar.getTime()) + "-" + (daysOfMonth[i][j] < 10 ? "0" : "") + daysOfMonth[i][j]);
                    }
                    mList.add(bean1);
                }
            }

            String mmss = new SimpleDateFormat("yyyy-MM").format(calendar.getTime());//当前年月
            title.setText(mmss);

            // Hides the next arrow while the current month is shown. The +1 is needed because
            // CalenderUtil.getMonth is also passed to Calendar.set as a 0-based month, while the
            // title month is 1-based.
            if(Integer.parseInt(title.getText().toString().split("-")[0])==CalenderUtil.getYear()&&
                    Integer.parseInt(title.getText().toString().split("-")[1])==(CalenderUtil.getMonth()+1)){
                rightItem.setVisibility(View.INVISIBLE);
            }else{
                rightItem.setVisibility(View.VISIBLE);
            }
        } else{

            weekRecy.setLayoutAnimation(!iflast?MyAnimationUtils.getInstance().getFormBottomListAnim(200):MyAnimationUtils.getInstance().getFormTopListAnim(200));
            mList.clear();
            for (int i = 0; i < weeklist.size(); i++) {
                DemoBean bean1 = new DemoBean();
                // Replacing "-0" with "-" strips leading zeros before the day is parsed, e.g.
                // "2021-04-05" becomes "2021-4-5" and yields 5.
                bean1.setI2(Integer.parseInt(weeklist.get(i).replace("-0", "-").split("-")[2]));
                bean1.setS1(weeklist.get(i));
                try {
                    // Only the date CalenderUtil.getAfterDaysDates(-1) returns gets the two fixed
                    // sample bookings; other days get no list.
                    if (weeklist.get(i).equals(CalenderUtil.getAfterDaysDates(-1))) {
                        List<DemoBean> list = new ArrayList<>();
                        DemoBean bean2 = new DemoBean();
                        DemoBean bean3 = new DemoBean();
                        bean2.setS1("GPS基础操作实训");
                        bean2.setS2("第一节课");
                        bean2.setS3("SZ1903班");
                        bean2.setI1(2);
                        // The second setI1 call replaces the first, so these beans end up holding
                        // 33 and 40.
                        bean2.setI1(33);

                        bean3.setS1("导线法测量实训");
                        bean3.setS2("第三节课");
                        bean3.setS3("SZ1903班");
                        bean3.setI1(5);
                        bean3.setI1(40);
                        list.add(bean2);
                        list.add(bean3);
                        bean1.setList(list);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                mList.add(bean1);
            }

        }
            // Shared by both branches, so every redraw notifies the adapter and replays the
            // animation.
            calender_adapter.notifyDataSetChanged();
            weekRecy.startLayoutAnimation();

    }


    /**
     * Whether the class picker panel ly4 is open. It also chooses the blue or black border of
     * classtxt.
     */
    boolean  ifseleclass=false;


    @Override
    public void onClick(View v) {
        // Each tap toggles the panel and updates the border to match.
        if(v==classtxt){
            ifseleclass=!ifseleclass;
            ly4.setVisibility(ifseleclass?View.VISIBLE:View.GONE);
            classtxt.setBackground(getResources().getDrawable(ifseleclass?R.drawable.kule_bule_border_bg:R.drawable.kule_black_border_bg));
        }else if(v==add){
            // Each tap inflates and appends another row. The date text is the selected date from
            // index 5 onward, e.g. "2021-04-05" shows "04-05", so a date must be selected first.
            View view = LayoutInflater.from(this).inflate(R.layout.view_editbooked_class,null);
            ((TextView)view.findViewById(R.id.t1)).setText(calender_adapter.getSeletedDate().substring(5,calender_adapter.getSeletedDate().length()));
            ((TextView)view.findViewById(R.id.t2)).setText(appl.scloginbean.getName());
            ((TextView)view.findViewById(R.id.t3)).setText(kejie.getText().toString());
            // Because the row was inflated with a null root, ly2 supplies its layout params on
            // adding.
            ly2.addView(view);




        }else if(v==sxs){
           // The dialog and its adapter are built once and reused. The selection is copied from
           // sxs only at creation; after that, the click callback keeps the adapter and the text
           // in step.
           if (dialog1==null){
               if(adapter1==null){
                   adapter1=new CommonString_Adapter(this, list1, sxs.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                       @Override
                       public void onViewClick(int position, int i1) {
                           sxs.setText(list1.get(position));
                           adapter1.setSele(list1.get(position));
                           adapter1.notifyDataSetChanged();
                           dialog1.dismiss();
                       }
                   });
               }
               adapter1.setSele(sxs.getText().toString());
               dialog1=new Common_Object_BottomDialog<String>(this, R.style.full_screen_dialog,"请选择实训室",adapter1);
           }
           dialog1.show();
        } else if(v==kejie){
            // Same lazy build for the class-period picker over list2.
            if (dialog2==null){
                if(adapter2==null){
                    adapter2=new CommonString_Adapter(this, list2, kejie.getText().toString(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int i1) {
                            kejie.setText(list2.get(position));
                            adapter2.setSele(list2.get(position));
                            adapter2.notifyDataSetChanged();
                            dialog2.dismiss();
                        }
                    });
                }
                adapter2.setSele(kejie.getText().toString());
                dialog2=new Common_Object_BottomDialog<String>(this, R.style.full_screen_dialog,"请选择课节",adapter2);
            }
            dialog2.show();
        }



        // This second chain runs after the first. Since each tapped view matches at most one
        // branch overall, only the previous/next arrows act here.
        if (v.equals(leftItem)) {//日历切换
            iflast=true;
            // At exactly 0 degrees the arrows step by week; any other rotation steps by month.
            if (arrow.getRotation() == 0f) {
                try {
                    setCalendarWeek(-1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else{

                // Calendar is lenient by default, so stepping back from January rolls over to
                // December of the previous year.
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH)-1);
                setCalenderView();
            }

        }else if(v.equals(rightItem)){
            // Marks a forward move, so rows slide in from the bottom.
            iflast=false;
            if (arrow.getRotation() == 0f) {
                try {
                    setCalendarWeek(1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else {
                //切换下一个月
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH)+1);
                // Stepping past December likewise rolls over to January of the next year.
                setCalenderView();
            }
        }
    }


    //网络请求示例
    private void getInfo() {
        // Shows the loading dialog that both callbacks dismiss. The request carries tag 10020,
        // which onDataSuccess checks.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.address + "")
                .addParam("name", "")
                .tag(this).enqueue(10020, this);

    }

    @Override
    public void onDataSuccess(int tag, Object data, String msg) {

        // Dismissed first, so the dialog closes even when parsing below fails.
        dismissLoadingDialog();
        // Only tag 10020, the tag getInfo sends, is handled; any other tag just closes the loading
        // dialog.
        if (tag == 10020) {
            LogUtils.e("添加地址返回结果" + msg);
            try {
                // A TypeToken keeps the generic type, which a plain class literal cannot express
                // for kule_BaseBean<Object>.
                Type type = new TypeToken<kule_BaseBean<Object>>() {}.getType();
                kule_BaseBean<Object> bean = (kule_BaseBean<Object>) new Gson().fromJson(msg, type);
                // Status 0 counts as success. A null bean, which Gson returns for empty input,
                // falls through to the failure toast.
                if (bean != null && bean.getStatus() == 0) {
                    showToastMessage("添加成功");
                    //地址刷新
                    EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
                    //全局地址有刷新标志
                    Static.isAddressRefresh = true;
                    // The sticky event is kept by EventBus for subscribers that register later;
                    // after it and the global flag are set, the screen closes.
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                } else {
                    showToastMessage("添加失败");
                    if (bean != null) {
                        // ErrLoginAction receives the server message only when a bean was parsed.
                        ErrLoginAction(bean.getMsg());
                    }
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged, so no toast appears and the screen stays open.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDataFailure(int tag, int code, String msg, boolean isServerFail) {
        dismissLoadingDialog();
        // commonFail receives the message and whether the failure came from the server side.
        commonFail(msg, isServerFail);

    }

}
