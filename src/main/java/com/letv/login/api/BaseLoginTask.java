/*
 * Base for the login API tasks. Subclasses supply parseResponse and the request URL. This class
 * chooses the domain manager, reports the IP polling status from LoginManager, and filters parsed
 * responses.
 */
package com.letv.login.api;

import android.content.Context;

import com.letv.coresdk.task.DataLoader;
import com.letv.coresdk.domain.DomainManagerFactory;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.login.manager.LoginManager;

public abstract class BaseLoginTask<T> extends DataLoader
{
    public BaseLoginTask(final Context context, final ResponseCallback responseCallback) {
        super(context, responseCallback);
    }
    
    /**
     * Returns null by default, which makes parseData throw; subclasses override it with a JSON
     * parse.
     */
    protected LetvBaseBean<T> parseResponse(final String s) {
        return null;
    }
    
    @Override
    protected DomainManager getHttpDomainManager(final BaseUrlBuilder requestUrl) {
        if (requestUrl == null) {
            return null;
        }
        return DomainManagerFactory.getInstance().getDomainManager(requestUrl.getSourceDomain(), LoginManager.getExtraArgs());
    }
    
    @Override
    protected boolean getStatusForIpPolling() {
        if (LoginManager.isInitialized()) {
            return LoginManager.isAutoLoginEnabled();
        }
        return LoginManager.isAutoLoginPending();
    }
    
    @Override
    public LetvBaseBean<T> parseData(final String s) throws Exception {
        final LetvBaseBean<T> response = this.parseResponse(s);
        // A null response, or a successful one with invalid data, throws; a failed response is
        // returned as is.
        if (response != null && (!response.isSuccess() || response.isDataValid())) {
            return response;
        }
        throw new Exception("check data and data is invalid");
    }
}
