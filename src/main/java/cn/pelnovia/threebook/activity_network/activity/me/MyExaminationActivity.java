/*
 * Shows a list of exams from two entries hard-coded in initData. initView must run first, because
 * initData uses the RecyclerView and SwipeRefreshLayout it looks up. Pull-to-refresh only waits
 * half a second, stops the spinner and shows a toast, and the list stays as it was.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.graphics.Color;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.ExaminationAdapter;
import cn.pelnovia.threebook.activity_network.entity.ExaminationEntity;

import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class MyExaminationActivity extends BaseActivity {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private ExaminationAdapter mExaminationAdapter;
    private List<ExaminationEntity> mList = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_examination;
    }

    @Override
    protected void initView() {
        // 导航栏标题设置
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setTitle("我的考试");
        TextView addressSend = new TextView(this);
        addressSend.setText("编辑");
        addressSend.setTextColor(Color.parseColor("#007FCB"));
        // The "编辑" view gets no click listener here.
        navigationBar.addRightView(addressSend);

        mSwipeRefreshLayout = findViewById(R.id.examinationSwipeRefreshLayout);
        mRecyclerView = findViewById(R.id.examinationRecyclerView);
        // The layout manager is set here, and the adapter is attached later in initData once the
        // entries exist.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {
        mList.add(new ExaminationEntity("砌筑工/砌砖","2020年03月30日","成绩未公布"));
        mList.add(new ExaminationEntity("砌筑工/砌砖","2020年03月31日","94"));
        // The adapter receives the same mList instance, filled just above.
        mExaminationAdapter = new ExaminationAdapter(this,mList);
        mRecyclerView.setAdapter(mExaminationAdapter);

        // 刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 模拟获取网络数据，延时0.5s
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is reloaded, so the two entries stay unchanged after a refresh.
                        mSwipeRefreshLayout.setRefreshing(false);
                        showToastMessage("刷新成功");
                    }


                }, 500);
            }
        });
    }
}
