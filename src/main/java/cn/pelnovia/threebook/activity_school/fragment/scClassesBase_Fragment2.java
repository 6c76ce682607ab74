/*
 * Loads the chapter tree of course mAct.mCurriculumId and shows each chapter with a nested list of
 * its sections. onLazyLoad calls showview_by_data, which calls CollectionList, which posts the
 * request. onDataSuccess parses the reply into mChildBeanList and either creates the outer
 * ListAdapter1 or refreshes it. The selection is stored twice, once as the ifselected flag on a
 * section bean and once as the index pair childseleposition/child2seleposition, and a tap on a
 * section updates both and asks the activity to play that section. A reply with request code 10113
 * opens the exercise-detail screen.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.LessionChartTest_Activity;
import cn.pelnovia.threebook.activity_school.activity.home.scClassTestDetailActivity;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.bean.scClassChapterBean;
import cn.pelnovia.threebook.activity_school.bean.scGCTestDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassLessionBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.ScrollListView;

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

public class scClassesBase_Fragment2 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    scGradeClassLessionBean detailbean;

    /**
     * Holds the inner ListAdapter created most recently by ListAdapter1.getView. onDataSuccess
     * treats non-null as "rows were already drawn" and then refreshes instead of building a new
     * outer adapter.
     */
    ListAdapter baseadapter;

    sckule_LessionActivity mAct;

    /**
     * ListAdapter1 keeps this same list object, so clear and addAll here show up in the outer list
     * after notifyDataSetChanged.
     */
    public List<scClassChapterBean> mChildBeanList = new ArrayList<>();

    /**
     * Index of the selected chapter in mChildBeanList. child2seleposition is the section index
     * inside that chapter. Both are 0 after a refresh.
     */
    public int childseleposition = 0;
    public int child2seleposition = 0;

    public String mChapterId;//章节id
    public String ChapterResourceid;//章节资源id

    /**
     * Set when a section's test button is tapped and passed as the title when the 10113 reply
     * opens the test detail screen.
     */
    public String SeleTitle = "";


    /**
     * Leaves mAct null. CollectionList and the callbacks use it without a check, so a recreated
     * fragment needs setArguments before loading.
     */
    public scClassesBase_Fragment2() {
    }

    public scClassesBase_Fragment2(sckule_LessionActivity act) {
        setArguments(act);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
        return view;
    }


    @Override
    protected void initView(View view) {
        // The plain list is shown and the swipe layout is hidden, but the code still calls
        // setRefreshing on it.
        listview.setVisibility(View.VISIBLE);
        swipely.setVisibility(View.GONE);
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到章节");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLazyLoad() {
        // Chapters are fetched only when the lazy load fires, not in initData.
        showview_by_data();
    }

    public void setArguments(sckule_LessionActivity act) {
        mAct = act;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The outer chapter adapter. It is set on the first successful load and refreshed by later
     * loads and by section taps.
     */
    private ListAdapter1 listAdapter1;


    public void showview_by_data() {
        CollectionList(true);
    }

    /**
     * With ifstay true, the refresh spinner and loading dialog are shown. showview_by_data always
     * passes true. The reply arrives in onDataSuccess under sc_ClasschapterDetailsCode or in
     * onDataFailure.
     */
    private void CollectionList(boolean ifstay) {
        if (ifstay) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post()
                .url(HttpConfig.sc_ClasschapterDetails)
                .addParam("courseCuid", String.valueOf(mAct.mCurriculumId))
                .tag(this)
                .enqueue(HttpConfig.sc_ClasschapterDetailsCode, this);
    }


    @Override
    public void onDataSuccess(int requestCode, Object reference, String result) {
        // The dialog and spinner are closed before the switch, so they close for every request
        // code and even when parsing fails.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (requestCode) {
            case HttpConfig.sc_ClasschapterDetailsCode://校园版课程章节结果
                LogUtils.e("校园版课程章节结果" + result);
                try {
                    Type orgListType = new TypeToken<kule_BaseBean<List<scClassChapterBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scClassChapterBean>> baseBean = new Gson().fromJson(result, orgListType);
                    // Status 0 is treated as success. Any other status, or an unparsable empty
                    // body, goes to the toast below.
                    if (baseBean != null && baseBean.getStatus() == 0) {
                        // This refresh branch runs only if a row was drawn earlier. After an empty
                        // first load baseadapter stays null, so the next load goes to the
                        // first-load branch again.
                        if (baseadapter != null) {
                            mChildBeanList.clear();
                            childseleposition = 0;
                            child2seleposition = 0;
                            mChildBeanList.addAll(baseBean.getData());
                            // Only the first chapter's first section is flagged here. Unlike the
                            // first load, this branch leaves mChapterId as it is and does not call
                            // selectPlayVideo.
                            if (baseBean.getData().size() > 0 && baseBean.getData().get(0).getChild().size() > 0) {
                                mChildBeanList.get(0).getChild().get(0).setIfselected(true);
                            }
                            listAdapter1.notifyDataSetChanged();
                        } else {
                            LogUtils.e("onDataSuccess: 解析成功");
                            mChildBeanList.addAll(baseBean.getData());
                            // The chained assignment stores the new adapter both in the local and
                            // in listAdapter1.
                            ListAdapter1 baseadapter1 = listAdapter1 = new ListAdapter1(mChildBeanList);
                            listview.setAdapter(baseadapter1);
                            if (baseBean.getData().size() > 0 && baseBean.getData().get(0).getChild().size() > 0) {
                                // The first section of the first chapter becomes the default.
                                // mChapterId takes its courseCuid, ChapterResourceid takes its
                                // cuid, and the activity is told to play it by its code.
                                mChapterId = baseBean.getData().get(0).getChild().get(0).getCourseCuid();
                                ChapterResourceid = baseBean.getData().get(0).getChild().get(0).getCuid();
                                mChildBeanList.get(0).getChild().get(0).setIfselected(true);
                                mAct.selectPlayVideo(mChildBeanList.get(0).getChild().get(0).getCode());
                            }
                        }
                        // Switches between the list and the no-chapters view according to whether
                        // mChildBeanList is empty.
                        setDateShow();
                    } else {
                        // Shows the server's message. A null bean falls back to the generic
                        // server-error text.
                        mAct.showToastMessage(baseBean != null ? baseBean.getMsg() : "服务器异常，请稍后重试");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 10113://校园版本获取当前小章节的练习题列表
                LogUtils.e("校园版获取当前小章节的练习题列表" + result);
                try {
                    Type orgListType = new TypeToken<kule_BaseBean<List<scGCTestDetailBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scGCTestDetailBean>> baseBean = new Gson().fromJson(result, orgListType);
                    if (baseBean != null && baseBean.getStatus() == 0) {
                        // A non-null data list, even an empty one, opens the detail screen with
                        // the whole parsed bean and SeleTitle. Only null data gives the "no
                        // content yet" toast.
                        if (baseBean.getData() != null) {
                            Intent inten = new Intent(mAct, scClassTestDetailActivity.class);
                            inten.putExtra("testdetailbean", baseBean);
                            inten.putExtra("title", SeleTitle);
                            ScreenManager.getScreenManager().startPage(mAct, inten, true);
                        } else {
                            mAct.showToastMessage("当前练习题尚无内容");
                        }
                    } else {
                        ErrLoginAction(baseBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int errcode, String errmsg, boolean isApiError) {
        // Resets the spinner and dialog whatever the request code was.
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }


    /**
     * Outer adapter: one row per chapter, showing its name above a nested ScrollListView of its
     * sections.
     */
    class ListAdapter1 extends BaseAdapter {

        public List<scClassChapterBean> mChildBeanList;


        public ListAdapter1(List<scClassChapterBean> mChildBeanList) {
            this.mChildBeanList = mChildBeanList;

        }

        @Override
        public int getCount() {
            return mChildBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return mChildBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder1 viewHolder1;
            View itemView = convertView;
            if (itemView == null) {
                viewHolder1 = new ViewHolder1();
                itemView = LayoutInflater.from(mAct).inflate(R.layout.adapter_culumkecheng_item, null);
                viewHolder1.kechang_zj_name_text = (TextView) itemView
                        .findViewById(R.id.kechang_zj_name_text);
                viewHolder1.kechengzj_listview = (ScrollListView) itemView
                        .findViewById(R.id.kechengzj_listview);

                itemView.setTag(viewHolder1);
            } else {
                // A recycled row reuses the holder that was stored in its tag when it was first
                // inflated.
                viewHolder1 = (ViewHolder1) convertView.getTag();
            }

            viewHolder1.kechang_zj_name_text.setText(mChildBeanList.get(position).getName());
            // Builds a new inner adapter every time a row is bound and overwrites the fragment
            // field baseadapter. The chapter index is passed so the inner rows can find their
            // chapter in mChildBeanList.
            baseadapter = new ListAdapter(mChildBeanList.get(position).getChild(), position);
            viewHolder1.kechengzj_listview.setAdapter(baseadapter);

            return itemView;
        }
    }

    public static class ViewHolder1 {
        private TextView kechang_zj_name_text;
        public ScrollListView kechengzj_listview;

    }

    /**
     * Inner adapter for one chapter's sections. The position field is the chapter index, while
     * getView's clickposition is the section index inside it.
     */
    class ListAdapter extends BaseAdapter {

        public List<scClassChapterBean.ChildBean> mChildBeanList2;

        private int position;

        public ListAdapter(List<scClassChapterBean.ChildBean> mChildBeanList2, int position) {
            this.mChildBeanList2 = mChildBeanList2;
            this.position = position;

        }

        @Override
        public int getCount() {
            return mChildBeanList2.size();
        }

        @Override
        public Object getItem(int position) {
            return mChildBeanList2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int clickposition, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder1;
            View itemView = convertView;
            if (itemView == null) {
                viewHolder1 = new ViewHolder();
                itemView = LayoutInflater.from(mAct).inflate(R.layout.adapter_shop_curriculum_item, null);
                viewHolder1.kechang_detail_name_text = (TextView) itemView
                        .findViewById(R.id.kechang_detail_name_text);
                viewHolder1.shikan_text = (TextView) itemView.findViewById(R.id.shikan_text);
                viewHolder1.kc_detailtime_text = (TextView) itemView.findViewById(R.id.kc_detailtime_text);
                viewHolder1.code = (TextView) itemView.findViewById(R.id.tv_code);
                viewHolder1.test_txt = itemView.findViewById(R.id.thistest_txt);
                viewHolder1.tv_bf_code = (ImageView) itemView.findViewById(R.id.tv_bf_code);
                itemView.setTag(viewHolder1);
            } else {
                viewHolder1 = (ViewHolder) convertView.getTag();
            }
            // Numbers are shown 1-based: section index 0 shows "1".
            viewHolder1.code.setText(String.valueOf(clickposition + 1));
            // A non-empty alias name is shown instead of the name, and a non-empty duration
            // instead of the summary.
            viewHolder1.kechang_detail_name_text.setText(TextUtils.isEmpty(mChildBeanList2.get(clickposition).getAliasName())
                    ? mChildBeanList2.get(clickposition).getName() :
                    mChildBeanList2.get(clickposition).getAliasName());
            viewHolder1.kc_detailtime_text.setText(TextUtils.isEmpty(mChildBeanList2.get(clickposition).getDuration()) ?
                    mChildBeanList2.get(clickposition).getSummary() : mChildBeanList2.get(clickposition).getDuration());

            // The selected section shows the play icon in place of its number. The flag is read
            // through the fragment's list, whose child objects are the same ones held in
            // mChildBeanList2.
            if (!mChildBeanList.get(position).getChild().get(clickposition).isIfselected()) {
                viewHolder1.code.setVisibility(View.VISIBLE);
                viewHolder1.tv_bf_code.setVisibility(View.GONE);
            } else {
                viewHolder1.code.setVisibility(View.GONE);
                viewHolder1.tv_bf_code.setVisibility(View.VISIBLE);
            }
            viewHolder1.shikan_text.setText("");
            viewHolder1.test_txt.setBackground(getResources().getDrawable(R.drawable.kule_corner_bg_selector_unpres_gery));
            viewHolder1.test_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored for the 10113 reply, which uses it as the detail screen's title.
                    SeleTitle = mChildBeanList2.get(clickposition).getName();
                    Intent inten = new Intent(mAct, LessionChartTest_Activity.class);
                    inten.putExtra("chartbean", mChildBeanList2.get(clickposition));
                    inten.putExtra("title", mChildBeanList2.get(clickposition).getName());
                    ScreenManager.getScreenManager().startPage(mAct, inten, true);
                }
            });
            // Final copies so the click listener below can change this row's views.
            final TextView code = viewHolder1.code;
            final ImageView tv_bf_code = viewHolder1.tv_bf_code;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Learning history is recorded on every tap, including a tap on the section
                    // that is already selected.
                    mAct.addLearnHistory();
                    if (childseleposition == position && child2seleposition == clickposition) return;
                    // The size check skips clearing when the old index is past the end of that
                    // chapter's list. For example, after a refresh where chapter 0 has no
                    // sections, index 0 with size 0 is skipped.
                    if (mChildBeanList.get(childseleposition).getChild().size() > child2seleposition)
                        mChildBeanList.get(childseleposition).getChild().get(child2seleposition).setIfselected(false);
                    mChildBeanList.get(position).getChild().get(clickposition).setIfselected(true);
                    childseleposition = position;
                    child2seleposition = clickposition;
                    // A missing or empty code is set to "1", and this row switches to the play
                    // icon at once, before the redraw.
                    if (mChildBeanList.get(position).getChild().get(clickposition).getCode() == null || mChildBeanList.get(position).getChild().get(clickposition).getCode().equals("")) {
                        mChildBeanList.get(position).getChild().get(clickposition).setCode(1 + "");
                        code.setVisibility(View.GONE);
                        tv_bf_code.setVisibility(View.VISIBLE);
                    }
                    // Both adapters are refreshed so the previously selected row, which may be in
                    // another chapter, redraws without its icon.
                    notifyDataSetChanged();
                    listAdapter1.notifyDataSetChanged();
                    // Here the section's cuid goes into mChapterId and selectPlayVideo, while the
                    // first load passes the section's code.
                    mChapterId = mChildBeanList2.get(clickposition).getCuid();
                    mAct.selectPlayVideo(mChapterId);
                    // Sets a shared static flag to true after every change of selection.
                    HttpConfig.recentRecordRefresh = true;
                }
            });
            return itemView;
        }
    }

    public static class ViewHolder {
        private TextView kechang_detail_name_text;
        private TextView shikan_text;
        private TextView test_txt;
        private TextView kc_detailtime_text;
        private TextView code;
        private ImageView tv_bf_code;
    }

    /**
     * With no chapters, the list is hidden and the empty view with the text set in initView is
     * shown. Otherwise the reverse.
     */
    public void setDateShow() {
        if (mChildBeanList.size() == 0) {
            listview.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            listview.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

}
