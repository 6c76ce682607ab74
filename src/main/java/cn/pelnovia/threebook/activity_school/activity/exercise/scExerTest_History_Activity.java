/*
 * Hosts two history fragments in a ViewPager and switches between them with the two title buttons
 * of the navigation bar. Page 0 is scExerTest_History_Fragment and page 1 is
 * scExerPactice_History_Fragment, both built with this activity and the level read from the
 * intent. A tap on a title button restyles both buttons and moves the pager, and onPageSelected
 * applies the same styles, so swipes and taps leave the title in the same state. tabIndicators
 * supplies the page count and titles, while tabFragments supplies the page instances.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;

import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class scExerTest_History_Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    ContentPagerAdapter contentAdapter;
    private List<Fragment> tabFragments;
    private List<String> tabIndicators;
    /**
     * Read from the intent in initView, defaulting to 1, and passed to both fragments.
     */
    public int level; // 练习记录级别
    /**
     * Updated by onPageSelected to the page now shown.
     */
    public int tabposition=0;  //当前页位置

    private final static String TAG = "PurchaseCurriculumActiv";


    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        level = getIntent().getIntExtra("level", 1);
        navigationBar.setDoubleTtileShow(true);
        navigationBar.setDoubleTitle("    " + "练习" + "    ", "    " + "考试" + "    ");

        // The left button gets the filled background and white text, and the right one gets the
        // outlined background; the right button's handler does the mirror image.
        navigationBar.doubletxt1.setOnClickListener(new View.OnClickListener() {  //练习
            @Override
            public void onClick(View v) {
                //左边
                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));

                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.white));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.color_dl));

                // When the page really changes, onPageSelected applies these styles again.
                vpContent.setCurrentItem(0);
            }
        });
        navigationBar.doubletxt2.setOnClickListener(new View.OnClickListener() {  //考试
            @Override
            public void onClick(View v) {
                //右边
                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));

                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.white));

                vpContent.setCurrentItem(1);
            }
        });

        // initTab must run first: the adapter created in initContent reads tabIndicators for its
        // page count.
        initTab();
        initContent();
    }

    private void initTab() {
        tabIndicators = new ArrayList<>();

        tabIndicators.add("学习记录");
        tabIndicators.add("学习成绩");
    }

    private void initContent() {
        tabFragments = new ArrayList<>();
        tabFragments.add(new scExerTest_History_Fragment(this, level));
        tabFragments.add(new scExerPactice_History_Fragment(this, level));
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // A limit equal to the page count keeps both fragments alive, so switching pages does not
        // recreate them.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                tabposition=position;

                // Any position other than 0 is styled as the right-hand page.
                if (position == 0) {
                    //left
                    navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.white));
                    navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.color_dl));

                    navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
                    navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));
                } else {
                    //right
                    navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.color_dl));
                    navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.white));

                    navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                    navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {


        super.onResume();
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean bean) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {


        super.onStop();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing the saved fragment state under the support library's key stops the framework
        // from restoring the old fragments; these fragments take constructor arguments, and
        // initContent builds new ones instead.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        // 绑定到butterknife
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scexertest_historylist;
    }


    @Override
    protected void initData() {
    }


    @Override
    public void onClick(View v) {

    }

    String answer = "";

    /**
     * Returns the prebuilt fragment instances. The count comes from tabIndicators, so the two
     * lists must be the same length, or getItem throws for a title that has no fragment.
     */
    class ContentPagerAdapter extends scBaseFragmentAdapter {

        public ContentPagerAdapter(FragmentActivity fa) {
            super(fa);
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
}
