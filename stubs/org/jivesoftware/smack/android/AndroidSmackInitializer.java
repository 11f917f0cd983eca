// Stand-in for smack-android's initializer, which no registry serves at Smack 4.2.4: Smack loads
// this class by name at start-up (smack-config.xml, optional start-up classes) and, without it, has
// no Base64 encoder (SASL and the stream features then fail with a NullPointerException). Sets the
// encoders Smack uses, backed by android.util.Base64.
package org.jivesoftware.smack.android;

import android.util.Base64;

import org.jivesoftware.smack.initializer.SmackInitializer;
import org.jivesoftware.smack.util.stringencoder.StringEncoder;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class AndroidSmackInitializer implements SmackInitializer {

    @Override
    public List<Exception> initialize() {
        org.jivesoftware.smack.util.stringencoder.Base64.setEncoder(new org.jivesoftware.smack.util.stringencoder.Base64.Encoder() {
            @Override
            public byte[] decode(String string) {
                try {
                    return Base64.decode(string, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }

            @Override
            public byte[] decode(byte[] input, int offset, int len) {
                try {
                    return Base64.decode(input, offset, len, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }

            @Override
            public String encodeToString(byte[] input, int offset, int len) {
                return Base64.encodeToString(input, offset, len, Base64.NO_WRAP);
            }

            @Override
            public byte[] encode(byte[] input, int offset, int len) {
                return Base64.encode(input, offset, len, Base64.NO_WRAP);
            }
        });
        org.jivesoftware.smack.util.stringencoder.Base64UrlSafeEncoder.setEncoder(new StringEncoder() {
            private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

            @Override
            public String encode(String string) {
                return Base64.encodeToString(string.getBytes(StandardCharsets.UTF_8), FLAGS);
            }

            @Override
            public String decode(String string) {
                return new String(Base64.decode(string, FLAGS), StandardCharsets.UTF_8);
            }
        });
        return null;
    }
}
