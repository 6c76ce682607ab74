/*
 * Shows the user's exams in a list with pull-to-refresh. initView sets the title, adds a
 * right-side label, finds the views and sets the layout manager. initData then adds two fixed
 * entries to mList, attaches the adapter and wires the refresh listener, so it relies on views
 * found in initView and must run after it. A refresh only stops the spinner and shows a toast
 * after 500 ms; the list is not reloaded.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.graphics.Color;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scExaminationAdapter;
import cn.pelnovia.threebook.activity_school.entity.ExaminationEntity;

import com.android.lib.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :  我的考试页面
 */
public class scMyExaminationActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private scExaminationAdapter mExaminationAdapter; //自定义adapter
    private List<ExaminationEntity> mList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_examination;
    }

    @Override
    protected void initView() {
        NavigationBar navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setTitle("我的考试");

        TextView textView = new TextView(this);
        textView.setText("编辑");
        textView.setTextColor(Color.parseColor("#007FCB"));
        navigationBar.addRightView(textView);

        mSwipeRefreshLayout = findViewById(R.id.examinationSwipeRefreshLayout);
        mRecyclerView = findViewById(R.id.examinationRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Each entry holds a subject, a date and a result text; the first shows that no score is
        // published yet.
        mList.add(new ExaminationEntity("砌筑工/砌砖","2020年03月30日","成绩未公布"));
        mList.add(new ExaminationEntity("砌筑工/砌砖","2020年03月31日","94"));

        mExaminationAdapter = new scExaminationAdapter(this,mList);
        mRecyclerView.setAdapter(mExaminationAdapter);

        //刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_selected);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                // The data is left unchanged; the 500 ms delay only comes before stopping the
                // spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override

                    public void run() {

                        mSwipeRefreshLayout.setRefreshing(false);
                        showToastMessage("刷新成功");
                    }
                }, 500);
            }
        });
    }
}
