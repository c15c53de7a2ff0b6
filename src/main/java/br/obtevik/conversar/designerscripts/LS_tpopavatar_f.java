/*
 * Applies one uniform scale rate to all views in itemsCreated; no view is positioned individually
 * here.
 */
package br.obtevik.conversar.designerscripts;

public class LS_tpopavatar_f {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues keySet, java.util.Map exclusiveGroups, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> itemsCreated, int pw, int ph, float sr) throws Exception {
	// This call must come before scaleAll, or scaleAll would use a rate left over from an earlier
	// layout.
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(itemsCreated);

}
}
