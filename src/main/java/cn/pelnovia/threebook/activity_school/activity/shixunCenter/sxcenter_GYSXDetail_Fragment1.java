/*
 * Shows the detail of the item held by the host activity: the intro text comes from
 * `mAct.detailbean`'s remark, and its file list is shown in a RecyclerView. Tapping a file builds
 * a `scResDetailBean` with resource type "5" and opens `scResourceDetailsActivity` in show-only
 * mode. `onAttach` must run before `initView`, because `initView` reads `detailbean` through the
 * `mAct` reference set there. `initView` registers with EventBus and `onDestroyView` unregisters.
 * The `mInitData` flag only changes which message is logged.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.scResourceDetailsActivity;
import cn.pelnovia.threebook.activity_school.bean.scResDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scResourceItemBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;

import common.android.https.config.HttpConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class sxcenter_GYSXDetail_Fragment1 extends BaseLazyFragment {
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.img)
    ImageView img;


    sxGYSXDetail_gysxFragment1Adapter myAdapter;
    private boolean mInitData;
    sxcenter_GYSXDetailActivity mAct;

    scResDetailBean resdetailBean_pdf;

    public static sxcenter_GYSXDetail_Fragment1 newInstance() {
        sxcenter_GYSXDetail_Fragment1 fragment = new sxcenter_GYSXDetail_Fragment1();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws `ClassCastException` if this fragment is attached to any other activity,
        // so it can only live inside `sxcenter_GYSXDetailActivity`.
        mAct = (sxcenter_GYSXDetailActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sxcenter_gysxdetail1;
    }

    /**
     * 初始化View
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // The same list object is given to the adapter and read by the click handler, so the click
        // position indexes the rows as shown.
        final List<GYSX_DetailBean.FileListBean> list = mAct.detailbean.getFileList();

        //简介
        t2.setText("    " + mAct.detailbean.getRemark() + "");
        recy.setLayoutManager(new LinearLayoutManager(mAct));
        mAct.makescrollerbetter(recy);

        myAdapter = new sxGYSXDetail_gysxFragment1Adapter(mAct, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                // The handler mutates this item's URL in place, so the change persists in the
                // shared list for later taps.
                GYSX_DetailBean.FileListBean ff = list.get(position);
                resdetailBean_pdf = new scResDetailBean();
                scResourceItemBean bb = new scResourceItemBean();
                bb.setTitle(ff.getFileName());
                bb.setResType("5");
                // Relative file names get the server file prefix plus a folder picked by
                // extension: "a.pdf" becomes `fileUrl` + "pdfs/a.pdf", and "b.docx" becomes
                // `fileUrl` + "words/b.docx". Because the item is updated in place, a second tap
                // fails the `contains` check and is not prefixed twice. An empty URL is passed on
                // unchanged.
                if (!TextUtils.isEmpty(ff.getFileUrl()) && !ff.getFileUrl().contains(HttpConfig.fileUrl)) {
                    ff.setFileUrl(HttpConfig.fileUrl + (ff.getFileUrl().contains(".pdf") ? "pdfs/" : "words/") + ff.getFileUrl());
                }

                bb.setFilePath(ff.getFileUrl());
                resdetailBean_pdf.setShare(bb);
                Intent intent = new Intent(mAct, scResourceDetailsActivity.class);
                // The detail screen receives the bean under "resdetail", and "justshow" set to
                // true asks it to display the file only.
                intent.putExtra("resdetail", resdetailBean_pdf);
                intent.putExtra("justshow", true);
                ScreenManager.getScreenManager().startPage(mAct, intent, true);
            }
        });
        recy.setAdapter(myAdapter);

        // The subscriber is sticky, so registering here delivers the latest sticky `EventBusBean`
        // at once. This registration is paired with the unregister in `onDestroyView`.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        initLoadData();
    }

    private void initLoadData() {
        // Runs the first load only when visible and not yet loaded. Later calls after the first
        // load just log.
        if (getUserVisibleHint() && !mInitData) {//仅在可见且尚未加载过时加载
            loadData();
        } else if (mInitData) {
            LogUtils.e("更新数据");
        }
    }

    /**
     * 标记数据已完成初始加载
     */
    private void loadData() {
        // Only sets the flag and logs; no request is made, because the data already comes from the
        // host activity.
        mInitData = true;
        LogUtils.e("默认初始化加载数据");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rechecks the load condition only when the page becomes visible; hiding it does nothing.
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    @Override
    protected void onLazyLoad() {

    }


    @Override
    public void onDestroyView() {
        release();
        // Clears every sticky event on the default bus, not just ones this fragment received, so
        // other subscribers no longer get them on registration.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // 释放资源
    private void release() {

    }

    // 监听Event事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean bean) {

    }
}
