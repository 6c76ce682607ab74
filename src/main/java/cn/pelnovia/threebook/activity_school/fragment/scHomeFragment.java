/*
 * Builds the school home screen from four server sections: course modules, a banner carousel, a
 * one-row icon grid and a horizontal teacher strip. getinfo posts one request per section, each
 * with its own request code. onDataSuccess parses each reply with Gson into a kule_BaseBean
 * wrapper and routes it by that code to the matching show method. Taps on teachers, courses and
 * banners post further requests, and their replies come back through the same callback to open a
 * dialog or a page. Position-aligned lists link each tap back to its data: viewRes with
 * bannerlist, mHomeEntityList with Gradelist, and ClassDetailSelected is stored before a
 * course-detail request.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCCenter_Activity;
import cn.pelnovia.threebook.activity_school.activity.SXKP.SXKP_Activity;
import cn.pelnovia.threebook.activity_school.activity.home.scClassesByTypeActivity;
import cn.pelnovia.threebook.activity_school.activity.home.scClassesCenterActivity;
import cn.pelnovia.threebook.activity_school.activity.home.scResCentreActivity;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.activity.liveshow.scLiveShow_Activity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.activity.sccenter.scDoubleCenter_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scClassItemAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scClassItemAdapter1;
import cn.pelnovia.threebook.activity_school.adapter.scEducationCentreAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scHomeAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scTeacherAdapter;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.activity_school.bean.scHomeBannerBean;
import cn.pelnovia.threebook.activity_school.bean.scHomeInfoBean;
import cn.pelnovia.threebook.activity_school.bean.scTeacherDeatilBean;
import cn.pelnovia.threebook.activity_school.bean.sckule_ResourceType_Bean;
import cn.pelnovia.threebook.activity_school.entity.CourseEntity;
import cn.pelnovia.threebook.activity_school.entity.EducationCentreEntity;
import cn.pelnovia.threebook.activity_school.entity.HomeEntity;
import cn.pelnovia.threebook.activity_school.entity.TeacherEntity;
import cn.pelnovia.threebook.util.FlowIndicator;
import cn.pelnovia.threebook.util.GuideGallery;
import cn.pelnovia.threebook.util.LogUtils;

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
 * Acts as its own grid item listener and as the network callback for every request it posts, so
 * all replies arrive in onDataSuccess or onDataFailure and are told apart only by request code.
 */
public class scHomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, NetworkOkHttpResponse {

    private static final String TAG = "HomeFragment";

    private GuideGallery mGallery;
    private FlowIndicator mMyView;

    private static final int PHOTO_CHANGE_TIME = 8000;
    private static final int MSG_CHANGE_PHOTO = 1;
    private Handler mHandler;

    //首页图标
    private List<HomeEntity> mHomeEntityList = new ArrayList<>();

    private List<CourseEntity> mEntityList1 = new ArrayList<>();
    private List<CourseEntity> mEntityList = new ArrayList<>();
    private List<EducationCentreEntity> mCentreEntityList = new ArrayList<>();
    private List<TeacherEntity> mTeacherEntityList = new ArrayList<>();

    private LinearLayout content_root;
    private GridView mGridView;
    private scMainActivity mActivity;
    private RecyclerView mTeacherRecyclerView;
    private scEducationCentreAdapter mEducationCentreAdapter;
    private scTeacherAdapter mTeacherAdapter;
    /**
     * mInitLayout turns true once initData has run, and mInitData once loadData has run; together
     * they limit loadData to a single call that happens while the fragment is visible.
     */
    private boolean mInitLayout, mInitData;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView teacher_ly_title;

    Banner banner;

    /**
     * Each showViewByDate call overwrites these, so they hold the adapter of the last module built
     * of each kind.
     */
    private scClassItemAdapter adapter;
    private scClassItemAdapter1 adapter1;

    /**
     * One Bundle is reused for every "more" tap; each tap overwrites title and classtypeid before
     * the bundle is copied into the intent.
     */
    Bundle bundle = new Bundle();
    List<Integer> imagPath = new ArrayList<>();

    public scHomeFragment() {
        // Required empty public constructor
    }

    public static scHomeFragment newInstance() {
        scHomeFragment fragment = new scHomeFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be scMainActivity, or this cast throws ClassCastException; the reference
        // is later used for dialogs, toasts and the login state read on taps.
        mActivity = (scMainActivity) context;

    }

    @Override
    protected void initView(View root) {

        content_root = root.findViewById(R.id.home_info_content);
        // Fresh lists are needed here because release sets these to null when the view is
        // destroyed, and a recreated view runs initView again.
        mEntityList = new ArrayList<>();
        mCentreEntityList = new ArrayList<>();
        mTeacherEntityList = new ArrayList<>();
        mGridView = root.findViewById(R.id.home_gridView);
        teacher_ly_title = root.findViewById(R.id.text_teacher);
        teacher_ly_title.setText("金牌讲师");
        mGridView = root.findViewById(R.id.home_gridView);

        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        // The spinner is closed before the requests go out, so it does not wait for the replies;
        // getinfo then re-posts all four section requests.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 延迟0.5s后重新获取数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 将下拉进度收起来
                        swipeRefreshLayout.setRefreshing(false);
                        getinfo();
                    }
                }, 500);
            }
        });

        mTeacherRecyclerView = root.findViewById(R.id.famous_teacher_recyclerView);
        // A horizontal manager keeps all teachers in one row that scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMyActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTeacherRecyclerView.setLayoutManager(layoutManager);
        mActivity.makescrollerbetter(mTeacherRecyclerView);


        banner = root.findViewById(R.id.banner);

    }

    /**
     * Posts four independent requests, and each reply is routed by its code, so the sections fill
     * in whatever order the replies arrive. One banner URL serves three sections, chosen by
     * actionType: 1 for banner pictures (code 10102), 2 for grid icons (10103) and 3 for the
     * teacher strip (10104). The course-center request sends num as 4.
     */
    public void getinfo() {
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ClassCenter)  //首页课堂中心
                .addParam("num", "4")
                .tag(this).enqueue(HttpConfig.sc_ClassCenterCode, this);


        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_HomeBannerInfo) //获取首页banner
                .addParam("actionType", "1")
                .tag(this).enqueue(10102, this);

        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_HomeBannerInfo)  //获取首页图标
                .addParam("actionType", "2")
                .tag(this).enqueue(10103, this);

        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_HomeBannerInfo)  //获取首页底部recyclerview
                .addParam("actionType", "3")
                .tag(this).enqueue(10104, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Requests go out before the visibility flags are checked, so every initData fetches data
        // whatever getUserVisibleHint says; the flags below only govern loadData.
        getinfo();
        mInitLayout = true;
        initLoadData();
    }

    /**
     * loadData runs only when the fragment is visible, initData has run and loadData has not; any
     * call after that only logs. Example: setUserVisibleHint(true) before initData finds
     * mInitLayout false and does nothing, then initData sets it and loads.
     */
    private void initLoadData() {
        //Fragment可见并且已经执行了onCreateView()方法才加载数据
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    /**
     * Only marks the data as loaded and logs; the section content itself comes from getinfo.
     */
    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment triggers nothing; only becoming visible can start the first load.
        if (isVisibleToUser) {
            //Fragment可见并且已经执行了onCreateView()方法才加载数据
            initLoadData();
        }
    }

    private scMainActivity getMyActivity() {
        // Falls back to getActivity when onAttach has not yet stored the host.
        return mActivity == null ? (scMainActivity) getActivity() : mActivity;
    }

    @Override
    public void onDestroyView() {
        // Each view teardown drops the lists and adapters; mEntityList, mCentreEntityList and
        // mTeacherEntityList stay null until initView recreates them, which is why
        // showBottomRecylerview checks for null.
        release();
        super.onDestroyView();
    }

    /*释放资源*/
    private void release() {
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
    public void onDataSuccess(int requestCode, Object bean, String json) {
        mActivity.dismissLoadingDialog();

        Type type1 = null;
        kule_BaseBean resuletBean;
        List<scHomeBannerBean> list;
        switch (requestCode) {
            case 10050:
                try {
                    type1 = new TypeToken<kule_BaseBean<List<sckule_ResourceType_Bean>>>() {
                    }.getType();
                    resuletBean = new Gson().fromJson(json, type1);
                    if (resuletBean != null && resuletBean.getStatus() == 0) {
                        // "全部" with an empty cuid goes first, so types and cuids stay aligned, one
                        // place past the server items. Example: items Math/m1 and Art/a2 give
                        // types [全部, Math, Art] and cuids ["", m1, a2].
                        ArrayList<String> types = new ArrayList<>();
                        ArrayList<String> cuids = new ArrayList<>();
                        types.add("全部");
                        cuids.add("");
                        for (sckule_ResourceType_Bean item : (List<sckule_ResourceType_Bean>) resuletBean.getData()) {
                            types.add(item.getName());
                            cuids.add(item.getCuid());
                        }
                        Intent intent = new Intent(getMyActivity(), scResCentreActivity.class)
                                .putStringArrayListExtra("types", types)
                                .putStringArrayListExtra("cuids", cuids);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                    } else if (resuletBean != null) {
                        ErrLoginAction(resuletBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 10102: //获取首页的滚动图片
            case 10103: //获取首页图标
            case 10104: //获取首页底部recyclerview
                // The three section codes share one parse because all return a list of
                // scHomeBannerBean; only the log line differs, and showviews splits them again by
                // code.
                if (10102 == requestCode) {
                    LogUtils.e("获取首页banner数据结果：");
                } else if (10103 == requestCode) {
                    LogUtils.e("获取首页Gradview数据结果：" + json);
                } else {
                    LogUtils.e("获取首页底部recylervieww数据结果：" + json);
                }
                try {
                    type1 = new TypeToken<kule_BaseBean<List<scHomeBannerBean>>>() {
                    }.getType();
                    resuletBean = new Gson().fromJson(json, type1);
                    if (resuletBean != null && resuletBean.getStatus() == 0) {
                        if (resuletBean.getData() != null) {
                            list = (List<scHomeBannerBean>) resuletBean.getData();
                            showviews(list, requestCode);
                        }
                    } else if (resuletBean != null) {
                        ErrLoginAction(resuletBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                break;
            // Course modules come back as a list of scHomeInfoBean, and showViewByDate rebuilds
            // every module view from them.
            case HttpConfig.sc_ClassCenterCode: //首页的课程模块
                LogUtils.e("校园版首页课程分块展示返回结果" + getLongJson(json));
                try {
                    type1 = new TypeToken<kule_BaseBean<List<scHomeInfoBean>>>() {
                    }.getType();
                    resuletBean = new Gson().fromJson(json, type1);
                    if (resuletBean != null && resuletBean.getStatus() == 0) {
                        if (resuletBean.getData() != null) {
                            showViewByDate(resuletBean);
                        }
                    } else if (resuletBean != null) {
                        ErrLoginAction(resuletBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.sc_HomeTeacherDetailCode: { //获取教师的详情介绍
                LogUtils.e("返回的该名师详情结果" + json);
                try {
                    type1 = new TypeToken<kule_BaseBean<scTeacherDeatilBean>>() {
                    }.getType();
                    resuletBean = new Gson().fromJson(json, type1);
                    if (resuletBean != null && resuletBean.getStatus() == 0) {
                        if (resuletBean.getData() != null) {
                            // The dialog uses the teacher's icoName as title and remark as body,
                            // and shows the picture at ImagePreViewUrl1 plus icoUrl.
                            showCommonAlertDialog(((scTeacherDeatilBean) resuletBean.getData()).getIcoName(), HttpConfig.ImagePreViewUrl1 + ((scTeacherDeatilBean) resuletBean.getData()).getIcoUrl(), ((scTeacherDeatilBean) resuletBean.getData()).getRemark());
                        }
                    } else if (resuletBean != null) {
                        ErrLoginAction(resuletBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            }

            // Opens the lesson page with the stored list item and the parsed detail bean; the
            // detail bean must be Serializable, or the cast throws.
            case 10085: //课程详情数据
                LogUtils.e("课程详情结果" + json);
                try {
                    type1 = new TypeToken<kule_BaseBean<scClassDetailBean>>() {
                    }.getType();
                    resuletBean = new Gson().fromJson(json, type1);
                    if (resuletBean != null && resuletBean.getStatus() == 0) {
                        if (resuletBean.getData() != null) {
                            Intent intent = new Intent(mActivity, sckule_LessionActivity.class);
                            // The item stored by a module click; the banner path clears it, so a
                            // banner course carries none.
                            intent.putExtra("classitembean", ClassDetailSelected);
                            intent.putExtra("classdetailbean", (Serializable) resuletBean.getData());
                            ScreenManager.getScreenManager().startPage(mActivity, intent, true);
                        }
                    } else if (resuletBean != null) {
                        ErrLoginAction(resuletBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }


    }


    @Override
    public void onDataFailure(int requestCode, int statusCode, String error_msg, boolean retry) {

        // Every failed request ends the same way, whatever its code: the loading dialog closes and
        // a generic service-error toast shows. The retry flag is not read.
        mActivity.dismissLoadingDialog();
        mActivity.showToastMessage("服务异常");

    }

    /**
     * Holds the builder of the most recent dialog; each showCommonAlertDialog call replaces it.
     */
    CommonAlertDialog.Builder build;

    /**
     * Used for teacher-detail replies; the dialog is cancelable, including by a touch outside it.
     */
    public void showCommonAlertDialog(String message, String img, String remark) {
        build = new CommonAlertDialog.Builder(mActivity);
        build.setTitle(message);
        build.setMessage(remark);
        build.setImg(img);
        build.setCancelable(true);
        build.setCanceledOnTouchOutside(true);
        build.show();

    }


    /**
     * Codes outside 10102–10104 match no case and show nothing.
     */
    public void showviews(List<scHomeBannerBean> datalist, int requestCode) {
        switch (requestCode) {
            case 10102://首页的滚动图片
                showbanner(datalist);
                break;
            case 10103: //首页的图标
                // Gradelist keeps the raw icon beans in the same order as mHomeEntityList, so
                // onItemClick can read an icon's name by position.
                Gradelist = datalist;
                showTitlGradview(datalist);
                break;
            case 10104: //首页的底部recyclerview
                showBottomRecylerview(datalist);
                break;
        }
    }


    List<scHomeBannerBean> bannerlist;

    /**
     * Rebuilds the banner from scratch each time: both lists are reset and refilled, then passed
     * to a new adapter.
     */
    public void showbanner(List<scHomeBannerBean> data) {
        // The type 1 items are kept so a banner click can read pictureLink for the clicked position.
        bannerlist = new ArrayList<>();
        viewRes.clear();
        for (scHomeBannerBean item : data) {    //只取类型为1的图片
            if (item.getType() == 1) {
                // Only type 1 items are added to viewRes, which feeds the banner adapter, and to
                // bannerlist, so both share positions.
                viewRes.add(HttpConfig.ImagePreViewUrl1 + item.getIcoUrl());
                bannerlist.add(item);
            }
        }

        setBanner();
    }

    /**
     * 首页所有的图标；
     *
     * @param data
     */
    public void showTitlGradview(List<scHomeBannerBean> data) {
        mHomeEntityList.clear();
        for (scHomeBannerBean item : data) {
            // The icon URL is ImagePreViewUrl plus icoUrl, nested under a folder named after
            // icoUrl without its extension. Example: "icon.png" gives "icon/icon.png". An empty or
            // null icoUrl adds nothing. A non-empty icoUrl must contain a dot, or substring(0, -1)
            // throws.
            mHomeEntityList.add(new HomeEntity(HttpConfig.ImagePreViewUrl + (TextUtils.isEmpty(item.getIcoUrl()) ? "" : item.getIcoUrl().substring(0, item.getIcoUrl().lastIndexOf(".")) + "/" + item.getIcoUrl()), item.getIcoName(), item.getPictureLink()));
        }


        // The column count equals the icon count, so all icons share a single row.
        mGridView.setNumColumns(mHomeEntityList.size());
        mGridView.setAdapter(new scHomeAdapter(getMyActivity(), mHomeEntityList));
        mGridView.setOnItemClickListener(this);

    }

    scClassItemBean ClassDetailSelected;
    List<scHomeBannerBean> Gradelist;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The page depends on the HomeEntity type. Type 1 opens the class center and type 2 the
        // resource center, with no login check. Types 3, 4, 5 and any other type first need a
        // login token, and users without one get the login page instead. Every target except the
        // resource center receives the icon name as "name".
        switch (mHomeEntityList.get(position).getType()) {
            case 1:
                Intent intent = new Intent(getMyActivity(), scClassesCenterActivity.class);
                intent.putExtra("name", Gradelist.get(position).getIcoName());
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                break;
            case 2:
                intent = new Intent(getMyActivity(), scResCentreActivity.class);
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                break;
            case 3:

                // Login counts as present only when scloginbean exists and its token is non-empty.
                if (mActivity.appl.scloginbean == null || TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
                    intent = new Intent(mActivity, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(mActivity, intent, true);
                } else {
                    intent = new Intent(getMyActivity(), scLiveShow_Activity.class);
                    intent.putExtra("name", Gradelist.get(position).getIcoName());
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                }
                break;
            case 4:
                if (mActivity.appl.scloginbean == null || TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
                    intent = new Intent(mActivity, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(mActivity, intent, true);
                } else {
                    intent = new Intent(getMyActivity(), scGCCenter_Activity.class);
                    intent.putExtra("name", Gradelist.get(position).getIcoName());
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                }
                break;
            case 5:
                if (mActivity.appl.scloginbean == null || TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
                    intent = new Intent(mActivity, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(mActivity, intent, true);
                } else {
                    intent = new Intent(getMyActivity(), SXKP_Activity.class);
                    intent.putExtra("name", Gradelist.get(position).getIcoName());
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                }
                break;
            default:
                if (mActivity.appl.scloginbean == null || TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
                    intent = new Intent(mActivity, scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(mActivity, intent, true);
                } else {
                    intent = new Intent(getMyActivity(), scDoubleCenter_Activity.class);
                    intent.putExtra("name", Gradelist.get(position).getIcoName());
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                }


                break;
        }
    }

    public void showBottomRecylerview(List<scHomeBannerBean> data) {
        // A reply that arrives after onDestroyView finds this list null from release and is
        // dropped.
        if (mTeacherEntityList == null) {
            return;
        }
        mTeacherEntityList.clear();
        for (scHomeBannerBean item : data) {
            // Each teacher keeps its cuid as id, which a tap later sends to request the details.
            mTeacherEntityList.add(new TeacherEntity(item.getCuid(), HttpConfig.ImagePreViewUrl1 + item.getIcoUrl(), item.getIcoName()));
        }

        mTeacherAdapter = new scTeacherAdapter(getMyActivity(), mTeacherEntityList);
        mTeacherAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // The reply is handled under sc_HomeTeacherDetailCode in onDataSuccess, which
                // opens the detail dialog.
                NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_HomeTeacherDetail)
                        .addParam("id", mTeacherEntityList.get(position).getId())
                        .tag(this).enqueue(HttpConfig.sc_HomeTeacherDetailCode, scHomeFragment.this);
            }
        });
        mTeacherRecyclerView.setAdapter(mTeacherAdapter);

    }

    public void showViewByDate(kule_BaseBean<List<scHomeInfoBean>> data) {
        // Old module views are removed first, so a refresh replaces the course section rather than
        // adding to it.
        if (content_root.getChildCount() > 0) {
            content_root.removeAllViews();
        }
        for (int i = 0; i < data.getData().size(); i++) {
            final scHomeInfoBean bean = data.getData().get(i);
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_homeinfo, null);
            TextView title = (TextView) view.findViewById(R.id.title_txt);
            TextView more_txt = (TextView) view.findViewById(R.id.more_txt);
            mActivity.setTextviewDraw("right", 38, more_txt, R.mipmap.list_arrow_image);
            title.setText(bean.getModelName());

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

            BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener = new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int childPosition) {
                    // The tapped item is stored before the request so that the course-detail reply
                    // can attach it to the lesson page.
                    ClassDetailSelected = bean.getData().get(position);
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ClassDetails)
                            .addParam("cuid", bean.getData().get(position).getCuid())
                            .tag(this).enqueue(HttpConfig.sc_ClassDetailsCode, scHomeFragment.this);
                }
            };

            // Only the second module (index 1) uses a two-column grid with scClassItemAdapter1;
            // every other module is a vertical list with scClassItemAdapter.
            if (i == 1) {
                recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
                adapter1 = new scClassItemAdapter1(mActivity, bean.getData(), onViewClickListener);
                recyclerView.setAdapter(adapter1);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                adapter = new scClassItemAdapter(mActivity, bean.getData(), onViewClickListener);
                recyclerView.setAdapter(adapter);
            }
            mActivity.makescrollerbetter(recyclerView);


            // "More" opens the course list filtered by this module's id, with the module name as
            // the page title.
            more_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.putString("title", bean.getModelName());
                    bundle.putString("classtypeid", bean.getModelId());

                    Intent intent = new Intent(getMyActivity(), scClassesByTypeActivity.class).putExtras(bundle);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                }
            });

            content_root.addView(view);

        }


    }


    /**
     * Holds the image URLs of type 1 banner items only, in the same order as bannerlist; the
     * banner adapter reads from this list.
     */
    List<String> viewRes = new ArrayList<>();

    /**
     * The layout listener removes itself on the first pass, so the size is set once: full width,
     * with a height of width × 28 / 75 in integer pixels. Example: 1080 px wide gives 30240 / 75 =
     * 403 px.
     */
    private void initBanneer() {

        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        (mActivity.getResources().getDisplayMetrics().widthPixels * 28) / 75);
                banner.setLayoutParams(params);

            }
        });

        setBanner();

    }


    /**
     * Builds a new adapter over viewRes on every call, replacing the previous adapter, click
     * listener and indicator.
     */
    private void setBanner() {
        banner.setAdapter(new BannerImageAdapter<String>(viewRes) {
            // Each image loads through Glide with 30 px rounded corners and a cross-fade.
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载自己实现
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.imageView);
            }

        }).setOnBannerListener(new OnBannerListener() {
            // The click position indexes bannerlist, which lines up with the images in viewRes.
            @Override
            public void OnBannerClick(Object data, int position) {
                kkulkeOnBannerClick( position);
            }
        })//设置OnBannerListener点击事件监听器
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(mActivity));
    }

    /**
     * A link containing "http" opens in the web view page. Otherwise a link containing "id=" is
     * read as a course: everything after its first "id=" becomes courseCuid, so "course?id=42"
     * sends "42". Any other link does nothing.
     */
    public void kkulkeOnBannerClick(int position) {
        if (bannerlist.get(position).getPictureLink().contains("http")) {
            Intent intent = new Intent(mActivity, Webview_Activity.class);
            intent.putExtra("goto_url", bannerlist.get(position).getPictureLink());
            ScreenManager.getScreenManager().startPage(mActivity, intent, true);
        } else {
            if (bannerlist.get(position).getPictureLink().contains("id=")) {
                ClassDetailSelected = null;
                NetWorkRequest.getRequestManager().post().url(HttpConfig.ClassDetails)
                        .addParam("courseCuid", bannerlist.get(position).getPictureLink().substring(bannerlist.get(position).getPictureLink().indexOf("id=") + 3))
                        .tag(this).enqueue(HttpConfig.ClassDetailsCode, this);
            }
        }
    }


}
