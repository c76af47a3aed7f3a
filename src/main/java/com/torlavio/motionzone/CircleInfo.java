/*
 * Holds an index, which starts at -1 until setIndex runs, and an x/y position that defaults to 0,
 * 0.
 */
package com.torlavio.motionzone;

public class CircleInfo {
    private int index = -1;

    private float posX;
    private float posY;

    public int getIndex() {
        return index;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setIndex( int i) {
        index = i;
    }

    public void setPosition(float x, float y) {
        posX = x;
        posY = y;
    }
}
