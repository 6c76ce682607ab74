/*
 * Shows training entries as an expandable tree in a RecyclerView, fed from a JSON sample embedded
 * in initView rather than from a request. initView parses that sample and tags each node with its
 * depth so the adapter can pick layouts. It then loads the rows into sxscUnBookAdapter, and a
 * tapped row opens scSXDetail_Activity. initData builds the option groups for a filter dialog that
 * t1 opens lazily. refresh and the network callbacks share the swipe spinner and the host's
 * loading dialog, and onDataSuccess handles request code 10085 by opening the lesson screen.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.activity_school.intface.ManJuageOnScrollToListener;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class sxscUnBookRiChengFragment extends BaseLazyFragment implements NetworkOkHttpResponse, View.OnClickListener {
    @BindView(R.id.recy1)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;


    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    private scSXSC_Activity mActivity;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.tt3)
    TextView tt3;

    sxscUnBookAdapter adapter;

    public String ssss = "";
    List<SQIssueTypesBean> list = new ArrayList<>();
    kule_BaseBean<List<scClassItemBean>> beans = null;

    /**
     * Request parameters; refresh clears and refills this map.
     */
    Map<String,String> paramsPost = new HashMap<>();

    scClassItemBean ClassDetailSelected;        //被选定的课程节
    public static sxscUnBookRiChengFragment newInstance() {
        return new sxscUnBookRiChengFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an scSXSC_Activity; any other activity makes this cast throw when the
        // fragment attaches.
        this.mActivity = (scSXSC_Activity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_manjuage_jindu;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void initView(View view) {
        // t1 gets its right-hand icon and click listener, but t1 and fliterInfo are then hidden.
        // The filter dialog can be reached only after t1 is shown again.
        ly1.setVisibility(View.VISIBLE);
        mActivity.setTextviewDraw("right", 32, 37, t1, R.mipmap.ic_man_ll_shaixuan);
        t1.setOnClickListener(this);
        fliterInfo.setVisibility(View.GONE);
        t1.setVisibility(View.GONE);

        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only hides the spinner after 500 ms; it does not reload or
                // re-parse the list.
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
        adapter = new sxscUnBookAdapter(mActivity, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                Intent dd = new Intent(mActivity,scSXDetail_Activity.class);
                // putExtra needs SQIssueTypesBean to be Serializable or Parcelable. The row is
                // looked up by the position the adapter reads at click time.
                dd.putExtra("sxbean",adapter.mData.get(position));
                ScreenManager.getScreenManager().startPage(mActivity,dd,true);
            }
        });
        recy.setAdapter(adapter);
        // Lets the adapter scroll the list after a node is expanded or collapsed. Positions are
        // adapter indexes.
        adapter.setOnScrollToListener(new ManJuageOnScrollToListener() {
            @Override
            public void scrollTo(int position) {
                recy.scrollToPosition(position);
            }
        });

        try {
            // 内置的示例数据
            Type type2=new TypeToken<kule_BaseBean<List<SQIssueTypesBean>>>(){}.getType();
            // Sample payload: status 0 and a data array of top-level entries, some of which carry
            // a children array of lessons.
            String daata ="{\"data\":[{\"progress\":0,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"name\":\"CAD基础功能操作实训\",\"sxdate\":\"2022-02-08\",\"questionNumber\":0},{\"progress\":2,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"children\":[{\"progress\":100,\"cuid\":\"实训室1\",\"last\":0,\"name\":\"第一节课\",\"sxdate\":\"2022-02-08\",\"questionNumber\":0},{\"progress\":60,\"cuid\":\"实训室1\",\"last\":0,\"name\":\"第五节课\",\"sxdate\":\"2022-02-08\",\"questionNumber\":0}],\"name\":\"全站仪基础操作实训\",\"sxdate\":\"2022-02-08\",\"questionNumber\":0},{\"progress\":3,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"children\":[{\"progress\":60,\"cuid\":\"实训室3\",\"last\":0,\"name\":\"第二节课\",\"sxdate\":\"2022-02-08\",\"questionNumber\":0},{\"progress\":60,\"cuid\":\"实训室3\",\"last\":0,\"name\":\"第三节课\",\"sxdate\":\"2022-02-08\",\"questionNumber\":0},{\"progress\":0,\"cuid\":\"实训室3\",\"last\":0,\"name\":\"第四节课\",\"sxdate\":\"2022-02-08\",\"questionNumber\":0}],\"name\":\"GPS基础操作实训\",\"sxdate\":\"2022-02-08\",\"questionNumber\":0},{\"progress\":0,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"name\":\"导线法测量实训\",\"sxdate\":\"0\",\"questionNumber\":0},{\"progress\":0,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"name\":\"水泥安定性实验实训\",\"sxdate\":\"0\",\"questionNumber\":0},{\"progress\":0,\"cuid\":\"03a0688e2e714849a21f85067a8aa1da\",\"name\":\"水泥胶砂强度实训\",\"sxdate\":\"0\",\"questionNumber\":0}],\"errorcode\":\"\",\"msg\":\"\",\"status\":0}";
            kule_BaseBean<List<SQIssueTypesBean>> orderFinishBean= (kule_BaseBean<List<SQIssueTypesBean>>) new Gson().fromJson(daata,type2);
            // A non-zero status passes the message to ErrLoginAction and leaves the list empty.
            if(orderFinishBean==null||orderFinishBean.getStatus()!=0){
                ErrLoginAction(orderFinishBean.getMsg());
                return;
            }

            // 为三级列表的每一层设置深度
            for(int i=0;i<orderFinishBean.getData().size();i++){
                orderFinishBean.getData().get(i).setTreeDepth(0);
                if(orderFinishBean.getData().get(i).getChildren()!=null){
                    for(int j= 0;j<orderFinishBean.getData().get(i).getChildren().size();j++){
                        orderFinishBean.getData().get(i).getChildren().get(j).setTreeDepth(1);
                        if(orderFinishBean.getData().get(i).getChildren().get(j).getChildren() != null){
                            for(int k = 0;k< orderFinishBean.getData().get(i).getChildren().get(j).getChildren().size();k++){
                                orderFinishBean.getData().get(i).getChildren().get(j).getChildren().get(k).setTreeDepth(2);
                            }
                        }
                    }
                }
            }

            // Only the top-level entries are inserted; children enter the adapter when their
            // parent is expanded. addAll with index 0 clears first, so the adapter's rows are
            // replaced rather than appended, and the click handler reads rows from adapter.mData.
            list = orderFinishBean.getData();
            adapter.addAll(list,0);
            // Hides the RecyclerView when there are no entries.
            if(list==null||list.size()==0){
                LogUtils.e("现在开始隐藏三级列表*********************");
                recy.setVisibility(View.GONE);
            }else{
                LogUtils.e("现在开始显示三级列表*********************");
                recy.setVisibility(View.VISIBLE);
            }


        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

        // Builds two option groups for the filter dialog, in order: the first has two entries and
        // the second has three. Within a group s2 repeats while s1 differs for each entry.
        fliter_content = new ArrayList<>();
        List<DemoBean> list = new ArrayList<>();
        DemoBean dd = new DemoBean();
        dd.setS1("状态数据1");
        dd.setS2("状态");
        DemoBean dd2 = new DemoBean();
        dd2.setS1("状态数据2");
        dd2.setS2("状态");
        list.add(dd);
        list.add(dd2);

        List<DemoBean> list2 = new ArrayList<>();
        DemoBean dd3 = new DemoBean();
        dd3.setS1("专业数据1");
        dd3.setS2("专业");
        DemoBean dd4 = new DemoBean();
        dd4.setS1("专业数据2");
        dd4.setS2("专业");
        DemoBean dd5 = new DemoBean();
        dd5.setS1("专业数据3");
        dd5.setS2("专业");
        list2.add(dd3);
        list2.add(dd4);
        list2.add(dd5);

        fliter_content.add(list);
        fliter_content.add(list2);
    }

    @BindView(R.id.fliter_info)         //显示选择信息的文本框
    TextView fliterInfo;
    sckule_ManJuage_XXFilter_Dialog dialog;
    List<List<DemoBean>> fliter_content;

    @Override
    public void onClick(View v) {
        // The dialog is built on the first tap and reused on later taps, so the options from
        // initData are read only once.
        if(v==t1){
            if(dialog!=null){
                dialog.show();
                return;
            }
            dialog  = new sckule_ManJuage_XXFilter_Dialog(mActivity, R.style.full_screen_dialog, fliter_content, new sckule_ManJuage_XXFilter_Dialog.OnDialogClickListener() {
                @Override
                public void onRight(String info) {

                    // The dialog returns its choice as HTML, which is rendered into fliterInfo.
                    fliterInfo.setText(Html.fromHtml(info));

                }

                @Override
                public void onLeft() {

                }

                @Override
                public void onDismiss() {

                }
            });
            dialog.show();

        }
    }

    Spanned nonDateWarning;
    //刷新
    public void refresh() {
        // Prepares a load: shows the spinner and the loading dialog, and resets the parameters to
        // a single empty nameEn. onDataSuccess or onDataFailure clears both indicators.
        nonDateWarning = Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        mActivity.showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("nameEn","");

    }

    @Override
    public void onDestroyView() {
        // Removes this fragment from the default EventBus before the view is released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String response) {
        // Both indicators are cleared first for every response, whatever its request code.
        swipeRefreshLayout.setRefreshing(false);
        mActivity.dismissLoadingDialog();
        // Only request code 10085, course detail, is handled; any other code is ignored after the
        // indicators are cleared.
        if(requestCode ==10085){
            LogUtils.e("课程详情结果"+response);
            try {
                Type type2=new TypeToken<kule_BaseBean<scClassDetailBean>>(){}.getType();
                kule_BaseBean<scClassDetailBean> poiLisF= (kule_BaseBean<scClassDetailBean>) new Gson().fromJson(response,type2);
                // A null parse result reports an empty message, and a non-zero status reports the
                // server's message.
                if(poiLisF==null||poiLisF.getStatus()!=0){
                    ErrLoginAction(poiLisF==null?"":poiLisF.getMsg());
                }else {
                    if (poiLisF.getData() != null) {
                        // The lesson screen receives the selected class item and the parsed
                        // detail. The cast requires scClassDetailBean to implement Serializable;
                        // otherwise it throws ClassCastException.
                        Intent mainIntent = new Intent(mActivity, sckule_LessionActivity.class);
                        mainIntent.putExtra("classitembean",ClassDetailSelected);
                        mainIntent.putExtra("classdetailbean", (Serializable) poiLisF.getData());
                        ScreenManager.getScreenManager().startPage(mActivity, mainIntent,true);
                    }
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDataFailure(int requestCode, int tag,String response,boolean isLogin) {
        // Every failure gets the same generic toast; response and isLogin are not used.
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        mActivity.showToastMessage("服务异常");

    }

}
