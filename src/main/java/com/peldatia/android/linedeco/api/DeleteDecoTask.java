/*
 * Deletes, on an AsyncTask background thread, every row of the given DAO's table whose named
 * column equals a string value. doInBackground hands off to deleteRows, which builds the condition
 * with DecoDbHelper.assignString and always returns null.
 */
package com.peldatia.android.linedeco.api;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.db.DecoDbHelper;

class DeleteDecoTask extends AsyncTask
{
    final AppRecommendDao dao;
    final String value;
    final String whereColumn;

    DeleteDecoTask(AppRecommendDao dao, String whereColumn, String value)
    {
        super();
        this.dao = dao;
        this.whereColumn = whereColumn;
        this.value = value;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return deleteRows((Void[])params);
    }

    protected String deleteRows(Void... params)
    {
        String s = DecoDbHelper.assignString(whereColumn, value);
        LineDecoApplication.database.delete(dao.getTableName(), s, null);
        return null;
    }
}
