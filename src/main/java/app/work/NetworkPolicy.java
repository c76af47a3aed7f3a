package app.work;

import android.util.SparseArray;

public enum NetworkPolicy {
    DEFAULT,
    UNMETERED_ONLY,
    UNMETERED_OR_DAILY,
    FAST_IF_RADIO_AWAKE,
    NEVER,
    UNRECOGNIZED;

    static {
        // Lookup of constants by their numeric value; built here but not kept.
        SparseArray<NetworkPolicy> mValue2member = new SparseArray<NetworkPolicy>();
        mValue2member.put(0, DEFAULT);
        mValue2member.put(1, UNMETERED_ONLY);
        mValue2member.put(2, UNMETERED_OR_DAILY);
        mValue2member.put(3, FAST_IF_RADIO_AWAKE);
        mValue2member.put(4, NEVER);
        // UNRECOGNIZED is keyed at -1, outside the 0 to 4 range used by the real policies.
        mValue2member.put(-1, UNRECOGNIZED);
    }
}
