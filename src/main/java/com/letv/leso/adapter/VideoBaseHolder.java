/*
 * Common base of the LimitedVideoAdapter holders, so its focus listener can cast any tag to one
 * type.
 */
package com.letv.leso.adapter;

class VideoBaseHolder {
    final LimitedVideoAdapter owner;

    public VideoBaseHolder(LimitedVideoAdapter owner) {
        this.owner = owner;
    }
}
