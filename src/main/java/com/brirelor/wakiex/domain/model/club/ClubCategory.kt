/*
 * Names three categories of clubs: MY_CLUB, ON_AIR and POPULAR.
 */
package com.brirelor.wakiex.domain.model.club

enum class ClubCategory {

    MY_CLUB,
    ON_AIR,
    POPULAR
}
