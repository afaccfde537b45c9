/*
 * Records, off the main thread, the current time as executeTime on the row of the DAO's table that
 * matches a package name. updateExecuteTime first checks through dao.exists that such a row
 * exists. Unknown packages are left untouched and no row is inserted. The task result is always
 * null.
 */
package com.peldatia.android.linedeco.api;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.peldatia.android.linedeco.LineDecoApplication;

class UpdateExecuteTimeTask extends AsyncTask
{
    final AppRecommendDao dao;
    final String packageName;

    UpdateExecuteTimeTask(AppRecommendDao dao, String packageName)
    {
        super();
        this.dao = dao;
        this.packageName = packageName;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return updateExecuteTime((Void[])params);
    }

    protected String updateExecuteTime(Void... params)
    {
        if(dao.exists("packageName", packageName))
        {
            ContentValues contentvalues = new ContentValues();
            // Milliseconds since the epoch, as returned by System.currentTimeMillis.
            contentvalues.put("executeTime", Long.valueOf(System.currentTimeMillis()));
            LineDecoApplication.database.update(dao.getTableName(), contentvalues, dao.buildWhere("packageName", packageName), null);
        }
        return null;
    }
}
