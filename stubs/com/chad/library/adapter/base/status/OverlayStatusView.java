// A small replacement of the list-adapter library com.chad.library.adapter.base, written from the app's callers.
package com.chad.library.adapter.base.status;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Status view laid over a content view: {@code attach(root, content)} puts the content and the status
 * view into one frame at the content's place, so a shown state covers the content and
 * {@link #hide()} shows the content again.
 */
public class OverlayStatusView extends DefaultStatusView {
    private View content;
    private boolean hidesContent;

    public void attach(ViewGroup root, View content) {
        init(root.getContext());
        this.content = content;
        ViewParent parent = content.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            group.removeView(content);
            FrameLayout frame = new FrameLayout(root.getContext());
            frame.setSaveEnabled(false);
            frame.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(layout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (params != null) {
                group.addView(frame, index, params);
            } else {
                group.addView(frame, index);
            }
            hidesContent = true;
        } else {
            root.addView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            hidesContent = root != content;
        }
        refresh();
    }

    @Override
    public View getView() {
        return content != null ? null : super.getView();
    }

    @Override
    protected void refresh() {
        super.refresh();
        if (content != null && hidesContent) {
            content.setVisibility(isShown() ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
