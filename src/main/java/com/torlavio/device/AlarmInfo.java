package com.torlavio.device;

/**
 * A device alarm on HomeActivity (type "rssi_bad"): the device's id, model code and name.
 * Every field starts null until the caller assigns it.
 */
public class AlarmInfo {
    public String deviceId;
    public String type;
    public String model;
    public String name;
}
