package unnamed;

import android.app.ApplicationExitInfo;

public final class ExitInfoHelper {
    public static ApplicationExitInfo cast(Object raw) {
        return (ApplicationExitInfo) raw;
    }
}
