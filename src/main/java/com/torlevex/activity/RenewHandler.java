/*
 * Shows the outcome of a renew request in a dialog.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;

final class RenewHandler extends Handler {
    private ScanRenewActivity activity;

    RenewHandler(ScanRenewActivity activity){
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        ResultBean renewResult = (ResultBean) msg.obj;
        if(renewResult.isSuccess()){
            // On success, the reply's msg is shown as the new return date after the success text.
            DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), "续借成功！新的还书日期为："
                    + renewResult.getMsg());
        }else{
            DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), renewResult.getMsg());
        }
    }
}
