/*
 * Shows a team's training score sheet for the DemoBean passed in under the "bean" extra and
 * forwards the edited total to the student scoring screen. initView reads the bean into the header
 * views and builds the adapter over the shared list. initData then fills that list with six
 * scoring items. The adapter reports each new total through its callback into b11, and onClick
 * copies that text back into the bean's F1 before opening the next page. When the bean's B1 flag
 * is set, the sheet is shown read-only with the stored total, and tt4 becomes the way forward.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scSXGiveScore_Adapter;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.Static;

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

public class scSXGiveScore_Team_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    RelativeLayout.LayoutParams webivewlylp;
    int contentHeight = 0;
    int bottomHandlerHeight = 0;
    scSXGiveScore_Adapter adapter;
    /**
     * Backing list shared with the adapter; initData fills it after the adapter already holds the
     * reference, so items are added in place rather than replaced.
     */
    List<DemoBean> list = new ArrayList<>();
    DemoBean zubean;
    public String ssss;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.tt3)
    TextView tt3;
    @BindView(R.id.tt4)
    TextView tt4;
    @BindView(R.id.b1)
    TextView b1;
    @BindView(R.id.b2)
    TextView b2;
    @BindView(R.id.b3)
    TextView b3;
    @BindView(R.id.b4)
    TextView b4;
    @BindView(R.id.b5)
    TextView b5;
    @BindView(R.id.b6)
    TextView b6;
    @BindView(R.id.b7)
    TextView b7;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.b9)
    TextView b9;
    @BindView(R.id.b10)
    TextView b10;
    @BindView(R.id.b11)
    TextView b11;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;
    sckule_ManJuage_XXFilter_Dialog dialog;
    @BindView(R.id.next)
    TextView next;
    TextView typegate;

    @Override
    protected int getLayoutId() {
        // Layout whose ids must match every @BindView below, or binding fails.
        return R.layout.activity_man_givescode;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through the generated ViewBinding class, which searches the
        // window's decor view, so the layout has to be in place by this point.
        ButterKnife.bind(this);

    }


    @Override
    protected void initView() {
        // The caller must pass a DemoBean under "bean"; every later step in this screen reads it,
        // and a missing extra leaves zubean null.
        zubean = (DemoBean) getIntent().getSerializableExtra("bean");
        navigationBar.setTitle(zubean.getS1() + "实训记录");
        b2.setText(zubean.getS3());
        b4.setText(zubean.getS2());
        // Finished sheet: hides the two outer headers and the next button, and makes tt4 the way
        // forward instead.
        if (zubean.isB1()) {
            tt1.setVisibility(View.INVISIBLE);
            tt3.setVisibility(View.INVISIBLE);
            next.setVisibility(View.GONE);
            tt2.setText("小组实训记录");
            tt4.setOnClickListener(this);
        }
        // A finished sheet keeps next gone; an open one shows it. Both cases register the same
        // listener, so tt4 can still trigger it.
        next.setVisibility(zubean.isB1() ? View.GONE : View.VISIBLE);
        next.setOnClickListener(this);
        recy.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recy);
        // Each edit in the list reports the new sum here, and b11 then holds the value that
        // onClick later parses.
        adapter = new scSXGiveScore_Adapter(this, list, new scSXGiveScore_Adapter.AfterEditClickListener() {
            @Override
            public void afterEdit(int totalscore) {
                b11.setText("" + totalscore);
            }
        });
        // The adapter gets the same finished flag, so its rows follow the read-only state of the
        // header.
        adapter.setIfFinished(zubean.isB1());
        // Seeds b11 with the stored total for a finished sheet (a float F1 of 30 shows "30.0") or
        // with 0 for a new one.
        b11.setText((zubean.isB1() ? zubean.getF1() : 0) + "");
        recy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Five items are fixed. The last one takes whatever remains of the bean's total: a total
        // of 30 gives 30 - 19.5 = 10.5. A total below 19.5 gives a negative value, which is not
        // clamped.
        DemoBean demoBean1 = new DemoBean();
        demoBean1.setS1("软件的启动与初始化设置");
        demoBean1.setF1(6);
        DemoBean demoBean2 = new DemoBean();
        demoBean2.setS1("工作界面");
        demoBean2.setF1(4);
        DemoBean demoBean3 = new DemoBean();
        demoBean3.setS1("基本鼠标操作");
        demoBean3.setF1(3);
        DemoBean demoBean4 = new DemoBean();
        demoBean4.setS1("图形文件管理");
        demoBean4.setF1((float) 2.5);
        DemoBean demoBean5 = new DemoBean();
        demoBean5.setS1("绘图环境设置");
        demoBean5.setF1(4);
        DemoBean demoBean6 = new DemoBean();
        demoBean6.setS1("绘图快捷键");
        // the remaining score after the five fixed items (6 + 4 + 3 + 2.5 + 4)
        demoBean6.setF1(zubean.getF1() - 19.5F);
        list.add(demoBean1);
        list.add(demoBean2);
        list.add(demoBean3);
        list.add(demoBean4);
        list.add(demoBean5);
        list.add(demoBean6);
        // Needs the adapter created in initView; the rows appear only after this notification
        // because the list was empty when the adapter was attached.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == next) {
            // Writes the displayed total back into the bean before it is handed on; the text in
            // b11 must parse as a float.
            zubean.setF1(Float.parseFloat(b11.getText().toString()));
            Intent intent = new Intent(this, scSXGiveScore_Student_Activity.class);
            intent.putExtra("bean", zubean);
            // Opens the student page with the updated bean through ScreenManager, passing true as
            // its third argument.
            ScreenManager.getScreenManager().startPage(this, intent, true);
        } else if (v == tt4) {
            // performClick runs next's listener even while next is gone, so tt4 takes the same
            // path as the first branch.
            next.performClick();
        }
    }

    /**
     * Posts an empty "name" parameter to the address endpoint, tagged with this activity; the
     * reply arrives in onDataSuccess or onDataFailure under addressCode.
     */
    private void getInfo() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.address)
                .addParam("name", "")
                .tag(this)
                .enqueue(HttpConfig.addressCode, this);

    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String net_msg) {
        // The loading dialog is dismissed before the code is checked, so it closes for any request
        // code.
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.addressCode:
                LogUtils.e("添加地址返回结果" + net_msg);
                try {
                    Type type = new TypeToken<kule_BaseBean<Object>>() {}.getType();
                    kule_BaseBean info = new Gson().fromJson(net_msg, type);
                    // Only a parsed body with status 0 counts as success; a null parse result or
                    // any other status falls through to the failure toast.
                    if (info != null && info.getStatus() == 0) {

                        showToastMessage("添加成功");
                        //修改所有地址信息
                        EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
                        Static.isAddressRefresh = true;
                        ScreenManager.getScreenManager().goBlackPage();
                        finish();
                    } else {
                        showToastMessage("添加失败");
                        if (info != null) {
                            // Hands the server's message to the base class only when a body was
                            // parsed.
                            ErrLoginAction(info.getMsg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is logged and reported as a failure.
                    e.printStackTrace();
                    showToastMessage("添加失败");
                    return;
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int cacheCode, String errorMsg, boolean netWork) {
        // Network failures close the loader and leave reporting to the base class's common
        // handler.
        dismissLoadingDialog();
        commonFail(errorMsg, netWork);

    }
}
