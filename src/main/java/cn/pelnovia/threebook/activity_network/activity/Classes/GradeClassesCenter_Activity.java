/*
 * Shows a two-page class list: page 0 and page 1 each hold a GradeClassesCenter_Fragment, built
 * with 1 and 2. Two header buttons, a swipe, or the search bar switch pages or restyle them, and a
 * "create class" label opens AddGradeClassListActivity. The fields tabposition and searchView are
 * shared by the page listener and searchAction, so a search always goes to the page on screen.
 * initTab must run before initContent, because the pager adapter counts pages from tabIndicators.
 * Network callbacks only close the loading dialog, and on failure also pass the message to
 * commonFail.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.content.Context;
import android.content.Intent;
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
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_network.fragment.GradeClassesCenter_Fragment;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own search-bar callback through ICallBack, so searchAction runs when the user
 * submits a search.
 */
public class GradeClassesCenter_Activity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private List<String> tabIndicators;
    /**
     * The list index equals the pager position and must line up with tabIndicators: index 0 is the
     * first fragment, index 1 the second.
     */
    private List<GradeClassesCenter_Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    int videosele = -1;
    boolean exit = false;
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    @BindView(R.id.search_View)
    public SearchView searchView;
    public String searchname;
    /**
     * Starts at 0 to match the pager's first page, and is then kept current by onPageSelected.
     */
    public int tabposition = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_classescenter;
    }


    /**
     * The fragment takes its term from searchView.getSearchContent(), not from the parameter, and
     * is refreshed at once; the other page catches up when it is next selected.
     */
    @Override
    public void searchAction(String searchname) {
        this.searchname = searchname;
        tabFragments.get(tabposition).searchname = searchView.getSearchContent();
        tabFragments.get(tabposition).onRefresh();
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        searchView.setVisibility(View.VISIBLE);
        navigationBar.setDoubleTtileShow(true);
        navigationBar.setDoubleTitle("全部班级","我的班级");
        // LinearLayout margins are in pixels, so the label sits 12 px from the item to its left,
        // whatever the screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(12, 0, 0, 0);
        LinearLayout linearLayout = navigationBar.getmRightLinearLayout();
        TextView center = new TextView(this);
        center.getPaint().setFakeBoldText(true);
        center.setLayoutParams(params);
        center.setTextSize(12);
        center.setTextColor(getResources().getColor(R.color.bule1));
        center.setText("创建\n班级");
        // The label goes into the navigation bar's right-hand container.
        linearLayout.addView(center);
        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(GradeClassesCenter_Activity.this,AddGradeClassListActivity.class);
                ScreenManager.getScreenManager().startPage(GradeClassesCenter_Activity.this, intent, true);
            }
        });
        searchView.setOnClickSearch(this);
        // Left button: fills itself blue, outlines the other two, and shows page 0.
        navigationBar.doubletxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
                navigationBar.doublemiddletxt.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));
                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.white));
                navigationBar.doublemiddletxt.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.color_dl));
                vpContent.setCurrentItem(0);

            }
        });
        // Right button: asks for item 2, but the pager has only two pages, so ViewPager clamps the
        // value to the last index, 1.
        navigationBar.doubletxt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                navigationBar.doublemiddletxt.setBackground(getResources().getDrawable(R.drawable.kule_bule_border_bg_common));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));
                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doublemiddletxt.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.white));
                vpContent.setCurrentItem(2);

            }
        });
        // Middle button: fills itself and outlines both side buttons, then shows page 1, the same
        // page as the right button.
        navigationBar.doublemiddletxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
                navigationBar.doublemiddletxt.setBackground(getResources().getDrawable(R.color.color_dl));
                navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));
                navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.color_dl));
                navigationBar.doublemiddletxt.setTextColor(getResources().getColor(R.color.white));
                navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.color_dl));
                vpContent.setCurrentItem(1);

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Order matters: initContent attaches the adapter, and the adapter's getCount reads
        // tabIndicators.
        initTab();
        initContent();
    }


    @Override
    public void onDataSuccess(int tag, Object object, String msg) {
        // The returned object is ignored; success only closes the dialog.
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
        // findRequiredViewAsType in the generated binding throws if any bound id is missing from
        // the layout.
        ButterKnife.bind(this);
    }

    private void initTab() {
        tabIndicators = new ArrayList<>();
        // Titles come in pager order; getPageTitle and getCount read this list.
        tabIndicators.add("全部班级");
        tabIndicators.add("我的班级");
    }

    private void initContent() {
        tabFragments = new ArrayList<>();
        tabFragments.add(new GradeClassesCenter_Fragment(this,1));
        // Both instances are built here, and the pager's getItem returns these same objects rather
        // than new ones.
        tabFragments.add(new GradeClassesCenter_Fragment(this,2));
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // A limit equal to the page count keeps both fragments alive, so each keeps its searchname
        // and list between switches.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabposition = i;
                // Refresh the selected page if its search term is stale
                if(!searchView.getSearchContent().equals(tabFragments.get(tabposition).searchname)){
                    // Refreshes only once the fragment's mLearnLoadMoreWrapperAdapter exists, but
                    // the term is stored either way. Example: search "abc" on page 0, which stores
                    // "abc" there. Swiping to page 1 (term "") refreshes it once. Swiping back to
                    // page 0 finds "abc" equal to "abc" and does nothing.
                    if(tabFragments.get(tabposition).mLearnLoadMoreWrapperAdapter!=null){
                        tabFragments.get(tabposition).onRefresh();
                    }
                    tabFragments.get(tabposition).searchname = searchView.getSearchContent();
                }
                // Swipes restyle only the two side buttons; the middle button's look stays as it
                // was.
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
     * getItem reads tabFragments while getCount reads tabIndicators, so the two lists must always
     * be the same length.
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
