/*
 * Hosts a two-page message screen: a ViewPager with two MessageCenter_Fragment pages (types 1 and
 * 2), two custom tab views that jump to a page, and a "管理" toggle in the navigation bar. initView
 * builds the toggle. initData wires the tabs, then builds the titles list before the pager
 * adapter, because the adapter reads both lists. The page-change listener restyles the tabs, shows
 * the toggle only on the second page and resets that page's fragment. The Back key is routed to
 * the same reset while that page's bottom bar is visible.
 */
package cn.pelnovia.threebook.activity_network.activity.message;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_network.entity.ConstMessageEntity;
import cn.pelnovia.threebook.activity_network.entity.NoticeEntity;
import cn.pelnovia.threebook.activity_network.fragment.MessageCenter_Fragment;

import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Message_Activity extends BaseActivity implements NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tab_txt1)
    TextView tabTxt1;
    @BindView(R.id.tab_img1)
    ImageView tabImg1;
    @BindView(R.id.tab1)
    LinearLayout tab1;
    @BindView(R.id.tab_txt2)
    TextView tabTxt2;
    @BindView(R.id.tab_img2)
    ImageView tabImg2;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.vp_content)
    androidx.viewpager.widget.ViewPager vpContent;

    private List<NoticeEntity.DataBean.ResultBean> mList = new ArrayList<>();

    private Map<String, String> paramsPost = new HashMap<>();
    private int mCurrentPage = 0;

    private List<ConstMessageEntity.DataBean.ResultBean> mEntityList = new ArrayList<>();

    private Map<String, String> paramsWork = new HashMap<>();
    private int mPage = 0;

    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private LoadMoreWrapperAdapter mMoreWrapperAdapter;
    private int mTotal;
    private int mTotalCount;

    /**
     * Created in code rather than bound from the layout; it starts GONE, and the page listener is
     * the only code that makes it visible, on page index 1.
     */
    public TextView manager_text;

    private List<String> tabIndicators;
    private List<MessageCenter_Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    private boolean selectImage = false;
    private boolean isMessageRefresh = false;
    /**
     * Selection-mode flag for the toggle; the click handler reads it to choose the next label and
     * then flips it.
     */
    public  boolean ifsele=false;
    /**
     * Starts at 0 and is updated only by onPageSelected.
     */
    public int tabposition=0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {

        NavigationBar mBar = findViewById(R.id.navigationBar);
        mBar.setTitle("消息中心");
         // Built here and attached to the right side of the bar at the end of initView.
         manager_text = new TextView(this);
        manager_text.setText("管理");
        manager_text.setVisibility(View.GONE);
        manager_text.setTextColor(Color.parseColor("#007FCB"));
        manager_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label is picked from the old flag value: with ifsele false the button reads
                // "取消" and ifsele becomes true, and the next click goes back to "管理" and false.
                // The fragment the pager shows at that moment is then told to switch its own mode.
                manager_text.setText(ifsele?"管理":"取消");
                ifsele=!ifsele;
                tabFragments.get(vpContent.getCurrentItem()).setIfsele();
            }
        });
        mBar.addRightView(manager_text);
    }

    @Override
    protected void initData() {
        // The tabs only move the pager; colours and the toggle are updated in the page-change
        // listener, not here.
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpContent.setCurrentItem(0);
            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpContent.setCurrentItem(1);
            }
        });

        // Order matters: the adapter created in initContent takes its count and titles from
        // tabIndicators, so that list must exist before setAdapter is called.
        initTab();
        initContent();
    }




    @Override
    protected void onResume() {
        // Both page counters go back to 0 each time the activity returns to the foreground.
        mCurrentPage = 0;
        mPage = 0;
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String response) {
        // Only closes the loading dialog; the response itself is not used here.
        dismissLoadingDialog();
    }


    @Override
    public void onDataFailure(int requestCode, int errorCode, String msg, boolean failPrompt) {
        dismissLoadingDialog();
        commonFail(msg, failPrompt);
    }

    @Override
    protected void onDestroy() {

        // Runs before super.onDestroy; after it the four collections are null, so nothing may
        // touch them later.
        release();
        super.onDestroy();
    }

    private void release() {
        mList.clear();
        mList = null;
        mEntityList.clear();
        mEntityList = null;
        paramsPost.clear();
        paramsPost = null;
        paramsWork.clear();
        paramsWork = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }


    //页面标题
    private void initTab() {
        tabIndicators = new ArrayList<>();

        // Two entries, one per page; getCount returns this size, so it must match the number of
        // fragments added in initContent.
        tabIndicators.add("");
        tabIndicators.add("2");
    }

    //加载碎片
    private void initContent() {
        tabFragments = new ArrayList<>();
        // Fragment type 1 is page 0 and type 2 is page 1; the listener, the toggle and onKeyDown
        // reach the second page by index 1.
        tabFragments.add(new MessageCenter_Fragment(this,1));
        tabFragments.add(new MessageCenter_Fragment(this,2));
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // A limit equal to the page count (2) keeps both fragments alive, so a page keeps its
        // state while the user switches tabs.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabposition=position;

                   // Page 0 highlights the first tab and hides the toggle with INVISIBLE, so it
                   // keeps its space in the bar. Any other index is treated as the second page.
                   if (position==0){
                       tabTxt1.setTextColor(getResources().getColor(R.color.colorDeepSkyBlue)); //字体颜色
                       tabTxt2.setTextColor(Color.parseColor("#666666"));

                       tabImg1.setVisibility(View.VISIBLE);
                       tabImg2.setVisibility(View.INVISIBLE);
                       manager_text.setVisibility(View.INVISIBLE);



                   }
                   else {
                       tabTxt2.setTextColor(getResources().getColor(R.color.colorDeepSkyBlue));
                       tabTxt1.setTextColor(Color.parseColor("#666666"));

                       tabImg2.setVisibility(View.VISIBLE);
                       tabImg1.setVisibility(View.INVISIBLE);
                       manager_text.setVisibility(View.VISIBLE);

                       // The second page's fragment view is reset on every selection of that page.
                       tabFragments.get(1).resetView();
                   }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Non-static inner adapter that reads the activity's lists directly: pages come from
     * tabFragments, count and titles from tabIndicators, so the two lists must have the same
     * length.
     */
    class ContentPagerAdapter extends BaseFragmentAdapter {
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

    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the second page's bottom bar is visible, the Back key is consumed and the bar is
        // reset instead of using the default handling. Other key codes keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && tabFragments.get(1).ifbottomlyVsisibility == View.VISIBLE) {
            tabFragments.get(1).resetView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
