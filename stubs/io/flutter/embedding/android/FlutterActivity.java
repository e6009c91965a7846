// Stand-in for the Flutter engine's host activity; the engine itself is not rebuilt here.
package io.flutter.embedding.android;

import android.app.Activity;

/**
 * Empty here; Flutter's FlutterActivity hosts the engine's UI.
 */
public class FlutterActivity extends Activity {
}
