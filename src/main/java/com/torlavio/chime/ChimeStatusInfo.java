/*
 * Public fields for a device's status, time and message.
 */
package com.torlavio.chime;

public class ChimeStatusInfo {
    public String deviceId;
    public String status;
    public String time;
    public String message;
}
