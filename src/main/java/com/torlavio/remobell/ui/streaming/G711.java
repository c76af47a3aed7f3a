/*
 * Encodes one linear PCM sample as an 8-bit G.711 mu-law code. It biases the magnitude by 132,
 * finds its segment, keeps four mantissa bits and folds the sign into the final XOR mask.
 */
package com.torlavio.remobell.ui.streaming;

public class G711 {
    public static final int[] segmentEnds = {255, 511, 1023, 2047, 4095, 8191, 16383, 32767};

    public static int encodeMuLaw(int pcm) {
        int mask;
        if (pcm < 0) {
            pcm = 132 - pcm;
            mask = 0x7F;
        } else {
            pcm += 132;
            mask = 0xFF;
        }

        int seg = 8;
        for (int i = 0; i < segmentEnds.length; i++) {
            if (pcm <= segmentEnds[i]) {
                seg = i;
                break;
            }
        }

        int uval;
        if (seg >= 8) {
            uval = 0x7F;
        } else {
            // Example: 1000 biases to 1132, which falls in segment 3. That gives (3<<4)|(1132>>6 &
            // 15) = 48|1 = 49, and 49 ^ 0xFF = 206. Biased values above 32767 get uval 0x7F.
            uval = (seg << 4) | ((pcm >> (seg + 3)) & 0x0F);
        }

        return uval ^ mask;
    }
}
