/*
 * Builds a talent evaluation screen for one major passed in the intent. A job request returns a
 * list of jobs with scores, which is plotted on the radar chart with a tappable label around it
 * for each job; arrow buttons step through ranks 1 to 3 of the same list. A second request returns
 * a report path, which is downloaded into a local folder and shown in an embedded document viewer,
 * or in a web viewer page if the viewer cannot open it. The report panel is kept above the content
 * by a negative top margin: dragging the bottom handle up far enough starts a timer that slides
 * the panel over the screen, and the back key or the navigation bar's left button slides it back.
 * The jobs list, the margin parameters and the heights measured after first layout are the state
 * these handlers share, and the downloaded files are deleted in onDestroy.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.RadarLearned_Adapter;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.RadarView;
import cn.pelnovia.threebook.activity_school.bean.ManGwtpBean;
import cn.pelnovia.threebook.activity_school.bean.ManHuaXiangBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.util.DownloadUtil;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.MyAnimationUtils;
import cn.pelnovia.threebook.util.ProgressWebView;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*********************************************************************
 * 雷达图（人才评价）
 */
public class scRadar_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreate and stay null before
     * that call.
     */
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.radarview)
    RadarView radarview;
    /**
     * Container for the job labels built by makeRaderLy; the long-press handler pairs child f with
     * jobs.get(f), so child order must match the jobs list.
     */
    @BindView(R.id.txtly)
    RelativeLayout txtly;
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.mingci)
    TextView mingci;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.t5)
    TextView t5;
    @BindView(R.id.headimg)
    ImageView headimg;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Host for the TbsReaderView; openFile removes any earlier child before adding a new reader,
     * so it holds at most one.
     */
    @BindView(R.id.mReadFile_ly)
    FrameLayout mReadFileLy;
    /**
     * Shows the fallback web viewer when the document reader fails to open the report; setWebView
     * configures it during initView.
     */
    @BindView(R.id.webview)
    ProgressWebView webview;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.recy_learned)
    RecyclerView recyLearned;
    @BindView(R.id.backlevel)
    TextView backlevel;
    @BindView(R.id.bottom_handle)
    TextView bottomHandle;
    @BindView(R.id.mingci_ly)
    RelativeLayout mingciLy;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.gwly)
    RelativeLayout gwly;
    @BindView(R.id.recyly)
    RelativeLayout recyly;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.webview_ly)
    RelativeLayout webviewLy;
    @BindView(R.id.choicetitle)
    TextView choicetitle;
    @BindView(R.id.loading_progress_txt)
    TextView loadingProgressTxt;
    /**
     * The report panel's layout parameters, taken once in initView. Every later move changes this
     * same object and reapplies it. At rest the code sets the top margin to -40dp, and fully
     * raised to -(40dp + contentHeight).
     */
    RelativeLayout.LayoutParams webivewlylp;

    RadarLearned_Adapter adapter;
    List<scClassItemBean> LearnedData;
    scClassItemBean ClassDetailSelected;
    kule_BaseBean<List<scClassItemBean>> beans;
    /**
     * Passed on unchanged to scPowerWD_Activity whenever a job is opened.
     */
    ManHuaXiangBean.UserResultVoBean userinfo;
    /**
     * Read from the "hxbean" extra; it supplies the header image path, the title and the
     * appraisalMajorCuid sent with the job request.
     */
    ManHuaXiangBean.MajorStatisticsBean hx;

    /**
     * Measured once after the first layout; it stays 0 until then, and while it is 0 the release
     * threshold contentHeight / 3 is also 0.
     */
    int contentHeight = 0;//内容高度
    int bottomHandlerHeight = 0;//操作高度
    /**
     * Toggled by a long press on the radar chart; while it is true each label shows its job's
     * score after the name.
     */
    boolean ifshowscore = false;//是否显示雷达图坐标点的分数
    List<String> titles = new ArrayList<>();
    List<Double> rddatas = new ArrayList<>();//雷达图对应的职业的分数
    String pdfurl = "";//评测报告url
    /**
     * The timer and its task are both non-null only while the slide-up animation runs. Timer()
     * starts a new one only when both are null, and the task nulls both when it finishes.
     */
    public Timer mTimer;
    public TimerTask mTask;
    TbsReaderView readerView;//腾讯pdf工具类
    /**
     * openFile increments this on each failed preOpen while it is below 2, so the reader gets
     * three attempts in total before the web fallback.
     */
    int tbstrytimes = 0;//腾讯pdf框架初始化尝试次数
    String appraisalMajorCuid;
    int level = 0;//回退级别
    /**
     * Null until the job response arrives. Index i matches radar point i and label i.
     */
    List<ManGwtpBean.JobsListBean> jobs;//岗位图谱
    /**
     * The radar view's size, captured after its first layout in initData; makeRaderLy places the
     * labels inside this box.
     */
    public int txtlywidth, txtlyheight;
    /**
     * Taken from label 0's measured height; a later label taller than this is treated as
     * multi-line and gets centred text.
     */
    int txt_1line_height = 0;//用来记录每个圆点文字单行时的高度

    String[] imgs1 = new String[]{"0f1d48bacacf458c81a82a2a174749821603944015427.jpg",
            "0f1d48bacacf458c81a82a2a174749821593485701419.jpg",
            "0f1d48bacacf458c81a82a2a174749821593427903758.jpg",
            "0f1d48bacacf458c81a82a2a174749821603944015181.jpg"};
    String[] imgs2 = new String[]{"0f1d48bacacf458c81a82a2a174749821593485701419.jpg",
            "0f1d48bacacf458c81a82a2a174749821603944015427.jpg",
            "0f1d48bacacf458c81a82a2a174749821593427903758.jpg",
            "0f1d48bacacf458c81a82a2a174749821603944015181.jpg"};
    String[] imgs3 = new String[]{"0f1d48bacacf458c81a82a2a174749821593485701419.jpg",
            "0f1d48bacacf458c81a82a2a174749821593427903758.jpg",
            "0f1d48bacacf458c81a82a2a174749821603944015427.jpg",
            "0f1d48bacacf458c81a82a2a174749821603944015181.jpg"};
    String[] imgs4 = new String[]{"0f1d48bacacf458c81a82a2a174749821603944015427.jpg",
            "0f1d48bacacf458c81a82a2a174749821603944015181.jpg",
            "0f1d48bacacf458c81a82a2a174749821593485701419.jpg",
            "0f1d48bacacf458c81a82a2a174749821593427903758.jpg"};

    /**
     * oldsele keeps the previous rank so showFilterView can choose the slide direction. newsele
     * stays between 1 and 3 and never exceeds jobs.size().
     */
    int newsele = 1;//此参数表示当前成绩名次
    int oldsele = 1;
    /**
     * Sum of all job scores, reset to 0 and summed again on each job response.
     */
    double allsocre = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manradar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The chart starts with two fixed values; the job response clears rddatas and draws the
        // real scores.
        rddatas.add(85.1d);
        rddatas.add(45.1d);
        setRadarview(rddatas);

        // The "hxbean" extra is required, because hx is dereferenced right away to load the header
        // image and later to build the job request.
        userinfo = (ManHuaXiangBean.UserResultVoBean) getIntent().getSerializableExtra("userinfo");
        hx = (ManHuaXiangBean.MajorStatisticsBean) getIntent().getSerializableExtra("hxbean");
        Glide.with(this).load(HttpConfig.ImagePreViewUrl1 + hx.getMajorUrl()).placeholder(R.color.tarin_gery).transition(DrawableTransitionOptions.withCrossFade()).into(headimg);
        // Starts the job request; onDataSuccess fills the chart, the labels and the first rank
        // from its response.
        getInfo();

        // Falls back to a fixed title when hx or its major name is missing.
        navigationBar.setTitle(hx == null || TextUtils.isEmpty(hx.getMajorName()) ? "职业图谱" : hx.getMajorName());
        setTextviewDraw("left", 42, 38, t3, R.mipmap.ic_man_yszy);
        setTextviewDraw("left", 39, 41, t4, R.mipmap.ic_man_gwtp);
        setTextviewDraw("left", 30, 24, bottomHandle, R.mipmap.ic_manjauge_doublearrow_top);
        // The parameters are read once here, so the drag, the timer and the back handling all
        // change one shared object.
        webivewlylp = (RelativeLayout.LayoutParams) webviewLy.getLayoutParams();

        navigationBar.mLeftLinearLayout.setOnClickListener(this);
        // Each global-layout listener removes itself first so it runs once; setting new layout
        // params causes another layout pass, which would otherwise call it again. This one sets
        // the height to 0.54 of the width, so a width of 1000 px gives a height of 540 px.
        headimg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headimg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) headimg.getLayoutParams(); //取头图当前的布局参数
                linearParams.height = (int) (headimg.getWidth() * 2.7F / 5);// 控件的高设成宽的0.54倍
                headimg.setLayoutParams(linearParams); //使设置好的布局参数应用到头图上
            }
        });

        // Records the scroll view's height once; the drag threshold and the fully raised margin
        // are derived from it.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                contentHeight = scrollView.getHeight();
            }
        });

        // Records the handle's pixel height after first layout for the bottomHandle branch of
        // onClick.
        bottomHandle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomHandle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bottomHandlerHeight = bottomHandle.getHeight();
            }
        });

        leftImg.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        mingciLy.setOnClickListener(this);
        setWebView();

        // Making the handle clickable lets its own touch handling accept ACTION_DOWN, so the MOVE
        // and UP events still reach this listener even though onTouch returns false.
        bottomHandle.setClickable(true);
        // dy is measured from the finger's down position, not the previous move, so the top margin
        // becomes -(40dp + |dy|). For example, with 40dp = 120 px and an upward drag of 300 px,
        // the margin is -420. Downward drags are ignored.
        bottomHandle.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY;//对应手指的坐标
            boolean isDraging = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //更改标志，表示可以移动了.
                        isDraging = true;
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        LogUtils.e("!!!!!!!!!!!!!!!!!-" + dip2px(scRadar_Activity.this, 40f));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isDraging) {
                            int dy = (int) (event.getRawY() - lastY);
                            //只处理向上拖动
                            if (dy < 0) {
                                webivewlylp.setMargins(0, -(dip2px(scRadar_Activity.this, 40f) + Math.abs(dy)), 0, 0);
                                webviewLy.setLayoutParams(webivewlylp);
                            }
                        }
                        break;
                    // On release, the panel either starts the slide-up timer or snaps back to
                    // -40dp. For example, with contentHeight 1500 the threshold is 500, so a
                    // margin of -420 snaps back and -600 starts Timer().
                    case MotionEvent.ACTION_UP:
                        //初始化标志
                        if (Math.abs(webivewlylp.topMargin) >= contentHeight / 3)
                            Timer();
                        else {
                            webivewlylp.setMargins(0, -dip2px(scRadar_Activity.this, 40f), 0, 0);
                        }
                        webviewLy.setLayoutParams(webivewlylp);
                        isDraging = false;
                        break;
                }
                return false;
            }

        });
        headimg.setOnClickListener(this);
        backlevel.setOnClickListener(this);

        // Rewrites every label on each toggle. Showing the score appends it as small coloured HTML
        // to the label's current plain text, so "Engineer" with score 85.1 becomes "Engineer"
        // followed by a small coloured "85.1分". Hiding resets the label to the bare job name. The
        // handler requires jobs to be loaded and one label per job.
        radarview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ifshowscore = !ifshowscore;
                for (int f = 0; f < txtly.getChildCount(); f++) {
                    String s = (ifshowscore ? ((TextView) (txtly.getChildAt(f))).getText().toString() +
                            "<font color=\"#007FCB\"><small>" + jobs.get(f).getScore() + "</small>分</font>"
                            : jobs.get(f).getJobsName());
                    ((TextView) (txtly.getChildAt(f))).setText(Html.fromHtml(s));

                }
                return false;
            }
        });

        // The learned-list area is hidden and the report fetch starts as soon as the view is
        // built.
        recyly.setVisibility(View.GONE);
        showpdf();
        // Adds a home button on the right of the navigation bar; tapping it closes every screen
        // except the main one through ScreenManager and then finishes this activity.
        TextView txt = new TextView(this);
        txt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        txt.setLetterSpacing(0.05f);
        txt.setTextSize(14);
        txt.getPaint().setFakeBoldText(false);
        txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        txt.setTextColor(getResources().getColor(R.color.black70));
        setTextviewDraw("right", 95, 95, txt, R.mipmap.icon_backtohome3);
        navigationBar.addRightView(txt);
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenManager.getScreenManager().killExceptMainActivity();
                finish();
            }
        });
    }

    /**
     * The list is handed to RadarView as is; onDataSuccess refills the same rddatas instance and
     * passes it again to redraw.
     */
    public void setRadarview(List<Double> rddatas) {
        radarview.setData(rddatas);
    }

    @Override
    protected void initData() {
        // Starts at rank 1 with the left arrow hidden, since no higher rank exists.
        mingci.setText("第" + newsele + "名");
        leftImg.setVisibility(View.INVISIBLE);
        // The radar size is only known after layout; if the job response arrives before this runs,
        // makeRaderLy computes every label position from a 0 by 0 box.
        radarview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                radarview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                txtlywidth = radarview.getWidth();
                txtlyheight = radarview.getHeight();
            }
        });
    }

    public void showpdf() {
        // Without storage permission, only the request is made here. The report is fetched when
        // the permission is already held, or once it is granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 is the value onRequestPermissionsResult checks before fetching the
            // report.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 100);
        } else {
            getPdfUrl();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the write permission, decides whether the report is fetched; a
        // denial leaves the report area untouched.
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getPdfUrl();
        }
    }

    /********************************
     * 请求评测报告pdf地址
     **********************************/
    private void getPdfUrl() {
        // The loading dialog is dismissed by onDataSuccess or onDataFailure, and the response is
        // handled under Man_querypdf_Code.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_querypdf)
                .addParam("userCuid", appl.scloginbean.getUserid())
                .tag(this).enqueue(HttpConfig.Man_querypdf_Code, this);
    }

    /**
     * 下载文件
     *
     * @param url  下载路径
     * @param name 文件名
     */
    private void download(String url, String name) {
        // Does nothing unless the download directory exists or can be created; the progress text
        // then keeps its current state.
        Log.e("kule___", "pdfurl=" + url);
        if (FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            // The suffix starts at the last '.' of the URL's last path segment; none gives "".
            String suffix = FileUtil.getUrlExtension(url);
            // Slashes in the name are replaced with '|' so the name stays one file inside the
            // directory. For example, "manjuageReport" with suffix ".pdf" becomes
            // <dir>/manjuageReport.pdf.
            name = "/" + name.replace("/", "|");
            // Each callback moves its view updates onto the UI thread with runOnUiThread before
            // touching views.
            DownloadUtil.download(url, FileUtil.onlineopean_path + name + suffix, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(final String path) {
                    Log.e("MainActivity", "onDownloadSuccess: " + path);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingProgressTxt.setVisibility(View.GONE);
                            // pdfurl is set before openFile so the web viewer fallback inside
                            // openFile has the remote URL to load.
                            pdfurl = url;
                            openFile(path);
                        }
                    });
                }

                @Override
                public void onDownloading(final int progress) {
                    LogUtils.e("正在下载" + "onDownloading: " + progress);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is shown as an absolute value, so a negative progress still
                            // reads as a positive percentage.
                            loadingProgressTxt.setText("已加载" + Math.abs(progress) + "%");
                        }
                    });
                }

                @Override
                public void onDownloadFailed(String reason) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the progress text is replaced by an error message
                                    // and the reader area stays empty.
                                    loadingProgressTxt.setText("抱歉，该文件为异常文件…");
                                }
                            });
                        }
                    });
                    Log.d("MainActivity", "onDownloadFailed: " + reason);
                }
            });
        }
    }

    /**
     * Opens the downloaded file in a new TbsReaderView, with a temp folder on external storage. If
     * preOpen accepts the file extension, the reader replaces whatever mReadFileLy held. Otherwise
     * it clears the WebView cache and calls itself again with a fresh reader while tbstrytimes is
     * below 2, and after that hides the reader area and loads the remote report in the web view.
     */
    private void openFile(String path) {
        /********************************* 开启qb文件读取器工具类 ******************************/
        appl.ifManLLXXTbsReadviewCanWork = false;
        // 文件路径
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "" + File.separator + "temp");
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        boolean isOpenSuccess = readerView.preOpen(getFileType(path), false);
        if (isOpenSuccess) {
            readerView.openFile(bundle);
            if (mReadFileLy.getChildCount() > 0)
                mReadFileLy.removeAllViews();
            mReadFileLy.addView(readerView);
        } else {
            if (tbstrytimes < 2) {
                tbstrytimes++;
                LogUtils.e("腾讯Tbs初始化失败，暂时无法查看资源文件");
                QbSdk.clearAllWebViewCache(this, true);
                openFile(path);              //如果腾讯pdf阅读小器失败就重新尝试初始化一遍，一共尝试两次
            } else {
                loadingProgressTxt.setVisibility(View.GONE);
                mReadFileLy.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                // The report URL is URI-encoded so its own slashes and query characters stay
                // inside the viewer page's file parameter.
                webview.loadUrl("https://viewer.example/static/pdf/generic/web/viewer.html?file=" + Uri.encode(pdfurl));
                LogUtils.e("当前文件的地址是：" + pdfurl);
            }
        }
    }

    /**
     * Returns the text after the last '.' of the whole path, for example "pdf" for
     * "/dir/manjuageReport.pdf"; an empty path or a path with no dot gives "".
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

    /**
     * 使用compare方法排序
     */
    public List<DemoBean> SortByScore(List<DemoBean> listDemo) {
        if (listDemo != null && listDemo.size() > 0) {
            Collections.sort(listDemo, new Comparator<DemoBean>() {
                @Override
                public int compare(DemoBean dem1, DemoBean dem2) {
                    //按成绩降序排列
                    if (dem1.getI1() < dem2.getI1()) {
                        return 1;
                    } else if (dem1.getI1() == dem2.getI1()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }
        return listDemo;
    }

    /**
     * Places label i at angle 2π·i/n, clockwise from the top, on a circle of radius 0.8 × half the
     * box height around the box centre. With n = 4 and a 1000 by 1000 box, the points are
     * (500,100), (900,500), (500,900) and (100,500). locxside is 1 right of centre, -1 left and 0
     * on the vertical centre line; locyside is 1 above centre, -1 below and 0 on the horizontal
     * centre line. Centre-line labels span the full width and right-side labels wrap their text.
     */
    public void makeRaderLy(final List<ManGwtpBean.JobsListBean> titlesss) {
        txtly.setLayoutAnimation(MyAnimationUtils.getInstance().getListItem_Falldown_Anim(this));
        float arc = (float) (Math.PI * 2 / titlesss.size());
        for (int i = 0; i < titlesss.size(); i++) {
            float locx = (float) (txtlywidth / 2 + txtlyheight / 2 * 0.8F * Math.sin(arc * i));
            float locy = (float) (txtlyheight / 2 - txtlyheight / 2 * 0.8F * Math.cos(arc * i));
            //判断当前点是在中心线左侧还是右侧
            int locxside = locx - txtlywidth / 2 == 0 ? 0 : locx - txtlywidth / 2 > 0 ? 1 : -1;
            int locyside = locy - txtlyheight / 2 == 0 ? 0 : locy - txtlyheight / 2 > 0 ? -1 : 1;
            LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!locx=" + locx + "||locy=" + locy);
            // A left-side label gets a fixed width of locx - 20. The later margin locx - txtwidth
            // - 20 then works out to 0, so the label spans from the left edge to 20 px short of
            // its point, and its right-aligned text ends there. With locx 100 the width is 80.
            final RelativeLayout.LayoutParams headP = new RelativeLayout.LayoutParams(
                    locxside == 0 ? RelativeLayout.LayoutParams.MATCH_PARENT :
                            ((titlesss.size() % 2 == 0 && i == titlesss.size() / 2) ||
                                    locxside >= 0) ? RelativeLayout.LayoutParams.WRAP_CONTENT :
                                    (int) (locx - 20),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            final int jj = i;
            final TextView txt = new TextView(this);

            txt.setGravity(Gravity.RIGHT);
            if (locxside < 0 && locyside > 0)
                txt.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            else if (locxside > 0 && locyside > 0)
                txt.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            else if (locxside < 0 && locyside < 0)
                txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            else if (locxside > 0 && locyside < 0)
                txt.setGravity(Gravity.CENTER);
            else if (locxside == 0 && locyside > 0)
                txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

            txt.getPaint().setFakeBoldText(false);
            txt.setMaxLines(2);
            txt.setEllipsize(TextUtils.TruncateAt.END);
            txt.setLayoutParams(headP);
            txt.setTextColor(getResources().getColor(R.color.black60));
            txt.setTextSize(12f);
            txt.setText(titlesss.get(i).getJobsName());

            // Tapping a label resets all labels to the normal colour, highlights this one, and
            // opens scPowerWD_Activity for the job at the same index.
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int f = 0; f < txtly.getChildCount(); f++) {
                        ((TextView) (txtly.getChildAt(f))).setTextColor(getResources().getColor(R.color.black60));
                    }
                    txt.setTextColor(getResources().getColor(R.color.bule1));
                    Intent intent = new Intent(scRadar_Activity.this, scPowerWD_Activity.class);
                    intent.putExtra("userinfo", userinfo);
                    intent.putExtra("selectedItem", (Serializable) titlesss.get(jj));
                    intent.putExtra("zhuanyebean", hx);
                    ScreenManager.getScreenManager().startPage(scRadar_Activity.this, intent, true);
                }
            });
            txtly.addView(txt);
            final int finalLocxside = locxside;
            final int finalLocyside = locyside;
            final float finalLocx = locx;
            final float finalLocy = locy;
            // Positioning waits for this first layout because the margins need the label's
            // measured width and height. Label 0 is pushed up by its own height so its bottom edge
            // sits on the top point. The bottom point of an even count is centred on its x. Every
            // other label is centred vertically on its point and set 20 px beside it: for point
            // (900,500) with a 120×40 label, the margins are left 920 and top 480.
            txt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    txt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    final int txtwidth = txt.getWidth();
                    final int txtheight = txt.getHeight();
                    LogUtils.e("%%%%txtwidth=" + txtwidth + "||txtheight=" + txtheight + "%%%%locx=" + finalLocx + "||locy=" + finalLocy);

                    //单独处理第一个选项：即正上方的选项——正上方选项的定位方式是要保证其下边在“正上方”
                    //锚点为左上角，所以上边距要减去文本的高度
                    if (jj == 0) {
                        txt_1line_height = txtheight;
                        headP.setMargins(0, (int) (finalLocy - txtheight), 0, 0);
                    } else if (titlesss.size() % 2 == 0 && jj == titlesss.size() / 2) {//双数选项的处理,该位置为最下面
                        headP.setMargins((int) (finalLocx - txtwidth / 2), (int) (finalLocy), 0, 0);
                    } else {//其他多行文字的选项
                        //判断多行字体文本容器的重心——若高度大于单行高度，则是多行文本，改为居中
                        if (txtheight > txt_1line_height) {
                            txt.setGravity(Gravity.CENTER);
                        }

                        //特意设计的选项位置调整机制
                        int marrgins_l = 0, marrgins_h = 0;
                        marrgins_l = finalLocxside > 0 ? (int) finalLocx + 20 : finalLocxside < 0 ? (int) (finalLocx - txtwidth - 20) : 0;
                        marrgins_h = (int) (finalLocy - txtheight / 2);
                        headP.setMargins(marrgins_l, marrgins_h, 0, 0);
                    }
                    txt.setLayoutParams(headP);
                }
            });
        }
    }

    /**
     * Each 4 ms tick moves the top margin one fifth of the remaining distance toward -(40dp +
     * contentHeight). For example, with a target of -1620 and a start of -500, the steps are 224
     * px, then 179 px, and so on. Once less than 5 px remain, the panel snaps to the target, the
     * title changes, the handle hides and the timer is cancelled and cleared.
     */
    public void Timer() {
        int number = webivewlylp.topMargin;
        if (mTimer == null && mTask == null) {
            mTimer = new Timer();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ((dip2px(scRadar_Activity.this, 40f) + contentHeight - Math.abs(webivewlylp.topMargin)) < 5) {
                                if (mTimer != null && mTask != null) {
                                    LogUtils.e("@@@@@@@@@@@@@@@@@@");
                                    navigationBar.setTitle("评测报告");
                                    bottomHandle.setVisibility(View.GONE);
                                    webivewlylp.setMargins(0, -(dip2px(scRadar_Activity.this, 40f) + contentHeight), 0, 0);
                                    webviewLy.setLayoutParams(webivewlylp);
                                    mTimer.cancel();
                                    mTask.cancel();
                                    mTimer = null;
                                    mTask = null;
                                }
                            } else {
                                webivewlylp.setMargins(0, webivewlylp.topMargin - (dip2px(scRadar_Activity.this, 40f) + contentHeight - Math.abs(webivewlylp.topMargin)) / 5, 0, 0);
                                webviewLy.setLayoutParams(webivewlylp);
                            }
                        }
                    });

                }
            };
            //延时0毫秒开始执行，之后每隔4毫秒重复一次
            mTimer.schedule(mTask, 0, 4);

        }
    }

    @Override
    public void onClick(View v) {
        // The rank badge opens the job for the current rank, and only when jobs holds at least
        // newsele entries.
        if (v == mingciLy && jobs != null && jobs.size() >= newsele) {
            Intent intent = new Intent(this, scPowerWD_Activity.class);
            intent.putExtra("userinfo", userinfo);
            intent.putExtra("selectedItem", (Serializable) jobs.get(newsele - 1));
            intent.putExtra("zhuanyebean", hx);
            ScreenManager.getScreenManager().startPage(this, intent, true);
        }
        // A hidden handle means the report panel is raised. This branch restores the title and
        // handle, plays the slide-out animation and resets the margin to -40dp when it ends. With
        // the panel lowered, it goes back one level when level is 1 and otherwise finishes. The
        // back key routes here too.
        if (v == navigationBar.mLeftLinearLayout) {
            if (bottomHandle.getVisibility() != View.VISIBLE) {
                navigationBar.setTitle("人才评价");
                bottomHandle.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.pickerview_slide_out_bottom);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        webivewlylp.setMargins(0, -dip2px(scRadar_Activity.this, 40f), 0, 0);
                        webviewLy.setLayoutParams(webivewlylp);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                webviewLy.startAnimation(animation);
            } else {
                if (level == 1)
                    backlevel.performClick();
                else finish();
            }
        }
        // Moves one rank up and updates score, job name, rank text and the rank background, whose
        // drawable differs for ranks 1, 2 and 3 and above. The left arrow hides at rank 1.
        if (v == leftImg) {
            if (newsele > 1) {
                oldsele = newsele;
                newsele -= 1;
                showFilterView();
                score.setText("" + jobs.get(newsele - 1).getScore());
                choicetitle.setText("" + jobs.get(newsele - 1).getJobsName());
                mingci.setText("第" + newsele + "名");
                mingci.setBackground(getResources().getDrawable(newsele == 1 ?
                        R.mipmap.ic_manjauge_mingci_bg : newsele == 2 ?
                        R.mipmap.ic_manjauge_mingci_bg2 : R.mipmap.ic_manjauge_mingci_bg3));
                if (newsele == 1)
                    leftImg.setVisibility(View.INVISIBLE);
                rightImg.setVisibility(View.VISIBLE);
            } else
                ToastUtils.show("已无更高成绩");
        }
        // Moves one rank down if jobs has an entry for it. For example, with two jobs at rank 1,
        // this goes to rank 2 and hides the right arrow; pressing again at rank 2 shows the
        // no-more-content toast.
        if (v == rightImg) {
            if (newsele < 3) {
                if (jobs == null || jobs.size() <= newsele) {
                    ToastUtils.show("已无更多内容");
                    return;
                }
                oldsele = newsele;
                newsele += 1;
                showFilterView();
                score.setText("" + jobs.get(newsele - 1).getScore());
                choicetitle.setText("" + jobs.get(newsele - 1).getJobsName());
                mingci.setText("第" + newsele + "名");
                mingci.setBackground(getResources().getDrawable(newsele == 1 ?
                        R.mipmap.ic_manjauge_mingci_bg : newsele == 2 ?
                        R.mipmap.ic_manjauge_mingci_bg2 : R.mipmap.ic_manjauge_mingci_bg3));

                // The right arrow hides at rank 3 or when jobs has no entry after newsele.
                if (newsele == 3 || jobs.size() <= newsele)
                    rightImg.setVisibility(View.INVISIBLE);
                leftImg.setVisibility(View.VISIBLE);
            } else
                ToastUtils.show("已无更多成绩");
        }
        // Sets the panel's top margin straight to a raised value without the timer animation.
        if (v == bottomHandle) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webviewLy.getLayoutParams();
            layoutParams.setMargins(0, -(dip2px(scRadar_Activity.this, bottomHandlerHeight) + contentHeight), 0, 0);
            webviewLy.setLayoutParams(layoutParams);
        }

    }

    /**
     * Swaps two stacked images: the visible one slides out while the other, loaded with the worker
     * image for the new rank, slides in. The slide direction depends on whether the rank went up
     * or down. Both arrows are disabled until the outgoing animation ends, so a second press
     * cannot start an overlapping swap. Nothing happens when the rank is unchanged.
     */
    private void showFilterView() {
        View showview = img1.getVisibility() == View.VISIBLE ? img2 : img1;//此参数为即将显示的图片控件
        View oldview = img1.getVisibility() == View.VISIBLE ? img1 : img2;//此参数为要隐藏的原有图片
        LogUtils.e("***********************oldsele=" + oldsele + "||nowsele=" + newsele);
        if (newsele == oldsele) {
            return;
        }
        Glide.with(this).load(newsele == 1 ? R.mipmap.ic_manjauge_worker : newsele == 2 ? R.mipmap.ic_manjauge_worker_yellow : R.mipmap.ic_manjauge_worker_green).into((ImageView) showview);
        LogUtils.e("正在执行隐藏操作的说");
        Animation operatingAnim = AnimationUtils.loadAnimation(this, newsele > oldsele ? R.anim.push_left_out : R.anim.push_right_out);
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation au) {
                leftImg.setEnabled(false);
                rightImg.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation au) {
                leftImg.setEnabled(true);
                rightImg.setEnabled(true);
                oldview.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation au) {
            }
        });
        oldview.startAnimation(operatingAnim);
        Animation operatingAnim1 = AnimationUtils.loadAnimation(this, newsele > oldsele ? R.anim.push_left_in : R.anim.push_right_in);
        operatingAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation au) {
                showview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation au) {

            }

            @Override
            public void onAnimationRepeat(Animation au) {
            }
        });
        showview.startAnimation(operatingAnim1);
    }

    /**
     * Requires hx to be non-null; the response is handled under Man_GWTP_Code in onDataSuccess.
     */
    private void getInfo() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_GWTP)
                .addParam("appraisalMajorCuid", hx.getAppraisalMajorCuid())
                .addParam("userCuid", appl.scloginbean.getUserid())
                .tag(this).enqueue(HttpConfig.Man_GWTP_Code, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object datas, String result) {
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.Man_GWTP_Code://岗位图谱
                LogUtils.e("岗位图谱返回结果：" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<ManGwtpBean>>() {
                    }.getType();
                    kule_BaseBean<ManGwtpBean> bean = new Gson().fromJson(result, type);
                    if (bean == null || (bean != null && bean.getStatus() != 0)) {
                        if (bean != null) ErrLoginAction(bean.getMsg());
                        return;
                    }
                    // An empty job list returns early and leaves the starting chart. Otherwise
                    // scores are added in list order, so radar point i, label i and jobs.get(i)
                    // all refer to the same job.
                    jobs = bean.getData().getJobsList();
                    if (jobs.size() <= 0)
                        return;
                    choicetitle.setText(jobs.get(0).getJobsName());
                    score.setText(jobs.get(0).getScore() + "");
                    rddatas.clear();
                    allsocre = 0;
                    for (ManGwtpBean.JobsListBean j : jobs) {
                        rddatas.add(j.getScore());
                        allsocre += j.getScore();
                    }
                    setRadarview(rddatas);
                    makeRaderLy(jobs);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.Man_querypdf_Code://评测报告
                LogUtils.e("评测报告返回结果：" + result);
                try {
                    Type type = new TypeToken<kule_BaseBean<String>>() {
                    }.getType();
                    kule_BaseBean<String> bean = new Gson().fromJson(result, type);
                    // A failed or unparsable report response leaves the progress text saying no
                    // report has been generated. On success the returned path is appended to
                    // BASE_URL and downloaded as "manjuageReport".
                    if ((bean != null && bean.getStatus() != 0) || bean == null) {
                        loadingProgressTxt.setText("您当前还未生成报告");
                        if (bean != null) ErrLoginAction(bean.getMsg());
                        return;
                    }
                    download(HttpConfig.BASE_URL + bean.getData(), "manjuageReport");
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int stateCode, String errorMsg, boolean
            isNetError) {
        // Any failure, from either request, closes the loading dialog and goes to the common
        // failure handling.
        dismissLoadingDialog();
        commonFail(errorMsg, isNetError);
    }

    /**
     * Turns on JavaScript, turns off caching and enables zoom. Downloads started in the page are
     * handed to another app with ACTION_VIEW, but only for http and https URLs; other schemes are
     * dropped. Links load inside the same view, and a page with an SSL error is cancelled instead
     * of shown.
     */
    private void setWebView() {
        // 启用JavaScript
        webview.getSettings().setJavaScriptEnabled(true);
        // WebView设置
        WebSettings webSettings = webview.getSettings();
        //设置不使用缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置是否支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE); //默认缩放
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        // 加载需要显示的网页
        webview.loadUrl("https://mengshukeji.gitee.io/luckysheetdemo/");
        // 设置Web视图
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            //网页开始加载会回调
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //网页加载结束会回调
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

    }

    // 监听后退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go through the same path as the navigation bar's left button, and super is
        // skipped for them.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            navigationBar.mLeftLinearLayout.performClick(); // 返回键监听

            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readerView != null)
            readerView.onStop();
        deleteAllFiles(new File(FileUtil.onlineopean_path));
    }

    //只删除目录下的文件，不处理子文件夹
    private void deleteAllFiles(File root) {
        // listFiles returns null when the folder is missing or is not a directory, and then
        // nothing is deleted; an exception from delete is ignored so the remaining files are still
        // tried.
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (!f.isDirectory() && f.exists()) {
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                }
            }
    }
}
