/*
 * Shows the user's exam list in a vertical RecyclerView filled with two hard-coded sample entries.
 * initView binds the views and adds an "编辑" label to the navigation bar. initData then builds the
 * adapter and the pull-to-refresh handler, so it relies on initView having run first because it
 * uses mRecyclerView and mSwipeRefreshLayout. Pulling to refresh does not reload or change mList:
 * it only hides the spinner after 500 ms and shows a toast.
 */
package cn.pelnovia.threebook.activity.me;

import android.graphics.Color;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;
import cn.pelnovia.threebook.adapter.ExaminationAdapter;
import cn.pelnovia.threebook.entity.ExaminationEntity;

import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的考试
 */
public class MyExaminationActivity extends BaseActivity {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Handed to ExaminationAdapter in initData, so the adapter's rows come from whatever this list
     * holds at that point.
     */
    private List<ExaminationEntity> mList = new ArrayList<>();
    private ExaminationAdapter mExaminationAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_examination;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("我的考试");
        TextView editView = new TextView(this);
        editView.setText("编辑");
        editView.setTextColor(Color.parseColor("#007FCB"));
        navigationBar.addRightView(editView);

        mSwipeRefreshLayout = findViewById(R.id.examinationSwipeRefreshLayout);
        mRecyclerView = findViewById(R.id.examinationRecyclerView);
        // LinearLayoutManager defaults to a vertical orientation, so each ExaminationEntity takes
        // one full-width row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        //---测试数据---
        mList.add(new ExaminationEntity("砌筑工/砌砖", "2020年03月30日", "成绩未公布"));
        mList.add(new ExaminationEntity("砌筑工/砌砖", "2020年03月31日", "94"));
        // The adapter is created only after both sample entries are added, so the first layout
        // already shows two rows without any notify call.
        mExaminationAdapter = new ExaminationAdapter(this, mList);
        mRecyclerView.setAdapter(mExaminationAdapter);


        //设置刷新时动画的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A Handler built with no arguments binds to the current thread's Looper;
                // onRefresh runs on the UI thread, so the Runnable can touch views safely.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Hides the refresh spinner, which would otherwise keep spinning. The list
                        // contents are left exactly as they were.
                        mSwipeRefreshLayout.setRefreshing(false);
                        showToastMessage("刷新成功");
                    }

                }, 500);

            }
        });
    }
}
