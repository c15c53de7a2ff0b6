/*
 * Rescales all views at rate 0.3, then centres three views horizontally, with their vertical
 * centres at 40%, 55% and 65% of ph, running down the screen.
 */
package br.obtevik.conversar.designerscripts;

public class LS_tsplash {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues keySet, java.util.Map exclusiveGroups, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> itemsCreated, int pw, int ph, float sr) throws Exception {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(itemsCreated);
// Left is pw*0.5 minus half the scaled width, which centres the view: pw 1080 and width 400 give
// 540-200=340; the ph*0 term adds nothing.
itemsCreated.get("imgsplash").vw.setLeft((int)((pw)*(0.5) + (ph+0)*(0) -(itemsCreated.get("imgsplash").vw.getWidth()/2)));
// Top centres the view on ph*0.4: ph 1920 and height 300 give 768-150=618.
itemsCreated.get("imgsplash").vw.setTop((int)((pw+0)*(0) + (ph)*(0.4) -(itemsCreated.get("imgsplash").vw.getHeight()/2)));
itemsCreated.get("lblsplashtitulo").vw.setLeft((int)((pw)*(0.5) + (ph+0)*(0) -(itemsCreated.get("lblsplashtitulo").vw.getWidth()/2)));
itemsCreated.get("lblsplashtitulo").vw.setTop((int)((pw+0)*(0) + (ph)*(0.55) -(itemsCreated.get("lblsplashtitulo").vw.getHeight()/2)));
// If a name is absent from itemsCreated, get returns null and this line throws
// NullPointerException.
itemsCreated.get("prgbarabertura").vw.setLeft((int)((pw)*(0.5) + (ph+0)*(0) -(itemsCreated.get("prgbarabertura").vw.getWidth()/2)));
itemsCreated.get("prgbarabertura").vw.setTop((int)((pw+0)*(0) + (ph)*(0.65) -(itemsCreated.get("prgbarabertura").vw.getHeight()/2)));
}
}
