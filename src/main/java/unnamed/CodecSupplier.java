package unnamed;

import java.util.function.Supplier;

import dev.sytetia.workmanager.pigeon.WorkmanagerFlutterApi;

/** The supplier that a lazy delegate runs; its number picks what it supplies. */
public final class CodecSupplier implements Supplier<Object> {
    private final int id;

    public CodecSupplier(int id) {
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 11:
                return WorkmanagerFlutterApi.provideCodec();
            default:
                throw new IllegalStateException("No supplier " + id);
        }
    }
}
