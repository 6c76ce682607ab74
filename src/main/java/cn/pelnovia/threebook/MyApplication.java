/*
 * Sets up process-wide state at startup: it stores itself in a static singleton, styles toasts,
 * points the HTTP client at its base URL, loads cached user objects and then starts the X5 web
 * core. User data comes in two variants picked by logintype (1 network, 2 school, per the code's
 * comments). getUser_2 lazily loads the matching bean from SPUtil, and setUser writes it back
 * under the same key. X5 setup checks for an installed core; if none is found it resets and
 * downloads one, retrying on bad results, and finally installs a core copied from assets.
 * addDownLoad saves files into the folder that matches the current variant.
 */
package cn.pelnovia.threebook;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.DownloadFileBean;
import cn.pelnovia.threebook.activity_network.bean.kule_UserBean;
import cn.pelnovia.threebook.activity_school.bean.sckule_UserBean;
import cn.pelnovia.threebook.util.DownloadUtil;
import cn.pelnovia.threebook.util.FileCopyAssetToSD;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.SPUtil;
import cn.pelnovia.threebook.util.ScreenUtil;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.Logger;
import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

import common.android.https.ApiManager;
import common.android.https.config.HttpConfig;

import java.io.File;
import java.util.HashMap;

public class MyApplication extends Application {
    public static int DEBUGLEVEL;
    /**
     * Null until onCreate runs; getInstance and getInstace both return this same field.
     */
    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public MyApplication getInstace() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so anything later in onCreate that reaches getInstance sees this object.
        instance = this;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 24) {
            builder.detectFileUriExposure();
        }
        ToastUtilsInit();
        // init must run before anything that calls getUser_2, because it sets sContext, which that
        // method uses to read the stored beans.
        init();
        TencetTbsInit();
    }


    /**
     * Filled lazily by getUser_2 when logintype is 1; setUser persists it under "userInfo".
     */
    public kule_UserBean loginbean;//当前登陆的用户对象
    /**
     * School-variant counterpart of loginbean, stored under "scuserInfo".
     */
    public sckule_UserBean scloginbean;

    public boolean ifShowedGXH = false;

    public boolean ifsetalias_success = false;
    public boolean scifsetalias_success = false;

    public boolean scifsettags_success = false;

    int scExerCiseLevel = 1;

    public int getScExerCiseLevel() {
        return scExerCiseLevel;
    }

    public void setScExerCiseLevel(int scExerCiseLevel) {
        this.scExerCiseLevel = scExerCiseLevel;
    }

    //腾讯内核服务-begin
    public QbSdk.PreInitCallback cb;
    public String filePath;
    String TAG = "tbs";

    public boolean ifTbsSdkInitSuccess = false;
    private boolean isDownTbsSuccess = false;
    /**
     * Counts re-download attempts made by the listener in initTBS(); after ten of them it switches
     * to the asset fallback.
     */
    private int downTbsCount = 0;

    public boolean ifManLLXXTbsReadviewCanWork = false;
    //腾讯内核服务-end

    public int logintype = 1;
    int downnum = 0;


    /**
     * Registers a listener that restarts the download whenever onDownloadFinish reports anything
     * other than 100. It then starts X5 with a callback that shows a toast on view-init failure
     * and logs the core version on success.
     */
    private void initTBS(Context applicationContext) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        //关键代码
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.e("QbSdk", "onDownloadFinish -->下载X5内核完成：" + i);
                if (i != 100) {
                    Log.e("QbSdk", "progress -->下载X5内核完成：" + i);
                    TbsDownloader.startDownload(applicationContext);
                }
            }

            @Override
            public void onInstallFinish(int i) {
                Log.e("QbSdk", "onInstallFinish -->安装X5内核进度：" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.e("QbSdk", "onDownloadProgress -->下载X5内核进度：" + i);
            }
        });
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.e(TAG, " 加载内核是否成功 " + b);
                if (!b) {
                    ToastUtils.show("X5内核加载失败,请确保网络连接正常，尝试重新启动应用");
                } else {
                    int v = QbSdk.getTbsVersion(getApplicationContext());
                    Log.e(TAG, "内核版本号： " + v);
                }

            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    /**
     * Runs the X5 setup through initTBS() and then stores a PreInitCallback in cb that only logs
     * whether X5 loaded.
     */
    public void TencetTbsInit() {
        initTBS();

        cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isx5) {
                //初始化完成后x5是否被加载完成
                LogUtils.e("TBS  onViewInitFinished is " + isx5);
            }
        };
    }

    public void initTBS() {
        //初始化X5内核
        int coreVersion = QbSdk.getTbsVersion(getApplicationContext());
        // A version of 0 means no core is installed, so only then does the reset, download and
        // fallback path run; otherwise the environment is simply initialized.
        if (coreVersion == 0) {//没有内核(一般是第一次加载会出现内核缺失的问题)
            // 清除内核  做场景兼容处理
            QbSdk.reset(getApplicationContext());

            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            // 在调用TBS初始化、创建WebView之前进行如下配置
            //关键代码
            QbSdk.setDownloadWithoutWifi(true);
            // 设置TBS监听器
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int progress) {
                    // 监听TBS下载完成事件
                    // progress为下载进度
                    LogUtils.e("TBS 下载结果: " + progress);
                    // Once a result of exactly 100 has been seen, later finish events are ignored.
                    if (isDownTbsSuccess) {
                        return;
                    }
                    // Worked example: a result of 50 returns here, and 100 skips both branches and
                    // sets isDownTbsSuccess below. A result above 100, say 110, calls downTbs
                    // while downTbsCount is 0 to 9, which gives ten retries. The count goes up on
                    // every such result, so the eleventh one copies the "apk" assets folder into
                    // the disk cache directory instead.
                    if (progress < 100) {//下载中
                        return;
                    } else if (progress != 100) {
                        if (downTbsCount++ < 10) {
                            downTbs();
                        } else {
                            FileCopyAssetToSD jobFileCopy = FileCopyAssetToSD.getInstance(getApplicationContext());
                            jobFileCopy.copyAssetsToSD("apk", FileCopyAssetToSD.getDiskCacheDir(getApplicationContext()).toString()).setFileOperateCallback(new FileCopyAssetToSD.FileOperateCallback() {
                                @Override
                                public void onSuccess() {
                                    //初始化内核
                                    String path = FileCopyAssetToSD.getDiskCacheDir(getApplicationContext()).toString() + File.separator + "x5.apk";
                                    initLocalTbsCore(path);
                                    ToastUtils.show("复制成功");
                                    LogUtils.e("TBS x5 core复制成功:" + path);
                                }

                                @Override
                                public void onFailed(String error) {
                                }
                            });
                        }
                    }
                    if (progress == 100) {
                        isDownTbsSuccess = true;
                    }
                }

                @Override
                public void onInstallFinish(int stateCode) {
                    // 监听TBS安装完成事件
                    // stateCode为安装结果状态码
                    LogUtils.e("TBS 安装结果: " + stateCode);
                }

                @Override
                public void onDownloadProgress(int progress) {
                    // 监听TBS下载进度
                    // progress为下载进度
                    LogUtils.e("TBS  下载进度: " + progress);
                }
            });
            // The listener is registered above before this download starts, so its finish events
            // reach the retry logic.
            downTbs();


            // 初始化X5内核
            QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    // 内核初始化完成的回调
                }

                @Override
                public void onViewInitFinished(boolean success) {
                    // contentView初始化完成的回调
                    LogUtils.e("TBS 初始化结果: " + (success ? "成功" : "失败"));
                }
            });
        } else {
            // 初始化X5内核
            QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {

                }

                @Override
                public void onViewInitFinished(boolean success) {
                    LogUtils.e("TBS 初始化结果: " + (success ? "成功" : "失败"));
                }
            });
        }
    }

    /**
     * Clears the existing core files before forcing a fresh download, so each retry starts from an
     * empty state.
     */
    public void downTbs() {
        //硬下载一个X5内核试试
        QbSdk.reset(getApplicationContext());// 清除内核文件
        TbsDownloader.startDownload(getApplicationContext());
    }

    /**
     * Resets the core, registers a listener whose install callback only queries the version, then
     * installs the core file found at path.
     */
    public void initLocalTbsCore(String path) {
        QbSdk.reset(getApplicationContext());
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onInstallFinish(int stateCode) {
                //execute when core install finished
                QbSdk.getTbsVersion(getApplicationContext());

            }

            @Override
            public void onDownloadFinish(int progress) {
            }

            @Override
            public void onDownloadProgress(int progress) {
            }
        });
        QbSdk.installLocalTbsCore(getApplicationContext(), 44197, path);
    }

    /**
     * Gives every toast a custom view: bold 14sp centred text with 0.05 letter spacing, 25dp by
     * 15dp padding and a 50dp top margin, on a rounded background.
     */
    public void ToastUtilsInit() {
        ToastUtils.init(this);
        TextView view = new TextView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // dip2px turns dp into pixels for the current screen density, so spacing looks the same
        // across devices.
        lp.setMargins(0, ScreenUtil.dip2px(this, 50), 0, 0);
        view.setLayoutParams(lp);
        view.setLetterSpacing(0.05f);
        view.setTextSize(14);
        view.getPaint().setFakeBoldText(true);
        view.setGravity(Gravity.CENTER);
        view.setPadding(ScreenUtil.dip2px(this, 25), ScreenUtil.dip2px(this, 15), ScreenUtil.dip2px(this, 25), ScreenUtil.dip2px(this, 15));
        view.setTextColor(getResources().getColor(R.color.black70));
        view.setBackground(getResources().getDrawable(R.drawable.kule_corner_bg_smokewhite));
        ToastUtils.setView(view);
    }

    private static Context sContext;

    private void init() {
        sContext = getApplicationContext();
        // 设置请求输出的日志
        Logger.LOG_ENABLE = true;

        // 初始化请求
        ApiManager.getInstance().init(HttpConfig.BASE_URL);

        initUser();
        // initUser leaves logintype at 2, so this line restores the saved choice and must come
        // after it.
        logintype = UserConfig.getInstance().getLoginType();

    }


    public int getLogintype() {
        return logintype;
    }

    /**
     * Persists the chosen variant, then loads that variant's bean, so later getUser_2 calls return
     * the matching object.
     */
    public void setLogintype(int logintype) {
        //网络版/学校版 1-2
        //统一通过此接口获得数据;
        this.logintype = logintype;
        //记录用户的当前版本状态 下次进入界面会自动获取了;
        UserConfig.getInstance().setLoginType(logintype);
        getUser_2();
    }

    public int getBargeight() {
        return UserConfig.getInstance().getBarheight();
    }

    //--------------------------DownLoad------------------------

    public DownloadFileBean addDownLoad(String url, String title, FileDownloadListener listener) {
        // The target folder is chosen by logintype; if makeDirs fails, nothing is downloaded.
        if (FileUtil.makeDirs(logintype == 1 ? FileUtil.FileDownloadPath : FileUtil.scFileDownloadPath)) {
            // Suffix runs from the last "." in the last path segment, dot included. For example,
            // ".../b.pdf" gives ".pdf". A segment with no "." gives an empty suffix.
            String houzhui = FileUtil.getUrlExtension(url);
            //lastIndexOf方法可返回一个指定的字符串值最后出现的位置，在一个字符串中的指定位置从后向前搜索。
            String finalPath = "/" + title.replace("/", "|");
            DownloadUtil.download(url, logintype == 1 ? FileUtil.FileDownloadPath + finalPath + houzhui : FileUtil.scFileDownloadPath + finalPath + houzhui, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String savePath) {
                    LogUtils.e("onDownloadSuccess: " + savePath);
                    ToastUtils.show("下载成功，请在我的下载中查看");
                }

                @Override
                public void onDownloading(int progress) {
                    LogUtils.e("正在下载onDownloading: " + progress);
                }

                @Override
                public void onDownloadFailed(String errorMsg) {
                    ToastUtils.show("下载失败");
                    LogUtils.e("下载失败原因: " + errorMsg);
                }
            });
        }
        // Returns null whether or not a download started; the outcome is reported only through
        // toasts and logs.
        return null;
    }


    final FileDownloadListener queueTarget = new FileDownloadListener() {
        @Override
        protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
        }

        @Override
        protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
        }

        @Override
        protected void completed(final BaseDownloadTask task) {
        }

        @Override
        protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
        }

        @Override
        protected void error(final BaseDownloadTask task, final Throwable e) {
        }

        @Override
        protected void warn(final BaseDownloadTask task) {
        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
        }
    };

    public void SDKinit() {
    }




    /**
     * Only the bean for the current logintype is loaded, first from SPUtil and otherwise as a new
     * empty object, and it is kept after the first call. The caller picks T through an unchecked
     * cast, so asking for the wrong type throws ClassCastException where the result is assigned.
     * Any logintype other than 1 or 2 returns null.
     */
    public <T> T getUser_2() {
        // 增加统一获取用户数据的接口 getuser
        // 为了使用数据已流式进行；统一数据获取方式方便之后的改造；将辨别当前版本以取得数据的过程统一封装在内；
        if (logintype == 1) {
            if (loginbean == null) {
                loginbean = (kule_UserBean) SPUtil.getObject(sContext, "userInfo");
                if (loginbean == null) {
                    loginbean = new kule_UserBean();
                }
            }
            LogUtils.e("当前进入网络版中……并获取到登陆对象");
            return (T) loginbean;
        } else if (logintype == 2) {
            if (scloginbean == null) {
                scloginbean = (sckule_UserBean) SPUtil.getObject(sContext, "scuserInfo");
                if (scloginbean == null) {
                    scloginbean = new sckule_UserBean();
                }
            }
            LogUtils.e("当前进入校园版中……并获取到登陆对象scloginbean=" + scloginbean.toString());
            return (T) scloginbean;
        } else {
            LogUtils.e("当前进入异度空间中……请节哀");
            return null;
        }
    }



    /**
     * The first call loads the bean for the current logintype (1 at startup). Forcing logintype to
     * 2 then loads the school bean, so both are non-null afterwards and logintype is left at 2.
     */
    public void initUser() {
        getUser_2();//初始化 共两种  无论如何 都得
        logintype = 2;
        getUser_2();

    }

    /**
     * Writes the current variant's bean under the same key getUser_2 reads it from. For the
     * network variant, an empty token in loginbean also clears the token stored in UserConfig. The
     * school branch's getUser_2 call returns the existing non-null bean without reloading it.
     */
    public void setUser() {
        if (logintype == 1) {
            //after login get userbean and set spf
            SPUtil.setObject(this, "userInfo", loginbean);
            if (!TextUtils.isEmpty(loginbean.getToken())) {
            } else {
                UserConfig.getInstance().clearToken();
            }
        } else if (logintype == 2) {
            SPUtil.setObject(this, "scuserInfo", scloginbean);
            getUser_2();

        }
    }


    /**
     * Null until init runs during onCreate.
     */
    public static Context getContext() {
        return sContext;
    }


}
