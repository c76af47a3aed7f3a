/*
 * Holds one serializable event record and derives media file names from it. Each name joins a
 * directory from MyType, the member number from OpenApi, the camera id and the raw time string, so
 * the local and cloud names of one event differ only in directory and extension.
 */
package com.torlavio.cloudfile;

import com.torlavio.my.MyFn;
import com.torlavio.my.MyType;
import com.torlavio.openApi.OpenApi;

import java.io.Serializable;

public class EventInfo implements Serializable {
    public String id;
    public String camId;
    public String type;
    public String title;
    public String content;
    public String time;
    /**
     * Starts at 0, and the flags below start false until a caller assigns them.
     */
    public int level = 0;
    public boolean read = false;
    public boolean deleted = false;
    // HomeActivity's list: picked for deletion, thumbnail download running, media addresses of the row
    public boolean selected = false;
    public boolean downloading = false;
    public String fileUrl = "";
    public String thumbUrl = "";
    public String fileInfo;

    /**
     * time is parsed as yyyyMMddHHmmssSSS, 17 digits; a null or empty time returns "" without
     * calling the formatter.
     */
    public String formatTime(String fmt) {
        if (time == null || time.equals("")) {
            return "";
        }
        return MyFn.formatDateString(time, "yyyyMMddHHmmssSSS", fmt);
    }

    /**
     * Example: member M, camera c1 and time T give appDir followed by event_img_M_c1_T.jpg.
     */
    public String getLocalImagePath() {
        StringBuffer sb = new StringBuffer();
        sb.append(MyType.appDir);
        sb.append("event_img_");
        sb.append(OpenApi.getMemNo());
        sb.append("_");
        sb.append(camId);
        sb.append("_");
        sb.append(time);
        sb.append(".jpg");
        return sb.toString();
    }

    public String getLocalVideoPath() {
        StringBuffer sb = new StringBuffer();
        sb.append(MyType.appDir);
        sb.append("event_video_");
        sb.append(OpenApi.getMemNo());
        sb.append("_");
        sb.append(camId);
        sb.append("_");
        sb.append(time);
        sb.append(".mp4");
        return sb.toString();
    }

    /**
     * Unlike the other three builders, this returns a name with no extension, so the caller adds
     * one.
     */
    public String getCloudImagePrefix() {
        StringBuffer sb = new StringBuffer();
        sb.append(MyType.appDataDir);
        sb.append("event_img_");
        sb.append(OpenApi.getMemNo());
        sb.append("_");
        sb.append(camId);
        sb.append("_");
        sb.append(time);
        return sb.toString();
    }

    public String getCloudVideoPath() {
        StringBuffer sb = new StringBuffer();
        sb.append(MyType.appDataDir);
        sb.append("event_video_");
        sb.append(OpenApi.getMemNo());
        sb.append("_");
        sb.append(camId);
        sb.append("_");
        sb.append(time);
        sb.append(".mp4");
        return sb.toString();
    }
}
