/*
 * Shows one management training entry passed in by intent, fetches its detail file list from the
 * server and lists it, and opens the entry's instruction PDF or its operation video. initView
 * reads the intent extras (classLevel, specType, the parent entry) and fills the header, then
 * initData posts a request whose answer arrives in onDataSuccess or onDataFailure. The parent
 * entry feeds the header, the request parameters and both click paths, and the click paths rewrite
 * its reserve2 and reserve3 to full addresses in place. The ifclick flag lets one tap through at a
 * time and is cleared in onResume.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.Webview_Activity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.scVideoPlayActivity;
import cn.pelnovia.threebook.activity_school.bean.scResDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scResourceItemBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.TimeUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class sxcenter_GLSXDetailActivity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    GYSX_ListBean listbean;
    @BindView(R.id.infoly)
    RelativeLayout infoly;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.tt3)
    TextView tt3;
    @BindView(R.id.recy)
    RecyclerView recy;
    /**
     * Set only when parent carries a non-empty cuid; otherwise it is still null when the detail
     * request is built.
     */
    String parentCuid;
    GLSX_ListBean parent;
    sxGLSXDetail_glsxdetailAdapter adapter;
    @BindView(R.id.img)
    ImageView img;

    int specType;
    int classLevel;

    /**
     * Holds the file list from the latest successful response; the adapter is built over this same
     * list.
     */
    List<GLSX_DetailFileBean> files;

    protected void onCreate(Bundle savedInstanceState) {
        statuBarColor = Color.WHITE;
        // Clearing the saved fragment state before super.onCreate keeps fragments from an earlier
        // instance from being recreated from it.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Sticky subscriber registered in initView, so it can also receive an event posted before
     * registration. Every event type, paysuccess included, leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBusBean(EventBusBean eventBusBean) {
        switch (eventBusBean.getType()) {
            case "paysuccess":
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_glsxdetail;
    }

    @Override
    protected void initView() {

        // Missing extras fall back to classLevel 2 and specType 1, and both go unchanged into the
        // detail request.
        classLevel= getIntent().getIntExtra("classLevel",2);
        specType = getIntent().getIntExtra("specType",1);
        parent = (GLSX_ListBean)getIntent().getSerializableExtra("parent");
        if (parent!=null&&!TextUtils.isEmpty(parent.getCuid()))
            parentCuid=parent.getCuid();
        EventBus.getDefault().register(this);

        listbean = (GYSX_ListBean)getIntent().getSerializableExtra("gysxseletced");
        navigationBar.setTitle(parent.getName());
        recy.setLayoutManager(new LinearLayoutManager(this));
        makescrollerbetter(recy);
        t1.setText(parent.getName());
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        // createTime is parsed as a millisecond count and shown as a year-month-day date; a
        // non-numeric value makes Long.valueOf throw NumberFormatException.
        t2.setText(TimeUtils.getTime2FromMillisecond(simpleDateFormat, Long.valueOf(parent.getCreateTime())));
        // Only t3 and t4 get this listener, and onClick treats every view other than t3 as the
        // video button.
        t3.setOnClickListener(this);
        t4.setOnClickListener(this);

    }
    @Override
    protected void initData() {
        getDate();
    }
    public void getDate(){

        LogUtils.e(parent.toString()+"                  parentCuid="+parentCuid+"     classLevel="+classLevel+"|specType="+specType);
        // The dialog opened here is closed in both onDataSuccess and onDataFailure.
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().
                url(HttpConfig.sxCenter_GLSXDetail).
                addParam("classLevel", ""+classLevel).
                addParam("specType", ""+specType).
                addParam("parentCuid", parentCuid).
                tag(this).enqueue(HttpConfig.sxCenter_GLSXDetailCode,this);
    }
    /**
     * Stops a second tap from opening another page while the first is opening; onResume clears it
     * when this screen shows again.
     */
    boolean ifclick=false;
    scResDetailBean resdetailBean_video,resdetailBean_pdf;
    @Override
    public void onClick(View v) {
        if (v==t3){//点击了pdf
            if (ifclick)
                return;
            ifclick=true;
            // The resource bean is built once, on the first PDF tap; the viewer intent below reads
            // reserve2 straight from parent instead.
            if (resdetailBean_pdf==null){
                resdetailBean_pdf=new scResDetailBean();
                scResourceItemBean scResourceItemBean= new scResourceItemBean();
                scResourceItemBean.setTitle("操作说明");
                scResourceItemBean.setResType("5");
                // The contains check keeps a repeat tap from adding the prefix twice, since parent
                // is changed in place.
                if (!TextUtils.isEmpty(parent.getReserve2())&&!parent.getReserve2().contains("https://www.vendor.example/file/pdfs/"))
                    parent.setReserve2("https://www.vendor.example/file/pdfs/"+parent.getReserve2());
                scResourceItemBean.setFilePath(parent.getReserve2());
                resdetailBean_pdf.setShare(scResourceItemBean);
            }
            Intent intent = new Intent(this, Webview_Activity.class);
            // The viewer receives reserve2, encoded, as its file parameter: prefixed when
            // non-empty, or passed as is when empty.
            intent.putExtra("goto_url", "https://www.vendor.example/static/pdf/generic/web/viewer.html?file="+Uri.encode(parent.getReserve2()));
            intent.putExtra("titlename","操作说明");
            ScreenManager.getScreenManager().startPage(this, intent, true);
        }else{//视频
            if (ifclick)
                return;
            ifclick=true;
            // Built on the first video tap and reused after that, so later taps send the same
            // bean.
            if (resdetailBean_video==null){
                resdetailBean_video=new scResDetailBean();
                scResourceItemBean scResourceItemBean= new scResourceItemBean();
                scResourceItemBean.setTitle("操作视频");
                scResourceItemBean.setResType("1");
                // Example: reserve3 "abc.mp4" becomes the preview base followed by "abc/abc.mp4",
                // the text before the first dot naming the folder. As with the PDF, the contains
                // check stops a second prefix.
                if (!TextUtils.isEmpty(parent.getReserve3())&&!parent.getReserve3().contains(HttpConfig.VideoPreViewUrl))
                    parent.setReserve3(HttpConfig.VideoPreViewUrl+parent.getReserve3().split("\\.")[0]+"/"+parent.getReserve3());
                scResourceItemBean.setFilePath(parent.getReserve3());
                resdetailBean_video.setShare(scResourceItemBean);
            }
            Intent intent = new Intent(this, scVideoPlayActivity.class);
            intent.putExtra("resdetail", resdetailBean_video);
            intent.putExtra("hidenBut", true);
            ScreenManager.getScreenManager().startPage(this, intent, true);
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object info, String json) {
        dismissLoadingDialog();
        // Only a response with request code 10005 is parsed; any other code just closes the dialog
        // above.
        if (requestCode==10005) {
            //管理实训获取详情内容
            LogUtils.e("管理实训获取详情内容结果=" + json);
            try {
                Type typei = new TypeToken<kule_BaseBean<List<GLSX_DetailFileBean>>>(){}.getType();
                kule_BaseBean<List<GLSX_DetailFileBean>> pagedatabean = new Gson().fromJson(json, typei);
                // Status 0 means success; any other status shows the server message, and a null
                // result from Gson shows nothing.
                if (pagedatabean != null && pagedatabean.getStatus() == 0) {
                    files= pagedatabean.getData();
                    // A new adapter replaces the old one on each successful load. Tapping a row
                    // marks its position as selected and redraws the whole list.
                    adapter=new sxGLSXDetail_glsxdetailAdapter(this, files, new BaseRecyclerViewAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(int position, int viewId) {
                            adapter.setSelepos(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    recy.setAdapter(adapter);
                }else if (pagedatabean != null){
                    showToastMessage(pagedatabean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String text, boolean isParseOK) {
        dismissLoadingDialog();
        // commonFail gets the error text and whether the body parsed; the request code is not
        // checked here.
        commonFail(text,isParseOK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the PDF and video buttons after returning from the page one of them opened.
        ifclick=false;
    }
}
