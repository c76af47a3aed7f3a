package auth.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class SignInScopes {
  /**
   * Set once in the static block below; every reader shares this one instance, built with argument
   * 0.
   */
  public static final InformationDetailCallback defaultOptions;

  // Client keys and scopes are created but not kept; only the first callback is stored.
  static {
    new Api.ClientKey<>();
    new Api.ClientKey<>();
    defaultOptions = new InformationDetailCallback(0);
    new InformationDetailCallback(1);
    new Scope("profile");
    new Scope("email");
  }
}
