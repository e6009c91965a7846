// Stand-in for the Kotlin runtime's Unit: the single value of a call that returns nothing.
package kotlin;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {}
}
