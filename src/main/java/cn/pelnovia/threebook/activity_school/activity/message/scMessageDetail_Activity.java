/*
 * Shows one message passed in by the caller and, if it is unread, tells the server it has been
 * read. initView reads the "messagebean" and "tabtype" extras, fills the title and body, then
 * calls ChangeReadSate. The server reply arrives in onDataSuccess. On status 0 it posts a sticky
 * "messageReadStateChanged" EventBusBean for any subscriber to act on. The activity registers
 * itself with the default EventBus in initView.
 */
package cn.pelnovia.threebook.activity_school.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scAppMessageBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class scMessageDetail_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.content_text)
    TextView contentText;

    private int tabtype;
    scAppMessageBean message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through scMessage_Detail_Activity_ViewBinding; until this
        // runs, those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagedetail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        // tabtype defaults to 1, so a missing extra shows the first title. The messagebean extra
        // must be present and be an scAppMessageBean, or the following lines throw.
        tabtype = getIntent().getIntExtra("tabtype", 1);
        message = (scAppMessageBean) getIntent().getSerializableExtra("messagebean");
        navigationBar.setTitle(tabtype == 1 ? "通告" : "消息");

        titleText.setText(message.getTitle());
        contentText.setText(message.getContent());

        ChangeReadSate();
    }

    /**
     * 阅读过信息，更改它的已读未读状态
     */
    public void ChangeReadSate(){
        if (message.getReadIs() == 0) {                                        // 如果消息是未读的
            showLoadingDialog("");
            // Marks this message's cuid as read with type "2". The request code routes the reply
            // to the sc_ReadMessageStateCode case in onDataSuccess.
            NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ReadMessageState)
                    .addParam("ids", message.getCuid()).addParam("type", "2")
                    .tag(this).enqueue(HttpConfig.sc_ReadMessageStateCode, this);
        }
    }

    //接收发送过来的数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean bean) {
        // EventBus refuses to register a class that has no @Subscribe method, so this method keeps
        // the register call in initView valid. Because it is sticky, it also receives the last
        // EventBusBean posted before registration.
        if(bean.getType().equals("wxbind")){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String data) {
        // The dialog is dismissed for every request code, before any parsing.
        dismissLoadingDialog();
        switch (requestCode) {

            case HttpConfig.sc_ReadMessageStateCode:

                LogUtils.e("更改消息已读状态的结果:" + data);
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean<Object> bean = gson.fromJson(data, type);
                    // A nonzero status passes the server message to ErrLoginAction, and status 0
                    // publishes the change. A null bean, as Gson returns for an empty body, does
                    // neither.
                    if (bean != null && bean.getStatus() != 0) {
                        ErrLoginAction(bean.getMsg());
                    } else if (bean != null) {
                        // Being sticky, the event also reaches subscribers that register later;
                        // each new post replaces the previous one.
                        EventBus.getDefault().postSticky(new EventBusBean("messageReadStateChanged", ""));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean showToast) {
        dismissLoadingDialog();
        commonFail(errorMsg, showToast);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
