/*
 * Hosts a ViewPager of class-list fragments under a navigation bar and a search box. initView
 * wires two navigation-bar buttons that restyle themselves and switch pages, then builds the tab
 * labels and the fragment list that ContentPagerAdapter reads by index. Search text goes from the
 * SearchView into the fragment at tabposition, which is then told to refresh. On each page change,
 * the new page's fragment is refreshed if its stored search text differs from the box. Network
 * callbacks only close the loading dialog and report failures.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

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
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.fragment.scGCCenter_Fragment;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class scGCCenter_Activity extends BaseActivity implements  View.OnClickListener, ICallBack, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    ContentPagerAdapter contentAdapter;
    private List<String> tabIndicators;
    private List<scGCCenter_Fragment> tabFragments;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;
    @BindView(R.id.search_View)
    public  SearchView searchView;

    int videosele=-1;

    public String searchname;
    boolean exit=false;

    RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void initView() {
        navigationBar.setDoubleTtileShow(false);

        navigationBar.setTitle("我的班级");
        searchView.setOnClickSearch(this);
        // Left button: fills the left half, outlines the right half, swaps the text colours to
        // match, then shows page 0. onPageSelected applies the same styling when the page changes
        // by swiping.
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
        // Mirror of the left button for page 1. With one fragment in tabFragments the pager has
        // one page, and ViewPager clamps the requested index to the last page, 0.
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


        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //initialize tab datas
        initTab();
        //initialize content datas
        initContent();
    }
    /**
     * Index into tabFragments of the page last selected. It starts at 0 and only onPageSelected
     * updates it, so searchAction acts on the page that was last selected.
     */
    public int tabposition=0;
    @Override
    public void searchAction(String line) {
         searchname = line;
         tabFragments.get(tabposition).searchname=searchView.getSearchContent();
         tabFragments.get(tabposition).onRefresh();
    }

    @Override
    public void onDataSuccess(int code, Object entity, String message) {
        // Success only closes the loading dialog; code, entity and message are not used here.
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
            // Key under which the support FragmentActivity stores its fragment state. Clearing it
            // before super.onCreate stops old fragment instances from being recreated after a
            // restart, so the pager holds only the fragments built in initContent. Clearing it
            // after that call would be too late, because super.onCreate reads the bundle.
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
        // These labels set the page count, since getCount returns this list's size, so the list
        // must have exactly as many entries as tabFragments.
        tabIndicators = new ArrayList<>();
        tabIndicators.add("我的班级");
       }

    private void initContent() {
        tabFragments = new ArrayList<>();
        tabFragments.add(new scGCCenter_Fragment(this));

        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // The limit equals the fragment count, so every page stays alive off screen and keeps its
        // loaded list and searchname.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabposition=position;
                // Refreshes only when the box text differs from what this fragment last recorded:
                // box "math" against a stored "art" refreshes, while equal texts do nothing. The
                // refresh is skipped until the fragment's moreadapter exists, but the new text is
                // stored either way, so the same text does not trigger again.
                if(!searchView.getSearchContent().equals(tabFragments.get(tabposition).searchname)){
                    if(tabFragments.get(tabposition).moreadapter !=null)
                         tabFragments.get(tabposition).onRefresh();
                    tabFragments.get(tabposition).searchname=searchView.getSearchContent();
                }

                // Page 0 gets the filled left button; any other index gets the filled right
                // button, as in the click handlers.
                if (position==0) {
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

    /**
     * Serves tabFragments by position, taking the count and titles from tabIndicators; both lists
     * share the same indexing.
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
