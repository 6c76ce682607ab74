/*
 * Hosts a two-page screen: a tab strip and a swipeable pager holding one zytpJinduFragment per tab
 * title, with the title bar text taken from the launching intent. initView builds the titles
 * first, then the tabs, then the pager content, because both the tab views and the adapter read
 * tabtitle. Tab selection and page swipes are kept in step in both directions. The selected tab is
 * restyled larger, blue and bold, while the others go back to a smaller grey. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy; its network callbacks only
 * close the loading dialog and report failures.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.widget.NavigationBar;
import com.android.lib.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class scZYTPJindu_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPagerSlide vpContent;
    /**
     * Position of the tab last handled by onTabSelected. It starts at 0 to match the page
     * initContent finally shows, and lets a repeated selection of the same tab be ignored.
     */
    int tabposition = 0;
    /**
     * Tab titles. They are created in initTab and read by getTabView, initContent and
     * ContentPagerAdapter, so initTab must run before any of them.
     */
    String[] tabtitle;
    @BindView(R.id.sx_rootly)
    LinearLayout sxRootly;
    @BindView(R.id.sx_dialog_ly)
    RelativeLayout sxDialogLy;

    Map<String, String> paramsPost= new HashMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc_manjuage_jindu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFitsyswindow(true);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; because the subscriber below is sticky, a
        // previously posted EventBusBean may be delivered as soon as registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        // The title comes from the "ssss" intent extra, which is null when the caller did not
        // supply it.
        String sname= getIntent().getStringExtra("ssss");
        navigationBar.setTitle(sname);

        initTab();
        initContent();
    }

    public void getinfo() {
    }

    private void initTab() {
        tabtitle=new String[2];
        tabtitle[0]="学习进度";
        tabtitle[1]="考核进度";
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(tabLayout, 10);
        // Forwards page swipes to the tab strip so that the matching tab becomes selected.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        for (String tbname : tabtitle) {
            LogUtils.e("tbname=" + tbname);
            tabLayout.addTab(tabLayout.newTab().setText(tbname));
        }

        // Replaces each tab's default view with an inflated custom view. Tab 0 starts in the
        // selected look (size 14, bule1) and the others in the unselected look (13, black60), but
        // none gets the bold that onTabSelected adds.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = getTabView(i);
                if (i == 0) {
                    TextView textview = ((TextView) view);
                    textview.setTextSize(14);
                    textview.setTextColor(ContextCompat.getColor(this, R.color.bule1));
                } else {
                    TextView textview = ((TextView) view);
                    textview.setTextSize(13);
                    textview.setTextColor(ContextCompat.getColor(this, R.color.black60));
                }
                tab.setCustomView(view);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    // Skips restyling and paging when this tab is already the recorded one, for
                    // example tab 0 while tabposition is still 0.
                    if (tabposition == tab.getPosition()) {
                        return;
                    }
                    TextView textview = ((TextView) view);
                    textview.setTextSize(14);
                    TextPaint paint = textview.getPaint();
                    paint.setFakeBoldText(true);    //字体加粗
                    textview.setTextColor(ContextCompat.getColor(scZYTPJindu_Activity.this, R.color.bule1));
                    // Moves the pager to the chosen tab, then records the tab so that a repeat
                    // selection returns early.
                    vpContent.setCurrentItem(tab.getPosition());
                    tabposition = tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView textview = ((TextView) view);
                    textview.setTextSize(13);
                    textview.setTextColor(ContextCompat.getColor(scZYTPJindu_Activity.this, R.color.black60));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The layout is inflated with no parent. initTab casts the returned root to TextView, so the
     * layout's root must be that TextView.
     */
    private View getTabView(int position) {
        View tabview = LayoutInflater.from(this).inflate(R.layout.tab_item_layout1, null);
        TextView tv = (TextView) tabview.findViewById(R.id.tv_tab_text);
        tv.setText(tabtitle[position]);
        return tabview;
    }

    private List<zytpJinduFragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    /**
     * On repeated calls the same list and adapter are reused: the list is refilled with fresh
     * fragments and the adapter is notified. The offscreen limit equals the fragment count, so
     * with two tabs both pages stay loaded.
     */
    private void initContent() {
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        } else {
            tabFragments.clear();
        }
        for (int i = 0; i < tabtitle.length ; i++) {
            zytpJinduFragment tabCourseFragment = new zytpJinduFragment();
            tabFragments.add(tabCourseFragment);
        }
        if (contentAdapter == null) {
            contentAdapter = new ContentPagerAdapter(this);
            vpContent.setAdapter(contentAdapter);
            vpContent.setOffscreenPageLimit(tabFragments.size());
        } else {
            contentAdapter.notifyDataSetChanged();
            vpContent.setOffscreenPageLimit(tabFragments.size());
        }
        // With the page listener from initTab, the hop to page 1 and back runs onTabSelected for
        // tab 1 and then for tab 0. Tab 0 therefore ends up styled by the listener (14, bold,
        // bule1), and tabposition returns to 0.
        vpContent.setCurrentItem(1);
        vpContent.setNoScroll(false);
        vpContent.setCurrentItem(0);
    }
    @Override
    public void onClick(View v) {

    }class ContentPagerAdapter extends BaseFragmentAdapter {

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
    @Override
    public void onDataSuccess(int tag, Object obj, String utcTime) {
        dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int errorCode, int tag, String msg, boolean showToast) {
        dismissLoadingDialog();
        commonFail( msg, showToast);
    }

    /**
     * 把隐藏动画和监听事件封装
     */
    private void showFilterView(View v) {
        LogUtils.e("正在执行隐藏操作的说");
        Animation animation = AnimationUtils.loadAnimation(scZYTPJindu_Activity.this, R.anim.abc_slide_in_top);
        v.setAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Same slide-in as the overload above, but lets the caller react to the animation's start,
     * repeat and end.
     */
    private void showFilterView(View v, Animation.AnimationListener listener) {
        LogUtils.e("正在执行隐藏操作的说");
        Animation animation = AnimationUtils.loadAnimation(scZYTPJindu_Activity.this, R.anim.abc_slide_in_top);
        animation.setAnimationListener(listener);
        v.setAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the view out upward and sets it to GONE, so it no longer takes up layout space.
     */
    private void dismissFilterView(View v) {
        LogUtils.e("正在执行显示操作的说");
        Animation animation = AnimationUtils.loadAnimation(scZYTPJindu_Activity.this, R.anim.abc_slide_out_top);
        v.setAnimation(animation);
        v.setVisibility(View.GONE);
    }

    /**
     * Sticky, so an event posted before registration is still delivered, on the main thread; the
     * body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean msgInfo) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating,
     * which rounds positive values to the nearest pixel. For example, 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28.0, which becomes 28.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
