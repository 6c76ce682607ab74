/*
 * Drives a school home screen with a top banner, a first-level grid of eight categories (recy1)
 * and a shared second-level grid (recy2). Each time a category is chosen, recy2's contents and
 * click handler are swapped; two more grids (recy3, recy4) appear only for the skill-center
 * category. initView wires pull-to-refresh and the two main adapters, and initData fills the
 * category list and starts the course-type and banner requests. Every network reply returns
 * through onDataSuccess, which branches on the request code. Course types and resource majors are
 * cached in kclist and Reslist after their first reply, while the fixed menus are rebuilt from
 * DemoBean fields on each tap; sele_position tells late replies and refreshes which category is on
 * screen.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseFragment;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.Webview_Activity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCCenter_Activity;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCLession_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.scManReport_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.scZYTP_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher.scBanJi_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher.scGotSocreMans_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher.scTeacher_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerTest_Daily_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerTest_History_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerciseOrderTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExercisePracticeRule_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExercise_Coll_Wrongs_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExercise_ThreeFlorTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.home.scClassesCenterActivity;
import cn.pelnovia.threebook.activity_school.activity.home.scResCentreActivity;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.matchCenter.scMatch_Activity;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.sxcenter_FZSXActivity;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.sxcenter_GLSXActivity;
import cn.pelnovia.threebook.activity_school.activity.shixunCenter.sxcenter_GYSXActivity;
import cn.pelnovia.threebook.activity_school.adapter.scBannerImageMyAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scBannerMyViewHolder;
import cn.pelnovia.threebook.activity_school.adapter.scHomeFragmentAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scTeacherAdapter;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.activity_school.bean.scClassTypeBean;
import cn.pelnovia.threebook.activity_school.bean.scExerHomeListBean;
import cn.pelnovia.threebook.activity_school.bean.scGCBean;
import cn.pelnovia.threebook.activity_school.bean.scHomeBannerBean;
import cn.pelnovia.threebook.activity_school.bean.scIfHavePermissionBean;
import cn.pelnovia.threebook.activity_school.bean.scResCenterFliter_Type_and_SpecaBean;
import cn.pelnovia.threebook.activity_school.entity.CourseEntity;
import cn.pelnovia.threebook.activity_school.entity.EducationCentreEntity;
import cn.pelnovia.threebook.activity_school.entity.HomeEntity;
import cn.pelnovia.threebook.activity_school.entity.TeacherEntity;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.CommonAlertDialog;
import com.android.lib.util.ScreenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块
 */
public class scHomeFragment1 extends BaseFragment implements NetworkOkHttpResponse {
    /**
     * Views injected from the layout named by getLayoutId. ry3 and ry4 are hidden in initView and
     * on every category tap, and shown again only when position 5 is chosen, together with
     * txt3/txt4 and recy3/recy4.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recy1)
    RecyclerView recy1;
    @BindView(R.id.recy2)
    RecyclerView recy2;
    @BindView(R.id.recy3)
    RecyclerView recy3;
    @BindView(R.id.recy4)
    RecyclerView recy4;
    @BindView(R.id.ry1)
    RelativeLayout ry1;
    @BindView(R.id.ry2)
    RelativeLayout ry2;
    @BindView(R.id.ry3)
    RelativeLayout ry3;
    @BindView(R.id.ry4)
    RelativeLayout ry4;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    /**
     * Placeholder text used only by category 3, which has no menu; every category tap hides it
     * again before loading.
     */
    @BindView(R.id.emptxt)
    TextView emptxt;
    private static final String TAG = "HomeFragment";
    /**
     * Host activity stored in onAttach. Every request, loading dialog, login check and drawable
     * helper in this class goes through it.
     */
    private scMainActivity mActivity;
    /**
     * mInitLayout turns true at the end of initData, and mInitData turns true once loadData runs.
     * Together with the visibility hint they let loadData run at most once per fragment instance.
     */
    private boolean mInitData = false;
    private boolean mInitLayout;

    private scTeacherAdapter mTeacherAdapter;
    /**
     * Filled by showTitlGradview from the 10103 reply; each entry holds a built image URL, the
     * icon name and the picture link.
     */
    private List<HomeEntity> mHomeEntityList = new ArrayList<>();
    private List<CourseEntity> mEntityList = new ArrayList<>();
    private List<EducationCentreEntity> mCentreEntityList = new ArrayList<>();
    private List<TeacherEntity> mTeacherEntityList = new ArrayList<>();

    /**
     * list1 backs the first-level grid and list2 is reused by every fixed second-level menu.
     * listc, listz and listg hold the level 1, 2 and 3 skill menus that recy2, recy3 and recy4
     * show.
     */
    List<Object> list1 = new ArrayList<>(), list2 = new ArrayList<>(), listc = new ArrayList<>(), listz = new ArrayList<>(), listg = new ArrayList<>();
    int sele_position = 0;//一级被选中的是哪个，0,1,2,3,4,5,6,7

    //课程中心-一级-二级分类图片(预留8个是为了最后一个显示“更多”的按钮所使用的)
    int[] kcicons = {
            R.mipmap.icon_scnewhome_kc_shipin, R.mipmap.icon_scnewhome_kc_zps, R.mipmap.icon_scnewhome_kc_1x, R.mipmap.icon_scnewhome_kc_dunpai,
            R.mipmap.icon_scnewhome_kc_zhiye, R.mipmap.icon_scnewhome_kc_gzpx, R.mipmap.icon_scnewhome_kc_jianzhu, R.mipmap.icon_scnewhome_kc_more,
    };
    //课程列表
    List<Object> kclist = new ArrayList<>();

    //资源中心-专业分类图片
    int[] resicons = {
            R.mipmap.icon_scnewhome_res_jzgc, R.mipmap.icon_scnewhome_res_dlql, R.mipmap.icon_scnewhome_res_slgc,
            R.mipmap.icon_scnewhome_res_szgc, R.mipmap.icon_scnewhome_res_ylgc, R.mipmap.icon_scnewhome_res_jzsb,
            R.mipmap.icon_scnewhome_res_gczj, R.mipmap.icon_scnewhome_res_more,
    };
    /**
     * Cached resource majors plus a trailing "更多" entry. While it is empty, getResSpeca fetches
     * from the network; pull-to-refresh clears it to force a reload.
     */
    List<Object> Reslist = new ArrayList<>();

    //实训中心-二级信息
    DemoBean sxzx1 = new DemoBean("仿真实训", R.mipmap.icon_schome_sxzx_fzsx), sxzx2 = new DemoBean("工艺实训", R.mipmap.icon_schome_sxzx_gysx1),
            sxzx3 = new DemoBean("管理实训", R.mipmap.icon_schome_sxzx_glsx);

    //竞赛中心-二级信息
    DemoBean jszx1 = new DemoBean("进行中", R.mipmap.icon_scnewhome_jszx_biao), jszx2 = new DemoBean("筹备中", R.mipmap.icon_scnewhome_jszx_shalou),
            jszx3 = new DemoBean("已结束", R.mipmap.icon_scnewhome_jszx_wendang);

    //班级-二级信息
    DemoBean bj_st1 = new DemoBean("成员", R.mipmap.icon_scnewhome_banji_zl), bj_st2 = new DemoBean("课程", R.mipmap.icon_scnewhome_banji_kc),
            bj_st3 = new DemoBean("实训", R.mipmap.icon_scnewhome_banji_sx);
    /**
     * Sole class-menu entry for users whose userType is 1; getBanji gives everyone else bj_st1 to
     * bj_st3.
     */
    DemoBean bj_t1 = new DemoBean("管理班级", R.mipmap.icon_scnewhome_kc_more);

    //人才评价-二级信息
    DemoBean manjuage_st1 = new DemoBean("我的专业", R.mipmap.icon_scnewhome_rcpj_zhuanye), manjuage_st2 = new DemoBean("评价流程", R.mipmap.icon_scnewhome_rcpj_ywlc),
            manjuage_st3 = new DemoBean("人物画像", R.mipmap.icon_manjuage_hx);
    /**
     * Variant of the talent-evaluation menu for userType 1, replacing the three manjuage_st
     * entries. rcpj_viewclicklistener sends positions 0 and 3 to the same activity, told apart by
     * the showwhich extra.
     */
    DemoBean manjuage_te1 = new DemoBean("班级管理", R.mipmap.icon_scnewhome_manjuage_teacher_bj), manjuage_te2 = new DemoBean("学生评价系统", R.mipmap.icon_scnewhome_manjuage_teacher_xspjxt),
            manjuage_te3 = new DemoBean("上岗达标人员", R.mipmap.icon_scnewhome_manjuage_teacher_sgdbry), manjuage_te4 = new DemoBean("岗位技能分布", R.mipmap.icon_scnewhome_manjuage_teacher_gwjnfb);

    //1+X-二级信息
    DemoBean sequentialPractice = new DemoBean("顺序练习", R.mipmap.icon_scnewhome_1x_sxlx);
    DemoBean dailyPractice = new DemoBean("每日一练", R.mipmap.icon_scnewhome_1x_mryl);
    DemoBean mockExam = new DemoBean("模拟考试", R.mipmap.icon_scnewhome_1x_mnks);
    DemoBean wrongQuestionCollection = new DemoBean("错题收藏", R.mipmap.icon_scnewhome_1x_ctsc);
    DemoBean practiceRecord = new DemoBean("练习记录", R.mipmap.icon_scnewhome_1x_lxjl);
    /**
     * Three separate objects share one label because the progress replies write a cuid and
     * progress text into index 5 of listc, listz and listg independently. With one shared object,
     * every level would show whichever reply came last.
     */
    DemoBean majorDrillBasic = new DemoBean("专业强化练习", R.mipmap.icon_scnewhome_1x_zyqh);
    DemoBean majorDrillIntermediate = new DemoBean("专业强化练习", R.mipmap.icon_scnewhome_1x_zyqh);
    DemoBean majorDrillAdvanced = new DemoBean("专业强化练习", R.mipmap.icon_scnewhome_1x_zyqh);

    public static scHomeFragment1 newInstance() {
        return new scHomeFragment1();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        mActivity = (scMainActivity) context;
    }

    /**
     * Banner image URLs, kept index-aligned with bannerlist so that a tapped banner position picks
     * its matching bean.
     */
    List<String> viewRes = new ArrayList<>();
    /**
     * Holds only the type-1 entries of the latest banner reply; showbanner replaces it with a new
     * list on each reply.
     */
    List<scHomeBannerBean> bannerlist;
    /**
     * Raw list from the 10103 reply, kept next to the entities built from it in mHomeEntityList.
     */
    List<scHomeBannerBean> Gradelist;
    /**
     * Sent as the classitembean extra when a course-detail reply opens the lesson page.
     */
    scClassItemBean ClassDetailSelected;
    Bundle bundle = new Bundle();
    List<Integer> imagPath = new ArrayList<>();

    @Override
    protected void initView(View view) {
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);

        //下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(() -> {
            new Handler().postDelayed(() -> {
                swipeRefreshLayout.setRefreshing(false);
                switch (sele_position) {
                    case 0:
                        // Clearing the cache sends getKC down its network branch; the reply
                        // refills kclist and calls getKC again to display it.
                        kclist.clear();
                        getKC();
                        break;
                    case 1:
                        Reslist.clear();
                        getResSpeca();
                        break;
                    case 2:
                        getSX();
                        break;
                    case 3:
                        // Category 3 has no menu: the second grid is emptied and the placeholder
                        // text is shown instead.
                        list2.clear();
                        adapter2.mData = list2;
                        adapter2.notifyDataSetChanged();
                        emptxt.setVisibility(View.VISIBLE);
                        emptxt.setText("功能正在研发中……");
                        break;
                    case 4:
                        getBanji();
                        break;
                    case 5:
                        // Progress entries need a logged-in user; getZYQHinfo also returns early
                        // unless the user's classType is 1.
                        if (mActivity.appl.scloginbean != null && !TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
                            getZYQHinfo(1);
                            getZYQHinfo(2);
                            getZYQHinfo(3);
                        }
                        break;
                    case 6:
                        getJS();
                        break;
                    case 7:
                        manjuage();
                        break;
                }
            }, 500);//延迟0.5s进行加载操作
        });
        // Only the skill-center category uses the middle and senior sections, so both start
        // hidden.
        ry3.setVisibility(View.GONE);
        ry4.setVisibility(View.GONE);
        mActivity.setTextviewDraw("left", mActivity.dp2px(13), txt1, R.mipmap.icon_scnewhome_all1);
        mActivity.setTextviewDraw("left", mActivity.dp2px(13), txt2, R.mipmap.icon_scnewhome_kecheng);
        mActivity.setTextviewDraw("left", mActivity.dp2px(13), txt3, R.mipmap.icon_scnewhome_kecheng);
        mActivity.setTextviewDraw("left", mActivity.dp2px(13), txt4, R.mipmap.icon_scnewhome_kecheng);
        mActivity.makescrollerbetter(recy1);
        mActivity.makescrollerbetter(recy2);
        mActivity.makescrollerbetter(recy3);
        mActivity.makescrollerbetter(recy4);
        txt1.setText("功能展示");
        txt2.setText("课程中心");
        txt3.setText("中级");
        txt4.setText("高级");
        // All four grids use four columns, so the eight course or resource entries fill two rows.
        recy1.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recy2.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recy3.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recy4.setLayoutManager(new GridLayoutManager(mActivity, 4));
        //一级分类
        adapter1 = new scHomeFragmentAdapter(mActivity, list1, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewID) {
                // The tapped category is saved before loading, so replies that arrive later
                // (getKC's display step, the junior progress update) can check whether their
                // category is still on screen.
                sele_position = position;
                ry2.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.abc_grow_fade_in_from_bottom));

                // The section title follows the tapped category's label; position 5 overwrites it
                // below with the level-1 heading.
                txt2.setText(((DemoBean) adapter1.mData.get(position)).getS1());

                ry2.setVisibility(View.VISIBLE);
                ry3.setVisibility(View.GONE);
                ry4.setVisibility(View.GONE);
                emptxt.setVisibility(View.GONE);
                // Keeps a single highlighted tile: every bean's selected flag is cleared before
                // the tapped one is set.
                for (Object b : adapter1.mData) {
                    ((DemoBean) b).setB1(false);
                }
                ((DemoBean) adapter1.mData.get(position)).setB1(true);
                adapter1.notifyDataSetChanged();

                // All three section titles take the tapped category's icon at 18 dp, replacing the
                // 13 dp icons set at startup.
                mActivity.setTextviewDraw("left", mActivity.dp2px(18), txt2, ((DemoBean) adapter1.mData.get(position)).getI1());
                mActivity.setTextviewDraw("left", mActivity.dp2px(18), txt3, ((DemoBean) adapter1.mData.get(position)).getI1());
                mActivity.setTextviewDraw("left", mActivity.dp2px(18), txt4, ((DemoBean) adapter1.mData.get(position)).getI1());
                // These indices follow list1's insertion order in initData, so reordering list1
                // changes which loader each tile triggers.
                switch (position) {
                    case 0:
                        getKC();
                        break;
                    case 1:
                        getResSpeca();
                        break;
                    case 2:
                        getSX();
                        break;
                    case 3:
                        list2.clear();
                        adapter2.mData = list2;
                        adapter2.notifyDataSetChanged();
                        emptxt.setVisibility(View.VISIBLE);
                        emptxt.setText("功能正在研发中……");
                        break;
                    case 4:
                        getBanji();
                        break;
                    case 5:
                        // Skill center is the only category showing all three sections: recy2
                        // holds level 1, recy3 level 2 and recy4 level 3.
                        ry3.setVisibility(View.VISIBLE);
                        ry4.setVisibility(View.VISIBLE);
                        ry3.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.abc_grow_fade_in_from_bottom));
                        ry4.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.abc_grow_fade_in_from_bottom));
                        txt2.setText("初级");
                        getZYJN();
                        break;
                    case 6:
                        getJS();
                        break;
                    case 7:
                        manjuage();
                        break;
                }
            }
        });

        // Bold labels are turned on only for the first-level grid.
        adapter1.setIfbold(true);
        recy1.setAdapter(adapter1);

        //二级分类，点击事件在各模块中单独设置
        adapter2 = new scHomeFragmentAdapter(mActivity, null, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewID) {
            }
        });
        recy2.setAdapter(adapter2);
    }

    @Override
    protected void initData() {
        // b1 is preselected to match sele_position's initial value of 0, which is also the
        // category getinfo loads at startup.
        DemoBean b1 = new DemoBean("课程中心", R.mipmap.icon_scnewhome_kecheng, R.mipmap.icon_scnewhome_kecheng_select, R.color.ui_lv);
        b1.setB1(true);
        DemoBean b2 = new DemoBean("资源中心", R.mipmap.icon_scnewhome_res, R.mipmap.icon_scnewhome_res_select, R.color.ui_huang);
        DemoBean b3 = new DemoBean("实训基地", R.mipmap.icon_scnewhome_sxjd, R.mipmap.icon_scnewhome_sxjd_select, R.color.ui_huang);
        DemoBean b4 = new DemoBean("实训中心", R.mipmap.icon_scnewhome_shixun, R.mipmap.icon_scnewhome_shixun_select, R.color.ui_hong);
        DemoBean b5 = new DemoBean("班级", R.mipmap.icon_scnewhome_banji, R.mipmap.icon_scnewhome_banji_select, R.color.ui_lan);
        DemoBean b6 = new DemoBean("职业技能中心", R.mipmap.icon_scnewhome_zyjn, R.mipmap.icon_scnewhome_zyjn_select, R.color.ui_lan);
        DemoBean b7 = new DemoBean("竞赛中心", R.mipmap.icon_scnewhome_jingsai, R.mipmap.icon_scnewhome_jingsai_select, R.color.ui_hong);
        DemoBean b8 = new DemoBean("人才评价", R.mipmap.icon_scnewhome_rencai, R.mipmap.icon_scnewhome_rencai_select, R.color.ui_lv);
        list1.add(b1);
        list1.add(b2);
        // b4 is inserted before b3, so position 2 is the training center handled by getSX and
        // position 3 is the placeholder category.
        list1.add(b4);
        list1.add(b3);
        list1.add(b5);
        list1.add(b6);
        list1.add(b7);
        list1.add(b8);
        // getinfo runs before mInitLayout is set, so course types and the banner request start
        // whatever the visibility hint is; loadData itself only flips mInitData and logs.
        getinfo();
        mInitLayout = true;
        initLoadData();
    }

    /**
     * check1xPermssion dereferences the login bean, hence the guard. getKC and the banner request
     * (code 10102, actionType 1) run for anonymous users too.
     */
    public void getinfo() {
        if (mActivity.appl.scloginbean != null && !TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
            check1xPermssion();
        }
        getKC();
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_HomeBannerInfo)
                .addParam("actionType", "1")
                .tag(this)
                .enqueue(10102, this);
    }

    private void initLoadData() {
        // Loads only when the fragment is visible, initData has finished and nothing was loaded
        // yet. Later visible calls fall through to the log branch.
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");

    }

    /**
     * 类似onResume方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Paged hosts call this on selection changes; becoming visible re-runs the lazy-load
        // check, which can trigger loadData only once.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    private scMainActivity getMyActivity() {
        // Falls back to getActivity when onAttach has not stored the host yet; the click listeners
        // use it for starting pages.
        return mActivity == null ? (scMainActivity) getActivity() : mActivity;
    }


    @Override
    public void onDestroyView() {
        // Lists are emptied and adapters dropped before the view is torn down.
        release();
        super.onDestroyView();
    }

    private void release() {
        // kclist and Reslist are not cleared, so a rebuilt view shows cached course and resource
        // entries without a request. listc is cleared, so getZYJN rebuilds the skill menus and,
        // with adapter3/adapter4 nulled, their adapters.
        list1.clear();
        list2.clear();
        listc.clear();
        listz.clear();
        listg.clear();
        adapter1 = adapter2 = adapter3 = adapter4 = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home1;
    }

    /**
     * adapter2 is shared by every category; adapter3 and adapter4 are created lazily by getZYJN
     * for the level 2 and level 3 grids.
     */
    scHomeFragmentAdapter adapter1, adapter2, adapter3, adapter4;

    //课程中心--课程分类
    public void getKC() {
        // With an empty cache it shows a dialog and fetches. The reply fills kclist and calls
        // getKC again, which then takes the display branch.
        if (kclist.size() == 0) {
            mActivity.showLoadingDialog("");
            NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.sc_ClassCenterType)
                    .tag(this)
                    .enqueue(HttpConfig.sc_ClassCenterTypeCode, this);
        } else {
            // The reply may arrive after the user picked another category; this check stops it
            // from replacing the menu recy2 is showing.
            if (sele_position == 0) {
                adapter2.mData = kclist;

                // Created once and reused. It reads adapter2.mData when tapped rather than
                // capturing a list, so it keeps working after mData or adapter2 is replaced.
                if (kc_viewclicklistener == null) {
                    kc_viewclicklistener = new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int viewID) {
                            Intent intent = new Intent(getMyActivity(), scClassesCenterActivity.class);
                            // Entries without a cuid open the course center with no classtype
                            // extra.
                            if (((scClassTypeBean) adapter2.mData.get(position)).getCuid() != null) {
                                intent.putExtra("classtype", (scClassTypeBean) adapter2.mData.get(position));
                            }
                            ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                        }
                    };
                }

                adapter2.setmOnViewClickListener(kc_viewclicklistener);
                adapter2.notifyDataSetChanged();
                recy2.scheduleLayoutAnimation();
            }
        }
    }

    BaseRecyclerViewAdapter.OnViewClickListener kc_viewclicklistener;
    //资源中心--主专业分类
    public void getResSpeca() {
        // Same cache-then-display pattern as getKC. This display branch has no sele_position
        // check, so a late reply switches recy2 to resources.
        if (Reslist.size() == 0) {
            mActivity.showLoadingDialog("");
            NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.sc_special_type)
                    .addParam("pcode", "0")
                    .tag(this)
                    .enqueue(HttpConfig.sc_special_typeCode, this);
        } else {
            adapter2.mData = Reslist;

            if (zy_viewclicklistener == null) {
                zy_viewclicklistener = new BaseRecyclerViewAdapter.OnViewClickListener() {
                    @Override
                    public void onViewClick(int position, int viewID) {
                        Intent intent3 = new Intent(getMyActivity(), scResCentreActivity.class);
                        // Entries without a cuid open the resource center with no majortype extra.
                        if (((scResCenterFliter_Type_and_SpecaBean) adapter2.mData.get(position)).getCuid() != null) {
                            intent3.putExtra("majortype", (scResCenterFliter_Type_and_SpecaBean) adapter2.mData.get(position));
                        }
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent3, true);
                    }
                };
            }

            adapter2.setmOnViewClickListener(zy_viewclicklistener);
            adapter2.notifyDataSetChanged();
            recy2.scheduleLayoutAnimation();
        }
    }

    BaseRecyclerViewAdapter.OnViewClickListener zy_viewclicklistener;
    //实训中心-二级信息
    public void getSX() {
        // The training menu has no cache: list2 is cleared and refilled on every call, so repeat
        // taps never duplicate entries.
        list2.clear();
        list2.add(sxzx1);
        list2.add(sxzx2);
        list2.add(sxzx3);
        adapter2.mData = list2;

        if (sxcenter_viewclicklistener == null) {
            sxcenter_viewclicklistener = new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewID) {
                    // Positions 0, 1 and 2 follow the order sxzx1, sxzx2, sxzx3 were added above;
                    // any other position does nothing.
                    switch (position) {
                        case 0:
                            Intent intents = new Intent(getMyActivity(), sxcenter_FZSXActivity.class);
                            ScreenManager.getScreenManager().startPage(getMyActivity(), intents, true);
                            break;
                        case 1:
                            Intent intents1 = new Intent(getMyActivity(), sxcenter_GYSXActivity.class);
                            ScreenManager.getScreenManager().startPage(getMyActivity(), intents1, true);
                            break;
                        case 2:
                            Intent intents2 = new Intent(getMyActivity(), sxcenter_GLSXActivity.class);
                            ScreenManager.getScreenManager().startPage(getMyActivity(), intents2, true);
                            break;
                    }
                }
            };
        }
        adapter2.setmOnViewClickListener(sxcenter_viewclicklistener);
        adapter2.notifyDataSetChanged();
        recy2.scheduleLayoutAnimation();
    }

    BaseRecyclerViewAdapter.OnViewClickListener sxcenter_viewclicklistener;

    //竞赛中心-二级信息
    public void getJS() {
        list2.clear();
        list2.add(jszx1);
        list2.add(jszx2);
        list2.add(jszx3);
        adapter2.mData = list2;

        if (jscenter_viewclicklistener == null) {
            jscenter_viewclicklistener = new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewID) {
                    Intent intent = new Intent(getMyActivity(), scMatch_Activity.class);
                    // The tapped position is passed unchanged as showwhich, so the order of jszx1
                    // to jszx3 decides which index the match page receives.
                    intent.putExtra("showwhich", position);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                }
            };
        }
        adapter2.setmOnViewClickListener(jscenter_viewclicklistener);
        adapter2.notifyDataSetChanged();
        recy2.scheduleLayoutAnimation();
    }

    BaseRecyclerViewAdapter.OnViewClickListener jscenter_viewclicklistener, banji_viewclicklistener, rcpj_viewclicklistener;

    scGCBean stu_mybj;
    int bjsposition;

    //班级-二级信息
    public void getBanji() {
        // Builds the three student entries first, then replaces them with the single teacher entry
        // when the logged-in user's userType is 1.
        list2.clear();
        list2.add(bj_st1);
        list2.add(bj_st2);
        list2.add(bj_st3);
        if (mActivity.appl.scloginbean != null && !TextUtils.isEmpty(mActivity.appl.scloginbean.getToken()) && mActivity.appl.scloginbean.getUserType() == 1) {
            list2.clear();
            list2.add(bj_t1);
        }
        adapter2.mData = list2;

        if (banji_viewclicklistener == null) {
            banji_viewclicklistener = new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewID) {
                    // Login state is re-checked at tap time because the menu may have been built
                    // before the user signed in or out.
                    if (mActivity.appl.scloginbean == null || TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
                        Intent intent = new Intent(mActivity, scAccountLogin_Activity.class);
                        ScreenManager.getScreenManager().startPage(mActivity, intent, true);
                    } else {
                        if (mActivity.appl.scloginbean.getUserType() == 1) {
                            Intent intent1 = new Intent(getMyActivity(), scGCCenter_Activity.class);
                            ScreenManager.getScreenManager().startPage(getMyActivity(), intent1, true);
                        } else {
                            // The tapped position is saved in a field so that the class reply
                            // handled in onDataSuccess can open the same tab.
                            bjsposition = position;
                            // Student class data is fetched only once. The GCStudentGradeClass
                            // reply caches it in stu_mybj and opens the page itself; later taps
                            // open it directly.
                            if (stu_mybj == null) {
                                NetWorkRequest.getRequestManager().post()
                                        .url(HttpConfig.GCStudentGradeClass)
                                        .tag(this)
                                        .enqueue(HttpConfig.GCStudentGradeClass_Code, scHomeFragment1.this);
                            } else {
                                Intent intent1 = new Intent(getMyActivity(), scGCLession_Activity.class);
                                intent1.putExtra("scgcbean", stu_mybj);
                                intent1.putExtra("showwhich", bjsposition);
                                ScreenManager.getScreenManager().startPage(getMyActivity(), intent1, true);
                            }
                        }
                    }
                }
            };
        }
        adapter2.setmOnViewClickListener(banji_viewclicklistener);

        adapter2.notifyDataSetChanged();
        recy2.scheduleLayoutAnimation();
    }

    //人才评价-二级信息
    public void manjuage() {
        // Same build-then-replace pattern as getBanji: three student entries, replaced by four
        // teacher entries for userType 1.
        list2.clear();
        list2.add(manjuage_st1);
        list2.add(manjuage_st2);
        list2.add(manjuage_st3);

        if (mActivity.appl.scloginbean != null && !TextUtils.isEmpty(mActivity.appl.scloginbean.getToken()) && mActivity.appl.scloginbean.getUserType() == 1) {
            list2.clear();
            list2.add(manjuage_te1);
            list2.add(manjuage_te2);
            list2.add(manjuage_te3);
            list2.add(manjuage_te4);
        }

        adapter2.mData = list2;


        if (rcpj_viewclicklistener == null) {
            rcpj_viewclicklistener = new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewID) {
                    if (mActivity.appl.scloginbean == null || TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
                        Intent intent = new Intent(mActivity, scAccountLogin_Activity.class);
                        ScreenManager.getScreenManager().startPage(mActivity, intent, true);
                    } else {
                        // Even logged-in users are stopped with a toast unless their login bean
                        // reports talent-evaluation access.
                        if (!mActivity.appl.scloginbean.isIfManJuageExit()) {
                            ToastUtils.show("当前没有人才评价使用权");
                            return;
                        }

                        if (mActivity.appl.scloginbean.getUserType() == 1) {
                            // Teacher positions 0 and 3 both open scTeacher_Activity with
                            // showwhich set, and each extra carries the tapped label. Position 1
                            // opens the class page and 2 the qualified-staff page.
                            switch (position) {
                                case 0:
                                case 3:
                                    Intent intent = new Intent(getMyActivity(), scTeacher_Activity.class);
                                    intent.putExtra("name", ((DemoBean) list2.get(position)).getS1());
                                    intent.putExtra("showwhich", position);
                                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                                    break;
                                case 1:
                                    Intent intent2 = new Intent(getMyActivity(), scBanJi_Activity.class);
                                    intent2.putExtra("name", ((DemoBean) list2.get(position)).getS1());
                                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent2, true);
                                    break;
                                case 2:
                                    Intent intent3 = new Intent(getMyActivity(), scGotSocreMans_Activity.class);
                                    intent3.putExtra("name", ((DemoBean) list2.get(position)).getS1());
                                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent3, true);
                                    break;
                            }
                        } else {
                            // Student positions 0 and 1 share one activity told apart by
                            // showwhich; position 2 opens the report page.
                            switch (position) {
                                case 0:
                                case 1:
                                    Intent intent = new Intent(getMyActivity(), scZYTP_Activity.class);
                                    intent.putExtra("showwhich", position);
                                    intent.putExtra("showname", ((DemoBean) adapter2.mData.get(position)).getS1());
                                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                                    break;
                                case 2:
                                    Intent intent2 = new Intent(getMyActivity(), scManReport_Activity.class);
                                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent2, true);
                                    break;
                            }
                        }
                    }
                }
            };
        }
        adapter2.setmOnViewClickListener(rcpj_viewclicklistener);
        adapter2.notifyDataSetChanged();
        recy2.scheduleLayoutAnimation();
    }

    //职业技能中心--初级、中级、高级信息
    public void getZYJN() {
        // The skill menus and their two adapters are built only while listc is empty, which holds
        // on the first call and after release clears it.
        if (listc.size() == 0) {
            listc.add(sequentialPractice);
            listc.add(dailyPractice);
            listc.add(mockExam);
            listc.add(wrongQuestionCollection);
            listc.add(practiceRecord);
            // listz and listg copy references to the first five beans, so those five objects are
            // shared by all three levels; only index 5 differs per list.
            listz.addAll(listc);
            listg.addAll(listc);
            listc.add(majorDrillBasic);
            listz.add(majorDrillIntermediate);
            listg.add(majorDrillAdvanced);

            // recy3 and recy4 get adapters whose taps call level with levels 2 and 3; recy2
            // handles level 1 through x1_viewclicklistener.
            if (adapter3 == null) {
                adapter3 = new scHomeFragmentAdapter(mActivity, listz, new BaseRecyclerViewAdapter.OnViewClickListener() {
                    @Override
                    public void onViewClick(int position, int viewID) {
                        level(position, 2);
                    }
                });
                recy3.setAdapter(adapter3);
            }


            if (adapter4 == null) {
                adapter4 = new scHomeFragmentAdapter(mActivity, listg, new BaseRecyclerViewAdapter.OnViewClickListener() {
                    @Override
                    public void onViewClick(int position, int viewID) {
                        level(position, 3);
                    }
                });
                recy4.setAdapter(adapter4);
            }

            //获取1+x试题进行中的任务
            if (mActivity.appl.scloginbean != null && !TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
                getZYQHinfo(1);
                getZYQHinfo(2);
                getZYQHinfo(3);
            }
        }


        if (x1_viewclicklistener == null) {
            x1_viewclicklistener = new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewID) {
                    level(position, 1);//初级
                }
            };
        }

        // recy2 switches to the level-1 list. All three grids replay their layout animation
        // because recy3 and recy4 have just become visible.
        adapter2.mData =listc;
        adapter2.setmOnViewClickListener(x1_viewclicklistener);
        adapter2.notifyDataSetChanged();
        recy2.scheduleLayoutAnimation();
        recy3.scheduleLayoutAnimation();
        recy4.scheduleLayoutAnimation();
    }

    BaseRecyclerViewAdapter.OnViewClickListener x1_viewclicklistener;

    public void check1xPermssion() {
        // The flag is true only for classType 1, the same value that level and getZYQHinfo
        // require. The first grid is redrawn so its tiles can reflect the flag.
        mActivity.ifHavePermssion = mActivity.appl.scloginbean.getClassType() == 1;
        adapter1.notifyDataSetChanged();
    }

    //获取1+x试题进行中的任务
    public void getZYQHinfo(int level) {
        // Callers check login first because this line dereferences the login bean directly. Users
        // whose classType is not 1 never send the request.
        if (mActivity.appl.scloginbean.getClassType() != 1) {
            return;
        }
        // Each call shows the loading dialog and each reply dismisses it, so the three calls in a
        // row produce three show/dismiss pairs.
        if (mActivity != null) {
            mActivity.showLoadingDialog("");
        }
        // All three levels share one request code; onDataSuccess tells the replies apart by the
        // returned entry's name, not by the level sent.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_TestClassList)
                .addParam("classLevel", level + "")
                .tag(this)
                .enqueue(HttpConfig.scExer_TestClassList_Code, this);
    }

    CommonAlertDialog.Builder build;

    //跳转到1+x考试的各个功能
    public void level(int position, int level) {//1：初级、2：中级、3：高级
        // The class-type check applies only to logged-in users; logged-out users pass through and
        // are sent to the login page below.
        if (mActivity.appl.scloginbean != null && mActivity.appl.scloginbean.getClassType() != 1) {
            ToastUtils.show("非1+X班级用户，无法访问");
            return;
        }
        // The chosen level is stored on the application object before any page opens, including
        // the login redirect.
        mActivity.appl.setScExerCiseLevel(level);
        if (mActivity.appl.scloginbean == null || TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
            Intent intent = new Intent(mActivity, scAccountLogin_Activity.class);
            ScreenManager.getScreenManager().startPage(mActivity, intent, true);
        } else {
            switch (position) {
                case 0:
                    //顺序练习
                    Intent intent1 = new Intent(getMyActivity(), scExerciseOrderTest_Activity.class);
                    intent1.putExtra("level", level);
                    intent1.putExtra("moduleType", 1);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent1, true);
                    break;
                case 1:
                    //每日一练
                    Intent intent2 = new Intent(getMyActivity(), scExerTest_Daily_Activity.class);
                    intent2.putExtra("level", level);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent2, true);
                    break;
                case 2:
                    //模拟考试
                    Intent intent3 = new Intent(getMyActivity(), scExercisePracticeRule_Activity.class);
                    intent3.putExtra("level", level);
                    intent3.putExtra("moduleType", 3);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent3, true);
                    break;
                case 3:
                    //错题收藏
                    Intent intent4 = new Intent(mActivity, scExercise_Coll_Wrongs_Activity.class);
                    intent4.putExtra("seletab", 0);
                    intent4.putExtra("level", level);
                    ScreenManager.getScreenManager().startPage(mActivity, intent4, true);
                    break;
                case 4:
                    //练习记录
                    Intent intentd = new Intent(getMyActivity(), scExerTest_History_Activity.class);
                    intentd.putExtra("level", level);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intentd, true);
                    break;
                case 5:
                    //专业强化练习
                    Intent intent5sxlx = new Intent(getMyActivity(), scExercise_ThreeFlorTest_Activity.class);
                    intent5sxlx.putExtra("level", level);
                    // Example: level 2 gives the title "中级专项强化练习"; levels other than 1 and 2 fall
                    // to "高".
                    intent5sxlx.putExtra("title", (level == 1 ? "初" : level == 2 ? "中" : "高") + "级专项强化练习");
                    intent5sxlx.putExtra("moduleType", 4);
                    // The cuid comes from index 5 of the level's list, which the progress reply
                    // sets through setS4. The chosen list depends only on level, not on which grid
                    // was tapped.
                    intent5sxlx.putExtra("ThreeClassCuid", level == 1 ? ((DemoBean) listc.get(position)).getS4() : (level == 2 ? ((DemoBean) listz.get(position)).getS4() : ((DemoBean) listg.get(position)).getS4()));
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent5sxlx, true);
                    break;
            }
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object request, String result) {
        // Single callback for every request this fragment sends; the branches are selected by the
        // request code passed to enqueue.
        if (requestCode == HttpConfig.scExer_TestClassList_Code) {
            mActivity.dismissLoadingDialog();
            LogUtils.e("返回首页三级列表结果" + result);
            try {
                Type stringListType = new TypeToken<kule_BaseBean<List<scExerHomeListBean>>>() {
                }.getType();
                kule_BaseBean<List<scExerHomeListBean>> bb = new Gson().fromJson(result, stringListType);
                if (bb == null || bb.getStatus() != 0) {
                    if (bb != null) ErrLoginAction(bb.getMsg());
                } else {
                    if (bb.getData() != null) {
                        if (bb.getData().size() > 0) {
                            // The reply must contain data[0].children[0].children, even if that
                            // list is empty; otherwise the handler stops without touching the
                            // menus.
                            if (bb.getData().get(0) == null || bb.getData().get(0).getChildren() == null ||
                                    bb.getData().get(0).getChildren().isEmpty() ||
                                    bb.getData().get(0).getChildren().get(0) == null ||
                                    bb.getData().get(0).getChildren().get(0).getChildren() == null) {
                                return;//这里是为了防止报错做的分歧
                            }
                            scExerHomeListBean el = null;
                            if (bb.getData().get(0) != null) {
                                if (bb.getData().get(0).getChildren() != null) {
                                    // Starts at the first child of the first entry and goes one
                                    // level deeper only when that deeper first child has at least
                                    // one question.
                                    el = bb.getData().get(0).getChildren().get(0);
                                    //下一层的第一个有题目时取下一层
                                    if (el.getChildren() != null && el.getChildren().size() > 0 && el.getChildren().get(0).getQuestionNumber() > 0) {
                                        el = el.getChildren().get(0);
                                    }
                                }
                            }

                            // Builds the progress suffix as current over total. For current 3 and
                            // total 20, the label becomes the base text, a line break, then 3 and
                            // 20 in two coloured spans separated by a slash.
                            String x = "<br><font color='#7598FC'>" + el.getCurrentNumber() + "</font>/" + "<font color='#303F9F'>" + el.getQuestionNumber() + "</font>";
                            LogUtils.e("cnm" + x);
                            // Name decides the level: "初级" updates listc, "中级" updates listz, and
                            // anything else updates listg.
                            if (el.getName().contains("初级")) {
                                ((DemoBean) listc.get(5)).setS4(el.getCuid());
                                ((DemoBean) listc.get(5)).setS1("专业强化练习" + x);
                                // Only the level-1 update is guarded, because listc shares
                                // adapter2 with every other category; adapter3 and adapter4 belong
                                // to the skill grids alone.
                                if (sele_position == 5) {
                                    adapter2.mData =listc;
                                    adapter2.notifyDataSetChanged();
                                }
                            } else if (el.getName().contains("中级")) {
                                ((DemoBean) listz.get(5)).setS4(el.getCuid());
                                ((DemoBean) listz.get(5)).setS1("专业强化练习" + x);
                                adapter3.mData = listz;
                                adapter3.notifyDataSetChanged();
                            } else {
                                ((DemoBean) listg.get(5)).setS4(el.getCuid());
                                ((DemoBean) listg.get(5)).setS1("专业强化练习" + x);
                                adapter4.mData = listg;
                                adapter4.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 10102 || requestCode == 10103) {
            // Banner replies (10102) and grid replies (10103) share one parser and differ only in
            // how showviews uses the list.
            LogUtils.e((requestCode == 10102 ? "获取首页banner数据结果：" : (requestCode == 10103 ? "获取首页Gradview数据结果：" : "获取首页底部recylervieww数据结果：")) + result);
            try {
                Type stringListType = new TypeToken<kule_BaseBean<List<scHomeBannerBean>>>() {
                }.getType();
                kule_BaseBean<List<scHomeBannerBean>> bb = new Gson().fromJson(result, stringListType);
                if (bb == null || bb.getStatus() != 0) {
                    if (bb != null) ErrLoginAction(bb.getMsg());
                } else {
                    if (bb.getData() != null) {
                        showviews(bb.getData(), requestCode);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestCode == HttpConfig.sc_ClassCenterTypeCode) {//校园版查询课程分类返回（首页）
            mActivity.dismissLoadingDialog();
            LogUtils.e("校园版查询课程分类结果：" + result);
            try {
                Type stringListType = new TypeToken<kule_BaseBean<List<scClassTypeBean>>>() {
                }.getType();
                kule_BaseBean<List<scClassTypeBean>> bb = new Gson().fromJson(result, stringListType);
                // The list is built only when the reply is valid and kclist is still empty. Any
                // other outcome, including a reply arriving once kclist is filled, only shows the
                // server message.
                if (bb != null && bb.getStatus() == 0 && kclist.size() == 0 && bb.getData() != null) {
                    if (bb.getData() != null) {
                        scClassTypeBean b = new scClassTypeBean();
                        b.setName("更多");
                        b.setIfselected(false);
                        // The "更多" entry goes into slot 7 when there are more than seven types,
                        // otherwise at the end.
                        if (bb.getData().size() > 7) {
                            bb.getData().add(7, b);
                        } else {
                            bb.getData().add(b);
                        }
                    }
                    // Takes at most eight entries. With three types, "更多" is appended at index 3,
                    // giving size 4; the loop runs 0 to 3 and index 3 gets the more icon. With ten
                    // types, "更多" sits at index 7 and takes kcicons[7], which is also the more
                    // icon.
                    for (int i = 0; i < (bb.getData().size() > 7 ? 8 : bb.getData().size()); i++) {
                        bb.getData().get(i).setIcon(i == bb.getData().size() - 1 ? R.mipmap.icon_scnewhome_kc_more : kcicons[i]);
                        kclist.add(bb.getData().get(i));
                    }
                    // Called again now that kclist is filled, so getKC takes its display branch,
                    // subject to the sele_position check.
                    getKC();
                } else {
                    ToastUtils.show(bb.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestCode == HttpConfig.sc_special_typeCode) {//校园版资源中心--“主专业”列表查询结果（首页）
            mActivity.dismissLoadingDialog();
            LogUtils.e("校园版资源中心“主专业”列表查询结果json=" + result);
            try {
                Type stringListType = new TypeToken<kule_BaseBean<List<scResCenterFliter_Type_and_SpecaBean>>>() {
                }.getType();
                kule_BaseBean<List<scResCenterFliter_Type_and_SpecaBean>> bb = new Gson().fromJson(result, stringListType);
                // Same "更多" insertion and eight-entry limit as the course types, with resicons
                // supplying the icons.
                if (bb == null || bb.getStatus() != 0 || bb.getData() == null) {
                    ToastUtils.show(bb.getMsg());
                } else {
                    if (bb.getData() != null) {
                        scResCenterFliter_Type_and_SpecaBean b = new scResCenterFliter_Type_and_SpecaBean();
                        b.setName("更多");
                        if (bb.getData().size() > 7) {
                            bb.getData().add(7, b);
                        } else {
                            bb.getData().add(b);
                        }
                    }
                    for (int i = 0; i < (bb.getData().size() > 7 ? 8 : bb.getData().size()); i++) {
                        bb.getData().get(i).setIcon(i == bb.getData().size() - 1 ? R.mipmap.icon_scnewhome_res_more : resicons[i]);
                        Reslist.add(bb.getData().get(i));
                    }
                    // Unlike getKC's display step, this redraw does not check sele_position, so
                    // the resource menu replaces whatever recy2 was showing.
                    getResSpeca();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtils.show("数据解析异常");
            }
        } else if (requestCode == HttpConfig.ClassDetailsCode) {//课程详情
            mActivity.dismissLoadingDialog();
            LogUtils.e("课程详情结果" + result);
            try {
                Type stringListType = new TypeToken<kule_BaseBean<scClassDetailBean>>() {
                }.getType();
                kule_BaseBean<scClassDetailBean> bb = new Gson().fromJson(result, stringListType);
                if (bb == null || bb.getStatus() != 0) {
                    if (bb != null) ErrLoginAction(bb.getMsg());
                } else {
                    if (bb.getData() != null) {
                        Intent intent = new Intent(mActivity, sckule_LessionActivity.class);
                        intent.putExtra("classitembean", ClassDetailSelected);
                        intent.putExtra("classdetailbean", (Serializable) bb.getData());
                        ScreenManager.getScreenManager().startPage(mActivity, intent, true);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestCode == HttpConfig.GCStudentGradeClass_Code) {//校园版学生我的班级结果
            mActivity.dismissLoadingDialog();
            LogUtils.e("校园版学生我的班级结果" + result);
            try {
                Type stringListType = new TypeToken<kule_BaseBean<scGCBean>>() {
                }.getType();
                kule_BaseBean<scGCBean> bb = new Gson().fromJson(result, stringListType);
                if (bb == null || bb.getStatus() != 0) {
                    if (bb != null) ErrLoginAction(bb.getMsg());
                } else {
                    stu_mybj = bb.getData();
                    Intent intent = new Intent(getMyActivity(), scGCLession_Activity.class);
                    intent.putExtra("scgcbean", stu_mybj);
                    intent.putExtra("showwhich", bjsposition);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 10078) {//检测当前用户是否有1+x模块的权限，同时获取1+x这一标题
            LogUtils.e("!!!检测当前用户是否有1+x模块的权限:" + result);
            try {
                Type stringListType = new TypeToken<kule_BaseBean<List<scIfHavePermissionBean>>>() {
                }.getType();
                kule_BaseBean<List<scIfHavePermissionBean>> bb = new Gson().fromJson(result, stringListType);
                if (bb.getStatus() != 0 || bb.getData().size() <= 0) {
                    mActivity.showToastMessage(bb.getMsg());
                } else {
                    for (scIfHavePermissionBean b : bb.getData()) {
                        if (b.getReserve1().equals("1")) {
                            mActivity.ifHavePermssion = b.isState();
                            ((DemoBean) list1.get(5)).setS1(b.getName());
                            adapter1.notifyDataSetChanged();
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int statusCode, String errorMsg, boolean isNetWork) {
        // Any failed request, whatever its code, closes the loading dialog and shows the same
        // service-error toast.
        mActivity.dismissLoadingDialog();
        mActivity.showToastMessage("服务异常");
    }

    public void showCommonAlertDialog(String tile, String img, String message) {
        // A new builder is created on every call and kept in build; the dialog can be dismissed by
        // back press or an outside tap.
        build = new CommonAlertDialog.Builder(mActivity);
        build.setTitle(tile);
        build.setMessage(message);
        build.setImg(img);
        build.setCancelable(true);
        build.setCanceledOnTouchOutside(true);
        build.show();
    }

    public void showviews(List<scHomeBannerBean> list, int index) {
        // Only codes 10102 and 10103 do anything; any other index is ignored.
        switch (index) {
            case 10102:
                //顶部banner
                showbanner(list);
                break;
            case 10103:
                //中部标题Gradview
                Gradelist = list;
                showTitlGradview(list);
                break;
        }
    }

    public void showbanner(List<scHomeBannerBean> list) {
        // bannerlist is replaced and viewRes cleared before refilling, which keeps the two lists
        // aligned by index.
        bannerlist = new ArrayList<>();
        viewRes.clear();
        for (scHomeBannerBean b : list) {
            // Only type 1 entries get a banner image, and only they are kept for the tap.
            if (b.getType() == 1) {
                viewRes.add(HttpConfig.ImagePreViewUrl1 + b.getIcoUrl());
                bannerlist.add(b);
            }
        }
        // The banner's adapter, indicator and listener are set up again on every reply.
        setBanner();
    }

    public void showTitlGradview(List<scHomeBannerBean> list) {
        mHomeEntityList.clear();
        for (scHomeBannerBean item : list) {
            // The image path repeats the file name under a folder named after it: "abc.png"
            // becomes "abc/abc.png" appended to ImagePreViewUrl. A non-empty icon name must
            // contain a dot, otherwise substring(0, -1) throws.
            mHomeEntityList.add(new HomeEntity(HttpConfig.ImagePreViewUrl + (TextUtils.isEmpty(item.getIcoUrl()) ? "" : (item.getIcoUrl().substring(0, item.getIcoUrl().lastIndexOf(".")) + "/" + item.getIcoUrl())), item.getIcoName(), item.getPictureLink()));
        }
    }

    private void initBanneer() {
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, because setLayoutParams
                // triggers another layout that would otherwise call it again.
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //banner高度按屏幕宽度28:75
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mActivity.getResources().getDisplayMetrics().widthPixels * 28 / 75);
                banner.setLayoutParams(params);
            }
        });
        setBanner();
    }

    private void setBanner() {
        banner.setIndicator(new RoundLinesIndicator(mActivity));

        //设置选中指示器宽度
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(10));

        //设置画廊效果
        banner.setBannerGalleryEffect(6,
                6, 0, 0.8f);
        // Each page loads its URL from viewRes with Glide, showing the launcher background as a
        // thumbnail until it arrives and rounding corners by 30 pixels.
        banner.setAdapter(new scBannerImageMyAdapter(viewRes) {
            @Override
            public void onBindView(Object holder, Object data, int position, int size) {
                scBannerMyViewHolder homeBannerViewHolder = (scBannerMyViewHolder) holder;
                Glide.with(homeBannerViewHolder.itemView).load(data)
                        .thumbnail(Glide.with(homeBannerViewHolder.itemView).load(R.drawable.ic_launcher_background))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(homeBannerViewHolder.imageView);
            }
        });
        //设置OnBannerListener来监听点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int beanposition) {
                // The position indexes bannerlist, which stays aligned with viewRes because
                // showbanner fills both from the same type-1 entries.
                kkulkeOnBannerClick(beanposition);
            }
        });
    }

    public void kkulkeOnBannerClick(int beanposition) {
        // Links containing "http" open in the web view. Otherwise the text after "id=" is sent as
        // the course id: "detail?id=abc123" sends "abc123". Links matching neither do nothing.
        if (bannerlist.get(beanposition).getPictureLink().contains("http")) {
            Intent intent = new Intent(mActivity, Webview_Activity.class);
            intent.putExtra("goto_url", bannerlist.get(beanposition).getPictureLink());
            ScreenManager.getScreenManager().startPage(mActivity, intent, true);
        } else if (bannerlist.get(beanposition).getPictureLink().contains("id=")) {
            NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.ClassDetails)
                    .addParam("courseCuid", bannerlist.get(beanposition).getPictureLink().substring(bannerlist.get(beanposition).getPictureLink().indexOf("id=") + 3))
                    .tag(this)
                    .enqueue(HttpConfig.ClassDetailsCode, this);
        }
    }

}
