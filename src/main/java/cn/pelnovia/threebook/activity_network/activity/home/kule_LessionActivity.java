/*
 * Shows a course's detail screen: a video player at the top, a tab strip over a three-page
 * ViewPager, and a bottom bar for adding the course to the cart or buying it. initView reads the
 * course beans from the Intent, styles the tabs, builds the pager and asks the server whether the
 * course is favourited, while initData measures the screen, builds the share menu and creates the
 * player. Every network reply comes back through onDataSuccess keyed by request code, which
 * updates shared state (isCollection, CollectionID, numberInfo, nowPlayUrl, nowPlayName) and
 * pushes it to the player or the views. selectPlayVideo loads one chapter's video, and
 * onPause/onResume either pause the player or, on older Android, tear it down and rebuild it at
 * the saved position.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.ShoppingCarActivity;
import cn.pelnovia.threebook.activity_network.activity.shopping.ShoppingOrder_Activity;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_network.bean.Charpter_VideoBean;
import cn.pelnovia.threebook.activity_network.bean.ClassChapterBean;
import cn.pelnovia.threebook.activity_network.bean.ClassColletionBean;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_network.bean.ClassItemBean;
import cn.pelnovia.threebook.activity_network.bean.ClassMyBean;
import cn.pelnovia.threebook.activity_network.bean.ShoppingCart_GoodBean;
import cn.pelnovia.threebook.activity_network.fragment.ClassesBase_Fragment1;
import cn.pelnovia.threebook.activity_network.fragment.ClassesBase_Fragment2;
import cn.pelnovia.threebook.activity_network.fragment.ClassesBase_Fragment4;
import cn.pelnovia.threebook.util.BottomMenuDialog;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.video.IJKNewMPlayer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.lib.Logger;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//课程详情界面
public class kule_LessionActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse{
    /**
     * Tag for the single Logger call in initView.
     */
    private static final String TAG = "PurchaseCurriculumActiv";
    @BindView(R.id.video_show_fram)
    FrameLayout videoShowFram;//视频播放界面
    @BindView(R.id.tv_name)
    TextView tvName; //课程名字
    @BindView(R.id.tv_shopping_cart)
    TextView tvShoppingCart;
    @BindView(R.id.tv_curriculum)
    TextView tvCurriculum;
    /**
     * Parallel lists: the adapter's page count and titles come from tabIndicators while getItem
     * indexes tabFragments, so both must keep the same length and order.
     */
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    ContentPagerAdapter contentAdapter;
    @BindView(R.id.tab_ly)
    LinearLayout tabLy;
    @BindView(R.id.tab_txt1)
    TextView tabTxt1;
    @BindView(R.id.tab_txt2)
    TextView tabTxt2;
    @BindView(R.id.tab_txt3)
    TextView tabTxt3;
    @BindView(R.id.tab_txt4)
    TextView tabTxt4;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Course id taken from detailbean; sent with the favourite check, favourite add and
     * chapter-video requests.
     */
    public String mCurriculumId;
    /**
     * Sent as userCuid when the course is favourited.
     */
    public String mUserCuid;
    /**
     * Set on every configuration change; true in portrait, and the inverse is passed to
     * tryFullScreen.
     */
    private boolean portrait;
    /**
     * Screen size in pixels from initData; playVideo passes width*3/6 to the player factory, so a
     * 1080-pixel-wide screen gives 540.
     */
    public int width;
    public int height;
    /**
     * Intent extras; detailbean is required because initView reads its cuid at once, while
     * classitem and classmy only supply the thumbnail.
     */
    public ClassDetailBean detailbean;
    public ClassItemBean classitem;
    public ClassMyBean classmy;
    /**
     * Replaced whenever playVideo receives a non-empty path; most listeners and lifecycle methods
     * dereference it.
     */
    public IJKNewMPlayer player;
    @BindView(R.id.rl_line_help)
    RelativeLayout rlLineHelp;
    @BindView(R.id.weike_normal_text)
    TextView weikeNormalText;
    @BindView(R.id.shopping_addnumber)
    TextView shoppingAddnumber;
    @BindView(R.id.add_shoping_cat)
    ImageView addShopingCat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nulling the support library's saved fragment bundle before super.onCreate stops it
        // restoring old fragment instances, because initContent always builds a fresh set for the
        // pager.
        if (savedInstanceState != null) {
            //不恢复系统保存的Fragment状态
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Sticky, so a "paysuccess" event posted before this screen registered is still delivered when
     * initView registers; it runs on the main thread, re-runs getDate and hides the buy bar.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean o) {
        if (o.getType().equals("paysuccess")) {
            //刷新当前界面状态
            getDate();
            // Guards against the bar view not being bound yet.
            if (rlLineHelp != null) {
                rlLineHelp.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_curriculum;
    }

    @Override
    protected void initView() {
        // The launcher icon is decoded first because saveBitmapQQ compresses this bitmap to disk
        // and the WeChat share sends it as image data.
        logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        saveBitmapQQ();

            // Cast straight from the Intent; detailbean must be present since its cuid and user
            // cuid are read on the next lines.
            detailbean = (ClassDetailBean) getIntent().getSerializableExtra("classdetailbean");
            classitem = (ClassItemBean) getIntent().getSerializableExtra("classitembean");
            classmy = (ClassMyBean) getIntent().getSerializableExtra("classmybean");

            mCurriculumId = detailbean.getCuid();
            mUserCuid=detailbean.getUserCuid();
        // Registering after mCurriculumId is set means a sticky payment event delivered during
        // register() calls getDate with the course id already known.
        EventBus.getDefault().register(this);
            // The third tab is hidden and left out of tabtxts, so tabtxts index i matches pager
            // page i: 0 intro, 1 chapters, 2 materials.
            tabTxt3.setVisibility(View.GONE);

            tabtxts.add(tabTxt1);
            tabtxts.add(tabTxt2);
            tabtxts.add(tabTxt4);
            // Every tab starts unselected (13sp, grey, white 20x2dp underline); the first is then
            // styled as selected at 14sp, blue, with a blue underline.
            for(int i=0;i<tabtxts.size();i++){
                tabtxts.get(i).setTextSize(13);
                tabtxts.get(i).setTextColor(getResources().getColor(R.color.black50));
                setTextviewDraw("bottom",dip2px(this,20),dip2px(this,2),tabtxts.get(i),R.drawable.kule_corner_bg_white);
            }
            tabtxts.get(0).setTextSize(14);
            tabtxts.get(0).setTextColor(getResources().getColor(R.color.bule1));
        setTextviewDraw("bottom",dip2px(this,20),dip2px(this,2),tabtxts.get(0),R.drawable.kule_concer_bule_bg);
            // Must run after tabtxts is filled, because the page listener indexes tabtxts by page
            // position.
            initContent();

            tabTxt1.setOnClickListener(this);
            tabTxt2.setOnClickListener(this);
            tabTxt3.setOnClickListener(this);
            tabTxt4.setOnClickListener(this);
            // Click listeners are attached first, so this click reaches onClick and moves to page
            // 1; onPageSelected then restyles so the chapter tab, not the first, shows as
            // selected.
            tabTxt2.performClick();
        Logger.e(TAG, "initView: "+mCurriculumId);
        // Looks up the same view id that the binding already assigned to rlLineHelp.
        rlLineHelp=(RelativeLayout)findViewById(R.id.rl_line_help);
        // Badge hidden while its text reads "0"; the cart-count reply fetched in onResume resets
        // both text and visibility.
        if(shoppingAddnumber.getText().toString().equals("0")){
            shoppingAddnumber.setVisibility(View.INVISIBLE);
        }else{
            shoppingAddnumber.setVisibility(View.VISIBLE);
        }
        addShopingCat.setOnClickListener(this);
        tvShoppingCart.setOnClickListener(this);
        tvCurriculum.setOnClickListener(this);
        getDate();

        }

    @Override
    protected void initData() {
        // width and height come from the default display's size in pixels and must be set before
        // playVideo below, which sizes the player from width.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)videoShowFram.getLayoutParams();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
         width=outSize.x;
         height=outSize.y;

        // Menu order fixes sharenow's position argument: 0 link, 1 QQ, 2 WeChat, 3 Moments.
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));

        // Thumbnail URL is the image prefix plus classitem's thumbnail, else classmy's; with
        // neither bean it stays empty.
        String jpt="";
        if(classitem!=null){
            jpt=HttpConfig.ImagePreViewUrl1+classitem.getThumbnail();
        }else{
            if(classmy!=null){
                jpt=HttpConfig.ImagePreViewUrl1+classmy.getThumbnail();
            }
        }
            // A non-empty path makes playVideo create the player here; chapter video URLs arrive
            // later through ClassChapterVideoCode replies.
            playVideo("三好锐课","三好锐课",jpt);


    }

    /**
     * Visible tab labels in pager order; its size must equal the number of pages because
     * onPageSelected indexes it by position.
     */
    List<TextView> tabtxts=new ArrayList<TextView>();

    /**
     * Three titles, one per fragment built in initContent; getCount returns this list's size.
     */
    private void initTab() {
        tabIndicators = new ArrayList<>();
        tabIndicators.add("简介");
        tabIndicators.add("章节");
        tabIndicators.add("资料");
    }

    private void initContent() {
        initTab();
        tabFragments = new ArrayList<>();
        // Each fragment receives this activity, whose public fields (player, detailbean,
        // mCurriculumId) and methods it can reach.
        tabFragments.add(new ClassesBase_Fragment1(this));
        tabFragments.add(new ClassesBase_Fragment2(this));
        tabFragments.add(new ClassesBase_Fragment4(this));
        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // A limit equal to the page count keeps all three fragments alive, so state such as the
        // chapter selection that sharenow reads from page 1 survives tab switches.
        vpContent.setOffscreenPageLimit(tabFragments.size());
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for(int i=0;i<tabtxts.size();i++){
                    tabtxts.get(i).setTextSize(13);
                    tabtxts.get(i).setTextColor(getResources().getColor(R.color.black50));
                    setTextviewDraw("bottom",dip2px(kule_LessionActivity.this,20),dip2px(kule_LessionActivity.this,2),tabtxts.get(i),R.drawable.kule_corner_bg_white);
                }
                tabtxts.get(position).setTextSize(14);
                tabtxts.get(position).setTextColor(getResources().getColor(R.color.bule1));
                setTextviewDraw("bottom",dip2px(kule_LessionActivity.this,20),dip2px(kule_LessionActivity.this,2),tabtxts.get(position),R.drawable.kule_concer_bule_bg);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Page count and titles come from tabIndicators and pages from tabFragments, both owned by the
     * activity.
     */
    class ContentPagerAdapter extends BaseFragmentAdapter{
        public ContentPagerAdapter(FragmentActivity mContext) {
            super(mContext);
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
    /**
     * Starts the favourite check (type 2) with a loading dialog that onDataSuccess or
     * onDataFailure dismisses, then refreshes name and price from detailbean. The buy bar is
     * hidden when the course is bought, ispro is 1, or the price is 0.0; a price of 99.0 on an
     * unbought course shows the bar labelled "￥99.0购买".
     */
    public void getDate() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.ClassisCollection)
                .addParam("cuid",String.valueOf(mCurriculumId))
                .addParam("type","2")
                .tag(this)
                .enqueue(HttpConfig.ClassisCollectionCode,this);
        if(detailbean!=null){
            tvName.setText(detailbean.getName());

            LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", HttpConfig.ImagePreViewUrl1+detailbean.getAppImage());
            tvCurriculum.setText("￥"+String.valueOf(detailbean.getCurrentPrice())+"购买");
            if(
                    (detailbean.getIsbuy()==1)
                    ||
                    (detailbean.getIspro()==1)
                    ||
                    (detailbean.getCurrentPrice()==0.0)
                   ){
                rlLineHelp.setVisibility(View.GONE);
            }else{
                rlLineHelp.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Builds a new player only for a non-empty path; with an empty path the existing player object
     * is set up again. Either way it gets the title and thumbnail, a fresh listener, the current
     * favourite state and a hidden share button.
     */
    private void playVideo(String path,String title,String ThumbPath){
        if(!TextUtils.isEmpty(path)){
            player = IJKNewMPlayer.createWithUrl(this,this,videoShowFram,1,path,0,0,-1, width*3/6);
        }

        player.setup(true, ThumbPath, true, true, true,title,0);
        addPlayerListener();
        // Pushes the favourite state already fetched, so a rebuilt player shows the right icon
        // without waiting for another reply.
        if(isCollection){
            player.searchVideo(true);
        }else{
            player.searchVideo(false);
        }
        player.hidenShareBut();
    }
    public void addPlayerListener(){
        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener(){

            @Override
            public void onIJKMPlayerStateChanged(int type, int code) {
                // On completion the seek bar returns to zero and the player is resumed and paused
                // again with the play button checked, leaving playback paused.
                if (code == IJKNewMPlayer.STATE_COMPLETED) {
                    player.mSeekBar.setProgress(0);
                    player.onResume();
                    player.mPlayBtn.setChecked(true);
                    player.onPause();
                }
            }

            @Override
            public void onIJKMPlayerBack(int code) {
                // Back inside the player leaves full screen first; only from normal size does it
                // pause, navigate back through ScreenManager and finish.
                if (player.mFullBtn.isChecked()) {
                    player.exitFullScreen(false, true);
                } else {
                    player.onPause();
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }
            }

            @Override
            public void onIJKMPlayerPayMoney(int code) {

            }

            @Override
            public void onIJKMPlayePasue() {

            }

            @Override
            public void onIJKMPlayerTimeChanged(int code, int temp, float time) {

            }

            // Shows the four-item menu built in initData; the chosen index goes to sharenow.
            @Override
            public void onIJKMPlayerShare() {
                new BottomMenuDialog.Builder(kule_LessionActivity.this)
                        .setList(list)
                        .setOnItemClickListener(new BottomMenuDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                sharenow(position);
                            }
                        })
                        .show();
            }

            // Toggles the favourite according to isCollection: adding sends course id, user id and
            // type 2, while removing sends the CollectionID returned by an earlier reply.
            // isCollection itself changes only when the server reply arrives in onDataSuccess.
            @Override
            public void onIJKMPlayerZhan() {

                showLoadingDialog("");
                if(!isCollection){
                    LogUtils.e("现在去收藏这个课程！courseCuid="+mCurriculumId+"||userCuid="+mUserCuid+"||type=2");
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.ClassCollect)
                            .addParam("courseCuid", mCurriculumId)
                            .addParam("userCuid", mUserCuid)
                            .addParam("type","2")
                            .tag(this)
                            .enqueue(HttpConfig.ClassCollectCode,kule_LessionActivity.this);
                }else{
                    LogUtils.e("现在去取消收藏这个课程！");
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.ClassCollectCancel)
                            .addParam("cuid", CollectionID)
                            .addParam("type",String.valueOf(2))
                            .tag(this)
                            .enqueue(HttpConfig.ClassCollectCancelCode,kule_LessionActivity.this);
                }
            }
        });
    }
    /**
     * Share menu items; onDestroy clears this list and sets it to null.
     */
    private List<BottomMenuDialog.MenuItemBean> list = new ArrayList<>();
    /**
     * Chapter chosen on the chapters page; sharenow re-reads it on every share and uses its name
     * and summary as the title and text.
     */
    public ClassChapterBean.ChildBean childBean;//选择课程章节
    /**
     * Favourite state from the server; it decides whether the toggle adds or cancels and sets the
     * player's favourite display.
     */
    private boolean isCollection=false;
    /**
     * Cart item count shown on the badge; set by the count reply, raised by one on each successful
     * add and passed to the cart screen.
     */
    private int numberInfo=0;
    /**
     * Shares only when detailbean and its name exist. The chapter is read from page 1's fragment
     * through its two selection indices, which must point into its chapter lists. With default
     * listed first, position 0 and any unmatched position copy the course details link to the
     * clipboard.
     */
    public void sharenow(int position){
        if(detailbean==null||detailbean.getName()==null){
            ToastUtil.showToast(kule_LessionActivity.this,"分享失败，请稍后再试");
        }else{
            ClassesBase_Fragment2 f=(ClassesBase_Fragment2)tabFragments.get(1);
            childBean=f.mChildBeanList.get(f.childseleposition).getChild().get(f.child2seleposition);
        switch (position) {
            default:
                // 复制链接
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", detailbean.getDetails());
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast(this,"复制链接成功");
                break;

            // QQ share uses the local JPEG path written by saveBitmapQQ as its image and the
            // details link as both title link and URL.
            case 1:
                // QQ 分享

                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(childBean.getName());
                sp.setTitleUrl(detailbean.getDetails()); // 标题的超链接
                sp.setText(childBean.getSummary());
                sp.setUrl(detailbean.getDetails());
                sp.setImagePath(shareQQimg);
                sp.setSite("三好锐课");
                sp.setSiteUrl("");
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // Callbacks are empty, so no success or failure message is shown for this share.
                qq.setPlatformActionListener(new PlatformActionListener() {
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

                // 执行图文分享
                qq.share(sp);

                break;
            // WeChat gets a webpage share whose image is the in-memory logo bitmap.
            case 2:
                Platform.ShareParams sp2 = new Platform.ShareParams();
                sp2.setShareType(Platform.SHARE_WEBPAGE);
                sp2.setTitle(childBean.getName());
                sp2.setText(childBean.getSummary());
                sp2.setImageData(logo);
                sp2.setUrl(detailbean.getDetails());
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

                wechat.setPlatformActionListener(new PlatformActionListener() {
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

                // 执行图文分享
                wechat.share(sp2);

                break;
                // Moments decodes its own launcher bitmap for each share instead of using logo.
                case 3:
                    Platform.ShareParams sp3 = new Platform.ShareParams();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    sp3.setShareType(Platform.SHARE_WEBPAGE);
                    sp3.setTitle(childBean.getName());
                    sp3.setText(childBean.getSummary());
                    sp3.setImageData(bitmap);
                    sp3.setUrl(detailbean.getDetails());
                    Platform wechatfriend = ShareSDK.getPlatform(WechatMoments.NAME);
                    wechatfriend.setPlatformActionListener(new PlatformActionListener() {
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

                    // 执行图文分享
                    wechatfriend.share(sp3);

                    break;
        }
    }

    }
    /**
     * Path of the JPEG copy of logo, set even when writing the file fails.
     */
    String shareQQimg="";
    /**
     * Launcher icon decoded in initView and recycled in onDestroy.
     */
    Bitmap logo;
    /**
     * Writes logo as a quality-100 JPEG only when the file is missing, creating the folder first;
     * logo must already be decoded. Errors are only printed.
     */
    public void saveBitmapQQ(){
        shareQQimg= FileUtil.dir + "/sanhaoicon.jpg";
        File file=new File(shareQQimg);
        if(!file.exists()){
            try {
                String path = FileUtil.dir;
                File dirFile = new File(path);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }

                File myCaptureFile = new File(path, "sanhaoicon.jpg");

                FileOutputStream out = null;

                out = new FileOutputStream(myCaptureFile);

                logo.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.flush();

                out.close();

            } catch (FileNotFoundException e) {

                e.printStackTrace();

            } catch (IOException e) {

                e.printStackTrace();

            }
        }

    }

    /**
     * Id of the favourite record, taken from the check reply's data string or the add reply's
     * bean; cancel requests send it.
     */
    String CollectionID="";
    //获取章节视频地址的参数
    public String chapterCode;

    /**
     * The first three tab labels switch pages directly. The fourth tab, add to cart, buy now and
     * the cart icon each require a login token and open the login screen when it is missing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_txt1:
                vpContent.setCurrentItem(0);
                break;
            case R.id.tab_txt2:
                vpContent.setCurrentItem(1);
                break;
            case R.id.tab_txt3:
                vpContent.setCurrentItem(2);
                break;
            case R.id.tab_txt4:
                if (appl.loginbean == null || appl.loginbean.getToken() == null) {
                    Intent intent = new Intent(this,CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                } else {
                    vpContent.setCurrentItem(3);
                }
                break;
            case R.id.tv_shopping_cart://加入购物车
                if (appl.loginbean == null || appl.loginbean.getToken() == null) {
                    Intent intent = new Intent(this,CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                } else {
                    // Adds the course to the cart only when detailbean exists; the reply raises
                    // numberInfo.
                    if (detailbean != null) {
                        showLoadingDialog("");
                        NetWorkRequest.getRequestManager().post()
                                .url(HttpConfig.shoppingCart)
                                .addParam("goodsCuid", String.valueOf(detailbean.getCuid()))
                                .tag(this)
                                .enqueue(HttpConfig.shoppingCartCode, this);
                    }


                }
                break;
            case R.id.tv_curriculum://直接报名
                if (appl.loginbean == null || appl.loginbean.getToken() == null) {
                    Intent intent = new Intent(this,CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                } else {
                    Intent intent = new Intent(this, ShoppingOrder_Activity.class);
                    // The order screen receives the course id under the key "courseIddouble".
                    intent.putExtra("courseIddouble", detailbean.getCuid());
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                }
                break;
            case R.id.add_shoping_cat://跳转到购物车界面，查看已有
                if (appl.loginbean == null || appl.loginbean.getToken() == null) {
                    Intent intent = new Intent(this,CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                } else {
                    Intent intent = new Intent(this, ShoppingCarActivity.class);
                    intent.putExtra("numberInfo",numberInfo);
                    ScreenManager.getScreenManager().startPage(this, intent, true);
                }
                break;
        }
    }
    /**
     * Runs for every request, so it dismisses the loading dialog first. Each branch parses the
     * generic wrapper with a TypeToken, treats status 0 as success and otherwise shows the server
     * message. A JsonSyntaxException is only printed, leaving state unchanged.
     */
    @Override
    public void onDataSuccess(int requestCode, Object tag, String result) {

        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.ClassisCollectionCode://获取该课程是否已经被该用户收藏！
               LogUtils.e("课程是否收藏结果"+result);
                try {
                    // The anonymous TypeToken subclass keeps the generic argument so Gson can type
                    // the data field.
                    Type type = new TypeToken<kule_BaseBean<String>>() {
                    }.getType();
                    kule_BaseBean<String> info1 = new Gson().fromJson(result, type);
                    if (info1 != null && info1.getStatus() == 0) {
                        // Empty data means not favourited; otherwise the data is the favourite
                        // record id, so data "abc" sets isCollection true and CollectionID "abc".
                        if(TextUtils.isEmpty(info1.getData())){
                            isCollection=false;
                        }else{
                            isCollection=true;
                            CollectionID=info1.getData();
                        }
                        player.searchVideo(isCollection);
                    }else if (info1 != null){
                        showToastMessage(info1.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.ClassCollectCode://收藏该课程！
                LogUtils.e("课程收藏结果"+result);
                try {
                    Type type = new TypeToken<kule_BaseBean<ClassColletionBean>>() {
                    }.getType();
                    kule_BaseBean<ClassColletionBean> info1 = new Gson().fromJson(result, type);
                    if (info1!=null&&info1.getStatus() == 0) {
                        // The new favourite's id is stored so a later cancel can send it.
                        CollectionID=info1.getData().getCuid();
                        isCollection=true;
                        player.searchVideo(true);
                    }else if (info1 != null){
                        showToastMessage(info1.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.ClassCollectCancelCode:
                LogUtils.e("课程取消收藏结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> info1 = new Gson().fromJson(result, type);
                    if (info1!=null&&info1.getStatus() == 0) {
                        // Only the flag is reset; CollectionID keeps its old value, but the next
                        // toggle adds rather than cancels.
                        isCollection=false;
                        player.searchVideo(false);
                    }else if (info1 != null){
                        showToastMessage(info1.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    LogUtils.e("取消收藏失败");
                }
                break;
            case HttpConfig.ClassChapterVideoCode:
                LogUtils.e("章节视频结果=" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<Charpter_VideoBean>>() {
                    }.getType();
                    kule_BaseBean<Charpter_VideoBean> info1 = new Gson().fromJson(result, type);
                    if (info1==null||info1.getStatus() != 0) {
                        showToastMessage(info1.getMsg());
                    } else {
                        // The old player is removed before playVideo builds a replacement in the
                        // same frame.
                        if (player != null) {
                            player.remove();
                        }
                        if(info1.getData()!=null){
                            // Builds the URL from the resource path: resUrl "abc.m3u8" becomes
                            // prefix + "abc/abc.m3u8". URL and name are kept so onResume can
                            // rebuild the player on older Android.
                            nowPlayUrl=HttpConfig.VideoPreViewUrl+info1.getData().getResUrl().substring(0,info1.getData().getResUrl().lastIndexOf("."))+"/"+info1.getData().getResUrl();
                            nowPlayName=info1.getData().getName();
                            playVideo(nowPlayUrl,info1.getData().getName(),"");
                        }else{
                            // No video data: the empty path makes playVideo set up the existing
                            // player object again with the app title, and a toast says the chapter
                            // has no video.
                            playVideo("", "三好锐课", "");
                            showToastMessage("当前章节无视频！");
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.shoppingCartCode://商品添加购物车
                LogUtils.e("加入购物车结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<ShoppingCart_GoodBean>>() {
                    }.getType();
                    kule_BaseBean<ShoppingCart_GoodBean> info = new Gson().fromJson(result, type);
                    if (info != null && info.getStatus() == 0) {
                        // Count is raised locally without refetching; the next onResume fetches
                        // the server count again.
                        numberInfo+=1;
                        shoppingAddnumber.setText(numberInfo + "");
                        shoppingAddnumber.setVisibility(View.VISIBLE);
                    }else{
                        showToastMessage(info.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.shoppingCartGoodNumCode://获取购物车里的商品数量
                LogUtils.e("获取购物车里的商品数量结果" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<Integer>>() {
                    }.getType();
                    kule_BaseBean<Integer> info = new Gson().fromJson(result, type);
                    if (info != null && info.getStatus() == 0) {
                        // Badge shows only for a positive count; numberInfo is synced to the
                        // server's number.
                        if(info.getData()>0){
                            shoppingAddnumber.setVisibility(View.VISIBLE);
                        }else{
                            shoppingAddnumber.setVisibility(View.INVISIBLE);
                        }
                        shoppingAddnumber.setText(info.getData() + "");
                        numberInfo=info.getData();
                    }else{
                        showToastMessage(info.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Dismisses the loading dialog and hands the message and retry flag to the base class's
     * commonFail.
     */
    @Override
    public void onDataFailure(int requestCode, int errorCode, String msg, boolean CanContinue) {

        dismissLoadingDialog();
        commonFail(msg, CanContinue);
    }
    /**
     * Stores the chapter code and requests that chapter's video for this course; the reply is
     * handled under ClassChapterVideoCode.
     */
    public void selectPlayVideo(String chapterCode){
        this.chapterCode=chapterCode;
        System.out.println(""+mCurriculumId);
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.ClassChapterVideo)
                .addParam("courseCuid", String.valueOf(mCurriculumId))
                .addParam("code", chapterCode)
                .tag(this)
                .enqueue(HttpConfig.ClassChapterVideoCode, this);
    }
    /**
     * Releases the player and the logo bitmap and drops the share menu before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (player != null) {
            LogUtils.e("正在尝试关闭当前的playvideo类！！！！！！");
            player.remove();
        }
        if(logo!=null&&(!(logo.isRecycled()))){
            logo.recycle();
        }
        list.clear();
        list = null;
        super.onDestroy();
    }

    /**
     * Back while the player is full screen only leaves full screen and consumes the key; otherwise
     * back pauses the player and goes to the superclass. Every other key, and back with no player,
     * returns false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if(player!=null) {
                    if (player.mFullBtn.isChecked()) {
                        player.exitFullScreen(false, true);
                    } else {
                        player.onPause();
                        return super.onKeyDown(keyCode, event);
                    }
                }
            }
        }
        return false;
    }
/**
 * State for rebuilding the player on older Android: position saved in onPause and the last chapter
 * video's URL and name.
 */
int PlayerCurrentTime=0;
String nowPlayUrl="";
String nowPlayName="";
    /**
     * Above API 23 the player is just paused; on API 23 and below its position is saved and it is
     * removed, to be rebuilt in onResume.
     */
    @Override
    protected void onPause() {
        if (player != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                player.onPause();
            }else{
                PlayerCurrentTime =player.currentTime;
                player.remove();
            }
        }
        super.onPause();
    }

    /**
     * Newer SDKs resume and restart playback. Older ones rebuild the player from nowPlayUrl and
     * seek to the saved position, which happens only after a chapter video has loaded. The cart
     * count is refreshed on every resume.
     */
    @Override
    protected void onResume() {
        if (player != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                player.onResume();
                player.play();
            }else{
                if(!TextUtils.isEmpty(nowPlayUrl)) {
                    playVideo(nowPlayUrl, nowPlayName, "");
                    LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!","现在播放的时间、进度、位置等————————"+PlayerCurrentTime);
                    player.seekWithCurrentTime(PlayerCurrentTime);
                }
            }
        }
        getShiopingCartNum();
        super.onResume();
    }
    /**
     * Background refresh with no loading dialog; the reply sets both the badge and numberInfo.
     */
    public void getShiopingCartNum(){
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.shoppingCartGoodNum)
                .tag(this)
                .enqueue(HttpConfig.shoppingCartGoodNumCode, this);
    }
    /**
     * Landscape turns full screen on, portrait turns it off.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        tryFullScreen(!portrait);
    }
    /**
     * Hides or shows the support action bar when there is one, then sets the window flags.
     */
    private void tryFullScreen(boolean fullScreen) {
        if (this instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) this).getSupportActionBar();
            if (supportActionBar != null) {
                if (fullScreen) {
                    supportActionBar.hide();
                } else {
                    supportActionBar.show();
                }
            }
        }
        setFullScreen(fullScreen);
    }
    /**
     * FLAG_FULLSCREEN is set or cleared through the window attributes, and FLAG_LAYOUT_NO_LIMITS
     * is added or cleared with it so the layout can extend past the screen decorations in full
     * screen.
     */
    private void setFullScreen(boolean fullScreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


}
