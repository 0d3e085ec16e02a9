/*
 * Keeps recent search keywords as a single comma-joined preference string, newest first. A
 * repeated keyword is moved to the front, and at most eight entries are kept.
 */
package com.galnelio.createmusic.home;

import android.text.TextUtils;

import com.galnelio.createmusic.utils.CTMPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchUtil {

    public static void addSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        String searchHistoryStr = CTMPreference.getString("key_search_history", "");
        // The stored text ends with a comma, and split drops trailing empty strings, so "a,b,"
        // reads back as [a, b].
        String[] searchHistorys = searchHistoryStr.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(searchHistorys));

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++){
                if (keyword.equals(list.get(i))){
                    list.remove(i);
                    break;
                }
            }
            list.add(0, keyword);
            // Adding a ninth distinct keyword to eight stored ones gives nine entries, so the last
            // and oldest one is removed.
            if (list.size() > 8){
                list.remove(list.size() - 1);
            }

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++){
                builder.append(list.get(i) + ",");
            }
            CTMPreference.putString2("key_search_history", builder.toString());
        } else {
            CTMPreference.putString2("key_search_history", keyword + ",");
        }
    }
}
