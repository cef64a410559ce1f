/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection. It writes one text part per
 * params entry, then one part per existing file in files, then the closing boundary. It blocks the
 * calling thread and reports the full reply body to the handler, or 404 on an I/O error.
 */
package com.altebex.xinbandeng.utils;

import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 以 multipart/form-data POST 表单字段与图片，回复全文以 what 发给 handler，失败时发 404。
 * 在调用者的子线程中执行。
 */
public class UploadFile_image {

    public void uploadFile(String actionUrl, Map<String, String> params, Map<String, String> files,
                           Handler handler, int what, String userAgent) {
        // A random UUID makes the boundary unlikely to occur inside any field value or image
        // bytes.
        String boundary = UUID.randomUUID().toString();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(actionUrl).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", userAgent);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // For a field name=张三 this writes --boundary, the Content-Disposition header, a
                // blank line, 张三 and CRLF.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (Map.Entry<String, String> entry : files.entrySet()) {
                File file = new File(entry.getValue());
                // A path with no file behind it is skipped without error, so the server gets fewer
                // parts than files has entries.
                if (!file.exists()) {
                    continue;
                }
                // Every file is labelled image/jpeg, whatever its contents.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                FileInputStream in = new FileInputStream(file);
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            // getInputStream throws IOException for an HTTP error status, which lands in the 404
            // branch. Only IOException is caught, so other exceptions reach the caller.
            handler.obtainMessage(what, HttpView.read(conn.getInputStream())).sendToTarget();
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(404);
        }
    }
}
