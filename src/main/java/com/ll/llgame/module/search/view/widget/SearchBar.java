/*
 * Wraps the search input and its buttons. Every user edit becomes a FuzzySearchEvent through the
 * text watcher. setSearchWord sets the settingWord flag around its own setText, so text filled in
 * by the app sends no suggestion request. Searching runs whatever listener was set through
 * setSearchBtnOnClickListener; without one, the search button, the keyboard action and doSearch do
 * nothing.
 */
package com.ll.llgame.module.search.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ll.llgame.databinding.WidgetSearchBarBinding;
import com.ll.llgame.module.common.event.AccountEvents;

import org.greenrobot.eventbus.EventBus;

/**
 * The search screen's top bar: back, the input and the search button. Typing posts a
 * FuzzySearchEvent with the text (for suggestions); a word put in by setSearchWord does not.
 * The keyboard's search action and doSearch() act as a tap on the search button.
 */
public class SearchBar extends FrameLayout {
    private final WidgetSearchBarBinding binding;
    private OnClickListener searchBtnListener;
    /**
     * True only while setSearchWord is changing the text. The watcher runs synchronously inside
     * setText, so it sees the flag.
     */
    private boolean settingWord;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WidgetSearchBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.searchBarBack.setOnClickListener(v -> {
            // Only an Activity can be finished; in any other context the back button does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        binding.searchBarInput.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the keyboard's search action and a hardware Enter key, since some
            // keyboards send the key event instead of the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                doSearch();
                return true;
            }
            return false;
        });
        binding.searchBarInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (settingWord) {
                    return;
                }
                // Sent for every edit, including deletions down to empty text; the presenter
                // ignores blank keywords.
                AccountEvents.FuzzySearchEvent event = new AccountEvents.FuzzySearchEvent();
                event.setKeyword(s.toString());
                EventBus.getDefault().post(event);
            }
        });
    }

    public void setHintWord(String hint) {
        binding.searchBarInput.setHint(hint);
    }

    public void setSearchBtnOnClickListener(OnClickListener listener) {
        // Kept in a field as well as set on the button, so doSearch can run the same listener.
        searchBtnListener = listener;
        binding.searchBarSearchBtn.setOnClickListener(listener);
    }

    public EditText getInputEditText() {
        return binding.searchBarInput;
    }

    public void setSearchWord(String word) {
        settingWord = true;
        binding.searchBarInput.setText(word);
        // Puts the cursor after the inserted word so the user can keep typing at the end.
        binding.searchBarInput.setSelection(binding.searchBarInput.getText().length());
        settingWord = false;
    }

    /**
     * The listener receives the search button as its view, just as a real tap would give it.
     */
    public void doSearch() {
        if (searchBtnListener != null) {
            searchBtnListener.onClick(binding.searchBarSearchBtn);
        }
    }
}
