package com.letv.core.util;

/**
 * Version of the TV's system UI.
 */
public enum UiVersion {
    UIVERSION_20, UIVERSION_30
}
