// Stand-in for the Kotlin runtime's closeFinally, which ends a use block.
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableKt {
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            if (cause == null) {
                throw closeFailure;
            }
            cause.addSuppressed(closeFailure);
        }
    }
}
