/*
 * Shows the signed-in user's current score and a three-row menu that opens the consumption,
 * recharge and bonus-point record screens. initView binds the views and wires the rule link and
 * recharge button to onClick, then setTitle and setContent fill the title and the menu list. Each
 * time the screen resumes it posts the score request with a loading dialog, and one of the
 * NetworkOkHttpResponse callbacks closes that dialog again. onDataSuccess parses the reply and
 * either writes the score into mIntegral or passes the server message to ErrLoginAction.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.Webview_Activity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.MyScoreBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.ScrollListView;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;

public class MyScore_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {


    /**
     * Assigned in setTitle rather than in initView, and setContent reads it, so setTitle has to
     * run first.
     */
    public ScrollListView myscoreinfo_listview;
    private TextView ruletxt;
    private TextView mIntegral;

    @Override
    protected void initView() {
        mIntegral = findViewById(R.id.tv_integral);
        ruletxt = findViewById(R.id.rule_txt);
        setTextviewDraw("right",40, ruletxt, R.mipmap.bg_default_arrow);
        // Both this link and the recharge button below are handled by the view-id switch in
        // onClick.
        ruletxt.setOnClickListener(this);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        // Order matters: setTitle assigns myscoreinfo_listview, and calling setContent before it
        // would call setAdapter on null.
        setTitle();
        setContent();
    }

    /**
     * Builds menu rows from two parallel arrays: the row count comes from title alone, so image
     * must be at least as long or getView throws ArrayIndexOutOfBoundsException.
     */
    class ListAdapter extends BaseAdapter {
        public String title[] = null;
        public int image[] = null;

        public ListAdapter(String title[], int image[]) {
            this.title = title;
            this.image = image;
        }

        @Override
        public int getCount() {
            return this.title.length;
        }

        @Override
        public Object getItem(int position) {
            return this.title[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows carry no distinct ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard holder reuse: a new row is inflated and its child views cached in the tag;
            // a recycled row gets its holder back from the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MyScore_Activity.this).inflate(R.layout.adapter_myscore_item, null);
                holder.myinfo_logo_image = (ImageView) convertView.findViewById(R.id.myinfo_logo_image);
                holder.myinfo_title_text = (TextView) convertView.findViewById(R.id.myinfo_title_text);
                convertView.setTag(holder);
            } else {
                holder = (MyScore_Activity.ViewHolder) convertView.getTag();
            }
            holder.myinfo_logo_image.setImageResource(image[position]);
            // String concatenation turns a null title into the text "null" instead of throwing.
            holder.myinfo_title_text.setText("" + title[position]);
            // A fresh listener is set on every bind, so a recycled row never keeps the position of
            // the row it was before.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Positions follow the array order in setContent (0 consumption, 1 recharge, 2
                    // bonus); reordering those arrays means reordering these cases too, and any
                    // other position does nothing.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(MyScore_Activity.this, ConsumerRecord_Activity.class);
                            ScreenManager.getScreenManager().startPage(MyScore_Activity.this, intent, true);
                            break;
                        case 1:
                            intent = new Intent(MyScore_Activity.this, RechargeRecordActivity.class);
                            ScreenManager.getScreenManager().startPage(MyScore_Activity.this, intent, true);
                            break;
                        case 2:
                            intent = new Intent(MyScore_Activity.this, BonusPointsActivity.class);
                            ScreenManager.getScreenManager().startPage(MyScore_Activity.this, intent, true);
                            break;
                    }
                }
            });

            return convertView;
        }

    }

    private static class ViewHolder {

        private ImageView myinfo_logo_image;

        private TextView myinfo_title_text;

    }

    //标题设置
    private void setTitle() {
        myscoreinfo_listview = (ScrollListView) findViewById(R.id.myscoreinfo_listview);
        NavigationBar mNbGroup = (NavigationBar) findViewById(R.id.navigationBar);
        mNbGroup.setTitle("我的积分");
    }

    //内容设置
    private void setContent() {
        // Index i of info pairs with index i of image and with case i in the row click switch.
        String info[] = {"消费记录", "充值记录", "奖励积分"};
        int image[] = {R.mipmap.ic_score_qianbao, R.mipmap.ic_score_card, R.mipmap.icon_score_quan};
        ListAdapter adapter = new ListAdapter(info, image);
        myscoreinfo_listview.setAdapter(adapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_yanzmlogin:
                break;
            case R.id.rule_txt:
                // Opens the shared web screen on the score-rule URL and passes the rule text as an
                // HTML string under the showtxt key.
                Intent intent = new Intent(MyScore_Activity.this, Webview_Activity.class);
                intent.putExtra("goto_url", HttpConfig.MyscoreRule);
                intent.putExtra("showtxt", "<font color='#FFB402'><big>积分规则：</big></font>" +
                        "<br>1、发表资源，如果您的资源为原创，且被官方审核认证，即可获得5积分，阅读量每到300+1积分，上限10积分。" +
                        "<br>2、补全信息，实名认证+5分。" +
                        "<br>3、发布付费资源被下载每10次+1积分，上限为10积分。");
                ScreenManager.getScreenManager().startPage(MyScore_Activity.this, intent, true);
                break;
            case R.id.tv_recharge:
                Intent intent2 = new Intent(MyScore_Activity.this, RechargeIntegralActivity.class);
                ScreenManager.getScreenManager().startPage(MyScore_Activity.this, intent2, true);
                break;
        }
    }

    /**
     * Left empty; the score is loaded in onResume so it is fetched again whenever the user comes
     * back from recharging.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myscore;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog shown here is closed by both onDataSuccess and onDataFailure; the request is
        // tagged with this activity and its request code so the reply can be matched.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.integral).tag(this).enqueue(HttpConfig.integralCode, this);
    }

        @Override
        public void onDataSuccess(int requestCode, Object entity, String json) {
            // Closed before the request-code check, so any reply to this listener ends the loading
            // state.
            dismissLoadingDialog();
            if (requestCode == HttpConfig.integralCode) {
                LogUtils.e("获取用户当前积分结果=" + json);
                try {
                    // The anonymous TypeToken subclass keeps the generic argument, letting Gson
                    // build a MyScoreBean inside the wrapper instead of a plain map.
                    Type dataType = new TypeToken<kule_BaseBean<MyScoreBean>>() {
                    }.getType();
                    kule_BaseBean<MyScoreBean> responseInfo = new Gson().fromJson(json, dataType);
                    // Status 0 is the success case; when it carries no data the label shows "0"
                    // instead of throwing.
                    if (null != responseInfo && responseInfo.getStatus() == 0) {
                        mIntegral.setText((responseInfo.getData() == null ? 0 : responseInfo.getData().getCurrentScore()) + "");
                    } else if (null != responseInfo) {
                        ErrLoginAction(responseInfo.getMsg());
                        return;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

    @Override
    public void onDataFailure(int requestCode, int state, String error, boolean isShow) {
        // Closes the dialog, then leaves the error text and its isShow flag to commonFail.
        dismissLoadingDialog();
        commonFail(error, isShow);
    }

}
