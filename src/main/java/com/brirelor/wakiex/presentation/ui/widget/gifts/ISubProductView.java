/*
 * Empty interface with no methods, so implementers provide nothing.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts;

public interface ISubProductView {
}
