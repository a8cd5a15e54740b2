/*
 * Reads the installed version name through SystemUtil, using the application instance as the
 * context.
 */
package com.solbeto.aiyanote.untils;

import com.solbeto.aiyanote.BaseApplication;

/**
 * The app's own version.
 */
public class AppUtil {

    public static String getVersionName() {
        return SystemUtil.getLocalVersionName(BaseApplication.getInstance());
    }
}
