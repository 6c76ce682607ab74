/*
 * Supplies card views to the card slide view, with one holder class serving two card layouts. The
 * layout ID given at construction decides both which layout onCreateView inflates and how
 * onBindView reads the untyped data item. For the skill layout the item is cast to
 * ManPowerWDBean.SkillListBean and shown as a server image with name, progress and score. For the
 * ranking layout it is cast to ManGwtpBean.JobsListBean and shown as a colour-cycling local icon
 * with score and job name. Any other layout ID is inflated but nothing is bound into it.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.ManGwtpBean;
import cn.pelnovia.threebook.activity_school.bean.ManPowerWDBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.crazysunj.cardslideview.CardHolder;
import com.crazysunj.cardslideview.CardViewHolder;

import common.android.https.config.HttpConfig;

public class CardSlideView_NormalCardHolder implements CardHolder<Object> {

    Context context;
    int layoutID;

    /**
     * The caller must pair the layout ID with data of the matching bean type, because onBindView
     * casts each item according to the ID.
     */
    CardSlideView_NormalCardHolder(Context context, int layoutID) {
        this.context = context;
        this.layoutID = layoutID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(layoutID, parent, false);
        return view;
    }

    @Override
    public void onBindView(CardViewHolder holder, Object data, int position) {
        // Picture paths from the bean are appended to HttpConfig.BASE_URL, and a smoke-white
        // colour fills the image until it loads.
        if (layoutID == R.layout.adapter_man_powerwd_cardslideview) {
            ImageView img = holder.getView(R.id.img);
            TextView txt = holder.getView(R.id.txt);
            Glide.with(img.getContext())
                    .load(HttpConfig.BASE_URL  + ((ManPowerWDBean.SkillListBean) data).getPicUrl())
                    .apply(new RequestOptions().dontAnimate().placeholder(new ColorDrawable(context.getResources().getColor(R.color.smokeWhite))))
                    .into(img);
            // Renders the skill name in large gold text, then a second line with the progress
            // percentage and score separated by non-breaking spaces.
            txt.setText(Html.fromHtml("<font color=\"#FFC600\"><big>" +
                    ((ManPowerWDBean.SkillListBean) data).getSkillName()+"</big></font>" +
                    "<br/><pre>进度 " + ((ManPowerWDBean.SkillListBean) data).getPercentage()+"%"
                            +" &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;        得分 " + ((ManPowerWDBean.SkillListBean) data).getScore() + " 分</pre>"));
        } else if (layoutID == R.layout.adapter_man_rander_mingci_cardslideview) {
            ImageView img = holder.getView(R.id.img);
            TextView scroe = holder.getView(R.id.score);
            TextView choicetitle = holder.getView(R.id.choicetitle);

            // The icon colour cycles with position: positions 0 and 3 give type 1 (plain icon), 1
            // and 4 give type 2 (yellow), and 2 and 5 give type 0 (green).
            int type = (position + 1) % 3;
            Glide.with(img.getContext())
                    .load(type == 1 ? R.mipmap.ic_manjauge_worker : type == 2 ? R.mipmap.ic_manjauge_worker_yellow : R.mipmap.ic_manjauge_worker_green)
                    .apply(new RequestOptions().dontAnimate().placeholder(new ColorDrawable(context.getResources().getColor(R.color.smokeWhite))))
                    .into(img);
            // Appending an empty string makes the score a String, so setText shows it as text
            // whatever its type.
            scroe.setText(((ManGwtpBean.JobsListBean) data).getScore() + "");
            choicetitle.setText(((ManGwtpBean.JobsListBean) data).getJobsName());
        }
    }
}
