package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;

import com.torlevex.bean.LibNameBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.util.GlobalState;

final class LauncherLibNameHandler extends Handler {
    final LauncherActivity activity;

    LauncherLibNameHandler(LauncherActivity activity){
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // On success msg is the library name; it and the branches are saved before the launcher
        // moves on to MainActivity.
        ResultBean result = (ResultBean) msg.obj;
        if(result.isSuccess()){
            GlobalState.getOpacConfig().setLibraryName(result.getMsg());
            GlobalState.branches = ((LibNameBean)result).getLib();
            GlobalState.getOpacConfig().markReady();
            activity.runAfterSplash(new MainActivityCallback(this));
        } else{
            // 通知用户
            String message = result.getMsg();
            // On failure the message is shown, and its dialog button reloads the library URLs
            // instead of moving on.
            activity.runAfterSplash(new ErrorDialogCallback(this, message));
        }
    }
}
