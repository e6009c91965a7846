// Stand-in for the Kotlin runtime's Result helpers.
package kotlin;

public final class ResultKt {
    public static Object createFailure(Throwable exception) {
        return new Result.Failure(exception);
    }
}
