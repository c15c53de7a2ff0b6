// Stand-in for the B4X B4XCollections code module (compiled into the app's package), written from its callers.
package br.obtevik.conversar;

public class b4xcollections {
    public static String _process_globals() { return ""; }
}
