package jvmutil;

/** common.Equality (checks and equality) under this name. */
public class Preconditions extends common.Equality {
}
