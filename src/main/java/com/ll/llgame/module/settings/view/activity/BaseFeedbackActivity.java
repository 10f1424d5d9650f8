/*
 * A template for feedback screens. Subclasses fill the type list in initFeedbackTypes, and
 * onCreate then turns each entry into a radio button whose checked state is written back to that
 * entry. submit reads the form, picks the first selected type, and sends everything through
 * FeedbackRequest. On success it toasts and closes; on failure it shows the server's message, or
 * else the no-network text.
 */
package com.ll.llgame.module.settings.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.game.proto.FeedbackProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityBaseFeedbackBinding;
import com.ll.llgame.module.settings.request.FeedbackRequest;
import com.ll.llgame.view.activity.BaseActivity;
import com.xxlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback form: the subclass names the problem types; the user picks one, writes the problem
 * and submits it. What the user entered is sent as it is (no type chosen sends
 * XXFeedBackTypeNone), and the server's answer shows.
 */
public abstract class BaseFeedbackActivity extends BaseActivity {

    /**
     * One problem type the user can choose.
     */
    public static class FeedbackType {
        private String title;
        /**
         * The starting value decides whether the button begins checked; afterwards it follows the
         * button.
         */
        private boolean selected;
        private FeedbackProto.XXFeedBackType type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public FeedbackProto.XXFeedBackType getType() {
            return type;
        }

        public void setType(FeedbackProto.XXFeedBackType type) {
            this.type = type;
        }
    }

    /**
     * Filled only by the subclass; onCreate reads it once, so entries added later get no button.
     */
    private final List<FeedbackType> feedbackTypeList = new ArrayList<>();
    protected ActivityBaseFeedbackBinding binding;

    protected abstract void initFeedbackTypes();

    /**
     * Returns the live list, so subclasses add their entries to it directly from
     * initFeedbackTypes.
     */
    public List<FeedbackType> getFeedbackTypeList() {
        return feedbackTypeList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.feedbackTitleBar.setTitle(getString(R.string.feedback_title));
        binding.feedbackTitleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run after the binding exists and before the loop, since the loop builds buttons
        // only from entries already in the list.
        initFeedbackTypes();
        for (final FeedbackType item : feedbackTypeList) {
            RadioButton button = new RadioButton(this);
            button.setText(item.getTitle());
            button.setChecked(item.isSelected());
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    // Keeps the entry in step with the button, so selectedType reads the user's
                    // choice without touching the views.
                    item.setSelected(isChecked);
                }
            });
            binding.feedbackTypes.addView(button);
        }
        binding.feedbackSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Returns the type of the first selected entry in list order. If two entries are selected, the
     * earlier one wins; with none selected, XXFeedBackTypeNone is returned.
     */
    private FeedbackProto.XXFeedBackType selectedType() {
        for (FeedbackType item : feedbackTypeList) {
            if (item.isSelected()) {
                return item.getType();
            }
        }
        return FeedbackProto.XXFeedBackType.XXFeedBackTypeNone;
    }

    private void submit() {
        // Not trimmed or checked for being empty; the server decides whether the text is
        // acceptable.
        String content = binding.feedbackContent.getText().toString();
        String contact = binding.feedbackContact.getText().toString();
        boolean sent = FeedbackRequest.requestFeedback(selectedType(), content, contact, new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                ToastUtil.showRes(R.string.feedback_success);
                finish();
            }

            @Override
            public void onFailure(RequestResult result) {
                // The failure may carry a parsed FeedbackRes or nothing at all. Its message is
                // shown only when present and non-empty, and the no-network text is shown
                // otherwise.
                FeedbackProto.FeedbackRes res = result.data instanceof FeedbackProto.FeedbackRes
                        ? (FeedbackProto.FeedbackRes) result.data : null;
                if (res != null && !TextUtils.isEmpty(res.getMsg())) {
                    ToastUtil.showText(res.getMsg());
                } else {
                    ToastUtil.showRes(R.string.load_no_net);
                }
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });
        // A request that never went out gets no callback, so the toast is shown here and the form
        // stays open.
        if (!sent) {
            ToastUtil.showRes(R.string.load_no_net);
        }
    }
}
