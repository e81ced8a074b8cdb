package com.letv.coresdk.domain;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * IP polling for one domain: when the domain can't be reached, the same request goes to each of
 * its IPs in turn, and the IP that answered is used first from then on.
 */
public class DomainManager {
    private final String[] ips;
    private volatile String activeIp;

    DomainManager(String[] ips) {
        this.ips = ips == null ? new String[0] : ips;
    }

    /** The URLs to try for url, in order: the one that last worked first. */
    public List<String> getCandidateUrls(String url) {
        List<String> urls = new ArrayList<String>();
        String active = activeIp;
        urls.add(active == null ? url : withHost(url, active));
        if (active != null) {
            urls.add(url);
        }
        for (String ip : ips) {
            if (ip != null && ip.length() > 0 && !ip.equals(active)) {
                urls.add(withHost(url, ip));
            }
        }
        return urls;
    }

    /** Remembers the IP of a URL that answered; the domain itself clears it. */
    public void onSuccess(String url) {
        String authority = Uri.parse(url).getEncodedAuthority();
        String found = null;
        for (String ip : ips) {
            if (ip != null && ip.equals(authority)) {
                found = ip;
            }
        }
        activeIp = found;
    }

    static String withHost(String url, String host) {
        Uri uri = Uri.parse(url);
        return uri.buildUpon().encodedAuthority(host).build().toString();
    }
}
