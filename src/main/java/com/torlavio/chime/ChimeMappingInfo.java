/*
 * Public fields pairing a sound file, name and key with alternates.
 */
package com.torlavio.chime;

public class ChimeMappingInfo {
    public String soundFile;
    public String soundName;
    public String soundKey;

    public String alternateName;
    public String alternateKey;
}
