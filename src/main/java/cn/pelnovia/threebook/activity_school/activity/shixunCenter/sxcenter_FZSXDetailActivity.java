/*
 * Shows the detail of one item picked from a list. initView reads the FZSX_ListBean from the
 * intent and posts its cuid. onDataSuccess fills the header text and image, stores detailbean, and
 * only then builds the three tabs, because the tab fragments read detailbean through this
 * activity. Two header texts open an instruction PDF in a web view or an instruction video;
 * ifclick blocks repeated launches until onResume clears it.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.pelnovia.threebook.Base_element.Webview_Activity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.VideoPlayActivity;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_network.bean.ResDetailBean;
import cn.pelnovia.threebook.activity_network.bean.ResourceItemBean;
import cn.pelnovia.threebook.activity_school.bean.scResDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scResourceItemBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.util.ScreenManager;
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

/*
 * 选中的某个仿真实训详情页
 *
 * */
public class sxcenter_FZSXDetailActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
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
    ContentPagerAdapter contentAdapter;
    /**
     * Titles and fragments are parallel lists: index i of tabIndicators names tabFragments at
     * index i. getCount uses tabIndicators, so both lists must have the same length, 3 here.
     */
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    FZSX_ListBean listbean;
    /**
     * Null until the detail request succeeds. onClick can use it safely only because the t3 and t4
     * listeners are attached in initTab, which runs after this is set.
     */
    FZSX_DetailBean detailbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statuBarColor = Color.WHITE;
        // Clears the fragment state saved under the support key before super.onCreate, so old
        // fragments are not restored and fresh ones are built after the new detail request.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fzsxdetail;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//这个必须要添加否则订阅接收不到信息
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        if (eventBusBean.getType().equals("paysuccess")) {

        }

    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Callers must put a FZSX_ListBean under "fzsxseletced"; getDate reads its cuid right
        // away.
        listbean = (FZSX_ListBean) getIntent().getSerializableExtra("fzsxseletced");
        navigationBar.setTitle("仿真实训");
        getDate();
    }

    @Override
    protected void initData() {

    }

    private void initTab() {
        tabIndicators = new ArrayList<>();
        tabIndicators.add("软件介绍");
        tabIndicators.add("软件目录");
        tabIndicators.add("实训任务");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first color is for normal tabs and the second for the selected tab.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.gray), ContextCompat.getColor(this, R.color.cl_blue1));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.cl_blue1));
        ViewCompat.setElevation(tabLayout, 3);
        // Tab titles come from getPageTitle once initContent sets the pager adapter.
        tabLayout.setupWithViewPager(vpContent);
        t3.setOnClickListener(this);
        t4.setOnClickListener(this);
    }

    /**
     * Order matters: the tabs are set up, then the fragments are created, then the adapter is
     * attached. Fragment1 gets this activity through its constructor, while the other two get it
     * in onAttach.
     */
    private void initContent() {
        initTab();
        tabFragments = new ArrayList<>();
        tabFragments.add(new sxcenter_FZSXDetail_Fragment1(this));
        tabFragments.add(sxcenter_FZSXDeatil_Fragment2.newInstance());
        tabFragments.add(sxcenter_FZSXDeatil_Fragment3.newInstance());
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // With three pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        vpContent.setOffscreenPageLimit(tabFragments.size());
    }

    /**
     * The reply comes back through onDataSuccess or onDataFailure with sxCenter_FZSXDetailCode,
     * and both dismiss the dialog.
     */
    public void getDate() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sxCenter_FZSXDetail)
                .addParam("cuid", listbean.getCuid())
                .tag(this)
                .enqueue(HttpConfig.sxCenter_FZSXDetailCode, this);
    }

    /**
     * Set by the first click and cleared in onResume, so one tap opens at most one page.
     */
    boolean ifclick = false;
    /*
     * 查看视频和PDF的
     * */
    scResDetailBean resdetailBean_pdf;//查看pdf文件需要
    ResDetailBean resdetailBean_video;//查看视频需要

    @Override
    public void onClick(View view) {
        if (view == t3) {//操作说明（PDF）
            if (ifclick) return;
            ifclick = true;
            if (resdetailBean_pdf == null) {
                resdetailBean_pdf = new scResDetailBean();
                scResourceItemBean scshareBean = new scResourceItemBean();
                scshareBean.setTitle("操作说明");
                scshareBean.setResType("5");
                // The base PDF path is added only to a non-empty value that lacks it. detailbean
                // is changed in place, so a later click does not add it a second time.
                if (!TextUtils.isEmpty(detailbean.getOperateInstruction()) && !detailbean.getOperateInstruction().contains("https://www.vendor.example/file/pdfs/"))//这里仿真增加拼接字符串
                    detailbean.setOperateInstruction("https://www.vendor.example/file/pdfs/" + detailbean.getOperateInstruction());
                scshareBean.setFilePath(detailbean.getOperateInstruction());
                resdetailBean_pdf.setShare(scshareBean);
            }
            Intent intent = new Intent(this, Webview_Activity.class);
            // The file path is encoded and appended to the viewer URL.
            intent.putExtra("goto_url", "https://www.vendor.example/static/pdf/generic/web/viewer.html?file=" + Uri.encode(detailbean.getOperateInstruction()));
            intent.putExtra("titlename", "操作说明");
            ScreenManager.getScreenManager().startPage(this, intent, true);
        } else {//操作说明（视频）
            if (ifclick) return;
            ifclick = true;
            if (resdetailBean_video == null) {
                resdetailBean_video = new ResDetailBean();
                ResourceItemBean resourceItemBean = new ResourceItemBean();
                resourceItemBean.setTitle("操作视频");
                resourceItemBean.setResType("1");
                // Example: "abc.mp4" becomes VideoPreViewUrl + "abc/abc.mp4", and "a.b.mp4"
                // becomes VideoPreViewUrl + "a/a.b.mp4". An empty value is left unchanged.
                if (!TextUtils.isEmpty(detailbean.getOperateVideo()) && !detailbean.getOperateVideo().contains(HttpConfig.VideoPreViewUrl))//这里仿真增加拼接字符串
                    detailbean.setOperateVideo(HttpConfig.VideoPreViewUrl + detailbean.getOperateVideo().split("\\.")[0] + "/" + detailbean.getOperateVideo());
                resourceItemBean.setFilePath(detailbean.getOperateVideo());
                resdetailBean_video.setShare(resourceItemBean);
            }
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("resdetail", resdetailBean_video);
            intent.putExtra("hidenBut", true);
            ScreenManager.getScreenManager().startPage(this, intent, true);
        }
    }

    /**
     * An inner class that reads the activity's tab lists, so those lists must be filled before it
     * is set on the pager.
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
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String response) {
        dismissLoadingDialog();
        if (requestCode == HttpConfig.sxCenter_FZSXDetailCode) {
            LogUtils.e("仿真实训获取详情内容结果=" + response);
            try {
                Type type = new TypeToken<kule_BaseBean<FZSX_DetailBean>>() {
                }.getType();
                kule_BaseBean<FZSX_DetailBean> kule_baseBean = new Gson().fromJson(response, type);
                // Anything other than a non-null result with status 0 shows the server message, or
                // a fixed text if the result was null; in that case no tabs are built.
                if (kule_baseBean != null && kule_baseBean.getStatus() == 0) {
                    detailbean = kule_baseBean.getData();
                    t1.setText(detailbean.getName());
                    t2.setText("最近更新：" + detailbean.getUpdateTime());
                    Glide.with(this).load(HttpConfig.ImagePreViewUrl1 + detailbean.getIcon())
                            .centerCrop()
                            .error(R.color.tarin_gery)
                            .transition(DrawableTransitionOptions.withCrossFade()).into(img);

                    // Runs only after detailbean is assigned, because the fragments created here
                    // read it.
                    initContent();
                } else {
                    showToastMessage(kule_baseBean != null ? kule_baseBean.getMsg() : "获取详情失败");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                showToastMessage("获取详情失败");
            }

        }
    }

    @Override
    public void onDataFailure(int requestCode, int i, String s, boolean b) {
        dismissLoadingDialog();
        commonFail(s, b);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including when the user returns from the PDF or video page, so the
        // header links can be used again.
        ifclick = false;
    }

}
