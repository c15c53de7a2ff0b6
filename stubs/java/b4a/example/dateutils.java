// Stand-in for the B4X DateUtils code module (b4a.example.dateutils), written from its callers.
package b4a.example;

public class dateutils {
    public static String _process_globals() { return ""; }
}
