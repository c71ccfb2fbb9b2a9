// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// A file player port: it remembers the file it was given; nothing is played.
package org.pjsip.pjsua2;

public class AudioMediaPlayer extends AudioMedia {
    private String fileName;
    private long options;

    public void createPlayer(String fileName, long options) {
        this.fileName = fileName;
        this.options = options;
    }
}
