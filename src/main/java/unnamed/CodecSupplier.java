package unnamed;

import kotlin.jvm.functions.Function0;

import dev.sytetia.workmanager.pigeon.WorkmanagerFlutterApi;

/** The supplier that a lazy delegate runs; its number picks what it supplies. */
public final class CodecSupplier implements Function0<Object> {
    private final int id;

    public CodecSupplier(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        switch (id) {
            case 11:
                return WorkmanagerFlutterApi.provideCodec();
            default:
                throw new IllegalStateException("No supplier " + id);
        }
    }
}
