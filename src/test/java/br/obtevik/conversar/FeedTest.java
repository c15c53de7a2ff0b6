/*
 * Robolectric tests of the public feed screens: the main list with its filter, paging, refresh and
 * badge; replies; new messages; and the user's own messages and comments. seed() rebuilds the
 * server's message tables with 20 known messages, so tests can check which numbers appear. Other
 * helpers write media files into the server's data directory and drive dialogs. inModal posts taps
 * before opening a modal dialog, because that dialog runs the main looper itself, and press waits
 * for a message box to close before the test moves on. Failure paths are covered by pointing
 * main._plserver at an unreachable address and by turning audio off in the user's columns.
 */
package br.obtevik.conversar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import br.obtevik.conversar.host.Host;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// The public feed (principal), replies (resposta), a new message (enviaconversa), my messages (minhasmsgs).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTest {
    static final String ME = "T9FEED000001", OTHER = "T9FEED000002";
    /**
     * Directory the server serves imgs/ and auds/ from, so files written here can be fetched by
     * the app.
     */
    static final File DATA = new File("stubs/server/run/data");

    /** The feed holds only messages 1..20 (1 the newest, a minute apart; even ones mine, every third a Desabafo) and
     *  the extra rows given; OTHER exists on the server. */
    static void seed(String... extra) {
        // Clears every reply and message on the server, not only this class's rows, so each feed
        // shows exactly the seeded set.
        StringBuilder sb = new StringBuilder("DELETE FROM tb_respmsg; DELETE FROM tb_mensagem; DELETE FROM tb_usuario WHERE Cod_User='" + OTHER
                + "'; INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar) VALUES('" + OTHER + "','outro9','F','3af')");
        for (int i = 1; i <= 20; i++)
            sb.append(String.format("; INSERT INTO tb_mensagem VALUES('T9MSG%02d','%s','%s','Mensagem numero %d','0',NULL,%s)",
                    i, i % 2 == 0 ? ME : OTHER, i % 3 == 0 ? "2" : "1", i, ago(60 * i)));
        for (String e : extra) sb.append("; ").append(e);
        Host.server("cnt_ins1.php", sb.toString());
    }

    /** Data and Hora values of the given seconds ago. */
    static String ago(int sec) {
        // For sec = 60, this yields two SQL expressions for the date and time one minute before
        // the server's NOW().
        return "DATE(NOW() - INTERVAL " + sec + " SECOND),TIME(NOW() - INTERVAL " + sec + " SECOND)";
    }

    static Host feed(String... userColumns) {
        Host h = new Host().user(ME, "eu9", userColumns).start();
        // The closing quote keeps "Mensagem numero 1" from matching 10 to 19 early.
        h.await("Mensagem numero 1\"", 30);
        return h;
    }

    static String sel(String sql) { return Host.server("cnt_sel1.php", sql); }

    /** The photo T9FOTO01 on the server; the SQL makes it mine (St_Foto 'L'), for arq_fotos. */
    static String photo() throws Exception {
        // Writes a 40×30 green JPEG into the served imgs/ directory. The SQL it returns still has
        // to be run, usually by passing it to seed().
        try (FileOutputStream o = new FileOutputStream(new File(DATA, "imgs/T9FOTO01.jpg"))) {
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFF20A040);
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return "DELETE FROM tb_ac_fotos WHERE Cod_User='" + ME + "'; INSERT INTO tb_ac_fotos VALUES('" + ME + "','T9FOTO01','" + Host.SERVER + "imgs/','1','L',CURDATE(),CURTIME())";
    }

    /** The first view of the class under v (ImageViews: one that takes clicks). */
    static <T extends View> T first(View v, Class<T> c) {
        // A depth-first, pre-order search. ImageViews without click listeners are skipped, so an
        // image that cannot be tapped is not taken.
        if (c.isInstance(v) && (c != ImageView.class || v.hasOnClickListeners())) return c.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T r = first(((ViewGroup) v).getChildAt(i), c);
            if (r != null) return r;
        }
        return null;
    }

    /** In arq_fotos: taps the first photo and posts it. */
    static void postFirstPhoto(Host h) {
        h.await("activity: arq_fotos", 10);
        long end = System.currentTimeMillis() + 10000;
        while (first(h.find("clvFundo"), ImageView.class) == null && System.currentTimeMillis() < end) h.waitSeconds(0.1);
        h.tap("clvFundo", 50, 50);
        h.await("Postar", 5);
        h.tap("Postar");
    }

    /** A modal dialog (CustomDialog) runs the main looper itself: the taps go in as posted work. */
    static void inModal(Host h, String opener, String... taps) {
        // The runnable is queued first and runs only once the dialog opened by the opener tap is
        // pumping the main looper.
        new Handler(Looper.getMainLooper()).post(() -> { for (String t : taps) h.tap(t); });
        h.tap(opener);
    }

    /** Presses a message box's button and waits until the box is gone (its result comes through the looper). */
    static void press(Host h, String button) {
        h.tap(button);
        // Waits up to 5 s for the "\ndialog:" entry to leave the screen dump.
        for (int i = 0; i < 50 && h.screen().contains("\ndialog:"); i++) h.waitSeconds(0.1);
    }

    static byte[] wav(double seconds) {
        // Mono 8-bit PCM at 8000 Hz, one byte per sample: 2.5 s gives n = 20000 data bytes and a
        // RIFF size of 20036. The sample bytes are left zero.
        int n = (int) (8000 * seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
         .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        return b.array();
    }

    @Test
    public void feedFilterRefreshOlderBadgeAndBack() throws Exception {
        seed();
        Host h = new Host().user(ME, "eu9");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getFilesDir(), "conv_sys_in1").getPath(), null, 0);
        // Only 'R' rows with Lida 0 count, so 'a' and 'b' give the badge 2. 'c' is read and 'd' is
        // sent.
        db.execSQL("INSERT INTO tb_cp_msgs(Id_Msg,Tipo,Lida) VALUES('a','R',0),('b','R',0),('c','R',1),('d','E',0)");
        db.close();
        h.start();
        String s = h.await("Mensagem numero 14\"", 30);
        // The first page holds messages 1 to 14, so 15 is not loaded yet.
        assertFalse(s, s.contains("Mensagem numero 15\""));
        assertTrue(s, s.contains("T9MSG02>0 TextView \"@eu9\"") && s.contains("lblBadgeChat TextView \"  2  \"") && s.contains("badge: 2"));

        inModal(h, "lblFiltroMsg", "Desabafo", "Confirma");
        s = h.await("Mensagem numero 18\"", 10);
        assertTrue(s, s.contains("lblFiltroMsg TextView \"Desabafo\""));
        // The Desabafo filter leaves only the multiples of 3, the category "2" rows.
        for (int i = 1; i <= 20; i++) assertEquals(s, i % 3 == 0, s.contains("Mensagem numero " + i + "\""));
        inModal(h, "lblFiltroMsg", "Recentes", "Confirma");
        h.await("Mensagem numero 1\"", 10);

        // Category '99' is shown with the label "Outro", as the assertion below checks.
        Host.server("cnt_ins1.php", "INSERT INTO tb_mensagem VALUES('T9MSG00','" + OTHER + "','99','Mensagem numero 0','0',NULL,CURDATE(),CURTIME())");
        // Dragging down refreshes the list. The new first page runs from 0 to 13, so 14 drops off.
        h.drag("clvFundo", 100, 20, 100, 300);
        s = h.await("Mensagem numero 0\"", 10);
        assertTrue(s, s.contains("T9MSG00>0 TextView \"Outro\"") && !s.contains("Mensagem numero 14\""));

        ((View) principal.mostCurrent._clvfundo._sv.getObject()).scrollTo(0, 100000);
        s = h.await("Mensagem numero 20\"", 10);
        assertTrue(s, s.contains("Mensagem numero 14\""));

        h.back();
        // Back on the main screen closes the app.
        h.await("activity: (none: the app is closed)", 10);
    }

    @Test
    public void photoAudioAndAvatar() throws Exception {
        Files.write(new File(DATA, "auds/T9AUD01.wav").toPath(), wav(2.5));
        photo();
        seed("INSERT INTO tb_mensagem VALUES('T9MSGF','" + OTHER + "','1','Foto','T9FOTO01',NULL,CURDATE(),CURTIME())",
             "INSERT INTO tb_mensagem VALUES('T9MSGA','" + OTHER + "','1','Audio','T9AUD01',NULL,CURDATE(),CURTIME())",
             "INSERT INTO tb_mensagem VALUES('T9MSGB','" + OTHER + "','1','Audio','T9AUD00',NULL," + ago(30) + ")");
        // T9AUD00 has a message row but no file, so playing it fails.
        new File(DATA, "auds/T9AUD00.wav").delete();
        Host h = feed();
        h.tap(Host.SERVER + "imgs/T9FOTO01>T9MSGF>0");
        h.await("\"Ok\"", 5);
        WebView wv = first(h.top().getWindow().getDecorView(), WebView.class);
        // The photo dialog shows the image through HTML loaded into a WebView, and that HTML
        // references the served JPEG.
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("src=\"" + Host.SERVER + "imgs/T9FOTO01.jpg\""));
        h.tap("Ok");

        h.tap("T9AUD01>T9MSGA>0>null");
        h.await("Reproduzindo...", 5);
        // The 2.5 s file is shown as 2 seconds. After playback ends, the status turns to "Parado".
        h.await("Duração: 2 Segundos", 5);
        h.await("lblMsgAcao TextView \"Parado\"", 3);
        h.tap("Fechar");
        h.tap("T9AUD00>T9MSGB>0>null");
        h.await("Não foi possível acessar áudio. Tente mais tarde", 5);
        press(h, "OK");
        h.tap("Fechar");

        h.tap("3af>" + OTHER);
        h.tap("Ver Perfil");
        h.await("activity: perfilusr", 10);
        h.await("lblApelido TextView \"outro9\"", 10);
    }

    @Test
    public void replyWithTextAndPhoto() throws Exception {
        seed(photo());
        Host h = feed();
        h.tap("T9MSG03>0");
        h.await("activity: resposta", 10);
        String s = h.await("Nenhuma resposta ainda", 10);
        assertTrue(s, s.contains("\"Mensagem numero 3\"") && s.contains("\"@outro9\"") && s.contains("\"Respostas: 0\""));
        h.tap("btEnviar");
        // An empty reply is refused with a message box.
        h.await("Escreva sua resposta.", 5);
        press(h, "OK");
        h.type("edtResposta", "Minha resposta");
        h.tap("btEnviar");
        s = h.await("Respostas: 1", 10);
        // After sending, the reply is listed under ME's nickname and the text box is emptied.
        assertTrue(s, s.contains("- TextView \"Minha resposta\"") && s.contains("\"@eu9\"") && !s.contains("edtResposta EditText \"Minha"));

        h.tap("btFoto");
        postFirstPhoto(h);
        h.await("activity: resposta", 10);
        h.await("Respostas: 2", 10);
        // The photo reply is stored with the text "Foto" and the photo id in ID_Audio.
        assertEquals("[{\"Cod_User\":\"" + ME + "\",\"Resposta\":\"Minha resposta\",\"ID_Audio\":\"0\"},{\"Cod_User\":\"" + ME + "\",\"Resposta\":\"Foto\",\"ID_Audio\":\"T9FOTO01\"}]",
                sel("SELECT Cod_User,Resposta,ID_Audio FROM tb_respmsg WHERE Cod_Msg_Emissor='T9MSG03' ORDER BY Cod_Resp"));
        h.back();
        h.await("activity: principal", 10);
        s = h.await("Mensagem numero 1\"", 10);
        // The feed row of message 3 now shows the reply count 2.
        assertTrue(s, s.contains("T9MSG03>2 TextView \"2\""));
    }

    @Test
    public void newMessageWithTextAndPhoto() throws Exception {
        seed(photo());
        Host h = feed();
        h.tap("btConversa");
        h.await("activity: enviaconversa", 10);
        h.back();
        h.await("activity: principal", 10);
        h.await("Mensagem numero 1\"", 10);
        h.tap("btConversa");
        h.await("activity: enviaconversa", 10);
        h.type("edtMensagem", "Novo desabafo");
        h.tap("btEnviar");
        // Text without a category is refused first. A blank text with a category is refused next.
        h.await("Escolha a categoria da mensagem.", 5);
        press(h, "OK");
        h.type("edtMensagem", " ");
        h.tap("rdbDesabafo");
        h.tap("btEnviar");
        h.await("Escreva sua mensagem.", 5);
        press(h, "OK");
        h.type("edtMensagem", "Novo desabafo");
        h.tap("btEnviar");
        h.await("activity: principal", 10);
        String s = h.await("Novo desabafo", 10);
        // The new message goes to the top of the feed, stored with category "2" for Desabafo.
        assertTrue(s, s.indexOf("Novo desabafo") < s.indexOf("Mensagem numero 1\""));
        assertTrue(sel("SELECT Cod_Categoria,Mensagem FROM tb_mensagem WHERE Cod_User='" + ME + "' AND Cod_Msg NOT LIKE 'T9MSG%'").equals("[{\"Cod_Categoria\":\"2\",\"Mensagem\":\"Novo desabafo\"}]"));

        h.waitSeconds(1); // a message's Cod_Msg is made of the time to the second
        h.tap("btConversa");
        h.await("activity: enviaconversa", 10);
        h.tap("btFoto");
        postFirstPhoto(h);
        h.await("activity: principal", 10);
        s = h.await("\"Ver\"", 10);
        assertTrue(s, s.contains(Host.SERVER + "imgs/T9FOTO01>"));
        // A posted photo becomes a message with the text "Foto" and category "99".
        assertTrue(sel("SELECT Cod_Categoria FROM tb_mensagem WHERE Cod_User='" + ME + "' AND Mensagem='Foto' AND ID_Audio='T9FOTO01'").equals("[{\"Cod_Categoria\":\"99\"}]"));
    }

    /** The tab of minhasmsgs's TabHost (0 my messages, 1 my comments). */
    static void tab(Host h, int i) {
        ((ViewGroup) ((ViewGroup) ((ViewGroup) h.find("tbhMinhasMsgs")).getChildAt(0)).getChildAt(0)).getChildAt(i).performClick();
    }

    @Test
    public void myMessagesAndCommentsOpenAndDelete() throws Exception {
        // ME commented on messages 1 and 3, and OTHER replied to 2, 4 and 3. Tab 1 should
        // therefore list 1 and 3, and deleting the comments on 3 should leave OTHER's reply.
        seed("INSERT INTO tb_respmsg(Cod_Msg_Emissor,Cod_User,Resposta,ID_Audio,Dir_Audio,Data,Hora) VALUES('T9MSG01','" + ME + "','Comentario meu','0','0',CURDATE(),CURTIME()),"
                + "('T9MSG02','" + OTHER + "','Resposta do outro','0','0',CURDATE(),CURTIME()),('T9MSG04','" + OTHER + "','Outra resposta','0','0',CURDATE(),CURTIME()),"
                + "('T9MSG03','" + ME + "','Apagar este','0','0',CURDATE(),CURTIME()),('T9MSG03','" + OTHER + "','Fica','0','0',CURDATE(),CURTIME())");
        Host h = feed();
        h.tap("btMinhasMsgs");
        h.await("activity: minhasmsgs", 10);
        String s = h.await("Mensagem numero 20\"", 10);
        // Tab 0 lists only the even-numbered messages, the ones owned by ME.
        for (int i = 1; i <= 20; i++) assertEquals(s, i % 2 == 0, s.contains("Mensagem numero " + i + "\""));
        tab(h, 1);
        h.await("T9MSG01>1 TextView \"@outro9\"", 5);
        h.tap("T9MSG01>1");
        h.await("activity: resposta", 10);
        h.await("Comentario meu", 10);
        h.back();
        h.await("activity: minhasmsgs", 10);
        s = h.await("T9MSG01>1 TextView \"@outro9\"", 10);
        // Returning from a reply screen keeps tab 1 selected, so message 2 is not listed.
        assertFalse(s, s.contains("T9MSG02>1"));

        tab(h, 0);
        h.tap("T9MSG02>1");
        h.await("activity: resposta", 10);
        h.await("Resposta do outro", 10);
        h.back();
        h.await("activity: minhasmsgs", 10);
        h.await("T9MSG02>1", 5);

        h.longTap("T9MSG04>1");
        h.tap("btApaga");
        h.await("Deseja excluir a mensagem?", 5);
        press(h, "Não");
        h.longTap("T9MSG04>1");
        h.tap("btApaga");
        press(h, "Sim");
        // Waits up to 10 s for message 4 to disappear and the list to be reloaded.
        for (int i = 0; i < 100 && ((s = h.screen()).contains("T9MSG04") || !s.contains("Mensagem numero 20\"")); i++) h.waitSeconds(0.1);
        assertTrue(s, !s.contains("T9MSG04") && s.contains("Mensagem numero 20\""));
        // Deleting the message also removes its replies on the server.
        assertEquals("[]", sel("SELECT Cod_Msg_Emissor FROM tb_respmsg WHERE Cod_Msg_Emissor='T9MSG04' UNION SELECT Cod_Msg FROM tb_mensagem WHERE Cod_Msg='T9MSG04'"));
        h.tap("T9MSG02>1");
        h.await("activity: resposta", 5);
        h.back();
        h.await("activity: minhasmsgs", 10);

        tab(h, 1);
        h.longTap("T9MSG03>2");
        h.tap("btApaga");
        h.await("Deseja excluir seus comentários?", 5);
        press(h, "Sim");
        for (int i = 0; i < 100 && ((s = h.screen()).contains("T9MSG03") || !s.contains("T9MSG01>1")); i++) h.waitSeconds(0.1);
        assertTrue(s, !s.contains("T9MSG03") && s.contains("T9MSG01>1"));
        // Only ME's comments on message 3 are deleted. OTHER's reply and the message itself stay.
        assertEquals("[{\"Cod_User\":\"" + OTHER + "\"}]", sel("SELECT Cod_User FROM tb_respmsg WHERE Cod_Msg_Emissor='T9MSG03'"));
        assertEquals("[{\"Cod_Msg\":\"T9MSG03\"}]", sel("SELECT Cod_Msg FROM tb_mensagem WHERE Cod_Msg='T9MSG03'"));
        h.tap("btVoltaMenu");
        h.await("activity: principal", 10);
    }

    @Test
    public void noMessages() throws Exception {
        // With both tables empty, each screen shows its empty-list text.
        Host.server("cnt_ins1.php", "DELETE FROM tb_respmsg; DELETE FROM tb_mensagem");
        Host h = new Host().user(ME, "eu9").start();
        h.await("Nenhuma mensagem enviada", 30);
        h.tap("btMinhasMsgs");
        h.await("Você ainda não enviou nenhuma mensagem", 10);
        tab(h, 1);
        h.await("Você ainda não comentou nenhuma mensagem", 5);
    }

    @Test
    public void serverNotAnswering() throws Exception {
        seed();
        Host h = feed();
        // Nothing listens on port 9 of the local host, so every request from here on fails to
        // connect.
        main._plserver = "https://127.0.0.1:9/AC/";
        h.tap("T9MSG01>0");
        h.await("activity: resposta", 10);
        h.await("Não foi possível conectar com servidores", 10);
        h.type("edtResposta", "Sem servidor");
        h.tap("btEnviar");
        h.await("Não foi possível enviar sua resposta neste momento. Tente mais tarde", 10);
        press(h, "OK");
        h.back();
        h.await("activity: principal", 10);
        h.await("Não foi possível conectar com servidores", 10);
        h.tap("btConversa");
        h.await("activity: enviaconversa", 10);
        h.tap("rdbOpiniao");
        h.type("edtMensagem", "Sem servidor");
        h.tap("btEnviar");
        h.await("Não foi possível enviar sua mensagem neste momento. Tente mais tarde", 10);
        press(h, "OK");
        h.tap("btVoltar");
        h.await("activity: principal", 10);
        h.tap("btMinhasMsgs");
        h.await("Não foi possível conectar com servidores.Tente mais tarde", 10);
        h.tap("btVoltaMenu");
        h.await("activity: principal", 10);
        h.await("Tentar novamente", 10);
        main._plserver = Host.SERVER;
        // Retrying after the address is restored reloads the feed.
        h.tap("Tentar novamente");
        h.await("Mensagem numero 1\"", 10);
        // Neither failed send reached the server.
        assertEquals("[]", sel("SELECT 1 FROM tb_respmsg UNION SELECT 1 FROM tb_mensagem WHERE Mensagem='Sem servidor'"));
    }

    @Test
    public void audioTurnedOff() throws Exception {
        seed("INSERT INTO tb_mensagem VALUES('T9MSGA','" + OTHER + "','1','Audio','T9AUD01',NULL,CURDATE(),CURTIME())");
        // The extra columns set when the user is registered turn audio off, so tapping an audio
        // message shows a notice instead of playing it.
        Host h = feed("Audio='N'", "Audio_Dura='30'");
        h.tap("T9AUD01>T9MSGA>0>null");
        h.await("Áudio temporariamente inoperante", 5);
    }
}
