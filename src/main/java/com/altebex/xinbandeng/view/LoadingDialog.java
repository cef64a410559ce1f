/*
 * Wraps a ProgressDialog that the back key cannot dismiss, so each showDialog needs a matching
 * closeDialog.
 */
package com.altebex.xinbandeng.view;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    private ProgressDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中…");
        dialog.setCancelable(false);
    }

    public void showDialog() {
        dialog.show();
    }

    public void closeDialog() {
        dialog.dismiss();
    }
}
