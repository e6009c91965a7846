// Stand-in for the Kotlin function type (Result) -> Unit that a caller hands in for a reply.
package unnamed;

import kotlin.Result;

public interface ReplyCallback {
    void invoke(Result result);
}
