/*
 * Wraps a voice-powers string in a JSON object under one fixed key and reads it back from an extra
 * string, logging and swallowing JSON errors in both directions instead of throwing.
 */
package com.valratra.im.uikit.internal.utils;

import io.rong.common.RLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioUtil {

    private AudioUtil() {
    }

    private static final String TAG = "AudioUtil";

    private static final String KEY_AUDIO = "HQVoicePowers";

    /**
     * Puts the string under KEY_AUDIO, so "abc" becomes {"HQVoicePowers":"abc"}; a null
     * voicePowers removes the key and yields "{}".
     */
    public static String convertVoicePowers2JsonStr(String voicePowers) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_AUDIO, voicePowers);
        } catch (JSONException e) {
            e.printStackTrace();
            RLog.e(TAG,"convertVoicePowers2JsonStr ",e);
        }
        return jsonObject.toString();
    }

    /**
     * Returns the value stored under KEY_AUDIO, or "" when extra is null, is not valid JSON, or
     * lacks the key, so callers never receive null for a missing value.
     */
    public static String parseVoicePowersFromExtra(String extra) {
        String voicePowers = "";
        try {
            // A null extra has nothing to parse and returns "".
            if (extra == null) {
                return voicePowers;
            }
            JSONObject jsonObject = new JSONObject(extra);
            if (jsonObject.has(KEY_AUDIO)) {
                voicePowers = jsonObject.getString(KEY_AUDIO);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            RLog.e(TAG,"parseVoicePowersFromExtra ",e);
        }
        return voicePowers;
    }
}
