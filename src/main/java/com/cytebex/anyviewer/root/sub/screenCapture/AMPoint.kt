package com.cytebex.anyviewer.root.sub.screenCapture

/**
 * One point of a remote swipe, in screen pixels.
 */
class AMPoint(val x: Float, val y: Float)
