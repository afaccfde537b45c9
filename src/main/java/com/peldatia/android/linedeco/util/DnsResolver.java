package com.peldatia.android.linedeco.util;

import java.net.InetAddress;
import java.util.HashMap;

/**
 * <pre>
 * 호스트명을 추출해 (DNS 쿼리)
 * 호스트명에 대한 ip 주소를 반환하는 유틸리티 클래스.
 * 조회된 주소는 캐시된다.
 * </pre>
 *
 */
public class DnsResolver {

    /**
     * The cache is shared by all instances and holds only successful lookups. A failed or
     * timed-out host is queried again on the next call.
     */
    private static HashMap<String, InetAddress> addressCache = new HashMap<String, InetAddress>();

    public InetAddress resolve(String hostname) {
        InetAddress address = addressCache.get(hostname);

        if (address == null) {
            // 생성 후 호출한다.
            HostResolverThread thread = new HostResolverThread(this);
            address = thread.resolve(hostname);
            if (address != null) {
                addressCache.put(hostname, address);
            }
        }

        return address;
    }
}
