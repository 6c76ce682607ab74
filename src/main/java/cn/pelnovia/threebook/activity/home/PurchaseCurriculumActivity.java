/*
 * Shows one purchasable course: a video player on top, three tabs for a web detail page, a chapter
 * list and user evaluations, plus a cart badge, an add-to-cart button and a buy button. initView
 * reads the course id and image from the intent, wires the views and calls getDate, which sends
 * the detail, favourite-status, chapter and purchase-status requests. initData opens the chapter
 * tab, builds the share menu, creates a first player and asks for the first evaluation page and
 * the cart count. Every reply comes back through onDataSuccess or onDataFailure, keyed by the
 * integer given to enqueue. Those handlers fill the shared fields mDataBean, mChildBeanList,
 * courseVideoEntity, isCollection, isEvaluate and numberInfo. The chapter reply picks the first
 * lesson and asks for its video, and the video reply rebuilds the player.
 */
package cn.pelnovia.threebook.activity.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.activity.MainActivity;
import cn.pelnovia.threebook.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity.shopping.ShoppingOrder_Activity;
import cn.pelnovia.threebook.adapter.EvaluateAdapter;
import cn.pelnovia.threebook.bean.BaseBean;
import cn.pelnovia.threebook.bean.EventBusBean;
import cn.pelnovia.threebook.entity.ChapterEntity;
import cn.pelnovia.threebook.entity.CommonResponse;
import cn.pelnovia.threebook.entity.CourseVideoEntity;
import cn.pelnovia.threebook.entity.CurriculumDetailsEntity;
import cn.pelnovia.threebook.entity.PurchaseListEntity;
import cn.pelnovia.threebook.entity.TrainCentreEntity;
import cn.pelnovia.threebook.util.BottomMenuDialog;
import cn.pelnovia.threebook.util.InputDialog;
import cn.pelnovia.threebook.util.ScrollListView;
import cn.pelnovia.threebook.video.IJKNewMPlayer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *购买课程
 */
public class PurchaseCurriculumActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener, NetworkOkHttpResponse {
    /**
     * Log tag passed to Logger and Log calls throughout the activity.
     */
    private static final String TAG = "PurchaseCurriculumActiv";
    public static boolean iffull=false;//是不是全屏
   /**
    * Cart badge; stays as laid out until a cart-count reply above zero or a successful add makes
    * it visible with numberInfo.
    */
   private TextView shopping_addnumber;
    private ImageView add_shoping_cat;
    /**
     * Wraps evaluateAdapter so the list can show a footer whose state is LOADING, LOADING_COMPLETE
     * or LOADING_END.
     */
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Last parsed reply of the video request (key 10014); sharenow reads the chapter name, summary
     * and share URL from it and refuses to share while it or its data is null.
     */
    CourseVideoEntity courseVideoEntity;
    private RecyclerView mRecyclerView;
    private TextView mCurriculum;
    private TextView mTime, mName;
    /**
     * mCurriculumId comes from the "id" extra (0 when absent) and is sent as id or courseId in
     * every request; mChapterId holds the id of the lesson last chosen and is sent by
     * getPurchaseList.
     */
    private int mCurriculumId, mChapterId;
    private TextView kc_name_text1, kc_name_text2, kc_name_text3;
    private LinearLayout detailLayout, kechengLayout, pingjia_liner;
    private LinearLayout kc_top_liner1, kc_top_liner2, kc_top_liner3;
    private ImageView kc_line_image1, kc_line_image2, kc_line_image3, iv_evaluate;
    private WebSettings settings;
    private WebView mWebView;
    private EvaluateAdapter evaluateAdapter;
    private RelativeLayout lineHelp;
    private LinearLayout mLinearLayout;
    /**
     * Total evaluation count from the latest 10008 reply; load-more stops once mList holds this
     * many entries.
     */
    private int mTotalCount;
    /**
     * Evaluation rows handed to EvaluateAdapter; a 10008 reply for page 0 replaces them and any
     * later page appends to them.
     */
    private List<PurchaseListEntity.DataBean.ResultBean> mList = new ArrayList<>();
    /**
     * Zero-based evaluation page index; it is put into the list URL, and its value when a reply
     * arrives decides replace (0) versus append.
     */
    private int mPage = 0;
    public ListView kechenglist_listview;
    /**
     * listAdapter1 lists the top-level chapters; baseadapter is reassigned to a fresh lesson
     * adapter each time a chapter row is drawn, and the 10007 handler treats null as the first
     * load.
     */
    private ListAdapter1 listAdapter1;
    ListAdapter baseadapter;
    public FrameLayout video_show_fram;
    /**
     * Screen size in pixels, read in initData; the player is given width*3/6 as its last size
     * argument.
     */
    public int height;
    public int width;
    /**
     * Rebuilt by playVideo when a video URL arrives; released in the 10014 handler before a new
     * one is made and in onDestroy.
     */
    public IJKNewMPlayer player;
    /**
     * Share menu entries. sharenow maps 1, 2 and 3 to QQ, WeChat and Moments and anything else to
     * copying the link, which lines up with this order when menu positions count from zero.
     */
    private List<BottomMenuDialog.MenuItemBean> list = new ArrayList<BottomMenuDialog.MenuItemBean>();
    /**
     * Thumbnail passed in the "image" extra; written into mDataBean right before the order page
     * opens, so it may be null when the extra is missing.
     */
    private String image = "";
    /**
     * Whether the course is in the user's favourites; set by the 10021, 10019, 10020 and 10022
     * replies, pushed to the player through searchVideo, and read by the player's favourite
     * callback to pick which request to send.
     */
    private boolean isCollection = false;
    /**
     * True when the evaluation-check reply (10042) is not a success; while true, the evaluate
     * button only shows a toast.
     */
    private boolean isEvaluate;
    /**
     * Set from the 10006 reply: true when the course is activated or bought.
     */
    private boolean isPurchase = false;
    /**
     * Course details from the 10006 reply; null until then, so the add-to-cart and buy clicks do
     * nothing before it arrives.
     */
    private CurriculumDetailsEntity.DataBean mDataBean;
    /**
     * Top-level chapters, each with child lessons; the same list object is given to ListAdapter1
     * and also read directly by the lesson adapters.
     */
    private List<ChapterEntity.DataBean> mChildBeanList = new ArrayList<>();
    /**
     * Last parsed chapter reply; the lesson click handler uses its chapter count as the outer loop
     * bound when clearing play marks.
     */
    private ChapterEntity mChapterEntity;

    /**
     * Page index sent by getPurchaseList; the request asks for pages of 10.
     */
    private int mPurchasePage = 0;
    private int mTotal;
    /**
     * Local cart count: set from the 10012 total, raised by one on each successful add, and passed
     * to MainActivity when the cart icon is tapped.
     */
    private int numberInfo=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_curriculum;
    }
    //支付成功后刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        if(eventBusBean.getType().equals("paysuccess")) {
            getDate();
            lineHelp.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initView() {
        /**
         * 初始化 顶部
         */
        mCurriculumId = getIntent().getIntExtra("id", 0);
        image = getIntent().getStringExtra("image");
        Logger.e(TAG, "initView: "+mCurriculumId);
        mName = (TextView) findViewById(R.id.tv_name);
        mTime = (TextView) findViewById(R.id.tv_time);
        detailLayout = (LinearLayout) findViewById(R.id.ll_kecheng_detail);
        mWebView = (WebView) findViewById(R.id.kecheng_detail_text);
        // The settings below apply to the course detail page loaded by the 10006 reply.
        settings = mWebView.getSettings();
        //显示正文图片
        settings.setJavaScriptEnabled(true);//设置js可用
        settings.setSupportZoom(true);//启用支持浏览器缩放功能，这个选项的开启需要setDisplayZoomControls（）和setBuiltInZoomControls（）同时开启才有效果
        settings.setBuiltInZoomControls(true); //内置缩放机制
        settings.setDisplayZoomControls(false);//不显示缩放按钮
        settings.setNeedInitialFocus(true);
        // file: URLs cannot be opened by this WebView.
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//是否开启默认弹出可画窗口模式
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);//设置webview推荐使用的窗口，使html界面自适应屏幕
        settings.setLoadWithOverviewMode(true);//是不是允许概述模式
        mWebView.requestFocusFromTouch();
        // A colour of 0 is fully transparent, so the layout behind shows until a page paints its
        // own background.
        mWebView.setBackgroundColor(0);
        // On API 22 and above images load automatically and mixed-content compatibility mode lets
        // the browser decide which http resources an https page may load; older versions do not
        // load images automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            settings.setLoadsImagesAutomatically(true); //支持自动加载图片
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            settings.setLoadsImagesAutomatically(false); //不自动加载图片
        }

        settings.setAppCacheEnabled(false);//不缓存页面内容

        // Starts with an empty document so the detail area is blank until the 10006 reply calls
        // loadUrl with the real page.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        /**
         * 初始化顶部的布局详情
         */
        //课程的中间部分
        kechengLayout = (LinearLayout) findViewById(R.id.ll_kecheng_layout);
        //课程章节
        kechenglist_listview = (ListView) findViewById(R.id.kechenglist_listview);
        //详情课程章节评价的顶部布局
        kc_top_liner1 = (LinearLayout) findViewById(R.id.kc_top_liner1);
        kc_top_liner2 = (LinearLayout) findViewById(R.id.kc_top_liner2);
        kc_top_liner3 = (LinearLayout) findViewById(R.id.kc_top_liner3);
        //课程 章节 评价分别设置点击效果
        kc_top_liner1.setOnClickListener(this);
        kc_top_liner2.setOnClickListener(this);
        kc_top_liner3.setOnClickListener(this);
        //课程 章节 评价text
        kc_name_text1 = (TextView) findViewById(R.id.kc_name_text1);
        kc_name_text2 = (TextView) findViewById(R.id.kc_name_text2);
        kc_name_text3 = (TextView) findViewById(R.id.kc_name_text3);
        //课程 章节 评价 imageview
        kc_line_image1 = (ImageView) findViewById(R.id.kc_line_image1);
        kc_line_image2 = (ImageView) findViewById(R.id.kc_line_image2);
        kc_line_image3 = (ImageView) findViewById(R.id.kc_line_image3);
        //评价的布局文件
        pingjia_liner = (LinearLayout) findViewById(R.id.pingjia_liner);
        iv_evaluate = (ImageView) findViewById(R.id.iv_evaluate);
        iv_evaluate.setOnClickListener(this);
        // lineHelp must be assigned before register below, because a sticky paysuccess event is
        // handled during register and hides this view.
        lineHelp = (RelativeLayout) findViewById(R.id.rl_line_help);
        // Registers for EventBus delivery, which triggers receiveEventBusBean immediately if a
        // sticky EventBusBean is pending.
        EventBus.getDefault().register(this);
        mLinearLayout = (LinearLayout) findViewById(R.id.ll_evaluate_layout);
        //购物车的提示 数目
        shopping_addnumber = findViewById(R.id.shopping_addnumber);
        //跳转购物车界面
        add_shoping_cat = findViewById(R.id.add_shoping_cat);
        add_shoping_cat.setOnClickListener(this);

        //底部评价的布局
        mRecyclerView = (RecyclerView) findViewById(R.id.pj_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is built over mList, so evaluation replies only change that list and the
        // wrapper's footer state.
        evaluateAdapter = new EvaluateAdapter(this, mList);
        evaluateAdapter.setOnItemClickListener(this);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(evaluateAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        // Called when the list scrolls to its end. Example with 23 evaluations and pages of 10:
        // after pages 0 and 1 mList has 20 < 23, so page 2 is requested; after it arrives mList
        // has 23 and the next call only sets LOADING_END.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mList.size() < mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING);
                    // The page index is raised before the request, so the reply sees mPage > 0 and
                    // appends.
                    mPage++;
                    getEvaluateList(true);
                } else {
                    mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pj_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the 10008 reply clear mList before adding, and the
                // same reply stops the spinner.
                mPage = 0;
                getEvaluateList(true);
            }
        });

        findViewById(R.id.tv_shopping_cart).setOnClickListener(this);
        mCurriculum = (TextView) findViewById(R.id.tv_curriculum);
        mCurriculum.setOnClickListener(this);
        // Sent last so every view used by the reply handlers is already assigned.
        getDate();
    }

    @Override
    protected void initData() {
        // Opens on the chapter tab: only the chapter label gets the highlight colour and only its
        // underline image is shown.
        kc_name_text1.setTextColor(Color.parseColor("#666666"));//课程
        kc_name_text2.setTextColor(Color.parseColor("#007FCB"));//章节
        kc_name_text3.setTextColor(Color.parseColor("#666666"));//评价
        setHiden(2);
        detailLayout.setVisibility(View.GONE);//课程详细内容
        kechengLayout.setVisibility(View.VISIBLE);//课程详细章节
        pingjia_liner.setVisibility(View.GONE);//评价
        //获取视频播放区域
        video_show_fram = (FrameLayout) findViewById(R.id.video_show_fram);
        LinearLayout.LayoutParams  params= (LinearLayout.LayoutParams) video_show_fram.getLayoutParams();
        // Screen size in pixels; width feeds the player size in playVideo.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        width= point.x;
        height= point.y;
        // Order matters: the position of each entry is what sharenow receives as its number.
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));
        // The same fixed text goes in as url and title; it is non-empty, so a player object exists
        // before any video reply arrives.
        playVideo("三好锐课","三好锐课");
        mPage = 0;
        // First evaluation page without a loading dialog, since getDate already showed one.
        getEvaluateList(false);
        shoppingCar();
    }

    //购物车的信息
    public void shoppingCar() {
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.shoppingCartList)
                .addParam("pageNo", String.valueOf(0))
                .addParam("pageSize", "100")
                .tag(this).enqueue(10012, this);
    }

    /**
     * Requests the video of one lesson of this course by its chapter code (key 10014); the loading
     * dialog is dismissed by whichever callback answers.
     */
    private void selectPlayVideo(String id) {
        System.out.println("" + mCurriculumId);
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.getResourceVideo)
                .addParam("courseId", String.valueOf(mCurriculumId))
                .addParam("chapterCode", id)
                .tag(this).enqueue(10014, this);

    }

    /**
     * Sends four requests for this course: details (10006), favourite status (10021), chapters
     * (10007) and purchase status (10022); each reply calls dismissLoadingDialog before it is
     * handled.
     */
    public void getDate() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.curriculumDetails)
                .addParam("id", String.valueOf(mCurriculumId))
                .tag(this)
                .enqueue(10006, this);
        Log.e(TAG, "evaluatelist = url = " + HttpConfig.evaluatelist);

        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.isCollection)
                .addParam("courseId", String.valueOf(mCurriculumId))
                .tag(this).enqueue(10021, this);

        Log.e(TAG, "url=" + HttpConfig.chapterDetails);
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.chapterDetails)
                .addParam("courseId", String.valueOf(mCurriculumId))
                .tag(this).enqueue(10007, this);

        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.isBuy)
                .addParam("courseId", String.valueOf(mCurriculumId))
                .tag(this).enqueue(10022, this);
    }


    //分享
    public void sharenow(int number) {
        // Nothing can be shared until a video reply has been parsed with data.
        if (courseVideoEntity == null || courseVideoEntity.getData() == null) {
            ToastUtil.showToast(this, "分享失败，请稍后再试");
            return;
        }
        switch (number) {
            case 1://QQ
                Platform.ShareParams qq = new Platform.ShareParams();
                qq.setTitle(courseVideoEntity.getData().getChapterName());
                qq.setTitleUrl(HttpConfig.BASE_URL + courseVideoEntity.getData().getShareUrl()); // 标题的超链接
                qq.setText(courseVideoEntity.getData().getChapterSummary());
                qq.setUrl(HttpConfig.BASE_URL + courseVideoEntity.getData().getShareUrl());
                qq.setImageUrl("https://img1.fr-trading.com/1/2_606_64230_251_242.jpg");
                qq.setSite("三好锐课");
                // QQ shares here carry a title link, summary text and a fixed image URL, with an
                // empty site URL.
                qq.setSiteUrl("");
                Platform qq_sekect = ShareSDK.getPlatform(QQ.NAME);
                // The listener callbacks are empty, so the share outcome is not reported back to
                // this screen.
                qq_sekect.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                qq_sekect.share(qq);
                break;
            case 2://微信
                Platform.ShareParams wechat = new Platform.ShareParams();
                // WeChat shares use the app's launcher icon, decoded from resources, as the card
                // image.
                Bitmap wehcatBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
                // Web-page share type makes WeChat show a link card that opens the given URL.
                wechat.setShareType(Platform.SHARE_WEBPAGE); // 非常重要：一定要设置分享属性
                wechat.setTitle(courseVideoEntity.getData().getChapterName());  //  标题
                wechat.setText(courseVideoEntity.getData().getChapterSummary());   //  文本

                wechat.setImageData(wehcatBitmap);
                wechat.setUrl(HttpConfig.BASE_URL + courseVideoEntity.getData().getShareUrl());

                Platform wechatFriends = ShareSDK.getPlatform(Wechat.NAME);  //设置分享到微信好友
                wechatFriends.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                wechatFriends.share(wechat);
                break;
            case 3://朋友圈
                Platform.ShareParams wechatMoments = new Platform.ShareParams();
                // Same content as the WeChat friend share, but sent to the Moments platform.
                Bitmap wehcatBitmap1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);

                wechatMoments.setShareType(Platform.SHARE_WEBPAGE); // 非常重要：一定要设置分享属性
                wechatMoments.setTitle(courseVideoEntity.getData().getChapterName());  //  标题
                wechatMoments.setText(courseVideoEntity.getData().getChapterSummary());   //  文本
                wechatMoments.setImageData(wehcatBitmap1);
                wechatMoments.setUrl(HttpConfig.BASE_URL + courseVideoEntity.getData().getShareUrl());
                Platform weiChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);  //设置分享到微信朋友圈
                weiChatMoments.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                weiChatMoments.share(wechatMoments);
                break;
            // Position 0 and any number outside 1 to 3 copy the share URL to the clipboard as
            // plain text.
            default://链接
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String url=HttpConfig.BASE_URL + courseVideoEntity.getData().getShareUrl();
                ClipData clip = ClipData.newPlainText("Label", url);
                cmb.setPrimaryClip(clip);
                ToastUtil.showToast(this, "复制链接成功");
                break;
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears every activity kept by ScreenManager, then opens MainActivity with the
            // "homeShop" extra and the local cart count.
            case R.id.add_shoping_cat:
                ScreenManager.getScreenManager().clearAllActivity();
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("homeShop", "homeShop");
                intent.putExtra("numberInfo",numberInfo);
                ScreenManager.getScreenManager().startPage(this, intent, false);
                break;
            // Evaluation is offered only while isEvaluate is false, which the 10042 reply sets.
            case R.id.iv_evaluate:
                if (isEvaluate) {
                    showToastMessage("您已经评价过了，不能再进行评价!");
                } else {
                    new InputDialog.Builder(this)
                            .setTitle("")
                            .setHint("请输入评价内容")
                            .setLines(5)
                            .setPositiveButton("评价", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The dialog's entered text is read from the tag of the
                                    // clicked button view and sent as the evaluation content (key
                                    // 10043).
                                    String text = view.getTag().toString();
                                    showLoadingDialog("");
                                    NetWorkRequest.getRequestManager().post()
                                            .url(HttpConfig.purchaseCommit)
                                            .addParam("courseId", String.valueOf(mCurriculumId))
                                            .addParam("content", text).tag(this).enqueue(10043, PurchaseCurriculumActivity.this);

                                }
                            })
                            .setNegativeButton("", null)
                            .show();
                }
                break;
            case R.id.kc_top_liner1://课程
                kc_name_text1.setTextColor(Color.parseColor("#007FCB"));//设置颜色
                kc_name_text2.setTextColor(Color.parseColor("#666666"));
                kc_name_text3.setTextColor(Color.parseColor("#666666"));
                setHiden(1);//图片
                detailLayout.setVisibility(View.VISIBLE);
                kechengLayout.setVisibility(View.GONE);
                pingjia_liner.setVisibility(View.GONE);
                break;
            case R.id.kc_top_liner2://章节
                kc_name_text1.setTextColor(Color.parseColor("#666666"));
                kc_name_text2.setTextColor(Color.parseColor("#007FCB"));
                kc_name_text3.setTextColor(Color.parseColor("#666666"));
                setHiden(2);
                detailLayout.setVisibility(View.GONE);
                kechengLayout.setVisibility(View.VISIBLE);
                pingjia_liner.setVisibility(View.GONE);
                break;

            case R.id.kc_top_liner3://评价
                kc_name_text1.setTextColor(Color.parseColor("#666666"));
                kc_name_text2.setTextColor(Color.parseColor("#666666"));
                kc_name_text3.setTextColor(Color.parseColor("#007FCB"));
                setHiden(3);
                //课程评价
                detailLayout.setVisibility(View.GONE);
                kechengLayout.setVisibility(View.GONE);
                pingjia_liner.setVisibility(View.VISIBLE);
                break;
            // Adds one unit of this course to the cart using the details from the 10006 reply (key
            // 10009).
            case R.id.tv_shopping_cart://加入购物车
                if (mDataBean != null) {
                    showLoadingDialog("");
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.shoppingCart)
                            .addParam("goodsId", String.valueOf(mDataBean.getId()))
                            .addParam("goodsType", "course")
                            .addParam("goodsImg", mDataBean.getThumbnail())
                            .addParam("goodsContent", mDataBean.getName())
                            .addParam("goodsNum", "1")
                            .addParam("goodsPrice", String.valueOf(mDataBean.getCurrentPrice()))
                            .tag(this).enqueue(10009, this);
                }
                break;
            // Opens the order page with a one-element list holding this course under the
            // "courseId" extra and course type "1".
            case R.id.tv_curriculum://购买订单
                if (mDataBean == null) {
                    break;
                }
                // Replaces the thumbnail from the details reply with the one passed in by the
                // caller.
                mDataBean.setThumbnail(image);
                ArrayList<CurriculumDetailsEntity.DataBean> curriculumList = new ArrayList<>();
                curriculumList.add(mDataBean);
                Intent intentCurriculum = new Intent(this, ShoppingOrder_Activity.class);
                intentCurriculum.putExtra("courseId", (Serializable) curriculumList);
                intentCurriculum.putExtra("courseType", "1");
                ScreenManager.getScreenManager().startPage(this, intentCurriculum, true);
                break;
        }
    }

    /**
     * Requests the paged purchase list for the current course and the last chosen lesson, 10 per
     * page (key 10040).
     */
    private void getPurchaseList() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.purchaseList)
                .addParam("pageNo", String.valueOf(mPurchasePage))
                .addParam("pageSize", "10")
                .addParam("courseId", String.valueOf(mCurriculumId))
                .addParam("chapterId", String.valueOf(mChapterId))
                .tag(this).enqueue(10040, this);
    }

    /**
     * The page index and size go in the URL query while courseId goes in the body; loading only
     * decides whether a dialog is shown, and the reply arrives as key 10008.
     */
    private void getEvaluateList(boolean loading) {
        if (loading) {
            showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.evaluatelist + "?pageNo=" + mPage + "&pageSize=10")
                .addParam("courseId", String.valueOf(mCurriculumId))
                .tag(this).enqueue(10008, PurchaseCurriculumActivity.this);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }

    /**
     * Hides all three tab underlines, using INVISIBLE so they keep their space, then shows the one
     * for num; any value other than 1, 2 or 3 leaves all three hidden.
     */
    public void setHiden(int num) {
        kc_line_image1.setVisibility(View.INVISIBLE);
        kc_line_image2.setVisibility(View.INVISIBLE);
        kc_line_image3.setVisibility(View.INVISIBLE);
        if (num == 1) {
            kc_line_image1.setVisibility(View.VISIBLE);
        } else if (num == 2) {
            kc_line_image2.setVisibility(View.VISIBLE);
        } else if (num == 3) {
            kc_line_image3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Lets the player resume before the activity's own resume work.
        if(player!=null){
            player.onResume();
        }
        super.onResume();
    }

    /**
     * 初始Ijk播放器
     *
     * @param url
     */
    private void playVideo(String url,String title) {
      if(!TextUtils.isEmpty(url)){
          player = IJKNewMPlayer.createWithUrl(this, this, video_show_fram, 1, url,
                  0, 0, -1, width*3/6);
      }
        player.setup(true, "", true, true, true, title, 0);
        // A new player has no listener yet, so the listener and the favourite state are applied
        // again after every setup.
        addPlayerListener();
        if (isCollection) {
            player.searchVideo(true);
        } else {
            player.searchVideo(false);
        }
    }

    /**
     * Routes the player's back, share and favourite buttons into this activity; the state and time
     * callbacks do no real work.
     */
    public void addPlayerListener() {
        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayerStateChanged(int curState, int oldState) {
                System.out.print("");
            }

            @Override
            public void onIJKMPlayerTimeChanged(int currentPosition, int duration, float percent) {
                if (percent == 100.0f) {
                    System.out.print("");
                }
            }
            @Override
            public void onIJKMPlayerBack(int bottomHeight) {
                ScreenManager.getScreenManager().goBlackPage();
                finish();
            }

            @Override
            public void onIJKMPlayerShare() {
                new BottomMenuDialog.Builder(PurchaseCurriculumActivity.this)
                        .setList(list)
                        .setOnItemClickListener(new BottomMenuDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                sharenow(position);
                            }
                        })
                        .show();
            }

            @Override
            public void onIJKMPlayerZhan() {
                showLoadingDialog("");
                if (!isCollection) {
                    //收藏课程
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.userCollection)
                            .addParam("courseId", String.valueOf(mCurriculumId))
                            .tag(this).enqueue(10019, PurchaseCurriculumActivity.this);
                } else {
                    //取消收藏课程
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.userCollectionCancel)
                            .addParam("courseId", String.valueOf(mCurriculumId))
                            .tag(this).enqueue(10020, PurchaseCurriculumActivity.this);
                }
            }

            @Override
            public void onIJKMPlayerPayMoney(int money) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if(player!=null){
            player.releasePlayer();
            player.remove();
        }
        list.clear();
        list = null;
        super.onDestroy();
    }

    @Override
    protected void onStop() {
       super.onStop();
    }

    //返回数据
    @Override
    public void onDataSuccess(int key, Object result, String reason) {
        dismissLoadingDialog();
        switch (key) {
            case 10006://课程详情
                // Fills the title and the creation-to-update time span, loads the detail page at
                // BASE_URL plus the course's extend1 path, and sets the price label and the
                // purchase-dependent views.
                CurriculumDetailsEntity curriculumDetailsEntity = GsonUtil.fromJson(reason, CurriculumDetailsEntity.class);
                if (curriculumDetailsEntity != null && curriculumDetailsEntity.getData() != null) {
                    //更新 课程
                    mDataBean = curriculumDetailsEntity.getData();
                    // Chapter rows show the trial label only when the course is neither bought nor
                    // activated, so they are redrawn once the details arrive.
                    if (listAdapter1 != null) {
                        listAdapter1.notifyDataSetChanged();
                    }
                    mName.setText(mDataBean.getName());

                    mTime.setText(mDataBean.getCreateTimeStr() + " - " + mDataBean.getUpdateTimeStr());
                    mWebView.loadUrl(HttpConfig.BASE_URL + mDataBean.getExtend1());
                    mWebView.setWebChromeClient(new WebChromeClient() {
                    });
                    mWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // After each page finishes, a small script sets the body background to
                            // white, so the page does not show through the transparent WebView
                            // background.
                            mWebView.loadUrl("javascript:function getSub(){document.getElementsByTagName('body')[0]" +
                                    ".style.background='#ffffff'};" +
                                    "getSub();");
                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            super.onReceivedError(view, errorCode, description, failingUrl);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            if (isWebUrl(url)) {
                                view.loadUrl(url);
                            }
                            return true;
                        }

                    });

                    mCurriculum.setText("￥" + String.valueOf(mDataBean.getCurrentPrice()) + "购买");

                    // Example: isactivated 0, isbuy 1, price 99 shows the evaluate button, hides
                    // the help bar and sends the evaluation check; isactivated 0, isbuy 0, price 0
                    // hides the help bar but keeps the evaluate button invisible.
                    if (mDataBean.getIsactivated() == 1) {//1已激活
                        //激活状态
                        iv_evaluate.setVisibility(View.VISIBLE);
                        isPurchase = true;
                        NetWorkRequest.getRequestManager().post().url(HttpConfig.evaluateCheck).addParam("courseId", String.valueOf(mCurriculumId)).tag(this).enqueue(10042, this);
                    } else {
                        isPurchase = false;
                        iv_evaluate.setVisibility(View.INVISIBLE);
                        // A free course needs no purchase help, so the help bar is hidden even
                        // when it is not bought.
                        if (0 == mDataBean.getCurrentPrice()) {
                            lineHelp.setVisibility(View.GONE);
                        }
                        if (mDataBean.getIsbuy() == 1) {
                            iv_evaluate.setVisibility(View.VISIBLE);
                            lineHelp.setVisibility(View.GONE);
                            isPurchase = true;
                            //评价检查
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.evaluateCheck).addParam("courseId", String.valueOf(mCurriculumId)).tag(this).enqueue(10042, this);
                        } else {
                            isPurchase = false;
                            iv_evaluate.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
            case 10007://前部分  课程章节
                // Accepted only when there is at least one chapter and the first chapter has at
                // least one lesson; otherwise the list and the playing video stay as they are.
                mChapterEntity = GsonUtil.fromJson(reason, ChapterEntity.class);
                if (mChapterEntity != null && mChapterEntity.getData() != null
                        && mChapterEntity.getData().size() > 0
                        && mChapterEntity.getData().get(0).getChild().size() > 0) {
                    //更新
                    if (baseadapter != null) {
                        mChildBeanList.clear();
                        mChildBeanList.addAll(mChapterEntity.getData());
                        baseadapter.notifyDataSetChanged();
                        listAdapter1.notifyDataSetChanged();
                    } else {
                        Log.e(TAG, "onDataSuccess: 解析成功");
                        mChildBeanList.addAll(mChapterEntity.getData());
                        listAdapter1 = new ListAdapter1(mChildBeanList);
                        kechenglist_listview.setAdapter(listAdapter1);
                        // 默认选中第一课
                        mChapterId = mChapterEntity.getData().get(0).getChild().get(0).getId();
                        selectPlayVideo(mChildBeanList.get(0).getChild().get(0).getCode());
                    }
                }
                break;
            case 10008://评价列表
                // The refresh spinner is stopped for any evaluation reply, even one that fails to
                // parse.
                mSwipeRefreshLayout.setRefreshing(false);
                PurchaseListEntity purchaseListEntity = GsonUtil.fromJson(reason, PurchaseListEntity.class);
                if (purchaseListEntity != null) {
                    if (purchaseListEntity.isSuccess()) {
                        mTotalCount = purchaseListEntity.getData().getTotalCount();
                        // mPage is read when the reply arrives: 0 means a fresh list, any other
                        // value appends the new page.
                        if (mPage == 0) {
                            mList.clear();
                            mList.addAll(purchaseListEntity.getData().getResult());
                        } else {
                            mList.addAll(purchaseListEntity.getData().getResult());
                        }
                        mLoadMoreWrapperAdapter.setLoadState(mLoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                }
                break;
            case 10009:
                Log.e(TAG, "onDataSuccess: " + reason);
                CommonResponse commonResponse = GsonUtil.fromJson(reason, CommonResponse.class);
                // Success is detected by the reply message containing the "added successfully"
                // text; the badge is then raised locally by one instead of asking the server for
                // the count again.
                if (commonResponse != null && commonResponse.getMessage().contains("添加成功")) {
                    showToastMessage(commonResponse.getMessage());
                    numberInfo++;
                    shopping_addnumber.setText(""+numberInfo);
                    shopping_addnumber.setVisibility(View.VISIBLE);
                } else if (commonResponse != null) {
                    showToastMessage(commonResponse.getMessage());
                }
                break;
            case 10012:
                TrainCentreEntity trainCentreEntity = GsonUtil.fromJson(reason, TrainCentreEntity.class);
                if (trainCentreEntity != null && trainCentreEntity.isSuccess()) {//requested data successfully
                    int info=trainCentreEntity.getData().getTotalCount();
                    // A total of zero leaves the badge as it was and does not change numberInfo.
                    if(info>0) {
                        shopping_addnumber.setVisibility(View.VISIBLE);
                        shopping_addnumber.setText("" + info);
                        numberInfo=info;
                    }
                }
                break;
            case 10014:
                Log.e("!!!!!!!!!!!", "课程详情json=" + reason);
                courseVideoEntity = GsonUtil.fromJson(reason, CourseVideoEntity.class);

                // The current player is released only when the reply carries a non-empty video
                // URL, because playVideo then builds a fresh one.
                if (player != null && courseVideoEntity.getData() != null
                        && !TextUtils.isEmpty(courseVideoEntity.getData().getVideoUrl())) {
                    player.releasePlayer();
                    player.remove();
                }
                // A missing token in the video reply opens the code login screen and closes this
                // one. The old player is released there or in onDestroy.
                if(courseVideoEntity.getMessage().contains("token不存在")){//token不存在
                    Intent intent = new Intent(this, CodeLogin_Activity.class);
                    startActivity(intent);
                    finish();
                    return;
                }
                // With data, a new player plays the lesson URL under the chapter name; without
                // data, the empty url makes playVideo reuse the current player and the server
                // message is shown.
                if (courseVideoEntity.getData() != null) {
                    playVideo(courseVideoEntity.getData().getVideoUrl(),courseVideoEntity.getData().getChapterName());
                } else {
                    playVideo("", "三好锐课");
                    showToastMessage(courseVideoEntity.getMessage());
                }
                break;
            case 10021://是否收藏课程
                BaseBean baseBeanshou = GsonUtil.fromJson(reason, BaseBean.class);
                Log.e(TAG, "onDataSuccess: " + reason);
                // The favourite state is decided by the reply message containing the "already
                // collected!" text.
                if (baseBeanshou.getMessage().contains("已收藏！")) {
                    isCollection = true;
                    player.searchVideo(true);
                } else {
                    isCollection = false;
                    player.searchVideo(false);
                }
                break;
            case 10019://收藏课程
                BaseBean shoucang = GsonUtil.fromJson(reason, BaseBean.class);
                Log.e(TAG, "onDataSuccess: " + reason);
                // success is compared as the text "true"; the flag changes only on that value.
                if (shoucang.getSuccess().equals("true")) {
                    showToastMessage("收藏成功");
                    isCollection = true;
                    player.searchVideo(true);
                }
                break;
            case 10022://是否购买
                BaseBean shouye = GsonUtil.fromJson(reason, BaseBean.class);
                Log.e(TAG, "onDataSuccess: " + reason);
                // A successful purchase-status reply clears the favourite state and tells the
                // player so.
                if (shouye.getSuccess().equals("true")) {
                    isCollection = false;
                    player.searchVideo(false);
                }
                break;
            case 10020://取消收藏课程
                BaseBean baseBean = GsonUtil.fromJson(reason, BaseBean.class);
                Log.e(TAG, "onDataSuccess: " + reason);
                if (baseBean.getSuccess().equals("true")) {
                    showToastMessage("取消收藏成功");
                    isCollection = false;
                    player.searchVideo(false);
                }
                break;
            case 10042://评价检查
                // A successful check means the user has not evaluated yet; any other parsed reply
                // marks the course as evaluated, and an unparsable reply leaves the flag
                // unchanged.
                CommonResponse commonResponse1 = GsonUtil.fromJson(reason, CommonResponse.class);
                if (commonResponse1 != null) {
                    if (commonResponse1.isSuccess()) {
                        isEvaluate = false;
                    } else {
                        isEvaluate = true;
                    }
                }
                break;
            case 10043:
                CommonResponse commonResponse2 = GsonUtil.fromJson(reason, CommonResponse.class);
                if (commonResponse2 != null) {
                    // After a successful evaluation, page 0 of the list is reloaded and the
                    // evaluation check is sent again, whose reply sets isEvaluate.
                    if (commonResponse2.isSuccess()) {
                        showToastMessage("评价成功");
                        mPage = 0;
                        getEvaluateList(true);
                        NetWorkRequest.getRequestManager().post().url(HttpConfig.evaluateCheck).addParam("courseId", String.valueOf(mCurriculumId)).tag(this).enqueue(10042, this);
                    } else {
                        showToastMessage("已经评价过了!");
                    }
                } else {
                    showToastMessage("评价失败");
                }
                break;
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onDataFailure(int key, int err_code, String err_msg, boolean isNetError) {
        dismissLoadingDialog();
        commonFail(err_msg, isNetError);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    // ViewHolder1 是根据xml里面的数据
    public static class ViewHolder1 {
        private TextView kechang_zj_name_text;
        public ScrollListView kechengzj_listview;

    }

    // ListAdapter1是获取顶级章节信息的章数
    class ListAdapter1 extends BaseAdapter {
        public List<ChapterEntity.DataBean> mChildBeanList;

        public ListAdapter1(List<ChapterEntity.DataBean> mChildBeanList) {
            this.mChildBeanList = mChildBeanList;
        }


        @Override
        public int getCount() {
            return mChildBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return mChildBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 holder;
            if (convertView == null) {
                holder = new ViewHolder1();
                convertView = LayoutInflater.from(PurchaseCurriculumActivity.this).inflate(R.layout.adapter_culumkecheng_item, null);
                holder.kechang_zj_name_text = (TextView) convertView.findViewById(R.id.kechang_zj_name_text);
                holder.kechengzj_listview = (ScrollListView) convertView.findViewById(R.id.kechengzj_listview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }
            //显示名称
            holder.kechang_zj_name_text.setText(mChildBeanList.get(position).getName());
            // A new lesson adapter is made on every draw and stored in baseadapter, so baseadapter
            // ends up as the adapter of the last chapter row drawn.
            baseadapter = new ListAdapter(mChildBeanList.get(position).getChild(), position);
            holder.kechengzj_listview.setAdapter(baseadapter);
            return convertView;
        }
    }


    /**
     * Draws the lessons of one chapter; position is that chapter's index in the outer list, used
     * to reach the same lessons through mChildBeanList when reading and writing play marks.
     */
    class ListAdapter extends BaseAdapter {
        public List<ChapterEntity.DataBean.ChildBean> mChildBeanList2;
        private int position;//章节下标

        public ListAdapter(List<ChapterEntity.DataBean.ChildBean> mChildBeanList2, int position) {
            this.mChildBeanList2 = mChildBeanList2;
            this.position = position;
        }

        @Override
        public int getCount() {
            return mChildBeanList2.size();
        }

        @Override
        public Object getItem(int position) {
            return mChildBeanList2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int si, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(PurchaseCurriculumActivity.this).inflate(R.layout.adapter_shop_curriculum_item, null);
                holder.kechang_detail_name_text = (TextView) convertView.findViewById(R.id.kechang_detail_name_text);
                holder.shikan_text = (TextView) convertView.findViewById(R.id.shikan_text);
                holder.kc_detailtime_text = (TextView) convertView.findViewById(R.id.kc_detailtime_text);
                holder.code = (TextView) convertView.findViewById(R.id.tv_code);
                holder.tv_bf_code = (ImageView) convertView.findViewById(R.id.tv_bf_code);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Lesson numbers start at 1: the first lesson (si 0) shows "1".
            holder.code.setText(String.valueOf(si + 1));
            holder.kechang_detail_name_text.setText(mChildBeanList2.get(si).getName());
            // A non-empty type marks the lesson being played: the play icon replaces its number.
            if (mChildBeanList.get(position).getChild().get(si).getType() != null && !mChildBeanList.get(position).getChild().get(si).getType().equals("")) {
                holder.code.setVisibility(View.GONE);
                holder.tv_bf_code.setVisibility(View.VISIBLE);
            } else {
                holder.code.setVisibility(View.VISIBLE);
                holder.tv_bf_code.setVisibility(View.GONE);
            }
            // isfree 0 labels the lesson as a trial; the label view is hidden entirely once the
            // course is bought or activated.
            if (mChildBeanList.get(position).getChild().get(si).getIsfree() == 0) {//表示试看
                holder.shikan_text.setText("试看");
            } else {
                holder.shikan_text.setText("");
            }
            holder.shikan_text.setVisibility(mDataBean != null && (mDataBean.getIsbuy() == 1 || mDataBean.getIsactivated() == 1) ? View.GONE : View.VISIBLE);
            final TextView code = holder.code;
            final ImageView tv_bf_code = holder.tv_bf_code;
            // Tapping a lesson makes it the only one marked as playing, redraws both lists, stores
            // its id as mChapterId and requests its video.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //循环 把可播放的恢复
                    for (int i = 0; i < mChapterEntity.getData().size(); i++) {
                        for (int i1 = 0; i1 < mChildBeanList.get(i).getChild().size(); i1++) {
                            mChildBeanList.get(i).getChild().get(i1).setType("");
                        }
                    }
                    if (mChildBeanList.get(position).getChild().get(si).getType() == null || mChildBeanList.get(position).getChild().get(si).getType().equals("")) {//没有 第一次选择
                        mChildBeanList.get(position).getChild().get(si).setType("1");
                        code.setVisibility(View.GONE);
                        tv_bf_code.setVisibility(View.VISIBLE);
                    } else if (mChildBeanList.get(position).getChild().get(si).getType() != null && !mChildBeanList.get(position).getChild().get(si).getType().equals("")) {
                        mChildBeanList.get(position).getChild().get(si).setType("");
                    }
                    //设置播放旗帜
                    ListAdapter.this.notifyDataSetChanged();
                    listAdapter1.notifyDataSetChanged();
                    mChapterId = mChildBeanList2.get(si).getId();
                    if (mDataBean.getIsbuy() == 1 || mDataBean.getIsactivated() == 1) {
                        selectPlayVideo(mChildBeanList2.get(si).getCode());
                        // The video is requested by lesson code, and the shared
                        // recentRecordRefresh flag is set to true.
                        HttpConfig.recentRecordRefresh=true;
                    } else {
                        selectPlayVideo(mChildBeanList2.get(si).getCode());
                        HttpConfig.recentRecordRefresh=true;

                    }

                }
            });
            return convertView;
        }
    }

    /**
     * View Holder就是以一个静态类的形式去实现每一个item中的子控件,这样可以缓存item子view的值,
     * 以防止每次都要到布局文件中取值
     */
    public static class ViewHolder {
        private TextView shikan_text;
        private TextView code;
        private TextView kc_detailtime_text;
        private TextView kechang_detail_name_text;
        private ImageView tv_bf_code;

    }


}
