/*
 * Builds the home screen: it sends four POST requests, decodes each JSON reply with Gson into a
 * kule_BaseBean wrapper, and fills a banner, a one-row grid of entry icons, a horizontal teacher
 * strip and a stack of inflated course modules. Every reply comes back through onDataSuccess,
 * which dispatches on the request code given to enqueue. On a zero status it hands the data to the
 * matching show method; other statuses go to ErrLoginAction. Taps either open a screen through
 * ScreenManager or send a further request whose reply opens the screen, so the request code links
 * a click to its result. Index-parallel lists (viewRes with bannerlist, mHomeEntityList with
 * Gradelist) must keep the same order for taps to resolve to the right entry.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseFragment;
import cn.pelnovia.threebook.Base_element.Webview_Activity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassesCenter_Activity;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.activity.home.ClassesByTypeActivity;
import cn.pelnovia.threebook.activity_network.activity.home.ClassesCenterActivity;
import cn.pelnovia.threebook.activity_network.activity.home.ResCentreActivity;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.activity.liveshow.LiveShow_Activity;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.sccenter.DoubleCenter_Activity;
import cn.pelnovia.threebook.activity_network.adapter.ClassItemAdapter;
import cn.pelnovia.threebook.activity_network.adapter.ClassItemAdapter1;
import cn.pelnovia.threebook.activity_network.adapter.EducationCentreAdapter;
import cn.pelnovia.threebook.activity_network.adapter.HomeAdapter;
import cn.pelnovia.threebook.activity_network.adapter.TeacherAdapter;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_network.bean.ClassItemBean;
import cn.pelnovia.threebook.activity_network.bean.HomeBannerBean;
import cn.pelnovia.threebook.activity_network.bean.HomeInfoBean;
import cn.pelnovia.threebook.activity_network.bean.TeacherDeatilBean;
import cn.pelnovia.threebook.activity_network.bean.kule_ResourceType_Bean;
import cn.pelnovia.threebook.activity_network.entity.CourseEntity;
import cn.pelnovia.threebook.activity_network.entity.EducationCentreEntity;
import cn.pelnovia.threebook.activity_school.entity.HomeEntity;
import cn.pelnovia.threebook.activity_network.entity.TeacherEntity;
import cn.pelnovia.threebook.util.FlowIndicator;
import cn.pelnovia.threebook.util.GuideGallery;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.CommonAlertDialog;
import com.android.lib.util.ScreenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener,NetworkOkHttpResponse  {


    private static final int MSG_CHANGE_PHOTO = 1;

    private static final int PHOTO_CHANGE_TIME = 8000;// 轮播图片切换时间（毫秒）

    private static final String TAG = "HomeFragment";

    private GuideGallery mGallery;

    private FlowIndicator mMyView;

    private MainActivity mActivity;

    private Handler mHandler;

    /**
     * Set only by loadData; once true, initLoadData just logs on later calls.
     */
    private boolean mInitData;

    /**
     * Set in initData after the first requests are sent; together with visibility it gates the
     * first loadData.
     */
    private boolean mInitLayout;


    private GridView mGridView;
    /**
     * Grid entries, kept index-aligned with Gradelist because both are built from the same 10103
     * reply in the same order.
     */
    private List<HomeEntity> mHomeEntityList = new ArrayList<>();

    private List<CourseEntity> mEntityList1 = new ArrayList<>();
    private ClassItemAdapter adapter;
    private ClassItemAdapter1 adapter1;
    private List<CourseEntity> mEntityList = new ArrayList<>();
    private EducationCentreAdapter mEducationCentreAdapter;
    private List<EducationCentreEntity> mCentreEntityList = new ArrayList<>();

    //名校名师
    private RecyclerView mTeacherRecyclerView;

    private List<TeacherEntity> mTeacherEntityList = new ArrayList<>();
    private TeacherAdapter mTeacherAdapter;

    /**
     * Holds the builder of the most recent teacher dialog; each showCommonAlertDialog call
     * replaces it.
     */
    CommonAlertDialog.Builder build;
    private SwipeRefreshLayout swipeRefreshLayout;

    //主页内容区布局
    private LinearLayout content_root;
    //当前选中的课程
    ClassItemBean ClassDetailSelected;

    /**
     * Takes no arguments; all state is filled in later by the lifecycle callbacks and the network
     * replies.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }


    //覆写新获取MainActivity公共方法及操作
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws. The stored reference is used
        // across the class for the loading dialog, toasts, login state and the scroll helper.
        this.mActivity = (MainActivity) context;
    }

    @Override
    protected void initView(View view) {
        // Container into which showViewByDate inflates one block per course module; it is emptied
        // on every reload.
        content_root = view.findViewById(R.id.home_info_content);
        // Lists are recreated here because release nulls them when the view is destroyed, so a
        // recreated view starts with fresh lists.
        mEntityList = new ArrayList<>();
        mCentreEntityList = new ArrayList<>();
        mTeacherEntityList = new ArrayList<>();

        mGridView = (GridView) view.findViewById(R.id.home_gridView);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);//设置刷新时动画的颜色，可以设置最多4种
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the thread that runs onRefresh, so the delayed task
                // runs there too. After 500 ms the spinner stops, and getinfo then sends all four
                // home requests again. The replies refill the views without a refresh indicator.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束刷新状态并重新请求数据
                        swipeRefreshLayout.setRefreshing(false);
                        getinfo();
                    }
                }, 500);
            }
        });

        //名师推荐
        mTeacherRecyclerView = (RecyclerView) view.findViewById(R.id.famous_teacher_recyclerView);
        //设置RecyclerView到水平方向
        LinearLayoutManager manager = new LinearLayoutManager(getMyActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTeacherRecyclerView.setLayoutManager(manager);

        // The horizontal teacher list goes to the activity's scroll helper, as each course list
        // does later in showViewByDate.
        mActivity.makescrollerbetter(mTeacherRecyclerView);

        // The banner stays empty until the 10102 reply reaches showbanner and then setBanner.
        banner=(Banner)view.findViewById(R.id.banner);

    }

    /**
     * Sends four independent requests whose replies may arrive in any order. Each reply is matched
     * in onDataSuccess by its request code, not by arrival order. The course list asks for num 4.
     * The single HomeBannerInfo endpoint is called three times, with actionType 1, 2 and 3, and
     * answers under codes 10102, 10103 and 10104 for the banner, the grid and the teacher strip.
     */
    public void getinfo() {
        String group= UserConfig.getInstance().getGroup();
        if(group!=null&&group.equals("")){
        }

        //首页课程列表
        NetWorkRequest.getRequestManager().post().url(HttpConfig.HomeInfo).addParam("num", "4").tag(this).enqueue(HttpConfig.HomeInfoCode, this);

        //  首页banner数据
        NetWorkRequest.getRequestManager().post().url(HttpConfig.HomeBannerInfo).addParam("actionType", "1").tag(this).enqueue(10102, this);
        //  首页Gradview数据
        NetWorkRequest.getRequestManager().post().url(HttpConfig.HomeBannerInfo).addParam("actionType", "2").tag(this).enqueue(10103, this);
        //  首页底部recylerview数据
        NetWorkRequest.getRequestManager().post().url(HttpConfig.HomeBannerInfo).addParam("actionType", "3").tag(this).enqueue(10104, this);
    }


    //默认初始布局完成
    @Override
    protected void initData() {
        // Data is requested here on first layout whether or not the fragment is visible; the
        // visibility gate below only controls the mInitData flag and logging.
        getinfo();
        mInitLayout = true;
        initLoadData();
    }

    /**
     * 可见且布局完成时首次加载数据
     */
    private void initLoadData() {
        // Lets loadData run at most once. It needs the fragment visible, initData already run, and
        // loadData not yet done. Example: a setUserVisibleHint(true) that arrives before initData
        // finds mInitLayout false and does nothing, and the later initData call then passes the
        // gate.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers the gate check; hiding the fragment does nothing here.
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    private MainActivity getMyActivity() {
        // Falls back to getActivity when onAttach has not yet stored the host.
        return mActivity == null ? (MainActivity) getActivity() : mActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void onDestroyView() {
        // The three lists are dropped before the view goes. mHomeEntityList, viewRes, bannerlist
        // and Gradelist are kept.
        release();
        super.onDestroyView();
    }

    private void release() {
        // After this the lists are null until initView recreates them; showBottomRecylerview also
        // recreates mTeacherEntityList if a reply lands while it is null.
        mEntityList.clear();
        mEntityList = null;

        mCentreEntityList.clear();
        mCentreEntityList = null;
        mEducationCentreAdapter = null;

        mTeacherEntityList.clear();
        mTeacherEntityList = null;
        mTeacherAdapter = null;
    }

    @Override
    public void onDataSuccess(int requestType, Object object, String results) {
        // The loading dialog is dismissed for every reply before its code is examined, including
        // codes that no case handles.
        this.mActivity.dismissLoadingDialog();

        // Each case decodes with a TypeToken for its own payload shape. A status of 0 counts as
        // success, and a non-null bean with any other status passes its message to ErrLoginAction.
        // A JsonSyntaxException is only printed, so a malformed body changes nothing on screen.
        switch (requestType) {

            //资源类型列表
            case 10050:
                try {
                    Type typed = new TypeToken<kule_BaseBean<List<kule_ResourceType_Bean>>>() {
                    }.getType();
                    kule_BaseBean<List<kule_ResourceType_Bean>> bean = new Gson().fromJson(results, typed);
                    if (bean != null && bean.getStatus() == 0) {
//                      初始化  资源类型
                        ArrayList<String> types = new ArrayList<String>();//资源类型名称
                        ArrayList<String> cuids = new ArrayList<String>();//资源类型id
                        //                  默认全部
                        types.add("全部");
                        cuids.add("");
                        for (kule_ResourceType_Bean kule_ResourceType_Bean : bean.getData()) {
                            types.add(kule_ResourceType_Bean.getName());
                            cuids.add(kule_ResourceType_Bean.getCuid());
                        }

                        Intent intent = new Intent(getMyActivity(), ResCentreActivity.class)
                                .putStringArrayListExtra("types", types)
                                .putStringArrayListExtra("cuids", cuids);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);

                    } else if (bean != null) {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            //请求首页数据
            case HttpConfig.HomeInfoCode:

                LogUtils.e("首页课程列表返回结果" + getLongJson(results));
                try {
                    Type typed = new TypeToken<kule_BaseBean<List<HomeInfoBean>>>() {
                    }.getType();
                    kule_BaseBean<List<HomeInfoBean>> bean = new Gson().fromJson(results, typed);
                    if (bean != null && bean.getStatus() == 0) {
                        // Modules are redrawn only when the list is present; a success with null
                        // data leaves the previous modules on screen.
                        if (bean.getData() != null) {
                            showViewByDate(bean);
                        }

                    } else if (bean != null) {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            //课程详情
            case HttpConfig.ClassDetailsCode:

                LogUtils.e("课程详情结果" + results);
                try {
                    Type typed = new TypeToken<kule_BaseBean<ClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<ClassDetailBean> bean = new Gson().fromJson(results, typed);
                    if (bean != null && bean.getStatus() == 0) {
                        if (bean.getData() != null) {
                            Intent intent = new Intent(mActivity, kule_LessionActivity.class);
                            // ClassDetailSelected is set by the course tap in showViewByDate just
                            // before the 10085 request is sent; the banner path clears it.
                            intent.putExtra("classitembean", ClassDetailSelected);
                            // The detail bean is cast to Serializable to fit the extra, so
                            // ClassDetailBean must implement it or the cast throws at runtime.
                            intent.putExtra("classdetailbean", (Serializable) bean.getData());
                            ScreenManager.getScreenManager().startPage(mActivity, intent, true);

                        }
                    } else if (bean != null) {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            //名师推荐详情
            case HttpConfig.HomeTeacherDetailCode:
                LogUtils.e("返回的该名师详情结果" + results);
                try {
                    Type typed = new TypeToken<kule_BaseBean<TeacherDeatilBean>>() {
                    }.getType();
                    kule_BaseBean<TeacherDeatilBean> bean = new Gson().fromJson(results, typed);
                    if (bean != null && bean.getStatus() == 0) {
                        if (bean.getData() != null) {

                            // The icon path is appended to the same image preview base used for
                            // every icon in this class. The dialog shows the name as its title and
                            // the remark as its body.
                            showCommonAlertDialog(bean.getData().getIcoName(), HttpConfig.ImagePreViewUrl1 + bean.getData().getIcoUrl(), bean.getData().getRemark());


                        }
                    } else if (bean != null) {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            case 10102:
            case 10103:
            case 10104:
                // All three codes share one decoder because each carries a list of HomeBannerBean;
                // only the log label and the later show method differ.
                LogUtils.e((requestType == 10102 ? "获取首页banner数据结果：" : (requestType == 10103 ? "获取首页Gradview数据结果：" : "获取首页底部recylerview数据结果：")) + results);
                try {
                    Type typed = new TypeToken<kule_BaseBean<List<HomeBannerBean>>>() {
                    }.getType();
                    kule_BaseBean<List<HomeBannerBean>> bean = new Gson().fromJson(results, typed);
                    if (bean != null && bean.getStatus() == 0) {
                        if (bean.getData() != null) {
                            showviews(bean.getData(), requestType);

                        }
                    } else if (bean != null) {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    @Override
    public void onDataFailure(int requestType, int status, String error, boolean hasException) {
        // Every failed request, whatever its code, ends in the same toast, and no view is changed.
        this.mActivity.dismissLoadingDialog();
        this.mActivity.showToastMessage("服务异常");
    }


    public void showCommonAlertDialog(String title, String img, String msg) {
        // A new builder is made on each call. The dialog can be closed with back or by a touch
        // outside it.
        build = new CommonAlertDialog.Builder(mActivity);
        build.setTitle(title);
        build.setMessage(msg);
        build.setImg(img);
        build.setCancelable(true);
        build.setCanceledOnTouchOutside(true);
        build.show();

    }

    public void showviews(List<HomeBannerBean> bannerBeans, int requestType) {


        // Routes by the same code the request was sent with, so each of the three actionType
        // replies reaches its own view.
        switch (requestType) {
            //请求首页banner数据
            case 10102:
                showbanner(bannerBeans);
                break;

            case 10103:
                // Gradelist keeps the raw beans so onItemClick can read the icon name by the same
                // index it uses for mHomeEntityList.
                Gradelist = bannerBeans;
                showTitlGradview(bannerBeans);
                break;

            case 10104:
                showBottomRecylerview(bannerBeans);
                break;
        }

    }

    //banner板块
    Banner banner;
    //首页图片列表
    List<HomeBannerBean> bannerlist;


    public void showbanner(List<HomeBannerBean> bannerBeans) {

        // bannerlist and viewRes are rebuilt together, and only from entries of type 1, so slide n
        // is index n in both. Example: a reply with types 1, 2, 1 gives two slides, and slide 1
        // maps to the third bean.
        bannerlist = new ArrayList<>();

        viewRes.clear();
        for (HomeBannerBean homeBannerBean : bannerBeans) {

            if (homeBannerBean.getType() == 1) {
                viewRes.add(HttpConfig.ImagePreViewUrl1 + homeBannerBean.getIcoUrl());
                bannerlist.add(homeBannerBean);
            }

        }
        // A new adapter built over viewRes is set on the banner for each 10102 reply.
        setBanner();


    }

    //viewRes数据源
    List<String> viewRes = new ArrayList<String>();

    //titl_gradview数据源
    List<HomeBannerBean> Gradelist;

    //titl_gradview数据
    public void showTitlGradview(List<HomeBannerBean> bannerBeans) {

        mHomeEntityList.clear();

        for (HomeBannerBean homeBannerBean : bannerBeans) {
            mHomeEntityList.add(new HomeEntity(HttpConfig.ImagePreViewUrl1 + homeBannerBean.getIcoUrl(), homeBannerBean.getIcoName(), homeBannerBean.getPictureLink()));
        }
        // The column count equals the item count so all entries sit in one row; five entries give
        // five columns.
        mGridView.setNumColumns(mHomeEntityList.size());
        mGridView.setAdapter(new HomeAdapter(getMyActivity(), mHomeEntityList));
        // Taps are handled by the fragment itself, in onItemClick.
        mGridView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Branches on the type each HomeEntity reports; Gradelist is read at the same position.
        // Types 3, 4 and 5 need a login bean with a non-empty token, and otherwise open the code
        // login screen. Types 1 and 2 open without a login check, and any other type ignores the
        // tap.
        switch (mHomeEntityList.get(position).getType()) {
            case 1:
                Intent intent = new Intent(getMyActivity(), ClassesCenterActivity.class);
                intent.putExtra("name", Gradelist.get(position).getIcoName());
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                break;
            case 2:
                //资源中心
                Intent intentcentre = new Intent(getMyActivity(), ResCentreActivity.class);
                ScreenManager.getScreenManager().startPage(getMyActivity(), intentcentre, true);
                break;
            case 3:
                if (mActivity.appl.loginbean != null && !TextUtils.isEmpty(mActivity.appl.loginbean.getToken())) {
                    Intent it = new Intent(getMyActivity(), LiveShow_Activity.class);
                    it.putExtra("name", Gradelist.get(position).getIcoName());
                    ScreenManager.getScreenManager().startPage(getMyActivity(), it, true);
                } else {//未登陆直接去登录页
                    Intent it = new Intent(mActivity, CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(mActivity, it, true);
                }
                break;
            case 4://名校名班
                if (mActivity.appl.loginbean != null && !TextUtils.isEmpty(mActivity.appl.loginbean.getToken())) {
                    Intent intentgrade = new Intent(getMyActivity(), GradeClassesCenter_Activity.class);
                    intentgrade.putExtra("name", Gradelist.get(position).getIcoName());
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intentgrade, true);
                } else {//未登陆直接去登录页
                    Intent it = new Intent(mActivity, CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(mActivity, it, true);
                }
                break;
            case 5://双师课堂

                if (mActivity.appl.loginbean != null && !TextUtils.isEmpty(mActivity.appl.loginbean.getToken())) {
                    Intent item = new Intent(getMyActivity(), DoubleCenter_Activity.class);
                    item.putExtra("name", Gradelist.get(position).getIcoName());
                    ScreenManager.getScreenManager().startPage(getMyActivity(), item, true);
                } else {//未登陆直接去登录页
                    Intent it3 = new Intent(mActivity, CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(mActivity, it3, true);
                }
                break;
        }
    }


    public void showBottomRecylerview(List<HomeBannerBean> bannerBeans) {
        // Guards against the null left by release when a teacher reply arrives after the view was
        // torn down.
        if (mTeacherEntityList == null) {
            mTeacherEntityList = new ArrayList<>();
        }
        mTeacherEntityList.clear();

        for (HomeBannerBean homeBannerBean : bannerBeans) {
            mTeacherEntityList.add(new TeacherEntity(
                    homeBannerBean.getCuid(),
                    HttpConfig.ImagePreViewUrl1 + homeBannerBean.getIcoUrl(),
                    homeBannerBean.getIcoName()
            ));
        }
        // A new adapter and a new listener replace the old ones on every reply.
        mTeacherAdapter = new TeacherAdapter(getMyActivity(), mTeacherEntityList);
        mTeacherAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // The tapped position indexes mTeacherEntityList, whose id came from the bean's
                // cuid. The reply returns under HomeTeacherDetailCode and opens the teacher
                // dialog.
                NetWorkRequest.getRequestManager().post().url(HttpConfig.HomeTeacherDetail).addParam("id", mTeacherEntityList.get(position).getId()).tag(this).enqueue(HttpConfig.HomeTeacherDetailCode, HomeFragment.this);

            }
        });
        mTeacherRecyclerView.setAdapter(mTeacherAdapter);
    }

    public void showViewByDate(kule_BaseBean<List<HomeInfoBean>> bean) {
        // Clearing first keeps a refresh from stacking a second copy of every module.
        if (content_root.getChildCount() > 0) {
            content_root.removeAllViews();
        }
        for (int i = 0; i < bean.getData().size(); i++) {

            HomeInfoBean homeInfoBean = bean.getData().get(i);
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_homeinfo, null);

            // 获取控件：标题 、更多、 recyclerview
            TextView title = view.findViewById(R.id.title_txt);
            TextView more = view.findViewById(R.id.more_txt);
            mActivity.setTextviewDraw("right", 38, more, R.mipmap.list_arrow_image);
            title.setText(homeInfoBean.getModelName());

            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

            //item点击事件
            BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener = new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int childPosition) {
                    //点击了哪一个课程item
                    ClassDetailSelected = homeInfoBean.getData().get(position);
                    //根据点击的课程id获取课程详情
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.ClassDetails).addParam("courseCuid", homeInfoBean.getData().get(position).getCuid()).tag(this).enqueue(HttpConfig.ClassDetailsCode, HomeFragment.this);


                }
            };

            //适配不同布局
            if (i == 1) {
                // Only the second module (index 1) is a two-column grid; every other module is a
                // vertical list. With three modules, modules 0 and 2 use ClassItemAdapter and
                // module 1 uses ClassItemAdapter1. The adapter fields keep only the last adapter
                // of each kind.
                recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
                adapter1 = new ClassItemAdapter1(mActivity, homeInfoBean.getData(), onViewClickListener);
                recyclerView.setAdapter(adapter1);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                adapter = new ClassItemAdapter(mActivity, homeInfoBean.getData(), onViewClickListener);
                recyclerView.setAdapter(adapter);
            }
            mActivity.makescrollerbetter(recyclerView);
            //item更多点击事件
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle field is shared by all modules. Each tap overwrites title and
                    // classtypeid with this module's values before launching, so the screen gets
                    // the tapped module's data.
                    bundle.putString("title", homeInfoBean.getModelName());
                    bundle.putString("classtypeid", homeInfoBean.getModelId());
                    Intent intent = new Intent(getMyActivity(), ClassesByTypeActivity.class).putExtras(bundle);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                }
            });
            // Modules are appended in the order the reply lists them.
            content_root.addView(view);
        }
    }

    /**
     * One Bundle reused by every "more" tap; its keys are rewritten before each launch.
     */
    Bundle bundle = new Bundle();

    //设置banner 加载数据
    private void setBanner() {
        //设置适配器来加载数据 (内部自己控制，想要什么自定义什么)
        banner.setAdapter(new BannerImageAdapter<String>(viewRes) {
            @Override
            public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                //这里加载图片源码的方式直接写了Glide,也可以移步到BannerImageHolder中去实现

//图片圆角为30
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
//通过Glide加载图片
                Glide.with(holder.itemView)
                        .load(url)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.imageView);
            }
        }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int i) {
                // The position comes from the banner and indexes bannerlist, the type 1 entries
                // of the 10102 reply.
                kkulkeOnBannerClick(i);
            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(mActivity));
    }

    /**
     * 点击事件  banner
     *
     * @param position 下标
     */
    public void kkulkeOnBannerClick(int position) {
        // "http" is checked first, so a web link that also contains id= opens in the web view.
        // Otherwise the course id is everything after the first "id=". For "course?id=abc",
        // indexOf gives 7, plus 3 gives 10, so the id sent is "abc". A link with neither does
        // nothing.
        if (bannerlist.get(position).getPictureLink().contains("http")) {
            Intent it = new Intent(mActivity, Webview_Activity.class);
            it.putExtra("goto_url", bannerlist.get(position).getPictureLink());
            ScreenManager.getScreenManager().startPage(mActivity, it, true);

        } else if (bannerlist.get(position).getPictureLink().contains("id=")) {

            // With the selection cleared, kule_LessionActivity receives a null classitembean extra
            // for courses opened from the banner.
            ClassDetailSelected = null;
            //根据点击的课程id获取课程详情
            NetWorkRequest.getRequestManager().post().url(HttpConfig.ClassDetails).addParam("courseCuid",
                    bannerlist.get(position).getPictureLink().substring(bannerlist.get(position).getPictureLink().indexOf("id=") + 3)).tag(this).enqueue(HttpConfig.ClassDetailsCode, this);


        }

    }


}
