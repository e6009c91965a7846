// Stand-in for the Kotlin runtime's listOf, which builds a message's argument list.
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class MessageArgs {
    public static List<Object> of(Object first, Object second) {
        return Arrays.asList(first, second);
    }
}
