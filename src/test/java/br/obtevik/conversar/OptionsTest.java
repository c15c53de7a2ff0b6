/*
 * Drives the options area of the app end to end, with one Host per test. Tests seed the server's
 * tables by sending SQL to its insert page and write JPEG files into the server's data folder.
 * They then start main as a registered user, tap through the screens and check the screen text,
 * the colours of grid cells, the server's rows (read back as JSON) and the phone's local SQLite
 * database. The helpers either pair a tap with a wait (go, press) or poll a condition while
 * stepping the Host's looper (until, photo). After each test, messages and replies of every user
 * whose code starts with T11OPTS are deleted on the server.
 */
package br.obtevik.conversar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import b4a.example3.customlistview;
import br.obtevik.conversar.host.Host;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// The options (opcoes), profiles (perfilusr), my photos (arq_fotos, up_fotos), a new avatar
// (arq_fotos_perfil, corta_ft_perfil), the notification settings (configura) and deleting the account (exclui_conta).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest {
    /**
     * ME and OTHER carry the prefix that the cleanup's LIKE pattern matches. DATA is a path
     * relative to the working directory, under which photos (imgs/) and avatars (avtr/) are
     * written and read back.
     */
    static final String ME = "T11OPTS00001", OTHER = "T11OPTS00002", DATA = "stubs/server/run/data/";
    final Host h = new Host();
    /**
     * Each call looks up the grid of the latest arq_fotos (or arq_fotos_perfil) activity. A check
     * therefore sees a grid rebuilt after a delete, and gets null before that screen exists.
     */
    final Supplier<customlistview> fotos = () -> arq_fotos.mostCurrent == null ? null : arq_fotos.mostCurrent._clvfundo;
    final Supplier<customlistview> fotosPerfil = () -> arq_fotos_perfil.mostCurrent == null ? null : arq_fotos_perfil.mostCurrent._clvfundo;

    /** A JPEG, its top half red and its bottom half blue. */
    static File jpeg(File f, int w, int ht) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, ht, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.RED);
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        // ht / 2 rounds down. For a height of 400, rows 200 to 399 are blue; for 401, red keeps
        // 200 rows and blue gets 201.
        c.drawRect(0, ht / 2, w, ht, p);
        // The parent folders are made so the stream can open a file in a folder that does not
        // exist yet.
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 95, o); }
        return f;
    }

    /** My photos on the server ("id:status" each, newest first) and their files. */
    static void photos(String... idStatus) throws Exception {
        // Both tables are cleared for ME first, so the given photos are the only ones. With no
        // arguments only the deletes run.
        StringBuilder sql = new StringBuilder("DELETE FROM tb_ac_fotos WHERE Cod_User='" + ME + "'; DELETE FROM tb_ac_log_fotos WHERE Cod_User='" + ME + "'");
        for (int i = 0; i < idStatus.length; i++) {
            String[] p = idStatus[i].split(":");
            // Each id gets a 300×400 file, which matches the '1.33' ratio stored below (400 /
            // 300).
            jpeg(new File(DATA + "imgs/" + p[0] + ".jpg"), 300, 400);
            // Every row is dated yesterday with the hour '1' followed by 9 - i, so the first id
            // gets 19:00:00 and the second 18:00:00. Earlier arguments are therefore newer. The
            // pattern gives valid hours for up to ten ids.
            sql.append("; INSERT INTO tb_ac_fotos VALUES('" + ME + "','" + p[0] + "','" + Host.SERVER + "imgs/','1.33','" + p[1] + "',DATE_SUB(CURDATE(),INTERVAL 1 DAY),'1" + (9 - i) + ":00:00')");
        }
        Host.server("cnt_ins1.php", sql.toString());
    }

    static Bitmap image(String name) throws Exception {
        byte[] b = Files.readAllBytes(Paths.get(DATA + name + ".jpg"));
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * Answers the selected rows as JSON text. Assertions compare it as a string, so the query's
     * column order and spelling decide the expected text.
     */
    static String sel(String sql) { return Host.server("cnt_sel1.php", sql); }

    /**
     * The app's local database file, the same one Host.user creates. Tests read it, or check that
     * account deletion removed it.
     */
    static File db() { return new File(RuntimeEnvironment.getApplication().getFilesDir(), "conv_sys_in1"); }

    /** The rows of the phone's local database, columns joined by "|". */
    static String local(String sql) {
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db().getPath(), null, SQLiteDatabase.OPEN_READONLY); Cursor c = d.rawQuery(sql, null)) {
            // Columns within a row are joined by '|', but rows follow one another with no
            // separator, so several rows run together. For example, one row N,S,N,S,N,S gives
            // N|S|N|S|N|S.
            StringBuilder b = new StringBuilder();
            while (c.moveToNext()) for (int i = 0; i < c.getColumnCount(); i++) b.append(i > 0 ? "|" : "").append(c.getString(i));
            return b.toString();
        }
    }

    void start(String... columns) {
        // Host.user writes ME's server row (plus the given column settings) and the local database
        // before main starts. The options button shows that principal is up; start-up is allowed
        // 30 s.
        h.user(ME, "eu11", columns).start();
        h.await("btOpcoes", 30);
    }

    void until(String what, BooleanSupplier c) throws Exception {
        // Polls every 10 ms for up to 10 s of real time, stepping the looper between checks so the
        // app keeps running. Unlike Host.await it can wait on any state, such as pixel colours,
        // and it fails showing the current screen.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!c.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError(what + " not seen:\n" + h.screen());
            h.step();
            Thread.sleep(10);
        }
    }

    /** Taps the photo in column col of the grid's first row, then the button of its dialog. */
    void photo(Supplier<customlistview> grid, int col, String button) throws Exception {
        // The grid fills after its screen opens, so the tap waits for at least one row.
        until("the photo grid", () -> grid.get() != null && grid.get()._getsize() > 0);
        // The tap lands 50 px down inside clvFundo at x = 50 + 106 * col: 50 for column 0, 156 for
        // column 1, 262 for column 2.
        h.tap("clvFundo", 50 + 106 * col, 50);
        press(button);
    }

    /** The colour at the left edge of the cell in column col of the grid's first row. */
    int border(Supplier<customlistview> grid, int col) {
        // The cell is drawn into a bitmap of its own size, and the pixel at x = 0, half way down,
        // is returned. Callers compare it exactly with Color.YELLOW, RED or DKGRAY.
        View v = (View) grid.get()._getpanel(0).GetView(col).getObject();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(0, v.getHeight() / 2);
    }

    /** Taps what, then waits for the text. */
    String go(String what, String then) {
        // The result is the screen text at the moment the wanted text appeared, so the caller
        // asserts on that same snapshot.
        h.tap(what);
        return h.await(then, 10);
    }

    /** Waits for what (a button of a dialog or a list) and taps it. */
    void press(String what) {
        // Dialogs and list entries appear only after the looper runs, so tapping at once could
        // fail to find the view.
        h.await(what, 10);
        h.tap(what);
    }

    /**
     * Runs after every test, failed ones too. Only messages and replies are removed here; photo
     * rows are reset by photos() and user rows by Host.user.
     */
    @After
    public void cleanUp() {
        Host.server("cnt_ins1.php", "DELETE FROM tb_mensagem WHERE Cod_User LIKE 'T11OPTS%'; DELETE FROM tb_respmsg WHERE Cod_User LIKE 'T11OPTS%'");
    }

    @Test
    public void optionsOpenEachScreenAndGoBack() throws Exception {
        // Each go waits for a view that only the target screen has, so landing on a wrong screen
        // fails within 10 s.
        start();
        go("btOpcoes", "btExcluiConta");
        go("btMinhasFotos", "btUpFotos");
        go("btVoltar", "activity: opcoes");
        go("btConfigura", "chkCpTela");
        // The settings screen is left with Back instead of a button, and Back must also return to
        // opcoes.
        h.back();
        h.await("activity: opcoes", 5);
        go("btExcluiConta", "btExcluir");
        go("btVoltar", "activity: opcoes");
        String s = go("btMeuPerfil", "btAlteraFoto");
        // My own profile shows my nickname and the change-photo button but no chat button. The
        // next test checks the reverse for another user.
        assertTrue(s, s.contains("lblApelido TextView \"eu11\"") && !s.contains("btConversar"));
        go("btVoltar", "activity: opcoes");
        go("btVoltar", "activity: principal");
    }

    @Test
    public void settingsAreSavedLocallyAndInMain() throws Exception {
        start();
        go("btOpcoes", "btConfigura");
        String s = go("btConfigura", "chkCpTela");
        // Host.user stores S,N,N,S,N,N: alarms on, vibration and screen off, first for messages,
        // then for private chat.
        assertTrue(s, s.contains("Mensagens: tocar alarme\" [checked]") && s.contains("Chat privado: tocar alarme\" [checked]") && !s.contains("vibrar\" [checked]"));
        h.tap("chkMsgAlarme");
        h.tap("chkMsgVibra");
        // Each tap flips one box: message alarm S to N, message vibration N to S, chat screen N to
        // S.
        h.tap("chkCpTela");
        go("btGravar", "activity: opcoes");
        // main's six fields, concatenated in table order, must read N S N S N S.
        assertEquals("NSNSNS", main._plmsgalarme + main._plmsgvibra + main._plmsgtela + main._plcpalarme + main._plcpvibra + main._plcptela);
        // The same values must reach tb_configs, so they outlast a restart.
        assertEquals("N|S|N|S|N|S", local("SELECT Msg_Alarme,Msg_Vibra,Msg_Tela,Cp_Alarme,Cp_Vibra,Cp_Tela FROM tb_configs"));
        // Reopening the screen loads the saved state, so the chat screen box is now checked.
        assertTrue(go("btConfigura", "chkCpTela").contains("Chat privado: acender a tela\" [checked]"));
    }

    @Test
    public void anotherUsersProfileOpensTheChatAndAPhotoGoesThere() throws Exception {
        photos("T11FOTO00001:L");
        // OTHER is recreated with nickname, sex and avatar. One message from OTHER is added, so
        // principal shows an entry named with the avatar and OTHER's code.
        Host.server("cnt_ins1.php", "DELETE FROM tb_usuario WHERE Cod_User='" + OTHER + "'; INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar) VALUES('"
                + OTHER + "','ana11','F','5af'); INSERT INTO tb_mensagem VALUES('T11MSG01','" + OTHER + "','1','Oi 11','0',NULL,CURDATE(),CURTIME())");
        start();
        press("5af>" + OTHER);
        // Ver Perfil is a choice in the entry's dialog, and the profile it opens must offer the
        // chat button.
        String s = go("Ver Perfil", "btConversar");
        assertTrue(s, s.contains("lblApelido TextView \"ana11\"") && !s.contains("btAlteraFoto"));
        assertTrue(go("btConversar", "btFoto").contains("\"ana11\""));
        h.tap("btFoto");
        // The only photo has status L; posting it sends it into this chat.
        photo(fotos, 0, "Postar");
        // The local chat table must record the photo's id as the media of a message to OTHER.
        until("the photo sent in the chat", () -> local("SELECT Id_Midia FROM tb_cp_msgs WHERE Cod_User_Destino='" + OTHER + "'").equals("T11FOTO00001"));
        h.back();
        h.await("btConversar", 5);
        h.back();
        h.await("activity: principal", 5);
    }

    @Test
    public void myPhotosShowTheirStatusAndOneIsDeleted() throws Exception {
        // Each status letter decides the cell border checked below: A yellow, V red, L dark grey
        // (no border).
        photos("T11FOTO00001:A", "T11FOTO00002:V", "T11FOTO00003:L", "T11FOTO00004:L"); // two rows in view: the first row's too
        start();
        go("btOpcoes", "btMinhasFotos");
        h.tap("btMinhasFotos");
        until("yellow, red and no border", () -> fotos.get() != null && fotos.get()._getsize() > 0 && border(fotos, 0) == Color.YELLOW && border(fotos, 1) == Color.RED && border(fotos, 2) == Color.DKGRAY);
        // The current grid object is kept so the wait after the delete can tell a rebuilt grid
        // from the old one.
        customlistview before = fotos.get();
        // Column 1 holds the V photo, the refused one.
        photo(fotos, 1, "Excluir");
        assertFalse(h.await("Deseja excluir a foto?", 5).contains("Postar"));
        h.tap("Sim");
        // After the rebuild, the first L photo moves into column 1, so that cell reads dark grey.
        until("the grid without the refused photo", () -> fotos.get() != before && fotos.get()._getsize() > 0 && border(fotos, 0) == Color.YELLOW && border(fotos, 1) == Color.DKGRAY);
        // The server keeps the other three photos; ORDER BY makes the JSON text predictable.
        assertEquals("[{\"ID_Foto\":\"T11FOTO00001\"},{\"ID_Foto\":\"T11FOTO00003\"},{\"ID_Foto\":\"T11FOTO00004\"}]", sel("SELECT ID_Foto FROM tb_ac_fotos WHERE Cod_User='" + ME + "' ORDER BY ID_Foto"));
    }

    @Test
    public void aReleasedPhotoIsPostedAsAReplyOrAMessage() throws Exception {
        // Photo 1 is newer and awaits its check (A). Photo 2 is released (L) and sits in column 1.
        photos("T11FOTO00001:A", "T11FOTO00002:L");
        Host.server("cnt_ins1.php", "INSERT INTO tb_mensagem VALUES('T11MSG02','" + ME + "','1','Minha 11','0',NULL,CURDATE(),CURTIME())");
        start();
        // The entry of ME's own message opens its replies, where the photo is posted as a reply.
        press("T11MSG02>0");
        press("btFoto");
        photo(fotos, 1, "Postar");
        h.await("Respostas: 1", 10);
        // The reply row stores the word Foto and keeps the photo id in ID_Audio.
        assertEquals("[{\"Resposta\":\"Foto\",\"ID_Audio\":\"T11FOTO00002\"}]", sel("SELECT Resposta, ID_Audio FROM tb_respmsg WHERE Cod_Msg_Emissor='T11MSG02'"));
        h.back();
        // A new message is started from principal. A photo still awaiting its check is refused
        // with a notice, then the released one is posted.
        press("btConversa");
        press("btFoto");
        photo(fotos, 0, "Postar");
        h.await("Esta foto ainda ser\u00e1 validada pelo sistema. Aguarde mais um pouco.", 5);
        h.tap("OK");
        photo(fotos, 1, "Postar");
        h.await("activity: principal", 10);
        // The post becomes a message of ME with the text Foto, the category shown and the photo id
        // in ID_Audio.
        assertEquals("[{\"Cod_Categoria\":\"99\",\"ID_Audio\":\"T11FOTO00002\"}]", sel("SELECT Cod_Categoria, ID_Audio FROM tb_mensagem WHERE Cod_User='" + ME + "' AND Mensagem='Foto'"));
    }

    @Test
    public void aPictureFromTheGalleryIsTurnedAndUploaded() throws Exception {
        photos();
        File pic = jpeg(File.createTempFile("t11", ".jpg"), 300, 400);
        start();
        go("btOpcoes", "btMinhasFotos");
        go("btMinhasFotos", "Nenhuma foto armazenada");
        String server = main._plserver;
        main._plserver = server + "x/"; // no upload page there
        go("btUpFotos", "activity: up_fotos");
        // The address is put back as soon as up_fotos is shown. The failed save further on shows
        // that up_fotos uses the address it read on opening.
        main._plserver = server;
        go("btGravar", "Necess\u00e1rio selecionar uma foto.");
        h.tap("OK");
        // The view named i opens the gallery, which Host holds as a pending request until pick
        // answers it.
        go("i", "gallery: waiting");
        h.pick(pic.getPath());
        h.await("lblRotateImg", 10);
        go("btGravar", "N\u00e3o foi poss\u00edvel enviar sua foto neste momento.Tente mais tarde");
        go("OK", "btUpFotos");
        assertEquals("[]", sel("SELECT ID_Foto FROM tb_ac_fotos WHERE Cod_User='" + ME + "'"));

        go("btUpFotos", "activity: up_fotos");
        go("i", "gallery: waiting");
        h.pick(pic.getPath());
        // This time the picture is turned once before saving.
        press("lblRotateImg");
        go("btGravar", "btUpFotos");
        String row = sel("SELECT ID_Foto, Ratio, St_Foto FROM tb_ac_fotos WHERE Cod_User='" + ME + "'");
        // Once turned, the 300×400 picture is 400 wide and 300 tall, so Ratio is 300 / 400 = 0.75.
        // A new photo starts with status A.
        assertTrue(row, row.endsWith("\"Ratio\":\"0.75\",\"St_Foto\":\"A\"}]"));
        assertEquals(550, image("imgs/" + new JSONArray(row).getJSONObject(0).getString("ID_Foto")).getWidth());
        // The log row records both servers' addresses, each with status 1.
        assertTrue(sel("SELECT Server1, StSrv1, Server2, StSrv2 FROM tb_ac_log_fotos WHERE Cod_User='" + ME + "'")
                .contains("\"Server1\":\"" + Host.SERVER + "\",\"StSrv1\":\"1\",\"Server2\":\"https://server3.example/AC/\",\"StSrv2\":\"1\""));
        until("the new photo awaiting its check", () -> fotos.get() != null && fotos.get()._getsize() > 0 && border(fotos, 0) == Color.YELLOW);
    }

    @Test
    public void aReleasedPhotoCroppedBecomesTheAvatar() throws Exception {
        photos("T11FOTO00001:A", "T11FOTO00002:V", "T11FOTO00003:L", "T11FOTO00004:L");
        // The current avatar file (ME's code plus avt3) must be gone once the new one is saved.
        File old = jpeg(new File(DATA + "avtr/" + ME + "avt3.jpg"), 10, 10);
        Host.server("cnt_ins1.php", "INSERT INTO tb_mensagem VALUES('T11MSG03','" + ME + "','1','Minha 11','0',NULL,CURDATE(),CURTIME())");
        start("Avatar='" + ME + "avt3'");
        go("btOpcoes", "btMeuPerfil");
        go("btMeuPerfil", "btAlteraFoto");
        h.tap("btAlteraFoto");
        // The four photos fill two rows, so more than one row must exist before the borders are
        // read.
        until("the first of two rows marked", () -> fotosPerfil.get() != null && fotosPerfil.get()._getsize() > 1 && border(fotosPerfil, 0) == Color.YELLOW && border(fotosPerfil, 1) == Color.RED);
        // Column 0 has status A, so selecting it brings a wait-for-check notice instead of the
        // crop screen; column 1 (V) is refused.
        photo(fotosPerfil, 0, "Selecionar");
        h.await("Esta foto ainda ser\u00e1 validada pelo sistema.", 5);
        h.tap("OK");
        photo(fotosPerfil, 1, "Selecionar");
        h.await("Esta foto n\u00e3o foi aprovada pelo sistema", 5);
        h.tap("OK");
        // Column 2 is released and opens corta_ft_perfil with the photo.
        photo(fotosPerfil, 2, "Selecionar");
        until("the photo in the crop area", () -> corta_ft_perfil.mostCurrent != null && corta_ft_perfil.mostCurrent._bmpimage.IsInitialized());
        h.drag("pnlAction", 160, 100, 160, 200); // down to the photo's blue half
        // The crop rectangle lives in corta_ft_perfil's static fields. Its place after the first
        // drag is read so the next drag starts on its corner.
        int left = corta_ft_perfil._left, top = corta_ft_perfil._top, width = corta_ft_perfil._right - left;
        h.drag("pnlAction", left, top, left + 30, top + 30); // the top left corner in: a smaller area
        // Moving the corner by 30, 30 moves left and top by 30 and shrinks the width by 30. For
        // example, left 40, top 60, width 200 become 70, 90, 170.
        assertEquals((left + 30) + " " + (top + 30) + " " + (width - 30), corta_ft_perfil._left + " " + corta_ft_perfil._top + " " + (corta_ft_perfil._right - corta_ft_perfil._left));
        go("btCortaImg", "Foto Alterada!");
        // The avatar name goes from avt3 to avt4.
        assertEquals("[{\"Avatar\":\"" + ME + "avt4\"}]", sel("SELECT Avatar FROM tb_usuario WHERE Cod_User='" + ME + "'"));
        assertFalse(old.exists());
        Bitmap avatar = image("avtr/" + ME + "avt4");
        int centre = avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2);
        // The crop was dragged onto the blue half, so the new avatar's centre must be strongly
        // blue with little red.
        assertTrue(Integer.toHexString(centre), Color.blue(centre) > 200 && Color.red(centre) < 60);
        go("OK", "btAlteraFoto");
        go("btVoltar", "btMeuPerfil");
        go("btVoltar", ME + "avt4>" + ME);
    }

    @Test
    public void deletingTheAccountClearsItsDataAndClosesTheApp() throws Exception {
        start();
        // The notification library keeps its subscribed topics in a private static set. Reflection
        // reads it to check that start-up subscribed ME.
        Field f = FirebaseNotificationsService.class.getDeclaredField("topics");
        f.setAccessible(true);
        Set<?> topics = (Set<?>) f.get(null);
        assertTrue(topics.contains(ME));
        go("btOpcoes", "btExcluiConta");
        go("btExcluiConta", "btExcluir");
        go("btExcluir", "Deseja realmente excluir sua conta?");
        h.tap("N\u00e3o");
        String server = main._plserver;
        main._plserver = server + "x/"; // the server does not take it
        go("btExcluir", "Deseja realmente excluir sua conta?");
        go("Sim", "N\u00e3o foi poss\u00edvel excluir sua conta neste momento. Tente mais tarde.");
        h.tap("OK");
        main._plserver = server;
        // A refused deletion keeps the local database and the topic.
        assertTrue(db().exists() && topics.contains(ME));
        go("btExcluir", "Deseja realmente excluir sua conta?");
        go("Sim", "Sua conta foi exclu\u00edda.");
        go("OK", "activity: (none: the app is closed)");
        h.waitSeconds(1.5); // main, called to close the app, must not go on with its start-up
        assertTrue(h.screen().startsWith("activity: (none: the app is closed)"));
        // A successful deletion removes the local database, the topic and the server's user row.
        assertFalse(db().exists());
        assertFalse(topics.contains(ME));
        assertEquals("[]", sel("SELECT Cod_User FROM tb_usuario WHERE Cod_User='" + ME + "'"));
    }
}
