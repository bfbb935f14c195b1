/*
 * A single shared instance builds and shows the consent dialog and forwards its four clicks to one
 * listener field. Each click lambda reads listener only when the click happens, so
 * setOnTipItemClickListener may be called before or after showConnectDialog, and the most recent
 * listener wins. dismiss closes the current dialog and forgets it, so a later show builds a new
 * one.
 */
package com.drarovo.android.paopao.shell.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.drarovo.android.paopao.shell.R;

/**
 * The consent dialog shown on first launch. Its links and buttons report to the listener set at
 * the time of the click.
 */
public class PrivateDialog {
    private static final PrivateDialog INSTANCE = new PrivateDialog();
    /**
     * Only the most recently shown dialog; showing again replaces this reference.
     */
    private Dialog dialog;
    private OnTipItemClickListener listener;

    public static PrivateDialog getInstance() {
        return INSTANCE;
    }

    public void showConnectDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.ppq_dialog_private);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_privacy).setOnClickListener(v -> listener.userClick());
        dialog.findViewById(R.id.tv_terms).setOnClickListener(v -> listener.termsClick());
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> listener.sureClick());
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> listener.cancelClick());
        dialog.show();
    }

    public void setOnTipItemClickListener(OnTipItemClickListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface OnTipItemClickListener {
        void cancelClick();

        void sureClick();

        void userClick();

        void termsClick();
    }
}
