/*
 * Runs on its own thread and sends one login report with no retry beyond the retry policy. The URL
 * holds a fixed event id, the OS, the source screen, locale, country and the lower-cased server
 * mode. Each install type comes from LoginAppInfo. Any exception while building or sending is
 * logged and dropped.
 */
package com.peldatia.android.linedeco.feature;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volleyextend.DefaultRetryPolicy;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.util.logging.AppLog;

final class ReportRequest implements Runnable {

    final Context context;
    final String from;

    ReportRequest(Context context, String from) {
        this.context = context;
        this.from = from;
    }

    @Override
    public void run() {
        try {
            PackageManager pm = context.getPackageManager();
            String url = "http://analytics.example:10080/analytics/write?_EventID_=DecoLoginMethodReport";
            url += "&OS=a";
            url += "&From=" + from;
            url += "&Locale=" + ApiManager.getLanguage();
            url += "&Country=" + ApiManager.getCountry();
            url += "&Phase=" + ServerMode.getCurrent().toString().toLowerCase();
            // Adds one parameter per listed app, for example "&FB=NONE" when that package is not
            // installed.
            for (LoginAppInfo app : LoginReporter.loginApps) {
                url += "&" + app.getLabel() + "=" + app.getInstallType(pm);
            }
            AppLog.debug("LoginMethodReporter", url);

            // A new queue is made for each report and stopped in both the success and error
            // listeners, so its threads end once the single request finishes.
            final com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
            com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(0, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            queue.stop();
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(com.android.volley.VolleyError error) {
                            queue.stop();
                        }
                    });
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
            queue.add(request);
        } catch (Exception ex) {
            AppLog.error("LoginMethodReporter", "error", ex);
        }
    }
}
