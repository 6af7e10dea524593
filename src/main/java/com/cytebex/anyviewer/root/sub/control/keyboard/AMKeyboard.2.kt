package com.cytebex.anyviewer.root.sub.control.keyboard

/**
 * Distinct powers of two, so several flags combine by bitwise OR.
 */
const val MOUSE_LDOWN = 1;
const val MOUSE_MDOWN = 2;
const val MOUSE_RDOWN = 4;
const val MOUSE_WUP = 8;
const val MOUSE_WDOWN = 16;
