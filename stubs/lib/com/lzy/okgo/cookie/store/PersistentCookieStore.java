package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo 2.x: a cookie jar that keeps each host's cookies and saves them in
 * SharedPreferences, so they outlive the process. Expired cookies are dropped.
 */
public class PersistentCookieStore implements CookieJar {
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();
    private SharedPreferences prefs;

    private synchronized Map<String, Cookie> forHost(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new LinkedHashMap<>();
            cookies.put(host, map);
            SharedPreferences p = prefs();
            String saved = p == null ? null : p.getString(host, null);
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            if (saved != null && url != null) {
                for (String line : saved.split("\n")) {
                    Cookie c = Cookie.parse(url, line);
                    if (c != null) map.put(c.name() + "@" + c.path(), c);
                }
            }
        }
        return map;
    }

    private SharedPreferences prefs() {
        if (prefs == null && OkGo.getContext() != null) {
            prefs = OkGo.getContext().getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> map = forHost(url.host());
        for (Cookie c : list) map.put(c.name() + "@" + c.path(), c);
        StringBuilder sb = new StringBuilder();
        for (Cookie c : map.values()) {
            if (c.persistent()) sb.append(c.toString()).append('\n');
        }
        SharedPreferences p = prefs();
        if (p != null) p.edit().putString(url.host(), sb.toString()).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie c : forHost(url.host()).values()) {
            if (c.expiresAt() > now && c.matches(url)) out.add(c);
        }
        return out;
    }
}
