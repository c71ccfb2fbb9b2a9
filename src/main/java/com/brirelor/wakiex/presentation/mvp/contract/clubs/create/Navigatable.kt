/*
 * Lets a step move forward or back, passing the current ClubCreateFields in either direction.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs.create

interface Navigatable {
    fun goNext(fields: ClubCreateFields)
    fun goBack(fields: ClubCreateFields)
}
