/*
 * Hosts two swipeable pages, a learning-history page and a score page, under a two-button header
 * in the navigation bar. initView reads the grade, course and student ids and the teacher flag
 * from the intent into public fields, wires the header buttons, and then builds the tab titles and
 * the two fragments. The header buttons and the ViewPager keep each other in step: a button tap
 * selects its page, and any page change restyles the buttons and records tabposition. The search
 * view is hidden, and searchAction only stores the text it receives.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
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
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.fragment.scGradeClasses_LearnHistory_Fragment;
import cn.pelnovia.threebook.activity_school.fragment.scGradeClasses_Score_Fragment;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class scGrade_LearnHistory_Score_Center_Activity extends BaseActivity implements View.OnClickListener , ICallBack , NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.vp_content)
    ViewPager vpContent;


    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;

    @BindView(R.id.search_View)
    public SearchView searchView;

    /**
     * Page titles; their count is the page count the adapter reports, so this list must match
     * tabFragments in length and order.
     */
    private List<String> tabIndicators;

    /**
     * Fragments in page order, each built with this activity and its own page index.
     */
    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    int videosele = -1;
    boolean exit = false;
    public String courseId;
    public String searchname;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    public boolean isteacher;
    public String gradeid;
    public String studentid;
    /**
     * Index of the selected page, updated in onPageSelected; it starts at 0.
     */
    public int tabposition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classescenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        gradeid = getIntent().getStringExtra("gradeid");
        courseId = getIntent().getStringExtra("courseid");
        studentid = getIntent().getStringExtra("userid");
        // A missing teacher flag defaults to false.
        isteacher = getIntent().getBooleanExtra("isteacher",false);
        navigationBar.setDoubleTtileShow(true);
        navigationBar.setDoubleTitle("学习记录","学习成绩");
        searchView.setVisibility(View.GONE);
        searchView.setOnClickSearch(this);
        // The first header button switches to the filled style and selects page 0; the second
        // button mirrors this for page 1.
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(scGrade_LearnHistory_Score_Center_Activity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // initTab must run before the adapter is attached in initContent, because getCount reads
        // tabIndicators.
        initTab();
        initContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved fragment state under this key before super.onCreate keeps the
        // framework from restoring old fragment instances, so the pages are the fresh ones built
        // in initContent.
        if (savedInstanceState!=null){
            savedInstanceState.putParcelable ( "android:support:fragments" , null  );
        }
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, and the @BindView fields are filled through the
        // generated binding class.
        ButterKnife.bind(this);
    }

    private void initTab() {
        tabIndicators = new ArrayList<>();
        tabIndicators.add("学习记录");
        tabIndicators.add("学习成绩");
    }

    private void initContent() {
        tabFragments = new ArrayList<>();
        tabFragments.add(new scGradeClasses_LearnHistory_Fragment(scGrade_LearnHistory_Score_Center_Activity.this, 0));
        tabFragments.add(new scGradeClasses_Score_Fragment(scGrade_LearnHistory_Score_Center_Activity.this, 1));

        // The inner adapter reads tabFragments and tabIndicators directly, so both lists are
        // filled before it is attached.
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        //预加载
        vpContent.setOffscreenPageLimit(tabFragments.size());

        // Page changes restyle the header too, so a swipe leaves the buttons showing the same
        // state a tap would, and tabposition follows every change.
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabposition = position;
                // Page 0 gets the filled first button; any other index, which here can only be
                // page 1, gets the filled second button.
                if(position==0){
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
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateTabView(TabLayout.Tab tab, boolean selected) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void searchAction(String str) {
        // Called back by the search view through ICallBack; the text is only kept in searchname.
        searchname = str;
    }

    @Override
    public void onDataSuccess(int requestId, Object responseC, String msg) {
        // No request is handled here; a success only closes any loading dialog.
        dismissLoadingDialog();

    }

    @Override
    public void onDataFailure(int requestId, int code, String errorMsg, boolean isFailure) {
        dismissLoadingDialog();
        commonFail(errorMsg,isFailure);
    }

    /**
     * 主动隐藏window软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null window token is skipped; HIDE_NOT_ALWAYS does not hide a keyboard that was shown
        // with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Being an inner class, it reads the activity's two lists, and getItem and getPageTitle index
     * them by page position.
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
            // The page count comes from the titles list, which holds two entries here.
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }

}
