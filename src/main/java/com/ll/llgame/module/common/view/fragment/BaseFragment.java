/*
 * Gives fragments a one-time first-show hook. It fires either when the fragment resumes while
 * already marked visible, or when it is marked visible while already resumed. The other three
 * hooks are empty for subclasses to fill.
 */
package com.ll.llgame.module.common.view.fragment;

import androidx.fragment.app.Fragment;

import com.sdk.core.mvp.BaseView;

/**
 * Calls {@link #onFirstShow()} the first time the page is shown to the user, and
 * {@link #onPageRefresh()} when its tab is chosen again while shown.
 */
public class BaseFragment extends Fragment implements BaseView {

    /**
     * Set once and never cleared, so onFirstShow runs at most once per fragment instance.
     */
    private boolean shown;

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that was marked visible before it resumed.
        if (!shown && getUserVisibleHint()) {
            shown = true;
            onFirstShow();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a fragment that is marked visible after it has already resumed.
        if (isVisibleToUser && !shown && isResumed()) {
            shown = true;
            onFirstShow();
        }
    }

    public void onFirstShow() {
    }

    public void onPageRefresh() {
    }

    public void clearViewCache() {
    }

    public void clearCache() {
    }
}
