/*
 * Shows the catalogue of one simulation training item as a two-level list inside
 * sxcenter_FZSXDetailActivity. Four paths call getinfo: onLazyLoad, pull-to-refresh after a 500 ms
 * delay, and a sticky EventBus event whose type is "refreshThreeFlor" and whose content is "3".
 * getinfo posts the cuid of the host's detailbean. onDataSuccess marks top items with depth 0 and
 * their children with depth 1, hands the list to the adapter, and switches between the list and
 * the empty layout. The host activity supplies the dialog, the toasts, the scroll setup and the
 * detail bean.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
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
import cn.pelnovia.threebook.activity_school.intface.OnScrollToListener;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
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

public class sxcenter_FZSXDeatil_Fragment2 extends BaseLazyFragment implements NetworkOkHttpResponse {
    /**
     * Set in onAttach; the cast throws if the fragment is attached to any other activity type.
     */
    sxcenter_FZSXDetailActivity mAct;
    /**
     * Set once by loadData; after that, initLoadData only logs.
     */
    private boolean mInitData;
    public static sxcenter_FZSXDeatil_Fragment2 newInstance() {
        return new sxcenter_FZSXDeatil_Fragment2();
    }
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mAct = (sxcenter_FZSXDetailActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sxcenter_fzsxdetail2;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // After 500 ms the spinner is stopped and the catalogue is requested again. The
            // spinner is cleared before the request starts, and the loading dialog takes over.
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        getinfo();
                    }
                }, 500);
            }
        });
        // Uses the layout manager below, which catches index errors thrown during layout.
        recy.setLayoutManager(new WrapContentLinearLayoutManager(mAct, RecyclerView.VERTICAL, false));
        mAct.makescrollerbetter(recy);
        (recy.getItemAnimator()).setAddDuration(100);
        (recy.getItemAnimator()).setRemoveDuration(100);
        (recy.getItemAnimator()).setMoveDuration(200);
        (recy.getItemAnimator()).setChangeDuration(100);
        // Starts from the current list field; item taps are ignored here.
        myAdapter = new sxFZSXDetail_CatalogueAdapter(mAct, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {

            }
        });
        recy.setAdapter(myAdapter);
        // Lets the adapter ask the list to jump to a given position.
        myAdapter.setOnScrollToListener(new OnScrollToListener() {
            @Override
            public void scrollTo(int position) {
                recy.scrollToPosition(position);
            }
        });
        // Registration here pairs with the unregister call in onDestroyView. Because the
        // subscriber is sticky, a matching event posted earlier is delivered right after
        // registration.
        EventBus.getDefault().register(this);
    }

    //获取eventBus消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBusBean(EventBusBean saveHouseEdit) {
        // Both type and content must match; any other event is ignored.
        if (saveHouseEdit.getType().equals("refreshThreeFlor") && saveHouseEdit.getContent().equals("3")) {
            getinfo();
        }
    }


    @Override
    protected void initData() {
        initLoadData();
    }
    private void initLoadData() {
        // Marks the first load only once the page is visible. loadData only sets the flag and
        // logs; the actual request comes from onLazyLoad.
        if (getUserVisibleHint() && !mInitData) {
            loadData();
        } else if (mInitData) {
            LogUtils.e("更新数据");
        }
    }
    private void loadData() {
        mInitData = true;
        LogUtils.e("默认初始化加载数据");

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        release();
        // Clears every sticky event on the default bus, not just the ones this fragment received.
        EventBus.getDefault().removeAllStickyEvents();
        //解除订阅者注册
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    List<FZSX_Detail_CatalogueBean> list=new ArrayList<>();
    sxFZSXDetail_CatalogueAdapter myAdapter;
    /**
     * The dialog is shown only when a host is attached. The request sends the host's detail bean
     * cuid as simulationCuid.
     */
    public void getinfo(){
       if(mAct!=null) mAct.showLoadingDialog("");
        NetWorkRequest.getRequestManager()
                .post().url(HttpConfig.sxCenter_FZSXDetail_catalogue)
                .addParam("simulationCuid",mAct.detailbean.getCuid())
                .tag(this).enqueue(HttpConfig.sxCenter_FZSXDetail_catalogueCode, this);
    }
    @Override
    protected void onLazyLoad() {
       getinfo();
    }

    @Override
    public void onDataSuccess(int tag, Object o, String result) {
        mAct.dismissLoadingDialog();
        if (recy == null) {
            return;
        }
        if (tag == HttpConfig.sxCenter_FZSXDetail_catalogueCode) {
            LogUtils.e("仿真实训软件目录二级列表结果"+result);
            try {
                Type listType = (new TypeToken<kule_BaseBean<List<FZSX_Detail_CatalogueBean>>>() {
                }).getType();
                kule_BaseBean<List<FZSX_Detail_CatalogueBean>> mInfo =
                        new Gson().fromJson(result, listType);
                if (null != mInfo && mInfo.getStatus() == 0) {
                    // Sets the depths the adapter draws from. A top item may come without a
                    // children list.
                    for(int i=0;mInfo.getData()!=null && i<mInfo.getData().size();i++) {
                        // Two top items, the first with three children, give depths 0, 1, 1, 1, 0.
                        // Deeper levels are left untouched.
                        mInfo.getData().get(i).setTreeDepth(0);
                        for(int j=0;mInfo.getData().get(i).getChildren()!=null && j<mInfo.getData().get(i).getChildren().size();j++){
                            mInfo.getData().get(i).getChildren().get(j).setTreeDepth(1);
                        }
                    }
                    // A missing data list becomes an empty list, which then shows the empty
                    // layout.
                    list=mInfo.getData()!=null?mInfo.getData():new ArrayList<FZSX_Detail_CatalogueBean>();
                    myAdapter.addAll(list,0);
                    // An empty list hides the RecyclerView and shows normalLiner; otherwise the
                    // reverse.
                    if (list==null ||list.size()==0){
                        LogUtils.e("现在开始隐藏三级列表*********************");
                        recy.setVisibility(View.GONE);
                        normalLiner.setVisibility(View.VISIBLE);
                    }else {
                        LogUtils.e("现在开始显示三级列表*********************");
                        recy.setVisibility(View.VISIBLE);
                        normalLiner.setVisibility(View.GONE);
                    }
                } else if (null != mInfo) {
                    ErrLoginAction(mInfo.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                mAct.showToastMessage("服务异常");
            }
        }
    }

    @Override
    public void onDataFailure(int tag, int code, String msg, boolean network) {
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务异常");
    }

    private void release() {
    }

    /**
     * During onLayoutChildren, an IndexOutOfBoundsException is printed instead of being thrown out
     * of the layout pass.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager{


        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

}
