/*
 * Gives every screen one loading dialog at a time, kept in a field so it can be dismissed later,
 * plus a confirm dialog built from texts and a button listener.
 */
package com.ll.llgame.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.ll.llgame.view.dialog.CommonDialogBuilder;
import com.ll.llgame.view.dialog.DialogHelper;
import com.sdk.core.mvp.BaseView;

/** Base of the app's screens: the page handle of its requests, a loading dialog and a confirm dialog. */
public class BaseActivity extends AppCompatActivity implements BaseView {

    private Dialog loadingDialog;

    public void showLoadingDialog() {
        showLoadingDialog(false, null, null);
    }

    public void showLoadingDialog(boolean cancelable, String message, DialogInterface.OnCancelListener listener) {
        // Any loading dialog already showing is dismissed first, so repeated calls never stack
        // dialogs. The field stays null if the activity is finishing.
        dismissLoadingDialog();
        loadingDialog = DialogHelper.createLoadingDialog(this, cancelable, message, listener);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Buttons with null or empty text are left out. The listener must dismiss the dialog itself;
     * with a null listener, each button just dismisses it.
     */
    protected void showConfirmDialog(String title, String content, String positive, String negative,
                                     CommonDialogBuilder.DialogButtonListener listener) {
        CommonDialogBuilder builder = new CommonDialogBuilder();
        builder.setTitle(title);
        builder.setContent(content);
        builder.setPositiveText(positive);
        builder.setNegativeText(negative);
        builder.setListener(listener);
        DialogHelper.showDialog(this, builder);
    }
}
