/*
 * Shows a course detail screen: a full-screen window with a video player at the top and three tabs
 * below that switch between a detail text, a lesson list and an evaluation section. The base
 * activity's hooks drive the setup: getLayoutId sets the window flags and names the layout,
 * initView binds views and wires the paged evaluation list, and initData picks the starting tab
 * and builds the player. initData reads views bound in initView, so initView must run first. The
 * lifecycle methods pass pause, resume and destroy on to the player.
 */
package cn.pelnovia.threebook.activity.curriculum;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.adapter.EvaluateAdapter;
import cn.pelnovia.threebook.entity.PurchaseListEntity;
import cn.pelnovia.threebook.video.IJKNewMPlayer;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the click listener for all three tab headers and the item listener for the
 * evaluation adapter.
 */
public class CurriculumDetail_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {

    private LinearLayout kc_top_liner1;
    private LinearLayout kc_top_liner2;
    private LinearLayout kc_top_liner3;
    private TextView kc_name_text1;
    private TextView kc_name_text2;
    private TextView kc_name_text3;
    private ImageView kc_line_image1;
    private ImageView kc_line_image2;
    private ImageView kc_line_image3;
    public ListView kechenglist_listview;
    private TextView kecheng_detail_text;
    private LinearLayout pingjia_liner;
    public IJKNewMPlayer player;
    private RecyclerView mRecyclerView;
    private EvaluateAdapter evaluateAdapter;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The same list instance is handed to EvaluateAdapter in initView, and refresh clears and
     * refills this instance rather than replacing it, so the adapter and the load-more check see
     * the same entries.
     */
    private List<PurchaseListEntity.DataBean.ResultBean> mList = new ArrayList<>();
    /**
     * Upper bound for load-more: once mList holds 100 entries, scrolling to the end sets the
     * footer to its end state instead of loading again.
     */
    private int mTotalCount = 100;
    /**
     * Screen size in pixels, read from the default display in initData before the player is
     * created.
     */
    public int width, height;
    public FrameLayout video_show_fram;
    public static boolean iffull;

    @Override
    protected int getLayoutId() {
        // requestWindowFeature only takes effect before the content view is set, so these flags
        // must be applied here, ahead of the layout this method returns.
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_curriculumdetail;
    }

    @Override
    protected void initView() {
        kechenglist_listview = findViewById(R.id.kechenglist_listview);
        kc_top_liner1 = findViewById(R.id.kc_top_liner1);
        kc_top_liner2 = findViewById(R.id.kc_top_liner2);
        kc_top_liner3 = findViewById(R.id.kc_top_liner3);
        kc_top_liner1.setOnClickListener(this);
        kc_top_liner2.setOnClickListener(this);
        kc_top_liner3.setOnClickListener(this);
        kc_name_text1 = findViewById(R.id.kc_name_text1);
        kc_name_text2 = findViewById(R.id.kc_name_text2);
        kc_name_text3 = findViewById(R.id.kc_name_text3);
        kc_line_image1 = findViewById(R.id.kc_line_image1);
        kc_line_image2 = findViewById(R.id.kc_line_image2);
        kc_line_image3 = findViewById(R.id.kc_line_image3);
        kecheng_detail_text = findViewById(R.id.kecheng_detail_text);
        pingjia_liner = findViewById(R.id.pingjia_liner);

        getTestData();

        //下拉刷新控件
        mRecyclerView = (RecyclerView) findViewById(R.id.pj_recyclerView);
        // A vertical LinearLayoutManager is set before the adapter so the list can lay out rows as
        // soon as it has data.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        evaluateAdapter = new EvaluateAdapter(this, mList);
        evaluateAdapter.setOnItemClickListener(this);
        //包装Adapter
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(evaluateAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);

        // 滑动事件
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // For example, with 20 entries, 20 < 100 takes this branch: the footer shows state
                // 1, and 500 ms later more data is fetched and the footer shows state 2. At 100
                // entries the else branch shows state 3.
                if (mList.size() < mTotalCount) {
                    // 1: 加载中
                    mLoadMoreWrapperAdapter.setLoadState(1);
                    // A no-argument Handler uses the current thread's Looper; scroll callbacks
                    // come on the UI thread, so run() also executes there and may touch the
                    // adapter.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getTestData();
                            // 2: 加载完成
                            mLoadMoreWrapperAdapter.setLoadState(2);
                        }
                    }, 500);
                } else {
                    //显示加载到底的提示
                    mLoadMoreWrapperAdapter.setLoadState(3);
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pj_swipeRefreshLayout);
        // The spinner colour comes from the shared text_selected colour resource.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay the list is emptied and reloaded, and the spinner is
                // stopped only once the data is back, so the user sees it until the refill ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mList.clear();
                        getTestData();
                        mSwipeRefreshLayout.setRefreshing(false);
                        showToastMessage("刷新成功");
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initData() {

        // The starting state matches the kc_top_liner2 branch of onClick (lesson list tab
        // selected); keep the two in step when the tabs change.
        kc_name_text1.setTextColor(Color.parseColor("#666666"));
        kc_name_text2.setTextColor(Color.parseColor("#007FCB"));
        kc_name_text3.setTextColor(Color.parseColor("#666666"));

        setHiden(2);

        kecheng_detail_text.setVisibility(View.GONE);
        kechenglist_listview.setVisibility(View.VISIBLE);
        pingjia_liner.setVisibility(View.GONE);

        // ListAdapter takes its row count from the title array alone, so two rows show even though
        // three images are passed.
        String titele[] = {"安全生产责任制-安全生产基础知识", "责任制-安全生产基础知识"};
        int images[] = {R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
        ListAdapter listAdapter = new ListAdapter(titele, images);
        kechenglist_listview.setAdapter(listAdapter);


        video_show_fram = (FrameLayout) findViewById(R.id.video_show_fram);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) video_show_fram.getLayoutParams();

        // getSize fills the Point with the display's width and height in pixels.
        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();

        display.getSize(size);

        width = size.x;
        height = size.y;

        // The last argument is width * 3 / 6, half the screen width under integer division: a 1080
        // px wide screen gives 540.
        player = IJKNewMPlayer.createWithUrl(this, this, video_show_fram, 1, "http://media.example/course/sample.mp4", 0, 0, -1, width * 3 / 6);
        player.setup(true, "", true, true, true, "示例课堂", 0);

        // Must follow createWithUrl, because addPlayerListener dereferences player without a null
        // check.
        addPlayerListener();

    }

    public void addPlayerListener() {
        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayerStateChanged(int percent, int position) {
                System.out.print("");
            }

            @Override
            public void onIJKMPlayerTimeChanged(int position, int leng, float percent) {
                if (percent == 100) {
                    System.out.print("");
                }
            }

            @Override
            public void onIJKMPlayerZhan() {

            }

            // On the player's back event, ScreenManager is called first and the activity then
            // finishes, which leads to onDestroy releasing the player.
            @Override
            public void onIJKMPlayerBack(int position) {
                ScreenManager.getScreenManager().goBlackPage();
                finish();
            }

            @Override
            public void onIJKMPlayerShare() {

            }

            @Override
            public void onIJKMPlayerPayMoney(int position) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        // player is only set in initData, so the null check covers an activity destroyed before
        // that ran; the player is released before it is removed.
        if (player != null) {
            player.releasePlayer();
            player.remove();
        }
        super.onDestroy();
    }

    /**
     * Each branch colours its own tab header blue and the other two grey, moves the underline with
     * setHiden, and leaves exactly one content area visible: tab 1 the detail text, tab 2 the
     * lesson list, tab 3 the evaluation section.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kc_top_liner1:
                kc_name_text1.setTextColor(Color.parseColor("#007FCB"));
                kc_name_text2.setTextColor(Color.parseColor("#666666"));
                kc_name_text3.setTextColor(Color.parseColor("#666666"));

                setHiden(1);

                kecheng_detail_text.setVisibility(View.VISIBLE);
                kechenglist_listview.setVisibility(View.GONE);
                pingjia_liner.setVisibility(View.GONE);


                break;
            case R.id.kc_top_liner2:
                kc_name_text1.setTextColor(Color.parseColor("#666666"));
                kc_name_text2.setTextColor(Color.parseColor("#007FCB"));
                kc_name_text3.setTextColor(Color.parseColor("#666666"));

                setHiden(2);

                kecheng_detail_text.setVisibility(View.GONE);
                kechenglist_listview.setVisibility(View.VISIBLE);
                pingjia_liner.setVisibility(View.GONE);

                break;
            case R.id.kc_top_liner3:
                kc_name_text1.setTextColor(Color.parseColor("#666666"));
                kc_name_text2.setTextColor(Color.parseColor("#666666"));
                kc_name_text3.setTextColor(Color.parseColor("#007FCB"));

                setHiden(3);

                kecheng_detail_text.setVisibility(View.GONE);
                kechenglist_listview.setVisibility(View.GONE);
                pingjia_liner.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * All three underlines are reset to INVISIBLE first so that only the chosen one shows. Any
     * value other than 1, 2 or 3 leaves all three hidden. INVISIBLE keeps the space, so the header
     * does not shift.
     */
    public void setHiden(int hidev) {
        kc_line_image1.setVisibility(View.INVISIBLE);
        kc_line_image2.setVisibility(View.INVISIBLE);
        kc_line_image3.setVisibility(View.INVISIBLE);

        if (hidev == 1) {
            kc_line_image1.setVisibility(View.VISIBLE);
        } else if (hidev == 2) {
            kc_line_image2.setVisibility(View.VISIBLE);
        } else if (hidev == 3) {
            kc_line_image3.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onPause() {
        // The player is paused before super.onPause, and below it is resumed before
        // super.onResume; both checks skip a player that was never created.
        if (player != null) {
            player.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (player != null) {
            player.onResume();
        }
        super.onResume();
    }


    private void getTestData() {
        for (int i = 0; i < 20; i++) {
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int i) {

    }

    /**
     * Backs the lesson list from a fixed title array: getCount and getItem index into title, so
     * the two must agree. getItemId returns 0 for every row.
     */
    class ListAdapter extends BaseAdapter {
        public String[] title;
        public int[] image;

        public ListAdapter(String[] title, int[] image) {
            this.title = title;
            this.image = image;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public Object getItem(int i) {
            return title[i];
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Recycled row views keep their ViewHolder in the view tag, so the text view is looked
            // up only when a row is first inflated.
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                // Inflating with a null parent means the root layout parameters from the item XML
                // are not applied; the ListView supplies its own.
                view = LayoutInflater.from(CurriculumDetail_Activity.this).inflate(R.layout.adapter_curriculum_item, null);
                viewHolder.kechang_detail_name_text = (TextView) view.findViewById(R.id.kechang_detail_name_text);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Concatenating with "" turns a null title into the text "null" rather than throwing.
            viewHolder.kechang_detail_name_text.setText("" + title[i]);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            return view;
        }

    }

    /**
     * Caches the row's title view so that getView does not call findViewById again for recycled
     * rows.
     */
    public class ViewHolder {
        private TextView kechang_detail_name_text;
    }
}
