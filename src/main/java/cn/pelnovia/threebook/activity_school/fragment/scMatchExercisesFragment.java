/*
 * Drives an exercise home screen: a banner, a five-entry grid that opens practice pages, a
 * three-tab level switcher, and a three-level list fetched from the server for the current level.
 * initView wires the views, builds the grid and tabs and registers for EventBus events. getinfo
 * posts the current level, and onDataSuccess routes each reply by its request code into the list
 * adapter or the permission state. Selecting a tab updates tabposition and level, slides rely3 in,
 * and fetches again when the animation ends. level is shared state: getinfo and every page-opening
 * click read it at the moment they run.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.Webview_Activity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.exercise.kule_exercisehome_title_BottomDialog;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerTest_Daily_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerTest_History_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExerciseOrderTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExercisePracticeRule_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExercise_Coll_Wrongs_Activity;
import cn.pelnovia.threebook.activity_school.activity.exercise.scExercise_ThreeFlorTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.adapter.scExerHomeTitleTxtAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scExerciseHomeAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scExerciseTitleAdapter;
import cn.pelnovia.threebook.activity_school.bean.scExerHomeListBean;
import cn.pelnovia.threebook.activity_school.bean.scExerHomeTitleBean;
import cn.pelnovia.threebook.activity_school.bean.scExerHomeTitleTxtBean;
import cn.pelnovia.threebook.activity_school.bean.scHomeBannerBean;
import cn.pelnovia.threebook.activity_school.bean.scIfHavePermissionBean;
import cn.pelnovia.threebook.activity_school.entity.CourseEntity;
import cn.pelnovia.threebook.activity_school.entity.EducationCentreEntity;
import cn.pelnovia.threebook.activity_school.intface.OnScrollToListener;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.CommonAlertDialog;
import com.android.lib.util.ScreenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：赛排练Fragment
 */
public class scMatchExercisesFragment extends BaseLazyFragment implements NetworkOkHttpResponse {

    /**
     * Log tag used by the Logger calls in initLoadData and loadData.
     */
    private static final String TAG = "HomeFragment";

    /**
     * banner
     */
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Five-column grid holding the practice entry points built by showTitleRecylerview.
     */
    @BindView(R.id.recy1)
    RecyclerView recy1;
    /**
     * Holds the three-level list. It stays hidden while a request is in flight and is shown only
     * when the reply has items.
     */
    @BindView(R.id.recy2)
    RecyclerView recy2;
    @BindView(R.id.recy3)
    RecyclerView recy3;
    /**
     * Section header; initView sets its text, colour and a left drawable.
     */
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.rely2)
    RelativeLayout rely2;

    /**
     * Container that slides in whenever the level tab changes; its animation listener triggers the
     * refetch.
     */
    @BindView(R.id.rely3)
    RelativeLayout rely3;
    /**
     * Pull-to-refresh wrapper. It is hidden when permission is denied, and disabled during tab
     * swipes until the slide animation ends.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Replaced by a fresh builder on every showCommonAlertDialog call.
     */
    CommonAlertDialog.Builder build;
    /**
     * Its second child must be a TextView, because ifShowByPermission writes the no-permission
     * text into it.
     */
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    /**
     * Adapter of recy2. Its click handler reads mData by the clicked position, so it follows the
     * adapter's data rather than the field list.
     */
    scExerciseHomeAdapter myAdapter;
    scExerHomeTitleTxtAdapter ttadapter;

    /**
     * kkulkeOnBannerClick indexes bannerlist by the clicked banner position.
     */
    List<scHomeBannerBean> bannerlist, Gradelist;
    /**
     * Set in onAttach by casting the context, so the host must be an scMainActivity.
     */
    private scMainActivity mActivity;
    /**
     * 是否加载过数据
     */
    private boolean mInitData;
    /**
     * 是否加载过界面
     */
    private boolean mInitLayout;

    /**
     * release clears and nulls this list and the next two; showTitleRecylerview rebuilds
     * mexerTitleList when it finds it null.
     */
    private List<CourseEntity> mEntityList = new ArrayList<>();
    private List<EducationCentreEntity> mCentreEntityList = new ArrayList<>();
    private List<scExerHomeTitleBean> mexerTitleList = new ArrayList<>();
    private List<scExerHomeTitleTxtBean> mTitleTxtList = new ArrayList<>();
    private scExerciseTitleAdapter titleadapter;

    public static scMatchExercisesFragment newInstance() {
        return new scMatchExercisesFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of any other type throws ClassCastException here.
        mActivity = (scMainActivity) context;
    }

    /**
     * Starts true, so content shows until a permission reply with state false hides it.
     */
    public boolean HavePermission = true;

    /**
     * Shows the refresh container when permission is granted; otherwise hides it and puts the
     * no-permission text into normalLiner's second child.
     */
    public void ifShowByPermission() {
        if (HavePermission) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            ((TextView) normalLiner.getChildAt(1)).setText("暂无权限");
        }
    }

    @Override
    protected void initView(View view) {

        // The banner is set up first, so its height listener is registered before the first layout
        // pass.
        showbanner();

        t2.setText("专项强化训练");
        t2.setCompoundDrawablePadding(5);
        t2.setTextColor(getResources().getColor(R.color.normalred));
        mActivity.setTextviewDraw("left", 80, 60, t2, R.mipmap.ic_exer_shuangyuan);  //使用图片左边绘制在text上面

        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms, then stops the spinner and refetches; getinfo shows its own
                // loading dialog instead.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        getinfo();
                    }
                }, 500);
            }
        });

        // Five columns match the five entries in names and imgs, so the grid fills a single row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 5);
        manager.setOrientation(RecyclerView.VERTICAL);

        recy1.setLayoutManager(manager);
        mActivity.makescrollerbetter(recy1);

        // Uses the inner manager that swallows IndexOutOfBoundsException during layout, so a data
        // swap racing a layout pass does not crash.
        recy2.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mActivity.makescrollerbetter(recy2);

        // Short item-animator durations keep expand and collapse of list levels quick.
        recy2.getItemAnimator().setAddDuration(100);
        recy2.getItemAnimator().setRemoveDuration(100);
        recy2.getItemAnimator().setMoveDuration(200);
        recy2.getItemAnimator().setChangeDuration(100);

        // Opens the practice page for the tapped node. It passes the current level, the node name
        // plus a suffix as the title, moduleType 4, and the node's cuid.
        myAdapter = new scExerciseHomeAdapter(mActivity, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int pos, int type) {
                LogUtils.e("各单位请注意——————————————————pos=" + pos + "||name=" + myAdapter.mData.get(pos).getName());
                Intent intent = new Intent(getMyActivity(), scExercise_ThreeFlorTest_Activity.class);
                intent.putExtra("level", level);
                intent.putExtra("title", myAdapter.mData.get(pos).getName() + "专项强化练习");
                intent.putExtra("moduleType", 4);
                intent.putExtra("ThreeClassCuid", myAdapter.mData.get(pos).getCuid());
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
            }
        });

        recy2.setAdapter(myAdapter);
        // Lets the adapter ask the fragment to scroll recy2 to a position.
        myAdapter.setOnScrollToListener(new OnScrollToListener() {
            @Override
            public void scrollTo(int pos) {
                recy2.scrollToPosition(pos);
            }
        });

        showTitleRecylerview();

        // initTab resets level to 1 before any list request can be sent.
        initTab();
        // Registered only after every view is bound, because a sticky event can be delivered at
        // once and calls getinfo, which touches recy2.
        EventBus.getDefault().register(this);

        ifShowByPermission();
    }

    /**
     * Sticky and on the main thread, so an event posted before registration is still delivered.
     * Only type refreshThreeFlor with content 3 triggers a refetch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        if (eventBusBean.getType().equals("refreshThreeFlor") && eventBusBean.getContent().equals("3")) {
            getinfo();
        }
    }

    /**
     * Animates a view's rotation from one angle to another over 150 ms with deceleration, on API
     * 11 and above.
     */
    private void rotationExpandIcon(final View icon, float from, float to) {
        if (Build.VERSION.SDK_INT >= 11) {
            final ValueAnimator animator = ValueAnimator.ofFloat(from, to);
            animator.setDuration(150);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    icon.setRotation((Float) valueAnimator.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    /**
     * Shows the host's loading dialog and hides the list. It then posts the current level as
     * classLevel, and the reply returns to onDataSuccess under ExerHomeThreeFlorListcode.
     */
    public void getinfo() {

        if (mActivity != null)
            mActivity.showLoadingDialog("");

        recy2.setVisibility(View.GONE);
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_TestClassList)
                .addParam("classLevel", level + "")
                .tag(this)
                .enqueue(ExerHomeThreeFlorListcode, this);

    }

    /**
     * Asks the server whether the user has permission; type 2 is sent and the reply is handled
     * under MyCourses1.
     */
    public void checkTab2Permssion() {
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.IfHavePermisson)
                .addParam("type", "2")
                .tag(this)
                .enqueue(MyCourses1, this);
    }

    /**
     * Marks the layout as ready and runs the lazy-load check.
     */
    @Override
    protected void initData() {
        recy2.setVisibility(View.GONE);
        mInitLayout = true;
        initLoadData();
    }

    /**
     * 可见、界面已加载且未加载过数据时加载数据，否则已加载过数据时检查权限
     */
    private void initLoadData() {
        // Example: the first visible call with the layout ready only sets mInitData through
        // loadData. Any later call finds mInitData true and sends the permission check. While
        // invisible before first load, nothing happens.
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else
            //已经过了懒加载时机，后续用户操作，直接更新数据
            if (mInitData) {
                Logger.e(TAG, "更新数据");
                checkTab2Permssion();
            }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Only marks data as loaded; the list itself is fetched by getinfo through onLazyLoad,
        // refresh, tabs or events.
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs the lazy-load check only on becoming visible, never on becoming hidden.
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    private scMainActivity getMyActivity() {
        // Falls back to getActivity when onAttach has not set mActivity.
        return mActivity == null ? (scMainActivity) getActivity() : mActivity;
    }

    @Override
    public void onDestroyView() {
        //重要：释放资源
        release();
        // Clears every sticky event on the default bus, not only the ones this fragment receives,
        // before unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onLazyLoad() {

        // Each lazy load fetches the list for the current level.
        getinfo();

    }

    /**
     * 释放资源
     */
    private void release() {
        /* ArrayList ------------------*/
        if (mEntityList != null) mEntityList.clear();
        // After release the three lists and titleadapter are null, and a later
        // showTitleRecylerview call recreates mexerTitleList. mTitleTxtList is left as is.
        mEntityList = null;
        if (mCentreEntityList != null) mCentreEntityList.clear();
        mCentreEntityList = null;
        if (mexerTitleList != null) mexerTitleList.clear();
        mexerTitleList = null;

        titleadapter = null;

    }

    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * An index error during a layout pass is printed and that pass is abandoned instead of
         * crashing the app.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaced by the parsed server list on each successful list reply.
     */
    List<scExerHomeListBean> list = new ArrayList<>();
    List<scExerHomeListBean> listempty = new ArrayList<>();
    /**
     * Image URLs for the banner; setBanner passes this list to the banner adapter.
     */
    List<String> viewRes = new ArrayList<>();
    List<Integer> imagPath = new ArrayList<>();

    @Override
    public void onDataSuccess(int what, Object o, String result) {
        // The dialog is dismissed for every reply code, including codes that have no branch below.
        mActivity.dismissLoadingDialog();

        switch (what) {

            case MyCourses1:
                LogUtils.e("检测当前用户是否有1+x模块的权限:" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<scIfHavePermissionBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scIfHavePermissionBean>> info = new Gson().fromJson(result, type);
                    // Status 0 means success; the permission record is the first element of data.
                    if (info.getStatus() == 0) {
                        scIfHavePermissionBean bean = info.getData().get(0);
                        HavePermission = bean.isState();
                        // The result is stored in the fragment and mirrored into the host
                        // activity, together with the tab name, before visibility is refreshed.
                        mActivity.ifHavePermssion = HavePermission;
                        mActivity.tab2Name = bean.getName();
                        ifShowByPermission();
                    } else mActivity.showToastMessage(info.getMsg());


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                break;
            case ExerHomeThreeFlorListcode:
                LogUtils.e("返回首页三级列表结果" + result);

                Type historyType;
                try {
                    historyType = new TypeToken<kule_BaseBean<List<scExerHomeListBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scExerHomeListBean>> historyList = new Gson().fromJson(result, historyType);
                    // A null parse result skips both branches; a non-zero status passes the server
                    // message to ErrLoginAction.
                    if (historyList != null && historyList.getStatus() == 0) {

                        //标记三级列表各层的深度
                        for (int i = 0; i < historyList.getData().size(); i++) {
                            historyList.getData().get(i).setTreeDepth(0);
                            for (int j = 0; j < historyList.getData().get(i).getChildren().size(); j++) {
                                historyList.getData().get(i).getChildren().get(j).setTreeDepth(1);
                                for (int k = 0; k < historyList.getData().get(i).getChildren().get(j).getChildren().size(); k++) {
                                    historyList.getData().get(i).getChildren().get(j).getChildren().get(k).setTreeDepth(2);
                                }
                            }
                        }
                        list = historyList.getData();
                        // The list is shown only when the reply holds at least one top node; an
                        // empty or null list keeps it hidden.
                        myAdapter.addAll(list, 0);
                        if (list != null && list.size() != 0) {
                            LogUtils.e("现在开始显示三级列表*********************");
                            recy2.setVisibility(View.VISIBLE);
                        } else {
                            LogUtils.e("现在开始隐藏三级列表*********************");
                            recy2.setVisibility(View.GONE);
                        }

                    } else if (historyList != null) ErrLoginAction(historyList.getMsg());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    /**
     * Any failure, whatever the request code, closes the dialog and shows the same service-error
     * toast.
     */
    @Override
    public void onDataFailure(int what, int error, String err, boolean iSconect) {
        mActivity.dismissLoadingDialog();
        mActivity.showToastMessage("服务异常");
    }

    /**
     * Builds a new dialog that can be cancelled by back or by touching outside it.
     */
    public void showCommonAlertDialog(String title, String img, String messages) {
        build = new CommonAlertDialog.Builder(mActivity);
        build.setTitle(title);
        build.setMessage(messages);
        build.setImg(img);
        build.setCancelable(true);
        build.setCanceledOnTouchOutside(true);
        build.show();
    }


    //-----关于轮播广告的数据适配-------------------------------------------------------------------------------------------------

    public void showviews(List<scHomeBannerBean> list, int code) {

        switch (code) {
            case GetBannerlistcode:
                // Example: a list of size 4 loses index 3, then 2, then 1, leaving one item. Empty
                // or single-item lists are left unchanged.
                while (list.size() > 1) {
                    list.remove(list.size() - 1);
                }
                break;
            case ExerHomeTitleListcode:
                showTitleRecylerview();
                break;
        }
    }

    //-----关于轮播广告的数据适配-------------------------------------------------------------------------------------------------
    public void showbanner() {
        initBanneer();
    }

    /****
     * 现在开始显示题库模块了
     */
    String[] names = new String[]{"顺序练习", "每日一练", "模拟考试", "错题·收藏", "练习记录"};
    int[] imgs = new int[]{R.mipmap.ic_exerhome_t1, R.mipmap.ic_exerhome_t2, R.mipmap.ic_exerhome_t3
            , R.mipmap.ic_exerhome_t4, R.mipmap.ic_exerhome_t6};

    /**
     * Builds five entry beans and a new adapter on every call. Because each click reads level at
     * the moment of the tap, every page opens at the currently selected level.
     */
    public void showTitleRecylerview() {

        if (mexerTitleList == null) {
            mexerTitleList = new ArrayList<>();
        }

        mexerTitleList.clear();

        for (int i = 0; i < 5; i++)
            mexerTitleList.add(new scExerHomeTitleBean(names[i], imgs[i]));

        titleadapter = new scExerciseTitleAdapter(getMyActivity(), mexerTitleList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int pos, int type) {
                switch (pos) {
                    // Sequential practice, moduleType 1.
                    case 0:
                        Intent intent = new Intent(getMyActivity(), scExerciseOrderTest_Activity.class);
                        intent.putExtra("level", level);
                        intent.putExtra("moduleType", 1);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                        break;
                    case 1:
                        Intent intent4 = new Intent(getMyActivity(), scExerTest_Daily_Activity.class);
                        intent4.putExtra("level", level);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent4, true);
                        break;
                    // Mock exam goes through the rule page first, with moduleType 3.
                    case 2:
                        Intent intent3 = new Intent(getMyActivity(), scExercisePracticeRule_Activity.class);
                        intent3.putExtra("level", level);
                        intent3.putExtra("moduleType", 3);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent3, true);
                        break;

                    // Opens the wrong-answers and favourites page on its first tab, seletab 0.
                    case 3:
                        Intent intent5 = new Intent(mActivity, scExercise_Coll_Wrongs_Activity.class);
                        intent5.putExtra("seletab", 0);
                        intent5.putExtra("level", level);
                        ScreenManager.getScreenManager().startPage(mActivity, intent5, true);
                        break;

                    case 4:
                        Intent practiceintent = new Intent(getMyActivity(), scExerTest_History_Activity.class);
                        practiceintent.putExtra("level", level);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), practiceintent, true);
                        break;

                }
            }
        });

        recy1.setAdapter(titleadapter);
    }
    //--------------------------------一下都是banner轮播广告初始化展示-------------------------------------------------------------------------------------------------------

    private void initBanneer() {
        //动态设置banner高度
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the resize runs only once.
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = mActivity.getResources().getDisplayMetrics().widthPixels;
                // Keeps a 75:28 aspect ratio, for example a 1080 px wide screen gives 1080 * 28 /
                // 75 = 403 px after integer division.
                int height = width * 28 / 75;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                banner.setLayoutParams(layoutParams);
            }
        });
        setBanner();

    }

    /**
     * Each banner item is a URL from viewRes, loaded with 30 px rounded corners and a crossfade.
     * Clicks are forwarded by position, and the lifecycle observer ties the banner to this
     * fragment's lifecycle.
     */
    private void setBanner() {
        //设置banner轮播图
        banner.setAdapter(new BannerImageAdapter<String>(viewRes) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(holder.itemView).load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.imageView);
            }
        }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                kkulkeOnBannerClick(position);

            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mActivity));
    }

    /**
     * A link containing http opens in the web view. Otherwise, a link containing id= posts the
     * text after id= as courseCuid, for example a link ending in id=abc sends abc. The http check
     * comes first, so a link with both goes to the web view.
     */
    public void kkulkeOnBannerClick(int position) {
        if (bannerlist.get(position).getPictureLink().contains("http")) {
            Intent intent = new Intent(mActivity,
                    Webview_Activity.class);
            intent.putExtra("goto_url", bannerlist.get(position).getPictureLink());
            ScreenManager.getScreenManager().startPage(mActivity, intent, true);
        } else if (bannerlist.get(position).getPictureLink().contains("id=")) {
            // onDataSuccess has no branch for MyCourses, so this reply only dismisses the loading
            // dialog.
            NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.ClassDetails)
                    .addParam("courseCuid", bannerlist.get(position).getPictureLink().substring
                            (bannerlist.get(position).getPictureLink().indexOf("id=") + 3))
                    .tag(this)
                    .enqueue(MyCourses, this);
        }


    }
    //--------------------------------以上都是banner轮播广告初始化展示-------------------------------------------------------------------------------------------------------


    //--初始化顶部tab切换控件---

    kule_exercisehome_title_BottomDialog exerdialog;
    /**
     * Tab order sets the level: index 0, 1 and 2 become levels 1, 2 and 3.
     */
    String[] tabtitle = new String[]{"初级", "中级", "高级"};
    /**
     * Index of the selected tab, kept in sync by the selection listener and read by goLeftClick
     * and goRightClick.
     */
    int tabposition;
    /**
     * Sent as classLevel by getinfo and passed with every page-opening intent; it always equals
     * tabposition + 1 after initTab.
     */
    int level = 1;//当前选择的是：几级模块  一级初  二级中 三级高

    Animation LastAnimation, NextAnimation;

    /**
     * Request codes carried back into onDataSuccess and showviews to tell replies apart.
     */
    private static final int ExerHomeThreeFlorListcode = 10262;

    private static final int MyCourses1 = 10078;

    private static final int MyCourses = 10085;

    private static final int GetBannerlistcode = 10102;

    private static final int ExerHomeTitleListcode = 10104;

    /**
     * Drives the tab switch. Animation start hides the list; animation end re-enables
     * pull-to-refresh and fetches the list for the level already updated by the listener.
     */
    Animation.AnimationListener tabAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // Animation始时运行
            recy2.setVisibility(View.GONE);

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Animation结束时运行
            swipeRefreshLayout.setEnabled(true);
            getinfo();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // Animation重复时运行
        }

    };


    /**
     * Resets to the first tab and level 1 and publishes that level to the application object. It
     * then adds one custom-view tab per title, styling the first as selected.
     */
    private void initTab() {
        tabLayout.removeAllTabs();
        tabposition = 0;
        level = 1;
        mActivity.appl.setScExerCiseLevel(level);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//几个tab平分
        ViewCompat.setElevation(tabLayout, 10f);
        for (String tbname : tabtitle) {
            LogUtils.e("tbname=" + tbname);
            tabLayout.addTab(tabLayout.newTab().setText(tbname));
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = getTabView(i);
                if (i == 0) {
                    TextView textView = (TextView) tabView;
                    textView.setTextSize(14);
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.bule1));
                } else {
                    TextView textView = (TextView) tabView;
                    textView.setTextSize(13);
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.black60));
                }

                tab.setCustomView(tabView);
            }
        }
        // Attached only after the tabs exist, so building them triggers no animation or fetch.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    // Ignores selection of the tab already tracked, so no animation or fetch
                    // repeats.
                    if (tabposition == tab.getPosition()) return;
                    TextView textView = (TextView) customView;
                    textView.setTextSize(14);
                    textView.getPaint().setFakeBoldText(true); // 文本加粗
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.bule1));

                    Animation NextAnimation = null;

                    // Moving to a lower index slides in from the right, a higher index from the
                    // left. Equal indexes returned above, so an animation is always loaded here.
                    if (tabposition > tab.getPosition()) {
                        NextAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.push_right_in);//上一个+进来
                    } else if (tabposition < tab.getPosition()) {
                        NextAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.push_left_in);//进
                    }

                    NextAnimation.setDuration(420L);

                    // The level is updated before the animation starts, so getinfo in
                    // onAnimationEnd uses it. For example, selecting the third tab gives level 3.
                    tabposition = tab.getPosition();
                    level = tabposition + 1;
                    mActivity.appl.setScExerCiseLevel(level);
                    LogUtils.e("HomeFragment", "位置：" + tab.getPosition() + " onTabSelected: 选中:" + tab.getText());
                    NextAnimation.setAnimationListener(tabAnimationListener);
                    rely3.startAnimation(NextAnimation);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected style: 13 sp, not bold, grey.
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    TextView textView = (TextView) customView;
                    textView.getPaint().setFakeBoldText(false);
                    textView.setTextSize(13);
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.black60));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void goRightClick() {

        // Example: with three tabs it moves only while tabposition is below 2. Refresh stays
        // disabled until the slide animation's end listener re-enables it.
        if (tabposition < tabtitle.length - 1 && swipeRefreshLayout != null && tabLayout != null) {
            swipeRefreshLayout.setEnabled(false);
            tabLayout.getTabAt(tabposition + 1).select();
        }

    }

    public void goLeftClick() {

        // Moves only while tabposition is above 0, with the same refresh lock as goRightClick.
        if (tabposition > 0 && swipeRefreshLayout != null && tabLayout != null) {
            swipeRefreshLayout.setEnabled(false);
            tabLayout.getTabAt(tabposition - 1).select();
        }

    }

    private View getTabView(int currentPosition) {
        // Inflated without a parent; initTab casts the returned root to TextView, so the layout's
        // root must be that TextView.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tab_item_layout1, null);
        TextView tv = view.findViewById(R.id.tv_tab_text);
        tv.setText(tabtitle[currentPosition]);
        return view;
    }


    @Override
    protected int getLayoutId() {
        // Layout inflated by the base fragment for this screen.
        return R.layout.fragment_exercise;
    }


}
