/*
 * Hosts LLXXFragment and LLKHFragment in a ViewPagerSlide under a two-tab TabLayout whose tabs use
 * custom text views. initView reads the "ssss" extra before building the tabs and content, because
 * initContent copies it into the first fragment. Tab and pager are linked both ways: a
 * TabLayoutOnPageChangeListener selects the tab on swipe, and the tab-selected listener moves the
 * pager and restyles the tab text, using tabposition to skip repeat work. Replies come through
 * onDataSuccess and onDataFailure.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.Static;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LLJN_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    String[] tabtitle;

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    RelativeLayout.LayoutParams webivewlylp;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;


    @BindView(R.id.vp_content)
    ViewPagerSlide vpContent;

    int contentHeight = 0;
    int bottomHandlerHeight = 0;
    /**
     * Index of the page last selected through the tab listener. It starts at 0, the page
     * initContent ends on.
     */
    int tabposition = 0;
    /**
     * Value of the "ssss" extra, null if absent, which initContent passes to LLXXFragment.
     */
    public String ssss;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_ll;
    }


    @Override
    protected void initView() {

        ssss = getIntent().getStringExtra("ssss");
        navigationBar.setTitle("理论");


        initTab();
        initContent();

    }

    @Override
    protected void initData() {
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Posts an empty "name" parameter to HttpConfig.address. The reply comes back under
     * HttpConfig.addressCode, and both callbacks close the loading dialog.
     */
    private void getInfo() {


        showLoadingDialog("");

        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.address)
                .addParam("name", "")
                .tag(this)
                .enqueue(HttpConfig.addressCode, this);


    }

    @Override
    public void onDataSuccess(int requestCode, Object object, String response) {
        dismissLoadingDialog();
        switch (requestCode) {

            case HttpConfig.addressCode:
                LogUtils.e("添加地址返回结果" + response);

                try {


                    Type typebusinessbean = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> beans = new Gson().fromJson(response, typebusinessbean);
                    // Status 0 means success: a toast, a sticky "addressChanged" post, the refresh
                    // flag set, then this screen leaves.
                    if (beans != null && beans.getStatus() == 0) {
                        showToastMessage("添加成功");

                        EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
                        Static.isAddressRefresh = true;

                        ScreenManager.getScreenManager().goBlackPage();
                        finish();

                    } else {
                        showToastMessage("添加失败");
                        ErrLoginAction(beans.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged.
                    e.printStackTrace();
                }


                break;
        }

    }


    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean isOnline) {
        dismissLoadingDialog();

        // Every failed request is handed to commonFail with its message and the online flag.
        commonFail(errorMsg, isOnline);

    }


    private void initTab() {


        // Both getCount and the tab count come from this array, so its length must match the two
        // fragments added in initContent.
        tabtitle = new String[2];
        tabtitle[0] = "学习";
        tabtitle[1] = "考核";


        // Clears existing tabs first, so a repeated call does not add duplicates.
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(tabLayout, 10);
        // Swiping the pager selects the matching tab. The opposite direction is handled by the
        // tab-selected listener below.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        for (String tbname : tabtitle) {
            LogUtils.e("tbname=" + tbname);

            tabLayout.addTab(tabLayout.newTab().setText(tbname));

        }

        // Tab 0 starts highlighted in bule1 and the others in black60, matching the pager's
        // initial page 0. Both states use size 25.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {

                View tabview = getTabView(i);
                if (i == 0) {
                    // The cast requires tab_item_layout1's root to be a TextView, otherwise it
                    // throws ClassCastException.
                    TextView tabsctexview = (TextView) tabview;


                    tabsctexview.setTextSize(25f);
                    tabsctexview.setTextColor(ContextCompat.getColor(this, R.color.bule1));

                } else {

                    TextView tabsctexview = (TextView) tabview;


                    tabsctexview.setTextSize(25f);
                    tabsctexview.setTextColor(ContextCompat.getColor(this, R.color.black60));

                }
                tab.setCustomView(tabview);


            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Returns early when the tab is already current. Otherwise it bolds and colors the
                // tab, moves the pager and records tabposition.
                View tabview = tab.getCustomView();
                if (tabview != null && tabview instanceof TextView) {
                    if (tabposition == tab.getPosition()) {
                        return;
                    }


                    TextView tabsctexview = (TextView) tabview;


                    tabsctexview.setTextSize(25f);
                    tabsctexview.getPaint().setFakeBoldText(true);
                    tabsctexview.setTextColor(ContextCompat.getColor(LLJN_Activity.this, R.color.bule1));


                    vpContent.setCurrentItem(tab.getPosition());

                    tabposition = tab.getPosition();

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Undoes the highlight by restoring normal weight and black60, while the size
                // stays 25.
                View tabview = tab.getCustomView();
                if (tabview != null && tabview instanceof TextView) {


                    TextView tabsctabtext = (TextView) tabview;

                    tabsctabtext.setTextSize(25f);
                    tabsctabtext.getPaint().setFakeBoldText(false);
                    tabsctabtext.setTextColor(ContextCompat.getColor(LLJN_Activity.this, R.color.black60));


                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private View getTabView(int position) {
        // Inflated without a parent, so the XML root's layout params are not applied until the
        // view becomes the tab's custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_layout1, null);
        TextView txt = (TextView) view.findViewById(R.id.tv_tab_text);
        txt.setText(tabtitle[position]);


        return view;
    }


    private void initContent() {


        // Reuses the existing list and adapter, so a repeated call refills the pages and notifies
        // the adapter instead of creating a second one.
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        } else {
            tabFragments.clear();
        }

        LLXXFragment fg = new LLXXFragment();
        fg.ssss = ssss;
        tabFragments.add(fg);
        tabFragments.add(new LLKHFragment());


        if (contentAdapter == null) {
            contentAdapter = new ContentPagerAdapter(this);
            vpContent.setAdapter(contentAdapter);
            vpContent.setOffscreenPageLimit(tabFragments.size());
        } else {
            contentAdapter.notifyDataSetChanged();

            vpContent.setOffscreenPageLimit(tabFragments.size());

        }
        // Ends on page 0 after passing through page 1, and setNoScroll(false) keeps swiping
        // enabled.
        vpContent.setCurrentItem(1);
        vpContent.setNoScroll(false);

        vpContent.setCurrentItem(0);


    }


    /**
     * getCount uses the title array while getItem uses the fragment list, so the two must be the
     * same length.
     */
    class ContentPagerAdapter extends BaseFragmentAdapter {
        public ContentPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabtitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabtitle[position];
        }

    }


}
