/*
 * Shows issue types as a three-level list in a RecyclerView inside a pull-to-refresh container,
 * hosted by scJindu_Activity. initView sets up the refresh spinner, layout manager and adapter.
 * initData then parses a JSON string, tags each node with its depth (0 to 2) and hands the root
 * list to the adapter. Tapping a row posts a sticky "AfterIssueTypeSeletced" event carrying that
 * row's name. A sticky "refreshAdapter" event calls getinfo, which turns on the loading indicators
 * and resets the request parameters.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.intface.ManJuageOnScrollToListener;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JinduFragment extends BaseLazyFragment implements NetworkOkHttpResponse {

    @BindView(R.id.recy1)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    /**
     * Host activity, set in onAttach; supplies the layout manager's context, the loading dialog
     * and toasts.
     */
    private scJindu_Activity mActivity;
    Spanned nonDateWarning;
    SQIssuseTypesAdapter adapter;
    /**
     * Root-level nodes; initData replaces this with the parsed list before handing it to the
     * adapter.
     */
    List<SQIssueTypesBean> list=new ArrayList<>();
    /**
     * Request parameters, cleared and refilled on every getinfo call.
     */
    Map<String, String> paramsPost = new HashMap<>();
    public static JinduFragment newInstance() {
        return new JinduFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any activity other than
        // scJindu_Activity.
        mActivity = (scJindu_Activity) context;
    }

    /**
     * Because the subscription is sticky, the most recent event is also delivered when the
     * fragment registers, on the main thread; only type "refreshAdapter" is acted on.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean eventBusBean) {

        if (eventBusBean.getType().equals("refreshAdapter")){
            getinfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_manjuage_jindu;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture reloads nothing; it only hides the spinner again after 500 ms,
                // on the looper of the thread that handled the gesture.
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
        // The click listener reads adapter.mData at the clicked position, so positions index the
        // adapter's current rows rather than the list field.
        adapter= new SQIssuseTypesAdapter(mActivity, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int i1) {
                LogUtils.e("各单位请注意——————————————————pos=" + position +"||name="+(adapter.mData.get(position).getName()));
                // Posted sticky so that a subscriber registering later still receives the last
                // selected name.
                EventBus.getDefault().postSticky(new EventBusBean("AfterIssueTypeSeletced",adapter.mData.get(position).getName()));
            }
        });
        recy.setAdapter(adapter);
        // Lets the adapter ask the fragment to scroll the RecyclerView to a row position.
        adapter.setOnScrollToListener(new ManJuageOnScrollToListener() {
            @Override
            public void scrollTo(int position) {
                recy.scrollToPosition(position);
            }
        });

    }

    @Override
    protected void initData() {

        try {
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
            // SQIssueTypesBean elements instead of plain maps.
            Type type = new TypeToken<kule_BaseBean<List<SQIssueTypesBean>>>() {}.getType();
            String str = "{\"data\":[{\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"name\":\"问题详情1\",\"currentNumber\":\"0\",\"questionNumber\":0},{\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"children\":[{\"cuid\":\"d2f601fd67f741f39e4e825de87bba15\",\"last\":0,\"name\":\"问题详情2\",\"currentNumber\":\"0\",\"questionNumber\":0}],\"name\":\"问题大分类1\",\"currentNumber\":\"0\",\"questionNumber\":0},{\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"children\":[{\"cuid\":\"d2f601fd67f741f39e4e825de87bba15\",\"last\":0,\"children\":[{\"cuid\":\"ea44bc19e92144b886aec9c44729eaf8\",\"name\":\"问题详情3\",\"currentNumber\":\"9\",\"questionNumber\":989}],\"name\":\"问题小分类1\",\"currentNumber\":\"0\",\"questionNumber\":0}],\"name\":\"问题大分类1\",\"currentNumber\":\"0\",\"questionNumber\":0},{\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"children\":[{\"cuid\":\"d2f601fd67f741f39e4e825de87bba15\",\"last\":0,\"children\":[{\"cuid\":\"ea44bc19e92144b886aec9c44729eaf8\",\"name\":\"问题详情4\",\"currentNumber\":\"9\",\"questionNumber\":989}],\"name\":\"问题小分类2\",\"currentNumber\":\"0\",\"questionNumber\":0}],\"name\":\"问题大分类2\",\"currentNumber\":\"0\",\"questionNumber\":0}],\"errorcode\":\"\",\"msg\":\"\",\"status\":0}";

            kule_BaseBean<List<SQIssueTypesBean>> data = new Gson().fromJson(str, type);
            // A non-zero status counts as an error; its message goes to ErrLoginAction and nothing
            // is shown.
            if (data == null || data.getStatus() != 0) {
                ErrLoginAction(data.getMsg());
                return;
            }else{
                // mark tree depth for the three list levels
                for (int i = 0; i < data.getData().size(); i++) {
                    data.getData().get(i).setTreeDepth(0);
                    // Null children end a branch. For example, a root whose child has one child of
                    // its own gets depths 0, 1 and 2, and anything nested deeper keeps its default
                    // depth.
                    if (data.getData().get(i).getChildren()!=null){
                        for (int ii = 0; ii < data.getData().get(i).getChildren().size(); ii++) {
                            data.getData().get(i).getChildren().get(ii).setTreeDepth(1);
                            if (data.getData().get(i).getChildren().get(ii).getChildren()!=null){
                                for (int iii = 0; iii < data.getData().get(i).getChildren().get(ii).getChildren().size(); iii++) {
                                    data.getData().get(i).getChildren().get(ii).getChildren().get(iii).setTreeDepth(2);
                                }
                            }
                        }

                    }
                }

                
            }
            list = data.getData();
            adapter.addAll(list,0);
            // An empty or missing result hides the RecyclerView entirely.
            if (list == null || list.size() == 0) {
                LogUtils.e("现在开始隐藏三级列表*********************");
                recy.setVisibility(View.GONE);
            } else {
                LogUtils.e("现在开始显示三级列表*********************");
                recy.setVisibility(View.VISIBLE);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public void getinfo() {
        // Built from HTML so the notice can carry markup.
        nonDateWarning = Html.fromHtml("暂无数据…");
        // Starts both indicators that onDataFailure later clears.
        swipeRefreshLayout.setRefreshing(true);
        mActivity.showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("nameEn", "");
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDataSuccess(int requestCode, Object result, String msg) {

    }

    @Override
    public void onDataFailure(int requestCode, int httpCode, String errorInfo, boolean isOnCacheDate) {
        // Undoes the spinner and dialog started in getinfo, then tells the user the request
        // failed.
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        mActivity.showToastMessage("服务异常");


    }
    @Override
    protected void onLazyLoad() {
    }


}
