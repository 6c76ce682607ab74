/*
 * Shows a course detail screen with a video player above three tabs: a text description, a lesson
 * list and a review list. initView looks up the views, sends tab clicks to onClick, and sets up
 * the review RecyclerView with scroll-to-end loading and pull-to-refresh. initData reads views
 * that initView looks up, so it must run after initView; it selects the second tab, fills the
 * lesson list and creates the player with a size taken from the display width. The player follows
 * the activity's pause, resume and destroy callbacks, and a rotation hides or shows the action bar
 * and toggles full-screen window flags. The current tab is not stored in a field: onClick and
 * setHiden set text colours, underline images and which content view is shown.
 */
package cn.pelnovia.threebook.activity_school.activity.curriculum;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scEvaluateAdapter;
import cn.pelnovia.threebook.activity_school.entity.PurchaseListEntity;
import cn.pelnovia.threebook.video.IJKNewMPlayer;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the three tab rows and as the item listener for the review
 * adapter, so both kinds of event arrive at this activity.
 */
public class scCurriculumDetail_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {


    /**
     * The three kc_top_liner rows are the tab headers, and pingjia_liner holds the review tab's
     * content.
     */
    private LinearLayout pingjia_liner,kc_top_liner1,kc_top_liner2,kc_top_liner3;
    public ListView kechenglist_listview;
    /**
     * Filled in initData from the default display size before the player is created.
     */
    public int width;
    public int height;
    public FrameLayout video_show_fram;
    public IJKNewMPlayer player;
    private ImageView kc_line_image1,kc_line_image2,kc_line_image3;
    private TextView kecheng_detail_text,kc_name_text1,kc_name_text2,kc_name_text3;

    /***************************评价******************************/
    private RecyclerView mRecyclerView;
    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private scEvaluateAdapter evaluateAdapter;
    /**
     * Passed to scEvaluateAdapter as its data, and also read by the load-more check and cleared by
     * pull-to-refresh.
     */
    private List<PurchaseListEntity.DataBean.ResultBean> mList = new ArrayList<>();

    /**
     * Upper bound for load-more: paging continues only while mList holds fewer than this many
     * entries.
     */
    private int mTotalCount= 100;



    @Override
    protected void initView() {
        // The lookups below must finish before initData runs, because initData sets colours and
        // visibility on these views without null checks.
        kechenglist_listview = (ListView)findViewById(R.id.kechenglist_listview);

        kc_top_liner1 = (LinearLayout)findViewById(R.id.kc_top_liner1);
        kc_top_liner2 = (LinearLayout)findViewById(R.id.kc_top_liner2);
        kc_top_liner3 = (LinearLayout)findViewById(R.id.kc_top_liner3);
        kc_top_liner1.setOnClickListener(this);
        kc_top_liner2.setOnClickListener(this);
        kc_top_liner3.setOnClickListener(this);

        kc_name_text1 = (TextView)findViewById(R.id.kc_name_text1);
        kc_name_text2 = (TextView)findViewById(R.id.kc_name_text2);
        kc_name_text3 = (TextView)findViewById(R.id.kc_name_text3);

        kc_line_image1 = (ImageView)findViewById(R.id.kc_line_image1);
        kc_line_image2 = (ImageView)findViewById(R.id.kc_line_image2);
        kc_line_image3 = (ImageView)findViewById(R.id.kc_line_image3);

        kecheng_detail_text = (TextView)findViewById(R.id.kecheng_detail_text);
        pingjia_liner = (LinearLayout)findViewById(R.id.pingjia_liner);


        // Called before the adapter is created, so the adapter starts with whatever this call
        // leaves in mList.
        getTestData();
        mRecyclerView = (RecyclerView) findViewById(R.id.pj_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        evaluateAdapter=new scEvaluateAdapter(this,mList);
        evaluateAdapter.setOnItemClickListener(this);
        // The wrapper adds a footer that shows the LOADING, LOADING_COMPLETE or LOADING_END state
        // around the review items.
        mLoadMoreWrapperAdapter=new LoadMoreWrapperAdapter(evaluateAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(){
            @Override
            public void onLoadMore() {
                // With 100 as the limit, a list of 40 keeps loading and a list of 100 or more
                // shows the end footer.
                if(mList.size()< mTotalCount){
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // Waits 500 ms before fetching, then switches the footer from loading to
                    // complete.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            getTestData();
                            mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }
                    }, 500);
                }else{
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pj_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // The 500 ms delay keeps the spinner visible. The runnable then clears the list,
                // reloads, stops the spinner and shows a "refresh succeeded" toast.
                new Handler().postDelayed(new Runnable() {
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
        // Opens on the second tab (the lesson list), in the same state that clicking kc_top_liner2
        // produces. #007FCB marks the selected tab and #666666 the others.
        kc_name_text1.setTextColor(Color.parseColor("#666666"));
        kc_name_text2.setTextColor(Color.parseColor("#007FCB"));
        kc_name_text3.setTextColor(Color.parseColor("#666666"));
        setHiden(2);
        kecheng_detail_text.setVisibility(View.GONE);
        kechenglist_listview.setVisibility(View.VISIBLE);
        pingjia_liner.setVisibility(View.GONE);

        String[] title = {"安全生产责任制-安全生产基础知识","责任制-安全生产基础知识"};
        int[] image = {R.mipmap.ic_launcher, R.mipmap.ic_launcher,R.mipmap.ic_launcher};
        // The list's row count comes from title.length, so two rows are shown.
        ListAdapter listAdapter = new ListAdapter(title, image);
        kechenglist_listview.setAdapter(listAdapter);

        video_show_fram = (FrameLayout) findViewById(R.id.video_show_fram);
        ViewGroup.LayoutParams layoutParams = video_show_fram.getLayoutParams();
        // The cast requires video_show_fram's parent in the layout to be a LinearLayout; otherwise
        // a ClassCastException is thrown here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
        Display display = getWindowManager().getDefaultDisplay();


        Point outSize = new Point();
        display.getSize(outSize);
        width = outSize.x;
        height = outSize.y;

        // The last argument is computed with integer math from the screen width: for a 1080 px
        // wide display, 1080*3 = 3240 and 3240/6 = 540.
        player = IJKNewMPlayer.createWithUrl(this, this, video_show_fram,
                1, "http://media.example/course/sample.mp4",
                0, 0, -1, width*3/6);

        player.setup(true, "", true, true, true, "示例学堂", 0);
        // The listener is attached only after setup, once the player object exists.
        addPlayerListener();



    }

    public void addPlayerListener() {
        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {

            @Override
            public void onIJKMPlayerStateChanged(int playerPlayerStatePlayEnd, int i) {
                // state 2: playback finished, rewind and stay paused
                if (i==IJKNewMPlayer.STATE_COMPLETED){
                    // On completion the seek bar goes back to 0 and the player is resumed and then
                    // paused, which leaves it stopped at the start.
                    player.mSeekBar.setProgress(0);
                    player.onResume();
                    player.mPlayBtn.setChecked(true);
                    player.onPause();

                }

            }

            @Override
            public void onIJKMPlayerTimeChanged(int currentTime, int duration, float rate) {

            }


            @Override
            public void onIJKMPlayerShare() {
            }

            @Override
            public void onIJKMPlayerPayMoney(int paystutes) {

            }

            @Override
            public void onIJKMPlayerBack(int backtag) {
                // When the full-screen button is checked, back only leaves full screen. Otherwise
                // it pauses playback, goes back through ScreenManager and closes the activity.
                if (player.mFullBtn.isChecked()==true){
                    player.exitFullScreen(false,true);
                }else {
                    player.onPause();
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }
            }

            @Override
            public void onIJKMPlayerZhan() {

            }

            @Override
            public void onIJKMPlayePasue() {

            }

        });
    }


    // 类ListAdapter继承BaseAdapter
    class ListAdapter extends BaseAdapter {
        /**
         * Both arrays are stored as given. Rows are built only from title.
         */
        public String[] title;
        public int[] image;

        // Class ListAdapter构造函数

        public ListAdapter(String[] title, int[] image) {
            this.title = title;
            this.image = image;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public Object getItem(int position) {
            return title[position];
        }

        @Override
        public long getItemId(int id) {
            // Every row reports id 0.
            return 0L;
        }

        // 创建一个View,代表每个ListView的界面
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Uses the ViewHolder pattern. A recycled view keeps its holder in the tag, so only a
            // new view is inflated and searched for its text view.
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                /* 将条目布局文件引入到convertView中 */
                view = LayoutInflater.from(scCurriculumDetail_Activity.this).inflate(R.layout.adapter_curriculum_item, null);

                /* 获取对应的数据到 ViewHolder 中 */
                holder.kechang_detail_name_text = (TextView) view.findViewById(R.id.kechang_detail_name_text);

                /* 设置View的Tag */
                view.setTag(holder);
            } else {
                /* 通过View的Tag获取到对应的ViewHold返回对象 */
                holder = (ViewHolder) view.getTag();
            }


            // The + "" turns the entry into a String, so a null entry shows as the text "null".
            holder.kechang_detail_name_text.setText(title[position]+"");



            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return view;
        }
    }

    /**
     * Caches the row's text view so getView does not call findViewById again for a recycled row.
     */
    public class ViewHolder {

        private TextView kechang_detail_name_text;


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculumdetail;
    }

    @Override
    protected void onDestroy() {
        /**
         * 释放
         */
        if (player!=null){

            player.releasePlayer();
            player.remove();

        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int i) {

    }

    @Override
    public void onClick(View view) {

        // Each case sets the chosen tab's text to #007FCB and the others to #666666, moves the
        // underline with setHiden, and shows exactly one of the detail text, lesson list and
        // review panel.
        switch (view.getId()){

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
     * First hides all three underline images and then shows the one for order, so exactly one is
     * visible for 1 to 3 and none for any other value. INVISIBLE keeps their layout space, so the
     * tab row does not shift.
     */
    public void setHiden(int order) {
        kc_line_image1.setVisibility(View.INVISIBLE);
        kc_line_image2.setVisibility(View.INVISIBLE);
        kc_line_image3.setVisibility(View.INVISIBLE);
        if (order == 1) {
            kc_line_image1.setVisibility(View.VISIBLE);
        } else if (order == 2) {
            kc_line_image2.setVisibility(View.VISIBLE);
        } else if (order == 3) {
            kc_line_image3.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onPause() {
        // Pauses the player before the activity pauses, and skips this when initData has not yet
        // created the player.
        if (player != null) {
            player.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (player!=null){
            // Resumes the player when the activity comes back to the foreground. The null check
            // matters for a resume that happens before the player exists.
            player.onResume();
        }

        super.onResume();
    }

    private boolean  portrait;
    public static boolean  iffull = false;
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Configuration.ORIENTATION_PORTRAIT is 1, so any other orientation, landscape included,
        // requests full screen.
        portrait = configuration.orientation == 1;
        tryFullScreen(!portrait);
    }

    private void tryFullScreen(boolean fullScreen) {
        // The action bar is hidden only when the activity has a support action bar. The window
        // flags below are changed in either case.
        if (this instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) this).getSupportActionBar();
            if (supportActionBar != null) {
                if (fullScreen) {
                    supportActionBar.hide();
                } else {

                    supportActionBar.show();
                }
            }
        }
        setFullScreen(fullScreen);
    }
    private void setFullScreen(boolean fullScreen) {
        // The flag is set on the window's attributes and then written back with setAttributes.
        // Clearing it uses AND with the complement, so other flag bits stay unchanged.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations in full
            // screen, and it is cleared again when leaving.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void getTestData() {
        for (int i=0;i<20;i++){
        }

    }
}
