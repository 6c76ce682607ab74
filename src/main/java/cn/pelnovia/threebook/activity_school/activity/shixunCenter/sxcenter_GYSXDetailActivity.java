/*
 * Opens a training-detail screen for the item passed as the "gysxseletced" extra. The screen first
 * fetches the detail by cuid while a loading dialog is shown. A successful reply fills the header
 * text and image and only then builds the two-tab ViewPager. The tabs are an introduction fragment
 * and the paged task fragment. Because the tabs are created after detailbean is set, the task
 * fragment can read detailbean when it sends its own request.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.bean.scResDetailBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.widget.NavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class sxcenter_GYSXDetailActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.infoly)
    RelativeLayout infoly;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.viewpagerly)
    RelativeLayout viewpagerly;
    boolean ifclick = false;
    private List<Fragment> tabFragments;
    private List<String> tabIndicators;
    ContentPagerAdapter contentAdapter;
    /**
     * Stays null until the detail response succeeds; sxcenter_GYSXDeatil_Fragment2 reads its cuid
     * as the evaluationCuid parameter.
     */
    GYSX_DetailBean detailbean;
    GYSX_ListBean listbean;
    scResDetailBean resdetailBean_pdf;
    scResDetailBean resdetailBean_video;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statuBarColor = Color.WHITE;
        // Before the bundle reaches super.onCreate, the value stored under the support fragments
        // key is replaced with null.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }
        super.onCreate(savedInstanceState);
    }

    //事件Event——接收消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean messageEvent) {
        // Delivered on the main thread, including the last sticky EventBusBean posted before
        // registration; it also gives the class the @Subscribe method that register requires.
        if (messageEvent.getType().equals("paysuccess")) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fzsxdetail;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // getDate reads this bean's cuid right away, so the extra must be present when the
        // activity starts.
        listbean = (GYSX_ListBean) getIntent().getSerializableExtra("gysxseletced");
        navigationBar.setTitle("工艺实训");
        getDate();
        // t3 and t4 are hidden here, even though initTab later gives them click listeners.
        t3.setVisibility(View.GONE);
        t4.setVisibility(View.GONE);
    }

    private void initTab() {
        tabIndicators = new ArrayList<>();
        tabIndicators.add("实训介绍");
        tabIndicators.add("实训任务");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Unselected tab text uses gray and the selected tab uses cl_blue1, which is also the
        // indicator color.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.gray), ContextCompat.getColor(this, R.color.cl_blue1));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.cl_blue1));
        //通过此方式可以动态设置，设置App elevation 阴影大小
        ViewCompat.setElevation(tabLayout, 3f);
        // The tabs are bound to the pager before the adapter is set; they take their titles from
        // ContentPagerAdapter.getPageTitle once initContent attaches the adapter.
        tabLayout.setupWithViewPager(vpContent);
        t3.setOnClickListener(this);
        t4.setOnClickListener(this);
    }


    private void initContent() {
        // initTab must run first, because the adapter's getCount and getPageTitle read
        // tabIndicators, and the fragment list must be filled before setAdapter.
        initTab();
        tabFragments = new ArrayList<>();
        tabFragments.add(sxcenter_GYSXDetail_Fragment1.newInstance());
        tabFragments.add(sxcenter_GYSXDeatil_Fragment2.newInstance());
        //设置适配器
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // With two pages a limit of 2 keeps both fragments alive, so switching tabs does not
        // destroy the task list or lose its loaded pages.
        vpContent.setOffscreenPageLimit(tabFragments.size());
    }

    public void getDate() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sxCenter_GYSXDetail)
                .addParam("cuid", listbean.getCuid()).tag(this).enqueue(HttpConfig.sxCenter_GYSXDetailCode, this);
    }


    @Override
    public void onDataSuccess(int requestCode, Object data, String response) {
        // Dismisses the dialog before parsing, so it closes whether or not the reply is valid.
        dismissLoadingDialog();

        switch (requestCode) {
            case HttpConfig.sxCenter_GYSXDetailCode://工艺实训获取详情内容
                LogUtils.e("工艺实训获取详情内容结果=" + response);
                try {
                    Type type = new TypeToken<kule_BaseBean<GYSX_DetailBean>>() {
                    }.getType();
                    final kule_BaseBean<GYSX_DetailBean> basebean = new Gson().fromJson(response, type);
                    // Tabs are only built on status 0; a non-zero status shows the server message,
                    // and a malformed body is only printed, leaving the screen without tabs.
                    if (basebean != null && basebean.getStatus() == 0) {
                        detailbean = basebean.getData();
                        t1.setText(detailbean.getName());
                        t2.setText(detailbean.getCreateTime());
                        // The image URL is ImagePreViewUrl1 joined directly with the relative
                        // picUrl; on a load error the view shows the tarin_gery color instead.
                        Glide.with(this).load(HttpConfig.ImagePreViewUrl1 +detailbean.getPicUrl()).centerCrop()
                                .error(R.color.tarin_gery)
                                .transition(DrawableTransitionOptions.withCrossFade()).into(img);
                        initContent();
                    } else if (basebean != null) {
                        showToastMessage(basebean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String msg, boolean isShowDialogMessage) {
        dismissLoadingDialog();
        commonFail(msg, isShowDialogMessage);
    }

    /**
     * Pages come from tabFragments while the count and titles come from tabIndicators, so the two
     * lists must stay the same length (2 here).
     */
    class ContentPagerAdapter extends BaseFragmentAdapter {
        public ContentPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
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

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the flag every time the activity returns to the foreground.
        ifclick = false;
    }

}
