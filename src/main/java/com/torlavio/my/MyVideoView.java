/*
 * A VideoView that, once it knows the video's pixel size, measures itself to the largest box with
 * that aspect ratio inside the space it is offered.
 */
package com.torlavio.my;

import com.torlavio.remobell.rtspUtils.MyLog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

    public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
            super(context, attrs);
    }

    private int videoWidth;
    private int videoHeight;

    /**
     * Only stores the size. Nothing here starts a new measure pass, so the size takes effect at
     * the next layout.
     */
    public void setVideoSize(int width, int height) {
            this.videoWidth = width;
            this.videoHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = getDefaultSize(videoWidth, widthMeasureSpec);
            int height = getDefaultSize(videoHeight, heightMeasureSpec);

            if (videoWidth > 0 && videoHeight > 0) {
                    // Cross-multiplying compares the two ratios without division. For a 1920x1080
                    // video in a 1080x1920 space, 1920*1920 > 1080*1080, so height becomes
                    // 1080*1080/1920 = 607, with integer division dropping the .5.
                    if (videoWidth * height > width * videoHeight) { 
                            height = width * videoHeight / videoWidth;
                    } else if (videoWidth * height < width * videoHeight) {
                            width = height * videoWidth / videoHeight;
                    } 
            }

            MyLog.debug("MyVideoView", "Setting size width:" + width + " height:" + height);
            setMeasuredDimension(width, height);
    }
}
