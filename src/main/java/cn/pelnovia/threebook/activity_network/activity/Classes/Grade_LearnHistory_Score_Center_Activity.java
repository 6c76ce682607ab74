/*
 * Shows two pages for one class member: a learning-record page
 * (GradeClasses_LearnHistory_Fragment) and a score page (GradeClasses_Score_Fragment). Both header
 * buttons and swipes switch the pager and restyle the buttons. initView first copies the grade,
 * course, user and teacher extras from the launching intent into public fields, and then builds
 * the tabs and pages. It uses the same layout as the class-center screen, but hides the search
 * bar. Network callbacks only close the loading dialog, and on failure also pass the message to
 * commonFail.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_network.fragment.GradeClasses_LearnHistory_Fragment;
import cn.pelnovia.threebook.activity_network.fragment.GradeClasses_Score_Fragment;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class Grade_LearnHistory_Score_Center_Activity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private List<String> tabIndicators;
    /**
     * Typed as plain Fragment because the two pages use different fragment classes; the index
     * equals the pager position.
     */
    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    int videosele = -1;
    boolean exit = false;
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    @BindView(R.id.search_View)
    public SearchView searchView;
    public String searchname;
    public int tabposition = 0;
    /**
     * Filled in initView from the intent extra "gradeid"; it stays null if the launcher did not
     * send one.
     */
    public String gradeid;
    /**
     * Read from the intent key "userid", not "studentid".
     */
    public String studentid;
    /**
     * Defaults to false when the launching intent has no "isteacher" extra.
     */
    public boolean isteacher;
    /**
     * Read from the intent key "courseid".
     */
    public String courseId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_classescenter;
    }


    /**
     * Only stores the term; no page reads it, and the search bar is hidden on this screen.
     */
    @Override
    public void searchAction(String searchname) {
        this.searchname = searchname;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        gradeid = getIntent().getStringExtra("gradeid");
        courseId = getIntent().getStringExtra("courseid");
        studentid = getIntent().getStringExtra("userid");
        isteacher = getIntent().getBooleanExtra("isteacher",false);
        navigationBar.setDoubleTtileShow(true);
        navigationBar.setDoubleTitle("学习记录","学习成绩");
        // The bar is hidden, but it is still registered as a callback, so searchAction remains
        // wired.
        searchView.setVisibility(View.GONE);
        searchView.setOnClickSearch(this);
         // Left button: fills itself blue, outlines the right button, and shows page 0.
         navigationBar.doubletxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));
                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.white));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.color_dl));
                vpContent.setCurrentItem(0);

            }
        });
        // Right button: the mirror of the left button, showing page 1.
        navigationBar.doubletxt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));
                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.white));
                vpContent.setCurrentItem(1);

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Must come before initContent, because the adapter's getCount reads tabIndicators.
        initTab();
        initContent();
    }


    @Override
    public void onDataSuccess(int tag, Object object, String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int tag, int statusCode, String msg, boolean flag) {
        dismissLoadingDialog();
        // Closes the dialog first, then hands the message and flag to the shared failure handling.
        commonFail(msg, flag);
    }

    private void hideKeyboard(IBinder token) {
        // A null window token is skipped, so calling this with no focused view does nothing.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drop saved fragment state so the pager fragments are created fresh
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        // super.onCreate reads the bundle, so the fragment key is cleared before this call.
        super.onCreate(savedInstanceState);
        // Binding throws if any of the four bound ids is missing from activity_classescenter.
        ButterKnife.bind(this);
    }

    private void initTab() {
        tabIndicators = new ArrayList<>();
        tabIndicators.add("学习记录");
        tabIndicators.add("学习成绩");
    }

    private void initContent() {
        tabFragments = new ArrayList<>();
        // The second constructor argument, 0 or 1, matches each fragment's index in this list.
        tabFragments.add(new GradeClasses_LearnHistory_Fragment(this,0));
        tabFragments.add(new GradeClasses_Score_Fragment(this,1));
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // Keeps both pages alive, so switching does not rebuild either one.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tabposition = i;
                // Page 0 highlights the left button; any other index highlights the right one.
                if(i==0){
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


    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
    }

    /**
     * getItem reads tabFragments while getCount reads tabIndicators, so both lists must hold two
     * entries in the same order.
     */
    class ContentPagerAdapter extends BaseFragmentAdapter {

        public ContentPagerAdapter(FragmentActivity context) {
            super(context);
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
