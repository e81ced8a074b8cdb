/*
 * Common base of the LimitedResourceAdapter holders, letting its focus listener cast any row's tag
 * to one type.
 */
package com.letv.leso.adapter;

class ResourceBaseHolder {
    final LimitedResourceAdapter owner;

    public ResourceBaseHolder(LimitedResourceAdapter owner) {
        this.owner = owner;
    }
}
