package dev.sytetia.workmanager.pigeon;

import io.flutter.plugin.common.StandardMessageCodec;

/** The messages here carry only standard values, so the standard codec serves as it is. */
public class WorkmanagerApiPigeonCodec extends StandardMessageCodec {
}
