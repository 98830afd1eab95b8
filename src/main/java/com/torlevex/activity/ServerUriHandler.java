/*
 * Handles the reply to a library address check. On success it adopts the new address and library
 * name, saves the config, takes the branch data from the reply and marks the config ready, then
 * opens MainActivity and closes the setup screen. On failure it shows the server message in a
 * dialog whose two buttons share one ServerUriFailureClickListener.
 */
package com.torlevex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.LibNameBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.util.FavoriteCache;
import com.torlevex.util.GlobalState;
import com.torlevex.util.PreferencesWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交URL请求的回调函数
 */
final class ServerUriHandler extends Handler {
    final SetServerURIActivity activity;

    private final String serverUri;

    ServerUriHandler(SetServerURIActivity activity, String serverUri) {
        this.activity = activity;
        this.serverUri = serverUri;
    }

    @Override
    public final void handleMessage(Message msg) {
        final ResultBean bean = (ResultBean) msg.obj;
        if (bean.isSuccess()) {

            // Favourites are cleared only when the address changes, so checking the same server
            // again keeps them.
            if (!serverUri.equals(GlobalState.getOpacConfig().getOpacUri())) {
                FavoriteCache.clearCache();
            }

            GlobalState.getOpacConfig().setOpacUri(serverUri);
            // The success message carries the library name and is stored as it is.
            GlobalState.getOpacConfig().setLibraryName(bean.getMsg());
            // 保存URI和图书馆名称
            final Map items = new HashMap();
            // Config values are written into a map and saved to preferences before markReady
            // below.
            GlobalState.getOpacConfig().writeTo(items);
            PreferencesWriter.saveSettings(items);

            // The reply must be a LibNameBean here. Its lib array replaces GlobalState.branches.
            GlobalState.branches = ((LibNameBean) bean).getLib();
            GlobalState.getOpacConfig().markReady();

            activity.startActivity(new Intent(activity, MainActivity.class));
            // finish removes the setup screen, so Back from MainActivity does not return to it.
            activity.finish();
        } else {
            final ServerUriFailureClickListener listener = new ServerUriFailureClickListener(this);
            AlertDialog mDialog = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.httpTitle))
                    .setMessage(bean.getMsg())
                    .setPositiveButton("重新输入", listener)
                    .setNegativeButton("以后再说", listener).create();
            // Any exception from show is printed and swallowed, and no dialog appears.
            try {
                mDialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
