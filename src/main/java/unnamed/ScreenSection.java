package unnamed;

public enum ScreenSection {
    CHAT(),
    FEED(),
    AIR();

    ScreenSection() {
    }
}
