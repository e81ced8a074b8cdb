/*
 * Common base for the requests in this package. It routes each request's domain through a shared
 * DomainManager and splits parsing into parse followed by checkData, throwing when the check
 * fails. A subclass that overrides parseData itself replaces that path; here only MainCardRequest
 * uses it.
 */
package com.letv.leso.http.request;

import android.content.Context;

import com.letv.coresdk.task.DataLoader;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainManagerFactory;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.http.dao.GlobalUrlConfig;

/**
 * 网络请求公共request
 */
public abstract class LesoHttpCommonRequest<T> extends DataLoader {

    public LesoHttpCommonRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    protected DomainManager getHttpDomainManager(BaseUrlBuilder requestUrl) {
        // A null builder gives no manager; otherwise the factory is asked for the manager of the
        // builder's source domain, with GlobalUrlConfig.letvCommonDomainIps passed along.
        return requestUrl == null ? null : DomainManagerFactory.getInstance().getDomainManager(requestUrl.getSourceDomain(), GlobalUrlConfig.letvCommonDomainIps);
    }

    @Override
    public LetvBaseBean<T> parseData(String data) throws Exception {
        LetvBaseBean<T> bean = parse(data);
        // A failed check leaves parseData as a thrown Exception rather than a returned bean.
        if (!checkData(bean)) {
            throw new Exception("check data is invalid");
        }
        return bean;
    }

    /**
     * Default accepts every bean, null included.
     */
    protected boolean checkData(LetvBaseBean<T> bean) {
        return true;
    }

    // 子类重写以解析返回数据
    protected LetvBaseBean<T> parse(String data) {
        // Returns null, which the default checkData accepts, so a subclass that overrides neither
        // hook yields a null bean.
        return null;
    }
}
