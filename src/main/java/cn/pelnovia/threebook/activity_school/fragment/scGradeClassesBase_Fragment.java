/*
 * Loads the chapter outline of one course and shows it as a two-level list: chapters in an outer
 * ListView, each holding an inner list of lessons. onLazyLoad starts the flow, CollectionList
 * posts request 10168 with the host activity's course id, and onDataSuccess parses the reply into
 * mChildBeanList, which both adapter levels read. Tapping a lesson moves the single selection
 * mark, refreshes both adapter levels and asks the host activity to play that lesson. The host
 * must be a scGradeClassActivity, because both the request and the click handler cast mAct to it.
 */
package cn.pelnovia.threebook.activity_school.fragment;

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
import cn.pelnovia.threebook.activity_school.activity.Classes.scGradeClassActivity;
import cn.pelnovia.threebook.activity_school.adapter.scGradeClassAdapter;
import cn.pelnovia.threebook.activity_school.bean.scClassChapterBean;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassBean;
import cn.pelnovia.threebook.activity_school.bean.scGradeClassLessionBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.MyAnimationUtils;
import cn.pelnovia.threebook.util.ScrollListView;

import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 学校在班级课程ViewPager中的fragment
 */

public class scGradeClassesBase_Fragment extends BaseLazyFragment  implements View.OnClickListener, NetworkOkHttpResponse {
    /**
     * Host activity; loading dialogs, toasts, text drawables and the course id all come from it,
     * so it must be set before any view or network work.
     */
    BaseActivity mAct;
    scGradeClassLessionBean detailbean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.normal_liner)
    LinearLayout normalLiner;
    @BindView(R.id.swipely)
    SwipeRefreshLayout swipely;
    scGradeClassAdapter adapter;
    /**
     * Cuid of the lesson most recently tapped, kept public so other code can read the current
     * selection.
     */
    public String mChapterId;
    LoadMoreWrapperAdapter mLearnLoadMoreWrapperAdapter;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Inner-list adapter, reassigned on every outer row bind; onDataSuccess only checks it for
     * null to tell the first reply from later ones.
     */
    ListAdapter baseadapter;
    /**
     * Chapter data shared by reference with ListAdapter1, so clearing and refilling it in place
     * followed by notifyDataSetChanged is enough to redraw.
     */
    private List<scClassChapterBean> mChildBeanList = new ArrayList<>();
    /**
     * Chapter index and lesson index of the selected lesson; both start at 0, so neverClickBefor
     * is what lets a first tap on lesson 0 of chapter 0 still count.
     */
    int  childseleposition=0;
    int  child2seleposition=0;
    /**
     * Paging state for the RecyclerView load-more path: the page to fetch next and the total item
     * count that onLoadMore compares mLearnList against.
     */
    int mCollPage = 1;
    int mCollCount = 0;
    int delpositon = -1;
    private ListAdapter1 listAdapter1;
    public scGradeClassesBase_Fragment() {
    }

    /**
     * Only stores the activity through the setArguments(BaseActivity) overload below; no Bundle is
     * written.
     */
    public scGradeClassesBase_Fragment(BaseActivity act) {
        super();
        setArguments(act);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewLayoutpaper;
        viewLayoutpaper = inflater.inflate(R.layout.fragment_gradeclassviewpager, container, false);
        return viewLayoutpaper;
    }

    /**
     * Returns 0 because the view is inflated directly in onCreateView.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    /**
     * Starts with the chapter ListView shown and the swipe/RecyclerView area hidden, and sets the
     * text of the empty-state view's second child.
     */
    @Override
    protected void initView(View v) {
        listview.setVisibility(View.VISIBLE);
        swipely.setVisibility(View.GONE);
        ((TextView) normalLiner.getChildAt(1)).setText("未查询到章节");
        swipely.setColorSchemeResources(R.color.colorGray);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct));
        recyclerView.setLayoutAnimation(MyAnimationUtils.getInstance().getListAnim());
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * An overload taking an activity, not a Bundle, so the reference lives only in this field.
     */
    public void setArguments(BaseActivity act) {
        mAct = act;
    }


    /**
     * Returns without doing anything when no activity is attached. Otherwise it wires the
     * RecyclerView, its load-more listener and pull-to-refresh, then fires the first chapter
     * request.
     */
    public void showview_by_data() {
        if (mAct == null) return;
        adapter = new scGradeClassAdapter(mAct, mLearnList, null);
        mLearnLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recyclerView.setAdapter(mLearnLoadMoreWrapperAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Fetches another page only while fewer items are held than the reported total;
                // with 10 held and mCollCount 10, it switches the footer to LOADING_END instead.
                if (mLearnList.size() < mCollCount) {
                    //加载中
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    mCollPage++;
                    CollectionList(true);
                } else {
                    //没有更多数据
                    mLearnLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        swipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 before re-requesting.
                mCollPage = 1;
                CollectionList(true);
            }
        });
        CollectionList(true);
    }

    /**
     * When show is true it turns on both the swipe spinner and the activity's loading dialog; both
     * callbacks turn them off again.
     */
    private void CollectionList(boolean show) {
        if (show) {
            swipely.setRefreshing(true);
            mAct.showLoadingDialog("");
        }
        String url = HttpConfig.sc_GCLessionChapter;
        // The request id 10168 is how onDataSuccess routes the reply, and tag(this) ties the
        // request to this fragment.
        NetWorkRequest.getRequestManager().post().url(url).addParam("courseCuid", String.valueOf(((scGradeClassActivity) mAct).LessionId)).tag(this).enqueue(10168, this);

    }

    private List<scGradeClassBean> mLearnList = new ArrayList<>();


    /**
     * Turns off the spinner and dialog before parsing, so they close even when the JSON fails to
     * parse.
     */
    @Override
    public void onDataSuccess(int id, Object tag, String response) {
        mAct.dismissLoadingDialog();
        swipely.setRefreshing(false);
        switch (id) {
            case 10168:
                LogUtils.e("校园版班级课程章节结果" + response);
                try {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<kule_BaseBean<List<scClassChapterBean>>>() {
                    }.getType();
                    kule_BaseBean<List<scClassChapterBean>> beans = gson.fromJson(response, listType);
                    // Status 0 counts as success; any other status shows the server's message and
                    // leaves the current list untouched.
                    if (beans != null && beans.getStatus() == 0) {
                        // Before the first outer row is bound, baseadapter is still null, so the
                        // outer adapter is created here; later replies take the else branch and
                        // refill the same list in place.
                        if (baseadapter == null) {
                            LogUtils.e("onDataSuccess: 解析成功");
                            if (beans.getData() != null) mChildBeanList.addAll(beans.getData());
                            listAdapter1 = new ListAdapter1(mChildBeanList);
                            listview.setAdapter(listAdapter1);
                        } else {
                            mChildBeanList.clear();
                            if (beans.getData() != null) mChildBeanList.addAll(beans.getData());
                            listAdapter1.notifyDataSetChanged();
                        }

                        // Shows the empty-state view when the data is null or has no chapters, and
                        // hides it otherwise.
                        normalLiner.setVisibility(beans.getData() != null && beans.getData().size() > 0 ? View.GONE : View.VISIBLE);
                    } else if (beans != null) {
                        mAct.showToastMessage(beans.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    /**
     * Every request id gets the same generic toast; the spinner and dialog are turned off first.
     */
    @Override
    public void onDataFailure(int id, int failtype, String response, boolean issaveOff) {
        swipely.setRefreshing(false);
        mAct.dismissLoadingDialog();
        switch (id) {
            default:
                mAct.showToastMessage("服务器异常，请稍后重试");
        }

    }


    /**
     * Shows the RecyclerView only when mLearnList has items, otherwise the empty-state view.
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
     * True until the first accepted lesson tap, so that tap is handled even if it lands on the
     * default indices 0,0.
     */
    boolean neverClickBefor=true;
    @Override
    protected void onLazyLoad() {
        showview_by_data();
    }


    //课程列表系列代码
    public static class ViewHolder {
        private TextView kechang_detail_name_text;//课程名称
        private TextView shikan_text;//是否已看
        private TextView kc_detailtime_text,code;//时长、序号
        private ImageView tv_bf_code;
    }

    /**
     * Holder for one chapter row: its title and the nested lesson list.
     */
    public static class ViewHolder1 {
        private TextView kechang_zj_name_text;//章节名称
        public ScrollListView kechengzj_listview;//二级目录

    }

    /**
     * Outer adapter with one row per chapter; each bind creates a fresh ListAdapter for that
     * chapter's children and also stores it in baseadapter.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder1 viewHolder1;

            if (convertView != null) {
                view = convertView;
                viewHolder1 = (ViewHolder1) view.getTag();
            } else {
                viewHolder1 = new ViewHolder1();
                view = LayoutInflater.from(mAct).inflate(R.layout.adapter_culumkecheng_item, null);
                viewHolder1.kechang_zj_name_text = (TextView) view.findViewById(R.id.kechang_zj_name_text);
                viewHolder1.kechengzj_listview = (ScrollListView) view.findViewById(R.id.kechengzj_listview);
                view.setTag(viewHolder1);
            }
            viewHolder1.kechang_zj_name_text.setText(mChildBeanList.get(position).getName());
            baseadapter = new ListAdapter(mChildBeanList.get(position).getChild(),position);
            viewHolder1.kechengzj_listview.setAdapter(baseadapter);

            return view;
        }
    }

    /**
     * Inner adapter for one chapter's lessons; position is the chapter index, used to reach the
     * same lesson through the outer list for selection state.
     */
    class ListAdapter extends BaseAdapter {
        public  List<scClassChapterBean.ChildBean> mChildBeanList2;
        private int position;

        public ListAdapter( List<scClassChapterBean.ChildBean> mChildBeanList2,int position) {
            this.mChildBeanList2 = mChildBeanList2;
            this.position=position;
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
        public View getView(final int index, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mAct).inflate(R.layout.adapter_gradeclass_lessionchapter, null);
                holder.kechang_detail_name_text = (TextView)view.findViewById(R.id.kechang_detail_name_text);
                holder.shikan_text = (TextView) view.findViewById(R.id.shikan_text);
                holder.kc_detailtime_text = (TextView) view.findViewById(R.id.kc_detailtime_text);
                holder.code = (TextView) view.findViewById(R.id.tv_code);
                holder.tv_bf_code = (ImageView) view.findViewById(R.id.tv_bf_code);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
           // The cover image loads only when extend1 is non-empty, and its path is appended to the
           // image preview base URL.
           scClassChapterBean.ChildBean bean = mChildBeanList.get(position).getChild().get(index);

            if (!TextUtils.isEmpty(bean.getExtend1())) {
                Glide.with(mAct).load(HttpConfig.ImagePreViewUrl1 + bean.getExtend1()).centerCrop().transform(new GlideRoundTransform(mAct, 5)).error(R.drawable.kule_corner_bg_gery).transition(DrawableTransitionOptions.withCrossFade()).into(holder.tv_bf_code);
            }

            holder.shikan_text.setVisibility(View.VISIBLE);
            // Extend2 must be non-null, since equals is called on it. A value of "1" shows the
            // learned label, and "0" picks the red background; any other value shows the unlearned
            // label on the normal background.
            holder.shikan_text.setText(mChildBeanList2.get(index).getExtend2().equals("1")?"已学习":"未学习");
            holder.shikan_text.setTextColor(mAct.getResources().getColor(R.color.white));
            holder.shikan_text.setBackground(mAct.getResources().getDrawable(mChildBeanList2.get(index).getExtend2().equals("0")?R.drawable.kule_corner_bg_red:R.drawable.kule_corner_bg_nor));
            holder.code.setText(String.valueOf(index+1));

            // Prefers the alias and falls back to the plain name when the alias is empty.
            holder.kechang_detail_name_text.setText(TextUtils.isEmpty(mChildBeanList2.get(index).getAliasName()) ? mChildBeanList2.get(index).getName(): mChildBeanList2.get(index).getAliasName());
            holder. kc_detailtime_text.setText(mChildBeanList2.get(index).getDuration());
            // Unselected lessons show their 1-based number with no icon; the selected one shows an
            // icon in place of the number.
            if (!mChildBeanList.get(position).getChild().get(index).isIfselected()) {
                holder.code.setText(String.valueOf(index + 1));
                mAct.setTextviewDraw("left", 30, holder.code, -1);
            } else {
                holder.code.setText("");

                mAct.setTextviewDraw("left", 30, holder.code, R.mipmap.kc_detail_image);
            }

            final TextView tv_code=holder.code;
            final ImageView playImage = holder.tv_bf_code;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only on a new choice. For example, tapping chapter 1 lesson 2 after
                    // chapter 0 lesson 0 clears the old mark, marks 1,2 and stores both indices;
                    // tapping 1,2 again does nothing.
                    if (neverClickBefor||childseleposition!=position||child2seleposition!=index){
                        neverClickBefor=false;
                        // Bounds-checks the old indices first, since a refreshed list may be
                        // shorter than the one they were taken from.
                        if(childseleposition < mChildBeanList.size() && mChildBeanList.get(childseleposition).getChild().size() >child2seleposition){
                            mChildBeanList.get(childseleposition).getChild().get(child2seleposition).setIfselected(false);
                        }

                        mChildBeanList.get(position).getChild().get(index).setIfselected(true);
                        childseleposition=position;
                        child2seleposition=index;
                        // Toggles the lesson's code between empty and "1"; when it becomes "1",
                        // the icon is drawn at once at size 20, before the lists redraw.
                        if (mChildBeanList.get(position).getChild().get(index).getCode()!=null&&!mChildBeanList.get(position).getChild().get(index).getCode().equals("")) {
                            mChildBeanList.get(position).getChild().get(index).setCode("");
                        } else {
                            mChildBeanList.get(position).getChild().get(index).setCode("1");
                            tv_code.setText("");
                            mAct.setTextviewDraw("left", 20, tv_code, R.mipmap.kc_detail_image);
                        }
                        // Both adapter levels are notified, so the old mark disappears in its own
                        // chapter's inner list as well.
                        notifyDataSetChanged();
                        listAdapter1.notifyDataSetChanged();
                        mChapterId = mChildBeanList2.get(index).getCuid();
                        ((scGradeClassActivity) mAct).selectPlayVideo(mChapterId);
                        // Records the tapped lesson, asks the host activity to play it, and sets
                        // the shared recent-record refresh flag.
                        HttpConfig.recentRecordRefresh = true;
                    }

                }

            });
            return view;
        }
    }
}
