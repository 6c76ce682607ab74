/*
 * Shows a user's software records as one scrollable tab per product, each backed by a
 * JNZL_fz_softhis_Fragment. initView reads the selected ManFzBean and category type from the
 * intent, and getinfo posts them with the user ID to fetch the product list. onDataSuccess fills
 * softtitleBean and tabtitle from the reply, then calls initContent to build the fragments and
 * pager adapter, and then initTab to build the tabs, in that order. An empty list shows the
 * normalLiner panel instead.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.bean.ManFzBean;
import cn.pelnovia.threebook.activity_school.bean.ManFzSoftTitleBean;
import cn.pelnovia.threebook.util.LogUtils;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FZ_software_his_Activity extends BaseActivity  implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPagerSlide vpContent;
    /**
     * Rebuilt in place on each result so the adapter, which reads this list directly, sees the new
     * pages.
     */
    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    /**
     * Product names, one per tab; the adapter's count and page titles come from this array, so it
     * must be set before initContent runs.
     */
    String[] tabtitle;
    /**
     * Index of the selected tab, used to ignore selections of the tab that is already current.
     */
    int tabposition = 0;
    Map<String, String> paramsPost = new HashMap<>();
    Spanned nonDateWarning;
    public ManFzBean manfzbean;
    public int type;
    /**
     * Kept in the same order as tabtitle so that index i gives both the tab name and that
     * fragment's product code.
     */
    public List<ManFzSoftTitleBean> softtitleBean;

    @Override
    protected void initView() {
        navigationBar.setTitle("软件记录");
        manfzbean = (ManFzBean) getIntent().getSerializableExtra("selectedfz");
        // Falls back to category 3 when the intent carries no type.
        type = getIntent().getIntExtra("type", 3);
        getinfo();
    }

    /**
     * Run only after tabtitle is filled and initContent has set the pager adapter. Tabs are
     * rebuilt from scratch on each result.
     */
    private void initTab() {
        // setupWithViewPager fills the tabs from the adapter's page titles, and the second
        // removeAllTabs discards those so the tabs can be added again below with custom views.
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        ViewCompat.setElevation(tabLayout, 10);
        tabLayout.setupWithViewPager(vpContent);
        tabLayout.removeAllTabs();
        for (String tabName : tabtitle) {
            LogUtils.e("tbname=" + tabName);
            tabLayout.addTab(tabLayout.newTab().setText(tabName));
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Only the first tab starts in the selected colour, matching tabposition's initial
                // 0.
                View tabCustomView = getTabView(i);
                if (i == 0) {
                    TextView tvTabText = (TextView) tabCustomView;
                    tvTabText.setTextSize(50);
                    tvTabText.setTextColor(ContextCompat.getColor(this, R.color.bule1));
                } else {
                    TextView tvTabText = (TextView) tabCustomView;
                    tvTabText.setTextSize(50);
                    tvTabText.setTextColor(ContextCompat.getColor(this, R.color.black60));
                }
                tab.setCustomView(tabCustomView);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    if (customView instanceof TextView) {
                        // Switches the pager and records the position only when a different tab is
                        // picked; text size and bold are reapplied here because onTabUnselected
                        // clears the bold.
                        if (tabposition != tab.getPosition()) {
                            TextView tvTabText = (TextView) customView;
                            tvTabText.setTextSize(50);
                            tvTabText.getPaint().setFakeBoldText(true);
                            tvTabText.setTextColor(ContextCompat.getColor(FZ_software_his_Activity.this, R.color.bule1));
                            vpContent.setCurrentItem(tab.getPosition());
                            tabposition = tab.getPosition();
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    if (customView instanceof TextView) {
                        TextView tvTabText = (TextView) customView;
                        tvTabText.setTextSize(50);
                        tvTabText.getPaint().setFakeBoldText(false);
                        tvTabText.setTextColor(ContextCompat.getColor(FZ_software_his_Activity.this, R.color.black60));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_layout1, null);
        TextView tvTabText = view.findViewById(R.id.tv_tab_text);
        tvTabText.setText(tabtitle[position]);
        return view;
    }

    /**
     * 设置tabContent
     */
    private void initContent() {
        // Reuses the existing list so the adapter's reference to it stays valid across reloads.
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        } else {
            tabFragments.clear();
        }
        for (int i = 0; i < tabtitle.length; i++) {
            JNZL_fz_softhis_Fragment f = new JNZL_fz_softhis_Fragment();
            // softtitleBean must hold at least as many items as tabtitle, which holds because both
            // come from the same response list.
            f.productCode=softtitleBean.get(i).getProductCode();
            tabFragments.add(f);
        }
        if (contentAdapter == null) {
            contentAdapter = new ContentPagerAdapter((FragmentActivity) this);
            vpContent.setAdapter(contentAdapter);
            // Setting the page limit to the page count keeps every product fragment alive while
            // the user swipes.
            vpContent.setOffscreenPageLimit(tabFragments.size());
        } else {
            contentAdapter.notifyDataSetChanged();
            vpContent.setOffscreenPageLimit(tabFragments.size());
        }

        vpContent.setNoScroll(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_fz_software_his;
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Requires manfzbean from the intent and the logged-in user's ID on appl; the reply arrives in
     * onDataSuccess under Man_fz_softtitle_Code.
     */
    public void getinfo() {
        nonDateWarning = Html.fromHtml("暂无数据…");
        showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("category", type + "");
        paramsPost.put("cuid", manfzbean.getCuid());
        paramsPost.put("userCuid", appl.scloginbean.getUserid());
        NetWorkRequest
                .getRequestManager()
                .post()
                .url(HttpConfig.Man_fz_softtitle)
                .params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.Man_fz_softtitle_Code, this);


    }


    @Override
    public void onDataSuccess(int whatAction, Object obj, String result) {
        // The loading dialog is dismissed before parsing, so it also closes when parsing fails.
        dismissLoadingDialog();
        switch (whatAction) {
            case HttpConfig.Man_fz_softtitle_Code:
                LogUtils.e("获取软件记录tab标题结果：" + result);
                try {
                    Type listType = new TypeToken<kule_BaseBean<List<ManFzSoftTitleBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ManFzSoftTitleBean>> bean = new Gson().fromJson(result, listType);
                    // Status 0 marks success; a null data list with status 0 leaves the screen
                    // unchanged.
                    if (bean != null && bean.getData() != null && bean.getStatus() == 0) {
                        softtitleBean=bean.getData();
                        tabtitle = new String[bean.getData().size()];
                        for (int i = 0; i < bean.getData().size(); i++) {
                            tabtitle[i] = bean.getData().get(i).getProductName();
                        }
                        initContent();
                        initTab();
                        // An empty product list still rebuilds empty tabs and pager and then shows
                        // the no-data panel.
                        if (bean.getData().size() > 0) {
                            normalLiner.setVisibility(View.GONE);
                        } else {
                            normalLiner.setVisibility(View.VISIBLE);
                        }
                    } else if (bean != null) {
                        // Any non-zero status hands the server's message to ErrLoginAction.
                        ErrLoginAction(bean.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onDataFailure(int whatAction, int error, String message, boolean isNetWorkError) {
        dismissLoadingDialog();
        // Every failure code shows the same generic toast, whether or not it was a network error.
        showToastMessage("服务异常");
    }

    /**
     * Reads tabFragments and tabtitle from the activity on each call, so notifyDataSetChanged
     * picks up the replaced arrays.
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
