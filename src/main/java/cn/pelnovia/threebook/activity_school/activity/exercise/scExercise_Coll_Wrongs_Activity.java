/*
 * Hosts two ViewPager pages, each a scExercise_Collction_wrongs_Fragment created with index 0 or
 * 1, under the tab labels kept in tabIndicators. onCreate discards saved fragment state before the
 * base class runs, then binds views with ButterKnife. initView uses those bound views to style the
 * tabs, build the pager and register with EventBus. Tab TextViews and pager pages share the same
 * indices: a tab click moves the pager, and a page change restyles the tabs. An intent extra
 * "seletab" equal to 1 opens the second tab.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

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

public class scExercise_Coll_Wrongs_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "PurchaseCurriculumActiv";
    TextView qrcode;
    TextView joininGrade;
    @BindView(R.id.go_back)
    ImageView goBack;
    @BindView(R.id.root_ly)
    RelativeLayout rootLy;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    public int height;
    public int width;
    /**
     * Read from the "level" intent extra, with 1 as the default.
     */
    public int level;

    /**
     * Parallel to tabIndicators. getCount uses tabIndicators' size while getItem indexes this
     * list, so both lists must stay the same length.
     */
    private List<Fragment> tabFragments;
    private List<String> tabIndicators;
    ContentPagerAdapter contentAdapter;
    /**
     * Position i styles the tab for pager page i, which onPageSelected relies on.
     */
    List<TextView> tabtxts = new ArrayList<>();

    sckule_ShareClass_Dialog sharedialog;
    public scGCLessionBean classmy;

    public boolean ifStudentsDataChange = false;

    Bitmap logo;
    int seletabposition = 0;
    public boolean ifjoin = true;
    public boolean ifTeacher = true;//是不是本课程老师
    String videobg = "";

    public int tabposition = 0;

    @Override
    protected void initView() {
        level = getIntent().getIntExtra("level", 1);
        seletabposition = getIntent().getIntExtra("seletab", 0);

        goBack.setOnClickListener(this);
        //tab
        tabtxts.add(tab1);
        tabtxts.add(tab2);
        // All tabs get the unselected style (14sp, black50), then the first tab is highlighted
        // (16sp, bule1) to match page 0.
        for (int i = 0; i < tabtxts.size(); i++) {
            tabtxts.get(i).setTextSize(14.0f);
            tabtxts.get(i).setTextColor(getResources().getColor(R.color.black50));
        }
        tabtxts.get(0).setTextSize(16.0f);
        tabtxts.get(0).setTextColor(getResources().getColor(R.color.bule1));
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);

        // Creates the adapter and page listener before performClick below, so the click can move
        // the pager.
        initContent();
        EventBus.getDefault().register(this);

        // The click runs onClick, which calls setCurrentItem(1); the page listener then restyles
        // the tabs.
        if (seletabposition == 1) tab2.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
    public void onDataSuccess(int requestCode, Object response, String message) {
        dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int requestCode, final int errorCode, final String message, boolean IfloginInvalid) {
        dismissLoadingDialog();
        commonFail(message, IfloginInvalid);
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
        if (savedInstanceState != null) {
            // Must run before super.onCreate, which is where saved fragments would otherwise be
            // restored next to the ones initContent creates.
            savedInstanceState.putParcelable("android:support:fragments", null);//加上Fragment碎片重复创建的问题 - androidx版本
        }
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
        tabFragments = new ArrayList<>();
        tabFragments.add(scExercise_Collction_wrongs_Fragment.newInstance(this, 0));
        tabFragments.add(scExercise_Collction_wrongs_Fragment.newInstance(this, 1));
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // A limit equal to the page count keeps both fragments alive while the user switches tabs.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Resets every tab to the unselected style and then highlights the tab at the
                // selected page index.
                for (int i = 0; i < tabtxts.size(); i++) {
                    tabtxts.get(i).setTextSize(14.0f);
                    tabtxts.get(i).setTextColor(getResources().getColor(R.color.black50));
                }
                tabtxts.get(position).setTextSize(16.0f);
                tabtxts.get(position).setTextColor(getResources().getColor(R.color.bule1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Serves pages from tabFragments and titles from tabIndicators by the same position.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_coll_wrongs;
    }

    @Override
    protected void initData() {
    }

    /**
     * A sticky subscription on the main thread, so events posted before registration are also
     * delivered; the handler does nothing with them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean bean) {
    }
}
