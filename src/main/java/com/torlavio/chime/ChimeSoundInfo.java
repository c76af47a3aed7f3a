/*
 * Public fields holding a sound's title, key and file name.
 */
package com.torlavio.chime;

public class ChimeSoundInfo {
    public String title;
    public String key;
    public String fileName;
}
