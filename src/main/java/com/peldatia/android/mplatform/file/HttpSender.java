package com.peldatia.android.mplatform.file;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.peldatia.android.mplatform.error.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * Blocking HTTP POST helpers. Network calls like these can't run on the main thread on Android, so
 * callers need a worker thread.
 */
public class HttpSender {
    public static final String tag = HttpSender.class.getSimpleName();

    /**
     * Posts code, then the file bytes, then lineRemain as one request body. A null URL or missing
     * file gives INVALID_PARAM. A status other than 200, or a failure before a status is read,
     * gives NETWORK_ERR. SUCCESS needs the JSON body's "code" to be "0"; anything else is
     * SERVER_ERR.
     */
    public static ResultCode sendFile(String downUrl, File file, String code, String lineRemain) {

        if (downUrl == null) {
            Log.d(tag, "sendFile Err : targetURL is null");
            return ResultCode.INVALID_PARAM;
        }

        if (file == null || file.exists() == false) {
            Log.d(tag, "sendFile Err : invalid file");
            return ResultCode.INVALID_PARAM;
        }

        HttpURLConnection conn = null;

        // Stays -1 when an exception comes before the status is read, which maps to NETWORK_ERR.
        int resultCode = -1;
        String responseCode = "-1";

        try {
            conn = openConnection(downUrl);

            // writeFile rethrows its failures, so an incomplete body never reaches the status
            // check.
            writeFile(conn, file, code, lineRemain);

            resultCode = conn.getResponseCode();

            if (resultCode == HttpURLConnection.HTTP_OK) {
                responseCode = readResponse(conn);
                responseCode = parseResultCode(responseCode);
            }

        } catch (Throwable tr) {
            ErrorReporter.report(tr);

        } finally {
            // Runs on every path, including after an exception.
            if (conn != null) conn.disconnect();
        }

        Log.d(tag, "send result : from header_" + resultCode + " / from body_" + responseCode);

        return resultCode != HttpURLConnection.HTTP_OK ? ResultCode.NETWORK_ERR :
                (PlatformStringUtils.isNullOrEmpty(responseCode) == false && responseCode.contentEquals("0"))
                        ? ResultCode.SUCCESS : ResultCode.SERVER_ERR;
    }

    private static String readResponse(HttpURLConnection conn) throws IOException {

        InputStream is = conn.getInputStream();

        int ch;
        byte[] readBuf = new byte[256];
        StringBuilder sb = new StringBuilder();

        while ((ch = is.read(readBuf)) >= 0) {
            sb.append(new String(readBuf, 0, ch));
        }

        return sb.toString();
    }

    private static HttpURLConnection openConnection(String targetUrl) throws IOException {

        URL url = new URL(targetUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        conn.setRequestProperty("Accept-Encoding", "");

        // Needed before getOutputStream can send a request body.
        conn.setDoOutput(true);
        conn.setUseCaches(false);

        conn.setRequestMethod("POST");

        conn.setRequestProperty("Content-Type", "application/json");
        // Allows 30 s to establish the connection, and 30 s for each read of the reply.
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);

        return conn;
    }

    /**
     * Gives the "code" field of the JSON reply. It gives "-1" for an empty body, empty or
     * unparsable JSON, or no "code" key. "-1" never equals "0", so these end as SERVER_ERR.
     */
    private static String parseResultCode(String ret) {
        if (PlatformStringUtils.isNullOrEmpty(ret)) return "-1";

        Map<String, Object> map = JsonUtils.parseJsonToMap(ret);
        if (map == null || map.isEmpty()) { return "-1"; }

        String code = (String) map.get("code");

        return code == null ? "-1" : code;
    }

    /**
     * stream 에 file  write
     */
    private static void writeFile(HttpURLConnection conn, File file, String code, String lineRemain) {

        OutputStream os = null;
        FileInputStream fis = null;

        if (conn == null || file == null || file.exists() == false) {
            Log.d(tag, "sendBody err : invalid parameter");
            return;
        }

        try {

            os = conn.getOutputStream();

            // The parts are written back to back with no separator, so code and lineRemain must
            // carry whatever wraps the file content.
            if (PlatformStringUtils.isNullOrEmpty(code) == false) {
                os.write(code.getBytes());
                os.flush();
            }

            fis = new FileInputStream(file);
            int nRead;
            byte[] b = new byte[4096];

            while ((nRead = fis.read(b)) != -1) {
                os.write(b, 0, nRead);
            }
            os.flush();

            if (PlatformStringUtils.isNullOrEmpty(lineRemain) == false) {
                os.write(lineRemain.getBytes());
                os.flush();
            }

        } catch (Throwable tr) {
            throw new RuntimeException(tr);

        } finally {
            // The file stream is closed before the request stream.
            try {
                if (fis != null) fis.close();
                if (os != null) os.close();
            } catch (Throwable tr) {
                ErrorReporter.report(tr);
            }
        }
    }

    /**
     * Checks URL syntax only and opens no connection. Null gives false.
     */
    public static boolean isValidUrl(String url) {
        if (url != null) {
            try {
                new URL(url);
                return true;

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True only when a mobile, Wi-Fi or Ethernet network is connected. Other network types are
     * ignored.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (null == context) {
            return false;
        }
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            return false;
        }
        NetworkInfo[] mNetworkInfo = mConnectivityManager.getAllNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.length > 0) {
            for (NetworkInfo aMNetworkInfo : mNetworkInfo) {
                if (aMNetworkInfo == null) {
                    continue;
                }
                switch (aMNetworkInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                    case ConnectivityManager.TYPE_WIFI:
                    case ConnectivityManager.TYPE_ETHERNET:
                        if (aMNetworkInfo.isConnected()) {
                            return true;
                        }
                        break;
                }

            }
        }
        return false;
    }

    /**
     * Same result rules as sendFile, with header, body and footer as the request body. A null body
     * fails inside the try and yields NETWORK_ERR.
     */
    public static ResultCode sendData(String targetUrl, String body, String header, String footer) {
        if (targetUrl == null) {
            Log.d(tag, "sendFile Err : targetURL is null");
            return ResultCode.INVALID_PARAM;
        }

        OutputStream os = null;
        HttpURLConnection conn = null;

        int resultCode = -1;
        String responseCode = "-1";

        try {
            conn = openConnection(targetUrl);

            os = conn.getOutputStream();

            if (PlatformStringUtils.isNullOrEmpty(header) == false) {
                os.write(header.getBytes());
                os.flush();
            }

            os.write(body.getBytes());

            os.flush();

            if (PlatformStringUtils.isNullOrEmpty(footer) == false) {
                os.write(footer.getBytes());
                os.flush();
            }

            resultCode = conn.getResponseCode();

            if (resultCode == HttpURLConnection.HTTP_OK) {
                responseCode = readResponse(conn);
                responseCode = parseResultCode(responseCode);
            }

        } catch (Throwable tr) {
            ErrorReporter.report(tr);

        } finally {
            try {
                if (os != null) os.close();
                if (conn != null) conn.disconnect();
            } catch (Throwable tr) {
                ErrorReporter.report(tr);
            }
        }

        Log.d(tag, "send result : from header_" + resultCode + " / from body_" + responseCode);

        return resultCode != HttpURLConnection.HTTP_OK ? ResultCode.NETWORK_ERR :
                (PlatformStringUtils.isNullOrEmpty(responseCode) == false && responseCode.contentEquals("0"))
                        ? ResultCode.SUCCESS : ResultCode.SERVER_ERR;
    }
}
