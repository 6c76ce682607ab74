/*
 * Shows the user's point balance, a link to the rules, a recharge entry and a fixed three-row
 * menu. initView finds the views, wires the rule and recharge clicks and fills the ScrollListView
 * through the inner ListAdapter. Each onResume shows a loading dialog and posts the integral
 * request. onDataSuccess parses a kule_BaseBean<scMyScoreBean> and writes the current score, while
 * onDataFailure passes the cause to commonFail. Menu rows open the consumption record, recharge
 * record and bonus points screens by position.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.Webview_Activity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.scMyScoreBean;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.ScrollListView;

import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;

public class scMyScore_Activity extends BaseActivity  implements View.OnClickListener, NetworkOkHttpResponse {

	public ScrollListView myscoreinfo_listview;
	private TextView mIntegral;
	private TextView ruletxt;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myscore;
	}

	@Override
	protected void initView() {

		mIntegral = findViewById(R.id.tv_integral);//当前用于拥有积分
		ruletxt = findViewById(R.id.rule_txt);//积分规则
		//设置图片
		setTextviewDraw("right", 40, ruletxt, R.mipmap.bg_default_arrow);
		ruletxt.setOnClickListener(this);
		findViewById(R.id.tv_recharge).setOnClickListener(this);
		setTitle();
		// setContent uses myscoreinfo_listview, which setTitle assigns, so setTitle must run
		// first.
		setContent();
	}

	private void setTitle() {
		myscoreinfo_listview = (ScrollListView) findViewById(R.id.myscoreinfo_listview);

		NavigationBar navigationBar = findViewById(R.id.navigationBar);
		navigationBar.setTitle("我的积分");

	}

	private void setContent() {
		// items and myinfo_images are parallel arrays: index i pairs a title with its icon and
		// also picks the screen opened in getView, so both must keep the same length and order.
		String[] items = {"消费记录", "充值记录", "奖励积分"};
		//item图标集合
		int[] myinfo_images = {R.mipmap.ic_score_qianbao, R.mipmap.ic_score_card, R.mipmap.icon_score_quan};
		ListAdapter adapter = new ListAdapter(items, myinfo_images);

		myscoreinfo_listview.setAdapter(adapter);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		switch (id) {

			case R.id.msg_yanzmlogin:{

			}
			break;
			//积分规则
			case R.id.rule_txt: {
				Intent intent = new Intent(this, Webview_Activity.class);
				intent.putExtra("goto_url", "http://www.app.example/operate/views/spread/ass.html?spread=SPREAD_ID&promoter=PROMOTER_ID&type=3");
				ScreenManager.getScreenManager().startPage(scMyScore_Activity.this, intent, true);
			}
			break;
			//充值积分
			case R.id.tv_recharge: {
				Intent intent = new Intent(scMyScore_Activity.this, scRechargeIntegralActivity.class);
				ScreenManager.getScreenManager().startPage(scMyScore_Activity.this, intent, true);
			}
			break;
		}
	}

	class ListAdapter extends BaseAdapter {
			/**
			 * The row count comes from title, so an image array shorter than title throws
			 * ArrayIndexOutOfBoundsException in getView.
			 */
			public  String[] title;
			public  int[] image;

			//构造函数
			public ListAdapter(String[] items, int[] myinfo_images) {
				title = items;
				image = myinfo_images;
			}

			@Override
			public int getCount() {
				// 自行实现适配器的数量
				return title.length;
			}

			@Override
			public Object getItem(int position) {
				return title[position];
			}

			@Override
			public long getItemId(int position) {
				// Every row reports id 0; rows are told apart only by position.
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				ViewHolder holder = null;

				// A row view is inflated only when none is recycled, and its two child views are
				// cached in a ViewHolder stored as the tag. Recycled rows reuse that holder and
				// are only rebound.
				if (convertView == null) {
					holder = new ViewHolder();
					//把布局文件实例化成View
					convertView = LayoutInflater.from(scMyScore_Activity.this).inflate(R.layout.adapter_myscore_item, null);
					holder.myinfo_logo_image = (ImageView) convertView.findViewById(R.id.myinfo_logo_image);//图标
					holder.myinfo_title_text = (TextView) convertView.findViewById(R.id.myinfo_title_text);//标题

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				holder.myinfo_logo_image.setImageResource(image[position]);
				holder.myinfo_title_text.setText(title[position] + "");


				// A new listener is set on every bind, replacing the one a recycled view held for
				// its earlier position. Positions 0, 1 and 2 open their screens, and any other
				// position does nothing.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (position) {
							case 0: {
								Intent intent = new Intent(scMyScore_Activity.this, scConsumerRecord_Activity.class);
								ScreenManager.getScreenManager().startPage(scMyScore_Activity.this, intent, true);
							}
							break;
							case 1: {

								Intent intent = new Intent(scMyScore_Activity.this, scRechargeRecordActivity.class);
								ScreenManager.getScreenManager().startPage(scMyScore_Activity.this, intent, true);
							}
							break;
							case 2: {

								Intent intent = new Intent(scMyScore_Activity.this, scBonusPointsActivity.class);
								ScreenManager.getScreenManager().startPage(scMyScore_Activity.this, intent, true);
							}
							break;

						}

					}
				});


				return convertView;
			}

		}
	private static class ViewHolder {
		private ImageView myinfo_logo_image; //图标
		private TextView myinfo_title_text; //标题
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 获取当前积分
		{
			// Fetching in onResume refreshes the balance each time the screen comes back to the
			// front, such as after the recharge screen closes.
			showLoadingDialog("");
			NetWorkRequest.getRequestManager().post().url(HttpConfig.integral).tag(this).enqueue(HttpConfig.integralCode, scMyScore_Activity.this);
		}
	}

	@Override
	public void onDataSuccess(int type, Object obj, String result) {
		dismissLoadingDialog();
		switch (type) {
			case HttpConfig.integralCode: //获取积分接口
				LogUtils.e("获取用户当前积分结果=" + result);
				try {
					Type responseType = new TypeToken<kule_BaseBean<scMyScoreBean>>() {
					}.getType();
					Gson g = new Gson();

					kule_BaseBean<scMyScoreBean> userinfo = g.fromJson(result, responseType);

					if (null != userinfo && userinfo.getStatus() == 0) {
						//当前积分
						mIntegral.setText(((userinfo.getData() == null) ? 0 : userinfo.getData().getCurrentScore()) + "");

					} else if (null != userinfo) {
						// A non-zero status passes the server message to ErrLoginAction; a null
						// parse result leaves the balance text unchanged.
						ErrLoginAction(userinfo.getMsg());
					}

				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				break;
		}

	}

	@Override
	public void onDataFailure(int type, int failType, String failCause, boolean err) {
		dismissLoadingDialog();
		// Only the dialog is closed here, so the balance text keeps its earlier value.
		commonFail(failCause,err);
	}
}
