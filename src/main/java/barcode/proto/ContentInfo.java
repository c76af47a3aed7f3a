/*
 * Holds one content entry's name, value and type strings and a kind number, read through getters.
 * One shared default instance, built in the static block, is what getDefaultInstance returns and
 * what o hands out or wraps for several of its request codes. getKind turns the stored number into
 * a value from 1 to 3.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

public final class ContentInfo extends zzec implements f1_2 {
    private static final ContentInfo defaultInstance;
    private String name;
    private String value;
    private int kind;
    private String type;
    private int presenceBits;

    /**
     * Strings start empty so that the getters of a new instance return empty text rather than
     * null.
     */
    public ContentInfo() {
        super();
        this.name = "";
        this.value = "";
        this.type = "";
    }

    public static ContentInfo getDefaultInstance() {
        return ContentInfo.defaultInstance;
    }

    @Override
    public final Object o(final int n, final zzec zzec) {
        // The request code is shifted down by one before the switch. Code 1 gives the byte 1, 3
        // gives the o1_2 built over the default instance, 4 a new instance, 5 a ProtoBuilder over
        // the default, and 6 the default itself. Code 2 and any other code give null.
        switch (n - 1) {
            case 2: {
                return new o1_2(ContentInfo.defaultInstance, "", new Object[] { "", "", FieldVerifiers.CONTENT_KIND_VERIFIER, "", "", "" });
            }
            case 0: {
                return (byte) 1;
            }
            case 5: {
                return ContentInfo.defaultInstance;
            }
            case 4: {
                return new ProtoBuilder(ContentInfo.defaultInstance);
            }
            case 3: {
                return new ContentInfo();
            }
            default: {
                return null;
            }
        }
    }

    static {
        // Assigns the shared default before passing it, with the class, to zzec.m, so
        // getDefaultInstance and o can use it once the class is loaded.
        zzec.m(ContentInfo.class, defaultInstance = new ContentInfo());
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getType() {
        return this.type;
    }

    // Stored values 0..2 map to 1..3; any other value falls back to 1.
    public final int getKind() {
        final int kind = this.kind;
        int n = 2;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    n = 0;
                }
                else {
                    n = 3;
                }
            }
        }
        else {
            n = 1;
        }
        // n stays 0 only for an unknown stored value: for example 7 skips every branch and returns
        // 1.
        if (n == 0) {
            return 1;
        }
        return n;
    }
}
