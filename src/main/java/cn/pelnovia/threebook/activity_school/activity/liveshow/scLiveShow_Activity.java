/*
 * Runs a live-stream screen. It loads the stream categories and a background image from the
 * server, builds one scLiveShow_Fragment per category in a ViewPager bound to a TabLayout, and
 * plays the stream picked from a horizontal list through IJKNewMPlayer. Picking a stream in
 * palyvideo sets selectedBean, which the chat code then reads: paged chat history comes over HTTP,
 * and a STOMP socket pushes online counts and new messages into messagelist. Every HTTP reply
 * returns through onDataSuccess, dispatched on the request code. The lifecycle callbacks pause,
 * rebuild or release the player depending on SDK level, and onDestroy releases the socket,
 * subscriptions, bitmap and player.
 */
package cn.pelnovia.threebook.activity_school.activity.liveshow;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scLiveShow_ReadyPlay_Adapter;
import cn.pelnovia.threebook.activity_school.adapter.scZBMessageAdapter;
import cn.pelnovia.threebook.activity_school.bean.scLiveShowBean;
import cn.pelnovia.threebook.activity_school.bean.scStompMessageGotBean;
import cn.pelnovia.threebook.activity_school.bean.scStompMessageSendBean;
import cn.pelnovia.threebook.activity_school.bean.scZBOnlineNum;
import cn.pelnovia.threebook.activity_school.bean.scZBTypesBean;
import cn.pelnovia.threebook.activity_school.bean.scZBVideoBgBean;
import cn.pelnovia.threebook.activity_school.fragment.scLiveShow_Fragment;
import cn.pelnovia.threebook.util.BottomMenuDialog;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.MyAnimationUtils;
import cn.pelnovia.threebook.util.UserConfig;
import cn.pelnovia.threebook.video.IJKNewMPlayer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * @describle 在线直播的主界面
 **/
public class scLiveShow_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    /**
     * Created on a worker thread inside startConnect and replaced on each call, so it is null
     * until a stream has been picked.
     */
    StompClient mStompClient;
    /**
     * Holds the socket lifecycle and topic subscriptions for the current stream;
     * resetSubscriptions disposes the old set and swaps in a new one, so switching streams drops
     * the previous topics.
     */
    CompositeDisposable compositeDisposable;
    public scLiveShow_ReadyPlay_Adapter adapter1;
    /**
     * Backs adapter1. This class never adds to it; it only reads entries by click position or by
     * videosele and toggles their selected flag.
     */
    public List<scLiveShowBean> mListSelected = new ArrayList<>();
    //现在播放的是哪个视频
    public int videosele = -1;
    @BindView(R.id.video_show_fram)
    FrameLayout videoShowFram;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    IJKNewMPlayer player;//播放器
    @BindView(R.id.zbtitletxt)
    TextView zbtitletxt;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.dialog_gate)
    LinearLayout dialogGate;
    sckule_BottomDialog dialog;
    @BindView(R.id.l_txt)
    TextView lTxt;
    @BindView(R.id.message_recyclerView)
    RecyclerView messageRecyclerView;
    @BindView(R.id.messageswipely)
    SwipeRefreshLayout messageswipely;
    LoadMoreWrapperAdapter moreMessageAdapter;
    scZBMessageAdapter messageadapter;
    @BindView(R.id.messagelistdismiss)
    ImageView messagelistdismiss;
    @BindView(R.id.messageslistly)
    RelativeLayout messageslistly;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    ContentPagerAdapter contentAdapter;
    List<Fragment> tabFragments;
    private List<String> tabIndicators;
    @BindView(R.id.ready_show_list)
    public RecyclerView readyShowList;
    @BindView(R.id.weike_normal_text)
    TextView weikeNormalText;
    /**
     * Filled from the display size in initplayer; width is halved for the player, e.g. a width of
     * 1080 gives 1080 * 3 / 6 = 540.
     */
    int width, height;
    int iResult;
    /**
     * Last position passed to singleViewAnim; the next call measures its movement threshold from
     * this value.
     */
    float xdy;
    /**
     * Set in initMessagesListView to the display density truncated to an int, e.g. a density of
     * 2.75 gives 2.
     */
    int THRESHOLD;
    private boolean portrait;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    //分页相关
    int mPage = 1;
    int mTotalPage = 0;
    //视频预备播放时的背景图
    String videobg = "";
    TextView goweb;
    Date date;
    List<String> tabtitle = new ArrayList<>();//tab的字段们
    /**
     * Filled from the same reply as tabtitle, so index i here matches tab i; onTabSelected relies
     * on that to read the category cuid.
     */
    public List<scZBTypesBean> typebeans = new ArrayList<>();
    public int tabposition = 0;
    /**
     * Starts as the first category's cuid once categories load, then follows the selected tab.
     */
    public String TypeCuid = "";
    /**
     * Decoded once in initData. It is passed as image data for the two WeChat-platform shares,
     * written to a JPEG for the QQ share, and recycled in onDestroy.
     */
    Bitmap icon;
    String sharetitle = "示例直播线上版";//分享时的title
    String sharesummary = "";
    /**
     * Local path of the JPEG handed to the QQ share; saveBitmapQQ sets it before calling shareQQ.
     */
    String shareQQimg = "";//要分享到QQ里的图片的地址
    /**
     * Menu rows shown by the share button; a row's index is the position passed to sharenow, so
     * the add order in initData decides which share runs.
     */
    private List<BottomMenuDialog.MenuItemBean> list = new ArrayList<>();
    scZBOnlineNum OnlineNumbean;
    /**
     * Set first in palyvideo. getMessageHistory and startConnect read its cuid, so neither may run
     * before a stream is picked.
     */
    scLiveShowBean selectedBean;//当前正在看的直播流
    /**
     * 1-based page of chat history last requested; the pull-to-refresh handler raises it and
     * palyvideo resets it to 1.
     */
    int NowMessagePage = 1;
    int TotalMessagePage;
    /**
     * Chat shown in the message panel. History pages are inserted at the front, and live socket
     * messages are appended at the end.
     */
    List<scStompMessageGotBean> messagelist = new ArrayList<>();
    /**
     * Saved in onPause on SDK 23 and below; onResume only logs it.
     */
    int PlayerCurrentTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveshow1;
    }

    /**
     * Called by BaseActivity to wire the views. It titles the bar from the "name" extra and starts
     * the background request, whose reply creates the first player. It also adds the share button
     * and sets up the stream list, the tab refresh and the chat panel.
     */
    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        navigationBar.setTitle(name);
        // The reply branch for this request calls initplayer, so no player exists until this
        // request comes back with status 0.
        getVideosBg();
        LinearLayout mRightLinearLayout = navigationBar.getmRightLinearLayout();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp.
        params.setMargins(12, 0, 0, 0);
        goweb = new TextView(this);
        goweb.getPaint().setFakeBoldText(true);
        goweb.setLayoutParams(params);
        goweb.setTextColor(getResources().getColor(R.color.bg_ablue));
        goweb.setText("");
        setTextviewDraw("right", 70, goweb, R.mipmap.video_share_image);
        // Opens the bottom menu built from list; the tapped row index goes straight to sharenow.
        goweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BottomMenuDialog.Builder(scLiveShow_Activity.this)
                        .setList(scLiveShow_Activity.this.list)
                        .setOnItemClickListener(new BottomMenuDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                sharenow(position);
                            }
                        }).show();
            }
        });
        mRightLinearLayout.addView(goweb);
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses playback before handing the click to the navigation bar's own left-layout
                // handler.
                if (player != null) {
                    player.onPause();
                }
                navigationBar.mLeftLinearLayout.performClick();
            }
        });
        adapter1 = new scLiveShow_ReadyPlay_Adapter(this, mListSelected, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int subPosition) {
                // Tapping the stream that is already selected returns early, so the running stream
                // is not restarted.
                if (mListSelected.get(position).isSelected()) {
                    return;
                } else {
                    // Clears every flag before setting one, so after a tap exactly one entry is
                    // marked selected and the adapter redraw shows only that one.
                    for (scLiveShowBean entity : mListSelected) {
                        entity.setSelected(false);
                    }
                    mListSelected.get(position).setSelected(true);

                    palyvideo(mListSelected.get(position));


                    showToastMessage("开始播放刚刚点击的第" + position + "个视频……");
                    adapter1.notifyDataSetChanged();
                }
            }
        });
        readyShowList.setAdapter(adapter1);
        swipely.setColorSchemeResources(R.color.text_selected);
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showToastMessage("刷新成功");
                // The spinner is stopped at once rather than when the fragment finishes
                // refreshing.
                swipely.setRefreshing(false);
                // The refresh can fire before the categories load; the guard skips the fragment
                // call until tabFragments has entries, and tabposition follows the selected tab.
                if (tabFragments != null && tabFragments.size() != 0) {
                    ((scLiveShow_Fragment) tabFragments.get(tabposition)).setRefresh();
                }
            }
        });
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        readyShowList.setLayoutAnimation(MyAnimationUtils.getInstance().getListAnim());
        readyShowList.setLayoutManager(mLayoutManager);
        setTextviewDraws("right", 63, R.mipmap.ic_taolun, "left", 55, R.mipmap.ic_onlineyonghu, lTxt);
        lTxt.setOnClickListener(this);
        dialogGate.setOnClickListener(this);
        messagelistdismiss.setOnClickListener(this);

        initMessagesListView();
    }

    /**
     * Decodes the share icon only if it is still null, requests the categories, and fills the
     * share menu. Position 0 falls into sharenow's default (copy link), 1 goes to QQ, 2 to Wechat
     * and 3 to WechatMoments.
     */
    @Override
    protected void initData() {
        if (icon == null) {
            icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        }
        getTabTypes();
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));
    }

    /*
     * 请求网络获取tabs的fragment部分
     * */
    public void getTabTypes() {
        // The loading dialog is closed in both onDataSuccess and onDataFailure, whichever reply
        // arrives.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ZBtypes).tag(this).enqueue(HttpConfig.sc_ZBtypesCode, this);
    }

    public void SaveUserInfo() {
        showLoadingDialog("");
        // The reply to this request is only logged.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ZBJoinUserInfo).tag(this).enqueue(HttpConfig.sc_ZBJoinUserInfoCode, this);
    }

    public void getVideosBg() {
        // No loading dialog is shown for this request, though its reply still calls
        // dismissLoadingDialog like every other reply.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_zbvideoplaybg).tag(this).enqueue(HttpConfig.sc_zbvideoplaybgCode, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object dataModel, String json) {
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.sc_ZBtypesCode:
                LogUtils.e("校园版获取直播分类结果" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<scZBTypesBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scZBTypesBean>> typesBeankule_baseBean = new Gson().fromJson(json, type);
                    if (typesBeankule_baseBean.getStatus() == 0) {
                        // With an empty category list TypeCuid keeps its previous value, and the
                        // tab and pager rebuild below produce zero pages.
                        if (typesBeankule_baseBean.getData().size() > 0) {
                            TypeCuid = typesBeankule_baseBean.getData().get(0).getCuid();
                        }
                        // Cleared so that a second load of the categories replaces the titles
                        // instead of appending duplicates.
                        tabtitle.clear();
                        for (scZBTypesBean scZBTypesBean : typesBeankule_baseBean.getData()) {
                            tabtitle.add(scZBTypesBean.getModuleName());
                        }
                        typebeans = typesBeankule_baseBean.getData();
                        // The pager content is built and bound to the tabs before the custom tabs
                        // are set. Both read tabtitle, which must be filled first.
                        initContent();
                        initTab();
                    } else {
                        showToastMessage(typesBeankule_baseBean.getMsg());
                    }
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
                break;
            case HttpConfig.sc_ZBJoinUserInfoCode:
                LogUtils.e("直播时保存用户信息的结果" + json);
                break;
            case HttpConfig.sc_ZBchatRecordCode:
                LogUtils.e("校园版获取该直播的互动聊天记录结果" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<scStompMessageGotBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<scStompMessageGotBean>> typeBeankule_baseBean = new Gson().fromJson(json, type);
                    if (typeBeankule_baseBean.getStatus() == 0) {
                        // Upper bound for the pull-to-refresh paging in initMessagesListView.
                        TotalMessagePage = typeBeankule_baseBean.getData().getTotalPages();
                        for (scStompMessageGotBean scStompMessageBean : typeBeankule_baseBean.getData().getData()) {
                            try {
                                // Content and nickname arrive URL-encoded, matching the
                                // URLEncoder.encode applied to outgoing messages in onClick.
                                scStompMessageBean.setContent(URLDecoder.decode(scStompMessageBean.getContent(), "utf-8"));
                                scStompMessageBean.setNickName(URLDecoder.decode(scStompMessageBean.getNickName(), "utf-8"));
                            } catch (UnsupportedEncodingException ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Page 1 means a fresh stream (palyvideo resets the page), so messages
                        // from the previous stream are dropped.
                        if (NowMessagePage == 1) {
                            messagelist.clear();
                        }
                        // Older pages go above what is already shown. For example, after page 1
                        // has loaded 15 messages, page 2's 15 are inserted at index 0, giving 30
                        // in chronological order if the server returns each page oldest-first.
                        messagelist.addAll(0, typeBeankule_baseBean.getData().getData());
                        messageadapter.notifyDataSetChanged();
                    } else {
                        showToastMessage(typeBeankule_baseBean.getMsg());
                    }
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
                break;
            case HttpConfig.sc_save_chatCode:
                LogUtils.e("校园版发言成功后保存用户发言的结果" + json);
                break;
            case HttpConfig.sc_zbvideoplaybgCode:
                LogUtils.e("校园版获取直播视频预备播放的背景图" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<scZBVideoBgBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scZBVideoBgBean>> typeBeankule_baseBean = new Gson().fromJson(json, type);
                    if (typeBeankule_baseBean.getStatus() == 0) {
                        if (typeBeankule_baseBean.getData() != null && typeBeankule_baseBean.getData().size() > 0) {
                            // Only the first image in the list is used.
                            videobg = HttpConfig.ImagePreViewUrl1 + typeBeankule_baseBean.getData().get(0).getImage();
                        }
                        LogUtils.e("校园版获取直播视频预备播放的背景图URL=" + videobg);
                        // Runs on every status-0 reply, even when the list was empty and videobg
                        // stayed empty.
                        initplayer();
                    } else {
                        showToastMessage(typeBeankule_baseBean.getMsg());
                    }
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String msg, boolean hasSdcard) {
        dismissLoadingDialog();

        commonFail(msg, hasSdcard);

    }

    /**
     * A null window token is skipped, because the input manager needs a window to hide the
     * keyboard from.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager impm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            impm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Replaces RxJava's process-wide error handler, so errors that have no subscriber left to
        // receive them, such as socket errors after dispose, are logged instead of going to the
        // thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.i("throwable==", String.valueOf(throwable.getMessage()));
            }
        });

    }

    /**
     * Runs after initContent. It drops whatever tabs exist, adds one tab per tabtitle entry in
     * order, gives each tab a custom view from tab_item_layout with bold 13sp text, styles the
     * strip as scrollable, and selects the first tab.
     */
    private void initTab() {
        //  默认选中第一个
        tabLayout.removeAllTabs();
        LogUtils.e("tabLayout.size=" + tabLayout.getTabCount());
        for (String tb : tabtitle) {
            LogUtils.e("tbname=" + tb);
            tabLayout.addTab(tabLayout.newTab().setText(tb));
        }
        LogUtils.e("tabLayout.size=" + tabLayout.getTabCount());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(this).inflate(R.layout.tab_item_layout, null);
                TextView tvTabText = (TextView) view.findViewById(R.id.tv_tab_text);
                tvTabText.setText(tab.getText());
                tvTabText.setTextColor(getResources().getColor(R.color.black70));
                tvTabText.getPaint().setFakeBoldText(true);
                tvTabText.setTextSize(13);
                tab.setCustomView(view);
            }
        }

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.gray),
                ContextCompat.getColor(this, R.color.cl_blue2));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.cl_blue2));
        ViewCompat.setElevation(tabLayout, 10);

        tabLayout.selectTab(tabLayout.getTabAt(0));
    }

    /**
     * Needs the custom view that initTab sets on every tab; getCustomView returns null on a tab
     * without one. Selected tabs get 14sp text in the selected colour, and the others go back to
     * 13sp.
     */
    private void updateTabView(TabLayout.Tab tab, boolean hasSelected) {
        View view = tab.getCustomView();
        TextView tvTabText = (TextView) view.findViewById(R.id.tv_tab_text);
        if (hasSelected) {
            tvTabText.setSelected(true);
            tvTabText.setTextColor(ContextCompat.getColor(this, R.color.text_selected));
            tvTabText.setTextSize(14);
        } else {
            tvTabText.setSelected(false);
            tvTabText.setTextColor(ContextCompat.getColor(this, R.color.black70));
            tvTabText.setTextSize(13);
            tvTabText.getPaint().setFakeBoldText(true);
            tvTabText.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Builds one page per category title, marks the first fragment as selected, binds the pager to
     * the tabs, and installs the listener that tracks tabposition and TypeCuid.
     */
    private void initContent() {
        tabIndicators = new ArrayList<>();
        for (String tb : tabtitle) {
            tabIndicators.add(tb);
        }


        tabFragments = new ArrayList<>();
        for (String tb : tabIndicators) {
            // Every fragment gets this activity as its constructor argument; the fragments are
            // kept in tabFragments and handed out by ContentPagerAdapter.getItem.
            tabFragments.add(new scLiveShow_Fragment(this));
        }
        if (tabFragments.size() > 0) {
            ((scLiveShow_Fragment) tabFragments.get(0)).setFristOneSelected(true);
        }
        contentAdapter = new ContentPagerAdapter(this);
        viewpager.setAdapter(contentAdapter);
        tabLayout.setupWithViewPager(viewpager);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //点击tab时改变tabPosition的值
                tabposition = tab.getPosition();
                // Walks the TabLayout's internal view tree: child 0 is the tab strip, its child at
                // the tab's index is the tab view, and child 1 of that is taken as the title
                // TextView. This depends on the layout order of the tab views.
                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout linearLayoutTab = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) linearLayoutTab.getChildAt(1);
                tabTextView.setTextSize(18);
                tabTextView.setTextAppearance(scLiveShow_Activity.this, R.style.TabLayoutTextStylebold);
                // Indexes typebeans by tab position, which only lines up because both tabs and
                // typebeans come from the same reply in the same order.
                TypeCuid = typebeans.get(tab.getPosition()).getCuid();
                LogUtils.e("位置：" + tab.getPosition() + " onTabSelected: 选中:" + tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout linearLayoutTab = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) linearLayoutTab.getChildAt(1);
                // Unselected titles drop to 10sp, while the selected one gets 18sp.
                tabTextView.setTextSize(10);
                tabTextView.setTextAppearance(scLiveShow_Activity.this, R.style.TabLayoutTextStylebold);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Keeps every page alive. For example, with 4 categories all 4 fragments stay created
        // while swiping, so none are rebuilt when their tab returns.
        viewpager.setOffscreenPageLimit(tabFragments.size());
    }

    /**
     * Serves the fragments and titles built in initContent; getCount uses tabIndicators, which
     * always has the same size as tabFragments.
     */
    class ContentPagerAdapter extends scBaseFragmentAdapter {

        public ContentPagerAdapter(FragmentActivity context) {
            super(context);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 100 is the one sharenow uses for case 1. On grant the QQ share continues;
        // on denial only a toast is shown.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmapQQ();
            } else {
                showToastMessage("您已拒绝读取权限,无法查看和下载文件!");
            }
        }
    }

    /**
     * A missing token sends the user to login and finishes this screen before any share. The
     * switch lists default first: position 0, and any other value not listed, copies sc_zbweburl
     * to the clipboard. Case 1 needs storage permission because saveBitmapQQ writes a file, and it
     * resumes in onRequestPermissionsResult if asked. Cases 2 and 3 share the same webpage to
     * Wechat and WechatMoments.
     */
    public void sharenow(int shareposion) {
        if (TextUtils.isEmpty(UserConfig.getInstance().getToken())) {
            ToastUtil.showToast(scLiveShow_Activity.this, "请您先登录!");
            startActivity(new Intent(scLiveShow_Activity.this, scAccountLogin_Activity.class));
            finish();
            return;
        }
        switch (shareposion) {
            default:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", HttpConfig.sc_zbweburl);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showToast(scLiveShow_Activity.this, "复制链接成功");
                break;
            case 1:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, //上下文
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE //需要申请的权限的数组 权限在Manifest.permission.*枚举
                            }, 100); //请求码。通过请求码获取
                } else {
                    saveBitmapQQ();
                }
                break;
            case 2:
                Platform.ShareParams sp11 = new Platform.ShareParams();
                //分享类型
                sp11.setShareType(Platform.SHARE_WEBPAGE);
                sp11.setTitle(sharetitle);
                sp11.setText(sharesummary);
                sp11.setImageData(icon);
                sp11.setUrl(HttpConfig.sc_zbweburl);
                Platform plat2 = ShareSDK.getPlatform(Wechat.NAME);
                // 设置分享事件回调
                plat2.setPlatformActionListener(new PlatformActionListener() {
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
                plat2.share(sp11);
                break;
            case 3:
                Platform.ShareParams sp12 = new Platform.ShareParams();
                //分享类型
                sp12.setShareType(Platform.SHARE_WEBPAGE);
                sp12.setTitle(sharetitle);
                sp12.setText(sharesummary);
                sp12.setImageData(icon);
                sp12.setUrl(HttpConfig.sc_zbweburl);
                Platform plat3 = ShareSDK.getPlatform(WechatMoments.NAME);
                // 设置分享事件回调
                plat3.setPlatformActionListener(new PlatformActionListener() {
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
                plat3.share(sp12);
                break;
        }
    }

    /**
     * Reuses an existing appicon.jpg under FileUtil.dir. Otherwise it creates the folder if
     * needed, writes icon as a quality-100 JPEG and then shares. If opening or writing the file
     * throws, the exception is printed and no share happens.
     */
    public void saveBitmapQQ() {
        shareQQimg = FileUtil.dir + "/appicon.jpg";
        File file = new File(shareQQimg);//在创建文件之前可以先判断文件是否存在
        if (file.exists()) {//存在就不用创建新的了，再分享过去，要不然，在分享图片的时会出错
            shareQQ();
        } else {//文件不存咋创建新的文件在分享
            FileOutputStream fos = null;
            try {
                //安卓系统创建文件夹和文件
                String dir = FileUtil.dir;//dir为文件夹的路径
                File filedir = new File(dir);
                //判断是否存在该文件夹，如果不存在，就用mkdirs()方法创建多层目录
                if (!filedir.exists()) {
                    filedir.mkdirs();
                }
                file = new File(dir, "appicon.jpg");
                //创建文件字节流
                fos = new FileOutputStream(file);
                icon.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                shareQQ();
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Uses the local image at shareQQimg, so it depends on saveBitmapQQ having set that path. The
     * title link and the page link are both sc_zbweburl.
     */
    public void shareQQ() {
        Platform.ShareParams sp2 = new Platform.ShareParams();
        sp2.setTitle(sharetitle);
        sp2.setTitleUrl(HttpConfig.sc_zbweburl); // 标题的超链接
        sp2.setText(sharesummary);
        sp2.setUrl(HttpConfig.sc_zbweburl);
        sp2.setImagePath(shareQQimg);
        sp2.setSite("示例课堂");
        sp2.setSiteUrl("");
        Platform plat4 = ShareSDK.getPlatform(QQ.NAME);
        // 设置分享事件回调
        plat4.setPlatformActionListener(new PlatformActionListener() {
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
        plat4.share(sp2);
    }

    /**
     * Serializes any bean with Gson; used to build the STOMP message body.
     */
    public String getJsonStringByEntity(Object object) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(object);
        return jsonString;
    }

    @Override
    public void onClick(View v) {
        if (v == lTxt) {
            if (videosele >= 0) {
                showFilterView(messageslistly);
            } else {
                showToastMessage("请先选择一个直播……");
            }
        } else if (v == dialogGate) {
            if (dialog == null) {
                dialog = new sckule_BottomDialog(this, R.style.full_screen_dialog, new sckule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onRight(String msg) {
                        // Builds a non-admin, non-pinned message. The text is URL-encoded as UTF-8
                        // and decoded again on receive, and the video is the selected stream's
                        // cuid, or "" when mListSelected is empty. The sent text enters
                        // messagelist only when the server echoes it on the message topic.
                        try {
                            date = new Date(System.currentTimeMillis());
                            scStompMessageSendBean sendBean = new scStompMessageSendBean();
                            sendBean.setIsAdmin(0);
                            sendBean.setMessageType("0");
                            sendBean.setFixTop("false");
                            sendBean.setContent(URLEncoder.encode(msg, "utf-8"));

                            sendBean.setCurrentDate(simpleDateFormat.format(date));
                            sendBean.setToken(appl.scloginbean.getToken());
                            sendBean.setVideo(mListSelected.size() == 0 ? "" : mListSelected.get(videosele).getCuid());
                            // The returned Completable is subscribed with no handlers, so a failed
                            // send is not reported to the user.
                            mStompClient.send(HttpConfig.ZBMessagePush, getJsonStringByEntity(sendBean)).subscribe();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Scrolling to the item count moves the list to its last message.
                        messageRecyclerView.smoothScrollToPosition(messageadapter.getItemCount());
                    }

                    @Override
                    public void onLeft() {
                    }
                });
            } else {
                dialog.updatedata(new sckule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onRight(String msg) {
                        try {
                            date = new Date(System.currentTimeMillis());
                            scStompMessageSendBean sendBean = new scStompMessageSendBean();
                            sendBean.setIsAdmin(0);
                            sendBean.setMessageType("0");
                            sendBean.setFixTop("false");
                            sendBean.setContent(URLEncoder.encode(msg, "utf-8"));
                            sendBean.setCurrentDate(simpleDateFormat.format(date));
                            sendBean.setToken(appl.scloginbean.getToken());
                            sendBean.setVideo(mListSelected.size() == 0 ? "" : mListSelected.get(videosele).getCuid());
                            mStompClient.send("/message/push", getJsonStringByEntity(sendBean)).subscribe();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        messageRecyclerView.smoothScrollToPosition(messageadapter.getItemCount());
                    }

                    @Override
                    public void onLeft() {

                    }
                });
            }

            dialog.show();
        } else if (v == messagelistdismiss) {
            dismissFilterView(messageslistly);
        }
    }


    public void getMessageHistory() {
        // Asks for 15 messages per page for the selected stream; the reply is handled in the
        // sc_ZBchatRecordCode branch of onDataSuccess.
        PostBuilder postBuilder = NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ZBchatRecord)
                .addParam("pageNo", String.valueOf(NowMessagePage))
                .addParam("pageSize", "15")
                .addParam("video", selectedBean.getCuid());
        postBuilder.tag(this).enqueue(HttpConfig.sc_ZBchatRecordCode, this);
    }

    /**
     * Sets up the chat panel: stackFromEnd keeps the newest message at the bottom, and
     * pull-to-refresh loads older pages.
     */
    public void initMessagesListView() {
        messageswipely.setColorSchemeResources(R.color.text_selected);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);
        messageRecyclerView.setLayoutManager(linearLayoutManager);
        makescrollerbetter(messageRecyclerView);
        // dip转px
        THRESHOLD = (int) getResources().getDisplayMetrics().density;
        messageadapter = new scZBMessageAdapter(this, messagelist, null);
        moreMessageAdapter = new LoadMoreWrapperAdapter(messageadapter);
        // The list is bound directly to messageadapter; all notify calls in this class go to that
        // adapter.
        messageRecyclerView.setAdapter(messageadapter);


        messageswipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Loads one older page per pull until the last one. For example, with
                // TotalMessagePage 3 and the current page 1, pulls request pages 2 and then 3, and
                // the third pull only shows a toast.
                if (NowMessagePage < TotalMessagePage) {
                    NowMessagePage++;
                    getMessageHistory();
                } else {
                    showToastMessage("暂无更多数据");
                }
                // The spinner stops right away; the page's data shows up later, when the reply
                // arrives.
                messageswipely.setRefreshing(false);
            }
        });
    }

    /**
     * Hides the send bar while scrolling with dy above zero and shows it again with dy below zero.
     * Either change happens only if position has moved more than dip2px(this, 10) pixels since the
     * previous call.
     */
    private void singleViewAnim(int dy, int position) {

        if (dialogGate.getVisibility() == View.VISIBLE && dy > 0 && Math.abs(xdy - position) > dip2px(this, 10))
            dismissFilterView(dialogGate);
        else if (dialogGate.getVisibility() == View.GONE && dy < 0 && Math.abs(xdy - position) > dip2px(this, 10))
            showFilterView(dialogGate);

        // Updated on every call, even when nothing toggles, so the threshold is measured from the
        // previous call rather than from the last toggle.
        xdy = position;
    }

    /**
     * 影藏动画
     *
     * @param view
     */
    private void dismissFilterView(View view) {
        // The slide-out animation is attached before the view is hidden.
        view.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_out_bottom));
        view.setVisibility(View.GONE);
    }

    /**
     * 显示
     *
     * @param view
     */
    private void showFilterView(View view) {
        view.setAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom));
        view.setVisibility(View.VISIBLE);

        // Runs for any view shown this way, including the send bar, and keeps the chat scrolled to
        // its newest message.
        messageRecyclerView.smoothScrollToPosition(messageadapter.getItemCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket is closed first and its subscriptions then disposed, so no topic callback
        // reaches views during teardown.
        if (mStompClient != null && mStompClient.isConnected()) {
            mStompClient.disconnect();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (icon != null && !icon.isRecycled()) {
            icon.recycle();
        }
        if (player != null) {
            LogUtils.e("正在尝试关闭当前的playvideo类！！！！！！");
            player.remove();
        }
    }

    /**
     * Drops any current connection, makes a fresh disposable set, and then builds and connects the
     * STOMP client on a new thread. The set is captured in a local variable, so this thread adds
     * to the set made for this call even if another call has since replaced the field.
     */
    public void startConnect() {


        if (mStompClient != null && mStompClient.isConnected()) {
            mStompClient.disconnect();
        }
        resetSubscriptions();
        final CompositeDisposable disposables = compositeDisposable;
        new Thread(new Runnable() {
            @Override
            public void run() {
                RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("throwable==", throwable.getMessage());
                    }
                });
                // The socket URL ends with the login token, and the same token and the stream's
                // cuid also go as connect headers.
                mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, HttpConfig.ZBscoketConncet + appl.scloginbean.getToken());
                // The client sends a heartbeat every 15000 ms, and a server heartbeat of 0 means
                // none is expected back.
                mStompClient.withClientHeartbeat(15000).withServerHeartbeat(0);
                List<StompHeader> headerList = new ArrayList<>();
                headerList.add(new StompHeader("token", appl.scloginbean.getToken()));
                headerList.add(new StompHeader("video", selectedBean.getCuid()));
                mStompClient.connect(headerList);
                // Lifecycle events are observed on the main thread but only logged; a CLOSED or
                // ERROR event does not reconnect.
                disposables.add(mStompClient.lifecycle().subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                        .subscribe((lifecycleEvent) -> {
                            switch (lifecycleEvent.getType()) {
                                case OPENED:
                                    LogUtils.e("OPENED", "Stomp connection opened");
                                    break;
                                case ERROR:
                                    LogUtils.e("ERROR", "Stomp connection ERROR" + lifecycleEvent.getException());
                                    break;
                                case CLOSED:
                                    LogUtils.e("CLOSED", "Stomp connection CLOSED");
                                    break;
                                case FAILED_SERVER_HEARTBEAT:
                                    LogUtils.e("FAILED_SERVER_HEARTBEAT", "Stomp connection FAILED_SERVER_HEARTBEAT");
                                    break;
                            }
                        }));
                // The topic for the online count is ZBStarOnlineNum plus the stream cuid; each
                // payload is parsed and shown as the count in lTxt.
                disposables.add(mStompClient.topic(HttpConfig.ZBStarOnlineNum + selectedBean.getCuid()).subscribeWith(new DisposableSubscriber<StompMessage>() {
                    @Override
                    public void onError(Throwable t) {
                        LogUtils.e("onEoor", t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(StompMessage stompMessage) {
                        LogUtils.e("获取到的在线人数为" + stompMessage.getPayload());
                        try {
                            Type type = new TypeToken<scZBOnlineNum>() {
                            }.getType();
                            OnlineNumbean = new Gson().fromJson(stompMessage.getPayload(), type);
                            // These callbacks are not observed on the main thread, so the view
                            // update is posted with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lTxt.setText(OnlineNumbean.getCount() + "人");
                                }
                            });
                        } catch (JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                    }
                }));

                // The message topic is ZBStarMessage plus the stream cuid. Each message is
                // decoded, appended and scrolled into view on the UI thread.
                disposables.add(mStompClient.topic(HttpConfig.ZBStarMessage + selectedBean.getCuid()).subscribeWith(new DisposableSubscriber<StompMessage>() {
                    @Override
                    public void onError(Throwable t) {
                        Log.e("onEoor", t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(StompMessage stompMessage) {
                        LogUtils.e("获取到新的留言：" + stompMessage.getPayload());
                        Type type = new TypeToken<scStompMessageGotBean>() {
                        }.getType();
                        scStompMessageGotBean typesBeankule_baseBean = new Gson().fromJson(stompMessage.getPayload(), type);
                        try {
                            typesBeankule_baseBean.setContent(URLDecoder.decode(typesBeankule_baseBean.getContent(), "utf-8"));
                            typesBeankule_baseBean.setNickName(URLDecoder.decode(typesBeankule_baseBean.getNickName(), "utf-8"));
                        } catch (UnsupportedEncodingException ex) {
                            ex.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // messagelist is changed only on the main thread, here and in
                                // onDataSuccess, so the adapter never sees a change from another
                                // thread.
                                messagelist.add(typesBeankule_baseBean);
                                messageadapter.notifyItemInserted(messagelist.size() - 1);
                                messageRecyclerView.smoothScrollToPosition(messageadapter.getItemCount());
                            }
                        });

                        // 自己发的消息保存到服务器
                        if (typesBeankule_baseBean.getUserCuid().equals(appl.scloginbean.getUserid())) {
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_save_chat).addParam("data", stompMessage.getPayload()).tag(this).enqueue(HttpConfig.sc_save_chatCode, scLiveShow_Activity.this);
                        }

                    }
                }));

            }
        }).start();

    }

    /**
     * A disposed CompositeDisposable disposes anything added to it afterwards, so a new one is
     * needed before new subscriptions are added.
     */
    private void resetSubscriptions() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Back while full screen only leaves full screen: super is not called, so the activity
        // stays. Otherwise playback pauses and the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (player != null){
                if (player.mFullBtn.isChecked()){
                    player.exitFullScreen(false,true);
                }else{
                    player.onPause();//暂停视频播放
                    b = super.onKeyDown(keyCode, event);
                }
            }else {
                b = super.onKeyDown(keyCode, event);
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * Records the screen size used to size the player, then starts the placeholder player with
     * videobg as its cover.
     */
    public void initplayer() {
        Display d = this.getWindowManager().getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        width = p.x;
        height = p.y;
        // The placeholder path does not contain "http", so playVideo prefixes it with ResourceApi.
        playVideo("示例课堂", "示例课堂", videobg);
    }

    public void palyvideo(final scLiveShowBean bean) {
        // selectedBean is set and the page reset to 1 before the history request and the socket
        // connect, because both read the new stream's cuid and the page-1 reply clears the old
        // chat.
        selectedBean = bean;
        zbtitletxt.setText(bean.getTitleName());
        t1.setText(bean.getTitleName());
        NowMessagePage = 1;
        getMessageHistory();
        startConnect();
        // The old player is removed before a new one is created in the same frame.
        if (player != null) {
            player.remove();
        }
        if (mStompClient != null && mStompClient.isConnected()) {
            mStompClient.disconnect();
        }
        // A replay flag of 1 plays getPlayPath; any other value plays the live getUrlM3u8.
        if (bean.getCanIReplay() == 1) {
            playVideo(bean.getPlayPath(), bean.getTitleName(), "");
        } else {
            playVideo(bean.getUrlM3u8(), bean.getTitleName(), "");
        }


    }

    private void playVideo(String playpath, String videoname, String videopic) {
        String url = playpath;
        // Paths without "http" anywhere are treated as relative. For example, "/live/a.m3u8"
        // becomes ResourceApi + "/live/a.m3u8", while any https URL is left as it is.
        if (!url.contains("http")) {
            url = HttpConfig.ResourceApi + url;
        }
        if (!TextUtils.isEmpty(url)) {
            player = IJKNewMPlayer.createWithUrl(this, this, videoShowFram, 1, url, 0, 0, -1,width * 3 / 6);
        }
        // Applies the cover image and title to the new player, then hides extra buttons, links it
        // to the navigation bar and adds the listener; all of this applies to the player just
        // created.
        player.setup(true, videopic, true, true, true, videoname, 0);
        player.hidenOtherBut();
        player.setAvtivity_titlebar(navigationBar);
        addPlayerListener();
    }

    /**
     * Only the back callback acts: it leaves full screen if the full-screen button is checked, and
     * otherwise pauses, calls goBlackPage and finishes this screen.
     */
    public void addPlayerListener() {
        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayePasue() {

            }

            @Override
            public void onIJKMPlayerTimeChanged(int duration, int position, float Tpos) {
                if (Tpos == 100.0f) {
                    System.out.print("");
                }
            }

            @Override
            public void onIJKMPlayerBack(int position) {
                if (player.mFullBtn.isChecked()){
                    player.exitFullScreen(false,true);
                }else{
                    player.onPause();//暂停视频播放
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }
            }

            @Override
            public void onIJKMPlayerShare() {

            }

            @Override
            public void onIJKMPlayerZhan() {

            }

            @Override
            public void onIJKMPlayerStateChanged(int state, int position) {
                System.out.print("");
            }


            @Override
            public void onIJKMPlayerPayMoney(int type) {

            }


        });
    }

    @Override
    protected void onResume() {
        if (player != null) {
            if (Build.VERSION.SDK_INT > 23) {
                player.onResume();
                player.play();
            } else {
                if (selectedBean != null && !TextUtils.isEmpty(selectedBean.getUrlM3u8())) {
                    playVideo(selectedBean.getUrlM3u8(), selectedBean.getTitleName(), "");
                    LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!", "现在播放的时间、进度、位置等————————————" + PlayerCurrentTime);
                } else {
                    playVideo("示例课堂", "示例课堂", videobg);
                }

            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (player != null) {
            LogUtils.e("正在尝试停止当前的playvideo类！！！！！！");
            if (Build.VERSION.SDK_INT > 23) {
                player.onPause();
            } else {
                PlayerCurrentTime = player.currentTime;
                player.remove();
            }
        }
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        tryFullScreen(!this.portrait);
    }

    private void tryFullScreen(boolean fullScreen) {

        // Hides the support action bar in full screen and shows it again otherwise; with no action
        // bar only the window flags change.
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
     * FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window extend past
     * the screen decorations. Both are set together and cleared together.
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
