/*
 * Shows a paged, filterable list of study resources inside a JNZL_new_Activity host, and opens a
 * resource or a linked lesson when one is tapped. initView wires up the list, pull-to-refresh and
 * load-more, then getinfo posts the list query. initData builds the filter groups, and getFilter
 * adds server tags to them. Every request replies to onDataSuccess or onDataFailure, which branch
 * on the request code. A tap on a resource or lesson first goes through getIfBuyedInfo; its reply
 * sends a detail request, and that reply starts the viewer page, with the ifresclick flag deciding
 * the branch at each step.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.ManJuage.sckule_ManJuage_XXFilter_Dialog;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.adapter.scManLLXXAdapter;
import cn.pelnovia.threebook.activity_school.bean.LLXXResourceBean;
import cn.pelnovia.threebook.activity_school.bean.ManLLXXBean;
import cn.pelnovia.threebook.activity_school.bean.XXTagBean;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 理论学习
 */
public class LLXXFragment  extends BaseLazyFragment implements NetworkOkHttpResponse,View.OnClickListener {
    /**
     * Creates the fragment with no arguments; all request data is read from the host activity
     * after attach.
     */
    public static LLXXFragment newInstance() {
        return new LLXXFragment();
    }
    @BindView(R.id.recy1)
    RecyclerView recy;
    private JNZL_new_Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException on any other host. Every request reads major, skill
        // and login data from this activity, so it must be a JNZL_new_Activity.
        mActivity = (JNZL_new_Activity)context;

    }

    public  String ssss="";
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rows shown by the adapter: a page-1 reply replaces them and later pages are appended.
     */
    List<ManLLXXBean> list=new ArrayList<>();
    scManLLXXAdapter adapter;
    LoadMoreWrapperAdapter pageAdapter;
    /**
     * Paging state: mCurrentPage is the last page requested, mTotalCount is the server total, and
     * NumPurPage is both the pageSize sent and the step used in the load-more check.
     */
    int mCurrentPage = 1;
    int mTotalCount = 0;
    int NumPurPage= 12;
    /**
     * Position of the row last expanded, or -1 when none; reset to -1 whenever page 1 reloads.
     */
    int oldsele=-1;
    /**
     * Row whose linked lessons were last requested; the Man_res_connect_lession reply is applied
     * to this position.
     */
    int selepostion=-1;
    /**
     * True while the pending purchase check is for a resource (ResSelected), false for a lesson
     * (ClassDetailSelected); getIfBuyedInfo and the 10333 reply both branch on it.
     */
    public boolean ifresclick=true;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    Spanned nonDateWarning;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.fliter_info)
    TextView fliterInfo;
    @BindView(R.id.ly1)
    RelativeLayout ly1;

    @Override
    protected void initView(View view) {

        ly1.setVisibility(View.GONE);
        mActivity.setTextviewDraw("right",32,37,t1,R.mipmap.ic_man_ll_shaixuan);
        t1.setOnClickListener(this);
        recy.setBackgroundColor(getResources().getColor(R.color.white));
        swipeRefreshLayout.setColorSchemeResources( R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 100 ms, then restarts from page 1 so the reply clears the list instead of
                // appending to it.
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        getinfo(true);
                    }
                }, 100 );
            }
        } );
        recy.setLayoutManager( new LinearLayoutManager( mActivity ) );
        mActivity.makescrollerbetter(recy);
        // Click type 1 opens the tapped resource; any other type toggles the row's linked-lesson
        // panel, fetching the lessons first if the row has none yet.
        adapter = new scManLLXXAdapter(mActivity,list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int selelpostion, int type) {
                if(type==1){
                    ifresclick=true;
                    // Selects the resource and switches the chain to resource mode before the
                    // purchase check.
                    ResSelected=adapter.mData.get(selelpostion);
                    getIfBuyedInfo();
                }else {
                    selepostion=selelpostion;
                    // Lessons already fetched: expand locally without a request.
                    if (adapter.mData.get(selepostion).getIfGotConnectLessions()) {
                        if (oldsele >= 0) {//之前已展开过某一条
                            // Tapping the already expanded row again flips its state and leaves
                            // oldsele unchanged.
                            if (oldsele == selepostion) {
                                adapter.mData.get(selepostion).setIfexpend(adapter.mData.get(selepostion).getIfexpend() ? false : true);
                                pageAdapter.notifyItemChanged(oldsele);
                                return;
                            }
                            // Collapse the previously expanded row before expanding the new one.
                            adapter.mData.get(oldsele).setIfexpend(false);
                            pageAdapter.notifyItemChanged(oldsele);
                        }
                        oldsele = selepostion;
                        adapter.mData.get(selepostion).setIfexpend(true);
                        pageAdapter.notifyItemChanged(selepostion);

                    }else{

                        // Lessons not fetched yet: request them. The reply repeats this expand
                        // logic for selepostion.
                        mActivity.showLoadingDialog("");
                        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_res_connect_lession)
                                .addParam("recourseId",adapter.mData.get(selelpostion).getResourceCuid())
                                .tag(this)
                                .enqueue(HttpConfig.Man_res_connect_lession_Code,LLXXFragment.this);
                    }

                }

            }
        } );

        adapter.setLLXXFragment(this);
        // The RecyclerView holds this wrapper, so the change notifications below are sent to it
        // rather than to the inner adapter.
        pageAdapter=new LoadMoreWrapperAdapter( adapter );
        recy.setAdapter( pageAdapter );
        recy.addOnScrollListener( new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Loads another page only while rows remain. For example, with 30 results and 12
                // per page, page 2 loads since 12 < 30 and page 3 since 24 < 30, then 36 ≥ 30 sets
                // LOADING_END.
                if (mCurrentPage * NumPurPage < mTotalCount) {
                    // 加载中
                    pageAdapter.setLoadState( LoadMoreWrapperAdapter.LOADING );
                    mCurrentPage = mCurrentPage + 1;
                    getinfo(true);
                } else {
                    // 已全部加载
                    pageAdapter.setLoadState( LoadMoreWrapperAdapter.LOADING_END );
                }
            }
        } );
        // The first page loads as soon as the view is set up; onLazyLoad does nothing.
        getinfo(true);
    }
    scClassItemBean ClassDetailSelected;
    ManLLXXBean ResSelected ;
    /**
     * Checks the selected resource or lesson against the user's college, choosing the URL and cuid
     * by ifresclick, so ResSelected or ClassDetailSelected must be set first. The reply arrives as
     * code 10333.
     */
    public void getIfBuyedInfo(){
        mActivity.showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(ifresclick?HttpConfig.Man_resBuyedByCollage:HttpConfig.Man_LessBuyedByCollage)
                .addParam("cuid",ifresclick?ResSelected.getResourceCuid():ClassDetailSelected.getCuid())
                .addParam("college",mActivity.appl.scloginbean.getCollege())
                .tag(this).enqueue(10333,LLXXFragment.this);
    }
    /**
     * Entry point for a lesson tap: stores the lesson and clears ifresclick so that the purchase
     * reply requests lesson details.
     */
    public void getLessionDetail(scClassItemBean ClassDetailSelected){
        ifresclick=false;
        this.ClassDetailSelected=ClassDetailSelected;
        getIfBuyedInfo();

    }
    /**
     * Filter groups for the dialog. Index 0 is resource type; index 1 is the tags, present only
     * after the tag request succeeds.
     */
    List<List<DemoBean>> fliter_content ;
    List<DemoBean> list1 = new ArrayList<>() ;
    List<DemoBean> list2 = new ArrayList<>() ;
    sckule_ManJuage_XXFilter_Dialog dialog;

    @Override
    protected void initData() {

        // The group-0 entries are fixed, and onRight matches their S1 text to choose the type
        // parameter.
        fliter_content =new ArrayList<List<DemoBean>>();
        DemoBean demoBean0 = new DemoBean();
        demoBean0.setS1("全部");
        demoBean0.setS2("资源类型");
        DemoBean demoBean1 = new DemoBean();
        demoBean1.setS1("课件");
        demoBean1.setS2("文件类型");
        DemoBean demoBean2 = new DemoBean();
        demoBean2.setS1("视频");
        demoBean2.setS2("文件类型");
        list1.add(demoBean0);
        list1.add(demoBean1);
        list1.add(demoBean2);
        fliter_content.add(list1);
        DemoBean demoBean_tag = new DemoBean();
        demoBean_tag.setS1("全部");
        demoBean_tag.setS2("标签");
        // The tag group starts with its “全部” entry, which carries no S3 value; server tags are
        // appended after it.
        list2.add(demoBean_tag);
        getFilter(false);
    }
     /**
      * -1 sends no type filter; 1 and 2 are sent as the type parameter.
      */
     int type=-1;
    /**
     * Cuid of the selected tag; when empty, no tagCuids parameter is sent.
     */
    String Tagid="";
    @Override
    public void onClick(View v) {
        if(v==t1){

            // The dialog is built once and reused, so the same object holds oldsele0 and oldsele1
            // between openings.
            if(dialog!=null) {
                dialog.show();
            }else{
                dialog = new sckule_ManJuage_XXFilter_Dialog(mActivity, R.style.full_screen_dialog, fliter_content, new sckule_ManJuage_XXFilter_Dialog.OnDialogClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight(String sele) {
                        fliterInfo.setText(Html.fromHtml(sele));
                        // Maps the chosen type text to the request value: “课件” gives 1, “视频” gives
                        // 2, and “全部” gives -1.
                        String fliter_str=fliter_content.get(0).get(dialog.oldsele0).getS1();
                        type=fliter_str.contains("全部")?-1:(fliter_str.contains("课件")?1:2);
                        // With no tag group yet (tag request not succeeded), the tag filter is
                        // cleared.
                        Tagid=fliter_content.size()>1?fliter_content.get(1).get(dialog.oldsele1).getS3():"";
                        // Filters changed, so restart at page 1 and replace the list.
                        mCurrentPage = 1;
                        getinfo(true);
                    }
                    @Override
                    public void onDismiss() {

                    }
                });
                dialog.show();
            }

        }
    }

    /**
     * Reused for every list request and cleared each time, so a filter the user removed is not
     * sent again.
     */
    Map<String,String> paramsPost=new HashMap<>();
    /**
     * Posts one page of the list query for the host's major, skill and user, plus the optional
     * type and tag filters. The Man_llxx_Code reply replaces or appends rows depending on
     * mCurrentPage, so callers set the page before calling. The loading dialog shows whatever the
     * flag is.
     */
    public void getinfo(boolean dialog) {
        if (dialog) {
            mActivity.showLoadingDialog( "" );
        }
        nonDateWarning=Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        mActivity.showLoadingDialog("");
        paramsPost.clear();
        paramsPost.put("appraisalMajorId",mActivity.zhuanyebean.getAppraisalMajorCuid());
        paramsPost.put("appraisalSkillCuid",mActivity.skillbean.getAppraisalSkillCuid());
        paramsPost.put("userId",mActivity.appl.scloginbean.getUserid());
        if(type>0){
            paramsPost.put("type",type+"");
        }
        if(!TextUtils.isEmpty(Tagid)){
            paramsPost.put("tagCuids",Tagid);
        }
        paramsPost.put("pageNo",String.valueOf(mCurrentPage));
        paramsPost.put("pageSize",String.valueOf(NumPurPage));
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_llxx)
                .params(paramsPost)
                .tag(this).enqueue(HttpConfig.Man_llxx_Code,this);
    }
    /**
     * Called from initData. Requests the tag list; the reply appends each tag to list2 and adds
     * list2 as filter group 1.
     */
    public void getFilter(boolean dialog) {
        if (dialog) {
            mActivity.showLoadingDialog( "" );
        }
        nonDateWarning=Html.fromHtml("暂无数据…");
        swipeRefreshLayout.setRefreshing(true);
        mActivity.showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_getTag)
                .tag(this).enqueue(HttpConfig.Man_getTag_Code,LLXXFragment.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_manjuage_jindu;
    }

    @Override
    protected void onLazyLoad() {

    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Override
    public void onDataSuccess(int code, Object o, String result) {

        swipeRefreshLayout.setRefreshing(false);
        mActivity.dismissLoadingDialog();
        switch (code){
            case 10333:
                LogUtils.e("推荐资源是否被院校购买返回结果："+result);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<String>>() {
                    }.getType();
                    kule_BaseBean<String> data = new Gson().fromJson( result, type1);
                    // Status 0 lets the tap continue to the detail request chosen by ifresclick;
                    // any other status passes the server message to ErrLoginAction.
                    if (data != null&&data.getStatus()==0 ) {

                        if(ifresclick){
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.Man_getXXResDetail)
                                    .addParam("cuid", ResSelected.getCuid())
                                    .tag(this).enqueue(HttpConfig.Man_getXXResDetail_Code,LLXXFragment.this);
                        }else {
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ClassDetails)
                                    .addParam("cuid", ClassDetailSelected.getCuid())
                                    .tag(this).enqueue(HttpConfig.sc_ClassDetailsCode, LLXXFragment.this);
                        }

                    }else if(data!=null){
                        ErrLoginAction(data.getMsg());
                    }
                } catch ( JsonSyntaxException e ) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.sc_ClassDetailsCode:
                LogUtils.e("课程详情结果"+result);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<scClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<scClassDetailBean> data = new Gson().fromJson( result, type1);
                    if (data != null&&data.getStatus()==0 ) {
                        if(data.getData()!=null){
                            // Clears the page stack down to the main activity, then opens the
                            // lesson page with both the list item and the fetched detail.
                            ScreenManager.getScreenManager().killExceptMainActivity();
                            mActivity.backtoMain();
                            Intent intent=new Intent(mActivity, sckule_LessionActivity.class);
                            intent.putExtra("classitembean",ClassDetailSelected);
                            intent.putExtra("classdetailbean",(Serializable) data.getData());
                            intent.putExtra("backtoLessioncenter",true);
                            ScreenManager.getScreenManager().startPage(mActivity, intent, false);
                        }
                    }else if(data!=null){
                        ErrLoginAction(data.getMsg());
                    }
                } catch ( JsonSyntaxException e ) {
                    e.printStackTrace();
                }
                break;
           case HttpConfig.Man_llxx_Code:
               LogUtils.e("理论学习列表返回结果："+getLongJson(result));
                try {

                    Type type1 = new TypeToken<kule_BaseBean<PagesDataBaseBean<ManLLXXBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ManLLXXBean>> data = new Gson().fromJson( result, type1);
                    if (data != null&&data.getStatus()==0 ) {
                        if(data.getData()!=null){
                            mTotalCount = data.getData().getTotalCount();
                            // Page 1 replaces the rows and forgets the expanded position; later
                            // pages append.
                            if (mCurrentPage == 1) {
                                list.clear();
                                oldsele=-1;
                            }
                            list.addAll(data.getData().getResult());
                            adapter.mData = list;
                            pageAdapter.notifyDataSetChanged();
                            recy.scheduleLayoutAnimation();
                            // An empty result shows the no-data layout instead of the list.
                            if(adapter.mData==null||adapter.mData.size()==0){
                                normalLiner.setVisibility(View.VISIBLE);
                            }else{
                                normalLiner.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        // A failed load-more steps mCurrentPage back so the next scroll asks for
                        // the same page again; for example, if page 3 fails, mCurrentPage returns
                        // to 2.
                        if (mCurrentPage > 1) {
                            mCurrentPage = mCurrentPage - 1;
                            pageAdapter.setLoadState( LoadMoreWrapperAdapter.LOADING_COMPLETE );
                        }
                        if(data!=null) ErrLoginAction(data.getMsg());
                    }

                } catch ( JsonSyntaxException e ) {
                    e.printStackTrace();
                    if (mCurrentPage > 1) {
                        mCurrentPage = mCurrentPage - 1;
                        pageAdapter.setLoadState( LoadMoreWrapperAdapter.LOADING_COMPLETE );
                    }
                }
                break;
           case HttpConfig.Man_getXXResDetail_Code:
               LogUtils.e("理论学习资源详情返回结果："+result);
                try {

                    Type type1 = new TypeToken<kule_BaseBean<LLXXResourceBean>>() {
                    }.getType();
                    kule_BaseBean<LLXXResourceBean> data = new Gson().fromJson( result, type1);
                    if (data != null&&data.getStatus()==0 ) {
                        if(data.getData()!=null){
                            // A resource without a file path is not opened; a toast says so
                            // instead.
                            if(TextUtils.isEmpty(data.getData().getFilePath())){
                                ToastUtils.show("该资源无链接，无法打开");
                            }else {
                                goResDetail(data.getData());
                            }

                        }
                    }else if(data!=null){
                        ErrLoginAction(data.getMsg());
                    }

                } catch ( JsonSyntaxException e ) {
                    e.printStackTrace();
                }
                break;
           case HttpConfig.Man_res_connect_lession_Code:
               LogUtils.e("理论学习资源相关课程列表返回结果："+result);
                try {

                    Type type1 = new TypeToken<kule_BaseBean<List<scClassItemBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scClassItemBean>> data = new Gson().fromJson( result, type1);
                    if (data != null&&data.getStatus()==0 ) {
                        if(data.getData()!=null){
                            // Stores the lessons on the row so later taps expand it without a
                            // request. The expand steps below mirror the tap handler in initView.
                            adapter.mData.get(selepostion).setConnectLession(data.getData());
                            adapter.mData.get(selepostion).setIfGotConnectLessions(true);

                            if(oldsele>=0){//之前已展开过某一条
                                if(oldsele==selepostion){
                                    adapter.mData.get(selepostion).setIfexpend(adapter.mData.get(selepostion).getIfexpend()?false:true);
                                    pageAdapter.notifyItemChanged(oldsele);
                                    return;
                                }
                                adapter.mData.get(oldsele).setIfexpend(false);
                                pageAdapter.notifyItemChanged(oldsele);
                            }
                            oldsele=selepostion;
                            adapter.mData.get(selepostion).setIfexpend(true);
                            pageAdapter.notifyItemChanged(selepostion);
                        }
                    }else if(data!=null){
                        ErrLoginAction(data.getMsg());
                    }

                } catch ( JsonSyntaxException e ) {
                    e.printStackTrace();
                }
                break;
            case HttpConfig.Man_getTag_Code:
                LogUtils.e("理论学习侧边弹窗标签返回结果："+result);
                try {
                    Type type1 = new TypeToken<kule_BaseBean<List<XXTagBean>>>() {
                    }.getType();
                    kule_BaseBean<List<XXTagBean>> data = new Gson().fromJson( result, type1);
                    if (data != null&&data.getStatus()==0 ) {

                        // Each tag becomes an entry with its name as S1 and its cuid as S3;
                        // onRight sends S3 as tagCuids.
                        for(XXTagBean tagBean:data.getData()){
                            DemoBean demoBean_tagClassify = new DemoBean();
                            demoBean_tagClassify.setS1(tagBean.getName());
                            demoBean_tagClassify.setS3(tagBean.getCuid());
                            list2.add(demoBean_tagClassify);
                        }
                        // Adding list2 here makes it group 1, which onRight reads for the tag
                        // cuid.
                        fliter_content.add(list2);

                    }else if(data!=null){
                        ErrLoginAction(data.getMsg());
                    }
                } catch ( JsonSyntaxException e ) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int code, int httpCode, String why, boolean is200) {
        // Only a failed list page rolls back mCurrentPage. Other failures just stop the spinners
        // and show the service error toast.
        if (code == HttpConfig.Man_llxx_Code && mCurrentPage > 1) {
            mCurrentPage = mCurrentPage - 1;
            pageAdapter.setLoadState( LoadMoreWrapperAdapter.LOADING_COMPLETE );
        }
        mActivity.dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        mActivity.showToastMessage("服务异常");
    }
    /**
     * Clears the stack down to the main activity, then opens the video player for type "2" and the
     * detail page for any other type. Both pages receive the resource and the backtorescenter
     * flag.
     */
    public void goResDetail(LLXXResourceBean bean) {

        ScreenManager.getScreenManager().killExceptMainActivity();
        mActivity.backtoMain();
        if(bean.getType().equals("2")){
            Intent   intent2 = new Intent( mActivity, LLXXVideoPlayActivity.class );
            intent2.putExtra("resdetail",bean);
            intent2.putExtra("backtorescenter",true);
            ScreenManager.getScreenManager().startPage(mActivity, intent2, false);
        }else {
            Intent   intent2 = new Intent( mActivity, LLXXResourceDetailsActivity.class );
            intent2.putExtra("resdetail",bean);
            intent2.putExtra("backtorescenter",true);
            ScreenManager.getScreenManager().startPage(mActivity, intent2, false);
        }

    }

}
