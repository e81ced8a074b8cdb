/*
 * Subclasses fastjson's TypeReference so that the full generic type CommonResponse<Long> survives
 * at runtime; it also keeps the request that created it.
 */
package com.letv.core.time;

import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;

final class WallTimeTypeReference extends TypeReference<CommonResponse<Long>> {
    final WallTimeRequest request;

    WallTimeTypeReference(WallTimeRequest wallTimeRequest) {
        this.request = wallTimeRequest;
    }
}
