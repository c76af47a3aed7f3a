/*
 * Public device fields; online starts false until a caller sets it.
 */
package com.torlavio.device;

public class DeviceInfo {
    public String id;
    public String model;
    public String name;
    public String mac;
    public String ip;
    public boolean online = false;
}
