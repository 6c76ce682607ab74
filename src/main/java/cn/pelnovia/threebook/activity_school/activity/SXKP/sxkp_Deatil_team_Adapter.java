/*
 * Binds each group row of a training-evaluation detail list: the group number and leader name, a
 * fixed icon loaded through Glide with GlideRoundTransform, a score label and an action button,
 * and a horizontal inner list of member names. The wording and visibility of the label and button
 * depend on the logged-in user's type and on whether the group has a score. Clicks on the button
 * go through ViewListener, which reports the row position with type 1 to the listener given at
 * construction, so the hosting screen decides what a click does.
 */
package cn.pelnovia.threebook.activity_school.activity.SXKP;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.sxkp_detaim_team_item_Adapter;
import cn.pelnovia.threebook.activity_school.bean.SxkpDeatilTeamBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class sxkp_Deatil_team_Adapter extends BaseRecyclerViewAdapter<SxkpDeatilTeamBean.GroupListBean> {
    boolean ifCanOut = true;



    public sxkp_Deatil_team_Adapter(Context context, List<SxkpDeatilTeamBean.GroupListBean> data, OnViewClickListener listener) {
        super(context, data, R.layout.adapter_sxkp_detail_team_item, listener);
    }

    public boolean isifCanOut() {
        return ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut = ifCanOut;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, SxkpDeatilTeamBean.GroupListBean model, int position) {

        holder.setText(R.id.t1,"组号："+ model.getCode()+"号");
        holder.setText(R.id.t2,"组长："+ model.getLeaderName());

        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(R.mipmap.icon_sxkp_item).centerCrop().placeholder(R.mipmap.icon_sxkp_item);
        requestBuilder.transform(new GlideRoundTransform(mContext, 8)).
                transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.img));

        // User type 2 sees a waiting label and no button until a score exists. Any other type gets
        // a button labelled to rate when the group is unscored and to view once it is scored.
        if(((BaseActivity) mContext).appl.scloginbean.getUserType()==2){
            holder.setText(R.id.score,model.getUserScore()==null?"打分中…":"得分：<font color='#f14645'>"+model.getUserScore()+"</font>分");
            holder.getView(R.id.button).setVisibility(model.getUserScore()==null?View.GONE:View.VISIBLE);
        }else {
            holder.setText(R.id.button,model.getUserScore()==null?"去评分":"去查看");
            holder.setText(R.id.score,model.getUserScore()==null?"未评分":"得分：<font color='#f14645'>"+model.getUserScore()+"</font>分");
        }

        TextView v = (TextView) holder.getView(R.id.score);
        // The colour follows the text just set. A scored row starts with the "得分" prefix and turns
        // black; for example a score of 85 gives "得分：<font color='#f14645'>85</font>分". Both
        // unscored labels get black30.
        v.setTextColor(mContext.getResources().getColor(v.getText().toString().startsWith("得分")?R.color.black:R.color.black30));
        // Top padding is 3 px when the button is visible, otherwise 8 dp converted through dip2px.
        // It reads the button's visibility as it stands after the branch above.
        v.setPadding(0,holder.getView(R.id.button).getVisibility()==View.VISIBLE?3:((BaseActivity)mContext).dip2px(mContext,8),0,0);

        // A new listener is made on each bind and captures this row's position, so a recycled
        // holder reports the row it currently shows.
        holder.getView(R.id.button).setOnClickListener(new ViewListener(mOnViewClickListener,position,1));

        RecyclerView recy = (RecyclerView) holder.getView(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ((BaseActivity)mContext).makescrollerbetter(recy);
        // The inner list gets a fresh adapter on every bind, fed this row's member names and no
        // click listener.
        sxkp_detaim_team_item_Adapter adapter = new sxkp_detaim_team_item_Adapter(mContext,model.getUserNames(),null);
        recy.setAdapter(adapter);
    }


    /**
     * Holds the position and type captured at bind time and forwards them on click; when the outer
     * listener is null the click does nothing.
     */
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (null != onViewClickListener)
                onViewClickListener.onViewClick(position, type);
        }
    }

}
