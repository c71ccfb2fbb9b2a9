/*
 * Log categories, each holding a label followed by zero or more group markers. The constructor
 * joins the label and markers into one string, which is used as the full log tag. Entries whose
 * label ends in a space read cleanly when joined with their markers.
 */
package unnamed;

public enum LogTag {
    AppsFlyer("AppsFlyer ", "[android-logs-external-api]", "[android-logs-common]"),
    Lifecycle("Lifecycle ", "[android-logs-common]"),
    PlayIntegrity("PlayIntegrity ", "[android-logs-external-api]", "[android-logs-common]"),
    DomainChange("DomainChange ", "[android-logs-common]"),
    Carousel("Carousel ", "[android-logs-common]"),
    Zendesk("Zendesk"),
    Maseratization("Maseratization ", "[android-logs-maseratization]", "[android-logs-common]"),
    AuthToken("AuthToken"),
    SuggestedChats("SuggestedChats ", "[android-logs-common]"),
    Fcm("Fcm ", "[android-logs-common]"),
    TalkRequests("TalkRequests ", "[android-logs-common]"),
    RxSubscriber("RxSubscriber ", "[android-logs-common]"),
    HtmlPaywall("HtmlPaywall ", "[android-logs-maseratization]", "[android-logs-common]"),
    AudioDecoder("AudioDecoder ", "[android-logs-common]"),
    AvatarUtils("AvatarUtils ", "[android-logs-common]"),
    Chats("Chat ", "[android-logs-common]"),
    Calls("Calls ", "[android-logs-calls]", "[android-logs-common]"),
    PjSip("Calls(Pjsip) ", "[android-logs-calls]", "[android-logs-calls-pjsip]", "[android-logs-common]"),
    LiveKit("LiveKit ", "[android-logs-calls]", "[android-logs-common]"),
    AppleSignIn("AppleSignIn ", "[android-logs-external-api]", "[android-logs-common]"),
    Gson("Gson ", "[android-logs-common]"),
    Ws("WebSocket ", "[android-logs-ws]", "[android-logs-common]"),
    /**
     * WebSocket has the same label text as Ws but carries no group markers, so the two joined tags
     * differ.
     */
    WebSocket("WebSocket"),
    FastLoginBlockstore("FastLoginBlockstore"),
    RLottie("RLottie ", "[android-logs-common]"),
    Debug("Debug");

    /**
     * The label comes first, then each group marker in declaration order; entries such as
     * AuthToken hold only the label.
     */
    public final String[] tags;
    /**
     * The label followed by its group names, as one log tag.
     */
    public final String tag;


    LogTag(String... tags) {
        this.tags = tags;
        // Joined with no separator, so the label's trailing space is the only gap: Calls becomes
        // "Calls [android-logs-calls][android-logs-common]".
        this.tag = String.join("", tags);
    }

}
