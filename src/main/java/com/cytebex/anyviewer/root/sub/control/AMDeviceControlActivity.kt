package com.cytebex.anyviewer.root.sub.control

/**
 * The key's string value is the same as the constant's name.
 */
const val kImageTimeout = "kImageTimeout"
