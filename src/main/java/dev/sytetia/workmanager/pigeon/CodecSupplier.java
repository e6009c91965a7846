/*
 * invoke returns WorkmanagerFlutterApi.provideCodec() for id 11 and throws IllegalStateException
 * for any other id, so a wrong number surfaces at first use rather than at construction.
 */
package dev.sytetia.workmanager.pigeon;

import kotlin.jvm.functions.Function0;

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
