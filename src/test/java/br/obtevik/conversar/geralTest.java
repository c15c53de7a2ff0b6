/*
 * Calls geral's static helpers directly, passing null as their first argument, and checks
 * substring rules, the wording of elapsed time and the replacement of bracketed emoji codes.
 */
package br.obtevik.conversar;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// geral's rules: VB string functions, elapsed-time words, emoji codes.
@RunWith(RobolectricTestRunner.class)
public class geralTest {
    @Test
    public void vbStringFunctions() throws Exception {
        assertEquals("ab", geral._left_m(null, "abc", 2));
        assertEquals("abc", geral._left_m(null, "abc", 9));
        assertEquals("", geral._left_m(null, "abc", 0));
        // A count of zero or below gives an empty string; a count past the end gives the whole
        // string.
        assertEquals("", geral._left_m(null, "abc", -1));
        assertEquals("bc", geral._right_m(null, "abc", 2L));
        assertEquals("abc", geral._right_m(null, "abc", 9L));
        assertEquals("", geral._right_m(null, "abc", 0L));
        assertEquals("ab", geral._mid_m(null, "abc", 1, 2));
        // Positions are 1-based: in 2024-05-17, position 6 starts 05.
        assertEquals("05", geral._mid_m(null, "2024-05-17", 6, 2));
        // A length past the end is cut short; a start past the end gives an empty string.
        assertEquals("c", geral._mid_m(null, "abc", 3, 5));
        assertEquals("", geral._mid_m(null, "abc", 4, 1));
        assertEquals("", geral._mid_m(null, "abc", 1, 0));
        assertEquals("", geral._mid_m(null, "abc", 1, -1));
        assertEquals(3, geral._len_m(null, "abc"));
    }

    private static String tempo(long minutesAgo) throws Exception {
        // The moment minutesAgo before now is passed as separate date and time strings.
        Date d = new Date(System.currentTimeMillis() - minutesAgo * 60000L);
        return geral._gtempomsg(null, new SimpleDateFormat("yyyy-MM-dd").format(d), new SimpleDateFormat("HH:mm:ss").format(d));
    }

    @Test
    public void elapsedTimeWords() throws Exception {
        assertEquals("H\u00e1 alguns instantes", tempo(0));
        assertEquals("1 minuto atr\u00e1s", tempo(1));
        assertEquals("5 minutos atr\u00e1s", tempo(5));
        // Hours are counted whole: 90 minutes gives 1 hora and 300 gives 5 horas.
        assertEquals("1 hora atr\u00e1s", tempo(90));
        assertEquals("5 horas atr\u00e1s", tempo(300));
        // 1500 minutes is 25 hours, which reads as Ontem; 3 * 1440 + 10 = 4330 minutes reads as 3
        // dias.
        assertEquals("Ontem", tempo(1500));
        assertEquals("3 dias atr\u00e1s", tempo(3 * 1440 + 10));
    }

    @Test
    public void emojiCodes() throws Exception {
        assertEquals("oi \ud83d\ude00!", geral._caractoemj(null, "oi [1F600]!"));
        // [2764] is replaced, while [x], [12] and [zzzz] stay as typed.
        assertEquals("\u2764[x] [12] [zzzz]", geral._caractoemj(null, "[2764][x] [12] [zzzz]"));
    }
}
