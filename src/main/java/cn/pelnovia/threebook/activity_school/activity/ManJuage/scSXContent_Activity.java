/*
 * Shows a two-tab screen where each tab has its own SXXXFragment page inside a ViewPagerSlide.
 * initView sets the title, then initTab builds the tab strip from tabtitle, then initContent fills
 * tabFragments and attaches the adapter. The adapter reads both arrays, so that order matters. Tab
 * clicks restyle the tab and move the pager, while swipes move the tab strip through
 * TabLayoutOnPageChangeListener. A separate request path posts to HttpConfig.address; on a
 * status-0 reply it broadcasts a sticky "addressChanged" event, sets Static.isAddressRefresh and
 * closes the screen.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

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

public class scSXContent_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPagerSlide vpContent;
    /**
     * Pages in tab order. The adapter reads this list live, so index i must be the page for
     * tabtitle[i].
     */
    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    /**
     * Filled in initTab. Its length is the adapter's page count, so it must hold exactly as many
     * entries as tabFragments.
     */
    String[] tabtitle;
    RelativeLayout.LayoutParams webivewlylp;

    int contentHeight = 0;
    int bottomHandlerHeight = 0;
    /**
     * Index of the tab last styled as selected. It starts at 0 to match tab 0, which initTab
     * styles as selected.
     */
    int tabposition=0;

    @Override
    public void onClick(View v) {

    }
    @Override
    protected void initView() {
        navigationBar.setTitle("实训");
        initTab();
        initContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_ll;
    }

    @Override
    protected void initData() {

    }

    /**
     * The reply comes back through onDataSuccess or onDataFailure with requestCode
     * HttpConfig.addressCode. Both callbacks dismiss the dialog shown here.
     */
    private void getInfo() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.address)
                .addParam("name","")
                .tag(this)
                .enqueue(HttpConfig.addressCode, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object result, String msg) {
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.addressCode:
                LogUtils.e("添加地址返回结果" + msg);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {

                    }.getType();
                    // Parsed as a raw kule_BaseBean, so only status and msg are read. The null
                    // check below covers a body that yields no object.
                    kule_BaseBean basebean = new Gson().fromJson(msg, type);
                    if (basebean != null && basebean.getStatus() == 0) {
                        showToastMessage("添加成功");
                        // The event is posted as sticky, so a subscriber that registers after this
                        // screen closes still receives it.
                        EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
                        Static.isAddressRefresh=true;

                        // The navigation step runs before finish(), so both happen only on
                        // success.
                        ScreenManager.getScreenManager().goBlackPage();
                        finish();

                    } else {
                        showToastMessage("添加失败");
                        if (basebean != null) {
                            // The server message goes to ErrLoginAction only when the body parsed.
                            // A non-zero status with a parsed body reaches it.
                            ErrLoginAction(basebean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed body is logged and reported as a failure. The screen stays
                    // open.
                    e.printStackTrace();
                    showToastMessage("添加失败");
                }

                break;

        }
    }


    @Override
    public void onDataFailure(int requestCode, int httpCode, String result, boolean isNetError) {
        dismissLoadingDialog();
        // commonFail receives the raw result and the network-error flag and decides what to show.
        commonFail(result, isNetError);
    }

    private void initTab() {

        tabtitle=new String[]{"操作记录","标准操作示范"};
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(tabLayout, 10);
        // Links the pager to the strip, so a swipe selects the matching tab. The reverse link is
        // the listener added below.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        for (String tbname : tabtitle) {

            LogUtils.e("tbname=" + tbname);
            TabLayout.Tab tab = tabLayout.newTab().setText(tbname);
            tabLayout.addTab(tab);
        }
        // Replaces each default tab with an inflated text view. Tab 0 gets the selected colour
        // because the pager opens on page 0.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = getTabView(i);


                if (i == 0) {
                    ((TextView) (view)).setTextSize(25);
                    ((TextView) (view)).setTextColor(ContextCompat.getColor(scSXContent_Activity.this, R.color.bule1));

                } else {

                    ((TextView) (view)).setTextSize(25);
                    ((TextView) (view)).setTextColor(ContextCompat.getColor(scSXContent_Activity.this, R.color.black60));
                }

                tab.setCustomView(view);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null&&view instanceof TextView) {

                    // Already-selected position: nothing is restyled. For example, with
                    // tabposition 0, selecting tab 1 styles tab 1, moves the pager to 1 and stores
                    // 1.
                    if(tabposition==tab.getPosition()){
                        return;
                    }
                    ((TextView) (view)).setTextSize(25);
                    ((TextView) (view)).getPaint().setFakeBoldText(true);
                    ((TextView) (view)).setTextColor(ContextCompat.getColor(scSXContent_Activity.this, R.color.bule1));
                    vpContent.setCurrentItem(tab.getPosition());
                    tabposition=tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                View view = tab.getCustomView();
                if (view != null&&view instanceof TextView) {

                    ((TextView) (view)).setTextSize(25);

                    ((TextView) (view)).setTextColor(ContextCompat.getColor(scSXContent_Activity.this, R.color.black60));
                }


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflated with no parent. Callers cast the returned root to TextView, so the layout's root
     * must be a TextView.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_layout1, null);
        TextView tv_tab_text = view.findViewById(R.id.tv_tab_text);
        tv_tab_text.setText(tabtitle[position]);
        return view;
    }


    private void initContent() {
        // Reuses the list on a repeated call so the existing adapter sees the new pages after
        // notifyDataSetChanged.
        if (tabFragments == null) tabFragments = new ArrayList<>();
        else tabFragments.clear();
        SXXXFragment fragment1 = new SXXXFragment();
        tabFragments.add(fragment1);
         SXXXFragment fragment2 = new SXXXFragment();
        tabFragments.add(fragment2);

        if (contentAdapter == null) {
            contentAdapter = new ContentPagerAdapter(this);
            vpContent.setAdapter(contentAdapter);
            // A limit equal to the page count (2) keeps both fragments alive while the user
            // switches pages.
            vpContent.setOffscreenPageLimit(tabFragments.size());
        } else {
            contentAdapter.notifyDataSetChanged();
            vpContent.setOffscreenPageLimit(tabFragments.size());
        }
        // Jumps to page 1 and then back to 0. This makes the final move a real page change that
        // the strip's page listener receives.
        vpContent.setCurrentItem(1);
        vpContent.setNoScroll(false);
        vpContent.setCurrentItem(0);

    }



    /**
     * getItem and getPageTitle index tabFragments and tabtitle at the same position. getCount uses
     * tabtitle, so a longer tabtitle would run past the end of the list.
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
