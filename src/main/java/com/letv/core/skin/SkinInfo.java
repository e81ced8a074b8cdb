package com.letv.core.skin;

/**
 * A skin as SkinManager caches it by skin index.
 */
public final class SkinInfo {
}
