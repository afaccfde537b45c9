package com.peldatia.android.linedeco.util;

import android.app.Application;

import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * 간단한 CrashReporter 클래스.
 * <pre>
 * NELO2 프레임워크를 이용한 특정 예외발생시 (예: 시스템 부담 등)
 * 표준 예외로그와 동시에 보고서를 전송하도록 지원하는 클래스.
 *
 * 로그로서 특정 예외 메시지를 보고할 경우 사용.
 *
 * 이용시 현재는 `sendReport` 로 메시지를 보냄.
 *
 * </pre>
 *
 */
public class CrashReporter {
    
    /**
     * CrashReport 를 전송하기 위한 Reporter 의 초기화를 수행하도록 한다.
     *
     * @param application The application reference
     * @param projectName The project name
     * @param projectVersion The project version
     * @param userId The user id
     * @return The result
     */
    public static boolean initCrashReporter(Application application, String projectName, String projectVersion, String userId) {
        // Returns false before any reporter call when application, projectName or projectVersion
        // is null. userId may be null.
        if (application == null || projectVersion == null || projectName == null)
            return false;

        /** 로그 수집 서버 주소 */
        com.nhncorp.nelo2.android.s.a(application, "log-collector.example", 10006, projectVersion, projectName, userId);
        com.nhncorp.nelo2.android.s.b(LineDecoApplication.isDebuggable());
        com.nhncorp.nelo2.android.s.a(com.nhncorp.nelo2.android.e.SLIENT);
        com.nhncorp.nelo2.android.s.a(com.nhncorp.nelo2.android.t.ALL);
        // 2 * 1024 * 1024 is 2,097,152.
        com.nhncorp.nelo2.android.s.a(2 * 1024 * 1024);
        return true;
    }

    /**
     * CrashReports 클래스를 통해 보고하도록 한다.
     *
     * NELO2 초기화 결과가 true 를 리턴할때만.
     *
     * @param key The RetryKey
     * @param crashReportMessage 보고할 메시지
     * @return The CrashReporter initialized result
     */
    public static boolean sendReport(RetryKey key, String crashReportMessage) {
        // This is the only path that returns false. A message dropped by RetryCounter still
        // returns true.
        if (!com.nhncorp.nelo2.android.s.b())
            return false;

        // Messages are tagged with the key's label, so Volley and VolleyTimeout share the tag
        // "Volley".
        if (RetryCounter.shouldRetry(key))
            com.nhncorp.nelo2.android.s.a(RetryCounter.getLabelFor(key), crashReportMessage);

        return true;
    }

}
