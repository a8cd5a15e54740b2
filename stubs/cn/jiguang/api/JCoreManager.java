// Stand-in for the JPush core (cn.jiguang.api.JCoreManager): SDK settings have no effect without the push service.
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

public class JCoreManager {
    public static void setSDKConfigs(Context context, Bundle bundle) {
    }
}
