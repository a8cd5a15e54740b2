// Stand-in for the JPush core (cn.jiguang.api.utils.JCollectionAuth): the privacy consent for the push
// SDK's data collection; nothing is collected here.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
