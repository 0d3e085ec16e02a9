/*
 * Callback contract through which a download reports its progress, a failure or its completion.
 */
package com.galnelio.createmusic.home.util;

public interface DownloadProgressCallBack {
  void onProgress(int progress);
  void onError(Throwable e);
  void onComplete();
}
