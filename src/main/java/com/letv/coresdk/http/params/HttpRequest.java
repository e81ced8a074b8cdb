package com.letv.coresdk.http.params;

import java.util.LinkedHashMap;

/**
 * The parameters of a request, in the order they were put.
 */
public class HttpRequest extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 4617265386493061822L;
}
