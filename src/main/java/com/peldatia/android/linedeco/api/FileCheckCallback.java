/*
 * Result of checking a widget file. onChecked gets true when the file was already present before
 * any download and false after a download; onMissing means no file.
 */
package com.peldatia.android.linedeco.api;

public interface FileCheckCallback {
  public void onChecked(boolean isApkInstallLaunch);

  public void onMissing();
}
