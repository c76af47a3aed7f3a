/*
 * Holds five text fields and two Point corners, read through getters. Each corner getter returns
 * Point.getDefaultInstance() when the corner is unset, so callers never get null for either
 * corner. A shared default instance is made in the static block and registered through zzec.m. It
 * backs getDefaultInstance and the o dispatch cases that build a builder or an o1_2 from it.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

public final class BarcodeInfo extends zzec implements f1_2 {
    private static final BarcodeInfo defaultInstance;
    private int presenceBits;
    private String text;
    private String url;
    private String title;
    private String subtitle;
    private String phone;
    private Point bottomRight;
    private Point topLeft;

    public BarcodeInfo() {
        super();
        // Each text field starts as an empty string rather than null, so getters such as getText
        // return a non-null value on a fresh instance.
        this.text = "";
        this.url = "";
        this.title = "";
        this.subtitle = "";
        this.phone = "";
    }

    public static BarcodeInfo getDefaultInstance() {
        return BarcodeInfo.defaultInstance;
    }

    @Override
    public final Object o(final int n, final zzec zzec) {
        switch (n - 1) {
            case 2: {
                return new o1_2(BarcodeInfo.defaultInstance, "", new Object[] { "", "", "", "", "", "", "", "" });
            }
            case 0: {
                // Unlike BarcodeDetail, this class keeps no init state: case 0 always answers 1,
                // and the default branch leaves the object untouched and returns null.
                return (byte) 1;
            }
            case 5: {
                return BarcodeInfo.defaultInstance;
            }
            case 4: {
                return new ProtoBuilder(BarcodeInfo.defaultInstance);
            }
            case 3: {
                return new BarcodeInfo();
            }
            default: {
                return null;
            }
        }
    }

    static {
        zzec.m(BarcodeInfo.class, defaultInstance = new BarcodeInfo());
    }

    public final Point getBottomRight() {
        return this.bottomRight == null ? Point.getDefaultInstance() : this.bottomRight;
    }

    public final Point getTopLeft() {
        return this.topLeft == null ? Point.getDefaultInstance() : this.topLeft;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getText() {
        return this.text;
    }
}
