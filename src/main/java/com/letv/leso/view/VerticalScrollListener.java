package com.letv.leso.view;

/**
 * Empty marker interface with no methods; SlideScrollView holds one in its listener field.
 */
public interface VerticalScrollListener {
}
