/*
 * Shows one class, described by the scGCBean passed in the intent, as three pager pages:
 * scGradeClassesBase_Fragment4, scGCLession_Fragment and scGCSima_Fragment, labelled in initTab.
 * Three TextView tabs jump to pages 0, 1 and 2, and onPageSelected restyles those tabs so the
 * selected one is filled. The starting page comes from the "showwhich" intent extra and is applied
 * after the pager and its listener are in place. Search input is only recorded in searchname.
 * Network callbacks close the loading dialog and report failures.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGCBean;
import cn.pelnovia.threebook.activity_school.fragment.scGCLession_Fragment;
import cn.pelnovia.threebook.activity_school.fragment.scGCSima_Fragment;
import cn.pelnovia.threebook.activity_school.fragment.scGradeClassesBase_Fragment4;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class scGCLession_Activity extends BaseActivity implements  View.OnClickListener, ICallBack, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    ContentPagerAdapter contentAdapter;
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;
    @BindView(R.id.search_View)
    public SearchView searchView;

    @BindView(R.id.tabbar1)
    TextView tabbar1;

    @BindView(R.id.tabbar2)
    TextView tabbar2;

    @BindView(R.id.tabbar3)
    TextView tabbar3;

    @BindView(R.id.tabbarly)
    LinearLayout tabbarly;


    int videosele=-1;

    public String searchname;
    boolean exit=false;
    /**
     * Class record from the "scgcbean" extra; its class name becomes the title.
     */
    public scGCBean gcbean;
    int showwhich;
    RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void initView() {
        // A missing extra defaults to page 0. The bean is used with no null check, so callers must
        // put a scGCBean under "scgcbean", or getClassName below throws.
        showwhich=getIntent().getIntExtra("showwhich",0);
        gcbean= (scGCBean) getIntent().getSerializableExtra("scgcbean");
        navigationBar.setDoubleTtileShow(false);
        navigationBar.setTitle(gcbean.getClassName());
        searchView.setOnClickSearch(this);
        // This screen uses the same layout as scGCCenter_Activity and makes the three-tab row
        // visible.
        tabbarly.setVisibility(View.VISIBLE);
        // Tab 1 click restyles the navigation bar's three buttons with the left one filled, then
        // shows page 0. The tab views themselves are restyled by onPageSelected once the page
        // changes.
        tabbar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
                navigationBar.doublemiddletxt.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));
                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.white));
                navigationBar.doublemiddletxt.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.color_dl));
                vpContent.setCurrentItem(0);
            }
        });
        // Same as tab 1, but with the right button filled and page 1 shown.
        tabbar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                navigationBar.doublemiddletxt.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));
                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doublemiddletxt.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.white));
                vpContent.setCurrentItem(1);
            }
        });
        // Page 2: the middle button gets white text and a plain colour fill, since getDrawable on
        // a colour resource yields a ColorDrawable.
        tabbar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                navigationBar.doublemiddletxt.setBackground(getResources().getDrawable(R.color.color_dl));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));
                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doublemiddletxt.setTextColor(getResources().getColor(R.color.white));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.color_dl));
                vpContent.setCurrentItem(2);
            }
        });


        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //initialize tab datas
        initTab();

        //initialize content datas
        initContent();
    }
    /**
     * Index of the last selected page, updated in onPageSelected.
     */
    public int tabposition=0;
    @Override
    public void searchAction(String str) {
         searchname = str;

    }

    @Override
    public void onDataSuccess(int code, Object entity, String message) {
        // Success only closes the loading dialog; the arguments are not used.
        dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int code, int flag, String msg, boolean toastFlag) {
        // Closes the dialog, then hands msg and toastFlag to commonFail from BaseActivity.
        dismissLoadingDialog();
        commonFail(msg, toastFlag);
    }

    @Override
    public void onClick(View views) {
    }


    private void hideKeyboard(IBinder token) {
        // A null window token skips the call. HIDE_NOT_ALWAYS does not close a keyboard that was
        // forced open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classescenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去除碎片保存的状态
        if (savedInstanceState != null) {
            // Clearing the support library's saved fragment state before super.onCreate stops old
            // fragment instances from being recreated after a restart. The pager then holds only
            // the three fragments built in initContent. The step must come first, because
            // super.onCreate reads this bundle.
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {

    }

    private void initTab() {
        // Order matters: index i names page i, and the list size is the page count from getCount,
        // so these three labels must line up with the three fragments added in initContent.
        tabIndicators = new ArrayList<>();
        tabIndicators.add("成员");
        tabIndicators.add("课程");
        tabIndicators.add("实训");
    }

    private void initContent() {
        tabFragments = new ArrayList<>();
        // Each fragment receives this activity; positions 0, 1 and 2 match tabbar1, tabbar2 and
        // tabbar3.
        tabFragments.add(new scGradeClassesBase_Fragment4(this));
        tabFragments.add(new scGCLession_Fragment(this));
        tabFragments.add(new scGCSima_Fragment(this));

        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // A limit of 3 keeps all pages alive, so switching tabs does not destroy and rebuild any
        // fragment.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabposition=position;
                // One case per page: the selected tab gets white text and a filled background, and
                // the others get color_dl text and outlines. For example, position 2 gives tabbar3
                // white text on the filled right-rounded drawable, tabbar1 the outlined left
                // drawable, and tabbar2 the common border.
                if (position==0) {
                    tabbar1.setTextColor(getResources().getColor(R.color.white));
                    tabbar2.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar3.setTextColor(getResources().getColor(R.color.color_dl));

                    tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
                    tabbar2.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                    tabbar3.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));
                }else if(position==1){
                    tabbar1.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar2.setTextColor(getResources().getColor(R.color.white));
                    tabbar3.setTextColor(getResources().getColor(R.color.color_dl));

                    tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                    // The middle tab's filled state is a plain colour drawable from color_dl.
                    tabbar2.setBackground(getResources().getDrawable(R.color.color_dl));
                    tabbar3.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));
                }else{
                    tabbar1.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar2.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar3.setTextColor(getResources().getColor(R.color.white));


                    tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                    tabbar2.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                    tabbar3.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after the listener is attached so that onPageSelected styles the tabs for the
        // starting page. ViewPager fires that callback only when the index differs from the
        // current page, so with the default 0 no restyle happens.
        vpContent.setCurrentItem(showwhich,true);
    }

    private void updateTabView(TabLayout.Tab tab, boolean selected) {
    }

    /**
     * Serves tabFragments by position, taking the count and titles from tabIndicators. An index
     * past either list throws.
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
