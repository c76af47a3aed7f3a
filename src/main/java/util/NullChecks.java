package util;

/** app.runtime.Checks (Kotlin's null checks) under this name. */
public class NullChecks extends app.runtime.Checks {
}
