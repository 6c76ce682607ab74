/*
 * Fragment that fills a RecyclerView with three fixed DemoBean rows through scManSXAdapter. Its
 * pull-to-refresh only hides the spinner after half a second. Once l1 is laid out, the header row
 * is split into equal quarter-width columns. It depends on its host being scSXContent_Activity,
 * which supplies drawable setup, scroll tuning, the loading dialog and toasts. getinfo turns the
 * refresh and loading indicators on, and onDataFailure turns them off and shows an error toast.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scManSXAdapter;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SXXXFragment extends BaseLazyFragment implements NetworkOkHttpResponse, View.OnClickListener {

    private scSXContent_Activity mActivity;

    public static SXXXFragment newInstance() {
        return new SXXXFragment();
    }


    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.t1)
    TextView t1;

    @BindView(R.id.recy1)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    List<DemoBean> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be scSXContent_Activity; any other activity throws ClassCastException
        // here. initView uses mActivity, so attach must happen first.
        mActivity = (scSXContent_Activity) context;
    }


    @Override
    protected void initView(View rootView) {
        mActivity.setTextviewDraw("left", 42, 35, t1, R.mipmap.ic_man_menu);
        t1.setOnClickListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is built on the calling thread's looper, here the main thread, so
                // the spinner is stopped on the UI thread 500 ms after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);//停止刷新回调view消失
                    }
                }, 500);
            }
        });

        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);


        // The rows are built in code, and list is the same instance handed to the adapter.
        DemoBean bean = new DemoBean();
        bean.setS1("01");
        bean.setS2("计算理论混合比例");
        bean.setS3("计算步骤、最终操作结果验证");
        bean.setF1(14);

        DemoBean bean1 = new DemoBean();
        bean1.setS1("02");
        bean1.setS2("根据理论混合比例调配");
        bean1.setS3("操作顺序");
        bean1.setF1(14);

        DemoBean bean2 = new DemoBean();
        bean2.setS1("03");
        bean2.setS2("测定混凝土拌合状态");
        bean2.setS3("操作顺序");
        bean2.setF1(13);

        list.add(bean);
        list.add(bean1);
        list.add(bean2);


        // Clicks from the adapter are accepted and ignored.
        adapter = new scManSXAdapter(mActivity, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {

            }
        });


        recy.setAdapter(adapter);

        // Widths are known only after layout, so the resize waits for a global layout pass and
        // removes its own listener so that it runs once.
        l1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除视图树监听器
                l1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int w = l1.getWidth();  // 获取宽度
                for (int i = 0; i < l1.getChildCount(); i++) {//遍历LinearLayout所有子View
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) l1.getChildAt(i).getLayoutParams();//获取View的布局参数
                    // Each child gets a quarter of l1's width however many children there are;
                    // with w = 800, every child becomes 200 px wide. Integer division drops the
                    // remainder, so w = 802 still gives 200.
                    params.width = w / 4;  //此处设置 1:1:1:1  相同比例即是：1等于4份
                    l1.getChildAt(i).setLayoutParams(params);  //重新设置宽度
                }
            }
        });

    }

    List<List<DemoBean>> fliter_content;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_manjuage_sxxx;
    }

    @Override
    protected void initData() {

        fliter_content = new ArrayList<>();


    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onLazyLoad() {

    }

    public void getinfo() {
        // Sets the empty-state text, starts both indicators, and resets paramsPost to a single
        // empty nameEn entry. onDataFailure is the shown path that stops the indicators again.
        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        mActivity.showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("nameEn", "");
    }

    Map<String, String> paramsPost = new HashMap<>();
    scManSXAdapter adapter;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.tt3)
    TextView tt3;
    @BindView(R.id.tt4)
    TextView tt4;
    @BindView(R.id.l1)
    LinearLayout l1;

    Spanned nonDateWarning;


    int selepos = 0;

    sckule_ManJuage_XXFilter_Dialog dialog;



    @Override
    public void onDataSuccess(int requestCode, final Object data, String description) {

    }

    @Override
    public void onDestroyView() {
        // Unregisters from the default EventBus before the view goes away.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Override
    public void onDataFailure(int requestCode, int error, String errorMsg, boolean isParseErrorLocal) {
        // Undoes what getinfo turned on, then shows a fixed service-error toast. requestCode and
        // error are not inspected.
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        mActivity.showToastMessage("服务异常");
    }


}
