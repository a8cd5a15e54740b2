// Replacement for the XXPermissions library (com.hjq.permissions): invisible fragment that asks the
// Android permission API and hands the answer to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static int sNextCode = 1;
    private List<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private int requestCode;

    public static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        // Codes come from a counter masked to 0..255, so a code can be reused after 256 launches,
        // while the library draws a random code that is not already in use.
        fragment.requestCode = sNextCode++ & 0xff;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions" + fragment.requestCode)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissions == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish();
            return;
        }
        if (requestCode < 0) return;
        Set<String> platform = new LinkedHashSet<>();
        for (String p : permissions) platform.addAll(XXPermissions.platformPermissions(p));
        int code = requestCode;
        requestCode = -1;
        requestPermissions(platform.toArray(new String[0]), code);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] names, int[] results) {
        finish();
    }

    private void finish() {
        Activity activity = getActivity();
        if (activity == null || permissions == null) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String p : permissions) {
            if (XXPermissions.isGranted(activity, p)) {
                granted.add(p);
            } else {
                denied.add(p);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String pp : XXPermissions.platformPermissions(p)) {
                        if (!XXPermissions.isGranted(activity, pp) && !activity.shouldShowRequestPermissionRationale(pp)) {
                            never = true;
                        }
                    }
                }
            }
        }
        List<String> all = permissions;
        permissions = null;
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, true, callback);
        } else {
            interceptor.deniedPermissionRequest(activity, all, denied, never, callback);
            if (!granted.isEmpty()) interceptor.grantedPermissionRequest(activity, all, granted, false, callback);
        }
        interceptor.finishPermissionRequest(activity, all, false, callback);
    }
}
