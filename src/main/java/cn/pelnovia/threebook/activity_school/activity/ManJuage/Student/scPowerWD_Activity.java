/*
 * Shows skill data for one job. On every resume it posts the job and user ids and fills four views
 * from the reply: a horizontal skill list, a card slider, a pie chart of skill percentages and a
 * list of learning resources. Tapping a skill in the list, the slider or the chart opens
 * ZhengShu_Activity or JNZL_new_Activity, passing the job, user and major beans that arrived
 * through the intent. Tapping a resource starts a chain of two requests, a college check and then
 * a detail fetch, whose result clears the page stack and opens a resource screen. All replies come
 * back through onDataSuccess and are dispatched by request code.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.PieChartManagger;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.RadarLearned_Adapter;
import cn.pelnovia.threebook.activity_school.activity.home.scResCentreActivity;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.adapter.scManPowerWDadapter;
import cn.pelnovia.threebook.activity_school.bean.LLXXResourceBean;
import cn.pelnovia.threebook.activity_school.bean.ManGwtpBean;
import cn.pelnovia.threebook.activity_school.bean.ManHuaXiangBean;
import cn.pelnovia.threebook.activity_school.bean.ManPowerWDBean;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.MyAnimationUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.crazysunj.cardslideview.CardSlideView;
import com.crazysunj.cardslideview.OnPageItemClickListener;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener for t6 and the network callback for every request it
 * enqueues, so each request code it sends must have a branch in onDataSuccess.
 */
public class scPowerWD_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.pie_chart)
    PieChart pieChart;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.recy1)
    RecyclerView recy1;
    @BindView(R.id.t5)
    TextView t5;
    @BindView(R.id.tt5)
    TextView tt5;
    @BindView(R.id.recyly)
    RelativeLayout recyly;
    @BindView(R.id.slide_view)
    CardSlideView slideView;
    @BindView(R.id.nochart)
    TextView nochart;
    @BindView(R.id.t6)
    TextView t6;
    int contentHeight = 0;
    int bottomHandlerHeight = 0;
    scManPowerWDadapter adapter;
    kule_BaseBean<List<scClassItemBean>> beans;
    DemoBean choice;
    /**
     * Holds the adapter's selection as it was before the latest tap, so that both the old row and
     * the new row can be redrawn.
     */
    int oldsele = 0;
    RelativeLayout.LayoutParams webivewlylp;
    List<DemoBean> beanlist = new ArrayList<>();
    RadarLearned_Adapter lean_adapter;
    /**
     * These three beans are read from the intent in initView and forwarded unchanged to every
     * skill screen opened from this page.
     */
    ManGwtpBean.JobsListBean job;
    ManHuaXiangBean.UserResultVoBean userinfo;
    ManHuaXiangBean.MajorStatisticsBean zhuanyebean;
    /**
     * This is set only from the first successful reply and stays set across later resumes, so the
     * pie chart is built once even though the data is refetched on every onResume.
     */
    List<ManPowerWDBean.JobsSkillVosBean> skills;
    /**
     * Holds the resource tapped last. It is read again when the check reply and the detail reply
     * arrive, so it must outlive both asynchronous requests.
     */
    ManPowerWDBean.ResourceListVosBean ClassDetailSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_powerwd;
    }


    @Override
    protected void initView() {
        // Registering is what lets the sticky subscriber receiveEventBusBean be called.
        EventBus.getDefault().register(this);
        // The extras are read without null checks. job must be present, because getInfo
        // dereferences it on the first onResume.
        zhuanyebean = (ManHuaXiangBean.MajorStatisticsBean) getIntent().getSerializableExtra("zhuanyebean");
        job = (ManGwtpBean.JobsListBean) getIntent().getSerializableExtra("selectedItem");
        userinfo = (ManHuaXiangBean.UserResultVoBean) getIntent().getSerializableExtra("userinfo");
        navigationBar.setTitle("能力维度");
        t6.setOnClickListener(this);
        setTextviewDraw("right", 42, t6, R.mipmap.ic_more_arrow);
        setTextviewDraw("left", 45, t4, R.mipmap.ic_man_powerwd);
        setTextviewDraw("left", 45, t5, R.mipmap.ic_man_learn_his);
        recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        makescrollerbetter(recy);
        // The adapter starts with no data and is filled in onDataSuccess when the skill reply
        // arrives.
        adapter = new scManPowerWDadapter(this, null, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int extra) {
                // Only the previous row and the new row are refreshed, not the whole list. A
                // repeat tap on the selected row skips the redraw but still opens the skill
                // screen.
                oldsele = adapter.getSele();
                if (oldsele != position) {
                    adapter.setSele(position);
                    adapter.notifyItemChanged(oldsele);
                    adapter.notifyItemChanged(position);
                }
                Intent intent = null;
                // Skill names containing the substring 证书 open ZhengShu_Activity and all other
                // names open JNZL_new_Activity. The slider and pie chart handlers apply the same
                // rule.
                if ((adapter.mData.get(position).getSkillName()).contains("证书")) {
                    intent = new Intent(scPowerWD_Activity.this, ZhengShu_Activity.class);
                } else {
                    intent = new Intent(scPowerWD_Activity.this, JNZL_new_Activity.class);
                }
                intent.putExtra("job", job);
                intent.putExtra("userinfo", userinfo);
                intent.putExtra("zhuanye", zhuanyebean);
                intent.putExtra("seletedwd", adapter.mData.get(position));
                ScreenManager.getScreenManager().startPage(scPowerWD_Activity.this, intent, true);
            }
        });
        recy.setAdapter(adapter);
        // Builds a text view in code and adds it to the right side of the navigation bar as a
        // clickable icon.
        TextView tv_backtohome = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_backtohome.setLayoutParams(layoutParams);
        tv_backtohome.setLetterSpacing((float) 0.05);
        tv_backtohome.setTextSize(14);
        tv_backtohome.getPaint().setFakeBoldText(false);
        tv_backtohome.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tv_backtohome.setTextColor(getResources().getColor(R.color.black70));
        setTextviewDraw("right", 95, 95, tv_backtohome, R.mipmap.icon_backtohome3);
        navigationBar.addRightView(tv_backtohome);
        tv_backtohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the page stack through the screen manager and then finishes this activity
                // as well.
                ScreenManager.getScreenManager().killExceptMainActivity();
                scPowerWD_Activity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Sets up the resource list and the card slider. Both start empty and are filled by the
        // skill reply.
        recy1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        makescrollerbetter(recy1);
        recy1.setLayoutAnimation(MyAnimationUtils.getInstance().getListItem_Falldown_Anim(this));
        lean_adapter = new RadarLearned_Adapter(this, null, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int extra) {
                ClassDetailSelected = lean_adapter.mData.get(position);
                // This is the first step of a two-request chain. It sends the tapped bean's
                // resource cuid and the logged-in user's college. Request code 10333 routes the
                // reply to the matching branch of onDataSuccess.
                NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_resBuyedByCollage).addParam("cuid",
                        lean_adapter.mData.get(position).getResourceCuid()).
                        addParam("college", appl.scloginbean.getCollege()).
                        tag(this).
                        enqueue(10333, scPowerWD_Activity.this);
            }
        });
        recy1.setAdapter(lean_adapter);
        // Looping is off, so the slider stops at its first card and its last card.
        slideView.setLooper(false);
        CardSlideViewDefalutTransformer transformer = new CardSlideViewDefalutTransformer();
        slideView.setItemTransformer(transformer);
        slideView.setOnPageItemClickListener(new OnPageItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = null;
                // The slider is bound to the same skill list as adapter, so the card position
                // indexes adapter.mData directly.
                if ((adapter.mData.get(position).getSkillName()).contains("证书")) {
                    intent = new Intent(scPowerWD_Activity.this, ZhengShu_Activity.class);
                } else {
                    intent = new Intent(scPowerWD_Activity.this, JNZL_new_Activity.class);
                }
                intent.putExtra("job", job);
                intent.putExtra("userinfo", userinfo);
                intent.putExtra("zhuanye", zhuanyebean);
                intent.putExtra("seletedwd", adapter.mData.get(position));
                ScreenManager.getScreenManager().startPage(scPowerWD_Activity.this, intent, true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // t6 is the only view registered with this listener, and tapping it opens
        // scResCentreActivity.
        if (v == t6) {
            Intent intent = new Intent(this, scResCentreActivity.class);
            ScreenManager.getScreenManager().startPage(this, intent, true);
        }
    }

    private void getInfo() {
        // The loading dialog is dismissed in both network callbacks. getInfo is called from every
        // onResume, so the skill data is refetched each time the page returns to the foreground.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_PowerWD).addParam("appraisalJobsCuid", job.getAppraisalJobsCuid()).
                addParam("userCuid", appl.scloginbean.getUserid()).
                tag(this).
                enqueue(HttpConfig.Man_PowerWD_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object flag, String data) {
        // The dialog is dismissed before the switch for every request code, including codes whose
        // requests never showed it.
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.Man_PowerWD_Code:
                LogUtils.e("能力维度返回结果：" + data);
                try {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson can
                    // build the nested ManPowerWDBean.
                    Type jsonType = new TypeToken<kule_BaseBean<ManPowerWDBean>>() {
                    }.getType();
                    kule_BaseBean<ManPowerWDBean> baseBean = new Gson().fromJson(data, jsonType);
                    if (baseBean != null) {
                        // A status of 0 counts as success. Any other status hands the server
                        // message to ErrLoginAction.
                        if (baseBean.getStatus() == 0) {
                            if (baseBean.getData() != null) {
                                // The list adapter and the card slider receive the same skill list
                                // reference, which the click handlers rely on when they index by
                                // position.
                                adapter.mData = (baseBean.getData().getSkillList());
                                slideView.bind(baseBean.getData().getSkillList(), new CardSlideView_NormalCardHolder(scPowerWD_Activity.this, R.layout.adapter_man_powerwd_cardslideview));
                                adapter.notifyDataSetChanged();
                                // Chart data is taken from the first reply only. Later replies
                                // refresh both lists but leave the pie chart as first drawn.
                                if (skills == null) {
                                    skills = baseBean.getData().getJobsSkillVos();
                                    showhodlePieChart();
                                }
                                lean_adapter.mData = (baseBean.getData().getResourceListVos());
                                lean_adapter.notifyDataSetChanged();
                                recy.scheduleLayoutAnimation();
                                recy1.scheduleLayoutAnimation();
                                // tt5 serves as the empty-state label when no resources came back.
                                if (lean_adapter.mData == null || lean_adapter.mData.size() == 0) {
                                    tt5.setVisibility(View.VISIBLE);
                                } else {
                                    tt5.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ErrLoginAction(baseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 10333:
                LogUtils.e("推荐资源是否被院校购买返回结果：" + data);
                try {
                    Type jsonType = new TypeToken<kule_BaseBean<String>>() {
                    }.getType();
                    kule_BaseBean<String> baseBean = new Gson().fromJson(data, jsonType);
                    if (baseBean != null) {
                        if (baseBean.getStatus() == 0) {
                            // This is the second step of the chain. After a successful check it
                            // fetches the resource detail. The first step sent getResourceCuid,
                            // while this step sends getCuid of the same selected bean.
                            NetWorkRequest.getRequestManager().
                                    post().
                                    url(HttpConfig.Man_getXXResDetail)
                                    .addParam("cuid", ClassDetailSelected.getCuid())
                                    .tag(this).enqueue(HttpConfig.Man_getXXResDetail_Code, this);
                        } else {
                            ErrLoginAction(baseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.Man_getXXResDetail_Code:
                LogUtils.e("理论学习资源详情返回结果：" + data);
                try {
                    Type jsonType = new TypeToken<kule_BaseBean<LLXXResourceBean>>() {

                    }.getType();
                    kule_BaseBean<LLXXResourceBean> detaillbb = new Gson().fromJson(data, jsonType);
                    if (detaillbb != null) {
                        if (detaillbb.getStatus() == 0) {
                            // When the reply has a detail body, goResDetail takes over. Without a
                            // body the flow still clears the stack and opens
                            // LLXXResourceDetailsActivity with the empty detail and the selected
                            // bean.
                            if (detaillbb.getData() != null) {
                                goResDetail(detaillbb.getData());
                            } else {
                                ScreenManager.getScreenManager().killExceptMainActivity();
                                // A sticky event is kept by EventBus until a subscriber registers,
                                // so a page opened later can still receive it.
                                EventBus.getDefault().postSticky(new EventBusBean("backtomain", ""));
                                Intent intent = new Intent(scPowerWD_Activity.this, LLXXResourceDetailsActivity.class);
                                intent.putExtra("resdetail", detaillbb.getData());
                                intent.putExtra("classitembean", ClassDetailSelected);
                                intent.putExtra("backtorescenter", true);
                                ScreenManager.getScreenManager().startPage(scPowerWD_Activity.this, intent, false);
                            }
                        } else {
                            ErrLoginAction(detaillbb.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // Handles a course detail reply and opens sckule_LessionActivity with the selected
            // bean and the parsed detail.
            case 10085:
                LogUtils.e("课程详情结果" + data);
                try {
                    Type jsonType = new TypeToken<kule_BaseBean<scClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<scClassDetailBean> detailbb = new Gson().fromJson(data, jsonType);
                    if (detailbb != null) {
                        if (detailbb.getStatus() == 0) {
                            if (detailbb.getData() != null) {
                                Intent intent = new Intent(scPowerWD_Activity.this, sckule_LessionActivity.class);
                                intent.putExtra("classitembean", ClassDetailSelected);
                                intent.putExtra("classdetailbean", detailbb.getData());
                                ScreenManager.getScreenManager().startPage(scPowerWD_Activity.this, intent, true);
                            }
                        } else {
                            ErrLoginAction(detailbb.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Clears the page stack and posts the sticky backtomain event. It then opens
     * LLXXVideoPlayActivity when the type is "2" and LLXXResourceDetailsActivity otherwise. The
     * type must not be null, because equals is called on it.
     */
    public void goResDetail(LLXXResourceBean detaillbb) {
        ScreenManager.getScreenManager().killExceptMainActivity();
        EventBus.getDefault().postSticky(new EventBusBean("backtomain", ""));
        if (detaillbb.getType().equals("2")) {
            Intent intent = new Intent(scPowerWD_Activity.this, LLXXVideoPlayActivity.class);
            intent.putExtra("resdetail", detaillbb);
            intent.putExtra("backtorescenter", true);
            ScreenManager.getScreenManager().startPage(scPowerWD_Activity.this, intent, false);
        } else {
            Intent intent = new Intent(scPowerWD_Activity.this, LLXXResourceDetailsActivity.class);
            intent.putExtra("resdetail", detaillbb);
            intent.putExtra("backtorescenter", true);
            ScreenManager.getScreenManager().startPage(scPowerWD_Activity.this, intent, false);
        }
    }

    @Override
    public void onDataFailure(int requestCode, int code, String msg, boolean isNetError) {
        // Every failed request, whatever its code, only closes the dialog and reports the failure
        // through commonFail.
        dismissLoadingDialog();
        commonFail(msg, isNetError);
    }

    /**
     * Builds the pie slices from skills. It sorts by percentage in descending order, reorders the
     * list with sort, skips skills at zero percent and colours each slice from the palette.
     */
    private void showhodlePieChart() {
        List<Integer> colors = new ArrayList<>();
        List<PieEntry> pieEntries = new ArrayList<>();
        // The palette holds nine entries. The tenth and later non-zero slices get getRandColor
        // instead, so their colours change from one build to the next.
        int[] colorlist = new int[]{R.color.bg_green_50p,
                R.color.bg_bule1,
                R.color.red_color, R.color.yellow_orag, R.color.alpha_gray, R.color.bg_yellow
                , R.color.cl_green, R.color.lvse_orag, R.color.littlebule};

        // Sorts in descending order of percentage, so the largest share comes first before sort
        // swaps positions.
        Collections.sort(skills, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ManPowerWDBean.JobsSkillVosBean s1 = (ManPowerWDBean.JobsSkillVosBean) o1;
                ManPowerWDBean.JobsSkillVosBean s2 = (ManPowerWDBean.JobsSkillVosBean) o2;
                if (s1.getPercentage() > s2.getPercentage()) {
                    return -1;
                } else if (s1.getPercentage() < s2.getPercentage()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // Reorders the sorted list in place.
        sort(skills);
        //输入图例的名称与颜色一一对应
        int i = 0;
        for (ManPowerWDBean.JobsSkillVosBean bean : skills) {
            // Zero-percentage skills are skipped before i is incremented, so palette indexes count
            // only the slices actually added.
            if (bean.getPercentage() == 0) {
                continue;
            }
            pieEntries.add(new PieEntry((float) (bean.getPercentage()), bean.getSkillName()));
            if (i < colorlist.length) {
                colors.add(getResources().getColor(colorlist[i]));
            } else {
                colors.add(Color.parseColor(getRandColor()));
            }
            i++;
        }
        // An i of 0 means the list was empty or every skill was at zero percent. In that case
        // nochart is shown.
        if (i == 0) {
            nochart.setVisibility(View.VISIBLE);
        } else {
            nochart.setVisibility(View.GONE);
        }
        PieChartManagger pieChartManagger = new PieChartManagger(pieChart);
        // The legend is turned off before the slices are drawn.
        pieChartManagger.setIfshowLegend(false);
        pieChartManagger.showSolidPieChart(pieEntries, colors);
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A slice is matched back to a skill by its label, so the first skill in
                // adapter.mData with the same name is opened. A label with no match does nothing.
                PieEntry pe = (PieEntry) e;
                String name = pe.getLabel();
                LogUtils.e("当前选中了！！！！！" + name);
                for (ManPowerWDBean.SkillListBean bean : adapter.mData) {
                    if (bean.getSkillName().equals(name)) {
                        Intent intent = null;
                        if (name.contains("证书")) {
                            intent = new Intent(scPowerWD_Activity.this, ZhengShu_Activity.class);
                        } else {
                            intent = new Intent(scPowerWD_Activity.this, JNZL_new_Activity.class);
                        }
                        intent.putExtra("job", job);
                        intent.putExtra("userinfo", userinfo);
                        intent.putExtra("zhuanye", zhuanyebean);
                        intent.putExtra("seletedwd", bean);
                        ScreenManager.getScreenManager().startPage(scPowerWD_Activity.this, intent, true);
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }


    /**
     * 获取随机颜色
     */
    public String getRandColor() {
        // Each channel is drawn from 0 to 255, converted to upper-case hex and padded to two
        // digits. For example, 10, 200 and 5 become A, C8 and 5, which gives #0AC805.
        Random random = new Random();
        String R, G, B;
        R = Integer.toHexString(random.nextInt(256)).toUpperCase();
        G = Integer.toHexString(random.nextInt(256)).toUpperCase();
        B = Integer.toHexString(random.nextInt(256)).toUpperCase();

        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        return "#" + R + G + B;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is routed to a click on the navigation bar's left button, and false is
        // returned so the key is not reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            navigationBar.mLeftLinearLayout.performClick();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 奇数位置的元素与其对称位置的元素交换
     *
     * @param arr
     */
    public void sort(List<ManPowerWDBean.JobsSkillVosBean> arr) {
        // For six items [a,b,c,d,e,f] the bound is 6/2+1 = 4, so i takes the values 1 and 3. At
        // i=1 it swaps with j=4, giving [a,e,c,d,b,f]. At i=3 it swaps with j=2, giving
        // [a,e,d,c,b,f]. Lists of zero or one item skip the loop.
        int length = arr.toArray().length;
        for (int i = 1; i < length / 2 + 1; i += 2) {
            ManPowerWDBean.JobsSkillVosBean ob = arr.get(i);
            int j = length - i - 1;
            arr.set(i, arr.get(j));
            arr.set(j, ob);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here means the data reloads whenever the page returns from any screen it
        // opened.
        getInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean bean) {

    }

}
