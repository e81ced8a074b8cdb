/*
 * Reads data files by name from stubs/server/data under the working directory.
 */
package com.letv.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The stand-in's data files, in stubs/server/data.
 */
public final class Data {
    private Data() {
    }

    public static File file(String name) {
        File dir = new File(System.getProperty("user.dir"), "stubs/server/data");
        return new File(dir, name);
    }

    public static byte[] bytes(String name) throws IOException {
        return Files.readAllBytes(file(name).toPath());
    }

    public static JSONObject json(String name) {
        try {
            return JSON.parseObject(new String(bytes(name), "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("no data file " + name, e);
        }
    }
}
