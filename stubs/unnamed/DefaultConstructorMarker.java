// Stand-in for the Kotlin runtime's marker of a constructor with default arguments.
package unnamed;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {}
}
