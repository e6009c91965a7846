// Stand-in for the Kotlin runtime's unsynchronized lazy: runs the supplier once, on the first getValue.
package unnamed;

import java.util.function.Supplier;

public final class UnsafeLazy implements Lazy {
    private Supplier<?> supplier;
    private Object value;

    public UnsafeLazy(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object getValue() {
        if (supplier != null) {
            value = supplier.get();
            supplier = null;
        }
        return value;
    }
}
