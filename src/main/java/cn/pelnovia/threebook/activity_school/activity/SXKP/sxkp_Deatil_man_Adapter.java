/*
 * Fills rows of users, each with a name, a score line, an action button and a rounded photo. The
 * score and button text depend on whether the user has a score and on the logged-in user's type,
 * read from the hosting activity. Button taps are forwarded to the adapter's click listener with
 * the row position and type 1.
 */
package cn.pelnovia.threebook.activity_school.activity.SXKP;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.bean.SxkpDeatilManBean;
import cn.pelnovia.threebook.util.GlideRoundTransform;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.android.https.config.HttpConfig;

import java.util.List;

public class sxkp_Deatil_man_Adapter extends BaseRecyclerViewAdapter<SxkpDeatilManBean.UserListBean> {


    public sxkp_Deatil_man_Adapter(Context context, List<SxkpDeatilManBean.UserListBean> data, OnViewClickListener onViewClickListener) {
        super(context, data, R.layout.adapter_sxkp_detail_man_item, onViewClickListener);
    }
     /**
      * Defaults to true and is read and written only through the two accessors below.
      */
     boolean ifCanOut=true;

    public boolean isifCanOut() {
        return ifCanOut;
    }

    public void setifCanOut(boolean ifCanOut) {
        this.ifCanOut = ifCanOut;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, SxkpDeatilManBean.UserListBean item, final int position) {
      holder.setText(R.id.t1,item.getUserName()+"");
      // The context must be a BaseActivity for this cast; user type 2 gets "打分中……" or the score
      // and a button hidden until a score exists.
      if(((BaseActivity)mContext).appl.scloginbean.getUserType()==2){
          holder.setText(R.id.score,item.getUserScore()==null?"打分中……":"得分："+"<font color='#f14645'>"+item.getUserScore()+"</font>分");
          // INVISIBLE keeps the button's space, so rows with and without a score stay aligned.
          holder.getView(R.id.button).setVisibility(item.getUserScore()==null?View.INVISIBLE:View.VISIBLE);
      }
      else{
          holder.setText(R.id.score,item.getUserScore()==null?"未评分":"得分："+"<font color='#f14645'>"+item.getUserScore()+"</font>分");
          // Other user types always see the button, labelled "评分" with no score and "查看" with one.
          holder.setText(R.id.button,item.getUserScore()==null?"评分":"查看");
      }
      ((TextView)holder.getView(R.id.score)).setTextColor(mContext.getResources().getColor(((TextView)holder.getView(R.id.score)).getText().toString().startsWith("得分")?R.color.black:R.color.black30));

      // The image URL is ImagePreViewUrl followed by the photo path; the placeholder shows while
      // loading and the corners are rounded with 5.
      Glide.with(mContext).load(HttpConfig.ImagePreViewUrl+item.getPhoto()).centerCrop().placeholder(R.mipmap.icon_sxkp_item).transform(new GlideRoundTransform(mContext,(5))).transition(DrawableTransitionOptions.withCrossFade()).into ((ImageView)holder.getView(R.id.img));
        // A new listener is made on every bind, so it carries the position of the row being bound
        // now.
        holder.getView(R.id.button).setOnClickListener(new ViewListener(mOnViewClickListener, position,1));
    }

    /**
     * Static, so it holds only the callback, position and type and no reference to the adapter.
     */
    private static class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position, type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // With no callback set, a tap does nothing.
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

}
