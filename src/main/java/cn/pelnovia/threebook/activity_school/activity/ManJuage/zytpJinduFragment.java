/*
 * Shows a list of course entries with progress values and lets the user jump from one into
 * JNZL_Activity. initData parses an embedded JSON string with Gson into a kule_BaseBean of
 * SQIssueTypesBean nodes, tags each node with its tree depth (0 to 2) and hands the list to
 * JDSQIssuseTypesAdapter. Tapping a row posts that row's name as a sticky EventBus event and then
 * opens JNZL_Activity. Because the event is sticky, a subscriber registered afterwards still
 * receives it. The filter text opens a bottom dialog of two fixed course types and shows the pick.
 * The host must be a scZYTPJindu_Activity, since onAttach casts to it and later calls use it.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.content.Intent;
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
import cn.pelnovia.threebook.Base_element.CommonString_Adapter;
import cn.pelnovia.threebook.Base_element.Common_Object_BottomDialog;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.Student.JNZL_Activity;
import cn.pelnovia.threebook.activity_school.intface.ManJuageOnScrollToListener;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;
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

//实操课程进度Fragment
public class zytpJinduFragment extends BaseLazyFragment
        implements NetworkOkHttpResponse, View.OnClickListener {

    public static zytpJinduFragment newInstance() {
        return new zytpJinduFragment();
    }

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

    //申请的课程列表
    List<SQIssueTypesBean> list = new ArrayList<>();
    //申请的课程类型适配器
    JDSQIssuseTypesAdapter adapter;

    /**
     * Set in onAttach by casting the context, so attaching to any other activity type throws
     * ClassCastException.
     */
    private scZYTPJindu_Activity mActivity;
    Spanned nonDateWarning;
    /**
     * The dialog and adapter1 are created on the first filter tap and reused afterwards. list1
     * supplies their rows.
     */
    Common_Object_BottomDialog<String> dialog1;
    CommonString_Adapter adapter1;
    List<String> list1 = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (scZYTPJindu_Activity) context;
    }

    /**
     * Request parameters rebuilt by getinfo: cleared, then nameEn set.
     */
    Map<String, String> paramsPost = new HashMap<>();

    @Override
    public void onClick(View v) {
        if (v == fliterInfo) {
            // Only the first tap builds the dialog. Later taps show the same instance.
            if (dialog1 == null) {
                if (adapter1 == null) {
                    adapter1 = new CommonString_Adapter(mActivity, list1, "", new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int action) {
                            // position indexes list1, which holds the two strings from initData;
                            // for example, position 1 shows 实训课程. dismiss relies on dialog1 having
                            // been assigned below before any row can be tapped.
                            fliterInfo.setText(list1.get(position));
                            dialog1.dismiss();
                        }
                    });
                }
                dialog1 = new Common_Object_BottomDialog<>(
                        mActivity, R.style.full_screen_dialog, "选择课程类型", adapter1);
            }
            dialog1.show();
        }
    }

    /**
     * Sticky delivery on the main thread means a refreshAdapter event posted before this fragment
     * subscribes is still handed over. Other event types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean bean) {
        if (bean.getType().equals("refreshAdapter")) {
            getinfo();
        }
    }


    @Override
    protected void initView(View rootView) {
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        // Pulling down only hides the spinner after 500 ms. It reloads nothing and does not call
        // getinfo.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
        adapter = new JDSQIssuseTypesAdapter(mActivity, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int action) {
                // Reads the clicked item from adapter.mData, the adapter's own list, so position
                // refers to the rows the adapter holds.
                LogUtils.e("各单位请注意——————————————————————pos=" + position + "||name=" + adapter.mData.get(position).getName());
                // The sticky post goes out before the page opens. Being sticky, it also reaches
                // subscribers registered after it was posted.
                EventBus.getDefault().postSticky(new EventBusBean("AfterIssueTypeSeletced", adapter.mData.get(position).getName()));
                ScreenManager.getScreenManager().startPage(mActivity, new Intent(mActivity, JNZL_Activity.class), true);
            }
        });
        recy.setAdapter(adapter);
        adapter.setOnScrollToListener(new ManJuageOnScrollToListener() {
            @Override
            public void scrollTo(int position) {
                recy.scrollToPosition(position);
            }
        });
        fliterInfo.setOnClickListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_manjuage_zytp_jindu;
    }

    @Override
    protected void initData() {
        // The only two filter options shown in dialog1.
        list1.add("仿真课程");
        list1.add("实训课程");

        // Sample payload: three top-level courses, each with two chapter children and no deeper
        // level, with status 0 and an empty msg.
        String data1 = "{\"data\":[{\"progress\":100,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"children\":[" +
                "{\"progress\":100,\"cuid\":\"d2f601fd67f741f39e4e825de87bba15\",\"last\":0,\"name\":\"章节1\",\"currentNumber\":\"0\",\"questionNumber\":0}," +
                "{\"progress\":100,\"cuid\":\"d2f601fd67f741f39e4e825de87bba15\",\"last\":0,\"name\":\"章节2\",\"currentNumber\":\"0\",\"questionNumber\":0}],\"name\":\"安全课程\",\"currentNumber\":\"0\",\"questionNumber\":0}," +
                "{\"progress\":80,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"children\":[" +
                "{\"progress\":100,\"cuid\":\"d2f601fd67f741f39e4e825de87bba15\",\"last\":0,\"name\":\"章节1\",\"currentNumber\":\"0\",\"questionNumber\":0}," +
                "{\"progress\":60,\"cuid\":\"d2f601fd67f741f39e4e825de87bba15\",\"last\":0,\"name\":\"章节2\",\"currentNumber\":\"0\",\"questionNumber\":0}],\"name\":\"材料课程\",\"currentNumber\":\"0\",\"questionNumber\":0}," +
                "{\"progress\":30,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"children\":[" +
                "{\"progress\":60,\"cuid\":\"d2f601fd67f741f39e4e825de87bba15\",\"last\":0,\"name\":\"章节1\",\"currentNumber\":\"0\",\"questionNumber\":0}," +
                "{\"progress\":0,\"cuid\":\"d2f601fd67f741f39e4e825de87bba15\",\"last\":0,\"name\":\"章节2\",\"currentNumber\":\"0\",\"questionNumber\":0}],\"name\":\"测控课程\",\"currentNumber\":\"0\",\"questionNumber\":0}],\"errorcode\":\"\",\"msg\":\"\",\"status\":0}";
        // TypeToken keeps the nested generic type so Gson builds SQIssueTypesBean objects rather
        // than plain maps.
        Type type1 = new TypeToken<kule_BaseBean<List<SQIssueTypesBean>>>() {
        }.getType();
        Gson gson1 = new Gson();
        try {
            kule_BaseBean<List<SQIssueTypesBean>> bean = gson1.fromJson(data1, type1);
            if (bean != null && bean.getStatus() == 0) {
                // Depth follows nesting: top-level entries get 0, their children get 1 and
                // grandchildren get 2. With the sample data, 安全课程 gets 0 and its 章节1 gets 1. The
                // depth-2 loop never runs because no child has children.
                for (int i = 0; i < bean.getData().size(); i++) {
                    bean.getData().get(i).setTreeDepth(0);
                    if (bean.getData().get(i).getChildren() != null) {
                        for (int j = 0; j < bean.getData().get(i).getChildren().size(); j++) {
                            bean.getData().get(i).getChildren().get(j).setTreeDepth(1);
                            if (bean.getData().get(i).getChildren().get(j).getChildren() != null) {
                                for (int k = 0; k < bean.getData().get(i).getChildren().get(j).getChildren().size(); k++) {
                                    bean.getData().get(i).getChildren().get(j).getChildren().get(k).setTreeDepth(2);
                                }
                            }
                        }
                    }
                }
                // From here on, list points to the parsed data, not to the list the adapter was
                // constructed with.
                list = bean.getData();
                adapter.addAll(list, 0);
                // A null or empty result hides the recycler. Any entries show it.
                if (list == null || list.size() == 0) {
                    LogUtils.e("现在开始隐藏三级列表*********************");
                    recy.setVisibility(View.GONE);
                } else {
                    LogUtils.e("现在开始显示三级列表*********************");
                    recy.setVisibility(View.VISIBLE);
                }
            } else {
                // Any status other than 0 passes the server message to ErrLoginAction instead of
                // showing data.
                ErrLoginAction(bean.getMsg());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onLazyLoad() {

    }


    /**
     * Called for refreshAdapter events. It prepares the empty-data text, turns on the refresh
     * spinner and the loading dialog, and resets paramsPost. onDataFailure is what turns both
     * indicators off again.
     */
    public void getinfo() {
        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        mActivity.showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("nameEn", "");
    }

    @Override
    public void onDataSuccess(int tag, Object object, String message) {

    }

    @Override
    public void onDataFailure(int path, int tag, String mstatus, boolean isCache) {
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        mActivity.showToastMessage("服务异常");
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView so no event reaches receiveEventBusBean after
        // this point.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
