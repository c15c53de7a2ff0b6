// Stand-in for the B4A OkHttp library's request type (OkHttpClientWrapper.OkHttpRequest), written from its callers:
// a plain holder of what httpjob sends.
package anywheresoftware.b4h.okhttp;

import java.util.LinkedHashMap;

public class OkHttpClientWrapper {
    public static class OkHttpRequest {
        public String url, method = "GET", contentType;
        public byte[] body;
        public final java.util.Map<String, String> headers = new LinkedHashMap<>();

        public void SetHeader(String name, String value) { headers.put(name, value); }
        public void SetContentType(String type) { contentType = type; }
    }
}
