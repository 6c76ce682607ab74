/*
 * Shows one tab of knowledge points, either wrong questions or collected questions, as a tree of
 * up to three levels, with today's and total counts in two header cards. tabtype picks the
 * endpoint that is posted to and the practice screen a row opens. Lists are fetched on lazy load,
 * on pull to refresh and on a sticky "refreshThreeFlor" event. Both request codes end in
 * onDataSuccess, which tags tree depths, fills the counts and hands the list to the adapter. The
 * host must be a scExercise_Coll_Wrongs_Activity, because level and appl are read through that
 * cast.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scExerHomeTitleTxtAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scExerciseHomeAdapter;
import cn.pelnovia.threebook.activity_school.bean.scCollThreeListBean;
import cn.pelnovia.threebook.activity_school.bean.scExerHomeListBean;
import cn.pelnovia.threebook.activity_school.intface.OnScrollToListener;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.CommonAlertDialog;
import com.android.lib.util.ScreenManager;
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

public class scExercise_Collction_wrongs_Fragment extends BaseLazyFragment implements NetworkOkHttpResponse {
    private static final String TAG = "Exer_coll_wrongs_Fragment";
    /**
     * mInitLayout turns true in initData and mInitData turns true in loadData. Together they let
     * initLoadData run loadData at most once, and only after the layout exists and the fragment is
     * visible.
     */
    private boolean mInitLayout;
    private boolean mInitData;
    /**
     * Top-level tree items from the latest successful response. Each success replaces it and
     * passes it to myAdapter.
     */
    List<scExerHomeListBean> list = new ArrayList<>();
    scExerHomeTitleTxtAdapter ttadapter;
    scExerciseHomeAdapter myAdapter;
    public static scExercise_Collction_wrongs_Fragment newInstance(Context context, int tabtype) {
        return new scExercise_Collction_wrongs_Fragment(context, tabtype);
    }

    private BaseActivity mActivity;

    @BindView(R.id.ry1i1)
    ImageView ry1i1;
    @BindView(R.id.ry1t1)
    TextView ry1t1;
    @BindView(R.id.rly1)
    RelativeLayout rly1;
    @BindView(R.id.ry1i2)
    ImageView ry1i2;
    @BindView(R.id.ry1t2)
    TextView ry1t2;
    @BindView(R.id.rly2)
    RelativeLayout rly2;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.recy2)
    RecyclerView recy2;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    int tabtype;//  0为知识点错题   1为知识点收藏
    /**
     * The context is cast to BaseActivity here and to scExercise_Coll_Wrongs_Activity later, so
     * any other host fails with ClassCastException.
     */
    public scExercise_Collction_wrongs_Fragment(Context context, int tabtype) {
        mActivity = (BaseActivity) context;
        this.tabtype = tabtype;
    }

    /**
     * Width and height of rly1 from its first layout pass. The two count labels are sized and
     * placed from them.
     */
    int ly_weight;
    int ly_height;
    @Override
    protected void initView(View view) {

        ry1i1.setImageResource(tabtype == 0? R.mipmap.ic_exercise_wrongs_today:R.mipmap.ic_exercise_collctions_today);
        ry1i2.setImageResource(tabtype == 0? R.mipmap.ic_exercise_wrongs_all:R.mipmap.ic_exercise_collctions_all);
        t2.setText(tabtype == 0? "知识点错题":"知识点收藏");
        t2.setCompoundDrawablePadding(5);
        t2.setTextColor(getResources().getColor(R.color.normalred));
        mActivity.setTextviewDraw("left",80,60,t2, R.mipmap.ic_exer_shuangyuan);

        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // After 500 ms the spinner is hidden and then getList starts the request, so the
                // spinner is gone before the data arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //更新数据
                        swipeRefreshLayout.setRefreshing(false);//隐藏刷新提示
                        //刷新数据
                        getList();
                    }
                }, 500);//500毫秒后执行Runnable中的run方法
            }
        });

        GridLayoutManager manager = new GridLayoutManager(mActivity,4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        // The list uses the wrapper below, which catches IndexOutOfBoundsException during layout
        // instead of crashing.
        recy2.setLayoutManager(new WrapContentLinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));
        mActivity.makescrollerbetter(recy2);
        recy2.getItemAnimator().setAddDuration(100);
        recy2.getItemAnimator().setRemoveDuration(100);
        recy2.getItemAnimator().setMoveDuration(200);
        recy2.getItemAnimator().setChangeDuration(100);
        // pos indexes the adapter's own mData. The row's cuid, its name plus a suffix naming the
        // mode, and the host's level go to the practice screen that tabtype selects.
        myAdapter = new scExerciseHomeAdapter(mActivity,list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int pos, int viewType) {
                if(tabtype == 0){
                    LogUtils.e("各单位请注意——————————————————pos="+pos+"||name="+myAdapter.mData.get(pos).getName());
                    Intent intent = new Intent(mActivity,scExercise_WrongsTest_Activity.class);
                    intent.putExtra("level", ((scExercise_Coll_Wrongs_Activity)mActivity).level);
                    intent.putExtra("title", myAdapter.mData.get(pos).getName()+"错题重练");
                    intent.putExtra("ThreeClassCuid", myAdapter.mData.get(pos).getCuid());
                    ScreenManager.getScreenManager().startPage(mActivity,intent,true);
                }else{
                    LogUtils.e("各单位请注意——————————————————pos="+pos+"||name="+myAdapter.mData.get(pos).getName());
                    Intent intent = new Intent(mActivity,scExercise_CollTest_Activity.class);
                    intent.putExtra("level", ((scExercise_Coll_Wrongs_Activity)mActivity).level);
                    intent.putExtra("title", myAdapter.mData.get(pos).getName()+"收藏题目练习");
                    intent.putExtra("ThreeClassCuid", myAdapter.mData.get(pos).getCuid());
                    ScreenManager.getScreenManager().startPage(mActivity,intent,true);
                }
            }
        });

        myAdapter.setType(1);

        recy2.setAdapter(myAdapter);
        // Lets the adapter move the list to a position it picks.
        myAdapter.setOnScrollToListener(new OnScrollToListener() {
            @Override
            public void scrollTo(int position) {
                recy2.scrollToPosition(position);
            }
        });

        initDatas();

        rly1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        rly2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Removes itself after the first pass. It is added before the two label listeners, which
        // read ly_weight and ly_height.
        rly1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                    rly1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ly_weight=rly1.getWidth();
                    ly_height=rly1.getHeight();

            }
        });
        ry1t1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ry1t1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) ry1t1.getLayoutParams();
                    // Integer arithmetic that truncates. If rly1 is 572 by 288 px, the width is
                    // 572*61/143 = 244, the left margin is 81 and the top margin is 288*79/144 =
                    // 158.
                    p.width = ly_weight * 61 / 143;
                    p.setMargins(ly_weight * 81 / 572, ly_height * 79 / 144, 0, 0);
                    ry1t1.setLayoutParams(p);
                ry1t1.setText("0");
            }
        });
        ry1t2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ry1t2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // This label is also placed from rly1's size, not rly2's, so both cards are
                    // assumed to share the same dimensions.
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) ry1t2.getLayoutParams();
                    p.width = ly_weight * 61 / 143;
                    p.setMargins(ly_weight * 81 / 572, ly_height * 79 / 144, 0, 0);
                    ry1t2.setLayoutParams(p);
                ry1t2.setText("0");

            }
        });

        //注册
        EventBus.getDefault().register(this);
    }
    CommonAlertDialog.Builder build;
    //tabtype 为0时刷新错题列表，否则刷新收藏列表
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        // Only "refreshThreeFlor" is handled. This fragment's tabtype chooses the list whatever
        // the content is: 0 reloads wrong questions, anything else reloads collections.
        if(eventBusBean.getType().equals("refreshThreeFlor")){
            if(tabtype == 0){
                getWrongsThreeFlorList();
            }else{
                getCollThreeFlorList();
            }

        }
    }
    /**
     * Animates the view's rotation from from to to over 150 ms with deceleration. Below Honeycomb
     * it does nothing.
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
     * Chooses the wrong-question or the collection request by tabtype.
     */
    public void getList(){
        if (tabtype == 0){
            getWrongsThreeFlorList();
        }else{
            getCollThreeFlorList();
        }
    }
    //获取错题列表——三级知识点
    public void getWrongsThreeFlorList(){
        // The list is hidden while loading. onDataSuccess makes it visible again only when the
        // response has items.
        recy2.setVisibility(View.GONE);
        if (mActivity != null) {
            mActivity.showLoadingDialog("");
        }
        // classLevel is read from the host's appl. Request code 10269 marks this as a
        // wrong-question response when onDataSuccess receives it.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_WrongThreeList)
                .addParam("classLevel", ""+((scExercise_Coll_Wrongs_Activity) mActivity).appl.getScExerCiseLevel())
                .addParam("answerState", "2")
                .tag(this).enqueue(10269, scExercise_Collction_wrongs_Fragment.this);
    }

    //获取收藏列表——三级知识点
    public void getCollThreeFlorList(){
        if (mActivity != null) {
            mActivity.showLoadingDialog("");
        }
        // Code 10261 marks a collection response. This request does not hide recy2 before it is
        // sent.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.scExer_ColletThreeList)
                .addParam("classLevel", ""+((scExercise_Coll_Wrongs_Activity) mActivity).appl.getScExerCiseLevel())
                .tag(this).enqueue(10261, this);
    }

    @Override
    protected void initData() {
        mInitLayout = true;
        initLoadData();
    }

    private void initLoadData() {
        // loadData only sets mInitData and logs. The lists themselves come from getList.
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            //只在第一次切换此Fragment时用于加载一次数据
            loadData();
        } else if (mInitData) {
            //更新数据
            Logger.e(TAG, "更新数据");
        }
    }

    /**
     * 这里实现Fragment数据的缓加载.
     *
     * @param isVisibleToUser Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    private void loadData() {
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void onDestroyView() {
        // removeAllStickyEvents clears sticky events of every type from the default bus, not only
        // the ones this fragment uses.
        release();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void release(){
        list.clear();
        list = new ArrayList<>();
    }
    @Override
    public void onDataSuccess(int requestCode, Object t, String json) {
        // The dialog is dismissed for every request code, before the code is checked.
        mActivity.dismissLoadingDialog();
        if(requestCode == 10261||requestCode == 10269){
            LogUtils.e("获取"+(tabtype==0?"错题本":"收藏夹")+"三级列表结果"+json);
            try {
                // The TypeToken keeps the generic type scCollThreeListBean, which Gson needs to
                // build the data object.
                Type typeGreen =
                        new TypeToken<kule_BaseBean<scCollThreeListBean>>() {
                        }.getType();
                kule_BaseBean<scCollThreeListBean> obj =
                        new Gson().fromJson(json,typeGreen);
                // Status 0 means success. Any other status passes the server message to
                // ErrLoginAction, and the counts and list stay as they were.
                if (null != obj && 0 == obj.getStatus()) {
                    ry1t1.setText(""+obj.getData().getToday());
                    ry1t2.setText(""+obj.getData().getTotal());

                    // Top-level items get depth 0, children get 1 and grandchildren get 2. Deeper
                    // levels are left untagged, and null child lists are skipped.
                    if (obj.getData().getCollections() != null) {
                        for(int i = 0;i<obj.getData().getCollections().size();i++){
                            obj.getData().getCollections().get(i).setTreeDepth(0);
                            if( obj.getData().getCollections().get(i).getChildren() != null){
                                for(int j = 0;j<obj.getData().getCollections().get(i).getChildren().size();j++){
                                    obj.getData().getCollections().get(i).getChildren().get(j).setTreeDepth(1);
                                    if( obj.getData().getCollections().get(i).getChildren().get(j).getChildren() != null){
                                        for(int k = 0;k<obj.getData().getCollections().get(i).getChildren().get(j).getChildren().size();k++){
                                            obj.getData().getCollections().get(i).getChildren().get(j).getChildren().get(k).setTreeDepth(2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Null collections become an empty list, so the size check below is enough.
                    list = obj.getData().getCollections() != null ? obj.getData().getCollections() : new ArrayList<>();
                    // An empty or absent collections list hides the RecyclerView.
                    if(list == null||list.size() == 0){
                        recy2.setVisibility(View.GONE);
                    }else{
                        recy2.setVisibility(View.VISIBLE);
                    }
                    myAdapter.addAll(list,0);
                }
                else if (null != obj) {
                    ErrLoginAction(obj.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDataFailure(int responseCode, int errorCode, String msg, boolean networkError) {
        mActivity.dismissLoadingDialog();
        mActivity.showToastMessage("服务异常");
    }


    /**
     * Each call makes a new builder and stores it in build, replacing the previous one.
     */
    public void showCommonAlertDialog(String title,String img, String msg){

        build = new CommonAlertDialog.Builder(mActivity);

        build.setTitle(title);
        build.setMessage(msg);
        build.setImg(img);
        build.setCancelable(true);
        build.setCanceledOnTouchOutside(true);
        build.show();
    }

    @Override
    protected void onLazyLoad() {
         getList();
    }

    private void  initDatas(){
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exercolletion_wrongs_viewpager;
    }



    /**
     * A non-static inner class, so each instance holds a reference to the fragment. A layout pass
     * that throws IndexOutOfBoundsException, for example when the adapter's data and its
     * notifications disagree, is printed and skipped instead of crashing the app.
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
