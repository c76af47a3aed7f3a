package app.util;

/** common.Equality (checks and equality) under this name. */
public class ObjectCompare extends common.Equality {
}
