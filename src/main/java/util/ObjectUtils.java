package util;

/** common.Equality (checks and equality) under this name. */
public class ObjectUtils extends common.Equality {
}
