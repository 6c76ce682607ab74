/*
 * Shows a progress screen with three fixed tabs, each backed by its own JinduFragment in a
 * ViewPagerSlide. The TabLayout and the pager are linked both ways: swiping selects the matching
 * tab, and selecting a tab moves the pager and restyles the tab text. The activity registers with
 * EventBus for its whole lifetime and implements the network callbacks, which only close the
 * loading dialog and, on failure, pass the message to commonFail.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.os.Bundle;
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

public class scJindu_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    /**
     * Index of the last tab handled by onTabSelected. It starts at 0 to match the initially
     * selected first tab.
     */
    int tabposition = 0;

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private List<JinduFragment> tabFragments;
    String[] tabtitle;
    ContentPagerAdapter contentAdapter;
    @BindView(R.id.vp_content)
    ViewPagerSlide vpContent;
    @BindView(R.id.sx_rootly)
    LinearLayout sxRootly;

    @BindView(R.id.sx_dialog_ly)
    RelativeLayout sxDialogLy;
    Map<String, String> paramsPost = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setFitsyswindow(true);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. The sticky subscriber below receives any sticky
        // EventBusBean as soon as registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc_manjuage_jindu;
    }

    @Override
    protected void initView() {
        navigationBar.setTitle("学习进度");
        // initTab must run first because initContent sizes the fragment list from tabtitle.
        initTab();
        initContent();
    }

    @Override
    protected void initData() {

    }

    private void initTab() {
        tabtitle = new String[]{"理论课程","仿真课程","实训课程"};
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        ViewCompat.setElevation(tabLayout, 10);

        // Keeps the tab strip in step when the pager is swiped.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        for (String tbname : tabtitle) {
            LogUtils.e("tbname=" + tbname);
            tabLayout.addTab(tabLayout.newTab().setText(tbname));
        }
        // Each tab gets a TextView custom view. The first is pre-styled as selected (14sp, bule1),
        // because the guard in onTabSelected skips tab 0 while tabposition is still 0.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null)
                continue;
            View v = getTabView(i);
            if (i == 0) {
                TextView txt = (TextView) v;
                txt.setTextSize(14);
                txt.setTextColor(ContextCompat.getColor(this, R.color.bule1));
            } else {
                TextView txt = (TextView) v;
                txt.setTextSize(13);
                txt.setTextColor(ContextCompat.getColor(this, R.color.black60));
            }
            tab.setCustomView(v);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null && v instanceof TextView) {
                    // Skips work when the selection matches the last one handled, which also ends
                    // the round trip when a swipe selects the tab and this listener sets the same
                    // page again.
                    if (tabposition == tab.getPosition()) {
                        return;
                    }
                    TextView txt = (TextView) v;
                    txt.setTextSize(14);
                    txt.getPaint().setFakeBoldText(true);
                    txt.setTextColor(ContextCompat.getColor(scJindu_Activity.this, R.color.bule1));
                    vpContent.setCurrentItem(tab.getPosition());
                    tabposition = tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null && v instanceof TextView) {
                    TextView txt = (TextView) v;
                    txt.setTextSize(13);
                    txt.setTextColor(ContextCompat.getColor(scJindu_Activity.this, R.color.black60));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.tab_item_layout1, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_tab_text);
        tv.setText(tabtitle[position]);
        return v;
    }

    /**
     * Builds one fragment per title, so getCount (tabtitle.length) and getItem (tabFragments)
     * always agree on three pages.
     */
    private void initContent() {
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        } else {
            tabFragments.clear();
        }
        for (int i = 0; i < tabtitle.length; i++) {
            tabFragments.add(new JinduFragment());
        }

        if (contentAdapter == null) {
            contentAdapter = new ContentPagerAdapter(this);
            vpContent.setAdapter(contentAdapter);
            // The offscreen limit equals the page count, so with three pages every fragment stays
            // alive once created.
            vpContent.setOffscreenPageLimit(tabFragments.size());
        } else {
            contentAdapter.notifyDataSetChanged();
            vpContent.setOffscreenPageLimit(tabFragments.size());
        }
        // The pager is moved to page 1 and then back to 0, so it ends on the first tab.
        vpContent.setCurrentItem(1);
        vpContent.setNoScroll(false);
        vpContent.setCurrentItem(0);
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Serves pages from the activity's tabFragments and tabtitle, so both must be filled before
     * the adapter is attached.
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


    public void getinfo() {

    }


    @Override
    public void onDataSuccess(int tag, Object obj, String msg) {


        dismissLoadingDialog();
    }


    @Override
    public void onDataFailure(int tag, int errorCode, String msg, boolean requestIsSuccess) {

        dismissLoadingDialog();
        // The loading dialog is closed before commonFail runs, so any message it shows is not
        // covered by the dialog.
        commonFail(msg, requestIsSuccess);
    }



    private void showFilterView(View v){
        LogUtils.e("正在执行隐藏操作的说");
        v.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_top));
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Same slide-in as the single-argument version, but the caller's listener is told when the
     * animation starts and ends.
     */
    private void showFilterView(View v , Animation.AnimationListener listener){
        LogUtils.e("正在执行隐藏操作的说");
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_top);
        animation.setAnimationListener(listener);
        v.setAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }



    /**
     * The slide-out animation is attached and the view is set to GONE at the same moment.
     */
    private void dismissFilterView(View v){
        LogUtils.e("正在执行显示操作的说");
        v.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_out_top));
        v.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private int dp2px(Context context , float dpVal){
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast so the pixel count rounds to nearest. Example: 5dp at
        // density 1.5 gives 7.5+0.5 = 8.
        return (int)(dpVal * density + 0.5f);
    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventBusBean) {


    }
}
