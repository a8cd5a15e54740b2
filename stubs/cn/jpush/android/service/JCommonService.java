// Stand-in for the JPush Android SDK (cn.jpush.android.service.JCommonService): the service the push
// core binds to keep its connection; without the core it does nothing and allows no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
