/*
 * Builds the account tab: a header showing the user, a four-cell shortcut grid and a four-row menu
 * list. The grid and list are filled once in initData. The header is redrawn in onResume from the
 * login object stored under "userInfo". For a stored user flagged as logged in, the header shows
 * the name and a round avatar loaded with Glide, and posts a points request whose reply is written
 * in onDataSuccess; otherwise it shows the login prompt and hides the points row. Every click path
 * reads the UserConfig login string instead, and any value other than "true" sends the user to the
 * code-login screen.
 */
package cn.pelnovia.threebook.fragment;

import android.content.Context;
import android.content.Intent;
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

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.MainActivity;
import cn.pelnovia.threebook.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity.me.AboutMy_Activity;
import cn.pelnovia.threebook.activity.me.AccountSecurity_Activity;
import cn.pelnovia.threebook.activity.me.MyAddressInfo_Activity;
import cn.pelnovia.threebook.activity.me.MyCollection_Activity;
import cn.pelnovia.threebook.activity.me.MyInfo_Activity;
import cn.pelnovia.threebook.activity.me.MyScore_Activity;
import cn.pelnovia.threebook.activity.me.OrderCenter_Activity;
import cn.pelnovia.threebook.activity.sccenter.DoubleCenter_Activity;
import cn.pelnovia.threebook.adapter.MeAdapter;
import cn.pelnovia.threebook.bean.LoginBean;
import cn.pelnovia.threebook.entity.HomeEntity;
import cn.pelnovia.threebook.entity.IntegralEntity;
import cn.pelnovia.threebook.util.SPUtil;
import cn.pelnovia.threebook.util.ScrollListView;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.Logger;
import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the grid's item listener, the header views' click listener and the network callback.
 * The request type passed back to onDataSuccess is not checked, so any reply delivered here is
 * parsed as points.
 */
public class MeFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "MeFragment";
    /**
     * Cached in onAttach; getMyActivity falls back to getActivity while this is still null.
     */
    private MainActivity mActivity;
    /**
     * Set in initData and read by initLoadData; together with mInitData it lets loadData run at
     * most once per fragment instance, because nothing in this class resets mInitData.
     */
    private boolean mInitLayout;
    private boolean mInitData;
    private GridView mGridView;
    /**
     * Cleared and refilled in initData so a repeated call does not add a second set of cells.
     */
    private List<HomeEntity> mMeEntityList = new ArrayList<>();
    private ImageView myinfo_logo_image;
    public ScrollListView myinfo_listview;
    private LinearLayout myscore_liner;
    private LinearLayout myinfo_liner;
    private TextView login_register_text;
    private TextView myinfo_zhiwei_text;
    private TextView student_name_text;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any host other than
        // MainActivity.
        mActivity = (MainActivity) context;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view) {
        student_name_text = view.findViewById(R.id.student_name_text);
        myinfo_zhiwei_text = view.findViewById(R.id.myinfo_zhiwei_text);
        myinfo_logo_image = view.findViewById(R.id.myinfo_logo_image);
        mGridView = view.findViewById(R.id.me_gridView);

        myinfo_listview = view.findViewById(R.id.myinfo_listview);
        myinfo_liner = view.findViewById(R.id.myinfo_liner);

        myscore_liner = view.findViewById(R.id.myscore_liner);
        // All three header views share this fragment's onClick, which branches on the clicked
        // view's id.
        myinfo_liner.setOnClickListener(this);
        myscore_liner.setOnClickListener(this);
        login_register_text = view.findViewById(R.id.login_register_text);
        login_register_text.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Set before initLoadData so the gate can pass on this very call when the page is already
        // visible.
        mInitLayout = true;
        initLoadData();

        //第一个参数：图标   第二个参数为：文字描述
        mMeEntityList.clear();
        mMeEntityList.add(new HomeEntity(R.mipmap.my_upload_image, "我的上传"));
        mMeEntityList.add(new HomeEntity(R.mipmap.my_ziyuanshoucang_image, "资源收藏"));
        mMeEntityList.add(new HomeEntity(R.mipmap.my_load_image, "我的下载"));
        mMeEntityList.add(new HomeEntity(R.mipmap.my_kaoshi_image, "我的考试"));
        // The order of the adds fixes the positions onItemClick branches on: 0 upload, 1
        // collection, 2 download, 3 exam.
        mGridView.setAdapter(new MeAdapter(getMyActivity(), mMeEntityList));
        mGridView.setOnItemClickListener(this);

        //最下边的listview：订单中心、收货地址、账号与安全、关于
        String[] title = new String[]{"订单中心", "我的收货地址", "账号与安全", "关于"};
        int[] image = new int[]{R.mipmap.my_order_image, R.mipmap.my_address_image, R.mipmap.my_account_image, R.mipmap.ic_about};
        ListAdapter adapter = new ListAdapter(title, image);
        myinfo_listview.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from the login or profile screens redraws the header
        // from whatever is stored at that moment.
        LoginBean loginBean = (LoginBean) SPUtil.getObject(getMyActivity(),"userInfo");
        // Each link of the chain is null-checked before isIflog, so a missing or partly filled
        // stored object falls through to the logged-out branch.
        if (loginBean != null && loginBean.getData() != null && loginBean.getData().getUser() != null && loginBean.getData().getUser().isIflog()) {
            // An empty nickname falls back to the username; for example, nickname "" and username
            // "reader01" shows "reader01". The points request posted next is tagged with this
            // fragment, and its reply arrives later in onDataSuccess or onDataFailure.
            student_name_text.setText(TextUtils.isEmpty(loginBean.getData().getUser().getNickname()) ? loginBean.getData().getUser().getUsername() : loginBean.getData().getUser().getNickname());
            //请求积分
            NetWorkRequest.getRequestManager().post().url(HttpConfig.integral)
                    .tag(this).enqueue(10036, this);
            // CircleCrop turns the photo into a round avatar, and head_image is shown until the
            // photo loads.
            Glide.with(getMyActivity()).load(loginBean.getData().getUser().getPhoto())
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.head_image).into(myinfo_logo_image);
            myscore_liner.setVisibility(View.VISIBLE);
            student_name_text.setVisibility(View.VISIBLE);
            login_register_text.setVisibility(View.GONE);
        } else {//未登录状态，不显示姓名、不显示积分、顶部圆圈里显示默认图片
            student_name_text.setVisibility(View.GONE);
            // Resets the points text, which may still hold the value from an earlier logged-in
            // resume.
            myinfo_zhiwei_text.setText("0积分");
            // A new Glide request into the same ImageView replaces any avatar request made on an
            // earlier logged-in resume.
            Glide.with(getMyActivity()).load("").centerCrop().placeholder(R.mipmap.head_image).into(myinfo_logo_image);
            myscore_liner.setVisibility(View.GONE);
            login_register_text.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * Passes only when the page is visible, its layout has been initialised and nothing has been
     * loaded yet. It is called from both initData and setUserVisibleHint(true), so whichever comes
     * second triggers the load. For example, if the hint arrives before initData, mInitLayout is
     * still false and nothing happens until initData runs.
     */
    private void initLoadData() {
        //如果视图没有初始化 或者数据已经获取也不进行加载数据
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            // After the first load, any later call only logs.
            Logger.e(TAG, "更新数据");
        }
    }

    private void loadData() {
        // Only sets the flag and logs; no data is fetched here.
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible re-checks the gate; hiding the page does nothing.
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    private MainActivity getMyActivity() {
        return mActivity == null ? (MainActivity) getActivity() : mActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A plain string comparison: any value other than exactly "true" counts as logged out.
        // Positions outside 0–3 do nothing.
        if (UserConfig.getInstance().getLogin().equals("true")) {
            if (position == 0) {
                //我的上传
                Intent intent = new Intent(getMyActivity(), DoubleCenter_Activity.class);
                // Cells 0, 2 and 3 open the same activity and differ only in this "name" extra.
                intent.putExtra("name", "我的上传");
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
            } else if (position == 1) {
                //资源收藏
                Intent intent = new Intent(getMyActivity(), MyCollection_Activity.class);
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
            } else if (position == 2) {
                //我的下载
                Intent intent = new Intent(getMyActivity(), DoubleCenter_Activity.class);
                intent.putExtra("name", "我的下载");
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
            } else if (position == 3) {
                //我的考试
                Intent intent = new Intent(getMyActivity(), DoubleCenter_Activity.class);
                intent.putExtra("name", "我的考试");
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
            }
        } else {
            Intent intent = new Intent(getMyActivity(), CodeLogin_Activity.class);
            ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
        }
    }

    @Override
    public void onClick(View v) {
        if (UserConfig.getInstance().getLogin().equals("true")) {
            // Reached only when logged in. onResume hides login_register_text in that state, but
            // its case still routes to login.
            switch (v.getId()) {
                case R.id.myinfo_liner:
                    Intent intent = new Intent(getMyActivity(), MyInfo_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                    break;
                case R.id.myscore_liner:
                    //我的积分
                    Intent intent2 = new Intent(getMyActivity(), MyScore_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent2, true);
                    break;
                case R.id.login_register_text:
                    //登录/注册
                    Intent intent3 = new Intent(getMyActivity(), CodeLogin_Activity.class);
                    ScreenManager.getScreenManager().startPage(getMyActivity(), intent3, true);
                    break;
            }
        } else {
            // When logged out, a click on any of the three header views opens the login screen,
            // whatever its id.
            Intent intent3 = new Intent(getMyActivity(), CodeLogin_Activity.class);
            ScreenManager.getScreenManager().startPage(getMyActivity(), intent3, true);
        }
    }

    /**
     * An inner class, so it uses the fragment's getActivity and getMyActivity for inflation and
     * navigation.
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
            // The row count comes from title alone; image is indexed with the same position.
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
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in the view's tag, so findViewById runs
            // once per inflated row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_mainmyinfo_item, null);
                holder.myinfo_logo_image = convertView.findViewById(R.id.myinfo_logo_image);
                holder.myinfo_title_text = convertView.findViewById(R.id.myinfo_title_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.myinfo_logo_image.setImageResource(image[position]);
            holder.myinfo_title_text.setText(title[position] + "");
            // The listener is set again on every bind, so a recycled row always carries a listener
            // for its current position, captured as the final parameter.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The cases follow title order: 0 order centre, 1 address, 2 account, 3 about.
                    // Only About opens without checking login.
                    switch (position) {
                        case 0:
                            //订单中心
                            if (UserConfig.getInstance().getLogin().equals("true")) {
                                Intent intent = new Intent(getMyActivity(), OrderCenter_Activity.class);
                                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                            } else {
                                Intent intent = new Intent(getMyActivity(), CodeLogin_Activity.class);
                                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                            }
                            break;
                        case 1:
                            //我的收货地址
                            if (UserConfig.getInstance().getLogin().equals("true")) {
                                Intent intent3 = new Intent(getMyActivity(), MyAddressInfo_Activity.class);
                                ScreenManager.getScreenManager().startPage(getMyActivity(), intent3, true);
                            } else {
                                Intent intent = new Intent(getMyActivity(), CodeLogin_Activity.class);
                                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                            }
                            break;
                        case 2:
                            //账号与安全
                            if (UserConfig.getInstance().getLogin().equals("true")) {
                                Intent intent2 = new Intent(getMyActivity(), AccountSecurity_Activity.class);
                                ScreenManager.getScreenManager().startPage(getMyActivity(), intent2, true);
                            } else {
                                Intent intent = new Intent(getMyActivity(), CodeLogin_Activity.class);
                                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
                            }
                            break;
                        case 3:
                            Intent intent2 = new Intent(getMyActivity(), AboutMy_Activity.class);
                            ScreenManager.getScreenManager().startPage(getMyActivity(), intent2, true);
                            break;
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * Holds one row's icon and title views and is kept in that row's tag by ListAdapter.getView.
     */
    public class ViewHolder {
        private ImageView myinfo_logo_image;
        private TextView myinfo_title_text;
    }

    @Override
    public void onDataSuccess(int type, Object obj, String response) {
        // The parsed data is followed by the points suffix; for example, data 120 shows "120积分".
        // If parsing returns null, the text from onResume stays unchanged.
        IntegralEntity integralEntity = GsonUtil.fromJson(response, IntegralEntity.class);
        if (integralEntity != null) {
            myinfo_zhiwei_text.setText(integralEntity.getData() + "积分");
        }
    }

    @Override
    public void onDataFailure(int type, int code, String respons, boolean response) {
        // Passes the failure message and flag to the host activity's shared failure handler.
        getMyActivity().commonFail(respons, response);
    }
}
