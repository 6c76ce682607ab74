/*
 * Shows the signed-in user's profile tab inside scMainActivity: a header with avatar, name and a
 * user-type icon, two image tiles, and a list of four menu entries. initData fills the parallel
 * lists title and imageslist and hands title to the inner scMeItemAdapter, whose rows draw their
 * icon from imageslist by position. onResume reads the shared login bean on mActivity.appl each
 * time the page returns, and the click handlers read it to choose a destination. Any tap made
 * while the bean is null or has an empty token opens the login page instead. A camera tap asks for
 * the CAMERA permission and starts a scan whose result is only logged.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseFragment;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.scZYTP_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher.scTeacher_Activity;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.sc_manqd_Activity;
import cn.pelnovia.threebook.activity_school.activity.extension.scMyDownload_Activity;
import cn.pelnovia.threebook.activity_school.activity.login.scAccountLogin_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scAboutMy_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scAccountSecurity_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scMyInfo_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scMyScore_Activity;
import cn.pelnovia.threebook.activity_school.activity.me.scResourceCollection_Activity;
import cn.pelnovia.threebook.activity_school.activity.scMainActivity;
import cn.pelnovia.threebook.activity_school.activity.scMyTestActivity;
import cn.pelnovia.threebook.activity_school.activity.sckule_MyLessionActivity;
import cn.pelnovia.threebook.activity_school.entity.HomeEntity;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.zxing.android.CaptureActivity;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.android.lib.util.ScreenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;

import common.android.https.response.NetworkOkHttpResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
public class scMeFragment extends BaseFragment implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "MeFragment";
    /**
     * Request code for the scan screen; onActivityResult handles only results that carry this
     * value.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Intent extra keys under which the scan screen returns the decoded text and the code bitmap.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    @BindView(R.id.zyimg)
    ImageView zyimg;
    @BindView(R.id.zytxt1)
    TextView zytxt1;
    @BindView(R.id.zytxt2)
    TextView zytxt2;
    @BindView(R.id.zyly)
    RelativeLayout zyly;
    @BindView(R.id.kctxt1)
    TextView kctxt1;
    @BindView(R.id.kctxt2)
    TextView kctxt2;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.kcimg)
    ImageView kcimg;
    @BindView(R.id.kcly)
    RelativeLayout kcly;
    @BindView(R.id.middleview)
    View middleview;
    @BindView(R.id.myinfo_logo_image)
    ImageView myinfoLogoImage;
    @BindView(R.id.student_name_text)
    TextView studentNameText;
    @BindView(R.id.myinfo_score_text)
    TextView myinfoScoreText;
    @BindView(R.id.erweima_img)
    ImageView erweimaImg;
    @BindView(R.id.toply)
    RelativeLayout toply;
    @BindView(R.id.tosign)
    TextView tosign;
    @BindView(R.id.name_txt_ly)
    LinearLayout nameTxtLy;
    /**
     * Host activity, cast in onAttach, used for the login bean, helper drawing methods and
     * launching pages.
     */
    private scMainActivity mActivity;
    /**
     * mInitLayout becomes true once initData runs; mInitData becomes true after loadData, so
     * loading runs at most once per instance.
     */
    private boolean mInitLayout;
    private boolean mInitData;
    private List<HomeEntity> mMeEntityList = new ArrayList<>();
    /**
     * Built in initData; it stays null until then.
     */
    scMeFragment.scMeItemAdapter adapter;
    /**
     * Factory with no arguments, so no state is carried in a Bundle.
     */
    public static scMeFragment newInstance() {
        return new scMeFragment();
    }
    /**
     * The cast throws ClassCastException if the fragment is attached to any activity other than
     * scMainActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (scMainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sc_fragment_me;
    }

    /**
     * Sets up click listeners and fixes the height of the two tile images once their width is
     * known. The QR image is hidden here, so its click branch cannot be reached until it is shown
     * again.
     */
    @Override
    protected void initView(View view) {
        mActivity.setTextviewDraw("left", 55, myinfoScoreText, R.mipmap.ic_goldcorn);
        mActivity.setTextviewDraw("left", mActivity.dp2px(13), tosign, R.mipmap.icon_scneme_qiandao);
        erweimaImg.setVisibility(View.GONE);
        erweimaImg.setOnClickListener(this);
        myinfoScoreText.setOnClickListener(this);
        myinfoLogoImage.setOnClickListener(this);
        nameTxtLy.setOnClickListener(this);
        tosign.setVisibility(View.VISIBLE);
        tosign.setOnClickListener(this);
        // The width is zero before layout, so the heights are computed in a global layout
        // callback.
        kcimg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the resize run once; otherwise each layout
                // pass would fire it again.
                kcimg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int imgw = kcimg.getWidth();
                ViewGroup.LayoutParams vp = kcimg.getLayoutParams();
                // Keeps a 468:237 width-to-height ratio with integer division, e.g. a width of
                // 1000 gives 237000/468 = 506.
                vp.height = kcimg.getWidth() * 237 / 468;
                kcimg.setLayoutParams(vp);
                ViewGroup.LayoutParams vps = zyimg.getLayoutParams();
                // zyimg takes its height from kcimg's width, so both tiles end up the same height.
                vps.height = kcimg.getWidth() * 237 / 468;
                zyimg.setLayoutParams(vps);
            }
        });
    }
    /**
     * Builds the menu list and tile click handlers. The two parallel lists must gain items in the
     * same order, because row i shows title i with icon i.
     */
    @Override
    protected void initData() {
        // Marks the layout as ready before initLoadData, which needs this flag to let loadData
        // run.
        mInitLayout = true;
        initLoadData();
        // INVISIBLE rather than GONE keeps the sign-in button's space in the layout.
        tosign.setVisibility(mActivity.appl.scloginbean.isIfManJuageExit() ? View.VISIBLE : View.INVISIBLE);
        // Clearing first stops a repeated initData from doubling the menu entries.
        title.clear();imageslist.clear();
        title.add("我的考试");imageslist.add(R.mipmap.icon_scnewme_myexam);
        title.add("我的下载");imageslist.add(R.mipmap.icon_scnewme_mydownload);
        title.add("账号与安全");imageslist.add(R.mipmap.icon_scnewme_safe);
        title.add("关于");imageslist.add(R.mipmap.icon_scnewme_about);
        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);
        // Row clicks come back here as (position, type). The type is always 1 and is not read
        // here.
        adapter = new scMeItemAdapter(mActivity, title, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                // Any row tapped while logged out goes to the login page, whatever its position.
                if (mActivity.appl.scloginbean == null || TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
                    //未登录
                    Intent intent = new Intent(getMyActivity(), scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                } else {
                    // With itemStart at -1, list position 0 equals itemStart+1 (exam) and position
                    // 3 equals itemStart+4 (about). The itemStart branch picks the page by user
                    // type: type 2 opens scZYTP_Activity and every other type opens
                    // scTeacher_Activity.
                    if (position==itemStart) {
                        Intent intent = new Intent(getMyActivity(), mActivity.appl.scloginbean.getUserType()==2?scZYTP_Activity.class:scTeacher_Activity.class);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                    } else if (position == itemStart+1) {//我的考试
                        Intent intent = new Intent(getMyActivity(), scMyTestActivity.class);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                    } else if (position == itemStart+2) {//我的下载
                        Intent intent = new Intent(getMyActivity(), scMyDownload_Activity.class);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                    } else if (position == itemStart+3) {//账号与安全
                        Intent intent = new Intent(getMyActivity(), scAccountSecurity_Activity.class);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                    } else if (position == itemStart+4) {//关于
                        Intent intent = new Intent(getMyActivity(), scAboutMy_Activity.class);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                    }
                }
            }
        });
        recy.setAdapter(adapter);
        // The course tile opens its page without a login check.
        kcly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMyActivity(), sckule_MyLessionActivity.class);
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
            }
        });
        // The collection tile also has no login check, unlike the menu rows.
        zyly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMyActivity(), scResourceCollection_Activity.class);
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
            }
        });
    }
    /**
     * Refreshes the header from the login bean each time the page comes back, so changes made on
     * other screens show up.
     */
    @Override
    public void onResume() {
        // Treats a null bean and an empty token alike as logged out.
        if (mActivity.appl.scloginbean==null|| TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
            studentNameText.setText("登录/注册");
            // Shows the sign-in label and the head_image placeholder in the avatar view.
            Glide.with(getMyActivity()).load("").centerCrop().placeholder(R.mipmap.head_image).transition(DrawableTransitionOptions.withCrossFade()).into(myinfoLogoImage);
        } else {
            // Uses the nickname when it is set and falls back to the username when it is empty.
            studentNameText.setText(TextUtils.isEmpty(mActivity.appl.scloginbean.getNickname())?mActivity.appl.scloginbean.getUsername():mActivity.appl.scloginbean.getNickname());
            // User type 1 gets the teacher icon; any other type gets the student icon.
            mActivity.setTextviewDraw("right",132,51,studentNameText,mActivity.appl.scloginbean.getUserType()==1?R.mipmap.ic_usertype_teacger:R.mipmap.ic_usertype_student);
            Glide.with(getMyActivity()).load(mActivity.appl.scloginbean.getPhoto()).centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.head_image).transition(DrawableTransitionOptions.withCrossFade()).into(myinfoLogoImage);
            studentNameText.setVisibility(View.VISIBLE);
            // Same visibility rule as in initData, re-applied because the login state may have
            // changed.
            tosign.setVisibility(mActivity.appl.scloginbean.isIfManJuageExit() ? View.VISIBLE : View.INVISIBLE);
        }
        super.onResume();
    }
    /**
     * 初始化加载数据
     */
    private void initLoadData() {
        // Loads only when the page is visible, laid out and not yet loaded. Later calls only log,
        // so loadData runs at most once.
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }
    /**
     * 加载数据
     */
    private void loadData() {
        // The flag is set first, and loadData only logs, so nothing is fetched here.
        mInitData = true;

        Logger.e(TAG, "默认初始化加载数据");
    }
    /**
     * Visibility changes from a pager call this. Becoming visible retries the load, which still
     * waits on mInitLayout.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLoadData();
        }
    }
    /**
     * Falls back to getActivity() when the field is not set yet.
     */
    private scMainActivity getMyActivity() {
        return mActivity == null ? (scMainActivity) getActivity() : mActivity;
    }
    /**
     * Menu icon resource ids, matched to title by index in onBindData.
     */
    List<Integer> imageslist = new ArrayList<>();
    /**
     * Offset that maps list positions to menu actions in the row click handler.
     */
    int itemStart=-1;
    /**
     * Request code compared in onRequestPermissionsResult. The rxPermissions request in onClick
     * does not pass it.
     */
    private static final int RC_CAMERA = 0x0001;
    /**
     * Shared handler for the header views. Every tap goes to the login page unless the bean exists
     * with a non-empty token.
     */
    @Override
    public void onClick(View v) {
        if (mActivity.appl.scloginbean != null && !TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
            switch (v.getId()) {
                case R.id.erweima_img:
                    // rxPermissions reports the result as a Boolean in onNext. Granted starts the
                    // scanner; a denial shows a toast about enabling the camera in settings.
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }
                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) { //请求成功
                                        goScan();
                                    } else { //请求失败

                                        // The toast shows only if the camera is still not granted
                                        // when this check runs.
                                        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                                            ToastUtils.show("您已禁止了相机使用权限，请在 设置-应用管理-三好锐课-权限 中允许");
                                        }
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                }
                                @Override
                                public void onComplete() {
                                }
                            });
                    break;
                // Avatar and name area share one branch. Both open the profile page once logged
                // in.
                case R.id.myinfo_logo_image:
                case R.id.name_txt_ly:
                    if (mActivity.appl.scloginbean == null || TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
                        //未登录
                        Intent intent = new Intent(getMyActivity(), scAccountLogin_Activity.class);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                    } else {
                        Intent intent = new Intent(getMyActivity(), scMyInfo_Activity.class);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                    }
                    break;
                case R.id.myinfo_score_text:
                    Intent intent = new Intent(getMyActivity(), scMyScore_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                    break;
                // Opens the sign-in page, launched from mActivity directly rather than through
                // getMyActivity.
                case R.id.tosign:
                    Intent intent1 =new Intent(mActivity, sc_manqd_Activity.class);
                    ScreenManager.getScreenManager().startPage(mActivity, intent1, true);
                    break;
                default:
                    break;
            }
        } else {
            // Reached for any header tap while logged out.
            Intent intent = new Intent(getMyActivity(), scAccountLogin_Activity.class);
            ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
        }
    }

    /**
     * Launches the scanner through the fragment, so its result comes back to this fragment's
     * onActivityResult.
     */
    private void goScan() {
        Intent intent = new Intent(mActivity, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }
    /**
     * Ignores other request codes and cancelled scans. A null Intent also returns early, before
     * any extras are read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            //识别结果
            String result = data.getStringExtra(DECODED_CONTENT_KEY);
            //生成的二维码
            Bitmap code = data.getParcelableExtra(DECODED_BITMAP_KEY);
            // The decoded text is written to the log. The returned bitmap is not drawn anywhere
            // here.
            LogUtils.e("二维码扫描返回的结果=" + result);
        }


    }
    /**
     * Acts only on RC_CAMERA. The first grant result decides between starting the scan and showing
     * a refusal toast, and an empty array counts as refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        if (RC_CAMERA == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                goScan();
            } else {
                // Permission Denied
                mActivity.showToastMessage("您已拒绝权限申请，无法打开相机扫码!");
            }
        }

    }
    /**
     * Network success callback from NetworkOkHttpResponse; it takes no action here.
     */
    @Override
    public void onDataSuccess(int requestCode, Object object, String msg) {


    }
    /**
     * Passes the failure message and the empty-data flag to the host's commonFail.
     */
    @Override
    public void onDataFailure(int requestCode, int code, String msgStr, boolean dataEmpty) {
        getMyActivity().commonFail(msgStr, dataEmpty);
    }

    /**
     * Menu labels, also the adapter's data list, kept in step with imageslist.
     */
    List<String> title = new ArrayList<>();
    /**
     * Inner class, so onBindData can reach the fragment's imageslist and getResources().
     */
    public class scMeItemAdapter extends BaseRecyclerViewAdapter<String> {
        public scMeItemAdapter(Context context, List<String> title, BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener) {
            super(context, title, R.layout.sc_adapter_me_item, onViewClickListener);
        }
        /**
         * Binds one row: its label, the icon at the same index in imageslist, and a click listener
         * on the row root.
         */
        @Override
        protected void onBindData(RecyclerViewHolder viewHolder, String item, int position) {
            viewHolder.setText(R.id.title, item);
            ((ImageView)viewHolder.getView(R.id.img)).setImageDrawable(getResources().getDrawable(imageslist.get(position)));
            // Each bind creates a new listener holding this row's position and type 1, which
            // replaces the one set on a recycled row.
            viewHolder.getView(R.id.rootly).setOnClickListener(new scMeFragment.scMeItemAdapter.ViewListener(mOnViewClickListener, position, 1));
        }
        /**
         * Passes a row tap on to the fragment's OnViewClickListener with the position and type
         * saved when the row was bound.
         */
        private class ViewListener implements View.OnClickListener {
            BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener;
            int position;
            int type;

            public ViewListener(BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener, int position, int type) {
                this.onViewClickListener = onViewClickListener;
                this.position = position;
                this.type = type;
            }
            @Override
            public void onClick(View view) {
                // A null listener makes the tap do nothing instead of throwing.
                if (onViewClickListener != null) {
                    onViewClickListener.onViewClick(position, type);
                }
            }
        }
    }

}
