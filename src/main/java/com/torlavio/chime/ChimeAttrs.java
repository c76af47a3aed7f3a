/*
 * Holds one debug level and converts it to and from text such as debug:0, so
 * parse(toDebugString()) restores the same level.
 */
package com.torlavio.chime;

public class ChimeAttrs {
    public int level = 0;

    public boolean isSameAs(ChimeAttrs a) {
        return (level == a.level);
    }

    public String toDebugString() {
        StringBuffer sb = new StringBuffer();

        sb.append("debug");
        sb.append(":");
        sb.append(Integer.toString(level));

        return sb.toString();
    }

    /**
     * Pairs without exactly one colon, or with another key, are skipped; a non-numeric debug value
     * throws NumberFormatException.
     */
    public void parse(String s) {
        // E.g. debug:0
        String pairs[] = s.split(",");
        for (String p: pairs) {
            String var[] = p.split(":");
            if (var.length != 2) {
                continue;
            }
            if (var[0].equalsIgnoreCase("debug")) {
                level = Integer.parseInt(var[1]);
            }
        }
    }
}
