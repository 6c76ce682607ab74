/*
 * Plays one video resource passed in through the intent, shows its title and summary, and limits
 * playback to a free preview when the resource costs points and has not been bought. initData
 * reads the intent, starts the player through play, and sends requests for the preview length and
 * the collection state. Every reply comes back into onDataSuccess, which switches on the request
 * code and updates shared fields such as freePlayTime, mCheckCollection and the resource's bought
 * flag. The player's time callback compares progress with freePlayTime; past it, playback pauses
 * and the server is asked whether the user has enough points, which leads to a buy-points or
 * redeem dialog. Orientation changes toggle the info bars and the full-screen window flags, and
 * lifecycle methods pause or release the player.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.MyScore_Activity;
import cn.pelnovia.threebook.activity_network.bean.ResDetailBean;
import cn.pelnovia.threebook.activity_network.entity.ResCheckCollectionEntity;
import cn.pelnovia.threebook.util.CenterMenuDialog;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.UserConfig;
import cn.pelnovia.threebook.video.IJKNewMPlayer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own network callback and click listener, so each request it enqueues hands over this
 * activity and is told apart only by the integer request code that onDataSuccess switches on.
 */
public class VideoPlayActivity extends BaseActivity implements NetworkOkHttpResponse, View.OnClickListener {

    private String url="http://v.mifile.cn/b2c-mimall-media/6b31cd5844f80dc70b2c16f81ce16a69.mp4";
    public IJKNewMPlayer mPlayer;
    public FrameLayout mVideoShowFrom;
    /**
     * Screen width in pixels from the default display, read once in initView; play derives the
     * player's size argument from it.
     */
    public int width;
    public int height;
    private RelativeLayout mRelativeTopLayout;
    private RelativeLayout mRelativeBottomLayout;
    private TextView mVideoName;
    private TextView mSummary;
    private ImageView mImageCollection;
    private int mCollectionId;// 收藏视频的id
    /**
     * Chooses what a tap on the collection button does: true sends a cancel request, false sends
     * an add request. It is set from the collection check reply and from the add and cancel
     * replies.
     */
    private boolean mCheckCollection = false;// 当前视频是否被收藏
    private List<CenterMenuDialog.MenuItemBean> mList = new ArrayList<>();
    /**
     * Read from the intent with a default of true; passed to the player's setup and also gates the
     * resume in onResume. The relaunch after playback completes writes false into the intent, so
     * the reloaded page does not start the video again.
     */
    boolean ifautoplay;
    /**
     * Deserialized from the "resdetail" extra in initData. Its share object supplies the title,
     * summary, file path, score, share type, id and link used across this class; setIsBuy(1) after
     * a successful redemption turns off the preview limit.
     */
    public ResDetailBean resourcenow;
    /**
     * Holds the raw data string from the most recent collection check reply.
     */
    String collectstate = "";
    @Override
    protected void initView() {
        mRelativeTopLayout = findViewById(R.id.rl_top_view_layout);
        findViewById(R.id.btn_play_back).setOnClickListener(this);
        findViewById(R.id.btn_play_share).setOnClickListener(this);
        findViewById(R.id.btn_play_share).setVisibility(View.GONE);
        mImageCollection = findViewById(R.id.btn_play_collection);
        mImageCollection.setOnClickListener(this);
        mVideoShowFrom = findViewById(R.id.video_show_from);
        mRelativeBottomLayout = findViewById(R.id.rl_play_bottom_layout);
        mVideoName = findViewById(R.id.tv_video_name);
        mSummary = findViewById(R.id.tv_video_summary);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVideoShowFrom.getLayoutParams();
        // Width and height come from the current default display size, so they reflect the
        // orientation at the moment initView runs.
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        width = point.x;
        height = point.y;
        // Menu positions 0 to 3 are link, QQ, WeChat and Moments, matching sharenow's switch: 1 is
        // QQ, 2 is WeChat, 3 is Moments, and every other value copies the link.
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initData() {
        // Both extras are read before any view is filled, because the rest of initData and play
        // rely on resourcenow and ifautoplay.
        ifautoplay=getIntent().getBooleanExtra("ifautoplay",true);
        resourcenow =(ResDetailBean)getIntent().getSerializableExtra("resdetail");

        mVideoName.setText(resourcenow.getShare().getTitle());
        mSummary.setText(resourcenow.getShare().getSummary());

        // The player is only built when the share has a non-empty file path.
        if(!TextUtils.isEmpty(resourcenow.getShare().getFilePath())){

            play(resourcenow.getShare().getFilePath());
            LogUtils.e("当前视频文件的播放地址是："+resourcenow.getShare().getFilePath());

        }

        // A resource counts as paid when its score is above zero and its share type is not zero.
        // For an unbought paid resource, the free preview length is fetched; until that reply
        // arrives, freePlayTime keeps its default of 15 seconds.
        if(resourcenow.getShare().getScore()>0&&resourcenow.getShare().getShareType()!=0){
            if(resourcenow.getIsBuy()!=1){
                NetWorkRequest.getRequestManager().post()
                        .url(HttpConfig.getVideoFreePlayTime)
                        .addParam("shareID",resourcenow.getShare().getCuid())
                        .tag(this)
                        .enqueue(HttpConfig.getVideoFreePlayTime_Code, this);
            }else {

                ToastUtils.show("您已兑换了该资源");
            }}
            // The collection check is sent for every resource, paid or not. The loading dialog
            // opened here is closed by onDataSuccess or onDataFailure, whichever request answers
            // first.
            showLoadingDialog("");
            NetWorkRequest.getRequestManager().post()
            .url(HttpConfig.checkCollection)
            .addParam("cuid", resourcenow.getShare().getCuid())
            .addParam("type", "1")
            .tag(this)
            .enqueue(HttpConfig.checkCollectionCode, this);

    }

    /**
     * Creates the player inside mVideoShowFrom with width*3/6 as its last size argument (for a
     * 1080-pixel-wide screen that is 540), sets it up with the autoplay flag and title, and
     * attaches the listener that handles back, completion and the preview limit.
     */
    private void play(String url){



        if (!TextUtils.isEmpty(url)) {
            mPlayer = IJKNewMPlayer.createWithUrl(this,this,mVideoShowFrom,1, url, 0,0,-1,width*3/6);
        }
        mPlayer.setup(ifautoplay,resourcenow.getShare().getTitle(), true, true, true,"",0);
        mPlayer.hidenOtherBut();
        mPlayer.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {


            @Override
            public void onIJKMPlayePasue() {


            }

            @Override
            public void onIJKMPlayerShare() {

            }

            @Override
            public void onIJKMPlayerPayMoney(int id) {

            }



            // The player's own back button leaves full screen when the full-screen toggle is
            // checked; otherwise it pauses playback and closes the page.
            @Override
            public void onIJKMPlayerBack(int id) {
                if (mPlayer.mFullBtn.isChecked()) {//点击全屏状态下的返回按钮
                    mPlayer.exitFullScreen(false,true);
                } else {
                    mPlayer.onPause();

                    // The screen manager's page stack is popped before finish so the two stay in
                    // step.
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();

                }
            }

            @Override
            public void onIJKMPlayerStateChanged(int id,int state) {
                // On completion the activity relaunches itself with the same intent, which still
                // carries "resdetail", but with ifautoplay set to false. initData then rebuilds
                // the page and repeats its requests without starting playback.
                if(state==IJKNewMPlayer.STATE_COMPLETED){
                    ifjustend=true;
                    Intent intent= VideoPlayActivity.this.getIntent();
                    intent.putExtra("ifautoplay",false);
                    VideoPlayActivity.this.finish();
                    VideoPlayActivity.this.startActivity(intent);}
            }

            @Override
            public void onIJKMPlayerZhan() {

            }

            // Runs on each progress update. The preview limit applies under the same
            // paid-and-unbought condition initData uses, so it stops once redemption sets the
            // bought flag to 1.
            @Override
            public void onIJKMPlayerTimeChanged(int id,int progress,float ss) {



                LogUtils.e(progress+"______________________________________"+resourcenow.getIsBuy());

                if(resourcenow.getShare().getScore()>0&&resourcenow.getShare().getShareType()!=0){
                    if(resourcenow.getIsBuy()!=1){


                        LogUtils.e("看看有没有在这里面翻江倒海");
                        // freePlayTime holds seconds and is scaled by 1000 before comparing with
                        // progress. With the default of 15, the limit trips once progress reaches
                        // 15000.
                        if(progress>=freePlayTime*1000){
                            // Requiring the player to be playing means a paused player sends no
                            // further points-check request from this callback.
                            if(mPlayer.mMediaPlayer.isPlaying())
                                    {
                                        mPlayer.onPause();

                                        NetWorkRequest.getRequestManager().post()
                                                .url(HttpConfig.CheckResintegral)
                                                .addParam("shareID",resourcenow.getShare().getCuid())
                                                .tag(this)
                                                .enqueue(HttpConfig.CheckResintegralCode, VideoPlayActivity.this);

                                    }

                        }



                    }
                }
            }
        });
    }

    /**
     * Records whether the latest configuration is portrait; onConfigurationChanged recomputes it
     * each time.
     */
    private boolean portrait;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title bar and the bottom info bar so the video can fill the screen;
        // every other orientation shows them.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRelativeTopLayout.setVisibility(View.GONE);
            mRelativeBottomLayout.setVisibility(View.GONE);
        } else {
            mRelativeTopLayout.setVisibility(View.VISIBLE);
            mRelativeBottomLayout.setVisibility(View.VISIBLE);
        }

        // Only ORIENTATION_PORTRAIT counts as portrait, so landscape and any other orientation
        // value ask for full screen.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

        tryFullScreen(!portrait);

    }

    /**
     * 根据屏幕方向重新设置屏幕显示方式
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
     * 设置是否显示全屏(显示状态栏)
     */
    private void setFullScreen(boolean fullScreen) {
        // Full screen sets FLAG_FULLSCREEN on the window attributes and adds
        // FLAG_LAYOUT_NO_LIMITS; leaving full screen clears both. The two branches are kept
        // symmetric so repeated rotations do not leave a flag behind.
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


    boolean ifjustend = false;
    @Override
    public void onDataSuccess(int what, Object response, String result) {

        // Closed first for every reply code, matching the loading dialog opened before each
        // request.
        dismissLoadingDialog();
        switch (what) {

            // 视频资源收藏
            case 10054:
                LogUtils.e("收藏当前资源视频的结果=" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>(){}.getType();
                    kule_BaseBean<Object> bean = new Gson().fromJson(result, type);
                    if (bean != null) showToastMessage(bean.getMsg());
                    if (bean != null && bean.getStatus() == 0){
                        if (bean.getMsg().contains("操作成功")){
                            showToastMessage("收藏成功");
                            mCheckCollection = true;
                            mImageCollection.setImageResource(R.mipmap.video_zhan_select_image);

                            NetWorkRequest.getRequestManager().post()
                                    .url(HttpConfig.checkCollection)
                                    .addParam("cuid", resourcenow.getShare().getCuid())
                                    .addParam("type", "1")
                                    .tag(this)
                                    .enqueue(HttpConfig.checkCollectionCode, this);


                        }else {
                            showToastMessage("收藏失败");
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            //视频资源取消收藏
            case HttpConfig.resourcesCollectionCancelCode:
                LogUtils.e("取消收藏当前资源视频的结果=" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>(){}.getType();
                    kule_BaseBean<Object> bean = new Gson().fromJson(result, type);
                    if (bean != null && bean.getStatus() == 0){
                        if (bean.getMsg().contains("操作成功")){
                            showToastMessage("已取消收藏");
                            mCheckCollection = false;
                            mImageCollection.setImageResource(R.mipmap.video_zhan_normal_image);
                        }else {
                            showToastMessage("取消收藏失败");
                        }


                    } else if (bean != null) {
                        showToastMessage(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            //视频资源是否收藏
            case HttpConfig.checkCollectionCode:
                LogUtils.e("当前资源视频是否收藏的结果="+result);
                try {
                    Type type = new TypeToken<kule_BaseBean<String>>(){}.getType();
                    kule_BaseBean<String> bean= new Gson().fromJson(result, type);

                    if (bean != null && bean.getStatus() == 0)  {
                        collectstate=bean.getData();
                        if (bean.getData().equals("0")) {
                            mCheckCollection = false;
                            mImageCollection.setImageResource(R.mipmap.video_zhan_normal_image);
                        } else {
                            mCheckCollection = true;
                            mImageCollection.setImageResource(R.mipmap.video_zhan_select_image);
                        }
                    } else {
                        showToastMessage(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // Answers the points check sent when the preview ends. With status 0, a single dialog
            // is opened, guarded by ifDialogshow. A message containing the "not enough points"
            // text offers a buy-points button; any other message asks to confirm redemption at the
            // resource's score, for example 50 points.
            case HttpConfig.CheckResintegralCode:

                LogUtils.e("检查当前资源和用户持有的积分对比结果"+result);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>(){}.getType();
                    kule_BaseBean<Object> bean= new Gson().fromJson(result, type);

                    if (bean != null && bean.getStatus() == 0) {
                        {
                            if(!ifDialogshow){
                                ifDialogshow=true;
                                showCommonAlertDialog("提示",bean.getMsg().contains("积分不足")?"您当前不足"+resourcenow.getShare().getScore()+"积分,请先购买积分":"您的积分足够，确认用"+resourcenow.getShare().getScore()+"积分兑换？",bean.getMsg().contains("积分不足")?"购买积分":"确认", "取消",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                ifDialogshow=false;
                                                // The clicked button's label decides the action:
                                                // "购买积分" contains "积分" and opens the score page,
                                                // while "确认" does not and sends the redemption
                                                // request. Changing either label must keep that
                                                // distinction.
                                                if(((TextView)view).getText().toString().contains("积分")){
                                                    Intent intent = new Intent(VideoPlayActivity.this, MyScore_Activity.class);
                                                    ScreenManager.getScreenManager().startPage(VideoPlayActivity.this, intent, true);

                                                }
                                                else {
                                                    NetWorkRequest.getRequestManager()
                                                            .post()
                                                            .url(HttpConfig.integralBuyGood)
                                                            .addParam("shareID", resourcenow.getShare().getCuid())
                                                            .tag(this)
                                                            .enqueue(HttpConfig.integralBuyGoodCode, VideoPlayActivity.this);
                                                }
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                ifDialogshow=false;
                                            }
                                        });
                            }
                        }
                    } else {
                        showToastMessage(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Parse errors in this reply also reach the user as a toast, unlike the other
                    // cases, which only print the stack trace.
                    showToastMessage("解析数据有误!");
                }



                break;
            // The reply's data string is parsed as whole seconds into freePlayTime, replacing the
            // default. The toast then tells the user the price and how many seconds they may
            // watch.
            case HttpConfig.getVideoFreePlayTime_Code:
                LogUtils.e("获取视频资源的免费播放时长结果=" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<String>>(){}.getType();
                    kule_BaseBean<String> bean= new Gson().fromJson(result, type);


                    if (bean != null && bean.getStatus() == 0) {
                        if(bean.getData()!=null){
                            freePlayTime= Integer.parseInt(bean.getData());
                            showToastMessage("该视频需"+resourcenow.getShare().getScore()+"积分购买，您可观看前"+freePlayTime+"秒");
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            // The redemption reply is read as a ResCheckCollectionEntity. Status 0 marks the
            // resource as bought, which turns off the preview limit in the time callback, and
            // resumes the player if it was paused at the limit.
            case HttpConfig.integralBuyGoodCode:
                LogUtils.e("积分兑换课程的结果来了="+result);



                ResCheckCollectionEntity resCheckBuygoodEntity;
                resCheckBuygoodEntity= GsonUtil.fromJson(result,ResCheckCollectionEntity.class);
                if(resCheckBuygoodEntity!=null&&resCheckBuygoodEntity.getStatus()==0){
                    showToastMessage("兑换成功！");

                    resourcenow.setIsBuy(1);
                    if(!mPlayer.mMediaPlayer.isPlaying()){
                        mPlayer.onResume();
                    }
                }else {
                    ToastUtil.showToast(this,"兑换失败");
                }

                break;

            default:
                break;
        }
    }


    /**
     * Preview length in seconds, used until the server's value arrives. With the default of 15,
     * the limit trips at progress 15000.
     */
    int freePlayTime=15;
    AlertDialog.Builder builder;
    @Override
    public void onDataFailure(int what, int state, String error, boolean allowRetry) {
        dismissLoadingDialog();
        commonFail(error, false);

    }


    private void showTwo(String title,String title2,String title3){

         builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher).setTitle("提示").setMessage(title)
                .setPositiveButton(title2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(title3, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if(title3.contains("积分")){
                            Intent intent = new Intent(VideoPlayActivity.this, MyScore_Activity.class);
                            ScreenManager.getScreenManager().startPage(VideoPlayActivity.this, intent, true);

                        }
                        else {
                            ToastUtil.showToast(VideoPlayActivity.this, "调用积分兑换商品的接口");
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.integralBuyGood).addParam("shareId", resourcenow.getShare().getCuid()).tag(this).enqueue(HttpConfig.integralBuyGoodCode, VideoPlayActivity.this);
                        }

                    }
                });


        builder.create().show();

    }






    /**
     * True while the points dialog is open, so repeated points-check replies cannot stack dialogs.
     * Either button sets it back to false.
     */
    boolean ifDialogshow=false;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // 返回
            case R.id.btn_play_back:
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;

            // 收藏
            case R.id.btn_play_collection:
                // The collection state picks the endpoint. The add request sends the resource id
                // under "shareID" with the literal code 10054; the cancel request sends it under
                // "cuid" with the named cancel code.
                if (mCheckCollection) {
                    showLoadingDialog("");
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.resourcesCollectionCancel)
                            .addParam("cuid", resourcenow.getShare().getCuid())
                            .addParam("type", "1")
                            .tag(this)
                            .enqueue(HttpConfig.resourcesCollectionCancelCode, this);
                } else {
                    showLoadingDialog("");
                    NetWorkRequest.getRequestManager().post()
                            .url(HttpConfig.resourcesCollection)
                            .addParam("shareID",resourcenow.getShare().getCuid())
                            .addParam("type", "1")
                            .tag(this)
                            .enqueue(10054, this);
                }
                break;

            // 分享
            case R.id.btn_play_share:
                // The chosen menu position is passed unchanged to sharenow, so the order of mList
                // must stay in step with its switch.
                new CenterMenuDialog.Builder(this)
                        .setList(mList)
                        .setOnItemClickListener(new CenterMenuDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                sharenow(position);
                            }
                        }).show();
                break;
        }
    }

    /**
     * Checks the login token first: with no token, the login page opens and this page finishes.
     * Then, with no resource or no share link, the share fails with a toast. Otherwise it shares
     * to QQ, WeChat friends or Moments, or copies the link.
     */
    public void sharenow(int type) {

        // 判断用户是否登录
        String access_token = UserConfig.getInstance().getToken();
        if (TextUtils.isEmpty(access_token)) {
            ToastUtil.showToast(this, "请您先登录!");
            Intent intent = new Intent(this, CodeLogin_Activity.class);
            startActivity(intent);
            finish();
            return;
        }
        // 资源分享链接
        if (resourcenow==null||resourcenow.getShare().getLink() == null) {
            ToastUtil.showToast(this, "分享失败，请稍后再试");

        } else {
            switch (type) {
                case 1:
                    Platform.ShareParams sp = new Platform.ShareParams();
                    // The share title comes from the intent's "title" extra, not from the
                    // resource's share title shown on screen.
                    sp.setTitle(getIntent().getStringExtra("title"));
                    sp.setTitleUrl(resourcenow.getShare().getLink()); // 标题的超链接
                    sp.setText(resourcenow.getShare().getSummary());
                    sp.setUrl(resourcenow.getShare().getLink());
                    sp.setImageUrl("https://img1.fr-trading.com/1/2_606_64230_251_242.jpg");
                    sp.setSite("示例学堂");
                    sp.setSiteUrl("");
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        }
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {}
                        @Override
                        public void onCancel(Platform platform, int i) {}
                    });
                    qq.share(sp);
                    break;
                case 2:
                    Platform.ShareParams sp1 = new Platform.ShareParams();
                    // The launcher icon is decoded and sent as the picture for the WeChat webpage
                    // share.
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    sp1.setShareType(Platform.SHARE_WEBPAGE);
                    sp1.setTitle(getIntent().getStringExtra("title"));
                    sp1.setText(resourcenow.getShare().getSummary());
                    sp1.setImageData(b);//设置分享的图片
                    sp1.setUrl(resourcenow.getShare().getLink());
                    Platform wx = ShareSDK.getPlatform(Wechat.NAME);//微信好友
                    wx.setPlatformActionListener(new PlatformActionListener() {

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {}

                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {}

                        @Override
                        public void onCancel(Platform platform, int i) {}
                    });
                    // 执行图文分享
                    wx.share(sp1);
                    break;
                case 3:
                    Platform.ShareParams sp2 = new Platform.ShareParams();
                    Bitmap b1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    sp2.setTitle(getIntent().getStringExtra("title"));
                    sp2.setText(resourcenow.getShare().getSummary());
                    sp2.setImageData(b1);
                    sp2.setUrl(resourcenow.getShare().getLink());
                    //微信朋友圈
                    Platform wxFriend = ShareSDK.getPlatform(WechatMoments.NAME);
                    wxFriend.setPlatformActionListener(new PlatformActionListener() {

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {}

                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {}

                        @Override
                        public void onCancel(Platform platform, int i) {}
                    });
                    // 执行图文分享
                    wxFriend.share(sp2);
                    break;
                default:
                    // 将资源链接复制到粘贴板
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", resourcenow.getShare().getLink());
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showToast(this, "复制链接成功");
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // The player resumes and starts playing whenever it exists and autoplay is on, including
        // on return from the score page.
        if (mPlayer != null && ifautoplay) {
            mPlayer.onResume();
            mPlayer.play();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the superclass teardown runs.
        if (mPlayer != null) {
            LogUtils.e("正在尝试关闭当前的playvideo类！！！！！！");

            mPlayer.remove();

        }
     super.onDestroy();

    }

    @Override
    protected void onStop() {
        if (mPlayer != null) {
            LogUtils.e("正在尝试停止当前的playvideo类！！！！！！");

            // Playback is paused whenever the page leaves the screen, for example when the score
            // page opens. onResume starts it again only if autoplay is on.
            mPlayer.onPause();
        }
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in full screen leaves full screen and is consumed. Otherwise the player is paused
        // and the default back handling runs. Other keys, and back with no player, go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//监听返回键
            if (mPlayer != null) {
                if (mPlayer.mFullBtn.isChecked()) {//点击全屏状态下的返回按钮

                    mPlayer.exitFullScreen(false,true);
                    return true;
                } else {
                    mPlayer.onPause();
                   // Outside full screen, the player is paused before the default back handling
                   // closes the page.
                   return super.onKeyDown(keyCode, event);

                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
