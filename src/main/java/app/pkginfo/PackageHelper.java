/*
 * Wraps a Context's PackageManager to look up package and application info. It also tells whether
 * the app making the current binder call is an instant app.
 */
package app.pkginfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.wrappers.InstantApps;

import androidx.core.os.BuildCompat;

public final class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public final boolean isCallerInstantApp() {
        String callerPackage;
        // A calling uid equal to this process's uid means the call is in-process or not a binder
        // call, so the check applies to this app itself.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantApps.isInstantApp(this.context);
        }
        // On Android R and later, the caller's uid is mapped to a package name. A null name, or an
        // older release, gives false.
        if (BuildCompat.isAtLeastR() && (callerPackage = this.context.getPackageManager().getNameForUid(Binder.getCallingUid())) != null) {
            return this.context.getPackageManager().isInstantApp(callerPackage);
        }
        return false;
    }

    /**
     * Flags come first here, the reverse of PackageManager's order. A package that is not
     * installed throws NameNotFoundException.
     */
    public final PackageInfo getPackageInfo(int packageInfoFlag, String appIdentifier) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(appIdentifier, packageInfoFlag);
    }

    public final ApplicationInfo getApplicationInfo(int applicationInfoFlag, String appIdentifier) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(appIdentifier, applicationInfoFlag);
    }
}
