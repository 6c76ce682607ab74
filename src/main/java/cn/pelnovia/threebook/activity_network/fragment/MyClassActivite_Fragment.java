/*
 * Lets the user type an activation code and submit it to the server to activate a course. A click
 * on save checks that the field is not empty, and jihuo then posts the code under
 * active_classCode. onDataSuccess or onDataFailure dismisses the loading dialog and shows the
 * result as a toast. The host Kule_CurriculumFragment in mAct supplies the activity for dialogs
 * and toasts, so it must be set through the one-argument constructor or setArguments before any
 * click.
 */
package cn.pelnovia.threebook.activity_network.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelnovia.threebook.Base_element.BaseFragment;
import cn.pelnovia.threebook.Base_element.kule_BaseBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;
import common.android.https.response.NetworkOkHttpResponse;

import java.lang.reflect.Type;

public  class MyClassActivite_Fragment  extends BaseFragment implements View.OnClickListener, NetworkOkHttpResponse {
    /**
     * Used two ways: getMyActivity() for the loading dialog, and the mActivity field for toasts.
     */
    Kule_CurriculumFragment mAct;
    @BindView(R.id.jihuo_txt)
    EditText jihuoTxt;//激活码
    @BindView(R.id.save_txt)
    TextView saveTxt;//保存按钮


    int ifbottomlyVsisibility = View.GONE;

    //初始化 变量和控件
    public void init() {
    }

    public MyClassActivite_Fragment() {
    }

    public MyClassActivite_Fragment(Kule_CurriculumFragment baseFragment) {
        setArguments(baseFragment);
    }

    public void setArguments(Kule_CurriculumFragment baseFragment) {
        this.mAct = baseFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myclassviewpager2, container, false);
        return view;
    }

    /**
     * The save listener is wired in the base class's initView(View) hook; the no-argument initView
     * called from onViewCreated does nothing.
     */
    @Override
    protected void initView(View view) {
        saveTxt.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    //初始化界面 和控制数据的显示
    public void initView() {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    //初始化数据
    @Override
    protected void initData() {
    }


    /**
     * Sends the field's current text as "code"; the only call passes true, so the loading dialog
     * is always shown.
     */
    private void jihuo(boolean ifdialog) {
        if (ifdialog) {
            mAct.getMyActivity().showLoadingDialog("");
        }
        NetWorkRequest.getRequestManager().post().url(HttpConfig.active_class)
                .addParam("code", jihuoTxt.getText().toString())
                .tag(this)
                .enqueue(HttpConfig.active_classCode, this);
    }

    @Override
    public void onClick(View view) {
        if (view == (saveTxt)) {//保存
            // TextUtils.isEmpty checks only for zero length, so a code made of spaces is still
            // sent.
            if (TextUtils.isEmpty(jihuoTxt.getText().toString())) {
                mAct.mActivity.showToastMessage("请先输入激活码");
            } else {
                jihuo(true);
            }
        }
    }

    @Override
    public void onDataSuccess(int requestType, Object object, String strResult) {
        mAct.getMyActivity().dismissLoadingDialog();
        if (requestType == HttpConfig.active_classCode) {
            LogUtils.e("激活课程结果" + strResult);
            try {
                Type type = new TypeToken<kule_BaseBean<Object>>() {
                }.getType();
                kule_BaseBean<Object> bean = new Gson().fromJson(strResult, type);
                // Status 0 shows the success toast, and a nonzero status hands the server message
                // to ErrLoginAction. A null result, which Gson returns for empty input, shows the
                // failure toast.
                if (bean != null && bean.getStatus() == 0) {
                    mAct.mActivity.showToastMessage("恭喜您激活成功!");
                } else if (bean != null) {
                    ErrLoginAction(bean.getMsg());
                } else {
                    mAct.mActivity.showToastMessage("激活失败");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                mAct.mActivity.showToastMessage("激活失败");
            }

        }

    }

    @Override
    public void onDataFailure(int requestType, int statusCode, String error, boolean ifLocalError) {
        // The dialog is dismissed for any request, but the failure toast appears only for the
        // activation request.
        mAct.getMyActivity().dismissLoadingDialog();
        if (requestType == HttpConfig.active_classCode) {
            mAct.mActivity.showToastMessage("激活失败");
        }
    }

}
