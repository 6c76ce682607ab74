/*
 * Shows a course's chapters, each with its nested list of lessons, and lets the user pick a lesson
 * to play in the host GradeClassActivity. On lazy load it sets up the list widgets and posts a
 * chapter request with the host's LessionId, and onDataSuccess parses the JSON reply into
 * mChildBeanList for the outer ListAdapter1. Each chapter row builds its own ListAdapter over that
 * chapter's children. A lesson tap moves the ifselected flag to that lesson, records its chapter
 * and lesson indexes, redraws both lists and hands the lesson's cuid to selectPlayVideo. A second
 * reply branch opens kule_LessionActivity with a parsed course detail.
 */
package cn.pelnovia.threebook.activity_network.fragment;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.BaseLazyFragment;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.GradeClassActivity;
import cn.pelnovia.threebook.activity_network.activity.home.kule_LessionActivity;
import cn.pelnovia.threebook.activity_network.adapter.GradeClassAdapter;
import cn.pelnovia.threebook.activity_network.bean.ClassChapterBean;
import cn.pelnovia.threebook.activity_network.bean.ClassDetailBean;
import cn.pelnovia.threebook.activity_network.bean.GradeClassBean;
import cn.pelnovia.threebook.activity_network.bean.GradeClassLessionBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.MyAnimationUtils;
import cn.pelnovia.threebook.util.ScrollListView;

import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GradeClassesBase_Fragment extends BaseLazyFragment implements View.OnClickListener, NetworkOkHttpResponse {


    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    /**
     * Host activity used for inflating, dialogs, toasts and drawables; it is cast to
     * GradeClassActivity when requesting and playing, so the host must be that class.
     */
    BaseActivity mAct;
    private ListAdapter1 listAdapter1;
    /**
     * Chapters from the last successful reply; ListAdapter1 and every ListAdapter read this same
     * list, so changing it changes both levels.
     */
    private List<ClassChapterBean> mChildBeanList = new ArrayList<>();
    /**
     * Chapter index and lesson index of the currently selected lesson; both start at 0, which is
     * also the first lesson's position.
     */
    int childseleposition = 0;
    int child2seleposition = 0;
    /**
     * Holds the lesson adapter that ListAdapter1.getView built most recently; it stays null until
     * some chapter row has been drawn.
     */
    ListAdapter baseadapter;

    /**
     * Stores the activity directly instead of in a Bundle.
     */
    public GradeClassesBase_Fragment(BaseActivity mAct) {
        setArguments(mAct);
    }

    /**
     * Android re-creates fragments through the public no-argument constructor, which leaves mAct
     * null until setArguments is called.
     */
    public GradeClassesBase_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
    }

    /**
     * onCreateView here inflates fragment_gradeclassviewpager itself without consulting this
     * value.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View rootView) {
        listview.setVisibility(View.VISIBLE);
        if (swipely != null) {
            swipely.setVisibility(View.GONE);
        }
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到班级");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        recyclerView.setLayoutAnimation(MyAnimationUtils.getInstance().getListAnim());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Overload that keeps the activity reference; unlike Fragment.setArguments(Bundle), it stores
     * nothing in the arguments Bundle.
     */
    public void setArguments(BaseActivity mAct) {
        this.mAct = mAct;
    }

    /**
     * Wires the recycler, the load-more and refresh listeners, then sends the first chapter
     * request; without an activity nothing is set up.
     */
    public void showview_by_data() {
        if (mAct == null) {
            return;
        }
        adapter = new GradeClassAdapter(mAct, mLearnList, null);
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        // Adds a new scroll listener on every call, so repeated calls stack listeners on the same
        // RecyclerView.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // More pages are requested only while the loaded count is below mCollCount; with
                // the initial empty list and a count of 0, 0 < 0 fails and the footer shows the
                // end state.
                if (mLearnList.size() < mCollCount) {
                    //设置正在加载更多
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCollPage++;
                    CollectionList(true);
                } else {
                    //显示加载到底的提示
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        // A pull-to-refresh resets the page counter to 1 before asking again.
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCollPage = 1;
                CollectionList(true);
            }
        });
        CollectionList(true);
    }


    /**
     * Page counter and total item count used by the load-more check above.
     */
    int mCollPage = 1;
    int mCollCount = 0;
    private List<GradeClassBean> mLearnList = new ArrayList<>();
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    GradeClassAdapter adapter;
    private String mChapterId;

    //课程章节
    private void CollectionList(boolean IfshowDialog) {
        if (IfshowDialog) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        // Posts the host's LessionId as courseCuid; the reply arrives in onDataSuccess under
        // GCLessionChapter_Code, tagged with this fragment.
        NetWorkRequest.getRequestManager().post().url(HttpConfig.GCLessionChapter)
                .addParam("courseCuid", ((GradeClassActivity) mAct).LessionId + "").tag(this).enqueue(HttpConfig.GCLessionChapter_Code, this);
    }

    /**
     * Sent as the classmybean extra when a course detail reply opens kule_LessionActivity.
     */
    GradeClassBean GradeClassSelected;
    GradeClassLessionBean detailbean;

    @Override
    public void onDataSuccess(int requestFlag, Object tag, String message) {
        // The loading dialog is dismissed for every reply, before the request flag is examined.
        mAct.dismissLoadingDialog();
        switch (requestFlag) {
            case HttpConfig.GCLessionChapter_Code:
                LogUtils.e("课程章节结果" + message);
                try {
                    // The TypeToken keeps the generic List<ClassChapterBean> type so Gson can
                    // build the nested chapter beans; a plain class literal would lose it.
                    Type type = new TypeToken<kule_BaseBean<List<ClassChapterBean>>>() {
                    }.getType();
                    kule_BaseBean<List<ClassChapterBean>> Bean = new Gson().fromJson(message, type);
                    if (Bean != null && Bean.getStatus() == 0) {
                        // When a lesson adapter exists, the list is cleared and refilled so the
                        // current ListAdapter1 redraws from the same list object.
                        if (baseadapter != null) {
                            mChildBeanList.clear();
                            if (Bean.getData() != null) mChildBeanList.addAll(Bean.getData());
                            listAdapter1.notifyDataSetChanged();
                        } else {
                            // Until a chapter row has been drawn, the reply's chapters are added
                            // to the list and a new ListAdapter1 is attached.
                            LogUtils.e("onDataSuccess: 解析成功");
                            if (Bean.getData() != null) mChildBeanList.addAll(Bean.getData());
                            listAdapter1 = new ListAdapter1(mChildBeanList);
                            listview.setAdapter(listAdapter1);
                        }
                    } else if (Bean != null) {
                        // A non-zero status shows the server's message; a null parse result does
                        // nothing.
                        mAct.showToastMessage(Bean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            // Flag 10085 carries a course detail; a status of 0 with data opens
            // kule_LessionActivity with the selected class and the detail, any other status goes
            // to ErrLoginAction.
            case 10085:
                LogUtils.e("课程详情结果" + message);
                try {
                    Type type = new TypeToken<kule_BaseBean<ClassDetailBean>>() {
                    }.getType();
                    kule_BaseBean<ClassDetailBean> dataBean = new Gson().fromJson(message, type);
                    if (dataBean != null && dataBean.getStatus() == 0) {
                        if (dataBean.getData() != null) {
                            Intent intent = new Intent(mAct, kule_LessionActivity.class);
                            intent.putExtra("classmybean", GradeClassSelected);
                            // The detail bean is cast to Serializable so it can travel as an
                            // intent extra.
                            intent.putExtra("classdetailbean", (Serializable) dataBean.getData());
                            ScreenManager.getScreenManager().startPage(mAct, intent, true);
                        }
                    } else if (dataBean != null) {
                        ErrLoginAction(dataBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Every failed request, whatever its flag, ends with the same generic toast after the dialog
     * closes.
     */
    @Override
    public void onDataFailure(int requestFlag, int stateCode, String message, boolean decode) {
        mAct.dismissLoadingDialog();
        mAct.showToastMessage("服务器异常，请稍后重试");
    }

    /**
     * Switches between the recycler and the empty placeholder by the size of mLearnList.
     */
    public void setDateShow() {
        if (mLearnList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            normalLiner.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            normalLiner.setVisibility(View.GONE);
        }
    }

    /**
     * Caches one chapter row's title and its nested lesson list.
     */
    public static class ViewHolder1 {
        private TextView kechang_zj_name_text;
        public ScrollListView kechengzj_listview;
    }

    /**
     * Runs when the lazy fragment first becomes visible, which starts the whole setup and request.
     */
    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }

    /**
     * Outer adapter with one row per chapter; each row hosts a ScrollListView filled by its own
     * ListAdapter.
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
        public Object getItem(int i) {
            return mChildBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder1 viewHolder1 = null;
            if (view == null) {
                viewHolder1 = new ViewHolder1();
                view = LayoutInflater.from(mAct).inflate(R.layout.adapter_culumkecheng_item, null);
                viewHolder1.kechang_zj_name_text = (TextView) view.findViewById(R.id.kechang_zj_name_text);
                viewHolder1.kechengzj_listview = (ScrollListView) view.findViewById(R.id.kechengzj_listview);
                view.setTag(viewHolder1);
            } else {
                viewHolder1 = (ViewHolder1) view.getTag();
            }
            viewHolder1.kechang_zj_name_text.setText(mChildBeanList.get(position).getName());
            // A fresh lesson adapter is built on every bind, passing the chapter's position so its
            // rows can find their chapter later.
            baseadapter = new ListAdapter(mChildBeanList.get(position).getChild(), position);
            viewHolder1.kechengzj_listview.setAdapter(baseadapter);
            return view;
        }

    }

    /**
     * Lets the very first tap through even on chapter 0, lesson 0, which already match the default
     * selection indexes.
     */
    boolean neverClickBefor = true;

    /**
     * Inner adapter for one chapter's lessons; position is that chapter's index in mChildBeanList.
     */
    class ListAdapter extends BaseAdapter {
        public List<ClassChapterBean.ChildBean> mChildBeanList2;
        private int position;

        public ListAdapter(List<ClassChapterBean.ChildBean> mChildBeanList2, int position) {
            this.mChildBeanList2 = mChildBeanList2;
            this.position = position;
        }

        @Override
        public int getCount() {
            return mChildBeanList2.size();
        }

        @Override
        public Object getItem(int i) {
            return mChildBeanList2.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mAct).inflate(R.layout.adapter_gradeclass_lessionchapter, null);
                holder.kechang_detail_name_text = (TextView) view.findViewById(R.id.kechang_detail_name_text);
                holder.shikan_text = (TextView) view.findViewById(R.id.shikan_text);
                holder.kc_detailtime_text = (TextView) view.findViewById(R.id.kc_detailtime_text);
                holder.code = (TextView) view.findViewById(R.id.tv_code);
                holder.tv_bf_code = (ImageView) view.findViewById(R.id.tv_bf_code);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            //设置课程图片
            ClassChapterBean.ChildBean childBean = mChildBeanList.get(position).getChild().get(i);
            // The picture loads only when a picUrl is present, prefixed with ImagePreViewUrl1 and
            // rounded with GlideRoundTransform.
            if (!TextUtils.isEmpty(childBean.getPicUrl())) {
                Glide.with(mAct).load(HttpConfig.ImagePreViewUrl1 + childBean.getPicUrl()).error(R.drawable.kule_corner_bg_gery).centerCrop().transform(new GlideRoundTransform(mAct, 5)).transition(DrawableTransitionOptions.withCrossFade()).into(holder.tv_bf_code);
            }
            holder.shikan_text.setVisibility(View.VISIBLE);
            // extend2 equal to "0" means the not-studied label on a red background; any other
            // value shows the studied label on the normal background.
            if(mChildBeanList2.get(i).getExtend2().equals("0")){
                holder.shikan_text.setText("未学习");
            }else{
                holder.shikan_text.setText("已学习");
            }
            holder.shikan_text.setTextColor(mAct.getResources().getColor(R.color.white));
            holder.shikan_text.setBackground(mAct.getResources().getDrawable(mChildBeanList2.get(i).getExtend2().equals("0") ? R.drawable.kule_corner_bg_red : R.drawable.kule_corner_bg_nor));
            holder.shikan_text.setText(mChildBeanList2.get(i).getExtend2().equals("0") ? "未学习" : "已学习");
            holder.code.setText(i + 1 + "");
            holder.kechang_detail_name_text.setText(mChildBeanList2.get(i).getName());
            holder.kc_detailtime_text.setText(mChildBeanList2.get(i).getDuration());
            // A selected lesson swaps its number for the playing icon; the others show their
            // 1-based number with no drawable.
            if (!mChildBeanList.get(position).getChild().get(i).isIfselected()) {
                holder.code.setText((i + 1) + "");
                mAct.setTextviewDraw("left", 30, holder.code, -1);
            } else {
                //正在播放修改图标样式
                holder.code.setText("");
                mAct.setTextviewDraw("left", 30, holder.code, R.mipmap.kc_detail_image);
            }
            // Final copies so the click listener below can reach this row's views.
            final TextView text = holder.code;
            final ImageView image = holder.tv_bf_code;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A repeat tap on the lesson already selected is ignored once any tap has
                    // happened; on the first tap, indexes 0 and 0 do not block lesson 0 of chapter
                    // 0.
                    if (!neverClickBefor && (childseleposition == position && child2seleposition == i)) {
                        return;
                    }
                    neverClickBefor = false;
                    // The size checks skip clearing the old selection when there are now fewer
                    // chapters, or that chapter has fewer lessons, than the stored indexes.
                    if (childseleposition < mChildBeanList.size() && mChildBeanList.get(childseleposition).getChild().size() > child2seleposition) {
                        mChildBeanList.get(childseleposition).getChild().get(child2seleposition).setIfselected(false);
                    }
                    // Marks the new lesson and stores its indexes, so the next tap can clear this
                    // flag.
                    mChildBeanList.get(position).getChild().get(i).setIfselected(true);
                    childseleposition = position;
                    child2seleposition = i;
                    // Toggles the lesson's code between empty and "1"; when set to "1" the row
                    // shows the icon at size 20 straight away, before the notify below redraws it.
                    if (mChildBeanList.get(position).getChild().get(i).getCode() != null && !mChildBeanList.get(position).getChild().get(i).getCode().equals("")) {
                        mChildBeanList.get(position).getChild().get(i).setCode("");
                    } else {
                        mChildBeanList.get(position).getChild().get(i).setCode("1");
                        text.setText("");
                        mAct.setTextviewDraw("left", 20, text, R.mipmap.kc_detail_image);
                    }
                    // Both adapters are notified so the old and new selected rows redraw, even
                    // when they sit in different chapters.
                    ListAdapter.this.notifyDataSetChanged();
                    listAdapter1.notifyDataSetChanged();
                    // The lesson's cuid goes to the host to play it, and recentRecordRefresh is
                    // raised so recent study records are reloaded.
                    mChapterId = mChildBeanList2.get(i).getCuid();
                    ((GradeClassActivity) mAct).selectPlayVideo(mChapterId);
                    //每次播放课程通知刷新最近学习记录
                    HttpConfig.recentRecordRefresh = true;
                }
            });
            return view;
        }

    }

    int delpositon = -1;

    /**
     * Caches the views of one lesson row: name, number, study label, duration and picture.
     */
    public static class ViewHolder {
        private TextView kechang_detail_name_text, code, shikan_text, kc_detailtime_text;
        private ImageView tv_bf_code;
    }

}
