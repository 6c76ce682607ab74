/*
 * Shows a teacher one student's job-fit results and evaluation report. initView reads the student
 * and major from the intent and posts the job-list request; onDataSuccess then fills the header,
 * the radar chart and labels laid out around it, and the left/right arrows step through the top
 * three jobs. showpdf fetches a report path, which is downloaded into a local folder and opened in
 * a TbsReaderView, falling back to a web viewer. The report panel sits above the chart at a top
 * margin of -40dp; dragging the handle or the Timer animation pulls it open, and the
 * navigation-bar back action or back key closes it. The shared webivewlylp margins, contentHeight,
 * jobs and newsele/oldsele tie these paths together.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher;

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
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_Goal_attrainingStuBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_JuageStudentBean;
import cn.pelnovia.threebook.activity_school.bean.ManTeacher_MajorBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.util.DownloadUtil;
import cn.pelnovia.threebook.util.FileUtil;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.ProgressWebView;

import com.android.lib.widget.NavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//职业维度（教师考核学生）
public class scManTeacherCheckSutdentWD_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.radarview)
    RadarView radarview;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tosign)
    ImageView tosign;
    @BindView(R.id.signed)
    ImageView signed;
    @BindView(R.id.recyly)
    RelativeLayout recyly;
    @BindView(R.id.choicetitle)
    TextView choicetitle;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.moreinfoly)
    RelativeLayout moreinfoly;
    @BindView(R.id.mingci_ly)
    RelativeLayout mingciLy;
    @BindView(R.id.mingci)
    TextView mingci;
    @BindView(R.id.txtly)
    RelativeLayout txtly;
    @BindView(R.id.webview)
    ProgressWebView webview;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.webview_ly)
    RelativeLayout webviewLy;
    @BindView(R.id.bottom_handle)
    TextView bottomHandle;
    @BindView(R.id.t5)
    TextView t5;
    @BindView(R.id.backlevel)
    TextView backlevel;
    @BindView(R.id.tnew)
    TextView tnew;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.recy_learned)
    RecyclerView recyLearned;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.loading_progress_txt)
    TextView loadingProgressTxt;
    @BindView(R.id.mReadFile_ly)
    FrameLayout mReadFileLy;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.down_arrow)
    TextView downArrow;
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.gwly)
    RelativeLayout gwly;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Heights of the scroll view and the drag handle, captured once by the one-shot layout
     * listeners in initView; both stay 0 until the first layout pass, so drag thresholds computed
     * earlier see 0.
     */
    int contentHeight=0;int bottomHandlerHeight=0;
    /**
     * Radar view size captured in initData after layout; makeRaderLy centres its label ring on
     * these, so labels built before layout would all be placed around (0,0).
     */
    public int txtlywidth,txtlyheight;
    /**
     * Key for both requests: its userCuid is posted with the job-list and report requests.
     */
    ManTeacher_JuageStudentBean student;
    ManTeacher_Goal_attrainingStuBean student1;
    /**
     * Toggled by a long press on the radar to switch labels between job names and names with
     * scores.
     */
    boolean ifshowscore=false;
    List<String> titles=new ArrayList<>();
    /**
     * Values drawn by the radar chart; cleared and refilled with each job's score when the
     * job-list response arrives.
     */
    List<Double> rddatas=new ArrayList<>();
    RadarLearned_Adapter adapter;
    List<scClassItemBean> LearnedData;
    /**
     * Current file reader; openFile replaces it on each call, and onDestroy stops it.
     */
    TbsReaderView readerView;
    /**
     * The panel's own LayoutParams object; every drag, animation step and reset mutates its top
     * margin and then reapplies it with setLayoutParams.
     */
    RelativeLayout.LayoutParams webivewlylp;
    /**
     * mTimer and mTask are both non-null only while the opening animation runs; Timer() starts
     * nothing unless both are null, so repeated releases cannot stack timers.
     */
    public Timer mTimer;
    public TimerTask mTask;
    /**
     * Remembered so the fallback in openFile can hand the remote address to the web viewer.
     */
    public String pdfurl="";
    /**
     * Counts failed preOpen attempts in openFile; two retries are allowed before the web fallback.
     */
    int tbstrytimes=0;
    scClassItemBean ClassDetailSelected;
    kule_BaseBean<List<scClassItemBean>> beans;
    /**
     * When this is 1, the back action is passed to backlevel instead of finishing the activity.
     */
    int level=0;
    /**
     * Height of the top label (index 0), used as the one-line reference; labels measured taller
     * have wrapped to two lines and are centred.
     */
    int txt_1line_height=0;
    /**
     * Only read for the title; when null or its major name is empty the title falls back to the
     * default text.
     */
    ManHuaXiangBean.MajorStatisticsBean hx;
    String[] imgs1 = {"0f1d48bacacf458c81a82a2a174749821603944015427.jpg",
            "0f1d48bacacf458c81a82a2a174749821593485701419.jpg", "0f1d48bacacf458c81a82a2a174749821593427903758.jpg",
            "0f1d48bacacf458c81a82a2a174749821603944015181.jpg"};
    String[] imgs2 = {"0f1d48bacacf458c81a82a2a174749821593485701419.jpg",
            "0f1d48bacacf458c81a82a2a174749821603944015427.jpg", "0f1d48bacacf458c81a82a2a174749821593427903758.jpg",
            "0f1d48bacacf458c81a82a2a174749821603944015181.jpg"};
    String[] imgs3 = {"0f1d48bacacf458c81a82a2a174749821593485701419.jpg",
            "0f1d48bacacf458c81a82a2a174749821593427903758.jpg", "0f1d48bacacf458c81a82a2a174749821603944015427.jpg",
            "0f1d48bacacf458c81a82a2a174749821603944015181.jpg"};
    String[] imgs4 = {"0f1d48bacacf458c81a82a2a174749821603944015427.jpg",
            "0f1d48bacacf458c81a82a2a174749821603944015181.jpg", "0f1d48bacacf458c81a82a2a174749821593485701419.jpg",
            "0f1d48bacacf458c81a82a2a174749821593427903758.jpg"};
    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_teacher_check_studentpowerwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to their views; they are null until this runs.
        ButterKnife.bind(scManTeacherCheckSutdentWD_Activity.this);
    }
    @Override
    protected void initView() {
        // Selection starts at rank 1 (newsele = 1), so there is no higher rank to step to yet.
        leftImg.setVisibility(View.INVISIBLE);
        // The chart gets these two values first; the job-list response replaces them with real
        // scores.
        rddatas.add(85.10);
        rddatas.add(45.10);
        setRadarview(rddatas);
        tosign.setVisibility(View.GONE);
        // The student comes from "selestudent" when present; otherwise one is built from the
        // goal-attaining student extra, copying score, name and userCuid, with userCuid also used
        // as the student number.
        student= (ManTeacher_JuageStudentBean) getIntent().getSerializableExtra("selestudent");
        {
            student1= (ManTeacher_Goal_attrainingStuBean) getIntent().getSerializableExtra("GoalAttraining_selestudent");
            if(student==null){
                student=new ManTeacher_JuageStudentBean();
                student.setScore(student1.getScore());
                student.setStudentName(student1.getStudentName());
                student.setUserCuid(student1.getUserCuid());
                student.setStudentNo(student1.getUserCuid());
            }
        }
        // Must be read before getStudentInfo, which posts this bean's majorCuid.
        zybean= (ManTeacher_MajorBean) getIntent().getSerializableExtra("zybean");
        getStudentInfo();
        navigationBar.setTitle(hx!=null&&!TextUtils.isEmpty(hx.getMajorName())?hx.getMajorName():"职业图谱");
        setTextviewDraw("left",42,38,t3,R.mipmap.ic_man_yszy);
        setTextviewDraw("left",39,41,t4,R.mipmap.ic_man_gwtp);
        setTextviewDraw("left",30,24,bottomHandle,R.mipmap.ic_manjauge_doublearrow_top);

        // The handle's drag and the Timer steps all move this same params object, so the panel
        // position lives in one place.
        webivewlylp=(RelativeLayout.LayoutParams)webviewLy.getLayoutParams();

        navigationBar.mLeftLinearLayout.setOnClickListener(this);
        // One-shot listener: it removes itself on the first layout so contentHeight is taken once,
        // from the first measured height.
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView. getViewTreeObserver().removeGlobalOnLayoutListener(this);
                contentHeight=scrollView.getHeight();
            }
        });
        bottomHandle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomHandle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bottomHandlerHeight=bottomHandle.getHeight();
            }
        });
        leftImg.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        setWebView();
        {
            bottomHandle.setClickable(true);
            // Drag handle: only upward moves shift the panel, and release either snaps it back or
            // starts the opening animation; returning false leaves the event unconsumed.
            bottomHandle.setOnTouchListener(new View.OnTouchListener() {
                boolean isDraging = false;
                int lastX, lastY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN: {
                            //记录触摸点坐标
                            isDraging = true;
                            lastX = (int) event.getRawX();
                            lastY = (int) event.getRawY();
                            LogUtils.e("!!!!!!!!!!!!!!!!!-"+dip2px(scManTeacherCheckSutdentWD_Activity.this,40));
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            if (isDraging) {
                                // Offset from the press point in raw screen pixels; negative means
                                // the finger moved up.
                                int deltaY = (int) (event.getRawY() - lastY);
                                if (deltaY < 0)//必须向上滑动
                                {
                                    // The panel rests at -40dp, so the drag adds to that. Example
                                    // at density 3 (40dp = 120px): dragging up 300px gives a top
                                    // margin of -420.
                                    webivewlylp.setMargins(0, -(Math.abs(deltaY)+dip2px(scManTeacherCheckSutdentWD_Activity.this,40)), 0, 0);
                                    webviewLy.setLayoutParams(webivewlylp);
                                }
                            }
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            isDraging=false;
                            // Released past a third of contentHeight the panel animates fully
                            // open; otherwise it snaps back to -40dp. Example: contentHeight 1800
                            // gives a 600px threshold, so a -420 margin snaps back.
                            if (Math.abs(webivewlylp.topMargin)>=contentHeight/3) {
                                Timer();
                            } else {
                                webivewlylp.setMargins(0, -dip2px(scManTeacherCheckSutdentWD_Activity.this,40), 0, 0);
                            }
                            webviewLy.setLayoutParams(webivewlylp);
                            break;
                        }
                    }
                    return false;
                }
            });
        }
        backlevel.setOnClickListener(this);

        // Relies on txtly holding one TextView per job in jobs order, as makeRaderLy adds them.
        // Showing scores appends the HTML score to the label's current text; hiding resets it to
        // the plain job name.
        radarview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ifshowscore=!ifshowscore;
                for (int i = 0; i <txtly.getChildCount() ; i++) {
                    String txtcontent=ifshowscore?((TextView)txtly.getChildAt(i)).getText().toString()
                                + "<font color=\"#007FCB\"><big>"+jobs.get(i).getScore()+"</big>分</font>"
                            :jobs.get(i).getJobsName();
                    ((TextView)txtly.getChildAt(i)).setText(Html.fromHtml(txtcontent));
                }
                return false;
            }
        });
        // Starts the report path: permission check, then the report request.
        recyly.setVisibility(View.GONE);
        showpdf();
    }
    public void setRadarview(List<Double> rddatas){
        radarview.setData(rddatas);
    }
    @Override
    protected void initData() {
        // Rank badge starts at the current selection, 1 by default.
        mingci.setText("第"+newsele+"名");
        // The radar's size is only known after layout, so it is read in a one-shot listener and
        // kept for makeRaderLy.
        radarview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                radarview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                txtlywidth = radarview.getWidth();
                txtlyheight= radarview.getHeight();
            }
        });
    }
    public void showpdf(){
        // Request code 100 is matched in onRequestPermissionsResult; without the grant the report
        // request is not sent.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, }, 100);
        } else {
            getPdfUrl();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for the write permission, decides whether the report is fetched;
        // a denial or an empty result leaves the report unloaded.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getPdfUrl();
        }
    }
    private void download(String pdfurl,String name) {
        Log.e("kule___","pdfurl="+pdfurl);
        // Stored for openFile's web-viewer fallback.
        this.pdfurl=pdfurl;
        // Nothing is downloaded if the folder cannot be made, and the progress text stays as it
        // is.
        if(FileUtil.makeDirs(FileUtil.onlineopean_path)) {
            // The suffix keeps its leading dot, taken from the last dot in the URL's last path
            // segment; a segment with no dot gives "".
            String suffixes = FileUtil.getUrlExtension(pdfurl);
            // Slashes become '|' so the name stays one path segment, and the leading slash joins
            // it to the folder. Example: "manjuageReport" with suffix ".pdf" saves to
            // onlineopean_path + "/manjuageReport.pdf".
            name="/"+name.replace("/","|");
            // Every callback wraps its view updates in runOnUiThread, so they work whichever
            // thread the download reports on.
            DownloadUtil.download(pdfurl, FileUtil.onlineopean_path + name + suffixes, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    Log.e("MainActivity", "onDownloadSuccess: " + path);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingProgressTxt.setVisibility(View.GONE);
                            // The progress text is hidden before opening, so it does not cover the
                            // reader.
                            openFile(path);
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {
                    LogUtils.e("正在下载" + "onDownloading: " + progress);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The absolute value is shown, so a negative progress still prints as
                            // a positive percent.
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
                                    // On failure the progress text is reused for the error
                                    // message, and no reader is opened.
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
     * Builds a new TbsReaderView for the saved file and places it in mReadFileLy, replacing any
     * earlier reader. If preOpen rejects the file type, it clears the web view cache and calls
     * itself again; after three failed attempts it hides the reader and loads the remote file into
     * the web view through a hosted viewer, with the address URL-encoded.
     */
    private void openFile(String urlPath) {
        Bundle bundle = new Bundle();
        // 书籍路径或文件路径
        bundle.putString("filePath", urlPath);
        // 缓存文件夹路径
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        // The type passed is the extension without the dot, from getFileType; the false flag is
        // passed through as the call's second argument.
        if (readerView.preOpen(getFileType(urlPath), false)) {
            readerView.openFile(bundle);
            if (mReadFileLy.getChildCount() > 0) {
                mReadFileLy.removeAllViews();
            }
            mReadFileLy.addView(readerView);
        } else {
            // tbstrytimes goes 0→1 on the first failure and 1→2 on the second, so the third
            // failure reaches the fallback.
            if (tbstrytimes < 2) {
                tbstrytimes++;
                LogUtils.e("腾讯Tbs初始化失败，暂时无法查看资源文件");
                QbSdk.clearAllWebViewCache(scManTeacherCheckSutdentWD_Activity.this, true);
                openFile(urlPath);
            }
            else {
                loadingProgressTxt.setVisibility(View.GONE);
                mReadFileLy.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                webview.loadUrl("https://www.pdf-host.example/static/pdf/generic/web/viewer.html?file="+Uri.encode(pdfurl));
                LogUtils.e("当前文件的地址是："+pdfurl);
            }
        }
    }

    /**
     * Returns the text after the last '.' in the whole path, without the dot. Example:
     * "/x/manjuageReport.pdf" gives "pdf"; an empty path or a path with no dot gives "".
     */
    private String getFileType(String path) {
        String str = "";
        if (TextUtils.isEmpty(path)) {
            return str;
        }
        //获取最后一个点的位置
        int i = path.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }
        str = path.substring(i + 1);

        return str;
    }
    /**
     * Jobs in the order the server sends them; index 0 is shown as rank 1 and index newsele-1 is
     * the current selection.
     */
    List<ManGwtpBean.JobsListBean> jobs;
    /**
     * newsele is the 1-based rank on show; oldsele is the one before the last step, which sets the
     * slide direction in showFilterView.
     */
    int newsele=1,oldsele=1;
    /**
     * Sorts the list in place by getI1, largest first, and returns the same list; null or empty
     * input comes back unchanged.
     */
    public List<DemoBean> SortByScore(List<DemoBean> data) {
        if (data != null && data.size() > 0) {
            Collections.sort(data, new Comparator<DemoBean>() {  // 按分数降序排列
                @Override
                public int compare(DemoBean o1, DemoBean o2) {
                    if (o1.getI1() < o2.getI1())
                        return 1;
                    if (o1.getI1() == o2.getI1())
                        return 0;
                    return -1;
                }
            });
        }
        return data;
    }
    public void makeRaderLy(List<ManGwtpBean.JobsListBean> titlesss) {
        // Labels are spaced evenly, clockwise from the top, on a circle of radius 0.4 × the view
        // height around the centre. Example with 4 jobs on a 1000×1000 view: points (500,100),
        // (900,500), (500,900), (100,500).
        float perTitleAngle = (float) (2 * Math.PI / titlesss.size());
        for (int i = 0; i < titlesss.size(); i++) {
            final float locx = (float) (txtlywidth/2 + (txtlyheight/2*0.8f) * Math.sin(perTitleAngle * i));
            final float locy = (float) (txtlyheight / 2 - txtlyheight/2*0.8f * Math.cos(perTitleAngle * i));
            int labelside = 0;  //－１左侧，１右侧；0＝在指示线两侧
            int labeltopbottom = 0;  //１顶部，－１底部；0在指示线上
            // labelside is the sign of the x offset from the centre. labeltopbottom is 1 above the
            // centre and -1 below it, because screen y grows downward.
            labelside = locx - txtlywidth / 2 == 0 ? 0 : (locx - txtlywidth / 2) > 0 ? 1 : -1;
            labeltopbottom = locy - txtlyheight / 2 == 0 ? 0 : (locy - txtlyheight / 2) > 0 ? -1 : 1;
            LogUtils.e("!!!!!!!!!!!!!!!!!!!!!!!locx="+locx+"||locy="+locy);
            TextView txt = new TextView(this);
            // Labels on the vertical axis span the full width; the bottom label of an even count
            // and right-side labels wrap their text; left-side labels get width locx-20 so their
            // text ends 20px left of the point. Example: locx = 100 gives width 80.
            int res = labelside != 0 ?titlesss.size() % 2 == 0 && i == (titlesss.size() / 2) ? RelativeLayout.LayoutParams.WRAP_CONTENT
                        : labelside >= 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : (int)(locx-20)//textview的宽＝坐标减20
                    : RelativeLayout.LayoutParams.MATCH_PARENT;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(res
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Gravity by position around the chart; combinations not listed here, such as
            // right-middle or an axis label below the centre, keep the default gravity.
            if (labelside<0&&labeltopbottom>0)//左侧上部
                txt.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
            else if (labelside>0&&labeltopbottom>0)//右侧上部
                txt.setGravity(Gravity.BOTTOM|Gravity.LEFT);
            else if (labelside<0&&labeltopbottom<0)//左侧下部
                txt.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
            else if (labelside>0&&labeltopbottom<0)//右侧下部
                txt.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER);
            else if (labelside==0&&labeltopbottom>0)//顶部
                txt.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
            else if (labeltopbottom==0&&labelside<0)//左侧中部
                txt.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.RIGHT);

            txt.getPaint().setFakeBoldText(false);
            txt.setMaxLines(2);//设置文本的最大行数，这里为2
            txt.setEllipsize(TextUtils.TruncateAt.END);//超出部分省略号

            txt.setLayoutParams(layoutParams);
            txt.setTextColor(getResources().getColor(R.color.black60));
            txt.setTextSize(10);
            txt.setText(titlesss.get(i).getJobsName());
            final int index = i;
            final int locxside=labelside;
            // Tapping a label resets every label to the normal colour, then highlights the tapped
            // one.
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < txtly.getChildCount(); j++) {
                        ((TextView)txtly.getChildAt(j)).setTextColor(getResources().getColor(R.color.black60));
                    }
                    txt.setTextColor(getResources().getColor(R.color.bule1));
                }
            });
            txtly.addView(txt);
            // Margins need the label's measured size, so they are set after layout. The top label
            // sits just above its point; the bottom label of an even count is centred under its
            // point; other labels start 20px right of their point or end 20px left of it,
            // vertically centred on it. Example: a right label at (900,500), 40px tall, gets
            // margins (920,480).
            txt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    txt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int txtwidth = txt.getWidth();
                    int txtheight = txt.getHeight();
                    LogUtils.e("%%%%txtwidth="+txtwidth+"||txtheight="+txtheight+"%%%%locx="+locx+"||locy="+locy);
                    // Index 0 records the one-line height that later labels are compared against.
                    if (index == 0){//顶部
                        txt_1line_height=txtheight;
                       layoutParams.setMargins(0, (int) (locy-txtheight), 0, 0);
                    }
                    else if (titlesss.size() % 2 == 0 && index == (titlesss.size() / 2))//正下方
                        layoutParams.setMargins((int) (locx - txtwidth / 2), (int) (locy), 0, 0);
                    else {
                        int leftmargin=0;int topmargin=0;
                        if (txtheight>txt_1line_height)
                            txt.setGravity(Gravity.CENTER);
                        leftmargin=locxside>0?(int) (locx+20):locxside<0?(int) (locx-txtwidth-20):0;
                        topmargin=(int) (locy-txtheight/2);
                        layoutParams.setMargins(leftmargin, topmargin, 0, 0);
                    }
                   txt.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Every 4 ms it posts a step to the UI thread. Each step moves the panel up by a fifth of the
     * distance still left to full open (contentHeight + 40dp). Example with a target of 1920 and
     * margin -700: 1220 remains, so the margin becomes -944. Once under 5px remains, the step
     * would round to 0, so it pins the margin to full open, retitles the screen, hides the handle
     * and stops the timer.
     */
    public void Timer(){
        int margintop=webivewlylp.topMargin;
        if(mTimer==null&&mTask==null) {
            mTimer = new Timer();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ((contentHeight+dip2px(scManTeacherCheckSutdentWD_Activity.this,40))-Math.abs(webivewlylp.topMargin) < 5) {
                                // Steps already posted may still run after cancel; the null check
                                // keeps them from repeating the close-out.
                                if (mTimer!=null&&mTask!=null){
                                    LogUtils.e("@@@@@@@@@@@@@@@@@@");
                                    navigationBar.setTitle("评测报告");
                                    bottomHandle.setVisibility(View.GONE);
                                    webivewlylp.setMargins(0, -(contentHeight+dip2px(scManTeacherCheckSutdentWD_Activity.this,40)),0, 0);
                                    webviewLy.setLayoutParams(webivewlylp);
                                    mTimer.cancel();
                                    mTask.cancel();
                                    mTimer=null;
                                    mTask=null;
                                }
                            } else {
                            webivewlylp.setMargins(0, (webivewlylp.topMargin)- ((contentHeight+dip2px(scManTeacherCheckSutdentWD_Activity.this,40)) -Math.abs(webivewlylp.topMargin)) / 5,0, 0);
                            webviewLy.setLayoutParams(webivewlylp);
                            }
                        }
                    });
                }
            };
            mTimer.schedule(mTask, 0, 4);
        }
    }
    @Override
    public void onClick(View v) {
        // The navigation-bar back action and the back key both land here. With the panel open
        // (handle hidden), it slides the panel out and resets it to -40dp when the animation ends;
        // otherwise it goes back a level or finishes.
        if(v==navigationBar.mLeftLinearLayout) {
            if(bottomHandle.getVisibility()!=View.VISIBLE){
                navigationBar.setTitle("人才评价");
                bottomHandle.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.pickerview_slide_out_bottom);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        webivewlylp.setMargins(0,-dip2px(scManTeacherCheckSutdentWD_Activity.this,40),0,0);
                        webviewLy.setLayoutParams(webivewlylp);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                webviewLy.startAnimation(animation);
            }
            else if (level == 1)
                backlevel.performClick();
            else
                finish();
        }
        else if(v==leftImg){
            // Moves to a higher rank and shows that job's name and score; the badge background is
            // chosen for rank 1, 2, or 3 and below.
            if(newsele>1){
                oldsele=newsele;
                newsele--;
                showFilterView();
                score.setText(jobs.get(newsele-1).getScore()+"");
                choicetitle.setText(""+jobs.get(newsele-1).getJobsName());
                mingci.setText("第"+newsele+"名");
                mingci.setBackground(getResources().getDrawable(newsele==1?R.mipmap.ic_manjauge_mingci_bg:newsele==2?R.mipmap.ic_manjauge_mingci_bg2:R.mipmap.ic_manjauge_mingci_bg3));
                if(newsele==1)
                    leftImg.setVisibility(View.INVISIBLE);
                rightImg.setVisibility(View.VISIBLE);
            }
            else
                ToastUtils.show("已无更高成绩");
        }
        else if(v==rightImg){
                // Moving down is capped at rank 3 and by the job count. Example with 2 jobs:
                // stepping from 1 to 2 makes oldsele 1, and since 2 <= 1+1 the right arrow is
                // hidden.
                if(jobs!=null&&newsele<3&&newsele<jobs.size()) {
                    oldsele=newsele;
                    newsele++;
                    showFilterView();
                    score.setText(jobs.get(newsele-1).getScore()+"");
                    choicetitle.setText(""+jobs.get(newsele-1).getJobsName());
                    mingci.setText("第"+newsele+"名");
                    mingci.setBackground(getResources().getDrawable(newsele==1?R.mipmap.ic_manjauge_mingci_bg:newsele==2?R.mipmap.ic_manjauge_mingci_bg2:R.mipmap.ic_manjauge_mingci_bg3));
                    if(newsele==3||(jobs.size()<=oldsele+1))
                        rightImg.setVisibility(View.INVISIBLE);
                    leftImg.setVisibility(View.VISIBLE);
                }
                else
                    ToastUtils.show("已无更多成绩");
        }
        else if(v==bottomHandle){
            // Jumps the panel straight to open, using contentHeight plus the handle height passed
            // through dip2px.
            RelativeLayout.LayoutParams webivewlylp1=(RelativeLayout.LayoutParams)webviewLy.getLayoutParams();
            webivewlylp1.setMargins(0,-(dip2px(scManTeacherCheckSutdentWD_Activity.this,bottomHandlerHeight)+contentHeight),0,0);
            webviewLy.setLayoutParams(webivewlylp1);
        }
    }
    /**
     * Two image views take turns: the visible one slides out and the hidden one gets the worker
     * image for the new rank and slides in. The direction follows whether newsele rose or fell,
     * and both arrows are disabled while the outgoing image animates. Nothing changes when the
     * rank is unchanged.
     */
    private void showFilterView() {
        final View img2,img1;
        // These locals shadow the fields: img2 is whichever view is hidden now and will be shown,
        // img1 the one on screen.
        img2 = this.img1.getVisibility()==View.VISIBLE?this.img2:this.img1;//将要显示的图片
        img1 = this.img1.getVisibility()==View.VISIBLE?this.img1:this.img2;//将要隐藏的图片
        LogUtils.e("***********************oldsele="+oldsele+"||nowsele="+newsele);
        if(newsele==oldsele)
            return;
        Glide.with(this).load(newsele==1?R.mipmap.ic_manjauge_worker:newsele==2?R.mipmap.ic_manjauge_worker_yellow:R.mipmap.ic_manjauge_worker_green).into((ImageView)img2);
        LogUtils.e("正在执行隐藏操作的说");
        Animation animation = AnimationUtils.loadAnimation(this, newsele>oldsele?R.anim.push_left_out:R.anim.push_right_out);
        final View oldview=img1;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                leftImg.setEnabled(false);
                rightImg.setEnabled(false);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                leftImg.setEnabled(true);
                rightImg.setEnabled(true);
                oldview.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        img1.startAnimation(animation);
        Animation animation1 = AnimationUtils.loadAnimation(this,newsele>oldsele? R.anim.push_left_in:R.anim.push_right_in);
        final View newview=img2;
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                newview.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        img2.startAnimation(animation1);
    }
    ManTeacher_MajorBean zybean;
    /**
     * Posts the major's cuid, or "" when it is empty, with the student's userCuid. The reply comes
     * back to onDataSuccess under Man_StudentPeofession_Code.
     */
    private void getStudentInfo() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.Man_StudentPeofession)
                .addParam("majorCuid", !TextUtils.isEmpty(zybean.getMajorCuid())?zybean.getMajorCuid():"")
                .addParam("userCuid",student.getUserCuid())
                .tag(this)
                .enqueue(HttpConfig.Man_StudentPeofession_Code, this);
    }
    /**
     * Asks for the report path; the reply comes back to onDataSuccess under Man_querypdf_Code,
     * where the download starts.
     */
    private void getPdfUrl() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.Man_querypdf)
                .addParam("userCuid",student.getUserCuid())
                .tag(this)
                .enqueue(HttpConfig.Man_querypdf_Code, this);
    }
    @Override
    public void onDataSuccess(int requestId, Object callbackVal, String responseContent) {
        // Both requests open the loading dialog, so each reply closes it before its content is
        // handled.
        dismissLoadingDialog();
        switch (requestId) {
            case HttpConfig.Man_StudentPeofession_Code://教师查看学生岗位图谱
                String str = "教师查看学生岗位图谱返回结果：" + responseContent;
                LogUtils.e(str);
                try {
                    Gson gson=new Gson();
                    Type beanType=new TypeToken<kule_BaseBean<ManGwtpBean>>(){}.getType();
                    kule_BaseBean<ManGwtpBean> gwbdata=gson.fromJson(responseContent,beanType);
                    // Status 0 means success. A null payload disables both arrows and shows "无数据";
                    // an empty job list leaves the screen as it was; any other status goes to
                    // ErrLoginAction with the server message.
                    if(gwbdata!=null&&gwbdata.getStatus()==0) {
                        if (gwbdata.getData() == null) {
                            leftImg.setEnabled(false);
                            rightImg.setEnabled(false);
                            choicetitle.setText("无数据");
                            score.setText("--");
                        } else {
                            leftImg.setEnabled(true);
                            rightImg.setEnabled(true);
                            jobs=gwbdata.getData().getJobsList();
                            if(jobs!=null&&jobs.size()>0) {
                                name.setText(gwbdata.getData().getStudentName());
                                tnew.setText("班级：" + gwbdata.getData().getClassName());
                                t1.setText("院校：" + gwbdata.getData().getSchoolName());
                                t2.setText("专业：" + gwbdata.getData().getMajorName());
                                Glide.with(this).load(HttpConfig.ImagePreViewUrl1 + gwbdata.getData().getPhoto()).centerCrop()
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .placeholder(R.mipmap.head_image)
                                        .transition(DrawableTransitionOptions.withCrossFade()).into(photo);
                                // The first job is treated as rank 1, matching newsele's starting
                                // value.
                                choicetitle.setText(gwbdata.getData().getJobsList().get(0).getJobsName());
                                score.setText(gwbdata.getData().getJobsList().get(0).getScore()+"");

                                rddatas.clear();
                                // Reset so a repeated response does not add to an earlier total.
                                allsocre=0;
                                for (ManGwtpBean.JobsListBean j : jobs) {
                                    rddatas.add(j.getScore());
                                    allsocre+=j.getScore();
                                }
                                setRadarview(rddatas);
                                makeRaderLy(jobs);
                                // Total of all job scores, to two decimals. Example: 85.1 and 45.1
                                // show as "130.20分".
                                t4.setText(Html.fromHtml("岗位图谱得分：" + "<font color=\"#007FCB\">"+String.format("%.2f",allsocre).toString()+"分</font>"));
                            }
                        }
                    }else if(gwbdata!=null)
                        ErrLoginAction(gwbdata.getMsg());
                } catch (JsonSyntaxException e) {
                    // A malformed body is only logged, and the screen keeps its current content.
                    e.printStackTrace();
                }
                break;
            case HttpConfig.Man_querypdf_Code://评测报告
                LogUtils.e("评测报告返回结果：" + responseContent);
                try {
                    Gson gson=new Gson();
                    Type beanType=new TypeToken<kule_BaseBean<String>>(){}.getType();
                    kule_BaseBean<String> filebean=gson.fromJson(responseContent,beanType);
                    if(filebean!=null&&filebean.getStatus()==0){
                        // The returned path is relative to BASE_URL, and the file is saved under
                        // the fixed name "manjuageReport".
                        download(HttpConfig.BASE_URL+filebean.getData(),"manjuageReport");
                    }else if(filebean!=null)
                        ErrLoginAction(filebean.getMsg());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    double allsocre=0;
    @Override
    public void onDataFailure(int requestId, int statusCode, String error_msg, boolean isNetworkError) {
        dismissLoadingDialog();
        // Failures of both requests go to the shared handler after the dialog is closed.
        commonFail(error_msg, isNetworkError);
    }

    /**
     * Sets up the web view used as the report fallback: JavaScript on, no cache, zoom allowed, and
     * a fixed initial page. Download links with an http or https scheme open in an outside app
     * through ACTION_VIEW, every link loads inside the view itself, and any SSL error cancels the
     * load.
     */
    private void setWebView() {
        //支持javascript
        webview.getSettings().setJavaScriptEnabled(true);
        // 设置可以支持缩放
        // 设置出现缩放工具
        WebSettings settings = webview.getSettings();
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(true);
        //扩大比例的缩放
        settings.setSupportZoom(true);
        //自适应屏幕
        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                /**
                 * 监听下载功能，当用户点击下载连接的时候，直接调用系统的浏览器来下载
                 */
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        webview.loadUrl("https://mengshukeji.gitee.io/luckysheetdemo/");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//拒绝无效证书
            }
        });
    }

    /**
     * The back key goes through the navigation-bar handler, so it first closes an open panel, then
     * steps a level back, then finishes; skipping super.onKeyDown keeps the default back action
     * from starting for this press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //覆盖onKeyDown方法
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
            //点击了返回键的操作
            navigationBar.mLeftLinearLayout.performClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readerView != null) {
            readerView.onStop();
        }
        // Downloaded report files are removed when the screen is destroyed.
        deleteAllFiles(new File(FileUtil.onlineopean_path));
    }
    /**
     * Deletes only plain files directly under root; subfolders are skipped, so their contents
     * stay. The recursive call on a plain file does nothing, because listFiles returns null for
     * it. Exceptions thrown by delete are ignored.
     */
    private void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (!f.isDirectory()) { // 跳过文件夹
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

}
