package util;

/** common.Equality (checks and equality) under this name. */
public class WindowInsetsUtils extends common.Equality {
}
