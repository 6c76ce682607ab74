/*
 * Shows one school resource, read from the launching intent as an scResDetailBean, and tracks how
 * long the user keeps it on screen. Document-type resources are downloaded and opened in a
 * TbsReaderView, falling back to a web PDF viewer; other types load their path straight into the
 * Html5Webview. A top-right menu toggles collection and queues a download, sharenow sends the link
 * to QQ, WeChat, Moments or the clipboard, and every server reply comes back through
 * onDataSuccess, keyed by request code. Leaving by the back button or back key first posts a
 * learning record built from the seconds counted by a main-thread ticker.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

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
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scMyScore_Activity;
import cn.pelnovia.threebook.activity_school.adapter.scTopRightDialog_Adapter;
import cn.pelnovia.threebook.activity_school.bean.scResDetailBean;
import cn.pelnovia.threebook.activity_school.entity.AdapterBean;
import cn.pelnovia.threebook.activity_school.entity.ResCheckCollectionEntity;
import cn.pelnovia.threebook.util.CenterMenuDialog;
import cn.pelnovia.threebook.util.DownloadUtil;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.Html5Webview;
import cn.pelnovia.threebook.util.LogUtils;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class scResourceDetailsActivity extends BaseActivity implements NetworkOkHttpResponse {

    PlatformActionListener callback;
    Html5Webview webview;
    LinearLayout.LayoutParams layoutParams;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.moreprecy)
    RecyclerView moreprecy;
    @BindView(R.id.topright_dialog_rootly)
    RelativeLayout more_dialog;
    scTopRightDialog_Adapter moreadapter;
    /**
     * Rows of the top-right menu: index 0 is the collect row, whose icon follows collectstate, and
     * index 1 is the download row. The adapter click handler relies on this order.
     */
    List<AdapterBean> list1 = new ArrayList<>();
    private ImageView share, myFavorite, moreac;
    /**
     * File name checked under the download folder by downloadgate to detect an earlier download;
     * initView fills it from the share's spare3 value.
     */
    String fileName = "";
    /**
     * ifdownloading remembers that a download was asked for, so a later successful points exchange
     * resumes it. onlineOpenCheckPermission tells onRequestPermissionsResult whether permission
     * was asked to open the file here or to queue a download.
     */
    boolean ifdownloading = false, ifjustshow = false, onlineOpenCheckPermission = false;
    scResDetailBean dataBean;
    List<CenterMenuDialog.MenuItemBean> mList;
    Bitmap icon;
    public long runsec = 0;
    DecimalFormat decimalFormat = new DecimalFormat("00");
    /**
     * Bound to the main looper so the ticker, and the runsec field it changes, stay on the UI
     * thread.
     */
    private Handler mCalHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Rounds up to the next whole second of uptime, e.g. now = 12345 ms gives next =
            // 13000, so each tick lands on a second boundary.
            long next = now + (1000 - now % 1000);
            // runsec counts seconds while the screen is in the foreground; the ticker is removed
            // in onPause and posted again in onResume, and addLearnHistory reports it.
            runsec++;
            // Re-posts itself, so the ticker keeps running until a removeCallbacks call in onPause
            // or onDestroy.
            mCalHandler.postAtTime(mTicker, next);

        }
    };
    int collectid = 0;
    /**
     * Kept in fields because the dialog's click listener reads postive later to decide which
     * action was offered.
     */
    String message = "", postive = "", netive = "";
    boolean collectstate = false;
    @BindView(R.id.loading_progress_txt)
    TextView loadingProgressTxt;
    @BindView(R.id.mReadFile_ly)
    FrameLayout mReadFileLy;
    TbsReaderView readerView;
    String pdfurl = "";
    /**
     * Counts how many times openFile has retried after the reader refused the file; it is not
     * reset, so the retry budget is shared by all openFile calls on this screen.
     */
    int tbstrytimes = 0;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_resource_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // When true, the three-dot menu button is hidden, so collecting and downloading are not
        // offered.
        ifjustshow = getIntent().getBooleanExtra("justshow", false);

        // The resource passed by the caller; almost every method reads it through getShare().
        dataBean = (scResDetailBean) getIntent().getSerializableExtra("resdetail");
        navigationBar.mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addLearnHistory();//添加学习记录，返回就结束
                finish();
            }
        });
        navigationBar.setTitle(dataBean.getShare().getTitle());
        mList = new ArrayList<>();

        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));
        list1.add(new AdapterBean(R.mipmap.video_zhan_normal_image, "收藏"));
        list1.add(new AdapterBean(R.mipmap.ic_download, "下载"));

        // Starts the collect row in the state the server reported with the resource, before any
        // toggle.
        if (dataBean != null) {
            collectstate = dataBean.isIsCollectioned();
            if (collectstate)
                list1.get(0).setIcon(R.mipmap.video_zhan_select_image);
            else list1.get(0).setIcon(R.mipmap.video_zhan_normal_image);
        }

        moreprecy.setLayoutManager(new LinearLayoutManager(this));

        LogUtils.e(dataBean.getShare().getFilePath() + "|他最後的.位置在" + dataBean.getShare().getFilePath().lastIndexOf("."));

        dataBean.getShare().getFilePath().lastIndexOf(".");

        fileName = dataBean.getShare().getSpare3();

        // Position 0 toggles collection; any other position, currently only the download row,
        // starts a download.
        moreadapter = new scTopRightDialog_Adapter(scResourceDetailsActivity.this, list1, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int subPosition) {
                switch (position) {
                    case 0:
                        // The loading dialog is dismissed in onDataSuccess or onDataFailure when
                        // the reply arrives.
                        showLoadingDialog("");
                        if (!collectstate) {
                            // action "1" adds the resource to the collection; the reply is matched
                            // in onDataSuccess by resourcesCollectionCode.
                            NetWorkRequest
                                    .getRequestManager()
                                    .post()
                                    .url(HttpConfig.sc_resCollectionAction)
                                    .addParam("id", dataBean.getShare().getCuid())
                                    .addParam("action", "1")
                                    .tag(this)
                                    .enqueue(HttpConfig.resourcesCollectionCode
                                            , scResourceDetailsActivity.this);
                        } else {
                            // action "0" removes it; the literal code 11054 must match the
                            // cancel-collection case in onDataSuccess.
                            NetWorkRequest
                                    .getRequestManager()
                                    .post()
                                    .url(HttpConfig.sc_resCollectionAction)
                                    .addParam("id", dataBean.getShare().getCuid())
                                    .addParam("action", "0")
                                    .tag(this)
                                    .enqueue(11054
                                            , scResourceDetailsActivity.this);
                        }
                        break;
                    default:
                        // Set before the gate so a points exchange that succeeds later knows to
                        // call downloadgate again.
                        ifdownloading = true;
                        downloadgate();
                        break;
                }
            }
        });

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        moreprecy.addItemDecoration(dividerItemDecoration);
        moreprecy.setAdapter(moreadapter);


        // Tapping the dimmed overlay outside the list closes the menu.
        more_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                more_dialog.setVisibility(View.GONE);
            }
        });

        webview = (Html5Webview) findViewById(R.id.xwebview);
        // A fixed 80 px width with a 12 px left margin for the button added to the navigation
        // bar's right area.
        layoutParams = new LinearLayout.LayoutParams(80, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(12, 0, 0, 0);
        NavigationBar mBar = (NavigationBar) findViewById(R.id.navigationBar);
        LinearLayout mLy = mBar.getmRightLinearLayout();
        moreac = new ImageView(this);
        moreac.setLayoutParams(layoutParams);
        moreac.setImageDrawable(getResources().getDrawable(R.mipmap.ic_more_threepoint));
        moreac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the menu, so a second tap on the button closes it.
                more_dialog.setVisibility(more_dialog.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        mLy.addView(moreac);
        moreac.setVisibility(ifjustshow ? View.GONE : View.VISIBLE);
        // Starts the learning-time ticker; onResume calls it again, and the removeCallbacks inside
        // keeps only one ticker pending.
        startTimeRecord();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Code 100 is used by both initData and downloadgate; onlineOpenCheckPermission tells
            // them apart.
            case 100:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (onlineOpenCheckPermission) {
                        // Permission was asked by initData, so the file is fetched and opened in
                        // the reader.
                        download(dataBean.getShare().getFilePath(), dataBean.getShare().getTitle());
                    } else appl.addDownLoad(dataBean.getShare().getFilePath(), dataBean.getShare().getTitle(), null);
                } else {
                    // Any denial, including an empty result array from a cancelled request, only
                    // shows this toast and does nothing else.
                    showToastMessage("您已拒绝读取权限,无法查看和下载文件!");
                }
                break;
            default:
                break;
        }
    }

    public void downloadgate() {
        // Cleared first so that, if permission must be asked, the result queues a download instead
        // of opening the file here.
        onlineOpenCheckPermission = false;
        // Closes the menu whether the download starts or not.
        more_dialog.setVisibility(View.GONE);
        // An existing file at download-folder/fileName means it was already saved, so nothing is
        // queued.
        if (FileUtil.isFileExist(FileUtil.scFileDownloadPath + "/" + fileName)) {
            ToastUtil.showToast(this, "资源已存在，请在“我的下载”中查看");
        } else {
            if (dataBean != null) {
                if (ContextCompat
                        .checkSelfPermission(scResourceDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    //申请WRITE_EXTERNAL_STORAGE权限
                    ActivityCompat.requestPermissions(scResourceDetailsActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                } else {
                    // With permission held, the file path and title go to appl.addDownLoad; this
                    // screen gets no progress callback from it.
                    appl.addDownLoad(dataBean.getShare().getFilePath(), dataBean.getShare().getTitle(), null);
                }
            } else {
                ToastUtil.showToast(scResourceDetailsActivity.this, "下载失败");
            }
        }
    }

    public void sharenow(int type) {
        // Sharing needs a logged-in user: an empty token sends the user to the login screen and
        // closes this one.
        if (TextUtils.isEmpty(appl.scloginbean.getToken())) {
            ToastUtil.showToast(this, "请您先登录!");
            startActivity(new Intent(this, scAccountLogin_Activity.class));
            finish();
            return;
        }
        // No link means nothing can be shared or copied, so every type falls to the failure toast.
        if (dataBean != null && dataBean.getShare().getLink() != null) {
            switch (type) {
                // Type 1 is QQ, 2 is WeChat friends, 3 is WeChat Moments, and any other value
                // copies the link.
                case 1:
                    saveBitmapQQ();
                    break;
                case 2:
                    Platform.ShareParams shareParamsWc = new Platform.ShareParams();
                    shareParamsWc.setShareType(Platform.SHARE_WEBPAGE);
                    shareParamsWc.setTitle(dataBean.getShare().getTitle());
                    shareParamsWc.setText(dataBean.getShare().getSummary());
                    // icon is the launcher bitmap decoded in initData, used as the share
                    // thumbnail.
                    shareParamsWc.setImageData(icon);
                    shareParamsWc.setUrl(dataBean.getShare().getLink());
                    Platform Wxplatform = ShareSDK.getPlatform(Wechat.NAME);
                    Wxplatform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            //区分分享成功
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            //区分分享失败
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            //区分分享取消
                        }
                    });
                    Wxplatform.share(shareParamsWc);
                    break;
                case 3:
                    Platform.ShareParams shareParamsFacebook = new Platform.ShareParams();
                    shareParamsFacebook.setShareType(Platform.SHARE_WEBPAGE);
                    shareParamsFacebook.setTitle(dataBean.getShare().getTitle());
                    shareParamsFacebook.setText(dataBean.getShare().getSummary());
                    shareParamsFacebook.setImageData(icon);
                    shareParamsFacebook.setUrl(dataBean.getShare().getLink());
                    Platform FBplatform = ShareSDK.getPlatform(WechatMoments.NAME);
                    FBplatform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            //区分分享成功
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            //区分分享失败
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            //区分分享取消
                        }
                    });
                    FBplatform.share(shareParamsFacebook);
                    break;
                // Puts only the link text on the clipboard, under the label "Label".
                default://复制链接
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", dataBean.getShare().getLink());
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showToast(this, "复制链接成功");
                    break;
            }
        } else {
            ToastUtil.showToast(this, "分享失败，请稍后再试");
        }
    }

    @Override
    protected void initData() {
        // Decoded only once, because initData can run again after a points exchange; onDestroy
        // recycles it.
        if (icon == null)
            icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        //这些类型先下载到本地，再用Tbs阅读器打开
        if (dataBean.getShare().getResType().equals("5") || dataBean.getShare().getResType().equals("3")
                || dataBean.getShare().getResType().equals("4") || dataBean.getShare().getResType().equals("8")) {
            // The progress text is shown here and updated by download() until the reader opens the
            // file.
            loadingProgressTxt.setVisibility(View.VISIBLE);
            mReadFileLy.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);

            // Set before the permission check so a granted result continues with download() rather
            // than queuing a download.
            onlineOpenCheckPermission = true;
            if (ContextCompat
                    .checkSelfPermission(scResourceDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //申请WRITE_EXTERNAL_STORAGE权限
                ActivityCompat.requestPermissions(scResourceDetailsActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                download(dataBean.getShare().getFilePath(), dataBean.getShare().getTitle());
            }
        } else if (dataBean.getShare().getResType().equals("1")) {//模板类
        } else {

            //其他类型直接用webview加载

            loadingProgressTxt.setVisibility(View.GONE);
            // Reader area hidden; the file path is treated as a URL the webview can show directly.
            mReadFileLy.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            webview.loadUrl(dataBean.getShare().getFilePath());
            LogUtils.e("当前文件的地址是：" + dataBean.getShare().getFilePath());
        }

    }

    private void startTimeRecord() {
        // Removing first means repeated calls (initView, then onResume) never leave two tickers
        // posted.
        mCalHandler.removeCallbacks(mTicker);
        // First tick one second from now; later ticks align to whole seconds in mTicker.
        mCalHandler.postAtTime(mTicker, SystemClock.uptimeMillis() + 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimeRecord();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops counting while the screen is not in front; onResume posts the ticker again.
        mCalHandler.removeCallbacks(mTicker);
    }

    public void addLearnHistory() {
        //返回时添加学习记录

        showLoadingDialog("");
        // learnTime is sent in milliseconds, e.g. runsec = 90 gives "90000"; percentage is always
        // sent as "100.0" and source as "2". The reply is handled under scRes_addLearnHis_Code,
        // which finishes the screen on status 0.
        NetWorkRequest
                .getRequestManager()
                .post()
                .url(HttpConfig.scRes_addLearnHis)
                .addParam("learnTime", runsec * 1000 + "")
                .addParam("percentage", 100.0f + "")
                .addParam("resourceCuid", dataBean.getShare().getCuid())
                .addParam("source", "2")
                .addParam("userCuid", appl.scloginbean.getUserid())
                .tag(this)
                .enqueue(HttpConfig.scRes_addLearnHis_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String result/*response返回参数--String类型*/) {
        // Dismissed first for every request code, matching each showLoadingDialog before a
        // request.
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.resourcesCollectionCode://收藏
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    Gson gson = new Gson();
                    kule_BaseBean<Object> baseBean = gson.fromJson(result, type);
                    if (baseBean != null) {
                        if (baseBean.getStatus() == 0) {
                            // Treated as collected only when status is 0 and the message contains
                            // "操作成功" (operation succeeded); any other status shows the server
                            // message.
                            if (baseBean.getMsg().contains("操作成功")) {
                                collectstate = true;
                                list1.get(0).setIcon(R.mipmap.video_zhan_select_image);
                                moreadapter.notifyDataSetChanged();
                            }
                        } else {
                            showToastMessage(baseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 11054://取消收藏
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    Gson gson = new Gson();
                    kule_BaseBean<Object> baseBean = gson.fromJson(result, type);
                    if (baseBean != null) {
                        // The cancel reply's message is always shown, then the icon is reset only
                        // on the same success check used for collecting.
                        showToastMessage(baseBean.getMsg());
                        if (baseBean.getStatus() == 0) {
                            if (baseBean.getMsg().contains("操作成功")) {
                                collectstate = false;
                                list1.get(0).setIcon(R.mipmap.video_zhan_normal_image);
                                moreadapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 10058://根据积分情况弹出兑换提示
                // Closes the menu before the exchange prompt appears.
                more_dialog.setVisibility(View.GONE);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    Gson gson = new Gson();
                    kule_BaseBean<Object> baseBean = gson.fromJson(result, type);
                    if (baseBean != null) {
                        // A message containing "积分不足" (points not enough) offers buying points;
                        // any other message offers the exchange.
                        if (baseBean.getMsg().contains("积分不足")) {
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
                                // The choice is read back from postive: "购买积分" contains "积分" and
                                // opens the points page, while "去兑换" does not and sends the
                                // exchange request.
                                if (postive.contains("积分")) {
                                    Intent intent2Me = new Intent(scResourceDetailsActivity.this, scMyScore_Activity.class);
                                    ScreenManager.getScreenManager().startPage(scResourceDetailsActivity.this, intent2Me, true);
                                } else {
                                    // The exchange reply comes back under integralBuyGoodCode.
                                    NetWorkRequest
                                            .getRequestManager()
                                            .post()
                                            .url(HttpConfig.integralBuyGood)
                                            .addParam("shareId", dataBean.getShare().getCuid())
                                            .tag(this)
                                            .enqueue(HttpConfig.integralBuyGoodCode, scResourceDetailsActivity.this);
                                }
                            }
                        }, null);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.integralBuyGoodCode://积分兑换资源
                Log.e("", "积分兑换资源下载结果=" + result);
                ResCheckCollectionEntity result5 = GsonUtil.fromJson(result, ResCheckCollectionEntity.class);
                // The exchange counts as done only if the message contains "购买成功" (purchase
                // succeeded).
                if (result5 != null && result5.getMessage().contains("购买成功")) {
                    // After a successful exchange, a pending download is resumed; otherwise
                    // initData reloads the resource for viewing.
                    if (ifdownloading) {
                        downloadgate();
                        ifdownloading = false;
                    } else {
                        initData();
                    }
                } else ToastUtil.showToast(this, "兑换失败");
                //没有break，继续按下面添加学习记录的结果处理
            case HttpConfig.scRes_addLearnHis_Code://添加学习记录的结果

                // Reached both by the learning-record reply and, through the case above, by the
                // exchange reply, which is then parsed the same way.
                LogUtils.e("校园版非视频类资源学习后添加学习记录结果=" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    Gson gson = new Gson();
                    kule_BaseBean<Object> baseBean = gson.fromJson(result, type);
                    if (baseBean != null) {
                        // Status 0 closes the screen even when the message lacks the success text;
                        // that case is only logged.
                        if (baseBean.getStatus() == 0) {
                            if (!baseBean.getMsg().contains("操作成功"))
                                LogUtils.e("！！！！！添加学习记录失败");
                            finish();
                        } else {
                            showToastMessage(baseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void prereadfile(String pdfurl) {

        // Returning true after loading the URL keeps followed links inside this webview.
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
        // Loads an online document viewer with the file URL appended as its src parameter.
        webview.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + pdfurl);
    }

    private void download(final String url, final String filename) {
        Log.e("kule___", "pdfurl=" + url);
        // If the folder cannot be made, nothing is downloaded and the progress text stays as it
        // was.
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {

            // The extension keeps its dot, e.g. ".../a.pdf" gives ".pdf". It is taken from the
            // url's last path segment; a path with no extension gives none.
            String fileElement = FileUtil.getUrlExtension(url);
            // Slashes in the title are replaced so it stays one file name, e.g. title "a/b" and
            // url ".../x.pdf" give onlineopean_path + "/a|b.pdf".
            String namee = "/" + filename.replace("/", "|");
            DownloadUtil.download(url, FileUtil.onlineopean_path + namee + fileElement, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    LogUtils.e("onDownloadSuccess: " + path);
                    // Views are only touched inside runOnUiThread, since these callbacks come from
                    // the download utility.
                    scResourceDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingProgressTxt.setVisibility(View.GONE);
                            // Saved so openFile can hand the original URL to the web viewer if the
                            // reader cannot open the local copy.
                            pdfurl = url;
                            openFile(path);
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {
                    LogUtils.e("正在下载onDownloading: " + progress);
                    scResourceDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The shown percentage is the absolute value of the reported progress.
                            loadingProgressTxt.setText("已加载" + Math.abs(progress) + "%");
                        }
                    });
                }

                @Override
                public void onDownloadFailed(final String fale) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scResourceDetailsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingProgressTxt.setText("抱歉，该文件为异常文件…");
                                }
                            });
                        }
                    });
                    Log.d("MainActivity", "onDownloadFailed: " + fale);
                }
            });
        }
    }

    private void download2(final String url, final String filename) {
        LogUtils.e("当前文件的下载地址是" + url + "\n创建文件夹FileUtil.onlineopean_path" + (FileUtil.makeDirs(FileUtil.onlineopean_path) ? "true" : "false"));
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            // Takes everything from the last dot in the whole URL, so the URL must contain a dot
            // or substring throws.
            String fileElement = url.substring(url.lastIndexOf("."));
            String namee = "/" + filename.replace("/", "|");
            String path = FileUtil.onlineopean_path + namee + fileElement;

            // setup must run before getImpl for the downloader to be usable.
            FileDownloader.setup(this);
            FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadListener() {
                @Override
                protected void pending(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void progress(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void completed(final BaseDownloadTask task) {
                    loadingProgressTxt.setVisibility(View.GONE);
                    openFile(path);

                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    loadingProgressTxt.setText("抱歉，该文件为异常文件…");
                    ToastUtil.showToast(scResourceDetailsActivity.this, "文件打开失败");
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                }
            }).start();
        }
    }

    /**
     * Opens a downloaded file in a new TbsReaderView that replaces any earlier one in mReadFileLy.
     * If the reader refuses the file type, it clears the reader's cache and retries; after two
     * retries it shows the saved pdfurl in the webview instead.
     */
    private void openFile(String filePath) {

        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        LogUtils.e("filepath==" + filePath);
        // The reader gets a temp folder under external storage.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });


        // preOpen gets the extension without its dot, from getFileType; false means the reader
        // cannot open that type now.
        if (readerView.preOpen(getFileType(filePath), false)) {
            readerView.openFile(bundle);
            // Clears the previous reader view so only one is shown after a retry or a reload.
            if (mReadFileLy.getChildCount() > 0)
                mReadFileLy.removeAllViews();
            mReadFileLy.addView(readerView);
        } else {
            // tbstrytimes goes 0 to 1, then 1 to 2, so preOpen is tried three times in all before
            // the web fallback.
            if (tbstrytimes < 2) {
                tbstrytimes += 1;
                LogUtils.e("腾讯Tbs初始化失败，暂时无法查看资源文件");
                QbSdk.clearAllWebViewCache(this, true);//清除一次腾讯的本地浏览器缓存，然后再重新打开一次
                openFile(filePath);

            } else {
                loadingProgressTxt.setVisibility(View.GONE);
                mReadFileLy.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                // pdfurl is Uri-encoded so its own query characters stay inside the file
                // parameter.
                webview.loadUrl("https://files.example/static/pdf/generic/web/viewer.html?file=" + Uri.encode(pdfurl));//改用网页版的pdf查看器加载
                LogUtils.e("当前文件的地址是：" + pdfurl);
            }
        }


    }

    /**
     * Returns the text after the last dot, e.g. "/sd/a.b.pdf" gives "pdf"; a null, empty or
     * dot-free path gives "".
     */
    private String getFileType(String path) {
        if (TextUtils.isEmpty(path))
            return "";
        int i = path.lastIndexOf('.');
        if (i <= -1)

            return "";
        return path.substring(i + 1);
    }

    /**
     * Deletes only the plain files directly inside dir; directories are skipped, and a null
     * listFiles result (missing folder) leaves it a no-op.
     */
    private void deleteAllFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (!(f.isDirectory()) && f.exists()) {
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Loads the PDF viewer page from the app's assets with pdfurl as its file parameter.
     */
    private void preView(String pdfurl) {
        webview.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + pdfurl);
    }

    @Override
    public void onDataFailure(int requestCode, int code, String message, boolean isLogicError) {
        dismissLoadingDialog();
        // Any failure, logic or network, gets the same handling; the loading dialog is closed
        // first.
        commonFail(message, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker and reader before the bitmap is recycled and the opened files are
        // deleted.
        mCalHandler.removeCallbacks(mTicker);
        if (readerView != null) readerView.onStop();
        if (icon != null && !icon.isRecycled()) icon.recycle();
        // Removes the files download() saved for viewing; files queued through downloadgate are
        // kept in their own folder.
        deleteAllFiles(new File(FileUtil.onlineopean_path));
    }

    /**
     * 保存bitmap图片
     */
    String shareQQimg = "";

    public void saveBitmapQQ() {
        // shareQQ reads this field, so it must be set before either call to shareQQ.
        shareQQimg = FileUtil.dir + "/shareicon.jpg";
        // The icon is written only when the file is missing; an existing file is reused.
        if (!new File(shareQQimg).exists()) {

            try {

                String path = FileUtil.dir;// 文件夹路径
                File dirPath = new File(path);
                if (!dirPath.exists()) {
                    dirPath.mkdirs();
                }
                File file = new File(path, "shareicon.jpg");
                FileOutputStream fos = new FileOutputStream(file);
                // Saved as JPEG at quality 100 to give QQ an image path, since this share uses a
                // path rather than bitmap data.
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

    public void shareQQ() {
        // Title, link, summary and the saved image go into the QQ share; the link is used both as
        // title URL and as page URL.
        Platform.ShareParams shareParamsQQ = new Platform.ShareParams();
        shareParamsQQ.setTitle(dataBean.getShare().getTitle());
        shareParamsQQ.setTitleUrl(dataBean.getShare().getLink());
        shareParamsQQ.setText(dataBean.getShare().getSummary()); // 描述
        shareParamsQQ.setUrl(dataBean.getShare().getLink());
        shareParamsQQ.setImagePath(shareQQimg);
        shareParamsQQ.setSite("示例课堂");
        shareParamsQQ.setSiteUrl("");
        Platform platformQQ = ShareSDK.getPlatform(QQ.NAME);
        platformQQ.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //区分分享成功
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                //区分分享失败
            }

            @Override
            public void onCancel(Platform platform, int i) {
                //区分分享取消
            }
        });
        platformQQ.share(shareParamsQQ);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press runs the same path as the navigation back button: post the learning
        // record, then finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
            this.navigationBar.mBackButton.performClick();
        // Returns false for every key, including back after the click has been triggered.
        return false;
    }
}
