package com.lzy.okgo.request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo 2.x: a POST request. The params go as a form body, or as form-data parts next to
 * the files when files were added; URL params go into the query.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private final List<String[]> urlParams = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    /** Each value goes into the URL query under key (the key repeated). */
    public PostRequest addUrlParams(String key, List<String> values) {
        if (key != null && values != null) {
            for (String v : values) {
                if (v != null) urlParams.add(new String[]{key, v});
            }
        }
        return this;
    }

    /** Each file is sent as its own part under key. */
    public PostRequest addFileParams(String key, List<File> list) {
        if (key != null && list != null) {
            for (File f : list) {
                if (f != null) files.add(new Object[]{key, f});
            }
        }
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        HttpUrl.Builder u = urlBuilder();
        for (String[] p : urlParams) u.addQueryParameter(p[0], p[1]);
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) multi.addFormDataPart(e.getKey(), e.getValue());
            for (Object[] f : files) {
                File file = (File) f[1];
                multi.addFormDataPart((String) f[0], file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = multi.build();
        }
        return builder.url(u.build()).post(body).build();
    }
}
