/*
 * Looks up one hostname on a background thread while the caller waits up to one second, returning
 * null if no address arrived in time or the lookup failed.
 */
package com.peldatia.android.linedeco.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * <pre>
 * 별도 쓰레드에서 DNS 쿼리를 수행하고 최대 1초간 결과를 기다린다.
 * </pre>
 */
class HostResolverThread extends Thread {
    private String hostName = null;
    /**
     * volatile so the address written in run() is visible to the waiting caller.
     */
    private volatile InetAddress address = null;

    final DnsResolver owner;

    HostResolverThread(DnsResolver owner) {
        this.owner = owner;
    }

    public InetAddress resolve(String hostname) {

        if (!hostname.equalsIgnoreCase(hostName)) {
            hostName = hostname;
            address = null;
            start();

            try {
                join(1000);
            } catch (InterruptedException e) {
            }
        }

        return address;
    }

    @Override
    public void run() {
        try {
            address = InetAddress.getByName(hostName);
        } catch (UnknownHostException e) {

        }
    }

}
