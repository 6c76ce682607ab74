/*
 * Drives the school profile page: a header with avatar, name and score, and a list of menu rows
 * that each open another screen. initView wires the header clicks. initData fills the parallel
 * title and icon lists and builds the adapter. onResume refreshes the header from the host
 * activity's login bean and inserts or removes an extra first row depending on isIfManJuageExit.
 * itemStart records whether that row is present (0) or absent (-1), and the row click handler
 * offsets every position by it. Row and header taps without a token go to the login screen first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseFragment;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.scGCCenter_Activity;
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

public class scMeFragment1  extends BaseFragment implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.myinfo_logo_image)
    ImageView myinfoLogoImage;
    @BindView(R.id.student_name_text)
    TextView studentNameText;
    @BindView(R.id.myinfo_score_text)
    TextView myinfoScoreText;
    @BindView(R.id.toply)
    RelativeLayout toply;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.erweima_img)
    ImageView erweimaImg;
    @BindView(R.id.name_txt_ly)
    LinearLayout nameTxtLy;
    @BindView(R.id.tosign)
    ImageView tosign;

    /**
     * Extra keys used in onActivityResult to read the scan screen's result intent.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Passed to startActivityForResult in goScan and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;

    /**
     * initData sets mInitLayout and loadData sets mInitData. Together with the visible hint they
     * make loadData run at most once, because mInitData is never reset.
     */
    private boolean mInitData;
    private boolean mInitLayout;
    private static final String TAG = "MeFragment";

    private List<HomeEntity> mMeEntityList = new ArrayList<>();
    /**
     * Host activity, set in onAttach. It supplies the login bean (appl.scloginbean) and UI
     * helpers.
     */
    private scMainActivity mActivity;


    public static scMeFragment1 newInstance() {
        scMeFragment1 homeFragment = new scMeFragment1();
        return homeFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment can only be attached to scMainActivity; any other host
        // throws ClassCastException here.
        mActivity = (scMainActivity) context;
    }

    /**
     * Icon ids kept index-aligned with the adapter's titles. onBindData reads
     * imageslist.get(position), so every insert or remove on one list must be mirrored on the
     * other.
     */
    List<Integer> imageslist = new ArrayList<>();
    @Override
    protected void initView(View view) {
        mActivity.setTextviewDraw("left",55,myinfoScoreText, R.mipmap.ic_goldcorn);
        erweimaImg.setVisibility(View.GONE);
        erweimaImg.setOnClickListener(this);
        myinfoScoreText.setOnClickListener(this);
        myinfoLogoImage.setOnClickListener(this);
        nameTxtLy.setOnClickListener(this);
        tosign.setVisibility(View.VISIBLE);
        tosign.setOnClickListener(this);
    }
    scMeItemAdapter adapter;
    /**
     * Position of the optional first row: 0 after onResume inserts it, -1 otherwise. Handlers
     * compare positions against itemStart + k, so with -1 the row at position 0 matches
     * itemStart+1 and opens the course list.
     */
    int itemStart = -1 ;
    List<String> title = new ArrayList<>();
    @Override
    protected void initData() {
        mInitLayout = true;
        initLoadData();
        // Resetting here makes repeated calls rebuild the six default rows instead of appending to
        // old ones.
        title.clear();imageslist.clear();itemStart = -1;
        // itemStart is -1 until onResume inserts the manager row, so the sign-in button starts
        // out INVISIBLE here.
        tosign.setVisibility(itemStart == 0 ? View.VISIBLE : View.INVISIBLE);
        // Each title is paired with the icon added right after it. This order decides which offset
        // (itemStart+1 to +6) opens which screen.
        title.add("我的课程");
        imageslist.add(R.mipmap.my_order_image);
        title.add("我的班级");
        imageslist.add(R.mipmap.my_kaoshi_image);
        title.add("资源收藏");
        imageslist.add(R.mipmap.my_ziyuanshoucang_image);
        title.add("我的下载");
        imageslist.add(R.mipmap.my_load_image);
        title.add("账号与安全");
        imageslist.add(R.mipmap.my_account_image);
        title.add("关于");
        imageslist.add(R.mipmap.ic_about);




        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);
        adapter = new scMeItemAdapter(mActivity,title,new BaseRecyclerViewAdapter.OnViewClickListener(){
            @Override
            public void onViewClick(int position, int type) {
                // With an empty token, any row tap opens login instead of the row's screen.
                if(TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())){
                    Intent intent = new Intent(getMyActivity(), scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                    return;
                }
                // Example: with the extra row present (itemStart 0), position 2 matches
                // itemStart+2 and opens scGCCenter_Activity. Without it (itemStart -1), position 2
                // matches itemStart+3 and opens scResourceCollection_Activity.
                if(position == itemStart){
                    Intent intent = null;
                    // User type 2 opens scZYTP_Activity; every other type opens
                    // scTeacher_Activity.
                    if(mActivity.appl.scloginbean.getUserType() == 2)
                    {
                        intent = new Intent(getMyActivity(), scZYTP_Activity.class);
                    }else{


                        intent = new Intent(getMyActivity(), scTeacher_Activity.class);
                    }

                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                }else  if(position == itemStart+1) {
                    Intent intent = new Intent(getMyActivity(), sckule_MyLessionActivity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);


                }
               else if(position == itemStart+2){
                    Intent intent = new Intent(getMyActivity(), scGCCenter_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);

                }
                else if(position == itemStart+3){
                    Intent intent = new Intent(getMyActivity(), scResourceCollection_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);

                }  else if(position == itemStart+4){
                    Intent intent = new Intent(getMyActivity(), scMyDownload_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);

                }  else if(position == itemStart+5){
                    Intent intent = new Intent(getMyActivity(), scAccountSecurity_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);

                }else if(position == itemStart+6){
                    Intent intent = new Intent(getMyActivity(), scAboutMy_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                }
            }
        });
        recy.setAdapter(adapter);
    }

    @Override
    public void onResume() {

        // A non-null bean with a non-empty token counts as logged in. Otherwise the header shows a
        // prompt text and the placeholder avatar.
        if(mActivity.appl.scloginbean != null&&!TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())){

            // Falls back to the username when the nickname is empty.
            studentNameText.setText(TextUtils.isEmpty(mActivity.appl.scloginbean.getNickname()) ? mActivity.appl.scloginbean.getUsername() : mActivity.appl.scloginbean.getNickname());
            // Type 1 gets the teacher icon; any other type gets the student icon.
            mActivity.setTextviewDraw("right", 200, 49,studentNameText, mActivity.appl.scloginbean.getUserType() == 1 ? R.mipmap.ic_usertype_teacger: R.mipmap.ic_usertype_student);
            Glide.with(getMyActivity()).load(mActivity.appl.scloginbean.getPhoto()).centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.head_image)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(myinfoLogoImage);
            studentNameText.setVisibility(View.VISIBLE);

            // Runs on every resume, so the extra first row follows the bean's current state. This
            // assumes initData has already built the adapter.
            if(mActivity.appl.scloginbean.isIfManJuageExit())
            {
                // Comparing with the current first title stops repeated resumes from inserting the
                // row twice. The icon list gets a matching entry at index 0 to stay aligned.
                if(!adapter.mData.get(0).equals(mActivity.appl.scloginbean.getManjuageName())){
                    adapter.mData.add(0,mActivity.appl.scloginbean.getManjuageName());
                    imageslist.add(0,R.mipmap.my_order_image);
                    itemStart = 0;
                    adapter.notifyDataSetChanged();
                }

            }else{
                // Removes the row only if it was inserted earlier, then restores itemStart to -1
                // so the offsets map back to the six default rows.
                if(itemStart == 0){
                    adapter.mData.remove(0);
                    imageslist.remove(0);
                    itemStart = -1;
                    adapter.notifyDataSetChanged();
                }
            }
            // The sign-in button is shown only while the extra row is present.
            tosign.setVisibility(itemStart == 0 ? View.VISIBLE : View.INVISIBLE);

        }
        else {
            studentNameText.setText("登录/注册");
            Glide.with(getMyActivity()).load("").centerCrop().placeholder(R.mipmap.head_image).transition(DrawableTransitionOptions.withCrossFade()).into(myinfoLogoImage);
        }
        super.onResume();
    }

    private void initLoadData() {
        // Loads only when the fragment is visible, initData has run, and nothing has loaded yet;
        // later calls just log.
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");

        }
    }

    private void loadData() {
        // Setting the flag first keeps initLoadData from calling this again.
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible is the second trigger for the one-time load, besides initData.
        if (isVisibleToUser) {
            initLoadData();
        }
    }


    @Override
    public void onDataSuccess(int requestCode, Object result, String desc) {

    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean isNetError) {
        // Forwards the error message, and whether the network itself failed, to the host's
        // commonFail.
        getMyActivity().commonFail(errorMsg, isNetError);

    }




    private scMainActivity getMyActivity() {
        // Falls back to getActivity() before onAttach has set mActivity; the host must still be
        // scMainActivity.
        return mActivity == null ? (scMainActivity) getActivity() : mActivity;
    }

    @Override
    protected int getLayoutId() {

        return  R.layout.sc_fragment_me ;}

    /**
     * A non-static inner class, so onBindData can read the fragment's imageslist and resources.
     * Each row's title comes from the adapter data and its icon from imageslist at the same
     * position.
     */
    public class scMeItemAdapter extends BaseRecyclerViewAdapter<String> {

        public scMeItemAdapter(Context context, List<String> mData, OnViewClickListener l) {
            super(context, mData, R.layout.sc_adapter_me_item, l);
        }

        @Override
        protected void onBindData(RecyclerViewHolder holder, String item, int position) {

            holder.setText(R.id.title, item);

            ImageView img = (ImageView) holder.getView(R.id.img);
            img.setImageDrawable(getResources().getDrawable(imageslist.get(position)));
            // The divider is hidden on the first row only.
            holder.getView(R.id.line).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            // Type 1 is the only click type passed; the handler in initData dispatches on position
            // alone.
            holder.getView(R.id.rootly).setOnClickListener(new ViewListener(mOnViewClickListener, position, 1));

        }

        /**
         * Captures the row position at bind time and forwards taps to the adapter's listener,
         * doing nothing when no listener was given.
         */
        private class ViewListener implements View.OnClickListener {

            OnViewClickListener onViewClickListener;
            int position;
            int type;

            public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
                this.onViewClickListener = onViewClickListener;
                this.position = position;
                this.type = type;
            }

            @Override
            public void onClick(View view) {
                if (onViewClickListener != null) {
                    onViewClickListener.onViewClick(position, type);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Every header tap needs a token. Without one, the user goes to login whichever view was
        // tapped.
        if(!TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())){
        switch (v.getId()) {

            case R.id.erweima_img:

                // If camera access is granted, the scanner opens. If it is refused, a toast
                // pointing to the system settings appears only while the permission is still not
                // granted.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean isGranted) {
                                if (isGranted) {
                                    goScan();
                                } else {//判断是否拒绝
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
            case R.id.myinfo_score_text: {
                Intent intent = new Intent(getMyActivity(), scMyScore_Activity.class);
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);


            }
                break;
            case R.id.myinfo_logo_image:
            case R.id.name_txt_ly: {
                if (mActivity.appl.scloginbean != null&&!TextUtils.isEmpty(mActivity.appl.scloginbean.getToken())) {
                    Intent intent = new Intent(getMyActivity(), scMyInfo_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                } else {
                    Intent intent = new Intent(getMyActivity(), scAccountLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);


                }
            }
            break;
            case R.id.tosign: {
                // The button that leads here is visible only while the extra first row exists (see
                // onResume).
                Intent intent = new Intent(mActivity, sc_manqd_Activity.class);
                ScreenManager.getScreenManager().startPage(mActivity, intent, true);

            }
            break;


            default:
                break;


        }}else{
            Intent intent = new Intent(getMyActivity(), scAccountLogin_Activity.class);
            ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);

        }
    }


    private void goScan() {
        Intent intent = new Intent(mActivity, CaptureActivity.class);
        // Started for a result so the scanned text comes back through onActivityResult under
        // REQUEST_CODE_SCAN.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //扫描结果回调
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            // Reads only a successful scan with data. The decoded text is logged and the bitmap
            // extra is read alongside it.
            String content = data.getStringExtra(DECODED_CONTENT_KEY);
            Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
           LogUtils.e("二维码扫描返回的结果="+content);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //grantResults是我们是否允许了权限，大小与permissions相同，0表示允许
        if (requestCode == 0x0001) {
            // Handles request code 0x0001. The first grant result decides between opening the
            // scanner and a denial toast, and an empty result array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goScan();
            } else {
                mActivity.showToastMessage("您已拒绝权限申请，无法打开相机扫码!");
            }
        }
    }
}
