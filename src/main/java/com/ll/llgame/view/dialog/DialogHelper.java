/*
 * Builds AlertDialogs from a CommonDialogBuilder, and plain loading dialogs, always on a live
 * activity found by getActivity. Button clicks are rerouted after show, so the builder's listener,
 * not the dialog, decides whether it closes. The login and VIP dialogs are preset builders whose
 * positive button dismisses and then opens the login flow or the VIP web page. The remaining show
 * methods are aliases of these.
 */
package com.ll.llgame.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.core.manager.ActivityStackManager;

import app.config.ServerUrls;

/**
 * Shows the app's common dialogs. A context that is not a live Activity is replaced by the top
 * activity; with none, nothing is shown and null is returned.
 */
public class DialogHelper {

    private static Activity getActivity(Context context) {
        // A finishing activity must not host a new dialog, so it is passed over just like a
        // non-activity context. The top activity returned instead may itself be null.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            return (Activity) context;
        }
        return ActivityStackManager.getInstance().getTopActivity();
    }

    public static Dialog showDialog(Context context, final CommonDialogBuilder builder) {
        final Activity activity = getActivity(context);
        // Returns null without showing anything when there is no activity or no builder.
        if (activity == null || builder == null) {
            return null;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(activity)
                .setTitle(builder.getTitle())
                .setMessage(builder.getContent())
                .setCancelable(builder.getCancelable());
        // Null or empty texts add no button, so with both empty the dialog has no buttons and
        // closes only by cancelling, if cancelable.
        if (!TextUtils.isEmpty(builder.getPositiveText())) {
            // The null click listener here is replaced in onShow below.
            alert.setPositiveButton(builder.getPositiveText(), null);
        }
        if (!builder.isSingleButton() && !TextUtils.isEmpty(builder.getNegativeText())) {
            alert.setNegativeButton(builder.getNegativeText(), null);
        }
        final AlertDialog dialog = alert.create();
        // Set on the dialog, because AlertDialog.Builder has no such option.
        dialog.setCanceledOnTouchOutside(builder.getCanceledOnTouchOutside());
        // AlertDialog creates its buttons when it is shown, so getButton returns them only from
        // onShow on; a button that was never added stays null.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // The listener decides whether the dialog closes, so the buttons do not close it.
                if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    // Replacing the Button's own click listener bypasses AlertDialog's handler,
                    // which would otherwise dismiss the dialog after the click.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                        if (builder.getListener() != null) {
                            // The resolved activity is passed as the context, that is, the page
                            // showing the dialog.
                            builder.getListener().onPositiveClick(dialog, activity);
                        } else {
                            dialog.dismiss();
                        }
                    });
                }
                if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                        if (builder.getListener() != null) {
                            builder.getListener().onNegativeClick(dialog, activity);
                        } else {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        dialog.show();
        return dialog;
    }

    public static Dialog show(Context context, CommonDialogBuilder builder) {
        return showDialog(context, builder);
    }

    public static Dialog showDialog(CommonDialogBuilder builder) {
        // Shows on whatever activity is on top, and returns null when there is none.
        return showDialog(ActivityStackManager.getInstance().getTopActivity(), builder);
    }

    /**
     * The request needs a signed-in user (error code 1001): asks to sign in.
     */
    public static Dialog showLoginDialog(Context context) {
        // Resolved first, because the texts come from this activity's resources.
        Activity activity = getActivity(context);
        if (activity == null) {
            return null;
        }
        CommonDialogBuilder builder = new CommonDialogBuilder();
        builder.setTitle(activity.getString(R.string.tips));
        builder.setContent(activity.getString(R.string.ui_dialog_login_content));
        builder.setPositiveText(activity.getString(R.string.ui_dialog_login_button));
        builder.setNegativeText(activity.getString(R.string.cancel));
        builder.setListener(new CommonDialogBuilder.DialogButtonListener() {
            @Override
            public void onPositiveClick(Dialog dialog, Context context) {
                // Dismissed before login, so the dialog is gone when the login flow starts.
                dialog.dismiss();
                LoginManager.getInstance().login(context, null);
            }

            @Override
            public void onNegativeClick(Dialog dialog, Context context) {
                dialog.dismiss();
            }
        });
        return showDialog(activity, builder);
    }

    /**
     * Same dialog as showLoginDialog, as are showErrorDialog and showAccountDialog below.
     */
    public static Dialog showDialog(Context context) {
        return showLoginDialog(context);
    }

    public static Dialog showErrorDialog(Context context) {
        return showLoginDialog(context);
    }

    public static Dialog showAccountDialog(Context context) {
        return showLoginDialog(context);
    }

    /**
     * The voucher is for VIP users only: offers the VIP page.
     */
    public static Dialog showVipDialog(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return null;
        }
        CommonDialogBuilder builder = new CommonDialogBuilder();
        builder.setTitle(activity.getString(R.string.tips));
        builder.setContent(activity.getString(R.string.ui_dialog_vip_content));
        builder.setPositiveText(activity.getString(R.string.ui_dialog_vip_button));
        builder.setNegativeText(activity.getString(R.string.cancel));
        builder.setListener(new CommonDialogBuilder.DialogButtonListener() {
            @Override
            public void onPositiveClick(Dialog dialog, Context context) {
                dialog.dismiss();
                // Opens the web page titled "VIP" at ServerUrls.vipUrl through PageRouter, with
                // the dialog already dismissed.
                PageRouter.startWebViewActivity(context, "VIP", ServerUrls.vipUrl);
            }

            @Override
            public void onNegativeClick(Dialog dialog, Context context) {
                dialog.dismiss();
            }
        });
        return showDialog(activity, builder);
    }

    /**
     * Shows a loading dialog on the activity and returns it; the caller dismisses it.
     */
    public static Dialog createLoadingDialog(Activity activity) {
        // Not cancelable, with the default loading text and no cancel listener.
        return createLoadingDialog(activity, false, null, null);
    }

    public static Dialog showLoadingDialog(Activity activity) {
        return createLoadingDialog(activity);
    }

    public static Dialog createLoadingDialog(Activity activity, boolean cancelable, String message,
                                             DialogInterface.OnCancelListener cancelListener) {
        // Returns null for a missing or finishing activity, so callers must allow for having no
        // dialog.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 20 dp in pixels, truncated: at density 2.75 this is 55.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setPadding(padding, 0, 0, 0);
        // An empty or null message falls back to the ui_loading string.
        text.setText(TextUtils.isEmpty(message) ? activity.getString(R.string.ui_loading) : message);
        layout.addView(text);

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layout);
        // cancelable only governs the back key, because touches outside never close this dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        // May be null. It is called when the dialog is cancelled by the back key, not when the
        // caller dismisses it.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
