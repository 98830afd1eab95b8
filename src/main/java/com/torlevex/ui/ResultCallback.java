/*
 * Receives a dialog's result code when BaseDialog.closeDialog closes it.
 */
package com.torlevex.ui;

/**
 * Dialog回调函数
 */
public interface ResultCallback {
	
    void onResult(final int result);
    
}
