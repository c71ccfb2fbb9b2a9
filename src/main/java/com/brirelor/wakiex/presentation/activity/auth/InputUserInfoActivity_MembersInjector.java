/*
 * Assigns InputUserInfoActivity's navigationManager from a Provider when Dagger members injection
 * runs; the static method does the same assignment for an instance and manager already at hand.
 */
package com.brirelor.wakiex.presentation.activity.auth;

import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class InputUserInfoActivity_MembersInjector implements MembersInjector<InputUserInfoActivity> {

    private final Provider<INavigationManager> navigationManagerProvider;

    public InputUserInfoActivity_MembersInjector(Provider<INavigationManager> navigationManagerProvider) {
        this.navigationManagerProvider = navigationManagerProvider;
    }

    @Override
    public void injectMembers(InputUserInfoActivity instance) {
        injectNavigationManager(instance, navigationManagerProvider.get());
    }

    public static void injectNavigationManager(InputUserInfoActivity instance, INavigationManager navigationManager) {
        // A direct field write, possible because the field is package-private and both classes
        // share a package.
        instance.navigationManager = navigationManager;
    }
}
