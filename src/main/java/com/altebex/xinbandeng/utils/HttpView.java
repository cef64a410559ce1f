/*
 * Sends a signed GET to the app's API on a new thread and hands the outcome to a Handler. The
 * caller's params are merged with version, client type, saved token and current time, then sorted
 * by key. They are signed with an MD5 of the joined values plus a salt and written as the query
 * after baseUrl plus action. Each call sends exactly one message: the reply's data, its msg, or
 * nothing on failure.
 */
package com.altebex.xinbandeng.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.altebex.xinbandeng.entity.LocalStorage;
import com.altebex.xinbandeng.entity.MD5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 接口请求：在子线程中 GET baseUrl + action + 参数，带公共参数与 _sign；
 * 成功时把 data 以 what 发给 handler，失败时把 msg 以 888 发出，没有回复时发 404。
 */
public class HttpView {
    /** 接口地址，运行或测试时可指向本机的替身服务器 */
    public static String baseUrl = "https://www.app-service.example/api/";
    private Handler handler;
    private String action;
    private List<NameValuePair> params;
    private int what;

    public HttpView(Context context, Handler handler, String action, List<NameValuePair> params, int what) {
        this.handler = handler;
        this.action = action;
        this.params = params;
        this.what = what;
    }

    public void getHttp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as 404, so if connecting, reading or parsing the reply fails, a message
                // still goes out, with no obj.
                Message msg = handler.obtainMessage(404);
                try {
                    Map<String, String> map = new HashMap<>();
                    for (NameValuePair pair : params) {
                        map.put(pair.getName(), pair.getValue());
                    }
                    map.put("_version", "v1");
                    map.put("_client_type", "Android");
                    // With no saved token the value is null, which joins both the signature and
                    // the query as the text null.
                    map.put("_token", (String) LocalStorage.get("phone_token"));
                    map.put("_time", String.valueOf(System.currentTimeMillis()));
                    // Keys starting with _ sort before lowercase ones, so with an amount param the
                    // values join as _client_type, _time, _token, _version, amount; for example
                    // Android, the millis, the token, v1, 500.
                    map = sortMapByKey(map);
                    String listStr = "";
                    for (String value : map.values()) {
                        listStr += value;
                    }
                    map.put("_sign", MD5.getMD5((listStr + "YOUR_SIGN_SALT").getBytes()));
                    // action carries its own ?, as in borrow/apply?. Each pair, _sign included, is
                    // appended URL-encoded and followed by an &.
                    StringBuilder url = new StringBuilder(baseUrl + action);
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        url.append(entry.getKey()).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append('&');
                    }
                    JSONObject json = new JSONObject(read(new URL(url.toString()).openStream()));
                    if ("success".equals(json.getString("code"))) {
                        msg.what = what;
                        msg.obj = json.get("data").toString();
                    } else {
                        msg.what = 888;
                        msg.obj = json.getString("msg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent on every path, from the worker thread; the handler runs it on its own
                // looper.
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 按键排序，签名依此顺序拼接各值
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        return new TreeMap<>(map);
    }

    /**
     * Reads the stream to its end in 4 KB chunks, closes it and decodes it as UTF-8;
     * UploadFile_image reuses it for its reply.
     */
    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
