// Stand-in for the B4A Audio library's MediaPlayerStreamWrapper (streamed playback), written from its callers.
// A device stand-in: it downloads the stream, plays no sound and counts as playing for the WAV's length.
package anywheresoftware.b4a.audio;

import anywheresoftware.b4a.BA;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MediaPlayerStreamWrapper {
    private BA ba;
    private String ev;
    private long lengthMs;
    private boolean playing;
    private final Runnable end = () -> { playing = false; ba.raiseEvent(this, ev + "_complete"); };

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        ev = eventName.toLowerCase(BA.cul);
    }

    public void Load(BA ba, String url) {
        Thread t = new Thread(() -> {
            String err = null;
            int code = -1004; // MEDIA_ERROR_IO
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                code = c.getResponseCode();
                if (code / 100 != 2) err = "HTTP " + code;
                else try (InputStream in = c.getInputStream()) {
                    // Only a RIFF/WAVE body is accepted here, and any other audio ends in
                    // streamerror with code -1010, unlike the library, whose Android MediaPlayer
                    // also plays formats such as MP3 and AAC.
                    long ms = wavMillis(in.readAllBytes());
                    if (ms < 0) { err = "MEDIA_ERROR_UNSUPPORTED"; code = -1010; } else lengthMs = ms;
                }
            } catch (Exception e) { err = String.valueOf(e); }
            String fe = err;
            int fc = code;
            BA.handler.post(() -> {
                if (fe == null) ba.raiseEvent(this, ev + "_streamready");
                else ba.raiseEvent(this, ev + "_streamerror", fe, fc);
            });
        });
        t.setDaemon(true);
        t.start();
    }

    /** Length of a RIFF/WAVE file: data chunk bytes / byteRate; -1 when it is not one. */
    static long wavMillis(byte[] b) {
        ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        if (b.length < 12 || !new String(b, 0, 4).equals("RIFF") || !new String(b, 8, 4).equals("WAVE")) return -1;
        long rate = 0;
        for (int p = 12; p + 8 <= b.length; ) {
            String id = new String(b, p, 4);
            long size = bb.getInt(p + 4) & 0xffffffffL;
            if (id.equals("fmt ") && p + 16 <= b.length) rate = bb.getInt(p + 16) & 0xffffffffL;
            if (id.equals("data")) return rate == 0 ? -1 : Math.min(size, b.length - p - 8) * 1000 / rate;
            p += 8 + size + (size & 1);
        }
        return -1;
    }

    public void Play() {
        BA.handler.removeCallbacks(end);
        playing = true;
        BA.handler.postDelayed(end, lengthMs);
    }

    public boolean IsPlaying() {
        return playing;
    }

    public void Stop() {
        BA.handler.removeCallbacks(end);
        playing = false;
    }
}
