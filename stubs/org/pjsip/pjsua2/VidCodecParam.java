// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class VidCodecParam {
    private MediaFormatVideo encFmt = new MediaFormatVideo();
    private CodecFmtpVector decFmtp = new CodecFmtpVector();

    public MediaFormatVideo getEncFmt() {
        return encFmt;
    }

    public void setEncFmt(MediaFormatVideo value) {
        this.encFmt = value;
    }

    public CodecFmtpVector getDecFmtp() {
        return decFmtp;
    }

    public void setDecFmtp(CodecFmtpVector value) {
        this.decFmtp = value;
    }

    public void delete() {
    }
}
