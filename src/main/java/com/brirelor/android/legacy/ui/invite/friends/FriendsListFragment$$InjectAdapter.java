package com.brirelor.android.legacy.ui.invite.friends;

import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.legacy.ui.PagedItemFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link FriendsListFragment} instances.
 */
public final class FriendsListFragment$$InjectAdapter extends Binding<FriendsListFragment>
        implements MembersInjector<FriendsListFragment>, Provider<FriendsListFragment> {

    private Binding<Analytics> analyticsBinding;

    private Binding<PagedItemFragment> fragmentBinding;

    /**
     * Creates a new binding to {@link FriendsListFragment} members.
     */
    public FriendsListFragment$$InjectAdapter() {
        // Provider key, members key, false for not a singleton, and the class that requires the
        // binding.
        super(
                "com.brirelor.android.legacy.ui.invite.friends.FriendsListFragment",
                "members/com.brirelor.android.legacy.ui.invite.friends.FriendsListFragment",
                false,
                FriendsListFragment.class
        );
    }

    /**
     * This method is called to initialize the class by Dagger.
     *
     * @param linker The linker is used for looking up dependencies.
     */
    @Override
    public void attach(Linker linker) {
        analyticsBinding = (Binding<Analytics>) linker.requestBinding(
                "com.brirelor.android.analytics.Analytics",
                FriendsListFragment.class,
                getClass().getClassLoader()
        );

        // Members binding of the superclass, so its injected fields are filled as well; the flags
        // relax the requirement on that superclass.
        fragmentBinding = (Binding<PagedItemFragment>) linker.requestBinding(
                "members/com.brirelor.android.legacy.ui.PagedItemFragment",
                FriendsListFragment.class,
                getClass().getClassLoader(),
                false,
                true
        );
    }

    /**
     * This method is used to list all dependencies of the class.
     *
     * @param injectionBindings Unused.
     * @param dependencies      The dependencies list.
     */
    @Override
    public void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> dependencies) {
        dependencies.add(analyticsBinding);
        // Both are listed so the object graph can check and link them.
        dependencies.add(fragmentBinding);
    }

    /**
     * {@inheritDoc}
     * This methods is called to inject dependencies in the given instance by
     * Dagger.
     *
     * @param object An instance of the given class.
     */
    @Override
    public void injectMembers(FriendsListFragment object) {
        // This class's own field is set before the superclass members are injected.
        object.analytics = analyticsBinding.get();

        fragmentBinding.injectMembers(object);
    }

    /**
     * Returns a new instance of the given class with dependencies injected
     * by Dagger.
     */
    @Override
    public FriendsListFragment get() {
        FriendsListFragment result = new FriendsListFragment();
        injectMembers(result);
        return result;
    }

}
