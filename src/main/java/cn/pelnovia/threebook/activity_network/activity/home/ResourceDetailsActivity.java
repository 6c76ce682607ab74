/*
 * Shows one shared resource whose ResDetailBean arrives in the intent, either by loading its
 * filePath into a web view or, for resType 3, 4, 5 and 8, by first downloading it to the
 * online-open folder and rendering it with TbsReaderView, with a web PDF viewer as the fallback
 * after repeated TBS failures. A top-right menu toggles the favorite state and starts a user
 * download, which may first check and spend points; sharenow copies the link or shares to QQ,
 * WeChat or Moments. Every server call is enqueued with a request code and this activity as
 * callback, so onDataSuccess dispatches on that code and updates shared state such as
 * collectstate, isBuyed and ifdownloading. A permission grant for request 100 resumes either the
 * preview download or the user download, chosen by onlineOpenCheckPermission.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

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
import android.text.TextUtils;
import android.util.Log;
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
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.MyScore_Activity;
import cn.pelnovia.threebook.activity_network.adapter.TopRightDialog_Adapter;
import cn.pelnovia.threebook.activity_network.bean.ResDetailBean;
import cn.pelnovia.threebook.activity_network.entity.AdapterBean;
import cn.pelnovia.threebook.activity_network.entity.ResCheckCollectionEntity;
import cn.pelnovia.threebook.util.CenterMenuDialog;
import cn.pelnovia.threebook.util.DownloadUtil;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.Html5Webview;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.UserConfig;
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
import com.hjq.toast.ToastUtils;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资源详情
 */

public class ResourceDetailsActivity extends BaseActivity implements NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    /**
     * Sizing for the three-dot button added to the navigation bar: 80 pixels wide with a 12 pixel
     * left margin, set in raw pixels rather than dp.
     */
    LinearLayout.LayoutParams layoutParams;
    /**
     * moreac is the three-dot button built in initView; each tap flips the visibility of the
     * more_dialog panel.
     */
    private ImageView moreac, share, myFavorite;
    Html5Webview webview;
    /**
     * Root of the top-right menu panel; initView makes a tap on it hide the panel, and
     * downloadgate and the points-check response also hide it.
     */
    @BindView(R.id.topright_dialog_rootly)
    RelativeLayout more_dialog;
    @BindView(R.id.moreprecy)
    RecyclerView moreprecy;
    /**
     * Adapter over list1; it must be notified after a row icon changes, as the favorite handlers
     * in onDataSuccess do.
     */
    TopRightDialog_Adapter moreadapter;
    /**
     * Menu rows in fixed order: index 0 is favorite and index 1 is download. The click listener
     * and the favorite responses address the favorite row as index 0, so inserting a row before it
     * breaks both.
     */
    List<AdapterBean> list1 = new ArrayList<>();
    /**
     * Share targets whose order matches the positions sharenow handles: 0 link, 1 QQ, 2 WeChat, 3
     * Moments.
     */
    List<CenterMenuDialog.MenuItemBean> mList;
    /**
     * Taken from the "resdetail" intent extra in initView; almost every method dereferences it and
     * its share object without a check.
     */
    ResDetailBean dataBean;
    PlatformActionListener callback;
    /**
     * Launcher bitmap used as the WeChat thumbnail and written out as the QQ share image;
     * onDestroy recycles it.
     */
    Bitmap icon;
    /**
     * Listener for user downloads passed to appl.addDownLoad; it shows percent progress and
     * reports a completed download to the server.
     */
    FileDownloadListener listener;
    /**
     * Most recent TbsReaderView created by openFile; onDestroy stops it.
     */
    TbsReaderView readerView;
    /**
     * Name the user download is expected to have inside FileUtil.FileDownloadPath; downloadgate
     * uses it to detect an existing copy.
     */
    String fileName = "";
    @BindView(R.id.mReadFile_ly)
    FrameLayout mReadFileLy;//TBXView的容器
    @BindView(R.id.loading_progress_txt)
    TextView loadingProgressTxt;//进度文本
    /**
     * Set when the download row is tapped and cleared after a successful points exchange restarts
     * the download; a purchase result with this false does not start a download.
     */
    boolean ifdownloading = false;//是否处于下载状态
    /**
     * Becomes true after a successful points exchange so the next downloadgate pass skips the
     * points check even though dataBean still reports isBuy 0.
     */
    boolean isBuyed = false;//是否下载购买了
    /**
     * Chooses the branch in onRequestPermissionsResult: initData sets it true for the preview
     * download, downloadgate sets it false for a user download.
     */
    boolean onlineOpenCheckPermission = false;//是否检查权限后再在线打开腾讯云服务
    int collectid = 0;

    /**
     * message, postive and netive hold the text and button labels of the points dialog; the
     * confirm listener reads postive later to decide between buying points and exchanging.
     */
    String message = "";
    String postive = "";
    String netive = "";
    /**
     * Favorite state as text: "1" means favorited and anything else means not. The favorite row
     * sends an add request when this is "0" and a cancel request otherwise.
     */
    String collectstate = "0";

    /**
     * Count of TBS retries made by openFile. It is never reset, so across the activity's life
     * preOpen gets at most three attempts (the first try plus two retries) before the web
     * fallback.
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

        // Requires the intent to carry a ResDetailBean under "resdetail" with a non-null share;
        // otherwise the next line throws.
        dataBean = (ResDetailBean) getIntent().getSerializableExtra("resdetail");
        navigationBar.setTitle(dataBean.getShare().getTitle());
        mList = new ArrayList<>();
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_link, "链接"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.qq_icon, "QQ"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat, "微信"));
        mList.add(new CenterMenuDialog.MenuItemBean(R.mipmap.ic_wechat_moments, "朋友圈"));
        list1.add(new AdapterBean(R.mipmap.video_zhan_normal_image, "收藏"));
        list1.add(new AdapterBean(R.mipmap.ic_download, "下载"));
        // Rows stack vertically; the adapter and a vertical divider are attached below.
        moreprecy.setLayoutManager(new LinearLayoutManager(this));
        LogUtils.e(dataBean.getShare().getFilePath() + "|他最後的.位置在" + dataBean.getShare().getFilePath().lastIndexOf("."));
        //得到文件的路径  截取最后一个.后的内容
        int poitision = dataBean.getShare().getFilePath().lastIndexOf(".");
        // The cached file name is the title with "/" replaced by "|", so the title cannot add
        // directory levels, plus the extension of filePath. For example, title
        // "A/B" with filePath ".../x.pdf" gives "A|B.pdf". The extension is taken from the last
        // path segment of filePath; a path with no extension gives a name with none.
        fileName = dataBean.getShare().getTitle().replace("/", "|") + FileUtil.getUrlExtension(dataBean.getShare().getFilePath());
        // Row clicks arrive here; position 0 is the favorite toggle and every other position
        // starts a download.
        moreadapter = new TopRightDialog_Adapter(this, list1, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                if (position == 0) {
                    // The loading dialog is dismissed by onDataSuccess or onDataFailure when the
                    // favorite response arrives.
                    showLoadingDialog("");
                    if (collectstate.equals("0")) {
                        // Adding a favorite sends the id as "shareID" with literal request code
                        // 10054, while cancelling below sends it as "cuid"; onDataSuccess has a
                        // case for each code.
                        NetWorkRequest.getRequestManager().post().url(HttpConfig.resourcesCollection).addParam("shareID", dataBean.getShare().getCuid()).addParam("type", "1").tag(this).enqueue(10054, ResourceDetailsActivity.this);
                    } else {
                        NetWorkRequest.getRequestManager().post().url(HttpConfig.resourcesCollectionCancel).addParam("cuid", dataBean.getShare().getCuid()).addParam("type", "1").tag(this).enqueue(HttpConfig.resourcesCollectionCancelCode, ResourceDetailsActivity.this);
                    }
                } else {
                    // Marks the download as user-initiated so a later successful points exchange
                    // resumes it through downloadgate.
                    ifdownloading = true;
                    downloadgate();
                }


            }
        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        moreprecy.addItemDecoration(itemDecoration);
        moreprecy.setAdapter(moreadapter);
        // Tapping the translucent background closes the menu.
        more_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_dialog.setVisibility(View.GONE);
            }
        });
        webview = findViewById(R.id.xwebview);
        layoutParams = new LinearLayout.LayoutParams(80, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(12, 0, 0, 0);
        // Looks up the same view id that ButterKnife bound in onCreate, then adds the three-dot
        // button to its right-hand container.
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        LinearLayout right = navigationBar.getmRightLinearLayout();
        moreac = new ImageView(this);
        moreac.setLayoutParams(layoutParams);
        moreac.setImageDrawable(getResources().getDrawable(R.mipmap.ic_more_threepoint));
        moreac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the menu panel: visible becomes gone and any other state becomes
                // visible.
                more_dialog.setVisibility(more_dialog.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            }
        });
        right.addView(moreac);
    }

    @Override
    protected void initData() {
        //初始化下载监听
        listener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                loadingProgressTxt.setVisibility(View.VISIBLE);
                // Integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25%. totalBytes must
                // be nonzero, and soFarBytes * 100 is computed as a long so large files fit.
                loadingProgressTxt.setText("已下载" + (long) soFarBytes * 100 / totalBytes + "%");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                loadingProgressTxt.setVisibility(View.GONE);
                // On completion, the text box hides, a toast points to the downloads list, and the
                // server is told which share id and user id finished.
                ToastUtils.show("下载成功,请在“我的下载”中查看");
                //通知后台下载成功
                NetWorkRequest.getRequestManager().post().url(HttpConfig.resource_downloadsuccess).addParam("shareID", dataBean.getShare().getCuid()).addParam("userID", appl.loginbean.getUserid()).tag(this).enqueue(HttpConfig.resource_downloadsuccess_Code, ResourceDetailsActivity.this);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // A failed download only shows a toast; the progress text keeps its last
                // percentage.
                ToastUtils.show("下载失败!");
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        };

        // Decoded only when no bitmap is set yet, so repeated initData calls reuse one icon.
        if (icon == null) {
            icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }

        // Document types 3, 4, 5 and 8 are shown through the download-then-TBS path; any other
        // type except "1" loads filePath straight into the web view, and type "1" changes neither
        // view.
        if (dataBean.getShare().getResType().equals("5") || dataBean.getShare().getResType().equals("3") || dataBean.getShare().getResType().equals("4") || dataBean.getShare().getResType().equals("8")) {
            loadingProgressTxt.setVisibility(View.VISIBLE);
            mReadFileLy.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
            // Tells onRequestPermissionsResult that a grant should continue the preview download,
            // not a user download.
            onlineOpenCheckPermission = true;

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is the one onRequestPermissionsResult handles; the preview
                // download waits until the grant arrives.
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);
            } else {
                download(dataBean.getShare().getFilePath(), dataBean.getShare().getTitle());
            }
        } else if (!dataBean.getShare().getResType().equals("1")) {
            loadingProgressTxt.setVisibility(View.GONE);
            mReadFileLy.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            webview.loadUrl(dataBean.getShare().getFilePath());
            LogUtils.e("当前文件的地址是：" + dataBean.getShare().getFilePath());
        }


        //得到收藏资源 的收藏状态
        showLoadingDialog("");
        // The favorite state is always fetched at the end of initData; its response sets
        // collectstate and the favorite row icon.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.checkCollection).addParam("cuid", dataBean.getShare().getCuid()).addParam("type", "1").tag(this).enqueue(HttpConfig.checkCollectionCode, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 100 is handled. An empty grantResults array, which Android can deliver
        // when the request is interrupted, counts as a denial.
        if (requestCode == 100) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 选择了“始终允许”
                // The flag set by initData or downloadgate picks whether the grant resumes the
                // preview download or queues a user download.
                if (onlineOpenCheckPermission) {
                    download(dataBean.getShare().getFilePath(), dataBean.getShare().getTitle());

                } else {
                    appl.addDownLoad(dataBean.getShare().getFilePath(), dataBean.getShare().getTitle(), listener);

                }


            } else {
                showToastMessage("您已拒绝读取权限,无法查看和下载文件!");
            }
        }
    }

    /**
     * Gate for a user download. An existing file in the download folder stops it with a toast. A
     * priced resource that is not yet bought first asks the server to check points, and the
     * response opens a dialog. Otherwise the write permission is checked and the download is
     * queued through appl.addDownLoad.
     */
    public void downloadgate() {
        // Resets the flag so a permission grant triggered from here queues a user download rather
        // than a preview.
        onlineOpenCheckPermission = false;
        more_dialog.setVisibility(View.GONE);
        if (FileUtil.isFileExist(FileUtil.FileDownloadPath + "/" + fileName)) {
            ToastUtil.showToast(this, "资源已存在，请在“我的下载”中查看");
        } else {
            // Example: score 10, isBuy 0 and isBuyed false sends the points check; after a
            // successful exchange isBuyed is true, so the same call falls through to the download.
            if (dataBean.getShare().getScore() > 0 && dataBean.getIsBuy() == 0 && !isBuyed) {
                NetWorkRequest.getRequestManager().post().url(HttpConfig.CheckResintegral).addParam("shareID", dataBean.getShare().getCuid()).tag(this).enqueue(HttpConfig.CheckResintegralCode, ResourceDetailsActivity.this);
            } else {
                if (dataBean != null) {

                    if (ContextCompat.checkSelfPermission(ResourceDetailsActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                ResourceDetailsActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                100);
                    } else {
                        appl.addDownLoad(dataBean.getShare().getFilePath(), dataBean.getShare().getTitle(), listener);

                    }
                } else {
                    ToastUtil.showToast(ResourceDetailsActivity.this, "下载失败");
                }
            }
        }
    }

    /**
     * Sharing needs a login token; without one the user is sent to the login screen and this
     * activity finishes. Link copy and the three platforms also need the share link to be
     * non-null.
     */
    public void sharenow(int position) {
        if (TextUtils.isEmpty(UserConfig.getInstance().getToken())) {
            ToastUtil.showToast(this, "请您先登录!");
            startActivity(new Intent(this, CodeLogin_Activity.class));
            finish();
            return;
        }
        if (dataBean != null && dataBean.getShare().getLink() != null) {
            // Position 0 and any position outside 1 to 3 both copy the link to the clipboard.
            switch (position) {
                case 0:
                default:
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("Label", dataBean.getShare().getLink());
                    cmb.setPrimaryClip(data);
                    ToastUtil.showToast(this, "复制链接成功");
                    break;
                case 1:
                    //*********QQ分享*********//

                    saveBitmapQQ();

                    break;
                case 2:
                    //*********微信分享*********//
                    Platform.ShareParams share = new Platform.ShareParams();
                    share.setShareType(Platform.SHARE_WEBPAGE);
                    share.setTitle(dataBean.getShare().getTitle());
                    share.setText(dataBean.getShare().getSummary());
                    share.setImageData(icon);
                    share.setUrl(dataBean.getShare().getLink());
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
                    wechat.share(share);
                    break;
                case 3:
                    //*********朋友圈分享*********//
                    Platform.ShareParams share2 = new Platform.ShareParams();
                    share2.setShareType(Platform.SHARE_WEBPAGE);
                    share2.setTitle(dataBean.getShare().getTitle());
                    share2.setText(dataBean.getShare().getSummary());
                    share2.setImageData(icon);
                    share2.setUrl(dataBean.getShare().getLink());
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
                    });
                    wechatMoments.share(share2);
                    break;
            }
        } else {
            ToastUtil.showToast(this, "分享失败，请稍后再试");
        }
    }


    /**
     * Response dispatch keyed by the request code given to enqueue. The loading dialog is
     * dismissed for every code, including those that never showed one.
     */
    @Override
    public void onDataSuccess(int requestCode, Object tag, String json) {
        dismissLoadingDialog();

        switch (requestCode) {
            // Status 0 stores the returned data as collectstate and sets the favorite icon to
            // selected only when it equals "1".
            case HttpConfig.checkCollectionCode://查询此文章 是否被收藏过
                LogUtils.e("資源是否收藏結果=" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<String>>() {
                    }.getType();
                    kule_BaseBean<String> kuleBaseBean = new Gson().fromJson(json, type);
                    if (kuleBaseBean != null) {
                        if (kuleBaseBean.getStatus() == 0) {
                            collectstate = kuleBaseBean.getData();
                            if (kuleBaseBean.getData().equals("1")) {
                                list1.get(0).setIcon(R.mipmap.video_zhan_select_image);
                            } else {
                                list1.get(0).setIcon(R.mipmap.video_zhan_normal_image);
                            }
                            moreadapter.notifyDataSetChanged();
                        } else {
                            showToastMessage(kuleBaseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // Request code 10054 is the add-favorite call. State changes only when status is 0 and
            // the message contains "操作成功"; any other status shows the server message.
            case 10054://收藏
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> kuleBaseBean = new Gson().fromJson(json, type);
                    if (kuleBaseBean != null) {
                        if (kuleBaseBean.getStatus() == 0) {
                            if (kuleBaseBean.getMsg().contains("操作成功")) {
                                collectstate = "1";
                                list1.get(0).setIcon(R.mipmap.video_zhan_select_image);
                                moreadapter.notifyDataSetChanged();
                            }
                        } else {
                            showToastMessage(kuleBaseBean.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // The server message is always shown here, and the state returns to "0" only on status
            // 0 with "操作成功" in the message.
            case HttpConfig.resourcesCollectionCancelCode://取消收藏
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> kuleBaseBean = new Gson().fromJson(json, type);
                    if (kuleBaseBean != null) {
                        showToastMessage(kuleBaseBean.getMsg());
                        if (kuleBaseBean.getStatus() == 0) {
                            if (kuleBaseBean.getMsg().contains("操作成功")) {
                                collectstate = "0";
                                list1.get(0).setIcon(R.mipmap.video_zhan_normal_image);
                                moreadapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // The download-success report is only logged; its result affects nothing.
            case HttpConfig.resource_downloadsuccess_Code://完成一次下载通知后台
                LogUtils.e("金课版资源下载成功通知后台结果：" + json);
                break;
            // Points exchange result. On status 0 with a user download pending, isBuyed is set and
            // downloadgate runs again, now past the points check and into the permission and
            // download step.
            case HttpConfig.integralBuyGoodCode://积分兑换资源的结果
                Log.e("", "积分兑换资源下载结果=" + json);
                ResCheckCollectionEntity result = GsonUtil.fromJson(json, ResCheckCollectionEntity.class);
                if (result != null && result.getStatus() == 0) {
                    if (ifdownloading) {
                        isBuyed = true;
                        downloadgate();
                        ifdownloading = false;
                    }
                } else {
                    ToastUtil.showToast(ResourceDetailsActivity.this, "兑换失败");
                }
                break;
            // Points check result. A message containing "积分不足" builds a dialog offering to buy
            // points, and any other message builds a confirm dialog for the exchange, with the
            // score from dataBean in the text.
            case HttpConfig.CheckResintegralCode:
                //文件是否已经购买了
                more_dialog.setVisibility(View.GONE);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> kuleBaseBean = new Gson().fromJson(json, type);
                    if (kuleBaseBean != null) {
                        if (kuleBaseBean.getMsg().contains("积分不足")) {
                            message = "该资源需" + dataBean.getShare().getScore() + "积分兑换，您当前积分不足,请先购买积分";
                            postive = "购买积分";
                            netive = "    取消    ";
                        } else {
                            message = "该资源需" + dataBean.getShare().getScore() + "积分兑换，您当前积分足够，确认兑换？";
                            postive = "去兑换";
                            netive = "  取消  ";
                        }
                        showCommonAlertDialog("温馨提示", message, postive, netive, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the buy-points label "购买积分" contains "积分", so this check
                                // separates opening the points page from sending the exchange
                                // request.
                                if (postive.contains("积分")) {
                                    //去购买积分界面
                                    Intent intent = new Intent(ResourceDetailsActivity.this, MyScore_Activity.class);
                                    ScreenManager.getScreenManager().startPage(ResourceDetailsActivity.this, intent, true);
                                } else {
                                    // The exchange request answers with integralBuyGoodCode,
                                    // handled above, which resumes the download.
                                    NetWorkRequest.getRequestManager().post().url(HttpConfig.integralBuyGood).addParam("shareID", dataBean.getShare().getCuid()).tag(this).enqueue(HttpConfig.integralBuyGoodCode, ResourceDetailsActivity.this);
                                }
                            }
                        }, null);
                    } else {
                        showToastMessage("下载失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Loads pdfurl inside a hosted online document viewer, appended to the query without encoding.
     * The WebViewClient reloads every clicked link in the same view instead of handing it to
     * another app.
     */
    public void prereadfile(String pdfurl) {
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });

        //设置 WebChromeClient类
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        });

        webview.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + pdfurl);


    }

    /**
     * Downloads a document for preview into FileUtil.onlineopean_path under the title with "/"
     * replaced by "|" plus the URL's extension, then opens it with openFile. If the folder cannot
     * be created, nothing starts and the progress text stays visible.
     */
    private void download(String pdfurl, String title) {
        Log.e("kule___","pdfurl=" + pdfurl);
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            String extensionName = FileUtil.getUrlExtension(pdfurl);
            DownloadUtil.download(pdfurl, FileUtil.onlineopean_path + "/" + title.replace("/", "|") + extensionName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(final String path) {
                    Log.e("MainActivity", "onDownloadSuccess: " + path);
                    // Each callback posts its UI work through runOnUiThread, so views are touched
                    // on the main thread whatever thread DownloadUtil calls back on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingProgressTxt.setVisibility(View.GONE);
                            openFile(path);
                        }
                    });
                }

                @Override
                public void onDownloading(final int progress) {
                    LogUtils.e("正在下载onDownloading: " + progress);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the absolute value of the reported progress, so a negative
                            // value still prints as a positive percentage.
                            loadingProgressTxt.setText("已加载" + Math.abs(progress) + "%");
                        }
                    });

                }

                @Override
                public void onDownloadFailed(String errorInfo) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed preview download leaves this message in the
                                    // progress text and does not open a reader.
                                    loadingProgressTxt.setText("抱歉，该文件为异常文件…");
                                }
                            });


                        }
                    });
                    Log.d("MainActivity", "onDownloadFailed: " + errorInfo);

                }



            });
        }
    }

    /**
     * Preview download through FileDownloader. The extension is cut from the last "." of the whole
     * URL, so the URL must contain a "." or substring throws. Completion opens the file and an
     * error shows a message plus a toast.
     */
    private void download2(String pdfurl, String title) {
        LogUtils.e("当前文件的下载地址是" + pdfurl + "\n创建文件夹FileUtil.onlineopean_path" + (FileUtil.makeDirs(FileUtil.onlineopean_path) ? "true" : "false"));
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            String extensionName = pdfurl.substring(pdfurl.lastIndexOf("."));
            String path = FileUtil.onlineopean_path + "/" + title.replace("/", "|") + extensionName;
            FileDownloader.setup(ResourceDetailsActivity.this);
            FileDownloader.getImpl().create(pdfurl).setPath(path).setListener(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    loadingProgressTxt.setVisibility(View.GONE);
                    openFile(path);
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    loadingProgressTxt.setText("抱歉，该文件为异常文件…");
                    ToastUtil.showToast(ResourceDetailsActivity.this, "文件打开失败");
                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }
            }).start();
        }
    }

    /**
     * 打开TBS预览下载好的文件
     *
     * @param path 要打开的文件的文件路径
     */
    private void openFile(String path) {
        // Before each attempt the X5 environment is initialised and all web view cache is cleared,
        // which also happens on every retry below.
        QbSdk.initX5Environment(getApplicationContext(), appl.cb);
        //清除，直接释放filereader对象
        QbSdk.clearAllWebViewCache(ResourceDetailsActivity.this, true);

        Bundle param = new Bundle();
        param.putString("filePath", path); //文件的路径
        // TbsReaderView requires both the file path and a temp folder; the temp folder is "temp"
        // under external storage.
        param.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp"); //临时文件夹,一般放在 Environment.getExternalStorageDirectory()目录下即可。
        LogUtils.e("TBS!!!!!!!!!!!!!!!!!path=" + path);
        //启动预览
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }

        });
        // false asks preOpen to render inline instead of jumping to a separate preview screen.
        Boolean isPreview = false;//是否需要跳预览界面
        // preOpen receives the extension from getFileType, for example "pdf" for ".../a.pdf", and
        // returns false when TBS cannot preview that type.
        if (readerView.preOpen(getFileType(path), isPreview)) {
            readerView.openFile(param);
            //获取已经加进去的view 先解绑  再添加
            if (mReadFileLy.getChildCount() > 0) {
                mReadFileLy.removeAllViews();
            }
            mReadFileLy.addView(readerView);
        } else {
            // Retries after clearing the cache while fewer than two retries were made; the
            // recursive call builds a fresh TbsReaderView each time.
            if (tbstrytimes < 2) {
                //清除本地tbs的缓存后重试
                tbstrytimes++;
                LogUtils.e("腾讯Tbs初始化失败，暂时无法查看资源文件");
                QbSdk.clearAllWebViewCache(ResourceDetailsActivity.this, true);
                openFile(path);
            } else {
                //初始化失败，使用H5进行pdf预览

                loadingProgressTxt.setVisibility(View.GONE);
                mReadFileLy.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                // Fallback points a hosted PDF.js viewer at the online filePath, URI-encoded as
                // the file parameter, not at the downloaded local copy.
                webview.loadUrl("https://www.sample-host.example/static/pdf/generic/web/viewer.html?file=" + Uri.encode(dataBean.getShare().getFilePath()));
                LogUtils.e("当前文件的地址是：" + dataBean.getShare().getFilePath());
            }

        }
    }

    /**
     * Returns a "tbs" folder inside the external cache when external storage is mounted or not
     * removable, and inside the internal cache otherwise, creating it when missing.
     */
    public static File getDiskCacheDir(Context context) {
        String cachePath;
        //获取缓存目录
        if ( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable() ){
            //缓存在外部目录
            cachePath = context.getExternalCacheDir().getPath();
        }
        else{
            //缓存在内部目录
            cachePath = context.getCacheDir().getPath();
        }
        File cacheDir = new File(cachePath+ File.separator+"tbs");
        if(!cacheDir.exists()){
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * 根据路径获得文件的类型参数,以便于TbsReaderView的preOpen方法进行判断该插件是否支持预览该文件
     *
     * @param path 文件路径
     * @return 返回文件类型
     */
    private String getFileType(String path) {
        // Returns the text after the last "." of the whole path: "a/b.docx" gives "docx", while
        // "a.b/c" gives "b/c". An empty path or one with no "." gives "".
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

    /**
     * Deletes the plain files directly inside root and leaves subfolders and their contents alone;
     * a missing root gives a null listing and nothing happens. Delete failures are ignored.
     */
    private void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (!f.isDirectory()) { // 只处理文件，跳过文件夹
                    if (f.exists()) { // 判断是否存在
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
     * Loads the PDF.js viewer bundled in the app assets with pdfurl appended, unencoded, as its
     * file parameter.
     */
    private void preView(String pdfurl) {
        webview.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + pdfurl);
    }

    @Override
    public void onDataFailure(int requestCode, int state, String errorMsg, boolean isNetworkAvalible) {
        // Any failed request dismisses the loading dialog and hands the message to commonFail,
        // whatever its request code.
        dismissLoadingDialog();
        commonFail(errorMsg, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is stopped and the icon recycled after super.onDestroy; the icon is checked
        // first so it is never recycled twice.
        if (readerView != null) {
            readerView.onStop();
        }
        if (icon != null && !icon.isRecycled()){
            //回收
            icon.recycle();
        }


        //删除在线打开的文件
        deleteAllFiles(new File(FileUtil.onlineopean_path));

    }

    //分享QQ图片的路径
    String shareQQimg = "";

    /**
     * Writes the icon as a full-quality JPEG to FileUtil.dir/appicon.jpg the first time, creating
     * the folder if needed, and then shares; later calls find the file and share straight away. If
     * writing throws, the error is only printed and no share is sent.
     */
    public void saveBitmapQQ() {
        shareQQimg = FileUtil.dir + "/appicon.jpg";
        File file = new File(shareQQimg);
        if (!file.exists()) {
            try {
                String dir = FileUtil.dir;
                File imgDir = new File(dir);
                if (!imgDir.exists()) {
                    imgDir.mkdirs();
                }
                File file2 = new File(dir, "appicon.jpg");
                FileOutputStream fos = new FileOutputStream(file2);
                //通过io流的方式来压缩保存图片
                // 第二个参数是压缩质量： 0 -- 100
                icon.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                shareQQ();
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
             shareQQ();
        }

    }

    /**
     * Builds a QQ share with the link as both title URL and URL and the saved JPEG as image. It
     * relies on shareQQimg, which saveBitmapQQ sets, and its result callbacks are empty.
     */
    public void shareQQ() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(dataBean.getShare().getTitle());
        sp.setTitleUrl(dataBean.getShare().getLink());
        sp.setText(dataBean.getShare().getSummary());
        sp.setUrl(dataBean.getShare().getLink());
        sp.setImagePath(shareQQimg);
        sp.setSite("示例课堂");
        sp.setSiteUrl("");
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
        qq.share(sp);
    }

}
