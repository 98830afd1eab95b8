/*
 * Handles the server's reply to cancelling one Preg entry. The PregCancelClickListener owner
 * supplies the activity, whose pregList holds the rows and whose listView is redrawn. On failure
 * the server's message is shown and pregList stays as it was.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlevex.R;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;

import java.util.Map;

/**
 * 点击"取消"按钮之后的回调
 */
final class RemovePregHandler extends Handler {
    /**
     * Callback for the "cancel" button. On success it removes the row from the list and redraws
     * it.
     */
    private PregCancelClickListener owner;
    /**
     * The row map of the tapped entry. List.remove(Object) drops the first element equal to it and
     * does nothing when none matches.
     */
    private final Map item;

    RemovePregHandler(PregCancelClickListener owner, Map item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void handleMessage(Message msg) {
        ResultBean bean = (ResultBean) msg.obj;
        if (bean.isSuccess()) {
            // Removes the entry equal to the tapped row's map from the list shown on screen.
            owner.activity.pregList.remove(item);
            // When the last row is gone, the empty-list text replaces the list. Otherwise the list
            // is only redrawn.
            if (owner.activity.pregList.isEmpty()) {
                owner.activity.findViewById(R.id.txtNullList1).setVisibility(
                        View.VISIBLE);
                owner.activity.findViewById(R.id.list1).setVisibility(
                        View.INVISIBLE);
            } else {
                owner.activity.listView.invalidateViews();
            }
        } else {
            DialogUtils.showMessageDialog(owner.activity,
                    owner.activity.getString(R.string.httpTitle),
                    bean.getMsg());
        }

    }
}
