/*
 * Hosts the training management screen: three tabs over a pager of three fragments, plus a filter
 * button added to the navigation bar. initView builds the titles and custom tab views first, then
 * the pager content, then the filter button. The tab and pager keep each other in step through
 * listeners, and tabposition records the page last chosen by a tap. initData prepares two groups
 * of filter entries. The first filter tap builds a dialog from them, and that dialog's confirm
 * callback refreshes whichever fragment is showing.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.DemoBean;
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

public class scSXSC_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    RelativeLayout.LayoutParams webivewlylp;
    int contentHeight = 0;
    int bottomHandlerHeight = 0;
    /**
     * Filter groups in display order for the dialog: class entries first, then teacher entries.
     */
    List<List<DemoBean>> fliter_content;
    public String ssss;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPagerSlide vpContent;
    ContentPagerAdapter contentAdapter;
    private List<Fragment> tabFragments;

    String[] tabtitle;
    TextView typegate;
    sckule_ManJuage_XXFilter_Dialog dialog;

    /**
     * Last tab position handled by the selection listener; it starts at 0, the tab highlighted and
     * shown at start.
     */
    int tabposition = 0;

    /**
     * The three page fragments live as long as the activity; both the pager and the filter
     * callback use these same instances.
     */
    public sxscCalenderFragment fragment = new sxscCalenderFragment();
    public sxscUnBookRiChengFragment fragment1 = new sxscUnBookRiChengFragment();
    public sxscBookedRiChengFragment fragment2 = new sxscBookedRiChengFragment();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_ll;
    }

    @Override
    protected void initView() {
        ssss = getIntent().getStringExtra("ssss");
        navigationBar.setTitle("实训实操管理");
        // Must run before initContent: setting the pager adapter asks for getCount, which reads
        // tabtitle, and that array is created only in initTab.
        initTab();
        initContent();
        LinearLayout rightLinearLayout = navigationBar.getmRightLinearLayout();
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 12-pixel left margin separates the filter label from whatever is already in the bar's
        // right container.
        linearParams.setMargins(12, 0, 0, 0);
        typegate = new TextView(this);
        //设置普通文字文件样式
        typegate.getPaint().setFakeBoldText(false);
        typegate.setTextSize(11);
        typegate.setLayoutParams(linearParams);
        typegate.setTextColor(getResources().getColor(R.color.black70));
        typegate.setCompoundDrawablePadding(10);
        typegate.setText("筛选");
        typegate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Places the filter icon on the right of the label at 32 by 37, using the base class
        // helper.
        setTextviewDraw("right", 32, 37, typegate, R.mipmap.ic_man_ll_shaixuan);
        rightLinearLayout.addView(typegate);
        // This activity's onClick replaces the listener set a few lines above, so filter taps go
        // to the shared handler.
        typegate.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        fliter_content = new ArrayList<>();
        // Two class entries, each tagged "班级" in S2.
        List<DemoBean> list1 = new ArrayList<>();
        DemoBean demoBean1 = new DemoBean();
        demoBean1.setS1("SZ1903");
        demoBean1.setS2("班级");
        DemoBean demoBean2 = new DemoBean();
        demoBean2.setS1("SZ1904");
        demoBean2.setS2("班级");
        list1.add(demoBean1);
        list1.add(demoBean2);

        // Three teacher entries, each tagged "老师" in S2.
        List<DemoBean> list2 = new ArrayList<>();
        DemoBean demoBean3 = new DemoBean();
        demoBean3.setS1("周文");
        demoBean3.setS2("老师");
        DemoBean demoBean4 = new DemoBean();
        demoBean4.setS1("吴静");
        demoBean4.setS2("老师");
        DemoBean demoBean5 = new DemoBean();
        demoBean5.setS1("郑涛");
        demoBean5.setS2("老师");
        list2.add(demoBean3);
        list2.add(demoBean4);
        list2.add(demoBean5);

        // Must be filled before the first filter tap, because the dialog receives this list when
        // it is built.
        fliter_content.add(list1);
        fliter_content.add(list2);

    }

    @Override
    public void onClick(View v) {
        if (v == typegate) {
            // The dialog is built once, on the first tap, and reused after that, so later changes
            // to fliter_content never reach it.
            if (dialog != null) {
                dialog.show();
                return;
            }
            dialog = new sckule_ManJuage_XXFilter_Dialog(scSXSC_Activity.this, R.style.full_screen_dialog, fliter_content, new sckule_ManJuage_XXFilter_Dialog.OnDialogClickListener() {
                @Override
                public void onLeft() {
                }

                @Override
                public void onRight(String name) {
                    // refresh the fragment of the current page
                    if (vpContent.getCurrentItem() == 0) {
                        fragment.refresh();
                    } else if (vpContent.getCurrentItem() == 1) {
                        fragment1.refresh();
                    } else {
                        fragment2.refresh();
                    }

                }

                @Override
                public void onDismiss() {

                }
            });
            dialog.show();


        }
    }

    /**
     * Posts an empty "name" parameter to the address endpoint, tagged with this activity, with the
     * reply routed under addressCode.
     */
    private void getInfo() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.address)
                .addParam("name", "")
                .tag(this)
                .enqueue(HttpConfig.addressCode, this);

    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String net_msg) {
        // Same handling as the group scoring screen: dismiss first, treat status 0 as success, and
        // report malformed JSON as a failure.
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.addressCode:
                LogUtils.e("添加地址返回结果" + net_msg);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {}.getType();
                    kule_BaseBean info = new Gson().fromJson(net_msg, type);
                    if (info != null && info.getStatus() == 0) {

                        showToastMessage("添加成功");
                        //修改所有地址信息
                        EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
                        Static.isAddressRefresh = true;
                        ScreenManager.getScreenManager().goBlackPage();
                        finish();
                    } else {
                        showToastMessage("添加失败");
                        if (info != null) {
                            ErrLoginAction(info.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("添加失败");
                    return;
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int cacheCode, String errorMsg, boolean netWork) {
        // Closes the loader and defers the error report to the base class.
        dismissLoadingDialog();
        commonFail(errorMsg, netWork);

    }


    private void initTab() {
        // Three titles; this length sets both the tab count and the pager's getCount.
        tabtitle = new String[3];
        tabtitle[0] = "我的实训日程";
        tabtitle[1] = "未实训的";
        tabtitle[2] = "已实训的";
        tabLayout.removeAllTabs();
        // Scrollable mode lets the tabs scroll sideways when the three 25-size titles are too wide
        // for the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        ViewCompat.setElevation(tabLayout, 10);
        // Pager swipes select the matching tab, which in turn reaches the selection listener
        // below.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        for (int i = 0; i < tabtitle.length; i++) {
            LogUtils.e("tbname=" + tabtitle[i]);
            tabLayout.addTab(tabLayout.newTab().setText(tabtitle[i]));
        }
        // Replaces each default tab view with a custom one. Tab 0 starts blue and the rest start
        // grey, matching the first page shown.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View customView = getTabView(i);
                if (i == 0) {
                    TextView et_home = (TextView) customView;
                    et_home.setTextSize(25);
                    et_home.setTextColor(ContextCompat.getColor(this, R.color.bule1));
                } else {
                    TextView et_home = (TextView) customView;
                    et_home.setTextSize(25);
                    et_home.setTextColor(ContextCompat.getColor(this, R.color.black60));
                }
                tabAt.setCustomView(customView);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    if (customView instanceof TextView) {
                        // Skips the work when the tab is already the recorded one, for example tab
                        // 0 at start, so the style and the pager are not set twice.
                        if (tabposition == tab.getPosition()) {
                            return;
                        }
                        TextView et_home = (TextView) customView;
                        et_home.setTextSize(25);
                        TextPaint paint = et_home.getPaint();
                        paint.setFakeBoldText(true);
                        et_home.setTextColor(ContextCompat.getColor(scSXSC_Activity.this, R.color.bule1));
                        // A tap moves the pager. A swipe arrives here through the page listener
                        // with the pager already on that item, so this call changes nothing.
                        vpContent.setCurrentItem(tab.getPosition());
                        // Recorded after the pager moves, so the guard above compares against the
                        // previously chosen position.
                        tabposition = tab.getPosition();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets only the size and colour; the bold flag set on selection is left as it
                // is.
                View customView = tab.getCustomView();
                if (customView != null) {
                    if (customView instanceof TextView) {
                        TextView et_home = (TextView) customView;
                        et_home.setTextSize(25);
                        et_home.setTextColor(ContextCompat.getColor(scSXSC_Activity.this, R.color.black60));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View getTabView(int position) {

        // With a null parent the root's layout params are not applied. Callers cast the returned
        // root to TextView, so the layout root has to be one.
        View v = LayoutInflater.from(this).inflate(R.layout.tab_item_layout1, null);
        TextView tv = v.findViewById(R.id.tv_tab_text);
        tv.setText(tabtitle[position]);
        return v;
    }

    private void initContent() {
        // Reuses the list on later calls so the adapter's view of tabFragments stays the same
        // object.
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        } else {
            tabFragments.clear();
        }

        tabFragments.add(fragment);
        tabFragments.add(fragment1);
        tabFragments.add(fragment2);
        if (contentAdapter == null) {
            contentAdapter = new ContentPagerAdapter(this);
            vpContent.setAdapter(contentAdapter);
            // The limit equals the page count of three, so every fragment stays alive once
            // created.
            vpContent.setOffscreenPageLimit(tabFragments.size());
        } else {
            contentAdapter.notifyDataSetChanged();
            vpContent.setOffscreenPageLimit(tabFragments.size());
        }
        // Moves to page 1 and then back to 0, so the pager ends on the first page, matching tab
        // 0's highlight and tabposition.
        vpContent.setCurrentItem(1);
        vpContent.setNoScroll(false);
        vpContent.setCurrentItem(0);

    }


    /**
     * Serves pages by position from tabFragments, with the count taken from tabtitle.
     */
    class ContentPagerAdapter extends BaseFragmentAdapter {

        public ContentPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment getItem(int position) {
            // The position must be within tabFragments; it has three entries, matching the three
            // titles.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            // Counts titles, not fragments, so a title added without a matching fragment makes
            // getItem go out of range.
            return tabtitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabtitle[position];
        }
    }


}
