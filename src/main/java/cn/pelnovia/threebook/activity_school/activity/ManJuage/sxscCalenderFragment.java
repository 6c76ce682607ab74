/*
 * Shows a calendar grid in one of two modes chosen by the arrow's rotation: 0 means a single week
 * held as date strings in weeklist, and 180 means a whole month built from calendar. The arrow,
 * the left and right items and pull-to-refresh each change that state and then call
 * setCalenderView, which refills mList for the grid adapter and replays a layout animation.
 * Tapping a day copies that day's DemoBean list into the lower list. Tapping an entry there opens
 * scSXDetail_Activity with the entry's id, name and finished flag. The network callbacks only
 * close the host's loading dialog or report a failure.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scManJsxscRiChengAdapter;
import cn.pelnovia.threebook.util.CalenderUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.MyAnimationUtils;
import cn.pelnovia.threebook.util.TimeUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;

import common.android.https.response.NetworkOkHttpResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class sxscCalenderFragment extends BaseLazyFragment implements
        View.OnClickListener,
        NetworkOkHttpResponse {
    private static final String TAG = "KQTJFragment";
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
    @BindView(R.id.weekly)
    RelativeLayout weekly;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    String averageWirkTime;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.root_ly)
    RelativeLayout rootLy;
    @BindView(R.id.week_recy)
    public RecyclerView weekRecy;
    @BindView(R.id.left_item)
    TextView leftItem;
    @BindView(R.id.right_item)
    TextView rightItem;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.richeng_recy)
    RecyclerView richengRecy;
    String lateTimes;
    String leaveEarlyTimes;
    /**
     * Month cursor used in month mode. Both places that set it put it on day 1, so shifting its
     * MONTH field never spills into a later month.
     */
    Calendar calendar;
    @BindView(R.id.add_rc)
    ImageView addRc;
    Calender_Adapter1 calender_adapter;
    scManJsxscRiChengAdapter rcadapter;
    /**
     * mList is handed to the grid adapter and is cleared and refilled in place, never reassigned,
     * on each render. richengs is the lower list's first data list.
     */
    List<DemoBean> mList = new ArrayList<>();
    List<DemoBean> richengs = new ArrayList<>();
    Date date = new Date();
    /**
     * Direction of the last left or right tap: true selects the top entry animation and false the
     * bottom one.
     */
    boolean iflast = true;
    /**
     * Host activity. Both the constructor and onAttach cast to scSXSC_Activity, so any other host
     * throws ClassCastException.
     */
    private scSXSC_Activity mActivity;
    /**
     * Dates of the shown week as strings. Index 0 is the anchor for paging and index 3 sets the
     * title.
     */
    List<String> weeklist;
    Map<String, String> paramsPost = new HashMap<String, String>();

    public sxscCalenderFragment() {
    }

    public sxscCalenderFragment(BaseActivity activity) {
        mActivity = (scSXSC_Activity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (scSXSC_Activity) context;
    }

    @Override
    protected void initView(View mContentView) {
        // Flips the arrow once; the rotation that results decides whether the first render below
        // runs in week or month mode.
        arrow.setRotation(arrow.getRotation() == 180 ? 0 : 180);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay, stops the spinner, puts the month cursor on day 1 of
                // CalenderUtil's year and month, reloads the week with getWeekDates("") and
                // re-renders.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        calendar = Calendar.getInstance();
                        calendar.set(CalenderUtil.getYear(), CalenderUtil.getMonth(),
                                1);
                        try {
                            weeklist = CalenderUtil.getWeekDates("");
                            setCalendarWeek(0);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
        });
        leftItem.setOnClickListener(this);
        rightItem.setOnClickListener(this);
        addRc.setOnClickListener(this);
        mActivity.setTextviewDraw("left", 35, 35, leftItem, R.mipmap.ic_man_rili_arrowleft);
        mActivity.setTextviewDraw("right", 35, 35, rightItem, R.mipmap.ic_man_rili_arrowright);

        // Runs only once after the first layout, because the listener removes itself. It gives
        // each of the seven header cells an equal share of the inner width: with 720 px and no
        // padding, each cell gets 720 / 7 = 102 px, and integer division drops the 6 px remainder.
        weekly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                weekly.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                for (int i = 0; i < 7; i++) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weekly.getChildAt(i).getLayoutParams();
                    layoutParams.width = (weekly.getWidth() - weekly.getPaddingLeft() - weekly.getPaddingRight()) / 7;
                    weekly.getChildAt(i).setLayoutParams(layoutParams);
                }
            }
        });
        // Day tap: marks the day's S1 as selected and replaces the lower list's data with that
        // day's list; a null list leaves it empty. rcadapter is assigned further down, and this
        // handler reads it only when a tap arrives.
        calender_adapter = new Calender_Adapter1(mActivity, mList, 10, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int integer, int type) {
                calender_adapter.setSeletedDate(mList.get(integer).getS1());
                calender_adapter.notifyDataSetChanged();
                rcadapter.mData.clear();
                if (mList.get(integer).getList() != null) {
                    rcadapter.mData.addAll(mList.get(integer).getList());
                }
                richengRecy.setLayoutAnimation(MyAnimationUtils.getInstance().getFormBottomListAnim(300));
                rcadapter.notifyDataSetChanged();
            }
        });
        calender_adapter.setNowDate(TimeUtils.getnowdate(CalenderUtil.df_todays));
        weekRecy.setLayoutManager(new GridLayoutManager(mActivity, 7));
        mActivity.makescrollerbetter(weekRecy);
        weekRecy.setAdapter(calender_adapter);

        richengRecy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(richengRecy);
        // Entry tap: copies S1, S2 and B1 of the tapped entry into an SQIssueTypesBean and passes
        // it as the sxbean extra to scSXDetail_Activity.
        rcadapter = new scManJsxscRiChengAdapter(mActivity, richengs, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int integer, int type) {
                Intent intent = new Intent(mActivity, scSXDetail_Activity.class);
                SQIssueTypesBean cs = new SQIssueTypesBean();
                cs.setCuid(rcadapter.mData.get(integer).getS1());
                cs.setName(rcadapter.mData.get(integer).getS2());
                cs.setIfFinished(rcadapter.mData.get(integer).isB1());
                intent.putExtra("sxbean", cs);
                ScreenManager.getScreenManager().startPage(mActivity, intent, true);
            }
        });
        richengRecy.setAdapter(rcadapter);
        richengRecy.setLayoutAnimation(MyAnimationUtils.getInstance().getFormBottomListAnim(300));
        // Toggles between month mode (180) and week mode (0). Week mode re-renders the current
        // weeklist without paging.
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrow.setRotation(arrow.getRotation() == 180 ? 0 : 180);
                if (arrow.getRotation() == 180) {
                    setCalenderView();
                } else {
                    try {
                        setCalendarWeek(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Initial week load. If a ParseException occurs it is only printed, and setCalendarWeek is
        // skipped.
        try {
            weeklist = CalenderUtil.getWeekDates(null);
            setCalendarWeek(0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // 获取日历的一个实例，里面包含了当前系统的时间值
        calendar = Calendar.getInstance();
        // Day 1 keeps later month shifts exact. In lenient mode, day 31 moved into a 28-day month
        // rolls over to day 3 of the month after it.
        calendar.set(CalenderUtil.getYear(), CalenderUtil.getMonth(), 1);
    }

    /**
     * In week mode (rotation 0), left and right page by one week; otherwise they page by one
     * month. addRc switches the host's pager to page 1.
     */
    @Override
    public void onClick(View view) {
        if (view == leftItem) {
            iflast = true;
            if (arrow.getRotation() == 0) {
                try {
                    setCalendarWeek(-1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Lenient Calendar carries the year: MONTH 0 minus 1 becomes December of the
                // previous year, and 11 plus 1 becomes January of the next year.
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
                setCalenderView();
            }
        } else if (view == rightItem) {
            iflast = false;
            if (arrow.getRotation() == 0) {
                try {
                    setCalendarWeek(1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
                setCalenderView();
            }
        } else if (view == addRc) {
            mActivity.vpContent.setCurrentItem(1);
        }
    }

    /**
     * Moves weeklist by addObjFlag weeks from its first date (0 keeps the same week), updates the
     * title and right arrow, then renders.
     */
    public void setCalendarWeek(int addObjFlag) throws ParseException {

        if (addObjFlag != 0) {
            //不为0时向前或向后翻一周
            String date = weeklist.get(0);
            weeklist = CalenderUtil.getLastOrNextWeekDates(date, addObjFlag);
        }
        // The tag keeps the whole first date. The text shows the first seven characters of the
        // fourth day, so a week that spans two months is labelled by the month that holds that
        // day.
        title.setTag(weeklist.get(0).substring(0, weeklist.get(0).length()));
        title.setText(weeklist.get(3).substring(0, 7));
        String nextWeek = CalenderUtil.getAfterAWeekDates();
        // Whether the right arrow shows depends on TimeUtils.isDate2Bigger, applied to the date
        // from getAfterAWeekDates and to this week's last day.
        if (TimeUtils.isDate2Bigger(nextWeek, weeklist.get(weeklist.size() - 1))) {
            rightItem.setVisibility(View.INVISIBLE);
        } else {
            rightItem.setVisibility(View.VISIBLE);
        }
        setCalenderView();
    }

    public void refresh() {

    }

    /**
     * Rebuilds mList for the current mode and replays the grid's layout animation. It uses the top
     * animation after a left tap and the bottom one after a right tap, with 50 ms in month mode
     * and 200 ms in week mode.
     */
    public void setCalenderView() {
        if (arrow.getRotation() == 180) {
            if (!iflast) {
                weekRecy.setLayoutAnimation(MyAnimationUtils.getInstance().getFormBottomListAnim(50));
            } else {
                weekRecy.setLayoutAnimation(MyAnimationUtils.getInstance().getFormTopListAnim(50));
            }
            //转换为二维
            int months[][] = CalenderUtil.getDayOfMonthFormat(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            // startpos is the number of blank cells before day 1 and days is the month length. The
            // month index passed is zero-based, as Calendar returns it.
            int startpos = CalenderUtil.WhichDayInWeek(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1) - 1;
            //startpos 代表从周一-周日的偏移量
            int days = CalenderUtil.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            //days 代表存在的天数
            LogUtils.e(calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "****************第一天是星期" + (startpos + 1) + "||该月有" + days + "天");
            // Flat index one past the last real day; for example, startpos 2 and 30 days give 32.
            calender_adapter.setEndpos(startpos + days);
            mList.clear();
            for (int j = 0; j < months.length; j++) {
                for (int k = 0; k < months[j].length; k++) {
                    DemoBean calendarDate = new DemoBean();
                    int pos = j * 7 + k;
                    // Only flat positions startpos through startpos + days - 1 get a day. With
                    // startpos 2 and 30 days, cells 2 to 31 are filled, and the other cells stay
                    // as empty DemoBeans so the grid keeps its seven-column shape.
                    if (startpos < pos + 1 && pos < startpos + days) {
                        calendarDate.setI2(months[j][k]);
                        // Builds a yyyy-MM-dd key from the cursor's year and month plus the day
                        // padded to two digits; for example, day 5 gives "-05".
                        calendarDate.setS1(new SimpleDateFormat("yyyy-MM").format(calendar.getTime()) + "-" + (months[j][k] < 10 ? "0" : "") + months[j][k]);
                    }
                    mList.add(calendarDate);
                }
            }
            //设置显示月份
            String riqi = new SimpleDateFormat("yyyy-MM").format(calendar.getTime());
            title.setText(riqi);
            // Hides the right arrow when the title's year and month equal CalenderUtil's. Calendar
            // months are zero-based, so the 1-based month parsed from the title is compared with
            // getMonth() + 1.
            if (Integer.parseInt(title.getText().toString().split("-")[0]) == CalenderUtil.getYear() && Integer.parseInt(title.getText().toString().split("-")[1]) == CalenderUtil.getMonth() + 1) {
                rightItem.setVisibility(View.INVISIBLE);
            } else {
                rightItem.setVisibility(View.VISIBLE);
            }
        } else {
            if (!iflast) {
                weekRecy.setLayoutAnimation(MyAnimationUtils.getInstance().getFormBottomListAnim(200));
            } else {
                weekRecy.setLayoutAnimation(MyAnimationUtils.getInstance().getFormTopListAnim(200));
            }
            mList.clear();
            for (int j = 0; j < weeklist.size(); j++) {
                DemoBean calendarDate = new DemoBean();
                // Reads the day number from the third dash-separated field. Replacing "-0" with
                // "-" turns "-05-07" into "-5-7", so the field read is 7.
                calendarDate.setI2(Integer.parseInt(weeklist.get(j).replace("-0", "-").split("-")[2]));
                calendarDate.setS1(weeklist.get(j));
                try {
                    // A day equal to getAfterDaysDates(-1) gets a two-entry list with B1 true. A
                    // day equal to getAfterDaysDates(0) gets the same entries with B1 false. Other
                    // days keep a null list, which the day-tap handler treats as empty.
                    if (weeklist.get(j).equals(CalenderUtil.getAfterDaysDates(-1))) {
                        List<DemoBean> demoBeans = new ArrayList<>();
                        DemoBean demoBean = new DemoBean();
                        demoBean.setS1("GPS基础操作实训");
                        demoBean.setS2("第一节课");
                        demoBean.setS3("SZ1903班");
                        demoBean.setI1(2);
                        demoBean.setI1(2 * 16 + 1);
                        demoBean.setB1(true);
                        DemoBean ooo = new DemoBean();
                        ooo.setS1("导线法测量实训");
                        ooo.setS2("第三节课");
                        ooo.setS3("SZ1903班");
                        ooo.setI1(5);
                        ooo.setI1(40);
                        ooo.setB1(true);
                        demoBeans.add(demoBean);
                        demoBeans.add(ooo);
                        calendarDate.setList(demoBeans);
                    } else if (weeklist.get(j).equals(CalenderUtil.getAfterDaysDates(0))) {
                        List<DemoBean> demoBeans = new ArrayList<>();
                        DemoBean demoBean = new DemoBean();
                        demoBean.setS1("GPS基础操作实训");
                        demoBean.setS2("第一节课");
                        demoBean.setS3("SZ1903班");
                        demoBean.setI1(2);
                        demoBean.setI1(2 * 16 + 1);
                        demoBean.setB1(false);
                        DemoBean ooo = new DemoBean();
                        ooo.setS1("导线法测量实训");
                        ooo.setS2("第三节课");
                        ooo.setS3("SZ1903班");
                        ooo.setI1(5);
                        ooo.setI1(40);
                        ooo.setB1(false);
                        demoBeans.add(demoBean);
                        demoBeans.add(ooo);
                        calendarDate.setList(demoBeans);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mList.add(calendarDate);
            }
        }
        // The grid is notified first, so the animation set above plays on the new cells.
        calender_adapter.notifyDataSetChanged();
        weekRecy.startLayoutAnimation();
    }

    /**
     * Both network callbacks close the host's loading dialog. A failure also goes to commonFail
     * with its message and timeout flag.
     */
    @Override
    public void onDataSuccess(int tag, Object o, String msg) {
        mActivity.dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int tag, int errorCode, String msg, boolean isTimeOut) {
        mActivity.dismissLoadingDialog();
        mActivity.commonFail(msg, isTimeOut);
    }

    /**
     * Re-renders from whatever week and month state is already set.
     */
    @Override
    protected void onLazyLoad() {
        setCalenderView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sxsc_calender;
    }
}
