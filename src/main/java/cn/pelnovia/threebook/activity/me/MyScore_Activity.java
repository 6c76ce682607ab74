/*
 * Shows the user's points balance and three rows that open the consumption, recharge and
 * bonus-points record pages, plus a recharge button. initView binds the balance TextView and
 * recharge button, then calls setTitle before setContent, because setTitle assigns the list view
 * that setContent fills. Each onResume shows a loading dialog and posts a request with code 10036.
 * The response comes back through the NetworkOkHttpResponse callbacks, which close the dialog and
 * either write the parsed balance into mIntegral or pass the error to commonFail. Because the
 * request is sent on every resume, the balance is fetched again after returning from any of the
 * opened pages.
 */
package cn.pelnovia.threebook.activity.me;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.entity.IntegralEntity;
import cn.pelnovia.threebook.util.ScrollListView;

import com.android.lib.util.GsonUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

/**
 * 描述：我的积分页面
 */
public class MyScore_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    /**
     * Holds the balance text; it is only written in onDataSuccess, so it keeps its layout default
     * until a request succeeds.
     */
    private TextView mIntegral;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myscore;
    }

    @Override
    protected void initView() {
        mIntegral = findViewById(R.id.tv_integral);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        // The order matters: setTitle assigns myscoreinfo_listview, and calling setContent first
        // would call setAdapter on a null field and throw a NullPointerException.
        setTitle();
        setContent();
    }

    @Override
    protected void initData() {
    }


    private void setTitle() {
        myscoreinfo_listview = (ScrollListView) findViewById(R.id.myscoreinfo_listview);

        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("我的积分");
    }

    private void setContent() {
        // title and image are parallel arrays, so row i shows image[i] next to title[i]. getCount
        // uses title.length, so image must be at least as long, or getView throws
        // ArrayIndexOutOfBoundsException.
        String title[] = {"消费记录", "充值记录", "奖励积分"};
        int image[] = {
                R.mipmap.my_order_image,
                R.mipmap.my_address_image,
                R.mipmap.my_account_image};
        ListAdapter listAdapter = new ListAdapter(title, image);
        myscoreinfo_listview.setAdapter(listAdapter);

    }

    /**
     * A non-static inner class, so it can use MyScore_Activity.this to inflate rows and start the
     * record pages.
     */
    class ListAdapter extends BaseAdapter {

        public String title[];
        public int image[];


        public ListAdapter(String[] title, int[] image) {
            this.title = title;
            this.image = image;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public Object getItem(int position) {
            return title[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids cannot tell rows apart; clicks are routed by
            // position instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the ListView offers no recycled view. The ViewHolder
            // saved with setTag caches the two child views, so a reused row skips the findViewById
            // lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with a null parent means the row root's layout_* attributes from XML
                // are not applied against the ListView.
                convertView = LayoutInflater.from(MyScore_Activity.this).inflate(R.layout.adapter_myscore_item, null);
                holder.myinfo_logo_image = ((ImageView) convertView.findViewById(R.id.myinfo_logo_image));
                holder.myinfo_title_text = (TextView) convertView.findViewById(R.id.myinfo_title_text);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.myinfo_logo_image.setImageResource(image[position]);
            holder.myinfo_title_text.setText(title[position] + "");
            // The listener is set again on every bind because it captures position. A recycled row
            // would otherwise keep the listener for the row it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Positions map to the title order: 0 opens ConsumerRecord_Activity, 1 opens
                    // RechargeRecordActivity and 2 opens BonusPointsActivity. Any other position
                    // does nothing.
                    if (position == 0) {
                        //消费记录
                        Intent intent = new Intent(MyScore_Activity.this, ConsumerRecord_Activity.class);
                        ScreenManager.getScreenManager().startPage(MyScore_Activity.this, intent, true);
                    } else if (position == 1) {
                        //充值记录
                        Intent intent = new Intent(MyScore_Activity.this, RechargeRecordActivity.class);
                        ScreenManager.getScreenManager().startPage(MyScore_Activity.this, intent, true);
                    } else if (position == 2) {
                        //奖励积分
                        Intent intent = new Intent(MyScore_Activity.this, BonusPointsActivity.class);
                        ScreenManager.getScreenManager().startPage(MyScore_Activity.this, intent, true);
                    }

                }
            });
            return convertView;
        }
    }


    /**
     * Static, so holders keep no reference to the activity. Its fields are reached directly from
     * the outer class, which Java allows for private members of a nested class.
     */
    private static class ViewHolder {
        private ImageView myinfo_logo_image;
        private TextView myinfo_title_text;
    }

    /**
     * Assigned in setTitle and used by setContent. It stays null until setTitle runs.
     */
    public ScrollListView myscoreinfo_listview;

    @Override
    public void onClick(View v) {
        // Only tv_recharge is registered with this listener in initView, so that is the only id
        // handled here.
        switch (v.getId()) {
            case R.id.tv_recharge:
                Intent intent = new Intent(this, RechargeIntegralActivity.class);
                ScreenManager.getScreenManager().startPage(this, intent, true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog("");
        // Request code 10036 is matched in onDataSuccess to pick the parser. The tag ties the
        // request to this activity instance.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.integral).tag(this).enqueue(10036, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String resultString) {
        // The dialog is dismissed before the switch, so it closes for any request code, including
        // codes that no case handles.
        dismissLoadingDialog();
        switch (requestCode) {
            case 10036:
                // If GsonUtil returns null, the null check leaves the previous balance on screen.
                // String.valueOf turns getData's value into text whatever its type.
                IntegralEntity integralEntity = GsonUtil.fromJson(resultString, IntegralEntity.class);
                if (integralEntity != null) {
                    mIntegral.setText(String.valueOf(integralEntity.getData()));
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMessage, boolean isNetIntercept) {
        dismissLoadingDialog();
        // Failures need no request-code switch; the message and intercept flag go straight to
        // BaseActivity's commonFail.
        commonFail(errorMessage, isNetIntercept);
    }

}
