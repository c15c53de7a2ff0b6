// Stand-in for the B4X HttpUtils2Service module (compiled into the app's package), written from its callers.
// A plain class: httpjob keeps each response in memory, so there is no temp folder to set up.
package br.obtevik.conversar;

public class httputils2service {
    public static String _process_globals() { return ""; }
}
