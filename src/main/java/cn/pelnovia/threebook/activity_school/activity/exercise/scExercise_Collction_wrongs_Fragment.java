/*
 * Shows one tab of the question book: tabtype 0 is the wrong-question tab and any other value is
 * the collection tab. initView sets up the icons, title, pull-to-refresh, list and adapter, then
 * registers with EventBus. Loads start from onLazyLoad, from a pull-to-refresh, or from a sticky
 * refreshThreeFlor event. Each goes through a loader that posts a request with this fragment as
 * the callback. onDataSuccess parses either reply the same way, fills the today and total
 * counters, and hands the three-level node tree to the adapter. The host must be a
 * scExercise_Coll_Wrongs_Activity, because its level and appl are read through casts.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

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

public class scExercise_Collction_wrongs_Fragment extends BaseLazyFragment implements NetworkOkHttpResponse  {
  /**
   * Host from the constructor, used for dialogs and toasts. After a cast it supplies the class
   * level sent with each request and the level passed to each launched page.
   */
  private BaseActivity mActivity;
  /**
   * 0 selects the wrong-question icons, title, request and retest page. Any other value selects
   * the collection ones.
   */
  int tabtype;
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

  scExerciseHomeAdapter myAdapter;

  /**
   * initData sets mInitLayout, and loadData sets mInitData. Together they let initLoadData call
   * loadData at most once, and only after the layout exists.
   */
  private boolean mInitLayout;
  private boolean mInitData;

  scExerHomeTitleTxtAdapter ttadapter;
  /**
   * Top-level nodes of the last successful reply, with depths already set. release and each
   * successful reply reassign it.
   */
  List<scExerHomeListBean> list = new ArrayList<>();

  private static final String TAG = "Exer_coll_wrongs_Fragment";
  CommonAlertDialog.Builder build;
  /**
   * Size of rly1 in pixels, read on its first layout pass. Both counter labels are sized and
   * placed as fractions of it.
   */
  int ly_height;
  int ly_weight;

  public static scExercise_Collction_wrongs_Fragment newInstance(Context activity, int tabType) {
    return new scExercise_Collction_wrongs_Fragment(activity, tabType);
  }

  /**
   * The context is cast to BaseActivity here, so any other Context throws ClassCastException at
   * construction.
   */
  public scExercise_Collction_wrongs_Fragment(Context activity, int tabType) {
    mActivity = (BaseActivity) activity;
    tabtype = tabType;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_exercolletion_wrongs_viewpager;
  }

  @Override
  protected void initView(View v) {
    ry1i1.setImageResource(tabtype == 0 ? R.mipmap.ic_exercise_wrongs_today : R.mipmap.ic_exercise_collctions_today);
    ry1i2.setImageResource(tabtype == 0 ? R.mipmap.ic_exercise_wrongs_all : R.mipmap.ic_exercise_collctions_all);
    t2.setText(tabtype == 0 ? "知识点错题" : "知识点收藏");
    t2.setCompoundDrawablePadding(5);
    t2.setTextColor(getResources().getColor(R.color.normalred));
    mActivity.setTextviewDraw("left", 80, 60, t2, R.mipmap.ic_exer_shuangyuan);
    swipeRefreshLayout.setColorSchemeResources(R.color.text_selected); // 加载动画环颜色
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
    {
      @Override
      public void onRefresh() {
        // After 500 ms the spinner is hidden first, and then getList starts a new request, which
        // shows the loading dialog instead.
        new Handler().postDelayed(new Runnable()
        {
          @Override
          public void run() {
            swipeRefreshLayout.setRefreshing(false);  // 设置不刷新
            getList();
          }
        }, 500);
      }
    });
     GridLayoutManager ggm = new GridLayoutManager(mActivity, 4);
     ggm.setOrientation(LinearLayoutManager.VERTICAL);
    // Uses the layout manager defined at the end of this class, which catches
    // IndexOutOfBoundsException during layout.
    recy2.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    mActivity.makescrollerbetter(recy2);
    recy2.getItemAnimator().setAddDuration(100);
    recy2.getItemAnimator().setRemoveDuration(100);
    recy2.getItemAnimator().setMoveDuration(200);
    recy2.getItemAnimator().setChangeDuration(100);
    // Opens the practice page for the node tapped at pos in the adapter's data. The node's name
    // plus a suffix becomes the title, and its cuid is sent as ThreeClassCuid. tabtype 0 opens the
    // wrong-question retest page, and any other value opens the collection test page.
    myAdapter = new scExerciseHomeAdapter(mActivity, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
      @Override
      public void onViewClick(int pos, int tag) {
        if (tabtype == 0) {
          LogUtils.e("各单位请注意————————————————pos=" + pos + "||name=" + myAdapter.mData.get(pos).getName());
          Intent intent = new Intent(mActivity, scExercise_WrongsTest_Activity.class);
          intent.putExtra("level", ((scExercise_Coll_Wrongs_Activity) mActivity).level);
          intent.putExtra("title", myAdapter.mData.get(pos).getName() + "错题重练");
          intent.putExtra("ThreeClassCuid", myAdapter.mData.get(pos).getCuid());
          ScreenManager.getScreenManager().startPage(mActivity, intent, true);
        } else {
          LogUtils.e("各单位请注意————————————————pos=" + pos + "||name=" + myAdapter.mData.get(pos).getName());
          Intent intent = new Intent(mActivity, scExercise_CollTest_Activity.class);
          intent.putExtra("level", ((scExercise_Coll_Wrongs_Activity) mActivity).level);
          intent.putExtra("title", myAdapter.mData.get(pos).getName() + "收藏题目练习");
          intent.putExtra("ThreeClassCuid", myAdapter.mData.get(pos).getCuid());
          ScreenManager.getScreenManager().startPage(mActivity, intent, true);
        }
      }
    });
    myAdapter.setType(1);
    recy2.setAdapter(myAdapter);
    // Lets the adapter ask the list to jump to a position.
    myAdapter.setOnScrollToListener(new OnScrollToListener() {
      @Override
      public void scrollTo(int position) {
        recy2.scrollToPosition(position);
      }
    });
    initDatas();
    rly1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    rly2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    // Runs once, then removes itself. The ry1t1 and ry1t2 listeners read ly_weight and ly_height,
    // so they depend on this one running before them. Otherwise both values are still 0, and the
    // labels get zero width and zero margins.
    rly1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        rly1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ly_weight = rly1.getWidth();
        ly_height = rly1.getHeight();
      }
    });
    ry1t1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        ry1t1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        RelativeLayout.LayoutParams lparam = (RelativeLayout.LayoutParams) ry1t1.getLayoutParams();
        // Integer arithmetic that truncates. For a 572 by 144 px rly1: width = 572*61/143 = 244,
        // left margin = 572*81/572 = 81, top margin = 144*79/144 = 79.
        lparam.width = ly_weight * 61 / 143;
        lparam.setMargins(ly_weight * 81 / 572, ly_height * 79 / 144, 0, 0);
        ry1t1.setLayoutParams(lparam);
        ry1t1.setText("0");
      }
    });
    ry1t2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        ry1t2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        RelativeLayout.LayoutParams lparam = (RelativeLayout.LayoutParams) ry1t2.getLayoutParams();
        lparam.width = ly_weight * 61 / 143;
        lparam.setMargins(ly_weight * 81 / 572, ly_height * 79 / 144, 0, 0);
        ry1t2.setLayoutParams(lparam);
        ry1t2.setText("0");
      }
    });
    // Everything above must exist before this call, because a sticky event already posted is
    // delivered during registration and can start a load at once.
    EventBus.getDefault().register(this);
  }

  /**
   * Being sticky, an event posted before registration is still delivered when registration
   * happens. Each tab reloads its own list: tabtype 0 the wrong-question list, any other tabtype
   * the collected list, whatever the event's content is.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)

  public void receiveEventBusBean(EventBusBean eventBusBean) {
    // Only the type string is compared; other event types are ignored.
    if (eventBusBean.getType().equals("refreshThreeFlor")) {
      if (tabtype == 0){
        getWrongsThreeFlorList();
      }else {
        getCollThreeFlorList();
      }
    }
  }

  /**
   * Turns the view from `from` to `to` degrees over 150 ms, slowing toward the end. Below API 11
   * the view is left as it is.
   */
  private void rotationExpandIcon(View fatv, float from, float to) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// 属性动画(3.0以后)
      ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
      valueAnimator.setDuration(150);
      valueAnimator.setInterpolator(new DecelerateInterpolator());
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          float rotate = (Float) animation.getAnimatedValue();
          fatv.setRotation(rotate);
        }
      });
      valueAnimator.start();
    }
  }
  /**
   * Shared entry point for the lazy first load and for pull-to-refresh.
   */
  public void getList(){
    if (tabtype ==0){
      getWrongsThreeFlorList();
    }else {
      getCollThreeFlorList();
    }
  }

  /**
   * Hides the list until the reply decides its visibility, then shows the loading dialog. It posts
   * the stored class level with answerState 2, and the reply reaches onDataSuccess under
   * scExer_WrongThreeList_Code.
   */
  public void getWrongsThreeFlorList() {
    recy2.setVisibility(View.GONE);
    if (mActivity != null) {
      mActivity.showLoadingDialog("");
    }
    NetWorkRequest.getRequestManager().post()
        .url(HttpConfig.scExer_WrongThreeList)
        .addParam("classLevel", ((scExercise_Coll_Wrongs_Activity) mActivity).appl.getScExerCiseLevel() + "")
        .addParam("answerState", "2")
        .tag(this).enqueue(HttpConfig.scExer_WrongThreeList_Code, this);
  }

  /**
   * Same request as the wrong list but without answerState. The list is not hidden first, so the
   * old rows stay on screen until the reply arrives.
   */
  public void getCollThreeFlorList() {
    if (mActivity != null) {
      mActivity.showLoadingDialog("");
    }
    NetWorkRequest.getRequestManager().post()
        .url(HttpConfig.scExer_ColletThreeList)
        .addParam("classLevel", ((scExercise_Coll_Wrongs_Activity) mActivity).appl.getScExerCiseLevel() + "")
        .tag(this).enqueue(HttpConfig.scExer_ColletThreeList_Code, this);
  }
  /**
   * Marks the layout as ready, then tries the first visible load.
   */
  @Override
  protected void initData() {
    mInitLayout = true;
    initLoadData();
  }
  /**
   * loadData runs only when the page is visible, the layout is ready and loadData has not run yet.
   * Once it has run, later calls only log.
   */
  private void initLoadData() {
    if (this.getUserVisibleHint() && mInitLayout && !mInitData) {
      loadData();
    } else if (mInitData){
      Logger.e(TAG,"更新数据");
    }
  }
  /**
   * Only sets the flag and logs; the network load itself starts in onLazyLoad.
   */
  private void loadData(){
    mInitData = true;
    Logger.e(TAG, "默认初始化加载数据");
  }

  /**
   * Only a change to visible retries initLoadData; becoming hidden does nothing here.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      initLoadData();
    }
  }

  /**
   * removeAllStickyEvents clears sticky events of every type on the default bus, not just the
   * refresh event, before this fragment unregisters.
   */
  @Override
  public void onDestroyView() {
    release();
    EventBus.getDefault().removeAllStickyEvents();
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }
  /**
   * Empties the current list object in place, then points the field at a new empty list.
   */
  private void release() {
    list.clear();
    list = new ArrayList<>();
  }

  /**
   * Both request codes share one parser because both replies have the same shape. Status 0 fills
   * the two counters and passes the node tree to the adapter through addAll(list, 0). Any other
   * status sends the server message to ErrLoginAction. Malformed JSON is printed, and the views
   * are left as they were.
   */
  @Override
  public void onDataSuccess(int requestCode, Object response, String result) {
    // Closed before parsing, so the dialog goes away even when the JSON is malformed.
    mActivity.dismissLoadingDialog();
    switch (requestCode) {
      case HttpConfig.scExer_WrongThreeList_Code:
      case HttpConfig.scExer_ColletThreeList_Code:
        LogUtils.e("获取" +( tabtype == 0 ?"错题本": "收藏夹") +"三级列表结果" + result);
        try {
          Type t = new TypeToken<kule_BaseBean<scCollThreeListBean>>() {
          }.getType();
          // Gson returns null for empty input, and the null checks below handle that case.
          kule_BaseBean<scCollThreeListBean> objs1 = new Gson().fromJson(result, t);
          if (objs1 != null && objs1.getStatus() == 0) {
            ry1t1.setText(""+objs1.getData().getToday());
            ry1t2.setText(""+objs1.getData().getTotal());
            // Sets the tree depth on each node: top level 0, children 1, grandchildren 2. A null
            // list at any level is skipped, and deeper levels are left untouched.
            for (int i = 0; objs1.getData().getCollections() != null && i < objs1.getData().getCollections().size(); i++) {
              objs1.getData().getCollections().get(i).setTreeDepth(0);
              if (objs1.getData().getCollections().get(i).getChildren() != null) {
                for (int i1 = 0; i1 < objs1.getData().getCollections().get(i).getChildren().size(); i1++) {
                  objs1.getData().getCollections().get(i).getChildren().get(i1).setTreeDepth(1);
                  if (objs1.getData().getCollections().get(i).getChildren().get(i1).getChildren() != null) {
                    for (int i2 = 0; i2 < objs1.getData().getCollections().get(i).getChildren().get(i1).getChildren().size(); i2++) {
                      objs1.getData().getCollections().get(i).getChildren().get(i1).getChildren().get(i2).setTreeDepth(2);
                    }
                  }
                }
              }
            }
            // A null collection becomes an empty list, so the adapter never receives null.
            list = objs1.getData().getCollections() != null ? objs1.getData().getCollections() : new ArrayList<>();
            // An absent or empty list hides the recycler view.
            if (list == null  || list.size() == 0){
              recy2.setVisibility(View.GONE);
            }else{
              recy2.setVisibility(View.VISIBLE);
            }
            myAdapter.addAll(list,0);
          }else if (objs1 != null) {
            ErrLoginAction(objs1.getMsg());
          }
        } catch (JsonSyntaxException e) {
          e.printStackTrace();
        }
        break;
    }
  }

  /**
   * Every failure, for either request, closes the dialog and shows the same toast. After a failed
   * wrong-list request the list stays hidden, because getWrongsThreeFlorList hid it.
   */
  @Override
  public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean isOnCacheFailure) {
    mActivity.dismissLoadingDialog();
    mActivity.showToastMessage("服务异常");
  }
  /**
   * Builds a dialog with a title, an image url and a description, which the back key or a tap
   * outside can close. The builder is kept in build and replaced on each call.
   */
  public void showCommonAlertDialog(String title, String url, String desc) {
    build = new CommonAlertDialog.Builder(mActivity);
    build.setTitle(title);
    build.setMessage(desc);
    build.setImg(url);
    build.setCancelable(true);
    build.setCanceledOnTouchOutside(true);
    build.show();
  }

  private void initDatas() {
  }
  /**
   * The base class's lazy hook; the first network load starts here.
   */
  @Override
  protected void onLazyLoad() {
    getList();
  }

  /**
   * Linear layout manager whose onLayoutChildren catches IndexOutOfBoundsException. It prints the
   * exception and skips that layout pass instead of letting the exception propagate.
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
