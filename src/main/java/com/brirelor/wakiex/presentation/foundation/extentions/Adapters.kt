/*
 * Reads any RecyclerView adapter's emptiness from itemCount; isEmpty is the negation of
 * isNotEmpty.
 */
package com.brirelor.wakiex.presentation.foundation.extentions

import androidx.recyclerview.widget.RecyclerView

val <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.isNotEmpty: Boolean
    get() = itemCount > 0

val <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.isEmpty: Boolean
    get() = !isNotEmpty
