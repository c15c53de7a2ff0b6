/*
 * Drives registration on a fresh install: the terms screen, then the sign-up screens for e-mail,
 * nickname, birth date, city, and sex with avatar, ending on principal. The first test checks that
 * the data reaches the server's row, the local database and the notification topics exactly as
 * typed. The second checks the refusals on the way, and that Back walks the screens in reverse
 * until the app closes.
 */
package br.obtevik.conversar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import br.obtevik.conversar.host.Host;
import java.io.File;
import java.util.Set;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Registration from a new install (regras, criauser .. criauser3) to principal.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationTest {
    final Host h = new Host();

    /** From a new install to the first registration screen. */
    void toCriauser() {
        // h.start runs with no user set up, so main opens the terms, with 30 s allowed for
        // start-up. Accepting them leads to the e-mail screen.
        h.start().await("Termos de Uso e Condi\u00e7\u00f5es", 30);
        h.tap("btAceito");
        h.await("Informe seu e-mail", 5);
    }

    /** An apostrophe in the nickname and the e-mail goes into the server's row as typed. */
    @Test
    public void newInstallRegistersAndOpensPrincipal() throws Exception {
        toCriauser();
        h.type("edtEmail", "t8.o'neil@example.com");
        h.tap("btProximo");
        h.await("Escolha um apelido", 5);
        h.type("edtApelido", "T8'Nick");
        h.tap("btProximo");
        h.await("data de nascimento", 5);
        h.type("edtDtNasc", "31/12/1990");
        h.tap("btProximo");
        h.await("sua cidade", 5);
        h.tap("btProximo");
        // Before a sex is chosen, the avatar cannot be tapped.
        assertTrue(h.await("T8'Nick", 5).contains("imgAvatar ImageView [disabled]"));
        h.tap("rdbMasculino");
        h.tap("rdbFeminino");
        String s = h.screen();
        // The two radio buttons exclude each other, so after both taps only Feminino is checked.
        assertTrue(s, s.contains("\"Feminino\" [checked]") && !s.contains("\"Masculino\" [checked]"));
        // the avatar dialog is modal: pick and confirm from the looper it runs (Back closes it if that fails)
        Handler m = new Handler(Looper.getMainLooper());
        // esc is a fallback Back at 3 s, posted before the tap that blocks in the dialog's loop.
        // The picks at 300 and 600 ms run from that loop.
        Runnable esc = h::back;
        m.postDelayed(() -> h.tap("7af"), 300);
        m.postDelayed(() -> h.tap("Confirma"), 600);
        m.postDelayed(esc, 3000);
        h.tap("imgAvatar");
        // Once the dialog has returned, the fallback is withdrawn so it cannot press Back on a
        // later screen.
        m.removeCallbacks(esc);
        h.tap("btConcluir");
        h.await("activity: principal", 20);
        String cod = main._plcoduser;
        try {
            JSONObject r = new org.json.JSONArray(Host.server("cnt_sel1.php", "SELECT Apelido,Email,Sexo,Avatar,DtNasc,CodCidUf FROM tb_usuario WHERE Cod_User='" + cod + "'")).getJSONObject(0);
            // The date typed as 31/12/1990 is stored as 1990-12-31, and the skipped city leaves
            // CodCidUf null.
            assertEquals("T8'Nick t8.o'neil@example.com F 7af 1990-12-31 true", r.getString("Apelido") + " " + r.getString("Email") + " " + r.getString("Sexo")
                    + " " + r.getString("Avatar") + " " + r.getString("DtNasc") + " " + r.isNull("CodCidUf"));
            SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getFilesDir(), "conv_sys_in1").getPath(), null, 0);
            Cursor c = db.rawQuery("SELECT Cod_User, Email FROM tb_usuario", null);
            assertTrue(c.moveToFirst());
            // The local table must hold exactly one row, with the code main generated and the
            // e-mail with its apostrophe.
            assertEquals(cod + " t8.o'neil@example.com 1", c.getString(0) + " " + c.getString(1) + " " + c.getCount());
            c.close();
            db.close();
            java.lang.reflect.Field f = anywheresoftware.b4a.objects.FirebaseNotificationsService.class.getDeclaredField("topics");
            f.setAccessible(true);
            assertTrue(((Set<?>) f.get(null)).contains(cod));
        } finally {
            // The server row is removed even when an assertion fails.
            Host.server("cnt_ins1.php", "DELETE FROM tb_usuario WHERE Cod_User='" + cod + "'");
        }
    }

    /** The checks on the way (nickname, date, sex) and Back from criauser3 down to regras, which closes the app. */
    @Test
    public void checksAndBack() {
        toCriauser();
        h.tap("btProximo");
        h.await("Escolha um apelido", 5);
        h.tap("btProximo");
        // An empty nickname is refused with a toast, and the screen stays.
        h.await("toast: Necess\u00e1rio informar um apelido", 2);
        h.type("edtApelido", "T8Nick");
        h.tap("btProximo");
        h.await("data de nascimento", 5);
        h.type("edtDtNasc", "31-12");
        h.tap("btProximo");
        // 31-12 does not match dd/mm/aaaa. Clearing the field then lets the user go on, so the
        // date may be left empty.
        h.await("toast: Data inv\u00e1lida. Use dd/mm/aaaa", 2);
        h.type("edtDtNasc", "");
        h.tap("btProximo");
        h.await("sua cidade", 5);
        h.tap("btProximo");
        h.await("btConcluir", 5);
        h.tap("btConcluir");
        h.await("toast: Necess\u00e1rio informar seu sexo", 2);
        for (String t : new String[] {"criauser2_3", "criauser2_2", "criauser2", "criauser", "regras", "(none: the app is closed)"}) {
            h.back();
            // The trailing newline makes each name match whole; without it, activity: criauser2
            // would also be found in the line of criauser2_2.
            h.await("activity: " + t + "\n", 5);
        }
    }
}
