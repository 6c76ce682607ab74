/*
 * Runs a live-stream screen that combines a category pager, a horizontal list of streams, an
 * embedded video player, a chat panel fed by a STOMP websocket, and a share menu. Startup enqueues
 * the placeholder-background and category requests, and onDataSuccess handles every HTTP response
 * by request code: it builds the tabs and fragments, starts the placeholder player, or fills chat
 * history. Tapping a stream in mListSelected calls palyvideo, which reloads history from page 1,
 * replaces the player and reconnects the socket for that stream's cuid. Socket messages update the
 * online count and append to messagelist on the UI thread. Lifecycle callbacks pause, resume or
 * rebuild the player, and onDestroy releases the socket, subscriptions, icon and player.
 */
package cn.pelnovia.threebook.activity_network.activity.liveshow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.adapter.BaseFragmentAdapter;
import cn.pelnovia.threebook.activity_network.adapter.LiveShow_ReadyPlay_Adapter;
import cn.pelnovia.threebook.activity_network.adapter.ZBMessageAdapter;
import cn.pelnovia.threebook.activity_network.bean.LiveShowBean;
import cn.pelnovia.threebook.activity_network.bean.StompMessageGotBean;
import cn.pelnovia.threebook.activity_network.bean.StompMessageSendBean;
import cn.pelnovia.threebook.activity_network.bean.ZBOnlineNum;
import cn.pelnovia.threebook.activity_network.bean.ZBTypesBean;
import cn.pelnovia.threebook.activity_network.bean.ZBVideoBgBean;
import cn.pelnovia.threebook.activity_network.fragment.LiveShow_Fragment;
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
 * The activity is the click listener for lTxt, dialogGate and messagelistdismiss, and the callback
 * for every HTTP request it enqueues. A request code with no case in onDataSuccess therefore only
 * dismisses the loading dialog.
 */
public class LiveShow_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.video_show_fram)
    FrameLayout videoShowFram;
    @BindView(R.id.ready_show_list)
    public RecyclerView readyShowList;
    @BindView(R.id.zbtitletxt)
    TextView zbtitletxt;
    @BindView(R.id.weike_normal_text)
    TextView weikeNormalText;
    /**
     * Streams shown in readyShowList. The click handler in initView keeps at most one of them
     * flagged selected, and the send handlers index it with videosele.
     */
    public List<LiveShowBean> mListSelected = new ArrayList<>();
    public LiveShow_ReadyPlay_Adapter adapter1;
    RecyclerView recyclerView;
    /**
     * -1 means no stream has been chosen. onClick requires a value of 0 or more before it opens
     * the chat panel, and the send handlers read mListSelected at this index.
     */
    public int videosele = -1;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    IJKNewMPlayer player;
    /**
     * width and height are filled from the window size in initplayer. playVideo uses half of width
     * as the player height.
     */
    int width;
    int height;
    int iResult;
    int mPage = 1;
    int mTotalPage = 0;
    /**
     * Full cover-image URL, built in onDataSuccess from ImagePreViewUrl1 plus the first returned
     * image. It stays empty until that response arrives.
     */
    String videobg = "";
    @BindView(R.id.dialog_gate)
    LinearLayout dialogGate;
    /**
     * Created on the first tap of dialogGate and then reused. Later taps only hand it a new send
     * listener.
     */
    kule_BottomDialog dialog;

    @BindView(R.id.messagelistdismiss)
    ImageView messagelistdismiss;
    @BindView(R.id.messageswipely)
    SwipeRefreshLayout messageswipely;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    @BindView(R.id.messageslistly)
    RelativeLayout messageslistly;
    @BindView(R.id.message_recyclerView)
    RecyclerView messageRecyclerView;
    @BindView(R.id.t1)
    TextView t1;

    /**
     * Drives messageRecyclerView directly over messagelist. Every change to messagelist must be
     * followed by a notify call on this adapter.
     */
    ZBMessageAdapter messageadapter;
    LoadMoreWrapperAdapter moreMessageAdapter;
    @BindView(R.id.l_txt)
    TextView lTxt;
    /**
     * Holds the subscriptions of the current socket only. resetSubscriptions replaces it before
     * each connect, and onDestroy disposes it.
     */
    CompositeDisposable compositeDisposable;

    /**
     * Set to the display density in initMessagesListView.
     */
    int THRESHOLD;
    /**
     * Last scroll position seen by singleViewAnim. It is overwritten on every call, so the 10 dp
     * threshold applies to the change between two consecutive calls, not to the total scroll.
     */
    float xdy;


    /**
     * Share menu rows. Their order, as filled in initData, is what sharenow's case numbers refer
     * to.
     */
    private List<BottomMenuDialog.MenuItemBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveshow1;
    }

    @Override
    protected void initView() {
        // The title comes from the launching Intent's "name" extra.
        String name = getIntent().getStringExtra("name");
        navigationBar.setTitle(name);
        getVideosBg();
        LinearLayout mRightLinearLayout = navigationBar.getmRightLinearLayout();
        LinearLayout.LayoutParams margin1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left margin of 12 pixels separates the share button from whatever the bar already holds
        // on the right.
        margin1.setMargins(12, 0, 0, 0);
        goweb = new TextView(this);
        goweb.getPaint().setFakeBoldText(true);
        goweb.setLayoutParams(margin1);
        goweb.setTextColor(this.getResources().getColor(R.color.bg_ablue));
        goweb.setText("");
        setTextviewDraw("right", 70, goweb, R.mipmap.video_share_image);
        goweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh menu over the shared list. The tapped row index goes
                // straight to sharenow.
                new BottomMenuDialog.Builder(LiveShow_Activity.this)
                        .setList(list)
                        .setOnItemClickListener(new BottomMenuDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                sharenow(position);
                            }
                        })
                        .show();
            }
        });
        mRightLinearLayout.addView(goweb);

        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is paused before the bar's own left-side click runs, so the stream
                // stops whatever that click then does.
                if (player != null) {
                    player.onPause();
                }

                navigationBar.mLeftLinearLayout.performClick();
            }
        });
        // Tapping the already selected stream does nothing. Otherwise every flag is cleared, the
        // tapped bean is flagged and passed to palyvideo, and the whole list redraws. Example:
        // with item 2 playing, tapping item 0 clears 2, flags 0 and plays bean 0.
        adapter1 = new LiveShow_ReadyPlay_Adapter(this, mListSelected, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                if (mListSelected.get(position).isSelected()) {
                    return;
                }
                for (LiveShowBean bean : mListSelected) {
                    bean.setSelected(false);
                }
                mListSelected.get(position).setSelected(true);
                palyvideo(mListSelected.get(position));
                // The position in the message is zero-based, so the first item reads as 0.
                showToastMessage("开始播放刚刚点击的第" + position + "个视频……");
                adapter1.notifyDataSetChanged();
            }
        });
        readyShowList.setAdapter(adapter1);

        swipely.setColorSchemeResources(R.color.text_selected);
        // The spinner stops at once, and the fragment of the tab recorded in tabposition is asked
        // to refresh. The size check skips the refresh until the categories have loaded.
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showToastMessage("刷新成功");
                swipely.setRefreshing(false);
                if (tabFragments != null && tabFragments.size() != 0) {
                    ((LiveShow_Fragment) (tabFragments.get(tabposition))).setRefresh();
                }
            }
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        // Horizontal, so streams scroll sideways under the player.
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        readyShowList.setLayoutAnimation(MyAnimationUtils.getInstance().getListAnim());//给recyclerview添加滑动动画。
        readyShowList.setLayoutManager(linearLayoutManager1);

        // lTxt shows the online count pushed by the socket, and tapping it opens the chat panel.
        setTextviewDraws("right", 63
                , R.mipmap.ic_taolun, "left", 55, R.mipmap.ic_onlineyonghu, lTxt);
        lTxt.setOnClickListener(this);
        dialogGate.setOnClickListener(this);
        messagelistdismiss.setOnClickListener(this);

        // This must run here, so messageadapter exists before any history response or socket
        // message tries to notify it.
        initMessagesListView();

    }


    @Override
    protected void initData() {
        if (icon == null) {
            icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        // Shows the loading dialog. onDataSuccess or onDataFailure dismisses it.
        getTabTypes();
        // Rows are added in a fixed order: 0 link, 1 QQ, 2 WeChat, 3 Moments. sharenow's switch
        // depends on this order.
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        list.add(new BottomMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));
    }

    public void getTabTypes() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.ZBtypes).tag(this).enqueue(HttpConfig.ZBtypesCode, this);
    }

    /**
     * The response to this request is only logged in onDataSuccess.
     */
    public void SaveUserInfo() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.ZBJoinUserInfo).tag(this).enqueue(HttpConfig.ZBJoinUserInfoCode, this);
    }

    public void getVideosBg() {
        // Unlike the other requests, this one shows no loading dialog. Its success is what creates
        // the first player, through initplayer.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.zbvideoplaybg).tag(this).enqueue(HttpConfig.zbvideoplaybgCode, this);
    }

    @Override
    public void onDataSuccess(int requestID, Object response, String responseAsString) {
        dismissLoadingDialog();
        switch (requestID) {
            case HttpConfig.ZBtypesCode:
                LogUtils.e("获取直播分类结果" + responseAsString);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<ZBTypesBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ZBTypesBean>> bean = new Gson().fromJson(responseAsString, type);
                    if (bean.getStatus() == 0) {
                        // TypeCuid defaults to the first category so it is set before any tab is
                        // selected. An empty list keeps the previous value.
                        if (bean.getData().size() > 0) {
                            TypeCuid = bean.getData().get(0).getCuid();
                        }
                        // The list is cleared so a repeated load does not append the titles a
                        // second time.
                        tabtitle.clear();

                        for (ZBTypesBean bean1 : bean.getData()) {
                            tabtitle.add(bean1.getModuleName());
                        }
                        typebeans = bean.getData();
                        // initContent runs before initTab, so the pager is bound to the tabs
                        // before the custom tabs are set. Both read tabtitle, and typebeans keeps
                        // the same order so tab positions index into it.
                        initContent();
                        initTab();
                    } else {
                        showToastMessage(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.ZBJoinUserInfoCode:
                LogUtils.e("直播时保存用户信息的结果" + responseAsString);
                break;
            case HttpConfig.ZBchatRecordCode:
                LogUtils.e("获取该直播的互动聊天记录结果" + responseAsString);
                try {
                    Type type = new TypeToken<kule_BaseBean<PagesDataBaseBean<StompMessageGotBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<StompMessageGotBean>> bean = new Gson().fromJson(responseAsString, type);
                    if (bean.getStatus() == 0) {
                        // Sets the upper bound for the pull-to-load handler in
                        // initMessagesListView.
                        TotalMessagePage = bean.getData().getTotalPages();
                        for (StompMessageGotBean bean1 : bean.getData().getData()) {
                            try {
                                // Content and nickname arrive URL-encoded, matching the URLEncoder
                                // in the send handlers. For example, "hi+there" decodes to "hi
                                // there". A failure to decode is printed and leaves that field
                                // encoded.
                                bean1.setContent(URLDecoder.decode(bean1.getContent(), "utf-8"));
                                bean1.setNickName(URLDecoder.decode(bean1.getNickName(), "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        // Page 1 replaces the list. Each later page is inserted at index 0, ahead
                        // of everything already shown. Example: page 2's 15 items go before page
                        // 1's 15.
                        if (NowMessagePage == 1) {
                            messagelist.clear();
                        }
                        messagelist.addAll(0, bean.getData().getData());
                        // A full refresh is needed because inserting at the front shifts every
                        // existing position.
                        messageadapter.notifyDataSetChanged();

                    } else {
                        showToastMessage(bean.getMsg());
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.save_chatCode:
                LogUtils.e("发言成功后保存用户发言的结果" + responseAsString);
                break;
            case HttpConfig.zbvideoplaybgCode:
                LogUtils.e("获取直播视频预备播放的背景图" + responseAsString);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<ZBVideoBgBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ZBVideoBgBean>> bean = new Gson().fromJson(responseAsString, type);
                    if (bean.getStatus() == 0) {
                        // Only the first entry's image is used, prefixed with the preview host.
                        videobg = HttpConfig.ImagePreViewUrl1 + bean.getData().get(0).getImage();
                        LogUtils.e("获取直播视频预备播放的背景图URL=" + videobg);
                        // The placeholder player is created only once the cover URL is known.
                        initplayer();
                    } else {
                        showToastMessage(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onDataFailure(int requestID, int statuCode, String error, boolean isOnCache) {
        // All request codes share this failure path, and the loading dialog is dismissed here as
        // well.
        dismissLoadingDialog();
        commonFail(error, isOnCache);
    }


    @SuppressLint("ServiceCast")
    private void hideKeyboard(IBinder token) {
        // A null token is ignored, so callers may pass a view's window token before the view is
        // attached.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved fragments key before super.onCreate keeps the FragmentManager from
        // restoring old fragments. The pager gets fresh ones in initContent after the category
        // request returns.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Sets RxJava's process-wide error handler, so errors that cannot be delivered are logged
        // instead of crashing the app. startConnect installs another handler later, and the last
        // one set is the one used.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.i("throwable==", String.valueOf(throwable.getMessage()));
            }
        });

    }


    /**
     * A copy of tabtitle that feeds ContentPagerAdapter's page count and titles.
     */
    private List<String> tabIndicators;
    ContentPagerAdapter contentAdapter;
    /**
     * One fragment per category. It shares its index with the tabs, tabIndicators and typebeans.
     */
    List<Fragment> tabFragments;
    List<String> tabtitle = new ArrayList<>();
    public List<ZBTypesBean> typebeans = new ArrayList<>();
    /**
     * Updated in onTabSelected and read by the swipely refresh handler.
     */
    public int tabposition = 0;
    /**
     * Cuid of the current category. It is set from the first category on load and updated on each
     * tab selection.
     */
    public String TypeCuid = "";

    /**
     * setupWithViewPager in initContent already created tabs from the pager titles. removeAllTabs
     * clears them before one tab per title is added, so each title appears once. Each tab then
     * gets a custom view with bold 16sp text in black70.
     */
    private void initTab() {
        tabLayout.removeAllTabs();
        LogUtils.e("tabLayout.size=" + tabLayout.getTabCount());
        for (String tbname : tabtitle) {
            LogUtils.e("tbname=" + tbname);
            tabLayout.addTab(tabLayout.newTab().setText(tbname));
        }
        LogUtils.e("tabLayout.size=" + tabLayout.getTabCount());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(this).inflate(R.layout.tab_item_layout, null);
                TextView tv_tab_text = view.findViewById(R.id.tv_tab_text);
                tv_tab_text.setText(tab.getText());
                tv_tab_text.setTextColor(getResources().getColor(R.color.black70));
                tv_tab_text.getPaint().setFakeBoldText(true);
                tv_tab_text.setTextSize(16.0f);
                tab.setCustomView(view);
            }
        }

        // Scrollable mode lets any number of categories fit on one row.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.gray), ContextCompat.getColor(this, R.color.cl_blue2));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.cl_blue2));
        ViewCompat.setElevation(tabLayout, 10);
        // The ViewPager was bound in initContent, before the custom views were set. Tab 0 is then
        // selected explicitly.
        tabLayout.selectTab(tabLayout.getTabAt(0));

    }

    /**
     * Needs a tab that received its custom view in initTab, otherwise getCustomView returns null.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        android.view.View view = tab.getCustomView();
        TextView textView = (TextView) view.findViewById(R.id.tv_tab_text);

        if (isSelect) {
            textView.setSelected(true);
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_selected));
            textView.setTextSize(18);
        } else {
            textView.setSelected(false);
            textView.setTextColor(ContextCompat.getColor(this, R.color.black70));
            textView.setTextSize(160.0f);
            textView.getPaint().setFakeBoldText(true);
            textView.getPaint().setFakeBoldText(true);
        }
    }


    /**
     * Builds one fragment per title, each holding this activity, and flags only the first as
     * initially selected. An offscreen limit equal to the count keeps every page alive once
     * created, so switching tabs does not rebuild fragments. A count of 0 falls back to
     * ViewPager's minimum of 1.
     */
    private void initContent() {
        tabIndicators = new ArrayList<>();
        for (String tbname : tabtitle) {
            tabIndicators.add(tbname);
        }
        tabFragments = new ArrayList<>();
        for (String tbname : tabIndicators) {
            tabFragments.add(new LiveShow_Fragment(LiveShow_Activity.this));
        }
        if (tabFragments.size() > 0) {
            ((LiveShow_Fragment) (tabFragments.get(0))).setFristOneSelected(true);
        }

        contentAdapter = new ContentPagerAdapter(this);
        viewpager.setAdapter(contentAdapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored so the pull-to-refresh handler knows which fragment to refresh.
                tabposition = tab.getPosition();
                // Walks TabLayout's own views: child 0 is the tab strip and child 1 of each tab
                // view is cast to the title. The casts depend on that internal layout.
                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                //viewGroup里的view的子view
                LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView textView = (TextView) linearLayout1.getChildAt(1);
                textView.setTextSize(18);
                textView.setTextAppearance(LiveShow_Activity.this, R.style.TabLayoutTextStylebold);

                // Works because typebeans, the tabs and the fragments share the same order.
                TypeCuid = typebeans.get(tab.getPosition()).getCuid();
                LogUtils.e("位置：" + tab.getPosition() + " onTabSelected: 选中:" + tab.getText());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                //viewGroup里的view的子view
                LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView textView = (TextView) linearLayout1.getChildAt(1);
                // The title shrinks back when another tab takes the selection.
                textView.setTextSize(10);
                textView.setTextAppearance(LiveShow_Activity.this, R.style.TabLayoutTextStylebold);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        // With three categories the limit is 3, so all three fragments stay attached.
        viewpager.setOffscreenPageLimit(tabFragments.size());
    }




    //分享
    Bitmap icon;
    /**
     * Links the storage permission request in sharenow to its answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_CODE = 100;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Only the storage permission is requested, so the first result decides. A grant
            // continues straight into the QQ share.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmapQQ();
            } else {
                showToastMessage("您已拒绝读取权限,无法查看和下载文件!");
            }
        }
    }

    /**
     * Without a login token the user is sent to the login screen and this activity finishes,
     * whichever row was tapped. Otherwise row 1 shares to QQ after the storage permission check,
     * row 2 to WeChat, row 3 to Moments, and row 0 or any other value copies the web link.
     */
    public void sharenow(int position) {
        if (TextUtils.isEmpty(UserConfig.getInstance().getToken())) {
            ToastUtil.showToast(this, "请您先登录!");
            startActivity(new Intent(this, CodeLogin_Activity.class));
            this.finish();
        } else {
            switch (position) {
                case 1:
                    // QQ shares from a file path, so writing the icon under FileUtil.dir needs
                    // this permission first.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
                    } else {
                        saveBitmapQQ();
                    }
                    break;
                case 2:
                    // WeChat takes the bitmap itself as image data, so no file or permission is
                    // involved.
                    Platform.ShareParams sp1 = new Platform.ShareParams();
                    sp1.setShareType(Platform.SHARE_WEBPAGE);
                    sp1.setTitle(sharetitle);
                    sp1.setText(sharesummary);
                    sp1.setImageData(icon);
                    sp1.setUrl(HttpConfig.zbweburl);
                    // The listener callbacks are empty, so success, error and cancel all leave the
                    // screen unchanged.
                    Platform mm = ShareSDK.getPlatform(Wechat.NAME);
                    mm.setPlatformActionListener(new PlatformActionListener() {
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
                    mm.share(sp1);
                    break;
                case 3:
                    Platform.ShareParams sp3 = new Platform.ShareParams();
                    sp3.setShareType(Platform.SHARE_WEBPAGE);
                    sp3.setTitle(sharetitle);
                    sp3.setText(sharesummary);
                    sp3.setImageData(icon);
                    sp3.setUrl(HttpConfig.zbweburl);
                    // Same as the WeChat case, except the target is Moments.
                    Platform wx = ShareSDK.getPlatform(WechatMoments.NAME);
                    wx.setPlatformActionListener(new PlatformActionListener() {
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
                    wx.share(sp3);
                    break;
                default:
                    // Copies the same web URL that the share cases send.
                    ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", HttpConfig.zbweburl);
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showToast(this, "复制链接成功");
                    break;
            }
        }
    }

    /**
     * Set by saveBitmapQQ and read by shareQQ.
     */
    String shareQQimg = "";

    String sharetitle = "三好直播线上版";
    String sharesummary = "";

    /**
     * Writes icon once as a quality-100 JPEG named sanhaoicon.jpg, then reuses that file on later
     * shares without rewriting it. The directory is created on the first write if it is missing.
     */
    public void saveBitmapQQ() {
        shareQQimg = FileUtil.dir + "/sanhaoicon.jpg";
        File file = new File(shareQQimg);
        if (!file.exists()) {
            try {
                String mSaveFileDir = FileUtil.dir;
                File mFile = new File(mSaveFileDir);
                if (!mFile.exists()) {
                    mFile.mkdirs();
                }
                File imgFile = new File(mSaveFileDir, "sanhaoicon.jpg");
                FileOutputStream fos = null;
                fos = new FileOutputStream(imgFile);
                icon.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                shareQQ();
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            shareQQ();
        }
    }

    /**
     * Reads shareQQimg, so saveBitmapQQ has to set the path before this runs.
     */
    public void shareQQ() {
        Platform.ShareParams sp4 = new Platform.ShareParams();
        sp4.setTitle(sharetitle);
        sp4.setTitleUrl(HttpConfig.zbweburl);
        sp4.setText(sharesummary);
        sp4.setUrl(HttpConfig.zbweburl);
        sp4.setImagePath(shareQQimg);
        sp4.setSite("三好锐课");
        sp4.setSiteUrl("");
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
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
        qq.share(sp4);
    }

    public String getJsonStringByEntity(Object object) {
        // Serialises the outgoing chat bean so it can be sent as the STOMP frame body.
        Gson gson = new Gson();
        String strJson = gson.toJson(object);
        return strJson;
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
                dialog = new kule_BottomDialog(this, R.style.full_screen_dialog, new kule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onLeft() {
                    }

                    @Override
                    public void onRight(String RightTxt) {
                        // Builds one outgoing message: not admin, type "0", not pinned,
                        // URL-encoded text, local time as yyyy/MM/dd HH:mm:ss, the login token and
                        // the current stream's cuid. For example, "a b" is sent as "a+b".
                        // messagelist is not changed here; lines enter it only through the message
                        // topic in startConnect.
                        try {
                            date = new Date(System.currentTimeMillis());
                            StompMessageSendBean bean = new StompMessageSendBean();
                            bean.setIsAdmin(0);
                            bean.setMessageType("0");
                            bean.setFixTop("false");
                            bean.setContent(URLEncoder.encode(RightTxt, "utf-8"));
                            bean.setCurrentDate(simpleDateFormat.format(date));
                            bean.setToken(appl.loginbean.getToken());
                            bean.setVideo(mListSelected.size() == 0 ? "" : mListSelected.get(videosele).getCuid());
                            // The send is fire-and-forget. With no error consumer, a failed send
                            // goes to the global RxJava error handler.
                            mStompClient.send(HttpConfig.ZBMessagePush, getJsonStringByEntity(bean)).subscribe();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Scrolls to the end so the newest lines are in view.
                        messageRecyclerView.smoothScrollToPosition(messageadapter.getItemCount());

                    }
                });
            } else {
                // Later taps keep the existing dialog and only swap its send listener.
                dialog.updatedata(new kule_BottomDialog.OnLevelClickListener() {
                    @Override
                    public void onLeft() {
                    }

                    @Override
                    public void onRight(String RightTxt) {
                        try {
                            date = new Date(System.currentTimeMillis());
                            StompMessageSendBean bean = new StompMessageSendBean();
                            bean.setIsAdmin(0);
                            bean.setMessageType("0");
                            bean.setFixTop("false");
                            bean.setContent(URLEncoder.encode(RightTxt, "utf-8"));
                            bean.setCurrentDate(simpleDateFormat.format(date));
                            bean.setToken(appl.loginbean.getToken());
                            bean.setVideo(mListSelected.size() == 0 ? "" : mListSelected.get(videosele).getCuid());
                            mStompClient.send("/message/push", getJsonStringByEntity(bean)).subscribe();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        messageRecyclerView.smoothScrollToPosition(messageadapter.getItemCount());
                    }
                });
            }


            dialog.show();
        } else if (v == messagelistdismiss) {
            dismissFilterView(messageslistly);
        }
    }


    /**
     * 获取互动直播留言聊天记录
     */
    //参数video视频编号
    public void getMessageHistory() {
        // The page size is fixed at 15. NowMessagePage is reset to 1 in palyvideo and raised by
        // the pull handler. selectedBean must already be set, because its cuid is read here.
        PostBuilder postBuilder = NetWorkRequest.getRequestManager().post().url(HttpConfig.ZBchatRecord)
                .addParam("pageNo", String.valueOf(NowMessagePage))
                .addParam("pageSize", "15")
                .addParam("video", selectedBean.getCuid());

        postBuilder.tag(this).enqueue(HttpConfig.ZBchatRecordCode, this);
    }

    public void initMessagesListView() {
        messageswipely.setColorSchemeResources(R.color.text_selected);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // stackFromEnd anchors short lists at the bottom, as chat lists usually are.
        linearLayoutManager.setStackFromEnd(true);
        messageRecyclerView.setLayoutManager(linearLayoutManager);
        makescrollerbetter(messageRecyclerView);
        THRESHOLD = (int) getResources().getDisplayMetrics().density;
        messageadapter = new ZBMessageAdapter(this, messagelist, null);
        moreMessageAdapter = new LoadMoreWrapperAdapter(this.messageadapter);
        // The recycler gets messageadapter directly, so notify calls on that adapter are the ones
        // that redraw.
        messageRecyclerView.setAdapter(messageadapter);

        // Pulling loads the next page while one remains. Example: with 3 total pages, two pulls
        // fetch pages 2 and 3 and a third shows "no more". The spinner stops immediately, not when
        // the response arrives.
        messageswipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NowMessagePage < TotalMessagePage) {
                    NowMessagePage++;
                    getMessageHistory();
                } else {
                    showToastMessage("暂无更多数据");
                }
                messageswipely.setRefreshing(false);
            }
        });
    }

    int NowMessagePage = 1;
    /**
     * Stays 0 until the first history response, so any pull before that only shows the toast.
     */
    int TotalMessagePage;
    /**
     * Shared with messageadapter and changed only on the UI thread: in onDataSuccess and in the
     * socket handler's runOnUiThread block.
     */
    List<StompMessageGotBean> messagelist = new ArrayList<>();

    /**
     * Hides the send gate when dy is positive and shows it when dy is negative. It only acts when
     * scrollY moved more than dip2px(this, 10) since the previous call, and only when the gate is
     * not already in the target state.
     */
    private void singleViewAnim(int dy, int scrollY) {
        if ((dialogGate.getVisibility() == View.VISIBLE) && (dy > 0) && (Math.abs(xdy - scrollY) > dip2px(this, 10))) {
            dismissFilterView(dialogGate);
        } else if ((dialogGate.getVisibility() == View.GONE) && (dy < 0) && (Math.abs(xdy - scrollY) > dip2px(this, 10))) {
            showFilterView(dialogGate);
        }
        xdy = scrollY;
    }

    private void dismissFilterView(View view) {
        // The slide animation is attached before the view turns GONE, so the view animates out
        // instead of vanishing at once.
        Animation hiddenAction = AnimationUtils.loadAnimation(LiveShow_Activity.this, R.anim.abc_slide_out_bottom);
        view.setAnimation(hiddenAction);
        view.setVisibility(View.GONE);
    }

    private void showFilterView(View view) {
        Animation showAction = AnimationUtils.loadAnimation(LiveShow_Activity.this, R.anim.abc_slide_in_bottom);
        view.setAnimation(showAction);
        view.setVisibility(View.VISIBLE);
        // Also scrolls the chat to its last item, even when the view being shown is dialogGate.
        messageRecyclerView.smoothScrollToPosition(messageadapter.getItemCount());
    }

    @Override
    protected void onDestroy() {
        // Releases the socket, then its subscriptions, then the share bitmap, then the player.
        // icon is recycled only once, guarded by isRecycled.
        super.onDestroy();
        if (mStompClient != null) {
            if (mStompClient.isConnected()) {
                mStompClient.disconnect();
            }
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (icon != null) {
            if (!icon.isRecycled()) {
                icon.recycle();
            }
        }

        if (player != null) {
            LogUtils.e("正在尝试关闭当前的playvideo类！！！！！！");
            player.remove();
        }
    }

    StompClient mStompClient;
    ZBOnlineNum OnlineNumbean;
    /**
     * Formats the timestamp sent with each chat message. It is only used inside the dialog's click
     * callbacks.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    Date date;

    /**
     * Needs selectedBean and appl.loginbean to be set. Topic subscriptions are created on a new
     * thread against the client built here, and each is added to the composite created by this
     * call.
     */
    public void startConnect() {
        // Any earlier client is disconnected, whatever its state, before a new one replaces it.
        if (mStompClient != null) {
                mStompClient.disconnect();
        }
        // Disposes the previous stream's subscriptions and prepares an empty composite for this
        // connection.
        resetSubscriptions();
        // Kept in a local so the thread adds to this call's composite. If a later startConnect has
        // already disposed it, CompositeDisposable disposes each added item immediately.
        final CompositeDisposable disposables = compositeDisposable;
        // The client is built and connected here, so the next startConnect always finds it in
        // mStompClient; the new thread subscribes on this client, not on whatever the field holds.
                // The token travels twice: appended to the socket URL here and sent again as a
                // STOMP header below.
                final StompClient client = mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, HttpConfig.ZBscoketConncet + appl.loginbean.getToken());

                // The client sends a heartbeat every 15000 ms, and a server heartbeat of 0 means
                // none is expected back.
                mStompClient.withClientHeartbeat(15000).withServerHeartbeat(0);

                List<StompHeader> list = new ArrayList<>();
                // The video header ties the connection to the current stream's cuid.
                list.add(new StompHeader("token", appl.loginbean.getToken()));
                list.add(new StompHeader("video", selectedBean.getCuid()));
                mStompClient.connect(list);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Installs the process-wide RxJava error handler again, this time logging through
                // LogUtils.
                RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("throwable==", throwable.getMessage());
                    }
                });

                // Lifecycle events are only logged, so an error or close does not trigger a
                // reconnect.
                disposables.add(client.lifecycle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(lifecycleEvent -> {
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

                // The topic is the online-count prefix plus the stream cuid. Each payload is
                // parsed into ZBOnlineNum; for example, a count of 12 shows as "12人". Bad JSON is
                // printed and skipped.
                disposables.add(client.topic(HttpConfig.ZBStarOnlineNum + selectedBean.getCuid()).subscribeWith(new DisposableSubscriber<StompMessage>() {
                    @Override
                    public void onNext(StompMessage stompMessage) {
                        LogUtils.e("获取到的在线人数为" + stompMessage.getPayload());
                        try {
                            Type type = new TypeToken<ZBOnlineNum>() {
                            }.getType();
                            OnlineNumbean = new Gson().fromJson(stompMessage.getPayload(), type);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lTxt.setText(OnlineNumbean.getCount() + "人");
                                }
                            });
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils.e("onEoor", t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
                // Topic for new chat lines on this stream. Each payload is parsed, URL-decoded
                // like the history entries, and appended on the UI thread.
                disposables.add(client.topic(HttpConfig.ZBStarMessage + selectedBean.getCuid()).subscribeWith(new DisposableSubscriber<StompMessage>() {
                    @Override
                    public void onNext(StompMessage topicMessage) {
                        LogUtils.e("获取到新的留言：" + topicMessage.getPayload());
                        Type type = new TypeToken<StompMessageGotBean>() {
                        }.getType();
                        StompMessageGotBean bean = new Gson().fromJson(topicMessage.getPayload(), type);

                        try {
                            bean.setContent(URLDecoder.decode(bean.getContent(), "utf-8"));
                            bean.setNickName(URLDecoder.decode(bean.getNickName(), "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Like the online count, the list is touched on the UI thread only.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        messagelist.add(bean);
                        // Only the new last row is notified, because the append does not shift
                        // existing rows.
                        messageadapter.notifyItemInserted(messagelist.size() - 1);
                        messageRecyclerView.smoothScrollToPosition(messageadapter.getItemCount());
                            }
                        });
                        // Only a message whose sender matches the logged-in user is posted to
                        // save_chat, with its raw payload, so each client stores only its own
                        // lines.
                        if (bean.getUserCuid().equals(appl.loginbean.getUserid())) {
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.save_chat).addParam("data", topicMessage.getPayload()).tag(this).enqueue(HttpConfig.save_chatCode, LiveShow_Activity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("onEoor", t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

            }
        }).start();
    }

    private void resetSubscriptions() {
        // Safe to call before the first connect, because a null composite is skipped.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In fullscreen the key is reported as handled; in every other case the default handling
        // decides.
        boolean b = (keyCode == KeyEvent.KEYCODE_BACK && player != null && player.mFullBtn.isChecked()) || super.onKeyDown(keyCode, event);
        // Back in fullscreen only leaves fullscreen and consumes the key. Back otherwise pauses
        // playback and then defers to the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (player != null) {
                if (player.mFullBtn.isChecked()) {
                    player.exitFullScreen(false, true);
                    return true;
                } else {
                    player.onPause();
                    b = super.onKeyDown(keyCode, event);
                }
            }
        }
        return b;
    }


    public void initplayer() {
        // Reads the window size in pixels. playVideo uses the width to size the player.
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        //得到当前屏幕的宽度
        width = outSize.x;
        //得到当前屏幕的高度
        height = outSize.y;
        // Starts the placeholder player with videobg as its cover image.
        playVideo("三好锐课", "三好锐课", videobg);
    }

    LiveShowBean selectedBean;

    /**
     * Steps run in this order: select the bean, restart history at page 1, fetch history, drop
     * the old player and socket, start the new socket, then play the new stream.
     */
    public void palyvideo(LiveShowBean bean) {
        selectedBean = bean;
        // The same stream title goes to both the title text and t1.
        zbtitletxt.setText(selectedBean.getTitleName());
        t1.setText(bean.getTitleName());
        NowMessagePage = 1;
        getMessageHistory();

        if (player != null) {
            player.remove();
        }
        if (mStompClient != null) {
            if (mStompClient.isConnected()) {
                mStompClient.disconnect();
            }
        }
        startConnect();

        // A stream plays from its m3u8 URL with no cover image.
        playVideo(bean.getUrlM3u8(), bean.getTitleName(), "");
    }

    /**
     * The player height is half the screen width: a width of 1080 gives 540. An empty url keeps
     * the existing player object and only runs setup on it again, so player must already be set in
     * that case.
     */
    private void playVideo(String url, String title, String ImageUrl) {
        if (!TextUtils.isEmpty(url)) {
            player = IJKNewMPlayer.createWithUrl(this, this, videoShowFram, 1, url, 0, 0, -1, width * 3 / 6);
        }
        player.setup(true, ImageUrl, true, true, true, title, 0);
        player.hidenOtherBut();
        player.setAvtivity_titlebar(navigationBar);
        addPlayerListener();
    }


    public void addPlayerListener() {
        // The player's back button leaves fullscreen first. Otherwise it pauses playback, calls
        // goBlackPage and finishes the activity.
        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {

            @Override
            public void onIJKMPlayerBack(int mFullScreenBtn) {

                if (player.mFullBtn.isChecked()) {
                    player.exitFullScreen(false, true);
                } else {
                    player.onPause();
                    ScreenManager.getScreenManager().goBlackPage();
                    LiveShow_Activity.this.finish();
                }
            }

            @Override
            public void onIJKMPlayerStateChanged(int playerType, int PlayerState) {
                System.out.print("");
            }

            @Override
            public void onIJKMPlayerTimeChanged(int duration, int cuntp, float percent) {
                if (percent == 100) {
                    System.out.print("");
                }

            }

            @Override
            public void onIJKMPlayePasue() {

            }

            @Override
            public void onIJKMPlayerZhan() {

            }

            @Override
            public void onIJKMPlayerShare() {

            }

            @Override
            public void onIJKMPlayerPayMoney(int i) {

            }

        });
    }

    String nowPlayName;
    String nowPlayUrl;
    /**
     * Saved in onPause at API 23 and below, and only logged in onResume.
     */
    int PlayerCurrentTime = 0;

    @Override
    protected void onResume() {
        if (player != null) {
            if (Build.VERSION.SDK_INT > 23) {//7.0以上的
                player.onResume();
                player.play();
            } else {
                if (selectedBean != null && !TextUtils.isEmpty(selectedBean.getUrlM3u8())) {
                    playVideo(selectedBean.getUrlM3u8(), selectedBean.getTitleName(), "");
                    LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!!", "现在播放的时间、进度、位置等————————" + PlayerCurrentTime);
                } else {
                    playVideo("三好锐课", "三好锐课", videobg);
                }
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // This mirrors onResume: pause above API 23, otherwise save the position and remove the
        // player.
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

    /**
     * The share button added to the navigation bar in initView.
     */
    TextView goweb;


    /**
     * Serves pages from tabFragments and tabIndicators. initContent fills both lists before it
     * attaches this adapter, and they always have the same length.
     */
    class ContentPagerAdapter extends BaseFragmentAdapter {
        public ContentPagerAdapter(FragmentActivity ac) {
            super(ac);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from tabIndicators, which has one entry per fragment.
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }




}
