/*
 * Sets the night bits of the app's resource configuration from SystemNightMode.nightMode(), but
 * only when that value is 1 or 2 and the device runs below Android S; any other value leaves the
 * configuration untouched.
 */
package com.pririmex.digital.theming;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import unnamed.SystemNightMode;

public class AppNightMode {

  public void makeNightAware(Context context) {
    int nightModeFromSystemProperties = SystemNightMode.nightMode();
    // 2 = night mode forced on, 1 = night mode forced off
    if((nightModeFromSystemProperties == 2 || nightModeFromSystemProperties == 1) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
      Configuration appConfig = context.getResources().getConfiguration();
      int currentFlag = SystemNightMode.nightMode();
      // Clearing the night mask first matters, since OR-ing YES or NO over the old bits could
      // leave both set.
      appConfig.uiMode = appConfig.uiMode & ~Configuration.UI_MODE_NIGHT_MASK;
      if (currentFlag == 2) {
        appConfig.uiMode = appConfig.uiMode | Configuration.UI_MODE_NIGHT_YES;
      } else if (currentFlag == 1) {
        appConfig.uiMode = appConfig.uiMode | Configuration.UI_MODE_NIGHT_NO;
      }
      context.getResources()
          .updateConfiguration(appConfig, context.getResources().getDisplayMetrics());
    }
  }
}
