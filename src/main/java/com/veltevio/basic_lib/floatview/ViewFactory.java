/*
 * Builds a FloatView for a tag and options, or returns null to let the registry try the next
 * factory.
 */
package com.veltevio.basic_lib.floatview;

public interface ViewFactory {

    public FloatView createView(int tag, FloatViewConfig.ViewOptions args);
}
