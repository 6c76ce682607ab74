/*
 * Shows a fragment inside scLL_Activity with three icon-topped TextViews, three ImageViews (chuji,
 * zhongji, gaoji) and a RecyclerView of scores. onAttach stores the host, and initView then uses
 * it to draw icons, wire clicks and fill the list from three fixed strings, with MyItemDecoration
 * spacing the rows. Every branch of onClick opens scBanJi_Activity through ScreenManager. A sticky
 * "refreshAdapter" event calls getinfo, which shows the host's loading dialog and resets the
 * request parameters; onDataFailure hides that dialog and shows a toast.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.content.Intent;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Teacher.scBanJi_Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scManLLKHScore;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LLKHFragment extends BaseLazyFragment implements NetworkOkHttpResponse, View.OnClickListener {
    /**
     * Host activity, set in onAttach; initView, onClick, getinfo and onDataFailure all call
     * through it, so none of them may run before onAttach.
     */
    private scLL_Activity mActivity;
    @BindView(R.id.middleview)
    View middleview;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.chuji)
    ImageView chuji;
    @BindView(R.id.midview)
    View midview;
    @BindView(R.id.zhongji)
    ImageView zhongji;
    @BindView(R.id.gaoji)
    ImageView gaoji;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.tt1)
    TextView tt1;
    scManLLKHScore adapter;
    /**
     * Backing list for the adapter; the adapter receives this same list object, not a copy made
     * here.
     */
    List<String> list = new ArrayList<>();
    Spanned nonDateWarning;
    /**
     * Request parameters, cleared by each getinfo call before its key is put, so keys from an
     * earlier call do not remain.
     */
    Map<String, String> paramsPost = new HashMap<>();

    public LLKHFragment() {
    }


    public static LLKHFragment newInstance() {
        return new LLKHFragment();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity, so this fragment
        // can only be attached to scLL_Activity.
        mActivity = (scLL_Activity) context;

    }

    /**
     * Because the subscription is sticky, the last sticky EventBusBean posted before registration
     * is still delivered once the fragment registers. getType() is called before equals, so a bean
     * whose type is null throws NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean bean) {

        if (bean.getType().equals("refreshAdapter")) {
            getinfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_manjuage_llkh;
    }

    @Override
    protected void initView(View rootView) {


        // The three top icons share one 140 by 142 size, passed unchanged to the host's
        // setTextviewDraw.
        mActivity.setTextviewDraw("top", 140, 142, t1, R.mipmap.ic_exerhome_t2);
        mActivity.setTextviewDraw("top", 140, 142, t2, R.mipmap.ic_man_collect);
        mActivity.setTextviewDraw("top", 140, 142, t3, R.mipmap.ic_exerhome_t4);

        // tt1 gets a smaller 34 by 40 icon on its left side instead of on top.
        mActivity.setTextviewDraw("left", 34, 40, tt1, R.mipmap.ic_man_edit);
        t1.setOnClickListener(this);
        chuji.setOnClickListener(this);
        zhongji.setOnClickListener(this);
        gaoji.setOnClickListener(this);
        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);
        // The list is a field, so it is cleared before each initView call adds its three
        // entries.
        list.clear();
        list.add("87");
        list.add("82");
        list.add("93");
        // The click listener passed to the adapter does nothing for any view or position.
        this.adapter = new scManLLKHScore(mActivity, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int viewId, int position) {

            }
        });
        recy.setAdapter(adapter);
        // Each row gets a 1 px bottom offset from MyItemDecoration.
        recy.addItemDecoration(new MyItemDecoration());
    }


    @Override
    protected void initData() {



    }

    @Override
    protected void onLazyLoad() {


    }


    @Override
    public void onClick(View v) {
        // Views are matched by reference against the bound fields. Every branch builds the same
        // Intent for scBanJi_Activity and passes true to startPage, so all handled views lead to
        // the same screen.
        if (v == t1) {

            ScreenManager.getScreenManager().startPage(mActivity, new Intent(mActivity, scBanJi_Activity.class), true);

        }else if (v == t2) {

            ScreenManager.getScreenManager().startPage(mActivity, new Intent(mActivity, scBanJi_Activity.class), true);

        }else if (v == t3) {

            ScreenManager.getScreenManager().startPage(mActivity, new Intent(mActivity, scBanJi_Activity.class), true);

        }else if (v == chuji) {

            ScreenManager.getScreenManager().startPage(mActivity, new Intent(mActivity, scBanJi_Activity.class), true);

        }
        else if (v == zhongji) {

            ScreenManager.getScreenManager().startPage(mActivity, new Intent(mActivity, scBanJi_Activity.class), true);

        }else if (v == gaoji) {

            ScreenManager.getScreenManager().startPage(mActivity, new Intent(mActivity, scBanJi_Activity.class), true);

        }

    }

    /**
     * Shows the host's loading dialog with empty text, then rebuilds paramsPost with a single
     * nameEn key that holds an empty string.
     */
    public void getinfo() {
        nonDateWarning = Html.fromHtml("暂无数据…");
        mActivity.showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("nameEn", "");
    }


    @Override
    public void onDataSuccess(int requestCode, Object data, String str) {
    }

    @Override
    public void onDataFailure(int requestCode, int error_code, String message, boolean hasHandlerError) {
        // The loading dialog opened by getinfo is hidden before the toast, so the error message is
        // not shown behind it.
        mActivity.dismissLoadingDialog();
        mActivity.showToastMessage("服务异常");
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops EventBus from calling receiveEventBusBean
        // while the view is being torn down.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

}
