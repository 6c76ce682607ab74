/*
 * Shows a course center screen: a swipe-refreshable stack of course sections, each with its own
 * list, plus a category picker opened from a label in the navigation bar. initView reads an
 * optional category and title from the intent, builds that label, and starts two POST requests,
 * one for the sections and one for the categories. Every reply comes back through onDataSuccess
 * and is handled by its request code. The label's text and tag hold the current category and drive
 * the section query, so picking a category rewrites both and refetches. Tapping a course first
 * fetches its details and only then opens the lesson page with the tapped item and those details.
 */
package cn.pelnovia.threebook.activity_school.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scClassItemAdapter;
import cn.pelnovia.threebook.activity_school.adapter.scClassTypeTopRightDialog_Adapter;
import cn.pelnovia.threebook.activity_school.bean.scClassDetailBean;
import cn.pelnovia.threebook.activity_school.bean.scClassItemBean;
import cn.pelnovia.threebook.activity_school.bean.scClassTypeBean;
import cn.pelnovia.threebook.activity_school.bean.scHomeInfoBean;
import cn.pelnovia.threebook.listener.ICallBack;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.util.FragmentManagerUtil;
import com.android.lib.util.ScreenManager;
import com.android.lib.widget.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class scClassesCenterActivity extends BaseActivity implements View.OnClickListener, ICallBack, NetworkOkHttpResponse {

		@BindView(R.id.navigationBar)
		NavigationBar navigationBar;
		@BindView(R.id.search_View)
		TextView searchView;
		@BindView(R.id.content_ly)
		LinearLayout contentLy;
		@BindView(R.id.moreprecy)
		RecyclerView moreprecy;
		@BindView(R.id.topright_dialog_rootly)
		RelativeLayout toprightDialogRootly;
		@BindView(R.id.messageswipely)
		SwipeRefreshLayout messageswipely;
		/**
		 * Label added to the navigation bar's right side; its text is the category name and its
		 * tag the category cuid, and getinfo reads both to build the section query.
		 */
		TextView typegate;
		scClassTypeTopRightDialog_Adapter typeadapter;
		/**
		 * Category passed in through the "classtype" extra, or null when the screen opens on all
		 * categories.
		 */
		public scClassTypeBean typeBean;
		/**
		 * Latest parsed category reply; the picker's click listener reads this field at click
		 * time, not a copy, so clicks work on whatever list the newest category reply left here.
		 */
		kule_BaseBean<List<scClassTypeBean>> beans1;
		/**
		 * Reassigned once per section in showViewByDate, so it ends up holding the last section's
		 * adapter.
		 */
		scClassItemAdapter adapter;
		/**
		 * Shared by every section's "more" click; the same keys are overwritten on each click
		 * before the bundle is copied into the intent.
		 */
		Bundle bundle = new Bundle();
		Map<String, String> paramsPost = new HashMap<>();
		/**
		 * Item tapped last; it is set before the detail request so the detail reply can pass it on
		 * to the lesson page.
		 */
		scClassItemBean ClassDetailSelected;

		@Override
		protected int getLayoutId() {
				return R.layout.activity_claseescenter;
		}

		@Override
		protected void initData() {

		}

		List<scClassItemBean> mList = new ArrayList<>();
		/**
		 * Index of the selected entry in the category list; 0 matches the "全部" entry that is
		 * inserted at the front, and -1 means no entry is selected.
		 */
		int oldposition=0;

		@Override
		protected void initView() {
				typeBean = (scClassTypeBean) getIntent().getSerializableExtra("classtype");
				String name = getIntent().getStringExtra("name");
				navigationBar.setTitle(TextUtils.isEmpty(name) ? "课程中心" : name);
				navigationBar.mBackButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View viewpusing) {
								// Hides the keyboard, lets ScreenManager step back, then finishes
								// this activity.
								FragmentManagerUtil.hideSoftInput(scClassesCenterActivity.this);
								ScreenManager.getScreenManager().goBlackPage();
								finish();
						}
				});
				searchView.setOnClickListener(this);
				LinearLayout right = navigationBar.getmRightLinearLayout();
				// The 12 margin is in raw pixels.
				LinearLayout.LayoutParams typegateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				typegateParams.setMargins(12, 0, 0, 0);
				typegate = new TextView(this);
				typegate.getPaint().setFakeBoldText(false);
				typegate.setLayoutParams(typegateParams);
				typegate.setTextColor(getResources().getColor(R.color.black70));
				typegate.setCompoundDrawablePadding(10);
				typegate.setText(null == typeBean ? "全部" : typeBean.getName());
				typegate.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View viewss) {
								// Toggles the picker's root; tapping the root itself hides it
								// again through onClick.
								toprightDialogRootly.setVisibility(toprightDialogRootly.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
						}
				});
				setTextviewDraw("right", 43, typegate, R.mipmap.ic_moreitemselected);
				right.addView(typegate);
				moreprecy.setLayoutManager(new LinearLayoutManager(this));
				DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
				moreprecy.addItemDecoration(decoration);
				toprightDialogRootly.setOnClickListener(this);


				messageswipely.setColorSchemeResources(R.color.text_selected);
				messageswipely.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
								getinfo();
						}
				});
				// Set before the first getinfo so the opening query already filters by the
				// passed-in category; with no category the tag is null and the label reads "全部".
				typegate.setTag(null == typeBean ? null :typeBean.getCuid());
				getinfo();
				getClassType();
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
				// The hardware back key runs the navigation bar's back button so both exits take
				// the same steps, and super.onKeyDown is skipped for it.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
						navigationBar.mBackButton.performClick();
						return false;
				}
				return super.onKeyDown(keyCode, event);
		}

		/**
		 * Posts the section query from the label's current state: "全部" sends num=3 and no cuid,
		 * any other label sends num=6 plus the tag as cuid. For example, picking a category whose
		 * cuid is "c1" sends {num=6, cuid=c1}. The spinner and loading dialog stay up until
		 * onDataSuccess or onDataFailure.
		 */
		public void getinfo() {
				messageswipely.setRefreshing(true);
				showLoadingDialog("");
				// The map is a shared field, so it is cleared first to drop a cuid left by an
				// earlier category.
				paramsPost.clear();
				paramsPost.put("num", typegate.getText().toString().equals("全部") ? "3" : "6");
				if (!typegate.getText().equals("全部"))
						paramsPost.put("cuid", (String) typegate.getTag());
				NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ClassCenter).params(paramsPost).tag(this).enqueue(HttpConfig.sc_ClassCenterCode, this);
		}

		public void getClassType() {
				// Its reply fills the category picker; no loading dialog is shown for this
				// request.
				NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ClassCenterType).tag(this).enqueue(HttpConfig.sc_ClassCenterTypeCode, this);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				// Fills the @BindView fields through the generated binding class.
				ButterKnife.bind(this);

		}

		@Override
		public void onClick(View view) {
				if (view == toprightDialogRootly) {
						toprightDialogRootly.setVisibility(View.GONE);
				} else if (view == searchView) {
						Intent intent = new Intent(this, scClassesSearchActivity.class);
						ScreenManager.getScreenManager().startPage(this, intent, true);
				}
		}

		@Override
		public void searchAction(String key) {
				FragmentManagerUtil.hideSoftInput(this);
		}

		@Override
		public void onDataSuccess(int requestCode, Object tag, String response) {
				// Spinner and dialog are cleared for every request code, including the category
				// and detail replies.
				messageswipely.setRefreshing(false);
				dismissLoadingDialog();
				switch (requestCode) {
						case HttpConfig.sc_ClassCenterCode:
								LogUtils.e("校园版课程中心查询课程分块展示结果：" + response);
								try {
										Type info = new TypeToken<kule_BaseBean<List<scHomeInfoBean>>>() {
										}.getType();
										// This local shadows the beans1 field, so a section reply
										// never touches the category list.
										kule_BaseBean<List<scHomeInfoBean>> beans1 = new Gson().fromJson(response, info);
										// Status 0 means success; otherwise the server message is
										// shown as a toast, and a parse error is only printed.
										if (null != beans1 && beans1.getStatus() == 0) {
												if (null != beans1.getData()) {
														showViewByDate(beans1);
												}
										} else if (null != beans1) showToastMessage(beans1.getMsg());
								} catch (JsonSyntaxException e) {
										e.printStackTrace();
								}
								break;
						case HttpConfig.sc_ClassCenterTypeCode:
								LogUtils.e("校园版查询课程分类结果：" + response);
								// Cleared before parsing so the field holds only this reply.
								beans1 = null;
								try {
										Type info = new TypeToken<kule_BaseBean<List<scClassTypeBean>>>() {
										}.getType();
										beans1 = new Gson().fromJson(response, info);
										if (null != beans1 && beans1.getStatus() == 0) {
												if (null != beans1.getData()) {
														// A synthetic "全部" entry is put at index 0, selected
														// only when no category was passed in; its cuid is
														// left unset.
														scClassTypeBean bean = new scClassTypeBean();
														bean.setName("全部");
														bean.setIfselected(null == typeBean);
														beans1.getData().add(0,bean);
														typeadapter = new scClassTypeTopRightDialog_Adapter(this, beans1.getData(), new BaseRecyclerViewAdapter.OnViewClickListener() {
																@Override
																public void onViewClick(final int po, int type) {
																		// Hides the picker first; tapping the entry that is
																		// already selected stops here without refetching.
																		toprightDialogRootly.setVisibility(View.GONE);
																		if (oldposition== po)return;
																		// oldposition is -1 when nothing matched the
																		// passed-in category, so there is no old entry to
																		// clear.
																		if (oldposition >= 0) beans1.getData().get(oldposition).setIfselected(false);
																		beans1.getData().get(po).setIfselected(true);
																		oldposition=po;
																		// Label text and tag change before getinfo because
																		// getinfo builds its query from them.
																		typegate.setText(beans1.getData().get(po).getName());
																		typegate.setTag(beans1.getData().get(po).getCuid());
																		getinfo();
																		typeadapter.notifyDataSetChanged();

																}

														});
														// The category list is shown in moreprecy, inside
														// the picker's root.
														moreprecy.setAdapter(typeadapter);
														// With no passed-in category, "全部" stays selected
														// and oldposition keeps its 0.
														if (typeBean==null)return;
														// Trace: the server returns [A, B] and the list
														// becomes ["全部", A, B]; if the passed-in cuid equals
														// B's, index 2 is marked and oldposition becomes 2.
														oldposition = -1;
														// mark the type passed in by the caller as selected
														for (int index = 0; index < beans1.getData().size(); index++) {
																scClassTypeBean typello= beans1.getData().get(index);
																LogUtils.e("!!!!!!!!!!!!!!!!!!!!!当前"+typeBean.getName()+"|"+typeBean.getCuid()+"    对比"+typello.getName()+"|"+typello.getCuid());
																// Exact match, first hit wins. Entries with a
																// null cuid, including "全部", are skipped.
																if (typello.getCuid()!=null&&typello.getCuid().equals(typeBean.getCuid())){
																		typello.setIfselected(true);
																		oldposition = index;
																		typeadapter.notifyDataSetChanged();
																		LogUtils.e("!!!!!!!!!!!!!!!!!!!!!现在选中"+index);
																		// If no entry matches, nothing is marked selected
																		// and oldposition stays -1.
																		return;
																}
														}
												}
										} else if (null != beans1) showToastMessage(beans1.getMsg());
								} catch (JsonSyntaxException e) {
										e.printStackTrace();
								}
								break;
						case HttpConfig.sc_ClassDetailsCode:
								LogUtils.e("校园版课程详情结果" + response);
								try {
										Type info = new TypeToken<kule_BaseBean<scClassDetailBean>>() {
										}.getType();
										kule_BaseBean<scClassDetailBean> beans1 = new Gson().fromJson(response, info);
										if (null != beans1 && beans1.getStatus() == 0) {
												if (null != beans1.getData()) {
														Intent intent = new Intent(this, sckule_LessionActivity.class);
														// Passes the item saved at tap time along with the
														// parsed details.
														intent.putExtra("classitembean", this.ClassDetailSelected);
														intent.putExtra("classdetailbean", (Serializable) beans1.getData());
														ScreenManager.getScreenManager().startPage(this, intent, true);

												}
										} else if (null != beans1) showToastMessage(beans1.getMsg());
								} catch (JsonSyntaxException e) {
										e.printStackTrace();
								}
								break;
				}
		}

		@Override
		public void onDataFailure(int requestCode, int errorCode, String message, boolean showMessage) {
				// Failures clear the same spinner and dialog as successes, then leave the message
				// to the shared handler.
				messageswipely.setRefreshing(false);
				dismissLoadingDialog();
				commonFail(message, showMessage);
		}

		@Override
		protected void onDestroy() {
				FragmentManagerUtil.hideSoftInput(this);
				release();
				super.onDestroy();
		}

		public void showViewByDate(kule_BaseBean<List<scHomeInfoBean>> beans) {
				// Old sections are removed first, so a refresh or category change replaces the
				// screen instead of adding to it.
				contentLy.removeAllViews();
				for (int i = 0; i < beans.getData().size(); i++) {
						LogUtils.e("看看这是第几次后进入分块添加啦啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊");
						final scHomeInfoBean bean = beans.getData().get(i);
						// Each module in the reply becomes one inflated section with a title, a
						// "more" link and its own course list.
						View view = LayoutInflater.from(this).inflate(R.layout.view_homeinfo, null);
						// 设置标题
						TextView titleTxt = view.findViewById(R.id.title_txt);

						TextView titleTXTMore = view.findViewById(R.id.more_txt);
						setTextviewDraw("right", 38, titleTXTMore, R.mipmap.list_arrow_image);
						titleTxt.setText(bean.getModelName());
						RecyclerView rv = view.findViewById(R.id.recyclerView);
						BaseRecyclerViewAdapter.OnViewClickListener items_onclick = new BaseRecyclerViewAdapter.OnViewClickListener() {

								@Override
								public void onViewClick(final int po, int type) {
										// bean is this section's final copy, so po indexes that
										// section's own course list.
										ClassDetailSelected = bean.getData().get(po);
										// The reply returns to onDataSuccess under
										// sc_ClassDetailsCode, which opens the lesson page.
										NetWorkRequest.getRequestManager().post().url(HttpConfig.sc_ClassDetails).addParam("cuid", bean.getData().get(po).getCuid()).tag(this).enqueue(HttpConfig.sc_ClassDetailsCode, scClassesCenterActivity.this);
								}

						};
						rv.setLayoutManager(new LinearLayoutManager(this));
						adapter = new scClassItemAdapter(this, bean.getData(), items_onclick);
						rv.setAdapter(adapter);
						makescrollerbetter(rv);
						titleTXTMore.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View currentview) {
										// Opens the by-type page with this module's name and id
										// and a flag marking that it came from here.
										bundle.putString("title", bean.getModelName());
										bundle.putString("classtypeid", bean.getModelId());
										bundle.putBoolean("formclaseeCenter", true);
										Intent intent = new Intent(scClassesCenterActivity.this, scClassesByTypeActivity.class).putExtras(bundle);
										ScreenManager.getScreenManager().startPage(scClassesCenterActivity.this, intent, true);
								}
						});
						contentLy.addView(view);
				}
				LogUtils.e("contentLy-------------------------------------------childcount=" + contentLy.getChildCount());

		}

		private void release() {

		}
}
