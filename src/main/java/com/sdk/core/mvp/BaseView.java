package com.sdk.core.mvp;

/**
 * The page a request belongs to, handed along with its callback. When the page is a
 * LifecycleOwner (activities and fragments), replies that arrive after it was destroyed are
 * dropped.
 */
public interface BaseView {
}
