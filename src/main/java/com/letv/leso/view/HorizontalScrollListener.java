/*
 * Empty marker interface with no methods; SlideHorizontalScrollView holds one in its listener
 * field.
 */
package com.letv.leso.view;

public interface HorizontalScrollListener {
}
