/*
 * Shows one class's course screen: a video player on top and a ViewPager of tab fragments below,
 * with a row of text tabs kept in step with the pager. initView reads the class bean and ids from
 * the intent and builds the tabs and pages. initData sizes the player and starts it with the class
 * thumbnail. selectPlayVideo asks the server for a chapter's video, which onDataSuccess then loads
 * into the player. Player pauses, playback completion and the screen's back button post learning
 * time through addLearnHistory, whose reply also reaches onDataSuccess, told apart by request
 * code.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.LearnRecordBean;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.bean.scCharpter_VideoBean;
import cn.pelnovia.threebook.activity_school.bean.scGCLessionBean;
import cn.pelnovia.threebook.activity_school.fragment.scGradeClassesBase_Fragment;
import cn.pelnovia.threebook.activity_school.fragment.scGradeClassesBase_Fragment1;
import cn.pelnovia.threebook.activity_school.fragment.scGradeClassesBase_Fragment3;
import cn.pelnovia.threebook.activity_school.fragment.scGradeClassesBase_Fragment4;
import cn.pelnovia.threebook.activity_school.fragment.scGradeClassesBase_Fragment5;
import cn.pelnovia.threebook.util.CalenderUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.TimeUtils;
import cn.pelnovia.threebook.video.IJKNewMPlayer;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class scGradeClassActivity extends BaseActivity implements View.OnClickListener,NetworkOkHttpResponse {

@BindView(R.id.weike_normal_text)
TextView weikeNormalText;
@BindView(R.id.video_show_fram)
FrameLayout videoShowFram;
@BindView(R.id.tab_txt1)
TextView tabTxt1;
@BindView(R.id.tab_txt2)
TextView tabTxt2;
@BindView(R.id.tab_txt3)
TextView tabTxt3;
    @BindView(R.id.tab_txt4)
    TextView tabTxt4;
@BindView(R.id.tab_txt5)
TextView tabTxt5;
@BindView(R.id.tab_ly)
LinearLayout tabLy;
@BindView(R.id.vp_content)
ViewPager vpContent;
private static final String TAG = "PurchaseCurriculumActiv";
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tab_txt6)
    TextView tabTxt6;
    /**
     * Class id, read from the intent extra "classCuid" and sent with every chapter video request.
     */
    public String GradeClassId;//班级id

    /**
     * Course id, taken from the class bean in initView and sent with every chapter video request.
     */
    public String LessionId;//课程id

    /**
     * Chapter id of the most recent selectPlayVideo call.
     */
    public String ChapterId;//课程章节id

    /**
     * Tab labels in pager order: tabTxt1, tabTxt2, tabTxt4, tabTxt5, tabTxt6. Page index i
     * therefore styles tabtxts.get(i), and tabTxt3 has no page.
     */
    List<TextView> tabtxts=new ArrayList<>();
    ContentPagerAdapter contentAdapter;
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    public int width;
    public int height;

    public IJKNewMPlayer player;
    public scGCLessionBean classmy;
    public String mUserCuid;
    public boolean ifStudentsDataChange=false;
    public boolean ifjoin=true;
    /**
     * Set in initView to whether the logged-in user's type is 1.
     */
    public boolean ifTeacher=true;

    TextView joininGrade;
    TextView qrcode;
    sckule_ShareClass_Dialog sharedialog;
    String CollectionID="";

    Bitmap logo;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_gradeclass;
    }

    @Override
    protected void initView() {


        classmy= (scGCLessionBean) getIntent().getSerializableExtra("classmybean");
        ifTeacher=appl.scloginbean.getUserType()==1;

        GradeClassId=getIntent().getStringExtra("classCuid");

        // classmy must be present in the intent as "classmybean". It also supplies the screen
        // title here and, in initData, the thumbnail.
        LessionId=classmy.getCourseCuid();

        mUserCuid=appl.scloginbean.getUserid();

        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(player!=null){
                    player.onPause();
                }
                navigationBar.mLeftLinearLayout.performClick();
            }
        });

        navigationBar.setTitle(classmy.getName());
        // Tabs 3, 5 and 6 are hidden before initContent runs. Because initTab and initContent both
        // test tab visibility, this keeps the pager at three pages.
        tabTxt6.setVisibility(View.GONE);
        tabTxt5.setVisibility(View.GONE);
        tabTxt3.setVisibility(View.GONE);
        tabtxts.add(tabTxt1);
        tabtxts.add(tabTxt2);
        tabtxts.add(tabTxt4);
        tabtxts.add(tabTxt5);
        tabtxts.add(tabTxt6);

        // Every tab is first drawn unselected (13sp, grey, white underline). Tab 0 then gets the
        // selected style, to match the pager's first page.
        for(int i=0;i<tabtxts.size();i++){
            tabtxts.get(i).setTextSize(13f);
            tabtxts.get(i).setTextColor(getResources().getColor(R.color.black50));
            setTextviewDraw("bottom", dip2px(this, 20f), dip2px(this, 2f), tabtxts.get(i),
                    R.drawable.kule_corner_bg_white);
        }

        tabtxts.get(0).setTextSize(14f);
        tabtxts.get(0).setTextColor(getResources().getColor(R.color.bule1));
        setTextviewDraw("bottom", dip2px(this, 20f), dip2px(this, 2f), tabtxts.get(0),
                R.drawable.kule_concer_bule_bg);

        tabTxt1.setOnClickListener(this);
        tabTxt2.setOnClickListener(this);
        tabTxt4.setOnClickListener(this);
        tabTxt5.setOnClickListener(this);
        tabTxt6.setOnClickListener(this);
        initContent();
        // Registers this activity with EventBus so receiveEventBusBean gets events on the main
        // thread, sticky ones included.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void receiveEventBusBean(EventBusBean bean){


    }





    @Override
    protected void initData() {
        // Looks up the same view that videoShowFram is bound to. playVideo uses this field as the
        // player's container.
        video_show_fram = (FrameLayout)findViewById(R.id.video_show_fram);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_show_fram.getLayoutParams();
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        // Screen size in pixels. playVideo reads width, so this must run before the first
        // playVideo call.
        display.getSize(outSize);
        width = outSize.x;
        height=outSize.y;


        // The URL is kept in videobg, so a chapter without a video can fall back to the thumbnail.
        videobg= HttpConfig.ImagePreViewUrl1+classmy.getThumbnail();
        LogUtils.e("看看的书***********************"+videobg);

        // The first argument is non-empty, so playVideo creates the player here. Later calls with
        // an empty url rely on a player already existing.
        playVideo("示例课堂","示例课堂",videobg);
    }

    private void playVideo(String video_url,String title,String video_bg) {

        // With an empty url no new player is built and the existing instance is set up again, so
        // player must already be non-null. The last argument is half the screen width, e.g. 1080
        // px gives 540.
        if(!TextUtils.isEmpty(video_url)){
            player =IJKNewMPlayer.createWithUrl(this,this,video_show_fram,1, video_url, 0,0,-1,width*3/6);
        }
        player.setup(true,video_bg,true,true,true,title,0);
        player.hidenOtherBut();
        player.setAvtivity_titlebar(navigationBar);
        addPlayerListener();
    }

    public FrameLayout video_show_fram;
    public int tabposition=0;
    public void addPlayerListener(){

        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayerStateChanged(int currentposition, int state) {
                System.out.print("");
                // On completion the whole duration is recorded, because ifLearnWholeVideo makes
                // addLearnHistory use the total time. The seek bar is then rewound to 0, and the
                // player is resumed, its play button is checked, and it is paused.
                if(state==IJKNewMPlayer.STATE_COMPLETED){
                    ifLearnWholeVideo=true;
                    addLearnHistory();
                    player.mSeekBar.setProgress(0);
                    player.onResume();
                    player.mPlayBtn.setChecked(true);
                    player.onPause();
                }
            }

            @Override
            public void onIJKMPlayerTimeChanged(int cur_time, int total_time, float percent) {
                if(percent==100){
                    System.out.print("");
                }
            }

            @Override
            public void onIJKMPlayerBack(int full_window_player) {
                // The player's back arrow leaves full screen when the full-screen toggle is
                // checked. Otherwise it pauses playback, calls ScreenManager.goBlackPage and
                // finishes the activity.
                if (player.mFullBtn.isChecked()) {

                    player.exitFullScreen(false, true);
                } else {
                    player.onPause();
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }
            }

            @Override
            public void onIJKMPlayerShare() {

            }

            @Override
            public void onIJKMPlayePasue() {
                // Each pause posts a learning record for the time played so far.
                addLearnHistory();
            }

            @Override
            public void onIJKMPlayerZhan() {

            }

            @Override
            public void onIJKMPlayerPayMoney(int actualPrice) {

            }
        });


    }

    /**
     * Set only on playback completion and cleared at the start of addLearnHistory, so it affects
     * exactly one record.
     */
    boolean ifLearnWholeVideo=false;
    public void addLearnHistory(){

        // Times are in seconds, per the formula comment below. After completion the total time is
        // used; otherwise the played duration is used.
        long learntime=ifLearnWholeVideo?player.getTotalTime():player.getDurationTime();
        ifLearnWholeVideo=false;
        String learntimestr="";
        // From 3600 s up the time is formatted as hours and minutes, otherwise as minutes and
        // seconds. For example, 3725 gives 1时2分 and 125 gives 2分5秒.
        if(learntime>=3600l){
            long hours= learntime/3600l;
            long mins=learntime%3600l/60l;
            learntimestr=hours+"时"+mins+"分";
        }else {
            long mins=learntime/60l;
            long seces=learntime%60l;
            learntimestr=mins+"分"+seces+"秒";
        }
        //兴趣线=（听课时长(秒）/总时长（秒）） *100%
        DecimalFormat df   = new DecimalFormat("0.00000");
        // The product and division are done in float arithmetic, so the fraction is kept. For
        // example, 1 of 3 seconds gives 33.33. A total of 0 gives
        // 0 instead of dividing by zero.
        float result_gan=player.getTotalTime()==0?0:100f*learntime/player.getTotalTime();
        LearnRecordBean data=new LearnRecordBean();
        data.setCuid(classmy.getCuid());
        data.setIsdel(0);
        data.setLearnTime(learntime);
        data.setLearnTimeStr(learntimestr);
        // Building the BigDecimal from Float.toString keeps the short decimal text, e.g.
        // 33.333332, rather than the float's full binary expansion.
        data.setPercentage(new BigDecimal(Float.toString(result_gan)));
        // The resource id is the chapter id held by the first page's fragment. initContent always
        // puts an scGradeClassesBase_Fragment at index 0, so this cast holds.
        data.setResourceCuid(((scGradeClassesBase_Fragment)tabFragments.get(0)).mChapterId);
        data.setSource(1);
        data.setUpdateTime(TimeUtils.getnowdate(CalenderUtil.df_tosecends));
        data.setUserCuid(appl.scloginbean.getUserid());
        String json=new Gson().toJson(data);

        // The loading dialog is dismissed in onDataSuccess or onDataFailure when the post returns.
        showLoadingDialog("");

        // The reply arrives in onDataSuccess under Man_AddLearnHistory_Code.
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.Man_AddLearnHistory)
                .jsonParams(json)
                .tag(this)
                .enqueue(HttpConfig.Man_AddLearnHistory_Code,this);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // Learning time is recorded before the activity closes.
            case R.id.btn_play_back:

                addLearnHistory();

                finish();
                break;
            // The tab views map to pages 0, 1, 2 and 3 in the order they were added to tabtxts.
            case R.id.tab_txt1:
                vpContent.setCurrentItem(0);

                break;
            case R.id.tab_txt2:
                vpContent.setCurrentItem(1);

                break;
            case R.id.tab_txt4:
                vpContent.setCurrentItem(2);

                break;
            case R.id.tab_txt5:
                vpContent.setCurrentItem(3);
                break;
            case R.id.tab_txt6:
            vpContent.setCurrentItem(5);
            break;
        }

    }




    @Override
    protected void onResume() {

        // Playback resumes and restarts each time the activity returns to the foreground, before
        // the base class's onResume runs.
        if(player!=null){
            player.onResume();

            player.play();
        }

        super.onResume();
    }



    @Override
    public void onDataSuccess(int requestcode, Object data, String response) {

        dismissLoadingDialog();



        switch (requestcode){
            // Reply to selectPlayVideo.
            case HttpConfig.sc_GCVideo_Code:
                LogUtils.e("校园版查询章节视频结果="+response);

                try {

                    Type type = new TypeToken<kule_BaseBean< scCharpter_VideoBean >>() {
                    }.getType();
                    kule_BaseBean< scCharpter_VideoBean > videodata= new Gson().fromJson(response, type);

                    // A null body or a non-zero status stops processing here. If the message
                    // contains 未登录, the login screen is also opened and this activity is closed.
                    if(videodata==null||videodata.getStatus()!=0){
                        if(videodata!=null){
                            showToastMessage(videodata.getMsg());
                            if (videodata.getMsg().contains("未登录")){
                                startActivity(new Intent(scGradeClassActivity.this, scAccountLogin_Activity.class));
                                finish();
                            }
                        }



                        return;
                    }

                    // The current player is released before the chapter's video is set up.
                    if(player!=null)
                        player.remove();

                    if(videodata.getData()!=null){
                        // The URL is the preview base, then the resource path without its
                        // extension, a slash, and the full path. For example, res/a.mp4 becomes
                        // VideoPreViewUrl + res/a/res/a.mp4.
                        playVideo(HttpConfig.VideoPreViewUrl+videodata.getData().getResUrl().substring(0,videodata.getData().getResUrl().lastIndexOf("."))+"/"+videodata.getData().getResUrl()
                                ,videodata.getData().getName(),"");
                    }else {

                        // When the chapter has no video, the thumbnail setup from initData is
                        // repeated with an empty url, and a toast reports it.
                        playVideo("","示例课堂",videobg);

                        showToastMessage("当前章节无视频！");

                    }





                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to addLearnHistory. It is only logged; no state changes on success or failure.
            case HttpConfig.Man_AddLearnHistory_Code:
                        LogUtils.e("教学版课程章节视频学习增加学习记录结果="+response);

                        try {

                            Type type = new TypeToken<kule_BaseBean< Object >>() {
                            }.getType();
                            kule_BaseBean< Object > data1= new Gson().fromJson(response, type);

                            if(data1==null||data1.getStatus()!=0){
                                return;
                            }

                            LogUtils.e("操作成功");



                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        break;


        }


    }

    @Override
    public void onDataFailure(int requestcode, int failcode, String msg, boolean islogout) {

        // Any failure of either request closes the loading dialog and is passed to the shared
        // commonFail handling, with the logout flag.
        dismissLoadingDialog();

        commonFail(msg,islogout);
    }

    public void selectPlayVideo(String chapterId){
        // Stores the chapter id and posts the class, course and chapter ids. The result is handled
        // in onDataSuccess under sc_GCVideo_Code.
        ChapterId=chapterId;

        System.out.println(""+LessionId);

        showLoadingDialog("");
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.sc_GCVideo)
                .addParam("classCuid",GradeClassId)
                .addParam("courseCuid",LessionId)
                .addParam("chapterCuid",ChapterId)
                .tag(this)
                .enqueue(HttpConfig.sc_GCVideo_Code,this);
    }

    @Override
    protected void onDestroy() {

        if(player!=null){
            LogUtils.e("正在尝试关闭当前的playvideo类！！！！！！");
            player.remove();
        }

        if(logo!=null&&!logo.isRecycled()) {

            logo.recycle();
        }

        super.onDestroy();
    }

    @Override
    protected void onStop() {

        // Playback pauses whenever the activity stops; onResume restarts it.
        if(player!=null){
            LogUtils.e("正在尝试停止当前的playvideo类！！！！！！");
            player.onPause();
        }

        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled=false;
        // Only a back key-down is acted on. In full screen it leaves full screen and returns
        // false. Otherwise it pauses playback and returns the base class's result. With no player,
        // nothing happens and false is returned.
        if (keyCode== KeyEvent.KEYCODE_BACK){

            if(event.getAction()== KeyEvent.ACTION_DOWN){
                if(player!=null){
                    if(player.mFullBtn.isChecked()){
                        player.exitFullScreen(false,true);
                    }else {
                        player.onPause();
                        handled=super.onKeyDown(keyCode, event);
                    }
                }



            }
        }

        return handled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The saved fragment state under the support FragmentActivity's fragments key is cleared
        // before super.onCreate. This keeps old page fragments from being restored, since
        // initContent builds new ones each time.
        if(savedInstanceState!=null){
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }




    private void initTab() {


        // Pager titles. The number of entries is the page count that ContentPagerAdapter.getCount
        // reports.
        tabIndicators = new ArrayList<>();


        tabIndicators.add("课程");
        tabIndicators.add("测验");
        tabIndicators.add("交流");
        // Optional titles follow tab visibility. initView hides tabs 5 and 6 before this runs, so
        // three titles result.
        if(tabTxt5.getVisibility()==View.VISIBLE){
            tabIndicators.add("成员");
        }


        if(tabTxt6.getVisibility()==View.VISIBLE){
            tabIndicators.add("申请");
        }
    }

    /**
     * 初始化Content
     */
    private void initContent() {
        initTab();
        // Fragments must be added in the same order, and under the same visibility tests, as the
        // titles in initTab. getItem indexes this list with positions counted from tabIndicators.
        tabFragments = new ArrayList<>();

        tabFragments.add(new scGradeClassesBase_Fragment(this));
        tabFragments.add(new scGradeClassesBase_Fragment1(this));
        tabFragments.add(new scGradeClassesBase_Fragment3(this));
        if(tabTxt5.getVisibility()==View.VISIBLE) {

            tabFragments.add(new scGradeClassesBase_Fragment4(this));
        }
        if(tabTxt6.getVisibility()==View.VISIBLE) {
            tabFragments.add(new scGradeClassesBase_Fragment5(this));
        }

        contentAdapter = new ContentPagerAdapter(this);
        vpContent.setAdapter(contentAdapter);
        // An offscreen limit equal to the page count keeps every page fragment alive while the
        // user swipes.
        vpContent.setOffscreenPageLimit(tabFragments.size());


        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All labels are reset to the unselected style, then the label at the new position
                // gets the selected style.
                for(int j=0;j<tabtxts.size();j++){
                    tabtxts.get(j).setTextSize(13f);
                    tabtxts.get(j).setTextColor(getResources().getColor(R.color.black50));
                    setTextviewDraw("bottom", dip2px(scGradeClassActivity.this, 20f), dip2px(scGradeClassActivity.this, 2f), tabtxts.get(j),
                            R.drawable.kule_corner_bg_white);
                }

                tabtxts.get(position).setTextSize(14f);
                tabtxts.get(position).setTextColor(getResources().getColor(R.color.bule1));
                setTextviewDraw("bottom", dip2px(scGradeClassActivity.this, 20f), dip2px(scGradeClassActivity.this, 2f), tabtxts.get(position),
                        R.drawable.kule_concer_bule_bg);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Serves the prebuilt fragments and titles. tabFragments and tabIndicators must be the same
     * length.
     */
    class ContentPagerAdapter extends scBaseFragmentAdapter {
        public ContentPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment getItem(int i) {
            return tabFragments.get(i);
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

    private boolean portrait;

    /**
     * 旋转屏幕之后回调
     *
     * @param newConfig newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns full screen on; portrait turns it off.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        tryFullScreen(!portrait);
    }

    private void tryFullScreen(boolean fullScreen) {
        // The action bar is hidden or shown only when one exists.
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
     * Toggles FLAG_FULLSCREEN through the window attributes and FLAG_LAYOUT_NO_LIMITS through
     * addFlags or clearFlags, so in full screen the content may draw under the system bars.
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



    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {

    }

    /**
     * Thumbnail URL built in initData and reused when a chapter has no video.
     */
    String videobg="";

}
