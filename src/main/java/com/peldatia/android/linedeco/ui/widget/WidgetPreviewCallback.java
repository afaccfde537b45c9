/*
 * Opens the matching preview screen once a widget file check completes. Weather widgets go to the
 * weather preview and every other type to the clock preview. The launch intent carries the pack as
 * JSON, and carries the download path only when the widget differs from the one stored in
 * preferences for its type. The result returns under request code 105.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Intent;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.FileCheckCallback;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidget;
import com.peldatia.android.linedeco.ui.widget.clock.ClockWidgetPreviewActivity;
import com.peldatia.android.linedeco.ui.widget.weather.WeatherWidgetPreviewActivity;
import com.peldatia.android.linedeco.util.DecoUtils;

class WidgetPreviewCallback
        implements FileCheckCallback {

    final WidgetPackDetailActivity activity;
    final BaseWidget widget;

    WidgetPreviewCallback(final WidgetPackDetailActivity activity, final BaseWidget widget) {
        this.activity = activity;
        this.widget = widget;
    }

    @Override
    public void onMissing() {

    }

    @Override
    public void onChecked(boolean isFileExist) {
        Intent intent;
        if (widget.getWidgetType().equals(WidgetType.WEATHER)) {
            intent = new Intent(activity, WeatherWidgetPreviewActivity.class);
        } else {
            intent = new Intent(activity, ClockWidgetPreviewActivity.class);
        }

        // FLAG_ACTIVITY_CLEAR_TOP reuses a preview instance already in the task and closes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 현재 적용된 위젯이 아닐 때만 다운로드 경로를 넘긴다.
        if (PreferenceHelper.getWidgetSeq(widget.getWidgetType()) != widget.getWidgetSeq()) {
            intent.putExtra("path", widget.getDownloadPath());
        }

        // The whole pack is serialized with DecoUtils.toJson and passed as a string extra under
        // baseWidgetPack.
        intent.putExtra("baseWidgetPack", DecoUtils.toJson(activity.widgetPack));

        activity.startActivityForResult(intent, 105);
    }
}
