/*
 * Describes a sign-in options value with no settings of its own, shared through INSTANCE.
 */
package auth.signin;

import com.google.android.gms.common.internal.Objects;

import api.SignInOptions;

import java.util.Arrays;

/** Default options for performing a sign-in request. */
public final class DefaultSignInOptions implements SignInOptions {

  /** Shared DefaultSignInOptions instance. */
  public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof DefaultSignInOptions)) {
      return false;
    }
    // Every compared pair is null, so any two DefaultSignInOptions instances are equal.
    return Objects.equal(null, null)
        && Objects.equal(null, null)
        && Objects.equal(null, null)
        && Objects.equal(null, null)
        && Objects.equal(null, null);
  }

  @Override
  public final int hashCode() {
    // The array holds only constants, so every instance hashes to the same value, which keeps
    // hashCode consistent with equals.
    Object[] objects = new Object[9];
    objects[0] = Boolean.FALSE;
    objects[1] = Boolean.FALSE;
    objects[2] = null;
    objects[3] = Boolean.FALSE;
    objects[4] = Boolean.FALSE;
    objects[5] = null;
    objects[6] = null;
    objects[7] = null;
    objects[8] = null;
    return Arrays.hashCode(objects);
  }
}
