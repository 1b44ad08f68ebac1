package platform;

import android.os.Build;

/** The API-level check PackageHelper uses (Play services basement 17 has no isAtLeastR). */
public final class ApiLevelChecker {
    public static boolean isApi30OrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }
}
