/*
 * Shows two tabs, the wrong-question book and the collection, as pages of a ViewPager. Each page
 * is a scExercise_Collction_wrongs_Fragment created with index 0 or 1. A tab click moves the
 * pager, and the page change listener restyles the tabs to mark the selected one. The intent extra
 * seletab picks the starting tab. Network callbacks only dismiss the loading dialog, and failures
 * are passed on to commonFail.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.sckule_ShareClass_Dialog;
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGCLessionBean;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏界面
 */

public class scExercise_Coll_Wrongs_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
private static final String TAG = "PurchaseCurriculumActiv";
    @BindView(R.id.go_back)
    ImageView goBack;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.root_ly)
    RelativeLayout rootLy;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Tab titles. Their count is the page count the adapter reports, so it must match
     * tabFragments.
     */
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    TextView joininGrade, qrcode;

    sckule_ShareClass_Dialog sharedialog;

    public int width, height, level;
    Bitmap logo;
    /**
     * Tab text views in page order, so index i styles page i.
     */
    List<TextView> tabtxts = new ArrayList<>();//每个tab对应的文本
    public scGCLessionBean classmy;
    public boolean ifStudentsDataChange = false;//进行初始化展示，刷新列表
    int seletabposition = 0;
    public boolean ifjoin = true;//这门课是否已经加入
    public boolean ifTeacher = true;//这门课是否是老师
    String videobg = "";

    public int tabposition = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_coll_wrongs;
    }

    /**
     * Styles every tab as unselected, then highlights the first one. initContent must run before
     * the seletab click, so the pager already has its adapter when tab2 moves it.
     */
    @Override
    protected void initView() {
        level = getIntent().getIntExtra("level",1);
        seletabposition = getIntent().getIntExtra("seletab",0);//进来的时候，直接选择第几个tab
        goBack.setOnClickListener(this);
        tabtxts.add(tab1);
        tabtxts.add(tab2);
        for (int i = 0; i < tabtxts.size(); i++) {
            tabtxts.get(i).setTextSize(14);
            tabtxts.get(i).setTextColor(getResources().getColor(R.color.black50));
        }
        tabtxts.get(0).setTextSize(16);
        tabtxts.get(0).setTextColor(getResources().getColor(R.color.bule1));
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        initContent();
        EventBus.getDefault().register(this);
        // Only the value 1 opens the second tab; any other value stays on the first page.
        if(seletabposition==1){
            tab2.performClick();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Tab clicks only move the pager, and the page change listener does the restyling.
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.tab1:
                vpContent.setCurrentItem(0);
                break;
            case R.id.tab2:
                vpContent.setCurrentItem(1);
                break;
        }
    }


    @Override
    public void onDataSuccess(int what, Object taskObj, String response) {
        dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int what, int errorNo, String message, boolean tag) {
        dismissLoadingDialog();
        commonFail(message, tag);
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
    protected void onCreate(Bundle savedInstanceState) {
        // Drops the saved fragment state, so no tab comes back through a no-argument constructor
        // it lacks; initContent builds the tabs again.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        // super.onCreate runs after the saved state is altered so the change takes effect, and
        // ButterKnife binds the annotated fields after it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initTab() {
        tabIndicators = new ArrayList<>();
        tabIndicators.add("错题本");
        tabIndicators.add("收藏夹");
    }

    private void initContent() {
        initTab();
        // Both fragments are built up front and kept in tabFragments. The offscreen limit equals
        // their count, so the page not on screen stays alive and switching tabs reuses the same
        // instance.
        tabFragments = new ArrayList<>();
        tabFragments.add(scExercise_Collction_wrongs_Fragment.newInstance(this,0));
        tabFragments.add(scExercise_Collction_wrongs_Fragment.newInstance(this,1));
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Resets every tab to the unselected style, then highlights page i. i is always
                // below the size of tabtxts, because there are two pages and two tab texts.
                for (int i1 = 0; i1 < tabtxts.size(); i1++) {
                    tabtxts.get(i1).setTextSize(13);
                    tabtxts.get(i1).setTextColor(getResources().getColor(R.color.black50));
                }
                tabtxts.get(i).setTextSize(14);
                tabtxts.get(i).setTextColor(getResources().getColor(R.color.bule1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Registered in initView as a sticky main-thread subscriber, but it ignores every event it
     * receives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
    }

    class ContentPagerAdapter extends scBaseFragmentAdapter {
        public ContentPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for the position instead of creating a new one.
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
