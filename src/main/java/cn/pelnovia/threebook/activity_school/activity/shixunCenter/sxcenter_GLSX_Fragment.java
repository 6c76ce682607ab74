/*
 * Shows a list of categories as stacked level sections inside rootly, loaded one request at a
 * time. When BaseLazyFragment fires onLazyLoad, showview_by_data installs the swipe handler and
 * requests classLevel 2. Each successful response inflates a section with its own RecyclerView and
 * adds it to rootly; while fewer than two sections exist, it then requests classLevel 3. The
 * number of sections in rootly is the shared state that decides each section's label, its tags and
 * whether another request follows, so rootly must be emptied before a reload. Taps on items and
 * headers open detail or task pages with classLevel and specType extras.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_school.adapter.scSXcenterGLsxAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scSXcenterGysxAdapter;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class sxcenter_GLSX_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_Learn)
    SwipeRefreshLayout swipeLearn;
    @BindView(R.id.rootly)
    LinearLayout rootly;

    /**
     * Set through the two-argument constructor. The no-argument constructor leaves it null until
     * getInfo takes it from the hosting activity; every network callback below uses it.
     */
    sxcenter_GLSXActivity mAct;
    /**
     * Built in showview_by_data over mLearnList; its click handler opens
     * sxcenter_GYSXDetailActivity with the clicked item.
     */
    scSXcenterGysxAdapter mLearnAdapter;

    private List<GYSX_ListBean> mLearnList = new ArrayList<>();
    String searchname = "";
    private Map<String, String> paramsWork = new HashMap<>();
    /**
     * Tab index from the two-argument constructor; 0 maps to specType 1 and any other value to 3,
     * both in requests and in extras.
     */
    int tabpostion;
    /**
     * Sent as the classmybean extra when a response with request code 10085 opens the lesson page.
     */
    FZSX_ListBean ClassDetailSelected;

    public sxcenter_GLSX_Fragment() {
    }

    /**
     * Stores the host activity and the tab index; a fragment made with the no-argument constructor
     * keeps tabpostion at 0.
     */
    public sxcenter_GLSX_Fragment(sxcenter_GLSXActivity mAct, int tabpostion) {
        setArguments(mAct);
        this.tabpostion = tabpostion;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sxcenter_glsx, container, false);
    }

    @Override
    protected void initView(View view) {
        swipeLearn.setColorSchemeResources(R.color.colorGray);
        swipeLearn.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0; the fragment's view is inflated in onCreateView instead.
        return 0;
    }

    public void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the empty init and then the no-argument initView, which sets only the spinner
        // color.
        init();
        initView();
    }

    public void setArguments(sxcenter_GLSXActivity mAct) {
        this.mAct = mAct;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
    }

    public void initView() {
        swipeLearn.setColorSchemeResources(R.color.colorGray);
    }

    public void showview_by_data() {
        mLearnAdapter = new scSXcenterGysxAdapter(mAct, mLearnList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int flag) {
                Intent intent = new Intent(mAct, sxcenter_GYSXDetailActivity.class);
                intent.putExtra("gysxseletced", mLearnAdapter.mData.get(position));
                ScreenManager.getScreenManager().startPage(mAct, intent, true);
            }
        });
        // Replaces the listener set earlier. A swipe first clears every section from rootly, so
        // the count-based labels start again at 中级 and the chain restarts at classLevel 2.
        swipeLearn.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rootly.removeAllViews();
                getInfo(true, 2);
            }
        });
        // First load; the level-3 section follows from onDataSuccess, not from here.
        getInfo(true, 2);
    }

    public void getInfo(boolean islooading, final int classLevel) {
        // Fills mAct from the host when the no-argument constructor was used; the cast fails with
        // ClassCastException if the host is another activity type.
        if (mAct == null) {
            mAct = (sxcenter_GLSXActivity) getActivity();
        }
        // Every call in this class passes true, so each request shows both the swipe spinner and
        // the dialog.
        if (islooading) {
            swipeLearn.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        LogUtils.e("@!@!@!@!@!@!@!@!" + tabpostion);
        // Example: tabpostion 1 with classLevel 3 posts classLevel=3, specType=3, parentCuid=0,
        // and the response arrives in onDataSuccess under sxCenter_GLSXDetailCode.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.sxCenter_GLSXDetail)
                .addParam("classLevel", classLevel + "")

                .addParam("specType", (tabpostion == 0 ? 1 : 3) + "")
                .addParam("parentCuid", "0")
                .tag(this)
                .enqueue(HttpConfig.sxCenter_GLSXDetailCode, this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object data, String json) {
        // Dismissed before the null check so the dialog closes even when the binding has already
        // cleared swipeLearn.
        mAct.dismissLoadingDialog();
        if (swipeLearn == null) {
            return;
        }
        swipeLearn.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.sxCenter_GLSXDetailCode:

                LogUtils.e("实训中心——管理实训分类下的列表内容：" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<List<GLSX_ListBean>>>() {
                    }.getType();
                    kule_BaseBean<List<GLSX_ListBean>> bean = new Gson().fromJson(json, type);
                    // Status 0 is success. A non-zero status hands the message to ErrLoginAction,
                    // while a null bean or malformed JSON only ends the spinner and the dialog.
                    if (bean != null && bean.getStatus() == 0) {
                        RelativeLayout rootv = (RelativeLayout) LayoutInflater.from(mAct).inflate(R.layout.view_glsx_list, null);
                        TextView t1 = rootv.findViewById(R.id.t1);
                        TextView t2 = rootv.findViewById(R.id.t2);
                        TextView txt_none = rootv.findViewById(R.id.txt_none);
                        RecyclerView recy = rootv.findViewById(R.id.recy);
                        mAct.makescrollerbetter(recy);
                        recy.setLayoutManager(new LinearLayoutManager(mAct));
                        List<GLSX_ListBean> list = bean.getData();
                        // list and bean.getData() are the same list, so a clicked position indexes
                        // the item the adapter shows.
                        scSXcenterGLsxAdapter adapter = new scSXcenterGLsxAdapter(mAct, bean.getData(), new BaseRecyclerViewAdapter.OnViewClickListener() {
                            @Override
                            public void onViewClick(int position, int flag) {
                                Intent intent = new Intent(mAct, sxcenter_GLSXDetailActivity.class);
                                // recy's tag is set further down, after addView and before any tap
                                // can arrive: tag 1 (the first section) sends classLevel 2,
                                // anything else sends 3.
                                intent.putExtra("classLevel", (int) recy.getTag() == 1 ? 2 : 3);
                                intent.putExtra("specType", tabpostion == 0 ? 1 : 3);
                                intent.putExtra("parent",list.get(position));
                                ScreenManager.getScreenManager().startPage(mAct, intent, true);
                            }
                        });
                        recy.setAdapter(adapter);

                        // The label and the header tag come from how many sections rootly already
                        // holds, not from the request's classLevel: a count of 0 gives 中级 and 2,
                        // otherwise 高级 and 3.
                        t1.setText(rootly.getChildCount() == 0 ? "中级" : "高级");
                        t2.setTag(rootly.getChildCount() == 0 ? 2 : 3);
                        t2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mAct, sxcenter_GLSXMyTaskActivity.class);
                                intent.putExtra("classLevel", (Integer) t2.getTag());
                                intent.putExtra("specType", tabpostion == 0 ? 1 : 3);
                                ScreenManager.getScreenManager().startPage(mAct, intent, true);
                            }
                        });
                        // An empty list hides the whole section, yet it is still added below, so
                        // it still counts toward the two sections and the level-3 request still
                        // goes out.
                        if (adapter.mData == null || adapter.mData.size() == 0) {
                            txt_none.setVisibility(View.VISIBLE);
                            rootv.setVisibility(View.GONE);
                        }
                        rootly.addView(rootv);
                        // Trace: the first response makes the count 1 and requests classLevel 3;
                        // the second makes it 2 and the chain stops.
                        recy.setTag(rootly.getChildCount());
                        if (rootly.getChildCount() < 2) {
                            getInfo(true, 3);
                        }
                    } else if (bean != null) {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            // Parses a class detail and, when data is present, opens the lesson page with
            // ClassDetailSelected and the detail as extras.
            case 10085:
                LogUtils.e("课程详情结果" + json);
                try {
                    Type type = new TypeToken<kule_BaseBean<ClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<ClassDetailBean> bean = new Gson().fromJson(json, type);
                    if (bean != null && bean.getStatus() == 0) {
                        if (bean.getData() != null) {
                            Intent intent = new Intent(mAct, kule_LessionActivity.class);
                            intent.putExtra("classmybean", ClassDetailSelected);
                            intent.putExtra("classdetailbean", (Serializable) bean.getData());
                            ScreenManager.getScreenManager().startPage(mAct, intent, true);
                        }
                    } else {
                        ErrLoginAction(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errCode, String errMessage, boolean isAll) {
        if (swipeLearn != null) {
            swipeLearn.setRefreshing(false);
        }
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

    @Override
    public void onRefresh() {

    }
}
