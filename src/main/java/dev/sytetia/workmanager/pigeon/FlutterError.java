/*
 * Lets a failed channel call travel as a Throwable inside a Result failure; the message goes to
 * Throwable, while code and details stay readable through the getters.
 */
package dev.sytetia.workmanager.pigeon;

/** An error that the Flutter side reports, or that a channel gives: a code, a message and details. */
public final class FlutterError extends Throwable {
  private final String code;
  private final Object details;

  public FlutterError(String code, String message, Object details) {
    super(message);
    this.code = code;
    this.details = details;
  }

  public String getCode() {
    return code;
  }

  public Object getDetails() {
    return details;
  }
}
