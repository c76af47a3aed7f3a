/*
 * Holds one model entry: a name plus int ids for title and image.
 */
package com.torlavio.model;

public class ModelInfo {
    public String modelName;
    public int title;
    public int imageResId;
}
