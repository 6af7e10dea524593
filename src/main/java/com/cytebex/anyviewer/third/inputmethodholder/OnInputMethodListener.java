/*
 * Callback interface with onShow and onHide, each taking a boolean anim flag.
 */
package com.cytebex.anyviewer.third.inputmethodholder;

public interface OnInputMethodListener {
  void onShow(boolean anim);
  void onHide(boolean anim);
}
