/*
 * Singleton chain of view factories that FloatViewManager uses to create and recreate views by
 * tag.
 */
package com.veltevio.basic_lib.floatview;

import java.util.ArrayList;
import java.util.List;

public class ViewFactoryRegistry implements ViewFactory {
    private static ViewFactoryRegistry instance;
    private List<ViewFactory> factories;

    private ViewFactoryRegistry() {
        factories = new ArrayList<>();
    }

    public static ViewFactoryRegistry getInstance() {
        if (null == instance) {
            synchronized (ViewFactoryRegistry.class) {
                if (null == instance) {
                    instance = new ViewFactoryRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Adds a factory; factories are asked in the order they were added.
     */
    public void register(ViewFactory factory) {
        factories.add(factory);
    }

    /**
     * Asks factories in turn and keeps the first non-null view, stamping it with tag so removeView
     * can match it; returns null when none produce one or none are registered.
     */
    @Override
    public FloatView createView(int tag, FloatViewConfig.ViewOptions args) {
        FloatView view = null;
        for (ViewFactory factory : factories) {
            if ((view = factory.createView(tag, args)) != null) {
                break;
            }
        }
        if (null != view)
            view.setTag(tag);
        return view;
    }
}
