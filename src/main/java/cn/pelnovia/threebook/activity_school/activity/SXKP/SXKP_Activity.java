/*
 * Shows a two-page training screen: it reads the selected user, major, job and skill from the
 * launching Intent, builds two SXKP_test_Fragment pages in a ViewPager, and drives that pager from
 * the tabbar1/tabbar2 text views. Page changes restyle the two tabs so the current one looks
 * filled. The activity is also the network callback: onDataSuccess dispatches on the request id,
 * either finishing after a successful address post or opening sckule_LessionActivity with parsed
 * course detail. onDataFailure dismisses the loading dialog and delegates to commonFail.
 */
package cn.pelnovia.threebook.activity_school.activity.SXKP;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.home.sckule_LessionActivity;
import cn.pelnovia.threebook.activity_school.adapter.scBaseFragmentAdapter;
import cn.pelnovia.threebook.activity_school.bean.ManGwtpBean;
import cn.pelnovia.threebook.activity_school.bean.ManHuaXiangBean;
import cn.pelnovia.threebook.activity_school.bean.ManPowerWDBean;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.Static;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.android.material.tabs.TabLayout;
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

import org.greenrobot.eventbus.EventBus;

public class SXKP_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
  @BindView(R.id.navigationBar)
  NavigationBar navigationBar;
  @BindView(R.id.tab_viewPager)
  ViewPager vpContent;
  /**
   * Parallel lists: the fragment at index i is shown under the title at index i, and the adapter
   * counts pages from tabIndicators.
   */
  private List<Fragment> tabFragments;
  private List<String> tabIndicators;

  @BindView(R.id.tabbar1)
  TextView tabbar1;
  @BindView(R.id.tabbar2)
  TextView tabbar2;
  @BindView(R.id.tabbar3)
  TextView tabbar3;
  @BindView(R.id.tabbarly)
  LinearLayout tabbarly;

  RelativeLayout.LayoutParams webivewlylp;
  int contentHeight = 0;
  int bottomHandlerHeight = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_man_jnzl_new;
  }

  @Override
  protected void initView() {
    // Each extra is cast to its bean type; an extra missing from the Intent leaves the field null.
    userinfo= (ManHuaXiangBean.UserResultVoBean) getIntent().getSerializableExtra("userinfo");
    zhuanyebean= (ManHuaXiangBean.MajorStatisticsBean) getIntent().getSerializableExtra("zhuanye");
    jobbean= (ManGwtpBean.JobsListBean) getIntent().getSerializableExtra("job");
    skillbean= (ManPowerWDBean.SkillListBean) getIntent().getSerializableExtra("seletedwd");
    navigationBar.setTitle("技能种类");
    tabbar1.setText("实训练习");
    tabbar2.setText("实训考核");
    // tabbar2 starts in the unselected right-side border style; onPageSelected switches styles
    // later.
    tabbar2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));
    tabbar3.setText("实训");
    // Hidden because only two fragments exist; its listener targets page 2, which the pager does
    // not hold.
    tabbar3.setVisibility(View.GONE);
    tabbar1.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vpContent.setCurrentItem(0);
        }
      });
    tabbar2.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vpContent.setCurrentItem(1);
        }
      });
    tabbar3.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vpContent.setCurrentItem(2);
        }
      });
    // initTab must run first: setAdapter in initContent calls getCount, which reads tabIndicators.
    initTab();
    initContent();
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields from this activity's view hierarchy via the generated
    // SXKP_Activity_ViewBinding.
    ButterKnife.bind(this);
  }

  @Override
  protected void initData() {

  }

  /**
   * Posts to HttpConfig.address with an empty "name" parameter, tagged with this activity; the
   * reply arrives in onDataSuccess or onDataFailure under HttpConfig.addressCode.
   */
  private void getInfo() {
    showLoadingDialog("");
    NetWorkRequest.getRequestManager()
      .post()
      .url(HttpConfig.address)
      .addParam("name", "")
      .tag(this)
      .enqueue(HttpConfig.addressCode, this);
  }

  @Override
  public void onDataSuccess(int requestId, Object obj, String result) {
    dismissLoadingDialog();
    switch (requestId) {

      case HttpConfig.addressCode:
        LogUtils.e("添加地址返回结果" + result);
        try {
          Type type = new TypeToken<kule_BaseBean<Object>>() {
          }.getType();
          kule_BaseBean<Object> data =
            new Gson().fromJson(result, type);
          // A status of 0 is treated as success; anything else shows the server message through
          // ErrLoginAction.
          if (data != null && data.getStatus() == 0) {
            showToastMessage("添加成功");
            // Posted sticky so a subscriber that registers after this activity closes still
            // receives "addressChanged"; Static.isAddressRefresh gives a second, flag-based
            // signal.
            EventBus.getDefault().postSticky(new EventBusBean("addressChanged", ""));
            Static.isAddressRefresh = true;
            ScreenManager.getScreenManager().goBlackPage();
            finish();
          } else {
            showToastMessage("添加失败");
            ErrLoginAction(data.getMsg());
          }
        } catch (JsonSyntaxException e) {
          e.printStackTrace();
        }
        break;
      case 10085:
        LogUtils.e("课程详情结果" + result);
        try {
          // The payload is parsed as scClassDetailBean; nothing is opened when data is null even
          // with status 0.
          Type type = new TypeToken<kule_BaseBean<scClassDetailBean>>() {
          }.getType();
          kule_BaseBean<scClassDetailBean> data =
            new Gson().fromJson(result, type);
          if (data != null && data.getStatus() == 0) {
            if (data.getData() != null) {
              Intent intent = new Intent(this, sckule_LessionActivity.class);

              // The new page receives both the selected list item and the freshly parsed detail as
              // Serializable extras.
              intent.putExtra("classitembean", ClassDetailSelected);
              intent.putExtra("classdetailbean", (Serializable) data.getData());
              ScreenManager.getScreenManager().startPage(this, intent, true);
            }
          } else {
            ErrLoginAction(data.getMsg());
          }
        } catch (JsonSyntaxException e) {
          e.printStackTrace();
        }
        break;
    }
  }

  @Override
  public void onDataFailure(int requestId, int code, String result, boolean isNetError) {
    dismissLoadingDialog();
    commonFail(result, isNetError);
  }

  @Override
  public void onClick(View v) {}

  scClassItemBean ClassDetailSelected;

  ContentPagerAdapter contentAdapter;
  /**
   * Last page index reported by onPageSelected; 0 means the practice tab, any other value the
   * assessment tab.
   */
  public int tabposition = 0;

  private void initTab() {
    tabIndicators = new ArrayList<>();
    tabIndicators.add("实训练系");
    tabIndicators.add("实训考核");
  }

  private void initContent() {
    tabFragments = new ArrayList<>();
    // The constructor argument matches the page position, so fragment 0 sits under "实训练系" and
    // fragment 1 under "实训考核".
    tabFragments.add(new SXKP_test_Fragment(0));
    tabFragments.add(new SXKP_test_Fragment(1));
    contentAdapter = new ContentPagerAdapter(this);
    vpContent.setAdapter(contentAdapter);
    // The limit equals the fragment count (2), so the pager keeps both pages alive instead of
    // destroying the hidden one.
    vpContent.setOffscreenPageLimit(tabFragments.size());
    vpContent.setOnPageChangeListener(
      new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
          tabposition = position;
          tabbar1.setTextColor(getResources().getColor(R.color.color_dl));
          tabbar2.setTextColor(getResources().getColor(R.color.color_dl));

          tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_border_blue));
          tabbar2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_border_blue));
          if (tabposition == 0) {
            tabbar1.setTextColor(getResources().getColor(R.color.white));
            tabbar1.setBackground(getResources().getDrawable(R.drawable.kule_leftsides_5round_bg_blue));
          } else {
            tabbar2.setTextColor(getResources().getColor(R.color.white));
            tabbar2.setBackground(getResources().getDrawable(R.drawable.kule_rightsides_5round_bg_blue));
          }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
      });
  }

  /**
   * Serves fragments straight from the activity's tabFragments list instead of creating them per
   * position.
   */
  class ContentPagerAdapter extends scBaseFragmentAdapter {
    public ContentPagerAdapter(FragmentActivity activity) {
      super(activity);
    }

    @Override
    public Fragment getItem(int position) {
      return tabFragments.get(position);
    }

    @Override
    public int getCount() {
      // getItem indexes tabFragments with positions below this count, so tabIndicators must never
      // be longer than tabFragments.
      return tabIndicators.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return tabIndicators.get(position);
    }
  }
  kule_BaseBean<List<scClassItemBean>> beans = null;

  /*选择好的专业*/
  public ManHuaXiangBean.MajorStatisticsBean zhuanyebean;
  public ManGwtpBean.JobsListBean jobbean;
  public ManPowerWDBean.SkillListBean skillbean;
  public ManHuaXiangBean.UserResultVoBean userinfo;
  private void updateTabView(TabLayout.Tab tab, boolean selected) {}
}
