/*
 * Robolectric tests of the private chat covering the contact list, the conversation screen and
 * push handling, each driven through a Host that taps, types and reads a text dump of the screen.
 * The other users' phones are played over HTTP: push() posts a send request with a bearer token
 * fetched from the server's fmc.php, and queue() polls whatever the app pushed to given topics.
 * phone() must run before the app starts, because it resets the server rows, drains the three
 * topics, registers ME and writes unread rows into the local database. Results are checked against
 * the screen, local rows, server rows and queued pushes.
 */
package br.obtevik.conversar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.service.notification.StatusBarNotification;
import android.view.View;
import br.obtevik.conversar.host.Host;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Private chat: principal_chat (contacts), batepapo_cp (conversation) and firebasemessaging (pushes). The other
// users' phones are played by posting to the push stand-in.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {
    /**
     * Every test user code starts with T10, so the LIKE 'T10%' clauses in the cleanup SQL and in
     * PV reach only this class's rows.
     */
    static final String ME = "T10CHAT00001", ANA = "T10CHAT00002", BIA = "T10CHAT00003", FCM = "https://fcm.googleapis.com/";
    /**
     * MSGS orders by Id so rows come back in insertion order. PV keeps only pairs whose inviter is
     * a T10 user, so it yields "[]" once all of them are deleted.
     */
    static final String MSGS = "SELECT Cod_User_Destino, Msg, Tipo, Lida FROM tb_cp_msgs ORDER BY Id", PV = "SELECT Cod_User, Cod_User_Convidado FROM tb_ac_pv WHERE Cod_User LIKE 'T10%'";

    /**
     * With a body the request writes output and becomes a POST, and without one it stays a GET.
     * Any status other than 200 fails the test here, before the response is read.
     */
    static String http(String url, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) { c.setDoOutput(true); c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Takes the pushes waiting for the topics (the other phones' side). */
    static String queue(String topics) throws Exception { return http(FCM + "fcm/poll?topics=" + topics, null, null); }

    /** A push to my topic, as another user's app sends it. */
    static void push(String... kv) throws Exception {
        // The topic goes both on the message and inside data, matching the shape of the pushes the
        // app itself sends (see sent()).
        JSONObject d = new JSONObject().put("topic", ME);
        // Arguments are read as key, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) d.put(kv[i], kv[i + 1]);
        // A fresh access token is fetched from the server for every push and passed as the
        // Authorization bearer.
        http(FCM + "v1/projects/p/messages:send", new JSONObject().put("message", new JSONObject().put("topic", ME).put("data", d)).toString(),
                http(Host.SERVER + "fmc/fmc.php", null, null));
    }

    /**
     * A private-chat push with idmidia "0", i.e. plain text. title normally carries the sender's
     * nickname, but the tests also pass codes such as BL, DS and AP there to trigger the block,
     * unblock and removal notices.
     */
    static void cp(String from, String apelido, String body) throws Exception { push("title", apelido, "body", body, "coduser", from, "origem", "CP", "idmidia", "0"); }

    /**
     * Flags 0 opens the app's conv_sys_in1 file read-write, so the tests can both seed and inspect
     * it.
     */
    static SQLiteDatabase db() { return SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getFilesDir(), "conv_sys_in1").getPath(), null, 0); }

    /** Rows of the phone's local database, "a|b\n" each. */
    static String local(String sql) {
        StringBuilder sb = new StringBuilder();
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) for (int i = 0; i < c.getColumnCount(); i++) sb.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "|" : "\n");
        }
        return sb.toString();
    }

    /** Pumps until the local query gives the rows. */
    static void awaitLocal(Host h, String sql, String rows) {
        // Polls for up to 50 × 0.1 s = 5 s. The final assertEquals then reports the actual rows if
        // they never matched.
        for (int i = 0; i < 50 && !local(sql).equals(rows); i++) h.waitSeconds(0.1);
        assertEquals(rows, local(sql));
    }

    /** Me registered on this phone with Ana (I invited her) and Bia (she invited me) as contacts and Ana's unread messages. */
    static Host phone(String... anaMsgs) throws Exception {
        // Resets the server state: ANA and BIA as users, ME invited ANA, BIA invited ME, and one
        // public message from ANA so the feed has her avatar to tap.
        Host.server("cnt_ins1.php", "DELETE FROM tb_usuario WHERE Cod_User IN ('" + ANA + "','" + BIA + "'); DELETE FROM tb_ac_pv WHERE Cod_User LIKE 'T10%' OR Cod_User_Convidado LIKE 'T10%';"
                + "INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar) VALUES('" + ANA + "','Ana10','F','2af'),('" + BIA + "','Bia10','F','3af');"
                + "INSERT INTO tb_ac_pv VALUES('" + ME + "','" + ANA + "',CURDATE(),CURTIME()),('" + BIA + "','" + ME + "',CURDATE(),CURTIME());"
                + "DELETE FROM tb_mensagem WHERE Cod_Msg LIKE 'T10%'; INSERT INTO tb_mensagem VALUES('T10MSG01','" + ANA + "','1','Mensagem da Ana','0',NULL,CURDATE(),CURTIME())");
        // Polling drains any pushes left on these topics, so later queue() calls in the test see
        // only pushes made after this point.
        queue(ME + "," + ANA + "," + BIA);
        Host h = new Host().user(ME, "Eu10");
        try (SQLiteDatabase db = db()) {
            // Each argument becomes a received ('R') unread (Lida 0) message from ANA. All share
            // Id_Msg 'R1', so MSGS relies on Id rather than Id_Msg for their order.
            for (String m : anaMsgs) db.execSQL("INSERT INTO tb_cp_msgs (Id_Msg,Cod_User_Destino,Msg,Id_Midia,Data,Hora,Tipo,Recebida,Lida) VALUES ('R1',?,?,'0',date('now','localtime'),time('now','localtime'),'R',0,0)", new Object[] {ANA, m});
        }
        return h;
    }

    /**
     * Starts the app, opens the contact list and waits for Bia10, who is listed even though she
     * has no messages.
     */
    static Host chat(Host h) {
        h.start().await("Chat Privado", 30);
        h.tap("btChat");
        h.await("Bia10", 10);
        return h;
    }

    @Test
    public void contactListAndReadingClearsTheCount() throws Exception {
        Host h = phone("Oi, tudo bem?", "Alo?");
        String s = chat(h).screen();
        // Two unread messages give the count "2", and the row previews the last one, "Alo?".
        assertTrue(s, s.contains("TextView \"Ana10\"\n") && s.contains("TextView \"2\"\n") && s.contains("TextView \"Alo?\"\n") && s.contains("\"H\u00e1 alguns instantes\""));
        assertTrue(s, s.indexOf("Ana10") < s.indexOf("Bia10")); // the latest conversation first
        h.back();
        h.await("activity: principal\n", 5);
        // The main screen's chat badge still counts the two messages while they are unread.
        h.await("badge: 2", 5);
        h.tap("btChat");
        h.await("Bia10", 10);
        h.tap("Ana10");
        s = h.await("Oi, tudo bem?", 10);
        assertTrue(s, s.contains("lblApelido TextView \"Ana10\"") && s.indexOf("Oi, tudo bem?") < s.indexOf("Alo?"));
        // Opening the conversation marks both received rows read (Lida 1).
        assertEquals(ANA + "|Oi, tudo bem?|R|1\n" + ANA + "|Alo?|R|1\n", local(MSGS));
        h.tap("btVoltar");
        s = h.await("Bia10", 10);
        assertTrue(s, s.startsWith("activity: principal_chat") && !s.contains("\"2\""));
        h.tap("btVoltarMenu");
        h.await("activity: principal\n", 5);
        h.await("badge: 0", 5);
    }

    @Test
    public void deletingAContact() throws Exception {
        Host h = chat(phone("Oi"));
        h.longTap("Bia10");
        h.tap("btApaga");
        h.await("Deseja excluir este contato agora?", 5);
        h.tap("N\u00e3o"); // the row is left as it was
        for (int i = 0; i < 50 && h.screen().contains("btApaga"); i++) h.waitSeconds(0.1);
        assertFalse(h.screen().contains("btApaga"));
        // Declining the deletion leaves the row's background white (0xFFFFFFFF).
        assertEquals(0xFFFFFFFF, rowColor(1));
        Host.server("cnt_ins1.php", "DELETE FROM tb_ac_pv WHERE Cod_User_Convidado='" + ANA + "'"); // Ana deleted me meanwhile
        h.longTap("Ana10");
        // A long tap marks the row with the translucent selection colour before the delete button
        // is pressed.
        assertEquals(android.graphics.Color.argb(150, 89, 95, 137), rowColor(0));
        h.tap("btApaga");
        h.await("Sim", 5);
        h.tap("Sim");
        for (int i = 0; i < 50 && rowColor(0) != 0xFFFFFFFF; i++) h.waitSeconds(0.1); // no pair: the row is unmarked
        assertEquals(0xFFFFFFFF, rowColor(0));
        // The doubled apostrophe is SQL escaping, so this user's code itself contains an
        // apostrophe.
        Host.server("cnt_ins1.php", "DELETE FROM tb_usuario WHERE Cod_User='T10CHAT''0004'; INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar) VALUES('T10CHAT''0004','Cau10','M','4am');"
                + "INSERT INTO tb_ac_pv VALUES('" + ME + "','T10CHAT''0004',CURDATE(),CURTIME())"); // an apostrophe in the code: listed when the list is read again
        h.longTap("Bia10");
        h.tap("btApaga");
        h.await("Sim", 5);
        h.tap("Sim");
        h.await("Cau10", 10);
        h.longTap("Cau10");
        h.tap("btApaga");
        h.await("Sim", 5);
        h.tap("Sim");
        h.await("Nenhum contato por enquanto", 10); // the list is read again: no contacts are left, nor their messages
        // An empty JSON array maps to "", so the assertion needs no pairs left for T10 users.
        assertEquals("", Host.server("cnt_sel1.php", PV).replace("[]", ""));
        assertEquals("", local(MSGS));
        // Only BIA receives the 'AP' removal push. ANA's pair was already gone from the server, so
        // she gets nothing.
        assertEquals("[{\"topic\":\"" + BIA + "\",\"data\":{\"topic\":\"" + BIA + "\",\"title\":\"AP\",\"body\":\"Contato exclu\u00eddo\",\"coduser\":\"" + ME
                + "\",\"origem\":\"CP\"}}]", queue(BIA + "," + ANA)); // the 'AP' push, to Bia only
    }

    /**
     * The expected JSON of a text or photo push the app sends to ANA. It is compared as a string,
     * so the key order matters.
     */
    static String sent(String body, String idmidia) {
        return "{\"topic\":\"" + ANA + "\",\"data\":{\"topic\":\"" + ANA + "\",\"title\":\"Eu10\",\"body\":\"" + body + "\",\"coduser\":\"" + ME + "\",\"origem\":\"CP\",\"idmidia\":\"" + idmidia + "\"}}";
    }

    @Test
    public void sendingFromAProfileAndBack() throws Exception {
        Host h = phone();
        // Removing the pairs checks that the first message sent records the ME→ANA pair. The photo
        // row has status 'L' so it appears in arq_fotos.
        Host.server("cnt_ins1.php", "DELETE FROM tb_ac_pv WHERE Cod_User LIKE 'T10%'; DELETE FROM tb_ac_fotos WHERE Cod_User LIKE 'T10%';"
                + "INSERT INTO tb_ac_fotos VALUES('" + ME + "','T10FOTO00001','" + Host.SERVER + "imgs/','1','L',CURDATE(),CURTIME())");
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        // The JPEG is written where the server serves imgs/, so the photo list can load it.
        try (FileOutputStream o = new FileOutputStream("stubs/server/run/data/imgs/T10FOTO00001.jpg")) { b.compress(Bitmap.CompressFormat.JPEG, 90, o); }
        h.start().await("Mensagem da Ana", 30);
        h.tap("2af>" + ANA); // her avatar in the feed, then her profile
        h.await("Ver Perfil", 5);
        h.tap("Ver Perfil");
        h.await("btConversar Button", 10);
        h.tap("btConversar");
        h.await("Enviar", 10);
        h.type("edtMsg", "Oi Ana");
        h.tap("btEnviar");
        h.await("TextView \"Oi Ana\"", 10);
        h.type("edtMsg", "Tudo bem?");
        h.tap("btEnviar");
        String s = h.await("TextView \"Tudo bem?\"", 10);
        assertFalse(s, s.contains("EditText \"")); // the text box is emptied
        assertEquals("[" + sent("Oi Ana", "0") + "," + sent("Tudo bem?", "0") + "]", queue(ANA));
        // Two messages were sent, but the pair is inserted only once.
        assertEquals("[{\"Cod_User\":\"" + ME + "\",\"Cod_User_Convidado\":\"" + ANA + "\"}]", Host.server("cnt_sel1.php", PV)); // recorded once
        // With a refused token the send fails and shows a dialog; the retry then succeeds because
        // a new token is fetched.
        main._plfcm = "ya29.recusado"; // an access token the push service refuses
        h.type("edtMsg", "Perdida");
        h.tap("btEnviar");
        h.await("N\u00e3o foi poss\u00edvel enviar a mensagem", 10);
        h.tap("OK");
        h.tap("btEnviar"); // a new token is fetched
        h.await("TextView \"Perdida\"", 10);
        h.tap("btFoto");
        h.await("Minhas Fotos", 10);
        // Waits for the photo list to fill before tapping its first cell at (50, 50).
        for (int i = 0; i < 50 && arq_fotos.mostCurrent._vrlista.getSize() == 0; i++) h.waitSeconds(0.1);
        h.tap("clvFundo", 50, 50); // the first photo
        h.await("Postar", 10);
        h.tap("Postar");
        h.await("activity: batepapo_cp", 10);
        // All four sent rows are type 'E' and already read. The photo message is stored with the
        // text "Foto".
        awaitLocal(h, MSGS, ANA + "|Oi Ana|E|1\n" + ANA + "|Tudo bem?|E|1\n" + ANA + "|Perdida|E|1\n" + ANA + "|Foto|E|1\n");
        // Earlier pushes were taken by the previous poll, so only the retried text and the photo
        // remain, the photo carrying its id as idmidia.
        assertEquals("[" + sent("Perdida", "0") + "," + sent("Foto", "T10FOTO00001") + "]", queue(ANA));
        h.back();
        h.await("activity: perfilusr", 10);
    }

    @Test
    public void receivingWithTheConversationOpen() throws Exception {
        Host h = chat(phone());
        h.tap("Ana10");
        h.await("Enviar", 10);
        // Each code sent as the title brings up a dialog with ANA's nickname and the matching
        // sentence, dismissed with OK.
        String[][] codes = {{"BL", "bloqueou voc\u00ea"}, {"DS", "desbloqueou voc\u00ea"}, {"AP", "excluiu voc\u00ea dos contatos"}};
        for (String[] c : codes) {
            cp(ANA, c[0], "x");
            h.await("\"Ana10 " + c[1], 5);
            h.tap("OK");
        }
        cp(ANA, "Ana10", "Chegou agora");
        h.await("TextView \"Chegou agora\"", 5);
        cp(BIA, "Bia10", "Da Bia");
        h.await("toast: Recebeu uma mensagem no Chat Privado", 5);
        // The message from the open conversation is stored read, while BIA's message stays unread
        // and is announced only by a toast.
        assertEquals(ANA + "|Chegou agora|R|1\n" + BIA + "|Da Bia|R|0\n", local(MSGS));
        h.back();
        String s = h.await("Da Bia", 10);
        // Back on the contact list, BIA's row shows one unread message.
        assertTrue(s, s.contains("TextView \"1\""));
    }

    @Test
    public void receivingOnAnotherScreen() throws Exception {
        Host h = chat(phone()); // the contact list is open
        // A push with origin GR goes to everyone and shows only as a toast while the app is in
        // front.
        push("title", "Aviso", "body", "Mensagem para todos", "origem", "GR");
        h.await("toast: Mensagem para todos", 5);
        cp(ANA, "AP", "Contato exclu\u00eddo");
        cp(ANA, "Ana10", "Oi");
        h.await("toast: Recebeu uma mensagem no Chat Privado", 5);
        // The AP notice adds no row, and the chat message is stored unread because its
        // conversation is not open.
        awaitLocal(h, MSGS, ANA + "|Oi|R|0\n");
        assertFalse(h.screen().contains("notification"));
    }

    @Test
    public void receivingInTheBackground() throws Exception {
        Host h = chat(phone());
        // General messages are set to sound without vibration, and chat messages to vibration
        // without sound.
        try (SQLiteDatabase db = db()) { db.execSQL("UPDATE tb_configs SET Msg_Alarme='S', Msg_Vibra='N', Cp_Alarme='N', Cp_Vibra='S'"); }
        h.home();
        cp(ANA, "AP", "Contato exclu\u00eddo");
        cp(ANA, "Ana10", "Voce esta ai?");
        push("title", "Aviso", "body", "Mensagem para todos", "origem", "GR");
        h.await("notification: Aviso - Mensagem para todos", 5);
        String s = h.await("notification: Ana10 - Voce esta ai?", 5);
        assertFalse(s, s.contains("toast"));
        assertEquals(ANA + "|Voce esta ai?|R|0\n", local(MSGS));
        StringBuilder n = new StringBuilder(); // the stored settings choose sound and vibration
        for (StatusBarNotification sb : RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getActiveNotifications())
            n.append(sb.getId()).append(' ').append(sb.getNotification().getChannelId()).append(';');
        // Notification 1 (the GR push) lands on the sound channel and notification 2 (the chat) on
        // the vibration channel, as the settings row chose.
        assertEquals("1 conversar_4s;2 conversar_4v;", n.toString());
        h.reopen();
        h.tap("btVoltarMenu");
        h.await("activity: principal\n", 5);
        h.await("badge: 1", 5);
        h.tap("btChat"); // the chat notification goes, the message waits unread
        h.await("activity: principal_chat", 5);
        s = h.await("Voce esta ai?", 10);
        // Opening the contact list clears the chat notification, but the message stays unread with
        // the count 1.
        assertTrue(s, s.contains("TextView \"1\"") && !s.contains("notification: Ana10"));
    }

    @Test
    public void pushStartsTheReceiverWithTheAppClosed() throws Exception {
        // Statics are reset so the broadcast meets a process in which no screen or service has run
        // yet.
        Host.resetStatics();
        Host h = phone();
        // An explicit intent to the firebasemessaging receiver, with the push fields carried as
        // extras.
        Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE").setClassName(RuntimeEnvironment.getApplication(), "br.obtevik.conversar.firebasemessaging")
                .putExtra("b4a.fcm.standin", true).putExtra("topic", ME).putExtra("title", "Ana10").putExtra("body", "Acorda").putExtra("coduser", ANA)
                .putExtra("origem", "CP").putExtra("idmidia", "0"); // as the push service hands it over
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        h.await("notification: Ana10 - Acorda", 5); // the first receive of the process, the user read from tb_usuario
        assertEquals(ANA + "|Acorda|R|0\n", local(MSGS));
    }

    static int rowColor(int i) {
        // Reads the background of panel i in the contact list. The cast throws if that background
        // is not a ColorDrawable.
        return ((ColorDrawable) ((View) principal_chat.mostCurrent._clvfundo._getpanel(i).getObject()).getBackground()).getColor();
    }
}
