/*
 * Public fields describing a plan; enabled defaults to true.
 */
package com.torlavio.cloudplan;

public class CloudPlanInfo {
    public String planId;
    public String planName;
    public String planType;
    public String price;
    public String expireTime;

    public boolean enabled = true;
}
