/*
 * Form screen that creates a class from the item passed in the "AddClassListBean" extra. The user
 * picks a join type in a bottom dialog and fills in name, credit, course name and summary. Tapping
 * the create text checks that name and credit are not empty, then CreatClass posts the fields
 * together with the item's course id and goods type. A reply with status 0 posts a sticky
 * "GradeClassChange" event and closes the screen; any other status shows the server message. Both
 * network callbacks dismiss the loading dialog that CreatClass opened.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scAddGradeClassListItemBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建班级
 */


public class scAddGradeClassActivity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {

    /**
     * Injected by the generated binding. CreatClass sends edit1 as the class name, edit2 as the
     * credit, edit3 as the course name and edit4 as the summary.
     */
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.edit2)
    EditText edit2;
    @BindView(R.id.edit3)
    EditText edit3;
    @BindView(R.id.edit4)
    EditText edit4;
    /**
     * Shows the chosen join type and opens the picker when tapped; its text preselects the dialog
     * row when the picker is opened again.
     */
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.creat_txt)
    TextView creatTxt;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    Bundle bundle;
    /**
     * Item received from the list screen; CreatClass reads its course id and goods type, so the
     * intent extra must be present before create is tapped.
     */
    scAddGradeClassListItemBean ClassDetailSelected;
    /**
     * Reused for every request; CreatClass clears it first so no keys from an earlier call are
     * carried over.
     */
    Map<String, String> paramsPost = new HashMap<>();

    boolean formclaseeCenter = false;
    List<String> jointypeList = new ArrayList<>();
    /**
     * Value sent as "joinType": 1 for review joining, 2 for free joining. Starting at 1 means
     * review joining is sent if the picker is never opened.
     */
    int jointype = 1;
    List<scClassItemBean> mList = new ArrayList<>();
    scAddGradeClassListItemBean listbean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addgradeclass;
    }



    @Override
    protected void initView() {
        // Registration is valid because the class has a @Subscribe method; being sticky, that
        // method also receives the latest sticky EventBusBean right away.
        EventBus.getDefault().register(this);
        bundle = getIntent().getExtras();
        navigationBar.setTitle("创建班级");
        creatTxt.setOnClickListener(this);
        txt1.setOnClickListener(this);
        setTextviewDraw("right", 15, 30, txt1, R.mipmap.ic_arrow_right);
    }

    @Override
    protected void initData() {
        // The cast yields null when the extra is absent.
        ClassDetailSelected= (scAddGradeClassListItemBean) getIntent().getSerializableExtra("AddClassListBean");
        // Order here is the row order in the dialog; the callback maps a choice by its text, not
        // by its index.
        jointypeList.add("审核加入");
        jointypeList.add("自由加入");

    }


    /**
     * shouldShow only controls the loading dialog; the reply comes back through onDataSuccess or
     * onDataFailure, because this activity is passed as the callback.
     */
    private void CreatClass(boolean shouldShow) {
        if (shouldShow) {
            showLoadingDialog("");
        }
        paramsPost.clear();
        paramsPost.put("courseCuid",ClassDetailSelected.getCourseCuid());
        // Concatenating with an empty string turns the value into a String for the map, e.g. 3
        // becomes "3".
        paramsPost.put("classType",""+ClassDetailSelected.getGoodsType());
        paramsPost.put("className",edit1.getText().toString());
        // Sent as typed; onClick only rejects text that is empty or whitespace after trimming.
        paramsPost.put("credit",edit2.getText().toString());
        paramsPost.put("joinType",""+jointype);
        paramsPost.put("courseName",edit3.getText().toString());
        paramsPost.put("summary",edit4.getText().toString());

        NetWorkRequest.getRequestManager()
                .post()
                .url(HttpConfig.AddGradeClass)
                .params(paramsPost)
                .tag(this)
                .enqueue(HttpConfig.AddGradeClass_Code, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt1:
                // Created lazily on the first tap and reused afterwards; on later taps the adapter
                // is given the current txt1 text so the matching row shows as selected.
                if(bottomDialog==null){
                    bottomDialog=  new sckule_AddClass_BottomDialog(this, R.style.full_screen_dialog, jointypeList, new sckule_AddClass_BottomDialog.OnLevelClickListener() {
                        @Override
                        public void onRight(String choose) {
                            // Any choice containing "审核" maps to 1 and anything else to 2, e.g.
                            // "自由加入" gives 2.
                            if(choose.contains("审核")){
                                jointype=1;
                            }else{
                                jointype=2;
                            }
                            txt1.setText(choose);
                        }

                        @Override
                        public void onLeft() {

                        }
                    });

                }else{
                    bottomDialog.adapter.setSele(txt1.getText().toString().trim());
                    bottomDialog.adapter.notifyDataSetChanged();
                }
                bottomDialog.show();
                break;
            case R.id.creat_txt:

                // Name is checked before credit; the first failure shows a toast and returns, so
                // no request is sent.
                if(TextUtils.isEmpty(edit1.getText().toString().trim())){
                    showToastMessage("班级名称不能为空");
                    return;
                }

                if(TextUtils.isEmpty(edit2.getText().toString().trim())){
                    showToastMessage("学分不能为空");
                    return;
                }

             CreatClass(true);
                break;
            default:
                break;
        }
    }



    @Override
    public void searchAction(String action) {
        FragmentManagerUtil.hideSoftInput(this);
    }





    /**
     * Null until txt1 is first tapped, then kept across clicks.
     */
    sckule_AddClass_BottomDialog bottomDialog;

    /**
     * Empty sticky subscriber on the main thread: whatever sticky event it is delivered is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void receiveEventBusBean(EventBusBean busBean) {

    }


    /**
     * The reply is parsed from the message string, and output is not read.
     */
    @Override
    public void onDataSuccess(int requestType, Object output, String message) {
        dismissLoadingDialog();
        switch (requestType){
            case HttpConfig.AddGradeClass_Code:
                LogUtils.e("创建班级的结果："+message);
                try {
                    // The anonymous TypeToken subclass captures the full generic type, so Gson can
                    // build the nested list inside the base bean.
                    Type type1 = new TypeToken<kule_BaseBean<List<scClassItemBean>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    kule_BaseBean<List<scClassItemBean>> mDataBean = gson.fromJson(message, type1);
                    if (mDataBean.getStatus() == 0) {
                        // The event is posted sticky so it stays stored after this screen closes;
                        // the list screen's subscriber sets its refresh flag when it sees this
                        // type.
                        EventBus.getDefault().postSticky(new EventBusBean("GradeClassChange", ""));
                        finish();
                    } else {
                        showToastMessage(mDataBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed reply is logged and reported. The screen stays open.
                    e.printStackTrace();
                    showToastMessage("创建班级失败");
                    break;
                }

                break;
        }
    }

    @Override
    public void onDataFailure(int requestType, int statusCode, String error_msg, boolean isOnUIThread) {
        // Dismisses the loading dialog first, then passes the error text and the thread flag to
        // the shared failure handler.
        dismissLoadingDialog();
        commonFail(error_msg, isOnUIThread);
    }

    @Override
    protected void onDestroy() {
        FragmentManagerUtil.hideSoftInput(this);
        release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding runs after super.onCreate, and the generated binding searches the window's decor
        // view for the fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    private void release() {
    }
}
