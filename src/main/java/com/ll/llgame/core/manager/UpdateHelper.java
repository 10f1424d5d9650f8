/*
 * Wraps the update check and the prompt that follows it. checkUpdate sends the installed version
 * name and turns the request's success or failure into one boolean for UpdateCallback.
 * showUpdateDialog then builds a cancelable two-button dialog on the page found by
 * ActivityStackManager. Confirming opens the download link through an ACTION_VIEW intent, which
 * lets the system pick a browser.
 */
package com.ll.llgame.core.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.game.proto.UpdateProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.request.UpdateRequest;
import com.ll.llgame.view.dialog.CommonDialogBuilder;
import com.ll.llgame.view.dialog.DialogHelper;
import com.xxlib.utils.AppContext;

/**
 * Version check and update prompt
 */
public class UpdateHelper {

    public interface UpdateCallback {
        void onResult(boolean success, RequestResult response);
    }

    /**
     * Returns true in every case.
     */
    public static boolean isUpdateEnabled() {
        return true;
    }

    /**
     * Asks the server for a new version; false means the request was not sent
     */
    public static boolean checkUpdate(final UpdateCallback callback) {
        // The return value is UpdateRequest's own, passed straight through; callback must be
        // non-null because both outcomes call it.
        return UpdateRequest.requestCheckUpdate(getVersionName(), new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                callback.onResult(true, result);
            }

            @Override
            public void onFailure(RequestResult result) {
                callback.onResult(false, result);
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });
    }

    /**
     * Tells of a new version and opens its download url in the browser on confirm
     */
    public static void showUpdateDialog(Context context, UpdateProto.UpdateResponse response) {
        // The dialog is hosted by the top activity rather than the context passed in; with no
        // tracked page nothing is shown.
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        final UpdateProto.VersionInfo versionInfo = response.getVersionInfo();
        CommonDialogBuilder builder = new CommonDialogBuilder();
        builder.setCancelable(true);
        builder.setTitle("发现新版本 " + versionInfo.getVersionName());
        builder.setContent(versionInfo.getDesc());
        builder.setPositiveText("立即升级");
        builder.setNegativeText("以后再说");
        builder.setListener(new CommonDialogBuilder.DialogButtonListener() {
            @Override
            public void onPositiveClick(Dialog dialog, Context context) {
                dialog.dismiss();
                // An empty or missing url only closes the dialog.
                if (!TextUtils.isEmpty(versionInfo.getDownloadUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.getDownloadUrl()));
                    // Needed when the listener's context is not an activity, since starting an
                    // activity from any other context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onNegativeClick(Dialog dialog, Context context) {
                dialog.dismiss();
            }
        });
        DialogHelper.showDialog(activity, builder);
    }

    private static String getVersionName() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Null when the package manager can't find this package; checkUpdate sends that null
            // as is.
            return null;
        }
    }
}
