/*
 * Shows a pull-to-refresh list inside scLL_Activity, with a filter button t1 and a line that shows
 * the chosen filter. initView draws the filter icon, wires the click, sets up the refresh gesture
 * and fills the RecyclerView with four fixed strings. The first click on t1 builds the filter
 * dialog from fliter_content, which initData creates, and later clicks show the same dialog again.
 * A right-side choice in the dialog writes its key, parsed as HTML, into fliterInfo. getinfo
 * starts the refresh spinner and the host's loading dialog, and onDataFailure stops both.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.sckule_ManJuage_XXFilter_Dialog;
import cn.pelnovia.threebook.activity_school.adapter.scManLLXXAdapter;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LLXXFragment extends BaseLazyFragment implements NetworkOkHttpResponse, View.OnClickListener {
    /**
     * Host activity, set in onAttach; initView, getinfo and the dialog constructor all depend on
     * it.
     */
    private scLL_Activity mActivity;
    @BindView(R.id.recy1)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.fliter_info)
    TextView fliterInfo;
    scManLLXXAdapter adapter;
    Spanned nonDateWarning;
    List<String> list = new ArrayList<>();
    Map<String, String> paramsPost = new HashMap<>();
    sckule_ManJuage_XXFilter_Dialog dialog;
    /**
     * Filter groups, one inner list per group, passed by reference to the dialog when it is first
     * built.
     */
    List<List<DemoBean>> fliter_content;
    public LLXXFragment() {
    }


    public static LLXXFragment newInstance() {
        return new LLXXFragment();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any host other than
        // scLL_Activity.
        mActivity = (scLL_Activity) context;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_manjuage_jindu;
    }

    @Override
    protected void initView(View rootView) {


        // The filter icon sits to the right of t1, at 32 by 37.
        mActivity.setTextviewDraw("right", 32, 37, t1, R.mipmap.ic_man_ll_shaixuan);
        t1.setOnClickListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        // A pull only animates the indicator. The no-argument Handler posts to the calling
        // thread's Looper, which is the main thread inside a refresh callback.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //0.5秒后关闭刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);
        // list is a field, so it is cleared before each initView call adds its four entries.
        list.clear();
        list.add("1");
        list.add("12");
        list.add("13");
        list.add("14");
        // The raw (List) cast removes the generic type, so the String list is accepted whatever
        // element type the adapter constructor declares.
        this.adapter = new scManLLXXAdapter(mActivity, (List) list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int viewId, int position) {

            }
        });
        recy.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        // Starts empty on each initData call; a dialog built earlier keeps the list object it was
        // given.
        fliter_content = new ArrayList<>();
        



    }

    @Override
    protected void onLazyLoad() {


    }


    @Override
    public void onClick(View v) {
        if (v == t1) {
            // The dialog is built once and then reused, so its content list and listener are the
            // ones captured on the first click.
            if (dialog != null) {
                dialog.show();
            } else {
                dialog =new sckule_ManJuage_XXFilter_Dialog(mActivity, R.style.full_screen_dialog, fliter_content, new sckule_ManJuage_XXFilter_Dialog.OnDialogClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight(String key) {
                        // Html.fromHtml renders any markup in key as styling, so tags are not
                        // shown as literal text.
                        fliterInfo.setText(Html.fromHtml(key));
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                dialog.show();
            }

        }

    }

    public void getinfo() {
        nonDateWarning = Html.fromHtml("暂无数据…");
        // The spinner started here is turned off in onDataFailure, together with the loading
        // dialog.
        swipeRefreshLayout.setRefreshing(true);
        mActivity.showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("nameEn", "");
    }


    @Override
    public void onDataSuccess(int requestCode, Object data, String str) {
    }

    @Override
    public void onDataFailure(int requestCode, int error_code, String message, boolean hasHandlerError) {
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        mActivity.showToastMessage("服务异常");
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus before super.onDestroyView tears down the bound views.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

}
