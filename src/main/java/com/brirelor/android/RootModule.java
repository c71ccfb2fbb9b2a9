/*
 * Serves as the top module of the app's object graph: it provides nothing itself and only declares
 * which classes can receive field injection and which modules supply their dependencies. The
 * listed views, receivers, activities and service get NetworkModule's API, REST and Gson bindings
 * plus whatever AndroidModule and BootstrapModule provide. Because complete keeps its default of
 * true, every dependency of these classes must resolve within the included modules.
 */
package com.brirelor.android;

import com.google.gson.Gson;
import com.brirelor.android.legacy.ui.StartActivity;
import com.brirelor.android.push.gcm.GcmIntentService;
import com.brirelor.android.receivers.AlarmsUtilityBroadcastReceiver;
import com.brirelor.android.receivers.ChangeWakeModeReceiver;
import com.brirelor.android.ui.HelpActivity;
import com.brirelor.android.ui.SettingsActivity;
import com.brirelor.android.ui.SettingsFragment;
import com.brirelor.android.ui.UserProfileActivity;
import com.brirelor.android.ui.WebViewActivity;
import com.brirelor.android.widget.PlayerControlView;
import com.brirelor.android.widget.listitem.ActivityEventGreetingView;
import com.brirelor.android.widget.listitem.ActivityEventNewCommentView;
import com.brirelor.android.widget.listitem.ActivityEventRatingView;
import com.brirelor.android.widget.listitem.ActivityEventVoicemailView;
import com.brirelor.android.widget.listitem.AlarmView;
import com.brirelor.android.widget.listitem.CommentView;
import com.brirelor.android.widget.listitem.TopicBudistOfView;
import com.brirelor.android.widget.listitem.TopicNewUserView;
import com.brirelor.android.widget.listitem.TopicNormalPostView;
import com.brirelor.android.widget.listitem.TopicPeakHourView;

import dagger.Module;

/**
 * Listing a class here is what lets a graph built from this module inject its members; an unlisted
 * class fails when injection is attempted. Gson.class sits beside the UI types, so Gson is also
 * accepted as a members-injection target.
 */
@Module(injects = {
        AlarmView.class,
        TopicNormalPostView.class,
        TopicBudistOfView.class,
        TopicNewUserView.class,
        TopicPeakHourView.class,
        CommentView.class,
        ActivityEventGreetingView.class,
        ActivityEventNewCommentView.class,
        ActivityEventVoicemailView.class,
        ActivityEventRatingView.class,
        PlayerControlView.class,
        AlarmsUtilityBroadcastReceiver.class,
        ChangeWakeModeReceiver.class,
        UserProfileActivity.class,
        StartActivity.class,
        SettingsActivity.class,
        SettingsFragment.class,
        HelpActivity.class,
        WebViewActivity.class,
        GcmIntentService.class,

        Gson.class
}, includes = {
        AndroidModule.class,
        BootstrapModule.class,
        NetworkModule.class
})
public class RootModule {
}
