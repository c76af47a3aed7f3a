/*
 * Holds one scan result: numeric kind and source codes, raw data in u_2 fields, text, a score,
 * lists, a map and several nested records. Getters for nested records return each type's default
 * instance when the field is unset. getKind and getSourceType map the stored codes through lookup
 * classes and fall back to 1. The hasFlag methods each read a single bit of presenceBits. The
 * static setItem replaces the item list with a grown copy before writing into it when the list's S
 * flag is false.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

import app.build.ChimeInfoRequest;

public final class ScanResult extends zzec implements f1_2 {
    private static final ScanResult defaultInstance;
    private int presenceBits;
    private int kindCode;
    private int sourceCode;
    private u_2 rawData = u_2.T;
    private String text = "";
    private o0_2 items;
    private Analysis analysis;
    private m0_2 extras;
    private OrientationInfo orientationInfo;
    private BarcodeInfo outline;
    private ShapeInfo shapeInfo;
    private String label;
    private DialogClickListener location;
    private double score;
    private o0_2 labelList;
    private com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2 barcodeData;
    private BarcodeDetail detail;
    private BoundingBox boundingBox;
    private ScanOptions sizeInfo;
    private ContentInfo contentInfo;
    /**
     * Starts at 2 and is rewritten by the default branch of o to 0 for a null argument or 1
     * otherwise; case 0 returns it.
     */
    private byte initState = 2;
    private boolean enabled;
    private u_2 rawCopy;

    public ScanResult() {
        super();
        this.items = n1_2.V;
        this.extras = i0_2.V;
        this.label = "";
        this.labelList = n1_2.V;
        this.enabled = true;
        // Both raw fields start as the same u_2.T object, and enabled is true on a fresh instance,
        // while score, kindCode and sourceCode keep Java's zero default.
        this.rawCopy = this.rawData;
    }

    public final BarcodeInfo getBarcodeInfo() {
        return this.outline == null ? BarcodeInfo.getDefaultInstance() : this.outline;
    }

    public final BarcodeDetail getBarcodeDetail() {
        return this.detail == null ? BarcodeDetail.getDefaultInstance() : this.detail;
    }

    public final Analysis getAnalysis() {
        return this.analysis == null ? Analysis.getDefaultInstance() : this.analysis;
    }

    public final OrientationInfo getOrientationInfo() {
        return this.orientationInfo == null ? OrientationInfo.getDefaultInstance() : this.orientationInfo;
    }

    public final u_2 getRawData() {
        return this.rawData;
    }

    public final com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2 getBarcodeData() {
        return this.barcodeData == null ? com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2.p() : this.barcodeData;
    }

    public final ShapeInfo getOutline() {
        return this.shapeInfo == null ? ShapeInfo.getDefaultInstance() : this.shapeInfo;
    }

    public final String getText() {
        return this.text;
    }

    public final ContentInfo getContentInfo() {
        return this.contentInfo == null ? ContentInfo.getDefaultInstance() : this.contentInfo;
    }

    public final DialogClickListener getLocation() {
        return this.location == null ? DialogClickListener.getDefaultInstance() : this.location;
    }

    /**
     * Returns the stored list itself. A caller holding this reference keeps the old list if
     * setItem later swaps in a copy, so it must read the list again to see the replacement.
     */
    public final o0_2 getItemList() {
        return this.items;
    }

    public final BoundingBox getBoundingBox() {
        return this.boundingBox == null ? BoundingBox.getDefaultInstance() : this.boundingBox;
    }

    // An unmapped code (0) falls back to 1.
    public final int getKind() {
        int value;
        if ((value = app.build.KindCodes.forNumber(this.kindCode)) == 0) {
            value = 1;
        }
        return value;
    }

    public final boolean hasFlag800() {
        // Each hasFlag method masks one bit of presenceBits; with presenceBits = 0x810, hasFlag800
        // and hasFlag10 are true and the other seven are false.
        return (this.presenceBits & 0x800) != 0x0;
    }

    @Override
    public final Object o(final int n, final zzec zzec) {
        switch (n - 1) {
            case 2: {
                return new o1_2(ScanResult.defaultInstance, "", new Object[] { "", "", FieldVerifiers.KIND_VERIFIER, "", "", "", FieldVerifiers.SOURCE_TYPE_VERIFIER, "", "", "", "", "", "", "", ResultItem.class, "", "", ResultItem.class, "", "", "", "", "", "", "", "" });
            }
            case 0: {
                return this.initState;
            }
            case 5: {
                return ScanResult.defaultInstance;
            }
            case 4: {
                // Case 4 uses ScanResultBuilder rather than the ProtoBuilder used by the other
                // records.
                return new ScanResultBuilder(ScanResult.defaultInstance);
            }
            case 3: {
                return new ScanResult();
            }
            default: {
                this.initState = (byte)((zzec == null) ? 0 : 1);
                return null;
            }
        }
    }

    static {
        defaultInstance = new ScanResult();
        zzec.m(ScanResult.class, ScanResult.defaultInstance);
    }

    // An unmapped code (0) falls back to 1.
    public final int getSourceType() {
        int value;
        if ((value = ChimeInfoRequest.forNumber(this.sourceCode)) == 0) {
            value = 1;
        }
        return value;
    }

    public final int getItemCount() {
        // Counts the current items field, which setItem may have replaced with a copy.
        return this.items.size();
    }

    public final boolean hasFlag10() {
        return (this.presenceBits & 0x10) != 0x0;
    }

    public final boolean hasFlag1000() {
        return (this.presenceBits & 0x1000) != 0x0;
    }

    public final boolean hasFlag20() {
        return (this.presenceBits & 0x20) != 0x0;
    }

    public final boolean hasFlag400() {
        return (this.presenceBits & 0x400) != 0x0;
    }

    public final boolean hasFlag40() {
        return (this.presenceBits & 0x40) != 0x0;
    }

    public final boolean hasFlag80() {
        return (this.presenceBits & 0x80) != 0x0;
    }

    public final boolean hasFlag200() {
        return (this.presenceBits & 0x200) != 0x0;
    }

    public final boolean hasFlag100() {
        return (this.presenceBits & 0x100) != 0x0;
    }

    /**
     * Writes item at index n of scanResult's item list. After the call, the list in the field is
     * the one written to, whether that is the original or a fresh copy.
     */
    public static void setItem(final ScanResult scanResult, final int n, final ResultItem item) {
        o0_2 items;
        final o0_2 current = items = scanResult.items;
        // Swap in a copy of doubled capacity (at least 10) when the flag is not set.
        if (!((com.google.android.gms.internal.mlkit_vision_barcode_bundled.o_2)current).S) {
            final int size;
            // The requested capacity is 10 for an empty list and twice the size otherwise: size 0
            // asks for 10, size 7 for 14. The copy is stored back before set so that the write
            // reaches the field's list.
            items = current.g(((size = current.size()) == 0) ? 10 : (size << 1));
            scanResult.items = items;
        }
        items.set(n, item);
    }
}
