package com.letv.core.activity;

/**
 * Marks an activity whose left and right key-ups turn pages.
 */
public interface PageTurnable {
}
