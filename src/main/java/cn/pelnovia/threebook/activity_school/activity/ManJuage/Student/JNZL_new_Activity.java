/*
 * Shows three pages in a ViewPager that the user switches by tapping one of three text tabs or by
 * swiping. The page-change listener restyles the tabs so that the current page's tab is
 * highlighted, and it stores that page's index in tabposition. initView reads four serializable
 * selections from the launching Intent into public fields and registers with EventBus. It then
 * builds the tab labels before the fragments and adapter. initData adds a right-hand navigation
 * button. Network replies arrive in onDataSuccess or onDataFailure, keyed by request code.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.bean.ManGwtpBean;
import cn.pelnovia.threebook.activity_school.bean.ManHuaXiangBean;
import cn.pelnovia.threebook.activity_school.bean.ManPowerWDBean;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.Static;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JNZL_new_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;


    RelativeLayout.LayoutParams webivewlylp;
    ContentPagerAdapter contentAdapter;
    @BindView(R.id.tabbar1)
    TextView tabbar1;
    @BindView(R.id.tabbar2)
    TextView tabbar2;
    @BindView(R.id.tabbar3)
    TextView tabbar3;
    @BindView(R.id.tabbarly)
    LinearLayout tabbarly;
    int contentHeight = 0;

    int bottomHandlerHeight = 0;

    kule_BaseBean<List<scClassItemBean>> beans = null;

    /**
     * Index of the page last selected, written by onPageSelected. It starts at 0, which matches
     * the pager's first page.
     */
    public int tabposition = 0;
    @BindView(R.id.tab_viewPager)
    ViewPager vpContent;

    /**
     * Selections from the launching screen under the extras "userinfo", "zhuanye", "job" and
     * "seletedwd", public so hosted pages can read them. Each is null if its extra was not
     * supplied.
     */
    public ManHuaXiangBean.UserResultVoBean userinfo;
    public ManHuaXiangBean.MajorStatisticsBean zhuanyebean;
    public ManGwtpBean.JobsListBean jobbean;
    public ManPowerWDBean.SkillListBean skillbean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_jnzl_new;
    }


    @Override
    protected void initView() {
        // Lets receiveEventBusBean get EventBusBean posts on the main thread, including sticky
        // ones that were posted before this registration.
        EventBus.getDefault().register(this);

        // Each cast throws ClassCastException if the extra under that key holds a different
        // Serializable type.
        userinfo = (ManHuaXiangBean.UserResultVoBean) getIntent().getSerializableExtra("userinfo");
        zhuanyebean = (ManHuaXiangBean.MajorStatisticsBean) getIntent().getSerializableExtra("zhuanye");
        jobbean = (ManGwtpBean.JobsListBean) getIntent().getSerializableExtra("job");
        skillbean = (ManPowerWDBean.SkillListBean) getIntent().getSerializableExtra("seletedwd");

        navigationBar.setTitle("技能种类");


        tabbar1.setText("理论");
        tabbar2.setText("仿真");
        tabbar3.setText("实训");

        // Tab taps only move the pager. The highlight change happens in onPageSelected, so taps
        // and swipes share one styling path.
        tabbar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpContent.setCurrentItem(0);

            }
        });
        tabbar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpContent.setCurrentItem(1);

            }
        });
        tabbar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpContent.setCurrentItem(2);

            }
        });
        // initTab must run first, because the adapter set in initContent takes its page count and
        // titles from tabIndicators.
        initTab();
        initContent();

    }


    @Override
    protected void initData() {
        // Builds the navigation bar's right-hand button in code: a text view with the
        // icon_backtohome3 drawable placed on its right side through setTextviewDraw at 95 by 95.
        TextView texcview = new TextView(this);
        texcview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        texcview.setLetterSpacing(0.05f);
        texcview.setTextSize(14f);//sp
        texcview.getPaint().setFakeBoldText(false);
        texcview.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        texcview.setTextColor(getResources().getColor(R.color.black70));
        setTextviewDraw("right", 95, 95, texcview, R.mipmap.icon_backtohome3);
        navigationBar.addRightView(texcview);
        texcview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks ScreenManager to close the other activities except the main one, then
                // finishes this one as well.
                ScreenManager.getScreenManager().killExceptMainActivity();
                finish();
            }
        });
    }

    /**
     * Sticky posting makes EventBus keep the "backtomain" event, so a subscriber that registers
     * later still receives it.
     */
    public void backtoMain() {


        EventBus.getDefault().postSticky(new EventBusBean("backtomain", ""));


    }


    @Override
    public void onClick(View v) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventBusBean) {

    }


    /**
     * The three labels set getCount, so their number must match the three fragments added in
     * initContent, or getItem would index past the fragment list.
     */
    private void initTab() {

        tabIndicators = new ArrayList<>();
        tabIndicators.add("理论");
        tabIndicators.add("仿真");
        tabIndicators.add("实训");
    }

    private List<String> tabIndicators;

    private List<Fragment> tabFragments;


    private void initContent() {
        // Fragment order matches the tabs: indexes 0, 1 and 2 correspond to tabbar1, tabbar2 and
        // tabbar3 in both the click handlers and onPageSelected.
        tabFragments = new ArrayList<>();

        tabFragments.add(new JNZL_LL_Fragment());
        tabFragments.add(new JNZL_FZ_Fragment1());
        tabFragments.add(new JNZL_SX_Fragment1());


        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // A limit of 3 on a 3-page pager keeps every page's fragment alive while off screen, so
        // switching tabs does not rebuild them.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All three tabs are reset to the unselected look first, then only the chosen one
                // is highlighted. For example, position 1 gives tabbar2 white text on color_dl,
                // while tabbar1 and tabbar3 keep their blue-border drawables. Any position other
                // than 0 or 1 styles tabbar3.
                tabposition = position;

                tabbar1.setTextColor(getResources().getColor(R.color.color_dl));
                tabbar2.setTextColor(getResources().getColor(R.color.color_dl));
                tabbar3.setTextColor(getResources().getColor(R.color.color_dl));

                tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                tabbar2.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                tabbar3.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));

                if (position == 0) {
                    tabbar1.setTextColor(getResources().getColor(R.color.white));
                    tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));

                } else if (position == 1) {
                    tabbar2.setTextColor(getResources().getColor(R.color.white));
                    tabbar2.setBackground(getResources().getDrawable(R.color.color_dl));

                } else {
                    tabbar3.setTextColor(getResources().getColor(R.color.white));
                    tabbar3.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Reads tabFragments and tabIndicators from the enclosing activity, so both lists must be
     * filled before the pager asks for pages.
     */
    class ContentPagerAdapter extends scBaseFragmentAdapter {
        public ContentPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }

    }

    /**
     * Posts to HttpConfig.address with an empty "name" parameter. The reply comes back in
     * onDataSuccess under HttpConfig.addressCode, and either callback closes the loading dialog
     * shown here.
     */
    private void getInfo() {


        showLoadingDialog("");

        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.address)
                .addParam("name", "")
                .tag(this)
                .enqueue(HttpConfig.addressCode, this);


    }


    @Override
    public void onDataSuccess(int requestCode, Object object, String response) {
        // The dialog is dismissed before the switch, so a reply with an unmatched request code
        // still closes it.
        dismissLoadingDialog();
        switch (requestCode) {

            case HttpConfig.addressCode:
                LogUtils.e( "添加地址返回结果" + response);

                try {


                    // Status 0 means success. The sticky "addressChanged" post is held by EventBus
                    // for subscribers that register later, and Static.isAddressRefresh is set
                    // before this screen leaves.
                    Type typebusinessbean = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> beans = new Gson().fromJson(response, typebusinessbean);
                    if (beans != null && beans.getStatus() == 0) {
                        showToastMessage("添加成功");

                        EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
                        Static.isAddressRefresh = true;

                        ScreenManager.getScreenManager().goBlackPage();
                        finish();

                    } else {
                        showToastMessage("添加失败");
                        // On a non-zero status, the server message goes to ErrLoginAction. If Gson
                        // returns null, as it does for an empty response, only the failure toast
                        // is shown.
                        if (beans != null) {
                            ErrLoginAction(beans.getMsg());
                        }
                    }

                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged, with no toast, although the dialog is already
                    // closed.
                    e.printStackTrace();
                }


                break;


            // Course-detail reply. It opens sckule_LessionActivity only when the status is 0 and
            // data is present, passing the selected item and the parsed detail as extras.
            case 10085:
                LogUtils.e( "课程详情结果" + response);

                try {


                    Type typecldetailbean = new TypeToken<kule_BaseBean<scClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<scClassDetailBean> beans = new Gson().fromJson(response, typecldetailbean);
                    if (beans != null && beans.getStatus() == 0) {

                        if (beans.getData() != null) {


                            Intent intent = new Intent(this, sckule_LessionActivity.class);
                            intent.putExtra("classitembean", ClassDetailSelected);
                            intent.putExtra("classdetailbean", (Serializable) beans.getData());
                            ScreenManager.getScreenManager().startPage(this, intent, true);


                        }

                    } else if (beans != null) {
                        ErrLoginAction(beans.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }


                break;
        }

    }


    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean isOnline) {
        // Every failure, whatever its request code, is handed to commonFail together with the
        // message and the online flag.
        dismissLoadingDialog();

        commonFail(errorMsg, isOnline);

    }

    /**
     * Sent with the course-detail intent under the "classitembean" extra.
     */
    scClassItemBean ClassDetailSelected;

    private void updateTabView(TabLayout.Tab tab, boolean selected) {
    }


}
