/*
 * Shows one message passed in by the caller and marks it read on the server. initView registers
 * with EventBus, reads the "tabtype" and serialized "messagebean" extras, fills in the title and
 * body, then calls ChangeReadSate. An unread message triggers a post under ReadMessageStateCode. A
 * zero status in the reply posts a sticky "messageReadStateChanged" event for other subscribers,
 * and any other status goes to ErrLoginAction.
 */
package cn.pelnovia.threebook.activity_network.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.AppMessageBean;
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

public class MessageDetail_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.content_text)
    TextView contentText;
    AppMessageBean message;
    private int tabtype;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // tabtype defaults to 1, which selects the notice title; any other value selects the
        // message title.
        tabtype=getIntent().getIntExtra("tabtype",1);
        // messagebean must be present, since its fields are read right after.
        message=(AppMessageBean)getIntent().getSerializableExtra("messagebean");
        navigationBar.setTitle(tabtype==1?"通告":"消息");
        titleText.setText(message.getTitle());
        contentText.setText(message.getContent());
        ChangeReadSate();
    }

    public void ChangeReadSate(){
        // Only readIs equal to 0 sends the request; any other value leaves the message as is and
        // shows no dialog.
        if (message.getReadIs()==0) {
            showLoadingDialog("");
            NetWorkRequest.getRequestManager()
                    .post()
                    .url(HttpConfig.ReadMessageState)
                    .addParam("ids", message.getCuid())
                    .addParam("type", "2")
                    .tag(this)
                    .enqueue(HttpConfig.ReadMessageStateCode, this);
        }
    }


    /**
     * sticky = true delivers a matching sticky event posted earlier as soon as this activity
     * registers; MAIN runs the handler on the UI thread. The activity also receives the sticky
     * event it posts itself.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean bb) {
        if (bb.getType().equals("wxbind")){

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagedetail;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataSuccess(int requestCode, Object response, String json) {
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpConfig.ReadMessageStateCode:
                LogUtils.e("更改消息已读状态的结果:" + json);
                try {
                    Type bannerType = new TypeToken<kule_BaseBean<Object>>() {
                    }.getType();
                    kule_BaseBean bas = new Gson().fromJson(json, bannerType);
                    if (bas != null && bas.getStatus() == 0) {
                        // Posted sticky so subscribers that register later still receive the last
                        // change.
                        EventBus.getDefault().postSticky(new EventBusBean("messageReadStateChanged", ""));
                    } else if (bas != null) {
                        // ErrLoginAction receives the server msg for any non-zero status.
                        ErrLoginAction(bas.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // A parse failure is only logged, and the read-state event is not posted.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int responseCode, String error_msg, boolean isNetworkErr) {
        dismissLoadingDialog();
        commonFail(error_msg, isNetworkErr);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through MessageDetail_Activity_ViewBinding after
        // super.onCreate.
        ButterKnife.bind(this);
    }
}
