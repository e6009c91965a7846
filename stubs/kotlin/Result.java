// Stand-in for kotlin-stdlib's Result, which it replaces on the classpath: a value, or a Failure
// that holds the exception. kotlin-stdlib compiles box-impl and constructor-impl under names that
// Java source cannot call. ResultKt.createFailure builds this Failure.
package kotlin;

/**
 * No equals here, unlike Kotlin's Result, which compares wrapped values.
 */
public final class Result {
    private final Object value;

    private Result(Object value) {
        this.value = value;
    }

    public static Result box_impl(Object value) {
        return new Result(value);
    }

    public static Object constructor_impl(Object value) {
        return value;
    }

    public Object getOrNull() {
        return value instanceof Failure ? null : value;
    }

    public Throwable exceptionOrNull() {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
