/*
 * A screen for creating a class under a course chosen on the previous screen. It collects a class
 * name, credit, course name and summary from four text fields, and a join type from a bottom
 * dialog. It then posts these with the course's cuid and goods type to the AddGradeClass endpoint.
 * initView registers the activity with EventBus and wires the clicks, and initData reads the
 * course bean and fills the two join-type labels. onClick checks the form, CreatClass sends it,
 * and onDataSuccess either broadcasts a sticky "GradeClassChange" event and finishes, or shows the
 * server's message.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.EventBusBean;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.bean.AddGradeClassListItemBean;
import cn.pelnovia.threebook.activity_network.bean.ClassItemBean;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGradeClassActivity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {

	/**
	 * 标题
	 */
	@BindView(R.id.navigationBar)
	NavigationBar navigationBar;
	@BindView(R.id.edit1)
	EditText edit1;
	@BindView(R.id.edit2)
	EditText edit2;
	@BindView(R.id.edit3)
	EditText edit3;
	@BindView(R.id.edit4)
	EditText edit4;
	@BindView(R.id.txt1)
	TextView txt1;
	@BindView(R.id.creat_txt)
	TextView creatTxt;
	Bundle bundle;
	/**
	 * Course read from the "AddClassListBean" extra in initData; CreatClass dereferences it, so
	 * the activity must be started with that extra.
	 */
	AddGradeClassListItemBean ClassDetailSelected;
	/**
	 * Reused for every request and cleared at the start of CreatClass, so each send carries only
	 * the current form.
	 */
	Map<String, String> paramsPost = new HashMap<>();
	/**
	 * Created on the first tap of txt1 and kept, so later taps reopen the same dialog.
	 */
	kule_AddClass_BottomDialog bottomDialog;
	/**
	 * Join-type labels shown in the dialog, in the order review-then-free.
	 */
	List<String> jointypeList = new ArrayList<>();
	/**
	 * Defaults to 1 (review) until the user picks a label in the dialog.
	 */
	int jointype = 1;
	List<ClassItemBean> mList = new ArrayList<>();


	@Override
	protected void initView() {

		// Needed because this class declares an @Subscribe method below.
		EventBus.getDefault().register(this);
		bundle = getIntent().getExtras();
		navigationBar.setTitle("创建班级");
		creatTxt.setOnClickListener(this);
		txt1.setOnClickListener(this);
		setTextviewDraw("right", 15, 30, txt1, R.mipmap.ic_arrow_right);
	}


	@Override
	protected void initData() {
		ClassDetailSelected = (AddGradeClassListItemBean) getIntent().getSerializableExtra("AddClassListBean");
		jointypeList.add("审核加入");
		jointypeList.add("自由加入");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_addgradeclass;
	}

	AddGradeClassListItemBean listbean;

	boolean formclaseeCenter = false;


	/**
	 * 创建班级
	 */

	private void CreatClass(boolean isShowDia) {
		// onClick always passes true, so the loading dialog shows while the request runs; the
		// response callbacks dismiss it.
		if (isShowDia) {
			showLoadingDialog("");
		}
		paramsPost.clear();
		paramsPost.put("courseCuid", ClassDetailSelected.getCourseCuid()); //课程cuid
		// Concatenating with "" turns the goods type into the string value the params map
		// requires.
		paramsPost.put("classType", ClassDetailSelected.getGoodsType() + "");
		paramsPost.put("className", edit1.getText().toString()); // 班级名称
		paramsPost.put("credit", edit2.getText().toString()); // 学分
		paramsPost.put("joinType", jointype + ""); // 加入类型，1: 审核，2 自由加入
		paramsPost.put("courseName", edit3.getText().toString()); // 课程名
		paramsPost.put("summary", edit4.getText().toString());
		// The result comes back through onDataSuccess or onDataFailure with AddGradeClass_Code,
		// because this activity is passed as the handler.
		NetWorkRequest.getRequestManager().post().url(HttpConfig.AddGradeClass)
				.params(paramsPost).tag(this).enqueue(HttpConfig.AddGradeClass_Code, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.creat_txt: {
				// Trimmed checks reject names or credits made only of spaces, though CreatClass
				// later sends the untrimmed text.
				if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
					showToastMessage("班级名称不能为空");
					return;
				}
				if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
					showToastMessage("学分不能为空");
					return;
				}
				CreatClass(true);
				break;
			}
			case R.id.txt1: {
				if (bottomDialog == null) {
					bottomDialog = new kule_AddClass_BottomDialog(this, R.style.full_screen_dialog, jointypeList
							, new kule_AddClass_BottomDialog.OnLevelClickListener() {
						@Override
						public void onLeft() {

						}

						@Override
						public void onRight(String txt) {
							// Any label containing "审核" maps to 1, and every other label maps to
							// 2: "审核加入" gives 1, "自由加入" gives 2.
							if (txt.contains("审核")) {
								jointype = 1;
							} else {
								jointype = 2;
							}
							txt1.setText(txt);
						}
					});
				} else {
					// On reopening, the adapter marks the label currently shown in txt1, so the
					// dialog highlights the previous choice.
					bottomDialog.adapter.setSele(txt1.getText().toString().trim());
					bottomDialog.adapter.notifyDataSetChanged();
				}
				bottomDialog.show();
			}
			break;
		}
	}


	@Override
	public void searchAction(String content) {
		FragmentManagerUtil.hideSoftInput(this);
	}


	/**
	 * 重要回调方法
	 *
	 * @param requestCode
	 * @param obj
	 * @param result
	 */
	@Override
	public void onDataSuccess(int requestCode, Object obj, String result) {

		// The dialog is dismissed before parsing, for every requestCode.
		dismissLoadingDialog();

		switch (requestCode) {

			case HttpConfig.AddGradeClass_Code: { //创建班级
				LogUtils.e("创建班级的结果：" + result);
				Gson gson = new Gson();
				try {
					Type type = new TypeToken<kule_BaseBean<List<ClassItemBean>>>() {
					}.getType();
					kule_BaseBean<List<ClassItemBean>> base = gson
							.fromJson(result, type);
					// Status 0 means success; a sticky post lets a screen that registers later
					// still receive the "GradeClassChange" event.
					if (base.getStatus() == 0) {
						EventBus.getDefault().postSticky(new EventBusBean("GradeClassChange",""));
						finish();
					} else {
						showToastMessage(base.getMsg());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					showToastMessage("创建班级失败");
				}
				break;
			}
		}
	}

	/**
	 * 请求错误回调
	 *
	 * @param requestCode  requestCode
	 * @param status http status
	 * @param err    errmsg
	 * @param result
	 */
	@Override
	public void onDataFailure(int requestCode, int status, String err, boolean result) {

		dismissLoadingDialog();
		// Passes the error text and flag on to the shared base-class failure handling.
		commonFail(err, result);
	}


	@Override
	protected void onDestroy() {
		FragmentManagerUtil.hideSoftInput(this);
		release();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding searches the window's decor view, so it needs the content view to be in place
		// when it runs.
		ButterKnife.bind(this);
	}

	private void release() {

	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void receiveEventBusBean(EventBusBean bean) {

	}

}
