/*
 * Callback contract for an ad's lifecycle: load, show, click and close events, failures, and two
 * default timeout values.
 */
package com.quanoren.config;

import com.quanoren.placement.api.HDSADError;

public interface AdEventListener {
   int DEFAULT_LOAD_TIMEOUT = 20000;
   int DEFAULT_SHOW_TIMEOUT = 10000;

   void onFailed(HDSADError error);

   void onClicked();

   void onShow();

   void onClose();

   void onLoaded();

   void onShowFail();
}
