package com.torlavio.device;

/**
 * Plain data holder. Every field starts null until the caller assigns it.
 */
public class AlarmInfo {
    public String id;
    public String type;
    public String content;
    public String time;
}
