/*
 * Holds the texts, flags and button listener of one dialog for DialogHelper.showDialog to read.
 * Several setters are aliases that write the same field, so whichever was called last wins. By
 * default the dialog is cancelable, is not closed by an outside touch, has two buttons and has no
 * listener.
 */
package com.ll.llgame.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The content of a common two-button dialog, shown by {@link DialogHelper#showDialog}.
 * The positive button is the first button, the negative button the second.
 */
public class CommonDialogBuilder {

    /**
     * Button clicks of a common dialog. The dialog is passed undismissed; context is the page
     * that shows it.
     */
    public interface DialogButtonListener {
        /**
         * Called in place of the default close, so the listener must dismiss the dialog itself or
         * it stays open.
         */
        void onPositiveClick(Dialog dialog, Context context);

        void onNegativeClick(Dialog dialog, Context context);
    }

    private String title;
    /**
     * A CharSequence, so styled text can be passed; getMessage and setMessage read and write this
     * same field.
     */
    private CharSequence content;
    /**
     * Also written by setPositiveButton and setFirstButtonText; null or empty text leaves the
     * button out.
     */
    private String positiveText;
    /**
     * Also written by setNegativeButton and setSecondButtonText, and ignored when singleButton is
     * set.
     */
    private String negativeText;
    /**
     * True by default, so the back key closes the dialog unless this is turned off.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside;
    /**
     * When true, the negative button is never added, whatever its text.
     */
    private boolean singleButton;
    /**
     * Also set by setButtonListener; null means each button simply dismisses the dialog.
     */
    private DialogButtonListener listener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public CharSequence getMessage() {
        return content;
    }

    public void setMessage(CharSequence message) {
        this.content = message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(String text) {
        this.positiveText = text;
    }

    public void setPositiveButton(String text) {
        this.positiveText = text;
    }

    public String getFirstButtonText() {
        return positiveText;
    }

    public void setFirstButtonText(String text) {
        this.positiveText = text;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public void setNegativeText(String text) {
        this.negativeText = text;
    }

    public void setNegativeButton(String text) {
        this.negativeText = text;
    }

    public String getSecondButtonText() {
        return negativeText;
    }

    public void setSecondButtonText(String text) {
        this.negativeText = text;
    }

    public boolean getCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean getCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isSingleButton() {
        return singleButton;
    }

    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
    }

    public DialogButtonListener getListener() {
        return listener;
    }

    public void setListener(DialogButtonListener listener) {
        this.listener = listener;
    }

    public void setButtonListener(DialogButtonListener listener) {
        this.listener = listener;
    }
}
