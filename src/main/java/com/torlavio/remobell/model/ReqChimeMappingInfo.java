/*
 * Four mutable string slots, each starting empty; no other behavior.
 */
package com.torlavio.remobell.model;

public final class ReqChimeMappingInfo {
    public String firstValue = "";
    public String secondValue = "";
    public String thirdValue = "";
    public String fourthValue = "";
}
