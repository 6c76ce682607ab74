/*
 * Sends the remove-member request for a fixed list position captured when the listener is built.
 * The fragment receives the response through its network callbacks, just as it does for
 * ConfirmRemoveListener.
 */
package cn.pelnovia.threebook.activity_school.fragment;

import android.view.View;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;
import common.android.https.network.NetWorkRequest;

class RemoveClickListener implements View.OnClickListener {
    private final scGradeClassesBase_Fragment4 fragment;
    /**
     * Index into the fragment's mLearnList, read only when clicked, so it must still be in range
     * then.
     */
    private final int position;

    RemoveClickListener(scGradeClassesBase_Fragment4 fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.mAct.showLoadingDialog("");
        PostBuilder mloginbulider = NetWorkRequest.getRequestManager().post().url(HttpConfig.RemoveStudent)
                .addParam("classCuid", fragment.mLearnList.get(position).getClassCuid())
                .addParam("studentCuid", fragment.mLearnList.get(position).getCuid())
                .tag(this);
        // The fragment's onDataSuccess or onDataFailure closes the loading dialog shown above.
        mloginbulider.enqueue(HttpConfig.RemoveStudent_Code, fragment);
    }
}
