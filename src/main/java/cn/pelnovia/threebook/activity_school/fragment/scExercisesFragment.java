/*
 * Drives the exercise home screen: a banner, a five-tile grid of practice entries in recy1, a
 * three-tab level selector and a server-loaded three-level course tree in recy2. The selected tab
 * sets the shared level field (tab index plus one), which every tile and tree click passes to the
 * next screen and which getinfo sends as classLevel. Requests go out through NetWorkRequest with
 * this fragment as callback, and onDataSuccess routes each response by its request code, either
 * updating the permission state and calling ifShowByPermission, or filling the tree adapter.
 * Switching tabs plays a slide animation on rely3 whose end reloads the tree; pull-to-refresh and
 * a sticky EventBus event also reload it. The fragment must be attached to an scMainActivity,
 * registers with EventBus in initView and unregisters in onDestroyView.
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
import android.view.ViewGroup;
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
 * Implements NetworkOkHttpResponse so this same instance receives the result of every request it
 * enqueues, and each request is tagged with this fragment.
 */
public class scExercisesFragment extends BaseLazyFragment implements NetworkOkHttpResponse {
    private static final String TAG = "HomeFragment";
    kule_exercisehome_title_BottomDialog exerdialog;
    private List<CourseEntity> mEntityList = new ArrayList<>();
    private List<EducationCentreEntity> mCentreEntityList = new ArrayList<>();
    private List<scExerHomeTitleBean> mexerTitleList = new ArrayList<>();
    private List<scExerHomeTitleTxtBean> mTitleTxtList = new ArrayList<>();
    /**
     * Set in onAttach and used for dialogs, toasts, resources and the shared application object;
     * getMyActivity falls back to getActivity() when it is null.
     */
    private scMainActivity mActivity;
    @BindView(R.id.recy1)
    RecyclerView recy1;
    @BindView(R.id.recy2)
    RecyclerView recy2;
    @BindView(R.id.recy3)
    RecyclerView recy3;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.banner)
    Banner banner;
    private scExerciseTitleAdapter titleadapter;
    scExerHomeTitleTxtAdapter ttadapter;
    /**
     * 布局View是否创建
     */
    private boolean mInitLayout;
    /**
     * 初始化数据
     */
    private boolean mInitData;
    /**
     * Holds the course tree; the click listener reads its mData by position, so names and cuids
     * come from the adapter's data rather than from the list field.
     */
    scExerciseHomeAdapter myAdapter;
    /**
     * Starts true, so ifShowByPermission fetches the tree before any permission response arrives;
     * a permission response may set it false, which hides the refresh layout.
     */
    public boolean HavePermission =true;
    CommonAlertDialog.Builder build;
    List<scHomeBannerBean> Gradelist;
    /**
     * Read by position in kkulkeOnBannerClick, so it must hold one entry per banner image in
     * viewRes, in the same order.
     */
    List<scHomeBannerBean> bannerlist;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    /**
     * Replaced by the parsed server data on each successful tree response and passed to the
     * adapter at the same time.
     */
    List<scExerHomeListBean> list=new ArrayList<>();
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.rely2)
    RelativeLayout rely2;
    @BindView(R.id.rely3)
    RelativeLayout rely3;
    List<scExerHomeListBean> listempty=new ArrayList<>();
    Animation LastAnimation;
    Animation NextAnimation;
    public static scExercisesFragment newInstance() {
        return new scExercisesFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment works only inside scMainActivity; any other host throws
        // ClassCastException here. Setting the field before the views are created lets initView
        // use the activity's helpers.
        mActivity = (scMainActivity) context;
    }

    /**
     * Either shows the refresh layout and requests the tree for the current level, or hides it and
     * writes the no-permission text into the second child of normalLiner, which must therefore be
     * a TextView.
     */
    public void ifShowByPermission(){
        if (HavePermission ){
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            getinfo();
        }else {
            swipeRefreshLayout.setVisibility(View.GONE);
            ( (TextView)normalLiner.getChildAt(1)).setText("暂无权限");
        }

    }
    /**
     * Runs once the views are bound: builds the banner, styles the header t2, sets up refresh,
     * both lists and the tabs, then registers for EventBus; initTab resets level to 1, so the
     * first tree request uses the first tab.
     */
    @Override
    protected void initView(View view) {
        //设置banner图片
        showbanner();
        t2.setText("专项强化训练");
        t2.setCompoundDrawablePadding(5);
        t2.setTextColor(getResources().getColor(R.color.normalred));
        mActivity.setTextviewDraw("left", 80, 60, t2, R.mipmap.ic_exer_shuangyuan);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);//下拉刷新控件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        // Waits 500 ms on a Handler bound to the calling
                                                        // thread's looper, then stops the spinner; getinfo
                                                        // shows its own loading dialog instead.
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                swipeRefreshLayout.setRefreshing(false);
                                                                getinfo();
                                                            }
                                                        }, 500);
                                                    }
                                                }
        );
        // Five columns, so the five entry tiles built by showTitleRecylerview fit in a single row.
        GridLayoutManager linearLayoutManager1 = new GridLayoutManager(mActivity, 5);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        recy1.setLayoutManager(linearLayoutManager1);
        mActivity.makescrollerbetter(recy1);

        // Uses the inner manager, whose onLayoutChildren catches IndexOutOfBoundsException, so a
        // layout pass during a data swap logs the error instead of crashing.
        recy2.setLayoutManager(new WrapContentLinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));
        mActivity.makescrollerbetter(recy2);

        // Sets add, remove and change animations to 100 ms and moves to 200 ms for tree row
        // updates.
        recy2.getItemAnimator().setAddDuration(100);
        recy2.getItemAnimator().setRemoveDuration(100);
        recy2.getItemAnimator().setMoveDuration(200);
        recy2.getItemAnimator().setChangeDuration(100);

        // A node click opens the practice test for that node with moduleType 4, the current level,
        // the node's cuid and a title built from its name; for example, a node named X gives the
        // title X专项强化练习.
        myAdapter =new  scExerciseHomeAdapter(mActivity, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(final int pos, int viewType) {
                LogUtils.e("各单位请注意——————————————————pos="+pos+"||name="+myAdapter.mData.get(pos).getName());
                Intent intent = new Intent(getMyActivity(), scExercise_ThreeFlorTest_Activity.class);
                intent.putExtra("level", level);
                intent.putExtra("title",myAdapter.mData.get(pos).getName()+"专项强化练习");
                intent.putExtra("moduleType", 4);
                intent.putExtra("ThreeClassCuid", myAdapter.mData.get(pos).getCuid());
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
            }
        });
        recy2.setAdapter(myAdapter);
        //适配器请求滚动时，让recy2滚动到指定位置
        myAdapter.setOnScrollToListener(new OnScrollToListener() {
            @Override
            public void scrollTo(int position) {
                recy2.scrollToPosition(position);
            }
        });
        showTitleRecylerview();
        initTab();
        //注册绑定EventBus
        EventBus.getDefault().register(this);
    }
    /**
     * Sticky, so an event posted before registration is still delivered once the fragment
     * registers. Only type refreshThreeFlor with content 3 reloads the tree, and both getters must
     * return non-null or equals throws.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean ev) {
        if (ev.getType().equals("refreshThreeFlor")&&ev.getContent().equals("3")) {
            getinfo();
        }
    }
    /**
     * Shared by every tab switch: the tree is hidden when the slide starts, then reloaded for the
     * new level when it ends, and the refresh gesture, which goLeftClick and goRightClick turn
     * off, is turned back on.
     */
    Animation.AnimationListener tabAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            recy2.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            swipeRefreshLayout.setEnabled(true);
            getinfo();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Rotates view from one angle to another over 150 ms with deceleration, setting the rotation
     * on every animator frame; below Honeycomb nothing happens.
     */
    private void rotationExpandIcon(final View view, float from, float to) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(150);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    view.setRotation((Float) valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }
    /**
     * Hides the tree until the response arrives, then posts the current level as classLevel; the
     * result comes back through onDataSuccess under scExer_TestClassList_Code. Both callbacks
     * dismiss the loading dialog.
     */
    public void getinfo() {
        if (mActivity != null) mActivity.showLoadingDialog("");
        recy2.setVisibility(View.GONE);
        NetWorkRequest.getRequestManager().post().url(HttpConfig.scExer_TestClassList).addParam("classLevel", "" + level).tag(this).enqueue(HttpConfig.scExer_TestClassList_Code, this);

    }

    /**
     * Asks whether the user may open the type 2 module; onDataSuccess handles the answer and may
     * call ifShowByPermission, and through it getinfo.
     */
    public void checkTab2Permssion(){
        NetWorkRequest.getRequestManager().post().url(HttpConfig.IfHavePermisson).addParam("type","2").tag(this).enqueue(HttpConfig.IfHavePermissonCode, this);
    }

    @Override
    protected void initData() {
        // Marks the layout as created, so initLoadData can proceed once the fragment is also
        // visible.
        mInitLayout = true;
        recy2.setVisibility(View.GONE);
        initLoadData();
    }

    /**
     * Runs loadData at most once, and only when the fragment is both visible and laid out; later
     * calls only log. It is called from initData and from setUserVisibleHint, and whichever sees
     * both conditions true first does the load.
     */
    private void initLoadData() {
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    /**
     * Only sets the flag and logs; the tree itself is fetched by onLazyLoad through getinfo.
     */
    private void loadData() {
        //标记数据已经加载
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    /**
     * Prefers the field set in onAttach and otherwise casts the host activity.
     */
    private scMainActivity getMyActivity() {
        return mActivity == null ? (scMainActivity) getActivity() : mActivity;
    }

    @Override
    public void onDestroyView() {
        // release runs before unregistering and before the superclass call, so the lists are
        // cleared while the views still exist.
        release();
        // Clears every sticky event on the default bus, not only the ones this fragment handles,
        // so a pending refresh event is not delivered again on the next registration.
        EventBus.getDefault().removeAllStickyEvents();//取消全部粘性事件的注册
        EventBus.getDefault().unregister(this);//解除注册
        super.onDestroyView();
    }

    @Override
    protected void onLazyLoad() {

        // The lazy first load goes through the permission switch, so while HavePermission is still
        // true this fetches the tree.
        ifShowByPermission();
    }

    /**
     * Clears and nulls the lists and drops the title adapter; showTitleRecylerview recreates
     * mexerTitleList when it is null, so the title grid can still be rebuilt later.
     */
    private void release() {
        if (mEntityList != null) mEntityList.clear();
        mEntityList = null;
        if (mCentreEntityList != null) mCentreEntityList.clear();
        mCentreEntityList = null;
        mexerTitleList.clear();
        mexerTitleList = null;
        titleadapter = null;
    }


    @Override
    public void onDataSuccess(int requestId, final Object tag, final String response) {
        // Dismisses the loading dialog before dispatching, for every request code, including codes
        // that have no case below.
        mActivity.dismissLoadingDialog();
        switch (requestId) {
            case HttpConfig.IfHavePermissonCode://检测当前用户是否有1+x模块的权限
                LogUtils.e("!!!检测当前用户是否有1+x模块的权限:" + response);
                kule_BaseBean<List<scIfHavePermissionBean>> store_map = null;
                try {
                    Type storedatamap = new TypeToken<kule_BaseBean<List<scIfHavePermissionBean>>>() {
                    }.getType();
                    store_map = new Gson().fromJson(response, storedatamap);
                    // Only entries whose reserve1 is 1 are applied; if several match, each one
                    // calls ifShowByPermission and the last one's state remains. A non-zero status
                    // or empty data shows the server message instead.
                    if (store_map.getStatus() == 0&&store_map.getData().size()>0) {
                        for (scIfHavePermissionBean mm : store_map.getData()){
                            if (mm.getReserve1().equals("1")){
                                HavePermission =  mm.isState() ;
                                mActivity.ifHavePermssion = HavePermission ;
                                mActivity.tab2Name=mm.getName();//设置顶部主标题（如1+X）
                                // The top title shows the server-supplied name only when
                                // permission is granted; otherwise it shows the fixed text 1+X.
                                mActivity.onexTxt.setText(HavePermission ?mActivity.tab2Name:"1+X");
                                ifShowByPermission();
                            }
                        }
                    } else {
                        mActivity.showToastMessage(store_map.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.scExer_TestClassList_Code://首页三级列表结果
                LogUtils.e("返回首页三级列表结果" + response);
                kule_BaseBean<List<scExerHomeListBean>> store_map1 = null;
                try {
                    Type storedatamap = new TypeToken<kule_BaseBean<List<scExerHomeListBean>>>() {
                    }.getType();
                    store_map1 = new Gson().fromJson(response, storedatamap);

                    // A null parse result is skipped without a message; a non-zero status goes to
                    // ErrLoginAction with the server message.
                    if (store_map1 != null && store_map1.getStatus() == 0) {
                        //完善数据结构，标记数据结构的深度（如果有更深的结构，请自行添加）
                        for (int i = 0; i < store_map1.getData().size(); i++) {
                            // Top-level nodes get depth 0, their children 1 and grandchildren 2;
                            // for example, a course with two chapters of three sections each
                            // yields one 0, two 1s and six 2s. Nodes deeper than that are left
                            // unmarked.
                            store_map1.getData().get(i).setTreeDepth(0);//标记数据的结构深度
                            for (int j = 0; j < store_map1.getData().get(i).getChildren().size(); j++) {
                                store_map1.getData().get(i).getChildren().get(j).setTreeDepth(1);
                                for (int k = 0; k < store_map1.getData().get(i).getChildren().get(j).getChildren().size(); k++) {
                                    store_map1.getData().get(i).getChildren().get(j).getChildren().get(k).setTreeDepth(2);
                                }
                            }
                        }
                        // The parsed list replaces the field and goes to the adapter before
                        // visibility is decided; an empty result keeps the tree hidden, as getinfo
                        // left it.
                        list = store_map1.getData();
                        myAdapter.addAll(list,0);
                        if (list==null||list.size()==0){
                            LogUtils.e("现在开始隐藏三级列表*********************");
                            recy2.setVisibility(View.GONE);
                        }else {
                            LogUtils.e("现在开始显示三级列表*********************");
                            recy2.setVisibility(View.VISIBLE);
                        }
                    } else if (store_map1 != null) {
                        ErrLoginAction(store_map1.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    @Override
    public void onDataFailure(int requestId, int businessErrorCode, String message, boolean isNetworkError) {
        // Failure handling ignores the request code and error details: every failure dismisses the
        // dialog and shows the same toast.
        mActivity.dismissLoadingDialog();
        mActivity.showToastMessage("服务异常");
    }

    /**
     * Keeps the builder in the build field; the dialog closes on back or on a touch outside it.
     */
    public void showCommonAlertDialog(String title, String img, String content) {
        build = new CommonAlertDialog.Builder(mActivity);
        build.setTitle(title);
        build.setMessage(content);
        build.setImg(img);
        build.setCancelable(true);
        build.setCanceledOnTouchOutside(true);
        build.show();

    }

    /**
     * Code 10102 trims vurl in place to its first element, so three entries become one and an
     * empty list stays empty; 10104 rebuilds the title grid; any other code does nothing.
     */
    public void showviews(List<scHomeBannerBean> vurl, int inin) {
        switch (inin) {
            case 10102://banner
                while (vurl.size() > 1) {
                    vurl.remove(vurl.size() - 1);
                }
                break;
            case 10104://布局填充；
                showTitleRecylerview();
                break;

        }

    }


//-----------------------------------------首页显示----Start-----------------------------------------

    //显示banner
    public void showbanner() {
        initBanneer();
    }

    /**
     * Image URLs bound by the banner adapter; a page's position in this list is the index used
     * into bannerlist on click.
     */
    List<String> viewRes = new ArrayList<>();
    /**
     * names and imgs are parallel arrays: index m gives a tile's label and icon, and the click
     * switch in showTitleRecylerview relies on this order.
     */
    String[] names = {"顺序练习", "每日一练", "模拟考试", "错题·收藏", "练习记录", };
    int[] imgs = {R.mipmap.ic_exerhome_t1, R.mipmap.ic_exerhome_t2, R.mipmap.ic_exerhome_t3,
            R.mipmap.ic_exerhome_t4, R.mipmap.ic_exerhome_t6,};

    List<Integer> imagPath = new ArrayList<>();

    /**
     * Rebuilds the five tiles and a new adapter on each call; click positions 0 to 4 follow the
     * order of names, and each opens its screen with the current level.
     */
    public void showTitleRecylerview() {
        if (mexerTitleList == null) mexerTitleList = new ArrayList<>();
        mexerTitleList.clear();
        for (int m = 0; m < 5; m++) {
            mexerTitleList.add(new scExerHomeTitleBean(names[m],  imgs[m]));
        }

        titleadapter = new scExerciseTitleAdapter(getMyActivity(), mexerTitleList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                switch (position){
                    case 0:
                        Intent intent = new Intent(getMyActivity(), scExerciseOrderTest_Activity.class);
                        intent.putExtra("level", level);
                        intent.putExtra("moduleType", 1);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                        break;
                    case 1:
                        Intent intent1 = new Intent(getMyActivity(), scExerTest_Daily_Activity.class);
                        intent1.putExtra("level", level);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent1, true);
                        break;
                    case 2:
                        Intent intent4 = new Intent(getMyActivity(), scExercisePracticeRule_Activity.class);
                        intent4.putExtra("level", level);
                        intent4.putExtra("moduleType",3);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent4, true);
                        break;
                    case 3:
                        Intent intent2 = new Intent(mActivity, scExercise_Coll_Wrongs_Activity.class);
                        intent2.putExtra("seletab", 0);
                        intent2.putExtra("level", level);
                        ScreenManager.getScreenManager().startPage(mActivity, intent2, true);

                        break;
                    case 4:
                        Intent intent3 = new Intent(getMyActivity(), scExerTest_History_Activity.class);
                        intent3.putExtra("level", level);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent3, true);
                        break;
                }


            }
        });
        recy1.setAdapter(titleadapter);


    }


    /**
     * The listener removes itself on the first layout, so the height is set once. The height is
     * screen width times 28/75 with integer division; for example, a width of 1080 px gives
     * 30240/75 = 403 px.
     */
    private void initBanneer() {
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mActivity.getResources().getDisplayMetrics().widthPixels * 28 / 75);
                banner.setLayoutParams(params);
            }
        });
        setBanner();
    }

    /**
     * Each bound image is loaded by Glide with 30 px rounded corners and a cross-fade; clicks pass
     * the page position to kkulkeOnBannerClick, and the lifecycle observer ties the banner to this
     * fragment.
     */
    private void setBanner() {
        banner.setAdapter(new BannerImageAdapter<String>(viewRes) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data)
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
     * Links containing http open in Webview_Activity. Otherwise, for a link containing id=,
     * everything after the first id= is taken as the course cuid, so course?id=A12 gives A12, and
     * a course detail request is sent. Links with neither do nothing.
     */
    public void kkulkeOnBannerClick(int pos) {
        if (bannerlist.get(pos).getPictureLink().contains("http")) {
            Intent intent = new Intent(mActivity, Webview_Activity.class);
            intent.putExtra("goto_url", bannerlist.get(pos).getPictureLink());
            ScreenManager.getScreenManager().startPage(mActivity, intent, true);
        } else if (bannerlist.get(pos).getPictureLink().contains("id=")) {
            //判断是否是课程详情，如果是课程详情则拿到课程CUID，然后接口获取课程详情
            String cuuid = bannerlist.get(pos).getPictureLink().substring(bannerlist.get(pos).getPictureLink().indexOf("id=") + 3);
            NetWorkRequest.getRequestManager().post().url(HttpConfig.ClassDetails).addParam("courseCuid", cuuid).tag(this).enqueue(HttpConfig.ClassDetailsCode, this);
        }

    }

//-----------------------------------------首页显示----END-----------------------------------------


//------------------------------------------------导航数字----------------------------------------start

    private void initTab() {

        // Clears the tabs and resets position and level before rebuilding, and stores level 1 in
        // the application object so the application-wide value matches.
        tabLayout.removeAllTabs();
        tabposition = 0;
        level = 1;
        mActivity.appl.setScExerCiseLevel(level);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(tabLayout, 10);

        // Adding the first tab selects it before the listener below exists, so no animation or
        // reload runs during setup.
        for (String tbname : tabtitle) {
            LogUtils.e("tbname=" + tbname);
            tabLayout.addTab(tabLayout.newTab().setText(tbname));
        }

        // 使用自定义的TabItem
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = getTabView(i);
                // Tab 0 starts in the selected style, larger and blue, and the rest use the style
                // that onTabUnselected applies. The casts require the inflated tab root to be a
                // TextView.
                if (i == 0) {

                    ((TextView) customView).setTextSize(14);
                    ((TextView) customView).setTextColor(ContextCompat.getColor(mActivity, R.color.bule1));
                } else {
                    ((TextView) customView).setTextSize(13);
                    ((TextView) customView).setTextColor(ContextCompat.getColor(mActivity, R.color.black60));
                }
                tab.setCustomView(customView);
            }
        }

        // 添加 OnTabSelectedListener
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tabw) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    TextView textView = (TextView) customView;
                    textView.setTextSize(13);
                    textView.getPaint().setFakeBoldText(false);
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.black60));
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    // Reselecting the current position does nothing, which also guarantees that
                    // one of the two branches below sets LastAnimation.
                    if (tabposition == tab.getPosition()) return;
                    Animation LastAnimation = null;
                    TextView textView = (TextView) customView;
                    textView.setTextSize(14);
                    textView.getPaint().setFakeBoldText(true);
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.bule1));
                    // The local LastAnimation is used here, not the field of the same name. Moving
                    // to a lower index loads push_right_in and a higher one loads push_left_in;
                    // for example, going from tab 2 to tab 0 loads push_right_in.
                    if (tabposition > tab.getPosition()) {//从右往左
                        LastAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.push_right_in);
                    } else if (tabposition < tab.getPosition()) {//从左往右
                        LastAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.push_left_in);
                    }
                    LastAnimation.setDuration(420);//设置动画播放的时长

                    // level is position plus one, so tabs 0, 1 and 2 give levels 1, 2 and 3; the
                    // new level is stored before the animation starts, so the reload at its end
                    // uses it.
                    tabposition = tab.getPosition();
                    level=tabposition+1;
                    mActivity.appl.setScExerCiseLevel(level);
                    LogUtils.e("HomeFragment", "位置：" + tab.getPosition() + " onTabSelected: 选中:" + tab.getText());
                    LastAnimation.setAnimationListener(tabAnimationListener);
                    // Animating rely3 fires tabAnimationListener, which hides the tree and then
                    // reloads it.
                    rely3.startAnimation(LastAnimation);
                }
            }
        });
    }
    /**
     * Three level labels; the length of this array bounds goRightClick and the indexes used by
     * getTabView.
     */
    String[] tabtitle = {"初级","中级","高级"};
    /**
     * Index of the selected tab, kept in step by onTabSelected and read by the arrow methods.
     */
    int tabposition;
    int level=1;
    /**
     * Selects the next tab if there is one, and turns the refresh gesture off until the tab
     * animation ends. On the last tab, position 2, nothing happens, and the null checks cover
     * calls made before the views are bound.
     */
    public void goRightClick() {
        if (tabposition<tabtitle.length-1){
            if (swipeRefreshLayout!=null&&tabLayout!=null){
                swipeRefreshLayout.setEnabled(false);
                tabLayout.getTabAt(tabposition+1).select();
            }
        }
    }

    /**
     * Same as goRightClick but toward position 0; on tab 0 nothing happens.
     */
    public void goLeftClick() {
        if (tabposition>0){
            if (swipeRefreshLayout!=null&&tabLayout!=null){
                swipeRefreshLayout.setEnabled(false);
                tabLayout.getTabAt(tabposition-1).select();
            }
        }
    }

    /**
     * Inflates one tab item without a parent and sets its label from tabtitle at that index.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tab_item_layout1, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tab_text);
        tv.setText(tabtitle[position]);
        return view;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exercise;
    }
    /**
     * An inner, non-static class, so each instance holds a reference to this fragment.
     */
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
         * Catches IndexOutOfBoundsException from the base layout pass and only prints it, so the
         * app keeps running instead of crashing.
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
}
