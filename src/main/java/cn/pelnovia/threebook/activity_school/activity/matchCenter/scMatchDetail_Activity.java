/*
 * Shows one contest's details. initView reads a MatchListBean from the launching intent, sets the
 * title and the section labels, and wires the click and touch handlers; initData then posts the
 * bean's cuid to the detail endpoint. When the reply arrives, onDataSuccess parses it and loads
 * five section images into img1–img5. When organizer text exists, it also loads two fixed images
 * into img6 and img7. It then fills the full-screen zoom pager with the same five URLs in the same
 * order. Tapping a thumbnail opens the pager at the matching page, back or the close icon hides
 * it, and vertical drags on the scroll view slide the bottom bar out or in.
 */
package cn.pelnovia.threebook.activity_school.activity.matchCenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.photoview.HackViewPager;
import cn.pelnovia.threebook.photoview.SimpleZoomViewAdapter;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.widget.NavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and as the network callback, so getInfo passes this instance both
 * as the request tag and as the receiver of onDataSuccess and onDataFailure.
 */
public class scMatchDetail_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.showimgcount)
    TextView showimgcount;
    @BindView(R.id.photoviewly)
    RelativeLayout photoviewly;
    @BindView(R.id.photoviewpager)
    HackViewPager photoviewpager;
    @BindView(R.id.dialog_dissmiss)
    ImageView dialogDissmiss;
    @BindView(R.id.shenqing_now)
    LinearLayout shenqingNow;
    /**
     * Page the zoom viewer opens at. It stays -1 until a thumbnail is tapped; values 0–4 follow
     * the order in which onDataSuccess adds the image URLs.
     */
    int imgpostion=-1;
    @BindView(R.id.bottom_ly)
    RelativeLayout bottomLy;
    @BindView(R.id.joinbut)
    TextView joinbut;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.t5)
    TextView t5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.center_view)
    View centerView;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.imgbottomly)
    RelativeLayout imgbottomly;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matchdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // Drag threshold in pixels, truncated from the display density: a density of 2.75 gives 2
        // px and 3.0 gives 3 px.
        THRESHOLD = (int) getResources().getDisplayMetrics().density;
        // The launching intent must carry this extra, because the next line and getInfo both read
        // the bean without a null check.
        matchlistbean =(MatchListBean)getIntent().getSerializableExtra("matchListbean");
        navigationBar.setTitle(matchlistbean.getName());
        // statuBarColor comes from the base class and is applied here as the bar's top padding.
        navigationBar.setPadding(0, statuBarColor, 0, 0);
        t1.setText("大赛面向院校及专业");
        t2.setText("大赛通知");
        t3.setText("大赛进程");
        t4.setText("大赛奖项");
        t5.setText("大赛组织");
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);
        dialogDissmiss.setOnClickListener(this);
        // The icon size is the integer stored in R.string.drawzoom scaled by 13/10 with integer
        // division, so 20 becomes 26 and 15 becomes 19; a non-numeric string makes parseInt throw
        // NumberFormatException.
        setTextviewDraw("left", Integer.parseInt(getResources().getString(R.string.drawzoom)) * 13 / 10, joinbut, R.mipmap.icon_match_baoming);
        joinbut.setOnClickListener(this);
        shenqingNow.setVisibility(View.GONE);
        // ACTION_DOWN records the starting Y and each ACTION_MOVE measures against it. Returning
        // false leaves the event to the ScrollView, so it still scrolls normally.
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dy = motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        singleViewAnim(motionEvent);
                        break;
                }
                return false;
            }
        });
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dy = motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        singleViewAnim(motionEvent);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Raw screen Y of the current reference point. It is reset on each press and after each show
     * or hide, so the next toggle needs a fresh drag.
     */
    float dy;
    /**
     * Minimum vertical drag in pixels before the bottom bar toggles, set in initView.
     */
    int THRESHOLD;

    /**
     * An upward drag past the threshold hides a visible bottom bar, and a downward drag shows a
     * hidden one. With THRESHOLD 3, pressing at y=500 and moving to 495 gives moveY -5, so the bar
     * hides and dy becomes 495. Further upward moves then do nothing because the bar is already
     * GONE. A drag of exactly the threshold does not count, and an INVISIBLE bar never toggles.
     */
    private void singleViewAnim(MotionEvent motionEvent) {
        float moveY = motionEvent.getRawY() - dy;
        if (bottomLy.getVisibility() == View.VISIBLE && moveY < -THRESHOLD) {
            dismissFilterView();
            dy = motionEvent.getRawY();
        }
        if (bottomLy.getVisibility() == View.GONE && moveY > THRESHOLD) {
            showFilterView();
            dy = motionEvent.getRawY();
        }
    }

    /**
     * Setting the animation before the visibility change makes the bar slide down as it
     * disappears; showFilterView below is the mirror image.
     */
    private void dismissFilterView() {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.abc_slide_out_bottom);
        bottomLy.setAnimation(animation);
        bottomLy.setVisibility(View.GONE);
    }

    private void showFilterView() {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom);
        bottomLy.setAnimation(animation);
        bottomLy.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the detail request, which reads matchlistbean, so initView must already have run.
     */
    @Override
    protected void initData() {
        getInfo();
    }

    /**
     * URLs for the zoom pager, filled in onDataSuccess in the order banner, getProImg, notice,
     * process, prize; indices 0–4 match img1–img5.
     */
    List<String> ImageList = new ArrayList<>();
    SimpleZoomViewAdapter samplePagerAdapter;
    MatchListBean matchlistbean;

    /**
     * The close icon hides the viewer and returns early; any other click opens the viewer at
     * imgpostion. Thumbnails map img1 to page 0 through img5 to page 4.
     */
    @Override
    public void onClick(View v) {
        if (v == dialogDissmiss) {
            photoviewly.setVisibility(View.GONE);
            return;
        }
        if (v == img1) imgpostion = 0;
        else if (v == img2) imgpostion = 1;
        else if (v == img3) imgpostion = 2;
        else if (v == img4) imgpostion = 3;
        else if (v == img5) imgpostion = 4;
        photoviewly.setVisibility(View.VISIBLE);

        photoviewpager.setCurrentItem(imgpostion);
    }

    /**
     * Back pressed while the viewer shows only hides it, and the method returns false. Back with
     * the viewer hidden goes to the base class. Back key-up and every other key return false
     * without reaching the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//event表示发生事件的整个事件对象
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    if (photoviewly.getVisibility() == View.VISIBLE) {
                        photoviewly.setVisibility(View.GONE);
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                case KeyEvent.ACTION_UP:
                    break;
            }
            return false;
        }
        return false;
    }

    /**
     * Shows the loading dialog, then posts cuid under matchCenter_matchDetailCode. The reply comes
     * back in onDataSuccess or onDataFailure, and both dismiss the dialog.
     */
    public void getInfo() {
        showLoadingDialog("");
        NetWorkRequest.getRequestManager().post().url(HttpConfig.matchCenter_matchDetail)
                .addParam("cuid", matchlistbean.getCuid())
                .tag(this).enqueue(HttpConfig.matchCenter_matchDetailCode, this);
    }

    @Override
    public void onDataSuccess(int requestType, Object response, String result) {
        dismissLoadingDialog();
        if (requestType == HttpConfig.matchCenter_matchDetailCode) {
            LogUtils.e("查看竞赛详情：" + result);
            try {
                // The TypeToken keeps the generic argument, so Gson builds a MatchDetailBean
                // inside the wrapper instead of a plain map.
                Type type = new TypeToken<kule_BaseBean<MatchDetailBean>>() {
                }.getType();
                kule_BaseBean<MatchDetailBean> bean = new Gson().fromJson(result, type);
                if (bean != null && bean.getStatus() == 0) {
                    if (bean.getData() != null) {
                        MatchDetailBean matchDetailBean = bean.getData();
                        // Each URL is BASE_URL plus a path from the reply. This order fixes the
                        // pager indices used by onClick and by the caption in onPageSelected.
                        ImageList.add(HttpConfig.BASE_URL + matchDetailBean.getDsBanner());
                        ImageList.add(HttpConfig.BASE_URL + matchDetailBean.getProImg());
                        ImageList.add(HttpConfig.BASE_URL + matchDetailBean.getNoticeImg());
                        ImageList.add(HttpConfig.BASE_URL + matchDetailBean.getProcessImg());
                        ImageList.add(HttpConfig.BASE_URL + matchDetailBean.getPrizeImg());
                        // The organizer row with img6 and img7 is shown only when getDsOrganize is
                        // non-empty; both null and "" hide it.
                        imgbottomly.setVisibility(TextUtils.isEmpty(matchDetailBean.getDsOrganize()) ? View.GONE : View.VISIBLE);//组织
                        if (!TextUtils.isEmpty(matchDetailBean.getDsOrganize())) {
                            // These two images use fixed paths under BASE_URL rather than reply
                            // fields. A SimpleTarget receives each drawable and sets it on the
                            // view directly.
                            Glide.with(this)
                                    .load(HttpConfig.BASE_URL +"/campus2/img/contest-qq1.469d74c9.png")
                                    .placeholder(R.mipmap.icon_imgloading)
                                    .error(R.mipmap.icon_imgerror)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .centerInside()
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            img6.setImageDrawable(resource);
                                        }
                                    });
                            Glide.with(this)
                                    .load(HttpConfig.BASE_URL +"/campus2/img/contest-qq2.d538b3c8.png")
                                    .placeholder(R.mipmap.icon_imgloading)
                                    .error(R.mipmap.icon_imgerror)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .centerInside()
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            img7.setImageDrawable(resource);
                                        }
                                    });
                        }
                        // For each thumbnail, the listener clears the view's image resource when
                        // the load succeeds and then returns false, so Glide still hands the
                        // drawable to the view. Failures also return false, so Glide's own error
                        // handling shows icon_imgerror.
                        Glide.with(this)
                                .load(HttpConfig.BASE_URL + matchDetailBean.getDsBanner())
                                .placeholder(R.mipmap.icon_imgloading)
                                .error(R.mipmap.icon_imgerror)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        img1.setImageResource(0);
                                        return false;
                                    }
                                })
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerInside()
                                .into(img1);
                        Glide.with(this)
                                .load(HttpConfig.BASE_URL + matchDetailBean.getProImg())
                                .placeholder(R.mipmap.icon_imgloading)
                                .error(R.mipmap.icon_imgerror)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        img2.setImageResource(0);
                                        return false;
                                    }
                                })
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerInside()
                                .into(img2);
                        Glide.with(this)
                                .load(HttpConfig.BASE_URL + matchDetailBean.getNoticeImg())
                                .placeholder(R.mipmap.icon_imgloading)
                                .error(R.mipmap.icon_imgerror)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        img3.setImageResource(0);
                                        return false;
                                    }
                                })
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerInside()
                                .into(img3);
                        Glide.with(this)
                                .load(HttpConfig.BASE_URL + matchDetailBean.getProcessImg())
                                .placeholder(R.mipmap.icon_imgloading)
                                .error(R.mipmap.icon_imgerror)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        img4.setImageResource(0);
                                        return false;
                                    }
                                })
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerInside()
                                .into(img4);
                        Glide.with(this)
                                .load(HttpConfig.BASE_URL + matchDetailBean.getPrizeImg())
                                .placeholder(R.mipmap.icon_imgloading)
                                .error(R.mipmap.icon_imgerror)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        img5.setImageResource(0);
                                        return false;
                                    }
                                })
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerInside()
                                .into(img5);
                        // The adapter is built on the same list as the thumbnails, so pages line
                        // up with img1–img5. The pager starts on page 2 until a thumbnail tap
                        // selects another.
                        samplePagerAdapter = new SimpleZoomViewAdapter(this, ImageList);
                        photoviewpager.setAdapter(samplePagerAdapter);
                        photoviewpager.setCurrentItem(2);
                        // Captions change only on page changes. Page 0 gets its own label, pages
                        // 1–4 repeat the t1–t4 labels, and any higher index falls through to the
                        // last label.
                        photoviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                showimgcount.setText(position == 0 ? "宣发图" : position == 1 ? "大赛面向院校及专业" : position == 2 ? "大赛通知" : position == 3 ? "大赛进程" : "大赛奖项");
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });

                    }
                } else if (bean != null) {
                    showToastMessage(bean.getMsg());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Closes the dialog and leaves error display to the base class's commonFail, passing the
     * load-more flag along.
     */
    @Override
    public void onDataFailure(int requestType, int errorCode, String result, boolean isLoadingMoredata) {
        dismissLoadingDialog();
        commonFail(result, isLoadingMoredata);
    }

    /**
     * Does nothing for a null token. HIDE_NOT_ALWAYS hides the keyboard unless it was shown with
     * SHOW_FORCED.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
