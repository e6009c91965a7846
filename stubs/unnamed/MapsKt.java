// Stand-in for the Kotlin runtime's mapOf: a map in the pairs' order.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapsKt {
    public static Map<Object, Object> mapOf(Pair[] pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
