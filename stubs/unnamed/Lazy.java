// Stand-in for the Kotlin runtime's Lazy.
package unnamed;

public interface Lazy {
    Object getValue();
}
