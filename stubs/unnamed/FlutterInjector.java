// Stand-in for the Flutter engine's injector, which holds the shared FlutterLoader.
package unnamed;

public final class FlutterInjector {
    private static final FlutterInjector INSTANCE = new FlutterInjector();

    public final FlutterLoader flutterLoader = new FlutterLoader();

    public static FlutterInjector instance() {
        return INSTANCE;
    }
}
