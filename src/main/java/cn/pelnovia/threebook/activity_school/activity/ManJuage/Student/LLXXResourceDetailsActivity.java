/*
 * Shows one learning resource passed in the launching Intent: it downloads the file into a local
 * online-open folder and renders it with a TbsReaderView, and after repeated open failures it
 * switches to a web PDF viewer in the WebView. A top-right menu (list1 in moreprecy) toggles the
 * resource's collection state and queues a download, while sharenow sends the file link to a share
 * platform or the clipboard. A main-thread Handler ticks once per whole second to count time on
 * the page, and addLearnHistory posts that total as a learning record when the back button is
 * pressed. Network replies arrive in onDataSuccess, split by the request code each call was
 * enqueued with. initData relies on dataBean and webview, which initView sets.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.LearnRecordBean;
import cn.pelnovia.threebook.activity_school.activity.home.scResCentreActivity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scMyScore_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scTopRightDialog_Adapter;
import cn.pelnovia.threebook.activity_school.bean.LLXXResourceBean;
import cn.pelnovia.threebook.activity_school.bean.ManPowerWDBean;
import cn.pelnovia.threebook.activity_school.entity.AdapterBean;
import cn.pelnovia.threebook.activity_school.entity.ResCheckCollectionEntity;
import cn.pelnovia.threebook.util.CalenderUtil;
import cn.pelnovia.threebook.util.CenterMenuDialog;
import cn.pelnovia.threebook.util.DownloadUtil;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.Html5Webview;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.TimeUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.util.ToastUtil;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity that is also the NetworkOkHttpResponse for every request it enqueues, so all replies
 * come back through onDataSuccess or onDataFailure on this instance.
 */
public class LLXXResourceDetailsActivity extends BaseActivity implements NetworkOkHttpResponse {

    /**
     * Found by id only when dataBean is present and stays null otherwise, which initData tolerates
     * by returning before touching it.
     */
    Html5Webview webview;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    /**
     * Rows of the top-right menu: index 0 is the collect toggle, whose icon is swapped on each
     * collection reply, and index 1 starts a download.
     */
    List<AdapterBean> list1 = new ArrayList<>();
    PlatformActionListener callback;

    @BindView(R.id.moreprecy)
    RecyclerView moreprecy;
    scTopRightDialog_Adapter moreadapter;
    Bitmap icon;
    @BindView(R.id.topright_dialog_rootly)
    RelativeLayout more_dialog;
    LinearLayout.LayoutParams layoutParams;
    private ImageView moreac, myFavorite, share;
    /**
     * Resource from the "resdetail" extra. It is null when the activity is opened with
     * "classitembean" instead, and most methods then return early or show an error.
     */
    LLXXResourceBean dataBean;
    /**
     * Local name of the downloaded copy: the resource name plus the extension taken from filePath.
     * It is used to check whether the file is already in the download folder.
     */
    String fileName = "";
    @BindView(R.id.mReadFile_ly)
    FrameLayout mReadFileLy;
    /**
     * Read from the Intent. When true, the back button opens the resource centre instead of just
     * finishing, and the flag is forwarded when openFile relaunches this page.
     */
    boolean backtorescenter = false;
    TbsReaderView readerView;
    /**
     * Set when the user picks download from the menu, so a successful points purchase resumes the
     * download instead of reloading the preview.
     */
    boolean ifdownloading = false;
    /**
     * Tells onRequestPermissionsResult which flow asked for storage permission: true for the
     * preview started in initData, false for the menu download in downloadgate.
     */
    boolean onlineOpenCheckPermission = false;
    /**
     * Seconds counted by mTicker since startTimeRecord, reported in milliseconds by
     * addLearnHistory.
     */
    public long runsec = 0;
    DecimalFormat decimalFormat = new DecimalFormat("00");
    /**
     * Bound to the main looper, so mTicker runs on the UI thread and onDestroy can cancel it with
     * removeCallbacks.
     */
    private Handler mCalHandler = new Handler(Looper.getMainLooper());
    // 每秒整点触发一次，累计页面停留秒数
    private final Runnable mTicker = new Runnable() {
        public void run() {
            // Schedules the next run at the next whole second of uptime rather than 1000 ms later,
            // so drift does not build up; e.g. start 12345 gives next 12345 + (1000 - 345) =
            // 13000.
            final long start = SystemClock.uptimeMillis();
            long next = start + (1000 - start % 1000);
            // The first run comes straight from post() in startTimeRecord, so the count is already
            // 1 right after the page opens.
            runsec++;
            mCalHandler.postAtTime(mTicker, next);
        }
    };
    int collectid = 0;
    /**
     * Dialog text and button labels for the points prompt. They are kept in fields because the
     * anonymous click listener built in case 10058 reads postive to decide what the positive
     * button does.
     */
    String message = "";
    String postive = "";
    String netive = "";
    /**
     * Collection state of the resource. It picks between the collect and uncollect requests and
     * changes only on successful replies.
     */
    boolean collectstate = false;
    @BindView(R.id.loading_progress_txt)
    TextView loadingProgressTxt;

    /**
     * Remote URL of the file last fetched by download. The final fallback in openFile passes this
     * URL, not the local path, to the web viewer.
     */
    String pdfurl = "";
    /**
     * Cleared when openFile relaunches the page, so onDestroy of the old instance leaves the
     * downloaded files for the new one.
     */
    boolean ifTbsReadwork = true;
    /**
     * Number of preOpen retries openFile has already made, capped at 2.
     */
    int tbstrytimes = 0;

    /**
     * Share entries in the order link, QQ, WeChat, Moments. The case numbers in sharenow follow
     * the same order, and 0 reaches the copy-link default.
     */
    List<CenterMenuDialog.MenuItemBean> mList;

    /**
     * 重写监听手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back-key press is routed to the navigation bar's back button, so the hardware key
        // and the on-screen button take the same path: learning record, then finish or the
        // resource centre. Other keys go to the superclass.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            navigationBar.mBackButton.performClick();
        } else {

            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_details;
    }

    @Override
    protected void initView() {
        backtorescenter = getIntent().getBooleanExtra("backtorescenter", false);
        navigationBar.mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The learning record is enqueued before the page is left, while the activity
                // still exists.
                addLearnHistory();
                if (backtorescenter) {
                    ScreenManager.getScreenManager().startPage(LLXXResourceDetailsActivity.this, new Intent(LLXXResourceDetailsActivity.this, scResCentreActivity.class), false);
                } else {
                    finish();
                }

            }
        });
        moreprecy.setVisibility(View.GONE);
        // The back handler is installed before this read, so it also works on the no-resource
        // branch, where addLearnHistory returns early.
        dataBean = (LLXXResourceBean) getIntent().getSerializableExtra("resdetail");
        // The stay timer starts before any download begins, so loading time counts toward the
        // learning record.
        startTimeRecord();

        mList = new ArrayList<>();
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));


        list1.add(new AdapterBean(R.mipmap.video_zhan_normal_image, "收藏"));
        list1.add(new AdapterBean(R.mipmap.ic_download, "下载"));
        if (dataBean != null) {

            navigationBar.setTitle(dataBean.getName());
            collectstate = false;
            if (collectstate) {
                list1.get(0).setIcon(R.mipmap.video_zhan_select_image);
            } else {
                list1.get(0).setIcon(R.mipmap.video_zhan_normal_image);
            }

            moreprecy.setLayoutManager(new LinearLayoutManager(this));
            LogUtils.e(dataBean.getFilePath() + "|他最後的.位置在" + dataBean.getFilePath().lastIndexOf("."));
            // Requires filePath to contain a '.'; e.g. name "Intro" and path "/res/a.pdf" give
            // fileName "Intro.pdf".
            int latindex = dataBean.getFilePath().lastIndexOf(".");
            fileName = dataBean.getName() + dataBean.getFilePath().substring(latindex);

            moreadapter = new scTopRightDialog_Adapter(this, list1,
                    new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int operationViewType) {
                            // Position 0 is the collect row. collectstate chooses action "1"
                            // (collect, answered under resourcesCollectionCode) or "0" (uncollect,
                            // answered under 11054), and both send the resource cuid as id. Any
                            // other row starts a download.
                            if (position == 0) {
                                // The loading dialog is closed in onDataSuccess or onDataFailure
                                // when the reply arrives.
                                showLoadingDialog("");
                                if (!collectstate) {
                                    //调用接口，收藏这篇资源
                                    NetWorkRequest.getRequestManager().post().
                                            url(HttpConfig.sc_resCollectionAction)
                                            .addParam("id", dataBean.getCuid())
                                            .addParam("action", "1")
                                            .tag(this).
                                            enqueue(HttpConfig.resourcesCollectionCode, LLXXResourceDetailsActivity.this);


                                } else {
                                    //取消收藏这篇资源
                                    NetWorkRequest.getRequestManager().post().
                                            url(HttpConfig.sc_resCollectionAction)
                                            .addParam("id", dataBean.getCuid())
                                            .addParam("action", "0")
                                            .tag(this).
                                            enqueue(11054, LLXXResourceDetailsActivity.this);

                                }
                            } else {
                                //下载这篇资源
                                ifdownloading = true;
                                downloadgate();
                            }
                        }
                    });
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            moreprecy.addItemDecoration(dividerItemDecoration);
            moreprecy.setAdapter(moreadapter);
            // Tapping the dim root of the menu dialog closes it.
            more_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    more_dialog.setVisibility(View.GONE);
                }
            });
            webview = findViewById(R.id.xwebview);
            //布局占位，没有添加到布局
            layoutParams = new LinearLayout.LayoutParams(80, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(12, 0, 0, 0);
            NavigationBar navigationBar = findViewById(R.id.navigationBar);
            navigationBar.getmRightLinearLayout();
            moreac = new ImageView(this);
            moreac.setLayoutParams(layoutParams);
            moreac.setImageDrawable(getResources().getDrawable(R.mipmap.ic_more_threepoint));
            moreac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap on the three-dot icon flips the menu dialog between shown and
                    // hidden.
                    more_dialog.setVisibility(more_dialog.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        } else {
            // Without "resdetail" the page expects "classitembean"; only its name is shown, and
            // the reader area displays a no-content message.
            ManPowerWDBean.ResourceListVosBean mResoByForceClassItem = (ManPowerWDBean.ResourceListVosBean) getIntent().getSerializableExtra("classitembean");
            navigationBar.setTitle(mResoByForceClassItem.getResourceName());
            loadingProgressTxt.setText("当前资源无内容");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both showpdf and downloadgate use request code 100, so this branch serves both flows.
        if (requestCode == 100) {
            // Only the first grant result is checked; for the two-permission request from showpdf
            // that is the write permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户同意使用write
                if (onlineOpenCheckPermission) {
                    // Preview flow: starts the same download into the online-open folder that
                    // showpdf would have started.
                    download(HttpConfig.BASE_URL + dataBean.getFilePath(), dataBean.getName());
                } else {
                    // Menu download flow: makes the same call downloadgate makes when permission
                    // is already granted.
                    appl.addDownLoad(dataBean.getFilePath(), dataBean.getName(), null);
                }
            } else {
                showToastMessage("您已拒绝读取权限,无法查看和下载文件!");
            }
        }
    }

    /**
     * Entry point for the menu's download row and for resuming after a points purchase. It closes
     * the menu and resets onlineOpenCheckPermission, so any permission prompt it triggers ends in
     * a download rather than a preview.
     */
    public void downloadgate() {
        onlineOpenCheckPermission = false;
        more_dialog.setVisibility(View.GONE);
        // If a copy is already saved under fileName in the download folder, the flow ends with a
        // hint to look in My Downloads.
        if (FileUtil.isFileExist(FileUtil.scFileDownloadPath + "/" + fileName)) {
            ToastUtil.showToast(this, "资源已存在，请在“我的下载”中查看");
            return;
        } else {
            if (dataBean == null) {
                ToastUtil.showToast(this, "下载失败");
            } else {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                } else {
                    appl.addDownLoad(dataBean.getFilePath(), dataBean.getName(), null);
                }
            }
        }
    }

    public void sharenow(int which) {
        // Sharing needs a login token; without one the user is sent to the login screen and this
        // page is finished.
        if (TextUtils.isEmpty(appl.scloginbean.getToken())) {
            ToastUtil.showToast(this, "请您先登录!");
            startActivity(new Intent(this, scAccountLogin_Activity.class));
            finish();
            return;
        }
        // Every share target uses filePath as the link, so a missing path aborts before any
        // platform is contacted.
        if (dataBean == null || dataBean.getFilePath() == null) {
            ToastUtil.showToast(this, "分享失败，请稍后再试");
            return;
        }
        Platform.ShareParams sp;
        switch (which) {
            case 1:
                // The QQ share takes an image file rather than a bitmap, so saveBitmapQQ first
                // writes the icon to disk and then calls shareQQ.
                saveBitmapQQ();
                break;
            case 2:
                // WeChat and Moments share a web page titled and described with the resource name,
                // with icon as the thumbnail; initData sets icon.
                sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(dataBean.getName());
                sp.setText(dataBean.getName());
                sp.setImageData(icon);
                sp.setUrl(dataBean.getFilePath());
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
                }); //设置分享事件回调
                wechat.share(sp);
                break;
            case 3:
                sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(dataBean.getName());
                sp.setText(dataBean.getName());
                sp.setImageData(icon);
                sp.setUrl(dataBean.getFilePath());
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                }); //设置分享事件回调
                wechatMoments.share(sp);
                break;
            default:
                // Any other value, including 0 for the link entry, copies filePath to the
                // clipboard.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", dataBean.getFilePath());
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast(this, "复制链接成功");

                break;
        }

    }

    @Override
    protected void initData() {
        // Nothing to preview on the classitembean path.
        if (dataBean == null) return;
        // The launcher icon serves as the share thumbnail and is recycled in onDestroy.
        if (icon == null)
            icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        loadingProgressTxt.setVisibility(View.VISIBLE);
        mReadFileLy.setVisibility(View.VISIBLE);
        // The reader frame is shown and the WebView hidden until openFile either fills the frame
        // or switches to the web viewer.
        webview.setVisibility(View.GONE);
        // Marks this as the preview flow in case showpdf has to ask for permission.
        onlineOpenCheckPermission = true;

        showpdf();
    }

    /**
     * 启动页面计时
     */
    private void startTimeRecord() {
        // Runs mTicker at once; it then reschedules itself each second until onDestroy removes it.
        mCalHandler.post(mTicker);
    }


    /**
     * Posts a learning record for the time spent on this page as a JSON request body. The record
     * is always marked 100 percent with source 2.
     */
    public void addLearnHistory() {
        if (dataBean == null) return;
        String learntimestr;
        // From one hour up the text shows hours and minutes, e.g. 3725 s gives 1时2分. Below one
        // hour it shows minutes and seconds, e.g. 125 s gives 2分5秒.
        if (runsec >= 3600) {
            learntimestr = runsec / 3600 + "时" + runsec % 3600 / 60 + "分";
        } else {
            learntimestr = runsec / 60 + "分" + runsec % 60 + "秒";
        }
        LearnRecordBean learnRecordBean = new LearnRecordBean();
        learnRecordBean.setCuid(dataBean.getCuid());
        learnRecordBean.setIsdel(0);
        // runsec counts seconds, while the record stores milliseconds.
        learnRecordBean.setLearnTime(runsec * 1000);
        learnRecordBean.setLearnTimeStr(learntimestr);
        learnRecordBean.setPercentage(new BigDecimal(Float.toString(100)));
        learnRecordBean.setResourceCuid(dataBean.getResourceCuid());
        learnRecordBean.setSource(2);
        learnRecordBean.setUpdateTime(TimeUtils.getnowdate(CalenderUtil.df_tosecends));
        learnRecordBean.setUserCuid(appl.scloginbean.getUserid());
        Gson gson = new Gson();
        String datastr = gson.toJson(learnRecordBean);
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().
                url(HttpConfig.Man_AddLearnHistory)
                .jsonParams(datastr)
                .tag(this).
                enqueue(HttpConfig.Man_AddLearnHistory_Code, this);
        return;
    }

    @Override
    public void onDataSuccess(int operationReqCode, Object info, String json) {
        dismissLoadingDialog();
        kule_BaseBean<Object> scSimpleMsgBean;
        switch (operationReqCode) {
            // Collect reply: only status 0 with a message containing the success text turns the
            // star on. Other statuses show the server message, and malformed JSON is only logged.
            case HttpConfig.resourcesCollectionCode:
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> backData = new Gson().fromJson(json, type);
                    if (backData != null && backData.getStatus() == 0) {
                        if (backData.getMsg().contains("操作成功")) {
                            collectstate = true;
                            list1.get(0).setIcon(R.mipmap.video_zhan_select_image);
                            moreadapter.notifyDataSetChanged();
                        }
                    } else if (backData != null) {
                        showToastMessage(backData.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                return;
//积分兑换资源下载
            case HttpConfig.integralBuyGoodCode:
                Log.e("", "积分兑换资源下载结果=" + json);
                // Points purchase reply: success is recognised by the purchase-success text in
                // message. On success the pending menu download resumes and ifdownloading is
                // cleared; otherwise the preview is reloaded through initData.
                ResCheckCollectionEntity resCheckCollectionEntity = GsonUtil.fromJson(json, ResCheckCollectionEntity.class);
                if (resCheckCollectionEntity == null || !resCheckCollectionEntity.getMessage().contains("购买成功")) {
                    ToastUtil.showToast(this, "兑换失败");
                } else {
                    if (ifdownloading) {
                        downloadgate();
                        ifdownloading = false;
                    } else {
                        initData();
                    }
                }
                break;
            // Uncollect reply: the server message is shown whenever the reply parses, but the star
            // is turned off only on status 0 with the success text.
            case 11054:
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    scSimpleMsgBean = new Gson().fromJson(json, type);
                    if (scSimpleMsgBean != null) showToastMessage(scSimpleMsgBean.getMsg());
                    if (scSimpleMsgBean != null && scSimpleMsgBean.getStatus() == 0) {
                        if (scSimpleMsgBean.getMsg().contains("操作成功")) {
                            collectstate = false;
                            list1.get(0).setIcon(R.mipmap.video_zhan_normal_image);
                            moreadapter.notifyDataSetChanged();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                return;
            // On status 0 the page finishes whether or not the message holds the success text; a
            // mismatch is only logged. Other statuses show the server message and keep the page
            // open.
            case 10300:
                LogUtils.e("人才评价非视频类资源学习后添加学习记录结果=" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> backData = new Gson().fromJson(json, type);
                    if (backData != null && backData.getStatus() == 0) {
                        if (!backData.getMsg().contains("操作成功")) {
                            LogUtils.e("！！！！！添加学习记录失败");
                        }
                        finish();
                    } else if (backData != null) {
                        showToastMessage(backData.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                return;

            case 10058:
                // The menu is closed, and a confirmation dialog is built from the reply message.
                more_dialog.setVisibility(View.GONE);
                try {

                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> backData = new Gson().fromJson(json, type);
                    if (backData != null) {
                        // A message that mentions insufficient points makes the positive button a
                        // buy-points button; any other message makes it an exchange button.
                        if (backData.getMsg().contains("积分不足")) {
                            message = "您当前积分不足,请先购买积分";
                            postive = "购买积分";
                            netive = "    取消    ";
                        } else {
                            message = "您当前积分足够，确认兑换？";
                            postive = "去兑换";
                            netive = "  取消  ";
                        }
                        showCommonAlertDialog("温馨提示", message, postive, netive, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The positive label decides the action: "购买积分" contains 积分 and
                                // opens the score screen, while "去兑换" does not and posts
                                // integralBuyGood with the resource cuid. Its reply lands in the
                                // integralBuyGoodCode case.
                                if (postive.contains("积分")) {
                                    Intent intent = new Intent(LLXXResourceDetailsActivity.this, scMyScore_Activity.class);
                                    ScreenManager.getScreenManager().startPage(LLXXResourceDetailsActivity.this, intent, true);
                                } else {
                                    NetWorkRequest.getRequestManager().post().
                                            url(HttpConfig.integralBuyGood)
                                            .addParam("shareId", dataBean.getCuid())
                                            .tag(this).
                                            enqueue(HttpConfig.integralBuyGoodCode, LLXXResourceDetailsActivity.this);
                                }

                            }
                        }, null);
                    } else {
                        // A reply that parses to null is reported as a download failure.
                        showToastMessage("下载失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
        }

    }

    //*********************************************TbsReadview代码区************************************************//
    public void showpdf() {
        // Only the write permission is checked here, but read and write are requested together
        // under request code 100.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        } else {
            // The file URL is the configured base URL followed by the resource's relative
            // filePath.
            download(HttpConfig.BASE_URL + dataBean.getFilePath(), dataBean.getName());
        }

    }

    /**
     * 文件预览
     *
     * @param pdffileurl 网络地址或者手机储存地址
     */
    public void prereadfile(String pdffileurl) {
        // Loading the URL and returning true keeps every followed link inside this WebView instead
        // of handing it to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // The file address is appended as the src query parameter of an online document viewer
        // page.
        webview.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + pdffileurl);
    }


    /**
     * 下载文件到在线预览目录，回调中切回主线程更新界面并打开文件
     */
    private void download(final String url, String name) {
        Log.e("kule___", "pdfurl=" + url);
        // If the online-open folder cannot be created, nothing is downloaded and no progress is
        // shown.
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            String filesuf = FileUtil.getUrlExtension(url);
            // Slashes in the name become '|' so it stays one path segment; e.g. name "A/B" with a
            // .pdf URL gives onlineopean_path + "/A|B" + the extension from getUrlExtension.
            String newname = "/" + name.replace("/", "|");
            String pathdown = FileUtil.onlineopean_path + newname + filesuf;
            DownloadUtil.download(url, pathdown, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    Log.e("MainActivity", "onDownloadSuccess: " + path);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingProgressTxt.setVisibility(View.GONE);
                            LogUtils.e("path=" + path);
                            // The remote URL is stored before openFile runs, so its web-viewer
                            // fallback has a URL to load.
                            pdfurl = url;
                            openFile(path);
                        }
                    });

                }

                @Override
                public void onDownloading(int progress) {
                    LogUtils.e("正在下载onDownloading: " + progress);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is shown as a percentage, and Math.abs keeps a minus sign
                            // out of the text if a negative value arrives.
                            loadingProgressTxt.setText("已加载" + Math.abs(progress) + "%");
                        }
                    });

                }

                @Override
                public void onDownloadFailed(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingProgressTxt.setText("抱歉，该文件为异常文件…");
                                }
                            });
                        }
                    });
                    Log.d("MainActivity", "onDownloadFailed: " + msg);
                }
            });
        }
    }

    /**
     * Downloads with FileDownloader into the same folder with the same naming as download. The
     * extension is everything from the last '.' of the URL, and the listener sets the views
     * directly.
     */
    private void download2(String url, String name) {
        String sting = "当前文件的下载地址是" + url + "\n创建文件夹FileUtil.onlineopean_path";
        // makeDirs is called once for the log text and again for the check below.
        sting += FileUtil.makeDirs(FileUtil.onlineopean_path) ? "true" : "false";
        LogUtils.e(sting);
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            String filesuf = url.substring(url.lastIndexOf("."));
            String newname = "/" + name.replace("/", "|");
            String path = FileUtil.onlineopean_path + newname + filesuf;
            // setup is called with this context before getImpl creates the task.
            FileDownloader.setup(LLXXResourceDetailsActivity.this);

            FileDownloader.getImpl().create(url)
                    .setPath(path)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            loadingProgressTxt.setVisibility(View.GONE);
                            LogUtils.e("path=" + path);
                            openFile(path);
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            loadingProgressTxt.setText("抱歉，该文件为异常文件…");
                            ToastUtil.showToast(LLXXResourceDetailsActivity.this, "文件打开失败");
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        }


    }

    private void openFile(String pdfurl) {
        // TbsReaderView reads the local file from "filePath" and uses "tempPath" as its working
        // folder.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", pdfurl);
        //下面这个字符串是临时字符串
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {

            @Override
            public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {

            }
        });
        // preOpen takes the extension without the dot, as returned by getFileType; false means the
        // reader cannot open this type yet.
        boolean ifcanread = readerView.preOpen(getFileType(pdfurl), false);
        if (ifcanread) {
            readerView.openFile(bundle);
            // Earlier reader views are removed so that only the new reader fills the frame.
            if ((mReadFileLy.getChildCount() > 0)) {
                mReadFileLy.removeAllViews();
            }
            mReadFileLy.addView(readerView);
            // While the application flag is still false, this instance stops its reader, sets the
            // flag and relaunches the activity with the same extras, and the new instance then
            // keeps its reader. Clearing ifTbsReadwork stops this instance's onDestroy from
            // deleting the downloaded files.
            if (!appl.ifManLLXXTbsReadviewCanWork) {
                ifTbsReadwork = false;
                readerView.onStop();
                appl.ifManLLXXTbsReadviewCanWork = true;
                Intent intent = new Intent(this, LLXXResourceDetailsActivity.class);
                intent.putExtra("resdetail", dataBean);
                intent.putExtra("backtorescenter", backtorescenter);
                ScreenManager.getScreenManager().startPage(LLXXResourceDetailsActivity.this, intent, false);
            }

        } else {
            // Up to two retries, each after clearing the WebView caches, so preOpen runs three
            // times in all: tbstrytimes goes 0 to 1, then 1 to 2, and the third failure falls
            // through to the web viewer.
            if (tbstrytimes < 2) {
                tbstrytimes++;
                LogUtils.e("腾讯Tbs初始化失败，暂时无法查看资源文件");
                QbSdk.clearAllWebViewCache(this, true);
                openFile(pdfurl);
            } else {
                loadingProgressTxt.setVisibility(View.GONE);
                mReadFileLy.setVisibility(View.GONE);
                // Last resort: the reader frame is hidden and the WebView loads a web PDF viewer
                // with the encoded remote URL from the field, not the local path passed in.
                webview.setVisibility(View.VISIBLE);
                webview.loadUrl("https://viewer.example/static/pdf/generic/web/viewer.html?file=" + Uri.encode(this.pdfurl));
                LogUtils.e("当前文件的地址是：" + this.pdfurl);
            }

        }
    }

    /**
     * Returns the text after the last '.', e.g. "a/b.pdf" gives "pdf"; an empty path or one with
     * no dot gives an empty string.
     */
    private String getFileType(String path) {
        String str = "";

        if (TextUtils.isEmpty(path)) {
            return str;
        }

        int i = path.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }

        str = path.substring(i + 1);
        return str;

    }

    //删除目录下的临时缓存文件（不处理子文件夹），避免占用App空间
    private void deleteAllFiles(File root) {
        // listFiles returns null when root is not a readable directory, and then nothing is
        // deleted.
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (!f.isDirectory()) {
                    if (f.exists()) { // 判断是否存在
                        try {
                            f.delete();//删除文件
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }
    //*********************************************TbsReadview代码区************************************************//

    private void preView(String fileUrl) {
        // Opens a viewer page bundled in the app's assets and passes fileUrl as its file parameter
        // without encoding.
        webview.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + fileUrl);
    }

    @Override
    public void onDataFailure(int operationReqCode, int showErrotCode, String errorMsg, boolean TipErrorIfNoNetWork) {
        // Every failed request closes the loading dialog and goes through commonFail, whatever its
        // request code.
        dismissLoadingDialog();
        commonFail(errorMsg, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the per-second ticker so it no longer posts to the main looper after the page is
        // gone.
        mCalHandler.removeCallbacks(mTicker);
        // Only an instance that kept its reader clears the online-open folder; a page that
        // relaunched itself in openFile leaves the files for its successor.
        if (appl.ifManLLXXTbsReadviewCanWork && ifTbsReadwork) {
            deleteAllFiles(new File(FileUtil.onlineopean_path));
        }
        if (readerView != null) {
            readerView.onStop();
        }
        // icon may still be null if initData returned early.
        if (icon != null && !icon.isRecycled()) {
            icon.recycle();
        }
    }

    String shareQQimg = "";

    public void saveBitmapQQ() {
        // The JPEG is written once to FileUtil.dir and reused on later shares.
        shareQQimg = FileUtil.dir + "/shareicon.jpg";
        if (!new File(shareQQimg).exists()) {

            try {

                String sdCardPath = FileUtil.dir;
                File dirsFile = new File(sdCardPath);
                // The folder is created first, since FileOutputStream does not create missing
                // parent folders.
                if (!dirsFile.exists()) {
                    dirsFile.mkdirs();
                }
                //文件
                String filename = "shareicon.jpg";
                File file = new File(sdCardPath, filename);

                // Opening the stream creates or overwrites shareicon.jpg.
                FileOutputStream fos = new FileOutputStream(file);
                // 将图标以JPEG格式、质量100%写入本地文件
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
            // If the file already exists, the share goes out with it straight away.
            shareQQ();
        }
    }

    /**
     * Uses shareQQimg as the image, so it relies on saveBitmapQQ having set that path. The title
     * link and the share link are both the resource filePath.
     */
    public void shareQQ() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(dataBean.getName());
        /*点击标题链接的地址*/
        sp.setTitleUrl(dataBean.getFilePath());
        sp.setText(dataBean.getName());
        sp.setUrl(dataBean.getFilePath());
        sp.setSite("示例课堂");
        sp.setSiteUrl("");
        sp.setImagePath(shareQQimg);
        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {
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
        qzone.share(sp);
    }
}
