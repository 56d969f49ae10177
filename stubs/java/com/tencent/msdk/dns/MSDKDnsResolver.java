package com.tencent.msdk.dns;

import android.content.Context;

import java.net.InetAddress;

/**
 * Stand-in for Tencent's HTTPDNS SDK resolver (not served by any registry): the two members the app calls,
 * init and getAddrByName, which here resolves with the JVM's own resolver (InetAddress) and answers the
 * addresses as "ip;ip", or "" when the name does not resolve.
 */
public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing with the context in this stub. The SDK's init sets up its HTTPDNS client.
     */
    public void init(Context context) {
    }

    public String getAddrByName(String domain) {
        StringBuilder ips = new StringBuilder();
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if (ips.length() > 0) ips.append(';');
                ips.append(address.getHostAddress());
            }
        } catch (Exception e) {
            return "";
        }
        return ips.toString();
    }
}
