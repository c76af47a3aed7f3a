/*
 * A no-argument callback that acts on an InformationDetailActivity according to kind. Kind 0 asks
 * the companion to remove the device, passing true, and every other kind finishes the activity
 * with a result. Every kind then returns Unit.
 */
package app.infodetail;

import com.torlavio.remobell.ui.information.InformationDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityCallback extends Lambda implements Function0 {

  public final int kind;

  public final InformationDetailActivity activity;

  public ActivityCallback(InformationDetailActivity activity, int kind) {
    super(0);
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0:
        InformationDetailActivity.Companion.removeDevice(activity, true);
        break;
      case 1:
        int intResult = InformationDetailActivity.DEFAULT_MODE;
        activity.finishWithResult();
        break;
      // Kinds such as 2 or -1 land here and behave exactly like kind 1.
      default:
        int intRes = InformationDetailActivity.DEFAULT_MODE;
        activity.finishWithResult();
        break;
    }
    return Unit.INSTANCE;
  }
}
