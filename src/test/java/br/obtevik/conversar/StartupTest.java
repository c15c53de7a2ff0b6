/*
 * Checks main's start-up against the server. Each test adjusts the server's config, version or
 * user rows, or the expert.txt file main reads to choose its server, then starts the app through
 * Host. It then checks the screen, main's static fields, the local database or the server rows.
 * Shared settings are put back in finally blocks, so one failing test leaves the others their
 * defaults. closes covers the cases that end with a message and OK closing the app.
 */
package br.obtevik.conversar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import br.obtevik.conversar.host.Host;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// main's start-up: new install, registered user, the server's refusals, the global version gate.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartupTest {
    /**
     * User codes are C plus a digit, a different one per test, so no test reuses another's server
     * row.
     */
    static final String C = "T7START0000";
    final Host h = new Host();

    static File db() { return new File(RuntimeEnvironment.getApplication().getFilesDir(), "conv_sys_in1"); }

    static String rows(String sql) {
        // Columns are joined by ',' and each row ends with ';', so one row of S,N,N,S,N,N gives
        // S,N,N,S,N,N; and no rows give an empty string.
        StringBuilder sb = new StringBuilder();
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db().getPath(), null, SQLiteDatabase.OPEN_READONLY); Cursor c = d.rawQuery(sql, null)) {
            while (c.moveToNext()) for (int i = 0; i < c.getColumnCount(); i++) sb.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "," : ";");
        }
        return sb.toString();
    }

    /**
     * There is no WHERE clause, so the setting applies to every row of the config table; versao
     * works the same way.
     */
    static void config(String set) { Host.server("cnt_ins1.php", "UPDATE tb_ac_config SET " + set); }

    static void versao(String set) { Host.server("cnt_ins1.php", "UPDATE tb_ac_versao SET " + set); }

    /** Taps OK on the message and waits for the app to close. */
    void closes(String title, String msg) {
        String s = h.await("\"" + msg + "\"", 10);
        // An empty title skips the title check, for messages shown without one.
        assertTrue(s, s.contains("\"" + title + "\"") || title.isEmpty());
        h.tap("OK");
        h.await("the app is closed", 5);
    }

    @Test
    public void newInstallCreatesTablesReadsConfigAndOpensRegras() {
        // The values hold only while main reads them. They are restored in finally, so the
        // defaults come back even if the wait fails.
        config("Rx_Pater='t7x', Rx_Resp=' #7# ', Foto='N'");
        try {
            h.start().await("activity: regras", 15);
        } finally {
            config("Rx_Pater='N', Rx_Resp=' ** ', Foto='S'");
        }
        assertEquals("tb_configs;tb_cp_msgs;tb_usuario;", rows("SELECT name FROM sqlite_master WHERE type='table' AND name LIKE 'tb_%' ORDER BY name"));
        // A new install writes the default settings: alarms on, vibration and screen off.
        assertEquals("S,N,N,S,N,N;", rows("SELECT * FROM tb_configs"));
        assertEquals("", rows("SELECT * FROM tb_usuario"));
        // Rx_Resp comes back trimmed: ' #7# ' becomes #7#.
        assertEquals("t7x|#7#|N", main._plrxpater + "|" + main._plrxresp + "|" + main._plfoto);
    }

    @Test
    public void registeredUserGoesThroughSplashToPrincipalAndRecordsAccess() {
        // Versao 75 is behind, and Srvn and the last access are empty, so the start-up must fill
        // them in.
        h.user(C + "1", "Sete", "Audio='N'", "Audio_Dura='15'", "Versao='75'", "Srvn=NULL", "UltDtAcess=NULL");
        config("Rx_Resp=' #7# '");
        try {
            h.start().await("lblSplashTitulo", 15);
        } finally {
            config("Rx_Resp=' ** '");
        }
        h.await("activity: principal", 10);
        assertEquals("Sete|M|1am|N|15|#7#", main._plapelido + "|" + main._plsexo + "|" + main._plavatar + "|" + main._plaudioativado + "|" + main._plaudiodura + "|" + main._plrxresp);
        // The user row now holds version 76, the value the version table is restored to. Srvn is
        // 2, the date is today's, and the access time falls within the last 60 seconds.
        assertEquals("[{\"Versao\":\"76\",\"Srvn\":\"2\",\"d\":\"1\",\"t\":\"1\"}]", Host.server("cnt_sel1.php",
                "SELECT Versao, Srvn, UltDtAcess=CURDATE() d, TIMESTAMPDIFF(SECOND, UltHrAcess, CURTIME()) BETWEEN 0 AND 60 t FROM tb_usuario WHERE Cod_User='" + C + "1'"));
    }

    @Test
    public void blockedUserIsToldAndTheAppCloses() {
        h.user(C + "2", "Sete", "Bloqueado='S'").start();
        closes("ATENÇÂO", "Você foi bloqueado por infringir os Termos de Uso e Condições do aplicativo");
    }

    @Test
    public void versionZeroMeansMaintenance() {
        h.user(C + "3", "Sete", "Versao='0'").start();
        // Versao 0 on the user's row is treated as maintenance.
        closes("", "Estamos realizando manutenção em nossos servidores. Retorne mais tarde.");
    }

    @Test
    public void userMissingOnTheServerDeletesTheLocalDatabase() {
        h.user(C + "4", "Sete");
        // The server row is deleted after the local one is made, so the phone holds a user the
        // server does not know.
        Host.server("cnt_ins1.php", "DELETE FROM tb_usuario WHERE Cod_User='" + C + "4'");
        h.start();
        closes("", "Conta expirada. Necessário criar novamente.");
        // main deletes the local database before closing.
        assertFalse(db().exists());
    }

    @Test
    public void serverNotAnsweringMeansMaintenance() throws Exception {
        h.user(C + "5", "Sete").start();
        // Every name the hosts file maps reaches the stand-in, so once main has chosen its server (expert.txt) the
        // test points main's server setting at a port of that name where nothing listens. While main waits for
        // expert.txt the clock stands still, so main goes no further than its choice.
        while (main._vrexpert == 0) h.step();
        // idle runs the tasks already due without moving the looper's clock, so the wait on
        // expert.txt can finish while the clock stays put.
        while (main._vrexpert == '9') { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5); }
        main._plserver = "https://server1.example:9/AC/";
        closes("", "Estamos realizando manutenção em nossos servidores. Retorne mais tarde");
    }

    @Test
    public void newerVersionMessageAndAnotherServerWarnThenRegrasOpens() throws Exception {
        Path expert = Paths.get("stubs/server/run/data/expert.txt");
        versao("Versao=77, Msg='T7 nova versão', Exibe='S', Segue='S'");
        // Writing 3 to expert.txt makes main switch to another server, as the later check of
        // _plserver shows; that server's warning comes after the version message.
        Files.writeString(expert, "3");
        try {
            String s = h.start().await("\"T7 nova versão\"", 15);
            assertTrue(s, s.contains("\"Alguém para Conversar\""));
            // Exibe S shows the message, and Segue S lets start-up continue after OK.
            h.tap("OK");
            s = h.await("\"Servidores em manutenção. Fotos e sons estão temporariamente indisponíveis\"", 5);
            assertTrue(s, s.contains("\"ATENÇÃO\""));
        } finally {
            versao("Versao=76, Msg='', Exibe='N', Segue='S'");
            Files.writeString(expert, "2");
        }
        assertEquals("https://server3.example/AC/", main._plserver);
        h.tap("OK");
        h.await("activity: regras", 5);
    }

    @Test
    public void userOnANewerVersionMustUpdate() {
        h.user(C + "6", "Sete", "Versao='77'").start();
        closes("", "Uma nova versão do App está disponível no Google Play. Faça atualização para continuar");
    }

    @Test
    public void newerVersionThatMustNotGoOnClosesAndOpensTheStore() {
        versao("Versao=77, Msg='T7 atualize', Exibe='S', Segue='N'");
        try {
            h.start().await("\"T7 atualize\"", 15);
        } finally {
            versao("Versao=76, Msg='', Exibe='N', Segue='S'");
        }
        h.tap("OK");
        String s = h.await("the app is closed", 5);
        // Tapping OK closes the app and asks to view the app's store page, which Host records in
        // opened.
        assertTrue(s, h.opened.contains("android.intent.action.VIEW https://play.google.com/store/apps/details?id=br.obtevik.conversar"));
    }

}
