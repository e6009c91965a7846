/*
 * Builds the error for a channel that gives no reply: code channel-error, the channel name quoted
 * in the message, and empty-string details.
 */
package dev.sytetia.workmanager.pigeon;

public final class WorkmanagerApiPigeonUtils {
  public static final WorkmanagerApiPigeonUtils INSTANCE = new WorkmanagerApiPigeonUtils();

  private WorkmanagerApiPigeonUtils() {}

  public FlutterError createConnectionError(String channelName) {
    return new FlutterError("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", "");
  }
}
