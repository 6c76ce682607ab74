/*
 * Shows a monthly sign-in calendar with the user's sign-in summary, and lets the user sign in.
 * initData fixes the shown month in a Calendar. setCalenderView then fills mList with one DemoBean
 * per grid cell and asks the server for that month's sign records, while getSign_Info loads the
 * summary and rule list. All three requests post with this activity as callback, and onDataSuccess
 * routes each reply by its request code into the views and adapters. The arrows move the Calendar
 * one month and rebuild the grid, and a successful sign-in reloads both the summary and the
 * month's records.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.Calender_Adapter;
import cn.pelnovia.threebook.activity_school.adapter.scManSignItemAdapter;
import cn.pelnovia.threebook.activity_school.bean.ManSignInfoBean;
import cn.pelnovia.threebook.activity_school.bean.ManSignListBean;
import cn.pelnovia.threebook.activity_school.bean.ManSignPostBean;
import cn.pelnovia.threebook.util.CalenderUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.TimeUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own click listener for the sign button and both month arrows, and as the network
 * callback for its three requests.
 */
public class sc_manqd_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.rili_txt)
    TextView riliTxt;
    @BindView(R.id.leftimg)
    ImageView leftimg;
    @BindView(R.id.rightimg)
    ImageView rightimg;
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
    @BindView(R.id.recy1)
    public RecyclerView recy1;
    @BindView(R.id.rili)
    RelativeLayout rili;
    @BindView(R.id.tt2)
    TextView tt2;
    int contentHeight = 0;
    int bottomHandlerHeight = 0;
    int year, month;
    /**
     * Shared with riliadapter, which is built over this same list, so refilling it in
     * setCalenderView changes what the calendar grid shows once notifyDataSetChanged runs.
     */
    List<DemoBean> mList = new ArrayList<>();
    /**
     * Holds the month currently shown. initData sets it to day 1 and the arrows only change the
     * month field, so the day stays 1 and Calendar's lenient rollover moves the year; for example,
     * the first month minus one becomes the last month of the year before.
     */
    Calendar calendar;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
    RelativeLayout.LayoutParams webivewlylp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_qd;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFitsyswindow(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Pushes the navigation bar's root down by appl.getBargeight() as a top margin; the cast
        // needs the root's layout params to be FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) navigationBar.mRoot.getLayoutParams();
        params.setMargins(0, appl.getBargeight(), 0, 0);
        navigationBar.mRoot.setLayoutParams(params);
        navigationBar.setNavigationBarBackgroundColor(R.color.transparent);
        navigationBar.setTitle("我的积分");

        GridLayoutManager manager = new GridLayoutManager(this, 7);
        recy.setLayoutManager(manager);
        makescrollerbetter(recy);
        // Starts without data; the rule list is put into mData once the reply to getSign_Info
        // arrives.
        info_adapter=new scManSignItemAdapter(this,null,null);
        recy.setAdapter(info_adapter);
        weekly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the widths are set only once, after the row has its first
                // measured width.
                weekly.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams lp;
                for (int i = 0; i < 7; i++) {
                    lp = (RelativeLayout.LayoutParams) weekly.getChildAt(i).getLayoutParams();

                    // Splits the row's inner width evenly across its first seven children with
                    // integer division. For example, width 1080 with 20 px padding on each side
                    // gives 1040 / 7 = 148 px, and the 4 px remainder stays unused.
                    lp.width = (weekly.getWidth() - weekly.getPaddingLeft() - weekly.getPaddingRight()) / 7;
                    weekly.getChildAt(i).setLayoutParams(lp);
                }


            }
        });
        GridLayoutManager manager1 = new GridLayoutManager(this, 7);
        recy1.setLayoutManager(manager1);
        makescrollerbetter(recy1);
        // Built over mList; tapping a cell writes that cell's year and month into the header text.
        riliadapter = new Calender_Adapter(this, mList, 10, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                riliTxt.setText(mList.get(position).getS1().substring(0, 7).replace("-", "年") + "月");


            }
        });
        // Today's date goes to the adapter in the same yyyy-MM-dd form as the cells' S1 strings.
        riliadapter.setNowDate(TimeUtils.getnowdate(new SimpleDateFormat("yyyy-MM-dd")));
        recy1.setAdapter(riliadapter);

        leftimg.setOnClickListener(this);
        rightimg.setOnClickListener(this);
        sign.setOnClickListener(this);
    }

    Calender_Adapter riliadapter;
    scManSignItemAdapter info_adapter;
    ManSignPostBean postbean = new ManSignPostBean();

    @Override
    protected void initData() {
        // The Calendar must be set here before setCalenderView reads it.
        year = CalenderUtil.getYear();
        month = CalenderUtil.getMonth();
        calendar = Calendar.getInstance();
        calendar.set(year, month, 1);

        setCalenderView();
        getSign_Info();

    }


    public void setCalenderView() {
        // The grid is read as rows of cells, one DemoBean per cell, in row-major order.
        int[][] dates = CalenderUtil.getDayOfMonthFormat(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

        int WhichDayInWeek = CalenderUtil.WhichDayInWeek(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        // Lowered by one so it counts the empty cells before the month's first day; the log adds
        // the one back.
        WhichDayInWeek = WhichDayInWeek - 1;
        int fristday = CalenderUtil.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        LogUtils.e(calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "****************第一天是星期" + (WhichDayInWeek + 1) + "||该月有" + fristday + "天");

        // Gives the adapter the 1-based index of the last dated cell.
        riliadapter.setEndpos(WhichDayInWeek + fristday);
        riliadapter.setDaysOfMonth(fristday);

        mList.clear();
        for (int i = 0; i < dates.length; i++) {
            for (int j = 0; j < dates[i].length; j++) {
                DemoBean d = new DemoBean();
                // Gives the cell's 1-based position, reading row by row; for example, row 1,
                // column 2 gives 7 + 2 + 1 = 10. With an offset of 3 and 30 days, cells 4 to 33
                // get dates, while the others stay blank DemoBeans so positions still line up with
                // the grid.
                int temp = (7 * i) + (j + 1);
                // only cells that belong to the shown month get a date
                if (WhichDayInWeek < temp && temp <= WhichDayInWeek + fristday) {
                    d.setI2(dates[i][j]);
                    // Builds yyyy-MM-dd from the Calendar's month and the day number, zero-padding
                    // days below 10, so day 7 ends in -07.
                    d.setS1(new SimpleDateFormat("yyyy-MM").format(calendar.getTime()) + "-" + (dates[i][j] < 10 ? "0" : "") + dates[i][j]);
                }


                mList.add(d);
            }


        }
        // Index WhichDayInWeek + 1 is the month's second dated cell, so the tag holds a full
        // yyyy-MM-dd inside the shown month, and the header shows its first seven characters with
        // the dash replaced. The tag must be set before getSignList below, which sends it as
        // monthDate.
        riliTxt.setTag(mList.get(WhichDayInWeek + 1).getS1());
        riliTxt.setText(mList.get(WhichDayInWeek + 1).getS1().substring(0, 7).replace("-", "年") + "月");
        riliadapter.notifyDataSetChanged();

        // Runs on every rebuild, including after arrow taps, so the records always match the month
        // just drawn.
        getSignList();
    }


    @Override
    public void onClick(View v) {


        if (v == sign) {
            getSign();

        } else if (v == leftimg) {
            // Moves back one month; the grid is rebuilt before the slide-in animation is attached.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
            setCalenderView();
            recy1.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
        } else if (v == rightimg) {

            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
            setCalenderView();
            recy1.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
        }


    }


    ManSignInfoBean signInfo;
    ManSignInfoBean.RuleAppVoListBean rulebean;

    /**
     * Each request shows the loading dialog, posts the user's id with this activity as tag, and
     * enqueues with its own code, which onDataSuccess switches on.
     */
    private void getSign_Info() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_sign_info).addParam("userCuid", appl.scloginbean.getUserid()).tag(this).enqueue(HttpConfig.Man_sign_info_Code, this);
    }

    private void getSignList() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_SignRecord_list).addParam("monthDate", (String) riliTxt.getTag()).addParam("userCuid", appl.scloginbean.getUserid()).tag(this).enqueue(HttpConfig.Man_SignRecord_list_Code, this);
    }

    private void getSign() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_SignRecord).addParam("userCuid", appl.scloginbean.getUserid()).tag(this).enqueue(HttpConfig.Man_SignRecord_Code, this);
    }

    /**
     * Serializes any object to JSON with Gson and logs the string before returning it.
     */
    public String getJsonStringByEntity(Object object) {
        String string = new Gson().toJson(object);
        LogUtils.e("这是发送的消息对象" + string);
        return string;
    }

    @Override
    public void onDataSuccess(int type, Object data, String response) {
        // Dismissed before any parsing, so the dialog closes even when the reply can't be read.
        dismissLoadingDialog();
        switch (type) {
            case HttpConfig.Man_SignRecord_Code:
                LogUtils.e("签到返回结果：" + response);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> bean = new Gson().fromJson(response, type1);
                    // Status 0 counts as success. A null bean or any other status shows a failure
                    // toast, and when a bean exists its msg is passed to ErrLoginAction.
                    if (bean != null && bean.getStatus() == 0) {
                        showToastMessage("签到成功");
                        // After signing in, both the summary and this month's records are fetched
                        // again so the counter, button and calendar marks update.
                        getSign_Info();
                        getSignList();
                    } else {
                        showToastMessage("签到失败");
                        if (bean != null) ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.Man_sign_info_Code:
                LogUtils.e("获取签到信息返回结果：" + getLongJson(response));
                try {
                    Type type1 = new TypeToken<kule_BaseBean<ManSignInfoBean>>() {
                    }.getType();
                    kule_BaseBean<ManSignInfoBean> bean = new Gson().fromJson(response, type1);
                    if (bean != null && bean.getStatus() == 0) {
                        signInfo = bean.getData();
                        t1.setText("" + signInfo.getSignDays());
                        // The sign button is hidden when isSign contains "0" and shown otherwise.
                        sign.setVisibility(signInfo.getIsSign().contains("0")?View.INVISIBLE:View.VISIBLE);
                        tt2.setText("总积分：" + signInfo.getCurrentScore());
                        info_adapter.mData = bean.getData().getRuleAppVoList();
                        info_adapter.notifyDataSetChanged();
                        // the first rule whose isSign contains "1" is taken as the current one
                        for (ManSignInfoBean.RuleAppVoListBean vo:signInfo.getRuleAppVoList()){
                            if (vo.getIsSign().contains("1")) {
                                rulebean=vo;
                                break;
                            }
                        }

                        postbean.setUserCuid(appl.scloginbean.getUserid());
                        // When no rule matches, rulebean keeps the value from an earlier reply or
                        // stays null, and postbean keeps its previous day and score.
                        if (rulebean != null) {
                            postbean.setDay(rulebean.getDay());
                            postbean.setScore(rulebean.getScore());
                        }
                        postbean.setTotalDay(signInfo.getSignDays());
                    } else {
                        showToastMessage("获取签到信息失败");
                        if (bean != null) ErrLoginAction(bean.getMsg());

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.Man_SignRecord_list_Code:
                LogUtils.e("获取签到天数列表返回结果：" + response);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<List<ManSignListBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ManSignListBean>> bean = new Gson().fromJson(response, type1);
                    // Reversal happens before the status check and only when data is present, so a
                    // null list is never touched.
                    if (bean != null && bean.getData() != null) {
                        Collections.reverse(bean.getData());
                    }
                    if (bean != null && bean.getStatus() == 0) {
                        // The adapter receives the month's records and redraws the grid with them.
                        riliadapter.setSignedDay(bean.getData());
                        riliadapter.notifyDataSetChanged();
                    } else {
                        showToastMessage("获取失败");
                        if (bean != null) ErrLoginAction(bean.getMsg());

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int type, int state, String errorMsg, boolean netError) {
        // Closes the dialog and leaves the error message and network case to commonFail.
        dismissLoadingDialog();
        commonFail(errorMsg, netError);
    }


}
