/*
 * Shows two history pages in a ViewPager, the first scExerTest_History_Fragment and the second
 * scExerPactice_History_Fragment, both built with this activity and the level from the intent. A
 * two-title toggle in the navigation bar switches pages on tap. The pager's page-change listener
 * restyles the toggle on any page change, so tapping and swiping leave it in the same state. The
 * pager adapter reads two activity lists: tabIndicators for the page count and titles, and
 * tabFragments for the pages, which must be the same length.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.annotation.SuppressLint;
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

    private static final String TAG = "PurchaseCurriculumActiv";
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;


    private List<String> tabIndicators;
    /**
     * Updated by onPageSelected; starts at 0, the first page.
     */
    public int tabposition = 0;
    @BindView(R.id.vp_content)
    ViewPager vpContent;



    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    /**
     * Read from the "level" extra (default 1) before the fragments are built, and passed to each
     * of them.
     */
    public  int level;



    String answer="";

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        level=getIntent().getIntExtra("level",1);


        navigationBar.setDoubleTtileShow(true);
        navigationBar.setDoubleTitle("    练习    ","    考试    ");

        // The first title becomes the selected one (filled blue, white text) and the pager moves
        // to page 0. onPageSelected applies the same styling when the page actually changes.
        navigationBar.doubletxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));

                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.white));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.color_dl));


                vpContent.setCurrentItem(0);


            }
        });

        // Mirror of the first title: the second is styled as selected and the pager moves to page
        // 1.
        navigationBar.doubletxt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));

                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.white));


                vpContent.setCurrentItem(1);


            }
        });

        // initTab must run first, because setAdapter in initContent asks the adapter for its
        // count, which reads tabIndicators.
        initTab();
        initContent();


    }





    @Override
    protected void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {

    }


    private void initTab() {


        tabIndicators = new ArrayList<>();
        tabIndicators.add("学习记录");
        tabIndicators.add("学习成绩");
    }

    private void initContent() {


        tabFragments = new ArrayList<>();
        tabFragments.add(new scExerTest_History_Fragment(this,level));

        tabFragments.add(new scExerPactice_History_Fragment(this,level));


        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // With two pages this keeps both fragments alive, so switching pages does not rebuild
        // either one.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position 0 is the first title's page; every other position takes the second
                // title's styling.
                tabposition = position;


                if (position == 0) {

                    navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.white));
                    navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.color_dl));

                    navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
                    navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));




                }else{

                    navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.color_dl));
                    navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.white));



                    navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                    navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));

                }
            }


            @Override

            public void onPageScrollStateChanged(int i) {
            }


        });


    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drops the saved fragment state, so no history page comes back through a no-argument
        // constructor it lacks; initContent builds the pages again.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, through scExerTest_History_Activity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scexertest_historylist;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Reads the enclosing activity's lists, so it works only after initTab and initContent have
     * filled them. Its count comes from tabIndicators (2) while pages come from tabFragments, and
     * a length mismatch would make getItem index past the end.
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
