/*
 * Shows one group's students and their scores, based on a DemoBean passed in the launching intent
 * under "bean". initView uses that bean for the title, the group-score header and a finished flag.
 * It builds five fixed student rows, each scored with the group score truncated to int, and hands
 * them to the list adapter. After the first layout pass it divides the width of ly1 equally among
 * its children. getInfo posts a request whose reply is handled by onDataSuccess or onDataFailure,
 * both of which first close the loading dialog.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.os.Bundle;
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
import cn.pelnovia.threebook.activity_school.adapter.scSXGiveScore_StudentsListAdapter;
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

public class scSXGiveScore_Student_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    /**
     * The five rows placed in list; they are created in initView and are not read from any server
     * reply.
     */
    DemoBean student1,student2,student3,student4,student5;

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
    @BindView(R.id.tt5)
    TextView tt5;
    @BindView(R.id.tt6)
    TextView tt6;
    @BindView(R.id.recy)
    RecyclerView recy;

    /**
     * Backing list shared with the adapter. It is only appended to, so running initView a second
     * time would add duplicate rows.
     */
    List<DemoBean> list=new ArrayList<>();
    scSXGiveScore_StudentsListAdapter adapter;
    /**
     * Group bean from the intent. getS1 prefixes the title, getF1 is the group score, and isB1
     * switches the screen into finished mode.
     */
    DemoBean zubean;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;
    @BindView(R.id.ly1)
    LinearLayout ll;
    public String ssss;
    TextView typegate;
    RelativeLayout.LayoutParams webivewlylp;
    int contentHeight = 0;
    int bottomHandlerHeight = 0;
    sckule_ManJuage_XXFilter_Dialog dialog;
    /**
     * Width of ly1 measured by the global layout listener; it stays 0 until that listener runs.
     */
    int lywidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against the window's decor view; until this call returns,
        // those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_givescode_student;
    }

    @Override
    protected void initView() {
        // Without a "bean" extra this cast yields null, and the next line then throws
        // NullPointerException.
        zubean= (DemoBean) getIntent().getSerializableExtra("bean");
        navigationBar.setTitle(zubean.getS1()+"实训记录");
        setTextviewDraw("left",42,35,tt5,R.mipmap.ic_man_menu);
        // The header shows getF1 as it is, but each student row gets it truncated by the int cast.
        // For example, a group score of 87.5 appears in full in the header, while every student
        // row receives 87.
        tt6.setText("小组得分："+zubean.getF1());
        // In finished mode tt1 and tt3 are hidden but keep their space, and tt2 becomes the only
        // view that uses this activity as its click listener.
        if(zubean.isB1()){ tt1.setVisibility(View.INVISIBLE);
            tt3.setVisibility(View.INVISIBLE);
        tt2.setText("小组实训记录"); tt2.setOnClickListener(this); }
        recy.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recy);
        student1=new DemoBean(); student1.setS1("214001");
        student1.setS2("学生一");student1.setS3("小组1");student1.setI1((int) zubean.getF1());
        student2=new DemoBean(); student2.setS1("214031");
        student2.setS2("学生二");student2.setS3("小组1");student2.setI1((int) zubean.getF1());
        student3=new DemoBean();student3.setS1("214024");
        student3.setS2("学生三");student3.setS3("小组2");student3.setI1((int) zubean.getF1());
        student4=new DemoBean();student4.setS1("214017");
        student4.setS2("学生四");student4.setS3("小组2");student4.setI1((int) zubean.getF1());
        student5=new DemoBean(); student5.setS1("214018");
        student5.setS2("学生五");student5.setS3("小组2");student5.setI1((int) zubean.getF1());
        list.add(student1); list.add(student2);
        list.add(student3);list.add(student4);list.add(student5);
        // Row clicks are given an empty callback, so tapping a row does nothing on this screen.
        adapter=new scSXGiveScore_StudentsListAdapter(this, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {

            }
        });
        // The adapter is given the same isB1 flag that changes the header. The second call repeats
        // the same value.
        adapter.setIfFinished(zubean.isB1());
        adapter.setIfFinished(zubean.isB1());
        recy.setAdapter(adapter);

        // 布局完成后将各子视图平分宽度
        ll.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed before the layout params change; otherwise each
                        // relayout triggered by setLayoutParams would run it again.
                        ll.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        lywidth = ll.getWidth();
                        for(int i=0;i<ll.getChildCount();i++){
                            LinearLayout.LayoutParams ll1=(LinearLayout.LayoutParams) ll.getChildAt(i).getLayoutParams();
                            // Integer division: a width of 1000 split among 3 children gives 333
                            // each, leaving 1 pixel unused. With no children the loop body never
                            // runs, so there is no division by zero.
                            ll1.width= lywidth/ll.getChildCount();
                            ll.getChildAt(i).setLayoutParams(ll1);
                        }

                    }

                });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only tt2 is registered, and only in finished mode, so this closes the screen from the
        // relabelled header.
        if(v==tt2){
            finish();
        }
    }


    /**
     * Shows the loading dialog and posts to HttpConfig.address with an empty "name" parameter. The
     * request is tagged with this activity, and the reply comes back under HttpConfig.addressCode.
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
    public void onDataSuccess(int requestCode, Object response, String result) {
        // Dismissed before the request code is checked, so the dialog closes for every reply.
        dismissLoadingDialog();
        if (requestCode == HttpConfig.addressCode) {
            LogUtils.e("添加地址返回结果" + result);
            try {
                // The anonymous subclass keeps the generic type kule_BaseBean<Object> available to
                // Gson at runtime.
                Type type = new TypeToken<kule_BaseBean<Object>>() {
                }.getType();
                Gson gson = new Gson();
                kule_BaseBean s = gson.fromJson(result, type);
                // Status 0 counts as success. Gson returns null for empty input, and that case
                // falls through to the failure toast.
                if (s != null && s.getStatus() == 0) {
                    showToastMessage("添加成功");
                    // 通知地址已变更
                    EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
                    Static.isAddressRefresh = true;
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                } else {
                    showToastMessage("添加失败");
                    if (s != null) {
                        // Called only when a body was parsed, so a null parse shows the toast
                        // alone.
                        ErrLoginAction(s.getMsg());
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int responseCode, String responseMessage, boolean isRequestTimeout) {
        dismissLoadingDialog();
        // Timeouts and other failures are passed to commonFail along with the server message.
        commonFail(responseMessage, isRequestTimeout);
    }

}
