/*
 * Copies the three known keys of a payment result map into public fields. Other keys are ignored,
 * and a null map leaves all three fields null.
 */
package com.galnelio.createmusic.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2, read into its three keys; resultStatus "9000" means
 * paid.
 */
public class PayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys must match exactly, including case; a missing key leaves its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    /**
     * Returns resultStatus unchanged, or null when the map had no such key.
     */
    public String getPayStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Joins all three fields into one string; null fields print as null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
