/*
 * Empty interface with no members; CancelDialogEditText casts its holder further, to ScreenNewLoc.
 */
package net.c7j.wna.presentation.customview;

public interface DialogCallback {

}
