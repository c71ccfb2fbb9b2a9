/*
 * Data holder for a list of saved user tokens, typed as a MediaEventUtils.
 */
package unnamed

import com.brirelor.wakiex.domain.model.SavedUserToken

data class FastLogin(val savedUserTokens: List<SavedUserToken>) : MediaEventUtils()
