/*
 * Resizes every created view by a uniform rate of 0.3, without any further per-view layout.
 */
package br.obtevik.conversar.designerscripts;

public class LS_tresposta {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues keySet, java.util.Map exclusiveGroups, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> itemsCreated, int pw, int ph, float sr) throws Exception {
	// If scaleAll ran before this call, the views would be scaled by whatever rate was set
	// earlier.
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(itemsCreated);

}
}
