/*
 * Shows a practical-training screen: a list of four fixed records, a filter button that opens a
 * dialog, and a pull-to-refresh wrapper around the list. initView binds the list, the layout and
 * the click handlers. initData builds the filter groups that the dialog receives the first time t1
 * is clicked. The dialog reports its result back through onRight, which writes it into fliterInfo.
 * getInfo posts one request through NetWorkRequest, and the answer comes back through the
 * NetworkOkHttpResponse callbacks onDataSuccess and onDataFailure, which are matched to the
 * request by its request code.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scManSXAdapter1;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.Static;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SX_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.tt3)
    TextView tt3;
    @BindView(R.id.recy1)
    RecyclerView recy;

    RelativeLayout.LayoutParams webivewlylp;
    int contentHeight = 0;
    int bottomHandlerHeight = 0;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fliter_info)
    TextView fliterInfo;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.ly1)
    LinearLayout ly1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_sx;
    }

    /**
     * Holds the records the adapter shows; initView fills it once with four entries before the
     * adapter is built.
     */
    List<DemoBean> list = new ArrayList<>();
    scManSXAdapter1 adapter;
    /**
     * Built lazily on the first click on t1 and then reused, so every later click shows the same
     * instance.
     */
    sckule_ManJuage_XXFilter_Dialog dialog;

    /**
     * Holds two groups, built in initData: two entries whose S2 is "状态", then three whose S2 is
     * "专业". The dialog receives this list when it is constructed.
     */
    List<List<DemoBean>> fliter_content;

    /**
     * Read from the launching intent in initView; getStringExtra returns null when the extra is
     * absent.
     */
    public String ssss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field from the content view; initView and onClick read their
        // views through these fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ssss = getIntent().getStringExtra("ssss");
        navigationBar.setTitle("实训");

        /**
         * 给控件设置自适应宽高
         * */
        ly1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes the listener before resizing, because the setLayoutParams calls below
                // trigger another layout pass, which would fire the listener again.
                ly1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = ly1.getWidth();
                for (int i = 0; i < ly1.getChildCount(); i++) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ly1.getChildAt(i).getLayoutParams();
                    // Integer division gives each child an equal share and drops the remainder: a
                    // width of 1081 px gives 360 px each, leaving 1 px unused.
                    lp.width = width / 3;
                    ly1.getChildAt(i).setLayoutParams(lp);
                }
            }
        });

        setTextviewDraw("right", 32, 37, t1, R.mipmap.ic_man_ll_shaixuan);
        t1.setOnClickListener(this);

        setTextviewDraw("left", 42, 35, t2, R.mipmap.ic_man_menu);

        //设置刷新控件的样式
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        // Refreshing only hides the spinner after 500 ms; the list and its data are left
        // unchanged.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 处理刷新事件
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });

        recy.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recy);

        DemoBean b1 = new DemoBean();
        b1.setS1("混凝土拌合物试拌");
        b1.setS2("学员甲");
        b1.setS3("合格");

        DemoBean b2 = new DemoBean();
        b2.setS1("防水层施工");
        b2.setS2("学员乙");
        b2.setS3("不合格");

        DemoBean b3 = new DemoBean();
        b3.setS1("路基平整度检测");
        b3.setS2("学员丙");
        b3.setS3("合格");


        DemoBean b4 = new DemoBean();
        b4.setS1("防水层检测");
        b4.setS2("学员丁");
        b4.setS3("合格");

        list.add(b1);
        list.add(b2);
        list.add(b3);
        list.add(b4);

        // The click handler ignores both position and state, so every row opens the same
        // scSXContent_Activity page.
        adapter = new scManSXAdapter1(this, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int state) {
                ScreenManager.getScreenManager().startPage(SX_Activity.this, new Intent(SX_Activity.this, scSXContent_Activity.class), true);
            }
        });
        adapter.setIfshowButtom(false);
        recy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Groups are added in order, so the status group sits at index 0 and the major group at
        // index 1.
        fliter_content = new ArrayList<>();

        List<DemoBean> b1 = new ArrayList<>();
        DemoBean zhuangtai1 = new DemoBean();
        zhuangtai1.setS1("状态数据1");
        zhuangtai1.setS2("状态");

        DemoBean zhuangtai2 = new DemoBean();
        zhuangtai2.setS1("状态数据2");
        zhuangtai2.setS2("状态");

        b1.add(zhuangtai1);
        b1.add(zhuangtai2);

        List<DemoBean> b2 = new ArrayList<>();
        DemoBean zhuanye1 = new DemoBean();
        zhuanye1.setS1("专业数据1");
        zhuanye1.setS2("专业");

        DemoBean zhuanye2 = new DemoBean();
        zhuanye2.setS1("专业数据2");
        zhuanye2.setS2("专业");

        DemoBean zhuanye3 = new DemoBean();
        zhuanye3.setS1("专业数据3");
        zhuanye3.setS2("专业");

        b2.add(zhuanye1);
        b2.add(zhuanye2);
        b2.add(zhuanye3);

        fliter_content.add(b1);
        fliter_content.add(b2);
    }

    @Override
    public void onClick(View view) {
        // Only t1 registers this activity as its click listener, so the comparison checks which
        // view was clicked.
        if (view == t1) {
            if (dialog == null) {
                dialog = new sckule_ManJuage_XXFilter_Dialog(SX_Activity.this, R.style.full_screen_dialog, fliter_content, new sckule_ManJuage_XXFilter_Dialog.OnDialogClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight(String x) {
                        // x is parsed as HTML, so any markup the dialog puts in its result string
                        // is rendered rather than shown as text.
                        fliterInfo.setText(Html.fromHtml(x));

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                dialog.show();
            } else {
                dialog.show();
            }

        }
    }


    /**
     * 测试接口地址
     */
    private void getInfo() {
        // Shown before the request is sent; both callbacks dismiss it whichever way the request
        // ends.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.address)
                .addParam("name", "")
                .tag(this)
                .enqueue(HttpConfig.addressCode, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object result, String data) {
        dismissLoadingDialog();
        // Results with any other request code are ignored, apart from dismissing the loading
        // dialog.
        if (requestCode == HttpConfig.addressCode) {
            LogUtils.e("添加地址返回结果" + data);
            try {
                // The anonymous TypeToken subclass keeps the generic type kule_BaseBean<Object> so
                // that Gson can parse into it.
                Type type = new TypeToken<kule_BaseBean<Object>>() {
                }.getType();
                kule_BaseBean<Object> dd = new Gson().fromJson(data, type);
                // A status of 0 counts as success. dd is checked for null because Gson returns
                // null for empty input.
                if (dd != null && dd.getStatus() == 0) {
                    showToastMessage("添加成功");
                    //发送EventBus去更新地址列表
                    EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
                    Static.isAddressRefresh = true;
                    ScreenManager.getScreenManager().goBlackPage();
                    this.finish();
                } else {
                    showToastMessage("添加失败");
                    if (dd != null) {
                        ErrLoginAction(dd.getMsg());
                    }
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean showTip) {
        // The loading dialog is dismissed for every failure; the message and whether to show it
        // are handed to commonFail.
        dismissLoadingDialog();
        commonFail(errorMsg, showTip);
    }
}
