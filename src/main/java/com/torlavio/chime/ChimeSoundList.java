/*
 * Maps each sound key to two Android resource ids, a display-name string and a raw audio file,
 * both filled once by the static initializer when the class loads. Both maps receive the same
 * eleven keys, so containsSound, which checks only the name map, answers for the raw map too.
 */
package com.torlavio.chime;

import com.torlavio.remobell.R;

import java.util.HashMap;

public class ChimeSoundList {
    /**
     * Static and written only in the initializer, which the JVM runs once before any getter can
     * read the maps.
     */
    private static HashMap<String, Integer> soundNameResIds = new HashMap<String, Integer>();
    private static HashMap<String, Integer> soundRawIds = new HashMap<String, Integer>();

    static {
        // Each block reuses k, resId and rawId and puts one key into both maps; adding a sound
        // needs both puts, or the getters and containsSound disagree.
        String k;
        int resId;
        int rawId;

        k = "car_alarm";
        resId = R.string.chime_setting_sound_name_car_alarm;
        rawId = R.raw.car_alarm;
        soundNameResIds.put(k, resId);
        soundRawIds.put(k, rawId);

        k = "country";
        resId = R.string.chime_setting_sound_name_country;
        rawId = R.raw.country;
        soundNameResIds.put(k, resId);
        soundRawIds.put(k, rawId);

        k = "ding_dong";
        resId = R.string.chime_setting_sound_name_ding_dong;
        rawId = R.raw.ding_dong;
        soundNameResIds.put(k, resId);
        soundRawIds.put(k, rawId);

        k = "doorbell";
        resId = R.string.chime_setting_sound_name_doorbell;
        rawId = R.raw.doorbell;
        soundNameResIds.put(k, resId);
        soundRawIds.put(k, rawId);

        k = "fanfare";
        resId = R.string.chime_setting_sound_name_fanfare;
        rawId = R.raw.fanfare;
        soundNameResIds.put(k, resId);
        soundRawIds.put(k, rawId);

        k = "knock";
        resId = R.string.chime_setting_sound_name_knock;
        rawId = R.raw.knock;
        soundNameResIds.put(k, resId);
        soundRawIds.put(k, rawId);

        k = "piano";
        resId = R.string.chime_setting_sound_name_piano;
        rawId = R.raw.piano;
        soundNameResIds.put(k, resId);
        soundRawIds.put(k, rawId);

        k = "stage_clear";
        resId = R.string.chime_setting_sound_name_stage_clear;
        rawId = R.raw.stage_clear;
        soundNameResIds.put(k, resId);
        soundRawIds.put(k, rawId);

        k = "train_horn";
        resId = R.string.chime_setting_sound_name_train_horn;
        rawId = R.raw.train_horn;
        soundNameResIds.put(k, resId);
        soundRawIds.put(k, rawId);

        k = "violin";
        resId = R.string.chime_setting_sound_name_violin;
        rawId = R.raw.violin;
        soundNameResIds.put(k, resId);
        soundRawIds.put(k, rawId);

        k = "whistle";
        resId = R.string.chime_setting_sound_name_whistle;
        rawId = R.raw.whistle;
        soundNameResIds.put(k, resId);
        soundRawIds.put(k, rawId);
    }

    /**
     * An unknown key makes get return null, and unboxing that null into the int return value
     * throws NullPointerException, so check containsSound first.
     */
    public static int getRawId(String key) {
        return soundRawIds.get(key);
    }

    /**
     * Same unboxing rule as getRawId; the int is a string resource id to resolve through a
     * Context.
     */
    public static int getNameResId(String key) {
        return soundNameResIds.get(key);
    }

    public static boolean containsSound(String key) {
        return soundNameResIds.containsKey(key);
    }
}
