/*
 * Base adapter for a banner carousel that builds every page in code. Each page is a centred,
 * match_parent RelativeLayout holding a CardView with 10 px margins, elevation 10 and corner
 * radius 40. The CardView wraps a match_parent, center-cropped ImageView. The holder is made from
 * the outer RelativeLayout, so the image is reached through the CardView.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Abstract, so each subclass supplies how a T item fills the page.
 */
public abstract class scBannerImageMyAdapter<T> extends BannerAdapter<T, scBannerMyViewHolder> {
    public scBannerImageMyAdapter(List<T> mDatas) {
        super(mDatas);
    }

    @Override
    public scBannerMyViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //创建父容器RelativeLayout，注意采用match_parent
        RelativeLayout relativeLayout  = new RelativeLayout(parent.getContext());
        // Each page fills the banner in both directions.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.setLayoutParams(layoutParams);


        //创建cardview
        CardView cardView  = new CardView(parent.getContext());
        relativeLayout.addView(cardView);
        RelativeLayout.LayoutParams cardParams
                = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT);

        // setMargins takes raw pixels, so the gap around the card varies with screen density; the
        // same holds for elevation and radius.
        cardParams.setMargins(10, 10, 10, 10);

        cardView.setLayoutParams(cardParams);//CardView的属性可以写在XML里，也可以直接在代码中解决。
        //我们这里是直接代码中设置的
        cardView.setElevation(10f);
        cardView.setRadius(40f);//设置圆角
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams imageParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                           ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(imageParams);
        // CENTER_CROP fills the rounded card fully and trims whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cardView.addView(imageView);

        // The holder wraps the RelativeLayout; the ImageView sits two levels below it, inside the
        // CardView.
        scBannerMyViewHolder scBannerMyViewHolder  = new scBannerMyViewHolder(relativeLayout);

        return scBannerMyViewHolder;
    }
}
