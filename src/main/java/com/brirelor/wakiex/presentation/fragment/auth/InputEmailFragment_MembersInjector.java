/*
 * Static helper that assigns an AccountManager to the fragment's injected field; it holds no
 * state.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.accounts.AccountManager;

public final class InputEmailFragment_MembersInjector {

  public static void injectAccountManager(InputEmailFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
