/*
 * Shows the course centre: a set of modules, each with its own course list, which can be filtered
 * by a course category picked from a drop-down opened from the navigation bar. initView builds the
 * category label and starts two POST requests, one for the module courses and one for the
 * categories. Both replies, and the course-detail reply, arrive in onDataSuccess, which tells them
 * apart by request code. The label's text and tag form the filter state that getinfo reads, and
 * oldposition tracks which category row is marked. Tapping a course records it and requests its
 * details; the lesson page opens only once that reply arrives.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.ClassItemAdapter;
import cn.pelnovia.threebook.activity_network.adapter.ClassTypeTopRightDialog_Adapter;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_network.bean.ClassItemBean;
import cn.pelnovia.threebook.activity_network.bean.HomeInfoBean;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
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

public class ClassesCenterActivity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse{

    @BindView(R.id.navigationBar) NavigationBar navigationBar;
    @BindView(R.id.search_View) TextView searchView;
    @BindView(R.id.content_ly)
    LinearLayout contentLy;
    @BindView(R.id.moreprecy)
    RecyclerView moreprecy;
    @BindView(R.id.topright_dialog_rootly)
    RelativeLayout toprightDialogRootly;
    /**
     * typeadapter is created only when the category reply arrives. adapter is reassigned for every
     * module in showViewByDate, so it ends up holding the last module's adapter.
     */
    ClassTypeTopRightDialog_Adapter typeadapter;
    ClassItemAdapter adapter;
    /**
     * One Bundle is shared by every module's "more" link; each click overwrites the same three
     * keys before launching.
     */
    Bundle bundle = new Bundle();
    /**
     * Reused by each getinfo call, which clears it first so no cuid from an earlier filter
     * remains.
     */
    Map<String, String> paramsPost = new HashMap<>();
    /**
     * The label's text is the chosen category's name and doubles as the filter flag: "全部" means no
     * category. Its tag holds the category id.
     */
    TextView typegate;
    /**
     * The category list, including the "全部" entry inserted at index 0, so list indices match
     * adapter positions and oldposition.
     */
    kule_BaseBean<List<HomeInfoBean>> beans1;
    /**
     * The course last tapped, read when the detail reply arrives; a second tap before that reply
     * replaces it.
     */
    ClassItemBean ClassDetailSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_claseescenter;
    }

    List<ClassItemBean> mList = new ArrayList<>();

    /**
     * Index of the marked category in beans1; it starts at 0, which is the "全部" entry put at the
     * front of the list.
     */
    int oldposition = 0; //全部


    @BindView(R.id.messageswipely)
    SwipeRefreshLayout messageswipely;

    @Override
    protected void initView() {
        // The page title comes from the launching intent's "name" extra.
        String name = getIntent().getStringExtra("name");
        navigationBar.setTitle(name);
        searchView.setOnClickListener(this);

        LinearLayout TopRightbar = navigationBar.getmRightLinearLayout();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, not dp.
        lp.setMargins(12, 0, 0, 0);
        typegate = new TextView(this);
        typegate.getPaint().setFakeBoldText(false);
        typegate.setLayoutParams(lp);
        typegate.setTextColor(getResources().getColor(R.color.black70));
        typegate.setCompoundDrawablePadding(10);
        // This literal must match the one getinfo compares against and the name of the synthetic
        // first category, otherwise the unfiltered state is not recognised.
        typegate.setText("全部");
        typegate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the label toggles the category panel; tapping the panel's root hides it
                // again in onClick.
                toprightDialogRootly.setVisibility(toprightDialogRootly.getVisibility()==View.VISIBLE ? View.GONE:View.VISIBLE);
            }
        });
        setTextviewDraw("right", 43, typegate, R.mipmap.ic_moreitemselected);
        TopRightbar.addView(typegate);

        // moreprecy is the category list inside the panel; its adapter is attached only after the
        // category reply is parsed.
        moreprecy.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        moreprecy.addItemDecoration(divider);
        toprightDialogRootly.setOnClickListener(this);




        messageswipely.setColorSchemeResources(R.color.text_selected);
        // Pull-to-refresh re-runs getinfo with the current filter; the category list is not
        // reloaded.
        messageswipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getinfo();
            }
        });
        // Both requests go out together, so their replies may come back in either order; each is
        // handled on its own by request code.
        getinfo();
        getClassType();

    }


    /**
     * 获取中心下各个模块的课程
     */
    public void getinfo(){
        // The spinner started here is stopped in both onDataSuccess and onDataFailure.
        messageswipely.setRefreshing(true);
        paramsPost.clear();
        // With the label at "全部", the request carries num=3 and no cuid. Once a category has been
        // chosen, num=6 is sent and its id goes as cuid.
        paramsPost.put("num", typegate.getText().toString().equals("全部") ? "3" : "6");
        if (!typegate.getText().equals("全部"))
            paramsPost.put("cuid", (String) typegate.getTag()); // 课程类别
        // The reply comes back to onDataSuccess under ClassCenterCode.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.ClassCenter).params(paramsPost).tag(this).enqueue(HttpConfig.ClassCenterCode, this);
    }

    /**
     * 获取课程类别
     */
    public void getClassType(){
        // Sends no parameters; the reply, under ClassCenterTypeCode, fills the drop-down.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.ClassCenterType).tag(this).enqueue(HttpConfig.ClassCenterTypeCode, this);
    }


    @Override
    public void onClick(View view) {
        // Tapping the panel's backdrop closes it.
        if (view == toprightDialogRootly){
            toprightDialogRootly.setVisibility(View.GONE);
        }
        else if (view == searchView){
            Intent intent = new Intent(this,ClassesSearchActivity.class);
            ScreenManager.getScreenManager().startPage(ClassesCenterActivity.this, intent, true);
        }
    }

    @Override
    public void searchAction(String key) {
        FragmentManagerUtil.hideSoftInput(this);
    }

    @Override
    public void onDataSuccess(int requestCode, Object object, String json) {
        // The refresh spinner and loading dialog are stopped for every reply, whichever request it
        // answers.
        messageswipely.setRefreshing(false);
        LogUtils.e(getLongJson(json));
        dismissLoadingDialog();
        switch (requestCode) {
            //获取各模块的所有列表
        case HttpConfig.ClassCenterCode:
            try {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // list of HomeInfoBean. The raw kule_BaseBean is then passed to showViewByDate
                // unchecked.
                Type mBean = new TypeToken<kule_BaseBean<List<HomeInfoBean>>>() {
                }.getType();
                kule_BaseBean bean = new Gson().fromJson(json, mBean);
                // Status 0 is treated as success. Any other status shows the server's message, and
                // an empty body, which Gson parses to null, is silently ignored.
                if (bean != null && bean.getStatus() == 0) {
                    if (bean.getData() != null) {
                        showViewByDate(bean);
                    }
                } else if (bean != null) {
                    showToastMessage(bean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged, and the page keeps whatever it showed before.
                e.printStackTrace();
            }
            break;
        case HttpConfig.ClassCenterTypeCode:
            // Reset first so that a failed parse leaves null rather than the previous list.
            beans1 = null;
            try {
                Type mBean = new TypeToken<kule_BaseBean<List<HomeInfoBean>>>() {
                }.getType();
                beans1 = new Gson().fromJson(json, mBean);
                if (beans1 != null && beans1.getStatus() == 0) {
                    if (beans1.getData() != null) {

                        // The synthetic "全部" entry at index 0 has no model id set. Example: if the
                        // server returns 4 categories, the list holds 5, and oldposition 0 marks
                        // this entry. Choosing it puts "全部" back on the label, which getinfo
                        // treats as no filter.
                        HomeInfoBean bean = new HomeInfoBean();
                        bean.setModelName("全部");
                        bean.setIfselected(true);
                        beans1.getData().add(0,bean);

                        typeadapter = new ClassTypeTopRightDialog_Adapter(this, beans1.getData(),
                                new BaseRecyclerViewAdapter.OnViewClickListener() {
                            @Override
                            public void onViewClick(int positon, int viewId) {
                                toprightDialogRootly.setVisibility(View.GONE);
                                // Re-choosing the marked row only closes the panel, without a
                                // reload.
                                if (oldposition == positon) {
                                    return;
                                }
                                // The old row is unmarked and the new one marked, so a single row
                                // stays flagged as long as oldposition indexes this same list.
                                beans1.getData().get(oldposition).setIfselected(false);
                                beans1.getData().get(positon).setIfselected(true);
                                oldposition = positon ;
                                // The text and tag must be set before getinfo, which reads both.
                                typegate.setText(beans1.getData().get(positon).getModelName()); //设置课程类别
                                typegate.setTag(beans1.getData().get(positon).getModelId()); // tag 是课程类别id
                                getinfo();
                                // Redraws the rows so the changed marks show.
                                typeadapter.notifyDataSetChanged();
                            }
                        });
                        moreprecy.setAdapter(typeadapter);
                    }
                } else if (beans1 != null) {
                    showToastMessage(beans1.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            break;

            // Opens the lesson page with both the tapped course and its parsed detail.
            case HttpConfig.ClassDetailsCode: //课程详情
                LogUtils.e("课程详情结果"+json);
                try {
                    Type mBean = new TypeToken<kule_BaseBean<ClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean bean = new Gson().fromJson(json, mBean);
                    if (bean != null && bean.getStatus() == 0) {
                        if (bean.getData() != null) {
                            Intent intent = new Intent(this,kule_LessionActivity.class);
                            intent.putExtra("classitembean",ClassDetailSelected);
                            // This cast needs ClassDetailBean to implement Serializable; otherwise
                            // it throws here.
                            intent.putExtra("classdetailbean", (Serializable) bean.getData());
                            ScreenManager.getScreenManager().startPage(this, intent, true);
                        }
                    } else if (bean != null) {
                        showToastMessage(bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int i, int i1, String s, boolean b) {
        messageswipely.setRefreshing(false);
        dismissLoadingDialog();
        commonFail(s,b);
    }

    @Override
    protected void initData() {

    }

    private void release() {
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before teardown; release does nothing.
        FragmentManagerUtil.hideSoftInput(this);
        release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ClassesCenterActivity_ViewBinding, which searches the
        // window's decor view.
        ButterKnife.bind(this);
    }




    /**
     * 按照模块展示视图
     */
    public void showViewByDate(kule_BaseBean<List<HomeInfoBean>> beans){
        // The modules are rebuilt from scratch on each reply, so a refresh or a filter change
        // replaces the old ones instead of appending to them.
        contentLy.removeAllViews();
        for (int n = 0 ;n < beans.getData().size() ;n++){
            HomeInfoBean bean = beans.getData().get(n);
            // Inflating with a null parent drops the root's layout_ attributes, so addView gives
            // the row default LinearLayout parameters.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_homeinfo,null);
            TextView title = view.findViewById(R.id.title_txt);
            TextView more = view.findViewById(R.id.more_txt);
            setTextviewDraw("right", 38, more, R.mipmap.list_arrow_image);
            title.setText(bean.getModelName());
            RecyclerView recycler = view.findViewById(R.id.recyclerView);
            // The listener captures this module's bean, so position indexes this module's course
            // list.
            BaseRecyclerViewAdapter.OnViewClickListener onViewClickListener1 = new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewId) {//点击课程进入详情页
                    ClassDetailSelected = bean.getData().get(position); //点击的列表记录下（请求课程详情）
                    // Inside the anonymous listener, "this" is the listener, so the request is
                    // tagged with it; the reply still goes to the activity passed to enqueue.
                    NetWorkRequest.getRequestManager().post().url(HttpConfig.ClassDetails).addParam("courseCuid",bean.getData().get(position).getCuid()).tag(this).enqueue(HttpConfig.ClassDetailsCode, ClassesCenterActivity.this);
                }
            };
            recycler.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ClassItemAdapter(this,bean.getData(),onViewClickListener1);
            recycler.setAdapter(adapter);

            makescrollerbetter(recycler);


            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fills the shared bundle with this module's name and id, plus
                    // formclaseeCenter=true, before opening the per-type page.
                    bundle.putString("title",bean.getModelName());
                    bundle.putString("classtypeid",bean.getModelId());
                    bundle.putBoolean("formclaseeCenter",true);

                    Intent intent = new Intent(ClassesCenterActivity.this,ClassesByTypeActivity.class).putExtras(bundle);
                    ScreenManager.getScreenManager().startPage(ClassesCenterActivity.this, intent, true);

                }
            });
            contentLy.addView(view);
        }
    }


}
