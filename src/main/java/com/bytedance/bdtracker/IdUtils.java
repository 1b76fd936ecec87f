/*
 * Validates the ids of a device record by shape alone: a uid is any non-empty string, a local id
 * has 36 characters and a hardware id has 32. New local ids are random, while the hardware id is
 * derived from device values and so comes out the same each time those values are the same.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Checks and makes the ids of a DeviceIdRecord: the local id is a random UUID, the hardware id the
 * md5 of ANDROID_ID and the device's build names.
 */
public class IdUtils {
    public static boolean isValidUid(String uid) {
        return uid != null && uid.length() > 0;
    }

    public static boolean isValidLocalId(String localId) {
        // 36 is the length of UUID.toString, which is 32 hex digits in groups of 8-4-4-4-12 plus
        // four hyphens, as createLocalId makes.
        return localId != null && localId.length() == 36;
    }

    public static boolean isValidHardwareId(String hardwareId) {
        return hardwareId != null && hardwareId.length() == 32;
    }

    public static String createLocalId(Context context) {
        return UUID.randomUUID().toString();
    }

    public static String createHardwareId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The values are joined with no separator before hashing.
        String text = androidId + Build.BRAND + Build.MODEL + Build.DEVICE + Build.BOARD;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The positive BigInteger and %032x give 32 lowercase hex digits, zero-padded when the
            // digest starts with zero bytes, which matches isValidHardwareId.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            // With no MD5 provider the result is null, which then fails isValidHardwareId.
            return null;
        }
    }
}
