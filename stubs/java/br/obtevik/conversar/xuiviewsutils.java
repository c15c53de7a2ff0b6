// Stand-in for the B4X XUI Views utilities code module (xuiviewsutils), written from its callers: only its process globals are called.
package br.obtevik.conversar;

public class xuiviewsutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
