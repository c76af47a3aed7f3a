package jvmutil;

/** The tagged logger (debug/warning/error) under this name: see app.util.LogUtil. */
public class TagLogger extends app.util.LogUtil {
}
