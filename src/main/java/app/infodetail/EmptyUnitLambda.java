/*
 * A set of shared no-argument callbacks that do nothing and return Unit. The four INSTANCE fields
 * differ only in kind, and invoke returns Unit.INSTANCE for every kind, including any outside 0 to
 * 3, so they work as interchangeable no-ops.
 */
package app.infodetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyUnitLambda extends Lambda implements Function0 {

  public final int kind;

  public static final EmptyUnitLambda INSTANCE_0 = new EmptyUnitLambda(0, 0);
  public static final EmptyUnitLambda INSTANCE_1 = new EmptyUnitLambda(0, 1);
  public static final EmptyUnitLambda INSTANCE_2 = new EmptyUnitLambda(0, 2);
  public static final EmptyUnitLambda INSTANCE_3 = new EmptyUnitLambda(0, 3);

  /**
   * arity goes to Lambda; all shared instances pass 0, matching Function0.
   */
  public EmptyUnitLambda(int arity, int kind) {
    super(arity);
    this.kind = kind;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0: return Unit.INSTANCE;
      case 1: return Unit.INSTANCE;
      case 2: return Unit.INSTANCE;
      case 3: return Unit.INSTANCE;
    }
    return Unit.INSTANCE;
  }
}
