package com.ht.mediaplayer;

/**
 * Instances are passed as out to getVideoFrameData and getAudioFrameData.
 */
public class MyClass {
    public int width;  //建议在 jni 中已经做好初始化 0
    public int height; //建议在 jni 中已经做好初始化 0
    public int data_size;  //建议在 jni 中已经做好初始化 0
}
