/*
 * Shows the logged-in student's profile and a list of statistics rows, then lets the user open a
 * radar detail page for one row. initView reads the intent extras, loads the avatar and a process
 * image, wires click listeners, and posts a profile request keyed by the user id. initData creates
 * the list adapter with no data. When the response arrives, onDataSuccess parses it with Gson,
 * fills the name, class, college and position labels, and hands the statistics list to the
 * adapter. userinfo, set from that response, is passed on together with the tapped row's bean when
 * scRadar_Activity is started.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.scZYTP_ZY_adapter;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.sc_manqd_Activity;
import cn.pelnovia.threebook.activity_school.bean.ManHuaXiangBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;

import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.view.ColumnChartView;

public class scZYTP_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.tnew)
    TextView tnew;
    @BindView(R.id.tosign)
    ImageView tosign;
    @BindView(R.id.signed)
    ImageView signed;
    @BindView(R.id.moreinfoly)
    RelativeLayout moreinfoly;
    @BindView(R.id.down_arrow)
    TextView downArrow;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.chart)
    ColumnChartView chart;
    /**
     * Declared here but never assigned in this class; the chart only has zoom turned off.
     */
    ColumnChartData data;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.pjlcimg)
    ImageView pjlcimg;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.info_ly)
    RelativeLayout infoLy;
    @BindView(R.id.zy_ly)
    RelativeLayout zyLy;
    @BindView(R.id.lc_ly)
    RelativeLayout lcLy;

    /**
     * Stays null until a profile response succeeds. A row tapped before that sends a null
     * "userinfo" extra.
     */
    ManHuaXiangBean.UserResultVoBean userinfo;
    /**
     * Created in initData and filled in onDataSuccess, so it must exist before the network
     * response is handled.
     */
    scZYTP_ZY_adapter adapter;

    int showwhich;//0是默认 全部显示

    String showname = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_zhiyetupu;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent. Any other value hides the zyLy block for the
        // whole screen.
        showwhich = getIntent().getIntExtra("showwhich",0);
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default above.
        showname = getIntent().getStringExtra("showname");
        if (showwhich != 0) {
            zyLy.setVisibility(View.GONE);
        }


        // Circle-cropped avatar from the login bean, with a placeholder head image shown until the
        // load finishes.
        Glide.with(this).load(appl.scloginbean.getPhoto()).centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.head_image).transition(DrawableTransitionOptions.withCrossFade()).into(photo);


        String myname = getIntent().getStringExtra("name");
        // The fallback name is used for a null or empty extra. It is overwritten later by the
        // server's name if the profile request succeeds.
        name.setText(TextUtils.isEmpty(myname) ? "张三" : myname);

        navigationBar.setTitle(showname);


        setTextviewDraw("left", 40, 41, t3, R.mipmap.ic_manjauge_proferession);
        setTextviewDraw("left", 40, 40, t4, R.mipmap.ic_man_juaggeprogress);


        // The icon is picked by a substring test, so any sex value containing "0" (for example "0"
        // or "10") gets the men icon; everything else gets the women icon.
        setTextviewDraw("right",30,name,appl.scloginbean.getSex().contains("0") ? R.mipmap.ic_manjuage_menimg : R.mipmap.ic_manjauge_women);
        t1.setOnClickListener(this);
        downArrow.setOnClickListener(this);
        tosign.setOnClickListener(this);
        tosign.setVisibility(View.GONE);
        signed.setOnClickListener(this);
        recy.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recy);

        chart.setZoomEnabled(false);


        // Math.random() makes the URL differ on every load, so Glide's URL-keyed cache never
        // matches and the image is always fetched fresh.
        Glide.with(this).load(HttpConfig.BASE_URL + "/file/images/app-appraisal-process.png?key=" + Math.random()).transition(DrawableTransitionOptions.withCrossFade()).into(pjlcimg);

        // Started last, after the views and listeners are set up, so the response handler can
        // write into them.
        getInfo();
    }

    @Override
    protected void initData() {

        // Starts with no data. The click callback indexes adapter.mData by position, so it relies
        // on the list that onDataSuccess installs.
        adapter = new scZYTP_ZY_adapter(this, null, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int view) {

                Intent intent = new Intent(scZYTP_Activity.this, scRadar_Activity.class);
                intent.putExtra("userinfo", userinfo);
                intent.putExtra("hxbean", adapter.mData.get(position));
                ScreenManager.getScreenManager().startPage(scZYTP_Activity.this, intent, true);
            }
        });

        recy.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        if (v == t1) {
            // t1 has no action
        } else if (v == tosign) {
            ScreenManager.getScreenManager().startPage(this, new Intent(this, sc_manqd_Activity.class), true);
        } else if (v == downArrow) {
            // Toggles the extra-info block. The next line reads the new visibility: visible shows
            // the up arrow, hidden shows the down arrow.
            moreinfoly.setVisibility(moreinfoly.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            setTextviewDraw("left", 40, 32, downArrow, moreinfoly.getVisibility() == View.VISIBLE ? R.mipmap.ic_manjauge_doublearrow_top : R.mipmap.ic_manjauge_doublearrow_down);
        }
    }

    /**
     * Shows a loading dialog that either callback dismisses. The request is tagged with this
     * activity, and its result comes back to this object under Man_HuaXiang_Code.
     */
    private void getInfo() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.Man_HuaXiang)
                .addParam("userCuid", appl.scloginbean.getUserid())
                .tag(this)
                .enqueue(HttpConfig.Man_HuaXiang_Code, this);
    }

    @Override
    public void onDataSuccess(int i, Object o, String s) {
        // Dismissed first, so the dialog closes even for request codes this method ignores or for
        // a response that fails to parse.
        dismissLoadingDialog();
        if (i == HttpConfig.Man_HuaXiang_Code) {
            LogUtils.e("人物画像" + s);

            try {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // kule_BaseBean whose data is a ManHuaXiangBean and not a plain map.
                Type type = new TypeToken<kule_BaseBean<ManHuaXiangBean>>() {
                }.getType();
                kule_BaseBean<ManHuaXiangBean> bean = new Gson().fromJson(s, type);
                // A status of 0 counts as success. Any other status, or a null parse result, shows
                // the failure toast, and the server message is passed to ErrLoginAction only when
                // a bean exists.
                if (bean != null && bean.getStatus() == 0) {

                    userinfo = bean.getData().getUserResultVo();
                    name.setText(userinfo.getName());
                    tnew.setText("班级：" + userinfo.getClassName());
                    t1.setText("院校：" + userinfo.getCollegeName());
                    t2.setText("专业：" + userinfo.getPositionName());


                    // The whole list is replaced rather than merged. notifyDataSetChanged redraws
                    // every row, and scheduleLayoutAnimation replays the RecyclerView's layout
                    // animation on the next layout.
                    adapter.mData = bean.getData().getMajorStatistics();
                    adapter.notifyDataSetChanged();
                    recy.scheduleLayoutAnimation();

                } else {
                    showToastMessage("查询失败");
                    if (bean != null) {
                        ErrLoginAction(bean.getMsg());
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int reqCode, int errorCode, String msg, boolean isNetError) {
        // Closes the dialog opened in getInfo before the shared failure handling runs.
        dismissLoadingDialog();
        commonFail(msg, isNetError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, and the binder searches the window's decor view. The
        // bound fields are null until this call returns.
        ButterKnife.bind(this);
    }

}
