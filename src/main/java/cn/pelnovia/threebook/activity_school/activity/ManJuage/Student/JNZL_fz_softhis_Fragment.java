/*
 * Shows one page at a time of history records fetched by POST for the item chosen in the host
 * activity, in a list with pull-to-refresh and scroll-to-load-more. initView hides the header,
 * filter and empty views, sets three column titles and wires refresh and scroll events, both of
 * which end in getinfo. getinfo builds its parameters from host activity state and mPage, and the
 * asynchronous reply returns to onDataSuccess or onDataFailure on this fragment. onDataSuccess
 * parses the JSON into ManFzSoftHisBean items and updates the adapter and the empty view. The host
 * must be FZ_software_his_Activity, and the first request is made in onLazyLoad.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.sxManFZSoftHisAdapter;
import cn.pelnovia.threebook.activity_school.bean.ManFzSoftHisBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JNZL_fz_softhis_Fragment extends BaseLazyFragment implements NetworkOkHttpResponse {


    /**
     * Set in onAttach; getinfo reads type, manfzbean and appl from it, and the callbacks use it
     * for the loading dialog and toasts.
     */
    private FZ_software_his_Activity mActivity;


    sxManFZSoftHisAdapter adapter;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.t1)
    TextView t1;

    @BindView(R.id.recy1)
    RecyclerView recy;
    List<ManFzSoftHisBean> list = new ArrayList<>();
    LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fliter_info)
    TextView fliterInfo;


    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.tt3)
    TextView tt3;

    @BindView(R.id.ly1)
    LinearLayout ly1;

    @BindView(R.id.rootly)
    RelativeLayout rootly;
    @BindView(R.id.lycontent)
    RelativeLayout lycontent;


    public static JNZL_fz_softhis_Fragment newInstance() {
        return new JNZL_fz_softhis_Fragment();
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        this.mActivity = (FZ_software_his_Activity) context;
    }

    @Override
    protected void initView(View view) {

        navigationBar.setVisibility(View.GONE);
        t2.setVisibility(View.GONE);
        fliterInfo.setVisibility(View.GONE);
        t1.setVisibility(View.GONE);

        rootly.setBackgroundResource(R.color.white);
        lycontent.setBackground(null);
        normalLiner.setVisibility(View.GONE);
        tt1.setText("任务名称");
        tt2.setText("得分情况");
        tt3.setText("实训时间");

        // The listener removes itself on its first call, so the widths are set only once, after
        // ly1 has a real width. Each child gets the same share: a width of 900 with 3 children
        // gives 300 each, and integer division drops any remainder, so 1000 gives 333 each.
        ly1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ly1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = ly1.getWidth();
                for (int i = 0; i < ly1.getChildCount(); i++) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ly1.getChildAt(i).getLayoutParams();
                    layoutParams.width = width / ly1.getChildCount() ;
                    ly1.getChildAt(i).setLayoutParams(layoutParams);
                }
            }
        });



        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);//屏幕上方的圆圈的颜色随便设置
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 500 ms the spinner is cleared and mPage goes back to 1, so the reply
                // replaces the list instead of being appended to it. getinfo then shows the
                // spinner again until its reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        mPage = 1;
                        getinfo();
                    }
                }, 500);
            }
        });
        recy.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.makescrollerbetter(recy);
        // The adapter starts with the same list object, but a first-page reply puts a new object
        // in list, which is why onDataSuccess sets adapter.mData again.
        adapter = new sxManFZSoftHisAdapter(mActivity, list, null);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recy.addOnScrollListener(
                new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        // The next page is requested only while mPage is below TotalPage;
                        // otherwise the wrapper is set to LOADING_END.
                        if (mPage < TotalPage) {
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                            mPage++;
                            getinfo();
                        } else {
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                        }
                    }
                }
        );
        recy.setAdapter(adapter);
        adapter.setIfshowButtom(false);
        recy.setAdapter(adapter);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_sx;
    }

    @Override
    protected void initData() {

    }


    List<List<DemoBean>> fliter_content;


    Spanned nonDateWarning;//暂无数据


    /**
     * The page number is 1-based and is sent as pageNo; TotalPage is the bound used by onLoadMore.
     */
    int mPage=1;//当前页
    int TotalPage=0;
    /**
     * Sent unchanged as productCode; it is an empty string unless a caller sets it.
     */
    public String productCode="";
    kule_BaseBean<List<scClassItemBean>> beans=null;
    scClassItemBean ClassDetailSelected;
    /**
     * A single map is reused for every request and is cleared first, so no key from an earlier
     * request is sent again.
     */
    Map<String, String> paramsPost=new HashMap<>();

    /**
     * Always asks for 20 records per page, at the page number in mPage. The tag ties the request
     * to this fragment, and the result arrives in onDataSuccess or onDataFailure.
     */
    public void getinfo(){
        nonDateWarning = Html.fromHtml("暂无数据…");

        swipeRefreshLayout.setRefreshing(true);
        paramsPost.clear();
        // Concatenating with an empty string turns the category value into its string form.
        paramsPost.put("category", mActivity.type+"");
        paramsPost.put("cuid", mActivity.manfzbean.getCuid());
        paramsPost.put("pageNo", mPage+"");
        paramsPost.put("pageSize", 20+"");
        paramsPost.put("productCode", productCode);

        paramsPost.put("userCuid", mActivity.appl.scloginbean.getUserid());

        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_fz_softcontent).params(paramsPost).tag(this).enqueue(HttpConfig.Man_fz_softcontent_Code, this);
    }


    @Override
    public void onDataSuccess(int what, Object object, String response) {
        swipeRefreshLayout.setRefreshing(false);
        mActivity.dismissLoadingDialog();

        if(what==10319){
            LogUtils.e("仿真根据标题获取下面list结果："+response);
            try {

                // The TypeToken keeps the generic type at runtime, so Gson builds ManFzSoftHisBean
                // objects for the list and not plain maps.
                Type type1 = new TypeToken<kule_BaseBean<List<ManFzSoftHisBean>>>() {
                }.getType();
                kule_BaseBean bean = new Gson().fromJson(response, type1);
                if (bean != null) {
                    // A status of 0 is treated as success, and any other status passes the server
                    // message to ErrLoginAction. With status 0 but null data, the list and views
                    // stay as they were.
                    if (bean != null && bean.getStatus() == 0) {
                        if (bean != null && bean.getStatus() == 0) {
                            if(bean.getData()!=null){
                                // The first page replaces the list and later pages are appended.
                                // normalLiner, the no-data view, is shown only when that list is empty.
                                if (mPage == 1) {
                                    list= (List<ManFzSoftHisBean>) bean.getData();
                                } else {
                                    list.addAll((List<ManFzSoftHisBean>) bean.getData());
                                }
                                // The adapter must point at the current list object, because the
                                // first page replaces it.
                                adapter.mData = list;
                                adapter.notifyDataSetChanged();

                                // Replays the RecyclerView's layout animation over the newly bound
                                // rows.
                                recy.scheduleLayoutAnimation();
                                if (list.size() == 0) {
                                    normalLiner.setVisibility(View.VISIBLE);
                                } else {
                                    normalLiner.setVisibility(View.GONE);
                                }

                            }
                        } else {
                            ErrLoginAction(bean.getMsg());
                        }
                    } else {
                        ErrLoginAction(bean.getMsg());
                    }
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onDataFailure(int what, int error, String errorMsg, boolean isOnCache) {
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        mActivity.showToastMessage("服务异常");
    }




    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onLazyLoad() {

      getinfo();

    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean bean) {

    }
}
