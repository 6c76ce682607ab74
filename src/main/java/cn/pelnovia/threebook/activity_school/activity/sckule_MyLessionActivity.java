/*
 * Hosts two swipeable pages, recent learning and collection, switched either by swiping or by the
 * two titles in the navigation bar, with both paths giving the titles the same selected look.
 * initTab must run before initContent, because the pager adapter takes its page count and titles
 * from tabIndicators and its pages from tabFragments, so the two lists must match in length and
 * order. A right-hand "manage" text view toggles its label and calls into the first page's
 * fragment. onPageSelected keeps that control visible only on the first page, and only while that
 * fragment's mLearnList has entries.
 */
package cn.pelnovia.threebook.activity_school.activity;

import android.content.Context;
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
import cn.pelnovia.threebook.activity_school.fragment.scMyClassCollection_Fragment;
import cn.pelnovia.threebook.activity_school.fragment.scMyClassLearned_Fragment;
import cn.pelnovia.threebook.util.SearchView;

import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class sckule_MyLessionActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {


    public TextView homeOption;


    @BindView(R.id.search_View)
    public SearchView searchView;
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;




    @BindView(R.id.vp_content)
    ViewPager vpContent;



    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    int videosele = -1;
    boolean exit = false;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    public String searchname;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Drops saved fragment state under the support library's key before super.onCreate, so old
        // fragment instances are not restored and the pager uses the new ones made in initContent.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);




    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classescenter;
    }

    @Override
    protected void initView() {



        //最近学习与我的收藏的切换;
        navigationBar.setDoubleTtileShow(true);
        navigationBar.setDoubleTitle("最近学习","我的收藏");
        // Title clicks only restyle the titles and move the pager; onPageSelected then applies the
        // same styling again and updates homeOption.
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


        LinearLayout.LayoutParams lklp = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lklp.setMargins(12, 0, 0, 0);
        // Bold "manage" toggle added to the right of the navigation bar; onClick recognises it by
        // identity.
        homeOption = new TextView(this);
        homeOption.getPaint().setFakeBoldText(true);
        homeOption.setLayoutParams(lklp);
        homeOption.setTextColor(getResources().getColor(R.color.bg_bule1));
        homeOption.setText("管理");
        homeOption.setOnClickListener(this);
        navigationBar.addRightView(homeOption);





        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        initTab();
        initContent();

    }

    /**
     * Index of the page last selected by the pager; it stays 0 until the first page change is
     * reported.
     */
    public int tabposition = 0;


//处理TabView的加载
    private void initTab() {
        tabIndicators = new ArrayList<>();
        tabIndicators.add("最近学习");
        tabIndicators.add("我的收藏");

    }

    //初始化pagerview
    private void initContent() {
        tabFragments = new ArrayList<>();
        tabFragments.add(new scMyClassLearned_Fragment(this));
        tabFragments.add(new scMyClassCollection_Fragment(this));

        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // A limit equal to the page count, 2, keeps both fragments alive off-screen, so switching
        // pages does not rebuild them.
        vpContent.setOffscreenPageLimit(tabFragments.size());

        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabposition = position;
                // The toggle is shown on page 0 only when the learned fragment holds at least one
                // entry; on page 1 it is always hidden.
                if (position == 0)
                    homeOption.
                            setVisibility(((scMyClassLearned_Fragment) tabFragments.get(0)).mLearnList.size() != 0 ? View.VISIBLE : View.GONE);
                else
                    homeOption.setVisibility(View.GONE);
                if (position == 0) {
                    navigationBar.doubletxt1.setTextColor(getResources().getColor(R.color.white));
                    navigationBar.doubletxt2.setTextColor(getResources().getColor(R.color.color_dl));
                    navigationBar.doubletxt1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
                    navigationBar.doubletxt2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));

                } else {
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

    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {

    }

    @Override
    protected void initData() {

    }




    @Override
    public void onClick(View v) {

        if (v == homeOption) {
            // Switches the label between the two texts on each tap, then tells the first fragment
            // through setIfsele.
            String str = homeOption.getText().equals("管理") ? "取消" : "管理";
            homeOption.setText(str);
            ((scMyClassLearned_Fragment) tabFragments.get(0)).setIfsele();
        }





    }




    @Override
    public void onDataSuccess(int requestCode, Object tag, String string) {
        // No request codes are handled, so a success reply only closes the loading dialog.
        dismissLoadingDialog();
        switch (requestCode) {

        }
    }

    @Override
    public void onDataFailure(int requestCode, int httpCode, String message, boolean netEnable) {
        dismissLoadingDialog();
        commonFail(message, netEnable);
        return;
    }


    private void hideKeyboard(IBinder token) {
        // A null token is ignored; otherwise the keyboard is hidden for that window unless it was
        // shown forced.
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
     * Pager adapter over the activity's lists: page count and titles come from tabIndicators,
     * pages from tabFragments, so a position valid in one list must be valid in the other.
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
