// Stand-in for the obfuscator's string decoder (vb.StringDecoder), which is not in the repository.
// The hidden strings stay hidden: this class decodes nothing. seed() gives a non-zero value so the
// callers' arithmetic runs; decode and decodeShifted refuse, so whatever needs a hidden string
// (EncryptionManager's key, IV and cipher) fails loudly instead of working with a made-up value.
package vb;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static int seed() {
        return 1;
    }

    public static String decode(int mode, String text) {
        throw new UnsupportedOperationException("hidden string: not decoded in this build");
    }

    public static String decodeShifted(String text, int shift) {
        throw new UnsupportedOperationException("hidden string: not decoded in this build");
    }
}
