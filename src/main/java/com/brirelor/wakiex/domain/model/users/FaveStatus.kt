/*
 * Three favourite states; Gson matches them by constant name.
 */
package com.brirelor.wakiex.domain.model.users

enum class FaveStatus {

    YES,
    NO,
    REQUEST

}
