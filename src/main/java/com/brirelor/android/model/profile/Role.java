/*
 * User roles checked by Profile, where ADMIN also passes isModerator.
 */
package com.brirelor.android.model.profile;

public enum Role {
    ADMIN,
    MODER
}
