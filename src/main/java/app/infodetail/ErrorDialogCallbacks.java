/*
 * Holds thirty shared no-op callbacks as Kotlin Function0 objects, plus named aliases for
 * error-dialog follow-ups grouped by feature. Every instance is created once, during class
 * initialization, with arity 0 and its own kind. Each alias is the very same object as one
 * INSTANCE_n field, so comparing an alias with its INSTANCE_n by reference gives true. Callers
 * pass an instance wherever a () -> Unit action is expected. Invoking it returns Unit.INSTANCE and
 * reads or changes no state, so one instance can be handed to any number of dialogs.
 */
package app.infodetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * A no-argument function whose every kind only returns Unit, so invoking any instance has no other
 * effect.
 */
public final class ErrorDialogCallbacks extends Lambda implements Function0 {

  /**
   * Only selects a switch branch in invoke. Since all branches agree, changing it changes nothing.
   */
  public final int kind;

  /**
   * Thirty shared instances, kinds 0 through 29, all built with arity 0, so callers can reuse them
   * instead of allocating.
   */
  public static final ErrorDialogCallbacks INSTANCE_0 = new ErrorDialogCallbacks(0, 0);
  /**
   * Arguments are (arity, kind) in that order; swapping them would give INSTANCE_5, for example,
   * an arity of 5 while invoke still takes no argument.
   */
  public static final ErrorDialogCallbacks INSTANCE_1 = new ErrorDialogCallbacks(0, 1);
  public static final ErrorDialogCallbacks INSTANCE_2 = new ErrorDialogCallbacks(0, 2);
  public static final ErrorDialogCallbacks INSTANCE_3 = new ErrorDialogCallbacks(0, 3);
  public static final ErrorDialogCallbacks INSTANCE_4 = new ErrorDialogCallbacks(0, 4);
  public static final ErrorDialogCallbacks INSTANCE_5 = new ErrorDialogCallbacks(0, 5);
  public static final ErrorDialogCallbacks INSTANCE_6 = new ErrorDialogCallbacks(0, 6);
  public static final ErrorDialogCallbacks INSTANCE_7 = new ErrorDialogCallbacks(0, 7);
  public static final ErrorDialogCallbacks INSTANCE_8 = new ErrorDialogCallbacks(0, 8);
  public static final ErrorDialogCallbacks INSTANCE_9 = new ErrorDialogCallbacks(0, 9);
  public static final ErrorDialogCallbacks INSTANCE_10 = new ErrorDialogCallbacks(0, 10);
  public static final ErrorDialogCallbacks INSTANCE_11 = new ErrorDialogCallbacks(0, 11);
  public static final ErrorDialogCallbacks INSTANCE_12 = new ErrorDialogCallbacks(0, 12);
  public static final ErrorDialogCallbacks INSTANCE_13 = new ErrorDialogCallbacks(0, 13);
  public static final ErrorDialogCallbacks INSTANCE_14 = new ErrorDialogCallbacks(0, 14);
  public static final ErrorDialogCallbacks INSTANCE_15 = new ErrorDialogCallbacks(0, 15);
  public static final ErrorDialogCallbacks INSTANCE_16 = new ErrorDialogCallbacks(0, 16);
  public static final ErrorDialogCallbacks INSTANCE_17 = new ErrorDialogCallbacks(0, 17);
  public static final ErrorDialogCallbacks INSTANCE_18 = new ErrorDialogCallbacks(0, 18);
  public static final ErrorDialogCallbacks INSTANCE_19 = new ErrorDialogCallbacks(0, 19);
  public static final ErrorDialogCallbacks INSTANCE_20 = new ErrorDialogCallbacks(0, 20);
  public static final ErrorDialogCallbacks INSTANCE_21 = new ErrorDialogCallbacks(0, 21);
  public static final ErrorDialogCallbacks INSTANCE_22 = new ErrorDialogCallbacks(0, 22);
  public static final ErrorDialogCallbacks INSTANCE_23 = new ErrorDialogCallbacks(0, 23);
  public static final ErrorDialogCallbacks INSTANCE_24 = new ErrorDialogCallbacks(0, 24);
  public static final ErrorDialogCallbacks INSTANCE_25 = new ErrorDialogCallbacks(0, 25);
  public static final ErrorDialogCallbacks INSTANCE_26 = new ErrorDialogCallbacks(0, 26);
  public static final ErrorDialogCallbacks INSTANCE_27 = new ErrorDialogCallbacks(0, 27);
  public static final ErrorDialogCallbacks INSTANCE_28 = new ErrorDialogCallbacks(0, 28);
  public static final ErrorDialogCallbacks INSTANCE_29 = new ErrorDialogCallbacks(0, 29);
  // The error dialogs' follow-up actions of the information screens, under the names their handlers use.
  public static final ErrorDialogCallbacks CHIME_RSSI_WAS_ERROR = INSTANCE_0, CHIME_RSSI_NETWORK_ERROR = INSTANCE_1, CHIME_RSSI_HTTP_ERROR = INSTANCE_2;
  /**
   * Static fields are initialized in declaration order, so these aliases must stay below the
   * INSTANCE fields they read; moved above them, the simple-name references would be illegal
   * forward references and fail to compile. Each feature takes three consecutive kinds in the
   * order was, network, http, so TIMEZONE_HTTP_ERROR is INSTANCE_5 with kind 5.
   */
  public static final ErrorDialogCallbacks TIMEZONE_WAS_ERROR = INSTANCE_3, TIMEZONE_NETWORK_ERROR = INSTANCE_4, TIMEZONE_HTTP_ERROR = INSTANCE_5;
  public static final ErrorDialogCallbacks TIMEZONE_CHANGE_WAS_ERROR = INSTANCE_6, TIMEZONE_CHANGE_NETWORK_ERROR = INSTANCE_7, TIMEZONE_CHANGE_HTTP_ERROR = INSTANCE_8;
  public static final ErrorDialogCallbacks FIRMWARE_WAS_ERROR = INSTANCE_9, FIRMWARE_NETWORK_ERROR = INSTANCE_10, FIRMWARE_HTTP_ERROR = INSTANCE_11;
  public static final ErrorDialogCallbacks RSSI_WAS_ERROR = INSTANCE_12, RSSI_NETWORK_ERROR = INSTANCE_13, RSSI_HTTP_ERROR = INSTANCE_14;
  public static final ErrorDialogCallbacks PAID_CLOUD_WAS_ERROR = INSTANCE_15, PAID_CLOUD_NETWORK_ERROR = INSTANCE_16, PAID_CLOUD_HTTP_ERROR = INSTANCE_17;
  public static final ErrorDialogCallbacks CLOUD_DELETE_WAS_ERROR = INSTANCE_18, CLOUD_DELETE_NETWORK_ERROR = INSTANCE_19, CLOUD_DELETE_HTTP_ERROR = INSTANCE_20;
  /**
   * WEB_AUTH takes four kinds, 21 to 24, because of its extra EMPTY_TOKEN case. That shifts the
   * DELETE group to 25 through 27 and leaves 28 and 29 for the two INFORMATION_FRAGMENT aliases.
   */
  public static final ErrorDialogCallbacks WEB_AUTH_EMPTY_TOKEN = INSTANCE_21, WEB_AUTH_WAS_ERROR = INSTANCE_22, WEB_AUTH_NETWORK_ERROR = INSTANCE_23;
  public static final ErrorDialogCallbacks WEB_AUTH_HTTP_ERROR = INSTANCE_24, DELETE_WAS_ERROR = INSTANCE_25, DELETE_NETWORK_ERROR = INSTANCE_26;
  public static final ErrorDialogCallbacks DELETE_HTTP_ERROR = INSTANCE_27, INFORMATION_FRAGMENT_IS_NETWORK_ERROR = INSTANCE_28, INFORMATION_FRAGMENT_IS_HTTP_ERROR = INSTANCE_29;

  /**
   * The arity is passed to Lambda as given. The shared instances use 0, which matches the
   * no-argument invoke.
   */
  public ErrorDialogCallbacks(int arity, int kind) {
    // Java requires the super call first; Lambda keeps the arity, which is what getArity reports
    // for this object.
    super(arity);
    // kind is final, so an instance's branch is fixed once construction ends.
    this.kind = kind;
  }

  /**
   * Function0 is implemented as a raw type, so invoke returns Object; Kotlin callers that see the
   * object as () -> Unit receive Unit.INSTANCE.
   */
  @Override
  public Object invoke() {
    // Every case and the fallback return the same value, so kinds outside 0 to 29 behave exactly
    // like the listed ones.
    switch (kind) {
      // Each case returns at once, so no case falls through into the next.
      case 0: return Unit.INSTANCE;
      case 1: return Unit.INSTANCE;
      case 2: return Unit.INSTANCE;
      case 3: return Unit.INSTANCE;
      case 4: return Unit.INSTANCE;
      case 5: return Unit.INSTANCE;
      case 6: return Unit.INSTANCE;
      case 7: return Unit.INSTANCE;
      case 8: return Unit.INSTANCE;
      case 9: return Unit.INSTANCE;
      case 10: return Unit.INSTANCE;
      case 11: return Unit.INSTANCE;
      case 12: return Unit.INSTANCE;
      case 13: return Unit.INSTANCE;
      case 14: return Unit.INSTANCE;
      case 15: return Unit.INSTANCE;
      case 16: return Unit.INSTANCE;
      case 17: return Unit.INSTANCE;
      case 18: return Unit.INSTANCE;
      case 19: return Unit.INSTANCE;
      case 20: return Unit.INSTANCE;
      case 21: return Unit.INSTANCE;
      case 22: return Unit.INSTANCE;
      case 23: return Unit.INSTANCE;
      case 24: return Unit.INSTANCE;
      case 25: return Unit.INSTANCE;
      case 26: return Unit.INSTANCE;
      case 27: return Unit.INSTANCE;
      case 28: return Unit.INSTANCE;
      case 29: return Unit.INSTANCE;
    }
    // The switch has no default label, so this return is needed for the method to compile; it is
    // what kinds such as 30 or -1 reach.
    return Unit.INSTANCE;
  }
}
