package com.brirelor.wakiex.presentation.ui.widget

/**
 * The server's image URLs carry a "{size}" placeholder for the edge in pixels; this puts [size]
 * into it.
 */
fun imageUrlForSize(size: Int, urlPattern: String): String = urlPattern.replace("{size}", size.toString())
