/*
 * Builds, at construction, the fixed request headers of a WebSocket opening handshake: Upgrade,
 * Connection, version 13 and a Sec-WebSocket-Key. The key is 16 bytes taken from buffered nonce
 * text and Base64-encoded inline, with optional line separators and '=' padding. The headers are
 * then frozen into the kl2 that c() returns.
 */
package unnamed;

import java.util.Objects;

import kotlin.text.Charsets;

public final class WebSocketContent extends ur4 {

    public final kl2 headers;

    public WebSocketContent() {
        s93.b(new md(11));
        StringBuilder keyBuilder = new StringBuilder();
        int ignored = z81.a;
        q50 packet = new q50();
        // Collect nonce text until at least 16 bytes are buffered
        while ((int) packet.i < 16) {
            // Text of 32 characters or more is cut to its first 32; shorter or null text takes the
            // other branch, and its result from ty7.H is used instead.
            String nonce = (String) tg0.a(al4.g.k());
            String chunk;
            if (nonce != null && nonce.length() >= 32) {
                chunk = nonce.substring(0, 32);
            } else {
                al4.h_2.start();
                k30 task = new k30(nonce, null, 3);
                chunk = (String) ty7.H(kotlin.coroutines.g.d, task);
            }
            ty7.O(packet, chunk);
        }
        byte[] nonceBytes = n75.l(packet, 16);

        // Base64-encode the nonce bytes
        bv base64 = bv.e;
        int length = nonceBytes.length;
        a1.a(0, length, nonceBytes.length);
        int encodedSize = base64.a(length);
        byte[] encoded = new byte[encodedSize];
        a1.a(0, length, nonceBytes.length);
        int capacityNeeded = base64.a(length);
        if (encodedSize < 0) {
            yt.i(jz4.n(encodedSize, "destination offset: 0, destination size: "));
            throw null;
        }
        if (capacityNeeded < 0 || capacityNeeded > encodedSize) {
            yt.i(k41.h("The destination array does not have enough capacity, destination offset: 0, destination size: ",
                    ", capacity needed: ", encodedSize, capacityNeeded));
            throw null;
        }
        byte[] alphabet = base64.a ? cv.b : cv.a;
        // With no line breaking the limit is Integer.MAX_VALUE, so 16 input bytes never get a
        // separator.
        int lineLimit = base64.b ? base64.d : Integer.MAX_VALUE;
        int src = 0;
        int dst = 0;
        int next;
        while (true) {
            // The loop runs while at least three bytes remain; for 16 bytes one pass encodes five
            // groups, src reaches 15, dst reaches 20, and the next check breaks out.
            next = src + 2;
            if (next >= length) {
                break;
            }
            int groups = Math.min((length - src) / 3, lineLimit);
            for (int group = 0; group < groups; group++) {
                int first = nonceBytes[src] & 0xff;
                int second = nonceBytes[src + 1] & 0xff;
                int third = nonceBytes[src + 2] & 0xff;
                src += 3;
                // Three bytes make 24 bits, cut into four 6-bit alphabet indexes; bytes 0, 0, 1
                // give indexes 0, 0, 0, 1.
                int bits = first << 16 | second << 8 | third;
                encoded[dst] = alphabet[bits >>> 18];
                encoded[dst + 1] = alphabet[bits >>> 12 & 0x3f];
                encoded[dst + 2] = alphabet[bits >>> 6 & 0x3f];
                encoded[dst + 3] = alphabet[bits & 0x3f];
                dst += 4;
            }
            // A separator follows a full line only if input remains, so the output never ends with
            // one.
            if (groups == lineLimit && src != length) {
                byte[] separator = bv.f;
                encoded[dst] = separator[0];
                encoded[dst + 1] = separator[1];
                dst += 2;
            }
        }
        int remaining = length - src;
        if (remaining != 1) {
            if (remaining == 2) {
                int first = nonceBytes[src] & 0xff;
                // Two leftover bytes give 16 bits, shifted left by 2 to 18 bits so they split into
                // three 6-bit indexes, followed by one pad character.
                int bits = (nonceBytes[src + 1] & 0xff) << 2 | first << 10;
                encoded[dst] = alphabet[bits >>> 12];
                encoded[dst + 1] = alphabet[bits >>> 6 & 0x3f];
                encoded[dst + 2] = alphabet[bits & 0x3f];
                // '=' padding
                encoded[dst + 3] = 61;
                src = next;
            }
        } else {
            // One leftover byte shifted left by 4 gives 12 bits, or two indexes; 16 input bytes
            // end here with 24 output characters.
            int bits = (nonceBytes[src] & 0xff) << 4;
            encoded[dst] = alphabet[bits >>> 6];
            encoded[dst + 1] = alphabet[bits & 0x3f];
            // '=' padding
            encoded[dst + 2] = 61;
            encoded[dst + 3] = 61;
            src++;
        }
        // Each input byte must be consumed exactly once; any other count fails here.
        if (src != length) {
            po5.f("Check failed.");
            throw null;
        }
        String key = keyBuilder.append(new String(encoded, Charsets.e)).toString();
        h46 headersBuilder = new hl2(0);
        headersBuilder.b("Upgrade", "websocket");
        headersBuilder.b("Connection", "Upgrade");
        headersBuilder.b("Sec-WebSocket-Key", key);
        // 13 is the protocol version the WebSocket standard requires.
        headersBuilder.b("Sec-WebSocket-Version", "13");
        this.headers = new kl2(Objects.requireNonNull(headersBuilder.d), true);
    }

    @Override
    public final gl2 c() {
        return this.headers;
    }

    @Override
    public final String toString() {
        return "WebSocketContent";
    }
}
