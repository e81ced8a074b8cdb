package com.letv.core.activity;

/**
 * What an activity keeps for a pending request code until its result comes back.
 */
public interface ResultCallback {
}
