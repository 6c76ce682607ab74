/*
 * Builds the personal-center screen: a header with the user's name, avatar and points, a four-cell
 * shortcut grid and a four-row list of account pages, each opening an activity through
 * ScreenManager. Nearly every action first checks the login bean on the host activity's
 * application object for a non-empty token, and sends the user to the code-login page when it is
 * missing. onResume rebuilds the header on every return and, when logged in, posts a points
 * request whose JSON reply comes back to onDataSuccess, matched by IntegralCode. The QR icon asks
 * for camera permission through rxPermissions, launches a scanner for a result, and reads the
 * decoded text in onActivityResult.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseFragment;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.MainActivity;
import cn.pelnovia.threebook.activity_network.activity.extension.MyDownload_Activity;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.AboutMy_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.AccountSecurity_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.MyAddressInfo_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.MyInfo_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.MyScore_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.OrderCenter_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.ResourceCollection_Activity;
import cn.pelnovia.threebook.activity_network.activity.me.ShoppingCarActivity;
import cn.pelnovia.threebook.activity_network.activity.sccenter.DoubleCenter_Activity;
import cn.pelnovia.threebook.activity_network.adapter.MeAdapter;
import cn.pelnovia.threebook.activity_network.bean.MyScoreBean;
import cn.pelnovia.threebook.activity_school.entity.HomeEntity;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.ScrollListView;
import cn.pelnovia.threebook.zxing.android.CaptureActivity;

import com.android.lib.Logger;
import com.android.lib.util.ScreenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心界面
 */
public class MeFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, NetworkOkHttpResponse {
    /**
     * 控制初始化数据是否初始化[保证懒加载 同时只初始化一次.]
     */
    private boolean mInitData;
    /**
     * 控制初始化布局是否初始化[保证视图初始化后才加载数据]
     */
    private boolean mInitLayout;
    private static final String TAG = "MeFragment";
    /**
     * Set in onAttach by casting the context, so this fragment can only be attached to a
     * MainActivity; any other host makes the cast throw ClassCastException.
     */
    private MainActivity mActivity;
    /**
     * Backing list for the grid; initData clears it before refilling, so a repeated call does not
     * append a second set of four cells.
     */
    private List<HomeEntity> mMeEntityList = new ArrayList<>();
    private TextView student_name_text;
    private TextView myinfo_score_text;
    private ImageView myinfo_logo_image;
    private GridView mGridView;
    public ScrollListView myinfo_listview;
    private ImageView erweima_img;
    private LinearLayout myinfo_liner;

    /**
     * No arguments bundle is set; everything the fragment needs comes from the host activity at
     * attach time.
     */
    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void onAttach(Context mActivity) {
        super.onAttach(mActivity);
        // The parameter is named like the field and shadows it, so the field has to be written
        // through this.
        this.mActivity = (MainActivity) mActivity;
    }


    /**
     * 初始化控件
     *
     * @param rootView 该Fragment的父组件
     */
    @Override
    protected void initView(View rootView) {
        student_name_text = (TextView) rootView.findViewById(R.id.student_name_text);
        myinfo_score_text = (TextView) rootView.findViewById(R.id.myinfo_score_text);
        // Puts the gold-coin drawable on the left of the points text through a helper on the host
        // activity.
        mActivity.setTextviewDraw("left", 55, myinfo_score_text, R.mipmap.ic_goldcorn);
        myinfo_logo_image = (ImageView) rootView.findViewById(R.id.myinfo_logo_image);
        erweima_img = (ImageView) rootView.findViewById(R.id.erweima_img);
        mGridView = (GridView) rootView.findViewById(R.id.me_gridView);
        myinfo_listview = (ScrollListView) rootView.findViewById(R.id.myinfo_listview);
        myinfo_liner = (LinearLayout) rootView.findViewById(R.id.myinfo_liner);

        // The header row, the QR icon and the points text all share this fragment's onClick, which
        // tells them apart by view id.
        myinfo_liner.setOnClickListener(this);
        erweima_img.setOnClickListener(this);
        myinfo_score_text.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initData() {
        // The flag is set before initLoadData so its readiness check passes here; if the fragment
        // is not yet visible, the later setUserVisibleHint(true) call does the load instead.
        mInitLayout = true;
        initLoadData();

        // The order must match the position checks in onItemClick: 0 cart, 1 collection, 2
        // download, 3 exam.
        mMeEntityList.clear();
        mMeEntityList.add(new HomeEntity(R.mipmap.ic_shopingcar, "  购物车  "));
        mMeEntityList.add(new HomeEntity(R.mipmap.my_ziyuanshoucang_image, "资源收藏"));
        mMeEntityList.add(new HomeEntity(R.mipmap.my_load_image, "我的下载"));
        mMeEntityList.add(new HomeEntity(R.mipmap.my_kaoshi_image, "我的考试"));

        // getMyActivity() is passed instead of the field so that a null field falls back to
        // getActivity().
        mGridView.setAdapter(new MeAdapter(getMyActivity(), mMeEntityList));
        mGridView.setOnItemClickListener(this);
        // title and image are parallel arrays, title[i] paired with image[i], and ListAdapter's
        // click handler reads positions 0 to 3 as order center, address, account security and
        // about, so adding or reordering a row means changing all three together.
        String[] title = {"订单中心", "我的收货地址", "账号与安全", "关于"};
        int[] image = {R.mipmap.my_order_image, R.mipmap.my_address_image, R.mipmap.my_account_image, R.mipmap.ic_about};
        ListAdapter listAdapter = new ListAdapter(title, image);
        myinfo_listview.setAdapter(listAdapter);
    }

    @Override
    public void onResume() {
        // Login test used throughout the class: the bean exists and its token is non-empty. The
        // nickname is shown, with the username as fallback when the nickname is empty.
        if (mActivity.appl.loginbean != null && !TextUtils.isEmpty(mActivity.appl.loginbean.getToken())) {
            student_name_text.setText(TextUtils.isEmpty(mActivity.appl.loginbean.getNickname()) ? mActivity.appl.loginbean.getUsername() : mActivity.appl.loginbean.getNickname());
            // A fresh points request is posted on every resume; because this fragment is the
            // NetworkOkHttpResponse, the reply arrives in onDataSuccess or onDataFailure with
            // request code IntegralCode.
            NetWorkRequest.getRequestManager().post().url(HttpConfig.integral).tag(this).enqueue(IntegralCode, this);
            // The avatar is circle-cropped and shows the head_image placeholder until the photo
            // loads.
            Glide.with(getMyActivity()).load(mActivity.appl.loginbean.getPhoto())
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))//圆形裁剪头像
                    .placeholder(R.mipmap.head_image)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(myinfo_logo_image);
            myinfo_score_text.setVisibility(View.VISIBLE);
            student_name_text.setVisibility(View.VISIBLE);
        } else {
            // Logged-out state hides the points text and resets it to zero, so a score from an
            // earlier session is not left in the view.
            myinfo_score_text.setVisibility(View.GONE);
            student_name_text.setText("登录/注册");
            myinfo_score_text.setText("0积分");
            // Replaces any avatar left from an earlier session with the default head image
            // placeholder.
            Glide.with(getMyActivity()).load("")
                    .centerCrop()
                    .placeholder(R.mipmap.head_image)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(myinfo_logo_image);
        }
        super.onResume();
    }

    /**
     * 初始化加载数据
     */
    private void initLoadData() {
        // Loads at most once: the fragment must be visible, initData must have run, and no load
        // may have happened yet. Example: setUserVisibleHint(true) arriving before initData finds
        // mInitLayout false and does nothing; the call from initData then loads, and every later
        // call only logs.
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
        // The flag is set first so later visibility changes take the logging branch; the load
        // itself only logs.
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }


    /**
     * 当fragment可见属性改变时的回调
     *
     * @param isVisibleToUser 是否显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a check; hiding the fragment never resets mInitData.
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    private MainActivity getMyActivity() {
        // Falls back to getActivity() when onAttach has not set the field.
        return mActivity == null ? (MainActivity) getActivity() : mActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions follow the order built in initData; when not logged in, every cell opens
        // the login page instead.
        if (mActivity.appl.loginbean != null && !TextUtils.isEmpty(mActivity.appl.loginbean.getToken())) {
            if (position == 0) {
                Intent videoIntent = new Intent(getMyActivity(), ShoppingCarActivity.class);
                ScreenManager.getScreenManager().startPage(getMyActivity(), videoIntent, true);
            } else if (position == 1) {
                Intent videoIntent = new Intent(getMyActivity(), ResourceCollection_Activity.class);
                ScreenManager.getScreenManager().startPage(getMyActivity(), videoIntent, true);
            } else if (position == 2) {
                Intent videoIntent = new Intent(getMyActivity(), MyDownload_Activity.class);
                ScreenManager.getScreenManager().startPage(getMyActivity(), videoIntent, true);
            } else if (position == 3) {
                Intent askIntent = new Intent(getMyActivity(), DoubleCenter_Activity.class);
                // The exam cell reuses DoubleCenter_Activity and passes the cell's label as the
                // "name" extra.
                askIntent.putExtra("name", "我的考试");
                ScreenManager.getScreenManager().startPage(getMyActivity(), askIntent, true);
            }
        } else {
            Intent loginIntent = new Intent(getMyActivity(), CodeLogin_Activity.class);
            ScreenManager.getScreenManager().startPage(getMyActivity(), loginIntent, true);
        }
    }

    @Override
    public void onClick(View view) {
        // Not logged in means any of the three clickable views opens the login page.
        if (mActivity.appl.loginbean != null && !TextUtils.isEmpty(mActivity.appl.loginbean.getToken())) {
            switch (view.getId()) {
                case R.id.myinfo_liner:
                    if (mActivity.appl.loginbean != null && !TextUtils.isEmpty(mActivity.appl.loginbean.getToken())) {
                        Intent loginIntent = new Intent(getMyActivity(), MyInfo_Activity.class);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), loginIntent, true);
                    } else {
                        Intent loginIntent = new Intent(getMyActivity(), CodeLogin_Activity.class);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), loginIntent, true);
                    }
                    break;
                case R.id.myinfo_score_text:
                    Intent videoIntent1 = new Intent(getMyActivity(), MyScore_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), videoIntent1, true);
                    break;
                case R.id.erweima_img:
                    // onNext receives true when the camera permission is granted and opens the
                    // scanner; onSubscribe, onError and onComplete do nothing.
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        goScan();
                                    } else {
                                        // On a false result the permission is checked again, and
                                        // the toast pointing to the app's settings is shown only
                                        // if it is still not granted.
                                        boolean granted = rxPermissions.isGranted(Manifest.permission.CAMERA);
                                        if (!granted) {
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
            }

        } else {
            Intent loginIntent = new Intent(getMyActivity(), CodeLogin_Activity.class);
            ScreenManager.getScreenManager().startPage(getMyActivity(), loginIntent, true);
        }
    }

    private void goScan() {
        Intent intent = new Intent(mActivity, CaptureActivity.class);
        // Started for a result with REQUEST_CODE_SCAN so onActivityResult can recognise the
        // scanner's reply.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * 二维码扫描结果后回调处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to this fragment's own scan request is handled; cancelled scans
        // and other request codes are ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {//若为本页面的扫码请求
            if (data != null) {
                // The decoded text and bitmap are read from the reply; the text is only logged.
                String content = data.getStringExtra(DECODED_CONTENT_KEY);//获取扫描的信息
                Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                LogUtils.e("二维码扫描返回的结果=" + content);
            }
        }
    }

    /**
     * 打开相机扫码申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles request code 1 only, apart from the rxPermissions path above; an empty
        // grantResults array counts as a denial and shows the toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goScan();
            } else {
                mActivity.showToastMessage("您已拒绝权限申请，无法打开相机扫码!");
            }
        }
    }


    /**
     * Extra names read from the scanner's result intent; they must equal the names the scanner
     * writes under, or getStringExtra and getParcelableExtra return null.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Request code for the scanner, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;

    /**
     * Holds a row's two child views on the row's tag, so a recycled row skips findViewById.
     */
    public class ViewHolder {
        private ImageView myinfo_logo_image;      //个人中心item图标
        private TextView myinfo_title_text;       //个人中心item标题
    }

    /**
     * Adapter over the parallel title and image arrays passed in from initData.
     */
    class ListAdapter extends BaseAdapter {
        public String[] title;
        public int[] image;

        public ListAdapter(String[] title, int[] image) {
            this.title = title;
            this.image = image;
        }

        @Override
        public int getCount() {
            // The count comes from title alone, so image must be at least as long or getView
            // throws ArrayIndexOutOfBoundsException.
            return title.length;
        }

        @Override
        public Object getItem(int position) {
            return title[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            // A null convertView means a new row is inflated and its holder stored; otherwise the
            // recycled row's holder is read back from its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflated with a null parent, so the row's layout params are not taken from the
                // ListView.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_mainmyinfo_item, null);
                viewHolder.myinfo_logo_image = (ImageView) view.findViewById(R.id.myinfo_logo_image);
                viewHolder.myinfo_title_text = (TextView) view.findViewById(R.id.myinfo_title_text);
                view.setTag(viewHolder);//将ViewHolder存储在View中
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();//重新获取ViewHolder
            }
            viewHolder.myinfo_logo_image.setImageResource(image[position]);
            // Appending an empty string makes a null title display as the text "null" instead of
            // throwing.
            viewHolder.myinfo_title_text.setText(title[position] + "");
            // A new listener is set on every bind and captures the current position, so a recycled
            // row opens the page for the position it now shows. Rows 0 to 2 need a login; row 3
            // opens the about page either way.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == 0) {
                        if (mActivity.appl.loginbean != null && !TextUtils.isEmpty(mActivity.appl.loginbean.getToken())) {
                            Intent loginIntent = new Intent(getMyActivity(), OrderCenter_Activity.class);
                            ScreenManager.getScreenManager().startPage(getMyActivity(), loginIntent, true);
                        } else {
                            Intent loginIntent = new Intent(getMyActivity(), CodeLogin_Activity.class);
                            ScreenManager.getScreenManager().startPage(getMyActivity(), loginIntent, true);
                        }

                    } else if (position == 1) {
                        if (mActivity.appl.loginbean != null && !TextUtils.isEmpty(mActivity.appl.loginbean.getToken())) {
                            Intent loginIntent = new Intent(getMyActivity(), MyAddressInfo_Activity.class);
                            ScreenManager.getScreenManager().startPage(getMyActivity(), loginIntent, true);
                        } else {
                            Intent loginIntent = new Intent(getMyActivity(), CodeLogin_Activity.class);
                            ScreenManager.getScreenManager().startPage(getMyActivity(), loginIntent, true);
                        }
                    } else if (position == 2) {
                        if (mActivity.appl.loginbean != null && !TextUtils.isEmpty(mActivity.appl.loginbean.getToken())) {
                            Intent loginIntent = new Intent(getMyActivity(), AccountSecurity_Activity.class);
                            ScreenManager.getScreenManager().startPage(getMyActivity(), loginIntent, true);
                        } else {
                            Intent loginIntent = new Intent(getMyActivity(), CodeLogin_Activity.class);
                            ScreenManager.getScreenManager().startPage(getMyActivity(), loginIntent, true);
                        }
                    } else if (position == 3) {
                        Intent loginIntent = new Intent(getMyActivity(), AboutMy_Activity.class);
                        ScreenManager.getScreenManager().startPage(getMyActivity(), loginIntent, true);
                    }

                }
            });
            return view;
        }
    }

    /**
     * Request code that tags the points request in onResume and is matched in onDataSuccess.
     */
    private final int IntegralCode = 10019;

    /**
     * 获取用户当前积分结果回调
     */
    @Override
    public void onDataSuccess(int requestCode, Object t, String jsonData) {
        // Replies with any other request code are ignored here.
        if (requestCode == IntegralCode) {
            LogUtils.e("获取用户当前积分结果=" + jsonData);
            try {
                // An anonymous TypeToken keeps the generic type kule_BaseBean<MyScoreBean> so Gson
                // can fill the nested data field.
                Type listType = new TypeToken<kule_BaseBean<MyScoreBean>>() {
                }.getType();
                kule_BaseBean<MyScoreBean> bean = new Gson().fromJson(jsonData, listType);

                // Status 0 is taken as success and a null data object shows as zero; for example,
                // currentScore 120 gives the text "120积分". Any other status passes the server
                // message to ErrLoginAction.
                if (bean != null && bean.getStatus() == 0) {
                    myinfo_score_text.setText((bean.getData() == null ? 0 : bean.getData().getCurrentScore()) + "积分");
                } else if (bean != null) {
                    ErrLoginAction(bean.getMsg());
                }

            } catch (JsonSyntaxException e) {
                // Malformed JSON is only printed, so the points text keeps its previous value.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDataFailure(int requestCode, int statesCode, String message, boolean netWorkState) {
        // Called for any failed request, whatever its request code; the message and network-state
        // flag are handed to the host activity's commonFail.
        getMyActivity().commonFail(message, netWorkState);
    }


}
