/*
 * Builds the home screen: a banner, a five-entry navigation grid and three horizontal lists of
 * courses, education centres and teachers, all filled from fixed in-code data. initView finds the
 * views and gives each list a horizontal layout manager. initData marks the layout ready, and
 * initLoadData runs loadData only when the fragment is visible, laid out and not yet loaded;
 * setUserVisibleHint re-enters the same gate, so whichever of the two events comes last triggers
 * loading. Grid and list clicks open other screens through ScreenManager, and onDestroyView resets
 * the flags and lists so a recreated view loads again.
 */
package cn.pelnovia.threebook.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.MainActivity;
import cn.pelnovia.threebook.activity.home.EducationCentreActivity;
import cn.pelnovia.threebook.activity.home.PurchaseCurriculumActivity;
import cn.pelnovia.threebook.activity.home.ResCentreActivity;
import cn.pelnovia.threebook.activity.home.TrainCentreActivity;
import cn.pelnovia.threebook.activity.sccenter.DoubleCenter_Activity;
import cn.pelnovia.threebook.adapter.CourseAdapter;
import cn.pelnovia.threebook.adapter.EducationCentreAdapter;
import cn.pelnovia.threebook.adapter.GalleryAdapter;
import cn.pelnovia.threebook.adapter.HomeAdapter;
import cn.pelnovia.threebook.adapter.TeacherAdapter;
import cn.pelnovia.threebook.entity.CourseEntity;
import cn.pelnovia.threebook.entity.EducationCentreEntity;
import cn.pelnovia.threebook.entity.HomeEntity;
import cn.pelnovia.threebook.entity.TeacherEntity;
import cn.pelnovia.threebook.util.FlowIndicator;
import cn.pelnovia.threebook.util.GuideGallery;

import com.android.lib.Logger;
import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.banner.RecyclerViewBannerView;
import com.android.lib.util.ScreenManager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "HomeFragment";

    /**
     * Host activity captured in onAttach; getMyActivity falls back to getActivity while this is
     * still null.
     */
    private MainActivity mActivity;
    private GridView mGridView;
    private RecyclerView mCourseRecyclerView;
    private RecyclerView educationRecyclerView;
    private RecyclerView mTeacherRecyclerView;

    /**
     * Backs the navigation grid; the order entries are added in fixes the positions that
     * onItemClick switches on.
     */
    private List<HomeEntity> mHomeEntityList = new ArrayList<>();

    private List<CourseEntity> mEntityList = new ArrayList<>();
    private CourseAdapter mCourseAdapter;

    private List<EducationCentreEntity> mCentreEntityList = new ArrayList<>();
    private EducationCentreAdapter mEducationCentreAdapter;

    private List<TeacherEntity> mTeacherEntityList = new ArrayList<>();
    private TeacherAdapter mTeacherAdapter;

    private GuideGallery mGallery;
    private Handler mHandler;
    /**
     * Message code the gallery handler in initFocus reacts to; any other what value is ignored
     * there.
     */
    private static final int MSG_CHANGE_PHOTO = 1;
    /**
     * Delay in milliseconds between automatic gallery advances, so 8000 gives one step every 8
     * seconds.
     */
    private static final int PHOTO_CHANGE_TIME = 8000;
    private FlowIndicator mMyView;
    private RecyclerViewBannerView bannerLayout;

    /**
     * Set in initData once the views exist and cleared in release; loadData needs the views found
     * in initView, so the gate refuses to load until this is true.
     */
    private boolean mInitLayout;
    /**
     * Set by loadData and cleared in release; it keeps the append-only lists from being filled
     * twice for the same view.
     */
    private boolean mInitData;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means a host activity that is not a MainActivity throws ClassCastException
        // here.
        mActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView(View view) {
        mGridView = view.findViewById(R.id.home_gridView);

        mCourseRecyclerView = view.findViewById(R.id.excellent_course_recyclerView);
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(getMyActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mCourseRecyclerView.setLayoutManager(manager);

        educationRecyclerView = view.findViewById(R.id.education_centre_recyclerView);
        LinearLayoutManager manager1 = new LinearLayoutManager(getMyActivity());
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        educationRecyclerView.setLayoutManager(manager1);

        mTeacherRecyclerView = view.findViewById(R.id.famous_teacher_recyclerView);
        LinearLayoutManager manager2 = new LinearLayoutManager(getMyActivity());
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        mTeacherRecyclerView.setLayoutManager(manager2);

        // The banner gets a fixed list of four image addresses, the same four held in the title
        // array.
        bannerLayout = view.findViewById(R.id.home_banner);
        List<String> list = new ArrayList<>();
        list.add("http://www.demo.example/sys/static/demo/h5/img/banner3.png");
        list.add("http://www.demo.example/sys/static/demo/h5/img/banner1.png?v=1");
        list.add("http://www.demo.example/sys/static/demo/h5/img/banner0.png");
        list.add("http://www.demo.example/sys/static/demo/h5/img/banner4.png");
        bannerLayout.initBannerImageView(list);
    }

    @Override
    protected void initData() {
        // The flag must be set before initLoadData, otherwise the gate would still see the layout
        // as missing and skip loading.
        mInitLayout = true;
        initLoadData();
    }

    private void initLoadData() {
        // Loads only when all three conditions hold. Example: if initData runs while the fragment
        // is hidden, nothing loads; a later setUserVisibleHint(true) passes the gate and loads; a
        // further visible call finds mInitData true and only logs.
        if (getUserVisibleHint() && mInitLayout && !mInitData) {
            loadData();
        } else if (mInitData) {
            Logger.e(TAG, "更新数据");
        }
    }

    private void loadData() {
        // Set before filling so any later pass through initLoadData takes the logging branch
        // instead of appending a second copy of every entry.
        mInitData = true;
        Logger.e(TAG, "默认初始化加载数据");

        // Five grid entries; their positions 0 to 4 are the cases handled in onItemClick, so
        // reordering here changes which screen each tile opens.
        mHomeEntityList.add(new HomeEntity(R.drawable.ic_train_centre, getMyActivity().getResources().getString(R.string.train_centre_text)));
        mHomeEntityList.add(new HomeEntity(R.drawable.ic_education_centre, getMyActivity().getResources().getString(R.string.education_centre_text)));
        mHomeEntityList.add(new HomeEntity(R.drawable.ic_res_centre, getMyActivity().getResources().getString(R.string.res_centre_text)));
        mHomeEntityList.add(new HomeEntity(R.drawable.ic_examination_centre, getMyActivity().getResources().getString(R.string.examination_centre_text)));
        mHomeEntityList.add(new HomeEntity(R.drawable.ic_double_creation_centre, getMyActivity().getResources().getString(R.string.double_creation_centre_text)));
        mGridView.setAdapter(new HomeAdapter(getMyActivity(), mHomeEntityList));
        mGridView.setOnItemClickListener(this);

        mEntityList.add(new CourseEntity("生产需安全 安全为生产", "http://www.demo.example:80/file-server/server1/train/img/047e9c3107c14e99a7acde0e60a454ba.jpg", 4));
        mEntityList.add(new CourseEntity("技能训练 工艺掌握", "http://www.demo.example:80/file-server/server1/train/img/155daa2021e742f0bebe1ce8d9468100.jpg", 3));
        mEntityList.add(new CourseEntity("环保节能的新型建筑", "http://www.demo.example:80/file-server/server1/train/img/15a24bb740b44492b8a3c12cabc0a507.jpg", 2));
        mEntityList.add(new CourseEntity("质量员课程相关知识", "http://www.demo.example:80/file-server/server1/train/img/cf76164a2d6040f695834fecad8f5d1b.jpg", 18));
        mEntityList.add(new CourseEntity("钢筋工课程相关知识", "http://www.demo.example:80/file-server/server1/train/img/41c7ad6e64b8492b8367e91966e71d28.jpg", 19));
        // The click position indexes straight into mEntityList, so the list must not change
        // between binding and click; the item's id and image path go to the purchase screen as the
        // "id" and "image" extras.
        mCourseAdapter = new CourseAdapter(getMyActivity(), mEntityList, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int pos, int viewId) {
                Intent intent = new Intent(getMyActivity(), PurchaseCurriculumActivity.class);
                intent.putExtra("id", mEntityList.get(pos).getId());
                intent.putExtra("image", mEntityList.get(pos).getImagePath());
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);

            }
        });
        mCourseRecyclerView.setAdapter(mCourseAdapter);

        // Each entry takes a title, a description, an image address and a number read back through
        // getId for the click extras.
        mCentreEntityList.add(new EducationCentreEntity("高层建筑施工", "高层建筑施工课程", "http://www.demo.example:80/file-server/server1/train/img/086b660fa20c4f199b8940356388850b.jpg", 14));
        mCentreEntityList.add(new EducationCentreEntity("建筑工程测量", "建筑工程测量相关课程", "http://www.demo.example:80/file-server/server1/train/img/3684efde808145fdb7ec8994f5e34405.jpg", 15));
        mCentreEntityList.add(new EducationCentreEntity("古典园林", "古典园林相关课程", "http://www.demo.example:80/file-server/server1/train/img/443e6d2e72614c66a346ba2c15c7b30e.jpg", 2));
        mCentreEntityList.add(new EducationCentreEntity("水利工程", "水利工程相关知识", "http://www.demo.example:80/file-server/server1/train/img/5a9d802f292041289d9a0b88afcc325f.jpg", 19));
        mEducationCentreAdapter = new EducationCentreAdapter(getMyActivity(), mCentreEntityList);
        // Same navigation as the course list: the clicked centre's id and image path are sent as
        // the "id" and "image" extras.
        mEducationCentreAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter mAdapter, View view, int pos) {
                Intent intent = new Intent(getMyActivity(), PurchaseCurriculumActivity.class);
                intent.putExtra("id", mCentreEntityList.get(pos).getId());
                intent.putExtra("image", mCentreEntityList.get(pos).getImagepath());
                ScreenManager.getScreenManager().startPage(getMyActivity(), intent, true);
            }
        });
        educationRecyclerView.setAdapter(mEducationCentreAdapter);

        // Every teacher shares the same drawable and differs only by image address and display
        // name.
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js1.jpg", "周一鸣"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js2.jpg", "吴二宁"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js3.png", "郑三川"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js4.png", "冯四平"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js6.png", "何五岳"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js7.png", "罗六安"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js8.png", "高七星"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js9.png", "林八方"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js10.png", "郭九洲"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js11.png", "马十全"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js12.png", "胡子文"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js13.png", "宋子明"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js14.png", "唐子涵"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js15.png", "许子墨"));
        mTeacherEntityList.add(new TeacherEntity(R.drawable.home_banner, "http://www.demo.example/sys/static/demo/h5/img/js16.png", "邓子豪"));
        mTeacherAdapter = new TeacherAdapter(getMyActivity(), mTeacherEntityList);
        // Teacher clicks are registered but have no effect.
        mTeacherAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter mAdapter, View view, int pos) {

            }
        });
        mTeacherRecyclerView.setAdapter(mTeacherAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Super is called first so getUserVisibleHint inside initLoadData already reflects the new
        // value; only becoming visible can trigger a load.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLoadData();
        }
    }

    private MainActivity getMyActivity() {
        // Prefers the activity saved in onAttach and otherwise asks the fragment for its current
        // activity.
        return mActivity == null ? (MainActivity) getActivity() : mActivity;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // Positions 3 and 4 open the same activity and differ only in the "name" extra passed to
        // it; any other position does nothing.
        switch (pos) {
            case 0:
                Intent train_intent = new Intent(getMyActivity(), TrainCentreActivity.class);
                ScreenManager.getScreenManager().startPage(getMyActivity(), train_intent, true);
                break;
            case 1:
                Intent edu_intent = new Intent(getMyActivity(), EducationCentreActivity.class);
                ScreenManager.getScreenManager().startPage(getMyActivity(), edu_intent, true);
                break;
            case 2:
                Intent res_intent = new Intent(getMyActivity(), ResCentreActivity.class);
                ScreenManager.getScreenManager().startPage(getMyActivity(), res_intent, true);
                break;
            case 3:
                Intent competition_intent = new Intent(getMyActivity(), DoubleCenter_Activity.class);
                competition_intent.putExtra("name", "竞赛中心");
                ScreenManager.getScreenManager().startPage(getMyActivity(), competition_intent, true);
                break;
            case 4:
                Intent double_intent = new Intent(getMyActivity(), DoubleCenter_Activity.class);
                double_intent.putExtra("name", "双创中心");
                ScreenManager.getScreenManager().startPage(getMyActivity(), double_intent, true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing state before super keeps the reset tied to the view's teardown, so the next
        // initView and initData start from empty lists.
        release();
        super.onDestroyView();
    }

    private void release() {
        // Resetting both flags lets the next initData and visibility event run loadData again
        // rather than just log.
        mInitLayout = false;
        mInitData = false;
        // The grid list is only emptied and its instance reused, while the three lists below are
        // emptied and then replaced by new instances.
        mHomeEntityList.clear();

        mEntityList.clear();
        mEntityList = new ArrayList<>();

        // Adapters are dropped so loadData builds new ones around the replacement lists.
        mCourseAdapter = null;

        mCentreEntityList.clear();
        mCentreEntityList = new ArrayList<>();
        mEducationCentreAdapter = null;

        mTeacherEntityList.clear();
        mTeacherEntityList = new ArrayList<>();
        mTeacherAdapter = null;
    }

    private void initFocus() {
        // Sets up an auto-advancing gallery sized to the title array; it expects mGallery and
        // mMyView to be set before it runs.
        mGallery.setSize(title.length);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_CHANGE_PHOTO) {
                    // Each message simulates a right key press on the gallery, moving it one item
                    // forward.
                    mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    // Re-posting from inside the handler keeps the cycle going every
                    // PHOTO_CHANGE_TIME milliseconds; the delayed send below starts the first
                    // round.
                    mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
                }
            }
        };
        GalleryAdapter adapter = new GalleryAdapter(getMyActivity(), title);
        mMyView.setCount(title.length);
        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);

        mGallery.setAdapter(adapter);

        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The modulo maps a gallery position onto an indicator index, e.g. position 5 with
                // four titles selects index 1; the length check avoids a division by zero when the
                // array is empty.
                if (title.length > 0)
                    mMyView.setSeletion(position % title.length);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Four image addresses used both as gallery items and as the gallery and indicator counts.
     */
    private String[] title = new String[]{
            "http://www.demo.example/sys/static/demo/h5/img/banner3.png",
            "http://www.demo.example/sys/static/demo/h5/img/banner1.png?v=1",
            "http://www.demo.example/sys/static/demo/h5/img/banner0.png",
            "http://www.demo.example/sys/static/demo/h5/img/banner4.png"
    };

}
