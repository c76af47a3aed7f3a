/*
 * Draws planar YUV video frames, a full-size Y plane plus half-width, half-height U and V planes,
 * on a two-triangle quad with OpenGL ES 2.0. The fragment shader converts to RGB and can remap
 * coordinates to correct lens distortion. The GL thread calls onSurfaceCreated to build the shader
 * program, then onSurfaceChanged to set the viewport and aspect scale, then onDrawFrame.
 * onDrawFrame takes frames from frameQueue, uploads the three planes as textures and builds a
 * projection from scale, zoom and pan offset. Before any frame is queued it draws a black 320x240
 * default image.
 */
package com.torlavio.remobell.ui.streaming;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import video.VideoFrame;

public final class MyGLRenderer implements GLSurfaceView.Renderer {

    /**
     * Sent as uType. 0 maps the quad straight onto the texture. 1 stretches each axis by the
     * square of the other and blacks out x outside -0.74 to 0.76. 2 applies the radial formula 1 +
     * k1·r² + k2·r⁴ to positions multiplied by the scale.
     */
    public int mapType;
    /**
     * Holds k1, k2 and scale for the shader. With the default {0, 0, 1}, modes 1 and 2 reduce to
     * the plain mapping of mode 0.
     */
    public final float[] lensK;
    /**
     * The visible window's edges may pan out to ±maxPan in quad units; the quad itself spans -1 to
     * 1.
     */
    public float maxPanX;
    public float maxPanY;
    /**
     * Holds VideoFrame objects. onDrawFrame drops at most one per draw and only peeks at the frame
     * it draws, so it never empties the queue and the last frame is redrawn until a newer one
     * arrives.
     */
    public final ConcurrentLinkedQueue frameQueue;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * updateScale reads these, so it must run again after they change for the aspect ratio to
     * follow.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * These are the half-extents of the visible window at zoom 1. updateScale makes one of them 1
     * and the other at least 1, so the whole quad fits and the spare space shows as black bars.
     */
    public float scaleX;
    public float scaleY;
    /**
     * setZoom keeps this between 1 and 3. The window's half-extent is scale divided by zoom.
     */
    public float zoom;
    /**
     * Pan of the window. It is subtracted from the horizontal bounds but added to the vertical
     * ones.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Half the surface size in pixels, divided by the matching scale.
     */
    public float viewHalfWidth;
    public float viewHalfHeight;
    public int textureYHandle;
    public int textureUHandle;
    public int textureVHandle;
    public int vertexPositionHandle;
    public int mvpMatrixHandle;

    public int programHandle;
    /**
     * Holds the Y, U and V textures in that order. Every draw deletes them and generates fresh
     * names.
     */
    public final int[] textureIds = new int[3];
    public final FloatBuffer vertexBuffer;
    public final float[] mvpMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];

    /**
     * Y is 0 and U and V are -128, which GL reads as unsigned 128. The shader then gives y = 1.164
     * × (0 − 0.0625) ≈ −0.07 and u, v ≈ 0, so every colour channel comes out at or below zero,
     * which is black.
     */
    public final byte[] defaultY;
    public final byte[] defaultU;
    public final byte[] defaultV;
    public final int frameWidth = 320;
    public final int frameHeight = 240;

    public final String vertexShaderSource =
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 VertexPosition;" +
                    "varying vec4 vPosition;" +
                    "void main(){" +
                    "vPosition = VertexPosition;" +
                    "gl_Position = uMVPMatrix * VertexPosition;" +
                    "}";

    /**
     * GLCoord2TextureCoord maps quad coordinates -1 to 1 onto texture 0 to 1 and flips y, so (-1,
     * 1) reaches texel (0, 0). Any pixel whose mapping falls outside 0 to 1 is painted black, as
     * are mode 1's side bands.
     */
    public final String fragmentShaderSource =
            "precision lowp float;" +
                    "uniform sampler2D Texture_Y;" +
                    "uniform sampler2D Texture_U;" +
                    "uniform sampler2D Texture_V;" +
                    "uniform int uType;" +
                    "uniform vec3 uLensK;" +
                    "varying vec4 vPosition;" +
                    "vec2 GLCoord2TextureCoord(vec2 glCoord){" +
                    "return glCoord*vec2(1.0,-1.0)/2.0 + vec2(0.5,0.5);" +
                    "}" +
                    "void main(){" +
                    "int type = uType;" +
                    "float k1 = uLensK.x;" +
                    "float k2 = uLensK.y;" +
                    "float scale = uLensK.z;" +
                    "vec2 vMapping;" +
                    "if(type == 0) {" +
                    "vMapping = GLCoord2TextureCoord(vPosition.xy);" +
                    "} else if(type == 1) {" +
                    "vec2 vPos = vPosition.xy;" +
                    "vMapping = vPos.xy;" +
                    "vMapping.x = vMapping.x + (vPos.y*vPos.y)*vPos.x*-k1;" +
                    "vMapping.y = vMapping.y + (vPos.x*vPos.x)*vPos.y*-k2;" +
                    "vMapping = GLCoord2TextureCoord(vMapping);" +
                    "} else if(type == 2) {" +
                    "vec2 vPos = vPosition.xy*scale;" +
                    "float ru2 = vPos.x*vPos.x+vPos.y*vPos.y;" +
                    "float conv = 1.0+k1*ru2+k2*pow(ru2, 2.0);" +
                    "vMapping = GLCoord2TextureCoord(vPos*conv);" +
                    "}" +
                    "float y = 1.164 * (texture2D(Texture_Y, vMapping).r - 0.0625);" +
                    "float u = texture2D(Texture_U, vMapping).r - 0.5;" +
                    "float v = texture2D(Texture_V, vMapping).r - 0.5;" +
                    "float b = y + (2.018 * u);" +
                    "float g = y - (0.813 * v) - (0.391 * u);" +
                    "float r = y + (1.596 * v);" +
                    "vec4 texture = vec4(r,g,b,1.0);" +
                    "if(vMapping.x > 1.00 || vMapping.x < 0.00 || vMapping.y > 1.00 || vMapping.y < 0.00){" +
                    "texture = vec4(0.0, 0.0, 0.0, 1.0);" +
                    "}" +
                    "if(type == 1 && (vPosition.x > 0.76 || vPosition.x < -0.74)){" +
                    "texture = vec4(0.0, 0.0, 0.0, 1.0);" +
                    "}" +
                    "gl_FragColor = texture;" +
                    "}";

    public MyGLRenderer() {
        this.lensK = new float[]{0.0f, 0.0f, 1.0f};

        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.zoom = 1.0f;
        this.maxPanX = 1.0f;
        this.maxPanY = 1.0f;
        this.frameQueue = new ConcurrentLinkedQueue();

        // 6 vertices × 3 floats × 4 bytes gives 72 bytes. The buffer is direct and in native byte
        // order so GL can read it.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(6 * 3 * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();

        // The two triangles together cover the square from -1 to 1 at z = 0.
        float[] vertices = {
                1f, 1f, 0f, -1f, 1f, 0f, 1f, -1f, 0f,
                -1f, 1f, 0f, -1f, -1f, 0f, 1f, -1f, 0f
        };

        floatBuffer.put(vertices);
        floatBuffer.position(0);
        this.vertexBuffer = floatBuffer;

        this.defaultY = new byte[320 * 240];
        this.defaultU = new byte[(320 / 2) * (240 / 2)];
        this.defaultV = new byte[(320 / 2) * (240 / 2)];

        Arrays.fill(this.defaultY, (byte) 0);
        Arrays.fill(this.defaultU, (byte) -128);
        Arrays.fill(this.defaultV, (byte) -128);

        this.frameQueue.clear();
    }

    // Unknown (zero) video sizes fall back to a 1280x720 aspect ratio.
    public final void updateScale() {
        int vWidth = (this.videoWidth > 0 && this.videoHeight > 0) ? this.videoWidth : 1280;
        int vHeight = (this.videoWidth > 0 && this.videoHeight > 0) ? this.videoHeight : 720;

        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.maxPanY = 1.0f;
        this.maxPanX = 1.0f;

        // Example: 1280x720 video on a 1080x1920 surface. 1280·1920 = 2457600 is greater than
        // 720·1080 = 777600, so scaleY = 3.16 and the image gets bars above and below. With both
        // surface sizes still 0, the else branch computes 0/0 and gives NaN.
        if ((vWidth * this.surfaceHeight) > (vHeight * this.surfaceWidth)) {
            this.scaleY = (float) (vWidth * this.surfaceHeight) / (vHeight * this.surfaceWidth);
        } else {
            this.scaleX = (float) (vHeight * this.surfaceWidth) / (vWidth * this.surfaceHeight);
        }

        this.viewHalfWidth = (this.surfaceWidth / 2.0f) / this.scaleX;
        this.viewHalfHeight = (this.surfaceHeight / 2.0f) / this.scaleY;
    }

    /**
     * Example: with scaleX 1, zoom 2 and maxPanX 1, halfX is 0.5. Then x = 0.8 reaches 1.3 and is
     * pulled back to 0.5. When the half-extent is at least maxPan, as at zoom 1, the offset is
     * forced to 0.
     */
    public final void clampOffset(float x, float y) {
        float newX = x, newY = y;
        float halfX = this.scaleX / this.zoom, halfY = this.scaleY / this.zoom;

        if (halfX >= this.maxPanX) newX = 0.0f;
        else if ((x + halfX) > this.maxPanX) newX = this.maxPanX - halfX;
        else if ((x - halfX) < -this.maxPanX) newX = halfX - this.maxPanX;

        if (halfY >= this.maxPanY) newY = 0.0f;
        else if ((y + halfY) > this.maxPanY) newY = this.maxPanY - halfY;
        else if ((y - halfY) < -this.maxPanY) newY = halfY - this.maxPanY;

        this.offsetX = newX;
        this.offsetY = newY;
    }

    /**
     * Binds to whichever texture unit is active and uploads width × height single-byte samples.
     * data must hold at least that many bytes. New texture names start with default parameters, so
     * these are set on every upload.
     */
    public final void uploadTexture(int textureIndex, int width, int height, byte[] data) {
        GLES20.glBindTexture(3553, this.textureIds[textureIndex]);
        GLES20.glTexImage2D(3553, 0, 6409, width, height, 0, 6409, 5121, ByteBuffer.wrap(data));
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10241, 9728);
        GLES20.glTexParameteri(3553, 10240, 9728);
    }

    public final void setZoom(float zoom) {
        // Example: a request of 5 becomes 3 and 0.5 becomes 1. The offset is clamped again so that
        // zooming out cannot leave the window past an edge.
        this.zoom = Math.max(1.0f, Math.min(zoom, 3.0f));
        this.clampOffset(this.offsetX, this.offsetY);
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        GLES20.glClear(16384);
        final ConcurrentLinkedQueue frameQueue = this.frameQueue;
        int queueSize = frameQueue.size();

        if (queueSize > 0) {
            GLES20.glDeleteTextures(3, this.textureIds, 0);
            GLES20.glGenTextures(3, this.textureIds, 0);

            // With a backlog, the oldest frame is dropped first. For example, with 3 queued, one
            // is polled, the next is drawn and 2 stay queued.
            if (queueSize > 1) frameQueue.poll();

            VideoFrame frame = (VideoFrame) frameQueue.peek();
            if (frame != null) {
                byte[] yData = frame.yData;
                int width = frame.width;
                int height = frame.height;

                uploadTexture(0, width, height, yData);
                // The chroma planes are half the frame's width and height, rounded down by integer
                // division.
                uploadTexture(1, width / 2, height / 2, frame.uData);
                uploadTexture(2, width / 2, height / 2, frame.vData);
            }
        } else {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glDeleteTextures(3, this.textureIds, 0);
            GLES20.glGenTextures(3, this.textureIds, 0);

            int fw = this.frameWidth;
            int fh = this.frameHeight;

            uploadTexture(0, fw, fh, this.defaultY);
            uploadTexture(1, fw / 2, fh / 2, this.defaultU);
            uploadTexture(2, fw / 2, fh / 2, this.defaultV);
        }

        GLES20.glUseProgram(this.programHandle);

        // Locations are looked up on every draw in the program that onSurfaceCreated linked.
        this.vertexPositionHandle = GLES20.glGetAttribLocation(this.programHandle, "VertexPosition");
        this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.vertexPositionHandle, 3, 5126, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.vertexPositionHandle);

        this.textureYHandle = GLES20.glGetUniformLocation(this.programHandle, "Texture_Y");
        // Each plane goes on its own texture unit, and glUniform1i points the matching sampler at
        // unit 0, 1 or 2.
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.textureIds[0]);
        GLES20.glUniform1i(this.textureYHandle, 0);

        this.textureUHandle = GLES20.glGetUniformLocation(this.programHandle, "Texture_U");
        GLES20.glActiveTexture(33985);
        GLES20.glBindTexture(3553, this.textureIds[1]);
        GLES20.glUniform1i(this.textureUHandle, 1);

        this.textureVHandle = GLES20.glGetUniformLocation(this.programHandle, "Texture_V");
        GLES20.glActiveTexture(33986);
        GLES20.glBindTexture(3553, this.textureIds[2]);
        GLES20.glUniform1i(this.textureVHandle, 2);

        int uType = GLES20.glGetUniformLocation(this.programHandle, "uType");
        GLES20.glUniform1i(uType, this.mapType);

        int uLensK = GLES20.glGetUniformLocation(this.programHandle, "uLensK");
        GLES20.glUniform3fv(uLensK, 1, this.lensK, 0);

        this.mvpMatrixHandle = GLES20.glGetUniformLocation(this.programHandle, "uMVPMatrix");
        float[] mvpMatrix = this.mvpMatrix;

        Matrix.setIdentityM(mvpMatrix, 0);

        // The eye sits at z = 3 and the near plane is at distance 3, so these bounds are exactly
        // the quad coordinates that stay visible. Example: scaleX 1, zoom 2 and offsetX 0.5 give
        // left -1 and right 0, which shows the left half of the image.
        float right = this.scaleX / this.zoom - this.offsetX;
        float left = -(this.scaleX / this.zoom) - this.offsetX;
        float top = this.scaleY / this.zoom + this.offsetY;
        float bottom = -(this.scaleY / this.zoom) + this.offsetY;

        Matrix.frustumM(this.projectionMatrix, 0, left, right, bottom, top, 3.0f, 7.0f);
        Matrix.setLookAtM(this.viewMatrix, 0, 0.0f, 0.0f, 3.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);

        Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.viewMatrix, 0);
        GLES20.glUniformMatrix4fv(this.mvpMatrixHandle, 1, false, mvpMatrix, 0);

        // Draws the six vertices of vertexBuffer as the two triangles of the quad.
        GLES20.glDrawArrays(4, 0, 6);
        GLES20.glDisableVertexAttribArray(this.vertexPositionHandle);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
        // The scale is recomputed for the new size; zoom and offset are kept as they were.
        this.updateScale();
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1.0f);
        GLES20.glEnable(2884);

        this.programHandle = GLES20.glCreateProgram();

        int vs = GLES20.glCreateShader(35633);
        GLES20.glShaderSource(vs, this.vertexShaderSource);
        GLES20.glCompileShader(vs);
        GLES20.glAttachShader(this.programHandle, vs);

        int fs = GLES20.glCreateShader(35632);
        GLES20.glShaderSource(fs, this.fragmentShaderSource);
        GLES20.glCompileShader(fs);
        GLES20.glAttachShader(this.programHandle, fs);

        GLES20.glLinkProgram(this.programHandle);
    }

}
