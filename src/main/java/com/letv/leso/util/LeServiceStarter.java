package com.letv.leso.util;

import com.letv.core.util.AppContext;
import com.letv.pp.service.LeService;

/**
 * Starts the P2P acceleration service (LeService) on first use and gives the port of its local
 * proxy. The service looks for a running engine at 127.0.0.1:6990 first (LimitMinUtpVersion) and
 * only then loads its own.
 */
public final class LeServiceStarter {
    private static LeService service;

    private LeServiceStarter() {
    }

    public static synchronized long getServicePort() {
        if (service == null) {
            service = new LeService(false, true, true);
            service.startService(AppContext.getContext());
        }
        return service.getServicePort();
    }
}
