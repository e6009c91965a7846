// Stand-in for the Kotlin runtime's Array.toList.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArrayConversions {
    public static List<String> toList(String[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
