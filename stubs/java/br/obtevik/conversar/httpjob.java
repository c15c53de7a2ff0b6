// Stand-in for the B4X HttpJob class (OkHttpUtils2, compiled into the app's package), written from its callers.
// The request starts after the calling sub returns (so headers can be set after PostString), runs on a
// background thread with HttpURLConnection, and raises jobdone(job) on the target with the job as sender.
// A failure or a non-2xx status gives _success = false and _errormessage, never an exception to the caller.
package br.obtevik.conversar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import android.graphics.BitmapFactory;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The _target given to _initialize is never stored, and jobdone is raised through ba with the job
 * as sender. HttpJob, by contrast, keeps the target and calls its JobDone sub.
 */
public class httpjob {
    public BA ba;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public OkHttpClientWrapper.OkHttpRequest _req = null;
    private byte[] response = new byte[0];
    private String prepareError;

    public static class _multipartfiledata {
        public String Dir, FileName, KeyName, ContentType;

        public void Initialize() {
            Dir = FileName = KeyName = ContentType = "";
        }
    }

    /**
     * _target is ignored in this stub, unlike HttpJob, whose Initialize keeps it as the module
     * whose JobDone sub is called.
     */
    public String _initialize(BA _ba, String _name, Object _target) {
        ba = _ba;
        _jobname = _name;
        return "";
    }

    public String _download(String _link) {
        _req = request(_link, "GET");
        submit();
        return "";
    }

    /** GET with the query string built from name/value pairs. */
    public String _download2(String _link, String[] _parameters) {
        StringBuilder sb = new StringBuilder(_link).append(_link.contains("?") ? "&" : "?");
        for (int i = 0; i + 1 < _parameters.length; i += 2)
            sb.append(i > 0 ? "&" : "").append(URLEncoder.encode(_parameters[i], StandardCharsets.UTF_8))
              .append('=').append(URLEncoder.encode(_parameters[i + 1], StandardCharsets.UTF_8));
        return _download(sb.toString());
    }

    public String _poststring(String _link, String _text) {
        _req = request(_link, "POST");
        _req.body = _text.getBytes(StandardCharsets.UTF_8);
        _req.contentType = "application/x-www-form-urlencoded";
        submit();
        return "";
    }

    /** multipart/form-data with the name/value fields, then the files (a List of _multipartfiledata). */
    public String _postmultipart(String _link, Map _namevalues, List _files) {
        _req = request(_link, "POST");
        String boundary = "---------------------------1461124740692";
        _req.contentType = "multipart/form-data; boundary=" + boundary;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            if (_namevalues != null && _namevalues.IsInitialized())
                for (java.util.Map.Entry<Object, Object> e : _namevalues.getObject().entrySet())
                    b.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                            + e.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
            if (_files != null && _files.IsInitialized())
                for (Object o : _files.getObject()) {
                    _multipartfiledata fd = (_multipartfiledata) o;
                    b.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fd.KeyName + "\"; filename=\""
                            + fd.FileName + "\"\r\nContent-Type: " + fd.ContentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    b.write(File.ReadBytes(fd.Dir, fd.FileName));
                    b.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            b.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            prepareError = e.toString();
        }
        _req.body = b.toByteArray();
        submit();
        return "";
    }

    public OkHttpClientWrapper.OkHttpRequest _getrequest() { return _req; }

    public String _getstring() { return new String(response, StandardCharsets.UTF_8); }

    public CanvasWrapper.BitmapWrapper _getbitmap() {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(BitmapFactory.decodeByteArray(response, 0, response.length));
        return b;
    }

    public String _release() {
        response = new byte[0];
        return "";
    }

    private OkHttpClientWrapper.OkHttpRequest request(String link, String method) {
        prepareError = null;
        OkHttpClientWrapper.OkHttpRequest r = new OkHttpClientWrapper.OkHttpRequest();
        r.url = link;
        r.method = method;
        return r;
    }

    private void submit() {
        _success = false;
        _errormessage = "";
        BA.handler.post(() -> new Thread(this::run, "httpjob " + _jobname).start());
    }

    private void run() {
        boolean ok = false;
        String error = prepareError;
        byte[] data = new byte[0];
        if (error == null) try {
            HttpURLConnection c = (HttpURLConnection) new URL(_req.url).openConnection();
            c.setConnectTimeout(30000);
            c.setReadTimeout(30000);
            c.setRequestMethod(_req.method);
            for (java.util.Map.Entry<String, String> h : _req.headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
            if (_req.body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", _req.contentType);
                try (OutputStream out = c.getOutputStream()) { out.write(_req.body); }
            }
            int code = c.getResponseCode();
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                if (in != null) data = in.readAllBytes();
            }
            ok = code >= 200 && code < 300;
            if (!ok) error = data.length > 0 ? new String(data, StandardCharsets.UTF_8) : code + " " + c.getResponseMessage();
            c.disconnect();
        } catch (Exception e) {
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        boolean success = ok;
        String message = error == null ? "" : error;
        byte[] body = data;
        BA.handler.post(() -> {
            _success = success;
            _errormessage = message;
            response = body;
            ba.raiseEvent(this, "jobdone", this);
        });
    }
}
