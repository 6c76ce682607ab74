/*
 * Shows one notice or message, chosen by the intent's "type" extra, by fetching its detail with
 * the "id" extra and filling the navigation title, a time text and a content text. A "notice" uses
 * request 10044 and a "message" uses 13015. An "isread" of 0, which is also the default when the
 * extra is absent, adds request 13016 to mark the item read. Responses arrive in onDataSuccess or
 * onDataFailure keyed by these codes, and only the detail requests open and close the loading
 * dialog.
 */
package cn.pelnovia.threebook.activity.message;

import android.view.View;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.entity.MessageDetailEntity;
import cn.pelnovia.threebook.entity.NoticeDetailEntity;

import com.android.lib.util.GsonUtil;
import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

public class MessageDetail_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private NavigationBar navigationBar;
    private TextView title_text,content_text;

    @Override
    protected void initView() {
        // Kept in a field because onDataSuccess sets the title later from the response.
        navigationBar = findViewById(R.id.navigationBar);
    }

    @Override
    protected void initData() {
        // The text views are looked up before any request is queued below, so they are set when
        // responses arrive.
        title_text=findViewById(R.id.title_text);
        content_text=findViewById(R.id.content_text);
        String type = getIntent().getStringExtra("type");
        int isread = getIntent().getIntExtra("isread",0);
        // A missing id becomes 0; it is sent as a decimal string, so 42 becomes "42".
        int id = getIntent().getIntExtra("id",0);
        // The equals calls are null-safe. With any other type, or none, no detail request or
        // dialog starts, but a read mark is still sent when isread is 0.
        if ("notice".equals(type))
        {
            showLoadingDialog("");
            NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.noticeDetails)
                    .addParam("id", id+"")
                    .tag(this)
                    .enqueue(10044, this);
        }
        if ("message".equals(type))
        {
            showLoadingDialog("");
            NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.selectByKey)
                    .addParam("id", id+"")
                    .tag(this)
                    .enqueue(13015, this);
        }
        // Mark the item as read on the server if it was unread
        if (isread==0)
        {
            NetWorkRequest.getRequestManager().post()
                    .url(HttpConfig.readMsg)
                    .addParam("id", id+"")
                    .tag(this)
                    .enqueue(13016, this);
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object responseObj, String responseString) {
        // The read request never opens the dialog, so only a detail response closes it.
        if (requestCode != 13016) {
            dismissLoadingDialog();
        }
        switch (requestCode) {
            case 10044:
                // A null parse returns before filling the views; the dialog was already closed
                // above. The time string goes to the title text and the notice's type to the bar
                // title.
                NoticeDetailEntity entity=GsonUtil.fromJson(responseString, NoticeDetailEntity.class);
                if (entity==null)
                {return;}
                    title_text.setText(entity.getData().getCreateTimeStr());
                    content_text.setText(entity.getData().getContent());
                    navigationBar.setTitle(entity.getData().getType());
                break;
            case 13015:
                System.out.println("json==" + responseString);
                // For a message the bar title shows the message's own title instead of a type.
                MessageDetailEntity entity2=GsonUtil.fromJson(responseString, MessageDetailEntity.class);
                if (entity2==null)
                {return;}
                title_text.setText(entity2.getData().getCreateTimeStr());
                content_text.setText(entity2.getData().getContent());
                navigationBar.setTitle(entity2.getData().getTitle());
                break;
            // The read acknowledgement's body is not used.
            case 13016:
                System.out.println("");
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int state, String errorMsg, boolean canShowError) {
        // A failed read mark is ignored without any error message, so it does not disturb the
        // detail view.
        if (requestCode == 13016) {
            return;
        }
        dismissLoadingDialog();
        commonFail(errorMsg, canShowError);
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
    protected int getLayoutId() {
        return R.layout.activity_messagedetail;
    }
}
