/*
 * Shows a course's chapters as a two-level list: an outer ListView of chapters, where each row
 * holds an inner ScrollListView of that chapter's lessons. On lazy load it posts the host
 * activity's course id, and onDataSuccess parses the reply with Gson, fills the shared
 * mChildBeanList and marks the first lesson as selected. Both adapters read and write that same
 * list and the fragment's childseleposition/child2seleposition pair. Tapping a lesson therefore
 * moves the selection, redraws both lists and asks the activity to play the lesson when access
 * allows it. A lesson's test button posts a chapter-test request, and its reply opens
 * ClassTestDetailActivity with the title kept in SeleTitle. The host activity must be set before
 * data loads, because both network callbacks call it.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.home.ClassTestDetailActivity;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.bean.ClassChapterBean;
import cn.pelnovia.threebook.activity_network.bean.GCTestDetailBean;
import cn.pelnovia.threebook.activity_network.bean.GradeClassLessionBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.ScrollListView;

import com.android.lib.util.ScreenManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClassesBase_Fragment2 extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    GradeClassLessionBean detailbean;
    /**
     * Host activity; supplies mCurriculumId, the detailbean price and purchase flags, the loading
     * dialog, toasts and video playback.
     */
    kule_LessionActivity mAct;
    /**
     * Shared by reference with ListAdapter1, so a refresh clears and refills it in place and only
     * needs a notify, not a new adapter.
     */
    public List<ClassChapterBean> mChildBeanList = new ArrayList<>();
    /**
     * Holds the cuid of the tapped lesson before it is passed to selectPlayVideo; on first load it
     * is set to the first lesson's course cuid.
     */
    private String mChapterId;
    /**
     * childseleposition is the chapter index and child2seleposition the lesson index of the
     * selected lesson; both start at 0 to match the first lesson being marked selected after a
     * load.
     */
    public int childseleposition = 0;
    public int child2seleposition = 0;
    private ListAdapter1 listAdapter1;
    /**
     * Name of the lesson whose test button was tapped last; read when the test reply arrives, to
     * title the test screen.
     */
    public String SeleTitle = "";

    public ClassesBase_Fragment2() {
    }

    /**
     * The platform recreates fragments through the no-argument constructor, and then mAct stays
     * null until setArguments(activity) is called.
     */
    @SuppressLint("ValidFragment")
    public ClassesBase_Fragment2(kule_LessionActivity mAct) {
        // Calls the overload below that takes an activity, not Fragment.setArguments(Bundle).
        this.setArguments(mAct);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    @Override
    protected void initView(View parentView) {
        // Only the plain ListView is shown. The empty-state text goes into child 1 of normalLiner,
        // which must be a TextView or the cast fails.
        listview.setVisibility(View.VISIBLE);
        swipely.setVisibility(View.GONE);
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到章节");
    }

    @Override
    protected void initData() {
    }

    public void setArguments(kule_LessionActivity mAct2) {
        this.mAct = mAct2;
    }

    /**
     * Full reload with spinner and dialog; onLazyLoad calls it.
     */
    public void showview_by_data() {
        CollectionList(true);
    }

    /**
     * Posts courseCuid = mCurriculumId, and the reply comes back under ClasschapterDetailsCode.
     * With refresh true it first shows the spinner and the dialog, which both callbacks dismiss.
     */
    private void CollectionList(boolean refresh) {
        if (refresh) {
            swipely.setRefreshing(true);
            if (mAct != null)
                mAct.showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.ClasschapterDetails).addParam("courseCuid", String.valueOf(mAct.mCurriculumId)).tag(this).
                enqueue(HttpConfig.ClasschapterDetailsCode, this);
    }

    /**
     * Outer adapter with one row per chapter: the chapter name and an inner list of its lessons.
     */
    class ListAdapter1 extends BaseAdapter {
        public List<ClassChapterBean> mChildBeanList;

        public ListAdapter1(List<ClassChapterBean> mChildBeanList) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 mViewHolder1 = null;
            if (convertView == null) {
                mViewHolder1 = new ViewHolder1();
                convertView = LayoutInflater.from(mAct).inflate(R.layout.adapter_culumkecheng_item, null);
                mViewHolder1.kechang_zj_name_text = (TextView) convertView.findViewById(R.id.kechang_zj_name_text);
                mViewHolder1.kechengzj_listview = (ScrollListView) convertView.findViewById(R.id.kechengzj_listview);
                convertView.setTag(mViewHolder1);
            } else {
                mViewHolder1 = (ViewHolder1) convertView.getTag();
            }

            mViewHolder1.kechang_zj_name_text.setText(mChildBeanList.get(position).getName());
            // A new inner adapter is built on every bind for this chapter's lessons and its
            // position. The field keeps only the last one, and onDataSuccess treats it being
            // non-null as the sign that the lists are already set up.
            baseadapter = new ListAdapter(mChildBeanList.get(position).getChild(), position);
            mViewHolder1.kechengzj_listview.setAdapter(baseadapter);
            return convertView;
        }

    }

    /**
     * Latest inner adapter made by ListAdapter1.getView; it stays null until the outer list has
     * bound at least one row.
     */
    ListAdapter baseadapter;

    /**
     * Inner adapter for one chapter's lessons. Fatherposition is the chapter index, which lets
     * rows find their lesson in mChildBeanList and compare it with the fragment-wide selection.
     */
    class ListAdapter extends BaseAdapter {
        public List<ClassChapterBean.ChildBean> mChildBeanList2;
        private int Fatherposition;

        public void setFatherposition(int fatherposition) {
            Fatherposition = fatherposition;
        }

        public ListAdapter(List<ClassChapterBean.ChildBean> mChildBeanList2, int position) {
            this.mChildBeanList2 = mChildBeanList2;
            this.Fatherposition = position;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder mViewHolder;
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mAct).inflate(R.layout.adapter_shop_curriculum_item, null);
                mViewHolder.kechang_detail_name_text = (TextView) convertView.findViewById(R.id.kechang_detail_name_text);
                mViewHolder.shikan_text = (TextView) convertView.findViewById(R.id.shikan_text);
                mViewHolder.kc_detailtime_text = (TextView) convertView.findViewById(R.id.kc_detailtime_text);
                mViewHolder.code = (TextView) convertView.findViewById(R.id.tv_code);
                mViewHolder.test_txt = (TextView) convertView.findViewById(R.id.thistest_txt);
                mViewHolder.tv_bf_code = convertView.findViewById(R.id.tv_bf_code);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            // Numbering is 1-based: position 0 shows "1".
            mViewHolder.code.setText(String.valueOf(position + 1));
            mViewHolder.kechang_detail_name_text.setText(mChildBeanList2.get(position).getName());
            // Shows the duration, or the summary when the duration is null or empty.
            mViewHolder.kc_detailtime_text.setText(TextUtils.isEmpty(mChildBeanList2.get(position).getDuration()) ? mChildBeanList2.get(position).getSummary() : mChildBeanList2.get(position).getDuration());
            // The selected lesson hides its number and shows the tv_bf_code image instead.
            if (!mChildBeanList.get(Fatherposition).getChild().get(position).isIfselected()) {
                mViewHolder.code.setVisibility(View.VISIBLE);
                mViewHolder.tv_bf_code.setVisibility(View.GONE);
            } else {
                mViewHolder.code.setVisibility(View.GONE);
                mViewHolder.tv_bf_code.setVisibility(View.VISIBLE);
            }
            // With isfree 0 or -1 the test button always works; 0 also shows the preview label and
            // -1 shows none. Any other value makes the button depend on detailbean: price 0.0,
            // isbuy 1 or ispro 1 enable it, otherwise a tap only shows a purchase toast.
            if (mChildBeanList.get(Fatherposition).getChild().get(position).getIsfree() == 0 || mChildBeanList.get(Fatherposition).getChild().get(position).getIsfree() == -1) {
                if (mChildBeanList.get(Fatherposition).getChild().get(position).getIsfree() == 0) {
                    mViewHolder.shikan_text.setText("试看");
                } else {
                    mViewHolder.shikan_text.setText("");
                }
                mViewHolder.test_txt.setBackground(getResources().getDrawable(R.drawable.kule_corner_bg_selector_unpres_gery));
                mViewHolder.test_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The title is stored first because the reply handler reads it. Here
                        // tag(this) is the click listener, not the fragment, and the reply arrives
                        // under ChapterTestDetail_Code.
                        SeleTitle = mChildBeanList2.get(position).getName();
                        mAct.showLoadingDialog("");
                        NetWorkRequest.getRequestManager().post().url(HttpConfig.ChapterTestDetail).
                                addParam("courseCuid", mChildBeanList2.get(position).getCourseCuid()).
                                addParam("chapterCode", mChildBeanList2.get(position).getCode()).
                                tag(this).
                                enqueue(HttpConfig.ChapterTestDetail_Code, ClassesBase_Fragment2.this);
                    }
                });
            } else {
                mViewHolder.shikan_text.setText("");
                if (mAct.detailbean.getPrice() == 0.0 || mAct.detailbean.getIsbuy() == 1 || mAct.detailbean.getIspro() == 1) {
                    mViewHolder.test_txt.setBackground(getResources().getDrawable(R.drawable.kule_corner_bg_selector_unpres_gery));

                    mViewHolder.test_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SeleTitle = mChildBeanList2.get(position).getName();
                            mAct.showLoadingDialog("");
                            NetWorkRequest.getRequestManager().post().url(HttpConfig.ChapterTestDetail).
                                    addParam("courseCuid", mChildBeanList2.get(position).getCourseCuid()).
                                    addParam("chapterCode", mChildBeanList2.get(position).getCode()).
                                    tag(this).
                                    enqueue(HttpConfig.ChapterTestDetail_Code, ClassesBase_Fragment2.this);
                        }
                    });
                } else {
                    mViewHolder.test_txt.setBackground(getResources().getDrawable(R.drawable.kule_corner_bg_verygery));

                    mViewHolder.test_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAct.showToastMessage("您需要先购买或激活当前课程");
                        }
                    });
                }
            }

            // Captured so the click listener below can switch this row's look directly.
            TextView finalText = mViewHolder.code;
            ImageView imgtv = mViewHolder.tv_bf_code;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the lesson that is already selected does nothing.
                    if (childseleposition == Fatherposition && child2seleposition == position) {
                        return;
                    }
                    // Guards the old index. For example, after a refresh resets both indexes to 0,
                    // a chapter 0 with no lessons has size 0, which is not greater than 0, so the
                    // clear is skipped.
                    if (mChildBeanList.get(childseleposition).getChild().size() > child2seleposition) {
                        mChildBeanList.get(childseleposition).getChild().get(child2seleposition).setIfselected(false);
                    }

                    mChildBeanList.get(Fatherposition).getChild().get(position).setIfselected(true);
                    child2seleposition = position;
                    childseleposition = Fatherposition;
                    // A lesson with a null or empty code gets code "1", and its row switches to
                    // the selected look at once.
                    if (mChildBeanList.get(Fatherposition).getChild().get(position).getCode() == null || mChildBeanList.get(Fatherposition).getChild().get(position).getCode().equals("")) {
                        mChildBeanList.get(Fatherposition).getChild().get(position).setCode("1");
                        finalText.setVisibility(View.GONE);
                        imgtv.setVisibility(View.VISIBLE);
                    }
                    // Both adapters are notified so that the previously selected row, possibly in
                    // another chapter, is redrawn as well.
                    ListAdapter.this.notifyDataSetChanged();
                    listAdapter1.notifyDataSetChanged();
                    mChapterId = mChildBeanList2.get(position).getCuid();
                    // A free (price 0.0), bought or pro course plays any lesson; otherwise only
                    // isfree 0 lessons play and the rest show a toast. Each play sets
                    // HttpConfig.recentRecordRefresh.
                    if (mAct.detailbean.getPrice() == 0.0 || mAct.detailbean.getIsbuy() == 1 || mAct.detailbean.getIspro() == 1) {
                        mAct.selectPlayVideo(mChapterId);
                        HttpConfig.recentRecordRefresh = true;
                    } else {
                        if (mChildBeanList2.get(position).getIsfree() == 0) {
                            mAct.selectPlayVideo(mChapterId);
                            HttpConfig.recentRecordRefresh = true;
                        } else {
                            ToastUtils.show("购买后学习该课程");
                        }
                    }
                    LogUtils.e("一级列表" + mChildBeanList.size() + "点击：" + childseleposition +
                            "、、二级列表" + mChildBeanList.get(childseleposition).getChild().size() + "点击了" + child2seleposition + "_____" + mChildBeanList.get(childseleposition).getChild().get(child2seleposition).getName());
                }
            });
            return convertView;
        }

    }

    @Override
    public void onDataSuccess(int requestCode, Object obj, String response) {
        // The dialog and spinner are cleared first, for every request code.
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        Type json;
        switch (requestCode) {
            case HttpConfig.ClasschapterDetailsCode:
                LogUtils.e("课程章节结果" + response);
                try {
                    // A TypeToken keeps the generic list type, which Gson needs to build
                    // ClassChapterBean items.
                    json = new TypeToken<kule_BaseBean<List<ClassChapterBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ClassChapterBean>> info = new Gson().fromJson(response, json);
                    // Status 0 means success; otherwise the server message is shown, or a generic
                    // one when parsing gave null.
                    if (info != null && info.getStatus() == 0) {
                        // Reload path: the data is replaced inside the same list and the selection
                        // is reset to the first lesson. Nothing is auto-played here.
                        if (baseadapter != null) {//先判断adapter是否为空
                            mChildBeanList.clear();
                            childseleposition = 0;
                            child2seleposition = 0;
                            mChildBeanList.addAll(info.getData());
                            if (info.getData().size() > 0) {
                                if (info.getData().get(0).getChild().size() > 0) {
                                    mChildBeanList.get(0).getChild().get(0).setIfselected(true);
                                }
                            }
                            listAdapter1.notifyDataSetChanged();
                        } else {
                            LogUtils.e("onDataSuccess: 解析成功");
                            mChildBeanList.addAll(info.getData());
                            listAdapter1 = new ListAdapter1(mChildBeanList);
                            listview.setAdapter(listAdapter1);
                            if (info.getData().size() > 0) {
                                if (info.getData().get(0).getChild().size() > 0) {
                                    mChapterId = info.getData().get(0).getChild().get(0).getCourseCuid();
                                    mChildBeanList.get(0).getChild().get(0).setIfselected(true);
                                    if (mChildBeanList.get(0).getChild().get(0).getIsfree() != 0 && mChildBeanList.get(0).getChild().get(0).getIsfree() != -1) {
                                        if (mAct.detailbean.getPrice() == 0.0 || mAct.detailbean.getIsbuy() == 1 || mAct.detailbean.getIspro() == 1) {
                                            mAct.selectPlayVideo(mChildBeanList.get(0).getChild().get(0).getCode());
                                        } else {
                                            ToastUtils.show("您需要先购买或激活当前课程");
                                        }
                                    } else {
                                        if (mChildBeanList.get(0).getChild().get(0).getIsfree() == 0) {
                                            mAct.selectPlayVideo(mChildBeanList.get(0).getChild().get(0).getCode());
                                        }
                                    }
                                }
                            }
                        }
                        // Switches between the list and the empty-state view.
                        setDateShow();
                    } else {
                        mAct.showToastMessage(info != null ? info.getMsg() : "服务器异常，请稍后重试");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // Status 0 opens the test screen with the parsed reply as "testdetailbean" and
            // SeleTitle as "title"; any other status goes to ErrLoginAction with the server
            // message.
            case HttpConfig.ChapterTestDetail_Code:
                LogUtils.e("获取当前小章节的练习题列表" + response);
                try {
                    json = new TypeToken<kule_BaseBean<List<GCTestDetailBean>>>() {
                    }.getType();
                    kule_BaseBean<List<GCTestDetailBean>> info = new Gson().fromJson(response, json);
                    if (info.getStatus() == 0) {
                        Intent mIntent = new Intent(mAct, ClassTestDetailActivity.class);
                        mIntent.putExtra("testdetailbean", info);
                        mIntent.putExtra("title", SeleTitle);
                        ScreenManager.getScreenManager().startPage(mAct, mIntent, true);

                    } else {
                        ErrLoginAction(info.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDataFailure(int requestCode, int status_code, String errorMsg, boolean returnSucc) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");

    }


    /**
     * Row view cache for lesson rows, stored as each row's tag.
     */
    public static class ViewHolder {
        private TextView test_txt;
        private TextView code;
        private ImageView tv_bf_code;
        private TextView kechang_detail_name_text;
        private TextView shikan_text;
        private TextView kc_detailtime_text;
    }

    /**
     * Row view cache for chapter rows.
     */
    public static class ViewHolder1 {
        private TextView kechang_zj_name_text;
        public ScrollListView kechengzj_listview;
    }

    /**
     * Shows the empty-state layout only when no chapters were loaded.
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


    @Override
    public void onClick(View v) {
    }

    /**
     * Called by BaseLazyFragment's lazy loading and starts a full reload.
     */
    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

}
