package app.support;

import android.opengl.Matrix;

/**
 * Helpers that transform texture-coordinate matrices in place.
 */
public abstract class GlMatrixHelper {

    /**
     * Rotates the given matrix around the center of texture coordinates.
     */
    public static void rotateAroundCenter(float degrees, float[] m) {
        // Note Matrix.*M has confusing semantics: The last multiplied matrix operates first in
        // matrix multiplication.
        Matrix.translateM(m, 0, 0.5f, 0.5f, 0);
        // Matrix.*M post-multiplies, so the -0.5 translate acts first and the rotation pivots on
        // (0.5, 0.5).
        Matrix.rotateM(m, 0, degrees, 0, 0, 1);
        Matrix.translateM(m, 0, -0.5f, -0.5f, 0);
    }

    /**
     * Flips the given matrix vertically around the center of texture coordinates.
     */
    public static void flipVertically(float[] m) {
        // Note Matrix.*M has confusing semantics: The last multiplied matrix operates first in
        // matrix multiplication.
        Matrix.translateM(m, 0, 0, 0.5f, 0);
        // Between the translates, y maps to 1 - y, e.g. 0.25 → 0.75.
        Matrix.scaleM(m, 0, 1, -1, 1);
        Matrix.translateM(m, 0, -0.0f, -0.5f, 0);
    }

}
