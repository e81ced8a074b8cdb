package com.letv.coresdk.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * One DomainManager per source domain.
 */
public final class DomainManagerFactory {
    private static final DomainManagerFactory instance = new DomainManagerFactory();
    private final Map<String, DomainManager> managers = new HashMap<String, DomainManager>();
    private String[] defaultIps;

    private DomainManagerFactory() {
    }

    public static DomainManagerFactory getInstance() {
        return instance;
    }

    /** The addresses of a domain that names none of its own: the app's common IPs. */
    public synchronized void setDefaultIps(String[] ips) {
        defaultIps = ips;
    }

    /**
     * The manager of domain; ips (or the default ones when null) are its fallback addresses, taken
     * when it is first asked for.
     */
    public synchronized DomainManager getDomainManager(String domain, String[] ips) {
        DomainManager manager = managers.get(domain);
        if (manager == null) {
            manager = new DomainManager(ips != null ? ips : defaultIps);
            managers.put(domain, manager);
        }
        return manager;
    }
}
