/*
 * Shows a list of skill courses and opens the lesson page for the course the user taps. initView
 * parses an embedded JSON literal with Gson into a status-and-data wrapper. When the status is 0,
 * it gives the list to an adapter whose item tap posts a detail request keyed by the item's cuid.
 * Replies come back through onDataSuccess, which branches on the request code. A detail reply
 * starts the lesson activity with the item and the parsed detail, while an address reply from
 * getInfo posts a sticky event and closes the page. Two header buttons open sibling pages and
 * forward the ssss extra.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.SX_Activity;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.adapter.scManJNZLAdapter;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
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

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is the click listener for the header buttons and the default network callback.
 * Detail requests wrap it in their own callback, which forwards to it.
 */
public class JNZL_Activity  extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    RelativeLayout.LayoutParams webivewlylp;
    int    contentHeight = 0, bottomHandlerHeight = 0;
    /**
     * Read from the launching intent in initView, then handed to the adapter and to both pages
     * opened from onClick. It stays the empty string until initView runs, and it becomes null if
     * the intent lacks the extra.
     */
    String ssss ="";
    /**
     * The tap listener reads this list again by position when a tap happens, so the position
     * indexes the same list the adapter was given.
     */
    kule_BaseBean<List<scClassItemBean>> beans = null;
    /**
     * Set to the tapped item again when that tap's 10085 reply arrives, so the handler pairs each
     * reply with the course it was asked for.
     */
    scClassItemBean  ClassDetailSelected;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_jnzl;
    }
    @Override
    protected void initView() {
        ssss = getIntent().getStringExtra("ssss");
        navigationBar.setTitle("技能种类");
        setTextviewDraw("left", 40, 41, t4, R.mipmap.ic_manjauge_proferession);
        setTextviewDraw("top", 92, 90, t1, R.mipmap.ic_jnzl_ic1);
        setTextviewDraw("top", 92, 90, t2, R.mipmap.ic_jnzl_ic2);
        setTextviewDraw("top", 92, 90, t3, R.mipmap.ic_jnzl_ic3);
        t1.setOnClickListener(this);
        t2.setOnClickListener(this);
        t3.setOnClickListener(this);
        makescrollerbetter(recy);
        // Without a layout manager the RecyclerView would lay out nothing; this one stacks the
        // course rows vertically.
        recy.setLayoutManager(new LinearLayoutManager(this));
        try {
            // The TypeToken keeps the nested generic type, so Gson builds scClassItemBean elements
            // instead of untyped maps.
            Type subscriberListType = new TypeToken<kule_BaseBean<List<scClassItemBean>>>() {}.getType();
            // The list comes from this fixed JSON literal, not from the network, so it is the same
            // on every launch. Its status field is 0, which takes the adapter branch below.
            beans = new Gson().fromJson("{\"data\":[{\"appImage\":\"0f1d48bacacf458c81a82a2a174749821603944015469.jpg\",\"code\":\"zpsjzgjzzyazjnzjmszbb\",\"college\":\"ccc9c5547d4c4cc59a9eb890124f3130\",\"courseCuid\":\"f4cb376fa4e6402a957c43e69c2f5cc9\",\"createTime\":\"2021-08-05 09:29:38\",\"cuid\":\"f014681049f846b4b09a3c3dea24feaa\",\"details\":\"\",\"duration\":\"3时22分\",\"extend1\":\"\",\"extend2\":\"\",\"isFrom\":null,\"isdel\":0,\"learners\":0,\"name\":\"1+X装配式建筑构件制作与安装技能（中级）名师直播班\",\"pcImage\":\"0f1d48bacacf458c81a82a2a174749821603944015448.jpg\",\"state\":1,\"summary\":\"1+X装配式建筑构件制作与安装技能（中级）名师直播班\",\"thumbnail\":\"0f1d48bacacf458c81a82a2a174749821603944015427.jpg\",\"type\":\"463f29f4d6c146f68531ad69f35accfc\",\"updateTime\":null,\"userCuid\":\"0f1d48bacacf458c81a82a2a17474982\",\"userName\":\"admin\"},{\"appImage\":\"0f1d48bacacf458c81a82a2a174749821593485701453.png\",\"code\":\"zpsjzgjzzyazzyjnkc\",\"college\":\"ccc9c5547d4c4cc59a9eb890124f3130\",\"courseCuid\":\"bcef113751ef465ab09c5371a30476d9\",\"createTime\":\"2021-08-05 09:29:21\",\"cuid\":\"632ef4f69a0e49579757fa0a39a47dd7\",\"details\":\"\",\"duration\":\"\",\"extend1\":\"\",\"extend2\":\"\",\"isFrom\":null,\"isdel\":0,\"learners\":9,\"name\":\"装配式建筑构件制作与安装职业技能课程\",\"pcImage\":\"0f1d48bacacf458c81a82a2a174749821593485701437.jpg\",\"state\":1,\"summary\":\"装配式建筑构件制作与安装职业技能课程\",\"thumbnail\":\"0f1d48bacacf458c81a82a2a174749821593485701419.jpg\",\"type\":\"463f29f4d6c146f68531ad69f35accfc\",\"updateTime\":\"2021-11-18 17:46:13\",\"userCuid\":\"0f1d48bacacf458c81a82a2a17474982\",\"userName\":\"admin\"},{\"appImage\":\"0f1d48bacacf458c81a82a2a174749821593427903827.png\",\"code\":\"1+Xzpsjzgjzzyazzyjndj(zj)\",\"college\":\"ccc9c5547d4c4cc59a9eb890124f3130\",\"courseCuid\":\"8d521964cc2c4aa08a4ea6983ad17a4f\",\"createTime\":\"2021-08-05 09:29:13\",\"cuid\":\"85a5ce79f1594de592fcbc6c6759ce13\",\"details\":\"\",\"duration\":\"1时31分\",\"extend1\":\"\",\"extend2\":\"\",\"isFrom\":null,\"isdel\":0,\"learners\":7,\"name\":\"1+X装配式建筑构件制作与安装职业技能等级（中级）\",\"pcImage\":\"0f1d48bacacf458c81a82a2a174749821593427903798.jpg\",\"state\":1,\"summary\":\"1+X装配式建筑构件制作与安装职业技能等级（中级）内容学习\",\"thumbnail\":\"0f1d48bacacf458c81a82a2a174749821593427903758.jpg\",\"type\":\"463f29f4d6c146f68531ad69f35accfc\",\"updateTime\":\"2021-12-22 16:55:39\",\"userCuid\":\"0f1d48bacacf458c81a82a2a17474982\",\"userName\":\"admin\"},{\"appImage\":\"0f1d48bacacf458c81a82a2a174749821603944015267.jpg\",\"code\":\"zpsjzgjzzyazjnzjmszbb\",\"college\":\"ccc9c5547d4c4cc59a9eb890124f3130\",\"courseCuid\":\"7f8b5567bd9a4007831bc0782b390b8b\",\"createTime\":\"2021-08-05 09:29:09\",\"cuid\":\"0c8186f597774d4e9bb68ed4462bfd2d\",\"details\":\"\",\"duration\":\"0时14分\",\"extend1\":\"\",\"extend2\":\"\",\"isFrom\":null,\"isdel\":0,\"learners\":0,\"name\":\"1+X装配式建筑构件制作与安装技能（中级）名师直播班\",\"pcImage\":\"0f1d48bacacf458c81a82a2a174749821603944015206.jpg\",\"state\":1,\"summary\":\"1+X装配式建筑构件制作与安装技能（中级）名师直播班\",\"thumbnail\":\"0f1d48bacacf458c81a82a2a174749821603944015181.jpg\",\"type\":\"463f29f4d6c146f68531ad69f35accfc\",\"updateTime\":null,\"userCuid\":\"0f1d48bacacf458c81a82a2a17474982\",\"userName\":\"admin\"}],\"errorcode\": \"\",\"msg\": \"课程信息显示成功\",\"status\": 0}",
                    subscriberListType);
            // A non-zero status passes the message to ErrLoginAction. Status 0 with null data sets
            // no adapter, so the list shows nothing.
            if (beans != null && beans.getStatus() == 0) {
                if(beans.getData()!=null)
                {
                    scManJNZLAdapter adapter = new scManJNZLAdapter(this, beans.getData(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(final int position, int viewType) {
                            //点击课程查看详情

                            final scClassItemBean tapped = beans.getData().get(position);
                            ClassDetailSelected = tapped;
                            // Keyed by the tapped item's cuid. Node 10085 routes the reply to the
                            // matching case in onDataSuccess. The reply's own listener restores the
                            // item it was asked for, so the reply is paired with that course.
                            NetWorkRequest.getRequestManager().post()
                                    .url(HttpConfig.sc_ClassDetails)
                                    .addParam("cuid", beans.getData().get(position).getCuid())//添加必要参数
                                    .tag(this).
                                    enqueue(HttpConfig.sc_ClassDetailsCode, new NetworkOkHttpResponse() {
                                        @Override
                                        public void onDataSuccess(int requestCode, Object tag, String response) {
                                            ClassDetailSelected = tapped;
                                            // Success replies for course details go through the
                                            // activity's own handler, so they share one switch
                                            // with the address request.
                                            JNZL_Activity.this.onDataSuccess(requestCode, tag, response);
                                        }

                                        @Override
                                        public void onDataFailure(int requestCode, int responseCode, String errorMessage, boolean flag) {
                                            // Failures are forwarded the same way, so the activity
                                            // handler dismisses the dialog and reports the error.
                                            JNZL_Activity.this.onDataFailure(requestCode, responseCode, errorMessage, flag);
                                        }
                                    });
                        }
                    });
                    adapter.setXxx(ssss);
                    // The adapter is attached only after it has received the extra, so the first
                    // bind already sees the value.
                    recy.setAdapter(adapter);
                }
            }else
                ErrLoginAction(beans.getMsg());
        } catch (JsonSyntaxException e) {
            // A malformed literal is only logged. The list then has no adapter, and the user gets
            // no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // t1 and t3 each open a sibling page with the same ssss extra. t2 is registered in
        // initView but matches neither branch, so its taps start nothing.
        if(v == t1)
        {
            ScreenManager.getScreenManager().startPage(JNZL_Activity.this,new Intent(JNZL_Activity.this,LLJN_Activity.class).putExtra("ssss",ssss),true);
        }

        if(v == t3)
        {
            ScreenManager.getScreenManager().startPage(JNZL_Activity.this,new Intent(JNZL_Activity.this, SX_Activity.class).putExtra("ssss",ssss),true);
        }

    }

    /**
     * 网络请求
     */
    private void getInfo() {
        // The loading dialog shown here is dismissed by whichever of onDataSuccess or
        // onDataFailure answers. The request posts an empty name with this activity as the
        // callback, so the reply lands in the address case.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.address)//添加地址
                .addParam("name", "")//添加必要参数
                .tag(this).
                enqueue(HttpConfig.addressCode, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String response) {
        // The dialog is dismissed for every reply, including course-detail replies whose request
        // never showed a dialog.
        dismissLoadingDialog();
        // Request codes match the codes passed to enqueue: 10020 from getInfo and 10085 from a course
        // tap. Any other code is ignored.
        switch (requestCode) {
            case HttpConfig.addressCode://添加地址返回值
                LogUtils.e("添加地址返回结果" + response);
                try {
                    // The raw kule_BaseBean type is enough here because this branch reads only
                    // status and msg, never data.
                    Type subscriberListType = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean baseBean = new Gson().fromJson(response, subscriberListType);
                    if (baseBean != null && baseBean.getStatus() == 0) {
                        showToastMessage("添加成功");
                        // A sticky post keeps the event stored in EventBus, so a subscriber that
                        // registers later still receives it. The static flag is set next, before
                        // the page is left.
                        EventBus.getDefault().postSticky(new EventBusBean("addressChanged",""));
                        Static.isAddressRefresh=true;
                        // The page leaves through the screen manager and then finishes this
                        // activity, both after the signals above are sent.
                        ScreenManager.getScreenManager().goBlackPage();
                        finish();
                    } else {
                        showToastMessage("添加失败");
                        // On a non-zero status, the failure toast appears first, and then
                        // ErrLoginAction receives the server message.
                        ErrLoginAction(baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                break;
            case HttpConfig.sc_ClassDetailsCode:
                LogUtils.e("课程详情结果" + response);
                try {
                    Type subscriberListType = new TypeToken<kule_BaseBean<scClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<scClassDetailBean> baseBean = new Gson().fromJson(response, subscriberListType);
                    // Status 0 with null data opens nothing and shows no message. A null bean,
                    // which Gson returns for an empty response, shows a toast. Any other status
                    // goes to ErrLoginAction.
                    if (baseBean != null && baseBean.getStatus() == 0) {
                        if(baseBean.getData() != null)
                        {
                            Intent intent =  new Intent(JNZL_Activity.this,sckule_LessionActivity.class);
                            intent.putExtra("classitembean",ClassDetailSelected);
                            // The list item and the fetched detail both go to the lesson page as
                            // extras. The detail is cast to Serializable to select that putExtra
                            // overload.
                            intent.putExtra("classdetailbean",(Serializable) baseBean.getData());
                            ScreenManager.getScreenManager().startPage(JNZL_Activity.this,intent,true);
                        }
                    } else if (baseBean == null) {
                        showToastMessage("课程详情获取失败");
                    } else {
                        ErrLoginAction(baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Unlike the address case, a parse error here also shows the user a message.
                    showToastMessage("课程详情获取失败");
                }

                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int responseCode, String errorMessage, boolean flag) {
        dismissLoadingDialog();
        // Failures for every request code go through the same handling, whichever request produced
        // them.
        commonFail(errorMessage,flag);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate. ButterKnife finds JNZL_Activity_ViewBinding and fills
        // every @BindView field from the window's views.
        ButterKnife.bind(this);

    }
}
