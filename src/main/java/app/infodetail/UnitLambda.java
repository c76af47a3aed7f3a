package app.infodetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument function whose every kind only returns Unit, so invoking any instance has no other
 * effect.
 */
public final class UnitLambda extends Lambda implements Function0 {

  /**
   * Only selects a switch branch in invoke. Since all branches agree, changing it changes nothing.
   */
  public final int kind;

  /**
   * Thirty shared instances, kinds 0 through 29, all built with arity 0, so callers can reuse them
   * instead of allocating.
   */
  public static final UnitLambda INSTANCE_0 = new UnitLambda(0, 0);
  public static final UnitLambda INSTANCE_1 = new UnitLambda(0, 1);
  public static final UnitLambda INSTANCE_2 = new UnitLambda(0, 2);
  public static final UnitLambda INSTANCE_3 = new UnitLambda(0, 3);
  public static final UnitLambda INSTANCE_4 = new UnitLambda(0, 4);
  public static final UnitLambda INSTANCE_5 = new UnitLambda(0, 5);
  public static final UnitLambda INSTANCE_6 = new UnitLambda(0, 6);
  public static final UnitLambda INSTANCE_7 = new UnitLambda(0, 7);
  public static final UnitLambda INSTANCE_8 = new UnitLambda(0, 8);
  public static final UnitLambda INSTANCE_9 = new UnitLambda(0, 9);
  public static final UnitLambda INSTANCE_10 = new UnitLambda(0, 10);
  public static final UnitLambda INSTANCE_11 = new UnitLambda(0, 11);
  public static final UnitLambda INSTANCE_12 = new UnitLambda(0, 12);
  public static final UnitLambda INSTANCE_13 = new UnitLambda(0, 13);
  public static final UnitLambda INSTANCE_14 = new UnitLambda(0, 14);
  public static final UnitLambda INSTANCE_15 = new UnitLambda(0, 15);
  public static final UnitLambda INSTANCE_16 = new UnitLambda(0, 16);
  public static final UnitLambda INSTANCE_17 = new UnitLambda(0, 17);
  public static final UnitLambda INSTANCE_18 = new UnitLambda(0, 18);
  public static final UnitLambda INSTANCE_19 = new UnitLambda(0, 19);
  public static final UnitLambda INSTANCE_20 = new UnitLambda(0, 20);
  public static final UnitLambda INSTANCE_21 = new UnitLambda(0, 21);
  public static final UnitLambda INSTANCE_22 = new UnitLambda(0, 22);
  public static final UnitLambda INSTANCE_23 = new UnitLambda(0, 23);
  public static final UnitLambda INSTANCE_24 = new UnitLambda(0, 24);
  public static final UnitLambda INSTANCE_25 = new UnitLambda(0, 25);
  public static final UnitLambda INSTANCE_26 = new UnitLambda(0, 26);
  public static final UnitLambda INSTANCE_27 = new UnitLambda(0, 27);
  public static final UnitLambda INSTANCE_28 = new UnitLambda(0, 28);
  public static final UnitLambda INSTANCE_29 = new UnitLambda(0, 29);

  /**
   * The arity is passed to Lambda as given. The shared instances use 0, which matches the
   * no-argument invoke.
   */
  public UnitLambda(int arity, int kind) {
    super(arity);
    this.kind = kind;
  }

  @Override
  public Object invoke() {
    // Every case and the fallback return the same value, so kinds outside 0 to 29 behave exactly
    // like the listed ones.
    switch (kind) {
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
    return Unit.INSTANCE;
  }
}
