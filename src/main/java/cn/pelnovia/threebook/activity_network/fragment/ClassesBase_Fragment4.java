/*
 * Shows a paged list of resource items for one course and opens a viewer when an item is tapped.
 * Pages are fetched by POST to HttpConfig.ChapterResource using the host activity's course id. A
 * fetch can start from the first lazy load, a swipe refresh, a sticky EventBus event or scrolling
 * near the end. The reply arrives in onDataSuccess, which replaces the list for page 1 and appends
 * for later pages. mPage and mTotalPage are shared by all these paths, and a failed load-more
 * steps mPage back so the same page is requested again.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.GCResourceDetailsActivity;
import cn.pelnovia.threebook.activity_network.activity.Classes.GCVideoPlayActivity;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.adapter.ClassZLAdapter;
import cn.pelnovia.threebook.activity_network.bean.ClassZLBean;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBaseBean2;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassesBase_Fragment4 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse  {


    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;

    /**
     * Host activity, set through the constructor or setArguments. It must be non-null before
     * initView, because the click handler and qryGradeClassList use it without a check.
     */
    kule_LessionActivity mAct;
    /**
     * mPage is the 1-based page sent as pageNo, and mTotalPage comes from the last successful
     * reply. For example, with 3 total pages, scrolling after page 2 requests page 3, and
     * scrolling after page 3 only sets LOADING_END.
     */
    int mPage = 1,mTotalPage=0;

    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    private List<ClassZLBean> mLearnList = new ArrayList<>();
    ClassZLAdapter adapter;
    int delpositon = -1;

    /**
     * Item from the last tap, taken from mLearnList at the clicked position.
     */
    ClassZLBean ClassDetailSelected;


    /**
     * One shared object that goResDetail overwrites on every tap before putting it into the
     * Intent.
     */
    GradeClassBaseBean2 newresfile = new GradeClassBaseBean2();
    public void setArguments(kule_LessionActivity mAct) {
        this.mAct = mAct;
    }

    public ClassesBase_Fragment4() {
    }
    public ClassesBase_Fragment4(kule_LessionActivity fontsizeInterface) {
        setArguments(fontsizeInterface);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the view is inflated in onCreateView instead.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The list is shown through recyclerView inside swipely, so the ListView stays hidden.
        swipely.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);

        ((TextView) normalLiner.getChildAt(1)).setText("未查询到任何资料内容");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        if (mAct != null) {
            mAct.makescrollerbetter(recyclerView);
        }

            adapter = new ClassZLAdapter(mAct,  mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int action) {
                    // An empty token means the user is not logged in. The login page opens and the
                    // detail page is not shown.
                    if (TextUtils.isEmpty(mAct.appl.loginbean.getToken())) {
                        mAct.showToastMessage("您需要先登录！");
                        Intent in = new Intent(mAct, CodeLogin_Activity.class);
                        ScreenManager.getScreenManager().startPage(mAct, in, true);
                        return;
                    }
                    ClassDetailSelected = mLearnList.get(position);
                    goResDetail(ClassDetailSelected);

                }
            });

        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mPage < mTotalPage) {
                    // 1: loading
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // The page is advanced before the request is sent. restoreLoadMoreAfterError
                    // undoes this if the load fails.
                    mPage++;
                    qryGradeClassList(true);
                } else {
                    // 3: no more pages
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onDataSuccess clear the list instead of appending to
                // it.
                mPage = 1;
                qryGradeClassList(true);
            }
        });

        // Because the subscriber is sticky, registering here delivers an already-posted
        // EventBusBean at once. The isPrepared check in receiveEventBusBean decides whether it
        // triggers a reload.
        EventBus.getDefault().register(this);


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean event) {

        // A join-state change reloads from page 1, but only once isPrepared is true.
        if (event.getType().equals("GradeClassJoinStateChange") && isPrepared) {
            mPage = 1;
            showview_by_data();
        }
    }
    public void showview_by_data() {
        qryGradeClassList(true);
    }


    @Override
    public void onClick(View v) {

    }
    public void goResDetail(ClassZLBean file) {
        // Builds the full URL first, so both the item and newresfile carry the prefixed path.
        file.setFilePath(getFilePath(file));

        newresfile.setFilePath(file.getFilePath());
        newresfile.setTitle(file.getTitle());
        newresfile.setType(file.getType());
        newresfile.setResType(file.getResType());
        newresfile.setMd5(file.getMd5());
        newresfile.setServerPath(file.getServerPath());
        newresfile.setSize(file.getSize());
        newresfile.setCuid(file.getCuid());
        newresfile.setClassCuid(file.getCourseCuid());
        // Type "1" opens the video player. Types "2" to "6" and "8" open the resource detail page
        // with the download flag. Any other type, such as "7", opens nothing.
        if ("1".equals(file.getResType())) {
            Intent in = new Intent(mAct, GCVideoPlayActivity.class);
            in.putExtra("resdetail", newresfile);
            ScreenManager.getScreenManager().startPage(mAct, in, true);
        } else  if ("2".equals(file.getResType()) || "3".equals(file.getResType()) || "4".equals(file.getResType()) || "5".equals(file.getResType()) || "6".equals(file.getResType())|| "8".equals(file.getResType())) {
            Intent in = new Intent(mAct, GCResourceDetailsActivity.class);

            in.putExtra("download", file.getDownload());
            in.putExtra("resdetail", newresfile);
            in.putExtra("showDownLoad", true);
            ScreenManager.getScreenManager().startPage(mAct, in, true);
        }
    }
    public String getFilePath(ClassZLBean itemBean) {
        String myfile = itemBean.getFilePath();
        String res_type = itemBean.getResType();
        // Adds a prefix only to a non-empty path that contains neither BASE_URL nor
        // VideoPreViewUrl. A type ending in "1" gets ResourceApi, so a path "x.mp4" of type "1"
        // becomes ResourceApi + "x.mp4". Other types get BASE_URL.
        if (!TextUtils.isEmpty(myfile) && !myfile.contains(HttpConfig.BASE_URL) && !myfile.contains(HttpConfig.VideoPreViewUrl)) {
            if (res_type.endsWith("1")) {
                myfile = HttpConfig.ResourceApi + myfile;
            } else {
                myfile = HttpConfig.BASE_URL + myfile;
            }
        }
        return myfile;
    }

    private void qryGradeClassList(boolean status){
        // Every caller passes true, so both the spinner and the loading dialog are shown for each
        // request.
        if(status){
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        // The page size is fixed at 10. The request code routes the reply to the
        // ChapterResource_Code case, with this fragment as the callback.
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.ChapterResource)
                .addParam("pageNo", String.valueOf(mPage))
                .addParam("pageSize", String.valueOf(10))
                .addParam("courseCuid", mAct.mCurriculumId)
                .addParam("platfrom", "1")
                .tag(this)
                .enqueue(HttpConfig.ChapterResource_Code, this);
    }

    @Override
    public void onDataSuccess(int what, Object object, String Msg) {
        // Both indicators are closed before parsing, so they close whatever the reply turns out to
        // be.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);

        switch (what){
            case HttpConfig.ChapterResource_Code:
                LogUtils.e("课程内的资料列表查询结果："+Msg);
                try {
                    Type lt = new TypeToken<kule_BaseBean<PagesDataBaseBean<ClassZLBean>>>() {
                    }.getType();
                    kule_BaseBean<PagesDataBaseBean<ClassZLBean>> mbase = new Gson().fromJson(Msg, lt);
                    // Only status 0 counts as success; other statuses pass their message to
                    // ErrLoginAction. A null parse result or a JsonSyntaxException leaves the list
                    // untouched; a JsonSyntaxException also steps a load-more page back.
                    if (mbase != null && mbase.getStatus()==0) {
                        // Saves the total page count so onLoadMore can tell whether another page
                        // exists.
                        mTotalPage=mbase.getData().getTotalPages();
                        if (mPage == 1) {
                            mLearnList.clear();
                        }
                        mLearnList.addAll(mbase.getData().getData());

                        if(mLearnLoadMoreWrapperAdapter !=null){
                            // 2: loading complete
                            if(mPage==1){
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE,0);
                            }else {
                                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                            }
                            // The empty view is updated only here, after a successful parse.
                            setDateShow();
                        }
                    } else if (mbase != null) {
                        // A non-zero status passes the server message to ErrLoginAction, and the
                        // list stays unchanged.
                        ErrLoginAction(mbase.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    restoreLoadMoreAfterError();
                    mAct.showToastMessage("服务器异常，请稍后重试");
                }
                break;

        }

    }

    @Override
    public void onDataFailure(int what, int state, String errorMsg, boolean isNetWorkError) {
        // Every failure is handled the same way, whatever the request code, state or network flag.
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        restoreLoadMoreAfterError();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    private void restoreLoadMoreAfterError() {
        // Only a load-more page is stepped back. If page 3 fails, mPage returns to 2, so the next
        // scroll asks for page 3 again. A failure on page 1 keeps mPage at 1 and leaves the list
        // as it is.
        if (mPage > 1) {
            mPage--;
            if (mLearnLoadMoreWrapperAdapter != null) {
                mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the register call in initView, so the fragment stops receiving events once its
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void setDateShow() {
        // An empty list hides the RecyclerView and shows the message row.
        if (mLearnList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onLazyLoad() {
        // The first load when the fragment becomes visible, always starting from the current
        // mPage.
        showview_by_data();
    }
}
