// Stand-in for com.hikvision.netsdk.INT_PTR (Hikvision device SDK, not served): an int passed by reference.
package com.hikvision.netsdk;

public class INT_PTR {
    public int iValue;
}
