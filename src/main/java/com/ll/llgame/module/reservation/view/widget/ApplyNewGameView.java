/*
 * A self-contained overlay form. It reads the two fields, stores the contact in preferences, sends
 * the feedback and closes itself through an event rather than by removing itself. The hosting
 * screen must be subscribed to CloseApplyGameEvent for the form to go away. Callers can prefill
 * both fields with setGameName and setContact before showing it.
 */
package com.ll.llgame.module.reservation.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.game.proto.FeedbackProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.databinding.WidgetApplyNewGameBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.settings.request.FeedbackRequest;
import com.xxlib.utils.ToastUtil;
import com.xxlib.utils.preference.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The "apply for a new game" form laid over the search screen: the game name and a contact.
 * Submitting sends both to the feedback service (type XXFeedBackTypeApplyGame), toasts its reply
 * and keeps the contact for the next form; submitting, cancelling or tapping the shade
 * posts CloseApplyGameEvent, on which the screen removes the form.
 */
public class ApplyNewGameView extends FrameLayout {
    /**
     * Preference key under which submit saves the last contact entered.
     */
    private static final String KEY_APPLY_GAME_LATEST_CONTACT = "KEY_APPLY_GAME_LATEST_CONTACT";

    private final WidgetApplyNewGameBinding binding;

    public ApplyNewGameView(Context context) {
        super(context);
        // Passing this and true attaches the inflated layout directly to this FrameLayout, so the
        // binding's root is already in place.
        binding = WidgetApplyNewGameBinding.inflate(LayoutInflater.from(context), this, true);
        binding.applyGameShade.setOnClickListener(v -> close());
        binding.applyGameCancel.setOnClickListener(v -> close());
        binding.applyGameSubmit.setOnClickListener(v -> submit());
    }

    public void setGameName(String gameName) {
        binding.applyGameName.setText(gameName);
    }

    public void setContact(String contact) {
        binding.applyGameContact.setText(contact);
    }

    /**
     * The form closes at once, right after the request is handed off. Only the toast reports the
     * reply, and it can appear after the form is gone.
     */
    private void submit() {
        // Both fields are trimmed, so "  Foo  " is sent as "Foo". Empty values are sent as they
        // are.
        String gameName = binding.applyGameName.getText().toString().trim();
        String contact = binding.applyGameContact.getText().toString().trim();
        // The contact is saved before sending, so it is kept even if the request fails or is never
        // sent.
        PreferenceUtils.putString(KEY_APPLY_GAME_LATEST_CONTACT, contact);
        // The game name travels in the feedback's content field.
        boolean sent = FeedbackRequest.requestFeedback(FeedbackProto.XXFeedBackType.XXFeedBackTypeApplyGame, gameName,
                contact, new RequestCallback() {
                    @Override
                    public void onSuccess(RequestResult result) {
                        ToastUtil.show(R.string.apply_game_submitted);
                    }

                    @Override
                    public void onFailure(RequestResult result) {
                        ToastUtil.show(R.string.gp_game_no_net);
                    }

                    @Override
                    public void onProgress(int current, int total) {
                    }
                });
        // If sending failed up front, no callback will run, so the no-network toast is shown here
        // instead.
        if (!sent) {
            ToastUtil.show(R.string.gp_game_no_net);
        }
        close();
    }

    private void close() {
        EventBus.getDefault().post(new AccountEvents.CloseApplyGameEvent());
    }
}
