/*
 * Shows a fixed radar chart of nine scores and a three-column grid of three placeholder items,
 * with its views injected by ButterKnife in onCreate. It also takes the network callbacks: getInfo
 * posts a request tagged with HttpConfig.addressCode. onDataSuccess parses the reply as a
 * kule_BaseBean. On status 0 it posts a sticky EventBus event, sets a static refresh flag and
 * leaves the screen; otherwise it passes the server message to ErrLoginAction. The hardware back
 * key is sent through the navigation bar's left button, so both exits run the same click handler.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.RadarView;
import cn.pelnovia.threebook.activity_school.adapter.scManNLWDAdapter;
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
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class scNLWD_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.radarview)
    RadarView radarview;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    int newsele = 1;
    int oldsele = 1;

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        navigationBar.setTitle("能力维度");
        setTextviewDraw("left", 40, 40, t1, R.mipmap.ic_man_pen);
        setTextviewDraw("left", 36, 40, t2, R.mipmap.ic_man_edit);
        makescrollerbetter(recy);
        // A span count of 3 means the three placeholder items added below fill exactly one row.
        recy.setLayoutManager(new GridLayoutManager(this, 3));
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        // The click listener is empty, so tapping a grid item does nothing.
        scManNLWDAdapter scManPinjiajieguoAdapter = new scManNLWDAdapter(scNLWD_Activity.this, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {

            }
        });
        recy.setAdapter(scManPinjiajieguoAdapter);
        // Nine hard-coded scores, from 60 to 95, are handed to the radar chart in this order.
        List<Double> list1 = new ArrayList<>();
        list1.add(87d);
        list1.add(92d);
        list1.add(79d);
        list1.add(70d);
        list1.add(60d);
        list1.add(84d);
        list1.add(90d);
        list1.add(95d);
        list1.add(75d);
        radarview.setData(list1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_nlwd;
    }


    /**
     * The loading dialog shown here is dismissed by both onDataSuccess and onDataFailure. The
     * reply comes back to this class's callbacks under HttpConfig.addressCode.
     */
    private void getInfo() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().
                url(HttpConfig.address)
                .addParam("name", "")
                .tag(this)
                .enqueue(HttpConfig.addressCode, scNLWD_Activity.this);
    }

    public TimerTask mTask;
    public Timer mTimer;

    @Override
    public void onDataSuccess(int code, Object data, String json) {
        dismissLoadingDialog();
        // Replies with any other code are ignored, apart from the dialog having been dismissed.
        if (code == HttpConfig.addressCode) {
            LogUtils.e("添加地址返回结果" + json);
            try {
                // The anonymous TypeToken subclass keeps the generic type kule_BaseBean<Object>
                // for Gson. The raw variable on the next line drops that parameter.
                Type type = new TypeToken<kule_BaseBean<Object>>() {
                }.getType();
                kule_BaseBean backBean = new Gson().fromJson(json, type);
                // Gson returns null for empty json. That case takes the failure toast but skips
                // ErrLoginAction, because there is no message to pass.
                if (backBean != null && backBean.getStatus() == 0) {
                    showToastMessage("添加成功");
                    // The event is sticky, so a subscriber that registers later still receives
                    // "addressChanged". The static flag carries the same signal for code that
                    // polls it.
                    EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
                    Static.isAddressRefresh = true;
                    ScreenManager.getScreenManager().goBlackPage();
                    this.finish();
                } else {
                    showToastMessage("添加失败");
                    if (backBean != null) {
                        ErrLoginAction(backBean.getMsg());
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDataFailure(int code, int error, String info, boolean canRetry) {
        dismissLoadingDialog();
        commonFail(info, canRetry);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is redirected to the navigation bar's click. super is not
        // called for it, so the activity's own back handling is not started from here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            navigationBar.mLeftLinearLayout.performClick();
            return false;
        } else {
            // All other keys, and back key-up, keep the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
