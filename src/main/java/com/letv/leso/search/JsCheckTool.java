/*
 * Singleton that starts the script version check. requestJsCode sends the saved version ("0" when
 * none is saved) with a JsCheckRequest. JsCheckCallback then stores the server's JsCheckBean in
 * jsBean and updates the local copy whose location getLocalPath gives.
 */
package com.letv.leso.search;

import com.letv.core.log.Logger;
import com.letv.core.util.AppContext;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.leso.http.parameter.JsCheckParameter;
import com.letv.leso.http.request.JsCheckRequest;
import com.letv.leso.model.JsCheckBean;

import java.io.File;

public class JsCheckTool {

    private static JsCheckTool instance = null;
    static final Logger LOG = new Logger("CheckJsEnableTool");
    private final String fileName = "jscode.html";
    JsCheckBean jsBean;

    private JsCheckTool() {
    }

    /**
     * Created lazily; the class lock is taken only while instance is still null.
     */
    public static JsCheckTool getInstance() {
        if (instance == null) {
            synchronized (JsCheckTool.class) {
                if (instance == null) {
                    instance = new JsCheckTool();
                }
            }
        }
        return instance;
    }

    public static String getLocalPath() {
        // The script file lives in the app cache folder, e.g. <cacheDir>/jscode.html.
        return AppContext.getContext().getCacheDir().getAbsolutePath() + File.separator + "jscode.html";
    }

    public final void requestJsCode() {
        String localVersion = SharedPreferencesManager.getString("js_data", "js_version", "0");
        new JsCheckRequest(AppContext.getContext(), new JsCheckCallback(this, localVersion))
                .execute(new JsCheckParameter(localVersion).combineParams(), false);
    }
}
