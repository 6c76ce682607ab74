/*
 * Shows one record, passed in the intent under "sxbean", across three fragment pages that are
 * switched by three text buttons above a ViewPager. initView reads the record, titles the bar with
 * its getCuid value and wires the buttons. When the record is not finished, it also adds a bar
 * action that opens scSXEditBookedRiCheng_Activity with the record. It then builds titles and
 * pages; initTab must run first because the adapter's count reads tabIndicators. Page changes
 * restyle the buttons and record the page in tabposition. Search text is only stored in
 * searchname.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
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
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class scSXDetail_Activity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;

    @BindView(R.id.search_View)
    public SearchView searchView;
    @BindView(R.id.tabbarly)
    LinearLayout tabbarly;
    @BindView(R.id.tabbar1)
    TextView tabbar1;
    @BindView(R.id.tabbar2)
    TextView tabbar2;
    @BindView(R.id.tabbar3)
    TextView tabbar3;
    /**
     * Three pages in fixed order. Index i is the page for tabbar(i+1) and for tabIndicators[i].
     */
    private List<Fragment> tabFragments;
    /**
     * Its size is the adapter's page count, so it must match tabFragments (3).
     */
    private List<String> tabIndicators;
    ContentPagerAdapter contentAdapter;
    /**
     * The last text passed to searchAction. Nothing here reads it further.
     */
    public String searchname;
    int videosele = -1;
    boolean exit = false;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    public SQIssueTypesBean sxbean;


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {

        // The intent must carry a SQIssueTypesBean under "sxbean". If it is absent, the next line
        // throws a NullPointerException.
        sxbean = (SQIssueTypesBean) getIntent().getSerializableExtra("sxbean");
        navigationBar.setTitle(sxbean.getCuid());


        tabbar1.setText("基础信息");
        tabbar2.setText("标准操作示范");
        tabbar3.setText("实训信息");
        searchView.setOnClickSearch(this);
        tabbarly.setVisibility(View.VISIBLE);
        // Each button only moves the pager. Its colours change in onPageSelected, not here.
        tabbar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpContent.setCurrentItem(0);
            }
        });

        tabbar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                vpContent.setCurrentItem(1);
            }
        });

        tabbar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                vpContent.setCurrentItem(2);
            }
        });


        // The bar action appears only while the record's isIfFinished is false.
        if (!sxbean.isIfFinished()) {
            TextView tv = new TextView(this);
            tv.setText("修改预约");
            tv.setTextSize(11);
            tv.setTextColor(getResources().getColor(R.color.bule1));

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(scSXDetail_Activity.this, scSXEditBookedRiCheng_Activity.class);
                    intent.putExtra("bean", sxbean);
                    ScreenManager.getScreenManager().startPage(scSXDetail_Activity.this, intent, true);
                }
            });
            navigationBar.addRightView(tv);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(scSXDetail_Activity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // tabIndicators must exist before initContent sets the adapter, because getCount reads it.
        initTab();
        initContent();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_classescenter;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void searchAction(String text) {

        // Only stores the text. No request is sent from here.
        searchname=text;

    }

    @Override
    public void onDataSuccess(int requestCode, Object result, String msg) {
        // No reply is parsed here; the loading dialog is only closed.
        dismissLoadingDialog();
    }


    @Override
    public void onDataFailure(int requestCode, int httpCode, String result, boolean isNetError) {
        dismissLoadingDialog();
        commonFail(result, isNetError);
    }


    /**
     * A null token is ignored. HIDE_NOT_ALWAYS leaves a keyboard that was opened explicitly by the
     * user on screen.
     */
    private void hideKeyboard(IBinder token) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through the decor view (see the binder), so the layout must already be
        // inflated at this point.
        ButterKnife.bind(this);

    }


    private void initTab() {
        tabIndicators = new ArrayList<>();

        tabIndicators.add("基础信息");
        tabIndicators.add("标准操作示范");
        tabIndicators.add("实训信息");


    }

    private void initContent() {

        tabFragments = new ArrayList<>();

        scSXDetail_Fragment1 fragment1 = new scSXDetail_Fragment1();

        tabFragments.add(fragment1);

        scSXDetail_Fragment2 memberListFragment2 = new scSXDetail_Fragment2();


        tabFragments.add(memberListFragment2);

        scSXDetail_Fragment3 memberListFragment3 = new scSXDetail_Fragment3();

        tabFragments.add(memberListFragment3);


        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // A limit of 3 keeps all three pages alive, so switching pages does not rebuild them.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        // Setting an adapter does not fire onPageSelected for page 0. The buttons' starting look
        // comes from the layout until the first page change.
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int possion) {


                // The public tabposition always reflects the page last shown.
                tabposition = possion;
                // The selected button gets white text and a filled background, and the others get
                // color_dl text on border backgrounds. For example, page 2 fills tabbar3 with the
                // right-rounded blue drawable.
                if (possion == 0) {

                    tabbar1.setTextColor(getResources().getColor(R.color.white));
                    tabbar2.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar3.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
                    tabbar2.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                    tabbar3.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));

                } else if (possion == 1) {

                    tabbar1.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar2.setTextColor(getResources().getColor(R.color.white));
                    tabbar3.setTextColor(getResources().getColor(R.color.color_dl));

                    tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                    // Here the middle button's selected background is the color_dl colour
                    // resource, loaded as a plain colour drawable.
                    tabbar2.setBackground(getResources().getDrawable(R.color.color_dl));
                    tabbar3.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));

                } else {


                    tabbar1.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar2.setTextColor(getResources().getColor(R.color.color_dl));
                    tabbar3.setTextColor(getResources().getColor(R.color.white));

                    tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                    tabbar2.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                    tabbar3.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));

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
     * Current page index. It starts at 0 and is updated only by onPageSelected.
     */
    public int tabposition = 0;


    /**
     * Pages come from tabFragments and titles from tabIndicators at the same index, and the count
     * comes from tabIndicators.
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


}
