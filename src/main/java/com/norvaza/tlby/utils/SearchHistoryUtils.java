/*
 * Keeps a most-recent-first list of search strings for each preference key, stored as a JSON array
 * string through PreferenceUtils and JsonUtils. Each operation reads and parses the stored list,
 * changes it and writes it back, so the stored string is the only state.
 */
package com.norvaza.tlby.utils;

import android.content.Context;
import android.text.TextUtils;

import com.norvaza.common.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryUtils {
    public static List<String> addToHistory(Context context, String key, int limitCount, String text){
        // A null or empty parse result becomes a new list; empty text returns that list unchanged
        // and saves nothing.
        List<String> history = JsonUtils.parseList(PreferenceUtils.getStringWithDefault(context, key, ""),String.class);
        if(history == null || history.isEmpty()){
            history = new ArrayList<>();
        }
        if(TextUtils.isEmpty(text)){
            return history;
        }
        if(!history.isEmpty()){
            String first = history.get(0);
        }
        // A repeated entry moves to the front: with history [b, a] and text a, a is removed and
        // then reinserted, giving [a, b]. The list is then cut to limitCount entries; for example,
        // a limit of 2 with [c, a, b] keeps [c, a].
        for(int i = 0;i < history.size();i++){
            if(history.get(i).equals(text)){
                history.remove(text);
                break;
            }
        }
        history.add(0,text);
        if(history.size() > limitCount){
            history = history.subList(0,limitCount);
        }
        PreferenceUtils.saveString(context, key,JsonUtils.toJson(history));
        return history;
    }

    public static List<String> getHistory(Context context,String spKey){
        List<String> history = JsonUtils.parseList(PreferenceUtils.getStringWithDefault(context, spKey, ""),String.class);
        if(history == null){
            return new ArrayList<>();
        }
        return history;
    }

    public static List<String> removeFromHistory(Context context,String text,String spKey){
        List<String> history = JsonUtils.parseList(PreferenceUtils.getStringWithDefault(context, spKey, ""),String.class);
        // Unlike getHistory, a null parse result returns null here and nothing is written.
        if(history == null){
            return null;
        }
        for(int i = 0;i < history.size();i++){
            if(history.get(i).equals(text)){
                history.remove(text);
                break;
            }
        }
        PreferenceUtils.saveString(context, spKey,JsonUtils.toJson(history));
        return history;
    }

    public static void clearHistory( Context context,String spKey) {
        // Stores an empty string instead of removing the key, so later reads parse an empty
        // string.
        PreferenceUtils.saveString(context, spKey,"");
    }
}
