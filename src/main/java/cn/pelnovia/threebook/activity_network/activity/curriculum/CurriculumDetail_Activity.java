/*
 * Runs a course detail screen with a video player above three tabs: a detail text, a list of
 * course titles and a review list. The review list supports pull-to-refresh and load-more.
 * initView finds the views and wires the tab clicks, the review RecyclerView and the refresh
 * layout. initData relies on those fields, so it must run afterwards; it selects tab 2, fills the
 * title list and builds the player. The player follows the activity lifecycle, and rotation
 * toggles full-screen window flags and the action bar.
 */
package cn.pelnovia.threebook.activity_network.activity.curriculum;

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
import cn.pelnovia.threebook.activity_network.adapter.EvaluateAdapter;
import cn.pelnovia.threebook.activity_network.entity.PurchaseListEntity;
import cn.pelnovia.threebook.video.IJKNewMPlayer;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.LoadMoreWrapperAdapter;
import com.android.lib.listener.EndlessRecyclerOnScrollListener;
import com.android.lib.util.ScreenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */
public class CurriculumDetail_Activity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {


   /**
    * Course title list, shown only while the second tab is selected.
    */
   public ListView kechenglist_listview;
   /**
    * Header containers 1–3 for the three tabs, plus the review container that only the third tab
    * makes visible.
    */
   private LinearLayout kc_top_liner1,kc_top_liner2,kc_top_liner3,pingjia_liner;
   /**
    * Tab labels 1–3: the selected tab's label is coloured #007FCB and the other two #666666.
    */
   private TextView kc_name_text1,kc_name_text2,kc_name_text3,kecheng_detail_text;
   /**
    * Underline images for tabs 1–3, switched by setHiden so that at most one is visible.
    */
   private ImageView kc_line_image1,kc_line_image2,kc_line_image3;


    /**
     * 播放器
     */
    public FrameLayout video_show_fram;
    /**
     * 是否竖屏
     */
    private boolean portrait;
    /**
     * 横竖屏的宽高
     */
    public int width ,height;
    /**
     * 播放器
     */
    public IJKNewMPlayer player;
    /**
     * 是否全屏
     */
    public static boolean iffull=false;


    /**
     * Review list, wrapped in a LoadMoreWrapperAdapter so a footer can show the load state.
     */
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Caches the title TextView of one recycled list row, stored in the row's tag so findViewById
     * runs once per inflated view.
     */
    public class ViewHolder{
        private TextView kechang_detail_name_text;
    }


    private LoadMoreWrapperAdapter mLoadMoreWrapperAdapter;
    /**
     * Backing list handed to EvaluateAdapter; it is cleared on refresh and its size is checked
     * against mTotalCount before loading more.
     */
    private List<PurchaseListEntity.DataBean.ResultBean> mList = new ArrayList<>();
    /**
     * Load-more limit: once mList holds 100 or more entries, the footer is switched to LOADING_END
     * instead of loading.
     */
    private int mTotalCount = 100;
    private EvaluateAdapter evaluateAdapter;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculumdetail;
    }

    @Override
    protected void initView() {

        kechenglist_listview = (ListView)findViewById(R.id.kechenglist_listview);

        kc_top_liner1 = (LinearLayout) findViewById(R.id.kc_top_liner1);
        kc_top_liner2 = (LinearLayout) findViewById(R.id.kc_top_liner2);
        kc_top_liner3 = (LinearLayout) findViewById(R.id.kc_top_liner3);
        kc_top_liner1.setOnClickListener(this);
        kc_top_liner2.setOnClickListener(this);
        kc_top_liner3.setOnClickListener(this);
        kc_name_text1 = (TextView) findViewById(R.id.kc_name_text1);
        kc_name_text2 = (TextView) findViewById(R.id.kc_name_text2);
        kc_name_text3 = (TextView) findViewById(R.id.kc_name_text3);

        kc_line_image1 = (ImageView)findViewById(R.id.kc_line_image1);
        kc_line_image2 = (ImageView)findViewById(R.id.kc_line_image2);
        kc_line_image3 = (ImageView)findViewById(R.id.kc_line_image3);

        kecheng_detail_text = (TextView)findViewById(R.id.kecheng_detail_text);
        pingjia_liner = (LinearLayout)findViewById(R.id.pingjia_liner);



        // Called before the adapter is built, so whatever is in mList then is what EvaluateAdapter
        // receives.
        getTestData();
        mRecyclerView = (RecyclerView) findViewById(R.id.pj_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        evaluateAdapter = new EvaluateAdapter(this,mList);
        evaluateAdapter.setOnItemClickListener(this);
        mLoadMoreWrapperAdapter = new LoadMoreWrapperAdapter(evaluateAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapperAdapter);
        // Load-more flow: at the limit, show LOADING_END and stop; otherwise show LOADING, then
        // after 500 ms call getTestData and mark LOADING_COMPLETE.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mList.size() >= mTotalCount) {
                    mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                    return;
                }
                mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);

                // The Handler is created inside a scroll callback on the UI thread, so the delayed
                // runnable also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTestData();
                        mLoadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                    }
                }, 500);
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pj_swipeRefreshLayout);
        //刷新时进度条的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 500 ms the list is cleared before getTestData, so a refresh replaces the
                // reviews instead of appending to them; the spinner is stopped afterwards.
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


        // Starting state matches a click on the second tab: its label is highlighted, its
        // underline shown and the course list is the only visible section.
        kc_name_text1.setTextColor(Color.parseColor("#666666"));
        kc_name_text2.setTextColor(Color.parseColor("#007FCB"));
        kc_name_text3.setTextColor(Color.parseColor("#666666"));
        setHiden(2);
        kecheng_detail_text.setVisibility(View.GONE);
        kechenglist_listview.setVisibility(View.VISIBLE);
        pingjia_liner.setVisibility(View.GONE);



        String title[]=new String[]{"安全生产责任制-安全生产基础知识","责任制-安全生产基础知识"};
        int []image = new int[]{R.mipmap.ic_launcher,R.mipmap.ic_launcher,R.mipmap.ic_launcher};
        // Row count comes from title.length, so this list shows two rows.
        ListAdapter adapter = new ListAdapter(title,image);
        kechenglist_listview.setAdapter(adapter);





        video_show_fram =(FrameLayout) findViewById(R.id.video_show_fram);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_show_fram.getLayoutParams();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize gives the display size at this moment; width and height are not refreshed on
        // rotation.
        defaultDisplay.getSize(size);
        width = size.x;
        height = size.y;

        String videoPath1="http://media.example/video/sample.mp4";
        // The last argument is derived from the screen width: a width of 1080 px gives 1080*3/6 =
        // 540.
        player = IJKNewMPlayer.createWithUrl(this,this,video_show_fram,1, videoPath1,0,0,-1,width*3/6);
        player.setup(true,"",true,true,true,"示例课堂",0);
        // Registered only after the player exists, since the listener body dereferences player.
        addPlayerListener();
    }
    /**
     * Must be called after player is assigned; otherwise the first line throws a
     * NullPointerException.
     */
    public void addPlayerListener() {

        player.setIJKMPlayerListener(new IJKNewMPlayer.IJKMPlayerListener() {
            @Override
            public void onIJKMPlayerStateChanged(int status,int value) {
                //状态为2时进度归零并暂停
                if(value==IJKNewMPlayer.STATE_COMPLETED){

                    player.mSeekBar.setProgress(0);
                    player.onResume();
                    player.mPlayBtn.setChecked(true);
                    player.onPause();
                }
            }

            @Override
            public void onIJKMPlayePasue() {//播放暂停

            }

            @Override
            public void onIJKMPlayerShare() {//分享

            }

            @Override
            public void onIJKMPlayerZhan() {//点赞

            }

            @Override
            public void onIJKMPlayerPayMoney(int payMoney) {

            }

            @Override
            public void onIJKMPlayerBack(int flag) {

                    // Back while the full-screen button is checked only leaves full screen.
                    // Otherwise playback is paused, ScreenManager.goBlackPage is called and the
                    // activity finishes.
                    if(player.mFullBtn.isChecked()){
                        player.exitFullScreen(false, true);
                    }else{
                        player.onPause();
                        ScreenManager.getScreenManager().goBlackPage();
                        finish();
                    }


            }

            @Override
            public void onIJKMPlayerTimeChanged(int pos, int duration, float videoFinishPercent) {


            }
        });
    }

    @Override
    protected void onDestroy() {
        // player is created in initData, so it may still be null here. It is released and removed
        // before super.onDestroy.
        if(player != null){
            player.releasePlayer();
            player.remove();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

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
            default:
                break;
        }
    }



    /**
     * Hides all three underlines, then shows the one for postice. For example, setHiden(2) leaves
     * only kc_line_image2 visible, and any value outside 1–3 leaves all three hidden.
     */
    public void setHiden(int postice){
        kc_line_image1.setVisibility(View.INVISIBLE);
        kc_line_image2.setVisibility(View.INVISIBLE);
        kc_line_image3.setVisibility(View.INVISIBLE);

        if(postice==1){
            kc_line_image1.setVisibility(View.VISIBLE);
        }else if(postice==2){
            kc_line_image2.setVisibility(View.VISIBLE);
        }else if(postice==3){
            kc_line_image3.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onPause() {
        // Null check because the player may not exist yet when the lifecycle callbacks run.
        if(player != null){
            player.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(player != null){
            player.onResume();
        }
        super.onResume();
    }

    /**
     * 横竖屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including undefined, counts as landscape and turns
        // full screen on.
        portrait = newConfig.orientation== Configuration.ORIENTATION_PORTRAIT;
        tryFullScreen(!portrait);
    }


    private void tryFullScreen(boolean fullScreen){
        // The action bar is toggled only when this is an AppCompatActivity with a support action
        // bar. The window flags change in every case.
        if(this instanceof AppCompatActivity){
            ActionBar supportActionBar=((AppCompatActivity)this).getSupportActionBar();
            if(supportActionBar!=null){
                if(fullScreen){
                    supportActionBar.hide();
                }else{
                    supportActionBar.show();
                }
            }
        }
        setFullScreen(fullScreen);
    }

    /**
     * FLAG_FULLSCREEN is changed through the window attributes and FLAG_LAYOUT_NO_LIMITS through
     * addFlags/clearFlags, so both flags are set or cleared together.
     */
    private void setFullScreen(boolean fullScreen){
        WindowManager.LayoutParams attrs =getWindow().getAttributes();
        if(fullScreen){
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags((WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS));

        }else{
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags((WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS));
        }

    }

    private void getTestData() {
        for (int i = 0; i < 20; i++) {
        }
    }

    /**
     * Binds the title array to the course list; each row's text is title[position].
     */
    class ListAdapter extends BaseAdapter{
        public int[] image;
        public String[]  title;



        public ListAdapter(String[]title,int[] image) {
            this.title = title;
            this.image = image;
        }

        @Override
        public int getCount() {
            // The row count is taken only from title.
            return title.length;
        }

        @Override
        public Object getItem(int position) {
            return title[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            ViewHolder viewHolder=null;
            // A null convertView means a new row: inflate it without a parent and attach a fresh
            // ViewHolder. A recycled view reuses the holder in its tag.
            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(CurriculumDetail_Activity.this).inflate(R.layout.adapter_curriculum_item, null);

                viewHolder.kechang_detail_name_text = (TextView)convertView.findViewById(R.id.kechang_detail_name_text);


                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();
            }


            // Concatenating with "" turns a null title into the text "null" instead of throwing.
            viewHolder.kechang_detail_name_text.setText(""+title[position]);



            // Each bind installs a new click listener on the row, replacing the one from any
            // earlier position it showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return convertView;
        }

    }

    /**
     * Callback for taps on review items, registered on evaluateAdapter in initView.
     */
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

    }
}
