/*
 * Shows a consent dialog whose text has two tappable, blue-colored links that open the user
 * agreement page and the privacy policy page. The constructor sets the layout and builds the text.
 * The setters then attach the caller's click listeners to the dialog's buttons, and updateShow
 * displays the dialog.
 */
package cn.pelnovia.threebook.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.PrivacyPolicy_Activity;
import cn.pelnovia.threebook.activity_network.activity.login.UserXieYi_Activity;

import com.android.lib.util.ScreenManager;

/**
 * 用户指引dialog
 */
public class UserGloadDialog extends Dialog {

    public Context mContext;

    /**
     * The layout must be set before setText runs, because setText looks up luncher_content_text
     * inside it.
     */
    public UserGloadDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        mContext = context;
        setContentView(R.layout.people_gloud_dialog);
        setText();
    }

    public void setText() {
        TextView contentBut = (TextView) findViewById(R.id.luncher_content_text);
        String ll1 = "欢迎来到"+ "三好锐课"+ "。\n    为了更透明地呈现"+"三好锐课"+"收集和使用您个人信息的情况，以及您享有的个人信息控制权，我们根据最新法律法规的要求，也为您能更好地体验"+"三好锐课"+"及服务，请仔细阅读本应用的《用户协议》和《隐私政策》。在使用"+"三好锐课"+"过程中，您有权访问、更改、删除您的数据，您也可以更改您的授权范围。\n    请注意，App中集成的MobShare Sdk以及极光推送sdk会收集您的部分个人信息。MobShare Sdk和极光推送sdk收集个人信息的目的、用途及信息保护政策皆在《隐私政策》第九条第1项可见。在此明确告知，点击“同意并继续”即意味着您已理解并同意本应用中MobShare Sdk和极光推送sdk收集您个人信息的行为。";
        String ll = ll1;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ll);
        // 《用户协议》 link range
        int lb1 = 94, lb2 = 100;
        // The offsets are fixed character counts into ll1, start inclusive and end exclusive, so
        // each link covers six characters. Any edit to the text before them moves the link onto
        // other characters.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent in = new Intent(mContext, UserXieYi_Activity.class);
                // Casting mContext to Activity requires the dialog to be built with an Activity
                // context.
                ScreenManager.getScreenManager().startPage((Activity) mContext, in, true);
            }
        }, lb1, lb2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentBut.setText(builder);
        ForegroundColorSpan span_1 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        builder.setSpan(span_1, lb1, lb2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 《隐私政策》 link range
        lb1 = 101;
        lb2 = 107;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent in = new Intent(mContext, PrivacyPolicy_Activity.class);
                ScreenManager.getScreenManager().startPage((Activity) mContext, in, true);
            }
        }, lb1, lb2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentBut.setText(builder);
        ForegroundColorSpan span_2 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        builder.setSpan(span_2, lb1, lb2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the ClickableSpans respond to taps; without it the links would
        // be colored text only.
        contentBut.setMovementMethod(LinkMovementMethod.getInstance());
        // This last setText runs after all four spans are on the builder, so the displayed text
        // carries both links and both colors.
        contentBut.setText(builder);

    }

    /**
     * This setter and the two below only attach the caller's listener to a view in the inflated
     * layout.
     */
    public void setCancelDialog(View.OnClickListener listener) {
        Button mCancel = findViewById(R.id.no_but);
        mCancel.setOnClickListener(listener);
    }

    public void setLeftButton(View.OnClickListener listener) {
        LinearLayout downbach = findViewById(R.id.update_version_left);
        downbach.setOnClickListener(listener);
    }

    public void setNameAuthen(View.OnClickListener listener) {
        Button name_butt = findViewById(R.id.nameauthen_but);
        name_butt.setOnClickListener(listener);
    }

    public void updateShow() {
        this.show();
    }
}
