/*
 * Sends the remove-member request once the user confirms removal in the alert raised by
 * ActionClickListener. The member is resolved through the fragment's dialog selection at click
 * time, and the fragment receives the response.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

class ConfirmRemoveListener implements View.OnClickListener {
    private final ActionClickListener listener;

    ConfirmRemoveListener(ActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The loading dialog shown here is dismissed in the fragment's onDataSuccess or
        // onDataFailure.
        listener.fragment.mAct.showLoadingDialog("");
        PostBuilder mloginbulider = NetWorkRequest.getRequestManager().post().url(HttpConfig.RemoveStudent)
                .addParam("classCuid", listener.fragment.mLearnList.get(listener.fragment.dialog.selepostion).getClassCuid())
                .addParam("studentCuid", listener.fragment.mLearnList.get(listener.fragment.dialog.selepostion).getCuid())
                .tag(this);
        // Passing the fragment as the callback routes the reply to its onDataSuccess under
        // RemoveStudent_Code.
        mloginbulider.enqueue(HttpConfig.RemoveStudent_Code, listener.fragment);

    }
}
